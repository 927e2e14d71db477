// Stand-in for the QQ sign-in SDK's com.tencent.tauth.Tencent (not served by any registry). The app
// only creates an instance; this one just holds the app id it was created for.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }
}

// Stand-in for com.alibaba.sdk.android.util.NetworkUtils of the Alibaba SDK (not served by any
// registry). Only isNetworkAvaiable (sic), answered from the ConnectivityManager.
package com.alibaba.sdk.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

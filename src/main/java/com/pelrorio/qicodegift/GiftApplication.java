/*
 * Sets up process-wide libraries when the application process starts: Fresco for image loading,
 * Umeng analytics, then the Alibaba trade SDK. The trade SDK is started with a callback that logs
 * the result and reports a success or failure event to Umeng.
 */
package com.pelrorio.qicodegift;

import android.app.Application;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeInitCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelrorio.qicodegift.utils.LogUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;

/**
 * 应用入口：初始化图片库、友盟统计和阿里百川交易 SDK
 */
public class GiftApplication extends Application {

    private static final String TAG = "GiftApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // 必须在任何 SimpleDraweeView 创建之前
        Fresco.initialize(this);
        // Umeng is initialised before the trade SDK so either trade callback can already send its
        // event.
        UmengUtils.init(this);
        AliTradeSDK.asyncInit(this, new AliTradeInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(GiftApplication.this, TAG, "AliTradeSDK init success");
                UmengUtils.onEvent(GiftApplication.this, UmengUtils.EventEnum.AliSdk_Success);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(GiftApplication.this, TAG, "AliTradeSDK init failed: ", code, " ", msg);
                UmengUtils.onEvent(GiftApplication.this, UmengUtils.EventEnum.AliSdk_Failed);
            }
        });
    }
}

// Stand-in for com.alibaba.nb.android.trade.callback.AliTradeInitCallback of the Alibaba trade SDK
// (not served by any registry): the answer of AliTradeSDK.asyncInit.
package com.alibaba.nb.android.trade.callback;

public interface AliTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}

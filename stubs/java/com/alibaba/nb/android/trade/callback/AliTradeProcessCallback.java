// Stand-in for com.alibaba.nb.android.trade.callback.AliTradeProcessCallback of the Alibaba trade SDK
// (not served by any registry): the outcome of a trade started through IAliTradeService.show.
package com.alibaba.nb.android.trade.callback;

import com.alibaba.nb.android.trade.model.AliTradeResult;

public interface AliTradeProcessCallback {

    void onTradeSuccess(AliTradeResult tradeResult);

    void onFailure(int code, String msg);
}

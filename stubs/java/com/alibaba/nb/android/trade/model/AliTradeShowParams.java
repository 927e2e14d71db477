// Stand-in for com.alibaba.nb.android.trade.model.AliTradeShowParams of the Alibaba trade SDK (not
// served by any registry). Kept as given; the stand-in service always shows H5 in the caller's WebView.
package com.alibaba.nb.android.trade.model;

public class AliTradeShowParams {

    private AliOpenType openType;
    private boolean isClientFirst;

    public AliTradeShowParams(AliOpenType openType, boolean isClientFirst) {
        this.openType = openType;
        this.isClientFirst = isClientFirst;
    }
}

// Stand-in for com.alibaba.nb.android.trade.uibridge.AliTradeBasePage of the Alibaba trade SDK (not
// served by any registry): a page the trade service can show, given by its URL.
package com.alibaba.nb.android.trade.uibridge;

public abstract class AliTradeBasePage {

    public abstract String getUrl();
}

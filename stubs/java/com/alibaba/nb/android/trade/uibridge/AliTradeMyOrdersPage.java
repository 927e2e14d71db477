// Stand-in for com.alibaba.nb.android.trade.uibridge.AliTradeMyOrdersPage of the Alibaba trade SDK
// (not served by any registry): the user's order list, opened on one status tab (0 = all).
package com.alibaba.nb.android.trade.uibridge;

public class AliTradeMyOrdersPage extends AliTradeBasePage {

    private static final String ORDERS_URL = "https://buyertrade.taobao.com/trade/itemlist/list_bought_items.htm";

    private int status;
    private boolean allOrder;

    public AliTradeMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String getUrl() {
        return ORDERS_URL + "?status=" + status + "&all=" + allOrder;
    }
}

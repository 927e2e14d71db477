// Stand-in for com.alibaba.nb.android.trade.uibridge.AliTradeDetailPage of the Alibaba trade SDK (not
// served by any registry): the item page of one item id.
package com.alibaba.nb.android.trade.uibridge;

public class AliTradeDetailPage extends AliTradeBasePage {

    private static final String ITEM_URL = "https://item.taobao.com/item.htm?id=";

    private String itemId;

    public AliTradeDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getUrl() {
        return ITEM_URL + itemId;
    }
}

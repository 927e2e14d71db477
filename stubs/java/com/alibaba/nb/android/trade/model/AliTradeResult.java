// Stand-in for com.alibaba.nb.android.trade.model.AliTradeResult of the Alibaba trade SDK (not served
// by any registry). The app only receives it in onTradeSuccess and reads nothing from it.
package com.alibaba.nb.android.trade.model;

public class AliTradeResult {
}

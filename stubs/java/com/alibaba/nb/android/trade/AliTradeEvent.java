// Stand-in for com.alibaba.nb.android.trade.AliTradeEvent of the Alibaba trade SDK (not served by any
// registry). The real SDK forwards activity results to its own open trade screens; the stand-in opens
// none, so there is nothing to forward to.
package com.alibaba.nb.android.trade;

import android.content.Intent;

public class AliTradeEvent {

    public static void postEvent(int eventType, int requestCode, int resultCode, Intent data) {
        // no trade screen of the stand-in is ever open to receive the result
    }
}

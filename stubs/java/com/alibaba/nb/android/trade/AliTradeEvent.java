// Stand-in for com.alibaba.nb.android.trade.AliTradeEvent of the Alibaba trade SDK (not served by any
// registry). The real SDK forwards activity results to its own open trade screens; the stand-in opens
// none, so it forwards nothing and only keeps the last event posted.
package com.alibaba.nb.android.trade;

import android.content.Intent;

public class AliTradeEvent {

    private static int sLastEventType;
    private static Intent sLastData;

    public static void postEvent(int eventType, int requestCode, int resultCode, Intent data) {
        sLastEventType = eventType;
        sLastData = data;
    }
}

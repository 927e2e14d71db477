// Stand-in for the Ping++ payment SDK entry point com.pingplusplus.android.Pingpp (not served by any
// registry). No paying service is present: createPayment opens PaymentActivity, which always answers
// "invalid" through onActivityResult with REQUEST_CODE_PAYMENT, so nothing is ever paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x1f1;

    /**
     * The charge is not sent anywhere, because there is no payment channel behind this stand-in.
     */
    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}

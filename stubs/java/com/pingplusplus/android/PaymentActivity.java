// Stand-in for the Ping++ SDK's payment screen com.pingplusplus.android.PaymentActivity (not served by
// any registry). It shows nothing and returns at once with pay_result "invalid": no payment service.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "invalid");
        result.putExtra("error_msg", "没有可用的支付服务");
        result.putExtra("extra_msg", "支付替身不处理订单");
        setResult(RESULT_OK, result);
        finish();
    }
}

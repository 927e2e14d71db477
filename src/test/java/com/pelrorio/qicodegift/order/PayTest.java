package com.pelrorio.qicodegift.order;

import static com.pelrorio.qicodegift.order.OrderFlow.binding;
import static com.pelrorio.qicodegift.order.OrderFlow.follow;
import static com.pelrorio.qicodegift.order.OrderFlow.row;
import static com.pelrorio.qicodegift.order.OrderFlow.tap;
import static com.pelrorio.qicodegift.order.OrderFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityPayBinding;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.AddressManagerActivity;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.activity.PayMethodListActivity;
import com.pelrorio.qicodegift.activity.SelectExpressActivity;
import com.pelrorio.qicodegift.dialog.PaySuccessDialog;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PayTest extends AppTestBase {

    /** Opens the screen the entry starts, taps its row, and returns the result to the pay screen. */
    private static void choose(PayActivity pay, View entry, Class<? extends Activity> screen, int index) {
        entry.performClick();
        Activity picker = Robolectric.buildActivity(screen, shadowOf(pay).peekNextStartedActivity()).setup().get();
        RecyclerView rcv = picker.findViewById(R.id.rcv);
        idleUntil(() -> rcv.getAdapter().getItemCount() > index);
        row(rcv, index).performClick();
        OrderFlow.returnResult(pay, picker);
    }

    /** Taps "去支付" and returns the request the pay screen made to the Ping++ stand-in. */
    private static Intent pay(PayActivity pay) {
        // Robolectric records every start, this screen's own included: only what paying starts counts.
        while (shadowOf(pay).getNextStartedActivityForResult() != null) {
        }
        tap(pay, "去支付");
        idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, shadowOf(pay).peekNextStartedActivityForResult().requestCode);
        return shadowOf(pay).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void choicesUpdateThePriceAndPayingGoesToPingpp() {
        logIn();
        PayActivity pay = OrderFlow.openPay();
        ActivityPayBinding b = binding(pay);
        // the title bar, not the whole screen
        assertEquals(R.id.layout_title, b.layoutTitle.getId());
        assertEquals("定制刻字保温杯", text(b.tvGiftTitle));
        assertEquals("标准款", text(b.tvStyleName));
        // no express on the new order: the gift's default, free
        assertEquals("圆通速递(包邮)", text(b.lineExpressEntry, R.id.tv_desc));
        assertEquals("48小时", text(b.tvExpressPrice));
        // no address on the order: the user's default
        idleUntil(() -> b.rlAddress.getVisibility() == View.VISIBLE);
        assertEquals("张三", text(b.rlAddress, R.id.tv_accept_name));
        assertEquals(View.GONE, b.llNoDefaultAddr.getVisibility());
        assertEquals("支付宝", text(b.linePayMethodEntry, R.id.tv_desc));
        assertEquals("44.00", text(b.tvGiftCustomStylePrice));
        assertEquals("合计:￥44.00", text(b.tvTotalPrice));

        choose(pay, b.lineExpressEntry, SelectExpressActivity.class, 1);
        assertEquals("顺丰速运   12.00", text(b.lineExpressEntry, R.id.tv_desc));
        idleUntil(() -> "合计:￥56.00".equals(text(b.tvTotalPrice)));
        assertEquals("合计:￥56.00", text(b.tvTotalPrice));
        choose(pay, b.linePayMethodEntry, PayMethodListActivity.class, 1);
        assertEquals("微信支付", text(b.linePayMethodEntry, R.id.tv_desc));
        choose(pay, b.rlAddress, AddressManagerActivity.class, 1);
        assertEquals("李四", text(b.rlAddress, R.id.tv_accept_name));

        // paying: the server's charge goes to the Ping++ stand-in, whose answer is "invalid"
        Intent request = pay(pay);
        OrderFlow.returnResult(pay, Robolectric.buildActivity(PaymentActivity.class, request).setup().get());
        assertEquals("支付控件不可用", ShadowToast.getTextOfLatestToast());
        // the charge stored the choices on the order, which the pay screen now shows
        ActivityPayBinding b2 = binding(Robolectric.buildActivity(PayActivity.class, pay.getIntent()).setup().get());
        idleUntil(() -> b2.tvTotalPrice.getText().length() > 0);
        assertEquals("顺丰速运   12.00", text(b2.lineExpressEntry, R.id.tv_desc));
        assertEquals("李四", text(b2.rlAddress, R.id.tv_accept_name));

        // a success result broadcasts the paid order and shows the dialog, whose confirm goes home
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.pelrorio.gift.payssuccess", sent.get(sent.size() - 1).getAction());
        assertEquals(5, sent.get(sent.size() - 1).getIntExtra("order_id", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaySuccessDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(pay.isFinishing());
        follow(pay, MainActivity.class);
    }

    @Test
    public void cancelAndFailResultsShowTheirToasts() {
        logIn();
        // the seed's unpaid order 4, as the order list opens it
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("INTENT_KEY_GIFT_CHARGE_ID", 4)).setup().get();
        ActivityPayBinding b = binding(pay);
        idleUntil(() -> b.tvTotalPrice.getText().length() > 0 && b.rlAddress.getVisibility() == View.VISIBLE);
        Intent request = pay(pay);
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail")
                .putExtra("error_msg", "余额不足").putExtra("extra_msg", "x"));
        assertEquals("支付失败 余额不足--x", ShadowToast.getTextOfLatestToast());
    }
}

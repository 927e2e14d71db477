/*
 * Checks the order detail screen, both as reached from the Me tab's order entries and as opened
 * directly with an order passed as JSON. It covers the texts shown, the status stamp, whether the
 * express trace entry and footer act, the trace list, and the customise-again intent.
 * openOrderFromMe walks through the Me tab, the order pager and its first row, while resource
 * reads which drawable a view was built from.
 */
package com.pelrorio.qicodegift.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.CustomGiftActivity;
import com.pelrorio.qicodegift.activity.ExpressTraceActivity;
import com.pelrorio.qicodegift.activity.OrderStateActivity;
import com.pelrorio.qicodegift.activity.UserOrderViewPageActivity;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.BaseResponse;
import com.pelrorio.qicodegift.model.UserOrderListResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderStateTest extends MineTestBase {

    /** Opens the Me tab's order entry of that caption and taps the first order of the tab it opens at. */
    private static OrderStateActivity openOrderFromMe(String caption, int tab) {
        UserOrderViewPageActivity orders = open(UserOrderViewPageActivity.class, fromMeTab(caption));
        // The tab's page must have rows before row 0 can be tapped; the intent it starts then
        // opens the state screen directly.
        idleUntil(() -> list(page(orders, tab)).getAdapter().getItemCount() > 0);
        row(list(page(orders, tab)), 0).performClick();
        return open(OrderStateActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    private static int resource(View view, boolean background) {
        // With background true it reads the view's background, otherwise the ImageView's drawable;
        // either way it returns the resource id the drawable was created from.
        return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toReceiveOrderShowsStateTraceAndCustomiseAgain() {
        logIn();
        // Tab 3 of the order pager holds orders waiting to be received; its first order has an
        // express trace and can be customised again.
        OrderStateActivity state = openOrderFromMe("待收货", 3);
        String shown = texts(state.getWindow().getDecorView());
        // Each part is matched against the joined texts of the whole window, so separate views
        // must appear in this order with bar separators.
        for (String part : new String[]{"订单编号:201605101800000002", "定制情侣手链|礼盒款|纪念日|￥170.00|X2|下单时间:2016-05-10 18:00:00",
                "张三|13800000000|广东省广州市天河区天河路100号 5楼", "物流信息", "再次定制"}) {
            assertTrue(shown, shown.contains(part));
        }
        assertEquals(R.drawable.stamp_to_accept, resource(state.findViewById(R.id.img_stamp), false));

        state.findViewById(R.id.ll_express_trace_entry).performClick();
        Intent traceIntent = shadowOf(state).getNextStartedActivity();
        // The trace entry passes the express company code on to the trace screen.
        assertEquals("SF", traceIntent.getStringExtra("INTENT_KEY_EXPRESS_ORG_CODE"));
        ExpressTraceActivity trace = open(ExpressTraceActivity.class, traceIntent);
        RecyclerView rcv = (RecyclerView) trace.findViewById(R.id.rcv);
        idleUntil(() -> rcv.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rcv, 2)).contains("快件派送中 派件员 张师傅|2016-05-11 09:30:00"));
        // Of the three trace entries only the last row, index 2, gets the red circle; the earlier
        // nodes are gray.
        assertEquals(R.drawable.bg_gray_circle, resource(row(rcv, 0).findViewById(R.id.img_time_node), true));
        assertEquals(R.drawable.bg_red_circle, resource(row(rcv, 2).findViewById(R.id.img_time_node), true));

        find(state.getWindow().getDecorView(), "再次定制").performClick();
        Intent custom = shadowOf(state).getNextStartedActivity();
        assertEquals(CustomGiftActivity.class.getName(), custom.getComponent().getClassName());
        // Customising again starts CustomGiftActivity with this order's id.
        assertEquals(4, custom.getIntExtra("INTENT_KEY_ORDER_ID", 0));
    }

    @Test
    public void entryAndFooterFollowTheStatus() {
        logIn();
        OrderStateActivity toDispatch = openOrderFromMe("待发货", 2);
        assertEquals(R.drawable.stamp_to_dispatch, resource(toDispatch.findViewById(R.id.img_stamp), false));
        assertTrue(texts(toDispatch.findViewById(R.id.ll_express_trace_entry)).contains("订单待发货"));
        // An order waiting to be dispatched has no trace yet: the entry shows a waiting text and
        // has no click listener, while the footer stays shown.
        assertFalse(toDispatch.findViewById(R.id.ll_express_trace_entry).hasOnClickListeners());
        assertTrue(toDispatch.findViewById(R.id.rl_foot).isShown());

        // an unpaid order that has been charged (so it has an address), shown as the list hands it on
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Charging an order puts a wait_pay order on the server; the list reply's first
        // charge_data entry is what the order list would hand on as JSON.
        request(NetConstant.URL_GET_CHARGE, NetConstant.getChargeParams(context, 4, 1, 1, 1), BaseResponse.class);
        UserOrderListResponse unpaid = request(NetConstant.URL_USER_ORDER_LIST, NetConstant.getUserOrderListParams(context, "wait_pay", 0), UserOrderListResponse.class);
        OrderStateActivity toPay = open(OrderStateActivity.class, new Intent(context, OrderStateActivity.class)
                .putExtra("INTENT_KEY_ORDER_TYPE", "wait_pay")
                .putExtra("INTENT_KEY_ORDER_DETAIL_JSON", new Gson().toJson(unpaid.getResult().getCharge_data().get(0))));
        assertEquals(R.drawable.stamp_to_pay, resource(toPay.findViewById(R.id.img_stamp), false));
        // The footer is hidden for an unpaid order.
        assertFalse(toPay.findViewById(R.id.rl_foot).isShown());
        // an order handed on without its charge still opens, with what it has
        JsonObject noCharge = new Gson().toJsonTree(unpaid.getResult().getCharge_data().get(0)).getAsJsonObject();
        // Without the charge member the screen must still open and show the commodity title.
        noCharge.remove("charge");
        OrderStateActivity bare = open(OrderStateActivity.class, new Intent(context, OrderStateActivity.class)
                .putExtra("INTENT_KEY_ORDER_TYPE", "wait_pay").putExtra("INTENT_KEY_ORDER_DETAIL_JSON", noCharge.toString()));
        assertTrue(texts(bare.getWindow().getDecorView()).contains(noCharge.getAsJsonObject("commodity").get("title").getAsString()));

        // An unknown express number yields the no-trace toast and an empty list.
        ExpressTraceActivity unknown = open(ExpressTraceActivity.class, new Intent(context, ExpressTraceActivity.class)
                .putExtra("INTENT_KEY_EXPRESS_ORG_CODE", "SF").putExtra("INTENT_KEY_EXPRESS_NUMBER", "SF0"));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无该快递单的物流信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }
}

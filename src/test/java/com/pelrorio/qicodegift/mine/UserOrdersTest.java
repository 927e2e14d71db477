/*
 * Robolectric tests for the user's order pages, whose tabs are all, to pay, to ship, to receive
 * and received. Entering through the Me tab's 待付款 item selects tab 1. Unpaid rows and their 付款
 * button open PayActivity with the order id. Rows awaiting receipt and their 订单详情 button open
 * OrderStateActivity with type wait_accept. Further tests cover bottom-refresh paging, the
 * pay-success broadcast removing an order from the lists, and a new user's empty tab with its link
 * home.
 */
package com.pelrorio.qicodegift.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.OrderStateActivity;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.activity.UserOrderViewPageActivity;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.fragment.UserOrderListFragment;
import com.pelrorio.qicodegift.model.BaseResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserOrdersTest extends MineTestBase {

    private static String started(android.app.Activity activity) {
        // Takes the next started intent off the shadow's queue and returns its class name. Each
        // call consumes one intent, so it must run once per expected start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toPayEntryOpensTabsListsOrdersAndRoutesTaps() {
        logIn();
        Intent entry = fromMeTab("待付款");
        assertEquals(UserOrderViewPageActivity.class.getName(), entry.getComponent().getClassName());
        UserOrderViewPageActivity activity = open(UserOrderViewPageActivity.class, entry);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vpi)).getChildAt(0);
        // The tab labels are joined with '|' separators, including a trailing one.
        assertEquals("全部|待付款|待发货|待收货|已收货|", texts(tabs));
        // Tab 1 (待付款, to pay) is selected because that entry was used.
        assertTrue(tabs.getChildAt(1).isSelected());

        RecyclerView unpaid = list(page(activity, 1));
        idleUntil(() -> unpaid.getAdapter().getItemCount() > 0);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        assertTrue(texts(row(unpaid, 0)).startsWith("订单编号:201605150800000004|"));
        find(row(unpaid, 0), "付款").performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order id 4 travels as INTENT_KEY_GIFT_CHARGE_ID. The default of 0 would mean the
        // extra was missing.
        assertEquals(4, pay.getIntExtra("INTENT_KEY_GIFT_CHARGE_ID", 0));
        // The 付款 tap's intent was already taken off the queue above, so started() here sees only
        // the row tap's intent.
        row(unpaid, 0).performClick();
        assertEquals(PayActivity.class.getName(), started(activity));

        tabs.getChildAt(3).performClick();
        // The page for tab 3 (待收货, to receive) is created only after its tab is tapped, so the
        // wait first checks that it is non-null.
        idleUntil(() -> page(activity, 3) != null && list(page(activity, 3)).getAdapter().getItemCount() > 0);
        RecyclerView toAccept = list(page(activity, 3));
        assertEquals(1, toAccept.getAdapter().getItemCount());
        assertTrue(texts(row(toAccept, 0)).startsWith("订单编号:201605101800000002|"));
        find(row(toAccept, 0), "订单详情").performClick();
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("wait_accept", state.getStringExtra("INTENT_KEY_ORDER_TYPE"));
        row(toAccept, 0).performClick();
        assertEquals(OrderStateActivity.class.getName(), started(activity));
    }

    @Test
    public void pagingAndPaySuccessBroadcast() {
        logIn();
        // Seven new custom-gift orders are created on the server before the screen opens. The
        // to-pay tab then holds 8 orders: the one seeded unpaid order plus these 7.
        for (int i = 0; i < 7; i++) {
            request(NetConstant.URL_CREATE_GIFT_URL, NetConstant.getCommitGiftCustomParam(RuntimeEnvironment.getApplication(),
                    6, 61, 61, "[{\"custom_option_id\":611,\"content\":\"我爱你\"}]"), BaseResponse.class);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderViewPageActivity.class);
        // INTENT_KEY_PAGE_INDEX 1 opens on the to-pay tab. The wait below still needs both page 0
        // and page 1 to have loaded.
        UserOrderViewPageActivity activity = open(UserOrderViewPageActivity.class, intent.putExtra("INTENT_KEY_PAGE_INDEX", 1));
        UserOrderListFragment all = (UserOrderListFragment) page(activity, 0);
        RecyclerView allList = list(all), unpaid = list(page(activity, 1));
        // The all tab's first load stops at 10 rows. The bottom refresh adds the 11th, and the
        // next refresh finds nothing more (没有更多数据了, no more data).
        idleUntil(() -> allList.getAdapter().getItemCount() == 10 && unpaid.getAdapter().getItemCount() == 8);
        all.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> allList.getAdapter().getItemCount() == 11);
        assertEquals(11, allList.getAdapter().getItemCount());
        all.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A pay-success broadcast for order 4 removes that order from both lists: the all tab goes
        // from 11 to 10 rows, the to-pay tab from 8 to 7, and its number 201605150800000004
        // disappears.
        activity.sendBroadcast(new Intent("com.pelrorio.gift.payssuccess").putExtra("order_id", 4));
        idleUntil(() -> allList.getAdapter().getItemCount() == 10);
        assertEquals(10, allList.getAdapter().getItemCount());
        assertEquals(7, unpaid.getAdapter().getItemCount());
        assertFalse(texts(unpaid).contains("201605150800000004"));
    }

    @Test
    public void emptyTabShowsTipAndGoesHome() {
        // A freshly registered user has no orders, so tab 0 shows the no-data layout.
        logInNewUser("13912345678");
        UserOrderViewPageActivity activity = open(UserOrderViewPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserOrderViewPageActivity.class));
        View empty = page(activity, 0).getView();
        idleUntil(() -> empty.findViewById(R.id.layout_no_data).isShown());
        assertEquals("您还没有相关订单", ((TextView) empty.findViewById(R.id.tv_no_data)).getText().toString());
        // While the empty tip shows, the srf list is not shown.
        assertFalse(empty.findViewById(R.id.srf).isShown());
        empty.findViewById(R.id.tv_no_data_action).performClick();
        // The empty tip's action link starts MainActivity.
        assertEquals(MainActivity.class.getName(), started(activity));
    }
}

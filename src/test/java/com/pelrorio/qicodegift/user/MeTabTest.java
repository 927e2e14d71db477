/*
 * Checks the Me tab inside MainActivity: what it shows to logged-in and logged-out users, which
 * screen each entry starts, and how its bounce scroll view follows drags. meTab builds a fresh
 * MainActivity, switches to the tab and waits until the fragment's views exist before returning
 * the fragment's root. tap and the order loop read the started intent from main, so meTab must run
 * first in each test. header and bubble depend on the layout's nesting and on the bubble's
 * visibility.
 */
package com.pelrorio.qicodegift.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.FragmentUserBinding;
import com.pelrorio.qicodegift.activity.AboutUsActivity;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.QQFeedBackActivity;
import com.pelrorio.qicodegift.activity.SettingActivity;
import com.pelrorio.qicodegift.activity.TaobaoOrdersActivity;
import com.pelrorio.qicodegift.activity.UserCollectionActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;
import com.pelrorio.qicodegift.activity.UserOrderViewPageActivity;
import com.pelrorio.qicodegift.mine.MineTestBase;
import com.pelrorio.qicodegift.widget.BounceScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MeTabTest extends MineTestBase {
    /**
     * An entry's index here is the page index its intent must carry; the loop below checks that
     * the Nth caption opens page N.
     */
    private static final String[] ORDERS = {"全部订单", "待付款", "待发货", "待收货", "已收货"};

    /**
     * Set by meTab and read by tap, so each test holds the activity its tab belongs to.
     */
    private MainActivity main;

    private View meTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_user).performClick();
        // The tab's bubble view only appears once the fragment's view is attached, so waiting for
        // it means the fragment can be looked up.
        idleUntil(() -> main.findViewById(R.id.fl_container).findViewById(R.id.tv_bubble) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
    }

    private String tap(View view) {
        view.performClick();
        // Consumes the recorded start. If the click started nothing, getNextStartedActivity
        // returns null and this line throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The red header: the setting icon (0) and the portrait with the name (1). */
    static ViewGroup header(View me) {
        // Root, then its first child, then that child's first child. Any change in that nesting
        // breaks header and every caller of it, including SettingsTest.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) me).getChildAt(0)).getChildAt(0);
    }

    private static String bubble(View me, String caption) {
        TextView count = (TextView) find(me, caption).findViewById(R.id.tv_bubble);
        // A hidden bubble reads as "", so an empty result means no count shows, not a count of
        // zero.
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void showsTheServersUserAndOpensEachEntry() {
        logIn();
        View me = meTab();
        idleUntil(() -> find(me, "小礼") != null);
        assertTrue(find(me, "小礼").isShown());
        // The portrait view loads what the binding holds (Fresco's request does not show its URI).
        FragmentUserBinding binding = DataBindingUtil.getBinding(me);
        assertEquals(me.getContext().getString(R.string.server_url) + "img/user/1.jpg", binding.getUser().getPortrait());
        // Joined so all five bubbles are compared at once. The leading "|" means the first entry
        // shows no count, and the other four show 1.
        assertEquals("|1|1|1|1", bubble(me, "全部订单") + "|" + bubble(me, "待付款") + "|" + bubble(me, "待发货")
                + "|" + bubble(me, "待收货") + "|" + bubble(me, "已收货"));

        for (int i = 0; i < ORDERS.length; i++) {
            find(me, ORDERS[i]).performClick();
            Intent orders = shadowOf(main).getNextStartedActivity();
            assertEquals(UserOrderViewPageActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(i, orders.getIntExtra("INTENT_KEY_PAGE_INDEX", -1));
        }
        assertEquals(TaobaoOrdersActivity.class.getName(), tap(find(me, "淘宝订单")));
        assertEquals(UserCollectionActivity.class.getName(), tap(find(me, "我的收藏")));
        assertEquals(AboutUsActivity.class.getName(), tap(find(me, "关于我们")));
        assertEquals(QQFeedBackActivity.class.getName(), tap(find(me, "联系我们")));
        // Child 0 of the header is the setting icon.
        assertEquals(SettingActivity.class.getName(), tap(header(me).getChildAt(0)));
    }

    @Test
    public void loggedOutShowsLoginTextAndGuardedEntriesLeadToLogin() {
        View me = meTab();
        assertTrue(find(me, "登录").isShown());
        assertEquals("", bubble(me, "待付款"));
        for (String caption : ORDERS) assertEquals(UserLogInActivity.class.getName(), tap(find(me, caption)));
        assertEquals(UserLogInActivity.class.getName(), tap(find(me, "我的收藏")));
        // Child 0 of the header's second child is the portrait, which leads to login while logged
        // out.
        assertEquals(UserLogInActivity.class.getName(), tap(((ViewGroup) header(me).getChildAt(1)).getChildAt(0)));
        // This entry is the one in the list that opens its own screen even when logged out.
        assertEquals(TaobaoOrdersActivity.class.getName(), tap(find(me, "淘宝订单")));
    }

    private static void touch(BounceScrollView view, int action, float y) {
        // The event uses down time 0, event time 0, x 100, the given y and no meta state, so only
        // the action and y vary between calls.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    @Test
    public void aGestureAtTheTopAfterOneMidContentDoesNotJump() {
        // The fragment's root view is the BounceScrollView itself, so the cast holds only while
        // the layout keeps it as the root.
        BounceScrollView scroll = (BounceScrollView) meTab();
        // Measured and laid out at 480 by 200, so the content has a position that the drags can
        // shift.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 200);
        View content = scroll.getChildAt(0);
        int top = content.getTop();
        // Scrolled 50 down, so this first gesture starts mid-content. Its 10-pixel drag must leave
        // the content's top where it was.
        scroll.scrollTo(0, 50);
        touch(scroll, MotionEvent.ACTION_DOWN, 150);
        touch(scroll, MotionEvent.ACTION_MOVE, 140);
        touch(scroll, MotionEvent.ACTION_UP, 140);
        assertEquals(top, content.getTop());

        // Back at the top with a new gesture. The first move, from 20 to 30, leaves the content in
        // place, and the next move, to 50, puts it 10 below its start. The first gesture's state
        // must not make it jump.
        scroll.scrollTo(0, 0);
        touch(scroll, MotionEvent.ACTION_DOWN, 20);
        touch(scroll, MotionEvent.ACTION_MOVE, 30);
        assertEquals(top, content.getTop());
        touch(scroll, MotionEvent.ACTION_MOVE, 50);
        assertEquals(top + 10, content.getTop());
    }
}

/*
 * Drives the Find tab of MainActivity under Robolectric against the test server that AppTestBase
 * holds. It taps the tab, waits for the tag strip and the pager's pages, then checks the tabs, the
 * two-column gift lists, paging, empty and failed replies, and the intent a tapped gift starts.
 * openFind must run before page, because page reads the activity field that openFind sets. Pull
 * gestures and adapter watching come from HomePageTest's static helpers.
 */
package com.pelrorio.qicodegift.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.TaobaoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FindGiftTest extends AppTestBase {

    /**
     * Set by openFind and read by page; each test opens its own activity.
     */
    private MainActivity activity;

    /** Opens the main screen and taps the Find tab, waiting until the tag tabs are shown. */
    private ViewGroup openFind() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tv_info).performClick();
        idleUntil(() -> activity.findViewById(R.id.vpi) != null);
        // The indicator's first child holds one view per tag, so its children are the tabs counted
        // and tapped below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vpi)).getChildAt(0);
        idleUntil(() -> tabs.getChildCount() > 0);
        return tabs;
    }

    /** The list of the pager's page at the given position, once it holds the given number of gifts. */
    private RecyclerView page(int position, int expected) {
        Fragment find = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // FragmentPagerAdapter tags each page fragment it adds as android:switcher:<pager
        // id>:<position>, so this finds one page's fragment without reaching into the adapter.
        String tag = "android:switcher:" + R.id.vp + ":" + position;
        idleUntil(() -> find.getChildFragmentManager().findFragmentByTag(tag) != null);
        View root = find.getChildFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView rcv = (RecyclerView) root.findViewById(R.id.rcv);
        // The count is checked before layout so that the rows laid out below belong to the loaded
        // page.
        idleUntil(() -> rcv.getAdapter().getItemCount() == expected);
        // RecyclerView only creates and binds rows during layout, so without this fixed 480 by 800
        // pass findViewHolderForAdapterPosition would return null for every row.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 480, 800);
        return rcv;
    }

    @Test
    public void serverTagsBecomeTabs() {
        ViewGroup tabs = openFind();
        // The server's three tags become three tabs in the server's order, and the first tab
        // starts selected.
        assertEquals(3, tabs.getChildCount());
        assertEquals("创意", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("生日", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("情侣", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void eachTabListsItsTagGiftsInTwoColumnsWithPaging() throws Exception {
        ViewGroup tabs = openFind();
        RecyclerView first = page(0, 10);
        assertEquals(2, ((GridLayoutManager) first.getLayoutManager()).getSpanCount());
        View a = first.findViewHolderForAdapterPosition(0).itemView, b = first.findViewHolderForAdapterPosition(1).itemView;
        // Rows 0 and 1 share a top edge and row 1 sits further right, which is how two spans place
        // them side by side.
        assertEquals(a.getTop(), b.getTop());
        assertTrue(b.getLeft() > a.getLeft());
        assertEquals("创意台灯", ((TextView) a.findViewById(R.id.tv_taobao_gift_name)).getText().toString());

        // The list's parent is the swipe layout whose listener pull calls.
        View srf = (View) first.getParent();
        HomePageTest.pull(srf, SwipyRefreshLayoutDirection.BOTTOM);
        // A bottom pull appends the next page, so 10 rows become 12.
        page(0, 12);
        // A second bottom pull gets no more gifts: a toast appears and the count stays at 12.
        HomePageTest.pull(srf, SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, first.getAdapter().getItemCount());

        // Tapping the second tab moves the pager to page 1 and selects that tab; its page then
        // loads its own 4 gifts.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        RecyclerView second = page(1, 4);
        assertEquals("生日蛋糕模型", ((TextView) second.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_taobao_gift_name)).getText().toString());
    }

    @Test
    public void emptyFirstPageOnRefreshEmptiesTheListAndRefreshingGoesOn() throws Exception {
        openFind();
        RecyclerView first = page(0, 10);
        // Registered before the refresh so the flag can show that the adapter was told of a
        // whole-list change.
        boolean[] told = HomePageTest.watch(first);
        answerAllWith("{}");
        View srf = (View) first.getParent();
        HomePageTest.pull(srf, SwipyRefreshLayoutDirection.TOP);
        idleUntil(() -> "您还没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(told[0]);
        assertEquals(0, first.getAdapter().getItemCount());
        // Clearing the toast makes the next wait pass only on a toast from the second refresh,
        // which shows that pulling down still sends a request after an empty page.
        ShadowToast.reset();
        HomePageTest.pull(srf, SwipyRefreshLayoutDirection.TOP);
        idleUntil(() -> "您还没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您还没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedTagRequestShowsFailedLayout() {
        // With the server stopped the tag request fails, so the tag container ends up hidden and
        // the failed layout is shown with the network toast.
        server.stop();
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tv_info).performClick();
        idleUntil(() -> activity.findViewById(R.id.vpi) != null
                && activity.findViewById(R.id.ll_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_failed).getVisibility());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingGiftOpensTaobaoDetail() {
        openFind();
        page(0, 10).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaobaoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is the second gift: its id, item id and title travel as extras, along with a
        // detail URL built from server_url plus page/taobao/<id>.
        assertEquals(2, intent.getIntExtra("INTENT_KEY_TAOBAO_GIFT_ID", 0));
        assertEquals(520000000002L, intent.getLongExtra("INTENT_KEY_TAOBAO_ITEM_ID", 0));
        assertEquals("懒人手机支架", intent.getStringExtra("INTENT_KEY_DETAIL_TITLE"));
        assertEquals(activity.getString(R.string.server_url) + "page/taobao/2", intent.getStringExtra("INTENT_KEY_DETAIL_URL"));
    }
}

/*
 * Checks the home list of MainActivity under Robolectric against the test server. It covers the
 * first page, bottom-pull paging, top-pull reload, collected icons for a logged-in user, and the
 * detail intent. It also covers how no network, an empty reply and a stopped server change the
 * layouts. open and waitForCount set and lay out the shared rcv field, which row and iconOf then
 * read. watch and pull are static so that FindGiftTest can use them too.
 */
package com.pelrorio.qicodegift.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityGiftDetailBinding;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.pelrorio.qicodegift.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class HomePageTest extends AppTestBase {

    private MainActivity activity;
    /**
     * The home list of the activity opened last; row, waitForCount and iconOf all read it.
     */
    private RecyclerView rcv;

    /** Opens the main screen and waits until the home list holds the given number of gifts. */
    private void open(int expected) {
        activity = Robolectric.setupActivity(MainActivity.class);
        rcv = (RecyclerView) activity.findViewById(R.id.rcv);
        waitForCount(expected);
    }

    private void waitForCount(int expected) {
        // Waits on the adapter count, then lays the list out at a fixed 480 by 800 so rows exist,
        // since RecyclerView binds view holders only during layout.
        idleUntil(() -> rcv.getAdapter().getItemCount() == expected);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 480, 800);
    }

    /** Registers an observer on the list's adapter; the returned flag turns true when it is told of a change. */
    static boolean[] watch(RecyclerView list) {
        boolean[] told = {false};
        // Only onChanged is overridden, so the flag turns true on a whole-list notification; range
        // notifications such as item removal leave it false.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        return told;
    }

    /** Ends a pull gesture: the srf hands its direction to the listener the fragment registered. */
    static void pull(View srf, SwipyRefreshLayoutDirection direction) throws Exception {
        // SwipyRefreshLayout keeps its refresh listener in the private field mListener; reading it
        // by reflection and calling onRefresh with a direction takes the place of a finished
        // gesture. A renamed field throws NoSuchFieldException, and a layout with no listener set
        // gives a NullPointerException.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(srf)).onRefresh(direction);
    }

    private View row(int position) {
        // Throws NullPointerException when the position has no bound holder, so the list must be
        // laid out first, as waitForCount does.
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstPageShowsTenGifts() {
        open(10);
        assertEquals(10, rcv.getAdapter().getItemCount());
        // Row 0's collection-count text comes from the first gift of page one.
        assertEquals("27人喜欢", ((TextView) row(0).findViewById(R.id.tv_item_home_gift_cellection)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_failed).getVisibility());
    }

    @Test
    public void pullUpLoadsNextPageThenShowsNoMore() throws Exception {
        open(10);
        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.BOTTOM);
        waitForCount(12);
        assertEquals(12, rcv.getAdapter().getItemCount());

        // Cleared so that the wait below passes only on the toast from the second pull.
        ShadowToast.reset();
        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The second bottom pull finds no further page: the count stays at 12 and the swipe layout
        // stays visible, unlike after a failed first page.
        assertEquals("更多礼物,敬请期待!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rcv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srf).getVisibility());
    }

    @Test
    public void pullDownReloadsFromFirstPage() throws Exception {
        open(10);
        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.BOTTOM);
        waitForCount(12);
        // A top pull drops the appended page and reloads page one, so 12 rows go back to 10 with
        // the first gift again at row 0.
        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.TOP);
        waitForCount(10);
        assertEquals(10, rcv.getAdapter().getItemCount());
        assertEquals("27人喜欢", ((TextView) row(0).findViewById(R.id.tv_item_home_gift_cellection)).getText().toString());
    }

    @Test
    public void loggedInUserSeesCollectedGiftsSelected() {
        logIn();
        open(10);
        // Gift 1 (row 0) is collected by the known user, gift 2 (row 1) is not.
        idleUntil(() -> iconOf(0) == R.drawable.icon_collection_selected);
        assertEquals(R.drawable.icon_collection_selected, iconOf(0));
        assertEquals(R.drawable.icon_collection_normal, iconOf(1));
    }

    @Test
    public void giftUncollectedInItsDetailShowsNormalBackHome() {
        logIn();
        // A controller is used rather than setupActivity so the main activity can be paused while
        // the detail screen is open and resumed afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        rcv = (RecyclerView) activity.findViewById(R.id.rcv);
        idleUntil(() -> iconOf(0) == R.drawable.icon_collection_selected);
        row(0).performClick();
        main.pause();
        // The intent started by tapping row 0 opens the detail screen; its collect icon is reached
        // through the data binding of the content view's first child.
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ImageView collect = ((ActivityGiftDetailBinding) DataBindingUtil.findBinding(
                ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0))).imgCollection;
        // Waits until the detail screen shows the gift as collected before tapping, so the tap
        // cancels the collection rather than adding it.
        idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.title_collection_selected);
        collect.performClick();
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Resuming the main activity must refresh the home rows, so gift 1's icon goes from
        // selected back to normal.
        main.resume();
        idleUntil(() -> iconOf(0) == R.drawable.icon_collection_normal);
        assertEquals(R.drawable.icon_collection_normal, iconOf(0));
    }

    private int iconOf(int position) {
        // Also lays the list out again, so a row rebound after a change shows its new drawable.
        waitForCount(10);
        ImageView icon = (ImageView) row(position).findViewById(R.id.img_item_home_collection_action);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which can be
        // compared with R.drawable values.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingGiftOpensItsDetail() {
        open(10);
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("INTENT_KEY_ORDER_ID", 0));
        assertEquals("个性照片马克杯", intent.getStringExtra("INTENT_KEY_DETAIL_TITLE"));
        String url = activity.getString(R.string.server_url) + "page/gift/2";
        assertEquals(url, intent.getStringExtra("INTENT_KEY_DETAIL_URL"));
        // The share URL is the detail URL with /share appended.
        assertEquals(url + "/share", intent.getStringExtra("INTENT_KEY_DETAIL_SHARE_URL"));
    }

    @Test
    public void noNetworkShowsFailedLayout() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the list stays empty, the failed layout shows and the
        // swipe layout is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_failed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.srf).getVisibility());
        assertEquals(0, rcv.getAdapter().getItemCount());
    }

    @Test
    public void emptyFirstPageOnRefreshEmptiesTheListAndFails() throws Exception {
        open(10);
        boolean[] told = watch(rcv);
        // From here every reply is the empty object, so the top pull gets an empty first page; on
        // home this clears the list and shows the failed layout.
        answerAllWith("{}");
        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.TOP);
        idleUntil(() -> activity.findViewById(R.id.layout_failed).getVisibility() == View.VISIBLE);
        assertTrue(told[0]);
        assertEquals(0, rcv.getAdapter().getItemCount());
    }

    @Test
    public void failedRepliesKeepListButFailFirstPage() throws Exception {
        open(10);
        // A failure on a later page only shows a toast and keeps the 10 rows; the same failure on
        // the first page, below, swaps the swipe layout for the failed layout.
        server.stop();
        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.BOTTOM);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rcv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srf).getVisibility());

        pull(activity.findViewById(R.id.srf), SwipyRefreshLayoutDirection.TOP);
        idleUntil(() -> activity.findViewById(R.id.layout_failed).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_failed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.srf).getVisibility());
    }
}

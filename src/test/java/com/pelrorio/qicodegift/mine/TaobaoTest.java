/*
 * Robolectric tests for the Taobao item screens. Opening an item from the Find tab's first tag
 * page loads the item in a WebView and sets the collect icon from the server's collected list.
 * Tapping the icon toggles the collection, and each test checks both the toast and the server's
 * list. The share icon raises a CustomShareBoard popup. The Taobao orders entry on the Me tab
 * opens the bought-items page with no collect or share icons. Other cases cover a guest's collect
 * tap and collecting when every server reply is an empty JSON object.
 */
package com.pelrorio.qicodegift.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.TaobaoDetailActivity;
import com.pelrorio.qicodegift.activity.TaobaoOrdersActivity;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.AgentCollectionGiftIdsResponse;
import com.pelrorio.qicodegift.popupwinow.CustomShareBoard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class TaobaoTest extends MineTestBase {

    /** The Find tab's first tag page. */
    private static Fragment tagPage(MainActivity main) {
        // Goes through the fragment in fl_container to its child manager and looks up page 0 of
        // the ViewPager vp by the "android:switcher:<view id>:<position>" tag that
        // FragmentPagerAdapter gives its pages. It returns null until that page is attached, so
        // callers check for null first.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":0");
    }

    private static List<Integer> collectedOnServer() {
        // Asks the server directly, outside any screen, for the logged-in agent's collected gift
        // ids, so assertions see what the server stored rather than what the screen shows.
        return request(NetConstant.URL_TAOBAO_COLLECTION_IDS, NetConstant.getAgentCollectionIds(RuntimeEnvironment.getApplication()),
                AgentCollectionGiftIdsResponse.class).getResult().getCollect_agent_gift();
    }

    private static int icon(TaobaoDetailActivity activity) {
        // Robolectric's drawable shadow records the resource id the collect icon was built from,
        // so the result can be compared with title_collection_selected or title_collection_normal.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void findTabItemShowsPageCollectsCancelsAndShares() {
        logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_info).performClick();
        // The tag page attaches and fills its list asynchronously after the tv_info click, so the
        // wait needs both the page and at least one row.
        idleUntil(() -> tagPage(main) != null && list(tagPage(main)).getAdapter().getItemCount() > 0);
        // Row 1 is the second item, which the URL check below shows is item 2.
        row(list(tagPage(main)), 1).performClick();
        TaobaoDetailActivity detail = open(TaobaoDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("https://item.taobao.com/item.htm?id=520000000002", shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        // Item 2 is collected already: the screen shows it once the server's list has arrived.
        idleUntil(() -> icon(detail) == R.drawable.title_collection_selected);

        detail.findViewById(R.id.img_collection).performClick();
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.title_collection_normal, icon(detail));
        // Cancelling leaves only gift 14 on the server.
        assertEquals(Arrays.asList(14), collectedOnServer());

        detail.findViewById(R.id.img_collection).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.title_collection_selected, icon(detail));
        // Collecting again puts 2 back after 14, so the expected order is [14, 2].
        assertEquals(Arrays.asList(14, 2), collectedOnServer());

        detail.findViewById(R.id.img_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CustomShareBoard);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void taobaoOrdersEntryShowsOrdersPageWithoutCollectOrShare() {
        // Uses the Intent for the Me tab entry labelled 淘宝订单 (Taobao orders).
        Intent entry = fromMeTab("淘宝订单");
        TaobaoOrdersActivity orders = open(TaobaoOrdersActivity.class, entry);
        assertEquals("https://buyertrade.taobao.com/trade/itemlist/list_bought_items.htm?status=0&all=true",
                shadowOf((WebView) orders.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        assertEquals("淘宝订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.img_collection).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.img_share).getVisibility());
    }

    @Test
    public void guestCollectShowsTheServersRefusal() {
        // No logIn() call, so the detail screen runs as a guest. The item id goes as a long extra
        // and the gift id as an int extra.
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, TaobaoDetailActivity.class).putExtra("INTENT_KEY_TAOBAO_ITEM_ID", 520000000014L)
                .putExtra("INTENT_KEY_TAOBAO_GIFT_ID", 14);
        TaobaoDetailActivity guest = open(TaobaoDetailActivity.class, intent);
        guest.findViewById(R.id.img_collection).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // 请先登录 means "please log in first". Because the refusal is handled, the icon stays in its
        // normal state.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.title_collection_normal, icon(guest));
    }

    @Test
    public void collectAndCancelWorkWhenTheServerSendsNoCollectedList() throws Exception {
        logIn();
        // With every reply "{}", no collected list ever arrives, so the two toggles must work from
        // the toasts alone and end in the normal state.
        answerAllWith("{}");
        TaobaoDetailActivity detail = open(TaobaoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TaobaoDetailActivity.class).putExtra("INTENT_KEY_TAOBAO_ITEM_ID", 520000000014L).putExtra("INTENT_KEY_TAOBAO_GIFT_ID", 14));
        detail.findViewById(R.id.img_collection).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.img_collection).performClick();
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.title_collection_normal, icon(detail));
    }
}

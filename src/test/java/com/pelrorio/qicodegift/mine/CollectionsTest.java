/*
 * Checks the user's collection screen reached from the Me tab: its two tabs, the rows of custom
 * and Taobao gifts, and the intents those rows start. It also covers cancelling a collection, with
 * the server's list checked afterwards through request, two cancels in flight at once, and the
 * no-data state for a user with no collections. MineTestBase's helpers open the screens, find the
 * pages and lay out the rows.
 */
package com.pelrorio.qicodegift.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.TaobaoDetailActivity;
import com.pelrorio.qicodegift.activity.UserCollectionActivity;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.UserCollectionGiftIds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class CollectionsTest extends MineTestBase {

    @Test
    public void listsCancelsAndOpensCollectedGifts() {
        logIn();
        UserCollectionActivity activity = open(UserCollectionActivity.class, fromMeTab("我的收藏"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vpi)).getChildAt(0);
        // texts joins each shown caption with a trailing bar, so the two tabs give two bar-ended
        // names.
        assertEquals("定制礼物|淘宝礼物|", texts(tabs));

        RecyclerView gifts = list(page(activity, 0));
        idleUntil(() -> gifts.getAdapter().getItemCount() == 2);
        String first = texts(row(gifts, 0));
        // The row's whole text is the failure message, so a failing check shows what was rendered.
        assertTrue(first, first.contains("定制刻字保温杯|") && first.contains("实用|暖心|￥44.00|"));
        row(gifts, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("INTENT_KEY_ORDER_ID", 0));

        // Cancelling row 0 removes gift 1: one row remains, and the server's collected custom gift
        // ids drop to just 3.
        row(gifts, 0).findViewById(R.id.img_cancel).performClick();
        idleUntil(() -> gifts.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(gifts, 0)).contains("刻字木质相框|"));
        UserCollectionGiftIds ids = request(NetConstant.URL_USER_COLLECTED_GIFT_IDS,
                NetConstant.getUserCollectedGiftsParams(RuntimeEnvironment.getApplication()), UserCollectionGiftIds.class);
        assertEquals(Arrays.asList(3), ids.getResult().getCollect_custom_gift());

        tabs.getChildAt(1).performClick();
        // The second page's fragment may not exist until the pager creates it, so the null check
        // comes first and short-circuits the list lookup.
        idleUntil(() -> page(activity, 1) != null && list(page(activity, 1)).getAdapter().getItemCount() == 2);
        RecyclerView taobao = list(page(activity, 1));
        assertTrue(texts(row(taobao, 0)).startsWith("水晶球|"));
        row(taobao, 0).performClick();
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaobaoDetailActivity.class.getName(), item.getComponent().getClassName());
        // A Taobao row starts the Taobao detail screen with the gift id and the long item id.
        assertEquals(14, item.getIntExtra("INTENT_KEY_TAOBAO_GIFT_ID", 0));
        assertEquals(520000000014L, item.getLongExtra("INTENT_KEY_TAOBAO_ITEM_ID", 0));
    }

    @Test
    public void secondCancelTappedBeforeTheFirstIsAnsweredRemovesItsOwnGift() throws Exception {
        logIn();
        UserCollectionActivity activity = open(UserCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCollectionActivity.class));
        RecyclerView gifts = list(page(activity, 0));
        idleUntil(() -> gifts.getAdapter().getItemCount() == 2);
        // Kept before the first cancel: once row 0 is removed this view moves to position 0, so
        // row(gifts, 1) would no longer find it.
        View second = row(gifts, 1);
        row(gifts, 0).findViewById(R.id.img_cancel).performClick();
        // the first reply waits, unhandled, on the main looper while the second gift is tapped
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        // Tapped while the first reply is still queued; each cancel must remove its own gift, so
        // both rows go and the server lists no collected custom gifts.
        second.findViewById(R.id.img_cancel).performClick();
        idleUntil(() -> gifts.getAdapter().getItemCount() == 0);
        assertEquals(0, gifts.getAdapter().getItemCount());
        assertEquals(0, request(NetConstant.URL_USER_COLLECTED_GIFT_IDS, NetConstant.getUserCollectedGiftsParams(
                RuntimeEnvironment.getApplication()), UserCollectionGiftIds.class).getResult().getCollect_custom_gift().size());
    }

    @Test
    public void emptyCollectionsShowNoDataAndGoHome() {
        logInNewUser("13912345678");
        UserCollectionActivity activity = open(UserCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCollectionActivity.class));
        // The custom and Taobao tabs both show the same empty message, and its action starts
        // MainActivity.
        for (int i = 0; i < 2; i++) {
            View tab = page(activity, i).getView();
            idleUntil(() -> tab.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
            assertEquals("您还没有收藏任何礼物", ((TextView) tab.findViewById(R.id.tv_no_data)).getText().toString());
            tab.findViewById(R.id.tv_no_data_action).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Tests for the gift detail screen. The screen loads page/gift/1 in its WebView and sets the
 * collect icon from the user's collection. Collecting toggles on the server, and a second screen
 * reads the result back. A fake WeChat share target lets the share board's WeChat entry send the
 * title, a page snapshot and the share URL. The 我要定制 (customise) button starts CustomGiftActivity
 * with the gift id. Logged out, both collect and customise lead to login. A screen without a gift
 * id sends no collect request, and collecting still works when every reply is "{}".
 */
package com.pelrorio.qicodegift.order;

import static com.pelrorio.qicodegift.order.OrderFlow.binding;
import static com.pelrorio.qicodegift.order.OrderFlow.follow;
import static com.pelrorio.qicodegift.order.OrderFlow.tap;
import static com.pelrorio.qicodegift.order.OrderFlow.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityGiftDetailBinding;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.CustomGiftActivity;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class GiftDetailTest extends AppTestBase {

    private static int icon(ImageView view) {
        // Returns the resource id that Robolectric's shadow records for the icon's drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectShareAndCustomiseFromTheHomeList() throws Exception {
        logIn();
        GiftDetailActivity detail = OrderFlow.openGiftDetail();
        ActivityGiftDetailBinding b = binding(detail);
        assertEquals(url("page/gift/1"), shadowOf(b.webGiftDetail).getLastLoadedUrl());
        // gift 1 is in the user's collection
        idleUntil(() -> icon(b.imgCollection) == R.drawable.title_collection_selected);
        assertEquals(R.drawable.title_collection_selected, icon(b.imgCollection));
        b.imgCollection.performClick();
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.title_collection_normal, icon(b.imgCollection));
        // the server took it out: collecting it again succeeds, and a fresh screen reads it back
        b.imgCollection.performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.title_collection_selected, icon(b.imgCollection));
        // A new screen built from the same intent must show the selected state again, which shows
        // the server kept the change.
        ActivityGiftDetailBinding b2 = binding(Robolectric.buildActivity(GiftDetailActivity.class, detail.getIntent()).setup().get());
        idleUntil(() -> icon(b2.imgCollection) == R.drawable.title_collection_selected);
        assertEquals(R.drawable.title_collection_selected, icon(b2.imgCollection));

        // share: the board hands on the title, a snapshot of the page and the share URL
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareImgUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(wechat, filter);
        b.imgShare.performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("定制刻字保温杯", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(url("page/gift/1/share")));
        // A non-zero file length at the stream URI's path shows that the snapshot was actually
        // written.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        tap(detail, "我要定制");
        Intent custom = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomGiftActivity.class.getName(), custom.getComponent().getClassName());
        // INTENT_KEY_ORDER_ID carries the gift id 1 to the customise screen.
        assertEquals(1, custom.getIntExtra("INTENT_KEY_ORDER_ID", 0));
    }

    @Test
    public void loggedOutTapsGoToLoginAndGiftZeroSendsNothing() {
        // No logIn() call here, so both taps below should divert to login.
        GiftDetailActivity detail = OrderFlow.openGiftDetail();
        ActivityGiftDetailBinding b = binding(detail);
        b.imgCollection.performClick();
        // follow expects UserLogInActivity to be the next screen started.
        follow(detail, UserLogInActivity.class);
        tap(detail, "我要定制");
        follow(detail, UserLogInActivity.class);

        logIn();
        // Built with no extras, so this screen's gift id is 0.
        ActivityGiftDetailBinding none = binding(Robolectric.setupActivity(GiftDetailActivity.class));
        none.imgCollection.performClick();
        // a request for gift 0 would be answered "礼物不存在" before the later reply waited on here
        ActivityGiftDetailBinding later = binding(Robolectric.buildActivity(GiftDetailActivity.class, detail.getIntent()).setup().get());
        idleUntil(() -> icon(later.imgCollection) == R.drawable.title_collection_selected);
        assertEquals(R.drawable.title_collection_selected, icon(later.imgCollection));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The gift-0 screen's icon never changes from the normal state.
        assertEquals(R.drawable.title_collection_normal, icon(none.imgCollection));
    }

    @Test
    public void collectAndCancelWorkWhenTheServerSendsNoCollectedList() throws Exception {
        logIn();
        // With every reply "{}", no collected list arrives, so the icon must toggle on the collect
        // and cancel replies alone.
        answerAllWith("{}");
        ActivityGiftDetailBinding b = binding(Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("INTENT_KEY_ORDER_ID", 1).putExtra("INTENT_KEY_DETAIL_URL", url("page/gift/1"))).setup().get());
        b.imgCollection.performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        b.imgCollection.performClick();
        idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.title_collection_normal, icon(b.imgCollection));
    }
}

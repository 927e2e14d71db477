/*
 * Shows one gift's detail page in a WebView, loading the URL passed in the intent, and lets the
 * user share it, collect or uncollect it, or start customizing it. On every resume a logged-in
 * user's collected gift IDs are fetched, and the collection icon is set from them. That list,
 * mCollectedGifts, is the state the parts share. onCollection reads it to pick the collect or
 * cancel endpoint, and UserCollectActionCallBack re-reads it to decide which action succeeded,
 * then updates it and the icon. Presenter methods are bound into the layout through setAction, and
 * actions that need login jump to UserLogInActivity instead.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityGiftDetailBinding;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.CollectGifResponse;
import com.pelrorio.qicodegift.model.UserCollectionGiftIds;
import com.pelrorio.qicodegift.popupwinow.CustomShareBoard;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.BitmapUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物详情页
 */
public class GiftDetailActivity extends BaseBindingActivity {

    private ActivityGiftDetailBinding mBinding;
    private Context mContext;

    /**
     * Gift id from the intent; 0 when the extra is absent, in which case onCollection sends no
     * request.
     */
    private int mOrderId;
    private String mDetailUrl;
    private String mShareUrl;
    private String mGiftTitle;
    /**
     * Starts empty so contains() works before the first fetch. The server list replaces it in
     * UserCollectedCallBack, and UserCollectActionCallBack adds or removes this gift after a
     * successful action.
     */
    private List<Integer> mCollectedGifts = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderId = getIntent().getIntExtra("INTENT_KEY_ORDER_ID", 0);
        mDetailUrl = getIntent().getStringExtra("INTENT_KEY_DETAIL_URL");
        mShareUrl = getIntent().getStringExtra("INTENT_KEY_DETAIL_SHARE_URL");
        mGiftTitle = getIntent().getStringExtra("INTENT_KEY_DETAIL_TITLE");
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_detail);
        mBinding.setAction(new Presenter());
        mBinding.webGiftDetail.loadUrl(mDetailUrl);
        mBinding.webGiftDetail.getSettings().setJavaScriptEnabled(true);
        // Keeps navigation inside this WebView and brackets each page load with the progress
        // dialog.
        mBinding.webGiftDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here tells the WebView the link is handled,
                // so links open in this same view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Called for every page start, including followed links, and each is closed by
                // dismissProgressDialog in onPageFinished.
                showProgressDialog();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once in onCreate means the icon is refreshed after
        // returning from UserLogInActivity or any other screen.
        if (UserInfoUtils.checkUserLogin(mContext)) {
            getUserCollectedGifts();
        }
    }


    /**
     * 获取用户已经收藏的礼品ID列表
     */
    private void getUserCollectedGifts() {
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_COLLECTED_GIFT_IDS, NetConstant.getUserCollectedGiftsParams(mContext), new UserCollectedCallBack(mContext));
    }

    private class UserCollectedCallBack extends NetUtils.Callback<UserCollectionGiftIds> {

        public UserCollectedCallBack(Context context) {
            super(context, UserCollectionGiftIds.class);
        }

        @Override
        public void onNetSuccess(UserCollectionGiftIds response) {
            // A null or unsuccessful response changes nothing and shows no message.
            if (response != null && response.isResponseSuccess()) {
                // The whole list is replaced by the server's. A null list leaves the list and the
                // icon as they were.
                List<Integer> collectedGifts = response.getResult().getCollect_custom_gift();
                if (collectedGifts != null) {
                    mCollectedGifts = collectedGifts;
                    // The int id is boxed to Integer and matched with equals, so the icon shows
                    // selected only when this exact id is in the server list.
                    if (mCollectedGifts.contains(mOrderId)) {
                        mBinding.imgCollection.setImageResource(R.drawable.title_collection_selected);
                    } else {
                        mBinding.imgCollection.setImageResource(R.drawable.title_collection_normal);
                    }
                }
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // On failure only a toast appears; the list and icon keep their previous values.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    /**
     * Bound to the layout through setAction; its methods receive the clicked view but do not use
     * it.
     */
    public class Presenter {

        /**
         * 结束当前activity
         *
         * @param view
         */
        public void onFinish(View view) {
            GiftDetailActivity.this.finish();
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Back);
        }

        public void onShare(View view) {
            // The share board gets the title, the file path of a bitmap drawn from the WebView and
            // saved as a PNG, and the share URL. It is then shown at the bottom of the window's
            // decor view.
            CustomShareBoard shareBoard = new CustomShareBoard(GiftDetailActivity.this);
            String imageFileAbsPath = null;
            if (TextUtils.isEmpty(imageFileAbsPath)) {
                imageFileAbsPath = BitmapUtils.saveBitmap(
                        GiftDetailActivity.this,
                        BitmapUtils.convertViewToBitmap(mBinding.webGiftDetail),
                        "gift_test.png");
            }
            shareBoard.setShareContent(mGiftTitle, imageFileAbsPath, mShareUrl);
            shareBoard.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            // The analytics event carries the gift id as a string parameter.
            Map<String, String> map = new HashMap<>();
            map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mOrderId));
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Share, map);
        }

        /**
         * 收藏商品
         *
         * @param view
         */
        public void onCollection(View view) {
            Map<String, String> map = new HashMap<>();
            map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mOrderId));
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Collection, map);
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                // With id 0 (no extra) the tap is logged but nothing is sent and no message is
                // shown.
                if (mOrderId != 0) {
                    // Both branches send the same parameters and callback; only the endpoint
                    // differs. Example: list [5, 9] and id 9 selects the cancel URL, while id 7
                    // selects the collect URL.
                    if (mCollectedGifts.contains(mOrderId)) {
                        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_CANCEL_COLLECT_GIFT, NetConstant.getUserCollectGiftParam(mContext, mOrderId),
                                new UserCollectActionCallBack(mContext));
                    } else {
                        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_COLLECT_GIFT, NetConstant.getUserCollectGiftParam(mContext, mOrderId),
                                new UserCollectActionCallBack(mContext));
                    }
                }
            }
        }

        /**
         * 进行定制
         *
         * @param view
         */
        public void onCustomGift(View view) {
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                Intent intent = new Intent(mContext, CustomGiftActivity.class);
                intent.putExtra("INTENT_KEY_ORDER_ID", mOrderId);
                ActivityUtils.jump(mContext, intent);
                Map<String, String> map = new HashMap<>();
                map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mOrderId));
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Custom_Gift, map);
            }
        }
    }


    /**
     * The callback does not know which request it answers. It re-checks mCollectedGifts, which is
     * unchanged since the request was sent, so the same contains() test that chose the endpoint
     * now chooses the toast, icon and list update.
     */
    private class UserCollectActionCallBack extends NetUtils.Callback<CollectGifResponse> {

        public UserCollectActionCallBack(Context context) {
            super(context, CollectGifResponse.class);
        }

        @Override
        public void onNetSuccess(CollectGifResponse response) {
            if (response != null) {
                if (response.isResponseSuccess()) {
                    if (mCollectedGifts.contains(mOrderId)) {
                        DialogUtils.showShortPromptToast(mContext, "取消收藏");
                        mBinding.imgCollection.setImageResource(R.drawable.title_collection_normal);
                        // Integer.valueOf makes this remove(Object), deleting the matching id.
                        // remove(int) would instead treat mOrderId as an index.
                        mCollectedGifts.remove(Integer.valueOf(mOrderId));
                    } else {
                        DialogUtils.showShortPromptToast(mContext, "收藏成功");
                        mBinding.imgCollection.setImageResource(R.drawable.title_collection_selected);
                        mCollectedGifts.add(mOrderId);
                    }
                } else {
                    // On a server-side failure the server's message is shown, and the list and
                    // icon stay as they were.
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, "操作失败");
            }
        }
    }

}

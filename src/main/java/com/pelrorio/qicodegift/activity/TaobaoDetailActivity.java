/*
 * Shows one shop item's detail page inside an embedded WebView through the AliTrade service, and
 * lets the user collect, uncollect or share that gift. onCreate reads the gift id, item id, share
 * URL and title from the launching Intent, then asks the trade service to render the item's detail
 * page, hiding the progress dialog when the page finishes loading. On each onResume a logged-in
 * user's collected gift ids are fetched, and that reply sets the collect icon. A collect tap sends
 * a collect or decollect request depending on whether mId is in mCollectedGifts. That list is the
 * state shared by onClick, the fetch callback and the action callback, and the action callback
 * flips both the list and the icon on success.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.nb.android.trade.AliTradeEvent;
import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliOpenType;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.model.AliTradeTaokeParams;
import com.alibaba.nb.android.trade.uibridge.AliTradeBasePage;
import com.alibaba.nb.android.trade.uibridge.AliTradeDetailPage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.AgentCollectionGiftIdsResponse;
import com.pelrorio.qicodegift.model.CollectGifResponse;
import com.pelrorio.qicodegift.popupwinow.CustomShareBoard;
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
 * 淘宝礼物详情页
 */
public class TaobaoDetailActivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * Compared against mId, not mItemId. It starts empty, so until the onResume fetch succeeds
     * every collect tap sends a collect request. A successful fetch replaces the whole list.
     */
    private List<Integer> mCollectedGifts = new ArrayList<>();
    /**
     * Gift id from the Intent, 0 when the extra is absent; used for the collection requests and
     * the trade-outcome events.
     */
    private int mId;
    /**
     * Item id used to build the detail page, and also sent under the gift-id key in click
     * analytics.
     */
    private long mItemId;
    private String mShareUrl;//分享链接
    private String mGiftTitle;
    private WebView mWebView;
    private ImageView mCollectIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_web_proxy);
        mWebView = (WebView) findViewById(R.id.wv_detail);
        mCollectIv = (ImageView) findViewById(R.id.img_collection);
        WebSettings webSettings = mWebView.getSettings();
        // Set before the trade service loads its page into this same WebView.
        webSettings.setJavaScriptEnabled(true);
        mId = getIntent().getIntExtra("INTENT_KEY_TAOBAO_GIFT_ID", 0);
        mItemId = getIntent().getLongExtra("INTENT_KEY_TAOBAO_ITEM_ID", 0);
        mShareUrl = getIntent().getStringExtra("INTENT_KEY_DETAIL_URL");
        mGiftTitle = getIntent().getStringExtra("INTENT_KEY_DETAIL_TITLE");
        initTitle();
        // Dismissed only by onPageFinished in the WebViewClient passed to show below.
        showProgressDialog();
        IAliTradeService tradeService = AliTradeSDK.getService(IAliTradeService.class);
        AliTradeTaokeParams taokeParams = new AliTradeTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", null);
        // The page is keyed by the item id as text, so 123456789L becomes "123456789".
        AliTradeBasePage detailPage = new AliTradeDetailPage(String.valueOf(mItemId));
        AliTradeShowParams showParams = new AliTradeShowParams(AliOpenType.H5, false);
        // When the SDK returns no service, no page is loaded and no trade callbacks are
        // registered.
        if (tradeService != null) {
            tradeService.show(this, mWebView, new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                }
            }, detailPage, showParams, taokeParams, null, new AliTradeProcessCallback() {
                @Override
                public void onTradeSuccess(AliTradeResult tradeResult) {
                    // Trade outcomes are tagged with mId under the key "id", while onClick tags
                    // events with mItemId.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", String.valueOf(mId));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Taobao_Trade_Success, map);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", String.valueOf(mId));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Taobao_Trade_Failed, map);
                }
            });
        }
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.taobao_gift_detail);
        View backView = findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        findViewById(R.id.img_collection).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refreshes the icon; logged-out
        // users keep the empty list and the default icon.
        if (UserInfoUtils.checkUserLogin(mContext)) {
            NetUtils.getInstance().postNocache(mContext, NetConstant.URL_TAOBAO_COLLECTION_IDS, NetConstant.getAgentCollectionIds(mContext), new UserCollectedCallBack(mContext));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are dropped; the rest go to AliTradeEvent unchanged, with their
        // request and result codes.
        if (data != null) {
            AliTradeEvent.postEvent(4097, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // One map keyed by the item id is built per click and shared by all three branches.
        Map<String, String> map = new HashMap<String, String>();
        map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mItemId));
        switch (view.getId()) {
            case R.id.tv_back:
                // finish only schedules the close, so the analytics event on the next line still
                // fires.
                finish();
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Back, map);
                break;
            case R.id.img_collection:
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Collection_Taobao, map);
                // The choice rests on local state, which changes only when the server replies in
                // UserCollectActionCallBack.
                if (mCollectedGifts.contains(mId)) {
                    startCancelCollectRequest();
                } else {
                    startCollectRequest();
                }
                break;
            case R.id.img_share:
                //保存海报到临时目录设置imagePath
                CustomShareBoard shareBoard = new CustomShareBoard(TaobaoDetailActivity.this);
                // The path starts null, so the branch below always runs. It saves a bitmap of the
                // current WebView contents as "gift_test.png" and hands that path to the share
                // board with the title and share URL.
                String imageFileAbsPath = null;
                if (TextUtils.isEmpty(imageFileAbsPath)) {
                    imageFileAbsPath = BitmapUtils.saveBitmap(TaobaoDetailActivity.this, BitmapUtils.convertViewToBitmap(mWebView), "gift_test.png");
                }
                shareBoard.setShareContent(mGiftTitle, imageFileAbsPath, mShareUrl);
                // Anchored to the bottom of the window's decor view with no offset.
                shareBoard.showAtLocation(TaobaoDetailActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Share_Taobao, map);
                break;
        }
    }

    /**
     * 发起收藏请求
     */
    private void startCollectRequest() {
        // Uses the same parameters and callback as the cancel request; only the URL differs.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_TAOBAO_COLLECT, NetConstant.getTaobaoCollectParams(mContext, mId), new UserCollectActionCallBack(mContext));
    }

    /**
     * 发起取消收藏请求
     */
    private void startCancelCollectRequest() {
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_TAOBAO_DECOLLECT, NetConstant.getTaobaoCollectParams(mContext, mId), new UserCollectActionCallBack(mContext));
    }

    /**
     * Serves both collect and decollect. It infers which was sent from whether mId is in
     * mCollectedGifts when the reply arrives. On success it toggles the list and icon. A
     * server-side failure shows the server's message, a null response shows a generic failure
     * toast, and a network failure shows the exception's message.
     */
    private class UserCollectActionCallBack extends NetUtils.Callback<CollectGifResponse> {

        public UserCollectActionCallBack(Context context) {
            super(context, CollectGifResponse.class);
        }

        @Override
        public void onNetSuccess(CollectGifResponse response) {
            if (response != null) {
                if (response.isResponseSuccess()) {
                    if (mCollectedGifts.contains(mId)) {
                        DialogUtils.showShortPromptToast(mContext, "取消收藏");
                        mCollectIv.setImageResource(R.drawable.title_collection_normal);
                        // Boxing makes remove(Object) delete the value. With mId 3, remove(3)
                        // would remove whatever sits at index 3 instead.
                        mCollectedGifts.remove(Integer.valueOf(mId));
                    } else {
                        DialogUtils.showShortPromptToast(mContext, "收藏成功");
                        mCollectIv.setImageResource(R.drawable.title_collection_selected);
                        mCollectedGifts.add(mId);
                    }
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, "操作失败");
            }
        }

        @Override
        public void onNetFailed(HttpException error) {
            DialogUtils.showShortPromptToast(mContext, error.getLocalizedMessage());
        }
    }

    /**
     * Loads the user's collected gift ids from the server and sets the icon from them; responses
     * that are null or not successful are ignored without a message.
     */
    private class UserCollectedCallBack extends NetUtils.Callback<AgentCollectionGiftIdsResponse> {

        public UserCollectedCallBack(Context context) {
            super(context, AgentCollectionGiftIdsResponse.class);
        }

        @Override
        public void onNetSuccess(AgentCollectionGiftIdsResponse response) {
            if (response != null && response.isResponseSuccess()) {
                // The server list replaces the local one. If it is null, the list and the icon
                // are left unchanged.
                List<Integer> collectedGifts = response.getResult().getCollect_agent_gift();
                if (collectedGifts != null) {
                    // The field now refers to the server's list instance, so later add and remove
                    // calls change that list.
                    mCollectedGifts = collectedGifts;
                    if (mCollectedGifts.contains(mId)) {
                        mCollectIv.setImageResource(R.drawable.title_collection_selected);
                    } else {
                        mCollectIv.setImageResource(R.drawable.title_collection_normal);
                    }
                }
            }
        }

        @Override
        public void onNetFailed(HttpException error) {
            DialogUtils.showShortPromptToast(mContext, error.getLocalizedMessage());
        }
    }
}

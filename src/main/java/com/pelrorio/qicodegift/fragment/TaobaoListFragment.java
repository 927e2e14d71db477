/*
 * Shows one tag's gift items as a paged two-column grid and opens a detail screen when an item is
 * tapped. The factory stores the tag id in the fragment arguments, and sendPagerRequest reads it
 * back before posting a request for a page of ten items. The response callback is built with the
 * requested page number. It replaces the shared mData on the first page or appends to it on later
 * ones, then hands it to mAdapter. The item click handler reads the mData field at tap time, so it
 * sees whichever list the field holds then.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.sdk.android.util.NetworkUtils;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.TaobaoDetailActivity;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.AppConstant;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.TaobaoGiftListResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.SizeUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 淘宝礼物列表页
 */
public class TaobaoListFragment extends BasePageLoadFragment<TaobaoGiftListResponse.ResultBean.MarketGiftDataBean> {

    /**
     * Read back from the arguments on every sendPagerRequest call rather than kept from creation.
     */
    private int mTagId;//tag id
    /**
     * Bundle key under which the tag id travels from the factory to sendPagerRequest.
     */
    private static final String ORDER_STATUS_TAG = "ORDER_STATUS_TAG";

    /**
     * 创建当前类实例
     *
     */
    public static TaobaoListFragment createTaobaoListFragment(int tagId) {
        // Fragment arguments are kept by the framework when the fragment is recreated, so the tag
        // id is still there for later page requests.
        TaobaoListFragment instance = new TaobaoListFragment();
        Bundle arg = new Bundle();
        arg.putInt(ORDER_STATUS_TAG, tagId);
        instance.setArguments(arg);
        return instance;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // 5 dp is converted to pixels, truncated to int and applied to the left and right only, so
        // the grid keeps no top or bottom inset.
        int padding = (int) SizeUtils.dp2Px(mContext, 5);
        mRcvBinding.rcv.setPadding(padding, 0, padding, 0);
        // Set after super.initContent, so this two-items-per-row grid is the layout manager in
        // use.
        mRcvBinding.rcv.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    protected void sendPagerRequest(int curPage) {
        mTagId = getArguments().getInt(ORDER_STATUS_TAG);
        //首页无网时显示失败页
        if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX && !NetworkUtils.isNetworkAvaiable(mContext)) {
            showFailLayout(true);
        } else {
            showFailLayout(false);
            // The full loading layout appears only for a first-page load while the list is still
            // empty; any other load hides it.
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX && mData != null && mData.size() == 0) {
                showLoadingLayout(true);
            } else {
                showLoadingLayout(false);
            }
            // Page size is fixed at 10. The callback keeps curPage so the reply can tell a first
            // page from a later one, even if another request was sent meanwhile.
            NetUtils.getInstance().postNocache(mContext, NetConstant.URL_TAOBAO_GIFT_LIST,
                    NetConstant.getTaobaoGiftListParams(mContext, mTagId, curPage,
                            10),
                    new TaobaoGiftListResponseCallBack(mContext, curPage));
        }
    }

    /**
     * Handles one page reply. Its curPage decides whether the result replaces or extends mData.
     */
    private class TaobaoGiftListResponseCallBack extends NetUtils.Callback<TaobaoGiftListResponse> {

        private int curPage;

        /**
         * Leaves curPage at its default 0; the fragment itself only uses the two-argument form.
         */
        public TaobaoGiftListResponseCallBack(Context context) {
            super(context, TaobaoGiftListResponse.class);
        }

        /**
         * 构造器
         *
         * @param context
         * @param curPage
         */
        public TaobaoGiftListResponseCallBack(Context context, int curPage) {
            this(context);
            this.curPage = curPage;
        }

        @Override
        public void onNetSuccess(TaobaoGiftListResponse response) {
            // The loading layout and the swipe refresh indicator are reset before any branch, so
            // they stop even on an error reply or a null response.
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            if (response != null) {
                if (response.isResponseSuccess()) {
                    if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                        // Clearing empties the list the adapter was built with. The field then
                        // points at the response's list, unless that is null.
                        mData.clear();
                        if (response.getResult().getMarket_gift_data() != null) {
                            mData = response.getResult().getMarket_gift_data();
                        }
                    } else {
                        List<TaobaoGiftListResponse.ResultBean.MarketGiftDataBean> tempPageList = response.getResult().getMarket_gift_data();
                        // An empty or null later page leaves mData and mCurrentPage unchanged and
                        // only shows the end-of-list toast. For example, a reply to page 3 with 10
                        // items appends them and sets mCurrentPage to 3.
                        if (tempPageList != null && tempPageList.size() > 0) {
                            mData.addAll(tempPageList);
                            mCurrentPage = curPage;
                        } else {
                            DialogUtils.showShortPromptToast(getActivity(), "没有更多数据了");
                        }
                    }
                    // Needed after a first page because mData may now be a different list from the
                    // one the adapter was built with.
                    mAdapter.setData(mData);
                    // Runs for any page, so a load-more that brings nothing onto an empty list
                    // shows both toasts.
                    if (mData == null || mData.size() == 0) {
                        DialogUtils.showShortPromptToast(getActivity(), "您还没有数据");
                    }
                } else {
                    // Server-side failure: the status description is shown as given and mData is
                    // left as it was.
                    DialogUtils.showShortPromptToast(getActivity(), response.getStatus().getDescription());
                }
            } else {
                DialogUtils.showShortPromptToast(getActivity(), R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException error) {
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            DialogUtils.showShortPromptToast(getActivity(), error.getLocalizedMessage());
            // Only a failed first page swaps to the failure layout; a failed load-more keeps the
            // items already shown.
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                showFailLayout(true);
            }
        }
    }


    /**
     * Must stay declared above mAdapter. Field initializers run in textual order, and the adapter
     * is built from this list.
     */
    private List<TaobaoGiftListResponse.ResultBean.MarketGiftDataBean> mData = new ArrayList<>();

    private UniversalAdapter<TaobaoGiftListResponse.ResultBean.MarketGiftDataBean> mAdapter = new UniversalAdapter<>(mData,
            new UniversalAdapter.OnBindDataInterface<TaobaoGiftListResponse.ResultBean.MarketGiftDataBean>() {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_taobao_gift_item;
                }

                @Override
                public void onBindData(TaobaoGiftListResponse.ResultBean.MarketGiftDataBean model, UniversalViewHolder holder, int pos, int itemViewType) {
                    holder.setText(R.id.tv_taobao_gift_name, model.getTitle());
                    // U+FFE5, the fullwidth yen sign, put in front of the formatted price.
                    String statePrefix = "\uffe5";
                    String price = StringUtils.getString(statePrefix, StringUtils.getPrice(model.getPrice()));
                    holder.setText(R.id.tv_taobao_item_price, price);
                    // Each item needs a non-empty image list; the first image gives both the cover
                    // URL and the aspect ratio passed to the drawee view.
                    String url = model.getImage().get(0).getImage_url();
                    float aspectRatio = (float) model.getImage().get(0).getAspect_ratio();
                    holder.setSimpleDraweeView(R.id.sdv_cover, url, aspectRatio);
                    //跳转详情
                    holder.getContentView().setTag(pos);
                    // The listener reads the position back from the view's tag, which is reset on
                    // every bind, and looks the item up in the current mData rather than in the
                    // bound model.
                    holder.getContentView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            // The item id arrives as a string and must parse as a long, or
                            // parseLong throws NumberFormatException.
                            long taobaoItemId = Long.parseLong(mData.get(pos).getItem_id());
                            String detailUrl = mData.get(pos).getMarket_url();
                            String title = mData.get(pos).getTitle();
                            int taobaoGiftId = mData.get(pos).getId();
                            //跳转详情
                            Intent intent = new Intent(mContext, TaobaoDetailActivity.class);
                            intent.putExtra("INTENT_KEY_TAOBAO_GIFT_ID", taobaoGiftId);
                            intent.putExtra("INTENT_KEY_TAOBAO_ITEM_ID", taobaoItemId);
                            intent.putExtra("INTENT_KEY_DETAIL_URL", detailUrl);
                            intent.putExtra("INTENT_KEY_DETAIL_TITLE", title);
                            ActivityUtils.jump(mContext, intent);
                            //统计点击
                            HashMap<String, String> eventParam = new HashMap<>();
                            // After the detail screen is launched, the click is reported as an
                            // analytics event with the gift id turned into a string.
                            eventParam.put(UmengUtils.KEY_PARAMS_TAOBAO_GIFT_ID, String.valueOf(taobaoGiftId));
                            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Taobao_Item, eventParam);
                        }
                    });
                }
            });

    @Override
    protected UniversalAdapter<TaobaoGiftListResponse.ResultBean.MarketGiftDataBean> getAdapter() {
        // Gives the base class the adapter built once by the field initializer above.
        return mAdapter;
    }
}

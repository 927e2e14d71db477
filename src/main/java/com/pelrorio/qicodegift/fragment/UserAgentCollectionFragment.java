/*
 * Shows the gift items returned by the collection-list request as a paged list and opens a detail
 * screen when an item is tapped. sendPagerRequest posts a request for a page of ten. The callback,
 * built with that page number, replaces the shared mData on the first page or appends to it on
 * later ones before passing it to mAdapter. An empty first page shows the no-collection layout
 * instead of a failure, whether it comes from an empty reply or from a CODE_NO_DATA error. Item
 * clicks read mData at tap time and carry the item's ids, URL and title to the detail activity.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.util.NetworkUtils;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.TaobaoDetailActivity;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.AppConstant;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.TaobaoCollectionListResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏列表
 */
public class UserAgentCollectionFragment extends BasePageLoadFragment<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean> {

    @Override
    protected UniversalAdapter<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean> getAdapter() {
        // mAdapter is assigned by its field initializer during construction, so it is already set
        // when the base class asks for it.
        return mAdapter;
    }

    @Override
    protected void sendPagerRequest(int curPage) {
        //首页无网时显示失败页
        if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX && !NetworkUtils.isNetworkAvaiable(mContext)) {
            showFailLayout(true);
        } else {
            showFailLayout(false);
            // The full loading layout appears only for a first-page load while the list is empty;
            // any other load hides it.
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX && mData != null && mData.size() == 0) {
                showLoadingLayout(true);
            } else {
                showLoadingLayout(false);
            }
            // Unlike the tag list, no filter goes into the request, only the page number and a
            // fixed page size of 10.
            NetUtils.getInstance().postNocache(mContext, NetConstant.URL_TAOBAO_COLLECTION_LIST,
                    NetConstant.getAgentCollectionList(mContext, curPage,
                            10),
                    new TaobaoCollectionListResponseCallBack(mContext, curPage));
        }
    }


    /**
     * Handles one page reply. Its curPage decides whether the result replaces or extends mData.
     */
    private class TaobaoCollectionListResponseCallBack extends NetUtils.Callback<TaobaoCollectionListResponse> {

        private int curPage;

        /**
         * Leaves curPage at its default 0; the fragment itself only uses the two-argument form.
         */
        public TaobaoCollectionListResponseCallBack(Context context) {
            super(context, TaobaoCollectionListResponse.class);
        }

        /**
         * 构造器
         *
         * @param context
         * @param curPage
         */
        public TaobaoCollectionListResponseCallBack(Context context, int curPage) {
            this(context);
            this.curPage = curPage;
        }

        @Override
        public void onNetSuccess(TaobaoCollectionListResponse response) {
            // The loading layout and the refresh indicator are reset before any branch, so they
            // stop even when the reply is null or reports failure.
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            if (response != null) {
                if (response.isResponseSuccess()) {
                    if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                        // Clearing empties the list the adapter was built with. The field then
                        // points at the response's list, unless that is null.
                        mData.clear();
                        if (response.getResult().getAgent_gift_data() != null) {
                            mData = response.getResult().getAgent_gift_data();
                        }
                    } else {
                        List<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean> tempPageList = response.getResult().getAgent_gift_data();
                        // An empty or null later page leaves mData and mCurrentPage unchanged and
                        // only shows the end-of-list toast. A later page with items appends them
                        // and records that page as current.
                        if (tempPageList != null && tempPageList.size() > 0) {
                            mData.addAll(tempPageList);
                            mCurrentPage = curPage;
                        } else {
                            DialogUtils.showShortPromptToast(getActivity(), "没有更多数据了");
                        }
                    }
                    // When mData ends up empty, only a first page updates the adapter; an empty
                    // later result leaves the adapter untouched. For example, a first page whose
                    // data list is null leaves mData as the cleared original list, which is set on
                    // the adapter before the no-data layout appears.
                    if (mData == null || mData.size() == 0) {
                        //首页没有数据时显示无数据页
                        if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                            mAdapter.setData(mData);
                            showNoDataLayout(getString(R.string.no_orders_collected));
                        }
                    } else {
                        // Any non-empty mData reaches the adapter, including after a later page
                        // that brought nothing and only raised the toast.
                        mAdapter.setData(mData);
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
            // The toast appears for every failure, on top of whichever layout a first page
            // switches to.
            DialogUtils.showShortPromptToast(getActivity(), error.getLocalizedMessage());
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                // On the first page, an error code of CODE_NO_DATA shows the empty-collection
                // layout instead of the failure layout. Later pages only get the toast.
                if (error.getExceptionCode() == NetUtils.CODE_NO_DATA) {
                    showNoDataLayout(getString(R.string.no_orders_collected));
                } else {
                    showFailLayout(true);
                }
            }
        }
    }


    /**
     * Must stay declared above mAdapter. Field initializers run in textual order, and the adapter
     * is built from this list.
     */
    private List<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean> mData = new ArrayList<>();

    private UniversalAdapter<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean> mAdapter = new UniversalAdapter<>(mData,
            new UniversalAdapter.OnBindDataInterface<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean>() {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_taobao_collection_gift_item;
                }

                @Override
                public void onBindData(TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean model, UniversalViewHolder holder, int pos, int itemViewType) {
                    holder.setText(R.id.tv_taobao_gift_name, model.getTitle());
                    // U+FFE5, the fullwidth yen sign, put in front of the formatted price.
                    String statePrefix = "\uffe5";
                    String price = StringUtils.getString(statePrefix, StringUtils.getPrice(model.getPrice()));
                    holder.setText(R.id.tv_taobao_item_price, price);
                    List<TaobaoCollectionListResponse.ResultBean.AgentGiftDataBean.ImageBean> image  = model.getImage();
                    // Each item needs a non-empty image list; the first image gives both the cover
                    // URL and the aspect ratio.
                    String url = image.get(0).getImage_url();
                    float aspectRatio = (float) model.getImage().get(0).getAspect_ratio();
                    holder.setSimpleDraweeView(R.id.sdv_cover, url, aspectRatio);
                    //跳转详情
                    holder.getContentView().setTag(pos);
                    // The position comes back from the view's tag, set on every bind, and indexes
                    // the current mData rather than the bound model.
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
                            // The same click event as the tag list is reported, with the gift id
                            // turned into a string.
                            eventParam.put(UmengUtils.KEY_PARAMS_TAOBAO_GIFT_ID, String.valueOf(taobaoGiftId));
                            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Taobao_Item, eventParam);
                        }
                    });
                }
            });
}

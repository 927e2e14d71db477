/*
 * Shows the signed-in user's collected gifts as a paged list, and lets the user remove a gift or
 * open its detail page. sendPagerRequest posts a request for 10 items per page.
 * UserCollectionResponseCallback replaces mData on the start page or appends to it on later pages,
 * then hands mData to the shared adapter. Each bound row gets random tag colours, the first
 * style's price, a cancel button routed to this fragment's onClick, and a row click that opens the
 * detail screen or the login screen. A cancel request's callback removes that gift object from
 * mData once the server reports success, then refreshes the adapter.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.util.NetworkUtils;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.AppConstant;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.CollectGifResponse;
import com.pelrorio.qicodegift.model.UserCollectionResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.SizeUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;
import com.pelrorio.qicodegift.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UserCollectionFragment extends BasePageLoadFragment<UserCollectionResponse.ResultBean.CollectCustomGiftBean>

    implements View.OnClickListener {

    /**
     * Backing list read by the adapter, both click paths and both callbacks. A first-page load can
     * point this field at the server's list, so click handlers look items up in mData when they
     * run instead of keeping their own copy.
     */
    List<UserCollectionResponse.ResultBean.CollectCustomGiftBean> mData = new ArrayList<>();
    /**
     * The adapter is built at field initialisation around the initial list; later lists reach it
     * only through setData.
     */
    UniversalAdapter<UserCollectionResponse.ResultBean.CollectCustomGiftBean>

        mAdapter = new UniversalAdapter<>(mData, new UniversalAdapter.OnBindDataInterface<UserCollectionResponse.ResultBean.CollectCustomGiftBean>() {
        @Override
        public void onBindData(UserCollectionResponse.ResultBean.CollectCustomGiftBean model, UniversalViewHolder holder, int pos, int type) {
            //创建时间
            holder.setText(R.id.tv_gift_create_time, model.getCreate_time());
            //比例图
            holder.setSimpleDraweeView(R.id.sdv_item_home_gift_cover, model.getCover().getImage_url(), model.getCover().getAspect_ratio());
            //标题
            holder.setText(R.id.tv_gift_name, model.getTitle());
            //副标题
            holder.setText(R.id.tv_gift_sub_name, model.getSub_title());
            //显示标签
            final FlowLayout tagsLayout = (FlowLayout) holder.getSubView(R.id.fl_item_home_gift_tags);
            // A null or empty tag list hides the tag row with INVISIBLE, which, unlike GONE, still
            // reserves the row's space.
            List<UserCollectionResponse.ResultBean.CollectCustomGiftBean.TagBean> tagBeanList = model.getTag();
            if (tagBeanList == null || tagBeanList.size() == 0) {
                tagsLayout.setVisibility(View.INVISIBLE);
            } else {
                tagsLayout.setVisibility(View.VISIBLE);
                // Row views are reused, so tags added by an earlier bind are removed before this
                // item's tags are added.
                tagsLayout.removeAllViews();
                for (int i = 0; i < tagBeanList.size(); i++) {
                    //创建显示标签
                    final UserCollectionResponse.ResultBean.CollectCustomGiftBean.TagBean tagBean = tagBeanList.get(i);
                    final TextView tv = new TextView(mContext);
                    tv.setText(tagBean.getName());
                    // Padding is given in dp and converted to pixels: 10 dp left and right, 1 dp
                    // top and bottom.
                    final int hPadding = (int) SizeUtils.dp2Px(mContext, 10);
                    final int vPadding = (int) SizeUtils.dp2Px(mContext, 1);
                    tv.setPadding(hPadding, vPadding, hPadding, vPadding);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    // One random index picks both the text colour and the stroke background from
                    // two parallel arrays. BG_STROKES needs at least as many entries as
                    // TAG_COLORS; with 5 colours, nextInt(5) gives 0 to 4. A new colour is drawn
                    // each time the row is bound.
                    Random random = new Random();
                    int colorIndex = random.nextInt(AppConstant.TAG_COLORS.length);
                    tv.setTextColor(Color.parseColor(AppConstant.TAG_COLORS[colorIndex]));
                    tv.setBackgroundResource(AppConstant.BG_STROKES[colorIndex]);
                    tagsLayout.addView(tv);
                }
            }

            //显示第一个款式的价格
            final List<UserCollectionResponse.ResultBean.CollectCustomGiftBean.StyleBean>
                styles = model.getStyle();
            // Only the first style's price is shown, so the style list must be non-null and
            // non-empty here, or get(0) throws.
            int price = styles.get(0).getPrice();

            // The integer price is formatted by StringUtils.getPrice and prefixed with the
            // currency sign.
            String priceStr = StringUtils.getString("￥", StringUtils.getPrice(price));
            holder.setText(R.id.tv_price, priceStr);

            //取消收藏动作
            final View childView = holder.getSubView(R.id.img_cancel);
            // The adapter position is stored as the tag so the fragment-wide onClick can tell
            // which gift's cancel button was pressed.
            childView.setTag(pos);
            childView.setOnClickListener(UserCollectionFragment.this);

            final View contentView = holder.getContentView();
            // The same position is read back at click time and used as an index into the current
            // mData.
            contentView.setTag(pos);
            //打开详情界面
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    // A user who is not logged in is sent to the login screen instead of the
                    // detail page.
                    if (!UserInfoUtils.checkUserLogin(mContext)) {
                        ActivityUtils.jump(mContext, UserLogInActivity.class);
                    } else {
                        //打开详情
                        Intent intent = new Intent(mContext, GiftDetailActivity.class);
                        // The gift id is passed under the order-id key, together with the detail
                        // URL and the title.
                        int orderId = mData.get(index).getId();
                        String detailUrl = mData.get(index).getDetail_url();
                        String giftTitle = mData.get(index).getTitle();
                        intent.putExtra("INTENT_KEY_DETAIL_URL", detailUrl);
                        intent.putExtra("INTENT_KEY_DETAIL_TITLE", giftTitle);
                        intent.putExtra("INTENT_KEY_ORDER_ID", orderId);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_collection_gift;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected UniversalAdapter<UserCollectionResponse.ResultBean.CollectCustomGiftBean>
    getAdapter() {
        return mAdapter;
    }

    @Override
    protected void sendPagerRequest(int page) {
        // On the start page with no network, only the failure layout is shown and no request is
        // sent. Later pages are requested without this check.
        if (page == AppConstant.DEFAUL_START_PAGE_INDEX && !NetworkUtils.isNetworkAvaiable(mContext)) {
            showFailLayout(true);
        } else {
            showFailLayout(false);

            //如果是第一页和数据等于0，那么显示加载动画
            if (page == AppConstant.DEFAUL_START_PAGE_INDEX && mData != null && mData.size() == 0) {
                showLoadingLayout(true);
            } else {
                showLoadingLayout(false);
            }
            // The callback keeps the requested page number so that it can tell a first-page result
            // from a later page.
            NetUtils.getInstance().postNocache(mContext,
                NetConstant.URL_USER_COLLECTIONS,
                NetConstant.getUserCollectionParams(mContext, page, 10), new UserCollectionResponseCallback(mContext, page));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                // Index captured at bind time. The callback removes the gift at this index once
                // the server confirms, wherever it stands in the list by then.
                final int index = (int) view.getTag();
                // The gift object itself, not its index, is handed to the callback, which removes
                // it with List.remove(Object).
                final UserCollectionResponse.ResultBean.CollectCustomGiftBean
                    giftBean = mData.get(index);
                NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_CANCEL_COLLECT_GIFT, NetConstant.getUserCollectGiftParam(mContext, giftBean.getId()),
                    new UserCollectActionCallBack(mContext, giftBean));
                break;
            default:
                break;
        }
    }

    /**
     * 取消收藏回调
     */
    private class UserCollectActionCallBack extends NetUtils.Callback<CollectGifResponse> {
        private UserCollectionResponse.ResultBean.CollectCustomGiftBean gift;

        public UserCollectActionCallBack(Context context, UserCollectionResponse.ResultBean.CollectCustomGiftBean gift) {
            super(context, CollectGifResponse.class);
            this.gift = gift;
        }

        @Override
        public void onNetSuccess(CollectGifResponse response) {
            // A null response or a server-reported failure leaves the list unchanged and shows
            // only a toast.
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // remove(Object) drops the first element equal to the gift. setData then
                    // rebinds the rows, so each row's position tag matches its new place.
                    mData.remove(gift);
                    //刷新列表
                    mAdapter.setData(mData);
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, "操作失败");
            }
        }
    }

    private class UserCollectionResponseCallback extends NetUtils.Callback<UserCollectionResponse> {
        /**
         * The page this response answers. It stays 0 when the one-argument constructor is used.
         */
        private int curPage;

        public UserCollectionResponseCallback(Context context, int page) {
            super(context, UserCollectionResponse.class);
            curPage = page;
        }

        public UserCollectionResponseCallback(Context context) {
            super(context, UserCollectionResponse.class);
        }

        @Override
        public void onNetSuccess(UserCollectionResponse response) {
            // The loading layout and the pull-to-refresh spinner are stopped before the response
            // is checked, so they end on every outcome, including a null response.
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // A start-page result replaces the list. A later page is appended, and
                    // mCurrentPage advances only when that page brings items; an empty later page
                    // leaves mCurrentPage unchanged and shows a no-more-data toast.
                    if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                        // The list is emptied before the field is pointed at the new first page,
                        // unless the result list is null.
                        mData.clear();
                        if (response.getResult().getCollect_custom_gift() != null) {
                            mData = response.getResult().getCollect_custom_gift();
                        }
                    } else {
                        List<UserCollectionResponse.ResultBean.CollectCustomGiftBean> tempPageList = response.getResult().getCollect_custom_gift();
                        if (tempPageList != null && tempPageList.size() > 0) {
                            mData.addAll(tempPageList);
                            mCurrentPage = curPage;
                        } else {
                            DialogUtils.showShortPromptToast(getActivity(), "没有更多数据了");
                        }
                    }
                    // A non-empty list goes to the adapter. An empty list after a later page
                    // changes nothing on screen. An empty list after the start page clears the
                    // adapter and shows the empty-collection message.
                    if (mData != null && mData.size() != 0) {
                        mAdapter.setData(mData);
                    } else {
                        if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                            //没有找到任何收藏；
                            mAdapter.setData(mData);
                            showNoDataLayout("亲.您还没收藏任何宝贝");
                        }
                    }
                } else {
                    // On a server-side failure, the status description is shown and the current
                    // list is kept.
                    DialogUtils.showShortPromptToast(getActivity(), response.getStatus().getDescription());
                }
            } else {
                DialogUtils.showShortPromptToast(getActivity(), R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // A network failure also stops both spinners; the toast shows the exception's message.
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
            // Only the first page changes the layout. Error code CODE_NO_DATA shows the
            // empty-collection message; other errors show the failure layout.
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                if (e.getExceptionCode() == NetUtils.CODE_NO_DATA) {
                    showNoDataLayout(getString(R.string.no_orders_collected));
                } else {
                    showFailLayout(true);
                }
            }
        }

    }


}

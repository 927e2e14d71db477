/*
 * Home tab that loads gifts 10 per page into a list and marks the ones the logged-in user has
 * collected. It extends BasePageLoadFragment: sendPagerRequest checks the network, chooses whether
 * to show the loading overlay and posts the request. HomeGiftListCallback then replaces mData on
 * the start page or appends to it on later pages, and pushes the list to the adapter. Binding a
 * row draws the cover, up to three randomly colored tags, the like count and the collection icon,
 * and sets a click handler that opens the detail screen. onResume fetches the collected ids for a
 * logged-in user and redraws the rows.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.util.NetworkUtils;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.AppConstant;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.HomeGiftListResponse;
import com.pelrorio.qicodegift.model.UserCollectionGiftIds;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.SizeUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;
import com.pelrorio.qicodegift.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomePageFragment extends BasePageLoadFragment<HomeGiftListResponse.ResultBean.GiftDataBean>
        implements View.OnClickListener {

    /**
     * Rows are bound from this list and clicks read from it. It is replaced by the response's list
     * on the start page and appended to on later pages.
     */
    private List<HomeGiftListResponse.ResultBean.GiftDataBean> mData = new ArrayList<>();
    /**
     * Null until the first successful collected-ids response arrives. While it is null, the
     * collection icon is not set during binding.
     */
    private List<Integer> mCollectedGifts;
    /**
     * Created during field setup, so the adapter already exists when the base class's initContent
     * calls getAdapter from onCreateView.
     */
    private UniversalAdapter<HomeGiftListResponse.ResultBean.GiftDataBean> mAdapter = new UniversalAdapter<>
            (mData, new UniversalAdapter.OnBindDataInterface<HomeGiftListResponse.ResultBean.GiftDataBean>() {
                @Override
                public void onBindData(HomeGiftListResponse.ResultBean.GiftDataBean model,
                                       UniversalViewHolder holder, int pos, int type) {
                    holder.setSimpleDraweeView(R.id.sdv_item_home_gift_cover,
                            model.getCover().getImage_url(), model.getCover().getAspect_ratio());
                    //set tag
                    FlowLayout tagsLayout = (FlowLayout) holder.getSubView(R.id.fl_item_home_gift_tags);
                    List<HomeGiftListResponse.ResultBean.GiftDataBean.TagBean> tagBeanList = model.getTag();
                    if (tagBeanList != null && tagBeanList.size() != 0) {
                        holder.getSubView(R.id.tv_item_home_gift_recommend_head).setVisibility(View.VISIBLE);
                        tagsLayout.setVisibility(View.VISIBLE);
                        // Rows are reused, so old tag views are removed first. Otherwise tags from
                        // an earlier row would pile up.
                        tagsLayout.removeAllViews();
                        // At most three tags are shown. For example, with 5 tags only indexes 0, 1
                        // and 2 are added.
                        for (int i = 0; i < tagBeanList.size() && i < 3; i++) { // max 3
                            HomeGiftListResponse.ResultBean.GiftDataBean.TagBean tagBean = tagBeanList.get(i);
                            TextView tv = new TextView(mContext);
                            tv.setText(tagBean.getName());

                            // 10dp of horizontal and 1dp of vertical padding, converted to pixels.
                            int hPadding = (int) SizeUtils.dp2Px(mContext, 10);
                            int vPadding = (int) SizeUtils.dp2Px(mContext, 1);
                            tv.setPadding(hPadding, vPadding, hPadding, vPadding);

                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                            Random random = new Random();
                            // One index picks both the text color and the stroke background, so
                            // the two match. A new random pick is made on every bind, so a row's
                            // tag colors can change when it is redrawn.
                            int colorIndex = random.nextInt(AppConstant.TAG_COLORS.length);
                            tv.setTextColor(Color.parseColor(AppConstant.TAG_COLORS[colorIndex]));
                            tv.setBackgroundResource(AppConstant.BG_STROKES[colorIndex]);
                            tagsLayout.addView(tv);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the space for the tag area in rows that
                        // have no tags.
                        holder.getSubView(R.id.tv_item_home_gift_recommend_head).setVisibility(View.INVISIBLE);
                        tagsLayout.setVisibility(View.INVISIBLE);
                    }

                    // The like count followed by a fixed text suffix.
                    holder.setText(R.id.tv_item_home_gift_cellection, model.getLike() + "人喜欢");

                    //set collection
                    ImageView collectionView = (ImageView) holder.getSubView(R.id.img_item_home_collection_action);
                    // When the list of collected ids is null, the icon keeps whatever image the
                    // reused view already had.
                    if (mCollectedGifts != null) {
                        if (mCollectedGifts.contains(model.getId())) {
                            collectionView.setImageResource(R.drawable.icon_collection_selected);
                        } else {
                            collectionView.setImageResource(R.drawable.icon_collection_normal);
                        }
                    }

                    //attach pos to view tag
                    holder.getContentView().setTag(pos);
                    // The position is stored in the view's tag and read back at click time. The
                    // data is then read from mData as it is when the click happens.
                    holder.getContentView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            Intent intent = new Intent(mContext, GiftDetailActivity.class);
                            int orderId = mData.get(index).getId();
                            String detailUrl = mData.get(index).getDetail_url();
                            String downloadUrl = mData.get(index).getDetail_download_url();
                            String giftTitle = mData.get(index).getTitle();

                            // The detail screen receives the detail URL, the share URL (the
                            // download URL), the title and the gift id under these extra keys.
                            intent.putExtra("INTENT_KEY_DETAIL_URL", detailUrl);
                            intent.putExtra("INTENT_KEY_DETAIL_SHARE_URL", downloadUrl);
                            intent.putExtra("INTENT_KEY_DETAIL_TITLE", giftTitle);
                            intent.putExtra("INTENT_KEY_ORDER_ID", orderId);

                            startActivity(intent);

                            // Logs a home item click analytics event that carries the gift id.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(orderId));
                            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Home_Item, map);
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_home_gift;
                }
            });


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // super already inflates the view and sends the start-page request. The title is made
        // visible afterwards, undoing the base class's hiding of it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initTitle();
        return view;
    }

    private void initTitle() {
        mRcvBinding.getRoot().findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) mRcvBinding.layoutTitle.findViewById(R.id.tv_title);
        mRcvBinding.layoutTitle.findViewById(R.id.tv_back).setVisibility(View.GONE);
        titleTv.setText(R.string.home);
    }

    private void getUserCollectedGifts() {
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_COLLECTED_GIFT_IDS,
                NetConstant.getUserCollectedGiftsParams(mContext), new UserCollectedCallBack(mContext));
    }

    @Override
    protected UniversalAdapter<HomeGiftListResponse.ResultBean.GiftDataBean> getAdapter() {
        return mAdapter;
    }


    @Override
    protected void sendPagerRequest(int page) {
        // Only the start page checks the network first. Later pages are sent anyway, and a failure
        // is reported through onNetFailed.
        if (page == AppConstant.DEFAUL_START_PAGE_INDEX && !NetworkUtils.isNetworkAvaiable(mContext)) {
            showFailLayout(true);
            return;
        } else {
            showFailLayout(false);
        }

        // The full loading overlay appears only for a start-page request while the list is empty,
        // as on first open. A top refresh with rows already shown relies on the swipe spinner.
        if (page == AppConstant.DEFAUL_START_PAGE_INDEX && mData != null && mData.size() == 0) {
            showLoadingLayout(true);
        } else {
            showLoadingLayout(false);
        }

        // The page number goes to the callback, so it can tell whether to replace the list or
        // append to it.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_HOME_GIFT_LIST,
                NetConstant.getHomeGiftListParams(mContext, page, 10), new HomeGiftListCallback(mContext, page));

    }

    /**
     * Empty: no click on this fragment leads to any action here.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collected ids are fetched each time the fragment resumes, but only for a logged-in user.
        if (UserInfoUtils.checkUserLogin(mContext)) {
            getUserCollectedGifts();
        }
    }

    private class UserCollectedCallBack extends NetUtils.Callback<UserCollectionGiftIds> {


        public UserCollectedCallBack(Context context) {
            super(context, UserCollectionGiftIds.class);
        }

        @Override
        public void onNetSuccess(UserCollectionGiftIds response) {
            if (response != null && response.isResponseSuccess()) {
                // After the ids are replaced, every row from 0 to the last one is rebound, so each
                // collection icon reflects the new ids.
                mCollectedGifts = response.getResult().getCollect_custom_gift();
                // refresh every row's icon, so gifts collected or uncollected elsewhere follow
                if (mData != null && mData.size() > 0) {
                    mAdapter.notifyItemRangeChanged(0, mData.size());
                }
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    private class HomeGiftListCallback extends NetUtils.Callback<HomeGiftListResponse> {

        /**
         * The page this request asked for. It decides between replacing and appending, and whether
         * a failure shows the failed layout.
         */
        private int curPage;

        public HomeGiftListCallback(Context context, int page) {
            super(context, HomeGiftListResponse.class);
            curPage = page;
        }

        @Override
        public void onNetSuccess(HomeGiftListResponse response) {
            // The loading overlay and the swipe spinner are stopped before any branch runs,
            // whatever the outcome.
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            if (response != null) {
                if (response.isResponseSuccess()) {
                    if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                        mData.clear();
                        // A null replacement list leaves the cleared list in place.
                        if (response.getResult().getGift_data() != null) {
                            // mData now points to the response's own list, so the adapter must be
                            // given it again through setData below.
                            mData = response.getResult().getGift_data();
                        }
                    } else {
                        List<HomeGiftListResponse.ResultBean.GiftDataBean> tempPageList = response.getResult().getGift_data();
                        if (tempPageList != null && tempPageList.size() > 0) {
                            mData.addAll(tempPageList);
                            // mCurrentPage moves forward only when the page had items. For
                            // example, if page 2 was the last stored and page 3 comes back empty,
                            // a toast appears and the next bottom pull asks for page 3 again.
                            mCurrentPage = curPage;
                        } else {
                            DialogUtils.showShortPromptToast(getActivity(), "更多礼物,敬请期待!");
                        }
                    }
                    // A non-empty list, whether replaced or appended to, is pushed to the adapter.
                    if (mData != null && mData.size() != 0) {
                        mAdapter.setData(mData);
                    } else {
                        // An empty start page empties the adapter and shows the fail layout. An
                        // empty later page keeps the current list.
                        if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                            mAdapter.setData(mData);
                            showFailLayout(true);
                        }
                    }
                } else {
                    // An unsuccessful status shows its description as a toast. The current list
                    // and layout are left as they are.
                    DialogUtils.showShortPromptToast(getActivity(), response.getStatus().getDescription());

                }
            } else {
                DialogUtils.showShortPromptToast(getActivity(), R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            super.onNetFailed(e);
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            DialogUtils.showShortPromptToast(getActivity(), e.getLocalizedMessage());
            // Only a failed start page shows the failed layout. A failed later page leaves the
            // rows already loaded on screen.
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                showFailLayout(true);
            }
        }

    }

}

/*
 * Builds a swipeable tab pager with one page per gift tag fetched from the server. onCreateView
 * sets up the title and posts the tag request if the network is available. The callback stores the
 * tags in mTags, builds the tab titles and attaches a pager adapter that makes a
 * TaobaoListFragment for each tag id. No network, a null or unsuccessful response, an empty tag
 * list and a network error all show the failed layout instead of the tabs. mTags is shared by the
 * callback, which writes it, and the adapter, which reads it.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.util.NetworkUtils;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.FragmentFindGiftBinding;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.FindGiftTagsResponse;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;

import java.util.List;

public class FindGiftFragment extends Fragment {

    private Context mContext;
    private FragmentFindGiftBinding mBinding;
    /**
     * Written by the response callback and read by TaobaoPagerAdapter. The adapter is attached
     * only after this list has been checked to be non-empty.
     */
    private List<FindGiftTagsResponse.ResultBean.TagDataBean> mTags;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_gift, container, false);
        mContext = getActivity();
        initTitle();
        startGiftTagsRequest();
        return mBinding.getRoot();
    }

    private void initTitle() {
        mBinding.getRoot().findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        mBinding.layoutTitle.findViewById(R.id.tv_back).setVisibility(View.GONE);
        titleTv.setText(R.string.find);
    }

    private void startGiftTagsRequest() {
        // Without a network the method returns after showing the failed layout, and no request is
        // sent.
        if (!NetworkUtils.isNetworkAvaiable(mContext)) {
            showFailLayout(true);
            return;
        } else {
            showFailLayout(false);
        }
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_TAOBAO_GIFT_TAGS,
                NetConstant.getFindGiftTagsParams(mContext), new GiftTagsResponseCallBack(mContext));
    }

    private void showFailLayout(boolean show) {
        if (show) {
            mBinding.getRoot().findViewById(R.id.layout_failed).setVisibility(View.VISIBLE);
            mBinding.getRoot().findViewById(R.id.ll_container).setVisibility(View.GONE);
        } else {
            mBinding.getRoot().findViewById(R.id.layout_failed).setVisibility(View.GONE);
            mBinding.getRoot().findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
        }
    }

    private class GiftTagsResponseCallBack extends NetUtils.Callback<FindGiftTagsResponse> {

        public GiftTagsResponseCallBack(Context context) {
            super(context, FindGiftTagsResponse.class);
        }

        @Override
        public void onNetSuccess(FindGiftTagsResponse response) {
            if (response != null) {
                if (response.isResponseSuccess()) {
                    mTags = response.getResult().getTag_data();
                    // A successful response with a null or empty tag list is treated as a failure.
                    if (mTags != null && mTags.size() > 0) {
                        int count = mTags.size();
                        // Entry i of the titles array and page i of the adapter both come from
                        // mTags.get(i), so each tab matches its page.
                        String[] titles = new String[count];
                        for (int i = 0; i < count; i++) {
                            String title = mTags.get(i).getName();
                            titles[i] = title;
                        }
                        mBinding.vp.setAdapter(new TaobaoPagerAdapter(getChildFragmentManager()));
                        mBinding.vpi.setTabTitles(titles);
                        mBinding.vpi.setViewPager(mBinding.vp);
                    } else {
                        showFailLayout(true);
                    }
                } else {
                    // An unsuccessful response shows the server's own error message, then the
                    // failed layout.
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                    showFailLayout(true);
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
                showFailLayout(true);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // A network error shows the exception's localized message and the failed layout.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
            showFailLayout(true);
        }
    }

    /**
     * Pages are built on demand from mTags. The page count is the tag count.
     */
    private class TaobaoPagerAdapter extends FragmentPagerAdapter {

        public TaobaoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The list page is created from the tag's numeric id, not from its name.
            int tag = mTags.get(position).getId();
            return TaobaoListFragment.createTaobaoListFragment(tag);
        }

        @Override
        public int getCount() {
            return mTags.size();
        }
    }
}

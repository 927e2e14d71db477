/*
 * Shows the user's collected gifts in two swipeable tabs, custom gifts and shop gifts, each backed
 * by its own fragment. onCreate inflates the data-bound layout, attaches an ActionPresenter whose
 * onCustomClick jumps to MainActivity, wires the back button, and connects the pager to the tab
 * indicator with the titles. The pager adapter serves fragments from a fixed array, indexed
 * alongside the titles.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityUserCollectionListBinding;
import com.pelrorio.qicodegift.fragment.UserAgentCollectionFragment;
import com.pelrorio.qicodegift.fragment.UserCollectionFragment;
import com.pelrorio.qicodegift.utils.ActivityUtils;

/**
 * 用户收藏的礼物Activity
 */
public class UserCollectionActivity extends FragmentActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Paired by index with FRAGMENTS: page 0 is custom gifts, page 1 shop gifts. getCount reads
     * this length, so both arrays must keep the same size.
     */
    private String[] TITLES = {"定制礼物", "淘宝礼物"};
    /**
     * These instances are created with the activity. FragmentPagerAdapter calls getItem only when
     * the FragmentManager holds no fragment for that position, so after recreation the restored
     * fragments are shown instead.
     */
    private Fragment[] FRAGMENTS = {new UserCollectionFragment(), new UserAgentCollectionFragment()};
    private ActivityUserCollectionListBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_collection_list);
        mBinding.setAction(new ActionPresenter());
        initTitle();
        mBinding.vp.setAdapter(new UserCollectionPagerAdapter(getSupportFragmentManager()));
        mBinding.vpi.setTabTitles(TITLES);
        mBinding.vpi.setViewPager(mBinding.vp);
    }

    private void initTitle() {
        ((TextView) mBinding.layoutTitle.findViewById(R.id.tv_title)).setText(R.string.user_collections);
        View backView = mBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Handed to the layout binding as its action variable.
     */
    public class ActionPresenter {
        public void onCustomClick(View v) {
            ActivityUtils.jump(mContext, MainActivity.class);
        }
    }

    private class UserCollectionPagerAdapter extends FragmentPagerAdapter {

        public UserCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return FRAGMENTS[i];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}

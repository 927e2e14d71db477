/*
 * Shows the user's orders in five tabs, one order-list fragment per order status.
 * BaseViewPageActivity takes the tab titles, screen title and pager adapter from the overrides
 * here. onCreate opens the tab whose index the caller put in INTENT_KEY_PAGE_INDEX, defaulting to
 * the first.
 */
package com.pelrorio.qicodegift.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.pelrorio.qicodegift.fragment.UserOrderListFragment;

/**
 * 订单ViewPage页面
 */
public class UserOrderViewPageActivity extends BaseViewPageActivity {
    private int mPageIndex;
    /**
     * Index-aligned with getTitles: tab 2, "待发货", gets "wait_deliver". Both arrays have five
     * entries, and getCount reads the titles' length.
     */
    private static String[] ORDER_TYPE_TABLE = {"all", "wait_pay", "wait_deliver", "wait_accept", "have_finished"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageIndex = getIntent().getIntExtra("INTENT_KEY_PAGE_INDEX", 0);
        // ViewPager clamps the index to the page range, so a value such as 9 opens the last tab.
        mViewPageBinding.vp.setCurrentItem(mPageIndex);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部", "待付款", "待发货", "待收货", "已收货"};
    }

    @Override
    protected String getActivityTitle() {
        return "我的订单";
    }

    @Override
    protected PagerAdapter getPageAdapter() {
        return new UserPagerAdapter(getSupportFragmentManager());
    }

    private class UserPagerAdapter extends FragmentPagerAdapter {

        public UserPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // A new fragment is built per call, filtered by this tab's status key.
            return UserOrderListFragment.createUserOrderListFragment(ORDER_TYPE_TABLE[i]);
        }

        @Override
        public int getCount() {
            return getTitles().length;
        }
    }
}

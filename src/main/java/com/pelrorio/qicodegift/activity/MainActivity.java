/*
 * Hosts three bottom tabs (home, find, user) and shows the chosen tab's page in fl_container.
 * Tapping a different tab puts a newly created fragment there. mCurTabIndex and the tab views'
 * selected flags are kept in step by updateTableStates, and both start on home in onCreate. Back
 * must be pressed twice within two seconds to leave the activity, and swipe-back is turned off for
 * this screen.
 */
package com.pelrorio.qicodegift.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityMainBinding;
import com.pelrorio.qicodegift.fragment.FindGiftFragment;
import com.pelrorio.qicodegift.fragment.HomePageFragment;
import com.pelrorio.qicodegift.fragment.UserFragment;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.JniUtil;
import com.pelrorio.qicodegift.utils.UmengUtils;

/**
 * 主页Activity
 */
public class MainActivity extends BaseBindingActivity implements View.OnClickListener {
    private ActivityMainBinding mMainBinding;
    private FragmentManager mFragmentManager;

    /**
     * Replaced by a new instance on each tab change, so the previous tab's fragment is not reused.
     */
    private Fragment mCurFragment;

    /**
     * 退出系统的双击事件间隔时间
     */
    private long mKeyTime;

    /**
     * 主页
     */
    private final int TAB_HOME = 0;
    /**
     * 发现
     */
    private final int TAB_FIND = 1;
    /**
     * 我的
     */
    private final int TAB_USER = 2;
    /**
     * 当前选中的模块
     */
    private int mCurTabIndex = TAB_HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mMainBinding.setPresenter(new Presenter());
        // These flags match the initial mCurTabIndex of TAB_HOME.
        mMainBinding.tvHome.setSelected(true);
        mMainBinding.tvInfo.setSelected(false);
        mMainBinding.tvUser.setSelected(false);

        mFragmentManager = getSupportFragmentManager();
        mCurFragment = new HomePageFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // replace removes whatever fragment is already in the container before adding the new one.
        fragmentTransaction.replace(R.id.fl_container, mCurFragment);
        fragmentTransaction.commit();
        setSwipeBackEnable(false);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 刷新tab选中状态
     *
     * @param isHome 是否选中首页
     * @param isHot  是否选中发现
     * @param isUser 是否选中用户
     */
    private void updateTableStates(boolean isHome, boolean isHot, boolean isUser) {
        // isHot drives tvInfo, the find tab.
        mMainBinding.tvHome.setSelected(isHome);
        mMainBinding.tvInfo.setSelected(isHot);
        mMainBinding.tvUser.setSelected(isUser);
    }

    public class Presenter {
        /**
         * tab切换
         *
         * @param view
         */
        public void switchTab(View view) {
            // Each case logs the tap even when that tab is already current, then returns early, so
            // reselecting a tab neither recreates its fragment nor commits a transaction.
            switch (view.getId()) {
                case R.id.tv_home:
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Tab_Home);
                    if (mCurTabIndex != TAB_HOME) {
                        mCurTabIndex = TAB_HOME;
                        updateTableStates(true, false, false);
                        mCurFragment = new HomePageFragment();
                    } else {
                        return;
                    }
                    break;
                case R.id.tv_info:
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Tab_Find);
                    if (mCurTabIndex != TAB_FIND) {
                        mCurTabIndex = TAB_FIND;
                        updateTableStates(false, true, false);
                        mCurFragment = new FindGiftFragment();
                    } else {
                        return;
                    }
                    break;
                case R.id.tv_user:
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Tab_User);
                    if (mCurTabIndex != TAB_USER) {
                        mCurTabIndex = TAB_USER;
                        updateTableStates(false, false, true);
                        mCurFragment = new UserFragment();
                    } else {
                        return;
                    }
                    break;
            }
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, mCurFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: with mKeyTime 0, a press at 10000 ms prompts and stores 10000. A press at 11500
        // ms (gap 1500) exits, while a press at 12500 ms (gap 2500) prompts again and restarts the
        // window.
        if (secondTime - mKeyTime > 2000) {
            mKeyTime = secondTime;
            DialogUtils.showShortPromptToast(mContext, R.string.click_again_to_exit);
        } else {
            super.onBackPressed();
        }
    }
    //////////////////////////////// JNI  start /////////////////////////////////////
    JniUtil jniUtil = new JniUtil();
    //测试JNI
    String path;
    private final String FILEPATH = "/sdcard/test.bin";

}

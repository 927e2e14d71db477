/*
 * Keeps a row of text tabs inside a horizontal scroller in step with a ViewPager. setTabTitles
 * must come before setViewPager, which loops over the titles to build one tab per page and
 * registers a page listener. A tab click only moves the pager; tab styling changes through the
 * pager's page-selected callback, which marks the tab and scrolls it toward the middle.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.utils.SizeUtils;

/**
 * ViewPager 的标签指示器：每个标题一个 tab，点击 tab 切页，翻页时选中对应 tab
 */
public class TabPageIndicator extends HorizontalScrollView {

    private LinearLayout mTabLayout;
    private String[] mTabTitles;
    private ViewPager mViewPager;

    private OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tabs are added in title order, so a tab's child position equals its page index.
            mViewPager.setCurrentItem(mTabLayout.indexOfChild(v));
        }
    };

    // 翻页后选中对应 tab
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // tab 总宽度不足时铺满整行
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the row grow past the screen and scroll. With fillViewport and
        // weight 1 on each tab, a narrower row is stretched and the spare width is shared evenly.
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTitles(String[] titles) {
        mTabTitles = titles;
    }

    /**
     * 按 setTabTitles 的标题生成 tab，第 i 个标题对应第 i 页
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Unregisters from the previous pager so that it stops moving these tabs after a
            // rebind.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        mTabLayout.removeAllViews();
        // State lists match in order, so selected must come first; the empty state set matches
        // everything else and gives gray.
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{getResources().getColor(R.color.app_theme_red),
                        getResources().getColor(R.color.app_theme_gray)});
        int padding = (int) SizeUtils.dp2Px(getContext(), 14);
        for (String title : mTabTitles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setTextColor(textColors);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(mTabClickListener);
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Syncs the tabs with the current page, since no page-selected callback fires for the page
        // already showing.
        setCurrentTab(mViewPager.getCurrentItem());
    }

    private void setCurrentTab(int index) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View tab = mTabLayout.getChildAt(i);
            tab.setSelected(i == index);
            if (i == index) {
                // 选中的 tab 滚到可见区域中间
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }
}

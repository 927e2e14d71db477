/*
 * Base screen for a titled page of tabs: it inflates a shared layout with a title bar, a ViewPager
 * and a tab indicator, then fills them from three methods each subclass provides. onCreate sets
 * the content view first, then the title, then the pager's adapter, and last the indicator's
 * titles and pager.
 */
package com.pelrorio.qicodegift.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityVpiViewpageBinding;
import com.pelrorio.qicodegift.utils.UmengUtils;

/**
 * Subclasses provide the title text, the pager's adapter and the tab titles; the back view's
 * clicks come to onClick here.
 */
public abstract class BaseViewPageActivity extends BaseBindingActivity implements View.OnClickListener {

    protected TextView mTitleView;
    protected ViewPager mViewPage;
    protected ActivityVpiViewpageBinding mViewPageBinding;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The binding has to exist before initTitle and the pager set-up, because both look up
        // their views through it.
        mViewPageBinding = DataBindingUtil.setContentView(BaseViewPageActivity.this, R.layout.activity_vpi_viewpage);

        initTitle();

        mViewPage = mViewPageBinding.vp;
        // The adapter is set before the indicator is tied to the pager, and the tab titles are
        // given to the indicator before setViewPager is called.
        mViewPage.setAdapter(getPageAdapter());

        mViewPageBinding.vpi.setTabTitles(getTitles());
        mViewPageBinding.vpi.setViewPager(mViewPage);
    }

    private void initTitle() {
        mTitleView = (TextView) mViewPageBinding.layoutTitle.findViewById(R.id.tv_title);
        mTitleView.setText(getActivityTitle());
        View backView = mViewPageBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                // The back event is logged after finish() is called; finish only marks the
                // activity to close, so this line still runs.
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Back);
                break;
            default:
                break;
        }
    }

    protected abstract String getActivityTitle();
    protected abstract PagerAdapter getPageAdapter();
    /**
     * The tab titles are matched to the adapter's pages by the indicator.
     */
    protected abstract String[] getTitles();
}

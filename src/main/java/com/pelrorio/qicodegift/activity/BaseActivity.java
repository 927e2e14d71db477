/*
 * Template for plain activities: onCreate sets the layout, then runs the setup hooks in a fixed
 * order that subclasses fill in. mContext is set before any hook runs, so each hook can use it.
 * refreshData is not called from this class; subclasses call it when data must be reloaded.
 */
package com.pelrorio.qicodegift.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 普通页面基类：onCreate 设置 setLayoutViewId() 的布局，再依次调用
 * getIntentData、initTitle、initContent、initData、attachData
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content view is set before the hooks so initTitle and initContent can find their
        // views by id.
        setContentView(setLayoutViewId());
        getIntentData();
        initTitle();
        initContent();
        initData();
        attachData();
    }

    protected abstract int setLayoutViewId();

    protected abstract void getIntentData();

    protected abstract void initTitle();

    protected abstract void initContent();

    protected abstract void initData();

    protected abstract void attachData();

    /**
     * 重新加载页面数据
     */
    protected abstract void refreshData();
}

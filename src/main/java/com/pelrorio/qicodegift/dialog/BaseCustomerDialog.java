/*
 * Base for dialogs that are also their own click listener. Subclasses give the layout id and fill
 * three hooks, which run only after the content view exists, so views can be looked up.
 */
package com.pelrorio.qicodegift.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 自定义对话框基类：onCreate 里设置布局，然后依次调用 initTitle、initView、attachData
 */
public abstract class BaseCustomerDialog extends Dialog implements View.OnClickListener {

    public BaseCustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutViewId());
        initTitle();
        initView();
        // Runs last, so data is bound only after initView has found the views it fills.
        attachData();
    }

    protected abstract int setLayoutViewId();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void attachData();
}

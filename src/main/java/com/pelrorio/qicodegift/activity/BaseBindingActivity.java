/*
 * Base for activities that set their own content view after calling super.onCreate. It adds
 * swipe-back through SwipeBackActivity, a context field and one lazily created loading dialog.
 * showProgressDialog and dismissProgressDialog can each be called repeatedly, and onDestroy closes
 * a dialog that is still open.
 */
package com.pelrorio.qicodegift.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.pelrorio.giftbox.R;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 数据绑定页面的基类：不设置布局（子类在 super.onCreate 之后自己设置），
 * 提供 mContext 和加载中对话框
 */
public class BaseBindingActivity extends SwipeBackActivity {

    protected Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 显示加载中对话框，已显示时不重复显示
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            // Created on first use and then reused, so repeated show calls never stack a second
            // dialog.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.progress_loading));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭加载中对话框，未显示时什么也不做
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}

/*
 * Shows a pay-success dialog whose confirm view closes the dialog and then passes the click on to
 * the listener given at construction.
 */
package com.pelrorio.qicodegift.dialog;

import android.content.Context;
import android.view.View;

import com.pelrorio.giftbox.R;

/**
 * A dialog to present pay success
 */

public class PaySuccessDialog extends BaseCustomerDialog {
    public View.OnClickListener mOnConfirmListener;

    public PaySuccessDialog(Context context, View.OnClickListener onConfirmListener) {
        super(context, R.style.CustomDialog);
        this.mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected int setLayoutViewId() {
        return R.layout.dialog_pay_suceccss;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void attachData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Dismisses before calling back, so the dialog closes even when no listener was
                // given; the listener receives the confirm view as its argument.
                this.dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onClick(v);
                }
                break;
        }
    }
}

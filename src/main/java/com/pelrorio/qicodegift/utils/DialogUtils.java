/*
 * Shows short toasts from plain text or a string resource, a two-button confirm dialog, and the
 * pay-success dialog; each one is built and shown on the spot, and nothing is kept between calls.
 */
package com.pelrorio.qicodegift.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.dialog.PaySuccessDialog;

/**
 * 提示与对话框
 */
public class DialogUtils {

    public static void showShortPromptToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast resolves the resource id itself, so an id that is not a string resource fails at this
     * call.
     */
    public static void showShortPromptToast(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * 确认对话框：确定时回调 onOk，取消只关闭对话框
     */
    public static void showConfirmDialog(Context context, String title, String msg,
                                         DialogInterface.OnClickListener onOk) {
        // A null listener on the negative button still closes the dialog, because AlertDialog
        // dismisses after any button click.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_ok, onOk)
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * 支付成功对话框，确定按钮先关闭对话框再回调 listener
     */
    public static void showPaySuccessDialog(Context context, View.OnClickListener listener) {
        PaySuccessDialog dialog = new PaySuccessDialog(context, listener);
        dialog.show();
    }
}

/*
 * Static helpers that keep no state, so each one needs only its arguments and, where used, a
 * Context.
 */
package com.pelrorio.qicodegift.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final String TAG = "StringUtils";

    /**
     * 依次拼接所有参数，不加分隔符
     */
    public static String getString(Object... objects) {
        StringBuilder builder = new StringBuilder();
        for (Object object : objects) {
            // StringBuilder appends a null argument as the four letters null, so getString("a",
            // null) gives "anull".
            builder.append(object);
        }
        return builder.toString();
    }

    /**
     * @param price 价格，单位分
     * @return 以元为单位、保留两位小数，如 1200 -> "12.00"
     */
    public static String getPrice(int price) {
        // movePointLeft(2) already gives scale 2, so setScale(2) never has to round; 5 gives
        // "0.05" and -150 gives "-1.50".
        return new BigDecimal(price).movePointLeft(2).setScale(2).toPlainString();
    }

    /**
     * 只把 whole 中第一次出现的 highlight 设为 colorRes 颜色，规则同 StringFormatUtil
     */
    public static SpannableStringBuilder getSpannable(Context context, String whole, String highlight, int colorRes) {
        return new StringFormatUtil(context, whole, highlight, colorRes).getSpannable();
    }

    /**
     * 还原服务器编码过的图片地址，供 Uri.parse 使用；null 返回空串
     */
    public static String restoreEncodeUrl(String url) {
        if (url == null) {
            return "";
        }
        // Uri.decode turns percent escapes back into characters; for example, "a%2Fb" becomes
        // "a/b".
        return Uri.decode(url);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is also used as the clip label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * @return 本应用的包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package info only; null comes back when the lookup throws
            // NameNotFoundException.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(context, TAG, "getPackageInfo: ", e.getMessage());
            return null;
        }
    }
}

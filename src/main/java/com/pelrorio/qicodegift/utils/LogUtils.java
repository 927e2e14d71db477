package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.util.Log;

/**
 * Thin wrappers over android.util.Log. Messages are joined by StringUtils.getString and are
 * usually dropped unless the APK is debuggable.
 */
public class LogUtils {
    /**
     * Logs a [DEBUG] message to the "android" log stream. You must use the
     * tag to specify the class or activity where the call is made. This makes
     * it easier to identify the source of the log message. This tag can be any
     * string.
     *
     * <p>Only logged when the APK is debuggable.</p>
     */
    public static final void d(final Context context, String tag, final Object... msg) {
        if (DeviceUtils.isApkDebugable(context)) {
            Log.d(tag, StringUtils.getString(msg));
        }
    }

    /**
     * Logs a [ERROR] message to the "android" log stream. You must use the tag
     * to specify the class or activity where the call is made. This makes it
     * easier to identify the source of the log message. This tag can be any
     * string.
     *
     * <p>Only logged when the APK is debuggable, or always when no context
     * is given.</p>
     */
    public static final void e(final Context context, String tag, final Object... msg) {
        // A null context skips the debuggable check, so error messages without a context are
        // logged in every build.
        if (null != context) {
            if (DeviceUtils.isApkDebugable(context)) {
                Log.e(tag, StringUtils.getString(msg));
            }

        } else {
            Log.e(tag, StringUtils.getString(msg));
        }
    }

    /**
     * Logs a [INFO] message to the "android" log stream. You must use the tag
     * to specify the class or activity where the call is made. This makes it
     * easier to identify the source of the log message. This tag can be any
     * string.
     *
     * <p>Only logged when the APK is debuggable.</p>
     */
    public static final void i(final Context context, String tag, final Object... msg) {
        if (DeviceUtils.isApkDebugable(context)) {
            Log.i(tag, StringUtils.getString(msg));
        }
    }

    /**
     * 打印当前系统时间（毫秒）
     * @param context
     * @param msg
     */
    public static final void showTime(final Context context, final Object... msg) {
        if (DeviceUtils.isApkDebugable(context)) {
            // The current time in milliseconds comes first, then the joined message, under a fixed
            // tag.
            Log.e("System Time:", StringUtils.getString(System.currentTimeMillis(), StringUtils.getString(msg)));
        }
    }
}

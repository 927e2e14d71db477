/*
 * Reads the debuggable setting of the installed package by testing the FLAG_DEBUGGABLE bit in its
 * ApplicationInfo flags.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 设备与安装包信息
 */
public class DeviceUtils {

    /**
     * @return 当前安装包是否为 debug 包（android:debuggable）
     */
    public static boolean isApkDebugable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

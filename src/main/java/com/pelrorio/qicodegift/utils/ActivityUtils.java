/*
 * Starts activities from any Context, and checks beforehand whether an intent resolves to an
 * activity.
 */
package com.pelrorio.qicodegift.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 页面跳转工具
 */
public class ActivityUtils {

    public static void jump(Context context, Class<?> clazz) {
        jump(context, new Intent(context, clazz));
    }

    /**
     * The new-task flag is added to the caller's intent object itself, so a reused intent keeps
     * it.
     */
    public static void jump(Context context, Intent intent) {
        // 非 Activity 的 context 启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @return 是否有能处理该 intent 的页面；intent 为 null（如应用未安装时 getLaunchIntentForPackage）返回 false
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can reach for an implicit intent; a null or empty list means there is
        // no handler.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }
}

/*
 * Stores and reads int and string values in one private preferences file, which every call fetches
 * through getPreferences.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写，所有数据存在同一个文件中
 */
public class SharedPreferencesUtils {

    private static final String SP_FILE_NAME = "gift_box_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * @return 没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * @return 没有保存过时返回 0
     */
    public static int getInt(Context context, String key) {
        // A key stored by saveString cannot be read here, because SharedPreferences throws
        // ClassCastException on the type mismatch.
        return getPreferences(context).getInt(key, 0);
    }
}

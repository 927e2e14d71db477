/*
 * Keeps the logged-in user's id, token, head image, phone and default address id in
 * SharedPreferences through SharedPreferencesUtils, each under its own key. Login state comes only
 * from the token: a non-empty stored token counts as logged in. logOut overwrites the id with 0
 * and the phone, token and default address with empty strings instead of removing them, and it
 * leaves the head image as it is. The default address id is stored as a string and read back as
 * "0" when it is empty.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrorio.qicodegift.model.UserLoginResponse;

public class UserInfoUtils {

    private final static String SP_KEY_USER_ID = "user_id";
    private final static String SP_KEY_USER_TOKEN = "user_token";
    private final static String SP_KEY_USER_HEAD_IMG = "user_head_img";
    private final static String SP_KEY_USER_PHONE = "phone";
    private final static String SP_KEY_USER_DEFAULT_ADDRESS = "user_default_address";

    public static void saveUserLoginInfo(Context context, UserLoginResponse.ResultBean resultBean) {
        // A null resultBean leaves the earlier values untouched. Login saves only the id and the
        // token; phone and head image have their own setters.
        if (resultBean != null) {
            SharedPreferencesUtils.saveInt(context, SP_KEY_USER_ID, resultBean.getId());
            SharedPreferencesUtils.saveString(context, SP_KEY_USER_TOKEN, resultBean.getToken());
        }
    }

    /**
     * @param context
     * @return 是否已登录（token不为空）
     */
    public static boolean checkUserLogin(Context context) {
        String token = getToken(context);
        // TextUtils.isEmpty is true for both null and "", so a token that was never stored and one
        // cleared by logOut both count as logged out.
        return !TextUtils.isEmpty(token);
    }

    public static void setToken(Context context, String token) {
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_TOKEN, token);
    }

    public static String getToken(Context context) {
        return SharedPreferencesUtils.getString(context, SP_KEY_USER_TOKEN);
    }

    public static void setHeadImg(Context context, String img) {
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_HEAD_IMG, img);
    }

    public static String getHeadImg(Context context) {
        return SharedPreferencesUtils.getString(context, SP_KEY_USER_HEAD_IMG);
    }

    public static void setPhone(Context context, String phone) {
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_PHONE, phone);
    }

    public static String getPhone(Context context) {
        return SharedPreferencesUtils.getString(context, SP_KEY_USER_PHONE);
    }

    public static int getUserId(Context context) {
        return SharedPreferencesUtils.getInt(context, SP_KEY_USER_ID);
    }

    public static void logOut(Context context) {
        SharedPreferencesUtils.saveInt(context, SP_KEY_USER_ID, 0);
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_PHONE, "");
        // Writing "" here is what makes checkUserLogin return false after logout.
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_TOKEN, "");
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_DEFAULT_ADDRESS, "");
    }

    public static void setUserDefaultAddrId(Context context, int addrId) {
        // Stored as a decimal string, e.g. 12 becomes "12", and read back as a String by
        // getDefaultAddrId.
        SharedPreferencesUtils.saveString(context, SP_KEY_USER_DEFAULT_ADDRESS, String.valueOf(addrId));
    }

    public static String getDefaultAddrId(Context context) {
        String addrId = SharedPreferencesUtils.getString(context, SP_KEY_USER_DEFAULT_ADDRESS);
        // After logOut, which writes "", this returns "0" instead of an empty string.
        if (TextUtils.isEmpty(addrId)) addrId = "0";
        return addrId;
    }
}

/*
 * Forwards app analytics calls to the Umeng MobclickAgent SDK through static helpers. init sets
 * the SDK's debug mode from whether the APK is debuggable, turns on crash capture and selects the
 * normal scenario type. onResume/onPause and onPageStart/onPageEnd pass lifecycle and manual page
 * tracking straight through. Event calls that take an EventEnum resolve it to its name string and
 * then go to the String-based onEvent overloads, which are the only ones that call the SDK for
 * events. A caller's parameter map is copied into a HashMap first, because the SDK overload used
 * here takes a HashMap.
 */
package com.pelrorio.qicodegift.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计封装，用统计id作为事件名称
 */

public class UmengUtils {

    public static String KEY_PARAMS_GIFT_ID = "KEY_PARAMS_GIFT_ID";
    public static String KEY_PARAMS_TAOBAO_GIFT_ID = "KEY_PARAMS_TAOBAO_GIFT_ID";

    public static void init(Context context) {
        // Debug mode follows DeviceUtils.isApkDebugable(context), so it is chosen per build rather
        // than hard-coded.
        MobclickAgent.setDebugMode(DeviceUtils.isApkDebugable(context));
        //捕获程序崩溃日志
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Registers the normal scenario type for this context.
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * Pair this with onPause from the same screen's lifecycle so the SDK sees matching start and
     * end points for the session.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * @param eventId 手动页面统计
     */
    public static void onPageStart(EventEnum eventId) {
        // Sends the enum's name string as the page name; the matching onPageEnd must receive the
        // same constant for the SDK to pair the two calls.
        MobclickAgent.onPageStart(eventId.getName());
    }

    /**
     * @param eventId 手动页面统计
     */

    public static void onPageEnd(EventEnum eventId) {
        // Closes the page opened by onPageStart with the same enum constant.
        MobclickAgent.onPageEnd(eventId.getName());
    }

    /**
     * @param context
     * @param eventId 统计事件
     */
    public static void onEvent(Context context, EventEnum eventId) {
        // Resolves the constant to its name and reuses the String overload, so both paths reach
        // the SDK with identical ids.
        onEvent(context, eventId.getName());
    }

    /**
     * @param context
     * @param eventId
     * @param map     事件参数
     */
    public static void onEvent(Context context, EventEnum eventId, Map<String, String> map) {
        // Copying into a new HashMap lets callers pass any Map type. A null map throws
        // NullPointerException at putAll, before the SDK is called.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(map);
        onEvent(context, eventId.getName(), hashMap);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The only event overload that passes parameters to the SDK; the map is given as is.
     */
    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * Each constant carries the string that is sent as the event or page id. That string is the
     * same text as the constant name, except End, whose name is lowercase "end".
     */
    public enum EventEnum {

        ClickGetAuthCode("ClickGetAuthCode"),//获取验证码
        ClickLogin("ClickLogin"),//登录

        Click_Tab_Home("Click_Tab_Home"),
        Click_Tab_Find("Click_Tab_Find"),
        Click_Tab_User("Click_Tab_User"),

        Click_Home_Item("Click_Home_Item"),

        Click_Taobao_Item("Click_Taobao_Item"),

        Click_Order_To_Pay_Entry("Click_Order_To_Pay_Entry"),
        Click_Order_To_Dispatch_Entry("Click_Order_To_Dispatch_Entry"),
        Click_Order_To_Receive_Entry("Click_Order_To_Receive_Entry"),
        Click_Order_To_Accepted_Entry("Click_Order_To_Accepted_Entry"),
        Click_Order_All_Entry("Click_Order_All_Entry"),
        Click_Order_TaoBao_Entry("Click_Order_TaoBao_Entry"),
        Click_Order_Collected_Entry("Click_Order_Collected_Entry"),


        Click_User_Praise_Entry("Click_User_Praise_Entry"),
        Click_User_Follow_Entry("Click_User_Follow_Entry"),
        Click_User_Feedback_Entry("Click_User_Feedback_Entry"),
        Click_User_Setting_Entry("Click_User_Setting_Entry"),

        Click_Title_Back("Click_Title_Back"),
        Click_Title_Share("Click_Title_Share"),

        Click_Title_Collection("Click_Title_Collection"),

        Click_Custom_Gift("Click_Custom_Gift"),

        Click_Template_Entry("Click_Template_Entry"),

        Click_Commit_Custom_Options_Entry("Click_Commit_Custom_Options_Entry"),

        Click_Select_Express("Click_Select_Express"),

        Click_Select_Address("Click_Select_Address"),

        Click_Select_Pay_Method("Click_Select_Pay_Method"),

        Click_Pay_Btn("Click_Pay_Btn"),

        Click_Add_Address_Btn("Click_Add_Address_Btn"),
        Pay_Success("Pay_Success"),
        Pay_Cancel("Pay_Cancel"),
        Pay_Fail("Pay_Fail"),
        Pay_Invalid("Pay_Invalid"),


        Click_Title_Collection_Taobao("Click_Title_Collection_Taobao"),
        Click_Title_Share_Taobao("Click_Title_Share_Taobao"),
        Click_User_Head_Image_Entry("Click_User_Head_Image_Entry"),
        Click_Item_Order_Detail_Btn("Click_Item_Order_Detail_Btn"),
        Click_Item_Order_Pay_Btn("Click_Item_Order_Pay_Btn"),
        Click_Item_User_Order("Click_Item_User_Order"),
        Click_Logout("Click_Logout"),
        Click_WX_Public("Click_WX_Public"),
        Click_QQ_Public("Click_QQ_Public"),
        Click_Express_Entry("Click_Express_Entry"),
        Click_Order_State_Custom_Entry("Click_Order_State_Custom_Entry"),
        Click_Address_Item("Click_Address_Item"),
        Click_Address_Item_Default("Click_Address_Item_Default"),
        Click_Address_Add("Click_Address_Add"),
        Click_Province_Item("Click_Province_Item"),
        Click_City_Item("Click_City_Item"),
        Click_Zone_Item("Click_Zone_Item"),
        Click_Contact_Add("Click_Contact_Add"),
        Click_Commit_Address("Click_Commit_Address"),
        Click_Taobao_Trade_Success("Click_Taobao_Trade_Success"),
        Click_Taobao_Trade_Failed("Click_Taobao_Trade_Failed"),
        Taobao_Orders_Trade_Failed("Taobao_Orders_Trade_Failed"),
        Taobao_Orders_Trade_Success("Taobao_Orders_Trade_Success"),
        Click_Template_Item("Click_Template_Item"),

        AliSdk_Success("AliSdk_Success"),
        AliSdk_Failed("AliSdk_Failed"),


        /**
         * The trailing ",;" is legal Java and ends the constant list. "end" is the only name that
         * differs from its constant.
         */
        End("end"),;
        private String mEventName;

        private EventEnum(String eventName) {
            mEventName = eventName;
        }

        /**
         * This is the exact string the SDK receives, so changing a constructor argument renames
         * the event in the collected statistics.
         */
        public String getName() {
            return mEventName;
        }
    }

}

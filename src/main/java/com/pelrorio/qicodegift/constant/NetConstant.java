/*
 * Holds the relative API paths and builds the form parameter maps for each request. Each builder
 * returns a new HashMap of string values; numbers and booleans go through String.valueOf, so
 * giftId 7 becomes "7" and true becomes "true". Requests tied to an account start from
 * getUserParams, which adds user_id and token read through UserInfoUtils, and paged requests add
 * page and size through getPageParams. Several builders extend another builder's map, such as the
 * login map from the auth-code map and the order price and charge maps from the order info map.
 */
package com.pelrorio.qicodegift.constant;

import android.content.Context;

import com.pelrorio.qicodegift.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口路径与请求参数。URL_* 只是路径，服务器地址只在 R.string.server_url 里，由 NetUtils 拼接。
 * 用户自己的请求都带上 user_id 和 token。
 */
public class NetConstant {

    // ---------------- 礼物 ----------------
    public static String URL_HOME_GIFT_LIST = "gift/list";
    public static String URL_CUSTOM_GIFT_DETAIL = "gift/detail";

    // ---------------- 淘宝礼物 ----------------
    public static String URL_TAOBAO_GIFT_TAGS = "taobao/tags";
    public static String URL_TAOBAO_GIFT_LIST = "taobao/list";

    // ---------------- 地区 / 支付方式 / 物流 ----------------
    public static String URL_GET_POLICY_ADDRESS = "region/list";
    public static String URL_PAYMETHOD_LIST = "pay/methods";
    public static String URL_EXPRESS_TRACES = "express/traces";

    // ---------------- 登录 ----------------
    public static String URL_GET_AUTH_CODE = "user/auth_code";
    public static String URL_USER_LOGIN = "user/login";

    // ---------------- 用户 ----------------
    public static String URL_USER_INFO = "user/info";
    public static String URL_USER_COLLECTED_GIFT_IDS = "user/collect/gift/ids";
    public static String URL_USER_COLLECT_GIFT = "user/collect/gift/add";
    public static String URL_USER_CANCEL_COLLECT_GIFT = "user/collect/gift/cancel";
    public static String URL_USER_COLLECTIONS = "user/collect/gift/list";
    public static String URL_TAOBAO_COLLECTION_IDS = "user/collect/taobao/ids";
    public static String URL_TAOBAO_COLLECT = "user/collect/taobao/add";
    public static String URL_TAOBAO_DECOLLECT = "user/collect/taobao/cancel";
    public static String URL_TAOBAO_COLLECTION_LIST = "user/collect/taobao/list";
    public static String URL_GET_ADDRESS_LIST = "user/address/list";
    public static String URL_COMMIT_ADDRESS = "user/address/add";
    public static String URL_GET_DEFAULT_ADDRESS = "user/address/default";
    public static String URL_SET_DEFAULT_ADDR = "user/address/set_default";
    public static String URL_CREATE_GIFT_URL = "user/order/create";
    public static String URL_GET_GIFT_ORDER_INFO = "user/order/info";
    public static String URL_GET_GIFT_ORDER_PRICE = "user/order/price";
    public static String URL_GET_CHARGE = "user/order/charge";
    public static String URL_USER_ORDER_LIST = "user/order/list";

    // 用户请求的公共参数
    private static Map<String, String> getUserParams(Context context) {
        // A new map on each call, so builders can add keys without affecting other requests.
        Map<String, String> params = new HashMap<String, String>();
        // Id and token are read on every call, so a login saved after start is used by the next
        // request.
        params.put("user_id", String.valueOf(UserInfoUtils.getUserId(context)));
        params.put("token", UserInfoUtils.getToken(context));
        return params;
    }

    /**
     * Changes and returns the map it is given, so callers chain it as the last step; put replaces
     * any earlier page or size key.
     */
    private static Map<String, String> getPageParams(Map<String, String> params, int page, int size) {
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        return params;
    }

    // 首页礼物列表，page 从 0 开始
    public static Map<String, String> getHomeGiftListParams(Context context, int page, int size) {
        // Only page and size are sent; for example, page 2 and size 20 give page "2" and size
        // "20".
        return getPageParams(new HashMap<String, String>(), page, size);
    }

    // 定制礼物详情
    public static Map<String, String> getCustomGiftDetailParam(Context context, int giftId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gift_id", String.valueOf(giftId));
        return params;
    }

    // 礼物支持的快递（同礼物详情接口）
    public static Map<String, String> getExpressForGiftParam(Context context, int giftId) {
        // Sends exactly the detail request's gift_id map, so both requests stay in step if that
        // builder changes.
        return getCustomGiftDetailParam(context, giftId);
    }

    public static Map<String, String> getFindGiftTagsParams(Context context) {
        // The tag list is requested with an empty map.
        return new HashMap<String, String>();
    }

    public static Map<String, String> getTaobaoGiftListParams(Context context, int tagId, int page, int size) {
        Map<String, String> params = new HashMap<String, String>();
        // tag_id goes in before paging, so the map holds tag_id, page and size.
        params.put("tag_id", String.valueOf(tagId));
        return getPageParams(params, page, size);
    }

    // parentId 为 "0" 时返回省份
    public static Map<String, String> getPolicyAddressPrams(Context context, String parentId) {
        Map<String, String> params = new HashMap<String, String>();
        // parentId is put as given; HashMap also stores a null value.
        params.put("parent_id", parentId);
        return params;
    }

    public static Map<String, String> getPayMethodListParams(Context context) {
        return new HashMap<String, String>();
    }

    // 快递公司代码 + 快递单号
    public static Map<String, String> getExpressTraceParams(Context context, String orgCode, String number) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("express_symbol", orgCode);
        params.put("express_number", number);
        return params;
    }

    // 获取验证码
    public static Map<String, String> getAuthCodeParams(Context context, String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        return params;
    }

    // 验证码登录
    public static Map<String, String> getUserLoginParams(Context context, String phone, String authCode) {
        // Built on the auth-code map so both requests send the same phone key.
        Map<String, String> params = getAuthCodeParams(context, phone);
        params.put("auth_code", authCode);
        return params;
    }

    // 用户信息与各状态订单数
    public static Map<String, String> getUniversalUserInfoParamas(Context context) {
        return getUserParams(context);
    }

    public static Map<String, String> getUserCollectedGiftsParams(Context context) {
        return getUserParams(context);
    }

    // 收藏 / 取消收藏定制礼物
    public static Map<String, String> getUserCollectGiftParam(Context context, int giftId) {
        Map<String, String> params = getUserParams(context);
        // The map is the same for adding and cancelling; only the path chosen by the caller
        // differs.
        params.put("gift_id", String.valueOf(giftId));
        return params;
    }

    public static Map<String, String> getUserCollectionParams(Context context, int page, int size) {
        // User keys plus paging: user_id, token, page and size.
        return getPageParams(getUserParams(context), page, size);
    }

    public static Map<String, String> getAgentCollectionIds(Context context) {
        return getUserParams(context);
    }

    // 收藏 / 取消收藏淘宝礼物
    public static Map<String, String> getTaobaoCollectParams(Context context, int id) {
        Map<String, String> params = getUserParams(context);
        // The Taobao item goes out under the plain key id, not gift_id.
        params.put("id", String.valueOf(id));
        return params;
    }

    public static Map<String, String> getAgentCollectionList(Context context, int page, int size) {
        return getPageParams(getUserParams(context), page, size);
    }

    public static Map<String, String> getAddressListParams(Context context) {
        return getUserParams(context);
    }

    // 省市区传 map_id
    public static Map<String, String> getCommitAddressParams(Context context, String name, String phone, String prov, String city, String zone, String detail, boolean isDefault) {
        // Every address field is put as given; no trimming or checking is done here.
        Map<String, String> params = getUserParams(context);
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", prov);
        params.put("city", city);
        params.put("zone", zone);
        params.put("detail", detail);
        // is_default is sent as the text "true" or "false".
        params.put("is_default", String.valueOf(isDefault));
        return params;
    }

    public static Map<String, String> getDefaultAddressParams(Context context) {
        return getUserParams(context);
    }

    public static Map<String, String> getSetDefaultAddrParams(Context context, int addrId) {
        Map<String, String> params = getUserParams(context);
        params.put("address_id", String.valueOf(addrId));
        return params;
    }

    // 提交定制：礼物、样式、模板，以及选项内容的 json 数组 [{custom_option_id, content}]
    public static Map<String, String> getCommitGiftCustomParam(Context context, int giftId, int styleId, int templateId, String customOptions) {
        Map<String, String> params = getUserParams(context);
        params.put("gift_id", String.valueOf(giftId));
        params.put("style_id", String.valueOf(styleId));
        params.put("template_id", String.valueOf(templateId));
        // customOptions is sent as one form value, exactly as passed in.
        params.put("custom_option", customOptions);
        return params;
    }

    public static Map<String, String> getGiftOrderInfo(Context context, int chargeId) {
        Map<String, String> params = getUserParams(context);
        params.put("charge_id", String.valueOf(chargeId));
        return params;
    }

    // 订单价格：样式价格 x 数量 + 快递价格
    public static Map<String, String> getGiftOrderPrice(Context context, int amount, int chargeId, int expressId, int payMethodId) {
        // Starts from the order info map, so the result holds user_id, token, charge_id, amount,
        // express_id and pay_method_id; no price is computed here.
        Map<String, String> params = getGiftOrderInfo(context, chargeId);
        params.put("amount", String.valueOf(amount));
        params.put("express_id", String.valueOf(expressId));
        params.put("pay_method_id", String.valueOf(payMethodId));
        return params;
    }

    // 支付凭据，快递、支付方式、收货地址记到订单上
    public static Map<String, String> getChargeParams(Context context, int chargeId, int expressId, int payMethodId, int addressId) {
        // Shares user keys and charge_id with the price request, but sends address_id in place of
        // amount.
        Map<String, String> params = getGiftOrderInfo(context, chargeId);
        params.put("express_id", String.valueOf(expressId));
        params.put("pay_method_id", String.valueOf(payMethodId));
        params.put("address_id", String.valueOf(addressId));
        return params;
    }

    // status: all / wait_pay / wait_deliver / wait_accept / have_finished，每页 10 条
    public static Map<String, String> getUserOrderListParams(Context context, String status, int page) {
        Map<String, String> params = getUserParams(context);
        // status is put as given, for example "wait_pay".
        params.put("status", status);
        // Size is fixed at 10, so with pages counted from 0, page 3 covers items 30 to 39.
        return getPageParams(params, page, 10);
    }
}

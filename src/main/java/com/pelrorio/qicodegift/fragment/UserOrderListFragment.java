/*
 * Shows one status tab of the user's order list, loading it page by page from the server and
 * drawing each order as a row with a status stamp and an action button. The base class calls
 * sendPagerRequest with a page number, and it posts the request filtered by the status string
 * stored in the fragment arguments. UserOrderListCallback replaces mData on the first page or
 * appends to it on later pages, then passes the list to the adapter. Tapping a wait_pay row or its
 * button opens PayActivity, and other orders open OrderStateActivity; each tap also logs an
 * analytics event. A receiver registered in onCreateView and unregistered in onDestroy handles
 * payment-success broadcasts, dropping the paid order from the wait_pay tab or reloading the
 * wait_deliver and all tabs.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.util.NetworkUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.OrderStateActivity;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.AppConstant;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.UserOrderListResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOrderListFragment extends BasePageLoadFragment implements View.OnClickListener {

    /**
     * Bundle key under which the factory stores the status filter; sendPagerRequest reads it back
     * on every request.
     */
    private static final String ORDER_STATUS_TAG = "ORDER_STATUS_TAG";

    /**
     * Set only inside sendPagerRequest, so it is null until the first request; a broadcast
     * arriving before then matches none of the receiver's branches and is ignored.
     */
    private String mStatusParams;
    /**
     * The first-page response swaps this reference for the server's list, so code that mutates
     * mData and then calls notifyDataSetChanged relies on setData having given the adapter that
     * same list.
     */
    private List<UserOrderListResponse.ResultBean.ChargeDataBean> mData = new ArrayList<>();
    /**
     * Built during field initialization around the initial mData; click handlers do not capture
     * the model but look up mData by the position stored in each view's tag.
     */
    private UniversalAdapter<UserOrderListResponse.ResultBean.ChargeDataBean> mRcvAdapter =
            new UniversalAdapter<>(mData, new UniversalAdapter.OnBindDataInterface<UserOrderListResponse.ResultBean.ChargeDataBean>() {
                @Override
                public void onBindData(UserOrderListResponse.ResultBean.ChargeDataBean model, UniversalViewHolder holder, int pos, int type) {
                    UserOrderListResponse.ResultBean.ChargeDataBean.CommodityBean commodity = model.getCommodity();

                    UserOrderListResponse.ResultBean.ChargeDataBean.StyleBean style = model.getStyle();

                    UserOrderListResponse.ResultBean.ChargeDataBean.TemplateBean template = model.getTemplate();

                    UserOrderListResponse.ResultBean.ChargeDataBean.ChargeBean charge = model.getCharge();
                    // Nothing is bound for an order without a charge, so such a row keeps whatever
                    // the recycled holder last showed.
                    if (charge != null) {
                        // 订单编号
                        String itemOrderNumber = StringUtils.getString("订单编号:", charge.getOrder_no());
                        holder.setText(R.id.tv_item_order_subtitle, itemOrderNumber);
                        // 礼品图片
                        String imgUrl = style.getImage().getImage_url();
                        float aspectRatio = (float) style.getImage().getAspect_ratio();
                        holder.setSimpleDraweeView(R.id.sdv_order_icon, imgUrl, aspectRatio);
                        // 礼品名称
                        String giftName = commodity.getTitle();
                        holder.setText(R.id.tv_order_gift_name, giftName);
                        // 礼品规格
                        holder.setText(R.id.tv_order_gift_size, style.getName());
                        // 模板名称
                        String templateName = template.getName();
                        holder.setText(R.id.tv_order_template_name, templateName);
                        // 订单价格
                        int priceInt = charge.getPrice();
                        // The integer price is formatted by StringUtils.getPrice and then prefixed
                        // with the yuan sign.
                        holder.setText(R.id.tv_order_price, StringUtils.getString("￥", StringUtils.getPrice(priceInt)));
                        // 下单时间
                        String createTime = charge.getCreate_time();
                        holder.setText(R.id.tv_order_create_time, StringUtils.getString("下单时间:", createTime));
                        // 底部操作按钮
                        String status = charge.getStatus();
                        // Any other status opens the detail page and shows no stamp.
                        if (TextUtils.equals(status, "wait_pay")) {
                            holder.setText(R.id.tv_item_order_action, getString(R.string.pay));
                            holder.setImage(R.id.img_stamp, R.drawable.stamp_to_pay);
                        } else if (TextUtils.equals(status, "wait_deliver")) {
                            holder.setText(R.id.tv_item_order_action, getString(R.string.order_detail));
                            holder.setImage(R.id.img_stamp, R.drawable.stamp_to_dispatch);
                        } else if (TextUtils.equals(status, "wait_accept")) {
                            holder.setText(R.id.tv_item_order_action, getString(R.string.order_detail));
                            holder.setImage(R.id.img_stamp, R.drawable.stamp_to_accept);
                        } else if (TextUtils.equals(status, "have_finished")) {
                            holder.setText(R.id.tv_item_order_action, getString(R.string.order_detail));
                            holder.setImage(R.id.img_stamp, R.drawable.stamp_finished);
                        } else {
                            holder.setText(R.id.tv_item_order_action, getString(R.string.order_detail));
                            holder.setImage(R.id.img_stamp, 0);
                        }
                        // 对于待支付状态区分View 点击跳转支付页面 其他状态点击跳转订单详情页面
                        if (TextUtils.equals(status, "wait_pay")) {
                            holder.setTextColor(R.id.tv_item_order_action, getContext().getResources().getColor(R.color.white));
                            holder.setBackGroundColor(R.id.tv_item_order_action, getContext().getResources().getColor(R.color.btn_pay_entry_blue));
                            // Pay-button clicks go to the fragment's onClick, which reads the
                            // position from the view tag and logs the pay-button event.
                            holder.setOnclickListener(R.id.tv_item_order_action, pos, UserOrderListFragment.this);

                        } else {
                            holder.setTextColor(R.id.tv_item_order_action, getContext().getResources().getColor(R.color.app_theme_red));
                            holder.setBackGroundDrawable(R.id.tv_item_order_action, R.drawable.bg_content_solid_white_stroke_red);
                            // Storing the bind-time position in the tag lets the listener find the
                            // order in mData at click time.
                            holder.getSubView(R.id.tv_item_order_action).setTag(pos);
                            holder.getSubView(R.id.tv_item_order_action).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = (int) v.getTag();
                                    // Navigation happens first, and the analytics event then reads
                                    // the same position to get the order id.
                                    jumpOrderStatePage(position);
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mData.get(position).getId()));
                                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Item_Order_Detail_Btn, map);
                                }
                            });
                        }
                        // 对item布局的监听事件
                        holder.getContentView().setTag(pos);
                        // A row tap repeats the status split used for the button: wait_pay goes
                        // straight to payment with the order id, and every other status opens the
                        // detail page.
                        holder.getContentView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = (int) v.getTag();
                                if (mData != null) {
                                    UserOrderListResponse.ResultBean.ChargeDataBean orderBean = mData.get(position);
                                    if (TextUtils.equals(orderBean.getCharge().getStatus(), "wait_pay")) {
                                        Intent intent = new Intent(mContext, PayActivity.class);
                                        intent.putExtra("INTENT_KEY_GIFT_CHARGE_ID", orderBean.getId());
                                        ActivityUtils.jump(mContext, intent);
                                    } else {
                                        jumpOrderStatePage(position);
                                    }
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(orderBean.getId()));
                                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Item_User_Order, map);
                                }
                            }
                        });
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    // Every view type uses the same row layout.
                    return R.layout.item_user_order;
                }
            });

    /**
     * Created along with the fragment so the same instance can be registered in onCreateView and
     * unregistered in onDestroy.
     */
    private PaySuccessReceiver mReceiver = new PaySuccessReceiver();

    /**
     * type is the status filter sent to the server, such as "wait_pay", "wait_deliver" or "all" as
     * the receiver compares them; keeping it in the arguments lets it survive fragment recreation.
     */
    public static UserOrderListFragment createUserOrderListFragment(String type) {
        UserOrderListFragment fragment = new UserOrderListFragment();
        Bundle arg = new Bundle();
        arg.putString(ORDER_STATUS_TAG, type);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The whole order is serialized with Gson so the detail page can render it without another
     * request, and the status is passed separately as the order type.
     */
    private void jumpOrderStatePage(int position) {
        // 点击订单详情去订单详情页面
        if (mData != null) {
            UserOrderListResponse.ResultBean.ChargeDataBean orderBean = mData.get(position);
            String status = orderBean.getCharge().getStatus();
            Intent intent = new Intent(mContext, OrderStateActivity.class);
            // 把对象转化为json字符串传递
            Gson gson = new Gson();
            String json = gson.toJson(orderBean, UserOrderListResponse.ResultBean.ChargeDataBean.class);
            intent.putExtra("INTENT_KEY_ORDER_TYPE", status);
            intent.putExtra("INTENT_KEY_ORDER_DETAIL_JSON", json);
            ActivityUtils.jump(mContext, intent);
        }
    }

    @Override
    protected UniversalAdapter getAdapter() {
        return mRcvAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 注册支付成功监听Receiver
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action string reach the receiver, which expects the paid
        // order's id as the int extra "order_id".
        intentFilter.addAction("com.pelrorio.gift.payssuccess");
        // Registration goes through the host activity, so the fragment must be attached here;
        // onDestroy undoes it on the same activity.
        getActivity().registerReceiver(mReceiver, intentFilter);
        return view;
    }

    @Override
    protected void sendPagerRequest(int page) {
        // Read again on every call, so the receiver's status checks see the filter used for the
        // most recent request.
        mStatusParams = getArguments().getString(ORDER_STATUS_TAG);
        // The offline failure layout applies only to the first page; later pages are sent
        // regardless, and any network error arrives through onNetFailed.
        if (page == AppConstant.DEFAUL_START_PAGE_INDEX && !NetworkUtils.isNetworkAvaiable(mContext)) {
            showFailLayout(true);
        } else {
            showFailLayout(false);
            // The full-screen loader appears only for an initial load into an empty list; a
            // refresh or a later page over existing rows keeps the list visible.
            if (page == AppConstant.DEFAUL_START_PAGE_INDEX && mData != null && mData.size() == 0) {
                showLoadingLayout(true);
            } else {
                showLoadingLayout(false);
            }
            // The callback carries the requested page so the response handler knows whether to
            // replace or append.
            NetUtils.getInstance().postNocache(getActivity(), NetConstant.URL_USER_ORDER_LIST,
                    NetConstant.getUserOrderListParams(getActivity(), mStatusParams, page), new UserOrderListCallback(getActivity(), page));
        }
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set during binding; only the action button is routed
        // here.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tv_item_order_action:
                if (mData != null) {
                    UserOrderListResponse.ResultBean.ChargeDataBean orderBean = mData.get(pos);
                    String status = orderBean.getCharge().getStatus();
                    if (TextUtils.equals(status, "wait_pay")) {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("INTENT_KEY_GIFT_CHARGE_ID", orderBean.getId());
                        ActivityUtils.jump(mContext, intent);
                    } else if (TextUtils.equals(status, "wait_deliver")) {

                    } else if (TextUtils.equals(status, "wait_accept")) {

                    }
                    // The pay-button event is logged for any status that reaches this branch,
                    // after navigation.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(orderBean.getId()));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Item_Order_Pay_Btn, map);
                }
                break;
        }
    }

    // 找到支付成功的订单的位置
    private int getPaySucessOrderIndex(int orderId) {
        // Linear search by order id that returns the first match, or -1 when the order is not in
        // the loaded pages.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                int id = mData.get(i).getId();
                if (id == orderId) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    private class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields 0, which is then searched for like any other
            // id.
            int orderId = intent.getIntExtra("order_id", 0);
            if (TextUtils.equals(mStatusParams, "wait_pay")) {
                // 支付成功之后并且当前Tab为未支付，那么找到该项的position，在mdata当中删除
                int index = getPaySucessOrderIndex(orderId);
                // An order absent from this tab gives -1 and leaves the list untouched.
                if (index >= 0 && index < mData.size()) {
                    mData.remove(index);
                    // 通知adapter数据发生改变
                    mRcvAdapter.notifyDataSetChanged();
                    Log.d("Refresh", "Refresh 删除元素");
                    // Removing the last paid order switches to the same no-data layout that an
                    // empty first page shows.
                    if (mData.isEmpty()) {
                        showNoDataLayout(getResources().getString(R.string.no_orders_tip));
                    }
                }
            } else if (TextUtils.equals(mStatusParams, "wait_deliver") || TextUtils.equals(mStatusParams, "all")) {
                // 当前Tab为待发货或全部，那么重新刷新
                mCurrentPage = AppConstant.DEFAUL_START_PAGE_INDEX;
                sendPagerRequest(mCurrentPage);
                Log.d("Refresh", "Refresh 重新刷新");
            }
        }
    }

    private class UserOrderListCallback extends NetUtils.Callback<UserOrderListResponse> {

        /**
         * The page this request asked for, fixed when the request is sent.
         */
        private int curPage;

        public UserOrderListCallback(Context context, int page) {
            super(context, UserOrderListResponse.class);
            curPage = page;
        }

        @Override
        public void onNetSuccess(UserOrderListResponse response) {
            showLoadingLayout(false);
            // Both loading indicators stop before the result is inspected, so the error toasts
            // also end the spinners.
            mRcvBinding.srf.setRefreshing(false);
            // 得到了列表数据，刷新mData
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // For example, the start page clears and replaces mData, while page 3 appends
                    // its items and sets mCurrentPage to 3; an empty later page leaves
                    // mCurrentPage where it was.
                    if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                        mData.clear();
                        // mData now points at the server's list rather than the one just cleared,
                        // and the adapter only receives it through setData below. A null result
                        // list leaves the cleared one, which ends up in the no-data branch.
                        if (response.getResult().getCharge_data() != null) {
                            mData = response.getResult().getCharge_data();
                        }
                    } else {
                        // 取出当前分页订单 list
                        List<UserOrderListResponse.ResultBean.ChargeDataBean> tempPageList = response.getResult().getCharge_data();
                        // 把当前获取到的数据拼接到原来的集合上
                        if (tempPageList != null && tempPageList.size() > 0) {
                            mData.addAll(tempPageList);
                            mCurrentPage = curPage;
                        } else {
                            DialogUtils.showShortPromptToast(getActivity(), "没有更多数据了");
                        }
                    }
                    // An empty later page only shows the toast above and leaves the adapter as it
                    // is; an empty first page hands the empty list to the adapter before showing
                    // the no-data layout.
                    if (mData == null || mData.size() == 0) {
                        // 第一次进页面就没有获取到数据,显示无数据布局
                        if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX) {
                            mRcvAdapter.setData(mData);
                            showNoDataLayout(getResources().getString(R.string.no_orders_tip));
                        }
                    } else {
                        // 刷新数据
                        mRcvAdapter.setData(mData);
                    }
                } else {
                    // A response that is not a success shows the server's status description and
                    // leaves the list unchanged.
                    DialogUtils.showShortPromptToast(getActivity(), response.getStatus().getDescription());
                }
            } else {
                DialogUtils.showShortPromptToast(getActivity(), R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // The base callback handles the failure first, then the list-specific cleanup follows.
            super.onNetFailed(e);
            showLoadingLayout(false);
            mRcvBinding.srf.setRefreshing(false);
            DialogUtils.showShortPromptToast(getActivity(), e.getLocalizedMessage());
            // Only a first-page failure with code CODE_NO_DATA switches to the no-data layout.
            // Other failures just show the toast.
            if (curPage == AppConstant.DEFAUL_START_PAGE_INDEX && e.getExceptionCode() == NetUtils.CODE_NO_DATA) {
                showNoDataLayout(getString(R.string.no_orders_tip));
            }
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the receiver registered in onCreateView is removed so payment
        // broadcasts stop reaching this fragment.
        super.onDestroy();
        // 注销掉支付Receiver
        getActivity().unregisterReceiver(mReceiver);
    }
}

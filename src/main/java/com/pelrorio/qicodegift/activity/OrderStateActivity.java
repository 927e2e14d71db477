/*
 * Shows one order's status screen from order JSON passed in the intent, which Gson parses into a
 * ChargeDataBean. The order type string from the intent decides the footer visibility, the status
 * stamp, and whether the express-trace entry is clickable. bindData fills the binding with the
 * header, product image, creation time, address and stamp, then configures the express entry.
 * Clicks reach onClick for the back button and the express entry, and reach UserAction, bound
 * through setAction, for the custom-gift button.
 */
package com.pelrorio.qicodegift.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityOrderStateBinding;
import com.pelrorio.qicodegift.model.UserOrderListResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;

public class OrderStateActivity extends Activity implements View.OnClickListener {

    private ActivityOrderStateBinding mBinding;
    private Context mContext;
    private String mDetailJson;
    private String mOrderType;
    private UserOrderListResponse.ResultBean.ChargeDataBean mOrder;
    /**
     * Taken from the order's commodity and passed to CustomGiftActivity under
     * "INTENT_KEY_ORDER_ID".
     */
    private int mGiftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_state);
        mBinding.setAction(new UserAction());

        // Read before bindData because the stamp, footer and express entry all depend on it.
        mOrderType = getIntent().getStringExtra("INTENT_KEY_ORDER_TYPE");
        initTitle();
        bindData();

    }

    private void initTitle() {
        TextView titleTv = (TextView) mBinding.llTitle.findViewById(R.id.tv_title);
        titleTv.setText("订单状态");
        mBinding.llTitle.findViewById(R.id.tv_back).setOnClickListener(this);
    }

    private void bindData() {
        // 1、从上一页取出来的订单数据
        mDetailJson = getIntent().getStringExtra("INTENT_KEY_ORDER_DETAIL_JSON");
        // Gson builds the order bean from the passed JSON; the commodity id and the binding's
        // detail are taken from it right away.
        mOrder = new Gson().fromJson(mDetailJson, UserOrderListResponse.ResultBean.ChargeDataBean.class);
        mGiftId = mOrder.getCommodity().getId();
        mBinding.setDetail(mOrder);
        // 2、绑定页头数据
        UserOrderListResponse.ResultBean.ChargeDataBean.ChargeBean charge = mOrder.getCharge();
        if (charge != null) {
            // The header fields are filled only when the order has a charge; otherwise they keep
            // their layout values.
            String orderNumber = StringUtils.getString("订单编号:", charge.getOrder_no());
            mBinding.tvOrderSubtitle.setText(orderNumber);
            int price = charge.getPrice();
            mBinding.tvOrderPrice.setText(StringUtils.getString("￥", StringUtils.getPrice(price)));
            int amount = charge.getAmount();
            mBinding.tvOrderCount.setText(StringUtils.getString("X", amount));
        }

        String url = mOrder.getStyle().getImage().getImage_url();
        // The image's aspect ratio is a double in the data and is cast to float before being
        // applied to the view ahead of the image URL.
        float ratio = (float) mOrder.getStyle().getImage().getAspect_ratio();
        mBinding.sdvOrderIcon.setAspectRatio(ratio);
        mBinding.sdvOrderIcon.setImageURI(Uri.parse(url));

        // Creation time and address, like the header above, need the charge.
        if (charge != null) {
            String create_time = charge.getCreate_time();
            mBinding.tvOrderCreateTime.setText(StringUtils.getString("下单时间:", create_time));

            // 3、填写订单地址
            UserOrderListResponse.ResultBean.ChargeDataBean.ChargeBean.DeliveryAddressBean deliveryAddress = mOrder.getCharge().getDelivery_address();
            String name = deliveryAddress.getName();
            String phone = deliveryAddress.getPhone();
            String prov = deliveryAddress.getProvince().getFull_name();
            String city = deliveryAddress.getCity().getFull_name();
            String zone = deliveryAddress.getZone().getFull_name();
            String detail = deliveryAddress.getDetail();
            mBinding.rlAddress.bindAddress(name, phone, prov, city, zone, detail);
            mBinding.rlAddress.showArrow(false);
        }

        // 4、状态印戳
        String stamp = mOrderType;
        // The footer is hidden only for "wait_pay"; any other value, including a missing extra,
        // shows it, since TextUtils.equals accepts null.
        if (TextUtils.equals(stamp, "wait_pay")) {
            mBinding.getRoot().findViewById(R.id.rl_foot).setVisibility(View.GONE);
        } else {
            mBinding.getRoot().findViewById(R.id.rl_foot).setVisibility(View.VISIBLE);
        }
        // Only these four type values set a stamp; any other value leaves the image view as the
        // layout defines it.
        if (TextUtils.equals(stamp, "wait_pay")) {
            mBinding.imgStamp.setImageResource(R.drawable.stamp_to_pay);
        } else if (TextUtils.equals(stamp, "wait_deliver")) {
            mBinding.imgStamp.setImageResource(R.drawable.stamp_to_dispatch);
        } else if (TextUtils.equals(stamp, "wait_accept")) {
            mBinding.imgStamp.setImageResource(R.drawable.stamp_to_accept);
        } else if (TextUtils.equals(stamp, "have_finished")) {
            mBinding.imgStamp.setImageResource(R.drawable.stamp_finished);
        }
        // 5、配置中部
        configExpressEntry();
    }

    private void configExpressEntry() {
        mBinding.llExpressTraceEntry.setShowIcon(false);
        mBinding.llExpressTraceEntry.setTitleBold();
        // "wait_deliver" gets a description with no arrow and no listener. "wait_accept" and
        // "have_finished" get an arrow and a click listener that opens the trace. Any other type
        // gets neither.
        if (TextUtils.equals(mOrderType, "wait_deliver")) {
            mBinding.llExpressTraceEntry.setDesc(getResources().getString(R.string.order_to_dispatch));
            mBinding.llExpressTraceEntry.setShowArrow(false);
        } else if (TextUtils.equals(mOrderType, "wait_accept") || TextUtils.equals(mOrderType, "have_finished")) {
            mBinding.llExpressTraceEntry.setDesc(getResources().getString(R.string.query_detail));
            mBinding.llExpressTraceEntry.setShowArrow(true);
            mBinding.llExpressTraceEntry.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // tv_back's listener is set in initTitle, and the express entry's only in
        // configExpressEntry, so the second case is reached only for shipped or finished orders.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_express_trace_entry:
                // The carrier symbol and tracking number from the charge are passed to
                // ExpressTraceActivity as its two extras.
                String expressOrgCode = mOrder.getCharge().getExpress().getSymbol();
                String expressNumber = mOrder.getCharge().getExpress_number();

                Intent intent = new Intent(mContext, ExpressTraceActivity.class);
                intent.putExtra("INTENT_KEY_EXPRESS_ORG_CODE", expressOrgCode);
                intent.putExtra("INTENT_KEY_EXPRESS_NUMBER", expressNumber);
                ActivityUtils.jump(mContext, intent);

                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Express_Entry);
                break;
        }
    }

    public class UserAction {
        /**
         * 点击跳转至礼品定制页面
         */
        public void onCustomGift(View v) {
            // The tap is logged, then the custom-gift screen opens with this order's commodity id.
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_State_Custom_Entry);
            Intent intent = new Intent(mContext, CustomGiftActivity.class);
            intent.putExtra("INTENT_KEY_ORDER_ID", mGiftId);
            ActivityUtils.jump(mContext, intent);
        }
    }
}

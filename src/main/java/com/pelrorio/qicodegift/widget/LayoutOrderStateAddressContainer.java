/*
 * A compound view for the order state page that inflates its own address layout and shows a
 * recipient's name, phone and joined address. The address text is built with StringUtils.getString
 * from the province, city and zone full names plus the detail line. It comes either from a
 * DeliveryAddressResponse.ResultBean or from six separate strings. showArrow toggles an arrow
 * image, which must exist in the inflated layout.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.model.DeliveryAddressResponse;
import com.pelrorio.qicodegift.utils.StringUtils;

/**
 * 订单状态页面 地址布局
 */

public class LayoutOrderStateAddressContainer extends RelativeLayout {

    protected TextView mAcceptNameTv;
    protected TextView mAddressTv;
    protected TextView mPhoneTv;

    public LayoutOrderStateAddressContainer(Context context) {
        // Delegates with null attributes so both construction paths inflate the same layout.
        this(context, null);
    }

    public LayoutOrderStateAddressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views its children, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.layout_order_state_address, this, true);
        mAcceptNameTv = (TextView) findViewById(R.id.tv_accept_name);
        mAddressTv = (TextView) findViewById(R.id.tv_address);
        mPhoneTv = (TextView) findViewById(R.id.tv_phone);
    }

    public void bindAddress(DeliveryAddressResponse.ResultBean addressBean) {
        mAcceptNameTv.setText(addressBean.getName());
        mPhoneTv.setText(addressBean.getPhone());
        // Province, city and zone must be non-null, or NullPointerException is thrown.
        mAddressTv.setText(StringUtils.getString(addressBean.getProvince().getFull_name(), addressBean.getCity().getFull_name(), addressBean.getZone().getFull_name(), addressBean.getDetail()));
    }

    public void bindAddress(String accept, String phone, String pro, String city, String zone, String detail) {
        mAcceptNameTv.setText(accept);
        mPhoneTv.setText(phone);
        mAddressTv.setText(StringUtils.getString(pro, city, zone, detail));
    }

    public void showArrow(boolean isVisible) {
        // GONE drops the arrow's space as well as hiding it.
        findViewById(R.id.img_arrow).setVisibility(isVisible ? VISIBLE : GONE);
    }
}

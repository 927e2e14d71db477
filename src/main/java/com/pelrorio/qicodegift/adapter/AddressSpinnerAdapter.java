/*
 * Adapts a list of region entries to a Spinner, showing each entry's full name. Closed and
 * dropdown rows share one binding path that differs only in the platform layout used, and row ids
 * are simply positions.
 */
package com.pelrorio.qicodegift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrorio.qicodegift.model.PolicyAddressResponse;

import java.util.List;

/**
 * 省 / 市 / 区下拉框适配器，第 i 行对应列表第 i 项，显示地区全称
 */
public class AddressSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<PolicyAddressResponse.ResultBean.AddressBean> mData;

    public AddressSpinnerAdapter(Context context, List<PolicyAddressResponse.ResultBean.AddressBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the spinner never asks getItem for a position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public PolicyAddressResponse.ResultBean.AddressBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutId) {
        // Recycled views are reused as they are; the cast holds because the roots of both
        // simple_spinner_item and simple_spinner_dropdown_item are TextViews.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        textView.setText(getItem(position).getFull_name());
        return textView;
    }
}

/*
 * Shows the user's delivery addresses in a list, marks the one passed in by the caller, and lets
 * the user pick one or make one the default. The list is fetched from the server on every resume,
 * and a set-default request is sent when a row's tag is tapped. Picking a row puts that address
 * into the result as JSON and closes the screen. The adapter, its click handlers and the two
 * network callbacks all share mData and the stored default id, and they redraw the rows by
 * rebinding them.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityAddressManagerBinding;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.AddressListResponse;
import com.pelrorio.qicodegift.model.AddressResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the title's back view and on each row's default tag; the tag click works out
 * its row from the position stored in the view's tag.
 */
public class AddressManagerActivity extends BaseBindingActivity implements View.OnClickListener {

    private Context mContext;
    private ActivityAddressManagerBinding mBinding;

    /**
     * Id of the address to show as selected; it starts from the caller's extra and changes when a
     * row is tapped.
     */
    private int mSelectedAddressId;
    private int mSelectedIndex;

    /**
     * The list is handed to the adapter when the adapter is built and is replaced when a load
     * succeeds, so click handlers that look rows up by position read the same items the adapter
     * shows.
     */
    private List<AddressListResponse.ResultBean.DeliveryAddressBean> mData = new ArrayList<>();
    /**
     * The adapter is created with the activity object, but onBindData only runs once rows are
     * bound, after onCreate has set mContext.
     */
    private UniversalAdapter<AddressListResponse.ResultBean.DeliveryAddressBean> mAdapter =
            new UniversalAdapter<AddressListResponse.ResultBean.DeliveryAddressBean> (mData, new UniversalAdapter.OnBindDataInterface<AddressListResponse.ResultBean.DeliveryAddressBean>() {
                @Override
                public void onBindData(AddressListResponse.ResultBean.DeliveryAddressBean model, UniversalViewHolder holder,int pos, int type) {
                    TextView acceptorTv = (TextView) holder.getSubView(R.id.tv_accept_name);
                    TextView phoneTv = (TextView) holder.getSubView(R.id.tv_phone);
                    TextView addressTv = (TextView) holder.getSubView(R.id.tv_address);
                    View selectedView = holder.getSubView(R.id.img_selected);
                    TextView defaultTag = (TextView) holder.getSubView(R.id.tv_default_tag);

                    acceptorTv.setText(model.getName());
                    phoneTv.setText(model.getPhone());

                    // A row is marked selected only if its id equals mSelectedAddressId; with the
                    // default of 0, no row is marked unless an address has id 0.
                    if (model.getId() == mSelectedAddressId) {
                        selectedView.setVisibility(View.VISIBLE);
                        mSelectedIndex = pos;
                    } else {
                        selectedView.setVisibility(View.GONE);
                    }

                    // The default id is read again each time a row binds, so a call to
                    // notifyDataSetChanged after it is stored updates every tag's text and
                    // colours.
                    int defAddr = Integer.parseInt(UserInfoUtils.getDefaultAddrId(mContext));
                    defaultTag.setText(model.getId() == defAddr ? "默认" : "设置默认");

                    if (model.getId() == defAddr) {
                        defaultTag.setBackgroundResource(R.drawable.bg_content_stroke_red);
                        defaultTag.setTextColor(getResources().getColor(R.color.app_theme_red));
                    } else {
                        defaultTag.setBackgroundResource(R.drawable.bg_content_stroke);
                        defaultTag.setTextColor(getResources().getColor(R.color.app_theme_gray));
                    }
                    // Rows are recycled, so the position is stored on the tag again at every bind,
                    // and onClick reads it to find the address in mData.
                    defaultTag.setTag(pos);
                    defaultTag.setOnClickListener(AddressManagerActivity.this);

                    addressTv.setText(StringUtils.getString(
                            model.getProvince().getFull_name(),
                            model.getCity().getFull_name(),
                            model.getZone().getFull_name(),
                            model.getDetail()));
                    // The row's position is stored on its content view in the same way and read
                    // back in the listener below.
                    holder.getContentView().setTag(pos);
                    // Selecting an item returns it as JSON to the caller
                    holder.getContentView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = (int) view.getTag();
                            AddressListResponse.ResultBean.DeliveryAddressBean bean = mData.get(pos);
                            mSelectedIndex = pos;
                            mSelectedAddressId = bean.getId();
                            // Rebinds the rows so the check mark moves to the tapped row before
                            // the screen closes.
                            mAdapter.notifyDataSetChanged();
                            Gson gson = new Gson();
                            String addressJson = gson.toJson(bean);
                            Intent intent = new Intent();
                            intent.putExtra("INTENT_KEY_ADDRESS_JSON", addressJson);
                            // The caller gets the whole address as JSON under
                            // INTENT_KEY_ADDRESS_JSON, and this is the only place a result is set;
                            // leaving through back sets none.
                            setResult(RESULT_OK, intent);

                            Map<String, String> map = new HashMap<>();
                            map.put("addressid", String.valueOf(mSelectedAddressId));
                            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Address_Item, map);

                            finish();
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_address;
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // With no INTENT_KEY_ADDRESS_ID extra the id is 0.
        mSelectedAddressId = getIntent().getIntExtra("INTENT_KEY_ADDRESS_ID", 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_address_manager);
        mBinding.setAction(new UserAction());
        mBinding.rcv.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rcv.setAdapter(mAdapter);
        initTitle();
    }

    private void initTitle() {
        TextView title = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        title.setText("收货地址");

        TextView rightView = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_right);
        rightView.setVisibility(View.GONE);

        View backView = mBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume, not in onCreate, means an address added on the AddAddressActivity
        // screen shows up when the user comes back.
        startAddressListRequest();
    }

    private void startAddressListRequest() {
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_ADDRESS_LIST,
                NetConstant.getAddressListParams(mContext),
                new AddressListResponseCallBack(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_default_tag:
                // The position stored at bind time finds the address in mData, so mData must still
                // match what the adapter shows.
                int pos = (int) view.getTag();
                int addrId = mData.get(pos).getId();

                Map<String, String> map = new HashMap<>();
                map.put("addressid", String.valueOf(addrId));
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Address_Item_Default, map);

                // A request is sent only when the tapped address is not already the stored
                // default; tapping the current default only logs the event.
                if (addrId != Integer.parseInt(UserInfoUtils.getDefaultAddrId(mContext))) {
                    NetUtils.getInstance()
                            .postNocache(mContext, NetConstant.URL_SET_DEFAULT_ADDR,
                                    NetConstant.getSetDefaultAddrParams(mContext, addrId),
                                    new SetDefaultAddrReponseCallBack(mContext));
                }
                break;
        }
    }

    /**
     * The data-bound layout gets this object through setAction; onConfirm opens the screen for
     * adding an address.
     */
    public class UserAction {
        public void onConfirm(View view) {
            ActivityUtils.jump(mContext, AddAddressActivity.class);
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Address_Add);
        }
    }

    private class AddressListResponseCallBack extends NetUtils.Callback<AddressListResponse> {

        public AddressListResponseCallBack(Context context) {
            super(context, AddressListResponse.class);
        }

        @Override
        public void onNetSuccess(AddressListResponse response) {
            if (null != response) {
                if (response.isResponseSuccess()) {
                    // mData points to the new list so position lookups in the click handlers match
                    // the rows the adapter now shows.
                    mData = response.getResult().getDelivery_address();
                    mAdapter.setData(mData);
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                // A null response shows the generic load-failed message, while a response the
                // server marks as failed shows the server's own message.
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    private class SetDefaultAddrReponseCallBack extends NetUtils.Callback<AddressResponse> {

        public SetDefaultAddrReponseCallBack(Context context) {
            super(context, AddressResponse.class);
        }
        @Override
        public void onNetSuccess(AddressResponse response) {
            if (null != response) {
                if (response.isResponseSuccess()) {
                    // The id stored is the one the server returns, not the one tapped, and the
                    // rebind then moves the default tag to that row.
                    UserInfoUtils.setUserDefaultAddrId(mContext, response.getResult().getId());
                    mAdapter.notifyDataSetChanged();
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }
}

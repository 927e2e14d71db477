/*
 * Lets the user pick a delivery method for a gift and returns the chosen entry as JSON. onCreate
 * reads the gift id ("INTENT_KEY_ORDER_ID") and the current express id ("INTENT_KEY_EXPRESS_ID",
 * default 0). It attaches the adapter and requests the gift detail, whose support_express list
 * fills the rows. Selection is tracked by express id, not position. A tap stores the row's id,
 * redraws, finds the first entry with that id and returns it, serialised by Gson, under
 * "INTENT_KEY_EXPRESS_JSON" with RESULT_OK. Server errors and network failures only show a toast.
 */
package com.pelrorio.qicodegift.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityExpressMethodListBinding;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.GiftDetailResponse;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择快递方式(定制礼物)
 */

public class SelectExpressActivity extends Activity implements View.OnClickListener {
    private ActivityExpressMethodListBinding mBinding;
    private Context mContext;
    private GiftDetailResponse mResponse;
    private int mGiftId;
    /**
     * Starts empty and is replaced by the response's list.
     */
    private List<GiftDetailResponse.ResultBean.SupportExpressBean> mSupportExpress = new ArrayList<>();
    private UniversalAdapter<GiftDetailResponse.ResultBean.SupportExpressBean>
            mAdapter = new UniversalAdapter<>(mSupportExpress, new UniversalAdapter.OnBindDataInterface<GiftDetailResponse.ResultBean.SupportExpressBean>() {
        @Override
        public void onBindData(GiftDetailResponse.ResultBean.SupportExpressBean model, UniversalViewHolder holder, int pos, int type) {
            SimpleDraweeView sdv = (SimpleDraweeView) holder.getSubView(R.id.sdv_express_method_icon);
            TextView nameTv = (TextView) holder.getSubView(R.id.tv_method_name);
            ImageView selectedIcon = (ImageView) holder.getSubView(R.id.img_check_indicator);
            // The icon is always the full-colour one; only the check indicator shows which row is
            // chosen.
            sdv.setImageURI(Uri.parse(model.getIcon().getImage_url()));
            nameTv.setText(model.getName());
            // Matching by id keeps the highlight on the same entry even if the server changes the
            // order; with the default id 0, a row is highlighted only if some entry has id 0.
            selectedIcon.setSelected(model.getId() == mSelectedExpressId);
            holder.setText(R.id.tv_method_desc, model.getDesc());
            holder.getContentView().setTag(pos);
            holder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Converts the tapped position into the entry's id, which is what the rest of
                    // the handler and the highlight use.
                    mSelectedExpressId = mSupportExpress.get(pos).getId();
                    mAdapter.notifyDataSetChanged();
                    // An id of 0 counts as no selection, so tapping an entry whose id is 0 only
                    // redraws and does not return.
                    if (mSupportExpress == null || mSelectedExpressId == 0) return;
                    // With duplicate ids the first matching entry is returned; break stops the
                    // scan once the result is set.
                    for (int i = 0; i < mSupportExpress.size(); i++) {
                        GiftDetailResponse.ResultBean.SupportExpressBean bean = mSupportExpress.get(i);
                        int id = bean.getId();
                        if (id == mSelectedExpressId) {
                            Gson gson = new Gson();
                            // The whole bean is serialised, so the caller receives every field of
                            // the entry as one string.
                            String json = gson.toJson(bean);
                            //返回数据
                            Intent intent = new Intent();
                            intent.putExtra("INTENT_KEY_EXPRESS_JSON", json);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }

                    }
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Reuses the payment-method row layout, which is why the view ids here carry its
            // names.
            return R.layout.item_paymethod;
        }
    });
    private int mSelectedExpressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_express_method_list);
        mBinding.setAction(new UserAction());
        initTitle();
        // The extra named for an order id supplies the gift id sent in the detail request.
        mGiftId = getIntent().getIntExtra("INTENT_KEY_ORDER_ID", 0);
        mSelectedExpressId = getIntent().getIntExtra("INTENT_KEY_EXPRESS_ID", 0);
        mBinding.rcv.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rcv.setAdapter(mAdapter);
        startCustomGiftDetailRequest();
    }

    private void initTitle() {
        TextView titleTv = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        titleTv.setText(R.string.express_method);
        View backView = mBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    /**
     * 加载礼物详情
     */
    private void startCustomGiftDetailRequest() {
        // The gift id read in onCreate becomes the request parameter, so this must run after that
        // read.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_CUSTOM_GIFT_DETAIL, NetConstant.getExpressForGiftParam(mContext, mGiftId), new CustomDetailCallback(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public class UserAction {
    }

    private class CustomDetailCallback extends NetUtils.Callback<GiftDetailResponse> {
        public CustomDetailCallback(Context context) {
            super(context, GiftDetailResponse.class);
        }

        @Override
        public void onNetSuccess(GiftDetailResponse response) {
            // Three outcomes: success fills the list, a server-side error shows its message, and a
            // null response shows load_failed.
            if (response != null) {
                if (response.isResponseSuccess()) {
                    mResponse = response;
                    GiftDetailResponse.ResultBean result = mResponse.getResult();
                    // The field is reassigned, so the click handler indexes into the list that is
                    // now displayed.
                    mSupportExpress = result.getSupport_express();
                    mAdapter.setData(mSupportExpress);
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // The list is left unchanged and the exception's localised message is shown as a
            // toast.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }
}

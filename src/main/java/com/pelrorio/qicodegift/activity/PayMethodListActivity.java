/*
 * Shows the payment methods loaded from the server and hands the chosen row's position back to the
 * caller. onCreate reads the preselected position from the extra "INTENT_KEY_PAY_METHOD_INDEX",
 * sets up the title bar and the RecyclerView, then posts the list request. PayMethodListCallBack
 * puts the server list into mData and the adapter. The bind callback draws the row at
 * mSelectedIndex with the coloured icon and a checked indicator. Tapping a row returns its
 * position under the same extra key with RESULT_OK and closes the screen.
 */
package com.pelrorio.qicodegift.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityPayMethodListBinding;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.PayMethodListResponse;
import com.pelrorio.qicodegift.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表页
 */

public class PayMethodListActivity extends Activity implements View.OnClickListener {
    /**
     * Starts empty, so the list shows no rows until a successful response replaces it.
     */
    private List<PayMethodListResponse.ResultBean.PayMethodBean> mData = new ArrayList<>();
    private UniversalAdapter<PayMethodListResponse.ResultBean.PayMethodBean>
            mAdapter = new UniversalAdapter<>(mData, new UniversalAdapter.OnBindDataInterface<PayMethodListResponse.ResultBean.PayMethodBean>() {
        @Override
        public void onBindData(PayMethodListResponse.ResultBean.PayMethodBean model, UniversalViewHolder holder, int pos, int type) {
            // Only the selected row gets the full-colour icon and every other row gets the gray
            // one; with mSelectedIndex 1 in a three-item list, rows 0 and 2 are gray.
            if (pos == mSelectedIndex) {
                holder.setSimpleDraweeView(R.id.sdv_express_method_icon, model.getIcon().getImage_url(), model.getIcon().getAspect_ratio());
            } else {

                holder.setSimpleDraweeView(R.id.sdv_express_method_icon, model.getIcon_gray().getImage_url(), model.getIcon_gray().getAspect_ratio());
            }
            holder.setText(R.id.tv_method_name, model.getName());
            holder.setText(R.id.tv_method_desc, model.getDesc());
            holder.setViewSelected(R.id.img_check_indicator, pos == mSelectedIndex);//默认选中第一个
            // The click handler reads the row position back from this tag.
            holder.getContentView().setTag(pos);
            holder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    mSelectedIndex = pos;
                    mAdapter.notifyDataSetChanged();
                    if (mData == null || mData.size() == 0) return;
                    Intent intent = new Intent();
                    // The result is a position in the server's list, not an id, so it only matches
                    // the same list order the caller holds.
                    intent.putExtra("INTENT_KEY_PAY_METHOD_INDEX", mSelectedIndex);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_paymethod;
        }
    });
    private int mSelectedIndex;
    private ActivityPayMethodListBinding mBinding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_method_list);
        mBinding.setAction(new ActionPresenter());
        mContext = this;
        // Defaults to 0, so the first row is highlighted when the caller passes no extra.
        mSelectedIndex = getIntent().getIntExtra("INTENT_KEY_PAY_METHOD_INDEX", 0);
        initTitle();
        initContent();
        // Runs after initContent has attached the adapter, so the callback's setData fills a list
        // that is already on screen.
        startPayMethodListRequest();
    }

    private void initTitle() {
        TextView titleTv = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        titleTv.setText(R.string.selected_pay_method);
        View backView = mBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    private void initContent() {
        mBinding.rcv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rcv.setAdapter(mAdapter);
    }

    /**
     * 加载支付方式列表
     */
    private void startPayMethodListRequest() {
        NetUtils.getInstance().postNocache(this, NetConstant.URL_PAYMETHOD_LIST, NetConstant.
                getPayMethodListParams(this), new PayMethodListCallBack(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Set on the binding in onCreate but has no members.
     */
    public class ActionPresenter {
    }

    private class PayMethodListCallBack extends NetUtils.Callback<PayMethodListResponse> {
        public PayMethodListCallBack(Context context) {
            super(context, PayMethodListResponse.class);
        }

        @Override
        public void onNetSuccess(PayMethodListResponse response) {
            // A null or unsuccessful response leaves the current list unchanged.
            if (response != null && response.isResponseSuccess()) {
               // The field is reassigned as well, so the click handler's emptiness check reads the
               // list that is now displayed.
               mData = response.getResult().getPay_method();
                mAdapter.setData(mData);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // Failure handling is left entirely to the base callback.
            super.onNetFailed(e);
        }
    }
}

/*
 * Shows the tracking history of one parcel. The carrier code and tracking number from the
 * launching intent are posted to the express-trace endpoint, and the returned trace list is handed
 * to a RecyclerView adapter. Each row shows the accept time and station; the row at the last
 * position gets a red node and the others a gray one. The title's back button finishes the screen.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.ExpressTracesResponse;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressTraceActivity extends BaseBindingActivity implements View.OnClickListener {
    private RecyclerView mRcv;
    /**
     * Starts empty so the adapter can be built at field initialisation. The callback replaces it
     * with the server's list.
     */
    private List<ExpressTracesResponse.ResultBean.TraceBean> mData = new ArrayList<ExpressTracesResponse.ResultBean.TraceBean>();
    private String mExpressOrgCode;
    private String mExpressNumber;
    private UniversalAdapter<ExpressTracesResponse.ResultBean.TraceBean> mAdapter = new UniversalAdapter<ExpressTracesResponse.ResultBean.TraceBean>(mData, new UniversalAdapter.OnBindDataInterface<ExpressTracesResponse.ResultBean.TraceBean>() {
        @Override
        public void onBindData(ExpressTracesResponse.ResultBean.TraceBean model, UniversalViewHolder holder, int pos, int type) {
            TextView tvTime = (TextView) holder.getSubView(R.id.tv_express_time);
            TextView tvDes = (TextView) holder.getSubView(R.id.tv_express_desc);
            tvTime.setText(model.getAccept_time());
            tvDes.setText(model.getAccept_station());
            View view = holder.getSubView(R.id.img_time_node);
            // 最后一个节点标红
            if (pos == mData.size() - 1) {
                view.setBackgroundResource(R.drawable.bg_red_circle);
            } else {
                view.setBackgroundResource(R.drawable.bg_gray_circle);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_express_trace;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExpressOrgCode = getIntent().getStringExtra("INTENT_KEY_EXPRESS_ORG_CODE");
        mExpressNumber = getIntent().getStringExtra("INTENT_KEY_EXPRESS_NUMBER");
        setContentView(R.layout.activity_express_trace);
        initTitle();
        mRcv = (RecyclerView) findViewById(R.id.rcv);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
        // Sent without a progress dialog, so the list stays empty until the callback fills it.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_EXPRESS_TRACES, NetConstant.getExpressTraceParams(mContext, mExpressOrgCode, mExpressNumber), new ExpressTraceCallBack(mContext));

    }

    // 初始化标题
    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("物流信息");
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    private class ExpressTraceCallBack extends NetUtils.Callback<ExpressTracesResponse> {
        public ExpressTraceCallBack(Context context) {
            super(context, ExpressTracesResponse.class);
        }

        @Override
        public void onNetSuccess(ExpressTracesResponse response) {
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // The field is reassigned before setData so that the last-node check in
                    // onBindData measures the list being shown. A null trace list leaves the
                    // adapter's data unchanged.
                    mData = response.getResult().getTrace();
                    if (mData != null) {
                        mAdapter.setData(mData);
                    }
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, "获取快递跟踪信息失败");
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // A network failure only shows the exception message, and the list keeps whatever it
            // already showed.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }
}

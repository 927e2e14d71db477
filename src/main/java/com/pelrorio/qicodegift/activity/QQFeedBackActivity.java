/*
 * Contact screen with a title bar and one action that opens QQ. UserAction is bound to the layout;
 * onEnterQQ asks the package manager for QQ's launch intent. If ActivityUtils accepts that intent,
 * it copies a fixed string, shows a toast and starts QQ; otherwise it shows the no_qq toast.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityQqFeedbackBinding;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;

/**
 * 联系我们
 */

public class QQFeedBackActivity extends BaseBindingActivity implements View.OnClickListener {
    private ActivityQqFeedbackBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qq_feedback);
        mBinding.setAction(new UserAction());
        initTitle();

    }

    private void initTitle() {
        // The shared title layout is made visible explicitly before it is filled in.
        mBinding.getRoot().findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        mBinding.layoutTitle.findViewById(R.id.tv_back).setOnClickListener(this);
        titleTv.setText(R.string.title_feedback);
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
        public void onEnterQQ(View view) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            if (ActivityUtils.isIntentAvailable(mContext,intent)) {
                // Copied before QQ is started, so the text is already available when QQ opens.
                StringUtils.copy(mContext, "1234567890");
                DialogUtils.showShortPromptToast(mContext, StringUtils.getString(getResources().getString(R.string.copy_qq_public_success)));
                startActivity(intent);
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.no_qq);
            }
            // Logged on every tap, whether or not QQ could be started.
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_QQ_Public);
        }
    }
}

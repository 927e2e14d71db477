/*
 * Settings screen with address, protocol and rate-the-app rows plus logout, all handled by
 * UserAction bound to the layout. initContent hides the icon on the three rows, and the title bar
 * offers back. The address row opens the address manager only for a logged-in user and the login
 * screen otherwise. The rate row opens a market page for this app's package. Logout jumps to
 * MainActivity, then clears login state and logs an event.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivitySettingBinding;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

/**
 * 设置
 */

public class SettingActivity extends BaseBindingActivity implements View.OnClickListener {
    private ActivitySettingBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        mBinding.setAction(new UserAction());
        initTitle();
        initContent();
    }

    private void initContent() {
        // All three entry rows are drawn without their icon.
        mBinding.llAddressEntry.setShowIcon(false);
        mBinding.llProtocolEntry.setShowIcon(false);
        mBinding.llPraiseEntry.setShowIcon(false);
    }

    private void initTitle() {
        mBinding.getRoot().findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) mBinding.layoutTitle.findViewById(R.id.tv_title);
        mBinding.layoutTitle.findViewById(R.id.tv_back).setOnClickListener(this);
        titleTv.setText(R.string.setting_title);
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
        public void onAddressEntry(View view) {
            // Login is checked at tap time, so a user who logged in after this screen opened goes
            // straight to the address manager.
            if (UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, AddressManagerActivity.class);
            } else {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            }

        }

        public void onProtocolEntry(View view) {
            ActivityUtils.jump(mContext, UserProtocolActivity.class);

        }

        public void onPraiseEntry(View view) {
            try {
                // If no app handles the market URI, startActivity throws
                // ActivityNotFoundException, which the catch turns into the not_app_market toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
                // The market page is started in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                DialogUtils.showShortPromptToast(mContext, R.string.not_app_market);
            }
        }

        public void onLogOut(View view) {
            // The jump is requested before the login state is cleared; both happen in the same
            // click.
            ActivityUtils.jump(mContext, MainActivity.class);
            UserInfoUtils.logOut(mContext);
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Logout);
        }
    }
}

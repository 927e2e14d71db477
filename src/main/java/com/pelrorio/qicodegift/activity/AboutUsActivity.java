/*
 * Shows an about screen with the app's version name and a title, and handles two clicks. Back
 * closes the activity. The copy button copies a fixed text to the clipboard, shows a toast and
 * launches another app when its launch intent is available, and otherwise shows a toast that the
 * app is missing. Setup runs through BaseActivity's hook methods, of which only setLayoutViewId
 * and initContent do work here. Analytics session calls are paired in onResume and onPause.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.umeng.analytics.MobclickAgent;

// 关于我们
public class AboutUsActivity extends BaseActivity {

    private View mTitleBackIv;
    private TextView mVersionTv, mTitleTv;
    private View mWeixinPublicBtn;

    @Override
    protected int setLayoutViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void getIntentData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initContent() {
        mVersionTv = (TextView) findViewById(R.id.version_tv);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleBackIv = findViewById(R.id.tv_back);
        // The version string resource is used as a format filled with the package's versionName.
        mVersionTv.setText(StringUtils.getString(getString(R.string.version), StringUtils
                .getPackageInfo(mContext).versionName));
        mTitleTv.setText(R.string.title_about_us);
        mTitleBackIv.setOnClickListener(this);
        mWeixinPublicBtn = findViewById(R.id.btn_copy_weixin_public);
        mWeixinPublicBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void attachData() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy_weixin_public:
                // getLaunchIntentForPackage returns null when the package is not installed; the
                // result goes to the availability check, which decides between launching the app
                // and showing the missing-app toast.
                Intent intent = getPackageManager().getLaunchIntentForPackage
                        ("com.tencent.mm");
                if (ActivityUtils.isIntentAvailable(mContext, intent)) {
                    // The text is copied before startActivity, so it is already on the clipboard
                    // when the other app opens.
                    StringUtils.copy(mContext, "giftboxer");
                    DialogUtils.showShortPromptToast(mContext, StringUtils.getString
                            (getResources().getString
                            (R.string.copy_weixin_public_success)));
                    startActivity(intent);
                } else {
                    DialogUtils.showShortPromptToast(mContext, R.string.no_wechat);
                }
                // Logged after the if/else, so every click is counted whether or not the app could
                // be opened.
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_WX_Public);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics agent sees when this screen becomes
        // active and inactive.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}

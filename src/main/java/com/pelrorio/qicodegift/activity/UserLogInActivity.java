/*
 * Phone-number login screen: the user asks the server for a verification code, then submits the
 * phone and the code together. Both actions read trimmed text, stop with a toast when a required
 * field is empty, log a Umeng click event and post through NetUtils. Replies reach two inner
 * callbacks that parse them into typed responses. A successful login stores the returned user data
 * through UserInfoUtils and closes the screen; otherwise the server's error message is shown.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.CollectGifResponse;
import com.pelrorio.qicodegift.model.UserLoginResponse;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

/**
 * 手机号 + 验证码登录
 */
public class UserLogInActivity extends BaseBindingActivity implements View.OnClickListener {

    private EditText mPhoneEt;
    private EditText mAuthCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here because BaseBindingActivity sets none; every findViewById below
        // depends on it.
        setContentView(R.layout.activity_user_login);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login);
        findViewById(R.id.tv_back).setOnClickListener(this);
        mPhoneEt = (EditText) findViewById(R.id.et_login_phone);
        mAuthCodeEt = (EditText) findViewById(R.id.et_auth_code);
        findViewById(R.id.tv_get_auth_code).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                getAuthCode();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * 请求服务器给手机号发送验证码
     */
    private void getAuthCode() {
        // Trimmed, so input made only of spaces counts as empty.
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showShortPromptToast(mContext, "请输入手机号");
            return;
        }
        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.ClickGetAuthCode);
        // The params map carries only the phone key; no user_id or token is sent, because none is
        // needed before login.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_AUTH_CODE,
                NetConstant.getAuthCodeParams(mContext, phone), new AuthCodeCallBack(mContext));
    }

    private void login() {
        String phone = mPhoneEt.getText().toString().trim();
        String authCode = mAuthCodeEt.getText().toString().trim();
        // Phone is checked before the code, so with both fields empty only the phone prompt
        // appears.
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showShortPromptToast(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            DialogUtils.showShortPromptToast(mContext, "请输入验证码");
            return;
        }
        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.ClickLogin);
        // The login map is the auth-code map plus auth_code, so it holds exactly phone and
        // auth_code.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_LOGIN,
                NetConstant.getUserLoginParams(mContext, phone, authCode), new UserLoginCallBack(mContext));
    }

    /**
     * 获取验证码的回调，只有状态
     */
    private class AuthCodeCallBack extends NetUtils.Callback<CollectGifResponse> {

        public AuthCodeCallBack(Context context) {
            // The reply is read only for its success flag and error message.
            super(context, CollectGifResponse.class);
        }

        @Override
        public void onNetSuccess(CollectGifResponse response) {
            // A null response is handled as a load failure and shows the generic load_failed text.
            if (response != null) {
                if (response.isResponseSuccess()) {
                    DialogUtils.showShortPromptToast(mContext, "验证码已发送");
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }
    }

    /**
     * 登录回调：成功后保存登录信息并关闭页面
     */
    private class UserLoginCallBack extends NetUtils.Callback<UserLoginResponse> {

        public UserLoginCallBack(Context context) {
            super(context, UserLoginResponse.class);
        }

        @Override
        public void onNetSuccess(UserLoginResponse response) {
            if (response != null) {
                if (response.isResponseSuccess()) {
                    UserLoginResponse.ResultBean resultBean = response.getResult();
                    // Stores the id and token that NetConstant later reads back through
                    // UserInfoUtils for every user request.
                    UserInfoUtils.saveUserLoginInfo(mContext, resultBean);
                    if (resultBean != null) {
                        // saveUserLoginInfo 只保存 id 和 token，手机号和头像另外保存
                        UserInfoUtils.setPhone(mContext, resultBean.getPhone());
                        UserInfoUtils.setHeadImg(mContext, resultBean.getPortrait());
                    }
                    DialogUtils.showShortPromptToast(mContext, "登录成功");
                    // Only a successful reply closes the screen; on any failure the user stays to
                    // try again.
                    finish();
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                // Same null handling as the auth-code callback.
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }
    }
}

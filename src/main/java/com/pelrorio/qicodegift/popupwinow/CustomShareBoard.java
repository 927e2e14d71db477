/*
 * Shows a full-width bottom popup with share and cancel buttons, and sends the stored content to
 * one of two target apps through the system ACTION_SEND intent. setShareContent must run before a
 * share button is tapped, because share reads the title, image path and URL it stores. onClick
 * picks the target package and its not-installed message. share builds the intent, then either
 * launches it or shows a toast. Every tap, cancel included, then dismisses the popup.
 */
package com.pelrorio.qicodegift.popupwinow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.StringUtils;

import java.io.File;

/**
 * 底部分享面板：通过系统分享把标题、链接和截图发给微信或 QQ
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    /**
     * Package names the share intent is pinned to; a share only starts when an activity in that
     * package accepts the intent.
     */
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private Activity mActivity;
    private String mTitle;
    private String mImagePath;
    private String mUrl;

    public CustomShareBoard(Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated without a parent, so the root size attributes of the layout are dropped and the
        // width and height set below decide the popup size.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.share_board, null);
        rootView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击面板外部关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // Older platform versions ignore outside touches on a PopupWindow unless a background
        // drawable is set; a transparent one keeps the look of the layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * @param title     分享标题
     * @param imagePath 截图文件的绝对路径
     * @param url       分享链接
     */
    public void setShareContent(String title, String imagePath, String url) {
        mTitle = title;
        mImagePath = imagePath;
        mUrl = url;
    }

    @Override
    public void onClick(View v) {
        // The cancel button has no case here, so a tap on it only reaches dismiss below.
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                share(PACKAGE_WECHAT, R.string.no_wechat);
                break;
            case R.id.tv_share_qq:
                share(PACKAGE_QQ, R.string.no_qq);
                break;
        }
        dismiss();
    }

    /**
     * 未安装目标应用时只提示，不启动任何页面
     */
    private void share(String packageName, int notInstalledRes) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Pinning the package makes the availability check below fail when that app is missing,
        // instead of offering other share targets.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, StringUtils.getString(mTitle, " ", mUrl));
        // 截图保存失败时路径为空，只分享文字
        if (TextUtils.isEmpty(mImagePath)) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mImagePath)));
        }
        if (ActivityUtils.isIntentAvailable(mActivity, intent)) {
            ActivityUtils.jump(mActivity, intent);
        } else {
            DialogUtils.showShortPromptToast(mActivity, notInstalledRes);
        }
    }
}

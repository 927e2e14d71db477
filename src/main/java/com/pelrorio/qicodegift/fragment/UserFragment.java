/*
 * Shows the user page: a data-bound layout whose click handlers live in Presenter, refreshed with
 * user data each time the fragment resumes. onCreateView inflates the binding and attaches the
 * Presenter. onResume either asks the user to log in or posts a user-info request; its callback
 * pushes the user data and order-status counts into the binding. Two static binding adapters let
 * the layout load the avatar and set the bubble count from bound attributes. Most Presenter
 * entries check login first and send logged-out users to the login screen; the order entries open
 * the order pager at a fixed page index.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.FragmentUserBinding;
import com.pelrorio.qicodegift.activity.AboutUsActivity;
import com.pelrorio.qicodegift.activity.QQFeedBackActivity;
import com.pelrorio.qicodegift.activity.SettingActivity;
import com.pelrorio.qicodegift.activity.TaobaoOrdersActivity;
import com.pelrorio.qicodegift.activity.UserCollectionActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;
import com.pelrorio.qicodegift.activity.UserOrderViewPageActivity;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.UniversalUserInfoResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;
import com.pelrorio.qicodegift.widget.LayoutTextViewIconWithBubble;
import com.tencent.tauth.Tencent;

/**
 * 全局用户界面
 */
public class UserFragment extends Fragment {

    /**
     * Taken from the container in onCreateView. Every handler and callback uses it, so they depend
     * on onCreateView having run first.
     */
    private Context mContext;
    private FragmentUserBinding mUserBinding;
    private Tencent mTencent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The container must be non-null here, because its context is read directly.
        mContext = container.getContext();
        // attachToRoot is false because the returned root view is attached by the fragment
        // framework.
        mUserBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        //订阅接口
        mUserBinding.setAction(new Presenter());
        // The Tencent SDK instance is created here, once per view creation.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        return mUserBinding.getRoot();
    }

    @Override
    public void onResume() {
        // Runs on every return to this page, so the profile and order counts reload after a login
        // or an order change.
        super.onResume();
        //获取用户的信息；
        if (!UserInfoUtils.checkUserLogin(mContext)) {
            // When logged out, a confirm dialog is shown and its confirm button opens the login
            // screen; no user-info request is sent.
            DialogUtils.showConfirmDialog(
                    mContext,
                    "您还未登陆", "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityUtils.jump(mContext, UserLogInActivity.class);
                        }
                    });
        } else {
            // A no-cache post, so the order counts come from the server each time.
            NetUtils.getInstance().postNocache(mContext, NetConstant.URL_USER_INFO,
                    NetConstant.getUniversalUserInfoParamas(mContext),
                    new HomeUserInfoCallBack(mContext));
        }
    }

    /**
     * 获取用户信息的回调
     */
    private class HomeUserInfoCallBack extends NetUtils.Callback<UniversalUserInfoResponse> {

        public HomeUserInfoCallBack(Context context) {
            super(context, UniversalUserInfoResponse.class);
        }

        @Override
        public void onNetSuccess(UniversalUserInfoResponse response) {
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // Setting these binding variables makes the layout push the avatar URL and
                    // counts through the headimg and orderbubblecount adapters.
                    final UniversalUserInfoResponse.ResultBean result = response.getResult();
                    mUserBinding.setUser(result.getUser_data());
                    mUserBinding.setOrderstatussize(result.getCharge_status_size());
                } else {
                    // On a server-side failure, the status description is shown and the bound data
                    // keeps its old values.
                    DialogUtils.showShortPromptToast(mContext, response.getStatus().getDescription());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, "获取用户信息失败");
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // The message is shown before the base callback's own failure handling runs.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
            super.onNetFailed(e);
        }
    }


    /**
     * 使用BindingAdapter来加载头像
     */
    @BindingAdapter("headimg")
    public static void loadUserHeadImg(SimpleDraweeView sdv, String url) {
        // A null URL leaves the view's current image in place, as happens before user data is
        // bound.
        if (url != null) {
            sdv.setImageURI(Uri.parse(url));
        }
    }

    @BindingAdapter("orderbubblecount")
    public static void loadBubbleCount(LayoutTextViewIconWithBubble bubbleView, int count) {
        // The count goes straight to the bubble widget, which decides how to display it.
        bubbleView.setBubbleCount(count);
    }


    /**
     * 业务动作实现
     */
    public class Presenter {
        public void onLoginEntry(View view) {
            // The analytics event is logged before the login check. For a logged-in user this
            // entry does nothing else.
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_User_Head_Image_Entry);
            //如果未登陆，弹出登陆界面
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            }
        }

        public void onSettingEntry(View view) {
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_User_Setting_Entry);
            ActivityUtils.jump(mContext, SettingActivity.class);
        }

        /**
         * 当点击待付款按钮；
         */
        public void onOrderToPayEntry(View view) {
            //如果没有登陆，告诉用户登陆
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                // Logged-out users are sent to login and no analytics event is logged.
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                final Intent intent = new Intent(mContext, UserOrderViewPageActivity.class);
                // This entry opens the order pager at index 1. The other order entries use 2, 3
                // and 4, and the all-orders entry uses 0.
                intent.putExtra("INTENT_KEY_PAGE_INDEX", 1);
                ActivityUtils.jump(mContext, intent);
                // The event is logged after the jump and only on the logged-in path, like the
                // other order entries.
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_To_Pay_Entry);
            }
        }

        /**
         * 当点击待发货
         */
        public void onOrderToDispatchEntry(View view) {
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                final Intent intent = new Intent(mContext, UserOrderViewPageActivity.class);
                intent.putExtra("INTENT_KEY_PAGE_INDEX", 2);
                ActivityUtils.jump(mContext, intent);
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_To_Dispatch_Entry);
            }
        }

        /**
         * 当点击待收货按钮
         */
        public void onOrderToReceiver(View view) {
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                final Intent intent = new Intent(mContext, UserOrderViewPageActivity.class);
                intent.putExtra("INTENT_KEY_PAGE_INDEX", 3);
                ActivityUtils.jump(mContext, intent);
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_To_Receive_Entry);
            }

        }

        /**
         * 当点击待承接按钮
         */
        public void onOrderAcceptedEntry(View view) {
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                final Intent intent = new Intent(mContext, UserOrderViewPageActivity.class);
                intent.putExtra("INTENT_KEY_PAGE_INDEX", 4);
                ActivityUtils.jump(mContext, intent);
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_To_Accepted_Entry);
            }
        }

        /**
         * 当点击全部订单
         */
        public void onAllOrderEntry(View view) {
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                final Intent intent = new Intent(mContext, UserOrderViewPageActivity.class);
                intent.putExtra("INTENT_KEY_PAGE_INDEX", 0);
                ActivityUtils.jump(mContext, intent);
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_All_Entry);
            }
        }

        /**
         * 当点击淘宝渠道订单
         */
        public void onOrderTaobaoEntry(View view) {
            // Unlike the other order entries, this one opens without a login check.
            ActivityUtils.jump(mContext, TaobaoOrdersActivity.class);
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_TaoBao_Entry);
        }

        /**
         * 当点击我的收藏
         */
        public void onOrderCollectionEntry(View view) {
            if (!UserInfoUtils.checkUserLogin(mContext)) {
                ActivityUtils.jump(mContext, UserLogInActivity.class);
            } else {
                // The collection screen opens only for logged-in users, and only then is the event
                // logged.
                ActivityUtils.jump(mContext, UserCollectionActivity.class);
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Order_Collected_Entry);
            }


        }

        public void onAboutUsEntry(View view) {
            // About-us and feedback open without any login check.
            ActivityUtils.jump(mContext, AboutUsActivity.class);
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_User_Follow_Entry);
        }

        public void onOrderFeedBackEntry(View view) {
            ActivityUtils.jump(mContext, QQFeedBackActivity.class);
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_User_Feedback_Entry);
        }
    }
}

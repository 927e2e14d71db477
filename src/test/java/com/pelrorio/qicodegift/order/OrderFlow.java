package com.pelrorio.qicodegift.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityCustomGiftBinding;
import com.pelrorio.giftbox.databinding.ActivityPayBinding;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.CustomGiftActivity;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;
import com.pelrorio.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The user's path from the app's start: home list -> gift detail -> customise -> pay. */
final class OrderFlow {

    private OrderFlow() {
    }

    /** A URL on the stand-in server. */
    static String url(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + path;
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** Taps the shown text as a user would: the nearest view under it that takes clicks. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the activity that {@code from} asked to start last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands the result {@code child} finished with back to {@code caller}, as the system would. */
    static void returnResult(Activity caller, Activity child) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(child.getClass().getName(), request.intent.getComponent().getClassName());
        shadowOf(caller).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppTestBase.idleUntil(() -> true);
    }

    /** Row {@code index} of the list, laid out. */
    static View row(RecyclerView rcv, int index) {
        AppTestBase.idleUntil(() -> rcv.getChildCount() > index);
        rcv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 4000);
        return rcv.getChildAt(index);
    }

    /** Home list -> tap the first gift (id 1). */
    static GiftDetailActivity openGiftDetail() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView rcv = main.findViewById(R.id.rcv);
        AppTestBase.idleUntil(() -> rcv.getAdapter().getItemCount() > 0);
        row(rcv, 0).performClick();
        return follow(main, GiftDetailActivity.class);
    }

    /** Gift detail -> "我要定制" (logged in), with the gift's detail loaded. */
    static CustomGiftActivity openCustomGift() {
        GiftDetailActivity detail = openGiftDetail();
        tap(detail, "我要定制");
        CustomGiftActivity custom = follow(detail, CustomGiftActivity.class);
        ActivityCustomGiftBinding b = binding(custom);
        AppTestBase.idleUntil(() -> b.flStyles.getChildCount() > 0);
        return custom;
    }

    /** Customise -> "立即定制" with the defaults -> the new order's pay screen, loaded. */
    static PayActivity openPay() {
        CustomGiftActivity custom = openCustomGift();
        tap(custom, "立即定制");
        AppTestBase.idleUntil(() -> shadowOf(custom).peekNextStartedActivity() != null);
        PayActivity pay = follow(custom, PayActivity.class);
        ActivityPayBinding b = binding(pay);
        AppTestBase.idleUntil(() -> b.tvTotalPrice.getText().length() > 0);
        return pay;
    }

    /** Logs a new phone in on the login screen with the code the server sent: a user with nothing yet. */
    static void logInNewUser(StubServer server, String phone) {
        UserLogInActivity login = Robolectric.setupActivity(UserLogInActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_get_auth_code).performClick();
        AppTestBase.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_auth_code)).setText(server.authCodeFor(phone));
        login.findViewById(R.id.tv_login).performClick();
        AppTestBase.idleUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

package com.pelrorio.qicodegift.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.UserLoginResponse;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Opens the Me tab's entries as a user does and reads what the screens show. */
public abstract class MineTestBase extends AppTestBase {

    /** Starts the app, opens the Me tab, taps the entry captioned so and returns the intent it starts. */
    protected static Intent fromMeTab(String caption) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_user).performClick();
        idleUntil(() -> find(main.getWindow().getDecorView(), caption) != null);
        find(main.getWindow().getDecorView(), caption).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The clickable view showing exactly this text (the text itself or its nearest clickable parent). */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.hasOnClickListeners() ? v : root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All texts shown under the view, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The list of a paged fragment (fragment_recycler_view). */
    protected static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.rcv);
    }

    /** The fragment a FragmentPagerAdapter keeps for page i of the pager R.id.vp. */
    protected static Fragment page(FragmentActivity activity, int i) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
    }

    /** Row i of the list, laid out. */
    protected static View row(RecyclerView rcv, int i) {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 480, 8000);
        return rcv.getLayoutManager().findViewByPosition(i);
    }

    /** Posts one request through the app's NetUtils and waits for the reply (null on a failure). */
    protected static <T> T request(String url, Map<String, String> params, Class<T> type) {
        AtomicReference<Object> reply = new AtomicReference<>();
        NetUtils.getInstance().postNocache(RuntimeEnvironment.getApplication(), url, params, new NetUtils.Callback<T>(RuntimeEnvironment.getApplication(), type) {
            @Override
            public void onNetSuccess(T response) {
                reply.set(response);
            }

            @Override
            public void onNetFailed(HttpException e) {
                reply.set(e);
            }
        });
        idleUntil(() -> reply.get() != null);
        return type.isInstance(reply.get()) ? type.cast(reply.get()) : null;
    }

    /** Registers and logs in a new user (no orders, no collections) with the code the server keeps. */
    protected void logInNewUser(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        request(NetConstant.URL_GET_AUTH_CODE, NetConstant.getAuthCodeParams(context, phone), UserLoginResponse.class);
        String code = server.authCodeFor(phone);
        UserInfoUtils.saveUserLoginInfo(context, request(NetConstant.URL_USER_LOGIN,
                NetConstant.getUserLoginParams(context, phone, code), UserLoginResponse.class).getResult());
    }
}

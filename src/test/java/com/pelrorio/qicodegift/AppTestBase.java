package com.pelrorio.qicodegift;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.pelrorio.giftbox.R;
import com.pelrorio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the stand-in backend where the app's server_url setting points, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        server = StubServer.start(Uri.parse(url).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper, where network replies arrive, until the condition holds (5 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the known user 1 (seed.json) as logged in, through the app's own UserInfoUtils. */
    protected static void logIn() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.pelrorio.qicodegift.utils.UserInfoUtils.saveUserLoginInfo(context, new com.google.gson.Gson().fromJson(
                "{\"id\":1,\"token\":\"6f1c2a9e4b7d4c08a3e5f2d1b0c9e8a7\"}",
                com.pelrorio.qicodegift.model.UserLoginResponse.ResultBean.class));
        com.pelrorio.qicodegift.utils.UserInfoUtils.setPhone(context, "13800000000");
    }
}

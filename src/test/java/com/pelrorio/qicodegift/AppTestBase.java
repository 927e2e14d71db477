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

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Starts the stand-in backend where the app's server_url setting points, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    private HttpServer bare;

    @Before
    public void startServer() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        server = StubServer.start(Uri.parse(url).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        if (bare != null) bare.stop(0);
    }

    /** From now on every request succeeds with this result: a server that leaves the lists out. */
    protected void answerAllWith(String result) throws IOException {
        server.stop();
        byte[] body = ("{\"status\":{\"code\":0,\"description\":\"成功\"},\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
        bare = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort()), 0);
        bare.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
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

/*
 * Drives the login screen against the stub server and checks the resulting toasts and what
 * UserInfoUtils stores. loginFromStart reaches the screen the way a logged-out user does: the Me
 * tab, the dialog's positive button, then the recorded intent. askCode must come before logInWith,
 * because server.authCodeFor only returns a code once the screen has requested one for that phone.
 * Each step waits for its toast, since the toast marks the server's answer. The second test checks
 * the guard order: a missing phone is reported first, then a missing code, then a wrong code.
 */
package com.pelrorio.qicodegift.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LogInTest extends AppTestBase {
    /**
     * Every request uses this number, and authCodeFor looks codes up by it.
     */
    private static final String PHONE = "13800000000";

    /** The app's start, the Me tab, the "not logged in" dialog's OK: the login screen it opens. */
    static UserLogInActivity loginFromStart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_user).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushes the main looper, so any work posted by the dialog click has run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLogInActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so the login screen gets exactly what MainActivity sent.
        return Robolectric.buildActivity(UserLogInActivity.class, intent).setup().get();
    }

    private static void type(UserLogInActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void askCode(UserLogInActivity a) {
        type(a, R.id.et_login_phone, PHONE);
        a.findViewById(R.id.tv_get_auth_code).performClick();
        // The "sent" toast shows the server has answered, and only from then on does it hold a
        // code for PHONE.
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void logInWith(UserLogInActivity a, String code, String toast) {
        type(a, R.id.et_auth_code, code);
        a.findViewById(R.id.tv_login).performClick();
        // Waits for the expected toast rather than checking it once, because the login answer
        // arrives later than the click.
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        UserLogInActivity login = loginFromStart();
        askCode(login);
        logInWith(login, server.authCodeFor(PHONE), "登录成功");

        Context c = RuntimeEnvironment.getApplication();
        assertTrue(login.isFinishing());
        // The seeded user 1's id, token, phone and head image are what a successful login stores.
        assertEquals(1, UserInfoUtils.getUserId(c));
        assertEquals("6f1c2a9e4b7d4c08a3e5f2d1b0c9e8a7", UserInfoUtils.getToken(c));
        assertEquals(PHONE, UserInfoUtils.getPhone(c));
        // The stored head image is the configured server_url followed by the user's image path.
        assertEquals(c.getString(R.string.server_url) + "img/user/1.jpg", UserInfoUtils.getHeadImg(c));
    }

    @Test
    public void emptyFieldsSendNothingAndWrongCodeShowsServerMessage() {
        UserLogInActivity login = Robolectric.setupActivity(UserLogInActivity.class);
        login.findViewById(R.id.tv_get_auth_code).performClick();
        // With an empty phone, both buttons stop at the same toast before anything is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_phone, PHONE);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Still null, so neither click reached the server with this number.
        assertNull(server.authCodeFor(PHONE));

        askCode(login);
        String code = server.authCodeFor(PHONE);
        // Picks a code that cannot match: if the server sent "000000" the test types "111111",
        // otherwise "000000".
        logInWith(login, code.equals("000000") ? "111111" : "000000", "验证码错误");
        // A wrong code keeps the screen open and leaves nobody logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtils.checkUserLogin(login));
    }
}

/*
 * Checks the settings screen: its address and protocol entries, the rate entry's market intent,
 * and logging out. tap clicks a caption and returns the intent the screen started, consuming it.
 * The logged-in test reaches settings the way a user does, through the Me tab's header icon. The
 * logged-out test opens settings directly. Both turn on Robolectric's activity checks before
 * rating, and only the first registers an app for MARKET, so the two tests take the rate entry's
 * two outcomes.
 */
package com.pelrorio.qicodegift.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.AddressManagerActivity;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.activity.SettingActivity;
import com.pelrorio.qicodegift.activity.UserLogInActivity;
import com.pelrorio.qicodegift.activity.UserProtocolActivity;
import com.pelrorio.qicodegift.mine.MineTestBase;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends MineTestBase {
    /**
     * Used twice: as the intent registered with the package manager, and as the intent whose data
     * and action the rate entry must produce.
     */
    private static final Intent MARKET = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelrorio.giftbox"));

    private static Intent tap(SettingActivity settings, String caption) {
        find(settings.getWindow().getDecorView(), caption).performClick();
        // Returns null when the click started nothing.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndLogOutClearsTheLogin() {
        logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_user).performClick();
        idleUntil(() -> main.findViewById(R.id.fl_container).findViewById(R.id.tv_bubble) != null);
        View me = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        // The setting icon is child 0 of the header that MeTabTest.header finds.
        MeTabTest.header(me).getChildAt(0).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals(AddressManagerActivity.class.getName(), tap(settings, "收货地址管理").getComponent().getClassName());
        UserProtocolActivity protocol = open(UserProtocolActivity.class, tap(settings, "用户协议"));
        // The protocol screen shows the user_protocol_text resource in full.
        assertEquals(settings.getString(R.string.user_protocol_text),
                ((TextView) protocol.findViewById(R.id.tv_user_protocol)).getText().toString());

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.name = "com.android.vending.Market";
        // Only an intent that resolves can start once checkActivities(true) is on, because
        // Robolectric then throws for starts with no matching resolve info. This registration lets
        // the rate entry's start succeed.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(MARKET, market);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent praise = tap(settings, "给我们好评");
        assertEquals(MARKET.getData(), praise.getData());
        assertEquals(Intent.ACTION_VIEW, praise.getAction());

        // Logging out starts MainActivity and clears the stored login: the user id reads 0 and the
        // phone reads "".
        assertEquals(MainActivity.class.getName(), tap(settings, "退出登录").getComponent().getClassName());
        assertFalse(UserInfoUtils.checkUserLogin(settings));
        assertEquals(0, UserInfoUtils.getUserId(settings));
        assertEquals("", UserInfoUtils.getPhone(settings));
    }

    @Test
    public void loggedOutAddressEntryLeadsToLoginAndNoMarketShowsToast() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // While logged out, the address entry starts the login screen instead of address
        // management.
        assertEquals(UserLogInActivity.class.getName(), tap(settings, "收货地址管理").getComponent().getClassName());

        // With activity checks on and no market registered, the rate entry ends in the
        // not_app_market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(settings, "给我们好评");
        assertEquals(settings.getString(R.string.not_app_market), ShadowToast.getTextOfLatestToast());
    }
}

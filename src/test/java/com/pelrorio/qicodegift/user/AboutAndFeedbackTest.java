/*
 * Checks the About and Contact screens: their buttons copy an account name or number to the
 * clipboard, show a toast and launch another app, but only when the package manager knows that
 * app. install registers a package with a launcher activity on Robolectric's package manager. clip
 * reads what was copied, and launched reads the intent the screen started. The first two tests
 * install a package before opening the screen and expect the copy, the toast and a launch of that
 * package. The last test installs nothing and expects the "no app" toast, an empty clipboard and
 * no start.
 */
package com.pelrorio.qicodegift.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.AboutUsActivity;
import com.pelrorio.qicodegift.activity.QQFeedBackActivity;
import com.pelrorio.qicodegift.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class AboutAndFeedbackTest extends MineTestBase {

    /** Makes the package manager know the app with a launcher activity. */
    private static void install(String pkg) {
        // The package info and the launcher's activity share one ApplicationInfo. The launcher is
        // also listed among the package's activities, so the installed package and the resolve
        // info describe the same app.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Launcher";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{launcher.activityInfo};
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The resolve info is tied to a MAIN/LAUNCHER intent limited to pkg, so a query for that
        // package's launcher resolves to pkg + ".Launcher".
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing was ever copied, which the no-app test asserts. Only the first
        // clip item is read.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private static Intent launched(Activity activity) {
        // getNextStartedActivity consumes the recorded start: a second call returns the next one,
        // or null when the screen started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The QQ icon, first view under the title. */
    private static void clickQQ(QQFeedBackActivity feedback) {
        // Relies on the layout's order. The title bar's parent is the screen root, and the root's
        // child 1 holds the QQ icon as its first child. Reordering those views makes this click
        // land elsewhere.
        ViewGroup root = (ViewGroup) feedback.findViewById(R.id.layout_title).getParent();
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
    }

    @Test
    public void aboutUsShowsVersionCopiesAccountAndOpensWeChat() {
        // Installed before the screen opens, so the package is known by the time the copy button
        // is clicked.
        install("com.tencent.mm");
        AboutUsActivity about = open(AboutUsActivity.class, fromMeTab("关于我们"));
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        about.findViewById(R.id.btn_copy_weixin_public).performClick();
        assertEquals("giftboxer", clip());
        assertEquals(about.getString(R.string.copy_weixin_public_success), ShadowToast.getTextOfLatestToast());
        // The launch goes to the installed package's component, which only exists because install
        // registered it.
        assertEquals("com.tencent.mm", launched(about).getComponent().getPackageName());
    }

    @Test
    public void feedbackCopiesNumberAndOpensQQ() {
        install("com.tencent.mobileqq");
        QQFeedBackActivity feedback = open(QQFeedBackActivity.class, fromMeTab("联系我们"));
        clickQQ(feedback);
        assertEquals("1234567890", clip());
        assertEquals(feedback.getString(R.string.copy_qq_public_success), ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mobileqq", launched(feedback).getComponent().getPackageName());
    }

    @Test
    public void withoutTheAppsOnlyAToastShows() {
        // Opened directly rather than through the Me tab, with no package installed in this test.
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        about.findViewById(R.id.btn_copy_weixin_public).performClick();
        assertEquals(about.getString(R.string.no_wechat), ShadowToast.getTextOfLatestToast());
        QQFeedBackActivity feedback = Robolectric.setupActivity(QQFeedBackActivity.class);
        clickQQ(feedback);
        assertEquals(feedback.getString(R.string.no_qq), ShadowToast.getTextOfLatestToast());
        // Neither click copied anything, and below, neither screen recorded a start.
        assertNull(clip());
        assertNull(launched(about));
        assertNull(launched(feedback));
    }
}

/*
 * Checks MainActivity's bottom tabs and back handling under Robolectric. It checks which fragment
 * sits in fl_container and which tab view is selected after each tap. It also checks that tapping
 * the tab already shown keeps the same fragment instance, and that leaving takes two back presses.
 */
package com.pelrorio.qicodegift.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.AppTestBase;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.fragment.FindGiftFragment;
import com.pelrorio.qicodegift.fragment.HomePageFragment;
import com.pelrorio.qicodegift.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    private static Fragment shown(MainActivity activity) {
        // The fragment currently in the container that the tabs switch.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static void assertTabs(MainActivity activity, boolean home, boolean find, boolean user) {
        // Exactly one of the three tab views is expected to be selected at a time.
        assertEquals(home, activity.findViewById(R.id.tv_home).isSelected());
        assertEquals(find, activity.findViewById(R.id.tv_info).isSelected());
        assertEquals(user, activity.findViewById(R.id.tv_user).isSelected());
    }

    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTabs(activity, true, false, false);
        assertTrue(shown(activity) instanceof HomePageFragment);

        activity.findViewById(R.id.tv_info).performClick();
        idleUntil(() -> shown(activity) instanceof FindGiftFragment);
        assertTabs(activity, false, true, false);
        assertTrue(shown(activity) instanceof FindGiftFragment);

        activity.findViewById(R.id.tv_user).performClick();
        idleUntil(() -> shown(activity) instanceof UserFragment);
        assertTabs(activity, false, false, true);
        assertTrue(shown(activity) instanceof UserFragment);
    }

    @Test
    public void tappingShownTabKeepsItsFragment() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment home = shown(activity);
        activity.findViewById(R.id.tv_home).performClick();
        // Runs pending main-looper work, so any fragment swap the tap posted would have happened
        // before the identity check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home, shown(activity));
        assertTabs(activity, true, false, false);
    }

    @Test
    public void backPromptsFirstAndExitsOnSecondPress() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The first back press only shows the press-again toast and leaves the activity running;
        // the second, made straight after, finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

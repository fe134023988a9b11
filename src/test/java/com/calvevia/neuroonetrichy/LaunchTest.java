/*
 * Checks that the splash screen waits three seconds and then routes by the login state stored in
 * preferences. It uses only Robolectric's virtual clock and no stub server, which is why it does
 * not extend AppTest.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.ExamReportActivity;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.Connection.LoginNewActivity;
import com.calvevia.neuroonetrichy.Connection.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The screen the splash opens after its delay, for a user value stored while it waits. */
    private String landing(String userValue) {
        // The splash is built before the values are stored, so these expectations hold only if it
        // reads them when its delay ends.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (userValue != null) {
            PreferenceManager.setLoggedStatus(splash, true);
            PreferenceManager.setUserValue(splash, userValue);
        }
        // 2900 ms plus 100 ms pins the start to the last 100 ms before the 3000 ms mark: nothing
        // has started at 2900 and a screen has started by 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRoutesByLoginAfterThreeSeconds() {
        // Order matters: landing(null) stores nothing and clears nothing, so the logged-out case
        // must run before any value is stored. 361 is the reports account's user value, and 101 is
        // the operator's.
        assertEquals(LoginNewActivity.class.getName(), landing(null));
        assertEquals(ExamReportActivity.class.getName(), landing("361"));
        assertEquals(ExamListActivity.class.getName(), landing("101"));
    }
}

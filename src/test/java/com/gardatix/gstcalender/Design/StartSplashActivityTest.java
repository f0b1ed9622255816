/*
 * Robolectric tests for the splash screen. Each test starts the app through Host, and the first
 * one advances the main looper's clock by hand to check the two-second delay before MainActivity
 * opens.
 */
package com.gardatix.gstcalender.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.gardatix.gstcalender.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartSplashActivityTest {

    private StartSplashActivity launchApp() throws Exception {
        Host.setUp();
        return (StartSplashActivity) Host.launchApp();
    }

    @Test
    public void splashShowsForTwoSecondsThenOpensTheCalendar() throws Exception {
        StartSplashActivity splash = launchApp();
        assertEquals("Privacy Policy", ((TextView) splash.findViewById(R.id.login_tv_privacy_policy)).getText().toString());

        // Advancing the looper by 1900 ms, just short of two seconds, must leave nothing started
        // and the splash still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 100 ms brings the total to 2000 ms, so the delayed step runs, starts
        // MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() throws Exception {
        StartSplashActivity splash = launchApp();
        splash.findViewById(R.id.login_tv_privacy_policy).performClick();

        // The click should start a view intent carrying the policy address, and nothing else is
        // checked.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://privacy-host.example/app_privacy_policies/tenth_gseb_privacy_policy.html"), intent.getData());
    }
}

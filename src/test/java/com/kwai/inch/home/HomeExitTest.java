/*
 * Checks that rejecting the privacy policy again finishes a HomeActivity that is already running:
 * the privacy screen's rejection starts an intent, and that intent, handed to the home screen,
 * must make it finish.
 */
package com.kwai.inch.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwai.inch.setting.PrivacyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A running HomeActivity leaves when the privacy policy is rejected again in the privacy centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeExitTest {

    @Test
    public void rejectedPrivacyLeavesHome() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // Idling the main looper lets the home screen's posted start-up work finish before the
        // rejection reaches it.
        shadowOf(Looper.getMainLooper()).idle();

        PrivacyWebViewActivity privacy = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();
        privacy.onRejected();
        // Under Robolectric the started intent is only recorded, so the test takes it and delivers
        // it to the running home screen through onNewIntent.
        screen.newIntent(shadowOf(privacy).getNextStartedActivity());
        assertTrue(home.isFinishing());
        screen.pause().stop().destroy();
    }
}

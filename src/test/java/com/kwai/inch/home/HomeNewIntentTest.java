package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kwai.inch.login.LoginActivity;
import com.kwai.inch.setting.PrivacyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A running HomeActivity handles the link of a new intent (J8), and leaves when the privacy policy is rejected again (J32). */
@RunWith(RobolectricTestRunner.class)
public class HomeNewIntentTest {

    @Test
    public void newIntentLinkIsHandledAndRejectedPrivacyLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.newIntent(new Intent(app, HomeActivity.class).setData(new Uri.Builder().authority("login").build()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(home.isFinishing());

        PrivacyWebViewActivity privacy = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();
        privacy.onRejected();
        screen.newIntent(shadowOf(privacy).getNextStartedActivity());
        assertTrue(home.isFinishing());
        screen.pause().stop().destroy();
    }
}

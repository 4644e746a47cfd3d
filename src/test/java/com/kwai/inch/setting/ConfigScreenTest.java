/*
 * Starts the debug screen from the intent its launcher sends and checks that its switches read and
 * write stored flags. The file log flag and a login token are stored first, so the switches show
 * them when created. Toggling the Kanas switch must store the opposite value. Logout must clear
 * the login, and a second click only shows a toast. A second test checks that switching the leak
 * watch off is stored.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.inch.config.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The debug screen shows stored flags, stores the Kanas log flag, and its logout switch logs out. */
@RunWith(RobolectricTestRunner.class)
public class ConfigScreenTest {

    @Test
    public void switchesShowAndStoreFlagsAndLogOut() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the screen is built, so the switch reads it while created.
        SharePreferenceUtils.INSTANCE.putBoolean("FILE_LOG_DEBUG_ENABLE", true);
        // A saved token is what makes `isLogin` true here.
        AccountManager.getOrCreate().saveToken(new TokenInfo("st-36", "sec-36", "pass-36", "100036"));
        assertTrue(AccountManager.getOrCreate().isLogin());

        // The launcher only starts an intent. Robolectric records it, and the screen is then built
        // from that intent so any extras it carries are kept.
        ConfigActivity.Launcher.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class, started).setup();
        ConfigActivity screen = controller.get();
        assertTrue(((Switch) screen.findViewById(R.id.file_log)).isChecked());

        Switch kanas = screen.findViewById(R.id.kanas_log);
        // The stored Kanas value is not set beforehand, so the check works from whatever state the
        // switch shows.
        boolean wasOn = kanas.isChecked();
        kanas.performClick();
        assertEquals(!wasOn, SharePreferenceUtils.INSTANCE.getBoolean("KANAS_ENABLE_DEBUG_LOGGER"));

        Switch logout = screen.findViewById(R.id.login_out);
        logout.performClick();
        assertFalse(AccountManager.getOrCreate().isLogin());
        // The second click has no login to clear; the assertions check that the state stays logged
        // out and that the toast text appears.
        logout.performClick(); // logged out already: only told so
        assertFalse(AccountManager.getOrCreate().isLogin());
        assertEquals("当前未登陆，无需退出", ShadowToast.getTextOfLatestToast());
        // Runs the screen's lifecycle to its end before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void leakWatchSwitchedOffStaysOffForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored as on, so the switch starts checked.
        SharePreferenceUtils.INSTANCE.putBoolean("LEAK_CANARY_DEBUG_ENABLE", true);
        ConfigActivity.Launcher.start(app);
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Switch leak = controller.get().findViewById(R.id.leak_canary);
        assertTrue(leak.isChecked());
        // Turning it off must store false at once, so the next start reads it off.
        leak.performClick();
        assertFalse(SharePreferenceUtils.INSTANCE.getBoolean("LEAK_CANARY_DEBUG_ENABLE"));
        controller.pause().stop().destroy();
    }
}

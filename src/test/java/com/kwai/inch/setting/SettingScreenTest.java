/*
 * Drives the home screen into the settings screen while the backend server runs. It then checks
 * the version label, the long press that copies the device id to the clipboard, and the feedback
 * row that opens a VIEW intent. Robolectric does not start activities on its own, so each started
 * intent is read from the application shadow, and the next activity is built from it by hand.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.inch.ViewIds;
import com.kwai.inch.home.HomeActivity;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/** The home screen's gear opens the settings screen: the version, a long press copies the device id, the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /**
     * Runs even when an assertion fails, so the next test can start its own server.
     */
    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void gearOpensVersionDeviceIdAndFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0"; // as the other tests set it: the app keeps the first name it reads
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // Lets the home screen's posted work, including its fragments, finish before the gear
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        home.get().getTopLevelFilterFragment().requireView().findViewById(ViewIds.setting_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // feedback intent.
        Intent gear = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), gear.getComponent().getClassName());
        // The settings screen is built from the captured intent, so it gets the same extras it
        // would get in the app.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, gear).setup().get();

        TextView version = screen.findViewById(ViewIds.version_txt);
        // With versionName set to "1.0", the label reads "Version 1.0".
        assertEquals("Version 1.0", version.getText().toString());

        // performLongClick returns true only if a long-click listener consumed the press.
        assertTrue(version.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected value is the id that DeviceIDUtil gives for the same screen.
        assertEquals(DeviceIDUtil.getDeviceId(screen), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(ViewIds.feedback_con).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().contains("feedback"));
        // Only the home controller is torn down; the settings screen is left as built.
        home.pause().stop().destroy();
    }
}

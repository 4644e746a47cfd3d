package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.kwai.inch.ViewIds;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.globals.AppGlobalsKt;

/** J33: the settings screen shows the version, copies the device id on a long press, opens the feedback page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingScreenTest {

    @Test
    public void versionDeviceIdAndFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0"; // as the other tests set it: the app keeps the first name it reads
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        TextView version = screen.findViewById(ViewIds.version_txt);
        assertEquals("Version 1.0", version.getText().toString());

        assertTrue(version.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceIDUtil.getDeviceId(screen), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(ViewIds.feedback_con).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().contains("feedback"));
    }
}

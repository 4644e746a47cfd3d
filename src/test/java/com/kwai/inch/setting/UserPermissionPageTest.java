/*
 * Opens UserPermissionFragment in ContainerActivity with only the camera permission granted. It
 * checks that each status line reads "Allowed" or "Not allowed", and that tapping the camera row
 * starts the system app-details settings for this package.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.drarotro.inch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy centre's permission page: each line says whether the permission is held; a held one's row leads to the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class UserPermissionPageTest {

    @Test
    public void statusLinesAndSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the camera is granted, so the photo and location lines are expected to read "Not
        // allowed".
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(app, ContainerActivity.class).putExtra("extra_key_clazz", UserPermissionFragment.class);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        // Lets the page's posted work run before the status texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Allowed", ((TextView) page.findViewById(R.id.camera_status_txt)).getText().toString());
        assertEquals("Not allowed", ((TextView) page.findViewById(R.id.photo_status_txt)).getText().toString());
        assertEquals("Not allowed", ((TextView) page.findViewById(R.id.position_status_txt)).getText().toString());

        page.findViewById(R.id.camera_permission_request).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" URI with the app's package name picks which app the settings screen
        // shows.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}

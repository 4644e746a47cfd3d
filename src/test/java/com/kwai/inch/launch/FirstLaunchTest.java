/*
 * Drives the two launch steps in a bare FragmentActivity host. PrivacyGuideFragment shows a dialog
 * until agreement is stored and reports rejected or agreed. LaunchPermissionFragment requests only
 * the permissions not yet granted and reports launch or release. The host records each callback as
 * a string, so each test compares the exact list of calls.
 */
package com.kwai.inch.launch;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kwai.inch.config.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy guide asks until the user agrees (reject stores nothing, agree is kept), then the
 * permission step asks for what is not granted yet and lets the app go on either way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the manifest's InchApplication is not in the build yet
public class FirstLaunchTest {

    /** Stands where LauncherActivity will (it waits on HomeActivity): hears what the two steps report. */
    public static class Host extends FragmentActivity implements PrivacyGuideFragment.Callback, LaunchCallback {
        /**
         * Each callback appends one entry, so a list equal to a single item shows that exactly one
         * callback arrived.
         */
        final List<String> heard = new ArrayList<>();

        public void onRejected() { heard.add("rejected"); }

        /**
         * The flag tells agreeing in the dialog (false) from an agreement already stored (true),
         * as the second and third opens in rejectAsksAgainAgreeIsKept show.
         */
        public void onAgreed(boolean isGuideAgreed) { heard.add("agreed " + isGuideAgreed); }

        public void onLaunch() { heard.add("launch"); }

        public void onRelease() { heard.add("release"); }
    }

    private static Host open() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once and the idle runs what it posts, so its dialog
        // or callback is in place when open returns.
        host.getSupportFragmentManager().beginTransaction().add(PrivacyGuideFragment.class, null, "privacy").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static void press(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rejectAsksAgainAgreeIsKept() {
        // Clearing the stored agreement first makes the guide show its dialog.
        SharePreferenceUtils.INSTANCE.setGuidePrivacyAgreement(false);
        Host host = open();
        MaterialDialog guide = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertTrue(guide.getContentView().getText().toString().contains("《Privacy Policy》"));
        press(DialogAction.NEGATIVE);
        assertEquals(List.of("rejected"), host.heard);
        assertFalse(SharePreferenceUtils.INSTANCE.isGuidePrivacyAgreement());

        // A new host, with the agreement still not stored, shows the dialog again; the positive
        // button stores agreement and reports agreed false.
        host = open();
        press(DialogAction.POSITIVE);
        assertEquals(List.of("agreed false"), host.heard);
        assertTrue(SharePreferenceUtils.INSTANCE.isGuidePrivacyAgreement());

        // Resetting ShadowDialog drops the earlier dialogs, so a null latest dialog shows the
        // third open created none.
        ShadowDialog.reset();
        host = open(); // once agreed, no dialog: straight on
        assertEquals(List.of("agreed true"), host.heard);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** As LauncherActivity adds it: only the suggested phone-state permission is asked for. */
    private static Host askPermissions() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("single_request_suggest_permission", true);
        host.getSupportFragmentManager().beginTransaction().add(LaunchPermissionFragment.class, args, "permission").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void permissionStepAsksForWhatIsMissingAndGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted and phone state denied, so the request must hold only
        // READ_PHONE_STATE.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        Host host = askPermissions();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_PHONE_STATE}, asked.requestedPermissions);
        // The denial goes back through onRequestPermissionsResult with the request's own code,
        // which FragmentActivity hands on to the fragment that asked.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("launch"), host.heard); // denied: the app still goes on

        // With phone state now granted as well, nothing is requested and the step reports release
        // instead of launch.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        host = askPermissions();
        assertEquals(null, shadowOf(host).getLastRequestedPermission()); // nothing left to ask
        assertEquals(List.of("release"), host.heard);
    }
}

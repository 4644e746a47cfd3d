package com.kwai.inch.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J3: the privacy guide asks until the user agrees; reject stores nothing, agree is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the manifest's InchApplication is not in the build yet
public class PrivacyGuideTest {

    /** Stands where LauncherActivity will (it waits on HomeActivity): hears the guide's answers. */
    public static class Host extends FragmentActivity implements PrivacyGuideFragment.Callback2 {
        final List<String> heard = new ArrayList<>();

        public void onRejected() { heard.add("rejected"); }

        public void onAgreed(boolean isGuideAgreed) { heard.add("agreed " + isGuideAgreed); }
    }

    private static Host open() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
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
        SharePreferenceUtils.INSTANCE.setGuidePrivacyAgreement(false);
        Host host = open();
        MaterialDialog guide = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertTrue(guide.getContentView().getText().toString().contains("《Privacy Policy》"));
        press(DialogAction.NEGATIVE);
        assertEquals(List.of("rejected"), host.heard);
        assertFalse(SharePreferenceUtils.INSTANCE.isGuidePrivacyAgreement());

        host = open();
        press(DialogAction.POSITIVE);
        assertEquals(List.of("agreed false"), host.heard);
        assertTrue(SharePreferenceUtils.INSTANCE.isGuidePrivacyAgreement());

        ShadowDialog.reset();
        host = open(); // once agreed, no dialog: straight on
        assertEquals(List.of("agreed true"), host.heard);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}

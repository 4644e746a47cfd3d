/*
 * Drives the login screen through its area-code picker against a local BackendServer. The login
 * activity is started from a bare host activity, and a click on the phone field's prefix opens
 * AreaCodeActivity for a result. The test then checks the picker's letter index, clicks one row
 * and hands the picker's result back to login. Finally it sends a code, and the server's SMS store
 * key shows which calling code went out with the typed number. Every wait idles the main looper
 * and sleeps 10 ms per round, giving up after 500 rounds.
 */
package com.kwai.inch.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.inch.R;
import com.google.android.material.textfield.TextInputLayout;
import com.kwai.inch.ViewIds;
import com.kwai.inch.setting.NicknameUpdateTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** The login dialog's area picker lists system/countyCodeList by letter; the picked code is the one the SMS code is sent with. */
// A sandbox of its own: the app singletons of earlier tests (network client, account) must not reach these screens.
@Config(instrumentedPackages = {"com.kwai.camerasdk", "com.kwai.inch.login.isolated"})
@RunWith(RobolectricTestRunner.class)
public class AreaCodePickerTest {

    @After
    public void tearDown() {
        // The server is stopped after each test so the next test starts its own and reads a fresh
        // store.
        BackendServer.stop();
    }

    @Test
    public void areaListIsIndexedAndThePickedCodeIsUsed() throws Exception {
        // The server comes from a helper of another test class; its store is read at the end to
        // see which key the code request wrote.
        BackendServer server = NicknameUpdateTest.startPassport(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.Launcher.start(host);
        // Login is built from the intent the launcher started on the host, so it gets whatever
        // extras the launcher put in.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        TextInputLayout prefix = login.get().findViewById(R.id.inputPhotoLayout);
        prefix.getPrefixTextView().performClick();

        // The picker is built from the very intent login asked a result for; the same intent is
        // passed to receiveResult below, so login can match the answer to its request.
        Intent pick = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        ActivityController<AreaCodeActivity> picker = Robolectric.buildActivity(AreaCodeActivity.class, pick).setup();
        RecyclerView list = picker.get().findViewById(ViewIds.indexRecyclerView);
        // The adapter is filled asynchronously, so this polls until rows exist; on timeout the
        // loop just ends and the asserts below fail.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AreaAdapter adapter = (AreaAdapter) list.getAdapter();
        assertEquals(5, adapter.getItemCount());
        // Five rows under four letters: "C" and "H" take positions 0 and 1, so section 2, "J",
        // starts at position 2.
        assertArrayEquals(new String[] {"C", "H", "J", "U"}, adapter.getSections());
        assertEquals(2, adapter.getPositionForSection(2)); // "J" starts at Japan
        // Without a measure and layout pass no row views exist, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        shadowOf(login.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("Ja...n", prefix.getPrefixText().toString()); // Japan, shortened as the prefix shows names

        ((EditText) login.get().findViewById(R.id.etPhoneNumber)).setText("9012345678");
        login.get().findViewById(R.id.sendCode).performClick();
        // The key joins the SMS prefix, the calling code and the number, so it exists only if the
        // picked entry's "+81" was used instead of the "+86" that LoginFormTest expects when
        // nothing is picked.
        String key = AccountEndpoints.SMS + "+81" + "9012345678";
        for (int i = 0; i < 500 && !server.store.containsKey(key); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(true, server.store.containsKey(key));
        // Both controllers are torn down so the activities do not outlive the test.
        picker.pause().stop().destroy();
        login.pause().stop().destroy();
    }
}

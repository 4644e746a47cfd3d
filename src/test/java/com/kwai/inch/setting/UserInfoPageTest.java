/*
 * Opens UserInfoFragment in ContainerActivity for a member signed in through NicknameUpdateTest,
 * then walks its nested child fragments. The phone row opens PhoneVerifyFragment in the profile's
 * user_config_frame, and that page opens BindPhoneFragment. Each step needs the SMS code that the
 * backend stores under the phone's key. A second test fills in the account-deletion form and
 * checks that the session ends and the profile entry leaves the server store. await polls the main
 * looper because requests finish on background threads.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** The profile page opens its pages over itself: a new phone is bound with both codes and shown; deleting the account signs out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoPageTest {
    /**
     * The old and new numbers differ, so each one's code is stored and read under its own key.
     */
    private static final String PHONE = "13800002468";
    private static final String NEW_PHONE = "13900002468";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void newPhoneIsBoundThroughThePagesAndShown() throws Exception {
        BackendServer server = NicknameUpdateTest.startPassport(RuntimeEnvironment.getApplication());
        NicknameUpdateTest.signIn(RuntimeEnvironment.getApplication(), server, PHONE);
        ContainerActivity activity = openProfile();
        // The profile fragment is found by its tag in the activity's fragment manager.
        Fragment profile = activity.getSupportFragmentManager().findFragmentByTag("UserInfoFragment");
        profile.getView().findViewById(R.id.modify_nike_phone_numb).performClick();
        ShadowLooper.idleMainLooper();
        // The verify page is a child of the profile, so it is looked up in the profile's child
        // fragment manager, not the activity's.
        Fragment verify = profile.getChildFragmentManager().findFragmentByTag("PhoneVerifyFragment");
        // Checks that the verify page is placed inside the profile's user_config_frame.
        assertEquals(R.id.user_config_frame, ((View) verify.getView().getParent()).getId());
        // A code sent to the current number is entered first, before a new number can be bound.
        String origin = codeSentTo(server, PHONE, verify);
        ((EditText) verify.getView().findViewById(R.id.verification_code_et)).setText(origin);
        verify.getView().findViewById(R.id.bind_phone_btn).performClick();
        ShadowLooper.idleMainLooper();

        // The bind page is a child of the verify page, one level deeper.
        Fragment bind = verify.getChildFragmentManager().findFragmentByTag("BindPhoneFragment");
        ((EditText) bind.getView().findViewById(R.id.phone_num_et)).setText(NEW_PHONE);
        ((EditText) bind.getView().findViewById(R.id.verification_code_et)).setText(codeSentTo(server, NEW_PHONE, bind));
        bind.getView().findViewById(R.id.bind_phone_btn).performClick();
        TextView shown = profile.getView().findViewById(R.id.phone_numb);
        // Polls until the profile label shows the new number. The assertion after it reports a
        // timeout as a mismatch.
        await(() -> NEW_PHONE.equals(shown.getText().toString()));
        assertEquals(NEW_PHONE, shown.getText().toString());
    }

    @Test
    public void deletingTheAccountReachesTheServerAndSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = NicknameUpdateTest.startPassport(app);
        // signIn returns the user id, which keys the profile entry checked at the end.
        String userId = NicknameUpdateTest.signIn(app, server, PHONE);
        ContainerActivity activity = openProfile();
        // Opens the deletion form; idling lets it appear before its fields are filled.
        activity.findViewById(R.id.logout_account).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.reason_et)).setText("no longer used");
        ((EditText) activity.findViewById(R.id.phone_num_et)).setText(PHONE);
        activity.findViewById(R.id.logout_btn).performClick();
        await(() -> !AccountManager.getOrCreate().isLogin());
        assertFalse(AccountManager.getOrCreate().isLogin());
        // The profile stored under PROFILE plus the user id must be gone from the server.
        assertNull(server.store.get(AccountEndpoints.PROFILE + userId));
    }

    private static ContainerActivity openProfile() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("extra_key_clazz", UserInfoFragment.class);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the page's "get code" button; the code the server then sends to the phone. */
    private static String codeSentTo(BackendServer server, String phone, Fragment page) throws InterruptedException {
        // Any old code is dropped first, so await waits for the code sent by this tap and not for
        // one left over.
        server.store.remove(AccountEndpoints.SMS + "+86" + phone);
        page.getView().findViewById(R.id.verification_btn).performClick();
        // Codes are keyed by the SMS prefix, then "+86", then the phone number.
        await(() -> server.store.containsKey(AccountEndpoints.SMS + "+86" + phone));
        return (String) server.store.get(AccountEndpoints.SMS + "+86" + phone);
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 s, and returns quietly on timeout; callers assert
     * afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}

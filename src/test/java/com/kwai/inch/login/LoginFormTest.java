/*
 * Runs the phone login screen end to end against a local BackendServer and checks the account
 * singleton afterwards. The server keeps the sent SMS code under a key built from the number, and
 * the test reads that code back to type it. Its first test types a wrong code and then the right
 * one, checks that the dialog closes and that the launcher's callback runs, and then renews the
 * token. Its second test checks that the send button stays locked during the countdown. Its third
 * test binds the input layout alone to a SignInViewModel. The await helper is the shared wait: it
 * idles the main looper in 10 ms rounds.
 */
package com.kwai.inch.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.drarotro.inch.R;
import androidx.databinding.DataBindingUtil;

import com.drarotro.inch.account.AccountManager;
import com.kwai.inch.databinding.IncludeLoginInputBinding;
import com.kwai.inch.setting.NicknameUpdateTest;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** The login dialog sends a code to the typed phone; a wrong code is refused, the sent one signs in, keeps the token and closes the dialog (the token is then renewed). */
// A sandbox of its own: the app singletons of earlier tests (network client, account) must not reach these screens.
@Config(instrumentedPackages = {"com.kwai.camerasdk", "com.kwai.inch.login.isolated"})
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {
    // Typed without picking an area, so every server key in these tests carries "+86".
    private static final String PHONE = "13800009876";

    @After
    public void tearDown() {
        // AccountManager is a process-wide singleton, so the sign-in must be undone or it leaks
        // into later tests.
        AccountManager.getOrCreate().logout();
        BackendServer.stop();
    }

    @Test
    public void codeSentToThePhoneSignsInAndClosesTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = NicknameUpdateTest.startPassport(app);
        // Logged out up front as well, in case an earlier test in the same process left a session
        // behind.
        AccountManager.getOrCreate().logout();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean dismissed = new AtomicBoolean();
        // The launcher takes a Kotlin function, hence the Unit return; the flag shows whether that
        // callback ran when the dialog went away.
        LoginActivity.Launcher.launch(host, () -> { dismissed.set(true); return kotlin.Unit.INSTANCE; });
        Intent open = shadowOf(host).getNextStartedActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, open).setup();
        LoginActivity login = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(PHONE);
        login.findViewById(R.id.sendCode).performClick();
        String key = AccountEndpoints.SMS + "+86" + PHONE;
        await(() -> server.store.get(key) != null);
        String code = (String) server.store.get(key);
        assertNotNull("no code was requested", code);
        ((EditText) login.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_btn).performClick();
        // The toast comes back asynchronously, so the test waits for its text before asserting it.
        await(() -> "wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("wrong verification code", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse("a wrong code signed in", AccountManager.getOrCreate().isLogin());

        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.login_btn).performClick();
        // A successful sign-in finishes the activity, so isFinishing is the signal to wait for.
        await(login::isFinishing);
        assertTrue(AccountManager.getOrCreate().isLogin());
        // The server maps TOKEN plus a token to its user id, so this checks that the token kept
        // locally was issued for the signed-in user.
        assertEquals(AccountManager.getOrCreate().getUserId(), server.store.get(AccountEndpoints.TOKEN + AccountManager.getOrCreate().getToken()));
        assertTrue("the dialog did not close", login.isFinishing());
        controller.pause().stop().destroy();
        // Checked after destroy because the callback is expected by then, once the dialog has
        // gone.
        assertTrue("the launcher's callback did not run", dismissed.get());

        // The token is renewed with the pass token, and the new one is kept
        String token = AccountManager.getOrCreate().getToken();
        // The refresh is asynchronous; the wait ends once the kept token differs from the one read
        // before.
        AccountManager.getOrCreate().refreshToken();
        await(() -> !token.equals(AccountManager.getOrCreate().getToken()));
        String renewed = AccountManager.getOrCreate().getToken();
        assertNotEquals(token, renewed);
        assertEquals(AccountManager.getOrCreate().getUserId(), server.store.get(AccountEndpoints.TOKEN + renewed));
    }

    @Test
    public void editingThePhoneDuringTheCountdownKeepsSendCodeLocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = NicknameUpdateTest.startPassport(app);
        AccountManager.getOrCreate().logout();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.Launcher.launch(host, () -> kotlin.Unit.INSTANCE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LoginActivity login = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText phone = login.findViewById(R.id.etPhoneNumber);
        phone.setText(PHONE);
        login.findViewById(R.id.sendCode).performClick();
        String key = AccountEndpoints.SMS + "+86" + PHONE;
        View sendCode = login.findViewById(R.id.sendCode);
        // Both parts of the condition are awaited because the request reaches the server and the
        // button disables at separate moments; a disabled button marks the started countdown.
        await(() -> server.store.get(key) != null && !sendCode.isEnabled()); // the countdown has started
        assertNotNull("no code was requested", server.store.get(key));
        // Ten digits is still a changed number, which could re-run the field's validation; the
        // button must not come back on before the countdown ends.
        phone.setText(PHONE.substring(0, 10)); // the user edits the number within the 60 s
        assertFalse("send code opened again during the countdown", sendCode.isEnabled());
        controller.pause().stop().destroy();
    }

    /** An error the view model puts on the phone field shows under it, and typing in the field clears it. */
    @Test
    public void anErrorOfTheModelShowsUnderItsFieldUntilTheUserTypes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without LoginActivity, so data binding alone links the field, its layout and
        // the model.
        IncludeLoginInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.include_login_input, null, false);
        SignInViewModel model = new SignInViewModel(RuntimeEnvironment.getApplication());
        binding.setSignInViewModel(model);
        binding.executePendingBindings();
        // Whatever string setPassword holds is what shows as the phone layout's error, as the next
        // assert reads it back.
        model.setPassword("wrong number");
        binding.executePendingBindings();
        assertEquals("wrong number", String.valueOf(binding.inputPhotoLayout.getError()));
        binding.etPhoneNumber.setText(PHONE);
        binding.executePendingBindings();
        // Typing into the phone field clears the error once the pending bindings run.
        assertNull(binding.inputPhotoLayout.getError());
    }

    // Each round runs the posted main-looper work and sleeps 10 ms, for at most 500 rounds; it
    // returns quietly on timeout, so every caller asserts its condition itself afterwards.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

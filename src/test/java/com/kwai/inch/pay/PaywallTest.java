/*
 * Checks how LoginOrPayChecker treats a filter the user may not use, from the home screen's
 * content fragment. Signed out, the check starts LoginActivity. Signed in with a saved token, it
 * adds a PayFragment. In both cases the callback that would apply the filter is never run. A
 * BackendServer runs for the screen's requests, and the account is logged out before and after so
 * the singleton's state cannot leak between tests.
 */
package com.kwai.inch.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drarotro.inch.account.AccountManager;
import com.google.gson.Gson;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.inch.home.HomeActivity;
import com.kwai.inch.login.LoginActivity;
import com.kwai.inch.model.FilterModel;
import com.kwai.inch.utils.LoginOrPayChecker;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import standin.backend.BackendServer;

/** A filter the user may not use leads a signed-out user to login, a signed-in one to the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @After
    public void tearDown() {
        AccountManager.getOrCreate().logout();
        BackendServer.stop();
    }

    @Test
    public void paidFilterLeadsToLoginThenToThePaySheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started before the home screen so its requests on setup find a server.
        BackendServer.start(app);
        AccountManager.getOrCreate().logout();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        ShadowLooper.idleMainLooper();
        Fragment page = home.getContentGroupFragment();
        // Built from JSON with Gson, as a server answer would be; "canUse":0 is what makes this
        // filter one the user may not use.
        FilterModel paid = new Gson().fromJson("{\"materialId\":\"1003\",\"displayName\":\"Film\",\"canUse\":0}", FilterModel.class);
        AtomicBoolean applied = new AtomicBoolean();

        // Signed out, the check only starts LoginActivity from the home activity; the apply
        // callback is not run.
        LoginOrPayChecker.INSTANCE.check(page, paid, () -> { applied.set(true); return Unit.INSTANCE; });
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Saving a token signs in without going through the login screen; the same filter is then
        // checked a second time.
        AccountManager.getOrCreate().saveToken(new TokenInfo("st-9", "sec-9", "pass-9", "100099"));
        LoginOrPayChecker.INSTANCE.check(page, paid, () -> { applied.set(true); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        // The pay sheet is found by its "PayFragment" tag once the posted transaction has run.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("PayFragment") instanceof PayFragment);
        assertFalse(applied.get());
        // Nothing was paid, so the filter stays unapplied and the account is not VIP.
        assertFalse(AccountManager.getOrCreate().isVIP());
        screen.pause().stop().destroy();
    }
}

/*
 * Saves a token and user info with one AccountManager, then builds a second one on the same
 * Application and expects it to read the same account back, as at a later app start. Logout on
 * that second manager must leave a third fresh manager logged out.
 */
package com.drarotro.inch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.component.account.data.TokenInfo;

import app.globals.AppGlobalsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account saved in one run is restored when the manager is made at the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRestoreTest {

    @Test
    public void savedAccountIsRestoredAndLogoutForgetsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app);
        AccountManager first = new AccountManager(app);
        assertFalse(first.isLogin());
        // Of the four token values, the fourth ("100042") comes back from getUserId and the first
        // ("st-1") from getToken below.
        first.saveToken(new TokenInfo("st-1", "sec-1", "pass-1", "100042"));
        User user = new User();
        user.name = "Ann";
        // An isVip of 1 is what makes next.isVIP() true after the restore.
        user.setIsVip(1);
        first.updateUserInfo(user);

        // A new manager with no calls made on it, so anything it reports must come from what the
        // first one stored.
        AccountManager next = new AccountManager(app);
        assertTrue(next.isLogin());
        assertEquals("100042", next.getUserId());
        assertEquals("st-1", next.getToken());
        assertEquals("Ann", next.getUserName());
        assertTrue(next.isVIP());

        next.logout();
        // A third fresh manager shows that logout cleared the stored account and not just the
        // in-memory state of next.
        assertFalse(new AccountManager(app).isLogin());
    }
}

/*
 * Signs a member in with the passport helpers of NicknameUpdateTest and runs the home page's
 * profile refresh. It then opens UserCenterFragment in ContainerActivity to check the card of a
 * member without VIP. A second test stops the server before the refresh and checks that the
 * network error keeps the session. Both tests poll the main looper with short sleeps because the
 * requests finish on other threads. The sign-in state lives in the AccountManager singleton, so
 * tearDown logs out to keep the tests apart.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;
import com.kwai.inch.home.MainViewModel;
import com.kwai.inch.pay.ConvertActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import standin.backend.BackendServer;

/** The user card shows a signed-in member without VIP the open-member button, and its redeem button opens the code dialog. */
@Config(instrumentedPackages = {"com.kwai.camerasdk", "com.kwai.inch.setting.isolated"})
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @After
    public void tearDown() {
        // Logging out clears the shared account state, which would otherwise carry into the next
        // test.
        AccountManager.getOrCreate().logout();
        BackendServer.stop();
    }

    @Test
    public void signedInCardOffersMembershipAndRedeem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = NicknameUpdateTest.startPassport(app);
        NicknameUpdateTest.signIn(app, server, "13800002468");
        // The refresh callback sets this flag, and the loop below polls it until the refresh is
        // done.
        AtomicBoolean profile = new AtomicBoolean(); // the profile refresh that the home page's start makes
        new MainViewModel(app).refreshUserInfo(() -> { profile.set(true); return Unit.INSTANCE; });
        // Waits up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so that
        // posted results are delivered.
        for (int i = 0; i < 500 && !profile.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // ContainerActivity takes the fragment class to show from the "extra_key_clazz" extra.
        Intent intent = new Intent(app, ContainerActivity.class).putExtra("extra_key_clazz", UserCenterFragment.class);
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ContainerActivity page = controller.get();
        ShadowLooper.idleMainLooper();

        // The expected name ends with the signed-in phone's last four digits, 2468.
        assertEquals("User 2468", ((TextView) page.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_out_btn).getVisibility());
        // A member without VIP sees the open-member button, and the member info block stays
        // hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.open_member_btn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.member_info).getVisibility());

        page.findViewById(R.id.convert_btn).performClick();
        // Only the class of the started intent is checked; the redeem page itself is not built.
        assertEquals(ConvertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void profileRefreshWithoutNetworkKeepsTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = NicknameUpdateTest.startPassport(app);
        NicknameUpdateTest.signIn(app, server, "13800001357");
        // With the server stopped, the refresh request fails.
        BackendServer.stop(); // the network is down when the home page starts
        new MainViewModel(app).refreshUserInfo(() -> Unit.INSTANCE);
        // The loop stops early only if the user gets logged out. After up to 200 rounds of 10 ms,
        // about 2 s, a session that still holds passes the assertion.
        for (int i = 0; i < 200 && AccountManager.getOrCreate().isLogin(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("a network error logged the user out", AccountManager.getOrCreate().isLogin());
    }
}

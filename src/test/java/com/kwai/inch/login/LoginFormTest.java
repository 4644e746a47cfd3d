package com.kwai.inch.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;
import com.kwai.component.account.AccountSDK;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.inch.databinding.IncludeLoginInputBindingImpl;

import app.account.LivePushConfig;
import app.account.TokenProvider;
import app.globals.AppGlobalsKt;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** J23: the login form hands the typed phone to the view model, Send code asks the passport, the code enables login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFormTest {
    private static final String PHONE = "13800009876";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void phoneAndCodeReachTheViewModelAndTheCodeIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app);
        BackendServer server = BackendServer.start(app);
        AccountSDK.get().init(app, LivePushConfig.builder()
                .setHosts(List.of(server.host().replace("http://", "").replace("/", "")))
                .setHttpsRequest(false).setApiHost("inch").setApiPathSuffix("ANDROID_PHONE")
                .setTokenProvider(new TokenProvider() {
                    public TokenInfo getToken() { return AccountManager.getOrCreate().getTokenInfo(); }
                    public boolean isLoggedIn() { return false; }
                }).build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View form = LayoutInflater.from(activity).inflate(R.layout.include_login_input, null);
        IncludeLoginInputBindingImpl binding = new IncludeLoginInputBindingImpl(null, form);
        SignInViewModel viewModel = new SignInViewModel(app);
        binding.setSignInViewModel(viewModel);
        binding.executePendingBindings();

        binding.etPhoneNumber.setText(PHONE);
        assertEquals(PHONE, viewModel.getPhoneNumber());
        binding.sendCode.performClick();
        String key = AccountEndpoints.SMS + "+86" + PHONE;
        for (int i = 0; i < 500 && server.store.get(key) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String code = (String) server.store.get(key);
        assertNotNull("no code was requested", code);
        assertNotEquals(Boolean.TRUE, viewModel.getLoginEnable().getValue());

        binding.etCode.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, viewModel.getPhoneCode());
        assertEquals(Boolean.TRUE, viewModel.getLoginEnable().getValue());
    }
}

package com.kwai.component.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarotro.inch.account.AccountManager;
import com.drarotro.inch.account.AccountRecord;
import com.kwai.component.account.AccountSDK;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.accounts.api.Login;
import com.kwai.component.accounts.api.callback.AccountCallback;
import com.kwai.component.accounts.api.login.PhoneCodeLogin;
import com.kwai.component.accounts.api.model.AccountInfo;

import app.account.LivePushConfig;
import app.account.TokenProvider;
import app.globals.AppGlobalsKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** J23: a requested SMS code signs the phone in and the token is kept; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneCodeLoginTest {
    private static final String PHONE = "13800001234";
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppGlobalsKt.setGlobalContext(app);
        server = BackendServer.start(app);
        // the passport configured as LoginManager does, with the stand-in as its host
        AccountSDK.get().init(app, LivePushConfig.builder()
                .setHosts(List.of(server.host().replace("http://", "").replace("/", "")))
                .setHttpsRequest(false).setApiHost("inch").setApiPathSuffix("ANDROID_PHONE")
                .setTokenProvider(new TokenProvider() {
                    public TokenInfo getToken() { return AccountManager.getOrCreate().getTokenInfo(); }
                    public boolean isLoggedIn() { return false; }
                }).build());
    }

    @Test
    public void requestedCodeSignsInAndWrongCodeIsRefused() throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        AccountSDK.get().getLoginApiService().sendSmsCode(1193, PHONE, "+86").subscribe(sent::set, sent::set);
        idleUntil(sent);
        String code = (String) server.store.get(AccountEndpoints.SMS + "+86" + PHONE);
        assertNotNull(code);

        Object refused = login(code.equals("000000") ? "111111" : "000000");
        assertTrue(String.valueOf(refused), refused instanceof String);
        assertFalse(AccountManager.getOrCreate().isLogin());

        Object signedIn = login(code);
        assertTrue(String.valueOf(signedIn), signedIn instanceof AccountInfo);
        TokenInfo token = ((AccountInfo) signedIn).getTokenInfo();
        AccountManager.getOrCreate().saveToken(token);
        assertTrue(AccountManager.getOrCreate().isLogin());
        assertEquals(token.getUserId(), server.store.get("token/" + token.getToken()));
        // kept in the preferences: a fresh record reads it back
        assertEquals(token.getToken(), new AccountRecord().getToken().getToken());

        // J25: the token is renewed with the pass token, and the new one is kept
        AccountManager.getOrCreate().refreshToken();
        for (int i = 0; i < 500 && token.getToken().equals(AccountManager.getOrCreate().getToken()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String renewed = AccountManager.getOrCreate().getToken();
        assertNotEquals(token.getToken(), renewed);
        assertEquals(token.getUserId(), server.store.get("token/" + renewed));
    }

    /** Signs in as the login screen does; the AccountInfo, or the error message. */
    private Object login(String code) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new Login(app).login(new PhoneCodeLogin("+86", PHONE, code, false), new AccountCallback() {
            public void onAccountInfo(AccountInfo info) { result.set(info); }
            public void onError(int errorCode, String message, Throwable throwable) { result.set(String.valueOf(message)); }
            public void onTokenInfo(TokenInfo tokenInfo) { }
        });
        return idleUntil(result);
    }

    /** Runs the main looper, where the answers are delivered, until one has come. */
    private static Object idleUntil(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}

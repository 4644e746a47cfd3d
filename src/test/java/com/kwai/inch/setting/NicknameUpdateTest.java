/*
 * Runs profile changes through the account SDK against a local backend server. `startPassport`
 * waits for the app's own init, starts the server and points the SDK at it. `signIn` takes the SMS
 * code from the server store and logs in, saving the token. `await` subscribes to a request and
 * idles the main looper until it answers. The test checks a nickname update both signed out and
 * signed in, a profile restore, an avatar upload and a phone rebind with two codes, all by reading
 * the server store. The first two helpers are shared with other tests in this package.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarotro.inch.account.AccountManager;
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
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** A new nickname from the profile page reaches the server (signed out, it is refused); restore brings the default back; an avatar is uploaded; a new phone is bound only with both codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NicknameUpdateTest {
    /**
     * The signed-in phone; its last four digits appear in the restored default name below.
     */
    private static final String PHONE = "13800005678";
    /**
     * The phone the account is rebound to.
     */
    private static final String NEW_PHONE = "13900001111";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void nicknameReachesServerOnlyWhenSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = startPassport(app);
        // Logs out first, so the update below has no token and is refused.
        AccountManager.getOrCreate().logout();
        UserInfoViewModel viewModel = new UserInfoViewModel(app);
        // `await` returns the error itself when the request fails, hence the `Throwable` checks.
        Object refused = await(viewModel.updateNickName("Nobody"));
        assertTrue(String.valueOf(refused), refused instanceof Throwable);

        String userId = signIn(app, server, PHONE);
        Map<?, ?> profile = (Map<?, ?>) server.store.get(AccountEndpoints.PROFILE + userId);
        // The profile map is read live from the store, so later checks see the server's updates.
        assertNotEquals("Ann", profile.get("name"));

        Object answer = await(viewModel.updateNickName("Ann"));
        assertTrue(String.valueOf(answer), !(answer instanceof Throwable));
        assertEquals("Ann", profile.get("name"));

        Object restored = await(AccountManager.getOrCreate().restoreProfile());
        assertTrue(String.valueOf(restored), !(restored instanceof Throwable));
        // Restore sets the server's default name for this phone.
        assertEquals("User 5678", profile.get("name"));
        assertEquals("User 5678", AccountManager.getOrCreate().getUserName());
        // A new record is read back from storage, so this checks what was persisted, not the
        // in-memory state.
        assertEquals("User 5678", new com.drarotro.inch.account.AccountRecord().getUser().name); // kept for the next start

        // An empty temporary file; the server only records its name.
        java.io.File avatar = java.io.File.createTempFile("avatar", ".jpg");
        Object uploaded = await(viewModel.updateAvatar(avatar.getPath()));
        assertTrue(String.valueOf(uploaded), !(uploaded instanceof Throwable));
        // The server stores the avatar as `avatar/` plus the uploaded file's name.
        assertEquals("avatar/" + avatar.getName(), profile.get("headImg"));
        // the crop screen keeps the answer's profile; the pages show the new avatar
        AccountManager.getOrCreate().updatePassportUserInfo(((com.kwai.component.account.http.response.UserProfileResponse) uploaded).userProfile);
        // After the update, the account reports the same stored path.
        assertEquals("avatar/" + avatar.getName(), AccountManager.getOrCreate().getAvatar());

        // A new phone is bound only with the code sent to the bound phone and the one sent to the new phone.
        await(viewModel.loadAccountInfo());
        // The code for the bound phone, kept in the store since sign-in sent it.
        String origin = (String) server.store.get(AccountEndpoints.SMS + "+86" + PHONE);
        // A code for the new phone, sent the same way as at sign-in.
        await(AccountSDK.get().getLoginApiService().sendSmsCode(6474, NEW_PHONE, "+86"));
        String code = (String) server.store.get(AccountEndpoints.SMS + "+86" + NEW_PHONE);
        // The origin code with an extra 0 appended must be refused.
        assertTrue(await(viewModel.bindSns("+86", NEW_PHONE, code, origin + "0")) instanceof Throwable);
        Object bound = await(viewModel.bindSns("+86", NEW_PHONE, code, origin));
        assertTrue(String.valueOf(bound), !(bound instanceof Throwable));
        // The server now keeps the new number with its country code for this user.
        assertEquals(List.of("+86", NEW_PHONE), server.store.get(AccountEndpoints.USER_PHONE + userId));
    }

    /** Starts the stand-in server and points the passport SDK at it. */
    public static BackendServer startPassport(Application app) throws Exception {
        AppGlobalsKt.setGlobalContext(app);
        // Waits for the app's asynchronous start, so its own SDK init runs before, not after, the
        // init below.
        com.sankuai.erp.component.appinit.api.AppInitManager.get().awaitAsync(); // the start's own passport init has run
        // Started after that wait.
        BackendServer server = BackendServer.start(app);
        AccountSDK.get().init(app, LivePushConfig.builder()
                .setHosts(List.of(server.host().replace("http://", "").replace("/", "")))
                .setHttpsRequest(false).setApiHost("inch").setApiPathSuffix("ANDROID_PHONE")
                .setTokenProvider(new TokenProvider() {
                    // Requests carry whatever token the account manager holds, so logging out
                    // removes it.
                    public TokenInfo getToken() { return AccountManager.getOrCreate().getTokenInfo(); }
                    public boolean isLoggedIn() { return false; }
                }).build());
        return server;
    }

    /** Signs in with the code the server sent to the phone; returns the user id. */
    static String signIn(Application app, BackendServer server, String phone) throws Exception {
        // The server stores the code it sends under the SMS key plus the phone with its country
        // code.
        await(AccountSDK.get().getLoginApiService().sendSmsCode(1193, phone, "+86"));
        String code = (String) server.store.get(AccountEndpoints.SMS + "+86" + phone);
        AtomicReference<Object> signedIn = new AtomicReference<>();
        // On success the token is saved before the info is recorded, so the user id is set once
        // `idleUntil` returns. On error the message is recorded instead and shows in the failed
        // assertion.
        new Login(app).login(new PhoneCodeLogin("+86", phone, code, false), new AccountCallback() {
            public void onAccountInfo(AccountInfo info) {
                AccountManager.getOrCreate().saveToken(info.getTokenInfo());
                signedIn.set(info);
            }
            public void onError(int errorCode, String message, Throwable throwable) { signedIn.set(message); }
            public void onTokenInfo(TokenInfo tokenInfo) { }
        });
        // `String.valueOf` puts the result, or the error message, into the assertion text.
        assertTrue(String.valueOf(idleUntil(signedIn)), signedIn.get() instanceof AccountInfo);
        assertNotNull(AccountManager.getOrCreate().getUserId());
        return AccountManager.getOrCreate().getUserId();
    }

    /** The first answer of a request, or its error, delivered while the main looper runs. */
    static Object await(io.reactivex.Observable<?> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both a value and an error go into the same reference.
        request.subscribe(result::set, result::set);
        return idleUntil(result);
    }

    /**
     * Polls for up to about 5 seconds (500 rounds of 10 ms), idling the main looper so answers
     * posted there arrive. On timeout it returns null.
     */
    private static Object idleUntil(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}

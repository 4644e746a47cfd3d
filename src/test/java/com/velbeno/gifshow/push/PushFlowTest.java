/*
 * Runs push registration, message display, tap routing and server error handling through
 * PushManager, Azeroth and BackendServer. setUp runs the same sequence before every test: it
 * starts the server, initialises Azeroth with TestParams and a default NetworkConfig, registers
 * XiaomiPushChannel and initialises PushManager with TestConfig. Because the work crosses threads,
 * each test polls with waitFor, which idles the main looper between checks, and then reads the
 * server's store or the shadow NotificationManager. tearDown clears the AccountManager singleton
 * that the push requests built.
 */
package com.velbeno.gifshow.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.drarotro.inch.account.AccountManager;
import com.drarotro.inch.base.BaseActivity;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.DefaultCommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.kwai.middleware.azeroth.net.response.AzerothApiError;
import com.kwai.middleware.azeroth.network.AzerothApiCallback;
import com.kwai.middleware.azeroth.network.AzerothApiRequester;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.network.NetworkConfig;
import com.velbeno.gifshow.push.api.*;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.oppo.ActionRouterActivity;
import com.velbeno.gifshow.push.xiaomi.XiaomiPushChannel;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import lib.platform.push.context.DefaultPushContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.backend.BackendServer;
import standin.backend.PushEndpoints;

/**
 * Push messages and clicks through the push library, the Azeroth core and the Xiaomi stand-in. The app's own config
 * (KwaiPushConfig, KwaiPushProcessListener) waits for HomeActivity, so the config here stands in
 * for it, opening PushTargetActivity (a BaseActivity) where the app opens HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class PushFlowTest {
    /**
     * This is the activity that every TestConfig.createIntent intent points at; the tests assert
     * on its class name in notification and routed intents.
     */
    public static class PushTargetActivity extends BaseActivity {
        @Override
        protected boolean usesSystemContentView() {
            return true;
        }
    }

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(app);
        // Azeroth takes its common params from TestParams and uses an empty NetworkConfig that
        // keeps the interface's defaults.
        Azeroth.get().init(new InitConfig() {
            public CommonParams getCommonParams() {
                return new TestParams();
            }

            public NetworkConfig getNetworkConfig() {
                return new NetworkConfig() { };
            }
        });
        XiaomiPushChannel.register();
        PushManager.getInstance().init(new TestConfig());
    }

    /**
     * startPush creates the notification channel right away, which is checked before any looper
     * idling. The vendor register result arrives later, so the looper clock is moved 6 s ahead.
     * The server then holds the token under the channel's mType as a string, and PushManager holds
     * it under the channel's mName.
     */
    @Test
    public void registrationSendsTheVendorTokenToTheServer() throws Exception {
        PushManager.getInstance().startPush(app);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(manager.getNotificationChannel("default_push_sdk_notify_channel") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // first register result waits 5 s
        Map<String, String> tokens = PushEndpoints.tokens(server, "inch");
        waitFor(() -> tokens.containsKey(String.valueOf(PushChannel.XIAOMI.mType)));
        String token = tokens.get(String.valueOf(PushChannel.XIAOMI.mType));
        assertTrue(token, token.startsWith("mi"));
        waitFor(() -> token.equals(PushManager.getInstance().getProviderTokens().get(PushChannel.XIAOMI.mName)));
        waitFor(() -> server.store.containsKey("push_status")); // the notification switch report
    }

    @Test
    public void passThroughMessageNotifiesAndItsTapOpensTheTargetWithExtras() throws Exception {
        String json = "{\"id\":\"m1\",\"title\":\"New filters\",\"body\":\"Try them\",\"push_back\":\"pb-1\"}";
        // The broadcast is limited to the app's package and carries a message whose content is
        // JSON holding an id, title, body and push_back value.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage("m1", json, 1)));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New filters", shadowOf(notification).getContentTitle().toString());
        assertEquals("Try them", shadowOf(notification).getContentText().toString());

        // The tap intent is TestConfig.createIntent's intent plus the provider, message_id and the
        // message JSON, which carries the push_back value.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushTargetActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("xiaomi", tap.getStringExtra("provider"));
        assertEquals("m1", tap.getStringExtra("message_id"));
        assertTrue(tap.getStringExtra("PUSH_MSG_DATA_JSON").contains("pb-1"));

        // Creating the target from the tap intent should report a click, so the server must end up
        // holding both an arrive ack and a click ack for pb-1.
        Robolectric.buildActivity(PushTargetActivity.class, tap).create();
        waitFor(() -> server.store.containsKey("push_acks")
                && ((List<?>) server.store.get("push_acks")).containsAll(List.of("arrive:pb-1", "click:pb-1")));
    }

    @Test
    public void showNotifyFlagOffInTheBackgroundStillNotifiesWhenTheConfigOnlyEnablesBadges() throws Exception {
        // PushManager is re-initialised with a config whose enableBadge always returns true, and
        // showNotification is then called directly with the show-notify flag off.
        PushManager.getInstance().init(new TestConfig() {
            public boolean enableBadge(boolean enable) { return true; }
        });
        PushManager.getInstance().enableShowNotifyMsg = false;
        try {
            PushMessageData data = new PushMessageData();
            data.mPushId = "b1";
            data.mTitle = "Badge";
            data.mBody = "Shown";
            PushProcessor.showNotification(app, data, null);
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        } finally {
            PushManager.getInstance().enableShowNotifyMsg = true;
        }
    }

    @Test
    public void oppoClickRoutesToTheTargetWithTheMessage() throws Exception {
        Intent click = new Intent(app, ActionRouterActivity.class).putExtra("id", "o1")
                .putExtra("title", "Sale").putExtra("body", "Today").putExtra("push_back", "pb-o1");
        Robolectric.buildActivity(ActionRouterActivity.class, click).create();
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals; peek also leaves the intent in the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).peekNextStartedActivity()) != null);
        assertEquals(PushTargetActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("oppo", started[0].getStringExtra("provider"));
        assertEquals("o1", started[0].getStringExtra("message_id"));
    }

    @Test
    public void refusedBindingFailsWithTheServersMessage() throws Exception {
        // The requester is routed by DefaultPushContext's HTTP config, the same one TestConfig
        // hands to the push library.
        AzerothApiRequester api = Azeroth.get().newApiRequesterBuilder("push")
                .setApiRouter(new DefaultPushContext().getHttpConfig()).build();
        Object[] result = new Object[1];
        // The bind sends a provider but no provider_token, so the server must reject it. Only
        // onFailure is overridden, and the test expects an AzerothApiError carrying code 400 and
        // the server's message.
        api.post("/rest/infra/push/token/inch/bind/android", null, Map.of("provider", "1"), EmptyResponse.class,
                new AzerothApiCallback<EmptyResponse>() {
                    public void onFailure(Throwable error) { result[0] = error; }
                });
        waitFor(() -> result[0] != null);
        assertEquals(400, ((AzerothApiError) result[0]).resultCode);
        assertEquals("provider and provider_token are required", ((AzerothApiError) result[0]).getMessage());
    }

    @After
    public void tearDown() throws Exception {
        // The push requests' params built AccountManager's singleton on this test's Application:
        // drop it, so later tests build theirs on their own.
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The condition is checked before each round, so one that is already true returns without
     * idling. Otherwise up to 200 rounds each idle the main looper and sleep 25 ms, about 5 s of
     * sleeping in all, before one final check fails with "timed out".
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.get());
    }

    /**
     * Fixed identity for the requests: device "did-test", product and app name "inch" (the name
     * the registration test reads tokens under), no login, empty user id and tokens, and privacy
     * agreed.
     */
    static class TestParams extends DefaultCommonParams {
        public Application getContext() { return RuntimeEnvironment.getApplication(); }
        public String getDeviceId() { return "did-test"; }
        public String getUserId() { return ""; }
        public boolean isDebugMode() { return false; }
        public String getPassportSecurity() { return ""; }
        public String getServiceToken() { return ""; }
        public boolean isLogined() { return false; }
        public String getServiceId() { return "inch.api"; }
        public String getProductName() { return "inch"; }
        public String getAppName() { return "inch"; }
        public String getChannel() { return "test"; }
        public boolean isAgreePrivacy() { return true; }
    }

    /**
     * The push library is configured for the tests: only PushChannel.XIAOMI is enabled and push is
     * allowed on every channel. The config is its own notifier, so message ids, notification ids
     * and tap intents all come from the methods below.
     */
    static class TestConfig implements PushSdkConfig, PushNotifier<PushMessageData> {
        public int getRetryLimit() { return 3; }
        public boolean enableBadge(boolean enable) { return enable; }
        public Context getContext(PushChannel channel) { return RuntimeEnvironment.getApplication(); }
        public boolean isDebugMode() { return false; }
        public PushEventListener getEventListener() { return null; }
        public PushRegistrationListener getTokenListener() { return null; }
        public PushServiceLifecycle getServiceListener() { return null; }
        public PushContext getPushContext() { return new DefaultPushContext(); }
        public boolean isChannelEnabled(PushChannel channel) { return channel == PushChannel.XIAOMI; }
        public boolean isPushAllowed(PushChannel channel) { return true; }
        public Class<? extends PushMessageData> getMessageClass() { return PushMessageData.class; }
        public int getMaxUniqueIdCount() { return 15; }
        public boolean isActivityAllowed(Activity activity) { return true; }
        public PushNotifier getNotifier() { return this; }
        public String getMessageId(PushMessageData data) { return data.mPushId; }
        public Intent createIntent(PushMessageData data, boolean b) {
            return new Intent(RuntimeEnvironment.getApplication(), PushTargetActivity.class);
        }
        public NotificationChannel getChannel(PushMessageData data) { return null; }
        /**
         * A given push id always maps to the same notification id; for example, "b1" gives 98 * 31
         * + 49 = 3087.
         */
        public int getNotificationIdOf(PushMessageData data) { return data.mPushId.hashCode(); }
        public io.reactivex.Observable<Bitmap> loadBitmap(String url) { return null; }
        public void customizeNotification(NotificationCompat.Builder builder, PushMessageData data) { }
        public boolean handlePush(Context c, PushMessageData d, PushChannel ch, boolean u, boolean n) { return false; }
    }
}

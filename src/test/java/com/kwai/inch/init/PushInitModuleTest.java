/*
 * Starts the backend server and waits for the init modules' async parts, then checks push
 * registration. The default push notification channel must exist, and the token the server stored
 * for the "inch" app under one channel's type must equal the token PushManager keeps under that
 * channel's name.
 */
package com.kwai.inch.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import com.sankuai.erp.component.appinit.api.AppInitManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.backend.BackendServer;
import standin.backend.PushEndpoints;

/** Push registration from the app's start: the init table's PushInitModule registers the channel and uploads its token. */
@RunWith(RobolectricTestRunner.class)
public class PushInitModuleTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void appStartRegistersThePushChannelAndUploadsItsToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start(app);
        AppInitManager.get().awaitAsync(); // PushInitModule.asyncOnCreate starts the push
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("default_push_sdk_notify_channel"));
        Map<String, String> tokens = PushEndpoints.tokens(server, "inch");
        // The server side keys tokens by the channel's numeric type written as a string, while
        // PushManager keys them by the channel's name.
        String xiaomi = String.valueOf(PushChannel.XIAOMI.mType);
        // the first register result waits 5 s; the app keeps the token once the server took it
        for (int i = 0; i < 200 && PushManager.getInstance().getProviderTokens().isEmpty(); i++) {
            // Up to 200 steps of 100 ms of looper time, about 20 s in all, each with a short real
            // sleep, cover the 5 s register wait and the upload; the loop ends early once
            // PushManager holds a token.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        String token = tokens.get(xiaomi);
        assertTrue(String.valueOf(token), token != null && token.startsWith("mi"));
        assertEquals(token, PushManager.getInstance().getProviderTokens().get(PushChannel.XIAOMI.mName));
    }
}

package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.kwai.common.android.DeviceInfo;
import com.kwai.inch.config.OnlineConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.HomeEndpoints;

/**
 * When Home starts it fetches the online config and, while none is stored, this SoC's
 * performance level from the server, and keeps both; a stored level is not asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeConfigRefreshTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeStartKeepsTheOnlineConfigAndTheSocLevelOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start(app);
        server.store.put(HomeEndpoints.SOC_LEVEL + DeviceInfo.getBoardPlatform(), 3);
        ((Map<String, Object>) server.store.get("system/config")).put("isPromotion", 1);
        SharedPreferences prefs = app.getSharedPreferences("OnlineConfig", Context.MODE_PRIVATE);

        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        for (int i = 0; i < 300 && !(prefs.contains("system_config") && OnlineConfig.INSTANCE.hasSocScoreLevel()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(3, OnlineConfig.INSTANCE.getSocScoreLevel());
        assertTrue(prefs.getString("system_config", "").contains("\"isPromotion\":1"));

        long socRequests = server.requests.stream().filter(r -> r.path.endsWith("system/socScore")).count();
        new MainViewModel(app).refreshConfig(); // as the next Home start does
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(socRequests, server.requests.stream().filter(r -> r.path.endsWith("system/socScore")).count());
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
    }
}

/*
 * Tests the app's start. The manifest's application must be InchApplication's instance, Koin must
 * resolve ContentGroupFragment, and the security SDK must be initialised. A manual AppInitManager
 * run collects the finished modules through its callback and checks their order and run data.
 * Reflection reads the pay SDK's config to test its host check.
 */
package com.kwai.inch.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.appinit.api.AppInitManager;
import com.sankuai.erp.component.appinit.common.AppInitCallback;
import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import com.kuaishou.android.security.KSecurity;
import com.kwai.inch.InchApplication;
import com.kwai.inch.home.ContentGroupFragment;
import com.velbeno.gateway.pay.api.PayInitConfig;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.api.PayRetrofitInitConfig;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated init tables run their modules by priority, "ahead of" links first. */
@RunWith(RobolectricTestRunner.class)
public class InitTablesTest {

    /** The manifest's application starts Koin with the app's modules, then the init tables. */
    @Test
    public void appStartRunsKoinAndTheInitTables() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, InchApplication.getInstance());
        // KoinJavaComponent.get throws when no started module defines the type, so getting a
        // fragment back shows Koin started with the app's modules.
        assertNotNull(KoinJavaComponent.get(ContentGroupFragment.class));
        assertTrue(KSecurity.isInitialize()); // SecurityInitModule ran in onCreate
    }

    @Test
    public void modulesRunInPriorityOrder() throws Exception {
        List<AppInitItem> ran = new ArrayList<>();
        // Resetting RxJavaPlugins clears any error handler set before, so the non-null handler
        // checked at the end comes from this run.
        RxJavaPlugins.reset();
        // The callback only collects the task list passed to onInitFinished; the other methods
        // return fixed values.
        AppInitManager.get().init(RuntimeEnvironment.getApplication(), new AppInitCallback() {
            public void onInitStart(boolean mainProcess, String processName) { }

            public void onInitFinished(boolean mainProcess, String processName, List<ChildInitTable> tables,
                                       List<AppInitItem> tasks) {
                ran.addAll(tasks);
            }

            public boolean isDebug() { return false; }

            public Map<String, String> getCoordinateAheadOfMap() { return Collections.emptyMap(); }
        });
        // Waiting here lets the modules' async parts finish before their time, handler and
        // security state are checked.
        AppInitManager.get().awaitAsync();
        List<String> order = new ArrayList<>();
        for (AppInitItem item : ran) {
            // The module name is the part of the coordinate after its last ':', so "a:b:LogInit"
            // gives "LogInit".
            order.add(item.coordinate.substring(item.coordinate.lastIndexOf(':') + 1));
        }
        // CameraKit (4) and Azeroth (5) are linked ahead of AccountInit (1); the rest go by priority
        assertEquals(List.of("ProductConfigInitModule", "RouterInit", "NetworkInit", "CameraKitInitModule",
                "AzerothInitModule", "AccountInitModule", "FIlePathInitModule", "LogInit"),
                order.subList(0, 8));
        // From index 8 on, each item's priority must not exceed the next one's, so the rest runs
        // in non-decreasing priority; the loop compares pairs and stops one item before the end.
        for (int i = 8; i + 1 < ran.size(); i++) {
            assertTrue(order.toString(), ran.get(i).priority <= ran.get(i + 1).priority);
        }
        // A null skipped and a time of zero or more mark the logging and downloader modules as
        // run, not skipped.
        AppInitItem log = ran.get(order.indexOf("LogInit"));
        assertNull(log.skipped);
        assertTrue(log.time >= 0);
        AppInitItem downloader = ran.get(order.indexOf("KwaiHodorInitModule"));
        assertNull(downloader.skipped);
        assertTrue(downloader.time >= 0);
        assertNotNull(RxJavaPlugins.getErrorHandler()); // RxJavaErrorHandlerInitModule ran
        assertTrue(KSecurity.isInitialize()); // SecurityInitModule ran
    }

    /** PayInitModule's host check lets the pay SDK treat only the pay gateway's hosts as its own. */
    @Test
    public void payHostCheckTrustsOnlyThePayGatewayHosts() throws Exception {
        RuntimeEnvironment.getApplication();
        // PayManager keeps its config in a private field named "config"; setAccessible lets the
        // test read the PayInitConfig given to it at start.
        Field config = PayManager.class.getDeclaredField("config");
        config.setAccessible(true);
        PayRetrofitInitConfig hosts = ((PayInitConfig) config.get(PayManager.getInstance())).retrofitConfig;
        // The pay gateway's host must be accepted and an unrelated host with the same path
        // refused.
        assertTrue(hosts.isKwaiUrl("https://gw-test.pay.example/pay/order"));
        assertFalse(hosts.isKwaiUrl("https://shop.other.example/pay/order"));
    }
}

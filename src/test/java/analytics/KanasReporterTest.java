/*
 * Drives KanasReporter's page and click calls and reads back what reached the analytics SDK
 * through Kanas.get().events. It then checks that KanasInitializer falls back to the device's own
 * id when no session id is configured. The event list is state held by the SDK singleton, so the
 * first test clears it before it reports anything.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import analytics.config.AnalyticsConfig;
import analytics.config.KanasInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KanasReporterTest {

    @Test
    public void pageViewsAndClicksReachTheAnalyticsSdk() {
        // Cleared first because the list lives on the SDK singleton and may still hold entries
        // from earlier tests in the same process.
        Kanas.get().events.clear();
        Bundle params = new Bundle();
        params.putString("act_id", "a1");
        KanasReporter.INSTANCE.setCurrentPage("HOME", "", params);
        KanasReporter.INSTANCE.reportClickEvent("FILTER_SWITCH", "", Collections.singletonMap("filter", "f2"));
        // An empty page name and an empty action are dropped before the SDK.
        KanasReporter.INSTANCE.setCurrentPage("", "", null);
        KanasReporter.INSTANCE.reportClickEvent("", "", null);

        // Two events, not four: the page named HOME and the FILTER_SWITCH click. The calls with an
        // empty name and an empty action added none.
        assertEquals(2, Kanas.get().events.size());
        Page page = (Page) Kanas.get().events.get(0);
        assertEquals("HOME", page.name);
        assertEquals("a1", page.params.getString("act_id"));
        Task click = (Task) Kanas.get().events.get(1);
        assertEquals("FILTER_SWITCH", click.action);
        // A click reaches the SDK as a Task of type 1.
        assertEquals(1, click.type);
        assertEquals("f2", click.bundle.getString("filter"));
        // An identity check: the Page that setCurrentPage reported is the very object the SDK now
        // holds as its current page.
        assertTrue(Kanas.get().getCurrentPage() == page);
    }

    @Test
    public void withoutASessionIdTheDeviceReportsItsOwnDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh AnalyticsConfig carries no session id, so the config's device id supplier must
        // give back what DeviceIDUtil reports for this app.
        KanasInitializer.initKanas(app, new AnalyticsConfig(), false);
        assertEquals(DeviceIDUtil.getDeviceId(app), Kanas.get().getConfig().deviceId.get());
    }
}

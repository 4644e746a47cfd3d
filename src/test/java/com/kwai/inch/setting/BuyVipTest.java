/*
 * Opens the buy VIP fragment in the container activity against a local backend server. The test
 * polls the main looper until three product rows arrive, then clicks buy. It polls the server
 * store until an order entry appears, and checks the order's product and that it stays unpaid. The
 * account must not become VIP. The server is stopped after each test so the next one starts with
 * an empty store.
 */
package com.kwai.inch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** The buy VIP page lists the server's products, the third chosen; buying creates an order that stays unpaid. */
// A sandbox of its own (the extra package key): the app's singletons these screens build must not reach other tests.
@Config(instrumentedPackages = {"com.kwai.camerasdk", "com.kwai.inch.setting.isolated"})
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {

    @After
    public void tearDown() {
        // Stops the server the test started; without this, the next test's `start` would share
        // state.
        BackendServer.stop();
    }

    @Test
    public void productsAreListedAndABuyStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server answers the product list the page requests.
        BackendServer server = BackendServer.start(app);
        // The container activity builds the fragment named by the `extra_key_clazz` extra.
        Intent intent = new Intent(app, ContainerActivity.class).putExtra("extra_key_clazz", BuyVipFragment.class);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        ViewGroup rows = null;
        // Polls for up to about 5 seconds (500 rounds of 10 ms). Each round idles the main looper
        // so answers posted there are delivered, then looks the row container up again. If time
        // runs out, `rows` may be null and the assertion below fails.
        for (int i = 0; i < 500 && (rows == null || rows.getChildCount() < 3); i++) {
            ShadowLooper.idleMainLooper();
            rows = activity.findViewById(R.id.pay_type_con);
            Thread.sleep(10);
        }
        assertEquals(3, rows.getChildCount());
        // The third row is the yearly product, its price text ending in `/Year`.
        assertTrue(((TextView) rows.getChildAt(2).findViewById(R.id.pay_info_tv)).getText().toString().endsWith("/Year"));

        // Buys whatever product is selected when the page loads, which the assertion below expects
        // to be `vip_year`.
        activity.findViewById(R.id.buy_btn).performClick();
        Map<?, ?> order = null;
        for (int i = 0; i < 500 && order == null; i++) {
            ShadowLooper.idleMainLooper();
            // Order keys begin with the `ORDER` prefix; if more than one matches, the last one
            // scanned is kept.
            for (Map.Entry<String, Object> e : server.store.entrySet()) {
                if (e.getKey().startsWith(AccountEndpoints.ORDER)) order = (Map<?, ?>) e.getValue();
            }
            Thread.sleep(10);
        }
        assertEquals("vip_year", order.get("productId"));
        // One more idle lets any follow-up of the order request run before `paid` is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, order.get("paid"));
        assertFalse(AccountManager.getOrCreate().isVIP());
    }
}

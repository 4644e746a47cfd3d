/*
 * Runs two purchase paths against a BackendServer that is started before each test and stopped
 * after it. The first test types a promotion code into ConvertActivity and reads both the code the
 * server recorded and the toast that shows its answer. The second creates an order through
 * PurchaseManager, calls pay with a callback that records the outcome, and then checks that
 * neither the account nor the server's order record counts as paid.
 */
package com.kwai.inch.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.drarotro.inch.account.AccountManager;
import com.kwai.inch.ViewIds;
import com.kwai.inch.model.OrderInfo;
import com.kwai.inch.model.VipProductInfo;
import com.kwai.inch.purchase.PurchaseManager;
import com.velbeno.gateway.pay.api.PayCallback;
import com.velbeno.gateway.pay.params.PayResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;

/** A typed promotion code reaches the server and its answer is shown; an order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PromotionAndPayTest {
    /**
     * Each test gets a fresh server, so its store holds only that test's requests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void promotionCodeIsSentAndTheAnswerShown() throws Exception {
        // The dialog activity is built directly, with no caller, so only its own views and the
        // server take part.
        Activity dialog = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        ((EditText) dialog.findViewById(ViewIds.convert_number_et)).setText("SPRING24");
        dialog.findViewById(ViewIds.confirm_btn).performClick();
        // Any toast ends the wait; the assert below then checks that it is the server's answer.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The server keeps every received code in a list under PROMOTIONS, so exactly one entry
        // proves the code was sent once and unchanged.
        assertEquals(List.of("SPRING24"), server.store.get(AccountEndpoints.PROMOTIONS));
        assertEquals("This code is not valid", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing()); // an unknown code keeps the dialog open
    }

    @Test
    public void anOrderIsCreatedButNeverPaid() throws Exception {
        // Both the success and error handlers set this reference, so it holds either an OrderInfo
        // or the error; the assert message then prints the error if creation failed.
        AtomicReference<Object> order = new AtomicReference<>();
        PurchaseManager purchases = new PurchaseManager();
        purchases.createOrder(new VipProductInfo("vip_year", "", 0, "", 0, "")).subscribe(order::set, order::set);
        for (int i = 0; i < 500 && order.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(order.get()), order.get() instanceof OrderInfo);
        OrderInfo info = (OrderInfo) order.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> heard = new AtomicReference<>();
        // The callback records which outcome was reported, if any; the assert below only rules out
        // success.
        purchases.pay(activity, info, new PayCallback() {
            public void onPaySuccess(PayResult r) { heard.set("success"); }
            public void onPayFailure(PayResult r) { heard.set("failure"); }
            public void onPayCancel(PayResult r) { heard.set("cancel"); }
            public void onPayUnknown(PayResult r) { heard.set("unknown"); }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(heard.get() == null || !heard.get().equals("success"));
        assertFalse(AccountManager.getOrCreate().isVIP());
        // The server's record for this order id is a map whose "paid" entry must still be false.
        assertEquals(Boolean.FALSE, ((Map<?, ?>) server.store.get(AccountEndpoints.ORDER + info.getOrderId())).get("paid"));
    }
}

/*
 * Registers the test itself on the default EventBus, then sends two connectivity broadcasts
 * through the shadowed ConnectivityManager. The first carries a connected mobile network and the
 * second carries no active network. Each broadcast should post one NetworkChangeEvent with the
 * current state. Only the connected one should move ReportManager's network-available time.
 */
package com.kwai.inch.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwai.inch.event.NetworkChangeEvent;
import com.kwai.inch.report.ReportManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {
    /**
     * Filled by onEvent in posting order, so the assertions can index into it.
     */
    private final List<NetworkChangeEvent> events = new ArrayList<>();

    /**
     * EventBus finds this handler through the annotation on a public method that takes the event
     * type.
     */
    @Subscribe
    public void onEvent(NetworkChangeEvent event) {
        events.add(event);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void connectivityBroadcastPostsTheNewState() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unregistered in the finally block, so a failing assertion does not leave the test on the
        // shared bus.
        EventBus.getDefault().register(this);
        try {
            // Arguments are detailed state, type TYPE_MOBILE, subtype 0, available true, and state
            // CONNECTED.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling lets the broadcast reach its receiver and the event get posted.
            ShadowLooper.idleMainLooper();
            assertEquals(1, events.size());
            assertTrue(events.get(0).getNetworkState().isConnected());
            // Kept so that it can be compared after the disconnect.
            long availableAt = ReportManager.INSTANCE.getNetworkAvailableAt();
            assertTrue(availableAt > 0);

            // A null active network stands for no connection.
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            assertEquals(2, events.size());
            assertEquals(false, events.get(1).getNetworkState().isConnected());
            // Losing the network is posted too, but reports are not told the network is back.
            assertEquals(availableAt, ReportManager.INSTANCE.getNetworkAvailableAt());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

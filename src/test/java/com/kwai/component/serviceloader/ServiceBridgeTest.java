/*
 * Registers a Func0 provider under a string key, calls it twice through ServiceBridge, and checks
 * that both calls give the host, that the provider class was built only once, and that an unknown
 * key yields null.
 */
package com.kwai.component.serviceloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kwai.component.serviceloader.core.ServiceRegistry;
import com.kwai.component.serviceloader.functions.Func0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The network layer asks the service loader for the server host by key ("service_host_method"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceBridgeTest {

    public static final class HostProvider implements Func0 {
        /**
         * Counts constructions for the whole test run; it is static and never reset, so the
         * expected count of 1 holds only while nothing else builds this class.
         */
        static int made;

        public HostProvider() {
            made++;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String call() {
            return "http://127.0.0.1:8080/";
        }
    }

    @Test
    public void keyedFunctionServiceAnswersAndSingletonIsMadeOnce() {
        ServiceRegistry.register(Func0.class, "test_host_method", HostProvider.class, true);

        String host = ServiceBridge.callService("test_host_method");
        String again = ServiceBridge.callService("test_host_method");

        assertEquals("http://127.0.0.1:8080/", host);
        assertSame(host, again);
        assertEquals(1, HostProvider.made);
        assertNull(ServiceBridge.getService(Func0.class, "no_such_key"));
    }
}

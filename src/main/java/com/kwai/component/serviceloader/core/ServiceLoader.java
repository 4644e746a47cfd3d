/*
 * Looks up service implementations by interface. load first makes sure the generated initializer
 * has run, and get and getAll then read a copy of that interface's entries from ServiceRegistry.
 * Singleton entries are taken from SingletonPool, and other entries are built by the factory that
 * ServiceComponents returns at each call. A creation failure is passed to Debugger.error and
 * yields null instead of an exception.
 */
package com.kwai.component.serviceloader.core;

import com.kwai.component.serviceloader.ServiceComponents;
import com.kwai.component.serviceloader.utils.Debugger;
import com.kwai.component.serviceloader.utils.LazyInitHelper;
import com.kwai.component.serviceloader.utils.SingletonPool;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The implementations registered for one interface. The generated registrations run once, on the
 * first load.
 */
public final class ServiceLoader<I> {
    private static final LazyInitHelper REGISTRATIONS = new LazyInitHelper("ServiceLoaderInitializer") {
        @Override
        protected void onInit() {
            try {
                // The class is loaded by name, so this class compiles without the generated one,
                // which must offer a public static no-argument init; any reflective failure comes
                // out of ensureInit as an IllegalStateException.
                Class.forName("com.kwai.component.serviceloader.generated.ServiceLoaderInitializer")
                        .getMethod("init").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    private final Class<I> interfaceClass;

    private ServiceLoader(Class<I> interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    public static <I> ServiceLoader<I> load(Class<I> interfaceClass) {
        REGISTRATIONS.ensureInit();
        return new ServiceLoader<>(interfaceClass);
    }

    /** The implementation registered under key, or null. */
    public I get(String key) {
        // entries returns a copy, so creation runs outside the registry lock; an unknown key
        // returns null and creates nothing.
        ServiceRegistry.Entry entry = ServiceRegistry.entries(interfaceClass).get(key);
        return entry == null ? null : create(entry);
    }

    /** One instance of each registered implementation class. */
    public List<I> getAll() {
        Map<Class<?>, Boolean> seen = new IdentityHashMap<>();
        List<I> all = new ArrayList<>();
        for (ServiceRegistry.Entry entry : ServiceRegistry.entries(interfaceClass).values()) {
            // Keys that map to the same class yield one instance, matched by identity; results
            // follow registration order, and failed creations are left out.
            if (seen.put(entry.implClass, Boolean.TRUE) == null) {
                I service = create(entry);
                if (service != null) {
                    all.add(service);
                }
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    private I create(ServiceRegistry.Entry entry) {
        try {
            Object service = entry.singleton
                    ? SingletonPool.getInstance((Class<Object>) entry.implClass, null)
                    : ServiceComponents.getFactory().create(entry.implClass);
            // An implementation that does not implement the interface makes cast throw, and like
            // any other creation failure that turns into null.
            return interfaceClass.cast(service);
        } catch (Exception e) {
            Debugger.error(e);
            return null;
        }
    }
}

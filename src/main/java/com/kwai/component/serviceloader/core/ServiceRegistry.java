/*
 * A static table from interface to key to implementation entry, filled by register and read by
 * ServiceLoader through entries. Both methods synchronize on the class, and entries hands out a
 * copy, so a reader never sees the map change under it.
 */
package com.kwai.component.serviceloader.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where the generated loaders record, per interface, which class serves under which key. */
public final class ServiceRegistry {
    static final class Entry {
        final Class<?> implClass;
        final boolean singleton;

        Entry(Class<?> implClass, boolean singleton) {
            this.implClass = implClass;
            this.singleton = singleton;
        }
    }

    static final Map<Class<?>, Map<String, Entry>> ENTRIES = new LinkedHashMap<>();

    private ServiceRegistry() {
    }

    public static synchronized void register(Class<?> interfaceClass, String key, Class<?> implClass,
            boolean singleton) {
        Map<String, Entry> byKey = ENTRIES.get(interfaceClass);
        if (byKey == null) {
            byKey = new LinkedHashMap<>();
            ENTRIES.put(interfaceClass, byKey);
        }
        // A second registration under the same key replaces the first but keeps its original place
        // in iteration order.
        byKey.put(key, new Entry(implClass, singleton));
    }

    static synchronized Map<String, Entry> entries(Class<?> interfaceClass) {
        Map<String, Entry> byKey = ENTRIES.get(interfaceClass);
        return byKey == null ? new LinkedHashMap<>() : new LinkedHashMap<>(byKey);
    }
}

package com.kwai.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands an object (a callback) from one screen to the next by a string key, where a Bundle can
 * only carry the key.
 */
public final class ObjectStore {
    private static final ObjectStore INSTANCE = new ObjectStore();
    private final Map<String, Object> objects = new ConcurrentHashMap<>();
    private final AtomicLong next = new AtomicLong();

    public static ObjectStore getInstance() {
        return INSTANCE;
    }

    /** Keeps the object; returns its key. */
    public String put(Object object) {
        String key = "object_" + next.incrementAndGet();
        objects.put(key, object);
        return key;
    }

    public String store(Object object) {
        return put(object);
    }

    /** The object kept under the key; it stays kept. */
    public Object get(String key) {
        return key == null ? null : objects.get(key);
    }

    /** The object kept under the key, taken out. */
    public Object retrieve(String key) {
        return key == null ? null : objects.remove(key);
    }
}

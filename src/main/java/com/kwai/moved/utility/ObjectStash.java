/*
 * Process-wide stash that stores objects under generated string keys, so an object can be passed
 * where only a string fits. put stores an object and returns its key, peek reads it back with a
 * type check, take reads and removes it, and remove drops it without a check. The map is static,
 * so all callers share it.
 */
package com.kwai.moved.utility;

import java.util.HashMap;

public class ObjectStash {

    private static HashMap<String, Object> objects = new HashMap<>();

    private ObjectStash() {
    }

    private static String generateKey() {
        String key = null;
        // Retries until the key is unused; each key joins the current millisecond with a random
        // fraction.
        while (key == null || objects.containsKey(key)) {
            key = System.currentTimeMillis() + "_" + Math.random() * 100;
        }
        return key;
    }

    public static ObjectStash getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @SuppressWarnings("unused")
    public <T> T take(String key, Class<T> clazz) {
        T value = peek(key, clazz);
        if (value != null) {
            remove(key);
        }
        return value;
    }

    @SuppressWarnings("WeakerAccess")
    public <T> T peek(String key, Class<T> clazz) {
        // A missing key and a value of another type both give null, so take leaves an entry in
        // place when the class does not match.
        if (clazz.isInstance(objects.get(key))) {
            //noinspection unchecked
            return (T) objects.get(key);
        } else {
            return null;
        }
    }

    public <T> String put(Object object) {
        String key = generateKey();
        objects.put(key, object);
        return key;
    }

    public <T> T remove(String key) {
        //noinspection unchecked
        return (T) objects.remove(key);
    }

    @SuppressWarnings("WeakerAccess")
    private static class InstanceHolder {
        private static final ObjectStash INSTANCE = new ObjectStash();
    }
}

// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.utils;

import java.util.ArrayDeque;

/** Hands out objects, reusing released ones before making new ones. */
public class BufferPool<T> {
    public interface ObjectFactory<T> {
        T create();
    }

    private final ObjectFactory<T> factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public BufferPool(ObjectFactory<T> factory) { this.factory = factory; }

    public synchronized T acquire() {
        T item = free.poll();
        return item != null ? item : factory.create();
    }

    public synchronized void release(T item) { if (item != null) free.push(item); }
}

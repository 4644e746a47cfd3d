/*
 * Keeps one instance per requested Class in a static map. The instance is built through an
 * IFactory on first request and the cached object is returned afterwards. getInstance uses
 * ServiceComponents' factory when none is passed. getOrCreate checks the map without a lock, then
 * checks again inside a lock on the map before creating, so concurrent first calls build at most
 * one cached instance.
 */
package com.kwai.component.serviceloader.utils;

import androidx.annotation.NonNull;

import com.kwai.component.serviceloader.ServiceComponents;
import com.kwai.component.serviceloader.factory.IFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class SingletonPool {

    private static final Map<Class, Object> instances = new ConcurrentHashMap<>();

    /**
     * 获取一个单例实例
     *
     * @param expectedType Class
     */
    public static <I, T extends I> T getInstance(Class<I> expectedType, IFactory factory) throws Exception {
        // A null type gives a null result instead of reaching the factory.
        if (expectedType == null) {
            return null;
        }

        if (factory == null) {
            factory = ServiceComponents.getFactory();
        }
        Object result = getOrCreate(expectedType, factory);

        Debugger.debug("[SingletonPool]   get instance of class = %s, result = %s", expectedType, result);

        return (T) result;
    }

    @NonNull
    private static Object getOrCreate(final @NonNull Class expectedType, final @NonNull IFactory factory) throws Exception {
        Object instance = instances.get(expectedType);
        if (instance != null) {
            return instance;
        }

        synchronized (instances) {
            instance = instances.get(expectedType);
            if (instance == null) {
                Debugger.debug("[SingletonPool] >>> create instance: %s", expectedType);
                instance = factory.create(expectedType);
                // A null from the factory is not cached, so the next request for that type calls
                // the factory again.
                if (instance != null) {
                    instances.put(expectedType, instance);
                }
            }
        }
        return instance;
    }
}

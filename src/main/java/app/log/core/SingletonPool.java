/*
 * Caches one object per requested class in a static concurrent map and creates it through an
 * InstanceFactory on the first request. Lookups of a cached class take no lock, while creation is
 * serialized on the map so two threads cannot both create the same class. A factory that returns
 * null caches nothing, so the next request calls it again.
 */
package app.log.core;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import app.log.InstanceFactories;
import app.log.factory.InstanceFactory;

public class SingletonPool {
  private static final Map<Class, Object> instances = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public static <I, T extends I> T getInstance(final Class<I> baseClass,
      InstanceFactory factory)
      throws Exception {
    if (baseClass == null) {
      return null;
    }

    // A null factory falls back to InstanceFactories.getDefault(); once a class is cached, that
    // instance is returned whichever factory is passed.
    if (factory == null) {
      factory = InstanceFactories.getDefault();
    }
    T t = (T) getOrCreate(baseClass, factory);
    Logger2.info("[SingletonPool]   get instance of class = %s, result = %s", baseClass, t);
    return t;
  }

  @NonNull
  private static Object getOrCreate(@NonNull final Class clazz, @NonNull final InstanceFactory factory) throws Exception {
    Object o = instances.get(clazz);
    if (o != null) {
      return o;
    }

    synchronized (instances) {
      o = instances.get(clazz);
      if (o == null) {
        Logger2.info("[SingletonPool] >>> create instance: %s", clazz);
        o = factory.create(clazz);
        if (o != null) {
          instances.put(clazz, o);
        }
      }
      return o;
    }
  }
}

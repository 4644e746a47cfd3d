package app.kit.service.loader.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registrations of the generated service loaders (ServiceLoaderInitializer): an interface and a
 * key name an implementation class, made on first lookup (once, if it is a singleton).
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, Map<String, Entry>> SERVICES = new ConcurrentHashMap<>();
    private static final String DEFAULT_KEY = "_service_default_key";
    private static final String GENERATED = "com.kwai.component.serviceloader.generated.ServiceLoaderInitializer";
    private static volatile boolean loaded;

    private static final class Entry {
        final Class<?> type;
        final boolean singleton;
        volatile Object instance;

        Entry(Class<?> type, boolean singleton) {
            this.type = type;
            this.singleton = singleton;
        }

        synchronized Object get() {
            if (instance != null) {
                return instance;
            }
            try {
                Object made = type.getDeclaredConstructor().newInstance();
                if (singleton) {
                    instance = made;
                }
                return made;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make service " + type.getName(), e);
            }
        }
    }

    private ServiceRegistry() {
    }

    public static void register(Class<?> service, String key, Class<?> impl, boolean singleton) {
        SERVICES.computeIfAbsent(service, s -> new ConcurrentHashMap<>()).put(key, new Entry(impl, singleton));
    }

    /** Runs the generated loaders (their registrations) once, before the first lookup. */
    private static void load() {
        if (loaded) {
            return;
        }
        synchronized (ServiceRegistry.class) {
            if (!loaded) {
                loaded = true;
                try {
                    Class.forName(GENERATED).getMethod("init").invoke(null);
                } catch (ReflectiveOperationException | LinkageError e) {
                    android.util.Log.w("ServiceRegistry", "generated service loaders not run: " + e);
                }
            }
        }
    }

    /**
     * The implementation under the default key, else the only one registered for the type, else the
     * first registered implementation (of any interface) that is one of the type.
     */
    public static <I> I getDefault(Class<I> type) {
        I service = get(type, DEFAULT_KEY);
        if (service != null) {
            return service;
        }
        List<I> all = getAll(type);
        if (all.size() == 1) {
            return all.get(0);
        }
        for (Map<String, Entry> entries : SERVICES.values()) {
            for (Entry entry : entries.values()) {
                if (type.isAssignableFrom(entry.type)) {
                    return type.cast(entry.get());
                }
            }
        }
        return null;
    }

    /** The implementation registered for the interface under the key, or null. */
    @SuppressWarnings("unchecked")
    public static <I> I get(Class<I> service, String key) {
        load();
        Map<String, Entry> entries = SERVICES.get(service);
        Entry entry = entries == null ? null : entries.get(key);
        return entry == null ? null : (I) entry.get();
    }

    /** One instance of each implementation class registered for the interface. */
    @SuppressWarnings("unchecked")
    public static <I> List<I> getAll(Class<I> service) {
        List<I> all = new ArrayList<>();
        List<Class<?>> seen = new ArrayList<>();
        load();
        Map<String, Entry> entries = SERVICES.get(service);
        if (entries != null) {
            for (Entry entry : entries.values()) {
                if (!seen.contains(entry.type)) {
                    seen.add(entry.type);
                    all.add((I) entry.get());
                }
            }
        }
        return all;
    }
}

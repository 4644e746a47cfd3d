package app.kit.service.bridge;

import app.kit.service.loader.core.ServiceRegistry;
import app.kit.service.loader.provider.ValueProvider;

/** Looks up the services of ServiceRegistry: keyed value providers and default implementations. */
public final class ServiceBridge {
    private ServiceBridge() {
    }

    /** The value of the ValueProvider registered under the key, or null if there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T callMethod(String key) {
        ValueProvider<?> provider = ServiceRegistry.get(ValueProvider.class, key);
        return provider == null ? null : (T) provider.call();
    }

    /** The default implementation of the type, or null. */
    public static <I> I getService(Class<I> type) {
        return ServiceRegistry.getDefault(type);
    }
}

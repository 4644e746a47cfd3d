package com.kwai.component.serviceloader.generated.loaders;

import app.kit.service.loader.core.ServiceRegistry;
import app.kit.service.loader.provider.ValueProvider;
import com.kwai.inch.api.ApiTypeProvider;
import com.kwai.inch.api.StringProvider;

public class HostServiceLoader {
    public HostServiceLoader() {
    }

    public static void register() {
        // Both providers implement ValueProvider, so each needs its own key. Neither is registered
        // under the default key.
        ServiceRegistry.register(ValueProvider.class, "service_host_method", StringProvider.class, true);
        ServiceRegistry.register(ValueProvider.class, "api_type_method", ApiTypeProvider.class, true);
    }
}

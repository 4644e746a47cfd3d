/*
 * Registers two Func0 implementations with ServiceRegistry. Both share the Func0 type, so only the
 * keys "service_host_method" and "api_type_method" tell them apart.
 */
package com.kwai.component.serviceloader.generated.loaders;

import com.kwai.component.serviceloader.core.ServiceRegistry;
import com.kwai.component.serviceloader.functions.Func0;
import com.kwai.inch.api.ApiTypeProvider;
import com.kwai.inch.api.StringProvider;

public class HostServiceLoader {
    public HostServiceLoader() {
    }

    public static void register() {
        ServiceRegistry.register(Func0.class, "service_host_method", StringProvider.class, true);
        ServiceRegistry.register(Func0.class, "api_type_method", ApiTypeProvider.class, true);
    }
}

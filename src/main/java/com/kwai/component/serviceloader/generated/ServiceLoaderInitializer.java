/*
 * init calls the account, channel and host loaders' register methods in that order, and each one
 * passes interface-to-implementation bindings to ServiceRegistry.
 */
package com.kwai.component.serviceloader.generated;

import com.kwai.component.serviceloader.generated.loaders.AccountServiceLoader;
import com.kwai.component.serviceloader.generated.loaders.HostServiceLoader;
import com.kwai.component.serviceloader.generated.loaders.ChannelServiceLoader;

public class ServiceLoaderInitializer {
    public ServiceLoaderInitializer() {
    }

    public static void init() {
        AccountServiceLoader.register();
        ChannelServiceLoader.register();
        HostServiceLoader.register();
    }
}

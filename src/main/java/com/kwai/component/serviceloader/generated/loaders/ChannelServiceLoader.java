/*
 * Registers two implementations with ServiceRegistry, each twice: UMengServiceImpl for
 * UmengIdProvider and ChannelProvider for ChannelSource, once under a name string and once under
 * the shared "_service_default_key".
 */
package com.kwai.component.serviceloader.generated.loaders;

import com.kwai.component.serviceloader.core.ServiceRegistry;
import com.drarotro.inch.channel.ChannelProvider;
import com.drarotro.inch.service.ChannelSource;
import com.drarotro.inch.service.UmengIdProvider;
import com.drarotro.inch.serviceimpl.UMengServiceImpl;

public class ChannelServiceLoader {
    public ChannelServiceLoader() {
    }

    public static void register() {
        ServiceRegistry.register(UmengIdProvider.class, "_service_default_key", UMengServiceImpl.class, true);
        ServiceRegistry.register(UmengIdProvider.class, "com.drarotro.inch.serviceimpl.UMengServiceImpl", UMengServiceImpl.class, true);
        // Keys are plain strings, not taken from the class: this one names ChannelServiceImpl
        // while the bound class is ChannelProvider, so a lookup must use the string exactly as
        // written here.
        ServiceRegistry.register(ChannelSource.class, "com.drarotro.inch.channel.ChannelServiceImpl", ChannelProvider.class, true);
        ServiceRegistry.register(ChannelSource.class, "_service_default_key", ChannelProvider.class, true);
    }
}

/*
 * Collects the settings for creating a network service: a required param extractor plus hosts,
 * environment, interceptors, client config and extractor factory, set through chained setters and
 * read back through getters. The constructor presets the environment to "online", an empty
 * interceptor list and a fresh ExtractorFactory; hosts and client config start null until set.
 */
package com.kwai.middleware.azeroth.network;

import com.kwai.middleware.azeroth.network.config.AzerothParamExtractor;
import com.kwai.middleware.azeroth.network.config.ClientConfig;
import com.kwai.middleware.azeroth.network.config.ExtractorFactory;
import com.kwai.middleware.azeroth.network.config.ParamHandler;
import com.kwai.middleware.azeroth.network.host.HostSelector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public final class ServiceBuilder {
    private ParamHandler paramHandler;
    private final AzerothParamExtractor paramExtractor;
    private List<String> hosts;
    private String environment;
    private List<Interceptor> interceptors;
    private HostSelector hostSelector;
    private ClientConfig clientConfig;
    private ExtractorFactory extractorFactory;

    public ServiceBuilder(AzerothParamExtractor paramExtractor) {
        this.paramExtractor = paramExtractor;
        this.environment = "online";
        this.interceptors = new ArrayList<>();
        this.extractorFactory = new ExtractorFactory();
    }

    /**
     * Skips an interceptor already present by equals, so adding the same one twice keeps a single
     * entry at its first position; the check is a linear scan of the list.
     */
    public final ServiceBuilder addInterceptor(Interceptor interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
        return this;
    }

    public final ParamHandler getParamHandler() {
        return paramHandler;
    }

    public final List<String> getHosts() {
        return hosts;
    }

    /**
     * Returns the builder's own list, so changes made by the caller change the builder's
     * interceptors.
     */
    public final List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public final String getEnvironment() {
        return environment;
    }

    public final AzerothParamExtractor getParamExtractor() {
        return paramExtractor;
    }

    public final ClientConfig getClientConfig() {
        return clientConfig;
    }

    public final ExtractorFactory getExtractorFactory() {
        return extractorFactory;
    }

    public final HostSelector getHostSelector() {
        return hostSelector;
    }

    /**
     * Stores the caller's list reference as given; null is accepted and later returned by
     * getHosts.
     */
    public final ServiceBuilder setHosts(List<String> hosts) {
        this.hosts = hosts;
        return this;
    }

    public final ServiceBuilder setEnvironment(String environment) {
        this.environment = environment;
        return this;
    }

    public final ServiceBuilder setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        return this;
    }

    /**
     * Replaces the default ExtractorFactory; null is accepted and then returned by
     * getExtractorFactory.
     */
    public final ServiceBuilder setExtractorFactory(ExtractorFactory factory) {
        this.extractorFactory = factory;
        return this;
    }
}

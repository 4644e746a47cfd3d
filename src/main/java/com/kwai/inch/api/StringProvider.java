/*
 * Supplies the server host string as a component, reading ServerEndpoint.instance anew on each
 * call.
 */
package com.kwai.inch.api;

import com.kwai.serviceloader.annotation.ComponentService;

import core.kit.env.base.service.ComponentProvider;

@ComponentService
public final class StringProvider implements ComponentProvider<String> {

    @Override
    public String call() {
        return ServerEndpoint.instance.getServerHost();
    }
}

/*
 * Supplies the ApiType component by reading ServerEndpoint.instance afresh on every call, with no
 * caching here.
 */
package com.kwai.inch.api;

import com.kwai.serviceloader.annotation.ComponentService;
import com.drarotro.inch.ApiType;

import core.kit.env.base.service.ComponentProvider;

@ComponentService
public final class ApiTypeProvider implements ComponentProvider<ApiType> {

    @Override
    public ApiType call() {
        return ServerEndpoint.instance.getApiType();
    }
}

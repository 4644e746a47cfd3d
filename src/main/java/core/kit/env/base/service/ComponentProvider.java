package core.kit.env.base.service;

import com.kwai.component.serviceloader.functions.Func0;

/**
 * A service that supplies one value (e.g. the server host). The generated loaders register it as a
 * keyed function service (Func0), which ServiceBridge.callService(key) calls.
 */
public interface ComponentProvider<T> extends Func0 {
    @Override
    T call();
}

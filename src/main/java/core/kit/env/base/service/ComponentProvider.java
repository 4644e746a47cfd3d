package core.kit.env.base.service;

import app.kit.service.loader.provider.ValueProvider;

/** A service that supplies one value (e.g. the server host), registered as a ValueProvider. */
public interface ComponentProvider<T> extends ValueProvider<T> {
}

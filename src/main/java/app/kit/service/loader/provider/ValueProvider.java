package app.kit.service.loader.provider;

/** A keyed service that supplies a value on each call. */
public interface ValueProvider<T> {
    T call();
}

/*
 * A deprecated generic supplier with one no-argument get method.
 */
package com.kwai.middleware.azeroth.supplier;

@Deprecated
public interface Supplier2<T> {
    T get();
}

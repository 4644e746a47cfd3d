/* Stand-in for the Kanas analytics SDK's Supplier (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.interfaces;

public interface Supplier<T> {
    T get();
}

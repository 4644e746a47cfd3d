package com.kwai.modules.arch.infrastructure;

import io.reactivex.d0.o;
import io.reactivex.r;

final class ErrorFallbackFunction<T, R> implements o<Throwable, r<?>> {


    /**
     * Starts false for every new instance, so retry state is never shared between instances.
     */
    boolean retried = false;

}

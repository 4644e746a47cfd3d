/*
 * An RxJava error handler that passes every Throwable on unchanged by wrapping it in
 * Observable.error, so the stream still ends with that same error.
 */
package com.kwai.modules.arch.infrastructure;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class ErrorFallbackFunction<T, R> implements Function<Throwable, ObservableSource<?>> {


    boolean retried = false;

    @Override
    public ObservableSource<?> apply(Throwable throwable) throws Exception {
        return Observable.error(throwable);
    }

}

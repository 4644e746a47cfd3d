package com.kwai.inch.widget.subscale.decoder;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory interface for decoder implementations.
 */
public interface DecoderFactoryBase<T> {
    /**
     * Make a new instance of the decoder.
     *
     * @return a new instance of your decoder.
     */
    @NonNull
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}

package com.kwai.inch.widget.subscale.decoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * A factory that creates decoders by instantiating the given class by reflection.
 */
public class DecoderFactory<T> implements DecoderFactoryBase<T> {
    private final Class<? extends T> decoderClass;
    private final Bitmap.Config config;

    public DecoderFactory(@NonNull Class<? extends T> decoderClass) {
        this(decoderClass, null);
    }

    /**
     * @param bitmapConfig the configuration passed to the decoder's constructor, if not null.
     */
    public DecoderFactory(@NonNull Class<? extends T> decoderClass, Bitmap.Config bitmapConfig) {
        this.decoderClass = decoderClass;
        this.config = bitmapConfig;
    }

    /**
     * Uses reflection to create an instance of the decoder class. If {@link Bitmap.Config}
     * was set, uses that constructor parameter.
     */
    @Override
    @NonNull
    public T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Without a config, the class needs an accessible no-arg constructor. With one, it needs a
        // public constructor taking Bitmap.Config, or NoSuchMethodException is thrown.
        if (config == null) {
            return decoderClass.newInstance();
        } else {
            return decoderClass.getConstructor(Bitmap.Config.class).newInstance(config);
        }
    }

}

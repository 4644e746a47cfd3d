package com.kwai.modules.imageloader.i;

import android.graphics.drawable.Drawable;

/**
 * A target that receives a loaded resource.
 *
 * @param <T> The resource type delivered to this target.
 */
public interface Target2<T> {

    /**
     * Called when the resource is ready.
     *
     * @param resource the resource after decoded.
     */
    void onResourceReady(T resource);

    /**
     * Called when the load is cleared.
     */
    void onLoadCleared(Drawable placeholder);

    /**
     * Returns the data type of the {@link T}.
     */
    Class<? extends T> getType();

}

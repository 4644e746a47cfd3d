/*
 * Pairs a Glide Target with type information: setTypes takes a request class and a resource class,
 * and getType gives a class of R.
 */
package com.kwai.modules.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

public interface ImageTarget<R, T extends Target<R>> {



    void setTypes(@Nullable Class<?> requestType, @NonNull Class<?> resourceType);

    T getTarget();


    Class<? extends R> getType();

}

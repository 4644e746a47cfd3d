package com.kwai.modules.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.j.l;

/**
 * T is a Glide target that receives resources of type R.
 */
public interface ImageTarget<R, T extends l<R>> {



    /**
     * requestType may be null, but resourceType is required.
     */
    void setTypes(@Nullable Class<?> requestType, @NonNull Class<?> resourceType);

    T getTarget();


    Class<? extends R> getType();

}

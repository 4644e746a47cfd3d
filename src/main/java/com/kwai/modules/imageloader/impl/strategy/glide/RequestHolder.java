package com.kwai.modules.imageloader.impl.strategy.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

/**
 * Holds a nullable Glide reference for the Glide strategy.
 */
class RequestHolder {

    /**
     * A raw type with no initializer, so it stays null until assigned.
     */
    @SuppressWarnings("rawtypes")
    @Nullable
    public com.bumptech.glide.RequestBuilder request;

    /** The target the request was put into; null until it starts. */
    @SuppressWarnings("rawtypes")
    @Nullable
    public Target target;

    /** False when the caller only wants the request built, not started. */
    public boolean shouldStart = true;
}

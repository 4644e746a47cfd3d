package com.kwai.modules.imageloader.impl.strategy.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.j.l;

/**
 * Holds a nullable Glide reference for the Glide strategy.
 */
class RequestHolder {

    /**
     * A raw type with no initializer, so it stays null until assigned.
     */
    @SuppressWarnings("rawtypes")
    @Nullable
    public l request;
}

package com.kwai.modules.imageloader.impl.strategy.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

/** Hands the caller the Glide target a load was put into, so it can clear it later. */
public class TargetHolder {
    @SuppressWarnings("rawtypes")
    @Nullable
    public Target target;
}

/*
 * Logs each outcome of a Glide request at info level through GlideLogger, which drops the output
 * unless logging is enabled. Both callbacks return false, so Glide still delivers the resource or
 * error to the target as usual.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kwai.modules.imageloader.impl.strategy.glide.log.GlideLogger;

public class DebugLoadStateListener<R> implements RequestListener<R> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        GlideLogger.logInfo("DebugLoadStateListener", "onLoadFailed model=" + model);
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        // The log line includes the DataSource that Glide reports for the resource.
        GlideLogger.logInfo("DebugLoadStateListener", "onResourceReady model=" + model + "；dataSource=" + dataSource);
        return false;
    }
}

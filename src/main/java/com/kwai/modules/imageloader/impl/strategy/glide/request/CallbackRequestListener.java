package com.kwai.modules.imageloader.impl.strategy.glide.request;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.Target;
import com.kwai.modules.imageloader.impl.strategy.glide.ViewIds;
import com.kwai.modules.imageloader.i.LifecycleListener;

/**
 * This is only for glide to handle loading callback listener, so it's only
 * used in glide internal.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CallbackRequestListener<R> implements RequestListener<R> {

    private LifecycleListener loadCallback;

    /**
     * With this constructor loadCallback stays null, so only the view tag is touched.
     */
    public CallbackRequestListener() {
    }

    public CallbackRequestListener(LifecycleListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target,
                                boolean isFirstResource) {
        // When the target is a ViewTarget with a non-null view, the glide_request_url tag is reset to null
        // on failure.
        if (target instanceof ViewTarget) {
            View view = ((ViewTarget<?, ?>) target).getView();
            if (view != null) {
                view.setTag(ViewIds.glide_request_url, null);
            }
        }

        // A failure reports the model as added and a success reports it as removed, the same
        // pairing ImageTarget uses.
        if (loadCallback != null) {
            loadCallback.onRequestAdded(model);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        if (loadCallback != null) {
            loadCallback.onRequestRemoved(model);
        }
        return false;
    }
}

/*
 * A sized Glide target that tells a LifecycleAwareListener about its model: onLoadStarted reports
 * the request as added, and onResourceReady reports it as removed. When a resource is ready, the
 * target posts itself to a shared main-thread handler, which then clears it from its
 * RequestManager. The resource itself is never stored.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.request;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import com.kwai.modules.imageloader.i.LifecycleAwareListener;

public class ImageTarget<Z> extends com.bumptech.glide.request.target.CustomTarget<Z> {

    private final RequestManager requestManager;

    /**
     * One handler is shared by all instances. Message code 1 carries the target to clear; any
     * other code is left unhandled by returning false.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                ImageTarget target = (ImageTarget) message.obj;
                target.clearFromManager();
                return true;
            }
            return false;
        }
    });

    private final LifecycleAwareListener listener;

    private final Object model;

    private ImageTarget(RequestManager requestManager, LifecycleAwareListener listener, Object model, int width, int height) {
        super(width, height);
        this.requestManager = requestManager;
        this.listener = listener;
        this.model = model;
    }

    public static <Z> ImageTarget<Z> create(RequestManager requestManager, LifecycleAwareListener listener, Object model,
                                            int width, int height) {
        return new ImageTarget<>(requestManager, listener, model, width, height);
    }

    void clearFromManager() {
        requestManager.clear(this);
    }

    /**
     * Left empty because this target holds no resource or view that would need releasing.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // The clear is posted instead of called directly, so it runs on the main thread after this
        // callback has returned.
        mainHandler.obtainMessage(1, this).sendToTarget();
        // 当图片加载成功，清除Glide Target
        if (listener != null) {
            listener.onRequestRemoved(model);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // The listener may be null, in which case no lifecycle notifications are sent.
        if (listener != null) {
            listener.onRequestAdded(model);
        }
    }
}

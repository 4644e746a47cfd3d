/*
 * Builds bitmap requests whose result goes to a callback. setLoadListener adapts an
 * ImageLoadListener into a BitmapLoadListener. listener then wraps that into an anonymous
 * BitmapTarget, which is stored as the request's custom target.
 */
package com.kwai.modules.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kwai.modules.imageloader.i.BitmapTarget;
import com.kwai.modules.imageloader.listener.BitmapLoadListener;
import com.kwai.modules.imageloader.listener.ImageLoadListener;
import com.kwai.modules.imageloader.model.Image;

/**
 * A request whose decoded bitmap goes to a listener rather than straight into a view: the
 * listener is wrapped as the request's bitmap target, which the Glide strategy delivers to.
 */
public final class ImageRequest {
    private ImageRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends BitmapImageRequest.BitmapImageRequestBuilder {
        public Builder image(Image image) {
            setImage(image);
            return this;
        }

        public Builder setTargetView(ImageView view) {
            setImageView(view);
            return this;
        }

        public Builder listener(BitmapLoadListener listener) {
            // The listener is captured here. A null one is not noticed until a result arrives and
            // the call on it throws.
            setCustomTarget(new BitmapTarget() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    listener.onBitmapLoaded(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // A cleared load is reported to the listener as a failure, with the
                    // placeholder drawable the target receives.
                    listener.onLoadFailed(placeholder);
                }
            });
            return this;
        }

        public Builder setLoadListener(ImageLoadListener listener) {
            // Returns what listener returns, so the builder chain goes on as it does with the
            // other setters.
            return listener(new BitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    listener.onLoadSuccess(bitmap);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    listener.onLoadFailed(drawable);
                }
            });
        }
    }
}

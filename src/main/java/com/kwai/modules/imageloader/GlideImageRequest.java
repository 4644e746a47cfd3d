/*
 * Offers chainable setters on the bitmap request builder. Each one passes a single value to the
 * inherited setter and returns the same builder, and create ends the chain with build.
 */
package com.kwai.modules.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.Transformation;
import com.kwai.modules.imageloader.model.Image;

/** The Glide request builder under the short names the pages call (load, target, transform). */
public final class GlideImageRequest {
    /**
     * Holds no state; callers use the nested builder.
     */
    private GlideImageRequest() {
    }

    public static class GlideImageRequestBuilder extends BitmapImageRequest.BitmapImageRequestBuilder {
        public GlideImageRequestBuilder placeholder(@DrawableRes int res) {
            setPlaceholderRes(res);
            return this;
        }

        public GlideImageRequestBuilder load(Image image) {
            setImage(image);
            return this;
        }

        public GlideImageRequestBuilder target(ImageView view) {
            setImageView(view);
            return this;
        }

        public GlideImageRequestBuilder transform(Transformation<Bitmap> transformation) {
            setBitmapTransformation(transformation);
            return this;
        }

        /**
         * Returns the built request typed as BitmapImageRequest, so the chain ends here.
         */
        public BitmapImageRequest create() {
            return build();
        }
    }
}

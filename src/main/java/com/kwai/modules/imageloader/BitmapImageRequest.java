/*
 * Extends the base request with bitmap options for Glide: a single and a multi Transformation,
 * transition options, a format key, a target, raw bytes, a cache-only flag and a GlideUrl.
 * BitmapImageRequestBuilder.build copies these from its own fields. from turns any base request
 * into this type: it returns the request as is when it already is one, and otherwise builds a new
 * one from the base request's builder.
 */
package com.kwai.modules.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class BitmapImageRequest extends BaseImageRequest {


    private Transformation<Bitmap> transformation;
    private TransformationType transformationType;
    private com.bumptech.glide.load.MultiTransformation<Bitmap> multiTransformation;
    private com.bumptech.glide.TransitionOptions transitionOptions;
    private com.bumptech.glide.load.Key format;


    private ImageTarget target;
    private byte[] data;
    private boolean loadOnlyIfCached = false;

    public byte[] getData() {
        return this.data;
    }

    public ImageTarget getTarget() {
        return this.target;
    }

    /**
     * Same field as getTarget under a second name.
     */
    public ImageTarget getImageTarget() {
        return this.target;
    }

    /** The loaded pixels go to code that reads them (a decoder or a notification), not a view. */
    public boolean hasExtraOption() {
        return getDecoder() != null || getNotification() != null;
    }

    private com.bumptech.glide.load.model.GlideUrl url;

    public com.bumptech.glide.load.model.GlideUrl getUrl() {
        return this.url;
    }


    /**
     * Returns multiTransformation, not the value given to setBitmapTransformation. That one is
     * read through getTransformation.
     */
    public com.bumptech.glide.load.MultiTransformation<Bitmap> getBitmapTransformation() {
        return this.multiTransformation;
    }

    public com.bumptech.glide.load.Key getFormat() {
        return this.format;
    }

    public Transformation<Bitmap> getTransformation() {
        return this.transformation;
    }

    public TransformationType getTransformationType() {
        return this.transformationType;
    }

    public com.bumptech.glide.TransitionOptions getTransitionOptions() {
        return this.transitionOptions;
    }

    public boolean isLoadOnlyIfCached() {
        return this.loadOnlyIfCached;
    }

    /**
     * The only bitmap option that can be replaced after build.
     */
    public void setTarget(ImageTarget target) {
        this.target = target;
    }

    /**
     * For a plain request, the stored builder has the static type BaseImageRequestBuilder, so the
     * second constructor runs. Base options come from that builder's current state, all bitmap
     * options stay null, and loadOnlyIfCached is false. Each call builds a new object, so two
     * calls on the same plain request give two distinct instances.
     */
    public static BitmapImageRequest from(BaseImageRequest baseRequest) {
        return (baseRequest instanceof BitmapImageRequest)
                ? (BitmapImageRequest) baseRequest : new BitmapImageRequest(baseRequest.builder);
    }


    /**
     * Copies builder state at build time.
     */
    private BitmapImageRequest(BitmapImageRequestBuilder builder) {
        super(builder);

        this.transformation = builder.transformation;
        this.transformationType = builder.transformationType;


        this.multiTransformation = builder.multiTransformation;
        this.transitionOptions = builder.transitionOptions;
        this.format = builder.format;

        this.target = builder.target;
        this.data = builder.data;
        this.loadOnlyIfCached = builder.loadOnlyIfCached;

        this.url = builder.url;
    }

    /**
     * Leaves every field declared in this class at its default.
     */
    private BitmapImageRequest(BaseImageRequest.BaseImageRequestBuilder builder) {
        super(builder);
    }





    /**
     * Only transformation has a setter here; when build copies them, the other bitmap fields keep
     * their defaults of null, and false for loadOnlyIfCached.
     */
    public static class BitmapImageRequestBuilder extends BaseImageRequestBuilder<BitmapImageRequestBuilder> {

        private TransformationType transformationType;

        private Transformation<Bitmap> transformation;

        private com.bumptech.glide.load.MultiTransformation<Bitmap> multiTransformation;
        private com.bumptech.glide.TransitionOptions transitionOptions;

        private com.bumptech.glide.load.Key format;
        private ImageTarget target;

        private boolean loadOnlyIfCached = false;

        private byte[] data;

        private com.bumptech.glide.load.model.GlideUrl url;


        /**
         * Stored as transformation and read back through getTransformation.
         */
        public BitmapImageRequestBuilder setBitmapTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return self();
        }

        /**
         * self() is typed BitmapImageRequestBuilder, which selects the constructor that copies the
         * bitmap fields.
         */
        public BitmapImageRequest build() {
            return new BitmapImageRequest(self());
        }

    }

}

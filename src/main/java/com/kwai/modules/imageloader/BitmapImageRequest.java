package com.kwai.modules.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class BitmapImageRequest extends BaseImageRequest {


    private Transformation<Bitmap> transformation2;
    private TransformationType transformationType;
    private com.bumptech.glide.load.MultiTransformation<Bitmap> requestOptions;
    private com.bumptech.glide.TransitionOptions requestBuilder;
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
     * Returns requestOptions, not the value given to setBitmapTransformation. That one is read
     * through getTransformation2.
     */
    public com.bumptech.glide.load.MultiTransformation<Bitmap> getBitmapTransformation() {
        return this.requestOptions;
    }

    public com.bumptech.glide.load.Key getFormat() {
        return this.format;
    }

    public Transformation<Bitmap> getTransformation2() {
        return this.transformation2;
    }

    public TransformationType getTransformationType() {
        return this.transformationType;
    }

    public com.bumptech.glide.TransitionOptions getRequestBuilder() {
        return this.requestBuilder;
    }

    public boolean isLoadOnlyIfCached() {
        return this.loadOnlyIfCached;
    }

    public void setTarget(ImageTarget target) {
        this.target = target;
    }

    /**
     * Returns the same object when it is already a BitmapImageRequest. Otherwise it rebuilds from
     * the base builder and every Bitmap-only field stays null or false. Because setImageView
     * writes through to the builder, a view set after build still carries over.
     */
    public static BitmapImageRequest from(BaseImageRequest baseRequest) {
        return (baseRequest instanceof BitmapImageRequest)
                ? (BitmapImageRequest) baseRequest : new BitmapImageRequest(baseRequest.builder);
    }


    /**
     * Copies builder state at build time. The builder's transformation3 becomes transformation2.
     */
    private BitmapImageRequest(BitmapImageRequestBuilder builder) {
        super(builder);

        this.transformation2 = builder.transformation3;
        this.transformationType = builder.transformationType;


        this.requestOptions = builder.requestOptions;
        this.requestBuilder = builder.requestBuilder;
        this.format = builder.format;

        this.target = builder.target;
        this.data = builder.data;
        this.loadOnlyIfCached = builder.loadOnlyIfCached;

        this.url = builder.url;
    }

    private BitmapImageRequest(BaseImageRequest.BaseImageRequestBuilder builder) {
        super(builder);
    }





    public static class BitmapImageRequestBuilder extends BaseImageRequestBuilder<BitmapImageRequestBuilder> {

        private TransformationType transformationType;

        private Transformation<Bitmap> transformation3;

        private com.bumptech.glide.load.MultiTransformation<Bitmap> requestOptions;
        private com.bumptech.glide.TransitionOptions requestBuilder;

        private com.bumptech.glide.load.Key format;
        private ImageTarget target;

        private boolean loadOnlyIfCached = false;

        private byte[] data;

        private com.bumptech.glide.load.model.GlideUrl url;


        /**
         * Stored as transformation3 and read back through getTransformation2.
         */
        public BitmapImageRequestBuilder setBitmapTransformation(Transformation<Bitmap> transformation) {
            this.transformation3 = transformation;
            return self();
        }

        /**
         * Each call builds a new request from the builder's current fields.
         */
        public BitmapImageRequest build() {
            return new BitmapImageRequest(self());
        }

    }

}

/*
 * Holds the options for one image load: the source (Image, Uri, File or resource id), the target
 * view or custom target, placeholders, sizing, priority, cache flags and listeners. The
 * constructor takes a builder: ImageRequest2 or a subclass fills the builder fields, and build
 * passes the builder to the protected constructor, which copies its options. The request keeps the
 * builder, so setImageView can mirror into it and BitmapImageRequest.from can build again from it.
 * isGif and isSvg decide the format from a force flag or the URL suffix.
 */
package com.kwai.modules.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.kwai.modules.imageloader.customsrc.CustomSource;
import com.kwai.modules.imageloader.i.LifecycleAwareListener;
import com.kwai.modules.imageloader.i.LifecycleListener;
import com.kwai.modules.imageloader.i.Target2;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.NotificationModel;
import com.kwai.modules.imageloader.model.Thumbnail;

import java.io.File;

public class BaseImageRequest {

    private Image image;
    private Thumbnail thumbnail;
    private Image thumbnailImage;

    /**
     * The constructor overwrites this initializer with the builder's value, whose default is also
     * 0.1.
     */
    @FloatRange(from = 0.0F,
            to = 1.0F)
    private float thumbnailScale = 0.1f;
    private Target2<?> customTarget;
    private CustomSource<?> customSource;
    private LifecycleListener displayListener;
    private NotificationModel notification;
    private Pair<Integer, Integer> overrideSize;
    @DrawableRes
    private int placeholderRes;
    @DrawableRes
    private int errorRes;
    private Drawable placeholder;
    private Drawable errorDrawable;


    private LifecycleAwareListener decoder;
    private Priority priority;
    /**
     * There is no initializer here, but the constructor copies the builder's default of true, so
     * requests cache unless setCacheEnabled(false) was called.
     */
    private boolean cacheEnabled;
    private boolean preload;
    private boolean diskCacheOnly;
    private DiskCacheType diskCacheType = DiskCacheType.DEFAULT;
    private boolean skipMemoryCache = false;
    private boolean skipDiskCache = false;
    private boolean useResPlaceholder;
    private boolean circleCrop;
    @DrawableRes
    @RawRes
    private int resourceId;
    private int maxSize;
    @ColorInt
    private int backgroundColor;
    private boolean forceGif;
    private boolean forceSvg;
    private ImageView imageView;
    private String tag;
    private Uri uri;


    private File file;


    /**
     * The raw builder this request was built from. setImageView writes through it and
     * BitmapImageRequest.from rebuilds from it, so it stays reachable for the life of the request.
     */
    protected BaseImageRequestBuilder builder;

    /**
     * Returns a fresh ImageRequest2 on each call; its build produces a plain BaseImageRequest with
     * no bitmap-specific options.
     */
    public static ImageRequest2 builder() {
        return new ImageRequest2();
    }

    public boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    public boolean isDiskCacheOnly() {
        return this.diskCacheOnly;
    }


    /**
     * forceSvg wins outright; otherwise this needs a non-null image with a non-empty url ending in
     * ".svg" or ".SVG". Example: "a/b.SVG" gives true, but "a/b.Svg" and "a/b.svg?w=100" give
     * false, since only those two exact suffixes are checked.
     */
    public boolean isSvg() {
        boolean result = true;
        if (this.forceSvg) {
            return result;
        } else if (this.image == null) {
            return false;
        } else if (TextUtils.isEmpty(this.image.url)) {
            return false;
        } else {
            if (!this.image.url.endsWith(".svg")) {
                if (!this.image.url.endsWith(".SVG")) {
                    result = false;
                }
            }

            return result;
        }
    }

    public boolean isSkipDiskCache() {
        return this.skipDiskCache;
    }

    public boolean isCircleCrop() {
        return this.circleCrop;
    }

    /**
     * True only when useResPlaceholder is set and getResourceId is nonzero. Android never assigns
     * 0 as a resource id, so 0 means no resource.
     */
    public boolean hasPlaceholderRes() {
        return this.useResPlaceholder && this.getResourceId() != 0;
    }


    /**
     * Also updates the builder when there is one, so a request rebuilt through
     * BitmapImageRequest.from keeps this view. Changes made to the builder after build do not flow
     * back to the request.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        if (this.builder != null) {
            this.builder.setImageView(imageView);
        }

    }

    public String getTag() {
        return this.tag;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public CustomSource<?> getCustomSource() {
        return this.customSource;
    }

    public DiskCacheType getDiskCacheType() {
        return this.diskCacheType;
    }

    public Drawable getPlaceholder() {
        return this.placeholder;
    }

    public Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

    public int getErrorRes() {
        return this.errorRes;
    }

    public Image getThumbnailImage() {
        return this.thumbnailImage;
    }

    public Image getImage() {
        return this.image;
    }

    public Target2<?> getCustomTarget() {
        return this.customTarget;
    }


    public LifecycleListener getDisplayListener() {
        return this.displayListener;
    }

    public NotificationModel getNotification() {
        return this.notification;
    }

    public Pair<Integer, Integer> getOverrideSize() {
        return this.overrideSize;
    }

    public int getPlaceholderRes() {
        return this.placeholderRes;
    }

    public LifecycleAwareListener getDecoder() {
        return this.decoder;
    }

    public Priority getPriority() {
        return this.priority;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public int getMaxSize() {
        return this.maxSize;
    }


    public File getFile() {
        return this.file;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public Thumbnail getThumbnail() {
        return this.thumbnail;
    }

    public float getThumbnailScale() {
        return this.thumbnailScale;
    }

    public Uri getUri() {
        return this.uri;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean isPreload() {
        return this.preload;
    }

    /**
     * Same rule as isSvg, using forceGif and the ".gif" or ".GIF" suffix: "x.gif" is true, "x.Gif"
     * is false.
     */
    public boolean isGif() {
        boolean result = true;
        if (this.forceGif) {
            return result;
        } else if (this.image == null) {
            return false;
        } else if (TextUtils.isEmpty(this.image.url)) {
            return false;
        } else {
            if (!this.image.url.endsWith(".gif")) {
                if (!this.image.url.endsWith(".GIF")) {
                    result = false;
                }
            }

            return result;
        }
    }

    /**
     * Copies each option from the builder at construction, so later setter calls on that builder
     * leave this request unchanged. Builder options that have no setter reach the request as their
     * builder defaults, such as the DEFAULT disk cache type, a thumbnail scale of 0.1 and both
     * skip flags false.
     */
    protected BaseImageRequest(BaseImageRequestBuilder builder) {
        super();
        this.builder = builder;
        this.image = builder.image;
        this.placeholderRes = builder.placeholderRes;
        this.errorRes = builder.errorRes;
        this.placeholder = builder.placeholder;
        this.errorDrawable = builder.errorDrawable;
        this.resourceId = builder.resourceId;
        this.uri = builder.uri;
        this.imageView = builder.imageView;
        this.priority = builder.priority;
        this.diskCacheType = builder.diskCacheType;
        this.cacheEnabled = builder.cacheEnabled;
        this.notification = builder.notification;
        this.overrideSize = builder.overrideSize;
        this.customTarget = builder.customTarget;
        this.thumbnailImage = builder.thumbnailImage;
        this.file = builder.file;
        this.forceGif = builder.forceGif;
        this.forceSvg = builder.forceSvg;
        this.useResPlaceholder = builder.useResPlaceholder;
        this.displayListener = builder.displayListener;
        this.circleCrop = builder.circleCrop;
        this.thumbnailScale = builder.thumbnailScale;
        this.thumbnail = builder.thumbnail;
        this.customSource = builder.customSource;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.skipDiskCache = builder.skipDiskCache;
        this.backgroundColor = builder.backgroundColor;
        this.maxSize = builder.maxSize;
        this.diskCacheOnly = builder.diskCacheOnly;
        this.decoder = builder.decoder;
        this.tag = builder.tag;
        this.preload = builder.preload;
    }

    /**
     * Self-typed builder: each setter stores a value and returns self(), typed as the concrete
     * subclass, so chained calls keep subclass-only methods such as build or
     * setBitmapTransformation in reach.
     */
    public abstract static class BaseImageRequestBuilder<Builder extends BaseImageRequestBuilder> {
        private Image image;
        private Image thumbnailImage;
        private float thumbnailScale = 0.1f;
        private Target2<?> customTarget;
        private CustomSource<?> customSource;
        private LifecycleListener displayListener;
        private NotificationModel notification;

        private Pair<Integer, Integer> overrideSize;
        @DrawableRes
        private int placeholderRes;
        @DrawableRes
        private int errorRes;
        private Drawable placeholder;
        private Drawable errorDrawable;
        private LifecycleAwareListener decoder;
        private Priority priority;
        private boolean cacheEnabled = true;
        private boolean preload;
        private Thumbnail thumbnail;
        private boolean useResPlaceholder;
        private boolean circleCrop;
        private boolean diskCacheEnabled = true;
        private DiskCacheType diskCacheType = DiskCacheType.DEFAULT;
        private boolean skipMemoryCache = false;
        private boolean skipDiskCache = false;
        @DrawableRes
        @RawRes
        private int resourceId;
        private boolean diskCacheOnly;
        private int maxSize;
        @ColorInt
        private int backgroundColor;
        private boolean forceGif;
        private boolean forceSvg;
        private ImageView imageView;
        private String tag;
        private File file;

        private Uri uri;


        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return self();
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return self();
        }

        /**
         * Boxes width and height into a Pair exactly as given; nothing here rejects zero or
         * negative sizes.
         */
        public Builder setOverrideSize(int width, int height) {
            this.overrideSize = new Pair<>(width, height);
            return self();
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return self();
        }

        public Builder setPlaceholder(@Nullable Drawable placeholder) {
            this.placeholder = placeholder;
            return self();
        }

        /**
         * isGif and isSvg read this image's url, so it decides format detection unless forceGif or
         * forceSvg is set.
         */
        public Builder setImage(@NonNull Image image) {
            this.image = image;
            return self();
        }

        public Builder setCustomTarget(Target2<?> customTarget) {
            this.customTarget = customTarget;
            return self();
        }

        public Builder setDisplayListener(LifecycleListener displayListener) {
            this.displayListener = displayListener;
            return self();
        }

        public Builder setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return self();
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return self();
        }

        public Builder setDiskCacheOnly(boolean diskCacheOnly) {
            this.diskCacheOnly = diskCacheOnly;
            return self();
        }

        public Builder setFile(File file) {
            this.file = file;
            return self();
        }

        /**
         * Sets the view only on this builder; ImageLoader.loadView also fills it in on the request
         * when the request has none.
         */
        public Builder setImageView(@NonNull ImageView imageView) {
            this.imageView = imageView;
            return self();
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return self();
        }

        /**
         * This unchecked cast holds only when each subclass names itself as the Builder type
         * argument, as ImageRequest2 and BitmapImageRequestBuilder do. Otherwise callers fail with
         * ClassCastException where they use the result.
         */
        protected final Builder self() {
            return (Builder) this;
        }
    }


    /**
     * Concrete builder for plain requests; BitmapImageRequest.from can later turn its result into
     * a bitmap request with the bitmap options unset.
     */
    public static final class ImageRequest2 extends BaseImageRequestBuilder<ImageRequest2> {
        public BaseImageRequest build() {
            return new BaseImageRequest(this);
        }
    }
}

/*
 * Turns this module's image requests into Glide requests and starts them. The loadImage and
 * preloadImage entry points convert a BaseImageRequest to a BitmapImageRequest and pass it to
 * dispatcherLoader, together with a GlideRequests bound to an application context, Activity,
 * Fragment or View. dispatcherLoader picks one handler by request kind: callback target,
 * notification, GIF, SVG or plain image. Each handler follows the same steps: loadFrom sets the
 * model, then transition, configRequest, thumbnail and fallback configure the builder, the options
 * are applied, and the request goes into an ImageView, an ImageTarget, a decoder target or a
 * preload target. A RequestHolder carries the built request and target back out, and its
 * shouldStart flag lets obtainRequest build a request without starting it.
 */
package com.kwai.modules.imageloader.impl.strategy.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.caverock.androidsvg.SVG;
import com.kwai.common.android.ResourceUtils;
import com.kwai.common.android.activity.ActivityUtils;
import com.kwai.common.lang.StringUtils;
import com.kwai.common.util.FileUriUtils;
import com.kwai.modules.imageloader.BaseImageRequest;
import com.kwai.modules.imageloader.BitmapImageRequest;
import com.kwai.modules.imageloader.CustomCacheKeyUrl;
import com.kwai.modules.imageloader.DiskCacheType;
import com.kwai.modules.imageloader.ImageLoader;
import com.kwai.modules.imageloader.ImageTarget;
import com.kwai.modules.imageloader.IGlideImageLoaderStrategy;
import com.kwai.modules.imageloader.TransformationType;
import com.kwai.modules.imageloader.i.LifecycleListener;
import com.kwai.modules.imageloader.i.Target2;
import com.kwai.modules.imageloader.impl.strategy.glide.request.CallbackRequestListener;
import com.kwai.modules.imageloader.impl.strategy.glide.request.DebugLoadStateListener;
import com.kwai.modules.imageloader.impl.strategy.glide.log.GlideLogger;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideRequestBuilder;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideRequests;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideWith;
import com.kwai.modules.imageloader.impl.strategy.glide.f.QiniuUrlProvider;
import com.kwai.modules.imageloader.impl.strategy.glide.g.SvgOptions;
import com.kwai.modules.imageloader.impl.strategy.glide.g.SvgPictureListener;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.ImageType;
import com.kwai.modules.imageloader.model.NotificationModel;
import com.kwai.modules.imageloader.model.Thumbnail;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * The only state is the application context. Every call creates its own builders and
 * RequestHolder, so no per-request data survives between calls.
 */
public class GlideImageLoaderStrategy implements IGlideImageLoaderStrategy {
  private static final String TAG = "GlideImageLoader";
  /**
   * Shared static options are locked because Glide throws if a locked options object is changed.
   * apply() copies their values into each builder, so the static instance itself is never changed.
   */
  private static final RequestOptions DECODE_TYPE_SVG = RequestOptions.decodeTypeOf(SVG.class).lock();
  private static final RequestOptions DECODE_TYPE_SVG_COMPAT =
      RequestOptions.decodeTypeOf(VectorDrawableCompat.class).lock();

  /**
   * The application context is used for the app-wide request manager, for clearing caches, for
   * notification targets and for the package name in resource URIs.
   */
  private Context mAppCxt;

  /**
   * Storing getApplicationContext() instead of the given context keeps this long-lived strategy
   * from holding on to an Activity.
   */
  public GlideImageLoaderStrategy(@NonNull Context context) {
    mAppCxt = context.getApplicationContext();
  }

  /**
   * The steps run in a fixed order: model, transition, options, thumbnail, fallback, and only then
   * builder.apply(options). The holder receives the request before the shouldStart check, so
   * obtainRequest can return a configured request that was never started.
   */
  private void applyBitmapRequest(GlideRequests glideRequests, BitmapImageRequest bitmapRequest,
      @Nullable RequestHolder requestHolder) {
    GlideRequestBuilder<Bitmap> builder = loadFrom(glideRequests.asBitmap(), bitmapRequest);
    configTransition4Bitmap(builder, bitmapRequest);
    RequestOptions options = configRequest(builder, bitmapRequest);
    configThumbnail(builder, bitmapRequest);
    configFallback(builder, bitmapRequest);
    GlideRequestBuilder<Bitmap> requestImpl = builder.apply(options);
    if (requestHolder != null) {
      requestHolder.request = requestImpl;
    }
    // When shouldStart is false, into() is never called, and holder.target stays at its previous
    // value, which is null for a new holder.
    if (requestHolder != null && !requestHolder.shouldStart) {
      GlideLogger.logInfo(TAG, "applyBitmapRequest : cancel into target");
      return;
    }
    // into() returns null when an ImageTarget's declared type cannot accept a Bitmap. The holder
    // then records a null target.
    Target target = into(glideRequests, Bitmap.class, requestImpl, bitmapRequest);
    if (requestHolder != null) {
      requestHolder.target = target;
    }
  }

  /**
   * This is the same sequence as applyBitmapRequest but decodes to Drawable. Plain image loads,
   * and custom ImageTargets whose type is a Drawable, end up here.
   */
  private void applyDrawableRequest(GlideRequests glideRequests, BitmapImageRequest bitmapRequest,
      @Nullable RequestHolder requestHolder) {
    GlideRequestBuilder<Drawable> builder = loadFrom(glideRequests.asDrawable(), bitmapRequest);
    configTransition4Drawable(builder, bitmapRequest);
    RequestOptions shapeOptions = configRequest(builder, bitmapRequest);
    configThumbnail(builder, bitmapRequest);
    configFallback(builder, bitmapRequest);
    GlideRequestBuilder<Drawable> requestImpl = builder.apply(shapeOptions);

    if (requestHolder != null) {
      requestHolder.request = requestImpl;
    }
    if (requestHolder != null && !requestHolder.shouldStart) {
      GlideLogger.logInfo(TAG, "applyDrawableRequest : cancel into target");
      return;
    }
    Target target = into(glideRequests, Drawable.class, requestImpl, bitmapRequest);
    if (requestHolder != null) {
      requestHolder.target = target;
    }
  }

  /**
   * When the request has a thumbnail image, the error request is a copy of this builder pointed at
   * that image's url. Glide runs it only if the main load fails.
   */
  @SuppressLint("CheckResult")
  private <T> void configFallback(GlideRequestBuilder<T> builder, BitmapImageRequest request) {
    Image image = request.getThumbnailImage();
    if (image != null) {
      // The clone is taken before builder.apply(options), so it carries the transition and
      // listeners already on the builder but not the placeholder, transform and cache options that
      // configRequest returns. load() then replaces the cloned model with the thumbnail url.
      GlideRequestBuilder<T> errorRequest = builder.clone();
      errorRequest.load(image.url);
      builder.error(errorRequest);
    }
  }

  /**
   * This builds the placeholder, error, priority, transformation and cache settings, and returns
   * them for the caller to apply with builder.apply(options). Only the listeners are attached to the
   * builder directly. A null priority or transformation type leaves the default in place.
   */
  @SuppressLint("CheckResult")
  private <TranscodeType> RequestOptions configRequest(GlideRequestBuilder<TranscodeType> builder,
      BitmapImageRequest request) {
    RequestOptions options = new RequestOptions();
    // A resource id above zero takes precedence over a Drawable. For example, placeholderRes 0
    // with a Drawable set uses the Drawable, and neither set leaves no placeholder.
    if (request.getPlaceholderRes() > 0) {
      options.placeholder(request.getPlaceholderRes());
    } else if (request.getPlaceholder() != null) {
      options.placeholder(request.getPlaceholder());
    }
    // The error image follows the same rule: a positive resource id first, otherwise the Drawable
    // if one is set.
    if (request.getErrorRes() > 0) {
      options.error(request.getErrorRes());
    } else if (request.getErrorDrawable() != null) {
      options.error(request.getErrorDrawable());
    }

    if (request.getPriority() != null) {
      // Each module priority maps to the Glide Priority of the same name.
      switch (request.getPriority()) {
        case LOW:
          options.priority(Priority.LOW);
          break;
        case HIGH:
          options.priority(Priority.HIGH);
          break;
        case NORMAL:
          options.priority(Priority.NORMAL);
          break;
        case IMMEDIATE:
          options.priority(Priority.IMMEDIATE);
          break;
      }
    }

    TransformationType type = request.getTransformationType();
    if (type != null) {
      // NONE calls dontTransform, which drops transformations set so far. The transform calls
      // further down still add their own after it.
      switch (type) {
        case NONE:
          options.dontTransform();
          break;
        case BLUR:
          options.transform(new BlurTransformation());
          break;
        case CENTER_CROP:
          options.centerCrop();
          break;
        case FIT_CENTER:
          options.fitCenter();
          break;
        case CENTER_INSIDE:
          options.centerInside();
          break;
        case GRAY_SCALE:
          options.transform(new GrayscaleTransformation());
          break;
        case CROP_SQUARE:
          options.transform(new CropSquareTransformation());
          break;
      }
    }

    // Glide keeps one Bitmap transformation per options object, so each later transform or
    // circleCrop call below replaces the earlier one. For example, a BLUR type with a positive max
    // size ends up with RoundedCorners only.
    if (request.isDiskCacheOnly()) {
      options.circleCrop();
    }

    // Only a value above zero adds the colour filter, so zero means no filter.
    if (request.getBackgroundColor() > 0) {
      ColorFilterTransformation backgroundFilter = new ColorFilterTransformation(request.getBackgroundColor());
      options.transform(backgroundFilter);
    }

    // The max size is passed to RoundedCorners as the corner radius in pixels. For example, 12
    // rounds each corner with a 12-pixel radius.
    if (request.getMaxSize() > 0) {
      RoundedCorners roundedCorners = new RoundedCorners(request.getMaxSize());
      options.transform(roundedCorners);
    }

    // The request's own transformation and multi-transformation are applied last, so when present
    // they are the ones that remain.
    Transformation<Bitmap> transformation = request.getTransformation();
    if (transformation != null) {
      options.transform(transformation);
    }

    com.bumptech.glide.load.MultiTransformation<Bitmap> bitmapTransformation = request.getBitmapTransformation();
    if (bitmapTransformation != null) {
      options.transform(bitmapTransformation);
    }
    if (!request.isCacheEnabled()) {
      // On RequestOptions, dontAnimate sets Glide's GIF disable-animation option. It does not
      // touch the builder's transition.
      options.dontAnimate();
    }

    DiskCacheType diskCacheType = request.getDiskCacheType();
    // The disk cache type must not be null, because switching on a null enum throws
    // NullPointerException.
    switch (diskCacheType) {
      case ALL:
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        break;
      case NONE:
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        break;
      case RESULT:
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        break;
      case DEFAULT:
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        break;
      case SOURCE:
        // SOURCE keeps the original data for URL, URI and file models, but a resource id caches
        // the decoded resource instead. For example, resourceId 0 gives DATA, and a positive id
        // gives RESOURCE.
        if (request.getResourceId() > 0) {
          options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else {
          options.diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        break;
    }

    options.skipMemoryCache(request.isSkipDiskCache());
    options.onlyRetrieveFromCache(request.isSkipMemoryCache());
    com.bumptech.glide.load.Key format = request.getFormat();
    // The format key becomes the request signature, which Glide mixes into its cache keys. The
    // same model with a different format is therefore cached and looked up separately.
    if (format != null) {
      options.signature(format);
    }

    Pair<Integer, Integer> overrideSize = request.getOverrideSize();
    // A fixed width and height replace the size Glide would otherwise take from the target. For
    // example, the pair (200, 100) decodes at 200 by 100.
    if (overrideSize != null) {
      options.override(overrideSize.first, overrideSize.second);
    }

    if (request.hasExtraOption()) {
      // disallowHardwareConfig keeps decoded bitmaps out of Bitmap.Config.HARDWARE, so their
      // pixels stay readable in software.
      options.disallowHardwareConfig();
    }
    LifecycleListener listener = request.getDisplayListener();
    // Exactly one CallbackRequestListener is always attached, wrapping the display listener when
    // the request has one.
    if (listener != null) {
      builder.addListener(new CallbackRequestListener<>(listener));
    } else {
      builder.addListener(new CallbackRequestListener<>());
    }

    // The debug listener is chosen when the request is built. Enabling logging later does not
    // affect requests already configured.
    if (GlideLogger.isEnabled()) {
      builder.addListener(new DebugLoadStateListener<>());
    }
    return options;
  }

  @SuppressLint("CheckResult")
  private <T> void configThumbnail(GlideRequestBuilder<T> builder, BitmapImageRequest request) {
    // Thumbnails are configured only inside this isCircleCrop() branch. The thumbnail source is
    // chosen in order: a positive resId, then a non-empty url, then a file that exists.
    if (request.isCircleCrop()) {
      Thumbnail thumbnail = request.getThumbnail();
      boolean hasError = false;
      // The clone keeps the listeners and transition already on the builder. Its model is replaced
      // by whichever thumbnail source matches below.
      GlideRequestBuilder<T> errorRequest = builder.clone();
      if (thumbnail != null) {
        if (thumbnail.resId > 0) {
          errorRequest.load(thumbnail.resId);
          hasError = true;
        } else if (!TextUtils.isEmpty(thumbnail.url)) {
          errorRequest.load(thumbnail.url);
          hasError = true;
        } else if (thumbnail.file != null && thumbnail.file.exists()) {
          errorRequest.load(thumbnail.file);
          hasError = true;
        }
      }
      if (hasError) {
        builder.thumbnail(errorRequest);
      } else {
        // With no usable thumbnail source, a positive scale makes Glide first load the same model
        // at that fraction of the target size. For example, 0.25 on a 400-pixel target shows a
        // 100-pixel preview first, and zero or a negative scale adds nothing.
        float thumbnailScale = request.getThumbnailScale();
        if (thumbnailScale > 0) {
          builder.thumbnail(thumbnailScale);
        }
      }
    }
  }

  @SuppressLint("CheckResult")
  private void configTransition4Bitmap(GlideRequestBuilder<? extends Bitmap> builder,
      BitmapImageRequest request) {
    if (request.isCacheEnabled()) {
      // A cross-fade is the default whenever caching is enabled. A caller-supplied transition set
      // afterwards replaces it, because the last transition() call wins.
      builder.transition(BitmapTransitionOptions.withCrossFade());
    }
    TransitionOptions transitionOptions = request.getTransitionOptions();
    // Only BitmapTransitionOptions fit a Bitmap request. A DrawableTransitionOptions given here is
    // ignored, and the cross-fade or Glide's default stays.
    if (transitionOptions instanceof BitmapTransitionOptions) {
      builder.transition((BitmapTransitionOptions) transitionOptions);
    }
  }

  @SuppressLint("CheckResult")
  private <T extends Drawable> void configTransition4Drawable(GlideRequestBuilder<T> builder,
      BitmapImageRequest request) {
    if (request.isCacheEnabled()) {
      builder.transition(DrawableTransitionOptions.withCrossFade());
    }
    TransitionOptions transitionOptions = request.getTransitionOptions();
    if (transitionOptions instanceof DrawableTransitionOptions) {
      builder.transition((DrawableTransitionOptions) transitionOptions);
    }
  }

  /**
   * Supplies the model for the decoder-backed target in into(). The precedence is resource id,
   * image, URI, file, bytes, custom source, and the URL is not consulted here. It returns null
   * when none of these is set.
   */
  private Object getModel(BitmapImageRequest request) {
    if (request.getResourceId() != 0) {
      return request.getResourceId();
    } else if (request.getImage() != null) {
      return request.getImage();
    } else if (request.getUri() != null) {
      return request.getUri();
    } else if (request.getFile() != null) {
      return request.getFile();
    } else if (request.getData() != null) {
      return request.getData();
    } else if (request.getCustomSource() != null) {
      return request.getCustomSource();
    }
    return null;
  }

  @Nullable
  private String getRequestUrl(BitmapImageRequest request) {
    if (request.getUrl() != null) {
      return request.getUrl().toStringUrl();
    } else if (request.getResourceId() != 0) {
      return ResourceUtils
          .getResourceUri(mAppCxt.getPackageName(), request.getResourceId())
          .toString();
    } else if (request.getUri() != null) {
      return request.getUri().toString();
    } else if (request.getFile() != null) {
      return FileUriUtils.toUri(request.getFile()).toString();
    } else {
      return request.getImage() != null ? request.getImage().url : null;
    }
  }

  private void handleCustomTarget(GlideRequests glideRequests, BitmapImageRequest bitmapRequest,
      ImageTarget imageTarget,
      @Nullable RequestHolder requestHolder) {

    // Drawable is checked before Bitmap. Any Drawable subclass, for example GifDrawable, takes the
    // Drawable path.
    Class transcodeType = imageTarget.getType();
    if (Drawable.class.isAssignableFrom(transcodeType)) {
      applyDrawableRequest(glideRequests, bitmapRequest, requestHolder);
    } else if (Bitmap.class.isAssignableFrom(transcodeType)) {
      applyBitmapRequest(glideRequests, bitmapRequest, requestHolder);
    } else {
      // For other types such as File, setTypes records the unsupported type and nothing is loaded,
      // so the holder keeps a null request and target.
      imageTarget.setTypes(null, transcodeType);
      GlideLogger.logError(TAG, "mismatchTranscodeType for custom target, cannot support "
          + "transcodeType :" + transcodeType + "; you can use Drawable or Bitmap instead");
    }
  }

  private void handleLoadGif(@NonNull GlideRequests glideRequests,
      BitmapImageRequest bitmapRequest) {

    handleLoadGif(glideRequests, bitmapRequest, null);
  }

  private void handleLoadImage(GlideRequests glideRequests, BitmapImageRequest bitmapRequest) {
    handleLoadImage(glideRequests, bitmapRequest, null);
  }

  private void handleLoadNotificationTarget(@NonNull GlideRequests glideRequests,
      BitmapImageRequest bitmapRequest) {

    handleLoadNotificationTarget(glideRequests, bitmapRequest, null);
  }

  private void handleLoadSVG(@NonNull GlideRequests glideRequests,
      @NonNull BitmapImageRequest bitmapRequest,
      @Nullable Target<PictureDrawable> callbackTarget) {
    handleLoadSVG(glideRequests, bitmapRequest, callbackTarget, null);
  }

  private void handleLoadSVGCompat(@NonNull GlideRequests glideRequests,
      @NonNull BitmapImageRequest bitmapRequest,
      @Nullable Target<VectorDrawableCompat> callbackTarget) {
    handleLoadSVGCompat(glideRequests, bitmapRequest, callbackTarget, null);
  }

  private void handleLoadWithListener(@NonNull GlideRequests glideRequests,
      BitmapImageRequest bitmapRequest) {
    handleLoadWithListener(glideRequests, bitmapRequest, null);
  }

  /**
   * 如果需要Cache Key, 则返回 true
   *
   * @param imageRequest Image request
   * @return true/false
   */
  private boolean interceptWithCacheKey(BitmapImageRequest imageRequest) {
    if (StringUtils.isNotEmpty(imageRequest.getTag())) {
      return true;
    }
    return ImageLoader.getKeyTransformer() != null;
  }

  private <TranscodeType> Target<TranscodeType> into(
      RequestManager requestManager,
      Class<TranscodeType> transcodeTypeClass,
      @NonNull GlideRequestBuilder<TranscodeType> builder,
      BitmapImageRequest request) {

    Target target;
    // An ImageView takes precedence over an ImageTarget, and into(ImageView) lets Glide build a
    // view target that follows the view's size and scale type.
    if (request.getImageView() != null) {
      target = builder.into(request.getImageView());
    } else if (request.getImageTarget() != null) {
      ImageTarget imageTarget = request.getImageTarget();
      target = imageTarget.getTarget();
      Class type = imageTarget.getType();
      // The target's declared type must be a supertype of the transcode type. For example, a
      // Drawable target accepts a GifDrawable request, but a Bitmap target cannot take a Drawable
      // request. On a mismatch, setTypes records both types, nothing starts, and null is returned.
      if (type.isAssignableFrom(transcodeTypeClass)) {
        builder.into(target);
      } else {
        imageTarget.setTypes(transcodeTypeClass, type);
        target = null;
      }
    } else {
      // Without a view or target, a request with a decoder goes to a decoder-backed target built
      // from getModel(). Otherwise it becomes a PreloadTarget, which loads the resource into
      // memory and then clears itself.
      if (request.getDecoder() != null) {
        target =
            com.kwai.modules.imageloader.impl.strategy.glide.request.ImageTarget
                .create(requestManager, request.getDecoder(), getModel(request),
                    Integer.MIN_VALUE,
                    Integer.MIN_VALUE);
        builder.into(target);
      } else {
        target =
            PreloadTarget
                .obtain(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder.into(target);
      }
    }
    return target;
  }

  private <TranscodeType> GlideRequestBuilder<TranscodeType> loadFrom(
      @NonNull GlideRequestBuilder<TranscodeType> requestBuilder, BitmapImageRequest request) {

    if (request.getUrl() != null) {
      return requestBuilder.load(request.getUrl());
    } else if (request.getResourceId() != 0) {
      return (GlideRequestBuilder<TranscodeType>) requestBuilder.load(request.getResourceId());
    } else if (request.getImage() != null && request.getImage().type == ImageType.QINIU) {
      // A QINIU-typed image is wrapped together with the whole request in QiniuUrlProvider, and
      // that wrapper becomes the Glide model.
      return requestBuilder.load(new QiniuUrlProvider(request.getImage(), request));
    } else if (request.getUri() != null) {
      Uri uri = request.getUri();
      if (StringUtils.startsWith(uri.toString(), "asset:///")) {
        uri =
            Uri.parse(StringUtils.replace(uri.toString(), "asset:///",
                "file:///android_asset/"));
      }
      // When interceptWithCacheKey agrees, the URI string is wrapped with the request tag in
      // CustomCacheKeyUrl instead of being passed as a plain Uri.
      if (interceptWithCacheKey(request)) {
        return requestBuilder.load(CustomCacheKeyUrl.withKey(uri.toString(), request.getTag()));
      } else {
        return requestBuilder.load(uri);
      }
    } else if (request.getFile() != null) {
      return requestBuilder.load(request.getFile());
    } else if (request.getData() != null) {
      return requestBuilder.loadFromBytes(request.getData());
    } else if (request.getCustomSource() != null) {
      return requestBuilder.load(request.getCustomSource());
    } else {
      // This branch reads getImage().url, so a request that reaches it must carry an Image. A null
      // url there is passed to Glide as is.
      String url = request.getImage().url;
      if (StringUtils.startsWith(url, "asset:///")) {
        url =
            StringUtils.replace(url, "asset:///",
                "file:///android_asset/");
      }
      if (interceptWithCacheKey(request)) {
        return requestBuilder.load(CustomCacheKeyUrl.withKey(url, request.getTag()));
      } else {
        return requestBuilder.load(url);
      }
    }
  }

  @Override
  public void clear(@NonNull Target<?> target) {
    GlideWith.withContext(mAppCxt).clear(target);
  }

  @Override
  public void clear(@NonNull View view) {
    // Returns without clearing when ActivityUtils reports the view's context as destroyed.
    if (ActivityUtils.isDestroyed(view.getContext())) {
      return;
    }
    GlideWith.withView(view).clear(view);
  }

  public void loadImage(@NonNull GlideRequests glideRequests, @NonNull BaseImageRequest request) {
    // Delegates with no TargetHolder, so the caller gets no handle on the resulting target.
    loadImage(glideRequests, request, null);
  }

  public void loadImage(@NonNull GlideRequests glideRequests, @NonNull BaseImageRequest request,
      @Nullable TargetHolder targetHolder) {
    // The TargetHolder, when given, receives the target that dispatcherLoader's chosen handler
    // created. It may be null if nothing was started.
    dispatcherLoader(glideRequests, BitmapImageRequest.from(request), targetHolder);
  }

  @Override
  public void clearDiskCache() {
    GlideWith.withAppContext(mAppCxt).clearDiskCache();
  }

  @Override
  public void clear(@NonNull Activity activity, @NonNull View view) {
    if (ActivityUtils.isDestroyed(activity)) {
      return;
    }
    GlideWith.withActivity(activity).clear(view);
  }

  @Override
  public void clear(@NonNull android.app.Fragment fragment, @NonNull View view) {
    if (ActivityUtils.isDestroyed(fragment.getActivity())) {
      return;
    }
    GlideWith.withFragment(fragment).clear(view);
  }

  @Override
  public void clear(@NonNull Fragment fragment, @NonNull View view) {
    if (ActivityUtils.isDestroyed(fragment.getActivity())) {
      return;
    }
    GlideWith.withSupportFragment(fragment).clear(view);
  }

  @Override
  public void clear(@NonNull FragmentActivity activity, @NonNull View view) {
    if (ActivityUtils.isDestroyed(activity)) {
      return;
    }
    GlideWith.withFragmentActivity(activity).clear(view);
  }

  @Override
  public void clearMemory() {
    GlideWith.withAppContext(mAppCxt).clearMemory();
  }

  @Override
  public File downloadImageToFile(BaseImageRequest request)
      throws ExecutionException, InterruptedException {
    // Both blocking loaders refuse to run when Util.isOnMainThread() holds, because future.get() waits for the
    // load to finish.
    if (Util.isOnMainThread()) {
      throw new IllegalThreadStateException("must call in WorkThread");
    }
    BitmapImageRequest bitmapRequest = BitmapImageRequest.from(request);
    File file = null;
    Future<File> future = null;
    try {
      future =
          loadFrom(GlideWith.withContext(mAppCxt).downloadOnly(), bitmapRequest)
              .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
      file = future.get();
    } finally {
      // cancel(true) runs after success as well as after failure. By the Future contract it has no
      // effect on a completed future, and otherwise it stops the pending load.
      if (future != null) {
        future.cancel(true);
      }
    }
    return file;
  }

  @Override
  public Bitmap loadBitmap(@NonNull BaseImageRequest request)
      throws ExecutionException, InterruptedException {
    if (Util.isOnMainThread()) {
      throw new IllegalThreadStateException("must call in WorkThread");
    }
    BitmapImageRequest bitmapRequest = BitmapImageRequest.from(request);
    Bitmap bitmap = null;
    // Only the model is set on this builder, so none of configRequest's options apply. On
    // interruption or failure the future is cancelled and the original exception is rethrown.
    GlideRequestBuilder<Bitmap> builder = GlideWith.withContext(mAppCxt).asBitmap();
    loadFrom(builder, bitmapRequest);
    Future<Bitmap> future = builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    try {
      bitmap = future.get();
    } catch (InterruptedException | ExecutionException e) {
      future.cancel(true);
      throw e;
    }
    return bitmap;
  }

  @Override
  public void loadImage(@NonNull BaseImageRequest request) {
    // The application-scoped manager is not tied to any Activity or Fragment lifecycle, so this
    // load is not paused or cleared with a screen.
    dispatcherLoader(GlideWith.withContext(mAppCxt), BitmapImageRequest.from(request));
  }

  @Override
  public void loadImage(@NonNull Activity activity, @NonNull BaseImageRequest request) {
    // A destroyed Activity makes this a silent no-op: no request is built and no listener is
    // called.
    if (ActivityUtils.isDestroyed(activity)) {
      return;
    }
    dispatcherLoader(GlideWith.withActivity(activity), BitmapImageRequest.from(request));
  }

  @Override
  public void loadImage(@NonNull FragmentActivity activity, @NonNull BaseImageRequest request) {
    if (ActivityUtils.isDestroyed(activity)) {
      return;
    }
    dispatcherLoader(GlideWith.withFragmentActivity(activity), BitmapImageRequest.from(request));
  }

  @Override
  public void loadImage(@NonNull android.app.Fragment fragment,
      @NonNull BaseImageRequest request) {
    if (ActivityUtils.isDestroyed(fragment.getActivity())) {
      return;
    }
    dispatcherLoader(GlideWith.withFragment(fragment), BitmapImageRequest.from(request));
  }

  @Override
  public void loadImage(@NonNull Fragment fragment, @NonNull BaseImageRequest request) {
    if (ActivityUtils.isDestroyed(fragment.getActivity())) {
      return;
    }
    dispatcherLoader(GlideWith.withSupportFragment(fragment), BitmapImageRequest.from(request));
  }

  @Override
  public void loadImage(@NonNull View view, @NonNull BaseImageRequest request) {
    if (ActivityUtils.isDestroyed(view.getContext())) {
      return;
    }
    // The manager is resolved from the view, so the load follows the lifecycle of the view's
    // enclosing Fragment or Activity.
    GlideRequests withView = GlideWith.withView(view);
    BitmapImageRequest bitmapRequest = BitmapImageRequest.from(request);
    if (bitmapRequest.getImageView() == null) {//Custom target
      // A view with no ImageView set that itself implements ImageTarget becomes the request's
      // custom target.
      if (view instanceof ImageTarget) {
        bitmapRequest.setTarget((ImageTarget) view);
      }
    }
    dispatcherLoader(withView, bitmapRequest);
  }

  @Nullable
  public RequestBuilder<?> obtainRequest(@NonNull GlideRequests glideRequests,
      @NonNull BaseImageRequest request) {
    BitmapImageRequest bitmapRequest = BitmapImageRequest.from(request);
    RequestHolder requestHolder = new RequestHolder();
    requestHolder.shouldStart = false;
    try {
      // Callback and notification requests are still built, but null is returned instead of the
      // builder. Their holder's target is left unused.
      if (request.getCustomTarget() != null) {
        handleLoadWithListener(glideRequests, bitmapRequest, requestHolder);
        GlideLogger.logError(TAG,
            "obtainRequest for callback request is dangerous (暴露 Request 可能导致篡改 Target)");
        return null;
      } else if (request.getNotification() != null) {
        handleLoadNotificationTarget(glideRequests, bitmapRequest, requestHolder);
        GlideLogger.logError(TAG,
            "obtainRequest for Notification request is dangerous (暴露 Request 可能导致篡改 Target)");
        return null;
      } else if (request.isGif()) {// Gif model
        handleLoadGif(glideRequests, bitmapRequest, requestHolder);
      } else if (request.isSvg()) {
        // A placeholder resource selects the VectorDrawableCompat variant; otherwise the
        // PictureDrawable variant is used.
        if (request.hasPlaceholderRes()) {
          handleLoadSVGCompat(glideRequests, bitmapRequest, null, requestHolder);
        } else {
          handleLoadSVG(glideRequests, bitmapRequest, null, requestHolder);
        }
      } else {
        handleLoadImage(glideRequests, bitmapRequest, requestHolder);
      }
    } catch (Exception e) {
      // Any exception while building is printed and swallowed. The method then returns whatever
      // request was stored before the failure, possibly null.
      e.printStackTrace();
    }

    return requestHolder.request;
  }

  @Override
  public void pause() {
    // Glide pauses only the requests tracked by this application-scoped manager. Loads started
    // through Activity, Fragment or View managers keep running.
    GlideWith.withContext(mAppCxt).pauseRequests();
  }

  @Override
  public void preloadImage(@NonNull BaseImageRequest request) {
    dispatcherLoader(GlideWith.withContext(mAppCxt), BitmapImageRequest.from(request));
  }

  @Override
  public void resume() {
    GlideWith.withContext(mAppCxt).resumeRequests();
  }

  @Override
  public void setDebugEnable(boolean enable) {
    // The logger is initialised with the application context before it is switched on.
    GlideLogger.init(mAppCxt);
    GlideLogger.setEnabled(enable);
  }

  private void dispatcherLoader(GlideRequests glideRequests, BitmapImageRequest bitmapRequest) {
    dispatcherLoader(glideRequests, bitmapRequest, null);
  }

  private void dispatcherLoader(GlideRequests glideRequests, BitmapImageRequest bitmapRequest,
      @Nullable TargetHolder targetHolder) {

    // The duplicate-load check runs only for preload requests that draw into an ImageView and
    // carry neither a Target2 custom target nor a notification. The last URL started on a view is
    // kept in its R.id.glide_request_url tag, and a later request for an equal non-empty URL on
    // that view returns without loading.
    final boolean isDefConfig =
        bitmapRequest.getCustomTarget() == null && bitmapRequest.getNotification() == null;
    if (bitmapRequest.isPreload() && bitmapRequest.getImageView() != null && isDefConfig) {
      String requestUrl = getRequestUrl(bitmapRequest);
      ImageView view = bitmapRequest.getImageView();
      // 检测重复加载，如果发现重复加载，则直接 return
      String tag = (String) view.getTag(ViewIds.glide_request_url);
      if (StringUtils.isNotEmpty(tag) && StringUtils.isEqual(tag, requestUrl)) {
        GlideLogger.logError(TAG, "skip request for " + requestUrl
            + "; because of Avoid Duplicate Load view:"
            + view);
        return;
      } else if (StringUtils.isNotEmpty(requestUrl)) {
        view.setTag(ViewIds.glide_request_url, requestUrl);
        GlideLogger.logError(TAG, "do load image for " + view);
      }
    }

    // A new holder starts with shouldStart true, so every branch below creates and starts a
    // target.
    RequestHolder requestHolder = new RequestHolder();
    try {
      // The branches are checked in this order: callback target, notification, GIF, SVG, plain
      // image. A GIF request that also has a notification therefore loads as a notification
      // bitmap.
      if (bitmapRequest.getCustomTarget() != null) {
        handleLoadWithListener(glideRequests, bitmapRequest, requestHolder);

        // The caller's holder receives the handler's target, which stays null when into() rejected
        // the target type.
        if (targetHolder != null) {
          targetHolder.target = requestHolder.target;
        }
      } else if (bitmapRequest.getNotification() != null) {
        handleLoadNotificationTarget(glideRequests, bitmapRequest, requestHolder);
        if (targetHolder != null) {
          targetHolder.target = requestHolder.target;
        }
      } else if (bitmapRequest.isGif()) {// Gif model
        handleLoadGif(glideRequests, bitmapRequest, requestHolder);
        if (targetHolder != null) {
          targetHolder.target = requestHolder.target;
        }
      } else if (bitmapRequest.isSvg()) {
        if (bitmapRequest.hasPlaceholderRes()) {
          handleLoadSVGCompat(glideRequests, bitmapRequest, null, requestHolder);
        } else {
          handleLoadSVG(glideRequests, bitmapRequest, null, requestHolder);
        }
        if (targetHolder != null) {
          targetHolder.target = requestHolder.target;
        }
      } else {
        handleLoadImage(glideRequests, bitmapRequest, requestHolder);
        if (targetHolder != null) {
          targetHolder.target = requestHolder.target;
        }
      }
    } catch (Exception e) {
      // Any exception raised while building or starting is printed and swallowed, and the
      // TargetHolder keeps whatever it held before.
      e.printStackTrace();
    }
  }

  private void handleLoadGif(@NonNull GlideRequests glideRequests,
      BitmapImageRequest bitmapRequest,
      @Nullable RequestHolder requestHolder) {
    // GifDrawable is a Drawable, so the Drawable cross-fade and transition options apply to GIF
    // loads.
    GlideRequestBuilder<GifDrawable> builder = loadFrom(glideRequests.asGif(), bitmapRequest);
    configTransition4Drawable(builder, bitmapRequest);
    RequestOptions options = configRequest(builder, bitmapRequest);
    configThumbnail(builder, bitmapRequest);
    configFallback(builder, bitmapRequest);
    GlideRequestBuilder<GifDrawable> requestImpl = builder.apply(options);
    if (requestHolder != null) {
      requestHolder.request = requestImpl;
    }
    Target target = null;
    // A null holder means a direct start. A holder starts the load only when its shouldStart flag
    // is set.
    if (requestHolder == null || requestHolder.shouldStart) {
      target = into(glideRequests, GifDrawable.class, requestImpl, bitmapRequest);
    } else {
      GlideLogger.logInfo(TAG, "handleLoadGif : cancel into target");
    }
    if (requestHolder != null) {
      requestHolder.target = target;
    }
  }

  @SuppressLint("CheckResult")
  private void handleLoadImage(GlideRequests glideRequests, BitmapImageRequest bitmapRequest,
      @Nullable RequestHolder requestHolder) {
    // custom target
    if (bitmapRequest.getImageView() == null && bitmapRequest.getImageTarget() != null) {
      handleCustomTarget(glideRequests, bitmapRequest, bitmapRequest.getImageTarget(),
          requestHolder);
      return;
    }
    applyDrawableRequest(glideRequests, bitmapRequest, requestHolder);
  }

  private void handleLoadNotificationTarget(@NonNull GlideRequests glideRequests,
      BitmapImageRequest bitmapRequest,
      @Nullable RequestHolder requestHolder) {
    NotificationModel notification = bitmapRequest.getNotification();
    // Glide's NotificationTarget sets the loaded bitmap on the given RemoteViews view id and
    // reposts the notification with its id. It is built with the application context.
    NotificationTarget notificationTarget =
        new NotificationTarget(
            mAppCxt, notification.imageViewId, notification.remoteViews,
            notification.notification, notification.notificationId);
    GlideRequestBuilder<Bitmap> builder = loadFrom(glideRequests.asBitmap(), bitmapRequest);
    configTransition4Bitmap(builder, bitmapRequest);
    RequestOptions options = configRequest(builder, bitmapRequest);
    configThumbnail(builder, bitmapRequest);
    configFallback(builder, bitmapRequest);
    RequestBuilder<Bitmap> requestImpl = builder.apply(options);
    boolean shouldStart = true;
    if (requestHolder != null) {
      requestHolder.request = requestImpl;
      // Unlike the into() paths, the holder receives the notification target even when shouldStart
      // is false and nothing is started.
      requestHolder.target = notificationTarget;
      shouldStart = requestHolder.shouldStart;
    }
    if (shouldStart) {
      requestImpl.into(notificationTarget);
    }
  }

  private void handleLoadSVG(@NonNull GlideRequests glideRequests,
      @NonNull BitmapImageRequest bitmapRequest, @Nullable Target<PictureDrawable> callbackTarget,
      @Nullable RequestHolder requestHolder) {
    RequestOptions options;
    GlideRequestBuilder<PictureDrawable> builder =
        loadFrom(glideRequests.as(PictureDrawable.class).apply(DECODE_TYPE_SVG),
            bitmapRequest);
    configTransition4Drawable(builder, bitmapRequest);
    options =
        configRequest(builder, bitmapRequest)
            .set(SvgOptions.RESOURCE_TO_STANDARD_VECTOR, true);
    configThumbnail(builder, bitmapRequest);
    configFallback(builder, bitmapRequest);

    // A caller-supplied callback target skips into() entirely. The holder records that target
    // whether or not the load starts.
    if (callbackTarget != null) {
      RequestBuilder<PictureDrawable> requestImpl =
          builder.apply(options).addListener(new SvgPictureListener());
      boolean shouldStart = true;
      if (requestHolder != null) {
        requestHolder.request = requestImpl;
        requestHolder.target = callbackTarget;
        shouldStart = requestHolder.shouldStart;
      }
      if (shouldStart) {
        requestImpl.into(callbackTarget);
      }
      return;
    }

    GlideRequestBuilder<PictureDrawable> requestImpl =
        builder.apply(options).addListener(new SvgPictureListener());
    if (requestHolder != null) {
      requestHolder.request = requestImpl;
    }

    Target target = null;
    if (requestHolder == null || requestHolder.shouldStart) {
      target = into(glideRequests, PictureDrawable.class, requestImpl, bitmapRequest);
    } else {
      GlideLogger.logInfo(TAG, "handleLoadSVG : cancel into target");
    }
    if (requestHolder != null) {
      requestHolder.target = target;
    }
  }

  private void handleLoadSVGCompat(@NonNull GlideRequests glideRequests,
      @NonNull BitmapImageRequest bitmapRequest,
      @Nullable Target<VectorDrawableCompat> callbackTarget,
      @Nullable RequestHolder requestHolder) {
    RequestOptions options;
    GlideRequestBuilder<VectorDrawableCompat> builder =
        loadFrom(glideRequests.as(VectorDrawableCompat.class)
                .apply(DECODE_TYPE_SVG_COMPAT),
            bitmapRequest);
    configTransition4Drawable(builder, bitmapRequest);
    options =
        configRequest(builder, bitmapRequest)
            .set(SvgOptions.RESOURCE_TO_VECTOR_COMPAT, true);
    configThumbnail(builder, bitmapRequest);
    configFallback(builder, bitmapRequest);

    if (callbackTarget != null) {
      RequestBuilder<VectorDrawableCompat> requestImpl = builder.apply(options);
      boolean shouldStart = true;
      if (requestHolder != null) {
        requestHolder.request = requestImpl;
        requestHolder.target = callbackTarget;
        shouldStart = requestHolder.shouldStart;
      }
      if (shouldStart) {
        requestImpl.into(callbackTarget);
      }
      return;
    }

    GlideRequestBuilder<VectorDrawableCompat> requestImpl = builder.apply(options);
    if (requestHolder != null) {
      requestHolder.request = requestImpl;
    }

    Target target = null;
    if (requestHolder == null || requestHolder.shouldStart) {
      target = into(glideRequests, VectorDrawableCompat.class, requestImpl, bitmapRequest);
    } else {
      GlideLogger.logInfo(TAG, "handleLoadSVGCompat : cancel into target");
    }
    if (requestHolder != null) {
      requestHolder.target = target;
    }
  }

  @SuppressLint("CheckResult")
  private void handleLoadWithListener(@NonNull GlideRequests glideRequests,
      BitmapImageRequest bitmapRequest,
      @Nullable RequestHolder requestHolder) {
    // The Target2 decides the transcode type by exact class equality: Drawable, Bitmap or File.
    // Any other type, including a Drawable subclass, matches no branch and nothing is loaded. Only
    // ready and cleared events are forwarded to the Target2.
    final Target2 customTarget = bitmapRequest.getCustomTarget();
    final Pair<Integer, Integer> overrideSize = bitmapRequest.getOverrideSize();
    final Class transcodeType = customTarget.getType();
    if (transcodeType == Drawable.class) {
      // SVG Drawable requests delegate to the SVG handlers with a wrapping CustomTarget of default
      // size, so overrideSize affects only the options there, not the target.
      if (bitmapRequest.isSvg()) {
        if (bitmapRequest.hasPlaceholderRes()) {
          handleLoadSVGCompat(glideRequests, bitmapRequest,
              new CustomTarget<VectorDrawableCompat>() {
                @Override
                public void onLoadCleared(
                    @Nullable Drawable placeholder) {
                  customTarget.onLoadCleared(placeholder);
                }

                @Override
                public void onResourceReady(
                    @NonNull VectorDrawableCompat resource,
                    Transition<? super VectorDrawableCompat> transition) {
                  customTarget.onResourceReady(resource);
                }
              });
        } else {
          handleLoadSVG(glideRequests, bitmapRequest,
              new CustomTarget<PictureDrawable>() {
                @Override
                public void onLoadCleared(
                    @Nullable Drawable placeholder) {
                  customTarget.onLoadCleared(placeholder);
                }

                @Override
                public void onResourceReady(
                    @NonNull PictureDrawable resource,
                    Transition<? super PictureDrawable> transition) {
                  customTarget.onResourceReady(resource);
                }
              });
        }
      } else {
        // This Drawable path sets the model, options and fallback but no transition and no
        // thumbnail.
        GlideRequestBuilder<Drawable> builder = loadFrom(glideRequests.asDrawable(), bitmapRequest);
        RequestOptions options = configRequest(builder, bitmapRequest);
        configFallback(builder, bitmapRequest);
        CustomTarget<Drawable> target = null;
        // With an override size, the CustomTarget asks Glide for exactly that size. The
        // no-argument CustomTarget asks for the original size instead.
        if (overrideSize != null) {
          target =
              new CustomTarget<Drawable>(overrideSize.first,
                  overrideSize.second) {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                  customTarget.onLoadCleared(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                    Transition<? super Drawable> transition) {
                  customTarget.onResourceReady(resource);
                }
              };
        } else {
          target =
              new CustomTarget<Drawable>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                  customTarget.onLoadCleared(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                    Transition<? super Drawable> transition) {
                  customTarget.onResourceReady(resource);
                }
              };
        }
        RequestBuilder<Drawable> requestImpl = builder.apply(options);
        boolean shouldStart = true;
        if (requestHolder != null) {
          requestHolder.request = requestImpl;
          requestHolder.target = target;
          shouldStart = requestHolder.shouldStart;
        }
        if (shouldStart) {
          requestImpl.into(target);
        }
      }
    } else if (transcodeType == Bitmap.class) {
      // Bitmap callbacks for SVG sources get the SVG decode type applied straight onto the
      // builder, and the matching flag on the options.
      GlideRequestBuilder<Bitmap> builder = loadFrom(glideRequests.asBitmap(), bitmapRequest);
      // The SVG option is set on the same options instance that is applied below, so it must be
      // added before builder.apply(options).
      BaseRequestOptions options = configRequest(builder, bitmapRequest);
      if (bitmapRequest.isSvg()) {
        if (bitmapRequest.hasPlaceholderRes()) {
          builder.apply(DECODE_TYPE_SVG_COMPAT);
          options.set(SvgOptions.RESOURCE_TO_VECTOR_COMPAT, true);
        } else {
          builder.apply(DECODE_TYPE_SVG);
          options.set(SvgOptions.RESOURCE_TO_STANDARD_VECTOR, true);
        }
      }
      configFallback(builder, bitmapRequest);
      CustomTarget<Bitmap> target = null;
      if (overrideSize != null) {
        target =
            new CustomTarget<Bitmap>(overrideSize.first,
                overrideSize.second) {

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                customTarget.onLoadCleared(placeholder);
              }

              @Override
              public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                customTarget.onResourceReady(resource);
              }
            };
      } else {
        target =
            new CustomTarget<Bitmap>() {

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                customTarget.onLoadCleared(placeholder);
              }

              @Override
              public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                customTarget.onResourceReady(resource);
              }
            };
      }
      RequestBuilder<Bitmap> requestImpl = builder.apply(options);
      boolean shouldStart = true;
      if (requestHolder != null) {
        requestHolder.request = requestImpl;
        requestHolder.target = target;
        shouldStart = requestHolder.shouldStart;
      }
      if (shouldStart) {
        requestImpl.into(target);
      }
    } else if (transcodeType == File.class) {
      // asFile makes Glide deliver a File for the loaded source instead of a decoded image, and
      // configRequest's options, such as the disk cache strategy, still apply.
      GlideRequestBuilder<File> builder = loadFrom(glideRequests.asFile(), bitmapRequest);
      RequestOptions options = configRequest(builder, bitmapRequest);
      configFallback(builder, bitmapRequest);
      CustomTarget<File> target = null;
      if (overrideSize != null) {
        target =
            new CustomTarget<File>(overrideSize.first, overrideSize.second) {

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                customTarget.onLoadCleared(placeholder);
              }

              @Override
              public void onResourceReady(@NonNull File resource, Transition<? super File> transition) {
                customTarget.onResourceReady(resource);
              }
            };
      } else {
        target =
            new CustomTarget<File>() {

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                customTarget.onLoadCleared(placeholder);
              }

              @Override
              public void onResourceReady(@NonNull File resource, Transition<? super File> transition) {
                customTarget.onResourceReady(resource);
              }
            };
      }
      RequestBuilder<File> requestImpl = builder.apply(options);
      boolean shouldStart = true;
      if (requestHolder != null) {
        requestHolder.request = requestImpl;
        requestHolder.target = target;
        shouldStart = requestHolder.shouldStart;
      }
      if (shouldStart) {
        requestImpl.into(target);
      }
    }
  }

  /**
   * Carries a handler's results back to its caller: the configured builder and the target it went
   * into. The shouldStart flag is read by the handlers before they call into().
   */
  private class RequestHolder {
    public RequestBuilder<?> request;
    @Nullable
    public Target target;
    /**
     * Only obtainRequest clears this flag, turning every handler into a build-only step.
     */
    public boolean shouldStart = true;
  }
}

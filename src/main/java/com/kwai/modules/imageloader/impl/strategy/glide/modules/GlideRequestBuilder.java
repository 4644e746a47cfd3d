package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * The overrides only delegate and cast, so chains keep the GlideRequestBuilder type. The named
 * wrappers (placeholder, loadFromBytes, thumbnailMultiplier, thumbnailRequest, transitionOptions,
 * errorRequest) call placeholder(int), load(byte[]), thumbnail(float), thumbnail(RequestBuilder),
 * transition and error(RequestBuilder). Each cast holds only while super returns this
 * object or an instance of this class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements
    Cloneable {

  /**
   * Package-private, so only this package can create one, as GlideRequests.as does.
   */
  GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * @see RequestBuilder#placeholder(int)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> placeholder(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    // Delegates to placeholder(int) and casts. A null resourceId sets no placeholder (0).
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId == null ? 0 : resourceId);
  }

  /**
   * @see RequestBuilder#load(byte[])
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> loadFromBytes(@Nullable byte[] bytes) {
    // Delegates to load(byte[]). The byte array may be null.
    return (GlideRequestBuilder<TranscodeType>) super.load(bytes);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    // Super's result is dropped and this builder is returned, so the call takes effect only
    // through changes super makes to this object. listener takes the same listener type but returns
    // super's result cast instead.
    super.addListener(requestListener);
    return this;
  }

  /**
   * @see RequestBuilder#thumbnail(float)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> thumbnailMultiplier(float sizeMultiplier) {
    // Same pattern as addListener: this builder is returned and the result of thumbnail is ignored.
    super.thumbnail(sizeMultiplier);
    return this;
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> thumbnailRequest(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // The result of thumbnail is ignored and this builder is returned. thumbnailRequest may be null.
    super.thumbnail(thumbnailRequest);
    return this;
  }

  /**
   * @see RequestBuilder#transition(com.bumptech.glide.TransitionOptions)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> transitionOptions(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The result of transition is ignored and this builder is returned.
    super.transition(transitionOptions);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The value is annotated to lie between 0.0 and 1.0 inclusive.
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformationOption) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformationOption);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(other);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> circleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // The cast assumes super.clone yields an object of this runtime class.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> dontAnimate() {
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> dontTransform() {
    return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
  }

  @NonNull
  public GlideRequestBuilder<TranscodeType> errorRequest(
      @Nullable RequestBuilder<TranscodeType> errorRequest) {
    // Has no CheckResult, unlike the other chained calls. A null errorRequest is accepted and
    // handed straight to error(RequestBuilder).
    super.error(errorRequest);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> fitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> listener(
      @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    // Returns super's result cast, unlike addListener, which returns this.
    return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap placeholderBitmap) {
    return (GlideRequestBuilder<TranscodeType>) super.load(placeholderBitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(@Nullable Uri placeholderUri) {
    // Unlike the cast-returning overrides, this one ignores super's result and returns this
    // builder. The same applies to load(File), load(Object) and load(String).
    super.load(placeholderUri);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(@Nullable File placeholderFile) {
    super.load(placeholderFile);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
    // The model may be null, and it is passed on unchanged.
    super.load(model);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> load(@Nullable String s) {
    super.load(s);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int size) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(size);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option,
      @NonNull Y value) {
    return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
  }
}

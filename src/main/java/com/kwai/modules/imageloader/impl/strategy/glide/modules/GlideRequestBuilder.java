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
import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * The overrides only delegate and cast, so chains keep the GlideRequestBuilder type. The named
 * wrappers (placeholder, loadFromBytes, thumbnailMultiplier, thumbnailRequest, transitionOptions,
 * errorRequest) call J0, M0, Q0, R0, S0 and x0. Each cast holds only while super returns this
 * object or an instance of this class.
 */
public class GlideRequestBuilder<TranscodeType> extends g<TranscodeType> implements
    Cloneable {

  /**
   * Package-private, so only this package can create one, as GlideRequests.b does.
   */
  GlideRequestBuilder(@NonNull com.bumptech.glide.c_2 glide,
      @NonNull h requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * @see #J0(Integer)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> placeholder(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    // Delegates to J0 and casts. resourceId may be null.
    return (GlideRequestBuilder<TranscodeType>) super.J0(resourceId);
  }

  /**
   * @see #M0(byte[])
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> loadFromBytes(@Nullable byte[] bytes) {
    // Delegates to M0. The byte array may be null.
    return (GlideRequestBuilder<TranscodeType>) super.M0(bytes);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> r0(@Nullable com.bumptech.glide.request.f_2<TranscodeType> requestListener) {
    // Super's result is dropped and this builder is returned, so the call takes effect only
    // through changes super makes to this object. F0 takes the same listener type but returns
    // super's result cast instead.
    super.r0(requestListener);
    return this;
  }

  /**
   * @see #Q0(float)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> thumbnailMultiplier(float sizeMultiplier) {
    // Same pattern as r0: this builder is returned and the result of Q0 is ignored.
    super.Q0(sizeMultiplier);
    return this;
  }

  /**
   * @see #R0(g)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> thumbnailRequest(@Nullable g<TranscodeType> thumbnailRequest) {
    // The result of R0 is ignored and this builder is returned. thumbnailRequest may be null.
    super.R0(thumbnailRequest);
    return this;
  }

  /**
   * @see #S0(com.bumptech.glide.i)
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> transitionOptions(@NonNull com.bumptech.glide.i<?, ? super TranscodeType> transitionOptions) {
    // The result of S0 is ignored and this builder is returned.
    super.S0(transitionOptions);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> j0(@NonNull com.bumptech.glide.load.c_2 signature) {
    return (GlideRequestBuilder<TranscodeType>) super.j0(signature);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> k0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The value is annotated to lie between 0.0 and 1.0 inclusive.
    return (GlideRequestBuilder<TranscodeType>) super.k0(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> l0(boolean skip) {
    return (GlideRequestBuilder<TranscodeType>) super.l0(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> m0(@NonNull i<Bitmap> transformationOption) {
    return (GlideRequestBuilder<TranscodeType>) super.m0(transformationOption);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> q0(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.q0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.request.a<?> other) {
    return (GlideRequestBuilder<TranscodeType>) super.a(other);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> c() {
    return (GlideRequestBuilder<TranscodeType>) super.c();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> d() {
    return (GlideRequestBuilder<TranscodeType>) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> e() {
    return (GlideRequestBuilder<TranscodeType>) super.e();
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
  public GlideRequestBuilder<TranscodeType> g(@NonNull Class<?> clazz) {
    return (GlideRequestBuilder<TranscodeType>) super.g(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> h() {
    return (GlideRequestBuilder<TranscodeType>) super.h();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> i(@NonNull com.bumptech.glide.load.engine.h strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.i(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> j() {
    return (GlideRequestBuilder<TranscodeType>) super.j();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> k() {
    return (GlideRequestBuilder<TranscodeType>) super.k();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> l(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.l(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> m(@DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.m(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> n(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.n(drawable);
  }

  @NonNull
  public GlideRequestBuilder<TranscodeType> errorRequest(
      @Nullable g<TranscodeType> errorRequest) {
    // Has no CheckResult, unlike the other chained calls. A null errorRequest is accepted and
    // handed straight to x0.
    super.x0(errorRequest);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> o() {
    return (GlideRequestBuilder<TranscodeType>) super.o();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> F0(
      @Nullable com.bumptech.glide.request.f_2<TranscodeType> requestListener) {
    // Returns super's result cast, unlike r0, which returns this.
    return (GlideRequestBuilder<TranscodeType>) super.F0(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> G0(@Nullable Bitmap placeholderBitmap) {
    return (GlideRequestBuilder<TranscodeType>) super.G0(placeholderBitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> H0(@Nullable Uri placeholderUri) {
    // Unlike the cast-returning overrides, this one ignores super's result and returns this
    // builder. The same applies to I0, K0 and L0.
    super.H0(placeholderUri);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> I0(@Nullable File placeholderFile) {
    super.I0(placeholderFile);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> K0(@Nullable Object model) {
    // The model may be null, and it is passed on unchanged.
    super.K0(model);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> L0(@Nullable String s) {
    super.L0(s);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> U(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.U(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> V() {
    return (GlideRequestBuilder<TranscodeType>) super.V();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> W() {
    return (GlideRequestBuilder<TranscodeType>) super.W();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> X() {
    return (GlideRequestBuilder<TranscodeType>) super.X();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> a0(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.a0(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> b0(@DrawableRes int size) {
    return (GlideRequestBuilder<TranscodeType>) super.b0(size);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> c0(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.c0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> d0(@NonNull Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.d0(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequestBuilder<TranscodeType> i0(@NonNull com.bumptech.glide.load.e_2<Y> option,
      @NonNull Y value) {
    return (GlideRequestBuilder<TranscodeType>) super.i0(option, value);
  }
}

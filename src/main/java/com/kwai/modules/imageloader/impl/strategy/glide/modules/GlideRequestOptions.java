package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g;

/**
 * Each override only delegates to g and casts, so chained calls keep the GlideRequestOptions type
 * without a cast by the caller. Each cast holds only while super returns this object or an
 * instance of the same runtime class.
 */
public final class GlideRequestOptions extends g implements Cloneable{

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // The cast assumes super.clone yields an object of this runtime class.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions g(@NonNull Class<?> clazz) {
    return (GlideRequestOptions) super.g(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions i(@NonNull h strategy) {
    return (GlideRequestOptions) super.i(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions k() {
    return (GlideRequestOptions) super.k();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions l(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.l(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions m(@DrawableRes int resId) {
    return (GlideRequestOptions) super.m(resId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions n(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.n(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions o() {
    return (GlideRequestOptions) super.o();
  }

  @NonNull
  @Override
  public GlideRequestOptions T() {
    // Super's return value is ignored and this instance is returned. The call therefore matters
    // only through the changes super makes to this object.
    super.T();
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions U(boolean flag) {
    return (GlideRequestOptions) super.U(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions V() {
    return (GlideRequestOptions) super.V();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions W() {
    return (GlideRequestOptions) super.W();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions X() {
    return (GlideRequestOptions) super.X();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions a0(int width, int height) {
    return (GlideRequestOptions) super.a0(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions b0(@DrawableRes int resId) {
    return (GlideRequestOptions) super.b0(resId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions c0(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.c0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions d0(@NonNull Priority priority) {
    return (GlideRequestOptions) super.d0(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideRequestOptions i0(@NonNull com.bumptech.glide.load.e_2<Y> option,
      @NonNull Y value) {
    return (GlideRequestOptions) super.i0(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions j0(@NonNull com.bumptech.glide.load.c_2 key) {
    return (GlideRequestOptions) super.j0(key);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions k0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The value is annotated to lie between 0.0 and 1.0 inclusive.
    return (GlideRequestOptions) super.k0(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions l0(boolean skip) {
    return (GlideRequestOptions) super.l0(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions m0(@NonNull i<Bitmap> transformation) {
    return (GlideRequestOptions) super.m0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions q0(boolean flag) {
    return (GlideRequestOptions) super.q0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions a(@NonNull com.bumptech.glide.request.a<?> other) {
    // GlideRequests.y relies on this method to copy options of any other g type into a new
    // GlideRequestOptions.
    return (GlideRequestOptions) super.a(other);
  }

  @Override
  @NonNull
  public GlideRequestOptions b() {
    // Unlike its neighbours, this method has no CheckResult, so callers may drop the return value.
    return (GlideRequestOptions) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions c() {
    return (GlideRequestOptions) super.c();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions e() {
    return (GlideRequestOptions) super.e();
  }
}

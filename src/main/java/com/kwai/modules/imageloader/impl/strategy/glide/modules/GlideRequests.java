package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.h;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.request.g;

import java.io.File;

/**
 * Narrows builder return types to GlideRequestBuilder. The casts in d, asDrawable, asFile, n and q
 * hold only if super creates its builders through b below.
 */
public class GlideRequests extends h {

  public GlideRequests(@NonNull com.bumptech.glide.c_2 glide,
      @NonNull com.bumptech.glide.manager.h lifecycle, @NonNull l treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequestBuilder<Bitmap> d() {
    return (GlideRequestBuilder<Bitmap>) super.d();
  }
  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> asDrawable() {
    // asDrawable and asFile expose l and m under readable names.
    return (GlideRequestBuilder<Drawable>) super.l();
  }
  @CheckResult
  @NonNull
  public GlideRequestBuilder<File> asFile() {
    return (GlideRequestBuilder<File>) super.m();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestBuilder<GifDrawable> n() {
    return (GlideRequestBuilder<GifDrawable>) super.n();
  }
  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<File> q() {
    return (GlideRequestBuilder<File>) super.q();
  }

  @CheckResult
  @NonNull
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> b(
      @NonNull Class<ResourceType> resourceClass) {
    // Every builder created here is a GlideRequestBuilder, with this manager passed as its owner.
    return new GlideRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  protected void y(
      @NonNull g options) {

    // Options of any other g type are copied into a new GlideRequestOptions, so super.y always
    // receives that subtype.
    if (options instanceof GlideRequestOptions) {
      super.y(options);
    } else {
      super.y(new GlideRequestOptions().a(options));
    }
  }
}

/*
 * Wraps a VectorDrawableCompat as a Glide Resource, gives Glide a byte-size estimate for memory
 * accounting, and does nothing on recycle. The only way to build one is create.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g.g.a;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.engine.Resource;

/**
 * VectorDrawableCompat 资源
 */
final class VectorDrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<VectorDrawableCompat> {

  private VectorDrawableResource(VectorDrawableCompat drawable) {
    super(drawable);
  }

  public static Resource<VectorDrawableCompat> create(@NonNull VectorDrawableCompat drawable) {
    return new VectorDrawableResource(drawable);
  }

  @Override
  public Class<VectorDrawableCompat> getResourceClass() {
    return VectorDrawableCompat.class;
  }

  @Override
  public int getSize() {
    // Estimates four bytes per pixel, so 24x24 gives 2304. The floor of 1 keeps the reported size
    // positive when an intrinsic side is 0.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  /**
   * The drawable holds no pooled bitmap, so there is nothing to return to a pool.
   */
  @Override
  public void recycle() {
    // Do nothing
  }
}

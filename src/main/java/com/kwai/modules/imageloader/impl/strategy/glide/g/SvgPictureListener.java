/*
 * Switches the ImageView that shows an SVG PictureDrawable to a software layer when the load
 * succeeds and back to no layer when it fails, because a Picture may not draw on a
 * hardware-accelerated canvas. Both callbacks return false, so Glide still applies the resource or
 * the error drawable to the target as usual.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * SVG Picture 请求监听
 */
public class SvgPictureListener implements RequestListener<PictureDrawable> {

  @Override
  public boolean onResourceReady(PictureDrawable resource, Object model,
                                    Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
    // 加载成功时使用软件层绘制 Picture
    if (target instanceof com.bumptech.glide.request.target.ViewTarget) {
      ((ImageView) ((com.bumptech.glide.request.target.ViewTarget<?, ?>) target).getView()).
          setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    // Returning false leaves setting the drawable on the target to Glide.
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                     Target<PictureDrawable> target,
                                     boolean isFirstResource) {
    // Resetting to LAYER_TYPE_NONE keeps a reused view from staying in software mode after a
    // failed load.
    if (target instanceof com.bumptech.glide.request.target.ViewTarget) {
      ((ImageView) ((com.bumptech.glide.request.target.ViewTarget<?, ?>) target).getView()).
          setLayerType(View.LAYER_TYPE_NONE, null);
    }
    return false;
  }
}

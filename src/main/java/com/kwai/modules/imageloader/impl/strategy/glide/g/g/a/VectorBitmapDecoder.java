/*
 * Draws a VectorDrawableCompat into an ARGB_8888 bitmap. It sizes the bitmap from the BITMAP_SIZE
 * option and uses the drawable's intrinsic size to fill any missing side, following the same steps
 * as SvgBitmapDecoder. The result comes from the bitmap pool if possible and is wrapped so it can
 * go back to the pool.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g.g.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;
import com.kwai.common.android.ImageSize;
import com.kwai.modules.imageloader.impl.strategy.glide.g.SvgOptions;

/**
 * {@link androidx.vectordrawable.graphics.drawable.VectorDrawableCompat} 转换为 Bitmap 资源解码器
 */
public class VectorBitmapDecoder implements ResourceTranscoder<VectorDrawableCompat,
    Bitmap> {

  private final BitmapPool bitmapPool;

  public VectorBitmapDecoder(@NonNull BitmapPool bitmapPool) {
    this.bitmapPool = Preconditions.checkNotNull(bitmapPool);
  }

  @Override
  public Resource<Bitmap> transcode(Resource<VectorDrawableCompat> resource,
                                                     Options options) {
    // 图片尺寸有效，如果无尺寸，则使用 Drawable 固有尺寸
    ImageSize size = options.get(SvgOptions.BITMAP_SIZE);
    Drawable drawable = resource.get();

    // Integer.MIN_VALUE marks a side as unspecified, the same value Glide uses for
    // Target.SIZE_ORIGINAL.
    int w = Integer.MIN_VALUE;
    int h = Integer.MIN_VALUE;

    if (size != null) {
      w = size.getWidth();
      h = size.getHeight();
    }

    // 未指定宽度与高度
    if (w == Integer.MIN_VALUE && h == Integer.MIN_VALUE) {
      // A drawable without an intrinsic size reports -1, which fails the positivity check below.
      w = drawable.getIntrinsicWidth();
      h = drawable.getIntrinsicHeight();
    } else {
      // The ratio comes from the intrinsic size: 24x48 gives 0.5, so h=200 yields w=100. When both
      // sides are given, they are used as they are, even if this stretches the drawing.
      float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
      if (w == Integer.MIN_VALUE) {
        w = (int) (h * ratio);
      } else if (h == Integer.MIN_VALUE) {
        h = (int) (w / ratio);
      }
    }

    // 尺寸无效
    if (w <= 0 || h <= 0) {
      throw new IllegalArgumentException("Either the Target or the SVG document must declare a "
          + "size.");
    }

    // A pooled bitmap is reused if one is available, and a new one is allocated otherwise.
    Bitmap bitmap = bitmapPool.get(w, h, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    // 按位图尺寸绘制
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    // Detaching the canvas from the bitmap before returning it leaves the canvas holding no
    // reference to the pooled bitmap.
    canvas.setBitmap(null);
    return BitmapResource.obtain(bitmap, bitmapPool);
  }
}

/*
 * Renders a parsed SVG into an ARGB_8888 bitmap for Glide. The size comes from the BITMAP_SIZE
 * option that SvgStreamDecoder stores, and the SVG document fills in any side that is missing.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;
import com.caverock.androidsvg.SVG;
import com.kwai.common.android.ImageSize;

/**
 * SVG to Bitmap 解码器
 */
public class SvgBitmapDecoder implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder<SVG, Bitmap> {

  private final BitmapPool bitmapPool;

  public SvgBitmapDecoder(@NonNull BitmapPool bitmapPool) {
    this.bitmapPool = Preconditions.checkNotNull(bitmapPool);
  }

  @Override
  public Resource<Bitmap> transcode(Resource<SVG> in, Options options) {
    // 图片尺寸有效，如果无尺寸，则使用 SVG 默认
    ImageSize size = options.get(SvgOptions.BITMAP_SIZE);
    SVG svg = in.get();

    // Integer.MIN_VALUE marks a side as unspecified, which matches Glide's Target.SIZE_ORIGINAL
    // when the stored size came straight from the request.
    int w = Integer.MIN_VALUE;
    int h = Integer.MIN_VALUE;

    if (size != null) {
      w = size.getWidth();
      h = size.getHeight();
    }

    // 未指定宽度与高度
    if (w == Integer.MIN_VALUE && h == Integer.MIN_VALUE) {
      w = (int) svg.getDocumentWidth();
      h = (int) svg.getDocumentHeight();
      if (w <= 0 || h <= 0) {
        RectF vb = svg.getDocumentViewBox();
        w = (int) vb.width();
        h = (int) vb.height();
      }
    } else {
      // With one side fixed, the other follows the document aspect ratio: h=200 and ratio 1.5 give
      // w=300, and w=300 gives h=200. When both sides are given, they are used as they are.
      if (w == Integer.MIN_VALUE) {
        w = (int) (h * svg.getDocumentAspectRatio());
      } else if (h == Integer.MIN_VALUE) {
        h = (int) (w / svg.getDocumentAspectRatio());
      }
    }

    // 尺寸无效
    if (w <= 0 || h <= 0) {
      throw new IllegalArgumentException("Either the Target or the SVG document must declare a " +
          "size.");
    }

    // A pooled bitmap of the same size and config is reused if one is available, and a new bitmap
    // is allocated otherwise.
    Bitmap bitmap = bitmapPool.get(w, h, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    svg.renderToCanvas(canvas);
    // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource is
    // released.
    return BitmapResource.obtain(bitmap, bitmapPool);
  }
}

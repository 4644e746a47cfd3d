package com.kwai.modules.imageloader.impl.strategy.glide.g;

import com.bumptech.glide.load.Option;
import com.kwai.common.android.ImageSize;

/**
 * SVG 解码参数
 */
public class SvgOptions {

  // Bitmap 尺寸，未指定时使用原始图片尺寸
  public static final Option<ImageSize> BITMAP_SIZE = Option.memory("SVGOptions.bitmap.size");

  // android.resource 资源是否解码为 VectorDrawableCompat
  // 解码类型为 {@link androidx.vectordrawable.graphics.drawable.VectorDrawableCompat}
  public static final Option<Boolean> RESOURCE_TO_VECTOR_COMPAT =
      Option.memory("SVGOptions.resource_to_vector_compat", false);

  // 输入流是否解码为 SVG
  // 解码类型为 {@link com.caverock.androidsvg.SVG}
  public static final Option<Boolean> RESOURCE_TO_STANDARD_VECTOR =
      Option.memory("SVGOptions.resource_to_standard_vector", false);
}

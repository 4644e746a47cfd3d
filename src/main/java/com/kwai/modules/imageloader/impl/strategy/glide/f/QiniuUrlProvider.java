/*
 * Turns an Image into the URL that QiniuGlideLoader fetches, appending an imageView2 query for
 * images of type QINIU and returning other URLs unchanged. Missing scale and format fall back to
 * CENTER_CROP and PNG, and a URL ending in ".gif" forces the GIF format. The size comes from the
 * request's override size if both sides are positive, otherwise from Glide's target size,
 * otherwise it is omitted.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.f;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.kwai.modules.imageloader.BitmapImageRequest;
import com.kwai.modules.imageloader.model.FormatType;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.ScaleType;

import java.util.Locale;

public class QiniuUrlProvider implements UrlProvider {

  private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
  private static final FormatType DEFAULT_FORMAT_TYPE = FormatType.PNG;
  private Image image;
  private BitmapImageRequest config;

  public QiniuUrlProvider(Image image, BitmapImageRequest config) {
    this.image = image;
    this.config = config;
  }

  /**
   * 获得缩放格式参数
   *
   * @param scaleType 缩放类型
   * @param format    格式
   */
  @SuppressLint("DefaultLocale")
  private String buildFormatParam(@NonNull ScaleType scaleType, @NonNull FormatType format) {
    // Format-only query with quality 75 and no width or height, used when no usable size is known.
    return String.format(Locale.US, "imageView2/%d/q/75/format/%s", scaleType.value,
        format.name().toLowerCase(Locale.US));
  }

  /**
   * 获得缩放加缩放格式参数
   *
   * @param scaleType 缩放类型
   * @param width     宽度
   * @param height    高度
   * @param format    格式
   */
  @SuppressLint("DefaultLocale")
  private String buildResizeParam(@NonNull ScaleType scaleType, int width, int height, @NonNull FormatType format) {
    // Example: scale value s, 300x200 and GIF give "imageView2/s/w/300/h/200/format/gif/q/75";
    // quality comes last here but before the format in the format-only query.
    return String.format(Locale.US, "imageView2/%d/w/%d/h/%d/format/%s/q/75", scaleType.value, width, height,
        format.name().toLowerCase(Locale.US));
  }

  @Override
  public String buildUrl(int targetWidth, int targetHeight, Options options) {
    if (image == null) {
      // A missing image yields an empty URL rather than throwing.
      return "";
    }

    switch (image.type) {
      case QINIU:
        FormatType formatType = image.formatType;
        if (formatType == null) {
          formatType = DEFAULT_FORMAT_TYPE;
        }
        ScaleType scaleType = image.scaleType;
        if (scaleType == null) {
          scaleType = DEFAULT_SCALE_TYPE;
        }

        // The suffix check is case-sensitive, so ".GIF" keeps the configured or default format.
        if (!TextUtils.isEmpty(image.url) && image.url.endsWith(".gif")) {
          formatType = FormatType.GIF;
        }

        // 有明确的图片尺寸
        if (config != null && config.getOverrideSize() != null) {
          Pair<Integer, Integer> override = config.getOverrideSize();
          if (override.first > 0 && override.second > 0) {
            String resizeParam = buildResizeParam(scaleType, override.first, override.second, formatType);
            return image.url + '?' + resizeParam;
          }
        }

        // Glide passes Target.SIZE_ORIGINAL (Integer.MIN_VALUE) when the target wants the original
        // size; that fails this check and falls through to the format-only query.
        if (targetWidth > 0 && targetHeight > 0) {
          String resizeParam = buildResizeParam(scaleType, targetWidth, targetHeight, formatType);
          return image.url + '?' + resizeParam;
        }

        return image.url + '?' + buildFormatParam(scaleType, formatType);
      default:
        // Images of any type other than QINIU are fetched from their URL as is, with no query
        // added.
        return image.url;
    }
  }

  @Override
  public boolean supportsSizing() {
    // Always true, so QiniuGlideLoader accepts every QiniuUrlProvider model.
    return true;
  }
}

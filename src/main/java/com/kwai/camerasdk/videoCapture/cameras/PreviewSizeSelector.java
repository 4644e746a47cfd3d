/*
 * Chooses a camera preview size from the supported sizes for a target width and height. The choice
 * can be limited by an aspect ratio, a maximum longest side and a minimum side. select tries an
 * exact or near-ratio match first. In strict mode it then tries the smallest size that covers the
 * target, and for 16:9 targets a 640x360 fallback. The last resort is the size with the closest
 * height. adjustToScale overwrites targetWidth and targetHeight, so select calls made after it use
 * the adjusted target.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Resolution;

public class PreviewSizeSelector {
  private int targetWidth;
  private int targetHeight;
  private int maxSize;
  private int minSize;
  private boolean strictMode;
  private AspectRatio aspectRatio;

  public PreviewSizeSelector(int targetWidth, int targetHeight,
                             int maxSize, int minSize, boolean isStrictMode) {
    this(targetWidth, targetHeight, maxSize, minSize, isStrictMode,
            AspectRatio.kAspectRatioNone);
  }

  public PreviewSizeSelector(int targetWidth, int targetHeight,
                             int maxSize, int minSize, boolean isStrictMode, AspectRatio aspectRatio) {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;

    this.maxSize = maxSize;
    this.minSize = minSize;
    this.strictMode = isStrictMode;
    this.aspectRatio = aspectRatio;
  }

  /**
   * In strict mode, a match that is missing or smaller than the target on either side is replaced
   * by a covering size when one exists.
   */
  private Resolution selectBestSize(Resolution[] supportedSizes) {
    Resolution size = findBestMatch(supportedSizes, aspectRatio);
    if (strictMode && (size == null || size.getWidth() < targetWidth || size.getHeight() < targetHeight)) {
      Resolution sizeWithDimensions =
              findSizeWithDimensions(targetWidth, targetHeight, supportedSizes, aspectRatio);
      if (sizeWithDimensions != null) {
        size = sizeWithDimensions;
      }
    }
    if (strictMode && size == null) {
      // The exact comparison holds for targets such as 1280x720 and 1920x1080, because both sides
      // round the same ratio 16/9. A 640-wide target is excluded because that size would just be
      // searched again.
      if (targetWidth / (double) targetHeight == 16.0 / 9 && targetWidth != 640) {
        final int DEFAULT_WIDTH = 640;
        final int DEFAULT_HEIGHT = 360;

        Resolution sizeWith640 = findSizeWithDimensions(
                DEFAULT_WIDTH,
                DEFAULT_HEIGHT,
                supportedSizes,
                AspectRatio.kAspectRatioNone);
        if (sizeWith640 != null) {
          size = sizeWith640;
        }
      }
    }
    if (size == null) {
      size = findClosestHeight(supportedSizes, aspectRatio);
    }
    return size;
  }

  /**
   * Picks the smallest height difference to the target. With no aspect ratio, the first size found
   * among ties is kept. Otherwise, on a tie the taller size wins; for example, with target 720,
   * sizes at 700 and 740 both differ by 20, and 740 is chosen. At equal height, the size whose
   * width-to-height ratio is closer to the requested ratio wins, and the later size wins an exact
   * tie.
   */
  private Resolution findClosestHeight(Resolution[] supportedSizes,
                                    AspectRatio aspectRatio) {
    Resolution selectedSize = null;
    int minDiff = Integer.MAX_VALUE;
    for (Resolution size : supportedSizes) {
      int diff = Math.abs(size.getHeight() - targetHeight);
      if (diff <= minDiff) {
        if (diff == minDiff) {
          if (AspectRatio.kAspectRatioNone == aspectRatio) {
            continue;
          }
          if (selectedSize != null) {
            if (size.getHeight() < selectedSize.getHeight()) {
              continue;
            } else {
              double targetRatio = ResolutionSelector.getAspectRatioValue(aspectRatio);
              double ratioInSize = 1.0 * size.getWidth() / size.getHeight();
              double ratioInSelected = 1.0 * selectedSize.getWidth() / selectedSize.getHeight();
              if (Math.abs(ratioInSelected - targetRatio) < Math.abs(ratioInSize - targetRatio)) {
                continue;
              }
            }
          }
        }
        selectedSize = size;
        minDiff = Math.abs(size.getHeight() - targetHeight);
      }
    }
    return selectedSize;
  }

  /**
   * Runs up to three passes, and each later pass runs only if the previous one found nothing. The
   * first finds the same width with a greater height, keeping the smallest height. The second
   * finds the same height with a greater width, keeping the smallest width. The third finds sizes
   * strictly larger on both sides, keeping the smallest area. Because every pass requires strictly
   * greater values, a size exactly equal to the target is never returned here.
   */
  private Resolution findSizeWithDimensions(int width, int height,
                                            Resolution[] supportedSizes,
                                            AspectRatio aspectRatio) {
    Resolution selectedSize = null;
    for (Resolution size : supportedSizes) {
      if (ResolutionSelector.isMatchingAspectRatio(size, aspectRatio)) {
        if (size.getWidth() == width && size.getHeight() > height) {
          if (selectedSize == null || selectedSize.getHeight() > size.getHeight()) {
            selectedSize = size;
          }
        }
      }
    }
    if (selectedSize == null) {
      for (Resolution size : supportedSizes) {
        if (ResolutionSelector.isMatchingAspectRatio(size, aspectRatio)) {
          if (size.getHeight() == height && size.getWidth() > width) {
            if (selectedSize == null || selectedSize.getWidth() > size.getWidth()) {
              selectedSize = size;
            }
          }
        }
      }
    }
    if (selectedSize == null) {
      for (Resolution size : supportedSizes) {
        if (ResolutionSelector.isMatchingAspectRatio(size, aspectRatio)) {
          if (size.getHeight() > height && size.getWidth() > width) {
            if (selectedSize == null
                || selectedSize.getWidth() * selectedSize.getHeight() > size.getWidth() * size.getHeight()) {
              selectedSize = size;
            }
          }
        }
      }
    }
    return selectedSize;
  }

  /**
   * Returns an exact target size immediately if its aspect matches. Otherwise it keeps the tallest
   * size whose ratio is within 0.1 of the target ratio and whose longest side is at most maxSize,
   * where maxSize ≤ 0 means no limit. For a 1280x720 target, 1440x1080 (ratio 1.33 against 1.78)
   * is skipped.
   */
  private Resolution findBestMatch(Resolution[] supportedSizes, AspectRatio aspectRatio) {
    Resolution bestMatch = null;
    double targetAspect = targetWidth / (double) targetHeight;

    for (Resolution size : supportedSizes) {
      if (ResolutionSelector.isMatchingAspectRatio(size, aspectRatio)
          && size.getHeight() == targetHeight
          && size.getWidth() == targetWidth){
        return size;
      }
      if (Math.abs((size.getWidth() / (double) size.getHeight()) - targetAspect) > 0.1) {
        continue;
      }
      if (ResolutionSelector.isMatchingAspectRatio(size, aspectRatio)
          && (maxSize <= 0 || (Math.max(size.getWidth(), size.getHeight()) <= maxSize))) {
        if (bestMatch == null || size.getHeight() > bestMatch.getHeight()) {
          bestMatch = size;
        }
      }
    }
    // A near match with either side below minSize is discarded, which lets the caller fall through
    // to its fallbacks.
    if (bestMatch != null
        && (bestMatch.getWidth() < minSize
          || bestMatch.getHeight() < minSize)) {
      bestMatch = null;
    }
    return bestMatch;
  }

  /**
   * src resolution长宽都大于orient resolution时，返回使src resolution可以fit到orient resolution中的scale比例，否则返回1
   * eg:
   *    fitScale(new Resolution(544, 960), new Resolution(1080, 1920)) => 1
   *    fitScale(new Resolution(1080, 1920), new Resolution(544, 960)) => 0.504
   */
  public static float fitScale(Resolution src, Resolution orient) {
    float scale = 1.0F;
    // 不需要缩放长宽都小的视频
    if (src.getHeight() > orient.getHeight() && src.getWidth() > orient.getWidth()) {
     double srcRatio = src.getHeight() * 1.0F / src.getWidth();
      double orientRatio = orient.getHeight() * 1.0F / orient.getWidth();
      // This takes the larger of the two per-side ratios, so the scaled source covers the target
      // on both sides and may overflow one of them. For 1080x1920 into 544x960, the scale is
      // 544/1080 ≈ 0.504 and the height becomes about 967 > 960.
      if (srcRatio > orientRatio) {
        scale = orient.getWidth() * 1.0F / src.getWidth();
      } else {
        scale = orient.getHeight() * 1.0F / src.getHeight();
      }
    }
    return scale;
  }

  public Resolution select(Resolution[] supportedSizes) {
    return selectBestSize(supportedSizes);
  }

  /**
   * Scales the output with computeScale. If the result's aspect differs from the target's, it
   * keeps the target's aspect along the scaled side that binds, rounds the other side down to a
   * multiple of 4, and stores both in the target fields. For example, target 544x960 and output
   * 1080x1920 scale to about 544x967. Since 544/967 < 544/960, the width 544 is kept and the
   * height becomes 960·544/544 = 960.
   */
  public Resolution adjustToScale(Resolution outputResolution) {
    float scale = computeScale(outputResolution);
    float scaleWidth = outputResolution.getWidth() * scale;
    float scaleHeight = outputResolution.getHeight() * scale;
    int width = targetWidth;
    int height = targetHeight;
    Resolution adjustedOutput;
    if (width * scaleHeight != height * scaleWidth) { // 输出裁剪
      if (((double) scaleWidth / scaleHeight) > (width * 1.0 / height)) {
        targetHeight = (int)scaleHeight;
        targetWidth = (width * targetHeight / height);
        targetWidth -= targetWidth % 4;
      } else {
        targetWidth = (int)scaleWidth;
        targetHeight = (height * targetWidth / width);
        targetHeight -= targetHeight % 4;
      }
      adjustedOutput = new Resolution(targetWidth, targetHeight);
    } else {
      adjustedOutput = new Resolution((int)scaleWidth, (int)scaleHeight);
    }
    return adjustedOutput;
  }

  public float computeScale(Resolution outputResolution) {
    return fitScale(outputResolution, new Resolution(targetWidth, targetHeight));
  }
}

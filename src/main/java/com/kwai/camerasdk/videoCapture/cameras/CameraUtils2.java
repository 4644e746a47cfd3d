/*
 * Static helpers for camera setup. They sort resolutions by pixel area, shrink a resolution to fit
 * within a bounding box while keeping its aspect ratio, convert display rotation constants to
 * degrees, and write scale and centered-crop fractions into a frame's transform.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils2 {
  public static class AreaComparator implements Comparator<Resolution> {

    @Override
    public int compare(Resolution size1, Resolution size2) {
      // The products are widened to long so that large sizes cannot overflow int. For 1920x1080
      // against 1280x720, 2073600 − 921600 is positive, so the result is 1.
      return Long.signum(
          (long) size1.getWidth() * size1.getHeight() - (long) size2.getWidth() * size2.getHeight());
    }
  }

  /**
   * Sorts the given list in place by area, descending if asked, else ascending, and returns copies
   * of its entries.
   */
  public static Resolution[] toSortedArray(List<Resolution> sizes, boolean descending) {
    Collections.sort(sizes, descending
        ? Collections.reverseOrder(new AreaComparator()) : new AreaComparator());
    Resolution[] sortedArray = new Resolution[sizes.size()];
    for (int i = 0; i < sizes.size(); ++i) {
      // New Resolution objects are built, so the array does not share its entries with the list.
      sortedArray[i] = new Resolution(sizes.get(i).getWidth(), sizes.get(i).getHeight());
    }
    return sortedArray;
  }

  public static Resolution[] fromCameraSizes(List<Camera.Size> cameraSizeList, boolean sortDescent) {
    List<Resolution> sizes = Resolution.fromCameraSizes(cameraSizeList);
    return toSortedArray(sizes, sortDescent);
  }

  /**
   * Applies only when either side exceeds the bound; the result keeps the aspect ratio and
   * truncates to int. For example, 1920x1080 in 1280x720 has equal ratios and gives height
   * 1280·1080/1920 = 720, so 1280x720. A taller 1080x1920 is limited by height instead and gives
   * 720·1080/1920 = 405, so 405x720.
   */
  public static Resolution limitSize(int maxWidth, int maxHeight, Resolution resolution) {
    if (resolution.getHeight() > maxHeight ||
            resolution.getWidth() > maxWidth) {
      int scaleWidth = maxWidth;
      int scaleHeight = maxHeight;
      if ((resolution.getHeight() * 1.0F / resolution.getWidth())
              > (maxHeight * 1.0F / maxWidth)) {
        scaleWidth = (int)(maxHeight * 1.0
                * resolution.getWidth() / resolution.getHeight());
      } else {
        scaleHeight = (int)(maxWidth * 1.0
                * resolution.getHeight() / resolution.getWidth());
      }
      resolution = new Resolution(scaleWidth, scaleHeight);
    }
    return resolution;
  }

  public static int getDisplayRotation(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    int rotation = 0;
    try {
      // If the query throws, the rotation stays 0.
      rotation = wm.getDefaultDisplay().getRotation();
    } catch (Exception e) {
      Log.e("CamerasUtils", "get rotation exception : " + e);
    }
    switch (rotation) {
      case Surface.ROTATION_0:
        rotation = 0;
        break;
      case Surface.ROTATION_90:
        rotation = 90;
        break;
      case Surface.ROTATION_180:
        rotation = 180;
        break;
      case Surface.ROTATION_270:
        rotation = 270;
        break;
      default:
        rotation = 0;
        break;
    }
    return rotation;
  }

  /** The sessions ask this under another name. */
  public static boolean needsRotation(int rotation) {
    return isSidewaysRotation(rotation);
  }

  public static boolean isSidewaysRotation(int rotation) {
    // This is true for 90 and 270 and also for negative odd quarter turns such as −90; these are
    // the rotations that swap width and height.
    return (rotation % 180 != 0);
  }

  /**
   * Scaled size is set only when scale is not 1. A crop is set only when the crop width is
   * positive and either its aspect differs from the frame's by more than 1e-5 or padding is
   * nonzero. The fractions are relative to the scaled frame and center the crop. For example, a
   * 1280x720 frame with scale 1 and crop 720x720 gives width fraction 0.5625, height fraction 1, x
   * fraction (1280−720)/1280/2 = 0.21875, and y fraction 0. With padding, the x offset is computed
   * from the width minus the padding.
   */
  public static void applyCropTransform(VideoFrame frame, float scale, Resolution cropResolution,
                                        int padding) {
    Transform.Builder tb = frame.attributes.getTransform().toBuilder();
    if (scale != 1.0F) {
      tb.setScaledWidth((int) (frame.width * scale));
      tb.setScaledHeight((int) (frame.height * scale));
    }
    if ((cropResolution.getWidth() > 0)
            && (Math.abs(cropResolution.getHeight() * 1.0F / cropResolution.getWidth()
            - frame.height * 1.0F / frame.width) > 0.00001F || (padding != 0))) {
      float ratioCropWidth = 0.999f;
      if (padding != 0) { // 有padding时略微缩小裁剪宽度
        tb.setCropWidthFrac((cropResolution.getWidth() * 1.0F) / frame.width / scale * ratioCropWidth);
      } else {
        tb.setCropWidthFrac((cropResolution.getWidth() * 1.0F) / frame.width / scale);
      }
      tb.setCropHeightFrac((cropResolution.getHeight() * 1.0F) / frame.height / scale);
      tb.setCropXFrac(((frame.width - padding) * scale - cropResolution.getWidth()) * 1.0F / frame.width / scale / 2);
      tb.setCropYFrac((frame.height * scale - cropResolution.getHeight()) * 1.0F / frame.height / scale / 2);
    }
    frame.attributes.setTransform(tb.build());
  }
}

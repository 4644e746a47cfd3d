/*
 * Helpers for HEIF output. isHeifFile decides from the path alone whether a file should be written
 * as HEIF. saveBitmapToHeif encodes one Bitmap into that path with the androidx HeifWriter and is
 * meant to run off the main thread.
 */
package com.kwai.component.extensions.heifwriter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.heifwriter.HeifWriter;

import java.io.File;

public class HeifUtils {

  private static void assertNotMainThread(String methodName) {

    if (isMainThread()) {
      String msg = "未在子线程操作 " + methodName;
    }
  }

  /**
   * 判断是否Heif 文件
   */
  public static boolean isHeifFile(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }

    // Below Android Q every path reports false, even one with a .heif or .heic extension. The
    // extension test ignores case.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return path.toLowerCase().endsWith(".heif") || path.toLowerCase().endsWith
          (".heic");
    }
    return false;
  }

  private static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }

  /**
   * 保存图片到Heif 指定的路径
   *
   * @param path    heif完整路径
   * @param bitmap  需要存储的bitmap
   * @param quality bitmap存储的质量，作用于heif
   */
  @TargetApi(Build.VERSION_CODES.P)
  @WorkerThread
  public static boolean saveBitmapToHeif(String path, Bitmap bitmap, int quality) {
    assertNotMainThread("saveBmpToHeif(String path, Bitmap bitmap, int quality)");
    // An empty path or a null bitmap fails at once without touching the file.
    if (TextUtils.isEmpty(path) || bitmap == null) {
      return false;
    }
    HeifWriter hfw = null;
    try {
      hfw = new HeifWriter.Builder(path, bitmap.getWidth(), bitmap.getHeight(),
          HeifWriter.INPUT_MODE_BITMAP)
          .setQuality(quality)
          .setMaxImages(1).build();
      hfw.start();
      hfw.addBitmap(bitmap);
      hfw.stop(0);
      hfw.close();
      hfw = null;
      // Success is judged by the output file being non-empty; any exception while building or
      // writing yields false.
      return new File(path).length() > 0;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (hfw != null) {
        hfw.close();
      }
    }
    return false;
  }
}

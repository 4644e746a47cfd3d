/*
 * Saves a Bitmap to a file path, trying encoders in order: HEIF when the path qualifies, then the
 * native TJUtils JPEG compressor, then Bitmap.compress as the last resort. When a PNG source is
 * detected, it is kept as PNG and bypasses the native JPEG step. Must run off the main thread, and
 * the result tells whether any encoder reported success.
 */
package com.kwai.component.picture.util;

import android.graphics.Bitmap;

import androidx.annotation.WorkerThread;

import com.kwai.common.android.DebugLog;
import com.kwai.common.android.media.MediaMetadataReader;
import com.kwai.common.io.IoUtils;
import com.kwai.component.extensions.heifwriter.HeifUtils;
import com.kwai.libjepg.TJUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PictureSaveUtils, 图片帮助类 主要针对图片文件操作
 */
public class PictureSaveUtils {

  /**
   * Set once the native compressor throws a Throwable that is not an Exception. From then on the
   * native step is skipped for the rest of the process.
   */
  private static boolean tjDisabled;

  @WorkerThread
  public static boolean saveBitmap(String path, Bitmap bmp) throws IOException {
    DebugLog.log("saveBitmapByTJCompress(String path, Bitmap bitmap)");
    // Saves at quality 100 and keeps PNG when the existing file at path is one.
    return saveBitmapWithQuality(path, bmp, 100, true);
  }

  @SuppressWarnings("squid:S3776")
  @WorkerThread
  public static boolean saveBitmapWithQuality(String path, Bitmap bitmap, int quality,
      boolean pngEnable)
      throws IOException {
    DebugLog.log("saveBitmapByTJCompress(String path, Bitmap bitmap, int quality,\n" +
        "      boolean pngEnable)");
    File file = null;

    //pngEnable default true,如果原始是png，保持png
    boolean isPng = false;
    // The type comes from the file currently at path; a null result leaves isPng false.
    if (pngEnable) {
      MediaMetadataReader.MediaInfo mediaInfo = MediaMetadataReader.getMediaInfo(path);

      if (mediaInfo != null) {
        // 33 is the png type code reported by the metadata reader
        if (33 == mediaInfo.type) {
          isPng = true;
        }
      }
    }

    boolean bSaved = false;

    // heif
    if (HeifUtils.isHeifFile(path)) {
      bSaved = HeifUtils.saveBitmapToHeif(path, bitmap, quality);
      if (!bSaved) {
        //heif 转jpg必须存储
        path = path.replaceAll("(?i)\\.hei[cf]$", ".jpg");
      }
    }

    // libjpeg存储, 出现 Throwable 后不再使用
    if (!bSaved && !isPng && !tjDisabled) {
      try {
        bSaved = TJUtils.compressJPG(path, quality, bitmap, 0);
      } catch (Exception e) {
        e.printStackTrace();
      } catch (Throwable tjDisableException) {
        tjDisabled = true;
        tjDisableException.printStackTrace();
      }
    }

    // As the last resort, the parent folders and the file are created if missing, then the
    // platform codec encodes the bitmap. With PNG the quality value has no effect on the output.
    if (!bSaved) {
      file = new File(path);
      try {
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
          file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
          file.createNewFile();
        }
      } catch (Exception e) {
      }
      if (bitmap == null || (bitmap.isRecycled())) {
        return false;
      }

      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(file);
        //local bitmap compress
        bSaved = bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
            quality, fos);
      } catch (IOException e) {
        e.printStackTrace();
        // Failures are rethrown as IOException carrying the original message, and the stream is
        // closed in every case.
        throw new IOException("file io exception " + e.getMessage());
      } catch (Exception e) {
        e.printStackTrace();
        throw new IOException("compress  bitmap error  " + e.getMessage());
      } finally {
        IoUtils.closeQuietly(fos);
      }

    }
    return bSaved;
  }
}

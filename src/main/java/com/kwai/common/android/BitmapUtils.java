/*
 * Static helpers that decode image files and drawable resources into bitmaps, measure them, and
 * crop, scale, rotate and save them. The decoders follow a two-pass pattern. A bounds-only pass
 * reads the size, and calculateInSampleSize picks a power-of-two subsample. A second pass then
 * decodes the pixels, which fitBitmap may shrink further and rotateBitmapByDegree may turn upright
 * using the EXIF angle from getBitmapDegree. Worker-thread methods only log through
 * ThreadUtils.logIfNotWorkThread when reached on the main thread; they still run. Transforms
 * return a new bitmap or, when nothing changes, the input itself, and only some of them recycle
 * their input.
 */
package com.kwai.common.android;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.exifinterface.media.ExifInterface;

import com.kwai.common.io.FileUtils;
import com.kwai.common.io.IoUtils;
import com.kwai.common.lang.StringUtils;
import com.kwai.common.util.Preconditions2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

  /** The pixel size of an image file, read without decoding its pixels; 0 x 0 if unreadable. */
  public static ImageSize decodeSize(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // outWidth and outHeight stay -1 when the file cannot be decoded, so the clamp turns a failed
    // read into 0 x 0 instead of negative sizes.
    return new ImageSize(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
  }

  /** A bitmap that can be drawn: present, not recycled, with a size. */
  public static boolean isValid(Bitmap bitmap) {
    return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
  }

  /**
   * Wraps a bitmap in a BitmapDrawable; a null bitmap gives a null drawable.
   */
  public static Drawable toDrawable(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    } else {
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      // Targeting the bitmap's own density keeps the drawable at the bitmap's pixel size instead
      // of rescaling it for the display density.
      drawable.setTargetDensity(bitmap.getDensity());
      return drawable;
    }
  }

  /**
   * Picks the smallest power of two that, used as the decoder's subsample factor, brings both
   * bound-pass dimensions within the request. The options must therefore come from an
   * inJustDecodeBounds pass. Example: a 4000 x 3000 image with a 1000 x 1000 request tries 1 (3000
   * > 1000) and 2 (1500 > 1000), then 4 gives 1000 x 750, which fits, so 4 is returned.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // A zero in either requested dimension means no limit, so the image decodes at full size.
    if (reqWidth == 0 || reqHeight == 0) {
      return 1;
    }

    // Images already within the request, and unreadable ones whose bounds are -1, keep a factor of
    // 1.
    if (height > reqHeight || width > reqWidth) {

      // Double the sample size until both dimensions fit into the requested size
      while (true) {
        if (height / (inSampleSize) > reqHeight
            || width / (inSampleSize) > reqWidth) {
          inSampleSize *= 2;
        } else {
          break;
        }
      }
    }
    return inSampleSize;
  }

  /**
   * 按照要求裁减bitmap
   *
   * @param recycle 是否回收输入的bitmap
   */
  @Nullable
  public static Bitmap cropBitmap(@NonNull Bitmap bitmap, int cropWidth,
      int cropHeight, boolean recycle) {
    // Keeps the top-left cropWidth x cropHeight region; both sizes must be positive.
    Preconditions2.checkNotNull(bitmap);
    Preconditions2.checkArgument(cropWidth > 0 && cropHeight > 0);

    int originWidth = bitmap.getWidth();
    int originHeight = bitmap.getHeight();

    // 图片规格小于需要，不进行处理
    if (cropWidth > originWidth || cropHeight > originHeight) {
      // When the crop exceeds either side, the input comes back unchanged and is not recycled,
      // even if recycle is true.
      return bitmap;
    }

    Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, cropWidth, cropHeight);
    // Bitmap.createBitmap can hand back the same instance when the region covers the whole bitmap,
    // so recycling is skipped then to avoid destroying the result.
    if (recycle && result != bitmap) {
      bitmap.recycle();
    }
    return result;
  }

  /**
   * 解析图片，不根据角度调整
   */
  @Nullable
  @WorkerThread
  public static Bitmap decodeBitmap(@NonNull String picturePath) {
    ThreadUtils.logIfNotWorkThread("decodeBitmap(@NonNull String picturePath)");
    // Decodes at full resolution with no subsampling and leaves the EXIF orientation as stored.
    return decodeBitmapAdjusted(picturePath, false);
  }


  /**
   * 根据目标大小来限制图片大小
   *
   * @param maxWidth 需要的最大宽度
   * @param maxHeight 需要的最大高度
   */
  @Nullable
  @WorkerThread
  public static Bitmap decodeScaledBitmap(String picturePath, int maxWidth, int maxHeight,
      boolean adjustAngel) {
    // Passes no caller options, so the computed subsample factor is the one used.
    return decodeScaledBitmapWithOptions(picturePath, maxWidth, maxHeight, adjustAngel, null);
  }

  /**
   * Decodes a file no larger than maxWidth x maxHeight. A power-of-two subsample shrinks the
   * decode, fitBitmap trims what remains, and when adjustAngel is set the EXIF rotation is
   * applied. Returns null for a missing file or for a failed or empty decode.
   */
  @Nullable
  @WorkerThread
  public static Bitmap decodeScaledBitmapWithOptions(String picturePath, int maxWidth, int maxHeight,
      boolean adjustAngel, @Nullable BitmapFactory.Options outOptions) {
    if (!FileUtils.exists(picturePath)) {
      return null;
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Where wide-gamut decoding is available, the decode asks for sRGB output, the same request
    // the other file decoders here make.
    if (WideGamutSupport.isSupported()) {
      options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
    }
    BitmapFactory.decodeFile(picturePath, options);

    // Example: a 3000 x 2000 photo with a 1000 x 1000 limit gets factor 4 and decodes at about 750
    // x 500.
    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
    options.inJustDecodeBounds = false;
    Bitmap source;
    // A caller-supplied options object is used as given for the pixel decode. The factor and color
    // space set above stay in the local options and are not copied into it.
    if (outOptions == null) {
      outOptions = options;
    }

    source = BitmapFactory.decodeFile(picturePath, outOptions);
    if (source == null || BitmapUtils.getBitmapSize(source) <= 0) {
      return null;
    } else if (source.getWidth() > maxWidth || source.getHeight() > maxHeight) {
      Bitmap fit = BitmapUtils.fitBitmap(source, maxWidth, maxHeight);
      source = fit;
    }

    if (adjustAngel) {
      int degree = getBitmapDegree(picturePath);
      // getBitmapDegree reports only 90, 180 or 270 here, and the rotation recycles the unrotated
      // bitmap.
      if (degree > 0) {
        source = BitmapUtils.rotateBitmapByDegree(source, degree);
      }
    }

    return source;
  }

  /**
   * 解析图片
   *
   * @param adjustAngel 是否根据角度自动调整
   */
  @Nullable
  public static Bitmap decodeBitmapAdjusted(@NonNull String picturePath, boolean adjustAngel) {
    Preconditions2.checkNotNull(picturePath);
    ThreadUtils.logIfNotWorkThread("decodeBitmap(@NonNull String picturePath, boolean adjustAngel) ");
    Bitmap source;
    BitmapFactory.Options options = new BitmapFactory.Options();
    if (WideGamutSupport.isSupported()) {
      options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
    }
    // Full-resolution decode; a failed decode or an empty bitmap returns null below.
    source = BitmapFactory.decodeFile(picturePath, options);

    if (source == null || BitmapUtils.getBitmapSize(source) <= 0) {
      return null;
    } else if (adjustAngel) {
      int degree = getBitmapDegree(picturePath);
      if (degree > 0) {
        // The rotated copy replaces the decoded bitmap, which is recycled.
        return rotateBitmapByDegree(source, degree);
      }
    }

    return source;
  }

  /**
   * 限制图片大小， 获取一个BitMap()
   */
  public static Bitmap decodeResourceSampled(@DrawableRes int resourceId,
      int reqWidth, int reqHeight) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // Resources come from the application context held by AppContextHolder, and a zero request
    // size disables sampling.
    Resources res = AppContextHolder.getAppContext().getResources();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(res, resourceId, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeResource(res, resourceId, options);
  }

  /**
   * 获取图片的宽高
   *
   * @param picturePath 文件路径
   * @return 图片宽高
   */
  public static ImageSize getImageSize(@NonNull String picturePath) {
    Preconditions2
        .checkState(StringUtils.isNotEmpty(picturePath), "picturePath is empty");

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(picturePath, options);

    // Unlike decodeSize, an empty path fails the precondition and an unreadable file yields the
    // raw -1 x -1 bounds rather than 0 x 0.
    int width = options.outWidth;
    int height = options.outHeight;
    return new ImageSize(width, height);
  }

  public static Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    }

    // The drawable must report a positive intrinsic width and height, because Bitmap.createBitmap
    // rejects sizes of zero or less, and shape or color drawables often report -1.
    int width = drawable.getIntrinsicWidth();
    int height = drawable.getIntrinsicHeight();
    // Opaque drawables get RGB_565, two bytes per pixel with no alpha; anything else needs
    // ARGB_8888 to keep transparency.
    Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
        ? Bitmap.Config.ARGB_8888
        : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    // Bounds equal to the bitmap size make the drawable fill it exactly.
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }


  /**
   * 获取图片的方向
   */
  @WorkerThread
  public static int getBitmapDegree(@NonNull String picturePath) {
    ThreadUtils.logIfNotWorkThread("getBitmapDegree(@NonNull String path)");
    int degree = 0;
    try {
      // 从指定路径下读取图片，并获取其EXIF信息
      ExifInterface exifInterface = new ExifInterface(picturePath);
      // 获取图片的旋转信息
      int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure-rotation orientations map to an angle. Normal, missing, mirrored or
      // transposed orientations give 0, as does an unreadable file that throws IOException.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
        default:
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  public static boolean isHeifFile(String path) {
    // Matching is by file extension only and ignores case; before Android 10 the answer is always
    // false, whatever the name.
    if (TextUtils.isEmpty(path) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      return false;
    }

    String lowercasePath = path.toLowerCase();
    return lowercasePath.endsWith(".heif") || lowercasePath.endsWith(".heic");
  }

  /**
   * 检查bitmap是否有效可用
   *
   * @param bitmap 要检查的图片
   */
  public static boolean isBitmapValid(Bitmap bitmap) {
    // Unlike isValid, a zero-sized bitmap still counts as valid here.
    return bitmap != null && !bitmap.isRecycled();
  }

  /**
   * 根据指定度数，进行旋转bitmap， 自动回收
   *
   * @param originBitmap 原始bitmap
   * @param degree 度数
   */
  public static Bitmap rotateBitmapByDegree(Bitmap originBitmap, int degree) {
    ThreadUtils.logIfNotWorkThread("rotateBitmapByDegree(Bitmap bitmap, int degree)");
    // Always recycles the input when rotation produces a new bitmap.
    return rotateBitmap(originBitmap, degree, true);
  }

  public static Bitmap rotateBitmap(Bitmap origin, int degree, boolean recycleOrigin) {
    // createBitmap moves the rotated result back to start at 0,0, and 90 or 270 degrees swap the
    // sides, so 400 x 300 becomes 300 x 400; filtering smooths other angles.
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
        origin.getHeight(), matrix, true);
    // createBitmap returns the same instance for an identity transform such as 0 degrees, and that
    // instance must not be recycled; an already recycled origin is left alone.
    if (newBM != origin && recycleOrigin && !origin.isRecycled()) {
      origin.recycle();
    }
    return newBM;
  }

  @WorkerThread
  public static Bitmap rotateBitmapFromPath(@NonNull String filePath, int degree) {
    ThreadUtils.logIfNotWorkThread("rotateBitmapByDegree(@NonNull String path, int degree)");
    BitmapFactory.Options options = new BitmapFactory.Options();
    if (WideGamutSupport.isSupported()) {
      options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
    }
    // The decoded bitmap is recycled after rotation, so only the rotated copy survives.
    return rotateBitmapByDegree(BitmapFactory.decodeFile(filePath, options), degree);
  }

  /**
   * 将图片调整到指定大小内，如果图片比最大目标尺寸要小，图片不变
   *
   * @param maxW 限定宽度
   * @param maxH 限定高度
   */
  public static Bitmap fitBitmap(@NonNull Bitmap origin, int maxW, int maxH) {
    // Proportional downscale only: the input comes back as is when it already fits, and it is not
    // recycled when a smaller copy is made.
    return scaleBitmap(origin, maxW, maxH, true);
  }

  /**
   * 对图片进行缩放
   *
   * @param origin 要缩放的图片
   * @param maxW 限定宽度
   * @param maxH 限定高度
   * @param keepRatio 是否保持图片原有比例
   */
  @Nullable
  public static Bitmap scaleBitmap(@NonNull Bitmap origin, int maxW, int maxH,
      boolean keepRatio) {
    Preconditions2.checkNotNull(origin);
    int width = origin.getWidth();
    int height = origin.getHeight();
    float scaleW = maxW / (float) width;
    float scaleH = maxH / (float) height;
    // The smaller axis scale wins and is capped at 1, so proportional scaling never enlarges.
    // Example: 2000 x 1000 into 500 x 500 gives scaleW 0.25 and scaleH 0.5, so ratio 0.25 and a
    // 500 x 250 result.
    float ratio = Math.min(scaleW, scaleH);
    ratio = Math.min(1.0f, ratio);

    // Proportional scaling of an image that already fits returns the same instance, so callers
    // must not recycle the input and then keep using the result.
    if (keepRatio && ratio == 1.0f) {
      return origin;
    }

    Matrix matrix = new Matrix();
    if (keepRatio) {
      matrix.setScale(ratio, ratio);
    } else {
      // Without keepRatio each axis gets its own scale, stretching to about maxW x maxH; this path
      // can also enlarge, since the cap is not applied to these scales.
      matrix.setScale(scaleW, scaleH);
    }
    return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
  }

  /**
   * Bytes of pixel memory, or 0 for null; a 100 x 100 ARGB_8888 bitmap gives 40000.
   */
  @SuppressLint("ObsoleteSdkInt")
  public static int getBitmapSize(Bitmap bitmap) {
    if (bitmap == null) {
      return 0;
    }

    // getByteCount only exists from API 12, and row bytes times height gives the same figure
    // before that.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
      return bitmap.getRowBytes() * bitmap.getHeight();
    }

    return bitmap.getByteCount();
  }

  /**
   * @param bitmap  图片
   * @param destPath 保存的目标路径
   * @param quality 压缩质量
   * @param format 压缩格式
   * @return 成功时返回目标路径，失败时返回null
   */
  @WorkerThread
  public static String saveBitmap(@NonNull Bitmap bitmap, String destPath, int quality,
      Bitmap.CompressFormat format) {
    ThreadUtils.logIfNotWorkThread(
        "writeBitmapToFile(@NonNull Bitmap bitmap, String destPath, int quality,\n"
            + "      Bitmap.CompressFormat format) ");
    Preconditions2.checkNotNull(bitmap);

    // Overwrites destPath, and the finally block closes the stream on every path. destPath is
    // returned once compress has run, and null when opening or writing throws, OutOfMemoryError
    // included. Lossless formats such as PNG ignore quality.
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(new File(destPath));
      bitmap.compress(format, quality, out);
      return destPath;
    } catch (OutOfMemoryError oom) {
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      IoUtils.closeQuietly(out);
    }
  }
}

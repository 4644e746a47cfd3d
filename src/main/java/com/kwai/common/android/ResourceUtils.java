package com.kwai.common.android;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.DrawableRes;

public class ResourceUtils {

  public static int getColor2(int id) {
    // getColor(int) resolves without a theme.
    return getResources2().getColor(id);
  }

  public static int getDimensionPixelSize2(int id) {
    return getResources2().getDimensionPixelSize(id);
  }


  public static Uri getResourceUri(String publishId, @DrawableRes int imageRes) {
    String uri = "android.resource://" + publishId + "/" + imageRes;
    return Uri.parse(uri);
  }

  public static String getString(int id, Object... args) {
    return getResources2().getString(id, args);
  }

  public static float getDimension(int id) {
    return getResources2().getDimension(id);
  }

  public static Resources getResources2() {
    return AppContextHolder.getAppContext().getResources();
  }
}

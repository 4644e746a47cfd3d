/*
 * Shortcuts that resolve colors, dimensions, strings and drawable URIs against the Resources of
 * the application context from AppContextHolder, so no activity theme applies.
 */
package com.kwai.common.android;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.DrawableRes;

public class ResourceUtils {

  public static int getColor(int id) {
    return getResources().getColor(id);
  }

  public static int getDimensionPixelSize(int id) {
    return getResources().getDimensionPixelSize(id);
  }


  public static Uri getResourceUri(String publishId, @DrawableRes int imageRes) {
    String uri = "android.resource://" + publishId + "/" + imageRes;
    return Uri.parse(uri);
  }

  public static String getString(int id, Object... args) {
    return getResources().getString(id, args);
  }

  public static float getDimension(int id) {
    return getResources().getDimension(id);
  }

  public static Resources getResources() {
    return AppContextHolder.getAppContext().getResources();
  }
}

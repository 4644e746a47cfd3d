/*
 * Reads the display height and width in pixels from the window manager's default display, for the
 * application context or for a given context.
 */
package com.kwai.common.android;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

  /**
   * 屏幕的高
   *
   * @return The screen height in pixels.
   */
  public static int getScreenHeight() {
    return getScreenHeight(AppContextHolder.getAppContext());
  }

  /**
   * getMetrics reports the area available to apps, which can leave out system bars, so this may be
   * smaller than getRealScreenHeight.
   */
  public static int getScreenHeight(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.heightPixels;
  }

  /** The physical screen height in pixels, system bars included. */
  public static int getRealScreenHeight() {
    WindowManager windowManager = (WindowManager) AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
    return displayMetrics.heightPixels;
  }

  /**
   * 屏幕的宽
   *
   * @return The screen width in pixels.
   */
  public static int getScreenWidth() {
    return getScreenWidth(AppContextHolder.getAppContext());
  }

  /**
   * Uses the same default-display metrics as getScreenHeight, so on rotation the width and height
   * swap.
   */
  public static int getScreenWidth(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.widthPixels;
  }
}

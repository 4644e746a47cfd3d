/*
 * Android view helpers for status bar size and styling, dp conversion, a Context with a default
 * configuration on API 21–22, and faded visibility changes. setStatusBarColor always lays content
 * out behind the status bar, then chooses light or dark status icons. setStatusBarTextColor calls
 * it with a transparent color.
 */
package com.kwai.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kwai.yoda.R;
import com.kwai.yoda.bridge.YodaBaseWebView;

public class ViewUtil {

  public static int getStatusBarHeight(Context context) {
    // Looks up the framework dimension status_bar_height by name and reads its pixel size from the
    // returned id.
    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    return context.getResources().getDimensionPixelSize(resourceId);
  }

  public static int getStatusBarHeightDP(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    // Pixels are divided by density and truncated, e.g. 63px at density 3.0 gives 21dp.
    return (int) (getStatusBarHeight(context) / density);
  }

  public static boolean notYoda(WebView webView) {
    return !(webView instanceof YodaBaseWebView);
  }

  public static void setStatusBarColor(@NonNull Activity activity, int statusColor, boolean isDarkText) {
    Window window = activity.getWindow();
    // setSystemUiVisibility below replaces the whole flag set, so system UI flags set earlier are
    // dropped; these two keep content under the status bar.
    int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    if (isDarkText) {
      // Dark icons need the light-status-bar flag from API 23. Below that, a dark-text request
      // leaves the window flags untouched.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
    }
    window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(statusColor);
      window.setNavigationBarColor(window.getNavigationBarColor());
    }
  }

  public static void setStatusBarTextColor(@NonNull Activity activity, boolean isDarkText) {
    setStatusBarColor(activity, Color.TRANSPARENT, isDarkText);
  }

  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
    // 28px.
    return (int) (dpValue * scale + 0.5f);
  }

  public static Context getFixedContext(Context container) {
    // Android 5.x 上改用以默认配置新建的 Context
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return container.createConfigurationContext(new Configuration());
    }
    return container;
  }

  /**
   * @param visibility  View.VISIBLE  ( 渐渐显现 ) View.INVISIBLE,View.GONE ( 渐渐隐藏 )
   * @param listenerEnd 动画监听器 (为 null 时直接设置可见性)
   * @param durationMillis 动画的持续时间
   */
  public static void setViewVisibility(
      View view,
      int visibility,
      long durationMillis,
      final Animation.AnimationListener listenerEnd
  ) {
    // Nothing happens when the view is null or already has the target visibility, so repeated
    // calls do not restart the fade.
    if (view != null && view.getVisibility() != visibility) {

      view.clearAnimation();
      // A positive duration starts a fade animation, but the animation does not change visibility
      // itself.
      if (durationMillis > 0) {
        try {
          Animation animation = AnimationUtils.loadAnimation(
              view.getContext().getApplicationContext(),
              visibility == View.VISIBLE ? R.anim.fade_in : R.anim.fade_out
          );
          animation.setAnimationListener(listenerEnd);
          animation.setDuration(durationMillis);
          view.startAnimation(animation);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
      // When a listener is given, visibility is not set here. With zero duration no animation
      // runs, so the listener gets no callback and visibility stays unchanged.
      if (listenerEnd == null) {
        try {
          view.setVisibility(visibility);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static boolean detachedFromView(View v) {
    // A null view and a view without a parent both count as detached.
    return v == null || v.getParent() == null;
  }
}

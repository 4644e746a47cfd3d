/*
 * Offers shortcut factories for toasts and the default show and hide animators. Every factory ends
 * in makeToast, which clones the shared default builder, sets the text, activity and icon, and
 * copies ToastOptions onto the builder when options are given. PopupToast.make then queues the
 * result. The animators fade and scale the view between 0.9 and 1 and forward the end of the
 * animation to the listener that PopupToast passes in.
 */
package app.popup.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.popup.DialogColors;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupUtils;

public class Toasts {

  /**
   * When options are passed, all three fields overwrite the builder. There is no setter for
   * animated, so options always set animated to true.
   */
  public static class ToastOptions {
    private boolean animated = true;
    /**
     * This default differs from the builder's default of true, so passing options turns
     * accessibility announcements off unless set here.
     */
    private boolean accessible = false;
    /**
     * -1 is PopupToast.LENGTH_LONG, which is 2000 ms.
     */
    private int duration = -1;

    public int getDuration() {
      return duration;
    }

    public boolean isAnimated() {
      return animated;
    }

    public boolean isAccessible() {
      return accessible;
    }

    public void setDuration(int duration) {
      this.duration = duration;
    }

    /**
     * 是否无障碍设置，默认 {@code false}
     */
    public void setAccessible(boolean accessible) {
      this.accessible = accessible;
    }
  }

  @NonNull
  public static PopupToast makeTextRes(@StringRes int resId) {
    // The string resource is resolved at call time and shown as an accessible, non-animated-option
    // toast through makeCustom.
    return makeCustom(PopupUtils.getString(resId), true);
  }

  @NonNull
  public static PopupToast makeText(@NonNull CharSequence message) {
    return makeCustom(message, true);
  }

  @NonNull
  public static PopupToast makeError(@NonNull CharSequence message,
      @Nullable ToastOptions options) {
    // The icon is the error drawable. With null options the default config's duration and flags
    // are kept.
    return makeWith(message, PopupUtils.getDrawable(DialogColors.toast_error), options);
  }

  /**
   * A plain toast with no icon. It takes the ToastOptions defaults: LENGTH_LONG and animated.
   */
  @NonNull
  public static PopupToast makeCustom(
    @NonNull CharSequence message,
    boolean accessible) {
    ToastOptions options = new ToastOptions();
    options.setAccessible(accessible);
    return makeWith(message, null, options);
  }

  public static PopupInterface.OnAnimatorCallback createShowAnimator() {
    // Each call of the callback builds a fresh AnimatorSet for the given view, lasting 300 ms. The
    // listener added here is what PopupToast uses to start its dismiss timer.
    return (v, listener) -> {
      ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1);
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.9f, 1);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.9f, 1);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(alpha, scaleX, scaleY);
      set.setDuration(DURATION_SHOW);
      set.setInterpolator(new DecelerateInterpolator(1.5f));
      set.addListener(listener);
      set.start();
    };
  }

  public static PopupInterface.OnAnimatorCallback createHideAnimator() {
    // Mirrors the show animation in 240 ms. The listener's end callback is where PopupToast
    // removes the view.
    return (v, listener) -> {
      ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 1, 0);
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1, 0.9f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1, 0.9f);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(alpha, scaleX, scaleY);
      set.setDuration(DURATION_HIDE);
      set.setInterpolator(new DecelerateInterpolator(1.5f));
      set.addListener(listener);
      set.start();
    };
  }

  private static final long DURATION_SHOW = 300;
  private static final long DURATION_HIDE = 240;

  @NonNull
  public static PopupToast makeOnlyText(
      @NonNull CharSequence message) {
    // Not accessible, so makeWithDuration passes null options and the toast uses the default
    // config.
    return makeWithAnimation(message, false);
  }

  @NonNull
  public static PopupToast makeWithAnimation(@NonNull CharSequence message,
      boolean accessible) {
    return makeWithDuration(message, accessible, -1);
  }

  @NonNull
  public static PopupToast makeWithDuration(@NonNull CharSequence message,
      boolean accessible, int duration) {
    // For accessible toasts, the given duration and accessibility are copied into fresh options.
    if (accessible) {
      ToastOptions options = new ToastOptions();
      options.setDuration(duration);
      options.setAccessible(true);
      return makeWith(message, null, options);
    }
    // With null options, makeToast keeps the duration, animated and accessible values of the
    // default config.
    return makeWith(message, null, null);
  }

  @NonNull
  public static PopupToast makeWith(@NonNull CharSequence message,
      @Nullable Drawable icon,
      @Nullable ToastOptions options) {
    return makeToast(message, icon, options, null);
  }

  /**
   * @param activity 上下文环境
   */
  @NonNull
  public static PopupToast makeToast(@NonNull CharSequence message,
      @Nullable Drawable icon,
      @Nullable ToastOptions options,
      Activity activity) {
    // A clone, so the settings below never change the shared default.
    PopupToast.Builder config = PopupToast.getDefaultConfig();
    config.setText(message);
    // A null activity makes showNow fall back to the runtime context.
    config.setActivity(activity);
    config.setIcon(icon);
    if (options != null) {
      config.setDuration(options.getDuration());
      config.setAnimated(options.isAnimated());
      config.setAccessible(options.isAccessible());
    }
    return PopupToast.make(config);
  }
}

/*
 * Shows a toast-like view inside an activity's window. PopupToast.make passes a Builder through
 * the interceptor chain, builds the toast, and enqueues its callback in ToastQueue. The queue
 * calls that callback to show or dismiss the toast, and each call is posted to the main-thread
 * handler, which runs showNow or dismissNow. The dismiss timer starts only after the first layout
 * and the enter animation (scheduleDismiss). removeFromWindow tells the queue the toast is gone so
 * the next toast can appear. The static current reference follows the displayed toast, and
 * updateForActivity uses it to show the rest of that toast again in a new activity.
 */
package app.popup.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.popup.DialogDimens;
import app.popup.DialogIds;
import app.popup.DialogLayouts;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupRuntime;
import com.kwai.library.widget.popup.common.PopupUtils;
import com.velbeno.utility.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopupToast {
  /**
   * Main-looper handler created in the static block. It turns MESSAGE_SHOW and MESSAGE_DISMISS
   * into showNow and dismissNow on the UI thread.
   */
  protected static final Handler handler;
  protected final Builder config;
  protected final ToastQueue.PopupCallback callback;
  // 当前真实在执行时间统计的实例，因为同一时刻只能显示一个实例
  protected static WeakReference<PopupToast> current;
  protected View view;
  protected ViewGroup container;
  /**
   * Set in showNow and read by getElapsed. It stays 0 when the system Toast path is taken.
   */
  protected long startTime;
  private static final List<Interceptor> interceptors;
  private static Builder sharedConfig;
  /**
   * Remaining time, in milliseconds, that a toast must still have for updateForActivity to show it
   * again.
   */
  private static long minDuration = 1000;

  public interface OnDismissListener {
    /**
     * Toast 从界面移除后回调
     */
    void onDismiss(@NonNull View view);
  }

  public interface ViewInitializer {
    /**
     * 初始化在屏幕上显示的 view
     */
    void initialize(@NonNull View view, @NonNull Builder config);
  }

  /**
   * The callback only posts messages, so the queue can call it while holding its lock and the view
   * work still runs later on the main thread. The view is inflated here, at build time, with the
   * runtime context.
   */
  protected PopupToast(Builder config) {
    this.config = config;
    callback = new ToastQueue.PopupCallback() {
      @Override public void dismiss() {
        handler.sendMessage(handler.obtainMessage(MESSAGE_DISMISS, PopupToast.this));
      }

      @Override public void show() {
        handler.sendMessage(handler.obtainMessage(MESSAGE_SHOW, PopupToast.this));
      }
    };

    createView();
  }

  private void showNow() {
    Context activity;
    if (config.getActivity() != null) {
      activity = config.getActivity();
    } else {
      activity = PopupRuntime.getContext();
    }

    // When there is no Activity, the system Toast is shown. scheduleDismiss is still called so the
    // queue times this record out and moves on to the next toast. In this path current is not set,
    // so getCurrent and updateForActivity never see this toast.
    if (!(activity instanceof Activity)) {
      // 找不到 activity 的话，直接通过 Toast 展示
      Toast toast = Toast.makeText(activity, config.text, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      scheduleDismiss();
      return;
    }
    startTime = SystemClock.elapsedRealtime();
    current = new WeakReference<>(this);

    // The FrameLayout wrapper fills the chosen parent. The toast view is then placed inside it
    // with the size and gravity of its own layout params.
    getContainer((Activity) activity).addView(
      container,
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);

    // The listeners are registered before the view is attached, so the first layout pass after
    // attaching triggers the enter animation.
    addListeners();

    // container 里 添加 view
    container.addView(view);

    // A background set on the builder wins. Otherwise the inflated layout's own background is
    // reused.
    Drawable defaultDrawableBg = config.background;

    if (null == defaultDrawableBg) {
      defaultDrawableBg = view.getBackground();
    }

    // adaptRoundedCorner works on a mutated copy and installs it itself. The plain drawable is set
    // only when the background is not a GradientDrawable.
    if (adaptRoundedCorner(activity, defaultDrawableBg, view)) {
      //do nothing if successful
      //adaptRoundedCorner会给view添加背景
    } else {
      // 设置背景
      if (defaultDrawableBg != null) {
        view.setBackground(defaultDrawableBg);
      }
    }
    // The icon is shown only when the layout has an icon view and the builder has an icon.
    // Otherwise the layout's own visibility stays.
    ImageView iconView = view.findViewById(DialogIds.toast_icon);
    if (iconView != null && config.icon != null) {
      iconView.setImageDrawable(config.icon);
      iconView.setVisibility(View.VISIBLE);
    }

    // 如果存在 toast_text 部分则更新它的文字
    TextView textView = view.findViewById(DialogIds.toast_text);
    if (textView != null) {
      textView.setText(config.text);
      textView.setVisibility(View.VISIBLE);
    }

    if (config.accessible) {
      view.announceForAccessibility(config.text);
    }

    // The initializer runs last, so it can override the text, icon and background set above.
    if (config.initializer != null) {
      config.initializer.initialize(view, config);
    }
  }

  /**
   * Returns true only when the drawable's copy is a GradientDrawable, which then gets the toast
   * corner radius and becomes the view's background. For null inputs or other drawable types it
   * returns false and leaves the view untouched.
   */
  private boolean adaptRoundedCorner(Context context, Drawable drawable, View view) {
    boolean succeed = false;
    if (view != null && drawable != null) {
      // 新建一个back，在不设置setCallback的情况下
      // 其修改不会影响config.background
      Drawable newBack = drawable.getConstantState().newDrawable().mutate();
      if (newBack instanceof GradientDrawable) {
        GradientDrawable gradientDrawable = (GradientDrawable) newBack;
        gradientDrawable.setCornerRadius(context.getResources().getDimension(DialogDimens.toast_corner_radius));
        view.setBackground(gradientDrawable);
        Log.debug("KSToast",  "adaptRoundedCornerBackground() ");
        succeed = true;
      }
    }
    return succeed;
  }

  /**
   * The dismiss timer starts at the end of the enter animation, so the shown duration does not
   * include the animation time.
   */
  private void startEnterAnimation() {
    config.showAnimator.onStartAnimator(view, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
        scheduleDismiss();
      }
    });
  }

  /**
   * The container is removed only when the exit animation ends, which keeps the view on screen
   * while it fades out.
   */
  private void startExitAnimation() {
    config.hideAnimator.onStartAnimator(view, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        removeFromWindow();
      }
    });
  }

  /**
   * current is cleared before any animation, so a toast that is on its way out is no longer
   * reported by getCurrent or updated by updateForActivity.
   */
  private void dismissNow() {
    current = null;
    if (config.hideAnimator != null) {
      startExitAnimation();
    } else {
      removeFromWindow();
    }
  }

  /**
   * Picks the parent in this order: the builder's container, then the container of the top dialog
   * fragment, then the activity's decor view.
   */
  private ViewGroup getContainer(Activity activity) {
    ViewGroup container = config.container;
    if (container == null) {
      DialogFragment fragment = PopupUtils.getTopDialogFragment();
      if (fragment != null) {
        container = PopupUtils.getDialogContainer(fragment);
      }
      if (container == null) {
        container = (ViewGroup) activity.getWindow().getDecorView();
      }
      return container;
    }
    return container;
  }

  /**
   * @return 获取当前的 PopupToast
   */
  @Nullable
  public static PopupToast getCurrent() {
    WeakReference<PopupToast> ref = current;
    return ref != null ? ref.get() : null;
  }

  @NonNull
  public static Builder getDefaultConfig() {
    // Each caller gets its own shallow copy, so its setters do not change the shared default.
    // Drawables and animator callbacks are still shared objects. Calling this before
    // setDefaultConfig fails, because sharedConfig is only set there.
    return sharedConfig.clone();
  }

  /**
   * Only the first call takes effect, and later calls are ignored.
   */
  public static void setDefaultConfig(@NonNull Builder config) {
    if (sharedConfig != null) {
      return;
    }
    sharedConfig = config;
  }

  private void createView() {
    Context context = PopupRuntime.getContext();
    container = new FrameLayout(context);
    // The container is passed so the inflated root gets layout params for a FrameLayout. It is not
    // attached here; showNow adds it.
    view = LayoutInflater.from(context).inflate(config.layoutRes, container, false);
  }

  private void addListeners() {
    // One-shot listener: once the view is first laid out it starts the enter animation, or without
    // one starts the dismiss timer directly.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (config.showAnimator != null) {
          startEnterAnimation();
        } else {
          scheduleDismiss();
        }
      }
    });
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        // Never dismiss immediately, instead wait handler to dismiss
        if (isShowing()) {
          handler.post(() -> removeFromWindow());
        }
      }
    });
  }

  private void removeFromWindow() {
    // Marking the record first lets the queue promote the pending toast. That toast's show is only
    // posted, so it runs after this removal has finished.
    ToastQueue.getInstance().markDismissed(callback);
    ViewParent parent = container.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(container);
    }
    if (config.dismissListener != null) {
      config.dismissListener.onDismiss(view);
    }
  }

  private void scheduleDismiss() {
    // Resuming has no effect unless this toast is still the queue's current record.
    ToastQueue.getInstance().resume(callback);
  }

  private <T extends PopupToast> T enqueue() {
    // A toast with null or empty text is never enqueued, so it is never shown, although it is
    // still returned.
    if (!TextUtils.isEmpty(config.text)) {
      // Queue calls happen on the UI thread, even when make is called from another thread.
      PopupUtils.runOnUiThread(() -> ToastQueue.getInstance().show(config.duration, callback));
    }
    return (T) this;
  }

  @NonNull
  public static <T extends PopupToast> T make(@NonNull Builder config) {
    InterceptorChain chain = new InterceptorChain(Collections.unmodifiableList(interceptors), config);
    // build() is called on the builder that the chain returns, which may differ from the one
    // passed in.
    PopupToast toast = chain.proceed(config).build();
    toast.enqueue();
    return (T) toast;
  }

  static {
    interceptors = new ArrayList<>();

    handler = new Handler(Looper.getMainLooper(), msg -> {
      switch (msg.what) {
        case PopupToast.MESSAGE_SHOW:
          ((PopupToast) msg.obj).showNow();
          return true;
        case PopupToast.MESSAGE_DISMISS:
          ((PopupToast) msg.obj).dismissNow();
          return true;
      }
      return false;
    });
  }

  private static final int MESSAGE_SHOW = 0;
  private static final int MESSAGE_DISMISS = 1;

  /**
   * Sentinel durations. Any positive value is a duration in milliseconds.
   */
  static final int LENGTH_NEVER_HIDE = -2;
  static final int LENGTH_LONG = -1;
  static final int LENGTH_SHORT = 0;

  public static class Builder implements Cloneable {
    protected Activity activity;
    protected ViewGroup container;
    protected ViewInitializer initializer;
    protected Drawable icon;
    protected Drawable background;
    protected int layoutRes = DialogLayouts.toast_layout;
    protected int duration = LENGTH_SHORT;
    protected CharSequence text;
    /**
     * The defaults fade and scale the toast in and out. A null animator skips that animation.
     */
    protected PopupInterface.OnAnimatorCallback showAnimator = Toasts.createShowAnimator();
    protected PopupInterface.OnAnimatorCallback hideAnimator = Toasts.createHideAnimator();
    protected OnDismissListener dismissListener;
    protected boolean animated = true;
    protected boolean accessible = true;

    /**
     * 构建一个 {@link PopupToast}
     */
    public PopupToast build() {
      return new PopupToast(this);
    }

    /**
     * Object.clone makes a shallow copy. Because Builder implements Cloneable, the catch branch is
     * not expected to run.
     */
    @Override public Builder clone() {
      try {
        return (Builder) super.clone();
      } catch (Exception e) {
        // it can't reach here
        return new Builder();
      }
    }

    @Nullable public Activity getActivity() {
      return activity;
    }

    @Nullable public Drawable getIcon() {
      return icon;
    }

    @NonNull public CharSequence getText() {
      return text;
    }

    /**
     * 设置展示所用的 activity，为 null 时使用 {@link PopupRuntime#getContext()}
     */
    public <T extends Builder> T setActivity(Activity activity) {
      this.activity = activity;
      return (T) this;
    }

    /**
     * 设置要添加该 Toast 的 {@link ViewGroup}，如果为 null，则取默认的容器
     */
    public <T extends Builder> T setContainer(@Nullable ViewGroup container) {
      this.container = container;
      return (T) this;
    }

    /**
     * 设置显示时长
     * <p> {@link PopupToast#LENGTH_SHORT} 为 1500 毫秒，{@link PopupToast#LENGTH_LONG} 为 2000 毫秒，
     * {@link PopupToast#LENGTH_NEVER_HIDE} 为不自动隐藏，其它正值为显示对应毫秒数
     */
    public <T extends Builder> T setDuration(@IntRange(from = LENGTH_NEVER_HIDE) int duration) {
      this.duration = duration;
      return (T) this;
    }

    /**
     * 设置显示的图标
     *
     * @see DialogIds#toast_icon
     */
    public <T extends Builder> T setIcon(@Nullable Drawable icon) {
      this.icon = icon;
      return (T) this;
    }

    /**
     * 设置显示时的动画
     */
    public <T extends Builder> T setShowAnimator(
      @Nullable PopupInterface.OnAnimatorCallback showAnimator) {
      this.showAnimator = showAnimator;
      return (T) this;
    }

    /**
     * 设置切换到其它 Activity 时，是否以剩余时长重新显示该 Toast
     *
     * @see PopupToast#updateForActivity(Activity)
     */
    public <T extends Builder> T setAnimated(boolean animated) {
      this.animated = animated;
      return (T) this;
    }

    /**
     * 是否无障碍设置，默认 {@code true}
     */
    public <T extends Builder> T setAccessible(boolean accessible) {
      this.accessible = accessible;
      return (T) this;
    }

    /**
     * 设置显示文字
     */
    public <T extends Builder> T setText(@NonNull CharSequence text) {
      this.text = text;
      return (T) this;
    }

    /**
     * 设置回调方法以进行 view 布置
     */
    public <T extends Builder> T setInitializer(@Nullable ViewInitializer initializer) {
      this.initializer = initializer;
      return (T) this;
    }
  }

  /**
   * The toast is made again in the new activity without a show animation. Its container is cleared
   * so the new activity's default parent is used. getConfig cloned the builder before
   * clearExitAnimator, so only the old toast loses its exit animation, while the new one keeps it.
   * Enqueueing the new toast makes the queue dismiss the old one, which then disappears at once
   * and frees the slot.
   */
  public static void updateForActivity(Activity activity) {
    PopupToast toast = getCurrent();
    if (toast == null || !toast.config.animated) {
      return;
    }
    // Example: LENGTH_SHORT (1500 ms) shown 300 ms ago leaves 1200 ms, which is above minDuration,
    // so it is made again for 1200 ms. LENGTH_NEVER_HIDE gives a negative value and is never shown
    // again.
    long remainTime = toast.getDuration() - toast.getElapsed();
    if (toast.config.getActivity() != activity && remainTime > minDuration) {
      Builder builder = toast.getConfig();
      builder.setContainer(null);
      builder.setActivity(activity);
      toast.clearExitAnimator();
      builder.setShowAnimator(null);
      builder.setDuration((int) remainTime);
      make(builder);
    }
  }

  /**
   * 获取显示时长（毫秒）
   */
  public long getDuration() {
    // Maps LENGTH_LONG to 2000 and LENGTH_SHORT to 1500. Other values are returned as they are, so
    // LENGTH_NEVER_HIDE gives -2.
    if (config.duration == LENGTH_LONG) {
      return 2000;
    }
    if (config.duration == LENGTH_SHORT) {
      return 1500;
    }
    return config.duration;
  }

  public long getElapsed() {
    return SystemClock.elapsedRealtime() - startTime;
  }

  /**
   * 是否正显示
   */
  public boolean isShowing() {
    // This is true both while the toast is displayed and while it is waiting as the queue's
    // pending record.
    return ToastQueue.getInstance().isShowing(callback);
  }

  @NonNull
  public Builder getConfig() {
    return config.clone();
  }

  /**
   * This changes the builder used by this toast, so a later dismiss removes the view without
   * animation.
   */
  public void clearExitAnimator() {
    config.hideAnimator = null;
  }

  @NonNull
  public Context getContext() {
    return view.getContext();
  }
}

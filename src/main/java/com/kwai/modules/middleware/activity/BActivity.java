/*
 * Base activity that, unless the subclass returns true from usesSystemContentView(), installs a
 * layout holding a toolbar and a content frame and sends the setContentView and addContentView
 * overloads into that frame. Back presses from the system and from the toolbar home button both go
 * through handleBackPress. That method asks the pushed interceptors newest-first, may start a home
 * intent when this activity is the task root, and otherwise falls back to the default handling. An
 * activity result goes first to the listener stored for its request code, which is removed on use,
 * and then to every fragment of the support fragment manager. An Rx CompositeDisposable is
 * disposed in onDestroy, and notch and status-bar handling can be turned on from onCreate.
 */
package com.kwai.modules.middleware.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.kwai.common.android.OSUtils;
import com.kwai.common.android.view.SystemBarUtils;
import com.kwai.common.android.view.WindowUtils;
import com.kwai.modules.arch.rx.DisposableHolder;
import com.kwai.modules.middleware.MiddlewareIds;
import com.kwai.modules.middleware.MiddlewareLayouts;
import com.kwai.modules.middleware.host.ActivityHost;
import com.wcl.notchfit.args.NotchScreenType;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import lib.kit.util.collection.CollectionUtils;
import lib.notch.fit.NotchHelper;
import lib.notch.fit.immersive.ImmersiveHelper;
import lib.notch.fit.immersive.ImmersiveListener;
import lib.notch.fit.util.StatusBarSupport;

public abstract class BActivity extends AppCompatActivity implements ImmersiveListener,
    ActivityHost, DisposableHolder {
  /**
   * Set in onCreate only when usesSystemContentView() is false; while it is null, content passed
   * to the overrides below is dropped.
   */
  private FrameLayout contentFrame;
  /**
   * Stays null when the system content view is used, so the title setters then update only the
   * activity title.
   */
  private Toolbar toolbar;

  /**
   * Kept in push order, and the last one pushed is asked first; push removes a callback before
   * adding it, so each callback appears at most once.
   */
  private List<BackPressInterceptor> backPressInterceptors = new ArrayList<>();
  /**
   * Keyed by request code; onActivityResult removes the entry before calling it, so each stored
   * listener fires at most once.
   */
  private SparseArray<ActivityResultListener> activityResultListeners = new SparseArray<>();
  /**
   * getDisposables and compositeDisposable both return this same instance; it is disposed in
   * onDestroy, and RxJava disposes at once anything added to it after that.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Added through pushBackPressInterceptor; dispatchBackPress asks each one, newest to oldest,
   * until one returns true.
   */
  public interface BackPressInterceptor {
    /**
     * intercept back press
     *
     * @param isSystem true if result from {@link #onBackPressed()}
     *                 false if result from home button click event in ActionBar
     * @return true if you consumed event, false otherwise.
     */
    boolean interceptBackPress(boolean isSystem);
  }

  /**
   * Runs the interceptors, then falls back to the home intent or the default back handling.
   */
  protected void handleBackPress(boolean isSystem) {
    // An exception from an interceptor, from starting the home intent or from the default handling
    // is caught and printed instead of reaching the caller.
    try {
      if (dispatchBackPress(isSystem)) {
        return;
      }

      // Applies only when this activity is the last one in its task; the default getHomeIntent
      // returns null, which falls through to the default handling.
      if (isTaskRoot()) {
        Intent intent = getHomeIntent();
        if (intent != null) {
          startActivity(intent);
          // Once the home intent has been started this activity finishes itself, and the return
          // skips the default back handling.
          finish();
          return;
        }
      }

      // Reached only when no interceptor consumed the event and no home intent was started.
      superOnBackPressed();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * List.remove drops only the first equal entry, and because push keeps callbacks unique that is
   * the only one.
   */
  public final void removeBackPressInterceptor(BActivity.BackPressInterceptor callback) {
    backPressInterceptors.remove(callback);
  }

  /**
   * Append view to the window. This method can be called even when {@link #usesSystemContentView()}
   * returns false.
   */
  @CallSuper
  @Override
  public void addContentView(View view, ViewGroup.LayoutParams params) {
    // With the toolbar layout the view is added into contentFrame beside its current children;
    // before onCreate has set the frame, the view is dropped.
    if (!usesSystemContentView()) {
      if (contentFrame != null) {
        contentFrame.addView(view, params);
      }
    } else {
      super.addContentView(view, params);
    }
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable getDisposables() {
    return disposables;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable compositeDisposable() {
    return disposables;
  }

  /**
   * Removing first moves an already registered callback to the end, which makes it the first one
   * asked, and keeps the list free of duplicates.
   */
  public final void pushBackPressInterceptor(BActivity.BackPressInterceptor callback) {
    removeBackPressInterceptor(callback);
    backPressInterceptors.add(callback);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The entry is removed before the listener runs, so a second result with the same code does
    // not reach it again.
    ActivityResultListener activityResultListener = activityResultListeners.get(requestCode);
    activityResultListeners.remove(requestCode);
    if (activityResultListener != null) {
      activityResultListener.onResult(requestCode, resultCode, data);
    }
    // Every fragment the support fragment manager returns also gets the result, whether or not a
    // listener handled it.
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if (!CollectionUtils.isEmpty(fragments)) {
      for (Fragment fragment : fragments) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // isSystem is true here and false for the toolbar home button, so interceptors can tell the
    // two apart.
    handleBackPress(true);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The base layout goes through super.setContentView because this class's override would
    // inflate into contentFrame, which is still null at this point.
    if (!usesSystemContentView()) {
      super.setContentView(MiddlewareLayouts.activity_base_layout);
      toolbar = findViewById(MiddlewareIds.toolbar);
      contentFrame = findViewById(MiddlewareIds.content_frame);
      // Home-as-up is enabled so the toolbar shows an up button, whose click reaches
      // onOptionsItemSelected as android.R.id.home.
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
    }
    // The helper is built with this activity, which is an ImmersiveListener, and the instance is
    // not kept here.
    new ImmersiveHelper(this);
    // Notch setup runs only when a subclass opts in; the default shouldSetupNotch returns false.
    if (shouldSetupNotch()) {
      setupNotchScreen();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing here ends every subscription added through getDisposables or compositeDisposable.
    disposables.dispose();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up button runs the same back chain with isSystem false and is always reported as
    // handled.
    if (item.getItemId() == android.R.id.home) {
      handleBackPress(false);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onImmersiveChanged(boolean isImmersive) {
    // do nothing here.
  }

  /**
   * Moves the view below the status bar: state 8 adds the status bar height to the top margin,
   * state 4 adds it to the top padding.
   */
  protected void adjustViewForStatusBar(View topView, int state) {
    // Nothing changes when immersive mode is unsupported or the state is 0, and any state other
    // than 8 or 4 also does nothing.
    if (!ImmersiveHelper.isImmersiveSupported(this)) {
      return;
    }
    if (state == 0) {
      return;
    }

    if (state == 8) {
      int statusBarHeight = ImmersiveHelper.getStatusBarHeight(this);
      // The layout params must be MarginLayoutParams or the cast throws; with a 24px status bar a
      // 10px top margin becomes 34px, and each further call adds the height again.
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
      p.topMargin += statusBarHeight;
      topView.setLayoutParams(p);
    } else if (state == 4) {
      int wrapperHeight = ImmersiveHelper.getStatusBarHeight(this);
      // Adds to the existing top padding, so 8px plus a 24px status bar gives 32px, and repeated
      // calls keep adding.
      topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + wrapperHeight,
          topView.getPaddingRight(), topView.getPaddingBottom());
    }
  }

  /**
   * Applies the status bar style when {@link #shouldAdjustStatusBar()} returns true.
   *
   * <p>
   * If isImmersive is true, a light status bar is set where supported.
   *
   * <p>
   * Otherwise the content view is moved below the status bar.
   *
   * @param isImmersive Set whether to apply immersive effect.
   */
  protected void applyStatusBarStyle(boolean isImmersive) {
    // The default shouldAdjustStatusBar returns false, so nothing happens unless a subclass opts
    // in.
    if (!shouldAdjustStatusBar()) {
      return;
    }
    if (isImmersive) {
      // A light status bar is requested only when the device supports it and the API level is 23
      // (M) or newer.
      if (StatusBarSupport.isLightStatusBarSupported(this)
          && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        SystemBarUtils.setLightStatusBar(this, true);
      }
    } else {
      // android.R.id.content is the window's content container; state 8 pushes it down by the
      // status-bar height through its top margin.
      adjustViewForStatusBar(findViewById(android.R.id.content), 8);
    }
  }

  @CallSuper
  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    // The frame's current children are removed first, then the layout is inflated straight into
    // it; before onCreate has set the frame, the call does nothing.
    if (!usesSystemContentView()) {
      if (contentFrame != null) {
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame);
      }
    } else {
      super.setContentView(layoutResID);
    }
  }

  @Override
  public final void setTitle(int titleId) {
    // Final, so subclasses cannot skip the toolbar update; the toolbar title is set directly next
    // to the activity title.
    super.setTitle(titleId);
    if (toolbar != null) {
      toolbar.setTitle(titleId);
    }
  }

  @Override
  public final void setTitleColor(@ColorInt int textColor) {
    super.setTitleColor(textColor);
    if (toolbar != null) {
      toolbar.setTitleTextColor(textColor);
    }
  }

  /**
   * Hook read by applyStatusBarStyle; false leaves the status bar untouched.
   */
  protected boolean shouldAdjustStatusBar() {
    return false;
  }

  /**
   * 返回在当前Activity为任务栈根时，finish前要启动的Activity
   *
   * @return 需要startActivity启动的activity的intent
   */
  protected Intent getHomeIntent() {
    return null;
  }

  protected boolean shouldSetupNotch() {
    return false;
  }

  protected void setupNotchScreen() {
    // FULL_SCREEN unless the OS supports a translucent status bar and immersive mode is supported,
    // in which case TRANSLUCENT is used.
    NotchScreenType notchScreenType = NotchScreenType.FULL_SCREEN;
    if (OSUtils.supportsTranslucentStatusBar() && ImmersiveHelper.isImmersiveSupported(this)) {
      notchScreenType = NotchScreenType.TRANSLUCENT;
    }
    // When the device reports a notch, the callback moves the content view below the status bar,
    // but only if shouldAdjustStatusBar returns true.
    NotchHelper.applyNotch(this, notchScreenType, notchCallback -> {
      if (notchCallback.isNotchScreen()) {
        applyStatusBarStyle(false);
      }
    });
    // In TRANSLUCENT mode the status bar is made transparent, content is laid out under it with
    // translucent flags set, and a light status bar is requested.
    if (notchScreenType == NotchScreenType.TRANSLUCENT) {
      SystemBarUtils.setStatusBarTransparent(this);
      SystemBarUtils.setFullScreenLayout(this);
      WindowUtils.applyTranslucentFlags(this);
      SystemBarUtils.setLightStatusBar(this, true);
    }
  }

  /**
   * Calls the default back handling directly, skipping the intercept chain.
   */
  final protected void superOnBackPressed() {
    // Final step of handleBackPress; a subclass can call it to skip both the interceptors and the
    // home intent.
    super.onBackPressed();
  }

  /**
   * Subclass can intercept back press by overwriting this method
   *
   * @param isSystem true if event is from {@link #onBackPressed()}
   * @return true if you consumed event, false otherwise.
   */
  protected boolean dispatchBackPress(boolean isSystem) {
    if (backPressInterceptors.isEmpty()) {
      return false;
    }
    // The iterator starts after the last element and walks backwards: with A pushed and then B, B
    // is asked first, and A is asked only if B returns false.
    ListIterator<BackPressInterceptor> iterator =
        backPressInterceptors.listIterator(backPressInterceptors.size());
    while (iterator.hasPrevious()) {
      if (iterator.previous().interceptBackPress(isSystem)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setTitle(CharSequence title) {
    super.setTitle(title);
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  @CallSuper
  @Override
  public void setContentView(View view) {
    // Replaces the frame's children with the view, which gets default layout params; the call does
    // nothing while contentFrame is null.
    if (!usesSystemContentView()) {
      if (contentFrame != null) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
      }
    } else {
      super.setContentView(view);
    }
  }

  @CallSuper
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // Same as the single-argument form, but the given layout params are used when the view is
    // added to the frame.
    if (!usesSystemContentView()) {
      if (contentFrame != null) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
      }
    } else {
      super.setContentView(view, params);
    }
  }

  /**
   * Returns true to use the window's own content view instead of the toolbar layout.
   */
  protected abstract boolean usesSystemContentView();
}

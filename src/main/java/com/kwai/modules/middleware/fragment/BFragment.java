/*
 * Adds visibility reporting, back-press handling and Rx disposal to AsyncLoadFragment.
 * dispatchVisible and dispatchInvisible forward to a lazily created FragmentVisibilityTracker,
 * driven by resume, pause, hide/show and setUserVisibleHint; with useEagerHelper the tracker is
 * created in onCreate, receives onStart/onStop from onResume/onPause, and the hide/show path is
 * skipped. Back presses come either from a BActivity interceptor pushed in onStart and removed in
 * onStop, or from an OnBackPressedCallback registered in onAttach on other hosts; in both cases
 * onBackPressed is reached only after setBackPressEnabled(true). A single CompositeDisposable is
 * disposed in onDestroy.
 */
package com.kwai.modules.middleware.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.modules.arch.rx.DisposableHolder;
import com.kwai.modules.middleware.activity.BActivity;
import com.kwai.modules.middleware.annotation.LayoutID;
import com.kwai.modules.middleware.page.PageInfoProvider;
import com.kwai.modules.middleware.utils.FragmentVisibilityTracker;

public abstract class BFragment extends AsyncLoadFragment implements PageInfoProvider, DisposableHolder {

    private FragmentVisibilityTracker helper;

    /**
     * Set when dispatchVisible reaches the tracker and cleared by every dispatchInvisible.
     */
    private boolean visibleDispatched;

    /**
     * Once disposed in onDestroy, RxJava disposes anything added to it later at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @LayoutRes
    protected final int getAnnotatedLayoutId() {
        LayoutID layoutRes = getClass().getAnnotation(LayoutID.class);
        return null != layoutRes ? layoutRes.value() : 0;
    }

    /**
     * Creates the tracker once per fragment instance, on first need.
     */
    private void ensureHelper() {
        if (helper == null) {
            helper = createHelper();
        }
    }

    /**
     * Reads getPageName when the tracker is built, so the name must be available by the first
     * dispatch or, with useEagerHelper, by onCreate.
     */
    protected FragmentVisibilityTracker createHelper() {
        return new FragmentVisibilityTracker(this, true, getPageName());
    }

    protected boolean shouldDispatchOnResume() {
        return true;
    }

    protected boolean useEagerHelper() {
        return false;
    }

    @CallSuper
    public void dispatchInvisible() {
        ensureHelper();
        helper.onPause();
        visibleDispatched = false;
    }

    @CallSuper
    public void dispatchVisible() {
        // Requires both the user-visible hint and viewReady, so calls before the content view is
        // ready or after onDestroy do nothing; dispatchInvisible has no such guard.
        if (this.getUserVisibleHint() && viewReady) {
            ensureHelper();
            helper.onResume();
            visibleDispatched = true;
        }
    }

    /**
     * Claims the press only while the callback's enabled flag is on, so setBackPressEnabled
     * controls both paths.
     */
    private BActivity.BackPressInterceptor activityBackListener = new BActivity.BackPressInterceptor() {
        @Override
        public boolean interceptBackPress(boolean isAndroidGesture) {
            if (backPressCallback.isEnabled()) {
                return onBackPressed(isAndroidGesture);
            }
            return false;
        }
    };

    /**
     * Starts disabled. On other hosts it is added to the dispatcher in onAttach, tied to this
     * fragment's lifecycle (in from onStart to onStop, gone at destroy), and onBackPressed's
     * result is ignored because an enabled callback always consumes the press.
     */
    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onBackPressed(true);
        }
    };

    /**
     * Default false; the return value matters only on the BActivity path.
     */
    public boolean onBackPressed(boolean isAndroidGesture) {
        return false;
    }

    public void setBackPressEnabled(boolean enable) {
        backPressCallback.setEnabled(enable);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable compositeDisposable() {
        return disposables;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // BActivity hosts use the interceptor pushed in onStart instead, so only one path is
        // active.
        if (!(getActivity() instanceof BActivity)) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEagerHelper()) {
            ensureHelper();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which clears contentView and viewReady first.
        disposables.dispose();
    }

    @Override
    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // In eager mode hide/show does not dispatch; visibility then follows resume and pause.
        if (!useEagerHelper()) {
            if (!hidden) {
                dispatchVisible();
            } else {
                dispatchInvisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (useEagerHelper()) {
            ensureHelper();
            helper.onStop();
        }
        // Reports invisible only when the fragment was visible to the user, the same condition
        // used for visible on resume.
        if (getUserVisibleHint()) {
            dispatchInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (useEagerHelper()) {
            ensureHelper();
            helper.onStart();
        }
        if (!TextUtils.isEmpty(getPageName()) && getActivity() != null) {
            useEagerHelper();
        }
        // Rules of dispatch state
        // resume => dispatchVisible
        // pause => dispatchInvisible
        // show => dispatchVisible
        // hide => dispatchInvisible
        if (getUserVisibleHint() && !isHidden() && shouldDispatchOnResume()) {
            dispatchVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The interceptor is active only between onStart and onStop.
        if (getActivity() instanceof BActivity) {
            ((BActivity) getActivity()).pushBackPressInterceptor(activityBackListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() instanceof BActivity) {
            ((BActivity) getActivity()).removeBackPressInterceptor(activityBackListener);
        }
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The invisible branch runs even before the view exists and creates the tracker if needed.
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            dispatchInvisible();
        }
    }

    @Override
    protected int getLayoutId() {
        return getAnnotatedLayoutId();
    }
}

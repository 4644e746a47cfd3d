/*
 * Base fragment that inflates its layout once, can keep that view across view re-creation, and
 * schedules loadData after the activity is created. onCreateView either returns the retained
 * contentView (setting viewReused) or inflates getLayoutId and passes it through onViewInflated;
 * onActivityCreated then sets viewReady, calls onBeforeLoad and posts the load task. postToView,
 * postToViewDelayed and removeFromView share one rule for choosing a queue: the content view when
 * it exists, else AsyncHandler. AttachedRunnable and findView give subclasses lifecycle-guarded
 * tasks and lookups against contentView.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.kwai.common.android.thread.AsyncHandler;

public abstract class AsyncLoadFragment extends Fragment {

    protected View contentView;

    protected boolean viewReady;

    private boolean pendingLoad;

    private boolean loadEnabled = true;

    /**
     * True only when the latest onCreateView returned a retained view instead of inflating one.
     */
    private boolean viewReused = false;

    /**
     * Shared by every onActivityCreated call; skips loadData when the fragment has been removed
     * before the task runs.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            if (loadEnabled) {
                loadData();
            } else {
                pendingLoad = true;
            }
        }
    };

    protected boolean isViewReused() {
        return viewReused;
    }

    protected boolean isViewReady() {
        return viewReady;
    }

    /**
     * Picks the queue from contentView at call time: the view's UI-thread queue when present,
     * AsyncHandler otherwise.
     */
    protected void postToView(Runnable r) {
        if (contentView != null) {
            contentView.post(r);
        } else {
            AsyncHandler.getInstance().post(r);
        }
    }

    protected void postToViewDelayed(Runnable r, long delayMillis) {
        if (contentView != null) {
            contentView.postDelayed(r, delayMillis);
        } else {
            AsyncHandler.getInstance().postDelayed(r, delayMillis);
        }
    }

    /**
     * Cancels only from the queue chosen now, so it must be called while contentView is in the
     * same state, set or null, as when the runnable was posted, or the pending run is not removed.
     */
    protected void removeFromView(Runnable r) {
        if (contentView != null) {
            contentView.removeCallbacks(r);
        } else {
            AsyncHandler.getInstance().cancel(r);
        }
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ready only with a content view; isViewReady can be overridden to change the gate below.
        if (contentView != null) {
            viewReady = true;
        }
        if (!isViewReady()) {
            return;
        }
        onBeforeLoad();
        if (contentView != null) {
            contentView.post(loadTask);
        } else {
            AsyncHandler.getInstance().post(loadTask);
        }
    }

    protected void onBeforeLoad() {
        // empty
    }

    @LayoutRes
    protected abstract int getLayoutId();

    private boolean shouldThrowOnMissingLayout() {
        return false;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // An earlier view, retained or not yet cleared by onDestroy, is detached from its old
        // parent because a View cannot be added to a second parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }

            if (isViewRetained()) {
                // Recorded so subclasses can skip one-time setup on a view that already has it.
                this.viewReused = true;
                return contentView;
            }
        }
        // Reset before every fresh inflation so a stale true does not survive.
        viewReused = false;

        View view = null;
        // A non-positive id inflates nothing; shouldThrowOnMissingLayout returns false, so view
        // simply stays null.
        int layoutId = getLayoutId();
        // noinspection SimplifiableIfStatement
        if (layoutId > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else if (shouldThrowOnMissingLayout()) {
            throw new IllegalStateException(
                    "you must implement getLayoutID() method or add LayoutID annotation");
        }
        // onViewInflated may wrap or replace the inflated view; returning null keeps the inflated
        // one.
        if ((contentView = onViewInflated(view, inflater, container, savedInstanceState)) == null) {
            contentView = view;
        }
        return contentView;
    }

    @Nullable
    protected View onViewInflated(@Nullable View inflatedView, LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflatedView;
    }

    protected void loadData() {
        // empty
    }

    protected boolean isViewRetained() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A retained view outlives onDestroy so a later onCreateView can return it.
        if (!isViewRetained()) {
            this.contentView = null;
        }
        viewReady = false;
    }

    @Nullable
    protected final <T extends View> T findView(@IdRes int id) {
        // Returns null before any view exists or after a non-retained destroy; T is not checked,
        // so a wrong type fails with ClassCastException where the caller assigns the result.
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * Binds the content view with data binding.
     */
    protected final <T extends ViewDataBinding> T getBinding() {
        // Goes through DataBindingUtil.bind on contentView each call, so it depends on
        // onCreateView having set that view.
        return DataBindingUtil.bind(contentView);
    }

    /**
     * Inner class bound to this fragment; pair it with postToView so delayed work is dropped once
     * the fragment is no longer added.
     */
    public abstract class AttachedRunnable implements Runnable {

        protected AttachedRunnable() {
        }

        @Override
        public final void run() {
            // Checked when the runnable executes, not when it was posted.
            if (isAdded()) {
                onAttachedRun();
            }
        }

        protected abstract void onAttachedRun();
    }
}

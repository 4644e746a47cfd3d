/*
 * Gives a dialog fragment the same inflate-once, load-after-activity-created flow as the bottom
 * sheet base. onCreateView inflates getLayoutId, lets onViewInflated replace the view and stores
 * it in contentView; onActivityCreated sets viewReady when that view exists, calls onBeforeLoad,
 * and posts one shared load task to the view or to AsyncHandler. The task calls loadData only
 * while the fragment is still added. onDestroy clears both contentView and viewReady.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.common.android.thread.AsyncHandler;

public abstract class AsyncLoadDialogFragment extends SafeDialogFragment {

    protected View contentView;

    protected boolean viewReady;

    private boolean pendingLoad;

    private boolean loadEnabled = true;

    /**
     * One task instance serves every onActivityCreated call; at run time it skips everything when
     * the fragment is no longer added.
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

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ready is set only when a content view exists, so a fragment with no layout and no
        // onViewInflated view never loads.
        if (contentView != null) {
            viewReady = true;
        }
        if (!isViewReady()) {
            return;
        }
        onBeforeLoad();
        // View.post runs the task on the UI thread after this method returns; without a view the
        // AsyncHandler queue is used.
        if (contentView != null) {
            contentView.post(loadTask);
        } else {
            AsyncHandler.getInstance().post(loadTask);
        }
    }

    protected boolean isViewReady() {
        return viewReady;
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
        // A kept view is detached from its previous parent before reuse, as a View can have only
        // one parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }

            // Only reached when onCreateView runs again before onDestroy, since onDestroy below
            // clears contentView whatever isViewRetained says.
            if (isViewRetained()) {
                return contentView;
            }
        }

        View view = null;
        // A non-positive id leaves view null; with shouldThrowOnMissingLayout returning false
        // nothing is thrown.
        int layoutId = getLayoutId();
        // noinspection SimplifiableIfStatement
        if (layoutId > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else if (shouldThrowOnMissingLayout()) {
            throw new IllegalStateException(
                    "you must implement getLayoutID() method or add LayoutID annotation");
        }
        // If the hook returns null, the inflated view is kept instead.
        contentView = onViewInflated(view, inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = view;
        }
        return contentView;
    }

    @Nullable
    protected View onViewInflated(View inflatedView, LayoutInflater inflater,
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
        // Cleared here regardless of isViewRetained, so the next view creation after destroy
        // always inflates anew.
        this.contentView = null;
        viewReady = false;
    }
}

/*
 * Builds a bottom sheet's content view and then schedules a data load once the host activity is
 * created. onCreateView inflates the layout from getLayoutId, lets subclasses replace it through
 * onViewInflated, and keeps the result in contentView. onActivityCreated marks the fragment ready
 * only when contentView exists, runs onBeforeLoad at once, and posts a task that calls loadData.
 * onDestroy clears the ready flag and, unless isViewRetained is true, drops contentView so the
 * next onCreateView inflates afresh.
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

public abstract class AsyncLoadBottomSheetFragment extends SafeBottomSheetFragment {

    /**
     * Holds what onCreateView returned; stays null when getLayoutId gives 0 and onViewInflated
     * returns null.
     */
    protected View contentView;

    /**
     * True only from onActivityCreated with a non-null contentView until onDestroy; loading
     * depends on it through isViewReady.
     */
    protected boolean viewReady;

    /**
     * Set by the load task in place of calling loadData when loading is disabled at the moment it
     * runs.
     */
    private boolean pendingLoad;

    private boolean loadEnabled = true;

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contentView != null) {
            viewReady = true;
        }
        // Subclasses overriding isViewReady change this gate; by default a fragment without a
        // content view never loads.
        if (!isViewReady()) {
            return;
        }
        onBeforeLoad();
        // The task runs later, so it re-checks isAdded and skips loadData if the fragment was
        // removed in between.
        Runnable loadTask = new Runnable() {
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
        // With a view the task goes through View.post, so it runs on the UI thread after this
        // method returns; without one it goes to the shared AsyncHandler.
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
        // A view kept from an earlier pass must leave its old parent first, since a View with a
        // parent cannot be added to the new container.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }

            // A retained view is returned as is, skipping inflation and onViewInflated.
            if (isViewRetained()) {
                return contentView;
            }
        }

        View view = null;
        // An id of 0 or less inflates nothing; because shouldThrowOnMissingLayout returns false
        // here, view then stays null.
        int layoutId = getLayoutId();
        // noinspection SimplifiableIfStatement
        if (layoutId > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else if (shouldThrowOnMissingLayout()) {
            throw new IllegalStateException(
                    "you must implement getLayoutID() method or add LayoutID annotation");
        }
        // A null from onViewInflated falls back to the plain inflated view.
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
        if (!isViewRetained()) {
            this.contentView = null;
        }
        viewReady = false;
    }
}

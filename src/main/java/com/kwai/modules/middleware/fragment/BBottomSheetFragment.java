/*
 * Bottom-sheet base that takes its layout id from a LayoutID annotation on the runtime class and
 * routes the dialog's back key to onKeyBack. The key listener is installed in onViewCreated, so
 * getDialog must return a dialog by then.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.modules.middleware.annotation.LayoutID;

public class BBottomSheetFragment extends AsyncLoadBottomSheetFragment {

    @LayoutRes
    protected final int getAnnotatedLayoutId() {
        // Reads LayoutID from the runtime class; 0 when absent, which the base treats as no
        // layout.
        LayoutID layoutRes = getClass().getAnnotation(LayoutID.class);
        return layoutRes != null ? layoutRes.value() : 0;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener does not filter by key action, so both the down and the up event of one
        // back press reach onKeyBack.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                // Returning true consumes the key so the dialog does not handle it; false lets it
                // proceed normally.
                return onKeyBack(true);
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return getAnnotatedLayoutId();
    }

    /**
     * Default false leaves back handling to the dialog; the listener above always passes true.
     */
    public boolean onKeyBack(boolean isAndroidGesture) {
        return false;
    }
}

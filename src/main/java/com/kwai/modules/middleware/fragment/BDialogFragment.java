/*
 * Dialog base that reads its layout id from a LayoutID annotation on the runtime class and sends
 * back key events to onKeyBack. The listener is set in onViewCreated, which needs getDialog to be
 * non-null at that point.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.modules.middleware.annotation.LayoutID;

public class BDialogFragment extends AsyncLoadDialogFragment {

    @LayoutRes
    protected final int getAnnotatedLayoutId() {
        // 0 when the runtime class has no LayoutID annotation; the base class then inflates
        // nothing.
        LayoutID layoutRes = getClass().getAnnotation(LayoutID.class);
        return layoutRes != null ? layoutRes.value() : 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not filtered by key action, so a single back press calls onKeyBack for both its down and
        // up events.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                // A true result consumes the event and keeps the dialog from handling the back
                // key.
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
     * Subclasses return true to keep the dialog open; the key listener passes true for the
     * argument.
     */
    public boolean onKeyBack(boolean isAndroidGesture) {
        return false;
    }
}

/*
 * Shows or hides the soft keyboard through InputMethodManager and reports a window's keyboard
 * height from its global layouts. Each window has at most one keyboard listener: adding one first
 * removes the earlier one, which is found through the weak map. registerKeyboardListener and
 * unregisterKeyboardListener are other names for add and remove.
 */
package com.kwai.common.android.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Shows and hides the soft keyboard, and tells a listener the keyboard's height as it changes. */
public final class InputMethodUtils {
    /**
     * Weak keys and weak listener references, so the map keeps neither a window nor its listener
     * alive. While attached, the listener is held by the view tree observer.
     */
    private static final WeakHashMap<Window, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS =
            new WeakHashMap<>();

    private InputMethodUtils() {
    }

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height);
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first, because the keyboard is shown for a view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the window the keyboard
        // is hidden from.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /** The keyboard height is the part of the window's bottom the visible frame leaves out. */
    public static void addKeyboardListener(Window window, KeyboardListener listener) {
        // Drops any earlier listener on this window so that two never report at once.
        removeKeyboardListener(window);
        View decor = window.getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 matches no real height, so the first layout always reports, even a height of 0.
            private int last = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                // For example, a root height of 2400 and a visible bottom of 1600 give 800. max
                // with 0 keeps a frame that reaches past the root from giving a negative height.
                int height = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
                // Global layouts happen often; only a change of height reaches the listener.
                if (height != last) {
                    last = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        };
        LISTENERS.put(window, new WeakReference<>(layoutListener));
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void registerKeyboardListener(Window window, KeyboardListener listener) {
        addKeyboardListener(window, listener);
    }

    public static void removeKeyboardListener(Window window) {
        if (window == null) {
            return;
        }
        // Removing from the map first means a second remove call finds nothing and does nothing.
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> ref = LISTENERS.remove(window);
        // If the listener has already been collected, there is nothing left to detach.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = ref != null ? ref.get() : null;
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public static void unregisterKeyboardListener(Window window) {
        removeKeyboardListener(window);
    }
}

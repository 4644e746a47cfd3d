/*
 * Describes a filter entry's display state: locked, new and selected flags, plus bounds and
 * margins. It also provides static fallbacks for each of these.
 */
package com.kwai.inch.filter;

import android.graphics.RectF;
import android.view.ViewGroup;

public interface FilterItem {
    boolean isLocked();

    boolean isNew();

    RectF getBounds();

    ViewGroup.MarginLayoutParams getMarginParams();

    boolean isSelected();

    /**
     * Each fallback ignores its item argument and returns false or null, so callers must handle
     * null bounds and margins.
     */
    final class FilterItemDefaults {
        public static boolean isLockedDefault(FilterItem item) {
            return false;
        }

        public static boolean isNewDefault(FilterItem item) {
            return false;
        }

        public static RectF getBoundsDefault(FilterItem item) {
            return null;
        }

        public static ViewGroup.MarginLayoutParams getMarginParamsDefault(FilterItem item) {
            return null;
        }

        public static boolean isSelectedDefault(FilterItem item) {
            return false;
        }
    }
}

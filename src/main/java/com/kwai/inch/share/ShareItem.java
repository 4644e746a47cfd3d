package com.kwai.inch.share;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.kwai.common.android.AppContext;

/** One entry of the share panel: the view id its click is dispatched on, its icon and its label. */
public final class ShareItem {
    private final int viewId;
    private final int iconRes;
    private final int nameRes;

    public ShareItem(@IdRes int viewId, @DrawableRes int iconRes, @StringRes int nameRes) {
        this.viewId = viewId;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getViewId() {
        return viewId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return AppContext.get().getString(nameRes);
    }
}

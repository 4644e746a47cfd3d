/*
 * Supplies a popup's view by inflating a fixed layout resource. b inflates layoutId against the
 * given container without attaching it and returns the new view; a only forwards this creator and
 * the popup to i.a.
 */
package app.popup.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupInterface;

/**
 * 基于Layout Resource创建Popup的View
 */
public final class LayoutViewCreator implements PopupInterface.d_2 {

    public final int layoutId;

    public LayoutViewCreator(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void a(@NonNull com.kwai.library.widget.popup.common.g popup) {
        com.kwai.library.widget.popup.common.i.a(this, popup);
    }

    @Override
    public final View b(com.kwai.library.widget.popup.common.g popup, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }
}

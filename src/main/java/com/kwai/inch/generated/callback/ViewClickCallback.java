/*
 * Routes clicks to a shared handler together with a fixed index, so one handler can tell which
 * view was clicked.
 */
package com.kwai.inch.generated.callback;

import android.view.View;

public final class ViewClickCallback implements View.OnClickListener {
    final ClickHandler handler;
    final int index;
    public ViewClickCallback(final ClickHandler handler, final int index) {
        this.handler = handler;
        this.index = index;
    }
    @Override
    public void onClick(View view) {
        this.handler.notifyClick(this.index, view);
    }

    public interface ClickHandler {
        void notifyClick(int index, View view);
    }
}

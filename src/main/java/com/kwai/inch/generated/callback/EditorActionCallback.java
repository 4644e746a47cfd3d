/*
 * Forwards editor actions to a shared handler along with the fixed index this callback was built
 * with, so one handler can serve several text fields.
 */
package com.kwai.inch.generated.callback;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionCallback implements TextView.OnEditorActionListener {
    final EditorActionHandler handler;
    final int index;
    public EditorActionCallback(final EditorActionHandler handler, final int index) {
        this.handler = handler;
        this.index = index;
    }
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The handler's boolean is returned unchanged. True tells the TextView the action was
        // consumed.
        return this.handler.notifyEditorAction(this.index, view, actionId, event);
    }

    public interface EditorActionHandler {
        boolean notifyEditorAction(int index, TextView view, int actionId, KeyEvent event);
    }
}

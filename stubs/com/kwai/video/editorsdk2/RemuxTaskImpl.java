// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// the remux task; its engine does the work, so without it a task only records being cancelled.
package com.kwai.video.editorsdk2;

import android.content.Context;

public final class RemuxTaskImpl implements RemuxTask {
    private final Context context;
    private volatile boolean cancelled;

    public RemuxTaskImpl(Context context) {
        this.context = context;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}

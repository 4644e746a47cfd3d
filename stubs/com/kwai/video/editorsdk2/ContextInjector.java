// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// the holder of the application context its engine calls back into.
package com.kwai.video.editorsdk2;

import android.content.Context;

public final class ContextInjector {
    private static final ContextInjector INSTANCE = new ContextInjector();
    private Context context;

    public static ContextInjector getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

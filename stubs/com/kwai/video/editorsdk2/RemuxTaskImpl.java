// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// the remux task over its engine.
package com.kwai.video.editorsdk2;

import android.content.Context;

public final class RemuxTaskImpl implements RemuxTask {
    private final Context context;

    public RemuxTaskImpl(Context context) {
        this.context = context;
    }
}

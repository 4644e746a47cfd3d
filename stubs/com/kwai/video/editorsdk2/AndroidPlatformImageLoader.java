// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// where its engine decodes pictures from (the app's context).
package com.kwai.video.editorsdk2;

import android.content.Context;

public final class AndroidPlatformImageLoader {
    private static Context context;

    private AndroidPlatformImageLoader() {
    }

    public static void setContext(Context c) {
        context = c;
    }
}

// Stand-in for the video render SDK's native-library loader (com.kwai.ksvideorendersdk), an outside
// SDK: loads each library once, through the app's handler when it set one.
package com.kwai.ksvideorendersdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class EditorSDKSoLoader {
    public interface Handler {
        void loadLibrary(String name);
    }

    private static final Set<String> LOADED = new HashSet<>();
    private static Context context;
    private static Handler handler;

    private EditorSDKSoLoader() {
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static synchronized void loadLibrary(String name) {
        if (LOADED.contains(name)) {
            return;
        }
        if (handler != null) {
            handler.loadLibrary(name);
        } else {
            System.loadLibrary(name);
        }
        LOADED.add(name);
    }
}

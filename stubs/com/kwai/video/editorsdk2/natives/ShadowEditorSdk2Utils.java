// Stand-in for the editor SDK's native library (libksvideorendersdkjni), as a Robolectric shadow of
// the project's EditorSdk2Utils: the natives its set-up calls. It keeps the temp path, the device
// memory, the resource path config and the context it is given, and hands the config back.
package com.kwai.video.editorsdk2.natives;

import android.content.Context;

import com.kwai.video.editorsdk2.EditorSdk2Utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EditorSdk2Utils.class)
public class ShadowEditorSdk2Utils {
    private static String tempPath;
    private static long deviceTotalMemory;
    private static byte[] resourcePathConfig = new byte[0];
    private static Context context;

    @Implementation
    protected static void setTempPathNative(String path) {
        tempPath = path;
    }

    @Implementation
    protected static void setDeviceTotalMemoryNative(long memory) {
        deviceTotalMemory = memory;
    }

    @Implementation
    protected static void setResourcePathConfigNative(byte[] bytes) {
        resourcePathConfig = bytes.clone();
    }

    @Implementation
    protected static byte[] getResourcePathConfigNative() {
        return resourcePathConfig.clone();
    }

    @Implementation
    protected static void initJniNative(Context appContext) {
        context = appContext;
    }
}

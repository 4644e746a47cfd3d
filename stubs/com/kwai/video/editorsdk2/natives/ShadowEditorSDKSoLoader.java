// Stand-in for the editor SDK's native libraries on the JVM, as a Robolectric shadow of the loader:
// the libraries are the shadows beside this one, so loading one records it instead of calling
// System.loadLibrary.
package com.kwai.video.editorsdk2.natives;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;

import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EditorSDKSoLoader.class)
public class ShadowEditorSDKSoLoader {
    private static final Set<String> LOADED = new LinkedHashSet<>();

    @Implementation
    protected static synchronized void loadLibrary(String name) {
        LOADED.add(name);
    }

    public static synchronized Set<String> getLoaded() {
        return new LinkedHashSet<>(LOADED);
    }
}

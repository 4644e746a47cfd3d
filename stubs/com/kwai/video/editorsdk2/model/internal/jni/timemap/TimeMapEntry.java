// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// a time map its engine computes for one animated sub-asset (protobuf nano).
package com.kwai.video.editorsdk2.model.internal.jni.timemap;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.NanoMessage;

public final class TimeMapEntry extends NanoMessage {
    public int index;
    public EditorSdk2.TimeMapParams timeMap;
}

// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// the time maps its engine returns in one call (protobuf nano).
package com.kwai.video.editorsdk2.model.internal.jni.timemap;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.model.nano.NanoMessage;

public final class TimeMapEntryBatch extends NanoMessage {
    public TimeMapEntry[] results;

    public static TimeMapEntryBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TimeMapEntryBatch(), data);
    }
}

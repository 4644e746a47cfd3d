// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// EncodedSegmentInfo over its protobuf message.
package com.kwai.video.editorsdk2;

import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public final class EncodedSegmentInfoImpl implements EncodedSegmentInfo {
    private final EditorSdk2.EncodedSegmentInfo info;

    public EncodedSegmentInfoImpl(EditorSdk2.EncodedSegmentInfo info) {
        this.info = info;
    }

    @Override
    public byte[] getMetadataBytes() {
        return MessageNano.toByteArray(info);
    }
}

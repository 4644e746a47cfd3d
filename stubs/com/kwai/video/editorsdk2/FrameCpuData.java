// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// one decoded video frame in memory: its planes, line sizes, size, rotation and pixel format.
package com.kwai.video.editorsdk2;

import java.nio.ByteBuffer;
import java.util.List;

public interface FrameCpuData {
    final class Format {
        public final int intValue;

        public Format(int intValue) {
            this.intValue = intValue;
        }
    }

    List<ByteBuffer> getVideoData();

    List<Integer> getLinesize();

    int getWidth();

    int getHeight();

    int getRotation();

    Format getFormat();
}

// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// one chunk of decoded audio.
package com.kwai.video.editorsdk2;

import java.nio.ByteBuffer;

public interface AudioUnitInfo {
    int getAverageAmplitude();

    ByteBuffer getPcmData();

    double getTimestampSec();
}

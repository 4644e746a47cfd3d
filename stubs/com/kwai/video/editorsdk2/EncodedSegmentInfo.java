// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// a piece of the output that the export has finished encoding.
package com.kwai.video.editorsdk2;

public interface EncodedSegmentInfo {
    byte[] getMetadataBytes();
}

// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// what an export reports while it runs and when it ends.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface ExportEventListenerV2 {
    void onProgress(ExportTask task, double progress);

    void onSegmentEncoded(ExportTask task, EncodedSegmentInfo info);

    void onFinished(ExportTask task, EditorSdk2.RenderRange[] ranges);

    void onError(ExportTask task);

    void onCancelled(ExportTask task);
}

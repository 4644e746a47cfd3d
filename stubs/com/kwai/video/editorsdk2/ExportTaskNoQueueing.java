// Stand-in for the editor SDK's unqueued export task (com.kwai.video.editorsdk2), an outside SDK:
// an ExportTask that starts its thread's export at once instead of waiting for other exports to end.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ExportTaskNoQueueing extends ExportTask {
    public ExportTaskNoQueueing(Context context, EditorSdk2.VideoEditorProject project, String outputPath,
            EditorSdk2.ExportOptions options) {
        super(context, project, outputPath, options);
    }

    @Override
    public void run() {
        new Thread(this::export, "ExportTask").start();
    }
}

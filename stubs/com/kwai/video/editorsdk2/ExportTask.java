// Stand-in for the editor SDK's export task (com.kwai.video.editorsdk2), an outside SDK whose native
// engine renders a project into a file. This plain engine writes each track asset's media into the
// output in project order, reporting progress as it goes, a segment per asset, and the rendered
// range of each asset at the end. run() returns at once: the export runs on a thread of its own, one
// export at a time (ExportTaskNoQueueing does not wait), and the events come from that thread.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.SystemClock;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExportTask {
    /** Error types: the project cannot be exported, the engine failed while writing. */
    public static final int ERROR_TYPE_PROJECT = 1;
    public static final int ERROR_TYPE_IO = 2;

    private static final Object QUEUE = new Object();

    protected final Context context;
    protected final EditorSdk2.VideoEditorProject project;
    protected final String outputPath;
    protected final EditorSdk2.ExportOptions options;
    private volatile ExportEventListenerV2 listener;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile boolean stopped;
    private volatile boolean remoteDone;
    private EditorSdk2.EditorSdkError error;
    private EditorSdk2.PrivateExportTaskStats stats = new EditorSdk2.PrivateExportTaskStats();

    public ExportTask(Context context, EditorSdk2.VideoEditorProject project, String outputPath,
            EditorSdk2.ExportOptions options) {
        this.context = context;
        this.project = project;
        this.outputPath = outputPath;
        this.options = options;
    }

    public void setExportEventListener(ExportEventListenerV2 listener) {
        this.listener = listener;
    }

    /** Starts the export on a thread of its own; it begins after any export already running has ended. */
    public void run() {
        new Thread(() -> {
            synchronized (QUEUE) {
                export();
            }
        }, "ExportTask").start();
    }

    protected final void export() {
        long begin = SystemClock.elapsedRealtime();
        EditorSdk2.TrackAsset[] assets = project.trackAssets;
        if (assets == null || assets.length == 0) {
            fail(ERROR_TYPE_PROJECT, -1, "the project has no track asset");
            return;
        }
        long total = 0;
        for (EditorSdk2.TrackAsset asset : assets) {
            File file = new File(asset.assetPath);
            if (!file.isFile()) {
                fail(ERROR_TYPE_PROJECT, -2, "no file at " + asset.assetPath);
                return;
            }
            total += file.length();
        }
        List<EditorSdk2.RenderRange> ranges = new ArrayList<>(); // one per clip rendered, fewer after a stop
        long written = 0;
        double start = 0;
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(outputPath)) {
            for (int i = 0; i < assets.length && !stopped; i++) {
                try (InputStream in = new FileInputStream(assets[i].assetPath)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        waitWhilePaused();
                        if (cancelled || stopped) {
                            break;
                        }
                        ExportEventListenerV2 l = listener;
                        if (l != null) {
                            l.onProgress(this, total == 0 ? 1.0 : (double) written / total);
                        }
                    }
                }
                if (cancelled) {
                    break;
                }
                double duration = assets[i].clippedRange != null ? assets[i].clippedRange.duration : 0;
                EditorSdk2.RenderRange range = new EditorSdk2.RenderRange();
                range.start = start;
                range.duration = duration;
                ranges.add(range);
                EditorSdk2.EncodedSegmentInfo segment = new EditorSdk2.EncodedSegmentInfo();
                segment.index = i;
                segment.path = outputPath;
                segment.startTime = start;
                segment.duration = duration;
                start += duration;
                ExportEventListenerV2 l = listener;
                if (l != null) {
                    l.onSegmentEncoded(this, new EncodedSegmentInfoImpl(segment));
                }
            }
        } catch (IOException e) {
            fail(ERROR_TYPE_IO, -3, String.valueOf(e.getMessage()));
            return;
        }
        ExportEventListenerV2 l = listener;
        if (cancelled) {
            new File(outputPath).delete();
            if (l != null) {
                l.onCancelled(this);
            }
            return;
        }
        stats.elapsedSeconds = (SystemClock.elapsedRealtime() - begin) / 1000.0;
        stats.outputBytes = written;
        stats.renderedRanges = ranges.size();
        if (l != null) {
            l.onFinished(this, ranges.toArray(new EditorSdk2.RenderRange[0]));
        }
    }

    private void fail(int type, int code, String message) {
        EditorSdk2.EditorSdkError e = new EditorSdk2.EditorSdkError();
        e.type = type;
        e.code = code;
        e.message = message;
        error = e;
        ExportEventListenerV2 l = listener;
        if (l != null) {
            l.onError(this);
        }
    }

    private synchronized void waitWhilePaused() {
        while (paused && !cancelled && !stopped) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized void pauseTask() {
        paused = true;
    }

    public synchronized void cancelTask() {
        cancelled = true;
        notifyAll();
    }

    /** Ends the export after the part being written; what is written so far is kept and reported. */
    public synchronized void stopTask() {
        stopped = true;
        notifyAll();
    }

    public synchronized void release() {
        listener = null;
        stopped = true;
        notifyAll();
    }

    public EditorSdk2.EditorSdkError getError() {
        return error;
    }

    public void setErrorBytes(byte[] bytes) {
        try {
            error = EditorSdk2.EditorSdkError.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            error = new EditorSdk2.EditorSdkError();
            error.message = String.valueOf(e.getMessage());
        }
    }

    public EditorSdk2.PrivateExportTaskStats getPrivateStats() {
        return stats;
    }

    public void setPrivateStats(EditorSdk2.PrivateExportTaskStats stats) {
        this.stats = stats;
    }

    /** Told by the remote-process wrapper that the export there has ended. */
    public void onRemoteExportDone() {
        remoteDone = true;
    }
}

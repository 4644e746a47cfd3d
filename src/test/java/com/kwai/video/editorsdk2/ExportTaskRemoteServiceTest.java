/*
 * Runs the export service inside Robolectric, with native loading and SDK utilities replaced by
 * shadows, and checks what reaches its callback. Some tests call the bound binder directly with a
 * shared recording callback and wait on a latch. The others go through
 * ExportTaskRemoteServiceWrapper, whose binding is routed to a Gate around the real binder; those
 * tests run the main looper until the wrapper's listener hears an end. Gate can hold the export's
 * thread at its first progress event, so a cancel is sent while the export is still running.
 */
package com.kwai.video.editorsdk2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kwai.ksvideorendersdk.IExportTaskCallback;
import com.kwai.ksvideorendersdk.IExportTaskService;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.natives.ShadowEditorSDKSoLoader;
import com.kwai.video.editorsdk2.natives.ShadowEditorSdk2Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * The export service, bound as a client binds it: an export runs on a thread of its own and reports
 * its progress and its end to the callback; through the wrapper, a cancel reaches the running export.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEditorSdk2Utils.class, ShadowEditorSDKSoLoader.class})
public class ExportTaskRemoteServiceTest {
    // Filled from the service's threads, hence the copy-on-write lists and the volatile count.
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Double> progress = new CopyOnWriteArrayList<>();
    // Released once by cancel, error, or the last render range; awaitEnd waits on it.
    private final CountDownLatch ended = new CountDownLatch(1);
    // The range count from onFinished, used to spot the last onRenderRange.
    private volatile int ranges;
    // When set, every progress event asks the service to stop, so the export ends after its first
    // part.
    private IExportTaskService stopper;

    private final IExportTaskCallback callback = new IExportTaskCallback.Stub() {
        @Override public void onProgress(double p) throws android.os.RemoteException {
            progress.add(p);
            // Goes back through the same binder, from inside the progress callback.
            if (stopper != null) stopper.stopExport();
        }
        @Override public void onSegmentEncoded(byte[] metadata) { events.add("segment"); }
        @Override public void onFinished(int count, byte[] stats) {
            events.add("finished " + count);
            ranges = count;
        }
        @Override public void onCancelled() {
            events.add("cancelled");
            ended.countDown();
        }
        @Override public void onRenderRange(int idx, byte[] range) {
            events.add("range " + idx);
            // With "finished 2", ranges is 2, so range index 1 ends the wait.
            if (idx == ranges - 1) ended.countDown();
        }
        // The error is a serialized EditorSdkError; if it cannot be parsed, a RemoteException
        // carries the message, and finally still releases the latch either way.
        @Override public void onError(byte[] error) throws android.os.RemoteException {
            try {
                events.add("error " + EditorSdk2.EditorSdkError.parseFrom(error).message);
            } catch (Exception e) {
                throw new android.os.RemoteException(e.getMessage());
            } finally {
                ended.countDown();
            }
        }
    };

    private void awaitEnd() throws InterruptedException {
        // A 60-second limit turns a hung export into a failure instead of a stalled run.
        assertTrue("the export did not end", ended.await(60, TimeUnit.SECONDS));
    }

    // Creates the service, turns its onBind result into the service interface, and registers the
    // shared callback before returning it.
    private IExportTaskService bind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ExportTaskRemoteService.class);
        ExportTaskRemoteService service = Robolectric.buildService(ExportTaskRemoteService.class, intent).create().get();
        IExportTaskService binder = IExportTaskService.Stub.asInterface(service.onBind(intent));
        binder.registerCallback(callback);
        assertTrue(binder.isCallbackRegistered());
        return binder;
    }

    private static EditorSdk2.TrackAsset asset(File file) {
        EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
        asset.assetPath = file.getPath();
        asset.clippedRange = new EditorSdk2.TimeRange();
        // Only the clipped duration is set; each asset keeps the rest of its fields at their
        // defaults.
        asset.clippedRange.duration = 2.5;
        return asset;
    }

    // Writes two zero-filled files of 100,000 and 30,000 bytes, then starts exporting both into
    // out.mp4. The config, project and options are passed as serialized protos.
    private File exportTwoAssets(IExportTaskService binder) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File a = new File(dir, "a.mp4");
        File b = new File(dir, "b.mp4");
        Files.write(a.toPath(), new byte[100_000]);
        Files.write(b.toPath(), new byte[30_000]);
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {asset(a), asset(b)};
        EditorSdk2.ResourcePathConfig config = new EditorSdk2.ResourcePathConfig();
        config.beautyPath = "/beauty";
        File out = new File(dir, "out.mp4");
        binder.startExport(MessageNano.toByteArray(config), MessageNano.toByteArray(project),
                MessageNano.toByteArray(new EditorSdk2.ExportOptions()), out.getPath());
        return out;
    }

    @Test
    public void exportReportsProgressAndTheEnd() throws Exception {
        File out = exportTwoAssets(bind());
        awaitEnd();

        // The resource path config sent with the export is now what the SDK utilities report.
        assertEquals("/beauty", EditorSdk2Utils.getResourcePathConfig().beautyPath);
        assertTrue(ShadowEditorSDKSoLoader.getLoaded().contains("ksvideorendersdkjni"));
        assertTrue(progress.size() > 1);
        assertEquals(1.0, progress.get(progress.size() - 1), 1e-9);
        // Both segments come before the finish, and the render ranges follow it in index order.
        assertEquals(List.of("segment", "segment", "finished 2", "range 0", "range 1"), events);
        // 100,000 + 30,000 = 130,000: the output's length equals the two inputs' lengths combined.
        assertEquals(130_000, out.length());
    }

    @Test
    public void stoppedMidwayTheExportEndsWithThePartWritten() throws Exception {
        stopper = bind();
        File out = exportTwoAssets(stopper);
        awaitEnd();

        // Stopped at the first progress, only a's segment and one range are reported, and the
        // output holds a's 100,000 bytes.
        assertEquals(List.of("segment", "finished 1", "range 0"), events);
        assertEquals(100_000, out.length());
    }

    @Test
    public void missingAssetIsReportedAsAnError() throws Exception {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {asset(new File("/no/such.mp4"))};

        bind().startExport(MessageNano.toByteArray(new EditorSdk2.ResourcePathConfig()), MessageNano.toByteArray(project),
                MessageNano.toByteArray(new EditorSdk2.ExportOptions()), "/no/out.mp4");
        awaitEnd();

        // A missing asset produces a single error event naming its path, with no progress or
        // segment events.
        assertArrayEquals(new Object[] {"error no file at /no/such.mp4"}, events.toArray());
    }

    /** What the wrapper's listener heard, on the main thread: "progress", "finished n", "cancelled" or "error". */
    private final List<String> heard = new ArrayList<>();
    // Values from the wrapper's onProgress, in order.
    private final List<Double> heardProgress = new ArrayList<>();

    /**
     * Binds ExportTaskRemoteServiceWrapper to the service as the editor SDK does and starts an export
     * of two tracks of 6 MB each into out.
     */
    private ExportTaskRemoteServiceWrapper startThroughWrapper(File out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ExportTaskRemoteService.class);
        ExportTaskRemoteService service = Robolectric.buildService(ExportTaskRemoteService.class, intent).create().get();
        // Gate wraps the real binder, and Robolectric is told to hand Gate to any bindService for
        // this component.
        gate = new Gate(IExportTaskService.Stub.asInterface(service.onBind(intent)));
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), gate);
        File a = new File(out.getParentFile(), "a.mp4");
        File b = new File(out.getParentFile(), "b.mp4");
        // Two 6,000,000-byte inputs give the export enough work for a cancel to land mid-export.
        Files.write(a.toPath(), new byte[6_000_000]);
        Files.write(b.toPath(), new byte[6_000_000]);
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {asset(a), asset(b)};
        EditorSdk2.ExportOptions options = new EditorSdk2.ExportOptions();
        ExportTaskRemoteServiceWrapper wrapper = new ExportTaskRemoteServiceWrapper(app, project, options, out.getPath(),
                new ExportTask(app, project, out.getPath(), options));
        wrapper.setEventListener(new ExportEventListenerV2() {
            @Override public void onProgress(ExportTask task, double p) {
                heard.add("progress");
                heardProgress.add(p);
            }
            @Override public void onSegmentEncoded(ExportTask task, EncodedSegmentInfo info) {}
            @Override public void onFinished(ExportTask task, EditorSdk2.RenderRange[] ranges) { heard.add("finished " + ranges.length); }
            @Override public void onError(ExportTask task) { heard.add("error"); }
            @Override public void onCancelled(ExportTask task) { heard.add("cancelled"); }
        });
        // Starting binds the service and begins the export; their results reach the listener
        // through the main looper.
        wrapper.start();
        return wrapper;
    }

    /** Runs the main looper, waiting for what the export threads post to it, until done holds. */
    private static void runMainLooperUntil(String what, BooleanSupplier done) {
        // Each round runs everything queued, checks the condition, fails after 60 seconds, then
        // waits up to 100 ms for new messages.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (true) {
            main.idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting until " + what, System.nanoTime() < deadline);
            main.poll(100);
        }
    }

    // Any event other than "progress" counts as the end: a finish, an error or a cancel.
    private boolean heardTheEnd() {
        return heard.stream().anyMatch(e -> !e.equals("progress"));
    }

    @Test
    public void exportLeftAloneThroughTheWrapperReportsProgressAndItsEnd() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.mp4");
        startThroughWrapper(out);
        runMainLooperUntil("the export ended", this::heardTheEnd);

        assertTrue(heardProgress.size() > 1);
        assertEquals(1.0, heardProgress.get(heardProgress.size() - 1), 1e-9);
        assertEquals("finished 2", heard.get(heard.size() - 1));
        // 2 × 6,000,000 = 12,000,000: the output holds both tracks in full.
        assertEquals(12_000_000, out.length());
    }

    @Test
    public void cancelledThroughTheWrapperTheRunningExportEndsWithoutOutput() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.mp4");
        ExportTaskRemoteServiceWrapper wrapper = startThroughWrapper(out);
        // Set before the looper runs, so Gate holds the export's first progress event.
        gate.holdProgress = true;
        // The latch reaching zero means the export thread is parked inside Gate's onProgress.
        runMainLooperUntil("the export wrote a part", () -> gate.progressHeld.getCount() == 0);

        wrapper.cancel();
        // Waits until Gate has forwarded cancelExport to the real service.
        assertTrue("the cancel did not reach the service", gate.cancelSent.await(60, TimeUnit.SECONDS));
        // Only now is the export thread released, after the cancel has reached the service.
        gate.resume.countDown();
        runMainLooperUntil("the export ended", this::heardTheEnd);

        assertEquals("cancelled", heard.get(heard.size() - 1));
        // After a cancel, no output file is left in place.
        assertFalse(out.exists());
    }

    // Set by startThroughWrapper and read by the cancel test.
    private Gate gate;

    /**
     * The service's binder as the wrapper gets it: while holdProgress is set, the export's first
     * progress event waits there (the export's thread stands mid-export) until resume.
     */
    private static class Gate extends IExportTaskService.Stub {
        final IExportTaskService service;
        volatile boolean holdProgress;
        /**
         * progressHeld marks that the thread is parked, resume releases it, and cancelSent
         * confirms the cancel was forwarded.
         */
        final CountDownLatch progressHeld = new CountDownLatch(1), resume = new CountDownLatch(1), cancelSent = new CountDownLatch(1);

        Gate(IExportTaskService service) { this.service = service; }

        @Override public void startExport(byte[] config, byte[] project, byte[] options, String out) throws android.os.RemoteException {
            service.startExport(config, project, options, out);
        }
        @Override public void pauseExport() throws android.os.RemoteException { service.pauseExport(); }
        @Override public void cancelExport() throws android.os.RemoteException {
            service.cancelExport();
            cancelSent.countDown();
        }
        @Override public void stopExport() throws android.os.RemoteException { service.stopExport(); }
        @Override public void releaseExport() throws android.os.RemoteException { service.releaseExport(); }
        @Override public boolean isCallbackRegistered() throws android.os.RemoteException { return service.isCallbackRegistered(); }
        /**
         * Registers a forwarding callback in place of cb, so progress can be held before it
         * reaches the wrapper.
         */
        @Override public void registerCallback(IExportTaskCallback cb) throws android.os.RemoteException {
            service.registerCallback(new IExportTaskCallback.Stub() {
                @Override public void onProgress(double p) throws android.os.RemoteException {
                    // Only the first progress waits, because the count is already zero afterwards;
                    // if resume never arrives, the wait gives up after 60 seconds and forwarding
                    // continues.
                    if (holdProgress && progressHeld.getCount() > 0) {
                        progressHeld.countDown();
                        try {
                            resume.await(60, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // An interrupted wait is reported to the service as a RemoteException.
                            throw new android.os.RemoteException(e.getMessage());
                        }
                    }
                    cb.onProgress(p);
                }
                @Override public void onSegmentEncoded(byte[] metadata) throws android.os.RemoteException { cb.onSegmentEncoded(metadata); }
                @Override public void onFinished(int count, byte[] stats) throws android.os.RemoteException { cb.onFinished(count, stats); }
                @Override public void onCancelled() throws android.os.RemoteException { cb.onCancelled(); }
                @Override public void onRenderRange(int idx, byte[] range) throws android.os.RemoteException { cb.onRenderRange(idx, range); }
                @Override public void onError(byte[] error) throws android.os.RemoteException { cb.onError(error); }
            });
        }
    }
}

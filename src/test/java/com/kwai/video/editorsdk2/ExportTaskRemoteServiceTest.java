package com.kwai.video.editorsdk2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The export service, bound as a client binds it: an export reports its progress and its end to the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEditorSdk2Utils.class, ShadowEditorSDKSoLoader.class})
public class ExportTaskRemoteServiceTest {
    private final List<String> events = new ArrayList<>();
    private final List<Double> progress = new ArrayList<>();
    private IExportTaskService stopper;

    private final IExportTaskCallback callback = new IExportTaskCallback.Stub() {
        @Override public void onProgress(double p) throws android.os.RemoteException {
            progress.add(p);
            if (stopper != null) stopper.stopExport();
        }
        @Override public void onSegmentEncoded(byte[] metadata) { events.add("segment"); }
        @Override public void onFinished(int count, byte[] stats) { events.add("finished " + count); }
        @Override public void onCancelled() { events.add("cancelled"); }
        @Override public void onRenderRange(int idx, byte[] range) { events.add("range " + idx); }
        @Override public void onError(byte[] error) throws android.os.RemoteException {
            try {
                events.add("error " + EditorSdk2.EditorSdkError.parseFrom(error).message);
            } catch (Exception e) {
                throw new android.os.RemoteException(e.getMessage());
            }
        }
    };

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
        asset.clippedRange.duration = 2.5;
        return asset;
    }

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

        assertEquals("/beauty", EditorSdk2Utils.getResourcePathConfig().beautyPath);
        assertTrue(ShadowEditorSDKSoLoader.getLoaded().contains("ksvideorendersdkjni"));
        assertTrue(progress.size() > 1);
        assertEquals(1.0, progress.get(progress.size() - 1), 1e-9);
        assertEquals(List.of("segment", "segment", "finished 2", "range 0", "range 1"), events);
        assertEquals(130_000, out.length());
    }

    @Test
    public void stoppedMidwayTheExportEndsWithThePartWritten() throws Exception {
        stopper = bind();
        File out = exportTwoAssets(stopper);

        assertEquals(List.of("segment", "finished 1", "range 0"), events);
        assertEquals(100_000, out.length());
    }

    @Test
    public void missingAssetIsReportedAsAnError() throws Exception {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {asset(new File("/no/such.mp4"))};

        bind().startExport(MessageNano.toByteArray(new EditorSdk2.ResourcePathConfig()), MessageNano.toByteArray(project),
                MessageNano.toByteArray(new EditorSdk2.ExportOptions()), "/no/out.mp4");

        assertArrayEquals(new Object[] {"error no file at /no/such.mp4"}, events.toArray());
    }
}

/*
 * Builds a WesterosHandler from a WesterosConfig, calls onCreate and takes its CameraFeature
 * plugin by name, all under shadows of the camera SDK. The first test drives flash, zoom and
 * camera switching through that plugin and checks zoom clamping and what a switch resets. The
 * second checks that a config with no captureConfig still opens the back camera and can switch
 * cameras.
 */
package com.kwai.camera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.camera.model.nano.CaptureConfig;
import com.kwai.camera.model.nano.FunctionControlConfig;
import com.kwai.camera.model.nano.WesterosConfig;
import com.kwai.camera.service.feature.camera.CameraFeature;
import com.kwai.camerasdk.shadows.CameraShadows;
import com.kwai.camerasdk.shadows.ShadowDaenerys;
import com.kwai.camerasdk.shadows.ShadowDaenerysFrameObserver;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The camera handler the capture screen builds: its camera feature switches, zooms and flashes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowDaenerys.class, ShadowDaenerysFrameObserver.class},
        instrumentedPackages = CameraShadows.PACKAGE)
public class CameraFeatureTest {

    // Enables only camera and capture in functionControl and passes null as the handler's third
    // argument; getPlugin is called after onCreate, the order both tests keep.
    private static CameraFeature openCamera() {
        WesterosConfig config = new WesterosConfig();
        config.captureConfig = new CaptureConfig();
        config.functionControl = new FunctionControlConfig();
        config.functionControl.cameraEnable = true;
        config.functionControl.captureEnable = true;
        WesterosHandler handler = new WesterosHandler(RuntimeEnvironment.getApplication(), config, null);
        handler.onCreate();
        return handler.getPlugin(CameraFeature.FEATURE_NAME);
    }

    @Test
    public void switchZoomAndFlashChangeTheCamera() {
        CameraFeature camera = openCamera();
        // The handler starts on the back camera, which in the shadowed SDK has a flash.
        assertFalse(camera.isUsingFrontCamera());
        assertTrue(camera.hasFlash());

        camera.setFlashMode(FlashController.FlashMode.FLASH_MODE_TORCH);
        assertEquals(FlashController.FlashMode.FLASH_MODE_TORCH, camera.getFlashMode());
        camera.setZoom(2.5f);
        assertEquals(2.5f, camera.getZoom(), 0.001f);
        // 100 lies above the maximum, so the zoom is expected to stop at getMaxZoom rather than
        // take the value.
        camera.setZoom(100f);
        assertEquals(camera.getMaxZoom(), camera.getZoom(), 0.001f);

        camera.switchCamera();
        assertTrue(camera.isUsingFrontCamera());
        // The front camera has no flash, and a switch starts again at the widest zoom.
        assertFalse(camera.hasFlash());
        assertEquals(camera.getMinZoom(), camera.getZoom(), 0.001f);
    }

    @Test
    public void configWithoutCaptureConfigOpensTheBackCamera() {
        // Only cameraEnable is set here; captureConfig stays null and captureEnable keeps its
        // default.
        WesterosConfig config = new WesterosConfig();
        config.functionControl = new FunctionControlConfig();
        config.functionControl.cameraEnable = true;
        WesterosHandler handler = new WesterosHandler(RuntimeEnvironment.getApplication(), config, null);
        handler.onCreate();
        CameraFeature camera = handler.getPlugin(CameraFeature.FEATURE_NAME);
        assertFalse(camera.isUsingFrontCamera());
        camera.switchCamera();
        assertTrue(camera.isUsingFrontCamera());
    }
}

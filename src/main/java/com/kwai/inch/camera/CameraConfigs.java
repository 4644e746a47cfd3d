/*
 * Builds settings objects for the camera SDK and fixes a set of output sizes. createPreviewConfig
 * and createImageConfig share the same beauty and deform block but differ in westerosType, which
 * functions are enabled and imageMode, so the first drives live capture and the second still
 * images. Both read the beauty switch from saved preferences when called, so a config must be
 * rebuilt to reflect a later change. getCaptureSize picks a larger 3:4 size for devices whose
 * online SoC score level is 1. initCameraService sets the face detection asset path and logging
 * options and passes them to CameraSdk.init.
 */
package com.kwai.inch.camera;

import com.kwai.camera.model.nano.BeautyConfig;
import com.kwai.camera.model.nano.CaptureConfig;
import com.kwai.camera.model.nano.FaceDetectConfig;
import com.kwai.camera.model.nano.FaceMagicControl;
import com.kwai.camera.model.nano.FileDirConfig;
import com.kwai.camera.model.nano.FrameConfig;
import com.kwai.camera.model.nano.FunctionControlConfig;
import com.kwai.camera.model.nano.KDaenerysConfig;
import com.kwai.camera.model.nano.LogConfig;
import com.kwai.camera.model.nano.ResolutionConfig;
import com.kwai.camera.model.nano.Size;
import com.kwai.camera.model.nano.SwitchControlConfig;
import com.kwai.camera.model.nano.WesterosConfig;
import com.kwai.camera.service.CameraSdk;
import com.kwai.inch.config.FilePathConfig;
import com.kwai.inch.config.OnlineConfig;
import com.kwai.inch.config.SharePreferenceUtils;

import app.globals.AppGlobals;

public final class CameraConfigs {

    public static final WesterosConfig createPreviewConfig() {
        WesterosConfig config = new WesterosConfig();
        // This type value, 0 here and 1 in createImageConfig, goes with the different function and
        // switch settings below.
        config.westerosType = 0;

        CaptureConfig captureConfig = new CaptureConfig();
        // Capture runs at 30 frames per second with resolution setting 1 and frame setting 0.
        captureConfig.fps = 30;
        ResolutionConfig resolutionConfig = new ResolutionConfig();
        resolutionConfig.resolution = 1;
        captureConfig.resolutionConfig = resolutionConfig;
        FrameConfig frameConfig = new FrameConfig();
        frameConfig.frame = 0;
        captureConfig.frameConfig = frameConfig;
        // the computed capture size is not applied to the capture config
        getCaptureSize();
        // Capture starts with useFrontCamera false.
        captureConfig.useFrontCamera = false;
        config.captureConfig = captureConfig;

        config.daenerysConfig = new KDaenerysConfig();

        FunctionControlConfig functionControlConfig = new FunctionControlConfig();
        // Camera and capture are on for live preview; recording and sensor input stay off.
        functionControlConfig.cameraEnable = true;
        functionControlConfig.captureEnable = true;
        functionControlConfig.recordEnable = false;
        functionControlConfig.sensorEnable = false;
        config.functionControl = functionControlConfig;

        FaceMagicControl faceMagicControl = new FaceMagicControl();
        BeautyConfig beautyConfig = new BeautyConfig();
        // This beauty block must match the one in createImageConfig, since both are written out
        // separately and changing one does not change the other.
        beautyConfig.beautifyVersion = 7;
        beautyConfig.deformJsonPath = FilePathConfig.INSTANCE.getDeformConfigPath();
        beautyConfig.deformIsBuiltin = true;
        faceMagicControl.beautyConfig = beautyConfig;
        // Beauty follows the stored user preference, deform is always on, and every other face
        // effect below is switched off.
        faceMagicControl.beautyControl = SharePreferenceUtils.INSTANCE.isBeautyEnabled();
        faceMagicControl.deformControl = true;
        faceMagicControl.adjustControl = false;
        faceMagicControl.makeupControl = false;
        faceMagicControl.slimmingControl = false;
        faceMagicControl.liquifyControl = false;
        faceMagicControl.relightControl = false;
        faceMagicControl.softenHairControl = false;
        faceMagicControl.dyeHairControl = false;
        faceMagicControl.clarityControl = false;
        faceMagicControl.evenSkinControl = false;
        config.faceMagicControl = faceMagicControl;

        SwitchControlConfig switchControlConfig = new SwitchControlConfig();
        // Sensor input is ignored and imageMode stays false, which marks this config as the live
        // one.
        switchControlConfig.ignoreSensorControl = true;
        switchControlConfig.imageMode = false;
        switchControlConfig.faceDetectMode = false;
        config.switchControlConfig = switchControlConfig;

        return config;

    }

    /**
     * Builds a config for still images: camera, capture, recording and sensor are all disabled,
     * and no capture settings are attached.
     */
    public static final WesterosConfig createImageConfig() {
        WesterosConfig config = new WesterosConfig();
        config.westerosType = 1;

        FunctionControlConfig functionControlConfig = new FunctionControlConfig();
        functionControlConfig.cameraEnable = false;
        functionControlConfig.captureEnable = false;
        functionControlConfig.recordEnable = false;
        functionControlConfig.sensorEnable = false;
        config.functionControl = functionControlConfig;

        FaceMagicControl faceMagicControl = new FaceMagicControl();
        BeautyConfig beautyConfig = new BeautyConfig();
        beautyConfig.beautifyVersion = 7;
        beautyConfig.deformJsonPath = FilePathConfig.INSTANCE.getDeformConfigPath();
        beautyConfig.deformIsBuiltin = true;
        faceMagicControl.beautyConfig = beautyConfig;
        faceMagicControl.beautyControl = SharePreferenceUtils.INSTANCE.isBeautyEnabled();
        faceMagicControl.deformControl = true;
        faceMagicControl.adjustControl = false;
        faceMagicControl.makeupControl = false;
        faceMagicControl.slimmingControl = false;
        faceMagicControl.liquifyControl = false;
        faceMagicControl.relightControl = false;
        faceMagicControl.softenHairControl = false;
        faceMagicControl.dyeHairControl = false;
        faceMagicControl.clarityControl = false;
        faceMagicControl.evenSkinControl = false;
        config.faceMagicControl = faceMagicControl;

        SwitchControlConfig switchControlConfig = new SwitchControlConfig();
        switchControlConfig.ignoreSensorControl = true;
        // imageMode true is the switch that separates this config from the preview one.
        switchControlConfig.imageMode = true;
        switchControlConfig.faceDetectMode = false;
        config.switchControlConfig = switchControlConfig;

        return config;
    }

    public static final Size getSize2560() {
        Size size = new Size();
        size.height = 2560;
        // The width is three quarters of the height: 2560 × 0.75 gives 1920, a 1920 × 2560
        // portrait size.
        size.width = (int) (2560 * (3.0F / 4.0F));
        return size;
    }

    public static final Size getSize1280() {
        Size size = new Size();
        size.height = 1280;
        // 1280 × 0.75 gives 960, so this returns 960 × 1280.
        size.width = (int) (1280 * (3.0F / 4.0F));
        return size;
    }

    /**
     * Square output, with both sides fixed at 1280.
     */
    public static final Size getSquareSize1280() {
        Size size = new Size();
        size.width = 1280;
        size.height = 1280;
        return size;
    }

    public static final Size getCaptureSize() {
        // Only a level of exactly 1 takes the larger branch; any other value, including 0, falls
        // to the 2560 size.
        int socScoreLevel = OnlineConfig.INSTANCE.getSocScoreLevel();
        Size size = new Size();
        if (socScoreLevel == 1) {
            // 4096 × 0.75 gives 3072, so level 1 yields 3072 × 4096; otherwise the result is 1920
            // × 2560.
            size.width = (int) (4096 * (3.0F / 4.0F));
            size.height = 4096;
        } else {
            size.width = (int) (2560 * (3.0F / 4.0F));
            size.height = 2560;
        }
        return size;
    }

    /**
     * Square output, with both sides fixed at 960.
     */
    public static final Size getSquareSize960() {
        Size size = new Size();
        size.width = 960;
        size.height = 960;
        return size;
    }

    public static final void initCameraService() {
        FaceDetectConfig faceDetectConfig = new FaceDetectConfig();
        // external false goes with a face detection path taken from the asset location.
        faceDetectConfig.external = false;
        faceDetectConfig.faceDetectPath = FilePathConfig.INSTANCE.getFaceDetectAssetPath();

        FileDirConfig config = new FileDirConfig();
        config.faceDetectConfig = faceDetectConfig;

        LogConfig logConfig = new LogConfig();
        // Console and file logging are both disabled, yet the log path and level are still filled
        // in, so enabling a flag is enough to start logging there.
        logConfig.logEnable = false;
        logConfig.fileLogEnable = false;
        logConfig.fileLogPath = FilePathConfig.INSTANCE.getWesterosLoggerPath();
        logConfig.logLevel = 3;
        config.logConfig = logConfig;

        // the last two arguments are left at their defaults (none)
        CameraSdk.INSTANCE.init(AppGlobals.getApplication(), config, null, null);
    }
}

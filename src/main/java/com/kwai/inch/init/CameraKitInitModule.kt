/*
 * Installs CameraKitLogger before initializing KSCameraKit, so any logging during init already
 * reaches AppLogger, and then sets CameraSdk.isInitialized to false.
 */
package com.kwai.inch.init

import com.kwai.camera.service.CameraSdk
import com.kwai.video.kscamerakit.KSCameraKit
import com.kwai.video.kscamerakit.log.KSCameraKitLog
import com.drarotro.inch.init.InitModule

class CameraKitInitModule : InitModule() {
    override fun onCreate() {
        KSCameraKitLog.setKSCameraLogger(CameraKitLogger())
        KSCameraKit.getInstance().init(application)
        CameraSdk.isInitialized = false

    }
}

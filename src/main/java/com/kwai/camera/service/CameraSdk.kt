/*
 * Holds process-wide camera SDK state: the application context and the face detector chosen at
 * startup. init stores the application context, pushes the log settings to Daenerys, then picks a
 * face detector. SDK log output is routed through DaenerysLogForwarder. disableLogging reuses the
 * same log path with everything switched off and can be called independently of init.
 */
package com.kwai.camera.service

import android.content.Context
import com.kwai.camera.model.nano.FaceDetectConfig
import com.kwai.camera.model.nano.FileDirConfig
import com.kwai.camera.model.nano.LogConfig
import com.kwai.camera.service.detector.FaceDetectorHolder
import com.kwai.camera.service.detector.FaceDetectorProvider
import com.kwai.camerasdk.Daenerys

/**
 * 相机服务
 */
object CameraSdk {
    /**
     * Assigned only in setupFaceDetector, so it stays null until init has run.
     */
    var faceDetector: FaceDetectorProvider? = null
        private set
    var appContext: Context? = null
        private set
    var isInitialized: Boolean = false

    /**
     * 设置SDK内部日志记录
     */
    private fun applyLogConfig(logConfig: LogConfig?) {
        // A null config leaves whatever log settings Daenerys already has untouched.
        logConfig ?: return
        Daenerys.setLogParam(
            Daenerys.LogParam().apply {
                isConsoleEnable = logConfig.logEnable
                isFileEnable = logConfig.fileLogEnable
                filePath = logConfig.fileLogPath
                logLevel = logConfig.logLevel
                // SDK log callbacks go to the forwarder, which copies each line into the app's own
                // log writers.
                logCb = DaenerysLogForwarder
            }
        )
    }

    /**
     * 设置人脸检测
     */
    private fun setupFaceDetector(
        context: Context,
        faceDetectConfig: FaceDetectConfig,
        faceDetectorProvider: FaceDetectorProvider?
    ) {
        // The external provider is used only when the config asks for it and one was actually
        // passed; external=true with a null provider still falls back to a FaceDetectorHolder
        // loading from faceDetectPath.
        if (faceDetectConfig.external && faceDetectorProvider != null) {
            faceDetector = faceDetectorProvider
        } else {
            faceDetector = FaceDetectorHolder(context, faceDetectConfig.faceDetectPath)
        }
    }

    fun disableLogging() {
        applyLogConfig(LogConfig().apply {
            logEnable = false
            fileLogEnable = false
            logLevel = 3
        })
    }

    /**
     * 初始化SDK服务和配置
     */
    fun init(
        context: Context,
        fileDirConfig: FileDirConfig,
        faceDetectorProvider: FaceDetectorProvider? = null,
        cameraService: CameraService? = null
    ) {
        // Keeping the application context rather than the given one stops this singleton from
        // holding on to an Activity.
        val appCxt = context.applicationContext
        appContext = appCxt

        applyLogConfig(fileDirConfig.logConfig)

        /**
         * 初始化人脸模型检测
         */
        setupFaceDetector(appCxt, fileDirConfig.faceDetectConfig, faceDetectorProvider)

    }


}

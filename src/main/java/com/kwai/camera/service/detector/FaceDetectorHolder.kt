/*
 * Builds one face detector context when constructed and returns that same instance on every call,
 * so all callers share it.
 */
package com.kwai.camera.service.detector

import android.content.Context
import com.kwai.camerasdk.face.FaceDetectorContext
import com.kwai.camerasdk.models.FaceDetectInitType
import com.kwai.camerasdk.models.FaceDetectType

class FaceDetectorHolder constructor(context: Context, faceDetectPath: String): FaceDetectorProvider {

    private val faceDetector : FaceDetectorContext

    init {
        val detectorContext =
            FaceDetectorContext(context, FaceDetectType.kYcnnFaceDetect, FaceDetectInitType.kFaceDetectInitAuto)
        // The video detector is enabled and the model path is set before the context is stored, so
        // callers always get it configured.
        detectorContext.videoFaceDetector.isEnabled = true
        detectorContext.setData(FaceDetectType.kYcnnFaceDetect, faceDetectPath)
        faceDetector = detectorContext
    }
    override fun getFaceDetectorContext(): FaceDetectorContext {
        return faceDetector
    }

}

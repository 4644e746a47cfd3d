/*
 * Turns a still-capture request into one of two camera controller calls and reports the outcome
 * through CaptureListener. Both paths build a parameter object from the requested size and the
 * renderer's display layout. The enabled flag of that object comes from
 * dropToClearColorAfterCapture. isLayout picks captureStillImage or captureFrameWithFlash, and
 * each is paired with its own adapter that forwards success or error to an optional listener.
 * Instances come only from the companion factory, since the constructor is private.
 */
package com.kwai.camera.service.feature.capture

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import com.kwai.camera.model.nano.Size
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.WesterosFeature
import com.kwai.camera.service.feature.base.WesterosPipelineFactory
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camerasdk.CaptureImageController
import com.kwai.camerasdk.videoCapture.CaptureFrameParams
import com.kwai.camerasdk.videoCapture.LayoutCameraSession
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.models.VideoFrameAttributes

class CaptureFeature private constructor(context: Context, westerosService: BaseWesterosController, featureData: FeatureData)
    : WesterosFeature(context, westerosService, featureData) {
    /**
     * Feature名称
     */
    override fun getFeatureName(): String {  // getFeatureName()返回这个Feature的名称
        // A constant that depends on no instance state or featureData.
        return "capture"
    }

    /**
     * 监听回调
     */
    interface CaptureListener {
        /**
         * Every parameter is nullable, because the adapters pass through whatever the camera
         * controller delivers, so implementations must handle a missing bitmap, EXIF or
         * attributes.
         */
        fun onCaptured(bitmap: Bitmap?, exifInterface: ExifInterface?, frameAttributes: VideoFrameAttributes?)

        fun onError(errorCode: ErrorCode?)
    }

    /**
     * Both branches dereference daenerys and renderer with !!, so calling before they are set
     * throws NullPointerException; a null listener is allowed, and results are then dropped inside
     * the adapters.
     */
    fun capture(size: Size, isLayout: Boolean, dropToClearColorAfterCapture: Boolean, listener: CaptureListener?) {
        if (isLayout) {
            // The enabled flag of the layout session comes from dropToClearColorAfterCapture.
            daenerys!!.cameraController.captureStillImage(LayoutCameraSession(size.width, size.height, renderer!!.displayLayout).also { it.enabled = dropToClearColorAfterCapture }, SnapshotCallbackAdapter(listener))
        } else {
            // The non-layout path builds CaptureFrameParams with the same size, display layout and
            // enabled flag as the layout path, but pairs it with FrameCallbackAdapter.
            daenerys!!.cameraController.captureFrameWithFlash(CaptureFrameParams(size.width, size.height, renderer!!.displayLayout).also { it.isEnabled = dropToClearColorAfterCapture }, FrameCallbackAdapter(listener))
        }
    }

    /**
     * 将布局拍照的回调封装为 CaptureListener 的回调
     */
    private class SnapshotCallbackAdapter(private val listener: CaptureListener?) : CaptureImageController.CaptureImageCallback {
        /**
         * The error code is forwarded unchanged; with a null listener it is discarded and the
         * caller is never told.
         */
        override fun onCaptureImageError(errorCode: ErrorCode) {
            if (listener != null) {
                listener.onError(errorCode)
            }
        }

        override fun onCaptureImageSuccess(bitmap: Bitmap?, exifInterface: ExifInterface?, attributes: VideoFrameAttributes) {
            if (listener != null) {
                listener.onCaptured(bitmap, exifInterface, attributes)
            }
        }
    }

    /**
     * 将帧拍照的回调封装为 CaptureListener 的回调
     */
    private class FrameCallbackAdapter(private val listener: CaptureListener?) : CaptureImageController.CaptureImageCallback {
        override fun onCaptureImageError(errorCode: ErrorCode) {
            if (listener != null) {
                listener.onError(errorCode)
            }
        }

        /**
         * The bitmap, EXIF and attributes reach onCaptured exactly as received, with no rotation
         * or copying here.
         */
        override fun onCaptureImageSuccess(bitmap: Bitmap?, exifInterface: ExifInterface?, attributes: VideoFrameAttributes) {
            if (listener != null) {
                listener.onCaptured(bitmap, exifInterface, attributes)
            }
        }

    }

    companion object {
        /**
         * @return FACTORY  创建CaptureFeature的工厂
         */
        val factory: WesterosPipelineFactory
            get() = FACTORY

        /**
         * One shared instance serves every create call; westerosConfig is accepted but ignored,
         * and only context, service and featureData reach the constructor.
         */
        private val FACTORY: WesterosPipelineFactory = object : WesterosPipelineFactory {
            override fun create(context: Context, westerosService: BaseWesterosController,
                                westerosConfig: WesterosConfig, featureData: FeatureData): WesterosFeature {
                return CaptureFeature(context, westerosService, featureData)
            }
        }
    }
}

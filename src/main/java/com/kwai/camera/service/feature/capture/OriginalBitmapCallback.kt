/*
 * Rotates and optionally mirrors a captured bitmap to match the capture orientation, then passes
 * the result to the wrapped callback. It is itself a function of bitmap and face list, so it can
 * be used where such a callback is expected; the face data is ignored.
 */
package com.kwai.camera.service.feature.capture

import android.graphics.Bitmap
import android.graphics.Matrix
import com.kwai.camera.service.feature.data.CaptureOrientation
import com.kwai.camera.service.feature.data.getRotateDegree
import com.kwai.camera.service.feature.data.isLandscape
import com.kwai.camerasdk.models.FaceData

/**
 * 对返回的原图进行旋转
 */
internal class OriginalBitmapCallback(
        private val callback: (Bitmap?) -> Unit,
        private val orientation: CaptureOrientation,
        private val mirror: Boolean
) : (Bitmap?, List<FaceData>?) -> Unit {
    override fun invoke(origin: Bitmap?, faceData: List<FaceData>?) {
        if (origin == null) {
            callback(null)
            return
        }

        val matrix = Matrix()
        val degree = orientation.getRotateDegree()
        // LANDSCAPE_LEFT (90) becomes a -90 rotation and LANDSCAPE_RIGHT (-90) becomes 90, while
        // PORTRAIT adds nothing.
        if (orientation.isLandscape()) {
            matrix.postRotate(-degree.toFloat())
        }

        if (degree == 180) {
            // 反向，多转一次
            matrix.postRotate(degree.toFloat())
        }

        if (mirror){
            matrix.postScale(-1f, 1f)
        }

        val rotatedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.width, origin.height, matrix, true)
        // createBitmap may return the source itself, so the original is recycled only when a
        // distinct bitmap came back and it is not already recycled.
        if (origin != rotatedBitmap && !origin.isRecycled) {
            origin.recycle()
        }

        callback(rotatedBitmap)
    }

}

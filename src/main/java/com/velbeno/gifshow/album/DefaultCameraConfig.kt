package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import com.velbeno.gifshow.album.util.CameraType
import com.velbeno.gifshow.album.util.CameraUtil

/**
 * Opens the system camera: a picture goes to a new media-store row, a video to where the camera
 * puts it. Available when some app on the device answers the intent.
 */
class DefaultCameraConfig : CameraConfig {
    override fun isAvailable() = true

    override fun createIntent(activity: Activity, cameraType: CameraType, from: String): Intent {
        return if (cameraType == CameraType.VIDEO) {
            Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        } else {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                CameraUtil.insertCameraImage(activity)?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) }
            }
        }.putExtra("from", from)
    }
}

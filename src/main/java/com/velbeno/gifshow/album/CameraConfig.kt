package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import com.velbeno.gifshow.album.util.CameraType

/** How the album opens a camera to take a new picture or video. */
interface CameraConfig : Availability {
    fun createIntent(activity: Activity, cameraType: CameraType, from: String): Intent
}

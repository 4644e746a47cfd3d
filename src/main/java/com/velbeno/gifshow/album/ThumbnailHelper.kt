/*
 * Gets a thumbnail bitmap for an index and a time from the Huawei EMUI HwPerf thumbnail feature.
 * Each call builds the manager again from HwPerfFactory and logs whether it was null.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.graphics.Bitmap

import com.huawei.emui.hiexperience.hwperf.HwPerfFactory
import com.huawei.emui.hiexperience.hwperf.thumbnailmanager.HwPerfThumbnailManager
import log.core.Logger2

object ThumbnailHelper {
    private fun getThumbnailManager(context: Context): HwPerfThumbnailManager {
        // The cast throws if createFeature returns anything other than a HwPerfThumbnailManager,
        // and that includes null.
        return HwPerfFactory.getInstance(context).createFeature(3) as HwPerfThumbnailManager
    }

    fun getThumbnail(context: Context, index: Int, time: Long): Bitmap? {
        val manager = getThumbnailManager(context)
        Logger2.debug("ThumbnailAcc", "manager\uff1a${manager == null}")
        return getThumbnailManager(context)?.getThumbnail(index, time, 3, 2, null)
    }
}

/*
 * Stateless album helpers: an initialization guard, duration formatting and totals, tab-code
 * mapping, and list cleanup that drops null, missing or repeated paths. Clip lengths set by
 * updateClipDuration feed getTotalDuration, which getSelectMediasDuration uses when useSelectInfo
 * is true.
 */
package com.velbeno.gifshow.album.util

import android.app.Activity
import android.graphics.Typeface
import android.widget.Toast
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import com.velbeno.gifshow.album.vm.viewdata.MediaTypeUtil
import log.core.Logger2
import com.kwai.common.android.utility.TextUtils
import java.io.File
import java.util.LinkedList
import kotlin.math.min

object AlbumUtil {
  private const val TAG = "Util"

  @JvmStatic
  fun checkAlbumInitialized(activity: Activity?): Boolean {
    // When the SDK is not initialized, shows a toast and finishes the activity; a null activity
    // gives an empty message and nothing to finish.
    if (!AlbumSdkInner.isInit()) {
      val msg = activity?.getString(R.string.ksalbum_album_component_not_init) ?: ""
      Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      activity?.finish()
      return false
    }
    return true
  }

  @JvmStatic
  fun formatDurationSeconds(duration: Long) = "%.1f".format(duration.toFloat() * 1.0 / 1000)

  @JvmStatic
  fun isVideo(item: MediaItem) = MediaTypeUtil.isVideo(item)

  fun getSelectMediasDuration(useSelectInfo: Boolean, items: List<MediaItem>?): Long {
    var duration = 0L
    if (useSelectInfo) {
      Logger2.info(TAG, "getSelectMediasTotalDuration: using sdk way")
      duration = getTotalDuration(items)
    } else {
      items?.forEach {
        duration += it.duration
      }
    }
    return duration
  }

  /**
   * Code 0 marks video and 1 marks image, while any other code returns 2 at once. Both seen gives
   * 2, only video gives 0, otherwise 1, so [0,1] gives 2 and null or [] gives 1.
   */
  fun getTabMode(tabs: IntArray?): Int {
    var isVideoTab = false
    var isImageTab = false
    tabs?.forEach {
      Logger2.info(TAG, "input albumTab $it")
      when (it) {
        0 -> isVideoTab = true
        1 -> isImageTab = true
        else -> return 2
      }
    }
    return if (isVideoTab && isImageTab) {
      2
    } else if (!isVideoTab) {
      1
    } else {
      0
    }
  }

  fun getDinTypeface(): Typeface? {
    return com.velbeno.utility.TypefaceUtil.getTypeface("alte-din.ttf", CommonUtil.context())
  }

  fun getTotalDuration(medias: List<MediaItem>?) : Long {
    var duration = 0L
    if (medias != null) {
      medias.forEach {
        duration += it.clipDuration
      }
      // Subtracts 490 per item after summing, e.g. two 2500 ms clips give 5000 - 980 = 4020.
      duration -= medias.size * 490L
      Logger2.info(TAG, "getTotalDuration: total=$duration")
    }
    return duration
  }

  fun isBadMediaInfo(item: MediaItem?): Boolean {
    if (item == null) {
      Logger2.error(TAG, "isBadMediaInfo: wrong item is null")
      return true
    } else if (TextUtils.isEmpty(item.path)) {
      Logger2.error(TAG, "isBadMediaInfo: wrong item empty path $item")
      return true
    } else if (!(File(item.path).exists())) {
      Logger2.error(TAG, "isBadMediaInfo: path is not exist path=${item.path}")
      return true
    }
    return false
  }

  fun removeDuplicates(medias: List<MediaItem?>?) : List<MediaItem> {
    // Keeps the first item for each path in input order; later same-path items are logged and
    // dropped, as are nulls and items failing isBadMediaInfo's file check.
    val existSet: MutableSet<String> = HashSet(medias?.size ?: 0)
    val results: MutableList<MediaItem> = LinkedList()
    medias?.filterNotNull()?.forEach {
      if (isBadMediaInfo(it)) {
        return@forEach
      }
      if (existSet.contains(it.path)) {
        Logger2.info(TAG, "removeDuplicate: duplicate ${it.path}")
      } else {
        results.add(it)
      }
      existSet.add(it.path)
    }
    return results
  }

  fun updateClipDuration(media: MediaItem) {
    if (MediaTypeUtil.isVideo(media)) {
      // A video is capped at 4000 ms, e.g. 6000 gives 4000 and 3000 stays 3000; any other item
      // gets 2500 ms.
      media.setClipDuration(min(media.duration, 4000L))
    } else {
      media.setClipDuration(2500L)
    }
  }
}

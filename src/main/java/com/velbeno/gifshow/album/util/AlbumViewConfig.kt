/*
 * Resolves every display text once at construction, taking each from the limit options or falling
 * back to an empty string or a localized resource string, and copies the UI option's error tip
 * style into albumTabType.
 */
package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.R

/**
 * Assign view UI show text according to AlbumOptions
 */
class AlbumViewConfig(options: AlbumLimitOption, config: AlbumUiOption) {
  var albumTabType: Int

  val title: String

  val maxCountText: String

  val emptyHint: String

  val subTitle: String

  val bottomHint: String

  val minDurationText: String

  val tip: String

  val nonselectableAlert: String

  init {
    albumTabType = config.errorTipStyle
    title = options.title ?: ""
    maxCountText = options.maxCountAlert ?: CommonUtil.string(R.string.ksalbum_album_max_select_count, options.maxCount.toString())
    emptyHint = options.emptyHint ?: ""
    subTitle = options.subTitle ?: ""
    bottomHint = options.bottomHint ?: ""
    minDurationText = options.minDurationAlert ?: CommonUtil.string(R.string.ksalbum_select_minimum_duration, (options.minDuration / 1000).toString())
    tip = options.tip ?: ""
    // The filter list stores an alert only after one of its checks refuses an item, so this holds
    // the latest refusal at construction time, else the not-supported text.
    nonselectableAlert = options.mediaFilterList?.getNonselectableAlert() ?: CommonUtil.string(R.string.ksalbum_video_not_support)
  }
}

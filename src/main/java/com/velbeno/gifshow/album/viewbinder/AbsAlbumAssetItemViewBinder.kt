/*
 * Base binder for album grid items that show a cover, a check mark and a mask, and writes a media
 * length as minutes and seconds into the duration label.
 */
package com.velbeno.gifshow.album.viewbinder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView

import java.util.Locale

abstract class AbsAlbumAssetItemViewBinder constructor(fragment: Fragment, viewType: Int) :
    AbsAlbumItemViewBinder(fragment, viewType) {

    var coverImage: CompatImageView? = null
    var durationView: TextView? = null
    var adjustableTextView: SizeAdjustableTextView? = null
    var checkView: View? = null
    var maskView: View? = null

    /**
     * Empty hook that subclasses can override to react to a new item size.
     */
    open fun onSizeChanged(width: Int, height: Int) {
    }

    open fun bindDuration(duration: Long) {
        when {
            duration >= 0 -> {
                // Minutes are not wrapped at 60, and seconds are the remainder: 125000 ms gives
                // 125000/60000 = 2 and 125 % 60 = 5, so "2:05". Locale.US keeps the digits ASCII.
                durationView?.text = String.format(
                    Locale.US, "%d:%02d",
                    duration / DateUtils.MINUTE_IN_MILLIS, duration / DateUtils.SECOND_IN_MILLIS % 60
                )
            }
            else -> {
                // Any negative duration clears the label.
                durationView?.text = ""
            }
        }
    }
}

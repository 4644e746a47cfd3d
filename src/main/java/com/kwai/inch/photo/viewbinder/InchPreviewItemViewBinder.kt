/*
 * Builds each page of the media preview pager, choosing a layout by view type: 0 for an image, 1
 * for the ijk player layout and 2 for the video layout. bindViews passes the found views to the
 * base class setters. Type 0 supplies the preview, zoom and cover images, and type 2 supplies the
 * seek bar and the two time labels. Type 1 is inflated, but none of its views are bound here.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drarotro.inch.R
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder

class InchPreviewItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsPreviewItemViewBinder(fragment, viewType) {

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any type other than 0, 1 or 2 throws IllegalArgumentException with the bad value in the
        // message.
        return when (viewType) {
            0 -> inflater.inflate(R.layout.inch_media_preview_image, container, false)
            1 -> inflater.inflate(
                R.layout.ksa_media_preview_ijk_player,
                container,
                false
            )
            2 -> inflater.inflate(R.layout.ksa_media_preview_video, container, false)
            else -> throw IllegalArgumentException("view type : ${viewType} is wrong")
        }

    }

    override fun bindView(rootView: View) {
        // Type 1 and unknown types fall through without setting any view.
        when (viewType) {
            0 -> {
                scaleImageView = rootView.findViewById(R.id.ksa_preview_image)
                zoomImageView = rootView.findViewById(R.id.ksa_preview_image_2)
                imageView = rootView.findViewById(R.id.preview_cover_image)
            }
            2 -> {
                seekBar = rootView.findViewById(R.id.player_seekbar)
                currentTimeView = rootView.findViewById(R.id.ksa_current_time_view)
                totalTimeView = rootView.findViewById(R.id.ksa_total_time_view)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns false for every model, including null, so no page-level event wiring happens here.
     */
    override fun onInterceptUserEvent(model: MediaPreviewViewModel?): Boolean {
        return false
    }
}

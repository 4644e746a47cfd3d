package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

abstract class AbsPreviewItemViewBinder(fragment: Fragment, val viewType: Int) : IPreviewViewBinder {
     var scaleImageView: SubsamplingScaleImageView? = null
     var zoomImageView: CompatZoomImageView? = null
     var imageView: CompatImageView? = null
     var seekBar: SeekBar? = null
     var currentTimeView: TextView? = null
     var totalTimeView: TextView? = null

    /** Inflates the page's layout for viewType; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the page take the user's events from the preview model; true when it did. */
    open fun onInterceptUserEvent(viewModel: MediaPreviewViewModel?): Boolean = false

    /**
     * Releases the subsampling view's image resources on destroy; the ?. skips this when no scale
     * view was assigned.
     */
    override fun onDestroy() {
        scaleImageView?.recycle()
    }

    /**
     * Keeps no holder reference.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
    }
}

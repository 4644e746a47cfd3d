package com.velbeno.gifshow.album.viewbinder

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

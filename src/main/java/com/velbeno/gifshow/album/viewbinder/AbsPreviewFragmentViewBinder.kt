package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

/**
 * Holds the preview screen's controls; each view field stays null until a subclass assigns it.
 */
abstract class AbsPreviewFragmentViewBinder(val fragment: Fragment, viewType: Int) :
    IPreviewViewBinder {
    var titleView: TextView? = null
    var backView: View? = null
    var shareView: View? = null
    var deleteView: View? = null
    var viewPager: PreviewViewPager? = null
    var bottomView: View? = null
    var titleBar: View? = null
    var choiceCircle: View? = null
    var choiceCircleLayout: View? = null
    var choiceText: TextView? = null

    /** Inflates the preview page's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the preview model; true when it did. */
    open fun onInterceptUserEvent(viewModel: MediaPreviewViewModel?): Boolean = false

}

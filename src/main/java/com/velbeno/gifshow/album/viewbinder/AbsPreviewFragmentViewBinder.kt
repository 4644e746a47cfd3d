package com.velbeno.gifshow.album.viewbinder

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

}

package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsSelectedContainerViewBinder(fragment: Fragment) : IAlbumViewBinder {
    var iconView: ImageView? = null
    /**
     * Reading either lateinit pick field before it is assigned throws
     * UninitializedPropertyAccessException, unlike the nullable fields around it, so both must be
     * set before first use.
     */
    lateinit var mPickLayout: View
    lateinit var mPickRecyclerView: AlbumSelectRecyclerView

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var confirmButton: Button? = null
    var containerLayout: FrameLayout? = null

    var emptyView:View? = null
    var bottomView:View? = null
}

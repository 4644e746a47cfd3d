/*
 * Supplies the selected-items container of the photo picker. createView inflates the picker
 * layout, and bindView copies nine of its views, found by id, into fields inherited from the base
 * binder. Each field stays null if its id is missing from the layout. onInterceptUserEvent returns
 * false for every view model, so this binder only provides views.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarotro.inch.R
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView

class InchSelectedContainerViewBinder(fragment: Fragment) :
    AbsSelectedContainerViewBinder(fragment) {
    /**
     * Leaves unchanged all nine members assigned in bindView.
     */
    override fun onDestroy() {
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.inch_photo_picker_v4, container, false)

    override fun bindView(rootView: View) {
        iconView = rootView.findViewById<ImageView>(R.id.clock_icon)
        // With no type argument, as for emptyView and bottomView below, the view type is inferred
        // from mPickLayout's declared type.
        mPickLayout = rootView.findViewById(R.id.picked_layout)
        mPickRecyclerView = rootView.findViewById<AlbumSelectRecyclerView>(R.id.picked_recycler_view)
        // Field names and ids differ here: subtitleView takes the selected-duration text, and
        // titleView takes the selected-description text.
        subtitleView = rootView.findViewById<TextView>(R.id.selected_duration)
        titleView = rootView.findViewById<TextView>(R.id.selected_des)
        confirmButton = rootView.findViewById<Button>(R.id.next_step)
        containerLayout = rootView.findViewById<FrameLayout>(R.id.custom_title_area)
        // With no type argument, the view type is inferred from what emptyView accepts, as it is for
        // bottomView below.
        emptyView = rootView.findViewById(R.id.title_tv_wrapper)
        bottomView = rootView.findViewById(R.id.right_container)
    }

    override fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean = false
}

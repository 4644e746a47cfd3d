/*
 * Supplies the album grid screen's fragment view: it inflates the screen layout, looks up the
 * list, empty-state and loading views into the base class fields in bindView, and sets them back
 * to null in onDestroy.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drarotro.inch.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class InchAlbumAssetFragmentViewBinder(fragment: Fragment) :
    AbsAlbumAssetFragmentViewBinder(fragment) {
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.inch_photo_pick_img_fragment, container, false)
    }

    /**
     * Always returns false, whereas the item binder returns true after installing its own
     * listeners.
     */
    override fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean {
        return false
    }

    override fun bindView(rootView: View) {
        recyclerView = rootView.findViewById(R.id.album_view_list)
        titleView = rootView.findViewById(R.id.no_file_tv)
        previewImage = rootView.findViewById(R.id.no_file_icon)
        containerLayout = rootView.findViewById(R.id.no_file_layout)
        loadingView = rootView.findViewById(R.id.loading_view)
    }

    /**
     * Clears every view reference that bindView set, so the views are not held after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        recyclerView = null
        titleView = null
        previewImage = null
        containerLayout = null
        loadingView = null
    }
}

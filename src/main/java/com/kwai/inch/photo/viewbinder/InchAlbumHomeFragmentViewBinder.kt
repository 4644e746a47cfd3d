/*
 * Supplies the album home screen's view to its fragment. createView inflates the home layout,
 * bindView finds the pager, scrollable layout and top area and stores them in members inherited
 * from the base binder, and onDestroy clears them. After binding, a task delayed by 999 ms lowers
 * the pager's height by the header's measured height so the two share the screen.
 * onInterceptUserEvent returns false for every view model.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drarotro.inch.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.widget.ScrollableLayout

class InchAlbumHomeFragmentViewBinder(fragment: Fragment) :
    AbsAlbumHomeFragmentViewBinder(fragment) {
    /**
     * Passes null to the same three members that bindView fills from the inflated layout.
     */
    override fun onDestroy() {
        viewPager = null
        scrollableLayout = null
        headerView = null
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.inch_album_default_fragment, container, false)
    }

    override fun bindView(rootView: View) {
        viewPager = rootView.findViewById<ViewPager>(R.id.view_pager)
        scrollableLayout = rootView.findViewById<ScrollableLayout>(R.id.scrollable_layout)
        headerView = rootView.findViewById(R.id.top_custom_area)

        // Once laid out, shrink the container by the height of the top area.
        viewPager?.postDelayed(object : Runnable {
            override fun run() {
                // viewPager is read again when the task runs, so if onDestroy has already set it
                // to null the task does nothing.
                viewPager?.let { group ->
                    group.layoutParams?.let { lp ->
                        lp.height -= headerView!!.height
                        // Assigning the params back makes the view lay out again with the new
                        // height. For example, a 1200-pixel pager under a 200-pixel header becomes
                        // 1000 pixels.
                        group.layoutParams = lp
                    }
                }
            }
        }, 999)
    }

    override fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean = false
}

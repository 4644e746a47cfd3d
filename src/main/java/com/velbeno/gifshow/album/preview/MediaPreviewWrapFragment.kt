/*
 * Hosts a MediaPreviewFragment as a child. The child is created in onCreate with the wrapper's
 * arguments and added to preview_container once the view exists. The reference is dropped when the
 * child finishes or the wrapper is destroyed. Back presses and getPreviewFragment forward to the
 * child; without one they return false and null.
 */
package com.velbeno.gifshow.album.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.moved.ks_page.fragment.BackPressListener
import com.trello.rxlifecycle3.components.support.RxFragment
import com.velbeno.gifshow.album.AlbumLayoutRes
import com.velbeno.gifshow.album.AlbumViewIds
import com.velbeno.gifshow.album.PreviewHost

class MediaPreviewWrapFragment : RxFragment(), BackPressListener, PreviewHost {

    private var fragment: MediaPreviewFragment? = null

    override fun getPreviewFragment(): MediaPreviewFragment? {
        return fragment
    }

    override fun onBackPressed(): Boolean {
        return fragment?.onBackPressed() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = MediaPreviewFragment().apply {
            // Clearing the reference on finish makes later back presses return false.
            setPreViewFinishListener(object : MediaPreviewFragment.PreViewFinishListener {
                override fun onFinish() {
                    this@MediaPreviewWrapFragment.setPreviewFragment(null)
                }
            })
            // The child receives the wrapper's arguments unchanged.
            arguments = this@MediaPreviewWrapFragment.arguments
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AlbumLayoutRes.ksa_fragment_wrap_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is added when the reference is already null. commitAllowingStateLoss lets the
        // add go through even after state has been saved.
        fragment?.let {
            childFragmentManager.beginTransaction()
                .add(AlbumViewIds.preview_container, it)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the reference is dropped; the child stays owned by childFragmentManager.
        fragment = null
    }

    fun setPreviewFragment(fragment: MediaPreviewFragment?){
        this.fragment = fragment
    }
}

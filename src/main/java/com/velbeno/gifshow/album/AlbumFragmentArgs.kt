/*
 * Pairs an album fragment's argument Bundle with an Extension of optional host parts: top and
 * bottom banners, main and sub tabs, and a view binder registry. Both are fixed at construction
 * and read through plain getters. An omitted Extension is an empty one, with every part null.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.base.fragment.ViewBinderRegistry

/**
 * What AlbumSdkInner.createAlbumFragment builds an AlbumFragment from: its arguments, and the
 * host's own parts to put into it.
 */
class AlbumFragmentArgs(private val bundle: Bundle, private val extension: Extension = Extension()) {
    fun getBundle() = bundle

    fun getExtension() = extension

    class Extension(
        private val topBanner: AlbumFilter? = null,
        private val bottomBanner: AlbumFilter? = null,
        private val mainTab: Fragment? = null,
        private val subTab: Fragment? = null,
        private val viewExtension: ViewBinderRegistry? = null
    ) {
        fun getTopBannerExtension() = topBanner

        fun getBottomBannerExtension() = bottomBanner

        fun getMainTab() = mainTab

        fun getSubTab() = subTab

        fun getViewExtension() = viewExtension
    }
}

/*
 * Album filter that places one ImportBannerFragment in the album host. Attaching keeps the host
 * and disables its banner, and back presses collapse the banner and are consumed. The extra height
 * it reports is zero.
 */
package com.kwai.inch.photo

import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumFilter
import com.velbeno.gifshow.album.AlbumHost

class ImportBannerProvider : AlbumFilter {
    private var host: AlbumHost? = null
    private val bannerFragment = ImportBannerFragment()

    override fun getExtraHeight() = 0

    override fun onScrollChanged(pos: Float, selectedCount: Int, maxSelected: Int, primaryItem: Float) {
    }
    override fun onStateChanged(caseType: Int) {}
    override fun attachHost(host: AlbumHost?) {
        this.host = host
        host?.setBannerEnabled(false)
    }

    override fun onBackPressed(): Boolean {
        host?.setBannerExpanded(false)
        return true
    }

    /**
     * Returns the same fragment instance on every call, whatever params hold.
     */
    override fun getFragment(vararg params: Any?): Fragment {
        return bannerFragment
    }
}

package com.velbeno.gifshow.album.util

import android.os.Bundle
import com.velbeno.gifshow.album.AlbumFragmentHost
import com.velbeno.gifshow.album.AlbumPageFragment

/**
 * The album's default preview factory. The SDK's own preview page (MediaPreviewFragment) is not in
 * the tree, so it makes none and the selection controller opens no preview; the app's ALBUM card
 * shows its picks in its own preview (ImportPreviewFragment).
 */
class DefaultPreviewItemListener : AlbumFragmentHost.FragmentFactory {
    override fun createFragment(bundle: Bundle): AlbumPageFragment? = null
}

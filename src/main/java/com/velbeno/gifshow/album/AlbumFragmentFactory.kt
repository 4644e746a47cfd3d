package com.velbeno.gifshow.album

import android.content.Context
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/** Builds the album page a host embeds, from the host's configuration. */
object AlbumFragmentFactory {
    @JvmStatic
    fun create(context: Context, config: AlbumHostConfig): AlbumFragmentHost {
        val extension = AlbumFragmentArgs.Extension(topBanner = config.extraParams?.filter, viewExtension = config.binderRegistry)
        return AlbumSdkInner.createAlbumFragment(AlbumFragmentArgs(config.toBundle(), extension))
    }
}

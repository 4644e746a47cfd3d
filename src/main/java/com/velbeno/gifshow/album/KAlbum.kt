package com.velbeno.gifshow.album

import android.app.Application
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/** The album library's entry: set it up once, with the application and its configuration. */
object KAlbum {
    @JvmStatic
    fun init(app: Application, config: AlbumConfig) {
        AlbumSdkInner.init(app, config)
    }
}

/*
 * Initializes FacelessPlugin, then UtilityInitializer, then KAlbum with the album config from
 * AlbumConfigHolder, in that order, all on the synchronous init pass.
 */
package com.kwai.inch.init

import com.kwai.inch.photo.config.AlbumConfigHolder
import com.kwai.video.westeros.v2.faceless.FacelessPlugin
import com.drarotro.inch.init.InitModule
import com.velbeno.gifshow.album.KAlbum
import com.velbeno.utility.UtilityInitializer

class ImportPageInitModule : InitModule(){
    override fun onCreate() {
        FacelessPlugin.init(application)
        UtilityInitializer.init(application)
        KAlbum.init(application, AlbumConfigHolder.albumConfig)
    }
}

/*
 * Album report payload: capture settings kept as nullable strings on top of the inherited filter
 * and local-file fields.
 */
package com.kwai.inch.report.model

class AlbumData : BaseAlbumData() {
    var album_name: String? = null
    var camera_facing: String? = null
    var zoom: String? = null
    var photo_orientation: String? = null
    var flashlight: String? = null
    var beauty: String? = null
    var brightness: String? = null
}

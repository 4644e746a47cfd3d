/*
 * Exposes the album's R.layout ids as static Java fields through @JvmField, so Java callers read
 * them without a getter; the names are unchanged.
 */
package com.velbeno.gifshow.album

/** The album's layout resources. */
object AlbumLayoutRes {
    @JvmField
    val ksa_container_activity = R.layout.ksa_container_activity
    @JvmField
    val ksa_album_fragment = R.layout.ksa_album_fragment
    @JvmField
    val ksa_list_item_album_img_video = R.layout.ksa_list_item_album_img_video
    @JvmField
    val ksa_list_item_album = R.layout.ksa_list_item_album
}

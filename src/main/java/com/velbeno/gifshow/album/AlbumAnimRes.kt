/*
 * Exposes the album's R.anim ids as static Java fields through @JvmField, with their names
 * unchanged.
 */
package com.velbeno.gifshow.album

/** The album's animation resources. */
object AlbumAnimRes {
    @JvmField
    val ksa_slide_in_from_bottom = R.anim.ksa_slide_in_from_bottom
    @JvmField
    val ksa_slide_out_to_bottom = R.anim.ksa_slide_out_to_bottom
    @JvmField
    val ksa_scale_down = R.anim.ksa_scale_down
}

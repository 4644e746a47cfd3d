package com.velbeno.gifshow.album

import android.os.Bundle

/** The AlbumActivity's own options from its Intent extras: the open and close animations. */
class AlbumActivityOption private constructor(val enterAnim: Int, val exitAnim: Int) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumActivityOption {
            val options = AlbumOptions.fromBundle(bundle)
            return AlbumActivityOption(options.enterAnim, options.exitAnim)
        }
    }
}

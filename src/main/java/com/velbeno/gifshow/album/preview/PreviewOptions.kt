package com.velbeno.gifshow.album.preview

import android.os.Bundle

/** How the album's preview page looks; the app sets nothing, so each page gets the defaults. */
class PreviewOptions private constructor() {

    class Builder {
        fun build() = PreviewOptions()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle) = PreviewOptions()
    }
}

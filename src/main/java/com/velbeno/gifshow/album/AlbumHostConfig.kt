/*
 * Holds a host's album settings, each copied from the Builder at build time and possibly null.
 * toBundle merges them into the fragment's arguments. The album options' own bundle, or an empty
 * one, is the base, and each other option writes into it in a fixed order; any option that is null
 * is skipped.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.base.fragment.ViewBinderRegistry

/** Everything a host sets for an album page it embeds (AlbumFragmentFactory.create). */
class AlbumHostConfig private constructor(builder: Builder) {
    val albumOptions: AlbumOptions? = builder.albumOptions
    val pickerOptions: AlbumPickerOptions? = builder.pickerOptions
    val uiOption: AlbumUiOption? = builder.uiOption
    val limitOption: AlbumLimitOption? = builder.limitOption
    val extraParams: AlbumExtraParams? = builder.extraParams
    val binderRegistry: ViewBinderRegistry? = builder.binderRegistry

    /** The page's arguments: every option written into one bundle. */
    fun toBundle(): Bundle {
        val bundle = albumOptions?.toBundle() ?: Bundle()
        pickerOptions?.writeToBundle(bundle)
        // fillBundle leaves existing keys alone, so an entry already written by the album or
        // picker options wins over the same key from the UI option.
        uiOption?.fillBundle(bundle)
        limitOption?.toBundle(bundle)
        extraParams?.writeToBundle(bundle)
        return bundle
    }

    class Builder {
        var albumOptions: AlbumOptions? = null
            private set
        var pickerOptions: AlbumPickerOptions? = null
            private set
        /**
         * Unlike the two options above, these four have public setters and no chained set method.
         */
        var uiOption: AlbumUiOption? = null
        var limitOption: AlbumLimitOption? = null
        var extraParams: AlbumExtraParams? = null
        var binderRegistry: ViewBinderRegistry? = null

        fun setAlbumOptions(options: AlbumOptions) = apply { albumOptions = options }

        fun setPickerOptions(options: AlbumPickerOptions) = apply { pickerOptions = options }

        fun build() = AlbumHostConfig(this)
    }
}

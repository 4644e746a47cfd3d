/*
 * Describes how the album screen is opened: whether the selection comes back as a result, the
 * enter and exit animation resources, a target activity name and a tag. The Builder supplies
 * defaults, and the options travel through a Bundle. toBundle adds each field to extras under its
 * own key unless that key is already there, while fromBundle starts from builder defaults and
 * overrides only the keys the bundle holds. photoPath and extraData are not written to the bundle.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import androidx.annotation.AnimRes

class AlbumOptions private constructor(selectAsResult: Boolean, extras: Bundle, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int, activity: String?, tag: String?) {
    var selectAsResult: Boolean = false
    var extras: Bundle
    var exitAnim: Int
    var enterAnim: Int
    var activity: String? = null
    var tag: String? = null
    /** The picture just taken for the album, handed back with a confirmed selection. */
    var photoPath: String? = null
    /** Handed back to the host's listener with a confirmed selection. */
    var extraData: String? = null

    init {
        this.selectAsResult = selectAsResult
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
        this.extras = extras
        this.activity = activity
        this.tag = tag
    }

    /**
     * The builder's extras starts as a fresh empty Bundle, and that same instance becomes the
     * options' extras.
     */
    private constructor(builder: Builder) : this(builder.selectAsResult, builder.extras, builder.enterAnim, builder.exitAnim, builder.activity, builder.tag)

    class Builder {
        var selectAsResult: Boolean = false
            private set

        // 页面相关参数
        @AnimRes
        var enterAnim: Int = AlbumAnimRes.ksa_slide_in_from_bottom
            private set

        @AnimRes
        var exitAnim: Int = AlbumAnimRes.ksa_scale_down
            private set

        var activity: String? = null
            private set
        var tag: String? = null
            private set

        var extras = Bundle()
            private set

        fun build(): AlbumOptions {
            return AlbumOptions(this)
        }
    }

    // kts call static for java: AlbumOptions.Companion.createBuilder
    companion object {
        fun createBuilder(): Builder {
            return Builder()
        }

        /**
         * Keeps the incoming bundle itself as extras, so a later toBundle returns that same
         * object. For example, a bundle holding only "tag"="x" yields default animations,
         * selectAsResult false and tag "x", and toBundle then adds the missing keys to it.
         */
        fun fromBundle(bundle: Bundle): AlbumOptions {
            val options = createBuilder().build()

            if (bundle.containsKey("album_select_as_result")) {
                val selectAsResult = bundle.getBoolean("album_select_as_result")
                options.selectAsResult = selectAsResult
            }

            if (bundle.containsKey("album_enter_anim")) {
                val enterAnim = bundle.getInt("album_enter_anim")
                options.enterAnim = enterAnim
            }

            if (bundle.containsKey("album_exit_anim")) {
                val exitAnim = bundle.getInt("album_exit_anim")
                options.exitAnim = exitAnim
            }

            if (bundle.containsKey("activity")) {
                options.activity = bundle.getString("activity")
            }

            if (bundle.containsKey("tag")) {
                options.tag = bundle.getString("tag")
            }

            options.extras = bundle
            return options
        }
    }

    /**
     * Writes into and returns the extras object itself, not a copy; a key already present keeps
     * its stored value even if the field was changed after fromBundle.
     */
    fun toBundle(): Bundle {
        val extras = extras
        if (!extras.containsKey("album_select_as_result")) {
            extras.putBoolean("album_select_as_result", this.selectAsResult)
        }
        if (!extras.containsKey("album_enter_anim")) {
            extras.putInt("album_enter_anim", this.enterAnim)
        }
        if (!extras.containsKey("album_exit_anim")) {
            extras.putInt("album_exit_anim", this.exitAnim)
        }
        if (!extras.containsKey("activity")) {
            extras.putString("activity", this.activity)
        }
        if (!extras.containsKey("tag")) {
            extras.putString("tag", this.tag)
        }
        return extras
    }
}

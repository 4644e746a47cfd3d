/*
 * Carries lists of album items, an optional filter, a listener and an extra Bundle into the album;
 * a Builder collects them and build copies them into the params. Only the extra Bundle crosses a
 * Bundle boundary: writeToBundle stores it under "album_extra_param" and fromBundle reads it back.
 */
package com.velbeno.gifshow.album

import android.os.Bundle

class AlbumExtraParams private constructor(items: List<AlbumItem>, extraItems: List<AlbumItem>, filter: AlbumFilter?, listener: AlbumListener?, extraParam: Bundle?) {
    var items: List<AlbumItem>
    var extraItems: List<AlbumItem>
    var extraParam: Bundle? = null
    var filter: AlbumFilter? = null
    var listener: AlbumListener? = null

    init {
        this.items = items
        this.extraItems = extraItems
        this.filter = filter
        this.listener = listener
        this.extraParam = extraParam
    }

    /**
     * Passes the builder's lists by reference, so later changes to the builder's items or
     * extraItems also show in the built params.
     */
    private constructor(builder: Builder) : this(builder.items, builder.extraItems, builder.filter, builder.listener, builder.extraParam)

    fun writeToBundle(bundle: Bundle) {
        // A null extraParam is stored as a null entry under the key, and fromBundle treats that
        // the same as an absent key.
        bundle.putBundle("album_extra_param", this.extraParam)
    }

    class Builder {
        val items: MutableList<AlbumItem> = ArrayList()
        val extraItems: MutableList<AlbumItem> = ArrayList()
        var filter: AlbumFilter? = null
            private set
        var listener: AlbumListener? = null
            private set
        var extraParam: Bundle? = null
            private set

        fun withExtraParam(extraParam: Bundle): Builder {
            this.extraParam = extraParam
            return this
        }

        fun withFilter(filter: AlbumFilter): Builder {
            this.filter = filter
            return this
        }

        fun build(): AlbumExtraParams {
            return AlbumExtraParams(this)
        }
    }

    // kts call static for java: AlbumExtraParams.Companion.createBuilder
    companion object {
        fun createBuilder(): Builder {
            return Builder()
        }

        /**
         * Items and extraItems are not read here, so the result always has empty lists and no
         * filter or listener; only the extra Bundle is restored, and only when it is present.
         */
        fun fromBundle(bundle: Bundle): AlbumExtraParams {
            // 请注意，这是一个半成品,请勿使用，由于不可能有任何Bundle可以统一序列化成功,这里没有对items与extraItems进行序列化为啊
            val builder: Builder
            val extraParam = bundle.getBundle("album_extra_param")
            builder = if (extraParam != null) {
                val builder = Builder()
                builder.withExtraParam(extraParam)
            } else {
                Builder()
            }
            return builder.build()
        }
    }
}

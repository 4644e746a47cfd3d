/*
 * Holds four album performance switches and makes them Parcelable so they can travel inside a
 * Bundle under "ALBUM_PERFORMANCE_OPT". writeToParcel and ParcelCreator must handle the fields in
 * the same order, with booleans stored as the ints 1 and 0.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * 相册性能优化 Option
 */
class AlbumPerformanceOptOption private constructor(
        private val useThumbnailFile: Boolean,
        private val mediaQueryInterval: Int,
        private val canShowFirstPageWhenNotFull: Boolean,
        private val needQueryTotalThumbnail: Boolean): Parcelable {

    private constructor(builder: Builder):
            this(useThumbnailFile = builder.useThumbnailFile,
                    mediaQueryInterval = builder.mediaQueryInterval,
                    canShowFirstPageWhenNotFull = builder.canShowFirstPageWhenNotFull,
                    needQueryTotalThumbnail = builder.needQueryTotalThumbnail)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumPerformanceOptOption> = ParcelCreator()

        fun createBuilder(): Builder = Builder()

        // A bundle without that key, or one that holds null under it, gives an instance built from
        // Builder defaults: all flags false and mediaQueryInterval -1.
        fun fromBundle(bundle: Bundle): AlbumPerformanceOptOption =
                bundle.getParcelable<AlbumPerformanceOptOption>("ALBUM_PERFORMANCE_OPT") ?: AlbumPerformanceOptOption(Builder())
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here (thumbnail flag, interval, first-page flag, total-thumbnail flag) is
     * the order createFromParcel reads in; changing one side without the other swaps values
     * between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (useThumbnailFile) { 1 } else { 0 })
        parcel.writeInt(mediaQueryInterval)
        parcel.writeInt(if (canShowFirstPageWhenNotFull) { 1 } else { 0 })
        parcel.writeInt(if (needQueryTotalThumbnail) { 1 } else { 0 })
    }

    class Builder {
        var useThumbnailFile: Boolean = false
            private set

        /**
         * This is a val with no setter, so every instance made through the builder has -1; a
         * different value can only arrive through a parcel.
         */
        val mediaQueryInterval: Int = -1

        var canShowFirstPageWhenNotFull = false
            private set

        var needQueryTotalThumbnail = false
            private set

        fun build(): AlbumPerformanceOptOption = AlbumPerformanceOptOption(this)
    }

    class ParcelCreator: Parcelable.Creator<AlbumPerformanceOptOption> {
        override fun createFromParcel(parcel: Parcel): AlbumPerformanceOptOption {
            return AlbumPerformanceOptOption(
                    useThumbnailFile = parcel.readInt() != 0,
                    mediaQueryInterval = parcel.readInt(),
                    canShowFirstPageWhenNotFull = parcel.readInt() != 0,
                    needQueryTotalThumbnail = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AlbumPerformanceOptOption?> = arrayOfNulls(size)
    }
}

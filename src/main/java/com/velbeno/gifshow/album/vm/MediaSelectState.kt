package com.velbeno.gifshow.album.vm

/**
 * The codes for why a media can't be picked: too short or too long for the limits, of a kind the
 * page does not take, dropped by the page's filter, or not there at all. The selection
 * controller answers one of these (as an Int) for each media.
 */
class MediaSelectState private constructor() {
    companion object {
        private const val DURATION_TOO_SHORT = 1
        private const val DURATION_TOO_LONG = 2
        private const val NOT_SUPPORTED = 3
        private const val FILTERED_OUT = 4
        private const val INVALID = -1

        @JvmStatic fun durationTooShort(): Int = DURATION_TOO_SHORT
        @JvmStatic fun durationTooLong(): Int = DURATION_TOO_LONG
        @JvmStatic fun notSupported(): Int = NOT_SUPPORTED
        @JvmStatic fun filteredOut(): Int = FILTERED_OUT
        @JvmStatic fun invalid(): Int = INVALID
    }
}

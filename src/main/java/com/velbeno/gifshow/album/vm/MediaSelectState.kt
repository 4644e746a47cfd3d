package com.velbeno.gifshow.album.vm

/**
 * Why a media can't be picked: too short or too long for the limits, of a kind the page does not
 * take, dropped by the page's filter, or not there at all. States compare by kind.
 */
class MediaSelectState private constructor(val reason: String) {
    override fun equals(other: Any?) = other is MediaSelectState && other.reason == reason
    override fun hashCode() = reason.hashCode()
    override fun toString() = "MediaSelectState($reason)"

    companion object {
        private val DURATION_TOO_SHORT = MediaSelectState("duration_too_short")
        private val DURATION_TOO_LONG = MediaSelectState("duration_too_long")
        private val NOT_SUPPORTED = MediaSelectState("not_supported")
        private val FILTERED_OUT = MediaSelectState("filtered_out")
        private val INVALID = MediaSelectState("invalid")

        @JvmStatic fun durationTooShort() = DURATION_TOO_SHORT
        @JvmStatic fun durationTooLong() = DURATION_TOO_LONG
        @JvmStatic fun notSupported() = NOT_SUPPORTED
        @JvmStatic fun filteredOut() = FILTERED_OUT
        @JvmStatic fun invalid() = INVALID
    }
}

package com.velbeno.gifshow.models

/**
 * An empty slot in a selection that has a fixed number of places: it holds no file and is not
 * passed on as a picked item.
 */
class EmptyQMedia : QMedia(-1L, "", 0L, TYPE_IMAGE, null, 0L) {
    companion object {
        private const val serialVersionUID = 1L
    }
}

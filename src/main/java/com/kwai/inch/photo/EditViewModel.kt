package com.kwai.inch.photo

import android.app.Activity
import android.content.Intent

/**
 * Edit state of the import edit page: the luminance the user confirmed for the photo being
 * edited, in [-1, 1] (0 leaves the photo as it is). The luminance bar reads it to restore a
 * cancelled edit and writes it on confirm.
 */
class EditViewModel(private val fragment: ImportEditPhotoFragment) {
    private var ratio = 0f
    private var initialized = false

    fun getRatio(): Float = ratio

    fun setRatio(value: Float) {
        ratio = value.coerceIn(-1f, 1f)
    }

    /**
     * Starts an edit session once the page has moved into edit mode: the first session starts from
     * an unchanged photo, a later one keeps the confirmed value. [onReady] runs when the session
     * is set up, at once when the page is still attached, otherwise not at all.
     */
    fun initialize(onReady: () -> Unit) {
        if (!initialized) {
            ratio = 0f
            initialized = true
        }
        if (fragment.isAdded) onReady()
    }

    /**
     * A page the edit page started came back: a cancelled page leaves the edit state as it was;
     * one that was confirmed starts the next session from an unchanged photo.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            initialized = false
        }
    }
}

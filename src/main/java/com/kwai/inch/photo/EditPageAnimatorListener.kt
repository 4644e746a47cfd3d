/*
 * When the transition into editing ends, lets the current item's preview container accept outside
 * control and hides the title bar and bottom container. It then initializes the edit view model
 * and restores edit state in its callback.
 */
package com.kwai.inch.photo

import android.animation.Animator
import android.view.View

import com.kwai.modules.middleware.animation.AnimatorCallback

class EditPageAnimatorListener(private val fragment: ImportEditPhotoFragment) : AnimatorCallback() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.currentItemFragment?.binding?.previewCon?.setAcceptOutControl(true)
        fragment.binding.photoPickerTitleBar.visibility = View.GONE
        fragment.binding.previewBottomContainer.visibility = View.GONE
        fragment.editViewModel?.initialize {
            fragment.restoreFromEdit()
        }
    }
}

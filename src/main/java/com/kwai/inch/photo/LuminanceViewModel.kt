/*
 * Runs a luminance adjustment bar for the photo edit screen. show() inflates and binds the bar
 * once, wires its listeners, loads the saved ratio from editViewModel and slides it in. Ruler
 * moves turn progress in [0, 1] into luminance in [-1, 1], apply it through the fragment's
 * filterController, resubmit the current bitmap and keep it in currentValue. Confirm writes
 * currentValue back with setRatio, while cancel restores the saved ratio. Both hide the bar, and
 * once the slide animation ends they report to the show callback with a cancel flag.
 */
package com.kwai.inch.photo

import android.animation.Animator
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.kwai.common.android.ResourceUtils
import com.kwai.component.clip.view.ScaleRulerView
import com.kwai.inch.databinding.LuminanceBottomContainerBinding
import com.kwai.modules.middleware.animation.AnimatorCallback
import com.kwai.modules.middleware.view.ViewInflater
import com.drarotro.inch.R

class LuminanceViewModel(
    private val fragment: ImportEditPhotoFragment,
    val editViewModel: EditViewModel
) {
    private var containerView: View? = null
    /**
     * Holds luminance in [-1, 1], not ruler progress, and becomes the saved ratio only when the
     * right button confirms it.
     */
    var currentValue: Float = 0f
    var binding: LuminanceBottomContainerBinding? = null
        private set
    /**
     * Replaced on every show call, then invoked with true on cancel or false on confirm, once the
     * hide animation ends.
     */
    private var resultCallback: ((cancel: Boolean) -> Unit)? = null

    // Pressing the contrast view shows the saved luminance, releasing it restores the edited one.
    private val contrastTouchListener = View.OnTouchListener { _, event ->
        if (event?.action == MotionEvent.ACTION_DOWN) {
            fragment.filterController?.setLuminance(editViewModel.getRatio())
            fragment.importViewModel.getWestorHandler()?.submitBitmap(fragment.currentItemFragment?.bitmap)
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            fragment.filterController?.setLuminance(currentValue)
            fragment.importViewModel.getWestorHandler()?.submitBitmap(fragment.currentItemFragment?.bitmap)
        }
        // Returning true consumes ACTION_DOWN, so this view keeps getting the UP or CANCEL that
        // restores currentValue.
        true
    }

    private fun cancelEdit() {
        if (!fragment.isAdded) return
        // Example: saved 0.2 and current -0.4 moves the ruler to progress 0.6, and syncRuler
        // re-applies 0.2 to the filter.
        if (currentValue != editViewModel.getRatio()) {
            currentValue = editViewModel.getRatio()
            syncRuler(currentValue)
        }
        hideLuminanceBar {
            resultCallback?.invoke(true)
        }
    }

    private fun hideLuminanceBar(callback: ((Any) -> Unit)?) {
        fragment.currentItemFragment?.binding?.luminanceRevertBtn?.setOnClickListener(null)
        fragment.currentItemFragment?.binding?.luminanceRevertBtn?.visibility = View.GONE
        fragment.mBinding.photoContrast.visibility = View.GONE

        fragment.slideToolbars(2, object : AnimatorCallback() {
            override fun onAnimationEnd(animation: Animator) {
                binding?.rootLayout?.visibility = View.GONE
                // If the fragment was detached while animating, the bar is still hidden but the
                // callback is skipped.
                if (!fragment.isAdded) return
                callback?.invoke("")
            }
        })
    }

    private fun initListeners() {
        fragment.currentItemFragment?.binding?.luminanceRevertBtn?.setOnClickListener {
            currentValue = editViewModel.getRatio()
            syncRuler(currentValue)
            fragment.currentItemFragment?.binding?.luminanceRevertBtn?.visibility = View.GONE
            fragment.mBinding.photoContrast.visibility = View.GONE
        }
        binding!!.leftBtn.setOnClickListener { cancelEdit() }
        binding!!.rightBtn.setOnClickListener {
            // Saves before hiding, so a caller reacting to false reads the confirmed ratio.
            editViewModel.setRatio(currentValue)
            hideLuminanceBar {
                resultCallback?.invoke(false)
            }
        }
        fragment.mBinding.photoContrast.setOnTouchListener(contrastTouchListener)
        // Captured by the haptic lambda below, so the last vibration point lives only as long as
        // this set of listeners.
        var lastHapticValue = 0f
        // Vibrates on every 1.5 step of the scaled ruler value, or after a jump larger than one step.
        binding!!.rulerView.setHapticFeedbackTrigger {
            // Scales progress by 90 and truncates to one decimal: 0.5 gives 45.0, which divides by
            // 1.5 and vibrates, while 0.51 gives 45.9, only 0.9 away and not a multiple, so it
            // stays silent.
            val scaled = (it * 90f * 10).toInt() / 10f
            if (scaled == lastHapticValue) {
                false
            } else {
                val result = Math.abs(scaled - lastHapticValue) > 1.5f || scaled % 1.5f == 0f
                if (result) {
                    // Moved only on a vibration, so small moves add up against the last vibration
                    // point rather than the last event.
                    lastHapticValue = scaled
                }
                result
            }
        }
        binding!!.rulerView.setOnRuleChangeListener(object : ScaleRulerView.OnRulerChangeListener {

            override fun onProgressChanged(progress: Float) {
                applyLuminanceValue(progress)
                fragment.currentItemFragment?.binding?.let {
                    // currentValue was just set by applyLuminanceValue, and visibility is written
                    // only when it actually changes.
                    if (editViewModel.getRatio() != currentValue) {
                        if (it.luminanceRevertBtn.visibility != View.VISIBLE) {
                            it.luminanceRevertBtn.visibility = View.VISIBLE
                            fragment.mBinding.photoContrast.visibility =
                                View.VISIBLE
                        }
                    } else if (it.luminanceRevertBtn.visibility != View.GONE) {
                        it.luminanceRevertBtn.visibility = View.GONE
                        fragment.mBinding.photoContrast.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun updateLuminance(value: Float) {
        // Maps luminance in [-1, 1] back to progress, for example -0.4 to 0.3. Unlike syncRuler,
        // it sets the ruler and text without touching the filter.
        val progress = (value + 1) / 2
        binding?.rulerView?.setProgress(progress)
        currentValue = progress.toLuminanceValue()
        updateTipsText(progress)
    }

    private fun syncRuler(value: Float?) {
        value?.run {
            val progress = (this + 1) / 2
            binding?.rulerView?.setProgress(progress)
            applyLuminanceValue(progress)
            applyLuminanceValue(progress)
        }
    }

    private fun applyLuminanceValue(value: Float?) {
        // When the fragment is not added, nothing is applied and currentValue keeps its old value.
        if (!fragment.isAdded) return
        value?.run {
            val lumi: Float = this.toLuminanceValue()
            fragment.filterController?.setLuminance(lumi)
            fragment.importViewModel.getWestorHandler()?.submitBitmap(fragment.currentItemFragment?.bitmap)
            currentValue = lumi
            updateTipsText(this)
        }
    }

    private fun updateTipsText(value: Float) {
        val text = value.toDisplayValue()
        binding?.luminanceTipsTv?.text =
            ResourceUtils.getString(R.string.luminance_tips_txt, text)
    }

    fun show(callback: ((cancel: Boolean) -> Unit)?) {
        this.resultCallback = callback
        // Inflation and binding happen only on the first show, and later calls reuse the view.
        // initListeners still runs every time, replacing the previous listeners.
        if (null == containerView) {
            containerView =
                ViewInflater.inflate(
                    fragment.requireContext(),
                    R.layout.luminance_bottom_container
                )
            fragment.mBinding.bottomContainer.addView(containerView)
            binding = DataBindingUtil.bind<LuminanceBottomContainerBinding>(containerView!!)!!
        }
        initListeners()
        // Every show starts from the saved ratio, discarding any value left from an earlier
        // cancelled session.
        this.currentValue = editViewModel.getRatio()
        updateLuminance(currentValue)
        fragment.slideToolbars(1, object : AnimatorCallback() {
                override fun onAnimationStart(animation: Animator) {
                    // Made visible at animation start so the bar is drawn while sliding in.
                    binding?.rootLayout?.visibility = View.VISIBLE
                }
            },
            false
        )
    }

    // Ruler progress in [0, 1] to a luminance value in [-1, 1].
    private fun Float.toLuminanceValue(): Float {
        // Example: progress 0.75 gives luminance 0.5.
        return this * 2 - 1
    }

    // Ruler progress in [0, 1] to the value shown in the tips text, -100..100.
    private fun Float.toDisplayValue(): Int {
        // toInt truncates toward zero, so progress 0.333 gives -33.4, shown as -33.
        return (this * 200 - 100).toInt()
    }
}

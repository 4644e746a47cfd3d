/*
 * Drives the skew correction page: one ruler edits either horizontal or vertical skew, chosen by a
 * two-button radio group. Ruler progress p becomes a skew value 1 − 2p and a label from −30 to 30.
 * Only the difference from the last value applied on that axis goes to the transform handler,
 * which then refits and renders. Both axes are stored in the composition model, which seeds the
 * remembered skews on creation and sets the ruler whenever the selected axis changes. The group
 * slides sideways so the selected button always sits at the same spot.
 */
package com.kwai.component.clip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import com.kwai.common.android.ResourceUtils
import com.kwai.component.clip.databinding.FragmentSkewBinding
import com.kwai.component.clip.view.ScaleRulerView
import com.kwai.modules.log.LogManager
import log.core.Logger2
import kotlin.math.abs

class SkewFragment : BaseCompositionFragment(), ScaleRulerView.OnRulerChangeListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Last skew applied on each axis in handler units (1 − 2p), the baseline for the next delta;
     * overwritten from the model in syncFromModel.
     */
    private var lastSkewX = 0f
    private var lastSkewY = 0f

    /**
     * Group offset while horizontal is selected; the vertical offset starts equal and is
     * recomputed after the first layout.
     */
    private var horizontalTranslationX: Float = ResourceUtils.getDimension(R.dimen.skew_degree_transX)
    private var verticalTranslationX: Float = horizontalTranslationX

    private lateinit var binding: FragmentSkewBinding

    /**
     * Progress 0.5 shows 0, 0.75 shows 15 and 0 shows −30; toInt truncates toward zero.
     */
    private fun degreeToTipValue(degree0From1: Float): Int {
        return (degree0From1 * 60 - 30).toInt()
    }

    /**
     * Linear map with reversed sign: progress 0 gives 1, 0.5 gives 0, 1 gives −1.
     */
    private fun degreeToSkew(degree0From1: Float): Float {
        return (1 - 2 * degree0From1)
    }

    private fun configRulerView() {
        // Captured by the trigger lambda, so it persists across ruler callbacks.
        var lastHapticFeedbackValue = 0f
        //刻度值为1.5的整数倍，或与上次震动的刻度相差超过1.5时触发震动
        binding.rulerView.setHapticFeedbackTrigger { progress0From1 ->
            //将进度(0-1)转换为对应的刻度值(0-90)
            val ruleValue = ((progress0From1 * 90 * 10).toInt() / 10f)
            // A repeated rule value returns false, so one tick never vibrates twice.
            if (ruleValue == lastHapticFeedbackValue) {
                return@setHapticFeedbackTrigger false
            }
            //角度精度为0.1度
            val doHaptic =
                ruleValue.rem(1.5f) == 0f || abs(ruleValue - lastHapticFeedbackValue) > 1.5f
            // Only a vibration moves the reference. The scale is the same 0–90 rule as rotation,
            // so progress 0.5 gives 45.0, a multiple of 1.5, and vibrates.
            if (doHaptic) {
                lastHapticFeedbackValue = ruleValue
            }
            Logger2.log(
                TAG,
                "setHapticFeedbackTrigger doHaptic=$doHaptic  progress=$progress0From1 ruleValue=$ruleValue"
            )
            doHaptic
        }
        binding.rulerView.setOnRuleChangeListener(this)
        val model = mCompositionBridge.getCompositionModel()
        var actualDegree = model.getAdjustParams().skewXDegree
        // The ruler starts on the horizontal value, while both labels are filled from the model.
        binding.rulerView.updateProgress(actualDegree, false)
        updateHorizontalTips(actualDegree)

        actualDegree = model.getAdjustParams().skewYDegree
        updateVerticalTips(actualDegree)
    }

    //起始点对齐
    private fun syncFromModel() {
        // Runs before the ruler listener exists, so the first delta on either axis is measured
        // from the stored skew.
        val model = mCompositionBridge.getCompositionModel()
        var actualDegree = model.getAdjustParams().skewXDegree
        lastSkewX = degreeToSkew(actualDegree)

        actualDegree = model.getAdjustParams().skewYDegree
        lastSkewY = degreeToSkew(actualDegree)
    }

    private val isHorizontalChecked: Boolean
        get() {
            return binding.degreeHorizontalBtn.isChecked
        }

    private val isVerticalChecked: Boolean
        get() {
            return binding.degreeVerticalBtn.isChecked
        }

    /**
     * The two callers here each pass a delta on one axis and 0 on the other.
     */
    private fun applySkew(diffSkewX: Float, diffSkewY: Float) {
        LogManager.tag("tester311").debug("diffSkewX $diffSkewX diffSkewY $diffSkewY")
        getTransformHandler()?.skew(diffSkewX, diffSkewY)
        getTransformHandler()?.fitContentToCropWindow(true)
        requestRender()
    }

    /**
     * Stores the new skew before applying, so the delta is new minus previous; moving progress
     * from 0.5 to 0.6 changes skew from 0 to −0.2 and sends −0.2.
     */
    private fun updateHorizontalSkew(skewX: Float) {
        val previousSkewX = lastSkewX
        lastSkewX = skewX
        applySkew(skewX - previousSkewX, 0f)
    }

    private fun updateHorizontalTips(degree: Float) {
        val tipsVal = degreeToTipValue(degree)
        binding.degreeHorizontalBtn.text =
            ResourceUtils.getString(R.string.correct_horizontal_tips, tipsVal)
    }

    fun updateVerticalSkew(skewY: Float) {
        val previousSkewY = lastSkewY
        lastSkewY = skewY
        applySkew(0f, skewY - previousSkewY)
    }

    private fun updateVerticalTips(degree: Float) {
        val tipsVal = degreeToTipValue(degree)
        binding.degreeVerticalBtn.text =
            ResourceUtils.getString(R.string.correct_vertical_tips, tipsVal)
    }

    /**
     * The label follows the checked button; with neither checked no label changes.
     */
    private fun updateTips(degree: Float) {
        if (isHorizontalChecked) {
            updateHorizontalTips(degree)
        } else if (isVerticalChecked) {
            updateVerticalTips(degree)
        }
    }

    /**
     * State 0 is treated as idle and any other value as scrolling.
     */
    override fun onScrollStateChanged(newState: Int) {
        if (newState == 0) {
            mCompositionBridge.getScrollStateListener().onScrollIdle()
        } else {
            mCompositionBridge.getScrollStateListener().onScrolling()
        }
    }

    /**
     * Only the checked axis changes: the handler gets a skew delta and the model gets raw
     * progress. With neither button checked, the handler and model are untouched.
     */
    override fun onProgressChanged(progress: Float) {
        if (isHorizontalChecked) {
            updateHorizontalSkew(degreeToSkew(progress))
            mCompositionBridge.getCompositionModel().updateSkewXDegree(progress)
        } else if (isVerticalChecked) {
            updateVerticalSkew(degreeToSkew(progress))
            mCompositionBridge.getCompositionModel().updateSkewYDegree(progress)
        }
        updateTips(progress)
    }

    override fun getPageTitle(): String {
        return "SkewFragment"
    }

    override fun getPageSubtitle(): String {
        return ResourceUtils.getString(R.string.correct)
    }

    /**
     * Both axes reset to the same default. The ruler and both axis labels show it, the
     * remembered skews are reset in handler units, and the model is written through its adjust
     * params.
     */
    override fun onReset() {
        val compositionModel = mCompositionBridge.getCompositionModel()
        val defaultSkewXValue = compositionModel.getDefaultSkewDegree()
        val defaultSkewYValue = compositionModel.getDefaultSkewDegree()
        updateHorizontalTips(defaultSkewXValue)
        updateVerticalTips(defaultSkewYValue)
        binding.rulerView.updateProgress(defaultSkewXValue, false)
        lastSkewX = degreeToSkew(defaultSkewXValue)
        lastSkewY = degreeToSkew(defaultSkewYValue)
        compositionModel.getAdjustParams().skewXDegree = defaultSkewXValue
        compositionModel.getAdjustParams().skewYDegree = defaultSkewYValue
    }

    override fun onCompareChanged(compare: Boolean) {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSkewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        syncFromModel()
        configRulerView()
        binding.degreeGroup.setOnCheckedChangeListener(this)
        // Button positions are known only after layout, so the vertical offset is computed on the
        // first global layout; the listener then removes itself so it runs once.
        binding.degreeGroup.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Shifts by the gap between the buttons so the vertical button lands where the
                // horizontal one sits, e.g. offset 100 with lefts 100 and 300 gives −100.
                verticalTranslationX =
                    horizontalTranslationX - (binding.degreeVerticalBtn.left -
                            binding.degreeHorizontalBtn.left)
                binding.degreeGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int,
    ) {
        // Switching axis loads that axis's stored progress into the ruler and slides the group
        // over 100 ms, skipping the animation when the group is already at the target offset.
        if (checkedId == R.id.degree_horizontal_btn) {
            val compositionModel = mCompositionBridge.getCompositionModel()
            var actualDegree = compositionModel.getAdjustParams().skewXDegree
            binding.rulerView.updateProgress(actualDegree, false)
            binding.degreeGroup.apply {
                if (translationX != horizontalTranslationX) {
                    animate()
                        .translationX(horizontalTranslationX)
                        .setDuration(100)
                        .start()
                }
            }
        } else if (checkedId == R.id.degree_vertical_btn) {
            val compositionModel = mCompositionBridge.getCompositionModel()
            var actualDegree = compositionModel.getAdjustParams().skewYDegree
            binding.rulerView.updateProgress(actualDegree, false)
            binding.degreeGroup.apply {
                if (translationX != verticalTranslationX) {
                    animate()
                        .translationX(verticalTranslationX)
                        .setDuration(100)
                        .start()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SkewFragment"
    }
}

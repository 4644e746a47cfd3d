/*
 * Drives the rotate page: a ruler maps progress 0–1 to a fine rotation of −45° to 45°, and four
 * buttons turn the canvas by 90° or flip it. Fine rotation is applied incrementally: the fragment
 * remembers the last angle in radians and passes only the change to the transform handler, pivoted
 * at the crop rectangle's centre, then refits content and renders. Every change is also written to
 * the composition model. The model seeds the ruler and the remembered angle in onViewCreated and
 * restores them in onReset. Quarter turns animate the crop window back to the rectangle captured
 * before the turn.
 */
package com.kwai.component.clip

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.component.clip.databinding.FragmentRotateBinding
import com.kwai.component.clip.view.ScaleRulerView
import com.kwai.component.clip.view.normalizeRectF
import log.core.Logger2
import kotlin.math.abs

class RotateFragment : BaseCompositionFragment(), ScaleRulerView.OnRulerChangeListener, View.OnClickListener {

    private lateinit var binding: FragmentRotateBinding

    /**
     * Last applied fine rotation in radians, the baseline rotateContentBy subtracts to get a
     * delta; it must match the model's angle before the first ruler change.
     */
    private var lastRotateDegree: Float = 0F

    /**
     * Maps ruler progress to a whole-degree label from −45 to 45; toInt truncates toward zero, so
     * 0.75 gives 22.5 and shows 22, while 0.25 shows −22.
     */
    private fun degreeToTipValue(degree0From90: Float): Int {
        return (degree0From90 * 90.0 - 45.0).toInt()
    }

    /**
     * Same mapping as the label but kept fractional and converted to radians, e.g. progress 0.5
     * gives 0 and 1.0 gives 45° (about 0.785 rad).
     */
    private fun degreeToRadians(degree: Float): Float {
        val degreeInNeg45to45 = degree * 90.0 - 45.0
        return Math.toRadians(degreeInNeg45to45).toFloat()
    }

    private fun configRulerView() {
        // Captured by the trigger lambda below, so it keeps its value across ruler callbacks.
        var lastHapticFeedbackValue = 0f
        //刻度值为1.5的整数倍，或与上次震动的刻度相差超过1.5时触发震动
        binding.rulerView.setHapticFeedbackTrigger { progress0From1 ->
            //将进度(0-1)转换为对应的刻度值(0-90)
            val ruleValue = ((progress0From1 * 90 * 10).toInt() / 10f)
            // A repeated rule value returns false, so resting on one tick never vibrates twice.
            if (ruleValue == lastHapticFeedbackValue) {
                return@setHapticFeedbackTrigger false
            }
            //角度精度为0.1度
            val doHaptic =
                (ruleValue.rem(1.5f) == 0f || abs(ruleValue - lastHapticFeedbackValue) > 1.5f)
            // Only a vibration moves the reference: with last 3.0, a jump to 4.6 vibrates (gap
            // 1.6), 3.7 does not, and 4.5 would as a multiple of 1.5.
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
        var actualDegree = model.getAdjustParams().rotateDegree
        // Seeds the ruler and label from the stored angle so the page opens where the model left
        // it.
        binding.rulerView.updateProgress(actualDegree, false)
        updateDegreeTips(actualDegree)
    }

    /**
     * Read from the crop controller on every access rather than cached, and used as the rotation
     * pivot.
     */
    private val cropViewRect: RectF
        get() {
            return mCompositionBridge.getCropController().cropViewRect
        }

    //起始点对齐
    private fun syncLastRotateDegree() {
        val model = mCompositionBridge.getCompositionModel()
        var actualDegree = model.getAdjustParams().rotateDegree
        lastRotateDegree = degreeToRadians(actualDegree)
    }

    private val isLocked: Boolean
        get() {
            return mCompositionBridge.isLocked()
        }

    /**
     * Returns false and leaves the baseline untouched while locked. The delta is the new angle
     * minus the remembered one, so the same angle twice rotates nothing. The pivot becomes
     * fractions of the view size, e.g. (540, 960) in a 1080×1920 view gives 0.5, 0.5.
     */
    private fun rotateContentBy(degree: Float, pivotX: Float, pivotY: Float): Boolean {
        if (isLocked) {
            return false
        }
        val lastDegree = lastRotateDegree
        lastRotateDegree = degree
        val changeDegree = degree - lastDegree
        val transformerViewSize = getViewSize()
        if (transformerViewSize != null) {
            val anchorLeftRatio = pivotX / transformerViewSize.width
            val anchorTopRatio = pivotY / transformerViewSize.height
            getTransformHandler()?.rotateContent(changeDegree, anchorLeftRatio, anchorTopRatio)
            // Refits content to the crop window after every rotation step before rendering.
            getTransformHandler()?.fitContentToCropWindow(true)
            requestRender()
            return true
        }
        return false
    }

    /**
     * Converts a view-space rectangle into fractions of the view size, sets it as the handler's
     * crop window, then refits and renders; does nothing when the view size or handler is missing.
     */
    private fun applyCropWindowFor(transformedRectF: RectF) {
        val transformerViewSize = getViewSize()
        transformerViewSize?.let { size ->
            val normalized =
                normalizeRectF(transformedRectF, size.width, size.height)
            getTransformHandler()?.let {
                it.setNormalizationCropWindow(
                    normalized.left, normalized.top,
                    normalized.width(), normalized.height()
                )
                it.fitContentToCropWindow(false)
                requestRender()
            }
        }
    }

    /**
     * Re-applies the same target rectangle on every animation frame and once more at the end. At
     * the end the crop controller is also given the rectangle, so its state matches what was
     * rendered.
     */
    private fun animateCropTo(userInteraction: Boolean, rect: RectF) {
        mCompositionBridge.startRenderAnimation(
            userInteraction,
            object : PictureRenderAnimator.RenderAnimatorListener {
                override fun onRenderProgress() {
                    applyCropWindowFor(rect)
                }

                override fun onRenderEnd() {
                    applyCropWindowFor(rect)
                    Logger2.debug("tester_ro", "onAnimationOver")
                    mCompositionBridge.getCropController()
                        .setCropViewRect(rect, false)
                }
            })
    }

    private fun bindClickListeners() {
        ViewUtils.setOnClickListener(binding.btnRotateLeft, this)
        ViewUtils.setOnClickListener(binding.btnRotateRight, this)
        ViewUtils.setOnClickListener(binding.btnFlipHorizontal, this)
        ViewUtils.setOnClickListener(binding.btnFlipVertical, this)
    }

    private fun updateDegreeTips(degree: Float) {
        val tipsVal = degreeToTipValue(degree)
        binding.degreeTipsTv.text = ResourceUtils.getString(R.string.rotate_tips, tipsVal)
    }

    /**
     * Content receives radians, while the label and the model keep the raw 0–1 progress.
     */
    override fun onProgressChanged(progress0From1: Float) {
        val rect = cropViewRect
        rotateContentBy(degreeToRadians(progress0From1),
            rect.centerX(),
            rect.centerY())
        updateDegreeTips(progress0From1)
        val compositionModel = mCompositionBridge.getCompositionModel()
        compositionModel.updateRotateDegree(progress0From1)
    }

    override fun onScrollStateChanged(newState: Int) {
        // State 0 is treated as idle and any other value as scrolling.
        if (newState == 0) {
            mCompositionBridge.getScrollStateListener().onScrollIdle()
        } else {
            mCompositionBridge.getScrollStateListener().onScrolling()
        }
    }

    override fun onClick(v: View) {
        val cropRect = mCompositionBridge.getCropController().cropViewRect
        // A new RectF copy, so the target stays fixed even if the controller changes its own
        // rectangle during the turn.
        val rect = RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)
        val id = v.id
        // Quarter turns bracket the canvas rotation with the animation markers, animate the crop
        // window back to the rectangle captured above, and record the turn in the model.
        if (id == R.id.btn_rotate_left) {
            mCompositionBridge.setTransforming(true)
            getTransformHandler()?.let {
                it.markAnimationStart()
                it.rotateCanvasLeft90()
                it.markAnimationEnd()
            }
            requestRender()
            animateCropTo(false, rect)
            val model = mCompositionBridge.getCompositionModel()
            model.rotateLeft()
        } else if (id == R.id.btn_rotate_right) {
            mCompositionBridge.setTransforming(true)
            getTransformHandler()?.let {
                it.markAnimationStart()
                it.rotateCanvasRight90()
                it.markAnimationEnd()
            }
            animateCropTo(false, rect)
            requestRender()
            val model = mCompositionBridge.getCompositionModel()
            model.rotateRight()
        } else if (id == R.id.btn_flip_horizontal) {
            // Flips apply at once with no crop animation; flipCanvas(true) is horizontal and false
            // is vertical.
            mCompositionBridge.setTransforming(true)
            // 水平翻转
            getTransformHandler()?.flipCanvas(true)
            requestRender()
            val model = mCompositionBridge.getCompositionModel()
            model.flipHorizontal()
        } else if (id == R.id.btn_flip_vertical) {
            mCompositionBridge.setTransforming(true)
            // 垂直翻转
            getTransformHandler()?.flipCanvas(false)
            requestRender()
            val model = mCompositionBridge.getCompositionModel()
            model.flipVertical()
        }
    }

    override fun getPageTitle(): String {
        return "RotateFragment"
    }

    override fun getPageSubtitle(): String {
        return ResourceUtils.getString(R.string.rotate)
    }

    /**
     * Restores the model's default angle to the label, the ruler and the radian baseline, writing
     * it through setRotateDegree; the content transform itself is not touched here.
     */
    override fun onReset() {
        val compositionModel = mCompositionBridge.getCompositionModel()
        val defaultValue = compositionModel.getDefaultRotateDegree()
        updateDegreeTips(defaultValue)
        binding.rulerView.updateProgress(defaultValue, false)
        lastRotateDegree = degreeToRadians(defaultValue)
        compositionModel.getAdjustParams().rotateDegree = defaultValue
    }

    override fun onCompareChanged(compare: Boolean) {
        //不处理
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRotateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the baseline is synced before the ruler gets its listener.
        syncLastRotateDegree()
        configRulerView()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the transforming flag that the buttons set.
        mCompositionBridge.setTransforming(false)
    }

    companion object {
        private const val TAG = "RotateFragment"
    }
}

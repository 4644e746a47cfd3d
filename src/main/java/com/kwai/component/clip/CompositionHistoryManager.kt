/*
 * Tracks the user's composition edits in a CompositionRecord and drives the crop grid and toolbar
 * through the bridge's overlay view and toolbar controller. Continuous gestures (translate, scale,
 * rotate degree, skew) write the record and only show the grid. Discrete actions (flip, quarter
 * rotation, crop rect) also go through refresh, which shows the toolbar, forces a redraw and
 * schedules the grid to hide. restoreRecord swaps in another record instance, and all later edits
 * mutate that instance.
 */
package com.kwai.component.clip

import android.graphics.RectF
import androidx.annotation.FloatRange
import com.kwai.common.android.DebugLog
import com.kwai.modules.log.LogManager
import log.core.Logger2

class CompositionHistoryManager(val mCompositionBridge: ICompositionBridge) {

    /**
     * Replaced wholesale by restoreRecord, while resetRecord clears it in place rather than
     * creating a new one.
     */
    var record: CompositionRecord = CompositionRecord()
        private set

    var lastValue = 0f
    /**
     * Only restoreRecord writes this and skewXDegree; the apply methods update the record instead,
     * so both hold the values from the last restore, starting at the 0.5 midpoint.
     */
    var rotateDegree = 0.5f
        private set

    var skewXDegree = 0.5f
        private set

    /**
     * Clears the grid flag and redraws; any exception is logged rather than thrown from the
     * delayed run.
     */
    private val hideGridTask = object : Runnable {
        override fun run() {
            try {
                mCompositionBridge.overlayView.showCropGrid = false
                mCompositionBridge.overlayView.invalidate()
            } catch (e: Exception) {
                Logger2.error("rayError", "e $e")
            }
        }
    }

    // 2秒后隐藏裁剪网格，重复调用时重新计时
    fun scheduleGridHide() {
        DebugLog.removeCallbacks(hideGridTask)
        DebugLog.postDelayed(hideGridTask, 2000)
    }

    fun applyCropRect(newRect: RectF) {
        record.setCropRect(newRect)
        refresh()
    }

    fun showCropGrid() {
        // Changes the flag and invalidates only when the grid is hidden, so a stream of gesture
        // updates causes a single redraw; unlike refresh it never schedules the hide.
        if (!mCompositionBridge.overlayView.showCropGrid) {
            mCompositionBridge.overlayView.showCropGrid = true
            mCompositionBridge.overlayView.invalidate()
        }
    }

    fun applyTranslate(translateX: Float, translateY: Float) {
        record.lastTranslateX = translateX
        record.lastTranslateY = translateY
        showCropGrid()
    }

    fun applyScale(scaleValue: Float) {
        record.lastScale = scaleValue
        showCropGrid()
    }

    fun restoreRecord(record: CompositionRecord) {
        this.record = record
        rotateDegree = record.rotateDegree
        skewXDegree = record.skewXDegree
        record.skewYDegree
    }

    // 旋转角度
    fun applyRotateDegree(@FloatRange(from = 0.0, to = 1.0) rotateDegree: Float) {
        record.rotateDegree = rotateDegree
        showCropGrid()
    }

    // x轴倾斜
    fun applySkewX(@FloatRange(from = 0.0, to = 1.0) skewXDegree: Float) {
        record.skewXDegree = skewXDegree
        showCropGrid()
    }

    // y轴倾斜
    fun applySkewY(@FloatRange(from = 0.0, to = 1.0) skewYDegree: Float) {
        record.skewYDegree = skewYDegree
        showCropGrid()
    }

    // 翻转 (横向)
    fun flipHorizontal() {
        record.hFlipCount++
        refresh()
    }

    // 翻转 (纵向)
    fun flipVertical() {
        record.vFlipCount++
        refresh()
    }

    // 逆时针旋转
    fun rotateLeft() {
        record.rotateLeftCount++
        refresh()
    }

    // 顺时针旋转
    fun rotateRight() {
        record.rotateRightCount++
        refresh()
    }

    // 重置
    fun resetRecord() {
        record.reset()
        showCropGrid()
    }

    fun refresh() {
        LogManager.tag("ray311").debug("show show show ")
        mCompositionBridge.toolbarController.showUi()
        forceShowCropGrid()
        scheduleGridHide()
    }

    /**
     * Invalidates even when the grid is already visible.
     */
    fun forceShowCropGrid() {
        mCompositionBridge.overlayView.showCropGrid = true
        mCompositionBridge.overlayView.invalidate()
    }

    /** Whether the toolbar is on screen, as its provider last reported. */
    var toolbarShown = false
        private set

    fun onToolbarShown() {
        toolbarShown = true
    }

    fun onToolbarHidden() {
        toolbarShown = false
    }

    fun currentRecord(): CompositionRecord = record

    fun currentRatio(): Float = lastValue

    fun getAdjustParams(): CompositionRecord = record

    fun getDefaultRotateDegree(): Float = 0.5f

    fun getDefaultSkewDegree(): Float = 0.5f

    fun updateRotateDegree(value: Float) = applyRotateDegree(value)

    fun updateSkewXDegree(value: Float) = applySkewX(value)

    fun updateSkewYDegree(value: Float) = applySkewY(value)

    fun recordScale(scale: Float) = applyScale(scale)

    fun recordTranslate(dx: Float, dy: Float) = applyTranslate(dx, dy)

    /** A gesture starts: the grid shows while it runs. */
    fun beginRecord() = showCropGrid()

    /** A gesture ends: the toolbar shows and the grid hides after a while. */
    fun endRecord() = refresh()

    fun endCropRecord(cropRect: RectF) = applyCropRect(cropRect)

    fun hideToolbar() {
        LogManager.tag("ray311").debug("hide hide hide ")
        mCompositionBridge.toolbarController.hideUi()
    }
}

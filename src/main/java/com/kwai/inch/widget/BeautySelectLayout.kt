/*
 * Horizontal row of four labels, off and three levels, for choosing a grade, plus slide-and-fade
 * show and hide. initViews builds the row once, and taps and setBeautyGrade share mCurGrade, an
 * index into mViewList that marks the one label drawn bold in the highlight colour. mIsAnim is
 * raised when an animation starts and lowered from its listener on end or cancel; while it is set,
 * both show and animateHide return at once. Only taps report to OnSelectListener; setBeautyGrade
 * changes the highlight silently.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import com.kwai.common.android.AppContext
import com.kwai.common.android.DimenUtils
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R

class BeautySelectLayout : LinearLayout {

    /**
     * In dp, turned into pixels with dip2px each time show or animateHide runs.
     */
    private val slideDistance = 64f //向下滑移的距离

    var mOnSelectListener: OnSelectListener? = null

    /**
     * Index into mViewList, 0 to 3. It starts at 0 though no label is highlighted until the first
     * tap or setBeautyGrade.
     */
    var mCurGrade = 0 // 当前 menu 值

    var mIsAnim = false

    var mViewList = mutableListOf<BNTextView>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        initViews()
    }

    private fun initViews() {
        // Makes the row clickable so touches on the gaps between labels are consumed here rather
        // than reaching views beneath.
        setOnClickListener(NoOpClickListener)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val fixWidth = DimenUtils.dpToPx(30f)
        // Each pass adds a weight-1 spacer and then a fixed 30dp label; with the spacer added
        // after the loop there are five equal spacers, so the labels are spread evenly. Children
        // alternate spacer and label, which is why labels are reached through mViewList, not child
        // indexes.
        for (i in 0..3) {
            val pView = View(context)
            var lParam = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lParam.weight = 1f
            addView(pView, lParam)

            val tView = BNTextView(context)
            tView.setIsBold(false)
            lParam = LayoutParams(fixWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            tView.gravity = Gravity.CENTER
            tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tView.setTextColor(resources.getColor(R.color.color_CCFFFFFF))
            tView.tag = i
            when (i) {
                0 -> {
                    tView.text = resources.getString(R.string.off_txt)
                }
                1 -> {
                    tView.text = resources.getString(R.string.first_level_txt)
                }
                2 -> {
                    tView.text = resources.getString(R.string.second_level_txt)
                }
                3 -> {
                    tView.text = resources.getString(R.string.third_level_txt)
                }
            }
            mViewList.add(tView)
            addView(tView, lParam)
            tView.setOnClickListener(object: OnClickListener{
                override fun onClick(v: View?) {
                    LogManager.tag("ray_q1").log("onLongPress animShown $v")
                    // 先清除之前的
                    val bText = mViewList[mCurGrade]
                    bText.setTextColor(resources.getColor(R.color.color_CCFFFFFF))
                    bText.setIsBold(false)
                    // indexOf finds v because every label is in mViewList in creation order;
                    // tapping the third label gives 2, the same value as i reported below.
                    mCurGrade = mViewList.indexOf(v)
                    (v as BNTextView).setTextColor(resources.getColor(R.color.color_C7A780))
                    v.setIsBold(true)
                    // Reported even when the tapped label was already the selected one.
                    mOnSelectListener?.onItemSelected(i)
                }
            })
        }
        val pView = View(context)
        val lParam: LayoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lParam.weight = 1f
        addView(pView, lParam)
    }

    private fun setAnimState(show: Boolean) {
        mIsAnim = show
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        mOnSelectListener = listener
    }

    fun hide() {
        // Same 300 ms as show.
        animateHide(300)
    }

    fun show() {
        // Any running animation blocks this, so calling show during a hide does nothing and the
        // row still ends up GONE.
        if (mIsAnim === true) {
            return
        }
        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
        clearAnimation()
        // The view jumps slideDistance below its place, fully transparent, then moves up to 0 and
        // fades in over 300 ms.
        val baseY = DimenUtils.dip2px(AppContext.get(), slideDistance).toFloat()
        translationY = baseY
        alpha = 0f
        setAnimState(true)
        ViewCompat.animate(this)
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(SlideInterpolator())
            .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                // Cancel also lowers the flag; otherwise a cancelled animation would leave show
                // and animateHide blocked.
                override fun onAnimationCancel(view: View) {
                    setAnimState(false)
                }

                override fun onAnimationEnd(view: View) {
                    setAnimState(false)
                }
            })
            .start()
    }

    fun animateHide(duration: Long) {
        if (mIsAnim === true) {
            return
        }
        // An already hidden row is not animated again; GONE is set only from the listener once the
        // slide ends or is cancelled.
        if (visibility != VISIBLE) {
            return
        }
        clearAnimation()
        val tar = DimenUtils.dip2px(AppContext.get(), slideDistance).toFloat()
        setAnimState(true)
        ViewCompat.animate(this)
            .translationY(tar)
            .alpha(0f)
            .setDuration(duration)
            .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                override fun onAnimationCancel(view: View) {
                    visibility = GONE
                    setAnimState(false)
                }

                override fun onAnimationEnd(view: View) {
                    visibility = GONE
                    setAnimState(false)
                }
            })
            .start()
    }

    /**
     * Moves the highlight without notifying the listener; index must be 0 to 3 or the list lookup
     * throws, and passing the current grade re-highlights the same label.
     */
    fun setBeautyGrade(index: Int) {
        // 先清除之前的
        val bText = mViewList[mCurGrade]
        bText.setTextColor(resources.getColor(R.color.color_CCFFFFFF))
        bText.setIsBold(false)
        mCurGrade = index
        val bTextCur = mViewList[index]
        bTextCur.setTextColor(resources.getColor(R.color.color_C7A780))
        bTextCur.setIsBold(true)
    }

    interface OnSelectListener {
        fun onItemSelected(position: Int);
    }

}

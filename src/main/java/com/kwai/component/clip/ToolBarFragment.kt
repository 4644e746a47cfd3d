/*
 * Fragment showing a compare button and a reset label for the clip editor. It registers with the
 * shared toolbar controller as a UI provider, so the controller can show it, hide it and move it.
 * Pressing the compare button broadcasts compare on, and releasing or cancelling broadcasts
 * compare off. Tapping reset broadcasts a reset unless the render animator is running. Both views
 * start hidden until showToolbar is called. The provider is removed in onDestroy, not in
 * onDestroyView.
 */
package com.kwai.component.clip

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.view.ViewLayoutUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.component.clip.databinding.FragmentToolbarBinding
import com.kwai.modules.log.LogManager

class ToolBarFragment : BaseCompositionFragment(), View.OnClickListener,
    ToolbarController.ToolbarUiProvider {

    private lateinit var mViewBinding: FragmentToolbarBinding

    companion object {
        fun newInstance(): ToolBarFragment {
            return ToolBarFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentToolbarBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageTitle(): String {
        return "ToolBarFragment"
    }

    override fun getPageSubtitle(): String {
        return "Toolbar"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide both views before the controller can reach this fragment, so they appear only when
        // showToolbar is called.
        hideButtons()
        setupListeners()
    }

    override fun onReset() {
    }

    private fun hideButtons() {
        ViewUtils.hide(mViewBinding.contrastImage)
        ViewUtils.hide(mViewBinding.resetTv)
    }

    override fun onCompareChanged(compared: Boolean) {
    }

    /**
     * Places the reset label so it ends a fixed 262dp above the picture's bottom edge; for
     * example, if that height is 524 px and rectF.bottom is 1500, the top margin becomes 976.
     */
    override fun updateLayout(rectF: RectF) {
        val toolbarHeight =
            DimenUtils.dpToPx(46f) + DimenUtils.dpToPx(216f)
        val pictureBottomY = rectF.bottom.toInt()
        ViewLayoutUtils.setTopMargin(
            mViewBinding.resetTv,
            pictureBottomY - toolbarHeight
        )
    }

    private fun setupListeners() {
        // Returning true consumes the whole gesture, so the later UP or CANCEL events reach this
        // listener. Masking the action drops the pointer-index bits.
        binding@ mViewBinding.contrastImage.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        compositionBridge.toolbarController.notifyCompareChanged(true)
                        LogManager.instance.tag("ToolBarFragment").log("按下对比按钮")
                    }
                    // CANCEL also turns compare off, so the original-image view does not stay on
                    // when a parent takes over the gesture.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        compositionBridge.toolbarController.notifyCompareChanged(false)
                        LogManager.instance.tag("ToolBarFragment").log("松开对比按钮，还原效果")
                    }
                }
                return true
            }
        })

        ViewUtils.setClickListener(mViewBinding.resetTv, this)
        // From here the controller can call showToolbar, hideToolbar and updateLayout on this
        // fragment.
        compositionBridge.toolbarController.addUiProvider(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.reset_tv -> {
                // Ignore reset taps while a render animation is playing.
                if (compositionBridge.renderAnimator.isAnimating()) {
                    return
                }
                compositionBridge.toolbarController.notifyReset()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister here so the controller stops calling a destroyed fragment.
        compositionBridge.toolbarController.removeUiProvider(this)
    }

    /**
     * Showing or hiding the views is also reported to the history manager, so both stay in step.
     */
    override fun showToolbar() {
        ViewUtils.show(mViewBinding.contrastImage)
        ViewUtils.show(mViewBinding.resetTv)
        compositionBridge.historyManager.onToolbarShown()
    }

    override fun hideToolbar() {
        ViewUtils.hide(mViewBinding.contrastImage)
        ViewUtils.hide(mViewBinding.resetTv)
        compositionBridge.historyManager.onToolbarHidden()
    }
}

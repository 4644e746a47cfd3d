/*
 * Runs the picture composition screen. It adds a render child and a toolbar child, sets up a
 * two-tab pager (rotate, skew) over a bottom panel that slides in, and saves the picture when the
 * save button is tapped. All picture state comes through the ICompositionBridge found in onAttach,
 * so onAttach must run before any tab switch or export. Saving goes exportPicture, then
 * afterRender, then performExportPicture: the bitmap is written to a new path, and that path and
 * the current clip record are returned to the host activity. Every save path ends by finishing the
 * host activity.
 */
package com.kwai.component.clip

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.component.clip.databinding.FragmentCompositionLayoutBinding
import com.kwai.component.clip.util.PathConfig
import com.kwai.modules.log.LogManager
import com.kwai.nativecrop.view.RenderableView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import log.core.Logger2

import io.reactivex.Observable

private const val TAG = "CompositionFragment"

class CompositionFragment : Fragment(), View.OnClickListener {

    private lateinit var mViewBinding: FragmentCompositionLayoutBinding
    /**
     * Set in onAttach from the host activity or the parent fragment; reading it before then throws
     * Kotlin's uninitialized-property error.
     */
    private lateinit var mCompositionBridge: ICompositionBridge
    private var pageAdapter: CompositionPageAdapter? = null
    private var mExportDisposable: Disposable? = null
    /**
     * Starts at rotate to match page 0, and only the page listener in setupViewPager changes it.
     */
    private var tabType: TabType = TabType.TAB_ROTATE

    companion object {
        /**
         * The ratio goes under the "ratio" key, and addRenderFragment later passes this whole
         * arguments bundle to PictureRenderFragment.
         */
        fun newInstance(ratio: Float): CompositionFragment {
            val fragment = CompositionFragment()
            val args = Bundle()
            args.putFloat("ratio", ratio)
            fragment.arguments = args
            return fragment
        }
    }

    private fun addRenderFragment() {
        val fragment = PictureRenderFragment.newInstance(arguments)
        // commitAllowingStateLoss lets the add run even after the fragment's state has been saved,
        // so the child may be absent if that state is restored.
        childFragmentManager.beginTransaction()
            .add(R.id.render_container, fragment, "PictureRenderFragment")
            .commitAllowingStateLoss()
    }

    private fun addToolbarFragment() {
        val fragment = ToolBarFragment.newInstance()
        childFragmentManager.beginTransaction()
            .add(R.id.toolbar_container, fragment, "ToolBarFragment")
            .commitAllowingStateLoss()
    }

    /**
     * The order here sets the page indices that the listener in setupViewPager relies on: 0 is
     * rotate and 1 is skew.
     */
    private fun createTabFragments(): List<BaseCompositionFragment> {
        val fragments = mutableListOf<BaseCompositionFragment>()
        fragments.add(RotateFragment())
        fragments.add(SkewFragment())
        return fragments
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun exportPicture() {
        val renderer = mCompositionBridge.renderer
        // With no renderer there is nothing to export, so the activity finishes without setting a
        // result.
        if (renderer == null) {
            ToastUtils.showToast(R.string.save_picture_failed)
            Logger2.info(TAG, "exportPicture failed, render is null")
            finishActivity()
            return
        }
        mViewBinding.progressBar.visibility = View.VISIBLE
        // The transform state is saved and a frame requested first, and the export is deferred
        // into afterRender so that it follows that render.
        renderer.getTransformHandler().requestSaveTransformState()
        renderer.requestRender()
        renderer.afterRender {
            performExportPicture(renderer)
        }
    }

    private fun performExportPicture(renderer: RenderableView) {
        val bitmap = renderer.exportBitmap(true)
        // A bitmap that fails BitmapUtils.isAvailable or has a side of zero counts as a failed
        // export.
        if (!BitmapUtils.isValid(bitmap) || bitmap.width <= 0 || bitmap.height <= 0) {
            Logger2.info(TAG, "performExportPicture failed, render.export() result is null")
            showExportFailed()
            return
        }
        mExportDisposable?.dispose()
        mExportDisposable = Observable.just(bitmap)
            .map {
                // A fresh path is created for each export, and that path is what the subscriber
                // receives.
                val savePath = PathConfig.createPicturePath()
                BitmapUtils.saveBitmap(it, savePath, 100, android.graphics.Bitmap.CompressFormat.JPEG)
                savePath
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                LogManager.tag(TAG).info("performExportPicture success, path: $path")
                mViewBinding.progressBar.visibility = View.GONE
                val data = Intent()
                data.putExtra("clip_picture_path", path)
                val clipRecord = mCompositionBridge.historyManager.currentRecord()
                // The current history record is updated in place with ratio, transform state and
                // view size before it goes into the result intent.
                clipRecord.apply {
                    ratio = mCompositionBridge.historyManager.currentRatio()
                    transformState = mCompositionBridge.transformState
                    renderViewSize = mCompositionBridge.renderViewSize
                }
                data.putExtra("clip_record", clipRecord)
                ToastUtils.showToast(R.string.save_picture_success)
                // The result is set before finishActivity so that the caller receives it with the
                // finish.
                requireActivity().setResult(Activity.RESULT_OK, data)
                finishActivity()
            }, {
                Logger2.traceError(TAG, "performExportPicture failed", it)
                showExportFailed()
            })
    }

    private fun showExportFailed() {
        mViewBinding.progressBar.visibility = View.GONE
        ToastUtils.showToast(R.string.save_picture_failed)
        // Failure still reports RESULT_CANCELED, so the caller gets no path.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        finishActivity()
    }

    private fun bindClickListeners() {
        ViewUtils.setClickListener(mViewBinding.navClose, this)
        ViewUtils.setClickListener(mViewBinding.navSave, this)
    }

    private fun setupViewPager() {
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
        mViewBinding.viewPager.setNoScroll(true)
        // With only two pages, a limit of 2 keeps both tab fragments alive while the user switches
        // between them.
        mViewBinding.viewPager.setOffscreenPageLimit(2)
        pageAdapter = CompositionPageAdapter(childFragmentManager)
        pageAdapter?.setFragments(createTabFragments())
        mViewBinding.viewPager.adapter = pageAdapter
        mViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Rotate uses a 2x2 crop grid and skew an 8x8 one, and the overlay is redrawn only
                // when the grid is shown.
                if (position == 0) {
                    tabType = TabType.TAB_ROTATE
                    mCompositionBridge.overlayView.setCropGridRowCount(2)
                    mCompositionBridge.overlayView.setCropGridColumnCount(2)
                    if (mCompositionBridge.overlayView.getShowCropGrid()) {
                        mCompositionBridge.overlayView.invalidate()
                    }
                } else if (position == 1) {
                    tabType = TabType.TAB_SKEW
                    mCompositionBridge.overlayView.setCropGridRowCount(8)
                    mCompositionBridge.overlayView.setCropGridColumnCount(8)
                    if (mCompositionBridge.overlayView.getShowCropGrid()) {
                        mCompositionBridge.overlayView.invalidate()
                    }
                }
            }
        })
        // Posted so bottomPanel has been laid out and its height is known; state 1 counts as open.
        mViewBinding.bottomPanel.post {
            openOrClosePanel(1)
        }
    }

    /**
     * @param state         2: 关闭 其他: 打开
     * @param animatorListener 动画回调，可为空
     */
    fun openOrClosePanel(state: Int, animatorListener: Animator.AnimatorListener? = null) {
        // With a 300 px panel, state 2 animates translationY to 300 (hidden below). Any other
        // state first jumps the panel to 300 and then animates it to 0, so opening always slides
        // in from fully hidden.
        val y = if (state == 2) mViewBinding.bottomPanel.height.toFloat() else 0f
        if (state != 2) {
            mViewBinding.bottomPanel.translationY = mViewBinding.bottomPanel.height.toFloat()
        }
        // The wrapper forwards each event to the optional listener, so a null animatorListener
        // just drops them.
        mViewBinding.bottomPanel.animate().translationY(y).setDuration(200).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                animatorListener?.onAnimationRepeat(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                animatorListener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                animatorListener?.onAnimationCancel(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                animatorListener?.onAnimationStart(animation)
            }

        }).start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The bridge is looked up first on the host context and then on the parent fragment; if
        // neither implements it, attaching fails with an exception.
        if (context is ICompositionBridge) {
            mCompositionBridge = context
        } else {
            val parent = parentFragment
            if (parent is ICompositionBridge) {
                mCompositionBridge = parent
            } else {
                throw Exception("必须实现 ICompositionBridge 接口")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Close finishes without setting any result.
            R.id.nav_close -> finishActivity()
            R.id.nav_save -> exportPicture()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = FragmentCompositionLayoutBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has set mViewBinding, which every step here uses.
        addRenderFragment()
        addToolbarFragment()
        setupViewPager()
        bindClickListeners()
    }

    override fun onDestroyView() {
        mExportDisposable?.dispose()
        mExportDisposable = null
        super.onDestroyView()
    }

    enum class TabType {
        TAB_ROTATE,     // 旋转
        TAB_SKEW        // 扭曲
    }
}

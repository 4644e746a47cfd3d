/*
 * Shows the "present" card of the home screen, which loads a filter's intro images as the user
 * slides that card into view. The selected filter comes from an activity-scoped FilterViewModel.
 * Each new filter clears the old images. A slide listener registered on the home activity's slide
 * layout fades a container owned by the activity and starts image loading once the slide passes a
 * threshold. The same listener hides the loading animation and reports an analytics event. The
 * listener is added in bindActions and removed in onDestroyView, so it must not outlive this
 * fragment's view.
 */
package com.kwai.inch.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.databinding.FrgPresentBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.model.FilterModel
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.widget.SlideCardView
import com.kwai.inch.widget.VerticalSlideLayout
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.ImageRequest
import com.kwai.modules.imageloader.listener.ImageLoadListener
import com.kwai.modules.imageloader.model.Image
import analytics.config.LogHelper
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

@LayoutID(R.layout.frg_present)
class PresentFragment : ChildCardFragment() {

    private val mBinding: FrgPresentBinding by lazy { getBinding() as FrgPresentBinding }
    /**
     * The activity is passed as the owner, so this instance is shared with other fragments of the
     * same activity. Because the property is lazy, it must first be read after the fragment is
     * attached.
     */
    private val filterViewModel: FilterViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    /**
     * This comes from the activity's own layout, not this fragment's view. It stays null when the
     * host is not a HomeActivity, and every use then does nothing.
     */
    private var presentContainer: View? = null
    /**
     * Holds the last filter applied here; its materialId is used to ignore repeated selections.
     */
    private var filterModel: FilterModel? = null
    override fun getCardPage2(): CardPage = CardPage.PRESENT

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews must run before bindActions, because bindActions sets the click listener on
        // presentContainer, which initViews assigns.
        initViews()
        bindActions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * 这里取消绑定的listener
     */
    override fun onDestroyView() {
        // Removes the same slideListener instance that bindActions added, so the layout holds no
        // reference to this fragment's views after they are destroyed.
        super.onDestroyView()
        if (activity is HomeActivity) {
            (activity as HomeActivity).getContentGroupFragment()
                ?.getSlideLayout()?.removeSlideListener(slideListener)
        }
    }

    private fun initViews() {
        val c = getTopMargin()
        // A top margin of zero means the layouts keep their XML margins.
        if (c != 0) {
            ViewUtils.setMarginTop(mBinding.conContainer, c)
            ViewUtils.setMarginTop(mBinding.progressImage, c)
        }
        mBinding.progressBar.setImageAssetsFolder("down_load_progress")
        mBinding.progressBar.setAnimation("down_load_progress/data.json")
        // A repeat count of -1 makes the Lottie animation loop until cancelAnimation is called.
        mBinding.progressBar.repeatCount = -1
        // Posting delays the redirect until after the current layout pass.
        mBinding.root.post {
            redirectTo(CardPage.HOME, false)
        }
        if (activity is HomeActivity) {
            val a = activity as HomeActivity
            val currentPageLayout: FrameLayout? = a.getHomeBinding()?.presentLayout
            presentContainer = currentPageLayout
        }
    }

    private fun bindActions() {
        filterViewModel.getSelectedFilter().observe(viewLifecycleOwner, Observer {
            // Re-selecting a filter with the same materialId keeps the images already loaded.
            if (it.materialId.equals(filterModel?.materialId)) {
                return@Observer
            }

            filterModel = it
            // Resetting the flag lets the next slide past the threshold load the new filter's
            // images.
            loading = false
            applyBitmapToHomeFilter(null)
            mBinding.progressImage.setImageBitmap(null)
        })
        if (activity is HomeActivity) {
            (activity as HomeActivity).getContentGroupFragment()?.getSlideLayout()?.addSlideListener(slideListener)
        }
        mBinding.leftButton.setOnClickListener {
            redirectTo(CardPage.HOME, true)
        }
        // A tap asks the shared view model for a capture, then redirects to HOME and then to
        // CAPTURE.
        presentContainer?.setOnClickListener {
            filterViewModel.setCaptureRequested(true)
            redirectTo(CardPage.HOME, false)
            redirectTo(CardPage.CAPTURE, true)
        }
    }


    /**
     * Starts two independent requests. Each one hides the loading view when it succeeds or fails,
     * so whichever finishes first ends the animation. The background request runs only while a
     * context exists.
     */
    private fun loadIntroImages() {
        //backgroundIntroUrl出片喷绘
        filterModel?.backgroundIntroUrl?.let {
            ImageRequest.newBuilder().run {
                setImage(Image(it, null))
                setTargetListener(object : ImageLoadListener {
                    override fun onImageLoaded(bitmap: Bitmap?) {
                        if (BitmapUtils.isValid(bitmap)) {
                            applyBitmapToHomeFilter(bitmap)
                        }
                        hideLoading()
                    }

                    override fun onLoadedFailed(drawable: Drawable?) {
                        hideLoading()
                    }
                })
                context?.let {
                    ImageLoader.load(it, build())
                }
            }
        }
        //contentIntroUrl配图
        filterModel?.contentIntroUrl?.let {
            ImageRequest.newBuilder().run {
                setImage(Image(it, null))
                setTargetListener(object : ImageLoadListener {
                    override fun onImageLoaded(bitmap: Bitmap?) {
                        LogHelper.debug("raypp  ${this::class.java.simpleName} onImageLoaded ")
                        if (BitmapUtils.isValid(bitmap)) {
                            mBinding.progressImage.setImageBitmap(bitmap)
                        }
                        hideLoading()
                    }

                    override fun onLoadedFailed(drawable: Drawable?) {
                        LogHelper.debug("raypp  ${this::class.java.simpleName} onLoadedFailed ")
                        hideLoading()
                    }
                })

                ImageLoader.display(mBinding.progressImage, build())

            }
        }
    }

    /**
     * Walks the content group, HomeFragment and HomeFilterFragment by their tags and sets the
     * bitmap on present_bg_view. If any step is missing, nothing happens; a null bitmap clears the
     * view.
     */
    private fun applyBitmapToHomeFilter(bmp: Bitmap?) {
        if (activity is HomeActivity) {
            (activity as HomeActivity).getContentGroupFragment()?.childFragmentManager
                ?.findFragmentByTag(HomeFragment::class.java.simpleName)
                ?.childFragmentManager
                ?.findFragmentByTag(HomeFilterFragment::class.java.simpleName)?.run {
                    if (this is HomeFilterFragment && view!!.findViewById<ImageView>(R.id.present_bg_view) != null) {
                        val bgView = view!!.findViewById<ImageView>(R.id.present_bg_view)
                        bgView?.let { it.setImageBitmap(bmp) }
                    }
                }
        }
    }

    /**
     * Set when the threshold is crossed and cleared only when a new filter arrives, because
     * hideLoading leaves it alone. The intro images therefore load at most once per selected
     * filter.
     */
    var loading = false

    private val slideListener =
        object :
            VerticalSlideLayout.SlideStateListener {
            override fun onSlideOffset(target: View, slideOffset: Float) {
                if (target is SlideCardView && target.cardPage == CardPage.PRESENT) {
                    // The offset is used directly as alpha: an offset of 0.3 gives alpha 0.3.
                    applyPresentAlpha(presentContainer, slideOffset)
                }
                if (loading) {
                    // When the card slides fully back to offset 0, any running animation is
                    // stopped.
                    if (slideOffset == 0f) {
                        hideLoading()
                    }
                } else {
                    if (target is SlideCardView && target.cardPage == CardPage.PRESENT) {
                        // 滑出一小段后开始加载介绍图
                        if (slideOffset >= 0.06f) {
                            loading = true
                            mBinding.loadingAnimView.visibility = View.VISIBLE
                            mBinding.progressBar.playAnimation()
                            loadIntroImages()

                        }
                    }
                }
            }

            override fun onSlideSettled(target: View) {
                // Settling on any other card stops the loading animation. Settling on this card
                // reports the filter introduction event.
                if (target is SlideCardView && target.cardPage != CardPage.PRESENT) {
                    hideLoading()
                }
                if (target is SlideCardView && target.cardPage == CardPage.PRESENT) {
                    BusinessReportHelper.getInstance()
                        .reportFilter("FILTER_INTRODUCTION", filterViewModel.getSelectedFilter().value)
                }
            }
        }


    fun applyPresentAlpha(targetView: View?, alpha: Float) {
        targetView?.let {
            it.alpha = alpha
            // Visibility changes only when alpha crosses 0.1. At alpha 0.05 a visible view becomes
            // GONE, and at 0.3 a hidden view becomes VISIBLE.
            if (it.alpha >= 0.1f && it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            } else if (it.alpha < 0.1f && it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    private fun hideLoading() {
        resetLoadingView()
    }

    private fun resetLoadingView() {
        // cancelAnimation is called only while the animation is running; the overlay is hidden
        // either way.
        if (mBinding.progressBar.isAnimating) {
            mBinding.progressBar.cancelAnimation()
        }
        mBinding.loadingAnimView.visibility = View.GONE
    }
}

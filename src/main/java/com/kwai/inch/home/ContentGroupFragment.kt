/*
 * Hosts three stacked cards (home, capture and result) in a vertical slide layout, each backed by
 * a child fragment. The album import page is shown by swapping the home card's fragment through a
 * back-stack replace. Slide callbacks track which child card is shown, tell the old card it is
 * invisible and the new one it is visible, and report the page to the attached listener. On a
 * fresh start, a deep link from the activity intent is handled once after a short delay, passing
 * through intermediate cards where needed. Back presses step from result to capture to home, or
 * pop the album off the back stack.
 */
package com.kwai.inch.home

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.kwai.inch.camera.CaptureFragment
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.login.LoginActivity
import com.kwai.inch.photo.ImportPageFragment
import com.kwai.inch.result.ResultFragment
import com.kwai.inch.widget.CardPageSlideView
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.VerticalSlideLayout
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import analytics.config.LogHelper
import kotlinx.android.synthetic.main.frg_vertical_slide_content.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Hosts the home, capture and result cards in a [VerticalSlideLayout].
 * The album page replaces the fragment of the home card.
 */
@LayoutID(R.layout.frg_vertical_slide_content) class ContentGroupFragment : BaseFragment(), HomeNavigator {

    /**
     * The child card last marked visible; replaced in onSlideOpened and openChildCard, and read to
     * send dispatchInvisible and to detect leaving the result card.
     */
    private var shownFragment: ChildCardFragment? = null
    /**
     * Set in onAttach only when the host context implements ContentGroupListener; otherwise it
     * stays null and page selections go unreported.
     */
    private var listener: ContentGroupListener? = null
    /**
     * Lazy, so the activity-scoped view model is resolved on first use; requireActivity throws if
     * that happens while detached. The delegated property at the end of the class reads through
     * this.
     */
    private val filterViewModelLazy = lazy { requireActivity().getViewModel<FilterViewModel>() }

    /**
     * Each card is added in its own transaction, tagged with its class simple name so
     * findChildFragment can look it up. commitAllowingStateLoss does not throw if state was
     * already saved.
     */
    private fun addChildFragments() {
        childFragmentManager.beginTransaction().add(
                R.id.home_fragment_container,
                HomeFragment::class.java,
                null,
                HomeFragment::class.java.simpleName
        ).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().add(
                R.id.capture_container,
                CaptureFragment::class.java,
                null,
                CaptureFragment::class.java.simpleName
        ).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().add(
                R.id.result_container,
                ResultFragment::class.java,
                null,
                ResultFragment::class.java.simpleName
        ).commitAllowingStateLoss()
    }

    /**
     * Falls back to HOME when the host is not a HomeActivity.
     */
    private fun getCurrentPage(): CardPage {
        return (activity as? HomeActivity)?.currentCardPage ?: CardPage.HOME
    }

    /**
     * For example, a uri ending in ?filterId=abc selects filter "abc"; a missing or empty
     * parameter is logged and the selection is left unchanged.
     */
    private fun applyFilterUri(uri: Uri) {
        val filterId = uri.getQueryParameter("filterId")
        if (filterId.isNullOrEmpty()) {
            AppLogger.tag("ray44").e("filterId is null")
            return
        }
        filterViewModel.selectFilterById(filterId)
    }

    /**
     * Makes [fragment] the shown card of the home container.
     *
     * @param fragment child fragment
     */
    override fun openChildCard(fragment: ChildCardFragment) {
        // HOME re-enables sliding of the home container, while ALBUM disables it both in the
        // layout and on the container so the album page cannot be slid away. Any other default
        // page is ignored entirely.
        if (fragment.defaultPage == CardPage.HOME) {
            home_container.cardPage = CardPage.HOME
            slideLayout.setSlideEnabled(home_container, true)
            home_container.setDisallowSlide(false)
            shownFragment = fragment
            listener?.onCardPageSelected(CardPage.HOME)
        } else if (fragment.defaultPage == CardPage.ALBUM) {
            shownFragment = fragment
            home_container.cardPage = CardPage.ALBUM
            slideLayout.setSlideEnabled(home_container, false)
            home_container.setDisallowSlide(true)
            listener?.onCardPageSelected(CardPage.ALBUM)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setBackPressEnabled(true)
        // Only on a fresh start, so a recreated fragment does not replay the same link. Posting
        // 300 ms later lets the layout and child fragments settle first.
        if (savedInstanceState == null) {
            AppLogger.tag("ray37").info("ContentGroupFragment slideLayout.postDelayed data ${activity?.intent?.data}")
            slideLayout.postDelayed({
                handleDeepLink()
            }, 300)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContentGroupListener) {
            this.listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.info("ray", "${ContentGroupFragment::class.java.simpleName} onViewCreated")
        // Returns true only when the import page exists and its view model reports content; an
        // absent fragment or a null view model gives false.
        slideLayout.setExtraMoveInterceptor {
            var needIntercept = false
            val fragment = childFragmentManager.findFragmentByTag(ImportPageFragment::class.java.simpleName)
            if (fragment == null) {
                needIntercept = false
            } else {
                needIntercept = (fragment as? ImportPageFragment)?.importViewModel?.isEmpty()?.not() ?: false
            }
            needIntercept
        }
        slideLayout.addSlideListener(object : VerticalSlideLayout.SlideListenerAdapter() {
            override fun onSlideCollapsed(view: View) {
                super.onSlideCollapsed(view)
                AppLogger.info("onViewSlideClosed view=$view")
            }

            override fun onSlideHidden(view: View) {
                super.onSlideHidden(view)
                AppLogger.info("onViewSlideCollapsed view=$view")
            }

            // The cast assumes every slide child is a CardPageSlideView; a different view type
            // would throw here.
            override fun onSlideExpanded(view: View) {
                val activity = activity as? HomeActivity
                val cardPage = (view as CardPageSlideView).cardPage
                activity?.selectPage(cardPage)
            }

            override fun onDragStateChanged(view: View?, newState: Int) {
                AppLogger.info("onSlideStateChanged newState=$newState")
                // any state other than idle
                if (newState != 0) {
                    // Clears the background while dragging so cards beneath show through;
                    // onSlideOpened sets the final colour again.
                    if (view != null) {
                        view.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }

            override fun onSlideOpened(view: View, openViaCode: Boolean) {
                super.onSlideOpened(view, openViaCode)
                AppLogger.info("onViewSlideOpened with flag  view=$view  openViaCode=$openViaCode")
                AppLogger.info("onViewSlideOpened view=$view")
                val cardPage = (view as CardPageSlideView).cardPage
                // Home and album stay transparent, while capture and result get a black
                // background.
                if (cardPage == CardPage.HOME || cardPage == CardPage.ALBUM) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    view.setBackgroundColor(Color.BLACK)
                }
                var fragment = childFragmentManager.findFragmentById(
                        view.id
                ) as? ChildCardFragment
                // Home and album share one container whose fragment may be either the home page or
                // the import page, so it is found by the inner container id rather than the slide
                // view's id.
                if (cardPage == CardPage.HOME || cardPage == CardPage.ALBUM) {
                    fragment = childFragmentManager.findFragmentById(R.id.home_fragment_container) as? ChildCardFragment
                }
                val fragmentBefore = shownFragment
                AppLogger.tag("ray321")
                    .info("onViewSlideOpened mShownFragment ${shownFragment?.javaClass?.simpleName} fragment ${fragment?.javaClass?.simpleName}")
                // Visibility is swapped only when a child card is found: the previous card is made
                // invisible before the new one is made visible. Reopening the same card calls both
                // on it.
                if (fragment != null) {
                    shownFragment?.run { dispatchInvisible() }
                    shownFragment = fragment
                    fragment.dispatchVisible()
                }
                listener?.onCardPageSelected(cardPage)
                // fragmentBefore was captured before shownFragment changed. Returning from result
                // to capture while the home container holds the album moves the layout to the home
                // container at once, with smooth motion.
                if (fragmentBefore?.run { defaultPage  == CardPage.RESULT } == true && cardPage == CardPage.CAPTURE) {
                    if (home_container.cardPage == CardPage.ALBUM) {
                        slideToPage(CardPage.ALBUM, 0, true)
                    }
                }
            }

            override fun onSlideOffsetChanged(view: View, slideOffset: Float) {
            }

        })
        slideLayout.addDirectionListener(object : VerticalSlideLayout.SlideDirectionListener {
            override fun onDirectionChanged(direction: MoveDirection, view: View?) {
                val cardPage = (view as CardPageSlideView).cardPage
                // Uses the same lookup as onSlideOpened, resolving home and album through the home
                // fragment container.
                var fragment = childFragmentManager.findFragmentById(
                        view.id
                ) as? ChildCardFragment
                if (cardPage == CardPage.HOME || cardPage == CardPage.ALBUM) {
                    fragment = childFragmentManager.findFragmentById(R.id.home_fragment_container) as? ChildCardFragment
                }
                fragment?.onMoveDirection(direction)
            }
        })

        childFragmentManager.beginTransaction()
        // After recreation the fragment manager restores the children, so they are added only on a
        // fresh start.
        if (savedInstanceState == null) {
            addChildFragments()
        }
    }

    /**
     * Looks up the tags set by addChildFragments and by the album replace. It returns null if that
     * page was never added, and the cast throws if the tagged fragment is not a ChildCardFragment.
     */
    fun findChildFragment(page: CardPage): ChildCardFragment? {
        return when (page) {
            CardPage.HOME -> {
                childFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) as ChildCardFragment?
            }
            CardPage.CAPTURE -> {
                childFragmentManager.findFragmentByTag(CaptureFragment::class.java.simpleName) as ChildCardFragment?
            }
            CardPage.RESULT -> {
                childFragmentManager.findFragmentByTag(ResultFragment::class.java.simpleName) as ChildCardFragment?
            }
            CardPage.ALBUM -> {
                childFragmentManager.findFragmentByTag(ImportPageFragment::class.java.simpleName) as ChildCardFragment?
            }
        }
    }

    fun getSlideLayout(): VerticalSlideLayout {
        return slideLayout
    }

    /**
     * Routes by the host of the activity intent's uri. For every host, applyFilterUri runs again
     * after the when, so album links apply the filter both now and inside their delayed block.
     */
    fun handleDeepLink() {
        val uri = activity?.intent?.data
        if (uri == null) {
            AppLogger.tag("ray44").e("scheme is null")
            return
        }
        val host = uri.host
        if (host.isNullOrEmpty()) {
            AppLogger.tag("ray44").e("host is null")
            return
        }
        when (host) {
            "home" -> if (getCurrentPage() == CardPage.ALBUM) {
                activity?.onBackPressed()
            } else if (getCurrentPage() == CardPage.RESULT) {
                showCardPage(CardPage.CAPTURE, false)
                showCardPage(CardPage.HOME, true)
            } else if (getCurrentPage() != CardPage.HOME) {
                showCardPage(CardPage.HOME, true)
            }
            "login" -> activity?.let { LoginActivity.start(it) }
            "capture" -> if (getCurrentPage() == CardPage.ALBUM) {
                activity?.onBackPressed()
                postToViewDelayed({
                    showCardPage(CardPage.CAPTURE, true)
                }, 500)
            } else if (getCurrentPage() != CardPage.CAPTURE) {
                showCardPage(CardPage.CAPTURE, true)
            }
            "album" -> if (getCurrentPage() == CardPage.CAPTURE) {
                showCardPage(CardPage.HOME, false)
                postToViewDelayed({
                    applyFilterUri(uri)
                    showCardPage(CardPage.ALBUM, true)
                }, 500)
            } else if (getCurrentPage() == CardPage.RESULT) {
                showCardPage(CardPage.CAPTURE, false)
                showCardPage(CardPage.HOME, false)
                postToViewDelayed({
                    applyFilterUri(uri)
                    showCardPage(CardPage.ALBUM, true)
                }, 500)
            } else if (getCurrentPage() != CardPage.ALBUM) {
                postToViewDelayed({
                    applyFilterUri(uri)
                    showCardPage(CardPage.ALBUM, true)
                }, 500)
            }
            "photos" -> if (getCurrentPage() == CardPage.HOME) {
                showCardPage(CardPage.CAPTURE, false)
                showCardPage(CardPage.RESULT, true)
            } else if (getCurrentPage() != CardPage.RESULT) {
                showCardPage(CardPage.RESULT, true)
            }
        }
        applyFilterUri(uri)
    }

    /**
     * For the three slide cards nothing happens if that card is already shown. ALBUM instead
     * replaces the home container's fragment and adds the change to the back stack, so a pop
     * restores the home fragment with the reverse animations.
     */
    override fun showCardPage(page: CardPage, animate: Boolean) {
        when (page) {
            CardPage.HOME -> {
                if (slideLayout.getShownSlideView() == home_container) {
                    return
                }
                slideLayout.slideToView(home_container, animate)
            }
            CardPage.CAPTURE -> {
                if (slideLayout.getShownSlideView() == capture_container) {
                    return
                }
                slideLayout.slideToView(capture_container, animate)
            }
            CardPage.RESULT -> {
                if (slideLayout.getShownSlideView() == result_container) {
                    return
                }
                slideLayout.slideToView(result_container, animate)
            }
            CardPage.ALBUM -> {
                childFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.album_in,
                        R.anim.home_out,
                        R.anim.home_in,
                        R.anim.album_out
                ).replace(
                        R.id.home_fragment_container,
                        ImportPageFragment::class.java,
                        null,
                        ImportPageFragment::class.java.simpleName
                ).addToBackStack("").commitAllowingStateLoss()
            }
        }
    }

    /**
     * Moves the slide layout to the card of [page].
     *
     * @throws UnsupportedOperationException if try to invoke onto result page.
     */
    @Throws(UnsupportedOperationException::class)
    fun slideToPage(page: CardPage, delay: Int, smooth: Boolean) {
        // Album maps to the home container, since both share it; delay and smooth pass straight to
        // the layout.
        when (page) {
            CardPage.ALBUM,
            CardPage.HOME -> {
                slideLayout.moveSlideViewTo(home_container, delay, smooth)
            }
            CardPage.CAPTURE -> {
                slideLayout.moveSlideViewTo(capture_container, delay, smooth)
            }
            CardPage.RESULT -> {
                throw UnsupportedOperationException("不支持结果页执行该操作")
            }
        }
    }

    override fun onBackPressed(fromActivity: Boolean): Boolean {
        val currentPage = getCurrentPage()
        val backTargetPage = getBackTargetPage(currentPage)
        // From capture or result it slides back one card. On capture with the album on the back
        // stack the target is null, so the album entry is popped instead. Home and album only pop,
        // or defer to the base class when the stack is empty.
        if (currentPage != CardPage.HOME && currentPage != CardPage.ALBUM && backTargetPage != null) {
            showCardPage(backTargetPage, true)
            return true
        } else if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return super.onBackPressed(fromActivity)
    }

    /**
     * Examples: RESULT gives CAPTURE, CAPTURE gives HOME only when the back stack is empty and
     * null otherwise, and HOME or ALBUM give null.
     */
    private fun getBackTargetPage(cardPage: CardPage): CardPage? {
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (cardPage == CardPage.RESULT) {
            return CardPage.CAPTURE
        } else if (cardPage == CardPage.CAPTURE) {
            return if (backStackEntryCount > 0) {
                null
            } else {
                CardPage.HOME
            }
        }
        return null
    }

    /**
     * Implemented by the host context; receives each page chosen in openChildCard and
     * onSlideOpened.
     */
    interface ContentGroupListener {
        fun onCardPageSelected(page: CardPage)
    }

    private val filterViewModel: FilterViewModel by filterViewModelLazy
}

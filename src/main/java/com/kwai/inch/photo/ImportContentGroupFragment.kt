/*
 * Hosts two cards stacked in a VerticalSlideLayout, an album editing card and a result card, and
 * keeps track of which one is shown. On a fresh creation, onViewCreated registers slide listeners
 * and adds the two child fragments to their containers. After that, each slide-open event swaps
 * the active ChildCardFragment by hiding the old one and showing the new one, and passes the page
 * to onCardPageChanged. onCardPageChanged publishes the page to the ImportViewModel only when it
 * differs from the last one. switchToPage moves the layout on request from outside, and
 * onActivityResult passes results down the child fragment tree.
 */
package com.kwai.inch.photo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import com.kwai.inch.InchApplication
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.ChildCardFragment
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.HomeCardCallback
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.result.ResultFragment
import com.kwai.inch.widget.CardPageView
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.SlideCardView
import com.kwai.inch.widget.VerticalSlideLayout
import analytics.config.LogHelper
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import lib.common.utils.collection.CollectionUtils
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.c.d_2

@LayoutId(R.layout.frg_import_vertical_slide_content)
class ImportContentGroupFragment : BaseFragment(), HomeCardCallback {

    /**
     * Card currently treated as visible. onViewSlideOpened calls onPageHide on it before replacing
     * it, so a card that is shown without updating this field never receives its hide call.
     */
    private var currentChildCard: ChildCardFragment? = null

    // The view model is shared with the hosting activity
    private val viewModelLazy = lazy {
        d_2.b.a().getViewModel(requireActivity(), ImportViewModel::class, null, null)
    }

    /**
     * Resolved on first read, which needs an attached fragment because requireActivity throws
     * otherwise.
     */
    val importViewModel get() = viewModelLazy.value

    /**
     * Starts at ALBUM, so a first onCardPageChanged(ALBUM) posts nothing to the view model. Only
     * real changes are published.
     */
    var currentCardPage: CardPage = CardPage.ALBUM
        private set

    /**
     * Each child goes into its own container in a separate transaction, tagged with its class
     * simple name. commitAllowingStateLoss lets the add go through even after state was saved, but
     * the add can then be dropped on restore.
     */
    private fun addChildFragments() {
        childFragmentManager.beginTransaction()
            .add(
                R.id.album_container, ImportEditPhotoFragment::class.java, null,
                ImportEditPhotoFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
        childFragmentManager.beginTransaction()
            .add(
                R.id.import_result_container,
                ResultFragment::class.java, null,
                ResultFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }

    /**
     * Example: with the current page ALBUM, a call with RESULT stores RESULT, posts it and records
     * it. A repeated call with RESULT only logs. postValue hands the value to observers on the
     * main thread later, not right away.
     */
    private fun onCardPageChanged(page: CardPage) {
        LogHelper.info("INCH 12345 onSlideShownFragment cardPage=${page.name}")
        val old = currentCardPage
        currentCardPage = page
        if (old != page) {
            importViewModel.cardPageData().postValue(currentCardPage)
            BusinessReportHelper.record("${ImportContentGroupFragment::class.java.simpleName} : ${currentCardPage}")
        }

    }


    /**
     * Only ALBUM cards are handled here and other pages are ignored. It hides the previous card,
     * marks the album container page, opens it in the slide layout, re-enables sliding on it and
     * reports the page.
     */
    override fun onChildCardShown(fragment: ChildCardFragment) {
        if (fragment.cardPage() == CardPage.ALBUM) {
            if (currentChildCard !== fragment) {
                currentChildCard?.onPageHide()
                currentChildCard = null
            }

            requireView().findViewById<SlideCardView>(R.id.album_container)
                .setCardPage(CardPage.ALBUM)
            requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
                .openSlideView(requireView().findViewById<SlideCardView>(R.id.album_container), true)
            requireView().findViewById<SlideCardView>(R.id.album_container)
                .setDisallowSlide(false)
            onCardPageChanged(CardPage.ALBUM)
        }
    }

    /**
     * Walks the child fragment tree recursively. Only ImportPageFragment and
     * ImportEditPhotoFragment receive the result and are descended into, so a match nested under
     * some other fragment is never reached. An empty child list ends the walk.
     */
    fun dispatchActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val fragList = fragment.childFragmentManager.fragments
        if (!CollectionUtils.isEmpty(fragList)) {
            for (f in fragList) {
                if (f is ImportPageFragment || f is ImportEditPhotoFragment) {
                    f.onActivityResult(requestCode, resultCode, data)
                    dispatchActivityResult(f, requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super, so this fragment handles the result before its children do.
        dispatchActivityResult(this@ImportContentGroupFragment, requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusinessReportHelper.record("${ImportContentGroupFragment::class.java.simpleName} : ImportSelectPageFragment onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InchApplication.getObjectWatcher()?.watch(this)

        log.core.Logger2.debug(
            "lumo", "${ImportContentGroupFragment::class.java.simpleName} onViewCreated"
        )
        BusinessReportHelper.record("${ImportContentGroupFragment::class.java.simpleName} : ImportEditPhotoFragment")
        requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
            .addSlideStateListener(object : VerticalSlideLayout.SlideStateListener() {
                override fun onViewSlideCollapsed(view: View) {
                    super.onViewSlideCollapsed(view)
                    LogHelper.debug("onViewSlideCollapsed view=$view")
                }

                override fun onViewSlide(view: View, slideOffset: Float) {
                }

                // Any non-idle state (dragging or settling) clears the background so that whatever
                // lies behind shows during the motion. onViewSlideOpened sets the final color once
                // the slide ends.
                override fun onSlideStateChanged(view: View?, newState: Int) {
                    LogHelper.debug("onSlideStateChanged newState=$newState")
                    if (newState != ViewDragHelper.STATE_IDLE) {
                        view?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                override fun onViewSlideOpened(view: View, openViaCode: Boolean) {
                    super.onViewSlideOpened(view, openViaCode)
                    LogHelper.debug("onViewSlideOpened with flag  view=$view  openViaCode=$openViaCode")
                    LogHelper.debug("onViewSlideOpened view=$view")
                    // Assumes every slide view in this layout is a CardPageView, otherwise the
                    // cast throws. The album card stays transparent and every other card gets a
                    // black background.
                    val card = view as CardPageView
                    val cardPage: CardPage = card.cardPage
                    if (cardPage == CardPage.ALBUM) {
                        view.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        view.setBackgroundColor(Color.BLACK)
                    }
                    // Skips the fragment work when the callback arrives after the fragment has
                    // left its activity, because the child fragment manager would not be usable
                    // then.
                    if (activity != null && isAdded) {
                        val fragment =
                            childFragmentManager.findFragmentById(view.getId())
                        val fragment3 = fragment as? ChildCardFragment
                        LogHelper.tag("lumo321")
                            .debug("onViewSlideOpened mShownFragment ${currentChildCard?.javaClass?.simpleName} fragment ${fragment3?.javaClass?.simpleName}")
                        // When the container holds no ChildCardFragment, the current card stays as
                        // it was but the page change is still reported.
                        if (fragment3 != null) {
                            currentChildCard?.onPageHide()
                            currentChildCard = fragment3
                            fragment3.onPageShow()

                        }
                        onCardPageChanged(cardPage)
                    }
                }

                // The start of a slide is forwarded only when the host is a HomeActivity.
                // Otherwise nothing happens.
                override fun onViewSlideStart(view: View) {
                    val homeActivity = activity as? HomeActivity
                    val cardPage = (view as CardPageView).cardPage
                    homeActivity?.onCardPageSlideStart(cardPage)
                }

                override fun onViewSlideClosed(closedView: View) {
                    super.onViewSlideClosed(closedView)
                    LogHelper.debug("onViewSlideClosed view=$closedView")
                }

            })
        requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
            .addSlideDirectionListener(object : VerticalSlideLayout.SlideDirectionListener {
                // Tells the card being slid away from which direction the slide goes, provided
                // that card is a ChildCardFragment.
                override fun onSlideDirection(destination: MoveDirection, fromView: View) {
                    val fragment3 = childFragmentManager.findFragmentById(fromView.id)
                    with(fragment3 as? ChildCardFragment) {
                        this?.onSlideDirection(destination)
                    }
                }

            })
        childFragmentManager.beginTransaction()
        // Children are added only on a fresh creation. After recreation the fragment manager
        // restores them itself, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            LogHelper.tag("lumo37")
                .info("contentFragment savedInstanceState savedInstanceState = null ${hashCode()}")
            addChildFragments()
        }
    }

    /**
     * withCallback is passed straight to openSlideView. onChildCardShown passes true here.
     */
    fun openAlbumSlide(withCallback: Boolean) {
        requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
            .openSlideView(requireView().findViewById<SlideCardView>(R.id.album_container), withCallback)
    }

    /**
     * Returns early when the target card is already shown, so no redundant slide starts. Pages
     * other than RESULT and ALBUM are ignored.
     */
    override fun switchToPage(page: CardPage, needAnim: Boolean) {
        when (page) {
            CardPage.RESULT -> {
                if (requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
                        .getShownSlideView() == requireView().findViewById<SlideCardView>(R.id.import_result_container)
                ) {
                    return
                }
                requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
                    .slideToView(
                        requireView().findViewById<SlideCardView>(R.id.import_result_container),
                        needAnim
                    )
            }
            CardPage.ALBUM -> {
                if (requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
                        .getShownSlideView() == requireView().findViewById<SlideCardView>(R.id.album_container)
                ) {
                    return
                }
                requireView().findViewById<VerticalSlideLayout>(R.id.import_slideLayout)
                    .slideToView(
                        requireView().findViewById<SlideCardView>(R.id.album_container),
                        needAnim
                    )
            }
            else -> {

            }
        }
    }

    /**
     * Never consumes the back press, so the caller always goes on with its own handling.
     */
    override fun interceptBackPress(animate: Boolean): Boolean {
        return false
    }
}

/*
 * Hosts the home card page. On a fresh creation it places a filter child fragment into
 * R.id.home_filter_con, tagged with that child's simple class name. When the view is torn down, it
 * finds the child by the same tag, removes it and clears the image loader's memory. Filter-back
 * events from the child reach the hosting context only if that context implements HomeListener.
 * The fragment also keeps a swipe flag for callers and shows the slide guide after each move
 * direction.
 */
package com.kwai.inch.home

import android.content.Context
import android.os.Bundle
import android.view.View
import com.kwai.inch.InchApplication
import com.kwai.inch.ViewIds
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.SlideGuideView
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import common.kit.log.core.MLog

@LayoutID(R.layout.frg_home)
class HomeFragment : ChildCardFragment(), HomeFilterFragment.FilterBackListener {
    private var swipeEnabled = true
    var isPanelClicked = false
    /**
     * Set in onAttach only when the context implements HomeListener. Otherwise it stays null, and
     * onFilterBack does nothing.
     */
    private var homeListener: HomeListener? = null
    override val defaultPage: CardPage get() {
        return CardPage.HOME
    }

    override fun onMoveDirection(moveDirection: MoveDirection) {
        super.onMoveDirection(moveDirection)
        // requireView throws if this runs while the fragment has no view.
        requireView().findViewById<SlideGuideView>(ViewIds.guideView).show()
    }

    fun getCurrentCardPage(): CardPage {
        return super.currentPage()
    }

    fun isSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }

    override fun onFilterBack() {
        homeListener?.onFilterBack()
    }

    fun selectCardPage(cardPage: CardPage, smooth: Boolean) {
        super.notifyPageChanged(cardPage, smooth)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLogger.tag("ray41").log("onActivityCreated  ")
        CellCard.setActivityCreated(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeListener) {
            homeListener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImageLoader.clearMemory(InchApplication.getInstance().applicationContext)
        val homeFilterFragment = childFragmentManager.findFragmentByTag(
            HomeFilterFragment::class.java.simpleName
        )
        if (homeFilterFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after state has been saved,
            // at the cost of not recording it in that saved state.
            childFragmentManager.beginTransaction().remove(homeFilterFragment).commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MLog.info("ray", HomeFragment::class.java.simpleName + " onViewCreated")
        requireView().findViewById<SlideGuideView>(ViewIds.guideView).setCarPage(CardPage.HOME)
        // The child is added only on a fresh start. After recreation, the fragment manager
        // restores the child under the same tag, and replacing it here would discard the restored
        // child for a new one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(
                            R.id.home_filter_con,
                            HomeFilterFragment::class.java,
                            null,
                            HomeFilterFragment::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Always reports this page as locked.
     */
    override fun isLocked(): Boolean {
        return true
    }

    interface HomeListener {
        fun onFilterBack()
    }
}

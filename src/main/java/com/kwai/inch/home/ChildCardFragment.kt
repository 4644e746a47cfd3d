/*
 * Base class for card pages that sit inside a parent fragment acting as HomeNavigator. onAttach
 * keeps that parent as the navigator, onActivityCreated registers this card with it through
 * openChildCard, and onDestroy drops the reference. Visibility dispatches from the base class are
 * turned into the onFragmentShow and onFragmentHide hooks. The FilterItem members all hand this
 * card to the shared FilterItemDefaults.
 */
package com.kwai.inch.home

import android.content.Context
import android.graphics.RectF
import android.view.ViewGroup
import android.os.Bundle
import com.kwai.inch.filter.FilterItem
import com.kwai.inch.widget.MoveDirection
import com.drarotro.inch.base.BaseFragment

/**
 * [ChildCardFragment] Card Page
 */
abstract class ChildCardFragment : BaseFragment(), FilterItem {
    /**
     * Uses the subclass's defaultPage when the fragment is detached or is not hosted by
     * HomeActivity.
     */
    protected fun currentPage() = (activity as? HomeActivity)?.currentCardPage ?: defaultPage

    /**
     * Does nothing when no HomeNavigator parent was found, or after onDestroy has cleared the
     * listener.
     */
    protected fun notifyPageChanged(page: CardPage, animate: Boolean) {
        listener?.showCardPage(page, animate)
    }

    /**
     * 子类实现，返回当前卡片默认状态是第几个默认选中Nav，
     *
     * @return CardPage
     */
    abstract val defaultPage: CardPage

    private var listener: HomeNavigator? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onAttach has already run by this point, so the listener is set whenever the parent is a
        // navigator.
        listener?.openChildCard(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A card attached directly to an activity, or under a parent that is not a HomeNavigator,
        // keeps a null listener and never reports page changes.
        if (parentFragment is HomeNavigator) {
            listener = parentFragment as HomeNavigator?
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    open fun onMoveDirection(direction: MoveDirection) {
    }

    /** Called when the content group shows this card, and when it leaves it. */
    open fun onFragmentShow() {}
    open fun onFragmentHide() {}

    override fun dispatchVisible() {
        super.dispatchVisible()
        // The hook runs after the base class has handled visibility.
        onFragmentShow()
    }

    override fun dispatchInvisible() {
        super.dispatchInvisible()
        onFragmentHide()
    }

    override fun isLocked() = FilterItem.FilterItemDefaults.isLockedDefault(this)
    override fun isNew() = FilterItem.FilterItemDefaults.isNewDefault(this)
    override fun getBounds(): RectF? = FilterItem.FilterItemDefaults.getBoundsDefault(this)
    override fun getMarginParams(): ViewGroup.MarginLayoutParams? = FilterItem.FilterItemDefaults.getMarginParamsDefault(this)
    override fun isSelected() = FilterItem.FilterItemDefaults.isSelectedDefault(this)
}

/*
 * Shows the card for one filter inside a pager page. The filter must arrive through attachFilter,
 * or be restored from the "filter_model" bundle entry, before the view is created. The card is
 * then built by the card factory of the activity-scoped FilterViewModel and observes the view
 * lifecycle until onDestroyView. Clicks on the root view go to a CellClickListener, taken from the
 * host activity or the parent fragment.
 */
package com.kwai.inch.home.cell

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.model.FilterModel
import com.kwai.modules.log.Logger
import com.drarotro.inch.base.BaseFragment
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class CellFragment : BaseFragment(), FilterBindable {


    private var filterModel: FilterModel? = null
    private var currentCard: CellCard? = null
    private var listener: CellClickListener? = null

    /**
     * The view model is scoped to the activity, so every CellFragment in that activity shares one
     * FilterViewModel, and with it one card factory and bitmap pool. It is first read when a card
     * is created, while the fragment is attached.
     */
    private val filterViewModelLazy = lazy {
        KoinContextHandler.get().getViewModel(
            requireActivity(), FilterViewModel::class, null, null
        )
    }

    private val cardViewFactoryLazy = lazy { filterViewModel.cellCardViewFactory }

    private fun createCard(): CellCard? {
        if (filterModel == null) {
            return null
        }
        val card = cardViewFactory.createCard(requireContext(), filterModel!!)
        // The card is registered on the view lifecycle rather than the fragment lifecycle, so it
        // follows the view's events. onDestroyView unregisters it.
        viewLifecycleOwner.lifecycle.addObserver(card)
        return card
    }

    init {
        Logger.debug("CellFragment init ...")
    }

    override fun onViewInflated(view: View?, inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // By this point a filter must have been attached or restored; otherwise requireFilterModel
        // throws.
        Logger.debug("CellFragment onCreateViewImpl " + requireFilterModel().name + " - " + requireFilterModel().sourceType)
        currentCard = createCard()
        return currentCard?.getCardView()
    }

    fun requireFilterModel(): FilterModel = filterModel!!

    override fun attachFilter(filterModel: FilterModel) {
        this.filterModel = filterModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity takes priority, and the parent fragment is checked only when the
        // activity is not a listener. If neither qualifies, clicks are ignored.
        if (context is CellClickListener) {
            listener = context
        }
        if (listener == null) {
            if (parentFragment is CellClickListener) {
                listener = parentFragment as CellClickListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The as? cast leaves the filter null if the stored value is missing or is not a
            // FilterModel.
            filterModel = savedInstanceState.getSerializable("filter_model") as? FilterModel
        }
    }

    override fun onDestroyView() {
        Logger.info("onDestroyView name=${filterModel?.name}")
        super.onDestroyView()
        if (currentCard != null) {
            viewLifecycleOwner.lifecycle.removeObserver(currentCard!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("filter_model", filterModel)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info("onViewCreated name=${filterModel?.name}")
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            listener?.onCellClick()
        }
    }

    private val filterViewModel
        get() = filterViewModelLazy.value
    private val cardViewFactory
        get() = cardViewFactoryLazy.value

    /**
     * The new filter is stored so it is the one saved to the bundle, and it is pushed to the
     * current card, if any. The super call runs the interface's default body, which does nothing.
     */
    override fun updateFilter(filterModel: FilterModel) {
        super.updateFilter(filterModel)
        this.filterModel = filterModel
        currentCard?.updateFilter(filterModel)
    }

    interface CellClickListener {
        fun onCellClick()
    }

}

/*
 * Shows a grid of album records on the result page in one of two modes, chosen by setType. In mode
 * 0 the grid follows the current filter from FilterViewModel and loads that filter's records. In
 * mode 1 it follows the selected filter id from ResultViewModel, and an empty id means all records
 * are shown. Loading a filter parses its process config on a background thread when the config is
 * missing, sets the column count from the rotation request, and then fills ResultAdapter. Records
 * that arrive while the preview is open are queued until onPreviewClosed; otherwise they are
 * inserted at the top and scrolled into view. Both view models are shared with the activity, and
 * the parent fragment is assumed to be a ResultFragment.
 */
package com.kwai.inch.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.FrgResultFilterLayoutBinding
import com.kwai.inch.db.entity.AlbumRecord
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.ProcessorHandler
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.model.DeleteData
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import common.modules.base.android.rx.schedulers.SchedulerProvider
import log.core.Logger2
import io.reactivex.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlin.math.abs

@LayoutID(R.layout.frg_result_filter_layout)
class ResultFilterListFragment : BaseFragment() {
    /**
     * Mode flag: 0 follows the current material filter, and 1 follows the selected filter id and
     * can show all records. The content description and the observer registration both read it, so
     * setType must run before onViewCreated.
     */
    private var type = 0

    /**
     * Assigned in onViewCreated. setupRecyclerView dereferences it with !!, so it relies on
     * onViewCreated running before onActivityCreated.
     */
    private var binding: FrgResultFilterLayoutBinding? = null

    private var resultViewModel: ResultViewModel? = null
    private var filterViewModel: FilterViewModel? = null

    private var adapter: ResultAdapter? = null
    /**
     * A grid manager created in setupRecyclerView. switchToAllFilter puts a staggered manager on
     * the RecyclerView without changing this field, and updateFilterData puts this one back.
     */
    lateinit var layoutManager: GridLayoutManager

    /**
     * Filter picked by id in mode 1. Null means the all-records view, which also decides the title
     * and the report event.
     */
    private var selectedFilter: FilterModel? = null
    /**
     * Last filter received from the current-filter LiveData. It is compared by materialId so that
     * repeated emissions are ignored.
     */
    private var materialFilter: FilterModel? = null
    /**
     * Last filter handed to refreshData with a view model present. In mode 1, refreshCurrentData
     * deletes this filter's records, or all records when it is null.
     */
    private var currentFilter: FilterModel? = null

    /**
     * Set from the rotation request or by switchToAllFilter. HORIZONTAL means one column, and it
     * also selects the scroll-by branch in addAlbumRecord.
     */
    private var orientation: ProcessorOrientation = ProcessorOrientation.AUTO

    /**
     * Records held back while the preview is showing. Each is inserted at index 0, so the newest
     * comes first, and onPreviewClosed flushes them.
     */
    private var albumRecords = mutableListOf<AlbumRecord>()

    /**
     * Order matters here: ResultAdapter needs both view models non-null, and the observers need
     * the adapter to exist before data arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resultViewModel = getSharedViewModel()
        filterViewModel = getSharedViewModel()
        getSharedViewModel<CaptureViewModel>()
        setupRecyclerView()
        setupListeners()
        observeViewModels()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info("ray5", ResultFilterListFragment::class.java.simpleName + " onDestroy")
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        detachObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.info("ray5", ResultFilterListFragment::class.java.simpleName + " onViewCreated")
        binding = getDataBinding() as FrgResultFilterLayoutBinding?
        binding?.recyclerView?.contentDescription = "${type}_result_recyclerView"
    }

    private fun setupRecyclerView() {
        // Starts with one column; updateOrientation later sets one or two columns from the
        // filter's rotation request.
        layoutManager = ResultGridLayoutManager(context, 1)
        binding!!.recyclerView.layoutManager = layoutManager
        adapter = ResultAdapter(this, resultViewModel!!, filterViewModel!!)
        binding!!.recyclerView.adapter = adapter
    }

    private fun applyFilter(filterModel: FilterModel) {
        refreshData(filterModel)
    }

    /**
     * Does nothing when the filter or the view model is null. A config that is already parsed is
     * used directly; otherwise parsing runs on the background scheduler and updateFilterData
     * continues on the main thread.
     */
    private fun refreshData(t: FilterModel?) {
        if (null != t && null != resultViewModel) {
            currentFilter = t
            if (t.processConfig == null) {
                // The process config is parsed first, the list is loaded afterwards
                disposables()
                    .c(ProcessorHandler.parseProcessConfig(t)
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.main())
                        .subscribe({
                            Logger2.info(
                                "ray5",
                                "refreshData type ${type} parseProcessConfig "
                            )
                            // The parsed config comes from the emitted model, while t is still the
                            // filter whose records are loaded.
                            updateFilterData(it.processConfig, t!!)
                        }, {
                            // On a parse failure the error is only logged, so the grid keeps its
                            // previous items and layout.
                            Logger2.error(
                                "ray5",
                                " refreshData type ${type}ERROR $it"
                            )
                        })
                    )
            } else {
                Logger2.info("ray5", "refreshData type $type  processConfig!=null")
                updateFilterData(t.processConfig, t)
            }
        }
    }

    /**
     * Reloads everything only when the total record count differs from what the adapter shows, or
     * when the count is 0. For example, 12 records with 12 items shown does nothing, while 12
     * records with 10 shown switches to a two-column staggered layout and reloads.
     */
    private fun switchToAllFilter() {
        if (null != resultViewModel && adapter != null) {
            val getFilterCount = resultViewModel!!.getAllRecordCount()
                .m(
                    Consumer {
                        val count = adapter!!.getItemCount()
                        // A count of 0 still reloads, so an empty album also gets the staggered
                        // layout and an empty item list.
                        if (it != count || (it != null && it == 0)) {
                            val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                            binding!!.recyclerView.layoutManager = layoutManager
                            // VERTICAL keeps addAlbumRecord out of its HORIZONTAL scroll-by branch
                            // while the staggered layout is in use.
                            setOrientation(ProcessorOrientation.VERTICAL)
                            val disposable = resultViewModel!!.getAllRecords().m(
                                Consumer {
                                    Logger2.info(
                                        "ray5",
                                        "type ${type} switchAllFilter size = ${it.size}"
                                    )
                                    adapter?.setItems(it)
                                }, Consumer {
                                    Logger2.error(
                                        "ray5",
                                        "type ${type} erorr switchAllFilter $it"
                                    )
                                    // On a load failure the grid is emptied instead of keeping
                                    // stale items.
                                    adapter?.setItems(mutableListOf())
                                })
                            disposables().e(disposable)
                        }
                    }, Consumer { Logger2.error("ray5", "type ${type} erorr getFilterCount $it") })
            disposables().c(getFilterCount)
        }
    }

    /**
     * Applies the rotation request of the process config to the list layout
     * and loads the records of the given filter.
     */
    private fun updateFilterData(config1: ProcessorConfig?, t: FilterModel) {
        // Looks up the rotation settings under the "rotationOut" key. A null config or a missing
        // entry gives a null request, which becomes AUTO and therefore two columns.
        val config =
            config1?.getProcessConfig(
                "rotationOut",
                RotationProcessConfig::class.java
            )
        updateOrientation(config?.request, layoutManager)
        // Reinstalls the grid manager, replacing any staggered manager set by switchToAllFilter.
        binding!!.recyclerView.layoutManager = layoutManager
        // The process type is reset to an empty string first, and set to "rotationOut" only when
        // the config's process list contains that entry.
        resultViewModel!!.setProcessType("")
        config1?.process?.forEach {
            if (it == "rotationOut") {
                resultViewModel!!.setProcessType(it)
            }
        }
        // When no record source is returned, the adapter keeps whatever it showed before.
        val current = resultViewModel!!.getFilterRecords(t)
        if (current != null) {
            val disposable = current.m(
                Consumer {
                    Logger2.info(
                        "ray5",
                        "type ${type} current filter bitmap size = ${it.size}"
                    )
                    adapter?.setItems(it)
                }, Consumer {
                    Logger2.error(
                        "ray5",
                        "type ${type} erorr updateFilterData $it"
                    )
                    adapter?.setItems(mutableListOf())
                })
            disposables().c(disposable)
        }

    }

    /**
     * HORIZONTAL gives one column, while VERTICAL, AUTO and a null request all give two. It
     * changes both the passed manager and the orientation field.
     */
    private fun updateOrientation(
        orientationRequest: ProcessorOrientation?,
        layoutManager: GridLayoutManager
    ) {
        orientation = orientationRequest ?: ProcessorOrientation.AUTO
        Logger2.info("ray5", "setCurFilterData =  $orientation ")
        when (orientation) {
            ProcessorOrientation.HORIZONTAL -> {
                layoutManager.spanCount = 1
                Logger2.info(
                    "ray5",
                    "set line count =  1 ,bitmap width "
                )
            }
            else -> {
                layoutManager.spanCount = 2
                Logger2.info(
                    "ray5",
                    "set line count =  2 ,bitmap width = "
                )
            }
        }
    }

    private fun setupListeners() {
    }

    private fun observeViewModels() {
        // The selected-filter observer exists only in mode 1; mode 0 never reacts to filter-id
        // changes.
        if (type == 1) {
            resultViewModel?.getSelectedFilterIdLiveData()?.observe(viewLifecycleOwner, Observer { filterId ->
                (parentFragment as ResultFragment).onFilterChanged()
                // A null or empty id goes to the all-records view. Otherwise the current filter
                // list is scanned for a matching materialId; if nothing matches, selectedFilter
                // keeps its old value and nothing is loaded.
                if (filterId.isNullOrEmpty()) {
                    selectedFilter = null
                    switchToAllFilter()
                } else {
                    val filterList = filterViewModel!!.getFilterListLiveData().value
                    filterList?.forEach {
                        if (it.materialId == filterId) {
                            selectedFilter = it
                            applyFilter(it)
                            BusinessReportHelper.getInstance()
                                .reportAlbumEnter(
                                    selectedFilter,
                                    "SINGLE_FILTER_ALBUM",
                                    null
                                )
                        }
                    }
                }
                // The title is refreshed after every id change, using the selection that results
                // from the branch above.
                resultViewModel?.setTitle(getFilterTitle())
            })
        }

        filterViewModel?.let {
            it.getCurrentFilterLiveData()?.observe(viewLifecycleOwner, Observer {
                LogManager.withTag("ray5")
                    .log("相册结果页切换 type $type 滤镜 ${it.displayName} mcur ${currentFilter?.hashCode()}")
                // The same material arriving again is ignored, so onFilterChanged and any reload
                // happen only on a real change.
                if (materialFilter?.materialId == it.materialId) return@Observer
                (parentFragment as ResultFragment).onFilterChanged()
                materialFilter = it
                // In mode 1 with a selection, only materialFilter is updated. Mode 1 without a
                // selection reloads all records, and mode 0 loads the new filter's records.
                if (type == 1 && selectedFilter == null) {
                    switchToAllFilter()
                } else {
                    if (type == 0) {
                        refreshData(it)
                    }
                }
            })
        }

        filterViewModel?.getAlbumRecordLiveData()?.observe(viewLifecycleOwner, Observer {
            val mAlbumRecord = it as AlbumRecord?
            val resultStatusChangeListener =
                (parentFragment as ResultFragment).getPreviewFragment()
            val transitionAnimator = resultStatusChangeListener?.getTransitionAnimator()
            LogManager.withTag("ray5")
                .log(
                    "add mAlbumRecord = ${mAlbumRecord == null} animator ${transitionAnimator?.isLeaving} " +
                            "isPreviewOpen ${resultViewModel?.isPreviewOpen()} type $type"
                )
            if (mAlbumRecord != null) {
                // Without a transition animator the record goes straight to addAlbumRecord. With
                // one, it is queued while the view model is missing, the preview is open, or the
                // animator is not leaving.
                if (transitionAnimator != null) {
                    // Records are held back while the preview is shown and added when it closes
                    if (resultViewModel == null) {
                        albumRecords.add(0, mAlbumRecord)
                        return@Observer
                    }
                    if (resultViewModel!!.isPreviewOpen() || !transitionAnimator.isLeaving) {
                        albumRecords.add(0, mAlbumRecord)
                        return@Observer
                    }
                }
                // addAlbumRecord checks the preview state again, so a record can still be skipped
                // there.
                addAlbumRecord(mAlbumRecord)
            }
        })
    }

    /**
     * Collects the selected adapter items and groups them by filterId for the batch-delete report.
     * For example, three selected photos, two from filter A and one from B, give two entries with
     * photo_num 2 and 1. When the adapter is null, an empty list is returned and no report is
     * sent.
     */
    private fun collectSelectedRecords(): List<AlbumRecord> {
        val deleteList = mutableListOf<AlbumRecord>()
        val deleteDataList =
            mutableListOf<DeleteData>()
        adapter?.let {
            for (index in 0 until it.items.size) {
                if (it.items[index].isSelected) {
                    deleteList.add(it.items[index])
                    var deleteData: DeleteData? = null
                    for (data in deleteDataList) {
                        if (data.filter_id == it.items[index].filterId) {
                            deleteData = data
                            break
                        }
                    }
                    if (null == deleteData) {
                        deleteData =
                            DeleteData()
                        deleteData.filter_id = it.items[index].filterId
                        deleteData.filter_name = it.items[index].filterName
                        deleteDataList.add(deleteData)
                    }
                    // photo_num is raised for both new and existing groups, so every selected item
                    // is counted exactly once.
                    deleteData.photo_num += 1
                }
            }
            BusinessReportHelper.getInstance()
                .reportDelete(filterViewModel!!.getCurrentFilterLiveData().value, "BATCH_DELETE", deleteDataList)
        }
        return deleteList
    }

    /**
     * Deletes the whole visible scope. Mode 0 deletes the material filter's records, or nothing
     * when it is null. Mode 1 deletes currentFilter's records, or all records when no filter was
     * loaded. The adapter is cleared in every case.
     */
    fun refreshCurrentData() {
        if (type == 0) {
            materialFilter?.let {
                disposables().c(resultViewModel!!.deleteFilterRecords(it))
            }
        } else {
            if (null == currentFilter) {
                disposables().c(resultViewModel!!.deleteAllRecords())
            } else {
                disposables().c(resultViewModel!!.deleteFilterRecords(currentFilter!!))
            }
        }
        adapter?.clearItems()
    }


    /**
     * Returns early when the view model or the adapter is missing. Selected records are deleted
     * first; then the grid is either cleared whole or has just the removed items taken out.
     */
    fun refreshSelectedRecords() {
        resultViewModel ?: return
        adapter ?: return
        val deleteList = collectSelectedRecords()
        disposables().c(
            resultViewModel!!.deleteSelectedRecords(
                deleteList
            )
        )
        val selectedItemCount = resultViewModel!!.getSelectedCount()
        // When the view model's selected count equals the adapter size (for example 5 of 5), the
        // whole scope is deleted and cleared instead of removing items one by one.
        if (selectedItemCount == adapter!!.items.size) {
            refreshCurrentData()
        } else {
            // The items removed from the adapter are passed to updateRecords.
            val removeItems = adapter?.removeSelectedItems()
            if (removeItems != null) {
                disposables().c(
                    resultViewModel!!.updateRecords(
                        removeItems
                    )
                )
            }
        }
    }

    /**
     * Removes every observer registered in observeViewModels, including the mode-1 one, which is
     * harmless when it was never added.
     */
    private fun detachObservers() {
        filterViewModel?.getCurrentFilterLiveData()?.removeObservers(viewLifecycleOwner)
        filterViewModel?.getAlbumRecordLiveData()?.removeObservers(viewLifecycleOwner)
        resultViewModel?.getSelectedFilterIdLiveData()?.removeObservers(viewLifecycleOwner)
    }

    fun getCurrentBinding(): FrgResultFilterLayoutBinding? = binding

    fun getSelectedFilterValue(): FilterModel? = selectedFilter

    fun getFilterType(): Int = type

    fun getMaterialFilterValue(): FilterModel? = materialFilter

    fun getItemAdapter(): ResultAdapter? = adapter

    fun getCurrentOrientation(): ProcessorOrientation = orientation

    fun setSelectedFilter(value: FilterModel?) {
        selectedFilter = value
    }

    fun setType(filterType: Int) {
        type = filterType
    }

    fun setMaterialFilter(value: FilterModel?) {
        materialFilter = value
    }

    fun setOrientation(value: ProcessorOrientation) {
        orientation = value
    }

    /**
     * Returns the all_txt string when nothing is selected, and otherwise the display name, or an
     * empty string when that name is null or empty.
     */
    fun getFilterTitle(): String {
        return if (selectedFilter == null) {
            resources.getString(R.string.all_txt)
        } else {
            if (!selectedFilter?.displayName.isNullOrEmpty()) {
                selectedFilter!!.displayName!!
            } else ""
        }
    }

    /**
     * Only mode 1 has a selection to clear; in mode 0 this does nothing.
     */
    fun resetAlbumFilter() {
        if (type == 1) {
            selectedFilter = null
            switchToAllFilter()
        }
    }

    /**
     * Mode 1 without a selection rechecks all records. Mode 0 compares the material filter's
     * record count with the adapter and reloads on a mismatch, for example 8 stored against 7
     * shown. Mode 1 with a selection does nothing.
     */
    fun refreshFilterList() {
        if (type == 1 && selectedFilter == null) {
            switchToAllFilter()
        } else if (type == 0) {
            materialFilter?.let {
                resultViewModel?.let {
                    disposables().c(it.getFilterRecordCount(materialFilter!!.materialId).m(Consumer { count ->
                        adapter?.let {
                            val allItemCount = it.getItemCount()
                            if (count != allItemCount) {
                                refreshData(materialFilter)
                            }
                        }
                    }, ResultFilterListFragment.FilterCountErrorHandler))
                }

            }
        }
    }

    /**
     * Chooses the report event from the selection, matching the choice made in the selected-filter
     * observer.
     */
    fun reportAlbumEntry() {
        if (selectedFilter == null) {
            BusinessReportHelper.getInstance().reportAlbumEnter(
                null,
                "ALL_INCH_ALBUM",
                null
            )
        } else {
            BusinessReportHelper.getInstance().reportAlbumEnter(
                selectedFilter,
                "SINGLE_FILTER_ALBUM",
                null
            )
        }
    }

    /**
     * VISIBLE shows the empty tip; any other value, INVISIBLE included, sets it to GONE.
     */
    fun setTitleVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding?.emptyTip?.visibility = View.VISIBLE
        } else {
            binding?.emptyTip?.visibility = View.GONE
        }
    }

    /**
     * Returns the queue itself rather than a copy, so changes made by the caller affect what
     * onPreviewClosed flushes.
     */
    fun getAlbumRecordsList(): MutableList<AlbumRecord> {
        return albumRecords
    }

    /**
     * Mode 0 always flushes the queue into the adapter, and mode 1 does so only without a
     * selection. The queue is cleared in every case, so records queued during a mode-1 selection
     * are dropped.
     */
    fun onPreviewClosed(currentItem: Int?) {
        if (albumRecords.isNotEmpty()) {
            Logger2.error("ray5","type $type previewClose")
            if(type == 0){
                adapter?.addItems(albumRecords)
            }else{
                if(selectedFilter == null){
                    adapter?.addItems(albumRecords)
                }
            }
            albumRecords.clear()
        }
    }

    /**
     * Skips the insert when the binding or view model is missing, when the preview is open, or
     * when the transition animator is present and not leaving.
     */
    private fun addAlbumRecord(record: AlbumRecord) {
        if (binding == null || resultViewModel == null) return
        val transitionAnimator =
            (parentFragment as ResultFragment).getPreviewFragment()?.getTransitionAnimator()
        Logger2.info(
            "ray5", "${this::class.java.simpleName} " +
                    "addAlbumRecord" +
                    " it?.isLeaving ${transitionAnimator?.isLeaving} "
        )
        if (resultViewModel!!.isPreviewOpen()) {
            Logger2.info(
                "ray5", this::class.java.simpleName + " " +
                        "updateList mResultViewModel.mIsOpenPriView ${resultViewModel!!.isPreviewOpen()} " +
                        " return "
            )
            return
        }
        if (transitionAnimator != null && !transitionAnimator.isLeaving) {
            Logger2.info("ray5", "updateList it?.isLeaving ${!transitionAnimator.isLeaving} return")
            return
        }
        // Mode 1 with a selection inserts nothing, because the record may not belong to the chosen
        // filter.
        if (type == 1 && selectedFilter == null) {
            adapter?.addItem(record, false)
        } else if (type == 0) {
            adapter?.addItem(record)
        }
        // Bring the newly inserted first item into view
        var childAt = layoutManager.findViewByPosition(0)
        // When position 0 has no laid-out view (the list is scrolled away from the top), the first
        // visible child is used and the list scrolls up by that child's height.
        if (childAt == null) {
            childAt =
                layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
            if (childAt != null) {
                binding!!.recyclerView.scrollBy(0, -childAt.getHeight())
            }
        } else {
            // A first item within half its height of the top makes the list jump to position 0.
            // For example, height 300 and y -120 gives 120 <= 150. Otherwise HORIZONTAL scrolls up
            // one item height, and any other orientation stops here.
            if (abs(childAt.getY()) <= childAt.getHeight() / 2) {
                binding!!.recyclerView.scrollToPosition(0)
            } else if (orientation == ProcessorOrientation.HORIZONTAL) {
                binding!!.recyclerView.scrollBy(0, -childAt.getHeight())
            } else {
                return
            }
        }
        // The same half-height test is applied again to the chosen child: near the top it jumps to
        // 0, otherwise it smooth-scrolls up by the child's height. Integer division means a height
        // of 301 gives a threshold of 150.
        if (childAt != null) {
            if (abs(childAt.getY()) <= childAt.getHeight() / 2) {
                binding!!.recyclerView.scrollToPosition(0)
            } else {
                Logger2.info("ray5", "smoothScrollBy  " + -childAt.getHeight())
                binding!!.recyclerView.smoothScrollBy(0, -childAt.getHeight())
            }
        }
    }

    /**
     * Shared error consumer for the record-count request in refreshFilterList; it only logs, so
     * the grid stays as it was.
     */
    private object FilterCountErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger2.error("ray5", "erorr getFilterCount $t")
        }

    }
}

/*
 * Reacts to filter selections on the import preview. It updates the pro badge and records the
 * selection in the preview view model. For a new material it also applies the filter, reports the
 * click, and loads the preview off the main thread. When that load ends, it passes the filter to
 * the edit handler and rebuilds the photo adapter. The loading subscription joins the fragment's
 * disposables.
 */
package com.kwai.inch.photo

import androidx.lifecycle.Observer

import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.FilterModelChecker
import com.kwai.inch.report.BusinessReportHelper

import lib.common.rx.android.base.scheduler.SchedulerProvider

import log.core.Logger2

class FilterChangeObserver(private val fragment: ImportEditPhotoFragment) : Observer<FilterModel> {
    override fun onChanged(filterModel: FilterModel) {
        Logger2.debug("alex111", "导入预览滤镜切换 filterModel $filterModel")
        // Re-emitting the model that is already selected does nothing, not even the badge update.
        if (fragment.previewViewModel.selectedModel() != null && fragment.previewViewModel.selectedModel() == filterModel) {
            //当前选中相框
        } else {
            // Free filters hide the pro animation; any other filter replays it.
            if (FilterModelChecker.isFree(filterModel)) {
                fragment.hideLottieView(fragment.binding.proLottieView)
            } else {
                fragment.playProLabelAnimation()
            }
            //点击了相同的滤镜
            if (fragment.previewViewModel.selectedModel()?.materialId == filterModel.materialId) {
                //只更新ViewModel数据
                fragment.previewViewModel.selectModel(filterModel)
            } else {
                // Reached when the material ID differs from the current selection; with no prior
                // selection the compared ID is null.
                fragment.previewViewModel.selectModel(filterModel)
                //有新的滤镜
                fragment.binding.filterName.text = filterModel.displayName
                fragment.applyFilterModel(filterModel)

                // report filter select
                BusinessReportHelper.instance.reportClickPanel("click_panel",
                        fragment.filterViewModel.filterModelData.value, "edit",
                        fragment.filterViewModel.pageSource)

                // Loads the preview for the selection just stored, doing the work on the
                // background scheduler and delivering the result on the main thread.
                val disposable = fragment.previewViewModel.loadPreview(fragment.previewViewModel.selectedModel())
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                                { model ->
                                    if (model != filterModel) {
                                        // A result for a different model is only logged, so it
                                        // never reaches the handler or the adapter.
                                        Logger2.debug("alex111", "导入预览滤镜切换 1112222 mImportPreviewViewModel.setAlbumFrame change change ")
                                    } else {
                                        Logger2.debug("alex111", "导入预览滤镜切换 1112222 mImportPreviewViewModel.setAlbumFrame sucece")
                                        fragment.importViewModel.editWestorHandler?.filterModel = filterModel
                                        fragment.setupPhotoAdapter()
                                    }
                                }) { throwable ->
                            fragment.importViewModel.editWestorHandler?.filterModel = filterModel
                            // An error still sets the filter on the handler and rebuilds the
                            // adapter, as on success, then logs the throwable.
                            fragment.setupPhotoAdapter()
                            Logger2.error("alex111", "1111111mImportPreviewViewModel.setAlbumFrame error $throwable")
                        }
                // Kept in the fragment's disposables so the load is tied to their lifetime.
                fragment.disposables().add(disposable)
            }
        }
    }
}

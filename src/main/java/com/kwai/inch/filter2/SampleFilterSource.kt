/*
 * Serves a fixed list of sample filters in place of a remote call, wrapped in a BaseResponse and
 * emitted once through Observable.just.
 */
package com.kwai.inch.filter2

import com.kwai.inch.api.VipProductApi
import com.kwai.inch.config.FilePathConfig
import com.kwai.inch.model.FilterData
import com.kwai.inch.model.FilterModel
import com.kwai.module.data.dto.BaseResponse
import io.reactivex.Observable

class SampleFilterSource : VipProductApi {
    override fun getVipProductFilters(): Observable<BaseResponse<FilterData>> {
        val filterDataList = mutableListOf<FilterModel>()
        // Builds one filter per sample author; image URLs and names are picked by index modulo
        // their list size, so with 5 authors and 3 images the filter at i = 3 takes image 0.
        for (i in 0 until SampleData.getSampleAuthors().size) {
            val imageUrl = SampleData.getSampleImageUrls().get(i % SampleData.getSampleImageUrls().size)
            val name = SampleData.getSampleNames().get(i % SampleData.getSampleNames().size)
            val filter = FilterModel(imageUrl, name, "Filter-Sample-$i", "1800")
            // The material path is the filter material directory followed by that author entry,
            // and materialId is the loop index.
            filter.path = FilePathConfig.getFilterMaterialPath() + SampleData.getSampleAuthors().get(i % SampleData.getSampleAuthors().size)
            filter.materialId = i.toString()
            filterDataList.add(filter)
        }
        val baseResponse = BaseResponse<FilterData>()
        baseResponse.setData(FilterData(filterDataList))

        return Observable.just(baseResponse)
    }
}

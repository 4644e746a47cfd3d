/*
 * Reactive mapping step that turns each bitmap pair into the save result stream from
 * PictureSaveUtil, always with the filter model given at construction.
 */
package com.kwai.inch.camera

import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.BitmapPair
import com.kwai.inch.utils.PictureSaveUtil
import com.kwai.inch.utils.SaveResult
import io.reactivex.functions.Function
import io.reactivex.r

internal class PictureSaveMapper<T, R>(private val filterModel: FilterModel) :
    Function<BitmapPair, r<out SaveResult>> {
    override fun apply(it: BitmapPair): r<out SaveResult> = PictureSaveUtil.save(it, filterModel)

}

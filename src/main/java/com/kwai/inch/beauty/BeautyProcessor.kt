/*
 * Applies the stored beauty settings to a BeautyFeature, either each at its own intensity or each
 * at zero. On the main thread it subscribes to the repository's observable. On other threads it
 * fetches the list directly. The repository is looked up in Koin's root scope only on first use.
 */
package com.kwai.inch.beauty

import android.annotation.SuppressLint
import analytics.config.LogHelper
import com.kwai.camera.service.feature.beauty.BeautyFeature
import com.kwai.camera.service.feature.data.nano.BeautyData
import com.kwai.common.android.ThreadUtils
import io.reactivex.functions.Consumer
import org.koin.core.context.KoinContextHandler

class BeautyProcessor {

    private val dataSourceLazy: Lazy<BeautyRepository>

    init {
        // the scope is resolved up front, the repository itself on first use
        val scope = KoinContextHandler.get()._scopeRegistry.rootScope
        // Mode NONE puts no lock around the first lookup.
        dataSourceLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
            scope.get(BeautyRepository::class, null, null)
        }
    }

    private fun getDataSource() : BeautyRepository = dataSourceLazy.value

    @SuppressLint("CheckResult")
    fun applyBeautyFeature(beautyFeature: BeautyFeature, enable: Boolean) {
        // On the main thread the list arrives through a subscription whose Disposable is not kept,
        // hence the CheckResult suppression.
        if (ThreadUtils.isMainThread()) {
            getDataSource()
                    .observeBeauties()
                    .subscribe({ beautiData ->
                        applyBeautyData(beautyFeature, beautiData, enable)
                    }, ErrorLogger.instance)
        } else {
            applyBeautyData(beautyFeature, getDataSource().fetchBeauties(), enable)
        }
    }

    private fun applyBeautyData(beautyFeature: BeautyFeature,
                                beautiData: List<BeautyData>,
                                enable: Boolean) {
        for (data in beautiData) {
            // Disabling keeps every entry but applies it at 0f. An intensity of 40, for example,
            // is applied as 40f.
            beautyFeature.applyBeauty(data, if (enable) data.intensity.toFloat() else 0f)
        }
    }

    private class ErrorLogger<T> : Consumer<Throwable> {

        companion object {
            /**
             * One shared logger serves every subscription. It only logs, so an error ends that
             * subscription without reaching the caller.
             */
            val instance: ErrorLogger<Any> = ErrorLogger()
        }

        override fun accept(t: Throwable) {
            LogHelper.info("BeautyProcessor", "getBeautyData error $t")
        }
    }
}

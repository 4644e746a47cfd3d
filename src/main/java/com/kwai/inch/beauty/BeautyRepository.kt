/*
 * Loads beauty settings from a JSON asset, turns each entry into a BeautyData for the camera
 * service, and caches the results in an in-memory list. observeBeauties runs the load on the IO
 * scheduler and delivers the list on the main thread, while fetchBeauties runs it on the caller's
 * worker thread. Both go through loadBeauties, which parses only while the config is unset or the
 * list is empty.
 */
package com.kwai.inch.beauty

import android.content.Context
import androidx.annotation.WorkerThread
import app.concurrent.rx.RxSchedulers
import app.json.GsonUtils
import com.kwai.camera.service.feature.beauty.BeautyTypeEnum
import com.kwai.camera.service.feature.data.nano.BeautyData
import com.kwai.common.android.AndroidAssetHelper
import com.kwai.common.android.ThreadUtils
import com.kwai.inch.config.FilePathConfig
import io.reactivex.Observable

class BeautyRepository(private val context: Context) {
    /**
     * A shared cache filled by loadBeauties and by convertBeauty's child handling, and handed back
     * to callers as this same list.
     */
    private val beauties = mutableListOf<BeautyData>()
    private var config: BeautyConfig? = null

    private fun convertBeauty(beauty: Beauty): BeautyData {
        val shootRange = getShootRange(beauty)   // snapshot range
        val uiRange = copyUiRange(beauty)
        val value = getNormalValue(beauty)
        // The value is mapped from the ui range onto the shoot range. For example, with ui
        // -50..50, shoot 0..100 and normal 30, the result is 80, stored as intensity 0.8.
        val uiValue = mapValue(shootRange.min.toFloat(), shootRange.max.toFloat(), uiRange.min.toFloat(), uiRange.max.toFloat(), value.toFloat())
        val data = BeautyData().apply {
            id = beauty.id
            name = beauty.name
            intensity = uiValue / 100f
        }
        when (beauty.type) {
            BeautyType.BEAUTY.value -> {
                data.type = BeautyTypeEnum.BEAUTY_TYPE_BEAUTY.value
            }
            BeautyType.DEFORM.value -> {
                data.type = BeautyTypeEnum.BEAUTY_TYPE_DEFORM.value
                // Modes are copied one by one into an IntArray. When there are no modes,
                // data.modes is left unset.
                beauty.modes?.let {
                    val modes = IntArray(it.size)
                    for ((index, mode) in it.withIndex()) {
                        modes[index] = mode
                    }
                    data.modes = modes
                }
            }
            else -> {
                // Other types get no type set. Their children are converted recursively and added
                // to beauties ahead of the parent, which the caller adds afterwards.
                if (beauty.child?.isNotEmpty() == true) {
                    val list = mutableListOf<BeautyData>()
                    for (childBeauty in beauty.child) {
                        list.add(convertBeauty(childBeauty))
                    }
                    beauties.addAll(list)
                }
            }
        }
        return data
    }

    private fun getNormalValue(beauty: Beauty): Int {
        return beauty.suitable?.normal ?: 0
    }

    private fun copyUiRange(beauty: Beauty): com.kwai.inch.beauty.Range {
        val uiRange = beauty.uiRange ?: return com.kwai.inch.beauty.Range()
        val range = com.kwai.inch.beauty.Range()
        range.min = uiRange.min
        range.max = uiRange.max
        return range
    }

    private fun getShootRange(beauty: Beauty): com.kwai.inch.beauty.Range {
        val valueRange = beauty.valueRange ?: return com.kwai.inch.beauty.Range()
        val range = com.kwai.inch.beauty.Range()
        range.min = valueRange.shoot?.min ?: 0
        // Missing shoot bounds default to 0 and 100.
        range.max = valueRange.shoot?.max ?: 100
        return range
    }

    // Linearly maps k from [srcMin, srcMax] onto [min, max].
    fun mapValue(min: Float, max: Float, srcMin: Float, srcMax: Float, k: Float): Float {
        return (k - srcMin) / (srcMax - srcMin) * (max - min) + min
    }

    @WorkerThread
    private fun loadBeauties(): List<BeautyData> {
        ThreadUtils.checkWorkThread()
        // If the config holds no beauties, the list stays empty, so the asset is parsed again on
        // every call.
        if (config == null || beauties.isEmpty()) {
            val configJson = AndroidAssetHelper.readAssetText(context, FilePathConfig.getBeautyConfigName())
            config = GsonUtils.fromJson(configJson, BeautyConfig::class.java)
            config?.beauty?.let {
                for (beauty in it) {
                    val data = convertBeauty(beauty)
                    beauties.add(data)
                }
            }
        }
        return beauties
    }

    fun observeBeauties(): Observable<List<BeautyData>> {
        return Observable.fromCallable {
            loadBeauties()
        }.subscribeOn(RxSchedulers.ioScheduler()).observeOn(RxSchedulers.mainThreadScheduler())
    }

    @WorkerThread
    fun fetchBeauties(): List<BeautyData> {
        return loadBeauties()
    }
}

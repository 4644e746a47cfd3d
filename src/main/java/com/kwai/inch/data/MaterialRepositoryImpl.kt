/*
 * Supplies filter lists from the VipProductApi, from the FilterCache, or from a bundled
 * filters.json asset. Both fetch paths end in filterResponse, which tags each model's source and
 * runs prepareModel on it. prepareModel copies matching asset entries into the material and
 * anim-resource folders through extractAssetMatch. It then requires each folder and its zip to
 * exist before setting the model's paths, cover and enable flag.
 */
package com.kwai.inch.data

import com.google.gson.reflect.TypeToken
import com.kwai.common.android.AndroidAssetHelper
import com.kwai.common.android.AppContextHolder
import com.kwai.common.io.FileCopier
import com.kwai.common.io.FileMd5Helper
import com.kwai.common.io.FileUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.api.VipProductApi
import com.kwai.inch.config.FilePathConfig
import com.kwai.inch.data.cache.FilterCache
import com.kwai.inch.model.FilterData
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.SourceType
import com.kwai.inch.utils.InchAssetHelper
import com.kwai.module.data.dto.BaseResponse
import app.concurrent.rx.RxSchedulers
import app.globals.AppGlobals
import app.json.GsonUtils
import com.kwai.modules.log.AppLogger
import io.reactivex.Observable
import java.io.File

class MaterialRepositoryImpl constructor(private val apiService: VipProductApi) : FilterRepository {

    // The root scope is resolved right away, the cache itself lazily
    private val cacheRepository: FilterCache by org.koin.java.KoinJavaComponent.getKoin()._scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<FilterCache>(FilterCache::class, null, null) }
    }

    override fun fetchFilters(): Observable<BaseResponse<FilterData>> {
        // With cached false, filterResponse still prepares every model and sets enable, but it
        // keeps the whole remote list, so disabled models stay in it.
        return apiService.getVipProductFilters()
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.ioScheduler())
            .map { filterResponse(it, false) }
    }

    override fun fetchLatestFilters(): Observable<BaseResponse<FilterData>> {
        // Any error from the cache Single falls back to the asset JSON or an empty list. On both
        // paths isCache is set and the list is reduced to prepared models.
        return cacheRepository.getFilters().flatMap(FilterDataWrapper)
            .onErrorReturn { loadLocalResponse() }
            .map { filterResponse(it.apply { data?.isCache = true }, true) }
            .toObservable()
    }

    override fun cacheFilters(filterData: FilterData) {
        cacheRepository.saveFilters(filterData)
    }

    //====================== 以下为过滤数据逻辑 ======================//
    /**
     * 只有animResource和material的路径都准备好以及其对应的zip文件都存在情况下才启用
     */
    private fun prepareModel(model: FilterModel): Boolean {
        // enable is reset first, so every early return leaves the model disabled.
        model.enable = false
        val name = model.name
        // Asset copying happens here as a side effect, before any folder is checked.
        val isPrepared = areResourcesExtracted(name)
        if (!isPrepared) {
            return false
        }
        val animZipPath = FilePathConfig.getFilterAnimResourcePath() + name + ".zip"
        val animZipFileExists = FileUtils.exists(animZipPath)
        val animResourcePath = FilePathConfig.getFilterAnimResourcePath() + name
        // Each path must exist as a folder (process.json and thumb.jpg are read inside it) and have a matching .zip beside it.
        val animResourceFileValidated =
            FileUtils.exists(animResourcePath) && FileUtils.isDirectory(animResourcePath) &&
                animZipFileExists

        val materialZipPath = FilePathConfig.getFilterMaterialPath() + name + ".zip"
        val materialZipFileExists = FileUtils.exists(materialZipPath)
        val materialPath = FilePathConfig.getFilterMaterialPath() + name
        val materialFileValidated = FileUtils.exists(materialPath)
            && FileUtils.isDirectory(materialPath) && materialZipFileExists
        val canPrepare = animResourceFileValidated && materialFileValidated
        if (!canPrepare) {
            return false
        }
        model.path = materialPath
        model.animResourcePath = animResourcePath
        // The cover URI points at thumb.jpg inside the anim folder. That file's existence is not
        // checked.
        val thumbPath = animResourcePath + File.separator + "thumb.jpg"
        val uri = FileUriUtils.file2Uri(File(thumbPath))
        model.cover = uri.toString()
        model.enable = true
        return true
    }

    private fun areResourcesExtracted(name: String): Boolean {
        val extractedFilter = extractAssetMatch(
            "resources", name,
            FilePathConfig.getFilterMaterialPath()
        )
        // The anim assets are tried only if the material assets matched, because &&
        // short-circuits.
        return extractedFilter && extractAssetMatch("filterAnimResources", name,
            FilePathConfig.getFilterAnimResourcePath()
        )
    }

    private fun extractAssetMatch(assetDirPath: String, keyword: String, targetDirPath: String): Boolean {
        val context = AppContextHolder.getContext()
        // A null listing disables the filter. An empty listing fails at the next check because
        // firstOrNull finds nothing.
        val assetList = context.assets.list(assetDirPath) ?: return false
        // Matching takes the first entry whose name contains the keyword. For name "a", an entry
        // "ab.zip" listed before "a.zip" is the one chosen.
        val selectedPath = assetList.firstOrNull { it.contains(keyword) }
        if (selectedPath.isNullOrEmpty()) {
            return false
        }
        var from = assetDirPath
        if (!from.endsWith(File.separator)) {
            from = from + File.separator
        }
        from += selectedPath
        var targetDir = targetDirPath
        if (!targetDir.endsWith(File.separator)) {
            targetDir = "$targetDir${File.separator}"
        }
        // Everything after the first separator is kept. For example, "resources/a.zip" gives
        // "a.zip", which is copied to the material folder + "a.zip".
        val startIndex = from.indexOf(File.separator) + 1
        val unzipDirName = from.substring(startIndex)
        val targetZipPath = targetDir + unzipDirName
        // The copy runs on every call, whether or not the target already exists.
        InchAssetHelper.copyAssetFile(context, from, targetZipPath)
        try {
            //检查一下本地的 md5 文件是否存在，存在的话，不需要执行这一步操作
            val targetMd5Path = targetDir + FileMd5Helper.md5(targetZipPath)
            if (!FileUtils.exists(targetMd5Path)) {
                FileCopier.copyFile(targetZipPath, targetMd5Path)
            }
        } catch (e: Exception) {
            AppLogger.tag("sam_error").error(e)
        }

        return true
    }

    private fun loadLocalResponse(): BaseResponse<FilterData> {
        val feedJson =
            AndroidAssetHelper.readAsset(AppGlobals.getContext(), "filters.json")
        // Without the asset, an empty FilterData list is returned instead of an error.
        if (feedJson != null) {
            val parameterized = TypeToken.getParameterized(
                BaseResponse::class.java,
                FilterData::class.java
            )
            return GsonUtils.fromJson<BaseResponse<FilterData>>(feedJson, parameterized.type)
        }
        return BaseResponse<FilterData>().apply {
            data =
                FilterData(
                    arrayListOf()
                )
        }
    }

    private fun filterResponse(response: BaseResponse<FilterData>, cached: Boolean) =
        response.apply {
            data?.list?.also { list ->
                val filteredList = list.mapNotNull {
                    // sourceType is set on every model, including those that prepareModel then
                    // rejects.
                    it.sourceType = if (cached) SourceType.CACHE else SourceType.REMOTE
                    if (prepareModel(it)) it else null
                }.toMutableList()
                if (cached) {
                    // Only cached responses have their list replaced by the prepared models.
                    data?.list = filteredList
                }
            }
        }
}

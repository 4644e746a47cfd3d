/*
 * Holds the ordered process list and source for one pipeline, plus raw JSON whose per-processor
 * sections are parsed lazily into IProcessorConfig objects. Callers must call setOriginData and
 * setPath before lookups. Each parsed config receives the path and is cached by key, so later
 * lookups return the same instance without reparsing.
 */
package com.kwai.inch.processor.config

import com.google.gson.JsonObject
import com.kwai.module.data.model.BModel
import app.json.GsonUtils

class ProcessorConfig : BModel() {

    // 数据来源
    enum class Source(val value: Int) {
        CAPTURE_PREVIEW(0),     // 拍照时的预览流
        EDIT_PREVIEW(1),        // 编辑时的预览流
        CAPTURE(2),             // 拍照后拿到的图片文件
        PREVIEW_CAPTURE(3);     // 预览回来的拍照

        companion object
    }

    var process: List<String> = emptyList()
    var source: Source = Source.PREVIEW_CAPTURE


    private var path: String? = null
    private var jsonObject: JsonObject? = null
    private val mConfigInstanceMap: MutableMap<String, IProcessorConfig> = mutableMapOf()

    inline fun <reified T : IProcessorConfig> getProcessConfig(processorKey: String): T? {
        return getProcessConfig(processorKey, T::class.java)
    }

    fun setOriginData(json: String) {
        jsonObject = GsonUtils.fromJson(json, JsonObject::class.java)
    }

    fun setPath(path: String) {
        this.path = path
    }

    fun <T : IProcessorConfig> getProcessConfig(processorKey: String, clazz: Class<T>): T? {
        if (jsonObject == null) {
            return null
        }
        if (mConfigInstanceMap.containsKey(processorKey)) {
            return mConfigInstanceMap[processorKey] as? T
        }
        // A missing key returns null and is not cached, so it is looked up again on every call.
        val jsonElement = jsonObject!!.get(processorKey) ?: return null
        val processorConfig = GsonUtils.getGson().fromJson(jsonElement, clazz)
        // Throws if setPath was never called; because this happens before caching, nothing is
        // stored for that key.
        processorConfig.setPath(path ?: throw IllegalArgumentException("Required value was null."))
        mConfigInstanceMap[processorKey] = processorConfig
        return processorConfig
    }
}

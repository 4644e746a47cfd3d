/*
 * Turns a filter model into a ready bitmap processor and runs bitmaps through it. The companion
 * reads process.json from the model's folder into a ProcessorConfig cached on the model. It then
 * tags that config with a source and builds a ProcessorPipeline from the mapped processors, on the
 * IO scheduler. A handler instance runs one bitmap per subscription through that pipeline and
 * turns the pipeline's callback into a single ProcessResult or an error. The aliases at the top of
 * the companion only forward to the named steps.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import app.json.GsonUtils
import app.concurrent.rx.RxSchedulers
import com.kwai.common.io.FileUtils
import com.kwai.common.lang.StringUtils
import com.kwai.inch.model.FilterModel
import com.kwai.inch.pipeline.PipelineException
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.config.ProcessorConfigMapper
import io.reactivex.Observable
import java.io.File

class ProcessorHandler private constructor(private val pipeline: ProcessorPipeline) {

    /**
     * Each subscription runs the pipeline again; it emits one ProcessResult then completes, or
     * errors, substituting a PipelineException when the pipeline gave no error.
     */
    fun process(context: ProcessorContext, inBitmap: Bitmap): Observable<ProcessResult> {
        return Observable.create { emitter ->
            if (emitter.isDisposed) {
                return@create
            }
            processWith(context, inBitmap, {
                emitter.onNext(it)
                emitter.onComplete()
            }, {
                emitter.onError(it ?: PipelineException())
            })
        }
    }

    fun processWith(
            context: ProcessorContext,
            inBitmap: Bitmap,
            onFinish: (ProcessResult) -> Unit,
            onError: (Throwable?) -> Unit
    ) {
        // A result counts as a failure when it is finished or has no value; its error may be null
        // here, so onError takes a nullable Throwable.
        pipeline.process(context, inBitmap) { result ->
            if (result.isFinished || result.value == null) {
                onError.invoke(result.error)
            } else {
                // The extra bitmap comes from the tag only when it is a ProcessorContext; any
                // other tag gives a null extraBitmap.
                val ctx = result.tag as? ProcessorContext
                val processResult = ProcessResult(result.value!!, ctx?.bitmap)
                onFinish.invoke(processResult)
            }
        }
    }

    /** Callers hand the bitmap first. */
    fun handle(bitmap: Bitmap?, context: ProcessorContext) = process(context, bitmap!!)

    companion object {
        // Callers ask for these steps under other names.
        fun prepare(filterModel: FilterModel) = prepareEdit(filterModel)
        // Both process and loadFilter only load the config; unlike prepare, they build no handler.
        fun process(filterModel: FilterModel) = preparePreview(filterModel)
        fun loadFilter(filterModel: FilterModel) = preparePreview(filterModel)
        fun parseProcessConfig(filterModel: FilterModel) = loadProcessConfig(filterModel)
        fun prepareProcessor(filterModel: FilterModel, isCapture: Boolean) = prepareCapture(filterModel, isCapture)

        // Mapping and building run inside map, on whichever thread emits the config, and an
        // exception thrown there reaches subscribers as onError.
        private fun createHandler(config: ProcessorConfig): Observable<ProcessorHandler> {
            return Observable.just(config).map {
                val processors = ProcessorConfigMapper.buildProcessors(config)
                val pipeline = ProcessorPipeline.create().apply {
                    addProcessors(processors)
                }
                ProcessorHandler(pipeline)
            }
        }

        // The file is read only when the model has no config yet; otherwise the existing one
        // passes straight through, so a model is parsed once.
        fun loadProcessConfig(filterModel: FilterModel): Observable<FilterModel> {
            return Observable.create<FilterModel> { emitter ->
                if (emitter.isDisposed) {
                    return@create
                }
                try {
                    if (filterModel.processConfig == null) {
                        var path = filterModel.path
                        if (StringUtils.isEmpty(path)) {
                            emitter.onError(IllegalStateException("素材路径为 null，请检测素材路径是否正确!!: ${filterModel.name}"))
                            return@create
                        }
                        // For example path filters/a becomes filters/a/ and the config file is
                        // filters/a/process.json; a path already ending in the separator is kept
                        // as is.
                        if (!path!!.endsWith(File.separator)) {
                            path += File.separator
                        }
                        val processPath = path + "process.json"
                        if (!FileUtils.exists(processPath)) {
                            emitter.onError(IllegalStateException("素材配置文件 process.json 不存在: ${filterModel.name}"))
                            return@create
                        }
                        val string = FileUtils.readString(processPath)
                        val config = GsonUtils.fromJson(string, ProcessorConfig::class.java)
                        if (config == null) {
                            emitter.onError(IllegalStateException("解析配置文件失败: ${filterModel.name}"))
                            return@create
                        }
                        // The raw JSON and the separator-terminated folder are kept on the config.
                        config.setOriginData(string)
                        config.setPath(path)
                        filterModel.processConfig = config
                    }
                    emitter.onNext(filterModel)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

        fun prepareEdit(filterModel: FilterModel): Observable<ProcessorHandler> {
            return Observable.just(filterModel)
                .subscribeOn(app.concurrent.rx.RxSchedulers.ioScheduler())
                .observeOn(app.concurrent.rx.RxSchedulers.ioScheduler())
                .flatMap { m -> ProcessorHandler.loadProcessConfig(m) }
                .filter { m ->
                    m.processConfig != null
                }
                .flatMap { fm ->
                    val processConfig = requireNotNull(fm.processConfig)
                    // The source is written onto the config cached in the model, so it stays until
                    // a later prepare call on the same model overwrites it.
                    processConfig.source = ProcessorConfig.Source.EDIT_PREVIEW
                    createHandler(processConfig)
                }
                .observeOn(app.concurrent.rx.RxSchedulers.mainThreadScheduler())
        }

        // No subscribeOn here, so the model is emitted on the subscribing thread before hopping to
        // IO for loading and back to the main thread.
        fun preparePreview(filterModel: FilterModel): Observable<FilterModel> {
            return Observable.just(filterModel)
                .observeOn(app.concurrent.rx.RxSchedulers.ioScheduler())
                .flatMap { m -> ProcessorHandler.loadProcessConfig(m) }
                .observeOn(app.concurrent.rx.RxSchedulers.mainThreadScheduler())
        }

        // Unlike prepareEdit this has no final observeOn, so the handler is delivered on the IO
        // scheduler's thread.
        fun prepareCapture(filterModel: FilterModel, isCapture: Boolean): Observable<ProcessorHandler> {
            return Observable.just(filterModel)
                .subscribeOn(app.concurrent.rx.RxSchedulers.ioScheduler())
                .observeOn(app.concurrent.rx.RxSchedulers.ioScheduler())
                .flatMap { m -> ProcessorHandler.loadProcessConfig(m) }
                .filter { m ->
                    m.processConfig != null
                }
                .flatMap { fm ->
                    val processConfig = requireNotNull(fm.processConfig)
                    if (isCapture) {
                        processConfig.source = ProcessorConfig.Source.CAPTURE
                    } else {
                        processConfig.source = ProcessorConfig.Source.PREVIEW_CAPTURE
                    }
                    ProcessorHandler.createHandler(processConfig)
                }
        }
    }
}

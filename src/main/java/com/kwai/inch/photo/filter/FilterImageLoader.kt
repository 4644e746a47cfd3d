/*
 * Runs preview jobs one at a time through a process-wide singleton. submit starts decoding at once
 * when idle, or queues the job while another runs. Each job ends in handleNext, which starts the
 * newest queued job or clears the loading flag. BitmapDecoder runs on the io scheduler with
 * results observed on the main thread, then the capture fragment builds the preview bitmap and
 * calls the job's callbacks.
 */
package com.kwai.inch.photo.filter

import android.graphics.Bitmap
import com.kwai.common.android.view.notice.ErrorReporter
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import app.concurrent.rx.RxSchedulers
import io.reactivex.Observable

/**
 * 监听上个任务是否完成  ->> 完成通知下一个任务
 */

class FilterImageLoader {
  companion object {
    @JvmStatic fun getInstance() = InstanceHolder.instance
  }

  private object InstanceHolder {
    val instance = FilterImageLoader()
  }

  /**
   * loading is true from the start of a job until handleNext finds nothing queued or destroy
   * resets it; while it is false, late success callbacks and handleNext do nothing.
   */
  private var loading = false

  /**
   * handleNext takes entries from the end, so queued jobs run newest first.
   */
  private val pendingOptions = mutableListOf<ImportPreviewState>()

  fun clearPending() {
    AppLogger.tag("tester01").error("清空任务  pre size ${pendingOptions.size}")
    pendingOptions.clear()
  }

  /**
   * Unlike clearPending, this also resets loading, so an in-flight job's later completion is
   * ignored and the next submit starts immediately.
   */
  fun destroy() {
    AppLogger.tag("tester01").error("destroy  pre size ${pendingOptions.size}")
    pendingOptions.clear()
    loading = false
  }

  fun isLoading(): Boolean {
    return loading
  }

  // 在 需要的时候提交任务
  fun submit(filterImageOption: ImportPreviewState) {
    if (!validateOption(filterImageOption)) return
    if (loading) {
      // An enabled job replaces everything queued; with A running and B and C queued, submitting
      // enabled D leaves only D.
      if (filterImageOption.isEnabled) {
        pendingOptions.clear()
      }
      AppLogger.tag("tester01").error("任务开始 处理中 add  ${pendingOptions.size} ")
      pendingOptions.add(filterImageOption)
    } else {
      AppLogger.tag("tester01").error("任务开始 无任务 开始   ${pendingOptions.size} ")
      // Leftover entries from a stopped chain are discarded when starting from idle.
      pendingOptions.clear()
      loading = true
      decodeAsync(filterImageOption)
    }
  }

  private fun validateOption(option: ImportPreviewState?): Boolean {
    if (option == null) {
      AppLogger.tag("tester01").error("FilterImageLoader loadImage method param ImportPreviewState is null ")
      return false
    }
    if (option.path.isNullOrEmpty()) {
      AppLogger.tag("tester01")
        .error("FilterImageLoader loadImage method param filterImageOption.path is null ")
      return false
    }
    if (option.onSuccess == null) {
      AppLogger.tag("tester01")
        .error("FilterImageLoader loadImage method param ImportPreviewState.success is null ")
      return false
    }
    // A missing onError is only logged; the job is still accepted, and its failures are then
    // reported to no one.
    if (option.onError == null) {
      AppLogger.tag("tester01").error("FilterImageLoader loadImage method param ImportPreviewState.failure is null ")
    }
    return true
  }

  private fun processBitmap(bitmap: Bitmap, option: ImportPreviewState) {
    val captureFragment = option.fragment?.getCaptureFragment()
    // Without a capture fragment, the decoded bitmap goes unused and no callback fires; the chain
    // just moves on.
    if (captureFragment == null) {
      handleNext(option)
      return
    }
    captureFragment.getAlbumPreviewBitmap(bitmap, null, success = {
      if (!loading) {
        AppLogger.tag("tester01").error("回调结束 任务中断 无${Thread.currentThread().name} ${option.path}")
        return@getAlbumPreviewBitmap
      }
      option.onSuccess?.invoke(ImportPreviewResult(option.path, it))
      handleNext(option)
    }, failure = {
      ErrorReporter.report(R.string.preview_fail)
      AppLogger.tag("tester01").error("获取预览图异常: ${Thread.currentThread()
        .name} ${option.path} e:${it}")
      it.printStackTrace()
      option.onError?.invoke(it)
      handleNext(option)
    })
  }

  private fun decodeAsync(option: ImportPreviewState) {
    val disposable = Observable.create(BitmapDecoder(option)).subscribeOn(RxSchedulers.ioScheduler())
      .observeOn(RxSchedulers.mainThreadScheduler()).subscribe({ bitmap ->
        if (bitmap == null) {
          AppLogger.tag("tester01").error("bitmap is null $bitmap")
          handleNext(option)
          return@subscribe
        }
        processBitmap(bitmap, option)
      }, {
        // Decode errors reach onError and still advance the queue.
        option.onError?.invoke(it)
        handleNext(option)
        AppLogger.tag("tester01").error("1111 $it")
      })
    // Adding the disposable to the fragment's composite ties it to that fragment; with no fragment
    // it is not tracked.
    option.fragment?.compositeDisposable()?.add(disposable)
  }

  // 一个bitmap 全部执行完  才会通知下个执行  不存在不停的丢弃bitmap
  private fun handleNext(option: ImportPreviewState) {
    // After destroy, a late completion stops here without starting anything.
    if (!loading) return
    if (pendingOptions.isEmpty()) {
      loading = false
      AppLogger.tag("tester01").error("回调结束 无${Thread.currentThread().name} ${option.path}")
      return
    }
    AppLogger.tag("tester01").error("回调结束 有数据 ${Thread.currentThread().name} ${option.path}")
    // When the finished job and the newest queued job are both enabled with equal path and filter,
    // the duplicate is dropped and loading ends, leaving older entries until the next idle submit
    // clears them.
    pendingOptions.removeLastOrNull()?.let { next ->
      if (option.isEnabled && next.isEnabled && option.path.equals(next.path) && option.filter == next.filter) {
        AppLogger.tag("tester01").error("回调结束  单选 同一个任务结束")
        loading = false
        return
      }
      AppLogger.tag("tester01").error("handle next ${Thread.currentThread().name} ${next.path}")
      // The finished state drops its fragment, callbacks, filter and path before the next job
      // starts.
      option.fragment = null
      option.onSuccess = null
      option.onError = null
      option.filter = null
      option.path = null
      decodeAsync(next)
    } ?: also {
      AppLogger.tag("tester01").error("回调结束 error next is null")
      loading = false
    }
  }
}

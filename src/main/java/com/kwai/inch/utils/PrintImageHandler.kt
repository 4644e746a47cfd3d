/*
 * Decides what happens after a photo is captured. It either plays a print animation on a
 * PrintImageView, rotating a landscape bitmap first when needed and then possibly an adsorption
 * animation, or it skips straight to finishing. Every path ends by posting the AlbumRecord to the
 * view model when one is given, invoking animateEnd and dismissing the view. The isReady flag is
 * rechecked at each stage and, when true, ends the flow at once without a record. Background work
 * goes through RxJava into the shared CompositeDisposable, and release on ON_DESTROY detaches
 * observers and drops the references.
 */
package com.kwai.inch.utils

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ForegroundChecker
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.camera.PrintImageView
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.db.entity.AlbumRecord
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.cell.AnimCellCard
import com.kwai.inch.model.FilterModel
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.result.ResultRepository
import com.drarotro.inch.R
import base.module.async.rx.scheduler.provider.SchedulerProvider
import log.core.Logger2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * All three constructor arguments may be null; with a null viewModel, onCaptureFinish and
 * showPreviewAnimate fall through to animateCallBack instead of animating.
 */
class PrintImageHandler(
    private var lifecycleOwner: LifecycleOwner?,
    viewModel: FilterViewModel?,
    disposables: CompositeDisposable?
) : LifecycleObserver {
    /**
     * The setter is private, so only release can null this; after that every check on viewModel
     * takes the fallback branch.
     */
    var viewModel: FilterViewModel? = viewModel
        private set
    var disposables: CompositeDisposable? = disposables
        private set
    /**
     * Set true when showPreviewAnimate starts on a view, and reset to false when the print
     * animation ends or animateCallBack runs.
     */
    var isAnimating = false
    private val TAG = PrintImageHandler::class.java.simpleName
    /**
     * Starts true and is set back to true on every filter model emission; while true, each stage
     * finishes through animateCallBack with a null record.
     */
    var isReady = true
    /**
     * The emitted value is ignored, because only the emission matters; it is kept as a field so
     * release can remove this same instance.
     */
    private val modelObserver = Observer<FilterModel> {
        isReady = true
    }

    /**
     * Observation is bound to lifecycleOwner, and addObserver lets ON_DESTROY reach release; a
     * null owner skips both.
     */
    init {
        lifecycleOwner?.let {
            viewModel?.getFilterModel()?.observe(it, modelObserver)
        }
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Animation is attempted only when viewModel and saveImageResult are non-null and canCapture
     * returns false; otherwise the record is delivered directly through animateCallBack.
     */
    fun onCaptureFinish(
        captureImage: PrintImageView?,
        saveImageResult: CaptureResult?,
        albumRecord: AlbumRecord?,
        animateEnd: ((path: Any) -> Unit)?
    ) {
        if (null != viewModel && null != saveImageResult && !canCapture(
                captureImage,
                "onCaptureFinish"
            )
        ) {
            if (viewModel != null && !viewModel!!.isGlError()) {
                // isReady short-circuits here with a null record, so albumRecord is not posted on
                // this path.
                if (isReady) {
                    animateCallBack(null, captureImage, animateEnd)
                } else {
                    // If getBitmap returns null, the record is delivered directly through
                    // animateCallBack.
                    val newBitmap: Bitmap? = saveImageResult.getBitmap()
                    if (null != newBitmap) {
                        //配置横屏不需要旋转
                        val outConfig =
                            viewModel?.getFilterModel()?.value?.processConfig?.getProcessConfig(
                                "rotationOut",
                                RotationProcessConfig::class.java
                            )
                        val request =
                            outConfig?.request
                        // Rotation happens only when the rotationOut request is not HORIZONTAL,
                        // the process list contains "rotationOut" and the bitmap is wider than
                        // tall. For example, a 1920x1080 bitmap goes to rotateAndShow, while a
                        // 1080x1920 one is shown as is.
                        if (request == ProcessorOrientation.HORIZONTAL) {
                            showPreviewAnimate(
                                captureImage,
                                newBitmap,
                                albumRecord,
                                animateEnd = animateEnd
                            )
                        } else {
                            val method = viewModel?.getFilterModel()?.value?.processConfig?.process?.filter { process ->
                                process == "rotationOut"
                            }
                            // True when the filtered list is empty or any link in the chain is
                            // null, so missing config means no rotation.
                            if (method?.isEmpty() != false) {
                                showPreviewAnimate(
                                    captureImage,
                                    newBitmap,
                                    albumRecord,
                                    animateEnd = animateEnd
                                )
                            } else {
                                if (newBitmap.width > newBitmap.height) {
                                    rotateAndShow(
                                        captureImage,
                                        newBitmap,
                                        albumRecord,
                                        animateEnd = animateEnd
                                    )
                                } else {
                                    showPreviewAnimate(
                                        captureImage,
                                        newBitmap,
                                        albumRecord,
                                        animateEnd = animateEnd
                                    )
                                }
                            }
                        }
                    } else {
                        animateCallBack(albumRecord, captureImage, animateEnd = animateEnd)
                    }
                }
                return
            }
            // A GL error shows a toast and finishes with a null record and no view to dismiss.
            Logger2.error("ray", "$TAG onCaptureFinish mIsGlerror ${viewModel!!.isGlError()} ")
            ToastUtils.showToast(R.string.gl_error)
            animateCallBack(null, null, animateEnd = animateEnd)
            return
        }
        animateCallBack(albumRecord, captureImage, animateEnd = animateEnd)
    }

    private fun rotateAndShow(
        captureImage: PrintImageView?,
        newBitmap: Bitmap,
        albumRecord: AlbumRecord?,
        animateEnd: ((path: Any) -> Unit)?
    ) {
        // The rotation runs on the background scheduler and is observed on main, because
        // showPreviewAnimate touches the view. On error the record is still delivered, without a
        // view.
        val rotate = Observable.create(BitmapRotateSource(newBitmap))
            .subscribeOn(SchedulerProvider.background())
            .observeOn(SchedulerProvider.main())
            .subscribe(
                { captureBitmap ->
                    showPreviewAnimate(
                        captureImage,
                        captureBitmap,
                        albumRecord,
                        animateEnd
                    )
                }, { e ->
                    animateCallBack(albumRecord, null, animateEnd = animateEnd)
                    Logger2.error(
                        "rayError",
                        "${javaClass.simpleName} rotateBitmap errror $e"
                    )
                }
            )
        // Adding to disposables lets whoever owns them cancel the rotation; after release this
        // reference is null and the subscription is not tracked.
        disposables?.add(rotate)

    }

    /**
     * Emits one copy of source rotated by 90 degrees, or an error. The !! turns a null result into
     * a NullPointerException, which the catch forwards to onError.
     */
    private class BitmapRotateSource(private val source: Bitmap) : ObservableOnSubscribe<Bitmap> {
        override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
            // Skips the rotation if the subscriber was already disposed before this ran.
            if (emitter.isDisposed) {
                return
            }
            try {
                val bitmap = BitmapUtils.rotate(source, 90)!!
                emitter.onNext(bitmap)
                emitter.onComplete()
            } catch (error: Exception) {
                emitter.onError(error)
            }
        }
    }

    /**
     * Needs both viewModel and captureImage; otherwise it finishes with the record and no view.
     * The scale is set from the rotationOut request, which may be null when no such config exists.
     */
    private fun showPreviewAnimate(
        captureImage: PrintImageView?,
        newBitmap: Bitmap?,
        albumRecord: AlbumRecord?,
        animateEnd: ((path: Any) -> Unit)?
    ) {
        Logger2.debug("ray", "${PrintImageHandler::class.java.simpleName} showPreviewAnimate $captureImage")
        if (null != viewModel && captureImage != null) {
            isAnimating = true
            captureImage.setImageBitmap(newBitmap)
            val orientation =
                viewModel?.getFilterModel()?.value?.processConfig?.getProcessConfig(
                    "rotationOut",
                    RotationProcessConfig::class.java
                )?.request
            captureImage.setScale(orientation)
            // Any device level whose value is at or below LEVEL.LOW skips the print animation: the
            // view is shown and finished with the record after 2000 ms.
            if (DeviceLevelDetector.getDeviceLevel(InchApplication.getApp().applicationContext).value <= LEVEL.LOW.value
            ) {
                captureImage.visibility = View.VISIBLE //手机性能较差，直接展示拍照入册动效
                captureImage.postDelayed({
                    animateCallBack(
                        albumRecord,
                        captureImage,
                        animateEnd = animateEnd
                    )
                }, 2000)
                return
            }
            // The memory check applies only when the preference or the view model asks to limit
            // the animation. Then a total memory at or below 4_294_967_296 takes the same 2000 ms
            // path.
            if (SharePreferenceUtils.isLimitPrintAnim() || (viewModel?.shouldLimitPrintAnim() == true)) {
                if (DeviceLevelDetector.getTotalMemory(InchApplication.getApp().applicationContext) <= 4_294_967_296
                ) {
                    captureImage.visibility = View.VISIBLE //手机内存较小，直接展示拍照入册动效
                    captureImage.postDelayed({
                        animateCallBack(
                            albumRecord,
                            captureImage,
                            animateEnd = animateEnd
                        )
                    }, 2000)
                    return
                }
            }
            Logger2.debug("ray71", "print anim start")
            // When the print animation ends: isReady finishes with no record, and canCapture
            // returning true finishes with the record. Otherwise the flow goes on to the
            // adsorption animation.
            captureImage.startPrintAnimate {
                Logger2.debug("ray71", "print anim end")
                isAnimating = false
                if (isReady) {
                    animateCallBack(null, captureImage, animateEnd = animateEnd)
                    return@startPrintAnimate
                }
                if (canCapture(captureImage, "showPrintAnimate end")) {
                    animateCallBack(
                        albumRecord,
                        captureImage,
                        animateEnd = animateEnd
                    )
                } else {
                    showAdsorptionAnimate(captureImage, albumRecord, animateEnd = animateEnd)
                }
            }
            return
        }
        animateCallBack(albumRecord, null, animateEnd = animateEnd)
    }

    // 返回 true 表示跳过动效
    private fun canCapture(captureImage: PrintImageView?, method: String): Boolean {
        val appForeground = ForegroundChecker.isAppForeground()
        // Returns false only when viewModel and captureImage are non-null and the app is in the
        // foreground; every skip is logged with the calling method's name.
        return if (null != viewModel && null != captureImage && appForeground) {
            false
        } else {
            Logger2.debug("ray71", "$method captureImage $captureImage appForeground $appForeground")
            true
        }
    }

    /**
     * After a 500 ms delay it rechecks canCapture, isReady, device level and materialId in that
     * order, since these can change during the wait. Each early exit goes through animateCallBack.
     */
    private fun showAdsorptionAnimate(
        captureImage: PrintImageView?,
        albumRecord: AlbumRecord?,
        animateEnd: ((path: Any) -> Unit)?
    ) {
        if (isReady) {
            animateCallBack(null, captureImage, animateEnd = animateEnd)
            return
        }
        captureImage?.postDelayed({
            if (canCapture(captureImage, "showAdsorptionAnimate start")) {
                animateCallBack(
                    albumRecord,
                    captureImage,
                    animateEnd = animateEnd
                )
                return@postDelayed
            }
            if (isReady) {
                animateCallBack(null, captureImage, animateEnd = animateEnd)
                return@postDelayed
            }
            if (DeviceLevelDetector.getDeviceLevel(InchApplication.getApp().applicationContext).value <= LEVEL.LOW.value
            ) {
                animateCallBack(
                    albumRecord,
                    captureImage,
                    animateEnd = animateEnd
                ) //低性能设备直接展示
                return@postDelayed
            }
            val materialId = viewModel?.getFilterModel()?.value?.materialId
            // A null or empty materialId ends the flow with no record posted.
            if (materialId.isNullOrEmpty()) {
                animateCallBack(null, captureImage, animateEnd = animateEnd)
                return@postDelayed
            }

            // matchFeature runs in the background and its result is handled on main; any error
            // finishes with a null record.
            val disposable = ResultRepository.instance
                .matchFeature(materialId)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.main())
                .subscribe({
                    // Inside this callback, it is the animation's own argument; a value of 0 posts
                    // the record, then invokes animateEnd and dismisses after 300 ms.
                    captureImage?.startAdsorptionAnimate {
                        AnimCellCard.setAnimEnd(true)
                        if (isReady) {
                            animateCallBack(null, captureImage, animateEnd = animateEnd)
                            return@startAdsorptionAnimate
                        }
                        if (it == 0) {
                            albumRecord?.let { record ->
                                viewModel?.getAlbumRecordData()?.postValue(record)
                            }
                            captureImage.postDelayed({
                                animateEnd?.invoke("")
                                captureImage.dismiss(true)
                            }, 300)
                        }
                        Logger2.debug(
                            "ray",
                            "${javaClass.simpleName} 300 animateEnd $animateEnd $it"
                        )
                    }
                    // This runs right after the adsorption animation starts, not after it ends.
                    if (isReady) {
                        animateCallBack(null, captureImage, animateEnd = animateEnd)
                        return@subscribe
                    }
                    // Here, it is the matchFeature result; a positive value posts the record, then
                    // invokes animateEnd and dismisses after 800 ms.
                    if (it > 0) {
                        albumRecord?.let { record ->
                            viewModel?.getAlbumRecordData()?.postValue(record)
                        }
                        captureImage?.postDelayed({
                            animateEnd?.invoke("")
                            captureImage.dismiss(true)
                        }, 800)
                    }
                }, {
                    animateCallBack(null, captureImage, animateEnd = animateEnd)
                })
            disposables?.add(disposable)
        }, 500)
    }

    /**
     * Shared finish step. It clears isAnimating, marks AnimCellCard as ended and posts the record
     * through LiveData postValue when both it and viewModel exist. It then always invokes
     * animateEnd with an empty string.
     */
    private fun animateCallBack(
        albumRecord: AlbumRecord?,
        captureImage: PrintImageView?,
        animateEnd: ((path: Any) -> Unit)?
    ) {
        Logger2.debug("ray71", "animateCallBack captureImage ${captureImage?.visibility} albumRecord ${albumRecord == null}")
        isAnimating = false
        AnimCellCard.setAnimEnd(true)
        albumRecord?.let { record ->
            viewModel?.getAlbumRecordData()?.postValue(record)
        }
        animateEnd?.invoke("")
        captureImage?.let {
            // The view is dismissed only if it is visible, so a hidden view is left as it is.
            if (it.visibility == View.VISIBLE)
                it.dismiss(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        Logger2.debug("ray_21", "$TAG class ${hashCode()} release")
        viewModel?.getFilterModel()?.removeObserver(modelObserver)
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        viewModel = null
        disposables = null
    }
}

/*
 * Feeds a pager of photo previews. Each page is a PhotoHeaderLayout held by a PhotoPagerHolder,
 * and items holds one PhotoItem per page with its path and saved zoom state. On bind, the holder
 * runs the view model's selected filter through the processor chain to get a border, binds that
 * border to the header, and then displays the photo. When the filter requests a non-horizontal
 * rotationOut and the frame's shape disagrees with the source's, the frame drawable is first
 * rotated off the main thread. The rendered bitmap comes from FilterImageLoader and is applied
 * only if the holder still shows the same path and filter. Holders reach the adapter's fragment
 * and view model through a weak reference, and both Rx subscriptions they make are added to the
 * fragment's composite disposable.
 */
package com.kwai.inch.photo.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.concurrent.rx.RxSchedulers
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.model.FilterModel
import com.kwai.inch.photo.ImportPreviewFragment
import com.kwai.inch.photo.ImportPreviewViewModel
import com.kwai.inch.photo.filter.FilterImageLoader
import com.kwai.inch.photo.filter.ImportPreviewResult
import com.kwai.inch.photo.filter.ImportPreviewState
import com.kwai.inch.processor.BorderInput
import com.kwai.inch.processor.DefaultProcessor
import com.kwai.inch.processor.Processor
import com.kwai.inch.processor.config.BorderProcessConfig
import com.kwai.inch.processor.config.FaceMagicProcessConfig
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.widget.PhotoHeaderLayout
import com.kwai.inch.widget.subscale.SubsamplingScaleImageView
import com.kwai.modules.log.AppLogger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class ImportPreviewAdapter(var fragment: ImportPreviewFragment?, var viewModel: ImportPreviewViewModel?) :
    RecyclePagerAdapter<ImportPreviewAdapter.PhotoPagerHolder>() {

    /**
     * Pages in order. getCount returns the list's size and onBindViewHolder indexes it by
     * position, so the list must be filled before the pager binds.
     */
    val items = mutableListOf<PhotoItem>()

    /**
     * One pager page. currentData is the item the view shows or is about to show, and filterModel
     * is the filter whose border was bound. bindData and the loadPhoto callback both compare them
     * to skip work or to discard stale results.
     */
    class PhotoPagerHolder(
        val headerLayout: PhotoHeaderLayout,
        adapter: ImportPreviewAdapter
    ) :
        RecyclePagerAdapter.ViewHolder(headerLayout) {
        private var currentData: PhotoItem? = null
        var filterModel: FilterModel? = null
            private set
        // Weak, so a holder does not keep the adapter, and through it the fragment, alive. The two
        // getters below yield null once the adapter is collected.
        private val adapterRef = WeakReference(adapter)


        fun getCurrentData(): PhotoItem? {
            return currentData
        }

        fun setCurrentData(data: PhotoItem?) {
            currentData = data
        }

        private val adapterFragment get() = adapterRef.get()?.fragment
        private val adapterViewModel get() = adapterRef.get()?.viewModel

        // There are two paths. If the bound filter equals the selected one, the border is already
        // in place, so only the photo is displayed again, and not even that when a valid bitmap
        // for the same path is on screen. Otherwise the border is rebuilt first and the photo is
        // displayed from its callback.
        fun bindData(data: PhotoItem) {
            val vm = adapterViewModel
            val fragment = adapterFragment

            val path = data.path
            val filter = filterModel
            if (filter != null && filter == vm?.selectedFilter) {
                (currentData)?.let {
                    // Same filter, same path and a valid bitmap already shown means nothing is
                    // left to do.
                    if (BitmapUtils.isBitmapValid(headerLayout.mPhotoView.srcBitmap) && it.path == path) {
                        return
                    }
                }
                currentData = data
                headerLayout.mPhotoView.visibility = View.INVISIBLE
                displayPhoto(data)
                return
            }

            // Recorded before the border Observable runs. A later bindData with the same selected
            // filter therefore takes the fast path even while this border is still being built,
            // and loadPhoto compares against this value.
            filterModel = vm?.selectedFilter
            headerLayout.mPhotoView.visibility = View.INVISIBLE
            // onBindViewHolder only gets here when selectedFilter is non-null, so the just() below
            // receives a real filter.
            val d = vm?.selectedFilter.let {
                createBorderObservable(it, data)
            }.subscribe(Consumer<Processor> { processor ->
                val sourceRotated = needsRotation() && isLandscapeImage(vm?.selectedFilter, data.path)
                headerLayout.bindBorderInfo(processor, sourceRotated)
                // With no path, the border is still bound, but currentData stays unchanged and
                // nothing loads.
                if (data.path.isNullOrEmpty()) {
                    return@Consumer
                }
                currentData = data
                displayPhoto(data)
            }, Consumer { t ->
                headerLayout.bindBorderInfo(DefaultProcessor(), false)
                AppLogger.error(t)
            })
            // Ties the chain to the fragment's disposables. With no fragment, the subscription is
            // not tracked.
            fragment?.compositeDisposable()?.add(d)
        }

        // Chooses between loading directly and rotating the frame first. Take a non-horizontal
        // rotationOut request with a 4000x3000 source in a frame 600 wide by 900 tall: the source
        // is landscape but the frame is not, so the frame turns left (-90) before loading. A
        // 3000x4000 source in a 900x600 frame turns right (90).
        fun displayPhoto(data: PhotoItem) {
            //是否需要旋转
            val vm = adapterViewModel
            val path = data.path
            val rotateNeeded = needsRotation()
            if (!rotateNeeded) {
                loadPhoto(data)
            } else {
                val landscapeSource = isLandscapeImage(vm?.selectedFilter, path)
                if (landscapeSource) {
                    if (headerLayout.mPhotoFrameW > headerLayout.mPhotoFrameH) {
                        loadPhoto(data)
                    } else {
                        headerLayout.mPhotoView.visibility = View.INVISIBLE
                        rotatePhotoFrame(data, true)
                    }
                } else {
                    if (headerLayout.mPhotoFrameW > headerLayout.mPhotoFrameH) {
                        headerLayout.mPhotoView.visibility = View.INVISIBLE
                        rotatePhotoFrame(data, false)

                    } else {
                        loadPhoto(data)
                    }
                }
            }
        }

        // True only when the filter's process list contains rotationOut, the path is non-empty,
        // and the decoded image size is wider than it is tall. A square image counts as not
        // landscape.
        private fun isLandscapeImage(filter: FilterModel?, path: String?): Boolean {
            val isRotationOut = "rotationOut" == (filter?.processConfig?.process
                ?.firstOrNull { t -> t == "rotationOut" })
            return isRotationOut && !path.isNullOrEmpty() && BitmapUtils.getImageSize(path).let {
                it.width > it.height
            }
        }

        // Requires a border on the header and a rotationOut config whose request is set and is
        // anything but HORIZONTAL. It reads the view model's current selection, not the holder's
        // filterModel.
        private fun needsRotation(): Boolean {
            if (headerLayout.mBorder == null) {
                return false
            }
            val vm = adapterViewModel
            val rotationConfig = vm?.selectedFilter?.processConfig?.getProcessConfig(
                "rotationOut",
                RotationProcessConfig::class.java
            )
            return rotationConfig?.request != null
                    && rotationConfig.request != ProcessorOrientation.HORIZONTAL
        }

        // Turns the current frame drawable 90 degrees (left when isLeft, otherwise right) on the
        // io scheduler. The result goes to showPhoto on the main thread, and only then is the
        // photo loaded, so the frame and the photo appear in that order. An exception goes to
        // onError and is only logged by RotateErrorLogger, in which case loadPhoto is not called.
        private fun rotatePhotoFrame(data: PhotoItem, isLeft: Boolean) {
            val disposable = Observable.create(object : ObservableOnSubscribe<Bitmap> {
                override fun subscribe(e: ObservableEmitter<Bitmap>) {
                    // Skips the work if the subscriber was disposed before this ran.
                    if (e.isDisposed) {
                        return
                    }
                    try {
                        val frameDrawable: Drawable = headerLayout.mPhotoFrame.drawable
                        val originalDrawableBitmap = BitmapUtils.drawableToBitmap(frameDrawable)
                        val drawableBitmap: Bitmap
                        if (isLeft) {
                            drawableBitmap =
                                BitmapUtils.rotateBitmapByDegree(originalDrawableBitmap, -90)
                        } else {
                            drawableBitmap =
                                BitmapUtils.rotateBitmapByDegree(originalDrawableBitmap, 90)
                        }
                        e.onNext(drawableBitmap)
                        e.onComplete()
                    } catch (e1: Exception) {
                        e.onError(e1)
                    }
                }
            })
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainThreadScheduler())
                .subscribe(Consumer<Bitmap> { bitmap ->
                    headerLayout.showPhoto(bitmap, isLeft)
                    loadPhoto(data)
                }, RotateErrorLogger)
            adapterFragment?.compositeDisposable()?.add(disposable)
        }


        // Each gesture on the photo view writes its scale, center and visible rect back into
        // currentData, so the item keeps the zoom state that loadPhoto restores on a later load.
        init {
            headerLayout.mPhotoView.setOnStateChangedListener(object :
                SubsamplingScaleImageView.OnStateChangedListener {
                override fun onCenterChanged(center: PointF?, origin: Int) {
                    currentData?.center = center
                    currentData?.visibleRect = getVisibleRect()
                    AppLogger.withTag("ray42").debug("onCenterChanged  ${center}  ${origin}")
                }

                override fun onScaleChanged(scale: Float, origin: Int) {
                    currentData?.scale = scale
                    AppLogger.withTag("ray42").debug("onScaleChanged  ${scale}  ${origin}")
                }
            })
        }

        // Returns null while there is no valid bitmap or visible rect, or when the rect is empty.
        // Without rotationOut in the bound filterModel, the raw rect is returned. With it and a
        // view wider than tall, the axes are swapped into rotated source coordinates: for sHeight
        // 3000 and a raw rect (100, 200, 500, 800), the result is (2200, 100, 2800, 500).
        fun getVisibleRect(): RectF? {
            if (headerLayout.mPhotoView == null
                || !BitmapUtils.isBitmapValid(headerLayout.mPhotoView.srcBitmap)
                || headerLayout.mPhotoView.bitmapVisibleRect == null
            ) {
                return null
            }
            val rawRect: RectF = headerLayout.mPhotoView.bitmapVisibleRect
            if (rawRect.isEmpty) {
                return null
            }
            val isRotationOut = filterModel
                ?.processConfig?.process?.firstOrNull { t -> t == "rotationOut" }
            AppLogger.withTag("ray13")
                .debug("Idrtfhdfdfh  ${rawRect}")
            if (isRotationOut.isNullOrEmpty()) {
                return rawRect
            }
            if (headerLayout.mPhotoView.width > headerLayout.mPhotoView.height) {
                return RectF(
                    headerLayout.mPhotoView.sHeight - rawRect.bottom,
                    rawRect.left,
                    headerLayout.mPhotoView.sHeight - rawRect.top,
                    rawRect.right
                )
            } else {
                return rawRect
            }
        }

        // Resets the view, starts the loading animation when makeup is on, and submits a request
        // to FilterImageLoader. The request carries the filter bound at submit time, so the
        // callback can tell whether it is still current.
        private fun loadPhoto(data: PhotoItem) {
            val vm = adapterViewModel
            val fragment = adapterFragment

            headerLayout.mPhotoView.reset()
            val path = data.path

            showMakeupLoading()
            FilterImageLoader.getInstance().submit(ImportPreviewState().apply {
                this.path = path
                // canSubmit defaults to true when there is no view model.
                this.isEnabled = vm?.canSubmit ?: true
                this.fragment = fragment
                this.filter = filterModel
                onSuccess = fun(result: ImportPreviewResult) {
                    // The spinner is hidden on every success, even when the result is dropped
                    // below.
                    fragment?.mBinding?.progressView?.cancelAnimation()
                    ViewUtils.setVisible(fragment?.mBinding?.progressView, false)

                    AppLogger.withTag("ray4")
                        .debug("setPhotoView  bitmap ${result.bitmap}  pre ${
                            (currentData?.path == path)
                        } ")
                    // The result is applied only if the page still shows this path, the bound
                    // filter has not changed since submit, and the bitmap is valid. A late result
                    // from an earlier bind is dropped.
                    if ((currentData?.path == path) && (filterModel == this.filter) && BitmapUtils.isBitmapValid(
                            result.bitmap
                        )
                    ) {
                        headerLayout.setPhotoView(result.bitmap!!)
                        // A saved nonzero scale with a center whose coordinates are both nonzero
                        // is restored. Otherwise the view's own scale and center after
                        // setPhotoView become the item's starting state. A center of (0, 120)
                        // counts as unset.
                        if (data.scale != null && data.center != null
                            && data.scale != 0f
                        ) {
                            if (data.center!!.x != 0f && data.center!!.y != 0f) {
                                headerLayout.mPhotoView?.setScaleAndCenter(
                                    data.scale!!, data.center!!
                                )
                            } else {
                                data.scale = headerLayout.mPhotoView.scale
                                data.center = headerLayout.mPhotoView.center
                            }

                        } else {
                            data.scale = headerLayout.mPhotoView.scale
                            data.center = headerLayout.mPhotoView.center
                        }
                        AppLogger.withTag("ray42")
                            .debug("setPhotoPic  s ${data.scale}   c ${data.center} r ${data.visibleRect}")

                        // Stores the rendered bitmap's size on the item.
                        data.width = result.bitmap?.width
                        data.height = result.bitmap?.height
                    }

                }
                // On failure only the spinner is hidden; nothing is logged here.
                onError = HideLoadingCallback(fragment)
            })
        }

        // The animation runs only when the selected filter's faceMagic config enables makeup. It
        // is posted to the progress view's queue, so it runs on the main thread.
        private fun showMakeupLoading() {
            val vm = adapterViewModel
            val fragment = adapterFragment

            val faceMagicProcessConfig = vm?.selectedFilter?.processConfig?.getProcessConfig(
                "faceMagic", FaceMagicProcessConfig::class.java
            )
            if (faceMagicProcessConfig?.enableMakeup == true) {
                fragment?.mBinding?.progressView?.post(LoadingAnimationRunnable(fragment))
            }
        }

        // Runs the filter through the processor chain and drops results without a processConfig.
        // No border config yields DefaultProcessor. The border image is turned -90 only when
        // rotation is needed and the source is landscape.
        fun createBorderObservable(
            filter: FilterModel?,
            data: PhotoItem
        ): Observable<Processor> {
            // The processor chain may emit any number of models. Each one with a processConfig
            // becomes one Processor, so the success Consumer in bindData can run more than once.
            return Observable.just<FilterModel>(filter)
                .flatMap(FilterChainMapper)
                .filter(HasProcessConfigPredicate)
                .map { filterModel: FilterModel ->
                    val border = requireNotNull(filterModel.processConfig)
                        .getProcessConfig(
                            "border",
                            BorderProcessConfig::class.java
                        )
                    if (border != null) {
                        // The border file path is the config's path concatenated with its image
                        // name, with no separator added here.
                        val path = (border.getPath()) + (border.image)
                        val bitmap: Bitmap
                        if (needsRotation()) {
                            if (isLandscapeImage(filterModel, data.path)) {
                                bitmap = BitmapUtils.rotateBitmapFromPath(
                                    path,
                                    -90
                                )
                            } else {
                                // The decoded bitmap is asserted non-null. A null decode throws
                                // inside map and reaches bindData's error handler, which binds
                                // DefaultProcessor.
                                bitmap = BitmapUtils.decodeBitmap(path)!!
                            }
                        } else {
                            bitmap = BitmapUtils.decodeBitmap(path)!!
                        }
                        BorderInput(border, bitmap)
                    } else {
                        DefaultProcessor()
                    }
                }
        }
    }

    /**
     * Each page is full width and 34% of the screen height on a black background. For example, a
     * 2000 px tall screen gives 680 px.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup): PhotoPagerHolder {
        val PhotoWrapperLayout: PhotoHeaderLayout = PhotoHeaderLayout(
            viewGroup.context,
            null,
            0,
            0
        )
        val paramsItem = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenHeight() * 0.34f).toInt()
        )
        PhotoWrapperLayout.layoutParams = paramsItem
        PhotoWrapperLayout.setBackgroundColor(Color.parseColor("#000000"))
        return PhotoPagerHolder(
            PhotoWrapperLayout,
            this
        )
    }

    /**
     * Pages stay unbound until the view model has a selected filter, because bindData and
     * createBorderObservable rely on it.
     */
    override fun onBindViewHolder(holder: PhotoPagerHolder, position: Int) {
        val vm = viewModel
        if (vm?.selectedFilter == null) {
            return
        }
        val item = items[position]
        AppLogger.withTag("ray4")
            .debug("onBindViewHolder p ${position} path ${item}  hold ${holder.getCurrentData()?.path}")

        holder.bindData(item)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Per-page state: the file path, the zoom state written by the photo view's listener and
     * restored by loadPhoto, and the rendered bitmap size. A null or zero scale, or a zero center
     * coordinate, is treated as unset.
     */
    class PhotoItem {
        var path: String? = null
        var scale: Float? = null
        var center: PointF? = null
        var visibleRect: RectF? = null
        var width: Int? = null
        var height: Int? = null
    }
}

/*
 * Runs the live camera card: a preview engine handler and its component graph drive the on-screen
 * camera, while gestures and buttons adjust zoom, focus, exposure, flash, beauty and camera
 * facing. A shot starts in onTakePhotoBtnClicked and goes through the capture component to
 * printCaptureBitmap, which turns the frame to match the device orientation. processPrintBitmap
 * then runs the selected filter's processor, saves the result and passes it to onCaptureFinish,
 * which chooses how the preview animation is shown. A second, offscreen handler built by
 * resetPrintHandler serves processCaptureBitmap and getAlbumPreviewBitmap, so it must exist before
 * either is called. The capturing, captureReady and pendingCallback fields are shared across these
 * asynchronous steps and are reset in onCaptureFinish and in the error paths.
 */
package com.kwai.inch.camera

import analytics.config.LogHelper
import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.SensorManager
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.concurrent.rx.RxSchedulers
import app.globals.AppGlobals
import app.range.FloatClosedRange
import com.jakewharton.rxbinding3.view.clicks
import com.kwai.camera.service.WesterosHandler
import com.kwai.camera.service.feature.beauty.BeautyFeature
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camera.service.feature.capture.CaptureFeature
import com.kwai.camera.service.feature.facemagic.EffectFeature
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camera.model.nano.Size
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.models.VideoFrameAttributes
import com.kwai.camerasdk.render.VideoView
import com.kwai.camerasdk.videoCapture.cameras.AFAEController
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.MemoryUtils
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.view.ViewHelper
import com.kwai.common.android.view.ViewLayoutUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.common.lang.StringUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.beauty.BeautyProcessor
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.config.FilePathConfig
import com.kwai.inch.databinding.FrgCaptureLayoutBinding
import com.kwai.inch.db.album.AlbumEntity
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.ChildCardFragment
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.launch.PermissionRequestFragment
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.isCanUse
import com.kwai.inch.model.isUseFrontCamera
import com.kwai.inch.photo.ImportPageFragment
import com.kwai.inch.processor.ProcessorContext
import com.kwai.inch.processor.ProcessorHandler
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportSender
import com.kwai.inch.report.model.AlbumData
import com.kwai.inch.result.AlbumRecordManager
import com.kwai.inch.utils.DeviceUtils
import com.kwai.inch.utils.MemoryThresholds
import com.kwai.inch.utils.PictureSaveUtil
import com.kwai.inch.utils.SaveResult
import com.kwai.inch.utils.performHapticFeedback
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.seekbar.VerticalSeekBar
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.beauty.BeautyComponent
import com.kwai.module.camera.components.camera.CameraComponent
import com.kwai.module.camera.components.camera.CameraComposeComponent
import com.kwai.module.camera.components.camera.cameraFace.CameraFaceComponent
import com.kwai.module.camera.components.camera.capture.CaptureComponent
import com.kwai.module.camera.components.facemagic.EffectApplyResult
import com.kwai.module.camera.components.facemagic.FaceMagicEffectComponent
import com.kwai.module.camera.ui.camera.FlashViewComponent
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectResource
import com.kwai.video.westeros.models.YlabModelPathConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.inch.R
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.frg_capture_layout.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

@LayoutID(R.layout.frg_capture_layout)
class CaptureFragment : ChildCardFragment() {
    /**
     * Obtained through Koin's sharedViewModel, so the processing, isCapturing and ready state is
     * shared with the other cards of the same activity.
     */
    private val captureViewModelLazy: Lazy<CaptureViewModel> = sharedViewModel()
    private val filterViewModelLazy: Lazy<FilterViewModel> = sharedViewModel()
    /**
     * Resolved lazily because the binding only exists once the view has been created;
     * getDataBinding is first called from onViewCreated.
     */
    private val bindingLazy = lazy { getBinding<FrgCaptureLayoutBinding>() }

    /**
     * Drives the on-screen preview. It is created in initWesteros and released and nulled in
     * releaseAll.
     */
    private var westerosHandler: WesterosHandler? = null
    /**
     * Offscreen handler with no video view, used only to process bitmaps. resetPrintHandler
     * replaces it, and releaseWesterosHandler (also called from onDestroy) releases it.
     */
    private var printWesterosHandler: WesterosHandler? = null
    private var cameraComponent: CameraComponent? = null
    private var cameraFaceComponent: CameraFaceComponent? = null
    private var composeComponent: CameraComposeComponent? = null
    private var faceMagicComponent: FaceMagicEffectComponent? = null
    private var cameraFeature: CameraFeature? = null

    private val beautyProcessor = BeautyProcessor()

    /**
     * Album record from the last successful processPrintBitmap, filled in by
     * AlbumRecordManager.saveResult.
     */
    internal var resultInfo: AlbumEntity? = null
    /**
     * Page seen by the previous card page event; the observer updates it last, so its reports
     * compare the old page with the new one.
     */
    private var currentPage: CardPage = CardPage.HOME
    /**
     * Set false when processPrintBitmap starts a pipeline. It is set true again by onCaptureFinish
     * with no result, by the processLandscapeBitmap error path, or from outside through
     * isCaptureReady.
     */
    private var captureReady = true
    /**
     * Time of the last shutter press, read only for timing logs through captureStartTimeValue.
     */
    private var captureStartTime: Long = 0

    /**
     * True until the first camera-ready event is handled. onCaptureShown re-arms it when arriving
     * from HOME with a front-camera filter, so that onCameraReady switches the camera once.
     */
    private var firstLoad = true
    /**
     * Facing saved by releaseAll. initWesteros restores it only when setRestoreCamera(true) was
     * called and firstLoad is already false, and it clears restoreFlag at that moment.
     */
    private var wasFrontCamera = false
    private var restoreFlag = false

    private var orientationListener: OrientationListener? = null
    /**
     * Last raw sensor angle that was accepted; readings within 3 degrees of it are ignored.
     */
    private var preOrientation = 0
    /**
     * Starts at -1, a value getFocusModeForOrientation never returns, so the first reading made
     * with a filter selected always triggers rotations and tip updates.
     */
    private var focusMode = -1

    /**
     * Default limits, replaced by updateZoomLimits once a camera component exists.
     */
    private var minZoom = 1.0f
    private var maxZoom = 4.0f
    private var currentZoom = 1.0f
    /**
     * Zoom at the start of a pinch or ruler drag, sent as the starting value in zoom reports.
     */
    private var zoomBase = 0.0f

    /**
     * Slider progress when a slide begins, reported as the starting value when the slide stops.
     */
    private var exposureValue = 0f
    private var selectedFilter: FilterModel? = null
    private var focusRect: RectF? = null

    private var componentManager: ComponentManager? = null

    /**
     * Allows the horizontal-capture tip to show once per filter selection or capture-page entry;
     * updateHorizontalTips clears it when it shows the tip.
     */
    private var forceHorizontal = true
    private var exposureBarWidth = ResourceUtils.getDimensionPixelSize(R.dimen.exposure_seek_bar_width)
    private var exposureBarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.exposure_seek_bar_height)
    private var exposureBarMarginLeft = ResourceUtils.getDimensionPixelSize(R.dimen.exposure_seek_bar_margin_left)
    /**
     * Exposure slider value from 0 to 100, where 50 means zero compensation; onFragmentShow
     * applies it again.
     */
    private var exposureProgress = 50f
    /**
     * Set by next_page_btn when leaving RESULT, so the return to CAPTURE is reported as "click";
     * the page observer clears it.
     */
    private var nextPageClicked = false
    /**
     * Set by next_page_btn when leaving the default page, so the arrival at RESULT is reported as
     * "click"; the page observer clears it.
     */
    private var nextPagePulled = false
    /**
     * When true, the next successful effect application shows the filter title once. A swipe
     * direction sets it; showing the title or selecting a new filter clears it.
     */
    private var firstFilterTitle = false

    /**
     * Returned by captureCircleIndicator.startCaptureAnim; onCaptureFinish invokes it once and
     * then clears it.
     */
    private var pendingCallback: (() -> Unit)? = null

    private var flashComponent: FlashViewComponent? = null

    /**
     * True from startCapture until onCaptureFinish. While it is set, camera switching is ignored
     * and canMoveNext and canMovePrevious return false.
     */
    private var capturing = false

    /**
     * Tracks device tilt. It drops small changes, keeps the last quarter-turn in currentRotation
     * for rotating captured bitmaps, and updates the focus mode for each accepted known reading.
     */
    private inner class OrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        /**
         * Holds only 0, 90, 180 or 270, and keeps its last value while the orientation is unknown.
         */
        var currentRotation: Int = 0
            private set

        override fun onOrientationChanged(orientation: Int) {
            // The difference is not wrapped around 360. A move from 88 to 90 (difference 2) is
            // dropped, but 359 to 1 gives 358 and is accepted.
            val curOrientationDiff = abs(orientation - preOrientation)
            if (curOrientationDiff < 3) {
                return
            }
            AppLogger.withTag("dev311").log("onOrientationChanged $orientation mPreOrientation $preOrientation")
            // Stored before the unknown check, so an unknown reading becomes the reference for the
            // next comparison.
            preOrientation = orientation
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }
            currentRotation = toRotationDegrees(orientation)
        }

        /**
         * Maps the sensor angle to the nearest quarter turn, for example 100 → 90, 200 → 180, 300
         * → 270 and 350 or 10 → 0. The focus mode is updated first.
         */
        private fun toRotationDegrees(orientation: Int): Int {
            notifyOrientation(orientation)
            var rotationDegree = 0
            if (orientation > 315 || orientation <= 45) {
                rotationDegree = 0
            } else if (orientation in 46..135) {
                rotationDegree = 90
            } else if (orientation in 136..225) {
                rotationDegree = 180
            } else if (orientation in 226..315) {
                rotationDegree = 270
            }

            return rotationDegree
        }

        private fun notifyOrientation(orientation: Int) {
            updateFocusMode(orientation)
        }
    }

    /**
     * Zoom ruler callbacks. A drag applies zoom continuously, and the button label shows one
     * decimal, for example 2.34 → "2.3x".
     */
    private val ruleChangedCallback: HalfCircleRuleView.RulerChangedListener =
        object : HalfCircleRuleView.RulerChangedListener {
            override fun onValueChanging(value: Float) {
                applyZoom(value)
                focus_btn.text = String.format("%.1fx", value)
            }

            // Fades the zoom button out while the ruler is visible. It fades back in only for the
            // back camera, because the front camera keeps it hidden.
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) {
                    focus_btn.animate().alpha(0f).setDuration(150).start()
                } else {
                    if (!isFrontCamera()) {
                        focus_btn.animate().alpha(1f).setDuration(150).start()
                    }
                }
            }

            override fun onValueSettled(value: Float) {
                AppLogger.withTag("dev21").log("end $value")
                BusinessReportHelper.getInstance().reportSwitch("ZOOM", zoomBase.toString(), value.toString(), "slide")
            }

            override fun onTouchDown(value: Float) {
                zoomBase = value
                AppLogger.withTag("dev21").log("start $value")
            }
        }

    /**
     * Builds the preview handler and its components. Camera facing comes from the preview config
     * unless a one-time restore is pending.
     */
    fun initWesteros() {
        val config = CameraConfigs.createPreviewConfig()
        if (restoreFlag && firstLoad.not()) {
            restoreFlag = false
            config.captureConfig.useFrontCamera = wasFrontCamera
        }
        // The layout's preview view is cast to VideoView and becomes the render target of the live
        // handler.
        westerosHandler = WesterosHandler(AppGlobals.getContext(), config, preview as VideoView)
        // Order matters here: initComponents needs westerosHandler set, and FlashViewComponent
        // needs the componentManager that initComponents creates.
        westerosHandler?.let { handler ->
            initComponents()
            // Registered as a lifecycle observer so the handler follows the fragment's start,
            // resume and pause.
            lifecycle.addObserver(handler)
            configureModelPaths(handler.engine)
            flashComponent = FlashViewComponent(viewLifecycleOwner, componentManager!!, requireActivity())
            // The beauty toggle is restored from preferences and applied to the new engine at
            // once.
            beauty_btn.isSelected = SharePreferenceUtils.isBeautyEnabled()
            applyBeauty(beauty_btn.isSelected)
        }
    }

    /**
     * Wires the compose component with face magic and beauty children, then caches the camera,
     * face and feature handles that zoom, flash and focus calls rely on.
     */
    private fun initComponents() {
        val manager = ComponentManager(viewLifecycleOwner, westerosHandler!!.pluginManager)
        componentManager = manager
        val composeName = CameraComposeComponent.getTag()
        // Make sure the compose component class is loaded before the manager creates it.
        Class.forName(CameraComposeComponent::class.java.name)
        // Created through the manager by tag; later components are attached to it with
        // addComponent.
        composeComponent = manager.getOrCreateComponent(composeName) as CameraComposeComponent
        val faceMagic = componentManager!!.getOrCreateComponent(FaceMagicEffectComponent.TAG) as FaceMagicEffectComponent
        faceMagicComponent = faceMagic
        composeComponent?.addComponent(faceMagic)
        val beauty = componentManager!!.getOrCreateComponent(BeautyComponent.getTag()) as BeautyComponent
        composeComponent?.addComponent(beauty)
        // Taken from the compose component's children. When it is null, every zoom, focus and
        // exposure call is skipped through the safe calls.
        cameraComponent = composeComponent?.getComponent(CameraComponent.getTag()) as? CameraComponent
        // Reads limits right away; onCameraReady reads them again once the camera reports ready.
        updateZoomLimits()
        composeComponent?.observeState(viewLifecycleOwner, Observer<ComponentState> { this.onComponentState(it) })

        cameraFeature = westerosHandler!!.getPlugin("CameraFeature") as CameraFeature?
        AppLogger.log("Component state  mCameraFeature?.setPreviewOnResume(false)")
        // Turns off automatic preview resume, so preview resumes only from onFragmentShow and
        // stops in onFragmentHide.
        this.cameraFeature?.setNeedResumePreview(false)
        // The flash button starts out reflecting the camera's current flash mode.
        val flashMode = cameraComponent!!.getFlashMode()
        btn_flash.isSelected = flashMode == FlashController.FlashMode.FLASH_MODE_ON
        cameraFaceComponent = composeComponent!!.getComponent(CameraFaceComponent.TAG) as? CameraFaceComponent
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // Toggles beauty, saves the choice to preferences, applies it to both the component and
        // the feature, and reports "on" or "off".
        beauty_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                performHapticFeedback(v)
                val selected = beauty_btn.isSelected
                beauty_btn.isSelected = !selected
                SharePreferenceUtils.setBeautyEnable(beauty_btn.isSelected)
                applyBeauty(!selected)
                val enable = if (beauty_btn.isSelected) "on" else "off"
                BusinessReportHelper.getInstance().reportSwitchTo("BEAUTY_ICON", enable)
            }
        })
        // The filter drops the click, and launches a permission request, when camera or storage
        // permission is missing.
        compositeDisposable().add(btn_camera_front.clicks()
            .filter { requestCameraPermissions(false) }
            .subscribe {
                // Switching the camera during a capture is ignored.
                if (capturing) return@subscribe
                // Focus, exposure and zoom are reset because they belong to the camera being left.
                focusRect = null
                resetExposureBar()
                resetZoom()
                zoom_slider.hideIndicator()
                performHapticFeedback(btn_camera_front)
                switchCamera()
                AppLogger.withTag("dev321").log("btn_camera_front cameraMaskView.animCloseCamera()")
                // The mask closes here and opens again when the face component reports event 2 in
                // onComponentState.
                cameraMaskView.animateCloseCamera()
                val facing = if (cameraFaceComponent?.isFrontCamera() == true) "front" else "back"
                BusinessReportHelper.getInstance().reportSwitchTo("CAMERA_FACING", facing)
            })
        // Shutter clicks pass through the same permission check; cancelable is false, so no denied
        // dialog is requested.
        compositeDisposable().add(btn_capture.clicks()
            .filter { requestCameraPermissions(false, true) }
            // Blocks a second shot until the pipeline re-arms captureReady; a paid filter passes
            // the login/pay check first.
            .subscribe(CaptureClickConsumer(this)))
        // Reset here; initComponents, which runs later from onActivityCreated, sets it from the
        // camera's flash mode.
        btn_flash.isSelected = false
        compositeDisposable().add(btn_flash.clicks()
            .filter { requestCameraPermissions(false) }
            .subscribe {
                performHapticFeedback(btn_flash)
                val selected = btn_flash.isSelected
                btn_flash.isSelected = !selected
                // Only the selection is passed on here; the flash is switched on around a shot by
                // turnOnFlashIfSelected, which reads this button state.
                flashComponent?.setSelected(btn_flash.isSelected)
                val toStatus = if (btn_flash.isSelected) "on" else "off"
                BusinessReportHelper.getInstance().reportSwitchTo("FLASHLIGHT", toStatus)
            })
        zoom_slider.setIRulerChangedCallback(ruleChangedCallback)
        // On release, the zoom steps to the next level. Returning true consumes every touch event
        // on the button.
        focus_btn.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // applyZoom returns the clamped value, so the label shows the zoom actually
                // requested, for example "2.0x".
                val zoom = applyZoom(getTargetZoom())
                focus_btn.text = "${zoom}x"
            }
            true
        }
        // Each new filter selection applies its effect, updates the pro tag, re-arms the
        // horizontal tip and cancels any pending title display.
        getFilterViewModelInstance().selectedFilterLiveData.observe(viewLifecycleOwner, Observer<FilterModel> {
            AppLogger.withTag("dev31").log("mSelectedFilterModel change mIsChangeFirstLoad = trye")
            applyFilterEffect(it)
            updateProTagView(it)
            forceHorizontal = true
            firstFilterTitle = false
        })
        // The swipe direction sets the side the title fades in from (2 for RIGHT, 1 otherwise) and
        // arms a one-time title display.
        getFilterViewModelInstance().moveDirectionLiveData.observe(viewLifecycleOwner, Observer<MoveDirection> { dir ->
            when (dir) {
                MoveDirection.RIGHT -> {
                    firstFilterTitle = true
                    filter_title_tv.setFadeInDirection(2)
                }
                else -> {
                    firstFilterTitle = true
                    filter_title_tv.setFadeInDirection(1)
                }
            }
        })
        // Entering CAPTURE requests permissions with the denied dialog allowed, enables
        // orientation tracking and resets state. Any other page disables tracking and hides the
        // overlays.
        getFilterViewModelInstance().cardPageLiveData.observe(viewLifecycleOwner, Observer<CardPage> { page ->
            if (page == CardPage.CAPTURE) {
                requestCameraPermissions()
                orientationListener?.enable()
                onCaptureShown()
                forceHorizontal = true
            } else {
                orientationListener?.disable()
                onPageLeft()
            }
            // Reports arrival at RESULT as "click" when next_page_btn led here and "pull"
            // otherwise, and as "album" when an ImportPageFragment is present.
            if (page == CardPage.RESULT) {
                val fragment = parentFragmentManager.findFragmentByTag(ImportPageFragment::class.java.simpleName)
                BusinessReportHelper.getInstance().reportViewResult(if (nextPagePulled) "click" else "pull", if (fragment == null) "shoot" else "album")
                if (nextPagePulled) {
                    nextPagePulled = false
                }
            }
            // Reports a return from RESULT to CAPTURE as "click" or "pull" in the same way.
            if (currentPage == CardPage.RESULT && page == CardPage.CAPTURE) {
                val pageType = if (nextPageClicked) "click" else "pull"
                BusinessReportHelper.getInstance().reportFilterHomeAction(pageType, "BACK_SHOOT")
                if (nextPageClicked) {
                    nextPageClicked = false
                }
            }
            currentPage = page
        })
        focus_expose_fl.addListener(object : FocusGestureLayout.FocusListener {
            // Running zoom factor shared by all pinches. It holds the last clamped zoom and is not
            // reset in onScaleBegin, so a new pinch continues from it.
            private var zoomScale = 1f

            override fun onFocus(focus: RectF, pointX: Int, pointY: Int) {
                // The focus indicator is placed at the top-left corner of the tapped rectangle.
                ViewLayoutUtils.layoutAt(autoFocusView, focus.left.toInt(), focus.top.toInt(), 0, 0)
                updateExposureBar(focus)
                val focusArea = Rect()
                // roundOut gives the smallest integer Rect that contains the float rectangle.
                focus.roundOut(focusArea)
                focusAtRect(focusArea)
                // Any previous exposure adjustment is discarded with each new focus tap.
                resetExposureBar()
                exposure_seek_bar.cancelHide()
                // A bar that is already showing gets its hide, and the indicator's reset,
                // postponed by 2 seconds; a hidden bar is shown.
                if (exposure_seek_bar.isShown) {
                    exposure_seek_bar.scheduleHide(2000)
                    autoFocusView.scheduleReset(2000)
                } else {
                    exposure_seek_bar.show()
                }
                // Kept so that onFragmentShow can refocus on the same area.
                focusRect = focus
                ReportSender.reportAction("FOCUS")
            }

            override fun onScaleBegin() {
                AppLogger.withTag("Zoom2").log("onZoomStart")
                // zoomBase uses the rounded level from getZoomLevel, so the report shows whole
                // steps.
                zoomBase = getZoomLevel()
                if (isFrontCamera().not()) {
                    focus_btn.visibility = View.VISIBLE
                    focus_btn.alpha = 1.0f
                }
                zoom_slider.hideIndicator()
            }

            override fun onScale(scale: Float, focusX: Float, focusY: Float) {
                AppLogger.withTag("Zoom2").log("onZoomProcess factor=$scale")
                // For example, zoomScale 2.0 and factor 1.1 apply 2.2. With maxZoom 4, a product
                // of 4.4 is clamped and stored as 4.
                val scaled = zoomScale * scale
                zoomScale = applyZoom(scaled)
                focus_btn.text = "${getZoomLevel()}x"
            }

            override fun onScaleEnd() {
                AppLogger.withTag("Zoom2").log("onZoomEnd")
                val zoom = getZoomLevel()
                focus_btn.text = "${zoom}x"
                BusinessReportHelper.getInstance().reportSwitch("ZOOM", zoomBase.toString(), zoom.toString(), "pinch")
            }
        })

        // The 0 to 100 range matches what applyExposure accepts and what uiProgressToExposure maps
        // to -1 through 1.
        exposure_seek_bar.setMaxProgress(100f)
        resetExposureBar()
        exposure_seek_bar.setOnSlideChangeListener(object : VerticalSeekBar.OnSlideChangeListener {
            override fun onSlideStart(seekBar: VerticalSeekBar, progress: Float) {
                seekBar.cancelHide()
                autoFocusView.cancelReset()
                exposureValue = progress
            }

            override fun onSlideChanged(seekBar: VerticalSeekBar, progress: Float) {
                // Only changes made while the bar is visible apply exposure; each change postpones
                // the hide and the indicator reset by 2 seconds.
                if (seekBar.isShown) {
                    exposureProgress = progress
                    applyExposure(progress)
                    exposure_seek_bar.scheduleHide(2000)
                    autoFocusView.scheduleReset(2000)
                }
            }

            override fun onSlideStop(seekBar: VerticalSeekBar, progress: Float) {
                BusinessReportHelper.getInstance()
                    .reportSwitch(
                        "SLIDER_BRIGHTNESS",
                        exposureValue.toString(),
                        progress.toString(),
                        null
                    )
            }
        })
        // Moves between the default page (CAPTURE) and RESULT, setting the flag that makes the
        // page observer report "click".
        next_page_btn.setOnClickListener {
            if (currentPage() == defaultPage) {
                nextPagePulled = true
                notifyPageChanged(CardPage.RESULT, true)
            } else {
                nextPageClicked = true
                notifyPageChanged(defaultPage, true)
            }
        }
        // Every emission opens the push tip dialog; the Boolean value itself is ignored.
        getCaptureViewModelField().readyLiveData.observe(viewLifecycleOwner, Observer<Boolean> { showPushTip() })
    }

    /**
     * Loads the filter's processor model off the main thread, then applies its face magic resource
     * to the live preview. Success comes back later as a FaceMagicEffectComponent state event.
     */
    private fun applyFilterEffect(filter: FilterModel) {
        // Stored before the handler check, so a later onFragmentShow or capture still uses this
        // filter even when no handler exists yet.
        selectedFilter = filter
        if (westerosHandler == null) {
            return
        }
        val disposable = ProcessorHandler.loadFilter(filter)
            .subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainThreadScheduler())
            .subscribe({ model ->
                val captureFaceMagicConfig = model.captureFaceMagicConfig
                if (captureFaceMagicConfig != null) {
                    val indexFile = captureFaceMagicConfig.getIndexFile()
                    faceMagicComponent?.let { component ->
                        val resource = EffectResource.newBuilder().setAssetDir(filter.path)
                            .setIndexFile(indexFile).build()
                        component.applyEffect(FaceMagicEffectResource(resource))
                    }
                } else {
                    // A filter whose model has no capture face magic config is not applied, and
                    // only a toast is shown.
                    ErrorReporter.showToast(R.string.apply_fail)
                }
            }, { AppLogger.logThrowable(it) })
        // Added to the fragment's composite, so a load that is still running is dropped along with
        // it.
        compositeDisposable().add(disposable)
    }

    /**
     * Runs after the effect is applied. It shows the title once when armed, rotates the controls
     * for the current focus mode and refreshes the tips.
     */
    private fun updateFilterState(filter: FilterModel) {
        if (firstFilterTitle) {
            filter_title_tv.showText(filter.displayName)
            firstFilterTitle = false
        }
        updateViewRotations(focusMode)
        updateFilterUi(filter)
    }

    /**
     * Filters that fail isCanUse get the looping pro tag; usable ones hide it and stop its
     * animation.
     */
    private fun updateProTagView(filter: FilterModel) {
        filter_title_tv.fadeOut()
        if (filter.isCanUse()) {
            ViewUtils.hideView(pro_tag_lottie_view)
            if (pro_tag_lottie_view.isAnimating) {
                pro_tag_lottie_view.cancelAnimation()
            }
        } else {
            ViewUtils.showView(pro_tag_lottie_view)
            if (pro_tag_lottie_view.isAnimating.not()) {
                pro_tag_lottie_view.playAnimation()
            }
        }
    }

    private fun updateFilterUi(filterEntity: FilterModel?) {
        updateHorizontalTips(filterEntity)
        updateFaceTips(filterEntity)
    }

    /**
     * The face tip shows only when the filter needs the front camera and the back camera is
     * active; otherwise it fades out.
     */
    private fun updateFaceTips(filterEntity: FilterModel?) {
        if (filterEntity != null && filterEntity.isUseFrontCamera()) {
            val faceComponent = cameraFaceComponent
            if (faceComponent != null && !faceComponent.isFrontCamera()) {
                fit_human_tips_tv.fadeIn()
                return
            }
        }
        fit_human_tips_tv.fadeOut()
    }

    /**
     * Shows the horizontal tip for filters with forceHorizontal, at most once per arming of the
     * forceHorizontal field.
     */
    private fun updateHorizontalTips(filterEntity: FilterModel?) {
        if (forceHorizontal && filterEntity != null && filterEntity.forceHorizontal) {
            // Modes 1 and 2 are the tilted holds that turn the controls by ±90 degrees, so the tip
            // shows only in mode 0 or 3.
            if (focusMode != 1 && focusMode != 2) {
                forceHorizontal = false
                showHorizontalTips()
                return
            }
        }
        hideCaptureTips()
    }

    private fun showHorizontalTips() {
        // The visibility check keeps the tip animation from restarting while it is already shown.
        if (!ViewUtils.isVisibleView(h_capture_tips_ll)) {
            h_capture_tips_ll.fadeIn()
            h_capture_lottie_view.playAnimation()
        }
    }

    private fun hideCaptureTips() {
        if (ViewUtils.isVisibleView(h_capture_tips_ll)) {
            h_capture_tips_ll.fadeOut()
            if (h_capture_lottie_view.isAnimating) {
                h_capture_lottie_view.cancelAnimation()
            }
        }
    }

    private fun setupTipAnimations() {
        setupHorizontalTipsAnimation()
        setupProTagLottie()
    }

    private fun setupProTagLottie() {
        ViewUtils.hideView(pro_tag_lottie_view)
        // Lottie reads the animation's images from this assets folder.
        pro_tag_lottie_view.imageAssetsFolder = "pro_label_lottie"
        pro_tag_lottie_view.setAnimation("pro_label_lottie/prodata.json")
        // A repeat count of -1 loops the animation until updateProTagView cancels it.
        pro_tag_lottie_view.repeatCount = -1
    }

    private fun setupHorizontalTipsAnimation() {
        ViewUtils.hideView(h_capture_tips_ll)
        h_capture_lottie_view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The tip plays once (repeat count 0) and hides itself when the animation ends.
                hideCaptureTips()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        h_capture_lottie_view.setAnimation("horizontal_capture_tips_lottie.json")
        h_capture_lottie_view.repeatCount = 0
    }

    /**
     * Registers the model file path with the engine's resource manager. Both the live and the
     * print handler call it.
     */
    private fun configureModelPaths(baseContext: BaseWesterosController) {
        val configMap = HashMap<String, String>()
        // The key is the model name, and the value is the load path with the name appended
        // directly.
        configMap[FilePathConfig.getMmuModelName()] = FilePathConfig.getModelLoadPath() + FilePathConfig.getMmuModelName()
        baseContext.westeros.resourceManager?.setYlabModelPathConfig(
            YlabModelPathConfig.newBuilder()
                .putAllMap(configMap)
                .build()
        )
    }

    private fun initOrientationListener() {
        orientationListener = OrientationListener(requireContext())
    }

    /**
     * Flash is used around a shot only when the button is selected; turnOffFlash checks the same
     * state.
     */
    private fun turnOnFlashIfSelected() {
        if (isFlashSelected()) {
            flashComponent?.turnOnFlash()
        }
    }

    private fun turnOffFlash() {
        if (isFlashSelected()) {
            flashComponent?.turnOffFlash()
        }
    }

    private fun isFlashSelected(): Boolean {
        return btn_flash.isSelected
    }

    /**
     * Looks the face component up again on every call instead of using the cached
     * cameraFaceComponent.
     */
    private fun isFrontCamera(): Boolean {
        return ((composeComponent?.getComponent(CameraFaceComponent.TAG)) as CameraFaceComponent).isFrontCamera()
    }

    /**
     * Reacts to component events: camera facing changes, camera readiness, and the result of
     * applying an effect.
     */
    private fun onComponentState(state: ComponentState) {
        AppLogger.log("Component state change ${state.component} eventId=${state.eventId}")
        if (state.component is CameraFaceComponent) {
            val faceComponent = state.component
            // Event 2 from the face component opens the mask again, pushes the flash selection to
            // the new camera, and hides the zoom button on the front camera.
            if (state.eventId == 2L) {
                val useFrontCamera = faceComponent.isFrontCamera()
                LogHelper.info(TAG, "useFontCamera=$useFrontCamera")
                AppLogger.withTag("dev321").log("btn_camera_front cameraMaskView.animOpenCamera()")
                cameraMaskView.animateOpenCamera()
                flashComponent?.setSelected(isFlashSelected())
                focus_btn.visibility = if (useFrontCamera) View.GONE else View.VISIBLE
                focus_btn.alpha = 1.0f
                if (useFrontCamera) {
                    zoom_slider.hideIndicator()
                }
            }
        } else if (state.component is CameraComponent) {
            // Event 1 from the camera component carries a Boolean ready flag; data of any other
            // type is ignored.
            if (state.eventId == 1L) {
                (state.data as? Boolean)?.let { onCameraReady(it) }
            }
        } else if (state.component is FaceMagicEffectComponent && state.eventId == 1L) {
            // A successful effect application refreshes the title, rotation and tips, and
            // publishes the applied filter from a background-safe postValue.
            val result = state.data as? EffectApplyResult
            if (result != null && result.success) {
                selectedFilter?.let { updateFilterState(it) }
                getFilterViewModelInstance().getAppliedFilterLiveData().postValue(selectedFilter)
            }
        }
    }

    /**
     * Animates a 250 ms rotation about the given pivot, and skips the call when rotation and both
     * pivots already match. A null pivot never matches, so such calls always animate.
     */
    private fun rotateViewTo(view: View, rotation: Float, pivotX: Float?, pivotY: Float?) {
        if (view.rotation == rotation && view.pivotX == pivotX && view.pivotY == pivotY) {
            return
        }
        if (pivotX != null) {
            view.pivotX = pivotX
        }
        if (pivotY != null) {
            view.pivotY = pivotY
        }
        view.animate().rotation(rotation).setDuration(250L).start()
    }

    /**
     * Maps a sensor angle to a focus mode, for example 90 → 2, 270 → 1, 180 → 3 and 0 → 0. Gap
     * angles such as 135 or 315 also give 0.
     */
    fun getFocusModeForOrientation(orientation: Int): Int {
        return when (orientation) {
            in 50..130 -> 2
            in 230..310 -> 1
            in 140..220 -> 3
            else -> 0
        }
    }

    /**
     * Mode 1 turns the controls 90 degrees and mode 2 turns them -90 degrees; modes 0 and 3 keep
     * them upright.
     */
    private fun getRotationForFocusMode(mode: Int): Float {
        return when (mode) {
            1 -> 90f
            2 -> -90f
            else -> 0f
        }
    }

    /**
     * Does nothing until a filter is selected, and acts only when the mode actually changes.
     */
    private fun updateFocusMode(orientation: Int) {
        selectedFilter?.let { filter ->
            val fMode = getFocusModeForOrientation(orientation)
            if (focusMode != fMode) {
                focusMode = fMode
                updateViewRotations(fMode)
                updateHorizontalTips(filter)
            }
        }
    }

    private fun updateViewRotations(mode: Int) {
        // The synthetic view properties can be null when no view is attached, for example when a
        // sensor callback arrives after the view is destroyed.
        if (beauty_btn != null && focus_btn != null) {
            val toDegree = getRotationForFocusMode(mode)
            rotateViewTo(beauty_btn, toDegree, beauty_btn.width / 2.0f, beauty_btn.height / 2.0f)
            rotateViewTo(focus_btn, toDegree, focus_btn.width / 2.0f, focus_btn.height / 2.0f)
            // The focus indicator and the exposure bar are rotated only while a focus rectangle
            // exists.
            val targetRect = focus_expose_fl.focusRectF
            if (targetRect != null) {
                rotateViewTo(autoFocusView, toDegree, autoFocusView.width / 2.0f, autoFocusView.height / 2.0f)
                updateExposureBar(targetRect)
            }
        }
    }

    /**
     * Switches to tap AF/AE and meters a single region with weight 1000, in the preview view's own
     * pixel size.
     */
    private fun focusCameraAt(focusRefer: Rect) {
        cameraComponent?.setAFAEMode(AFAEController.AFAEMode.Tap)
        val width = preview.width
        val height = preview.height
        cameraComponent?.setAutoFocusMeteringRegions(
            arrayOf(focusRefer),
            intArrayOf(1000),
            width,
            height,
            DisplayLayout.FIX_WIDTH_HEIGHT
        )
    }

    /**
     * Clamps to [minZoom, maxZoom], for example 5.3 → 4 when maxZoom is 4. The clamped value is
     * returned even when the camera does not support zoom.
     */
    private fun applyZoom(newZoom: Float): Float {
        var zoom = newZoom
        if (zoom >= maxZoom) {
            zoom = maxZoom
        }
        if (zoom <= minZoom) {
            zoom = minZoom
        }
        // Only a camera that supports zoom is changed, and currentZoom follows only then.
        if (hasCameraComponent()) {
            cameraComponent?.setZoom(zoom)
            currentZoom = zoom
        }
        return zoom
    }

    /**
     * Rounds the camera zoom to a whole number of at least 1, for example 2.6 → 3.0. A missing
     * camera counts as 1.
     */
    private fun getZoomLevel(): Float {
        return Math.max((cameraComponent?.getZoom() ?: 1.0f).roundToInt(), 1).toFloat()
    }

    /**
     * Steps through whole levels and wraps at the top. With maxZoom 4: 1 → 2, 3 → 4, and 4 →
     * minZoom.
     */
    private fun getTargetZoom(): Float {
        val zoom = Math.max(getZoomLevel(), 1.0f)
        return if (zoom >= maxZoom) minZoom else Math.min(zoom + 1, maxZoom)
    }

    /**
     * Converts slider progress to exposure compensation and sends it to the camera component.
     */
    private fun applyExposure(progress: Float) {
        if (FloatClosedRange(100.0f, 0.0f).contains(progress)) {
            val compensation = uiProgressToExposure(progress)
            AppLogger.withTag("ExposureAdjust").log("setExposure exposureValue=$compensation  progress=$progress")
            cameraComponent?.setAECompensation(compensation)
        }
    }

    private fun uiProgressToExposure(progress: Float): Float {
        AppLogger.withTag("ExposureAdjust").log("setExposure uiProgress=$progress")
        // Maps 0..100 linearly onto -1..1, for example 50 → 0 and 75 → 0.5.
        return progress / 100.0f * 2.0f + -1.0f
    }

    /**
     * Moves the exposure bar next to the focus area and turns it for the current focus mode around
     * the focus center.
     */
    private fun updateExposureBar(focus: RectF) {
        val changed = layoutExposureBar(focus)
        val rotation = getRotationForFocusMode(focusMode)
        if (changed) {
            exposure_seek_bar.visibility = View.INVISIBLE
            // New margins take effect only after the next layout. The posted runnable reads the
            // updated left and top, and the bar stays invisible so it does not visibly jump.
            postToView(Runnable {
                // The pivot is given relative to the bar, so it rotates around the center of the
                // focus area rather than around itself.
                rotateViewTo(exposure_seek_bar, rotation, focus.centerX() - exposure_seek_bar.left,
                    focus.centerY() - exposure_seek_bar.top)
                exposure_seek_bar.visibility = View.VISIBLE
            })
        } else {
            rotateViewTo(exposure_seek_bar, rotation, focus.centerX() - exposure_seek_bar.left,
                focus.centerY() - exposure_seek_bar.top)
        }
    }

    // Places the exposure bar beside the focus area; returns whether its position changed.
    private fun layoutExposureBar(focus: RectF): Boolean {
        // The halves of the gesture layout decide which side of the focus area the bar goes on.
        val centerX = focus_expose_fl.width / 2
        val centerY = focus_expose_fl.height / 2
        var changed = true
        // Bar placed inside the focus area's right edge, leaving the margin.
        val rightAligned = focus.right.toInt() - exposureBarMarginLeft - exposureBarWidth
        // Bar placed inside the focus area's left edge, leaving the margin.
        val leftAligned = focus.left.toInt() + exposureBarMarginLeft
        // In the tilted modes 1 and 2 the vertical half decides, otherwise the horizontal half.
        // For example, in mode 0 a focus at left 600 in a 1080-wide layout uses rightAligned.
        val left = when (focusMode) {
            1 -> if (focus.top > centerY) rightAligned else leftAligned
            2 -> if (focus.top > centerY) leftAligned else rightAligned
            else -> if (focus.left > centerX) rightAligned else leftAligned
        }
        // Centers the bar vertically on the focus area, for example top 100, height 200 and bar
        // height 300 give 100 + (200 − 300) / 2 = 50.
        val top = (focus.top + (focus.height() - exposureBarHeight) / 2).toInt()
        val params = exposure_seek_bar.layoutParams as? ViewGroup.MarginLayoutParams
        var result = false
        // Without margin layout params nothing moves and false is returned.
        if (params != null) {
            // When the margins already match, no new layout is requested and the result is false.
            if (params.leftMargin == left && params.topMargin == top) {
                changed = false
            } else {
                params.leftMargin = left
                params.topMargin = top
                exposure_seek_bar.layoutParams = params
            }
            result = changed
        }
        return result
    }

    private fun focusAtRect(focus: Rect) {
        autoFocusView.startFocusAnimation()
        focusCameraAt(focus)
    }

    /**
     * Progress 50 maps to compensation 0, which undoes any slider change.
     */
    private fun resetExposureBar() {
        exposureProgress = 50f
        exposure_seek_bar.progress = 50f
        applyExposure(50f)
    }

    /**
     * Returns to 1x on the camera, the button label and the ruler indicator.
     */
    private fun resetZoom() {
        currentZoom = 1.0f
        applyZoom(1.0f)
        focus_btn.text = "1.0x"
        zoom_slider.setIndicatorValue(1.0f)
    }

    private fun hasCameraComponent(): Boolean {
        // Zoom calls are treated as possible only when a camera component exists and reports zoom
        // support.
        return cameraComponent?.isZoomSupported() ?: false
    }

    /**
     * Ready events with false are ignored.
     */
    private fun onCameraReady(ready: Boolean) {
        if (!ready) return
        updateZoomLimits()
        // Applies the remembered zoom again, so the chosen zoom survives a camera restart within
        // the limits just read.
        applyZoom(currentZoom)
        // A one-time check after entering from HOME, which may switch to the front camera for a
        // filter that needs it.
        if (firstLoad) {
            checkFaceRequirement(getFilterViewModelInstance().selectedFilterLiveData.value)
            firstLoad = false
        }
    }

    private fun updateZoomLimits() {
        // Rounds the camera's maximum, for example 3.6 → 4.0; with no camera component it becomes
        // 1.
        maxZoom = (cameraComponent?.getMaxZoom() ?: 1.0f).roundToInt().toFloat()
        minZoom = Math.min(Math.max((cameraComponent?.getMinZoom() ?: 1.0f).roundToInt(), 1), 1).toFloat()
    }

    private fun checkFaceRequirement(filterEntity: FilterModel?) {
        // Switches only when the filter needs the front camera and the back camera is active.
        if (filterEntity != null && filterEntity.isUseFrontCamera() && isFrontCamera().not()) {
            switchCamera()
        }
    }

    private fun switchCamera() {
        cameraFaceComponent?.switchCameraFace()
    }

    /**
     * Marks the capture as running, publishes processing = true for other cards, clears the
     * previous print and starts the shutter animations.
     */
    private fun startCapture() {
        capturing = true
        getCaptureViewModelField().processingLiveData.postValue(true)
        captureImage.setImageDrawable(null)
        startCaptureAnimation()
    }

    private fun startCaptureAnimation() {
        capture_state.blink()
        // The returned finisher is kept until onCaptureFinish runs it.
        pendingCallback = captureCircleIndicator.startCaptureAnim()
        blinkView.startBlink()
    }

    /**
     * Processes a bitmap from outside the shutter flow through the print handler, with no rotation
     * or mirroring, so resetPrintHandler must have run first.
     */
    fun processCaptureBitmap(bitmap: Bitmap?, exifInterface: ExifInterface?, cropRect: RectF?, success: (SaveResult) -> Unit, failure: (Throwable) -> Unit, otherCallback: ((Any) -> Unit)?) {
        processPrintBitmap(bitmap, exifInterface, cropRect, false, success, failure, otherCallback)
    }

    /**
     * Shows the processed print and starts its entry animation.
     */
    private fun showPreviewAnimate(bitmap: Bitmap, otherCallback: ((Any) -> Unit)?) {
        LogHelper.info("dev", "${CaptureFragment::class.java.simpleName} showPreviewAnimate $captureImage")
        // Returns when the view is already gone.
        if (captureImage == null) return
        val showBitmapStartTime = System.currentTimeMillis()
        captureImage.setImageBitmap(bitmap)
        AppLogger.withTag("dev71").log("captureImage.setImageBitmap = ${System.currentTimeMillis() - showBitmapStartTime}")
        // The scale depends on the current filter's rotationOut request and is null when the
        // filter has none.
        captureImage.setScale(
            getFilterViewModelInstance().selectedFilterLiveData.value
                ?.processConfig?.getProcessConfig("rotationOut", RotationProcessConfig::class.java)?.request)
        AppLogger.log("print anim end")
        // The print then leaves for the album (ShowPreviewAnimateCallback), which re-arms the shutter
        // and hands the record to RESULT; otherCallback runs once the exit has played.
        captureImage.playEntryAnimation(ShowPreviewAnimateCallback(this) { otherCallback?.invoke(Unit) })
    }

    /**
     * Releasing and nulling means the next processing call needs a new resetPrintHandler.
     */
    fun releaseWesterosHandler() {
        printWesterosHandler?.release()
        printWesterosHandler = null
    }

    /**
     * Shutter flow: it chooses a picture size by device memory, tells the preview's face magic
     * controller that the shot is starting, takes the photo, and hands the bitmap to
     * printCaptureBitmap.
     */
    private fun onTakePhotoBtnClicked() {
        LogHelper.info("dev", "${CaptureFragment::class.java.simpleName} doTakePhoto")
        // Further captures on the card are disabled until a finish or error path enables them
        // again.
        CellCard.setCaptureEnable(false)
        captureStartTime = System.currentTimeMillis()
        // Frees the image loader's memory cache before a large capture.
        ImageLoader.clearMemory(InchApplication.getInstance().applicationContext)
        // Nothing starts without a capture component.
        val captureComp = composeComponent?.getComponent(CaptureComponent.TAG) as? CaptureComponent ?: return
        startCapture()
        turnOnFlashIfSelected()
        val memTotal = MemoryUtils.getTotalMemory(InchApplication.getInstance().applicationContext)
        // Memory tiers: below the low limit 1280, up to the high limit 2560, above it the default
        // capture size unless the model list picks 2560.
        val targetSize = if (memTotal < MemoryThresholds.lowMemoryLimit()) {
            CameraConfigs.getSize1280()
        } else if (memTotal <= MemoryThresholds.highMemoryLimit()) {
            CameraConfigs.getSize2560()
        } else {
            var pictureSize = CameraConfigs.getCaptureSize()
            getPhonePictureSize()?.let { pictureSize = it }
            pictureSize
        }
        AppLogger.withTag("dev5").log("CAP size $targetSize phone  ${Build.MODEL} mem $memTotal")
        LogHelper.info(TAG, "dev5 doTakePhoto pictureSize=$targetSize phone ${Build.MODEL} mem $memTotal")
        // The preview display is paused during the shot. It is enabled again 300 ms after a
        // capture, or at once on error.
        preview.disableDisplay()
        // Custom trigger 1201 is sent before the shot, and trigger 1200 after the frame arrives.
        val effectCommand = EffectCommand.newBuilder()
            .setCommandType(EffectCommandType.kAppendCustomTrigger)
            .setCustomTriggerType(1201)
            .build()
        westerosHandler?.engine?.facelessPlugin?.faceMagicController?.sendEffectCommand(effectCommand)
        captureComp.takePhoto(targetSize, true, false,
            object : CaptureFeature.CaptureListener {
                override fun onCaptured(captured: Bitmap?, exif: ExifInterface?, frameAttrs: VideoFrameAttributes?) {
                    LogHelper.info("dev", "${javaClass.simpleName} didFinishCaptureImage bitmap ${captured?.isRecycled}")
                    AppLogger.withTag("dev71").log("takepoto  = ${System.currentTimeMillis() - captureStartTimeValue()}")
                    val endCommand = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kAppendCustomTrigger)
                        .setCustomTriggerType(1200)
                        .build()
                    westerosHandler?.engine?.facelessPlugin?.faceMagicController?.sendEffectCommand(endCommand)
                    LogHelper.info(TAG, "doTakePhoto result Bitmap Size=${captured?.width}-${captured?.height}")
                    // Orientation rotation and filter processing continue asynchronously from
                    // here.
                    printCaptureBitmap(captured, exif)
                    turnOffFlash()
                    // Delayed by 300 ms; the null check covers a view destroyed in the meantime.
                    postToViewDelayed(Runnable {
                        if (preview != null) {
                            preview.enableDisplay()
                        }
                    }, 300L)
                }

                // Capture errors are logged, and the capture state, display and flash are restored.
                override fun onError(errorCode: ErrorCode?) {
                    // onCaptureFinish with no result sets captureReady back to true, clears
                    // capturing and runs the pending animation finisher.
                    LogHelper.error(TAG, "doTakePhoto result Bitmap error $errorCode", null)
                    turnOffFlash()
                    if (preview != null) {
                        preview.enableDisplay()
                    }
                    CellCard.setCaptureEnable(true)
                    onCaptureFinish(true, null)
                }
            })
    }

    /**
     * Rotates a landscape print by 90 degrees off the main thread before showing it.
     */
    private fun processLandscapeBitmap(bitmap: Bitmap, otherCallback: ((Any) -> Unit)?) {
        val disposable = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            try {
                emitter.onNext(BitmapUtils.rotateBitmapByDegree(bitmap, 90)!!)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }).subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainThreadScheduler())
            .subscribe({
                showPreviewAnimate(it, otherCallback)
            }, {
                AppLogger.logThrowable(it)
                // On failure the shutter is re-armed and otherCallback is still invoked, so
                // whoever waits on it continues.
                captureReady = true
                CellCard.setCaptureEnable(true)
                otherCallback?.invoke(Unit)
            })
        compositeDisposable().add(disposable)
    }

    private fun getDataBinding(): FrgCaptureLayoutBinding {
        return bindingLazy.value
    }

    private fun getFilterViewModelInstance(): FilterViewModel {
        return filterViewModelLazy.value
    }

    // Read by CaptureClickConsumer and TakePhotoCallback under these names.
    val isCapturing get() = capturing
    var isCaptureReady get() = captureReady
        set(ready) { captureReady = ready }
    val filterViewModel get() = getFilterViewModelInstance()
    /**
     * Runs the shutter flow directly; onTakePhotoBtnClicked itself has no permission or capturing
     * check.
     */
    fun takePhotoNow() = onTakePhotoBtnClicked()
    // Read by the print-exit steps (PrintAnimEndRunnable, PreviewAnimEndAction).
    fun getCaptureViewModel() = getCaptureViewModelField()
    fun postDelayedTask(task: Runnable, delayMillis: Long) = postToViewDelayed(task, delayMillis)

    private fun getCaptureViewModelField(): CaptureViewModel {
        return captureViewModelLazy.value
    }

    /**
     * A downward move shows the guide view.
     */
    override fun onMoveDirection(direction: MoveDirection) {
        super.onMoveDirection(direction)
        if (direction == MoveDirection.DOWN) {
            guideView.show()
        }
    }

    /**
     * Entering from HOME discards the previous focus, exposure and zoom.
     */
    private fun onCaptureShown() {
        if (currentPage == CardPage.HOME) {
            focusRect = null
            resetExposureBar()
            resetZoom()
        }
        val selected = getFilterViewModelInstance().selectedFilterLiveData.value
        // True only when coming from HOME with a filter that needs the front camera, so
        // onCameraReady switches cameras just in that case.
        firstLoad = currentPage == CardPage.HOME && selected != null && selected.isUseFrontCamera()
        AppLogger.log("Component state dev $firstLoad mPreCard $currentPage ${getFilterViewModelInstance().selectedFilterLiveData.value?.isUseFrontCamera()}")
    }

    /**
     * Hides the overlays that belong only to the capture page.
     */
    private fun onPageLeft() {
        exposure_seek_bar.hide()
        hideCaptureTips()
        filter_title_tv.fadeOut()
    }

    /**
     * Applies beauty both on the compose component's beauty child and through BeautyProcessor on
     * the engine's beauty feature, when each exists.
     */
    private fun applyBeauty(enabled: Boolean) {
        val beautyComponent = composeComponent?.getComponent(BeautyComponent.getTag()) as? BeautyComponent
        beautyComponent?.setBeautyEnable(enabled)
        val beautyFeature = westerosHandler?.getPlugin("BeautyFeature") as BeautyFeature?
        if (beautyFeature != null) {
            beautyProcessor.applyBeautyFeature(beautyFeature, enabled)
        }
    }

    /**
     * Closes the mask and stops the camera preview while the card is hidden.
     */
    override fun onFragmentHide() {
        super.onFragmentHide()
        AppLogger.withTag("dev321").log("onFragmentHide cameraMaskView.animCloseCamera()")
        cameraMaskView.animateCloseCamera()
        cameraFeature?.stopPreview()
    }

    /**
     * Resumes the preview, applies the selected filter again and, when a focus tap was recorded,
     * restores that focus area and the exposure.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()
        cameraFeature?.resumePreview()
        AppLogger.withTag("dev321").log("onFragmentShow cameraMaskView.animOpenCamera()")
        cameraMaskView.animateOpenCamera()
        selectedFilter?.let { applyFilterEffect(it) }
        focusRect?.let {
            val rect = Rect()
            it.roundOut(rect)
            focusCameraAt(rect)
            applyExposure(exposureProgress)
        }
    }

    /**
     * CAPTURE is this card's default page, which next_page_btn compares against.
     */
    override val defaultPage: CardPage get() {
        return CardPage.CAPTURE
    }

    override fun isLocked(): Boolean {
        return false
    }

    /**
     * Page moves are blocked while capturing or while a print is still shown.
     */
    fun canMoveNext(): Boolean {
        return !capturing && captureImage.visibility != View.VISIBLE
    }

    fun canMovePrevious(): Boolean {
        return !capturing && captureImage.visibility != View.VISIBLE
    }

    /**
     * Arms the one-time facing restore used by the next initWesteros.
     */
    fun setRestoreCamera(restore: Boolean) {
        restoreFlag = restore
    }

    /**
     * Sets the shared isCapturing flag, which the next processing call consumes to enable beauty
     * once, then replaces the print handler with a new one.
     */
    fun resetPrintHandler() {
        getCaptureViewModelField().isCapturing = true
        releaseWesterosHandler()
        printWesterosHandler = createPrintWesterosHandler()
    }

    /**
     * The handler is not tied to a lifecycle, so onResume is called here directly.
     */
    private fun createPrintWesterosHandler(videoView: VideoView? = null): WesterosHandler {
        val config = CameraConfigs.createImageConfig()
        val handler = WesterosHandler(AppGlobals.getContext(), config, videoView)
        configureModelPaths(handler.engine)
        handler.onResume()
        return handler
    }

    /**
     * Saves the camera facing first, because isFrontCamera needs composeComponent, which is
     * cleared below. It then releases the handler and the component manager and drops every cached
     * component.
     */
    fun releaseAll() {
        wasFrontCamera = isFrontCamera()
        westerosHandler?.let {
            lifecycle.removeObserver(it)
            it.release()
        }
        westerosHandler = null
        composeComponent?.removeObservers(viewLifecycleOwner)
        componentManager?.let {
            viewLifecycleOwner.lifecycle.removeObserver(it)
            it.release()
        }
        componentManager = null
        composeComponent = null
        cameraComponent = null
        faceMagicComponent = null
        cameraFeature = null
        cameraFaceComponent = null
        flashComponent = null
    }

    /**
     * The camera service is initialized before the preview handler that depends on it is built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CameraConfigs.initCameraService()
        initWesteros()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the print handler; the live handler is only detached from the lifecycle here.
        releaseWesterosHandler()
        focus_expose_fl?.clearListeners()
        westerosHandler?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterObservers()
    }

    private fun unregisterObservers() {
        // viewLifecycleOwner throws when there is no view, so this returns early without one.
        if (view == null) return
        getCaptureViewModelField().recordLiveData.removeObservers(viewLifecycleOwner)
        getFilterViewModelInstance().selectedFilterLiveData.removeObservers(viewLifecycleOwner)
        getFilterViewModelInstance().moveDirectionLiveData.removeObservers(viewLifecycleOwner)
        getFilterViewModelInstance().cardPageLiveData.removeObservers(viewLifecycleOwner)
        getCaptureViewModelField().readyLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        printWesterosHandler?.onPause()
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        // Preview resumes only when the activity is showing the capture card.
        if ((activity as HomeActivity).currentCardPage == CardPage.CAPTURE) {
            onFragmentShow()
            orientationListener?.enable()
        }
    }

    /**
     * The binding and the orientation listener are set up before bindListeners, whose page
     * observer enables the listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.info("dev", "${CaptureFragment::class.java.simpleName} onViewCreated")
        getDataBinding().setLifecycleOwner(viewLifecycleOwner)
        guideView.setCarPage(CardPage.CAPTURE)
        initOrientationListener()
        setupTipAnimations()
        bindListeners()
    }

    /**
     * Processes a bitmap into a saved print. With rotate true (the shutter path) it uses the
     * filter's capture processor and mirroring; with rotate false it also feeds the print
     * handler's face magic and beauty features.
     */
    private fun processPrintBitmap(bitmap: Bitmap?, exifInfo: ExifInterface?, cropRect: RectF?, rotate: Boolean, onResult: ((SaveResult) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, otherCallback: ((Any) -> Unit)? = null) {
        // An invalid bitmap re-enables capture, shows a failure toast and reports an
        // IllegalStateException to onError without running the pipeline.
        if (BitmapUtils.isBitmapValid(bitmap).not()) {
            CellCard.setCaptureEnable(true)
            ErrorReporter.showToast(R.string.capture_fail)
            onError?.invoke(IllegalStateException("Bitmap 被回收了！"))
            AppLogger.withTag("dev44").log("拍摄出错 Bitmap 被回收了！")
            LogHelper.info("dev", "${CaptureFragment::class.java.simpleName} 拍摄出错 Bitmap 被回收了")
            return
        }
        // An IllegalArgumentException is thrown when no filter has been selected.
        val filterEntity = selectedFilter ?: throw IllegalArgumentException("未应用任何滤镜")
        val processConfig = ProcessorContext()
        if (rotate.not()) {
            // These non-null assertions require resetPrintHandler to have created the print
            // handler.
            val arEffectFeature = printWesterosHandler!!.getPlugin<EffectFeature>("EffectFeature")!!
            val beautyFeature = printWesterosHandler!!.getPlugin<BeautyFeature>("BeautyFeature")!!
            processConfig.setFaceMagic(arEffectFeature)
            processConfig.setBeauty(beautyFeature)
            processConfig.setCameraFactory { printWesterosHandler!!.daenerys }
            // Sends custom trigger 1201 to the print handler's effect feature.
            arEffectFeature.sendCustomTrigger(1201)
            // One-time flag: only the first processing after resetPrintHandler enables beauty;
            // later calls disable it.
            if (getCaptureViewModelField().isCapturing) {
                getCaptureViewModelField().isCapturing = false
                processConfig.setBeautyEnabled(true)
            } else {
                processConfig.setBeautyEnabled(false)
            }
        }
        // Mirroring follows rotate, so only shutter captures are mirrored.
        processConfig.setMirrored(rotate)
        processConfig.setCustomTriggerId(1201)
        processConfig.setRotated(false)
        // Each filter has its own running picture index, read from preferences.
        processConfig.setPictureIndex(SharePreferenceUtils.getNextPictureIndex(filterEntity))
        // The label is the "M F… 1/…" string from formatExifInfo, or null.
        processConfig.setLabel(formatExifInfo(exifInfo))
        processConfig.setCropRect(cropRect)
        processConfig.setFaceMagicEnabled(SharePreferenceUtils.isBeautyEnabled())
        // The shutter stays blocked from here until a finish path re-arms it.
        captureReady = false
        var startTimestamp = System.currentTimeMillis()
        // The processor runs first, then saving moves to the IO scheduler. Results return on the
        // main thread with errors delayed until items already queued are delivered.
        val disposable = ProcessorHandler.prepareCapture(selectedFilter!!, rotate)
            .flatMap { handler ->
                startTimestamp = System.currentTimeMillis()
                handler.handle(bitmap, processConfig)
            }
            .observeOn(RxSchedulers.ioScheduler())
            .flatMap { processResult ->
                AppLogger.withTag("dev71").log(" it.handle t2 = ${System.currentTimeMillis() - startTimestamp}")
                LogHelper.info("dev", "${javaClass.simpleName} PictureSaveUtil.saveBitmap(it, filterModel) ${filterEntity.materialId}")
                PictureSaveUtil.saveBitmap(processResult, filterEntity)
            }
            .observeOn(RxSchedulers.mainThreadScheduler(), true)
            .subscribe({ saveResult ->
                LogHelper.info("dev", "${javaClass.simpleName}  processPrintBitmap succes")
                // The preview handling and state reset run before the caller's onResult.
                onCaptureFinish(rotate, saveResult, otherCallback)
                onResult?.invoke(saveResult)
                AppLogger.withTag("dev71").log("takepoto pipline = ${System.currentTimeMillis() - captureStartTimeValue()}")
                // The picture id is the device id followed by the current millisecond timestamp.
                val pictureId = DeviceIDUtil.getDeviceId(requireActivity().applicationContext) + System.currentTimeMillis()
                resultInfo = AlbumRecordManager.getInstance().saveResult(saveResult, getFilterViewModelInstance().selectedFilterLiveData.value, pictureId)
                // Shutter captures send a full shoot report; external processing sends a
                // photo-apply report.
                if (rotate) {
                    reportAlbumData(pictureId)
                } else {
                    BusinessReportHelper.getInstance()
                        .reportPhotoApply(getFilterViewModelInstance().selectedFilterLiveData.value,
                            getFilterViewModelInstance().requestId, pictureId)
                }
            }, { throwable ->
                LogHelper.info("dev", "${javaClass.simpleName}  processPrintBitmap throwable $throwable")
                // A null result makes onCaptureFinish set captureReady back to true.
                onCaptureFinish(rotate, null, otherCallback)
                CellCard.setCaptureEnable(true)
                AppLogger.withTag("dev44").log("拍摄出错 $throwable")
                onError?.invoke(throwable)
                // Shutter failures show capture_fail, external ones print_fail.
                if (rotate) {
                    ErrorReporter.showToast(R.string.capture_fail)
                } else {
                    ErrorReporter.showToast(R.string.print_fail)
                }
            })
        compositeDisposable().add(disposable)
    }

    /**
     * Shows a successful print, then clears the capture state in every case and runs the pending
     * animation finisher once.
     */
    private fun onCaptureFinish(rotate: Boolean = true, captureResult: SaveResult?, callback: ((Any) -> Unit)? = null) {
        LogHelper.info("dev", "${CaptureFragment::class.java.simpleName} onCaptureFinish ${captureResult?.bitmap?.isRecycled}")
        captureResult?.bitmap?.let { bitmap ->
            val rotationConfig = getFilterViewModelInstance()
                .selectedFilterLiveData.value?.processConfig
                ?.getProcessConfig("rotationOut", RotationProcessConfig::class.java)
            // A HORIZONTAL rotationOut request shows the print as it is.
            if (rotationConfig?.request == ProcessorOrientation.HORIZONTAL) {
                showPreviewAnimate(bitmap, callback)
            } else {
                val outConfig = getFilterViewModelInstance()
                    .selectedFilterLiveData.value?.processConfig
                    ?.process?.lastOrNull { it == "rotationOut" }
                if (outConfig.isNullOrEmpty()) {
                    showPreviewAnimate(bitmap, callback)
                } else if (bitmap.width > bitmap.height) {
                    processLandscapeBitmap(bitmap, callback)
                } else {
                    showPreviewAnimate(bitmap, callback)
                }
            }
        }
        // Only failures re-arm the shutter here; a success leaves captureReady false for the
        // preview's exit steps.
        if (captureResult == null) {
            captureReady = true
        }
        capturing = false
        // postValue allows this reset to be published from any thread.
        getCaptureViewModelField().processingLiveData.postValue(false)
        pendingCallback?.invoke()
        pendingCallback = null
    }

    /**
     * Builds a label from the EXIF aperture and exposure time, or returns null when either is
     * missing.
     */
    private fun formatExifInfo(exifInterface: ExifInterface?): String? {
        val apertureStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and above read the F-number tag; older versions read the aperture tag.
            exifInterface?.getAttribute(ExifInterface.TAG_F_NUMBER)
        } else {
            exifInterface?.getAttribute(ExifInterface.TAG_APERTURE)
        }
        var exposureStr = exifInterface?.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        if (StringUtils.isNotEmpty(apertureStr) && StringUtils.isNotEmpty(exposureStr)) {
            try {
                val value = exposureStr!!.toFloat()
                // Exposure time is turned into a reciprocal, for example "0.25" → "1/4". An
                // unparsable value is kept as it is.
                exposureStr = String.format("1/%d", (1 / value).toInt())
            } catch (ignored: Exception) {
            }
            // For example, aperture "1.8" and exposure "0.25" give "M F1.8 1/4".
            return "M F$apertureStr $exposureStr"
        }
        return null
    }

    /**
     * Rotates the captured frame to the last device orientation on the IO scheduler, then
     * processes it as a shutter capture.
     */
    private fun printCaptureBitmap(bitmap: Bitmap?, exifInterface: ExifInterface?) {
        val startTime = System.currentTimeMillis()
        Log.d("dev111", "${CaptureFragment::class.java.simpleName} printCaptureBitmap")
        val disposable = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            if (emitter.isDisposed) return@ObservableOnSubscribe
            try {
                var rotatedBitmap = bitmap
                // With no listener, or rotation 0, the bitmap is passed on unrotated.
                when (orientationListener?.currentRotation) {
                    90 -> rotatedBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, 90)
                    180 -> rotatedBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, 180)
                    // 270 degrees is applied as a -90 degree turn.
                    270 -> rotatedBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, -90)
                }
                emitter.onNext(rotatedBitmap!!)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        })
            .subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainThreadScheduler())
            .subscribe({
                AppLogger.withTag("dev71").log("printCaptureBitmap t2 = ${System.currentTimeMillis() - startTime}")
                // rotate = true selects the shutter path in processPrintBitmap.
                processPrintBitmap(it, exifInterface, null, true)
            }, {
                AppLogger.logThrowable(it)
                LogHelper.info("dev", "${javaClass.simpleName} printCaptureBitmap $it")
                CellCard.setCaptureEnable(true)
                onCaptureFinish(true, null)
            })
        compositeDisposable().add(disposable)
    }

    /**
     * Sends the shoot report with the current beauty, brightness, zoom, flash and facing settings.
     */
    private fun reportAlbumData(pictureId: String) {
        val albumData = AlbumData()
        albumData.act_id = getFilterViewModelInstance().requestId
        albumData.filter_id = getFilterViewModelInstance().selectedFilterLiveData.value?.materialId
        albumData.filter_name = getFilterViewModelInstance().selectedFilterLiveData.value?.name
        albumData.local_file_id = pictureId
        albumData.beauty = if (beauty_btn.isSelected) "on" else "off"
        albumData.brightness = exposure_seek_bar.progress.toString()
        albumData.zoom = getZoomLevel().toString()
        albumData.flashlight = if (!btn_flash.isSelected) "off" else "on"
        albumData.camera_facing = if (isFrontCamera()) "front" else "back"
        val orientationData = orientationListener?.currentRotation
        // 0 and 180 count as portrait; 90, 270 and a missing listener count as landscape.
        albumData.photo_orientation = if (orientationData == 0 || orientationData == 180) "portrait" else "landscape"
        BusinessReportHelper.getInstance().reportPhotoShoot(albumData)
    }

    /**
     * Returns the 2560 size when the device model contains any listed name, ignoring case;
     * otherwise null, which keeps the default capture size.
     */
    private fun getPhonePictureSize(): Size? {
        val phoneName = Build.MODEL
        if (!phoneName.isNullOrEmpty()) {
            for (i in CaptureViewModel.getModelNames().indices) {
                if (phoneName.contains(CaptureViewModel.getModelNames()[i], true)) {
                    AppLogger.withTag("dev5").log("CAP phone is is is  $phoneName")
                    return CameraConfigs.getSize2560()
                }
            }
        }
        return null
    }

    /**
     * Shows a non-cancelable dialog. Confirm opens the system settings, and cancel closes the
     * dialog and exits the activity.
     */
    private fun showPushTip() {
        val builder = AlertDialog.Builder(getContext())
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.push_tip_txt))
        builder.setPositiveButton(getString(R.string.push_tip_btn_confirm_txt),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    DeviceUtils.openSettings(requireActivity())
                    dialog.dismiss()
                }
            })
        builder.setNegativeButton(getString(R.string.push_tip_btn_cancel_txt),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    ViewHelper.exitFromActivity(requireActivity())
                }
            })
        builder.create().show()
    }

    /**
     * Checks camera and, unless needStorage is false, storage permission. When one is missing, it
     * launches a PermissionRequestFragment whose denied dialog follows cancelable.
     */
    private fun requestCameraPermissions(cancelable: Boolean = true, needStorage: Boolean = true): Boolean {
        var hasPermission = RxPermissions(this).isGranted(Manifest.permission.CAMERA)
        if (needStorage) {
            hasPermission = hasPermission && RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!hasPermission) {
            val permissionRequest = if (needStorage) {
                PermissionRequestFragment.PermissionRequest(mutableListOf(
                    PermissionRequestFragment.PermissionBean("相机权限", Manifest.permission.CAMERA),
                    PermissionRequestFragment.PermissionBean("相册权限", Manifest.permission.WRITE_EXTERNAL_STORAGE)))
            } else {
                PermissionRequestFragment.getCameraRequest()
            }
            val bundle = PermissionRequestFragment.buildArguments(permissionRequest, showDeniedDialog = cancelable)
            // Any earlier request fragment is removed first, so only one request fragment is added
            // under the "permission" tag.
            childFragmentManager.findFragmentByTag("permission")?.let { existingFragment ->
                childFragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss()
            }
            childFragmentManager.beginTransaction()
                .add(PermissionRequestFragment::class.java, bundle, "permission")
                .commitAllowingStateLoss()
        }
        // Returns the state at the time of the call; a grant given later does not change this
        // value, so the click that triggered the request is dropped.
        return hasPermission
    }

    /**
     * Renders an album preview through the print handler without saving it. The returned
     * Disposable is not added to the composite, so the caller must dispose it.
     */
    fun getAlbumPreviewBitmap(bitmap: Bitmap?, exifInterface: ExifInterface?, success: (Bitmap) -> Unit, failure: (Throwable) -> Unit): Disposable {
        LogHelper.info("dev", "${CaptureFragment::class.java.simpleName}  getAlbumPreviewBitmap bitmap ${bitmap?.isRecycled}")
        val arEffectFeature = printWesterosHandler!!.getPlugin<EffectFeature>("EffectFeature")!!
        val beautyFeature = printWesterosHandler!!.getPlugin<BeautyFeature>("BeautyFeature")!!
        val filterEntity = selectedFilter ?: throw IllegalArgumentException("未应用任何滤镜")
        val processConfig = ProcessorContext()
        processConfig.setFaceMagic(arEffectFeature)
        processConfig.setBeauty(beautyFeature)
        processConfig.setCameraFactory { printWesterosHandler!!.daenerys }
        // Not mirrored, like the external processCaptureBitmap path.
        processConfig.setMirrored(false)
        if (getCaptureViewModelField().isCapturing) {
            getCaptureViewModelField().isCapturing = false
            processConfig.setBeautyEnabled(true)
        } else {
            processConfig.setBeautyEnabled(false)
        }
        // Uses custom trigger id 1202, while the print path uses 1201.
        processConfig.setCustomTriggerId(1202)
        processConfig.setRotated(false)
        processConfig.setLabel(formatExifInfo(exifInterface))
        processConfig.setFaceMagicEnabled(SharePreferenceUtils.isBeautyEnabled())
        // Uses ProcessorHandler.prepare instead of prepareCapture, and the processor runs on the
        // IO scheduler.
        return ProcessorHandler.prepare(filterEntity)
            .flatMap { handler -> handler.handle(bitmap, processConfig) }
            .subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainThreadScheduler(), true)
            .subscribe({
                LogHelper.info("dev", "${javaClass.simpleName}  getAlbumPreviewBitmap suc")
                // Both outcomes reset the capture state with no result, which also sets
                // captureReady back to true.
                onCaptureFinish(false, null)
                success(it.bitmap)
            }, { throwable ->
                LogHelper.info("dev", "${javaClass.simpleName}  getAlbumPreviewBitmap throwable $throwable")
                onCaptureFinish(false, null)
                failure(throwable)
            })
    }

    /**
     * Read by the capture listener and the pipeline for elapsed-time logs.
     */
    fun captureStartTimeValue(): Long {
        return captureStartTime
    }

    companion object {
        private const val TAG = "CaptureFragment"
    }
}

/*
 * Builds and owns one Westeros render pipeline together with its Daenerys camera handle, its Ycnn,
 * Mmu and Faceless plugins and the face-magic controller those plugins expose. Construction runs a
 * fixed sequence: build the capture config and Westeros, attach the face detector, set up the
 * resource manager, bind the preview view, send default effect commands, then hook stats and a
 * debug overlay. Face-magic callbacks reach callers through one dispatcher that relays to a
 * listener list, while Daenerys stats are relayed to an internal listener list, a debug text view
 * and the kit log reporter. Subclasses extend the resume, pause and release lifecycle and must
 * call super.
 */
package com.kwai.camera.service.westeros

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.CallSuper
import core.kit.logging.api.writer.FileLogWriter
import com.kwai.camera.debug.DebugDragViewGroup
import com.kwai.camera.model.nano.SwitchControlConfig
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.CameraSdk
import com.kwai.camera.service.feature.camera.CaptureConfigHelper
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.face.FaceDetectorContext
import com.kwai.camerasdk.models.DaenerysConfig
import com.kwai.camerasdk.models.DownSamplerGLProcessorApplyStage
import com.kwai.camerasdk.models.DownSamplerType
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.models.FaceDetectInputMethod
import com.kwai.camerasdk.models.SessionStats
import com.kwai.camerasdk.render.OpengGL.EglBase
import com.kwai.camerasdk.render.VideoSurfaceView
import com.kwai.camerasdk.render.VideoTextureView
import com.kwai.camerasdk.render.VideoView
import com.kwai.camerasdk.stats.StatsHolder
import com.kwai.camerasdk.stats.StatsListener
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.activity.ActivityUtils
import com.kwai.module.camera.R
import com.kwai.video.kscamerakit.KSCameraKitLogReporter
import com.kwai.video.westeros.ResourceManager
import com.kwai.video.westeros.Westeros
import com.kwai.video.westeros.WesterosPlugin
import com.kwai.video.westeros.mmuplugin.MmuPlugin
import com.kwai.video.westeros.models.BatchEffectCommand
import com.kwai.video.westeros.models.BeautifyVersion
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectError
import com.kwai.video.westeros.models.EffectHint
import com.kwai.video.westeros.models.EffectResource
import com.kwai.video.westeros.models.EffectSlot
import com.kwai.video.westeros.models.FeatureType
import com.kwai.video.westeros.models.FilterBasicAdjustType
import com.kwai.video.westeros.v2.faceless.FaceMagicController
import com.kwai.video.westeros.v2.faceless.FacelessPlugin
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin
import java.util.ArrayList
import java.util.UUID

/**
 * The constructor context is given to Westeros and the Faceless plugin and is used to find an
 * Activity, eglContext is passed straight to Westeros, and a null preview view leaves binding to a
 * later bindPreviewSurface call.
 */
abstract class BaseWesterosController(
  private val context: Context,
  val westerosConfig: WesterosConfig,
  previewSurfaceView: VideoView?,
  private val eglContext: EglBase.Context?
) {
  /**
   * Reads daenerys on each access, so it is valid only once initWesteros has set it during
   * construction.
   */
  val daenerysHandle: Daenerys get() = daenerys
  /**
   * Renaming the JVM getter keeps the generated property getter from clashing with the explicit
   * getWesteros() function below, which has the same JVM signature.
   */
  @get:JvmName("westerosOf")
  lateinit var westeros: Westeros
    private set

  /** The call form the edit screen uses. */
  fun getWesteros(): Westeros = westeros
  lateinit var daenerys: Daenerys
    private set
  lateinit var facelessPlugin: FacelessPlugin
    private set
  lateinit var faceMagicController: FaceMagicController
    private set
  /**
   * Set by configureFaceMagic so that the initializer and the dispatcher are applied only once per
   * controller.
   */
  private var faceMagicInitialized = false
  var ycnnPlugin: YcnnPlugin? = null
    private set
  var mmuPlugin: MmuPlugin? = null
    private set
  /**
   * Filled by addFaceMagicListener without duplicates and read by the dispatcher installed in
   * installFaceMagicDispatcher.
   */
  private val faceMagicListeners = ArrayList<FaceMagicController.FaceMagicListener>()
  private val statsListeners = mutableListOf<StatsListener>()
  /**
   * One random id per controller, written into the Daenerys config and sent with each JSON stats
   * report so both refer to the same session.
   */
  private val statsSessionId = UUID.randomUUID().toString()

  private var statsListener: StatsListener? = null
  private var debugTextView: TextView? = null
  /**
   * Holds the views added to the Activity content so release can detach them.
   */
  private val debugOverlayViews = mutableListOf<View>()
  var previewSurfaceView: VideoView? = previewSurfaceView
    private set

  /**
   * The order matters: initWesteros sets westeros, daenerys and faceMagicController, which every
   * later step reads, and these lateinit properties would throw if read before it.
   */
  init {
    initWesteros(context)
    val faceDetectorContext = CameraSdk.faceDetector?.faceDetectorContext
    applySensorAndDetectorConfig(faceDetectorContext, westerosConfig.switchControlConfig)
    // Runs only when the SDK has a face detector, after it has been handed to Westeros and
    // Daenerys.
    faceDetectorContext?.resetVideoDetector()
    configureResourceManager()
    bindPreviewSurface()
    applyInitialEffectCommands()
    bindStatsHolder()
  }

  /**
   * Called from the base constructor, so an override runs before the subclass's own property
   * initializers have run.
   */
  @CallSuper
  protected open fun onResourceManagerReady(resourceManager: ResourceManager) {
    //Do nothing in default
  }

  /**
   * A passed view is bound but not stored, a null argument falls back to the stored preview, and a
   * VideoView that is neither a texture nor a surface view is ignored.
   */
  fun bindPreviewSurface(view: VideoView? = null) {
    val targetView = view ?: previewSurfaceView
    targetView?.let {
      when (it) {
        is VideoTextureView -> daenerys.setPreviewTextureView(it)
        is VideoSurfaceView -> daenerys.setPreviewSurfaceView(it)
        else -> Unit
      }
    }
  }

  private fun bindStatsHolder() {
    CameraSdk.disableLogging()

    // getStatsListener returns the same instance each time, so repeated binding does not create
    // extra listeners.
    daenerys.statsHolder?.setListener(getStatsListener())
    daenerys.statsHolder?.setOnErrorListener(StatsErrorLogger)
    showDebugOverlay()
  }

  /**
   * Sends one batch at startup that turns off the face mask for beauty makeup and for DG makeup,
   * and sets the brightness basic adjustment to intensity 0.
   */
  private fun applyInitialEffectCommands() {
    val command = BatchEffectCommand.newBuilder().addCommands(
      EffectCommand.newBuilder().setCommandType(EffectCommandType.kShouldUseFaceMaskForBeautyMakeup)
        .setShouldUseFacemask(false).build()
    )
      .addCommands(
        EffectCommand.newBuilder().setCommandType(EffectCommandType.kShouldUseFaceMaskForDGMakeup)
          .setShouldUseFacemask(false).build()
      )
      .addCommands(
        EffectCommand.newBuilder().setCommandType(EffectCommandType.kFilterBasicAdjust)
          .setFilterBasicAdjustType(
            FilterBasicAdjustType.kBrightness
          ).setBasicAdjustIntensity(0f).build()
      ).build()
    faceMagicController.sendBatchEffectCommand(command)
  }

  private fun showDebugOverlay() {
    // No overlay is built unless CameraSdk reports it is initialized.
    if (!CameraSdk.isInitialized) {
      return
    }

    // The Activity is looked up from the constructor context first, then from the preview view's
    // context if that fails.
    var activity: Activity? = ActivityUtils.findActivity(context)
    val previewContext = (previewSurfaceView as? View)?.context
    if (activity == null && previewContext != null) {
      activity = ActivityUtils.findActivity(previewContext)
    }

    if (activity == null) {
      return
    }

    // This view receives text from DaenerysStatsListener.onDebugInfo.
    debugTextView = TextView(context).apply {
      gravity = Gravity.CENTER_VERTICAL
      setBackgroundColor(Color.parseColor("#4d000000"))
      setTextColor(Color.RED)
    }

    val scrollView = ScrollView(context).apply {
      clipToPadding = false
      isFillViewport = true
      addView(
        debugTextView, ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
      )
    }

    val button = ImageView(context).apply {
      setImageResource(R.drawable.ic_debug)

      setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          // A GONE panel is faded from alpha 0 to 1 and made VISIBLE, and any other state is faded
          // from 1 to 0 and set to GONE.
          val showFlag = scrollView.visibility == View.GONE

          var alphaAnimation: AlphaAnimation
          alphaAnimation =
            if (showFlag) {
              AlphaAnimation(0f, 1f)
            } else {
              AlphaAnimation(1f, 0f)
            }

          scrollView.clearAnimation()
          scrollView.setAnimation(alphaAnimation)

          scrollView.visibility = if (showFlag) View.VISIBLE else View.GONE
        }
      })
    }

    // If the content container cannot be found, nothing is added and debugOverlayViews stays
    // empty.
    val container = activity!!.findViewById<ViewGroup>(android.R.id.content) ?: return
    // The log panel is 300 by 150 dp, placed 144 dp from the top and hidden until the button is
    // tapped.
    val scrollViewLayoutParams = ViewGroup.MarginLayoutParams(
      DensityUtils.dpToPx(300f), DensityUtils.dpToPx(150f)
    )
    scrollViewLayoutParams.topMargin = DensityUtils.dpToPx(144f)
    container.addView(scrollView, scrollViewLayoutParams)
    debugOverlayViews += scrollView
    scrollView.visibility = View.GONE

    val buttonLayoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The button sits 96 dp from the top inside a draggable full-screen container.
    buttonLayoutParams.topMargin = DensityUtils.dpToPx(96f)
    val buttonContainer = DebugDragViewGroup(context).apply {
      setStickyType(3)
      addView(button, buttonLayoutParams)
    }
    debugOverlayViews += buttonContainer
    container.addView(buttonContainer, FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    ))
  }

  /**
   * Creates the listener on first use and returns the same instance afterwards.
   */
  private fun getStatsListener(): StatsListener {
    if (statsListener == null) {
      statsListener = DaenerysStatsListener()
    }

    return statsListener!!
  }

  /**
   * Called from init and again on every resume, so both paths apply the same detector and sensor
   * settings.
   */
  private fun applySensorAndDetectorConfig(
    detector: FaceDetectorContext?,
    switchControlConfig: SwitchControlConfig?
  ) {
    westeros.setFaceDetectorContext(detector)
    daenerys.setFaceDetectorContext(detector)

    // A true faceDetectMode selects still input, and false or a missing switch config selects
    // dynamic input.
    if (switchControlConfig?.faceDetectMode == true) {
      detector?.setVideoDetectorInputMethod(FaceDetectInputMethod.kInputStill)
    } else {
      detector?.setVideoDetectorInputMethod(FaceDetectInputMethod.kInputDynamic)
    }

    // Westeros always gets the sensor flag even when the detector is null, and a missing config
    // means sensor updates are not ignored.
    if (switchControlConfig?.ignoreSensorControl == true) {
      detector?.ignoreSensorUpdate(true)
      westeros.ignoreSensorUpdate(true)
    } else {
      detector?.ignoreSensorUpdate(false)
      westeros.ignoreSensorUpdate(false)
    }
  }

  /**
   * Registers a single listener on the controller that relays most callbacks to faceMagicListeners
   * in insertion order.
   */
  private fun installFaceMagicDispatcher() {
    faceMagicController.setFaceMagicListener(object : FaceMagicController.FaceMagicListener {
      override fun onEffectDescriptionUpdated(
        effectDescription: EffectDescription?,
        effectSlot: EffectSlot?,
        effectResource: EffectResource?
      ) {
        // The three-argument description update and onSetEffectFailed only run the interface
        // defaults and are not relayed.
        super.onEffectDescriptionUpdated(effectDescription, effectSlot, effectResource)
      }

      override fun onEffectDescriptionUpdated(effectDescription: EffectDescription?, effectSlot: EffectSlot?) {
        faceMagicListeners.forEach { it.onEffectDescriptionUpdated(effectDescription, effectSlot) }
      }

      override fun onEffectPlayCompleted(effectSlot: EffectSlot?, loopCount: Int) {
        faceMagicListeners.forEach { it.onEffectPlayCompleted(effectSlot, loopCount) }
      }

      override fun onEffectHintUpdated(effectHint: EffectHint?) {
        faceMagicListeners.forEach { it.onEffectHintUpdated(effectHint) }
      }

      override fun onSetEffectFailed(resource: EffectResource?, slot: EffectSlot?, error: EffectError?) {
        super.onSetEffectFailed(resource, slot, error)
      }

      override fun onLoadGroupEffect(effectDescription: EffectDescription?, effectSlot: EffectSlot?, group: String?) {
        faceMagicListeners.forEach { it.onLoadGroupEffect(effectDescription, effectSlot, group) }
      }
    })
  }

  /**
   * Most values come from CaptureConfigHelper based on westerosConfig, while encoder fallback,
   * adaptive resolution, the 0.7 drop ratio, an align size of 1 and locking resolution while
   * recording are fixed here.
   */
  private fun buildDaenerysConfig(context: Context): DaenerysConfig {
    val captureHW = CaptureConfigHelper.instance.isUseHardwareEncoder(westerosConfig)
    val fps = CaptureConfigHelper.instance.getFps(westerosConfig)
    val frame = CaptureConfigHelper.instance.getFrame(westerosConfig)
    val minAdaptiveResolution =
      CaptureConfigHelper.instance.getAdaptiveResolution(frame)
    val fastTestResult = CaptureConfigHelper.instance.getGlSyncTestResult()
    val isRecordRawVideo = CaptureConfigHelper.instance.isRecordRawVideo(westerosConfig)
    val enableFallBack = true
    val eglTextureFrame = CaptureConfigHelper.instance.isUseEglImageTextureReader()
    val bitrateKbps = CaptureConfigHelper.instance.getBitrate(frame)
    val useNewStrategy = CaptureConfigHelper.instance.isUseCaptureNewStrategy(westerosConfig)

    val builder = CaptureConfigHelper.instance.getDaenerysConfigBuilder().setStatsSessionId(statsSessionId)
      .setUseHardwareEncoder(captureHW).setPrepareMediaRecorder(true)
      .setMinAdaptiveResolution(minAdaptiveResolution)
      .setGlsyncTestResult(fastTestResult).setEnableRecordRawVideo(isRecordRawVideo)
      .setEnableEncoderFallback(enableFallBack).setUseEglimageTextureReader(eglTextureFrame)
      .setTargetFps(fps).setDropResolutionLimitRatio(0.7f).setEnableAdaptiveResolution(true)
      .setHardwareEncoderAlignSize(1).setVideoCodecConfig(VIDEO_CODEC_CONFIG).setLockResolutionWhileRecording(true)
      .setVideoBitrateKbps(bitrateKbps)

    // Only under the new capture strategy is the Lanczos GL downsampler applied, and only at the
    // take-picture stage.
    if (useNewStrategy) {
      builder.setDownSamplerGlprocessorApplyStage(DownSamplerGLProcessorApplyStage.kApplyStageTakePicture)
        .setDownSamplerTypeForGlprocessor(DownSamplerType.kDownSamplerTypeGlLanczos)
    }

    return builder.build()
  }

  /**
   * The config is built from the application context, while Westeros itself gets the original
   * context.
   */
  private fun initWesteros(context: Context) {
    val appContext = context.applicationContext
    val daenerysConfig = buildDaenerysConfig(appContext)

    westeros = Westeros(context, daenerysConfig, eglContext)
    // Auto white balance, symbol drawing and saturation adjustment are switched off right after
    // creation.
    westeros.setFeatureEnabled(FeatureType.kAutoWhiteBalance, false)
    westeros.setFeatureEnabled(FeatureType.kDrawSymbol, false)
    westeros.setFeatureEnabled(FeatureType.kSaturationAdjust, false)
    daenerys = westeros.daenerys

    // Plugins are applied in the order Ycnn, Mmu, Faceless, and the face-magic controller comes
    // from the Faceless plugin.
    ycnnPlugin = applyPlugin(YcnnPlugin())
    mmuPlugin = applyPlugin(MmuPlugin())
    facelessPlugin = applyPlugin(FacelessPlugin(context))
    faceMagicController = facelessPlugin.faceMagicController
  }

  /**
   * When Westeros has no resource manager, onResourceManagerReady is never called.
   */
  private fun configureResourceManager() {
    westeros.resourceManager?.let { manager ->
      manager.setModelIsBuiltIn(false)
      onResourceManagerReady(manager)
    }
  }

  /**
   * Returns the same plugin it was given, so a call can apply and assign in one step as
   * initWesteros does.
   */
  fun <T : WesterosPlugin> applyPlugin(plugin: T): T {
    westeros.applyPlugin(plugin)
    return plugin
  }

  /**
   * The initializer runs before the dispatcher is installed, and any later call is ignored
   * entirely, including its initializer.
   */
  fun configureFaceMagic(initializer: FaceMagicController.() -> Unit) {
    if (faceMagicInitialized) return
    faceMagicController.apply(initializer)
    installFaceMagicDispatcher()
    faceMagicInitialized = true
  }

  /**
   * Duplicates are detected with contains, so the same listener is never notified twice per
   * callback.
   */
  fun addFaceMagicListener(listener: FaceMagicController.FaceMagicListener) {
    if (faceMagicListeners.contains(listener).not()) {
      faceMagicListeners += listener
    }
  }

  /**
   * The stats listener is detached first, and the plugins are released before Westeros is
   * disposed.
   */
  @CallSuper
  open fun release() {
    daenerys.statsHolder?.setListener(null)
    facelessPlugin.release()
    ycnnPlugin?.release()
    ycnnPlugin = null
    mmuPlugin?.release()
    mmuPlugin = null
    westeros.dispose()
    previewSurfaceView?.release()
    // After this, bindPreviewSurface with no argument does nothing because the stored preview is
    // null.
    previewSurfaceView = null
    faceMagicListeners.clear()
    // Each overlay view is removed from whatever parent it has, so a view that was never attached
    // is skipped.
    debugOverlayViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
    debugOverlayViews.clear()
  }

  @CallSuper
  open fun resume() {
    // Reapplies the detector and sensor settings from the current CameraSdk detector and switch
    // config before the effect pipeline is resumed.
    daenerys.statsHolder.resume()
    applySensorAndDetectorConfig(
      CameraSdk.faceDetector?.faceDetectorContext,
      westerosConfig.switchControlConfig
    )
    sendResumeCommand()
  }

  @CallSuper
  open fun pause() {
    daenerys.statsHolder.pause()
    sendPauseCommand()
  }

  @CallSuper
  open fun sendResumeCommand() {
    faceMagicController.sendEffectCommand(EffectCommand.newBuilder().setCommandType(EffectCommandType.kResume).build())
  }

  @CallSuper
  open fun sendPauseCommand() {
    faceMagicController.sendEffectCommand(EffectCommand.newBuilder().setCommandType(EffectCommandType.kPause).build())
  }

  private inner class DaenerysStatsListener : StatsListener {
    private var beautifyVersion: BeautifyVersion? = null

    /**
     * Listeners are notified on the calling thread, and the text update is posted to the text
     * view's thread.
     */
    override fun onDebugInfo(info: String?) {
      statsListeners.forEach { it.onDebugInfo(info) }
      if (debugTextView != null) {
        debugTextView!!.post(object : Runnable {
          override fun run() {
            // The beautify version is fetched from CaptureConfigHelper on the first update and the
            // cached value is reused afterwards.
            debugTextView!!.text = "$info    BeautifyVersion=${beautifyVersion ?: CaptureConfigHelper.instance
              .getBeautifyVersion(westerosConfig).apply {
                beautifyVersion = this
              } }    "
          }
        })
      }
    }

    override fun onSessionSegmentStats(sessionSegmentStats: SessionStats?) {
      statsListeners.forEach { it.onSessionSegmentStats(sessionSegmentStats) }
    }

    /**
     * The listeners are notified before the report is sent, and a failure in the reporter is
     * printed and not rethrown.
     */
    override fun onReportJsonStats(json: String?) {
      statsListeners.forEach { it.onReportJsonStats(json) }
      try {
        KSCameraKitLogReporter.reportDaenerysStats(json, statsSessionId)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  companion object {
    /**
     * Passed unchanged to setVideoCodecConfig in buildDaenerysConfig.
     */
    private const val VIDEO_CODEC_CONFIG =
      "{\"videotoolbox\":null,\"x264\":{\"key_frame_interval\":1,\"preset\":2,\"profile\":0,\"vbv_max_rate_frac\":20000,\"vbv_buffer_size_frac\":10000}}"
  }

  /**
   * Writes each stats error to the file log with the error enum's number, the specific code and
   * the message.
   */
  private object StatsErrorLogger : StatsHolder.ErrorListener {
    override fun onError(code: ErrorCode, specificCode: Int, message: String?) {
      FileLogWriter.log(
        "IWesterosService",
        "getStatsHolder() error code : " + code.number + " specific_code: " + specificCode + " message: " + message
      )
    }
  }
}

/*
 * Derives camera capture, output, encoder and preview settings from a WesterosConfig, falling back
 * to the process-wide KSCameraKit config when a field is missing or holds its unset value.
 * Resolution codes 0 to 3 stand for 1:1, 4:3, 16:9 and full-screen shapes, and the same codes
 * reshape both the picture capture size and the frame output size. resolveFrame picks a frame tier
 * that feeds getFrame and getFrameSize, and through them getOutputSize; getFrameHeight,
 * getAdaptiveResolution and getBitrate then turn a tier into numbers. Integer flags such as
 * zslEnable and useHardwareEncoder treat 0 as use the kit default, 1 as on and anything else as
 * off.
 */
package com.kwai.camera.service.feature.camera

import android.content.Context

import com.kwai.camera.model.Frame
import com.kwai.camera.model.nano.CaptureConfig
import com.kwai.camera.model.nano.FrameConfig
import com.kwai.camera.model.nano.ResolutionConfig
import com.kwai.camera.model.nano.Size
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camerasdk.models.AdaptiveResolution
import com.kwai.camerasdk.models.AspectRatio
import com.kwai.camerasdk.models.CameraApiVersion
import com.kwai.camerasdk.models.DaenerysCaptureConfig
import com.kwai.camerasdk.models.DaenerysConfig
import com.kwai.camerasdk.models.GLSyncTestResult
import com.kwai.common.android.ScreenUtils
import com.kwai.video.kscamerakit.KSCameraKit
import com.kwai.video.westeros.models.BeautifyVersion

object CaptureConfigHelper {
  /** Callers reach the helper through instance. */
  val instance get() = this

  /**
   * A non-negative frame code maps 0 to 1080P, 1 to 720P, 2 to 540P and any other value to 720P. A
   * null config or a negative code falls back to the kit's preview width through
   * Frame.valueOfNullable, and to 720P if that gives null.
   */
  private fun resolveFrame(frameConfig: FrameConfig?): Frame {
    val previewWidth = KSCameraKit.getInstance().ksCameraKitConfig.previewWidth
    val previewHeight = KSCameraKit.getInstance().ksCameraKitConfig.previewHeight

    val frame = when {
      frameConfig != null && frameConfig.frame >= 0 -> {
        when (frameConfig.frame) {
          0 -> Frame._1080P
          1 -> Frame._720P
          2 -> Frame._540P
          else -> Frame._720P
        }
      }
      else -> {
        // No explicit frame configured: derive it from the camera kit's preview width
        Frame.valueOfNullable(previewWidth) ?: Frame._720P
      }
    }
    return frame
  }

  fun getAspectRatio(westerosConfig: WesterosConfig): AspectRatio {
    val captureConfig = westerosConfig.captureConfig
    // A missing capture or resolution config counts as code 2, so the default ratio is 16:9. Codes
    // 2 and 3 share 16:9, and unknown codes give kAspectRatioNone.
    return when (captureConfig?.resolutionConfig?.resolution ?: 2) {
      0 -> AspectRatio.kAspectRatio1x1
      1 -> AspectRatio.kAspectRatio4x3
      2, 3 -> AspectRatio.kAspectRatio16x9
      else -> AspectRatio.kAspectRatioNone
    }
  }

  fun getBeautifyVersion(westerosConfig: WesterosConfig): BeautifyVersion {
    // An unset beauty config is read as version 0, and a number that forNumber does not match
    // falls back to kBeautifyVersionDefault.
    return BeautifyVersion.forNumber(
        westerosConfig.faceMagicControl?.beautyConfig?.beautifyVersion ?: 0
    ) ?: BeautifyVersion.kBeautifyVersionDefault
  }

  fun getCameraApiVersion(): CameraApiVersion {
    return KSCameraKit.getInstance().ksCameraKitConfig.cameraApiVersion
  }

  fun getPictureSize(): Size {
    return Size().apply {
      width = KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.pictureWidth
      height = KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.pictureHeight
    }
  }

  fun getCaptureSize(
      context: Context,
      westerosConfig: WesterosConfig,
      resolution: ResolutionConfig? = null
  ): Size {

    val captureConfig: CaptureConfig? = westerosConfig.captureConfig
    // An explicit capturePictureSize in the capture config takes priority over the kit's picture
    // size.
    val capturePictureSize = captureConfig?.capturePictureSize ?: getPictureSize()
    var width = capturePictureSize.width
    var height = capturePictureSize.height


    val resolutionConfig = resolution ?: captureConfig?.resolutionConfig
    val imageResolution = resolutionConfig?.resolution ?: 2
    // For codes 0 to 2, height is the reference side and width is recomputed from it. With height
    // 1920, width becomes 1440 for codes 0 and 1 and 1080 for code 2. Code 0 then copies that
    // width into height, giving 1440x1440. Code 3 keeps the width and only rescales the height,
    // and unknown codes leave the source size unchanged.
    when (imageResolution) {
      0 -> {
        width = (height * 0.75f).toInt()
        height = width
      }
      1 -> {
        width = (height * 0.75f).toInt()
      }
      2 -> {
        width = (height * 0.5625f).toInt()
      }
      3 -> {
        // Scale relative to a 16:9 frame to match the full screen aspect
        val screenHeight = ScreenUtils.getScreenHeight(context)
        // With a 1080x2340 screen: 1080 / 0.5625 = 1920, and 1920 / 2340 ≈ 0.82. Dividing a height
        // of 1920 by that ratio gives about 2340, so screens taller than 16:9 make the height
        // grow.
        val fullScreenRatio = ScreenUtils.getScreenWidth(context) / 0.5625f / screenHeight
        height = (height / fullScreenRatio).toInt()
      }
    }

    return Size().apply {
      this.width = width
      this.height = height
    }
  }

  fun getDaenerysCaptureConfigBuilder(): DaenerysCaptureConfig.Builder {
    return KSCameraKit.getInstance().ksCameraKitConfig.daenerysCaptureConfigBuilder
  }

  fun getDaenerysConfigBuilder(): DaenerysConfig.Builder {
    return KSCameraKit.getInstance().ksCameraKitConfig.daenerysConfigBuilder
  }

  fun getFrame(westerosConfig: WesterosConfig): Frame {
    val captureConfig = westerosConfig.captureConfig
    return resolveFrame(
        frameConfig = captureConfig?.frameConfig
    )
  }

  fun getFrameHeight(frame: Frame): Int {
    // Height starts at 540, which 720P and any unlisted tier keep; 1080P gives 720 and 540P gives
    // 360.
    var height = 540
    when (frame) {
      Frame._1080P -> {
        height = 720
      }
      Frame._540P -> {
        height = 360
      }
      else -> {
        //_720P
      }
    }
    return height
  }

  /**
   * Any tier other than 1080P or 720P maps to k540P.
   */
  fun getAdaptiveResolution(frame: Frame): AdaptiveResolution {
    return when (frame) {
      Frame._1080P -> {
        AdaptiveResolution.k1080P
      }
      Frame._720P -> {
        AdaptiveResolution.k720P
      }
      else -> {
        AdaptiveResolution.k540P
      }
    }
  }

  fun getGlSyncTestResult(): GLSyncTestResult {
    return KSCameraKit.getInstance().ksCameraKitConfig.glSyncTestResult
  }

  fun getOutputSize(
      context: Context,
      westerosConfig: WesterosConfig,
      resolutionConfig: ResolutionConfig? = null
  ): Size {
    val captureConfig = westerosConfig.captureConfig
    // getFrameSize builds a new Size on each call, so the in-place edits below only change this
    // result.
    val size = getFrameSize(captureConfig?.frameConfig)

    val resolutionConfig = resolutionConfig ?: captureConfig?.resolutionConfig
    val resolution = resolutionConfig?.resolution ?: 2
    // Unlike getCaptureSize, the width stays fixed here and the height is derived from it. From
    // 720x1280, code 0 gives 720x720 and code 1 gives 720x960. Code 2 and unknown codes keep 1280.
    when (resolution) {
      0 -> {
        size.height = size.width
      }
      1 -> {
        size.height = (size.width / 0.75f).toInt()
      }
      3 -> {
        // Scale relative to a 16:9 frame to match the full screen aspect
        val screenHeight = ScreenUtils.getScreenHeight(context)
        val fullScreenRatio = ScreenUtils.getScreenWidth(context) / 0.5625f / screenHeight
        size.height = (size.height / fullScreenRatio).toInt()
      }
    }

    return size

  }

  fun getRecordSpeed(westerosConfig: WesterosConfig): Float {
    // A null or zero speed both become 1f, and any other value is returned as is.
    return westerosConfig.daenerysConfig?.recordSpeed?.let {
      if (it == 0f) {
        1f
      } else {
        it
      }
    } ?: 1f
  }

  fun getFrameSize(frameConfig: FrameConfig?): Size {
    val frame = resolveFrame(frameConfig)
    val size = Size()
    // Each tier maps to a portrait size with a 9:16 shape; any other tier gets 720x1280.
    when (frame) {
      Frame._1080P -> {
        size.width = 1080
        size.height = 1920
      }
      Frame._720P -> {
        size.width = 720
        size.height = 1280
      }
      Frame._540P -> {
        size.width = 540
        size.height = 960
      }
      else -> {
        size.width = 720
        size.height = 1280
      }
    }
    return size
  }

  fun getFps(westerosConfig: WesterosConfig): Int {
    var fps = westerosConfig.captureConfig?.fps
    // A missing, zero or negative fps in the capture config defers to the fps the kit reports.
    if (fps != null && fps > 0) {
      return fps
    }
    fps = KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.fps
    return fps
  }


  fun isUseEglImageTextureReader(): Boolean {
    return KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.useEglImageTextureReader()
  }

  fun getBitrate(frame: Frame): Int {
    // Only 1080P and 720P have their own values; every other tier gets 5000.
    return when (frame) {
      Frame._1080P -> {
        18000
      }
      Frame._720P -> {
        10000
      }
      else -> {
        5000
      }
    }
  }

  fun isDisableAdaptedCameraFps(): Boolean {
    return KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.isDisableAdaptedCameraFps
  }

  fun isRecordRawVideo(westerosConfig: WesterosConfig): Boolean {
    // Only the value 1 turns raw recording on; a missing daenerysConfig counts as 0, which is off.
    return (westerosConfig.daenerysConfig?.enableRecordRawVideo ?: 0) == 1
  }

  fun isZslEnabled(westerosConfig: WesterosConfig): Boolean {

    // A value of 0, or a missing capture config, defers to the kit's ZSL setting; 1 turns ZSL on
    // and any other value turns it off.
    val zslEnable = westerosConfig.captureConfig?.zslEnable ?: 0
    if (zslEnable == 0) {
      return KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.isEnableZSL
    }
    return zslEnable == 1
  }

  fun isUseCaptureNewStrategy(westerosConfig: WesterosConfig): Boolean {

    // A missing capture config gives false.
    return westerosConfig.captureConfig?.useCaptureNewStrategy ?: false
  }

  fun isUseHardwareEncoder(westerosConfig: WesterosConfig): Boolean {
    // This uses the same three-way rule as zslEnable: 0 or missing uses the kit's hardware-encode
    // setting, 1 forces it on and other values force it off.
    val useHardwareEncoder = westerosConfig.daenerysConfig?.useHardwareEncoder ?: 0
    if (useHardwareEncoder == 0) {
      return KSCameraKit.getInstance().ksCameraKitConfig.isUseHWEncode
    }
    return useHardwareEncoder == 1
  }

  fun isUseYuvOutputForTakePicture(): Boolean {
    return KSCameraKit.getInstance().ksCameraKitConfig.cameraResponseParams.useYuvOutputForCamera2TakePicture()
  }
}

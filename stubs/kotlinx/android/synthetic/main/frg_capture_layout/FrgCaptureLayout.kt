// Stands in for the kotlin-android-extensions synthetic accessors of layout frg_capture_layout
// (the plugin is not part of this build), written from what CaptureFragment uses.
package kotlinx.android.synthetic.main.frg_capture_layout

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.kwai.camerasdk.render.VideoTextureView
import com.kwai.inch.camera.AutoFocusView
import com.kwai.inch.camera.CameraMaskView
import com.kwai.inch.camera.CaptureBlinkView
import com.kwai.inch.camera.CaptureStateView
import com.kwai.inch.camera.CircleCaptureStateView
import com.kwai.inch.camera.FocusGestureLayout
import com.kwai.inch.camera.HalfCircleRuleView
import com.kwai.inch.camera.PrintImageView
import com.kwai.inch.widget.FadeLinearLayout
import com.kwai.inch.widget.FadeTextView
import com.kwai.inch.widget.SlideGuideView
import com.kwai.inch.widget.seekbar.VerticalSeekBar
import com.drarotro.inch.R

/**
 * Looks the view up in the fragment's view. Like the plugin's accessors, it yields null instead of
 * throwing when the fragment has no view (for example after onDestroyView) or the id is absent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

/**
 * Each access runs findViewById again; the plugin's accessors instead keep found views in a
 * per-fragment cache and clear it in onDestroyView.
 */
val Fragment.preview: VideoTextureView get() = syntheticView(R.id.preview)
val Fragment.focus_expose_fl: FocusGestureLayout get() = syntheticView(R.id.focus_expose_fl)
val Fragment.autoFocusView: AutoFocusView get() = syntheticView(R.id.autoFocusView)
val Fragment.exposure_seek_bar: VerticalSeekBar get() = syntheticView(R.id.exposure_seek_bar)
val Fragment.cameraMaskView: CameraMaskView get() = syntheticView(R.id.cameraMaskView)
val Fragment.blinkView: CaptureBlinkView get() = syntheticView(R.id.blinkView)
val Fragment.zoom_slider: HalfCircleRuleView get() = syntheticView(R.id.zoom_slider)
val Fragment.beauty_btn: ImageView get() = syntheticView(R.id.beauty_btn)
val Fragment.h_capture_tips_ll: FadeLinearLayout get() = syntheticView(R.id.h_capture_tips_ll)
val Fragment.h_capture_lottie_view: LottieAnimationView get() = syntheticView(R.id.h_capture_lottie_view)
val Fragment.fit_human_tips_tv: FadeTextView get() = syntheticView(R.id.fit_human_tips_tv)
val Fragment.focus_btn: TextView get() = syntheticView(R.id.focus_btn)
val Fragment.guideView: SlideGuideView get() = syntheticView(R.id.guideView)
val Fragment.capture_state: CaptureStateView get() = syntheticView(R.id.capture_state)
val Fragment.btn_flash: ImageView get() = syntheticView(R.id.btn_flash)
val Fragment.btn_capture: ImageView get() = syntheticView(R.id.btn_capture)
val Fragment.captureCircleIndicator: CircleCaptureStateView get() = syntheticView(R.id.captureCircleIndicator)
val Fragment.btn_camera_front: ImageView get() = syntheticView(R.id.btn_camera_front)
val Fragment.pro_tag_lottie_view: LottieAnimationView get() = syntheticView(R.id.pro_tag_lottie_view)
val Fragment.filter_title_tv: FadeTextView get() = syntheticView(R.id.filter_title_tv)
val Fragment.next_page_btn: RelativeLayout get() = syntheticView(R.id.next_page_btn)
val Fragment.captureImage: PrintImageView get() = syntheticView(R.id.captureImage)

/*
 * Abstract binding for the camera capture screen. It holds the preview surface, focus and exposure
 * controls, zoom controls, capture and flash buttons, and tip and guide overlays as final fields,
 * all supplied once by the generated subclass. It declares no bindable variables, so it only
 * offers typed access to the views.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.camerasdk.render.VideoTextureView;
import com.kwai.inch.camera.AutoFocusView;
import com.kwai.inch.camera.CameraMaskView;
import com.kwai.inch.camera.CaptureBlinkView;
import com.kwai.inch.camera.CaptureStateView;
import com.kwai.inch.camera.CircleCaptureStateView;
import com.kwai.inch.camera.FocusGestureLayout;
import com.kwai.inch.camera.HalfCircleRuleView;
import com.kwai.inch.camera.PrintImageView;
import com.kwai.inch.widget.FadeLinearLayout;
import com.kwai.inch.widget.FadeTextView;
import com.kwai.inch.widget.SlideGuideView;
import com.kwai.inch.widget.seekbar.VerticalSeekBar;

public abstract class FrgCaptureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AutoFocusView autoFocusView;

  /**
   * A plain ImageView; this class attaches no listeners or bound values to it or to the other
   * buttons.
   */
  @NonNull
  public final ImageView beautyBtn;

  @NonNull
  public final CaptureBlinkView blinkView;

  @NonNull
  public final ImageView btnCameraFront;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final CameraMaskView cameraMaskView;

  @NonNull
  public final CircleCaptureStateView captureCircleIndicator;

  @NonNull
  public final PrintImageView captureImage;

  @NonNull
  public final CaptureStateView captureState;

  @NonNull
  public final ImageView captureStateBlack;

  @NonNull
  public final ImageView captureStateWhite;

  @NonNull
  public final VerticalSeekBar exposureSeekBar;

  /**
   * This field and fitHumanTipsTv use the custom FadeTextView type, while focusBtn and
   * hCaptureTipsTv are platform TextViews.
   */
  @NonNull
  public final FadeTextView filterTitleTv;

  @NonNull
  public final FadeTextView fitHumanTipsTv;

  @NonNull
  public final TextView focusBtn;

  @NonNull
  public final FocusGestureLayout focusExposeFl;

  @NonNull
  public final SlideGuideView guideView;

  /**
   * This field and proTagLottieView are animation views from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView hCaptureLottieView;

  @NonNull
  public final FadeLinearLayout hCaptureTipsLl;

  @NonNull
  public final TextView hCaptureTipsTv;

  /**
   * Typed as a RelativeLayout rather than an ImageView, so this button is a container that can
   * hold child views.
   */
  @NonNull
  public final RelativeLayout nextPageBtn;

  /**
   * Render view type from the camera SDK, exposed with its concrete type so callers need no cast.
   */
  @NonNull
  public final VideoTextureView preview;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final LottieAnimationView proTagLottieView;

  @NonNull
  public final FrameLayout zoomContainer;

  @NonNull
  public final HalfCircleRuleView zoomSlider;

  /**
   * Parameters arrive in alphabetical field order, which differs from the slot order the subclass
   * uses; for example, autoFocusView comes first but sits in slot 4. The subclass passes 1 for
   * _localFieldCount.
   */
  protected FrgCaptureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFocusView autoFocusView, ImageView beautyBtn, CaptureBlinkView blinkView,
      ImageView btnCameraFront, ImageView btnCapture, ImageView btnFlash,
      CameraMaskView cameraMaskView, CircleCaptureStateView captureCircleIndicator,
      PrintImageView captureImage, CaptureStateView captureState, ImageView captureStateBlack,
      ImageView captureStateWhite, VerticalSeekBar exposureSeekBar, FadeTextView filterTitleTv,
      FadeTextView fitHumanTipsTv, TextView focusBtn, FocusGestureLayout focusExposeFl,
      SlideGuideView guideView, LottieAnimationView hCaptureLottieView,
      FadeLinearLayout hCaptureTipsLl, TextView hCaptureTipsTv, RelativeLayout nextPageBtn,
      VideoTextureView preview, FrameLayout previewLayout, LottieAnimationView proTagLottieView,
      FrameLayout zoomContainer, HalfCircleRuleView zoomSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoFocusView = autoFocusView;
    this.beautyBtn = beautyBtn;
    this.blinkView = blinkView;
    this.btnCameraFront = btnCameraFront;
    this.btnCapture = btnCapture;
    this.btnFlash = btnFlash;
    this.cameraMaskView = cameraMaskView;
    this.captureCircleIndicator = captureCircleIndicator;
    this.captureImage = captureImage;
    this.captureState = captureState;
    this.captureStateBlack = captureStateBlack;
    this.captureStateWhite = captureStateWhite;
    this.exposureSeekBar = exposureSeekBar;
    this.filterTitleTv = filterTitleTv;
    this.fitHumanTipsTv = fitHumanTipsTv;
    this.focusBtn = focusBtn;
    this.focusExposeFl = focusExposeFl;
    this.guideView = guideView;
    this.hCaptureLottieView = hCaptureLottieView;
    this.hCaptureTipsLl = hCaptureTipsLl;
    this.hCaptureTipsTv = hCaptureTipsTv;
    this.nextPageBtn = nextPageBtn;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.proTagLottieView = proTagLottieView;
    this.zoomContainer = zoomContainer;
    this.zoomSlider = zoomSlider;
  }
}

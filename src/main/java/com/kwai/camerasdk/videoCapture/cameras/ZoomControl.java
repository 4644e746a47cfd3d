/*
 * Defines the zoom operations a camera exposes: setting zoom by integer step or float factor,
 * reading the current, minimum and maximum zoom and the step count, resetting, and checking
 * support. A listener receives the new and old zoom values.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface ZoomControl {

  /**
   * 设置放大倍数
   *
   * @param value 放大倍数
   */
  void setZoom(@IntRange(from = 1) int value);

  /**
   * 设置放大倍数
   */
  void setZoom(float zoom);

  /**
   * 获得当前放大倍数
   */
  float getZoom();

  /**
   * 重置放大倍数，取消放大
   */
  void reset();

  /**
   * 获取最小放大倍数
   */
  float getMinZoom();

  /**
   * 获取最大放大倍数
   */
  float getMaxZoom();

  /**
   * 获取最大缩放步数
   *
   * @return 最大缩放步数
   */
  int getMaxZoomSteps();

  /**
   * 是否支持缩放
   */
  boolean isZoomSupported();

  void setOnZoomListener(@NonNull ZoomListener listener);

  interface ZoomListener {
    void onZoomChanged(float newZoom, float oldZoom);
  }
}

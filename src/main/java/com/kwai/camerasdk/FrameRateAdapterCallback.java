package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledByNative;

/**
 * 自适应分辨率和自适应帧率的回调
 */
@Keep
public interface FrameRateAdapterCallback {
    /**
     * 自适应分辨率回调
     *
     * @param width  宽度
     * @param height 高度
     */
    @CalledByNative
    void onResolutionChange(int width, int height);

    /**
     * 自适应帧率回调
     *
     * @param targetFps 目标帧率
     */
    @CalledByNative
    void onFrameRateChange(int targetFps);
}

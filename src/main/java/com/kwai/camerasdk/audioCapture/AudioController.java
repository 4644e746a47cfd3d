/*
 * Declares the audio capture contract: starting and stopping capture, releasing resources, and a
 * StateCallback that receives errors and transitions between IdleState and CapturingState. It
 * extends BaseCameraController, whose publishMediaFrame the implementation uses to emit frames.
 */
package com.kwai.camerasdk.audioCapture;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.media.BaseCameraController;
import com.kwai.camerasdk.models.ErrorCode;

public abstract class AudioController extends BaseCameraController {
    public interface StateCallback {
        /**
         * Receives the new state first and the state it replaced second.
         */
        void onStateChanged(AudioState state, AudioState prevState);

        void onError(ErrorCode errorCode);
    }

    public enum AudioState {
        IdleState,
        CapturingState,
    }

    public AudioController() {
    }

    /**
     * 开始采集音频
     */
    public abstract void startCapture();

    /**
     * 停止采集音频
     */
    public abstract void stopCapture();

    /**
     * 释放接口
     */
    public abstract void dispose();

    /**
     * 设置回调接口
     *
     * @param stateCallback 回调接口
     */
    public abstract void setStateCallback(@NonNull StateCallback stateCallback);
}

package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.audioCapture.AudioControllerImpl;

public class AudioControllerFactory {

    /**
     * 创建AudioController。
     *
     * @param context AudioController所在的运行环境
     * @param sampleRate 采样率
     * @param channelCount 声道数量
     */
    public static AudioController create(Context context, int sampleRate, int channelCount) {
        // Every call builds a new controller; nothing is cached or shared between calls.
        return new AudioControllerImpl(context, sampleRate, channelCount);
    }
}

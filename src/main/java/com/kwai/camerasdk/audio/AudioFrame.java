/*
 * Holds one captured PCM audio block with its channel count, sample rate and timestamp; the
 * constructor stores the given array reference itself, without copying.
 */
package com.kwai.camerasdk.audio;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.FrameMarker;
import com.kwai.camerasdk.media.MediaFrame;

@Keep
@FrameMarker
public class AudioFrame extends MediaFrame {

    public byte[] data;
    public int channels;
    public int sampleRate;
    public long pts;

    public AudioFrame(byte[] data, int channels, int sampleRate, long pts) {
        this.data = data;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.pts = pts;
    }

    @Override
    public int mediaType() {
        return 1;
    }
}

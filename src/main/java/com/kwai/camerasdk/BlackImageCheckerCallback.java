/*
 * Callback invoked from native code when a black frame is detected, receiving an integer
 * suggestion and a text description.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledByNative;

/**
 * 检测到黑帧时的回调
 */
@Keep
public interface BlackImageCheckerCallback {

    @CalledByNative
    void onBlackImageDetected(int suggestion, String info);
}

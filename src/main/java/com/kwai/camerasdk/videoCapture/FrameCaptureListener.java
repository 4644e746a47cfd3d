/*
 * Callback receiving a captured frame as a Bitmap together with its attributes.
 */
package com.kwai.camerasdk.videoCapture;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.VideoFrameAttributes;

public interface FrameCaptureListener {
  void onFrameCaptured(Bitmap bitmap, VideoFrameAttributes attributes);
}

/*
 * Single-method interface for any object that can supply a FaceDetectorContext on request.
 */
package com.kwai.camera.service.detector;

import com.kwai.camerasdk.face.FaceDetectorContext;

public interface FaceDetectorProvider {
    FaceDetectorContext getFaceDetectorContext();
}

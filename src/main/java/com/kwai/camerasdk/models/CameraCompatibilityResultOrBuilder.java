/*
 * Declares the read-only getters shared by CameraCompatibilityResult and its Builder, so code can
 * read either one through this type.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CameraCompatibilityResultOrBuilder extends MessageLiteOrBuilder {

  List<CameraApiCheckResult> getCamerasList();

  CameraApiCheckResult getCameras(int index);

  int getCamerasCount();

  int getPreferedCameraApiVersionValue();

  CameraApiVersion getPreferedCameraApiVersion();

  boolean getUseHardwareEncoder();
}

/*
 * Read-only view that both CaptureImageStats and its Builder implement, so code can read any field
 * from either without building first.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CaptureImageStatsOrBuilder extends
    MessageLiteOrBuilder {

  int getWidth();

  int getHeight();

  boolean getTakePictureEnabled();

  long getTotalTimeMs();

  int getErrorCodeValue();
  ErrorCode getErrorCode();

  boolean hasTakePictureStats();
  TakePictureStats getTakePictureStats();

  boolean hasCaptureImageProcessStats();
  CaptureImageProcessStats getCaptureImageProcessStats();
}

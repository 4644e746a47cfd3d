package com.kwai.camerasdk.models;

public interface FaceDataOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>float track_id = 1;</code>
   */
  float getTrackId();

  /**
   * <code>float index = 2;</code>
   */
  float getIndex();

  /**
   * <code>float confidence = 3;</code>
   */
  float getConfidence();

  /**
   * <code>Rect rect = 4;</code>
   */
  boolean hasRect();
  /**
   * <code>Rect rect = 4;</code>
   */
  Rect getRect();

  /**
   * <code>FacePose pose = 5;</code>
   */
  boolean hasPose();
  /**
   * <code>FacePose pose = 5;</code>
   */
  FacePose getPose();

  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  boolean hasLandmark();
  /**
   * <code>FaceLandmark landmark = 6;</code>
   */
  FaceLandmark getLandmark();

  /**
   * <code>Rect original_rect = 7;</code>
   */
  boolean hasOriginalRect();
  /**
   * <code>Rect original_rect = 7;</code>
   */
  Rect getOriginalRect();

  /**
   * <code>Gender gender = 8;</code>
   */
  int getGenderValue();
  /**
   * <code>Gender gender = 8;</code>
   */
  Gender getGender();
}

package com.kwai.camerasdk.models;

/**
 * Read view shared by RecordingStats and its Builder. Unset fields read as zero or an empty path,
 * and the two uint64 pts fields come back as signed long.
 */
public interface RecordingStatsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string path = 1;</code>
   */
  java.lang.String getPath();
  /**
   * <code>string path = 1;</code>
   */
  com.google.protobuf.ByteString
      getPathBytes();

  /**
   * <code>float avg_fps = 2;</code>
   */
  float getAvgFps();

  /**
   * <code>float avg_bitrate = 4;</code>
   */
  float getAvgBitrate();

  /**
   * <code>int32 width = 5;</code>
   */
  int getWidth();

  /**
   * <code>int32 height = 6;</code>
   */
  int getHeight();

  /**
   * <code>float min_fps = 7;</code>
   */
  float getMinFps();

  /**
   * <code>float max_fps = 8;</code>
   */
  float getMaxFps();

  /**
   * <code>int64 duration_ms = 9;</code>
   */
  long getDurationMs();

  /**
   * <code>int64 video_encode_finish_delay = 10;</code>
   */
  long getVideoEncodeFinishDelay();

  /**
   * <code>uint64 first_frame_pts = 11;</code>
   */
  long getFirstFramePts();

  /**
   * <code>uint64 last_frame_pts = 12;</code>
   */
  long getLastFramePts();
}

package com.kwai.camerasdk.models;

/**
 * Read-only view shared by MetaData and its Builder, so code that only reads fields can take
 * either. Each getter returns 0 for a field that was never set or was cleared.
 */
public interface MetaDataOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * unit(ms)
   * </pre>
   *
   * <code>int64 time_stamp_ms = 1;</code>
   */
  long getTimeStampMs();

  /**
   * <code>float exposure_time = 2;</code>
   */
  float getExposureTime();

  /**
   * <code>float iso_gain = 3;</code>
   */
  float getIsoGain();

  /**
   * <code>float analog_iso_gain = 4;</code>
   */
  float getAnalogIsoGain();

  /**
   * <pre>
   * unit(s)
   * </pre>
   *
   * <code>float duration_in_seconds = 5;</code>
   */
  float getDurationInSeconds();

  /**
   * <code>float max_iso = 6;</code>
   */
  float getMaxIso();

  /**
   * <code>float min_iso = 7;</code>
   */
  float getMinIso();

  /**
   * <code>float ae_compensation = 8;</code>
   */
  float getAeCompensation();

  /**
   * <pre>
   * min ae_compensation
   * </pre>
   *
   * <code>int64 min_ae_compensation = 9;</code>
   */
  long getMinAeCompensation();

  /**
   * <pre>
   * max ae_compensation
   * </pre>
   *
   * <code>int64 max_ae_compensation = 10;</code>
   */
  long getMaxAeCompensation();

  /**
   * <code>float expose_value_step = 11;</code>
   */
  float getExposeValueStep();
}

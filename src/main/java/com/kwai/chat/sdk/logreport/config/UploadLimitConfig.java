/*
 * Its constructor accepts an event key and a speed limit but stores neither, so instances hold no
 * state.
 */
package com.kwai.chat.sdk.logreport.config;

public class UploadLimitConfig {
  public UploadLimitConfig(String eventKey, UploadSpeedLimit uploadSpeedLimit) {
    uploadSpeedLimit = UploadSpeedLimit.LIMIT_NORMAL_S;
  }
}

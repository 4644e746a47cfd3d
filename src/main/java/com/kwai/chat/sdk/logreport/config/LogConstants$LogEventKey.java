/*
 * Fixed set of log event keys, each holding a string equal to its constant name; getEventKey and
 * toString both return that string, so a constant can stand wherever the key text is needed.
 */
package com.kwai.chat.sdk.logreport.config;

public enum LogConstants$LogEventKey {
  IMSDK_DB_SQL_PERFORMANCE("IMSDK_DB_SQL_PERFORMANCE"),
  IMSDK_TCPLINK_MESSAGESEND_SUCCESS("IMSDK_TCPLINK_MESSAGESEND_SUCCESS"),
  IMSDK_TCPLINK_MESSAGESEND_FAILED("IMSDK_TCPLINK_MESSAGESEND_FAILED"),
  IMSDK_UPLOAD_RES_SUCCESS("IMSDK_UPLOAD_RES_SUCCESS"),
  IMSDK_UPLOAD_RES_FAILED("IMSDK_UPLOAD_RES_FAILED"),
  IMSDK_DOWNLOAD_RES_SUCCESS("IMSDK_DOWNLOAD_RES_SUCCESS"),
  IMSDK_DOWNLOAD_RES_FAILED("IMSDK_DOWNLOAD_RES_FAILED");

  private String mKey;

  LogConstants$LogEventKey(String key) {
    this.mKey = key;
  }

  public String getEventKey() {
    return mKey;
  }

  @Override
  public String toString() {
    return mKey;
  }
}

/*
 * Contract for a push handler that declares which command names it accepts and processes a command
 * with its raw byte payload.
 */
package com.kwai.chat.sdk.client;

public interface PushHandler {
  /** 是否接受处理该命令 */
  boolean isAcceptCmd(String pushCmd);

  /** 处理该命令 */
  void handlePush(String cmd,  byte[] payload);
}

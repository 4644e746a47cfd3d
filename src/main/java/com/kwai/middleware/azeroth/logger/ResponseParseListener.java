/*
 * Re-declares the network client's two ResponseParseCallback methods without adding any.
 */
package com.kwai.middleware.azeroth.logger;

public interface ResponseParseListener extends common.network.http.client.listener.ResponseParseCallback {

  @Override
  void responseParseEnded(int code);

  @Override
  void delayLogToResponseParsed();
}

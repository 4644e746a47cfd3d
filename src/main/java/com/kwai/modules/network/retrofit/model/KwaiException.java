/*
 * IOException that carries a response's error code and message, copied once in the constructor;
 * getMessage returns that copied message, and the response field is transient, so Java
 * serialization drops it.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.IOException;

public class KwaiException extends IOException {
  public final int mCode;
  public final String mMessage;
  public final transient Response<?> mResponse;

  public KwaiException(Response<?> response) {
    this.mResponse = response;
    this.mCode = response.code();
    this.mMessage = response.message();
  }

  public int getErrorCode() {
    return mCode;
  }

  @Override
  public String getMessage() {
    return this.mMessage;
  }
}

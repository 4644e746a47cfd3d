/*
 * Wraps a failed BaseResponse as a checked exception. It copies the response's result code and
 * error message when constructed, so getMessage returns the server's own message.
 */
package com.kwai.component.account.http;

import com.kwai.component.account.http.response.BaseResponse;

public class KwaiException extends Exception {
  public final transient BaseResponse mResponse;
  public final int mErrorCode;
  public final String mErrorMessage;

  public KwaiException(BaseResponse response) {
    mResponse = response;
    mErrorCode = mResponse.getResult();
    mErrorMessage = mResponse.getErrorMessage();
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  @Override
  public String getMessage() {
    return mErrorMessage;
  }

}

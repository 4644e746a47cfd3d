/*
 * Checked exception that carries an integer error code with an optional message; the no-argument
 * constructor, reachable only from subclasses and this package, sets the code to -1.
 */
package com.kwai.chat.sdk.client;

import androidx.annotation.Keep;

@Keep
public class MessageException extends Exception {
  private final int mErrorCode;
  
  protected MessageException() {
    mErrorCode = -1;
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  public MessageException(int errorCode) {
    mErrorCode = errorCode;
  }
  
  public MessageException(int errorCode, String detailMessage) {
    super(detailMessage);
    mErrorCode = errorCode;
  }
}

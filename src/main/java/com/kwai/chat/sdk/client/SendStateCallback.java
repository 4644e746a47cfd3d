/*
 * Callback for send availability: subclasses must handle the change notice, while the plain update
 * notice does nothing unless overridden.
 */
package com.kwai.chat.sdk.client;

public abstract class SendStateCallback {

  /** 目前发送状态是否可用 */
  public void onSendAvailableStateUpdated(boolean isAvailable) {
  }
  
  /** 目前发送状态是否可用发生改变 */
  public abstract void onSendAvailableStateChanged(boolean isAvailable);
}

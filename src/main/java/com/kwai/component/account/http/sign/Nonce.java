/*
 * Holds a long and renders it as its decimal string.
 */
package com.kwai.component.account.http.sign;

public class Nonce {
  private long value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}

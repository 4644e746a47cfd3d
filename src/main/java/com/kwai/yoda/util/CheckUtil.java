/*
 * Makes a host string start with a dot, so "a.com" becomes ".a.com".
 */
package com.kwai.yoda.util;

import androidx.annotation.NonNull;

public class CheckUtil {
  private static final String PREFIX_HOST = ".";

  public static String getHostWithPrefix(@NonNull String str) {
    return str.startsWith(PREFIX_HOST) ? str : (PREFIX_HOST + str);
  }
}

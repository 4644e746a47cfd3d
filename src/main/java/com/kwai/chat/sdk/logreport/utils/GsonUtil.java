/*
 * Static JSON helpers sharing one Gson instance built with HTML escaping disabled, so characters
 * such as < > & are written literally rather than as unicode escapes.
 */
package com.kwai.chat.sdk.logreport.utils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@Keep
public class GsonUtil {
  private static final Gson sGson = new GsonBuilder().disableHtmlEscaping().create();
  public static String toJson(Object o) {
    return sGson.toJson(o);
  }

  public static <T> T fromJson(String s, Class<T> tClass) {
    return sGson.fromJson(s, tClass);
  }
}

/*
 * Stores several values on an OkHttp request by keeping a Map as its single tag; getTag reads one
 * entry, and setTag adds one and returns a rebuilt request.
 */
package com.kwai.modules.network.retrofit.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RequestTagUtils {

  @SuppressWarnings("unchecked")
  public static <T> T getTag(Request request, String key) {
    Object tag = request.tag();
    if (tag instanceof Map) {
      // The cast is unchecked; a wrong T fails with ClassCastException where the caller uses the
      // result.
      return (T)((Map) tag).get(key);
    } else {
      return null;
    }
  }

  public static Request setTag(Request request, String key, Object tag) {
    Object oldTag = request.tag();
    Map map;
    // An existing Map tag is reused and mutated, so the original request sees the new entry too;
    // any non-Map tag is dropped and replaced.
    if (oldTag instanceof Map) {
      map = (Map) oldTag;
    } else {
      map = new HashMap();
    }
    map.put(key, tag);
    Request.Builder builder = request.newBuilder();
    builder.tag(map);
    return builder.build();
  }
}

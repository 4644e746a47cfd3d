/*
 * Gson serializer that rejects every call: whatever object and type it is given, serialize throws
 * a RuntimeException and never returns a JsonElement.
 */
package com.kwai.modules.network.retrofit.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

// Response 不支持序列化为 JSON，调用即抛出异常。
public class ResponseSerializer implements JsonSerializer {

  @Override
  public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
    throw new RuntimeException("Response can't to json");
  }
}

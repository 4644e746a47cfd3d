/*
 * Wraps the shared Gson instance for JSON conversion. Lists and maps are wrapped in a template
 * object, serialized, and the "template" key is read back through org.json, so a parameterized
 * Type can guide element serialization. toJson(Object) and the template path log failures, report
 * them to YodaBridge.onFakeException and return a fallback. The typed toJson and the fromJson
 * overloads let exceptions propagate.
 */
package com.kwai.yoda.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.yoda.YodaBridge;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GsonUtil {

  @NonNull
  public static Gson getGson() {
    return Azeroth2.INSTANCE.getGson();
  }

  public static <T> String listToJson(List<T> list, @Nullable Type type) {
    // Null and empty lists return "[]" without calling Gson.
    if (list == null || list.isEmpty()) {
      return "[]";
    }
    ListTemplate<T> listTemplate = new ListTemplate<>();
    listTemplate.mTemplate = list;

    if (type != null) {
      // An element type such as String gives ListTemplate<String>, so Gson uses the declared
      // element type rather than only the runtime class.
      Type templateType = TypeToken.getParameterized(ListTemplate.class, type).getType();
      return trimStringFromTemplate(listTemplate, templateType, "[]");
    } else {
      return trimStringFromTemplate(listTemplate, null, "[]");
    }
  }

  public static <K, V> String mapToJson(
      Map<K, V> map,
      @Nullable Type keyType,
      @Nullable Type valueType
  ) {
    if (map == null || map.isEmpty()) {
      return "{}";
    }
    MapTemplate<K, V> mapTemplate = new MapTemplate<>();
    mapTemplate.mTemplate = map;

    // Both key and value types are needed to build the parameterized type; if either is null, only
    // the runtime class is used.
    if (keyType != null && valueType != null) {
      Type templateType = TypeToken.getParameterized(MapTemplate.class, keyType, valueType).getType();
      return trimStringFromTemplate(mapTemplate, templateType, "{}");
    } else {
      return trimStringFromTemplate(mapTemplate, null, "{}");
    }
  }

  public static String toJson(Object object) {
    try {
      return getGson().toJson(object);
    } catch (Exception e) {
      YodaLogUtil.e(GsonUtil.class.getSimpleName(), e);
      YodaBridge.get().onFakeException(e);
      return "";
    }
  }

  public static String toJson(Object object, Type type) {
    return getGson().toJson(object, type);
  }

  public static <T> T fromJson(String json, Class<T> type) {
    return getGson().fromJson(json, type);
  }

  public static <T> T fromJson(String json, Type type) {
    return getGson().fromJson(json, type);
  }

  /**
   * Returns true only for input that parses to a JSON object; arrays, primitives, a null literal
   * and parse errors all give false.
   */
  public static boolean validate(String json) {
    try {
      JsonParser parser = new JsonParser();
      JsonElement el = parser.parse(json);
      if (el == null) {
        return false;
      }
      if (el.isJsonObject()) {
        return true;
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  private static String trimStringFromTemplate(
      Object template,
      @Nullable Type type,
      String defaultValue
  ) {
    try {
      String mapJson;
      if (type != null) {
        mapJson = getGson().toJson(template, type);
      } else {
        mapJson = getGson().toJson(template);
      }
      // optString gives the template value as text; a nested array or object comes back as its
      // JSON string.
      JSONObject object = new JSONObject(mapJson);
      return object.optString("template");
    } catch (Exception e) {
      YodaLogUtil.e(GsonUtil.class.getSimpleName(), e);
      YodaBridge.get().onFakeException(e);
      return defaultValue;
    }
  }

}

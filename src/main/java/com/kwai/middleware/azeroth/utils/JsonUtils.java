/*
 * Null-safe reads of a Gson JsonObject that treat a null object, a missing key and a JSON null
 * value alike.
 */
package com.kwai.middleware.azeroth.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The object has the key with a non-null value. */
    public static boolean hasValue(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull();
    }

    public static JsonElement optElement(JsonObject object, String key) {
        // Returns Java null rather than JsonNull when there is no value.
        return hasValue(object, key) ? object.get(key) : null;
    }
}

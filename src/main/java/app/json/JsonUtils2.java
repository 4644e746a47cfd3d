/*
 * Typed reads from a Gson JsonObject. Each getter returns the caller's default when the key is
 * absent or holds the wrong kind of value. getJsonElement instead returns null for absent keys and
 * JSON null, and parses primitive values as JSON text.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public final class JsonUtils2 {
    private static final JsonParser parser = new JsonParser();

    public static boolean getBoolean(JsonObject json, String key, boolean defaultValue) {
        JsonElement elem = json.get(key);
        return elem != null && elem.isJsonPrimitive() && elem.getAsJsonPrimitive().isBoolean() ? elem.getAsBoolean() : defaultValue;
    }

    public static JsonElement getJsonElement(JsonObject json, String key) {
        if (!json.has(key)) {
            return null;
        } else {
            JsonElement elem = json.get(key);
            if (elem.isJsonNull()) {
                return null;
            } else if (elem instanceof JsonPrimitive) {
                // A primitive's text is parsed again as JSON: the string "{\"a\":1}" becomes a
                // JsonObject and the number 5 becomes the primitive 5.
                return parser.parse(elem.getAsString());
            } else {
                return elem;
            }
        }
    }

    public static int getInt(JsonObject json, String key, int defaultValue) {
        JsonElement elem = json.get(key);
        return elem != null && elem.isJsonPrimitive() && elem.getAsJsonPrimitive().isNumber() ? elem.getAsInt() : defaultValue;
    }

    public static String getString(JsonObject json, String key, String defaultValue) {
        JsonElement elem = json.get(key);
        // Any primitive qualifies, so numbers and booleans come back as text (true gives "true");
        // a JSON null, array or object falls back to the default.
        return elem != null && elem.isJsonPrimitive() ? elem.getAsString() : defaultValue;
    }
}

/*
 * Shared Gson access. The fromJson and toJson overloads without a Gson argument go through
 * getGson, which prefers an instance stored under "delegateGson". Otherwise it creates and caches
 * a default instance that serializes nulls and does not escape HTML characters. The overloads that
 * take a Gson just forward to it.
 */
package app.json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonUtils {
    private static final Map<String, Gson> gsonCache = new ConcurrentHashMap<>();

    private static Gson createGson() {
        return new GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
    }

    public static <T> T fromJson(@NonNull Gson gson, String json, @NonNull Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(@NonNull Gson gson, String json, @NonNull Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, @NonNull Class<T> clazz) {
        return fromJson(getGson(), json, clazz);
    }

    public static <T> T fromJson(String json, @NonNull Type type) {
        return fromJson(getGson(), json, type);
    }

    public static Gson getGson() {
        final String delegateName = "delegateGson";
        Gson delegate = gsonCache.get(delegateName);
        if (delegate != null) return delegate;
        // The check and the put are separate steps, so concurrent first calls may each build a
        // default Gson; all such instances are configured the same way.
        delegate = gsonCache.get("defaultGson");
        if (delegate == null) {
            delegate = createGson();
            gsonCache.put("defaultGson", delegate);
        }
        return delegate;
    }

    public static String toJson(@NonNull Gson gson, Object object) {
        return gson.toJson(object);
    }

    public static String toJson(Object object) {
        return toJson(getGson(), object);
    }

}

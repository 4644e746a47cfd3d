package lib.platform.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * The base of the app's request params: each process* method adds its values to the map it is
 * given; subclasses add theirs after calling super.
 */
public class RequestParamsProcessor {

    /** A new map each call, with the language the request asks answers in. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return headers;
    }

    public void processUrlParams(@NonNull Map<String, String> map) {
    }

    public void processBodyParams(@NonNull Map<String, String> map) {
    }

    public void processCookieMap(@NonNull Map<String, String> map) {
    }

    /** Adds the salt, when there is one, to the query so the server can check the signature. */
    public void processSignature(Request request, @NonNull Map<String, String> urlParams,
                                 @NonNull Map<String, String> bodyParams, @Nullable String salt) {
        if (salt != null && !salt.isEmpty()) {
            urlParams.put("client_salt", salt);
        }
    }
}

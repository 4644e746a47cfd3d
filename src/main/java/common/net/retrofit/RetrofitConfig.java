package common.net.retrofit;

import android.util.Pair;

import java.util.Map;

import io.reactivex.Scheduler;
import okhttp3.Request;

/**
 * What one Retrofit client is built from: its base URL and the scheduler its calls subscribe on.
 * Params adds the common headers and parameters to each request and signs it with a Signature.
 */
public interface RetrofitConfig {

    String buildBaseUrl();

    Scheduler getExecuteScheduler();

    interface Params {
        Map<String, String> getHeaders();

        void processUrlParams(Map<String, String> urlParams);

        void processBodyParams(Map<String, String> bodyParams);

        /** Signs the request, writing the signature into urlParams; token may be null. */
        void processSignature(Request request, Map<String, String> urlParams, Map<String, String> bodyParams,
                              String token);
    }

    interface Signature {
        Pair<String, String> computeSignature(Request request, Map<String, String> urlParams,
                                              Map<String, String> bodyParams);

        Pair<String, String> computeTokenSignature(String token, String contentToSign);
    }
}

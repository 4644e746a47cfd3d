package lib.platform.network.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The "key=value" pairs of a request that a signature covers, sorted. */
public final class SignParamsUtils {
    private SignParamsUtils() {
    }

    /** Query and form pairs, leaving out "sig" and "__" keys, sorted as whole strings. */
    public static List<String> collectParams(Map<String, String> urlParams, Map<String, String> bodyParams) {
        List<String> pairs = new ArrayList<>();
        for (Map<String, String> params : new Map[]{urlParams, bodyParams}) {
            if (params == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                if (key == null || key.equals("sig") || key.startsWith("__")) {
                    continue;
                }
                pairs.add(key + "=" + (entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        Collections.sort(pairs);
        return pairs;
    }
}

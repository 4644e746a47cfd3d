/*
 * Stand-in for the app's backend (see BackendServer): the endpoints of the start part. system/config
 * answers the online config the server keeps in store["system/config"] (a map; isPromotion 0 unless
 * someone stored another value).
 */
package standin.backend;

import java.util.HashMap;
import java.util.Map;

public final class StartEndpoints {
    private StartEndpoints() {
    }

    public static void register(BackendServer server) {
        Map<String, Object> config = new HashMap<>();
        config.put("isPromotion", 0);
        server.store.putIfAbsent("system/config", config);
        server.on("system/config", req -> ok(server.store.get("system/config")));
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("result", 1);
        answer.put("data", data);
        return answer;
    }
}

/*
 * The push endpoints of the app's backend stand-in (see BackendServer): the token binding that
 * PushReporter calls (/rest/infra/push/token/{pushId}/bind/android) and the click, arrive, badge
 * and status reports. It keeps every token per push id and provider in store "push_tokens", and
 * the reports in "push_acks", "push_badges" and "push_status".
 */
package standin.backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushEndpoints {
    private static final String PREFIX = "rest/infra/push/";

    private PushEndpoints() {
    }

    public static void register(BackendServer server) {
        server.on("bind/android", req -> {
            String pushId = segment(req, "token");
            String provider = req.param("provider");
            String token = req.param("provider_token");
            if (provider == null || token == null || token.isEmpty()) {
                return error("provider and provider_token are required");
            }
            tokens(server, pushId).put(provider, token);
            Map<String, Object> data = new HashMap<>();
            data.put("push_register_interval", 30 * 60 * 1000L);
            return ok(data);
        });
        server.on("click", req -> ack(server, req, "click"));
        server.on("arrive", req -> ack(server, req, "arrive"));
        server.on("set", req -> {
            if (req.path.startsWith(PREFIX + "badge/")) {
                String did = req.param("did");
                String badge = req.param("badge_curr");
                if (did == null || badge == null) {
                    return error("did and badge_curr are required");
                }
                map(server, "push_badges").put(did, Integer.valueOf(badge));
                return ok(null);
            }
            if (req.path.startsWith(PREFIX + "status/")) {
                String did = req.param("did");
                if (did == null) {
                    return error("did is required");
                }
                Map<String, String> status = new HashMap<>();
                status.put("enable_notify", req.param("enable_notify"));
                status.put("last_ts", req.param("last_ts"));
                map(server, "push_status").put(did, status);
                return ok(null);
            }
            throw new IllegalArgumentException("no such endpoint: " + req.path);
        });
    }

    /** The tokens kept for one push id, by provider number. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> tokens(BackendServer server, String pushId) {
        Map<String, Object> all = map(server, "push_tokens");
        return (Map<String, String>) all.computeIfAbsent(pushId, k -> new ConcurrentHashMap<String, String>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(BackendServer server, String key) {
        return (Map<String, Object>) server.store.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private static Object ack(BackendServer server, BackendServer.Request req, String kind) {
        if (!req.path.startsWith(PREFIX + "ack/")) {
            throw new IllegalArgumentException("no such endpoint: " + req.path);
        }
        String pushBack = req.param("push_back");
        if (pushBack == null) {
            return error("push_back is required");
        }
        List<String> acks = (List<String>) server.store.computeIfAbsent("push_acks", k -> new CopyOnWriteArrayList<String>());
        acks.add(kind + ":" + pushBack);
        return ok(null);
    }

    /** The path segment after the given one, e.g. the push id after "token". */
    private static String segment(BackendServer.Request req, String after) {
        String[] parts = req.path.split("/");
        for (int i = 0; i + 1 < parts.length; i++) {
            if (parts[i].equals(after)) {
                return parts[i + 1];
            }
        }
        throw new IllegalArgumentException("no " + after + " segment in " + req.path);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("result", 1);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("result", 400);
        answer.put("error_msg", message);
        return answer;
    }
}

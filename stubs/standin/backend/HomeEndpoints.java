/*
 * Stand-in for the app's own backend, home part: the filter catalogue (vip/product), the SoC
 * score table (system/socScore) and the user profile (user/profile). Answers in the app's
 * response envelope {"status": 0, "data": ...}; what it serves is kept in BackendServer.store.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeEndpoints {

    /** store key of the catalogue: a list of product maps, as vip/product sends them. */
    public static final String PRODUCTS = "vip/product";
    /** store key prefix of a SoC's performance level. */
    public static final String SOC_LEVEL = "socLevel/";
    /** store key prefix of a user's profile, kept by the account endpoints. */
    public static final String PROFILE = AccountEndpoints.PROFILE;

    private HomeEndpoints() {
    }

    public static void register(BackendServer server) {
        server.store.putIfAbsent(PRODUCTS, catalogue());
        server.on("vip/product", req -> ok(Map.of("products", server.store.get(PRODUCTS))));
        server.on("system/socScore", req -> {
            Object level = server.store.get(SOC_LEVEL + req.param("socName"));
            return ok(Map.of("socLevel", level == null ? 0 : level));
        });
        server.on("user/profile", req -> {
            Object user = server.store.get(PROFILE + userId(server, req));
            if (user == null) {
                return error(5, "not logged in");
            }
            return ok(Map.of("userInfo", user));
        });
    }

    /** The uid asked for, else the user the request's token cookie ("<channel>.api_st") was issued to. */
    private static Object userId(BackendServer server, BackendServer.Request req) {
        String uid = req.param("uid");
        if (uid != null && !uid.isEmpty() && !"0".equals(uid)) {
            return uid;
        }
        for (String cookie : req.headers.getOrDefault("cookie", "").split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].endsWith(".api_st")) {
                return server.store.get(AccountEndpoints.TOKEN + pair[1]);
            }
        }
        return null;
    }

    /** The filters the server offers: free ones usable, paid ones not (nothing is ever paid here). */
    private static List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(product("1001", "mono", "Mono", 0, "0"));
        list.add(product("1002", "warm", "Warm", 0, "0"));
        list.add(product("1003", "film", "Film", 1, "6"));
        list.add(product("1004", "dusk", "Dusk", 2, "0"));
        return list;
    }

    private static Map<String, Object> product(String id, String name, String display, int feeType, String price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("materialId", id);
        p.put("productName", name);
        p.put("displayName", display);
        p.put("feeType", feeType);
        p.put("price", price);
        p.put("canUse", feeType == 0 ? 1 : 0);
        return p;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> error(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }
}

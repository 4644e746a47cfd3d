/*
 * Stand-in for the app's own backend, account part: the passport (sms/code, login/mobileCode,
 * login/passToken, profile/get, profile/updateV2), the area code list, the VIP products, orders (vip/pay, never
 * paid) and promotion codes. Passport answers use its envelope {"result": 1, ...}, the app's calls
 * {"status": 0, "data": ...}. Everything is kept in BackendServer.store.
 */
package standin.backend;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountEndpoints {

    /** store key prefix of the SMS code sent to a phone: "sms/" + countryCode + phone. */
    public static final String SMS = "sms/";
    /** store key prefix of the user id a token was issued to. */
    public static final String TOKEN = "token/";
    /** store key prefix of the user id a pass token (which renews the token) was issued to. */
    public static final String PASS_TOKEN = "passToken/";
    /** store key prefix of the user id of a phone. */
    public static final String PHONE_USER = "phoneUser/";
    /** store key prefix of a user's profile, shared with user/profile of the home part. */
    public static final String PROFILE = "profile/";
    /** store key prefix of the [countryCode, phone] a user signs in with. */
    public static final String USER_PHONE = "userPhone/";
    /** store key prefix of an order (a map with productId, userId and paid=false). */
    public static final String ORDER = "order/";
    /** store key of the promotion codes received, oldest first. */
    public static final String PROMOTIONS = "promotion/consumed";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    public static void register(BackendServer server) {
        server.store.putIfAbsent(PROMOTIONS, new ArrayList<String>());
        server.on("sms/code", req -> {
            String phone = req.param("phone");
            if (phone == null || phone.isEmpty()) {
                return failed(100110002, "no phone number");
            }
            // The code is only kept in the store; no text message goes out, whereas the real
            // service's sms/code sends the code to the phone.
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            server.store.put(SMS + req.param("countryCode") + phone, code);
            return passport(new LinkedHashMap<>());
        });
        server.on("login/mobileCode", req -> {
            String key = req.param("countryCode") + req.param("phone");
            Object sent = server.store.get(SMS + key);
            if (sent == null || !sent.equals(req.param("smsCode"))) {
                return failed(100110031, "wrong verification code");
            }
            server.store.remove(SMS + key);
            boolean isNew = !server.store.containsKey(PHONE_USER + key);
            String userId = (String) server.store.computeIfAbsent(PHONE_USER + key,
                    k -> String.valueOf(100000 + server.store.size()));
            String token = UUID.randomUUID().toString();
            server.store.put(TOKEN + token, userId);
            server.store.computeIfAbsent(PROFILE + userId, k -> newProfile(userId, req.param("phone")));
            server.store.put(USER_PHONE + userId, List.of(req.param("countryCode"), req.param("phone")));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userId", userId);
            answer.put(req.param("kpn") + ".api_st", token);
            answer.put("passToken", UUID.randomUUID().toString());
            server.store.put(PASS_TOKEN + answer.get("passToken"), userId);
            answer.put("ssecurity", UUID.randomUUID().toString());
            answer.put("isNewUser", isNew);
            return passport(answer);
        });
        server.on("login/passToken", req -> { // a new token for the user the pass token was issued to
            Object userId = server.store.get(PASS_TOKEN + req.param("passToken"));
            if (userId == null || !userId.equals(req.param("userId"))) {
                return failed(100110000, "not signed in");
            }
            String token = UUID.randomUUID().toString();
            server.store.put(TOKEN + token, userId);
            return passport(new LinkedHashMap<>(Map.of("userId", userId, req.param("kpn") + ".api_st", token,
                    "passToken", req.param("passToken"), "ssecurity", UUID.randomUUID().toString())));
        });
        server.on("profile/get", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            return profile == null ? failed(100110000, "not signed in") : passport(Map.of("userProfile", profile));
        });
        server.on("profile/updateV2", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            if (profile == null) {
                return failed(100110000, "not signed in");
            }
            if (arg(req, "nickName") != null) {
                profile.put("name", arg(req, "nickName"));
            }
            if (arg(req, "iconFile") != null) { // the uploaded avatar, kept under its file name
                profile.put("headImg", "avatar/" + arg(req, "iconFile"));
            }
            return passport(Map.of("userProfile", profile));
        });
        server.on("profile/resetUserInfo", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            if (profile == null) {
                return failed(100110000, "not signed in");
            }
            List<?> phone = (List<?>) server.store.get(USER_PHONE + profile.get("userId"));
            profile.put("name", newProfile((String) profile.get("userId"), (String) phone.get(1)).get("name"));
            return passport(Map.of("snsProfile", Map.of("name", profile.get("name"))));
        });
        server.on("phone/get", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            if (profile == null) {
                return failed(100110000, "not signed in");
            }
            List<?> phone = (List<?>) server.store.get(USER_PHONE + profile.get("userId"));
            return passport(Map.of("countryCode", phone.get(0), "phone", phone.get(1)));
        });
        server.on("sms/sendByUser", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            if (profile == null) {
                return failed(100110000, "not signed in");
            }
            List<?> phone = (List<?>) server.store.get(USER_PHONE + profile.get("userId"));
            server.store.put(SMS + phone.get(0) + phone.get(1), String.format("%06d", RANDOM.nextInt(1_000_000)));
            return passport(new LinkedHashMap<>());
        });
        server.on("phone/rebind/new", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            if (profile == null) {
                return failed(100110000, "not signed in");
            }
            Object userId = profile.get("userId");
            List<?> old = (List<?>) server.store.get(USER_PHONE + userId);
            String newKey = arg(req, "countryCode") + arg(req, "phone");
            if (!String.valueOf(server.store.get(SMS + old.get(0) + old.get(1))).equals(arg(req, "originCode"))
                    || !String.valueOf(server.store.get(SMS + newKey)).equals(arg(req, "smsCode"))) {
                return failed(100110031, "wrong verification code");
            }
            if (server.store.containsKey(PHONE_USER + newKey)) {
                return failed(100110032, "this phone number is bound to another account");
            }
            server.store.remove(PHONE_USER + old.get(0) + old.get(1));
            server.store.put(PHONE_USER + newKey, userId);
            server.store.put(USER_PHONE + userId, List.of(arg(req, "countryCode"), arg(req, "phone")));
            return passport(new LinkedHashMap<>());
        });
        server.on("deleteAccount", req -> {
            Map<String, Object> profile = signedInProfile(server, req);
            if (profile == null) {
                return failed(100110000, "not signed in");
            }
            Object userId = profile.get("userId");
            List<?> phone = (List<?>) server.store.get(USER_PHONE + userId);
            if (!phone.get(1).equals(arg(req, "phone"))) {
                return failed(100110033, "the phone number does not match the account");
            }
            server.store.remove(PHONE_USER + phone.get(0) + phone.get(1));
            server.store.remove(USER_PHONE + userId);
            server.store.remove(PROFILE + userId);
            server.store.values().removeIf(userId::equals);
            return passport(new LinkedHashMap<>());
        });
        server.on("user/collect", req -> {
            Object userId = null;
            for (String cookie : req.headers.getOrDefault("cookie", "").split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].endsWith(".api_st")) {
                    userId = server.store.get(TOKEN + pair[1]);
                }
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> profile = (Map<String, Object>) server.store.get(PROFILE + userId);
            Map<?, ?> body = new Gson().fromJson(req.body, Map.class);
            if (profile == null || body == null || !(body.get("productIds") instanceof List)) {
                return Map.of("status", 5, "message", "not logged in");
            }
            List<?> ids = (List<?>) body.get("productIds");
            int limit = Integer.valueOf(1).equals(profile.get("isVip")) ? 9 : 5;
            if (ids.size() > limit) {
                return Map.of("status", 1, "message", "at most " + limit + " favourites");
            }
            profile.put("productIds", new ArrayList<>(ids));
            return Map.of("status", 0, "message", "success");
        });
        server.on("system/countyCodeList", req -> ok(List.of(
                area("China", "86", "CN"), area("Hong Kong", "852", "HK"), area("Japan", "81", "JP"),
                area("United Kingdom", "44", "GB"), area("United States", "1", "US"))));
        server.on("vip/vipProduct", req -> ok(Map.of("products", List.of(
                vip("vip_month", "Month", 1200, "MONTH", 1, ""),
                vip("vip_quarter", "Quarter", 3000, "MONTH", 3, ""),
                vip("vip_year", "Year", 9800, "YEAR", 1, "best value")))));
        server.on("vip/pay", req -> {
            Map<?, ?> body = new Gson().fromJson(req.body, Map.class);
            String orderId = UUID.randomUUID().toString();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("productId", body == null ? null : body.get("productId"));
            order.put("paid", false);
            server.store.put(ORDER + orderId, order);
            return ok(Map.of("merchantId", "inch", "orderId", orderId));
        });
        server.on("promotion/consume", req -> {
            Map<?, ?> body = new Gson().fromJson(req.body, Map.class);
            Object code = body == null ? null : body.get("code");
            @SuppressWarnings("unchecked")
            List<String> received = (List<String>) server.store.get(PROMOTIONS);
            received.add(String.valueOf(code));
            // No promotion was ever issued here, so every code is unknown.
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("extraInfo", "");
            info.put("data", "This code is not valid");
            info.put("status", 1);
            info.put("message", "This code is not valid");
            info.put("serverTm", String.valueOf(System.currentTimeMillis()));
            return ok(info);
        });
    }

    /** The profile of the user whose token the passport request carries, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> signedInProfile(BackendServer server, BackendServer.Request req) {
        Object userId = server.store.get(TOKEN + arg(req, arg(req, "kpn") + ".api_st"));
        if (userId == null || !userId.equals(arg(req, "userId"))) {
            return null;
        }
        return (Map<String, Object>) server.store.get(PROFILE + userId);
    }

    /**
     * A form or query parameter, else a field of the JSON body or of the multipart form (the passport
     * posts some calls as JSON, and the avatar upload as a form with the file; a file field gives
     * the file's name).
     */
    private static String arg(BackendServer.Request req, String name) {
        String value = req.param(name);
        String type = req.headers.getOrDefault("content-type", "");
        if (value == null && req.body != null && req.body.startsWith("{")) {
            Object field = new Gson().fromJson(req.body, Map.class).get(name);
            value = field == null ? null : String.valueOf(field);
        } else if (value == null && req.body != null && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : req.body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head >= 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                    return file.find() ? file.group(1) : part.substring(head + 4).replaceAll("\r\n$", "");
                }
            }
        }
        return value;
    }

    private static Map<String, Object> newProfile(String userId, String phone) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", userId);
        user.put("name", "User " + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("isVip", 0);
        return user;
    }

    /** The app's envelope, as the home part's endpoints answer. */
    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> passport(Map<String, Object> fields) {
        Map<String, Object> answer = new LinkedHashMap<>(fields);
        answer.put("result", 1);
        return answer;
    }

    private static Map<String, Object> failed(int result, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("error_msg", message);
        return answer;
    }

    private static Map<String, Object> area(String name, String code, String region) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("name", name);
        area.put("code", code);
        area.put("region", region);
        return area;
    }

    private static Map<String, Object> vip(String id, String name, int price, String periodType, int period, String sale) {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("productId", id);
        vip.put("productName", name);
        vip.put("price", price);
        vip.put("periodType", periodType);
        vip.put("period", period);
        vip.put("saleDesc", sale);
        return vip;
    }
}

/*
 * Stand-in for the app's own backend, which can't be had here: a plain HTTP server on 127.0.0.1 (a free
 * port) that keeps what it is sent and answers from it. start() points the app's host setting
 * (pref file "network", key "server_host", read by com.kwai.inch.api.ServerEndpoint) at it.
 * Each part's endpoints live in a class of this package named in ENDPOINTS, with a static
 * register(BackendServer); a class not in the build is skipped.
 */
package standin.backend;

import android.content.Context;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {

    private static final String[] ENDPOINTS = {
            "standin.backend.StartEndpoints",
            "standin.backend.HomeEndpoints",
            "standin.backend.AccountEndpoints",
            "standin.backend.PushEndpoints",
    };

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** Form fields of an urlencoded body, else empty. */
        public final Map<String, String> form;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> form,
                Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
            this.body = body;
        }

        /** A parameter from the query or the form. */
        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }
    }

    /** Answers a request; the result is sent as JSON (a String is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static BackendServer current;
    /** The port of the first start, taken again after a stop: clients built once keep reaching it. */
    private static int port;

    /** What the server was sent and keeps: codes, tokens, profiles, orders, push tokens ... */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    /** Every request received, oldest first. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        for (String name : ENDPOINTS) {
            try {
                Class.forName(name).getMethod("register", BackendServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that part's endpoints are not in the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        http.start();
        port = http.getAddress().getPort();
    }

    /** Starts the server once and points the app's host setting at it. */
    public static synchronized BackendServer start(Context context) throws IOException {
        if (current == null) {
            current = new BackendServer();
        }
        context.getSharedPreferences("network", Context.MODE_PRIVATE).edit()
                .putString("server_host", current.host()).commit();
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Answers requests whose path ends with the given path (e.g. "system/config"). */
    public void on(String path, Handler handler) {
        handlers.put(path.startsWith("/") ? path.substring(1) : path, handler);
    }

    private Handler find(String path) {
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            if ((path.endsWith("/" + e.getKey()) || path.equals(e.getKey())) && e.getKey().length() > bestLength) {
                best = e.getValue();
                bestLength = e.getKey().length();
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String type = headers.getOrDefault("content-type", "");
        Map<String, String> form = type.startsWith("application/x-www-form-urlencoded")
                ? parse(body) : Collections.emptyMap();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path,
                parse(exchange.getRequestURI().getRawQuery()), form, headers, body);
        requests.add(request);
        Handler handler = find(path);
        int status = 200;
        String answer;
        try {
            if (handler == null) {
                status = 404;
                answer = "{\"result\":404,\"error_msg\":\"no such endpoint\"}";
            } else {
                Object result = handler.handle(request);
                answer = result instanceof String ? (String) result : gson.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"result\":500,\"error_msg\":" + gson.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}

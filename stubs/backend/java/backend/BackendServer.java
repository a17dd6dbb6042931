/*
 * Stand-in for the app's backend: a small working replacement on the JDK's HTTP server. It keeps
 * its users in memory, reads its apps, disabled users, settings and nav template from
 * stubs/backend/data.json, checks each request's signature the way the app makes it, and answers
 * in the backend's envelope {code, msg, data}: 101 success, 120 refused, 121 account disabled.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    public final JsonObject data;
    public final HttpServer server;
    /** Users by id, each with its appKey, thirdUserId, appId and merchantId. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    public final AtomicInteger nextUserId = new AtomicInteger(10001);

    public BackendServer(int port) throws IOException {
        data = new Gson().fromJson(Files.readString(Paths.get("stubs/backend/data.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app as its backend. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject reply;
        if (!sign(params).equals(params.get("sign"))) {
            reply = envelope(120, "签名错误", null);
        } else if (path.equals("registerOrLogin")) {
            reply = registerOrLogin(params);
        } else {
            reply = userRequest(path, params);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject registerOrLogin(Map<String, String> params) {
        JsonObject app = app(params.get("appKey"));
        if (app == null) {
            return envelope(120, "appKey无效", null);
        }
        String thirdUserId = params.get("thirdUserId");
        String disabled = disabledMessage(thirdUserId);
        if (disabled != null) {
            return envelope(121, disabled, null);
        }
        Map<String, String> user = null;
        for (Map<String, String> known : users.values()) {
            if (known.get("appKey").equals(params.get("appKey")) && known.get("thirdUserId").equals(thirdUserId)) {
                user = known;
            }
        }
        if (user == null) {
            user = new HashMap<>();
            user.put("userId", String.valueOf(nextUserId.getAndIncrement()));
            user.put("appKey", params.get("appKey"));
            user.put("thirdUserId", thirdUserId);
            user.put("appId", app.get("appId").getAsString());
            user.put("merchantId", app.get("merchantId").getAsString());
            users.put(user.get("userId"), user);
        }
        user.put("mobile", params.get("mobile"));
        user.put("nickName", params.get("nickName"));
        JsonObject keys = new JsonObject();
        for (String key : new String[]{"appKey", "userId", "merchantId", "appId"}) {
            keys.addProperty(key, user.get(key));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", keys);
        return envelope(101, "成功", wrapper);
    }

    /** Requests of a logged-in user: checks the user, then answers from the data file. */
    JsonObject userRequest(String path, Map<String, String> params) {
        Map<String, String> user = users.get(String.valueOf(params.get("userId")));
        if (user == null || !user.get("appKey").equals(params.get("appKey"))) {
            return envelope(120, "用户未登录", null);
        }
        String disabled = disabledMessage(user.get("thirdUserId"));
        if (disabled != null) {
            return envelope(121, disabled, null);
        }
        switch (path) {
            case "getAppSet":
                return envelope(101, "成功", data.get("appSet"));
            case "getNavTemplate":
                return envelope(101, "成功", data.get("navTemplate"));
            default:
                return envelope(120, "没有这个接口: " + path, null);
        }
    }

    JsonObject app(String appKey) {
        for (JsonElement app : data.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("appKey").getAsString().equals(appKey)) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    String disabledMessage(String thirdUserId) {
        JsonElement msg = data.getAsJsonObject("disabledUsers").get(String.valueOf(thirdUserId));
        return msg == null ? null : msg.getAsString();
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    /** md5 of the params but the sign, as key=value pairs joined by & in key order, and the salt. */
    static String sign(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                joined.append(joined.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((joined + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}

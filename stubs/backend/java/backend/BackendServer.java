/*
 * Stand-in for the app's backend: a small working replacement on the JDK's HTTP server. It keeps
 * its users in memory, reads its apps, disabled users, settings and nav template from
 * stubs/backend/data.json, checks each request's signature the way the app makes it, and answers
 * in the backend's envelope {code, msg, data}: 101 success, 120 refused, 121 account disabled.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.function.Supplier;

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
        JsonObject pages = pagesRequest(path, params, user);
        if (pages != null) {
            return pages;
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

    // --- issue 6 and 7: personal centre, page templates, goods, detail, recommendations, search, footprints and favourites ---

    /** Each user's footprints ("1") and favourites ("2"), newest first; favourites start from the data file. */
    public final Map<String, Map<String, List<JsonObject>>> collects = new ConcurrentHashMap<>();
    public final AtomicInteger nextCollectId = new AtomicInteger(1);
    /** When the goods detail records a footprint; tests may set it. */
    public Supplier<LocalDateTime> clock = LocalDateTime::now;

    /** The answer to a request of these issues, or null when the path is another's. */
    JsonObject pagesRequest(String path, Map<String, String> params, Map<String, String> user) {
        switch (path) {
            case "getTools":
                return envelope(101, "成功", data.get("personalCenter"));
            case "getAppPageTemplate": {
                JsonElement page = data.getAsJsonObject("pageTemplates").get(String.valueOf(params.get("pageId")));
                return page == null ? envelope(120, "页面不存在", null) : envelope(101, "成功", page);
            }
            case "listGoodsByMerchantCategory": {
                boolean dataoke = "2".equals(params.get("selectSource"));
                String key = dataoke ? "dataokeCategoryId" : "merchantCategoryId";
                List<JsonObject> found = goodsWhere(g -> g.get(key).getAsString().equals(params.get(key)));
                return page(found, dataoke ? params.get("pageId") : params.get("page"), params.get("size"));
            }
            case "searchGoods": {
                String keyword = String.valueOf(params.get("keyword")).toLowerCase();
                return page(goodsWhere(g -> g.get("goodsName").getAsString().toLowerCase().contains(keyword)),
                        params.get("page"), params.get("size"));
            }
            case "getRecommendGoods":
                return page(withMonthSales(goodsWhere(g -> !g.get("tbGoodsId").getAsString().equals(params.get("tbGoodsId")))),
                        params.get("page"), params.get("size"));
            case "getGoodsDetail": {
                JsonObject goods = goodsById(params.get("goodsId"));
                if (goods == null) {
                    return envelope(120, "商品不存在", null);
                }
                List<JsonObject> footprints = userCollects(user).get("1");
                synchronized (footprints) {
                    footprints.removeIf(f -> f.get("goodsId").getAsString().equals(params.get("goodsId")));
                    footprints.add(0, collect(goods.get("goodsId").getAsString(),
                            clock.get().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
                }
                JsonObject detail = goods.deepCopy();
                JsonArray similar = new JsonArray();
                for (JsonObject other : withMonthSales(goodsWhere(g -> g.get("merchantCategoryId").equals(goods.get("merchantCategoryId"))
                        && !g.get("goodsId").equals(goods.get("goodsId"))))) {
                    similar.add(other);
                }
                detail.add("similarGoods", similar);
                return envelope(101, "成功", detail);
            }
            case "listCollect": {
                List<JsonObject> records = new ArrayList<>();
                List<JsonObject> list = userCollects(user).get(params.get("type"));
                if (list == null) {
                    return envelope(120, "类型无效", null);
                }
                synchronized (list) {
                    for (JsonObject entry : list) {
                        JsonObject goods = goodsById(entry.get("goodsId").getAsString());
                        JsonObject record = goods == null ? new JsonObject() : goods.deepCopy();
                        record.remove("images");
                        record.add("collectId", entry.get("collectId"));
                        record.add("createTime", entry.get("createTime"));
                        record.addProperty("isInvalid", goods == null ? "1" : "0");
                        records.add(record);
                    }
                }
                return page(records, params.get("page"), params.get("size"));
            }
            case "deleteCollect": {
                List<JsonObject> list = userCollects(user).get(params.get("type"));
                if (list == null) {
                    return envelope(120, "类型无效", null);
                }
                Set<String> ids = new HashSet<>(Arrays.asList(String.valueOf(params.get("collectIds")).split(",")));
                synchronized (list) {
                    list.removeIf(entry -> ids.contains(entry.get("collectId").getAsString()));
                }
                return envelope(101, "删除成功", null);
            }
            default:
                return null;
        }
    }

    List<JsonObject> goodsWhere(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (test.test(goods.getAsJsonObject())) {
                found.add(goods.getAsJsonObject());
            }
        }
        return found;
    }

    JsonObject goodsById(String goodsId) {
        List<JsonObject> found = goodsWhere(g -> g.get("goodsId").getAsString().equals(goodsId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The guess-you-like lists name the sales count monthSales. */
    static List<JsonObject> withMonthSales(List<JsonObject> goods) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject copy = g.deepCopy();
            copy.add("monthSales", g.get("salesNum"));
            copies.add(copy);
        }
        return copies;
    }

    /** Page number page (from 1) of size items as {records: [...]}. */
    static JsonObject page(List<JsonObject> items, String page, String size) {
        int number = Math.max(1, Integer.parseInt(String.valueOf(page)));
        int count = Integer.parseInt(String.valueOf(size));
        JsonArray records = new JsonArray();
        for (int i = (number - 1) * count; i < Math.min(items.size(), number * count); i++) {
            records.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("records", records);
        return envelope(101, "成功", body);
    }

    Map<String, List<JsonObject>> userCollects(Map<String, String> user) {
        return collects.computeIfAbsent(user.get("userId"), id -> {
            Map<String, List<JsonObject>> lists = new HashMap<>();
            lists.put("1", new ArrayList<>());
            List<JsonObject> favourites = new ArrayList<>();
            for (JsonElement f : data.getAsJsonArray("favourites")) {
                favourites.add(collect(f.getAsJsonObject().get("goodsId").getAsString(), f.getAsJsonObject().get("createTime").getAsString()));
            }
            lists.put("2", favourites);
            return lists;
        });
    }

    JsonObject collect(String goodsId, String createTime) {
        JsonObject entry = new JsonObject();
        entry.addProperty("collectId", String.valueOf(nextCollectId.getAndIncrement()));
        entry.addProperty("goodsId", goodsId);
        entry.addProperty("createTime", createTime);
        return entry;
    }

    // --- end of issue 6 and 7 ---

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

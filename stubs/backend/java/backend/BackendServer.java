/*
 * Stand-in for the app's backend: a small working replacement on the JDK's HTTP server. It keeps
 * its users in memory, reads its apps, disabled users, settings and nav template from
 * stubs/backend/data.json, checks each request's signature the way the app makes it, and answers
 * in the backend's envelope {code, msg, data}: 101 success, 120 refused, 121 account disabled.
 * Per user it keeps points, sign-in days, the red-packet balance, the Alipay account, withdrawals
 * and the logs these write.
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
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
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
    /** Path to page number: the next request of that page fails once (tests put entries here). */
    public final Map<String, String> failPage = new ConcurrentHashMap<>();

    public BackendServer(int port) throws IOException {
        data = new Gson().fromJson(Files.readString(Paths.get("stubs/backend/data.json")), JsonObject.class);
        // The data file's favourites keep their goods' fields from the catalogue as it is at the start.
        for (JsonElement f : data.getAsJsonArray("favourites")) {
            goodsById(f.getAsJsonObject().get("goodsId").getAsString()).entrySet()
                    .forEach(field -> f.getAsJsonObject().add(field.getKey(), field.getValue()));
        }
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
        } else if (failPage.remove(path, params.get("page"))) {
            reply = envelope(120, "系统繁忙", null);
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
                JsonObject reply = pointsRequest(path, params, user);
                if (reply == null) {
                    reply = moneyRequest(path, params, user);
                }
                return reply != null ? reply : envelope(120, "没有这个接口: " + path, null);
        }
    }

    // Points mall, sign-in, red packets, points and red-packet logs.

    /** The clock that tells the sign-in days and dates the footprints; tests move it. */
    public Clock clock = Clock.systemDefaultZone();
    /** Each user's points, sign-in run, red-packet balance, Alipay account and logs, by user id. */
    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();

    public static class Wallet {
        public int integral;
        /** Days signed in a row (1-7) as of lastSignDay. */
        public int signNum;
        public LocalDate lastSignDay;
        public BigDecimal redPacket = BigDecimal.ZERO.setScale(2);
        public String realName = "";
        public String alipayNo = "";
        /** Newest first, as the logs show them. */
        public final List<JsonObject> integralLog = new ArrayList<>();
        public final List<JsonObject> redPacketLog = new ArrayList<>();
        public final List<JsonObject> withdrawals = new ArrayList<>();
        public final List<JsonObject> accountLog = new ArrayList<>();
    }

    public synchronized Wallet wallet(String userId) {
        return wallets.computeIfAbsent(userId, id -> {
            Wallet wallet = new Wallet();
            wallet.integral = pointsMall().get("startIntegral").getAsInt();
            return wallet;
        });
    }

    JsonObject pointsMall() {
        return data.getAsJsonObject("pointsMall");
    }

    /** The days of the current run: a run goes on from yesterday or today and restarts after day 7. */
    int signRun(Wallet wallet) {
        LocalDate today = LocalDate.now(clock);
        if (today.equals(wallet.lastSignDay)) {
            return wallet.signNum;
        }
        return today.minusDays(1).equals(wallet.lastSignDay) && wallet.signNum < 7 ? wallet.signNum : 0;
    }

    synchronized JsonObject pointsRequest(String path, Map<String, String> params, Map<String, String> user) {
        Wallet wallet = wallet(user.get("userId"));
        JsonArray rewards = pointsMall().getAsJsonArray("signRewards");
        switch (path) {
            case "getHomeData": {
                int run = signRun(wallet);
                JsonObject home = new JsonObject();
                home.addProperty("integral", String.valueOf(wallet.integral));
                home.addProperty("redPacket", wallet.redPacket.toPlainString());
                home.addProperty("isSigned", LocalDate.now(clock).equals(wallet.lastSignDay) ? 1 : 0);
                home.addProperty("signNum", run);
                home.add("redPacketDescription", pointsMall().get("redPacketDescription"));
                JsonArray days = new JsonArray();
                for (int day = 1; day <= 7; day++) {
                    JsonObject record = new JsonObject();
                    record.addProperty("dayNum", day);
                    record.addProperty("isSigned", day <= run ? 1 : 0);
                    record.addProperty("integral", rewards.get(day - 1).getAsString());
                    days.add(record);
                }
                home.add("signRecords", days);
                home.add("redPacketAmounts", pointsMall().get("redPacketAmounts"));
                return envelope(101, "成功", home);
            }
            case "signIn": {
                if (LocalDate.now(clock).equals(wallet.lastSignDay)) {
                    return envelope(120, "今天已经签到过了", null);
                }
                int day = signRun(wallet) + 1;
                int reward = rewards.get(day - 1).getAsInt();
                wallet.signNum = day;
                wallet.lastSignDay = LocalDate.now(clock);
                wallet.integral += reward;
                wallet.integralLog.add(0, logEntry("签到第" + day + "天", "integralStr", "+" + reward));
                JsonObject signed = new JsonObject();
                signed.addProperty("dayNum", day);
                signed.addProperty("totalIntegral", String.valueOf(wallet.integral));
                return envelope(101, "签到成功", signed);
            }
            case "exchangeRedPacket": {
                JsonObject option = null;
                for (JsonElement amount : pointsMall().getAsJsonArray("redPacketAmounts")) {
                    if (amount.getAsJsonObject().get("redPacketAmountId").getAsString().equals(params.get("redPacketAmountId"))) {
                        option = amount.getAsJsonObject();
                    }
                }
                if (option == null) {
                    return envelope(120, "没有这个红包", null);
                }
                int cost = option.get("integral").getAsInt();
                if (wallet.integral < cost) {
                    return envelope(120, "积分不足", null);
                }
                BigDecimal amount = new BigDecimal(option.get("amount").getAsString()).setScale(2);
                wallet.integral -= cost;
                wallet.redPacket = wallet.redPacket.add(amount);
                wallet.integralLog.add(0, logEntry("兑换红包", "integralStr", "-" + cost));
                wallet.redPacketLog.add(0, logEntry("积分兑换", "amountStr", "+" + amount.toPlainString()));
                JsonObject drawn = new JsonObject();
                drawn.addProperty("amount", amount.toPlainString());
                drawn.addProperty("totalIntegral", String.valueOf(wallet.integral));
                drawn.addProperty("totalRedPacket", wallet.redPacket.toPlainString());
                return envelope(101, "兑换成功", drawn);
            }
            case "getGuessLikeGoods":
                return page(data.getAsJsonArray("guessLikeGoods"), params);
            case "getIntegralRecords":
                return page(wallet.integralLog, params);
            case "getRedPacketRecords":
                return page(wallet.redPacketLog, params);
            case "getIntegralDescription": {
                JsonObject rules = new JsonObject();
                rules.add("integralDescription", pointsMall().get("integralDescription"));
                return envelope(101, "成功", rules);
            }
            default:
                return null;
        }
    }

    JsonObject logEntry(String typeName, String amountKey, String amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("typeName", typeName);
        entry.addProperty("createTime", now());
        entry.addProperty(amountKey, amount);
        return entry;
    }

    String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Page "page" (from 1) of "size" records. */
    static JsonObject page(Iterable<? extends JsonElement> all, Map<String, String> params) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        int size = Integer.parseInt(params.getOrDefault("size", "10"));
        int from = Math.max(0, (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * size);
        JsonArray records = new JsonArray();
        list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())).forEach(records::add);
        JsonObject page = new JsonObject();
        page.add("records", records);
        return envelope(101, "成功", page);
    }

    // Withdrawals, Alipay account, withdrawal records and account details.

    JsonObject withdrawSettings() {
        return data.getAsJsonObject("withdraw");
    }

    synchronized JsonObject moneyRequest(String path, Map<String, String> params, Map<String, String> user) {
        Wallet wallet = wallet(user.get("userId"));
        switch (path) {
            case "getWithdrawInfo":
            case "getWithdrawSetInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("withdrawAbleAmount", wallet.redPacket.toPlainString());
                info.add("accountInfo", account(wallet));
                JsonObject set = new JsonObject();
                if (path.equals("getWithdrawInfo")) {
                    set.add("withdrawAmountList", withdrawSettings().get("amounts"));
                    set.add("withdrawDescription", withdrawSettings().get("description"));
                } else {
                    set.add("minAmount", withdrawSettings().get("minAmount"));
                    set.add("remark", withdrawSettings().get("remark"));
                }
                info.add("withdrawSet", set);
                return envelope(101, "成功", info);
            }
            case "applyWithdraw":
            case "applyCenterWithdraw":
                return withdraw(wallet, params.get("withdrawMoney"));
            case "getAccountInfo":
                return envelope(101, "成功", account(wallet));
            case "updateAlipay": {
                String realName = params.getOrDefault("realName", "").trim();
                String alipayNo = params.getOrDefault("alipayNo", "").trim();
                if (realName.isEmpty() || alipayNo.isEmpty()) {
                    return envelope(120, "请填写姓名和支付宝账号", null);
                }
                wallet.realName = realName;
                wallet.alipayNo = alipayNo;
                return envelope(101, "保存成功", null);
            }
            case "getWithdrawRecords":
            case "getWithdrawList":
                return page(wallet.withdrawals, params);
            case "getAccountDetails":
                return page(wallet.accountLog, params);
            default:
                return null;
        }
    }

    static JsonObject account(Wallet wallet) {
        JsonObject account = new JsonObject();
        account.addProperty("realName", wallet.realName);
        account.addProperty("alipayNo", wallet.alipayNo);
        return account;
    }

    /** Takes the amount from the red-packet balance: refused without an account, under the minimum or over the balance. */
    JsonObject withdraw(Wallet wallet, String money) {
        if (wallet.alipayNo.isEmpty()) {
            return envelope(120, "请先绑定支付宝账号", null);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(money).setScale(2, RoundingMode.DOWN);
        } catch (RuntimeException e) {
            return envelope(120, "请输入提现金额", null);
        }
        BigDecimal min = new BigDecimal(withdrawSettings().get("minAmount").getAsString());
        if (amount.compareTo(min) < 0) {
            return envelope(120, "最低提现金额" + min.toPlainString() + "元", null);
        }
        if (amount.compareTo(wallet.redPacket) > 0) {
            return envelope(120, "可提现金额不足", null);
        }
        wallet.redPacket = wallet.redPacket.subtract(amount);
        String now = now();
        JsonObject record = new JsonObject();
        record.addProperty("remark", "");
        record.addProperty("amountStr", amount.toPlainString());
        record.addProperty("createDate", now);
        record.addProperty("withdrawDate", now);
        record.addProperty("status", 0);
        wallet.withdrawals.add(0, record);
        JsonObject movement = new JsonObject();
        movement.addProperty("type", 3);
        movement.addProperty("amountStr", "-" + amount.toPlainString());
        movement.addProperty("createDate", now);
        wallet.accountLog.add(0, movement);
        wallet.redPacketLog.add(0, logEntry("提现", "amountStr", "-" + amount.toPlainString()));
        return envelope(101, "提现申请已提交", null);
    }
    // Personal centre, page templates, goods, detail, recommendations, search, footprints and favourites.

    /** Each user's footprints ("1") and favourites ("2"), newest first; favourites start from the data file. */
    public final Map<String, Map<String, List<JsonObject>>> collects = new ConcurrentHashMap<>();
    public final AtomicInteger nextCollectId = new AtomicInteger(1);

    /** The answer to a request of this section, or null when the path is another's. */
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
                    footprints.add(0, collect(goods,
                            LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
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
                        // A goods that left the catalogue is sent with the fields kept when it was collected.
                        JsonObject record = (goods == null ? entry : goods).deepCopy();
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
                favourites.add(collect(f.getAsJsonObject(), f.getAsJsonObject().get("createTime").getAsString()));
            }
            lists.put("2", favourites);
            return lists;
        });
    }

    /** A footprint or favourite of the goods, keeping its fields. */
    JsonObject collect(JsonObject goods, String createTime) {
        JsonObject entry = goods.deepCopy();
        entry.addProperty("collectId", String.valueOf(nextCollectId.getAndIncrement()));
        entry.addProperty("createTime", createTime);
        return entry;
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

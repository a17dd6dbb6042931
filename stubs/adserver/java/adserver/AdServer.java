/*
 * Stand-in for the ad services the ad code talks to, answering from stubs/adserver/ads.json: the
 * native ad server (a request for a unit id gets that unit's ad, its image, urls and monitor lists
 * pointing back here), the ad images, the reward server (/Service/Ad/*: checks each request's
 * signature, answers init and the ad list, grants an ad's reward once per device on its click),
 * the OpenSet service (the floating ad's direct link, the reward verify call), and the hosts that
 * only receive: the monitor urls and the tracking host. Every request but ads and images is
 * recorded.
 */
package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.CommonUtils;

public class AdServer {
    public final JsonObject data;
    public final HttpServer server;
    /** Each request the receiving hosts got: "path?query body". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final AtomicInteger nextSid = new AtomicInteger(1);
    /** "deviceid/adid" of each reward granted. */
    public final Set<String> rewarded = Collections.synchronizedSet(new HashSet<>());

    public AdServer(int port) throws IOException {
        data = new Gson().fromJson(Files.readString(Paths.get("stubs/adserver/ads.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the code for each of these hosts (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The recorded requests whose path starts with prefix. */
    public List<String> received(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (received) {
            for (String request : received) {
                if (request.startsWith(prefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    public static void main(String[] args) throws IOException {
        AdServer ads = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("ad services stand-in at " + ads.baseUrl());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/ad/request")) {
            reply(exchange, "application/json; charset=utf-8", nativeAd(body).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/")) {
            reply(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/adserver", path.substring(5))));
        } else {
            String query = exchange.getRequestURI().getRawQuery();
            received.add(path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
            String answer = "{}";
            if (path.startsWith("/Service/Ad/")) {
                answer = reward(path.substring(12), parseForm(body)).toString();
            } else if (path.equals("/ad/link/direct")) {
                answer = directLink(parseForm(body).get("advertId")).toString();
            }
            reply(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reward server: init, the ad list, and the reward an ad's click earns. */
    JsonObject reward(String call, Map<String, String> form) {
        JsonObject answer = new JsonObject();
        JsonObject app = data.getAsJsonObject("reward_apps").getAsJsonObject(String.valueOf(form.get("appid")));
        String signed = form.get("appid") + (form.containsKey("posid") ? form.get("posid") : "")
                + form.get("deviceid") + (app == null ? "" : app.get("secret").getAsString());
        if (app == null || !CommonUtils.digest(signed).equals(form.get("sign"))) {
            answer.addProperty("result", "error");
            answer.addProperty("error", app == null ? "unknown app" : "sign error");
            return answer;
        }
        answer.addProperty("result", "ok");
        if (call.equals("getinit")) {
            answer.addProperty("info", app.getAsJsonObject("init").toString());
        } else if (call.equals("getlist")) {
            JsonObject info = new JsonObject();
            info.add("fm_info", app.getAsJsonObject("fm_info"));
            answer.addProperty("info", info.toString());
        } else if (call.equals("postad")) {
            boolean earned = !"yes".equals(form.get("click_error"))
                    && rewarded.add(form.get("deviceid") + "/" + form.get("adid"));
            answer.addProperty("fee", earned ? "yes" : "no");
            if (earned) {
                answer.add("reward", app.getAsJsonObject("reward"));
            }
        }
        return answer;
    }

    /** The OpenSet service's floating ad: code 1 with its image (adm) and link, or code 0. */
    JsonObject directLink(String advertId) {
        JsonObject ad = data.getAsJsonObject("direct").getAsJsonObject(String.valueOf(advertId));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", ad == null ? 0 : 1);
        answer.addProperty("message", ad == null ? "no ad" : "ok");
        if (ad != null) {
            answer.addProperty("adm", ad.get("adm").getAsString().replace("{base}", baseUrl()));
            answer.addProperty("link", ad.get("link").getAsString().replace("{base}", baseUrl()));
        }
        return answer;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The ad for the request's unit id; code 71004 when there is none. */
    String nativeAd(String request) {
        JsonObject params = new Gson().fromJson(request, JsonObject.class);
        String unit = params.has("adunit_id") ? params.get("adunit_id").getAsString() : "";
        JsonObject answer = new JsonObject();
        JsonObject ad = data.getAsJsonObject("units").getAsJsonObject(unit);
        if (ad == null) {
            answer.addProperty("code", 71004);
            return answer.toString();
        }
        answer.addProperty("code", 70200);
        answer.addProperty("sid", unit + "-" + nextSid.getAndIncrement());
        answer.add("data", new Gson().fromJson(ad.toString().replace("{base}", baseUrl()), JsonObject.class));
        JsonObject extra = new JsonObject();
        extra.addProperty("package_name", params.has("package_name") ? params.get("package_name").getAsString() : "");
        answer.add("extra", extra);
        return answer.toString();
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the ad services the ad code talks to: the native ad server (answers a request for
 * a unit id with the ad stubs/adserver/ads.json holds for it, its image, urls and monitor lists
 * pointing back here), the ad images, and the hosts that only receive: the monitor urls and the
 * tracking host, whose requests it records.
 */
package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    public final JsonObject data;
    public final HttpServer server;
    /** Each request the receiving hosts got: "path?query body". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final AtomicInteger nextSid = new AtomicInteger(1);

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
            reply(exchange, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
        }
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

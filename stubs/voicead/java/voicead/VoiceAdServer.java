/*
 * Stand-in for the voice ad server (an ad service, not rebuilt): a small server on the JDK's HTTP
 * server that serves the ads of stubs/voicead/data.json in turn, each with a new log id, the
 * landing page of the ad it served last, a check of a read (long enough for the ad, no speech
 * recognition), the advertised app's file for download and plain one-colour images.
 */
package voicead;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class VoiceAdServer {
    public final JsonArray ads;
    public final HttpServer server;
    public final AtomicInteger served = new AtomicInteger();
    /** The ads served, by log id. */
    public final Map<String, JsonObject> byLogId = new ConcurrentHashMap<>();
    public volatile JsonObject lastServed;
    public volatile String lastLogId;

    public VoiceAdServer(int port) throws IOException {
        ads = new Gson().fromJson(Files.readString(Paths.get("stubs/voicead/data.json")), JsonObject.class)
                .getAsJsonArray("ads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        VoiceAdServer server = new VoiceAdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("voice ad server stand-in at " + server.baseUrl());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/img/")) {
            reply(exchange, 200, "image/png", image(path.substring(5, path.length() - 4)));
        } else if (path.startsWith("/download/")) {
            download(exchange, path.substring(10));
        } else if (path.equals("/voice/ad")) {
            json(exchange, nextAd());
        } else if (path.equals("/voice/overPage") && lastServed != null) {
            json(exchange, overPage(lastServed));
        } else if (path.equals("/voice/readCheck")) {
            json(exchange, readCheck(new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data")));
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject nextAd() {
        JsonObject ad = ads.get(served.getAndIncrement() % ads.size()).getAsJsonObject();
        String logId = "log-" + served.get();
        byLogId.put(logId, ad);
        lastServed = ad;
        lastLogId = logId;
        JsonObject detail = ad.getAsJsonObject("detail").deepCopy();
        detail.addProperty("logId", logId);
        detail.addProperty("iconUrl", baseUrl() + detail.get("iconUrl").getAsString());
        JsonArray posters = new JsonArray();
        detail.getAsJsonArray("packetImgList").forEach(p -> posters.add(baseUrl() + p.getAsString()));
        detail.add("packetImgList", posters);
        return detail;
    }

    JsonObject overPage(JsonObject ad) {
        JsonObject page = ad.getAsJsonObject("overPage").deepCopy();
        page.addProperty("adId", ad.get("adId").getAsInt());
        page.addProperty("logId", lastLogId);
        page.addProperty("iconUrl", baseUrl() + page.get("iconUrl").getAsString());
        page.addProperty("downloadUrl", baseUrl() + "download/" + page.get("packageName").getAsString() + ".apk");
        return page;
    }

    /** A read passes when it lasted at least the ad's minimum read time. */
    JsonObject readCheck(JsonObject read) {
        JsonObject result = new JsonObject();
        JsonObject ad = read == null || !read.has("logId") ? null : byLogId.get(read.get("logId").getAsString());
        if (ad == null) {
            result.addProperty("pass", false);
            result.addProperty("msg", "未知的广告");
        } else if (read.get("readMillis").getAsLong() < ad.get("minReadMillis").getAsLong()) {
            result.addProperty("pass", false);
            result.addProperty("msg", "读得太快了，请完整读出广告语");
        } else {
            result.addProperty("pass", true);
        }
        return result;
    }

    /** The advertised app's file: its size from the data file, its bytes a repeating pattern. */
    void download(HttpExchange exchange, String name) throws IOException {
        JsonObject ad = null;
        for (int i = 0; i < ads.size(); i++) {
            JsonObject candidate = ads.get(i).getAsJsonObject();
            if (name.equals(candidate.getAsJsonObject("overPage").get("packageName").getAsString() + ".apk")) {
                ad = candidate;
            }
        }
        if (ad == null) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = new byte[ad.get("apkSize").getAsInt()];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        reply(exchange, 200, "application/vnd.android.package-archive", file);
    }

    /** A 64x64 image of one colour, named by its hex code. */
    static byte[] image(String hex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    void json(HttpExchange exchange, JsonObject reply) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

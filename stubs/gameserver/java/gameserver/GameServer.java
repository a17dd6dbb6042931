/*
 * Stand-in for the mini-game SDK's game server: a plain server on the JDK's HTTP server that hands
 * out login codes, answers the profile and session behind a code, checks member tokens and lists
 * the games to recommend. Members, codes and sessions are held in memory; the game catalogue is
 * the list below. Every answer is {code, msg, data}: 200 success, 400 bad request, 401 unknown.
 * A game's icon, /icon/<id>.png, is a plain square of a colour made from its id; an id that is
 * not in the catalogue answers 404.
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class GameServer {
    /** The catalogue: id, name. */
    public static final String[][] GAMES = {
            {"1001", "Tower Stack"}, {"1002", "Fruit Slice"}, {"1003", "Star Racer"}, {"1004", "Word Hunt"}};

    public final HttpServer server;
    /** Members by token: mem_id and nickname. */
    public final Map<String, String[]> members = new ConcurrentHashMap<>();
    /** Login codes: app id and the player (mem_id, or the guest's user id). */
    public final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public GameServer(int port) throws IOException {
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

    /** A member the host's sign-in knows. */
    public void addMember(String memId, String token, String nickname) {
        members.put(token, new String[]{memId, nickname});
    }

    public static void main(String[] args) throws IOException {
        GameServer gameServer = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("game server stand-in at " + gameServer.baseUrl());
    }

    void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/icon/")) {
            icon(exchange);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        JsonObject answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/game/login/code":
                answer = loginCode(request);
                break;
            case "/game/user/info":
                answer = userInfo(request);
                break;
            case "/game/session/check":
                answer = members.containsKey(text(request, "user_token")) ? ok(null) : fail(401, "session expired");
                break;
            case "/game/session/code2session":
                answer = code2Session(request);
                break;
            case "/game/recommend/guess_you_like":
                answer = guessYouLike(request);
                break;
            default:
                answer = fail(400, "no such api");
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icon/".length());
        boolean known = false;
        for (String[] game : GAMES) {
            known |= name.equals(game[0] + ".png");
        }
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private JsonObject loginCode(JsonObject request) {
        String appId = text(request, "app_id");
        String[] member = members.get(text(request, "user_token"));
        String player = member != null ? member[0] : text(request, "user_id");
        if (appId.isEmpty() || player.isEmpty()) {
            return fail(400, "app_id and a player are required");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[]{appId, player});
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return ok(data);
    }

    private JsonObject userInfo(JsonObject request) {
        String[] issued = codes.get(text(request, "code"));
        if (issued == null || !issued[0].equals(text(request, "app_id"))) {
            return fail(401, "invalid code");
        }
        JsonObject data = new JsonObject();
        data.addProperty("openId", openId(issued));
        data.addProperty("nickName", nickname(issued[1]));
        return ok(data);
    }

    private JsonObject code2Session(JsonObject request) {
        String[] issued = codes.get(text(request, "js_code"));
        if (issued == null || !issued[0].equals(text(request, "appid"))) {
            return fail(401, "invalid code");
        }
        JsonObject data = new JsonObject();
        data.addProperty("openid", openId(issued));
        data.addProperty("session_key", UUID.randomUUID().toString().replace("-", ""));
        return ok(data);
    }

    private JsonObject guessYouLike(JsonObject request) {
        String appId = text(request, "app_id");
        JsonArray games = new JsonArray();
        for (String[] game : GAMES) {
            if (!game[0].equals(appId)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(game[0]));
                item.addProperty("name", game[1]);
                item.addProperty("icon", baseUrl() + "icon/" + game[0] + ".png");
                games.add(item);
            }
        }
        return ok(games);
    }

    private String nickname(String player) {
        for (String[] member : members.values()) {
            if (member[0].equals(player)) {
                return member[1];
            }
        }
        return "guest " + player.substring(Math.max(0, player.length() - 4));
    }

    /** One id per player and game. */
    private static String openId(String[] issued) {
        return Integer.toHexString((issued[0] + "/" + issued[1]).hashCode());
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    private static JsonObject ok(com.google.gson.JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}

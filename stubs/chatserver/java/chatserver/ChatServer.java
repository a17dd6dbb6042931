package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the customer-service web server: serves the chat page that ChatClient opens
 * (chat.html), the service's web pages that KFWebViewActivity shows (kf/) and the files a chat
 * hands out for KFFileDownloadActivity (files/), from the folder stubs/chatserver/www.
 * Binds 127.0.0.1; port 0 takes a free one.
 */
public class ChatServer {
    private final HttpServer server;
    private final File root;

    public ChatServer(int port) throws IOException {
        this(port, new File("stubs/chatserver/www"));
    }

    public ChatServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The address of a path under the served folder, e.g. url("chat.html"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile()
                && file.getPath().startsWith(root.getPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}

/*
 * Binds a free loopback port and starts serving in the constructor, so base() and both URLs are
 * known only after construction. Each GET replaces every {base} in apps.json with that address.
 * reply logs each answered request into requests. An upload keeps its names even when it is not a
 * POST, which still gets 405.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had here. On loopback it answers
 * GET /json_data/jsn_12.php with the promoted apps of apps.json, serves their icons under /icons/,
 * and keeps each name that POST /gcm/insert.php gets.
 */
public class AppServer {
    static final Path folder = Paths.get("stubs/server");
    final HttpServer server;
    /** The promoted apps that GET /json_data/jsn_12.php answers. */
    public Path data = folder.resolve("apps.json");
    /** The names uploaded, oldest first. */
    public final List<String> names = new CopyOnWriteArrayList<>();
    /** Each request as its method, path and query, oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json_data/jsn_12.php", exchange -> {
            String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
            reply(exchange, 200, "application/json", json.replace("{base}", base()).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = folder.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                reply(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                reply(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/gcm/insert.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int before = names.size();
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("name")) {
                    names.add(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                }
            }
            String answer = "{\"success\":" + (names.size() > before ? 1 : 0) + "}";
            reply(exchange, "POST".equals(exchange.getRequestMethod()) ? 200 : 405, "application/json",
                    answer.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public String base() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public String jsonUrl() {
        return base() + "/json_data/jsn_12.php";
    }

    public String uploadUrl() {
        return base() + "/gcm/insert.php";
    }

    public void stop() {
        server.stop(0);
    }

    void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}

// Stand-in for the remote app-config server: a loopback HTTP server that serves
// GET /app_config?package=<name> from <folder>/<name>.json.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {

    private final Path folder;
    private HttpServer server;

    public ConfigServer(Path folder) {
        this.folder = folder;
    }

    /**
     * Binds 127.0.0.1 on a free port and returns the base URL, e.g. "http://127.0.0.1:41234/".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app_config", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * 200 with the file's bytes, or 404 for another method or path, a missing or unsafe package
     * name, or a package with no file.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Path file = null;
            String name = packageName(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals("/app_config")
                    && name != null && !name.isEmpty() && !name.contains("/") && !name.contains("..")) {
                file = folder.resolve(name + ".json");
            }
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The first package parameter, decoded, or null. */
    private static String packageName(String query) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith("package=")) {
                return URLDecoder.decode(pair.substring("package=".length()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}

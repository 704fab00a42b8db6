// Stand-in for the app's content server (files.example): a small HTTP server on 127.0.0.1 that serves
// the files in stubs/server/files/ (server info, version, content list, placeholder images, download
// files). In the .json files every {{BASE}} becomes this server's address, so the addresses point
// back at it. Missing files get 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LocalServer {

    public static final File FILES = new File("stubs/server/files");

    private final HttpServer server;

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the given port (0: a free one). */
    public static LocalServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LocalServer local = new LocalServer(server);
        server.createContext("/", local::serve);
        server.start();
        return local;
    }

    /** The server's address, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(FILES, exchange.getRequestURI().getPath());
        byte[] body;
        if (!file.isFile()) {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
        } else {
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                String base = baseUrl().substring(0, baseUrl().length() - 1);
                body = new String(body, StandardCharsets.UTF_8).replace("{{BASE}}", base)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LocalServer local = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving " + FILES + " at " + local.baseUrl());
    }
}

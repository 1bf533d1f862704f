/*
 * Stand-in for the app's backend (the hosts behind api/AppApi), which can't be had. A plain HTTP server on the JDK's
 * com.sun.net.httpserver: every request, whatever its method and parameters, is answered with the file
 * <data dir>/<request path>.json, and with 404 when there is no such file. The app reaches it when the system
 * property "api.base" holds this server's base URL (see ApiClient).
 */
package com.welvora.zhejiangkoudaishu.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Where the answers live, relative to the project folder (Maven's and the README's working directory). */
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private final Path dataDir;
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;

    /** A server on 127.0.0.1 and a free port, answering from {@link #DEFAULT_DATA_DIR}. */
    public StubServer() {
        this(Paths.get(DEFAULT_DATA_DIR), 0);
    }

    /** @param port 0 for a free port */
    public StubServer(Path dataDir, int port) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.requestedPort = port;
    }

    public synchronized StubServer start() throws IOException {
        if (server != null) {
            return this;
        }
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("no data directory " + dataDir);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", new DataHandler());
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the system property "api.base", e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private class DataHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                drain(exchange.getRequestBody());
                Path file = fileFor(exchange.getRequestURI().getPath());
                if (file == null || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain; charset=utf-8",
                            ("no stand-in answer for " + exchange.getRequestURI().getPath() + "\n")
                                    .getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file));
                }
            } finally {
                exchange.close();
            }
        }
    }

    /** stubs/server/data/<path>.json for a request path, or null when the path leaves the data directory. */
    private Path fileFor(String requestPath) {
        String path = requestPath == null ? "" : requestPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.isEmpty()) {
            return null;
        }
        Path file = dataDir.resolve(path + ".json").normalize();
        return file.startsWith(dataDir) ? file : null;
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
            // the answer does not depend on the request body
        }
        in.close();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Runs the stand-in until the process is stopped.
     * Arguments: [port, default 8080] [data directory, default stubs/server/data].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        StubServer server = new StubServer(data, port).start();
        System.out.println("stand-in backend on " + server.getBaseUrl() + " answering from " + server.dataDir);
        System.out.println("point the app at it with -Dapi.base=" + server.getBaseUrl());
    }
}

/*
 * Stand-in for the app's backend (the hosts behind api/AppApi), which can't be had. A plain HTTP server on the JDK's
 * com.sun.net.httpserver that does the backend's work: its state lives in memory for one run, seeded at start from
 * <data dir>/<table>.json (one JSON array, or one object, per table), and each path that AppApi names and a job
 * calls has a handler (the *Handlers classes beside this one, grouped by area) that computes the answer from the
 * request (query and form fields, the session cookie) and that state. Success is {"code":200,...}; a failure is
 * answered the way the app reads one, code 400 with a msg; an unknown path is a 404. SMS codes are printed on the
 * console and kept (smsCode(phone)). The app reaches it when the system property "api.base" holds this server's base
 * URL (see ApiClient).
 */
package com.welvora.zhejiangkoudaishu.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StubServer {

    /** Where the seed tables live, relative to the project folder (Maven's and the README's working directory). */
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";
    private static final String SESSION_COOKIE = "PHPSESSID";
    /** The route of the requests that the OSS SDK signs ("Authorization: OSS ..."), whatever their bucket and key. */
    static final String OSS_ROUTE = "oss";

    /** A path's handler: the answer (a JSONObject, sent as JSON) computed from the call and the state. */
    interface Route {
        Object answer(Call call);
    }

    /** An answer that isn't JSON (a file, the OSS stand-in's answers): its status, type, headers and body. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A failure the app reads from the body: {"code":400,"msg":...}. */
    static class Failure extends RuntimeException {
        Failure(String msg) {
            super(msg);
        }
    }

    private final Path dataDir;
    private final int requestedPort;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Object> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    /** A server on 127.0.0.1 and a free port, seeded from {@link #DEFAULT_DATA_DIR}. */
    public StubServer() {
        this(Paths.get(DEFAULT_DATA_DIR), 0);
    }

    /** @param port 0 for a free port */
    public StubServer(Path dataDir, int port) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.requestedPort = port;
        new SiteHandlers(this);
        new AccountHandlers(this);
        new CourseHandlers(this);
        new SearchHandlers(this);
        new MessageHandlers(this);
        new PayHandlers(this);
        new MyHandlers(this);
        new PracticeHandlers(this);
    }

    public synchronized StubServer start() throws IOException {
        if (server != null) {
            return this;
        }
        try (Stream<Path> files = Files.list(dataDir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).collect(Collectors.toList())) {
                String name = file.getFileName().toString();
                tables.put(name.substring(0, name.length() - 5),
                        JSON.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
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

    /** The last SMS code sent to this phone, as printed on the console; null when none was sent. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A table's rows (a table with no seed file starts empty). Callers hold the server's lock. */
    public synchronized JSONArray table(String name) {
        return (JSONArray) tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** A one-record table (e.g. config). */
    public synchronized JSONObject record(String name) {
        return (JSONObject) tables.get(name);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Route route = routes.get(path);
            if (route == null && String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).startsWith("OSS ")) {
                route = routes.get(OSS_ROUTE);
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (route == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no stand-in answer for " + path + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(exchange, path, body);
            Object answer;
            try {
                synchronized (this) {
                    answer = route.answer(call);
                }
            } catch (Failure failure) {
                answer = new JSONObject().fluentPut("code", 400).fluentPut("msg", failure.getMessage());
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                raw.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
                send(exchange, raw.status, raw.type, raw.body);
                return;
            }
            if (call.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + call.newSession + "; Path=/");
            }
            send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** One request: its fields (query and urlencoded form), its session and the answer's new session. */
    class Call {
        private final Map<String, String> fields = new HashMap<>();
        private final String session;
        private String newSession;
        private final HttpExchange exchange;
        final String path;
        final byte[] body;

        Call(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            String found = null;
            for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
                for (String cookie : header.split(";\\s*")) {
                    if (cookie.startsWith(SESSION_COOKIE + "=")) {
                        found = cookie.substring(SESSION_COOKIE.length() + 1);
                    }
                }
            }
            session = found;
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** A field's value, "" when the request has none. */
        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        String method() {
            return exchange.getRequestMethod();
        }

        /** A request header's value, "" when there is none. */
        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        /** A field that must be there, or the failure msg. */
        String require(String name, String msg) {
            String value = get(name).trim();
            if (value.isEmpty() || "null".equals(value)) {
                throw new Failure(msg);
            }
            return value;
        }

        int number(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The logged-in user of this session, or null. */
        JSONObject userOrNull() {
            Integer id = session == null ? null : sessions.get(session);
            return id == null ? null : find("users", "id", id);
        }

        /** The logged-in user of this session, or the "not logged in" failure. */
        JSONObject user() {
            JSONObject user = userOrNull();
            if (user == null) {
                throw new Failure("请先登录");
            }
            return user;
        }

        /** The user a field names (the apinew hosts are told the user by id, not by session). */
        JSONObject userNamed(String field) {
            JSONObject user = find("users", "id", number(field, -1));
            if (user == null) {
                throw new Failure("用户不存在");
            }
            return user;
        }

        /** Starts a session for the user: the answer sets its cookie. */
        void logIn(JSONObject user) {
            newSession = UUID.randomUUID().toString().replace("-", "");
            sessions.put(newSession, user.getInteger("id"));
        }

        void logOut() {
            if (session != null) {
                sessions.remove(session);
            }
        }
    }

    /** Makes and keeps a new SMS code for the phone and prints it, as the SMS gateway would deliver it. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Fails unless the code is the last one sent to the phone. */
    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Failure("验证码错误");
        }
    }

    // ---- helpers for the handlers ----

    static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 200).fluentPut("msg", "success").fluentPut("data", data);
    }

    static JSONObject ok() {
        return ok(null);
    }

    /** The first row whose field equals the value (compared as text), or null. */
    JSONObject find(String table, String field, Object value) {
        return rows(table, row -> String.valueOf(value).equals(row.getString(field))).stream().findFirst().orElse(null);
    }

    /** The row, or the failure for an unknown id. */
    JSONObject get(String table, Object id) {
        JSONObject row = find(table, "id", id);
        if (row == null) {
            throw new Failure("记录不存在");
        }
        return row;
    }

    List<JSONObject> rows(String table, Predicate<JSONObject> filter) {
        List<JSONObject> found = new ArrayList<>();
        for (Object row : table(table)) {
            if (filter.test((JSONObject) row)) {
                found.add((JSONObject) row);
            }
        }
        return found;
    }

    /** The next free id of a table. */
    int nextId(String table) {
        int max = 0;
        for (Object row : table(table)) {
            max = Math.max(max, ((JSONObject) row).getIntValue("id"));
        }
        return max + 1;
    }

    /** One page of a list: page counts from 1, a missing limit takes all. */
    static <T> List<T> page(List<T> list, int page, int limit) {
        if (limit <= 0) {
            return list;
        }
        int from = Math.max(page - 1, 0) * limit;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + limit, list.size()));
    }

    /** A copy of a row with only the named fields (the ones the app's bean reads). */
    static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String field : fields) {
            out.put(field, row.get(field));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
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
        System.out.println("stand-in backend on " + server.getBaseUrl() + " seeded from " + server.dataDir);
        System.out.println("point the app at it with -Dapi.base=" + server.getBaseUrl());
    }
}

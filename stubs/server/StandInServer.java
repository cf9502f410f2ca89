/*
 * Serves every path from one context: "/files/" and "/portal/static/" go to stored files, and
 * other paths lose their base prefix and are looked up in the routes the handler classes
 * registered. Query, urlencoded and multipart parameters are parsed into a Request before its
 * handler runs. Handlers run one at a time under the server's lock, and the lock-taking test
 * helpers use that same lock. The tables are lists of maps shared by all handlers, and insert
 * gives rows ids counting up from 1000.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A stand-in for the app's backend, which can't be had here. It is a small HTTP server on this
 * machine that answers the paths of app.model.ApiService (under /portal/app/v2/) and
 * account.model.AccountApi (under /api/app/v2/) in the app's envelope
 * {"messageCode":"1","message":"...","data":...} ("1" success, "0" failure with the message the app
 * shows). Handlers compute every answer from an in-memory store: what the app writes is kept and
 * comes back on the reads, statistics are counted from the stored records, and the data nothing in
 * the app creates (users, cities, projects, news, labels, teams ...) is read from one seed file
 * (stubs/server/seed.json). Uploads are kept in memory and served under /files/{id}, as are the
 * seed's pictures (its table "images", in base64; those whose id is a path under /portal/static/
 * are served at it). WeChat payment is billing: an order stays
 * unpaid until a test calls {@link #markPaid(String)}.
 * <p>
 * Start it with {@code java server.StandInServer [port] [seed.json]} and point the app at it with
 * {@code -Dapi.base.url=http://127.0.0.1:port}; tests call {@link #start()} for a free loopback port.
 */
public class StandInServer {

    /** Seed file used when none is given, relative to the project directory. */
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final String[] BASE_PATHS = {"/portal/app/v2/", "/api/app/v2/"};

    /** One endpoint: returns the data of a successful envelope or throws {@link Failure}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal whose message goes into the envelope. */
    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    /** One uploaded file. */
    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** One call: query (and form) parameters, last value wins, plus multipart parts. */
    public class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public boolean has(String key) {
            return !get(key).isEmpty();
        }

        public String need(String key) {
            if (!has(key)) {
                throw new Failure("Missing parameter " + key);
            }
            return get(key);
        }

        public int getInt(String key, int def) {
            try {
                return has(key) ? Integer.parseInt(get(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller: userId (or agentId) matched against id, token, phone or loginName. */
        public Map<String, Object> user() {
            Map<String, Object> user = findUser(has("userId") ? get("userId") : get("agentId"));
            if (user == null) {
                throw new Failure("Unknown user, please sign in again");
            }
            return user;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private long nextId = 1000;
    private HttpServer http;
    private String baseUrl;

    public StandInServer() throws IOException {
        this(Paths.get(System.getProperty("standin.seed", DEFAULT_SEED)));
    }

    public StandInServer(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> data = gson.fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            tables.putAll(data);
        }
        new AccountHandlers(this).register();
        new ContentHandlers(this).register();
        new CustomerHandlers(this).register();
        new TeamHandlers(this).register();
        new PayHandlers(this).register();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = args.length > 1 ? new StandInServer(Paths.get(args[1])) : new StandInServer();
        System.out.println("Stand-in server at " + server.start(new InetSocketAddress(port)));
    }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:43567. */
    public String start() throws IOException {
        return start(new InetSocketAddress("127.0.0.1", 0));
    }

    public String start(InetSocketAddress address) throws IOException {
        http = HttpServer.create(address, 0);
        http.createContext("/", this::serve);
        http.start();
        String host = address.getAddress().isAnyLocalAddress() ? "127.0.0.1" : address.getHostString();
        baseUrl = "http://" + host + ":" + http.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Billing side of a WeChat payment: marks the order of rechargeRedbag paid. Only tests call
     * this; no HTTP path reaches it.
     */
    public synchronized void markPaid(String redbagOrder) {
        Map<String, Object> order = first("orders", r -> redbagOrder.equals(r.get("redbagOrder")));
        if (order == null) {
            throw new IllegalArgumentException("No order " + redbagOrder);
        }
        order.put("paid", "1");
        first("redbags", r -> r.get("id").equals(order.get("redbagId"))).put("state", "1");
    }

    /** The last verification code sent to a phone (what the SMS would carry), for tests. */
    public synchronized String lastCode(String phone) {
        Map<String, Object> code = first("codes", r -> phone.equals(r.get("phone")));
        return code == null ? null : str(code.get("code"));
    }

    /** The stored rows of a table whose key holds the value (what no endpoint reads back), for tests. */
    public synchronized List<Map<String, Object>> rows(String table, String key, String value) {
        return find(table, r -> value.equals(str(r.get(key))));
    }

    // ---- dispatcher ----

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/portal/static/")) {
                // The app's own pictures (its logo, the download QR code): seed images by path.
                serveFile(exchange, path);
                return;
            }
            String endpoint = null;
            for (String base : BASE_PATHS) {
                if (path.startsWith(base)) {
                    endpoint = path.substring(base.length());
                }
            }
            Handler handler = endpoint == null ? null : routes.get(endpoint);
            if (handler == null) {
                send(exchange, 404, "application/json", envelope("0", "No endpoint " + path, null));
                return;
            }
            Request request = new Request(endpoint);
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, request);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
            }
            String json;
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(request);
                }
                json = envelope("1", "success", data == null ? new LinkedHashMap<>() : data);
            } catch (Failure failure) {
                json = envelope("0", failure.getMessage(), null);
            }
            send(exchange, 200, "application/json;charset=UTF-8", json);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", envelope("0", "Server error: " + e, null));
        }
    }

    private String envelope(String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("messageCode", code);
        body.put("message", message);
        body.put("data", data);
        return gson.toJson(body);
    }

    private void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void serveFile(HttpExchange exchange, String id) throws IOException {
        Map<String, Object> file = byId("uploads", id);
        Map<String, Object> image = byId("images", id);
        if (file == null && image != null) {
            // Pictures of the seed (share posters ...), kept in base64.
            send(exchange, 200, str(image.get("contentType")), java.util.Base64.getDecoder().decode(str(image.get("data"))));
            return;
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "no file " + id);
            return;
        }
        send(exchange, 200, str(file.get("contentType")), ((Part) file.get("part")).data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body at its boundary; each file part becomes a {@link Part}. */
    private static void parseMultipart(byte[] body, String contentType, Request request) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = boundary.getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd);
            if (end < 0) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            part.fileName = headers.contains("filename=\"")
                    ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            part.contentType = headers.matches("(?is).*content-type:.*")
                    ? headers.replaceAll("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim()
                    : "application/octet-stream";
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
            if (part.fileName != null) {
                request.parts.add(part);
            } else {
                request.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- store ----

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (filter.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = find(table, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    Map<String, Object> byId(String table, String id) {
        return first(table, r -> str(r.get("id")).equals(id));
    }

    Map<String, Object> need(String table, String id, String what) {
        Map<String, Object> row = byId(table, id);
        if (row == null) {
            throw new Failure(what + " not found");
        }
        return row;
    }

    /** Adds a row with a new id (kept if the row has one) and returns it. */
    Map<String, Object> insert(String table, Map<String, Object> row) {
        if (str(row.get("id")).isEmpty()) {
            row.put("id", newId());
        }
        table(table).add(row);
        return row;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    Map<String, Object> findUser(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        return first("users", u -> key.equals(str(u.get("id"))) || key.equals(str(u.get("token")))
                || key.equals(str(u.get("phone"))) || key.equals(str(u.get("loginName"))));
    }

    /** The user and everyone below them through parentId. */
    List<String> teamIds(String userId) {
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        for (int i = 0; i < ids.size(); i++) {
            String parent = ids.get(i);
            for (Map<String, Object> u : find("users", u -> parent.equals(str(u.get("parentId"))))) {
                ids.add(str(u.get("id")));
            }
        }
        return ids;
    }

    // ---- helpers for handlers ----

    static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Copy of a row with only the given keys, or all but internal ones when none are given. */
    static Map<String, Object> pick(Map<String, Object> source, String... keys) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (keys.length == 0) {
            copy.putAll(source);
            copy.remove("password");
        }
        for (String key : keys) {
            copy.put(key, source.get(key));
        }
        return copy;
    }

    /** The write result every result class of the app reads (ApiResult2, ApiStatus, ApiMessage ...). */
    static Map<String, Object> result(String message, Object id) {
        return row("status", 1, "messageCode", "1", "message", message, "msg", message, "id", id);
    }

    /** Page payload as app.model.ApiResponse reads it: listData and total; pageNo is 1-based. */
    static Map<String, Object> page(List<?> all, Request request) {
        long pageNo = Math.max(1, request.getInt("pageNo", 1));
        long pageSize = request.getInt("pageSize", Integer.MAX_VALUE);
        long from = Math.min(all.size(), (pageNo - 1) * pageSize);
        long to = Math.min(all.size(), from + pageSize);
        return row("listData", new ArrayList<>(all.subList((int) from, (int) to)), "total", all.size(),
                "pageNo", pageNo, "pageSize", pageSize);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** True when the date (yyyy-MM-dd...) is inside [startDate, endDate]; empty bounds are open. */
    static boolean inRange(Object date, Request request) {
        String day = str(date).length() >= 10 ? str(date).substring(0, 10) : str(date);
        // The customer lists send their dates as yyyy.MM.dd.
        return (!request.has("startDate") || day.compareTo(request.get("startDate").replace('.', '-')) >= 0)
                && (!request.has("endDate") || day.compareTo(request.get("endDate").replace('.', '-')) <= 0);
    }

    static boolean matches(Request request, String key, Object value) {
        return !request.has(key) || request.get(key).equals(str(value));
    }

    static boolean contains(Object text, String part) {
        return part == null || part.isEmpty() || str(text).contains(part);
    }
}

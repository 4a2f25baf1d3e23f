/*
 * Stand-in for the finance server that can't be had here: a small working replacement on
 * loopback (com.sun.net.httpserver). It keeps its own state, seeded from the seed*.json files
 * beside this file, and answers each path of ApiRequest that a job calls with the envelope that
 * the app's parsers read, {"status": 200, "msg": "...", "data": {...}} (an empty data object
 * with an error status), computed from that state and the request's fields.
 */
package com.baidu.vsfinance.server;

import com.baidu.vsfinance.requests.ApiRequest;
import com.evlavo.thirdtrade.server.VendorServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FinanceServer {

    /** The folder of the seed files: each seed*.json adds its top-level keys to the state. */
    public static final String SEEDS = "stubs/server/com/baidu/vsfinance/server";

    /** The part of every base URL in ApiRequest that comes before a path. */
    public static final String ROOT = "/trade/data";

    /** One answer of the server: the data of a 200 envelope, or an error status. */
    public interface Route {
        JsonElement answer(Call call) throws ApiError;
    }

    /** A refused request: its status and message go into the envelope. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its path, query and form fields, and the signed-in user from its cookie. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final String user;
        /** The envelope's msg of a 200 answer, which a route may set. */
        public String msg = "success";
        /** A page that a route answers instead of the envelope, for a web view. */
        public String html;

        Call(String path, String user) {
            this.path = path;
            this.user = user;
        }

        public String param(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "缺少参数" + name);
            }
            return value;
        }

        public String user() throws ApiError {
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    public final JsonObject state;
    /** The server's clock: the wealth routes count a lot's days by it, and a test may move it on. */
    public Clock clock = Clock.systemDefaultZone();
    /** The payment vendor behind the bank-card module, when one runs: the card routes ask it how an open apply's bind stands. */
    public VendorServer vendor;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
    private HttpServer http;

    public FinanceServer() throws IOException {
        state = new JsonObject();
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get(SEEDS), "seed*.json")) {
            for (Path seed : seeds) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(seed),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    state.add(e.getKey(), e.getValue());
                }
            }
        }
        FundRoutes.register(this);
        AppRoutes.register(this);
        HomeRoutes.register(this);
        UserRoutes.register(this);
        CardRoutes.register(this);
        TradeRoutes.register(this);
        AssetRoutes.register(this);
        WealthRoutes.register(this);
    }

    /** Starts a server on a free loopback port and points the app's base URLs at it. */
    public static FinanceServer start() throws IOException {
        FinanceServer server = new FinanceServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.pointApp();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void pointApp() {
        String base = baseUrl();
        ApiRequest.primaryTradeUrl = base;
        ApiRequest.secondaryTradeUrl = base;
        ApiRequest.tertiaryTradeUrl = base;
        ApiRequest.quaternaryTradeUrl = base;
        ApiRequest.quinaryTradeUrl = base;
        ApiRequest.senaryTradeUrl = base;
        ApiRequest.septenaryTradeUrl = base;
        ApiRequest.baseUrl = base;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    /** The route that answers a path, or null, so that a later route can wrap it. */
    public Route routeOf(String path) {
        return routes.get(path.toLowerCase());
    }

    /** How many requests reached a path. */
    public int hits(String path) {
        Integer n = hits.get(path.toLowerCase());
        return n == null ? 0 : n;
    }

    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first object of a state list whose field holds the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(ROOT)) {
            path = path.substring(ROOT.length());
        }
        path = path.toLowerCase();
        Call call = new Call(path, userOf(exchange.getRequestHeaders().getFirst("Cookie")));
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
        hits.merge(path, 1, Integer::sum);
        // The pictures and pages that the seed's URLs name, from web/ beside the seeds.
        Path file = Paths.get(SEEDS, "web", path);
        if (Files.isRegularFile(file)) {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            send(exchange, Files.readAllBytes(file));
            return;
        }

        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new ApiError(404, "no such path " + path);
            }
            JsonElement data;
            synchronized (this) {
                data = route.answer(call);
            }
            envelope.addProperty("status", 200);
            envelope.addProperty("msg", call.msg);
            envelope.add("data", data == null ? new JsonObject() : data);
        } catch (ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", new JsonObject());
        } catch (RuntimeException e) {
            envelope.addProperty("status", 500);
            envelope.addProperty("msg", String.valueOf(e));
            envelope.add("data", new JsonObject());
        }
        byte[] body = (call.html != null ? call.html : new Gson().toJson(envelope)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", call.html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        send(exchange, body);
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The user named by the BDUSS cookie that the sign-in session sends. */
    private static String userOf(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            part = part.trim();
            if (part.startsWith("BDUSS=") && part.length() > 6 && !part.equals("BDUSS=null")) {
                return part.substring(6);
            }
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

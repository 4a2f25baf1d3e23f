/*
 * Stand-in for the payment vendor's server behind the bank-card module (com.evlavo.thirdtrade),
 * which can't be had here: a small working replacement on loopback (com.sun.net.httpserver). It
 * keeps its banks, provinces, branches, users and bound cards, seeded from vendor.json beside this
 * file, and answers the paths of AccessDataService.AccessUrl and the bank icons from that state and
 * the request's fields. A plain answer is {"sercurity":false,"content":{...}}; a request with encMsg
 * and signMsg is checked against its signature, and its answer is
 * {"sercurity":true,"sercurityInfo":{"encMsg":"{...}","signMsg":"..."}}, both in the clear as the
 * stand-in of the native library (evlavo.android.piggy.jni.a) writes and reads them.
 * Content: {"code":1202,"msg":"...","specialCode":"...","data":...}, 1202 for success.
 */
package com.evlavo.thirdtrade.server;

import com.evlavo.thirdtrade.UrlMatchUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class VendorServer {

    public static final String SEED = "stubs/server/com/evlavo/thirdtrade/server/vendor.json";

    /** The part of the module's base path that comes before each path. */
    public static final String ROOT = "/hb/";

    /** Wrong passwords after which a user is locked out. */
    static final int MAX_FAILURES = 3;

    /** A refused request: its code, message and special code go into the content. */
    static class Refused extends Exception {
        final int code;
        final String specialCode;

        Refused(int code, String msg, String specialCode) {
            super(msg);
            this.code = code;
            this.specialCode = specialCode;
        }

        Refused(int code, String msg) {
            this(code, msg, "");
        }
    }

    public final JsonObject state;
    private HttpServer http;

    public VendorServer() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a server on a free loopback port and points the module's base paths at it. */
    public static VendorServer start() throws IOException {
        VendorServer server = new VendorServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        String base = "http://127.0.0.1:" + server.http.getAddress().getPort() + ROOT;
        UrlMatchUtil.basePath = base;
        UrlMatchUtil.testBasePath = base;
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The first object of a state list whose field holds the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The card of a user's account number, or null. */
    public JsonObject card(String idNo, String accountNo) {
        for (JsonElement e : state.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("idNo").getAsString().equals(idNo) && card.get("accountNo").getAsString().equals(accountNo)) {
                return card;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path;
        if (path.startsWith("bankicon/")) {
            icon(exchange, path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
            return;
        }
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        boolean secure = params.containsKey("encMsg");
        JsonObject content;
        synchronized (this) {
            try {
                content = content(1202, "成功", "", answer(path, secure ? open(params) : params));
            } catch (Refused e) {
                content = content(e.code, e.getMessage(), e.specialCode, null);
            } catch (RuntimeException e) {
                content = content(1500, String.valueOf(e), "", null);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("sercurity", secure);
        if (secure) {
            JsonObject info = new JsonObject();
            info.addProperty("encMsg", content.toString());
            info.addProperty("signMsg", sha256(content.toString()));
            root.add("sercurityInfo", info);
        } else {
            root.add("content", content);
        }
        send(exchange, "application/json; charset=utf-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> f) throws Refused {
        switch (path) {
            case "common/getsercuritykey.htm":
                return securityKey(need(f, "tokenId"));
            case "query/supportBankList.htm":
                return supportBanks(need(f, "supportPayChannel"));
            case "query/branchBankList.htm":
                return branches(f);
            case "cust/loginActive.htm":
                return loginActive(f);
            case "cust/bindCard.htm":
                return bindCard(f);
            case "cust/queryBindCardStatus.htm":
                return bindStatus(f);
            default:
                throw new Refused(1404, "no such path " + path);
        }
    }

    /** The key issued to a token, the same on each call. */
    private JsonElement securityKey(String token) {
        if (!state.has("keys")) {
            state.add("keys", new JsonObject());
        }
        JsonObject keys = state.getAsJsonObject("keys");
        if (!keys.has(token)) {
            keys.addProperty(token, UUID.randomUUID().toString().replace("-", ""));
        }
        return keys.get(token);
    }

    /** The banks bound directly or through a pay channel that the client supports, and the provinces. */
    private JsonElement supportBanks(String supportPayChannel) {
        Set<String> channels = new HashSet<String>();
        for (JsonElement c : JsonParser.parseString(supportPayChannel).getAsJsonObject().getAsJsonArray("channels")) {
            channels.add(c.getAsJsonObject().get("name").getAsString());
        }
        JsonArray banks = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            String channel = bank.get("channel").getAsString();
            if (channel.equals("direct") || channels.contains(channel)) {
                JsonObject b = new JsonObject();
                for (String key : new String[] {"bankNo", "hbBankCode", "bankName", "bankSP"}) {
                    b.add(key, bank.get(key));
                }
                banks.add(b);
            }
        }
        JsonObject data = new JsonObject();
        data.add("banks", banks);
        data.add("provinces", state.getAsJsonArray("provinces"));
        return data;
    }

    /** One page of the bank's branches in the province whose name holds the query. */
    private JsonElement branches(Map<String, String> f) throws Refused {
        String bank = need(f, "bankCode");
        String province = need(f, "provCode");
        String query = f.containsKey("bankName") ? f.get("bankName") : "";
        int size = Integer.parseInt(need(f, "pageSize"));
        int from = (Integer.parseInt(need(f, "pageNo")) - 1) * size;
        JsonArray page = new JsonArray();
        int total = 0;
        for (JsonElement e : state.getAsJsonArray("branches")) {
            JsonObject branch = e.getAsJsonObject();
            if (branch.get("hbBankCode").getAsString().equals(bank) && branch.get("provCode").getAsString().equals(province)
                    && branch.get("name").getAsString().contains(query)) {
                if (total >= from && total < from + size) {
                    JsonObject b = new JsonObject();
                    b.add("code", branch.get("code"));
                    b.add("name", branch.get("name"));
                    b.add("sp", branch.get("sp"));
                    page.add(b);
                }
                total++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("branches", page);
        return data;
    }

    /**
     * Checks the user's trade password (sent as its md5). A wrong one is refused until the user
     * has more than MAX_FAILURES of them; from then on every answer reports the count. Otherwise
     * the user's status: 3 when the card is bound, 2 when its bind waits for ChinaPay, else 1.
     */
    private JsonElement loginActive(Map<String, String> f) throws Refused {
        JsonObject user = user(f);
        JsonObject data = new JsonObject();
        int failures = user.get("failures").getAsInt();
        if (failures <= MAX_FAILURES) {
            boolean right = md5(user.get("password").getAsString()).equals(need(f, "password"));
            failures = right ? 0 : failures + 1;
            user.addProperty("failures", failures);
            if (!right && failures <= MAX_FAILURES) {
                throw new Refused(1401, "交易密码错误，还可输入" + (MAX_FAILURES + 1 - failures) + "次");
            }
        }
        data.addProperty("remainNum", String.valueOf(failures));
        JsonObject card = card(user.get("idNo").getAsString(), need(f, "cardNo"));
        if (card == null) {
            data.addProperty("userStatus", "1");
        } else if (card.get("status").getAsString().equals("bound")) {
            data.addProperty("userStatus", "3");
        } else {
            data.addProperty("userStatus", "2");
            order(card, data);
        }
        return data;
    }

    /**
     * Binds the card at the branch. A bank bound through ChinaPay leaves the card pending and
     * answers with the order to pay; a bank bound directly is bound at once.
     */
    private JsonElement bindCard(Map<String, String> f) throws Refused {
        JsonObject user = user(f);
        JsonObject bank = find("banks", "bankNo", need(f, "bankCode"));
        if (bank == null) {
            throw new Refused(1405, "不支持该银行");
        }
        JsonObject branch = find("branches", "code", need(f, "subBankCode"));
        if (branch == null || !branch.get("hbBankCode").equals(bank.get("hbBankCode"))
                || !branch.get("provCode").getAsString().equals(need(f, "provinceNo"))) {
            throw new Refused(1406, "开户网点有误");
        }
        String accountNo = need(f, "accountNo");
        JsonObject card = card(user.get("idNo").getAsString(), accountNo);
        if (card != null && card.get("status").getAsString().equals("bound")) {
            throw new Refused(1407, "该银行卡已绑定");
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("custBankId", "C" + (state.getAsJsonArray("cards").size() + 1));
            card.add("idNo", user.get("idNo"));
            card.addProperty("accountNo", accountNo);
            state.getAsJsonArray("cards").add(card);
        }
        card.add("bankNo", bank.get("bankNo"));
        card.add("branchCode", branch.get("code"));
        String channel = bank.get("channel").getAsString();
        card.addProperty("status", channel.equals("direct") ? "bound" : "pending");
        card.addProperty("orderTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JsonObject data = new JsonObject();
        data.addProperty("channelId", channel);
        if (!channel.equals("direct")) {
            order(card, data);
        }
        return data;
    }

    /** The card's id once bound; a pending bind answers with special code 2002. */
    private JsonElement bindStatus(Map<String, String> f) throws Refused {
        JsonObject card = card(need(f, "idNo"), need(f, "accountNo"));
        if (card == null) {
            throw new Refused(1404, "没有绑卡记录");
        }
        if (!card.get("status").getAsString().equals("bound")) {
            throw new Refused(1300, "绑卡处理中", "2002");
        }
        return card.get("custBankId");
    }

    /** The ChinaPay order of a pending card, signed. */
    private void order(JsonObject card, JsonObject data) {
        String merchantId = state.get("merchantId").getAsString();
        String orderId = "HB" + card.get("custBankId").getAsString();
        String time = card.get("orderTime").getAsString();
        String orderKey = time + card.get("custBankId").getAsString();
        data.addProperty("channelId", "1013");
        data.addProperty("merchantId", merchantId);
        data.addProperty("merchantOrderId", orderId);
        data.addProperty("merchantOrderTime", time);
        data.addProperty("orderKey", orderKey);
        data.addProperty("sign", sha256(merchantId + orderId + time + orderKey));
    }

    /** The user of the request's idNo, when the name matches too. */
    private JsonObject user(Map<String, String> f) throws Refused {
        JsonObject user = find("users", "idNo", need(f, "idNo"));
        if (user == null || !user.get("name").getAsString().equals(need(f, "name"))) {
            throw new Refused(1404, "用户信息不符");
        }
        return user;
    }

    /** The fields of an encrypted request, once its signature checks. */
    private static Map<String, String> open(Map<String, String> params) throws Refused {
        String encMsg = params.get("encMsg");
        if (!sha256(encMsg).equals(params.get("signMsg"))) {
            throw new Refused(1403, "签名错误");
        }
        Map<String, String> fields = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(encMsg).getAsJsonObject().entrySet()) {
            fields.put(e.getKey(), e.getValue().getAsString());
        }
        return fields;
    }

    private static String need(Map<String, String> f, String name) throws Refused {
        String value = f.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refused(1400, "缺少参数" + name);
        }
        return value;
    }

    private static JsonObject content(int code, String msg, String specialCode, JsonElement data) {
        JsonObject content = new JsonObject();
        content.addProperty("code", code);
        content.addProperty("msg", msg);
        content.addProperty("specialCode", specialCode);
        if (data != null) {
            content.add("data", data);
        }
        return content;
    }

    /** A square of the bank's colour as its icon. */
    private void icon(HttpExchange exchange, String hbBankCode) throws IOException {
        JsonObject bank = find("banks", "hbBankCode", hbBankCode);
        if (bank == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(bank.get("color").getAsString()).getRGB();
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> into = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return into;
    }

    static String md5(String text) {
        return hex("MD5", text);
    }

    static String sha256(String text) {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

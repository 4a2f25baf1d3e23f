/*
 * Stand-in for the security cloud that can't be had here: a small working replacement on loopback
 * (com.sun.net.httpserver). It judges the digests the cloud scan sends against its own list of
 * known-bad ones, and answers the scan SDK's reports with its list of known hook packages, both
 * from cloudscan_seed.json beside this file. The SDK's report keys and cipher are hidden in its
 * table, so the replies are built with the SDK's own ConfigLookup.
 */
package com.baidu.cloudscan.server;

import com.baidu.scan.request.CloudScanTask;
import com.baidu.seclab.report.ReportClientFactory;
import com.baidu.seclab.sps.sdk.ConfigLookup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudScanServer {

    public static final String SEED = "stubs/server/com/baidu/cloudscan/server/cloudscan_seed.json";
    public static final String SCAN_PATH = "/v1/security/scan";

    private final JSONObject state;
    private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
    private HttpServer http;

    public CloudScanServer() throws IOException, JSONException {
        state = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
    }

    /** Starts a server on a free loopback port and points the cloud scan and the SDK's reports at it. */
    public static CloudScanServer start() throws IOException, JSONException {
        CloudScanServer server = new CloudScanServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        String base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        CloudScanTask.host = base;
        ReportClientFactory.baseUrl = base;
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests reached a path. */
    public int hits(String path) {
        Integer n = hits.get(path);
        return n == null ? 0 : n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        byte[] request = exchange.getRequestBody().readAllBytes();
        byte[] body;
        int status = 200;
        try {
            if (path.equals(SCAN_PATH)) {
                String form = new String(request, StandardCharsets.UTF_8);
                body = judge(new JSONArray(URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8")))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else {
                body = ConfigLookup.encrypt(hookConfig().toString(), null);
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One data entry per known-bad digest asked about, with the viruses those entries name. */
    private JSONObject judge(JSONArray digests) throws JSONException {
        JSONArray data = new JSONArray();
        JSONArray viruses = new JSONArray();
        JSONArray bad = state.getJSONArray("bad");
        for (int i = 0; i < digests.length(); i++) {
            for (int j = 0; j < bad.length(); j++) {
                JSONObject entry = bad.getJSONObject(j);
                if (entry.getString("apk_md5").equals(digests.getString(i))) {
                    data.put(entry);
                    JSONArray names = entry.getJSONArray("names");
                    for (int k = 0; k < names.length(); k++) {
                        viruses.put(virus(names.getString(k)));
                    }
                }
            }
        }
        return new JSONObject().put("response", new JSONObject().put("data", data).put("viruses", viruses));
    }

    private JSONObject virus(String name) throws JSONException {
        JSONArray all = state.getJSONArray("viruses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("name").equals(name)) {
                return all.getJSONObject(i);
            }
        }
        return new JSONObject().put("name", name);
    }

    /** The known hook packages in the SDK's config form: hooker and hookee texts Base64-encoded. */
    private JSONObject hookConfig() throws JSONException {
        JSONArray hooks = new JSONArray();
        JSONArray known = state.getJSONArray("hookers");
        for (int i = 0; i < known.length(); i++) {
            JSONObject k = known.getJSONObject(i);
            JSONArray members = new JSONArray();
            JSONArray km = k.getJSONArray("members");
            for (int j = 0; j < km.length(); j++) {
                members.put(new JSONObject()
                        .put(ConfigLookup.getString(null, "5"), km.getJSONObject(j).getString("class"))
                        .put(ConfigLookup.getString(null, "6"), km.getJSONObject(j).getString("member")));
            }
            hooks.put(new JSONObject()
                    .put(ConfigLookup.getString(null, "8"), k.getString("package"))
                    .put(ConfigLookup.getString(null, "10"), k.getInt("level"))
                    .put(ConfigLookup.getString(null, "9"), k.getInt("type"))
                    .put(ConfigLookup.getString(null, "11"), base64(k.getString("hooker")))
                    .put(ConfigLookup.getString(null, "12"), base64(k.getString("hookee")))
                    .put(ConfigLookup.getString(null, "13"), members));
        }
        return new JSONObject().put(ConfigLookup.getString(null, "7"), hooks);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}

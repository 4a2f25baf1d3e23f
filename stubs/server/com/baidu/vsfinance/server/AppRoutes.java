/*
 * Part of the stand-in finance server (see FinanceServer): the app's own paths, computed from the
 * release it keeps in seed_app.json.
 */
package com.baidu.vsfinance.server;

import com.google.gson.JsonObject;

class AppRoutes {

    static void register(final FinanceServer server) {
        // 检查新版本: an update is needed when the released version is newer than the one sent.
        server.route("/app/checkupdate", call -> {
            JsonObject release = server.state.getAsJsonObject("release");
            String latest = release.get("version").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("need_update", newer(latest, call.param("version")));
            data.addProperty("version", latest);
            data.addProperty("hints", release.get("hints").getAsString());
            data.addProperty("download_url", server.baseUrl() + "/app/download");
            return data;
        });
    }

    /** Whether dotted version a is past b, part by part. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}

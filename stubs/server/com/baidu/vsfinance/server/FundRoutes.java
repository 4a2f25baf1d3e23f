/*
 * Part of the stand-in finance server (see FinanceServer): the fund pages' paths, computed from
 * the funds and managers in its state.
 */
package com.baidu.vsfinance.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

class FundRoutes {

    static void register(final FinanceServer server) {
        // 基金经理: each manager of the fund, with the return over the tenure on each fund held.
        server.route("/fund/jjjl", call -> {
            JsonObject fund = fund(server, call.param("fund_code"));
            JsonArray list = new JsonArray();
            for (JsonElement id : fund.getAsJsonArray("managers")) {
                JsonObject manager = server.find("managers", "id", id.getAsString());
                String since = manager.get("qsrq").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("id", manager.get("id").getAsString());
                item.addProperty("ryxm", manager.get("ryxm").getAsString());
                item.addProperty("ryjj", manager.get("ryjj").getAsString());
                item.addProperty("zhpf", manager.get("zhpf").getAsString());
                item.addProperty("qsrq", since);
                item.addProperty("hbrq", lastDate(fund));
                item.addProperty("hbtl", format(returnSince(fund, since)));
                item.addProperty("cysj", String.valueOf(ChronoUnit.YEARS.between(date(since), date(lastDate(fund)))));
                JsonArray funds = new JsonArray();
                for (JsonElement e : server.list("funds")) {
                    JsonObject held = e.getAsJsonObject();
                    if (held.getAsJsonArray("managers").contains(id)) {
                        JsonObject f = new JsonObject();
                        f.addProperty("fund_name", held.get("fund_name").getAsString());
                        f.addProperty("fund_type", held.get("fund_type").getAsString());
                        f.addProperty("hbrq", format(returnSince(held, since)));
                        funds.add(f);
                    }
                }
                item.add("funds", funds);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    static JsonObject fund(FinanceServer server, String code) throws FinanceServer.ApiError {
        JsonObject fund = server.find("funds", "fund_code", code);
        if (fund == null) {
            throw new FinanceServer.ApiError(502, "基金" + code + "不存在");
        }
        return fund;
    }

    static String lastDate(JsonObject fund) {
        JsonArray navs = fund.getAsJsonArray("navs");
        return navs.get(navs.size() - 1).getAsJsonArray().get(0).getAsString();
    }

    /** Percent return from the first net value on or after the date to the latest one. */
    static double returnSince(JsonObject fund, String since) {
        JsonArray navs = fund.getAsJsonArray("navs");
        double first = 0;
        for (JsonElement e : navs) {
            JsonArray nav = e.getAsJsonArray();
            if (nav.get(0).getAsString().compareTo(since) >= 0) {
                first = nav.get(1).getAsDouble();
                break;
            }
        }
        double last = navs.get(navs.size() - 1).getAsJsonArray().get(1).getAsDouble();
        return first == 0 ? 0 : (last / first - 1) * 100;
    }

    static String format(double value) {
        return String.format("%.2f", value);
    }

    static LocalDate date(String yyyymmdd) {
        return LocalDate.parse(yyyymmdd, DateTimeFormatter.BASIC_ISO_DATE);
    }
}

/*
 * Part of the stand-in finance server (see FinanceServer): the fund pages' paths, computed from
 * the funds, managers, indexes and securities in its state. Every return is taken from a fund's
 * net-value history up to its latest net value.
 */
package com.baidu.vsfinance.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class FundRoutes {

    static void register(final FinanceServer server) {
        // 基金经理: each manager of the fund, with the return over the tenure on it and on each fund held.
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
                // hbtl the return over the tenure, hbrq the same a year.
                double tenure = returnSince(fund, since);
                long days = ChronoUnit.DAYS.between(date(since), date(lastDate(fund)));
                item.addProperty("hbrq", format((Math.pow(1 + tenure / 100, 365.0 / days) - 1) * 100));
                item.addProperty("hbtl", format(tenure));
                item.addProperty("cysj", String.valueOf(ChronoUnit.YEARS.between(date(since), date(lastDate(fund)))));
                JsonArray funds = new JsonArray();
                for (JsonElement e : server.list("funds")) {
                    JsonObject held = e.getAsJsonObject();
                    if (held.getAsJsonArray("managers").contains(id)) {
                        JsonObject f = new JsonObject();
                        f.addProperty("fund_code", held.get("fund_code").getAsString());
                        f.addProperty("vendor_id", vendor(server).get("vendor_id").getAsString());
                        f.addProperty("active", "1");
                        f.addProperty("fund_name", held.get("fund_name").getAsString());
                        f.addProperty("fund_type", held.get("fund_type_name").getAsString());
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

        // 排行: the funds of the given types (all when none) that pass the rank filters, sorted by
        // the return that the type picks, one page.
        server.route("/fund/fundProfitInfoList", call -> {
            String types = call.params.get("fund_type");
            final int type = Integer.parseInt(call.param("type"));
            List<JsonObject> funds = new ArrayList<JsonObject>();
            for (JsonElement e : server.list("funds")) {
                JsonObject f = e.getAsJsonObject();
                if ((types == null || Arrays.asList(types.split(",")).contains(f.get("fund_type").getAsString()))
                        && inTop(server, f, 2, call.params.get("pmb1y"))
                        && inTop(server, f, 3, call.params.get("pmb3y"))
                        && inTop(server, f, 4, call.params.get("pmb1n"))) {
                    funds.add(toFund(server, f));
                }
            }
            funds.sort(Comparator.comparingDouble((JsonObject f) -> value(f, sortField(f, type))).reversed());
            return page(funds, call);
        });

        // 搜索: funds whose code, name or pinyin initials hold the keyword, with where it matched.
        server.route("/fund/search", call -> {
            String key = call.param("keyword").toUpperCase();
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("funds")) {
                JsonObject f = toFund(server, e.getAsJsonObject());
                int which = 0;
                for (String field : new String[] {"jjjc", "fund_code", "jjpy"}) {
                    int begin = f.get(field).getAsString().toUpperCase().indexOf(key);
                    if (begin >= 0) {
                        f.addProperty("which", which);
                        f.addProperty("index_begin", begin);
                        f.addProperty("index_end", begin + key.length());
                        list.add(f);
                        break;
                    }
                    which++;
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // 基金详情: the fund's facts, returns with their rank among funds of its type, fees and rows.
        server.route("/fund/fundDetailInfov2", call -> {
            JsonObject fund = fund(server, call.param("fund_code"));
            JsonObject f = toFund(server, fund);
            boolean money = isMoney(fund);
            JsonObject detail = new JsonObject();
            for (String key : new String[] {"fund_code", "jjjc", "jzrq", "fund_type", "fund_type_name", "vendor_id", "vendor_name"}) {
                detail.add(key, f.get(key));
            }
            detail.addProperty("jjjz", String.format("%.4f", lastNav(fund)));
            detail.add("rzzl", f.get("hb1"));
            detail.add("hbdr", f.get("hb1"));
            detail.add("hb1y", f.get("hb2"));
            detail.add("hb3y", f.get("hb3"));
            detail.add("hb1n", f.get("hb4"));
            detail.add("wfsy", f.get("hb5"));
            detail.add("qrnh", f.get("hb6"));
            JsonObject syl = new JsonObject();
            syl.addProperty("key", money ? "七日年化收益率" : "近一年收益率");
            syl.add("value", f.get(money ? "hb6" : "hb4"));
            detail.add("syl", syl);
            String fee = money ? "0" : "1.50";
            detail.addProperty("allowGM", "0");
            detail.addProperty("appAmt", "100");
            detail.addProperty("subsFee", fee);
            detail.addProperty("hbSubsFee", money ? "0" : "0.60");
            detail.addProperty("agentDisc", money ? "" : "4折");
            detail.addProperty("minWithdraw", "100");
            detail.addProperty("minHold", "100");
            detail.addProperty("is_rate", "1");
            detail.addProperty("zgDesc", "");

            JsonArray base = new JsonArray();
            List<String> names = new ArrayList<String>();
            for (JsonElement id : fund.getAsJsonArray("managers")) {
                names.add(server.find("managers", "id", id.getAsString()).get("ryxm").getAsString());
            }
            base.add(row("基金经理", String.join(",", names)));
            base.add(row("成立日期", dashed(navs(fund).get(0).getAsJsonArray().get(0).getAsString())));
            base.add(row("历史净值", ""));
            if (fund.has("holdings")) {
                base.add(row(fund.get("fund_type").getAsString().equals("3") ? "重仓持债" : "重仓持股", ""));
            }
            base.add(row("申购费用", fee + "%"));
            detail.add("new_base_info", base);

            JsonArray rankings = new JsonArray();
            String[][] periods = {{"近一月", "2"}, {"近三月", "3"}, {"近一年", "4"}, {"今年以来", "0"}};
            for (String[] period : periods) {
                int n = Integer.parseInt(period[1]);
                List<JsonObject> peers = peers(server, fund);
                JsonObject ranking = new JsonObject();
                ranking.addProperty("key", period[0]);
                ranking.addProperty("hb", n == 0 ? format(returnSince(fund, year(fund) + "0101")) : f.get("hb" + n).getAsString());
                ranking.addProperty("pm", String.valueOf(rank(peers, fund, n)));
                ranking.addProperty("tl", String.valueOf(peers.size()));
                rankings.add(ranking);
            }
            detail.add("profit_info", rankings);

            JsonObject rate = new JsonObject();
            rate.addProperty("jjdm", fund.get("fund_code").getAsString());
            rate.add("subsFrontFee", fees(new String[][] {{"100万以下", fee, money ? "" : "0.60"}, {"100万以上", money ? "0" : "1000元/笔", ""}}));
            rate.add("withdrawFrontFee", fees(new String[][] {{"7天以内", money ? "0" : "1.50", ""}, {"7天以上", money ? "0" : "0.50", ""}}));
            JsonArray rates = new JsonArray();
            rates.add(rate);
            detail.add("rate_info", rates);
            JsonArray urls = new JsonArray();
            JsonObject notice = new JsonObject();
            notice.addProperty("key", "基金公告");
            notice.addProperty("val", server.baseUrl() + "/fund/notice?fund_code=" + fund.get("fund_code").getAsString());
            urls.add(notice);
            detail.add("urlDetail", urls);

            JsonObject other = new JsonObject();
            for (String key : new String[] {"vendor_id", "vendor_name", "appAmt", "subsFee", "hbSubsFee", "agentDisc", "minWithdraw", "minHold", "allowGM"}) {
                other.add(key, detail.get(key));
            }
            JsonArray others = new JsonArray();
            others.add(other);
            JsonObject data = new JsonObject();
            data.addProperty("show_fenshi", 0);
            data.addProperty("is_serving", "1");
            data.addProperty("serving_msg", "");
            data.add("other_info", others);
            data.add("detail", detail);
            return data;
        });

        // 公告: a page of the fund's notices, one for its latest net value.
        server.route("/fund/notice", call -> {
            JsonObject fund = fund(server, call.param("fund_code"));
            call.html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + fund.get("fund_name").getAsString()
                    + "净值公告</h3><p>" + dashed(lastDate(fund)) + " 单位净值" + String.format("%.4f", lastNav(fund)) + "元</p></body></html>";
            return null;
        });

        // 走势: the fund's return since the start of the period at each net value, beside the
        // average of its type and the index that zqdm names. Types 1 to 6: 7天, 1个月, 3个月, 1年,
        // 今年, 最大.
        server.route("/fund/getCurveData", call -> {
            JsonObject fund = fund(server, call.param("fund_code"));
            int type = Integer.parseInt(call.param("type"));
            LocalDate last = date(lastDate(fund));
            LocalDate[] starts = {null, last.minusDays(7), last.minusMonths(1), last.minusMonths(3),
                    last.minusYears(1), LocalDate.of(last.getYear(), 1, 1)};
            String start = type >= 1 && type <= 5 ? starts[type].format(DateTimeFormatter.BASIC_ISO_DATE) : "";
            JsonArray history = new JsonArray();
            JsonArray similar = new JsonArray();
            JsonArray index = new JsonArray();
            JsonArray indexNavs = server.state.getAsJsonObject("indexes").getAsJsonArray(call.param("zqdm"));
            List<JsonObject> peers = peers(server, fund);
            String from = baseDate(navs(fund), start);
            for (JsonElement e : navs(fund)) {
                String day = e.getAsJsonArray().get(0).getAsString();
                if (day.compareTo(from) < 0) {
                    continue;
                }
                JsonObject point = point(day, change(navs(fund), from, day) * 100);
                point.addProperty("dwNetValue", String.format("%.4f", e.getAsJsonArray().get(1).getAsDouble()));
                history.add(point);
                double sum = 0;
                for (JsonObject peer : peers) {
                    sum += change(navs(peer), from, day);
                }
                similar.add(point(day, sum / peers.size() * 100));
                if (indexNavs != null) {
                    index.add(point(day, change(indexNavs, from, day) * 100));
                }
            }
            JsonObject f = toFund(server, fund);
            JsonObject data = new JsonObject();
            data.addProperty("update_time", dashed(lastDate(fund)));
            data.addProperty("lastValue", String.format("%.4f", lastNav(fund)));
            data.add("lastZdRate", f.get("hb1"));
            data.add("history_profit", history);
            data.add("similar_profit", similar);
            data.add("index_profit", index);
            return data;
        });

        // 历史净值: net values newest first, one page, with the growth over the one before.
        server.route("/fund/jzlist", call -> {
            JsonArray navs = navs(fund(server, call.param("fund_code")));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = navs.size() - 1; i >= 0; i--) {
                double nav = navs.get(i).getAsJsonArray().get(1).getAsDouble();
                JsonObject row = new JsonObject();
                row.addProperty("date", dashed(navs.get(i).getAsJsonArray().get(0).getAsString()));
                row.addProperty("dwjz", String.format("%.4f", nav));
                row.addProperty("ljjz", String.format("%.4f", nav));
                row.addProperty("rzzl", i == 0 ? "" : format((nav / navs.get(i - 1).getAsJsonArray().get(1).getAsDouble() - 1) * 100));
                rows.add(row);
            }
            return page(rows, call);
        });

        // 重仓持股/持债: the fund's holdings with their share of the fund and the day's change.
        server.route("/fund/topten", call -> {
            JsonObject fund = fund(server, call.param("fund_code"));
            JsonArray list = new JsonArray();
            if (fund.has("holdings")) {
                for (JsonElement e : fund.getAsJsonArray("holdings")) {
                    String code = e.getAsJsonArray().get(0).getAsString();
                    JsonObject security = server.state.getAsJsonObject("securities").getAsJsonObject(code);
                    JsonObject item = new JsonObject();
                    item.addProperty("zqdm", code);
                    item.add("zqmc", security.get("zqmc"));
                    item.add("zdf", security.get("zdf"));
                    item.addProperty("zjbl", e.getAsJsonArray().get(1).getAsString());
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("update_date", dashed(lastDate(fund)));
            return data;
        });
    }

    static JsonObject fund(FinanceServer server, String code) throws FinanceServer.ApiError {
        JsonObject fund = server.find("funds", "fund_code", code);
        if (fund == null) {
            // A wealth product (WealthRoutes) is bought, held and charted as a fund.
            fund = server.find("wealth_products", "fund_code", code);
        }
        if (fund == null) {
            throw new FinanceServer.ApiError(502, "基金" + code + "不存在");
        }
        return fund;
    }

    static JsonObject vendor(FinanceServer server) {
        return server.state.getAsJsonObject("fund_vendor");
    }

    /**
     * A fund as the lists read it: hb1 the change over the net value before, hb2 to hb4 the return
     * over a month, three months and a year; a money fund's hb5 is the income per 10000 units a
     * day and hb6 the annualised rate.
     */
    static JsonObject toFund(FinanceServer server, JsonObject fund) {
        JsonArray navs = navs(fund);
        LocalDate last = date(lastDate(fund));
        JsonArray before = navs.get(navs.size() - 2).getAsJsonArray();
        double change = lastNav(fund) / before.get(1).getAsDouble() - 1;
        long days = ChronoUnit.DAYS.between(date(before.get(0).getAsString()), last);
        JsonObject f = new JsonObject();
        f.add("fund_code", fund.get("fund_code"));
        f.add("jjjc", fund.get("fund_name"));
        f.add("jjpy", fund.get("jjpy"));
        f.add("fund_type", fund.get("fund_type"));
        f.add("fund_type_name", fund.get("fund_type_name"));
        f.add("jgjc", vendor(server).get("jgjc"));
        f.add("vendor_id", vendor(server).get("vendor_id"));
        f.add("vendor_name", vendor(server).get("vendor_name"));
        f.addProperty("jzrq", dashed(lastDate(fund)));
        f.addProperty("hb1", format(change * 100));
        f.addProperty("hb2", format(returnSince(fund, last.minusMonths(1).format(DateTimeFormatter.BASIC_ISO_DATE))));
        f.addProperty("hb3", format(returnSince(fund, last.minusMonths(3).format(DateTimeFormatter.BASIC_ISO_DATE))));
        f.addProperty("hb4", format(returnSince(fund, last.minusYears(1).format(DateTimeFormatter.BASIC_ISO_DATE))));
        f.addProperty("hb5", isMoney(fund) ? String.format("%.4f", change / days * 10000) : "");
        f.addProperty("hb6", isMoney(fund) ? format(change / days * 365 * 100) : "");
        return f;
    }

    static boolean isMoney(JsonObject fund) {
        return fund.get("fund_type").getAsString().equals("0");
    }

    /** The field that a ranking type sorts on: a money fund's 1 and 2 are its income and rate. */
    static String sortField(JsonObject f, int type) {
        if (f.get("fund_type").getAsString().equals("0") && type <= 2) {
            return "hb" + (type + 4);
        }
        return "hb" + type;
    }

    static double value(JsonObject f, String field) {
        String value = f.get(field).getAsString();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    static List<JsonObject> peers(FinanceServer server, JsonObject fund) {
        List<JsonObject> peers = new ArrayList<JsonObject>();
        for (JsonElement e : server.list("funds")) {
            if (e.getAsJsonObject().get("fund_type").equals(fund.get("fund_type"))) {
                peers.add(e.getAsJsonObject());
            }
        }
        return peers;
    }

    /** The fund's place, from 1, among its peers by hbN; 0 ranks by the return this year. */
    static int rank(List<JsonObject> peers, JsonObject fund, int n) {
        int rank = 1;
        double own = n == 0 ? returnSince(fund, year(fund) + "0101") : returnSince(fund, periodStart(fund, n));
        for (JsonObject peer : peers) {
            double other = n == 0 ? returnSince(peer, year(peer) + "0101") : returnSince(peer, periodStart(peer, n));
            if (other > own) {
                rank++;
            }
        }
        return rank;
    }

    static String periodStart(JsonObject fund, int n) {
        LocalDate last = date(lastDate(fund));
        LocalDate start = n == 2 ? last.minusMonths(1) : n == 3 ? last.minusMonths(3) : last.minusYears(1);
        return start.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** True without a ratio; else the fund ranks by hbN within the first ratio of its type. */
    static boolean inTop(FinanceServer server, JsonObject fund, int n, String ratio) {
        if (ratio == null || ratio.isEmpty()) {
            return true;
        }
        List<JsonObject> peers = peers(server, fund);
        return rank(peers, fund, n) <= Math.ceil(Double.parseDouble(ratio) * peers.size());
    }

    static JsonObject page(List<JsonObject> rows, FinanceServer.Call call) {
        int size = call.params.containsKey("page_size") ? Integer.parseInt(call.params.get("page_size")) : 20;
        int page = call.params.containsKey("cur_page") ? Integer.parseInt(call.params.get("cur_page")) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, rows.size()); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total_size", rows.size());
        return data;
    }

    static JsonObject row(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        JsonArray values = new JsonArray();
        values.add(value);
        row.add("value", values);
        return row;
    }

    static JsonArray fees(String[][] rows) {
        JsonArray fees = new JsonArray();
        for (String[] r : rows) {
            JsonObject fee = new JsonObject();
            fee.addProperty("rates", r[0]);
            fee.addProperty("value", r[1]);
            fee.addProperty("discount", r[2]);
            fees.add(fee);
        }
        return fees;
    }

    static JsonObject point(String day, double change) {
        JsonObject point = new JsonObject();
        point.addProperty("date", dashed(day));
        point.addProperty("hb", change);
        return point;
    }

    static JsonArray navs(JsonObject fund) {
        return fund.getAsJsonArray("navs");
    }

    static double lastNav(JsonObject fund) {
        JsonArray navs = navs(fund);
        return navs.get(navs.size() - 1).getAsJsonArray().get(1).getAsDouble();
    }

    static String lastDate(JsonObject fund) {
        JsonArray navs = navs(fund);
        return navs.get(navs.size() - 1).getAsJsonArray().get(0).getAsString();
    }

    static String year(JsonObject fund) {
        return lastDate(fund).substring(0, 4);
    }

    /** The date of the last net value on or before the day, or of the first one. */
    static String baseDate(JsonArray navs, String day) {
        String base = navs.get(0).getAsJsonArray().get(0).getAsString();
        for (JsonElement e : navs) {
            String d = e.getAsJsonArray().get(0).getAsString();
            if (d.compareTo(day) <= 0) {
                base = d;
            }
        }
        return base;
    }

    /** The value on a day: the last net value on or before it, or the first one. */
    static double valueOn(JsonArray navs, String day) {
        double value = navs.get(0).getAsJsonArray().get(1).getAsDouble();
        for (JsonElement e : navs) {
            if (e.getAsJsonArray().get(0).getAsString().compareTo(day) <= 0) {
                value = e.getAsJsonArray().get(1).getAsDouble();
            }
        }
        return value;
    }

    /** The change, as a fraction, from one day's value to another's. */
    static double change(JsonArray navs, String from, String to) {
        return valueOn(navs, to) / valueOn(navs, from) - 1;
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

    static String dashed(String yyyymmdd) {
        return date(yyyymmdd).toString();
    }

    static LocalDate date(String yyyymmdd) {
        return LocalDate.parse(yyyymmdd, DateTimeFormatter.BASIC_ISO_DATE);
    }
}

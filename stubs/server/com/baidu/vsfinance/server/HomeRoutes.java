/*
 * Part of the stand-in finance server (see FinanceServer): the home tab's paths, computed from the
 * funds' net values, the indices' closes and intraday points, the sectors' holdings, the topics and
 * the invitations in its state.
 */
package com.baidu.vsfinance.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class HomeRoutes {

    static void register(final FinanceServer server) {
        // 首页: featured funds and photos for the banner, index quotations, the two leading sectors
        // and the topics as activities.
        server.route("/index/main", call -> {
            JsonObject home = server.state.getAsJsonObject("home");
            JsonObject data = new JsonObject();
            JsonArray funds = new JsonArray();
            for (JsonElement code : home.getAsJsonArray("featured")) {
                JsonObject fund = showFund(FundRoutes.fund(server, code.getAsString()));
                fund.addProperty("display_name", "近一年收益率");
                fund.addProperty("display_field", 5);
                funds.add(fund);
            }
            data.add("fund_list", funds);
            JsonArray photos = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("photos")) {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                photo.addProperty("photo_url", server.baseUrl() + photo.get("photo_url").getAsString());
                photo.addProperty("web_url", server.baseUrl() + photo.get("web_url").getAsString());
                photos.add(photo);
            }
            data.add("photo_list", photos);
            data.add("quotation_list", quotations(server));
            JsonArray led = new JsonArray();
            for (JsonObject plate : plates(server)) {
                if (led.size() < 2) {
                    JsonObject p = new JsonObject();
                    p.addProperty("plate_name", plate.get("plate_name").getAsString());
                    p.addProperty("percent", plate.get("hb").getAsString());
                    led.add(p);
                }
            }
            data.add("led_plate_list", led);
            JsonArray activities = new JsonArray();
            for (JsonElement e : server.list("topics")) {
                JsonObject topic = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.addProperty("activity_id", topic.get("activity_id").getAsString());
                a.addProperty("version", topic.get("version").getAsString());
                a.addProperty("banner_text", topic.get("banner_text").getAsString());
                activities.add(a);
            }
            data.add("activity_list", activities);
            JsonObject other = new JsonObject();
            other.addProperty("is_has_activity", home.get("has_activity").getAsString());
            data.add("other_info", other);
            return data;
        });

        server.route("/index/quotation", call -> {
            JsonObject data = new JsonObject();
            data.add("quotation_list", quotations(server));
            return data;
        });

        // 热门板块: each sector's three-month return, weighted by the share each fund holds.
        server.route("/index/hotplate", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("display_name", "近三月回报");
            data.addProperty("update_date", displayDate(FundRoutes.lastDate(FundRoutes.fund(server, "000001"))));
            JsonArray list = new JsonArray();
            for (JsonObject plate : plates(server)) {
                list.add(plate);
            }
            data.add("plate_list", list);
            return data;
        });

        server.route("/index/plateFundList", call -> {
            JsonObject plate = server.find("sectors", "plate_code", call.param("plate_code"));
            if (plate == null) {
                throw new FinanceServer.ApiError(502, "板块不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("plate_name", plate.get("plate_name").getAsString());
            data.addProperty("display_name", "近三月回报");
            JsonArray list = new JsonArray();
            for (JsonElement e : plate.getAsJsonArray("funds")) {
                JsonObject held = e.getAsJsonObject();
                JsonObject fund = FundRoutes.fund(server, held.get("fund_code").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("product_code", fund.get("fund_code").getAsString());
                item.addProperty("jjjc", fund.get("fund_name").getAsString());
                item.addProperty("vendor_id", string(fund, "vendor_id"));
                item.addProperty("zjzbl", held.get("zjzbl").getAsString());
                item.addProperty("hb", hb(fund)[2]);
                list.add(item);
            }
            data.add("fund_list", list);
            return data;
        });

        // 专题精选: one topic's texts, tabs and funds, each fund with its returns.
        server.route("/index/activityInfo", call -> {
            JsonObject topic = server.find("topics", "activity_id", call.param("activity_id"));
            if (topic == null) {
                throw new FinanceServer.ApiError(502, "专题不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[] {"title", "message", "version", "hints", "tabs"}) {
                data.add(key, topic.get(key));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : topic.getAsJsonArray("funds")) {
                JsonObject held = e.getAsJsonObject();
                JsonObject fund = showFund(FundRoutes.fund(server, held.get("fund_code").getAsString()));
                fund.addProperty("belong_tab", held.get("belong_tab").getAsInt());
                list.add(fund);
            }
            data.add("list", list);
            return data;
        });

        // 指数详情: today's price against the last close and the open, and the index's funds.
        server.route("/stock/info", call -> {
            JsonObject index = index(server, call.param("stockCode"));
            double price = last(index.getAsJsonArray("intraday"));
            double close = last(index.getAsJsonArray("closes"));
            JsonObject data = new JsonObject();
            data.addProperty("priceNow", FundRoutes.format(price));
            data.addProperty("priceYesterday", FundRoutes.format(close));
            data.addProperty("priceToday", FundRoutes.format(index.getAsJsonArray("intraday").get(0).getAsJsonArray().get(1).getAsDouble()));
            data.addProperty("updown", FundRoutes.format(price - close));
            data.addProperty("percent", FundRoutes.format((price / close - 1) * 100));
            data.addProperty("update_time", displayDate(today(index)) + " " + lastLabel(index.getAsJsonArray("intraday")));
            data.addProperty("tab_name", index.get("stock_name").getAsString());
            data.addProperty("title", "指数相关基金");
            data.addProperty("message", "与" + index.get("stock_name").getAsString() + "走势相关的基金。");
            data.addProperty("display_field", "3");
            data.addProperty("display_name", "近三月收益率");
            JsonArray list = new JsonArray();
            for (JsonElement code : index.getAsJsonArray("funds")) {
                list.add(showFund(FundRoutes.fund(server, code.getAsString())));
            }
            data.add("list", list);
            return data;
        });

        // 分时: today's points against the last close.
        server.route("/stock/zst", call -> {
            JsonObject index = index(server, call.param("stockCode"));
            return curve(index.getAsJsonArray("intraday"), last(index.getAsJsonArray("closes")));
        });

        // 7天, 3个月, 1年, 3年: the closes since the period's start, against the first of them.
        server.route("/stock/getCurveData", call -> {
            JsonObject index = index(server, call.param("stockCode"));
            JsonArray closes = index.getAsJsonArray("closes");
            LocalDate end = FundRoutes.date(closes.get(closes.size() - 1).getAsJsonArray().get(0).getAsString());
            LocalDate start;
            switch (call.param("type")) {
            case "1": start = end.minusDays(7); break;
            case "2": start = end.minusMonths(3); break;
            case "3": start = end.minusYears(1); break;
            case "4": start = end.minusYears(3); break;
            default: throw new FinanceServer.ApiError(400, "type只能为1到4");
            }
            JsonArray points = new JsonArray();
            for (JsonElement e : closes) {
                if (!FundRoutes.date(e.getAsJsonArray().get(0).getAsString()).isBefore(start)) {
                    JsonArray p = new JsonArray();
                    p.add(displayDate(e.getAsJsonArray().get(0).getAsString()));
                    p.add(e.getAsJsonArray().get(1));
                    points.add(p);
                }
            }
            return curve(points, points.get(0).getAsJsonArray().get(1).getAsDouble());
        });

        // 邀请好友: the signed-in user's invitations, a page at a time, and the activity's state.
        server.route("/activity/oldToNew", call -> {
            String user = call.user();
            JsonObject activity = server.state.getAsJsonObject("invite_activity");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            int done = 0;
            for (JsonElement e : server.list("invites")) {
                JsonObject invite = e.getAsJsonObject();
                if (invite.get("user").getAsString().equals(user)) {
                    // A friend counts once an account stands under the invited phone.
                    boolean opened = server.find("accounts", "phone", invite.get("phone").getAsString()) != null;
                    JsonObject item = new JsonObject();
                    item.add("name", invite.get("name"));
                    item.add("phone", invite.get("phone"));
                    item.addProperty("style", opened ? "1" : "0");
                    item.addProperty("push_style", opened ? "已开户" : "已邀请");
                    mine.add(item);
                    done += opened ? 1 : 0;
                }
            }
            int page = Integer.parseInt(call.param("cur_page"));
            int size = Integer.parseInt(call.param("page_size"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(mine.get(i));
            }
            String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            JsonObject data = new JsonObject();
            data.addProperty("total_size", mine.size());
            data.add("invite", list);
            data.addProperty("countFriend", String.valueOf(done));
            data.addProperty("countMoney", String.valueOf(done * activity.get("reward").getAsInt()));
            data.addProperty("begin_date", activity.get("begin_date").getAsString());
            data.addProperty("end_date", activity.get("end_date").getAsString());
            data.addProperty("is_join_time", today.compareTo(activity.get("begin_date").getAsString()) >= 0
                    && today.compareTo(activity.get("end_date").getAsString()) <= 0 ? "Y" : "N");
            data.addProperty("is_open", server.find("accounts", "user", user) != null ? "Y" : "N");
            return data;
        });
    }

    /** A fund as the lists show it: names and the returns over a week, 1, 3, 6 and 12 months and this year. */
    static JsonObject showFund(JsonObject fund) {
        JsonObject item = new JsonObject();
        item.addProperty("fund_code", fund.get("fund_code").getAsString());
        item.addProperty("jjjc", fund.get("fund_name").getAsString());
        item.addProperty("fund_type", fund.get("fund_type").getAsString());
        item.addProperty("fund_type_name", fund.get("fund_type_name").getAsString());
        item.addProperty("vendor_id", string(fund, "vendor_id"));
        item.addProperty("jgjc", string(fund, "jgjc"));
        item.addProperty("zfxz_name", fund.get("fund_type_name").getAsString());
        item.addProperty("jzrq", FundRoutes.lastDate(fund));
        String[] hb = hb(fund);
        for (int i = 0; i < hb.length; i++) {
            item.addProperty("hb" + (i + 1), hb[i]);
        }
        return item;
    }

    static String[] hb(JsonObject fund) {
        LocalDate last = FundRoutes.date(FundRoutes.lastDate(fund));
        LocalDate[] since = {last.minusWeeks(1), last.minusMonths(1), last.minusMonths(3), last.minusMonths(6),
                last.minusYears(1), LocalDate.of(last.getYear(), 1, 1)};
        String[] hb = new String[since.length];
        for (int i = 0; i < since.length; i++) {
            hb[i] = FundRoutes.format(FundRoutes.returnSince(fund, since[i].format(DateTimeFormatter.BASIC_ISO_DATE)));
        }
        return hb;
    }

    /** The sectors with their weighted three-month return and leading fund, best first. */
    static List<JsonObject> plates(FinanceServer server) throws FinanceServer.ApiError {
        List<JsonObject> plates = new ArrayList<JsonObject>();
        for (JsonElement e : server.list("sectors")) {
            JsonObject sector = e.getAsJsonObject();
            double sum = 0, weights = 0, best = -Double.MAX_VALUE;
            String led = "";
            for (JsonElement h : sector.getAsJsonArray("funds")) {
                JsonObject fund = FundRoutes.fund(server, h.getAsJsonObject().get("fund_code").getAsString());
                double weight = h.getAsJsonObject().get("zjzbl").getAsDouble();
                double quarter = Double.parseDouble(hb(fund)[2]);
                sum += quarter * weight;
                weights += weight;
                if (quarter > best) {
                    best = quarter;
                    led = fund.get("fund_name").getAsString();
                }
            }
            JsonObject plate = new JsonObject();
            plate.addProperty("plate_code", sector.get("plate_code").getAsString());
            plate.addProperty("plate_name", sector.get("plate_name").getAsString());
            plate.addProperty("hb", FundRoutes.format(weights == 0 ? 0 : sum / weights));
            plate.addProperty("led_fund", led);
            plates.add(plate);
        }
        plates.sort((a, b) -> Double.compare(b.get("hb").getAsDouble(), a.get("hb").getAsDouble()));
        return plates;
    }

    /** Each index of the home page at its latest intraday point, against the last close. */
    static JsonArray quotations(FinanceServer server) throws FinanceServer.ApiError {
        JsonArray list = new JsonArray();
        for (JsonElement code : server.state.getAsJsonObject("home").getAsJsonArray("indices")) {
            JsonObject index = index(server, code.getAsString());
            double price = last(index.getAsJsonArray("intraday"));
            double close = last(index.getAsJsonArray("closes"));
            JsonObject q = new JsonObject();
            q.addProperty("stock_code", index.get("stock_code").getAsString());
            q.addProperty("stock_name", index.get("stock_name").getAsString());
            q.addProperty("price", FundRoutes.format(price));
            q.addProperty("updown", FundRoutes.format(price - close));
            q.addProperty("percent", FundRoutes.format((price / close - 1) * 100));
            list.add(q);
        }
        return list;
    }

    /** A curve of labelled points, with each point's change against base in percent. */
    static JsonObject curve(JsonArray points, double base) {
        JsonArray dates = new JsonArray();
        JsonArray values = new JsonArray();
        JsonArray rates = new JsonArray();
        for (JsonElement e : points) {
            double value = e.getAsJsonArray().get(1).getAsDouble();
            dates.add(e.getAsJsonArray().get(0));
            values.add(value);
            rates.add(Math.round((value / base - 1) * 10000) / 100.0);
        }
        JsonObject data = new JsonObject();
        data.add("date", dates);
        data.add("ssgz", values);
        data.add("zdRate", rates);
        data.addProperty("lastClose", FundRoutes.format(base));
        data.addProperty("lastValue", FundRoutes.format(last(points)));
        data.addProperty("lastZdRate", FundRoutes.format((last(points) / base - 1) * 100));
        return data;
    }

    static JsonObject index(FinanceServer server, String code) throws FinanceServer.ApiError {
        JsonObject index = server.find("indices", "stock_code", code);
        if (index == null) {
            throw new FinanceServer.ApiError(502, "指数" + code + "不存在");
        }
        return index;
    }

    static double last(JsonArray points) {
        return points.get(points.size() - 1).getAsJsonArray().get(1).getAsDouble();
    }

    static String lastLabel(JsonArray points) {
        return points.get(points.size() - 1).getAsJsonArray().get(0).getAsString();
    }

    /** The trading day of the intraday points: the first weekday after the last close. */
    static String today(JsonObject index) {
        LocalDate day = FundRoutes.date(lastLabel(index.getAsJsonArray("closes"))).plusDays(1);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        return day.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String displayDate(String yyyymmdd) {
        return FundRoutes.date(yyyymmdd).toString();
    }

    static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}

/*
 * Part of the stand-in finance server (see FinanceServer): the me tab, computed from the user's
 * "holdings" (shares of a fund per card) and "deals" (purchases in money, redemptions in shares,
 * by op_date), the format of the trading routes, with the funds' net values and the cards of
 * CardRoutes. A day's income of a fund is the shares held at the net value before times the change
 * to the day's net value; cumulative income adds them up. Own state (seed_assets.json):
 * "fund_dividends" (a fund's dividend per share on a day) and "bonus_modes" (a user's dividend
 * mode per fund and vendor: current, and change_type while a change waits, -1 for none).
 */
package com.baidu.vsfinance.server;

import com.baidu.vsfinance.server.FinanceServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

class AssetRoutes {

    static void register(final FinanceServer server) {
        // 我的财富: the totals, with the dividends received and whether an account is open.
        server.route("/userapi/propertyIndex", call -> {
            JsonObject data = totals(server, call.user());
            double fh = 0;
            for (JsonObject record : dividends(server, call.user(), null)) {
                fh += record.get("count").getAsDouble();
            }
            data.addProperty("myfh", FundRoutes.format(fh));
            data.addProperty("mylc", FundRoutes.format(WealthRoutes.worth(server, call.user())));
            data.addProperty("is_open", CardRoutes.account(server, call.user()) == null ? "0" : "1");
            data.addProperty("is_drsy", "0");
            data.addProperty("str_drsy", "最新收益(元)");
            return data;
        });
        // 基金资产: one row per fund held, with the total.
        server.route("/userapi/myProperty", call -> totals(server, call.user()));
        // 资产详情
        server.route("/userapi/propertyDetail", call -> {
            JsonObject fund = FundRoutes.fund(server, call.param("fund_code"));
            JsonObject value = value(server, call.user(), fund);
            if (value == null) {
                throw new ApiError(501, "您未持有该基金");
            }
            JsonObject data = FundRoutes.toFund(server, fund);
            for (String key : new String[] {"zcze", "ljsy", "new_ljsy", "vendor_id", "vendor_name"}) {
                data.add(key, value.get(key));
            }
            String day = FundRoutes.lastDate(fund);
            data.addProperty("zrsy", FundRoutes.format(income(server, call.user(), fund, day)));
            data.add("new_drsy", data.get("zrsy"));
            data.addProperty("str_drsy", "最新收益(元)");
            data.addProperty("add_time", FundRoutes.dashed(day));
            data.addProperty("avaliable", FundRoutes.format(shares(server, call.user(), fund, "99999999")));
            data.addProperty("jjjz", String.format("%.4f", FundRoutes.lastNav(fund)));
            data.add("hb1z", data.get("hb2"));
            data.addProperty("allowGM", "0");
            data.addProperty("is_serving", "1");
            return data;
        });
        // 收益明细: each fund's income on a day ("time", the latest day without it).
        server.route("/userex/zrsylistEx", call -> {
            String day = call.params.containsKey("time") ? call.params.get("time").replace("-", "") : latestDay(server, call.user());
            JsonArray list = new JsonArray();
            double total = 0;
            for (JsonObject fund : funds(server, call.user())) {
                if ("2".equals(call.params.get("product_type")) || shares(server, call.user(), fund, day) <= 0) {
                    continue;
                }
                JsonObject income = new JsonObject();
                double drsy = income(server, call.user(), fund, day);
                total += drsy;
                income.add("fund_code", fund.get("fund_code"));
                income.add("jjjc", fund.get("fund_name"));
                income.addProperty("product_type", "1");
                income.addProperty("drsy", FundRoutes.format(drsy));
                income.addProperty("zrsy", Double.parseDouble(FundRoutes.format(drsy)));
                income.addProperty("ljsy", FundRoutes.format(cumulative(server, call.user(), fund, day)));
                list.add(income);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("zrsy", FundRoutes.format(total));
            data.add("new_drsy", data.get("zrsy"));
            data.addProperty("is_drsy", "0");
            data.addProperty("add_time", day.isEmpty() ? "" : FundRoutes.dashed(day));
            data.add("exact_add_time", data.get("add_time"));
            return data;
        });
        // 累计收益: the days with income, newest first and paged, under the cumulative total.
        server.route("/userex/ljsylistEx", call -> {
            List<JsonObject> funds = funds(server, call.user());
            String code = call.params.get("fund_code");
            TreeSet<String> days = new TreeSet<String>();
            double ljsy = 0;
            for (JsonObject fund : new ArrayList<JsonObject>(funds)) {
                if (code != null && !code.isEmpty() && !code.equals(fund.get("fund_code").getAsString())) {
                    funds.remove(fund);
                    continue;
                }
                ljsy += cumulative(server, call.user(), fund, "99999999");
                for (JsonElement nav : FundRoutes.navs(fund)) {
                    days.add(nav.getAsJsonArray().get(0).getAsString());
                }
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (String day : days.descendingSet()) {
                double zrsy = 0;
                boolean held = false;
                for (JsonObject fund : funds) {
                    zrsy += income(server, call.user(), fund, day);
                    held |= shares(server, call.user(), fund, day) > 0;
                }
                if (held) {
                    JsonObject row = new JsonObject();
                    row.addProperty("dt", FundRoutes.dashed(day));
                    row.addProperty("zrsy", Double.parseDouble(FundRoutes.format(zrsy)));
                    rows.add(row);
                }
            }
            JsonObject data = FundRoutes.page(rows, call);
            data.addProperty("ljsy", FundRoutes.format(ljsy));
            data.add("new_ljsy", data.get("ljsy"));
            data.addProperty("str_add_time", days.isEmpty() ? "" : FundRoutes.dashed(days.last()));
            return data;
        });
        // 交易记录: type 1 the purchases, 2 the redemptions, newest first and paged; product_type 2
        // asks for those of the wealth products alone.
        server.route("/User/dealInfoList", call -> {
            String type = call.param("type").equals("1") ? "申购" : "赎回";
            String code = call.params.get("fund_code");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonArray deals = server.list("deals");
            for (int i = deals.size() - 1; i >= 0; i--) {
                JsonObject deal = deals.get(i).getAsJsonObject();
                if (deal.get("user").getAsString().equals(call.user()) && deal.get("type").getAsString().equals(type)
                        && (code == null || code.isEmpty() || deal.get("fund_code").getAsString().equals(code))
                        && !outside(server, call, deal.get("fund_code").getAsString())) {
                    rows.add(deal(server, deal, i));
                }
            }
            JsonObject data = FundRoutes.page(rows, call);
            data.add("deal", data.remove("list"));
            return data;
        });
        // 交易详情
        server.route("/user/dealDetailInfo", call -> {
            JsonArray deals = server.list("deals");
            for (int i = 0; i < deals.size(); i++) {
                JsonObject deal = deals.get(i).getAsJsonObject();
                JsonObject detail = deal(server, deal, i);
                if (deal.get("user").getAsString().equals(call.user()) && detail.get("order_no").getAsString().equals(call.param("order_no"))) {
                    boolean buy = deal.get("type").getAsString().equals("申购");
                    detail.add("fund_code", deal.get("fund_code"));
                    detail.add("amount", deal.get("amount"));
                    detail.addProperty("deal_type", buy ? 1 : 4);
                    JsonArray confirm = new JsonArray();
                    confirm.add(FundRoutes.date(compact(deal)).plusDays(1) + (buy ? "确认份额" : "确认赎回份额"));
                    detail.add("confirm_date", confirm);
                    detail.add("phone", CardRoutes.vendor(server, deal.get("vendor_id").getAsString()).get("phone"));
                    return detail;
                }
            }
            throw new ApiError(501, "交易不存在");
        });
        // 分红记录
        server.route("/userapi/myfhList", call -> {
            JsonObject data = FundRoutes.page(dividends(server, call.user(), call.params.get("fund_code")), call);
            data.add("fhlist", data.remove("list"));
            return data;
        });
        server.route("/userapi/myfhdetail", call -> {
            for (JsonObject record : dividends(server, call.user(), null)) {
                if (record.get("income_id").getAsString().equals(call.param("income_id"))) {
                    JsonArray detail = new JsonArray();
                    detail.add("权益登记日：" + record.get("ff_date").getAsString());
                    detail.add("每份分红：" + record.get("ff_fe").getAsString() + "元");
                    record.add("detail", detail);
                    return record;
                }
            }
            throw new ApiError(501, "分红记录不存在");
        });
        // 分红方式: 0 reinvest, 1 cash; a money fund reinvests only.
        server.route("/fundapi/listfundbonustype", call -> {
            JsonObject fund = FundRoutes.fund(server, call.param("fund_code"));
            JsonObject mode = mode(server, call.user(), fund, call.param("vendor_id"));
            JsonObject data = new JsonObject();
            data.add("current", mode.get("current"));
            data.add("change_type", mode.get("change_type"));
            boolean held = value(server, call.user(), fund) != null;
            data.addProperty("available", held && !FundRoutes.isMoney(fund) ? "1" : "0");
            JsonArray list = new JsonArray();
            list.add(0);
            if (!FundRoutes.isMoney(fund)) {
                list.add(1);
            }
            data.add("list", list);
            return data;
        });
        server.route("/fundapi/changefundbonustype", call -> {
            JsonObject fund = FundRoutes.fund(server, call.param("fund_code"));
            String type = call.param("type");
            JsonObject mode = mode(server, call.user(), fund, call.param("vendor_id"));
            JsonObject data = new JsonObject();
            if (value(server, call.user(), fund) == null || FundRoutes.isMoney(fund)) {
                call.msg = "该基金不支持分红修改";
            } else if (!mode.get("change_type").getAsString().equals("-1")) {
                call.msg = "基金公司完成本次修改后才可再次提交修改申请";
            } else if (type.equals(mode.get("current").getAsString())) {
                call.msg = "与当前分红方式相同";
            } else {
                mode.addProperty("change_type", type);
                data.addProperty("status", 1);
                return data;
            }
            data.addProperty("status", 0);
            return data;
        });
    }

    /** The rows of the funds held and their totals, as the asset screens read them. */
    static JsonObject totals(FinanceServer server, String user) throws ApiError {
        JsonArray list = new JsonArray();
        double myzc = 0;
        double ljsy = 0;
        double zrsy = 0;
        String day = latestDay(server, user);
        for (JsonObject fund : funds(server, user)) {
            JsonObject value = value(server, user, fund);
            myzc += value.get("zcze").getAsDouble();
            ljsy += value.get("ljsy").getAsDouble();
            zrsy += income(server, user, fund, day);
            if (value.get("zcze").getAsDouble() > 0) {
                list.add(value);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("myzc", FundRoutes.format(myzc));
        data.addProperty("ljsy", FundRoutes.format(ljsy));
        data.add("new_ljsy", data.get("ljsy"));
        data.addProperty("zrsy", FundRoutes.format(zrsy));
        data.add("new_drsy", data.get("zrsy"));
        data.addProperty("add_time", day.isEmpty() ? "" : FundRoutes.dashed(day));
        data.add("exact_add_time", data.get("add_time"));
        return data;
    }

    /** The user's holding of a fund as a row of the asset list, or null when it holds none. */
    static JsonObject value(FinanceServer server, String user, JsonObject fund) throws ApiError {
        JsonObject held = null;
        for (JsonObject holding : holdings(server, user)) {
            if (holding.get("fund_code").equals(fund.get("fund_code"))) {
                held = holding;
            }
        }
        if (held == null) {
            return null;
        }
        JsonObject f = FundRoutes.toFund(server, fund);
        JsonObject value = new JsonObject();
        for (String key : new String[] {"fund_code", "jjjc", "fund_type", "fund_type_name"}) {
            value.add(key, f.get(key));
        }
        value.add("vendor_id", held.get("vendor_id"));
        value.add("vendor_name", CardRoutes.vendor(server, held.get("vendor_id").getAsString()).get("vendor_name"));
        value.addProperty("zcze", FundRoutes.format(shares(server, user, fund, "99999999") * FundRoutes.lastNav(fund)));
        value.addProperty("ljsy", FundRoutes.format(cumulative(server, user, fund, "99999999")));
        value.add("new_ljsy", value.get("ljsy"));
        JsonObject zdf = new JsonObject();
        zdf.add("value", f.get("hb1"));
        value.add("zdf", zdf);
        return value;
    }

    static List<JsonObject> holdings(FinanceServer server, String user) {
        List<JsonObject> holdings = new ArrayList<JsonObject>();
        for (JsonElement e : server.list("holdings")) {
            if (e.getAsJsonObject().get("user").getAsString().equals(user)) {
                holdings.add(e.getAsJsonObject());
            }
        }
        return holdings;
    }

    /** Whether the call asks for the wealth products alone (product_type 2) and this is a fund. */
    static boolean outside(FinanceServer server, FinanceServer.Call call, String code) {
        return "2".equals(call.params.get("product_type")) && server.find("wealth_products", "fund_code", code) == null;
    }

    /** The funds the user has a holding of, in the order first held. */

    static List<JsonObject> funds(FinanceServer server, String user) throws ApiError {
        List<JsonObject> funds = new ArrayList<JsonObject>();
        for (JsonObject holding : holdings(server, user)) {
            JsonObject fund = FundRoutes.fund(server, holding.get("fund_code").getAsString());
            if (!funds.contains(fund)) {
                funds.add(fund);
            }
        }
        return funds;
    }

    static String latestDay(FinanceServer server, String user) throws ApiError {
        String day = "";
        for (JsonObject fund : funds(server, user)) {
            if (FundRoutes.lastDate(fund).compareTo(day) > 0) {
                day = FundRoutes.lastDate(fund);
            }
        }
        return day;
    }

    static String compact(JsonObject deal) {
        return deal.get("op_date").getAsString().replace("-", "");
    }

    /**
     * The user's shares of the fund at the end of a day: today's holdings less the later deals,
     * rounded to two places as the holdings keep them.
     */
    static double shares(FinanceServer server, String user, JsonObject fund, String day) {
        double shares = 0;
        for (JsonObject holding : holdings(server, user)) {
            if (holding.get("fund_code").equals(fund.get("fund_code"))) {
                shares += holding.get("shares").getAsDouble();
            }
        }
        for (JsonElement e : server.list("deals")) {
            JsonObject deal = e.getAsJsonObject();
            if (deal.get("user").getAsString().equals(user) && deal.get("fund_code").equals(fund.get("fund_code"))
                    && compact(deal).compareTo(day) > 0) {
                double amount = deal.get("amount").getAsDouble();
                shares += deal.get("type").getAsString().equals("赎回") ? amount
                        : -amount / FundRoutes.valueOn(FundRoutes.navs(fund), compact(deal));
            }
        }
        return Double.parseDouble(FundRoutes.format(shares));
    }

    /** The income of a day with a net value: the shares of the day before times the change. */
    static double income(FinanceServer server, String user, JsonObject fund, String day) {
        JsonArray navs = FundRoutes.navs(fund);
        for (int i = 1; i < navs.size(); i++) {
            JsonArray before = navs.get(i - 1).getAsJsonArray();
            JsonArray nav = navs.get(i).getAsJsonArray();
            if (nav.get(0).getAsString().equals(day)) {
                return shares(server, user, fund, before.get(0).getAsString())
                        * (nav.get(1).getAsDouble() - before.get(1).getAsDouble());
            }
        }
        return 0;
    }

    /** The incomes of the days up to and with this one. */
    static double cumulative(FinanceServer server, String user, JsonObject fund, String day) {
        double sum = 0;
        for (JsonElement nav : FundRoutes.navs(fund)) {
            String d = nav.getAsJsonArray().get(0).getAsString();
            if (d.compareTo(day) <= 0) {
                sum += income(server, user, fund, d);
            }
        }
        return sum;
    }

    /** A deal as a row of the deal list; its order_no is its place in the deals. */
    static JsonObject deal(FinanceServer server, JsonObject deal, int index) throws ApiError {
        JsonObject fund = FundRoutes.fund(server, deal.get("fund_code").getAsString());
        boolean buy = deal.get("type").getAsString().equals("申购");
        JsonObject row = card(server, deal);
        row.addProperty("order_no", deal.has("order_no") ? deal.get("order_no").getAsString() : "T" + (100000 + index));
        row.addProperty("type", buy ? 0 : 1);
        row.add("fundCode", fund.get("fund_code"));
        row.add("jjjc", fund.get("fund_name"));
        row.add(buy ? "appAmt" : "appVol", deal.get("amount"));
        row.add("op_date", deal.get("op_date"));
        row.addProperty("redeem_name", buy ? "" : "赎回至" + row.get("bank_name").getAsString());
        row.addProperty("is_lcjj", "");
        return row;
    }

    /** The bank, logo and last four digits of the card of a holding or deal. */
    static JsonObject card(FinanceServer server, JsonObject of) throws ApiError {
        JsonObject row = new JsonObject();
        JsonObject card = CardRoutes.card(server, of.get("user").getAsString(), of.get("uvb_id").getAsString());
        if (card != null) {
            JsonObject bank = CardRoutes.bank(server, card.get("bank_code").getAsString());
            String number = card.get("card_no").getAsString();
            row.add("bank_name", bank.get("bank_name"));
            row.add("logo_url", bank.get("logo_url"));
            row.add("bank_logo_url", bank.get("logo_url"));
            row.addProperty("card_no", number.substring(number.length() - 4));
        } else {
            row.addProperty("bank_name", "");
        }
        return row;
    }

    /**
     * The user's dividends: per dividend of a fund held on its day, cash (type 1) or, in the
     * reinvest mode, the amount reinvested (type 3) with its shares.
     */
    static List<JsonObject> dividends(FinanceServer server, String user, String code) throws ApiError {
        List<JsonObject> records = new ArrayList<JsonObject>();
        JsonArray events = server.list("fund_dividends");
        for (int i = events.size() - 1; i >= 0; i--) {
            JsonObject event = events.get(i).getAsJsonObject();
            JsonObject fund = FundRoutes.fund(server, event.get("fund_code").getAsString());
            String day = event.get("ff_date").getAsString();
            double shares = shares(server, user, fund, day);
            if (shares <= 0 || (code != null && !code.isEmpty() && !code.equals(fund.get("fund_code").getAsString()))) {
                continue;
            }
            JsonObject holding = null;
            for (JsonObject h : holdings(server, user)) {
                if (h.get("fund_code").equals(fund.get("fund_code"))) {
                    holding = h;
                }
            }
            boolean cash = mode(server, user, fund, holding.get("vendor_id").getAsString()).get("current").getAsString().equals("1");
            double money = shares * event.get("ff_fe").getAsDouble();
            double nav = FundRoutes.valueOn(FundRoutes.navs(fund), day);
            JsonObject record = card(server, holding);
            record.addProperty("income_id", fund.get("fund_code").getAsString() + "-" + day);
            record.addProperty("type", cash ? "1" : "3");
            record.addProperty("fh_name", cash ? "现金分红" : "红利再投资");
            record.add("fund_code", fund.get("fund_code"));
            record.add("fund_name", fund.get("fund_name"));
            record.add("vendor_id", holding.get("vendor_id"));
            record.addProperty("count", FundRoutes.format(money));
            record.addProperty("account", cash ? "" : FundRoutes.format(money / nav));
            record.add("ff_fe", event.get("ff_fe"));
            record.addProperty("ff_jz", String.format("%.4f", nav));
            record.addProperty("ff_date", FundRoutes.dashed(day));
            record.add("update_date", record.get("ff_date"));
            records.add(record);
        }
        return records;
    }

    /** The user's dividend mode of a fund at a vendor, cash at first; a money fund reinvests. */
    static JsonObject mode(FinanceServer server, String user, JsonObject fund, String vendorId) {
        for (JsonElement e : server.list("bonus_modes")) {
            JsonObject mode = e.getAsJsonObject();
            if (mode.get("user").getAsString().equals(user) && mode.get("fund_code").equals(fund.get("fund_code"))
                    && mode.get("vendor_id").getAsString().equals(vendorId)) {
                return mode;
            }
        }
        JsonObject mode = new JsonObject();
        mode.addProperty("user", user);
        mode.add("fund_code", fund.get("fund_code"));
        mode.addProperty("vendor_id", vendorId);
        mode.addProperty("current", FundRoutes.isMoney(fund) ? "0" : "1");
        mode.addProperty("change_type", "-1");
        server.list("bonus_modes").add(mode);
        return mode;
    }
}

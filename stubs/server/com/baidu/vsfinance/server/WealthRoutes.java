/*
 * Part of the stand-in finance server (see FinanceServer): wealth products and the wealth manager.
 * Its state (seed_wealth.json): "wealth_products" (fixed-term products, which FundRoutes.fund also
 * finds, so that TradeRoutes buys, holds and redeems them and FundRoutes charts them, their
 * seven-day yield as below), "wealth_redeem_types" (what happens at maturity), "wealth_redeem_choices" (a
 * user's choice per product; without one, the choice of the user's latest order of it),
 * "wealth_serving", "wealth_current" (the current-product notice) and "wealth_keeper" (the pages of
 * the wealth manager). Holdings, orders and deals are TradeRoutes'; each purchase deal of a
 * product is a lot that matures term_days after it.
 */
package com.baidu.vsfinance.server;

import com.baidu.vsfinance.server.FinanceServer.ApiError;
import com.baidu.vsfinance.server.FinanceServer.Call;
import com.baidu.vsfinance.server.FinanceServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WealthRoutes {

    static void register(final FinanceServer server) {
        // 理财精选: the recommended product.
        server.route("/wealth/recommendProduct", call -> {
            for (JsonElement e : server.list("wealth_products")) {
                JsonObject product = e.getAsJsonObject();
                if (product.has("recommend") && product.get("recommend").getAsBoolean()) {
                    JsonObject data = item(product);
                    data.addProperty("allowGM", product.get("allowGM").getAsInt());
                    for (String key : new String[] {"yunying_word", "guarantee_info"}) {
                        data.add(key, product.get(key));
                    }
                    return data;
                }
            }
            throw new ApiError(400, "暂无推荐产品");
        });
        // 定期理财: every product.
        server.route("/wealth/termProduct", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("wealth_products")) {
                list.add(item(e.getAsJsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 活期理财: the notice that current products need another client.
        server.route("/wealth/checkUpdateForCurrent", call -> server.state.getAsJsonObject("wealth_current"));
        // 产品详情
        server.route("/wealth/fundDetailInfo", call -> {
            JsonObject product = product(server, call.param("fund_code"));
            JsonObject detail = item(product);
            for (String key : new String[] {"allowGM", "tip_info_list", "term_step1", "term_step2", "term_step3"}) {
                detail.add(key, product.get(key));
            }
            detail.add("vendor_name", CardRoutes.vendor(server, product.get("vendor_id").getAsString()).get("vendor_name"));
            JsonObject data = serving(server);
            data.add("detail", detail);
            data.add("other_info", new JsonArray());
            return data;
        });
        // 我的理财: the user's totals over the products held.
        server.route("/wealth/propertyIndex", call -> {
            String user = call.user();
            double yesterday = 0, income = 0;
            for (JsonObject product : held(server, user)) {
                yesterday += yesterdaysIncome(server, user, product);
                income += income(server, user, product);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_open", CardRoutes.account(server, user) == null ? 0 : 1);
            data.addProperty("exact_add_time", now() + " 更新");
            data.addProperty("zrsy", FundRoutes.format(yesterday));
            data.addProperty("ljsy", FundRoutes.format(income));
            data.addProperty("mylc", FundRoutes.format(worth(server, user)));
            return data;
        });
        // 理财资产: the total and, per product held, its lots by maturity.
        server.route("/wealth/myProperty", call -> {
            String user = call.user();
            double total = 0;
            JsonArray terms = new JsonArray();
            for (JsonObject product : held(server, user)) {
                double income = income(server, user, product);
                total += value(server, user, product) + income;
                JsonObject term = new JsonObject();
                term.add("fund_code", product.get("fund_code"));
                term.add("jjjc", product.get("jjjc"));
                term.addProperty("ljsy", FundRoutes.format(income));
                term.add("detail_list", lots(server, user, product));
                terms.add(term);
            }
            JsonObject data = new JsonObject();
            data.addProperty("add_time", now());
            data.addProperty("myzc", FundRoutes.format(total));
            data.add("term_list", terms);
            return data;
        });
        // 资产详情
        server.route("/wealth/propertyDetail", call -> {
            String user = call.user();
            JsonObject product = product(server, call.param("fund_code"));
            JsonObject vendor = CardRoutes.vendor(server, product.get("vendor_id").getAsString());
            double value = value(server, user, product);
            JsonObject data = serving(server);
            for (String key : new String[] {"fund_code", "jjjc"}) {
                data.add(key, product.get(key));
            }
            data.addProperty("fund_type", "1");
            data.addProperty("vendor_id", vendor.get("vendor_id").getAsInt());
            data.add("vendor_name", vendor.get("vendor_name"));
            data.addProperty("exact_add_time", now() + " 更新");
            data.addProperty("zrsy", FundRoutes.format(yesterdaysIncome(server, user, product)));
            data.addProperty("ljsy", FundRoutes.format(income(server, user, product)));
            data.addProperty("is_redeem", value > 0 ? 1 : 0);
            data.addProperty("allowGM", product.get("allowGM").getAsInt());
            data.add("detail_list", value > 0 ? lots(server, user, product) : new JsonArray());
            return data;
        });
        // 七日年化收益率: a product's curve, on each day of the tab with seven days before it, is
        // the income per share since the last net value on or before those seven days, for a
        // year, in percent; no peers or index stand beside it.
        wrap(server, "/fund/getCurveData", (call, answer, product) -> {
            JsonArray navs = FundRoutes.navs(product);
            JsonArray history = new JsonArray();
            for (JsonElement e : answer.getAsJsonArray("history_profit")) {
                LocalDate day = LocalDate.parse(e.getAsJsonObject().get("date").getAsString());
                String base = FundRoutes.baseDate(navs, day.minusDays(7).format(DateTimeFormatter.BASIC_ISO_DATE));
                long days = ChronoUnit.DAYS.between(FundRoutes.date(base), day);
                if (days >= 7) {
                    double income = FundRoutes.valueOn(navs, day.format(DateTimeFormatter.BASIC_ISO_DATE)) - FundRoutes.valueOn(navs, base);
                    e.getAsJsonObject().addProperty("hb", income * 365 / days * 100);
                    history.add(e);
                }
            }
            answer.add("history_profit", history);
            answer.add("similar_profit", new JsonArray());
            answer.add("index_profit", new JsonArray());
            return answer;
        });
        // 到期资金投资方式
        server.route("/wealth/redeemTypeList", call -> {
            JsonObject data = new JsonObject();
            data.add("list", redeemTypes(server, call.user(), product(server, call.param("fund_code"))));
            return data;
        });
        server.route("/wealth/updateRedeemType", call -> {
            String user = call.user();
            JsonObject product = product(server, call.param("fund_code"));
            JsonObject type = redeemType(server, call.param("redeem_type"));
            JsonObject choice = choice(server, user, product);
            if (choice == null) {
                choice = new JsonObject();
                choice.addProperty("user", user);
                choice.add("fund_code", product.get("fund_code"));
                server.list("wealth_redeem_choices").add(choice);
            }
            choice.add("value", type.get("value"));
            JsonObject data = new JsonObject();
            data.addProperty("msg", "已修改为" + type.get("redeem_name").getAsString());
            return data;
        });

        // The buy screens of a product: its redeem types beside the cards, its minimum first
        // purchase, and the maturity choice kept with the order.
        wrap(server, "/User/vendorbanklist", (call, answer, product) -> {
            answer.add("redeem_type_list", redeemTypes(server, call.user(), product));
            answer.add("redeem_tip", server.list("wealth_redeem_types").get(0).getAsJsonObject().get("tip"));
            answer.addProperty("firstBuy", held(server, call.user()).indexOf(product) < 0);
            answer.addProperty("is_wealth", true);
            return answer;
        });
        wrap(server, "/User/fundBankCardList", (call, answer, product) -> {
            answer.add("redeem_type_list", redeemTypes(server, call.user(), product));
            answer.add("redeem_tip", server.list("wealth_redeem_types").get(0).getAsJsonObject().get("tip"));
            return answer;
        });
        final Route order = server.routeOf("/user/orderConfirm");
        server.route("/user/orderConfirm", call -> {
            JsonObject product = server.find("wealth_products", "fund_code", call.param("fund_code"));
            // The product's minimum holds for a first purchase; buying more of it only needs
            // TradeRoutes' general minimum.
            if (product != null && shares(server, call.user(), product) <= 0
                    && Double.parseDouble(call.param("amount")) < product.get("appAmt").getAsDouble()) {
                call.msg = "本产品单次购买最低为" + product.get("appAmt").getAsString();
                JsonObject data = new JsonObject();
                data.addProperty("result", "1");
                data.add("appAmt", product.get("appAmt"));
                return data;
            }
            JsonObject data = order.answer(call).getAsJsonObject();
            if (product != null && data.has("order_no") && call.params.containsKey("redeem_type")) {
                server.find("orders", "order_no", data.get("order_no").getAsString()).addProperty("redeem_type", call.params.get("redeem_type"));
            }
            return data;
        });

        // 财富管家: a page per classification, each block of it a share of the user's assets.
        server.route("/user/propertyKeeper", call -> {
            String user = call.user();
            JsonObject keeper = server.state.getAsJsonObject("wealth_keeper");
            List<JsonObject> assets = assets(server, user);
            double total = 0;
            for (JsonObject asset : assets) {
                total += asset.get("zcze").getAsDouble();
            }
            JsonArray pages = new JsonArray();
            for (JsonElement e : keeper.getAsJsonArray("pages")) {
                JsonObject page = keeperPage(server, user, e.getAsJsonObject());
                page.add("list", chunks(keeper, e.getAsJsonObject(), assets, total));
                pages.add(page);
            }
            JsonObject data = new JsonObject();
            data.addProperty("myzc", FundRoutes.format(total));
            data.add("list", pages);
            return data;
        });
        server.route("/user/propertyEvaluation", call -> {
            for (JsonElement e : server.state.getAsJsonObject("wealth_keeper").getAsJsonArray("pages")) {
                if (e.getAsJsonObject().get("classify_type").getAsString().equals(call.param("classify_type"))) {
                    return keeperPage(server, call.user(), e.getAsJsonObject());
                }
            }
            throw new ApiError(400, "分类不存在");
        });
    }

    /** An answer that a wrapper completes for a product. */
    interface Addition {
        JsonObject add(Call call, JsonObject answer, JsonObject product) throws ApiError;
    }

    /** Answers a path as before, completed by the addition when the call's fund is a product. */
    static void wrap(FinanceServer server, String path, Addition addition) {
        final Route before = server.routeOf(path);
        server.route(path, call -> {
            JsonElement answer = before.answer(call);
            JsonObject product = server.find("wealth_products", "fund_code", call.param("fund_code"));
            return product == null ? answer : addition.add(call, answer.getAsJsonObject(), product);
        });
    }

    static JsonObject product(FinanceServer server, String code) throws ApiError {
        JsonObject product = server.find("wealth_products", "fund_code", code);
        if (product == null) {
            throw new ApiError(400, "理财产品" + code + "不存在");
        }
        return product;
    }

    /** A product as the lists read it. */
    static JsonObject item(JsonObject product) {
        JsonObject item = new JsonObject();
        for (String key : new String[] {"fund_code", "vendor_id", "jjjc", "display_name", "hb", "tzqx", "appAmt", "logo"}) {
            item.add(key, product.get(key));
        }
        return item;
    }

    static JsonObject serving(FinanceServer server) {
        JsonObject data = server.state.getAsJsonObject("wealth_serving").deepCopy();
        data.addProperty("cur_time", now());
        return data;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static double rate(JsonObject product) {
        return product.get("hb").getAsDouble() / 100;
    }

    /** The products the user holds shares of, in the products' order. */
    static List<JsonObject> held(FinanceServer server, String user) {
        List<JsonObject> held = new ArrayList<JsonObject>();
        for (JsonElement e : server.list("wealth_products")) {
            if (shares(server, user, e.getAsJsonObject()) > 0) {
                held.add(e.getAsJsonObject());
            }
        }
        return held;
    }

    static double shares(FinanceServer server, String user, JsonObject product) {
        double shares = 0;
        for (JsonElement e : server.list("holdings")) {
            JsonObject holding = e.getAsJsonObject();
            if (holding.get("user").getAsString().equals(user) && holding.get("fund_code").equals(product.get("fund_code"))) {
                shares += holding.get("shares").getAsDouble();
            }
        }
        return shares;
    }

    /** The products held, at their last net values, with the interest earned. */
    static double worth(FinanceServer server, String user) throws ApiError {
        double worth = 0;
        for (JsonObject product : held(server, user)) {
            worth += value(server, user, product) + income(server, user, product);
        }
        return worth;
    }

    /** What the shares are worth at the product's last net value. */
    static double value(FinanceServer server, String user, JsonObject product) {
        return shares(server, user, product) * TradeRoutes.nav(product);
    }

    /** The user's purchases of the product, each a lot. */
    static List<JsonObject> purchases(FinanceServer server, String user, JsonObject product) {
        List<JsonObject> purchases = new ArrayList<JsonObject>();
        for (JsonElement e : server.list("deals")) {
            JsonObject deal = e.getAsJsonObject();
            if (deal.get("user").getAsString().equals(user) && deal.get("fund_code").equals(product.get("fund_code"))
                    && deal.get("type").getAsString().equals("申购")) {
                purchases.add(deal);
            }
        }
        return purchases;
    }

    /** The interest the lots have earned at the product's rate, a day's for each day after purchase through today. */
    static double income(FinanceServer server, String user, JsonObject product) {
        double income = 0;
        for (JsonObject deal : purchases(server, user, product)) {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(deal.get("op_date").getAsString()), LocalDate.now(server.clock));
            income += deal.get("amount").getAsDouble() * rate(product) * Math.max(0, days) / 365;
        }
        return income;
    }

    /** The latest day's interest: a day's at the product's rate on each lot bought before today (次日起息). */
    static double yesterdaysIncome(FinanceServer server, String user, JsonObject product) {
        double income = 0;
        for (JsonObject deal : purchases(server, user, product)) {
            if (LocalDate.parse(deal.get("op_date").getAsString()).isBefore(LocalDate.now(server.clock))) {
                income += deal.get("amount").getAsDouble() * rate(product) / 365;
            }
        }
        return income;
    }

    /** The lots: maturity date, days left, amount, and what happens at maturity. */
    static JsonArray lots(FinanceServer server, String user, JsonObject product) throws ApiError {
        JsonObject type = redeemType(server, String.valueOf(choiceValue(server, user, product)));
        JsonArray lots = new JsonArray();
        for (JsonObject deal : purchases(server, user, product)) {
            LocalDate due = LocalDate.parse(deal.get("op_date").getAsString()).plusDays(product.get("term_days").getAsInt());
            JsonObject lot = new JsonObject();
            lot.addProperty("dqdt", due.toString());
            lot.addProperty("surplus", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(server.clock), due))));
            lot.add("zcze", deal.get("amount"));
            lot.add("redeem_name", type.get("redeem_name"));
            lot.add("redeem_tip", type.get("tip"));
            lots.add(lot);
        }
        return lots;
    }

    static JsonObject redeemType(FinanceServer server, String value) throws ApiError {
        for (JsonElement e : server.list("wealth_redeem_types")) {
            if (e.getAsJsonObject().get("value").getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "到期处理方式" + value + "不存在");
    }

    static JsonObject choice(FinanceServer server, String user, JsonObject product) {
        for (JsonElement e : server.list("wealth_redeem_choices")) {
            JsonObject choice = e.getAsJsonObject();
            if (choice.get("user").getAsString().equals(user) && choice.get("fund_code").equals(product.get("fund_code"))) {
                return choice;
            }
        }
        return null;
    }

    /** The user's choice for the product, else that of the latest order of it, else the first type. */
    static int choiceValue(FinanceServer server, String user, JsonObject product) {
        JsonObject choice = choice(server, user, product);
        if (choice != null) {
            return choice.get("value").getAsInt();
        }
        int value = server.list("wealth_redeem_types").get(0).getAsJsonObject().get("value").getAsInt();
        for (JsonElement e : server.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("user").getAsString().equals(user) && order.get("fund_code").equals(product.get("fund_code"))
                    && order.has("redeem_type")) {
                value = order.get("redeem_type").getAsInt();
            }
        }
        return value;
    }

    /** The redeem types, the user's choice checked. */
    static JsonArray redeemTypes(FinanceServer server, String user, JsonObject product) {
        int chosen = choiceValue(server, user, product);
        JsonArray types = new JsonArray();
        for (JsonElement e : server.list("wealth_redeem_types")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.addProperty("is_check", type.get("value").getAsInt() == chosen ? 1 : 0);
            types.add(type);
        }
        return types;
    }

    /** The user's funds and products, each with its value, type and risk block. */
    static List<JsonObject> assets(FinanceServer server, String user) throws ApiError {
        Map<String, JsonObject> assets = new LinkedHashMap<String, JsonObject>();
        for (JsonElement e : server.list("holdings")) {
            JsonObject holding = e.getAsJsonObject();
            String code = holding.get("fund_code").getAsString();
            if (!holding.get("user").getAsString().equals(user) || holding.get("shares").getAsDouble() <= 0) {
                continue;
            }
            JsonObject fund = FundRoutes.fund(server, code);
            boolean wealth = server.find("wealth_products", "fund_code", code) != null;
            JsonObject asset = assets.get(code);
            if (asset == null) {
                asset = new JsonObject();
                asset.addProperty("fund_code", code);
                asset.add("fund_name", fund.get(wealth ? "jjjc" : "fund_name"));
                asset.addProperty("fund_type", wealth ? "1" : fund.get("fund_type").getAsString());
                asset.add("vendor_id", holding.get("vendor_id"));
                asset.add("type_name", fund.get("fund_type_name"));
                asset.addProperty("risk", wealth ? 1 : TradeRoutes.risk(fund));
                asset.addProperty("zcze", 0.0);
                assets.put(code, asset);
            }
            asset.addProperty("zcze", asset.get("zcze").getAsDouble() + holding.get("shares").getAsDouble() * TradeRoutes.nav(fund));
        }
        return new ArrayList<JsonObject>(assets.values());
    }

    /** The blocks of a page: by type name for page "1", by risk for the others. */
    static JsonArray chunks(JsonObject keeper, JsonObject page, List<JsonObject> assets, double total) {
        Map<String, List<JsonObject>> blocks = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject asset : assets) {
            String block = page.get("classify_type").getAsString().equals("1") ? asset.get("type_name").getAsString()
                    : keeper.getAsJsonArray("risks").get(asset.get("risk").getAsInt() - 1).getAsString();
            blocks.computeIfAbsent(block, k -> new ArrayList<JsonObject>()).add(asset);
        }
        JsonArray chunks = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> block : blocks.entrySet()) {
            double sum = 0;
            for (JsonObject asset : block.getValue()) {
                sum += asset.get("zcze").getAsDouble();
            }
            JsonArray cells = new JsonArray();
            for (JsonObject asset : block.getValue()) {
                JsonObject cell = new JsonObject();
                for (String key : new String[] {"fund_code", "fund_name", "fund_type", "vendor_id"}) {
                    cell.add(key, asset.get(key));
                }
                cell.addProperty("zcze", FundRoutes.format(asset.get("zcze").getAsDouble()));
                cell.addProperty("percent", String.format("%.4f", asset.get("zcze").getAsDouble() / sum));
                cells.add(cell);
            }
            JsonObject chunk = new JsonObject();
            chunk.addProperty("classify_name", block.getKey());
            chunk.addProperty("zcze", FundRoutes.format(sum));
            chunk.addProperty("percent", String.format("%.4f", sum / total));
            chunk.add("list", cells);
            chunks.add(chunk);
        }
        return chunks;
    }

    /**
     * A page's head: its classification, the tabs it leads to and the evaluation, which names the
     * user's risk band and the share of middle and high risk assets, or asks for the risk test.
     */
    static JsonObject keeperPage(FinanceServer server, String user, JsonObject page) throws ApiError {
        JsonObject keeper = server.state.getAsJsonObject("wealth_keeper");
        JsonObject data = page.deepCopy();
        for (String key : new String[] {"fundTabName", "fundTabType", "wealthTabName", "wealthTabType", "showRiskText", "noPropertyText"}) {
            data.add(key, keeper.get(key));
        }
        JsonObject result = server.find("risk_results", "user", user);
        data.addProperty("showRiskTest", result == null);
        double total = 0, risky = 0;
        for (JsonObject asset : assets(server, user)) {
            total += asset.get("zcze").getAsDouble();
            risky += asset.get("risk").getAsInt() >= 3 ? asset.get("zcze").getAsDouble() : 0;
        }
        data.addProperty("evaluation", result == null ? "完成风险测评后可获得资产配置建议"
                : "您是" + result.get("band_name").getAsString() + "投资者，中高风险资产占"
                        + FundRoutes.format(total > 0 ? risky / total * 100 : 0) + "%");
        return data;
    }
}

/*
 * Part of the stand-in finance server (see FinanceServer): fund trading and the risk test. It
 * works on the accounts, vendors, banks, bound cards and SMS codes of CardRoutes, the funds of the
 * fund pages, and its own state (seed_trade.json): "trade_terms" (minimum purchase, redemption and
 * holding, fees, per-bank single limits, the banks whose payments settle at once), "orders" (made,
 * then pending once paid, done once polled or paid at such a bank), "holdings" (shares of a fund
 * per user, vendor and card; property_id is their id), "deals" (each done purchase and
 * redemption), "risk_questions" and "risk_results" (per user).
 */
package com.baidu.vsfinance.server;

import com.baidu.vsfinance.server.FinanceServer.ApiError;
import com.baidu.vsfinance.server.FinanceServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class TradeRoutes {

    static void register(final FinanceServer server) {
        // 购买时的银行卡: the user's cards at the vendor, with the vendor's agreement and limits.
        server.route("/User/vendorbanklist", call -> {
            JsonObject vendor = CardRoutes.vendor(server, call.param("vendor_id"));
            JsonObject account = CardRoutes.account(server, call.user());
            JsonArray list = new JsonArray();
            for (JsonObject card : CardRoutes.cards(server, call.user(), vendor.get("vendor_id").getAsString())) {
                list.add(card(server, card));
            }
            JsonObject data = new JsonObject();
            data.add("vendor_id", vendor.get("vendor_id"));
            data.add("vendor_name", vendor.get("vendor_name"));
            data.add("agreement", vendor.get("agreement"));
            data.add("max_app_limit", terms(server).get("max_app_limit"));
            data.add("allow_open", vendor.get("allow_open"));
            data.addProperty("can_bear", canBear(server, call.user(), call.param("fund_code")));
            if (account != null) {
                data.add("phone", account.get("phone"));
                data.add("dr_error_num", account.get("wrong_tries"));
            }
            data.add("list", list);
            return data;
        });
        // 风险承受能力: whether the user's saved risk band reaches the fund's risk.
        server.route("/user/canBear", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("can_bear", canBear(server, call.user(), call.param("fund_code")));
            return data;
        });
        // 追加购买和赎回时的银行卡: per vendor the user holds the fund at, the cards and their shares.
        server.route("/user/fundBankCardList", call -> holdingCards(server, call, false));
        server.route("/user/redeemBankCardList", call -> holdingCards(server, call, true));
        server.route("/wealth/redeemBankCardList", call -> holdingCards(server, call, true));
        // 下单: an order for a bound card, from the minimum purchase up to the card's single limit.
        server.route("/user/orderConfirm", call -> {
            JsonObject card = ownCard(server, call);
            FundRoutes.fund(server, call.param("fund_code"));
            double amount = Double.parseDouble(call.param("amount"));
            String appAmt = terms(server).get("appAmt").getAsString();
            double limit = limit(server, card);
            JsonObject data = new JsonObject();
            if (amount < Double.parseDouble(appAmt)) {
                call.msg = "本基金单次购买最低为" + appAmt;
                data.addProperty("result", "1");
                data.addProperty("appAmt", appAmt);
            } else if (amount > limit) {
                call.msg = "超过银行卡单笔限额" + FundRoutes.format(limit) + "元";
                data.addProperty("result", "5");
            } else {
                JsonObject order = new JsonObject();
                order.addProperty("order_no", "D" + (100000 + server.list("orders").size()));
                order.addProperty("user", call.user());
                order.addProperty("fund_code", call.param("fund_code"));
                order.add("vendor_id", card.get("vendor_id"));
                order.add("uvb_id", card.get("apply_id"));
                order.addProperty("amount", FundRoutes.format(amount));
                order.addProperty("state", "made");
                server.list("orders").add(order);
                data.addProperty("result", "0");
                data.add("order_no", order.get("order_no"));
            }
            return data;
        });
        // 支付: the SMS code, then the pay password; a paid order waits for its check, unless its
        // card's bank settles at once.
        server.route("/user/payConfirm", call -> {
            JsonObject order = server.find("orders", "order_no", call.param("order_no"));
            if (order == null || !order.get("user").getAsString().equals(call.user())) {
                throw new ApiError(501, "订单不存在");
            }
            JsonObject data = checkPayer(server, call);
            if (data == null) {
                data = new JsonObject();
                if (order.get("state").getAsString().equals("made")) {
                    order.addProperty("state", "pending");
                }
                JsonObject card = CardRoutes.card(server, call.user(), order.get("uvb_id").getAsString());
                if (terms(server).getAsJsonArray("settle_at_once").contains(card.get("bank_code"))) {
                    settle(server, order);
                    data = paid(server, order);
                    JsonArray confirm = new JsonArray();
                    confirm.add(LocalDate.now().plusDays(1) + "确认份额");
                    data.add("confirm_date", confirm);
                    return data;
                }
                data.addProperty("result", "6");
                data.add("order_no", order.get("order_no"));
            }
            return data;
        });
        // 订单查询: a pending order is done now, which adds the shares and the deal.
        server.route("/user/orderCheck", call -> {
            JsonObject order = server.find("orders", "order_no", call.param("order_no"));
            if (order == null || !order.get("user").getAsString().equals(call.user())) {
                throw new ApiError(501, "订单不存在");
            }
            String state = order.get("state").getAsString();
            if (state.equals("made")) {
                JsonObject data = new JsonObject();
                data.add("order_no", order.get("order_no"));
                data.addProperty("result", "4");
                return data;
            }
            if (state.equals("pending")) {
                settle(server, order);
            }
            return paid(server, order);
        });
        // 赎回: the SMS code and pay password, then shares of a holding up to all it has.
        server.route("/user/redeem", call -> redeem(server, call));
        server.route("/wealth/redeem", call -> redeem(server, call));
        // 风险测评
        server.route("/assessment/getquests", call -> {
            JsonObject data = new JsonObject();
            data.add("list", server.list("risk_questions"));
            return data;
        });
        // 保存测评结果: answers "1:2;2:3" (question:option, from 1) give 2 points per option step.
        server.route("/assessment/riskResultSave", call -> {
            String user = call.user();
            int score = 0;
            for (String answer : call.param("risk_result").split(";")) {
                score += 2 * Integer.parseInt(answer.split(":")[1]);
            }
            JsonObject result = server.find("risk_results", "user", user);
            boolean first = result == null;
            if (first) {
                result = new JsonObject();
                result.addProperty("user", user);
            }
            result.addProperty("answers", call.param("risk_result"));
            result.addProperty("risk_score", String.valueOf(score));
            result.addProperty("band", band(score));
            result.addProperty("band_name", BANDS[band(score) - 1]);
            if (first) {
                // Listed once complete: tests read the state while the server answers.
                server.list("risk_results").add(result);
            }
            return result;
        });
        server.route("/assessment/riskResultQuery", call -> {
            JsonObject result = server.find("risk_results", "user", call.user());
            JsonObject data = new JsonObject();
            data.addProperty("is_has_risk", result == null ? "0" : "1");
            if (result != null) {
                data.add("risk_score", result.get("risk_score"));
            }
            data.add("list", server.list("risk_questions"));
            return data;
        });
    }

    static final String[] BANDS = {"保守型", "稳健型", "平衡型", "积极型", "进取型"};

    /** The band of a score, 1 to 5, as the risk result screen reads it. */
    static int band(int score) {
        return score >= 81 ? 5 : score >= 61 ? 4 : score >= 46 ? 3 : score >= 31 ? 2 : 1;
    }

    /** The risk of a fund by its type: money 1, bond 2, mixed 3, stock or index 4. */
    static int risk(JsonObject fund) {
        String type = fund.has("fund_type_name") ? fund.get("fund_type_name").getAsString() : fund.get("fund_type").getAsString();
        return type.contains("货币") ? 1 : type.contains("债") ? 2 : type.contains("股票") || type.contains("指数") ? 4 : 3;
    }

    static boolean canBear(FinanceServer server, String user, String fundCode) throws ApiError {
        JsonObject result = server.find("risk_results", "user", user);
        return result != null && result.get("band").getAsInt() >= risk(FundRoutes.fund(server, fundCode));
    }

    static JsonObject terms(FinanceServer server) {
        return server.state.getAsJsonObject("trade_terms");
    }

    static double nav(JsonObject fund) {
        JsonArray navs = fund.getAsJsonArray("navs");
        return navs.get(navs.size() - 1).getAsJsonArray().get(1).getAsDouble();
    }

    static double limit(FinanceServer server, JsonObject card) {
        JsonObject limits = terms(server).getAsJsonObject("bank_limits");
        String bank = card.get("bank_code").getAsString();
        return limits.has(bank) ? limits.get(bank).getAsDouble() : limits.get("default").getAsDouble();
    }

    /** A bound card as the buy screens read it: the full number encrypted, its bank and limit. */
    static JsonObject card(FinanceServer server, JsonObject card) throws ApiError {
        JsonObject bank = CardRoutes.bank(server, card.get("bank_code").getAsString());
        String number = card.get("card_no").getAsString();
        String limit = FundRoutes.format(limit(server, card));
        JsonObject item = new JsonObject();
        item.add("uvb_id", card.get("apply_id"));
        item.add("bank_name", bank.get("bank_name"));
        item.add("logo_url", bank.get("logo_url"));
        item.addProperty("card_no", number.substring(number.length() - 4));
        item.addProperty("full_card_no", CardRoutes.cipher(number));
        item.addProperty("card_limit", limit);
        item.addProperty("card_limit_hint", "单笔限额" + limit + "元");
        item.add("subsFee", terms(server).get("subsFee"));
        item.add("hbSubsFee", terms(server).get("hbSubsFee"));
        return item;
    }

    /** The user's bound card that the call names by uvb_id, at the vendor it names. */
    static JsonObject ownCard(FinanceServer server, Call call) throws ApiError {
        for (JsonObject card : CardRoutes.cards(server, call.user(), call.param("vendor_id"))) {
            if (card.get("apply_id").getAsString().equals(call.param("uvb_id"))) {
                return card;
            }
        }
        throw new ApiError(501, "银行卡不存在");
    }

    /**
     * Null when the call's check_code is the code last sent to the user and pass, decrypted, is
     * the account's pay password; else the refusal: "2" a wrong code, "3" a wrong or locked
     * password with the counts.
     */
    static JsonObject checkPayer(FinanceServer server, Call call) throws ApiError {
        JsonObject account = CardRoutes.account(server, call.user());
        if (account == null) {
            throw new ApiError(501, "请先开户");
        }
        JsonObject sms = CardRoutes.lastSms(server, call.user());
        JsonObject data = new JsonObject();
        if (sms == null || !sms.get("code").getAsString().equals(call.param("check_code"))) {
            call.msg = "验证码错误";
            data.addProperty("result", "2");
            data.addProperty("message", call.msg);
            return data;
        }
        if (account.get("wrong_tries").getAsInt() >= CardRoutes.WRONG_TRIES) {
            data.addProperty("result", "3");
            data.addProperty("message", "支付密码已被锁定");
            data.add("dr_error_num", account.get("wrong_tries"));
            data.addProperty("dr_error_num_limit", CardRoutes.WRONG_TRIES);
            data.add("all_error_num", account.get("wrong_total"));
            data.addProperty("all_error_num_limit", CardRoutes.WRONG_TOTAL);
            return data;
        }
        if (!account.get("password").getAsString().equals(CardRoutes.plain(call.param("pass")))) {
            CardRoutes.wrongPassword(account, data);
            return data;
        }
        account.addProperty("wrong_tries", 0);
        return null;
    }

    /** A paid order is done: its amount buys shares at the fund's latest net value. */
    static void settle(FinanceServer server, JsonObject order) throws ApiError {
        JsonObject fund = FundRoutes.fund(server, order.get("fund_code").getAsString());
        double amount = order.get("amount").getAsDouble();
        JsonObject holding = holding(server, order);
        holding.addProperty("shares", FundRoutes.format(holding.get("shares").getAsDouble() + amount / nav(fund)));
        deal(server, order, "申购", amount);
        order.addProperty("state", "done");
    }

    /** The answer for a done order: result "0", its amount and day, and the vendor's phone. */
    static JsonObject paid(FinanceServer server, JsonObject order) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("order_no", order.get("order_no"));
        data.addProperty("result", "0");
        data.add("amount", order.get("amount"));
        data.addProperty("op_date", LocalDate.now().toString());
        data.addProperty("message", LocalDate.now().plusDays(1) + "确认份额");
        data.add("phone", CardRoutes.vendor(server, order.get("vendor_id").getAsString()).get("phone"));
        return data;
    }

    /** The holding of the order's fund on its card, a new one of no shares when there is none. */
    static JsonObject holding(FinanceServer server, JsonObject order) {
        JsonObject holding = find(server, order);
        if (holding != null) {
            return holding;
        }
        holding = new JsonObject();
        holding.addProperty("property_id", "P" + (100000 + server.list("holdings").size()));
        for (String key : new String[] {"user", "fund_code", "vendor_id", "uvb_id"}) {
            holding.add(key, order.get(key));
        }
        holding.addProperty("shares", "0");
        server.list("holdings").add(holding);
        return holding;
    }

    static void deal(FinanceServer server, JsonObject source, String type, double amount) {
        JsonObject deal = new JsonObject();
        for (String key : new String[] {"user", "fund_code", "vendor_id", "uvb_id"}) {
            deal.add(key, source.get(key));
        }
        deal.addProperty("type", type);
        deal.addProperty("amount", FundRoutes.format(amount));
        deal.addProperty("op_date", LocalDate.now().toString());
        server.list("deals").add(deal);
    }

    /**
     * Per vendor where the user holds the fund, the cards: for redemption those with shares, for
     * buying more every bound card at the vendor.
     */
    static JsonObject holdingCards(FinanceServer server, Call call, boolean redeem) throws ApiError {
        JsonObject fund = FundRoutes.fund(server, call.param("fund_code"));
        JsonObject account = CardRoutes.account(server, call.user());
        if (account == null) {
            throw new ApiError(501, "请先开户");
        }
        List<String> vendors = new ArrayList<String>();
        for (JsonElement e : server.list("holdings")) {
            JsonObject holding = e.getAsJsonObject();
            String vendorId = holding.get("vendor_id").getAsString();
            if (holding.get("user").getAsString().equals(call.user()) && holding.get("fund_code").equals(fund.get("fund_code"))
                    && !vendors.contains(vendorId)) {
                vendors.add(vendorId);
            }
        }
        JsonObject terms = terms(server);
        JsonArray list = new JsonArray();
        for (String vendorId : vendors) {
            JsonObject vendor = CardRoutes.vendor(server, vendorId);
            JsonArray cards = new JsonArray();
            double vendorShares = 0;
            for (JsonObject card : CardRoutes.cards(server, call.user(), vendorId)) {
                JsonObject order = new JsonObject();
                order.addProperty("user", call.user());
                order.add("fund_code", fund.get("fund_code"));
                order.addProperty("vendor_id", vendorId);
                order.add("uvb_id", card.get("apply_id"));
                JsonObject holding = find(server, order);
                double shares = holding == null ? 0 : holding.get("shares").getAsDouble();
                if (redeem && shares <= 0) {
                    continue;
                }
                vendorShares += shares;
                JsonObject item = card(server, card);
                item.addProperty("property_id", holding == null ? "" : holding.get("property_id").getAsString());
                item.addProperty("avaliable_amount", FundRoutes.format(shares));
                item.addProperty("avaliable_value", FundRoutes.format(shares * nav(fund)));
                cards.add(item);
            }
            JsonObject business = new JsonObject();
            business.add("vendor_id", vendor.get("vendor_id"));
            business.add("vendor_name", vendor.get("vendor_name"));
            business.add("agreement", vendor.get("agreement"));
            business.addProperty("avaliable_value", FundRoutes.format(vendorShares * nav(fund)));
            for (String key : new String[] {"appAmt", "minWithdraw", "minHold", "max_app_limit"}) {
                business.add(key, terms.get(key));
            }
            business.addProperty("allow_open", "0");
            business.add("dr_error_num", account.get("wrong_tries"));
            business.addProperty("dr_error_num_limit", CardRoutes.WRONG_TRIES);
            business.add("all_error_num", account.get("wrong_total"));
            business.addProperty("all_error_num_limit", CardRoutes.WRONG_TOTAL);
            business.add("list", cards);
            list.add(business);
        }
        JsonObject data = new JsonObject();
        data.add("phone", account.get("phone"));
        data.addProperty("can_bear", canBear(server, call.user(), call.param("fund_code")));
        data.add("list", list);
        return data;
    }

    /** The holding of the key's user and fund on the key's card, or null. */
    static JsonObject find(FinanceServer server, JsonObject key) {
        for (JsonElement e : server.list("holdings")) {
            JsonObject holding = e.getAsJsonObject();
            if (holding.get("user").equals(key.get("user")) && holding.get("fund_code").equals(key.get("fund_code"))
                    && holding.get("uvb_id").equals(key.get("uvb_id"))) {
                return holding;
            }
        }
        return null;
    }

    static JsonObject redeem(FinanceServer server, Call call) throws ApiError {
        JsonObject holding = server.find("holdings", "property_id", call.param("property_id"));
        if (holding == null || !holding.get("user").getAsString().equals(call.user())) {
            throw new ApiError(501, "持仓不存在");
        }
        JsonObject data = checkPayer(server, call);
        if (data != null) {
            return data;
        }
        data = new JsonObject();
        double shares = Double.parseDouble(call.param("amount"));
        double held = holding.get("shares").getAsDouble();
        if (shares <= 0 || shares > held) {
            data.addProperty("result", "1");
            data.addProperty("message", "赎回份额超过可用份额");
            return data;
        }
        holding.addProperty("shares", FundRoutes.format(held - shares));
        deal(server, holding, "赎回", shares);
        JsonArray confirm = new JsonArray();
        confirm.add(LocalDate.now().plusDays(1) + "确认赎回份额");
        data.addProperty("result", "0");
        data.addProperty("amount", FundRoutes.format(shares));
        data.addProperty("op_date", LocalDate.now().toString());
        data.add("confirm_date", confirm);
        data.addProperty("shdz", LocalDate.now().plusDays(3) + "前到账");
        data.add("phone", CardRoutes.vendor(server, holding.get("vendor_id").getAsString()).get("phone"));
        return data;
    }
}

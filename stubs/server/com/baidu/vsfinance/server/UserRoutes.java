/*
 * Part of the stand-in finance server (see FinanceServer): the signed-in user's watch list and its
 * sync, the after-login activity check, my account, messages with their read marks, the push
 * channel and the agreements, computed from the state and the request's fields.
 */
package com.baidu.vsfinance.server;

import com.baidu.vsfinance.util.ShadowRSAUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.format.DateTimeFormatter;

class UserRoutes {

    static void register(final FinanceServer server) {
        // 同步关注: applies the posted changes (which 1 follows, 0 unfollows) to the user's list, then
        // answers a page of it, each fund as the market lists it.
        server.route("/user/syncCareInfo", call -> {
            String user = call.user();
            for (JsonElement e : JsonParser.parseString(call.param("list")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String code = item.get("fund_code").getAsString();
                JsonObject care = care(server, user, code);
                if (item.get("which").getAsInt() == 1 && care == null) {
                    FundRoutes.fund(server, code);
                    care = new JsonObject();
                    care.addProperty("user", user);
                    care.addProperty("fund_code", code);
                    server.list("care").add(care);
                } else if (item.get("which").getAsInt() == 0 && care != null) {
                    server.list("care").remove(care);
                }
            }
            JsonArray funds = new JsonArray();
            for (JsonElement e : server.list("care")) {
                JsonObject care = e.getAsJsonObject();
                JsonObject fund = FundRoutes.fund(server, care.get("fund_code").getAsString());
                if (care.get("user").getAsString().equals(user) && (!call.params.containsKey("fund_type")
                        || fund.get("fund_type").getAsString().equals(call.params.get("fund_type")))) {
                    funds.add(FundRoutes.toFund(server, fund));
                }
            }
            int pageSize = Integer.parseInt(call.params.getOrDefault("page_size", "20"));
            int page = Integer.parseInt(call.params.getOrDefault("cur_page", "1"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(funds.size(), page * pageSize); i++) {
                list.add(funds.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total_size", funds.size());
            data.addProperty("type", call.params.get("type"));
            return data;
        });

        // 登录后的活动: the activity of the state, result "0" when there is none.
        server.route("/user/activity", call -> {
            call.user();
            JsonObject data = new JsonObject();
            data.addProperty("result", "0");
            if (server.state.has("login_activity")) {
                data = server.state.getAsJsonObject("login_activity");
            }
            return data;
        });

        // 我的账户: the account's real name and phone encrypted as the app's RSAUtil reads them, and
        // every vendor with the number of the user's cards bound there.
        server.route("/userapi/myAuth", call -> {
            String user = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("showname", name(user));
            JsonArray vendors = new JsonArray();
            JsonObject account = server.find("accounts", "user", user);
            if (account != null) {
                try {
                    data.addProperty("name", ShadowRSAUtil.encrypt(account.get("name").getAsString()));
                    data.addProperty("phone", ShadowRSAUtil.encrypt(account.get("phone").getAsString()));
                } catch (Exception e) {
                    throw new FinanceServer.ApiError(500, "加密失败");
                }
                for (JsonElement e : server.list("vendors")) {
                    JsonObject vendor = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("vendor_id", vendor.get("vendor_id"));
                    item.add("vendor_name", vendor.get("vendor_name"));
                    item.addProperty("cardNum", CardRoutes.cards(server, user, vendor.get("vendor_id").getAsString()).size());
                    vendors.add(item);
                }
            }
            data.add("vendorList", vendors);
            return data;
        });

        // 公告通知: records the ids the app marked read, then answers a page of the messages for
        // everyone and for this user, newest first.
        server.route("/message/list", call -> {
            String user = call.user == null ? "" : call.user;
            for (String id : call.params.getOrDefault("upstatus", "").split(",")) {
                if (!id.isEmpty() && !user.isEmpty()) {
                    JsonObject read = new JsonObject();
                    read.addProperty("user", user);
                    read.addProperty("id", id);
                    if (!server.list("message_reads").contains(read)) {
                        server.list("message_reads").add(read);
                    }
                }
            }
            JsonArray mine = visibleMessages(server, user);
            int pageSize = Integer.parseInt(call.params.getOrDefault("page_size", "20"));
            int page = Integer.parseInt(call.params.getOrDefault("cur_page", "1"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
                JsonObject message = mine.get(i).getAsJsonObject().deepCopy();
                message.remove("recommend");
                message.remove("user");
                list.add(message);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total_size", mine.size());
            return data;
        });

        // 新消息: 1 when a message for this user has an id above the newest one the app has seen.
        server.route("/message/hasnew", call -> {
            int seen = Integer.parseInt(call.params.getOrDefault("msg_id", "0"));
            int hasNew = 0;
            for (JsonElement e : visibleMessages(server, call.user == null ? "" : call.user)) {
                if (e.getAsJsonObject().get("id").getAsInt() > seen) {
                    hasNew = 1;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("hasNew", hasNew);
            return data;
        });

        // 消息详情: the message with its recommended funds grouped under their titles.
        server.route("/message/info", call -> {
            JsonObject message = server.find("messages", "id", call.param("msg_id"));
            if (message == null) {
                throw new FinanceServer.ApiError(404, "消息不存在");
            }
            JsonObject data = new JsonObject();
            data.add("msg_title", message.get("msg_title"));
            data.add("msg_content", message.get("msg_content"));
            data.add("msg_time", message.get("msg_time"));
            JsonArray groups = new JsonArray();
            if (message.has("recommend")) {
                for (JsonElement e : message.getAsJsonArray("recommend")) {
                    JsonObject recommend = e.getAsJsonObject();
                    JsonObject group = new JsonObject();
                    group.add("titleName", recommend.get("titleName"));
                    group.addProperty("titleTzqx", "投资期限");
                    group.addProperty("titleHb", "近一年收益");
                    JsonArray funds = new JsonArray();
                    for (JsonElement code : recommend.getAsJsonArray("funds")) {
                        JsonObject fund = FundRoutes.fund(server, code.getAsString());
                        JsonObject item = new JsonObject();
                        item.addProperty("fundListType", "0");
                        item.addProperty("fundCode", code.getAsString());
                        item.add("fundName", fund.get("fund_name"));
                        item.addProperty("hb", yearReturn(fund));
                        item.add("tzqx", recommend.get("tzqx"));
                        funds.add(item);
                    }
                    group.add("fundList", funds);
                    groups.add(group);
                }
            }
            data.add("recommendList", groups);
            return data;
        });

        // 推送通道: the device's push channel replaces its old one.
        server.route("/send_msg/updateChannelID", call -> {
            String newId = call.param("new_id");
            JsonArray channels = server.list("push_channels");
            String oldId = call.params.getOrDefault("old_id", "");
            for (int i = channels.size() - 1; i >= 0; i--) {
                if (channels.get(i).getAsString().equals(oldId)) {
                    channels.remove(i);
                }
            }
            channels.add(newId);
            return null;
        });

        // 用户协议: the text of the agreement of the type.
        server.route("/app/getAgreement", call -> {
            JsonObject agreement = server.find("agreements", "type", call.param("type"));
            if (agreement == null) {
                throw new FinanceServer.ApiError(404, "协议不存在");
            }
            JsonObject data = new JsonObject();
            data.add("message", agreement.get("message"));
            return data;
        });
    }

    /** The signed-in name: the session's bduss is the hex of its UTF-8 bytes. */
    static String name(String user) {
        byte[] bytes = new byte[user.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(user.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    static JsonObject care(FinanceServer server, String user, String code) {
        for (JsonElement e : server.list("care")) {
            JsonObject care = e.getAsJsonObject();
            if (care.get("user").getAsString().equals(user) && care.get("fund_code").getAsString().equals(code)) {
                return care;
            }
        }
        return null;
    }

    static String yearReturn(JsonObject fund) {
        return since(fund, FundRoutes.date(FundRoutes.lastDate(fund)).minusYears(1));
    }

    static String since(JsonObject fund, java.time.LocalDate date) {
        return FundRoutes.format(FundRoutes.returnSince(fund, date.format(DateTimeFormatter.BASIC_ISO_DATE)));
    }

    /** The messages for everyone and for the user, newest first. */
    static JsonArray visibleMessages(FinanceServer server, String user) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : server.list("messages")) {
            JsonObject message = e.getAsJsonObject();
            if (!message.has("user") || message.get("user").getAsString().equals(user)) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> b.get("msg_time").getAsString().compareTo(a.get("msg_time").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject message : mine) {
            list.add(message);
        }
        return list;
    }
}

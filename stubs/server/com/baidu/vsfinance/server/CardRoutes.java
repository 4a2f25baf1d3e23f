/*
 * Part of the stand-in finance server (see FinanceServer): account opening and bank cards. State
 * (seed_cards.json): "vendors" (banks taken, allow_open), "banks" (bind flags, hotline, provinces),
 * "provinces", "cities", "notices" (the dialogs of /activity/index by type), and, per signed-in
 * user, "accounts" (phone, name, ID number, pay password, wrong-password counts), "applies" (cards
 * waiting for the SMS step, or for the payment vendor to bind them through the bank-card module),
 * "cards" (bound cards), "sms" (the codes sent, newest last) and "invites" (friends invited from
 * the phone book).
 * Encrypted fields pass through plain() and cipher(), with the key of the app's RSAUtil stand-in.
 */
package com.baidu.vsfinance.server;

import com.baidu.vsfinance.server.FinanceServer.ApiError;
import com.baidu.vsfinance.server.FinanceServer.Call;
import com.baidu.vsfinance.util.ShadowRSAUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class CardRoutes {

    static final int WRONG_TRIES = 5;
    static final int WRONG_TOTAL = 10;

    static void register(final FinanceServer server) {
        // 开户信息: whether the user has an account (with a card, at the vendor if one is named), and
        // its phone, name and ID number encrypted.
        server.route("/user/accountInfo", call -> {
            JsonObject account = account(server, call.user());
            JsonObject data = new JsonObject();
            data.addProperty("is_open", account == null ? "0" : "1");
            String vendorId = isEmpty(call.params.get("vendor_id")) ? null : call.params.get("vendor_id");
            data.addProperty("is_open_success", account != null && cards(server, call.user(), vendorId).size() > 0 ? "1" : "0");
            if (account != null) {
                data.addProperty("phone", cipher(account.get("phone").getAsString()));
                data.addProperty("name", cipher(account.get("name").getAsString()));
                data.addProperty("id_card", cipher(account.get("id_card").getAsString()));
            }
            return data;
        });
        // 发送验证码: to the mobile given, or else to the account's phone.
        server.route("/user/sendCheckCode", call -> {
            String mobile = plain(call.params.get("mobile"));
            JsonObject account = account(server, call.user());
            if (isEmpty(mobile) && account != null) {
                mobile = account.get("phone").getAsString();
            }
            JsonObject data = new JsonObject();
            data.addProperty("result", isMobile(mobile) ? "0" : "1");
            if (isMobile(mobile)) {
                send(server, call.user(), mobile);
            }
            return data;
        });
        // 校验验证码: the code last sent to this user; a match marks that mobile checked.
        server.route("/user/checkCode", call -> {
            JsonObject sms = lastSms(server, call.user());
            boolean ok = sms != null && sms.get("code").getAsString().equals(call.param("check_code"));
            if (ok) {
                sms.addProperty("checked", true);
            }
            JsonObject data = new JsonObject();
            data.addProperty("result", ok ? "0" : "1");
            return data;
        });
        // 商家支持的银行
        server.route("/userex/vendorbanklist", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement code : vendor(server, call.param("vendor_id")).getAsJsonArray("banks")) {
                list.add(bank(server, code.getAsString()));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 商家协议
        server.route("/app/getAgreementInfo", call -> vendor(server, call.param("vendor_id")).getAsJsonObject("agreement"));
        // 商家电话
        server.route("/app/getPhoneInfo", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("vendors")) {
                JsonObject vendor = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("name", vendor.get("vendor_name").getAsString() + "客服电话");
                item.addProperty("phoneNumber", vendor.get("phone").getAsString());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 邀请好友: keeps each friend picked from the phone book, name and mobile decrypted.
        server.route("/activity/inviteFriend", call -> {
            JsonArray friends = com.google.gson.JsonParser.parseString(call.param("friendList")).getAsJsonArray();
            for (JsonElement e : friends) {
                JsonObject invite = new JsonObject();
                invite.addProperty("user", call.user());
                invite.addProperty("name", plain(e.getAsJsonObject().get("name").getAsString()));
                invite.addProperty("phone", plain(e.getAsJsonObject().get("phone").getAsString()));
                server.list("invites").add(invite);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", "0");
            data.addProperty("message", "已向" + friends.size() + "位好友发送邀请");
            return data;
        });
        // 提示弹框: the notices of a type for a vendor.
        server.route("/activity/index", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("notices")) {
                JsonObject notice = e.getAsJsonObject();
                if (notice.get("type").getAsString().equals(call.param("type"))
                        && notice.get("vendor_id").getAsString().equals(call.param("vendor_id"))) {
                    list.add(notice);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 开户: the checked mobile, the pay password, the holder and the first card.
        server.route("/user/openAccount", call -> {
            String user = call.user();
            String vendorId = call.param("vendor_id");
            String mobile = plain(call.param("mobile"));
            JsonObject checked = lastSms(server, user);
            if (checked == null || !checked.has("checked") || !checked.get("mobile").getAsString().equals(mobile)) {
                return refusal("2", "请先验证手机号");
            }
            String pass = plain(call.param("pass"));
            if (pass.length() < 8 || pass.length() > 20) {
                return refusal("2", "密码长度应为8-20位");
            }
            JsonObject wrong = wrongFields(server, vendorId, call);
            if (wrong != null) {
                return wrong;
            }
            JsonObject account = account(server, user);
            String idCard = plain(call.param("id_card"));
            if (account != null && !account.get("id_card").getAsString().equals(idCard)) {
                return refusal("2", "一个身份证只可用同一个账号开户");
            }
            if (account == null) {
                account = new JsonObject();
                account.addProperty("user", user);
                server.list("accounts").add(account);
            }
            account.addProperty("phone", mobile);
            account.addProperty("name", plain(call.param("name")));
            account.addProperty("id_card", idCard);
            account.addProperty("password", pass);
            account.addProperty("wrong_tries", 0);
            account.addProperty("wrong_total", 0);
            return bind(server, user, vendorId, call, "src_new");
        });
        // 绑卡: another card for the account's holder.
        server.route("/user/addAccount", call -> {
            JsonObject account = account(server, call.user());
            if (account == null) {
                return refusal("2", "请先开户");
            }
            JsonObject wrong = wrongFields(server, call.param("vendor_id"), call);
            if (wrong != null) {
                return wrong;
            }
            if (!account.get("name").getAsString().equals(plain(call.param("name")))
                    || !account.get("id_card").getAsString().equals(plain(call.param("id_card")))) {
                JsonObject data = refusal("1", "");
                data.getAsJsonArray("list").add(field("id_card", "姓名或身份证号与开户信息不符"));
                return data;
            }
            return bind(server, call.user(), call.param("vendor_id"), call, "src");
        });
        // 开户省份 and 开户城市 of a bank.
        server.route("/userex/vendorbankProvinceInfo", call -> {
            JsonObject bank = bank(server, call.param("bank_code"));
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("provinces")) {
                if (bank.getAsJsonArray("provinces").contains(e.getAsJsonObject().get("province_id"))) {
                    list.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("/userex/vendorbankCityInfo", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("cities")) {
                if (e.getAsJsonObject().get("province_id").getAsString().equals(call.param("province_id"))) {
                    list.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 快捷绑卡: the bank sends a code to its reserved mobile under a new task id.
        server.route("/userex/shortCutApply", call -> {
            JsonObject apply = apply(server, call);
            JsonObject data = new JsonObject();
            if (isEmpty(call.params.get("province_id")) || isEmpty(call.params.get("city_id"))) {
                data.addProperty("result", "2");
                data.addProperty("message", "请先选择银行开户省份和城市");
                return data;
            }
            String mobile = plain(call.param("phone"));
            apply.addProperty("mobile", mobile);
            apply.addProperty("province_id", call.param("province_id"));
            apply.addProperty("city_id", call.param("city_id"));
            apply.addProperty("task_id", "T" + apply.get("apply_id").getAsString() + "-" + server.list("sms").size());
            send(server, call.user(), mobile);
            data.addProperty("result", "1");
            data.addProperty("message", "验证码已发送");
            data.addProperty("task_id", apply.get("task_id").getAsString());
            return data;
        });
        server.route("/userex/shortCutVerify", call -> {
            JsonObject apply = apply(server, call);
            JsonObject sms = lastSms(server, call.user());
            JsonObject data = new JsonObject();
            data.addProperty("phone", vendor(server, apply.get("vendor_id").getAsString()).get("phone").getAsString());
            if (!apply.has("task_id") || !apply.get("task_id").getAsString().equals(call.param("task_id"))
                    || sms == null || !sms.get("code").getAsString().equals(call.param("msg_code"))) {
                data.addProperty("result", "1");
                data.addProperty("message", "验证码错误，请重新获取");
                return data;
            }
            bound(server, apply);
            data.addProperty("result", "0");
            data.addProperty("message", "银行卡绑定成功");
            return data;
        });
        // 商家下绑定的银行卡
        server.route("/userapi/myCardList", call -> {
            JsonObject vendor = vendor(server, call.param("vendor_id"));
            JsonArray list = new JsonArray();
            for (JsonObject card : cards(server, call.user(), vendor.get("vendor_id").getAsString())) {
                JsonObject bank = bank(server, card.get("bank_code").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("user_vendor_bank_id", card.get("apply_id").getAsString());
                item.addProperty("bank_card", card.get("card_no").getAsString());
                item.addProperty("bank_code", card.get("bank_code").getAsString());
                item.addProperty("bank_name", bank.get("bank_name").getAsString());
                item.addProperty("bank_img", bank.get("logo_url").getAsString());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("vendor_name", vendor.get("vendor_name").getAsString());
            data.addProperty("allow_open", account(server, call.user()) == null ? "0" : "1");
            data.add("bank_list", list);
            return data;
        });
        // 能否解绑: a card of the user's can go, after the pay password and a code to the phone.
        server.route("/userex/cancancelbankcard", call -> {
            JsonObject card = card(server, call.user(), call.param("user_vendor_bank_id"));
            JsonObject data = new JsonObject();
            if (card == null) {
                data.addProperty("result", "1");
                data.addProperty("message", "未找到该银行卡");
                return data;
            }
            data.addProperty("result", "0");
            data.addProperty("phone", codeSentTo(account(server, call.user())));
            return data;
        });
        // 解绑: the code checked first, then the pay password, whose wrong tries are counted.
        server.route("/userex/cancelbankcard", call -> {
            JsonObject account = account(server, call.user());
            JsonObject card = card(server, call.user(), call.param("user_vendor_bank_id"));
            JsonObject sms = lastSms(server, call.user());
            JsonObject data = new JsonObject();
            if (card == null) {
                data.addProperty("result", "4");
                data.addProperty("message", "未找到该银行卡");
            } else if (sms == null || !sms.get("code").getAsString().equals(call.param("check_code"))) {
                data.addProperty("result", "1");
                data.addProperty("message", "验证码错误");
            } else if (!account.get("password").getAsString().equals(plain(call.param("pass_word")))) {
                wrongPassword(account, data);
                data.addProperty("phone", codeSentTo(account));
            } else {
                account.addProperty("wrong_tries", 0);
                server.list("cards").remove(card);
                data.addProperty("result", "0");
                data.addProperty("message", "解绑成功");
            }
            return data;
        });
        // 修改支付密码: 1 names the card and phone, 2 checks card, ID and code, 3 sets the password.
        server.route("/user/modifypaypassword", call -> {
            JsonObject account = account(server, call.user());
            JsonObject data = new JsonObject();
            if (account == null || cards(server, call.user(), null).isEmpty()) {
                data.addProperty("status", "0");
                call.msg = "请先开户并绑定银行卡";
                return data;
            }
            String step = call.param("step");
            if (step.equals("1")) {
                JsonObject card = cards(server, call.user(), null).get(0);
                String cardNo = card.get("card_no").getAsString();
                data.addProperty("status", "1");
                data.addProperty("card_no", cardNo.substring(cardNo.length() - 4));
                data.addProperty("bank_name", bank(server, card.get("bank_code").getAsString()).get("bank_name").getAsString());
                data.addProperty("phone", cipher(account.get("phone").getAsString()));
                return data;
            }
            boolean holder = account.get("id_card").getAsString().equals(plain(call.params.get("id_no")))
                    && card(server, call.user(), plain(call.params.get("card_no"))) != null;
            if (step.equals("2")) {
                JsonObject sms = lastSms(server, call.user());
                boolean codeOk = sms != null && sms.get("code").getAsString().equals(call.params.get("check_code"));
                account.addProperty("password_reset", holder && codeOk);
                data.addProperty("status", holder && codeOk ? "1" : "0");
                call.msg = !holder ? "银行卡号或身份证号有误" : codeOk ? "验证通过" : "验证码错误";
                return data;
            }
            String password = plain(call.params.get("password"));
            if (!holder || !account.has("password_reset") || !account.get("password_reset").getAsBoolean()) {
                call.msg = "请先完成身份验证";
            } else if (password == null || password.length() < 8 || password.length() > 20
                    || !password.equals(plain(call.params.get("confirm_password")))) {
                call.msg = "两次输入的密码不一致或长度不是8-20位";
            } else {
                account.addProperty("password", password);
                account.addProperty("password_reset", false);
                account.addProperty("wrong_tries", 0);
                data.addProperty("status", "1");
                call.msg = "支付密码修改成功";
                return data;
            }
            data.addProperty("status", "0");
            return data;
        });
    }

    /**
     * A field the app encrypted with RSAUtil, in the clear (null stays null); cipher() encrypts
     * one for the app to decrypt. Both use the key of the RSA stand-in, ShadowRSAUtil.
     */
    static String plain(String value) throws ApiError {
        try {
            return value == null ? null : ShadowRSAUtil.decrypt(value);
        } catch (Exception e) {
            throw new ApiError(400, "解密失败");
        }
    }

    static String cipher(String value) throws ApiError {
        try {
            return ShadowRSAUtil.encrypt(value);
        } catch (Exception e) {
            throw new ApiError(500, "加密失败");
        }
    }

    static JsonObject account(FinanceServer server, String user) {
        return server.find("accounts", "user", user);
    }

    static JsonObject vendor(FinanceServer server, String id) throws ApiError {
        JsonObject vendor = server.find("vendors", "vendor_id", id);
        if (vendor == null) {
            throw new ApiError(502, "商家" + id + "不存在");
        }
        return vendor;
    }

    static JsonObject bank(FinanceServer server, String code) throws ApiError {
        JsonObject bank = server.find("banks", "bank_code", code);
        if (bank == null) {
            throw new ApiError(502, "银行" + code + "不存在");
        }
        return bank;
    }

    /**
     * The user's bound cards, at one vendor or at all when vendorId is null. First each open apply
     * whose card the payment vendor (server.vendor, when one runs) holds as bound for the account's
     * ID number becomes a card.
     */
    static java.util.List<JsonObject> cards(FinanceServer server, String user, String vendorId) {
        JsonObject account = account(server, user);
        if (server.vendor != null && account != null) {
            synchronized (server.vendor) {
                for (JsonElement e : new java.util.ArrayList<JsonElement>(server.list("applies").asList())) {
                    JsonObject apply = e.getAsJsonObject();
                    JsonObject atVendor = !apply.get("user").getAsString().equals(user) ? null
                            : server.vendor.card(account.get("id_card").getAsString(), apply.get("card_no").getAsString());
                    if (atVendor != null && atVendor.get("status").getAsString().equals("bound")) {
                        bound(server, apply);
                    }
                }
            }
        }
        java.util.List<JsonObject> cards = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : server.list("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("user").getAsString().equals(user)
                    && (vendorId == null || card.get("vendor_id").getAsString().equals(vendorId))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The user's bound card with this id or card number, or null. */
    static JsonObject card(FinanceServer server, String user, String idOrNumber) {
        for (JsonObject card : cards(server, user, null)) {
            if (card.get("apply_id").getAsString().equals(idOrNumber) || card.get("card_no").getAsString().equals(idOrNumber)) {
                return card;
            }
        }
        return null;
    }

    /** An apply's card is bound: it moves from applies to cards. */
    static void bound(FinanceServer server, JsonObject apply) {
        server.list("applies").remove(apply);
        apply.remove("task_id");
        server.list("cards").add(apply);
    }

    static JsonObject apply(FinanceServer server, Call call) throws ApiError {
        JsonObject apply = server.find("applies", "apply_id", call.param("apply_id"));
        if (apply == null || !apply.get("user").getAsString().equals(call.user())
                || !apply.get("card_no").getAsString().equals(plain(call.param("card_no")))) {
            throw new ApiError(502, "绑卡申请不存在");
        }
        return apply;
    }

    /**
     * The ui code of a bank, as the app's screens read it: 4 quick binding, 1 shortcut, 2
     * micro-payment, 3 a plain card, 5 not supported.
     */
    static String uiCode(JsonObject bank) {
        boolean shortcut = "1".equals(bank.get("is_shortcut").getAsString());
        boolean isBank = isEmpty(bank.get("is_bank").getAsString()) || "1".equals(bank.get("is_bank").getAsString());
        if (shortcut) {
            return isBank ? "4" : "1";
        }
        if ("1".equals(bank.get("is_micropay").getAsString())) {
            return "2";
        }
        return isBank ? "3" : "5";
    }

    /**
     * Result "1" with each wrong field of the form, or null when the ID number, card number and
     * bank are right.
     */
    static JsonObject wrongFields(FinanceServer server, String vendorId, Call call) throws ApiError {
        JsonObject data = refusal("1", "");
        JsonArray list = data.getAsJsonArray("list");
        if (isEmpty(plain(call.params.get("name"))) || !plain(call.param("id_card")).matches("\\d{17}[\\dXx]")) {
            list.add(field("id_card", "请输入正确的姓名和身份证号"));
        }
        if (!plain(call.param("bank_card")).matches("\\d{16,19}")) {
            list.add(field("bank_card", "请输入正确的银行卡号"));
        }
        if (!vendor(server, vendorId).getAsJsonArray("banks").contains(new com.google.gson.JsonPrimitive(call.param("bank_code")))) {
            list.add(field("bank_code", "该商家不支持此银行"));
        }
        return list.size() > 0 ? data : null;
    }

    /**
     * Result "0" with the ui code under codeKey. A plain card is bound at once, and comes back
     * with its apply_id only when it opens the account (src_new); another kind waits in applies
     * under a new apply_id for its SMS step or the vendor's bind. A card bound already comes back
     * with its own id as apply_id.
     */
    static JsonObject bind(FinanceServer server, String user, String vendorId, Call call, String codeKey) throws ApiError {
        JsonObject bank = bank(server, call.param("bank_code"));
        String cardNo = plain(call.param("bank_card"));
        JsonObject data = new JsonObject();
        data.addProperty("result", "0");
        data.addProperty("user_id", user);
        data.addProperty("phone", cipher(account(server, user).get("phone").getAsString()));
        JsonObject bound = card(server, user, cardNo);
        data.addProperty(codeKey, bound != null ? "3" : uiCode(bank));
        if (bound != null) {
            data.addProperty("apply_id", bound.get("apply_id").getAsString());
            return data;
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("apply_id", String.valueOf(100000 + new Random().nextInt(900000)));
        apply.addProperty("user", user);
        apply.addProperty("vendor_id", vendorId);
        apply.addProperty("bank_code", bank.get("bank_code").getAsString());
        apply.addProperty("card_no", cardNo);
        if (uiCode(bank).equals("3")) {
            server.list("cards").add(apply);
            data.addProperty("message", "绑卡申请已提交，银行审核后即可使用");
            data.addProperty("v_phone", vendor(server, vendorId).get("phone").getAsString());
            if (codeKey.equals("src_new")) {
                data.addProperty("apply_id", apply.get("apply_id").getAsString());
            }
        } else {
            server.list("applies").add(apply);
            data.addProperty("apply_id", apply.get("apply_id").getAsString());
        }
        return data;
    }

    static void wrongPassword(JsonObject account, JsonObject data) {
        int tries = account.get("wrong_tries").getAsInt() + 1;
        int total = account.get("wrong_total").getAsInt() + 1;
        account.addProperty("wrong_tries", tries);
        account.addProperty("wrong_total", total);
        data.addProperty("result", "3");
        data.addProperty("message", "支付密码错误");
        data.addProperty("dr_error_num", tries);
        data.addProperty("dr_error_num_limit", WRONG_TRIES);
        data.addProperty("all_error_num", total);
        data.addProperty("all_error_num_limit", WRONG_TOTAL);
    }

    /** Where the unbind dialog says the code goes: the account's phone, masked. */
    static String codeSentTo(JsonObject account) {
        String phone = account.get("phone").getAsString();
        return "验证码将发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A new six-digit code for the mobile, kept as the user's newest. */
    static String send(FinanceServer server, String user, String mobile) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("user", user);
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", code);
        server.list("sms").add(sms);
        return code;
    }

    static JsonObject lastSms(FinanceServer server, String user) {
        JsonObject last = null;
        for (JsonElement e : server.list("sms")) {
            if (e.getAsJsonObject().get("user").getAsString().equals(user)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    static JsonObject refusal(String result, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        data.addProperty("message", message);
        data.add("list", new JsonArray());
        return data;
    }

    static JsonObject field(String key, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("key", key);
        field.addProperty("value", value);
        return field;
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isMobile(String value) {
        return value != null && value.matches("1\\d{10}");
    }
}

/*
 * Part of the stand-in backend (see StubServer): accounts and sessions. Logins by password, SMS code and QQ / WeChat /
 * Weibo (a platform account the backend doesn't know yet becomes a new account with no phone, which then binds one),
 * SMS codes, password and phone changes, the profile, the user's grade, logout and the session's user (auto-info).
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;
import com.welvora.zhejiangkoudaishu.server.StubServer.Failure;

class AccountHandlers {
    /** The profile fields that app/v4/user/edit may change. */
    private static final String[] PROFILE = {"nickname", "icon", "gender", "birthday", "province", "city", "country"};

    private final StubServer server;

    AccountHandlers(StubServer server) {
        this.server = server;
        server.route("app/v3/user/login", this::loginWithPassword);
        server.route("site/send-sms-code", call -> {
            server.sendSms(phone(call, "telephone"));
            return ok();
        });
        server.route("site/sms-login", this::loginWithSms);
        // QQ's server would tell the openid of an access token; standing in for it, the token names the QQ account
        server.route("app/v3/callback/qq-login", call -> loginWithPlatform(call, "qq_token", "access_token"));
        server.route("app/v3/callback/wx-login", call -> loginWithPlatform(call, "wx_unionid", "unionid"));
        server.route("app/v3/callback/wb-login", call -> loginWithPlatform(call, "wb_uid", "uid"));
        server.route("user/bind-mobile", call -> setMobile(call, call.user()));
        server.route("site/validate-sms", call -> {
            server.checkSms(phone(call, "telephone"), call.get("sms_code"));
            return ok();
        });
        server.route("user/reset-password", this::resetPassword);
        server.route("user/edit-password", this::editPassword);
        server.route("user/edit-mobile", this::editMobile);
        server.route("app/v4/user/edit", this::editUser);
        server.route("appNew/student/index/updateUserGrade", call -> {
            setGrade(call.userNamed("userId"), call.require("gradeId", "请选择年级"));
            return ok();
        });
        server.route("app/v3/user/auto-info", call -> userAnswer(call.user()));
        server.route("user/logout", call -> {
            call.logOut();
            return ok();
        });
    }

    private JSONObject loginWithPassword(Call call) {
        JSONObject user = account(phone(call, "telephone"));
        if (!call.require("password", "请输入密码").equals(user.getString("password"))) {
            throw new Failure("密码错误");
        }
        call.logIn(user);
        return userAnswer(user);
    }

    private JSONObject loginWithSms(Call call) {
        String phone = phone(call, "telephone");
        server.checkSms(phone, call.get("sms_code"));
        JSONObject user = account(phone);
        call.logIn(user);
        return userAnswer(user);
    }

    /**
     * Logs in the account whose field (qq_token, wx_unionid, wb_uid) holds the platform's id, first making one with no
     * phone for an id it doesn't know.
     */
    private JSONObject loginWithPlatform(Call call, String field, String idField) {
        String platformId = call.require(idField, "授权失败");
        JSONObject user = server.find("users", field, platformId);
        if (user == null) {
            user = new JSONObject(true).fluentPut("id", server.nextId("users")).fluentPut(field, platformId)
                    .fluentPut("telephone", "").fluentPut("is_parent", "0").fluentPut("is_vip", "0");
            server.table("users").add(user);
        }
        call.logIn(user);
        return userAnswer(user);
    }

    private JSONObject resetPassword(Call call) {
        String phone = phone(call, "telephone");
        server.checkSms(phone, call.get("sms_code"));
        account(phone).put("password", newPassword(call));
        return ok();
    }

    private JSONObject editPassword(Call call) {
        JSONObject user = call.user();
        if (!call.get("telephone").isEmpty() && !call.get("telephone").equals(user.getString("telephone"))) {
            throw new Failure("手机号与账号不符");
        }
        user.put("password", newPassword(call));
        return ok();
    }

    private JSONObject editMobile(Call call) {
        JSONObject user = call.user();
        if (!call.get("old_mobile").equals(user.getString("telephone"))) {
            throw new Failure("原手机号不正确");
        }
        return setMobile(call, user);
    }

    /** Gives the user the phone of "mobile", checked by the SMS code sent to it. */
    private JSONObject setMobile(Call call, JSONObject user) {
        String mobile = phone(call, "mobile");
        server.checkSms(mobile, call.get("sms_code"));
        if (server.find("users", "telephone", mobile) != null) {
            throw new Failure("该手机号已被绑定");
        }
        user.put("telephone", mobile);
        return ok();
    }

    private JSONObject editUser(Call call) {
        JSONObject user = call.user();
        for (String field : PROFILE) {
            String value = call.get(field);
            if (!value.isEmpty() && !"null".equals(value)) {
                user.put(field, value);
            }
        }
        if (!call.get("grade").isEmpty()) {
            setGrade(user, call.get("grade"));
        }
        return userAnswer(user);
    }

    private void setGrade(JSONObject user, String gradeId) {
        JSONObject grade = server.get("grades", gradeId);
        user.put("grade", grade.getString("id"));
        user.put("grade_name", grade.getString("name"));
    }

    /** The account of a phone, or the failure. */
    private JSONObject account(String phone) {
        JSONObject user = server.find("users", "telephone", phone);
        if (user == null) {
            throw new Failure("该手机号未注册");
        }
        return user;
    }

    private static String phone(Call call, String field) {
        String phone = call.require(field, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Failure("手机号格式不正确");
        }
        return phone;
    }

    private static String newPassword(Call call) {
        String password = call.require("new_password", "请输入新密码");
        if (!password.equals(call.get("password_repeat"))) {
            throw new Failure("两次输入的密码不一致");
        }
        return password;
    }

    /** LoginBean: {"user": the account without its password}. */
    static JSONObject userAnswer(JSONObject user) {
        JSONObject shown = (JSONObject) user.clone();
        shown.remove("password");
        return ok(new JSONObject().fluentPut("user", shown));
    }
}

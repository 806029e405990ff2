/*
 * Part of the API server replacement (see ApiServer): SMS codes, registration, password and SMS
 * login, password reset and change, and the "me" page's profile with its counters.
 */
package com.example.apiserver;

import java.util.Map;
import java.util.Random;

import static com.example.apiserver.Routes.now;
import static com.example.apiserver.Routes.signed;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class UserRoutes {

    private static final Random RANDOM = new Random();

    static void register(ApiServer server, final Store store) {
        // "sends" a 4-digit code (m = login, register or forgetpwd) and keeps it per mobile
        ApiServer.Route sms = p -> {
            String mobile = str(p.get("mobile"));
            if (!signed(p)) {
                return Store.map("code", "isv.SIGNATURE_ERROR", "msg", "签名错误");
            }
            if (!mobile.matches("1\\d{10}")) {
                return Store.map("code", "isv.MOBILE_NUMBER_ILLEGAL", "msg", "手机号码不正确");
            }
            store.smsCodes.put(mobile, String.format("%04d", RANDOM.nextInt(10000)));
            return Store.map("code", "OK", "msg", "OK");
        };
        server.route("aliyun-dysms-php-sdk/api_demo/api_Sms.php", "login", sms);
        server.route("aliyun-dysms-php-sdk/api_demo/api_Sms.php", "register", sms);
        server.route("aliyun-dysms-php-sdk/api_demo/api_Sms.php", "forgetpwd", sms);

        server.route("mindex/action_login.php", "register", p -> {
            String mobile = str(p.get("usern"));
            if (!signed(p)) {
                return status("0", "签名错误");
            }
            if (!useCode(store, mobile, p.get("code"))) {
                return status("0", "验证码错误");
            }
            if (store.find("users", "usern", mobile) != null) {
                return status("0", "该手机号已注册");
            }
            Map<String, Object> user = newUser(store, mobile, p.get("tjr"));
            user.put("pwd", p.get("pwd"));
            user.put("source", p.get("source"));
            return login(user, "注册成功");
        });

        server.route("mindex/action_login.php", "login", p -> {
            if (!signed(p)) {
                return status("0", "签名错误");
            }
            Map<String, Object> user = store.find("users", "usern", p.get("usern"));
            if (user == null || !str(user.get("pwd")).equals(p.get("pwd"))) {
                return status("0", "账号或密码错误");
            }
            return login(user, "登录成功");
        });

        server.route("mindex/action_login.php", "forgetpwd", p -> {
            String mobile = str(p.get("usern"));
            if (!signed(p)) {
                return status("0", "签名错误");
            }
            Map<String, Object> user = store.find("users", "usern", mobile);
            if (user == null) {
                return status("0", "该手机号未注册");
            }
            if (!useCode(store, mobile, p.get("code"))) {
                return status("0", "验证码错误");
            }
            user.put("pwd", p.get("pwd"));
            return status("1", "密码已重置");
        });

        // change password: the old password's hash must match, else "1311"
        server.route("mindex/action_login.php", "setpwd", p -> {
            if (!signed(p)) {
                return status("0", "签名错误");
            }
            Map<String, Object> user = store.find("users", "id", p.get("user_id"));
            if (user == null || !str(user.get("pwd")).equals(p.get("pwd"))) {
                return status("1311", "旧密码输入错误");
            }
            user.put("pwd", p.get("newpwd"));
            return status("1", "密码已修改");
        });

        // SMS login: the code is checked and a new mobile becomes a user
        server.route("login/action_login.php", "login", p -> {
            String mobile = str(p.get("mobile"));
            if (!useCode(store, mobile, p.get("code"))) {
                return status("0", "验证码错误");
            }
            Map<String, Object> user = store.find("users", "usern", mobile);
            if (user == null) {
                user = newUser(store, mobile, p.get("tjr"));
            }
            return login(user, "登录成功");
        });

        server.route("mindex/action_my.php", "getmy", p -> {
            Map<String, Object> user = store.find("users", "id", p.get("user_id"));
            if (user == null) {
                return status("0", "请登录");
            }
            String today = now();
            int coupons = 0;
            for (Map<String, Object> uc : store.all("user_coupons", "userid", user.get("id"))) {
                Map<String, Object> c = store.find("coupons", "id", uc.get("coupon_id"));
                if (c != null && "0".equals(str(uc.get("state"))) && str(c.get("end_time")).compareTo(today) >= 0) {
                    coupons++;
                }
            }
            Map<String, Object> out = status("1", "");
            out.put("data", Store.map("ID", user.get("id"), "username", user.get("username"),
                    "hongbao", str(user.get("hongbao")), "point", str(user.get("point")), "useract", String.valueOf(coupons),
                    "balance", String.format("%.2f", Routes.num(user.get("balance"))), "head_img_a", user.get("head_img")));
            return out;
        });
    }

    /** True if the code is the one last sent to the mobile; a code is good once. */
    private static boolean useCode(Store store, String mobile, String code) {
        if (code == null || !code.equals(store.smsCodes.get(mobile))) {
            return false;
        }
        store.smsCodes.remove(mobile);
        return true;
    }

    private static Map<String, Object> newUser(Store store, String mobile, String tjr) {
        return store.insert("users", Store.map("usern", mobile, "username", mobile, "tjr", tjr, "point", 0L,
                "balance", 0.0, "hongbao", 0L, "head_img", ""));
    }

    private static Map<String, Object> login(Map<String, Object> user, String msg) {
        Map<String, Object> out = status("1", msg);
        out.put("data", Store.map("ID", user.get("id"), "usern", user.get("usern")));
        return out;
    }
}

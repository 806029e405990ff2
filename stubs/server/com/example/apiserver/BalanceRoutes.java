/*
 * Part of the API server replacement (see ApiServer): the balance, the balance mall and balance orders.
 * Balance goods are "goods" rows with "balance" = "1" (sold by their "shop_id", grouped by
 * "balance_categories"); the user's balance is the "balance" of the "users" row, its history the
 * "balance_log" rows; "balance_rules" holds the rules text. A balance order goes into "orders".
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.money;
import static com.example.apiserver.Routes.now;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class BalanceRoutes {

    static void register(ApiServer server, final Store store) {
        // the balance, the amount taken so far and the history, newest first
        server.route("orders/focus_order.php", "balance_user", p -> {
            Map<String, Object> user = store.find("users", "id", p.get("userid"));
            if (user == null) {
                return status("0", "请先登录");
            }
            List<Map<String, Object>> history = new ArrayList<>();
            double expen = 0;
            for (Map<String, Object> log : store.all("balance_log", "userid", user.get("id"))) {
                expen -= Math.min(0, num(log.get("deta_amount")));
                history.add(0, Store.map("source", log.get("source"), "add_time", log.get("add_time"),
                        "deta_amount", log.get("deta_amount")));
            }
            List<Map<String, Object>> rules = store.table("balance_rules");
            Map<String, Object> out = status("1", "");
            out.put("data", Store.map("balance", money(num(user.get("balance"))), "head_img", user.get("head_img"),
                    "username", user.get("username"), "expen", money(expen),
                    "rule", rules.isEmpty() ? "" : rules.get(0).get("rule"), "child_data", history));
            return out;
        });

        // every balance category with its recommended goods, or (only=1) one shop's balance goods
        server.route("mindex/action_index.php", "balance_list2", p -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            if ("1".equals(p.get("only"))) {
                groups.add(group(store, p, CartRoutes.shopName(store, p.get("shop_id")), "shop_id", p.get("shop_id")));
            } else {
                for (Map<String, Object> c : store.table("balance_categories")) {
                    Map<String, Object> group = group(store, p, c.get("ctit"), "category_id", c.get("id"));
                    if (!((List<?>) group.get("child_data")).isEmpty()) {
                        groups.add(group);
                    }
                }
            }
            return Store.map("status", "1", "data", Store.map("list", groups));
        });

        // the preview of a balance order; other orders are left to the cash and points route
        server.route("orders/action_orders_shoppingcars.php", "go_car", p -> {
            List<Map<String, Object>> lines = lines(store, p.get("car_id"), p.get("pro_id"), p.get("num"));
            if (lines == null) {
                return null;
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> pro = Routes.product(store, str(line.get("pro_id")));
                data.add(Store.map("img_url", pro.get("img_url"), "title", pro.get("title"),
                        "seal_price", money(num(pro.get("seal_price"))), "number", str(line.get("number"))));
            }
            Map<String, Object> out = status("1", "");
            out.put("data", data);
            out.put("shop_name", CartRoutes.shopName(store, shopOf(p.get("shop_id"))));
            out.put("offset", sum(store, lines, "offset"));
            out.put("amount_pay", sum(store, lines, "seal_price"));
            return out;
        });

        // takes the balance (balance=1): paid in full when it covers the total, else the rest is left to pay
        server.route("orders/focus_order.php", "balance_order", p -> {
            Map<String, Object> user = store.find("users", "id", p.get("userid"));
            if (user == null) {
                return status("0", "请先登录");
            }
            List<Map<String, Object>> lines = lines(store, p.get("sids"), p.get("goods_id"), p.get("number"));
            if (lines == null) {
                return status("0", "请选择余额商品");
            }
            double offset = sum(store, lines, "offset");
            double total = offset + sum(store, lines, "seal_price");
            double taken = "1".equals(p.get("balance")) ? Math.min(num(user.get("balance")), total) : 0;
            double left = Math.round((total - taken) * 100) / 100.0;
            String now = now();
            String shopId = shopOf(p.get("shop_id"));
            Map<String, Object> order = store.insert("orders", Store.map("userid", user.get("id"), "shop_id", shopId,
                    "status", left <= 0 ? "待服务" : "待付款",
                    "payment_type", left <= 0 ? "余额支付" : "wx".equals(p.get("pay_type")) ? "微信支付" : "支付宝支付",
                    "order_buy_type", "0", "amount_offset", offset, "amount_coupon", 0.0, "amount_balance", taken,
                    "amount_pay", left, "is_shop", "0", "expect_time", str(p.get("expect_time")),
                    "message", str(p.get("message")), "add_time", now));
            String id = str(order.get("id"));
            order.put("order_seqno", now.replaceAll("\\D", "") + id);
            order.put("service_code", left <= 0 ? "8" + id : "");
            for (Map<String, Object> line : lines) {
                store.insert("order_items", Store.map("aid", id, "pro_id", line.get("pro_id"),
                        "quantity", line.get("number"), "real_price", num(Routes.product(store, str(line.get("pro_id"))).get("seal_price")), "point", 0));
            }
            for (String carId : list(p.get("sids"))) {
                store.table("carts").remove(store.find("carts", "id", carId));
            }
            if (taken > 0) {
                user.put("balance", Math.round((num(user.get("balance")) - taken) * 100) / 100.0);
                store.insert("balance_log", Store.map("userid", user.get("id"), "source", "余额购物 订单" + order.get("order_seqno"),
                        "add_time", now, "deta_amount", "-" + money(taken)));
            }
            // the rest is paid as any order is (PayRoutes.payment)
            Map<String, Object> out = left > 0 ? PayRoutes.payment(store, order, str(p.get("pay_type"))) : status("1", "");
            out.put("msg", left <= 0 ? "余额支付成功" : "请支付余下的" + money(left) + "元");
            out.putAll(Store.map("order_id", id, "is_shop", "0", "shop_id", shopId, "shop_name", CartRoutes.shopName(store, shopId)));
            return out;
        });
    }

    /** The first shop of the list the cart tab sends ("12,12,"), or the one shop id. */
    private static String shopOf(String shopIds) {
        List<String> ids = list(shopIds);
        return ids.isEmpty() ? "" : ids.get(0);
    }

    /**
     * The lines {pro_id, number} of a balance order: balance cart rows (type 2) listed in carIds, or
     * (carIds "-1") balance goods bought at once; null when the request is no balance order.
     */
    private static List<Map<String, Object>> lines(Store store, String carIds, String proIds, String numbers) {
        List<String> cars = list(carIds);
        cars.remove("-1");
        for (String carId : cars) {
            Map<String, Object> row = store.find("carts", "id", carId);
            if (row == null || !"2".equals(str(row.get("type")))) {
                return null;
            }
        }
        List<String> pros = list(proIds);
        List<String> nums = list(numbers);
        if (pros.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < pros.size(); i++) {
            Map<String, Object> pro = store.find("products", "id", pros.get(i));
            Map<String, Object> g = pro == null ? null : store.find("goods", "id", pro.get("goods_id"));
            if (g == null || cars.isEmpty() && !"1".equals(str(g.get("balance")))) {
                return null;
            }
            long n = i < nums.size() ? Math.max(1, (long) num(nums.get(i))) : 1;
            lines.add(Store.map("pro_id", pros.get(i), "number", n));
        }
        return lines;
    }

    /** The sum over the lines of the product's field times the number. */
    private static double sum(Store store, List<Map<String, Object>> lines, String field) {
        double total = 0;
        for (Map<String, Object> line : lines) {
            total += num(store.find("products", "id", line.get("pro_id")).get(field)) * num(line.get("number"));
        }
        return Math.round(total * 100) / 100.0;
    }

    /** The balance goods whose key is the value, sorted by "sales" or "byprice" (asc/desc), with the recommended ones. */
    private static Map<String, Object> group(Store store, Map<String, String> p, Object ctit, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (Map<String, Object> g : store.all("goods", "balance", "1")) {
            List<Map<String, Object>> pros = store.all("products", "goods_id", g.get("id"));
            if (!str(value).equals(str(g.get(key))) || pros.isEmpty()) {
                continue;
            }
            Map<String, Object> row = Store.map("id", pros.get(0).get("id"), "goods_id", g.get("id"), "user_id", g.get("shop_id"),
                    "pic", g.get("img_url"), "title", g.get("goods_name"),
                    "seal_price", money(num(pros.get(0).get("seal_price"))), "sales", str((long) num(g.get("sales"))));
            rows.add(row);
            if ("1".equals(str(g.get("is_recommend")))) {
                recommend.add(row);
            }
        }
        String param = p.containsKey("byprice") ? "byprice" : p.containsKey("sales") ? "sales" : null;
        if (param != null) {
            final String field = "byprice".equals(param) ? "seal_price" : "sales";
            final int sign = "desc".equals(p.get(param)) ? -1 : 1;
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return sign * Double.compare(num(a.get(field)), num(b.get(field)));
                }
            });
        }
        return Store.map("ctit", ctit, "recommend", recommend, "child_data", rows);
    }
}

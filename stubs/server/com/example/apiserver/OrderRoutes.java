/*
 * Part of the API server replacement (see ApiServer): the user's orders. An order ("orders", its
 * id is the "aid") keeps its status as the text the app shows (待付款, 待服务, 待评价, 已完成, 退款中,
 * 已退款, 已取消); its lines are "order_items" rows (aid = the order) holding the price paid.
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class OrderRoutes {

    static void register(ApiServer server, final Store store) {
        // all / 待付款 / 待服务 / 待评价 / 退款售后, newest first
        server.route("orders/orders.php", "orderslist", p -> orders(store, p));
        server.route("orders/orders.php", "11", p -> orders(store, p, "待付款"));
        server.route("orders/orders.php", "22", p -> orders(store, p, "待服务"));
        server.route("orders/orders.php", "44", p -> orders(store, p, "待评价"));
        server.route("orders/orders.php", "55", p -> orders(store, p, "退款中", "已退款"));

        // service done: the orders of these lines move from 待服务 to 待评价
        server.route("orders/orders.php", "type_dete", p -> {
            boolean done = false;
            for (Map<String, Object> order : ordersOf(store, p.get("order_ids"))) {
                if ("待服务".equals(order.get("status"))) {
                    order.put("status", "待评价");
                    done = true;
                }
            }
            return !done ? status("0", "订单不在待服务状态") : status("1", "服务已完成");
        });

        // cancels the lines with the reason; an order with no line left is cancelled
        server.route("orders/orders.php", "type_sc", p -> {
            List<String> ids = list(p.get("order_ids"));
            List<Map<String, Object>> orders = ordersOf(store, p.get("order_ids"));
            if (orders.isEmpty()) {
                return status("0", "订单不存在");
            }
            for (String id : ids) {
                Map<String, Object> item = store.find("order_items", "id", id);
                item.put("state", "cancelled");
                item.put("return_reason", p.get("return_reason"));
            }
            for (Map<String, Object> order : orders) {
                if (items(store, order).isEmpty()) {
                    order.put("status", "已取消");
                }
            }
            return status("1", "订单已取消");
        });

        // the user's choice of serving shop and expected time for an order to be served
        server.route("PAY/action_orders_s.php", "shop_upload", p -> {
            Map<String, Object> order = store.find("orders", "id", p.get("order_id"));
            if (order == null || !str(order.get("userid")).equals(p.get("userid"))) {
                return status("0", "订单不存在");
            }
            // no shop chosen: only the time is booked
            if (p.containsKey("franchisee_id")) {
                if (store.find("shops", "ID", p.get("franchisee_id")) == null) {
                    return status("0", "门店不存在");
                }
                order.put("shop_id", p.get("franchisee_id"));
            }
            order.put("expect_time", str(p.get("expect_time")));
            order.put("is_shop", "1");
            return status("1", "预约成功");
        });
    }

    private static Map<String, Object> orders(Store store, Map<String, String> p, String... states) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : store.all("orders", "userid", p.get("userid"))) {
            String state = str(order.get("status"));
            if (!"已取消".equals(state) && (states.length == 0 || Arrays.asList(states).contains(state))) {
                rows.add(order);
            }
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((long) num(b.get("id")), (long) num(a.get("id")));
            }
        });
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> order : Routes.page(rows, p)) {
            data.add(row(store, order));
        }
        Map<String, Object> out = status("1", "");
        out.put("data", data);
        return out;
    }

    /** An order as orderStatusBean reads it; totals come from its live lines. */
    static Map<String, Object> row(Store store, Map<String, Object> order) {
        List<Map<String, Object>> children = new ArrayList<>();
        double zje = 0;
        long zjf = 0;
        long numbers = 0;
        for (Map<String, Object> item : items(store, order)) {
            Map<String, Object> pro = Routes.product(store, str(item.get("pro_id")));
            long q = (long) num(item.get("quantity"));
            zje += num(item.get("real_price")) * q;
            zjf += (long) num(item.get("point")) * q;
            numbers += q;
            children.add(Store.map("id", item.get("id"), "aid", order.get("id"), "order_id", order.get("id"),
                    "img_url", pro == null ? "" : pro.get("img_url"), "product_title", pro == null ? "" : pro.get("title"),
                    "order_buy_type", order.get("order_buy_type"), "point", str(item.get("point")),
                    "real_price", str(item.get("real_price")), "quantity", String.valueOf(q)));
        }
        zje = Math.max(0, zje - num(order.get("amount_coupon")));
        return Store.map("aid", order.get("id"), "shop_id", order.get("shop_id"),
                "shop_name", CartRoutes.shopName(store, str(order.get("shop_id"))), "numbers", String.valueOf(numbers),
                "status", order.get("status"), "order_buy_type", order.get("order_buy_type"),
                "payment_type", order.get("payment_type"), "zjf", String.valueOf(zjf),
                "amount_offset", num(order.get("amount_offset")), "zje", Math.round(zje * 100) / 100.0,
                "service_code", order.get("service_code"), "order_seqno", order.get("order_seqno"),
                "is_shop", order.get("is_shop"), "expect_time", order.get("expect_time"), "child_data", children);
    }

    /** The order's lines that are not cancelled. */
    static List<Map<String, Object>> items(Store store, Map<String, Object> order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : store.all("order_items", "aid", order.get("id"))) {
            if (!"cancelled".equals(item.get("state"))) {
                out.add(item);
            }
        }
        return out;
    }

    /** The orders owning the listed line ids (each once); empty if any id is unknown. */
    static List<Map<String, Object>> ordersOf(Store store, String itemIds) {
        Set<Map<String, Object>> orders = new LinkedHashSet<>();
        for (String id : list(itemIds)) {
            Map<String, Object> item = store.find("order_items", "id", id);
            Map<String, Object> order = item == null ? null : store.find("orders", "id", item.get("aid"));
            if (order == null) {
                return new ArrayList<>();
            }
            orders.add(order);
        }
        return new ArrayList<>(orders);
    }
}

/*
 * Part of the API server replacement (see ApiServer): the user's orders. An order ("orders", its
 * id is the "aid") keeps its status as the text the app shows (待付款, 待服务, 待评价, 已完成, 退款中,
 * 已退款, 已取消); its lines are "order_items" rows (aid = the order) holding the price paid.
 * A refund request is a "refunds" row; an order's review is one "reviews" row per line, its photos
 * kept as the URLs of the objects uploaded to the OSS replacement (OssServer).
 */
package com.example.apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.now;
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

        // one order with its details (order detail, refund detail)
        server.route("orders/orders.php", "order_deta", p -> {
            Map<String, Object> order = store.find("orders", "id", p.get("order_ids"));
            if (order == null || !str(order.get("userid")).equals(p.get("userid"))) {
                return status("0", "订单不存在");
            }
            Map<String, Object> data = row(store, order);
            data.put("add_time", order.get("add_time"));
            data.put("message", str(order.get("message")));
            data.put("amount_coupon", String.valueOf(num(order.get("amount_coupon"))));
            // what the order costs: its lines and the service fee
            data.put("amount_pay_able", String.valueOf(Math.round((num(data.get("zje")) + num(data.get("amount_offset"))) * 100) / 100.0));
            for (Map<String, Object> refund : store.all("refunds", "order_id", order.get("id"))) {
                data.put("return_reason", refund.get("return_reason"));
                data.put("refund_start_time", refund.get("refund_start_time"));
            }
            Map<String, Object> out = status("1", "");
            out.put("data", data);
            return out;
        });

        // the lines of a cash order to be served that a refund may take, chosen one by one (type 1,
        // unless the order row sets another refund_type)
        server.route("orders/orders.php", "type_tk_list", p -> {
            Map<String, Object> order = store.find("orders", "id", p.get("order_id"));
            if (order == null || !refundable(order)) {
                return Store.map("status", 0, "msg", "该订单不能退款");
            }
            return Store.map("status", 1, "type", order.getOrDefault("refund_type", 1), "data", row(store, order).get("child_data"));
        });

        // what a refund of these lines gives back
        server.route("orders/orders.php", "type_tk_date", p -> {
            List<Map<String, Object>> lines = refundLines(store, p);
            if (lines.isEmpty()) {
                return status("0", "请选择要退款的商品");
            }
            return Store.map("status", "1", "order_type", "仅退款", "amount", amount(store, lines));
        });

        // files a refund of the lines with its reason and photos: the order is 退款中 until revoked
        server.route("orders/orders.php", "type_tk_add", p -> {
            List<Map<String, Object>> lines = refundLines(store, p);
            if (lines.isEmpty()) {
                return status("0", "请选择要退款的商品");
            }
            if (str(p.get("return_reason")).isEmpty()) {
                return status("0", "请选择退款原因");
            }
            Map<String, Object> order = store.find("orders", "id", p.get("order_id"));
            List<String> pics = new ArrayList<>();
            for (String key : list(p.get("refund_img"))) {
                pics.add(server.oss.url(key));
            }
            Date now = new Date();
            Map<String, Object> refund = store.insert("refunds", Store.map("userid", order.get("userid"),
                    "order_id", order.get("id"), "order_item_ids", p.get("order_ids"), "return_reason", p.get("return_reason"),
                    "content", str(p.get("content")), "refund_img", String.join(",", pics), "amount", amount(store, lines),
                    "refund_start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now),
                    "state", "退款中", "prev_status", order.get("status")));
            refund.put("tk_order_seqno", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + refund.get("id"));
            order.put("status", "退款中");
            Map<String, Object> out = status("1", "退款申请已提交");
            out.put("tk_order_seqno", refund.get("tk_order_seqno"));
            return out;
        });

        // revokes the order's pending refund: the order goes back to where it was
        server.route("orders/orders.php", "revoke_order", p -> {
            for (Map<String, Object> refund : store.all("refunds", "order_id", p.get("order_id"))) {
                Map<String, Object> order = store.find("orders", "id", refund.get("order_id"));
                if ("退款中".equals(refund.get("state")) && "退款中".equals(order.get("status"))) {
                    refund.put("state", "已撤销");
                    order.put("status", refund.get("prev_status"));
                    return status("1", "退款已撤销");
                }
            }
            return status("0", "没有进行中的退款");
        });

        // the review of an order to be evaluated: one "reviews" row per line, then it is 已完成
        server.route("ios/ios_sheill.php", "qupinjia", p -> {
            Map<String, Object> order = store.find("orders", "id", p.get("order_id"));
            if (order == null || !str(order.get("userid")).equals(p.get("user_id")) || !"待评价".equals(order.get("status"))) {
                return status("0", "订单不能评价");
            }
            List<String> ids = list(p.get("id"));
            for (String id : ids) {
                Map<String, Object> item = store.find("order_items", "id", id);
                if (item == null || !str(item.get("aid")).equals(str(order.get("id")))) {
                    return status("0", "订单不能评价");
                }
            }
            String[] remarks = str(p.get("remark")).split("&incise;", -1);
            List<String> stars = list(p.get("gradsum"));
            String[] groups = str(p.get("img_url")).split("&incise;", -1);
            String now = now();
            for (int i = 0; i < ids.size(); i++) {
                Map<String, Object> item = store.find("order_items", "id", ids.get(i));
                Map<String, Object> pro = store.find("products", "id", item.get("pro_id"));
                List<String> pics = new ArrayList<>();
                for (String key : list(i < groups.length ? groups[i] : "")) {
                    pics.add(server.oss.url(key));
                }
                store.insert("reviews", Store.map("userid", p.get("user_id"), "order_id", order.get("id"),
                        "order_item_id", item.get("id"), "goods_id", pro == null ? "" : pro.get("goods_id"),
                        "pro_id", item.get("pro_id"), "shop_id", p.containsKey("shop_id") ? p.get("shop_id") : order.get("shop_id"),
                        "content", i < remarks.length ? remarks[i] : "", "star", i < stars.size() ? num(stars.get(i)) : 0.0,
                        "pics", String.join(",", pics), "add_time", now,
                        "pf1", num(p.get("pf1")), "pf2", num(p.get("pf2")), "pf3", num(p.get("pf3"))));
            }
            order.put("status", "已完成");
            return status("1", "评价成功");
        });
    }

    /** A refund may be asked for a cash order still to be served. */
    private static boolean refundable(Map<String, Object> order) {
        return "待服务".equals(order.get("status")) && "0".equals(str(order.get("order_buy_type")));
    }

    /** The live lines "order_ids" of the refundable order "order_id"; empty if any is not one. */
    private static List<Map<String, Object>> refundLines(Store store, Map<String, String> p) {
        Map<String, Object> order = store.find("orders", "id", p.get("order_id"));
        List<Map<String, Object>> lines = new ArrayList<>();
        if (order == null || !refundable(order)) {
            return lines;
        }
        List<Map<String, Object>> live = items(store, order);
        for (String id : list(p.get("order_ids"))) {
            Map<String, Object> item = store.find("order_items", "id", id);
            if (!live.contains(item)) {
                return new ArrayList<>();
            }
            lines.add(item);
        }
        return lines;
    }

    /** The money paid for the lines, at most what the order cost. */
    private static String amount(Store store, List<Map<String, Object>> lines) {
        double sum = 0;
        for (Map<String, Object> item : lines) {
            sum += num(item.get("real_price")) * num(item.get("quantity"));
        }
        Map<String, Object> order = store.find("orders", "id", lines.get(0).get("aid"));
        return String.format("%.2f", Math.min(sum, num(row(store, order).get("zje"))));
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

/*
 * Part of the API server replacement (see ApiServer): checkout, orders made, payment, coupons.
 * A coupon held by a user is a "user_coupons" row {userid, coupon_id, state "0" unused / "1" used};
 * its id is the id the app sends back as coupon_id. The service fee ("offset") of an order is the
 * highest "service_fees" fee of its goods' categories. Payment: an order is made unpaid (待付款) with
 * a signed Alipay order string or WeChat pay parameters; only paid(), the payment notify, which a
 * test calls, marks it paid (待服务).
 */
package com.example.apiserver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.md5;
import static com.example.apiserver.Routes.now;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

public class PayRoutes {

    static void register(ApiServer server, final Store store) {
        // the preview of a cash or points order; a balance order's is left to BalanceRoutes
        server.route("orders/action_orders_shoppingcars.php", "go_car", p -> {
            List<Map<String, Object>> lines = lines(store, p.get("car_id"), p.get("pro_id"), p.get("num"));
            if (lines == null || balance(store, lines)) {
                return null;
            }
            List<Map<String, Object>> data = new ArrayList<>();
            long points = 0;
            for (Map<String, Object> line : lines) {
                Map<String, Object> pro = Routes.product(store, str(line.get("pro_id")));
                long n = (long) num(line.get("number"));
                points += (long) num(pro.get("point")) * n;
                data.add(Store.map("id", pro.get("pro_id"), "img_url", pro.get("img_url"), "title", pro.get("title"),
                        "number", String.valueOf(n), "seal_price", str(pro.get("seal_price")), "point", str(pro.get("point"))));
            }
            Map<String, Object> out = status("1", "");
            out.put("data", data);
            out.put("shop_name", CartRoutes.shopName(store, shop(store, lines, p.get("shop_id"))));
            out.put("amount_pay", amount(store, lines));
            out.put("offset", offset(store, lines));
            out.put("amount_point", points);
            // paying at the shop needs one shop to pay at
            out.put("offlinepayment", shops(store, lines, p.get("shop_id")).size() == 1 ? "open" : "close");
            return out;
        });

        // a goods order paid at the shop (offlinepayment), by Alipay (zfb) or WeChat (wx);
        // paint-repair and rescue orders (order_source) are left to ServiceRoutes
        server.route("orders/orders.php", "order_add", p -> {
            if (p.containsKey("order_source")) {
                return null;
            }
            Map<String, Object> user = store.find("users", "id", p.get("userid"));
            if (user == null) {
                return status("0", "请先登录");
            }
            List<Map<String, Object>> lines = lines(store, "0".equals(p.get("is_car")) ? p.get("sids") : null,
                    p.get("goods_id"), p.get("number"));
            if (lines == null) {
                return status("0", "请选择商品");
            }
            double amount = amount(store, lines);
            Map<String, Object> coupon = null;
            if (p.containsKey("coupon_id")) {
                coupon = store.find("user_coupons", "id", p.get("coupon_id"));
                if (!usable(store, coupon, user, amount, p.get("seck"))) {
                    return status("0", "优惠券不可用");
                }
                if (num(p.get("amount_coupon")) != num(store.find("coupons", "id", coupon.get("coupon_id")).get("total"))) {
                    return status("0", "优惠券金额不符");
                }
                coupon.put("state", "1");
            }
            String payType = str(p.get("pay_type"));
            boolean atShop = "offlinepayment".equals(payType);
            String shopId = shop(store, lines, p.get("shop_id"));
            Map<String, Object> order = store.insert("orders", Store.map("userid", user.get("id"), "shop_id", shopId,
                    "status", atShop ? "待服务" : "待付款", "payment_type", payName(payType), "order_buy_type", "0",
                    "amount_offset", offset(store, lines),
                    "amount_coupon", coupon == null ? 0.0 : num(store.find("coupons", "id", coupon.get("coupon_id")).get("total")),
                    "coupon_id", coupon == null ? "" : coupon.get("id"), "service_code", "",
                    // a goods order of the online shop (1) is served where the user books; a store's where it is sold
                    "is_shop", "1".equals(shopId) ? "1" : "0", "expect_time", str(p.get("expect_time")),
                    "message", str(p.get("message")), "add_time", now()));
            order.put("order_seqno", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + order.get("id"));
            for (Map<String, Object> line : lines) {
                Map<String, Object> pro = Routes.product(store, str(line.get("pro_id")));
                store.insert("order_items", Store.map("aid", order.get("id"), "pro_id", line.get("pro_id"),
                        "quantity", (long) num(line.get("number")), "real_price", num(pro.get("seal_price")), "point", 0L));
                store.table("carts").remove(line.get("cart"));
            }
            if (atShop) {
                order.put("service_code", serviceCode(order));
                Map<String, Object> out = status("1", "订单已生成");
                out.put("order_id", order.get("id"));
                out.put("is_shop", order.get("is_shop"));
                out.put("shop_id", shopId);
                out.put("shop_name", CartRoutes.shopName(store, shopId));
                return out;
            }
            return payment(store, order, payType);
        });

        // pays an unpaid order again, the amount from the stored order
        server.route("orders/orders.php", "again_pays", p -> {
            Map<String, Object> order = store.find("orders", "order_seqno", p.get("out_trade_no"));
            if (order == null || !"待付款".equals(order.get("status"))) {
                return status("0", "订单不是待付款订单");
            }
            order.put("payment_type", payName(p.get("pay_type")));
            return payment(store, order, str(p.get("pay_type")));
        });

        // a points order: the points are checked and taken at once, the serving store is required
        server.route("orders/orders.php", "order_adds", p -> {
            Map<String, Object> user = store.find("users", "id", p.get("userid"));
            if (user == null) {
                return status("0", "请先登录");
            }
            if (store.find("shops", "ID", p.get("fran_id")) == null) {
                return status("0", "请选择为您服务的门店");
            }
            List<Map<String, Object>> lines = lines(store, "0".equals(p.get("is_car")) ? p.get("sids") : null,
                    p.get("pro_id"), p.get("num"));
            if (lines == null) {
                return status("0", "请选择商品");
            }
            long points = 0;
            for (Map<String, Object> line : lines) {
                points += (long) num(store.find("products", "id", line.get("pro_id")).get("point")) * (long) num(line.get("number"));
            }
            if (num(user.get("point")) < points) {
                return status("0", "积分不足,需要" + points + "积分");
            }
            user.put("point", (long) num(user.get("point")) - points);
            Map<String, Object> order = store.insert("orders", Store.map("userid", user.get("id"), "shop_id", p.get("fran_id"),
                    "status", "待服务", "payment_type", "积分兑换", "order_buy_type", "1", "amount_offset", 0.0,
                    "amount_coupon", 0.0, "is_shop", "1", "expect_time", str(p.get("expect_time")),
                    "message", str(p.get("message")), "pingan_chejia", str(p.get("pingan_chejia")),
                    "pingan_chepai", str(p.get("pingan_chepai")), "pingan_mobile", str(p.get("pingan_mobile")),
                    "pingan_libao", str(p.get("pingan_libao")), "add_time", now()));
            order.put("order_seqno", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + order.get("id"));
            order.put("service_code", serviceCode(order));
            for (Map<String, Object> line : lines) {
                store.insert("order_items", Store.map("aid", order.get("id"), "pro_id", line.get("pro_id"),
                        "quantity", (long) num(line.get("number")), "real_price", 0.0,
                        "point", (long) num(store.find("products", "id", line.get("pro_id")).get("point"))));
                store.table("carts").remove(line.get("cart"));
            }
            Map<String, Object> out = status("1", "兑换成功");
            out.put("order_id", order.get("id"));
            return out;
        });

        // my coupons: unused (0), used (1), expired (2)
        server.route("user/user_act.php", "user_act", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> uc : store.all("user_coupons", "userid", p.get("userid"))) {
                Map<String, Object> c = store.find("coupons", "id", uc.get("coupon_id"));
                String state = "1".equals(str(uc.get("state"))) ? "1" : str(c.get("end_time")).compareTo(now()) < 0 ? "2" : "0";
                data.add(coupon(uc, c, "use_type", state));
            }
            Map<String, Object> out = status("1", "");
            out.put("data", data);
            return out;
        });

        // the coupons for an order: the unused ones in date, avai "0" where the order cannot use it
        server.route("user/user_act.php", "user_activity", p -> {
            Map<String, Object> user = store.find("users", "id", p.get("userid"));
            List<Map<String, Object>> lines = lines(store, null, p.get("pro_id"), p.get("number"));
            double amount = lines == null ? 0 : amount(store, lines);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> uc : store.all("user_coupons", "userid", p.get("userid"))) {
                Map<String, Object> c = store.find("coupons", "id", uc.get("coupon_id"));
                if ("0".equals(str(uc.get("state"))) && str(c.get("end_time")).compareTo(now()) >= 0) {
                    data.add(coupon(uc, c, "avai", usable(store, uc, user, amount, p.get("is_seck")) ? "1" : "0"));
                }
            }
            Map<String, Object> out = status("1", data.isEmpty() ? "您暂时没有可用的优惠券" : "");
            out.put("data", data);
            return out;
        });
    }

    /** The payment notify: marks the unpaid order with this trade number paid; false if none. */
    public static boolean paid(Store store, String outTradeNo) {
        synchronized (store) {
            Map<String, Object> order = store.find("orders", "order_seqno", outTradeNo);
            if (order == null || !"待付款".equals(order.get("status"))) {
                return false;
            }
            order.put("status", "待服务");
            order.put("service_code", serviceCode(order));
            return true;
        }
    }

    /**
     * An order's lines {pro_id, number, cart}: the cart rows listed (their numbers as sent, else
     * stored), or else the products listed with their numbers; null if one is unknown or none.
     */
    private static List<Map<String, Object>> lines(Store store, String carIds, String proIds, String numbers) {
        List<String> cars = list(carIds);
        cars.remove("-1");
        List<String> pros = list(proIds);
        List<String> nums = list(numbers);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < (cars.isEmpty() ? pros.size() : cars.size()); i++) {
            Map<String, Object> cart = cars.isEmpty() ? null : store.find("carts", "id", cars.get(i));
            String proId = cart == null ? pros.get(i) : str(cart.get("pro_id"));
            if (!cars.isEmpty() && cart == null || store.find("products", "id", proId) == null) {
                return null;
            }
            double n = i < nums.size() ? num(nums.get(i)) : cart == null ? 1 : num(cart.get("number"));
            lines.add(Store.map("pro_id", proId, "number", (long) Math.max(1, n), "cart", cart));
        }
        return lines.isEmpty() ? null : lines;
    }

    /** True for a balance order: balance cart rows (type 2) or balance goods bought at once. */
    private static boolean balance(Store store, List<Map<String, Object>> lines) {
        for (Map<String, Object> line : lines) {
            Map<String, Object> cart = (Map<String, Object>) line.get("cart");
            Map<String, Object> g = store.find("goods", "id", store.find("products", "id", line.get("pro_id")).get("goods_id"));
            if (cart == null ? g != null && "1".equals(str(g.get("balance"))) : "2".equals(str(cart.get("type")))) {
                return true;
            }
        }
        return false;
    }

    /** The shops of the lines: their cart rows' shops, else the shop ids sent. */
    private static List<String> shops(Store store, List<Map<String, Object>> lines, String shopIds) {
        List<String> shops = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> cart = (Map<String, Object>) line.get("cart");
            if (cart != null && !shops.contains(str(cart.get("shop_id")))) {
                shops.add(str(cart.get("shop_id")));
            }
        }
        for (String id : shops.isEmpty() ? list(shopIds) : new ArrayList<String>()) {
            if (!shops.contains(id)) {
                shops.add(id);
            }
        }
        return shops;
    }

    private static String shop(Store store, List<Map<String, Object>> lines, String shopIds) {
        List<String> shops = shops(store, lines, shopIds);
        return shops.isEmpty() ? "1" : shops.get(0);
    }

    /** The goods amount: price times number over the lines. */
    private static double amount(Store store, List<Map<String, Object>> lines) {
        double total = 0;
        for (Map<String, Object> line : lines) {
            total += num(store.find("products", "id", line.get("pro_id")).get("seal_price")) * num(line.get("number"));
        }
        return Math.round(total * 100) / 100.0;
    }

    /** The service fee: the highest fee of the lines' goods categories. */
    private static double offset(Store store, List<Map<String, Object>> lines) {
        double fee = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = store.find("goods", "id", store.find("products", "id", line.get("pro_id")).get("goods_id"));
            Map<String, Object> row = g == null ? null : store.find("service_fees", "category_id", g.get("category_id"));
            fee = Math.max(fee, row == null ? 0 : num(row.get("fee")));
        }
        return fee;
    }

    /** The user's unused coupon in date, for an amount reaching its threshold, no seckill goods. */
    private static boolean usable(Store store, Map<String, Object> uc, Map<String, Object> user, double amount, String seck) {
        Map<String, Object> c = uc == null ? null : store.find("coupons", "id", uc.get("coupon_id"));
        return c != null && user != null && str(user.get("id")).equals(str(uc.get("userid"))) && "0".equals(str(uc.get("state")))
                && str(c.get("start_time")).compareTo(now()) <= 0 && str(c.get("end_time")).compareTo(now()) >= 0
                && amount >= num(c.get("amount")) && !"1".equals(seck);
    }

    private static Map<String, Object> coupon(Map<String, Object> uc, Map<String, Object> c, String key, String value) {
        return Store.map("id", uc.get("id"), "total", str(c.get("total")), "act_explain", c.get("act_explain"),
                "amount", str(c.get("amount")), "start_time", str(c.get("start_time")).split(" ")[0],
                "end_time", str(c.get("end_time")).split(" ")[0], key, value);
    }

    /** What the order still costs: its lines less the coupon and the balance taken, plus the service fee. */
    private static double due(Store store, Map<String, Object> order) {
        double total = num(order.get("amount_offset")) - num(order.get("amount_coupon")) - num(order.get("amount_balance"));
        for (Map<String, Object> item : OrderRoutes.items(store, order)) {
            total += num(item.get("real_price")) * num(item.get("quantity"));
        }
        return Math.round(Math.max(0, total) * 100) / 100.0;
    }

    /** The reply that starts paying the order: a signed Alipay order string or WeChat pay parameters. */
    static Map<String, Object> payment(Store store, Map<String, Object> order, String payType) throws Exception {
        Map<String, Object> out = status("1", "");
        out.put("order_id", order.get("id"));
        Map<String, String> fields = new TreeMap<>();
        if ("wx".equals(payType)) {
            fields.put("appid", "YOUR_WX_APP_ID");
            fields.put("partnerid", "YOUR_WX_PARTNER_ID");
            // WeChat issues the prepayid from its unified order call. Here it is built locally
            // from the trade number and the amount due in fen: trade number X with 12.5 due gives
            // "wxX1250".
            fields.put("prepayid", "wx" + order.get("order_seqno") + Math.round(due(store, order) * 100));
            fields.put("package", "Sign=WXPay");
            fields.put("noncestr", md5(order.get("order_seqno") + now()).substring(0, 16));
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            fields.put("sign", sign(fields).toUpperCase());
            fields.remove("package");
            out.put("wxPay", fields);
            return out;
        }
        fields.put("app_id", "YOUR_ALIPAY_APP_ID");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("charset", "utf-8");
        fields.put("timestamp", now());
        fields.put("version", "1.0");
        fields.put("biz_content", "{\"out_trade_no\":\"" + order.get("order_seqno") + "\",\"total_amount\":\""
                + String.format("%.2f", due(store, order)) + "\",\"subject\":\"" + order.get("order_seqno") + "\"}");
        // Alipay app order strings are signed with RSA or RSA2 over the sorted fields and carry a
        // sign_type field. This stub signs with the same keyed md5 as the WeChat parameters and
        // sends no sign_type.
        fields.put("sign", sign(fields));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        out.put("order", text.toString());
        return out;
    }

    /** The md5 of the fields sorted by name, with the merchant key. */
    private static String sign(Map<String, String> fields) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(text + "key=YOUR_SIGN_KEY");
    }

    private static String payName(String payType) {
        return "offlinepayment".equals(payType) ? "到店支付" : "wx".equals(payType) ? "微信支付" : "支付宝支付";
    }

    private static String serviceCode(Map<String, Object> order) {
        return String.valueOf(8000000 + (long) num(order.get("id")) % 1000000);
    }
}

/*
 * Part of the API server replacement (see ApiServer): car wash, insurance, paint repair, rescue, the points hub.
 * Car wash: "wash_tags" (service tags, each of a network and a category) and wash products (rows of
 * "products" naming shop_id, tag_id and network_id). Paint repair: "paint_panels" (coe = standard
 * panels) and "paint_plans" (price per panel = the shop's paint_price x rate). Rescue:
 * "rescue_prices" per rescue type (base product within free_km, the extra product per km beyond).
 * Points: "jifen_categories" (goods ids) and points-package products (jifen_package 0-2, addon, car_pp).
 */
package com.example.apiserver;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.money;
import static com.example.apiserver.Routes.now;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class ServiceRoutes {

    static void register(final ApiServer server, final Store store) {
        server.route("Wash/Wash_car.php", "table", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> tag : store.table("wash_tags")) {
                data.add(Store.map("id", tag.get("id"), "shop_skill", tag.get("shop_skill"), "network_id", tag.get("network_id")));
            }
            return Store.map("status", "1", "data", data);
        });

        // the shops offering the tag (in its network when sent), each at its lowest price for it
        server.route("Wash/Wash_car.php", "car_service", p -> {
            Map<String, Object> tag = store.find("wash_tags", "id", p.get("service_id"));
            double[] here = HomeRoutes.latLng(p.get("sort"));
            String region = p.get("region");
            String type = p.containsKey("class_name") ? p.get("class_name").replace("\"", "") : null;
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Map<String, Object> pro : store.table("products")) {
                Map<String, Object> shop = store.find("shops", "ID", pro.get("shop_id"));
                if (tag == null || shop == null || !str(tag.get("id")).equals(str(pro.get("tag_id")))
                        || (p.containsKey("network_id") && !p.get("network_id").equals(str(pro.get("network_id"))))
                        || (region != null && !(str(shop.get("province")).contains(region) || str(shop.get("city")).contains(region)))
                        || (type != null && !type.equals(shop.get("shop_type")))) {
                    continue;
                }
                Map<String, Object> row = rows.get(str(shop.get("ID")));
                if (row == null || num(pro.get("seal_price")) < num(row.get("seal_price"))) {
                    rows.put(str(shop.get("ID")), Store.map("aid", shop.get("ID"), "bid", tag.get("id"),
                            "category_id", tag.get("category_id"), "img", shop.get("img"), "title", shop.get("shop_name"),
                            "shop_name", shop.get("shop_name"), "shop_address", shop.get("shop_address"),
                            "seal_price", money(num(pro.get("seal_price"))), "shop_pf", shop.get("shop_pf"),
                            "sales_count", shop.get("sales_count"), "tj", shop.get("tj"),
                            "distance", here == null ? 0 : Math.round(HomeRoutes.metres(here, HomeRoutes.latLng(shop.get("lat") + "," + shop.get("lng"))))));
                }
            }
            List<Map<String, Object>> data = new ArrayList<>(rows.values());
            final String key = "xl".equals(p.get("sort_")) ? "sales_count" : "pf".equals(p.get("sort_")) ? "shop_pf"
                    : "distance".equals(p.get("sort_")) ? "distance" : "tj";
            Collections.sort(data, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return ("distance".equals(key) ? 1 : -1) * Double.compare(num(a.get(key)), num(b.get(key)));
                }
            });
            for (Map<String, Object> row : data) {
                row.remove("tj");
            }
            return Store.map("status", "1", "data", Routes.page(data, p));
        });

        // the shop, then the other shops of the network offering the tag; each with its services of the category
        server.route("Wash/Wash_car.php", "shop_list", p -> {
            List<String> shopIds = new ArrayList<>();
            shopIds.add(p.get("aid"));
            for (Map<String, Object> pro : store.table("products")) {
                String shopId = str(pro.get("shop_id"));
                if (p.containsKey("network_id") && p.get("network_id").equals(str(pro.get("network_id")))
                        && str(pro.get("tag_id")).equals(p.get("bid")) && !shopIds.contains(shopId)) {
                    shopIds.add(shopId);
                }
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String shopId : shopIds) {
                Map<String, Object> shop = store.find("shops", "ID", shopId);
                if (shop == null) {
                    continue;
                }
                List<Map<String, Object>> services = new ArrayList<>();
                for (Map<String, Object> pro : store.all("products", "shop_id", shopId)) {
                    Map<String, Object> tag = store.find("wash_tags", "id", pro.get("tag_id"));
                    if (tag != null && str(tag.get("category_id")).equals(p.get("category_id"))) {
                        services.add(Store.map("id", pro.get("id"), "title", pro.get("title"), "miaoshu", pro.get("miaoshu"),
                                "seal_price", money(num(pro.get("seal_price")))));
                    }
                }
                List<String> imgs = new ArrayList<>();
                imgs.add(str(shop.get("img")));
                data.add(Store.map("shop_img", imgs, "shop_name", shop.get("shop_name"), "shop_address", shop.get("shop_address"),
                        "shop_pf", num(shop.get("shop_pf")), "mobile", shop.get("mobile"),
                        "coordinate_Latitude", str(shop.get("lat")), "coordinate_Longitude", str(shop.get("lng")), "charder", services));
            }
            return Store.map("status", data.isEmpty() ? "0" : "1", "data", data);
        });

        // the insurer's page for the form: its content base64-encoded and signed; the quote is kept
        server.route("zhonganPR/Decrypt_.encryption.php", "pass", p -> {
            Map<String, Object> form;
            try {
                form = ApiServer.GSON.fromJson(str(p.get("bitContent")), new TypeToken<Map<String, Object>>() { }.getType());
            } catch (RuntimeException e) {
                form = null;
            }
            List<String> ids = form == null ? new ArrayList<String>() : Arrays.asList(str(form.get("userID")).split("&", -1));
            if (ids.size() < 2 || store.find("users", "id", ids.get(1)) == null || str(form.get("ownerName")).isEmpty()
                    || str(form.get("certificateNo")).length() != 18) {
                return status("0", "投保信息不完整");
            }
            store.insert("insurance_quotes", Store.map("userid", ids.get(1), "shop_id", ids.get(0),
                    "owner_name", form.get("ownerName"), "certificate_no", form.get("certificateNo"),
                    "plate", form.get("vehicleLicencePlateNo"), "referrer", ids.size() > 3 ? ids.get(3) : "", "add_time", now()));
            String content = Base64.getEncoder().encodeToString(p.get("bitContent").getBytes(StandardCharsets.UTF_8));
            String url = server.baseUrl() + "web/zhongan.html?bizContent=" + URLEncoder.encode(content, "UTF-8")
                    + "&sign=" + Routes.md5(content + "YOUR_SIGN_KEY");
            Map<String, Object> out = status("1", "");
            out.put("data", Store.map("jia_data", url));
            return out;
        });

        server.route("car_repair/action_repair.php", "car_list", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> panel : store.table("paint_panels")) {
                data.add(Store.map("id", panel.get("id"), "name", panel.get("name"), "coe", panel.get("coe")));
            }
            return Store.map("status", "1", "data", data);
        });

        // the shop's price per standard panel in each paint plan
        server.route("car_repair/action_repair.php", "shop_price", p -> {
            Map<String, Object> shop = store.find("shops", "ID", p.get("id"));
            List<Map<String, Object>> data = new ArrayList<>();
            if (shop == null || !list(str(shop.get("skill"))).contains("16")) {
                return Store.map("status", "0", "msg", "该门店不提供钣金喷漆", "data", data);
            }
            for (Map<String, Object> plan : store.table("paint_plans")) {
                data.add(Store.map("id", plan.get("id"), "title", plan.get("title"),
                        "seal_price", num(shop.get("paint_price")) * num(plan.get("rate")),
                        "offset", num(plan.get("offset")), "product_id", plan.get("product_id")));
            }
            return Store.map("status", "1", "data", data);
        });

        server.route("mindex/action_index.php", "rescue", p -> {
            Map<String, Object> quote = rescue(store, p.get("coordinate_Latitude"), p.get("coordinate_Longitude"),
                    p.get("shop_id"), store.find("rescue_prices", "rescue", p.get("rescue")));
            return quote == null ? Store.map("status", 0, "msg", "该门店不提供此项救援") : Store.map("status", 1, "data", quote);
        });

        // paint-repair and rescue orders only (order_source scratch / rescue); the server prices them itself
        server.route("orders/orders.php", "order_add", p -> {
            String source = p.get("order_source");
            if (!"scratch".equals(source) && !"rescue".equals(source)) {
                return null;
            }
            if (store.find("users", "id", p.get("userid")) == null) {
                return status("0", "请先登录");
            }
            List<String> goods = list(p.get("goods_id"));
            List<Object[]> lines = new ArrayList<>();
            double offset;
            if ("scratch".equals(source)) {
                Map<String, Object> shop = store.find("shops", "ID", p.get("shop_id"));
                Map<String, Object> plan = goods.isEmpty() ? null : store.find("paint_plans", "product_id", goods.get(0));
                double coe = 0;
                for (String id : list(p.get("repair_id"))) {
                    Map<String, Object> panel = store.find("paint_panels", "id", id);
                    coe += panel == null ? 0 : num(panel.get("coe"));
                }
                if (shop == null || plan == null || coe == 0 || !list(str(shop.get("skill"))).contains("16")) {
                    return status("0", "请重新选择补漆门店和位置");
                }
                lines.add(new Object[]{plan.get("product_id"), 1L, num(shop.get("paint_price")) * num(plan.get("rate")) * coe});
                offset = num(plan.get("offset"));
            } else {
                Map<String, Object> price = goods.isEmpty() ? null : store.find("rescue_prices", "product_id", goods.get(0));
                Map<String, Object> quote = rescue(store, p.get("coordinate_Latitude"), p.get("coordinate_Longitude"), p.get("shop_id"), price);
                if (quote == null) {
                    return status("0", "该门店不提供此项救援");
                }
                Map<?, ?> jyu = (Map<?, ?>) quote.get("jyu");
                lines.add(new Object[]{jyu.get("product_id"), 1L, num(jyu.get("seal_price"))});
                Map<?, ?> jyus = (Map<?, ?>) quote.get("jyus");
                if (jyus != null) {
                    long km = (long) num(jyus.get("number"));
                    lines.add(new Object[]{jyus.get("product_id"), km, num(jyus.get("morethan")) / km});
                }
                offset = num(jyu.get("offset"));
            }
            String time = now();
            Map<String, Object> order = store.insert("orders", Store.map("userid", p.get("userid"), "shop_id", p.get("shop_id"),
                    "status", "待付款", "payment_type", "wx".equals(p.get("pay_type")) ? "微信支付" : "支付宝支付",
                    "order_buy_type", "0", "amount_offset", offset, "amount_coupon", 0.0, "service_code", "", "is_shop", "1",
                    "expect_time", "", "add_time", time, "order_source", source, "message", str(p.get("message")),
                    "mobiles", str(p.get("mobiles")), "pingan_chepai", str(p.get("pingan_chepai")),
                    "address", str(p.get("address")), "repair_id", str(p.get("repair_id"))));
            order.put("order_seqno", time.replaceAll("\\D", "") + order.get("id"));
            for (Object[] line : lines) {
                store.insert("order_items", Store.map("aid", order.get("id"), "pro_id", line[0], "quantity", line[1],
                        "real_price", Math.round((Double) line[2] * 100) / 100.0, "point", 0));
            }
            Map<String, Object> out = PayRoutes.payment(store, order, str(p.get("pay_type")));
            out.put("msg", "下单成功");
            return out;
        });

        // points goods by category
        server.route("goods/action_goods.php", "getgoodstype_jifen", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> c : store.table("jifen_categories")) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String id : list(str(c.get("goods")))) {
                    Map<String, Object> g = store.find("goods", "id", id);
                    List<Map<String, Object>> pros = store.all("products", "goods_id", id);
                    if (g != null && !pros.isEmpty()) {
                        rows.add(Store.map("id", id, "img_url", g.get("img_url"), "goods_name", g.get("goods_name"),
                                "point", String.valueOf((long) num(pros.get(0).get("point"))), "sales_count", str(g.get("sales"))));
                    }
                }
                data.add(Store.map("category_name", c.get("category_name"), "data_child", rows));
            }
            return Store.map("status", "1", "data", data);
        });

        // the three points packages (极护, 磁护, 嘉护) fitting the car's brand, each add-on last
        server.route("goods/action_goods.php", "getgoodstype_jifen_taocan", p -> {
            List<String> car = list(p.get("car"));
            if (car.isEmpty()) {
                return Store.map("status", 0, "data", new ArrayList<>());
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                List<Map<String, Object>> rows = new ArrayList<>();
                List<Map<String, Object>> addons = new ArrayList<>();
                for (Map<String, Object> pro : store.table("products")) {
                    if (pro.containsKey("jifen_package") && (long) num(pro.get("jifen_package")) == i
                            && list(str(pro.get("car_pp"))).contains(car.get(0))) {
                        Map<String, Object> g = store.find("goods", "id", pro.get("goods_id"));
                        ("1".equals(pro.get("addon")) ? addons : rows).add(Store.map("id", pro.get("id"),
                                "goods_id", pro.get("goods_id"), "pic", g == null ? "" : g.get("img_url"), "title", pro.get("title"),
                                "sales", g == null ? "0" : str(g.get("sales")), "market_price", money(num(pro.get("market_price"))),
                                "point", (long) num(pro.get("point")), "number", 1));
                    }
                }
                rows.addAll(addons);
                data.add(Store.map("data_child", rows));
            }
            return Store.map("status", 1, "data", data);
        });
    }

    /** The rescue quote from the point to the shop, or null if the shop does not offer this rescue. */
    private static Map<String, Object> rescue(Store store, String lat, String lng, String shopId, Map<String, Object> price) {
        Map<String, Object> shop = store.find("shops", "ID", shopId);
        double[] from = HomeRoutes.latLng(lat + "," + lng);
        if (shop == null || price == null || from == null || !list(str(shop.get("rescue"))).contains(str(price.get("rescue")))) {
            return null;
        }
        long distance = Math.round(HomeRoutes.metres(from, HomeRoutes.latLng(shop.get("lat") + "," + shop.get("lng"))));
        double base = num(store.find("products", "id", price.get("product_id")).get("seal_price"));
        double offset = num(price.get("offset"));
        Map<String, Object> data = Store.map("distance", distance, "amount_pay_able", null,
                "jyu", Store.map("title", price.get("title"), "offset", money(offset), "seal_price", money(base),
                        "product_id", price.get("product_id"), "number", "1"));
        long km = (long) Math.ceil((distance - num(price.get("free_km")) * 1000) / 1000.0);
        double more = 0;
        if (km > 0) {
            more = km * num(store.find("products", "id", price.get("extra_product_id")).get("seal_price"));
            data.put("jyus", Store.map("morethan", money(more), "product_id", price.get("extra_product_id"), "number", String.valueOf(km)));
        }
        data.put("amount_pay_able", money(offset + base + more));
        return data;
    }
}

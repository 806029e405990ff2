/*
 * Part of the API server replacement (see ApiServer): the home page's configuration, goods by
 * category or search, the daily sale, the service packages, the shop list and product verification.
 */
package com.example.apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.str;

class HomeRoutes {

    static void register(ApiServer server, final Store store) {
        // banners, tiles and ad slots, each block a list in seed order; the daily sale ends today
        server.route("ios/ios_sypic.php", "list", p -> {
            Map<String, List<Map<String, Object>>> content = new LinkedHashMap<>();
            for (Map<String, Object> row : store.table("home")) {
                String block = str(row.get("block"));
                if (!content.containsKey(block)) {
                    content.put(block, new ArrayList<>());
                }
                Object text = "mysy".equals(block) ? LocalDate.now() + " " + row.get("content") : row.get("content");
                content.get(block).add(Store.map("id", row.get("id"), "img_url", row.get("img_url"),
                        "android_url", row.get("android_url"), "content", text));
            }
            return Store.map("status", "1", "content", content);
        });

        server.route("mindex/action_index.php", "category", p -> {
            if (p.containsKey("shop_goods")) {
                return null;
            }
            if ("daysale".equals(p.get("api_val"))) {
                return daySale(store);
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            String search = p.get("search");
            for (Map<String, Object> g : store.table("goods")) {
                // a goods with no product (spec) cannot be listed: the lists show its first one
                if (store.find("products", "goods_id", g.get("id")) == null) {
                    continue;
                }
                if (search != null && !str(g.get("goods_name")).toLowerCase().contains(search.toLowerCase())) {
                    continue;
                }
                if ("1".equals(p.get("is_recommend")) && !"1".equals(str(g.get("is_recommend")))) {
                    continue;
                }
                if (num(g.get("sales")) < num(p.get("minsales"))) {
                    continue;
                }
                goods.add(g);
            }
            if (p.containsKey("sales")) {
                final int sign = "asc".equals(p.get("sales")) ? 1 : -1;
                Collections.sort(goods, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return sign * Double.compare(num(a.get("sales")), num(b.get("sales")));
                    }
                });
            }
            // the top-goods form: one flat list from the listed categories
            if (p.containsKey("resetcate")) {
                List<String> cates = list(p.get("resetcate"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    if (cates.contains(str(g.get("category_id")))) {
                        rows.add(Routes.goods(store, g));
                    }
                }
                return Store.map("status", "1", "data", Routes.page(rows, p));
            }
            // otherwise grouped by category: one category, or every one holding a match
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> c : store.table("categories")) {
                if (p.containsKey("category") && !p.get("category").equals(str(c.get("id")))) {
                    continue;
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    if (str(c.get("id")).equals(str(g.get("category_id")))) {
                        rows.add(Routes.goods(store, g));
                    }
                }
                if (!rows.isEmpty() || p.containsKey("category")) {
                    data.add(Store.map("id", c.get("id"), "category_name", c.get("category_name"), "data_child", rows));
                }
            }
            return Store.map("status", data.isEmpty() ? "0" : "1", "msg", data.isEmpty() ? "没有找到相关商品" : "", "data", data);
        });

        // product verification: the code printed on a genuine product is one of verify_codes
        server.route("cwcode/cwcode_Security.php", "list_verify", p -> {
            Map<String, Object> code = store.find("verify_codes", "code", p.get("id"));
            return code == null ? Routes.status("0", "未查询到该商品") : Routes.status("1", "正品");
        });

        // the packages of a home tile: the groups listed in aid, each with its goods and total price
        server.route("goods/action_goods.php", "getgoodstype_taocan", p -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String aid : list(p.get("aid"))) {
                Map<String, Object> pack = store.find("packages", "id", aid);
                if (pack == null) {
                    continue;
                }
                double price = 0;
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : store.all("package_items", "package_id", aid)) {
                    Map<String, Object> pro = Routes.product(store, str(item.get("pro_id")));
                    if (pro != null) {
                        price += num(pro.get("seal_price")) * num(item.get("number"));
                        items.add(Store.map("id", pro.get("goods_id"), "pro_id", pro.get("pro_id"), "pic", pro.get("img_url"),
                                "title", pro.get("title"), "sales", pro.get("sales"), "seal_price", pro.get("seal_price"),
                                "number", item.get("number")));
                    }
                }
                groups.add(Store.map("id", pack.get("id"), "title", pack.get("title"), "contents", pack.get("contents"),
                        "price", String.format("%.2f", price), "child_data", items));
            }
            return Store.map("status", "1", "data", Store.map("id", p.get("id"), "sb", Store.map("datas_child", groups)));
        });

        server.route("mindex/action_index.php", "quick", p -> {
            double[] here = latLng(p.get("current"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : store.table("shops")) {
                String address = p.get("address");
                if (address != null && !(str(s.get("province")).contains(address) || str(s.get("city")).contains(address)
                        || str(s.get("shop_address")).contains(address))) {
                    continue;
                }
                if (p.containsKey("skill") && !list(str(s.get("skill"))).contains(p.get("skill"))) {
                    continue;
                }
                if (p.containsKey("rescue") && !list(str(s.get("rescue"))).contains(p.get("rescue"))) {
                    continue;
                }
                if ("1".equals(p.get("mark")) && !"1".equals(str(s.get("mark")))) {
                    continue;
                }
                if (p.containsKey("search") && !str(s.get("shop_name")).contains(p.get("search"))) {
                    continue;
                }
                double distance = here == null ? 0 : Math.round(metres(here, latLng(s.get("lat") + "," + s.get("lng"))));
                if (p.containsKey("nearby") && here != null && distance > num(p.get("nearby"))) {
                    continue;
                }
                boolean paint = "1".equals(p.get("repair")) || "16".equals(p.get("skill"));
                rows.add(Store.map("ID", s.get("ID"), "img", s.get("img"), "shop_name", s.get("shop_name"),
                        "shop_type", s.get("shop_type"), "shop_address", s.get("shop_address"),
                        "sales_count", s.get("sales_count"), "shop_pf", s.get("shop_pf"), "tag", str(s.get("tag")),
                        "seal_price", paint ? s.get("paint_price") : null, "distance", distance,
                        "tj", s.get("tj")));
            }
            final String key = p.containsKey("nearby") ? "distance" : p.containsKey("pf") ? "shop_pf"
                    : p.containsKey("sales_sort") ? "sales_count" : p.containsKey("tj") ? "tj" : null;
            if (key != null) {
                final int sign = "distance".equals(key) ? 1 : -1;
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return sign * Double.compare(num(a.get(key)), num(b.get(key)));
                    }
                });
            }
            for (Map<String, Object> row : rows) {
                row.remove("tj");
            }
            return Store.map("status", "1", "data", Routes.page(rows, p));
        });
    }

    /**
     * Today's sale: the day_sales rows in the four tabs' order (冷却系统, DIY, 刹车系统, 润滑系统),
     * each goods at its sale price, with its product, the sale row (dis_p_id) and the discount id.
     */
    static Map<String, Object> daySale(Store store) {
        String discountId = "";
        List<Map<String, Object>> data = new ArrayList<>();
        for (String block : new String[]{"lqxt", "diy", "scxt", "rhxt"}) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sale : store.all("day_sales", "block", block)) {
                Map<String, Object> pro = store.find("products", "id", sale.get("pro_id"));
                Map<String, Object> g = pro == null ? null : store.find("goods", "id", pro.get("goods_id"));
                if (g == null) {
                    continue;
                }
                discountId = str(sale.get("discount_id"));
                rows.add(Store.map("id", g.get("id"), "goods_name", g.get("goods_name"), "img_url", g.get("img_url"),
                        "seal_price", sale.get("seal_price"), "pro_data", Collections.singletonList(Store.map(
                                "id", pro.get("id"), "market_price", pro.get("market_price"), "dis_p_id", sale.get("id")))));
            }
            data.add(Store.map("id", block, "data_child", rows));
        }
        return Store.map("status", "1", "discount_id", discountId, "data", data);
    }

    /** "lat,lng" as two numbers; null if it is not that. */
    static double[] latLng(String s) {
        List<String> parts = list(s);
        if (parts.size() != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts.get(0)), Double.parseDouble(parts.get(1))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double[] a, double[] b) {
        if (b == null) {
            return 0;
        }
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

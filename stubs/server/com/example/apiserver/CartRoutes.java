/*
 * Part of the API server replacement (see ApiServer): the cart. A row ("carts") is one product
 * for one user, shop and pay type (0 cash, 1 points, 2 balance) with its number; "aid" is its id.
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class CartRoutes {

    static void register(ApiServer server, final Store store) {
        // shop_id -1 (or none): every group of (shop, type); a shop id: that shop's rows with their total
        server.route("orders/action_orders.php", "car_lists", p -> {
            String shopId = p.containsKey("shop_id") ? p.get("shop_id") : "-1";
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> row : store.all("carts", "userid", p.get("userid"))) {
                if (!"-1".equals(shopId) && (!shopId.equals(str(row.get("shop_id")))
                        || p.containsKey("type") && !p.get("type").equals(str(row.get("type"))))) {
                    continue;
                }
                Map<String, Object> item = item(store, row);
                String key = row.get("shop_id") + "/" + row.get("type");
                if (!groups.containsKey(key)) {
                    groups.put(key, new ArrayList<>());
                }
                groups.get(key).add(item);
            }
            if (!"-1".equals(shopId)) {
                List<Map<String, Object>> items = new ArrayList<>();
                double totals = 0;
                for (List<Map<String, Object>> g : groups.values()) {
                    for (Map<String, Object> item : g) {
                        totals += num(item.get("seal_price")) * num(item.get("number"));
                        items.add(item);
                    }
                }
                Map<String, Object> out = status("1", "");
                out.put("data", Store.map("shop_name", shopName(store, shopId), "totals", totals,
                        "number", String.valueOf(items.size()), "child_data", items));
                return out;
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (List<Map<String, Object>> g : groups.values()) {
                Map<String, Object> first = g.get(0);
                data.add(Store.map("shops_name", shopName(store, str(first.get("shop_id"))), "shop_id", first.get("shop_id"),
                        "coun", String.valueOf(g.size()), "types", first.get("type"), "data_child", g));
            }
            return Store.map("status", "1", "data", data);
        });

        // childid and num are parallel lists; an id without a count (the points add-on) counts 1
        server.route("orders/action_orders_shoppingcars.php", "add", p -> {
            if (store.find("users", "id", p.get("userid")) == null) {
                return status("0", "请先登录");
            }
            List<String> ids = list(p.get("childid"));
            List<String> nums = list(p.get("num"));
            if (ids.isEmpty()) {
                return status("0", "请选择商品");
            }
            for (String id : ids) {
                if (store.find("products", "id", id) == null) {
                    return status("0", "商品不存在");
                }
            }
            String type = p.containsKey("type") ? p.get("type") : "0";
            String shopId = p.containsKey("shopid") ? p.get("shopid") : "1";
            for (int i = 0; i < ids.size(); i++) {
                long n = i < nums.size() ? Math.max(1, (long) num(nums.get(i))) : 1;
                Map<String, Object> row = null;
                for (Map<String, Object> r : store.all("carts", "userid", p.get("userid"))) {
                    if (ids.get(i).equals(str(r.get("pro_id"))) && shopId.equals(str(r.get("shop_id")))
                            && type.equals(str(r.get("type")))) {
                        row = r;
                    }
                }
                if (row == null) {
                    store.insert("carts", Store.map("userid", p.get("userid"), "shop_id", shopId, "type", type,
                            "pro_id", ids.get(i), "number", n, "seck", str(p.get("seck")), "disc_id", str(p.get("disc_id"))));
                } else {
                    row.put("number", (long) num(row.get("number")) + n);
                }
            }
            return status("1", "已放入购物车");
        });

        server.route("orders/action_orders_shoppingcars.php", "del", p -> {
            Map<String, Object> row = store.find("carts", "id", p.get("id"));
            if (row == null) {
                return status("0", "购物车里没有这件商品");
            }
            store.table("carts").remove(row);
            return status("1", "已删除");
        });

        // car_id and number are parallel lists: each cart row gets its number
        server.route("orders/action_orders_shoppingcars.php", "number_upload", p -> {
            List<String> ids = list(p.get("car_id"));
            List<String> nums = list(p.get("number"));
            for (int i = 0; i < ids.size() && i < nums.size(); i++) {
                Map<String, Object> row = store.find("carts", "id", ids.get(i));
                if (row != null && num(nums.get(i)) >= 1) {
                    row.put("number", (long) num(nums.get(i)));
                }
            }
            return status("1", "");
        });
    }

    static String shopName(Store store, String shopId) {
        Map<String, Object> shop = store.find("shops", "ID", shopId);
        return shop == null ? "" : str(shop.get("shop_name"));
    }

    /** A cart row with its product's title, picture and prices. */
    private static Map<String, Object> item(Store store, Map<String, Object> row) {
        Map<String, Object> pro = Routes.product(store, str(row.get("pro_id")));
        return Store.map("aid", row.get("id"), "id", pro == null ? "" : pro.get("goods_id"), "pro_id", row.get("pro_id"),
                "goods_id", pro == null ? "" : pro.get("goods_id"), "shop_id", row.get("shop_id"), "type", row.get("type"),
                "number", row.get("number"), "title", pro == null ? "" : pro.get("title"),
                "img_url", pro == null ? "" : pro.get("img_url"), "seal_price", pro == null ? 0.0 : pro.get("seal_price"),
                "point", pro == null ? 0L : pro.get("point"));
    }
}

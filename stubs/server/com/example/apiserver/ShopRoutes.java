/*
 * Part of the API server replacement (see ApiServer): stores, a store's page and goods detail.
 * A store's goods are its "shop_goods" rows (kind "service" or "goods"); the store's goods page
 * groups them under the fixed tabs of "shop_tabs" (each listing its category ids).
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.newestFirst;
import static com.example.apiserver.Routes.now;
import static com.example.apiserver.Routes.num;
import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class ShopRoutes {

    static void register(ApiServer server, final Store store) {
        // a store's page: header, its services by category, its goods (one row per variant)
        server.route("mindex/action_index.php", "shop_shows", p -> {
            Map<String, Object> shop = store.find("shops", "ID", p.get("shop_id"));
            if (shop == null) {
                return status("0", "门店不存在");
            }
            Object imgs = shop.containsKey("imgs") ? list(str(shop.get("imgs"))) : Arrays.asList(shop.get("img"));
            Map<String, Object> top = Store.map("shop_name", shop.get("shop_name"), "shop_address", shop.get("shop_address"),
                    "shop_pf", num(shop.get("shop_pf")), "imgs", imgs, "mobile", shop.get("mobile"),
                    "coordinate_Latitude", str(shop.get("lat")), "coordinate_Longitude", str(shop.get("lng")));
            Map<String, Map<String, Object>> body = new LinkedHashMap<>();
            List<Map<String, Object>> foot = new ArrayList<>();
            for (Map<String, Object> g : shopGoods(store, p.get("shop_id"))) {
                for (Map<String, Object> pro : store.all("products", "goods_id", g.get("id"))) {
                    if ("service".equals(g.get("kind"))) {
                        String cid = str(g.get("category_id"));
                        if (!body.containsKey(cid)) {
                            Map<String, Object> c = store.find("categories", "id", cid);
                            body.put(cid, Store.map("goods_name", c == null ? "" : c.get("category_name"), "pro_data", new ArrayList<>()));
                        }
                        ((List<Object>) body.get(cid).get("pro_data")).add(Store.map("id", pro.get("id"), "title", pro.get("title"),
                                "seal_price", str(pro.get("seal_price")), "miaoshu", g.get("miaoshu")));
                    } else {
                        foot.add(Store.map("id", pro.get("id"), "goods_id", g.get("id"), "pic", g.get("img_url"),
                                "title", pro.get("title"), "seal_price", str(pro.get("seal_price")), "sales", str(g.get("sales"))));
                    }
                }
            }
            return Store.map("status", "1", "data", Store.map("top", top, "body", new ArrayList<>(body.values()), "foot", foot));
        });

        // the store's goods under the fixed tabs, each tab holding its categories' variants
        server.route("mindex/action_index.php", "category", p -> {
            if (!p.containsKey("shop_goods")) {
                return null;
            }
            List<Map<String, Object>> goods = shopGoods(store, p.get("shop_id"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> tab : store.table("shop_tabs")) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (String cid : list(str(tab.get("category_ids")))) {
                    List<Map<String, Object>> pros = new ArrayList<>();
                    for (Map<String, Object> g : goods) {
                        if (cid.equals(str(g.get("category_id")))) {
                            for (Map<String, Object> pro : store.all("products", "goods_id", g.get("id"))) {
                                pros.add(Store.map("id", pro.get("id"), "pic", g.get("img_url"), "title", pro.get("title"),
                                        "seal_price", str(pro.get("seal_price")), "sales", str(g.get("sales"))));
                            }
                        }
                    }
                    children.add(Store.map("id", cid, "pro_data", pros));
                }
                data.add(Store.map("id", tab.get("id"), "category_name", tab.get("title"), "data_child", children));
            }
            return Store.map("status", "1", "data", data);
        });

        // a store's goods list: by category and title, sorted by sales or price; its header and favourites
        server.route("mindex/action_index.php", "index_user", p -> {
            Map<String, Object> shop = store.find("shops", "ID", p.get("shop_id"));
            if (shop == null) {
                return status("0", "门店不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
            for (Map<String, Object> g : shopGoods(store, p.get("shop_id"))) {
                Map<String, Object> c = store.find("categories", "id", g.get("category_id"));
                if (c != null && !categories.containsKey(str(c.get("id")))) {
                    categories.put(str(c.get("id")), Store.map("id", c.get("id"), "title", c.get("category_name")));
                }
                if (p.containsKey("cid") && !p.get("cid").equals(str(g.get("category_id")))
                        || p.containsKey("search") && !str(g.get("goods_name")).contains(p.get("search"))) {
                    continue;
                }
                List<Map<String, Object>> pros = store.all("products", "goods_id", g.get("id"));
                Map<String, Object> pro = pros.isEmpty() ? new LinkedHashMap<>() : pros.get(0);
                rows.add(Store.map("goods_id", g.get("id"), "pic", g.get("img_url"), "title", g.get("goods_name"),
                        "seal_price", str(pro.get("seal_price")), "market_price", str(pro.get("market_price")),
                        "sales", str(g.get("sales"))));
            }
            String by = p.containsKey("sales") ? "sales" : p.containsKey("byprice") ? "byprice" : null;
            if (by != null) {
                final String key = "sales".equals(by) ? "sales" : "seal_price";
                final int sign = "asc".equals(p.get(by)) ? 1 : -1;
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return sign * Double.compare(num(a.get(key)), num(b.get(key)));
                    }
                });
            }
            int collect = store.all("shop_favourites", "shop_id", p.get("shop_id")).size();
            Map<String, Object> head = Store.map("mobile", shop.get("mobile"), "img", shop.get("img"), "shop_name", shop.get("shop_name"),
                    "shop_pf", num(shop.get("shop_pf")), "collect", collect, "sales_count", str(shop.get("sales_count")));
            return Store.map("status", "1", "data", Store.map("list", head,
                    "collect", shopFavourite(store, p.get("user_id"), p.get("shop_id")) != null,
                    "goods", rows, "category", new ArrayList<>(categories.values())));
        });

        server.route("mindex/action_index.php", "collect_shop", p -> {
            if (store.find("users", "id", p.get("user_id")) == null) {
                return status("0", "请先登录");
            }
            if (store.find("shops", "ID", p.get("shop_id")) == null) {
                return status("0", "门店不存在");
            }
            Map<String, Object> row = shopFavourite(store, p.get("user_id"), p.get("shop_id"));
            if (row != null) {
                store.table("shop_favourites").remove(row);
                return status("1", "已取消收藏");
            }
            store.insert("shop_favourites", Store.map("userid", p.get("user_id"), "shop_id", p.get("shop_id"), "add_time", now()));
            return status("1", "收藏成功");
        });

        // a store's reviews: number 0 all, 1 with photos, 2 good (4-5 stars), 3 neutral (3), 4 bad (1-2)
        server.route("ios/ios_test.php", "shop_mar", p -> {
            List<Map<String, Object>> all = reviews(store, "shop_id", p.get("shop_id"));
            int[] counts = new int[5];
            List<Map<String, Object>> evalute = new ArrayList<>();
            int number = (int) num(p.get("number"));
            for (Map<String, Object> r : all) {
                int kind = kind(r);
                boolean pics = !list(str(r.get("pics"))).isEmpty();
                counts[kind]++;
                counts[1] += pics ? 1 : 0;
                if (number == 0 || number == 1 && pics || number == kind) {
                    evalute.add(review(store, r));
                }
            }
            return Store.map("status", "1", "data", Store.map("yt_pic", String.valueOf(counts[1]), "hp_num", String.valueOf(counts[2]),
                    "zp_num", String.valueOf(counts[3]), "cp_num", String.valueOf(counts[4]), "evalute", evalute));
        });

        // a goods' reviews with their count and the share of good ones
        server.route("ios/ios_test.php", "relist", p -> {
            List<Map<String, Object>> evalute = new ArrayList<>();
            int good = 0;
            for (Map<String, Object> r : reviews(store, "goods_id", p.get("spid"))) {
                good += kind(r) == 2 ? 1 : 0;
                evalute.add(review(store, r));
            }
            String hpl = evalute.isEmpty() ? "100%" : Math.round(100.0 * good / evalute.size()) + "%";
            return Store.map("status", "1", "data", Store.map("evalutesum",
                    Store.map("ts", String.valueOf(evalute.size()), "hpl", hpl), "evalute", evalute));
        });

        // goods detail; a sent user id records the view in "history" and gets the favourite state
        server.route("ios/ios_detaills.php", "lists", p -> detail(store, p.get("id"), null, p.get("user_id")));

        server.route("ios/ios_detaills.php", "discount", p -> {
            Map<String, Object> pro = store.find("products", "id", p.get("product_id"));
            return detail(store, pro == null ? null : str(pro.get("goods_id")), p.get("product_id"), p.get("user_id"));
        });

        // the same call adds and removes a goods favourite of the user
        server.route("ios/ios_sc.php", "jrsc", p -> {
            if (store.find("users", "id", p.get("loging_in_id")) == null) {
                return status("0", "请先登录");
            }
            if (store.find("goods", "id", p.get("cid")) == null) {
                return status("0", "商品不存在");
            }
            Map<String, Object> row = favourite(store, p.get("loging_in_id"), p.get("cid"));
            if (row != null) {
                store.table("favourites").remove(row);
                return status("1", "已取消");
            }
            store.insert("favourites", Store.map("userid", p.get("loging_in_id"), "goods_id", p.get("cid"), "add_time", now(),
                    "type", p.containsKey("fid") ? p.get("fid") : "0", "shop_id", str(p.get("shop_id"))));
            return status("1", "已收藏");
        });
    }

    /** The goods header and detail images; only the one variant when proId is given. */
    private static Map<String, Object> detail(Store store, String goodsId, String proId, String userId) {
        Map<String, Object> g = store.find("goods", "id", goodsId);
        if (g == null) {
            return status("0", "商品不存在");
        }
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> pro : store.all("products", "goods_id", goodsId)) {
            if (proId == null || proId.equals(str(pro.get("id")))) {
                children.add(Store.map("id", pro.get("id"), "title", pro.get("title"), "pic", g.get("img_url"),
                        "pics", g.get("img_url"), "point", str((long) num(pro.get("point"))),
                        "seal_price", str(pro.get("seal_price")), "contents_mobi", Arrays.asList(g.get("img_url"))));
            }
        }
        if (store.find("users", "id", userId) != null) {
            for (Map<String, Object> h : store.all("history", "userid", userId)) {
                if (goodsId.equals(str(h.get("goods_id")))) {
                    store.table("history").remove(h);
                }
            }
            store.insert("history", Store.map("userid", userId, "goods_id", goodsId, "add_time", now()));
        }
        int collect = userId != null && favourite(store, userId, goodsId) != null ? 1 : 0;
        return Store.map("status", "1", "data", Store.map("collect", collect, "sales_count", str(g.get("sales")), "children", children));
    }

    /** The store's goods rows with their "kind", in the store's order. */
    private static List<Map<String, Object>> shopGoods(Store store, String shopId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.all("shop_goods", "shop_id", shopId)) {
            Map<String, Object> g = store.find("goods", "id", row.get("goods_id"));
            if (g != null) {
                Map<String, Object> copy = new LinkedHashMap<>(g);
                copy.put("kind", row.get("kind"));
                out.add(copy);
            }
        }
        return out;
    }

    /** Reviews whose key equals the value, newest first. */
    private static List<Map<String, Object>> reviews(Store store, String key, String value) {
        return newestFirst(store.all("reviews", key, value));
    }

    /** 2 good (4-5 stars), 3 neutral (3), 4 bad (1-2): the shop_mar filter numbers. */
    private static int kind(Map<String, Object> review) {
        double star = num(review.get("star"));
        return star >= 4 ? 2 : star >= 3 ? 3 : 4;
    }

    /** A review as the review lists read it, with its writer and its variant's title. */
    private static Map<String, Object> review(Store store, Map<String, Object> r) {
        Map<String, Object> user = store.find("users", "id", r.get("userid"));
        Map<String, Object> pro = store.find("products", "id", r.get("pro_id"));
        return Store.map("user_name", user == null ? "" : user.get("username"), "head_img", user == null ? "" : str(user.get("head_img")),
                "add_time", r.get("add_time"), "remark", str(r.get("content")), "gradsum", (int) num(r.get("star")),
                "img_urls", list(str(r.get("pics"))), "shop_name", pro == null ? "" : str(pro.get("title")));
    }

    private static Map<String, Object> favourite(Store store, String userId, String goodsId) {
        for (Map<String, Object> row : store.all("favourites", "userid", userId)) {
            if (str(goodsId).equals(str(row.get("goods_id")))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> shopFavourite(Store store, String userId, String shopId) {
        for (Map<String, Object> row : store.all("shop_favourites", "userid", userId)) {
            if (str(shopId).equals(str(row.get("shop_id")))) {
                return row;
            }
        }
        return null;
    }
}

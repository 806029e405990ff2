/*
 * Part of the API server replacement (see ApiServer): favourites, browsing history, my reviews.
 * Tables "favourites" {userid, goods_id, type, add_time}, "history" {userid, goods_id, add_time}
 * and "reviews" {userid, goods_id, pro_id, content, star, pics, add_time}.
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.list;
import static com.example.apiserver.Routes.newestFirst;
import static com.example.apiserver.Routes.str;

class MineRoutes {

    static void register(ApiServer server, final Store store) {
        // the user's favourite goods, newest first; status 0 when there are none
        server.route("ios/ios_sc.php", "sclist", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> fav : newestFirst(store.all("favourites", "userid", p.get("loging_in_id")))) {
                Map<String, Object> g = store.find("goods", "id", fav.get("goods_id"));
                if (g != null) {
                    Map<String, Object> row = Routes.goods(store, g);
                    data.add(Store.map("id", fav.get("id"), "goods_id", g.get("id"), "type", fav.containsKey("type") ? str(fav.get("type")) : "0",
                            "img_url", g.get("img_url"), "title", g.get("goods_name"), "seal_price", row.get("seal_price")));
                }
            }
            return Store.map("status", data.isEmpty() ? "0" : "1", "data", data);
        });

        // un-favourite: ids are favourite ids
        server.route("ios/ios_sc.php", "sclist_z", p -> {
            boolean removed = false;
            for (String id : list(p.get("ids"))) {
                removed |= store.table("favourites").remove(store.find("favourites", "id", id));
            }
            return Routes.status(removed ? "1" : "0", removed ? "已取消收藏" : "收藏不存在");
        });

        // the goods the user viewed, grouped by day, newest first
        server.route("mindex/action_index.php", "myhistory", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> h : newestFirst(store.all("history", "userid", p.get("user_id")))) {
                Map<String, Object> g = store.find("goods", "id", h.get("goods_id"));
                if (g == null) {
                    continue;
                }
                String day = str(h.get("add_time")).split(" ")[0];
                if (data.isEmpty() || !day.equals(data.get(data.size() - 1).get("add_time"))) {
                    data.add(Store.map("add_time", day, "child_data", new ArrayList<Map<String, Object>>()));
                }
                List<Map<String, Object>> pros = store.all("products", "goods_id", g.get("id"));
                Map<String, Object> pro = pros.isEmpty() ? Store.map() : pros.get(0);
                children(data).add(Store.map("id", g.get("id"), "history_id", h.get("id"), "img_url", g.get("img_url"),
                        "title", g.get("goods_name"), "seal_price", str(pro.get("seal_price")), "market_price", str(pro.get("market_price"))));
            }
            return Store.map("status", "1", "data", data);
        });

        server.route("mindex/action_index.php", "delhistory", p -> {
            boolean removed = store.table("history").remove(store.find("history", "id", p.get("id")));
            return Routes.status(removed ? "1" : "0", removed ? "已删除" : "记录不存在");
        });

        // the user's reviews with the reviewed goods, newest first
        server.route("ios/ios_sc.php", "wdpl", p -> {
            Map<String, Object> user = store.find("users", "id", p.get("loging_in_id"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> r : newestFirst(store.all("reviews", "userid", p.get("loging_in_id")))) {
                Map<String, Object> pro = Routes.product(store, str(r.get("pro_id")));
                data.add(Store.map("id", r.get("id"), "head_img", user == null ? "" : user.get("head_img"),
                        "user_name", user == null ? "" : user.get("username"), "add_time", r.get("add_time"),
                        "remark", r.get("content"), "shop_name", pro == null ? "" : pro.get("title"),
                        "shop_pic", pro == null ? "" : str(pro.get("img_url")), "sale_price", pro == null ? "" : str(pro.get("seal_price")),
                        "gradsum", String.valueOf((long) Routes.num(r.get("star"))), "img_urls", list(str(r.get("pics")))));
            }
            return Store.map("status", "1", "data", data);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(List<Map<String, Object>> days) {
        return (List<Map<String, Object>>) days.get(days.size() - 1).get("child_data");
    }
}

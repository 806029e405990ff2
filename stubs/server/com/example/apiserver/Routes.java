/*
 * Part of the API server replacement (see ApiServer): registers every area's routes and holds the
 * helpers they share (params, paging, signatures, goods rows).
 */
package com.example.apiserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Routes {

    static void register(ApiServer server, Store store) {
        // first: its go_car answers balance orders only and hands the others on
        BalanceRoutes.register(server, store);
        HomeRoutes.register(server, store);
        UserRoutes.register(server, store);
        CartRoutes.register(server, store);
        OrderRoutes.register(server, store);
        CarRoutes.register(server, store);
        ShopRoutes.register(server, store);
        PayRoutes.register(server, store);
        MineRoutes.register(server, store);
        ServiceRoutes.register(server, store);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A comma list ("a,b," from the app) without its empty and "null" items. */
    static List<String> list(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String item : s.split(",")) {
                if (!item.trim().isEmpty() && !"null".equals(item.trim())) {
                    out.add(item.trim());
                }
            }
        }
        return out;
    }

    /** The page "page" (0-based) of "pagesize" rows (10 if not sent); empty past the end. */
    static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int size = (int) (p.containsKey("pagesize") ? num(p.get("pagesize")) : 10);
        int from = (int) num(p.get("page")) * size;
        if (size <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The time now as the app shows times: yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An amount with two decimals. */
    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** The rows sorted by "add_time", newest first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return str(b.get("add_time")).compareTo(str(a.get("add_time")));
            }
        });
        return rows;
    }

    static Map<String, Object> status(String status, String msg) {
        return Store.map("status", status, "msg", msg);
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /** The app's case swap of an md5 (Util.Base64Utils.UpperLowerCase). */
    static String swapCase(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c >= 'a' && c <= 'z') {
                sb.append(Character.toUpperCase(c));
            } else if (c >= 'A' && c <= 'Z') {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /** True when "sign" is the swap-cased md5 of the other params, sorted by name, with the key. */
    static boolean signed(Map<String, String> p) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        text.append("key=YOUR_SIGN_KEY");
        return swapCase(md5(text.toString())).equals(p.get("sign"));
    }

    /** A goods row as the goods lists read it, with its price from its first product. */
    static Map<String, Object> goods(Store store, Map<String, Object> g) {
        List<Map<String, Object>> pros = new ArrayList<>();
        for (Map<String, Object> pro : store.all("products", "goods_id", g.get("id"))) {
            pros.add(Store.map("id", pro.get("id"), "title", pro.get("title"), "pic", g.get("img_url"),
                    "seal_price", pro.get("seal_price"), "market_price", pro.get("market_price"),
                    "point", pro.get("point"), "sales", g.get("sales"), "miaoshu", g.get("miaoshu")));
        }
        Object price = pros.isEmpty() ? 0 : pros.get(0).get("seal_price");
        return Store.map("id", g.get("id"), "goods_name", g.get("goods_name"), "img_url", g.get("img_url"),
                "seal_price", price, "sales", g.get("sales"), "pro_data", pros);
    }

    /** A product (variant) with its goods' picture and id, for carts and orders. */
    static Map<String, Object> product(Store store, String proId) {
        Map<String, Object> pro = store.find("products", "id", proId);
        if (pro == null) {
            return null;
        }
        Map<String, Object> g = store.find("goods", "id", pro.get("goods_id"));
        return Store.map("pro_id", pro.get("id"), "goods_id", pro.get("goods_id"), "title", pro.get("title"),
                "seal_price", num(pro.get("seal_price")), "point", (long) num(pro.get("point")),
                "img_url", g == null ? "" : g.get("img_url"), "sales", g == null ? 0 : g.get("sales"));
    }
}

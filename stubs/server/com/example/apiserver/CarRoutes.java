/*
 * Part of the API server replacement (see ApiServer): the car catalogue (brand > series >
 * displacement > year > configuration, tables car_brands, car_series, car_pls, car_nfs, car_pzs,
 * each row naming its parent in "parent") and the user's garage ("cars": the picked ids car_pp,
 * car_cx, car_pl, car_nf, car_pz and is_default).
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.example.apiserver.Routes.status;
import static com.example.apiserver.Routes.str;

class CarRoutes {

    static void register(ApiServer server, final Store store) {
        // brands by first letter; mz = all, or one letter
        server.route("car/car_parts.php", "menulist", p -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Map<String, Object> b : store.table("car_brands")) {
                if ("all".equals(p.get("mz")) || !p.containsKey("mz") || p.get("mz").equalsIgnoreCase(str(b.get("lettter_first")))) {
                    brands.add(Store.map("id", b.get("id"), "title", b.get("title"), "lettter_first", b.get("lettter_first"),
                            "img_url", b.get("img_url")));
                }
            }
            Collections.sort(brands, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return str(a.get("lettter_first")).compareTo(str(b.get("lettter_first")));
                }
            });
            return Store.map("status", "1", "result", brands);
        });
        server.route("car/car_parts.php", "menulists", p -> children(store, "car_series", p.get("jmz")));
        server.route("car/car_parts.php", "menulistsr", p -> children(store, "car_pls", p.get("pl")));
        server.route("car/car_parts.php", "menulistsrs", p -> children(store, "car_nfs", p.get("nf")));
        server.route("car/car_parts.php", "menulistsrss", p -> children(store, "car_pzs", p.get("pz")));

        // the user's cars, the default one first; 1113 when there is none
        server.route("car/car_parts.php", "car_list", p -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> car : store.all("cars", "userid", p.get("userid"))) {
                Map<String, Object> brand = store.find("car_brands", "id", car.get("car_pp"));
                Map<String, Object> row = Store.map("id", car.get("id"),
                        "q", title(store, "car_brands", car.get("car_pp")), "w", title(store, "car_series", car.get("car_cx")),
                        "e", title(store, "car_pls", car.get("car_pl")), "r", title(store, "car_nfs", car.get("car_nf")),
                        "s", brand == null ? null : brand.get("img_url"), "pz", title(store, "car_pzs", car.get("car_pz")),
                        "car_pp", car.get("car_pp"), "car_cx", car.get("car_cx"), "car_pl", car.get("car_pl"),
                        "car_nf", car.get("car_nf"), "car_pz", car.get("car_pz"));
                data.add("1".equals(str(car.get("is_default"))) ? 0 : data.size(), row);
            }
            return Store.map("status", data.isEmpty() ? "1113" : "1", "data", data);
        });

        server.route("car/car_parts.php", "car_add", p -> {
            if (store.find("users", "id", p.get("userid")) == null) {
                return status("0", "请先登录");
            }
            if (!chain(store, p.get("car_pp"), p.get("car_cx"), p.get("car_pl"), p.get("car_nf"), p.get("car_pz"))) {
                return status("0", "车型信息不完整");
            }
            boolean first = store.all("cars", "userid", p.get("userid")).isEmpty();
            store.insert("cars", Store.map("userid", p.get("userid"), "car_pp", p.get("car_pp"), "car_cx", p.get("car_cx"),
                    "car_pl", p.get("car_pl"), "car_nf", p.get("car_nf"), "car_pz", p.get("car_pz"),
                    "is_default", first ? "1" : "0"));
            return status("1", "添加成功");
        });

        // a new displacement / year / configuration for one of the user's cars; the configuration
        // is kept only while displacement and year stay the same
        server.route("car/car_parts.php", "car_upload", p -> {
            Map<String, Object> car = car(store, p);
            if (car == null) {
                return status("0", "车辆不存在");
            }
            String pz = p.get("car_pz");
            if (pz == null && str(car.get("car_pl")).equals(p.get("car_pl")) && str(car.get("car_nf")).equals(p.get("car_nf"))) {
                pz = (String) car.get("car_pz");
            }
            if (!chain(store, str(car.get("car_pp")), str(car.get("car_cx")), p.get("car_pl"), p.get("car_nf"), pz)) {
                return status("0", "车型信息不完整");
            }
            car.put("car_pl", p.get("car_pl"));
            car.put("car_nf", p.get("car_nf"));
            car.put("car_pz", pz);
            return status("1", "修改成功");
        });

        server.route("car/car_parts.php", "upload_type", p -> {
            Map<String, Object> car = car(store, p);
            if (car == null) {
                return status("0", "车辆不存在");
            }
            for (Map<String, Object> c : store.all("cars", "userid", p.get("userid"))) {
                c.put("is_default", c == car ? "1" : "0");
            }
            return status("1", "已设为默认");
        });

        server.route("car/car_parts.php", "car_del", p -> {
            Map<String, Object> car = car(store, p);
            if (car == null) {
                return status("0", "车辆不存在");
            }
            store.table("cars").remove(car);
            List<Map<String, Object>> left = store.all("cars", "userid", p.get("userid"));
            if ("1".equals(car.get("is_default")) && !left.isEmpty()) {
                left.get(0).put("is_default", "1");
            }
            return status("1", "已删除");
        });
    }

    private static Map<String, Object> children(Store store, String table, String parent) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : store.all(table, "parent", parent)) {
            result.add(Store.map("id", row.get("id"), "title", row.get("title")));
        }
        return Store.map("status", "1", "result", result);
    }

    private static String title(Store store, String table, Object id) {
        Map<String, Object> row = store.find(table, "id", id);
        return row == null ? null : str(row.get("title"));
    }

    /** The user's car "id"; null if it is not theirs. */
    private static Map<String, Object> car(Store store, Map<String, String> p) {
        Map<String, Object> car = store.find("cars", "id", p.get("id"));
        return car != null && str(car.get("userid")).equals(p.get("userid")) ? car : null;
    }

    /** True if each picked id is a child of the one before (the configuration may be missing). */
    private static boolean chain(Store store, String pp, String cx, String pl, String nf, String pz) {
        String[] tables = {"car_series", "car_pls", "car_nfs", "car_pzs"};
        String[] ids = {cx, pl, nf, pz};
        if (store.find("car_brands", "id", pp) == null) {
            return false;
        }
        String parent = pp;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == null && i == 3) {
                return true;
            }
            Map<String, Object> row = store.find(tables[i], "id", ids[i]);
            if (row == null || !parent.equals(str(row.get("parent")))) {
                return false;
            }
            parent = ids[i];
        }
        return true;
    }
}

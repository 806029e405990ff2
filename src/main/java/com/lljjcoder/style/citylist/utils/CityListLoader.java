package com.lljjcoder.style.citylist.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省 → 市 → 区县数据，启动时从 assets/city_data.json 读取一次
 */
public class CityListLoader {

    public static final String CITY_DATA = "city_data.json";

    private static CityListLoader instance;

    private List<CityInfoBean> proListData = new ArrayList<>();

    public static synchronized CityListLoader getInstance() {
        if (instance == null) {
            instance = new CityListLoader();
        }
        return instance;
    }

    public List<CityInfoBean> getProListData() {
        return proListData;
    }

    public void loadProData(Context context) {
        if (!proListData.isEmpty()) {
            return;
        }
        try {
            InputStream in = context.getAssets().open(CITY_DATA);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            List<CityInfoBean> list = new Gson().fromJson(out.toString("UTF-8"),
                    new TypeToken<List<CityInfoBean>>() {
                    }.getType());
            proListData.addAll(list);
        } catch (IOException e) {
            Log.e("CityListLoader", "读取城市数据失败", e);
        }
    }
}

// Stand-in for the Baidu Map SDK place suggestion search (not served): answers from the small list of named
// places below, those whose name holds the keyword, places in the requested city first; the
// result reaches the listener on the main thread, as the SDK delivers it.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    // name, city, district, latitude, longitude
    static final String[][] PLACES = {
            {"昆明长水国际机场", "昆明市", "官渡区", "25.1019", "102.9292"},
            {"昆明火车站", "昆明市", "官渡区", "25.0192", "102.7222"},
            {"昆明南站", "昆明市", "呈贡区", "24.8804", "102.8766"},
            {"翠湖公园", "昆明市", "五华区", "25.0501", "102.7057"},
            {"云南大学", "昆明市", "五华区", "25.0585", "102.7063"},
            {"南屏街", "昆明市", "五华区", "25.0417", "102.7164"},
            {"西山风景区", "昆明市", "西山区", "24.9620", "102.6350"},
            {"曲靖火车站", "曲靖市", "麒麟区", "25.4897", "103.7964"},
            {"大理古城", "大理白族自治州", "大理市", "25.6965", "100.1622"},
            {"北京站", "北京市", "东城区", "39.9027", "116.4270"},
            {"天安门", "北京市", "东城区", "39.9087", "116.3975"},
            {"上海火车站", "上海市", "静安区", "31.2495", "121.4558"},
            {"广州塔", "广州市", "海珠区", "23.1066", "113.3245"},
            {"成都东站", "成都市", "成华区", "30.6298", "104.1416"},
    };

    private OnGetSuggestionResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> others = new ArrayList<>();
        for (String[] place : PLACES) {
            if (option.keyword == null || !place[0].contains(option.keyword)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place[0];
            info.city = place[1];
            info.district = place[2];
            info.pt = new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
            if (option.city != null && (place[1].startsWith(option.city) || option.city.startsWith(place[1]))) {
                inCity.add(info);
            } else {
                others.add(info);
            }
        }
        inCity.addAll(others);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(inCity));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

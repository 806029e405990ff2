/*
 * Displays one shop on a Baidu map. initParms reads the coordinates and address from the launching
 * intent, and bindLayout initialises the map SDK before handing back the layout. doBusiness fills
 * the action bar, zooms and centres the map, drops a marker and opens an info window with the
 * address. The activity forwards its lifecycle calls to the map view, so doBusiness must have
 * assigned mapView before onResume runs.
 */
package com.example.jxky.myapplication.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

/**
 * 门店位置: 地图上标出 "lat","lon", 显示 "shopAddress"
 */
public class MapActivity extends MyBaseAcitivity {

    private TextureMapView mapView;
    private double lat;
    private double lon;
    private String shopAddress;

    @Override
    public void initParms(Bundle parms) {
        Bundle extras = getIntent().getExtras();
        // 门店接口的坐标可能是字符串也可能是数字
        lat = Double.parseDouble(String.valueOf(extras.get("lat")));
        // String.valueOf turns either form into text first, so both "30.5" and a Double 30.5 parse
        // to 30.5. A missing extra becomes "null", and parseDouble then throws
        // NumberFormatException.
        lon = Double.parseDouble(String.valueOf(extras.get("lon")));
        shopAddress = extras.getString("shopAddress");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // The Baidu SDK must be initialised before a map view is inflated from the layout.
        SDKInitializer.initialize(MyApp.context);
        return R.layout.activity_map;
    }

    @Override
    public void doBusiness(Context mContext) {
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText("门店位置");
        findViewById(R.id.tv_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_map_address)).setText(shopAddress);
        mapView = findViewById(R.id.map_shop);
        BaiduMap baiduMap = mapView.getMap();
        LatLng location = new LatLng(lat, lon);
        // Zooms to level 17 and then centres on the shop.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(17));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(location));
        MarkerOptions option = new MarkerOptions();
        option.position(location);
        option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        baiduMap.addOverlay(option);
        TextView tv = new TextView(MyApp.context);
        tv.setText(shopAddress);
        tv.setPadding(8, 8, 8, 8);
        // The padding here is in raw pixels, and the text size of 12 is in sp.
        tv.setBackgroundColor(0xffffffff);
        tv.setTextColor(0xff333333);
        tv.setTextSize(12);
        baiduMap.showInfoWindow(new InfoWindow(tv, location, -65));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

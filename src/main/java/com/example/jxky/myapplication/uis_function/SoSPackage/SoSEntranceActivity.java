/*
 * Runs the rescue entry screen: a Baidu map centred on a single location fix, a choice of rescue
 * type, and start and destination fields that feed an order screen. The radio group sets type.
 * destination opens BaseMdActivity, and its reply stores mdId and mdName. chooseLocation opens
 * PoiSearchActivity, and its reply replaces start with a searched place and its coordinate.
 * onReceiveLocation fills start and city from the fix; until a fix arrives, the search screen
 * falls back to its own saved city. goOrder ties these together: with no user id it opens login,
 * without a store it stops with a message, and otherwise it starts SosOrderActivity with the type,
 * store, start text and coordinate.
 */
package com.example.jxky.myapplication.uis_function.SoSPackage;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;

public class SoSEntranceActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener, BDLocationListener {
  
    @BindView(R.id.map_sos) TextureMapView mapView;
    @BindView(R.id.tv_actionbar_title) TextView tv_title;
    @BindView(R.id.rg_sos_type) RadioGroup rg;
    @BindView(R.id.rb_tuoche) RadioButton rb_tuoche;
    @BindView(R.id.tv_sos_starting) TextView tv_start;
    @BindView(R.id.tv_sos_destination) TextView tv_destionation;
    @BindView(R.id.btn_go_sos_order) Button btn_go_order;
    @BindView(R.id.rl_parent_sos_map) RelativeLayout parent;
    /**
     * Rescue type code sent to BaseMdActivity and SosOrderActivity. "70" matches rb_tuoche, which
     * doBusiness checks by default, and onCheckedChanged keeps the two in step.
     */
    private String type = "70";
    private BaiduMap baiduMap;
    /**
     * A new client is created by each showMyLocation call and set to null once a fix arrives, so
     * onDestroy stops it only while a fix is still pending.
     */
    public LocationClient mLocationClient = null;
    /**
     * City of the last fix, passed to PoiSearchActivity to limit its search.
     */
    private String city;
    /**
     * Store id from BaseMdActivity. It stays null until a store is picked, and goOrder checks for
     * that.
     */
    private String mdId;
    private String mdName;
    /**
     * Address shown in tv_start. It comes from the location fix, or from a place picked in
     * PoiSearchActivity.
     */
    private String start;
    /**
     * startLat and startLon are set only when the start came from PoiSearchActivity; goOrder falls
     * back to the saved location while they are null.
     */
    private String startLat;
    private String startLon;


    @Override
    public void initParms(Bundle parms) {

    }
  
    @Override
    public View bindView() {
        return null;
    }
  
    @Override
    public int bindLayout() {
        // The map SDK is initialized before the layout id is returned, so the TextureMapView in
        // that layout can be created.
        SDKInitializer.initialize(MyApp.context);
        return R.layout.activity_so_sentrance;
    }
  
    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("车辆救援");
        rg.setOnCheckedChangeListener(this);
        // The button is checked after the listener is attached, so type is set through
        // onCheckedChanged, the same path a user's choice takes.
        rb_tuoche.setChecked(true);
        initMap();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // Zoom level 17 is applied before any fix; onReceiveLocation later only moves the centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
        baiduMap.animateMapStatus(msu);
        // From API 23 on, location is requested only once coarse location is granted; after a
        // permission request, locating starts from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 100);
            } else {
                showMyLocation();
            }
        } else {
            showMyLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If coarse location is denied, the map stays without a fix and start stays empty.
        if (requestCode == 100 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showMyLocation();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than these three leave type unchanged.
        switch (checkedId){
            case R.id.rb_tuoche:
                type = "70";
                break;
            case R.id.rb_change_tire:
                type = "71";
                break;
            case R.id.rb_check:
                type = "72";
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        int locType = bdLocation.getLocType();
        double lat;
        double lng;
        // Only these four result types count as a real fix. Any other type uses the fixed fallback
        // coordinate below.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation){
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
        }else{
            lat = 39.876425;
            lng = 116.465037;
        }
        LatLng location = new LatLng(lat,lng);
        // start and city are taken from the fix whatever its type; a later pick in
        // PoiSearchActivity replaces start.
        start = bdLocation.getAddrStr();
        tv_start.setText(start);
        city = bdLocation.getCity();
        MarkerOptions option = new MarkerOptions();
        option.position(location);
        option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
        baiduMap.addOverlay(option);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.animateMapStatus(msu);
        TextView tv = new TextView(MyApp.context);
        tv.setText("我在这");
        tv.setPadding(8,8,8,8);
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        // The -65 y offset places the label above the marker icon rather than over it.
        InfoWindow infoWindow = new InfoWindow(tv,location,-65);
        baiduMap.showInfoWindow(infoWindow);

        // Once the fix is handled, the client is stopped, unregistered and dropped; another fix
        // needs a new showMyLocation call.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient = null;
    }
    
    private void showMyLocation() {
        mLocationClient = new LocationClient(MyApp.context);

        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式

        option.setCoorType("bd09ll");//返回百度坐标系

        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);//需要位置语义化结果

        option.setIsNeedLocationPoiList(true);//需要POI结果

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onResume() {
        // The map view's lifecycle is forwarded here, as it is in onPause and onDestroy; the view
        // is hidden while the screen is paused.
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A client still waiting for its fix is stopped so it does not report to a destroyed
        // activity.
        if (mLocationClient != null){
            mLocationClient.stop();
            mLocationClient = null;
        }
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.setVisibility(View.INVISIBLE);
        mapView.onPause();
        super.onPause();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.tv_sos_destination)
    public void destination(){
        // Request code 101 marks the store pick. "rescue" carries the current type, and "skill" is
        // fixed at "8".
        Intent intent = new Intent(MyApp.context, BaseMdActivity.class);
        intent.putExtra("rescue",type);
        intent.putExtra("skill","8");
        startActivityForResult(intent,101);
    }

    @OnClick(R.id.btn_go_sos_order)
    public void goOrder(){
        // A null user id from SPUtils opens the login screen instead of the order.
        if (SPUtils.getUserID() == null){
            startActivity(new Intent(MyApp.context, PALoginActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }else{
            if (mdId == null){
                Snackbar.make(tv_title,"您还没有选择服务门店",Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(tv_destionation);
            }else{
                String location = SPUtils.getLocation();
                // A start point picked by search gives its own coordinate; otherwise the saved
                // location "lat,lon" is used.
                String lat = startLat != null ? startLat : location.split(",")[0];
                // For example, a saved location "30.5,114.3" with no searched start gives lat
                // "30.5" and lon "114.3".
                String lon = startLon != null ? startLon : location.split(",")[1];
                Intent intent = new Intent(MyApp.context,SosOrderActivity.class);
                intent.putExtra("mdId",mdId);
                intent.putExtra("type",type);
                intent.putExtra("lat",lat);
                intent.putExtra("lon",lon);
                intent.putExtra("start",start);
                intent.putExtra("destionation",mdName);
                startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            }
        }
    }

    @OnClick(R.id.tv_sos_starting)
    public void chooseLocation(){
        Intent intent = new Intent(MyApp.context,PoiSearchActivity.class);
        // city may still be null before a fix; PoiSearchActivity then uses its saved current city.
        intent.putExtra("city",city);
        startActivityForResult(intent,102,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK){
           // The store reply's "mdID" and "name" extras fill the destination, and the order button
           // is recoloured.
           mdId = data.getStringExtra("mdID");
           mdName=  data.getStringExtra("name");
           tv_destionation.setText(mdName);
            btn_go_order.setBackgroundColor(Color.parseColor("#EE525E"));
        }else if (requestCode == 102 && resultCode == RESULT_OK){
            // A searched start replaces the located address and supplies the coordinate that
            // goOrder prefers over the saved location.
            start = data.getStringExtra("address");
            startLat = data.getStringExtra("lat");
            startLon = data.getStringExtra("lon");
            tv_start.setText(start);
        }
    }
}

/*
 * Hosts four bottom tabs in a RadioGroup, swaps their fragments in one container, and takes a
 * single location fix. Checking a radio button calls onCheckedChanged, which maps the button to
 * its index in TAB_IDS and calls showTab. That index also names the fragment tag and picks the
 * class in newTab. doBusiness checks a first tab, then either starts locating or asks for
 * permission, and a granted result starts locating. The first callback saves the fix to shared
 * preferences and stops the client.
 */
package com.example.jxky.myapplication.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.fragments.GouWuFragment;
import com.example.jxky.myapplication.fragments.MeFragment;
import com.example.jxky.myapplication.fragments.OneFragment;
import com.example.jxky.myapplication.fragments.SecondFragment;

/**
 * 主界面: 首页 / 门店 / 购物车 / 我的 四个tab; "from"=-100 打开购物车.
 */
public class MainActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener, BDLocationListener {

    /**
     * Order matters: position i is the tab whose fragment tag is "tab"+i and which newTab(i)
     * builds.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_md, R.id.rb_main_gwc, R.id.rb_main_me};
    private RadioGroup rg_main;
    private int from;
    /**
     * Non-null only while a location request is running.
     */
    private LocationClient mLocationClient;

    @Override
    public void initParms(Bundle parms) {
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void doBusiness(Context mContext) {
        rg_main = findViewById(R.id.rg_main);
        // The listener is set before check, so the initial check already shows a tab.
        rg_main.setOnCheckedChangeListener(this);
        rg_main.check(from == -100 ? R.id.rb_main_gwc : R.id.rb_main_home);
        // Only coarse location is checked, but both permissions are requested; below API 23
        // permissions are granted at install, so locating starts directly.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            startLocation();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // RadioGroup.check ignores the id that is already checked, so when the cart tab is
        // showing, no tab switch happens.
        if (intent.getIntExtra("from", 0) == -100) {
            rg_main.check(R.id.rb_main_gwc);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    /**
     * 切换tab: 其余tab detach, 选中的attach, 它的onResume因此会再走一遍(刷新数据)
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Fragments are found by tag, so after a recreation the restored fragments are reused
            // rather than duplicated.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.fl_main, newTab(i), "tab" + i);
                } else {
                    ft.attach(fragment);
                }
            } else if (fragment != null && !fragment.isDetached()) {
                ft.detach(fragment);
            }
        }
        // Runs the transaction at once and does not throw if the activity state has already been
        // saved.
        ft.commitNowAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new SecondFragment();
            case 2:
                return new GouWuFragment();
            case 3:
                return new MeFragment();
            default:
                return new OneFragment();
        }
    }

    /**
     * 定位一次, 存为 "Location" = "lat,lng"
     */
    private void startLocation() {
        mLocationClient = new LocationClient(MyApp.context);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回百度坐标系
        // A scan span of 0 asks for one fix rather than periodic updates.
        option.setScanSpan(0);
        option.setOpenGps(true);//使用gps
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int type = bdLocation.getLocType();
        // Only successful fix types are saved; for example, latitude 30.5 and longitude 114.3 are
        // stored as "30.5,114.3". Any other result leaves the saved value as it was.
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeCacheLocation) {
            MyApp.sp.edit().putString("Location", bdLocation.getLatitude() + "," + bdLocation.getLongitude()).apply();
        }
        // The client is stopped whether or not the fix succeeded.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for the coarse permission, decides whether locating starts.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a request that is still running when the activity goes away.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }
}

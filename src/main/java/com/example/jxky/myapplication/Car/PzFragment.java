/*
 * Last page of the car picker: it lists configurations for the displacement and year picked on the
 * earlier pages, and a pick saves the whole car for the user. The pick is stored on Car2Activity
 * first. AddCar then reads all three picks back from the activity and the brand and series ids
 * from the intent that started it.
 */
package com.example.jxky.myapplication.Car;

import android.content.Intent;
import android.support.design.widget.Snackbar;

import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * Car2Activity 第三页：选择配置信息，选定后为用户保存新车型并回到车库。
 */
public class PzFragment extends CarListFragment {

    @Override
    protected String action() {
        return "menulistsrss";
    }

    @Override
    protected void addParams(GetBuilder builder, Car2Activity activity) {
        builder.addParams("nf", activity.getStrPl()).addParams("pz", activity.getNfId());
    }

    @Override
    protected void onChosen(Car2Activity activity, String id) {
        // Must come before AddCar, which reads this id back through getPzId.
        activity.setPzId(id);
        AddCar();
    }

    //添加车型
    private void AddCar() {
        // cxId and plId come from the extras the activity was started with; getStringExtra returns
        // null for a key that is absent.
        Intent intent = getActivity().getIntent();
        Car2Activity activity = (Car2Activity) getActivity();
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_add").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("car_pp", intent.getStringExtra("cxId"))
                .addParams("car_cx", intent.getStringExtra("plId"))
                .addParams("car_pl", activity.getStrPl())
                .addParams("car_nf", activity.getNfId())
                .addParams("car_pz", activity.getPzId())
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // Only status "1" counts as saved; any other status shows the server's message
                // over the list and leaves the picker open.
                if ("1".equals(response.getStatus())) {
                    //回到车库，车库在onResume时重新加载
                    getActivity().finish();
                } else {
                    Snackbar.make(recyclerview, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}

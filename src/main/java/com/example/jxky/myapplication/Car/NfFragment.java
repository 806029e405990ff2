/*
 * Second page of the car picker: it requests the action "menulistsrs", sending the displacement
 * picked on the first page under the key "nf". A pick is stored as NfId and moves the pager to
 * index 2.
 */
package com.example.jxky.myapplication.Car;

import com.example.mylibrary.HttpClient.builder.GetBuilder;

/**
 * Car2Activity 第二页：选择年份，按所选排量查询。
 */
public class NfFragment extends CarListFragment {

    @Override
    protected String action() {
        return "menulistsrs";
    }

    @Override
    protected void addParams(GetBuilder builder, Car2Activity activity) {
        builder.addParams("nf", activity.getStrPl());
    }

    @Override
    protected void onChosen(Car2Activity activity, String id) {
        activity.setNfId(id);
        activity.ChoseVp(2);
    }
}

/*
 * First page of the car picker: it requests the action "menulistsr" with no extra parameters. A
 * pick is stored as StrPl before the pager moves to index 1, where NfFragment reads it.
 */
package com.example.jxky.myapplication.Car;

import com.example.mylibrary.HttpClient.builder.GetBuilder;

/**
 * Car2Activity 第一页：选择排量(品牌id cxId 和车系id plId 由ChooseCarActivity传来)。
 */
public class PlFragment extends CarListFragment {

    @Override
    protected String action() {
        return "menulistsr";
    }

    @Override
    protected void addParams(GetBuilder builder, Car2Activity activity) {
    }

    @Override
    protected void onChosen(Car2Activity activity, String id) {
        activity.setStrPl(id);
        activity.ChoseVp(1);
    }
}

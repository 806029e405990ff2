/*
 * Builds a styled province, city and district wheel-picker configuration with Chinese button
 * labels and a preset selection, returning a new CityConfig from the builder on each call.
 */
package com.lljjcoder.utils;

import android.content.Context;

import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.R;

/**
 * 适用3个轮子的控件配置
 */
public class CityPickerConfig {

    /**
     * Passed to the builder twice, so setting this field before calling getCityPickerConfig
     * changes the display type of every config built afterwards.
     */
    CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;

    public CityConfig getCityPickerConfig(Context mContext) {
        // Opens on province 云南 with city and district 不限, shows five rows per wheel with no wheel
        // looping, and draws each row from the custom item layout and its text view id.
        CityConfig cityConfig = new CityConfig.Builder(mContext)
                .title("")//选择器标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#FFFFFF")//标题栏背景色
                .confirTextColor("#377AE4")//确认按钮文字颜色
                .confirmText("确定")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#377AE4")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(mWheelType)//显示类型
                .showBackground(false)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province("云南")//默认显示的省份
                .city("不限")//默认显示省份下面的城市
                .district("不限")//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCityWheelType(mWheelType)//显示省市县三级联动还是只显示省市或者其他
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        return cityConfig;
    }
}

package com.lljjcoder.style.citylist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 省、市、区县的一项，cityList 为下一级
 */
public class CityInfoBean implements Parcelable {

    private String name;
    private ArrayList<CityInfoBean> cityList;

    public CityInfoBean(String name) {
        this.name = name;
    }

    protected CityInfoBean(Parcel in) {
        name = in.readString();
        cityList = in.createTypedArrayList(CREATOR);
    }

    public String getName() {
        return name;
    }

    /** 下一级；区县没有下一级，为 null */
    public ArrayList<CityInfoBean> getCityList() {
        return cityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(cityList);
    }

    public static final Creator<CityInfoBean> CREATOR = new Creator<CityInfoBean>() {
        @Override
        public CityInfoBean createFromParcel(Parcel in) {
            return new CityInfoBean(in);
        }

        @Override
        public CityInfoBean[] newArray(int size) {
            return new CityInfoBean[size];
        }
    };
}

/*
 * Holds app-wide values in static fields that any class can read or reassign. Nothing here is
 * synchronised or persisted, so the values last only as long as the process.
 */
package com.example.jxky.myapplication.Util;

import com.example.mylibrary.HttpClient.Bean.Carbean;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static String deviceToken;     //设备的token

    /**
     * The list exists from class load, so callers can add to it without a null check.
     */
    public static List<String> SeachLists = new ArrayList<>();      //搜索的列表

    public static String RefuellingUrl;

    public static List<Carbean.ResultBean> CarList;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";     //微信AppID
    public static String WEBVIEWCACHEDIR = "/webviewCache";

    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";    //友盟推送

}

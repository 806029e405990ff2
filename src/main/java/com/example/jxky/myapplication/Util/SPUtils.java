/*
 * Reads saved user values from the app's shared preferences, which are exposed as MyApp.sp. Each
 * getter returns a fixed default when its key is absent.
 */
package com.example.jxky.myapplication.Util;

import com.example.jxky.myapplication.MyApp;

public class SPUtils {

    public static String getUserID() {
        // Unlike the other getters, this one defaults to null, so callers must handle a missing
        // user ID.
        String UserID = MyApp.sp.getString("UserID", null);
        return UserID;
    }

    public static String getMobile(){
        String mobile = MyApp.sp.getString("phoneNo","");
        return mobile;
    }

    public static String getCurrentCity(){
        // With no saved city, this falls back to a fixed province name.
        String city = MyApp.sp.getString("city","云南省");
        return city;
    }
    public static String getLocation(){
        String location = MyApp.sp.getString("Location","");
        return location;
    }
}

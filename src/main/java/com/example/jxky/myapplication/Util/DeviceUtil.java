package com.example.jxky.myapplication.Util;

import android.content.Context;
import android.content.res.Resources;

public class DeviceUtil {

    /** Height in px of the on-screen navigation bar, 0 when the system names none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Looked up by name among the framework's resources; id 0 means this build defines no such
        // dimen.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Same lookup for the framework bool; a missing resource counts as no bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}

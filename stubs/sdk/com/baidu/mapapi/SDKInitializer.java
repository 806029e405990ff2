// Stand-in for the Baidu Map SDK (not served): nothing to initialise here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * This does nothing in this stub, unlike the Baidu SDK, which sets up the map engine here.
     */
    public static void initialize(Context context) {
    }
}

package com.example.jxky.myapplication.Util;

public class NoFastClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static: one timestamp is shared by every caller.
     */
    private static long lastClickTime;

    /**
     * True when the click is allowed: at least a second has passed since the last click. Despite
     * its name, false means the click came too fast.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= MIN_DELAY_TIME;
        // Updated even for a rejected click, so steady tapping keeps pushing the one-second window
        // out.
        lastClickTime = now;
        return allowed;
    }
}

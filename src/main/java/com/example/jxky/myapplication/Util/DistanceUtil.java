/*
 * Formats a distance given in metres as kilometres, with at most two decimals, e.g. 1234 → "1.23"
 * and 1500 → "1.5".
 */
package com.example.jxky.myapplication.Util;

import java.text.NumberFormat;

public class DistanceUtil {


    /**
     *  将距离（米）转换为千米，最多保留两位小数
     */
    public static String rounding(double distance) {
        // The default-locale number format also adds grouping separators and locale-specific
        // decimal marks.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String result = nf.format(distance / 1000);
        return result;
    }

}

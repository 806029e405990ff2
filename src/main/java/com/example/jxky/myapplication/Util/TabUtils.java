package com.example.jxky.myapplication.Util;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabUtils {

    /**
     * Narrows the tab indicator: each tab gets leftDip/rightDip margins and paddingDip side
     * padding, so the indicator under it is shorter. Call once the tabs are added.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip, int paddingDip) {
        // The TabLayout's only child is the strip holding the tab views.
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
        int left = dip(tabs, leftDip);
        int right = dip(tabs, rightDip);
        int padding = dip(tabs, paddingDip);
        // Only tabs present now are changed; tabs added later keep their default layout.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setPadding(padding, 0, padding, 0);
            // Width 0 with weight 1 gives every tab an equal share; the margins then shrink the
            // tab, and the indicator drawn under it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    private static int dip(View view, int dip) {
        // Truncates, e.g. 5 dip at density 1.5 is 7.5 px, giving 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
    }
}

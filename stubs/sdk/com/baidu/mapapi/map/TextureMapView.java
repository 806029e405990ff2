// Stand-in for the Baidu Map SDK (not served): a plain FrameLayout holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public TextureMapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE8E8E8);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E8E8);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here; in the Baidu SDK these tie map rendering to the lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}

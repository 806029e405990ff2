// Stand-in for the Baidu Map SDK (not served): keeps the zoom, centre, markers and info window
// it is given; the info window's view is shown in the middle of the map view.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final FrameLayout mapView;
    private float zoom;
    private LatLng center;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private InfoWindow infoWindow;

    BaiduMap(FrameLayout mapView) {
        this.mapView = mapView;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            center = update.target;
        }
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.getView());
        }
        infoWindow = window;
        mapView.addView(window.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public float getZoom() {
        return zoom;
    }

    public LatLng getCenter() {
        return center;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}

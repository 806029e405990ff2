// Stand-in for the Baidu Location SDK (not served): receives a location.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

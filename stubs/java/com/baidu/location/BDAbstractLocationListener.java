// Stand-in for the Baidu Location SDK (com.baidu.location): receives location results from a
// LocationClient (on the main thread in this stand-in).
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public BDAbstractLocationListener() {
    }

    public abstract void onReceiveLocation(BDLocation location);
}

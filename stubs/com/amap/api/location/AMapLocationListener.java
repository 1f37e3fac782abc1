// Stand-in for AMap location's com.amap.api.location.AMapLocationListener (its fixes need AMap's servers and a key).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

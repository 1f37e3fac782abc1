// Stand-in for AMap location's com.amap.api.location.AMapLocation (its fixes need AMap's servers and a key):
// an android.location.Location with AMap's error code (0 = fine, 4 = no address from the geocoder,
// 12 = no location permission, 13 = no fix) and the city found by android.location.Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String city;

    public AMapLocation(Location location, int errorCode, String city) {
        super(location == null ? new Location("lbs") : location);
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}

// Stand-in for com.amap.api.location.AMapLocation of the old AMap location library,
// written from the app's calls (MapFragment.onLocationChanged(AMapLocation)).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final AMapLocException exception;
    private String address;
    private String city;

    /** A fix delivered by the platform. */
    AMapLocation(Location location, String address, String city) {
        super(location);
        this.exception = new AMapLocException(0, "success");
        this.address = address;
        this.city = city;
    }

    /** No fix: the provider could not be used. */
    AMapLocation(String provider, int errorCode, String message) {
        super(provider);
        this.exception = new AMapLocException(errorCode, message);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}

// Stand-in for the location error object of the old AMap location library (com.amap.api.location),
// written from the app's calls (MapFragment: aMapLocation.getAMapException().getErrorCode() == 0).
package com.amap.api.location;

public class AMapLocException extends Exception {

    private final int errorCode;

    AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** 0 for a good fix, otherwise why no fix could be had. */
    public int getErrorCode() {
        return errorCode;
    }
}

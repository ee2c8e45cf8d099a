// Stand-in for com.amap.api.location.AMapLocationListener of the old AMap location library,
// written from the app's calls (MapFragment implements it with the LocationListener methods).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}

// Stand-in for com.amap.api.location.LocationManagerProxy of the old AMap location library,
// written from the app's calls (MapFragment, RouteActivity). It hands on to Android's own
// LocationManager: provider "lbs" is the network provider, other names pass through.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<>();

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        removeUpdates(listener);
        final String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        LocationListener platform = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(wrap(location));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
                fail(listener, this, name, 1, "定位服务未开启");
            }
        };
        listeners.put(listener, platform);
        try {
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                fail(listener, platform, name, 2, "没有定位权限");
                return;
            }
            if (!locationManager.isProviderEnabled(name)) {
                fail(listener, platform, name, 1, "定位服务未开启");
                return;
            }
            locationManager.requestLocationUpdates(name, minTime, minDistance, platform, Looper.getMainLooper());
        } catch (SecurityException e) {
            fail(listener, platform, name, 2, "没有定位权限");
        } catch (IllegalArgumentException e) {
            fail(listener, platform, name, 3, "无法使用定位方式 " + name);
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener platform = listeners.remove(listener);
        if (platform != null) {
            locationManager.removeUpdates(platform);
        }
    }

    public void destroy() {
        for (AMapLocationListener listener : new ArrayList<>(listeners.keySet())) {
            removeUpdates(listener);
        }
    }

    /** Gives the listener a location with a non-zero error code on the main looper, unless it was removed meanwhile. */
    private void fail(final AMapLocationListener listener, final LocationListener platform,
                      final String provider, final int errorCode, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.get(listener) == platform) {
                    listener.onLocationChanged(new AMapLocation(provider, errorCode, message));
                }
            }
        });
    }

    private AMapLocation wrap(Location location) {
        String address = null;
        String city = null;
        if (Geocoder.isPresent()) {
            try {
                // Address and city come from Android's Geocoder and stay null when no geocoder is
                // present, it finds nothing or it fails; the AMap library fills them from its own
                // location service instead.
                List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0).getAddressLine(0);
                    city = list.get(0).getLocality();
                }
            } catch (IOException e) {
                // no address for this fix
            }
        }
        return new AMapLocation(location, address, city);
    }
}

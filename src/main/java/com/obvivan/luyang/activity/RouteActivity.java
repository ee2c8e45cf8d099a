/*
 * Shows a target place on an AMap 2D map and draws a straight red line to it from the device's
 * position. initData parses the target, marks it, centres on it, then starts location updates with
 * this activity as the listener. The first AMapLocation callback stops updates and then either
 * draws the line and fits the camera to both points, or shows a toast. The MapView gets every
 * lifecycle call the activity receives, and onDestroy releases the location manager before the
 * map.
 */
package com.obvivan.luyang.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.obvivan.luyang.R;
import com.obvivan.luyang.base.BaseTitleActivity;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.Toasts;

/**
 * Shows the place given in the "coordinate" extra ("lng,lat", BD-09, decrypted as MapFragment does) on a
 * map, takes one location fix, then draws a line from the fix to the place with the camera on both.
 */
public class RouteActivity extends BaseTitleActivity implements AMapLocationListener {

    private MapView mv_route;
    private AMap aMap;
    private LatLng target;
    private LocationManagerProxy mAMapLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.route_layout);
        mv_route = getView(R.id.mv_route);
        // MapView needs the saved state here, before initData calls getMap.
        mv_route.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        tv_middle.setText("路线");
        tv_middle.setVisibility(View.VISIBLE);
        showLeftImg();
        // Expects the extra as two numbers joined by a comma, longitude first; a missing extra or
        // a value without a comma throws here.
        String[] lngLat = getIntent().getStringExtra("coordinate").split(",");
        // The parts swap places: index 1 is passed as the latitude and index 0 as the longitude.
        target = StringUtils.bd_decrypt(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        aMap = mv_route.getMap();
        aMap.addMarker(new MarkerOptions().position(target)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location)));
        // Zoom 16 on the target holds until a fix arrives and the bounds move replaces it.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
        mAMapLocationManager = LocationManagerProxy.getInstance(this);
        // Updates arrive in onLocationChanged(AMapLocation), which keeps only the first one.
        mAMapLocationManager.requestLocationData("lbs", 2000, 10, this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // One fix only, good or not.
        mAMapLocationManager.removeUpdates(this);
        // Error code 0 marks a usable fix; a null location or any other code goes to the toast.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            LatLng start = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.addPolyline(new PolylineOptions().add(start, target)
                    .color(getCl(R.color.red_D80413)).width(10));
            LatLngBounds bounds = LatLngBounds.builder().include(start).include(target).build();
            // Fits both points with 100 px of padding on each side.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } else {
            Toasts.showShort(this, "定位失败");
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_route.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_route.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_route.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The manager is released before the map view, and super.onDestroy runs last.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mv_route.onDestroy();
        super.onDestroy();
    }
}

/*
 * Registers GPS and network location listeners and a GPS status listener on the supplied
 * LocationManager, and removes them again. The listener objects are created once per instance and
 * shared by startUpdates and stopUpdates. Satellite status events reach handleGpsStatus through
 * the static bridge, and that method writes only into the owner passed to the constructor.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Iterator;

public class d {
	public LocationManager a = null;
	Context context;
	a helper;
	a.a_2 helperCallback;

	d(Context context, LocationManager locationManager, a.a_2 callback,
			a owner) {
		this.context = context;
		a = locationManager;
		helper = owner;
		helperCallback = callback;
	}

	LocationListener networkListener = new e(this);
	LocationListener gpsListener = new f(this);

	// lets the status listener reach the private handler
	static void access$4200(d location, int event, GpsStatus status) {
		location.handleGpsStatus(event, status);
	}

	/**
	 * GPS updates use the caller's interval and distance, while network updates use a fixed 5000
	 * ms and 0 m. Both deliver on the context's main looper. Any throwable is printed and ends the
	 * call, and registrations made before the failure stay in place.
	 */
	void startUpdates(long timeInterval, float minDistance) {

		try {
			Looper looper = context.getMainLooper();
			// Prepares a looper only on a calling thread that has none.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			a.addGpsStatusListener(gpsStatusListener);
			a.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeInterval,
					minDistance, gpsListener, looper);
			a.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000L, 0.0f,
					networkListener, looper);

		} catch (Throwable throwable) {
			throwable.printStackTrace();
			return;
		}
	}

	void init()
	{}

	void stopUpdates() {
		if (gpsListener != null)
			a.removeUpdates(gpsListener);
		if (gpsStatusListener != null)
			a.removeGpsStatusListener(gpsStatusListener);
		if (networkListener != null)
			a.removeUpdates(networkListener);
	}

	private final GpsStatus.Listener gpsStatusListener = new g(this);

	private void handleGpsStatus(int event, GpsStatus status)
	{
		if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
			int maxSatellites = status.getMaxSatellites();
			Iterator<GpsSatellite> iterator = status.getSatellites().iterator();
			int usedInFix = 0;

			// count the satellites used in the current fix
			while (iterator.hasNext() && usedInFix <= maxSatellites) {
				GpsSatellite satellite = iterator.next();
				if (satellite.usedInFix())
					usedInFix = usedInFix + 1;
			}
			// Three or more satellites in the fix store the current elapsed realtime in the
			// owner's field i.
			if (usedInFix >= 3)
				helper.i = SystemClock.elapsedRealtime();

			return;
		}
		// GPS_EVENT_STARTED is deliberately ignored.
		if (event == GpsStatus.GPS_EVENT_STARTED) {

			return;
		} else {
			// A stopped event calls the owner's b(false). Any other event does nothing.
			if (event == GpsStatus.GPS_EVENT_STOPPED)
				helper.b(false);

		}
		
	}
}

// Stand-in for the toolkit's GPS library (anywheresoftware.b4a.gps.GPS), on Android's
// LocationManager: each fix is raised as <prefix>_LocationChanged on the module that started it.
package anywheresoftware.b4a.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class GPS {
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase();
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Without the location permission Android refuses the request, as it does here. */
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		if (BA.applicationContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			throw new SecurityException("\"gps\" location provider requires ACCESS_FINE_LOCATION permission.");
		// Only LocationChanged is raised in this stub; the toolkit's GPS also raises UserEnabled
		// when the provider is switched on or off.
		LocationListener l = new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper lw = new LocationWrapper();
				lw.setObject(location);
				ba.raiseEvent(GPS.this, eventName + "_locationchanged", lw);
			}
		};
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, l, Looper.getMainLooper());
		listener = l;
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}
}

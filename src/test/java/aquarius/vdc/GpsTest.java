/*
 * Exercises the starter's GPS handling through Robolectric's location manager. With fine location
 * granted, a simulated fix must reach main's latitude and longitude, and an NMEA sentence must be
 * logged with its timestamp. After _stopgps no listener remains and later sentences are not
 * logged. Without the permission, launching leaves GPS off and logs one SecurityException.
 */
package aquarius.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	static ShadowLocationManager locationManager() {
		return shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Matches by prefix because the logged lines carry more text after the part the tests check.
	 */
	static long logged(String start) {
		return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith(start)).count();
	}

	@Test
	public void fixesReachMainAndSentencesTheStarterUntilGpsStops() throws Exception {
		shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		AppHost.launch();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(51.5072);
		fix.setLongitude(-0.1276);
		locationManager().simulateLocation(fix);
		locationManager().simulateNmeaMessage("$GPGGA,120000.00,5130.43,N,00007.66,W,1,08,0.9,35.0,M,47.0,M,,*4F", 1765800000000L);
		// Idling the main looper delivers the queued location and NMEA callbacks before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(51.5072, main._g_latitude, 1e-9);
		assertEquals(-0.1276, main._g_longitude, 1e-9);
		assertEquals(1, logged("NMEA 1765800000000 $GPGGA,120000.00"));
		starter._stopgps();
		assertTrue(locationManager().getLocationUpdateListeners().isEmpty());
		locationManager().simulateNmeaMessage("$GPGSA,A,3", 1765800001000L);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, logged("NMEA 1765800001000"));
	}

	@Test
	public void startRunsOnceAndStopOnlyWhenStarted() throws Exception {
		shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		AppHost.launch();
		// Launch has already asked the starter for GPS, so this second call must not add a
		// listener or log again.
		starter._startgps();
		assertEquals(1, locationManager().getLocationUpdateListeners().size());
		assertEquals(1, logged("GPS started from call in main"));
		starter._stopgps();
		assertFalse(starter._gpsstarted);
	}

	@Test
	public void startRefusedWithoutPermissionLeavesGpsStopped() throws Exception {
		AppHost.launch();
		assertFalse(starter._gpsstarted);
		assertTrue(locationManager().getLocationUpdateListeners().isEmpty());
		// The refusal is logged as the exception's text rather than thrown out of launch.
		assertEquals(1, logged("java.lang.SecurityException"));
	}
}

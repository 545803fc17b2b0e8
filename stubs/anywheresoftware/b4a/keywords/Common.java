// Stand-in for the toolkit's keywords (anywheresoftware.b4a.keywords.Common): logging, toasts,
// calling another module's sub and the service scheduling calls, on Android's APIs.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 in this stub, unlike the toolkit's Density, which is the screen's scale factor;
	 * DipToCurrent below reads the real density instead.
	 */
	public static float Density = 1f;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	private static final Random random = new Random();

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	/**
	 * The id and color are ignored here and only the message is logged, unlike the toolkit, which
	 * shows the colour in the IDE's log.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs the named sub of another module on its processBA. A module that is not running (no
	 * processBA, or an activity that is paused) is left alone and null comes back.
	 */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
		return callSub(component, sub, argument);
	}

	private static Object callSub(Object component, String sub, Object... arguments) {
		try {
			BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
			if (target == null || (android.app.Activity.class.isAssignableFrom((Class<?>) component) && target.isActivityPaused()))
				return null;
			return target.raiseEvent2(null, true, sub.toLowerCase(), true, arguments);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** "" names the calling service. */
	private static Class<?> serviceClass(BA ba, Object service) throws ClassNotFoundException {
		if (service instanceof Class)
			return (Class<?>) service;
		return Class.forName(ba.className);
	}

	/** The alarm broadcasts to the service's _BR receiver, which starts the service. */
	private static PendingIntent alarmIntent(BA ba, Object service) throws ClassNotFoundException {
		Class<?> cls = serviceClass(ba, service);
		Intent intent = new Intent(BA.applicationContext, Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR"));
		return PendingIntent.getBroadcast(BA.applicationContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(ba, service));
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.startService(new Intent(BA.applicationContext, serviceClass(ba, service)));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, serviceClass(ba, service)));
	}

	/** A whole number from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map map = new Map();
		map.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.Put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}
}

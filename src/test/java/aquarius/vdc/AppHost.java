/*
 * Test helpers that drive the app in Robolectric. reset clears module statics by reflection to act
 * as a new process, seed and open work on the real database files, and launch builds main and then
 * calls drain. drain repeatedly settles, then serves started and stopped service intents and fires
 * scheduled alarms until none is left. settle waits for the main looper, the in-flight job map and
 * any FTP download thread to go quiet. running keeps one ServiceController per service class, so a
 * repeated start reuses the created service.
 */
package aquarius.vdc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.objects.ServiceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Android's part of a run under Robolectric: a fresh process, the databases as earlier use left
 * them, the launcher creating main, and each service the app starts created and started in turn,
 * with finished jobs handed back and the alarms fired until none is left.
 */
public class AppHost {
	/**
	 * Keyed by service class name; an entry is added on a service's first start and removed when
	 * the app stops that service.
	 */
	private static final HashMap<String, ServiceController<?>> running = new HashMap<String, ServiceController<?>>();
	/**
	 * Start ids keep rising across the run, so each onStartCommand gets a new one as on a device.
	 */
	private static int startId;

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The app's own schema, then the seed statements, on dwc.db with hdwc.db attached as BU. */
	public static void seed(String seedSql) throws Exception {
		SQLiteDatabase db = open();
		String schema = new String(app().getAssets().open("schema.sql").readAllBytes());
		// The split is on a semicolon that ends a line, so each seed statement must end with
		// ";\n", and a semicolon inside a line stays within its statement. For example, "A;\nB;\n"
		// gives A, B and a blank piece that is skipped; the joining ";" ends the schema's last
		// statement.
		for (String statement : (schema + ";" + seedSql).split(";\\s*(\\n|$)")) {
			if (!statement.trim().isEmpty())
				db.execSQL(statement);
		}
		db.close();
	}

	/** The app's dwc.db with hdwc.db attached as BU. */
	public static SQLiteDatabase open() {
		File dir = app().getFilesDir();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "dwc.db"), null);
		// Attaching BU the way _activity_create does makes count and config see the same tables
		// the app sees.
		db.execSQL("ATTACH DATABASE ? AS BU", new Object[] {new File(dir, "hdwc.db").toString()});
		return db;
	}

	/** The rows of a table, BU's included. */
	public static long count(String table) {
		SQLiteDatabase db = open();
		try {
			// queryNumEntries counts rows of the given name, so a BU-prefixed name counts the
			// attached table.
			return DatabaseUtils.queryNumEntries(db, table);
		} finally {
			db.close();
		}
	}

	/** How often the app logged exactly this message. */
	public static long logged(String message) {
		return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(message)).count();
	}

	/** A config row's content, "" when there is none. */
	public static String config(String id) {
		SQLiteDatabase db = open();
		try (Cursor c = db.rawQuery("SELECT content FROM config WHERE ID = ?", new String[] {id})) {
			return c.moveToFirst() ? c.getString(0) : "";
		} finally {
			db.close();
		}
	}

	/** A new process: no module has been created and no process global is set. */
	public static void reset() throws Exception {
		// Only these five modules are cleared; the globals of httputils2service and xuiviewsutils
		// are rebuilt by initializeProcessGlobals once processGlobalsRun is false.
		for (Class<?> module : new Class<?>[] {main.class, starter.class, uploadservice.class, documentsservice.class, srvmyservice.class}) {
			setStatic(module, "processBA", null);
			setStatic(module, "mostCurrent", null);
		}
		setStatic(main.class, "processGlobalsRun", false);
		// Clearing starterCreated and the waiting layouts makes the next main create wait for the
		// starter again, as in a fresh process.
		setStatic(ServiceHelper.StarterHelper.class, "starterCreated", false);
		((java.util.List<?>) getStatic(ServiceHelper.StarterHelper.class, "waitForLayouts")).clear();
		// Controllers from an earlier launch belong to the old run, so they are dropped and
		// services are built anew.
		running.clear();
	}

	private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		field(cls, name).set(null, value);
	}

	private static Object getStatic(Class<?> cls, String name) throws Exception {
		return field(cls, name).get(null);
	}

	/** The device's android_id setting. */
	public static String androidId() {
		return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The launcher creates main; then everything the start sets going runs out. */
	public static ActivityController<main> launch() throws Exception {
		reset();
		// Every device has an android_id; the host gives one where it has none.
		if (androidId() == null)
			Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
		// setup drives main through create, start and resume; drain then runs out whatever that
		// start set going.
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		drain();
		return controller;
	}

	/**
	 * Order matters. The looper settles before each check, starts are served before stops, and
	 * alarms fire only when no service intent is pending, one per turn, so a start caused by an
	 * alarm is served on the next turn.
	 */
	public static void drain() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		while (true) {
			settle();
			Intent started = shadowOf(app()).getNextStartedService();
			if (started != null) {
				start(started);
				continue;
			}
			Intent stopped = shadowOf(app()).getNextStoppedService();
			if (stopped != null) {
				// A stop for a service never built here is consumed and ignored.
				ServiceController<?> controller = running.remove(stopped.getComponent().getClassName());
				if (controller != null)
					controller.destroy();
				continue;
			}
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
			if (alarm == null)
				return;
			// The alarm's broadcast reaches the service's receiver, which starts the service.
			Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
			// The receiver is instantiated from the broadcast's component class, which needs an
			// accessible no-argument constructor.
			BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(broadcast.getComponent().getClassName()).getDeclaredConstructor().newInstance();
			receiver.onReceive(app(), broadcast);
		}
	}

	@SuppressWarnings("unchecked")
	private static void start(Intent intent) throws Exception {
		String name = intent.getComponent().getClassName();
		ServiceController<?> controller = running.get(name);
		if (controller == null) {
			// A service is created only on its first start; later starts send onStartCommand to
			// the same instance.
			controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
			running.put(name, controller);
		}
		controller.withIntent(intent).startCommand(0, ++startId);
	}

	/** Runs the main thread until no job or FTP download is under way and nothing has come for a while. */
	public static void settle() throws InterruptedException {
		long quietSince = System.currentTimeMillis();
		// The loop returns only after 300 ms with no looper work, no job in _taskidtojob and no
		// FTP download thread. Each batch of looper work restarts the 300 ms, so work at 0 and at
		// 250 ms means no return before 550 ms.
		while (System.currentTimeMillis() - quietSince < 300 || !httputils2service._taskidtojob.getObject().isEmpty() || ftpDownloading()) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				quietSince = System.currentTimeMillis();
			}
			// The 10 ms sleep lets pool threads finish their HTTP calls and post results to the
			// looper.
			Thread.sleep(10);
		}
	}

	private static boolean ftpDownloading() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// A download is recognised by its thread name alone.
			if (t.getName().equals("FTPWrapper download"))
				return true;
		}
		return false;
	}
}

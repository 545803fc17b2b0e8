// Stand-in for the toolkit's service helper (anywheresoftware.b4a.objects.ServiceHelper). Its
// StarterHelper holds every other module's create and start back until the starter service has
// been created, as the toolkit's runtime does.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		/** Until the starter has been created, it is started and false comes back. */
		public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
			if (starterCreated || isStarter)
				return true;
			try {
				Context ctx = BA.applicationContext;
				ctx.startService(new Intent(ctx, Class.forName(ctx.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return false;
		}

		/** Runs the start now when the starter is ready and nothing waits, else false. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterCreated || !waitForLayouts.isEmpty())
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
			if (!waitForLayouts.isEmpty())
				waitForLayouts.remove(0);
		}

		/** Called once the starter is created: each waiting create and start runs in turn. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : new ArrayList<Runnable>(waitForLayouts))
				r.run();
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			context.startService(intent);
		}

		/** The broadcast that a _BR receiver carried along is what the service sees. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
			else
				iw.setObject(intent);
			return iw;
		}
	}
}

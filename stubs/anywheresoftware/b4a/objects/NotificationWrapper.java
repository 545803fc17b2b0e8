// Stand-in for the toolkit's Notification object (anywheresoftware.b4a.objects.NotificationWrapper),
// on Android's Notification.Builder and NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize() {
		Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
	}

	/** One channel for each importance level. */
	public void Initialize2(int importance) {
		String channel = "channel_" + importance;
		manager().createNotificationChannel(new NotificationChannel(channel, "Notifications", importance));
		setObject(new Notification.Builder(BA.applicationContext, channel));
	}

	public void setSound(boolean sound) {
		getObject().setDefaults(sound ? Notification.DEFAULT_SOUND : 0);
	}

	public void setAutoCancel(boolean autoCancel) {
		getObject().setAutoCancel(autoCancel);
	}

	/** The icon is a drawable of the app, named without its extension. */
	public void setIcon(String name) {
		Context ctx = BA.applicationContext;
		getObject().setSmallIcon(ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName()));
	}

	/** A tap opens the given activity, named or given as its class. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) throws ClassNotFoundException {
		Context ctx = BA.applicationContext;
		Class<?> cls = activity instanceof Class ? (Class<?>) activity
				: Class.forName(ctx.getPackageName() + "." + String.valueOf(activity).toLowerCase());
		getObject().setContentTitle(title).setContentText(body).setContentIntent(
				PendingIntent.getActivity(ctx, 0, new Intent(ctx, cls), PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		manager().notify(id, getObject().build());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}
}

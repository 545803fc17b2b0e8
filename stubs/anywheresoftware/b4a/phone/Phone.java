// Stand-in for the toolkit's Phone object (anywheresoftware.b4a.phone.Phone), on android.os.Build
// and Settings.Secure.
package anywheresoftware.b4a.phone;

public class Phone {
	public int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public String GetSettings(String setting) {
		return android.provider.Settings.Secure.getString(anywheresoftware.b4a.BA.applicationContext.getContentResolver(), setting);
	}
}

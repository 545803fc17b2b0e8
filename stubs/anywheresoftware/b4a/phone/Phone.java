// Stand-in for the toolkit's Phone object (anywheresoftware.b4a.phone.Phone), on android.os.Build.
package anywheresoftware.b4a.phone;

public class Phone {
	public int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
}

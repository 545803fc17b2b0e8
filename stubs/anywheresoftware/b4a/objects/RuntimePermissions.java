// Stand-in for the toolkit's RuntimePermissions (anywheresoftware.b4a.objects.RuntimePermissions);
// the app only creates one.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}

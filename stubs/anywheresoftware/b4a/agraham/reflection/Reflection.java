// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection), on
// java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object GetStaticField(String className, String field) throws ReflectiveOperationException {
		return Class.forName(className).getField(field).get(null);
	}
}

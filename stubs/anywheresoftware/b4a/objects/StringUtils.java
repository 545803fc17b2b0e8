// Stand-in for the toolkit's StringUtils (anywheresoftware.b4a.objects.StringUtils), on java.util.Base64.
package anywheresoftware.b4a.objects;

import java.util.Base64;

public class StringUtils {
	public byte[] DecodeBase64(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}

// Stand-in for the StringFunctions class module (ADR.stringdemo.stringfunctions): the string
// helpers the app calls, on java.lang.String.
package ADR.stringdemo;

import anywheresoftware.b4a.BA;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class stringfunctions {
	private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)");

	public String _initialize(BA ba) {
		return "";
	}

	/** The first length characters, or the whole text when it is shorter. */
	public String _left(String text, long length) {
		return text.substring(0, (int) Math.min(length, text.length()));
	}

	/** From the 1-based start, at most length characters. */
	public String _mid(String text, int start, int length) {
		int from = Math.min(start - 1, text.length());
		return text.substring(from, Math.min(from + length, text.length()));
	}

	public long _len(String text) {
		return text.length();
	}

	public String _trim(String text) {
		return text.trim();
	}

	/** The number the text begins with, 0 when it begins with none. */
	public double _val(String text) {
		Matcher m = LEADING_NUMBER.matcher(text);
		return m.find() ? Double.parseDouble(m.group(1)) * (text.trim().startsWith("-") ? -1 : 1) : 0;
	}
}

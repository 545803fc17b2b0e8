// Stand-in for the toolkit's DateTime keyword (anywheresoftware.b4a.keywords.DateTime): ticks and
// the process-wide date and time formats, on SimpleDateFormat.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	/** The date in the date format and the time in the time format, as ticks. */
	public static long DateTimeParse(String date, String time) throws ParseException {
		SimpleDateFormat both = new SimpleDateFormat(dateFormat.toPattern() + " " + timeFormat.toPattern());
		return both.parse(date + " " + time).getTime();
	}
}

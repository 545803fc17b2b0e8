/*
 * Launches the app and checks that starter has filled its maps and lists. It also checks that the
 * process runs with the UK locale, so dates are read day first.
 */
package aquarius.vdc;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	@Test
	public void starterFillsItsMapsAsMainStarts() throws Exception {
		AppHost.launch();
		assertEquals(16, starter._menulabels.getObject().size());
		assertEquals(16, starter._menunames.getObject().size());
		assertEquals(starter._subsetlabels.getObject().keySet(), starter._subsetcounts.getObject().keySet());
		assertEquals("15", starter._tableversions.Get("tbldefectreport"));
		assertEquals(46, starter._tableversions.getObject().size());
		assertEquals(9, starter._defecttables.getSize());
		assertEquals("tblfix", starter._defecttableswithfix.Get(6));
		assertEquals(Locale.UK, Locale.getDefault());
		// GregorianCalendar months start at 0, so 11 is December. The text is therefore parsed
		// with the day before the month.
		assertEquals(new java.util.GregorianCalendar(2026, 11, 25, 10, 30).getTimeInMillis(), DateTime.DateTimeParse("25/12/2026", "10:30:00"));
	}
}

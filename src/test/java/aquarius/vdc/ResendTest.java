/*
 * Checks how launching the app sends backed-up reports to BatchServer again when their times fall
 * in the configured upload range. Each test seeds the databases with AppHost.seed before
 * AppHost.launch. BatchServer is started on 17178 first only when the upload should succeed.
 * BatchServer.received is a static list of commands, each a list whose item 0 is the command name
 * and item 3 the report id, so stopServer clears it after every test.
 */
package aquarius.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.BatchServer;

@RunWith(RobolectricTestRunner.class)
public class ResendTest {
	@After
	public void stopServer() {
		BatchServer.stop();
		BatchServer.received.clear();
	}

	static String seed() throws Exception {
		// This file is read relative to the working directory and feeds two of the tests.
		return new String(Files.readAllBytes(Paths.get("examples/resend.sql")));
	}

	/** The commands received for each report id, in order; the reports' batches may arrive in any order. */
	static Map<Object, List<String>> received() {
		Map<Object, List<String>> commands = new HashMap<Object, List<String>>();
		// Binary commands get their item 5 appended, so R1's two binary rows read as "type 0" and
		// "type 3" and stay distinct in the list.
		for (List<Object> command : BatchServer.received)
			commands.computeIfAbsent(command.get(3), id -> new ArrayList<String>())
					.add(command.get(0) + (command.get(0).equals("insert_defectreportbinarys") ? " type " + command.get(5) : ""));
		return commands;
	}

	@Test
	public void backedUpReportsInTheRangeAreSentAgainAsTheAppStarts() throws Exception {
		AppHost.seed(seed());
		BatchServer.start(17178);
		AppHost.launch();
		assertEquals(Map.of("R1", List.of("insert_defectreport", "insert_defectreportextras", "insert_defectreportitems1_11",
				"insert_defectreportbinarys type 0", "insert_defectreportbinarys type 3"),
				"R2", List.of("insert_defectreport", "insert_defectreportextras", "insert_defectreportitems1_11")), received());
		// Besides the device id from AppHost.androidId(), the extras command carries the issue
		// name as item 4 and the whole upload_range value as item 5.
		assertEquals(List.of("insert_defectreportextras", "ACME", AppHost.androidId(), "R1", "Issue1", "Issue1,2026-11-01 00:00:00,2026-11-30 23:59:59"),
				BatchServer.received.stream().filter(c -> c.get(0).equals("insert_defectreportextras") && c.get(3).equals("R1")).findFirst().get());
		// the report outside the range is not waited for
		assertEquals(0, srvmyservice._upcount);
		assertTrue(srvmyservice._uploadfinished);
		// The toast text begins with the issue name taken from the range.
		assertTrue(ShadowToast.showedToast("Issue1 Service activated"));
	}

	@Test
	public void theRangeTakesItsBoundsAndAccidentReportsKeepTheirNames() throws Exception {
		String report = "INSERT INTO BU.Htbldefectreport (defectreport_id, defectreport_start, defectreport_end, menu_template_id, app_process) VALUES ";
		// B1 starts exactly on the range's upper bound and B2 ends exactly on its lower bound, and
		// both are sent. B3 starts after the range, and B4 covers it with both ends outside;
		// neither is sent.
		AppHost.seed("INSERT INTO config VALUES ('server', 'http://127.0.0.1');\nINSERT INTO config VALUES ('port', '17178');\n"
				+ "INSERT INTO config VALUES ('upload_range', 'Issue1,2026-11-01 00:00:00,2026-11-30 23:59:59');\n"
				+ "INSERT INTO tblmenu VALUES (3, 1, 'Dent', 'a', 'b', 'c', 'd');\n"
				+ report + "('B1', '2026-11-30 23:59:59', '2026-12-01 00:30:00', 1, 'a');\n"
				+ report + "('B2', '2026-10-31 23:00:00', '2026-11-01 00:00:00', 1, 'c');\n"
				+ report + "('B3', '2026-12-01 00:00:00', '2026-12-01 00:30:00', 1, 'c');\n"
				+ report + "('B4', '2026-10-31 00:00:00', '2026-12-01 00:00:00', 1, 'c');\n"
				+ "INSERT INTO BU.Htbldefectreportitems (defectreport_id, defect_id, defect_title) VALUES ('B1', 3, 'Dent');\n");
		BatchServer.start(17178);
		AppHost.launch();
		// B1 has app_process 'a' and an item that matches a tblmenu row, and it goes as accident
		// commands. B2 has 'c' and goes as defect commands.
		assertEquals(Map.of("B1", List.of("insert_accidentreport", "insert_defectreportextras", "insert_accidentreportitems"),
				"B2", List.of("insert_defectreport", "insert_defectreportextras")), received());
	}

	@Test
	public void aFailedBatchEndsTheRunWithoutCountingDown() throws Exception {
		AppHost.seed(seed());
		// No BatchServer is started, so nothing listens on the configured port and the batch
		// fails.
		AppHost.launch();
		assertTrue(srvmyservice._uploadfinished);
		assertFalse(srvmyservice._resultpending);
		// The two in-range reports are still counted, because a failed batch does not decrease
		// _upcount.
		assertEquals(2, srvmyservice._upcount);
		assertFalse(ShadowToast.showedToast("UPLOAD UNSUCCESSFUL BUT WILL RE-TRY SHORTLY"));
	}
}

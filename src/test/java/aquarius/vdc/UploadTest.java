/*
 * Checks the upload run that AppHost.launch starts. Finished records in the app's tables are sent
 * to BatchServer as named commands, and each returned result deletes that record's rows. Tests
 * seed SQL with AppHost.seed and start BatchServer on the seeded port when the batch should
 * succeed. They then read back the commands, the remaining row counts (AppHost.count) and the log
 * lines (AppHost.logged). stopServer clears the static received list after every test.
 */
package aquarius.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.BatchServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	/**
	 * Points the app at BatchServer; this port must match the BatchServer.start(17178) calls.
	 */
	static final String SERVER = "INSERT INTO config VALUES ('server', 'http://127.0.0.1');\n"
			+ "INSERT INTO config VALUES ('port', '17178');\n";

	@After
	public void stopServer() {
		BatchServer.stop();
		BatchServer.received.clear();
	}

	/**
	 * Sorted so the assertions do not depend on the order in which commands arrive. Repeats are
	 * kept, as with the two insert_podreportitems_B commands.
	 */
	static List<String> receivedNames() {
		List<String> names = new ArrayList<String>();
		for (List<Object> command : BatchServer.received)
			names.add((String) command.get(0));
		Collections.sort(names);
		return names;
	}

	@Test
	public void finishedRecordsAreSentAndDeletedAsTheAppStarts() throws Exception {
		AppHost.seed(new String(Files.readAllBytes(Paths.get("examples/upload.sql"))));
		BatchServer.start(17178);
		AppHost.launch();
		assertEquals(List.of("insert_defectreport", "insert_defectreportbinarys", "insert_defectreportextras",
				"insert_defectreportitems1_11", "insert_fuel"), receivedNames());
		// Item 2 is the device id and item 3 the report id. The binary data is compared as the
		// text "<8 bytes>".
		assertEquals(List.of("insert_defectreportbinarys", "ACME", AppHost.androidId(), "D100", 3, 0, "<8 bytes>"), BatchServer.received.stream()
				.filter(c -> c.get(0).equals("insert_defectreportbinarys")).findFirst().get());
		for (String table : new String[] {"tbldefectreport", "tbldefectreportitems", "tblextras", "tbldefectreportbinarys", "tblfuel"})
			assertEquals(table, 0, AppHost.count(table));
		// upload.sql sets upload_tries to 2, the same row that the restart-limit test rewrites to
		// 1.
		assertTrue(ShadowToast.showedToast("Service activated to re-Start in 5 secs. 0 of 2"));
		// The service is destroyed exactly once at the end of a successful run.
		assertEquals(1, AppHost.logged("++ Upload Service Destroyed"));
	}

	@Test
	public void eachAppProcessIsSentUnderItsTagAndItsResultDeletesItsRows() throws Exception {
		String header = "INSERT INTO tbldefectreport (defectreport_id, defectreport_vehicle, defectreport_driver, emp_id, defectreport_start, defectreport_end, menu_template_id, menu_template_description, app_process) VALUES ";
		String item = "INSERT INTO tbldefectreportitems (defectreport_id, defect_id, defect_title, defectitem_start, defectitem_end, defect_state) VALUES ";
		// Seeds one report per app_process tag. The expected names pair each tag with its
		// commands, for example 'temp' with insert_temp and 'podB' with insert_podreportitems_B.
		AppHost.seed(SERVER + "INSERT INTO tblmenu VALUES (3, 1, 'Tyres', 'a', 'b', 'c', 'd');\n"
				+ header + "('T1', 'V1', 'D', 1, 's', 'e', 1, '', 'temp');\n"
				+ "INSERT INTO tbltemperature (temp_id, vehicle_type, temp_value) VALUES ('T1', 1, '4.5');\n"
				+ header + "('X1', 'V1', 'D', 1, 's', '', 1, '', 'fix');\n"
				+ "INSERT INTO tblfix (defectreport_id, defect_id, defect_fixed, fixed_type) VALUES ('X1', 3, 'Y', 1);\n"
				+ "INSERT INTO tblbinarys VALUES ('X1', 3, 1, X'0102', 0);\n"
				+ header + "('S1', 'V1', 'D', 1, 's', 'e', 1, '', 'security');\n" + item + "('S1', 3, 'Lock', 's', 'e', 1);\n"
				+ "INSERT INTO tblsecurityreportbinarys VALUES ('S1', '3', 1, X'01', 1);\n"
				+ header + "('I1', 'V1', 'D', 1, 's', 'e', 1, '', 'site');\n" + item + "('I1', 3, 'Gate', 's', 'e', 1);\n"
				+ "INSERT INTO tblsitereportbinarys VALUES ('I1', '3', 1, X'01', 1);\n"
				+ header + "('K1', 'V1', 'D', 1, 's', 'e', 1, '', 'dack');\n" + item + "('K1', 3, 'Keys', 's', 'e', 1);\n"
				+ "INSERT INTO tbldackreportbinarys VALUES ('K1', '3', 1, X'01', 1);\n"
				+ header + "('R1', 'V1', 'D', 1, 's', 'e', 1, '', 'REPARE');\n"
				+ "INSERT INTO BU.Htbldefectreportitems_old (defectreport_id, defect_id, defect_title) VALUES ('R0', 3, 'Old');\n"
				+ header + "('A1', 'V1', 'D', 1, 's', 'e', 1, '', 'a');\n" + item + "('A1', 3, 'Dent', 's', 'e', 1);\n"
				+ "INSERT INTO tblextras VALUES ('A1', 'LANGUAGE USED', 'German');\n"
				+ header + "('P1', 'V1', 'D', 1, 's', 'e', 1, 'L1', 'podB');\n"
				+ "INSERT INTO tblpodreportitems (podreport_id, load_id, job_number, pod_status, nopaperwork) VALUES ('P1', 'L1', 'J1', '1', 0);\n"
				+ "INSERT INTO tblpodreportbinarys VALUES ('P1', 'J1', 'L1', 1, X'01', 1);\n"
				+ "INSERT INTO tblpodreportextras VALUES ('P1', 'J1', 'L1', 'SIGNED', 'Y');\n");
		BatchServer.start(17178);
		AppHost.launch();
		assertEquals(List.of("insert_accidentreport", "insert_accidentreportitems", "insert_dackreport", "insert_dackreportbinarys",
				"insert_dackreportitems", "insert_defectitems_lang", "insert_defectreportbinarys", "insert_defectreportextras",
				"insert_defectreportitems_old", "insert_podreportbinarys", "insert_podreportextras", "insert_podreportitems_B",
				"insert_securityreport", "insert_securityreportbinarys", "insert_securityreportitems", "insert_sitereport",
				"insert_sitereportbinarys", "insert_sitereportitems", "insert_temp", "update_defectreportitems_A"), receivedNames());
		// BU.Htbldefectreportitems_old is emptied too, even though its row's id R0 matches no
		// header seeded here.
		for (String table : new String[] {"tbldefectreport", "tbldefectreportitems", "tblextras", "tbltemperature", "tblfix", "tblbinarys",
				"tblpodreportitems", "tblpodreportbinarys", "tblpodreportextras", "tblsecurityreportbinarys", "tblsitereportbinarys",
				"tbldackreportbinarys", "BU.Htbldefectreportitems_old"})
			assertEquals(table, 0, AppHost.count(table));
	}

	@Test
	public void aResultDeletesOnlyTheRowsOfItsOwnRecord() throws Exception {
		String header = "INSERT INTO tbldefectreport (defectreport_id, defectreport_start, defectreport_end, menu_template_description, app_process) VALUES ";
		String podItem = "INSERT INTO tblpodreportitems (podreport_id, load_id, job_number, pod_status, nopaperwork) VALUES ";
		// F2, T2 and X2 are still being entered: their headers have no end yet
		AppHost.seed(SERVER + header + "('F1', 's', 'e', '', 'fuel');\n" + header + "('F2', 's', NULL, '', 'fuel');\n"
				+ "INSERT INTO tblfuel (fuel_id, vehicle_type, fuel_unit_type, fuel_cost_type) VALUES ('F1', 1, 0, 0);\n"
				+ "INSERT INTO tblfuel (fuel_id, vehicle_type, fuel_unit_type, fuel_cost_type) VALUES ('F2', 1, 0, 0);\n"
				+ header + "('T1', 's', 'e', '', 'temp');\n" + header + "('T2', 's', NULL, '', 'temp');\n"
				+ "INSERT INTO tbltemperature (temp_id, vehicle_type) VALUES ('T1', 1);\nINSERT INTO tbltemperature (temp_id, vehicle_type) VALUES ('T2', 1);\n"
				+ header + "('X1', 's', '', '', 'fix');\n" + header + "('X2', 's', NULL, '', 'fix');\n"
				+ "INSERT INTO tblfix (defectreport_id, defect_id, fixed_type) VALUES ('X1', 3, 1);\nINSERT INTO tblfix (defectreport_id, defect_id, fixed_type) VALUES ('X2', 3, 1);\n"
				// load L1 is delivered, L2 still has an open job
				+ header + "('P1', 's', 'e', 'L1', 'podB');\n" + header + "('P2', 's', 'e', 'L2', 'podB');\n"
				+ podItem + "('P1', 'L1', 'J1', '1', 0);\n" + podItem + "('P2', 'L2', 'J2', '-1', 0);\n");
		BatchServer.start(17178);
		AppHost.launch();
		// X1's end is an empty string rather than NULL, and it is still sent; only the records
		// with a NULL end are held back. Both pod reports are sent, including P2 with its open
		// job.
		assertEquals(List.of("insert_fuel", "insert_podreportitems_B", "insert_podreportitems_B", "insert_temp", "update_defectreportitems_A"), receivedNames());
		// One row is left in each of these tables, belonging to the unfinished F2, T2 and X2.
		assertEquals(1, AppHost.count("tblfuel"));
		assertEquals(1, AppHost.count("tbltemperature"));
		assertEquals(1, AppHost.count("tblfix"));
		SQLiteDatabase db = AppHost.open();
		// group_concat joins the remaining load_id values. "L2" alone means P1's delivered L1 row
		// was deleted and P2's row stayed.
		assertEquals("L2", DatabaseUtils.stringForQuery(db, "SELECT group_concat(load_id) FROM tblpodreportitems", null));
		db.close();
	}

	@Test
	public void anItemWithoutAMenuRowIsSentWithABlankMenuName() throws Exception {
		// Defect 7 has no tblmenu row, since none is seeded. The item is still sent with item 11
		// blank, and its row is deleted.
		AppHost.seed(SERVER + "INSERT INTO tbldefectreport (defectreport_id, defectreport_start, defectreport_end, menu_template_id, app_process) VALUES ('D1', 's', 'e', 1, 'c');\n"
				+ "INSERT INTO tbldefectreportitems (defectreport_id, defect_id, defect_title, defect_state) VALUES ('D1', 7, 'Mirror', 1);\n");
		BatchServer.start(17178);
		AppHost.launch();
		assertEquals("", BatchServer.received.stream().filter(c -> c.get(0).equals("insert_defectreportitems1_11")).findFirst().get().get(11));
		assertEquals(0, AppHost.count("tbldefectreportitems"));
	}

	@Test
	public void theFallbackDeviceIdIsTheDevicesOwn() throws Exception {
		// Nothing is seeded, so both services return the device's own Android id.
		AppHost.launch();
		assertEquals(AppHost.androidId(), uploadservice._readdeviceid());
		assertEquals(AppHost.androidId(), documentsservice._readdeviceid());
	}

	@Test
	public void failedBatchesKeepTheirRowsUntilTheRestartLimitStopsTheService() throws Exception {
		// No BatchServer is started, so every batch fails. upload_tries is lowered from 2 to 1.
		AppHost.seed(new String(Files.readAllBytes(Paths.get("examples/upload.sql"))).replace("'upload_tries', '2'", "'upload_tries', '1'"));
		AppHost.launch();
		// The service starts three times but processes records only twice, and it is destroyed
		// once.
		assertEquals(3, AppHost.logged("++ Upload Service started"));
		assertEquals(2, AppHost.logged("++ Service Processing records to upload using http://127.0.0.1 17178"));
		assertTrue(AppHost.logged("++ Upload called from Main_start sub") > 0);
		assertEquals(1, AppHost.logged("++ Upload Service Destroyed"));
		// No alarm is left scheduled, so no further restart follows.
		assertNull(shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
		// Failed batches delete nothing, so the seeded rows stay.
		assertEquals(2, AppHost.count("tbldefectreport"));
		assertEquals(1, AppHost.count("tblfuel"));
		assertEquals(1, AppHost.count("tbldefectreportbinarys"));
	}
}

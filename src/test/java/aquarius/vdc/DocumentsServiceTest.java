/*
 * Checks how the documents service syncs the Manuals folder against the documents table, with
 * files served over FTP from a temporary home folder. Each test seeds config and documents rows,
 * puts local files in Manuals, launches the app, and then inspects the folder and the B4A log once
 * every service has run out. The expected names follow one pattern: the title padded to 20
 * characters, then the version, then .pdf.
 */
package aquarius.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import standin.FtpLauncher;

@RunWith(RobolectricTestRunner.class)
public class DocumentsServiceTest {
	// printf %s manuals-2026 | openssl enc -aes-256-cbc -pbkdf2 -iter 10000 -md sha256 -a -A -pass pass:doc-key
	static final String DOCPASS = "U2FsdGVkX18Ebd2p5NsQOfB2kA75e9K6Ji9bu5GkFB8=";
	/**
	 * One documents row holds a title, version 3 and the remote file name. It ends in ";\n"
	 * because AppHost.seed splits on that.
	 */
	static final String HANDBOOK = "INSERT INTO documents VALUES ('Vehicle Handbook', 3, 'handbook_v3.pdf');\n";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	File manuals;

	@Before
	public void setUp() throws Exception {
		manuals = new File(AppHost.app().getFilesDir(), "Manuals");
		manuals.mkdirs();
		Path home = tmp.getRoot().toPath();
		Files.writeString(home.resolve("handbook_v3.pdf"), "handbook 3");
		Files.writeString(home.resolve("fire.pdf"), "fire 1");
		// The server must be running before launch, since the service's whole pass happens inside
		// AppHost.launch.
		FtpLauncher.start("127.0.0.1", 21, "acme_manuals", "manuals-2026", home.toString());
	}

	@After
	public void tearDown() {
		FtpLauncher.stop();
	}

	/**
	 * Local files are written after seeding and before launch, with the content "local" so a kept
	 * file can be told apart from a downloaded one.
	 */
	void launch(String docpass, String rows, String... local) throws Exception {
		AppHost.seed("INSERT INTO config VALUES ('comp', 'ACME');\nINSERT INTO config VALUES ('server', 'http://127.0.0.1');\n"
				+ "INSERT INTO config VALUES ('passkey', 'doc-key');\nINSERT INTO config VALUES ('docpass', '" + docpass + "');\n" + rows);
		for (String name : local)
			Files.writeString(new File(manuals, name).toPath(), "local");
		AppHost.launch();
	}

	Set<String> names() {
		return new TreeSet<String>(java.util.Arrays.asList(manuals.list()));
	}

	String read(String name) throws Exception {
		return Files.readString(new File(manuals, name).toPath());
	}

	@Test
	public void startDownloadsNewerAndNewManualsDeletesUnlistedThenStops() throws Exception {
		launch(DOCPASS, HANDBOOK + "INSERT INTO documents VALUES ('Fire Safety', 1, 'fire.pdf');\n",
				"Vehicle Handbook    2.pdf", "Old Route Guide     4.pdf");
		// Version 2 is older than the listed 3 and is replaced, the unlisted Old Route Guide is
		// deleted, and Fire Safety, absent locally, is fetched.
		assertEquals(Set.of("Fire Safety         1.pdf", "Vehicle Handbook    3.pdf"), names());
		assertEquals("handbook 3", read("Vehicle Handbook    3.pdf"));
		assertEquals("fire 1", read("Fire Safety         1.pdf"));
		assertEquals(1, AppHost.logged("PDF download loop finished"));
		// Each message appears once, showing a single download pass and a single stop.
		assertEquals(1, AppHost.logged("++ documents Service stopped because 5 / 3"));
	}

	@Test
	public void equalVersionIsKeptWithoutDownload() throws Exception {
		launch(DOCPASS, HANDBOOK, "Vehicle Handbook    3.pdf");
		assertEquals(Set.of("Vehicle Handbook    3.pdf"), names());
		assertEquals("local", read("Vehicle Handbook    3.pdf"));
	}

	@Test
	public void emptyTableClearsTheFolder() throws Exception {
		launch(DOCPASS, "", "Vehicle Handbook    3.pdf", "Old Route Guide     4.pdf");
		// With no rows the whole Manuals folder is removed, not just emptied.
		assertFalse(manuals.exists());
	}

	@Test
	public void blankDocpassSyncsNothing() throws Exception {
		// A docpass of a single space counts as blank, so nothing is downloaded or deleted.
		launch(" ", HANDBOOK, "Vehicle Handbook    2.pdf", "Old Route Guide     4.pdf");
		assertEquals(Set.of("Old Route Guide     4.pdf", "Vehicle Handbook    2.pdf"), names());
		assertEquals(1, AppHost.logged("++ documents Service stopped because 0 / 3"));
	}

	@Test
	public void restartBudgetStopsTheService() throws Exception {
		// A folder the service cannot delete keeps Manuals in place, so each start makes another pass.
		new File(manuals, "keep/inner").mkdirs();
		launch(DOCPASS, "");
		// Four clearing passes against a single stop show the service being started again until it
		// stops for good.
		assertEquals(4, AppHost.logged("No documents in table so folder (Manuals) will be cleared"));
		assertEquals(1, AppHost.logged("++ documents Service stopped because 4 / 3"));
	}
}

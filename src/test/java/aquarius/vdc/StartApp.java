/*
 * Runs the app once as a program rather than a check. System properties choose the seed SQL, a
 * files folder and an FTP home. The app is then launched with its log sent to standard output, and
 * the Manuals folder is listed. Seeding has to come before startStandIns, because the server, port
 * and document login are read back from the seeded config through AppHost.config.
 */
package aquarius.vdc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import standin.BatchServer;
import standin.FtpLauncher;

/**
 * The start command: mvn -q test -Dtest=StartApp [-Dseed=file.sql] [-Dfiles=dir] [-Dftphome=dir].
 * The seed goes onto the app's databases after its schema, the files folder is copied into the
 * app's internal folder, the batch server and FTP stand-ins start on the configured addresses,
 * then the app is launched and its log printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Robolectric prints the app's Log calls to standard output.
		ShadowLog.stream = System.out;
		// Turns off the reports that CloseGuard makes about resources left unclosed.
		dalvik.system.CloseGuard.setEnabled(false);
		// Granted before launch, so the app finds the location permission already held.
		shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		String seed = System.getProperty("seed", "");
		AppHost.seed(seed.isEmpty() ? "" : new String(Files.readAllBytes(new File(seed).toPath())));
		String files = System.getProperty("files", "");
		if (!files.isEmpty())
			copy(new File(files).toPath(), AppHost.app().getFilesDir().toPath());
		String ftpHome = System.getProperty("ftphome", "");
		// With no ftphome given, a fresh, empty temporary folder is served.
		startStandIns(ftpHome.isEmpty() ? Files.createTempDirectory("ftphome").toString() : ftpHome);
		AppHost.launch();
		File manuals = new File(AppHost.app().getFilesDir(), "Manuals");
		// The TreeSet sorts the names, so the printed list does not depend on the order that
		// list() returns.
		System.out.println("[host] Manuals: " + (manuals.isDirectory() ? String.join(", ", new java.util.TreeSet<String>(java.util.Arrays.asList(manuals.list()))) : "(no folder)"));
		BatchServer.stop();
		FtpLauncher.stop();
	}

	static void copy(Path from, Path to) throws Exception {
		// Files.walk gives a folder before anything inside it, so createDirectories runs before
		// files are copied into that folder. The starting folder relativizes to an empty path and
		// so maps onto "to" itself. Files.copy throws if a target file already exists.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target);
			}
		}
	}

	/** The batch server at the configured port; the FTP server on the configured host, port 21. */
	static void startStandIns(String ftpHome) throws Exception {
		String server = AppHost.config("server");
		// An empty port leaves the batch server unstarted.
		if (!AppHost.config("port").isEmpty())
			BatchServer.start(Integer.parseInt(AppHost.config("port")));
		if (server.length() > 7) {
			// docuser is used when set; otherwise the user is comp lowercased plus "_manuals".
			String user = AppHost.config("docuser").isEmpty() ? AppHost.config("comp").toLowerCase() + "_manuals" : AppHost.config("docuser").toLowerCase();
			// A blank docpass gives an empty password. Otherwise docpass is decrypted with passkey
			// by the app's own documentsservice._decryptstring.
			String password = AppHost.config("docpass").trim().isEmpty() ? "" : documentsservice._decryptstring(AppHost.config("docpass"), AppHost.config("passkey"));
			FtpLauncher.start(server.substring(7), 21, user, password, ftpHome);
		}
	}
}

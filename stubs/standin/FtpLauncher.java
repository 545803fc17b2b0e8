// Stand-in for the documents FTP server: a small launcher for Apache FtpServer with one user whose
// home folder holds the manuals.
package standin;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class FtpLauncher {
	private static FtpServer server;

	public static void start(String host, int port, String user, String password, String home) throws FtpException {
		stop();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(host);
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(home);
		factory.getUserManager().save(account);
		server = factory.createServer();
		server.start();
		System.out.println("[ftp server] " + user + "@" + host + ":" + port + " serving " + home);
	}

	public static void stop() {
		if (server != null)
			server.stop();
		server = null;
	}
}

// Stand-in for the toolkit's FTP object (anywheresoftware.b4a.net.FTPWrapper), handing on to
// Apache commons-net: each download runs off the main thread and raises
// <prefix>_DownloadCompleted(serverPath, success) on the main thread.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FTPWrapper {
	private String eventName;
	private String host;
	private int port;
	private String user;
	private String password;
	private boolean passive;

	public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
		this.eventName = eventName.toLowerCase();
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void setPassiveMode(boolean passive) {
		this.passive = passive;
	}

	public void DownloadFile(final BA ba, final String serverPath, final boolean asciiFile, final String dir, final String fileName) {
		// No DownloadProgress events are raised in this stub, unlike the toolkit's FTP, which
		// raises them while the file arrives.
		new Thread(new Runnable() {
			public void run() {
				boolean success = false;
				try {
					success = download(serverPath, asciiFile, new java.io.File(dir, fileName));
				} catch (IOException e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(FTPWrapper.this, null, 0, eventName + "_downloadcompleted", false,
						new Object[] {serverPath, success});
			}
		}, "FTPWrapper download").start();
	}

	private boolean download(String serverPath, boolean asciiFile, java.io.File target) throws IOException {
		FTPClient client = new FTPClient();
		client.connect(host, port);
		try {
			if (!client.login(user, password))
				throw new IOException("Login failed: " + client.getReplyString().trim());
			if (passive)
				client.enterLocalPassiveMode();
			client.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
			boolean done;
			OutputStream out = new FileOutputStream(target);
			try {
				done = client.retrieveFile(serverPath, out);
			} finally {
				out.close();
			}
			if (!done) {
				target.delete();
				throw new IOException(client.getReplyString().trim());
			}
			return true;
		} finally {
			client.disconnect();
		}
	}
}

// Stand-in for the remote database connector the app uploads to: a small HTTP server on 127.0.0.1
// that decodes each batch dbrequestmanager posts, keeps and prints every command it receives
// (blobs by their length) and answers one row per command: its name and its parameter count.
package standin;

import aquarius.vdc.dbrequestmanager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatchServer {
	/** Every command received, as its name and its parameters. */
	public static final List<List<Object>> received = Collections.synchronizedList(new ArrayList<List<Object>>());
	private static HttpServer server;

	public static void start(int port) throws IOException {
		stop();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", BatchServer::handle);
		server.start();
		System.out.println("[batch server] listening on 127.0.0.1:" + port);
	}

	public static void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(answer);
		int commands = in.readInt();
		out.writeInt(commands);
		for (int i = 0; i < commands; i++) {
			List<Object> command = new ArrayList<Object>();
			command.add(dbrequestmanager._readvalue(in));
			int count = in.readInt();
			for (int p = 0; p < count; p++) {
				Object value = dbrequestmanager._readvalue(in);
				command.add(value instanceof byte[] ? "<" + ((byte[]) value).length + " bytes>" : value);
			}
			received.add(command);
			System.out.println("[batch server] " + command.get(0) + " " + command.subList(1, command.size()));
			out.writeInt(2);
			dbrequestmanager._writevalue(out, command.get(0));
			dbrequestmanager._writevalue(out, count);
		}
		byte[] body = answer.toByteArray();
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}

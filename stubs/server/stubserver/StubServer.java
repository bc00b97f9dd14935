// Stand-in for the app's backend server, which cannot be had: a small HTTP server (JDK com.sun.net.httpserver) on
// 127.0.0.1 at the port of Protocol.host, answering the app's posts to its Protocol URLs and serving /images/<name>.
package stubserver;

import com.brivivan.servers.Protocol;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	/** The port of the app's server setting (Protocol.host, default http://127.0.0.1:18089). */
	public static final int PORT = URI.create(Protocol.host).getPort();

	private final HttpServer http;
	private final ExecutorService pool;
	private final Set<String> paths = new HashSet<String>();

	private StubServer(int port) throws IOException {
		for (String u : new String[] { Protocol.app_server_url, Protocol.app_img_url, Protocol.app_check_version_url,
				Protocol.app_citylist_url, Protocol.app_bus_url, Protocol.photo_url, Protocol.front_url }) {
			paths.add(URI.create(u).getPath());
		}
		Handlers.loadAreas();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool();
		http.setExecutor(pool);
		http.createContext("/", this::serve);
	}

	/** Starts a server on 127.0.0.1:port and returns it. */
	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer(port);
		s.http.start();
		System.out.println("[stubserver] listening on 127.0.0.1:" + port + ", data " + Data.dir().toAbsolutePath());
		return s;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] in;
			try (InputStream is = ex.getRequestBody()) {
				in = is.readAllBytes();
			}
			if (path.startsWith("/images/") && path.length() > "/images/".length()) {
				send(ex, 200, "image/png", Images.png(path.substring("/images/".length())));
			} else if (paths.contains(path)) {
				Request r = new Request(path, in);
				String reply = Handlers.dispatch(r);
				System.out.println("[stubserver] " + path + " " + r.kind() + " " + r.name() + " -> "
						+ (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
				send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}

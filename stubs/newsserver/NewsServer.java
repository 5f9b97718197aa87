// Stand-in for the news server: serves the files of a data folder by path on loopback (404 where
// there is none), with "{server}" in its JSON replaced by its own address, and prints and keeps each
// statistics call. Run: java -cp target/classes newsserver.NewsServer [dataFolder]
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsServer {

	/** The query of each statistics call, decoded, in order of arrival. */
	public static final List<String> events = new CopyOnWriteArrayList<String>();

	public static HttpServer start(final File dataFolder, int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File file = new File(dataFolder, path);
				byte[] body = new byte[0];
				int code = 200;
				if (path.equals("/statistics")) {
					events.add(exchange.getRequestURI().getQuery());
					System.out.println("statistics: " + exchange.getRequestURI().getQuery());
				} else if (!file.isFile()) {
					code = 404;
				} else if (path.endsWith(".json")) {
					String base = "http://127.0.0.1:" + server.getAddress().getPort();
					body = new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("{server}", base).getBytes("UTF-8");
				} else {
					body = Files.readAllBytes(file.toPath());
				}
				exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(new File(args.length > 0 ? args[0] : "stubs/data"), 8080);
		System.out.println("news server on http://127.0.0.1:8080/");
	}
}

/*
 * Stand-in for the program's web server (geopro-server.example): serves the files of
 * stubs/geopro-server by the request's path, e.g. /geopro/version.txt. The program reaches it as
 * its HTTP proxy:
 *   java stubs/GeoproServer.java 8080          (a second argument names another folder)
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -jar target/geopro.jar
 * For a proxied request (GET http://geopro-server.example/geopro/... HTTP/1.1) getRequestURI()
 * is the absolute URI, and getPath() is its path alone.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

class GeoproServer {

	public static void main(String[] args) throws Exception {
		Path ordner = Path.of(args.length > 1 ? args[1] : "stubs/geopro-server").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", t -> {
			Path datei = ordner.resolve("." + t.getRequestURI().getPath()).normalize();
			boolean da = datei.startsWith(ordner) && Files.isRegularFile(datei);
			byte[] inhalt = da ? Files.readAllBytes(datei) : "Nicht gefunden\n".getBytes();
			System.out.println(t.getRequestMethod() + " " + t.getRequestURI() + " " + (da ? 200 : 404));
			t.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			t.sendResponseHeaders(da ? 200 : 404, inhalt.length);
			t.getResponseBody().write(inhalt);
			t.close();
		});
		server.start();
		System.out.println("GeoproServer: " + ordner + " auf 127.0.0.1:" + args[0]);
	}
}

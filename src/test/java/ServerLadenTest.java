/*
 * Fetches constructions over HTTP through a local server that this test starts. The server serves
 * a temporary folder holding the copied Grundlagen3.gar and a text file that is not a
 * construction. Because the http.proxy properties point at the server, each HTTP request the
 * program makes reaches it. The test loads the default archive through Datei → Laden…, then tries
 * an invalid file and a missing one, and closes the dialog.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Datei → Laden… fetches constructions over HTTP. A server of this test serves a folder
 * with the stand-in's Grundlagen3.gar; the JVM's proxy settings point the program at it.
 */
class ServerLadenTest {

	@TempDir
	static Path ordner;

	@BeforeAll
	static void start() throws Exception {
		// The folder layout mirrors the URL path that the server maps onto files.
		Path demos = Files.createDirectories(ordner.resolve("geopro/demos"));
		Files.copy(Path.of("stubs/geopro-server/geopro/demos/Grundlagen3.gar"), demos.resolve("Grundlagen3.gar"));
		Files.writeString(demos.resolve("Kein.g2d"), "Keine Konstruktion\n");
		// Port 0 lets the system pick a free port, which is then read back for the proxy setting.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", t -> {
			// a proxied request names the whole URL; its path is the file
			Path datei = ordner.resolve("." + t.getRequestURI().getPath());
			byte[] b = Files.isRegularFile(datei) ? Files.readAllBytes(datei) : new byte[0];
			// A missing or empty file is answered with 404, and -1 sends no body.
			t.sendResponseHeaders(b.length > 0 ? 200 : 404, b.length > 0 ? b.length : -1);
			t.getResponseBody().write(b);
			t.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		Path x = ordner.resolve("x.g2d");
		Files.writeString(x, "!!! GeoproPro-6.1.3[6] (x.g2d)\n100:A;1,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 0\n");
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {x.toString()}));
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	void ladenHoltDasArchivVomServer() throws Exception {
		int anzahl = Konstruktion.anzahl;
		// The click opens a modal dialog that blocks its caller, so invokeAndWait would never
		// return here.
		SwingUtilities.invokeLater(GeoFenster.lade::doClick);   // modal: runs on in the dialog's loop
		SwingUtilities.invokeAndWait(() -> {});
		URLladeDialog d = (URLladeDialog) Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof URLladeDialog && w.isShowing()).findFirst().orElseThrow();
		SwingUtilities.invokeAndWait(d.ok::doClick);            // default entry: Grundlagen3.gar
		// The archive holds two constructions, added after the existing ones, and the last one
		// loaded becomes current.
		assertEquals(anzahl + 2, Konstruktion.anzahl);
		assertEquals("Beispiel 1", GeoFenster.konst[anzahl + 1].getText());
		assertEquals("Beispiel 2", GeoFenster.konst[anzahl + 2].getText());
		Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
		assertEquals("Beispiel 2", k.datei);
		assertEquals(14, k.punktZahl);
		assertEquals(-1, Geopro.punkt[4].tripel.x, 1e-9);      // P of the billiard
		BufferedImage bild = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics2D g = bild.createGraphics();
			Geopro.plantafel.paint(g);
			g.dispose();
		});
		assertTrue(GeoproTest.gezeichnet(bild, new Vektor3D(-1, -1, 0)));

		SwingUtilities.invokeAndWait(() -> {
			d.geoFeld.setText("Kein");
			d.dimension.setSelectedIndex(0);                    // .g2d
			d.ok.doClick();
		});
		// Kein.g2d is served with 200, but its content is not a construction.
		assertEquals("Keine Geopro-Konstruktion !", URLladeDialog.info.getText());
		SwingUtilities.invokeAndWait(() -> {
			d.geoFeld.setText("Fehlt");
			d.ok.doClick();
		});
		// Fehlt gets a 404 and loads nothing, so the count stays unchanged.
		assertEquals("Keine Eingabe !", URLladeDialog.info.getText());
		assertEquals(anzahl + 2, Konstruktion.anzahl);
		SwingUtilities.invokeAndWait(d.abbrechen::doClick);
		assertFalse(d.isDisplayable());
	}
}

/*
 * Starts the program once through main with a file holding points A(1,2) and B(5,2), a segment s
 * between them and a circle k about A through B. It then checks the loaded objects and the painted
 * plan, and checks that a foreign or absent file opens nothing. Both tests share the program state
 * that start leaves in the static fields of Geopro and Konstruktion.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program started as main starts it, with a construction file as its argument. */
class GeoproTest {

	@TempDir
	static Path dir;

	/** Is a pixel within 2 px of the screen point of p not the background? */
	static boolean gezeichnet(BufferedImage bild, Vektor3D p) {
		// bildPunkt maps the construction point to panel pixels, and the 5×5 window around it
		// absorbs rounding and stroke width; p must land at least 2 px inside the image, or getRGB
		// throws.
		Vektor2D q = Geopro.plantafel.bildPunkt(p);
		for (int x = q.X - 2; x <= q.X + 2; x++)
			for (int y = q.Y - 2; y <= q.Y + 2; y++)
				if (bild.getRGB(x, y) != Geopro.hinter.getRGB()) return true;
		return false;
	}

	@BeforeAll
	static void start() throws Exception {
		Path datei = dir.resolve("x.g2d");
		Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (x.g2d)\n"
				+ "100:A;1,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 0\n"
				+ "100:B;5,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 1\n"
				+ "202:s;0,1;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 0\n"
				+ "221:k;0,1;4,3,1,0,0,0;1,0,0,0,0;  #Linie 1\n", StandardCharsets.UTF_8);
		// The empty invokeAndWait on the next line runs only after events queued while main
		// started, so the tests see a finished start.
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	void startMitDateiZeigtKonstruktion() throws Exception {
		assertTrue(Geopro.geoFenster.isVisible());
		Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
		assertEquals("x", k.datei);
		assertEquals(2, k.punktZahl);
		assertEquals(2, k.geradenZahl);
		assertEquals(5, Geopro.punkt[1].tripel.x, 1e-9);
		assertEquals(2, Geopro.punkt[1].tripel.y, 1e-9);
		assertEquals(221, Geopro.gerade[1].typ);
		assertEquals(4, Geopro.gerade[1].radius, 1e-9);

		BufferedImage bild = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics2D g = bild.createGraphics();
			Geopro.plantafel.paint(g);
			g.dispose();
		});
		// s runs from (1,2) to (5,2), so (3,2) is its midpoint; k has radius 4 about (1,2), so
		// (1,6) lies on it, while (3,4), at about 2.83 from the centre, lies inside where nothing
		// is drawn.
		assertTrue(gezeichnet(bild, new Vektor3D(3, 2, 0)), "Strecke s");
		assertTrue(gezeichnet(bild, new Vektor3D(1, 6, 0)), "Kreis k");
		assertFalse(gezeichnet(bild, new Vektor3D(3, 4, 0)), "leer innerhalb des Kreises");
	}

	@Test
	void fremdeDateiWirdNichtGeoeffnet() throws Exception {
		int anzahl = Konstruktion.anzahl;
		// This file lacks the "!!!" that starts every file the program accepts, and fehlt.g2d is
		// never written; each attempt must set its own error line and leave the count of
		// constructions unchanged.
		Files.writeString(dir.resolve("y.g2d"), "GeoproPro (y.g2d)\n100:A;1,2,0;10,2,0,0;1,0,0,0,0;\n", StandardCharsets.UTF_8);
		SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir + File.separator, "y.g2d"));
		assertEquals("Keine Geopro-Konstruktion !", Infoleiste.fehlerZeile);
		SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir + File.separator, "fehlt.g2d"));
		assertEquals("Konstruktion nicht geoeffnet !", Infoleiste.fehlerZeile);
		assertEquals(anzahl, Konstruktion.anzahl);
	}
}

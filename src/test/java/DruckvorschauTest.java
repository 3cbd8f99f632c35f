import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Datei → Papierformat… after a 2D start shows the 3D Beispiel 8, on the chosen sheet only. */
class DruckvorschauTest {

	@TempDir
	static Path ordner;

	/** The preview panel painted into bild, as the screen gets it. */
	static void malen(JPanel v, BufferedImage bild) throws Exception {
		SwingUtilities.invokeAndWait(() -> v.paint(bild.createGraphics()));
	}

	@Test
	void vorschauZeigtBeispiel8AufDemGewaehltenBlatt() throws Exception {
		Path datei = ordner.resolve("leer.g2d");
		Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (leer.g2d)\n");
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		SwingUtilities.invokeAndWait(() -> GeoFenster.beisp[8].doClick());
		assertEquals(3, Geopro.dimension);
		DruckerFenster d = Geopro.druckFenster;
		// invokeLater, so this thread stays free to poll while the click opens the window. The
		// loop below waits up to 600 × 50 ms = 30 s.
		SwingUtilities.invokeLater(() -> GeoFenster.drucker.doClick());
		for (int i = 0; !d.isShowing(); i++) { assertTrue(i < 600, "Druckfenster"); Thread.sleep(50); }

		JPanel v = d.graphikVorschau;
		// The image takes the panel's size, so the panel must be showing and laid out first.
		BufferedImage bild = new BufferedImage(v.getWidth(), v.getHeight(), BufferedImage.TYPE_INT_RGB);
		malen(v, bild);
		int blau = 0;   // the octahedron and the truncated icosahedron
		for (int x = 0; x < bild.getWidth(); x++)
			for (int y = 0; y < bild.getHeight(); y++) {
				Color c = new Color(bild.getRGB(x, y));
				// A pixel counts as blue when its blue part exceeds its red part by more than 80,
				// e.g. (40, 40, 200).
				if (c.getBlue() > c.getRed() + 80) blau++;
			}
		assertTrue(blau > 500, "Körper in der Vorschau: " + blau);

		// Querformat: below the landscape sheet, where the portrait sheet stood, the panel is empty
		SwingUtilities.invokeAndWait(() -> d.horizontal.doClick());
		malen(v, bild);
		assertEquals(v.getBackground().getRGB(), bild.getRGB(155, 300));
		SwingUtilities.invokeAndWait(() -> d.abbrechen.doClick());
	}
}

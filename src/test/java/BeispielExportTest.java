/*
 * Opens an empty construction, switches to example 1 and exports it three times through
 * ExportTest.speichern, which returns the file name the save dialog suggested and saves under the
 * given name in the temporary folder. The PNG must have the construction's width and height
 * rounded to whole pixels and must show point M. The TeX and text exports must contain the
 * circle's description.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PNG and Analytik export of Beispiel 1 suggest its name and write its picture and text. */
class BeispielExportTest {

	@TempDir
	static Path ordner;

	@Test
	void pngUndAnalytikExportVonBeispiel1() throws Exception {
		ExportTest.oeffnenAbfangen();
		Path datei = ordner.resolve("leer.g2d");
		Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (leer.g2d)\n");
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		SwingUtilities.invokeAndWait(() -> GeoFenster.beisp[1].doClick());
		Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];

		assertEquals("Beispiel 1.png", ExportTest.speichern(() -> GeoFenster.pngen.doClick(), ordner, "b.png"));
		BufferedImage bild = ImageIO.read(ordner.resolve("b.png").toFile());
		// breite and hoehe are doubles, rounded here to the nearest pixel count.
		assertEquals(Math.round(k.breite), bild.getWidth());
		assertEquals(Math.round(k.hoehe), bild.getHeight());
		assertTrue(GeoproTest.gezeichnet(bild, Geopro.punkt[0].tripel), "Punkt M");

		assertEquals("Beispiel 1.tex", ExportTest.speichern(() -> GeoFenster.texAls.doClick(), ordner, "b.tex"));
		// The TeX line includes the circle's equation with centre (3,3) and radius 7.
		assertTrue(Files.readString(ordner.resolve("b.tex")).contains("k ist Kreis um M durch A $\\R$ $k $: $(x - 3)^2 + (y - 3)^2 = 7^2$"));
		ExportTest.speichern(() -> GeoFenster.txtAls.doClick(), ordner, "b.txt");
		assertTrue(Files.readString(ordner.resolve("b.txt")).contains("k ist Kreis um M durch A"));
	}
}

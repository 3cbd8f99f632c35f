import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The fold lines of the Origami palette and the image of a curve, in the plane. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FaltenUndBildkurveTest {

	@TempDir
	static Path ordner;

	@BeforeAll
	static void start() throws Exception {
		Path datei = ordner.resolve("falten.g2d");
		Files.writeString(datei, String.join("\n",
				"!!! GeoproPro-6.1.3[6] (falten.g2d)",
				"101:P;5,9,0;10,2,0,0;1,0,0,0,0;  #Punkt 0",
				"101:M;5,4,0;10,2,0,0;1,0,0,0,0;  #Punkt 1",
				"101:_;1,1,0;10,2,0,0;1,0,0,0,0;  #Punkt 2",
				"101:_;9,1,0;10,2,0,0;1,0,0,0,0;  #Punkt 3",
				"200:g;2,3;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 0",
				"101:_;12,0,0;10,2,0,0;1,0,0,0,0;  #Punkt 4",
				"101:_;12,8,0;10,2,0,0;1,0,0,0,0;  #Punkt 5",
				"200:h;4,5;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 1",
				"101:Z;-3,3,0;10,2,0,0;1,0,0,0,0;  #Punkt 6", ""));
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		SwingUtilities.invokeAndWait(() -> {});
	}

	static void klick(double x, double y) throws Exception {
		// The last 0 is the z coordinate, so the clicks stay in the plane.
		Werkzeuge3DTest.klick(Geopro.plantafel, x, y, 0);
	}

	/** The mirror image of p in the line f. */
	static Vektor3D spiegel(Vektor3D p, Gerade f) {
		// Takes the foot q of p on f, then 2q − p. E.g. f the x-axis and p (1, 2, 0) give q (1, 0,
		// 0) and image (1, −2, 0).
		Vektor3D u = Vektor3D.eins(f.richtung);
		Vektor3D q = Vektor3D.und(f.tripel, Vektor3D.mal(Vektor3D.skap(Vektor3D.weg(p, f.tripel), u), u));
		return Vektor3D.weg(Vektor3D.mal(2, q), p);
	}

	static Konstruktion k() {
		return Geopro.konstruktion[Konstruktion.nummer];
	}

	/**
	 * The methods share one construction, so their order is fixed. Later ones use the image A.0
	 * made here and count from the lines and curves earlier ones left.
	 */
	@Test
	@Order(1)
	void bildkurveMitKlickAufDieKurve() throws Exception {
		Operationsleiste o = Geopro.operationsLeiste;
		Werkzeuge3DTest.art(7);
		Werkzeuge3DTest.knopf(false, o.O3);
		klick(-3, 3);
		assertEquals(702, Geopro.abbild[0].typ);
		Werkzeuge3DTest.art(9);
		Werkzeuge3DTest.knopf(false, o.O1);
		SwingUtilities.invokeAndWait(() -> {
			// The parameter runs from −4 to −2. At −4 the curve point is (−4, 1 + 6) = (−4, 7).
			Attribute.paraEingabe.setText("(x+3)^2+6 ; -4,-2");
			Attribute.paraEingabe.postActionEvent();
		});
		assertEquals(900, Geopro.ortslinie[0].typ);
		Werkzeuge3DTest.knopf(true, o.O4);
		assertEquals(909, Geopro.operationsModus);
		Abbild a = Geopro.abbild[0];
		klick(-3, 6);
		KonstruierenTest.klick(Geopro.plantafel, a.ort.X + 13, a.ort.Y + 13);
		assertEquals(2, k().ortslinienZahl);
		Ortslinie bild = Geopro.ortslinie[1];
		assertEquals(909, bild.typ);
		assertTrue(bild.exi);
		// (-4,7) reflected in Z(-3,3)
		RaumTest.ort("Bild von (-4,7)", (Vektor3D) bild.orte.elementAt(0), -2, -1, 0);
		assertTrue(k().schritt[k().stand - 1].text.endsWith(" ist Bildkurve von K.0 mit A.0"));
	}

	@Test
	@Order(2)
	void faltgeradenDerOrigamiPalette() throws Exception {
		SwingUtilities.invokeAndWait(GeoFenster.origami::doClick);
		Vektor3D p = Geopro.punkt[0].tripel, m = Geopro.punkt[1].tripel;
		int n = k().geradenZahl;
		// P onto g by a fold through M: two folds, P lands on (1,1) and (9,1)
		KonstruierenTest.werkzeug(209);
		klick(5, 9);
		klick(5, 4);
		// Picks g, which runs between (1, 1) and (9, 1). The click at (12, 4) below picks h, x =
		// 12.
		klick(3, 1);
		assertEquals(n + 2, k().geradenZahl);
		RaumTest.ort("209", spiegel(p, Geopro.gerade[n]), 1, 1, 0);
		RaumTest.ort("249", spiegel(p, Geopro.gerade[n + 1]), 9, 1, 0);
		// P onto h along g: P lands on (12,9)
		KonstruierenTest.werkzeug(211);
		klick(5, 9);
		klick(3, 1);
		klick(12, 4);
		assertEquals(211, Geopro.gerade[n + 2].typ);
		RaumTest.ort("211", spiegel(p, Geopro.gerade[n + 2]), 12, 9, 0);
		// P onto g and M onto h by one fold
		KonstruierenTest.werkzeug(210);
		klick(5, 9);
		klick(3, 1);
		klick(5, 4);
		klick(12, 4);
		assertEquals(210, Geopro.gerade[n + 3].typ);
		assertTrue(Geopro.gerade[n + 3].exi);
		// Tool 210 may add several folds. Every existing one must map P onto g and M onto h.
		for (int i = n + 3; i < k().geradenZahl; i++)
			if (Geopro.gerade[i].exi) {
				assertEquals(1, spiegel(p, Geopro.gerade[i]).y, 1e-9);
				assertEquals(12, spiegel(m, Geopro.gerade[i]).x, 1e-9);
			}
	}

	/** The image of a parallel, a line without a second point, under the point reflection A.0, read as lines of a file. */
	@Test
	@Order(3)
	void bildDerParallelen() throws Exception {
		int n = k().geradenZahl;
		SwingUtilities.invokeAndWait(() -> {
			k().zeileInterpretieren(0, "204:p;0,0;9,3,1,0,0,0;1,0,0,0,0;");
			// The parallel lands at index n, which was read before the first line added it.
			k().zeileInterpretieren(0, "239:_;" + n + ",0;9,3,1,0,0,0;1,0,0,0,0;");
		});
		assertEquals(n + 2, k().geradenZahl);
		// p through P(5,9) parallel to g is y = 9, reflected in Z(-3,3) it is y = -3
		assertTrue(Geopro.gerade[n + 1].exi);
		assertEquals(-3, Geopro.gerade[n + 1].tripel.y, 1e-9);
	}

	/** An ellipse with upright long axis and its image under A.0 in the EPS file. */
	@Test
	@Order(4)
	void ellipseUndIhrBildImEps() throws Exception {
		int p = k().punktZahl, n = k().ortslinienZahl;
		SwingUtilities.invokeAndWait(() -> {
			k().zeileInterpretieren(0, "101:_;9,4,0;10,2,0,0;1,0,0,0,0;");
			// p is the index the point (9, 4) gets, read before it is added. That point lies 4
			// from M across.
			k().zeileInterpretieren(0, "904:e;1," + p + ",0;0,9,3,1,0,0,0;1,0,0,0,0;");
			k().zeileInterpretieren(0, "909:_;" + n + ",0;0,9,3,1,0,0,0;1,0,0,0,0;");
		});
		assertTrue(Geopro.ortslinie[n + 1].exi);
		KonstruierenTest.bild();
		String[] eps = new String[1];
		SwingUtilities.invokeAndWait(() -> eps[0] = Ablage.epsText(Konstruktion.nummer, 2, false));
		// centre M(5,4), half axes 4 across and 5 upright: the axis 5 is turned by 90 degrees
		Matcher m = Pattern.compile("([-\\d.]+) (-?[\\d.]+) ELLIPSE ").matcher(eps[0]);
		for (int i = 0; i < 2; i++) {
			assertTrue(m.find(), eps[0]);
			// Checked for both the ellipse and its image: the first number is the half axis 4
			// times Geopro.faktor, the second is ±90.
			assertEquals(4 * Geopro.faktor, Double.parseDouble(m.group(1)), 0.01);
			assertEquals(90, Math.abs(Double.parseDouble(m.group(2))), 1e-9);
		}
	}
}

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * In a new 2D construction a function graph from its term, the locus of a midpoint
 * while a point glides on a circle, and the intersection of two squares.
 */
class KurvenGebieteTest {

	@Test
	void graphOrtslinieUndDurchschnitt() throws Exception {
		KonstruierenTest.neu2D();
		Operationsleiste o = Geopro.operationsLeiste;
		KonstruierenTest.werkzeug(900);
		SwingUtilities.invokeAndWait(() -> {
			// Posting the action event makes the field's listeners take the term and interval, as
			// pressing Enter would.
			Attribute.paraEingabe.setText("x^2/4 ; -3,3");
			Attribute.paraEingabe.postActionEvent();
		});
		KonstruierenTest.werkzeug(221);
		PunkteMessenMarkenTest.klicks(550, 250, 650, 250);
		KonstruierenTest.werkzeug(101);
		// (550,150) lies on the circle, 100 pixels above its centre.
		PunkteMessenMarkenTest.klicks(550, 150);
		KonstruierenTest.werkzeug(111);
		PunkteMessenMarkenTest.klicks(550, 150, 650, 250);
		// the locus is not in the palette: object kind curves, row 3 right; glider, then follower
		KonstruierenTest.werkzeug(9, o.O3, true, 901);
		PunkteMessenMarkenTest.klicks(550, 150, 600, 200);
		KonstruierenTest.werkzeug(302);
		// Each square is closed by clicking its first corner again.
		PunkteMessenMarkenTest.klicks(100, 300, 200, 300, 200, 400, 100, 400, 100, 300);
		// The second square is shifted 50 pixels right and 50 down, so the overlap is
		// [150,200]×[350,400].
		PunkteMessenMarkenTest.klicks(150, 350, 250, 350, 250, 450, 150, 450, 150, 350);
		KonstruierenTest.werkzeug(10, o.O2, false, 1001);
		PunkteMessenMarkenTest.klicks(100, 350, 250, 400);

		PunkteMessenMarkenTest.zeile("K.0 ist Graph von y = x^2/4 in [-3;3]");
		PunkteMessenMarkenTest.zeile("K.1 ist Ortslinie von P.3 wenn P.2 gleitet");
		PunkteMessenMarkenTest.zeile("G.0 ist Durchschnitt von V.0 und V.1");
		BufferedImage bild = KonstruierenTest.bild();
		// y = x²/4 gives 1 at x = 2, so (2,1) is on the graph and (2,2) lies above it.
		assertTrue(GeoproTest.gezeichnet(bild, new Vektor3D(2, 1, 0)), "Graph bei (2,1)");
		assertFalse(GeoproTest.gezeichnet(bild, new Vektor3D(2, 2, 0)), "leer über dem Graphen");

		// the midpoint of P.1 and a point on the circle runs on the circle of half its radius
		Ortslinie ort = Geopro.ortslinie[1];
		Vektor3D m = Vektor3D.mitte(Geopro.punkt[0].tripel, Geopro.punkt[1].tripel);
		double r = Geopro.gerade[0].radius / 2;
		assertEquals(501, ort.orte.size());
		for (Object q : ort.orte) assertEquals(r, Vektor3D.dist(m, (Vektor3D) q), 1e-9);
		Vektor3D unten = Vektor3D.weg(m, new Vektor3D(0, r, 0));
		assertTrue(GeoproTest.gezeichnet(bild, unten), "Ortslinie");

		// the region drawn is the square the two squares share
		assertEquals(new Rectangle(150, 350, 50, 50), Geopro.gebiet[0].gebiet1.getBounds());

		// the elliptic curve y^2 = x^3-3x-2 = (x+1)^2(x-2) has no points between 0 and 2
		SwingUtilities.invokeAndWait(() -> Geopro.konstruktion[Konstruktion.nummer]
				.zeileInterpretieren(0, "907:_;-3,-2;0,9,3,1,0,0,0;1,0,0,0,0;"));
		Ortslinie e = Geopro.ortslinie[2];
		assertEquals(907, e.typ);
		// anzahl is one less than the number of stored points.
		assertEquals(e.orte.size() - 1, e.anzahl);
		// Painting with the new curve present must not throw.
		KonstruierenTest.bild();
	}
}

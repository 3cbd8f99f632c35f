import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * In a new 2D construction an intersection and a midpoint, a distance, an angle and an
 * area, a text mark and an angle arc, each made with the tool bar and clicks in the drawing.
 */
class PunkteMessenMarkenTest {

	/**
	 * Point nr must be drawn within one pixel of (x,y) on the plan panel.
	 */
	static void liegtBei(int nr, int x, int y) {
		Vektor2D q = Geopro.plantafel.bildPunkt(Geopro.punkt[nr].tripel);
		assertTrue(Math.abs(q.X - x) <= 1 && Math.abs(q.Y - y) <= 1, "P." + nr + " bei " + q.X + "," + q.Y);
	}

	/** The protocol line of the object named in z begins with z. */
	static void zeile(String z) {
		// The object name is everything before " ist ".
		String ist = AbbildungenEbeneTest.zeile(z.substring(0, z.indexOf(" ist ")));
		assertTrue(ist.startsWith(z), ist);
	}

	static void klicks(int... xy) throws Exception {
		// The arguments are x,y pairs; an odd count throws on the last index.
		for (int i = 0; i < xy.length; i += 2) KonstruierenTest.klick(Geopro.plantafel, xy[i], xy[i + 1]);
	}

	@Test
	void punkteMasseUndMarken() throws Exception {
		KonstruierenTest.neu2D();
		Operationsleiste o = Geopro.operationsLeiste;
		KonstruierenTest.werkzeug(200);
		klicks(150, 150, 450, 150);
		KonstruierenTest.werkzeug(200);
		// The lines are y = 150 and x = 300, and they cross at (300,150).
		klicks(300, 50, 300, 350);
		KonstruierenTest.werkzeug(111);
		// The midpoint of (150,150) and (300,50) is (225,100).
		klicks(150, 150, 300, 50);
		// the intersection is not in the palette: object kind points, row 3 right
		KonstruierenTest.werkzeug(1, o.O3, true, 104);
		klicks(200, 150, 300, 300);
		// The two lines made points 0 to 3, so the midpoint is 4 and the intersection is 5.
		assertEquals(111, Geopro.punkt[4].typ);
		liegtBei(4, 225, 100);
		assertEquals(104, Geopro.punkt[5].typ);
		liegtBei(5, 300, 150);
		zeile("P.4 ist Mittelpunkt von P.0 und P.2");
		zeile("P.5 ist Schnittpunkt von L.0 und L.1");

		KonstruierenTest.werkzeug(600);
		klicks(150, 150, 450, 150);
		KonstruierenTest.werkzeug(604);
		klicks(150, 150, 300, 150, 300, 50);
		KonstruierenTest.werkzeug(300);
		klicks(150, 150, 300, 150, 300, 50);
		// the area is not in the palette: object kind measures, row 5 right
		KonstruierenTest.werkzeug(6, o.O5, true, 608);
		klicks(200, 150);
		double f = Geopro.faktor;
		// The distance is 300 pixels divided by faktor.
		assertEquals(300 / f, Geopro.mass[0].wert, 1e-9);
		assertEquals(90, Geopro.mass[1].wert, 1e-9);
		// The legs are 150 and 100 pixels; the area in pixels², 150·100/2, is divided by faktor
		// twice.
		assertEquals(150 * 100 / 2 / f / f, Geopro.mass[2].wert, 1e-9);
		zeile("M.0 ist Abstand von P.0 und P.1  ⇒  M.0 = 10.58");
		zeile("M.1 ist Winkelgrösse von ∠P.0\u2009P.5\u2009P.2  ⇒  M.1 = 90°");
		zeile("M.2 ist Flächeninhalt von V.0  ⇒  M.2 = 9.33");

		KonstruierenTest.werkzeug(800);
		// The name is set before the click so that the new text mark takes it.
		SwingUtilities.invokeAndWait(() -> Attribute.nameEingabe.setText("Ecke"));
		klicks(150, 150);
		KonstruierenTest.werkzeug(806);
		klicks(450, 150, 300, 150, 300, 50);
		assertEquals(2, Geopro.konstruktion[Konstruktion.nummer].markenZahl);
		zeile("\"Ecke\" ist normale Textmarke an P.0  ⇒  Ecke : Keine Gleichung!");
		zeile("T.1 ist Winkelmarke von ∠P.1\u2009P.5\u2009P.2 mit 0.75 Radius  ⇒  Winkel 90°");
		// the arc of radius 0.75 between the rays to P.1 and P.2
		Vektor3D bogen = Vektor3D.und(Geopro.punkt[5].tripel, new Vektor3D(0.53, 0.53, 0));
		assertTrue(GeoproTest.gezeichnet(KonstruierenTest.bild(), bogen), "Winkelbogen");
	}
}

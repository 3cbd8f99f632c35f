import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** In a new 2D construction the line tool (200) and the circle tool (221) work. */
class KonstruierenTest {

	/** Moves the mouse to (x,y) on c and clicks there with the left button. */
	static void klick(Component c, int x, int y) throws Exception {
		// The events are dispatched inside invokeAndWait, so the click is fully handled before the
		// caller reads the state it changed.
		SwingUtilities.invokeAndWait(() -> {
			long t = System.currentTimeMillis();
			// The move comes before the press, so anything the component keeps from mouse movement
			// already points at (x,y).
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, t, 0, x, y, 0, false));
			// Only the press carries BUTTON1_DOWN_MASK, as in a real left click; the release
			// reports no button held.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** Clicks the tool bar button of operation op, found in the palette as the tool bar lays it out. */
	static void werkzeug(int op) throws Exception {
		// The button positions below follow the palette layout, so the palette button (kind 0) is
		// clicked first when the palette is not showing.
		if (!Geopro.paletteAktiv) objektart(0);
		Operationsleiste o = Geopro.operationsLeiste;
		int i = 0;
		// The index in ops gives the place: even indices are in the left column, odd ones in the
		// right, row i/2. For example, i = 5 is the right column, row 2, at y = O1 + 2·(s + aaa) +
		// s/2.
		int[] ops = Geopro.dimension == 2 ? Konstruktion.ops2D : Konstruktion.ops3D;
		while (ops[i] != op) i++;
		klick(o, (i % 2 == 0 ? o.L : o.R) + o.s / 2, o.O1 + i / 2 * (o.s + o.aaa) + o.s / 2);
		assertEquals(op, Geopro.operationsModus);
	}

	/** Clicks the button of object kind art (2D: 1-3, 6-10; 3D: 1-10) in the object bar; 0 is the palette button left of them. */
	static void objektart(int art) throws Exception {
		Objektleiste b = Geopro.objektLeiste;
		// Kinds up to 3 (2D) or 5 (3D) count from l1 and the rest from l2, starting at kind 6.
		// Kind 0 lies one button plus gap left of l1. For example, art 7 gives l2 + (s + a).
		int x = art == 0 ? b.l1 - b.s - b.a : art <= (Geopro.dimension == 2 ? 3 : 5) ? b.l1 + (art - 1) * (b.s + b.a) : b.l2 + (art - 6) * (b.s + b.a);
		klick(b, x + b.s / 2, b.o + b.s / 2);
	}

	/** Chooses op, which the palette lacks: object kind art, then its button in tool bar row y, left or right. */
	static void werkzeug(int art, int y, boolean rechts, int op) throws Exception {
		objektart(art);
		Operationsleiste o = Geopro.operationsLeiste;
		// y is the top of the row, so adding s/2 hits the centre of the button.
		klick(o, (rechts ? o.R : o.L) + o.s / 2, y + o.s / 2);
		assertEquals(op, Geopro.operationsModus);
	}

	/** Starts the program as main does and chooses a new 2D construction in the start dialog. */
	static void neu2D() throws Exception {
		// main waits in the start dialog, so it runs on its own thread while the test answers the
		// dialog.
		Thread start = new Thread(() -> Geopro.main(new String[0]));
		start.start();
		// One 30-second deadline covers both waits below.
		long ende = System.currentTimeMillis() + 30000;
		while (StartFenster.knopf2d == null || !StartFenster.knopf2d.isShowing()) {
			assertTrue(System.currentTimeMillis() < ende, "Startdialog");
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> StartFenster.knopf2d.doClick());
		// main must return once the dialog is answered; the timeout turns a hang into a failure.
		start.join(30000);
		assertFalse(start.isAlive());
		assertEquals(2, Geopro.dimension);
		assertTrue(Geopro.geoFenster.isVisible());
		// the object bar places its buttons when it is first painted
		while (Geopro.objektLeiste.l2 == 0) {
			assertTrue(System.currentTimeMillis() < ende, "Objektleiste");
			Thread.sleep(50);
		}
	}

	/** The drawing as the plan panel paints it. */
	static BufferedImage bild() throws Exception {
		BufferedImage bild = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics2D gr = bild.createGraphics();
			Geopro.plantafel.paint(gr);
			gr.dispose();
		});
		return bild;
	}

	@Test
	void geradeUndKreisKonstruieren() throws Exception {
		neu2D();
		Plantafel p = Geopro.plantafel;
		werkzeug(200);
		klick(p, 150, 150);
		klick(p, 400, 300);
		werkzeug(221);
		klick(p, 550, 150);
		klick(p, 650, 150);

		// Each tool makes its two clicked points plus the object, and the circle counts among the
		// geradenZahl objects.
		Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
		assertEquals(4, k.punktZahl);
		assertEquals(2, k.geradenZahl);
		Vektor2D a = p.bildPunkt(Geopro.punkt[0].tripel), m = p.bildPunkt(Geopro.punkt[2].tripel);
		assertTrue(Math.abs(a.X - 150) <= 1 && Math.abs(a.Y - 150) <= 1, "Punkt A");
		assertTrue(Math.abs(m.X - 550) <= 1 && Math.abs(m.Y - 150) <= 1, "Punkt M");
		Gerade g = Geopro.gerade[0], c = Geopro.gerade[1];
		assertEquals(200, g.typ);
		assertEquals(0, g.her1);
		assertEquals(1, g.her2);
		assertEquals(221, c.typ);
		assertEquals(2, c.her1);
		assertEquals(3, c.her2);
		// The radius is the 100 pixels from (550,150) to (650,150), divided by Geopro.faktor.
		assertEquals(100 / Geopro.faktor, c.radius, 0.01);

		BufferedImage bild = bild();
		SwingUtilities.invokeAndWait(() -> Geopro.protokoll.paint(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB).createGraphics()));
		int weiss = Geopro.hinter.getRGB();
		// (275,225) is the midpoint of (150,150) and (400,300), so it lies on the line.
		assertNotEquals(weiss, bild.getRGB(275, 225), "Gerade");
		// (450,150) is 100 pixels left of the centre (550,150), so it lies on the circle.
		assertNotEquals(weiss, bild.getRGB(450, 150), "Kreis");
		// (550,100) is 50 pixels above the centre, inside the circle.
		assertEquals(weiss, bild.getRGB(550, 100), "leer im Kreis");
		assertEquals(6, k.stand);
		// Each tool records its two points first (art 1, typ 101) and then its object (art 2).
		int[] art = {1, 1, 2, 1, 1, 2}, typ = {101, 101, 200, 101, 101, 221};
		for (int i = 0; i < 6; i++) {
			assertEquals(art[i], k.schritt[i].art);
			assertEquals(typ[i], k.schritt[i].typ);
		}
		assertEquals("L.0 ist Gerade durch P.0 und P.1", k.schritt[2].text);
		assertEquals("L.1 ist Kreis um P.2 durch P.3", k.schritt[5].text);
	}
}

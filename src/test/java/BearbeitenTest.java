/*
 * Runs three ordered tests on one fresh 2D construction made by KonstruierenTest.neu2D; each test
 * works on what the earlier ones left, so the @Order values must be kept. Results are checked
 * through the construction's counters and by sampling pixels of the rendered picture against the
 * background colour Geopro.hinter.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Bearbeiten → Widerrufen and the steps back and forth, a free point dragged with the
 * objects built on it, and the menu item "nur Layer 1 aktiv"; one construction, in this order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BearbeitenTest {

	@BeforeAll
	static void start() throws Exception {
		KonstruierenTest.neu2D();
	}

	/**
	 * The construction currently shown, the slot selected by Konstruktion.nummer.
	 */
	static Konstruktion k() {
		return Geopro.konstruktion[Konstruktion.nummer];
	}

	static void menue(JMenuItem m) throws Exception {
		// invokeAndWait, so the menu action has finished before the caller asserts.
		SwingUtilities.invokeAndWait(m::doClick);
	}

	/**
	 * True when the pixel differs from the background colour, meaning something was drawn there.
	 */
	static boolean gemalt(BufferedImage bild, int x, int y) {
		return bild.getRGB(x, y) != Geopro.hinter.getRGB();
	}

	@Test
	@Order(1)
	void widerrufenUndSchritte() throws Exception {
		KonstruierenTest.werkzeug(200);
		PunkteMessenMarkenTest.klicks(150, 150, 400, 150);
		KonstruierenTest.werkzeug(221);
		PunkteMessenMarkenTest.klicks(550, 300, 450, 300);
		assertEquals(6, k().stand);
		menue(GeoFenster.wider);
		// the circle goes, with the two points made for it
		assertEquals(3, k().ende);
		assertEquals(3, k().stand);
		assertEquals(2, k().punktZahl);
		assertEquals(1, k().geradenZahl);
		assertFalse(gemalt(KonstruierenTest.bild(), 550, 200), "Kreis widerrufen");
		// One step back must hide the line: (275,150) is midway between the two clicks at
		// (150,150) and (400,150).
		menue(GeoFenster.ruck);
		assertEquals(2, k().stand);
		assertFalse(gemalt(KonstruierenTest.bild(), 275, 150), "Gerade vor ihrem Schritt");
		// One step forward must show the line again at the same pixel.
		menue(GeoFenster.vorw);
		assertEquals(3, k().stand);
		assertTrue(gemalt(KonstruierenTest.bild(), 275, 150), "Gerade wieder");
	}

	@Test
	@Order(2)
	void gezogenerPunktNimmtSeineObjekteMit() throws Exception {
		KonstruierenTest.werkzeug(111);
		PunkteMessenMarkenTest.klicks(150, 150, 400, 150);
		Objektleiste b = Geopro.objektLeiste;
		// The first button of the object bar, which the view test uses for Zugmodus, so the drag
		// below moves a point.
		KonstruierenTest.klick(b, b.l0 + b.s / 2, b.o + b.s / 2);
		Plantafel p = Geopro.plantafel;
		// Press on the point at (150,150) and drag it in two moves to (150,50) before the release.
		SwingUtilities.invokeAndWait(() -> {
			long t = System.currentTimeMillis();
			int gedrueckt = InputEvent.BUTTON1_DOWN_MASK;
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, t, 0, 150, 150, 0, false));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, t, gedrueckt, 150, 150, 1, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, t, gedrueckt, 150, 100, 0, false));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, t, gedrueckt, 150, 50, 0, false));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, t, 0, 150, 50, 1, false, MouseEvent.BUTTON1));
		});
		PunkteMessenMarkenTest.liegtBei(0, 150, 50);
		// Point 2 follows its parents: the midpoint of (150,50) and (400,150) is (275,100).
		PunkteMessenMarkenTest.liegtBei(2, 275, 100);
		BufferedImage bild = KonstruierenTest.bild();
		// The line through (150,50) and (400,150) has slope 0.4, so at x = 350 it passes y = 50 +
		// 0.4·200 = 130.
		assertTrue(gemalt(bild, 350, 130), "Gerade durch den neuen Ort");
		assertFalse(gemalt(bild, 350, 150), "alte Lage der Geraden");
	}

	@Test
	@Order(3)
	void nurLayer1AktivBlendetLayer0Aus() throws Exception {
		KonstruierenTest.werkzeug(221);
		// in the attribute panel: layer 1 on, layer 0 off, for the objects made next
		KonstruierenTest.klick(Attribute.attributgraphik, 248, 104);
		KonstruierenTest.klick(Attribute.attributgraphik, 248, 123);
		assertArrayEquals(new int[] {0, 1, 0, 0, 0}, Geopro.aktLayer);
		PunkteMessenMarkenTest.klicks(550, 250, 450, 250);
		Vektor3D oben = Vektor3D.und(Geopro.punkt[3].tripel, new Vektor3D(0, Geopro.gerade[1].radius, 0));
		assertFalse(GeoproTest.gezeichnet(KonstruierenTest.bild(), oben), "Kreis auf Layer 1, nur Layer 0 aktiv");
		// The menu item shows only layer 1, so the circle on layer 1 must appear and the line on
		// layer 0 must vanish.
		menue(GeoFenster.layer1);
		BufferedImage bild = KonstruierenTest.bild();
		assertTrue(GeoproTest.gezeichnet(bild, oben), "Kreis auf Layer 1");
		assertFalse(gemalt(bild, 350, 130), "Gerade auf Layer 0");
	}
}

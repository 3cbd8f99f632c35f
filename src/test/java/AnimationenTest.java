import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The slide show and the layer film of the object bar, the parameter animation.
 * The construction: A, D, E, F on layer 0, B on layer 1, C at distance a from A towards B on layer 2.
 */
class AnimationenTest {

	@TempDir
	static Path ordner;

	@BeforeAll
	static void start() throws Exception {
		Path datei = ordner.resolve("anima.g2d");
		// The list ends with "", so the file ends with a newline after the last object line.
		Files.writeString(datei, String.join("\n",
				"!!! GeoproPro-5.8.0[6] (anima.g2d)",
				"011:1,0,5,0; #Parameter a",
				"101:A;0,0,0;10,1,0,0;1,0,0,0,0;  #Punkt 0",
				"101:B;8,0,0;10,1,0,0;0,1,0,0,0;  #Punkt 1",
				"123:C;0,1,a;9,1,0,0;0,0,1,0,0;  #Punkt 2",
				"101:D;4,6,0;10,1,0,0;1,0,0,0,0;  #Punkt 3",
				"101:E;10,6,0;10,1,0,0;1,0,0,0,0;  #Punkt 4",
				"101:F;2,8,0;10,1,0,0;1,0,0,0,0;  #Punkt 5", ""));
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		// Waits until the events queued by main have run.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** A click on the object bar button that starts at x. */
	static void knopf(int x) throws Exception {
		Objektleiste ob = Geopro.objektLeiste;
		// Clicks the centre of the s-wide button at x, in the bar row at height o.
		KonstruierenTest.klick(ob, x + ob.s / 2, ob.o + ob.s / 2);
	}

	@Test
	void diashowStartetUndStopptMitDemselbenKnopf() throws Exception {
		Objektleiste ob = Geopro.objektLeiste;
		Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
		SwingUtilities.invokeAndWait(() -> Attribute.vSchieber.setValue(189)); // 0.55 s je Schritt
		knopf(ob.l6 + ob.s + ob.a);                          // Anfang
		int x = ob.l6 + 5 * (ob.s + ob.a);                   // Diashow
		knopf(x);
		Diashow d = Objektleiste.dia;
		// Waits until the show has taken at least one step, so it is running before it is stopped.
		Hilfsklassen3DTest.warteBis(() -> k.stand > 0);
		knopf(x);                                            // stops
		assertFalse(Objektleiste.show);
		assertNull(Objektleiste.dia);
		knopf(x);                                            // starts again at once
		Diashow d2 = Objektleiste.dia;
		// The old thread must end by itself within 5 s of being stopped; if it is still alive, the
		// test fails.
		d.join(5000);
		assertFalse(d.isAlive());
		assertTrue(Objektleiste.show && d2.isAlive());       // the stopped show ended alone
		knopf(x);
		int s = k.stand;
		d2.join(5000);
		assertFalse(d2.isAlive());
		// After stopping, stand no longer changes and stays below ende, so the show was stopped
		// and did not simply run out.
		assertEquals(s, k.stand);
		assertTrue(s < k.ende);
	}

	@Test
	void folienkursZeigtDieLayerReihumBisZumZweitenDruck() throws Exception {
		Objektleiste ob = Geopro.objektLeiste;
		int x = 5 + ob.l5 + 6 * (ob.s + ob.a);
		SwingUtilities.invokeAndWait(() -> Attribute.vSchieber.setValue(189));
		knopf(x);
		Diashow d = Objektleiste.dia;
		// Waits until the film has reached layer 1.
		Hilfsklassen3DTest.warteBis(() -> Geopro.aktivLayer[1] == 1);
		assertArrayEquals(new int[] {0, 1, 0, 0, 0}, Geopro.aktivLayer);
		knopf(x);
		assertFalse(Objektleiste.show);
		d.join(5000);
		assertFalse(d.isAlive());
		assertArrayEquals(new int[] {0, 1, 0, 0, 0}, Geopro.aktivLayer);
	}

	@Test
	void parameterLaeuftAufDerSchnellstenStufe() throws Exception {
		Objektleiste ob = Geopro.objektLeiste;
		knopf(ob.l6 + 4 * (ob.s + ob.a));                    // Ende
		// Presses schnell until speed reaches 200, the fastest step.
		SwingUtilities.invokeAndWait(() -> { while (Geopro.speed < 200) GeoFenster.schnell.doClick(); });
		SwingUtilities.invokeAndWait(Attribute.a1Animation::doClick);
		// A is at the origin and AB lies along x, so C.x equals a; x = 5 means a has reached 5.
		Hilfsklassen3DTest.warteBis(() -> Math.abs(Geopro.punkt[2].tripel.x - 5) < 1e-9); // C = A + a·AB/|AB|
		assertEquals(5, Geopro.punkt[2].tripel.x, 1e-9);
		assertEquals("a = 5", Attribute.aLab.getText());
		// One more press at the fastest step keeps the duration at its minimum.
		SwingUtilities.invokeAndWait(GeoFenster.schnell::doClick);
		assertEquals("0.01 s", Attribute.dauer.getText());
	}
}

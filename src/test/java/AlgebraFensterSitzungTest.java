/*
 * Drives the Algebra-Fenster and its Rechner through their public fields, always on the event
 * thread. Buttons that open a modal dialog are clicked with invokeLater, so the test thread stays
 * free to find that dialog and answer it, either through AnsichtOptionenTest.dateiEingeben or
 * through antworten and knopf here. All tests share the one Geopro.algebraFenster, and its session
 * carries over from test to test. The first test also relies on the variable G that its own first
 * calculation defines. The static temp folder dir holds the .cas files that the save tests write
 * and read back.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Rechner of the Algebra-Fenster, and a .cas session saved and opened again. */
class AlgebraFensterSitzungTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("sun.awt.disableGtkFileDialogs", "true"); // the AWT dialog takes a typed path
		HilfsklassenCasTest.start();
	}

	@Test
	void rechnerRechnetUndZeigtDieTerme() throws Exception {
		assertArrayEquals(new String[] {"G ← ƒ (Funktion ist nicht definiert.)", "Simp(x^2+1) ➤ G = x^2 + 1"},
				AlgebraFensterRechnenTest.rechne("G", "Simp(x^2+1) ➤ G"));
		Rechner r = Geopro.rechnerFenster;
		// The test thread then polls up to 1000 × 10 ms, about 10 s, for the Rechner to show; it
		// does not fail itself if the window never appears.
		SwingUtilities.invokeLater(Geopro.algebraFenster.rechner::doClick); // modal
		for (int i = 0; i < 1000 && !r.isShowing(); i++) Thread.sleep(10);
		try {
			SwingUtilities.invokeAndWait(() -> {
				r.eingabeFeld.setText("2/7");
				r.protokollieren.doClick(); // "Eingabe"
				r.termieren.doClick(); // "Terme"
			});
			// The expected text depends on the Simp line above: G only appears in the Terme list
			// because it was defined there, while a to d show as 0.
			assertEquals("2/7 ≈ 0.29\na = 0\nb = 0\nc = 0\nd = 0\nG = x^2 + 1\n", r.ausgabeFeld.getText());
		} finally {
			// Closing the modal Rechner in finally keeps a failed assertion from leaving it open,
			// where it would block the event thread for later tests.
			SwingUtilities.invokeAndWait(r.abbrechen::doClick); // "Schliessen"
		}
	}

	/** Ctrl+I interprets the Eingabe as it is; Ctrl on its own puts in the power sign. */
	@Test
	void strgKuerzelOhnePotenzzeichen() throws Exception {
		AlgebraFenster af = Geopro.algebraFenster;
		int strg = InputEvent.CTRL_DOWN_MASK;
		// Each pair is an event id and a key code. All four events carry the Ctrl mask except the
		// release of Ctrl itself, which carries no modifiers, as a real keyboard would send it.
		int[][] tasten = {{KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL}, {KeyEvent.KEY_PRESSED, KeyEvent.VK_I},
				{KeyEvent.KEY_RELEASED, KeyEvent.VK_I}, {KeyEvent.KEY_RELEASED, KeyEvent.VK_CONTROL}};
		SwingUtilities.invokeAndWait(() -> {
			af.algebraEingabe.setText("2+3");
			for (int[] t : tasten)
				af.algebraEingabe.dispatchEvent(new KeyEvent(af.algebraEingabe, t[0], System.currentTimeMillis(),
						t[1] == KeyEvent.VK_CONTROL && t[0] == KeyEvent.KEY_RELEASED ? 0 : strg, t[1], KeyEvent.CHAR_UNDEFINED));
		});
		// Interpretation runs on the thread AlgebraFenster.lauf, so the test joins it for up to 20
		// s; the empty invokeAndWait then lets the Ausgabe updates it queued on the event thread
		// finish.
		AlgebraFenster.lauf.join(20000);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("2+3", af.algebraEingabe.getText().trim());
		assertEquals("2+3 = 5", af.algebraAusgabe.getText().trim());
		SwingUtilities.invokeAndWait(() -> {
			af.algebraEingabe.setText("2+3");
			af.algebraEingabe.dispatchEvent(new KeyEvent(af.algebraEingabe, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
					strg, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
			af.algebraEingabe.dispatchEvent(new KeyEvent(af.algebraEingabe, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
					0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		});
		// No trim here: Ctrl pressed and released alone must append exactly one "^" to the
		// unchanged text.
		assertEquals("2+3^", af.algebraEingabe.getText());
	}

	@Test
	void sitzungSichernUndWiederOeffnen() throws Exception {
		AlgebraFenster af = Geopro.algebraFenster;
		Path datei = dir.resolve("sitzung.cas");
		SwingUtilities.invokeAndWait(() -> af.algebraEingabe.setText("1/2+1/3" + Geopro.cr));
		SwingUtilities.invokeLater(af.speichernAls::doClick); // Ablage > Sichern als...
		AnsichtOptionenTest.dateiEingeben(datei);
		assertEquals("1/2+1/3" + Geopro.cr, Files.readString(datei));
		// invokeAndWait is enough here, since the session was just saved and no question dialog
		// can block the click.
		SwingUtilities.invokeAndWait(af.neu::doClick); // saved: cleared without a question
		assertEquals("", af.algebraEingabe.getText());
		SwingUtilities.invokeLater(af.oeffnen::doClick); // Ablage > Öffnen...
		AnsichtOptionenTest.dateiEingeben(datei);
		assertEquals("sitzung", af.getTitle());
		assertEquals("1/2+1/3" + Geopro.cr, af.algebraEingabe.getText());
	}

	/** Neu after "Nein, nicht sichern" starts a new file: Sichern asks for a name and keeps the old file. */
	@Test
	void neuOhneSichernBehaeltDieAlteDatei() throws Exception {
		AlgebraFenster af = Geopro.algebraFenster;
		Path alt = dir.resolve("alt.cas");
		SwingUtilities.invokeAndWait(() -> af.algebraEingabe.setText("1/2" + Geopro.cr));
		SwingUtilities.invokeLater(af.speichernAls::doClick);
		AnsichtOptionenTest.dateiEingeben(alt);
		// Interpreting a new line marks the session as changed, so the Neu below must ask whether
		// to save.
		HilfsklassenCasTest.interpretieren("1/4" + Geopro.cr); // changed
		SwingUtilities.invokeLater(af.neu::doClick);
		antworten("Nein, nicht sichern");
		assertEquals("Neu", af.getTitle());
		SwingUtilities.invokeAndWait(() -> af.algebraEingabe.setText("1/8" + Geopro.cr));
		SwingUtilities.invokeLater(af.speichern::doClick);
		AnsichtOptionenTest.dateiEingeben(dir.resolve("neu.cas"));
		assertEquals("1/2" + Geopro.cr, Files.readString(alt));
		assertEquals("1/8" + Geopro.cr, Files.readString(dir.resolve("neu.cas")));
	}

	/** Presses the button of that text in the dialog that shows. */
	static void antworten(String text) throws Exception {
		// Polls for up to 500 passes of 10 ms; the sleep sits in the update part, so it runs only
		// after a pass finds nothing.
		for (int i = 0; i < 500; i++, Thread.sleep(10))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && knopf(w, text) != null) {
					SwingUtilities.invokeAndWait(knopf(w, text)::doClick);
					SwingUtilities.invokeAndWait(() -> {}); // the menu action has ended
					return;
				}
		fail("no dialog with " + text);
	}

	/**
	 * Searches depth first and returns the first button whose text matches. A JButton with other
	 * text is also a Container, so the search descends into it too.
	 */
	static JButton knopf(Container c, String text) {
		for (Component k : c.getComponents()) {
			JButton b = k instanceof JButton && text.equals(((JButton) k).getText()) ? (JButton) k
					: k instanceof Container ? knopf((Container) k, text) : null;
			if (b != null) return b;
		}
		return null;
	}
}

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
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
		// The Rechner dialog is modal, so invokeAndWait would block the test until it closes. The
		// loop below polls for it instead, at most 1000 times 10 ms.
		SwingUtilities.invokeLater(Geopro.algebraFenster.rechner::doClick); // modal
		for (int i = 0; i < 1000 && !r.isShowing(); i++) Thread.sleep(10);
		// The finally block closes the dialog even when the assertion fails, so the modal dialog
		// does not stay open into the later tests.
		try {
			SwingUtilities.invokeAndWait(() -> {
				r.eingabeFeld.setText("2/7");
				r.protokollieren.doClick(); // "Eingabe"
				r.termieren.doClick(); // "Terme"
			});
			// The Rechner lists the entered fraction first, then the variables, among them G as
			// set by the first line of this test.
			assertEquals("2/7 ≈ 0.29\na = 0\nb = 0\nc = 0\nd = 0\nG = x^2 + 1\n", r.ausgabeFeld.getText());
		} finally {
			SwingUtilities.invokeAndWait(r.abbrechen::doClick); // "Schliessen"
		}
	}

	@Test
	void sitzungSichernUndWiederOeffnen() throws Exception {
		AlgebraFenster af = Geopro.algebraFenster;
		Path datei = dir.resolve("sitzung.cas");
		SwingUtilities.invokeAndWait(() -> af.algebraEingabe.setText("1/2+1/3" + Geopro.cr));
		// This uses invokeLater because the file dialog is modal; dateiEingeben types the path
		// into it and confirms it.
		SwingUtilities.invokeLater(af.speichernAls::doClick); // Ablage > Sichern als...
		AnsichtOptionenTest.dateiEingeben(datei);
		assertEquals("1/2+1/3" + Geopro.cr, Files.readString(datei));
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
		// Interpreting new input marks the session as changed, so that Neu asks whether to save
		// first.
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
		// This polls up to 500 times, 10 ms apart, for a showing dialog that holds a button with
		// exactly this text.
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
	 * The search is depth first and returns the first matching button in component order, or null
	 * when there is none; text must not be null.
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

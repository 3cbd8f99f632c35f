import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 14: the Rechner of the Algebra-Fenster, and a .cas session saved and opened again. */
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
		SwingUtilities.invokeLater(Geopro.algebraFenster.rechner::doClick); // modal
		for (int i = 0; i < 1000 && !r.isShowing(); i++) Thread.sleep(10);
		try {
			SwingUtilities.invokeAndWait(() -> {
				r.eingabeFeld.setText("2/7");
				r.protokollieren.doClick(); // "Eingabe"
				r.termieren.doClick(); // "Terme"
			});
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
}

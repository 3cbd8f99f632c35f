import static org.junit.jupiter.api.Assertions.*;

import java.awt.FileDialog;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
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

	/** Waits for the file dialog, enters the path as its file name and presses Enter. */
	static void dateiWaehlen(Path pfad) throws Exception {
		FileDialog fd = null;
		for (int i = 0; i < 1000 && fd == null; i++) {
			Thread.sleep(10);
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing()) fd = (FileDialog) w;
		}
		Robot robot = new Robot();
		robot.waitForIdle();
		fd.setFile(pfad.toString());
		robot.waitForIdle();
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);
		for (int i = 0; i < 1000 && fd.isShowing(); i++) Thread.sleep(10);
		SwingUtilities.invokeAndWait(() -> {});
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
		dateiWaehlen(datei);
		assertEquals("1/2+1/3" + Geopro.cr, Files.readString(datei));
		SwingUtilities.invokeAndWait(af.neu::doClick); // saved: cleared without a question
		assertEquals("", af.algebraEingabe.getText());
		SwingUtilities.invokeLater(af.oeffnen::doClick); // Ablage > Öffnen...
		dateiWaehlen(datei);
		assertEquals("sitzung", af.getTitle());
		assertEquals("1/2+1/3" + Geopro.cr, af.algebraEingabe.getText());
	}
}

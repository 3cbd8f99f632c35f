import static org.junit.jupiter.api.Assertions.*;

import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.io.FilePermission;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** EPS schwarz and farbig, PSTricks export, from the menus of a construction opened from a file. */
class ExportTest {

	@TempDir
	static Path ordner;

	/** Each program the export tried to start. */
	static final List<String> geoeffnet = new ArrayList<>();

	/**
	 * "automatisch öffnen" opens the file by Desktop.open, which first asks for the right to execute
	 * any program ("<<ALL FILES>>"): this refuses it and counts the attempt, so nothing opens for real.
	 */
	@SuppressWarnings("removal")
	static void oeffnenAbfangen() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
				if (p instanceof FilePermission && p.getName().equals("<<ALL FILES>>") && p.getActions().equals("execute")) {
					geoeffnet.add(p.getName());
					throw new SecurityException(p.getName());
				}
			}
		});
	}

	/** Runs the menu action on the event thread, saves its file dialog as name in dir and returns the name it suggested. */
	static String speichern(Runnable aktion, Path dir, String name) throws Exception {
		AtomicBoolean fertig = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> { aktion.run(); fertig.set(true); });
		FileDialog d = null;
		for (int i = 0; d == null; i++) {
			assertTrue(i < 600, "Dateidialog");
			Thread.sleep(50);
			for (Window w : Window.getWindows()) if (w instanceof FileDialog && w.isShowing()) d = (FileDialog) w;
		}
		String vorschlag = d.getFile();
		FileDialog f = d;
		SwingUtilities.invokeAndWait(() -> { f.setDirectory(dir + File.separator); f.setFile(name); f.setVisible(false); });
		for (int i = 0; !fertig.get(); i++) { assertTrue(i < 600, "Export"); Thread.sleep(50); }
		return vorschlag;
	}

	@BeforeAll
	static void start() throws Exception {
		oeffnenAbfangen();
		Path datei = ordner.resolve("x.g2d");
		Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (x.g2d)\n"
				+ "100:A;1,2,0;4,2,0,0;1,0,0,0,0;  #Punkt 0\n"
				+ "100:B;5,2,0;4,2,0,0;1,0,0,0,0;  #Punkt 1\n"
				+ "202:s;0,1;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 0\n");
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** The colour the EPS file draws the blue point A in. */
	static String farbeVonA(Path eps) throws Exception {
		Matcher m = Pattern.compile("(\\w+) [-\\d.]+ [-\\d.]+ PUNKT2").matcher(Files.readString(eps));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	void epsSchwarzUndFarbigWieDasMenueSagt() throws Exception {
		Path eps = ordner.resolve("bild.eps");
		speichern(() -> GeoFenster.epsen1Als.doClick(), ordner, "bild.eps");
		assertEquals("schwarz", farbeVonA(eps));
		// Graphik schwarz/weiss on; "farbig" writes the same file again, without a dialog
		SwingUtilities.invokeAndWait(() -> GeoFenster.schwarz.doClick());
		assertTrue(Geopro.schwarzweiss);
		SwingUtilities.invokeAndWait(() -> GeoFenster.epsen2.doClick());
		assertEquals("blau", farbeVonA(eps));
	}

	/** "Erweitert" in the LaTeX window adds the steps' equations, and a second press takes them out again. */
	@Test
	void latexFensterErweitertSchaltetDieGleichungen() throws Exception {
		TexFenster f = Geopro.texFenster;
		SwingUtilities.invokeLater(GeoFenster.latex::doClick); // modal
		for (int i = 0; !f.isShowing(); i++) { assertTrue(i < 600, "LaTeX-Fenster"); Thread.sleep(50); }
		String folgt = " $\\R$ ";
		try {
			assertFalse(f.text.getText().contains(folgt));
			SwingUtilities.invokeAndWait(f.wechseln::doClick);
			assertTrue(f.text.getText().contains(folgt));
			SwingUtilities.invokeAndWait(f.wechseln::doClick);
			assertFalse(f.text.getText().contains(folgt));
		} finally {
			SwingUtilities.invokeAndWait(f.ab::doClick);
		}
	}

	@Test
	void pstricksExportLaesstDieKonstruktionUndFolgtSeinerBox() throws Exception {
		PstricksFenster f = Geopro.pstricksFenster;
		SwingUtilities.invokeLater(() -> GeoFenster.tricker.doClick());
		for (int i = 0; !f.isShowing(); i++) { assertTrue(i < 600, "PSTricks-Fenster"); Thread.sleep(50); }
		int n = geoeffnet.size();
		speichern(() -> f.sichern.doClick(), ordner, "bild.tex");
		assertEquals(f.text.getText(), Files.readString(ordner.resolve("bild.tex")));
		assertEquals(n + 1, geoeffnet.size(), "automatisch öffnen an");
		SwingUtilities.invokeAndWait(() -> f.auto.doClick());
		speichern(() -> f.sichern.doClick(), ordner, "bild.tex");
		assertEquals(n + 1, geoeffnet.size(), "automatisch öffnen aus");
		assertTrue(Geopro.autoEps);
		SwingUtilities.invokeAndWait(() -> f.setVisible(false));

		SwingUtilities.invokeAndWait(() -> GeoFenster.sichern.doClick());
		Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
		assertEquals("x", k.datei);
		assertEquals("bild", k.epsDatei);
		assertEquals(k.protokoll, Files.readString(ordner.resolve("x.g2d")));
		assertFalse(Files.exists(ordner.resolve("bild")));
	}
}

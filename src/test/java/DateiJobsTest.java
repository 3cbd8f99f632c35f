/*
 * Exercises the file menu on one running program in a fixed order; later tests open, save and
 * count what earlier ones left, so the @Order values and the temporary folder act as shared state.
 * start writes a small construction file holding a header, a settings record, three points and any
 * extra lines. On the first call it launches the program on that file; after that it opens the
 * file through Ablage.oeffneDatei. Saving under a name goes through the AWT file dialog, whose
 * path field AnsichtOptionenTest.dateiEingeben fills. Checks read the saved files,
 * Konstruktion.anzahl and nummer, the menu entries GeoFenster.konst and the loaded object counts.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Datei → 2D nach 3D konvertieren, Sichern als, Archiv then Sichern, 3D Gitterfang,
 * Sichern als under the same name, Sichern on an example, Schliessen, leaving an example.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(60)
class DateiJobsTest {

  @TempDir static Path ordner;
  /**
   * The temporary folder with a trailing separator, because oeffneDatei and the construction's
   * ordner take the folder and the file name apart.
   */
  static String dir;

  static void start(String name, String zeilen) throws Exception {
    // Set before any file dialog opens, so the AWT dialog with a typed-in name field is used.
    System.setProperty("sun.awt.disableGtkFileDialogs", "true");
    dir = ordner + File.separator;
    Files.writeString(ordner.resolve(name), "!!! GeoproPro-6.1.3[6] (" + name + ")\n000:0,100,300,28.346,1,1;\n"
        + "101:_;1,1,0;10,1,0,0;1,0,0,0,0;\n101:_;4,1,0;10,1,0,0;1,0,0,0,0;\n101:_;1,5,0;10,1,0,0;1,0,0,0,0;\n" + zeilen);
    // Only the first call starts the program; later calls reuse the window and open the file into
    // it.
    if (Geopro.geoFenster == null) SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {dir + name}));
    else SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir, name));
  }

  /** Chooses the menu item and types the full path into the file dialog it opens. */
  static void sichern(JMenuItem item, String datei) throws Exception {
    // invokeLater, because the modal file dialog would block an invokeAndWait until it closed.
    SwingUtilities.invokeLater(item::doClick);
    AnsichtOptionenTest.dateiEingeben(ordner.resolve(datei));
  }

  @Test
  @Order(1)
  void zweiDNachDreiDKonvertieren() throws Exception {
    start("kreis.g2d", "221:k;0,1;4,3,1,0,0,0;1,0,0,0,0;\n");
    SwingUtilities.invokeAndWait(GeoFenster.neu23::doClick);
    // A file with a circle must be refused, and the program must stay in 2D.
    assertEquals("2D-Konstruktion ist leider nicht konvertierbar !", Infoleiste.fehlerZeile);
    assertEquals(2, Geopro.dimension);

    start("dreieck.g2d", "202:_;0,1;10,2,1,0,0,0,0.0;1,0,0,0,0;\n300:_;0,1,2;10,2,1,0,0,0;1,0,0,0,0;\n");
    SwingUtilities.invokeAndWait(GeoFenster.neu23::doClick);
    // Points, a line and a polygon convert: the result is 3D, shown with Riss 1, placed in slot 0,
    // with the counts and the point coordinates kept.
    assertEquals(3, Geopro.dimension);
    assertEquals(1, Geopro.riss);
    assertTrue(Geopro.bildtafel.isShowing());
    Konstruktion k = Geopro.konstruktion[0];
    assertEquals(0, Konstruktion.nummer);
    assertEquals(3, k.punktZahl);
    assertEquals(1, k.geradenZahl);
    assertEquals(1, k.vieleckZahl);
    assertEquals(0, Vektor3D.dist(new Vektor3D(1, 5, 0), Geopro.punkt[2].tripel), 1e-9);
  }

  @Test
  @Order(2)
  void sichernAlsUndWiederOeffnen() throws Exception {
    sichern(GeoFenster.sichernAls, "kiste.g3d");
    List<String> zeilen = Files.readAllLines(ordner.resolve("kiste.g3d"));
    // The header must begin with the program tag and end with the new file name in brackets; datei
    // holds that name without its extension.
    assertTrue(zeilen.get(0).startsWith("!!! GeoproPro-") && zeilen.get(0).endsWith("(kiste.g3d)"), zeilen.get(0));
    assertEquals("kiste", Geopro.konstruktion[Konstruktion.nummer].datei);
    SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir, "kiste.g3d"));
    assertEquals("kiste", Geopro.konstruktion[Konstruktion.nummer].datei);
    assertEquals(3, Geopro.dimension);
    assertEquals(3, Geopro.konstruktion[Konstruktion.nummer].punktZahl);
    assertEquals(0, Vektor3D.dist(new Vektor3D(4, 1, 0), Geopro.punkt[1].tripel), 1e-9);
  }

  @Test
  @Order(3)
  void gitterfangBleibtNachDemOeffnen() throws Exception {
    JCheckBox fang = Geopro.projektionenFenster.gitterfang;
    // Gitterfang is switched on, saved with the construction, then switched off; reopening must
    // read it back as on.
    SwingUtilities.invokeAndWait(() -> {
      Geopro.projektionenFenster.aktualisieren();
      if (!fang.isSelected()) fang.doClick();
      GeoFenster.sichern.doClick();
      fang.doClick();
    });
    assertFalse(Geopro.mitGitterfang);
    SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir, "kiste.g3d"));
    assertTrue(Geopro.mitGitterfang);
  }

  @Test
  @Order(4)
  void archivDannSichern() throws Exception {
    sichern(GeoFenster.setSichern, "alle.gar");
    byte[] archiv = Files.readAllBytes(ordner.resolve("alle.gar"));
    // kiste.g3d is deleted so that the next Sichern shows where it writes: it must recreate that
    // file and leave the archive byte for byte unchanged.
    Files.delete(ordner.resolve("kiste.g3d"));
    SwingUtilities.invokeAndWait(GeoFenster.sichern::doClick);
    assertTrue(Files.exists(ordner.resolve("kiste.g3d")));
    assertArrayEquals(archiv, Files.readAllBytes(ordner.resolve("alle.gar")));

    int n = Konstruktion.anzahl;
    SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir, "alle.gar"));
    String[] namen = new String[Konstruktion.anzahl - n];
    // Opening the archive appends its constructions in new slots after the last one, starting at n
    // + 1, in the order they were archived.
    for (int i = 0; i < namen.length; i++) namen[i] = Geopro.konstruktion[n + 1 + i].datei;
    assertArrayEquals(new String[] {"kreis", "dreieck", "kiste", "kiste", "kiste"}, namen);
  }

  @Test
  @Order(5)
  void sichernAlsUnterDemselbenNamenBehaeltDenPlatz() throws Exception {
    int n = Konstruktion.anzahl;
    sichern(GeoFenster.sichernAls, "kiste.g3d");
    // Saving under the current name must keep the slot count and the menu entry; a new name must
    // add one slot.
    assertEquals(n, Konstruktion.anzahl);
    assertEquals("kiste", GeoFenster.konst[n].getText());
    sichern(GeoFenster.sichernAls, "kasten.g3d");
    assertEquals(n + 1, Konstruktion.anzahl);
  }

  @Test
  @Order(6)
  void sichernAufEinemBeispielSchreibtDieEndung() throws Exception {
    for (int nr : new int[] {1, 8}) {
      // The example's folder is pointed at the temporary folder, so Sichern writes there.
      Geopro.konstruktion[Konstruktion.maximum + nr].ordner = dir;
      SwingUtilities.invokeAndWait(GeoFenster.beisp[nr]::doClick);
      SwingUtilities.invokeAndWait(GeoFenster.sichern::doClick);
    }
    // Sichern must add the extension: no file without one may exist, while example 8 is written as
    // .g3d and example 1 reopens from its .g2d as a 2D construction with 7 points.
    assertFalse(Files.exists(ordner.resolve("Beispiel 1")));
    assertTrue(Files.exists(ordner.resolve("Beispiel 8.g3d")));
    SwingUtilities.invokeAndWait(() -> Ablage.oeffneDatei(dir, "Beispiel 1.g2d"));
    assertEquals("Beispiel 1", Geopro.konstruktion[Konstruktion.nummer].datei);
    assertEquals(2, Geopro.dimension);
    assertEquals(7, Geopro.konstruktion[Konstruktion.nummer].punktZahl);
  }

  @Test
  @Order(7)
  void schliessenDannSichernSchreibtDieEndung() throws Exception {
    start("c1.g2d", "");
    start("c2.g2d", "");
    int n = Konstruktion.anzahl;
    // Selects c1 through its menu entry and closes it, which leaves c2 as the current
    // construction.
    SwingUtilities.invokeAndWait(() -> {GeoFenster.konst[n - 1].doClick(); GeoFenster.schliess.doClick();});
    assertEquals("c2", Geopro.konstruktion[Konstruktion.nummer].datei);
    // Deleting c2.g2d shows whether Sichern after Schliessen writes the name with its extension.
    Files.delete(ordner.resolve("c2.g2d"));
    SwingUtilities.invokeAndWait(GeoFenster.sichern::doClick);
    assertTrue(Files.exists(ordner.resolve("c2.g2d")));
  }

  @Test
  @Order(8)
  void einBeispielVerlassen() throws Exception {
    int n = Konstruktion.anzahl;
    for (JMenuItem item : new JMenuItem[] {GeoFenster.schliess, GeoFenster.vorherige}) {
      // Whether it is left by Schliessen or by Vorherige, the example must return to slot n, c2,
      // without changing the count, and the menu entry of slot n must remain.
      SwingUtilities.invokeAndWait(() -> {GeoFenster.beisp[1].doClick(); item.doClick();});
      assertEquals(n, Konstruktion.anzahl);
      assertEquals(n, Konstruktion.nummer);
      assertTrue(GeoFenster.konstruktion.isMenuComponent(GeoFenster.konst[n]));
      assertEquals("c2", Geopro.konstruktion[n].datei);
    }
  }

  @Test
  @Order(9)
  void sichernAlsAufEinemBeispielGibtEinenNeuenPlatz() throws Exception {
    int n = Konstruktion.anzahl;
    Geopro.konstruktion[Konstruktion.maximum + 4].ordner = dir;
    SwingUtilities.invokeAndWait(GeoFenster.beisp[4]::doClick);
    // Sichern als on an example must take a new slot, named after the file, rather than reuse the
    // example's slot.
    sichern(GeoFenster.sichernAls, "Beispiel 4.g2d");
    assertEquals(n + 1, Konstruktion.anzahl);
    assertEquals("Beispiel 4", GeoFenster.konst[n + 1].getText());
  }

  /** Closing the question "vorher sichern ?" of Neu by its window button keeps the unsaved slot 0. */
  @Test
  @Order(10)
  void neuFrageSchliessenBehaeltDieKonstruktion() throws Exception {
    start("viereck.g2d", "");
    // The file holds only points, so it converts to 3D in slot 0; unsauber marks it unsaved so
    // that Neu asks before discarding it.
    SwingUtilities.invokeAndWait(() -> {GeoFenster.neu23.doClick(); Geopro.unsauber();});
    SwingUtilities.invokeLater(GeoFenster.neu2::doClick);
    JDialog frage = null;
    // Polls up to about 5 s for a showing JDialog whose content pane starts with a JOptionPane,
    // the question box.
    for (int i = 0; i < 500 && frage == null; i++, Thread.sleep(10))
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
          frage = (JDialog) w;
    JDialog f = frage;
    // WINDOW_CLOSING acts like the window's close button, not like any of the question's answers.
    SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
    SwingUtilities.invokeAndWait(() -> {});
    // The 3D construction with its three points must still be in slot 0.
    assertEquals(3, Geopro.dimension);
    assertEquals(3, Geopro.konstruktion[0].punktZahl);
  }
}

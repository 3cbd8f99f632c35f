import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Objects made in the windows: the GeoPro-Skript, the Gleichungen (with the lists of the current
 * construction) and the AnaGeo-Import palette.
 */
class SkriptGleichungenAnageoTest {

   @TempDir
   static Path ordner;

   @BeforeAll
   static void start() throws Exception {
      Path datei = ordner.resolve("x.g2d");
      // The file holds only A, so the construction starts with one point.
      Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (x.g2d)\n100:A;1,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 0\n");
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      SwingUtilities.invokeAndWait(() -> {});
   }

   /** Waits until the (modal) window is on the screen. */
   static void offen(Window w) throws Exception {
      // This waits up to 5 seconds (500 × 10 ms).
      for (int i = 0; i < 500 && !w.isShowing(); i++) Thread.sleep(10);
      assertTrue(w.isShowing(), w.getName());
   }

   /** The protocol line of the object, read on the event thread, where painting recomputes the objects. */
   static String zeile(String name) throws Exception {
      // The array lets the lambda hand its result back to this thread.
      String[] z = new String[1];
      SwingUtilities.invokeAndWait(() -> z[0] = AbbildungenEbeneTest.zeile(name));
      return z[0];
   }

   @Test
   void skriptBautSeineObjekte() throws Exception {
      // The window is modal, so doClick is queued rather than awaited, which would block until the
      // window closes.
      SwingUtilities.invokeLater(GeoFenster.script::doClick);   // Skripts > GeoPro-Skript
      ScriptFenster f = Geopro.scriptFenster;
      offen(f);
      assertTrue(f.text.getText().contains("100:A;1,2,0;"));
      // Read before B is added, punktZahl is B's index, which the segment line uses together with
      // A's index 0.
      int b = Geopro.konstruktion[Konstruktion.nummer].punktZahl;   // the number B gets
      SwingUtilities.invokeAndWait(() -> {
         // inter interprets the appended lines, and ab closes the window.
         f.text.append("100:B;5,2,0;10,2,0,0;1,0,0,0,0;\n202:s;0," + b + ";9,3,1,0,0,0,0.0;1,0,0,0,0;\n");
         f.inter.doClick();
         f.ab.doClick();
      });
      assertFalse(f.isShowing());
      assertEquals("B ist Festpunkt  ⇒  B (5, 2)", zeile("B"));
      // The segment from (1,2) to (5,2) has length 4.
      assertTrue(zeile("s").endsWith("A" + Geopro.blk + "B  ⇒  s : Länge 4"), zeile("s"));
   }

   /** Bearbeiten > Gleichungen: the menu item builds the window anew, then shows it. */
   static AnalytFenster gleichungen() throws Exception {
      // The menu item opens a modal window, so it is queued rather than awaited.
      SwingUtilities.invokeLater(GeoFenster.analyt::doClick);
      // The window is built anew, so the field is read again on each pass until it refers to the
      // showing window.
      for (int i = 0; i < 500 && !Geopro.analytFenster.isShowing(); i++) Thread.sleep(10);
      offen(Geopro.analytFenster);
      return Geopro.analytFenster;
   }

   @Test
   void gleichungenZeigtDieAktuelleKonstruktion() throws Exception {
      AnalytFenster f = gleichungen();
      // The count is taken before the Skript adds a point.
      int n = f.pObjektWahl.getItemCount();
      SwingUtilities.invokeAndWait(f.ab::doClick);
      SwingUtilities.invokeLater(GeoFenster.script::doClick);   // a free point is added by the Skript
      offen(Geopro.scriptFenster);
      SwingUtilities.invokeAndWait(() -> {
         // A free point (101) at (3,3,0) is added through the Skript.
         Geopro.scriptFenster.text.append("101:_;3,3,0;10,1,0,0;1,0,0,0,0;\n");
         Geopro.scriptFenster.inter.doClick();
         Geopro.scriptFenster.ab.doClick();
      });
      AnalytFenster g = gleichungen();
      SwingUtilities.invokeAndWait(() -> {
         assertEquals(n + 1, g.pObjektWahl.getItemCount());
         // The new point is appended at index n under its generated name.
         assertEquals("P." + (Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1), g.pObjektWahl.getItemAt(n));
         g.ab.doClick();
      });
   }

   @Test
   void geradeUndKreisAusIhrenGleichungen() throws Exception {
      AnalytFenster f = gleichungen();
      SwingUtilities.invokeAndWait(() -> {
         f.tab.setSelectedIndex(4);      // Geraden: a·x + b·y + c = 0
         f.gn.setText("g");
         f.gf1.setText("1");
         f.gf2.setText("-1");
         // x − y + 1 = 0 is y = x + 1.
         f.gf3.setText("1");
         f.ok.doClick();
         f.tab.setSelectedIndex(5);      // Kreise: x² + y² + a·x + b·y + c = 0
         f.kn.setText("k");
         f.kf1.setText("-2");
         f.kf2.setText("0");
         // x² + y² − 2x − 3 = 0 is (x − 1)² + y² = 4, with centre (1,0) and radius 2.
         f.kf3.setText("-3");
         f.ok.doClick();
         f.ab.doClick();
      });
      assertFalse(f.isShowing());
      assertEquals("g ist Gerade mit Gleichung  ⇒  g : y = x + 1", zeile("g"));
      assertEquals("k ist Kreis mit Gleichung  ⇒  k : (x − 1)² + (y)² = 2²", zeile("k"));
   }

   @Test
   void anageoPunktInDieZeichnung() throws Exception {
      SwingUtilities.invokeAndWait(Geopro.umgebungsLeiste.cas::doClick);   // the CAS button beside the drawing
      HilfsklassenCasTest.interpretieren("Punkt(2,-3) ➤ Q\n");
      assertTrue(Geopro.algebraFenster.algebraAusgabe.getText().contains("Punkt(2,-3) ➤ Q = (2,-3)"));

      Objektleiste ob = Geopro.objektLeiste;   // the AnaGeo button in the object bar opens the modal palette
      // The palette is modal, so the press is queued; a press alone opens it, and no release is
      // sent.
      SwingUtilities.invokeLater(() -> ob.dispatchEvent(new MouseEvent(ob, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), 0, ob.l4 + ob.s / 2, ob.o + ob.s / 2, 1, false, MouseEvent.BUTTON1)));
      AnaPalette p = Geopro.anaPalette;
      offen(p);
      SwingUtilities.invokeAndWait(() -> {
         // The point Q made in the CAS appears in the palette's point list.
         assertEquals("Q", p.punkte.getSelectedItem());
         p.ok1.doClick();
         p.ab.doClick();
      });
      assertEquals("Q ist Festpunkt  ⇒  Q (2, -3)", zeile("Q"));
   }
}

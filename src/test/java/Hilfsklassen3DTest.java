/*
 * Starts the program once on a 3D construction of three points and a polygon, written into a temp
 * folder. The tests work the tool bar through synthetic mouse presses at coordinates taken from
 * the Operationsleiste fields. They find the running turn among the live threads and poll Geopro's
 * static angles until these change. The tests share Geopro's static state; the print test leaves
 * Geopro.riss at 4, the four-view mode.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One 3D program start: turning the view from the tool bar, printing the picture view.
 */
class Hilfsklassen3DTest {

   @TempDir
   static Path ordner;

   @BeforeAll
   static void start() throws Exception {
      Path datei = ordner.resolve("raum.g3d");
      // The file is written before main runs, so the program opens this construction at start.
      Files.writeString(datei, String.join("\n",
            "!!! GeoproPro-5.8.0[6] (raum.g3d)",
            "000:100,300,400,28.346,60,20;0,0,500,600;",
            "101:A;6.6,0.75,3;2,11,0,0;1,0,0,0,0;  #Punkt 0",
            "101:B;-2.8,9.7,-0.9;2,11,0,0;1,0,0,0,0;  #Punkt 1",
            "101:C;3.9,4.8,3.4;2,11,0,0;1,0,0,0,0;  #Punkt 2",
            "300:_;0,1,2;9,6,1,0,0,0;1,0,0,0,0;  #Vieleck 0", ""));
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      // The empty invokeAndWait lets all events that main queued run before any test starts.
      SwingUtilities.invokeAndWait(() -> {});
   }

   /** A press on the tool bar at (x, y), as the mouse gives it. */
   static void druecke(int x, int y) throws Exception {
      Operationsleiste ol = Geopro.operationsLeiste;
      // Only a press is sent, with button 1 and a click count of 1; no release follows, so the
      // tool bar must act on the press alone.
      SwingUtilities.invokeAndWait(() -> ol.dispatchEvent(new MouseEvent(ol, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
   }

   /** The turn started for the current Geopro.anima. */
   static Bewegung laufende() {
      // Picks the first live Bewegung thread whose art equals Geopro.anima; orElseThrow fails the
      // test if no such turn has started.
      return (Bewegung) Thread.getAllStackTraces().keySet().stream()
            .filter(t -> t instanceof Bewegung && ((Bewegung) t).art == Geopro.anima && t.isAlive())
            .findFirst().orElseThrow();
   }

   static void warteBis(BooleanSupplier bedingung) throws InterruptedException {
      // Gives up silently after about 5 s (500 × 10 ms); the caller's next assertion then reports
      // the failure.
      for (int i = 0; i < 500 && !bedingung.getAsBoolean(); i++) Thread.sleep(10);
   }

   @Test
   void animierenDrehtBisZumZweitenDruckOderAbbrechen() throws Exception {
      Operationsleiste ol = Geopro.operationsLeiste;
      // The y coordinate is the middle of the button row that starts at O6, with s taken as the
      // button size.
      int y = ol.O6 + ol.s / 2;
      final double kipp0 = Geopro.kippWinkel, dreh = Geopro.drehWinkel;

      druecke(ol.L + ol.s / 2, y);                       // Um Horizontale animieren
      Bewegung b = laufende();
      warteBis(() -> Geopro.kippWinkel != kipp0);
      assertNotEquals(kipp0, Geopro.kippWinkel);
      // Turning about the horizontal must change only the tilt angle and leave the turn angle as
      // it was.
      assertEquals(dreh, Geopro.drehWinkel);
      assertTrue(Attribute.stopp.isEnabled());             // panel of mode 3: only stop
      assertFalse(Attribute.anfang.isEnabled());
      druecke(ol.L + ol.s / 2, y);                       // pressed again
      b.join(5000);
      assertFalse(b.isAlive());

      double kipp = Geopro.kippWinkel;
      druecke(ol.R + ol.s / 2, y);                       // Um Vertikale animieren
      b = laufende();
      warteBis(() -> Geopro.drehWinkel != dreh);
      assertNotEquals(dreh, Geopro.drehWinkel);
      assertEquals(kipp, Geopro.kippWinkel);
      SwingUtilities.invokeAndWait(GeoFenster.fertig::doClick); // Animationen, abbrechen
      b.join(5000);
      assertFalse(b.isAlive());
      assertEquals(0, Geopro.anima);                       // the button is released
   }

   /** Kipp- and Eck-Perspektive in the Projektionen dialog turn the view as the context menu's entries do. */
   @Test
   void kippUndEckPerspektiveWieImKontextmenue() throws Exception {
      ProjektionenFenster pf = Geopro.projektionenFenster;
      Popup3D menue = new Popup3D();
      JButton[] knoepfe = {pf.kipp, pf.eck};
      JMenuItem[] eintraege = {menue.zen3, menue.zen2}; // "Kippperspektive", "Eckperspektive"
      for (int i = 0; i < 2; i++) {
         int k = i;
         // The menu entry first sets the view; its angles are then read, and the matching dialog
         // button must reproduce them within 1e-9.
         SwingUtilities.invokeAndWait(eintraege[k]::doClick);
         double kipp = Geopro.kippWinkel, dreh = Geopro.drehWinkel;
         SwingUtilities.invokeAndWait(knoepfe[k]::doClick);
         assertEquals(kipp, Geopro.kippWinkel, 1e-9, knoepfe[k].getText());
         assertEquals(dreh, Geopro.drehWinkel, 1e-9, knoepfe[k].getText());
      }
   }

   @Test
   void druckNurInDerRaumbildDarstellung() throws Exception {
      PageFormat pf = new PageFormat();
      BufferedImage seite = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
      Printable druck = new MeinGeoDruck();
      // Prints page 0 into an image the size of a default PageFormat. The pixels in
      // Geopro.farbe[9] are then counted, and more than 100 show that the construction was drawn.
      assertEquals(Printable.PAGE_EXISTS, druck.print(seite.createGraphics(), pf, 0));
      int rot = 0;
      for (int x = 0; x < seite.getWidth(); x++)
         for (int y = 0; y < seite.getHeight(); y++)
            if (seite.getRGB(x, y) == Geopro.farbe[9].getRGB()) rot++;
      assertTrue(rot > 100);

      Operationsleiste ol = Geopro.operationsLeiste;
      // After this press switches to the four views (riss 4), the same printable must report that
      // page 0 does not exist.
      druecke(ol.R + ol.s / 2, ol.O4 + ol.s / 2);       // the four views
      assertEquals(4, Geopro.riss);
      assertEquals(Printable.NO_SUCH_PAGE, druck.print(seite.createGraphics(), pf, 0));
   }
}

/*
 * Drives one 2D session of the program through the Swing event thread and checks each view option
 * by its visible effect: the zoom factor against the screen offset of A, panning with a simulated
 * mouse drag, the grid switched on through its dialog, a background picture loaded and erased,
 * Demo-Modus toggled, and a PNG hardcopy written. The static setup writes a small construction
 * file into a temporary folder and starts the program on it once, so all tests share that window
 * and its static state. Tests that open a file dialog click the menu item with invokeLater, then
 * find the dialog and type a path into it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Graphics2D;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One 2D start: zoom and pan, the grid dialog, the background picture, Demo-Modus and the hardcopy
 * of the drawing. The construction: A(1,2), B(5,2) and the red segment s = AB.
 */
class AnsichtOptionenTest {

   static {
      // the AWT file dialog, whose file name field takes a typed path
      System.setProperty("sun.awt.disableGtkFileDialogs", "true");
   }

   /**
    * Temporary folder shared by all tests; it holds the construction file and every picture the
    * tests write or read.
    */
   @TempDir
   static Path ordner;

   @BeforeAll
   static void start() throws Exception {
      Path datei = ordner.resolve("x.g2d");
      Files.writeString(datei, String.join("\n", "!!! GeoproPro-6.1.3[6] (x.g2d)",
            "100:A;1,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 0",
            "100:B;5,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 1",
            "202:s;0,1;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 0", ""));
      // main runs on the event thread, as Swing code expects; the empty invokeAndWait after it
      // returns only once the events queued during start-up have been handled.
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      SwingUtilities.invokeAndWait(() -> {});
   }

   /** Screen point of A, relative to the origin. */
   static Vektor2D a() throws Exception {
      KonstruierenTest.bild();
      // A and the origin go through the same mapping, so any translation cancels in their
      // difference, and a zoom scales both components by its factor: a difference of (40,-20)
      // becomes (60,-30) at 150%.
      Vektor2D a = Geopro.plantafel.rBildPunkt(Geopro.punkt[0].tripel), o = Geopro.plantafel.rBildPunkt(new Vektor3D());
      return new Vektor2D(a.x - o.x, a.y - o.y);
   }

   /** Types the path into the file name field of the open file dialog and presses Enter there. */
   static void dateiEingeben(Path datei) throws Exception {
      FileDialog fd = null;
      // Polls up to 500 times at 10 ms, about 5 s, for a showing FileDialog; if none appears, fd
      // stays null and the search for its field fails.
      for (int i = 0; i < 500 && fd == null; i++) {
         Thread.sleep(10);
         for (Window w : Window.getWindows())
            if (w instanceof FileDialog && w.isShowing()) fd = (FileDialog) w;
      }
      SwingUtilities.invokeAndWait(() -> {});   // the dialog has built its fields
      TextField feld = letztesFeld(fd);         // below the folder and the filter
      SwingUtilities.invokeAndWait(() -> {
         // setText alone does not confirm the dialog; the ActionEvent dispatched to the field
         // stands in for pressing Enter there.
         feld.setText(datei.toString());
         feld.dispatchEvent(new ActionEvent(feld, ActionEvent.ACTION_PERFORMED, feld.getText()));
      });
      SwingUtilities.invokeAndWait(() -> {});   // the menu action has ended
   }

   /**
    * Depth-first search over the component tree; a later TextField replaces an earlier one, so the
    * last one in component order is returned, and null only if the tree holds none.
    */
   static TextField letztesFeld(Container c) {
      TextField t = null;
      for (Component k : c.getComponents()) {
         TextField u = k instanceof TextField ? (TextField) k : k instanceof Container ? letztesFeld((Container) k) : null;
         if (u != null) t = u;
      }
      return t;
   }

   @Test
   void groesserKleinerUndSchieben() throws Exception {
      Vektor2D vor = a();
      // One step of Grösser must give exactly 150% and one step of Kleiner must return to 100%, so
      // A's offset from the origin grows by 1.5 and then comes back.
      SwingUtilities.invokeAndWait(GeoFenster.groesser::doClick);     // Bearbeiten > Zoomen > Grösser
      assertEquals("150%", Infoleiste.faktorWahl.getSelectedItem());
      Vektor2D gross = a();
      assertEquals(1.5 * vor.x, gross.x, 1e-6);
      assertEquals(1.5 * vor.y, gross.y, 1e-6);
      SwingUtilities.invokeAndWait(GeoFenster.kleiner::doClick);
      assertEquals("100%", Infoleiste.faktorWahl.getSelectedItem());
      assertEquals(vor.x, a().x, 1e-6);

      Objektleiste ob = Geopro.objektLeiste;
      Operationsleiste ol = Geopro.operationsLeiste;
      KonstruierenTest.klick(ob, ob.l0 + ob.s / 2, ob.o + ob.s / 2);  // Zugmodus: the view palette
      KonstruierenTest.klick(ol, ol.R + ol.s / 2, ol.O2 + ol.s / 2);  // Graphik schieben
      assertTrue(Infoleiste.statusZeile.startsWith("Graphik schieben"));
      // A's screen pixel before the drag, used as the reference for the pan.
      Vektor2D p = Geopro.plantafel.bildPunkt(Geopro.punkt[0].tripel);
      Plantafel t = Geopro.plantafel;
      // Move, press, one drag and release, dispatched in a single event-thread task; from
      // (600,150) to (650,170) is 50 px right and 20 px down, the shift A's screen point must
      // show.
      SwingUtilities.invokeAndWait(() -> {
         long z = System.currentTimeMillis();
         t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_MOVED, z, 0, 600, 150, 0, false));
         t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, z, InputEvent.BUTTON1_DOWN_MASK, 600, 150, 1, false, MouseEvent.BUTTON1));
         t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_DRAGGED, z, InputEvent.BUTTON1_DOWN_MASK, 650, 170, 1, false, MouseEvent.BUTTON1));
         t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, z, 0, 650, 170, 1, false, MouseEvent.BUTTON1));
      });
      KonstruierenTest.bild();
      Vektor2D q = Geopro.plantafel.bildPunkt(Geopro.punkt[0].tripel);
      assertEquals(p.X + 50, q.X);
      assertEquals(p.Y + 20, q.Y);
   }

   @Test
   void gitterEinschalten() throws Exception {
      // (3,5) lies off A, B and the segment s, which runs along y = 2, so nothing is drawn there
      // until the grid is on.
      Vektor3D knoten = new Vektor3D(3, 5, 0);
      assertFalse(GeoproTest.gezeichnet(KonstruierenTest.bild(), knoten));
      // invokeLater, because an invokeAndWait would not return while a modal dialog is open; the
      // loop below then waits up to about 5 s for the dialog to show.
      SwingUtilities.invokeLater(GeoFenster.gitterachsen::doClick);   // Optionen > 2D-Gitter und -Achsen...
      GitterachsenFenster f = Geopro.gitterachsenFenster;
      for (int i = 0; i < 500 && !f.isShowing(); i++) Thread.sleep(10);
      SwingUtilities.invokeAndWait(() -> {
         // Both clicks run in one task; ok must close the dialog and apply the checkbox, as the
         // next asserts check.
         f.mitGitter.doClick();
         f.ok.doClick();
      });
      assertFalse(f.isShowing());
      assertTrue(Geopro.mitGitter);
      assertTrue(GeoproTest.gezeichnet(KonstruierenTest.bild(), knoten));
   }

   @Test
   void hintergrundbildLadenUndLoeschen() throws Exception {
      Color orange = new Color(200, 100, 0);
      // A uniformly orange 200×200 picture, so every screen pixel inside it must have exactly that
      // colour.
      BufferedImage png = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = png.createGraphics();
      g.setColor(orange);
      g.fillRect(0, 0, 200, 200);
      Path datei = ordner.resolve("hinter.png");
      ImageIO.write(png, "png", datei.toFile());

      Vektor3D innen = new Vektor3D(-1.5, 1.5, 0);   // within the picture, centred on the origin
      SwingUtilities.invokeLater(GeoFenster.bildoeffnen::doClick);   // Bearbeiten > Hintergrund > öffnen...
      dateiEingeben(datei);
      assertTrue(Geopro.konstruktion[Konstruktion.nummer].hatBild);
      BufferedImage b = KonstruierenTest.bild();
      Vektor2D p = Geopro.plantafel.bildPunkt(innen);
      // After erasing, the same pixel must no longer carry the picture's orange.
      assertEquals(orange.getRGB(), b.getRGB(p.X, p.Y));

      SwingUtilities.invokeAndWait(GeoFenster.bildloeschen::doClick);
      assertFalse(Geopro.konstruktion[Konstruktion.nummer].hatBild);
      assertNotEquals(orange.getRGB(), KonstruierenTest.bild().getRGB(p.X, p.Y));
   }

   @Test
   void demoModusEinUndAus() throws Exception {
      SwingUtilities.invokeAndWait(GeoFenster.demo::doClick);   // Optionen > Demo-Modus
      assertTrue(Geopro.demo);
      // With Demo-Modus on, the divider sits at 0 or 1 px, hiding the panels on its left;
      // switching it off must restore the divider to exactly 296.
      assertTrue(Geopro.darstellungPanel.getDividerLocation() <= 1, "Protokoll und Attribute ausgeblendet");
      assertFalse(Geopro.kommentarPanel.isVisible());
      SwingUtilities.invokeAndWait(GeoFenster.demo::doClick);
      assertFalse(Geopro.demo);
      assertEquals(296, Geopro.darstellungPanel.getDividerLocation());
      assertTrue(Geopro.kommentarPanel.isVisible());
   }

   @Test
   void hardcopySchreibtDieGraphik() throws Exception {
      Path datei = ordner.resolve("graphik.png");
      SwingUtilities.invokeLater(GeoFenster.graphikbereich::doClick);   // Datei > Hardcopy (.png) sichern als > GeoPro-Graphik...
      dateiEingeben(datei);
      BufferedImage b = ImageIO.read(datei.toFile());
      // The hardcopy must have the size of the graphics panel.
      assertEquals(Geopro.graphikPanel.getWidth(), b.getWidth());
      assertEquals(Geopro.graphikPanel.getHeight(), b.getHeight());
      int rot = 0;   // the red segment s, antialiased
      for (int x = 0; x < b.getWidth(); x++)
         for (int y = 0; y < b.getHeight(); y++)
            if (new Color(b.getRGB(x, y)).getRed() > 150 && new Color(b.getRGB(x, y)).getGreen() < 100) rot++;
      // More than 50 matching pixels are required, because antialiasing blends the segment's edge
      // pixels with the background.
      assertTrue(rot > 50, "die rote Strecke s: " + rot);
   }
}

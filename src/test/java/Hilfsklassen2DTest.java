/*
 * Opens one 2D construction from a file and checks several helper features against its drawing:
 * the Joker colour menu, closing the script dialog by its close box, the about dialog without a
 * network, printing through MeinGeoDruck and copying to the clipboard. zeichnung renders the
 * construction area with its top-left corner at the origin. The count and the corner of the red
 * pixels in that image serve as the reference that the print and copy output are compared with.
 * All tests share the state start leaves in Geopro's static fields.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One 2D program start: Joker-Farbe, close box, Tipps und Tricks, printing, copying the drawing.
 * The construction: red triangle ABC (colour 9) and a light blue segment CD (colour 3).
 */
class Hilfsklassen2DTest {

   @TempDir
   static Path ordner;

   /**
    * Colour 9 of the program's table, read in start only once the program has run, since the table
    * is filled then.
    */
   static Color rot;

   @BeforeAll
   static void start() throws Exception {
      Path datei = ordner.resolve("dreieck.g2d");
      Files.writeString(datei, String.join("\n",
            "!!! GeoproPro-5.8.0[6] (dreieck.g2d)",
            "101:A;0,0,0;10,1,0,0;1,0,0,0,0;  #Punkt 0",
            "101:B;8,0,0;10,1,0,0;1,0,0,0,0;  #Punkt 1",
            "101:C;4,6,0;10,1,0,0;1,0,0,0,0;  #Punkt 2",
            "101:D;10,6,0;10,1,0,0;1,0,0,0,0;  #Punkt 3",
            "300:_;0,1,2;9,6,1,0,0,0;1,0,0,0,0;  #Vieleck 0",
            "202:_;2,3;3,6,1,0,0,0,0.0;1,0,0,0,0;  #Linie 0", ""));
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      SwingUtilities.invokeAndWait(() -> {});
      rot = Geopro.farbe[9];
   }

   /** The construction area drawn as the copy and the print draw it. */
   static BufferedImage zeichnung() {
      Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
      // One pixel wider and higher than the area so its far edge still fits, and shifted by links
      // and oben so the area's corner lands on (0,0); untouched ARGB pixels stay transparent and
      // match no opaque colour.
      BufferedImage b = new BufferedImage((int) k.breite + 1, (int) k.hoehe + 1, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = b.createGraphics();
      g.translate(-k.links, -k.oben);
      Geopro.plantafel.zeichnen(g, false);
      return b;
   }

   /**
    * Counts exact matches only, so blended edge pixels of a shade are left out; hence the
    * tolerance where two renderings are compared.
    */
   static int pixel(BufferedImage b, Color c) {
      int n = 0;
      for (int x = 0; x < b.getWidth(); x++)
         for (int y = 0; y < b.getHeight(); y++)
            if (b.getRGB(x, y) == c.getRGB()) n++;
      return n;
   }

   /** Leftmost and topmost pixel of colour c. */
   static int[] ecke(BufferedImage b, Color c) {
      // x and y are minimised separately, so the result need not be one pixel of c; if c is
      // absent, both stay Integer.MAX_VALUE.
      int[] e = {Integer.MAX_VALUE, Integer.MAX_VALUE};
      for (int x = 0; x < b.getWidth(); x++)
         for (int y = 0; y < b.getHeight(); y++)
            if (b.getRGB(x, y) == c.getRGB()) { e[0] = Math.min(e[0], x); e[1] = Math.min(e[1], y); }
      return e;
   }

   @Test
   void jokerFarbeZeigtFarbfelderUndBlendetDieFarbeAus() throws Exception {
      // the 13 colour items after "ausgeblendet" and the separator, colours 1..13
      Component[] items = GeoFenster.jfarbe.getMenuComponents();
      for (int nr = 1; nr <= Geopro.farbenZahl; nr++) {
         Icon ikon = ((JCheckBoxMenuItem) items[nr + 1]).getIcon();
         BufferedImage b = new BufferedImage(ikon.getIconWidth(), ikon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
         // Only the centre pixel is read, so the check concerns the swatch's fill and not any edge
         // around it.
         ikon.paintIcon(items[nr + 1], b.getGraphics(), 0, 0);
         assertEquals(Geopro.farbe[nr].getRGB(), b.getRGB(b.getWidth() / 2, b.getHeight() / 2), "Farbe " + nr);
      }
      Color blau = Geopro.farbe[3];
      // Both colours must show first; otherwise the later count of 0 red pixels would prove
      // nothing.
      assertTrue(pixel(zeichnung(), rot) > 0 && pixel(zeichnung(), blau) > 0);
      SwingUtilities.invokeAndWait(GeoFenster.rot::doClick);       // rot gewaehlt: ausgeblendet
      assertEquals(0, pixel(zeichnung(), rot));
      assertTrue(pixel(zeichnung(), blau) > 0);
      SwingUtilities.invokeAndWait(GeoFenster.joker::doClick);     // wieder eingeblendet
      assertTrue(pixel(zeichnung(), rot) > 0);
   }

   @Test
   void schliessfeldSchliesstDasSkriptFenster() throws Exception {
      JDialog w = Geopro.proFenster;
      SwingUtilities.invokeLater(GeoFenster.proto::doClick);   // modal: runs on in the dialog's loop
      // Returns once the click's event has run into the dialog, whose own loop keeps pumping this
      // queue.
      SwingUtilities.invokeAndWait(() -> {});
      assertTrue(w.isShowing());
      // Sent as the close box sends it; isDisplayable false means the dialog was disposed, not
      // only hidden.
      SwingUtilities.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
      assertFalse(w.isVisible());
      assertFalse(w.isDisplayable());
   }

   /**
    * Collects every JLabel text depth first, one per line; a JLabel is a Container too, so its
    * children are searched as well.
    */
   static String texte(Container c) {
      StringBuilder s = new StringBuilder();
      for (Component k : c.getComponents()) {
         if (k instanceof JLabel) s.append(((JLabel) k).getText()).append('\n');
         if (k instanceof Container) s.append(texte((Container) k));
      }
      return s.toString();
   }

   @Test
   void tippsUndTricksZeigtVersionUndTipp() throws Exception {
      SwingUtilities.invokeLater(GeoFenster.ueber::doClick);
      SwingUtilities.invokeAndWait(() -> {});
      // orElseThrow fails the test when no AboutFenster is showing after the click.
      AboutFenster about = (AboutFenster) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof AboutFenster && w.isShowing()).findFirst().orElseThrow();
      assertTrue(texte(about).contains("GeoPro " + Geopro.versionNummer));
      // offline: no list of tips, tip 0 is the text Netz returns without a connection
      assertFalse(about.tippWahl.isEnabled());
      assertEquals(Netz.tipps(0), about.tippFeld.getText());
      assertTrue(about.tippFeld.getText().startsWith("Der Tipp kann nicht geladen werden"));
      SwingUtilities.invokeAndWait(about.ok::doClick);
      assertFalse(about.isDisplayable());
   }

   @Test
   void druckZeichnetDieKonstruktionInDenDruckbereich() throws Exception {
      PageFormat pf = new PageFormat();
      // The image has as many pixels as the page has points, so one pixel stands for one point.
      BufferedImage seite = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
      Printable druck = new MeinGeoDruck();
      assertEquals(Printable.PAGE_EXISTS, druck.print(seite.createGraphics(), pf, 0));
      // the area's top-left corner at the corner of the printable part, one pixel per point
      assertEquals(pixel(zeichnung(), rot), pixel(seite, rot), 20);
      int[] z = ecke(zeichnung(), rot), d = ecke(seite, rot);
      assertEquals(z[0] + (int) pf.getImageableX(), d[0], 1);
      assertEquals(z[1] + (int) pf.getImageableY(), d[1], 1);
      // Page 1 must not exist: the whole construction goes on one sheet.
      assertEquals(Printable.NO_SUCH_PAGE, druck.print(seite.createGraphics(), pf, 1));
   }

   @Test
   void graphikKopieLegtDasBildInDieZwischenablage() throws Exception {
      SwingUtilities.invokeAndWait(GeoFenster.kopie::doClick);
      Image bild = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
      Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
      // Same size rule as zeichnung, and an equal red count means the copy draws the area just as
      // zeichnung does.
      assertEquals(Skalar.runde(k.breite) + 1, bild.getWidth(null));
      assertEquals(pixel(zeichnung(), rot), pixel((BufferedImage) bild, rot));
   }
}

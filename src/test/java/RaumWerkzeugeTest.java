import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools in space, chosen as the user chooses them: the object kind in the object bar, then the tool
 * in the tool bar; each point is a click on it in the picture view. A(0,0,0), B(4,0,0), C(0,4,0),
 * D(0,0,4).
 */
class RaumWerkzeugeTest {

   @TempDir
   static Path ordner;

   @BeforeAll
   static void start() throws Exception {
      Path datei = ordner.resolve("ecken.g3d");
      Files.writeString(datei, String.join("\n",
            "!!! GeoproPro-6.1.3[6] (ecken.g3d)",
            "000:100,300,400,28.346,30,20;",
            "100:A;0,0,0;2,11,0,0;1,0,0,0,0;  #Punkt 0",
            "100:B;4,0,0;2,11,0,0;1,0,0,0,0;  #Punkt 1",
            "100:C;0,4,0;2,11,0,0;1,0,0,0,0;  #Punkt 2",
            "100:D;0,0,4;2,11,0,0;1,0,0,0,0;  #Punkt 3", ""));
      // The file is opened on the event thread, so painting does not interleave with reading.
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      SwingUtilities.invokeAndWait(() -> {});
   }

   /** Clicks the points in the picture view. */
   static void klicke(Vektor3D... p) throws Exception {
      for (Vektor3D q : p) {
         // Each point is clicked where the picture view currently projects it.
         Vektor2D b = Geopro.bildtafel.bildPunkt(q);
         KonstruierenTest.klick(Geopro.bildtafel, b.X, b.Y);
      }
   }

   @Test
   void ebeneKugelUndVolumenDerPyramide() throws Exception {
      Operationsleiste ol = Geopro.operationsLeiste;
      Vektor3D a = Geopro.punkt[0].tripel, b = Geopro.punkt[1].tripel, c = Geopro.punkt[2].tripel,
            d = Geopro.punkt[3].tripel;
      KonstruierenTest.werkzeug(4, ol.O2, false, 400);
      klicke(a, b, c);
      // The sphere button sits ol.k below row O8.
      KonstruierenTest.werkzeug(4, ol.O8 + ol.k, true, 421);
      klicke(a, d);
      KonstruierenTest.werkzeug(5, ol.O3, true, 504);
      klicke(a, b, c, d);
      KonstruierenTest.werkzeug(6, ol.O7, true, 609);
      klicke(b);      // a body is caught at a corner

      SwingUtilities.invokeAndWait(() -> {   // where painting, which recomputes the objects, does not interleave
         assertEquals(1, Geopro.konstruktion[Konstruktion.nummer].messZahl);
         // The base ABC has area 4·4/2 = 8 and the height AD is 4, so the volume is 8·4/3 = 32/3 ≈
         // 10.67.
         assertEquals(32.0 / 3, Geopro.mass[0].wert, 1e-9);
         String protokoll = Protokoll.textErzeugen();
         for (String s : new String[] {"F.0 ist Ebene durch A und B und C  ⇒  F.0 : z = 0",
               "F.1 ist Kugel um A durch D  ⇒  F.1 : (x)² + (y)² + (z)² = 4²",
               "S.0 ist dreiseitige Pyramide mit A" + Geopro.blk + "B" + Geopro.blk + "C" + Geopro.blk + "D",
               "M.0 ist Rauminhalt von S.0  ⇒  M.0 = 10.67"})
            assertTrue(protokoll.contains(s), s + " fehlt im Protokoll:\n" + protokoll);
      });
   }

   @Test
   void vierTafelnZeigenGrundAufSeitenrissUndRaumbild() throws Exception {
      Operationsleiste ol = Geopro.operationsLeiste;
      Objektleiste ob = Geopro.objektLeiste;
      KonstruierenTest.klick(ob, ob.l0 + ob.s / 2, ob.o + ob.s / 2);  // Zugmodus: the view palette
      // The right button of row 4 in that palette switches to four views.
      KonstruierenTest.klick(ol, ol.R + ol.s / 2, ol.O4 + ol.s / 2);
      assertEquals(4, Geopro.riss);
      assertEquals("Vier Tafeln zeigen", Infoleiste.statusZeile);
      assertFalse(Geopro.bildtafel.isShowing());
      Bildriss[] tafeln = {Geopro.grundriss, Geopro.aufriss, Geopro.seitenriss, Geopro.bildriss};
      // Four different screen origins show the views lie side by side rather than at one place.
      java.util.Set<java.awt.Point> ecken = new java.util.HashSet<>();
      for (Bildriss t : tafeln) {
         assertTrue(t.isShowing(), t.getClass().getName());
         ecken.add(t.getLocationOnScreen());
         // D drawn at its place in each view, in green (the cube's edges are grey)
         BufferedImage bild = new BufferedImage(t.getWidth(), t.getHeight(), BufferedImage.TYPE_INT_RGB);
         SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = bild.createGraphics();
            t.paint(g);
            g.dispose();
         });
         Vektor2D p = t.bildPunkt(Geopro.punkt[3].tripel);
         int gruen = 0;
         // This counts green pixels in a 7×7 square around D; grey has equal channels, so it never
         // passes the margin of 40.
         for (int x = p.X - 3; x <= p.X + 3; x++)
            for (int y = p.Y - 3; y <= p.Y + 3; y++)
               if (new Color(bild.getRGB(x, y)).getGreen() > new Color(bild.getRGB(x, y)).getRed() + 40) gruen++;
         assertTrue(gruen > 0, t.getClass().getName());
      }
      assertEquals(4, ecken.size(), "vier Tafeln nebeneinander");
      // The left button of the same row returns to the picture view.
      KonstruierenTest.klick(ol, ol.L + ol.s / 2, ol.O4 + ol.s / 2);     // back to the picture view
      assertEquals(1, Geopro.riss);
      assertTrue(Geopro.bildtafel.isShowing());
   }
}

/*
 * Drives the 3D tools as a user would: it picks an object kind in the object bar, presses a tool
 * bar button and clicks model points in the picture view. It runs on a tetrahedron A(0,0,0),
 * B(4,0,0), C(0,4,0), D(0,0,4) with its six edges, a point P(2,3,4) and a circle k through A, B
 * and C. Every test works on the one program state loaded once at start, so each test first reads
 * the counts it needs and checks only what its own clicks add. The clicking helpers paint the bar
 * or view before they use the button or screen positions that painting sets.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** 3D tools run from the tool bar and clicks in the picture view, on a tetrahedron ABCD. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Werkzeuge3DTest {

   @TempDir
   static Path ordner;

   @BeforeAll
   static void start() throws Exception {
      Path datei = ordner.resolve("werkzeuge.g3d");
      Files.writeString(datei, String.join("\n",
            "!!! GeoproPro-5.8.0[6] (werkzeuge.g3d)",
            "000:100,300,400,28.346,60,20;0,0,500,600;",
            "101:A;0,0,0;2,11,0,0;1,0,0,0,0;  #Punkt 0",
            "101:B;4,0,0;2,11,0,0;1,0,0,0,0;  #Punkt 1",
            "101:C;0,4,0;2,11,0,0;1,0,0,0,0;  #Punkt 2",
            "101:D;0,0,4;2,11,0,0;1,0,0,0,0;  #Punkt 3",
            "101:P;2,3,4;2,11,0,0;1,0,0,0,0;  #Punkt 4",
            "202:_;0,1;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 0",
            "202:_;0,2;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 1",
            "202:_;0,3;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 2",
            "202:_;1,2;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 3",
            "202:_;1,3;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 4",
            "202:_;2,3;9,3,1,0,0,0,0.0;1,0,0,0,0;  #Linie 5",
            "221:k;0,1,2;4,3,1,0,0,0;1,0,0,0,0;  #Linie 6", ""));
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      // An empty task run with invokeAndWait returns only after the events that main queued before
      // it have run, so the check below sees the finished start.
      SwingUtilities.invokeAndWait(() -> {});
      assertEquals(1, Geopro.riss);
   }

   /** Picks object kind k in the object bar (0: the palette), painted first so that it has placed its buttons. */
   static void art(int k) throws Exception {
      Objektleiste ob = Geopro.objektLeiste;
      // The image is thrown away; only the button layout that painting leaves behind is used.
      SwingUtilities.invokeAndWait(() -> ob.paint(new BufferedImage(1200, 50, BufferedImage.TYPE_INT_RGB).getGraphics()));
      KonstruierenTest.objektart(k);
   }

   /** Presses the left or right tool bar button of the row starting at y. */
   static void knopf(boolean rechts, int y) throws Exception {
      Operationsleiste o = Geopro.operationsLeiste;
      // Aims at the middle of a square button of size s: its column starts at R or L and its row
      // at y.
      Hilfsklassen3DTest.druecke((rechts ? o.R : o.L) + o.s / 2, y + o.s / 2);
   }

   /** Paints the view t, which places body corners and map icons. */
   static void malen(Bildtafel t) throws Exception {
      SwingUtilities.invokeAndWait(() -> t.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics()));
   }

   static void klick(Bildtafel t, double x, double y, double z) throws Exception {
      // Each click follows a fresh paint, so the view maps the 3D point to pixels X, Y from its
      // current state.
      malen(t);
      Vektor2D p = t.bildPunkt(new Vektor3D(x, y, z));
      KonstruierenTest.klick(t, p.X, p.Y);
   }

   static void klick(double x, double y, double z) throws Exception {
      klick(Geopro.bildtafel, x, y, z);
   }

   static Konstruktion k() {
      return Geopro.konstruktion[Konstruktion.nummer];
   }

   @Test
   void risseEinesPunktes() throws Exception {
      // New points are appended, so the three views of P get the numbers n, n+1 and n+2.
      int n = k().punktZahl;
      art(1);
      knopf(true, Geopro.operationsLeiste.O11);
      assertEquals(126, Geopro.operationsModus);
      klick(2, 3, 4);
      assertEquals(n + 3, k().punktZahl);
      String[] name = {"P'", "P''", "P'''"};
      // Each view drops one coordinate of P(2,3,4): z gives (2,3,0), x gives (0,3,4) and y gives
      // (2,0,4).
      double[][] ort = {{2, 3, 0}, {0, 3, 4}, {2, 0, 4}};
      for (int i = 0; i < 3; i++) {
         assertEquals(name[i], Geopro.punkt[n + i].name);
         RaumTest.ort(name[i], Geopro.punkt[n + i].tripel, ort[i][0], ort[i][1], ort[i][2]);
      }
   }

   /** First, while the circle's number L.6 is no point's number yet. */
   @Test
   @Order(1)
   void achseEinesKreises() throws Exception {
      int n = k().geradenZahl;
      art(2);
      knopf(true, Geopro.operationsLeiste.O6);
      assertEquals(211, Geopro.operationsModus);
      klick(0, -4, 0);
      Gerade achse = Geopro.gerade[n];
      assertEquals(211, achse.typ);
      assertTrue(achse.exi);
      RaumTest.ort("Mittelpunkt", achse.tripel, 0, 0, 0);
      // A, B and C all lie in the plane z = 0, so the axis of the circle through them runs along
      // z.
      assertEquals(1, Math.abs(Vektor3D.eins(achse.richtung).z), 1e-9);
   }

   @Test
   void bildlinie() throws Exception {
      Operationsleiste o = Geopro.operationsLeiste;
      art(7);
      knopf(false, o.O3);
      klick(0, 0, 4);
      // 702 is the type of the map just made on D, the last one in the list.
      assertEquals(702, Geopro.abbild[k().abbildZahl - 1].typ);
      art(2);
      knopf(true, o.O13 + o.kk);
      assertEquals(239, Geopro.operationsModus);
      malen(Geopro.bildtafel);
      Abbild a = Geopro.abbild[k().abbildZahl - 1];
      // The map's icon has a screen position only after the paint just above.
      KonstruierenTest.klick(Geopro.bildtafel, a.ort.X + 13, a.ort.Y + 13);
      // The click at (2,2,0) is the middle of BC. Reflected in D, B goes to (-4,0,8) and C to
      // (0,-4,8), which gives the line and direction (1,-1,0) checked below.
      klick(2, 2, 0);
      Gerade bild = Geopro.gerade[k().geradenZahl - 1];
      assertEquals(239, bild.typ);
      assertTrue(bild.exi);
      // the segment BC reflected in D(0,0,4): on x+y = -4 in the plane z = 8
      assertEquals(-4, bild.tripel.x + bild.tripel.y, 1e-9);
      assertEquals(8, bild.tripel.z, 1e-9);
      assertTrue(Vektor3D.kollinear(bild.richtung, new Vektor3D(1, -1, 0)));
   }

   @Test
   void oberflaecheDerKoerper() throws Exception {
      Operationsleiste o = Geopro.operationsLeiste;
      int[] typ = {502, 503, 504, 505};
      // Bodies 502 and 503 sit in the left column and 504 and 505 in the right, which is what
      // typ[i] > 503 picks.
      int[] zeile = {o.O3, o.O4, o.O3, o.O4};
      // the tetrahedron ABCD: 24 + 8·sqrt(3) = 37.86
      double[] flaeche = {48 + 16 * Math.sqrt(2), 96, 24 + 8 * Math.sqrt(3), 32 + 16 * Math.sqrt(2)};
      for (int i = 0; i < 4; i++) {
         art(5);
         knopf(typ[i] > 503, zeile[i]);
         klick(0, 0, 0);
         klick(4, 0, 0);
         klick(0, 4, 0);
         klick(0, 0, 4);
         assertEquals(typ[i], Geopro.koerper[k().koerperZahl - 1].typ);
         art(6);
         knopf(false, o.O7);
         assertEquals(617, Geopro.operationsModus);
         // The surface measure is chosen by clicking D, a corner of the body just made.
         klick(0, 0, 4);
         Messen m = Geopro.mass[k().messZahl - 1];
         assertEquals(617, m.typ);
         assertEquals(flaeche[i], m.wert, 1e-9, "Oberflaeche " + typ[i]);
      }
   }

   /** A prism and a pyramid on a triangle are drawn with the lamp on. */
   @Test
   void prismaUndPyramideImLampenlicht() throws Exception {
      Operationsleiste o = Geopro.operationsLeiste;
      art(3);
      knopf(false, o.O2);      // triangle
      klick(0, 0, 0);
      klick(4, 0, 0);
      klick(0, 4, 0);
      for (int typ = 506; typ <= 507; typ++) {
         art(5);
         knopf(typ == 507, o.O5);      // prism, pyramid
         klick(2, 3, 4);
         klick(2, 2, 0);      // on the side BC
         assertEquals(typ, Geopro.koerper[k().koerperZahl - 1].typ);
      }
      // The second press in finally runs even if painting throws, so later tests do not draw with
      // the lamp on.
      SwingUtilities.invokeAndWait(() -> Geopro.infoLeiste.klick(9));
      try {
         malen(Geopro.bildtafel);
      } finally {
         SwingUtilities.invokeAndWait(() -> Geopro.infoLeiste.klick(9));
      }
   }

   @Test
   void werkzeugInDiePalette() throws Exception {
      // The counts are read first so that the Ctrl-click can be shown to add one 3D tool and leave
      // the 2D tools as they are.
      int n2 = Konstruktion.opsAnzahl2D, n3 = Konstruktion.opsAnzahl3D;
      art(2);
      Operationsleiste o = Geopro.operationsLeiste;
      // Ctrl-click on "Achse eines Kreises"
      SwingUtilities.invokeAndWait(() -> o.dispatchEvent(new MouseEvent(o, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
            InputEvent.CTRL_DOWN_MASK, o.R + o.s / 2, o.O6 + o.s / 2, 1, false, MouseEvent.BUTTON1)));
      assertEquals(n3 + 1, Konstruktion.opsAnzahl3D);
      assertEquals(n2, Konstruktion.opsAnzahl2D);
      art(0);
      assertTrue(Geopro.paletteAktiv);
      // With the palette open, tool 211 can be chosen from it like any other tool.
      KonstruierenTest.werkzeug(211);
   }

   /** Presses the left or right tool bar button of the row starting at y, holding the keys mod. */
   static void knopf(int mod, boolean rechts, int y) throws Exception {
      Operationsleiste o = Geopro.operationsLeiste;
      // Dispatches the press straight to the tool bar, so the modifier keys in mod go with the
      // event.
      SwingUtilities.invokeAndWait(() -> o.dispatchEvent(new MouseEvent(o, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
            mod, (rechts ? o.R : o.L) + o.s / 2, y + o.s / 2, 1, false, MouseEvent.BUTTON1)));
   }

   /** A tool deleted from the palette with shift and ctrl leaves room for two more. */
   @Test
   void werkzeugAusDerPaletteLoeschen() throws Exception {
      Operationsleiste o = Geopro.operationsLeiste;
      art(2);
      knopf(InputEvent.CTRL_DOWN_MASK, false, o.O6);      // Normale
      // The count is read after Normale is added. The delete drops it to n3 - 1, and the two adds
      // that follow raise it to n3 + 1.
      int n3 = Konstruktion.opsAnzahl3D;
      art(0);
      // Shift with Ctrl on the left button of the palette's first row deletes that tool.
      knopf(InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, false, o.O1);
      assertEquals(n3 - 1, Konstruktion.opsAnzahl3D);
      art(2);
      knopf(InputEvent.CTRL_DOWN_MASK, false, o.O7);      // Seite
      art(2);
      knopf(InputEvent.CTRL_DOWN_MASK, true, o.O7);       // Kante
      assertEquals(n3 + 1, Konstruktion.opsAnzahl3D);
   }
}

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Polygons in the plane, made as a user makes them: the tool is chosen as the tool bar chooses
 * it, the parameter goes into the parameter field, and every point is a mouse move and press on
 * the drawing. The second test saves the construction and opens it again.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VieleckTest {

  /**
   * Static, so both ordered tests share one folder and one running program. Order 2 saves and
   * checks the eight polygons that order 1 made.
   */
  @TempDir static Path ordner;
  static Path datei;

  static void start() throws Exception {
    // The program is started only once, whichever test comes first.
    if (datei != null) return;
    datei = ordner.resolve("vielecke.g2d");
    Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (vielecke.g2d)\n000:0,100,300,28.346,1,1;\n");
    SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
  }

  /** Chooses a tool as its button in the tool bar does, with the text for its parameter field. */
  static void werkzeug(int modus, String parameter) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Geopro.operationsLeiste.operation(false, modus);
      if (parameter != null) Attribute.paraEingabe.setText(parameter);
    });
  }

  /** Moves the mouse to the model point (x, y) of the drawing and presses and releases it there. */
  static void klick(double x, double y) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Vektor2D p = Bildtafel.rRiss(0, new Vektor3D(x, y, 0));
      // The click lands on a whole pixel, which is why ecken allows 0.05 units of error.
      int X = (int) Math.round(p.x), Y = (int) Math.round(p.y);
      Plantafel t = Geopro.plantafel;
      long z = System.currentTimeMillis();
      t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_MOVED, z, 0, X, Y, 0, false));
      t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, z, InputEvent.BUTTON1_DOWN_MASK, X, Y, 1, false, MouseEvent.BUTTON1));
      t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, z, 0, X, Y, 1, false, MouseEvent.BUTTON1));
    });
  }

  static int anzahl() {
    return Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;
  }

  /** The corners of the last polygon made, each within pixel rounding of the expected one. */
  static void ecken(double... xy) {
    Vieleck v = Geopro.vieleck[anzahl() - 1];
    assertTrue(v.exi);
    assertEquals(xy.length / 2, v.eck);
    for (int i = 0; i < v.eck; i++) {
      assertEquals(xy[2 * i], v.punkte[i].x, 0.05, "x der Ecke " + i);
      assertEquals(xy[2 * i + 1], v.punkte[i].y, 0.05, "y der Ecke " + i);
    }
  }

  static double messen(int modus, double x, double y) throws Exception {
    werkzeug(modus, null);
    klick(x, y);
    return Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl - 1].wert;
  }

  @Test
  @Order(1)
  void jedesWerkzeugMachtSeinVieleck() throws Exception {
    start();

    werkzeug(300, null);
    klick(1, 1); klick(4, 1); klick(1, 5);
    ecken(1, 1, 4, 1, 1, 5);

    werkzeug(301, null);
    klick(6, 1); klick(9, 1); klick(10, 3);
    // The fourth corner is A + C − B = (6,1) + (10,3) − (9,1) = (7,3).
    ecken(6, 1, 9, 1, 10, 3, 7, 3);

    // A polygon is closed by clicking its first point again, a polyline by clicking a point
    // already taken.
    werkzeug(302, null);
    // Five clicks give four corners, because the last click repeats the first.
    klick(12, 1); klick(14, 1); klick(14, 3); klick(12, 3); klick(12, 1);
    ecken(12, 1, 14, 1, 14, 3, 12, 3);
    werkzeug(307, null);
    klick(16, 1); klick(17, 3); klick(18, 1); klick(18, 1);
    ecken(16, 1, 17, 3, 18, 1);
    assertEquals(5, Geopro.vieleck[anzahl() - 1].art);

    werkzeug(303, "6");
    klick(21, 2); klick(22, 2);
    double h = Math.sqrt(3) / 2;
    // The centre is (21,2) and the first corner is (22,2), so the radius is 1 and the corners step
    // by 60°. h = sin 60°.
    ecken(22, 2, 21.5, 2 + h, 20.5, 2 + h, 20, 2, 20.5, 2 - h, 21.5, 2 - h);

    werkzeug(306, "4");
    klick(1, -3); klick(2, -3);
    ecken(1, -3, 2, -3, 2, -2, 1, -2);

    werkzeug(305, "3,4,5;0");
    klick(5, -7);
    // The side 5 runs along x from (5,-7) to (10,-7). The third corner (8.2,-4.6) is 4 from the
    // first point (3.2, 2.4) and 3 from the second point (-1.8, 2.4).
    ecken(5, -7, 10, -7, 8.2, -4.6);
    int dreieck = anzahl() - 1;

    werkzeug(308, "3,60,4;0");
    klick(12, -7);
    // The side 4 runs from (12,-7) to (16,-7). The third corner is 3 from (16,-7) at 60° to that
    // side, and sqrt(13) from (12,-7).
    ecken(12, -7, 16, -7, 14.5, -7 + 3 * h);

    // The sides 1, 1, 5 make no triangle: the point is set, the polygon is not.
    int vorher = anzahl();
    werkzeug(305, "1,1,5;0");
    klick(20, -7);
    assertEquals(vorher, anzahl());

    // (7.5,-7) is the midpoint of the side 5, so the 3-4-5 triangle is picked. This gives 12 = 3 +
    // 4 + 5 and 6 = 3·4/2.
    assertEquals(12, messen(605, 7.5, -7), 1e-9);
    assertEquals(6, messen(608, 7.5, -7), 1e-9);
    assertEquals(dreieck, Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl - 1].her1);

    String protokoll = Protokoll.textErzeugen();
    // The failed 1, 1, 5 triangle takes no number, so the polygons run from V.0 to V.7.
    for (String s : new String[] {"V.0 ist Dreieck", "V.1 ist Parallelogramm", "V.2 ist Vieleck",
        "V.3 ist Streckenzug", "V.4 ist regelmäßiges 6-Eck um", "V.5 ist regelmäßiges 4-Eck über",
        "V.6 ist Dreieck an", "Seiten 3, 4, 5", "V.7 ist Dreieck an", "Winkel 60°"})
      assertTrue(protokoll.contains(s), s + " fehlt im Protokoll:\n" + protokoll);
  }

  @Test
  @Order(2)
  void gesichertUndGeoeffnetKommtJedesVieleckWieder() throws Exception {
    start();
    List<String> zeilen = new ArrayList<>();
    List<double[]> alt = new ArrayList<>();
    SwingUtilities.invokeAndWait(() -> {
      for (int i = 0; i < anzahl(); i++) alt.add(koordinaten(Geopro.vieleck[i]));
      Ablage.sichern(0);
      Ablage.oeffneDatei(ordner.toString() + Geopro.trenner, "vielecke.g2d");
    });
    for (String z : Files.readAllLines(datei))
      if (z.startsWith("30")) zeilen.add(z);
    assertEquals(8, zeilen.size(), String.join("\n", zeilen));
    assertEquals(8, anzahl());
    for (int i = 0; i < 8; i++)
      assertArrayEquals(alt.get(i), koordinaten(Geopro.vieleck[i]), 0.002, zeilen.get(i));
    assertEquals(5, Geopro.vieleck[3].art);
  }

  static double[] koordinaten(Vieleck v) {
    assertTrue(v.exi);
    double[] k = new double[2 * v.eck + 1];
    // The type goes into k[0], so a polygon that reopens as another type fails even with the same
    // corners.
    k[0] = v.typ;
    for (int i = 0; i < v.eck; i++) {
      k[2 * i + 1] = v.punkte[i].x;
      k[2 * i + 2] = v.punkte[i].y;
    }
    return k;
  }
}

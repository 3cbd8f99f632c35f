import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** EPS export of filled polygons, as the EPS window and the export menu write it. */
class VieleckEpsTest {

  @TempDir Path ordner;

  @Test
  void gefuelltesVieleckStehtImEps() throws Exception {
    // The same three points carry a filled triangle, a filled polyline and a filled SSS triangle
    // with the sides 1, 1, 5, which does not exist.
    Path datei = ordner.resolve("eps.g2d");
    Files.writeString(datei, String.join("\n",
        "!!! GeoproPro-6.1.3[6] (eps.g2d)",
        "000:0,100,300,28.346,1,1;",
        "101:_;1,1,0;0,1,0,0;1,0,0,0,0;  #Punkt 0",
        "101:_;4,1,0;0,1,0,0;1,0,0,0,0;  #Punkt 1",
        "101:_;1,5,0;0,1,0,0;1,0,0,0,0;  #Punkt 2",
        "300:_;0,1,2;510,2,1,1,0,0;1,0,0,0,0;  #Vieleck 0",
        "307:_;0,1,2;510,2,1,1,0,0;1,0,0,0,0;  #Vieleck 1",
        "305:_;0,1,1,5,0;510,2,1,1,0,0;1,0,0,0,0;  #Vieleck 2",
        ""));
    SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
    String[] eps = new String[1];
    SwingUtilities.invokeAndWait(() -> eps[0] = Ablage.epsText(Konstruktion.nummer, 2, false));

    // x2 y2 x1 y1 x0 y0 2 POLYvoll: the corners in the page's units, y upwards.
    Matcher voll = Pattern.compile("((?:-?[\\d.]+\\s+){6})2\\s+POLYvoll").matcher(eps[0]);
    assertTrue(voll.find(), eps[0]);
    String[] t = voll.group(1).trim().split("\\s+");
    // The limit -1 keeps trailing empty parts, so an occurrence at the very end still counts. The
    // filled 307 polyline must come out as SZUG, and the impossible 1, 1, 5 triangle must write
    // nothing.
    assertEquals(1, eps[0].split("\\sPOLYvoll", -1).length - 1, "nur das Dreieck ist gefüllt");
    assertEquals(1, eps[0].split("\\sSZUG", -1).length - 1, "der Streckenzug ist offen");
    double[] p = new double[6];
    for (int i = 0; i < 6; i++) p[i] = Double.parseDouble(t[i]);
    double f = Geopro.faktor;   // pixels per unit
    // Group 1 lists C, B, A, so p[0..1] is C and p[4..5] is A. The tolerance of 0.01 units allows
    // for rounding of the printed page coordinates.
    assertEquals(4, Math.hypot(p[0] - p[4], p[1] - p[5]) / f, 0.01);   // C(1,5) to A(1,1)
    assertEquals(3, Math.hypot(p[2] - p[4], p[3] - p[5]) / f, 0.01);   // B(4,1) to A(1,1)
    // On the screen y grows downwards, so C above A shows that the export turned y upwards.
    assertTrue(p[1] > p[5] && p[2] > p[4], "C über A, B rechts von A");
  }
}

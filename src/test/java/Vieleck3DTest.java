import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Polygons in space, read from a construction file as the program opens it: sections of the cube
 * [0,2]³ with three planes, and images under the point reflection in (5,5,5).
 */
class Vieleck3DTest {

  @TempDir Path ordner;

  @Test
  void schnittvieleckUndBildvieleck() throws Exception {
    Path datei = ordner.resolve("schnitt.g3d");
    Files.writeString(datei, String.join("\n",
        "!!! GeoproPro-6.1.3[6] (schnitt.g3d)",
        "000:100,155,429,28.346,68.755,22.918;",
        "100:_;0,0,0;0,11,0,0;1,0,0,0,0;  #Punkt 0",
        "500:_;0,2;810,2,1,1;1,0,0,0,0;  #Koerper 0",
        "100:_;3,0,0;0,11,0,0;1,0,0,0,0;  #Punkt 1",
        "100:_;0,3,0;0,11,0,0;1,0,0,0,0;  #Punkt 2",
        "100:_;0,0,3;0,11,0,0;1,0,0,0,0;  #Punkt 3",
        "400:_;1,2,3;2,2,1,0,0,0;1,0,0,0,0;  #Flaeche 0",
        "100:_;2,0,0;0,11,0,0;1,0,0,0,0;  #Punkt 4",
        "100:_;0,2,0;0,11,0,0;1,0,0,0,0;  #Punkt 5",
        "100:_;0,0,2;0,11,0,0;1,0,0,0,0;  #Punkt 6",
        "400:_;4,5,6;2,2,1,0,0,0;1,0,0,0,0;  #Flaeche 1",
        "100:_;9,0,0;0,11,0,0;1,0,0,0,0;  #Punkt 7",
        "100:_;0,9,0;0,11,0,0;1,0,0,0,0;  #Punkt 8",
        "100:_;0,0,9;0,11,0,0;1,0,0,0,0;  #Punkt 9",
        "400:_;7,8,9;2,2,1,0,0,0;1,0,0,0,0;  #Flaeche 2",
        "304:_;0,0;10,2,1,0,0,0;1,0,0,0,0;  #Vieleck 0",
        "304:_;1,0;10,2,1,0,0,0;1,0,0,0,0;  #Vieleck 1",
        "304:_;2,0;10,2,1,0,0,0;1,0,0,0,0;  #Vieleck 2",
        "100:_;5,5,5;0,11,0,0;1,0,0,0,0;  #Punkt 10",
        "702:_;10;10;1,0,0,0,0;  #Transformation 0",
        "309:_;0,0;10,2,1,0,0,0;1,0,0,0,0;  #Vieleck 3",
        "307:_;1,2,3;10,2,1,0,0,0;1,0,0,0,0;  #Vieleck 4",
        "309:_;4,0;10,2,1,0,0,0;1,0,0,0,0;  #Vieleck 5",
        ""));
    // Geopro.main runs on the event thread, so the second invokeAndWait starts only after main has
    // returned and after every event main queued ahead of it.
    SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
    SwingUtilities.invokeAndWait(() -> {
      assertEquals(3, Geopro.dimension);
      // Six polygons: the three 304 sections, the 307 polyline and the two 309 images, which take
      // numbers 3 and 5.
      assertEquals(6, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl);

      // x+y+z = 3 cuts the cube in a regular hexagon, its corners in order around it.
      Vieleck sechseck = Geopro.vieleck[0];
      assertTrue(sechseck.exi);
      assertEquals(6, sechseck.eck);
      for (int i = 0; i < 6; i++) {
        Vektor3D p = sechseck.punkte[i];
        assertEquals(3, p.x + p.y + p.z, 1e-9);
        // The corners are edge midpoints such as (2,1,0) and (2,0,1), so neighbours lie sqrt(2)
        // apart. A wrong order around the hexagon would give sqrt(6) or 2·sqrt(2).
        assertEquals(Math.sqrt(2), Vektor3D.dist(p, sechseck.punkte[(i + 1) % 6]), 1e-9);
      }

      // x+y+z = 2 meets the cube in three of its corners, each hit by three edges but kept once.
      Vieleck dreieck = Geopro.vieleck[1];
      assertTrue(dreieck.exi);
      assertEquals(3, dreieck.eck);
      // x+y+z = 9 misses the cube.
      assertFalse(Geopro.vieleck[2].exi);

      Vieleck bild = Geopro.vieleck[3];
      assertTrue(bild.exi);
      assertEquals(6, bild.eck);
      for (int i = 0; i < 6; i++) {
        Vektor3D p = sechseck.punkte[i], q = bild.punkte[i];
        // Reflection in (5,5,5) maps p to 2·(5,5,5) − p, so (2,1,0) goes to (8,9,10). The image
        // must keep the corner order of Vieleck 0.
        assertArrayEquals(new double[] {10 - p.x, 10 - p.y, 10 - p.z}, new double[] {q.x, q.y, q.z}, 1e-9);
      }
      // The image of a polyline stays open.
      assertEquals(5, Geopro.vieleck[5].art);
      // "309:_;4,0" is the image of Vieleck 4, the three-point 307 polyline, under transformation
      // 0.
      assertEquals(3, Geopro.vieleck[5].eck);
    });
  }
}

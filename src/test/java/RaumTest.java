import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Solid geometry: a .g3d file opened from the command line, as the user starts the program. */
class RaumTest {

    @TempDir
    static Path ordner;

    @BeforeAll
    static void oeffnen() throws Exception {
        Path datei = ordner.resolve("wuerfel.g3d");
        Files.writeString(datei, String.join("\n",
            "!!! GeoproPro-5.8.0[6] (wuerfel.g3d)",
            "000:100,250,420,28.346,30,20",
            "100:O;1,2,0;0,11,0,0;1,0,0,0,0;  #Punkt 0",
            "500:W;0,2;810,2,1,1;1,0,0,0,0;  #Koerper 0",
            "100:A;3,0,0;2,11,0,0;1,0,0,0,0;  #Punkt 1",
            "100:B;0,3,0;2,11,0,0;1,0,0,0,0;  #Punkt 2",
            "100:C;0,0,3;2,11,0,0;1,0,0,0,0;  #Punkt 3",
            "400:E;1,2,3;2,2,1,0,0,0;1,0,0,0,0;  #Flaeche 0",
            "100:P;2,3,4;4,11,0,0;1,0,0,0,0;  #Punkt 4",
            "125:Q;4,0;9,11,0,0;1,0,0,0,0;  #Punkt 5",
            // maps: reflections in E (x+y+z=3) and F (z=0), the shift AB along their common line
            "100:N;0,0,0;2,11,0,0;1,0,0,0,0;  #Punkt 6",
            "400:F;6,1,2;2,2,1,0,0,0;1,0,0,0,0;  #Flaeche 1",
            "706:r;0;10;1,0,0,0,0;  #Transformation 0",
            "706:f;1;10;1,0,0,0,0;  #Transformation 1",
            "700:t;1,2;10;1,0,0,0,0;  #Transformation 2",
            "707:w;0,1;10;1,0,0,0,0;  #Transformation 3",
            "707:gl;0,2;10;1,0,0,0,0;  #Transformation 4",
            "707:sc;3,2;10;1,0,0,0,0;  #Transformation 5",
            // the rotation d by 180 degrees about the z-axis NC, and the image D of A
            "701:d;6,3,180;10;1,0,0,0,0;  #Transformation 6",
            "139:D;1,6;2,11,0,0;1,0,0,0,0;  #Punkt 7", ""));
        // On the event thread: from the main thread the file is read while the window already
        // paints, and painting recounts the objects (Attribute.schieberAnpassen -> auffrischen),
        // which now and then drops some of them.
        SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
        // The empty task returns only after the events main queued have run.
        SwingUtilities.invokeAndWait(() -> {});
    }

    static void ort(String was, Vektor3D p, double x, double y, double z) {
        assertEquals(x, p.x, 1e-9, was);
        assertEquals(y, p.y, 1e-9, was);
        assertEquals(z, p.z, 1e-9, was);
    }

    @Test
    void wuerfelUndSpiegelpunktLiegenRichtig() {
        assertEquals(3, Geopro.dimension);
        Koerper w = Geopro.koerper[0];
        assertTrue(w.exi);
        // The cube from O(1,2,0) with edge 2 takes x in {1,3}, y in {2,4} and z in {0,2}, in this
        // corner order.
        double[][] ecken = {{1, 2, 0}, {3, 2, 0}, {1, 4, 0}, {1, 2, 2}, {3, 4, 0}, {1, 4, 2}, {3, 2, 2}, {3, 4, 2}};
        for (int i = 0; i < 8; i++) ort("Ecke " + i, w.punkte[i], ecken[i][0], ecken[i][1], ecken[i][2]);
        // P(2,3,4) in x+y+z=3: foot (0,1,2), image (-2,-1,0)
        assertTrue(Geopro.punkt[5].exi);
        // At P, x+y+z is 9, which is 6 above 3. So the foot is P − 2·(1,1,1) and the image is P −
        // 4·(1,1,1).
        ort("Q", Geopro.punkt[5].tripel, -2, -1, 0);
        // A half turn of A(3,0,0) about the z-axis through N(0,0,0) gives (-3,0,0).
        ort("D", Geopro.punkt[7].tripel, -3, 0, 0);
    }

    @Test
    void artDerVerkettungImRaum() {
        // the kind is what Abbild.zeichnen writes under the map's icon
        String[] art = new String[6];
        // Only maps 3 to 5 are compositions (707); indices 0 to 2 stay unset.
        for (int i = 3; i < 6; i++) {
            Abbild a = Geopro.abbild[i];
            assertTrue(a.exi, a.name);
            art[i] = Matrix3D.typus(a.typ, a.matr, a.vekt);
        }
        assertEquals("Drehung", art[3]);          // two intersecting planes
        assertEquals("Gleitspiegelung", art[4]);  // reflection and a shift within the plane
        assertEquals("Schraubung", art[5]);       // rotation and a shift along its axis
    }
}

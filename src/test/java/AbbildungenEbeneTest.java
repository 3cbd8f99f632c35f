import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Maps in the plane: a .g2d file opened from the command line, as the user starts the program. */
class AbbildungenEbeneTest {

    @TempDir
    static Path ordner;

    @BeforeAll
    static void oeffnen() throws Exception {
        Path datei = ordner.resolve("abbild.g2d");
        Files.writeString(datei, String.join("\n",
            "!!! GeoproPro-5.8.0[6] (abbild.g2d)",
            "000:0",
            "100:Z;1,1,0;10,1,0,0;1,0,0,0,0;  #Punkt 0",
            "100:A;3,1,0;10,1,0,0;1,0,0,0,0;  #Punkt 1",
            "100:U;0,0,0;10,1,0,0;1,0,0,0,0;  #Punkt 2",
            "100:V;2,1,0;10,1,0,0;1,0,0,0,0;  #Punkt 3",
            "701:d;0,90;10;1,0,0,0,0;  #Transformation 0",
            "700:v;2,3;10;1,0,0,0,0;  #Transformation 1",
            "139:B;1,0;10,1,0,0;1,0,0,0,0;  #Punkt 4",
            "139:C;1,1;10,1,0,0;1,0,0,0,0;  #Punkt 5",
            // glide reflection (x,y) -> (x+2,-y) given by the images of Z, A, U
            "100:_;3,-1,0;10,1,0,0;1,0,0,0,0;  #Punkt 6",
            "100:_;5,-1,0;10,1,0,0;1,0,0,0,0;  #Punkt 7",
            "100:_;2,0,0;10,1,0,0;1,0,0,0,0;  #Punkt 8",
            "718:g;0,1,2,6,7,8;10;1,0,0,0,0;  #Transformation 2",
            "707:k;0,2;10;1,0,0,0,0;  #Transformation 3",
            "707:h;0,0;10;1,0,0,0,0;  #Transformation 4",
            "708:i;0;10;1,0,0,0,0;  #Transformation 5",
            "719:s;1,1,0,1,0,0;10;1,0,0,0,0;  #Transformation 6",
            "139:E;1,3;10,1,0,0;1,0,0,0,0;  #Punkt 9",
            "139:D;4,5;10,1,0,0;1,0,0,0,0;  #Punkt 10", ""));
        // On the event thread: from the main thread the file is read while the window already
        // paints, and painting recounts the objects (Attribute.schieberAnpassen -> auffrischen),
        // which now and then drops some of them.
        SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
        // The empty task runs only after everything main queued on the event thread, so the points
        // and the protocol are complete before any test reads them.
        SwingUtilities.invokeAndWait(() -> {});
    }

    /**
     * The index follows the "#Punkt n" tags in the file; exi must be set before the coordinates
     * mean anything.
     */
    static void punkt(int nr, double x, double y) {
        assertTrue(Geopro.punkt[nr].exi, Geopro.punkt[nr].name);
        assertEquals(x, Geopro.punkt[nr].tripel.x, 1e-9, Geopro.punkt[nr].name);
        assertEquals(y, Geopro.punkt[nr].tripel.y, 1e-9, Geopro.punkt[nr].name);
    }

    /** The protocol line of the map with this name. */
    static String zeile(String name) {
        // Protocol lines are separated by "\n\r"; a missing map gives "", so the assertion fails
        // with an empty message.
        for (String z : Protokoll.textErzeugen().split("\n\r"))
            if (z.startsWith(name + " ist ")) return z;
        return "";
    }

    @Test
    void drehungUndVerschiebungBildenPunktAbUndStehenMitMatrixImProtokoll() {
        punkt(4, 1, 3);   // A turned by 90 degrees about Z
        punkt(5, 5, 2);   // A moved by UV
        // Row by row the matrix reads x' = -y + 2, y' = x, so A = (3,1) goes to (1,3); v's last
        // column (2,1) is V minus U.
        assertTrue(zeile("d").endsWith("d  = [0  -1  2  ;  1  0  0  ;  0  0  1]  (Drehung)"), zeile("d"));
        assertTrue(zeile("v").endsWith("v  = [1  0  2  ;  0  1  1  ;  0  0  1]  (Verschiebung)"), zeile("v"));
    }

    @Test
    void verkettungInverseUndAffineAbbildungen() {
        // k applies d first, then g: g(d(A)) = g(1,3) = (3,-3); the other order would give (5,3).
        punkt(9, 3, -3);
        // i is the inverse of d, so it takes B back to A.
        punkt(10, 3, 1);
        assertTrue(zeile("h").endsWith("(Punktspiegelung)"), zeile("h"));
        assertTrue(zeile("i").endsWith("(Drehung)"), zeile("i"));
        assertTrue(zeile("g").endsWith("(Gleitspiegelung)"), zeile("g"));
        assertTrue(zeile("s").endsWith("(Scherung)"), zeile("s"));
    }
}

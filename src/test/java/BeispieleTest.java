import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.IntPredicate;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The menu Beispiele: each of the twelve examples opens with all of its objects. */
class BeispieleTest {

   @TempDir
   static Path ordner;

   /** How many of the first n objects do not exist. */
   static int fehlend(int n, IntPredicate exi) {
      // Counts the indices 0 to n-1 that fail exi; n = 0 gives 0.
      int f = 0;
      for (int i = 0; i < n; i++)
         if (!exi.test(i)) f++;
      return f;
   }

   @Test
   void jedesBeispielOeffnetMitSeinenObjekten() throws Exception {
      Path datei = ordner.resolve("x.g2d");
      Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (x.g2d)\n100:A;1,2,0;10,2,0,0;1,0,0,0,0;  #Punkt 0\n");
      SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
      for (int i = 1; i <= Beispiele.anzahl; i++) {
         int nr = i;
         SwingUtilities.invokeAndWait(GeoFenster.beisp[nr]::doClick);
         SwingUtilities.invokeAndWait(() -> {   // where painting, which recounts the objects, does not interleave
            String text = Beispiele.beispiel(nr);
            // records per object kind: 1xx points, 2xx lines, ... 9xx loci
            int[] satz = new int[10];
            for (String z : text.split("\n"))
               if (z.matches("[1-9]\\d\\d:.*")) satz[z.charAt(0) - '0']++;
            Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
            assertEquals("Beispiel " + nr, Geopro.geoFenster.getTitle());
            // Example nr occupies slot maximum + nr.
            assertEquals(Konstruktion.maximum + nr, Konstruktion.nummer);
            // The expected array follows the kind digits 1 to 9, with 0 for index 0.
            assertArrayEquals(new int[] {0, k.punktZahl, k.geradenZahl, k.vieleckZahl, k.ebenenZahl, k.koerperZahl,
                  k.messZahl, k.abbildZahl, k.markenZahl, k.ortslinienZahl}, satz, "Beispiel " + nr);
            // an erased point (colour < 0) is not computed
            assertEquals(0, fehlend(k.punktZahl, j -> Geopro.punkt[j].exi || Geopro.punkt[j].farbe < 0)
                  + fehlend(k.geradenZahl, j -> Geopro.gerade[j].exi) + fehlend(k.vieleckZahl, j -> Geopro.vieleck[j].exi)
                  + fehlend(k.ebenenZahl, j -> Geopro.ebene[j].exi) + fehlend(k.koerperZahl, j -> Geopro.koerper[j].exi)
                  + fehlend(k.messZahl, j -> Geopro.mass[j].exi) + fehlend(k.markenZahl, j -> Geopro.marke[j].exi)
                  + fehlend(k.ortslinienZahl, j -> Geopro.ortslinie[j].exi), "Beispiel " + nr);
            // 11 and 12 are worked in the Algebra-Fenster, their lines in its input
            assertEquals(nr >= 11, Geopro.algebraFenster.isVisible());
            // Each "1100:" line must appear in the algebra input without its 5-character prefix.
            for (String z : text.split("\n"))
               if (z.startsWith("1100:"))
                  assertTrue(Geopro.algebraFenster.algebraEingabe.getText().contains(z.substring(5)), z);
         });
      }
   }
}

/*
 * Writes a .g3d file with a point A(1,2,3) and a cuboid (501) on it, opens it as the program does
 * from the command line, then saves that construction with the program's writer and opens the
 * saved text again. The second file becomes a new construction, and its body must match the first
 * one field by field and corner by corner.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A cuboid (501) saved with the program's writer reads back as the same body. */
class QuaderTest {

	@TempDir
	static Path dir;

	@Test
	void quaderSchreibenUndLesen() throws Exception {
		// The cuboid line names point 0 and the sides 4, 3 and 2, so its far corner is A+(4,3,2) =
		// (5,5,5), as checked below.
		Path datei = dir.resolve("q.g3d");
		Files.writeString(datei, "!!! GeoproPro-6.1.3[6] (q.g3d)\n"
				+ "000:100;\n"
				+ "100:A;1,2,3;0,11,0,0;1,0,0,0,0;  #Punkt 0\n"
				+ "501:Q;0,4,3,2;310,2,1,1;0,1,0,0,0;  #Koerper 0\n", StandardCharsets.UTF_8);
		SwingUtilities.invokeAndWait(() -> Geopro.main(new String[] {datei.toString()}));
		// An empty task on the event thread returns only after the events queued while the file
		// was read have run.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(3, Geopro.dimension);
		assertEquals(1, Geopro.konstruktion[Konstruktion.nummer].koerperZahl);
		Koerper q = Geopro.koerper[0];
		assertEquals(501, q.typ);
		assertEquals(8, q.eck);
		assertEquals(0, Vektor3D.dist(new Vektor3D(5, 5, 5), q.punkte[7]), 1e-9);
		Vektor3D[] ecken = new Vektor3D[8];
		for (int i = 0; i < 8; i++) ecken[i] = new Vektor3D(q.punkte[i]);
		// Opening r.g3d switches Konstruktion.nummer, so the first construction is kept by its
		// number.
		int alt = Konstruktion.nummer;

		SwingUtilities.invokeAndWait(() -> {
			// schreiben fills protokoll, so it must run before protokoll is written to the file.
			Geopro.konstruktion[alt].schreiben();
			try {
				Files.writeString(dir.resolve("r.g3d"), Geopro.konstruktion[alt].protokoll, StandardCharsets.UTF_8);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			Ablage.oeffneDatei(dir + File.separator, "r.g3d");
		});
		assertNotEquals(alt, Konstruktion.nummer);
		assertEquals(1, Geopro.konstruktion[Konstruktion.nummer].koerperZahl);
		Koerper r = Geopro.koerper[0];
		assertNotSame(q, r);
		assertEquals(501, r.typ);
		assertEquals("Q", r.name);
		assertEquals(0, r.herliste[0]);
		assertEquals("4", r.xSeite);
		assertEquals("3", r.ySeite);
		assertEquals("2", r.zSeite);
		assertEquals(q.farbe, r.farbe);
		assertArrayEquals(new int[] {0, 1, 0, 0, 0}, r.layer);
		for (int i = 0; i < 8; i++) assertEquals(0, Vektor3D.dist(ecken[i], r.punkte[i]), 1e-9, "Ecke " + i);
	}
}

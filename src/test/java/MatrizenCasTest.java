import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Matrices in the Algebra-Fenster: each line is evaluated as AlgebraFenster.laufen does it. */
class MatrizenCasTest {

    @BeforeAll
    static void start() {
        new Anageo(true); // as Geopro.main does before any window evaluates
    }

    /** One input line of the Algebra-Fenster in its default mode "exakt". */
    static String cas(String ein) {
        // The result repeats the input, followed by " = " and the value.
        return Skalar.casWert(ein, true, true, true);
    }

    @Test
    void produktDeterminanteInverseTransponiertePotenz() {
        assertEquals("[1,2;3,4]*[5,6;7,8] = [19,22;43,50]", cas("[1,2;3,4]*[5,6;7,8]"));
        assertEquals("det([1,2;3,4]) = -2", cas("det([1,2;3,4])"));
        // det is -2, so the inverse is the adjugate [4,-2;-3,1] divided by -2.
        assertEquals("inv([1,2;3,4]) = [-2,1;1.5,-0.5]", cas("inv([1,2;3,4])"));
        assertEquals("trp([1,2;3,4]) = [1,3;2,4]", cas("trp([1,2;3,4])"));
        // The square is [7,10;15,22], and [7,10;15,22]·[1,2;3,4] = [37,54;81,118].
        assertEquals("[1,2;3,4]^3 = [37,54;81,118]", cas("[1,2;3,4]^3"));
    }

    @Test
    void dreiMalDreiMatrizen() {
        assertEquals("[1,2,0;0,1,0;0,0,1]*[1,0,0;3,1,0;0,0,2] = [7,2,0;3,1,0;0,0,2]",
            cas("[1,2,0;0,1,0;0,0,1]*[1,0,0;3,1,0;0,0,2]"));
        // By the first row: 1·(50−48) − 2·(40−42) + 3·(32−35) = 2 + 4 − 9 = -3.
        assertEquals("det([1,2,3;4,5,6;7,8,10]) = -3", cas("det([1,2,3;4,5,6;7,8,10])"));
        assertEquals("inv([2,0,0;0,4,0;1,0,1]) = [0.5,0,0;0,0.25,0;-0.5,0,1]", cas("inv([2,0,0;0,4,0;1,0,1])"));
    }

    @Test
    void potenzenNullUndMinusEinsUndSingulaereMatrix() {
        assertEquals("[1,2;3,4]^0 = [1,0;0,1]", cas("[1,2;3,4]^0"));
        assertEquals("[1,2;3,4]^(-1) = [-2,1;1.5,-0.5]", cas("[1,2;3,4]^(-1)"));
        // a singular matrix has no inverse, in either notation
        assertTrue(cas("inv([1,2;2,4])").contains(Geopro.falsch));
        assertTrue(cas("[1,2;2,4]^(-1)").contains(Geopro.falsch));
        // Only -1 is accepted as a negative exponent; -2 fails even though this matrix is
        // invertible.
        assertTrue(cas("[1,2;3,4]^(-2)").contains(Geopro.falsch));
    }
}

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Lines typed into the Algebra-Fenster (start dialog, "Neu CAS") and their output lines. */
class AlgebraFensterRechnenTest {

	@BeforeAll
	static void start() throws Exception {
		HilfsklassenCasTest.start();
	}

	/** Types the lines into the Eingabe, presses "Interpretieren" and returns the lines of the Ausgabe. */
	static String[] rechne(String... zeilen) throws Exception {
		AlgebraFenster af = Geopro.algebraFenster;
		Thread[] lauf = new Thread[1];
		SwingUtilities.invokeAndWait(() -> {
			af.algebraEingabe.setText(String.join(Geopro.cr, zeilen) + Geopro.cr);
			af.interKnopf.doClick();
			lauf[0] = AlgebraFenster.lauf;
		});
		lauf[0].join(20000);
		SwingUtilities.invokeAndWait(() -> {});
		return af.algebraAusgabe.getText().split(Geopro.cr);
	}

	@Test
	void zahlenUndBrueche() throws Exception {
		assertArrayEquals(new String[] {"1/2+1/3 = 5/6", "sqr(12) = 2√3"}, rechne("1/2+1/3", "sqr(12)"));
	}

	@Test
	void bruchteileVonPiExakt() throws Exception {
		assertArrayEquals(new String[] {"π/2 = π/2", "acs(-1/2) = 2π/3", "atn(1) = π/4", "3π/4 = 3π/4"},
				rechne("π/2", "acs(-1/2)", "atn(1)", "3π/4"));
	}

	@Test
	void stellenRundenDieAusgabe() throws Exception {
		JComboBox<?> stellen = Geopro.algebraFenster.stellen;
		SwingUtilities.invokeAndWait(() -> stellen.setSelectedIndex(5)); // "5 Stellen"
		assertArrayEquals(new String[] {"2/7 ≈ 0.28571"}, rechne("2/7"));
		SwingUtilities.invokeAndWait(() -> {stellen.setSelectedIndex(2); stellen.setSelectedIndex(7);}); // back to the start
	}

	@Test
	void polynomeFaktorDifLoese() throws Exception {
		assertArrayEquals(new String[] {"Faktor(x^3-x) = x·(x + 1)·(x – 1)", "Dif(x^3+2x) = 3x^2 + 2",
				"Löse(x^2-x=2) = {-1, 2}"}, rechne("Faktor(x^3-x)", "Dif(x^3+2x)", "Löse(x^2-x=2)"));
	}

	/** Binomialkoeffizient with n above the limit, and fractions as residues in GF(7). */
	@Test
	void binomialkoeffizientUndRestklassen() throws Exception {
		assertArrayEquals(new String[] {"GZ(200000↓2) = 19`999`900`000 (11 Stellen)", "GZ(GF(7)) = 1", "GZ(2/4) = 4 (mod 7)",
				"GZ(1/(-2)) = 3 (mod 7)"}, rechne("GZ(200000↓2)", "GZ(GF(7))", "GZ(2/4)", "GZ(1/(-2))"));
	}

	/** Faktor with leading coefficient 3, complex roots of a cubic, and Faktor in GF(7). */
	@Test
	void faktorUndLoeseKubischUndModulo() throws Exception {
		assertArrayEquals(new String[] {"Faktor(3x^6+x^4+5x^3+x^2+x+2) = 3x^6 + x^4 + 5x^3 + x^2 + x + 2 (irreduzibel!)",
				"Löse(x^3+x^2+x+3=0) ≈ {-1.57, 0.29 + 1.35·i, 0.29 – 1.35·i}", "GZ(GF(7)) = 1",
				"Faktor(x^4+x+2) = x^4 + x + 2 (irreduzibel!)"},
				rechne("Faktor(3x^6+x^4+5x^3+x^2+x+2)", "Löse(x^3+x^2+x+3=0)", "GZ(GF(7))", "Faktor(x^4+x+2)"));
	}

	@Test
	void integralfunktionEinesPositivenTerms() throws Exception {
		assertArrayEquals(new String[] {"Intf(+x) = 1/2·x^2"}, rechne("Intf(+x)"));
	}

	/** Intf of a power of x, of constant factors in a sum, of a quotient by a constant; a summand without rule fails. */
	@Test
	void integralfunktionVonPotenzProduktUndQuotient() throws Exception {
		assertArrayEquals(new String[] {"Intf(x^2) = 1/3·x^3", "Intf(3x^2+2x+1) = x^3 + x^2 + x", "Intf(cos(x)/3) = 1/3·sin(x)",
				"Intf(x+x*sin(x)) ← ƒ (Syntaxfehler)"}, rechne("Intf(x^2)", "Intf(3x^2+2x+1)", "Intf(cos(x)/3)", "Intf(x+x*sin(x))"));
	}

	/** The root gets the exact factor 2/3; sin of 2x has no rule here instead of a wrong one. */
	@Test
	void integralfunktionVonWurzelUndVerketteterFunktion() throws Exception {
		assertArrayEquals(new String[] {"Intf(sqr(x)) = 2/3·sqr(x)^3", "Intf(sin(2x)) ← ƒ (Syntaxfehler)"},
				rechne("Intf(sqr(x))", "Intf(sin(2x))"));
	}

	/** Dif and Int with one argument after another operand; the comma alone makes the form with a point. */
	@Test
	void ableitungUndIntegralMitEinemArgumentImTerm() throws Exception {
		assertArrayEquals(new String[] {"1+Dif(x^2) = 2x + 1", "3*Int(x^2) = x^3"}, rechne("1+Dif(x^2)", "3*Int(x^2)"));
	}

	/** kgV of two integers, the rest of two fractions, and a power of the polynomial x - x. */
	@Test
	void kgvRestVonBruechenUndPotenzDesNullpolynoms() throws Exception {
		assertArrayEquals(new String[] {"kgV(4,6) = 12", "GZ(7/2 mod 3/4) = 1/2", "Poly((x-x)^2) = 0"},
				rechne("kgV(4,6)", "GZ(7/2 mod 3/4)", "Poly((x-x)^2)"));
	}

	@Test
	void binomialkoeffizientEinseitigGekuerzt() {
		assertEquals(10, Skalar.binomial1(5, 2));
		assertEquals(1, Skalar.binomial1(5, 0));
	}

	@Test
	void komplexeZahlenUndWurzelEinerNegativenZahl() throws Exception {
		assertArrayEquals(new String[] {"CZ((1+2i)*(3-i)) = 5 + 5·i", "CZ(sqr(-4)) = 2·i"},
				rechne("CZ((1+2i)*(3-i))", "CZ(sqr(-4))"));
	}

	@Test
	void vektoren() throws Exception {
		assertArrayEquals(new String[] {"[1,2,3]+[4,5,6] = [5,7,9]", "[1,2,3]×[4,5,6] = [-3,6,-3]"},
				rechne("[1,2,3]+[4,5,6]", "[1,2,3]×[4,5,6]"));
	}

	@Test
	void anageoPunkteAbstandGerade() throws Exception {
		assertArrayEquals(new String[] {"Punkt(1,2,3) ➤ P = (1,2,3)", "Punkt(3,2,1) ➤ Q = (3,2,1)", "Abstand(P,Q) = √8",
				"Gerade(P,Q) ➤ g: [x y z] = [1 2 3] + t·[1 0 -1]", "Parallele(g,O) ➤ h: [x y z] = t·[1 0 -1]", "Abstand(g,h) = √12"},
				rechne("Punkt(1,2,3) ➤ P", "Punkt(3,2,1) ➤ Q", "Abstand(P,Q)", "Gerade(P,Q) ➤ g", "Parallele(g,O) ➤ h", "Abstand(g,h)"));
	}

	/** Ebenen n·x + d = 0: Schnittgerade zweier Ebenen und Halbierende zweier paralleler Ebenen. */
	@Test
	void anageoSchnittgeradeUndHalbierende() throws Exception {
		assertArrayEquals(new String[] {"Ebene(1,0,0,-1) ➤ E: [1 0 0]·[x y z] – 1 = 0", "Ebene(0,1,0,-2) ➤ F: [0 1 0]·[x y z] – 2 = 0",
				"Schnittgerade(E,F) ➤ g: [x y z] = [1 2 0] + t·[0 0 1]", "Ebene(1,2,2,-3) ➤ G: [1 2 2]·[x y z] – 3 = 0",
				"Ebene(1,2,2,-9) ➤ H: [1 2 2]·[x y z] – 9 = 0", "Halbierende(G,H) ➤ M: [1 2 2]·[x y z] – 6 = 0"},
				rechne("Ebene(1,0,0,-1) ➤ E", "Ebene(0,1,0,-2) ➤ F", "Schnittgerade(E,F) ➤ g", "Ebene(1,2,2,-3) ➤ G",
						"Ebene(1,2,2,-9) ➤ H", "Halbierende(G,H) ➤ M"));
	}

	@Test
	void dreieckeAusWinkelnInGrad() throws Exception {
		assertArrayEquals(new String[] {"SWS(3,90,4): 3 ⇿ 36.87°, 5 ⇿ 90°, 4 ⇿ 53.13°; A = 6",
				"WSW(90,3,45): 4.24 ⇿ 90°, 3 ⇿ 45°, 3 ⇿ 45°; A = 4.5", "SSW(5,3,90): 5 ⇿ 90°, 3 ⇿ 36.87°, 4 ⇿ 53.13°; A = 6",
				"SSW(3,3,60): 3 ⇿ 60°, 3 ⇿ 60°, 3 ⇿ 60°; A ≈ 3.9"}, rechne("SWS(3,90,4)", "WSW(90,3,45)", "SSW(5,3,90)", "SSW(3,3,60)"));
	}

	/** A sum inside a quotient keeps its brackets, and x^0.5 has a derivative. */
	@Test
	void ableitungenMitKlammern() throws Exception {
		assertArrayEquals(new String[] {"Diff(sin(x)/(x+1)) = ((x + 1)·cos(x) – sin(x))/(x^2 + 2x + 1)",
				"Diff(x^0.5) = 1/2·x^(-1/2)"}, rechne("Diff(sin(x)/(x+1))", "Diff(x^0.5)"));
	}

	/** A polynomial over a·x is divided by a·x before it is integrated; its constant gives the log part. */
	@Test
	void stammfunktionEinesPolynomsDurchAx() throws Exception {
		assertArrayEquals(new String[] {"Int((x^2+3)/(2x)) = 1/4x^2 + 3/2·ln(x)", "Int(x^2/(3x)) = 1/6x^2"},
				rechne("Int((x^2+3)/(2x))", "Int(x^2/(3x))"));
	}

	/** Three equations in two unknowns, and the gcd of a polynomial in two variables. */
	@Test
	void gleichungssystemeUndGgtInZweiVariablen() throws Exception {
		assertArrayEquals(new String[] {"Löse(x+y=3, x-y=1, 2x+y=5) ==> x = 2, y = 1", "Löse(x+y=3, y=1, y=2) ==> L = { }",
				"Poly((x+y+x^2)∩x) = 1"}, rechne("Löse(x+y=3, x-y=1, 2x+y=5)", "Löse(x+y=3, y=1, y=2)", "Poly((x+y+x^2)∩x)"));
	}

	/** Real powers and division by 0; the last line sets the places back to the start. */
	@Test
	void reellePotenzenUndDivisionDurchNull() throws Exception {
		assertArrayEquals(new String[] {"RZ(1/0) ← ƒ (Operation ist nicht definiert.)", "RZ(2^(-1.5)…5) ≈ 0.35355",
				"RZ(2^(3*(1/3))) = 2", "RZ((-8)^0.5) ← ƒ (Argument darf nicht negativ sein.)", "RZ(0^0.5) = 0",
				"RZ(2/7…(3*(1/3))) ≈ 0.3", "RZ(dez(100)) = 100"},
				rechne("RZ(1/0)", "RZ(2^(-1.5)…5)", "RZ(2^(3*(1/3)))", "RZ((-8)^0.5)", "RZ(0^0.5)", "RZ(2/7…(3*(1/3)))",
						"RZ(dez(100))"));
	}

	/** atn and exp of a stored real number leave the variable's value as it was. */
	@Test
	void gespeicherteReelleZahlBleibtNachAtnUndExp() throws Exception {
		assertArrayEquals(new String[] {"RZ(0.5) ➤ k = 0.5", "RZ(atn(k)…3) ≈ 0.464", "RZ(k) = 0.5", "RZ(3) ➤ m = 3",
				"RZ(exp(m)…3) ≈ 20.086", "RZ(m) = 3", "RZ(dez(100)) = 100"},
				rechne("RZ(0.5) ➤ k", "RZ(atn(k)…3)", "RZ(k)", "RZ(3) ➤ m", "RZ(exp(m)…3)", "RZ(m)", "RZ(dez(100))"));
	}

	/** ln near 0 and atn near ±1 (both series) and below -1, checked to 30 places. */
	@Test
	void reelleReihenTreffenDieStellen() throws Exception {
		assertArrayEquals(new String[] {"RZ(ln(0.001)…30) ≈ -6.907755`278`982`137`052`053`974`364`053 (30 Dezimalstellen)",
				"RZ(atn(0.999)…30) ≈ 0.784897`913`314`115`001`303`169`774`388 (30 Dezimalstellen)",
				"RZ(atn(1.001)…30) ≈ 0.785897`913`480`781`617`969`818`583`919 (30 Dezimalstellen)",
				"RZ(atn(-2)…30) ≈ -1.107148`717`794`090`503`017`065`460`179 (30 Dezimalstellen)", "RZ(dez(100)) = 100"},
				rechne("RZ(ln(0.001)…30)", "RZ(atn(0.999)…30)", "RZ(atn(1.001)…30)", "RZ(atn(-2)…30)", "RZ(dez(100))"));
	}

	/** Real output of very small values, rounded or not, and with 0 places. */
	@Test
	void reelleAusgabeKleinUndOhneStellen() throws Exception {
		assertArrayEquals(new String[] {"RZ(10^(-20)) = 0.000000`000`000`000`000`01 (20 Dezimalstellen)",
				"RZ(1.25*10^(-20)…21) ≈ 0.000000`000`000`000`000`013 (21 Dezimalstellen)", "RZ(1/3…0) ≈ 0", "RZ(dez(100)) = 100"},
				rechne("RZ(10^(-20))", "RZ(1.25*10^(-20)…21)", "RZ(1/3…0)", "RZ(dez(100))"));
	}
}

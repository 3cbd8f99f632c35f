/*
 * Interprets geometry commands written as Operator(arguments), optionally followed by an
 * assignment and one or two result names, and returns the result or an error as one line of text.
 * interpretieren switches on a key index that matches the schluessel table. It resolves argument
 * names with each class's newest-first nummer lookup and fills the next free slot of a shared
 * static table. A new object counts as stored only once printing raises that class's anzahl.
 * Nested classes build on one another: Rational fractions, vectors, points, lines, planes,
 * spheres, circles and measurement helpers, sharing static settings that starten resets.
 */
import java.math.BigInteger;
import java.util.Random;
import java.util.StringTokenizer;

class Anageo {
 /**
  * Number of result names given after the assignment (1 or 2). Commands that can yield two
  * results, such as two intersection points or two bisectors, build the second object only when
  * this is 2.
  */
 int anzObjekte = 0;
 /**
  * Highest key index; schluessel holds anz+1 entries, so indices 0 to 69 are valid.
  */
 static int anz = 69;
 /**
  * Command names indexed by the key number that interpretieren switches on; entries holding a
  * single space mark indices without a named command.
  */
 static String[] schluessel = new String[anz+1];
 /**
  * Capacity of each object table; the point table gets twice this many slots.
  */
 static int max = 100;
 /**
  * When true, numbers print as exact fractions or square roots where possible; otherwise they
  * print as decimals with stellenzahl digits.
  */
 static boolean bruch = false;
 /**
  * Shape tables: each class writes a new object at index anzahl of its own table and raises anzahl
  * only when printing, so the entries below anzahl are the stored objects.
  */
 static Punkt[] punkt = new Punkt[2*max];
 static Gerade[] gerade = new Gerade[max];
 static Ebene[] ebene = new Ebene[max];
 static Kugel[] kugel = new Kugel[max];
 static Kreis[] kreis = new Kreis[max];
 static Vektor[] vektor = new Vektor[max];
 static Abstand[] abstand = new Abstand[max];
 static Winkel[] winkel = new Winkel[max];
 static Lage[] lage = new Lage[max];
 static Dreieck[] dreieck = new Dreieck[max];

 /**
  * Error code of the current command, 0 meaning success. Construction methods set 6 when the
  * requested object does not exist, and the final switch in interpretieren turns the code into a
  * message.
  */
 static int fehler = 0;
 /**
  * Inclusive bounds for random integers drawn by zufall, used for the '?' number input and for
  * random objects.
  */
 static int zufallunten = -9;
 static int zufalloben = 9;
 /**
  * Working dimension, 2 or 3; starten maps a Geopro value of 1 to 3.
  */
 static int dimension = Geopro.dimension;
 /**
  * Decimal digits for rounded output, initialised from AlgebraFenster.
  */
 static int stellenzahl = AlgebraFenster.stellenzahl;
 /**
  * Angle unit code: 0 radians, 1 degrees, 2 gon, 3 percent of a full turn. fak is the matching
  * factor that turns radians into that unit, e.g. π/2 times 180/π gives 90.
  */
 static int winkelmass = 1;
 static double fak = 180/Math.PI;
 /**
  * Unit sign appended to printed angles.
  */
 static char winkelzeichen = Geopro.grad;
 /**
  * Constants shared by the nested vector and shape classes, which reach them through the enclosing
  * Anageo instance.
  */
 Rational mineins = new Rational(-1);
 Rational noll = new Rational(0);
 Rational eins = new Rational(1);
 Rational zwei = new Rational(2);
 Rational drei = new Rational(3);
 Rational vier = new Rational(4);

 Anageo() {
 }

 // Schluessel
 Anageo(boolean sch) {
 // The index of each name is the case number that interpretieren handles for that command.
 schluessel[ 0] = "Dimension";
 schluessel[ 1] = "Zufall";
 schluessel[ 2] = "Dezimalstellen";
 schluessel[ 3] = "Winkelmass";
 // Entries 4–10, 20, 30, 39–40, 43–50, 54–59 and 65 carry no command name. The switch still has
 // branches for 20, 30, 40 and 50 (axes, coordinate planes, unit sphere, unit circle), reached
 // when a caller passes those indices.
 schluessel[ 4] = " ";
 schluessel[ 5] = " ";
 schluessel[ 6] = " ";
 schluessel[ 7] = " ";
 schluessel[ 8] = " ";
 schluessel[ 9] = " ";
 schluessel[10] = " ";
 schluessel[11] = "Punkt";
 schluessel[12] = "Mittelpunkt";
 schluessel[13] = "Spiegelpunkt";
 schluessel[14] = "Schwerpunkt";
 schluessel[15] = "Teilpunkt";
 schluessel[16] = "Aufpunkt";
 schluessel[17] = "Lotpunkt";
 schluessel[18] = "Schnittpunkt";
 schluessel[19] = "Zentrum";
 schluessel[20] = " ";
 schluessel[21] = "Gerade";
 schluessel[22] = "Parallele";
 // Triangle solvers: the letters give the order of the three inputs, S a side and W an angle, as
 // the Dreieck methods read them.
 schluessel[23] = "Senkrechte";
 schluessel[24] = "Winkelhalbierende";
 schluessel[25] = "Mittelsenkrechte";
 schluessel[26] = "Spiegelgerade";
 schluessel[27] = "Schnittgerade";
 schluessel[28] = "Achse";
 schluessel[29] = "Normale";
 schluessel[30] = " ";
 schluessel[31] = "Ebene";
 schluessel[32] = "Parallelebene";
 schluessel[33] = "Normalebene";
 schluessel[34] = "Mittelnormalebene";
 schluessel[35] = "Lotebene";
 schluessel[36] = "Halbierende";
 schluessel[37] = "Distanzebene";
 schluessel[38] = "Kreisebene";
 schluessel[39] = " ";
 schluessel[40] = " ";
 schluessel[41] = "Kugel";
 schluessel[42] = "Thaleskugel";
 schluessel[43] = " ";
 schluessel[44] = " ";
 schluessel[45] = " ";
 schluessel[46] = " ";
 schluessel[47] = " ";
 schluessel[48] = " ";
 schluessel[49] = " ";
 schluessel[50] = " ";
 schluessel[51] = "Kreis";
 schluessel[52] = "Achsenkreis";
 schluessel[53] = "Schnittkreis";
 schluessel[54] = " ";
 schluessel[55] = " ";
 schluessel[56] = " ";
 schluessel[57] = " ";
 schluessel[58] = " ";
 schluessel[59] = " ";
 schluessel[60] = "Abstand";
 schluessel[61] = "Radius";
 schluessel[62] = "Winkel";
 schluessel[63] = "Lage";
 schluessel[64] = "Vektor";
 schluessel[65] = " ";
 schluessel[66] = "SSS";
 schluessel[67] = "SWS";
 schluessel[68] = "WSW";
 schluessel[69] = "SSW";
 }

 // Ausgabe auf die Konsole.
 static void ut(String s) {
 System.out.println(s);
 }

 /**
  * Clears every shape counter and rebuilds the default objects: origin O, axes x and y (z only in
  * 3D), unit circle Ek, the coordinate planes xy, yz, xz and the unit sphere EK. Counters are
  * raised directly because these objects are never printed through schreiben.
  */
 void basisObjekte() {
 Punkt.anzahl = 0;
 Gerade.anzahl = 0;
 Ebene.anzahl = 0;
 Kugel.anzahl = 0;
 Kreis.anzahl = 0;
 Abstand.anzahl = 0;
 Winkel.anzahl = 0;
 Lage.anzahl = 0;
 // Punkt's constructor supplies the origin and unit vectors o, x, y, z that the axis and plane
 // setters below reuse.
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].punkt("O");
 Punkt.anzahl++;
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].achseX("x");
 Gerade.anzahl++;
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].achseY("y");
 Gerade.anzahl++;
 if (dimension == 3) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].achseZ("z");
 Gerade.anzahl++;
 }
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].einheitskreis("Ek");
 Kreis.anzahl++;
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].rissXY();
 Ebene.anzahl++;
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].rissYZ();
 Ebene.anzahl++;
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].rissXZ();
 Ebene.anzahl++;
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].einheitskugel("EK");
 Kugel.anzahl++;
 }

 // Initialisieren.
 void starten() {
 // Restores the defaults (random range -9..9, degrees) and takes digits and exact mode from
 // AlgebraFenster, so settings made by earlier commands are dropped. basisObjekte runs last
 // because it reads dimension.
 zufallunten = -9;
 zufalloben = 9;
 stellenzahl = AlgebraFenster.stellenzahl;
 winkelmass = 1;
 fak = 180/Math.PI;
 winkelzeichen = Geopro.grad;
 bruch = AlgebraFenster.exakt;
 // A Geopro dimension of 1 is treated as 3.
 if (Geopro.dimension == 1) {
 dimension = 3;
 } else {
 dimension = Geopro.dimension;
 }
 basisObjekte();
 }

 // Anzahl Klammern.
 int kAnzahl(String s) {
 // Returns the product of the counts of '(' and ')', which is 1 only for exactly one of each.
 // "Kreis(A,B)" gives 1*1 = 1, "f((1))" gives 2*2 = 4 and an unclosed "f(" gives 1*0 = 0.
 int l = s.length();
 int ka = 0;
 int kz = 0;
 for (int i = 0; i < l; i++) {
 if (s.charAt(i) == '(') ka++;
 if (s.charAt(i) == ')') kz++;
 }
 return ka*kz;
 }

 // Interpretieren.
 String interpretieren(String s, int index) {
 // Result text; it stays "Fehler!" when no branch writes a result and fehler remains 0, e.g. for
 // an index the switch does not handle.
 String ss = "Fehler!";
 // Token one is the operator with its arguments; an optional token two lists the names of the
 // objects to create.
 StringTokenizer st = new StringTokenizer(s, AlgebraFenster.zuweisung);
 int t = st.countTokens();
 String op = st.nextToken().trim();
 int l = op.length();
 int kAnz = kAnzahl(op);
 int ka = op.indexOf('(');
 int kz = op.indexOf(')');
 boolean kk = op.charAt(l-1) == ')';
 // Accepts exactly one pair of parentheses, with at least one character before '(' and ')' as the
 // last character. "Punkt(1,2)" passes, "(1,2)" fails on ka = 0 and "Punkt(1)x" fails on kk; any
 // failure ends in error 8.
 if (kAnz == 1 && ka > 0 && kz > ka && kk) {
 String arg = op.substring(ka+1, kz);
 // Arguments are separated by commas; every branch below chooses its variant by their count.
 StringTokenizer kt = new StringTokenizer(arg, ",");
 String namen = "";
 String name = "";
 String name2 = "";
 // Without an assignment part the names stay empty, so created objects are unnamed and
 // Rational.nummer("") gives -1, meaning no variable is saved.
 if (t == 2) {
 namen = st.nextToken().trim();
 StringTokenizer nt = new StringTokenizer(namen, ",");
 if (nt.countTokens() == 1) {
 name = nt.nextToken().trim();
 anzObjekte = 1;
 } else if (nt.countTokens() == 2) {
 name = nt.nextToken();
 name2 = nt.nextToken();
 anzObjekte = 2;
 }
 }
 // Eingabe
 String s1 = "";
 String s2 = "";
 String s3 = "";
 String s4 = "";
 String s5 = "";
 String s6 = "";
 int i1 = -1;
 int i2 = -1;
 int i3 = -1;
 int i4 = -1;
 int i5 = -1;
 int i6 = -1;
 int nr = -1;
 // Fehler
 fehler = 0;
 // fehler was cleared just above because construction methods report failure only by setting it,
 // and each branch checks it before printing.
 switch (index) {
 // Dimension() resets to 3. Dimension(n) accepts only the integers 2 and 3; other integers give
 // code 10 and non-integers code 3.
 case 0 :
// ---------------------------------------------------------------------------- Dimension
 if (kt.countTokens() == 0) {
 dimension = 3;
 ss = "Dimension = 3";
 }
  else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 Rational f = new Rational(s1);
 boolean ok1 = f.korrekt;
 if (ok1) {
 // Integer test: the numerator must be whole and the denominator 1, which holds for reduced input
 // such as "6/3", parsed as 2/1.
 if (Skalar.ganz(f.z) && Skalar.eins(f.n)) {
 int z = Skalar.runde(f.z);
 if (z == 2 || z == 3) {
 dimension = z;
 ss = "Dimension = "+z;
 }
 else {
 fehler = 10;
 }
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 3;
 }
 }
  else {
 fehler = 2;
 }
 break;
 // Zufall() restores -9..9. Zufall(z) sets [-z; z] and needs z > 2. Zufall(z1, z2) needs z2 > z1 +
 // 2, so (1, 4) is accepted and (1, 3) gives code 6.
 case 1 :
// ---------------------------------------------------------------------------- Zufallsintervall
 if (kt.countTokens() == 0) {
 zufallunten = -9;
 zufalloben = 9;
 ss = "Zufallsintervall [-9;9] definiert";
 }
  else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 Rational f = new Rational(s1);
 boolean ok1 = f.korrekt;
 if (ok1) {
 if (Skalar.ganz(f.z) && Skalar.eins(f.n)) {
 int z = Skalar.runde(f.z);
 if (z > 2) {
 zufalloben = z;
 zufallunten = -z;
 ss = "Zufallsintervall "+"[-"+z+";"+z+"]"+" definiert";
 }
 else {
 fehler = 6;
 }
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 3;
 }
 }
 else if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 Rational f = new Rational(s1);
 boolean ok1 = f.korrekt;
 Rational g = new Rational(s2);
 boolean ok2 = g.korrekt;
 if (ok1) {
 if (Skalar.ganz(f.z) && Skalar.eins(f.n) &&
 Skalar.ganz(g.z) && Skalar.eins(g.n)) {
 int z1 = Skalar.runde(f.z);
 int z2 = Skalar.runde(g.z);
 if (z2 > z1+2) {
 zufallunten = z1;
 zufalloben = z2;
 ss = "Zufallsintervall "+"["+z1+";"+z2+"]"+" definiert";
 }
 else {
 fehler = 6;
 }
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Dezimalstellen() switches to exact fraction output. Dezimalstellen(n) sets the digits for an
 // integer 0 ≤ n ≤ 10. An integer out of range restores the AlgebraFenster value with code 11, and
 // non-integers also give code 11.
 case 2 :
// ---------------------------------------------------------------------------- Exakt
 if (kt.countTokens() == 0) {
 ss = "Zahldarstellung exakt (sonst "+stellenzahl+" Dezimalstellen)";
 bruch = true;
 }
  else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 Rational f = new Rational(s1);
 boolean ok1 = f.korrekt;
 if (ok1) {
 if (Skalar.ganz(f.z) && Skalar.eins(f.n)) {
 if (f.z >= 0 && f.z <= 10) {
 stellenzahl = Skalar.runde(f.z);
 ss = "Stellenzahl = "+stellenzahl;
 }
 else {
 stellenzahl = AlgebraFenster.stellenzahl;
 fehler = 11;
 }
 }
 else {
 fehler = 11;
 }
 }
 else {
 fehler = 11;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Winkelmass(k) chooses the unit for k from 0 to 3 and sets fak so that radians times fak give
 // that unit. A right angle then prints as 1.5708 in radians, 90 in degrees, 100 in gon or 25 in
 // percent.
 case 3 :
// ---------------------------------------------------------------------------- Winkelmass
 if (kt.countTokens() == 0) {
 winkelmass = 1;
 winkelzeichen = Geopro.grad;
 ss = "Winkelmasseinheit: "+"Grad"+"("+winkelzeichen+")";
 fak = 180/Math.PI;
 }
  else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 Rational f = new Rational(s1);
 boolean ok1 = f.korrekt;
 if (ok1) {
 if (Skalar.ganz(f.z) && Skalar.eins(f.n)) {
 if (f.z >= 0 && f.z <= 3) {
 winkelmass = Skalar.runde(f.z);
 switch (winkelmass) {
 case 0 :
 winkelzeichen = '\'';
 ss = "Winkelmasseinheit: "+"Rad"+"("+winkelzeichen+")";
 fak = 1;
 break;
 case 1 :
 winkelzeichen = Geopro.grad;
 ss = "Winkelmasseinheit: "+"Grad"+"("+winkelzeichen+")";
 fak = 180/Math.PI;
 break;
 case 2 :
 winkelzeichen = '\u1d4d';
 ss = "Winkelmasseinheit: "+"Gon"+"("+winkelzeichen+")";
 fak = 200/Math.PI;
 break;
 case 3 :
 winkelzeichen = '%';
 ss = "Winkelmasseinheit: "+"Prozent"+"("+winkelzeichen+")";
 fak = 100/(2*Math.PI);
 break;
 }
 }
 else {
 winkelmass = 1;
 fehler = 12;
 }
 }
 else {
 fehler = 12;
 }
 }
 else {
 fehler = 12;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Punkt() gives a random point, Punkt(P) a copy of P, Punkt(x, y) a point with z set to 0, and
 // Punkt(x, y, z) the given coordinates. Each number may be a term, a fraction or '?' for a random
 // integer.
 case 11 :
// ---------------------------------------------------------------------------- Punkt
 if (kt.countTokens() == 0) {
 // The new point goes into the first free slot. It is committed only when schreiben raises
 // Punkt.anzahl, so this slot is reused if printing is skipped.
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].zufallspunkt(name);
 ss = punkt[Punkt.anzahl].schreiben(s);
 }
  else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 // nummer searches only committed slots below anzahl, newest first. A name defined twice therefore
 // resolves to its latest definition, and the slot being filled is never found.
 i1 = Punkt.nummer(s1);
 if (i1 >= 0) {
 if (punkt[i1].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].punkt(name, i1);
 ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 Rational x = new Rational(s1);
 boolean ok1 = x.korrekt;
 Rational y = new Rational(s2);
 boolean ok2 = y.korrekt;
 Rational z = new Rational(0);
 boolean ok3 = true;
 if (ok1 && ok2 && ok3) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].koordinatenpunkt(name, x, y, z);
 // Printing, and with it storing, happens only when the construction left fehler at 0.
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 Rational x = new Rational(s1);
 boolean ok1 = x.korrekt;
 Rational y = new Rational(s2);
 boolean ok2 = y.korrekt;
 Rational z = new Rational(s3);
 boolean ok3 = z.korrekt;
 if (ok1 && ok2 && ok3) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].koordinatenpunkt(name, x, y, z);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Both arguments must name stored points: an unknown name gives code 5 and an undefined object
 // gives code 4, the same rule every branch follows.
 case 12 :
// ---------------------------------------------------------------------------- Mittelpunkt
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].mittelpunkt(name, i1, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // The first argument decides the kind. A point gives the mirror image of the first point through
 // the second; a line or plane gives the mirror image of the second point in it. Point names are
 // tried first, so a name shared by a point and a line is read as a point.
 case 13 :
// ---------------------------------------------------------------------------- Spiegelpunkt
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Gerade.nummer(s1);
 i4 = Ebene.nummer(s1);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].spiegelpunkt(name, i1, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i2 >= 0) {
 if (gerade[i3].def && punkt[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].geradenspiegel(name, i3, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i4 >= 0 && i2 >= 0) {
 if (ebene[i4].def && punkt[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].ebenenspiegel(name, i4, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 case 14 :
// ---------------------------------------------------------------------------- Schwerpunkt
 if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Punkt.nummer(s3);
 if (i1 >= 0 && i2 >= 0 && i3 >= 0) {
 if (punkt[i1].def && punkt[i2].def && punkt[i3].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schwerpunkt(name, i1, i2, i3);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Teilpunkt(A, B, k) yields (1-k)·A + k·B: k = 1/2 gives the midpoint, and k = 2 gives the point
 // beyond B at distance AB.
 case 15 :
// ---------------------------------------------------------------------------- Teilpunkt
 if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 Rational k = new Rational(s3);
 boolean ok3 = k.korrekt;
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 if (ok3) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].teilpunkt(name, i1, i2, k);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Aufpunkt(g, k) yields p + k·v on line g, using its stored base point and reduced direction, so
 // k counts in units of that direction.
 case 16 :
// ---------------------------------------------------------------------------- Aufpunkt
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 Rational k = new Rational(s2);
 boolean ok2 = k.korrekt;
 if (i1 >= 0) {
 if (gerade[i1].def) {
 if (ok2) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].punktauf(name, i1, k);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Lotpunkt(g, P) gives the foot of the perpendicular from P onto g.
 case 17 :
// ---------------------------------------------------------------------------- Lotpunkt
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].lotpunkt(name, i1, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // With two arguments, the first names a line, plane, sphere or circle, tried in that order, and
 // the second must be a line. With three arguments, all three must be planes.
 case 18 :
// ---------------------------------------------------------------------------- Schnittpunkt
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Gerade.nummer(s2);
 i3 = Ebene.nummer(s1);
 i4 = Kugel.nummer(s1);
 i5 = Kreis.nummer(s1);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && gerade[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schnittpunkt(name, i1, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i2 >= 0) {
 if (ebene[i3].def && gerade[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schnittpunkt1(name, i3, i2);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i4 >= 0 && i2 >= 0) {
 if (kugel[i4].def && gerade[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 // The last argument chooses the root: 1 the smaller line parameter, 2 the larger. With two names
 // both points are built in consecutive slots, and the second is printed with an empty prefix so
 // it is appended after a comma.
 punkt[Punkt.anzahl].schnittpunkt2(name, i4, i2, 1);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 if (anzObjekte == 2) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schnittpunkt2(name2, i4, i2, 2);
 if (fehler == 0) ss += punkt[Punkt.anzahl].schreiben("");
 }
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i2 >= 0) {
 if (kreis[i5].def && gerade[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schnittpunkt3(name, i5, i2, 1);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 if (anzObjekte == 2) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schnittpunkt3(name2, i5, i2, 2);
 if (fehler == 0) ss += punkt[Punkt.anzahl].schreiben("");
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 i2 = Ebene.nummer(s2);
 i3 = Ebene.nummer(s3);
 if (i1 >= 0 && i2 >= 0 && i3 >= 0) {
 if (ebene[i1].def && ebene[i2].def && ebene[i3].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].schnittpunkt4(name, i1, i2, i3);
 if (fehler == 0) ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // A sphere name takes priority over a circle name.
 case 19 :
// ---------------------------------------------------------------------------- Zentrum
 if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Kugel.nummer(s1);
 i2 = Kreis.nummer(s1);
 if (i1 >= 0) {
 if (kugel[i1].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].kugelzentrum(name, i1);
 ss = punkt[Punkt.anzahl].schreiben(s);
 }
 }
 else if (i2 >= 0) {
 if (kreis[i2].def) {
 punkt[Punkt.anzahl] = new Punkt();
 punkt[Punkt.anzahl].kreiszentrum(name, i2);
 ss = punkt[Punkt.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Appends three new axis lines, including z in 2D, and commits them by raising the counter
 // directly; achsenSchreiben prints fixed text instead of the stored lines.
 case 20 :
// ---------------------------------------------------------------------------- Achsen
 if (kt.countTokens() == 0) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].achseX("x");
 Gerade.anzahl++;
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].achseY("y");
 Gerade.anzahl++;
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].achseZ("z");
 Gerade.anzahl++;
 ss = Gerade.achsenSchreiben(s);
 }
 else {
 fehler = 2;
 }
 break;
 // Gerade() gives a random line, Gerade(g) a copy and Gerade(P, Q) the line through both points.
 // Three numbers give a line through the origin with that direction; six numbers give a base point
 // followed by a direction.
 case 21 :
// ---------------------------------------------------------------------------- Gerade
 if (kt.countTokens() == 0) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].zufallsgerade(name);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 if (i1 >= 0) {
 if (gerade[i1].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].gerade(name, i1);
 ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].geradengleichung(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 3) {
 s4 = kt.nextToken();
 s5 = kt.nextToken();
 s6 = kt.nextToken();
 Rational x = new Rational(0);
 Rational y = new Rational(0);
 Rational z = new Rational(0);
 Rational u = new Rational(s4);
 boolean ok4 = u.korrekt;
 Rational v = new Rational(s5);
 boolean ok5 = v.korrekt;
 Rational w = new Rational(s6);
 boolean ok6 = w.korrekt;
 if (ok4 && ok5 && ok6) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].komponentengerade(name, x, y, z, u, v, w);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else if (kt.countTokens() == 6) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 s4 = kt.nextToken();
 s5 = kt.nextToken();
 s6 = kt.nextToken();
 Rational x = new Rational(s1);
 boolean ok1 = x.korrekt;
 Rational y = new Rational(s2);
 boolean ok2 = y.korrekt;
 Rational z = new Rational(s3);
 boolean ok3 = z.korrekt;
 Rational u = new Rational(s4);
 boolean ok4 = u.korrekt;
 Rational v = new Rational(s5);
 boolean ok5 = v.korrekt;
 Rational w = new Rational(s6);
 boolean ok6 = w.korrekt;
 if (ok1 && ok2 && ok3 & ok4 && ok5 && ok6) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].komponentengerade(name, x, y, z, u, v, w);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 case 22 :
// ---------------------------------------------------------------------------- Parallele
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].parallele(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Senkrechte(g, P) builds the line through P that meets g at a right angle; it fails with code 6
 // when P lies on g.
 case 23 :
// ---------------------------------------------------------------------------- Senkrechte
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].senkrechte(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Two lines give the bisectors of their angle, with the second name receiving the other bisector.
 // Three points give the bisector of the angle at the middle point.
 case 24 :
// ---------------------------------------------------------------------------- Winkelhalbierende
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Gerade.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && gerade[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].halbierende(name, i1, i2, 1);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 if (anzObjekte == 2) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].halbierende(name2, i1, i2, 2);
 if (fehler == 0) ss += gerade[Gerade.anzahl].schreiben("");
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Punkt.nummer(s3);
 if (i1 >= 0 && i2 >= 0 && i3 >= 0) {
 if (punkt[i1].def && punkt[i2].def && punkt[i3].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].winkelhalbierende(name, i1, i2, i3);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // The perpendicular bisector exists only in 2D; in 3D the corresponding object is the
 // Mittelnormalebene.
 case 25 :
// ---------------------------------------------------------------------------- Mittelsenkrechte
 if (dimension == 2) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].mittelsenkrechte(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Spiegelgerade(g, X): X may be a point (point reflection), a line (reflection in that line) or,
 // in 3D only, a plane; g is always the line being reflected.
 case 26 :
// ---------------------------------------------------------------------------- Spiegelgerade
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Gerade.nummer(s2);
 i4 = Ebene.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].spiegelgerade1(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i1 >= 0 && i3 >= 0) {
 if (gerade[i1].def && gerade[i3].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].spiegelgerade2(name, i1, i3);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (dimension == 3) {
 if (i1 >= 0 && i4 >= 0) {
 if (gerade[i1].def && ebene[i4].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].spiegelgerade3(name, i1, i4);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 7;
 }
 }
 else {
 fehler = 2;
 }
 break;
 case 27 :
// ---------------------------------------------------------------------------- Schnittgerade
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 i2 = Ebene.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (ebene[i1].def && ebene[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].schnittgerade(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Achse(k) builds the axis line of a circle, through its centre along its normal; 3D only.
 case 28 :
// ---------------------------------------------------------------------------- Achse
 if (dimension == 3) {
 if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Kreis.nummer(s1);
 if (i1 >= 0) {
 if (kreis[i1].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].kreisachse(name, i1);
 ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Normale(E, P) builds the line through P along the normal of E; 3D only.
 case 29 :
// ---------------------------------------------------------------------------- Normale
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (ebene[i1].def && punkt[i2].def) {
 gerade[Gerade.anzahl] = new Gerade();
 gerade[Gerade.anzahl].normale(name, i1, i2);
 if (fehler == 0) ss = gerade[Gerade.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Appends new copies of the three coordinate planes xy, yz and xz and commits them directly.
 case 30 :
// ---------------------------------------------------------------------------- Rissebenen
 if (dimension == 3) {
 if (kt.countTokens() == 0) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].rissXY();
 Ebene.anzahl++;
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].rissYZ();
 Ebene.anzahl++;
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].rissXZ();
 Ebene.anzahl++;
 ss = Ebene.rissebenenSchreiben(s);
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Ebene() gives a random plane and Ebene(E) a copy. Ebene(g, P) passes through a line and a
 // point, and three point names give the plane through them. Four numbers a, b, c, d give a·x +
 // b·y + c·z + d = 0.
 case 31 :
// ---------------------------------------------------------------------------- Ebene
 if (dimension == 3) {
 if (kt.countTokens() == 0) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].zufallsebene(name);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 if (i1 >= 0) {
 if (ebene[i1].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].ebene(name, i1);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].ebenegeradepunkt(name, i1, i2);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Punkt.nummer(s3);
 if (i1 >= 0 && i2 >= 0 && i3 >= 0) {
 if (punkt[i1].def && punkt[i2].def && punkt[i3].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].ebenepunkte3(name, i1, i2, i3);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 4) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 s4 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 Rational d = new Rational(s4);
 boolean ok4 = d.korrekt;
 if (ok1 && ok2 && ok3 & ok4) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].komponentenebene(name, a, b, c, d);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Parallelebene(E, P) builds the plane through P parallel to E; 3D only.
 case 32 :
// ---------------------------------------------------------------------------- Parallelebene
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (ebene[i1].def && punkt[i2].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].parallelebene(name, i1, i2);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Normalebene(g, P) builds the plane through P perpendicular to g.
 case 33 :
// ---------------------------------------------------------------------------- Normalebene
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].normalebene(name, i1, i2);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Mittelnormalebene(P, Q) builds the plane of points equidistant from P and Q.
 case 34 :
// ---------------------------------------------------------------------------- Mittelnormalebene
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].mittelnormalebene(name, i1, i2);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Lotebene(E, g) builds the plane that contains g and is perpendicular to E.
 case 35 :
// ---------------------------------------------------------------------------- Lotebene
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 i2 = Gerade.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (ebene[i1].def && gerade[i2].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].lotebene(name, i1, i2);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Builds both bisecting planes of two planes, with the second name receiving the other one.
 case 36 :
// ---------------------------------------------------------------------------- Halbierende
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 i2 = Ebene.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (ebene[i1].def && ebene[i2].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].halbierende(name, i1, i2, 1);
 ss = ebene[Ebene.anzahl].schreiben(s);
 if (anzObjekte == 2) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].halbierende(name2, i1, i2, 2);
 if (fehler == 0) ss += ebene[Ebene.anzahl].schreiben("");
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Distanzebene(E, k) builds planes parallel to E at distance k, one on each side when two names
 // are given.
 case 37 :
// ---------------------------------------------------------------------------- Distanzebene
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Ebene.nummer(s1);
 Rational k = new Rational(s2);
 boolean ok2 = k.korrekt;
 if (i1 >= 0) {
 if (ebene[i1].def) {
 if (ok2) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].distanzebene(name, i1, k, 1);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 if (anzObjekte == 2) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].distanzebene(name2, i1, k, 2);
 if (fehler == 0) ss += ebene[Ebene.anzahl].schreiben("");
 }
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Kreisebene(k) builds the plane of a circle.
 case 38 :
// ---------------------------------------------------------------------------- Kreisebene
 if (dimension == 3) {
 if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Kreis.nummer(s1);
 if (i1 >= 0) {
 if (kreis[i1].def) {
 ebene[Ebene.anzahl] = new Ebene();
 ebene[Ebene.anzahl].kreisebene(name, i1);
 if (fehler == 0) ss = ebene[Ebene.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Builds the unit sphere; einheitskugelSchreiben commits it and prints a fixed equation.
 case 40 :
// ---------------------------------------------------------------------------- Einheitskugel
 if (dimension == 3) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].einheitskugel("EK");
 if (fehler == 0) ss = kugel[Kugel.anzahl].einheitskugelSchreiben(s);
 }
 else {
 fehler = 7;
 }
 break;
 // Kugel() gives a random sphere and Kugel(K) a copy. Kugel(M, P) has centre M and passes through
 // P, while Kugel(M, r) takes a centre and radius when the second argument is not a point. Four
 // numbers a, b, c, d give x²+y²+z²+a·x+b·y+c·z+d = 0.
 case 41 :
// ---------------------------------------------------------------------------- Kugel
 if (dimension == 3) {
 if (kt.countTokens() == 0) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].zufallskugel(name);
 if (fehler == 0) ss = kugel[Kugel.anzahl].schreiben(s);
 }
 else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Kugel.nummer(s1);
 if (i1 >= 0) {
 if (kugel[i1].def) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].kugel(name, i1);
 if (fehler == 0) ss = kugel[Kugel.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].mittenkugel(name, i1, i2);
 if (fehler == 0) ss = kugel[Kugel.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i1 >= 0) {
 // The second argument is not a point name, so it is parsed as the radius.
 if (punkt[i1].def) {
 Rational k = new Rational(s2);
 boolean ok2 = k.korrekt;
 if (ok2) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].radiuskugel(name, i1, k);
 if (fehler == 0) ss = kugel[Kugel.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 4) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 s4 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 Rational d = new Rational(s4);
 boolean ok4 = d.korrekt;
 if (ok1 && ok2 && ok3 & ok4) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].komponentenkugel(name, a, b, c, d);
 if (fehler == 0) ss = kugel[Kugel.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Thaleskugel(P, Q) builds the sphere with segment PQ as its diameter.
 case 42 :
// ---------------------------------------------------------------------------- Thaleskugel
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 kugel[Kugel.anzahl] = new Kugel();
 kugel[Kugel.anzahl].thaleskugel(name, i1, i2);
 if (fehler == 0) ss = kugel[Kugel.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 case 50 :
// ---------------------------------------------------------------------------- Einheitskreis
 kreis[Kreis.anzahl] = new Kreis();
 // Works in both dimensions; the printed equation adapts to the dimension.
 kreis[Kreis.anzahl].einheitskreis("Ek");
 if (fehler == 0) ss = kreis[Kreis.anzahl].einheitskreisSchreiben(s);
 break;
 // Kreis() gives a random circle and Kreis(k) a copy. Two arguments (2D only) give a centre with a
 // point or a centre with a radius. Three point names give the circle through them; otherwise
 // three numbers a, b, c give x²+y²+a·x+b·y+c = 0.
 case 51 :
// ---------------------------------------------------------------------------- Kreis
 if (kt.countTokens() == 0) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].zufallskreis(name);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Kreis.nummer(s1);
 if (i1 >= 0) {
 if (kreis[i1].def) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].kreis(name, i1);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 2) {
 if (dimension == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].punktekreis(name, i1, i2);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (i1 >= 0) {
 if (punkt[i1].def) {
 Rational k = new Rational(s2);
 boolean ok2 = k.korrekt;
 if (ok2) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].radiuskreis(name, i1, k);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 7;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Punkt.nummer(s3);
 // The arguments are parsed both as names and as numbers. Point names take precedence, so the
 // numeric form is used only when some argument is not a stored point name.
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 if (i1 >= 0 && i2 >= 0 && i3 >= 0) {
 if (punkt[i1].def && punkt[i2].def && punkt[i3].def) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].punktekreis3(name, i1, i2, i3);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else if (ok1 && ok2 && ok3) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].komponentenkreis(name, a, b, c);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // Achsenkreis(g, P) builds the circle traced by P rotating about g; 3D only.
 case 52 :
// ---------------------------------------------------------------------------- Achsenkreis
 if (dimension == 3) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Punkt.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && punkt[i2].def) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].achsenkreis(name, i1, i2);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 7;
 }
 break;
 // Schnittkreis(K, E) builds the circle in which plane E cuts sphere K.
 case 53 :
// ---------------------------------------------------------------------------- Schnittkreis
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Kugel.nummer(s1);
 i2 = Ebene.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (kugel[i1].def && ebene[i2].def) {
 kreis[Kreis.anzahl] = new Kreis();
 kreis[Kreis.anzahl].schnittkreis(name, i1, i2);
 if (fehler == 0) ss = kreis[Kreis.anzahl].schreiben(s);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // nr is the variable slot for the result: -1 for no name, the position in Geopro's variable
 // letters for a valid one-letter name, and -10 otherwise, which is rejected with code 9.
 case 60 :
// ---------------------------------------------------------------------------- Abstand
 nr = Rational.nummer(name);
 if (nr >= -1) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Gerade.nummer(s1);
 i4 = Gerade.nummer(s2);
 i5 = Ebene.nummer(s1);
 i6 = Ebene.nummer(s2);
 // Argument pairs are tried in this order: point-point, line-point, line-line, plane-point,
 // plane-line, plane-plane, with the larger object first.
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 nr = Rational.nummer(name);
 Abstand abstand = new Abstand();
 ss = abstand.punktpunkt(s, nr, i1, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i2 >= 0) {
 if (gerade[i3].def && punkt[i2].def) {
 Abstand abstand = new Abstand();
 ss = abstand.geradepunkt(s, nr, i3, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i4 >= 0) {
 if (gerade[i3].def && gerade[i4].def) {
 Abstand abstand = new Abstand();
 ss = abstand.geradegerade(s, nr, i3, i4);
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i2 >= 0) {
 if (ebene[i5].def && punkt[i2].def) {
 Abstand abstand = new Abstand();
 ss = abstand.ebenepunkt(s, nr, i5, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i4 >= 0) {
 if (ebene[i5].def && gerade[i4].def) {
 Abstand abstand = new Abstand();
 ss = abstand.ebenegerade(s, nr, i5, i4);
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i6 >= 0) {
 if (ebene[i5].def && ebene[i6].def) {
 Abstand abstand = new Abstand();
 ss = abstand.ebeneebene(s, nr, i5, i6);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 9;
 }
 break;
 // Radius does not reject an invalid name; a result with nr = -10 is not saved, because sichern
 // runs only for nr ≥ 0.
 case 61 :
// ---------------------------------------------------------------------------- Radius
 nr = Rational.nummer(name);
 if (kt.countTokens() == 1) {
 s1 = kt.nextToken();
 i1 = Kreis.nummer(s1);
 i2 = Kugel.nummer(s1);
 if (i1 >= 0) {
 if (kreis[i1].def) {
 Abstand abstand = new Abstand();
 ss = abstand.kreisradius(s, nr, i1);
 }
 else {
 fehler = 4;
 }
 }
 else if (i2 >= 0) {
 if (kugel[i2].def) {
 Abstand abstand = new Abstand();
 ss = abstand.kugelradius(s, nr, i2);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 case 62 :
// ---------------------------------------------------------------------------- Winkel
 nr = Rational.nummer(name);
 if (nr >= -1) {
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Gerade.nummer(s1);
 i2 = Gerade.nummer(s2);
 i3 = Ebene.nummer(s1);
 i4 = Ebene.nummer(s2);
 // Pairs tried: line-line, plane-line, plane-plane; three points give the angle at the middle
 // point.
 if (i1 >= 0 && i2 >= 0) {
 if (gerade[i1].def && gerade[i2].def) {
 Winkel winkel = new Winkel();
 ss = winkel.geradegerade(s, nr, i1, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i2 >= 0) {
 if (ebene[i3].def && gerade[i2].def) {
 Winkel winkel = new Winkel();
 ss = winkel.ebenegerade(s, nr, i3, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i4 >= 0) {
 if (ebene[i3].def && ebene[i4].def) {
 Winkel winkel = new Winkel();
 ss = winkel.ebeneebene(s, nr, i3, i4);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Punkt.nummer(s3);
 if (i1 >= 0 && i2 >= 0 && i3 >= 0) {
 if (punkt[i1].def && punkt[i2].def && punkt[i3].def) {
 Winkel winkel = new Winkel();
 ss = winkel.punktpunktpunkt(s, nr, i1, i2, i3);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 }
 else {
 fehler = 9;
 }
 break;
 // Uses the same argument order as Abstand, but the verdict is a word and nothing is saved.
 case 63 :
// ---------------------------------------------------------------------------- Lage
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 i3 = Gerade.nummer(s1);
 i4 = Gerade.nummer(s2);
 i5 = Ebene.nummer(s1);
 i6 = Ebene.nummer(s2);
 if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 Lage lage = new Lage();
 ss = lage.punktpunkt(s, i1, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i2 >= 0) {
 if (gerade[i3].def && punkt[i2].def) {
 Lage lage = new Lage();
 ss = lage.geradepunkt(s, i3, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i3 >= 0 && i4 >= 0) {
 if (gerade[i3].def && gerade[i4].def) {
 Lage lage = new Lage();
 ss = lage.geradegerade(s, i3, i4);
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i2 >= 0) {
 if (ebene[i5].def && punkt[i2].def) {
 Lage lage = new Lage();
 ss = lage.ebenepunkt(s, i5, i2);
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i4 >= 0) {
 if (ebene[i5].def && gerade[i4].def) {
 Lage lage = new Lage();
 ss = lage.ebenegerade(s, i5, i4);
 }
 else {
 fehler = 4;
 }
 }
 else if (i5 >= 0 && i6 >= 0) {
 if (ebene[i5].def && ebene[i6].def) {
 Lage lage = new Lage();
 ss = lage.ebeneebene(s, i5, i6);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 case 64 :
// ---------------------------------------------------------------------------- Vektor
 nr = Rational.nummer(name);
 // Two numbers are tried as 2D components before two point names; the point form gives the vector
 // from the first point to the second.
 if (kt.countTokens() == 2) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 i1 = Punkt.nummer(s1);
 i2 = Punkt.nummer(s2);
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 if (ok1 && ok2) {
 Vektor vektor = new Vektor();
 ss = vektor.komponenten2(s, nr, a, b);
 }
 else if (i1 >= 0 && i2 >= 0) {
 if (punkt[i1].def && punkt[i2].def) {
 Vektor vektor = new Vektor();
 ss = vektor.punkte(s, nr, i1, i2);
 }
 else {
 fehler = 4;
 }
 }
 else {
 fehler = 5;
 }
 }
 else if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 if (ok1 && ok2 && ok3) {
 Vektor vektor = new Vektor();
 ss = vektor.komponenten3(s, nr, a, b, c);
 }
 else {
 fehler = 5;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // SSS(a, b, c) takes three side lengths.
 case 66 :
// ---------------------------------------------------------------------------- SSS
 if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 if (ok1 && ok2 && ok3) {
 Dreieck dreieck = new Dreieck();
 ss = dreieck.sss(s, a, b, c);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // SWS(a, β, c) takes two sides and the included angle, in the current angle unit.
 case 67 :
// ---------------------------------------------------------------------------- SWS
 if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 if (ok1 && ok2 && ok3) {
 Dreieck dreieck = new Dreieck();
 ss = dreieck.sws(s, a, b, c);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // WSW(α, b, γ) takes a side and the two angles on it.
 case 68 :
// ---------------------------------------------------------------------------- WSW
 if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 if (ok1 && ok2 && ok3) {
 Dreieck dreieck = new Dreieck();
 ss = dreieck.wsw(s, a, b, c);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 break;
 // SSW(a, b, α) takes two sides and the angle opposite a, which may give zero, one or two
 // triangles.
 case 69 :
// ---------------------------------------------------------------------------- SSW
 if (kt.countTokens() == 3) {
 s1 = kt.nextToken();
 s2 = kt.nextToken();
 s3 = kt.nextToken();
 Rational a = new Rational(s1);
 boolean ok1 = a.korrekt;
 Rational b = new Rational(s2);
 boolean ok2 = b.korrekt;
 Rational c = new Rational(s3);
 boolean ok3 = c.korrekt;
 if (ok1 && ok2 && ok3) {
 Dreieck dreieck = new Dreieck();
 ss = dreieck.ssw(s, a, b, c);
 }
 else {
 fehler = 3;
 }
 }
 else {
 fehler = 2;
 }
 }
 }
 else {
 fehler = 8;
 }
 // Maps the error code to a message that repeats the command; with code 0 the branch's result text
 // is kept.
 switch (fehler) {
 case 1 :
 ss = s + ": Operator unbekannt!";
 break;
 case 2 :
 ss = s + ": Anzahl Eingabeobjekte unpassend!";
 break;
 case 3 :
 ss = s + ": Zahleingabe(n) fehlerhaft!";
 break;
 case 4 :
 ss = s + ": Objekt(e) unbekannt!";
 break;
 case 5 :
 ss = s + ": Eingabeobjekt(e) nicht definiert oder in falscher Reihenfolge!";
 break;
 case 6 :
 ss = s + ": Ausgabeobjekt(e) nicht definiert!";
 break;
 case 7 :
 ss = s + ": Nicht erlaubt in dieser Dimension!";
 break;
 case 8 :
 ss = s + ": Klammern nicht oder falsch gesetzt!";
 break;
 case 9 :
 ss = s + ": Variable nicht erlaubt!";
 break;
 case 10 :
 ss = s + ": Dimension nicht erlaubt!";
 break;
 case 11 :
 ss = s + ": Stellenzahl nicht erlaubt!";
 break;
 case 12 :
 ss = s + ": Winkelmass nicht erlaubt!";
 break;
 }
 return ss;
 }

 // Zufallszahl.
 Rational zufall() {
 // Draws an integer uniformly from the inclusive range [zufallunten, zufalloben]. For -9..9, z =
 // 18 and nextInt(19) yields 0..18, shifted to -9..9.
 Random r = new Random();
 Rational c = new Rational();
 int z1 = zufallunten;
 int z2 = zufalloben;
 int z = z2-z1;
 int a = z1+r.nextInt(z+1);
 c.z = a;
 c.n = 1;
 return c;
 }

 // sichern
 void sichern(int nr, int typ, String term) {
 // Stores the printed term with a type code at slot nr of Geopro's term table; callers here pass 0
 // for lengths and angles and 4 for vectors.
 Geopro.zahlterm[nr] = new Zahlterm(typ, term);
 }

 // Rational
 class Rational extends Skalar {
 /**
  * Fraction z/n held as doubles so that irrational results such as square roots also fit; those
  * are stored as the decimal in z with n = 1. korrekt is false when parsing the input text failed.
  */
 double z;
 double n;
 boolean korrekt = true;

 // Nummer
 static int nummer(String s) {
 // Maps a name to a variable slot. An empty name gives -1, and a single character found in
 // Geopro.varterm at a position up to Geopro.varzahl gives that position. Anything else gives -10.
 int index = -10;
 if (s.length() == 0) {
 index = -1;
 }
 else if (s.length() == 1) {
 char z = s.charAt(0);
 int ind = Geopro.varterm.indexOf(z);
 if (ind >= 0 && ind <= Geopro.varzahl) index = ind;
 }
 return index;
 }

 // New
 Rational() {
 z = 0;
 n = 1;
 korrekt = true;
 }

 Rational(long g) {
 z = g;
 n = 1;
 korrekt = true;
 }

 /**
  * Both parts are scaled by 10^6; if both are then whole, they are rounded and reduced by their
  * gcd, so (0.5, 1) becomes 500000/1000000 and then 1/2. Otherwise the quotient is kept as a
  * decimal over 1.
  */
 Rational(double z, double n) {
 final long fak = 1000000;
 if (ganz(fak*z) && ganz(fak*n)) {
 long zz = runde(fak*z);
 long nn = runde(fak*n);
 long g = ggt(zz, nn);
 this.z = zz/g;
 this.n = nn/g;
 }
 else {
 this.z = z/n;
 this.n = 1;
 }
 korrekt = true;
 }

 /**
  * Parses "term" or "term/term"; each term goes through Skalar.termwert, whose status
  * Skalar.korrekt must be 0. A lone '?' gives a random integer. More than one '/', or any
  * exception, sets korrekt to false.
  */
 Rational(String ss) {
 String s = ss.trim();
 StringTokenizer st = new StringTokenizer(s, "/");
 int t = st.countTokens();
 String zs = "";
 String ns = "";
 korrekt = true;
 try {
 if (t == 1) {
 zs = st.nextToken();
 if (zs.equals("?")) {
 Rational b = zufall();
 z = b.z;
 n = b.n;
 }
 else {
 z = Skalar.termwert(zs);
 if (Skalar.korrekt == 0) {
 // Nenner = 1
 n = 1;
 // Passing through the double constructor turns a finite decimal such as 0.25 into 1/4.
 Rational b = new Rational(z, n);
 z = b.z;
 n = b.n;
 }
 else {
 korrekt = false;
 }
 }
 }
 else if (t == 2) {
 zs = st.nextToken();
 ns = st.nextToken();
 z = Skalar.termwert(zs);
 n = Skalar.termwert(ns);
 if (Skalar.korrekt == 0) {
 Rational b = new Rational(z, n);
 z = b.z;
 n = b.n;
 }
 else {
 korrekt = false;
 }
 }
 else {
 korrekt = false;
 }
 }
 catch (Exception e) {
 korrekt = false;
 }
 }

 // Funktionen
 // double
 double reell(Rational b) {
 return b.z/b.n;
 }

 // Skalar
 boolean rational(Rational b) {
 // True when both parts are whole, i.e. the value is held as an exact fraction rather than a
 // decimal.
 if (ganz(b.z) && ganz(b.n)) return true;
 else return false;
 }

 boolean ganz(Rational b) {
 if (ganz(b.z) && eins(b.n)) return true;
 else return false;
 }

 boolean abbrechend(Rational b) {
 // Tests whether the value has at most stellenzahl decimal places by multiplying by
 // 10^stellenzahl. With 2 digits, 1/4 gives 25 (true) and 1/3 gives 100/3 (false).
 long z = 1;
 for (int i = 0; i < stellenzahl; i++) z *= 10;
 Rational fak = new Rational(z);
 return ganz(mal(fak, b));
 }

 boolean nul(Rational b) {
 // Zero test applied to the numerator through Skalar.klein.
 return Skalar.klein(b.z);
 }

 boolean neg(Rational b) {
 if (b.z/b.n < 0) return true;
 else return false;
 }

 boolean pos(Rational b) {
 if (b.z/b.n > 0) return true;
 else return false;
 }

 boolean gleich(Rational a, Rational b) {
 // Compares by cross multiplication, so 1/2 and 2/4 count as equal without reducing.
 return Skalar.klein(a.z*b.n-a.n*b.z);
 }

 boolean kleiner(Rational a, Rational b) {
 // Cross multiplication keeps the order only when denominators are positive, which kurz ensures
 // for exact fractions.
 if (a.z*b.n < a.n*b.z) return true;
 else return false;
 }

 boolean groesser(Rational a, Rational b) {
 if (a.z*b.n > a.n*b.z) return true;
 else return false;
 }

 Rational abs(Rational b) {
 Rational c = new Rational();
 c.z = Math.abs(b.z);
 c.n = Math.abs(b.n);
 return kurz(c);
 }

 Rational min(Rational b) {
 Rational c = new Rational();
 c.z = -b.z;
 c.n = b.n;
 return kurz(c);
 }

 /**
  * Uses sqrt(z/n) = sqrt(z·n)/n. 9/4 gives sqrt(36)/4 = 6/4, reduced to 3/2, while 1/2 gives
  * sqrt(2)/2, which kurz turns into a decimal.
  */
 Rational wurzel(Rational b) {
 Rational c = new Rational();
 double zz = b.z*b.n;
 c.z = Math.sqrt(zz);
 c.n = b.n;
 return kurz(c);
 }

 Rational und(Rational a, Rational b) {
 Rational c = new Rational();
 // a/b + c/d = (ad + bc)/(bd), then reduced by kurz; subtraction, multiplication and division
 // follow the same pattern.
 c.z = a.z*b.n+b.z*a.n;
 c.n = a.n*b.n;
 return kurz(c);
 }

 Rational weg(Rational a, Rational b) {
 Rational c = new Rational();
 c.z = a.z*b.n-b.z*a.n;
 c.n = a.n*b.n;
 return kurz(c);
 }

 Rational mal(Rational a, Rational b) {
 Rational c = new Rational();
 c.z = a.z*b.z;
 c.n = a.n*b.n;
 return kurz(c);
 }

 Rational dur(Rational a, Rational b) {
 Rational c = new Rational();
 c.z = a.z*b.n;
 c.n = a.n*b.z;
 return kurz(c);
 }

 Rational quad(Rational b) {
 Rational c = new Rational();
 return kurz(mal(b, b));
 }

 // Kurzen.
 Rational kurz(Rational b) {
 // Exact fractions are reduced by their gcd, with the sign moved to the numerator, so 6/4 becomes
 // 3/2. A value with a non-whole part collapses to its decimal quotient over 1.
 Rational c = new Rational();
 if (rational(b)) {
 long zz = runde(b.z);
 long nn = runde(b.n);
 long g = ggt(zz, nn);
 c.z = zz/g;
 c.n = nn/g;
 if (c.n < 0) {
 c.z = -c.z;
 c.n = -c.n;
 }
 }
 else {
 c.z = b.z/b.n;
 c.n = 1;
 }
 return c;
 }

 Bruch bruchzahl(Rational r) {
 // Converts to a BigInteger-based Bruch: exact fractions part by part, decimals through Bruch's
 // double constructor.
 Bruch b = new Bruch();
 if (rational(r)) {
 b.z = BigInteger.valueOf(Skalar.runde(r.z));
 b.n = BigInteger.valueOf(Skalar.runde(r.n));
 }
 else {
 b = new Bruch(r.z/r.n);
 }
 return b;
 }

 // Schreiben.
 String schreiben() {
 // In exact mode, whole numbers print plain and fractions as z/n. Irrational values whose square
 // passes the whole-number test print as √ of that square. Everything else, and every value
 // outside exact mode, is rounded to stellenzahl digits; these decimal branches overwrite z and n
 // of this object with the quotient over 1.
 long zz = 1;
 long nn = 1;
 if (Skalar.ganz(z)) zz = runde(z);
 if (Skalar.ganz(n)) nn = runde(n);
 if (bruch) {
 if (rational(this)) {
 if (nn == 1) {
 return ""+zz;
 }
 else {
 return zz+"/"+nn;
 }
 }
 else {
 if (ganz(mal(this, this))) {
 Rational b = mal(this, this);
 return "\u221a"+b.schreiben();
 }
 else {
 z = z/n;
 n = 1;
 return Skalar.runde(z, stellenzahl);
 }
 }
 }
 else {
 z = z/n;
 n = 1;
 return Skalar.runde(z, stellenzahl);
 }
 }
 }

 // Vektor
 class Vektor extends Rational {
 /**
  * Three-component vector of Rationals; in 2D the z component is 0. mal, dur and vekp write their
  * components into the receiver's own x, y, z before building the returned vector, so calling them
  * changes the receiver.
  */
 Rational x;
 Rational y;
 Rational z;

 Vektor() {
 x = new Rational(0);
 y = new Rational(0);
 z = new Rational(0);
 }

 /**
  * Keeps references to the given Rationals.
  */
 Vektor (Rational x, Rational y, Rational z) {
 this.x = x;
 this.y = y;
 this.z = z;
 }

 // Vektor
 Vektor zufallsvektor() {
 // Random vector from zufall, with z fixed to 0 in 2D. Every component may be 0, so callers test
 // the result with nul.
 if (dimension == 2) {
 return new Vektor(zufall(), zufall(), noll);
 }
 else {
 return new Vektor(zufall(), zufall(), zufall());
 }
 }

 // Rational
 Rational quad(Vektor v) {
 // Squared length v·v.
 Rational b = skap(v, v);
 return b;
 }

 Rational norm(Vektor v) {
 Rational b = skap(v, v);
 return wurzel(b);
 }

 /**
  * Unit vector v/|v|.
  */
 Vektor eins(Vektor v) {
 Rational b = norm(v);
 return dur(v, b);
 }

 Vektor min(Vektor v) {
 return mal(mineins, v);
 }

 boolean nul(Vektor v) {
 return nul(norm(v));
 }

 boolean kollinear(Vektor u, Vektor v) {
 // Tests whether the cross product is zero; a zero vector therefore counts as collinear with every
 // vector.
 return nul(vekp(u, v));
 }

 boolean orthogonal(Vektor u, Vektor v) {
 return nul(skap(u, v));
 }

 /**
  * True when a, b and c are not collinear, i.e. (b-a)×(c-a) is not zero.
  */
 boolean dreieck(Vektor a, Vektor b, Vektor c) {
 Vektor u = weg(b, a);
 Vektor v = weg(c, a);
 Vektor w = vekp(u, v);
 return !nul(w);
 }

 // boolean
 boolean rational(Vektor v) {
 if (rational(v.x) && rational(v.y) && rational(v.z)) return true;
 else return false;
 }

 boolean ganz(Vektor v) {
 if (ganz(v.x) && ganz(v.y) && ganz(v.z)) return true;
 else return false;
 }

 boolean abbrechend(Vektor v) {
 if (abbrechend(v.x) && abbrechend(v.y) && abbrechend(v.z)) return true;
 else return false;
 }

 // Operationen.
 Vektor und(Vektor u, Vektor v) {
 Vektor w = new Vektor();
 w.x = und(u.x, v.x);
 w.y = und(u.y, v.y);
 w.z = und(u.z, v.z);
 return w;
 }

 Vektor weg(Vektor u, Vektor v) {
 Vektor w = new Vektor();
 w.x = weg(u.x, v.x);
 w.y = weg(u.y, v.y);
 w.z = weg(u.z, v.z);
 return w;
 }

 Vektor mal(Rational b, Vektor v) {
 x = mal(b, v.x);
 y = mal(b, v.y);
 z = mal(b, v.z);
 return new Vektor(x, y, z);
 }

 Vektor dur(Vektor v, Rational b) {
 x = dur(v.x, b);
 y = dur(v.y, b);
 z = dur(v.z, b);
 return new Vektor(x, y, z);
 }

 /**
  * Dot product.
  */
 Rational skap(Vektor u, Vektor v) {
 return und(und(mal(u.x, v.x), mal(u.y, v.y)), mal(u.z, v.z));
 }

 Rational winkel(Vektor u, Vektor v) {
 // Angle in the current unit: acos of the normalised dot product times fak. (1,0,0) and (1,1,0)
 // give acos(1/√2)·180/π = 45 degrees, and opposite vectors give 180.
 Rational b = dur(dur(skap(u, v), norm(u)), norm(v));
 double bb = Math.abs(Math.acos(b.z/b.n)*fak);
 Rational c = new Rational();
 c.z = bb;
   c.n = 1;
 return c;
 }

 /**
  * Cross product u×v.
  */
 Vektor vekp(Vektor u, Vektor v) {
 x = weg(mal(u.y, v.z), mal(u.z, v.y));
 y = weg(mal(u.z, v.x), mal(u.x, v.z));
 z = weg(mal(u.x, v.y), mal(u.y, v.x));
 return new Vektor(x, y, z);
 }

 Vektor mitte(Vektor u, Vektor v) {
 Vektor w = dur(und(u, v), zwei);
 return w;
 }

 /**
  * Scales u by |v| and v by |u| so both have length |u|·|v|, then adds them to get the direction
  * bisecting their angle. (2,0,0) and (0,1,0) become (2,0,0) and (0,2,0), whose sum (2,2,0)
  * reduces to (1,1,0). halb2 subtracts instead and gives the other bisector.
  */
 Vektor halb(Vektor u, Vektor v) {
 Rational bu = norm(u);
 Rational bv = norm(v);
 if (!gleich(bu, bv)) {
 u = mal(bv, u);
 v = mal(bu, v);
 }
 return kurz(und(u, v));
 }

 Vektor halb2(Vektor u, Vektor v) {
 Rational bu = norm(u);
 Rational bv = norm(v);
 if (!gleich(bu, bv)) {
 u = mal(bv, u);
 v = mal(bu, v);
 }
 return kurz(weg(u, v));
 }

 /**
  * Scalar triple product (u×v)·w, the determinant of the three vectors; it is zero exactly when
  * they are coplanar.
  */
 Rational spat(Vektor u, Vektor v, Vektor w) {
 return skap(vekp(u, v), w);
 }

 /**
  * Reduces a direction to a standard form. A vector with two zero components becomes the positive
  * unit axis, and a zero vector becomes (0,0,1). An exact vector is multiplied by the lcm of its
  * denominators and divided by the gcd of its numerators; otherwise the unit vector is used.
  * (-2,4,6) ends as (1,-2,-3).
  */
 Vektor kurz(Vektor v) {
 Vektor w = new Vektor();
 if (nul(v.x) && nul(v.y)) {
 w = new Vektor(noll, noll, eins);
 }
 else if (nul(v.x) && nul(v.z)) {
 w = new Vektor(noll, eins, noll);
 }
 else if (nul(v.z) && nul(v.y)) {
 w = new Vektor(eins, noll, noll);
 }
 else if (rational(v)) {
 long vxn = runde(v.x.n);
 long vyn = runde(v.y.n);
 long vzn = runde(v.z.n);
 long kgv = Skalar.kgv(Skalar.kgv(vxn, vyn), vzn);
 Rational nn = new Rational(kgv);
 w = mal(nn, v);
 long wxz = runde(w.x.z);
 long wyz = runde(w.y.z);
 long wzz = runde(w.z.z);
 long ggt = Skalar.ggt(Skalar.ggt(wxz, wyz), wzz);
 Rational zz = new Rational(ggt);
 w = dur(w, zz);
 }
 else {
 w = eins(v);
 }
 // Vorzeichen
 if (w.x.z < 0) w = min(w);
 return w;
 }

 // kurzschreiben
 String punkte(String ein, int nr, int i, int j) {
 // Vector from point i to point j, printed and saved when nr ≥ 0.
 String aus = ein;
 Vektor u = punkt[i].r;
 Vektor v = punkt[j].r;
 Vektor w = weg(v, u);
 return aus+schreiben(nr, w);
 }

 String komponenten2(String ein, int nr, Rational x, Rational y) {
 String aus = ein;
 Vektor w = new Vektor(x, y, noll);
 return aus+schreiben(nr, w);
 }

 String komponenten3(String ein, int nr, Rational x, Rational y, Rational z) {
 String aus = ein;
 Vektor w = new Vektor(x, y, z);
 return aus+schreiben(nr, w);
 }

 // schreiben
 String schreiben() {
 if (dimension == 2) {
 return x.schreiben()+" "+y.schreiben();
 }
 else {
 return x.schreiben()+" "+y.schreiben()+" "+z.schreiben();
 }
 }

 /**
  * Prints " = [x y z]", or '≈' when the components are not exact in the current mode. It saves the
  * term under nr with type 4 and echoes nr to the console.
  */
 String schreiben(int nr, Vektor v) {
 String term = v.schreiben();
ut(""+nr);
 if (nr >= 0) sichern(nr, 4, term);
 char zeichen = '=';
 if (bruch) {
 if (!rational(v)) zeichen ='\u2248';
 } else {
 if (!abbrechend(v)) zeichen ='\u2248';
 }
 return " "+zeichen+" ["+term+"]";
 }
 }

 // Punkt
 class Punkt extends Vektor {
 /**
  * Point given by its position vector r. Its constructor also creates the unit vectors o, x, y, z
  * that the subclasses reuse for axes, coordinate planes and default circle axes. Each
  * construction method sets name, r, dim and def, or sets def = false and fehler = 6 when no such
  * point exists.
  */
 String name;
 String name2;
 Vektor r;
 int dim;

 // Nummer
 static int nummer(String s) {
 // Searches from the newest stored point down to index 0 and returns the first match, so later
 // definitions hide earlier ones; returns -1 when nothing matches or the table is empty.
 int i = anzahl-1;
 int index = -1;
 boolean gefunden = false;
 if (anzahl > 0) {
 do {
 if (punkt[i].name.equals(s)) {
 gefunden = true;
 index = i;
 }
 else {
 i--;
 }
 }
 while (!gefunden && i >= 0);
 return index;
 }
 else {
 return index;
 }
 }

 // New
 Punkt() {
 // Unit vectors are built for every instance, including lines, planes, spheres and circles.
 o = new Vektor(noll, noll, noll);
 x = new Vektor(eins, noll, noll);
 y = new Vektor(noll, eins, noll);
 z = new Vektor(noll, noll, eins);
 }

 /**
  * True only after a construction method succeeded; interpretieren checks it for every argument.
  */
 boolean def = false;
 boolean gezeichnet = false;

 /**
  * Number of stored points; schreiben raises it, which commits the point at its slot.
  */
 static int anzahl = 0;
 Vektor o;
 Vektor x;
 Vektor y;
 Vektor z;

 // Punkt
 void punkt(String name) {
 this.name = name;
 r = o;
 dim = dimension;
 def = true;
 }

 void zufallspunkt(String name) {
 this.name = name;
 r = zufallsvektor();
 dim = dimension;
 def = true;
 }

 /**
  * Shares the source point's position vector.
  */
 void punkt(String name, int i) {
 this.name = name;
 r = punkt[i].r;
 dim = dimension;
 def = true;
 }

 void koordinatenpunkt(String name, Rational x, Rational y, Rational z) {
 this.name = name;
 r = new Vektor(x, y, z);
 dim = dimension;
 def = true;
 }

 // Zwei Punkte
 void mittelpunkt(String name, int i, int j) {
 this.name = name;
 r = dur(und(punkt[i].r, punkt[j].r), zwei);
 dim = dimension;
 def = true;
 }

 /**
  * Reflects point i through point j as 2·Pj − Pi, so P = (1,0,0) through Q = (2,0,0) gives
  * (3,0,0).
  */
 void spiegelpunkt(String name, int i, int j) {
 this.name = name;
 r = weg(mal(zwei, punkt[j].r), punkt[i].r);
 dim = dimension;
 def = true;
 }

 /**
  * Mirrors point j in line i. With u = r − p, the foot of the perpendicular is p + (u·v/v·v)·v;
  * the mirror is twice that minus r, written p + t·v − u with t = 2·u·v/v·v. For the x axis and r
  * = (1,2,0): t = 2, giving (2,0,0) − (1,2,0) = (1,−2,0).
  */
 void geradenspiegel(String name, int i, int j) {
 this.name = name;
 Vektor p = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor r = punkt[j].r;
 Vektor u = weg(r, p);
 Rational t = mal(zwei, dur(skap(u, v), skap(v, v)));
 this.r = weg(und(p, mal(t, v)), u);
 dim = dimension;
 def = true;
 }

 /**
  * Mirrors point j in the plane n·x + d = 0. t = (n·p + d)/(n·n) is the signed offset in normal
  * units, and the mirror is p − 2t·n. For z = 0 and p = (1,2,3): t = 3, giving (1,2,−3).
  */
 void ebenenspiegel(String name, int i, int j) {
 this.name = name;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Vektor p = punkt[j].r;
 Rational t = dur(und(skap(n, p), d), skap(n, n));
 r = weg(p, mal(mal(zwei, t), n));
 dim = dimension;
 def = true;
 }

 // Drei Punkte
 void schwerpunkt(String name, int i, int j, int k) {
 this.name = name;
 r = dur(und(und(punkt[i].r, punkt[j].r), punkt[k].r), drei);
 dim = dimension;
 def = true;
 }

 // Eine Strecke
 void teilpunkt(String name, int i, int j, Rational k) {
 this.name = name;
 r = und(mal(weg(eins, k), punkt[i].r), mal(k, punkt[j].r));
 dim = dimension;
 def = true;
 }

 // Gerade und Punkt
 void punktauf(String name, int i, Rational k) {
 this.name = name;
 Vektor a = gerade[i].p;
 Vektor v = gerade[i].v;
 r = und(a, mal(k, v));
 dim = dimension;
 def = true;
 }

 /**
  * Foot of the perpendicular from point j onto line i; k = (p−a)·v / v·v is the projection's
  * parameter.
  */
 void lotpunkt(String name, int i, int j) {
 this.name = name;
 Vektor a = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor p = punkt[j].r;
 Vektor u = weg(p, a);
 Rational k = dur(skap(u, v), skap(v, v));
 r = und(a, mal(k, v));
 dim = dimension;
 def = true;
 }

 // Zwei Geraden
 void schnittpunkt(String name, int i, int j) {
 // The lines must be neither parallel nor skew (triple product of u, v and a−b is zero). f =
 // (u×v)×u lies in their plane perpendicular to u, so (b + k·v − a)·f = 0 gives k = w·f / v·f. For
 // a = 0, u = (1,0,0), b = (0,1,0), v = (1,−1,0): f = (0,−1,0), w = (0,−1,0), k = 1, point
 // (1,0,0).
 this.name = name;
 Vektor a = gerade[i].p;
 Vektor u = gerade[i].v;
 Vektor b = gerade[j].p;
 Vektor v = gerade[j].v;
 if (!kollinear(u, v)) {
 Vektor w = weg(a, b);
 if (nul(spat(u, v, w))) {
 // Schnittpunkt
 Vektor n = vekp(u, v);
 Vektor f = vekp(n, u);
 Rational k = dur(skap(w, f), skap(v, f));
 r = und(b, mal(k, v));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 // Ebene und Gerade
 void schnittpunkt1(String name, int i, int j) {
 // Intersection of the plane n·x + d = 0 with the line p + t·v. Substituting gives t = −(n·p +
 // d)/(n·v), so the line must not be parallel to the plane.
 this.name = name;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Vektor p = gerade[j].p;
 Vektor v = gerade[j].v;
 if (!orthogonal(n, v)) {
 Rational z = und(skap(n, p), d);
 Rational t = min(dur(z, skap(n, v)));
 r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 // Kugel und Gerade
 void schnittpunkt2(String name, int i, int j, int nr) {
 // Sphere (centre m, radius r) and line p + t·v: |p + t·v − m|² = r² gives a·t² + b·t + c = 0.
 // Here a = v·v, b = 2(p−m)·v and c = |p−m|² − r², expanded as p² + m² − 2p·m − r². D is the
 // discriminant.
 this.name = name;
 Vektor m = kugel[i].m;
 Rational r = kugel[i].r;
 Vektor p = gerade[j].p;
 Vektor v = gerade[j].v;
 Rational a = quad(v);
 Rational b = mal(zwei, skap(weg(p, m), v));
 Rational c = weg(weg(und(quad(p), quad(m)), mal(zwei, skap(p, m))), quad(r));
 Rational D = weg(quad(b), mal(mal(vier, a), c));
 Rational t = new Rational();
 if (pos(D)) {
 // Zwei Punkte
 name2 = name2;
 D = wurzel(D);
 // nr 1 takes t = (−b − √D)/2a and nr 2 takes (−b + √D)/2a. For the unit sphere and the x axis, a
 // = 1, b = 0, c = −1 and D = 4, giving t = −1 and t = 1.
 if (nr == 1) {
 t = dur(weg(min(b), D), mal(zwei, a));
 this.r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 else if (nr == 2) {
 t = dur(und(min(b), D), mal(zwei, a));
 this.r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 }
 else if (!neg(D)) {
 // Ein Punkt
 t = dur(min(b), mal(zwei, a));
 this.r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 // Kreis und Gerade
 void schnittpunkt3(String name, int i, int j, int nr) {
 // The line must lie in the circle's plane: its direction is perpendicular to the axis u, and p −
 // m is too. The circle then acts like a sphere with the same centre and radius, and the same
 // quadratic applies.
 this.name = name;
 Vektor m = kreis[i].m;
 Rational r = kreis[i].r;
 Vektor u = kreis[i].v;
 Vektor p = gerade[j].p;
 Vektor v = gerade[j].v;
 Vektor w = weg(p, m);
 if (nul(skap(u, v)) && nul(skap(u, w))) {
 Rational a = quad(v);
 Rational b = mal(zwei, skap(weg(p, m), v));
 Rational c = weg(weg(und(quad(p), quad(m)), mal(zwei, skap(p, m))), quad(r));
 Rational D = weg(quad(b), mal(mal(vier, a), c));
 Rational t = new Rational();
 if (pos(D)) {
 // Zwei Punkte
 name2 = name2;
 D = wurzel(D);
 if (nr == 1) {
 t = dur(weg(min(b), D), mal(zwei, a));
 this.r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 else if (nr == 2) {
 t = dur(und(min(b), D), mal(zwei, a));
 this.r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 }
 else if (!neg(D)) {
 // Ein Punkt
 t = dur(min(b), mal(zwei, a));
 this.r = und(p, mal(t, v));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }
 else {
 def = false;
 fehler = 6;
 }
 }


 // Drei Ebenen
 // Lösung Gleichungssystem
 void schnittpunkt4(String name, int i, int j, int k) {
 // Solves n_i·x = −d_i for three planes by Cramer's rule. D is the determinant of the normals, and
 // D1, D2, D3 replace the x, y or z coefficient column (a, b, c) by d. Planes x = 1, y = 2, z = 3
 // give D = 1 and the point (1,2,3); D = 0 gives code 6.
 this.name = name;
 Vektor u = ebene[i].n;
 Vektor v = ebene[j].n;
 Vektor w = ebene[k].n;
 Rational D = spat(u, v, w);
 if (!nul(D)) {
 Rational d1 = min(ebene[i].d);
 Rational d2 = min(ebene[j].d);
 Rational d3 = min(ebene[k].d);
 Vektor a = new Vektor(u.x, v.x, w.x);
 Vektor b = new Vektor(u.y, v.y, w.y);
 Vektor c = new Vektor(u.z, v.z, w.z);
 Vektor d = new Vektor(d1, d2, d3);
 Rational D1 = spat(d, b, c);
 Rational D2 = spat(a, d, c);
 Rational D3 = spat(a, b, d);
 r = new Vektor(dur(D1, D), dur(D2, D), dur(D3, D));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 // Kugel
 void kugelzentrum(String name, int i) {
 this.name = name;
 r = kugel[i].m;
 dim = dimension;
 def = true;
 }

 // Kreis
 void kreiszentrum(String name, int i) {
 this.name = name;
 r = kreis[i].m;
 dim = dimension;
 def = true;
 }

 // Schreiben.
 String schreiben(String ein) {
 // Prints the name, '=' or '≈' and the coordinates (two in 2D), then raises Punkt.anzahl,
 // committing the point. An empty ein starts the text with a comma so it can be appended to a
 // first result.
 String aus = "";
 char zeichen = '=';
 if (bruch) {
 if (!rational(r)) zeichen ='\u2248';
 } else {
 if (!abbrechend(r)) zeichen ='\u2248';
 }
 if (ein.length() > 0) {
 aus = ein+" "+zeichen;
 }
 else {
 aus = ",";
 }
 if (dimension == 2) {
 aus += " ("+r.x.schreiben()+","+r.y.schreiben()+")";
 }
 else {
 aus += " ("+r.x.schreiben()+","+r.y.schreiben()+","+r.z.schreiben()+")";
 }
 anzahl++;
 return aus;
 }
 }

 // Gerade
 class Gerade extends Punkt {
 /**
  * Line p + t·v with base point p and direction v, which most constructors reduce with kurz. Its
  * own name, def and anzahl hide Punkt's, so lines are counted separately. Failed constructions
  * set def = false and fehler = 6.
  */
 String name;
 String name2;
 Vektor p;
 Vektor v;
 Rational a;
 Rational b;
 Rational c;

 // New
 Gerade() {
 }

 boolean def = false;

 static int anzahl = 0;

 // Nummer
 static int nummer(String s) {
 // Same newest-first name search as Punkt.nummer, over the line table.
 int i = anzahl-1;
 int index = -1;
 boolean gefunden = false;
 if (anzahl > 0) {
 do {
 if (gerade[i].name.equals(s)) {
 gefunden = true;
 index = i;
 }
 else {
 i--;
 }
 }
 while (!gefunden && i >= 0);
 return index;
 }
 else {
 return index;
 }
 }

 /**
  * Fills the coefficients a, b, c from p and v, flipping all three signs when a is negative.
  */
 void umwandeln() {
 a = v.y;
 b = min(v.x);
 c = weg(p.y, mal(p.x, v.y));
 if (neg(a)) {
 a = min(a);
 b = min(b);
 c = min(c);
 }
 }

 // Gerade
 void achseX(String name) {
 // Axis through the origin along a unit vector created by Punkt's constructor.
 this.name = name;
 p = o;
 v = x;
 dim = dimension;
 def = true;
 }

 void achseY(String name) {
 this.name = name;
 p = o;
 v = y;
 dim = dimension;
 def = true;
 }

 void achseZ(String  name) {
 this.name = name;
 p = o;
 v = z;
 // The z axis records dimension 3 whatever the current dimension.
 dim = 3;
 def = true;
 }

 /**
  * Random line; rejected with code 6 when the random direction is zero, which happens when every
  * component is drawn as 0.
  */
 void zufallsgerade(String name) {
 this.name = name;
 Vektor v = zufallsvektor();
 if (!nul(v)) {
 p = zufallsvektor();
 this.v = kurz(v);
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Copy of line i sharing its base point, with the direction reduced again.
  */
 void gerade(String name, int i) {
 this.name = name;
 p = gerade[i].p;
 v = kurz(gerade[i].v);
 def = true;
 }

 /**
  * Line from base point (a, b, c) and direction (x, y, z); a zero direction gives code 6.
  */
 void komponentengerade(String name, Rational a, Rational b, Rational c, Rational x, Rational y, Rational z) {
 this.name = name;
 p = new Vektor(a, b, c);
 Vektor v = new Vektor(x, y, z);
 if (!nul(v)) {
 this.v = kurz(v);
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Line through points i and j with direction Pj − Pi; identical points give code 6.
  */
 void geradengleichung(String name, int i, int j) {
 this.name = name;
 // Vektorgleichung
 p = punkt[i].r;
 Vektor v = weg(punkt[j].r, punkt[i].r);
 if (!nul(v)) {
 this.v = kurz(v);
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Line through point j with the reduced direction of line i.
  */
 void parallele(String name, int i, int j) {
 this.name = name;
 p = punkt[j].r;
 v = kurz(gerade[i].v);
 dim = dimension;
 def = true;
 }

 /**
  * q is the foot of the perpendicular from p, and the new direction runs from q to p. When p lies
  * on the line, u is collinear with v (or zero) and code 6 is set.
  */
 void senkrechte(String name, int i, int j) {
 this.name = name;
 Vektor a = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor p = punkt[j].r;
 Vektor u = weg(p, a);
 if (!kollinear(u, v)) {
 Rational k = dur(skap(u, v), skap(v, v));
 Vektor q = und(a, mal(k, v));
 this.p = p;
 this.v = kurz(weg(p, q));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Bisector at vertex j of the angle between the rays to points i and k; a ray of zero length
  * gives code 6.
  */
 void winkelhalbierende(String name, int i, int j, int k) {
 this.name = name;
 Vektor p = punkt[i].r;
 Vektor s = punkt[j].r;
 Vektor q = punkt[k].r;
 Vektor u = weg(p, s);
 Vektor v = weg(q, s);
 if (!nul(u) && !nul(v)) {
 this.p = s;
 this.v = kurz(halb(u, v));
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 // Halbierende
 void halbierende(String name, int i, int j, int nr) {
 // Parallel lines give the midline through the midpoint of their base points. Intersecting lines
 // use the intersection point computed as in Punkt.schnittpunkt, with halb (nr 1) or halb2 (nr 2)
 // for the two bisector directions. Skew lines give code 6.
 this.name = name;
 Vektor a = gerade[i].p;
 Vektor u = gerade[i].v;
 Vektor b = gerade[j].p;
 Vektor v = gerade[j].v;
 if (kollinear(u, v)) {
 p = mitte(a, b);
 this.v = kurz(v);
 dim = dimension;
 def = true;
 }
 else {
 name2 = name2;
 // Schnittpunkt
 Vektor w = weg(a, b);
 if (nul(spat(u, v, w))) {
 Vektor n = vekp(u, v);
 Vektor f = vekp(n, u);
 Rational k = dur(skap(w, f), skap(v, f));
 p = und(b, mal(k, v));
 if (nr == 1) {
 this.v = kurz(halb(u, v));
 }
 else if (nr == 2) {
 this.v = kurz(halb2(u, v));
 }
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }
 }

 /**
  * Perpendicular bisector in the xy plane: through the midpoint, with u = Q − P turned by 90° to
  * (−u.y, u.x, 0). P = 0 and Q = (2,0,0) give direction (0,2,0), reduced to (0,1,0).
  */
 void mittelsenkrechte(String name, int i, int j) {
 this.name = name;
 Vektor p = punkt[i].r;
 Vektor q = punkt[j].r;
 Vektor u = weg(q, p);
 if (!nul(u)) {
 this.p = mitte(p, q);
 Vektor v = new Vektor (min(u.y), u.x, noll);
  this.v = kurz(v);
 dim = dimension;
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Line through point j along the reduced normal of plane i.
  */
 void normale(String name, int i, int j) {
 this.name = name;
 p = punkt[j].r;
 v = kurz(ebene[i].n);
 dim = dimension;
 def = true;
 }

 /**
  * Point reflection of line i through point j: the base point becomes 2r − p and the direction is
  * reversed.
  */
 void spiegelgerade1(String name, int i, int j) {
 this.name = name;
 Vektor p = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor r = punkt[j].r;
 // Neuer Punkt
 this.p = und(r, weg(r, p));
 // Neue Richtung
 this.v = min(v);
 dim = dimension;
 def = true;
 }

 /**
  * Mirrors line i in line j. The base point q and the point q + u are mirrored with the formula of
  * Punkt.geradenspiegel. The difference of the two images, reduced and then reversed, gives the
  * direction.
  */
 void spiegelgerade2(String name, int i, int j) {
 this.name = name;
 Vektor p = gerade[j].p;
 Vektor v = gerade[j].v;
 Vektor q = gerade[i].p;
 Vektor u = gerade[i].v;
 // Neuer Punkt
 Vektor w = weg(q, p);
 Rational t = mal(zwei, dur(skap(w, v), skap(v, v)));
 this.p = weg(und(p, mal(t, v)), w);
 // Neue Richtung

 Vektor r = und(q, u);
 w = weg(r, p);
 t = mal(zwei, dur(skap(w, v), skap(v, v)));
 this.v = min(kurz(weg(weg(und(p, mal(t, v)), w), this.p)));

 dim = dimension;
 def = true;
 }

 /**
  * Mirrors line i in plane j: the base point p and the point p + v are mirrored as in
  * Punkt.ebenenspiegel, and the direction runs between the two images.
  */
 void spiegelgerade3(String name, int i, int j) {
 this.name = name;
 Vektor p = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor n = ebene[j].n;
 Rational d = ebene[j].d;
 // Neuer Punkt
 Rational t = dur(und(skap(n, p), d), skap(n, n));
 this.p = weg(p, mal(mal(zwei, t), n));
 // Neue Richtung

 Vektor q = und(p, v);
 t = dur(und(skap(n, q), d), skap(n, n));
 Vektor r = weg(q, mal(mal(zwei, t), n));
 this.v = kurz(weg(r, this.p));

 dim = dimension;
 def = true;
 }

 /**
  * The direction is n = u×v, and the base point solves n·x = 0, u·x = −d1, v·x = −d2 by Cramer's
  * rule, choosing the point of the line nearest the origin. For z = 0 and x − 1 = 0 (u = (0,0,1),
  * v = (1,0,0), d2 = −1): n = (0,1,0), point (1,0,0). Parallel planes give n = 0 and code 6.
  */
 void schnittgerade(String name, int i, int j) {
 this.name = name;
  Vektor u = ebene[i].n;
  Vektor v = ebene[j].n;
  Vektor n = vekp(u, v);
  if (!nul(n)) {
   Rational d1 = min(ebene[i].d);
   Rational d2 = min(ebene[j].d);
   Vektor a = new Vektor(n.x, u.x, v.x);
   Vektor b = new Vektor(n.y, u.y, v.y);
   Vektor c = new Vektor(n.z, u.z, v.z);
   Vektor d = new Vektor(noll, d1, d2);
   Rational D = spat(a, b, c);
   Rational D1 = spat(d, b, c);
   Rational D2 = spat(a, d, c);
   Rational D3 = spat(a, b, d);
   p = new Vektor(dur(D1, D), dur(D2, D), dur(D3, D));
   this.v = n;
   dim = dimension;
   def = true;
  }
  else {
   def = false;
   fehler = 6;
  }
 }

 /**
  * Axis of circle i: through its centre along its normal, both shared with the circle.
  */
 void kreisachse(String name, int i) {
 this.name = name;
 v = kreis[i].v;
 p = kreis[i].m;
 dim = dimension;
 def = true;
 }

 // boolean
 boolean rational() {
 if (rational(p) && rational(v)) return true;
 else return false;
 }

 /**
  * Fixed text for the axes command, adapted to the dimension.
  */
 static String achsenSchreiben(String ein) {
 if (dimension == 2) {
 return ein+" x: t·[1 0], y: t·[0 1]";
 }
 else {
 return ein+" x: t·[1 0 0], y: t·[0 1 0], z: t·[0 0 1]";
 }
 }

 // Gerade
 String schreiben(String ein) {
 // Prints "name: [x y z] = [p] + t·[v]", leaving out p when it is the origin, then commits the
 // line by raising Gerade.anzahl. The label [x y z] is printed in 2D too.
 String aus = "";
 char zeichen = '=';
 if (bruch) {
 if (!rational(p) || !rational(v)) zeichen ='\u2248';
 } else {
 if (!abbrechend(p) || !abbrechend(v)) zeichen ='\u2248';
 }
 if (ein.length() > 0) {
 aus = ein+":";
 }
 else {
 aus = ",";
 }
 if (nul(p)) {
 aus += " [x y z] "+zeichen+" t·["+v.schreiben()+"]";
 }
 else {
 aus += " [x y z] "+zeichen+" ["+p.schreiben()+"] + t·["+v.schreiben()+"]";
 }
 anzahl++;
 return aus;
 }
 }

 // Ebene
 class Ebene extends Punkt {
 /**
  * Plane n·x + d = 0 stored as normal n and constant d. Most constructors reduce n with kurz and
  * set d = −n·p for a point p of the plane. Its name, def and anzahl hide Punkt's.
  */
 String name;
 String name2;
 Vektor n;
 Rational d;

 // New
 Ebene() {
 }

 boolean def = false;

 // Namen
 static String pi1 = "xy";
 static String pi2 = "yz";
 static String pi3 = "xz";

 static int anzahl = 0;

 // Nummer
 static int nummer(String s) {
 // Same newest-first name search as Punkt.nummer, over the plane table.
 int i = anzahl-1;
 int index = -1;
 boolean gefunden = false;
 if (anzahl > 0) {
 do {
 if (ebene[i].name.equals(s)) {
 gefunden = true;
 index = i;
 }
 else {
 i--;
 }
 }
 while (!gefunden && i >= 0);
 return index;
 }
 else {
 return index;
 }
 }

 // Rissebenen
 void rissXY() {
 // Coordinate plane z = 0, using the z unit vector from Punkt's constructor; the other two planes
 // are built the same way.
 name = pi1;
 n = z;
 d = noll;
 def = true;
 }

 void rissYZ() {
 name = pi2;
 n = x;
 d = noll;
 def = true;
 }

 void rissXZ() {
 name = pi3;
 n = y;
 d = noll;
 def = true;
 }

 /**
  * Random plane with normal and d from zufall; a zero normal gives code 6.
  */
 void zufallsebene(String name) {
 this.name = name;
 Vektor n = zufallsvektor();
 if (!nul(n)) {
 this.n = kurz(n);
 d = zufall();
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Copy sharing the normal and constant of plane i.
  */
 void ebene(String name, int i) {
 this.name = name;
 n = ebene[i].n;
 d = ebene[i].d;
 def = true;
 }

 /**
  * Plane through line i and point j with normal v × (P − Q); a point on the line makes the normal
  * zero and gives code 6.
  */
 void ebenegeradepunkt(String name, int i, int j) {
 this.name = name;
 // Vektorgleichung
 Vektor q = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor p = punkt[j].r;
 Vektor w = weg(p, q);
  Vektor n = vekp(v, w);
 if (!nul(n)) {
 this.n = kurz(n);
 d = min(skap(this.n, p));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Plane through three points with normal (Pj − Pi) × (Pk − Pi); collinear points give code 6.
  */
 void ebenepunkte3(String name, int i, int j, int k) {
 this.name = name;
 // Vektorgleichung
 Vektor p = punkt[i].r;
 Vektor u = weg(punkt[j].r, p);
 Vektor v = weg(punkt[k].r, p);
  Vektor n = vekp(u, v);
 if (!nul(n)) {
 this.n = kurz(n);
 d = min(skap(this.n, p));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 void komponentenebene(String name, Rational a, Rational b, Rational c, Rational d) {
 this.name = name;
 Vektor n = new Vektor(a, b, c);
 if (!nul(n)) {
 // For a, b, c, d = 2, 4, 6, 8, n becomes (1,2,3) and d = 28·8/56 = 4, giving x + 2y + 3z + 4 = 0.
 this.n = kurz(n);
 // d is scaled as the normal is, so n·x + d = 0 stays the plane typed.
 this.d = dur(mal(skap(this.n, n), d), skap(n, n));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Parallel to plane i through point j: same reduced normal, d = −n·p.
  */
 void parallelebene(String name, int i, int j) {
 this.name = name;
 n = ebene[i].n;
 Vektor p = punkt[j].r;
 if (!nul(n)) {
 n = kurz(n);
 d = min(skap(n, p));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Plane through point j whose normal is the direction of line i.
  */
 void normalebene(String name, int i, int j) {
 this.name = name;
 Vektor n = gerade[i].v;
 Vektor p = punkt[j].r;
 if (!nul(n)) {
 this.n = kurz(n);
 d = min(skap(this.n, p));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Plane through the midpoint of Pi and Pj with normal Pj − Pi; equal points give code 6.
  */
 void mittelnormalebene(String name, int i, int j) {
 this.name = name;
 Vektor p = punkt[i].r;
 Vektor q = punkt[j].r;
 Vektor n = weg(q, p);
 if (!nul(n)) {
 Vektor m = mitte(p, q);
 this.n = kurz(n);
 d = min(skap(this.n, m));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Normal n × v makes the plane contain line j and stand perpendicular to plane i; if v is
  * parallel to n the normal is zero and code 6 is set.
  */
 void lotebene(String name, int i, int j) {
 this.name = name;
 Vektor n = ebene[i].n;
 Vektor v = gerade[j].v;
 Vektor p = gerade[j].p;
 Vektor w = vekp(n, v);
 if (!nul(w)) {
 this.n = kurz(w);
 d = min(skap(this.n, p));
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Bisecting planes of planes i and j.
  */
 void halbierende(String name, int i, int j, int nr) {
 this.name = name;
 // Normalenvektor
 Vektor u = ebene[i].n;
 Rational n1 = norm(u);
 Vektor v = ebene[j].n;
 Rational n2 = norm(v);
 // Abstandsvektor
 Rational d1 = ebene[i].d;
 Rational d2 = ebene[j].d;
 if (kollinear(u, v)) {
  n = kurz(u);
  // For parallel planes the midway plane's d is the average of the two Hesse constants, (d1/|n1| +
  // d2/|n2|)/2, scaled to the reduced normal n. n is the reduced u, so the result assumes both normals point the same way.
  d = mal(dur(skap(n, u), n1), dur(dur(und(mal(d1, n2), mal(d2, n1)), mal(n1, n2)), zwei));
 def = true;
 }
 else {
 // Erweitern
  Vektor u1 = mal(n2, u);
  Vektor v1 = mal(n1, v);
  Rational e1 = mal(n2, d1);
  Rational e2 = mal(n1, d2);
  // For intersecting planes both equations are scaled so the normals share the length |u|·|v|.
  // Adding gives one bisector and subtracting the other: for z = 0 and x = 0, nr 1 gives x + z = 0
  // and nr 2 gives −x + z = 0. These normals are not reduced.
  if (nr == 1) {
  n = und(u1, v1);
  d = und(e1, e2);
  }
  else {
   name2 = name2;
   n = weg(u1, v1);
   d = weg(e1, e2);
  }
  def = true;
 }
 }

 /**
  * d/|n| is the Hesse constant; k is added (nr 1) or subtracted (nr 2) and the result is scaled
  * back by |n|. For z − 2 = 0 (n = (0,0,1), d = −2) and k = 3: nr 1 gives z + 1 = 0 and nr 2 gives
  * z − 5 = 0.
  */
 void distanzebene(String name, int i, Rational k, int nr) {
 this.name = name;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Rational D = norm(n);
 // Abstand entfernen
 d = dur(d, D);
 this.n = kurz(n);
 if (nr == 1) {
 // Plus
 this.d = mal(D, und(d, k));
 def = true;
 }
 else {
 name2 = name2;
 // Minus
 this.d = mal(D, weg(d, k));
 def = true;
 }
 }

 /**
  * Plane of circle i: its axis as normal, through its centre.
  */
 void kreisebene(String name, int i) {
 this.name = name;
 Vektor n = kreis[i].v;
 Vektor p = kreis[i].m;
 this.n = kurz(n);
 d = min(skap(this.n, p));
 def = true;
 }

 static String rissebenenSchreiben(String ein) {
 return ein+" "+pi1+": z = 0, "+pi2+": x = 0, "+pi3+": y = 0";
 }

 // Ebene.
 String schreiben(String ein) {
 // Prints "name: [n]·[x y z] + |d| = 0", with an en dash for negative d and no constant when d is
 // zero, then commits the plane by raising Ebene.anzahl.
 String aus = ein;
 char zeichen = '=';
 if (bruch) {
 if (!rational(n) || !rational(d)) zeichen ='\u2248';
 } else {
 if (!abbrechend(n) || !abbrechend(d)) zeichen ='\u2248';
 }
 char opszeichen = '+';
 if (neg(d)) opszeichen = '\u2013';
 if (ein.length() > 0) {
 aus = ein+":";
 }
 else {
 aus = ",";
 }
 aus = aus+" ["+n.schreiben()+"]·[x y z] ";
 if (nul(d)) {
 aus = aus+zeichen+" 0";
 }
  else {
 aus = aus+opszeichen+" "+abs(d).schreiben()+" "+zeichen+" 0";
 }
 anzahl++;
 return aus;
 }
 }

 // Kugel
 class Kugel extends Punkt {
 /**
  * Sphere with centre m and radius r; a, b, c, d hold the expanded equation's coefficients after
  * koeffizienten. Its def and anzahl hide Punkt's.
  */
 String name;
 Vektor m;
 Rational r;
 Rational a;
 Rational b;
 Rational c;
 Rational d;
 boolean def;

 // New
 Kugel() {
 // A new sphere has radius 0 and stays undefined until a construction method succeeds.
 r = new Rational();
 def = false;
 }

 static int anzahl = 0;

 // Nummer
 static int nummer(String s) {
 int i = anzahl-1;
 int index = -1;
 boolean gefunden = false;
 if (anzahl > 0) {
 do {
 if (kugel[i].name.equals(s)) {
 gefunden = true;
 index = i;
 }
 else {
 i--;
 }
 }
 while (!gefunden && i >= 0);
 return index;
 }
 else {
 return index;
 }
 }

 /**
  * Expands (x − m)² = r² into x² + y² + z² + a·x + b·y + c·z + d = 0, with a = −2·m.x (likewise b
  * and c) and d = |m|² − r². Centre (1,0,0) and r = 2 give a = −2, d = −3.
  */
 void koeffizienten(Vektor m, Rational r) {
 // x^2+y^2+z^2+a*x+b*y+c*z+d = 0
 a = min(mal(zwei, m.x));
 b = min(mal(zwei, m.y));
 c = min(mal(zwei, m.z));
 d = weg(und(und(quad(m.x), quad(m.y)), quad(m.z)), quad(r));
 }

 // Kugel
 void kugel(String name, int i) {
 // Copy sharing the centre and radius of sphere i.
 this.name = name;
 m = kugel[i].m;
 r = kugel[i].r;
 def = true;
 }

 void einheitskugel(String name) {
 this.name = name;
 m = o;
 r = eins;
 def = true;
 }

 /**
  * Random sphere with radius 1 + |zufall()|, so the radius is at least 1.
  */
 void zufallskugel(String name) {
 this.name = name;
 Rational r = und(eins, abs(zufall()));
 m = zufallsvektor();
 this.r = r;
 def = true;
 }

 /**
  * From x²+y²+z²+a·x+b·y+c·z+d = 0: centre (−a/2, −b/2, −c/2) and r = √(a²+b²+c²−4d)/2. a = −2, b
  * = c = 0, d = −3 give rr = 16, r = 2 and centre (1,0,0). rr ≤ 0 gives code 6.
  */
 void komponentenkugel(String name, Rational a, Rational b, Rational c, Rational d) {
 this.name = name;
 // x^2+y^2+z^2+a*x+b*y+c*z+d = 0
 Rational rr = weg(und(und(quad(a), quad(b)), quad(c)), mal(vier, d));
 if (pos(rr)) {
  r = dur(wurzel(rr), zwei);
  Rational u = min(dur(a, zwei));
  Rational v = min(dur(b, zwei));
  Rational w = min(dur(c, zwei));
  m = new Vektor(u, v, w);
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Centre at point i, passing through point j; equal points give code 6.
  */
 void mittenkugel(String name, int i, int j) {
 this.name = name;
 Vektor m = punkt[i].r;
 Vektor p = punkt[j].r;
 Vektor v = weg(p, m);
 if (!nul(norm(v))) {
 this.m = m;
 r = norm(v);
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * Centre at point i with radius r; a zero radius gives code 6.
  */
 void radiuskugel(String name, int i, Rational r) {
 this.name = name;
 if (!nul(r)) {
 m = punkt[i].r;
 this.r = r;
  def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * Sphere with segment Pi Pj as its diameter: centre at the midpoint, radius half the distance.
  */
 void thaleskugel(String name, int i, int j) {
 this.name = name;
 Vektor p = punkt[j].r;
 Vektor q = punkt[i].r;
 Vektor v = weg(p, q);
 if (!nul(norm(v))) {
 m = mitte(p, q);
 r = norm(dur(v, zwei));
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 // Einheitskugel
 String einheitskugelSchreiben(String ein) {
 // Commits the unit sphere and returns a fixed equation.
 anzahl++;
 return ein+" EK: ([x y z])^2 = 1";
 }

 // Schreiben.
 String schreiben(String ein) {
 // Prints "name: ([x y z] – [m])² = r²", using HTML superscripts when Geopro.form is 1 and a caret
 // otherwise, then commits by raising Kugel.anzahl. The squared radius is printed, not the radius.
 String aus = ein;
 char zeichen = '=';
 Rational rr = mal(r, r);
 if (bruch) {
 if (!rational(m) || !rational(rr)) zeichen ='\u2248';
 } else {
 if (!abbrechend(m) || !abbrechend(rr)) zeichen ='\u2248';
 }
 if (ein.length() > 0) {
 aus = ein+":";
 }
 if (nul(m)) {
  if (Geopro.form == 1) {
 aus = aus+" ([x y z])<sup>2</sup> "+zeichen+" "+rr.schreiben();
  }
  else {
 aus = aus+" ([x y z])^2 "+zeichen+" "+rr.schreiben();
  }
 }
 else {
  if (Geopro.form == 1) {
   aus = aus+" ([x y z] – ["+m.schreiben()+"])<sup>2</sup> "+zeichen+" "+rr.schreiben();
  }
  else {
   aus = aus+" ([x y z] – ["+m.schreiben()+"])^2 "+zeichen+" "+rr.schreiben();
  }
 }
    anzahl++;
 return aus;
 }
 }

 // Kreis
 class Kreis extends Punkt {
 /**
  * Circle with centre m, axis (plane normal) v and radius r; in 2D the axis is (0,0,1). Its def
  * and anzahl hide Punkt's.
  */
 String name;
 Vektor m;
 Vektor v;
 Rational r;
 Rational a;
 Rational b;
 Rational c;
 boolean def;

 // New
 Kreis() {
 // A new circle has radius 0 and stays undefined until a construction method succeeds.
 r = new Rational();
 def = false;
 }

 static int anzahl = 0;

 // Nummer
 static int nummer(String s) {
 int i = anzahl-1;
 int index = -1;
 boolean gefunden = false;
 if (anzahl > 0) {
 do {
 if (kreis[i].name.equals(s)) {
 gefunden = true;
 index = i;
 }
 else {
 i--;
 }
 }
 while (!gefunden && i >= 0);
 return index;
 }
 else {
 return index;
 }
 }

 /**
  * Expands (x − m.x)² + (y − m.y)² = r² into x² + y² + a·x + b·y + c = 0 for the xy plane.
  */
 void koeffizienten(Vektor m, Rational r) {
 // x^2+y^2+a*x+b*y+c = 0
 a = min(mal(zwei, m.x));
 b = min(mal(zwei, m.y));
 c = weg(und(quad(m.x), quad(m.y)), quad(r));
 }

 // Kreis
 void kreis(String name, int i) {
 this.name = name;
 m = kreis[i].m;
 v = kreis[i].v;
 r = kreis[i].r;
 def = true;
 }

 /**
  * Unit circle around the origin in the xy plane.
  */
 void einheitskreis(String name) {
 this.name = name;
 m = o;
 v = new Vektor(noll, noll, eins);
 r = eins;
 def = true;
 }

 /**
  * Random circle with a random, unreduced axis and radius 1 + |zufall()|; a zero axis gives code
  * 6.
  */
 void zufallskreis(String name) {
 this.name = name;
 Vektor v = zufallsvektor();
 if (!nul(v)) {
 this.v = v;
 m = zufallsvektor();
 r = und(eins, abs(zufall()));
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * From x² + y² + a·x + b·y + c = 0: centre (−a/2, −b/2) and r = √(a²+b²−4c)/2. a = −2, b = −4, c
  * = 1 give rr = 16, r = 2 and centre (1,2). rr ≤ 0 gives code 6.
  */
 void komponentenkreis(String name, Rational a, Rational b, Rational c) {
 this.name = name;
 // x^2+y^2+a*x+b*y+c = 0
 Rational rr = weg(und(quad(a), quad(b)), mal(vier, c));
 if (pos(rr)) {
  this.v = new Vektor(noll, noll, eins);
  r = dur(wurzel(rr), zwei);
  Rational u = min(dur(a, zwei));
  Rational v = min(dur(b, zwei));
  m = new Vektor(u, v, noll);
 def = true;
 }
 else {
 def = false;
 fehler = 6;
 }
 }

 /**
  * Centre at point i, passing through point j, in the xy plane; equal points give code 6.
  */
 void punktekreis(String name, int i, int j) {
 this.name = name;
 Vektor m = punkt[i].r;
 Vektor p = punkt[j].r;
 Vektor u = weg(p, m);
  if (!nul(u)) {
 this.m = m;
 r = norm(u);
 v = new Vektor(noll, noll, eins);
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * n is the normal of the three points' plane, so (B−A)×n and (C−A)×n run along the perpendicular
  * bisectors of AB and AC through their midpoints p and q. These bisectors meet as in
  * Punkt.schnittpunkt. For A = 0, B = (2,0,0), C = (0,2,0): f = (32,0,0), t = 32/256 = 1/8, centre
  * (1,1,0), r = √2. Collinear points give code 6.
  */
 void punktekreis3(String name, int i, int j, int k) {
 this.name = name;
 Vektor a = punkt[i].r;
 Vektor b = punkt[j].r;
 Vektor c = punkt[k].r;
 Vektor u = weg(b, a);
 Vektor v = weg(c, a);
  Vektor n = vekp(u, v);
  if (!nul(n)) {
 Vektor p = mitte(a, b);
 Vektor q = mitte(a, c);
 u = vekp(u, n);
 v = vekp(v, n);
 Vektor w = weg(p, q);
 Vektor f = vekp(n, u);
 Rational t = dur(skap(w, f), skap(v, f));
 m = und(q, mal(t, v));
 r = norm(weg(m, a));
 this.v  = kurz(n);
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * Circle traced by point j rotating about line i. The centre is the foot of the perpendicular,
  * the radius the distance to it and the axis the line direction; a point on the line gives code
  * 6.
  */
 void achsenkreis(String name, int i, int j) {
 this.name = name;
 // Hilfskorper
 Vektor a = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor p = punkt[j].r;
 Vektor u = weg(p, a);
 Rational k = dur(skap(u, v), skap(v, v));
 Vektor m = und(a, mal(k, v));
 Vektor w = weg(p, m);
  if (!nul(w)) {
 this.m = m;
 r = norm(w);
 this.v = v;
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * Centre at point i with radius r in the xy plane; a zero radius gives code 6.
  */
 void radiuskreis(String name, int i, Rational r) {
 this.name = name;
 Vektor m = punkt[i].r;
  if (!nul(r)) {
 this.m = m;
 this.r = r;
 v = new Vektor(noll, noll, eins);
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 /**
  * a is the distance of the sphere's centre from the plane. When a < r, the centre is projected
  * onto the plane and the radius is √(r² − a²). Radius 5 at the origin with z − 3 = 0 gives centre
  * (0,0,3) and radius 4; a tangent plane (a = r) gives code 6.
  */
 void schnittkreis(String name, int i, int j) {
 this.name = name;
 Vektor m = kugel[i].m;
 Rational r = kugel[i].r;
 Vektor n = ebene[j].n;
 Rational d = ebene[j].d;
 Rational a = abs(dur(und(skap(n, m), d), norm(n)));
  if (kleiner(a, r)) {
  Rational t = und(skap(n, m), d);
  t = min(dur(t, skap(n, n)));
  this.m = und(m, mal(t, n));
  v = n;
  this.r = wurzel(weg(quad(r), quad(a)));
 def = true;
 }
 else {
 fehler = 6;
 def = false;
 }
 }

 // Einheitskreis
 String einheitskreisSchreiben(String ein) {
 // Commits the unit circle and prints a fixed equation, adding the axis in 3D.
 String aus = ein;
 if (dimension == 2) {
 aus += " Ek: ([x y])^2 = 1";
 }
 else {
 aus += " Ek: ([x y z])^2 = 1";
 aus += "; Achse: [0 0 1]";
 }
 anzahl++;
 return aus;
 }

 // Kreis
 String schreiben(String ein) {
 // Prints "name: ([x y] – [m])² = r²", with z and the axis in 3D, then commits by raising
 // Kreis.anzahl.
 String aus = ein;
 char zeichen = '=';
 Rational rr = mal(r, r);
 if (bruch) {
 if (!rational(m) || !rational(v) || !rational(rr)) zeichen ='\u2248';
 } else {
 if (!abbrechend(m) || !abbrechend(v) || !abbrechend(rr)) zeichen ='\u2248';
 }
 if (ein.length() > 0) {
 aus = ein+":";
 }
 if (dimension == 2) {
  if (nul(m)) {
 aus += " ([x y])^2 "+zeichen+" "+rr.schreiben();
  }
  else {
 aus += " ([x y] – ["+m.schreiben()+"])^2 "+zeichen+" "+rr.schreiben();
  }
 }
 else {
   if (nul(m)) {
  aus += " ([x y z])^2 "+zeichen+" "+rr.schreiben();
  }
  else {
  aus += " ([x y z] – ["+m.schreiben()+"])^2 "+zeichen+" "+rr.schreiben();
  }
  aus += "; Achse: ["+v.schreiben()+"]";
 }
 anzahl++;
 return aus;
 }
 }

 // Abstand
 class Abstand extends Punkt {

 // Abstand
 Abstand() {
 }

 /**
  * Formats a distance as " = value" and saves the printed term under nr with type 0. In exact mode
  * '=' is kept for fractions and for values whose square passes the whole-number test, which
  * Rational.schreiben prints as a root.
  */
 String schreiben(int nr, Rational a) {
 String term = a.schreiben();
 if (nr >= 0) sichern(nr, 0, term);
 char zeichen = '=';
 if (bruch) {
 if (!rational(a) && !ganz(mal(a, a))) {
 zeichen ='\u2248';
 }
 } else {
 if (!abbrechend(a)) {
 zeichen ='\u2248';
 }
 }
 return " "+zeichen+" "+term;
 }

 // Radien
 String kreisradius(String ein, int nr, int i) {
 String aus = ein;
 // Abstand
 Rational a = kreis[i].r;
 aus += schreiben(nr, a);
 return aus;
 }

 String kugelradius(String ein, int nr, int i) {
 String aus = ein;
 // Abstand
 Rational a = kugel[i].r;
 aus += schreiben(nr, a);
 return aus;
 }

 // Zwei Punkte
 String punktpunkt(String ein, int nr, int i, int j) {
 // Distance |Pj − Pi|.
 String aus = ein;
 // Abstandsvektor
 Vektor p = punkt[i].r;
 Vektor q = punkt[j].r;
 Vektor v = weg(q, p);
 Rational a = norm(v);
 aus += schreiben(nr, a);
 return aus;
 }

 // Punkt und Gerade
 String geradepunkt(String ein, int nr, int i, int j) {
 // Point-line distance |(q − p) × v| / |v|: the parallelogram's area divided by its base.
 String aus = ein;
 // Abstandsvektor
 Vektor q = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor p = punkt[j].r;
 Vektor u = weg(q, p);
 Rational a = dur(norm(vekp(u, v)), norm(v));
 aus += schreiben(nr, a);
 return aus;
 }

 // Zwei Geraden
 String geradegerade(String ein, int nr, int i, int j) {
 String aus = ein;
 Vektor p = gerade[i].p;
 Vektor u = gerade[i].v;
 Vektor q = gerade[j].p;
 Vektor v = gerade[j].v;
 Vektor w = weg(q, p);
 // Distance between two lines: |(u×v)·w| / |u×v|. Parallel lines use the point-line distance |w×u| / |u|.
 Rational a;
 // For the x axis and the line through (0,0,2) along (0,1,0): u×v = (0,0,1), w = (0,0,2), triple
 // product 2, so the distance is 2.
 if (kollinear(u, v)) {
 a = dur(norm(vekp(w, u)), norm(u));
 }
 else {
 a = abs(dur(spat(u, v, w), norm(vekp(u, v))));
 }
 aus += schreiben(nr, a);
 return aus;
 }

 // Ebene und Punkt
 String ebenepunkt(String ein, int nr, int i, int j) {
 // Hesse distance |n·p + d| / |n|.
 String aus = ein;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Vektor p = punkt[j].r;
 Rational a = abs(dur(und(skap(n, p), d), norm(n)));
 aus += schreiben(nr, a);
 return aus;
 }

 // Ebene und Gerade
 String ebenegerade(String ein, int nr, int i, int j) {
 // Only a line parallel to the plane has a distance here, the Hesse distance of its base point.
 // Otherwise −1 is printed, and saved when a variable name was given.
 String aus = ein;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Vektor p = gerade[j].p;
 Vektor v = gerade[j].v;
 if (orthogonal(v, n)) {
 Rational a = abs(dur(und(skap(n, p), d), norm(n)));
 aus += schreiben(nr, a);
 }
 else {
 Rational a = mineins;
 aus += schreiben(nr, a);
 }
 return aus;
 }

 // Zwei Ebenen
 String ebeneebene(String ein, int nr, int i, int j) {
 // Parallel planes give the absolute difference of their Hesse constants d/|n|; non-parallel
 // planes print −1.
 String aus = ein;
 Vektor n = ebene[i].n;
 Rational d1 = ebene[i].d;
 Vektor m = ebene[j].n;
 Rational d2 = ebene[j].d;
 if (kollinear(n, m)) {
  d1 = dur(d1, norm(n));
  d2 = dur(d2, norm(m));
  Rational a = abs(weg(d1, d2));
  aus += schreiben(nr, a);
 }
 else {
 Rational a = mineins;
 aus += schreiben(nr, a);
 }
 return aus;
 }
 }

 // Winkel
 class Winkel extends Punkt {

 // Winkel
 Winkel() {
 }

 /**
  * Appends the unit sign and saves the term with type 0. '=' is shown only when the angle value
  * passes the whole-number test, since it is stored over denominator 1.
  */
 String schreiben(int nr, Rational a) {
 String term = a.schreiben()+winkelzeichen;
 if (nr >= 0) sichern(nr, 0, term);
 char zeichen = '=';
 if (!rational(a)) {
 zeichen ='\u2248';
 }
 return " "+zeichen+" "+term;
 }

 // Drei Punkte
 String punktpunktpunkt(String ein, int nr, int i, int j, int k) {
 // Angle at the middle point j: Pj − Pi and Pj − Pk enclose the same angle as the rays from j.
 String aus = ein;
 // Winkelvektoren
 Vektor p = punkt[i].r;
 Vektor q = punkt[j].r;
 Vektor r = punkt[k].r;
 Vektor u = weg(q, p);
 Vektor v = weg(q, r);
 Rational a = winkel(u, v);
 aus += schreiben(nr, a);
 return aus;
 }

 // Zwei Geraden
 String geradegerade(String ein, int nr, int i, int j) {
 // Angle between the direction vectors; it ranges up to a straight angle, so the signs of the
 // directions matter.
 String aus = ein;
 // Winkelvektoren
 Vektor u = gerade[i].v;
 Vektor v = gerade[j].v;
 Rational a = winkel(u, v);
 aus += schreiben(nr, a);
 return aus;
 }

 // Ebene und Gerade
 String ebenegerade(String ein, int nr, int i, int j) {
 // A right angle in the current unit (fak·π/2) minus the angle between normal and direction, taken
 // as an absolute value. n = (0,0,1) and v = (1,0,1) give |90 − 45| = 45 degrees.
 String aus = ein;
 // Winkelvektoren
 Vektor n = ebene[i].n;
 Vektor v = gerade[j].v;
 Rational a = abs(weg(new Rational(fak*Math.PI/2, 1), winkel(n, v)));
 aus += schreiben(nr, a);
 return aus;
 }

 // Zwei Ebenen
 String ebeneebene(String ein, int nr, int i, int j) {
 // Angle between the two normals.
 String aus = ein;
 Vektor n = ebene[i].n;
 Vektor m = ebene[j].n;
 Rational a = winkel(n, m);
 aus += schreiben(nr, a);
 return aus;
 }
 }

 // Lage
 class Lage extends Punkt {

 // Lage
 Lage() {
 }

 // Zwei Punkte
 String punktpunkt(String ein, int i, int j) {
 // The points are identical when their difference vector is zero.
 String aus = ein;
 Vektor p = punkt[i].r;
 Vektor q = punkt[j].r;
 Vektor v = weg(q, p);
 if (nul(v)) {
 aus += ": identisch";
 }
 else {
 aus += ": nicht identisch";
 }
 return aus;
 }

 // Punkt und Gerade
 String geradepunkt(String ein, int i, int j) {
 // Incident when q − p is collinear with v; a zero difference also counts.
 String aus = ein;
 Vektor q = gerade[i].p;
 Vektor v = gerade[i].v;
 Vektor p = punkt[j].r;
 Vektor u = weg(q, p);
 if (kollinear(u, v)) {
 aus += ": inzident";
 }
 else {
 aus += ": nicht inzident";
 }
 return aus;
 }

 // Zwei Geraden
 String geradegerade(String ein, int i, int j) {
 // With parallel directions the lines are identical if the base-point difference is also
 // collinear, else parallel. Otherwise they intersect when coplanar (zero triple product) and are
 // skew when not. Each case gets "orthogonal" when the directions' dot product is zero.
 String aus = ein;
 Vektor p = gerade[i].p;
 Vektor u = gerade[i].v;
 Vektor q = gerade[j].p;
 Vektor v = gerade[j].v;

 Vektor w = weg(q, p);
 if (kollinear(u, v)) {
 if (kollinear(u, w)) {
 aus += ": identisch";
 }
 else {
 aus += ": parallel";
 }
 }
 else {
 if (nul(spat(u, v, w))) {
 if (nul(skap(u, v))) {
 aus += ": orthogonal schneidend";
 }
 else {
 aus += ": schneidend";
 }
 }
 else {
 if (nul(skap(u, v))) {
 aus += ": orthogonal windschief";
 }
  else {
 aus += ": windschief";
 }
 }
 }
 return aus;
 }

 // Ebene und Punkt
 String ebenepunkt(String ein, int i, int j) {
 // Incident when the Hesse distance is zero.
 String aus = ein;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Vektor p = punkt[j].r;
 Rational a = abs(dur(und(skap(n, p), d), norm(n)));
 if (nul(a)) {
 aus += ": inzident";
 }
 else {
 aus += ": nicht inzident";
 }
 return aus;
 }

 // Ebene und Gerade
 String ebenegerade(String ein, int i, int j) {
 // A direction perpendicular to the normal means the line lies in the plane or runs parallel to
 // it, decided by whether its base point satisfies the equation. Otherwise the line cuts the
 // plane, orthogonally when its direction is parallel to the normal.
 String aus = ein;
 Vektor n = ebene[i].n;
 Rational d = ebene[i].d;
 Vektor p = gerade[j].p;
 Vektor v = gerade[j].v;
 if (orthogonal(v, n)) {
 if (gleich(und(skap(n, p), d), noll)) {
 aus += ": inzident";
 }
 else {
 aus += ": parallel";
 }
 }
 else {
 if (kollinear(v, n)) {
 aus += ": orthogonal schneidend";
 }
 else {
 aus += ": schneidend";
 }
 }
 return aus;
 }

 // Zwei Ebenen
 String ebeneebene(String ein, int i, int j) {
 // Parallel normals give "identical" when the Hesse constants d/|n| agree and "parallel"
 // otherwise; other pairs intersect, orthogonally when their normals are orthogonal.
 String aus = ein;
 Vektor n = ebene[i].n;
 Vektor m = ebene[j].n;
 if (kollinear(n, m)) {
 Rational n1 = norm(n);
 Rational n2 = norm(m);
 Rational d1 = dur(ebene[i].d, n1);
 Rational d2 = dur(ebene[j].d, n2);
 if (gleich(d1, d2)) {
 aus += ": identisch";
 }
 else {
 aus += ": parallel";
 }
 }
 else {
 if (orthogonal(n, m)) {
 aus += ": orthogonal schneidend";
 }
 else {
 aus += ": schneidend";
 }
 }
 return aus;
 }
 }

 // Dreieck
 class Dreieck extends Rational {
 // Seiten
 double a;
 double b;
 double c;
 // Winkel
 double alpha;
 double beta;
 double gamma;
 /**
  * Triangle solver in plain doubles: sides a, b, c and opposite angles alpha, beta, gamma in
  * radians. Input angles are divided by fak and output angles multiplied by it. The digit count s
  * is fixed when the object is created.
  */
 int s = stellenzahl;
 String pfeil = " ⇿ ";

 // schreiben
 String schreiben(double a, double b, double c, double aa, double bb, double cc, double A) {
 // Prints each side with its opposite angle, joined by the arrow, then the area. '≈' appears
 // unless the area passes Rational's 10^6 fraction test.
 String aus = "";
 char g = winkelzeichen;
 Rational AA = new Rational(A, 1);
 char z = '=';
 if (!rational(AA)) {
 z ='\u2248';
 }
 aus = Skalar.runde(a, s)+pfeil+Skalar.runde(fak*aa, s)+g+", "+
 Skalar.runde(b, s)+pfeil+Skalar.runde(fak*bb, s)+g+", "+
 Skalar.runde(c, s)+pfeil+Skalar.runde(fak*cc, s)+g+"; A "+z+" "+Skalar.runde(A, s);
 return aus;
 }

 // SSS
 String sss(String ein, Rational aa, Rational bb, Rational cc) {
 String aus = ein;
 a = reell(aa);
 b = reell(bb);
 c = reell(cc);
 // Checks strict triangle inequalities, then takes the angles from the law of cosines and the area
 // from ½·a·b·sin γ. Sides 3, 4, 5 give γ = acos(0) = 90° and area 6.
 if (a > 0 && b > 0 && c > 0 && a+b > c && a+c > b && b+c > a) {
 // Winkel
 alpha = Math.acos((c*c+b*b-a*a)/(2*b*c));
 beta = Math.acos((c*c+a*a-b*b)/(2*a*c));
 gamma = Math.acos((a*a+b*b-c*c)/(2*b*a));
 // Flaeche
 double A = 0.5*a*b*Math.sin(gamma);
 aus += ": "+schreiben(a, b, c, alpha, beta, gamma, A);
 }
 else {
 aus += ": Kein Dreieck";
 }
 return aus;
 }

 // SWS
 String sws(String ein, Rational aa, Rational bb, Rational cc) {
 String aus = ein;
 a = reell(aa);
 beta = reell(bb)/fak;
 c = reell(cc);
 // β must lie strictly between 0 and a straight angle, and the third side follows from the law of
 // cosines: a = 3, β = 90°, c = 4 give b = 5.
 if (a > 0 && beta > 0 && beta < Math.PI && c > 0) {
 // Dritte Seite
 b = Math.sqrt(a*a+c*c-2*a*c*Math.cos(beta));
 // Winkel
 alpha = Math.acos((c*c+b*b-a*a)/(2*b*c));
 gamma = Math.acos((a*a+b*b-c*c)/(2*b*a));
 // Flache
 double A = 0.5*a*b*Math.sin(gamma);
 aus += ": "+schreiben(a, b, c, alpha, beta, gamma, A);
 }
 else {
 aus += ": Kein Dreieck";
 }
 return aus;
 }

 // WSW
 String wsw(String ein, Rational aa, Rational bb, Rational cc) {
 String aus = ein;
 alpha = reell(aa)/fak;
 b = reell(bb);
 gamma = reell(cc)/fak;
 // The two angles must sum to less than π. Then β = π − α − γ and the law of sines gives the
 // sides: α = γ = 60° and b = 2 give β = 60° and a = c = 2.
 if (alpha > 0 && gamma > 0 && alpha+gamma < Math.PI && b > 0) {
  // Dritter Winkel
  beta = Math.PI-alpha-gamma;
  // Seiten
  a = b*Math.sin(alpha)/Math.sin(beta);
  c = b*Math.sin(gamma)/Math.sin(beta);
  double A = 0.5*a*b*Math.sin(gamma);
  aus += ": "+schreiben(a, b, c, alpha, beta, gamma, A);
 }
 else {
 aus += ": Kein Dreieck";
 }
 return aus;
 }

 // SSW
 String ssw(String ein, Rational aa, Rational bb, Rational cc) {
 String aus = ein;
 a = reell(aa);
 b = reell(bb);
 alpha = reell(cc)/fak;
 // sb = sin β by the law of sines. If a > b, β is acute and unique; otherwise there is no triangle
 // when sb > 1 or α is not acute. a = 3, b = 4, α = 30° give sb = 2/3, so β ≈ 41.8°, γ ≈ 108.2°,
 // or with β' = π − β, β ≈ 138.2°, γ ≈ 11.8°.
 if (a > 0 && b > 0 && alpha > 0 && alpha < Math.PI) {
 // Winkel
 double sb = b/a*Math.sin(alpha);
 if (a > b) {
 // Ein Dreieck
  beta = Math.asin(sb);
  gamma = Math.PI-alpha-beta;
  c = b*Math.sin(gamma)/Math.sin(beta);
  double A = 0.5*a*b*Math.sin(gamma);
  aus += ": "+schreiben(a, b, c, alpha, beta, gamma, A);
 }
 else {
 // Ein oder zwei Dreiecke
  if (sb > 1 || alpha >= Math.PI/2) {
   aus += ": Kein Dreieck";
  }
  else {
  // The first triangle exists; the second, using the supplementary β, is added only when a < b and
  // sb < 1, so a = b yields one triangle.
  beta = Math.asin(sb);
  gamma = Math.PI-alpha-beta;
  c = b*Math.sin(gamma)/Math.sin(beta);
  double A = 0.5*a*b*Math.sin(gamma);
  aus += ": "+schreiben(a, b, c, alpha, beta, gamma, A);
   // Lösung 2
   if (a < b && sb < 1) {
   beta = Math.PI-beta;
   gamma = Math.PI-alpha-beta;
   c = b*Math.sin(gamma)/Math.sin(beta);
   A = 0.5*a*b*Math.sin(gamma);
  aus += " : "+schreiben(a, b, c, alpha, beta, gamma, A);
   }
 }
 }
 }
 else {
 aus += ": Kein Dreieck";
 }
 return aus;
 }
 }
 }

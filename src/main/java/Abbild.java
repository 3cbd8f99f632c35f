/*
 * Models one geometric mapping x ↦ matr·x + vekt in a plane or space construction. The matrix
 * columns are matr.u, matr.v and matr.w, and the complex type 720 carries only the term wTerm.
 * Each parameterized constructor stores the type code, the parent indices her1…her6, the colour
 * and the layers, then calls neueWerte and then konstruktionsSchritt. neueWerte rebuilds matr,
 * vekt, orient and art from the current parent objects in the shared Geopro arrays, and sets exi
 * only when the parents make the mapping well defined. bericht, gleichung and analytisch turn the
 * result into text, and zeichnen draws one icon row per mapping.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.ImageObserver;

class Abbild {

	// **** Positions-Wesen *****
	boolean def = true; // Wert ist definiert.
	boolean exi = true; // Bild-Objekt existiert.
	String name = "";
	// Heritiere
	int her1, her2, her3, her4, her5, her6;
	// Termini
	String winkTerm = "90";
	String streckTerm = "1";
	double winkel = 90;
	double strecker = 1;
	// Wesen der Bilder.
	Matrix3D matr; // Abbildungs-Matrix.
	Vektor3D vekt; // Verschiebungs-Vektor.
	int typ; // Abbildungs-Typ.
	int art; // Abbild-Art: (1) ähnlichkeitstreu, (2) allgemein affin.
	int orient = 1; // Orientierung: -1 umkehrend, 1 erhaltend.
	String wTerm; // Termin der komplexen Abbildung
	// Zeichnen
	int farbe;
	static String aktStrecker = "2"; // Merkt sich, welcher Strecker aktuell gewählt ist.
	/**
	 * konstruktionsSchritt records new steps only while abbildZahl is below max - 1, that is below
	 * 99.
	 */
	static int max = 100; // Max. Anzahl Abbilder.
	/**
	 * One flag per layer for five layers, filled from the constructor argument or Geopro.aktLayer,
	 * and read by maxLayer.
	 */
	int[] layer = { 1, 0, 0, 0, 0 };
	boolean gefangen = false;
	boolean mitName = false;
	/**
	 * Top-left corner of the icon box, set by each zeichnen call.
	 */
	Vektor2D ort = new Vektor2D(0, 0);
	// Umgang mit den Abbildern
	static int nummer = -1;

	static int markiert = -1; // Nummer des markierten Abbilds.
	static int schriftfang = -1; // Numer des Abbilds, wo das Schriftfenster offen ist.
	/**
	 * Selection state shared by all mappings: fangliste holds up to five indices, and neuesAbbild
	 * checks it against fangzahl.
	 */
	static int fangzahl = 0; // Zahl der gleichzeitig gefangenen Abbilder.
	static int[] fangliste = new int[5]; // Die angeklickten Abbilder.

	// **************************************************
	void neueWerte() {
		// Berechnet Matrix und Vektor des Abbilds aus den Heritiere-Objekten.
		exi = false; // Abbild Existiert zunächst nicht.
		if (farbe < 0)
			def = false; // farbe<0 löscht das Abbild.

		if (def) {
			// u defaults to the z axis, so a plane rotation turns about the axis perpendicular to
			// the drawing plane through point a.
			Vektor3D u = new Vektor3D(0, 0, 1);
			Vektor3D a = new Vektor3D(0, 0, 0);
			Vektor3D b = new Vektor3D(0, 0, 0);
			Vektor3D c;
			Vektor3D p, v;
			double A, B, C, D, aa, bb;
			double x1, y1, x2, y2, x3, y3;
			double x4, y4, x5, y5, x6, y6;
			double det, detA, detB, detC, detD, detU, detV;
			Vektor3D f1, f2, f3;

			// Every case builds the map x ↦ matr·x + vekt. For the point reflection 702 at Z =
			// (1,2), this gives matr = -I and vekt = (2,4), so Z is fixed.
			switch (typ) {

			case 700: // Verschieber
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					matr = Matrix3D.eins(1);
					vekt = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel);
					orient = 1;
					art = 1;
					exi = true;
				}
				break;

			case 701: // Drehabbild
				if (Geopro.dimension == 2) {
					if (Geopro.punkt[her1].exi) {
						a = Geopro.punkt[her1].tripel;
						exi = true;
					}
				} else {
					if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						a = Geopro.punkt[her1].tripel;
						b = Geopro.punkt[her2].tripel;
						u = Vektor3D.eins(Vektor3D.weg(b, a));
						exi = true;
					}
				}
				// The rotation about the unit axis u through a uses the Rodrigues matrix R, and
				// vekt = (I - R)·a keeps a fixed. Example in 2D at 90° with a = (1,0): R turns
				// (1,0) into (0,1), vekt = (1,-1), and (1,0) maps to (0,1) + (1,-1) = (1,0).
				if (exi) {
					winkel = Skalar.termwert(winkTerm);
					double w = Math.PI / 180 * winkel; // Drehwinkel im Bogenmaß.
					double c11, c12, c13;
					double c22, c23;
					double c33;
					double cosw = Math.cos(w);
					double s = Math.sin(w);
					double d = 1 - cosw;
					c11 = u.x * u.x;
					c12 = u.x * u.y;
					c13 = u.x * u.z;
					c22 = u.y * u.y;
					c23 = u.y * u.z;
					c33 = u.z * u.z;

					matr = Matrix3D.eins(1);
					matr.u.x = d * c11 + cosw;
					matr.v.x = d * c12 - s * u.z;
					matr.w.x = d * c13 + s * u.y;
					matr.u.y = d * c12 + s * u.z;
					matr.v.y = d * c22 + cosw;
					matr.w.y = d * c23 - s * u.x;
					matr.u.z = d * c13 - s * u.y;
					matr.v.z = d * c23 + s * u.x;
					matr.w.z = d * c33 + cosw;

					double v1 = d * ((1 - c11) * a.x - c12 * a.y - c13 * a.z) + s * u.z * a.y - s * u.y * a.z;
					double v2 = d * (-c12 * a.x + (1 - c22) * a.y - c23 * a.z) - s * u.z * a.x + s * u.x * a.z;
					double v3 = d * (-c13 * a.x - c23 * a.y + (1 - c33) * a.z) + s * u.y * a.x - s * u.x * a.y;
					vekt = new Vektor3D(v1, v2, v3);
					orient = 1;
					art = 1;
				}
				break;

			case 702: // Spiegeln an Punkt [Z]
				if (Geopro.punkt[her1].exi) {
					matr = Matrix3D.eins(-1);
					vekt = Vektor3D.mal(2, Geopro.punkt[her1].tripel);
					orient = 1;
					art = 1;
					exi = true;
				}
				break;

			case 703: // Spiegeln an Gerade.
				if (Geopro.gerade[her1].exi) {
					double c11, c12, c13;
					double c22, c23;
					double c33;
					a = Geopro.gerade[her1].tripel;
					u = Vektor3D.eins(Geopro.gerade[her1].richtung);
					c11 = u.x * u.x;
					c12 = u.x * u.y;
					c13 = u.x * u.z;
					c22 = u.y * u.y;
					c23 = u.y * u.z;
					c33 = u.z * u.z;
					matr = Matrix3D.eins(1);
					matr.u.x = 2 * c11 - 1;
					matr.v.x = 2 * c12;
					matr.w.x = 2 * c13;
					matr.u.y = 2 * c12;
					matr.v.y = 2 * c22 - 1;
					matr.w.y = 2 * c23;
					matr.u.z = 2 * c13;
					matr.v.z = 2 * c23;
					matr.w.z = 2 * c33 - 1;
					vekt = new Vektor3D(2 * ((1 - c11) * a.x - c12 * a.y - c13 * a.z),
							2 * (-c12 * a.x + (1 - c22) * a.y - c23 * a.z),
							2 * (-c13 * a.x - c23 * a.y + (1 - c33) * a.z));
					if (Geopro.dimension == 2)
						orient = -1;
					else
						orient = 1;
					art = 1;
					exi = true;
				}
				break;

			case 704: // Gleit-Spiegeln
				// The glide reflection is the line reflection through her3 with the direction from
				// her1 to her2, plus a translation by that same vector. Coincident her1 and her2
				// leave the switch with exi false.
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					b = Geopro.punkt[her1].tripel;
					c = Geopro.punkt[her2].tripel;
					a = Geopro.punkt[her3].tripel;
					u = Vektor3D.weg(c, b);
					if (Vektor3D.nullv(u)) {
						// Gleit-Richtung ist Null.
						break;
					} else {
						u = Vektor3D.eins(u);
					}

					double c11 = u.x * u.x;
					double c12 = u.x * u.y;
					double c13 = u.x * u.z;
					double c22 = u.y * u.y;
					double c23 = u.y * u.z;
					double c33 = u.z * u.z;

					matr = Matrix3D.eins(1);
					matr.u.x = 2 * c11 - 1;
					matr.v.x = 2 * c12;
					matr.w.x = 2 * c13;
					matr.u.y = 2 * c12;
					matr.v.y = 2 * c22 - 1;
					matr.w.y = 2 * c23;
					matr.u.z = 2 * c13;
					matr.v.z = 2 * c23;
					matr.w.z = 2 * c33 - 1;
					vekt = Vektor3D.und(Vektor3D.weg(c, b), new Vektor3D(2 * ((1 - c11) * a.x - c12 * a.y - c13 * a.z),
							2 * (-c12 * a.x + (1 - c22) * a.y - c23 * a.z),
							2 * (-c13 * a.x - c23 * a.y + (1 - c33) * a.z)));
					if (Geopro.dimension == 2)
						orient = -1;
					else
						orient = 1;
					art = 1;
					exi = true;
				}
				break;

			case 705: // Zentrische Streckung
				// Example with k = 2 and centre Z = (1,1): x ↦ 2x - (1,1), so Z stays put. A
				// negative k marks the orientation as reversed.
				if (Geopro.punkt[her1].exi) {
					strecker = Skalar.termwert(streckTerm);
					double k2 = strecker;
					matr = Matrix3D.eins(k2);
					vekt = Vektor3D.mal(1 - k2, Geopro.punkt[her1].tripel);
					if (strecker < 0)
						orient = -1;
					else
						orient = 1;
					art = 1;
					exi = true;
				}
				break;

			case 706: // Spiegeln an Ebene [Z]
				if (Geopro.dimension == 3 && Geopro.ebene[her1].exi) {
					// The plane's normale n and konstante λ give the point a = λ/(n·n)·n, which
					// satisfies n·a = λ. Then matr = I - 2uuᵀ and vekt = 2uuᵀ·a.
					u = Geopro.ebene[her1].normale;
					double lambda = Geopro.ebene[her1].konstante;
					a = Vektor3D.mal((lambda / Vektor3D.skap(u, u)), u);
					u = Vektor3D.eins(u);

					double c11 = u.x * u.x;
					double c12 = u.x * u.y;
					double c13 = u.x * u.z;
					double c22 = u.y * u.y;
					double c23 = u.y * u.z;
					double c33 = u.z * u.z;

					matr = Matrix3D.eins(1);
					matr.u.x = 1 - 2 * c11;
					matr.v.x = -2 * c12;
					matr.w.x = -2 * c13;
					matr.u.y = -2 * c12;
					matr.v.y = 1 - 2 * c22;
					matr.w.y = -2 * c23;
					matr.u.z = -2 * c13;
					matr.v.z = -2 * c23;
					matr.w.z = 1 - 2 * c33;
					vekt = new Vektor3D(2 * (c11 * a.x + c12 * a.y + c13 * a.z),
							2 * (c12 * a.x + c22 * a.y + c23 * a.z), 2 * (c13 * a.x + c23 * a.y + c33 * a.z));
					art = 1;
					exi = true;
				}
				break;

			case 707: // Verkettung [Z].
				// Matrix = M2.M1, Vektor = M2.V1 + V2.
				if (Geopro.abbild[her1].exi && Geopro.abbild[her2].exi && Geopro.abbild[her1].typ != 720
						&& Geopro.abbild[her2].typ != 720) {
					Matrix3D m1, m2;
					Vektor3D v1, v2;
					m1 = Geopro.abbild[her1].matr;
					m2 = Geopro.abbild[her2].matr;
					v1 = Geopro.abbild[her1].vekt;
					v2 = Geopro.abbild[her2].vekt;
					matr = Matrix3D.matMat(m2, m1);
					vekt = Vektor3D.und((Matrix3D.matVek(m2, v1)), v2);
					orient = Geopro.abbild[her1].orient * Geopro.abbild[her2].orient;
					if (Geopro.abbild[her1].art == 1 && Geopro.abbild[her2].art == 1)
						art = 1;
					else
						art = 2;
					exi = true;
				}
				break;

			case 708: // Inverse abbilden.
				// The inverse map is x ↦ M⁻¹x - M⁻¹V, built from the parent's matrix M and vector
				// V.
				if (Geopro.abbild[her1].exi && Geopro.abbild[her1].typ != 720) {
					matr = Matrix3D.invers(Geopro.abbild[her1].matr);
					vekt = Matrix3D.matVek(matr, Vektor3D.mal(-1, Geopro.abbild[her1].vekt));
					orient = Geopro.abbild[her1].orient;
					art = Geopro.abbild[her1].art;
					exi = true;
				}
				break;

			case 709: // Scherung
				// The shear fixes the line through her3 with direction u, from her1 to her2. The
				// line is A·x + B·y + C = 0, and it vanishes at c by construction. Each point x
				// moves by (A·x + B·y + C)/D times u, so a itself moves by exactly u.
				if (Geopro.dimension == 2 && Geopro.punkt[her1].exi && Geopro.punkt[her2].exi
						&& Geopro.punkt[her3].exi) {
					a = Geopro.punkt[her1].tripel;
					b = Geopro.punkt[her2].tripel;
					u = Vektor3D.weg(b, a);
					if (Vektor3D.nullv(u))
						break;
					c = Geopro.punkt[her3].tripel;
					v = Vektor3D.weg(c, a);
					// If u and c - a are parallel, then a lies on the fixed line, D would be 0,
					// and the division below would fail. The case therefore leaves with exi false.
					if (Vektor3D.kollinear(u, v))
						break;
					A = u.y;
					B = -u.x;
					C = u.x * c.y - u.y * c.x;
					D = A * a.x + B * a.y + C;
					aa = u.x / D;
					bb = u.y / D;
					f1 = new Vektor3D(aa * A + 1, bb * A, 0);
					f2 = new Vektor3D(aa * B, bb * B + 1, 0);
					f3 = new Vektor3D(0, 0, 1);
					matr = new Matrix3D(f1, f2, f3);
					vekt = new Vektor3D(aa * C, bb * C, 0);
					orient = 1;
					art = 2;
					exi = true;
				}
				break;

			case 710: // Parallel-Strecken
				// Same construction as the shear, except the fixed line is the gerade her3 itself.
				// Either her1 or her2 lying on that line ends the case without a mapping.
				if (Geopro.dimension == 2 && Geopro.punkt[her1].exi && Geopro.punkt[her2].exi
						&& Geopro.gerade[her3].exi) {
					a = Geopro.punkt[her1].tripel;
					b = Geopro.punkt[her2].tripel;
					u = Vektor3D.weg(b, a);
					if (Vektor3D.nullv(u))
						break;
					c = Geopro.gerade[her3].tripel;
					v = Geopro.gerade[her3].richtung;
					p = Vektor3D.weg(a, c);
					Vektor3D q = Vektor3D.weg(b, c);
					if (Vektor3D.kollinear(v, p) || Vektor3D.kollinear(v, q))
						break;
					A = v.y;
					B = -v.x;
					C = v.x * c.y - v.y * c.x;
					D = A * a.x + B * a.y + C;
					aa = u.x / D;
					bb = u.y / D;
					f1 = new Vektor3D(aa * A + 1, bb * A, 0);
					f2 = new Vektor3D(aa * B, bb * B + 1, 0);
					f3 = new Vektor3D(0, 0, 1);
					matr = new Matrix3D(f1, f2, f3);
					vekt = new Vektor3D(aa * C, bb * C, 0);
					orient = 1;
					art = 2;
					exi = true;
				}
				break;

			case 718: // Affines Abbild durch drei Punktepaare.
				// Cramer's rule solves x' = a11·x + a12·y + e and y' = a21·x + a22·y + f so that
				// her1, her2 and her3 go to her4, her5 and her6. det is the determinant of the
				// rows (xi, yi, 1), and each other determinant swaps one column for the target
				// coordinates.
				if (Geopro.dimension == 2 && Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi
						&& Geopro.punkt[her4].exi && Geopro.punkt[her5].exi && Geopro.punkt[her6].exi) {
					Vektor3D u1 = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel);
					Vektor3D v1 = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her1].tripel);
					Vektor3D u2 = Vektor3D.weg(Geopro.punkt[her5].tripel, Geopro.punkt[her4].tripel);
					Vektor3D v2 = Vektor3D.weg(Geopro.punkt[her6].tripel, Geopro.punkt[her4].tripel);
					if (Vektor3D.kollinear(u1, v1) || Vektor3D.kollinear(u2, v2))
						break;

					x1 = Geopro.punkt[her1].tripel.x;
					y1 = Geopro.punkt[her1].tripel.y;
					x2 = Geopro.punkt[her2].tripel.x;
					y2 = Geopro.punkt[her2].tripel.y;
					x3 = Geopro.punkt[her3].tripel.x;
					y3 = Geopro.punkt[her3].tripel.y;
					x4 = Geopro.punkt[her4].tripel.x;
					y4 = Geopro.punkt[her4].tripel.y;
					x5 = Geopro.punkt[her5].tripel.x;
					y5 = Geopro.punkt[her5].tripel.y;
					x6 = Geopro.punkt[her6].tripel.x;
					y6 = Geopro.punkt[her6].tripel.y;
					det = Vektor3D.spat(new Vektor3D(x1, x2, x3), new Vektor3D(y1, y2, y3), new Vektor3D(1, 1, 1));
					detA = Vektor3D.spat(new Vektor3D(x4, x5, x6), new Vektor3D(y1, y2, y3), new Vektor3D(1, 1, 1));
					detB = Vektor3D.spat(new Vektor3D(x1, x2, x3), new Vektor3D(x4, x5, x6), new Vektor3D(1, 1, 1));
					detU = Vektor3D.spat(new Vektor3D(x1, x2, x3), new Vektor3D(y1, y2, y3), new Vektor3D(x4, x5, x6));
					detC = Vektor3D.spat(new Vektor3D(y4, y5, y6), new Vektor3D(y1, y2, y3), new Vektor3D(1, 1, 1));
					detD = Vektor3D.spat(new Vektor3D(x1, x2, x3), new Vektor3D(y4, y5, y6), new Vektor3D(1, 1, 1));
					detV = Vektor3D.spat(new Vektor3D(x1, x2, x3), new Vektor3D(y1, y2, y3), new Vektor3D(y4, y5, y6));

					// A singular det means the three source points admit no unique solution, so no
					// mapping is created.
					if (Matrix3D.nul(det))
						break;
					f1 = new Vektor3D(detA / det, detC / det, 0);
					f2 = new Vektor3D(detB / det, detD / det, 0);
					f3 = new Vektor3D(0, 0, 1);
					matr = new Matrix3D(f1, f2, f3);
					vekt = new Vektor3D(detU / det, detV / det, 0);
					exi = true;
				}
				break;

			case 719: // Affines Abbild mit Matrix.
				// The matrix comes from the constructor. Its columns are classed as similarity
				// (art 1) when they are equally long and perpendicular within the Skalar.klein
				// tolerance. For example, (0,2) and (-2,0) give art 1, while (1,0) and (1,1) give
				// art 2.
				if (Geopro.dimension == 2) {
					Vektor3D U = matr.u;
					Vektor3D V = matr.v;
					boolean gleichlang = Skalar.klein(Vektor3D.norm(U) - Vektor3D.norm(V));
					boolean rechtwinklig = Skalar.klein(Vektor3D.skap(U, V));
					if (gleichlang && rechtwinklig) {
						art = 1;
					} else {
						art = 2;
					}
					exi = true;
				}
				break;

			case 720:
				// Complex mappings exist only in the plane and need no matrix.
				if (Geopro.dimension == 2) {
					exi = true;
				}
				break;
			} // switch typ
		} // if
	} // neueWerte

	// *****************************************************
	Abbild() {
		exi = false;
		name = "_";
		farbe = 0;
		for (int i = 0; i < 5; i++)
			layer[i] = Geopro.aktLayer[i];
	}

	Abbild(int a, String s, int h1, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		// Every parameterized constructor must set typ and the parents before neueWerte runs,
		// because neueWerte reads them; the bericht text also needs them.
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	Abbild(int a, String s, int h1, int h2, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		her2 = h2;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	Abbild(int a, String s, int h1, int h2, int h3, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		her2 = h2;
		her3 = h3;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	Abbild(int a, String s, int h1, int h2, int h3, int h4, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		her2 = h2;
		her3 = h3;
		her4 = h4;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	Abbild(int a, String s, int h1, int h2, int h3, int h4, int h5, int h6, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		her2 = h2;
		her3 = h3;
		her4 = h4;
		her5 = h5;
		her6 = h6;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	/**
	 * The single term is the rotation angle for type 701 and the stretch factor for every other
	 * type.
	 */
	Abbild(int a, String s, int h1, String term, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		if (a == 701)
			winkTerm = term;
		else
			streckTerm = term;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	Abbild(int a, String s, int h1, int h2, String term, int fa, int[] e) {
		typ = a;
		name = s;
		her1 = h1;
		her2 = h2;
		if (a == 701)
			winkTerm = term;
		else
			streckTerm = term;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	/**
	 * m and v are stored as given, not copied, so later changes to those objects also change this
	 * mapping.
	 */
	Abbild(int a, String s, Matrix3D m, Vektor3D v, int fa, int[] e) {
		typ = a;
		name = s;
		matr = new Matrix3D();
		matr = m;
		vekt = v;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	/**
	 * (a11,a21) and (a12,a22) become the matrix columns, and the translation goes both into vekt
	 * and into the homogeneous third column w.
	 */
	Abbild(int a, String s, double a11, double a12, double a21, double a22, double v1, double v2, int fa, int[] e) {
		typ = a;
		name = s;
		matr = new Matrix3D();
		matr.u = new Vektor3D(a11, a21, 0);
		matr.v = new Vektor3D(a12, a22, 0);
		matr.w = new Vektor3D(v1, v2, 1);
		vekt = new Vektor3D(v1, v2, 0);
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	Abbild(int a, String s, String t, int fa, int[] e) { // Komplexe Abbildung.
		typ = a;
		name = s;
		wTerm = t;
		farbe = Attribute.defTest(fa);
		for (int i = 0; i < 5; i++)
			layer[i] = e[i];
		neueWerte();
		konstruktionsSchritt(bericht(a, s), a);
	}

	// *****************************************************
	String berichtName(int a, int nr) {
		String nn = "";
		String n = "";
		switch (a) {
		case 1:
			n = Geopro.punkt[nr].name;
			if (n.equals("_"))
				nn = "P." + nr;
			else
				nn = n;
			break;

		case 2:
			n = Geopro.gerade[nr].name;
			if (n.equals("_"))
				nn = "L." + nr;
			else
				nn = n;
			break;

		case 4:
			n = Geopro.ebene[nr].name;
			if (n.equals("_"))
				nn = "F." + nr;
			else
				nn = n;
			break;

		case 7:
			n = Geopro.abbild[nr].name;
			if (n.equals("_"))
				nn = "A." + nr;
			else
				nn = n;
			break;
		}
		return nn;
	}

	// berichtName()
	String bericht(int t, String nn) {
		// Text-Zeile bezüglich Abbild[nn, typ, her1,(her2),...].
		String w = "";
		String is = " ist ";
		String of = " um ";
		String at = " an ";
		String and = " und ";
		String with = " von ";
		String mit = " mit ";
		String nach = "\u21a6";
		String s = "";
		String blk = Geopro.blk;
		switch (t) {
		case 700:
			w = "Verschiebung";
			String o1 = berichtName(1, her1);
			String o2 = berichtName(1, her2);
			s = nn + is + w + of + o1 + blk + o2;
			break;

		case 701:
			w = "Drehung";
			o1 = berichtName(1, her1);
			o2 = "" + winkTerm;
			s = nn + is + w + of + o1 + mit + o2 + Geopro.grad;
			break;

		case 702:
			w = "Punktspiegelung";
			o1 = berichtName(1, her1);
			s = nn + is + w + at + o1;
			break;

		case 703:
			w = "Geradenspiegelung";
			o1 = berichtName(2, her1);
			s = nn + is + w + at + o1;
			break;

		case 704:
			w = "Gleitspiegelung";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			String o3 = berichtName(1, her3);
			s = nn + is + w + of + o1 + blk + o2 + and + "Achse durch " + o3;
			break;

		case 705:
			w = "Zentrische Streckung";
			o1 = berichtName(1, her1);
			o2 = "" + streckTerm;
			s = nn + is + w + at + o1 + mit + o2;
			break;

		case 706:
			w = "Ebenenspiegelung";
			o1 = berichtName(4, her1);
			s = nn + is + w + at + o1;
			break;

		case 707:
			w = "Verkettung";
			o1 = berichtName(7, her1);
			o2 = berichtName(7, her2);
			s = nn + is + w + with + o1 + and + o2;
			break;

		case 708:
			w = "Inverse";
			o1 = berichtName(7, her1);
			s = nn + is + w + with + o1;
			break;

		case 709:
			w = "Scherung";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			o3 = berichtName(1, her3);
			s = nn + is + w + of + o1 + blk + o2 + mit + "Fixpunkt " + o3;
			break;

		case 710:
			w = "Parallelstreckung";
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			o3 = berichtName(2, her3);
			s = nn + is + w + of + o1 + blk + o2 + mit + "Fixgerade " + o3;
			break;

		case 718:
			o1 = berichtName(1, her1);
			o2 = berichtName(1, her2);
			o3 = berichtName(1, her3);
			String o4 = berichtName(1, her4);
			String o5 = berichtName(1, her5);
			String o6 = berichtName(1, her6);
			w = "Affine Abbildung mit ";
			s = nn + is + w + o1 + nach + o4 + blk + o2 + nach + o5 + blk + o3 + nach + o6;
			break;

		case 719:
			w = "Affine Abbildung mit Matrix";
			s = nn + is + w;
			break;

		case 720:
			w = "Komplexe Abbildung";
			s = nn + is + w;
			break;
		} // switch auf typ.
		return s;
	} // bericht

	// *****************************************************
	void konstruktionsSchritt(String s, int t) {
		int nr = Konstruktion.nummer;
		if (Geopro.konstruktion[nr].abbildZahl < max - 1) {
			Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] = new Schritt(7,
					Geopro.konstruktion[nr].abbildZahl, t, s);
			Geopro.konstruktion[nr].stand++;
			Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
			Geopro.konstruktion[nr].abbildZahl++;
		} else
			Geopro.infoLeiste.fehlerMeldung("Der Abbildungs-Speicher ist voll!");
	}

	// konstruktionsSchritt()
	// **************************************************
	static boolean neuesAbbild(int nr) {
		boolean neu = true;
		for (int i = 4; i > fangzahl; i--)
			if (nr == Abbild.fangliste[i])
				neu = false;
		return neu;
	}

	// ##################################################
	String gleichung(int a, boolean b) {
		// Matrix-Zeile zum Abbild, wie es
		// durch (typ, vektor, matrix) definiert ist.
		String gleich = "";
		if (typ == 720) { // Komplexe Abbildung.
			gleich = ": w(z) = " + wTerm;
		} else {
			if (Geopro.dimension == 2) {
				String a11 = Skalar.dezimalZahl(b, matr.u.x);
				String a12 = Skalar.dezimalZahl(b, matr.v.x);
				String a13 = Skalar.dezimalZahl(b, vekt.x);
				String a21 = Skalar.dezimalZahl(b, matr.u.y);
				String a22 = Skalar.dezimalZahl(b, matr.v.y);
				String a23 = Skalar.dezimalZahl(b, vekt.y);
				String a31 = "0";
				String a32 = "0";
				String a33 = "1";

				gleich = "[" + a11 + "  " + a12 + "  " + a13 + "  ;" + "  " + a21 + "  " + a22 + "  " + a23 + "  ;"
						+ "  " + a31 + "  " + a32 + "  " + a33 + "] ";
				// Abbild-Typ.
				gleich += " (" + Matrix3D.typus(typ, matr, vekt) + ")";
			} else { // dimension==3.
				String a11 = Skalar.dezimalZahl(b, matr.u.x);
				String a12 = Skalar.dezimalZahl(b, matr.v.x);
				String a13 = Skalar.dezimalZahl(b, matr.w.x);
				String a14 = Skalar.dezimalZahl(b, vekt.x);
				String a21 = Skalar.dezimalZahl(b, matr.u.y);
				String a22 = Skalar.dezimalZahl(b, matr.v.y);
				String a23 = Skalar.dezimalZahl(b, matr.w.y);
				String a24 = Skalar.dezimalZahl(b, vekt.y);
				String a31 = Skalar.dezimalZahl(b, matr.u.z);
				String a32 = Skalar.dezimalZahl(b, matr.v.z);
				String a33 = Skalar.dezimalZahl(b, matr.w.z);
				String a34 = Skalar.dezimalZahl(b, vekt.z);
				String a41 = "0";
				String a42 = "0";
				String a43 = "0";
				String a44 = "1";

				gleich = "[" + a11 + "  " + a12 + "  " + a13 + "  " + a14 + "  ;" + "  " + a21 + "  " + a22 + "  "
						+ a23 + "  " + a24 + "  ;" + "  " + a31 + "  " + a32 + "  " + a33 + "  " + a34 + "  ;" + "  "
						+ a41 + "  " + a42 + "  " + a43 + "  " + a44 + "]";
			} // else-2
		} // else-1
		return gleich;
	} // gleichung

	// ******************************************************
	String analytisch(int aa, boolean b, int nr) {
		// Konstruktions-Schritt: Name = Matrix des Abbilds.
		String txt = "";
		String n = " "; // Abbild-Name.
		// aa selects the format: 0 gives "name = matrix", 1 wraps that in $ signs for LaTeX, and 2
		// gives "name%matrix". An unnamed mapping is labelled "A.<nr>".
		if (def && exi) {
			char dollar = '$'; // Dollar für Latex.
			if (name.equals("_"))
				n = "A." + nr;
			else
				n = name;
			n += " "; // Einfügen eines Blanks.
			txt = gleichung(aa, b);
			switch (aa) {
			case 0:
				txt = n + " = " + txt;
				break; // Für Kommentar.
			case 1:
				txt = dollar + n + " = " + txt + dollar;
				break; // Für Latex dollar ein.
			case 2:
				txt = n + "%" + txt;
				break;
			}
		} else if (!(exi))
			txt = "existiert nicht!";
		else
			txt = "ist radiert";

		return txt;
	} // analytisch

	// ==================================================
	int maxLayer() { // Bestimmt m = höchsten Layer, auf welchem das Abbild zu sehen ist.
		int m = -1;
		boolean aktiv = false; // Layer ist ausgewählt und eingeschaltet.
		int j = 5;
		while ((j > 0) && (!aktiv)) {
			j -= 1;
			if ((layer[j] == 1) && (Geopro.aktivLayer[j] == 1)) {
				aktiv = true;
				m = j;
			}
		}
		return m;
	} // maxLayer

	// ==================================================
	void zeichnen(Graphics2D g, ImageObserver img, int nr, boolean w) {
		// Zeichnet die Namenszeile des Abbilds mit Typ-Bild.
		String n = "";
		Font f;
		Color ff;
		int sch, L, O, s, ss, f1, tp, dd;
		// Nothing is drawn unless the mapping is defined and exists and Geopro.mitBleistift is
		// set. The equation is appended only when w is true and Geopro.mitGleichung is on.
		if (def && exi && Geopro.mitBleistift) {
			if (name.equals("_")) {
				mitName = false;
				if (Geopro.mitGleichung && w)
					n = gleichung(0, Geopro.exakt);
			} else {
				mitName = true;
				if (Geopro.mitGleichung && w)
					n = name + ": " + gleichung(0, Geopro.exakt);
				else
					n = name;
			}

			// Sonstige Darstellung.
			sch = 10;
			f = new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, sch);
			g.setFont(f);
			if (Geopro.schwarzweiss)
				ff = Geopro.farbe[10];
			else
				ff = Geopro.farbe[farbe % 100];
			g.setColor(ff);
			// Converts the type code into an index into the image table Geopro.bild[7]. From 2 on,
			// the index shifts up by one, so 705 uses image 6. In the plane, 718 (shifted to 19)
			// and 720 (shifted to 21) are remapped to 13 and 14. In space, 701 uses image 2 for a
			// spatial rotation.
			tp = typ % 100;
			if (tp >= 2) // Palett-Index ab Typ 2 um eins verschoben.
				tp += 1;
			if (Geopro.dimension == 2) {
				if (tp == 19)
					tp = 13; // 19 in 13 verwandelt.
				else if (tp == 21)
					tp = 14; // 21 in 14 verwandelt.
			} else if (Geopro.dimension == 3) {
				if (tp == 1)
					tp = 2; // Drehung im Raum.
			}

			// Rows sit to the right of the construction area (links + breite), with one 30-pixel
			// row per mapping number. For nr = 2, the 26-pixel icon box starts at O + 60, the name
			// line is at +10, and the type line is at +24.
			L = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links
					+ Geopro.konstruktion[Konstruktion.nummer].breite);
			O = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben + 5);
			s = 26;
			ss = s + 4;
			f1 = 245;
			ort = new Vektor2D(L + 8, O + ss * nr);

			g.setColor(new Color(f1, f1, f1));
			g.fillRoundRect(ort.X, ort.Y, s, s, 5, 5);
			g.drawImage(Geopro.bild[7][tp], ort.X + 2, ort.Y + 2, img); // Abbild-Bild.
			g.setColor(ff);
			g.setStroke(new BasicStroke((float) 0.5));
			g.drawRoundRect(ort.X, ort.Y, s, s, 5, 5);
			g.drawString(n, ort.X + s + 5, ort.Y + 10);

			// A selected or captured mapping gets a 2-pixel frame and a bold type line. Otherwise
			// the type line uses a plain font one point larger.
			if (w || gefangen) {
				dd = 2;
				g.setStroke(new BasicStroke(dd));
				g.drawRoundRect(L + 8, O + ss * nr, s, s, 5, 5); // Markierungs-Rahmen.
				g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.BOLD, sch));
			} else {
				g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, sch + 1));
			}
			if (typ == 720)
				g.drawString("w(z) = " + wTerm, ort.X + s + 5, ort.Y + s - 2);
			else
				g.drawString(Matrix3D.typus(typ, matr, vekt), ort.X + s + 5, ort.Y + s - 2);
		} // if-1
	} // zeichnen
}

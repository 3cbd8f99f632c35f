/*
 * Models one annotation of a geometry drawing, chosen by typ codes 800 to 808: text, conditional
 * text, horizontal or vertical tick, single or double arrow, angle arc, a pair of parallel strokes
 * on a line, or a brace between two points. Its geometry is not stored; the neueWerte overloads
 * recompute it from the Geopro.punkt and Geopro.gerade entries it refers to and set exi only when
 * that succeeds. Each full constructor stores its arguments, calls neueWerte, then records a
 * construction step whose report line comes from bericht. zeichnen draws it through Bildtafel and
 * leaves the text position and box behind, which epsen reuses for EPS output.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.StringTokenizer;

class Marke {

	// Marke: Text, Pfeil, Klammer ...

	boolean def = true, exi = true;					// Marke defi, Marke exi
	
	/**
	 * One of the codes 800 to 808 handled by the switches below (bericht also names 809); it
	 * decides how her1 to her3 and the three vectors are read.
	 */
	int typ;
	/**
	 * Roles depend on typ: for 800 to 803 scheitel and tripel are the same point; for 804/805
	 * scheitel and endpkt are the two points and tripel their midpoint; for 806 scheitel is the
	 * vertex and tripel a point on the bisector; for 808 tripel and endpkt are the points and
	 * scheitel their midpoint. zeichnen projects scheitel to P and tripel to S, the text anchor.
	 */
	Vektor3D scheitel,								// Schnittpunkt Linie
		endpkt, 									// Endpunkt Linie
		tripel;
	/**
	 * For 807 these give the position along the referenced Geopro.gerade entry: s is a fraction of
	 * the unnormalised direction for art 2, t a distance along the unit direction otherwise, and
	 * st is the value used for scheitel. For 808 st is instead the brace offset from the segment
	 * in pixels, clamped to zero where it is used.
	 */
	double st, s, t;								// Streckenparameter
	/**
	 * Indices into Geopro.punkt, except that her1 indexes Geopro.gerade for typ 807; her2 is read
	 * by two- and three-point kinds, her3 only by the angle mark.
	 */
	int her1, her2, her3;							// Punkt- bzw. Geradennummer
	/**
	 * text is the stored string and textAus the one actually drawn; they can differ only for 801,
	 * where text1 and text2 are the two alternatives split from text. An empty textAus or "_"
	 * counts as no label in zeichnen.
	 */
	String text = "", textAus = "", text1 = "", text2 = "";
	/**
	 * schrift%10 picks one of four styles named in bericht, and schrift/10 == 1 is passed as a
	 * flag to the background calls; gross 0 selects the Text constructor without a size argument.
	 */
	int schrift = 0, gross = 0;
	/**
	 * rad is scaled by Bildtafel.xFaktor and yFaktor when drawn; von, bis and wink are start, end
	 * and sweep of an angle mark, set in radians by neueWerte.
	 */
	double rad = 0.75, von = 0, bis = 0, wink = 0;
	/**
	 * farbe packs two colour indices: farbe%100 is the outline and farbe/100 the fill, so 305
	 * gives outline 5 and fill 3. voll above zero requests a fill with alpha from
	 * Attribute.transparenz(voll); layer holds five entries compared with 1 in maxLayer; strich, a
	 * dash style, is set only by the brace constructor.
	 */
	int farbe, dicke, strich, voll, layer[]; 		// Farbe, Strichstärke

	boolean gefangen = false;						// wird gefangen?
	int art = -1;									// Art der Winkelmarke bzw. der Geraden
	boolean mitText = false;						// mit Text
	/**
	 * Box of the last label drawn, copied from the Text object in zeichnen; epsen builds the EPS
	 * text background from them, so they only hold meaningful values after a draw. pfeilLaenge and
	 * pfeilHoehe keep label sizes for vector-arrow output.
	 */
	double links, oben, breit, hoch, pfeilLaenge, pfeilHoehe;
													// korrigierter und unkorrigierter Ort der Markierung und phi
	Vektor2D zugort = new Vektor2D(0,0), 
		ort = new Vektor2D(0,0), sch = new Vektor2D(0,0);
	/**
	 * Text rotation in radians; constructors convert a degree argument (90 gives π/2), and both
	 * klammerZeichen variants overwrite it with the brace's screen angle.
	 */
	double phi = 0;

	
	/**
	 * exi starts false and is set true only in a branch that succeeds, so a mark whose points no
	 * longer exist simply stops drawing; def stays as it was unless farbe is negative.
	 */
	void neueWerte() {
		// Werte der Marke aus den Punkten bzw. Geraden neu berechnen
		exi = false;
		if (farbe < 0) {
			def = false;
		}
		if (def) {
			switch(typ) {
				// Single-point kinds copy the point into both scheitel and tripel, so mark and
				// label share one anchor.
				case 800 :  case 802 : case 803 :				// normaler Text, horizontaler bzw. vertikaler Strich
					if (Geopro.punkt[her1].exi) {
						textAus = text;
						scheitel = Geopro.punkt[her1].tripel;
						tripel = Geopro.punkt[her1].tripel;
						exi = true;
					}
					break;
				case 801 :												// bedingte Markierung
					if (Geopro.punkt[her1].exi) {
						// Conditional text has three comma-separated parts: an expression, the
						// text used when it rounds to 1 and the text used when it rounds to 0. Any
						// other number of parts, for example a text with extra commas, shows the
						// whole string unchanged.
						StringTokenizer st = new StringTokenizer(text,",");
						if (st.countTokens() == 3) {							// 3 Teile
							String f = st.nextToken();
							// res stays -1 when parsing or evaluation reports korrekt other than
							// 0; a negative result leaves exi false, so the mark is hidden.
							int res = -1;
							Funktion fkt = new Funktion(f);
							fkt.psfix = fkt.umwandeln();
							if (fkt.korrekt == 0) {
								fkt.ausrechnen(fkt.psfix,0);
								double r = fkt.rResultat;
								if (fkt.korrekt == 0) {				// Ergebnis korrekt
									res = Skalar.runde(r);
								}
							}
							// A rounded result of 2 or more still sets exi but matches neither
							// case, so textAus keeps whatever it held from the previous
							// evaluation.
							if (res >= 0) {
								text1 = st.nextToken();
								text2 = st.nextToken();
								if (res == 0) {
									textAus = text2;
								} else if (res == 1) {
									textAus = text1;
								}
								scheitel = Geopro.punkt[her1].tripel;
								tripel = Geopro.punkt[her1].tripel;
								exi = true;
							}
						} else {
							textAus = text;
							scheitel = Geopro.punkt[her1].tripel;
							tripel = Geopro.punkt[her1].tripel;
							exi = true;
						}
					}
					break;
				case 804 : case 805 :				// einfacher, doppelter Pfeil
					if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						textAus = text;
						scheitel = Geopro.punkt[her1].tripel;
						// tripel, the midpoint of the two points, is the label anchor; exi is set
						// only when the two points differ.
						tripel = Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
						endpkt = Geopro.punkt[her2].tripel;
						Vektor3D u = Vektor3D.weg(endpkt,scheitel);
						if (!Vektor3D.nullv(u)) {
							exi = true;
						}
					}
					break;
				case 806 :												// Winkelmarke
					if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
						// alle Punkte exi
						textAus = text;
						Vektor3D p = Geopro.punkt[her1].tripel, m = Geopro.punkt[her2].tripel, q = Geopro.punkt[her3].tripel;
						// u and v run from the vertex m to the two outer points; a zero leg leaves
						// exi false.
						Vektor3D u = Vektor3D.weg(p,m), v = Vektor3D.weg(q,m);
						if ((!Vektor3D.nullv(u)) && (!Vektor3D.nullv(v))) {
							scheitel = m;
							// The label anchor lies half a radius out along the bisector, the
							// normalised sum of both unit legs: with rad 0.75 it is 0.375 from the
							// vertex.
							tripel = Vektor3D.und(scheitel,Vektor3D.mal(0.5*rad,Vektor3D.eins(Vektor3D.und(Vektor3D.eins(u),Vektor3D.eins(v)))));
							// Both leg angles are taken with the y difference reversed (m.y minus
							// the point's y); after the next line bis is never less than von.
							von = Skalar.startWinkel(p.x-m.x,m.y-p.y);
							bis = Skalar.startWinkel(q.x-m.x,m.y-q.y);
							if (bis < von) bis += 2*Math.PI;
							wink = bis-von;
							exi = true;
							// These art values span the smaller angle: a sweep over π becomes
							// negative, and a negative sweep swaps the ends. Example: von 0.5, bis
							// 5.5 gives wink 5.0, then 5.0 − 2π ≈ −1.28, so von becomes 5.5, wink
							// 1.28 and bis 6.78.
							if (art <= 2 || art == 6 || art == 7) {				// kleinerer Winkel
								if (wink > Math.PI) wink -= 2*Math.PI;
								double bis1 = bis;
								if (wink < 0) {
									bis = von;						// Winkel ändert das Vorzeichen
									von = bis1;
									wink = -wink;
								}
								bis = von+wink;
							} else if (art >= 3 && art <= 5) {				// gegen den Uhrzeigersinn
								if (bis < von) {
									bis += 2*Math.PI;
								}
								wink = bis-von;
							}
							exi = true;
						}
					}
					break;
				case 807 :						// Parallelenmarke
					if (Geopro.gerade[her1].exi) {
						textAus = text;
						double st = 0, l = 0;
						// art is copied from the line on every call, so the mark follows a change
						// of its kind; art above 3 leaves exi false.
						art = Geopro.gerade[her1].art;
						Vektor3D a = Geopro.gerade[her1].tripel, u = Geopro.gerade[her1].richtung;
						Vektor3D b = Geopro.gerade[her1].punkte[0];					// erster Punkt der Geraden
						if (art <= 3) {
							if (art <= 2) {
								// l is the distance from the line's first stored point to its
								// anchor tripel, used only to turn s into the distance t.
								l = Vektor3D.norm(Vektor3D.weg(b,a));			
							}
							if (art == 2) {										// Strecke
								// In a local construction (Konstruktion.lokal) the mark is kept
								// for any s; globally it exists only on the segment, so s = 1.2
								// hides it.
								if (Konstruktion.lokal) {							// lokale Konstruktion
									st = s;
									exi = true;
								} else {											// globale Konstruktion
									st = s; t = s*l;								// Parameter
									if (st >= 0 && st <= 1) {					// auf der Strecke
										exi = true;
									}
								}
							} else {
								// The other kinds use the unit direction, so t is a distance from
								// the anchor; a ray hides the mark for negative t unless the
								// construction is local.
								u = Vektor3D.eins(u);
								if (art == 1) {									// Strahl
									if (Konstruktion.lokal) {						// lokale Konstruktion
										st = t;
										exi = true;
									} else {										// globale Konstruktion
										st = t;
										if (st >= 0) {
											exi = true;							// auf dem Strahl
										}
									}
								} else {											// Gerade
									st = t;
									exi = true;										// auf der Geraden
								}
							}
							if (exi) {
								// The mark point is the anchor plus st times u; for a segment u is
								// unnormalised, so s = 0.5 places it halfway along the direction
								// vector.
								scheitel = Vektor3D.und(Geopro.gerade[her1].tripel,Vektor3D.mal(st,u));
								tripel = Geopro.gerade[her1].tripel;	
							}
						}
					}
					break;
				case 808 :												// Klammer zwischen zwei Punkten
					if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						textAus = text;
						tripel = Geopro.punkt[her1].tripel;
						endpkt = Geopro.punkt[her2].tripel;
						scheitel = Vektor3D.mitte(tripel,endpkt);
						// st keeps the offset set by the constructor or an interactive call; only
						// a negative value is corrected here.
						if (st < 0) st = 0;
						exi = true;
					}
					break;
				default : break;
			}
		}
	}
	
	/**
	 * Interactive variant: projects the mouse position (x, y) with z = 0 onto the line, or for a
	 * brace turns the mouse's distance from the segment into the offset st. def is forced true
	 * first, so only a negative farbe disables the mark.
	 */
	void neueWerte(double x, double y) {
		// bei interaktiver Konstruktion von Parallelenmarken und Klammern aus der Mausposition erzeugen
		def = true; exi = false;
		if (farbe < 0) {
			def = false;
		}
		if (def) {
			switch(typ) {
				case 807 :														// Parallelenmarke (hat 1 Parameter)
					if (Geopro.gerade[her1].exi) {
						textAus = text;
						if (art <= 3) {
							art = Geopro.gerade[her1].art;
							Vektor3D a = Geopro.gerade[her1].tripel;
							Vektor3D p = new Vektor3D(x,y,0);
							Vektor3D v = Vektor3D.weg(p,a);								// Vektor von A nach P
							Vektor3D u = Geopro.gerade[her1].richtung;
							if (art != 2) u = Vektor3D.eins(u);
							// Orthogonal projection of the mouse onto the line: st = (v·u)/(u·u).
							// For a segment u keeps its length, so st is a fraction, with 0.5
							// above the middle; otherwise u is a unit vector and st is a distance
							// from the anchor.
							st = Vektor3D.skap(v,u)/Vektor3D.skap(u,u);
							if (art <= 2 ) {
								Vektor3D b = Geopro.gerade[her1].tripel;
								double l = Vektor3D.norm(Vektor3D.weg(b,a));			
								if (art == 2) {
									// Clamped copies are stored: s in [0,1] for a segment and t ≥
									// 0 for a ray, the other of the pair derived through l.
									s = st; t = s*l;
									if (s < 0) s = 0; else
									if (s > 1) s = 1;
								} else												// Strahl oder Gerade
								if (art == 1) {
									t = st; if (t < 0) t = 0;
									s = t/l;
								} else {
									t = st;
									s = t/l;
								}
							} else {
								t = st;
							}
							exi = true;
							scheitel = Vektor3D.und(a,Vektor3D.mal(st,u));
							tripel = Geopro.gerade[her1].tripel;
						}
					}
					break;
				case 808 :													// Klammer zwischen zwei Punkten
					if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						Vektor3D a = Geopro.punkt[her1].tripel, b = Geopro.punkt[her2].tripel;
						Vektor3D p = new Vektor3D(x,y,0);
						Vektor3D u = Vektor3D.weg(b,a); 						// Vektor der Strecke
						Vektor3D v = Vektor3D.weg(p,a);							// Vektor von A nach P
						Vektor3D n = Vektor3D.vekp(u,v);
						// The cross product's length divided by the segment's length is the
						// mouse's perpendicular distance; it is scaled by Geopro.faktor, rounded
						// and reduced by 12. Example: distance 0.5 with faktor 40 gives 20 − 12 =
						// 8; a closer mouse gives a negative st, which later uses clamp to 0.
						st = Skalar.runde(Geopro.faktor*Vektor3D.norm(n)/Vektor3D.norm(u)) - 12; 
						// Abstand von der Strecke
						Vektor3D z = new Vektor3D(0,0,1);		// Z-Einheitsvektor
						// The sign of the triple product with the z axis tells the side of the
						// segment the mouse is on; the far side gives offset 0.
						if (Vektor3D.spat(u,v,z) < 0) {		// auf der anderen Seite
							st = 0;
						}
						exi = true;
					}
					break;
				default : break;
			}
		}
	}
	
	/**
	 * One-number variant: for 806 r is only the radius, for 807 the position along the line, for
	 * 808 the brace offset. It neither clears exi nor checks def first.
	 */
	void neueWerte(double r) {
		// bei interaktiver Konstruktion von Marken mit einem Parameter erzeugen
		switch(typ) {
			case 806 :								// Winkelmarke: Radius
				rad = r;
				break;
			case 807 :								// Parallelenmarke
				if (Geopro.gerade[her1].exi) {
					textAus = text;
					st = r; s = r; t = r;
					art = Geopro.gerade[her1].art;
					Vektor3D a = Geopro.gerade[her1].tripel;
					Vektor3D v = Geopro.gerade[her1].richtung;
					if (art <= 3) {
						// A segment clamps s to [0,1] and scales the unnormalised direction; other
						// kinds use the unit direction with t = r unclamped, so r = −2 places the
						// mark two units behind the anchor.
						if (art == 2) {
							if (s < 0) s = 0; else
							if (s > 1) s = 1;
							st = s;
							scheitel = Vektor3D.und(a,Vektor3D.mal(s,v));
							tripel = Geopro.gerade[her1].tripel;
							exi = true;
						} else {
							v = Vektor3D.eins(v);
							scheitel = Vektor3D.und(a,Vektor3D.mal(t,v));
							tripel = Geopro.gerade[her1].tripel;
							exi = true;
						}
					}
				}
				break;
			// A parallel mark ends at the break above and does not run the brace block.
			case 808 :								// Klammer zwischen zwei Punkten
				if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					textAus = text;
					tripel = Geopro.punkt[her1].tripel;
					endpkt = Geopro.punkt[her2].tripel;
					scheitel = Vektor3D.mitte(tripel,endpkt);
					st = r;
					if (st < 0) st = 0;
					exi = true;
				}
			default :	break;
		}
	}
	
	/**
	 * Empty mark with exi false and the layers of Geopro.aktLayer; unlike the other constructors
	 * it records no construction step.
	 */
	Marke() {
		// leere Marke bauen
		layer = new int[5]; layer[0] = 1;
		exi = false; textAus = ""; scheitel = new Vektor3D(0,0,0);
		farbe = 0;
		for (int i = 0; i < 5; i++) layer[i] = Geopro.aktLayer[i];
	}
		
	/**
	 * Each full constructor stores its arguments, copies five layer entries (so l needs at least
	 * five), sets sch, then calls neueWerte before konstruktionsSchritt, since the report line
	 * from bericht reads the stored fields.
	 */
	Marke(int t, String s, int h1, int f, int d, int l[], int sx, int sy) {		 // Text, Strichmarke
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s; her1 = h1; farbe = Attribute.defTest(f); dicke = d;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy;
		neueWerte(); konstruktionsSchritt(bericht(t,s),typ);
	}
		
	Marke(int t, String s, int h1, int sf, int g, int f, int d, int v, int l[], int sx, int sy, double phi) {
		// Text, bedingter Text
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s; her1 = h1; schrift = sf; gross = g; farbe = Attribute.defTest(f);
		dicke = d; voll = v;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy;
		// phi arrives in degrees and is kept in radians.
		this.phi = Math.PI/180*phi;
		neueWerte(); konstruktionsSchritt(bericht(t,s),typ);
	}
	
	Marke(int t, String s, int h1, int h2, int f, int d, int v, int l[], int sx, int sy) { 	// Pfeile
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s;
		// For text and tick kinds the second int is the font, not a second point.
		if (t <= 803) {				// Text, Strichmarken
			her1 = h1; schrift = h2;
		} else {
			her1 = h1; her2 = h2; 
		}
		farbe = Attribute.defTest(f); dicke = d; voll = v;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy; phi = 0;
		neueWerte(); konstruktionsSchritt(bericht(t,s),typ);
	}
		
	/**
	 * w becomes art, which selects smaller or counterclockwise angle, extra rings, the right-angle
	 * square (6) and the bisector tick (7).
	 */
	Marke(int t, String s, int h1, int h2, int h3, double r, int w, int f, int d, int v, int l[], int sx, int sy) {
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s; her1 = h1; her2 = h2; her3 = h3;
		rad = r; art = w;
		farbe = Attribute.defTest(f); dicke = d; voll = v;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy;
		neueWerte(); konstruktionsSchritt(bericht(t,s),typ);
	}
	
	Marke(int t, String s, int g1, double x, double y, int sf, int f, int d, int v, int l[], int sx, int sy) {
		// Parallelenzeichen nur interaktiv
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s; her1 = g1; schrift = sf;
		farbe = Attribute.defTest(f); dicke = d; voll = v;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy;
		// (x, y) is a mouse position, handed on to the two-argument neueWerte.
		neueWerte(x,y); konstruktionsSchritt(bericht(t,s),typ);
	}
	
	Marke(int t, String s, int g1, double st, int sf, int f, int d, int v, int l[], int sx, int sy) {
		// Parallelenzeichen nur interaktiv
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s; her1 = g1; schrift = sf;
		farbe = Attribute.defTest(f); dicke = d; voll = v;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy;
		neueWerte(st); konstruktionsSchritt(bericht(t,s),typ);
	}
	
	/**
	 * d packs two values: dicke = d%10 and the dash style strich = d/10, so 23 gives thickness 3
	 * and dash style 2. st is the brace offset, applied again through neueWerte(st).
	 */
	Marke(int t, String s, int h1, int h2, double st, int sf, int f, int d, int v, int l[], int sx, int sy, double phi) {
		// Klammer nur interaktiv
		layer = new int[5]; layer[0] = 1;
		typ = t; text = s; her1 = h1; her2 = h2; schrift = sf; this.st = st;
		farbe = Attribute.defTest(f); dicke = d%10; strich = d/10; voll = v;
		for (int i = 0; i < 5; i++) layer[i] = l[i];
		sch.x = sx; sch.y = sy;
		this.phi = Math.PI/180*phi;
		neueWerte(st); konstruktionsSchritt(bericht(t,s),typ);
	}
	
	/**
	 * kind 1 reads Geopro.punkt and kind 2 Geopro.gerade; an object named "_" is reported by
	 * number, e.g. point 4 becomes "P.4". Any other kind returns the empty string.
	 */
	String berichtName(int kind, int nr) {
		// Name des Punktes bzw. der Geraden
		String n, nn = "";
		switch (kind) {
			case 1 : 
				n = Geopro.punkt[nr].name;
				if (n.equals("_")) {
					nn = "P."+nr;
				} else {
					nn = n;
				}
				break;
			case 2 :
				n = Geopro.gerade[nr].name;
				if (n.equals("_")) {
					nn = "L."+nr;
				} else {
					nn = n;
				}
				break;
			default : break;
		}
		return nn;
	}
	
	/**
	 * Builds the German report line for a construction step from the mark's name and the names of
	 * its objects. The name is quoted unless it starts with "T.", Geopro.blk separates several
	 * object names, and a typ without a case returns the empty string.
	 */
	String bericht(int t, String n) {
		// Berichtzeile für den Konstruktionsschritt erstellen
		String w = "", s = "", o1 = "", o2, o3, o4, sg, is = " ist ", of = " von ", an = " an ",
			mit = " mit ", and = " und ", radi = " Radius";
		String blk = Geopro.blk, nn ="\""+n+"\"";
		if (n.startsWith("T.")) nn = n;
		switch (t) {
			case 800 :
				// normaler Text
				switch (schrift%10) {
					case 0 : w = "normale Textmarke"; break;
					case 1 : w = "kursive Textmarke"; break;
					case 2 : w = "fette Textmarke"; break;
					case 3 : w = "kursiv-fette Textmarke"; break;
				}
				o1 = berichtName(1,her1);
				if (gross > 0) {
					sg = Text.sGross(gross)+" px";
					 s = nn+is+w+an+o1+mit+sg;
				} else {
					 s = nn+is+w+an+o1;
				}
				break;
			case 801 :
				// bedingter Text
				switch (schrift%10) {
					case 0 : w = "bedingte normale Textmarke"; break;
					case 1 : w = "bedingte kursive Textmarke"; break;
					case 2 : w = "bedingte fette Textmarke"; break;
					case 3 : w = "bedingte kursiv-fette Textmarke"; break;
				}
				o1 = berichtName(1,her1);
				if (gross > 0) {
					sg = Text.sGross(gross)+" px";
					s = nn+is+w+an+o1+mit+sg;
				} else {
					s = nn+is+w+an+o1;
				}
				break;
			case 802 :
				w = "horizontale Strichmarke";
				o1 = berichtName(1,her1);
				s = nn+is+w+an+o1;
				break;
			case 803 : 
				w = "vertikale Strichmarke";
				o1 = berichtName(1,her1);
				s = nn+is+w+an+o1;
				break;
			case 804 : 
				w = "Pfeil";
				o1 = berichtName(1,her1);
				o2 = berichtName(1,her2);
				s = nn+is+w+of+o1+blk+o2;
				break;
			case 805 : 
				w = "Doppelpfeil";
				o1 = berichtName(1,her1);
				o2 = berichtName(1,her2);
				s = nn+is+w+of+o1+blk+o2;
				break;
			case 806 :
				w = "Winkelmarke";
				o1 = berichtName(1,her1);
				o2 = berichtName(1,her2);
				o3 = berichtName(1,her3);
				// The radius is appended as the raw double.
				o4 = ""+rad;
				s = nn+is+w+of+"\u2220"+o1+blk+o2+blk+o3+mit+o4+radi;
				break;
			case 807 :
				w = "Parallelenzeichen";		// nur interaktiv
				o1 = berichtName(2,her1);
				s = nn+is+w+of+o1;
				break;
			case 808 :
				w = "Klammer zwischen ";
				o1 = berichtName(1,her1);
				o2 = berichtName(1,her2);
				s = nn+is+w+o1+and+o2;
				break;
			case 809 :
				w = "Bild";
				o1 = berichtName(1,her1);
				s = nn+is+w+an+o1;
				break;
			default : break;	
		}
		return s;
	}
	
	/**
	 * Returns "" unless the mark is defined and exists. Angle marks report the sweep in degrees
	 * (wink π/2 gives 90), formatted by Skalar.dezimalZahl with b; every other kind reports its
	 * name followed by ": Keine Gleichung!", with "_" replaced by "T." plus nr.
	 */
	String analytisch(int a, boolean b, int nr) {
		// Markierung-String erzeugen
		String txt = "", n = "";
		if (def && exi) {
			if (textAus.equals("_")) {
				n = "T."+nr;
			} else {
				n = text;
			}
			n = n+" ";
			if (typ == 806) {									// Winkelmarke: Winkel ausgeben
				double w = wink*180/Math.PI;
				txt = "Winkel "+Skalar.dezimalZahl(b,w)+Geopro.grad;
			} else {
				txt = n+": Keine Gleichung!";					// Text, Pfeil, Parallelenmarke: keine Gleichung
			}
		}
		return txt;
	}
	
	/**
	 * max bounds the marks per construction in konstruktionsSchritt. schriftfang ≥ 0 stops the
	 * thicker selected stroke and, for some kinds, enables the text frame and drag line.
	 */
	static int max = 1000;
	static double aktRad = 0.75;
	static int nummer = -1, markiert = -1, schriftfang = -1, fangzahl = 0;
	static int[] fangliste = new int[5];
	
	/**
	 * Stores a step of kind 8 at position stand of the current construction, numbered by
	 * markenZahl, then advances stand and sets ende to it. Marks are accepted while markenZahl is
	 * below max − 1, so at most 999; beyond that only an error is shown in the info bar.
	 */
	void konstruktionsSchritt(String s, int t) {
		// einen Konstruktionsschritt zufuegen, Marke
		int nr = Konstruktion.nummer;
		if (Geopro.konstruktion[nr].markenZahl < max-1) {
			Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] 
				= new Schritt(8,Geopro.konstruktion[nr].markenZahl,t,s);
			Geopro.konstruktion[nr].stand++;
			Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
			Geopro.konstruktion[nr].markenZahl++;
		} else {
			Geopro.infoLeiste.fehlerMeldung("Der Markierungs-Speicher ist voll!");
		}
	}
		
	/**
	 * The tip is at Q; the base centre M lies 7 + dicke pixels back toward P and the base corners
	 * Gerade.pfeilV times that to each side. Example: dicke 1, P (0,0), Q (10,0) gives M (2,0) and
	 * corners (2, ±8·pfeilV). P and Q must differ on screen, since their distance U is a divisor.
	 */
	void pfeil(Graphics2D g, Vektor2D P, Vektor2D Q) {
		// Pfeilspitze bei Q, von P kommend, zeichnen
		double u = 7+dicke, v = Gerade.pfeilV*u, Ux, Uy, U, Vx, Vy, Mx, My;
		Ux = (P.x-Q.x); Uy = (P.y-Q.y); U = Math.sqrt(Ux*Ux+Uy*Uy); Ux /= U; Uy /= U;
		Vx = -v*Uy; Vy = v*Ux; Ux = u*Ux; Uy = u*Uy;
		Mx = Q.x+Ux; My = Q.y+Uy; Vektor2D R = new Vektor2D(Mx+Vx,My+Vy), S = new Vektor2D(Mx-Vx,My-Vy);
		double eckX[] = {Q.x,R.x,S.x};
		double eckY[] = {Q.y,R.y,S.y};
		GeneralPath spitze = new GeneralPath();
		spitze.moveTo((float)eckX[0],(float)eckY[0]);
		spitze.lineTo((float)eckX[1],(float)eckY[1]);
		spitze.lineTo((float)eckX[2],(float)eckY[2]);
		spitze.closePath();
		g.fill(spitze);
	}
	
	/**
	 * Draws a thin line at label height above the text with a two-stroke head at its right end,
	 * and keeps the text width and height in pfeilLaenge and pfeilHoehe for epsen.
	 */
	void vektor(Graphics2D g, String s, double x, double y) {
		// Vektorpfeil über dem Text
		double b = Text.sLaenge(g, s); pfeilLaenge = b;
		double h = Text.sHoehe(g, s); pfeilHoehe = h;
		g.setStroke(new BasicStroke(0.75f));
		g.draw(new Line2D.Double(x+1,y-h,x+b+1,y-h));
		g.draw(new Line2D.Double(x+b-1,y-h-1.5,x+b+1,y-h));
		g.draw(new Line2D.Double(x+b-1,y-h+1.5,x+b+1,y-h));
	}
	
	/**
	 * The tick lies on the bisector w of the two unit legs, from 0.75·rad to 1.25·rad from the
	 * vertex: 0.5625 to 0.9375 for rad 0.75.
	 */
	void strichli(Graphics2D g) {
		// Strichli der Winkelmarke
		Vektor3D u = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her1].tripel,scheitel));
		Vektor3D v = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her3].tripel,scheitel));
		Vektor3D w = Vektor3D.eins(Vektor3D.und(u,v)); 
		double t = 0.75;
		Vektor3D p = Vektor3D.und(scheitel,Vektor3D.mal(t*rad,w));
		Vektor3D q = Vektor3D.und(scheitel,Vektor3D.mal((2-t)*rad,w));
		Vektor2D P = Bildtafel.rRiss(0,p),
			Q = Bildtafel.rRiss(0,q);
		Line2D l = new Line2D.Double(P.x,P.y,Q.x,Q.y);
		g.draw(l);
	}

	/**
	 * Draws a circular angle arc around the vertex. dR is a pixel offset for extra rings, divided
	 * by Bildtafel.faktor, added to rad and scaled per axis; a and ww are start and sweep in
	 * degrees, as Arc2D expects. The fill uses a pie shape in transparent colour, the outline an
	 * open arc, and art 7 adds the bisector tick.
	 */
	void bogen(Graphics2D g, double dR, double a, double ww, int D, int V, boolean mit) {
		// runden Bogen/Sektor zeichnen, Kreismarke zeichnen
		Color rf, ff;
		if (Geopro.schwarzweiss) {
			rf = Geopro.farbe1[farbe%100];
			ff = Geopro.farbe1[farbe/100];
		} else {
			rf = Geopro.farbe[farbe%100];
			ff = Geopro.farbe[farbe/100];
		}
		Vektor2D M;
		M = Bildtafel.rRiss(0,scheitel);
		double rX = Bildtafel.xFaktor*(rad+dR/Bildtafel.faktor),
			rY = Bildtafel.yFaktor*(rad+dR/Bildtafel.faktor);
		Arc2D k =  new Arc2D.Double(M.x-rX,M.y-rY,2*rX,2*rY,a,ww,Arc2D.PIE);
		g.setStroke(new BasicStroke(Attribute.dicke(D),1,1));
		// Fill only when V is positive and a fill index is set; outline only when an outline index
		// is set or pencil mode is on.
		if (V > 0 && farbe/100 > 0) {					// gefuellte Flaeche
			float tp = 0;
			tp = Attribute.transparenz(voll);
			g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
			g.fill(k);
		}
		if (farbe%100 > 0 || Geopro.mitBleistift) {								// Umriss
			g.setColor(rf);
			k.setArcType(Arc2D.OPEN); g.draw(k);
			if (art == 7) {
				strichli(g);
			}
		}
	}
	
	/**
	 * Draws the angle mark in 3D views, where the circle in the angle's plane projects to an
	 * ellipse. It builds the image ellipse's axes, turns the leg directions into the ellipse's
	 * start and end angles in degrees, applies the same smaller/counterclockwise rule as
	 * neueWerte, and draws an axis-aligned arc under a rotation by w about M.
	 */
	void bogen3D(Graphics2D g, int nr, double dR, int D, int VV) {
		// Bogen/Sektor der Winkelmarke im Raum zeichnen, im Bild eine gedrehte Ellipse
		Color rf, ff;
		if (Geopro.schwarzweiss) {
			rf = Geopro.farbe1[farbe%100];
			ff = Geopro.farbe1[farbe/100];
		} else {
			rf = Geopro.farbe[farbe%100];
			ff = Geopro.farbe[farbe/100];
		}
		Vektor3D p1 = Geopro.punkt[her1].tripel, m = Geopro.punkt[her2].tripel, p2 = Geopro.punkt[her3].tripel, n;
		// n is zero for collinear points; then its cross product with the view direction is zero
		// too, so the circular branch below is taken.
		n = Vektor3D.vekp(Vektor3D.weg(p1,m),Vektor3D.weg(p2,m));				// Normalenvektor der Winkelebene
		Vektor2D M;
		M = Bildtafel.rRiss(nr,m);
		Arc2D k =  new Arc2D.Double(M.x,M.y,1,1,0,90,Arc2D.PIE);
		double w = 0;
		// If the plane normal is parallel to the view direction the circle appears undistorted, so
		// a plain circular arc is used. von and bis are set in degrees from the points.
		if (Vektor3D.nullv(Vektor3D.vekp(n,Geopro.blickrichtung))) {					// ist der Winkel parallel zur Bildtafel?
			double RR = rad+dR/Bildtafel.faktor;
			// This overwrites the radian fields von and bis with degrees, taken from the points
			// each time so that repeated draws give the same values.
			von = 180/Math.PI*Skalar.startWinkel(p1.x-m.x,m.y-p1.y)-90; 
			bis = 180/Math.PI*Skalar.startWinkel(p2.x-m.x,m.y-p2.y)-90; 
			if (bis < von) bis += 360;
			wink = bis-von;		
			if (art <= 2 || art == 6 || art == 7) {				// kleinerer Winkel
				if (wink > 180) wink -= 360;
				double bis1 = bis;
				if (wink < 0) {
					bis = von;						// Winkel ändert das Vorzeichen
					von = bis1;
					wink = -wink;
				}
				bis = von+wink;
			} else if (art >= 3 && art <= 5) {				// gegen den Uhrzeigersinn
				if (bis < von) {
					bis += 360;
				}
			wink = bis-von;
			} 
			k =  new Arc2D.Double(M.x-RR,M.y-RR,2*RR,2*RR,von,wink,Arc2D.PIE);			// k neu setzen
			if (art == 7) {
				strichli(g);
			}
		} else {
			// In this branch n is nonzero, so at least one of x and y is not parallel to it and
			// h×n is never zero.
			Vektor3D x = new Vektor3D(1,0,0), y = new Vektor3D(0,1,0), z = new Vektor3D(0,0,1), h = new Vektor3D(1,1,1);
			// Hilfsvektor h, der nicht parallel zu n ist
			if (!Vektor3D.nullv(Vektor3D.vekp(n,x))) {
				h = x;
			} else if (!Vektor3D.nullv(Vektor3D.vekp(n,y))) {
				h = y;
			} else if (!Vektor3D.nullv(Vektor3D.vekp(n,z))) {
				h = z;
			}
			// u and v are perpendicular radii of the spatial circle, each of length rad +
			// dR/Bildtafel.faktor; their images MP and MQ are conjugate semi-diameters of the
			// image ellipse.
			Vektor3D u = Vektor3D.mal((rad+dR/Bildtafel.faktor),Vektor3D.eins(Vektor3D.vekp(h,n)));		// u normal auf h und n
			Vektor3D p = Vektor3D.und(m,u);
			Vektor3D v = Vektor3D.mal((rad+dR/Bildtafel.faktor),Vektor3D.eins(Vektor3D.vekp(u,n)));		// v normal auf u und n
			Vektor3D q = Vektor3D.und(m,v);
			Vektor2D P = Bildtafel.rRiss(nr,p);
			Vektor2D Q = Bildtafel.rRiss(nr,q);
			// Achsen der Bildellipse aus den konjugierten Halbmessern MP und MQ
			Vektor2D V = Vektor2D.weg(Q,M);		// Vektor von M nach Q
			Vektor2D U = new Vektor2D(-V.y,V.x);	// Vektor von M orthogonal dazu
			Vektor2D QQ = Vektor2D.und(M,U);
			Vektor2D Z = Vektor2D.mitte(QQ,P);	// Mittelpunkt von QQ,P
			Vektor2D R = Vektor2D.weg(Z,M);		// Vektor von M nach Z
			double r = Vektor2D.norm(R);		// Abstand von M nach Z
			Vektor2D W = Vektor2D.mal(r,Vektor2D.eins(Vektor2D.weg(P,Z)));
			Vektor2D AA = Vektor2D.und(Z,W);
			Vektor2D BB = Vektor2D.und(Z,Vektor2D.mal(-1,W));
			double a = Vektor2D.norm(Vektor2D.weg(P,BB));			// Halbachsen der Ellipse
			double b = Vektor2D.norm(Vektor2D.weg(P,AA));
			Vektor2D A = Vektor2D.und(M,Vektor2D.mal(-a,Vektor2D.eins(Vektor2D.weg(AA,M))));
			Vektor2D B = Vektor2D.und(M,Vektor2D.mal(b,Vektor2D.eins(Vektor2D.weg(BB,M))));
			// Both ends are flipped when A lies left of B, so afterwards A.x is at least B.x,
			// which fixes the sign of the angle w.
			if (A.x < B.x) {														// Normierung der Enden von A nach B
				A = Vektor2D.und(M,Vektor2D.mal(a,Vektor2D.eins(Vektor2D.weg(AA,M))));
				B = Vektor2D.und(M,Vektor2D.mal(-b,Vektor2D.eins(Vektor2D.weg(BB,M))));
			}
			w = Skalar.atan(A.y-M.y,A.x-M.x);										// Winkel der Achse Richtung A
			Vektor2D P1 = new Vektor2D(0,0), P2 = new Vektor2D(0,0);	
			P1 = Bildtafel.rRiss(nr,p1);
			// p2 is replaced by the point rad along its leg before projection.
			p2 = Vektor3D.und(Vektor3D.mal(rad,Vektor3D.eins(Vektor3D.weg(p2,m))),m);
			P2 = Bildtafel.rRiss(nr,p2);
			// Koordinaten von P1 relativ zu M, um -w gedreht und verzerrt
			double dX = P1.x-M.x, dY = -(P1.y-M.y);
			double aW = 180/Math.PI*Skalar.atan(a/b*(Math.sin(w)*dX + Math.cos(w)*dY),Math.cos(w)*dX - Math.sin(w)*dY);
			von = 180/Math.PI*Math.atan2(Math.sin(w)*dX+Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);
			dX = P2.x-M.x; dY = -(P2.y-M.y);
			double bW = 180/Math.PI*Skalar.atan(a/b*(Math.sin(w)*dX + Math.cos(w)*dY),Math.cos(w)*dX - Math.sin(w)*dY);
			bis = 180/Math.PI*Skalar.atan(Math.sin(w)*dX + Math.cos(w)*dY,Math.cos(w)*dX - Math.sin(w)*dY);
			von = aW; bis = bW;
			// Same rule as neueWerte, in degrees: 30 to 300 gives wink 270, turned into −90, so
			// the ends swap to 300 and 390.
			if (bis < von) bis += 360;
			wink = bis-von;		
			if (art <= 2 || art == 6 || art == 7) {				// kleinerer Winkel
				if (wink > 180) wink -= 360;
				double bis1 = bis;
				if (wink < 0) {
					bis = von;						// Winkel ändert das Vorzeichen
					von = bis1;
					wink = -wink;
				}
				bis = von+wink;
			} else if (art >= 3 && art <= 5) {				// gegen den Uhrzeigersinn
				if (bis < von) {
					bis += 360;
				}
			wink = bis-von;
			} 
			k =  new Arc2D.Double(M.x-a, M.y-b,2*a,2*b,von,wink,Arc2D.PIE);
		}
		g.setStroke(new BasicStroke(Attribute.dicke(D),1,1));
		AffineTransform t = g.getTransform();
		if (voll > 0 && farbe/100 > 0) {				// gefuellte Flaeche
			float tp = 0;
			tp = Attribute.transparenz(voll);
			k.setArcType(Arc2D.PIE);
			g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
			// The rotation about M aligns the axis-aligned arc with the image ellipse's axes; the
			// saved transform t is restored right after, so later drawing is not rotated.
			g.rotate(w,M.x,M.y);
			g.fill(k);
			g.setTransform(t);
		}
		if (farbe%100 > 0 || Geopro.mitBleistift) {					// Umriss
			g.setColor(rf);
			k.setArcType(Arc2D.OPEN);
			g.rotate(w,M.x,M.y);
			g.draw(k);
			if (art == 7) {
				strichli(g);
			}
			g.setTransform(t);
		}
	}
	
	/**
	 * Projects through Bildriss.rRiss with view 0 and draws with the stroke the caller has set.
	 */
	void linie(Graphics2D g, Vektor3D p, Vektor3D q) {
		// Strecke von P nach Q zeichnen
		Vektor2D P, Q;
		P = Bildriss.rRiss(0,p);
		Q = Bildriss.rRiss(0,q);
		Line2D l = new Line2D.Double(P.x,P.y,Q.x,Q.y);
		g.draw(l);
	}
	
	void horizontalStrichZeichnen(Graphics2D g, Vektor2D P, int D, double z) {
		// horizontaler Strich bei P
		g.setStroke(new BasicStroke(Attribute.dicke(D),1,1));
		// The tick is 6·zoom pixels long and centred on P, 6 px at zoom 1; the vertical variant
		// below is the same.
		g.draw(new Line2D.Double(P.x-z*3,P.y,P.x+z*3,P.y));
	}

	void vertikalStrichZeichnen(Graphics2D g, Vektor2D P, int D, double z) {
		// vertikaler Strich bei P
		g.setStroke(new BasicStroke(Attribute.dicke(D),1,1));
		g.draw(new Line2D.Double(P.x,P.y-z*3,P.x,P.y+z*3));
	}
	
	/**
	 * Draws two strokes across the line at p in model coordinates, then projects them. A selected
	 * mark grows by 2 when schriftfang < 0; f = 0.2·dd + 0.6 scales gap and length, so dd 2 gives
	 * strokes 0.1 apart and 0.45 long. Their direction richtung × z lies in the xy plane.
	 */
	void parallelZeichen(Graphics2D g, Vektor3D p, int d, boolean wahl) {
		// zwei Querstriche bei p auf der Geraden zeichnen
		int dd = d; if (wahl && schriftfang < 0) dd += 2;
		double f = 0.2*dd+0.6;		// Faktor, damit es von der Strichstärke abhängt
		double s = 0.05*f;			// halber Abstand der Striche
		double t = 0.225*f;			// halbe Länge der Striche
		Vektor3D z = new Vektor3D(0,0,1);
		Vektor3D u = Geopro.gerade[her1].richtung, v = Vektor3D.vekp(u,z), p1, p2, q11, q12, q21, q22;
		p1 = Vektor3D.und(p,Vektor3D.mal(s,Vektor3D.eins(u)));
		p2 = Vektor3D.und(p,Vektor3D.mal(-s,Vektor3D.eins(u)));
		q11 = Vektor3D.und(p1,Vektor3D.mal(t,Vektor3D.eins(v))); q12 = Vektor3D.und(p1,Vektor3D.mal(-t,Vektor3D.eins(v)));
		q21 = Vektor3D.und(p2,Vektor3D.mal(t,Vektor3D.eins(v))); q22 = Vektor3D.und(p2,Vektor3D.mal(-t,Vektor3D.eins(v)));
		g.setStroke(new BasicStroke(Attribute.dicke(dd),1,1));		// Strichstärke
		linie(g,q11,q12);
		linie(g,q21,q22);
	}

	/**
	 * Draws a curly brace beside segment PQ on screen and, as a side effect, sets phi to the
	 * screen angle of PQ and ort to the label position used next by zeichnen. Straight pieces run
	 * between 8 px after P and 8 px before the midpoint and from 8 px after it to 8 px before Q,
	 * shifted sideways by 8 + st; four quarter arcs of radius 8, each drawn under a rotation by
	 * −w, join them.
	 */
	void klammerZeichen(Graphics2D g, Vektor3D p, Vektor3D q, int d, boolean wahl) {
		// Klammer von P nach Q zeichnen
		int dd = d; if (wahl && schriftfang < 0) dd += 2;
		double R = 10;
		Vektor3D m = Vektor3D.mitte(p,q);
		Vektor2D P = Bildtafel.rRiss(0,p);
		Vektor2D Q = Bildtafel.rRiss(0,q);
		// The y difference is reversed because screen y grows downward: P (0,0), Q (0,−10) gives w
		// = π/2.
		double w = Math.atan2(P.y-Q.y,Q.x-P.x);								// Winkel der Verbindungslinie
		phi = w;
		Vektor2D M = Bildtafel.rRiss(0,m); 
		// Vektoren der Verbindungslinie
		Vektor2D U = Vektor2D.weg(Q,P), V = new Vektor2D(U.y,-U.x); V = Vektor2D.eins(V);
		double u = Vektor2D.norm(U); 
		R = 8;																// Radius der Bögen
		double t = R/u;
		if (st < 0) st = 0;
		// UU is 8 px along PQ (t = R/|PQ|), VVV the sideways shift R + st, VVVV the shift st alone
		// and VV one radius. Example: |PQ| 100, st 0 puts the pieces at 8–42 and 58–92 px along, 8
		// px out, and the tip zugort 16 px out from the midpoint.
		Vektor2D UU = Vektor2D.mal(t,U), VVV = Vektor2D.mal(R+st,V), VVVV = Vektor2D.mal(st,V), VV = Vektor2D.mal(R,V);
		Vektor2D MM = Vektor2D.und(M,VVV);
		zugort = Vektor2D.und(MM,VV);							// Ort des Textes
		double z = Geopro.zoom;
		Vektor2D Vs = Vektor2D.mal(R/2,V);
		Vektor2D S = Vektor2D.und(zugort,Vs);
		// The label sits another half radius (4 px) beyond the tip, plus the zoomed offset sch.
		ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y;
		// Teile der Klammer
		Vektor2D A = Vektor2D.und(P,UU), AA = Vektor2D.und(A,VVV);
		Vektor2D B = Vektor2D.weg(M,UU), BB = Vektor2D.und(B,VVV);
		Vektor2D C = Vektor2D.und(M,UU), CC = Vektor2D.und(C,VVV);
		Vektor2D D = Vektor2D.weg(Q,UU), DD = Vektor2D.und(D,VVV);
		Vektor2D A1 = Vektor2D.und(P,VVV);
		Vektor2D B1 = Vektor2D.und(Vektor2D.weg(BB,UU),Vektor2D.mal(2,VV));
		Vektor2D C1 = Vektor2D.und(Vektor2D.weg(CC,UU),Vektor2D.mal(2,VV));
		Vektor2D D1 = Vektor2D.weg(DD,UU);
		// Helper lines from each point out to the brace appear only for an offset above 10 px with
		// a dash style set; the stroke is reset afterwards for the brace itself.
		if (st > 10 && strich > 0) {										// Hilfslinien zu den Punkten
			Attribute.stilmuster(g,strich,d);
			Vektor2D PP = Vektor2D.und(P,VVVV), QQ = Vektor2D.und(Q,VVVV);
			g.draw(new Line2D.Double(P.x,P.y,PP.x,PP.y));
			g.draw(new Line2D.Double(Q.x,Q.y,QQ.x,QQ.y));
		}
		g.setStroke(new BasicStroke(Attribute.dicke(dd),1,1));
		g.draw(new Line2D.Double(AA.x,AA.y,BB.x,BB.y));
		g.draw(new Line2D.Double(CC.x,CC.y,DD.x,DD.y));
		AffineTransform tr = g.getTransform();														// unten links
		g.rotate(-w,A1.x,A1.y);
		g.draw(new Arc2D.Double(A1.x,A1.y,2*R,2*R,90,90,Arc2D.OPEN));
		g.setTransform(tr); tr = g.getTransform();													// mitte links
		g.rotate(-w,B1.x,B1.y);
		g.draw(new Arc2D.Double(B1.x,B1.y,2*R,2*R,270,90,Arc2D.OPEN));
		g.setTransform(tr); tr = g.getTransform();													// mitte rechts
		g.rotate(-w,C1.x,C1.y);
		g.draw(new Arc2D.Double(C1.x,C1.y,2*R,2*R,180,90,Arc2D.OPEN));
		g.setTransform(tr); tr = g.getTransform();													// oben rechts
		g.rotate(-w,D1.x,D1.y);
		g.draw(new Arc2D.Double(D1.x,D1.y,2*R,2*R,0,90,Arc2D.OPEN));
		g.setTransform(tr);
	}

	/**
	 * Returns the highest of the five layer indices that both holds the mark and is active in
	 * Geopro.aktivLayer, or −1 if none; the loop stops at the first hit from 4 downward.
	 */
	int maxLayer() {
		// höchster Layer, der aktiv ist und die Marke enthält
		int m = -1;
		boolean aktiv = false;
		for (int j = 4; j >= 0 && !aktiv; j--) {
			if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) {
				aktiv = true;
				m = j;
			}
		}
		return m;
	}
	
	/**
	 * Draws only when the mark is defined, exists, has a colour or pencil mode is on, and farbe is
	 * not Geopro.ausFarbe. P is the image of scheitel and S that of tripel. w selects the
	 * highlighted form: thicker strokes and, for some kinds, text frame and drag line. Each branch
	 * that draws a label stores the text box fields epsen reads later.
	 */
	void zeichnen(Graphics2D g, int nr, boolean w) {		// Marke auf dem Bildschirm zeichnen
		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) {
			Vektor2D Q = new Vektor2D(0,0);
			// Recomputed on each draw; empty or "_" text means no label.
			if (textAus.length() != 0 && (!(textAus.equals("_")))) mitText = true; else mitText = false;
			Color rf, ff;
			if (Geopro.schwarzweiss) {
				rf = Geopro.farbe1[farbe%100];
				ff = Geopro.farbe1[farbe/100];
			} else {
				rf = Geopro.farbe[farbe%100];
				ff = Geopro.farbe[farbe/100];
			}
			Vektor2D P = new Vektor2D(0,0);
			P = Bildtafel.rRiss(nr,scheitel);
			double z = Geopro.zoom;
			Vektor2D S = Bildtafel.rRiss(nr,tripel);
			// gewählte Marke dicker zeichnen
			int dd = 0; if (w) {dd = 2;}				
			switch (typ) { 
				case 800 : case 801 :					// Text, bedingter Text
					if (mitText) {
						// The label starts 3·zoom right of and 5·zoom above the point, then moves
						// by the zoomed offset sch.
						S.x += z*3; S.y -= z*5;
						ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y;
						Text text;
						if (gross == 0) {
							text = new Text(g,textAus,ort.x,ort.y,schrift);
						} else {
							text = new Text(g,textAus,ort.x,ort.y,schrift,gross);
						}
						links = text.links; oben = text.oben;
						breit = text.breit; hoch = text.hoch;
						AffineTransform t = g.getTransform();
						// Rotation about the label by −phi; the transform is restored before the
						// drag line, so that line is not rotated.
						g.rotate(-phi,ort.x,ort.y);
						// The transparent fill colour is set before hinter only when both voll and
						// the fill index are positive.
						if (voll > 0 && farbe/100 > 0) {
							float tp = 0;
							tp = Attribute.transparenz(voll);
							g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
						}
						text.hinter(g,textAus,farbe,(schrift/10 == 1));
						if (w) {
							text.rahmen(g,textAus);
						}
						g.setColor(rf);
						text.zeichneText(g,textAus,ort.x,ort.y,schrift,gross,true);
						g.setTransform(t);
						if (w) {
							text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
						}
						// For text longer than one character that starts with one of the two
						// marker characters epsen also tests, the sizes reported by Text are kept
						// in pfeilLaenge and pfeilHoehe for EPS output.
						if (textAus.length() > 1 && (textAus.charAt(0) == 8702 || textAus.charAt(0) == 8254)) {
							pfeilLaenge = text.sLang; pfeilHoehe = text.sHoch;
						}
					}
					break;
				case 802 :									// horizontaler Strich
					g.setColor(rf);
					// With schriftfang set, the tick is not thickened even for a selected mark.
					if (schriftfang >= 0) dd = 0;
					horizontalStrichZeichnen(g,P,dicke+dd,z);
					if (mitText) {
						// The label goes 8·zoom right of the tick; the vertical tick below puts it
						// 8·zoom above.
						S.x += z*8;
						ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y;
						Text text = new Text(g,textAus,ort.x,ort.y,schrift);
						links = text.links; oben = text.oben;
						breit = text.breit; hoch = text.hoch;
						if (voll > 0 && farbe/100 > 0) {
							float tp = 0;
							tp = Attribute.transparenz(voll);
							g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
						}
						text.hinter(g,textAus,farbe,(schrift/10 == 1));
						g.setColor(rf);
						text.zeichneText(g,textAus,ort.x,ort.y,schrift,true);
						if (w) {
							text.rahmen(g,textAus);
							text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
						}
						if (textAus.length() > 1 && (textAus.charAt(0) == 8702 || textAus.charAt(0) == 8254)) {
							pfeilLaenge = text.sLang; pfeilHoehe = text.sHoch;
						}
					}
					break;
				case 803 :										// vertikaler Strich
					g.setColor(rf);
					if (schriftfang >= 0) dd = 0;
					vertikalStrichZeichnen(g,P,dicke+dd,z);
					if (mitText) {
						S.y -= z*8;
						ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y;
						Text text = new Text(g,textAus,ort.x,ort.y,schrift);
						links = text.links; oben = text.oben;
						breit = text.breit; hoch = text.hoch;
						if (voll > 0 && farbe/100 > 0) {
							float tp = 0;
							tp = Attribute.transparenz(voll);
							g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
						}
						text.hinter(g,textAus,farbe,(schrift/10 == 1));
						g.setColor(rf);
						text.zeichneText(g,textAus,ort.x,ort.y,schrift,true);
						if (w) {
							text.rahmen(g,textAus);
							text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
						}
						if (textAus.length() > 1 && (textAus.charAt(0) == 8702 || textAus.charAt(0) == 8254)) {
							pfeilLaenge = text.sLang; pfeilHoehe = text.sHoch;
						}
					}
					break;
				case 804 : case 805 :							// Pfeile
					// Q is the image of endpkt; the tip is drawn at Q, and for a double arrow also
					// at P. The label sits at the midpoint S, 5 px higher, in Geopro.schriftTyp; a
					// single arrow adds the vector arrow over it.
					Q = Bildtafel.rRiss(nr,endpkt);
					g.setColor(rf);
					pfeil(g,P,Q);
					if (typ == 805) {							// zweiter Pfeil
						pfeil(g,Q,P);
					}
					if (mitText) {
						ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y-5; 
						Text text = new Text(g,textAus,ort.x,ort.y,Geopro.schriftTyp);
						links = text.links; oben = text.oben;
						breit = text.breit; hoch = text.hoch;
						if (voll > 0 && farbe/100 > 0) {
							float tp = 0;
							tp = Attribute.transparenz(voll);
							g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
						}
						text.hinter(g,textAus,farbe,false);
						g.setColor(rf);
						if (typ == 804) {
							vektor(g,textAus,ort.x,ort.y);
						}
						text.zeichneText(g,textAus,ort.x,ort.y,Geopro.schriftTyp,true);
						if (w) {
							text.rahmen(g,textAus);
							text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
						}
					}
					break;
				case 806 :													// Winkelmarke
					if (schriftfang >= 0) dd = 0;
					double v = 180/Math.PI*von;							// Startwinkel in Grad
					double ww = 180/Math.PI*wink;
					double rX = rad*Bildtafel.xFaktor, rY = rad*Bildtafel.yFaktor;
					// Art 6 with a sweep within Skalar.klein of 90° draws a square instead of an
					// arc: P1 and P2 lie rad out on each leg and P0 = P1 + P2 − P is the far
					// corner. Sines are subtracted because screen y grows downward.
					if (art == 6 && Skalar.klein(ww-90)) {									// spezieller rechter Winkel
						Vektor2D P1 = new Vektor2D(P.x+rX*Math.cos(von),P.y-rY*Math.sin(von));
						Vektor2D P2 = new Vektor2D(P.x+rX*Math.cos(von+wink),P.y-rY*Math.sin(von+wink));
						Vektor2D P0 = new Vektor2D(P.x+rX*(Math.cos(von)+Math.cos(von+wink)),P.y-rY*(Math.sin(von)+Math.sin(von+wink)));
						if (farbe/100 > 0) {				// gefuellte Flaeche
							GeneralPath vier = new GeneralPath();
							vier.moveTo((float) P.x,(float) P.y);
							vier.lineTo((float) P1.x,(float) P1.y);
							vier.lineTo((float) P0.x,(float) P0.y);
							vier.lineTo((float) P2.x,(float) P2.y);
							vier.closePath();
							g.setColor(ff);
							g.fill(vier);
						}
						g.setColor(rf);
						g.setStroke(new BasicStroke(Attribute.dicke(dicke+dd),1,1));
						// Seiten von der Ecke zu den Schenkeln
						g.draw(new Line2D.Double(P0.x,P0.y,P1.x,P1.y));
						g.draw(new Line2D.Double(P0.x,P0.y,P2.x,P2.y));
					} else {										// allgemeiner Winkel
						ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y;
						if (Geopro.dimension == 2) {
							// Extra rings: art 1, 2, 4 and 5 add one dicke + 1 pixels outside the
							// main arc, art 2 and 5 also one at 2·(dicke + 1), so dicke 1 gives
							// offsets 2 and 4. In bogen the rings pass 0 for V, so only the main
							// arc is filled.
							if (art == 2 || art == 5) {				// doppelter Ring
								bogen(g,2*(dicke+1),v,ww,dicke+dd,0,false);
							}
							if (art == 1 || art == 2 || art == 4 || art == 5) {
								bogen(g,dicke+1,v,ww,dicke+dd,0,false);
							}
							bogen(g,0,v,ww,dicke+dd,voll,art == 7);	// Winkelmarke 
						} else {
							if (art == 2 || art == 5) {				// doppelter Ring
								bogen3D(g,nr,2*(dicke+1),dicke+dd,0);
							}
							if (art == 1 || art == 2 || art == 4 || art == 5) {
								bogen3D(g,nr,dicke+1,dicke+dd,0);
							}
							bogen3D(g,nr,0,dicke+dd,voll);
						}
						
						if (mitText) {
							Text text = new Text(g,textAus,ort.x,ort.y,Geopro.schriftTyp);
							links = text.links; oben = text.oben;
							breit = text.breit; hoch = text.hoch;
							g.setColor(rf);
							text.zeichneText(g,textAus,ort.x,ort.y,Geopro.schriftTyp,true);
							if (w && schriftfang >= 0) {
								text.rahmen(g,textAus);
								text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
							}
						} else {
							// Without a label, a right angle other than art 7 gets a dot of radius
							// dicke/2 at ort, which without offset is halfway along the bisector.
							if (Skalar.klein(ww-90) && art != 7) {			// rechter Winkel ohne Text -> Punkt, wenn nicht mit Strichli
								double rr = dicke/2.0;
								g.setColor(rf);
								g.fill(new Ellipse2D.Double(ort.x-rr,ort.y-rr,2*rr,2*rr));
							}
						}
					}
					break;
				case 807 :					// Parallelenzeichen  (nur interaktiv, hat 1 Parameter)
					g.setColor(rf);
					if (schriftfang >= 0) dd = 0;
					parallelZeichen(g,scheitel,dicke,w);
					if (mitText) {
						S = Bildtafel.rRiss(nr,scheitel);
						// The label goes 10·zoom right of the mark point.
						S.x += z*10;
						ort.x = S.x+z*sch.x; ort.y = S.y+z*sch.y;
						Text text = new Text(g,textAus,ort.x,ort.y,schrift);
						links = text.links; oben = text.oben;
						breit = text.breit; hoch = text.hoch;
						if (voll > 0 && farbe/100 > 0) {
							float tp = 0;
							tp = Attribute.transparenz(voll);
							g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
						}
						text.hinter(g,textAus,farbe,(schrift/10 == 1));
						g.setColor(rf);
						text.zeichneText(g,textAus,ort.x,ort.y,schrift,true);
						if (w && schriftfang >= 0) {
							text.rahmen(g,textAus);
							text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
						}
					}
					break;
				case 808 :																		// Klammer
					g.setColor(rf);
					// klammerZeichen must run before the label, since it sets the ort and phi used
					// below.
					klammerZeichen(g,tripel,endpkt,dicke,w);
					if (mitText) {
						Text text = new Text(g,textAus,ort.x,ort.y,schrift);
						links = text.links; oben = text.oben;
						breit = text.breit; hoch = text.hoch;
						AffineTransform t = g.getTransform();
						g.rotate(-phi,ort.x,ort.y);
						if (voll > 0 && farbe/100 > 0) {
							float tp = 0;
							tp = Attribute.transparenz(voll);
							g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0),tp));
						}
						text.hinter(g,textAus,farbe,(schrift/10 == 1));
						g.setColor(rf);
						text.zeichneText(g,textAus,ort.x,ort.y,schrift,true);
						g.setTransform(t);
						// The drag line from the brace midpoint is drawn only when schriftfang ≥
						// 0.
						if (schriftfang >= 0) {														// Linie
							S = Bildtafel.rRiss(nr,scheitel);
							text.schublinie(g,textAus,S.x,S.y,ort.x,ort.y);
						}
					}
					break;
				default : break;
			}
		}
	}

	/**
	 * EPS form of the bisector tick: same endpoints, each flipped with y = Geopro.hoehe − y
	 * because EPS y grows upward, written as a LINIE command using Skalar.runde with Eps.stellen.
	 */
	String strichli() {
		// Strichli der Winkelmarke
		Vektor3D u = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her1].tripel,scheitel));
		Vektor3D v = Vektor3D.eins(Vektor3D.weg(Geopro.punkt[her3].tripel,scheitel));
		Vektor3D w = Vektor3D.eins(Vektor3D.und(u,v)); 
		double t = 0.75;
		Vektor3D p = Vektor3D.und(scheitel,Vektor3D.mal(t*rad,w));
		Vektor3D q = Vektor3D.und(scheitel,Vektor3D.mal((2-t)*rad,w));
		Vektor2D P = Bildtafel.rRiss(0,p);
		P.y = Geopro.hoehe-P.y;
		Vektor2D Q = Bildtafel.rRiss(0,q);
		Q.y = Geopro.hoehe-Q.y;
		String ps = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
			Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" LINIE ";
		return ps;
	}
	
	/**
	 * Same arrowhead geometry as pfeil, written as the corners Q, R and S followed by PFEIL; P and
	 * Q arrive already flipped to EPS coordinates.
	 */
	String epsPfeil(Vektor2D P, Vektor2D Q) {
		// Pfeilspitze bei Q, von P kommend, als EPS
		double u = 7+dicke, v = Gerade.pfeilV*u, Ux, Uy, U, Vx, Vy, Mx, My;
		Ux = (P.x-Q.x); Uy = (P.y-Q.y); U = Math.sqrt(Ux*Ux+Uy*Uy); Ux /= U; Uy /= U;
		Vx = -v*Uy; Vy = v*Ux; Ux = u*Ux; Uy = u*Uy;
		Mx = Q.x+Ux; My = Q.y+Uy; Vektor2D R = new Vektor2D(Mx+Vx,My+Vy), S = new Vektor2D(Mx-Vx,My-Vy);
		return Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" "+
			Skalar.runde(R.x,Eps.stellen)+" "+Skalar.runde(R.y,Eps.stellen)+" "+
			Skalar.runde(S.x,Eps.stellen)+" "+Skalar.runde(S.y,Eps.stellen)+" PFEIL";
	}
	
	/**
	 * Same strokes as the drawing variant but with D as given, without selection thickening, and
	 * every end flipped with y = Geopro.hoehe − y.
	 */
	String parallelZeichen(Vektor3D p, int D) {
		// zwei Querstriche bei p auf der Geraden als EPS
		double f = 0.2*D+0.6;
		double s = 0.05*f;			// halber Abstand der Striche
		double t = 0.225*f;			// halbe Länge der Striche
		Vektor3D z = new Vektor3D(0,0,1);
		Vektor3D u = Geopro.gerade[her1].richtung, v = Vektor3D.vekp(u,z), p1, p2, q11, q12, q21, q22;
		p1 = Vektor3D.und(p,Vektor3D.mal(s,Vektor3D.eins(u)));
		p2 = Vektor3D.und(p,Vektor3D.mal(-s,Vektor3D.eins(u)));
		q11 = Vektor3D.und(p1,Vektor3D.mal(t,Vektor3D.eins(v))); q12 = Vektor3D.und(p1,Vektor3D.mal(-t,Vektor3D.eins(v)));
		q21 = Vektor3D.und(p2,Vektor3D.mal(t,Vektor3D.eins(v))); q22 = Vektor3D.und(p2,Vektor3D.mal(-t,Vektor3D.eins(v)));
		Vektor2D Q11, Q12, Q21, Q22;
		Q11 = Bildtafel.rRiss(0,q11); Q11.y = Geopro.hoehe-Q11.y;
		Q12 = Bildtafel.rRiss(0,q12); Q12.y = Geopro.hoehe-Q12.y;
		Q21 = Bildtafel.rRiss(0,q21); Q21.y = Geopro.hoehe-Q21.y;
		Q22 = Bildtafel.rRiss(0,q22); Q22.y = Geopro.hoehe-Q22.y;
		String ps = Skalar.runde(Q11.x,Eps.stellen)+" "+Skalar.runde(Q11.y,Eps.stellen)+" "+
			Skalar.runde(Q12.x,Eps.stellen)+" "+Skalar.runde(Q12.y,Eps.stellen)+" LINIE ";
		ps += Skalar.runde(Q21.x,Eps.stellen)+" "+Skalar.runde(Q21.y,Eps.stellen)+" "+
			Skalar.runde(Q22.x,Eps.stellen)+" "+Skalar.runde(Q22.y,Eps.stellen)+" LINIE ";
		return ps;
	}

	/**
	 * EPS form of the brace, prefixed with the colour string f. Points are computed on screen and
	 * flipped one by one; the arcs become ELLBOGEN commands with radius R, start and end in
	 * degrees and w in degrees as rotation. Like the drawing variant it sets phi.
	 */
	String klammerZeichen(Vektor3D p, Vektor3D q, String f) {
		// Klammer von P nach Q als EPS
		double R = 10;
		Vektor3D m = Vektor3D.mitte(p,q);
		Vektor2D P = Bildtafel.rRiss(0,p);
		Vektor2D Q = Bildtafel.rRiss(0,q);
		double w = Math.atan2(P.y-Q.y,Q.x-P.x);								// Winkel der Verbindungslinie
		phi = w;
		Vektor2D M = Bildtafel.rRiss(0,m); 
		// Vektoren der Verbindungslinie
		Vektor2D U = Vektor2D.weg(Q,P), V = new Vektor2D(U.y,-U.x); V = Vektor2D.eins(V);
		double u = Vektor2D.norm(U); 
		R = 8;																// Radius der Bögen
		double t = R/u;
		Vektor2D UU = Vektor2D.mal(t,U), VVV = Vektor2D.mal(R+st,V), VVVV = Vektor2D.mal(st,V), VV = Vektor2D.mal(R,V);
		Vektor2D A = Vektor2D.und(P,UU), AA = Vektor2D.und(A,VVV);
		AA.y = Geopro.hoehe-AA.y;
		Vektor2D B = Vektor2D.weg(M,UU), BB = Vektor2D.und(B,VVV);
		BB.y = Geopro.hoehe-BB.y;
		Vektor2D C = Vektor2D.und(M,UU), CC = Vektor2D.und(C,VVV);
		CC.y = Geopro.hoehe-CC.y;
		Vektor2D D = Vektor2D.weg(Q,UU), DD = Vektor2D.und(D,VVV);
		DD.y = Geopro.hoehe-DD.y;
		Vektor2D A1 = Vektor2D.und(A,VVVV);
		A1.y = Geopro.hoehe-A1.y;
		Vektor2D B1 = Vektor2D.und(Vektor2D.und(B,VVV),VV);
		B1.y = Geopro.hoehe-B1.y;
		Vektor2D C1 = Vektor2D.und(Vektor2D.und(C,VVV),VV);
		C1.y = Geopro.hoehe-C1.y;
		Vektor2D D1 = Vektor2D.und(D,VVVV);
		D1.y = Geopro.hoehe-D1.y;
		String ps = f;
		// Helper lines use the mark's dash style; the brace then returns to style 1 through
		// Eps.strich(1, dicke).
		if (st > 10 && strich > 0) {										// Hilfslinien zu den Punkten
			Vektor2D PP = Vektor2D.und(P,VVVV);
			PP.y = Geopro.hoehe-PP.y;
			Vektor2D QQ = Vektor2D.und(Q,VVVV);
			QQ.y = Geopro.hoehe-QQ.y;
			P.y = Geopro.hoehe-P.y; Q.y = Geopro.hoehe-Q.y;
			ps += Eps.dicke(dicke)+" "+Eps.strich(strich,dicke)+" ";
			ps += Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
				Skalar.runde(PP.x,Eps.stellen)+" "+Skalar.runde(PP.y,Eps.stellen)+" LINIE ";
			ps += Skalar.runde(Q.x,Eps.stellen)+" "+Skalar.runde(Q.y,Eps.stellen)+" "+
				Skalar.runde(QQ.x,Eps.stellen)+" "+Skalar.runde(QQ.y,Eps.stellen)+" LINIE ";
		}
		ps += Eps.strich(1,dicke)+" ";
		ps += Skalar.runde(AA.x,Eps.stellen)+" "+Skalar.runde(AA.y,Eps.stellen)+" "+
			Skalar.runde(BB.x,Eps.stellen)+" "+Skalar.runde(BB.y,Eps.stellen)+" LINIE ";
		ps += Skalar.runde(CC.x,Eps.stellen)+" "+Skalar.runde(CC.y,Eps.stellen)+" "+
			Skalar.runde(DD.x,Eps.stellen)+" "+Skalar.runde(DD.y,Eps.stellen)+" LINIE ";
		// Bögen
		String phis = Skalar.runde(w*180/Math.PI,Eps.stellen);
		ps += Skalar.runde(A1.x,Eps.stellen)+" "+Skalar.runde(A1.y,Eps.stellen)+" "+R+" "+R+" 90 180 "+phis+" ELLBOGEN ";	// unten links
		ps += Skalar.runde(B1.x,Eps.stellen)+" "+Skalar.runde(B1.y,Eps.stellen)+" "+R+" "+R+" 270 360 "+phis+" ELLBOGEN ";	// mitte links
		ps += Skalar.runde(C1.x,Eps.stellen)+" "+Skalar.runde(C1.y,Eps.stellen)+" "+R+" "+R+" 180 270 "+phis+" ELLBOGEN ";	// mitte rechts
		ps += Skalar.runde(D1.x,Eps.stellen)+" "+Skalar.runde(D1.y,Eps.stellen)+" "+R+" "+R+" 0 90 "+phis+" ELLBOGEN ";		// oben rechts
		return ps;
	}
	
	/**
	 * Builds the mark's EPS code, or "" when the gate fails; unlike zeichnen, only the outline
	 * index farbe%100 is compared with Geopro.ausFarbe. It needs a prior zeichnen: ort, the text
	 * box, pfeilLaenge and phi come from that draw, and ort.y is flipped here in place. The output
	 * ends with a "%---Marke" comment and Geopro.cr.
	 */
	String epsen(int f) {		// Marke als EPS-Code, f = 1: farbe3, sonst farbe2
		String ps = "", ks = "";
		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe % 100 != Geopro.ausFarbe) {
			String hs = "", rs = "", fs = "";
			// f = 1 uses farbe3 for both colours; otherwise farbe2, with the fill string empty for
			// voll 0 and the voll-specific variant for voll above 1.
			if (f == 1) {
				rs = Eps.farbe3(farbe%100)+" "; fs = Eps.farbe3(farbe/100)+" ";
			} else {
				rs = Eps.farbe2(farbe%100)+" ";
				if (voll > 0) {
					if (voll > 1) {																		// gestrichen		
						fs = Eps.farbe2(farbe/100,voll)+" ";
					} else {																			// voll
						fs = Eps.farbe2(farbe/100)+" ";
					}
				}
			}
			String ds = Eps.dicke(dicke)+" voll ";
			Vektor2D Q, P = new Vektor2D(0,0);
			// Only kinds after 803 use P; text and ticks work from ort alone.
			if (typ > 803) {
				P = Bildtafel.rRiss(0,scheitel);
				P.y = Geopro.hoehe-P.y;
			}
			ort.y = Geopro.hoehe-ort.y;
			// hs is the text background from the last draw's box, with oben flipped; each kind
			// prefixes it where a background is wanted.
			hs = fs+Eps.hinter(links,Geopro.hoehe-oben,breit,hoch,farbe/100 > 0, (schrift/10 == 1),rs);
			switch (typ) {
				case 800 : 	case 801 :					// Text, bedingter Text
					if (mitText) {
						if (gross > 0) {				// Schriftgröße
							ps += Eps.grossSchrift(schrift,gross);
						}
						// A leading marker character sends the rest of the string to Eps.epsVektor
						// or Eps.epsStrich with the sizes stored at draw time; all three forms are
						// wrapped in a rotation by phi about ort.
						if (textAus.charAt(0) == 8702) {
							ps += Eps.rotation(ort.x,ort.y,phi,	// Pfeil
								hs+rs+Eps.epsVektor(textAus.substring(1),ort.x,ort.y,pfeilLaenge,pfeilHoehe,schrift,gross));	
						} else if (textAus.charAt(0) == 8254) {		// Strich
							ps += Eps.rotation(ort.x,ort.y,phi,
								hs+rs+Eps.epsStrich(textAus.substring(1),ort.x,ort.y,pfeilLaenge,pfeilHoehe,schrift,gross));	
						} else {
							ps += Eps.rotation(ort.x,ort.y,phi,
								hs+rs+Eps.mischText(textAus,ort.x,ort.y,schrift,gross));
						}
					}
					break;
				case 802 :					// horizontaler Strich
					ps += hs+rs+ds;
					// The tick runs from ort.x − 10 to ort.x − 4, so ort.x 100 gives 90 to 96.
					ps += Skalar.runde(ort.x-3-7,Eps.stellen)+" "+Skalar.runde(ort.y,Eps.stellen)+" "+
						Skalar.runde(ort.x+3-7,Eps.stellen)+" "+Skalar.runde(ort.y,Eps.stellen)+" LINIE ";
					if (mitText) {
						ps += rs+Eps.mischText(textAus,ort.x,ort.y,schrift,gross);
					}
					break;
				case 803 :									// vertikaler Strich
					ps += hs+rs+ds;
					ps += Skalar.runde(ort.x,Eps.stellen)+" "+Skalar.runde(ort.y-3-7,Eps.stellen)+" "+
						Skalar.runde(ort.x,Eps.stellen)+" "+Skalar.runde(ort.y+3-7,Eps.stellen)+" LINIE ";
					if (mitText) {
						ps += rs+Eps.mischText(textAus,ort.x,ort.y,schrift,gross);
					}
					break;
				case 804 : case 805 :							// Pfeile
					ps += hs+rs+ds;
					Q = Bildtafel.rRiss(0,endpkt);
					Q.y = Geopro.hoehe-Q.y;
					ps += epsPfeil(P,Q);
					if (typ == 805) {							// zweiter Pfeil
						ps += " "+epsPfeil(Q,P);
					}
					if (mitText) {
						if (typ == 804) {
							ps += " "+Eps.epsVektor(textAus,ort.x,ort.y,pfeilLaenge,pfeilHoehe,Geopro.schriftTyp,0);
						} else {
							ps += " "+Eps.mischText(textAus,ort.x,ort.y,Geopro.schriftTyp,0);
						}
					}
					break;
				case 806 : 									// Winkelmarke
					// Angle marks are written only for 2D drawings; in 3D the mark contributes
					// just the closing comment.
					if (Geopro.dimension == 2) {			// nur in der Ebene
						double G = 180/Math.PI;
						double W = Math.abs(G*wink);
						if (art == 6 && Skalar.klein(W-90)) {	// spezieller rechter Winkel
							// Same square as on screen, but the sines are added because y is
							// already in EPS orientation.
							Vektor2D P1 = new Vektor2D(P.x+rad*Bildtafel.xFaktor*Math.cos(von),P.y+rad*Bildtafel.yFaktor*Math.sin(von));
							Vektor2D P2 = new Vektor2D(P.x+rad*Bildtafel.xFaktor*Math.cos(von+wink),P.y+rad*Bildtafel.yFaktor*Math.sin(von+wink));
							Vektor2D P0 = new Vektor2D(P.x+rad*Bildtafel.xFaktor*(Math.cos(von)+Math.cos(von+wink)),P.y+rad*Bildtafel.yFaktor*(Math.sin(von)+Math.sin(von+wink)));
							if (farbe/100 > 0) {				// gefuellte Flaeche
								ps += fs;				
								ps += Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" ";			// Scheitel
								ps += Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+" ";
								ps += Skalar.runde(P0.x,Eps.stellen)+" "+Skalar.runde(P0.y,Eps.stellen)+" ";		// Ecke
								ps += Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+" VIERvoll ";
							}
							ps += rs+ds;
							ps += Skalar.runde(P0.x,Eps.stellen)+" "+Skalar.runde(P0.y,Eps.stellen)+" "+
								Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+" LINIE ";
							ps += Skalar.runde(P0.x,Eps.stellen)+" "+Skalar.runde(P0.y,Eps.stellen)+" "+
								Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+" LINIE";	
						} else {												// allgemeiner Winkel
							// ks lists centre, x and y radii, and start and end in degrees, shared
							// by sector and arc; the extra rings repeat it with radius rad +
							// (dicke+1)/Geopro.faktor and rad + 2(dicke+1)/Geopro.faktor.
							ks = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+	// Mittelpunkt
								Skalar.runde(rad*Bildtafel.xFaktor,Eps.stellen)+" "+
								Skalar.runde(rad*Bildtafel.yFaktor,Eps.stellen)+" "+					// Radius x, y 
								Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen);	// Winkel in Grad
							if (voll > 0 && farbe/100 > 0) {				// gefuellter Sektor
								ps = fs+ks+" 0 ELLSEKTOR ";
							}
							if (farbe%100 > 0 || Geopro.mitBleistift) {					// Bogen
								ps += rs+ds+ks+" 0 ELLBOGEN ";
								if (art == 1 || art == 2 || art == 4 || art == 5) {		// zweiter Bogen
									String ks1 = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
										Skalar.runde((rad+(dicke+1)/Geopro.faktor)*Bildtafel.xFaktor,Eps.stellen)+" "+
										Skalar.runde((rad+(dicke+1)/Geopro.faktor)*Bildtafel.yFaktor,Eps.stellen)+" "+
										Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen)+" 0 ELLBOGEN ";
									ps += ks1;
								}
								if (art == 2 || art == 5) {							// dritter Bogen
									String ks2 = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" "+
										Skalar.runde((rad+2*(dicke+1)/Geopro.faktor)*Bildtafel.xFaktor,Eps.stellen)+" "+
										Skalar.runde((rad+2*(dicke+1)/Geopro.faktor)*Bildtafel.yFaktor,Eps.stellen)+" "+
										Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen)+" 0 ELLBOGEN ";
									ps += ks2;
								}
							}
							if (mitText) {
								ps += Eps.mischText(textAus,ort.x,ort.y,Geopro.schriftTyp,0);
							} else {
								if (Skalar.klein(W-90) && art != 7) {			// rechter Winkel ohne Text -> Punkt
									ps += rs;										// wenn nicht mit Strichli
									ps += Skalar.runde(ort.x,Eps.stellen)+" "+Skalar.runde(ort.y,Eps.stellen)+" "+
										Skalar.runde(dicke/2.0,Eps.stellen)+" KREISvoll";
								}
							}
							if (art == 7) {
								ps += strichli();
							}
						}
					}
					break;
				case 807 :						// Parallelenzeichen  (nur interaktiv, hat 1 Parameter)
					// Assigned rather than appended; ps is still empty at this point.
					ps = hs+rs+ds+parallelZeichen(scheitel,dicke);
					if (mitText) {
						ps += Eps.mischText(textAus,ort.x,ort.y,schrift,0);
					}
					break;
				case 808 :						// Klammer
					// klammerZeichen sets phi before the label's rotation uses it.
					ps = klammerZeichen(tripel,endpkt,rs);
					if (mitText) {
						ps += Eps.rotation(ort.x,ort.y,phi,hs+rs+Eps.mischText(textAus,ort.x,ort.y,schrift,0));
					}
					break;
				default : break;
			}
			ps += " %---Marke"+Geopro.cr;
		}
		return ps;
	}
}

/*
 * Models one straight or circular object of a geometry construction: an unbounded line, ray,
 * segment, circle or arc. It is held as an anchor point tripel, a direction or normal richtung, a
 * radius and arc angles. neueWerte recomputes these from the objects whose indices sit in her1 to
 * her4 or herliste, reading Geopro's shared arrays. Each constructor stores its inputs and style,
 * calls neueWerte and then logs a construction step with the sentence built by bericht. zeichnen
 * draws the object in 2D or as a 3D projection and leaves anfang, ende, ort, punkt and the ellipse
 * values behind, which epsen and tricksen then read, so zeichnen must run before either of them.
 */
import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Vector;

/* Ziel:
 *    Repraesentiert unbegrenzte und begrenzte Geraden und Kreisbahnen
 *    Stellt Zugriffmethoden auf diese Gebilde zur Verfuegung
 */

// Eine Gerade / Strecke / Bogen / Kreis.



class Gerade {
  /**
   * def turns false when farbe is negative, and exi is set only when neueWerte finds usable,
   * non-degenerate inputs. zeichnen, epsen, tricksen and analytisch produce output only when both
   * are true.
   */
  boolean def = true, exi = true ;
  /**
   * Result of istBasisLinie for the defining points, refreshed by those cases of neueWerte that
   * call it.
   */
  boolean basis = false ;
  /**
   * Construction kind; neueWerte, bericht and zeichnen all switch on it, so a new kind needs a
   * case in each of them.
   */
  int typ ;
  String name = "_" ;
  /**
   * tripel is the anchor of a straight object or the centre of a circle or arc. richtung is the
   * line direction or, for circles and arcs, the normal of their plane.
   */
  Vektor3D tripel, zielpunkt, richtung ;
  int kantennummer = 0 ;
  /**
   * Term strings for the anchor coordinates (as, bs, cs) and the direction (us, vs, ws). For typ
   * 218 and 229, as, bs and cs instead hold the three equation coefficients.
   */
  String as, bs, cs, us, vs, ws; 
  String term = "" ;
  /**
   * Arc start angle, end angle and signed sweep in radians, kept so that bis equals von plus wink.
   * The bogenDef methods make wink non-negative for uhr 0 and non-positive otherwise.
   */
  double von = 0 ;
  double bis = 0 ;
  double wink = 0 ;
  /**
   * Indices of the defining objects in Geopro's arrays. Which array each one indexes depends on
   * typ, as the berichtName calls in bericht show; for arcs, her4 also carries the turning flag.
   */
  int her1, her2, her3, her4 ;
  /**
   * Point indices for the regression line of typ 238. It is sized maxPunkte+1, and neueWerte only
   * uses it when anzahl is between 2 and 96.
   */
  int[] herliste = new int[maxPunkte+1] ;
  /**
   * True while a typ 234 sector is still being built interactively. zeichnen then shows radius and
   * angle feedback instead of only the finished arc.
   */
  boolean vor = false ;
  /**
   * Screen geometry of the last projected 3D ellipse or arc: half-axes, start and end angles in
   * degrees, and turn in radians. kreis3D and bogen3D write these values and epsen reads them
   * back.
   */
  double aAchse, bAchse, aWinkel, bWinkel, dWinkel, wWinkel ;
  /**
   * Default terms for radius, arc start and angle. They are evaluated with Skalar.termwert each
   * time neueWerte runs.
   */
  String radTerm = "1" ;
  String vonTerm = "0" ;
  String winkTerm = "90" ;
  double radius = 0 ;
  double winkel = 0 ;
  /**
   * Extra points: the segment end in punkte[0] for art 2, and the three defining points of arcs.
   * tricksen also overwrites punkte[1] and punkte[2] for unbounded lines and rays.
   */
  Vektor3D [] punkte = new Vektor3D[3] ;
  /**
   * Drawing kind chosen by neueWerte. 0 to 3 are straight: 1 is clipped from the anchor forward
   * only, 2 ends at punkte[0], and 0 and 3 are clipped both ways. 4 is a full circle. 5 and 6 are
   * arcs, filled as a chord segment for 5 and as a pie sector for 6.
   */
  int art ;
  /**
   * Two colour indices packed as fill times 100 plus outline. For example, 305 draws outline
   * colour 5 and fills with colour 3. A negative value makes neueWerte clear def.
   */
  int farbe ;
  /**
   * Line style; its tens digit chooses the end decoration read by linie, bogen and the EPS code.
   * For example, 21 gives arrowheads at both ends of a segment.
   */
  int strich = 1 ;
  int dicke = 1 ;
  /**
   * Fill mode: 0 for none, 1 to 7 translucent through Attribute.transparenz, 8 or more a texture
   * on screen and hatch number voll minus 7 in EPS.
   */
  int voll = 0 ;
  /**
   * Five layer flags, which maxLayer compares with Geopro.aktivLayer.
   */
  int [] layer = {1,0,0,0,0} ;
  /**
   * Number of listed points for typ 238. In 3D it is also the number of polygon segments kreis3D
   * used, which epsen needs in order to walk orte.
   */
  int anzahl ;
  int anzPunkte ;
  /**
   * The 3D points of the last polygon built by kreis3D, anzahl+1 of them. epsen reads them back
   * for flat 3D EPS output.
   */
  Vector orte ;
  /**
   * Starts at 0.5; zeichnen uses it to widen two of its cube-face bounds.
   */
  double t = 0.5 ;
  Vektor2D anfang, ende ;
  double pfeilLaenge, pfeilHoehe ;
  /**
   * uhrzeiger is the turning flag passed to the bogenDef methods, where 0 keeps bis at or above
   * von. griff records the last anz given to istBasisLinie. ops selects the regression variant of
   * typ 238.
   */
  int uhrzeiger, griff, ops ; 
  boolean gefangen, zug ;
  /**
   * bogenKlicks counts clicks while a typ 234 sector is built, and bogenFang marks which of its
   * parts is caught, with -1 for none. zeichnen reads both.
   */
  int bogenKlicks, bogenFang = -1 ; 
  boolean mitName ;
  /**
   * Bounds of the label text as last measured by zeichnen.
   */
  double links, oben, breit, hoch ;
  /**
   * Label anchor in world coordinates, set by schriftOrt and reused by tricksen for the PSTricks
   * label position.
   */
  Vektor3D punkt = new Vektor3D(0,0,0) ;
  /**
   * ort is the label position on screen and sch the offset added to the computed label point.
   * epsen flips ort.y in place.
   */
  Vektor2D ort = new Vektor2D(0,0), sch = new Vektor2D(0,0) ;
  /**
   * Label rotation in radians, set by the constructor that takes a degree angle. Text is drawn
   * rotated by minus phi about ort.
   */
  double phi ;
  /**
   * Line capacity checked by konstruktionsSchritt: a step is added only while geradenZahl is below
   * max minus 1, which is 999.
   */
  static int max = 1000 ;
  /**
   * Upper bound for point lists. herliste has maxPunkte+1 slots, and the point-list constructor
   * reads pkt from index maxPunkte downward.
   */
  static int maxPunkte = 96 ;
  static int vielePunkte = 2 ;
  static int nummer = -1, nummer2 = -1 ;
  static int markiert = -1, markiert2 = -1 ;
  static boolean mitGleichung = false ;
  /**
   * Non-negative while a label is being caught. zeichnen then draws the frame and leader line for
   * named objects.
   */
  static int schriftfang = -1 ;         
  /**
   * Caught-line list, of which neueGerade checks the slots above index fangzahl.
   */
  static int fangzahl = 0 ;
  static int [] fangliste = new int[5] ;
  /**
   * Automatic names in order of use; autoName relies on its 23 letters.
   */
  static String namen = "ghijklmnopqrstuvwabcdef" ;
  /**
   * Arrowhead half-width as a share of its length, 7 plus line width. Width 1 therefore gives an 8
   * pixel long head reaching 2 pixels to each side.
   */
  static double pfeilV = 0.25 ;
  /**
   * Brackets put around the length or radius labels drawn on segments and circles.
   */
  static String ka = "( ", kz = " )" ;

  // In 2D: true if the first anz defining points are all of type 101
  boolean istBasisLinie(int anz) {
    // Records anz in griff before testing. exi must hold and the construction must be 2D,
    // otherwise the answer is false. An anz other than 1, 2 or 3 matches no case and leaves the
    // answer true. Only her1 to her3 are read, so callers pass the number of point inputs of the
    // current typ.
    griff = anz ;
    boolean ist = true ;
    if (! exi)
      ist = false ;
    if (Geopro.dimension == 2 && ist)
      switch(anz) {
      case 1:
        if (Geopro.punkt[her1].typ != 101)
          ist = false ;
        break;
      case 2:
        if (Geopro.punkt[her1].typ != 101)
          ist = false ;
        if (Geopro.punkt[her2].typ != 101)
          ist = false ;
        break;
      case 3:
        if (Geopro.punkt[her1].typ != 101)
          ist = false ;
        if (Geopro.punkt[her2].typ != 101)
          ist = false ;
        if (Geopro.punkt[her3].typ != 101)
          ist = false ;
        break;
      }
    else
      ist = false ;
    return ist;
  }

// Recomputes the line, circle or arc from its defining objects according to typ.
void neueWerte() {
	// Each run starts from def true and exi false, so a case that fails leaves the object
	// non-existent. art is reset to 3 unless a case picks another kind. Every case reads only
	// inputs whose exi is true, and it sets exi only after its degenerate check passes.
	def = true;
	exi = false;
	
	if(farbe < 0) {
		def = false;
	}
	if(def) {
		art = 3;
		switch(typ) {

			// Line, ray or segment through two points: art becomes 0, 1 or 2 from typ. richtung
			// runs from her1 toward her2, and punkte[0] keeps the second point as the segment end.
			// Equal points give a zero direction, so exi stays false.
			case 200: case 201: case 202:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					art = typ-200;
					tripel = Geopro.punkt[her1].tripel;
					richtung = Vektor3D.weg(Geopro.punkt[her2].tripel, tripel);
					if (!Vektor3D.nullv(richtung)) {
						punkte[0] = Geopro.punkt[her2].tripel;
						exi = true;
						basis = istBasisLinie(2);
					}
				}
				break;

			// Perpendicular bisector: the anchor is the midpoint, and the direction (u.y, -u.x, 0)
			// is at right angles to the connecting vector within the xy-plane. For A(0,0) and
			// B(2,0), the anchor is (1,0), and u = (-2,0) gives direction (0,2,0).
			case 203:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
					if (!Vektor3D.nullv(u)) {
					    tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.punkt[her1].tripel,
							Geopro.punkt[her2].tripel));
					    u = new Vektor3D(u.y,-u.x,0);
					    richtung = u;
					    exi = true;
					    basis = istBasisLinie(2);
					}
				}
				break;

			// Parallel through a point. For a straight source (art below 4), the direction is
			// taken over. For a circle, the result becomes a concentric circle whose radius is the
			// point's distance from the source centre. The Vektor3D objects are shared with the
			// source, not copied.
			case 204:
				if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
					if(Geopro.gerade[her2].art < 4) {
						tripel = Geopro.punkt[her1].tripel;
						richtung = Geopro.gerade[her2].richtung;
					} else {
						tripel = Geopro.gerade[her2].tripel;
						richtung = Geopro.gerade[her2].richtung;
						radius = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her1].tripel, tripel));
						art = 4;
					}
					exi = true;
				}
				break;

			// Perpendicular through a point. In 2D, a straight source has its direction turned by
			// 90 degrees, while for a circle the result runs along the centre-to-point direction.
			// In 3D, w = u x v is normal to the plane of point and line, and v x w lies in that
			// plane at right angles to the line. A point on the line makes w zero, so no result
			// exists.
			case 205:
				if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
					tripel = Geopro.punkt[her1].tripel;
					Vektor3D v = Geopro.gerade[her2].richtung;
					if(Geopro.dimension == 2) {
						if(Geopro.gerade[her2].art < 4) {
							richtung = new Vektor3D(v.y, -v.x, 0);
						} else {
							richtung = Vektor3D.weg(tripel, Geopro.gerade[her2].tripel);
						}
						exi = true;
					} else {
						Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.gerade[her2].tripel);
						Vektor3D w = Vektor3D.vekp(u,v);
						if(!Vektor3D.nullv(w)) {
							richtung = Vektor3D.vekp(v,w);
							exi = true;
						}
					}
				}
				break;

			// Bisector of the angle at her2 between the legs to her1 and her3. Both legs are made
			// unit length with eins, so their sum points midway. The result is a ray (art 1) from
			// the vertex, with punkte[0] one sum vector further on. A leg of zero length leaves
			// exi false.
			case 206:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel);
					Vektor3D v = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her2].tripel);
					if(!Vektor3D.nullv(u) && !Vektor3D.nullv(v)) {
							art = 1;
							u = Vektor3D.eins(u);
							v = Vektor3D.eins(v);
							tripel = Geopro.punkt[her2].tripel;
							richtung = Vektor3D.und(u,v);
							punkte[0] = Vektor3D.und(tripel, richtung);
							exi = true;
							basis = istBasisLinie(3);
					}
				}
				break;

			// Bisector of two lines. Parallel lines (zero cross product) give the midline between
			// their anchors with the first direction. Otherwise, t and s come from ratios of spat
			// values as in Cramer's rule for a + t·u + s·w = b + r·v, so a + t·u + s/2·w lies
			// halfway along the shortest connection. |v|·u + |u|·v adds two equally long
			// directions, giving the bisecting one.
			case 207:
				if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
					Vektor3D u = Geopro.gerade[her1].richtung;
					Vektor3D v = Geopro.gerade[her2].richtung;
					Vektor3D w = Vektor3D.vekp(u,v);
					if(Vektor3D.nullv(w)) {
						tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.gerade[her1].tripel,
							Geopro.gerade[her2].tripel));
						richtung = u;
					} else {
						Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
						double d = Vektor3D.spat(u,v,w);
						double d1 = Vektor3D.spat(ba,v,w);
						double t = d1/d;
						d1 = Vektor3D.spat(u,v,ba);
						double s = d1/d;
						tripel = Vektor3D.und(Geopro.gerade[her1].tripel,
							Vektor3D.und(Vektor3D.mal(t, u),
							Vektor3D.mal(s/2,w)));
						richtung = Vektor3D.und(Vektor3D.mal(Vektor3D.norm(v), u),
							Vektor3D.mal(Vektor3D.norm(u), v));
					}
					exi = true;
				}
				break;

			// The second bisector uses the difference |v|·u - |u|·v, whose dot product with the
			// sum of typ 207 is zero. Parallel lines have no such bisector here, so exi stays
			// false.
			case 208:
				if(Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
					Vektor3D u = Geopro.gerade[her1].richtung;
					Vektor3D v = Geopro.gerade[her2].richtung;
					Vektor3D w = Vektor3D.vekp(u,v);
					if(!Vektor3D.nullv(w)) {
						Vektor3D ba = Vektor3D.weg(Geopro.gerade[her2].tripel, Geopro.gerade[her1].tripel);
						double d = Vektor3D.spat(u,v,w);
						double d1 = Vektor3D.spat(ba,v,w);
						double t = d1/d;
						d1 = Vektor3D.spat(u,v,ba);
						double s = d1/d;
						tripel = Vektor3D.und(Geopro.gerade[her1].tripel,
							Vektor3D.und(Vektor3D.mal(t, u),
							Vektor3D.mal(s/2,w)));
						richtung = Vektor3D.weg(Vektor3D.mal(Vektor3D.norm(v), u),
							Vektor3D.mal(Vektor3D.norm(u), v));
						exi = true;
					}
				}
				break;

			// In 2D, a fold axis through her2 that carries point her1 onto line her3. The circle
			// about m through p meets the line at Q (intersection 1 or 2 by typ 209 or 249). The
			// axis through m at right angles to p - Q is then the perpendicular bisector of p and
			// Q. When m equals p, the radius is 0 and nothing is built. In 3D, the result is the
			// intersection line of the planes her1 and her2.
			case 209: case 249:
				if(Geopro.dimension == 2) {
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.gerade[her3].exi) {
						Vektor3D a = Geopro.gerade[her3].tripel;
						Vektor3D v = Geopro.gerade[her3].richtung;
						Gerade g = new Gerade(a,v);
						Vektor3D p = Geopro.punkt[her1].tripel;
						Vektor3D m = Geopro.punkt[her2].tripel;
						Vektor3D n = new Vektor3D(0,0,1);
						tripel = m;
						double r = Vektor3D.dist(m,p);
						if(r > 0) {
							Gerade k = new Gerade(m,n,r);
							Punkt Q;
							if(typ == 209) {
								Q = new Punkt(k,g,1);
							} else {
								Q = new Punkt(k,g,2);
							}
							if(Q.exi) {
								Vektor3D u = Vektor3D.weg(p,Q.tripel);
								richtung = new Vektor3D(u.y,-u.x,0);
								exi = true;
							}
						}
					}
				} else {
					if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
						Ebene e = new Ebene(Geopro.ebene[her1].normale, Geopro.ebene[her1].konstante);
						Ebene f = new Ebene(Geopro.ebene[her2].normale, Geopro.ebene[her2].konstante);
						Gerade g = new Gerade(e,f,0);
						tripel = g.tripel;
						richtung = g.richtung;
						exi = g.exi;
					}
				}
				break;

			// In 2D, a fold axis that carries point her1 onto line her2 and point her3 onto line
			// her4 at once. In 3D, the normal through point her1 to plane her2.
			case 210: case 250: case 251:
				if(Geopro.dimension==2) {
					if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi && Geopro.punkt[her3].exi && Geopro.gerade[her4].exi) {
						Vektor3D a = Geopro.gerade[her2].tripel;
						Vektor3D u = Geopro.gerade[her2].richtung;
						Vektor3D b = Geopro.gerade[her4].tripel;
						Vektor3D v = Geopro.gerade[her4].richtung;
						Gerade f = new Gerade(a,u);
						Gerade g = new Gerade(b,v);
						Vektor3D p = Geopro.punkt[her1].tripel;
						Vektor3D q = Geopro.punkt[her3].tripel;
						// fall 0 means both lines coincide, 1 means distinct parallels at distance
						// dG, and 2 means they intersect. Points closer together than the
						// parallels' distance cannot both land on them, so exi stays false.
						int fall = 0;
						double dP = Vektor3D.dist(p,q);
						double dG = 0;
						if(Vektor3D.kollinear(u,v)) {
							Vektor3D w = Vektor3D.weg(b,a);
							new Vektor3D(0,1,0);
							dG = Vektor3D.norm(Vektor3D.vekp(w,u))/Vektor3D.norm(u);
							if(dG > 0) {
								fall = 1;
							} else {
								fall = 0;
							}
						} else {
							fall = 2;
						}
						if(dP < dG) {
							exi = false;
						} else {
							int anz = 0;
							Punkt S = new Punkt();
							// S becomes the origin of a working frame: the first line's anchor for
							// parallels, the intersection point otherwise.
							switch(fall) {
							case 0: case 1:
								S = new Punkt(a);
								break;
							case 2:
								S = new Punkt(f,g);
								break;
							default:
								break;
							}
							Punkt P1 = new Punkt(p);
							Punkt P2 = new Punkt(q);
							// Shifting by minus S and turning by dreh puts the first line on the
							// x-axis, which the root formulas below assume. When the first line is
							// already horizontal, dreh is snapped to 0.
							Vektor3D sch = Vektor3D.mal(-1,S.tripel);
							double dreh = -Math.atan2(u.y,u.x);
							if(Skalar.klein(Math.sin(dreh))) {
								dreh = 0;
							}
							P1 = new Punkt(P1,sch,dreh,true);
							P2 = new Punkt(P2,sch,dreh,true);
							f = new Gerade(f,sch,dreh,true);
							// Clears rounding noise so the turned first line is exactly
							// horizontal.
							if(Skalar.klein(f.richtung.y)) {
								f.richtung.y = 0;
							}
							g = new Gerade(g,sch,dreh,true);
							double x1 = P1.tripel.x;
							double y1 = P1.tripel.y;
							double x2 = P2.tripel.x;
							double y2 = P2.tripel.y;
							double m = 0;
							switch(fall) {
							// The slope m comes from Skalar.quadratisch, whose first entry is read
							// as the root count. Typ 210 takes war[1], and typ 250 needs two roots
							// and takes war[2]. No branch here handles typ 251, so it has no
							// result for parallel lines.
							case 0: case 1: {
								// For distinct parallels, dG is replaced by the second line's
								// signed height in the turned frame.
								if(fall == 1) {
									dG = g.tripel.y;
								}
								double aa = y2-y1-dG;
								double bb = 2*(x2-x1);
								double cc = y1-y2-dG;
								double[] war = new double[3];
								war = Skalar.quadratisch(aa,bb,cc);
								anz = Skalar.runde(war[0]);
								if(anz > 0) {
									switch(typ) {
									case 210:
										m = war[1];
										exi = true;
										break;
									case 250:
									if(anz == 2) {
										m = war[2];
										exi = true;
									}
										break;
									}
								}
								break;
							}
							// For crossing lines, the slope is a root of the cubic passed to
							// Skalar.kubisch, whose coefficients contain g's turned angle alpha.
							// Typ 210, 250 and 251 need at least one, two or three roots and take
							// the first, second or third.
							case 2: {
								double alpha = Math.atan2(g.richtung.y, g.richtung.x);
								double s = Math.sin(alpha);
								double c = Math.cos(alpha);
								double aa = -s*y1;
								double bb = s*x2-2*s*x1+y2*c-y1*c;
								double cc = -2*s*y2+s*y1+2*x2*c-2*x1*c;
								double dd = -s*x2-y2*c+y1*c;
								double[] war = new double[4];
								war = Skalar.kubisch(aa,bb,cc,dd);
								anz = Skalar.runde(war[0]);
								if(anz > 0) {
									switch(typ) {
									case 210:
										m = war[1];
										exi = true;
										break;
									case 250:
										if(anz > 1) {
											m = war[2];
											exi = true;
										}
										break;
									case 251:
										if(anz > 2) {
											m = war[3];
											exi = true;
										}
									}
								}
								break;
							}
							}
							// The axis y = m·x + q1 is built in the turned frame. It is then
							// passed back through the Gerade copy constructor with the negated
							// shift and angle and drehen false.
							if(exi) {
								Vektor3D richt = new Vektor3D(1,m,0);
								double q1 = (y1-2*x1*m-y1*m*m)/2;
								tripel = new Vektor3D(0,q1,0);
								richtung = richt;
								Gerade beloch = new Gerade(tripel, richtung);
								beloch = new Gerade(beloch, Vektor3D.mal(-1,sch), -dreh, false);
								tripel = beloch.tripel;
								richtung = beloch.richtung;
								exi = true;
							}
						}	
					}
				} else {
					if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {
						tripel = Geopro.punkt[her1].tripel;
						richtung = Geopro.ebene[her2].normale;
						exi = true;
					}
				}
				break;

			// In 2D, the line through her1 parallel to her2 meets her3 at Q, and the axis is the
			// perpendicular bisector of her1 and Q, which maps her1 onto Q on her3. In 3D, the
			// result copies line her1.
			case 211:
				if(Geopro.dimension==2) {
					if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi 
						&& Geopro.gerade[her3].exi) {
						Vektor3D p = Geopro.punkt[her1].tripel;
						Vektor3D u = Geopro.gerade[her2].richtung;
						Gerade f = new Gerade(p,u);
						Vektor3D b = Geopro.gerade[her3].tripel;
						Vektor3D v = Geopro.gerade[her3].richtung;
						Gerade g = new Gerade(b,v);
						Punkt Q = new Punkt(f,g);
						if(Q.exi) {
							tripel = Vektor3D.mitte(p, Q.tripel);
							Vektor3D w = Vektor3D.weg(p, Q.tripel);
							richtung = new Vektor3D(w.y, -w.x, 0);
							exi = true;
						}
					}
				} else {
					if(Geopro.gerade[her1].exi) {
						tripel = Geopro.gerade[her1].tripel;
						richtung = Geopro.gerade[her1].richtung;
						exi = true;
						basis = istBasisLinie(1);
					}
				}
				break;

			// Side kantennummer of polygon her1, running from that vertex to the next and wrapping
			// after the last. With eck 4, side 3 runs from vertex 3 to vertex 0. An index at or
			// above eck leaves exi false.
			case 212:
				if(Geopro.vieleck[her1].exi && kantennummer < Geopro.vieleck[her1].eck) {
					tripel = Geopro.vieleck[her1].punkte[kantennummer];
					int k = kantennummer+1;
					if(k == Geopro.vieleck[her1].eck) {
						k = 0;
					}
					punkte[0] = Geopro.vieleck[her1].punkte[k];
					richtung = Vektor3D.weg(punkte[0], tripel);
					art = 2;
					exi = true;
				}
				break;

			// Edge kantennummer of solid her1, whose kante table gives the two vertex indices of
			// each edge.
			case 213:
				if(Geopro.koerper[her1].exi) {
					tripel = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][0]];
					punkte[0] = Geopro.koerper[her1].punkte[Geopro.koerper[her1].kante[kantennummer][1]];
					richtung = Vektor3D.weg(punkte[0], tripel);
					art = 2;
					exi = true;
				}
				break;

			// Typ 214 to 216 are lines through a point parallel to the x, y or z axis.
			case 214:
				if(Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					richtung = new Vektor3D(1,0,0);
					art = 3;
					exi = true;
					basis = istBasisLinie(1);
				}
				break;

			case 215:
				if(Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					richtung = new Vektor3D(0,1,0);
					art = 3;
					exi = true;
					basis = istBasisLinie(1);
				}
				break;

			case 216:
				if(Geopro.punkt[her1].exi) {
					tripel = Geopro.punkt[her1].tripel;
					richtung = new Vektor3D(0,0,1);
					art = 3;
					exi = true;
					basis = istBasisLinie(1);
				}
				break;

			// Tangent at a point of typ 129, whose own her1 indexes the locus it lies on. The
			// direction comes from derivatives: the slope of fTerm at x for 900, and the
			// derivatives of the terms at the point's parameter for 902 and 903. For 904 it is the
			// derivative of cos(s)·u + sin(s)·v. For 905 it is a sum of the eck control points
			// weighted by bernsteinDif.
			case 217:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her1].typ == 129) {
					tripel = Geopro.punkt[her1].tripel;
					int her = Geopro.punkt[her1].her1;
					int tp = Geopro.ortslinie[her].typ;
					int dim = Geopro.dimension;
					if(tp == 900) {
						String fTerm = Geopro.ortslinie[her].fTerm;
						double m = Skalar.differenzial(fTerm,tripel.x);
						richtung = new Vektor3D(1,m,0);
					} else if(tp == 902 || tp == 903) {
						double t = Geopro.punkt[her1].t;
						String xTerm = Geopro.ortslinie[her].xTerm;
						double mx = Skalar.differenzial(xTerm,t);
						String yTerm = Geopro.ortslinie[her].yTerm;
						double my = Skalar.differenzial(yTerm,t);
						double mz = 0;
						if(dim == 3) {
							String zTerm = Geopro.ortslinie[her].zTerm;
							mz = Skalar.differenzial(zTerm,t);
						}
						richtung = new Vektor3D(mx,my,mz);
					} else if(tp == 904) {
						Vektor3D p = Geopro.ortslinie[her].punkt1;
						Vektor3D q = Geopro.ortslinie[her].punkt2;
						Vektor3D m = Geopro.ortslinie[her].mitte;
						Vektor3D u = Vektor3D.weg(p,m);
						Vektor3D v = Vektor3D.weg(q,m);
						double s = Geopro.punkt[her1].s;
						richtung = Vektor3D.und(Vektor3D.mal(-Math.sin(s),u), Vektor3D.mal(Math.cos(s),v));
						exi = true;
					} else if(tp == 905) {
						int eck = Geopro.ortslinie[her].eck;
						double s = Geopro.punkt[her1].s;
						double b = 0;
						double mx = 0;
						double my = 0;
						double mz = 0;
						for(int j=0; j < eck; j++) {
							b = Skalar.bernsteinDif(eck-1,j,s);
							mx = mx+b*Geopro.ortslinie[her].punkte[j].x; 
							my = my+b*Geopro.ortslinie[her].punkte[j].y;
							if(dim == 3) {
								mz = mz+b*Geopro.ortslinie[her].punkte[j].z;
							}
						}
						richtung = new Vektor3D(mx,my,mz);
					}
					art = 3;
					exi = true;
				}
				break;

			// Line from a·x + b·y + c = 0, with the coefficients parsed from as, bs and cs. With a
			// = 0 the line is horizontal, with b = 0 vertical, otherwise it is anchored at (0,
			// -c/b) with direction (b, -a). For a = 1, b = 2, c = -4, the anchor is (0, 2) and the
			// direction (2, -1). Both coefficients zero leave exi false.
			case 218: {
				double aa = Skalar.zahl(as);
				double bb = Skalar.zahl(bs);
				double cc = Skalar.zahl(cs);
				String p1 = "";
				String p2 = "";
				if(Skalar.klein(aa) && Skalar.klein(bb)) {
		
				} else if(Skalar.klein(aa)) { 
					tripel = new Vektor3D(0, -cc/bb, 0);
					richtung = new Vektor3D(1,0,0);
					exi = true;
		
				} else if(Skalar.klein(bb)) {
					tripel = new Vektor3D(-cc/aa, 0, 0);
					richtung = new Vektor3D(0,1,0);
					exi = true;

				} else {
					tripel = new Vektor3D(0,-cc/bb,0);
					richtung = new Vektor3D(bb,-aa,0);
					exi = true;
				}
				break;
			}
					
			// Anchor and direction given as six terms; a zero direction yields no line.
			case 219:
				richtung = new Vektor3D(Skalar.zahl(us), Skalar.zahl(vs), Skalar.zahl(ws));
				if(!Vektor3D.nullv(richtung)) {
					art = 0;
					tripel = new Vektor3D(Skalar.zahl(as), Skalar.zahl(bs), Skalar.zahl(cs));
					exi = true;
				}
				break;

			// Circle about a point with the radius term. Only a positive value gives a circle, and
			// the term is handed to Geopro.aktLang. In 3D, the unit normal of plane her2 fixes the
			// circle's plane.
			case 220:
				if(Geopro.dimension == 2) {
					if(Geopro.punkt[her1].exi) {
						art = 4;
						radius = Skalar.termwert(radTerm);
						if(radius > 0) {
							tripel = Geopro.punkt[her1].tripel;
							richtung = new Vektor3D(0,0,1);
							exi = true;
							basis = false;
							Geopro.aktLang = radTerm;
						}
					}
				} else {
					if(Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {
						art = 4;
						tripel = Geopro.punkt[her1].tripel;
						richtung = Vektor3D.eins(Geopro.ebene[her2].normale);
						radius = Skalar.termwert(radTerm);
						if(radius > 0) {
							exi = true;
							Geopro.aktLang = radTerm;
						}
					}
				}
				break;

			// In 2D, a circle about her1 through her2. In 3D, a circle about her1 through her2 in
			// the plane of all three points, with radius the distance from her1 to her2.
			case 221:
				if(Geopro.dimension == 2) { 
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						tripel = Geopro.punkt[her1].tripel;
						double r = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel, tripel));
						if(!Skalar.klein(r)) {
							art = 4;
							richtung = new Vektor3D(0,0,1);
							radius = r;
							exi = true;
							basis = istBasisLinie(2);
						}
					}
				} else {
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
						art = 4;
						Vektor3D a = Geopro.punkt[her1].tripel;
						Vektor3D b = Geopro.punkt[her2].tripel;
						Vektor3D c = Geopro.punkt[her3].tripel;
						Vektor3D u = Vektor3D.weg(b,a);
						Vektor3D v = Vektor3D.weg(c,a);
						Vektor3D n = Vektor3D.vekp(u,v);
						tripel = a;
						richtung = Vektor3D.eins(n);
						radius = Vektor3D.norm(u);
						exi = true;
					}
				}
				break;
			
			// Circle through three points. The centre is where the perpendicular bisectors of AB
			// and AC meet: the first bisector's foot e plus t times its in-plane direction u x n.
			// Collinear points give n = 0, so no circle is built.
			case 222:
				if(Geopro.punkt[her1].exi &&	Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 4;
					Vektor3D a = Geopro.punkt[her1].tripel;
					Vektor3D b = Geopro.punkt[her2].tripel;
					Vektor3D c = Geopro.punkt[her3].tripel;
					Vektor3D u = Vektor3D.weg(b,a);
					Vektor3D v = Vektor3D.weg(c,a);
					Vektor3D n = Vektor3D.vekp(u,v);
					if(!Vektor3D.nullv(n)) {
						Vektor3D e = tripel = Vektor3D.mal(0.5, Vektor3D.und(a,b));
						u = Vektor3D.vekp(u,n);
						Vektor3D f = tripel = Vektor3D.mal(0.5, Vektor3D.und(a,c));
						v = Vektor3D.vekp(v,n);
						Vektor3D w = Vektor3D.weg(f,e);
						Vektor3D ww = Vektor3D.vekp(n,v);
						double t = Vektor3D.skap(w,ww)/Vektor3D.skap(u,ww);
						tripel = Vektor3D.und(e,Vektor3D.mal(t,u));
						radius = Vektor3D.norm(Vektor3D.weg(tripel,a));
						richtung = Vektor3D.eins(n);
						exi = true;
						if(Geopro.dimension == 2) {
							basis = istBasisLinie(3);
						}
					}
				}
				break;

			// Compass circle: centre her3, radius the distance between her1 and her2. A zero
			// distance gives no circle.
			case 223:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 4;
					Vektor3D a = Geopro.punkt[her1].tripel;
					Vektor3D b = Geopro.punkt[her2].tripel;
					Vektor3D c = Geopro.punkt[her3].tripel;
					Vektor3D u = Vektor3D.weg(a,b);
					double r = Vektor3D.norm(u);
					if(!Skalar.klein(r)) {
						tripel = c;
						radius = r;
						richtung = new Vektor3D(0,0,1);
						exi = true;
						basis = istBasisLinie(3);
					}
				}
				break;

			// Apollonius circle through her3 for the ratio x : y of its distances to her1 and
			// her2. p divides her1–her2 internally and pp externally in that ratio, and the circle
			// has them as a diameter. For A(0,0), B(4,0), C(1,0): x = 1, y = 3, t = 0.25, s =
			// -0.5, p = (1,0), pp = (-2,0), centre (-0.5,0), radius 1.5. t = 0.5 is excluded,
			// since 2t - 1 would be zero.
			case 224:
				if(Geopro.punkt[her1].exi &&	Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 4;
					Vektor3D a = Geopro.punkt[her1].tripel;
					Vektor3D b = Geopro.punkt[her2].tripel;
					Vektor3D c = Geopro.punkt[her3].tripel;
					Vektor3D u = Vektor3D.weg(b,a);
					Vektor3D v = Vektor3D.weg(a,c);
					Vektor3D w = Vektor3D.weg(b,c);
					double d = Vektor3D.norm(u);
					double x = Vektor3D.norm(v);
					double y = Vektor3D.norm(w);
					double t = x/(x+y);
					if(!Skalar.klein(d) && !Skalar.klein(x) 
							&& !Skalar.klein(y) && !Skalar.klein(t-0.5)) {
						double s = t/(2*t-1);
						Vektor3D p = Vektor3D.und(a, Vektor3D.mal(t,u));
						Vektor3D pp = Vektor3D.und(a, Vektor3D.mal(s,u));
						tripel = Vektor3D.mitte(p, pp);
						radius = Math.abs(d*(s-t)/2);
						richtung = Vektor3D.kurz(Vektor3D.vekp(v,w));
						exi = true;
						if(Geopro.dimension == 2) {
							basis = istBasisLinie(3);
						}
					}
				}
				break;

			// In 2D, the same construction with the ratio r taken from radTerm and t = r/(r+1).
			// For A(0,0), B(3,0) and r = 2: t = 2/3, s = 2, p = (2,0), pp = (6,0), centre (4,0),
			// radius 2. Ratios 0 and 1 are rejected. In 3D, the circle where a plane (art 0) cuts
			// a sphere (art 1), given in either order.
			case 225:
				if(Geopro.dimension == 2) {
					if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
						art = 4;
						Vektor3D a = Geopro.punkt[her1].tripel;
						Vektor3D b = Geopro.punkt[her2].tripel;
						Vektor3D u = Vektor3D.weg(b,a);
						double d = Vektor3D.norm(u);
						double r = Math.abs(Skalar.termwert(radTerm));
						if( !Skalar.klein(d) && !Skalar.klein(r) && !Skalar.klein(r-1)) {
							double t = r/(r+1);
							double s = t/(2*t-1);
							Vektor3D p = Vektor3D.und(a, Vektor3D.mal(t,u));
							Vektor3D pp = Vektor3D.und(a, Vektor3D.mal(s,u));
							tripel = Vektor3D.mitte(p, pp);
							radius = Math.abs(d*(s-t)/2);
							richtung = new Vektor3D(0,0,1);
							exi = true;
							basis = istBasisLinie(2);
						}
					}
				} else {
					if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
						Vektor3D n = new Vektor3D();
						Vektor3D z = new Vektor3D();
						double d = 0;
						double r = 0;
						double a = 0;
						double rr = 0;
						if(Geopro.ebene[her1].art == 0 && Geopro.ebene[her2].art == 1) {
							n = Geopro.ebene[her1].normale;
							d = Geopro.ebene[her1].konstante;
							z = Geopro.ebene[her2].tripel;
							r = Geopro.ebene[her2].radius;
						} else if(Geopro.ebene[her1].art == 1 && Geopro.ebene[her2].art == 0) {
							n = Geopro.ebene[her2].normale;
							d = Geopro.ebene[her2].konstante;
							z = Geopro.ebene[her1].tripel;
							r = Geopro.ebene[her1].radius;
						}
						// a is the signed distance from the sphere centre to the plane, and rr is
						// the cut radius. When the plane misses the sphere, the root is NaN; NaN >
						// 0 is false, so no circle is built, and a touching plane gives rr 0 with
						// the same effect. The centre is the foot of the perpendicular from the
						// sphere centre.
						a = (Vektor3D.skap(n,z) - d)/Vektor3D.norm(n);
						rr = Math.sqrt(r*r-a*a);
						if(rr > 0) {
							art = 4;
							richtung = n;
							double t = (d - Vektor3D.skap(n,z))/Vektor3D.skap(n,n);
							tripel = Vektor3D.und(z, Vektor3D.mal(t,n));
							radius = rr;
							exi = true;
						}
					}
				}
				break;

			// Circle where two spheres meet. The checks are the triangle inequalities for d, r1
			// and r2, with a non-zero centre distance. u is how far the circle's plane lies from
			// z1 along n. With r1 = r2 = 5 and d = 6, u = 3, the radius is 4 and the centre sits
			// halfway along n.
			case 226:
				if(Geopro.ebene[her1].exi && Geopro.ebene[her2].exi) {
					Vektor3D z1 = new Vektor3D();
					Vektor3D z2 = new Vektor3D();
					Vektor3D n = new Vektor3D();
					double r1 = 0;
					double r2 = 0;
					double rr = 0;
					double d = 0;
					double u = 0;
					if(Geopro.ebene[her1].art == 1) {
						if(Geopro.ebene[her2].art == 1) {
							z1 = Geopro.ebene[her1].tripel;
							r1 = Geopro.ebene[her1].radius;
							z2 = Geopro.ebene[her2].tripel;
							r2 = Geopro.ebene[her2].radius;
							n = Vektor3D.weg(z2,z1);
							d = Vektor3D.norm(n);
							if(!Skalar.klein(d) && Skalar.kleiner(d,r1+r2) 
									&& Skalar.kleiner(r2,r1+d) 
									&& Skalar.kleiner(r1,r2+d)) {
								art = 4;
								u = (r1*r1 + d*d - r2*r2)/(2*d);
								rr = Math.sqrt(r1*r1 - u*u);
								t = u/d;
								tripel = Vektor3D.und(z1, Vektor3D.mal(t,n));
								richtung = n;
								radius = rr;
								exi = true;
							}
						}
					}
				}
				break;


			// Meridian circle of sphere her1: same centre and radius. The normal of its plane,
			// (-sin w, cos w, 0), turns with the angle term about the z axis.
			case 227:
				if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art ==1) {
					art = 4;
					tripel = Geopro.ebene[her1].tripel;
					winkel = Skalar.termwert(winkTerm);
					double w = winkel/180*Math.PI;
					Vektor3D e1 = new Vektor3D(0,Math.cos(w),0);
					Vektor3D e2 = new Vektor3D(-Math.sin(w),0,0);
					richtung = Vektor3D.und(e1,e2);
					radius = Geopro.ebene[her1].radius;
					exi = true;
				}
				break;

			// Latitude circle at angle w: the centre is raised by r·sin w above the sphere centre
			// and the radius is r·cos w. For r = 2 and 30 degrees, that is 1 and about 1.73.
			case 228:
				if(Geopro.ebene[her1].exi && Geopro.ebene[her1].art ==1) {
					art = 4;
					Vektor3D z = Geopro.ebene[her1].tripel;
					winkel = Skalar.termwert(winkTerm);
					double w = winkel/180*Math.PI;
					double r = Geopro.ebene[her1].radius;
					tripel = new Vektor3D(z.x, z.y, z.z+r*Math.sin(w));
					richtung = new Vektor3D(0,0,1);
					radius = r*Math.cos(w);
					exi = true;
				}
				break;

			// Circle from x² + y² + a·x + b·y + c = 0: centre (-a/2, -b/2), radius sqrt((a² + b² -
			// 4c)/4). For a = -2, b = -4, c = 1: rr = 16, centre (1, 2), radius 2. Zero or
			// negative rr gives no circle. The def and exi reset made at the top of neueWerte is
			// repeated here.
			case 229: {
				art = 4;
				double a = Skalar.zahl(as);
				double b = Skalar.zahl(bs);
				double c = Skalar.zahl(cs);
				def = true;
				exi = false;
				if(farbe < 0) {
					def = false;
				}
				double rr = a*a+b*b-4*c;
				if(def && rr > 0) {
					tripel = new Vektor3D(-a/2,-b/2,0);
					richtung = new Vektor3D(0,0,1);
					radius = Math.sqrt(rr/4);
					exi = true;
				}
				break;
			}

			// Typ 230 to 233 copy the defining points into punkte. The bogenDef methods then
			// compute centre, radius and angles in the turning direction that uhrzeiger gives.
			case 230:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 5;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					punkte[2] = Geopro.punkt[her3].tripel;
					bogenDef1(uhrzeiger);
				}
				break;

			case 231:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
					art = 6;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					punkte[2] = Geopro.punkt[her3].tripel;
					bogenDef2(uhrzeiger);
				}
				break;

			case 232:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					art = 5;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					bogenDef3(uhrzeiger);
				}
				break;

			case 233:
				if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
					art = 5;
					punkte[0] = Geopro.punkt[her1].tripel;
					punkte[1] = Geopro.punkt[her2].tripel;
					bogenDef4(uhrzeiger);
				}
				break;

			// Sector about her1 with the radius term, start von and sweep wink in radians as
			// passed to the constructor. punkte[1] and punkte[2] become the start and end points
			// on the circle.
			case 234:
				if(Geopro.punkt[her1].exi) {
					art = 6;
					richtung = new Vektor3D(0,0,1);
					tripel = Geopro.punkt[her1].tripel;
					radius = Skalar.termwert(radTerm);
					bis = von+wink;
					punkte[0] = tripel;
					punkte[1] = Vektor3D.und(tripel, new Vektor3D(radius*Math.cos(von), radius*Math.sin(von),0));
					punkte[2] = Vektor3D.und(tripel, new Vektor3D(radius*Math.cos(bis), radius*Math.sin(bis),0));
					exi = true;
					basis = false;
				}
				break;

			// Regression line through the listed points that exist, written as y = m·x + q through
			// the mean (xm, ym). ops 0 regresses y on x (cxy/vx), ops 1 takes the slope that
			// minimises perpendicular distances, and ops 2 regresses x on y (vy/cxy). For (0,0),
			// (1,1), (2,2): xm = ym = 1 and cxy = vx = 2, so m = 1 and q = 0.
			case 238:
				if( anzahl > 1 && anzahl <= 96) {
					anzPunkte = 0;
					double[] x = new double[anzahl];
					double[] y = new double[anzahl];
					double xm = 0;
					double ym = 0;
					for(int i=0; i < anzahl; i++) {
						if(Geopro.punkt[herliste[i]].exi) {
							x[i] = Geopro.punkt[herliste[i]].tripel.x;
							y[i] = Geopro.punkt[herliste[i]].tripel.y;
							xm = xm + x[i];
							ym = ym + y[i];
							anzPunkte++;
						}
					}
					xm = xm/anzPunkte;
					ym = ym/anzPunkte;
					if(anzPunkte > 1) {
						double cxy = 0;
						double vx = 0;
						double vy = 0;
						for(int i=0; i < anzahl; i++) {
							if(Geopro.punkt[herliste[i]].exi) {
								cxy = cxy + (x[i]-xm)*(y[i]-ym);
								vx = vx + (x[i]-xm)*(x[i]-xm);
								vy = vy + (y[i]-ym)*(y[i]-ym);
							}
						}
						double m = 0;
						double q = 0;
						switch(ops) {
							case(0):
								m = cxy/vx;
								break;
							case(1): 
								m = (vy - vx + Math.sqrt((vy - vx)*(vy - vx) + 4*cxy*cxy))/(2*cxy);
								break;
							case(2):
								m = (vy)/cxy;
								break;
						}
						q = ym-m*xm;
						tripel = new Vektor3D(0,q,0);
						richtung = new Vektor3D(1,m,0);
						art = 3;
						exi = true;
					}
				}
				break;

			// Image of line her1 under mapping her2. Straight objects map anchor and end point
			// with abbMatVek and the direction with matVek. Circles and arcs are mapped only when
			// the mapping's art is 1, and a circle's radius is scaled by the absolute value of
			// strecker. For arcs with orient -1, the end points are swapped in the source object's
			// own punkte array, so the source changes too. bogenDef1 or bogenDef2 then rebuilds
			// the arc with the source's turning flag.
			case 239:
				if(Geopro.gerade[her1].exi && Geopro.abbild[her2].exi && Geopro.abbild[her2].typ != 720) {
					art = Geopro.gerade[her1].art;
					Vektor3D v = Geopro.abbild[her2].vekt;
					Matrix3D mat = Geopro.abbild[her2].matr;
					if(art <= 3) {
						tripel = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].tripel);
						if(Geopro.gerade[her1].punkte[0] != null)
							punkte[0] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[0]);
						richtung = Matrix3D.matVek(mat, Geopro.gerade[her1].richtung);
						exi = true;
					} else {
						if(Geopro.abbild[her2].art == 1) {
							if(art == 4) {
								tripel = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].tripel);
								richtung = Matrix3D.matVek(mat, Geopro.gerade[her1].richtung);
								radius = Math.abs(Geopro.abbild[her2].strecker)*Geopro.gerade[her1].radius;
								exi = true;
							} else {
								if(Geopro.abbild[her2].orient == -1) {
									if(art == 5) {
										Vektor3D p = Geopro.gerade[her1].punkte[2];
										Geopro.gerade[her1].punkte[2] = Geopro.gerade[her1].punkte[0];
										Geopro.gerade[her1].punkte[0] = p;
									} else if (art == 6) {
										if(Geopro.gerade[her1].wink > 0) {
											Vektor3D p = Geopro.gerade[her1].punkte[2];
											Geopro.gerade[her1].punkte[2] = Geopro.gerade[her1].punkte[1];
											Geopro.gerade[her1].punkte[1] = p;
										}
									}
								}
								punkte[0] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[0]);
								punkte[1] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[1]);
								punkte[2] = Matrix3D.abbMatVek(mat, v, Geopro.gerade[her1].punkte[2]);
								if(art == 5) {
									bogenDef1(Geopro.gerade[her1].uhrzeiger);
								} else {
									bogenDef2(Geopro.gerade[her1].uhrzeiger);
								}
								exi = true;
							}
						}
					}
				}
				break;
		}
	}
}

   /* Drei Punkte --> Kreisbogen */
   void bogenDef1(int uhr){
      // Circumcircle arc from punkte[0] to punkte[2] through punkte[1]. The centre is found as in
      // typ 222, and the radius is the distance to the start point. von and bis are the polar
      // angles of start and end, with y negated in the startWinkel call. bis is then shifted by a
      // full turn as uhr requires: von = 5.5 and bis = 0.5 with uhr 0 give bis = 0.5 + 2π, about
      // 6.78, and wink about 1.28. Collinear points leave exi false.
      Vektor3D p = punkte[0], p1 = punkte[1], p2 = punkte[2];  //三个点
      Vektor3D r = Vektor3D.weg(p1, p);             // Hilfsrichtungen     r = p_1 - p
      Vektor3D s = Vektor3D.weg(p2, p);             //                     s = p_2 - p
      Vektor3D t = Vektor3D.vekp(r, s);             // Normalenrichtung    t = r x s
      if (!Vektor3D.nullv(t)){                      // falls t != 0         t != (0,0,0)
         // Mitte von p und p1:
         Vektor3D m1 = tripel = Vektor3D.mal(0.5, Vektor3D.und(p, p1));
         r = Vektor3D.vekp(r, t);                   // r -> r x t
         // Mitte von p und p2:
         Vektor3D m2 = tripel =  Vektor3D.mal(0.5, Vektor3D.und(p, p2));
         s = Vektor3D.vekp(s, t);                   // s -> s x t
         Vektor3D u = Vektor3D.weg(m2, m1);
         Vektor3D w = Vektor3D.vekp(t, s);
         double tt = Vektor3D.skap(u, w) / Vektor3D.skap(r, w);
         tripel = Vektor3D.und(m1, Vektor3D.mal(tt, r));    // Umkreismittelpunkt
         radius = Vektor3D.norm(Vektor3D.weg(tripel, p));
         richtung = Vektor3D.eins(t);
         von = Skalar.startWinkel(p.x - tripel.x, tripel.y - p.y); //计算开始角度
         bis = Skalar.startWinkel(p2.x - tripel.x, tripel.y - p2.y); //计算结束角度
         if (uhr == 0){
            if(bis < von) bis += 2 * Math.PI;
         } else{
            if(bis > von) bis -= 2 * Math.PI;
         }
         wink = bis - von;
         exi = true;
         basis = istBasisLinie(3);
         Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
      }
   }
   
   /* Mittelpunkt und ein Punkt --> Kreisbogen */
   void bogenDef2(int uhr){
      // Sector about punkte[0] from punkte[1] toward the direction of punkte[2]. The radius is the
      // start point's distance, so punkte[2] need not lie on the circle. In 2D the sector is built
      // even for collinear points; in 3D that case leaves exi false. Angles and sweep follow the
      // same rule as in bogenDef1.
      Vektor3D t = punkte[0];
      Vektor3D p1 = punkte[1];//起始点
      Vektor3D p2 = punkte[2];//终点
      Vektor3D r = Vektor3D.weg(p1, t);       
      Vektor3D s = Vektor3D.weg(p2, t);
      Vektor3D u = Vektor3D.vekp(r, s);       
      if ((Geopro.dimension == 2) || !Vektor3D.nullv(u)){
         tripel = t;  //Mittelpunkt
         radius = Vektor3D.norm(r);    
         richtung = Vektor3D.eins(u);
         von = Skalar.startWinkel(p1.x - t.x, t.y - p1.y); //角起始点
         bis = Skalar.startWinkel(p2.x - t.x, t.y - p2.y); //角终点
         if (uhr == 0){
            if(bis < von) bis += 2 * Math.PI;       
         } else{
            if(bis > von) bis -= 2 * Math.PI;      
         }
         wink = bis - von;                             // 角差
         exi = true;
         basis = istBasisLinie(3);
         Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);//四舍五入
      }  
   }
   
    /* Kreisbogen mit Endpunkten und Winkel */
   void bogenDef3(int uhr){
      // Arc over the chord punkte[0]–punkte[1], seen under the angle winkTerm in degrees. With
      // half chord a, the radius is a/sin, and the centre lies h = a/tan from the chord middle
      // along s x (0,0,1). For chord length 2 and 30 degrees: a = 1, radius 2, h about 1.73. At 90
      // degrees, h is about 0 and the centre is the chord middle. A sine not above 1e-10, such as
      // for 180 to 360 degrees, gives no arc.
      Vektor3D p1 = punkte[0];   //start
      Vektor3D p2 = punkte[1];   //end
      Vektor3D n = Vektor3D.mal(0.5, Vektor3D.und(p1, p2));   //弦的中点
      Vektor3D s = Vektor3D.weg(p2, p1);   //从p1到p2的弦向量
      double a = Vektor3D.norm(s) / 2;//弦长的一半
      winkel = Skalar.termwert(winkTerm);//输入的角度
      double sinus = Math.sin(winkel * Math.PI / 180);//角sin值 
      if ((a > 0) && (sinus > 0.0000000001)){
         double h = a / Math.tan(winkel * Math.PI / 180);//n到圆心的距离
         radius = a / sinus;
         richtung = new Vektor3D(0,0,1);
         Vektor3D r = Vektor3D.mal(h, Vektor3D.eins(Vektor3D.vekp(s, richtung)));//法向量
         Vektor3D m = Vektor3D.und(n, r);//圆心
         tripel = m;
         von = Skalar.startWinkel(p1.x - m.x, m.y - p1.y);//起始角度
         bis = Skalar.startWinkel(p2.x - m.x, m.y - p2.y);//结束角度
         if (uhr == 0){
            if(bis < von) bis += 2 * Math.PI; 
         } else{
            if(bis > von) bis -= 2 * Math.PI; 
         }
         wink = bis - von;                                 // Differenz
         exi = true;
         basis = istBasisLinie(2);
         Geopro.aktLang = Skalar.runde(radius, Geopro.stellen);
      }  
   }
   
      /* zwei Punkte --> Halbkreis */
   void bogenDef4(int uhr){
      // Semicircle on the diameter punkte[0]–punkte[1]: centre at the middle, radius half the
      // distance, sweep π for uhr 0 and -π otherwise. aktLang gets the radius through doubleString
      // rather than through rounding.
      Vektor3D p1 = punkte[0];//第一个点
      Vektor3D p2 = punkte[1];//第二个点
      Vektor3D r = Vektor3D.weg(p2, p1); //从P1到P2的向量
      double a = Vektor3D.norm(r);      //距离
      if (a > 0.0) {
         Vektor3D m = Vektor3D.mitte(p1, p2);//中点
         radius = a / 2;
         richtung = new Vektor3D(0,0,1);
         tripel = m;
         von = Skalar.startWinkel(p1.x - m.x, m.y - p1.y);        //确定起始角度
         wink = Math.PI;                    
         if (uhr == 0)                        
            bis = von + wink; 
         else{
            wink = -Math.PI; 
            bis = von + wink; 
         }
         exi = true;
         basis = istBasisLinie(2);
         Geopro.aktLang = Skalar.doubleString(radius);
      }
   }
   
     // Konstruktoren:
   /* Konstruktor fuer Mittelsenkrechte, Winkelhalbierende etc.: */
   Gerade(Vektor3D p, Vektor3D r){
      // Bare line from anchor and direction for temporary use; neueWerte is not run and no step is
      // logged.
      tripel = p;
      richtung = r;
   }

   /* falls Kugel in Kreis uebergeht: */
   Gerade(Vektor3D m, Vektor3D r, double rad){
      // Circle from centre, normal and radius for helper use, such as the circle intersected in
      // typ 209. exi keeps its default true.
      tripel = m;
      richtung = r;
      radius = rad;
   }

   /* Verschiebe und/ oder drehe eine Gerade nur (Kopierkonstruktor): */
   Gerade(Gerade g, Vektor3D s, double winkel, boolean drehen){
      // Maps two points, the anchor and anchor plus direction, through the Punkt constructor with
      // shift s, angle winkel and flag drehen. The direction is rebuilt from their images, so it
      // follows the same mapping as the anchor.
      Punkt a = new Punkt(g.tripel);
      Punkt b = new Punkt(Vektor3D.und(g.tripel, g.richtung));
      Punkt a1 = new Punkt(a, s, winkel, drehen);
      Punkt b1 = new Punkt(b, s, winkel, drehen);
      tripel = a1.tripel;
      richtung = Vektor3D.weg(b1.tripel, a1.tripel);
   }
   
   /* Schnittgerade zweier Ebenen: */
   Gerade(Ebene e, Ebene f, int m){
      // Solves w·x = 0, u·x = r and v·x = t for the anchor by ratios of spat values over the
      // columns a, b and c, as in Cramer's rule. The anchor is thus the point of the common line
      // in the plane through the origin normal to w. Parallel planes give w = 0, and any m other
      // than 0 also leaves exi false.
      exi = false;
      if (m == 0){
         Vektor3D u = e.normale;
         Vektor3D v = f.normale;
         Vektor3D w = Vektor3D.vekp(u, v);
         if (!Vektor3D.nullv(w)){
            double r = e.konstante;
            double t = f.konstante;
            Vektor3D a = new Vektor3D(w.x, u.x, v.x);
            Vektor3D b = new Vektor3D(w.y, u.y, v.y);
            Vektor3D c = new Vektor3D(w.z, u.z, v.z);
            Vektor3D s = new Vektor3D(0, r, t);
            double d = Vektor3D.spat(a, b, c);
            double x = Vektor3D.spat(s, b, c);
            double y = Vektor3D.spat(a, s, c);
            double z = Vektor3D.spat(a, b, s);
            tripel = new Vektor3D(x / d, y / d, z / d);
            richtung = Vektor3D.eins(w);
            exi = true;
         }
      }
   }

   /* Gerade Nr. p mit neuen Attributen: */
   Gerade(int p, int f, int s, int v){
      // Copy of line p with new colour, style and fill. Anchor and direction are shared with the
      // source object. Nothing else is taken over, so art stays at its default 0.
      exi = Geopro.gerade[p].exi;
      tripel = Geopro.gerade[p].tripel;
      richtung = Geopro.gerade[p].richtung;
      farbe = Attribute.defTest(f);
      strich = s;
      voll = v;
   }

   /* leere Gerade: */
   Gerade(){
      // Empty placeholder with zero vectors. It takes its layer flags from the current layers and
      // starts with vor true.
      exi = false;
      name = "_";
      tripel = new Vektor3D(0.0, 0.0, 0.0);
      richtung = new Vektor3D(0.0, 0.0, 0.0);
      wink = 0;
      for (int i = 0; i < 5; i++)          // Layerflags vom aktuellen Layer
         layer[i] = Geopro.aktLayer[i];
      bogenFang = -1;
      vor = true;
   }

   /* unbegrenzte Gerade gegeben: */
   Gerade(int t, String s, String as, String bs, String cs, String us
      , String vs, String ws, int f, int d, int e, int v, int[] l, int sx, int sy){
      // Line from anchor and direction terms. The terms are also parsed here, but neueWerte then
      // recomputes tripel and richtung according to typ.
      typ = t;
      name = s;
      this.as = as;        //Term des x-Werts des Ankerpunktes
      this.bs = bs;        //Term des y-Werts des Ankerpunktes
      this.cs = cs;        //Term des z-Werts des Ankerpunktes
      this.us = us;        //Term des x-Werts des Richtungsvektors
      this.vs = vs;        //Term des y-Werts des Richtungsvektors
      this.ws = ws;        //Term des z-Werts des Richtungsvektors
      double a = Skalar.zahl(as), b = Skalar.zahl(bs), c = Skalar.zahl(cs)
         , u = Skalar.zahl(us), w = Skalar.zahl(vs), r = Skalar.zahl(ws);
      tripel = new Vektor3D(a, b, c);      //Ankerpunkt
      richtung = new Vektor3D(u, w, r);    //Richtungsvektor
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch drei Terme gegebene Gerade */
   Gerade(int t, String s, String as, String bs, String cs, int f, int d
      , int e, int v, int[] l, int sx, int sy){
      // Stores the three terms and runs neueWerte before colour and style are set, so the farbe <
      // 0 test there sees the default 0.
      typ = t;
      name = s;
      this.as = as;        //Term des x-Werts des Ankerpunktes
      this.bs = bs;        //Term des y-Werts des Ankerpunktes
      this.cs = cs;        //Term des z-Werts des Ankerpunktes
      neueWerte();
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch zwei gegebene Objekte P1 und P2 hergeleitete Gerade */
   Gerade(int t, String s, int p1, int p2, int f, int d, int e, int v
      , int[] l, int sx, int sy){
      // Generic two-input form; her1 and her2 index whichever arrays the typ reads in neueWerte.
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      if (typ == 212 || typ == 213)        // bei diesen Typen ist der zweite
         kantennummer = her2;              // Herleitungswert die Kantennummer
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)        // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch drei gegebene Objekte P1, P2 und P3 hergeleitete Gerade */
   Gerade(int t, String s, int p1, int p2, int p3, int f, int d
      , int e, int v, int[] l, int sx, int sy){
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      her3 = p3;
      if (typ == 212 || typ == 213)        // bei diesen Typen ist der zweite
         kantennummer = her2;              // Herleitungswert die Kantennummer
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* dreimal klicken -> einen Kreisbogen machen */
   Gerade(int t, String s, int p1, int p2, int p3, int p4, int f, int d
      , int e, int v, int[] l, int sx, int sy){
      // Three points plus the turning flag for arcs such as typ 230 and 231. p4 is stored in both
      // her4 and uhrzeiger, and the bogenDef methods read it as uhr.
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      her3 = p3;
      her4 = p4;
      uhrzeiger = p4;
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch zwei gegebene Objekte P1 und P2 hergeleitete Gerade mit Drehwinkel (in Grad) */
   Gerade(int t, String s, int p1, int p2, int f, int d, int e, int v
      , int[] l, int sx, int sy, double grad){
      typ = t;
      name = s;
      her1 = p1;
      her2 = p2;
      if (typ == 212 || typ == 213)        // bei diesen Typen ist der zweite
         kantennummer = her2;              // Herleitungswert die Kantennummer
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      // Converts the label angle from degrees to radians; zeichnen and epsen rotate the name by
      // it.
      phi = Math.PI / 180 * grad;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

   /* durch ein gegebenes Objekt P1 hergeleitete Gerade */
   Gerade(int t, String s, int p1, int f, int d, int e, int v, int[] l
      , int sx, int sy){
      typ = t;
      name = s;
      her1 = p1;
      farbe = Attribute.defTest(f);
      dicke = d;
      strich = e;
      voll = v;
      for (int i = 0; i < 5; i++)          // Setze Layerflags
         layer[i] = l[i];
      sch.x = sx;
      sch.y = sy;
      neueWerte();
      konstruktionsSchritt(bericht(t, s), typ);
   }

  // 2 Punkte, Term (Radius bei Typ 220, sonst Winkel) und Drehsinn
  Gerade(int typ, String name, int h1, int h2, String wert, int uhr, int f, int d, int s, int v, int[] l, int sx, int sy) {
    // Two inputs plus a term and a turning flag. Typ 220 stores the term as radius; every other
    // typ stores it as the angle winkTerm, as typ 232 needs. The layer array is replaced by a
    // fresh copy.
    this.typ = typ; this.name = name; her1 = h1; her2 = h2;
    uhrzeiger = uhr;
    if (typ == 220) radTerm = wert;
    else winkTerm = wert;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = v;
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // 1 Punkt und Term (Radius bei Typ 220, sonst Winkel)
  Gerade(int typ, String name, int h1, String wert, int f, int d, int s, int v, int[] l, int sx, int sy) {
    // Same rule for one input: typ 220 takes the term as radius, other typs take it as angle.
    this.typ = typ; this.name = name; her1 = h1;
    if (typ == 220) radTerm = wert;
    else winkTerm = wert;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = v;
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // 2 Punkte und Radius-Term
  Gerade(int typ, String name, int h1, int h2, String r, int f, int d, int s, int v, int[] l, int sx, int sy) {
    this.typ = typ; this.name = name; her1 = h1; her2 = h2;
    radTerm = r;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = v;
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // 1 Punkt und 1 Radius
  Gerade(int typ, String name, int h1, double r, int f, int d, int s, int v, int[] l, int sx, int sy) {
    // The double radius is kept in string form, so neueWerte evaluates it as a term like any
    // other.
    this.typ = typ; this.name = name; her1 = h1; radTerm = ""+r;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = v;
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // 1 Punkt, Radius-Term, Anfangswinkel und Winkel
  Gerade(int typ, String name, int h1, String r, double v, double w, int f, int d, int s, int vl, int[] l, int sx, int sy) {
    // vor false ends the interactive state of a typ 234 sector. von and wink arrive in radians.
    this.typ = typ; this.name = name; her1 = h1; radTerm = r; von = v; wink = w;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = vl;
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    vor = false; 
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // Punkteliste; a = Punktezahl + 100 * ops
  Gerade(int typ, String name, int[] pkt, int a, int f, int d, int s, int[] layer, int sx, int sy) {
    this.typ = typ; this.name = name;
    // a packs count and variant, so a = 215 gives anzahl 15 and ops 2. Point indices are read from
    // the end of pkt: herliste[0] from pkt[96], herliste[1] from pkt[95], and so on.
    anzahl = a % 100; ops = a / 100;
    for (int i = 0; i < anzahl; i++) herliste[i] = pkt[maxPunkte - i];
    farbe = Attribute.defTest(f); dicke = d; strich = s;
    for (int i = 0; i < 5; i++) this.layer[i] = layer[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }

  /**
   * t selects Geopro.punkt, gerade, vieleck, ebene, koerper, abbild or ortslinie for 1, 2, 3, 4,
   * 5, 7 or 9. An object still named _ is shown as a letter, a dot and its index, such as P.7 for
   * point 7. Any other t gives an empty string.
   */
  String berichtName(int t, int o) { // Objektname, ersatzweise Kennbuchstabe und Nummer
    String nn = "";
    switch (t) { 
    case 1: String n1 = Geopro.punkt   [o].name; if (n1.equals("_")) nn = "P." + o;
            else nn = n1; break;
    case 2: String n2 = Geopro.gerade  [o].name; if (n2.equals("_")) nn = "L." + o;
            else nn = n2; break;
    case 3: String n3 = Geopro.vieleck [o].name; if (n3.equals("_")) nn = "V." + o;
            else nn = n3; break;
    case 4: String n4 = Geopro.ebene   [o].name; if (n4.equals("_")) nn = "F." + o;
            else nn = n4; break;
    case 5: String n5 = Geopro.koerper [o].name; if (n5.equals("_")) nn = "S." + o;
            else nn = n5; break;
    case 7: String n7 = Geopro.abbild  [o].name; if (n7.equals("_")) nn = "A." + o; 
            else nn = n7; break;
    case 9: String n9 = Geopro.ortslinie[o].name;if (n9.equals("_")) nn = "K." + o;
            else nn = n9; break; 
    }
    return nn;
  }

  /**
   * Builds the German step sentence from name n, the kind word w and the input names, in the order
   * each typ reads them. For typ 200 named g through A and B, it yields g ist Gerade durch A und
   * B. Arc kinds append the turning arrow, whose glyph flips when uhrzeiger is 1. An unknown typ
   * returns an empty string.
   */
  String bericht(int t, String n) {
    String w = "", s = "", ist = " ist ", von = " von ", und = " und ", durch = " durch ", zu = " zu ";
    String um = " um ", mit = " mit ", ueber = " ueber ", an = " an ", in = " in ";
    String auf = " auf ";
    String drehsinn = " \u21ba "; if (uhrzeiger == 1) drehsinn = " \u21bb ";
    String blk = Geopro.blk;
    switch (t) {
    case 200: { w = "Gerade"; 
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2);
      s = n + ist + w + durch + o1 + und + o2;
      break; }
    case 201: { w = "Strahl"; 
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2);
      s = n + ist + w + von + o1 + durch + o2;
      break; }
    case 202: { w = "Strecke";
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2);
      s = n + ist + w + blk + o1 + blk + o2;
      break; }
    case 203: { w = "Mittelsenkrechte"; 
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2);
      s = n + ist + w + von + o1 + und + o2;
      break; }
    case 204: { w = "Parallele"; 
      String o1 = berichtName(1, her1); String o2 = berichtName(2, her2);
      s = n + ist + w + zu + o2 + durch + o1;
      break; }
    case 205: { w = "Senkrechte";
      String o1 = berichtName(1, her1); String o2 = berichtName(2, her2);
      s = n + ist + w + zu + o2 + durch + o1;
      break; }
    case 206: { w = "Winkelhalbierende";
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
      String o3 = berichtName(1, her3);
      s = n + ist + w + von + o1 + blk + o2 + blk + o3;
      break; }
    case 207: { w = "Winkelhalbierende"; 
      String o1 = berichtName(2, her1); String o2 = berichtName(2, her2);
      s = n + ist + w + von + o1 + und + o2;
      break; }
    case 208: { w = "Winkelhalbierende"; 
      String o1 = berichtName(2, her1); String o2 = berichtName(2, her2);
      s = n + ist + w + von + o1 + und + o2;
      break; }
    case 209:
    case 249: { 
      if (Geopro.dimension == 2) {
        w = "Faltachse";
        String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
        String o3 = berichtName(2, her3);
        s = n + ist + w + von + o1 + mit + o3 + durch + o2;
      }
      else {
        w = "Schnittgerade";
        String o1 = berichtName(4, her1); String o2 = berichtName(4, her2);
        s = n + ist + w + von + o2 + und + o1;
      }
      break; }
    case 210:
    case 250:
    case 251: {
      if (Geopro.dimension == 2) {
        w = "Faltachse";
        String o1 = berichtName(1, her1); String o2 = berichtName(2, her2);
        String o3 = berichtName(1, her3); String o4 = berichtName(2, her4);
        s = n + ist + w + mit + o1 + auf + o2 + und + o3 + auf + o4;
      }
      else {
        w = "Normale";
        String o1 = berichtName(1, her1); String o2 = berichtName(4, her2);
        s = n + ist + w + zu + o2 + durch + o1;
      }
      break; }
    case 211: {
      if (Geopro.dimension == 2) {
        w = "Faltachse";
        String o1 = berichtName(1, her1); String o2 = berichtName(2, her2);
        String o3 = berichtName(2, her3);
        s = n + ist + w + von + o1 + mit + o3 + durch + o2;
      }
      else {
        w = "Achse";
        String o1 = berichtName(2, her1);
        s = n + ist + w + von + o1;
      }
      break; }
    // kantennummer counts from 0, so the report says side 1 for index 0.
    case 212: { w = (kantennummer+1) + ". Seite";
      String o = berichtName(3, her1);
      s = n + ist + w + von + o;
      break; }
    case 213: { w = (kantennummer+1) + ". Kante";
      String o = berichtName(5, her1);
      s = n + ist + w + von + o;
      break; }
    case 214: { w = "Parallele zur x-Achse";
      String o = berichtName(1, her1);
      s = n + ist + w + durch + o;
      break; }
    case 215: { w = "Parallele zur y-Achse";
      String o = berichtName(1, her1);
      s = n + ist + w + durch + o;
      break; }
    case 216: { w = "Parallele zur z-Achse";
      String o = berichtName(1, her1);
      s = n + ist + w + durch + o;
      break; }
    case 217: { w = "Tangente";
      // The locus name comes from the point's own her1, matching the lookup of typ 217 in
      // neueWerte.
      String o1 = berichtName(1, her1), o2 = berichtName(9, Geopro.punkt[her1].her1);
      s = n + ist + w + an + o2 + in + o1;
      break; }
    case 218:
    case 219: { w = "Gerade mit Gleichung";
      s = n + ist + w;
      break; }
    case 220: { w = "Kreis";
      String o1 = berichtName(1, her1);
      s = n + ist + w + um + o1 + mit + "Radius " + radTerm;
      break; }
    case 221: { w = "Kreis";
      if (Geopro.dimension == 2) {
        String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
        s = n + ist + w + um + o1 + durch + o2;
      }
      else {
        String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
        String o3 = berichtName(1, her3);
        s = n + ist + w + um + o1 + durch + o2 + mit + o3;
      }
      break; }
    case 222: { w = "Kreis";
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
      String o3 = berichtName(1, her3);
      s = n + ist + w + durch + o1 + und + o2 + und + o3;
      break; }
    case 223: { w = "Kreis";
      String o1 = berichtName(1, her1); 
      String o2 = berichtName(1, her2); 
      String o3 = berichtName(1, her3);
      s = n + ist + w + um + o3 + mit + o1 + blk + o2;
      break; }
    case 224: { w = "Apolloniuskreis";
      String o1 = berichtName(1, her1); 
      String o2 = berichtName(1, her2); 
      String o3 = berichtName(1, her3);
      s = n + ist + w + mit + o1 + und + o2 + durch + o3;
      break; }
    case 225: { 
      if (Geopro.dimension == 2) {
        w = "Apolloniuskreis";
        String o1 = berichtName(1, her1); 
        String o2 = berichtName(1, her2); 
        String o3 = "Quotient " + radTerm;
        s = n + ist + w + mit + o1 + und + o2 + mit + o3;
      }
      else {
        w = "Schnittkreis";
        String o1 = berichtName(4, her1); String o2 = berichtName(4, her2);
        s = n + ist + w + von + o1 + und + o2;
      }
      break; }
    case 226: { w = "Schnittkreis";
      String o1 = berichtName(4, her1); String o2 = berichtName(4, her2);
      s = n + ist + w + von + o1 + und + o2;
      break; }
    case 227: { w = "L\u00e4ngenkreis";
      s = n + ist + w + von + berichtName(4, her1) + mit + "Winkel " + winkTerm + Geopro.grad;
      break; }
    case 228: { w = "Breitenkreis";
      s = n + ist + w + von + berichtName(4, her1) + mit + "Winkel " + winkTerm + Geopro.grad;
      break; }
    case 229: { w = "Kreis mit Gleichung";
      s = n + ist + w;
      break; }
    case 230: { w = "Bogen(Segment)" + drehsinn;
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
      String o3 = berichtName(1, her3);
      s = n + ist + w + durch + o1 + und + o2 + und + o3;
      break; }
    case 231: { w = "Bogen(Sektor)" + drehsinn;
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
      String o3 = berichtName(1, her3);
      s = n + ist + w + um + o1 + mit + o2 + und + o3;
      break; }
    case 232: { w = "Ortsbogen(Segment)" + drehsinn;
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
      String o3 = "Winkel " + winkTerm + Geopro.grad;
      s = n + ist + w + ueber + o1 + blk + o2 + mit + o3;
      break; }
    case 233: { w = "Thalesbogen(Sektor)" + drehsinn;
      String o1 = berichtName(1, her1); String o2 = berichtName(1, her2); 
      s = n + ist + w + ueber + o1 + blk + o2;
      break; }
    case 234: { w = "Bogen(Sektor)";
      String o1 = berichtName(1, her1);
      s = n + ist + w + um + o1 + mit + radTerm;
      break; }
    // The label names the regression variant from ops and the count of points that existed at the
    // last neueWerte.
    case 238: { String o1 = "";
      switch (ops) {
      case 0: o1 = " (\u0394y) "; break;
      case 1: o1 = " (orth.) "; break; 
      case 2: o1 = " (\u0394x) "; break;
      }
      w = " Punkte-" + o1 + "Ausgleichsgerade";
      s = n + ist + anzPunkte  + w;
      break; }
    case 239: { w = "Bildlinie";
      String o1 = berichtName(2, her1); String o2 = berichtName(7, her2);
      s = n + ist + w + von + o1 + mit + o2;
      break; }
    }
    return s;
  }

  void konstruktionsSchritt(String s, int typ) {
    // Appends a Schritt built from 2, the current line count, typ and the report to the active
    // construction. It then advances stand, moves ende to it and counts the line. Once 999 lines
    // exist, it only reports that the line store is full, and no step is logged.
    int nr = Konstruktion.nummer;
    if (Geopro.konstruktion[nr].geradenZahl < max - 1) {
       // neuen Schritt an die Konstruktion anhaengen
       Geopro.konstruktion[nr].schritt[ Geopro.konstruktion[nr].stand ] = new Schritt
       ( 2, Geopro.konstruktion[nr].geradenZahl, typ, s);
       Geopro.konstruktion[nr].stand ++;
       Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
       Geopro.konstruktion[nr].geradenZahl++;
    } 
    else { Geopro.infoLeiste.fehlerMeldung("Der Linien-Speicher ist voll!");  }
  }

    /**
     * Names lines by count: the letter at count mod 23, plus the suffix count div 23 from the
     * second round on. Count 0 gives g, and count 25 gives i_1.
     */
    static String autoName()
      {
        int z=23; //namen.length()
        int a=Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
        int b=a%z,c=a/z;
        String n=""+namen.charAt(b);
        if(a>=z)n=n+"_"+c;
        return n;
      }

    /**
     * Equation text for the current geometry. a = 0 uses a true minus sign and superscript
     * squares, other values ASCII '-' and ^2; b is handed to dezimalZahl. In 2D, straight kinds
     * print x = c or y = c when axis-parallel, otherwise y = mx + q. Direction (2,1) through (0,3)
     * gives m = 0.5 and q = 3. A slope of magnitude 1 prints as a bare x, with a '-' for a
     * negative slope.
     */
    String gleichung(int a,boolean b)
      { String gleich="";
        char minus;
        if(a==0)minus='\u2212'; else minus='-';
        if(Geopro.dimension==2)
          { switch(art)
              {
                case 0:case 1:case 3:
                  {
                    if(Skalar.klein(richtung.x))
                      gleich="x = "+Skalar.dezimalZahl(b,tripel.x);
                    else if(Skalar.klein(richtung.y))
                      gleich="y = "+Skalar.dezimalZahl(b,tripel.y);
                    else
                      {
                        double m=richtung.y/richtung.x;
                        double q=tripel.y-m*tripel.x;
                        String zm="";
                        String zq="";
                        String ms="";
                        String qs="";
                        if(m<0)zm="-";
                        if(Skalar.klein(q))zq="";
                        else if(q>0)zq="+";
                        else if(q<0)zq=""+minus;
                        if(Skalar.klein(Math.abs(m)-1))ms="";
                        else ms=Skalar.dezimalZahl(b,Math.abs(m));
                        if(Skalar.klein(Math.abs(q)))qs="";
                        else qs=Skalar.dezimalZahl(b,Math.abs(q));
                        gleich="y = "+zm+ms+"x "+zq+" "+qs;
                      }
                    break;
                  }
                // Segments print their length, the norm of richtung, with the unit from Messen.
                case 2:                                      // Länge
                  {
                    double l=Vektor3D.norm(richtung);
                    gleich="Länge "+Skalar.dezimalZahl(b,l)+Messen.einheit(1);
                    break;
                  }
                // Circle in centre form: each sign is the opposite of its centre coordinate.
                // Centre (2,-1) prints (x − 2)² + (y + 1)² = r², with r formatted.
                case 4:                                     //Radius
                  { char h2='\u00b2';
                    double u=tripel.x;
                    double v=tripel.y;
                    double r=radius;
                    String zu="";
                    String zv="";
                    String us="";
                    String vs="";
                    if(Skalar.klein(u))zu="";
                    else if(u>0)zu=" "+minus+" ";
                    else if(u<0)zu=" + ";
                    if(Skalar.klein(v))zv="";
                    else if(v>0)zv=" "+minus+" ";
                    else if(v<0)zv=" + ";
                    if(Skalar.klein(Math.abs(u)))us="";
                    else us=Skalar.dezimalZahl(b,Math.abs(u));
                    if(Skalar.klein(Math.abs(v)))vs="";
                    else vs=Skalar.dezimalZahl(b,Math.abs(v));
                    if(a==0)
                      gleich="(x"+zu+us+")"+h2+" + (y"+zv+vs+")"+h2+" = "+
                             Skalar.dezimalZahl(b,r)+h2;
                    else gleich="(x"+zu+us+")^2 + (y"+zv+vs+")^2 = "+
                             Skalar.dezimalZahl(b,r)+"^2";
                    break;
                  }
                // Arcs print their sweep in degrees, which is negative for the other turning
                // direction.
                case 5:case 6:                              // Winkel
                  { double w=wink*180/Math.PI;
                    gleich="Winkel "+Skalar.dezimalZahl(b,w)+Geopro.grad;
                    break;
                  }
              }
          }
        else
          { int f=100;
            // In 3D, straight kinds print three parametric components. The direction is scaled by
            // 100 before kurz. The separator is & when a is 2 or more, otherwise a comma with
            // spaces. 3D circles print that they have no equation.
            Vektor3D c=tripel;
            Vektor3D v=Vektor3D.kurz(Vektor3D.mal(f,richtung));
            switch(art)
              {
                case 0:case 1:case 3:
                  { String tr="&";
                    if(a<2)tr=" ,  ";
                    String xs=komp(a==1,b,c.x,v.x);
                    String ys=komp(a==1,b,c.y,v.y);
                    String zs=komp(a==1,b,c.z,v.z);
                    gleich="x = "+xs+tr+"y = "+ys+tr+"z = "+zs;
                    break;
                  }
                case 2:                   // Länge
                  {
                    double l=Vektor3D.norm(richtung);
                    gleich="Länge "+Skalar.dezimalZahl(b,l);
                    break;
                  }
                case 4:
                  { gleich="Keine Gleichung !";
                    break;
                  }
                case 5:case 6:                              // Winkel
                  { double w=wink*180/Math.PI;
                    gleich="Winkel "+Skalar.dezimalZahl(b,w)+Geopro.grad;
                    break;
                  }
               }
          }
        return gleich;
      }

    /**
     * a = 0 gives name: equation, a = 1 wraps it in dollar signs, and a = 2 returns an empty text.
     * Unnamed lines use L. and the index nr. A non-existing object reports existiert nicht!, and
     * an erased one reports ist radiert.
     */
    String analytisch(int a,boolean b,int nr)
      {
        String txt="",txt1="";
        String n="";
        if(def&&exi)
          {
            char dollar='$';
            if(name.equals("_"))n="L."+nr; else n=name;
            n=n+" ";
            txt=gleichung(a,b);
            switch(a)
              {
                case 0:
                  txt=n+": "+txt;
                  break;
                case 1:
                  txt=dollar+n+"$: $"+txt+dollar;
                  break;
                case 2:
                  txt=txt1;
              }
          }
        else if(!exi)txt="existiert nicht!"; else txt="ist radiert";
        return txt;
      }

    /**
     * One parametric coordinate aa + vv·t. Zero parts are dropped, a coefficient of magnitude 1
     * prints as a bare t, and an all-zero component prints 0. aa = 1 with vv = -2 gives 1 − 2·t,
     * and aa = 0 with vv = -1 gives -t. t true replaces the multiplication dot with a space.
     */
    String komp(boolean t,boolean b,double aa,double vv)
      { String k="";
        String as="";
        String pl="";
        String vs="";
        char dot='\u00b7';
        if(t)dot=' ';
        if(Skalar.klein(aa))
          {
            if(!Skalar.klein(vv))
              { if(vv<0)pl=" -";
                if(!Skalar.klein(Math.abs(vv)-1))
                  vs=Skalar.dezimalZahl(b,Math.abs(vv))+dot+"t";
                else vs="t";
              }
          }
        else
          { as=Skalar.dezimalZahl(b,aa);
            if(!Skalar.klein(vv))
              { if(vv>0)pl=" + ";
                else if(vv<0)pl=" \u2212 ";
                if(!Skalar.klein(Math.abs(vv)-1))
                  vs=Skalar.dezimalZahl(b,Math.abs(vv))+dot+"t";
                else vs="t";
              }
          }
        k=as+pl+vs;
        if(k.length()==0)k="0";
        return k;
      }

    /**
     * True unless nr appears in fangliste at an index above fangzahl, scanned from 4 down. With
     * fangzahl 2, only slots 4 and 3 are checked.
     */
    static boolean neueGerade(int nr)

      { boolean neu=true;
        for(int i=4;i>fangzahl;i--)
          if(nr==fangliste[i])neu=false;
        return neu;
      }

    /**
     * Clips the full line through p and q to the square from -1 to 3999 on both axes. Crossings
     * with the top and bottom edges are collected first, then the left and right edges until two
     * are found; pp is the first and qq the second. Fewer than two crossings return both as (0,0).
     * A nearly horizontal or vertical direction skips the edges parallel to it.
     */
    Vektor2d2d randPunkte(Vektor2D p,Vektor2D q)
      { int l=-1;
        int o=-1;
        int b=4000;
        int h=4000;
        Vektor2D v=new Vektor2D(q.x-p.x,q.y-p.y);
        Vektor2D pp=new Vektor2D(0,0);
        Vektor2D qq=new Vektor2D(0,0);
        Vektor2D rr=new Vektor2D(0,0);
        int pAnz=0;
        if(!Skalar.klein(v.y))
          { double t=(o-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(rr.x>=l&&rr.x<=l+b)
              { pp.x=rr.x;
                pp.y=p.y+t*v.y;
                pAnz++;
              }
            t=(o+h-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(rr.x>=l&&rr.x<=l+b)
              { if(pAnz<1)
                  { pp.x=rr.x;
                    pp.y=p.y+t*v.y;
                  }
                else
                  { qq.x=rr.x;
                    qq.y=p.y+t*v.y;
                  }
                pAnz++;
              }
          }
        if(pAnz<2&&!Skalar.klein(v.x))
          { double t=(l-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(rr.y>=o&&rr.y<=o+h)
              { if(pAnz<1)
                  {
                    pp.y=rr.y;
                    pp.x=p.x+t*v.x;
                  }
                else
                  {
                    qq.y=rr.y;
                    qq.x=p.x+t*v.x;
                  }
                pAnz++;
              }
            t=(l+b-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(pAnz<2&&rr.y>=o&&rr.y<=o+h)
              { if(pAnz<1)
                  {
                    pp.y=rr.y;
                    pp.x=p.x+t*v.x;
                  }
                else
                  {
                    qq.y=rr.y;
                    qq.x=p.x+t*v.x;
                  }
                pAnz++;
              }
          }
        if(pAnz<2)
          { pp.x=0;
            pp.y=0;
            qq.x=0;
            qq.y=0;
          }
        return new Vektor2d2d(pp,qq);
      }

    /**
     * Ray version: only crossings at t ≥ 0, that is ahead of p toward q, count. The result keeps p
     * as its start and the last hit in qq. The side edges are tried only when neither the top nor
     * the bottom edge was hit, and no hit leaves qq at (0,0).
     */
    Vektor2d2d randPunkt(Vektor2D p,Vektor2D q)
      { int l=-1;
        int o=-1;
        int b=4000;
        int h=4000;
        Vektor2D v=new Vektor2D(q.x-p.x,q.y-p.y);
        Vektor2D pp=new Vektor2D(0,0);
        Vektor2D qq=new Vektor2D(0,0);
        Vektor2D rr=new Vektor2D(0,0);
        int pAnz=0;

        if(!Skalar.klein(v.y))
          { double t=(o-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(t>=0&&rr.x>=l&&rr.x<=l+b)
              { qq.x=rr.x;
                qq.y=p.y+t*v.y;
                pAnz++;
              }
            t=(o+h-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(t>=0&&rr.x>=l&&rr.x<=l+b)
              { qq.x=rr.x;
                qq.y=p.y+t*v.y;
                pAnz++;
              }
          }
        if(pAnz==0&&!Skalar.klein(v.x))
          { double t=(l-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(t>=0&&rr.y>=o&&rr.y<=o+h)
              { qq.y=rr.y;
                qq.x=p.x+t*v.x;
                pAnz++;
              }
            t=(l+b-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(t>=0&&pAnz==0&&rr.y>=o&&rr.y<=o+h)
              { qq.y=rr.y;
                qq.x=p.x+t*v.x;
                pAnz++;
              }
          }
        if(pAnz==0)
          { pp.x=0;
            pp.y=0;
            qq.x=0;
            qq.y=0;
          }
        return new Vektor2d2d(p,qq);
      }

    // gefuellte Pfeilspitze mit der Spitze in Q
    void pfeil(Graphics2D g,Vektor2D P,Vektor2D Q,int D1)
      { double u=7+D1;
        // Filled triangle with its tip at Q, pointing away from P. The base sits u = 7 + D1 back
        // along Q→P and spreads v = pfeilV·u to each side; for D1 = 1, the head is 8 pixels long
        // and 2 pixels to each side. P must differ from Q.
        double v=pfeilV*u;
        double Ux=P.x-Q.x;
        double Uy=P.y-Q.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=Ux/U;
        Uy=Uy/U;
        double Vx=-v*Uy;
        double Vy=v*Ux;
        Ux=u*Ux;
        Uy=u*Uy;
        double Mx=Q.x+Ux;
        double My=Q.y+Uy;
        Vektor2D R=new Vektor2D(Mx+Vx,My+Vy);
        Vektor2D S=new Vektor2D(Mx-Vx,My-Vy);
        double[] eckX=new double[3];
        double[] eckY=new double[3];
        eckX[0]=Q.x;
        eckY[0]=Q.y;
        eckX[1]=R.x;
        eckY[1]=R.y;
        eckX[2]=S.x;
        eckY[2]=S.y;
        GeneralPath spitze=new GeneralPath();
        spitze.moveTo((float)eckX[0],(float)eckY[0]);
        for(int i=1;i<eckX.length;i++)
          spitze.lineTo((float)eckX[i],(float)eckY[i]);
        spitze.closePath();
        g.fill(spitze);
      }

    /**
     * Short bar across the segment at Q, reaching v = pfeilV·(7 + D) to each side at right angles
     * to P→Q.
     */
    void ende(Graphics2D g,Vektor2D P,Vektor2D Q,int D)

      { double u=7+D;
        double v=pfeilV*u;
        double Ux=P.x-Q.x;
        double Uy=P.y-Q.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=Ux/U;
        Uy=Uy/U;
        double Vx=-v*Uy;
        double Vy=v*Ux;
        Ux=u*Ux;
        Uy=u*Uy;
        Vektor2D R=new Vektor2D(Q.x+Vx,Q.y+Vy);
        Vektor2D S=new Vektor2D(Q.x-Vx,Q.y-Vy);
        Line2D rand=new Line2D.Double(R.x,R.y,S.x,S.y);
        g.draw(rand);
      }

    /**
     * End mark for arcs: a bar of length 2·pfeilV·(7 + D) centred on P along the radius from M, so
     * it crosses the arc at right angles.
     */
    void bende(Graphics2D g,Vektor2D M,Vektor2D P,int D)

      { double u;
        u=pfeilV*(7+D);
        double Ux=P.x-M.x;
        double Uy=P.y-M.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=Ux/U;
        Uy=Uy/U;
        Ux=u*Ux;
        Uy=u*Uy;
        Vektor2D R=new Vektor2D(P.x-Ux,P.y-Uy);
        Vektor2D S=new Vektor2D(P.x+Ux,P.y+Uy);
        Line2D rand=new Line2D.Double(R.x,R.y,S.x,S.y);
        g.draw(rand);
      }

    /**
     * Two strokes from Q to the points v beyond Q along P→Q and v to either side, forming an open
     * bracket at Q whose arms point outward.
     */
    void ecke(Graphics2D g,Vektor2D P,Vektor2D Q,int D)

      { double u=7+D;
        double v=pfeilV*u;
        double Ux=Q.x-P.x;
        double Uy=Q.y-P.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=v*Ux/U;
        Uy=v*Uy/U;
        double Vx=-Uy;
        double Vy=Ux;
        Vektor2D R=new Vektor2D(Q.x+Ux+Vx,Q.y+Uy+Vy);
        Vektor2D S=new Vektor2D(Q.x+Ux-Vx,Q.y+Uy-Vy);
        Line2D strecke1=new Line2D.Double(Q.x,Q.y,R.x,R.y);
        Line2D strecke2=new Line2D.Double(Q.x,Q.y,S.x,S.y);
        g.draw(strecke1);
        g.draw(strecke2);
      }

    /**
     * Same shape as ecke. bogenecke calls it with P a short arc step inside the end Q, so the arms
     * follow the arc's end direction.
     */
    void becke(Graphics2D g,Vektor2D P,Vektor2D Q,int D)

      { double u=7+D;
        double v=pfeilV*u;
        double Ux=Q.x-P.x;
        double Uy=Q.y-P.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=v*Ux/U;
        Uy=v*Uy/U;
        double Vx=-Uy;
        double Vy=Ux;
        Vektor2D R=new Vektor2D(Q.x+Ux+Vx,Q.y+Uy+Vy);
        Vektor2D S=new Vektor2D(Q.x+Ux-Vx,Q.y+Uy-Vy);
        Line2D strecke1=new Line2D.Double(Q.x,Q.y,R.x,R.y);
        Line2D strecke2=new Line2D.Double(Q.x,Q.y,S.x,S.y);
        g.draw(strecke1);
        g.draw(strecke2);
      }

    /**
     * Draws a 60-degree arc of radius u = 7 + D, starting at 90 degrees in a box whose top edge is
     * at P.y. a = 1 sweeps +60 degrees and a = 2 sweeps -60 degrees.
     */
    void viertelbogen(Graphics2D g,Vektor2D P,Vektor2D Q,int D,int a)

      { double u=7+D;
        Arc2D bog=null;
        switch(a)
          { case 1:bog=new Arc2D.Double(P.x-u,P.y,2*u,2*u,90.,60.,Arc2D.OPEN);break;
            case 2:bog=new Arc2D.Double(P.x-u,P.y,2*u,2*u,90.,-60.,Arc2D.OPEN);break;
          }
        g.draw(bog);
      }

    /**
     * Draws a line from (x1,y1) to (x2,y2) in outline colour F mod 100. For segments (art 2), the
     * end marks chosen by the tens digit of S are drawn first with pattern 1. Where arrowheads are
     * drawn, the line is shortened by u = 7 + D, so it ends at the arrow base instead of under the
     * tip. Then the pattern of S is set and the line is drawn.
     */
    void linie(Graphics2D g,double x1,double y1,double x2,double y2,int F,int D,int S)

      { Color rf;
        if(Geopro.schwarzweiss)rf=Geopro.farbe1[F%100];
        else rf=Geopro.farbe[F%100];
        g.setColor(rf);
        Line2D l=new Line2D.Double(x1,y1,x2,y2);
        if(art==2)
          { Attribute.stilmuster(g,1,D);
            double u,x3,y3,x4,y4;
            switch(S/10)
              {
                case 5:
                  ecke(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  ecke(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D);
                  l=new Line2D.Double(x1,y1,x2,y2);
                  break;
                case 4:
                  viertelbogen(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D,1);
                  viertelbogen(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D,2);
                  // Tens digit 4: after the two end arcs, the straight part runs from the start to
                  // u/2 left of the middle.
                  u=7+D;
                  x3=(x1+x2-u)/2;
                  x4=(x1+x2+u)/2;
                  y3=(y1+y2)/2;
                  l=new Line2D.Double(x1,y1,x3,y3);
                  break;
                case 3:
                  ende(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  ende(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D);
                  break;
                case 2:
                  pfeil(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  pfeil(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D);
                  // For D = 1, u = 8: the line runs from 8 pixels after the start to 8 pixels
                  // before the end, matching both arrow bases.
                  u=7+D;
                  double ux=x1-x2;
                  double uy=y1-y2;
                  double U=Math.sqrt(ux*ux+uy*uy);
                  ux=u*ux/U;
                  uy=u*uy/U;
                  x3=x2+ux;
                  y3=y2+uy;
                  ux=x2-x1;
                  uy=y2-y1;
                  U=Math.sqrt(ux*ux+uy*uy);
                  ux=u*ux/U;
                  uy=u*uy/U;
                  x4=x1+ux;
                  y4=y1+uy;
                  l=new Line2D.Double(x4,y4,x3,y3);
                  break;
                case 1:
                  pfeil(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  u=7+D;
                  ux=x1-x2;
                  uy=y1-y2;
                  U=Math.sqrt(ux*ux+uy*uy);
                  ux=u*ux/U;
                  uy=u*uy/U;
                  x3=x2+ux;
                  y3=y2+uy;
                  l=new Line2D.Double(x1,y1,x3,y3);
                  break;
              }
          }
        Attribute.stilmuster(g,S,D);
        g.draw(l);
      }

    /**
     * Screen ellipse of a 2D circle: the centre is projected with rRiss(0, …), and the half-axes
     * come from Plantafel's x and y factors, so unequal factors give an ellipse.
     */
    Ellipse2D kreis()

      { Vektor2D M=Bildtafel.rRiss(0,tripel);
        double rX=Plantafel.xFaktor*radius;
        double rY=Plantafel.yFaktor*radius;
        return new Ellipse2D.Double(M.x-rX,M.y-rY,2*rX,2*rY);
      }

  /**
   * Fills first and outlines second, so the outline lies on top. A fill needs voll > 0 and a fill
   * colour above 0; voll 8 or more paints a texture, lower values a translucent colour. The
   * outline is drawn when an outline colour is set or pencil mode is on.
   */
  void kreis(Graphics2D g, int D, int S)
  {
    Ellipse2D k=kreis();
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    if ((voll>0)&&(farbe/100>0)) {
      if (voll>=8) Text.textur(g,farbe,voll,true);
      else {
        float tp;
        tp=Attribute.transparenz(voll);
        g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      }
      g.fill(k);
    }
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      g.draw(k);
    }
  }

  /**
   * Draws a circle in 3D. Above the projection level, and for views other than 1 to 3, it samples
   * (int)(30·radius) segments, so radius 2 gives 60; it keeps the 3D points in orte for epsen and
   * returns. Otherwise it draws the projected ellipse and stores its half-axes and turn in aAchse,
   * bAchse and dWinkel.
   */
  void kreis3D(Graphics2D g, int nr, int D, int S)
  {
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    Vektor3D m=tripel,n=richtung,blick=new Vektor3D();
    if ((Geopro.projektionsArt>Geopro.projektionsNiveau)&&((nr<1)||(nr>3))) {
      // h is the first coordinate axis not parallel to the normal, so h x n is non-zero. u and v
      // are then two perpendicular radius vectors in the circle's plane.
      Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1),h=new Vektor3D();
      if (!Vektor3D.kollinear(n,x)) h=x;
      else if (!Vektor3D.kollinear(n,y)) h=y;
      else if (!Vektor3D.kollinear(n,z)) h=z;
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
      Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
      orte=new Vector();
      GeneralPath k=new GeneralPath();
      double phi=0;
      Vektor3D p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
      orte.addElement(p);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      k.moveTo(P.x,P.y);
      anzahl=(int)(30*radius);
      for (int i=1;i<=anzahl;i++) {
        phi=2*i*PI/anzahl;
        p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
        orte.addElement(p);
        P=Bildtafel.rRiss(nr,p);
        k.lineTo(P.x,P.y);
      }
      k.closePath();
      if ((voll>0)&&(farbe/100>0)) {
        float tp;
        tp=Attribute.transparenz(voll);
        g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
        g.fill(k);
      }
      if ((farbe%100>0)||Geopro.mitBleistift) {
        Attribute.stilmuster(g,S,D);
        g.setColor(rf);
        g.draw(k);
      }
      return;
    }
    else blick=Geopro.blickrichtung;

    double w=0;
    Vektor2D M=Bildtafel.rRiss(nr,m);
    Ellipse2D k=new Ellipse2D.Double(M.x,M.y,0,0);
    double R=radius*Bildtafel.faktor;
    // A normal along the view gives a true circle. A normal across the view shows the circle
    // edge-on as a line of half-length a with b = 0, turned by w.
    if (Vektor3D.kollinear(n,blick)) {
      k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
      aAchse=R;
      bAchse=R;
      dWinkel=0;
    }
    else if (Vektor3D.orthogonal(n,blick)) {
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(n,blick)));
      Vektor3D p=Vektor3D.und(m,u);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      double a,b;
      a=Vektor2D.norm(Vektor2D.weg(P,M));
      b=0;
      k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
      w=Skalar.atan(P.y-M.y,P.x-M.x);
      aAchse=a;
      bAchse=b;
      dWinkel=w;
    }
    else if ((Geopro.projektionsArt==1)&&Vektor3D.kollinear(n,new Vektor3D(1,0,0)))
    {
      // In projection kinds 1 and 2, a normal along x or along z respectively also shows as a true
      // circle of radius R.
      k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
      aAchse=R;
      bAchse=R;
      dWinkel=0;
    }
    else if ((Geopro.projektionsArt==2)&&Vektor3D.kollinear(n,new Vektor3D(0,0,1)))
    {
      k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
      aAchse=R;
      bAchse=R;
      dWinkel=0;
    }
    else {
      // General case: two perpendicular radii project to conjugate half-diameters P - M and Q - M.
      // Vektor3D.rytz turns them into the half-axes in x and y and the turn in z.
      Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1),h=new Vektor3D();
      if (!Vektor3D.kollinear(n,x)) h=x;
      else if (!Vektor3D.kollinear(n,y)) h=y;
      else if (!Vektor3D.kollinear(n,z)) h=z;
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
      Vektor3D p=Vektor3D.und(m,u);
      Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
      Vektor3D q=Vektor3D.und(m,v);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      Vektor2D Q=Bildtafel.rRiss(nr,q);
      Vektor3D ell=Vektor3D.rytz(M,P,Q);
      double a=ell.x;
      double b=ell.y;
      w=ell.z;
      aAchse=a;
      bAchse=b;
      dWinkel=w;

      k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
    }

    // The transform is saved and restored around each rotation, so later drawing is not turned.
    AffineTransform t=g.getTransform();

//Fuellung
    if ((voll>0)&&(farbe/100>0)) {
      float tp;
      tp=Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      g.rotate(w,M.x,M.y);
      g.fill(k);
      g.setTransform(t);
    }
//Umrandung
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      g.rotate(w,M.x,M.y);
      g.draw(k);
      g.setTransform(t);
    }
  }

  /**
   * Screen arc for 2D, with start and extent converted from radians to degrees. von = π/2 and wink
   * = -π/2 give start 90 and extent -90.
   */
  Arc2D bogen() {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    double a=360/2/PI*von,ww=360/2/PI*wink;
    return new Arc2D.Double(M.x-rX,M.y-rY,2*rX,2*rY,a,ww,Arc2D.OPEN);
  }

  /**
   * Arrowheads on a 2D arc. dW is the angle step whose arc length on the mean radius (rX + rY)/2
   * equals the arrow length 7 + D: with D = 1 and rX = rY = 40, dW = 0.2, and 0.2 · 40 = 8. Its
   * sign is set against wink, so the second point of each pair is the tip. Tens digit 1 puts one
   * head in the middle of the arc, and 2 puts one at each end.
   */
  void bogenpfeil(Graphics2D g, int D, int S)
  {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    double dW=2*(7+D)/(rX+rY);
    if (wink>0) dW=-2*(7+D)/(rX+rY);
    if (S/10==1) {
      double wink1=wink/2,dW1=dW/2;
      Vektor2D P1=new Vektor2D(M.x+rX*cos(von+wink1+dW1),M.y-rY*sin(von+wink1+dW1));
      Vektor2D Q1=new Vektor2D(M.x+rX*cos(von+wink1-dW1),M.y-rY*sin(von+wink1-dW1));
      pfeil(g,P1,Q1,D);
    }
    else if (S/10==2) {
      Vektor2D P1=new Vektor2D(M.x+rX*cos(von+wink+dW),M.y-rY*sin(von+wink+dW));
      Vektor2D Q1=new Vektor2D(M.x+rX*cos(von+wink),M.y-rY*sin(von+wink));
      Vektor2D P2=new Vektor2D(M.x+rX*cos(von-dW),M.y-rY*sin(von-dW));
      Vektor2D Q2=new Vektor2D(M.x+rX*cos(von),M.y-rY*sin(von));
      pfeil(g,P1,Q1,D);
      pfeil(g,P2,Q2,D);
    }
  }

  /**
   * Radial end bars at the arc's end and start points; screen y grows downward, hence the minus
   * before rY.
   */
  void bogenende(Graphics2D g, int D)
  {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    Vektor2D P=new Vektor2D(M.x+rX*cos(von+wink),M.y-rY*sin(von+wink));
    Vektor2D Q=new Vektor2D(M.x+rX*cos(von),M.y-rY*sin(von));
    bende(g,M,P,D);
    bende(g,M,Q,D);
  }

  /**
   * Open brackets at both ends, each oriented by a point one arrow length inside the arc.
   */
  void bogenecke(Graphics2D g, int D)
  {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    double dW=2*(7+D)/(rX+rY);
    if (wink>0) dW=-2*(7+D)/(rX+rY);
    Vektor2D P1=new Vektor2D(M.x+rX*cos(von+wink+dW),M.y-rY*sin(von+wink+dW));
    Vektor2D Q1=new Vektor2D(M.x+rX*cos(von+wink),M.y-rY*sin(von+wink));
    Vektor2D P2=new Vektor2D(M.x+rX*cos(von-dW),M.y-rY*sin(von-dW));
    Vektor2D Q2=new Vektor2D(M.x+rX*cos(von),M.y-rY*sin(von));
    becke(g,P1,Q1,D);
    becke(g,P2,Q2,D);
  }

  /**
   * Fills as a pie for art 6 or as a chord segment otherwise, then outlines as an open arc. The
   * pattern is reset to 1 before the end marks chosen by the tens digit of S.
   */
  void bogen(Graphics2D g, double a, double ww, int D, int S)
  {
    Arc2D k=bogen();
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    if ((voll>0)&&(farbe/100>0)) {
      if (art==6) k.setArcType(Arc2D.PIE);
      else k.setArcType(Arc2D.CHORD);
      if (voll>7) Text.textur(g,farbe,voll,true);
      else {
        float tp=0;
        tp=Attribute.transparenz(voll);
        g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      }
      g.fill(k);
    }
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      k.setArcType(Arc2D.OPEN);
      g.draw(k);
      Attribute.stilmuster(g,1,D);
      switch(S/10) {
        case 1:
        case 2:bogenpfeil(g,D,S);break;
        case 3:bogenende(g,D);break;
        case 4:bogenecke(g,D);break;
      }
    }
  }
  /**
   * Draws an arc in 3D; above the projection level nothing is drawn. A normal along the view gives
   * a circular arc directly from von and bis, shifted by 90 degrees. Otherwise the projected
   * ellipse is found by construction, and the end points are turned into Arc2D angles. aAchse,
   * bAchse, aWinkel, bWinkel and dWinkel are stored for epsen.
   */
  void bogen3D(Graphics2D g, int nr, int D, int S)
  {
    if (Geopro.projektionsArt>Geopro.projektionsNiveau)
      return;
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    Vektor3D blick=Geopro.blickrichtung;

    double w=0;
    Vektor3D m=tripel,n=richtung;
    Vektor2D M=Bildtafel.rRiss(nr,m);
    Arc2D k=new Arc2D.Double(M.x,M.y,1,1,0,90,Arc2D.PIE);

    if (Vektor3D.nullv(Vektor3D.vekp(n,blick))) {
      double R=radius*Bildtafel.faktor;
      // bWinkel is lifted by 360 when it is below aWinkel, so the extent is positive.
      aWinkel=360/2/PI*von-90;
      bWinkel=360/2/PI*bis-90;
      if (bWinkel<aWinkel) bWinkel+=360;
      k=new Arc2D.Double(M.x-R,M.y-R,2*R,2*R,aWinkel,bWinkel-aWinkel,Arc2D.PIE);
      aAchse=R;
      bAchse=R;
      dWinkel=w;
    }
    else {
      Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1),h=new Vektor3D(1,1,1);
      if (!Vektor3D.nullv(Vektor3D.vekp(n,x))) h=x;
      else if (!Vektor3D.nullv(Vektor3D.vekp(n,y))) h=y;
      else if (!Vektor3D.nullv(Vektor3D.vekp(n,z))) h=z;
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
      Vektor3D p=Vektor3D.und(m,u);
      Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
      Vektor3D q=Vektor3D.und(m,v);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      Vektor2D Q=Bildtafel.rRiss(nr,q);
//Achsen der Bildellipse aus zwei konjugierten Halbmessern
      Vektor2D V=Vektor2D.weg(Q,M);
      // Rytz's construction: the conjugate radius M→Q is turned by 90 degrees to give QQ, and Z is
      // the midpoint of QQ and P. AA and BB lie at distance |Z - M| from Z on the line through P.
      // The distances from P to BB and to AA are the half-axes a and b.
      Vektor2D U=new Vektor2D(-V.y,V.x);
      Vektor2D QQ=Vektor2D.und(M,U);
      Vektor2D Z=Vektor2D.mitte(QQ,P);
      Vektor2D R=Vektor2D.weg(Z,M);
      double r=Vektor2D.norm(R);
      Vektor2D W=Vektor2D.mal(r,Vektor2D.eins(Vektor2D.weg(P,Z)));
      Vektor2D AA=Vektor2D.und(Z,W);
      Vektor2D BB=Vektor2D.und(Z,Vektor2D.mal(-1,W));
      double a=Vektor2D.norm(Vektor2D.weg(P,BB));
      double b=Vektor2D.norm(Vektor2D.weg(P,AA));
      Vektor2D A=Vektor2D.und(M,Vektor2D.mal(-a,Vektor2D.eins(Vektor2D.weg(AA,M))));
      Vektor2D B=Vektor2D.und(M,Vektor2D.mal(b,Vektor2D.eins(Vektor2D.weg(BB,M))));
      // The signs are swapped when A lies left of B, so the turn w is measured to an axis end not
      // left of B.
      if (A.x<B.x) {
        A=Vektor2D.und(M,Vektor2D.mal(a,Vektor2D.eins(Vektor2D.weg(AA,M))));
        B=Vektor2D.und(M,Vektor2D.mal(-b,Vektor2D.eins(Vektor2D.weg(BB,M))));
      }
      w=Skalar.atan(A.y-M.y,A.x-M.x);
      Vektor2D P1=new Vektor2D(0,0),P2=new Vektor2D(0,0);
      // End points: for segments (art 5), the defining start and end points; for sectors (art 6),
      // the start point and the end direction pushed out to the radius.
      if (art==5) {
        P1=Bildtafel.rRiss(nr,punkte[0]);
        P2=Bildtafel.rRiss(nr,punkte[2]);
      }
      else if (art==6) {
        P1=Bildtafel.rRiss(nr,punkte[1]);
        Vektor3D p2=Vektor3D.und(Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.weg(punkte[2],m))),m);
        P2=Bildtafel.rRiss(nr,p2);
      }
      // Each end point is turned by w into the ellipse frame and its y is scaled by a/b, because
      // Arc2D measures angles relative to its bounding box rather than as true angles. dY is
      // negated because screen y runs downward.
      double dX=P1.x-M.x,dY=-(P1.y-M.y);
      double aW=360/2/PI*Skalar.atan(a/b*(sin(w)*dX+cos(w)*dY),cos(w)*dX-sin(w)*dY);
      aWinkel=360/2/PI*Math.atan2(sin(w)*dX+cos(w)*dY,cos(w)*dX-sin(w)*dY);
      dX=P2.x-M.x;
      dY=-(P2.y-M.y);
      double bW=360/2/PI*Skalar.atan(a/b*(sin(w)*dX+cos(w)*dY),cos(w)*dX-sin(w)*dY);
      bWinkel=360/2/PI*Skalar.atan(sin(w)*dX+cos(w)*dY,cos(w)*dX-sin(w)*dY);
        // The stored angles are the box-relative ones that are passed to Arc2D.
        aWinkel=aW;
        bWinkel=bW;
      // A full turn is added when needed, so the extent bW - aW is positive.
      if (bW<aW) {
        bW+=360;
        bWinkel+=360;
      }
      k=new Arc2D.Double(M.x-a,M.y-b,2*a,2*b,aW,bW-aW,Arc2D.PIE);
      aAchse=a;
      bAchse=b;
      dWinkel=w;
    }

    AffineTransform t=g.getTransform();
    float tp=0;
//Fuellung
    if ((voll>0)&&(farbe/100>0)) {
      tp=Attribute.transparenz(voll);
      if (art==6) k.setArcType(Arc2D.PIE);
      else k.setArcType(Arc2D.CHORD);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      g.rotate(w,M.x,M.y);
      g.fill(k);
      g.setTransform(t);
    }
//Umrandung
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      k.setArcType(Arc2D.OPEN);
      g.rotate(w,M.x,M.y);
      g.draw(k);
      g.setTransform(t);
    }
  }

/**
 * Returns the highest index j whose flag is set both here and in Geopro.aktivLayer, or -1 if there
 * is none. With layer {1,0,1,0,0} and all layers active, it stops at 2.
 */
int maxLayer() {
 int  j;
 int  m = -1;
 boolean aktiv = false;
  for (j=5;j>0 && !aktiv;) {
    j--;
    if (layer[j]==1 && Geopro.aktivLayer[j]==1) {
      aktiv = true; m = j;
    }
  }
  return m;
}

  /**
   * Draws the object if it is defined and exists, has a colour or pencil mode is on, and neither
   * of its colours equals Geopro.ausFarbe. The three states are normal (w1, w2 and gefangen all
   * false), label-caught (schriftfang ≥ 0, adding frame and leader line for named objects) and
   * highlighted (drawn wider). It leaves anfang, ende, ort, punkt and the text measures set for
   * epsen and tricksen.
   */
  void zeichnen(Graphics2D g, int nr, boolean w1, boolean w2) {
  Text text;
  int l, dd = 2;
  Vektor2D SS;

    if (def && exi) {
       if (Geopro.mitBleistift || farbe>0)
         if (farbe%100!=Geopro.ausFarbe && farbe/100!=Geopro.ausFarbe) {

  String n = "";
  // Unnamed objects show only an equation, and only when one is requested. Named ones are labelled
  // only when Attribute.zeigeName is positive.
  if (name.equals("_")) {
   mitName = false;
   if (Geopro.mitGleichung && (mitGleichung || w1 || w2)) n = gleichung(0,Geopro.exakt);
  } else if (Attribute.zeigeName(name)>0) {
   mitName = true;
   if (Geopro.mitGleichung && (mitGleichung || w1 || w2)) n = name+": "+gleichung(0,Geopro.exakt);
   else n = name;
  }
  SS = schriftOrt(nr,art);
  anfang = Bildtafel.rRiss(nr,tripel);
  // Straight kinds place the label 2 pixels right of and above the midpoint, plus the offset sch.
  if (art<=3) {
   ort.x = SS.x+sch.x+2.0; ort.y = SS.y+sch.y-2.0;
   text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);
   links = text.links; oben = text.oben; breit = text.breit; hoch = text.hoch;
   if (art==2) {
    ende = Bildtafel.rRiss(nr,punkte[0]);
    // When her2 equals 4999, the segment's rounded length is written in brackets 12 pixels below
    // its label.
    if (her2==4999) {
     String as = ka+Skalar.runde(Vektor3D.norm(richtung),Geopro.stellen)+Messen.einheit(1)+kz;
     g.setColor(Geopro.farbe[0]);
     text.zeichneZeile(g,as,ort.x,ort.y+12.0,0,9,true);
    }
   } else {
    // A far point 100 units along the unit direction gives the screen direction for clipping.
    l = 100;
    Vektor3D richt = Vektor3D.eins(richtung);
    Vektor3D q = Vektor3D.und(tripel,Vektor3D.mal(l,richt));
    ende = Bildtafel.rRiss(nr,q);
    if (art==0 || art==3) {
     // In 3D, the line's crossings with z = 0, z = s, x = 0, x = s, y = 0 and y = s are tested
     // against the cube of edge Geopro.kante and marked with 4-pixel dots. The x and y tests run
     // only while fewer than two dots are set, and axes mode lets the z = 0, x = 0 and y = 0 hits
     // through. ungleich skips a crossing already found, as happens at cube edges.
     if (Geopro.dimension==3) {
      double s = Geopro.kante;
      Vektor3D a = tripel, v = richt, sp1,sp2,sp3,sp4,sp5,sp6;
       int pAnz = 0; sp1 = new Vektor3D(0,0,0); sp2 = new Vektor3D(0,0,0); sp3 = new Vektor3D(0,0,0);
       sp4 = new Vektor3D(0,0,0); sp5 = new Vektor3D(0,0,0); sp6 = new Vektor3D(0,0,0);
       if (!Skalar.klein(v.z)) {
        sp1 = Vektor3D.und(a,Vektor3D.mal(-a.z/v.z,v));
        if ((sp1.x>=0 && sp1.x<=s && sp1.y>=0 && sp1.y<=s && Geopro.mitWuerfel) || Geopro.mitAchsen) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp1);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
        sp4 = Vektor3D.und(a,Vektor3D.mal((s-a.z)/v.z,v));
        if (sp4.x>=0 && sp4.x<=s && sp4.y>=0 && sp4.y<=s && Geopro.mitWuerfel) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp4);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
       }
       if (pAnz<2 && !Skalar.klein(v.x)) {
        sp2 = Vektor3D.und(a,Vektor3D.mal(-a.x/v.x,v));
        if ((Vektor3D.ungleich(sp1,sp2) && Vektor3D.ungleich(sp4,sp2)) && sp2.y>=0 && sp2.y<=s
          && sp2.z>=0 && sp2.z<=s && Geopro.mitWuerfel || Geopro.mitAchsen) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp2);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
        // This face and the y = s face widen one bound by the field t.
        sp5 = Vektor3D.und(a,Vektor3D.mal((s-a.x)/v.x,v));
        if ((Vektor3D.ungleich(sp1,sp5) && Vektor3D.ungleich(sp4,sp5)) &&
          sp5.y>=-t && sp5.y<=s+t && sp5.z>=0 && sp5.z<=s && Geopro.mitWuerfel) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp5);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
       }
       if (pAnz<2 && !Skalar.klein(v.y)) {
        sp3 = Vektor3D.und(a,Vektor3D.mal(-a.y/v.y,v));
        if ((Vektor3D.ungleich(sp1,sp3) && Vektor3D.ungleich(sp4,sp3)) &&
            (Vektor3D.ungleich(sp2,sp3) && Vektor3D.ungleich(sp5,sp3)) &&
            sp3.x>=0 && sp3.x<=s && sp3.z>=0 && sp3.z<=s && Geopro.mitWuerfel
            || Geopro.mitAchsen) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp3);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
        sp6 = Vektor3D.und(a,Vektor3D.mal((s-a.y)/v.y,v));
        if ((Vektor3D.ungleich(sp1,sp6) && Vektor3D.ungleich(sp4,sp6)) &&
            (Vektor3D.ungleich(sp2,sp6) && Vektor3D.ungleich(sp5,sp6)) &&
            sp6.x>=-t && sp6.x<=s+t && sp6.z>=0 && sp6.z<=s && Geopro.mitWuerfel) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp6);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
       }
      }
      // Both ends are clipped to the drawing square; rays (art 1), below, are clipped only forward
      // from the anchor.
      Vektor2d2d PQ = randPunkte(anfang,ende);
      anfang = PQ.p; ende = PQ.q;
     } else if (art==1) {
      Vektor2d2d PQ = randPunkt(anfang,ende);
      anfang = PQ.p; ende = PQ.q;
     }
    }
   // The normal state draws the plain line. Label-caught adds the frame and leader line when
   // Geopro.riss is at most 1. Otherwise the line is highlighted with width dicke + 2.
   if (!w1 && !w2 && !gefangen) {
     linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich);
   } else if (schriftfang>=0) {
    if (Geopro.riss<=1) {
     if (mitName) {
      AffineTransform t = g.getTransform();
      g.rotate(-phi,ort.x,ort.y);
      text.rahmen(g,n);
      g.setTransform(t);
      text.schublinie(g,n,SS.x+2.0,SS.y-2.0,ort.x,ort.y);
     }
    }
    linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich);
   } else {
    linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke+dd,strich);
   }
   // Labels are turned by -phi around ort. A name starting with the arrow or bar glyph keeps its
   // measured size in pfeilLaenge and pfeilHoehe, which epsen uses for the vector and bar marks.
   if (n.length()>0) {
    AffineTransform t = g.getTransform();
    g.rotate(-phi,ort.x,ort.y);
    text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
    g.setTransform(t);
    if (n.length()>1 && (n.charAt(0)=='⇾' || n.charAt(0)=='‾')) {
       pfeilLaenge =  text.sLang; pfeilHoehe =  text.sHoch;
    }
   }

  } else {
   // Circles and arcs place the label at the offset point only, without the 2-pixel nudge used for
   // lines.
   ort.x = SS.x+sch.x; ort.y = SS.y+sch.y; text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);
   links = text.links; oben = text.oben; breit = text.breit; hoch = text.hoch;
   if (art==4) {
    if (!w1 && !w2 && !gefangen) {
     if (Geopro.dimension==2) kreis(g,dicke,strich);
     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich);
    } else if (schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) {
     if (Geopro.riss<=1) {
      if (mitName) {
       text.rahmen(g,n);
       text.schublinie(g,n,SS.x,SS.y,ort.x,ort.y);
      }
      if (Geopro.dimension==2) kreis(g,dicke,strich);
      else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich);
     } else {
      if (Geopro.dimension==2) kreis(g,dicke,strich);
      else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich);
     }
    } else {
     if (Geopro.dimension==2) kreis(g,dicke+dd,strich);
     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke+dd,strich);
    }
    if (n.length()>0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) { 
     text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
    }
    // While zug is set, a 2D circle shows its rounded radius in brackets halfway out along x. This
    // happens once, since zug is cleared right after.
    if (Geopro.dimension==2 && zug) {
     String as = ka+Skalar.runde(radius,Geopro.stellen)+Messen.einheit(1)+kz;
     Vektor3D m = Vektor3D.und(tripel,new Vektor3D(radius/2.0,0,0));
     Vektor2D M = Bildtafel.rRiss(nr,m);
     text.zeichneZeile(g,as,M.x-4.0,M.y+4.0,0,9,true);
     zug = false;
    }
   } else {
    Vektor2D M = Bildtafel.rRiss(nr,tripel);
    if (!w1 && !w2 && !gefangen) {
     if (Geopro.dimension==2) {
      // A typ 234 sector still being built shows feedback by click count. After the first click it
      // shows the radius line and its length; after the second, the arc, both radius lines and the
      // sweep in degrees.
      if (typ==234 && vor) {
       Vektor3D c = Vektor3D.und(tripel,Vektor3D.mal(0.5,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)));
       Vektor2D C = Bildtafel.rRiss(nr,c);
       if (bogenKlicks==1) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich);
       Vektor3D a = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0));
       Vektor2D A = Bildtafel.rRiss(nr,a);
       Vektor3D b = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0));
       Vektor2D B = Bildtafel.rRiss(nr,b);
       if (bogenKlicks==0 || bogenKlicks==1) linie(g,M.x,M.y,A.x,A.y,0,1,1);
       if (bogenKlicks==0) {
        g.setColor(Color.lightGray);
        text.zeichneZeile(g,Skalar.runde(radius,Geopro.stellen),C.x,C.y,0,9,true);
       } else if (bogenKlicks==1) {
        g.setColor(Color.lightGray);
        linie(g,M.x,M.y,B.x,B.y,0,1,3);
        Vektor3D d = Vektor3D.mitte(a,b);
        Vektor2D D = Bildtafel.rRiss(nr,d);
        text.zeichneZeile(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,D.x,D.y,0,9,true);
       }
      } else bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich);
     } else bogen3D(g,nr,dicke,strich);
    } else if (schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) {
     if (mitName) {
      text.rahmen(g,n);
      text.schublinie(g,n,SS.x,SS.y,ort.x,ort.y);
     }
     if (Geopro.dimension==2) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich);
     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) bogen3D(g,nr,dicke,strich);
    } else {
     if (Geopro.dimension==2) {
      // Highlighted typ 234 sector: radius lines are widened by dd. bogenFang 1 lowers dd to 1 for
      // both lines, and bogenFang 2 for the end line only. bogenFang 1 or more labels the radius,
      // and 0 labels the angle.
      if (typ==234) {
       bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+dd,strich);
       Vektor3D a = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0));
       Vektor2D A = Bildtafel.rRiss(nr,a);
       if (bogenFang==1) dd = 1;
       linie(g,M.x,M.y,A.x,A.y,0,1+dd,1);
       Vektor3D b = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0));
       Vektor2D B = Bildtafel.rRiss(nr,b);
       if (bogenFang==2) dd = 1;
       linie(g,M.x,M.y,B.x,B.y,0,1+dd,3);
       if (bogenFang>=1) {
        g.setColor(Color.lightGray);
        Vektor3D c = Vektor3D.und(tripel,Vektor3D.mal(0.5,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)));
        Vektor2D C = Bildtafel.rRiss(nr,c);
        text.zeichneZeile(g,Skalar.runde(radius,Geopro.stellen),C.x,C.y,0,9,true);
       } else if (bogenFang==0) {
        g.setColor(Color.lightGray);
        Vektor3D d = Vektor3D.mitte(a,b);
        Vektor2D D = Bildtafel.rRiss(nr,d);
        text.zeichneZeile(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,D.x,D.y,0,9,true);
       }
      } else {
       // Other highlighted arcs also show their construction: the chord for 230, the chord between
       // the two defining points for 232 and 233, and both radii for 231.
       dd = 2;
       bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+dd,strich);
       if (typ==230) {
        Vektor2D P = Bildtafel.rRiss(nr,punkte[0]); Vektor2D Q = Bildtafel.rRiss(nr,punkte[2]);
        linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
       } else if (typ==232 || typ==233) {
        Vektor2D P = Bildtafel.rRiss(nr,punkte[0]); Vektor2D Q = Bildtafel.rRiss(nr,punkte[1]);
        linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
       } else if (typ==231) {
        M = Bildtafel.rRiss(nr,punkte[0]); Vektor2D P = Bildtafel.rRiss(nr,punkte[1]);
        Vektor3D q = Vektor3D.und(punkte[0],new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0));
        Vektor2D Q = Bildtafel.rRiss(nr,q);
        linie(g,M.x,M.y,P.x,P.y,0,2,3); linie(g,M.x,M.y,Q.x,Q.y,0,2,3);
       }
      }
     } else {
      bogen3D(g,nr,dicke+dd,strich);
     }
    }
    if (n.length()>0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) {
     if (Geopro.schwarzweiss) g.setColor(Geopro.farbe1[farbe%100]);
     else g.setColor(Geopro.farbe[farbe%100]);
     text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
    }
   }
  }
 }
 }
}


/**
 * Label anchor in world coordinates, stored in punkt and projected with riss. Lines use the point
 * half a unit along the direction, while segments use half of richtung itself, which is their
 * midpoint. Circles use the point at angle 1 radian and arcs the middle angle, both 0.1 outside
 * the radius.
 */
Vektor2D schriftOrt(int nr, int a) {
 Vektor3D richt;
 double uu,vv,r;

 if (a<4) {
  if (a!=2) richt = Vektor3D.eins(richtung);
  else richt = richtung;

  punkt = Vektor3D.und(tripel,Vektor3D.mal(0.5,richt));

 } else {
  r = radius+0.1;
  if (a==4) {
   Vektor3D u = new Vektor3D(r,0,0);
   Vektor3D v = new Vektor3D(0,r,0);
   uu = Math.cos(1.0); vv = Math.sin(1.0);
   punkt = Vektor3D.und(tripel,Vektor3D.und(Vektor3D.mal(uu,u),Vektor3D.mal(vv,v)));
  } else {
   punkt = Vektor3D.und(tripel,new Vektor3D(r*Math.cos(von+wink/2),r*Math.sin(von+wink/2),0));
  }
 }
 return Bildtafel.riss(nr,punkt);
}

  //erzeugt die EPS-Befehle für den Pfeil und die Pfeile von P nach Q 
  String epsPfeil(Vektor2D P, Vektor2D Q, int D, int S) {
    // EPS text for a segment with arrowheads; the caller has already flipped y. Tens digit 1 draws
    // the line from P to the base M2 and a head at Q. Tens digit 2 draws the line between both
    // bases and a head at each end. Any other digit returns an empty string.
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D M2, A2, B2, M1, A1, B1; 

    Ux = P.x - Q.x;
    Uy = P.y - Q.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = Ux / U;
    Uy = Uy / U;
    Vx = -v * Uy;
    Vy = v * Ux;
    Ux = u * Ux;
    Uy = u * Uy;
    M2 = new Vektor2D(Q.x + Ux, Q.y + Uy); 
    A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
    B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);
    if (S / 10 == 1) {
      s = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(M2.x, Eps.stellen) + " " + Skalar.runde(M2.y, Eps.stellen) + " LINIE ";
      s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " PFEIL ";
    }
    else if (S / 10 == 2) {
      M1 = new Vektor2D(P.x - Ux, P.y - Uy);
      A1 = new Vektor2D(M1.x + Vx, M1.y + Vy);
      B1 = new Vektor2D(M1.x - Vx, M1.y - Vy);
      s = Skalar.runde(M1.x, Eps.stellen) + " " + Skalar.runde(M1.y, Eps.stellen) + " " + Skalar.runde(M2.x, Eps.stellen) + " " + Skalar.runde(M2.y, Eps.stellen) + " LINIE ";
      s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " PFEIL ";
      s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " PFEIL ";
    }
    return s;
  }

  /**
   * Writes the full line flagged voll, followed by bars of half-length v across P and across Q.
   */
  String epsEnde(Vektor2D P, Vektor2D Q, int D) {
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D A1, B1, A2, B2; 

    Ux = P.x - Q.x;
    Uy = P.y - Q.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = Ux / U;
    Uy = Uy / U;
    Vx = -v * Uy;
    Vy = v * Ux;
    Ux = u * Ux;
    Uy = u * Uy;
    A1 = new Vektor2D(P.x + Vx, P.y + Vy); 
    B1 = new Vektor2D(P.x - Vx, P.y - Vy); 
    A2 = new Vektor2D(Q.x + Vx, Q.y + Vy); 
    B2 = new Vektor2D(Q.x - Vx, Q.y - Vy); 
    s = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " LINIE voll ";
    s = s + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " LINIE ";
    return s;
  }

  /**
   * Full line plus two strokes at each end leaning outward: at P they point away from Q and at Q
   * away from P, each v back and v to the side.
   */
  String epsEcke(Vektor2D P, Vektor2D Q, int D) {
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D A1, B1, A2, B2; 

    Ux = Q.x - P.x;
    Uy = Q.y - P.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = v * Ux / U;
    Uy = v * Uy / U;
    Vx = -Uy;
    Vy = Ux;
    A1 = new Vektor2D(P.x - Ux + Vx, P.y - Uy + Vy); 
    B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy); 
    A2 = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy); 
    B2 = new Vektor2D(Q.x + Ux - Vx, Q.y + Uy - Vy); 
    s = Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " LINIE voll ";
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " LINIE ";
    return s;
  }

  //erzeugt den Befehl für die Pfeilspitze von P nach Q 
  String epsPfeilspitze(Vektor2D P, Vektor2D Q, int D, int S) {
    // A single filled head with its tip at Q, using the same geometry as pfeil.
    String s = "";
    double u = 7 + D;
    double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D M2, A2, B2;

    Ux = P.x - Q.x;
    Uy = P.y - Q.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = Ux / U;
    Uy = Uy / U;
    Vx = -v * Uy;
    Vy = v * Ux;
    Ux = u * Ux;
    Uy = u * Uy;
    M2 = new Vektor2D(Q.x + Ux, Q.y + Uy); 
    A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
    B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " PFEIL ";
    return s;
  }

  //erzeugt die EPS-Befehle für die Pfeilspitzen oder die Pfeile des Bogens
  String epsBogenpfeil(int D, int S) {
    // Mirrors bogenpfeil with the same angle step dW, flipping each point's y against Geopro.hoehe
    // because EPS y grows upward.
    String s = "";
    Vektor2D P1, Q1, P2, Q2, M;
    double rX, rY, dW, wink1, dW1;

    M = Bildtafel.rRiss(0, tripel);
    rX = Bildtafel.xFaktor * radius;
    rY = Bildtafel.yFaktor * radius;
    //Winkeländerung bei Translation um 2*(7+D)
    dW = 2 * (7 + D) / (rX + rY); 
    if (wink > 0) dW = -2 * (7 + D) / (rX + rY); 
    if (S / 10 == 1) {
      wink1 = wink / 2; 
      dW1 = dW / 2; 
      P1 = new Vektor2D(M.x + rX * Math.cos(von + wink1 + dW1), M.y - rY * Math.sin(von + wink1 + dW1)); 
      Q1 = new Vektor2D(M.x + rX * Math.cos(von + wink1 - dW1), M.y - rY * Math.sin(von + wink1 - dW1)); 
      P1.y = Geopro.hoehe - P1.y;
      Q1.y = Geopro.hoehe - Q1.y;
      s = s + epsPfeilspitze(P1, Q1, D, S);
    }
    else if (S / 10 == 2) {
      P1 = new Vektor2D(M.x + rX * Math.cos(von + wink + dW), M.y - rY * Math.sin(von + wink + dW)); 
      Q1 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink)); 
      P2 = new Vektor2D(M.x + rX * Math.cos(von - dW), M.y - rY * Math.sin(von - dW)); 
      Q2 = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von)); 
      P1.y = Geopro.hoehe - P1.y;
      Q1.y = Geopro.hoehe - Q1.y;
      P2.y = Geopro.hoehe - P2.y;
      Q2.y = Geopro.hoehe - Q2.y;
      s = s + epsPfeilspitze(P1, Q1, D, S);
      s = s + epsPfeilspitze(P2, Q2, D, S);
    }
    return s;
  }

  String epsEndstrecke(Vektor2D M, Vektor2D P, int D) {
    // Radial bar of length 2·pfeilV·(7 + D), centred on P and pointing from M.
    String s = "";
    double u = Gerade.pfeilV * (7 + D);
    double U, Ux, Uy;
    Vektor2D A, B; 

    Ux = P.x - M.x;
    Uy = P.y - M.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = u * Ux / U;
    Uy = u * Uy / U;
    A = new Vektor2D(P.x + Ux, P.y + Uy); 
    B = new Vektor2D(P.x - Ux, P.y - Uy);
    s = s + Skalar.runde(A.x, Eps.stellen) + " " + Skalar.runde(A.y, Eps.stellen) + " " + Skalar.runde(B.x, Eps.stellen) + " " + Skalar.runde(B.y, Eps.stellen) + " LINIE ";
    return s;
  }

  String epsBogenende(int D) {
    // Radial bars at the start and end of a 2D arc, with all three points flipped into EPS
    // coordinates first.
    String s = "";
    Vektor2D P, Q, M;
    double rX, rY;

    M = Bildtafel.rRiss(0, tripel);
    rX = Bildtafel.xFaktor * radius;
    rY = Bildtafel.yFaktor * radius;
    P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von)); 
    Q = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink)); 
    P.y = Geopro.hoehe - P.y;
    Q.y = Geopro.hoehe - Q.y;
    M.y = Geopro.hoehe - M.y;
    s = s + epsEndstrecke(M, P, D);
    s = s + epsEndstrecke(M, Q, D);
    return s;
  }

  String epsEndecke(Vektor2D M, Vektor2D P, Vektor2D Q, int D) {
    // Brackets at the arc ends: U points along the radius and V along the tangent. At P both
    // strokes go back along -V, at Q along +V. A negative wink mirrors V, so the pairs follow the
    // arc's direction of travel.
    String s = "";
    double u = 7 + D;
		double v = Gerade.pfeilV * u;
    double U, Ux, Uy, Vx, Vy;
    Vektor2D A1, B1, A2, B2; 

    Ux = P.x - M.x;
    Uy = P.y - M.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = v * Ux / U;
    Uy = v * Uy / U;
    Vx = -Uy;
    Vy = Ux;
    if (wink < 0) {
      Vx = -Vx;
      Vy = -Vy;
    }
    A1 = new Vektor2D(P.x + Ux - Vx, P.y + Uy - Vy); 
    B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy);
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(A1.x, Eps.stellen) + " " + Skalar.runde(A1.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " " + Skalar.runde(B1.x, Eps.stellen) + " " + Skalar.runde(B1.y, Eps.stellen) + " LINIE ";
    Ux = Q.x - M.x;
    Uy = Q.y - M.y;
    U = Math.sqrt(Ux * Ux + Uy * Uy);
    Ux = v * Ux / U;
    Uy = v * Uy / U;
    Vx = -Uy;
    Vy = Ux;
    if (wink < 0) {
      Vx = -Vx;
      Vy = -Vy;
    }
    A2 = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy); 
    B2 = new Vektor2D(Q.x - Ux + Vx, Q.y - Uy + Vy);
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(A2.x, Eps.stellen) + " " + Skalar.runde(A2.y, Eps.stellen) + " LINIE ";
    s = s + Skalar.runde(Q.x, Eps.stellen) + " " + Skalar.runde(Q.y, Eps.stellen) + " " + Skalar.runde(B2.x, Eps.stellen) + " " + Skalar.runde(B2.y, Eps.stellen) + " LINIE ";
    return s;
  }

  String epsBogenecke(int D) {
    // Flips the centre and both end points into EPS coordinates before building the brackets.
    String s = "";
    Vektor2D P, Q, M;
    double rX, rY;

    M = Bildtafel.rRiss(0, tripel);
    rX = Bildtafel.xFaktor * radius;
    rY = Bildtafel.yFaktor * radius;
    P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von)); 
    Q = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink)); 
    P.y = Geopro.hoehe - P.y;
    Q.y = Geopro.hoehe - Q.y;
    M.y = Geopro.hoehe - M.y;
    s = s + epsEndecke(M, P, Q, D);
    return s;
  }

	/**
	 * EPS commands for this object, empty under the same visibility rules as zeichnen. f = 1 picks
	 * colours through Eps.farbe3; other values use Eps.farbe2, with translucency for voll 2 to 7.
	 * It reads anfang, ende, ort, the ellipse values and orte as the last zeichnen left them, so
	 * zeichnen must run first.
	 */
	String epsen(int f)
	{
		String ps = "", ks = "";
		
		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe % 100 != Geopro.ausFarbe && farbe / 100 != Geopro.ausFarbe)
		{
			String rs = "", fs = "";
			
			if (f == 1)
			{
				rs = Eps.farbe3(farbe % 100) + " ";
				fs = Eps.farbe3(farbe / 100) + " ";
			}
			else
			{
				rs = Eps.farbe2(farbe % 100) + " ";
				if (voll > 1 && voll < 8) fs = Eps.farbe2(farbe / 100, voll) + " ";
				else fs = Eps.farbe2(farbe / 100) + " ";
			}
			
			// ort.y is flipped in place, so after this call ort holds EPS coordinates until
			// zeichnen sets it again.
			ort.y = Geopro.hoehe - ort.y;

			if (art < 4)											// Linie
			{
				rs = rs + Eps.dicke(dicke) + " " + Eps.strich(strich, dicke) + " ";
				Vektor2D p = new Vektor2D(anfang.x, anfang.y);
				p.y = Geopro.hoehe - p.y;
				Vektor2D q = new Vektor2D(ende.x, ende.y);
				q.y = Geopro.hoehe - q.y;

				if (art == 2)										// Strecke
				{
					switch (strich / 10)
					{
						case 0:										//  o-----o
							ps = rs + Skalar.runde(p.x, Eps.stellen) + " " + Skalar.runde(p.y, Eps.stellen) + " " + Skalar.runde(q.x, Eps.stellen) + " " + Skalar.runde(q.y, Eps.stellen) + " LINIE ";
							ps = rs + Skalar.runde(p.x, Eps.stellen) + " " + Skalar.runde(p.y, Eps.stellen) + " " + Skalar.runde(q.x, Eps.stellen) + " " + Skalar.runde(q.y, Eps.stellen) + " LINIE ";
						break;										//                 Linie
						case 1: case 2: ps = rs + epsPfeil(p, q, dicke, strich); break; 			// Pfeil
						case 3: ps = rs + epsEnde(p, q, dicke); break;					// Enden
						case 4: ps = rs + epsEcke(p, q, dicke); break;					//              Ecke
					}
				}
				else
				{
					// Unbounded lines and rays use dash style 1 in place of any style above 4.
					int epsStrich = strich;
					if (epsStrich > 4) epsStrich = 1;
					rs = rs + Eps.strich(epsStrich, dicke) + " ";
					ps = rs + Skalar.runde(p.x, Eps.stellen) + " " + Skalar.runde(p.y, Eps.stellen) + " " + Skalar.runde(q.x, Eps.stellen) + " " + Skalar.runde(q.y, Eps.stellen) + " LINIE ";
				}

				if (mitName)							// Namen an den Ort stellen
				{
					if (art == 2)
					{
						// Names starting with the arrow or bar glyph are written as a vector or
						// bar label, using the size measured in zeichnen.
						if (name.charAt(0) == '\u21FE')
							ps = ps + " " + Eps.rotation(ort.x, ort.y, phi, Eps.epsVektor(name.substring(1), ort.x, ort.y, pfeilLaenge, pfeilHoehe, Geopro.schriftTyp, 0)) + " ";
						else if (name.charAt(0) == '\u203E')
							ps = ps + " " + Eps.rotation(ort.x, ort.y, phi, Eps.epsStrich(name.substring(1), ort.x, ort.y, pfeilLaenge, pfeilHoehe, Geopro.schriftTyp, 0)) + " ";
						else
							ps = ps + Eps.rotation(ort.x, ort.y, phi, Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0)) + " ";
					}
					else
						ps = ps + Eps.rotation(ort.x, ort.y, phi, Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0)) + " ";
				}
				ps = ps + " %---Linie";
			}
			else					// Kreise und Kurven
			{
				String ss = "";
				Vektor2D m = Bildtafel.rRiss(0, tripel);	
				m.y = Geopro.hoehe - m.y;			
				final double G = 180.0 / Math.PI;		//Umrechnungsfaktor zw Gradmass und Bogenmass pstricks erwartet Grad, intrinsisch hingegen rad
				
				double rX = Bildtafel.xFaktor * radius;
				double rY = Bildtafel.yFaktor * radius;
				
				if (art == 4)			// Kreis
				{
					ss = Eps.dicke(dicke) + " " + Eps.strich(strich, dicke) + " ";
					if (Geopro.dimension == 2)
					{
						ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(rX, Eps.stellen) + " " + Skalar.runde(rY, Eps.stellen) + " 0 ";
						// voll 8 or more clips to the ellipse and fills with hatch number voll -
						// 7, so voll 9 gives schraffur2. Lower values fill with the colour fs.
						if (voll > 0 && farbe / 100 > 0) 	// Gefuellt
						{
							if (voll > 7) 
								ps = "gsave " + ks + "ELLIPSEclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
							else ps = fs + ks + "ELLIPSEvoll ";
						}
						if (farbe % 100 > 0 || Geopro.mitBleistift)	// Bleistiftlinie
						{ 
							ps = ps + rs + ss + ks + "ELLIPSE ";
						}
						if (mitName)		// Namen?
						{
							ps = ps + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0);
						}
					}
					else
					{						
						// Projection kinds above 2 write the polygon that kreis3D kept in orte,
						// projected with view 4, with a line break after every five points.
						if (Geopro.projektionsArt > 2) //falls im 3D flaechiger Kreis gewuenscht, aber nur als 2D-eps
						{
							final int nr = 4;
							Vektor2D P = Bildtafel.rRiss(nr, (Vektor3D)orte.elementAt(0));
							P.y = Geopro.hoehe - P.y;
							ks =  Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " MTO" + Geopro.cr;
							
							for (int i = 1; i <= anzahl; i++) 	//Beschreibungspolygon der Flaeche
							{	
								P = Bildtafel.rRiss(nr, (Vektor3D)orte.elementAt(i));
								P.y = Geopro.hoehe - P.y;								
								ks = ks + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " LTO ";
								if (i % 5 == 0) ks = ks + Geopro.cr;							
							}							
							if (voll > 0 && farbe / 100 > 0) ps = fs + ks + "fill" + Geopro.cr;
							if (farbe % 100 > 0 || Geopro.mitBleistift) ps = ps + rs + ss + ks + "stroke";
						}
						else		// 3D-EPS, nicht reduzieren
						{						
							// Otherwise the ellipse axes and turn stored by kreis3D are written.
							// The turn is negated because y is flipped.
							m = Bildtafel.rRiss(4, tripel);
							m.y = Geopro.hoehe - m.y;
							ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(aAchse, Eps.stellen) + " " + Skalar.runde(bAchse, Eps.stellen) + " " + Skalar.runde(-G * dWinkel, Eps.stellen) + " ";
							if (voll > 0 && farbe / 100 > 0) ps = fs + ks + "ELLIPSEvoll ";
							if (farbe % 100 > 0 || Geopro.mitBleistift) ps = ps + rs + ss + ks + "ELLIPSE ";
							if (mitName) ps = ps + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0);
						}
					}
				}
				else				// Kurven drucken	
				{					
					ss = Eps.dicke(dicke) + " " + Eps.strich(strich, dicke) + " ";
					if (Geopro.dimension == 2) //2D-EPS-Bogen
					{
						ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(rX, Eps.stellen) + " " + Skalar.runde(rY, Eps.stellen) + " " + Skalar.runde(G * von, Eps.stellen) + " " + Skalar.runde(G * bis, Eps.stellen) + " 0 ";
						if (voll > 0 && farbe / 100 > 0)	// Gefuellte Sektor/Segment
						{
							// A positive sweep uses the ELL commands; a zero or negative one uses
							// the variants ending in 1.
							if (wink > 0.0) 
							{
								if (art == 6)
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEKTORclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEKTOR ";
								}
								else
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEGMENTclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEGMENT ";
								}
							}
							else 
							{
								if (art == 6)
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEKTOR1clip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEKTOR1 ";
								}
								else
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEGMENT1clip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEGMENT1 ";
								}						
							}
						}
						if (farbe % 100 > 0 || Geopro.mitBleistift)	// Kurvenbleistiftlinie
						{
							if (wink > 0.0) ps = ps + rs + ss + ks + "ELLBOGEN ";
							else ps = ps + rs + ss + ks + "ELLBOGEN1 ";
							// End marks are drawn with solid lines, so voll is added to the line
							// settings first.
							switch (strich / 10)				// Pfeilspitze
							{
								case 1: case 2: rs = rs + "voll "; ps = ps + rs + epsBogenpfeil(dicke, strich); break;
								case 3: rs = rs + "voll "; ps = ps + rs + epsBogenende(dicke); break;
								case 4: rs = rs + "voll "; ps = ps + rs + epsBogenecke(dicke); break;
							}
						}					
					}
					else if (Geopro.projektionsArt <= Geopro.projektionsNiveau)
					{										
						// 3D arcs reuse the axes and the box-relative angles stored by bogen3D.
						m = Bildtafel.rRiss(4, tripel);
						m.y = Geopro.hoehe - m.y;
						ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(aAchse, Eps.stellen) + " " + Skalar.runde(bAchse, Eps.stellen) + " " + Skalar.runde(aWinkel, Eps.stellen) + " " + Skalar.runde(bWinkel, Eps.stellen) + " " + Skalar.runde(-G * dWinkel, Eps.stellen) + " ";						
						if (voll > 0 && farbe / 100 > 0)	// Gefuellte Sektor/Segment
						{
							if (art == 6) ps = fs + ks + "ELLSEKTOR ";
							else ps = fs + ks + "ELLSEGMENT ";						
						}
						if (farbe % 100 > 0 || Geopro.mitBleistift) ps = ps + rs + ss + ks + "ELLBOGEN ";
					}
					if (mitName && Geopro.projektionsArt <= Geopro.projektionsNiveau) ps = ps + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0);				
				}
				ps = ps + " %---Kreis";
			}
			ps = ps + Geopro.cr;
		}
		return ps;
	}
	
	/**
	 * PSTricks macro call for the object. The macro name comes from art, and for segments from the
	 * tens digit of strich. Then follow the name, label position, geometry, outline colour and
	 * optional fill colour, thickness, optional end-mark length and line style.
	 */
	String tricksen(int f)
	{
		String ps = "";
		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe)
		{
			switch(art)
			{
				case 0: ps = "\\strecke"; break;
				case 1: ps = "\\strecke"; break;
				case 2: 
					switch (strich / 10)
					{
						case 0: ps = "\\strecke"; break;
						case 1: ps = "\\pfeil"; break;	
						case 2: ps = "\\doppelpfeil"; break;
						case 3: ps = "\\doppelende"; break;	
					}
				break;
				case 3: ps = "\\strecke"; break;
				case 4: if (farbe / 100 == 0) ps = "\\kreis"; else ps = "\\kreisvoll"; break;
				case 5: if (farbe / 100 == 0) ps = "\\bogen"; else ps = "\\sektor"; break;
				case 6: if (farbe / 100 == 0) ps = "\\bogen"; else ps = "\\segment"; break;
			}
			if (mitName) ps = ps + "{" + Pstricks.name(name) + "}"; else ps = ps + "{}"; 
			// Label position: the world anchor punkt from schriftOrt, shifted by the screen offset
			// sch converted through Geopro.cm, with 2 and 7 pixel nudges.
			ps = ps + "{(" + Skalar.runde(punkt.x + (sch.x + 2.0) / Geopro.cm, 2) + "," + Skalar.runde(punkt.y - (sch.y - 7.0) / Geopro.cm, 2) + ")}";
			final double t = 100.0;
			Vektor3D richt = Vektor3D.eins(richtung);
			// Unbounded lines are written as a segment from 100 units before to 100 units after
			// the anchor, and rays from the anchor 100 units forward; these ends are stored in
			// punkte[1] and punkte[2]. Arcs pass centre, radius, and start and end angles in
			// degrees.
			if (art == 0 || art == 3) 
			{
				punkte[1] = Vektor3D.und(tripel, Vektor3D.mal(-t, richt));
				punkte[2] = Vektor3D.und(tripel, Vektor3D.mal(t, richt));
				ps = ps + "{(" + Skalar.runde(punkte[1].x, 2) + "," + Skalar.runde(punkte[1].y, 2) + ")(" + Skalar.runde(punkte[2].x, 2) + "," + Skalar.runde(punkte[2].y, 2) + ")}";
			}	
			else if (art == 1) 
			{
				punkte[2] = Vektor3D.und(tripel, Vektor3D.mal(t, richt));
				ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")(" + Skalar.runde(punkte[2].x, 2) + "," + Skalar.runde(punkte[2].y, 2) + ")}";
			}
			else if (art == 2) ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")(" + Skalar.runde(punkte[0].x, 2) + "," + Skalar.runde(punkte[0].y, 2) + ")}";
			else if (art == 4) ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")}{" + Skalar.runde(radius, 2) + "}";
			else if (art == 5 || art == 6) ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")}{" + Skalar.runde(radius, 2) + "}{" + Skalar.runde(180.0 / Math.PI * von, 2) + "}{" + Skalar.runde(180.0 / Math.PI * bis, 2) + "}";
			ps = ps + "{" + Pstricks.farbe(Geopro.rgb, farbe % 100) + "}";
			if (art >= 4 && farbe / 100 > 0) ps = ps + "{" + Pstricks.farbe(Geopro.rgb, farbe / 100) + "}";
			ps = ps + "{" + Pstricks.dicke(dicke) + "}";
			// The length argument is written only for styles with end marks, that is, a tens digit
			// above 0.
			if (strich / 10 > 0) ps = ps + "{" + Pstricks.laenge(dicke, strich) + "}"; 
			ps = ps + "{" + Pstricks.strich(strich, dicke) + "}";
			ps = ps + " %---Linie" + Geopro.cr;
		}
		return ps;
	}

}

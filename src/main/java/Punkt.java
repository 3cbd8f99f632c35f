/*
 * Models one point of a geometric construction (2D or 3D) and keeps it up to date from the objects
 * it depends on. A point's typ code selects how it is derived, and her1 to her5 are indices into
 * the shared Geopro arrays (punkt, gerade, vieleck, ebene, koerper, abbild, ortslinie) whose kind
 * depends on typ. The recording constructors store those references, compute coordinates with one
 * of the neueWerte overloads, and then append a text step built by bericht through
 * konstruktionsSchritt. neueWerte() recomputes from the stored parameters, neueWerte(x, y, z)
 * follows a dragged mouse position, and neueWerte(st) sets a sliding parameter directly. zeichnen
 * and punktZeichnen draw the point and its label, and epsen, tricksen and analytisch export it as
 * EPS, pstricks or coordinate text, sharing static display settings that punktZeichnen refreshes
 * on every call.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

class Punkt {

  /**
   * Cleared by every neueWerte overload when farbe is negative; drawing and export need def and
   * exi, and analytisch reports a point with exi but without def as erased.
   */
  boolean def = true;
  /**
   * Every neueWerte overload first sets this to false; only a case that finds a valid result sets
   * it back to true, so a case that gives up leaves tripel at its previous value.
   */
  boolean exi = true;
  /**
   * Set by the 2D derived cases from istBasisPunkt, i.e. true only when all defining points of the
   * case are base points (typ 101).
   */
  boolean basis = false;
  /**
   * Construction code: 99 to 140 select a case in the neueWerte overloads and in bericht; helper
   * points built by the short constructors keep 0 and are not drawn, since zeichnen needs typ >=
   * 100.
   */
  int typ;
  String name = "_";
  /**
   * Current coordinates. Cases 100 and 101 write into the components in place, while the other
   * cases replace the reference, sometimes with a vector held by another object (centre of a
   * circle, vertex of a polygon or body), which is then shared.
   */
  Vektor3D tripel = new Vektor3D(0, 0, 0);
  /**
   * Offset from a sphere's centre for a sliding point on a sphere (typ 103 in 3D); neueWerte()
   * rescales it to the radius and neueWerte(x, y, z) stores it after a drag.
   */
  Vektor3D richt = new Vektor3D(0, 0, 0);
  /**
   * Sliding parameters: s is the normalised one (0 to 1 on a segment, fraction of a turn on a
   * circle, fraction of the span on an arc, angle in radians on an ellipse, Bezier parameter), t
   * the length-based one on lines and the curve parameter of term curves.
   */
  double s, t;
  /**
   * Copied from the referenced line for typ 102; set to 8 for a Bezier curve and 9 for a term
   * curve in case 129.
   */
  int art = 0;
  /**
   * Term strings evaluated with Skalar.termwert: abTerm is the distance for typ 123, anTerm the
   * angle in degrees for typ 124.
   */
  String abTerm, anTerm;
  /**
   * Last values computed from abTerm and anTerm.
   */
  double lang, winkel;
  /**
   * Zero-based vertex index for typ 120 and 130; the constructor with two references copies it
   * from her2, and bericht shows ecknummer + 1.
   */
  int ecknummer;
  /**
   * Current polygon side for typ 103 in 2D; the side runs from punkte[seitenNummer] to
   * punkte[seitenNummer + 1], wrapping to 0 after the last vertex.
   */
  int seitenNummer;
  /**
   * For typ 140: the point is number teilnummer of teilpunkte points dividing the segment into
   * teilpunkte + 1 equal parts.
   */
  int teilnummer = 1;
  int teilpunkte = 2;
  /**
   * Coordinate terms of a fixed point (typ 100), re-evaluated by neueWerte() on every recompute.
   */
  String xs = "0";
  String ys = "0";
  String zs = "0";
  /**
   * griff receives the count passed to istBasisPunkt; her1 to her5 are array indices of the
   * defining objects, with the array chosen by typ.
   */
  int griff, her1, her2, her3, her4, her5;
  /**
   * farbe below zero marks the point undefined, farbe % 100 is the palette index; stil % 10 picks
   * the symbol, and stil >= 10 adds the dashed foot line in 3D.
   */
  int farbe, stil;
  /**
   * Five on/off layer flags, copied element by element from the constructor argument; maxLayer
   * combines them with Geopro.aktivLayer.
   */
  int[] layer = {1, 0, 0, 0, 0};
  boolean gefangen = false;
  boolean mitName = false;
  /**
   * Bounding box of the label, copied from the Text object each time zeichnen draws the point in
   * the 2D or 3D view.
   */
  double links = 0, oben = 0, breit = 0, hoch = 0;
  /**
   * ort is the label position last used by zeichnen (epsen reuses it); sch is the label offset
   * from the projected point, set by the constructors.
   */
  Vektor2D ort = new Vektor2D(0, 0);
  Vektor2D sch = new Vektor2D(0, 0);
  Animation animation;
  boolean echt = true;
  boolean animiert = false;
  boolean sinn = true;

  /**
   * Capacity limit checked by konstruktionsSchritt against the point count of the current
   * construction.
   */
  static int max = 5000;
  /**
   * Last digit of the point option, overwritten by every punktZeichnen call; puenktli uses it for
   * the centre dot and epsen to choose PUNKT0 or PUNKT1.
   */
  static int zug = 1;
  /**
   * Symbol radius in pixels, recomputed in punktZeichnen as half the tens part of the point
   * option: an integer option of 63 gives rad 3.0 and zug 3.
   */
  static float rad = 3.0f;
  /**
   * These three tolerances are rewritten by punktZeichnen from rad and the stroke width; the
   * values here apply only until the first drawing.
   */
  static double epsRad = 2.0;
  static double epsRand = 0.25;
  static double epsPkt = 0.15;

  static int aktEcke = 1;
  /**
   * Updated by the Teilpunkt constructor to the last teilpunkte used.
   */
  static int anzTeilpkte = 2;
  static int nummer = -1;
  static int markiert = -1;
  /**
   * Negative or not decides in zeichnen how a selected point is shown: negative gives the
   * highlighted symbol, otherwise the label frame and connector are drawn.
   */
  static int schriftfang = -1;
  static boolean mitGleichung = false;

  /**
   * neuerPunkt searches fangliste only above index fangzahl.
   */
  static int fangzahl = 0;
  static int[] fangliste = new int[100];

  static Vektor3D drehPunkt = new Vektor3D(0, 0, 0);

  /**
   * Golden ratio section (sqrt(5) - 1) / 2, about 0.618, used by typ 113.
   */
  final double gold = (Math.sqrt(5) - 1) / 2;
  /**
   * Letters for autoName, indexed by point count modulo 26.
   */
  static String namen = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

  /**
   * Stores anz in griff and returns true only if the point exists, the construction is 2D and each
   * of the first anz defining references her1..her5 is a point of typ 101. For anz outside 1 to 5
   * no reference is checked, so the result depends only on exi and the dimension. Callers set exi
   * to true before calling, so the first test passes in those cases.
   */
  boolean istBasisPunkt(int anz) {
    griff = anz;
    boolean ist = true;
    if (!exi) ist = false;
    if (Geopro.dimension != 2 || !ist) ist = false;
    else {
      switch(anz) {
      case 1:
        if (Geopro.punkt[her1].typ != 101) ist = false;
        break;
      case 2:
        if (Geopro.punkt[her1].typ != 101) ist = false;
        if (Geopro.punkt[her2].typ != 101) ist = false;
        break;
      case 3:
        if (Geopro.punkt[her1].typ != 101) ist = false;
        if (Geopro.punkt[her2].typ != 101) ist = false;
        if (Geopro.punkt[her3].typ != 101) ist = false;
        break;
      case 4:
        if (Geopro.punkt[her1].typ != 101) ist = false;
        if (Geopro.punkt[her2].typ != 101) ist = false;
        if (Geopro.punkt[her3].typ != 101) ist = false;
        if (Geopro.punkt[her4].typ != 101) ist = false;
        break;
      case 5:
        if (Geopro.punkt[her1].typ != 101) ist = false;
        if (Geopro.punkt[her2].typ != 101) ist = false;
        if (Geopro.punkt[her3].typ != 101) ist = false;
        if (Geopro.punkt[her4].typ != 101) ist = false;
        if (Geopro.punkt[her5].typ != 101) ist = false;
      }
    }
    return ist;
  }

  /**
   * Recomputes tripel and exi from the stored references and parameters according to typ. Each
   * case reads the referenced objects from the Geopro arrays and sets exi only when their exi
   * flags hold and the geometry admits a result; an unknown typ or a negative farbe leaves exi
   * false and tripel unchanged.
   */
  void neueWerte() {
    def = true;
    exi = false;
    if (farbe < 0) def = false;
    if (def) {
      switch(typ) {
//......................................................Festpunkt
      case 100:
        // The terms are evaluated anew on each call, so a fixed point follows any value its terms
        // refer to.
        tripel.x = Skalar.termwert(xs);
        tripel.y = Skalar.termwert(ys);
        tripel.z = Skalar.termwert(zs);
        exi = true;
        break;
//......................................................Basispunkt
      case 101:
        // Base points are only moved by neueWerte(x, y, z); here they are just marked as existing.
        exi = true;
        break;
//......................................................Gleitpunkt auf Gerade/Kreis
      case 102:
        // Sliding point on a line (art 0 to 3) or circle (art >= 4). For a segment (art 2) s is
        // the fraction of the raw direction vector and t = s * l its length equivalent; a ray (art
        // 1) or full line uses t along the unit direction. Outside Konstruktion.lokal a segment
        // point only exists for 0 <= s <= 1 and a ray point for t >= 0.
        if (Geopro.gerade[her1].exi) {
          double st = 0;
          double l = 0;
          art = Geopro.gerade[her1].art;
          Vektor3D a = Geopro.gerade[her1].tripel;
          Vektor3D u = Geopro.gerade[her1].richtung;
          Vektor3D b = Geopro.gerade[her1].punkte[0];
          if (art <= 3) {
            if (art <= 2) l = Vektor3D.norm(Vektor3D.weg(b, a));
            if (art == 2) {
              if (Konstruktion.lokal) {
                st = s;
                exi = true;
              } else {
                st = s;
                t = s * l;
                if (st >= 0 && st <= 1) exi = true;
              }
            } else {
              u = Vektor3D.eins(u);
              if (art == 1) {
                if (Konstruktion.lokal) {
                  st = t;
                  exi = true;
                } else {
                  st = t;
                  if (st >= 0) exi = true;
                }
              } else {
                st = t;
                exi = true;
              }
            }
            if (exi)
              tripel = Vektor3D.und(Geopro.gerade[her1].tripel, Vektor3D.mal(st, u));
          } else {
            st = s;
            Vektor3D n, v;
            double vn, wk, cw, sw;
            double r = Geopro.gerade[her1].radius;
            if (Geopro.dimension == 2) {
              u = new Vektor3D(r, 0, 0);
              v = new Vektor3D(0, r, 0);
            } else {
              n = Geopro.gerade[her1].richtung;
              Vektor3D x = new Vektor3D(1, 0, 0);
              Vektor3D y = new Vektor3D(0, 1, 0);
              Vektor3D z = new Vektor3D(0, 0, 1);
              if (!Vektor3D.kollinear(n, x))
                u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, x)));
              else if (!Vektor3D.kollinear(n, y))
                u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, y)));
              else
                u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, z)));
              v = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, u)));
            }
            // Arc (art >= 5): the angle runs from von by s times the span wink, so s = 0.5 lies
            // halfway along the arc.
            if (art >= 5) {
              if (s < 0) s = 0;
              else if (s > 1) s = 1;
              vn = Geopro.gerade[her1].von;
              wk = vn + st * Geopro.gerade[her1].wink;
              cw = Math.cos(wk);
              sw = Math.sin(wk);
              exi = true;
              tripel = Vektor3D.und(a, Vektor3D.und(Vektor3D.mal(cw, u), Vektor3D.mal(sw, v)));
            } else {
              exi = true;
              tripel =
                Vektor3D.und(a,
                  Vektor3D.und(
                    Vektor3D.mal(Math.cos(2 * Math.PI * st), u),
                    Vektor3D.mal(Math.sin(2 * Math.PI * st), v)));
            }
          }
        }
        break;
//......................................................Gleitpunkt (Vieleck/Ebene)
      case 103:
        // In 2D the point slides along side seitenNummer of a polygon; leaving [0, 1] moves it to
        // the next or previous side with wrap-around. Example with 4 vertices on side 3 and s =
        // 1.2: the side becomes 0 and s becomes 0.
        if (Geopro.dimension == 2) {
          if (Geopro.vieleck[her1].exi) {
            double st = 0;
            int eck;
            if (Konstruktion.lokal) {
              st = s;
              exi = true;
            } else {
              eck = Geopro.vieleck[her1].eck;
              st = s;
              if (st > 1) {
                seitenNummer++;
                if (seitenNummer > eck - 1) seitenNummer = 0;
                st = 0;
                s = st;
              } else if (st < 0) {
                seitenNummer--;
                if (seitenNummer < 0) seitenNummer = eck - 1;
                st = 1;
                s = st;
              }
              Vektor3D p1 = Geopro.vieleck[her1].punkte[seitenNummer % eck];
              Vektor3D p2 = Geopro.vieleck[her1].punkte[(seitenNummer + 1) % eck];
              Vektor3D u = Vektor3D.weg(p2, p1);
              tripel = Vektor3D.und(p1, Vektor3D.mal(st, u));
              exi = true;
            }
          }
        } else {
          // 3D sliding point on a plane (art 0): two coordinates are kept and the third is solved
          // from n . p = d, preferring z, then x, then y, whichever normal component Skalar.klein
          // does not reject. On a sphere the point is the centre plus richt scaled to the radius.
          if (Geopro.ebene[her1].exi) {
            if (Geopro.ebene[her1].art == 0) {
              Vektor3D n = Geopro.ebene[her1].normale;
              double d = Geopro.ebene[her1].konstante;
              if (!Skalar.klein(n.z)) tripel.z = (d - n.x * tripel.x - n.y * tripel.y) / n.z;
              else if (!Skalar.klein(n.x)) tripel.x = (d - n.y * tripel.y - n.z * tripel.z) / n.x;
              else if (!Skalar.klein(n.y)) tripel.y = (d - n.x * tripel.x - n.z * tripel.z) / n.y;
              exi = true;
            } else {
              richt = Vektor3D.mal(Geopro.ebene[her1].radius, Vektor3D.eins(richt));
              tripel = Vektor3D.und(Geopro.ebene[her1].tripel, richt);
              exi = true;
            }
          }
        }
        break;
//......................................................1. Schnittpunkt zweier Linien
      case 104:
        if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
          double vn = 0;
          double bs = 0;
          double wk = 0;
          boolean sch1 = false;
          boolean sch2 = false;
          boolean tp10, tp11, tp12, tp13, tp14;
          boolean tp20, tp21, tp22, tp23, tp24;
          Vektor3D n;
          tp10 = Geopro.gerade[her1].art == 0 || Geopro.gerade[her1].art == 3;
          tp11 = Geopro.gerade[her1].art == 1;
          tp12 = Geopro.gerade[her1].art == 2;
          tp13 = Geopro.gerade[her1].art >= 4;
          tp14 = Geopro.gerade[her1].art >= 5;
          tp20 = Geopro.gerade[her2].art == 0 || Geopro.gerade[her2].art == 3;
          tp21 = Geopro.gerade[her2].art == 1;
          tp22 = Geopro.gerade[her2].art == 2;
          tp23 = Geopro.gerade[her2].art >= 4;
          tp24 = Geopro.gerade[her2].art >= 5;

          // Gerade/Gerade
          if (!tp13 && !tp23) {
            Vektor3D a = Geopro.gerade[her1].tripel;
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D b = Geopro.gerade[her2].tripel;
            Vektor3D v = Geopro.gerade[her2].richtung;
            if (!tp12) u = Vektor3D.eins(u);
            if (!tp22) v = Vektor3D.eins(v);
            n = Vektor3D.vekp(u, v);
            Vektor3D w = Vektor3D.weg(b, a); // abstandsvektor
            if (!Vektor3D.nullv(n) && Skalar.klein(Vektor3D.spat(u, v, w))) {
              // Writing a + t u = b + s v and taking scalar products with n x v and n x u
              // eliminates one parameter each, giving t on the first and s on the second object;
              // the branches below then check the allowed range of each parameter for the two
              // kinds.
              Vektor3D ww1 = Vektor3D.vekp(n, v);
              double t = Vektor3D.skap(w, ww1) / Vektor3D.skap(u, ww1);
              Vektor3D ww2 = Vektor3D.vekp(n, u);
              double s = -Vektor3D.skap(w, ww2) / Vektor3D.skap(v, ww2);
              if (tp10 && tp20) {
                tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
                exi = true;
              } else if (tp11 && tp21) {
                if (t >= 0 && s >= 0) {
                  tripel = Vektor3D.und(b, Vektor3D.mal(s, v));
                  exi = true;
                }
              } else if (tp12 && tp22) {
                if (t >= 0 && t <= 1 && s >= 0 && s <= 1) {
                  tripel = Vektor3D.und(b, Vektor3D.mal(s, v));
                  exi = true;
                }
              } else if ((tp10 && tp21) || (tp11 && tp20)) {
                if (tp10 && tp21 && s >= 0) {
                  tripel = Vektor3D.und(b, Vektor3D.mal(s, v));
                  exi = true;
                } else if (tp11 && tp20 && t >= 0) {
                  tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
                  exi = true;
                }
              } else if ((tp10 && tp22) || (tp12 && tp20)) {
                if (tp10 && tp22 && s >= 0 && s <= 1) {
                  tripel = Vektor3D.und(b, Vektor3D.mal(s, v));
                  exi = true;
                } else if (tp12 && tp20 && t >= 0 && t <= 1) {
                  tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
                  exi = true;
                }
              } else if ((tp11 && tp22) || (tp12 && tp21)) {
                if (tp11 && tp22 && t >= 0 && s >= 0 && s <= 1) {
                  tripel = Vektor3D.und(b, Vektor3D.mal(s, v));
                  exi = true;
                } else if (tp12 && tp21 && t >= 0 && t <= 1 && s >= 0) {
                  tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
                  exi = true;
                }
              }
            }
          } // gerade/gerade
          // Kreis/Kreis
          else if (tp13 && tp23) {
            Vektor3D a = Geopro.gerade[her1].tripel;
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D b = Geopro.gerade[her2].tripel;
            Vektor3D v = Geopro.gerade[her2].richtung;
            n = Vektor3D.vekp(u, v);
            Vektor3D w = Vektor3D.weg(b, a); // abstandsvektor
            if (Vektor3D.nullv(n)) {
              if (Skalar.klein(Vektor3D.skap(u, w))) {
                double r1 = Geopro.gerade[her1].radius;
                double r2 = Geopro.gerade[her2].radius;
                double d = Vektor3D.norm(w); // abstand a->b
                // Triangle inequalities on d, r1 and r2 decide whether the circles meet, and
                // concentric circles (d near zero) are excluded.
                if (
                  !Skalar.klein(d) &&
                  Skalar.kleiner(d, r1 + r2) &&
                  Skalar.kleiner(r2, r1 + d) &&
                  Skalar.kleiner(r1, r2 + d)
                ) {
                  // xx is the distance from centre a along the centre line to the common chord, yy
                  // half the chord length. Example r1 = r2 = 5, d = 6: xx = 3, yy = 4. This case
                  // takes the side +yy along e = u x w; typ 105 takes -yy.
                  double xx = (d * d + r1 * r1 - r2 * r2) / (2 * d);
                  double yy = Math.sqrt(Math.abs(r1 * r1 - xx * xx));
                  w = Vektor3D.eins(w);
                  Vektor3D m = Vektor3D.und(a, Vektor3D.mal(xx, w));
                  Vektor3D e = Vektor3D.eins(Vektor3D.vekp(u, w));
                  tripel = Vektor3D.und(m, Vektor3D.mal(yy, e));
                  // For an arc the angle of the point about its centre must lie between von and
                  // von + wink; startWinkel is passed (dx, -dy), which yields the polar angle of
                  // (dx, dy) in the range 0 to 2 pi.
                  if (tp14) {
                    vn = Geopro.gerade[her1].von;
                    bs = vn + Geopro.gerade[her1].wink; // Bogenende
                    wk = startWinkel(tripel.x - a.x, a.y - tripel.y);
                    if (Skalar.zwischen(wk, vn, bs)) sch1 = true;
                  } else sch1 = true;
                  if (tp24) {
                    vn = Geopro.gerade[her2].von;
                    bs = vn + Geopro.gerade[her2].wink; // Bogenende
                    wk = startWinkel(tripel.x - b.x, b.y - tripel.y);
                    if (Skalar.zwischen(wk, vn, bs)) sch2 = true;
                  } else sch2 = true;
                  if (sch1 && sch2) exi = true;
                }
              }
            } else if (!Vektor3D.nullv(n)) {
              Gerade k1 = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung, Geopro.gerade[her1].radius);
              Gerade k2 = new Gerade(Geopro.gerade[her2].tripel, Geopro.gerade[her2].richtung, Geopro.gerade[her2].radius);
              Ebene e1 = new Ebene(k1);
              Ebene e2 = new Ebene(k2);
              Gerade g = new Gerade(e1, e2, 0);
              Punkt p1 = new Punkt(k1, g, 1);
              Punkt q1 = new Punkt(k2, g, 1);
              Punkt q2 = new Punkt(k2, g, 2);
              Vektor3D pq11 = Vektor3D.weg(p1.tripel, q1.tripel);
              Vektor3D pq12 = Vektor3D.weg(p1.tripel, q2.tripel);
              boolean sch11 = p1.exi && q1.exi && Vektor3D.nullv(pq11);
              boolean sch12 = p1.exi && q2.exi && Vektor3D.nullv(pq12);
              if (sch11) {
                tripel = p1.tripel;
                exi = true;
              } else if (sch12) {
                tripel = p1.tripel;
                exi = true;
              }
            }
          } // Kreis/Kreis
          // Gerade/Kreis
          else if (tp13 || tp23) {
            double r;
            Vektor3D b, v, a, u, w;
            if (tp13 && !tp23) {
              r = Geopro.gerade[her1].radius;
              b = Geopro.gerade[her1].tripel;
              v = Geopro.gerade[her1].richtung;
              vn = Geopro.gerade[her1].von;
              bs = vn + Geopro.gerade[her1].wink; // Bogenende
              a = Geopro.gerade[her2].tripel;
              u = Geopro.gerade[her2].richtung;
              if (!tp22) u = Vektor3D.eins(u);
            } else {
              a = Geopro.gerade[her1].tripel;
              u = Geopro.gerade[her1].richtung;
              if (!tp12) u = Vektor3D.eins(u);
              r = Geopro.gerade[her2].radius;
              b = Geopro.gerade[her2].tripel;
              v = Geopro.gerade[her2].richtung;
              vn = Geopro.gerade[her2].von;
              bs = vn + Geopro.gerade[her2].wink; // Bogenende
            }
            n = Vektor3D.vekp(u, v);
            w = Vektor3D.weg(b, a); // abstandsvektor
            if (Skalar.klein(Vektor3D.skap(v, u)) && Skalar.klein(Vektor3D.skap(v, w))) {
              double au = Vektor3D.skap(a, u);
              double bu = Vektor3D.skap(b, u);
              double ab = Vektor3D.skap(a, b);
              double uu = Vektor3D.skap(u, u);
              double aa = Vektor3D.skap(a, a);
              double bb = Vektor3D.skap(b, b);
              // d is the discriminant of |a + t u - b|^2 = r^2, i.e. uu t^2 + 2 (au - bu) t + (aa
              // + bb - 2 ab - r^2) = 0; this case takes the smaller root and accepts a touching
              // line. Example a = (-5, 0, 0), u = (1, 0, 0), b = 0, r = 3: d = 36, t = 2, point
              // (-3, 0, 0).
              double d = 4 * (au * au + bu * bu - 2 * au * bu - uu * (aa + bb - 2 * ab - r * r));
              if (Skalar.klein(d) || d > 0) {
                double t = (-2 * (au - bu) - Math.sqrt(d)) / (2 * uu);
                tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
                if (tp14 || tp24) {
                  wk = startWinkel(tripel.x - b.x, b.y - tripel.y);
                  if (Skalar.zwischen(wk, vn, bs)) sch1 = true;
                } else sch1 = true;
                // A segment needs 0 <= t <= 1 and a ray t >= 0, with a near-zero t always
                // accepted.
                if (tp12 || tp22) {
                  if (Skalar.klein(t) || t >= 0 && t <= 1) sch2 = true;
                } else if (tp11 || tp21) {
                  if (Skalar.klein(t) || t >= 0) sch2 = true;
                } else sch2 = true;
                if (sch1 && sch2) exi = true;
              }
            }
          } // gerade/kreis
        }
        break;
//......................................................2. Schnittpunkt zweier Linien
      case 105:
        if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
          double vn = 0;
          double bs = 0;
          double wk = 0;
          boolean sch1 = false;
          boolean sch2 = false;
          boolean tp11, tp12, tp13, tp14;
          boolean tp21, tp22, tp23, tp24;
          tp11 = Geopro.gerade[her1].art == 1;
          tp12 = Geopro.gerade[her1].art == 2;
          tp13 = Geopro.gerade[her1].art >= 4;
          tp14 = Geopro.gerade[her1].art >= 5;
          tp21 = Geopro.gerade[her2].art == 1;
          tp22 = Geopro.gerade[her2].art == 2;
          tp23 = Geopro.gerade[her2].art >= 4;
          tp24 = Geopro.gerade[her2].art >= 5;
          if (!tp13 && !tp23) { // Gerade/Gerade: kein zweiter Schnittpunkt
          } else if (tp13 && tp23) {
            Vektor3D a = Geopro.gerade[her1].tripel;
            Vektor3D u = Geopro.gerade[her1].richtung;
            Vektor3D b = Geopro.gerade[her2].tripel;
            Vektor3D v = Geopro.gerade[her2].richtung;
            Vektor3D n = Vektor3D.vekp(u, v);
            Vektor3D w = Vektor3D.weg(b, a); // abstandsvektor
            if (Vektor3D.nullv(n)) {
              if (Skalar.klein(Vektor3D.skap(u, w))) {
                double r1 = Geopro.gerade[her1].radius;
                double r2 = Geopro.gerade[her2].radius;
                double d = Vektor3D.norm(w); // abstand a->b
                if (
                  !Skalar.klein(d) &&
                  Skalar.kleiner(d, r1 + r2) &&
                  Skalar.kleiner(r2, r1 + d) &&
                  Skalar.kleiner(r1, r2 + d)
                ) {
                  double xx = (d * d + r1 * r1 - r2 * r2) / (2 * d);
                  double yy = Math.sqrt(Math.abs(r1 * r1 - xx * xx));
                  if (!Skalar.klein(yy)) {
                    w = Vektor3D.eins(w);
                    Vektor3D m = Vektor3D.und(a, Vektor3D.mal(xx, w));
                    Vektor3D e = Vektor3D.eins(Vektor3D.vekp(u, w));
                    tripel = Vektor3D.und(m, Vektor3D.mal(-yy, e));
                    if (tp14) {
                      vn = Geopro.gerade[her1].von;
                      bs = vn + Geopro.gerade[her1].wink; // Bogenende
                      wk = startWinkel(tripel.x - a.x, a.y - tripel.y);
                      if (Skalar.zwischen(wk, vn, bs)) sch1 = true;
                    } else sch1 = true;
                    if (tp24) {
                      vn = Geopro.gerade[her2].von;
                      bs = vn + Geopro.gerade[her2].wink; // Bogenende
                      wk = startWinkel(tripel.x - b.x, b.y - tripel.y);
                      if (Skalar.zwischen(wk, vn, bs)) sch2 = true;
                    } else sch2 = true;
                    if (sch1 && sch2) exi = true;
                  }
                }
              }
            } else if (!Vektor3D.nullv(n)) {
              Gerade k1 = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung, Geopro.gerade[her1].radius);
              Gerade k2 = new Gerade(Geopro.gerade[her2].tripel, Geopro.gerade[her2].richtung, Geopro.gerade[her2].radius);
              Ebene e1 = new Ebene(k1);
              Ebene e2 = new Ebene(k2);
              Gerade g = new Gerade(e1, e2, 0);
              Punkt p1 = new Punkt(k1, g, 1);
              Punkt p2 = new Punkt(k1, g, 2);
              Punkt q1 = new Punkt(k2, g, 1);
              Punkt q2 = new Punkt(k2, g, 2);
              Vektor3D pp12 = Vektor3D.weg(p2.tripel, p1.tripel);
              if (!Vektor3D.nullv(pp12)) {
                Vektor3D pq22 = Vektor3D.weg(p2.tripel, q2.tripel);
                Vektor3D pq21 = Vektor3D.weg(p2.tripel, q1.tripel);
                boolean sch22 = p2.exi && q2.exi && Vektor3D.nullv(pq22);
                boolean sch21 = p2.exi && q1.exi && Vektor3D.nullv(pq21);
                if (sch22) {
                  tripel = p2.tripel;
                  exi = true;
                } else if (sch21) {
                  tripel = p2.tripel;
                  exi = true;
                }
              }
            }
          } else if (tp13 || tp23) {
            double r;
            Vektor3D b, v, a, u, w;
            if (tp13 && !tp23) {
              r = Geopro.gerade[her1].radius;
              a = Geopro.gerade[her2].tripel;
              u = Geopro.gerade[her2].richtung;
              if (!tp22) u = Vektor3D.eins(u);
              b = Geopro.gerade[her1].tripel;
              v = Geopro.gerade[her1].richtung;
              vn = Geopro.gerade[her1].von;
              bs = vn + Geopro.gerade[her1].wink; // Bogenende
            } else {
              r = Geopro.gerade[her2].radius;
              a = Geopro.gerade[her1].tripel;
              u = Geopro.gerade[her1].richtung;
              if (!tp12) u = Vektor3D.eins(u);
              b = Geopro.gerade[her2].tripel;
              v = Geopro.gerade[her2].richtung;
              vn = Geopro.gerade[her2].von;
              bs = vn + Geopro.gerade[her2].wink; // Bogenende
            }
            // Orders von and the arc end so that von <= bs when the span wink is negative, before
            // the angle test.
            double vb = bs;
            if (vn > bs) {
              bs = vn;
              vn = vb;
            }
            Vektor3D n = Vektor3D.vekp(u, v);
            w = Vektor3D.weg(b, a); // abstandsvektor
            if (Skalar.klein(Vektor3D.skap(v, u)) && Skalar.klein(Vektor3D.skap(v, w))) {
              double au = Vektor3D.skap(a, u);
              double bu = Vektor3D.skap(b, u);
              double ab = Vektor3D.skap(a, b);
              double uu = Vektor3D.skap(u, u);
              double aa = Vektor3D.skap(a, a);
              double bb = Vektor3D.skap(b, b);
              double d = 4 * (au * au + bu * bu - 2 * au * bu - uu * (aa + bb - 2 * ab - r * r));
              if (d > 0) {
                // Larger root of the same quadratic as in typ 104; in the worked example the point
                // is (3, 0, 0).
                double t = (-2 * (au - bu) + Math.sqrt(d)) / (2 * uu);
                tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
                if (tp14 || tp24) {
                  wk = startWinkel(tripel.x - b.x, b.y - tripel.y);
                  if (Skalar.zwischen(wk, vn, bs)) sch1 = true;
                } else sch1 = true;
                if (tp12 || tp22) {
                  if ((Skalar.klein(t) || t >= 0) && t <= 1) sch2 = true;
                } else if (tp11 || tp21) {
                  if (Skalar.klein(t) || t >= 0) sch2 = true;
                } else sch2 = true;
                if (sch1 && sch2) exi = true;
              }
            }
          }
        }
        break;
//......................................................Schnittpunkt (Gerade/Ebene)
      case 106:
        if (Geopro.gerade[her1].exi && Geopro.ebene[her2].exi) {
          Gerade g = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung);
          if (Geopro.ebene[her2].art == 0) {
            Ebene e = new Ebene(Geopro.ebene[her2].normale, Geopro.ebene[her2].konstante);
            Punkt p = new Punkt(e, g, 0);
            exi = p.exi;
            if (exi)
              tripel = p.tripel;
          } else {
            Ebene k = new Ebene(Geopro.ebene[her2].radius, Geopro.ebene[her2].tripel);
            Punkt p = new Punkt(k, g, 1);
            exi = p.exi;
            if (exi)
              tripel = p.tripel;
          }
        }
        break;
//......................................................2. Schnittpunkt (Gerade/Kugel)
      case 107:
        if (Geopro.gerade[her1].exi && Geopro.ebene[her2].exi) {
          Gerade g = new Gerade(Geopro.gerade[her1].tripel, Geopro.gerade[her1].richtung);
          if (Geopro.ebene[her2].art == 1) {
            Ebene k = new Ebene(Geopro.ebene[her2].radius, Geopro.ebene[her2].tripel);
            Punkt p = new Punkt(k, g, 2);
            exi = p.exi;
            if (exi)
              tripel = p.tripel;
          }
        }
        break;
//......................................................Schnittpunkt (Ebene/Ebene/Ebene)
      case 108:
        if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi && Geopro.ebene[her3].exi) {
          Vektor3D u = Geopro.ebene[her1].normale;
          Vektor3D v = Geopro.ebene[her2].normale;
          Vektor3D w = Geopro.ebene[her3].normale;
          double D = Vektor3D.spat(u, v, w);
          if (!Skalar.klein(D)) {
            Vektor3D a = new Vektor3D(u.x, v.x, w.x);
            Vektor3D b = new Vektor3D(u.y, v.y, w.y);
            Vektor3D c = new Vektor3D(u.z, v.z, w.z);
            Vektor3D d = new Vektor3D(Geopro.ebene[her1].konstante, Geopro.ebene[her2].konstante, Geopro.ebene[her3].konstante);
            double Dx = Vektor3D.spat(d, b, c);
            double Dy = Vektor3D.spat(a, d, c);
            double Dz = Vektor3D.spat(a, b, d);
            tripel = new Vektor3D(Dx / D, Dy / D, Dz / D);
            exi = true;
          }
        }
        break;
//......................................................1. Schnittpunkt (Kugel/Kugel/Kugel)
      case 109:
        if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi && Geopro.ebene[her3].exi) {
          Vektor3D m1 = Geopro.ebene[her1].tripel;
          Vektor3D m2 = Geopro.ebene[her2].tripel;
          Vektor3D m3 = Geopro.ebene[her3].tripel;
          double r1 = Geopro.ebene[her1].radius;
          double r2 = Geopro.ebene[her2].radius;
          double r3 = Geopro.ebene[her3].radius;
          Vektor3D n3 = Vektor3D.weg(m2, m1);
          Vektor3D n2 = Vektor3D.weg(m3, m1);
          Vektor3D n1 = Vektor3D.weg(m3, m2);
          Vektor3D v = Vektor3D.vekp(n2, n3);
          // The centres must not be collinear (v not null) and each pair of spheres must satisfy
          // the triangle inequalities.
          if (!Vektor3D.nullv(v)) {
            double a12, a13, a23;
            boolean k12, k13, k23;
            a23 = Vektor3D.norm(n1);
            a12 = Vektor3D.norm(n3);
            a13 = Vektor3D.norm(n2);
            k12 =
              Skalar.kleiner(a12, r1 + r2) && Skalar.kleiner(r2, a12 + r1) && Skalar.kleiner(r1, a12 + r2);
            k13 =
              Skalar.kleiner(a13, r1 + r3) && Skalar.kleiner(r3, a13 + r1) && Skalar.kleiner(r1, a13 + r3);
            k23 =
              Skalar.kleiner(a23, r2 + r3) && Skalar.kleiner(r3, a23 + r2) && Skalar.kleiner(r2, a23 + r3);
            if (k12 && k13 && k23) {
              double D1 = (r2 * r2 - r3 * r3 + Vektor3D.skap(m3, m3) - Vektor3D.skap(m2, m2)) / 2;
              double D2 = (r1 * r1 - r3 * r3 + Vektor3D.skap(m3, m3) - Vektor3D.skap(m1, m1)) / 2;
              double D3 = Vektor3D.skap(v, m1);
              n3 = v;
              double D = Vektor3D.spat(n1, n2, n3);
              Vektor3D a = new Vektor3D(n1.x, n2.x, n3.x);
              Vektor3D b = new Vektor3D(n1.y, n2.y, n3.y);
              Vektor3D c = new Vektor3D(n1.z, n2.z, n3.z);
              Vektor3D d = new Vektor3D(D1, D2, D3);
              double Dx = Vektor3D.spat(d, b, c);
              double Dy = Vektor3D.spat(a, d, c);
              double Dz = Vektor3D.spat(a, b, d);
              Vektor3D e = new Vektor3D(Dx / D, Dy / D, Dz / D);
              double av = Vektor3D.skap(e, v);
              double vm = Vektor3D.skap(v, m1);
              double am = Vektor3D.skap(e, m1);
              // Discriminant of |e + t v - m1|^2 = r1^2; this case takes the root with +sqrt and
              // accepts a touching case, typ 110 takes -sqrt and needs D > 0.
              D = 4 *
                (av * av + vm * vm - 2 * av * vm -
                  Vektor3D.skap(v, v) * (Vektor3D.skap(e, e) + Vektor3D.skap(m1, m1) - 2 * am - r1 * r1));
              if (Skalar.klein(D) || D > 0) {
                double t = (-2 * (av - vm) + Math.sqrt(D)) / (2 * Vektor3D.skap(v, v));
                tripel = Vektor3D.und(e, Vektor3D.mal(t, v));
                exi = true;
              }
            }
          }
        }
        break;
//......................................................2. Schnittpunkt (Kugel/Kugel/Kugel)
      case 110:
        if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi && Geopro.ebene[her3].exi) {
          Vektor3D m1 = Geopro.ebene[her1].tripel;
          Vektor3D m2 = Geopro.ebene[her2].tripel;
          Vektor3D m3 = Geopro.ebene[her3].tripel;
          double r1 = Geopro.ebene[her1].radius;
          double r2 = Geopro.ebene[her2].radius;
          double r3 = Geopro.ebene[her3].radius;
          Vektor3D n3 = Vektor3D.weg(m2, m1);
          Vektor3D n2 = Vektor3D.weg(m3, m1);
          Vektor3D n1 = Vektor3D.weg(m3, m2);
          Vektor3D v = Vektor3D.vekp(n2, n3);
          if (!Vektor3D.nullv(v)) {
            double a12, a13, a23;
            boolean k12, k13, k23;
            a23 = Vektor3D.norm(n1);
            a12 = Vektor3D.norm(n3);
            a13 = Vektor3D.norm(n2);
            k12 =
              Skalar.kleiner(a12, r1 + r2) && Skalar.kleiner(r2, a12 + r1) && Skalar.kleiner(r1, a12 + r2);
            k13 =
              Skalar.kleiner(a13, r1 + r3) && Skalar.kleiner(r3, a13 + r1) && Skalar.kleiner(r1, a13 + r3);
            k23 =
              Skalar.kleiner(a23, r2 + r3) && Skalar.kleiner(r3, a23 + r2) && Skalar.kleiner(r2, a23 + r3);
            if (k12 && k13 && k23) {
              double D1 = (r2 * r2 - r3 * r3 + Vektor3D.skap(m3, m3) - Vektor3D.skap(m2, m2)) / 2;
              double D2 = (r1 * r1 - r3 * r3 + Vektor3D.skap(m3, m3) - Vektor3D.skap(m1, m1)) / 2;
              double D3 = Vektor3D.skap(v, m1);
              n3 = v;
              double D = Vektor3D.spat(n1, n2, n3);
              Vektor3D a = new Vektor3D(n1.x, n2.x, n3.x);
              Vektor3D b = new Vektor3D(n1.y, n2.y, n3.y);
              Vektor3D c = new Vektor3D(n1.z, n2.z, n3.z);
              Vektor3D d = new Vektor3D(D1, D2, D3);
              double Dx = Vektor3D.spat(d, b, c);
              double Dy = Vektor3D.spat(a, d, c);
              double Dz = Vektor3D.spat(a, b, d);
              Vektor3D e = new Vektor3D(Dx / D, Dy / D, Dz / D);
              double av = Vektor3D.skap(e, v);
              double vm = Vektor3D.skap(v, m1);
              double am = Vektor3D.skap(e, m1);
              D = 4 *
                (av * av + vm * vm - 2 * av * vm -
                  Vektor3D.skap(v, v) * (Vektor3D.skap(e, e) + Vektor3D.skap(m1, m1) - 2 * am - r1 * r1));
              if (D > 0) {
                double t = (-2 * (av - vm) - Math.sqrt(D)) / (2 * Vektor3D.skap(v, v));
                tripel = Vektor3D.und(e, Vektor3D.mal(t, v));
                exi = true;
              }
            }
          }
        }
        break;
//......................................................Mittelpunkt
      case 111:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          // Midpoint of the two points.
          tripel = Vektor3D.mal(0.5, Vektor3D.und(Geopro.punkt[her1].tripel, Geopro.punkt[her2].tripel));
          exi = true;
          basis = istBasisPunkt(2);
        }
        break;
//......................................................Schwerpunkt
      case 112:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi) {
          // Centroid, the mean of the three points.
          tripel = Vektor3D.mal(
            1.0 / 3,
            Vektor3D.und(
              Vektor3D.und(
                Geopro.punkt[her1].tripel,
                Geopro.punkt[her2].tripel),
              Geopro.punkt[her3].tripel));
          exi = true;
          basis = istBasisPunkt(3);
        }
        break;
//......................................................Goldener Teilpunkt
      case 113:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          // Point 0.618 of the way from the first to the second point, as (1 - gold) P1 + gold P2.
          tripel = Vektor3D.und(Vektor3D.mal(1 - gold, Geopro.punkt[her1].tripel), Vektor3D.mal(gold, Geopro.punkt[her2].tripel));
          exi = true;
          basis = istBasisPunkt(2);
        }
        break;
//......................................................Teilpunkt
      case 114:
        if (
          Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi &&
          Geopro.punkt[her4].exi && Geopro.punkt[her5].exi
        ) {
          // Transfers a ratio: tt = |P3 - P1| / (|P3 - P1| + |P3 - P2|) is applied to the segment
          // from P4 to P5. Example with distances 1 and 3: tt = 0.25, a quarter of the way from
          // P4. P1 and P2 must differ.
          Vektor3D w = Vektor3D.weg(Geopro.punkt[her2].tripel, Geopro.punkt[her1].tripel); // abstandsvektor
          if (!Vektor3D.nullv(w)) {
            Vektor3D u = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her1].tripel); // abstandsvektor
            Vektor3D v = Vektor3D.weg(Geopro.punkt[her3].tripel, Geopro.punkt[her2].tripel); // abstandsvektor
            double tt = Vektor3D.norm(u) / (Vektor3D.norm(u) + Vektor3D.norm(v));
            w = Vektor3D.mal(tt, Vektor3D.weg(Geopro.punkt[her5].tripel, Geopro.punkt[her4].tripel));
            tripel = Vektor3D.und(Geopro.punkt[her4].tripel, w);
            exi = true;
            basis = istBasisPunkt(5);
          }
        }
        break;
//......................................................Lotpunkt
      case 115:
        if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          Vektor3D b = Geopro.gerade[her2].tripel;
          Vektor3D u = Geopro.gerade[her2].richtung;
          Vektor3D w = Vektor3D.weg(a, b); // abstandsvektor
          // Foot of the perpendicular from the point onto the line: b plus the projection of a - b
          // onto the direction u.
          Vektor3D v = Vektor3D.mal(Vektor3D.skap(u, w) / Vektor3D.skap(u, u), u);
          tripel = Vektor3D.und(b, v);
          exi = true;
        }
        break;
//......................................................Zentrum
      case 116:
        // Centre of a circle or arc (art >= 4), shared by reference.
        if (Geopro.gerade[her1].exi && Geopro.gerade[her1].art >= 4) {
          tripel = Geopro.gerade[her1].tripel;
          exi = true;
        }
        break;
//......................................................3. Dreiecksecke (2D)
//......................................................Lotfusspunkt (3D)
      case 117:
        // 2D: third vertex of an equilateral triangle on AB, the midpoint plus AB rotated by 90
        // degrees and scaled by sqrt(3)/2. Example A = (0, 0), B = (2, 0): (1, 1.732).
        if (Geopro.dimension == 2) {
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            Vektor3D a = Geopro.punkt[her1].tripel;
            Vektor3D b = Geopro.punkt[her2].tripel;
            Vektor3D u = Vektor3D.weg(b, a); // abstandsvektor ab
            if (!Vektor3D.nullv(u)) {
              Vektor3D m = Vektor3D.mal(0.5, Vektor3D.und(a, b));
              Vektor3D v = new Vektor3D(-u.y, u.x, 0);
              v = Vektor3D.mal(Math.sqrt(3) / 2, v);
              tripel = Vektor3D.und(m, v);
              exi = true;
              basis = istBasisPunkt(2);
            }
          }
        } else {
          if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {
            Vektor3D a = Geopro.punkt[her1].tripel;
            Vektor3D n = Geopro.ebene[her2].normale;
            double d = Geopro.ebene[her2].konstante;
            // 3D: foot of the perpendicular onto the plane n . x = d, moving along n by t = (d - n
            // . a) / (n . n).
            double t = (d - Vektor3D.skap(n, a)) / Vektor3D.skap(n, n);
            tripel = Vektor3D.und(a, Vektor3D.mal(t, n));
            exi = true;
          }
        }
        break;
//......................................................3. Quadratecke (2D)
//......................................................Zentrum (3D)
      case 118:
        if (Geopro.dimension == 2) {
          if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            Vektor3D a = Geopro.punkt[her1].tripel;
            Vektor3D b = Geopro.punkt[her2].tripel;
            Vektor3D u = Vektor3D.weg(b, a); // abstandsvektor ab
            if (!Vektor3D.nullv(u)) {
              // AB rotated by 90 degrees added at B; for A = (0, 0), B = (2, 0) this gives (2, 2).
              // In 3D the case instead takes the centre of a sphere (art 1).
              Vektor3D v = new Vektor3D(-u.y, u.x, 0);
              tripel = Vektor3D.und(b, v);
              exi = true;
              basis = istBasisPunkt(2);
            }
          }
        } else {
          if (Geopro.ebene[her1].exi && Geopro.ebene[her1].art == 1) {
            tripel = Geopro.ebene[her1].tripel;
            exi = true;
          }
        }
        break;
//......................................................4. Quadratecke
      case 119:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          Vektor3D b = Geopro.punkt[her2].tripel;
          Vektor3D u = Vektor3D.weg(b, a); // abstandsvektor ab
          if (!Vektor3D.nullv(u)) {
            // Same rotated vector added at A: (0, 2) for the example above.
            Vektor3D v = new Vektor3D(-u.y, u.x, 0);
            tripel = Vektor3D.und(a, v);
            exi = true;
            basis = istBasisPunkt(2);
          }
        }
        break;
//......................................................nte Ecke
      case 120:
        if (Geopro.vieleck[her1].exi) {
          // Polygon of typ 301 always gives punkte[3]; the other listed polygon types give vertex
          // ecknummer when it is below the vertex count.
          switch (Geopro.vieleck[her1].typ) {
          case 301:
            tripel = Geopro.vieleck[her1].punkte[3];
            exi = true;
            break;
          case 302:
          case 303:
          case 304:
          case 305:
          case 306:
          case 307:
          case 308:
          case 309:
            if (ecknummer < Geopro.vieleck[her1].eck) {
              tripel = Geopro.vieleck[her1].punkte[ecknummer];
              exi = true;
            }
            break;
          }
        }
        break;
//......................................................Spiegelpunkt an Punkt
      case 121:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          Vektor3D b = Geopro.punkt[her2].tripel;
          Vektor3D w = Vektor3D.weg(b, a); // abstandsvektor
          // Reflection of the first point in the second: 2 (b - a) + a = 2b - a.
          tripel = Vektor3D.und(Vektor3D.mal(2, w), a);
          exi = true;
          basis = istBasisPunkt(2);
        }
        break;
//......................................................Spiegelpunkt an Gerade/Kreis
      case 122:
        if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          Vektor3D b = Geopro.gerade[her2].tripel;
          Vektor3D w = Vektor3D.weg(a, b); // abstandsvektor
          // Reflection in a line: v is the projection of w = a - b onto u, so v - w points from a
          // to its foot, and a is moved twice that far.
          if (Geopro.gerade[her2].art <= 3) {
            Vektor3D u = Geopro.gerade[her2].richtung;
            Vektor3D v = Vektor3D.mal(Vektor3D.skap(u, w) / Vektor3D.skap(u, u), u);
            u = Vektor3D.weg(v, w);
            tripel = Vektor3D.und(Vektor3D.mal(2, u), a);
            exi = true;
          } else {
            // For a circle the point is inverted: it lies on the ray from the centre through a at
            // distance r^2 / l. Example r = 2, l = 4: distance 1. The centre itself (l = 0) has no
            // image.
            double l = Vektor3D.norm(w);
            if (l > 0) {
              double r = Geopro.gerade[her2].radius;
              double ll = r * r / l;
              tripel = Vektor3D.und(Vektor3D.mal(ll, Vektor3D.eins(w)), b);
              exi = true;
            }

          }
        }
        break;
//......................................................Abtragpunkt
      case 123:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          Vektor3D b = Geopro.punkt[her2].tripel;
          Vektor3D v = Vektor3D.weg(b, a);
          if (!Vektor3D.nullv(v)) {
            // Point at distance lang from A in the direction of B; a term that evaluates to
            // Geopro.undef leaves the point non-existent, otherwise the term is remembered in
            // Geopro.aktLang.
            lang = Skalar.termwert(abTerm);
            if (lang != Geopro.undef) {
              Vektor3D w = Vektor3D.mal(lang, Vektor3D.eins(v));
              tripel = Vektor3D.und(a, w);
              exi = true;
              basis = istBasisPunkt(2);
              Geopro.aktLang = abTerm;
            }
          }
        }
        break;
//......................................................Antragpunkt
      case 124:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          boolean ok = true;
          Vektor3D a = Geopro.punkt[her1].tripel;
          Vektor3D b = Geopro.punkt[her2].tripel;
          Vektor3D v = Vektor3D.weg(b, a);
          // Rotation axis n is the z axis in 2D; in 3D with an existing third point C it is the
          // normal of the plane through A, B and C, which must not be degenerate.
          Vektor3D n = new Vektor3D(0, 0, 1);
          if (!Vektor3D.nullv(v)) {
            if (Geopro.dimension == 3 && Geopro.punkt[her3].exi) {
              Vektor3D c = Geopro.punkt[her3].tripel;
              n = Vektor3D.vekp(v, Vektor3D.weg(c, a));
              if (Vektor3D.nullv(n))
                ok = false;
            }
            if (ok) {
              double r = Vektor3D.norm(v);
              // u = n x v is perpendicular to AB within the rotation plane, so B is turned about A
              // by winkel degrees at constant distance. Example A = (0, 0), B = (1, 0), winkel 90:
              // the point is (0, 1).
              Vektor3D u = Vektor3D.vekp(n, v);
              v = Vektor3D.eins(v);
              u = Vektor3D.eins(u);
              winkel = Skalar.termwert(anTerm);
              if (winkel != Geopro.undef) {
                Vektor3D w =
                  Vektor3D.und(
                    Vektor3D.mal(r * Math.cos((winkel / 180) * Math.PI), v),
                    Vektor3D.mal(r * Math.sin((winkel / 180) * Math.PI), u));
                tripel = Vektor3D.und(a, w);
                exi = true;
                basis = istBasisPunkt(2);
                Geopro.aktLang = anTerm;
              }
            }
          }
        }
        break;
//......................................................Projektion auf x-Achse (2D)
//......................................................Spiegelpunkt an Ebene/Kugel (3D)
      case 125:
        // 2D: projection onto the x axis. 3D: reflection in a plane, moving by 2t along n with the
        // same t as the perpendicular foot, or inversion in a sphere as for the circle in typ 122.
        if (Geopro.dimension == 2) {
          if (Geopro.punkt[her1].exi) {
            Vektor3D p = Geopro.punkt[her1].tripel;
            tripel = new Vektor3D(p.x, 0, 0);
            exi = true;
          }
        } else {
          if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi) {
            Vektor3D p = Geopro.punkt[her1].tripel;
            if (Geopro.ebene[her2].art == 0) {
              Vektor3D n = Geopro.ebene[her2].normale;
              double d = Geopro.ebene[her2].konstante;
              double t = (d - Vektor3D.skap(n, p)) / Vektor3D.skap(n, n);
              tripel = Vektor3D.und(p, Vektor3D.mal(2 * t, n));
              exi = true;
            } else {
              Vektor3D b = Geopro.ebene[her2].tripel;
              Vektor3D w = Vektor3D.weg(p, b); // abstandsvektor
              double l = Vektor3D.norm(w);
              if (l > 0) {
                double r = Geopro.ebene[her2].radius;
                double ll = r * r / l;
                tripel = Vektor3D.und(Vektor3D.mal(ll, Vektor3D.eins(w)), b);
                exi = true;
              }
            }
          }
        }
        break;
//......................................................Projektion auf y-Achse (2D)
//......................................................Grundriss (3D)
      case 126:
        // 2D: projection onto the y axis; 3D: projection onto z = 0.
        if (Geopro.dimension == 2) {
          if (Geopro.punkt[her1].exi) {
            Vektor3D p = Geopro.punkt[her1].tripel;
            tripel = new Vektor3D(0, p.y, 0);
            exi = true;
          }
        } else {
          if (Geopro.punkt[her1].exi) {
            Vektor3D a = Geopro.punkt[her1].tripel;
            tripel = new Vektor3D(a.x, a.y, 0);
            exi = true;
          }
        }
        break;
//......................................................Aufriss (3D)
      case 127:
        if (Geopro.punkt[her1].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          tripel = new Vektor3D(0, a.y, a.z);
          exi = true;
        }
        break;
//......................................................Seitenriss (3D)
      case 128:
        if (Geopro.punkt[her1].exi) {
          Vektor3D a = Geopro.punkt[her1].tripel;
          tripel = new Vektor3D(a.x, 0, a.z);
          exi = true;
        }
        break;
//......................................................Gleitpunkt auf Kurve
      case 129:
        // Point on a curve (ortslinie). Type 901 produces no point, 904 is an ellipse in the angle
        // s, 905 a Bezier curve, 900, 902 and 903 term curves in the parameter t and 907 the upper
        // branch of y^2 = x^3 + a x + b.
        if (Geopro.ortslinie[her1].exi) {
          int kurventyp = Geopro.ortslinie[her1].typ;
          double st = 0;
          double x, y;
          double z = 0;
          if (kurventyp == 901) ;
          // Ellipse 904
          else if (kurventyp == 904) {
            Vektor3D p1 = Geopro.ortslinie[her1].punkt1;
            Vektor3D p2 = Geopro.ortslinie[her1].punkt2;
            Vektor3D m = Geopro.ortslinie[her1].mitte;
            Vektor3D u = Vektor3D.weg(p1, m);
            Vektor3D v = Vektor3D.weg(p2, m);
            // The ellipse is m + cos(s) u + sin(s) v, with u and v pointing from the centre to
            // punkt1 and punkt2.
            tripel =
              Vektor3D.und(m,
                Vektor3D.und(Vektor3D.mal(Math.cos(s), u),
                  Vektor3D.mal(Math.sin(s), v)));
            exi = true;
          }
          // Bezier 905
          else if (kurventyp == 905) {
            double b;
            int eck = Geopro.ortslinie[her1].eck;
            art = 8;
            if (Konstruktion.lokal) {
              st = s;
              exi = true;
            } else {
              st = s;
              if (st >= 0 && st <= 1) exi = true;
            }
            if (exi) {
              if (s < 0) s = 0;
              else if (s > 1) s = 1;
              x = 0;
              y = 0;
              z = 0;
              // Bezier point as the Bernstein-weighted sum of the eck control points, degree eck -
              // 1; only x and y are summed, z stays 0.
              for (int j = 0; j < eck; j++) {
                b = Skalar.bernstein(eck - 1, j, s);
                x += b * Geopro.ortslinie[her1].punkte[j].x;
                y += b * Geopro.ortslinie[her1].punkte[j].y;
              }
              tripel = new Vektor3D(x, y, z);
            }
          }
          // Term-Kurve 900, 902, 903
          else if (
            kurventyp == 900 || kurventyp == 902 || kurventyp == 903
            ) {
            art = 9;
            st = t;
            String yTerm;
            Funktion fx, fy, fz;
            if (kurventyp == 900) {
              // Funktionsgraph: x wird zum Parameter
              fx = new Funktion("t");
              fx.psfix = fx.umwandeln();
              yTerm = Geopro.ortslinie[her1].fTerm.replace("exp", "EXP");
              yTerm = yTerm.replace('x', '\u2020');
              yTerm = yTerm.replace("EXP", "exp");
              fy = new Funktion(yTerm);
              fy.psfix = fy.umwandeln();
            } else {
              fx = new Funktion(Geopro.ortslinie[her1].xTerm);
              fx.psfix = fx.umwandeln();
              fy = new Funktion(Geopro.ortslinie[her1].yTerm);
              fy.psfix = fy.umwandeln();
            }
            fx.ausrechnen(fx.psfix, st);
            x = fx.rResultat;
            fy.ausrechnen(fy.psfix, st);
            y = fy.rResultat;
            if (kurventyp == 903) {
              fz = new Funktion(Geopro.ortslinie[her1].zTerm);
              fz.psfix = fz.umwandeln();
              fz.ausrechnen(fz.psfix, st);
              z = fz.rResultat;
            }
            tripel = new Vektor3D(x, y, z);
            exi = true;
          }
          // Kurve 907
          else if (kurventyp == 907) {
            // The coefficients are read from as and bs and rounded to two places; for x^3 + a x +
            // b < 0 the square root is NaN.
            double a = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].as), 2);
            double b = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].bs), 2);
            st = t;
            x = st;
            y = Math.sqrt(x * x * x + a * x + b);
            z = 0;
            tripel = new Vektor3D(x, y, z);
            exi = true;
          }
        }
        break;
//......................................................Eckpunkt Koerper
      case 130:
        if (Geopro.koerper[her1].exi) {
          switch (Geopro.koerper[her1].typ) {
          case 500:
          case 501:
          case 502:
          case 503:
          case 505:
          case 506:
          case 507:
          case 508:
          case 509:
          case 510:
          case 511:
          case 512:
          case 519:
            // Body vertex for the listed body types; other body types leave the point
            // non-existent.
            tripel = Geopro.koerper[her1].punkte[ecknummer];
            exi = true;
            break;
          }
        }
        break;
//......................................................Spurpunkte von Gerade mit xy-, yz-, xz-Ebene
      case 131: // xy
      case 132: // yz
      case 133: // xz
      case 134: // xy, parallel/Abstand
      case 135: // yz, parallel/Abstand
      case 136: // xz, parallel/Abstand
        // Trace point of a straight line with a coordinate plane: typ 131 to 133 use z = 0, x = 0
        // and y = 0, typ 134 to 136 the parallel planes at distance Geopro.kante. Parameter t = (d
        // - n . a) / (n . v); example a = (1, 1, 2), v = (0, 0, -1) and z = 0: t = 2, point (1, 1,
        // 0). A line parallel to the plane gives none.
        if (Geopro.gerade[her1].exi && Geopro.gerade[her1].art <= 3) {
          Vektor3D n = new Vektor3D(0, 0, 0);
          double d = 0;
          switch (typ) {
          case 131: // xy
            n = new Vektor3D(0, 0, 1);
            d = 0;
            break;
          case 132: // yz
            n = new Vektor3D(1, 0, 0);
            d = 0;
            break;
          case 133: // xz
            n = new Vektor3D(0, 1, 0);
            d = 0;
            break;
          case 134: // xy, Abstand/parallel
            n = new Vektor3D(0, 0, 1);
            d = Geopro.kante;
            break;
          case 135: // yz, Abstand/parallel
            n = new Vektor3D(1, 0, 0);
            d = Geopro.kante;
            break;
          case 136: // xz, Abstand/parallel
            n = new Vektor3D(0, 1, 0);
            d = Geopro.kante;
            break;
          }
          Vektor3D a = Geopro.gerade[her1].tripel;
          Vektor3D v = Geopro.gerade[her1].richtung;
          double nv = Vektor3D.skap(v, n);
          if (!Skalar.klein(nv)) {
            double t = (d - Vektor3D.skap(n, a)) / nv;
            tripel = Vektor3D.und(a, Vektor3D.mal(t, v));
            exi = true;
          }
        }
        break;
//......................................................Durchstosspunkte von Gerade mit Koerper
      case 137: // 1. Durchstosspunkt
      case 138: // 2. Durchstosspunkt
        // Piercing points of a line with a body: for the listed body arts the faces are tested in
        // order until two hits are found, each face through its first three vertices with
        // vielDurch. Hit number typ - 136 becomes the point, and exi needs two hits, so the first
        // piercing point also depends on a second one.
        if (Geopro.gerade[her1].exi && Geopro.koerper[her2].exi) {
          int t, art, anz;
          Vektor3D a, n, t0;
          art = Geopro.koerper[her2].art;
          //Durchstossstrahl
          a = Geopro.gerade[her1].tripel;
          n = Geopro.gerade[her1].richtung;
          Vektor3D b = new Vektor3D(0, 0, 0);
          Vektor3D c = new Vektor3D(0, 0, 0);
          Vektor3D d = new Vektor3D(0, 0, 0);
          anz = 0;
          t = 0;
          t0 = new Vektor3D(-1, -1, -1);
          // Durchstosspunkt(e) des Strahls mit den Flaechen
          switch (art) {
          case 1:
          case 2:
          case 4:
          case 5:
          case 8:
          case 9:
          case 10:
          case 11:
            while (anz < 2 && t < Geopro.koerper[her2].flach) {
              b = Geopro.koerper[her2].punkte[Geopro.koerper[her2].flaeche[t][0]];
              c = Geopro.koerper[her2].punkte[Geopro.koerper[her2].flaeche[t][1]];
              d = Geopro.koerper[her2].punkte[Geopro.koerper[her2].flaeche[t][2]];
              t0 = vielDurch(a, n, b, c, d); //Dreiecks-Durchstoss
              // Body art 11 accepts a hit inside a region bounded by lines in the face parameters
              // that use M = (sqrt(5) + 1) / 2; other arts accept the unit square for four-sided
              // faces (flaechenart 4) and the triangle x + y <= 1 for three-sided ones.
              if (art == 11) {
                double M = 0.5 * (Math.sqrt(5) + 1);
                double m = 1 / (M - 1);
                if (t0.y >= 0 && t0.z >= 0 &&
                  t0.z <= 1 + (M - 1) * t0.y && t0.z >= m * t0.y - m &&
                  t0.z <= (-t0.y) + M + 1) {
                  anz++;
                  if (anz == typ - 136)
                    tripel = Vektor3D.und(a, Vektor3D.mal(t0.x, n)); //1. oder 2. Durchstosspunkt
                }
              } else if (t0.y >= 0 && t0.y <= 1 && t0.z >= 0 && t0.z <= 1 &&
                (Geopro.koerper[her2].flaechenart[t] == 4 ||
                  Geopro.koerper[her2].flaechenart[t] == 3 && t0.y + t0.z <= 1)
              ) {
                anz++;
                if (anz == typ - 136)
                  tripel = Vektor3D.und(a, Vektor3D.mal(t0.x, n)); //1. oder 2. Durchstosspunkt
              }
              t++;
            }
            break;
          } // switch (art)
          if (anz == 2) exi = true;
        }
        break;
//......................................................Bildpunkt (2D)
//......................................................Bildpunkt (3D)
      case 139:
        if (Geopro.punkt[her1].exi && Geopro.abbild[her2].exi) {
          // Image of a point under a mapping. Type 720 in 2D reads the point as the complex number
          // x + iy and evaluates the term wTerm, checking the korrekt flags of Funktion and
          // Complex after each step; any other type is affine, M a + v.
          if (Geopro.abbild[her2].typ == 720) {
            if (Geopro.dimension == 2) {
              Funktion f = new Funktion(Geopro.abbild[her2].wTerm);
              if (f.korrekt == 0) {
                String psfix = f.umwandeln();
                if (f.korrekt == 0) {
                  double x = Geopro.punkt[her1].tripel.x;
                  double y = Geopro.punkt[her1].tripel.y;
                  Complex z = new Complex(x, y);
                  if (Complex.korrekt == 0) {
                    Complex w = Complex.komplexrechnen(psfix, z);
                    if (Complex.korrekt == 0) {
                      tripel = new Vektor3D(w.x, w.y, 0);
                      exi = true;
                    }
                  }
                }
              }
            }
          } else {
            Punkt p = Geopro.punkt[her1];
            Vektor3D a = p.tripel;
            Vektor3D v = Geopro.abbild[her2].vekt;
            Matrix3D m = Geopro.abbild[her2].matr;
            tripel = Vektor3D.und(Matrix3D.matVek(m, a), v);
            exi = true;
          }
        }
        break;
//......................................................Teilpunkt
      case 140:
        if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
          // tfak = teilnummer / (teilpunkte + 1); example teilpunkte 2, teilnummer 1: the point is
          // one third from the first point.
          if (teilnummer >= 1 && teilnummer <= teilpunkte) {
            double tfak = (1.0 * teilnummer) / (1 + teilpunkte);
            Vektor3D a = Geopro.punkt[her1].tripel;
            a = Vektor3D.mal(1 - tfak, a);
            Vektor3D b = Geopro.punkt[her2].tripel;
            b = Vektor3D.mal(tfak, b);
            tripel = Vektor3D.und(b, a);
            exi = true;
            basis = istBasisPunkt(2);
          }
        }
        break;
      default: //.............................................Default
        break;
      }
    } // def
  } // neueWerte()

  /**
   * Solves a + t u = b + x (c - b) + y (d - b): dotting with n = v x w removes x and y and gives
   * t, dotting with u x w and u x v gives x and y. Returns (t, x, y), or (-1, -1, -1) when vn or
   * wn is near zero, which every caller rejects since the face parameters are then negative.
   */
  Vektor3D vielDurch(Vektor3D a, Vektor3D u, Vektor3D b, Vektor3D c, Vektor3D d) {
    Vektor3D v = Vektor3D.weg(c, b);
    Vektor3D w = Vektor3D.weg(d, b);
    Vektor3D n = Vektor3D.vekp(v, w);
    Vektor3D n1 = Vektor3D.vekp(u, w);
    Vektor3D n2 = Vektor3D.vekp(u, v);
    Vektor3D f = Vektor3D.weg(a, b); // abstandsvektor
    double t, un, vn, wn, x, y;
    un = Vektor3D.skap(u, n);
    vn = Vektor3D.skap(v, n1);
    wn = Vektor3D.skap(w, n2);
    // Strahlparameter t und Dreiecksparameter x, y
    if (!Skalar.klein(vn) && !Skalar.klein(wn) ) {
      t = -Vektor3D.skap(f, n) / un;
      x = Vektor3D.skap(f, n1) / vn;
      y = Vektor3D.skap(f, n2) / wn;
    }
    else return new Vektor3D(-1, -1, -1);
    return new Vektor3D(t, x, y);
  }

  /**
   * Maps atan2(v, u) to 0..2 pi with the sign reversed: u = 1, v = -1 gives pi/4, u = 1, v = 1
   * gives 7 pi/4.
   */
  static double startWinkel(double u, double v) {
    // negativer Polarwinkel von (u|v), abgebildet auf 0 bis 2 pi
    double w = Math.atan2(v, u);
    if (w < 0)
      return -w;
    else
      return 2 * Math.PI - w;
  }

  /**
   * Returns the projection parameter of p on side k: 0 at vertex k, 1 at vertex k + 1 (mod eck),
   * outside that range beyond the side.
   */
  double parKante(Vektor3D p, int vNr, int k, int eck, boolean vor) {
    // Parameter der Projektion von p auf die Seite k des Vielecks
    Vektor3D p1 = Geopro.vieleck[vNr].punkte[k % eck];
    Vektor3D p2 = Geopro.vieleck[vNr].punkte[(k + 1) % eck];
    Vektor3D u = Vektor3D.weg(p2, p1);
    Vektor3D v = Vektor3D.weg(p, p1);
    return Vektor3D.skap(v, u) / Vektor3D.skap(u, u);
  }

  /**
   * Recomputes the point from a mouse position (x, y, z): base points take it directly, sliding
   * points are projected onto their carrier and their parameters s and t are stored, so that later
   * calls of neueWerte() keep the position.
   */
  void neueWerte(double x, double y, double z) {
    def = true;
    exi = false;
    if (farbe < 0) def = false;
    if (def) {
      switch(typ) {
      case 99:
        tripel.x = x;
        tripel.y = y;
        tripel.z = z;
        exi = true;
        break;
//......................................................Festpunkt
      case 100:
        tripel.x = Skalar.termwert(xs);
        tripel.y = Skalar.termwert(ys);
        tripel.z = Skalar.termwert(zs);
        break;
//......................................................Basispunkt
      case 101:
        tripel.x = x;
        tripel.y = y;
        tripel.z = z;
        exi = true;
        break;
//......................................................Gleitpunkt auf Gerade (2D)
//......................................................Gleitpunkt auf Gerade (3D)
//......................................................Achtung: neuer Punkt, x, y, z
      case 102:
        if (Geopro.gerade[her1].exi) {
          Vektor3D p, a, b, n, u, v, w, w2;
          double st, r, l;
          n = Geopro.blickrichtung;
          art = Geopro.gerade[her1].art;
          a = Geopro.gerade[her1].tripel; // Anfangspunkt
          st = 0;
          p = new Vektor3D(x, y, z); // aktueller Punkt
          v = Vektor3D.weg(p, a); // abstandsvektor
          // Straight carrier: nothing is found when the direction is collinear with the view
          // direction n. In 2D st is the orthogonal projection parameter; in 3D w2 = (u x n) x n
          // lies in the plane of u and n and is perpendicular to n, so st matches the mouse point
          // as seen along n.
          if (art <= 3) {
            u = Geopro.gerade[her1].richtung;
            if (art != 2) u = Vektor3D.eins(u);
            if (Vektor3D.kollinear(u, n)) ;
            else {
              if (Geopro.dimension == 2)
                st = Vektor3D.skap(v, u) / Vektor3D.skap(u, u);
              else {
                w = Vektor3D.vekp(u, n);
                w2 = Vektor3D.vekp(w, n);
                st = Vektor3D.skap(v, w2) / Vektor3D.skap(u, w2);
              }
              // A segment clamps s to [0, 1] and a ray clamps t to t >= 0, so dragging stops at
              // the end points.
              if (art <= 2) {
                b = Geopro.gerade[her1].tripel;
                l = Vektor3D.norm(Vektor3D.weg(b, a));
                if (art == 2) {
                  s = st;
                  t = s * l;
                  if (s < 0)
                    s = 0;
                  else if (s > 1)
                    s = 1;
                  st = s;
                } else if (art == 1) {
                  t = st;
                  if (t < 0)
                    t = 0;
                  st = t;
                  s = t / l;
                } else {
                  t = st;
                  s = t / l;
                }
              } else
                t = st;
              exi = true;
              tripel = Vektor3D.und(a, Vektor3D.mal(st, u));
            } // e-else
          } else { // Kreise und Boegen
            if (Geopro.gerade[her1].exi) {
              r = Geopro.gerade[her1].radius;
              // 2D circle: s becomes the polar angle of the mouse direction as a fraction of a
              // turn in [0, 1); direction (0, 1) gives 0.25. The point is the centre plus r times
              // the unit direction.
              if (Geopro.dimension == 2) {
                v = Vektor3D.eins(v);
                st = Math.atan2(v.y, v.x) / (2 * Math.PI);
                if (st < 0)
                  s = st + 1;
                else
                  s = st;
                if (art == 4) {
                  tripel = Vektor3D.und(a, Vektor3D.mal(r, v));
                  exi = true;
                } else if (art >= 5) {
                  // Arc: s is turned into the fraction of the arc from von with span sw, shifting
                  // by a full turn when the angle lies on the other side of the start; a value
                  // beyond either end jumps to the opposite end.
                  double s1 = Geopro.gerade[her1].von / (2 * Math.PI);
                  double sw = Geopro.gerade[her1].wink / (2 * Math.PI);
                  if (s1 < 0) s1 += 1;
                  if (sw > 0) {
                    if (s < s1) s = (s - s1 + 1) / sw;
                    else s = (s - s1) / sw;
                  } else {
                    if (s > s1) s = (s - s1 - 1) / sw;
                    else s = (s - s1) / sw;
                  }
                  if (s > 1) s = 0;
                  else if (s < 0) s = 1;
                  tripel = Vektor3D.und(a, Vektor3D.mal(r, v));
                  exi = true;
                }
              } // e-if (Geopro.dimension == 2)
              else {
                // 3D circle: the same frame u, v as in neueWerte() gives the angle of the mouse
                // direction w; the point is placed at distance r from the centre along w.
                n = Geopro.gerade[her1].richtung;
                Vektor3D x1, x2, x3;
                x1 = new Vektor3D(1, 0, 0);
                x2 = new Vektor3D(0, 1, 0);
                x3 = new Vektor3D(0, 0, 1);
                if (!Vektor3D.kollinear(n, x1))
                  u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, x1)));
                else if (!Vektor3D.kollinear(n, x2))
                  u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, x2)));
                else
                  u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, x3)));
                v = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, u)));
                w = Vektor3D.eins(Vektor3D.weg(p, a));
                double uu = Vektor3D.skap(u, w) / Vektor3D.skap(u, u);
                double vv = Vektor3D.skap(v, w) / Vektor3D.skap(v, v);
                st = Math.atan2(vv, uu) / (2 * Math.PI);
                if (st < 0)
                  s = st + 1;
                else
                  s = st;
                tripel = Vektor3D.und(a, Vektor3D.mal(r, w));
                exi = true;
              }
            }
          }
        }
        break;
//......................................................Gleitpunkt auf Vieleck
//......................................................Achtung: neuer Punkt, x, y, z
      case 103:
        // 2D polygon: the mouse point is projected onto the current side; s is not clamped here,
        // so the side change happens on the next neueWerte().
        if (Geopro.dimension == 2) {
          Vektor3D p, p1, p2, u;
          p = new Vektor3D(x, y, z);
          int eck = Geopro.vieleck[her1].eck;
          seitenNummer %= eck;
          s = parKante(p, her1, seitenNummer, eck, true);
          p1 = Geopro.vieleck[her1].punkte[seitenNummer % eck];
          p2 = Geopro.vieleck[her1].punkte[(seitenNummer + 1) % eck];
          u = Vektor3D.weg(p2, p1);
          tripel = Vektor3D.und(p1, Vektor3D.mal(s, u));
          exi = true;
        } else { // e-if (Geopro.dimension == 2)
          // Gleitpunkt auf Ebene
          if (Geopro.ebene[her1].exi) {
            Vektor3D p, v, m, u, w, a;
            double tt, d, r, R, aa, b, c;
            p = new Vektor3D(x, y, z);
            v = Geopro.blickrichtung;
            // Plane: the mouse point is moved along the view direction v until n . x = d.
            if (Geopro.ebene[her1].art == 0) {
              Vektor3D n = Geopro.ebene[her1].normale;
              d = Geopro.ebene[her1].konstante;
              tt = (d - Vektor3D.skap(n, p)) / Vektor3D.skap(n, v);
              exi = true;
              tripel = Vektor3D.und(p, Vektor3D.mal(tt, v));
            } else {
              // Sphere: if the viewing line through P passes the centre at a distance R >= r it
              // misses the sphere, and the point is placed on the outline, towards the point a of
              // that line in the plane through M perpendicular to v.
              m = Geopro.ebene[her1].tripel;
              r = Geopro.ebene[her1].radius;
              w = Vektor3D.weg(p, m);
              // Abstand von P zur Geraden durch M in Blickrichtung
              R = Vektor3D.norm(Vektor3D.vekp(v, w)) / Vektor3D.norm(v);
              if (R >= r) {
                d = Vektor3D.skap(v, m);
                tt = (d - Vektor3D.skap(v, p)) / Vektor3D.skap(v, v);
                a = Vektor3D.und(p, Vektor3D.mal(tt, v));
                w = Vektor3D.eins(Vektor3D.weg(a, m));
                w = Vektor3D.mal(r, w);
                exi = true;
                tripel = Vektor3D.und(m, w);
              } else {
                // vorderer Schnittpunkt des Sehstrahls mit der Kugel
                u = Vektor3D.weg(p, m);
                aa = Vektor3D.skap(v, v);
                b = 2 * Vektor3D.skap(u, v);
                c = Vektor3D.skap(u, u) - r * r;
                tt = (-b + Math.sqrt(b * b - 4 * aa * c)) / (2 * aa);
                exi = true;
                tripel = Vektor3D.und(p, Vektor3D.mal(tt, v));
              }
              richt = Vektor3D.weg(tripel, m);
            } // e-else
          } // e-if (Geopro.ebene[her1].exi)
        } // e-else
        break;
//......................................................Gleitpunkte auf Kurve
//......................................................Achtung: neuer Punkt, x, y, z
      case 129:
        // Curves are searched by sampling anzahl + 1 parameter values and keeping the nearest
        // sample; the strict comparison keeps the earlier sample on ties.
        if (Geopro.ortslinie[her1].exi) {
          double ss, sMin = 0, tt, tMin = 0;
          double xx = 0, yy = 0, zz = 0;
          Vektor3D p, q = new Vektor3D(), qMin = new Vektor3D();
          double d = 100, dMin = 10;
          int anzahl, eck;

          int kurventyp = Geopro.ortslinie[her1].typ;
          if (kurventyp == 901) ;
          else if (kurventyp == 904) {
            Vektor3D p1, p2, m, u, v;
            ss = 0;
            sMin = s;
            p = new Vektor3D(x, y, z);
            anzahl = Geopro.ortslinie[her1].anzahl;
            p1 = Geopro.ortslinie[her1].punkt1;
            p2 = Geopro.ortslinie[her1].punkt2;
            m = Geopro.ortslinie[her1].mitte;
            u = Vektor3D.weg(p1, m);
            v = Vektor3D.weg(p2, m);
            // Ellipse samples cover angles 0 to 2 pi; only samples closer than 10 units can
            // replace the stored angle.
            for (int i = 0; i <= anzahl; i++) {
              ss = 2 * i * Math.PI / anzahl;
              q = Vektor3D.und(m,
                Vektor3D.und(Vektor3D.mal(Math.cos(ss), u),
                  Vektor3D.mal(Math.sin(ss), v)));
              d = Vektor3D.norm(Vektor3D.weg(p, q)); // abstand
              if (d < dMin) {
                dMin = d;
                sMin = ss;
                qMin = q;
              }
            }
            s = sMin;
            tripel = qMin;
            exi = true;
          } // Bezier 905
          else if (kurventyp == 905) {
            double b;
            sMin = s;
            p = new Vektor3D(x, y, z);
            anzahl = Geopro.ortslinie[her1].anzahl;
            eck = Geopro.ortslinie[her1].eck;
            // Bezier samples cover 0 to 1; x, y and z are reused as sums here, the mouse position
            // having been saved in p before the loop.
            for (int i = 0; i <= anzahl; i++) {
              ss = i / (anzahl + 0.0);
              x = 0;
              y = 0;
              z = 0;
              for (int j = 0; j < eck; j++) {
                b = Skalar.bernstein(eck - 1, j, ss);
                x += b * Geopro.ortslinie[her1].punkte[j].x;
                y += b * Geopro.ortslinie[her1].punkte[j].y;
              }
              q = new Vektor3D(x, y, z);
              d = Vektor3D.norm(Vektor3D.weg(p, q)); // abstand
              if (d < dMin) {
                dMin = d;
                sMin = ss;
                qMin = q;
              }
            }
            s = sMin;
            tripel = qMin;
            exi = true;
          }
          // Term-Kurve 900, 902, 903
          else if (
            kurventyp == 900 || kurventyp == 902 || kurventyp == 903
            ) {
            String yWert;
            Funktion fx, fy, fz;
            if (kurventyp == 900) {
              fx = new Funktion("t");
              fx.psfix = fx.umwandeln();
              yWert = Geopro.ortslinie[her1].fTerm;
              yWert = yWert.replace("exp", "EXP");
              yWert = yWert.replace('x', '\u2020');
              yWert = yWert.replace("EXP", "exp");
              fy = new Funktion(yWert);
              fy.psfix = fy.umwandeln();
            } else {
              fx = new Funktion(Geopro.ortslinie[her1].xTerm);
              fx.psfix = fx.umwandeln();
              fy = new Funktion(Geopro.ortslinie[her1].yTerm);
              fy.psfix = fy.umwandeln();
            }
            // fz is only converted for type 903, the only type that evaluates it.
            fz = new Funktion(Geopro.ortslinie[her1].zTerm);
            if (kurventyp == 903)
              fz.psfix = fz.umwandeln();
            p = new Vektor3D(x, y, z);
            tt = 0;
            tMin = tt;
            // Term curves sample t1 to t2, and a nearest sample is only accepted within distance
            // 1; otherwise the point does not exist.
            dMin = 1;
            anzahl = Geopro.ortslinie[her1].anzahl;
            double t1 = Geopro.ortslinie[her1].t1;
            double t2 = Geopro.ortslinie[her1].t2;
            for (int i = 0; i <= anzahl; i++) {
              tt = t1 + (i / (anzahl + 0.0)) * (t2 - t1);
              fx.ausrechnen(fx.psfix, tt);
              xx = fx.rResultat;
              fy.ausrechnen(fy.psfix, tt);
              yy = fy.rResultat;
              if (kurventyp == 903) {
                fz.ausrechnen(fz.psfix, tt);
                zz = fz.rResultat;
              }
              q = new Vektor3D(xx, yy, zz);
              d = Vektor3D.norm(Vektor3D.weg(p, q)); // abstand
              if (d < dMin) {
                dMin = d;
                tMin = tt;
                qMin = q;
              }
            }
            if (dMin < 1) {
              t = tMin;
              tripel = qMin;
              exi = true;
            }
          }
        }
        break;
      default:
        break;
      }
    }
  } // neueWerte

  /**
   * Places a sliding point at parameter st, used when a parameter is set directly rather than
   * dragged. Both s and t take the value; only a segment, an arc, a polygon side and a Bezier
   * curve clamp it to [0, 1].
   */
  void neueWerte(double st) {
    def = true;
    exi = false;
    if (farbe < 0) def = false;
    if (def) {
      switch(typ) {
      case 102:
        if (Geopro.gerade[her1].exi) {
          s = st;
          t = st;
          art = Geopro.gerade[her1].art;
          Vektor3D a = Geopro.gerade[her1].tripel;
          Vektor3D v = Geopro.gerade[her1].richtung;
          if (art <= 3) {
            // Segment: s is a fraction of the raw direction; other straight lines use t along the
            // unit direction.
            if (art == 2) {
              if (s < 0)
                s = 0;
              else if (s > 1)
                s = 1;
              tripel = Vektor3D.und(a, Vektor3D.mal(s, v));
              exi = true;
            } else {
              v = Vektor3D.eins(v);
              tripel = Vektor3D.und(a, Vektor3D.mal(t, v));
              exi = true;
            }
          } else {
            Vektor3D n, u, x, y, z;
            double r, cw, sw, vn, wk;
            r = Geopro.gerade[her1].radius;
            if (Geopro.dimension == 2) {
              u = new Vektor3D(r, 0, 0);
              v = new Vektor3D(0, r, 0);
            } else {
              n = Geopro.gerade[her1].richtung;
              x = new Vektor3D(1, 0, 0);
              y = new Vektor3D(0, 1, 0);
              z = new Vektor3D(0, 0, 1);
              if (!Vektor3D.kollinear(n, x))
                u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, x)));
              else if (!Vektor3D.kollinear(n, y))
                u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, y)));
              else
                u = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, z)));
              v = Vektor3D.mal(r, Vektor3D.eins(Vektor3D.vekp(n, u)));
            }
            // Arc and circle use the same angle formulas as neueWerte().
            if (art >= 5) {
              if (s < 0) s = 0;
              else if (s > 1) s = 1;
              vn = Geopro.gerade[her1].von;
              wk = vn + s * Geopro.gerade[her1].wink;
              cw = Math.cos(wk);
              sw = Math.sin(wk);
              tripel = Vektor3D.und(a, Vektor3D.und(Vektor3D.mal(cw, u), Vektor3D.mal(sw, v)));
              exi = true;
            } else {
              wk = 2 * Math.PI * s;
              cw = Math.cos(wk);
              sw = Math.sin(wk);
              tripel = Vektor3D.und(a, Vektor3D.und(Vektor3D.mal(cw, u), Vektor3D.mal(sw, v)));
              exi = true;
            }
          } // e-else
        } // e-if (Geopro.gerade[her1].exi)
        break;
//......................................................Gleitpunkte auf Vieleck
      case 103:
        // Polygon: only the field s is used, clamped to the current side; st is ignored, so
        // callers set s first, as the polygon constructor does.
        if (Geopro.dimension == 2) {
          if (Geopro.vieleck[her1].exi) {
            Vektor3D v, p1, p2;
            int eck = Geopro.vieleck[her1].eck;
            seitenNummer %= eck;
            p1 = Geopro.vieleck[her1].punkte[seitenNummer % eck];
            p2 = Geopro.vieleck[her1].punkte[(seitenNummer + 1) % eck];
            v = Vektor3D.weg(p2, p1);
            if (s < 0)
              s = 0;
            else if (s > 1)
              s = 1;
            tripel = Vektor3D.und(p1, Vektor3D.mal(s, v));
            exi = true;
          }
        }
        break;
//......................................................Gleitpunkte auf Kurve
      case 129:
        if (Geopro.ortslinie[her1].exi) {
          double b, x, y, z;
          Vektor3D p1, p2, m, u, v;
          int eck;
          int kurventyp = Geopro.ortslinie[her1].typ;
          z = 0;
          if (kurventyp == 901)  ;
          // Ellipse 904
          else if (kurventyp == 904) {
            s = st;
            p1 = Geopro.ortslinie[her1].punkt1;
            p2 = Geopro.ortslinie[her1].punkt2;
            m = Geopro.ortslinie[her1].mitte;
            u = Vektor3D.weg(p1, m);
            v = Vektor3D.weg(p2, m);
            tripel =
              Vektor3D.und(m,
                Vektor3D.und(Vektor3D.mal(Math.cos(s), u),
                  Vektor3D.mal(Math.sin(s), v)));
            exi = true;
          }
          // Bezier 905
          else if (kurventyp == 905) {
            art = 8;
            s = st;
            if (s < 0)
              s = 0;
            else if (s > 1)
              s = 1;
            x = 0;
            y = 0;
            z = 0;
            eck = Geopro.ortslinie[her1].eck;
            for (int j = 0; j < eck; j++) {
              b = Skalar.bernstein(eck - 1, j, s);
              x += b * Geopro.ortslinie[her1].punkte[j].x;
              y += b * Geopro.ortslinie[her1].punkte[j].y;
            }
            tripel = new Vektor3D(x, y, z);
            exi = true;
          }
          // Term-Kurve 900, 902, 903
          else if (
            kurventyp == 900 || kurventyp == 902 || kurventyp == 903
            ) {
            art = 9;
            t = st;
            String yTerm;
            Funktion fx, fy, fz;
            if (kurventyp == 900) {
              // Funktionsgraph: x wird zum Parameter
              fx = new Funktion("t");
              fx.psfix = fx.umwandeln();
              yTerm = Geopro.ortslinie[her1].fTerm.replace("exp", "EXP");
              yTerm = yTerm.replace('x', '\u2020');
              yTerm = yTerm.replace("EXP", "exp");
              fy = new Funktion(yTerm);
              fy.psfix = fy.umwandeln();
            } else {
              fx = new Funktion(Geopro.ortslinie[her1].xTerm);
              fx.psfix = fx.umwandeln();
              fy = new Funktion(Geopro.ortslinie[her1].yTerm);
              fy.psfix = fy.umwandeln();
            }
            fx.ausrechnen(fx.psfix, t);
            x = fx.rResultat;
            fy.ausrechnen(fy.psfix, t);
            y = fy.rResultat;
            if (kurventyp == 903) {
              fz = new Funktion(Geopro.ortslinie[her1].zTerm);
              fz.psfix = fz.umwandeln();
              fz.ausrechnen(fz.psfix, t);
              z = fz.rResultat;
            }
            tripel = new Vektor3D(x, y, z);
            exi = true;
          }
          // Kurve 907
          else if (kurventyp == 907) {
            double a = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].as), 2);
            b = Skalar.runder(Skalar.zahl(Geopro.ortslinie[her1].bs), 2);
            t = st;
            x = st;
            y = Math.sqrt(x * x * x + a * x + b);
            z = 0;
            tripel = new Vektor3D(x, y, z);
            exi = true;
          }
        }
        break;
      default:
        break;
      }
    }
  }

  /**
   * Helper point at p without typ or construction step; tripel refers to the given vector itself.
   */
  Punkt(Vektor3D p) {
    exi = true;
    tripel = p;
  }

  /**
   * Helper point turned about the origin by phi; with schdreh the shift sch is applied before the
   * rotation, otherwise after. Example p = (1, 0), sch = (1, 0), phi = pi/2: (0, 2) with schdreh,
   * (1, 1) without. z stays as the no-argument Vektor3D constructor sets it.
   */
  Punkt(Punkt P, Vektor3D sch, double phi, boolean schdreh) {
    // verschobener und um phi gedrehter Punkt
    Vektor3D p = P.tripel;
    Vektor3D q = new Vektor3D();
    if (schdreh) {
      p = Vektor3D.und(p, sch);
      q.x = p.x * Math.cos(phi) - p.y * Math.sin(phi);
      q.y = p.x * Math.sin(phi) + p.y * Math.cos(phi);
    } else {
      q.x = p.x * Math.cos(phi) - p.y * Math.sin(phi);
      q.y = p.x * Math.sin(phi) + p.y * Math.cos(phi);
      q = Vektor3D.und(q, sch);
    }
    tripel = q;
  }

  // -------------------------------------------------Schnittpunkt zweier Geraden
  Punkt(Gerade f, Gerade g) {
    exi = false;
    Vektor3D a = f.tripel;
    Vektor3D u = Vektor3D.eins(f.richtung);
    Vektor3D b = g.tripel;
    Vektor3D v = Vektor3D.eins(g.richtung);
    // Both directions are normalised, and t on f is found by dotting a + t u = b + s v with n x v,
    // which removes s; parallel lines give no point.
    Vektor3D n = Vektor3D.vekp(u, v); // normale der ueberlagerten Ebene
    double t;
    if (!Vektor3D.nullv(n)) { // nicht parallel
      Vektor3D nv = Vektor3D.vekp(n, v);
      Vektor3D w = Vektor3D.weg(b, a); // abstandsvektor
      t = Vektor3D.skap(w, nv) / Vektor3D.skap(u, nv);
      tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
      exi = true;
    }

  }
  // ------------------------------------------Schnittpunkt Gerade/Kreis
  Punkt(Gerade k, Gerade g, int nr) {
    // Intersects circle k (centre tripel, normal richtung, radius) with line g. nr 1 takes the
    // smaller root and accepts a touching line, nr 2 the larger root and needs a positive
    // discriminant, nr 0 gives nothing. The root is stored in the field t along g's unnormalised
    // direction, and the line must lie in the circle plane.
    exi = false;
    boolean ok = true;
    double d;
    Vektor3D w, v, a, u, m;
    m = k.tripel;
    v = k.richtung;
    double r = k.radius;
    a = g.tripel; // Anfangspunkt von g
    u = g.richtung; // Strahlenrichtung
    if (nr != 0) {
      w = Vektor3D.weg(m, a); // abstandsvektor
      if (Skalar.klein(Vektor3D.skap(v, u)) && Skalar.klein(Vektor3D.skap(v, w))) {
        double au = Vektor3D.skap(a, u);
        double bu = Vektor3D.skap(m, u);
        double ab = Vektor3D.skap(a, m);
        double uu = Vektor3D.skap(u, u);
        double aa = Vektor3D.skap(a, a);
        double bb = Vektor3D.skap(m, m);
        d = 4 * (au * au + bu * bu - 2 * au * bu - uu * (aa + bb - 2 * ab - r * r));
        if (nr == 1) {
          // kleinere Loesung
          if (Skalar.klein(d) || d > 0)
            t = (-2 * (au - bu) - Math.sqrt(d)) / (2 * uu);
          else
            ok = false;
        } else if (nr == 2) {
          // groessere Loesung
          if (d > 0)
            t = (-2 * (au - bu) + Math.sqrt(d)) / (2 * uu);
          else
            ok = false;
        }
        if (ok) {
          tripel = Vektor3D.und(a, Vektor3D.mal(t, u));
          exi = true;
        }
      }

    }
  }
  // -------------------------------------------------Schnittpunkt Ebene/Gerade
  Punkt(Ebene e, Gerade g, int nr) {
    // Intersects g with a plane (nr 0, n . x = d) or a sphere (nr 1 or 2, smaller or larger root).
    // Existence then follows g's art: any t for a full line, t >= 0 for a ray, 0 <= t <= 1 for a
    // segment; other art values give none.
    exi = false;
    boolean ok = true;
    double t = 0, d;
    Vektor3D a, v;
    Vektor3D n, m;
    a = g.tripel; // Strahlenanfangspunkt
    v = g.richtung; // Strahlenrichtung
    boolean tp10, tp11, tp12;
    tp10 = g.art == 0 || g.art == 3;
    tp11 = g.art == 1;
    tp12 = g.art == 2;
    if (nr == 0) {
      n = e.normale;
      d = e.konstante;
      double s = Vektor3D.skap(n, v);
      if (!Skalar.klein(s)) {
        t = (d - Vektor3D.skap(n, a)) / s;
        tripel = Vektor3D.und(a, Vektor3D.mal(t, v));
      } else
        ok = false;
    } else if (nr > 0) {
      m = e.tripel;
      double r = e.radius;
      double av = Vektor3D.skap(a, v);
      double mm = Vektor3D.skap(m, m);
      double vm = Vektor3D.skap(v, m);
      double am = Vektor3D.skap(a, m);
      double aa = Vektor3D.skap(a, a);
      double vv = Vektor3D.skap(v, v);

      double D = 4 * (av * av + vm * vm - 2 * av * vm - vv * (aa + mm - 2 * am - r * r));
      if (nr == 1) {
        // kleinere Loesung
        if (Skalar.klein(D) || D > 0)
          t = (-2 * (av - vm) - Math.sqrt(D)) / (2 * vv);
        else
          ok = false;
      } else if (nr == 2) {
        // groessere Loesung
        if (!Skalar.klein(D) && D > 0)
          t = (-2 * (av - vm) + Math.sqrt(D)) / (2 * vv);
        else
          ok = false;
      }
      tripel = Vektor3D.und(a, Vektor3D.mal(t, v));
    }
    if (ok) {
      if (tp10)
        exi = true;
      else if (tp11 && t >= 0)
        exi = true;
      else if (tp12 && t >= 0 && t <= 1)
        exi = true;
    }
  }

  /**
   * Default point; it exists and takes the current layer settings from Geopro.aktLayer.
   */
  Punkt() {
    exi = true;
    name = "_";
    for (int i = 0; i < 5; i++) {
      layer[i] = Geopro.aktLayer[i];
    }
  }

  // ============== KONSTRUKTOREN ===============
  Punkt(
    int typ, String name, int her1, double st, int farbe, int stil,
    int[] layer, int sX, int sY
  ) { // Gleitpunkt
    // The recording constructors share one order: store typ, name and references, pass farbe
    // through Attribute.defTest, copy the five layer flags, set the label offset, compute with a
    // neueWerte overload, and only then record the step, because bericht reads the stored
    // references.
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    // Parameter form, for sliding points on lines, circles and curves.
    neueWerte(st);
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************Gleitpunkt auf Vieleck
  Punkt(
    int typ, String name, int her1, int sNr, double s, int farbe, int stil,
    int[] layer, int sX, int sY
  ) { // Gleitpunkt
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    // Polygon side and parameter must be set before neueWerte(s), which reads the field s on side
    // seitenNummer.
    seitenNummer = sNr;
    this.s = s;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte(s);
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************Gleitpunkt aus Mausposition
  Punkt(
    int typ, String name, int her1, double x, double y, double z, int farbe, int stil,
    int[] layer, int sX, int sY
  ) { // Gleitpunkt
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    // Mouse form: the point is placed from the pointer position on its carrier.
    neueWerte(x, y, z);
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************
  Punkt(
    int typ, String name, int her1, int sNr, double x, double y, double z, int farbe, int stil,
    int[] layer, int sX, int sY
  ) { // Gleitpunkt/Vieleck
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    seitenNummer = sNr;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte(x, y, z);
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************
  Punkt(
    int typ, String name, double x, double y, double z, int farbe, int stil,
    int[] layer, int sX, int sY
  ) { // Festpunkt
    this.typ = typ;
    this.name = name;

    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    // The numbers are kept as terms rounded to six places; neueWerte() then recomputes tripel from
    // these strings, so they decide the stored position.
    xs = Skalar.runde(x, 6);
    ys = Skalar.runde(y, 6);
    zs = Skalar.runde(z, 6);
    tripel = new Vektor3D(x, y, z);
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }

  // **********************************************
  Punkt(
    int typ, String name, String xs, String ys, String zs, int farbe, int stil,
    int[] layer, int sX, int sY
  ) { // Festpunkt
    this.typ = typ;
    this.name = name;

    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    this.xs = xs;
    this.ys = ys;
    this.zs = zs;
    // Fixed point given by terms, evaluated through neueWerte().
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }

  // **********************************************
  Punkt(
    int typ, String name, int her1, int farbe, int stil,
    int[] layer, int sX, int sY
  ) {
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************
  Punkt(
    int typ, String name, int her1, int her2, int farbe, int stil,
    int[] layer, int sX, int sY
  ) {
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.her2 = her2;
    // her2 doubles as the vertex index for typ 120 and 130.
    ecknummer = her2;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************ohne Konstruktionsschritt
  Punkt(
    int typ, String name, int her1, int her2
  ) {
    // Computes the point without a construction step, e.g. for points that are not recorded.
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.her2 = her2;
    neueWerte();
  }
  // **********************************************
  Punkt(
    int typ, String name, int her1, int her2, int her3, int farbe, int stil,
    int[] layer, int sX, int sY
  ) {
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.her2 = her2;
    this.her3 = her3;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************Teilpunkt
  Punkt(
    int typ, String name, int her1, int her2,
    int teilnummer, int teilpunkte,
    int farbe, int stil,
    int[] layer, int sX, int sY
  ) {
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.her2 = her2;
    this.teilpunkte = teilpunkte;
    // The static anzTeilpkte keeps the last division count.
    anzTeilpkte = teilpunkte;
    this.teilnummer = teilnummer;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************
  Punkt(
    int typ, String name, int her1, int her2, int her3, int her4, int her5, int farbe, int stil,
    int[] layer, int sX, int sY
  ) {
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.her2 = her2;
    this.her3 = her3;
    this.her4 = her4;
    this.her5 = her5;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************Abtrag- oder Antragpunkt
  Punkt(
    int typ, String name, int her1, int her2, String term,
    int farbe, int stil,
    int[] layer, int sX, int sY
  ) {
    this.typ = typ;
    this.name = name;

    this.her1 = her1;
    this.her2 = her2;
    // typ 123 stores the term as distance, any other typ as angle.
    if (typ == 123) abTerm = term;
    else anTerm = term;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // **********************************************Antragpunkt mit drittem Punkt
  Punkt(
    int typ, String name, int her1, int her2, int her3, String term,
    int farbe, int stil,
    int[] layer, int sX, int sY, boolean dummy
  ) {
    this.typ = typ;
    this.name = name;
    this.her1 = her1;
    this.her2 = her2;
    this.her3 = her3;
    anTerm = term;
    this.farbe = Attribute.defTest(farbe);
    this.stil = stil;
    for (int i = 0; i < 5; i++) {
      this.layer[i] = layer[i];
    }
    sch.x = sX;
    sch.y = sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }

  // **********************************************
  String berichtName(int a, int nr) {
    String n, nn = "";
    switch(a) {
    case 1:
      n = Geopro.punkt[nr].name;
      if (n.equals("_")) nn = "P." + nr;
      else nn = n;
      break;
    case 2:
      n = Geopro.gerade[nr].name;
      if (n.equals("_")) nn = "L." + nr;
      else nn = n;
      break;
    case 3:
      n = Geopro.vieleck[nr].name;
      if (n.equals("_")) nn = "V." + nr;
      else nn = n;
      break;
    case 4:
      n = Geopro.ebene[nr].name;
      if (n.equals("_")) nn = "F." + nr;
      else nn = n;
      break;
    case 5:
      n = Geopro.koerper[nr].name;
      if (n.equals("_")) nn = "S." + nr;
      else nn = n;
      break;
    case 7:
      n = Geopro.abbild[nr].name;
      if (n.equals("_")) nn = "A." + nr;
      else nn = n;
      break;
    case 9:
      n = Geopro.ortslinie[nr].name;
      if (n.equals("_")) nn = "K." + nr;
      else nn = n;
      break;
    }
    return nn;
  }
  // **********************************************
  String bericht(int t, String nn) {
    String w = "";
    String is = " ist ";
    String on = " auf ";
    String of = " von ";
    String and = " und ";
    String at = " an ";
    String to = " zu ";
    String with = " mit Teilung ";
    String mit = " mit ";
    String o1 = "", o2 = "", o3 = "", o4 = "", o5 = "", s = "";
    String blk = Geopro.blk;
    switch(t) {
    case 100: // Festpunkt
      w = "Festpunkt";
      s = nn + is + w;
      break;
    case 101: // Basispunkt
      w = "Basispunkt";
      s = nn + is + w;
      break;
      //--------------------------
    case 102: // Gleitpunkt
      w = "Gleitpunkt";
      o1 = berichtName(2, her1);
      s = nn + is + w + on + o1;
      break;
    case 103: // Gleitpunkt
      w = "Gleitpunkt";
      if (Geopro.dimension == 2) o1 = berichtName(3, her1);
      else o1 = berichtName(4, her1);
      s = nn + is + w + on + o1;
      break;
      //--------------------------
    case 104: // Schnittpunkt
    case 105:
      w = "Schnittpunkt";
      o1 = berichtName(2, her1); // gerade her1
      o2 = berichtName(2, her2); // gerade her2
      s = nn + is + w + of + o1 + and + o2;
      break;
    case 106: // Schnittpunkt
    case 107:
      w = "Schnittpunkt";
      o1 = berichtName(2, her1); // gerade her1
      o2 = berichtName(4, her2); // ebene  her2
      s = nn + is + w + of + o1 + and + o2;
      break;
    case 108: // Schnittpunkt
    case 109: // Schnittpunkt
    case 110: // Schnittpunkt
      w = "Schnittpunkt";
      o1 = berichtName(4, her1); // ebene her1
      o2 = berichtName(4, her2); // ebene her2
      o3 = berichtName(4, her3); // ebene her3
      s = nn + is + w + of + o1 + and + o2 + and + o3;
      break;
      //--------------------------
    case 111: w = "Mittelpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      s = nn + is + w + of + o1 + and + o2;
      break;
    case 112: w = "Schwerpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      o3 = berichtName(1, her3);
      s = nn + is + w + of + o1 + and + o2 + and + o3;
      break;
    case 113: w = "Goldener Teilpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      s = nn + is + w + of + o1 + and + o2;
      break;
    case 114: w = "Teilpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      o3 = berichtName(1, her3);
      o4 = berichtName(1, her4);
      o5 = berichtName(1, her5);
      s = nn + is + w + of + o4 + and + o5 + with + o1 + blk + o2 + blk + o3;
      break;
    case 115: // Lotpunkt
      w = "Lotpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(2, her2);
      s = nn + is + w + of + o1 + on + o2;
      break;
    case 116: // Zentrum
      w = "Zentrum";
      o1 = berichtName(2, her1);
      s = nn + is + w + of + o1;
      break;
    case 117:
      if (Geopro.dimension == 2) {
        w = "3. Dreiecksecke";
        o1 = berichtName(1, her1);
        o2 = berichtName(1, her2);
        s = nn + is + w + to + o1 + and + o2;
      } else {
        w = "Lotfusspunkt";
        o1 = berichtName(1, her1);
        o2 = berichtName(4, her2);
        s = nn + is + w + of + o1 + on + o2;
      }
      break;
    case 118:
      if (Geopro.dimension == 2) {
        w = "3. Quadratecke";
        o1 = berichtName(1, her1);
        o2 = berichtName(1, her2);
        s = nn + is + w + to + o1 + and + o2;
      } else {
        w = "Zentrum";
        o1 = berichtName(4, her1);
        s = nn + is + w + of + o1;
      }
      break;
    case 119:
      if (Geopro.dimension == 2) {
        w = "4. Quadratecke";
        o1 = berichtName(1, her1);
        o2 = berichtName(1, her2);
        s = nn + is + w + to + o1 + and + o2;
      }
      break;
      //--------------------------
    case 120: // nte Ecke
      // Integer addition runs first: ecknummer 0 gives "1. Ecke".
      w = ecknummer + 1 + ". Ecke";
      o1 = berichtName(3, her1); // vieleck her1
      s = nn + is + w + of + o1;
      break;
      //--------------------------
    case 121: w = "Spiegelpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      s = nn + is + w + of + o1 + at + o2;
      break;
    case 122: w = "Spiegelpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(2, her2);
      s = nn + is + w + of + o1 + at + o2;
      break;
    case 123: w = "Abtragpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      o3 = "Abstand " + abTerm;
      s = nn + is + w + of + o1 + to + o2 + mit + o3;
      break;
    case 124: w = "Antragpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      o3 = "Winkel " + anTerm + Geopro.grad;
      s = nn + is + w + at + o1 + blk + o2 + mit + o3;
      break;
    case 125:
      if (Geopro.dimension == 2) {
        w = "Projektion auf x-Achse";
        o1 = berichtName(1, her1);
        s = nn + is + w + of + o1;
      } else {
        w = "Spiegelpunkt";
        o1 = berichtName(1, her1);
        o2 = berichtName(4, her2);
        s = nn + is + w + of + o1 + at + o2;
      }
      break;
    case 126:
      if (Geopro.dimension == 2) {
        w = "Projektion auf y-Achse";
        o1 = berichtName(1, her1);
        s = nn + is + w + of + o1;
      } else { // 3D Grundriss
        w = "Grundriss";
        o1 = berichtName(1, her1);
        s = nn + is + w + of + o1;
      }
      break;
    case 127:
      w = "Aufriss";
      o1 = berichtName(1, her1);
      s = nn + is + w + of + o1;
      break;
    case 128:
      w = "Seitenriss";
      o1 = berichtName(1, her1);
      s = nn + is + w + of + o1;
      break;
    case 129: w = "Gleitpunkt";
      o1 = berichtName(9, her1);
      s = nn + is + w + on + o1;
      break;
    case 130: w = ecknummer + 1 + ". Ecke";
      o1 = berichtName(5, her1); // koerper her1
      s = nn + is + w + of + o1;
      break;
    case 131:
    case 132:
    case 133:
    case 134:
    case 135:
    case 136:
      // Numbers trace points from t: typ 134 gives "4. Spurpunkt".
      w = t - 130 + ". Spurpunkt";
      o1 = berichtName(2, her1);
      s = nn + is + w + of + o1;
      break;
    case 137:
    case 138:
      if (t == 137) w = "1. Durchstosspunkt";
      else w = "2. Durchstosspunkt";
      o1 = berichtName(2, her1);
      o2 = berichtName(5, her2); // koerper her2
      s = nn + is + w + of + o1 + mit + o2;
      break;
    case 139:
      w = "Bildpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(7, her2);
      s = nn + is + w + of + o1 + mit + o2;
      break;
    case 140: w = "Teilpunkt";
      o1 = berichtName(1, her1);
      o2 = berichtName(1, her2);
      s = nn + is + teilnummer + "." + w + on + o1 + o2;
      break;
    }
    return s;
  } // bericht()

  // ................................................Konstruktionsschritt vermerken
  void konstruktionsSchritt(String s, int t) {
    int nr = Konstruktion.nummer;
    if (Geopro.konstruktion[nr].punktZahl < max - 1) {
      Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
        new Schritt(1, Geopro.konstruktion[nr].punktZahl, t, s);
      Geopro.konstruktion[nr].stand++;
      Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].punktZahl++;
    } else
      Geopro.infoLeiste.fehlerMeldung("Der Punkt-Speicher ist voll!");
  }

  // **********************************************
  static String autoName() {
    int a, b, c;
    String n;
    int z = 26; // zahl der moeglichen Buchstaben
    a = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
    b = a % z;
    c = a / z;
    n = "" + namen.charAt(b);
    if (a >= z) n = n + "_" + c;
    return n;
  }

  // ---------------------------------------Koordinaten, inkl. z-Koordinate
  String gleichung() {
    // Coordinates as text through Skalar.dezimalZahl with the global exakt setting; z only in 3D.
    boolean exakt = Geopro.exakt;
    String xx, yy, zz, gleich = "";

    xx = Skalar.dezimalZahl(exakt, tripel.x);
    yy = Skalar.dezimalZahl(exakt, tripel.y);
    if (Geopro.dimension == 3) { // 3D
      zz = Skalar.dezimalZahl(exakt, tripel.z);
      gleich = xx + ", " + yy + ", " + zz;
    } else // 2D
      gleich = xx + ", " + yy;
    return gleich;
  }

  /* ******************************************************
   * 0 = Normal | 1 = LaTeX
   * ************************************************** */

  // a = Art | nr = Punktnummer
  String analytisch(int a, boolean b, int nr) {
    String txt = "";
    String n = "";
    char $ = 36; // LaTeX-Mathemodus
    if (def && exi) {
      if (name.equals("_"))
        n = "P." + nr;
      else
        n = name;
      n = n + " ";
      txt = gleichung();
      switch(a) {
      case 0: { // Normal
          txt = n + "(" + txt + ")";
          break;
        }
      case 1: { // LaTeX
          txt = $ + n + "(" + txt + ")" + $;
          break;
        }
      }
    } else if (!exi)
      txt = "existiert nicht!";
    else
      txt = "ist radiert";
    return txt;
  }

  /**
   * Returns false if nr occurs in fangliste between index Vieleck.maxEcken and fangzahl + 1,
   * scanning downwards.
   */
  static boolean neuerPunkt(int nr) {
    boolean neu = true;
    for (int i = Vieleck.maxEcken; i > fangzahl; i--)
      if (nr == fangliste[i])
        neu = false;
    return neu;
  }

  // ------------------------------------Ordinaten (3D)
  void ordinaten(Graphics2D g, Color f) {
    Vektor3D p1, p2, p3;
    g.setColor(f);
    p1 = new Vektor3D(tripel);
    p1.z = 0;
    p2 = new Vektor3D(tripel);
    p2.y = 0;
    p3 = new Vektor3D(tripel);
    p3.x = 0;
    Geopro.bildtafel.linie3D(g, tripel, p1);
    Geopro.bildtafel.linie3D(g, tripel, p2);
    Geopro.bildtafel.linie3D(g, tripel, p3);
  }

  // ------------------------------------Mittelpunkt im Punktsymbol zeichnen?
  boolean puenktli(int zug) {
    boolean ok = false;
    switch (zug) {
    case 0: ok = false;
      break;
    case 1: ok = true;
      break;
    case 2:
      if (typ >= 101 && typ <= 103) ok = true;
    }
    return ok;
  }

  /**
   * Draws the symbol of style stil % 10 at the projection of trip in view nr; wahl marks a
   * selected point with a thicker stroke or outline. The radius and zug come from the view's own
   * point option when Geopro.punktFenster.lokal is set, otherwise from the common one.
   */
  void punktZeichnen(Graphics2D g, Color f, int nr, Vektor3D trip, boolean wahl) {
    double pkt = 1.0; // Punktgroesse

    if (Geopro.dimension == 2) {
      if (Geopro.punktFenster.lokal) {
        rad = (Geopro.punktOpt2D / 10) / 2.0f;
        zug = Geopro.punktOpt2D % 10;
      } else {
        rad = (Geopro.punktOpt / 10) / 2.0f;
        zug = Geopro.punktOpt % 10;
      }
    } else { // 3D
      if (Geopro.punktFenster.lokal) {
        rad = (Geopro.punktOpt3D / 10) / 2.0f;
        zug = Geopro.punktOpt3D % 10;
      } else {
        rad = (Geopro.punktOpt / 10) / 2.0f;
        zug = Geopro.punktOpt % 10;
      }
    }

    // Tolerances grow with the radius: above rad 3 the stroke widens by 0.2 and epsPkt by 0.15 per
    // unit, so rad 5 gives stroke 0.9, centre dot 1.5 and epsPkt 0.45, and epsRand is half the
    // stroke.
    epsRad = rad - 1;

    float d = 0.5f; // Strichstaerke
    float dd = 2.0f;
    epsPkt = 0.15;
    if (rad > 3.0f) {
      d = 0.5f + (rad - 3.0f) * 0.2f;
      pkt = 1.5;
      epsPkt = 0.15 + (rad - 3.0f) * 0.15;
    }
    epsRand = d / 2.0f;

    g.setRenderingHint(
      RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    Vektor2D P = Bildtafel.rRiss(nr, trip);

    Ellipse2D p = new Ellipse2D.Double(P.x - rad, P.y - rad, 2 * rad, 2 * rad);
    Ellipse2D pp = new Ellipse2D.Double(
      P.x - pkt / 2, P.y - pkt / 2, pkt, pkt);
    Rectangle2D q =
      new Rectangle2D.Double(P.x - rad, P.y - rad, 2 * rad, 2 * rad);

    g.setColor(f);
    if (wahl) 
      g.setStroke(new BasicStroke(dd));
    else
      g.setStroke(new BasicStroke(d));
    int s = stil % 10;
    switch(s) {
    case 0: // Punkt
      if(wahl) g.fill(p);
      else g.fill(pp);
      break;
    case 1: // Kreis
      // Open circle: filled with the background colour first so that objects behind it are
      // covered.
      g.setColor(Geopro.hinter);
      g.fill(p);
      g.setColor(f);
      g.draw(p);
      if (puenktli(zug)) {
        g.fill(pp);
      }
      break;
    case 2: // gefuellter Kreis
      if(wahl) g.draw(p);
      else {
        g.setColor(f);
        g.fill(p);
        g.setColor(Geopro.farbe[10]);
        g.draw(p);
        g.setColor(f);
      }
      break;
    case 3: // Kreuz
      Line2D l1 = new Line2D.Double( P.x - rad, P.y - rad, // links oben
        P.x + rad, P.y + rad); // rechts unten
      Line2D l2 = new Line2D.Double( P.x + rad, P.y - rad,
        P.x - rad, P.y + rad);
      g.draw(l1);
      g.draw(l2);
      break;
    case 4: // Plus
      Line2D l3 = new Line2D.Double(P.x - rad, P.y, P.x + rad, P.y);
      Line2D l4 = new Line2D.Double(P.x, P.y - rad, P.x, P.y + rad);
      g.draw(l3);
      g.draw(l4);
      break;
    case 5: // Quadrat
      if(wahl) g.draw(q);
      else {
        g.setColor(Geopro.hinter);
        g.fill(q);
        g.setColor(f);
        g.draw(q);
      }
      break;
    case 6: // gefuelltes Quadrat
      if(wahl) g.draw(q);
      else {
        g.setColor(f);
        g.fill(q);
        g.setColor(Geopro.farbe[10]);
        g.draw(q);
        g.setColor(f);
      }
      break;
    case 7: // Raute
      double eckX[] = new double[4];
      double eckY[] = new double[4];
      eckX[0] = P.x - rad;
      eckY[0] = P.y;
      eckX[1] = P.x;
      eckY[1] = P.y - rad;
      eckX[2] = P.x + rad;
      eckY[2] = P.y;
      eckX[3] = P.x;
      eckY[3] = P.y + rad;
      GeneralPath raute = new GeneralPath();
      raute.moveTo((float)eckX[0], (float)eckY[0]);
      for (int i=1; i<4; i++) raute.lineTo((float)eckX[i], (float)eckY[i]);
      raute.closePath();
      g.setColor(Geopro.hinter);
      g.fill(raute);
      g.setColor(f);
      g.draw(raute);
      break;
    } // switch(s)
  } // punktZeichnen

  // ------------------------------------hoechster Layer, der aktiv ist
  int maxLayer() {
    int m = -1;
    boolean aktiv = false;
    int j = 5; // Layer
    while (j > 0 && !aktiv) {
      j--;
      if (layer[j] == 1 &&
        Geopro.aktivLayer[j] == 1) {
        aktiv = true;
        m = j;
      }
    }
    return m;
  }

  /**
   * Draws the point and its label in view nr: 0 is the 2D view, 4 the 3D view, 1 to 3 the
   * projections, which mark the name with one to three primes. w marks a selected point. Only
   * defined, existing points of typ >= 100 are drawn, and only in pencil mode or with a positive
   * colour that is not Geopro.ausFarbe.
   */
  void zeichnen(Graphics2D g, int nr, boolean w) {
    if (def && exi &&
      (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) {
      String n = "";
      Color ff;
      // Unnamed points show only their coordinates, and only when coordinates are enabled globally
      // and for this point or the point is selected; a named point needs Attribute.zeigeName above
      // zero.
      if (name.equals("_")) { // Name ermitteln
        mitName = false;
        if (Geopro.mitGleichung && (mitGleichung || w)) {
          n = " (" + gleichung() + ")";
        }
      } else if (Attribute.zeigeName(name) > 0) {

        mitName = true;
        if (Geopro.mitGleichung && (mitGleichung || w)) {
          n = name + " (" + gleichung() + ")";
        } else
          n = name;
      }

      if (Geopro.schwarzweiss) ff = Geopro.farbe[10];
      else
          ff = Geopro.farbe[farbe % 100];
      Vektor2D P = Bildtafel.rRiss(nr, tripel);
      int sg = Geopro.schriftgross[Geopro.schriftGross];
      if (nr == 0) { // 2D
        if (typ >= 100) {
          // The label sits at the projected point plus the offset sch; its text metrics are kept
          // in links, oben, breit and hoch.
          ort.x = P.x + sch.x - 10;
          ort.y = P.y + sch.y + sg + 4;
          Text text = new Text(g, n, ort.x, ort.y, Geopro.schriftTyp); 
          links = text.links;
          oben = text.oben;
          breit = text.breit;
          hoch = text.hoch;
          // Schriftfangbereich Rahmen bei Name
          if (w) {
            if (Punkt.schriftfang >= 0) {
              if (mitName) {
                text.rahmen(g, n);
                text.schublinie(g,
                  n,
                  P.x - 10,
                  P.y + 14,
                  ort.x,
                  ort.y);
              }
              punktZeichnen(g, ff, nr, tripel, false);
            } else punktZeichnen(g, ff, nr, tripel, true);
          } else
            punktZeichnen(g, ff, nr, tripel, false);
          if (n.length() > 0)
            text.zeichneText(g, n, ort.x, ort.y, Geopro.schriftTyp, true);
        }

      } else if (nr == 4) { // 3D
        Vektor3D p1 = new Vektor3D(tripel);
        p1.z = 0;
        Vektor2D P1 = Bildtafel.rRiss(4, p1);
        if (typ >= 100) {
          // 3D: a dashed line to the foot point in the xy plane, in the point's colour for stil >=
          // 10 and in Geopro.farbe[0] in pencil mode, with a short tick at the foot.
          if (stil >= 10 || Geopro.mitBleistift) {
            if (stil >= 10)
              g.setColor(ff);
            else
              g.setColor(Geopro.farbe[0]);
            g.setStroke(
              new BasicStroke(
                0.5f,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND,
                10, // miterLimit
                Geopro.muster3,
                0.0f));
            Geopro.bildtafel.linie3D(g, tripel, p1);
            g.setStroke(new BasicStroke(0.5f));
            g.draw(new Line2D.Double(P1.x - 1, P1.y, P1.x + 1, P1.y)); // Markierung am Fusspunkt
          }
          ort.x = P.x + sch.x + 2;
          ort.y = P.y + sch.y - 5 - sg / 5;

          Text text = new Text(g, n, ort.x, ort.y, Geopro.schriftTyp);
          links = text.links;           
          oben = text.oben;        
          breit = text.breit;           
          hoch = text.hoch;      
          // Schriftfangbereich Rahmen bei Name
          if (w) {
            if (Punkt.schriftfang >= 0) {
              if (mitName) { 
                text.rahmen(g, n); 
                text.schublinie(g,
                  n,
                  P.x + 2,
                  P.y - 5,
                  ort.x,
                  ort.y);
              }
              punktZeichnen(g, ff, nr, tripel, false);
            } else punktZeichnen(g, ff, nr, tripel, true);
          } else
            punktZeichnen(g, ff, nr, tripel, false);
          if (n.length() > 0)
            text.zeichneText(g, n, ort.x, ort.y, Geopro.schriftTyp, true);
        }

      } else if (typ >= 100) { // Risse
        if (w && schriftfang < 0)
          punktZeichnen(g, ff, nr, tripel, true);
        else
          punktZeichnen(g, ff, nr, tripel, false);

        if (mitName) {

          Text text = new Text(g, n, 0, 0, Geopro.schriftTyp);          
          switch(nr) {
          case 1:
            text.zeichneText(g, name + "'", 
              Skalar.runde(P.x) + 2, 
              Skalar.runde(P.y) + sg + 4, 
              Geopro.schriftTyp, 
              true); 
            break;
          case 2:
            text.zeichneText(g, name + "''", 
              Skalar.runde(P.x) + 2, 
              Skalar.runde(P.y) - 7, 
              Geopro.schriftTyp, 
              true); 
            break;
          case 3:
            text.zeichneText(g, name + "'''", 
              Skalar.runde(P.x) + 2, 
              Skalar.runde(P.y) - 7, 
              Geopro.schriftTyp, 
              true); 
            break;
          } // switch(nr)

        } // if(mitname)

      } // if(nr==0)

    } // if(def)

  } // zeichnen

  // .............................................eps-Punkt
  String epsen(int f) {
    String fs = "";
    String ps = "";
    if (def && exi &&
      (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) {
      if (f == 1) fs = Eps.farbe1(farbe % 100) + " ";
      else fs = Eps.farbe2(farbe % 100) + " ";
      Vektor2D P;
      if (Geopro.dimension == 2) {
        P = Bildtafel.rRiss(0, tripel);
        P.y = Geopro.hoehe - P.y;
      } else { // 3D
        P = Bildtafel.rRiss(4, tripel);
        P.y = Geopro.hoehe - P.y;
        if (stil >= 10 || Geopro.mitBleistift) {
          if (stil >= 10)
            ps = Eps.farbe2(farbe % 100) + " ";
          else
            ps = Eps.farbe1(farbe % 100) + " ";
          // Linie zum Fusspunkt in der xy-Ebene
          Vektor3D Po = new Vektor3D(tripel.x, tripel.y, 0);
          Vektor2D Q = Bildtafel.rRiss(4, Po);
          Q.y = Geopro.hoehe - Q.y;
          ps = ps +
            "0.5 dick punkt " +
            Skalar.runde(Q.x, Eps.stellen) +
            " " +
            Skalar.runde(Q.y, Eps.stellen) +
            " " +
            Skalar.runde(P.x, Eps.stellen) +
            " " +
            Skalar.runde(P.y, Eps.stellen) +
            " LINIE ";
        }
      }
      ps = ps + fs + Skalar.runde(P.x, Eps.stellen) + " " +
        Skalar.runde(P.y, Eps.stellen);

      switch(stil % 10) {
      case 0: ps += " PUNKT ";
        break;
      case 1:
        if (zug == 0) ps += " PUNKT0 ";
        else ps += " PUNKT1 ";
        break;
      case 2: ps += " PUNKT2 ";
        break;
      case 3: ps += " PUNKT3 ";
        break;
      case 4: ps += " PUNKT4 ";
        break;
      case 5: ps += " PUNKT5 ";
        break;
      case 6: ps += " PUNKT6 ";
        break;
      case 7: ps += " PUNKT7 ";
        break;
      }
      ort.y = Geopro.hoehe - ort.y;
      if (mitName)
        ps = ps + fs + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0) + " ";
      ps = ps + "%---Punkt" + Geopro.cr;
    } // if def, exi
    return ps;
  } // epsen()

  // .............................................pstricks
  String tricksen(int f) {
    String ps = "";
    if (def && exi &&
      (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe) {
      switch(stil % 10) {
      case 0: ps = "\\punktA";
        break;
      case 1: ps = "\\punktB";
        break;
      case 2: ps = "\\punktC";
        break;
      case 3: ps = "\\punktD";
        break;
      case 4: ps = "\\punktE";
        break;
      case 5: ps = "\\punktF";
        break;
      case 6: ps = "\\punktG";
        break;
      case 7: ps = "\\punktH";
        break;
      }
      if (mitName)
        ps = ps + "{" + name + "}";
      else
        ps = ps + "{}";
      ps = ps + "{(" +
        Skalar.runde(tripel.x + (sch.x - 10) / Geopro.cm, 2) +
        "," +
        Skalar.runde( tripel.y - (sch.y + 12) / Geopro.cm, 2) +
        ")}"; // Position des Namens
      ps = ps + "{" +
        Skalar.runde(tripel.x, 2) +
        "}" +
        "{" +
        Skalar.runde(tripel.y, 2) +
        "}";
      ps = ps + "{" + Pstricks.farbe(Geopro.rgb, farbe % 100) + "}";
      ps = ps + " %---Punkt" + Geopro.cr;
    }
    return ps;
  }

} // Punkt

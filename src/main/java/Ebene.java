/*
 * Models one plane or sphere of a 3D construction: it is computed from parent objects held in the
 * global arrays Geopro.punkt, Geopro.gerade, Geopro.ebene and Geopro.abbild, drawn into a
 * Graphics2D view, and exported as PostScript text. A full constructor stores the construction
 * type, parent indices and style, calls neueWerte to derive either normale/konstante (art 0, plane
 * n·x = konstante) or tripel/radius (art 1, sphere), and then appends a report line to the current
 * construction. zeichnen clips a plane against a box in eckenBerechnen and projects it through
 * Bildtafel, or outlines a sphere according to Geopro.projektionsArt. Along the way it stores
 * corner points, ellipse axes, outline points and the label position, which epsen reads back, so
 * an export relies on an earlier drawing. Static fields hold selection, capture and naming state
 * shared by all instances.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Vector;

// ============================  Ebene  ==========================================

class Ebene {

  // Attribute = kennzeichnende Eigenschaften

  boolean def = true;            // standardmäßig definiert
  /**
   * Set to false by every neueWerte call before recomputing, and back to true only when the
   * parents exist and the geometry is non-degenerate.
   */
  boolean exi = true;            // normalerweise existent
  /**
   * Selects the branch in neueWerte and in bericht; the 400–439 values are matched there.
   */
  int     typ;                   // Ebenentyp (Technik)
  String  name = "";             // Name

  /**
   * Coefficient terms of a x + b y + c z + d = 0, parsed with Skalar.zahl by the equation types
   * 419 and 429.
   */
  String  as, bs, cs, ds;        // Gleichung
  Vektor3D normale;              // Normalenvektor der Ebene
  /**
   * With normale it forms the plane equation normale·x = konstante, so the point p lies on the
   * plane when skap(normale,p) equals konstante.
   */
  double   konstante;            // Konstante der Normalengleichung
  Vektor3D tripel;               // Kugel-Mittelpunkt
  String   radTerm = "1";        // Kugel-Radius (Term-String)
  double   radius = 1;           // Kugel-Radius (Wert)
  /**
   * Indices into the global Geopro arrays; which array each one indexes depends on typ (for
   * example, her2 is a line for 401 but a surface for 404).
   */
  int her1, her2, her3, her4;    // Herkunft = Elternnr.
  /**
   * Written by zeichnen in the ellipse projections and read by epsen, so they are valid only after
   * a drawing.
   */
  double aAchse, bAchse, dWinkel;// Halbachsen und Drehwinkel der Bildellipse
  /**
   * Chooses whether normale/konstante or tripel/radius are meaningful; the other pair keeps stale
   * or default values.
   */
  int art;                       // Art: 0=Normalen-, 1=Kugel-
  /**
   * Decoded with % and /: for example 305 gives rim colour index 5 and fill colour index 3, and 0
   * as fill index means no fill is drawn.
   */
  int farbe;                     // Randfarbe + 100*Füllfarbe
  int dicke;                     // Liniendicke
  int strich;                    // Strichstil
  int voll;                      // Füllgrad (Transparenz)
  /**
   * One flag per drawing layer, index 0 for layer 1; maxLayer combines it with Geopro.aktivLayer.
   */
  int[] layer = { 1,0,0,0,0 };   // in Ebenen 1 ... 5 liegend? (1/0)
  int anzahl;                    // Anzahl Kugelumrisspunkte
  /**
   * Filled only by the perspective sphere branch of zeichnen with anzahl+1 outline points (indices
   * 0..anzahl), which epsen replays.
   */
  Vector orte;                   // Orte der Kugelumrisspunkte

  /**
   * Used from index 1 to eck; index 0 stays unused. The plane cut of a box has at most six
   * corners.
   */
  Vektor3D[]  punkte = new Vektor3D[7]; // Eckpunkte des Würfelschnitts
  /**
   * Projected corners written by zeichnen at indices 0..eck-1, one lower than the matching punkte
   * index.
   */
  Vektor2D[]  ecken  = new Vektor2D[7]; // Bildpunkte

  /**
   * Zero when the last eckenBerechnen found fewer than three corners, in which case neither
   * zeichnen nor epsen draws the plane.
   */
  int  eck         = 0;   // Eckenzahl (3-6)

  boolean gefangen = false;  // Ebene im Auswahlfang?
  boolean mitName  = false;  // mit sichtbarem Namen?

  double links     = 0;      // Bildausdehnung (Links-Oben-Punkt)
  double oben      = 0;
  double breit     = 0;      // Breite
  double hoch      = 0;      // Höhe

  /**
   * Set during zeichnen from the projected anchor plus the offset sch; epsen flips its y value in
   * place.
   */
  Vektor2D ort = new Vektor2D(0,0);  // linker unterer Punkt des Namens
  Vektor2D sch = new Vektor2D(0,0);  // Namens-Schubkord.

  // Klassen-Variablen

  static String aktRadius = "1"; // aktueller Radiuswert (der Term)

  /**
   * Capacity checked by konstruktionsSchritt, which accepts new surfaces only while ebenenZahl is
   * below max-1.
   */
  static int max =200;       // max mögliche Anzahl Ebenen
  static int nummer = -1;    // Nr einer ausgewählten Ebene (keine!)
  static int markiert = -1;  // Nr einer markierten Ebene (keine!)
  static boolean mitGleichung = false; // soll für gefangene Ebenen die Gleichung mit gezeichnet werden?
  static int schriftfang = -1;         // Schriftmode
  static int fangzahl = 0;             // Anzahl gefangener Ebenen
  /**
   * Read by neueEbene only at indices above fangzahl, up to 4.
   */
  static int[] fangliste = new int[5]; // Liste der fünf zuletzt gefangenen Ebenennummern
  /**
   * autoName cycles through these eight letters.
   */
  static String namen = "EFGHIJKL";    // Buchstabenschlange für Namen

//-------------------------- Ebene neuen Werten bekommen --------------------------------------

  void neueWerte() {
    // Clearing exi first means that every failure path (missing parent, zero normal, non-positive
    // radius) simply leaves the figure nonexistent.
    exi = false;
    // A negative colour marks the figure as erased; then no case is evaluated. This overload never
    // resets def to true, unlike the two overloads below.
    if (farbe < 0) def = false;
    if (def)
    switch(typ) {

// ---- mittels 3 Punkten ----

      case 400:
      {if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi)
        {Vektor3D u = Vektor3D.weg(Geopro.punkt[her3].tripel,Geopro.punkt[her1].tripel);
         Vektor3D v = Vektor3D.weg(Geopro.punkt[her2].tripel,Geopro.punkt[her1].tripel);
         // u = C−A and v = B−A span the plane; collinear points give a zero normal and leave exi
         // false.
         Vektor3D n = Vektor3D.vekp(u,v);
         if (!Vektor3D.nullv(n))
         {normale = n;
          konstante =  Vektor3D.skap(normale,Geopro.punkt[her1].tripel);
          art = 0;   // Normalen-Ebene
          exi = true;
         }
        }
        break;
      }

// ---- mittels Punkt und Gerade, die nicht auf Punkt liegt ----

      case 401:
      {if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi)
        {Vektor3D u = Vektor3D.weg(Geopro.punkt[her1].tripel,Geopro.gerade[her2].tripel);
         Vektor3D v = Geopro.gerade[her2].richtung;
         // u runs from the line's base point to the point and v is the line's direction; the
         // product is zero when the point lies on the line, and then no plane exists.
         Vektor3D n = Vektor3D.vekp(u,v);
         if (!Vektor3D.nullv(n))
         {normale = n;
          konstante =  Vektor3D.skap(normale,Geopro.punkt[her1].tripel);
          art = 0;   // Normalen-Ebene
          exi = true;
         }
        }
        break;
      }

// ---- mittels Geradenpaar (sich schneidend, windschief, parallel) ----

      case 402:
      {if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi)
        {Vektor3D a = Geopro.gerade[her1].tripel;
         // a and b are base points, u and v are directions, and w = b−a connects the two lines.
         Vektor3D u = Geopro.gerade[her1].richtung;
         Vektor3D b = Geopro.gerade[her2].tripel;
         Vektor3D v = Geopro.gerade[her2].richtung;
         Vektor3D n = Vektor3D.vekp(u,v);
         Vektor3D w = Vektor3D.weg(b,a);
         // The lines lie in one plane only if the triple product of u, v and w vanishes; skew
         // lines therefore produce no plane.
         if (Skalar.klein(Vektor3D.spat(u,v,w)))
         {if (!Vektor3D.nullv(n))
          {normale  = n;
           konstante = Vektor3D.skap(normale,a);
           exi = true;
          }
          else
          {n = Vektor3D.vekp(u,w);
           // Parallel directions make u×v zero, so the normal is taken from the direction and the
           // connecting vector; identical lines make this zero too and yield no plane.
           if (!Vektor3D.nullv(n))
           {normale = n;
            konstante =  Vektor3D.skap(normale,a);
            art = 0;   // Normalen-Ebene
            exi = true;
           }
          }
         }
        }
        break;
      }

// ---- mittels 2 Punkten (Mittelebene) ----

      case 403:
      {if (Geopro.punkt[her1].exi && Geopro.punkt[her2].exi)
        {Vektor3D n = Vektor3D.weg(Geopro.punkt[her2].tripel,Geopro.punkt[her1].tripel);
         if (!Vektor3D.nullv(n))
         {}
         // The plane perpendicular to AB through its midpoint: for A=(0,0,0) and B=(2,0,0), the
         // normal is (2,0,0), the midpoint is (1,0,0) and konstante is 2, so 2x = 2.
         normale = n;
         Vektor3D a = Vektor3D.mal(0.5,Vektor3D.und(Geopro.punkt[her1].tripel,Geopro.punkt[her2].tripel));
         konstante = Vektor3D.skap(normale,a);
         art = 0;   // Normalen-Ebene
         exi = true;
        }
        break;
      }

// ---- Parallelebene ----

      case 404:
      {if (Geopro.punkt[her1].exi && Geopro.ebene[her2].exi)
       {if (Geopro.ebene[her2].art == 0)
        {normale = Geopro.ebene[her2].normale;
         // Reuses the parent's normal vector object and sets only the constant, so the new plane
         // passes through the point.
         konstante = Vektor3D.skap(normale,Geopro.punkt[her1].tripel);
         art = 0;   // Normalen-Ebene
         exi = true;
        }
        else    // Kugel
        {tripel = Geopro.ebene[her2].tripel;
         // A sphere parent gives a concentric sphere whose radius is the distance from the shared
         // centre to the point.
         radius = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her1].tripel, Geopro.ebene[her2].tripel));
         art = 1;  // Kugel
         exi = true;
        }
       }
       break;
      }

// ---- Normalebene ----

      case 405:
      {if (Geopro.punkt[her1].exi && Geopro.gerade[her2].exi)
       {normale = Geopro.gerade[her2].richtung;
        // The line direction serves as normal, so the plane is perpendicular to the line through
        // the point.
        konstante = Vektor3D.skap(normale,Geopro.punkt[her1].tripel);
        art = 0;   // Normalen-Ebene
        exi = true;
       }
       break;
      }

// ---- Lotebene ----

      case 406:
      {if (Geopro.gerade[her1].exi && Geopro.ebene[her2].exi)
       {Vektor3D u = Geopro.gerade[her1].richtung;
        Vektor3D n = Geopro.ebene[her2].normale;
        // The normal is perpendicular to both the line direction and the parent plane's normal, so
        // the result contains the line and stands perpendicular to the parent plane; a line along
        // that normal yields nothing.
        Vektor3D v = Vektor3D.vekp(u,n);
        if (!Vektor3D.nullv(v))
        {normale = v;
         konstante = Vektor3D.skap(v,Geopro.gerade[her1].tripel);
         art = 0;   // Normalen-Ebene
         exi = true;
        }
       }
       break;
      }

// ---- Winkelhalbierende Ebene ----

      case 407:    // innen
      {if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi)
       {Vektor3D n1 = Geopro.ebene[her1].normale;
        Vektor3D n2 = Geopro.ebene[her2].normale;
        double   d1 = Geopro.ebene[her1].konstante;
        double   d2 = Geopro.ebene[her2].konstante;
        // A non-zero product means the planes intersect, so a bisector exists; otherwise the
        // parallel branch below applies.
        Vektor3D  n = Vektor3D.vekp(n1,n2);
        if (!Vektor3D.nullv(n))
        {Vektor3D u1 = Vektor3D.mal(Vektor3D.norm(n2),n1);
         Vektor3D u2 = Vektor3D.mal(Vektor3D.norm(n1),n2);
         double   e1 = Vektor3D.norm(n2)*d1;
         double   e2 = Vektor3D.norm(n1)*d2;
         // Scaling each normal by the other's length gives both equal length, and the sum of the
         // scaled equations is the bisector. For z=0 and x=0 this gives (1,0,1)·x = 0.
         normale = Vektor3D.und(u1,u2);
         konstante = e1+e2;
         art = 0;   // Normalen-Ebene
         exi = true;
        }
        else  // parallele Ebenen -> Mittelebene
        {normale = Vektor3D.mal(Vektor3D.norm(n1),n2);
         konstante = (Vektor3D.norm(n2)*d1 + Vektor3D.norm(n1)*d2)/2;
         art = 0;   // Normalen-Ebene
         exi = true;
        }
       }
       break;
      }
      case 408:    // außen
      {if (Geopro.ebene[her1].exi && Geopro.ebene[her2].exi)
       {Vektor3D n1 = Geopro.ebene[her1].normale;
        Vektor3D n2 = Geopro.ebene[her2].normale;
        double   d1 = Geopro.ebene[her1].konstante;
        double   d2 = Geopro.ebene[her2].konstante;
        Vektor3D  n = Vektor3D.vekp(n1,n2);
        if (!Vektor3D.nullv(n))
        {Vektor3D u1 = Vektor3D.mal(Vektor3D.norm(n2),n1);
         Vektor3D u2 = Vektor3D.mal(Vektor3D.norm(n1),n2);
         double   e1 = Vektor3D.norm(n2)*d1;
         double   e2 = Vektor3D.norm(n1)*d2;
         // The same scaled equations are subtracted to get the second bisector; parallel planes
         // are not handled here and leave exi false.
         normale = Vektor3D.weg(u1,u2);
         konstante = e1-e2;
         art = 0;   // Normalen-Ebene
         exi = true;
        }
       }
       break;
      }

// ---- Ebene durch Kreis ----

      case 409:
      {if (Geopro.gerade[her1].exi)
       {Vektor3D v = Geopro.gerade[her1].richtung;
        Vektor3D m = Geopro.gerade[her1].tripel;  // Kreis-Mittelpunkt

        // The circle's line object is read as plane normal (richtung) and centre (tripel), giving
        // the plane that contains the circle.
        normale = v;
        konstante = Vektor3D.skap(v,m);
        art = 0;   // Normalen-Ebene
        exi = true;
       }
       break;
      }

//-------------------------- Hauptraum-Ebenen ----------------------------------

      case 411:  // durch Punkt auf 1.-Hauptebene
      {if (Geopro.punkt[her1].exi)
       {normale = new Vektor3D(0,0,1);
        // Planes of constant z, x and y through the point, matching the normals set in cases 411,
        // 412 and 413.
        konstante = Geopro.punkt[her1].tripel.z;
        art = 0;   // Normalen-Ebene
        exi = true;
       }
       break;
      }
      case 412:  // durch Punkt auf 2.-Hauptebene
      {if (Geopro.punkt[her1].exi)
       {normale = new Vektor3D(1,0,0);
        konstante = Geopro.punkt[her1].tripel.x;
        art = 0;   // Normalen-Ebene
        exi = true;
       }
       break;
      }
      case 413:  // durch Punkt auf 3.-Hauptebene
      {if (Geopro.punkt[her1].exi)
       {normale = new Vektor3D(0,1,0);
        konstante = Geopro.punkt[her1].tripel.y;
        art = 0;   // Normalen-Ebene
        exi = true;
       }
       break;
      }

//-------------------------- automatische Ebenen ----------------------------------

      case 419:  // Gleichung
      {normale = new Vektor3D(Skalar.zahl(as),Skalar.zahl(bs),Skalar.zahl(cs));
       if (!Vektor3D.nullv(normale))
       {konstante = -Skalar.zahl(ds);
        art = 0;   // Normalen-Ebene
        exi = true;
       }
       break;
      }

      case 420:  // um Punkt mit aktRadius
      {if(Geopro.punkt[her1].exi)
       {tripel = Geopro.punkt[her1].tripel;
        // The radius is evaluated from the stored term string on every recomputation, so a term
        // depending on other values follows them.
        radius = Skalar.termwert(radTerm);
        if (radius > 0)
        {Geopro.aktLang = radTerm;  // nur, wenn positiv!
         art = 1;   // Kugel
         exi = true;
        }
       }
       break;
      }
      case 421:  // um Punkt durch Punkt
      {if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi)
       {tripel = Geopro.punkt[her1].tripel;
        double r = Vektor3D.norm(Vektor3D.weg(Geopro.punkt[her2].tripel,tripel));
        if (!Skalar.klein(r))
        {radius = r;    // nicht null
         art = 1;   // Kugel
         exi = true;
        }
       }
       break;
      }
      case 422:  // durch vier Punkte
      {if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi
                 && Geopro.punkt[her3].exi && Geopro.punkt[her4].exi)
       {Vektor3D a = Geopro.punkt[her1].tripel;
        Vektor3D b = Geopro.punkt[her2].tripel;
        Vektor3D c = Geopro.punkt[her3].tripel;
        Vektor3D d = Geopro.punkt[her4].tripel;
        // Mittelpunkte
        Vektor3D p = Vektor3D.mal(0.5,Vektor3D.und(a,b));
        Vektor3D q = Vektor3D.mal(0.5,Vektor3D.und(b,c));
        Vektor3D r = Vektor3D.mal(0.5,Vektor3D.und(c,d));
        // Normalenvektoren der Mittelebenen
        Vektor3D u = Vektor3D.weg(b,a);
        Vektor3D v = Vektor3D.weg(c,b);
        Vektor3D w = Vektor3D.weg(d,c);
        // Spatprodukt
        double D = Vektor3D.spat(u,v,w);
        if (!Skalar.klein(D))
        {// Konst.
         double d1 = Vektor3D.skap(u,p);
         double d2 = Vektor3D.skap(v,q);
         double d3 = Vektor3D.skap(w,r);
         // Matrix
         Vektor3D x = new Vektor3D(u.x,v.x,w.x);  // Spaltenvektoren
         Vektor3D y = new Vektor3D(u.y,v.y,w.y);
         Vektor3D z = new Vektor3D(u.z,v.z,w.z);
         // Vektor k heißt jetzt Konst.-Vektor
         Vektor3D k = new Vektor3D(d1,d2,d3);
         // Cramer's rule: each substitute determinant replaces one column by the constants k, so
         // the centre is (Dx/D, Dy/D, Dz/D).
         double Dx  = Vektor3D.spat(k,y,z); // Ersatzdeterminanten
         double Dy  = Vektor3D.spat(x,k,z);
         double Dz  = Vektor3D.spat(x,y,k);
         tripel  = new Vektor3D(Dx/D,Dy/D,Dz/D);
         // The radius is measured from the first point; the other three are at the same distance
         // by construction.
         radius     = Vektor3D.norm(Vektor3D.weg(a,tripel));
         art = 1;   // Kugel
         exi = true;
        }
       }
       break;
      }
      case 423:  // durch drei Punkte um Punkt
      {if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi)
       {Vektor3D a = Geopro.punkt[her1].tripel;
        Vektor3D b = Geopro.punkt[her2].tripel;
        Vektor3D c = Geopro.punkt[her3].tripel;
        // The distance between the first two points is used as radius around the third point.
        Vektor3D u = Vektor3D.weg(a,b); // Radiusstrecke
        double r = Vektor3D.norm(u);
        if (!Skalar.klein(r))
        {tripel     = c;  // Kugel-Mittelpunkt
         radius = r;    // nicht null
         art = 1;   // Kugel
         exi = true;
        }
       }
       break;
      }
      case 424:  // Apollonius'sche Kugel durch A, B, C von A und B  (a:b)
      {if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi && Geopro.punkt[her3].exi)
       {Vektor3D a = Geopro.punkt[her1].tripel;
        Vektor3D b = Geopro.punkt[her2].tripel;
        Vektor3D c = Geopro.punkt[her3].tripel;
        Vektor3D u = Vektor3D.weg(b,a);
        Vektor3D v = Vektor3D.weg(a,c);
        Vektor3D w = Vektor3D.weg(b,c);
        double d  = Vektor3D.norm(u);
        double x = Vektor3D.norm(v);
        double y = Vektor3D.norm(w);
        // x = |A−C| and y = |B−C|, so t is the internal division ratio on AB at which the
        // distances from A and B keep the ratio x:y.
        double t = x/(x+y);
        // t = 0.5 means C is equally far from A and B; then the locus is a plane, not a sphere,
        // and the case is rejected along with coincident points.
        if (!Skalar.klein(d)&& !Skalar.klein(x) && !Skalar.klein(y) && !Skalar.klein(t-0.5))
        {double s = t/(2*t-1);
         Vektor3D p = Vektor3D.und(a,Vektor3D.mal(t,u)); // Durchmesser-Endpunkt 1
         Vektor3D pp= Vektor3D.und(a,Vektor3D.mal(s,u));  // Durchmesser-Endpunkt 2
         tripel     = Vektor3D.mitte(p,pp);  // Kugel-Mittelpunkt
         // Example: A=(0,0,0), B=(3,0,0), C=(1,0,0) gives t=1/3, s=−1, diameter ends (1,0,0) and
         // (−3,0,0), centre (−1,0,0) and radius |3·(−4/3)/2| = 2, which is C's distance from the
         // centre.
         radius     = Math.abs(d*(s-t)/2);   // Radius
         art = 1;   // Kugel
         exi = true;
        }
       }
       break;
      }
      case 429:  // Gleichung
      {normale = new Vektor3D(Skalar.zahl(as),Skalar.zahl(bs),Skalar.zahl(cs));
       Vektor3D n = normale;
       double   d = Skalar.zahl(ds);  // x² + y² + z² + a·x + b·y + c·z + d = 0
       // Completing the square gives centre (−a/2,−b/2,−c/2) and r² = (a²+b²+c²)/4 − d. Example:
       // a=−2, b=c=0, d=−3 gives rr=16, radius 2 and centre (1,0,0).
       double   rr = n.x*n.x + n.y*n.y + n.z*n.z - 4*d;  // = (2r)^2
       if (rr > 0)
       {radius     = Math.sqrt(0.25*rr);
        tripel     = new Vektor3D(-n.x/2,-n.y/2,-n.z/2);
        art = 1;   // Kugel
        exi = true;
       }
       break;
      }

//-------------------------- Ebenen-Abbildungen -----------------------------------

      case 439:  // Bild von Ebene bei Bewegung oder Spiegelung an Ebene
      {if(Geopro.ebene[her1].exi && Geopro.abbild[her2].exi)
       {art = Geopro.ebene[her1].art;  // Normalen-Ebene: 0, Kugel: 1
        Vektor3D v = Geopro.abbild[her2].vekt;    // Verschiebungs-Vektor
        Matrix3D mat = Geopro.abbild[her2].matr;  // Abbildungs-Matrix
        if (art == 0)    // Normalen-Ebene
        {Vektor3D n = Geopro.ebene[her1].normale;    // Urbild-Normalvektor
         double   d = Geopro.ebene[her1].konstante;  // Urbild-Konstante
         Vektor3D p = new Vektor3D(); // Urbild-Punkt
         // A point of the parent plane is found where it meets the z axis, else the y axis, else
         // the x axis, whichever its normal permits.
         if (!Skalar.klein(n.z))      p = new Vektor3D(0,0,d/n.z);      // Punkt auf der z-Achse
         else if (!Skalar.klein(n.y)) p = new Vektor3D(0,d/n.y,0);      // Punkt auf der y-Achse
         else if (!Skalar.klein(n.x)) p = new Vektor3D(d/n.x,0,0);      // Punkt auf der x-Achse
         // p and p+n are both mapped, and the image normal is their image difference; this relies
         // on the map keeping right angles, as motions and reflections do.
         Vektor3D q = Vektor3D.und(p,n);
         p = Matrix3D.abbMatVek(mat,v,p);  // in das Bild abbilden
         q = Matrix3D.abbMatVek(mat,v,q);
         // Bild-Normalvektor ist  (q - p)
         normale = Vektor3D.weg(q,p);
         konstante = Vektor3D.skap(normale,p);
         exi = true;
        }
        else             // Kugel
        {tripel = Matrix3D.abbMatVek(mat,v,Geopro.ebene[her1].tripel);  // nur Mittelpunkt vom Bild
         // Only the centre is mapped; the radius is copied, since such maps keep lengths.
         radius = Geopro.ebene[her1].radius;                            // Radius vom Urbild
         // For this mapping type the radius is scaled by the absolute value of the stretch factor,
         // which may be negative.
         if (Geopro.abbild[her2].typ == 705)                            // Homothetie!
         {radius = Math.abs(Geopro.abbild[her2].strecker)*radius;
         }
         exi = true;
        }
       }
      }
      default: break;
    }
  }

//-------------------------- Ebene mit aktuellem Radiuswert neu (um Punkt) --------------------------------------

  void neueWerte(double r) {
    // Resets def before testing the colour, so a figure whose colour is not negative is drawn
    // again after recomputation.
    def = true;
    exi = false;
    if (farbe < 0) def = false;
    if (def)
    if (Geopro.punkt[her1].exi && (r > 0))
    {art = 1;   // Kugel
     tripel = Geopro.punkt[her1].tripel;
     radius = r;
     exi = true;
    }
  }

//-------------------------- Ebene mit gewähltem Radiuswert neu (um Punkt) --------------------------------------

  void neueWerte(String rs) {
    def = true;
    exi = false;
    if (farbe < 0) def = false;
    if (def)
    if (Geopro.punkt[her1].exi)
    {double r = Skalar.termwert(rs);
     if (r > 0)
     {art = 1;   // Kugel
      tripel = Geopro.punkt[her1].tripel;
      radius = r;
      exi = true;
     }
    }
  }

//----------------------------- Normalebene machen ------------------------------------------

  Ebene(Vektor3D n, double d) {
    // Builds a bare plane n·x = d with default attributes and no report entry; zeichnen uses it
    // for a projection plane.
    normale=n;
    konstante=d;
  }

//----------------------------- Normalebene machen ------------------------------------------

  Ebene(Vektor3D m, Vektor3D n) {
    normale=n;
    // The plane through m with normal n, since konstante is m·n.
    konstante=Vektor3D.skap(m,n);
  }

//----------------------------- Kugel machen ------------------------------------------------

  Ebene(double r, Vektor3D m) {
    // Stores a centre and radius without computing or registering anything.
    tripel=m;
    radius=r;
  }

//----------------------------- Normalebene zu Gerade machen ------------------------------------------

  Ebene(Gerade k) {
    // The plane perpendicular to the line through its base point.
    Vektor3D m = k.tripel;
    Vektor3D n = k.richtung;
    normale=n;
    konstante=Vektor3D.skap(n,m);
  }

//---------------------------  Ebene ohne ------------------------------------------------

  Ebene() {
    // Placeholder with the name "_", which berichtName and analytisch replace by an index-based
    // label.
    exi = false;
    name = "_";
    normale = new Vektor3D(0,0,0);
    konstante = 0;
    radius = 0;
    farbe = 0;
    // New placeholders take the currently active layer flags.
    for (int i = 0; i < 5; i++) layer[i] = Geopro.aktLayer[i];
    sch.x = 0;
    sch.y = 0;
  }

//---------------------------  Ebene durch Gleichung ----------------------------------------------------

  Ebene(int typ, String name,
        String as, String bs, String cs,String ds,
        int farbe, int dicke, int strich, int voll, int[] layer,
        int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.as     = as;
   this.bs     = bs;
   this.cs     = cs;
   this.ds     = ds;
   // Colour is normalised before neueWerte runs, because neueWerte checks for a negative colour to
   // decide whether the figure is erased.
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   for (int i=0; i<5; i++)
     this.layer[i] = layer[i];
   sch.x = sX;
   sch.y = sY;
   // The geometry must be computed before the report line, because bericht reads radius for the
   // sphere around a point.
   neueWerte();
   // The report step is appended even when exi ended up false, so the construction keeps the step.
   konstruktionsSchritt(bericht(typ,name),typ);
  }

//---------------------------  Ebene durch 3 Punkte, 2 Punkte, um Punkt ----------------------------------------------------

  Ebene(int typ, String name,
        int her1, int her2, int her3, int her4,
        int farbe, int dicke, int strich, int voll, int[] layer,
        int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.her1   = her1;
   this.her2   = her2;
   this.her3   = her3;
   this.her4   = her4;
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   for (int i=0; i<5; i++)
     this.layer[i] = layer[i];
   sch.x = sX;
   sch.y = sY;
   neueWerte();
   konstruktionsSchritt(bericht(typ,name),typ);
  }

  /**
   * Same sequence as above for types with three parents; her4 keeps its default.
   */
  Ebene(int typ, String name,
          int her1, int her2, int her3,
          int farbe, int dicke, int strich, int voll, int[] layer,
          int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.her1   = her1;
   this.her2   = her2;
   this.her3   = her3;
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   for (int i=0; i<5; i++)
     this.layer[i] = layer[i];
   sch.x = sX;
   sch.y = sY;
   neueWerte();
   konstruktionsSchritt(bericht(typ,name),typ);
  }

  /**
   * Variant for types with two parent indices.
   */
  Ebene(int typ, String name,
        int her1, int her2,
        int farbe, int dicke, int strich, int voll, int[] layer,
        int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.her1   = her1;
   this.her2   = her2;
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   for (int i=0; i<5; i++)
     this.layer[i] = layer[i];
   sch.x = sX;
   sch.y = sY;
   neueWerte();
   konstruktionsSchritt(bericht(typ,name),typ);
  }

  /**
   * Variant for types with a single parent.
   */
  Ebene(int typ, String name,
        int her1,
        int farbe, int dicke, int strich, int voll, int[] layer,
        int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.her1   = her1;
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   for (int i=0; i<5; i++)
     this.layer[i] = layer[i];
   sch.x = sX;
   sch.y = sY;
   neueWerte();
   konstruktionsSchritt(bericht(typ,name),typ);
  }

//---------------------------  Kugel um Punkt ---------------------------------------------------

  Ebene(int typ, String name,
        int her1, String rad,
        int farbe, int dicke, int strich, int voll, int[] layer,
        int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.her1   = her1;
   // The radius is stored as a term so it can be re-evaluated later by neueWerte().
   this.radTerm= rad;
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   for (int i=0; i<5; i++)
     this.layer[i] = layer[i];

   sch.x = sX;
   sch.y = sY;
   // Uses the string overload, which evaluates the term once.
   neueWerte(radTerm);
   konstruktionsSchritt(bericht(typ,name),typ);
  }

  Ebene(int typ, String name,
                 int her1, double r,
                 int farbe, int dicke, int strich, int voll, int[] layer,
                 int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   this.her1   = her1;
   // The numeric radius is kept as its string form, so later recomputations by term evaluate the
   // same value.
   this.radTerm= r+"";
   this.farbe  = Attribute.defTest(farbe);
   this.dicke  = dicke;
   this.strich = strich;
   this.voll   = voll;
   // Stores the caller's array itself instead of copying it as the other constructors do, so later
   // changes to that array affect this figure.
   this.layer  = layer;
   sch.x = sX;
   sch.y = sY;
   neueWerte(r);
   konstruktionsSchritt(bericht(typ,name),typ);
  }

//-------------------------- Name von Objekt, dessen Nummer gegeben ---------------------------------------

  String berichtName(int a, int nr) {
    // The object kind code picks the array: 1 point, 2 line, 4 surface, 7 mapping. Any other code
    // returns an empty string.
    String nn = "";
    switch (a)
    {
      case 1: {String n = Geopro.punkt[nr].name;
               // Unnamed objects are shown by prefix and index, for example point 3 becomes "P.3".
               if (n.equals("_")) nn = "P."+nr;
               else nn = n;
               break;
              }
      case 2: {String n = Geopro.gerade[nr].name;
               if (n.equals("_")) nn = "L."+nr;
               else nn = n;
               break;
              }
      case 4: {String n = Geopro.ebene[nr].name;
               if (n.equals("_")) nn = "F."+nr;
               else nn = n;
               break;
              }
      case 7: {String n = Geopro.abbild[nr].name;
               if (n.equals("_")) nn = "A."+nr;
               else nn = n;
               break;
              }
    }
    return nn;
  }

//------------------------------- Konstruktionsbericht-Zeile ------------------------------------------------

  String bericht(int t,String nn)
  {String w="";
   // German word pieces joined into a report sentence such as "E ist Ebene durch A und B und C".
   String is=" ist ", with=" mit ", of=" von ", and=" und ", um=" um ", through=" durch ", to=" zu ";
   String s="", blk="";
   // Separator taken from Geopro and placed between the two radius points of type 423.
   blk = Geopro.blk;
   switch (t) {

// ---- durch 3 Punkte

     case 400: {w="Ebene";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(1,her2);
                String o3 = berichtName(1,her3);
                s = nn+is+w+through+o1+and+o2+and+o3;
                break;}

// ---- durch Punkt und Gerade

     case 401: {w="Ebene";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(2,her2);
                s = nn+is+w+through+o1+and+o2;
                break;}
// ---- durch zwei Geraden

     case 402: {w="Ebene";
                String o1 = berichtName(2,her1);
                String o2 = berichtName(2,her2);
                s = nn+is+w+through+o1+and+o2;
                break;}

// ---- durch 2 Punkte, Mittelebene

     case 403: {w="Mittelnormalebene";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(1,her2);
                s = nn+is+w+of+o1+and+o2;
                break;}

// ---- Parallelebene

     case 404: {w="Parallelebene";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(4,her2);
                // The reference object comes before the point: "… ist Parallelebene zu F durch P".
                s = nn+is+w+to+o2+through+o1;
                break;}

// ---- Normalebene

     case 405: {w="Normalebene";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(2,her2);
                s = nn+is+w+to+o2+through+o1;
                break;}

// ---- Lotebene

     case 406: {w="Lotebene";
                String o1 = berichtName(2,her1);
                String o2 = berichtName(4,her2);
                s = nn+is+w+to+o2+through+o1;
                break;}

// ---- Winkelhalbierende Ebene

     case 407:
     case 408: {w="Halbierende Ebene";
                String o1 = berichtName(4,her1);
                String o2 = berichtName(4,her2);
                s = nn+is+w+to+o2+and+o1;
                break;}

// ---- Ebene durch Kreis

     case 409: {w="Kreisebene";
                String o1 = berichtName(2,her1);
                s = nn+is+w+of+o1;
                break;}

//------------------------- Hauptraum-Ebenen ----------------------------------------------------

     case 411: {w="1. Hauptebene";
                String o1 = berichtName(1,her1);
                s = nn+is+w+through+o1;
                break;}
     case 412: {w="2. Hauptebene";
                String o1 = berichtName(1,her1);
                s = nn+is+w+through+o1;
                break;}
     case 413: {w="3. Hauptebene";
                String o1 = berichtName(1,her1);
                s = nn+is+w+through+o1;
                break;}

//-------------------------- automatische Ebenen ------------------------------------------------

     case 419: w="Ebene mit Gleichung";
               s = nn+is+w;
               break;
     case 420: {w="Kugel";
                String o1 = berichtName(1,her1);
                // Prints the numeric radius computed by neueWerte, not the stored term.
                s = nn+is+w+um+o1+with+"Radius "+radius;
                break;}

     case 421: {w="Kugel";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(1,her2);
                s = nn+is+w+um+o1+through+o2;
                break;}
     case 422: {w="Kugel";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(1,her2);
                String o3 = berichtName(1,her3);
                String o4 = berichtName(1,her4);
                s = nn+is+w+through+o1+and+o2+and+o3+and+o4;
                break;}
     case 423: {w="Kugel";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(1,her2);
                String o3 = berichtName(1,her3);
                s = nn+is+w+um+o3+with+o1+blk+o2;
                break;}
     case 424: {w="Apolloniuskugel";
                String o1 = berichtName(1,her1);
                String o2 = berichtName(1,her2);
                String o3 = berichtName(1,her3);
                s = nn+is+w+with+o1+and+o2+through+o3;
                break;}
     case 429: w="Kugel mit Gleichung";
               s = nn+is+w;
               break;
//-------------------------- Ebenen-Abbildungen -----------------------------------
     case 439: {w = "Bildfläche";
                String o1 = berichtName(4,her1);
                String o2 = berichtName(7,her2);
                s = nn+is+w+of+o1+with+o2;
                break;}
      default: break;
    }
    // Unknown types yield an empty report line.
    return s;
  }

//--------------------------- Schritt in den allgemeinen Konstruktionsbericht (ohne Register) eintragen ---------------------------

  void konstruktionsSchritt(String s, int t) {
    // Writes into the construction selected by Konstruktion.nummer.
    int nr = Konstruktion.nummer;
    if (Geopro.konstruktion[nr].ebenenZahl < max-1)
    {Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand]
      = new Schritt(4,Geopro.konstruktion[nr].ebenenZahl,t,s);
     // The step goes in at the current position stand; setting ende to the new stand drops any
     // later steps.
     Geopro.konstruktion[nr].stand ++;
     // ebenenZahl counts registered surfaces and also feeds autoName.
     Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
     Geopro.konstruktion[nr].ebenenZahl ++;
    }
    else Geopro.infoLeiste.fehlerMeldung("Der Flächen-Speicher ist voll!");
  }

//------------------- Automatischer Name in bestimmtem Konstruktionsbild ---------------------

  static String autoName() {
    // With eight letters, the count of surfaces picks the letter and the round: 3 surfaces give
    // "H", and 10 give "G_1".
    int z = 8;
 	  int a = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;

 	  int b = a % z;
 	  int c = a / z;
 	  String n = ""+namen.charAt(b);
 	  if (a >= z) n=n+"_"+c;
 	  return n;
   }

//-------------------------- liefert die Gleichung (deutsch, normal) --------------------------

  String gleichung(int a, boolean b) {
   char minus;
   // a = 0 selects screen output with a typographic minus and superscript two; other values use
   // ASCII '-' and "^2".
   if (a == 0) minus = '\u2212'; else minus = '-';
   String gleich = "";
   String zu="", zv="", zw="", zr="", us="", vs="", ws="", rs="";
   // Decides whether a later term needs a spaced " + " or " − " joiner or only a leading sign.
   boolean ist = false;    /* schon eine Kompnente ungleich null geschrieben */
   switch (art)
   {case 0:
    {int f = 100;
     double u = normale.x;
     double v = normale.y;
     double w = normale.z;
     // The equation is written as u x + v y + w z + r = 0, so r is the negated constant.
     double r = -konstante;

     // falls alles ganze Zahlen, dann mal hundert und auf gemeinsame Faktoren prüfen.

     if (   Skalar.ganz(f*u)
         && Skalar.ganz(f*v)
         && Skalar.ganz(f*w)
         && Skalar.ganz(f*r))
     {u = f * normale.x;
      v = f * normale.y;
      w = f * normale.z;
      r = -f * konstante;
 	    // When every coefficient times 100 is an integer, the scaled values are divided by their
 	    // greatest common divisor. Example: normale (0.5,0,0) and konstante 1 give 50 and −100,
 	    // divisor 50, so "x − 2 = 0".
 	    long g = Skalar.ggt4(Skalar.runde(u),Skalar.runde(v),Skalar.runde(w),Skalar.runde(r));
      u = u/g;
      v = v/g;
      w = w/g;
      r = r/g;
     }

      // Vorzeichen der Koeffizienten

     if (Skalar.klein(u))     { zu=""; us=""; }
     else {if (u < 0)         { zu="-";   }
           // Only the coefficient text depends on the if; the variable letter and the ist flag are
           // set whenever the coefficient is not small, so a coefficient of one prints as a bare
           // "x".
           if (!Skalar.eins(u)) us=Skalar.dezimalZahl(b,Math.abs(u)); us=us+"x"; ist = true;
          }

     if (Skalar.klein(v))     { zv=""; vs=""; }
     else {if (ist)           {
                              // Later terms carry a spaced sign; the first non-zero term gets only
                              // a bare leading "-".
                              if (v < 0) zv=" "+minus+" ";
                              else zv=" + ";
          }
           else {if (v < 0)   { zv="-";   }
                }
           if (!Skalar.eins(v)) vs=Skalar.dezimalZahl(b,Math.abs(v)); vs=vs+"y"; ist = true;
          }

     if (Skalar.klein(w))     { zw=""; ws=""; }
     else {if (ist)           {
                              if (w < 0) zw=" "+minus+" ";
                              else zw=" + ";
          }

           else {if (w < 0)   { zw="-";   }
                }
           if (!Skalar.eins(w)) ws=Skalar.dezimalZahl(b,Math.abs(w)); ws=ws+"z"; ist = true;
          }

     // The constant is always printed with a spaced sign, even when all variable terms are zero.
     if (Skalar.klein(r))     { zr=""; rs=""; }
     else {if (r < 0) zr=" "+minus+" ";
           else zr=" + ";
           rs=Skalar.dezimalZahl(b,Math.abs(r));
          }

     gleich = zu+us+zv+vs+zw+ws+zr+rs+" = 0";
     break;
    }
    case 1:
    {char h2 = 178;
     double u = tripel.x;
     double v = tripel.y;
     double w = tripel.z;
     double r = radius;

     // Vorzeichen der Koeffizienten

     if (Skalar.klein(u))       zu=""; else if (u > 0)   zu= " "+minus+" "; else if (u < 0)   zu=" + ";
     if (Skalar.klein(v))       zv=""; else if (v > 0)   zv= " "+minus+" "; else if (v < 0)   zv=" + ";
     if (Skalar.klein(w))       zw=""; else if (w > 0)   zw= " "+minus+" "; else if (w < 0)   zw=" + ";

     if (Skalar.klein(Math.abs(u))) us=""; else us=Skalar.dezimalZahl(b,Math.abs(u));
     if (Skalar.klein(Math.abs(v))) vs=""; else vs=Skalar.dezimalZahl(b,Math.abs(v));
     if (Skalar.klein(Math.abs(w))) ws=""; else ws=Skalar.dezimalZahl(b,Math.abs(w));

     // Mittelpunktsform der Kugelgleichung

     if (a==0)
     gleich = "(x"+zu+us+")"+h2+" + (y"+zv+vs+")"+h2+" + (z"+zw+ws+")"+h2+" = "+Skalar.dezimalZahl(b,r)+h2;
     else
     gleich = "(x"+zu+us+")^2 + (y"+zv+vs+")^2 + (z"+zw+ws+")^2 = "+Skalar.dezimalZahl(b,r)+"^2";
     break;
    }
    default: break;
   }
   return gleich;
  }

//-------------------------- analytische Darstellung, auch der Attribute --------------------------

  String analytisch(int a, boolean b, int nr) {
    String txt = "";
    String n = "";
    // Only a defined, existing figure gets an equation; otherwise a German status text is
    // returned, and "existiert nicht" takes precedence over "radiert".
    if (def && exi)
    {
     char $ = 36;
     // Unnamed surfaces are labelled by index, for example "F.7".
     if (name.equals("_")) n = "F."+nr; else n = name;
     n = n+" ";
     txt = gleichung(a,b);
     switch (a) {
      case 0: txt = n +": "+txt; break;
      // Mode 1 wraps the name and the equation in '$' for TeX; mode 2 separates them with '%'.
      case 1: txt = $+n +$+": $"+txt+$; break;    // TeX-Form
      case 2: txt = n +"%"+txt;  break;
      default: break;
     }
    }
    else
    if (!exi) txt = "existiert nicht!";
    else txt = "ist radiert";
    return txt;
  }

//-------------------------- halbe Ellipse zeichnen ---------------------------------

  void halbellipse(Graphics2D g, double x, double y, double a, double b,
                   int D, double s) {
    // The empty arc is replaced in both branches below.
    Arc2D k = new Arc2D.Double();  // egal
    // A positive s draws the lower half on screen (extent −180 from 0°) with a solid stroke; zero
    // or negative s draws the upper half with the dash pattern Geopro.muster3.
    if (s > 0)
    {g.setStroke(new BasicStroke(Attribute.dicke(D),1,1));
     k = new Arc2D.Double(x-a,y-b, 2*a,2*b,0.0,-180.0,Arc2D.OPEN);
    }
    else
    {g.setStroke(new BasicStroke(Attribute.dicke(D),1,1,10.0F,Geopro.muster3,0.0F));
     k = new Arc2D.Double(x-a,y-b, 2*a,2*b,0.0,180.0,Arc2D.OPEN);
    }
    // The rim colour index from farbe % 100 must be non-zero unless pencil mode forces drawing.
    if ((farbe %100 > 0) || Geopro.mitBleistift)
    {g.setColor(Geopro.farbe[farbe % 100]); g.draw(k);}
  }

//-------------------------- Ebene mit Ellipse zeichnen ---------------------------------

  void ellipse(Graphics2D g, double x, double y, double a, double b,
               int D,int S,int V) {
    Color rf, ff;
    // The black-and-white palette replaces the colour palette for both rim and fill.
    if (Geopro.schwarzweiss)
    {rf = Geopro.farbe1[farbe %100]; ff = Geopro.farbe1[farbe /100];}
    else
    {rf = Geopro.farbe[farbe %100]; ff = Geopro.farbe[farbe /100];}

    Attribute.stilmuster(g,S,D);
    Ellipse2D k = new Ellipse2D.Double(x-a,y-b, 2*a,2*b);
    // Filling needs both a fill level and a non-zero fill colour index; the alpha comes from
    // Attribute.transparenz(voll).
    if ((voll > 0) && (farbe/100 >0))
    {
      float tp = 0f;
      tp = Attribute.transparenz(voll);
      g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));
      g.fill(k);
    }
    if ((farbe %100 > 0) || Geopro.mitBleistift)
    { g.setColor(rf); g.draw(k);
    }
  }

//-------------------------- nachschauen, ob Ebene noch nicht im Fangspeicher ---------------------------------

  static boolean neueEbene(int nr) {
    boolean neu = true;
    // Scans the capture list from index 4 down to fangzahl+1 only; entries at or below fangzahl
    // are not compared.
    for (int i=4; i>fangzahl; i--)
      if (nr == fangliste[i]) neu = false;
    return neu;
  }

//--------- Durchstoßpunkt einer Ebene mit einer Linie ---------------------------------

  double schnitt(Vektor3D n, double d, Vektor3D a, Vektor3D v, boolean w) {
    // Solves n·(a + t v) = d for t, so t = (d − n·a)/(n·v). Example: n=(0,0,1), d=2, a=0,
    // v=(0,0,4) gives t = 0.5.
    double nv = Vektor3D.skap(n,v);
    // −1000 is the "no hit" value for a line parallel to or lying in the plane; callers test for
    // values greater than −1000.
    if (Skalar.klein(nv)) return(-1000);   // in der Ebene  oder Normalenvektor null
    else
    {double t = (d-Vektor3D.skap(n,a))/nv;
     // With w set, only hits on the segment from a to a+v (0 ≤ t ≤ 1) count.
     if (w)
     {if ((t > 1) || (t < 0))     t = -1000;  // Segment ohne Durchstoßpunkt
     }
     return(t);
    }
  }

//--------- zwei Eckpunkte der Würfelgeraden verbunden? ---------------------------------

  boolean verbunden (Vektor3D p, Vektor3D q, double k, double s) {
    boolean ver1 = false, ver2 = false, ver3 = false;
    // Two cut points share a box face when their difference has a zero coordinate and the first
    // point lies on that face.
    Vektor3D v = Vektor3D.weg(p,q);
    // In z the faces are 0 and k+s, while in x and y they are −s and k+s, matching the box built
    // in eckenBerechnen.
    ver1 = Skalar.klein(v.z) && (Skalar.klein(p.z) || Skalar.klein(p.z-k-s));
    ver2 = Skalar.klein(v.x) && (Skalar.klein(p.x+s) || Skalar.klein(p.x-k-s));
    ver3 = Skalar.klein(v.y) && (Skalar.klein(p.y+s) || Skalar.klein(p.y-k-s));
    if (!ver1 && !ver2 && !ver3) return false; else return true;
  }

//--------- Eckpunkt-Koordinaten berechnen ---------------------------------

  void eckenBerechnen() {
    Vektor3D n     = normale;   // Normalenvektor
    double d       = konstante; // Ebenen-Konstante
    Vektor3D[] a   = new Vektor3D[13];  // Gerade a, v
    Vektor3D[] v   = new Vektor3D[13];
    // Box size; s widens it when the cube is hidden, and it stays zero when the cube is shown,
    // giving the box [0,k]³.
    double k       = Geopro.kante;
    double s       = 0;       // Überstandsskonstante
    double t1      = k;       // Kantenlänge in x- und y-Richtung
    double t2      = k;       // Kantenlänge in z-Richtung

    // Korrektur bei nicht vollständiger Darstellung (Wuerfel)

    if (!Geopro.mitWuerfel)
    {
     // s works out to the integer h. Example k=6: h = (int)(8.01/2) = 4, so x and y run from −4 to
     // 10 and z from 0 to 10.
     double ss = 1/k;
     int h = (int)((k+2.01)/2);
     s     = (h*ss)*k;
     t1    = 2*s+k;
     t2    = s+k;
    }

    //--------------------- 12 Würfelkantengeraden --------------------------------

    a[0] = new Vektor3D(-s,-s,0);   v[0] = new Vektor3D(0,0,0);      // a[0] dient als Zwischenspeicher
    // Edges 1–3 start at the corner (−s,−s,0); a[0] and v[0] are scratch values and are never
    // tested.
    a[1] = new Vektor3D(-s,-s,0);   v[1] = new Vektor3D(t1,0,0);
    a[2] = new Vektor3D(-s,-s,0);   v[2] = new Vektor3D(0,t1,0);
    a[3] = new Vektor3D(-s,-s,0);   v[3] = new Vektor3D(0,0,t2);

    // Remaining edges parallel to x, y and z start at the other box corners, giving all twelve
    // edges.
    a[4] = new Vektor3D(-s,k+s,0); v[4] = new Vektor3D(t1,0,0);      // weitere Kanten in x-Richtung
    a[5] = new Vektor3D(-s,k+s,k+s); v[5] = new Vektor3D(t1,0,0);
    a[6] = new Vektor3D(-s,-s,k+s);  v[6] = new Vektor3D(t1,0,0);

    a[7] = new Vektor3D(k+s,-s,0); v[7] = new Vektor3D(0,t1,0);      // weitere Kanten in y-Richtung
    a[8] = new Vektor3D(k+s,-s,k+s); v[8] = new Vektor3D(0,t1,0);
    a[9] = new Vektor3D(-s,-s,k+s);  v[9] = new Vektor3D(0,t1,0);

    a[10]= new Vektor3D(k+s,-s,0);  v[10]= new Vektor3D(0,0,t2);    // weitere Kanten in z-Richtung
    a[11]= new Vektor3D(k+s,k+s,0);v[11]= new Vektor3D(0,0,t2);
    a[12]= new Vektor3D(-s,k+s,0); v[12]= new Vektor3D(0,0,t2);

    //--------------------- Koordinaten der Schnittpunkte --------------------------------

    int kAnz = 0;   // Geradenanzahl
    // The loop tests edges 1..12 and stops early once six distinct corners exist, the most a plane
    // can cut from a box.
    int pAnz = 0;   // Punktanzahl
    do {
      kAnz++;
      // Edges are treated as segments, so hits beyond the box are ignored.
      double tt = schnitt(n,d,a[kAnz],v[kAnz],true);
      if (tt > -1000)   // Durschstoßpunkt innerhalb des Segments?
      {boolean neu = true;
       // The hit point is placed in the scratch slot a[0] before the duplicate check.
       a[0] = Vektor3D.und(a[kAnz],Vektor3D.mal(tt,v[kAnz]));
       // A plane through a box vertex hits three edges there; this check keeps the vertex once.
       for (int j=1; j<=pAnz; j++)
         if (Vektor3D.nullv(Vektor3D.weg(a[0],punkte[j]))) neu = false;
       if (neu)
      	{pAnz++; punkte[pAnz] = a[0];}
      }
    } while (kAnz<12 && pAnz<6);

    // eck is set even below three, which callers treat as "nothing to draw".
    eck = pAnz;

    // Ecken so ordnen, dass aufeinanderfolgende Ecken auf einer Würfelseite verbunden sind

    if (pAnz >= 3)
    {for (int i=1; i < pAnz; i++)
     {int j = i;
      // Searches forward for a later corner on a common face with corner i; the following swap
      // makes consecutive corners share a face, so the polygon edges run along the faces.
      do {j++;}
         while (!verbunden(punkte[i],punkte[j],k,s));
      // Swap of slots i+1 and j, using a copy of the old i+1 point.
      Vektor3D u = new Vektor3D(punkte[i+1]);
      punkte[i+1] = punkte[j];
      punkte[j]   = u;
     }
    }
  }

// ----------------- Textlage finden ---------------------------

  Vektor2D schrift(int nr) {
    // The label anchor is straight above the centre, 0.1 below the top of the sphere, projected
    // into the given view.
    double r = radius-0.1;  /* recht klein */
    Vektor3D v = new Vektor3D(0,0,r);
    Vektor3D s = Vektor3D.und(tripel,v);  /* Punkt zum Schreiben */
    return Bildtafel.riss(nr,s);
  }

// --------------- größter Layer unter den Layer einer Fläche, die jeder sichtbar sind --------------

  int maxLayer() {
    // Returns the highest layer index (0..4) in which the figure lies and that is also active, or
    // −1. Example: layer {1,0,1,0,0} with active {1,1,1,0,0} gives 2.
    int m = -1;
    boolean aktiv = false;
    // Once a match is found, aktiv blocks further updates, so the first hit from the top wins.
    for (int j=5; j>0; j--)
    if ((j>m) && (!aktiv))
    {if ((layer[j-1] == 1) && (Geopro.aktivLayer[j-1] == 1 ))
     {aktiv = true;
      m = j-1;
     }
    }
    return m;
  }

//--------------------------- Ebene zeichnen ---------------------------------------

  void zeichnen(Graphics2D g, int nr, boolean w) {
      // Draws only defined, existing figures that are visible (pencil mode or a positive colour)
      // and whose rim colour is not the switched-off colour.
      if (def && exi &&
         (Geopro.mitBleistift || farbe > 0) && (farbe %100 != Geopro.ausFarbe))
      { String n = "";
        // Unnamed figures show only their equation, and only when equations are on and the figure
        // is flagged or selected; a named one needs Attribute.zeigeName to be positive.
        if (name.equals("_")){mitName = false;
                              if (Geopro.mitGleichung && (mitGleichung || w)) n = gleichung(0,Geopro.exakt);
                             }
        else if (Attribute.zeigeName(name) > 0){mitName = true;
                                                if (Geopro.mitGleichung && (mitGleichung || w)) n = name+": "+gleichung(0,Geopro.exakt);
                                                else n = name;}

        Color rf, ff;
        if (Geopro.schwarzweiss)
        {rf = Geopro.farbe1[farbe %100]; ff = Geopro.farbe1[farbe /100];}
        else
        {rf = Geopro.farbe[farbe %100]; ff = Geopro.farbe[farbe /100];}
        int D = dicke; int S = strich;
        // Extra stroke width used to mark a selected or captured figure.
        int dd = 2;      // Differenz zum Bleistift-Strich
        GeneralPath viel;

      // Ebene aus Normalenvektor

        if (art == 0)
           {eckenBerechnen();

            //--------------------- Ecken-Polygon zeichnen --------------------------------

            if (eck >= 3)
            {viel = new GeneralPath();
             // The path starts at corner 1; the loop then also ends there after eck segments, and
             // closePath completes the polygon.
             Vektor2D P = Bildtafel.rRiss(nr,punkte[1]);
             viel.moveTo((float)P.x,(float)P.y);
             for (int i=0; i < eck; i++)
             {
              P = Bildtafel.rRiss(nr,punkte[i+1]);
              // The projected corners are kept for other users of ecken.
              ecken[i] = new Vektor2D(P.x,P.y);
              viel.lineTo((float)P.x,(float)P.y);  // GeneralPath-Funktion
             }
             viel.closePath();
             // The fill is painted before the outline so that the rim stays on top.
             if ((voll > 0) && (farbe/100>0))
             {
              float tp = 0f;
              tp = Attribute.transparenz(voll);
              g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));
              g.fill(viel);
             }
             if ((farbe %100 > 0) || Geopro.mitBleistift)
             {Attribute.stilmuster(g,S,D);
              g.setColor(rf); g.draw(viel);
             }

             // After the loop P is the last corner, so the label sits beside it, shifted by sch
             // plus (2,−2) pixels.
             ort.x = P.x+sch.x + 2;
             ort.y = P.y+sch.y - 2;

             Text text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);

             // Bildausdehnung
             links = text.links;
             oben  = text.oben;
             breit = text.breit;
             hoch  = text.hoch;

             // gefangen?
             if (w || gefangen)
             {if (schriftfang>=0){if ((nr == 4) && mitName) text.rahmen(g,n);}  // Namensrahmen
              else
              {D = dicke + dd;
               Attribute.stilmuster(g,S,D);
               g.draw(viel);
              }
             }

             // Labels are written only in view 4.
             if ((nr == 4) && (n.length() > 0))
             {text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
            	}
            	// Returns after a drawn plane; with fewer than three corners nothing at all is
            	// drawn.
            	return;
            }
           }
        else // Ebene aus Kugeleigenschaft (zweidimensionale Sphaere)
        {Vektor2D M = Bildtafel.rRiss(nr,tripel);

         // Screen radius in the current drawing scale.
         double R = Bildtafel.faktor * radius;

         // The label anchor is computed before any projection branch so the extent fields are
         // always set.
         Vektor2D T = schrift(nr);
         ort.x = T.x+sch.x;  // linker unterer Punkt!!!
         ort.y = T.y+sch.y;
         Text text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);

         // Bildausdehnung
         links = text.links;
         oben  = text.oben;
         breit = text.breit;
         hoch  = text.hoch;

         // A circle is used in projection mode 0, or for views 1 to 3 in every mode.
         if ((Geopro.projektionsArt == 0) || ((nr >= 1) && (nr <= 3)))  // Kreis
         {ellipse(g,M.x,M.y,R,R,dicke,strich,voll);
          if (w || gefangen)  // gew. oder gef. Kugel
          {if (schriftfang>=0) // mit Namensrahmen
           {if (mitName && (nr == 4)) text.rahmen(g,n);}  // Namensrahmen
           else ellipse(g,M.x,M.y,R,R,dicke+dd,strich,voll); // gefangen
          }
          if (nr == 4)
          {double B = R*Bildtafel.sinKipp;
           halbellipse(g,M.x,M.y,R,Math.abs(B),D,Math.tan(Bildtafel.kippWinkel));
           halbellipse(g,M.x,M.y,R,Math.abs(B),D,Math.tan(-Bildtafel.kippWinkel));
          }
          else
          if ((nr == 2) || (nr == 3))
          {Attribute.stilmuster(g,2,D);
           // In views 2 and 3 the equator is seen edge-on as a horizontal diameter.
           g.draw(new Line2D.Double(M.x-R, M.y, M.x+R, M.y));
          }
         }
         else
         if (Geopro.projektionsArt <= 2)  // Ellipse
         {Vektor3D blick = Geopro.blickrichtung;
          // The reference axis is z, or x in mode 2; it must not be parallel to the view
          // direction, or the cross product below is zero.
          Vektor3D z = new Vektor3D(0,0,1);
          if (Geopro.projektionsArt == 2) z = new Vektor3D(1,0,0);
          // zwei senkrechte Kugelradien quer zur Blickrichtung
          Vektor3D u = Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(z,blick)));
          // u and v are perpendicular radii across the view direction, each of length radius.
          Vektor3D v = Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,blick)));
          Vektor3D p = Vektor3D.und(tripel,u);
          Vektor3D q = Vektor3D.und(tripel,v);
          // Mittelpunkt und Radienendpunkte in Blickrichtung auf die Ebene x = 0 projizieren
          Ebene e = new Ebene(new Vektor3D(1,0,0),0);
          Gerade s  = new Gerade(tripel,blick);
          Gerade s1 = new Gerade(p,blick);
          Gerade s2 = new Gerade(q,blick);
          Punkt m  = new Punkt(e,s,0);
          Punkt p1 = new Punkt(e,s1,0);
          Punkt q1 = new Punkt(e,s2,0);
          M = Bildtafel.rRiss(nr,m.tripel);
          Vektor2D P = Bildtafel.rRiss(nr,p1.tripel);
          Vektor2D Q = Bildtafel.rRiss(nr,q1.tripel);
          // The Rytz construction turns the two conjugate image radii into semi-axes a and b and
          // the tilt angle ww.
          Vektor3D ell = Vektor3D.rytz(M,P,Q);
          double a  = ell.x;
          double b  = ell.y;
          double ww = ell.z;   /* Neigungsmaß für a & b */

          // Kept for epsen, which exports the ellipse from these values.
          aAchse = a;
          bAchse = b;
          dWinkel = ww;
          Ellipse2D k = new Ellipse2D.Double(M.x-a,M.y-b, 2*a,2*b);
          // The current transform is saved because the ellipse is drawn by rotating the graphics
          // about M.
          AffineTransform t = g.getTransform();
          if ((voll > 0) && (farbe/100>0))      // gedrehte Füllung
          {
           float tp;
           tp = Attribute.transparenz(voll);
           g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));
           // Rotation about the image centre turns the axis-parallel ellipse into place; the saved
           // transform is restored afterwards.
           g.rotate(ww,M.x,M.y);
           g.fill(k);
           g.setTransform(t);                    // ursprüngliche Transformation
          }
          if ((farbe %100 > 0) || Geopro.mitBleistift)
          {
           if (w || gefangen)  // gew. oder gef. Kugel
           {if (schriftfang>=0)  // mit Namensrahmen
            {if (mitName && (nr == 4)) text.rahmen(g,n);}  // Namensrahmen
            else
            {Attribute.stilmuster(g,S,D+dd);
            }
           }
           else
           {Attribute.stilmuster(g,S,D);
           }
           g.setColor(rf);
           g.rotate(ww,M.x,M.y);
           g.draw(k);
           g.setTransform(t); // ursprüngliche Transformation
          }

          if (nr==4)
          {if (!(Geopro.projektionsArt == 1))  // nicht bei Projektionsart 1
           {halbellipse(g,M.x,M.y,R,R,D,Bildtafel.kurz); // mit verkürzungsmäßiger Auszeichnung
            halbellipse(g,M.x,M.y,R,R,D,-Bildtafel.kurz);
           }
          }
          else if (nr==2 || nr==3)
          {Attribute.stilmuster(g,2,D);
           g.draw(new Line2D.Double(M.x-R, M.y, M.x+R, M.y));
          }
         }
         else  // echte, nicht verschränkt dargestellte Kugel
         if (Geopro.projektionsArt == 3)
         {Vektor3D auge = Bildtafel.neuerAugpunkt();
          // nn points from the centre to the eye; the visible outline is the circle where lines
          // from the eye touch the sphere.
          Vektor3D nn = Vektor3D.weg(auge, tripel);
          // With eye distance e = |nn|, the outline plane lies r²/e from the centre, and the
          // outline radius follows from r² = a² + rr².
          double   a = (radius * radius)/Vektor3D.norm(nn);
          double  rr = (radius * radius)-(a*a); //a*a + rr = r*r    Pythagoras, Kathete rr
          if (rr > 0)
          {double t = (radius * radius)/Vektor3D.skap(nn,nn);
           Vektor3D mm = Vektor3D.und(tripel, Vektor3D.mal(t,nn)); // Kreismittelpunkt
           rr = Math.sqrt(rr);                                    // Umrissradius
           Vektor3D x = new Vektor3D(1,0,0);
           Vektor3D y = new Vektor3D(0,1,0);
           Vektor3D z = new Vektor3D(0,0,1);
           Vektor3D h = new Vektor3D();
           // The first axis not collinear with nn is used, so the cross product below is non-zero.
           if (!Vektor3D.kollinear(nn, x)) h = x;
           else
           if (!Vektor3D.kollinear(nn, y)) h = y;
           else
           if (!Vektor3D.kollinear(nn, z)) h = z;
           // u and v form a perpendicular pair of length rr in the outline plane.
           Vektor3D u = Vektor3D.mal(rr,Vektor3D.eins(Vektor3D.vekp(h,nn)));
           Vektor3D v = Vektor3D.mal(rr,Vektor3D.eins(Vektor3D.vekp(u,nn)));
           // Umrisskreis zeichnen
           orte = new Vector();
           GeneralPath kug = new GeneralPath();
           double phi = 0;
           Vektor3D p = Vektor3D.und(mm, Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
           orte.addElement(p);
           Vektor2D P = Bildtafel.rRiss(nr,p);
           kug.moveTo(P.x,P.y);
           // The number of segments grows with the radius: radius 2 gives 60 segments and 61
           // stored points, the first and last coinciding.
           anzahl =  (int)(30 * radius);
           for (int i=1; i<=anzahl; i++)
           {phi = 2*i*Math.PI/anzahl;
            p = Vektor3D.und(mm,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
            orte.addElement(p);
            P =  Bildtafel.rRiss(nr,p);
            kug.lineTo(P.x,P.y);
           }
           kug.closePath();
           if ((voll > 0) && (farbe/100 >0))
           {
             float tp = Attribute.transparenz(voll);
             g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));
             g.fill(kug);
           }
           if ((farbe %100 > 0) || Geopro.mitBleistift)
           {Attribute.stilmuster(g,S,D);
            g.setColor(rf); g.draw(kug);
           }
          }
         }

         // Labels of spheres appear only in view 4 and only up to the projection level
         // Geopro.projektionsNiveau.
         if ((n.length() > 0) && (Geopro.projektionsArt <= Geopro.projektionsNiveau) && (nr == 4))
         {
          text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
         }
        }
      }
   }

////////////////////////////  EPS  ///////////////////////////

  String epsen(int f) {
    // Builds PostScript text for view 4 only; an empty string means nothing to export.
    String ps = "", ks = "";

    if (def && exi && (Geopro.mitBleistift || farbe > 0) && (farbe != Geopro.ausFarbe))
    {String rs = "", fs = "";
     // f = 1 selects the colour style of Eps.farbe3; otherwise Eps.farbe2 is used, with the fill
     // level passed for the fill colour.
     if (f==1)
     {rs = Eps.farbe3(farbe %100)+" ";
      fs = Eps.farbe3(farbe /100)+" ";
     }
     else
     {rs = Eps.farbe2(farbe %100)+" ";
      fs = Eps.farbe2(farbe /100,voll)+" ";
     }
     // The rim prefix also carries line width and dash style.
     rs = rs + Eps.dicke(dicke)+" "+Eps.strich(strich,dicke)+" ";

     // PostScript y grows upward, so screen y is mirrored at the image height. ort.y is flipped in
     // place, so it relies on ort from the last drawing, and a second call without redrawing flips
     // it back.
     ort.y = Geopro.hoehe - ort.y;

     // Uses the corners from the last eckenBerechnen, which zeichnen runs.
     if (art == 0)  // Normalebene
     {if (eck >= 3)
      {for (int i=1; i <= eck; i++)
       {Vektor2D p = Bildtafel.rRiss(4,punkte[i]);
        p.y = Geopro.hoehe - p.y;
        ks = ks+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" ";
       }
       // The corner count selects the PostScript procedure by name, with a fill call before the
       // outline call.
       switch (eck)   // 3 - 6 Ecken
       {case 3: if ((voll > 0) && (farbe/100>0)) ps = fs+ks+"DREIvoll ";
             	if ((farbe %100 > 0) || Geopro.mitBleistift)  ps = ps +rs+ks+"DREI ";
             	break;

        case 4: if ((voll > 0) && (farbe/100>0)) ps = fs+ks+"VIERvoll ";
        	      if ((farbe %100 > 0) || Geopro.mitBleistift)  ps = ps +rs+ks+"VIER ";
             	break;

        case 5: if ((voll > 0) && (farbe/100>0)) ps = fs+ks+"FUENFvoll ";
                if ((farbe %100 > 0) || Geopro.mitBleistift)  ps = ps +rs+ks+"FUENF ";
                break;

        case 6: if ((voll > 0) && (farbe/100>0)) ps = fs+ks+"SECHSvoll ";
                if ((farbe %100 > 0) || Geopro.mitBleistift)  ps = ps +rs+ks+"SECHS ";
                break;
       }


       // Only named figures get exported text, even if the screen showed an equation.
       if (mitName) ps = ps +Eps.mischText(name,ort.x,ort.y,Geopro.schriftTyp,0);
      }
     }
     else // Kugel
     {Vektor2D m = Bildtafel.rRiss(4,tripel);
      m.y = Geopro.hoehe - m.y;

      // Mode 0 exports the circle plus two 180° equator arcs; the second arc is prefixed with
      // "punkt".
      if (Geopro.projektionsArt == 0)   // K R E I S
      {ks = Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+Skalar.runde(Bildtafel.faktor*radius,Eps.stellen);
       if (voll > 0  && (farbe/100 >0)) ps = fs+ks+" KREISvoll ";
       if ((farbe %100 > 0) || Geopro.mitBleistift) ps = ps +rs+ks+" KREIS ";

       // die zugehörigen Ellipsenbögen

       ps = ps +Eps.dicke(dicke - 1)+" ";

       // Arc arguments are centre, semi-axes faktor·radius and faktor·radius·sinKipp, start and
       // end angles, and a trailing 0.
       ks = Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+Skalar.runde(Bildtafel.faktor*radius,Eps.stellen)+" "
                                                + Skalar.runde(Bildtafel.faktor*radius*Bildtafel.sinKipp,Eps.stellen)+" "+Skalar.runde(180.0,Eps.stellen)+" "+Skalar.runde(0.0,Eps.stellen)+" 0";
       ps = ps +ks+" ELLBOGEN ";
       ks = Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+Skalar.runde(Bildtafel.faktor*radius,Eps.stellen)+" "
                                         +Skalar.runde(Bildtafel.faktor*radius*Bildtafel.sinKipp,Eps.stellen)+" "+Skalar.runde(0.0,Eps.stellen)+" "+Skalar.runde(180.0,Eps.stellen)+" 0";
       ps = ps +"punkt "+ks+" ELLBOGEN ";
      }
      else  // E L L I P S E
      if (Geopro.projektionsArt <= 2)
      {double G = 180 / Math.PI;
       // The angle is converted from radians to degrees and negated because y is mirrored: dWinkel
       // = π/6 becomes −30.
       ks = Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+Skalar.runde(aAchse,Eps.stellen)+" "+Skalar.runde(bAchse,Eps.stellen)+" "+Skalar.runde(-G*dWinkel,Eps.stellen)+" ";
       if (voll > 0  && (farbe/100 >0)) ps = ps +fs+ks+"ELLIPSEvoll ";
       if ((farbe %100 > 0) || Geopro.mitBleistift) ps = ps +rs+ks+"ELLIPSE ";
       ps = ps +Eps.dicke(dicke - 1)+" ";

       // Only mode 2 adds the equator arcs, here with equal semi-axes.
       if (Geopro.projektionsArt == 2)  // auch mit den Ellipsenbögen
       {ks = Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+Skalar.runde(Bildtafel.faktor*radius,Eps.stellen)+" "
                                                + Skalar.runde(Bildtafel.faktor*radius,Eps.stellen)+" "+Skalar.runde(180.0,Eps.stellen)+" "+Skalar.runde(0.0,Eps.stellen)+" 0";
        ps = ps +ks+" ELLBOGEN ";
        ks = Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+Skalar.runde(Bildtafel.faktor*radius,Eps.stellen)+" "
                                          +Skalar.runde(Bildtafel.faktor*radius,Eps.stellen)+" "+Skalar.runde(0.0,Eps.stellen)+" "+Skalar.runde(180.0,Eps.stellen)+" 0";
        ps = ps +"punkt "+ks+" ELLBOGEN ";
       }
      }
      else
      if (Geopro.projektionsArt == 3)
      {int nr = 4;  // immer in der I.-Tafel
       // Replays the outline stored in orte by the perspective drawing, always in view 4; this
       // requires that drawing to have run.
       Vektor2D P = Bildtafel.rRiss(nr, (Vektor3D)orte.elementAt(0));
       P.y = Geopro.hoehe - P.y;
       ks = Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" MTO"+Geopro.cr;
       for (int i=1; i<=anzahl; i++)
       {P = Bildtafel.rRiss(nr, (Vektor3D)orte.elementAt(i));
        P.y = Geopro.hoehe - P.y;
        ks = ks + Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" LTO ";
        // A line break after every fifth point keeps the PostScript lines short.
        if ((i % 5 == 0)) ks = ks+Geopro.cr;
       }
       // The fill path and the stroke path repeat the same coordinate list.
       if ((voll > 0) && (farbe/100 >0)) ps = fs+ks+"fill"+Geopro.cr;
       if ((farbe %100 > 0) || Geopro.mitBleistift) ps = ps+rs+ks+"stroke";
      }

      if (mitName) ps = ps +Eps.mischText(name,ort.x,ort.y,Geopro.schriftTyp,0);
     }
     // Each exported surface ends with a PostScript comment marker and a line break.
     ps = ps +" %---Flaeche"+Geopro.cr;
    }
    return ps;
  }

};

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

// ============================  Vieleck  ==========================================

class Vieleck {

  // Attribute = kennzeichnende Eigenschaften

  boolean def = true;            // standardmäßig definiert
  boolean exi = true;            // normalerweise existent
  boolean basis = false;         // nur aus freien Punkten (ziehbar)?
  int     typ;                   // Vielecktyp (Technik 300 - 310)
  String  name = "_";            // Name

  String  a = "3", b = "4", c = "5"; // Seiten-Terme (SSS: a,b,c; SWS: a,c)
  String  psi = "60";            // Zwischenwinkel-Term in Grad (SWS)
  String  phi = "0";             // Drehwinkel-Term in Grad (SSS, SWS)
  /**
   * The point-list constructor reads up to anz entries, so a polyline can have at most maxEcken+1
   * parents.
   */
  int[]   herliste = new int[maxEcken+1];   // Herkunft = Elternnummern
  int art = 0;                   // Art: 0=geschlossenes Vieleck, 5=offener Streckenzug
  int eck = 0;                   // Eckenzahl
  int griff = 0;                 // Anzahl der ziehbaren Elternpunkte
  int aktKante = -1;             // zuletzt gefangene Seite
  /**
   * Example: 1203 gives edge colour 3 and fill colour 12. A negative value marks the polygon as
   * erased.
   */
  int farbe;                     // Randfarbe + 100*Füllfarbe
  int dicke;                     // Liniendicke
  int strich;                    // Strichstil
  int voll;                      // Füllgrad (Transparenz)
  int[] layer = { 1,0,0,0,0 };   // in Ebenen 1 ... 5 liegend? (1/0)

  Vektor3D[]  punkte = new Vektor3D[maxEcken+1]; // Eckpunkte
  Vektor2D[]  ecken  = new Vektor2D[maxEcken+2]; // Bildpunkte (mit Platz für die Wiederholung der 1. Ecke)

  boolean gefangen = false;  // Vieleck im Auswahlfang?
  boolean mitName  = false;  // mit sichtbarem Namen?

  double links     = 0;      // Bildausdehnung (Links-Oben-Punkt)
  double oben      = 0;
  double breit     = 0;      // Breite
  double hoch      = 0;      // Höhe

  Vektor2D ort = new Vektor2D(0,0);  // linker unterer Punkt des Namens
  Vektor2D sch = new Vektor2D(0,0);  // Namens-Schubkord.

  // Klassen-Variablen

  static int max = 1000;     // max mögliche Anzahl Vielecke
  static int maxEcken = 96;  // max mögliche Eckenzahl
  static int vieleEcken = 0; // Anzahl bisher gefangener Ecken (302, 307)
  static int aktEcken = 5;   // aktuelle Eckenzahl (303, 306)
  static String aktAseite = "3";  // aktuelle Seiten-Terme (305, 308)
  static String aktBseite = "4";
  static String aktCseite = "5";
  static String aktPsi = "60";    // aktueller Zwischenwinkel in Grad (308)
  static String aktPhi = "0";     // aktueller Drehwinkel in Grad (305, 308)
  static int nummer = -1;    // Nr eines ausgewählten Vielecks (keines!)
  static int markiert = -1;  // Nr eines markierten Vielecks (keines!)
  static int schriftfang = -1;         // Schriftmode
  static int fangzahl = 0;             // Anzahl gefangener Vielecke
  /**
   * Filled from index 4 downwards; neuesVieleck compares only the entries above fangzahl.
   */
  static int[] fangliste = new int[5]; // Liste der fünf zuletzt gefangenen Vielecknummern

//-------------------------- Basisvieleck? (nur aus freien Punkten) --------------------------------------

  boolean istBasisVieleck(int anz) {
    // Like Gerade.istBasisLinie: griff keeps the number of leading herliste entries that a drag
    // moves, and only in the plane can all of them be free points.
    griff = anz;
    boolean ist = true;
    if (!exi) ist = false;
    // In space griff is still set, but basis is always false.
    if (Geopro.dimension == 2 && ist)
    {for (int i=0; i < anz; i++)
       if (Geopro.punkt[herliste[i]].typ != 101) ist = false;
    }
    else ist = false;
    return ist;
  }

//-------------------------- Vieleck neue Werte bekommen --------------------------------------

  void neueWerte() {
    // Every recompute begins as non-existent, and a case sets exi true only when its construction
    // succeeds. A negative colour marks the object as erased, and then nothing is computed.
    exi = false;
    basis = false;
    // Set before the switch so that case 309 can replace it with the art of its source.
    if (typ == 307) art = 5; else art = 0;
    // neueWerte never sets def back to true.
    if (farbe < 0) def = false;
    if (def)
    switch(typ) {

// ---- Dreieck (300) und Parallelogramm (301) durch 3 Punkte, 4. Ecke p3 = p0 + p2 - p1 ----

      case 300:
      case 301:
      {if (Geopro.punkt[herliste[0]].exi && Geopro.punkt[herliste[1]].exi && Geopro.punkt[herliste[2]].exi)
        {for (int i=0; i < 3; i++)
           punkte[i] = new Vektor3D(Geopro.punkt[herliste[i]].tripel);
         eck = 3;
         // The fourth corner lies opposite p1, e.g. (0,0), (1,0), (1,1) give (0,1).
         if (typ == 301)
         {punkte[3] = Vektor3D.weg(Vektor3D.und(punkte[0],punkte[2]),punkte[1]);
          eck = 4;
         }
         exi = true;
         // All three corner points are parents that a drag moves.
         basis = istBasisVieleck(3);
        }
        break;
      }

// ---- allgemeines Vieleck (302) und Streckenzug (307) durch die Punkte der herliste ----

      case 302:
      case 307:
      {// The preview asks for a polygon while its points are still being picked, so two corners
       // already count; a finished polygon always has at least three.
       boolean alle = (eck >= 2);
       // The corners are copies of the points. The first missing point ends the loop and leaves
       // the polygon non-existent.
       for (int i=0; i < eck && alle; i++)
         if (Geopro.punkt[herliste[i]].exi) punkte[i] = new Vektor3D(Geopro.punkt[herliste[i]].tripel);
         else alle = false;
       if (alle)
       {exi = true;
        basis = istBasisVieleck(eck);
       }
       break;
      }

// ---- regelmäßiges Vieleck um Mittelpunkt durch Ecke (3D: in der Ebene durch einen 3. Punkt) ----

      case 303:
      {if (eck >= 3 && Geopro.punkt[herliste[0]].exi && Geopro.punkt[herliste[1]].exi)
       {Vektor3D m = Geopro.punkt[herliste[0]].tripel;          // Mittelpunkt
        Vektor3D u = Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,m); // Radiusvektor zur 1. Ecke
        Vektor3D e = new Vektor3D(0,0,1);                       // Einheitsnormale der Vieleckebene
        boolean eben = true;
        if (Geopro.dimension == 3)
        {// The third point fixes the plane; the corners turn from the given corner towards it.
         // herliste[2] is read only in space; the plane constructor keeps the corner count in eck
         // and leaves this entry unset.
         eben = Geopro.punkt[herliste[2]].exi;
         if (eben)
         {Vektor3D n = Vektor3D.vekp(u,Vektor3D.weg(Geopro.punkt[herliste[2]].tripel,m));
          // A third point on the line of centre and corner gives no plane and no polygon.
          if (Vektor3D.nullv(n)) eben = false;
          else e = Vektor3D.eins(n);
         }
        }
        // A corner on the centre gives no polygon.
        if (eben && !Vektor3D.nullv(u))
        {// Corner i is the first radius turned by i·2π/n about the centre, counter-clockwise seen
         // from the normal. Example: centre (0,0), corner (1,0), n = 4 gives (0,1), (-1,0), (0,-1).
         double w = 2*Math.PI/eck;
         for (int i=0; i < eck; i++)
           punkte[i] = Vektor3D.und(m,drehen(u,e,i*w));
         exi = true;
         // Only the centre and the first corner are parents that a drag moves.
         basis = istBasisVieleck(2);
        }
       }
       break;
      }

// ---- Schnittvieleck von Ebene und Körper ----

      case 304:
      {if (Geopro.ebene[herliste[0]].exi && Geopro.koerper[herliste[1]].exi && Geopro.ebene[herliste[0]].art == 0)
       {Ebene ebene = Geopro.ebene[herliste[0]];
        Koerper koerper = Geopro.koerper[herliste[1]];
        Vektor3D n = ebene.normale;
        double   d = ebene.konstante;
        // pAnz stops at maxEcken, so punkte never overflows; any further cut points are dropped.
        int pAnz = 0;   // Punktanzahl
        // Every edge of the body is cut with the plane; a corner of the body on the plane is met by
        // several edges and kept once.
        for (int k=0; k < koerper.kant && pAnz < maxEcken; k++)
        {Vektor3D p = koerper.punkte[koerper.kante[k][0]];
         Vektor3D v = Vektor3D.weg(koerper.punkte[koerper.kante[k][1]],p);
         double t = ebene.schnitt(n,d,p,v,true);
         if (t > -1000)   // Durchstoßpunkt innerhalb der Kante?
         {Vektor3D q = Vektor3D.und(p,Vektor3D.mal(t,v));
          boolean neu = true;
          for (int j=0; j < pAnz; j++)
            if (Vektor3D.nullv(Vektor3D.weg(q,punkte[j]))) neu = false;
          if (neu) {punkte[pAnz] = q; pAnz++;}
         }
        }
        // With fewer than three points exi stays false, and eck keeps its previous value.
        if (pAnz >= 3)
        {// The section of a convex body is convex, so sorting the points by their angle about the
         // centre, measured in the plane, puts them in order around the section.
         eck = pAnz;
         // mittelpunkt averages over eck, so eck must be set first.
         Vektor3D m = mittelpunkt();
         Vektor3D u = Vektor3D.weg(punkte[0],m);
         if (!Vektor3D.nullv(u))
         {u = Vektor3D.eins(u);
          // u and v span the plane, so atan2 gives each point's angle in (-pi,pi]; punkte[0] gets
          // angle 0.
          Vektor3D v = Vektor3D.vekp(Vektor3D.eins(n),u);
          double[] w = new double[pAnz];
          for (int j=0; j < pAnz; j++)
          {Vektor3D r = Vektor3D.weg(punkte[j],m);
           w[j] = Math.atan2(Vektor3D.skap(r,v),Vektor3D.skap(r,u));
          }
          // Insertion sort moves each point together with its angle, so both arrays stay in step.
          for (int i=1; i < pAnz; i++)   // nach Winkeln sortieren
          {double wi = w[i];
           Vektor3D pi = punkte[i];
           int j = i-1;
           while (j >= 0 && w[j] > wi)
           {w[j+1] = w[j];
            punkte[j+1] = punkte[j];
            j--;
           }
           w[j+1] = wi;
           punkte[j+1] = pi;
          }
          exi = true;
         }
        }
       }
       break;
      }

// ---- Dreieck aus drei Seiten (SSS, 305) oder zwei Seiten und Zwischenwinkel (SWS, 308), Ecke in Punkt, Drehwinkel phi ----

      case 305:
      case 308:
      {if (Geopro.punkt[herliste[0]].exi)
       {double sa = Skalar.termwert(a);
        double sc = Skalar.termwert(c);
        double w  = Skalar.termwert(phi);
        double t;      // SSS: Seite b, SWS: Zwischenwinkel psi bei B in Grad
        boolean gibt;  // existiert das Dreieck?
        // The strict inequalities keep the acos argument below inside (-1,1), so alpha is always a
        // number.
        if (typ == 305)
        {t = Skalar.termwert(b);
         // The triangle exists only under the strict triangle inequality: 3,4,5 does, 1,1,5 does not.
         gibt = sa > 0 && t > 0 && sc > 0 && sa+t > sc && t+sc > sa && sc+sa > t;
        }
        else
        {t = Skalar.termwert(psi);
         gibt = sa > 0 && sc > 0 && t > 0 && t < 180;
        }
        if (!Skalar.unkorrekt(sa) && !Skalar.unkorrekt(t) && !Skalar.unkorrekt(sc) && !Skalar.unkorrekt(w) && gibt)
        {// Corner 0 = A is the point and side c = AB points in direction phi.
         double f = Math.PI/180;
         Vektor3D p = Geopro.punkt[herliste[0]].tripel;
         punkte[0] = new Vektor3D(p);
         punkte[1] = Vektor3D.und(p,new Vektor3D(sc*Math.cos(f*w),sc*Math.sin(f*w),0));
         if (typ == 305)
         {// The angle alpha at A comes from the law of cosines. Example: a,b,c = 3,4,5, phi = 0
          // gives B = A+(5,0) and C = A+(3.2,2.4).
          double alpha = Math.acos((t*t + sc*sc - sa*sa)/(2*t*sc));
          punkte[2] = Vektor3D.und(p,new Vektor3D(t*Math.cos(f*w+alpha),t*Math.sin(f*w+alpha),0));
         }
         else
         {// Side a = BC makes the angle psi with BA at B. Example: a = 3, psi = 90, c = 4, phi = 0
          // gives B = A+(4,0) and C = A+(4,3).
          double wb = f*(w + 180 - t);   // Richtung von BC
          punkte[2] = Vektor3D.und(punkte[1],new Vektor3D(sa*Math.cos(wb),sa*Math.sin(wb),0));
         }
         eck = 3;
         exi = true;
         // Only corner A is a parent; the sides and angles come from the terms.
         basis = istBasisVieleck(1);
        }
       }
       break;
      }

// ---- regelmäßiges Vieleck über der Seite AB ----

      case 306:
      {if (eck >= 3 && Geopro.punkt[herliste[0]].exi && Geopro.punkt[herliste[1]].exi)
       {Vektor3D s = Vektor3D.weg(Geopro.punkt[herliste[1]].tripel,Geopro.punkt[herliste[0]].tripel);
        if (!Vektor3D.nullv(s))
        {// The polygon lies in the plane through AB that is as level as possible: its normal is the
         // z direction freed from its part along AB (the x direction for a vertical AB). In the
         // plane this is the z direction itself, and the polygon lies left of AB.
         Vektor3D su = Vektor3D.eins(s);
         Vektor3D z = new Vektor3D(0,0,1);
         Vektor3D e = Vektor3D.weg(z,Vektor3D.mal(Vektor3D.skap(z,su),su));
         if (Vektor3D.nullv(e))
         {z = new Vektor3D(1,0,0);
          e = Vektor3D.weg(z,Vektor3D.mal(Vektor3D.skap(z,su),su));
         }
         e = Vektor3D.eins(e);
         // Each side is the previous one turned by the exterior angle 2π/n. Example: A (0,0),
         // B (1,0), n = 4 gives (1,1) and (0,1).
         double w = 2*Math.PI/eck;
         punkte[0] = new Vektor3D(Geopro.punkt[herliste[0]].tripel);
         for (int i=1; i < eck; i++)
           punkte[i] = Vektor3D.und(punkte[i-1],drehen(s,e,(i-1)*w));
         exi = true;
         basis = istBasisVieleck(2);
        }
       }
       break;
      }

//-------------------------- Vieleck-Abbildungen -----------------------------------

      case 309:  // Bild eines Vielecks bei einer Abbildung
      {if (Geopro.vieleck[herliste[0]].exi && Geopro.abbild[herliste[1]].exi && Geopro.abbild[herliste[1]].typ != 720)
       {Vieleck urbild = Geopro.vieleck[herliste[0]];
        Vektor3D v = Geopro.abbild[herliste[1]].vekt;    // Verschiebungs-Vektor
        Matrix3D mat = Geopro.abbild[herliste[1]].matr;  // Abbildungs-Matrix
        eck = urbild.eck;
        art = urbild.art;   // ein Streckenzug bleibt offen
        // The image gets no basis, so dragging it moves nothing.
        for (int i=0; i < eck; i++)
          punkte[i] = Matrix3D.abbMatVek(mat,v,urbild.punkte[i]);
        exi = true;
       }
       break;
      }
      default: break;
    }
  }

//---------------------------  Vieleck ohne (Vorschau) ------------------------------------------------

  Vieleck() {
    exi = false;
    name = "_";
    farbe = 0;
    // A preview takes the current corner count and terms, so it shows what the next construction
    // will build.
    eck = aktEcken;
    a = aktAseite;
    b = aktBseite;
    c = aktCseite;
    psi = aktPsi;
    phi = aktPhi;
    for (int i = 0; i < 5; i++) layer[i] = Geopro.aktLayer[i];
    sch.x = 0;
    sch.y = 0;
  }

//---------------------------  Dreieck, Parallelogramm (3 Punkte), regelmäßiges Vieleck (2 Punkte und Eckenzahl) -----------

  Vieleck(int typ, String name,
          int her0, int her1, int her2,
          int farbe, int dicke, int strich, int voll, int[] layer,
          int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   herliste[0] = her0;
   herliste[1] = her1;
   // For the regular polygons the third number is the corner count, otherwise the third point.
   if (typ == 303 || typ == 306) eck = her2;
   else herliste[2] = her2;
   anlegen(farbe,dicke,strich,voll,layer,sX,sY);
  }

//---------------------------  regelmäßiges Vieleck im Raum (3 Punkte und Eckenzahl) ----------------------------------

  Vieleck(int typ, String name,
          int her0, int her1, int her2, int ecken,
          int farbe, int dicke, int strich, int voll, int[] layer,
          int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   herliste[0] = her0;
   herliste[1] = her1;
   herliste[2] = her2;
   eck         = ecken;
   anlegen(farbe,dicke,strich,voll,layer,sX,sY);
  }

//---------------------------  Schnittvieleck (Ebene, Körper), Bildvieleck (Vieleck, Abbildung) -----------------------

  Vieleck(int typ, String name,
          int her0, int her1,
          int farbe, int dicke, int strich, int voll, int[] layer,
          int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   herliste[0] = her0;
   herliste[1] = her1;
   anlegen(farbe,dicke,strich,voll,layer,sX,sY);
  }

//---------------------------  allgemeines Vieleck, Streckenzug (Punktliste) ----------------------------------------

  Vieleck(int typ, String name,
          int[] pkt, int anz,
          int farbe, int dicke, int strich, int voll, int[] layer,
          int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   // The point list is filled from its end, as the picking does: corner i is pkt[maxEcken-i].
   for (int i=0; i<anz; i++)
     herliste[i] = pkt[maxEcken-i];
   eck         = anz;
   anlegen(farbe,dicke,strich,voll,layer,sX,sY);
  }

//---------------------------  Dreieck SSS (a,b,c,phi) oder SWS (a,psi,c,phi) an Punkt ----------------------------------

  Vieleck(int typ, String name,
          int her0, String t1, String t2, String t3, String t4,
          int farbe, int dicke, int strich, int voll, int[] layer,
          int sX, int sY)
  {this.typ    = typ;
   this.name   = name;
   herliste[0] = her0;
   a           = t1;
   // For SWS the second term is psi, and b keeps its default.
   if (typ == 308) psi = t2; else b = t2;
   c           = t3;
   phi         = t4;
   anlegen(farbe,dicke,strich,voll,layer,sX,sY);
  }

//---------------------------  Attribute setzen, Werte berechnen, Schritt eintragen (alle Konstruktoren) -------------------

  void anlegen(int farbe, int dicke, int strich, int voll, int[] layer, int sX, int sY) {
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

//-------------------------- Name von Objekt, dessen Nummer gegeben ---------------------------------------

  String berichtName(int a, int nr) {
    String n = "", k = "";
    switch (a)
    {
      case 1: n = Geopro.punkt[nr].name;   k = "P."; break;
      case 3: n = Geopro.vieleck[nr].name; k = "V."; break;
      case 4: n = Geopro.ebene[nr].name;   k = "F."; break;
      case 5: n = Geopro.koerper[nr].name; k = "S."; break;
      case 7: n = Geopro.abbild[nr].name;  k = "A."; break;
    }
    // An unnamed object gets its letter and number, e.g. point 7 gives "P.7".
    if (n.equals("_")) n = k+nr;
    return n;
  }

//------------------------------- Konstruktionsbericht-Zeile ------------------------------------------------

  String bericht(int t,String nn)
  {String w="";
   String is=" ist ", with=" mit ", of=" von ", and=" und ", um=" um ", through=" durch ", an=" an ";
   String s="", blk="";
   blk = Geopro.blk;
   switch (t) {

// ---- Dreieck, Parallelogramm durch 3 Punkte

     case 300:
     case 301: {if (t == 300) w="Dreieck"; else w="Parallelogramm";
                String o1 = berichtName(1,herliste[0]);
                String o2 = berichtName(1,herliste[1]);
                String o3 = berichtName(1,herliste[2]);
                s = nn+is+w+blk+o1+blk+o2+blk+o3;
                break;}

// ---- Vieleck, Streckenzug durch Punkte

     case 302:
     case 307: {if (t == 302) w="Vieleck"; else w="Streckenzug";
                s = nn+is+w;
                for (int i=0; i < eck; i++) s = s+blk+berichtName(1,herliste[i]);
                break;}

// ---- regelmäßiges Vieleck um Mittelpunkt

     case 303: {w="regelm\u00e4\u00dfiges "+eck+"-Eck";
                String o1 = berichtName(1,herliste[0]);
                String o2 = berichtName(1,herliste[1]);
                s = nn+is+w+um+o1+through+o2;
                // In space the third point fixing the plane is reported as well.
                if (Geopro.dimension == 3) s = s+and+berichtName(1,herliste[2]);
                break;}

// ---- Schnittvieleck

     case 304: {w="Schnittvieleck";
                String o1 = berichtName(4,herliste[0]);
                String o2 = berichtName(5,herliste[1]);
                s = nn+is+w+of+o2+and+o1;
                break;}

// ---- Dreieck SSS

     case 305: {w="Dreieck";
                String o1 = berichtName(1,herliste[0]);
                s = nn+is+w+an+o1+with+"Seiten "+a+", "+b+", "+c+and+"Drehwinkel "+phi+"\u00b0";
                break;}

// ---- regelmäßiges Vieleck über Seite

     case 306: {w="regelm\u00e4\u00dfiges "+eck+"-Eck";
                String o1 = berichtName(1,herliste[0]);
                String o2 = berichtName(1,herliste[1]);
                s = nn+is+w+" \u00fcber "+o1+blk+o2;
                break;}

// ---- Dreieck SWS

     case 308: {w="Dreieck";
                String o1 = berichtName(1,herliste[0]);
                s = nn+is+w+an+o1+with+"Seiten "+a+", "+c+", Winkel "+psi+"\u00b0"+and+"Drehwinkel "+phi+"\u00b0";
                break;}

//-------------------------- Vieleck-Abbildungen -----------------------------------

     case 309: {w="Bildvieleck";
                String o1 = berichtName(3,herliste[0]);
                String o2 = berichtName(7,herliste[1]);
                s = nn+is+w+of+o1+with+o2;
                break;}
      default: break;
    }
    return s;
  }

//--------------------------- Schritt in den allgemeinen Konstruktionsbericht (ohne Register) eintragen ---------------------------

  void konstruktionsSchritt(String s, int t) {
    int nr = Konstruktion.nummer;
    // As for the other kinds, one slot below max stays unused; a full store only reports an error.
    if (Geopro.konstruktion[nr].vieleckZahl < max-1)
    {Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand]
      = new Schritt(3,Geopro.konstruktion[nr].vieleckZahl,t,s);
     Geopro.konstruktion[nr].stand ++;
     // ende follows stand, so the new step is the last one counted.
     Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
     Geopro.konstruktion[nr].vieleckZahl ++;
    }
    else Geopro.infoLeiste.fehlerMeldung("Der Vieleck-Speicher ist voll!");
  }

//-------------------------- liefert die Eckenliste --------------------------

  String eckenText(boolean b) {
    String txt = "";
    for (int i=0; i < eck; i++)
    {String xx = Skalar.dezimalZahl(b,punkte[i].x);
     String yy = Skalar.dezimalZahl(b,punkte[i].y);
     if (i > 0) txt = txt+", ";
     if (Geopro.dimension == 3) txt = txt+"("+xx+", "+yy+", "+Skalar.dezimalZahl(b,punkte[i].z)+")";
     else txt = txt+"("+xx+", "+yy+")";
    }
    return txt;
  }

//-------------------------- analytische Darstellung, auch der Attribute --------------------------

  String analytisch(int a, boolean b, int nr) {
    String txt = "";
    String n = "";
    // After neueWerte an erased polygon also has exi false, so it reports "existiert nicht!"
    // rather than "ist radiert".
    if (def && exi)
    {
     // 36 is the dollar sign; case 1 gives e.g. "$A $: $(1, 2), (3, 4)$".
     char $ = 36;    // TeX-Mathemodus
     if (name.equals("_")) n = "V."+nr; else n = name;
     n = n+" ";
     txt = eckenText(b);
     switch (a) {
      case 0: txt = n +": "+txt; break;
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

//-------------------------- nachschauen, ob Vieleck noch nicht im Fangspeicher ---------------------------------

  static boolean neuesVieleck(int nr) {
    boolean neu = true;
    // Only indices above fangzahl are compared. With fangzahl 4 nothing is compared, and every
    // number counts as new.
    for (int i=4; i>fangzahl; i--)
      if (nr == fangliste[i]) neu = false;
    return neu;
  }

//--------- Vektor u in der Ebene mit Einheitsnormale e um den Winkel w drehen ---------------------------------

  Vektor3D drehen(Vektor3D u, Vektor3D e, double w) {
    // Turns u about e without an axial term, which is correct only for u orthogonal to e. Example:
    // u=(1,0,0), e=(0,0,1), w=pi/2 gives (0,1,0).
    return Vektor3D.und(Vektor3D.mal(Math.cos(w),u),Vektor3D.mal(Math.sin(w),Vektor3D.vekp(e,u)));
  }

//--------- Schwerpunkt der Ecken (Namensort) ---------------------------------

  Vektor3D mittelpunkt() {
    Vektor3D m = new Vektor3D(0,0,0);
    for (int i=0; i < eck; i++) m = Vektor3D.und(m,punkte[i]);
    // eck of 0 gives NaN coordinates.
    return Vektor3D.mal(1.0/eck,m);
  }

// --------------- größter Layer unter den Layer eines Vielecks, die jeder sichtbar sind --------------

  int maxLayer() {
    int m = -1;
    boolean aktiv = false;
    // Scanning from layer 5 down, the first layer that holds the polygon and is active is
    // returned; -1 if there is none.
    for (int j=5; j>0; j--)
    if ((j>m) && (!aktiv))
    {if ((layer[j-1] == 1) && (Geopro.aktivLayer[j-1] == 1 ))
     {aktiv = true;
      m = j-1;
     }
    }
    return m;
  }

//--------------------------- Umriss im Riss nr (0 = Ebene, 1 - 4 = Raumrisse) ---------------------------------------

  Shape poly(int nr, boolean closed) {
    GeneralPath viel = new GeneralPath();
    for (int i=0; i < eck; i++)
    {Vektor2D P = Bildtafel.rRiss(nr,punkte[i]);
     if (i == 0) viel.moveTo((float)P.x,(float)P.y);
     else viel.lineTo((float)P.x,(float)P.y);
    }
    // eck 0 gives an empty path, which is never closed.
    if (closed && (eck > 0)) viel.closePath();
    return viel;
  }

//--------------------------- Vieleck zeichnen ---------------------------------------

  void zeichnen(Graphics2D g, int nr, boolean w) {
      // An edge colour equal to Geopro.ausFarbe hides the polygon entirely.
      if (def && exi && (eck > 0) &&
         (Geopro.mitBleistift || farbe > 0) && (farbe %100 != Geopro.ausFarbe))
      { String n = "";
        if (name.equals("_")) mitName = false;
        else if (Attribute.zeigeName(name) > 0) {mitName = true; n = name;}
        else mitName = false;

        Color rf, ff;
        // Black-and-white mode takes both colours from farbe1.
        if (Geopro.schwarzweiss)
        {rf = Geopro.farbe1[farbe %100]; ff = Geopro.farbe1[farbe /100];}
        else
        {rf = Geopro.farbe[farbe %100]; ff = Geopro.farbe[farbe /100];}
        int D = dicke; int S = strich;
        int dd = 2;      // Differenz zum Bleistift-Strich

        // Bildecken (for the hit test of vieleckFangen, which repeats corner 0 at index eck)

        Vektor2D M = new Vektor2D(0,0);
        for (int i=0; i < eck; i++)
        {ecken[i] = Bildtafel.rRiss(nr,punkte[i]);
         M.x = M.x + ecken[i].x/eck;
         M.y = M.y + ecken[i].y/eck;
        }
        // With corner 0 repeated, side i runs from ecken[i] to ecken[i+1] for every i below eck.
        // This is why ecken has maxEcken+2 slots.
        ecken[eck] = ecken[0];

        Shape viel = poly(nr,art != 5);

        // A polyline is never filled.
        if ((art != 5) && (voll > 0) && (farbe/100>0))
        {if (voll >= 8) Text.textur(g,farbe,voll,true);
         else
         {float tp = Attribute.transparenz(voll);
          g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));
         }
         // The fill comes first, so the edge is drawn over it.
         g.fill(viel);
        }
        if ((farbe %100 > 0) || Geopro.mitBleistift)
        {Attribute.stilmuster(g,S,D);
         g.setColor(rf); g.draw(viel);
        }

        // The label sits at the centre of the image corners, moved by the user offset sch.
        ort.x = M.x+sch.x;
        ort.y = M.y+sch.y;

        Text text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);

        // Bildausdehnung
        links = text.links;
        oben  = text.oben;
        breit = text.breit;
        hoch  = text.hoch;

        // Names are written in the plane and in the main 3D view only.
        boolean mitSchrift = (nr == 0) || (nr == 4);

        // gefangen?
        if (w || gefangen)
        {if (schriftfang>=0)
         {if (mitSchrift && mitName)
          {text.rahmen(g,n);  // Namensrahmen
           text.schublinie(g,n,M.x,M.y,ort.x,ort.y);
          }
         }
         else
         {Attribute.stilmuster(g,S,D+dd);
          g.setColor(rf);
          g.draw(viel);
         }
        }

        if (mitSchrift && (n.length() > 0))
          text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
      }
   }

////////////////////////////  EPS  ///////////////////////////

  String epsen(int f) {
    String ps = "", ks = "";

    if (def && exi && (eck > 0) && (Geopro.mitBleistift || farbe > 0) && (farbe != Geopro.ausFarbe))
    {String rs = "", fs = "";
     if (f==1)
     {rs = Eps.farbe3(farbe %100)+" ";
      fs = Eps.farbe3(farbe /100)+" ";
     }
     else
     {rs = Eps.farbe2(farbe %100)+" ";
      if (voll > 1 && voll < 8) fs = Eps.farbe2(farbe /100,voll)+" ";
      else fs = Eps.farbe2(farbe /100)+" ";
     }
     rs = rs + Eps.dicke(dicke)+" "+Eps.strich(strich,dicke)+" ";

     int nr;
     // The plane uses its own view, space the main view.
     if (Geopro.dimension == 2) nr = 0; else nr = 4;

     // EPS has its origin at the bottom, so every y is mirrored about the image height.
     Vektor2D[] p = new Vektor2D[eck];
     double mx = 0, my = 0;
     for (int i=0; i < eck; i++)
     {p[i] = Bildtafel.rRiss(nr,punkte[i]);
      mx = mx + p[i].x/eck;
      my = my + p[i].y/eck;
      // The centre is summed before the flip, so mx and my stay in screen coordinates; the name
      // position is flipped separately below.
      p[i].y = Geopro.hoehe - p[i].y;
     }

     if (art == 5)  // Streckenzug: moveto, lineto ..., stroke
     {ks = Skalar.runde(p[0].x,Eps.stellen)+" "+Skalar.runde(p[0].y,Eps.stellen)+" MTO ";
      for (int i=1; i < eck; i++)
      {ks = ks+Skalar.runde(p[i].x,Eps.stellen)+" "+Skalar.runde(p[i].y,Eps.stellen)+" LTO ";
       // A line break after every fifth point keeps the EPS lines short.
       if (i % 5 == 0) ks = ks+Geopro.cr;
      }
      if ((farbe %100 > 0) || Geopro.mitBleistift) ps = rs+ks+"SZUG ";
     }
     else           // Vieleck: x(n-1) y(n-1) ... x1 y1 x0 y0 (n-1) POLY
     {for (int i=eck-1; i >= 0; i--)
      {ks = ks+Skalar.runde(p[i].x,Eps.stellen)+" "+Skalar.runde(p[i].y,Eps.stellen)+" ";
       if (i % 5 == 0) ks = ks+Geopro.cr;
      }
      // Corners are written last to first, so x0 y0 lie just below the count on the stack.
      ks = ks+(eck-1)+" ";
      if ((voll > 0) && (farbe/100>0))
      {// voll above 7 clips to the polygon and fills it with hatch pattern voll-7.
       // gsave and grestore limit the clip to this fill only.
       if (voll > 7) ps = "gsave "+ks+"POLYclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
       else ps = fs+ks+"POLYvoll ";
      }
      // The outline follows the fill, so it lies on top.
      if ((farbe %100 > 0) || Geopro.mitBleistift) ps = ps+rs+ks+"POLY ";
     }

     // Uses mitName as set by the last zeichnen.
     if (mitName) ps = ps+Eps.mischText(name,mx+sch.x,Geopro.hoehe-(my+sch.y),Geopro.schriftTyp,0);
     ps = ps +" %---Vieleck"+Geopro.cr;
    }
    return ps;
  }

////////////////////////////  PSTricks  ///////////////////////////

  String tricksen(int f) {
    String ps = "";
    if (def && exi && (eck > 0) && (Geopro.mitBleistift || farbe > 0) && (farbe != Geopro.ausFarbe))
    {String ks = "";
     // Uses the construction coordinates rounded to two places, not screen pixels as EPS does.
     for (int i=0; i < eck; i++)
       ks = ks+"("+Skalar.runde(punkte[i].x,2)+","+Skalar.runde(punkte[i].y,2)+")";
     // The label offset sch is converted from pixels to centimetres; y is subtracted because
     // screen y grows downward.
     Vektor3D m = mittelpunkt();
     String os = "("+Skalar.runde(m.x+sch.x/Geopro.cm,2)+","+Skalar.runde(m.y-sch.y/Geopro.cm,2)+")";
     String rs = Pstricks.farbe(Geopro.rgb,farbe %100);
     String ds = Pstricks.dicke(dicke);
     String ss = Pstricks.strich(strich,dicke);
     if (art == 5)  // Streckenzug: offene Linie, die Vieleck-Makros schließen den Zug
     {ps = "\\psline[linecap=1,linejoin=1,linecolor="+rs+",linewidth="+ds+"pt,linestyle="+ss+"]"+ks;
      if (mitName) ps = ps+" \\rput[l]"+os+"{\\color{"+rs+"} $"+name+"$}";
     }
     else
     {if ((voll > 0) && (farbe/100 > 0)) ps = "\\vieleckvoll"; else ps = "\\vieleck";
      if (mitName) ps = ps+"{"+name+"}"; else ps = ps+"{}";
      ps = ps+"{"+os+"}{"+ks+"}{"+rs+"}";
      // The fill colour is appended only for \vieleckvoll, so the number of arguments matches the
      // macro chosen above.
      if ((voll > 0) && (farbe/100 > 0)) ps = ps+"{"+Pstricks.farbe(Geopro.rgb,farbe /100)+"}";
      ps = ps+"{"+ds+"}{"+ss+"}";
     }
     ps = ps+" %---Vieleck"+Geopro.cr;
    }
    return ps;
  }

};

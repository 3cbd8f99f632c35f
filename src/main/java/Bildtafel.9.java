import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/** Klasse zur Darstellung und Bearbeitung von Punkten, Linien und
    sonstigen Objekten */
class Bildtafel extends JPanel implements MouseListener, MouseMotionListener {

   /** Koordinaten des Nullpunktes des Koordinatensystems */
   static int X0, Y0;

   /** Größenfaktoren */
   static double faktor, xFaktor, yFaktor;

   /** Winkel beim ersten Klick */
   static double klickWinkel = 0.0;

   /** Winkel bei der Bewegung */
   static double winkel = 0.0;

   /** Erzeugt nach abgeschlossener Auswahl das neue Objekt der aktuellen Objektart */
   void operation(boolean shift, boolean alt, String name, int X, int Y) {
      // All settings are read once into locals, so every object created by this click shares the
      // same layer, colours, thickness and style. alt asks for extra helper objects next to the
      // main one. shift flips orientation or style where a mode uses it. X and Y are the click
      // position in panel pixels. A name of "_" stands for an unnamed object throughout the
      // method.
      int[] l = Geopro.aktLayer;
      int rr = Geopro.aktRand;
      int ii = Geopro.aktFlaeche;
      int dd = Geopro.aktDicke;
      int ss = Geopro.aktStrich;
      // Line style and arrow choice are packed into one code: the style plus ten times the arrow
      // setting. Style 2 with arrow 1 gives 12. Only modes 202, 230 to 234, 239 and the helper
      // line of 808 receive this combined value; all other lines get the plain style ss.
      int sp = Geopro.aktStrich + 10 * Geopro.aktPfeil;
      int vv = Geopro.aktVoll;
      int ww = Geopro.aktWinkel;
      int ps = Geopro.aktStil;
      // Schriftstil: 1 = kursiv, 2 = fett, 3 = beides, +10 mit Rand
      int kk = 0;
      if (Attribute.kurs.isSelected() && Attribute.fett.isSelected()) {
         kk = 3;
      } else if (Attribute.kurs.isSelected()) {
         kk = 1;
      } else if (Attribute.fett.isSelected()) {
         kk = 2;
      }
      // The border flag adds ten on top of the font style. Italic and bold with a border gives 13,
      // and a border alone gives 10.
      if (Attribute.rand.isSelected()) {
         kk += 10;
      }
      // jj carries only the border flag, 10 or 0, without the italic or bold part. Measurements
      // receive jj instead of kk.
      int jj = 0;
      if (Attribute.rand.isSelected()) {
         jj = 10;
      }
      // Randfarbe, bei gefüllten Objekten mit Flächenfarbe kombiniert
      int ff = rr;
      // For filled objects the fill colour goes into the hundreds, so border colour 3 with fill
      // colour 5 gives 503. Unfilled objects keep ff equal to rr. Points and most plain lines take
      // rr directly, and the filled kinds take ff.
      if (vv > 0) {
         ff += 100 * ii;
      }
      String name1 = "";
      // name1 names the second object whenever a mode creates a pair, by appending "*" to the
      // entered name, so "g" gives "g*". An unnamed pair stays unnamed on both objects.
      if (!name.equals("_")) {
         name1 = name + "*";
      } else {
         name1 = "_";
      }
      // name2 names helper objects. It stays "_" unless one of the loops below gives it an indexed
      // name, so helpers created with alt are unnamed.
      String name2 = "_";
      // objektArt selects the object family. Each family acts only when its own mode is positive,
      // and after building it reports the finished mode to the operations bar.
      switch (Geopro.objektArt) {
         case 1:
            if (Geopro.punktModus > 0) {
               // The preview point is hidden before the real point is built.
               Geopro.vorschauPunkt.exi = false;
               switch (Geopro.punktModus) {
                  case 100:
                  case 198:
                     // A new free point is placed only when the click caught no existing point.
                     // Otherwise nothing is created here.
                     if (Punkt.nummer < 0) {
                        festPunkt(100, name, X, Y, false);
                        cursor(2);
                     }
                     break;
                  case 101:
                  case 199:
                     if (Punkt.nummer < 0) {
                        // Snapping follows a fixed priority: a caught line first, then a polygon
                        // edge, a plane, a locus, and only if none applies a free base point. Each
                        // kind counts only when its schriftfang is negative.
                        if (Gerade.nummer >= 0 && Gerade.schriftfang < 0) {
                           // Two caught lines give their intersection (type 104). A single line
                           // gives a point sliding on it (type 102).
                           if (Gerade.nummer2 >= 0) {
                              schnittPunkt(104, name, Gerade.nummer2, Gerade.nummer, X, Y, false);
                           } else {
                              gleitPunkt(102, name, Gerade.nummer, X, Y, false);
                           }
                        } else if (Vieleck.nummer >= 0 && Vieleck.schriftfang < 0) {
                           // The edge is taken from aktKante of the caught polygon at the moment
                           // of the click.
                           kantenPunkt(103, name, Vieleck.nummer, Geopro.vieleck[Vieleck.nummer].aktKante, X,
                              Y, false);
                        } else if (Ebene.nummer >= 0 && Ebene.schriftfang < 0) {
                           // Points on planes use type 103, the same number used for points on
                           // polygon edges above.
                           gleitPunkt(103, name, Ebene.nummer, X, Y, false);
                        } else if (Ortslinie.nummer >= 0 && Ortslinie.schriftfang < 0) {
                           gleitPunkt(129, name, Ortslinie.nummer, X, Y, false);
                        } else {
                           basisPunkt(101, name, X, Y, false);
                        }
                        cursor(2);
                     }
                     break;
                  case 102:
                     gleitPunkt(Geopro.punktModus, name, Gerade.fangliste[1], X, Y, false);
                     break;
                  case 103:
                     gleitPunkt(Geopro.punktModus, name, Ebene.fangliste[1], X, Y, false);
                     break;
                  case 104:
                     // Each new object is stored at the current count of its kind. The pair modes
                     // store twice at punkt[punktZahl], and later lines use punktZahl - 1 for the
                     // object just built. Both only work if every constructor advances that count;
                     // otherwise the second point of a pair would overwrite the first. Picks are
                     // passed from the highest fangliste index down to 1, and swapping them
                     // changes which object each constructor parameter receives.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     // The second intersection, mode 105 named name1, is added only when at least
                     // one of the two lines has art above 3. Two lines with art 3 or less yield
                     // just one point.
                     if (Geopro.gerade[Gerade.fangliste[1]].art <= 3
                        && Geopro.gerade[Gerade.fangliste[2]].art <= 3) {
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, name1, Gerade.fangliste[2], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 106:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[1], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     // The second intersection with the plane, mode 107 named name1, is added only
                     // when the plane's art is positive.
                     if (Geopro.ebene[Ebene.fangliste[1]].art > 0) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 1, name1, Gerade.fangliste[1], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     }
                     break;
                  case 108:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Ebene.fangliste[3], Ebene.fangliste[2], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 109:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Ebene.fangliste[3], Ebene.fangliste[2], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     // Mode 109 always produces a pair from the same three planes: 109 named name
                     // and 110 named name1.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, name1, Ebene.fangliste[3], Ebene.fangliste[2], Ebene.fangliste[1], rr, ps, l,
                        0, 0);
                     break;
                  case 111:
                  case 113:
                  case 121:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 112:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 114:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[5], Punkt.fangliste[4], Punkt.fangliste[3],
                        Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 115:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     // With alt, a type 202 line joins the picked point to the new one. punktZahl
                     // - 1 is the point created just above.
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[1],
                           Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  case 116:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 117:
                     // In the plane the new point comes from two points. In space it comes from
                     // one point and a plane.
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                        // With alt, a type 300 polygon is added through the two picked points and
                        // the new point.
                        if (alt) {
                           Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(300,
                              name2, Punkt.fangliste[2], Punkt.fangliste[1],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, ff, dd, ss, vv, l,
                              0, 0);
                        }
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 118:
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                        // In the plane this mode always yields two points, 118 and 119, with the
                        // second named name1. The alt polygon of type 301 takes fangliste[1]
                        // before fangliste[2], the reverse of the order the points use.
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 1, name1, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                        if (alt) {
                           Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(301,
                              name2, Punkt.fangliste[1], Punkt.fangliste[2],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, ff, dd, ss, vv, l,
                              0, 0);
                        }
                        break;
                     }
                     // In space only the plane is used, and -1 fills the two unused slots.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Ebene.fangliste[1], -1, -1, rr, ps, l, 0, 0);
                     break;
                  case 120: {
                     // Eckpunkte eines Vielecks, abhängig von seinem Typ
                     int vNr = Vieleck.fangliste[1];
                     // Which corners are created depends on the polygon type. Type 301 gets only
                     // corner 3, 303 gets corners from 1, 304 and 309 get all corners from 0, 305
                     // and 308 get corners 1 and 2, and 306 gets corners from 2. These start
                     // indices match the alt loops of the polygon modes further down. Any other
                     // type creates nothing.
                     switch (Geopro.vieleck[vNr].typ) {
                        case 301:
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                              name, vNr, 3, rr, ps, l, 0, 0);
                           break;
                        case 303:
                           // Corner i is named name_(i+1), so with name "A" corner 1 becomes
                           // "A_2". Unnamed input leaves every corner unnamed.
                           for (int i = 1; i < Geopro.vieleck[vNr].eck; i++) {
                              if (!name.equals("_")) {
                                 name2 = name + "_" + (i + 1);
                              }
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name2, vNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 304:
                        case 309:
                           for (int i = 0; i < Geopro.vieleck[vNr].eck; i++) {
                              if (!name.equals("_")) {
                                 name2 = name + "_" + (i + 1);
                              }
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name2, vNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 305:
                        case 308:
                           // Both corners receive the entered name itself, not an indexed one.
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                              name, vNr, 1, rr, ps, l, 0, 0);
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                              name, vNr, 2, rr, ps, l, 0, 0);
                           break;
                        case 306:
                           for (int i = 2; i < Geopro.vieleck[vNr].eck; i++) {
                              if (!name.equals("_")) {
                                 name2 = name + "_" + (i + 1);
                              }
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name2, vNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        default:
                           break;
                     }
                     break;
                  }
                  case 122:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 123:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktLang, ff, ps, l, 0, 0);
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name, Punkt.fangliste[2],
                           Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  case 124:
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink, ff, ps, l, 0, 0);
                        if (alt) {
                           Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(806,
                              name2, Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1,
                              Punkt.fangliste[2], Punkt.fangliste[1], Marke.aktRad, ww, ff, dd, vv, l, 0,
                              0);
                        }
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink,
                        ff, ps, l, 0, 0, true);
                     break;
                  case 125:
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[1], ff, ps, l, 0, 0);
                        if (alt) {
                           Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                              name, Punkt.fangliste[1],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0, l, 0,
                              0);
                        }
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], ff, ps, l, 0, 0);
                     break;
                  case 126: {
                     // In the plane a single point is created. With alt, a type 202 line joins it
                     // to the picked point.
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[1], ff, ps, l, 0, 0);
                        if (alt) {
                           Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                              name, Punkt.fangliste[1],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0,
                              l, 0, 0);
                        }
                        break;
                     }
                     // drei Punkte, benannt nach dem Ausgangspunkt mit Strichen
                     String n1 = "1";
                     String n2 = "2";
                     String n3 = "3";
                     // These names come from the picked point's own name, not from the entered
                     // one: a point "P" yields P', P'' and P'''. If the picked point is unnamed,
                     // the new points are called 1, 2 and 3.
                     String n = Geopro.punkt[Punkt.fangliste[1]].name;
                     if (!n.equals("_")) {
                        n1 = n + "'";
                        n2 = n + "''";
                        n3 = n + "'''";
                     }
                     // The three points use modes 126, 127 and 128 on the same picked point.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        n1, Punkt.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, n2, Punkt.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 2, n3, Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  }
                  case 129:
                     gleitPunkt(Geopro.punktModus, name, Ortslinie.fangliste[1], X, Y, false);
                     break;
                  case 130: {
                     // Eckpunkte eines Körpers, abhängig von seinem Typ
                     int kNr = Koerper.fangliste[1];
                     // Body corners depend on the type. Types 500 and 501 start at corner 1, 502
                     // to 505 start at corner 4, and 508 to 512 and 519 start at corner 0. Any
                     // other type creates none. Every corner receives the entered name unchanged,
                     // unlike the indexed names of polygon corners.
                     switch (Geopro.koerper[kNr].typ) {
                        case 500:
                        case 501:
                           for (int i = 1; i < Geopro.koerper[kNr].eck; i++) {
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name, kNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 502:
                        case 503:
                        case 504:
                        case 505:
                           for (int i = 4; i < Geopro.koerper[kNr].eck; i++) {
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name, kNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 508:
                        case 509:
                        case 510:
                        case 511:
                        case 512:
                        case 519:
                           for (int i = 0; i < Geopro.koerper[kNr].eck; i++) {
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name, kNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        default:
                           break;
                     }
                     break;
                  }
                  case 131: {
                     String n1 = "1";
                     String n2 = "2";
                     String n3 = "3";
                     String n4 = "4";
                     String n5 = "5";
                     String n6 = "6";
                     String n = name;
                     // Names are the entered name with _1 to _6 appended. Unnamed input gives the
                     // plain digits 1 to 6.
                     if (!n.equals("_")) {
                        n1 = n + "_1";
                        n2 = n + "_2";
                        n3 = n + "_3";
                        n4 = n + "_4";
                        n5 = n + "_5";
                        n6 = n + "_6";
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        n1, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, n2, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 2, n3, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     // The first three points, modes 131 to 133, are always created. Modes 134 to
                     // 136 are added only when mitAchsen is set.
                     if (Geopro.mitAchsen) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 3, n4, Gerade.fangliste[1], rr, ps, l, 0, 0);
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 4, n5, Gerade.fangliste[1], rr, ps, l, 0, 0);
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 5, n6, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     }
                     break;
                  }
                  case 137:
                     // This is always a pair, 137 and 138, from the same line and body, with the
                     // second named name1.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[1], Koerper.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, name1, Gerade.fangliste[1], Koerper.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 139:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Abbild.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  // i runs from 1 up to and including anzTeilpkte and is passed together with the
                  // total. With 3 division points this gives 1 of 3, 2 of 3 and 3 of 3, named
                  // name_1 to name_3. A count of zero or less creates nothing.
                  case 140:
                     // Teilpunkte einer Strecke
                     for (int i = 1; i <= Punkt.anzTeilpkte; i++) {
                        if (!name.equals("_")) {
                           name2 = name + "_" + i;
                        }
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name2, Punkt.fangliste[2], Punkt.fangliste[1], i, Punkt.anzTeilpkte, rr, ps, l,
                           0, 0);
                     }
                     break;
                  case 150:
                     // Punkt.nummer is set to the caught point before the calls below and stays
                     // set afterwards.
                     Punkt.nummer = Punkt.fangliste[1];
                     // A point of type 101 goes through festPunkt, and a point of type 100 or
                     // above 101 goes through basisGleitPunkt. Types below 100 are left as they
                     // are. konstruktionAnpassen runs in every case.
                     if (Geopro.punkt[Punkt.nummer].typ != 100 && Geopro.punkt[Punkt.nummer].typ <= 101) {
                        if (Geopro.punkt[Punkt.nummer].typ == 101) {
                           festPunkt(Punkt.nummer);
                        }
                     } else {
                        basisGleitPunkt(101, X, Y);
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  case 151: {
                     int pNr = Punkt.fangliste[1];
                     int gNr = Gerade.fangliste[1];
                     // nur erlaubt, wenn der Punkt nach der Geraden konstruiert wurde
                     if (Schritt.schrittNummer(1, pNr) > Schritt.schrittNummer(2, gNr)) {
                        Punkt.nummer = pNr;
                        gleitBasisPunkt(102, gNr, X, Y);
                        konstruktionAnpassen(X, Y);
                        break;
                     }
                     // When the point was not constructed after the line, nothing changes and only
                     // a beep is given.
                     Geopro.beep();
                     break;
                  }
                  default:
                     break;
               }
               // This runs for every positive point mode, even when a guard above created nothing.
               Geopro.operationsLeiste.operation(false, Geopro.punktModus);
            }
            break;
         case 2:
            if (Geopro.geradenModus > 0) {
               Geopro.vorschauGerade.exi = false;
               int uhrzeiger = 0;
               // shift sets uhrzeiger to 1; without shift it is 0. Only the arc modes 230 to 233
               // pass it on.
               if (shift) {
                  uhrzeiger = 1;
               }
               switch (Geopro.geradenModus) {
                  case 200:
                  case 201:
                  case 203:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 202:
                     // Mode 202 takes the combined style with arrows, while 200, 201 and 203 take
                     // the plain style.
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, sp, 0, l, 0, 0);
                     break;
                  case 204:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     if (alt) {
                        // With alt, type 807 marks go on the new line (geradenZahl - 1) and on the
                        // entry stored just before it (geradenZahl - 2). That entry is the
                        // previous line in the array, not necessarily the picked one. Both marks
                        // get 0.5 if that earlier entry has type 202, otherwise 0.0.
                        double s = 0.0;
                        if (Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 2].typ == 202) {
                           s = 0.5;
                        }
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(807, "_",
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, s, kk, ff, dd, vv, l,
                           0, 0);
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(807, "_",
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 2, s, kk, ff, dd, vv, l,
                           0, 0);
                     }
                     break;
                  case 205:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 206:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, ss, 0, l,
                        0, 0);
                     break;
                  case 207:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     // This is always a pair, 207 and 208, from the same two lines, with the
                     // second named name1.
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                        + 1, name1, Gerade.fangliste[2], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 209:
                  case 249:
                     if (Geopro.dimension == 2) {
                        // In the plane the mode yields a pair: the mode itself and the mode plus
                        // 40, so 209 goes with 249 and 249 goes with 289. In space a single line
                        // is built from two planes.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Gerade.fangliste[1], rr, dd, ss,
                           0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                           + 40, name1, Punkt.fangliste[2], Punkt.fangliste[1], Gerade.fangliste[1], rr,
                           dd, ss, 0, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 210:
                     if (Geopro.dimension == 2) {
                        // In the plane three lines are created: 210, 250 and 251. The third gets
                        // name2, which is still "_" here, so it is always unnamed. In space one
                        // line is built from a point and a plane.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Gerade.fangliste[2], Punkt.fangliste[1],
                           Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                           + 40, name1, Punkt.fangliste[2], Gerade.fangliste[2], Punkt.fangliste[1],
                           Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                           + 41, name2, Punkt.fangliste[2], Gerade.fangliste[2], Punkt.fangliste[1],
                           Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 211:
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[1], Gerade.fangliste[2], Gerade.fangliste[1], rr, dd, ss,
                           0, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 212: {
                     // Seiten eines Vielecks
                     int vNr = Vieleck.fangliste[1];
                     // Side i is named name_(i+1), so with "s" the first side is s_1.
                     for (int i = 0; i < Geopro.vieleck[vNr].eck; i++) {
                        if (!name.equals("_")) {
                           name2 = name + "_" + (i + 1);
                        }
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name2, vNr, i, rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  }
                  case 213: {
                     // Kanten eines Körpers
                     int kNr = Koerper.fangliste[1];
                     // Body edges loop over kant, not eck, and use ff, whereas polygon sides use
                     // rr.
                     for (int i = 0; i < Geopro.koerper[kNr].kant; i++) {
                        if (!name.equals("_")) {
                           name2 = name + "_" + (i + 1);
                        }
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name2, kNr, i, ff, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  }
                  case 214:
                  case 215:
                  case 216:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 217:
                     // This mode creates nothing in space.
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  case 220:
                     if (Geopro.dimension == 2) {
                        // The circle comes from basisKreis with the click position, and shift is
                        // handed on. In space the caught plane is needed as well.
                        basisKreis(220, name, Punkt.fangliste[1], X, Y, shift);
                        break;
                     }
                     basisKreis3D(220, name, Punkt.fangliste[1], Ebene.fangliste[1], X, Y, shift);
                     break;
                  case 221:
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 222:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     if (alt) {
                        // With alt, a point of type 116 is placed on the new curve. geradenZahl -
                        // 1 is the object just built. Modes 230, 232 and 233 do the same.
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 223:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 224:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 225:
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktQuot, ff, dd, ss, vv, l,
                           0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 226:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 227:
                  case 228:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[1], Geopro.aktWink, ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 230:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], uhrzeiger, ff, dd,
                        sp, vv, l, 0, 0);
                     if (alt) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 231:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], uhrzeiger, ff, dd,
                        sp, vv, l, 0, 0);
                     break;
                  case 232:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink, uhrzeiger, ff, dd, sp,
                        vv, l, 0, 0);
                     if (alt) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 233:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], -1, uhrzeiger, ff, dd, sp, vv, l, 0,
                        0);
                     if (alt) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 234:
                     if (Geopro.dimension == 2) {
                        // This works only in the plane, using klickWinkel from the first click and
                        // winkel from the drag. Nothing is created in space.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[1], Geopro.aktLang, klickWinkel, winkel, ff, dd, sp, vv,
                           l, 0, 0);
                     }
                     break;
                  case 238: {
                     int ops = Attribute.regressWahl.getSelectedIndex();
                     // A fit needs at least two points. The chosen option and the point count are
                     // packed into one number, so option 2 with 5 points gives 205.
                     if (Gerade.vielePunkte >= 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste, 100 * ops + Gerade.vielePunkte, ff, dd, ss, l, 0, 0);
                     }
                     break;
                  }
                  case 239:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Gerade.fangliste[1], Abbild.fangliste[1], -1, ff, dd, sp, vv, l, 0, 0);
                     break;
                  case 240: {
                     // Typ einer vorhandenen Linie umschalten
                     Gerade.nummer = Gerade.fangliste[1];
                     // The toggle rules are: 200 becomes 202, 201 or 202 become 200, and 222 and
                     // 230 swap. Any other type stays unchanged. neueWerte is called after every
                     // type change.
                     int tg = Geopro.gerade[Gerade.nummer].typ;
                     if (tg == 200) {
                        Geopro.gerade[Gerade.nummer].typ = 202;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     } else if (tg != 202 && tg != 201) {
                        if (tg == 222) {
                           Geopro.gerade[Gerade.nummer].typ = 230;
                           Geopro.gerade[Gerade.nummer].neueWerte();
                        } else if (tg == 230) {
                           Geopro.gerade[Gerade.nummer].typ = 222;
                           Geopro.gerade[Gerade.nummer].neueWerte();
                        }
                     } else {
                        Geopro.gerade[Gerade.nummer].typ = 200;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     }
                     // konstruktionAnpassen runs even when the type did not change.
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  case 241: {
                     Gerade.nummer = Gerade.fangliste[1];
                     int tg = Geopro.gerade[Gerade.nummer].typ;
                     // Types 201 and 202 swap; any other type stays.
                     if (tg == 201) {
                        Geopro.gerade[Gerade.nummer].typ = 202;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     } else if (tg == 202) {
                        Geopro.gerade[Gerade.nummer].typ = 201;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  case 242: {
                     // Drehsinn eines Bogens umkehren
                     Gerade.nummer = Gerade.fangliste[1];
                     int tg = Geopro.gerade[Gerade.nummer].typ;
                     // Only types 230 to 234 have uhrzeiger flipped between 0 and 1. Other lines
                     // are untouched.
                     if (tg >= 230 && tg <= 234) {
                        if (Geopro.gerade[Gerade.nummer].uhrzeiger == 0) {
                           Geopro.gerade[Gerade.nummer].uhrzeiger = 1;
                        } else {
                           Geopro.gerade[Gerade.nummer].uhrzeiger = 0;
                        }
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.geradenModus);
            }
            break;
         case 3:
            if (Geopro.vieleckModus > 0) {
               Geopro.vorschauVieleck.exi = false;
               switch (Geopro.vieleckModus) {
                  case 300:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 301:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     if (alt) {
                        // With alt, a point is placed on corner 3 of the new polygon (vieleckZahl
                        // - 1).
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120, name2,
                           Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, 3, ff, ps, l, 0, 0);
                     }
                     break;
                  case 302:
                  case 307:
                     // At least three corners are needed; fewer creates nothing.
                     if (Vieleck.vieleEcken >= 3) {
                        Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                           name, Punkt.fangliste, Vieleck.vieleEcken, ff, dd, ss, vv, l, 0, 0);
                     }
                     break;
                  case 303:
                     // In the plane the polygon comes from two points and aktEcken. In space a
                     // third point is needed.
                     if (Geopro.dimension == 2) {
                        Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Vieleck.aktEcken, ff, dd, ss, vv,
                           l, 0, 0);
                     } else {
                        Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                           name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1],
                           Vieleck.aktEcken, ff, dd, ss, vv, l, 0, 0);
                     }
                     if (alt) {
                        // The alt corner points start at corner 1 and read eck of the polygon just
                        // built. They are all unnamed because name2 is still "_".
                        for (int i = 1; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 304:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Ebene.fangliste[1], Koerper.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        // All corners from 0 are created, unnamed.
                        for (int i = 0; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 305:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[1], Vieleck.aktAseite, Vieleck.aktBseite, Vieleck.aktCseite,
                        Vieleck.aktPhi, ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        for (int i = 1; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 306:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Vieleck.aktEcken, ff, dd, ss, vv, l,
                        0, 0);
                     if (alt) {
                        // Corner points start at corner 2, unnamed.
                        for (int i = 2; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 308:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[1], Vieleck.aktAseite, Vieleck.aktPsi, Vieleck.aktCseite,
                        Vieleck.aktPhi, ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        for (int i = 1; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 309:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Vieleck.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        for (int i = 0; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 310: {
                     // zwischen den Typen 302 und 307 umschalten
                     int nr = Vieleck.fangliste[1];
                     int typ = Geopro.vieleck[nr].typ;
                     // Types 302 and 307 swap by a direct type change, without the neueWerte call
                     // the line toggles make. Any other type stays.
                     if (typ == 302) {
                        Geopro.vieleck[nr].typ = 307;
                     } else if (typ == 307) {
                        Geopro.vieleck[nr].typ = 302;
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.vieleckModus);
            }
            break;
         case 4:
            if (Geopro.ebenenModus > 0) {
               Geopro.vorschauEbene.exi = false;
               switch (Geopro.ebenenModus) {
                  case 400:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 401:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 402:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 403:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 404:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 405:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 406:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Gerade.fangliste[1], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 407:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     // This is always a pair, 407 and 408, from the same two planes, with the
                     // second named name1.
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus
                        + 1, name1, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 409:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 411:
                  case 412:
                  case 413:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 420:
                     // The sphere comes from basisKugel with the click position, and shift is
                     // handed on.
                     basisKugel(420, name, Punkt.fangliste[1], X, Y, shift);
                     break;
                  case 421:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 422:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[4], Punkt.fangliste[3], Punkt.fangliste[2],
                        Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 423:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 424:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 439:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Ebene.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.ebenenModus);
            }
            break;
         case 5:
            if (Geopro.koerperModus > 0) {
               Geopro.vorschauKoerper.exi = false;
               switch (Geopro.koerperModus) {
                  case 500:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Koerper.aktSeite, ff, dd, ss, vv, l);
                     if (alt) {
                        // With alt, unnamed points are created from corner 1 of the new body
                        // (koerperZahl - 1).
                        for (int i = 1; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 501:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Koerper.aktXseite, Koerper.aktYseite, Koerper.aktZseite,
                        ff, dd, ss, vv, l);
                     if (alt) {
                        for (int i = 1; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 502:
                  case 503:
                  case 504:
                  case 505:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[4], Punkt.fangliste[3], Punkt.fangliste[2],
                        Punkt.fangliste[1], ff, dd, ss, vv, l);
                     if (alt) {
                        // For 502 to 505 the alt points start at corner 3.
                        for (int i = 3; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 506:
                  case 507:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Vieleck.fangliste[1], ff, dd, ss, vv, l);
                     break;
                  case 508:
                  case 509:
                  case 510:
                  case 511:
                  case 512:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Koerper.aktHalb, ff, dd, ss, vv, l);
                     if (alt) {
                        for (int i = 0; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 519:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Koerper.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l);
                     if (alt) {
                        for (int i = 0; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.koerperModus);
            }
            break;
         case 6:
            if (Geopro.messModus > 0) {
               Geopro.vorschauMessen.exi = false;
               int option = 0;
               // One measurement option is read for every mode of this family.
               option = Attribute.optWahl.getSelectedIndex();
               switch (Geopro.messModus) {
                  case 600: {
                     double phi = 0.0;
                     if (alt) {
                        // Without alt, phi stays 0. The factor 57.29577951308232 is 180/π and
                        // turns radians into degrees. The direction points from the second pick to
                        // the first. P1 at (1, 1) and P2 at (0, 0) give 45, and reversed picks
                        // give -135, so phi lies between -180 and 180.
                        double X1 = Geopro.punkt[Punkt.fangliste[1]].tripel.x;
                        double Y1 = Geopro.punkt[Punkt.fangliste[1]].tripel.y;
                        double X2 = Geopro.punkt[Punkt.fangliste[2]].tripel.x;
                        double Y2 = Geopro.punkt[Punkt.fangliste[2]].tripel.y;
                        // Richtungswinkel in Grad
                        phi = 57.29577951308232 * Math.atan2(Y1 - Y2, X1 - X2);
                     }
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[2], Punkt.fangliste[1], -1, jj, ff, vv, l, 0, 0,
                        phi);
                     break;
                  }
                  case 601:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[1], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 602:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[2], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 603:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[1], Ebene.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 604:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], jj, ff,
                        vv, l, 0, 0);
                     // With alt, a type 806 angle mark is added on the same three points, with the
                     // current aktRad and ww.
                     if (alt) {
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(806,
                           name2, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Marke.aktRad,
                           ww, ff, dd, vv, l, 0, 0);
                     }
                     break;
                  case 605:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Vieleck.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 606:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[1], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 607:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[2], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 608:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Vieleck.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 609:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Koerper.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 610:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Ortslinie.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 611:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 612:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 613:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Vieleck.fangliste[2], Vieleck.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 614:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[2], Punkt.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 615:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[2], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 616:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Ortslinie.fangliste[2], Ortslinie.fangliste[1], -1, jj, ff, vv, l, 0,
                        0);
                     break;
                  case 617:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Koerper.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.messModus);
            }
            break;
         case 7:
            // This family has no preview flag to reset.
            if (Geopro.abbildModus > 0) {
               switch (Geopro.abbildModus) {
                  case 700:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, l);
                     break;
                  case 701:
                     if (Geopro.dimension == 2) {
                        Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                           name, Punkt.fangliste[1], Geopro.aktWink, rr, l);
                        break;
                     }
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink, rr, l);
                     break;
                  case 702:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[1], rr, l);
                     break;
                  case 703:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Gerade.fangliste[1], rr, l);
                     break;
                  case 704:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, l);
                     break;
                  case 705:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[1], Abbild.aktStrecker, rr, l);
                     break;
                  case 706:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Ebene.fangliste[1], rr, l);
                     break;
                  case 707:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Abbild.fangliste[2], Abbild.fangliste[1], rr, l);
                     break;
                  case 708:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Abbild.fangliste[1], rr, l);
                     break;
                  case 709:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, l);
                     break;
                  case 710:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Gerade.fangliste[1], rr, l);
                     break;
                  case 718:
                     // The six points are passed in the order 6, 4, 2, then 5, 3, 1: the even
                     // picks first, then the odd ones, so alternate picks form two groups of
                     // three.
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[6], Punkt.fangliste[4], Punkt.fangliste[2],
                        Punkt.fangliste[5], Punkt.fangliste[3], Punkt.fangliste[1], rr, l);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.abbildModus);
            }
            break;
         case 8:
            if (Geopro.markenModus > 0) {
               Geopro.vorschauMarke.exi = false;
               switch (Geopro.markenModus) {
                  case 800:
                  case 801:
                     // Beschriftung nur mit Namen möglich
                     if (!name.equals("_")) {
                        // Size index 0 uses the constructor without a size. Any other index passes
                        // gg together with a trailing 0.0.
                        int gg = Attribute.groessenWahl.getSelectedIndex();
                        if (gg == 0) {
                           Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                              name, Punkt.fangliste[1], kk, ff, dd, vv, l, 0, 0);
                           break;
                        }
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                           name, Punkt.fangliste[1], kk, gg, ff, dd, vv, l, 0, 0, 0.0);
                        break;
                     }
                     // Without a name nothing is created, and only a beep is given.
                     Geopro.beep();
                     break;
                  case 802:
                  case 803:
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[1], kk, ff, dd, vv, l, 0, 0);
                     break;
                  case 804:
                  case 805:
                     // With alt, the type 202 line between the two points is created before the
                     // mark.
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, 0, l, 0, 0);
                     }
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, vv, l, 0, 0);
                     break;
                  case 806:
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Marke.aktRad, ww,
                        ff, dd, vv, l, 0, 0);
                     if (alt) {
                        // With alt, two type 202 lines run from the middle pick fangliste[2] to
                        // each outer pick.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[2], Punkt.fangliste[3], rr, dd, ss, 0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  // Screen y grows downwards, hence Y0 - Y. With the origin at (300, 200) and both
                  // factors at 50, a click at (400, 100) gives (2.0, 2.0).
                  case 807:
                     // Klickposition in Koordinaten umgerechnet
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Gerade.fangliste[1], (X - X0) / xFaktor, (Y0 - Y) / yFaktor, kk, ff, dd, vv,
                        l, 0, 0);
                     break;
                  case 808:
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           "_", Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, sp, 0, l, 0, 0);
                     }
                     // Resetting ss affects only the mark below, which packs 10 * ss + dd. Style 2
                     // with thickness 3 gives 23, and with shift it gives 3. The helper line above
                     // uses sp from the start, so shift does not change it.
                     if (shift) {
                        ss = 0;
                     }
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], 0.0, kk, ff, 10 * ss + dd, vv, l, 0,
                        0, 0.0);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.markenModus);
            }
            break;
         case 9:
            if (Geopro.ortslinienModus > 0) {
               Geopro.vorschauOrtslinie.exi = false;
               switch (Geopro.ortslinienModus) {
                  case 901:
                     // A locus is built only when the second picked point is of type 102.
                     // Otherwise nothing is created.
                     if (Geopro.punkt[Punkt.fangliste[2]].typ == 102) {
                        Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktFein, rr, dd, ss, l, 0,
                           0);
                     }
                     break;
                  case 904:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktFein,
                        ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 905:
                     // At least two points are needed; fewer creates nothing.
                     if (Ortslinie.vielePunkte >= 2) {
                        Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                           name, Punkt.fangliste, Ortslinie.vielePunkte, Geopro.aktFein, ff, dd, ss, vv, l,
                           0, 0);
                     }
                     break;
                  case 906:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], Geopro.aktFein, ff, dd, ss, vv, l, 0,
                        0);
                     break;
                  case 909:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Ortslinie.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l, 0, 0, 0);
                     break;
                  case 912:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Gerade.fangliste[1], Abbild.fangliste[1], Geopro.aktFein, ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  default:
                     break;
               }
            }
            // Unlike the other families, this report runs even when ortslinienModus is not
            // positive.
            Geopro.operationsLeiste.operation(false, Geopro.ortslinienModus);
            break;
         case 10:
            if (Geopro.gebietModus > 0) {
               Geopro.vorschauGebiet.exi = false;
               // The selection index is shifted by one, so the first entry gives ops 1.
               int ops = Attribute.gebietWahl.getSelectedIndex() + 1;
               switch (Geopro.gebietModus) {
                  case 1001:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Vieleck.fangliste[2], Vieleck.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  case 1002:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  case 1003:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Vieleck.fangliste[1], Gerade.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  case 1004:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Gerade.fangliste[1], Vieleck.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.gebietModus);
            }
            break;
         case 11:
            if (Geopro.animationsModus > 0) {
               // Names are hidden before an animation starts.
               Objektleiste.namenZeigen(false);
               switch (Geopro.animationsModus) {
                  case 1101:
                     // nur Gleitpunkte lassen sich animieren
                     if (Geopro.punkt[Punkt.fangliste[1]].typ == 102) {
                        // The animation is attached and animiert is set before start(), so the
                        // flag is already true when the animation begins.
                        cursor(0);
                        Geopro.punkt[Punkt.fangliste[1]].animation = new Animation(1101, Punkt.fangliste[1],
                           faktor);
                        Geopro.punkt[Punkt.fangliste[1]].animiert = true;
                        Geopro.punkt[Punkt.fangliste[1]].animation.start();
                     }
                     break;
                  case 1103:
                     // Only bodies with type 500 or above are animated.
                     if (Geopro.koerper[Koerper.fangliste[1]].typ >= 500) {
                        cursor(0);
                        Geopro.koerper[Koerper.fangliste[1]].animation = new Animation(1103,
                           Koerper.fangliste[1], faktor);
                        // shift sets sinn before start(), so the direction is fixed when the
                        // animation begins.
                        Geopro.koerper[Koerper.fangliste[1]].sinn = shift;
                        Geopro.koerper[Koerper.fangliste[1]].animiert = true;
                        Geopro.koerper[Koerper.fangliste[1]].animation.start();
                     }
                     break;
                  default:
                     break;
               }
            }
            // Animations report nothing to the operations bar.
            break;
         default:
            break;
      }
      // After every click the drawing is redrawn, the next name is proposed and the name field is
      // cleared. The parameter field is cleared only when zeig is not selected.
      Geopro.neuZeichnen();
      Geopro.operationsLeiste.namenVorschlagen(Geopro.objektArt);
      if (!Attribute.zeig.isSelected()) {
         Attribute.paraEingabe.setText("");
      }
      Attribute.nameEingabe.setText("");
   }
}

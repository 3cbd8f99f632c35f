// Eine Gerade / Strecke / Bogen / Kreis.
class Gerade {
  int  typ;
  String name = "_";
  int  kantennummer = 0;
  double von = 0, wink = 0;
  /**
   * One slot per point of a point list, so up to maxPunkte + 1 entries (97 with maxPunkte = 96).
   */
  int[] herliste = new int[maxPunkte + 1]; // Nummern der Herkunftspunkte
  int her1, her2, her3, her4;
  boolean vor = false;
  String radTerm = "1", winkTerm = "90";
  int  farbe, strich = 1, dicke = 1, voll = 0, layer[] = {1,0,0,0,0};
  int  anzahl, anzPunkte = 0;      // Punktezahl
  double t = 0.5;
  int uhrzeiger = 0;
  int ops = 0 ;
  boolean gefangen = false, zug = false;
  int bogenFang = -1;
  boolean mitName = false;
  double links=0, oben=0, breit=0, hoch=0;
  Vektor3D punkt = new Vektor3D(0,0,0);
  Vektor2D ort = new Vektor2D(0,0);
  Vektor2D sch = new Vektor2D(0,0);
  double phi = 0;
  static int max = 1000;     // Anzahl
  static int maxPunkte = 96;
  // 2 Punkte, Term (Radius bei Typ 220, sonst Winkel) und Drehsinn
  Gerade(int typ, String name, int h1, int h2, String wert, int uhr, int f, int d, int s, int v, int[] l, int sx, int sy) {
    this.typ = typ; this.name = name; her1 = h1; her2 = h2;
    uhrzeiger = uhr;
    // Only type 220 reads its term as a radius. Every other type of this form stores it as an
    // angle and keeps the default radius "1".
    if (typ == 220) radTerm = wert;
    else winkTerm = wert;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = v;
    // Copies into a fresh array, so later changes to the caller's array do not reach this line. l
    // must have at least 5 entries.
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    // neueWerte runs before the report is built, because bericht reads the fields set up to this
    // point.
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // 1 Punkt und Term (Radius bei Typ 220, sonst Winkel)
  Gerade(int typ, String name, int h1, String wert, int f, int d, int s, int v, int[] l, int sx, int sy) {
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
    // A numeric radius is kept as text, so 2.0 becomes the term "2.0".
    this.typ = typ; this.name = name; her1 = h1; radTerm = ""+r;
    farbe = Attribute.defTest(f); dicke = d; strich = s; voll = v;
    layer = new int[5]; for (int i = 0; i < 5; i++) layer[i] = l[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }
  // 1 Punkt, Radius-Term, Anfangswinkel und Winkel
  Gerade(int typ, String name, int h1, String r, double v, double w, int f, int d, int s, int vl, int[] l, int sx, int sy) {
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
    // The packed count splits into two parts: a = 205 gives 5 points and ops 2. The point count
    // must stay below 100, or it spills into ops.
    anzahl = a % 100; ops = a / 100;
    // The caller's array is read from its end, so the first point sits at pkt[maxPunkte], the next
    // at pkt[maxPunkte - 1] and so on. pkt needs at least maxPunkte + 1 entries.
    for (int i = 0; i < anzahl; i++) herliste[i] = pkt[maxPunkte - i];
    farbe = Attribute.defTest(f); dicke = d; strich = s;
    // Copies into the field's existing five-entry array, because the parameter hides the field.
    // layer must have at least 5 entries.
    for (int i = 0; i < 5; i++) this.layer[i] = layer[i];
    sch.x = sx; sch.y = sy;
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }

  /**
   * "_" marks an unnamed object, so an unnamed point 3 is reported as "P.3". An unlisted class
   * code gives an empty name.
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

  String bericht(int t, String n) {
    String w = "", s = "", ist = " ist ", von = " von ", und = " und ", durch = " durch ", zu = " zu ";
    String um = " um ", mit = " mit ", ueber = " ueber ", an = " an ", in = " in ";
    String auf = " auf ";
    // uhrzeiger 1 selects the clockwise arrow. Any other value selects the anticlockwise arrow.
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
      // Here her1 is a point and her2 is a line, so they are named with class codes 1 and 2.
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
      // These type codes mean different constructions in the plane and in space. The same her
      // fields then refer to different object classes.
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
    // kantennummer counts from 0, but the report counts from 1, so edge 0 reads "1. Seite".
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
      // The curve is not stored on the line. It is the ortslinie referenced by the tangent point's
      // own her1.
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
    case 238: { String o1 = "";
      // ops chooses the kind of fit. Values other than 0, 1 or 2 leave the label empty.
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
    int nr = Konstruktion.nummer;
    // Lines are accepted only while fewer than max - 1 exist, so at most 999 with max = 1000. Once
    // that limit is reached, the object is still built but no step is recorded and the count stays
    // unchanged.
    if (Geopro.konstruktion[nr].geradenZahl < max - 1) {
       // neuen Schritt an die Konstruktion anhaengen
       Geopro.konstruktion[nr].schritt[ Geopro.konstruktion[nr].stand ] = new Schritt
       ( 2, Geopro.konstruktion[nr].geradenZahl, typ, s);
       Geopro.konstruktion[nr].stand ++;
       // ende follows stand, so any steps recorded beyond the new one no longer count.
       Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
       Geopro.konstruktion[nr].geradenZahl++;
    } 
    else { Geopro.infoLeiste.fehlerMeldung("Der Linien-Speicher ist voll!");  }
  }
}

import java.util.Vector;

class Gerade {
  boolean def = true, exi = true ;
  boolean basis = false ;
  int typ ;
  String name = "_" ;
  Vektor3D tripel, zielpunkt, richtung ;
  int kantennummer = 0 ;
  String as, bs, cs, us, vs, ws; 
  String term = "" ;
  double von = 0 ;
  double bis = 0 ;
  double wink = 0 ;
  int her1, her2, her3, her4 ;
  /**
   * Static maxPunkte is set at class load, before any instance, so this holds 97 entries, indices
   * 0 to 96.
   */
  int[] herliste = new int[maxPunkte+1] ;
  boolean vor = false ;
  double aAchse, bAchse, aWinkel, bWinkel, dWinkel, wWinkel ;
  String radTerm = "1" ;
  String vonTerm = "0" ;
  String winkTerm = "90" ;
  double radius = 0 ;
  double winkel = 0 ;
  Vektor3D [] punkte = new Vektor3D[3] ;
  int art ;
  int farbe ;
  int strich = 1 ;
  int dicke = 1 ;
  int voll = 0 ;
  int [] layer ;
  int anzahl ;
  int anzPunkte ;
  Vector orte ;
  double t ;
  Vektor2D anfang, ende ;
  double pfeilLaenge, pfeilHoehe ;
  int uhrzeiger, griff, ops ; 
  boolean gefangen, zug ;
  int bogenKlicks, bogenFang ; 
  boolean mitName ;
  double links, oben, breit, hoch ;
  Vektor3D punkt ;
  Vektor2D ort, sch ;
  double phi ;
  static int max = 1000 ;
  static int maxPunkte = 96 ;
  static int vielePunkte = 2 ;
  static int nummer = -1, nummer2 = -1 ;
  static int markiert = -1, markiert2 = -1 ;
  static boolean mitGleichung = false ;
  static int schriftfang = -1 ;         
  static int fangzahl = 0 ;
  static int [] fangliste = new int[5] ;
  static String namen = "ghijklmnopqrstuvwabcdef" ;
  static double pfeilV = 0.25 ;
  static String ka = "( ", kz = " )" ;

  // In 2D: true if the first anz defining points are all of type 101
  boolean istBasisLinie(int anz) {
    // Stores anz in griff as a side effect, even when the result is false.
    griff = anz ;
    boolean ist = true ;
    if (! exi)
      ist = false ;
    // Any anz other than 1, 2 or 3 skips the switch and returns true, provided the line exists and
    // the dimension is 2.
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

}

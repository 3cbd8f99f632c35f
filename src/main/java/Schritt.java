// Konstruktionsschritte
class Schritt {
  int art,nummer,typ;
  String text="";
  int zeilenNummer;
  /**
   * anzahl counts the steps made with the four-argument constructor; the empty constructor leaves
   * it unchanged.
   */
  static int max=10000,anzahl=0;

  Schritt() { }

  Schritt(int art,int nummer,int typ,String text) {
    this.art=art;this.nummer=nummer;this.typ=typ;this.text=text;
    anzahl++;
  }

  /**
   * Scans the current construction's steps up to stand and returns the index of the last one with
   * art 1, 2 or 3 whose nummer equals nr, or -1 if none matches.
   */
  static int schrittNummer(int art,int nr) {
    int schNr=-1;
    Schritt sch=new Schritt();
    for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++) {
      sch=Geopro.konstruktion[Konstruktion.nummer].schritt[i];
      switch (sch.art) {
        case 1:
          if (nr==sch.nummer) schNr=i;
          break;
        case 2:
          if (nr==sch.nummer) schNr=i;
          break;
        case 3:
          if (nr==sch.nummer) schNr=i;
          break;
      }
    }
    return schNr;
  }
}

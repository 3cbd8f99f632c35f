import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 *  Die im Haupthema definierte Zeichenfläche der Applikation,
 *  einschließlich aller dazugehörender Methoden.
 */
class Bildtafel extends JPanel implements MouseListener,MouseMotionListener
{ static int X0;
  static int Y0;
  /**
   * Pixels per model unit. Window offsets from X0/Y0 are divided by these factors.
   */
  static double xFaktor;
  static double yFaktor;
  static double kippWinkel;
  static double kippWinkel0=0.017453292519943295;                  // ein Grad im Bogenmaß
  /**
   * This arc state is shared across bogenStart, bogenWinkel and bogenEnde. bogenStart resets it.
   */
  static double klickRadius=0.0;
  static double klickWinkel=0.0;
  static double winkel=0.0;
  static Vektor3D klickPunkt;


/**
 *  Setzt einen festen Punkt
 *  @param t Festpunktart
 *  @param s Eingabestring für den Namen des Punktes
 *  @param i Position des Punktes x Koordinate im Fenster
 *  @param m Position des Punktes y Koordinate im Fenster
 *  @param gr Punktrand Grauton
 */
   void festPunkt(int t,String s,int i,int m,boolean gr)
   { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)                              // wo liegt die Grenze der Projektionsart ?
     { if (kippWinkel>kippWinkel0||Geopro.projektionsArt==2)
        { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
          Vektor2D P=new Vektor2D(i-X0,m-Y0);
          Vektor3D p=raumPunkt(P);
          int f=Geopro.aktRand;
          int s1=Geopro.aktStil;
          int[] lay=new int[5];
          // The layers are copied element by element, so the new point does not share the
          // Geopro.aktLayer array.
          for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
          if (gr) f=0;                                               // Punkträndrage grau ?
          Geopro.punkt[Punkt.nummer]
          =new Punkt(100,s,""+p.x,""+p.y,"0.0",f,s1,lay,0,0);
        }
       else { Punkt.nummer=-1;
              // Punkt.nummer = -1 tells the caller that nothing was created. The outer projection
              // branch does not set it.
              Geopro.infoLeiste.fehlerMeldung("Festpunkt kann nicht gesetzt werden");
            }
     }
    else Geopro.infoLeiste.fehlerMeldung
         ("Ein Festpunkt kann in dieser Projektionsart nicht gesetzt werden");
   }
   
  void basisPunkt(int t,String s,int i,int m,boolean gr)
   { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)                          // wo liegt die Grenze der Projektionsart ?
     { if (kippWinkel>kippWinkel0||Geopro.projektionsArt==2)
        { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
          Vektor2D P=new Vektor2D(i-X0,m-Y0);
          Vektor3D p=raumPunkt(P);
          int f=Geopro.aktRand;
          int s1=Geopro.aktStil;
          int[] lay=new int[5];
          for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
          if (gr) f=0;                                               // Punkträndrage grau ?
          Geopro.punkt[Punkt.nummer]
          =new Punkt(t,s,p.x,p.y,0.0,f,s1,lay,0,0);
        }
       else { Punkt.nummer=-1;
              Geopro.infoLeiste.fehlerMeldung("Basispunkt kann nicht gesetzt werden");
            }
     }
    else Geopro.infoLeiste.fehlerMeldung
         ("Ein Basispunkt kann in dieser Projektionsart nicht gesetzt werden");
   }

 /**
  *  Setzt einen Gleitpunkt.
  *  @param t Punktart
  *  @param s Eingabestring für den Namen des Punktes
  *  @param g Nummer der Geraden
  *  @param i Position des Punktes x Koordinate im Fenster
  *  @param m Position des Punktes y Koordinate im Fenster
  *  @param gr Punktrand Grauton
  */
  void gleitPunkt(int t,String s,int g,int i,int m,boolean gr)
   { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)                             // wo liegt die Grenze der Projektionsart ?
     { Boolean ex=true;
       aktuell();
       Vektor2D P=new Vektor2D(i-X0,m-Y0);
       Vektor3D p=raumPunkt(P);
       // z is cleared first so the point lies in the z=0 plane before it is projected along the
       // view direction.
       p.z=0.0;
       int art=Geopro.gerade[g].art;
       if (art>=4)
        { Vektor3D m1=Geopro.gerade[g].tripel;
          Vektor3D r=Geopro.gerade[g].richtung;
          Vektor3D b=Geopro.blickrichtung;
          Ebene e=new Ebene(m1,r);
          Gerade gb=new Gerade(p,b);
          Punkt s2=new Punkt(e,gb,0);
          if (s2.exi) p=s2.tripel; else ex=false;      // Gleitpunkt neu berechnen, in der
        }                                              // Blickrichtung durch den Bildpunkt
       // When the view line misses the plane, no point is created and no message is shown.
       if (ex)
        { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
          int f=Geopro.aktRand;
          int s1=Geopro.aktStil;
          int[] lay=new int[5];
          for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
          if (gr) f=0;                                               // Punkträndrage grau ?
          Geopro.punkt[Punkt.nummer]
          =new Punkt(t,s,g,p.x,p.y,p.z,f,s1,lay,0,0);
        }
     }
    else Geopro.infoLeiste.fehlerMeldung
         ("Ein Gleitpunkt kann in dieser Projektionsart nicht gesetzt werden.");
   }

 /**
  *  Setzt einen Kantenpunkt.
  *  @param t Punktart
  *  @param s Eingabestring für den Namen des Punktes
  *  @param v Nummer des variablen Objektes
  *  @param k Art der Variablen
  *  @param i Position des Punktes x Koordinate im Fenster
  *  @param m Position des Punktes y Koordinate im Fenster
  *  @param gr Punktrand Grauton
  */
  void kantenPunkt(int t,String s,int v,int k,int i,int m,boolean gr)
   { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
     int f=Geopro.aktRand;
     int s1=Geopro.aktStil;
     int[] lay=new int[5];
     for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
     if (gr) f=0;                                               // Punkträndrage grau ?
     Geopro.punkt[Punkt.nummer]
     =new Punkt(t,s,v,k,(i-X0)/xFaktor,(Y0-m)/yFaktor,0.0,f,s1,lay,0,0);
   }

 /**
  *  Setzt einen Schnittpunkt zweier Geraden.
  *  @param t Punkttyp
  *  @param s Eingabestring für den Punktnamen
  *  @param g1 Nummer der ersten Geraden
  *  @param g2 Nummer der zweiten Geraden
  *  @param i Position des Punktes x Koordinate im Fenster
  *  @param m Position des Punktes y Koordinate im Fenster
  *  @param gr Punktrand Grauton
  */
  void schnittPunkt(int t,String s,int g1,int g2,int i,int m,boolean gr)
   { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
     int f=Geopro.aktRand;
     int s1=Geopro.aktStil;
     int[] lay=new int[5];
     for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
     if (gr) f=0;                                               // Punkträndrage grau ?
     // Only when both lines have art 3 or less is a single intersection stored without comparing
     // candidates.
     if (Geopro.gerade[g1].art<=3&&Geopro.gerade[g2].art<=3)
          Geopro.punkt[Punkt.nummer]=new Punkt(t,s,g1,g2,f,s1,lay,0,0);
     else { Punkt p1=new Punkt(t,s,g1,g2);                       // der näher am Mausklick
            Punkt p2=new Punkt(t+1,s,g1,g2);                     // liegende Schnittpunkt wird gewählt
            Vektor2D P1=rBildPunkt(p1.tripel);
            Vektor2D P2=rBildPunkt(p2.tripel);
            double d1=Math.sqrt((i-P1.x)*(i-P1.x)+(m-P1.y)*(m-P1.y));
            double d2=Math.sqrt((i-P2.x)*(i-P2.x)+(m-P2.y)*(m-P2.y));
            // Ties go to the second candidate (art t+1); both distances are measured in window
            // pixels against the click at (i,m).
            if (d1<d2)
                 Geopro.punkt[Punkt.nummer]
                    =new Punkt(t,s,g1,g2,f,s1,lay,0,0);
            else Geopro.punkt[Punkt.nummer]
                 =new Punkt(t+1,s,g1,g2,f,s1,lay,0,0);
          }
   }

 /**
  *  Neuberechnung eines gleitbasispunktes
  *
  *  @param t Punktart
  *  @param g Nummer der Geraden
  *  @param X Position des Punktes x Koordinate im Fenster
  *  @param Y Position des Punktes y Koordinate im Fenster
  */
  void gleitBasisPunkt(int t,int g,int X,int Y)
   { aktuell();
     Vektor2D P=new Vektor2D(X-X0,Y-Y0);
     Vektor3D p=raumPunkt(P);
     // The existing point at Punkt.nummer is changed in place, and z is forced to 0.0.
     Geopro.punkt[Punkt.nummer].typ=t;
     Geopro.punkt[Punkt.nummer].her1=g;
     Geopro.punkt[Punkt.nummer].neueWerte(p.x,p.y,0.0);
    }

  /**
  *  Neuberechnung eines basisgleitpunktes
  *
  *  @param t Punktart
  *  @param X Position des Punktes x Koordinate im Fenster
  *  @param Y Position des Punktes y Koordinate im Fenster
  */
  void basisGleitPunkt(int t,int X,int Y)
   { Vektor2D P=new Vektor2D(X-X0,Y-Y0);
     Vektor3D p=raumPunkt(P);
     Geopro.punkt[Punkt.nummer].typ=t;
     Geopro.punkt[Punkt.nummer].neueWerte(p.x,p.y,0.0);
    }

 /**
  *  Setzt einen festen Punkt
  *  @param n Nummer des Punktes
  */
  void festPunkt (int n) { Geopro.punkt[n].typ=100;

   // The point is frozen as type 100, with its current coordinates stored as decimal text at
   // Geopro.exakt precision.
   Geopro.punkt[n].xs=Skalar.dezimalZahl(Geopro.exakt,Geopro.punkt[n].tripel.x);
   Geopro.punkt[n].ys=Skalar.dezimalZahl(Geopro.exakt,Geopro.punkt[n].tripel.y);
   Geopro.punkt[n].zs=Skalar.dezimalZahl(Geopro.exakt,Geopro.punkt[n].tripel.z);
   }

 /**
   *  Neuberechnung eines basiskreises mit parameterdefinierten Radius
   *
   *  @param t Kreisart
   *  @param s Kreisname
   *  @param p Zentrumspunkt-Nummer
   *  @param X Maus-x-Koordinate
   *  @param Y Maus-y-Koordinate
   *  @param ganz <code>true</code> - ganzer Kreis
   */
    void basisKreis (int t, String s,int p, int X,int Y, boolean ganz)
    { String rad=Attribute.paraEingabe.getText();
      int f=Geopro.aktRand;
      // For a filled shape, the fill colour is packed into the hundreds. For example, aktRand 3
      // and aktFlaeche 7 give 703.
      if (Geopro.aktVoll>0) f+=100*Geopro.aktFlaeche;
      int d=Geopro.aktDicke;
      int s1=Geopro.aktStrich;
      int v=Geopro.aktVoll;
      int[] lay=new int[5];
      for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
      // A radius typed into the parameter field takes precedence over the mouse position.
      if (rad.length()>0)                                        // Kreisradius gesetzt?
        { Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
          =new Gerade(t,s,p,rad,f,d,s1,v,lay,0,0);
        }
      else { Geopro.aktLang=""+neuerRadius(ganz,p,X,Y);        // Radiusparameter erzeugen
             Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
             =new Gerade(t,s,p,Geopro.aktLang,f,d,s1,v,lay,0,0);
           }
    }

 /**
   *  Neuberechnung eines basis3d-kreises mit parameterdefinierten Radius
   *
   *  @param t Kreisart
   *  @param s Kreisname
   *  @param p Zentrumspunkt-Nummer
   *  @param e Splinenummer
   *  @param X Maus-x-Koordinate
   *  @param Y Maus-y-Koordinate
   *  @param ganz <code>true</code> - ganzer Kreis
   */
    void basisKreis3D (int t, String s, int p, int e, int X,int Y, boolean ganz)
    { String rad=Attribute.paraEingabe.getText();
      int f=Geopro.aktRand;
      if (Geopro.aktVoll>0) f+=100*Geopro.aktFlaeche;
      int d=Geopro.aktDicke;
      int s1=Geopro.aktStrich;
      int v=Geopro.aktVoll;
      int[] lay=new int[5];
      for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
      if (rad.length()>0)                                        // Kreisradius gesetzt?
        { Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
          =new Gerade(t,s,p,e,rad,f,d,s1,v,lay,0,0);
        }
      else if (Geopro.projektionsArt<=Geopro.projektionsNiveau)
            { Geopro.aktLang=""+neuerKreisradius3D(ganz,p,e,X,Y);        // Radiusparameter erzeugen
              Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
              =new Gerade(t,s,p,Geopro.aktLang,f,d,s1,v,lay,0,0);
            }
       else Geopro.infoLeiste.fehlerMeldung
            ("Ein Basiskreis kann in dieser Projektionsart nicht gesetzt werden.");
    }

 /**
  *  Initialisiert den Bogen durch einen Mausklick.
  *  @param X Wert der Maus-x-Koordinate
  *  @param Y Wert der Maus-y-Koordinate
  *  @param shift Shift-Abfrage
  */
    void bogenStart (int X,int Y,boolean shift)
    { klickRadius=0.0;
      klickWinkel=0.0;
      winkel=0.0;
      // The centre is always taken from fangliste[1], even when the radius comes from the input
      // field, so that entry must be valid.
      Vektor3D m=Geopro.punkt[Punkt.fangliste[1]].tripel;      
      double dX=X-X0;                                        // Koordinatendifferenz
      double dY=Y0-Y;
      klickPunkt=new Vektor3D(dX/xFaktor,dY/yFaktor,0.0);
      // With no captured points, the radius is read from the input field. Otherwise it is the
      // rounded distance from the click to the centre.
      if (Messen.fangzahl==0)     // keine Punktfangliste ?
         { Geopro.aktLang=Attribute.paraEingabe.getText();
           klickRadius=Skalar.zahl(Geopro.aktLang);
         }
      else { Vektor3D v=Vektor3D.weg(klickPunkt,m);        // radius ergänzen
             klickRadius=Vektor3D.norm(v);
             klickRadius=Skalar.runder(klickRadius,Geopro.stellen);
             Geopro.aktLang=""+klickRadius;
           }
      // Only a positive radius moves the preview to its first arc click. A zero or empty radius
      // leaves bogenKlicks untouched and the arc not started.
      if (klickRadius>0.0)                                     //  Radius vorhanden ?
        { klickWinkel=Math.atan2(klickPunkt.y-m.y,klickPunkt.x-m.x);
          Attribute.paraEingabe.setText(Geopro.aktLang);
         Geopro.vorschauGerade.bogenKlicks=1;
          Geopro.vorschauGerade.bogenFang=2;
        }
    }


 /**
  *  Setzt den Winkel des Bogens.
  *  @param X Wert der Maus-x-Koordinate
  *  @param Y Wert der Maus-y-Koordinate
  */
    void bogenWinkel(int X,int Y)
    { Vektor3D m=Geopro.punkt[Punkt.fangliste[1]].tripel;      
      double dX=X-X0;                                        // Koordinatendifferenz
      double dY=Y0-Y;
      Vektor3D q=new Vektor3D(dX/xFaktor,dY/yFaktor,0.0);
      Vektor3D v=Vektor3D.weg(q,m);
      Vektor3D u=Vektor3D.weg(klickPunkt,m);
      // The sign of the spat value decides the direction of the arc, so dragging the other way
      // around the centre gives a negative angle.
      double s=Vektor3D.spat(u,v,new Vektor3D(0.0,0.0,1.0));
      winkel=Vektor3D.wink(u,v);                                 // Winkel setzen
      if (s<0.0) winkel=-winkel;                               // negativer Bogen möglich
      // The angle is rounded in degrees (57.29577951308232 is 180/π), then turned back into
      // radians. For example, 0.5236 rad becomes about 30.0 degrees before rounding to
      // Geopro.stellen places.
      double gradwink=57.29577951308232*winkel;
      gradwink=Skalar.runder(gradwink,Geopro.stellen);           // Runden Gradzahl
      winkel=0.017453292519943295*gradwink;
      Geopro.vorschauGerade.wink=winkel;
    }

 /**
  *  Beendet den Bogen.
  *  @param X Wert der Maus-x-Koordinate
  *  @param Y Wert der Maus-y-Koordinate
  *  @param alt zeigt den Alt-Zustand
  */
    void bogenEnde(int X,int Y,boolean alt)
    { bogenWinkel(X,Y);
      // A zero angle, such as a release at the start point, does not finish the arc.
      if (Math.abs(winkel)>0.0)
       { Geopro.vorschauGerade.bogenKlicks=2;
         cursor(0);
       }
    }

 /**
  *  Setzt eine Grundkugel mit paramatriertem Radius.
  *
  *  @param t Kugelart
  *  @param s Eingabestring für den Namen der Kugel
  *  @param p Namens-Nummer des Mittelpunktes
  *  @param X Maus-x-Koordinate
  *  @param Y Maus-y-Koordinate
  *  @param ganz ganze Kugel
  */
   void basisKugel (int t,String s,int p, int X,int Y, boolean ganz)
   { String rad=Attribute.paraEingabe.getText();
     int farbe=Geopro.aktRand;
     int[] layer=new int[5];
     for (int j=0;j<5;j++) layer[j]=Geopro.aktLayer[j];          // Liste aktuelle Layer
     if (Geopro.aktVoll>0) farbe+=100*Geopro.aktFlaeche;
     if (rad.length()>0)
               {                                                 // Kugelradius gesetzt
                Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl]
                =new Ebene(t,s,p,rad,farbe,Geopro.aktDicke,Geopro.aktStrich,Geopro.aktVoll,layer,0,0);
               }

     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau)
            { Geopro.aktLang=""+neuerKugelradius(ganz,p,X,Y);  //Parameter
              Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl]
              =new Ebene(t,s,p,Geopro.aktLang,farbe,Geopro.aktDicke,Geopro.aktStrich,Geopro.aktVoll,layer,0,0);
            }
       else Geopro.infoLeiste.fehlerMeldung
            ("Eine Kugel kann in dieser Projektionsart nicht gesetzt werden.");      
    }

 /**
  *  Bewahrt eine Konstruktion im alten Protokoll auf
  */
  static void alteKonstruktion ()
  { 
    // schreiben runs before the assignment, so altesProtokoll receives the protokoll as it stands
    // after writing.
    Geopro.konstruktion[Konstruktion.nummer].schreiben();    
        
    Geopro.konstruktion[Konstruktion.nummer].altesProtokoll
    =Geopro.konstruktion[Konstruktion.nummer].protokoll;
  }
}

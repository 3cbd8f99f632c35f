import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class Bildtafel extends JPanel implements MouseListener, MouseMotionListener
{
static int X0, Y0;	//Nullpunkt
static double Xneu=0.0, Yneu=0.0;		//gezogene Mausposition
static double Xalt=0.0, Yalt=0.0;
static double faktor;		//				w ->  faktor * z
static double xFaktor;		//				x -> xFaktor * x
static double yFaktor; 	//				y -> yFaktor * y
static double kurz=0.5;
static double sinKipp, cosKipp;
static double winkel=0.0;

void konstruktionAnpassen(int X, int Y) {
  Geopro.konstruktion[Konstruktion.nummer].auffrischen(); auffrischen();
  Geopro.operationsLeiste.anfang=true;
}
void neuerBasisPunkt(boolean oben, int X, int Y) { //Ein Basispunkt soll X,Y entsprechend veraendert werden.
  if (Geopro.projektionsArt>Geopro.projektionsNiveau) { Geopro.infoLeiste.fehlerMeldung("Ein Basispunkt kann in dieser Projektionsart nicht gezogen werden."); return; }
  Xneu=X; Yneu=Y; //Position der Maus
  Vektor2D V=new Vektor2D(Xneu-Xalt, Yneu-Yalt);
  Vektor3D v=raumPunkt(V);
  Infoleiste.infoZeile="";
  Geopro.fehler=false;
  if (oben) {
    switch (Geopro.projektionsArt) {
    case 0:
      // The height changes only when |cosKipp| exceeds 0.02. Otherwise the drag is refused with a
      // message and z stays unchanged.
      if (Math.abs(cosKipp)>0.02) Geopro.punkt[Punkt.nummer].tripel.z-=v.z; //Gepruefte Veraenderung anderer Koordinaten bei Anwahl des Basispunktes
      else Geopro.infoLeiste.fehlerMeldung("Basispunkt kann nicht gezogen werden");
      break;
    case 1:
      Geopro.punkt[Punkt.nummer].tripel.z-=V.Y/faktor;
      break;
    case 2:
      // With kurz=0.5, a 10-pixel downward move lowers z by 20/faktor. Screen Y grows downward,
      // hence the minus.
      Geopro.punkt[Punkt.nummer].tripel.z-=V.Y/(kurz*faktor);
    }
  }
  else {
      switch (Geopro.projektionsArt) {
      case 0:
        if (Math.abs(sinKipp)>0.02) { Geopro.punkt[Punkt.nummer].tripel.x+=v.x; Geopro.punkt[Punkt.nummer].tripel.y+=v.y; } //Gepruefte Veraenderung anderer Koordinaten bei Anwahl des Basispunktes
        else Geopro.infoLeiste.fehlerMeldung("Basispunkt kann nicht gezogen werden");
        break;
      case 1:
      case 2:
        Geopro.punkt[Punkt.nummer].tripel.x+=v.x;
        Geopro.punkt[Punkt.nummer].tripel.y+=v.y;
      }
  }
  // Xalt/Yalt are updated only after the move, so each drag event applies just the step since the
  // previous event. The early return above skips this update.
  Xalt=Xneu; Yalt=Yneu;
}
void neuerGleitPunkt(int X, int Y) {
  if (Geopro.projektionsArt>Geopro.projektionsNiveau) { Geopro.infoLeiste.fehlerMeldung("Ein Gleitpunkt kann in dieser Projektionsart nicht gezogen werden."); return; }
  boolean ex=true;
  aktuell();
  Vektor2D P=new Vektor2D(X-X0, Y-Y0);
  Vektor3D p=raumPunkt(P); p.z=0;
  int nr=Geopro.punkt[Punkt.nummer].her1;
  if (nr>=0) {
    int art=Geopro.gerade[nr].art;
    // For art below 4, the point takes the mouse position with z=0. For art 4 and above, it is
    // moved to where the view line meets Ebene(m, v), and stays put if there is no intersection.
    if (art>=4) { //Bahnverschiebung
      Vektor3D m=Geopro.gerade[nr].tripel, v=Geopro.gerade[nr].richtung, b=Geopro.blickrichtung;
      Ebene e=new Ebene(m, v);
      Gerade gb=new Gerade(p,b);
      Punkt s=new Punkt(e, gb,0);
      if (s.exi) p=s.tripel;
      else ex=false;
    }
  }
  else ex=false;
  if (ex) Geopro.punkt[Punkt.nummer].neueWerte(p.x,p.y,p.z);
}
void neuerKantenPunkt(int X, int Y) {
  // The screen Y axis points down, so Y0-Y gives upward-positive y.
  Geopro.punkt[Punkt.nummer].neueWerte((X-X0)/xFaktor, (Y0-Y)/yFaktor, 0.0);
}
void neuerBasisKreis(boolean ganz, int X, int Y) {
  if (Geopro.projektionsArt>Geopro.projektionsNiveau) { Geopro.infoLeiste.fehlerMeldung("Ein Kreis kann in dieser Projektionsart nicht gezogen werden."); return; }
  double r=0.0;
  if (Geopro.dimension==2) {
    r=neuerRadius(ganz, Geopro.gerade[Gerade.nummer].her1, X, Y);
    Geopro.gerade[Gerade.nummer].zug=true;
  }
  else r=neuerKreisradius3D(ganz, Geopro.gerade[Gerade.nummer].her1,Geopro.gerade[Gerade.nummer].her2, X, Y);
  Geopro.gerade[Gerade.nummer].radTerm=""+r;
};
void neuerZirkelBogen(boolean shift, int X, int Y) {
  double r=0.0; double w=0.0;
  // bogenFang selects what the drag sets: 0 the radius, 1 the start angle, 2 the arc angle.
  if (Geopro.gerade[Gerade.nummer].bogenFang==0) {
    r=neuerRadius(shift, Geopro.gerade[Gerade.nummer].her1, X, Y);
    r=Skalar.runder(r, Geopro.stellen);
    Geopro.aktLang=""+r;
    Geopro.gerade[Gerade.nummer].radTerm=Geopro.aktLang;
  }
  else if (Geopro.gerade[Gerade.nummer].bogenFang==1) {
    Geopro.gerade[Gerade.nummer].von=neuerWinkel(shift, Geopro.gerade[Gerade.nummer].her1, X, Y);
  }
  else if (Geopro.gerade[Gerade.nummer].bogenFang==2) {
    w=neuerWinkel(shift, Geopro.gerade[Gerade.nummer].her1, X, Y);
    r=Geopro.gerade[Gerade.nummer].radius;
    double von=Geopro.gerade[Gerade.nummer].von;
    Vektor3D u=new Vektor3D(r*Math.cos(von), r*Math.sin(von), 0.0);
    Vektor3D v=new Vektor3D(r*Math.cos(w), r*Math.sin(w), 0.0);
    // The sign of the spat product gives the turning direction. A negative value makes the angle
    // negative.
    double s=Vektor3D.spat(u,v, new Vektor3D(0,0,1));
    winkel=Vektor3D.wink(u,v);
    if (s<0.0) winkel=-winkel;
    // The angle is rounded in degrees, then converted back. For example, 0.5 rad is 28.6479
    // degrees before rounding.
    double gradwink=57.29577951308232*winkel;	//Bogenmass -> Grad
    gradwink=Skalar.runder(gradwink, Geopro.stellen);
    winkel=0.017453292519943295*gradwink;	//Grad -> Bogenmass
    Geopro.gerade[Gerade.nummer].wink=winkel;
  };
}
void neueGleitMarke(int X, int Y) { //Marke gleiten lassen
  Geopro.marke[Marke.nummer].neueWerte((X-X0)/xFaktor, (Y0-Y)/yFaktor);
}
void neueKlammerMarke(boolean shift, int X, int Y) { //Marke an die Mausposition stellen
  if (shift)  {
    Geopro.marke[Marke.nummer].strich=0; //Absolutposition
  }
  Geopro.marke[Marke.nummer].neueWerte((X-X0)/xFaktor, (Y0-Y)/yFaktor);
}
}

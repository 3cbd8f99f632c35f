import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class Bildtafel extends JPanel implements MouseListener,MouseMotionListener
 {
  static int X0,Y0,spezialRiss=0;                                    static double Xneu,Yneu,Xalt,Yalt;
  /**
   * Deltas are taken from the last mouse position, which is then updated, so every call moves only
   * by the step since the previous call. Width and height never stay below 30; when moving the
   * whole area, links and oben never go below 0.
   */
  void bereichSchieben(int X,int Y)
   {if(Geopro.konstruktion[Konstruktion.nummer].stelle==0)            // Bereich durch Ziehen am Rand schieben
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].links+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].oben+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].links<0) Geopro.konstruktion[Konstruktion.nummer].links=0;
      if(Geopro.konstruktion[Konstruktion.nummer].oben<0) Geopro.konstruktion[Konstruktion.nummer].oben=0;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==1)     // Bereich durch Ziehen am linken oberen Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].links+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].oben+=Yneu-Yalt;
      Geopro.konstruktion[Konstruktion.nummer].breite-=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe-=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==2)     // Bereich durch Ziehen am rechten unteren Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].breite+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==3)     // Bereich durch Ziehen am linken unteren Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].links+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].breite-=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==4)     // Bereich durch Ziehen am rechten oberen Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].oben+=Yneu-Yalt;Geopro.konstruktion[Konstruktion.nummer].breite+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe-=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==5)     // Bereich durch Ziehen am unteren Rand ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].hoehe+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==6)     // Bereich durch Ziehen am rechten Rand ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].breite+=Xneu-Xalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
   }
  static int xSchriftX=3,xSchriftY=4,ySchriftX=-2,ySchriftY=-4;
  void achsenschriftSchieben(boolean shift,int X,int Y)
   {if(Geopro.konstruktion[Konstruktion.nummer].stelle==12)
     {if(shift){xSchriftX=3;xSchriftY=4;}
      else {Xneu=X;Yneu=Y;xSchriftX+=Xneu-Xalt;xSchriftY+=Yneu-Yalt;auffrischen();Xalt=Xneu;Yalt=Yneu;}
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==13)
     {if(shift){ySchriftX=-2;ySchriftY=-4;}
      else {Xneu=X;Yneu=Y;ySchriftX+=Xneu-Xalt;ySchriftY+=Yneu-Yalt;auffrischen();Xalt=Xneu;Yalt=Yneu;}
     }
   }
  void hexGitterPunkt(int X,int Y) // den Punkt auf den nächsten Punkt des gewählten Gitters setzen
   {double XX=0,YY=0;
    switch(Geopro.zoomZentrum)
     {case 0:X0=(int)(Geopro.zoom*Geopro.mitteX);Y0=(int)(Geopro.zoom*Geopro.mitteY);break;
      case 1:X0=Geopro.mitteX;Y0=Geopro.mitteY;break;
      case 2:{int bereichX=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links+Geopro.konstruktion[Konstruktion.nummer].breite/2.0);
              int bereichY=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben+Geopro.konstruktion[Konstruktion.nummer].hoehe/2.0);
              double U=Geopro.zoom*(Geopro.mitteX-bereichX);double V=Geopro.zoom*(Geopro.mitteY-bereichY);
              X0=(int)(bereichX+U);Y0=(int)(bereichY+V);
             }
             break;
      case 3:{Vektor3D p=Punkt.drehPunkt;Vektor2D P=bildPunkt(p);
              double U=Geopro.zoom*(Geopro.mitteX-P.X);double V=Geopro.zoom*(Geopro.mitteY-P.Y);
              X0=(int)(P.X+U);Y0=(int)(P.Y+V);
             }
     }
    // dY is reversed because screen Y grows downward while the coordinate y grows upward.
    double dX=(double)(X-X0),dY=(double)(Y0-Y),fx=xFaktor,fy=yFaktor;
    int i=0,j=0;
    double h=1;
    int gitterart=Geopro.gitterart%10;
    if(gitterart==1)
     {if(Geopro.skalenart==2) h=Math.PI/2;fx=h*xFaktor;
      i=Skalar.runde(dX/fx);XX=X0+i*fx;j=Skalar.runde(dY/fy);YY=Y0+j*fy;
     }
    else // Zeilen gegeneinander um eine halbe Gitterweite versetzt
     {h=Math.sqrt(3)/2;fy=h*yFaktor;
      j=Skalar.runde(dY/fy);
      // Gitterart 4 leaves out every third point: column i%3==0 on even rows, i%3==2 on odd rows,
      // which lands at half-step positions. A click there moves to the neighbour column on the
      // click's side. If i is 3 and dX/fx is 3.05, 3 is not above it, so column 4 is taken.
      if(j%2==0) {i=Skalar.runde(dX/fx);XX=X0+i*fx;if(gitterart==4&&i%3==0) {if(i>dX/fx) XX=X0+(i-1)*fx;else XX=X0+(i+1)*fx;}}
      else {i=Skalar.runde((dX+fx/2)/fx);XX=X0+i*fx-fx/2;if(gitterart==4&&i%3==2) {if(i>(dX+fx/2)/fx) XX=X0+(i-1)*fx-fx/2;else XX=X0+(i+1)*fx-fx/2;}}
      YY=Y0+j*fy;
     }
    // Screen offsets are divided by the scale factors, so the point holds coordinates, not pixels.
    Geopro.punkt[Punkt.nummer].tripel.x=(XX-X0)/xFaktor;Geopro.punkt[Punkt.nummer].tripel.y=(YY-Y0)/yFaktor;
    Geopro.punkt[Punkt.nummer].tripel.z=0;
    // The text fields xs, ys and zs must be rewritten whenever tripel changes.
    Geopro.punkt[Punkt.nummer].xs=Geopro.punkt[Punkt.nummer].tripel.x+"";Geopro.punkt[Punkt.nummer].ys=Geopro.punkt[Punkt.nummer].tripel.y+"";Geopro.punkt[Punkt.nummer].zs=Geopro.punkt[Punkt.nummer].tripel.z+"";
   }
  void gitterPunkt() // dem Punkt gerundete Koordinaten zuweisen
   {double x=Geopro.punkt[Punkt.nummer].tripel.x,y=Geopro.punkt[Punkt.nummer].tripel.y,z=Geopro.punkt[Punkt.nummer].tripel.z,h=1;if(Geopro.skalenart==2) h=Math.PI/2;
    // Each coordinate is rounded to whole grid steps. With xFaktor 0.5 and x 1.3, 1.3/0.5 = 2.6
    // rounds to 3, giving 1.5. z is rounded to an integer.
    Geopro.punkt[Punkt.nummer].tripel.x=h*Geopro.xFaktor*Skalar.runde(x/Geopro.xFaktor/h);
    Geopro.punkt[Punkt.nummer].tripel.y=Geopro.yFaktor*Skalar.runde(y/Geopro.yFaktor);
    Geopro.punkt[Punkt.nummer].tripel.z=Skalar.runde(z);
    Geopro.punkt[Punkt.nummer].xs=Geopro.punkt[Punkt.nummer].tripel.x+"";Geopro.punkt[Punkt.nummer].ys=Geopro.punkt[Punkt.nummer].tripel.y+"";Geopro.punkt[Punkt.nummer].zs=Geopro.punkt[Punkt.nummer].tripel.z+"";
   }
  void magnetPunkt(int X,int Y) // Lotfußpunkt von (X,Y) auf die Magnetgerade berechnen und in der Nähe übernehmen
   {Vektor3D U=new Vektor3D(X-Geopro.hilfe[0].x,Y-Geopro.hilfe[0].y,0);double w=0.017453292519943295*Geopro.hilfeW,cw=Math.cos(w),sw=-Math.sin(w);
    // V is the projection of U onto the unit direction W, so Q is the foot of the perpendicular
    // from (X,Y) onto the magnet line.
    Vektor3D W=new Vektor3D(cw,sw,0),V=Vektor3D.mal(Vektor3D.skap(U,W),W),Q=Vektor3D.und(new Vektor3D(Geopro.hilfe[0].x,Geopro.hilfe[0].y,0),V);
    double d=Vektor3D.norm(Vektor3D.weg(Q,new Vektor3D(X,Y,0)));
    // The point is only taken over within 10 pixels of the line; otherwise it stays unchanged.
    if(d<=10)
     {Geopro.punkt[Punkt.nummer].tripel=new Vektor3D((Q.x-X0)/xFaktor,(Y0-Q.y)/yFaktor,0);
      Geopro.punkt[Punkt.nummer].xs=Geopro.punkt[Punkt.nummer].tripel.x+"";Geopro.punkt[Punkt.nummer].ys=Geopro.punkt[Punkt.nummer].tripel.y+"";Geopro.punkt[Punkt.nummer].zs=Geopro.punkt[Punkt.nummer].tripel.z+"";
     }
   }
  static double drehWinkel,kippWinkel,winkel=0;          // Projektionswinkel
  static double kurz=0.5,sinDreh,cosDreh,sinKipp,cosKipp,sinSch=0.6,cosSch=0.8;
  static double xFaktor,yFaktor,faktor;
  Vektor3D raumPunkt(Vektor2D dV)                // Bildschirmpunkt in Koordinaten x,y,z umrechnen
   {Vektor3D v=new Vektor3D();
    switch(Geopro.projektionsArt)
     {case 0: v=new Vektor3D((-cosDreh*dV.X+sinDreh/sinKipp*dV.Y)/faktor,(sinDreh*dV.X+cosDreh/sinKipp*dV.Y)/faktor,dV.Y/(cosKipp*faktor));
              break;
      case 1: v=new Vektor3D(dV.Y/(kurz*sinSch)/faktor,(dV.X+(cosSch/sinSch)*dV.Y)/faktor,dV.Y/faktor);
              break;
      case 2: v=new Vektor3D((-cosDreh*dV.X+sinDreh*dV.Y)/faktor,(sinDreh*dV.X+cosDreh*dV.Y)/faktor,dV.Y/(kurz*faktor));
              break;
     }
    return v;
   }
  /**
   * Art 1 tests cosKipp and art 2 tests sinKipp for being near zero; any other art gives false.
   */
  boolean speziell(int art)
   {boolean l=false;
    switch(art)
     {case 1:l=Skalar.klein(Math.abs(cosKipp));break;
      case 2:l=Skalar.klein(Math.abs(sinKipp));
     }
    return l;
   }
  void neueProjektionsebene(Vektor3D n)
   {Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
    boolean xn=Vektor3D.nullv(Vektor3D.vekp(n,x)),yn=Vektor3D.nullv(Vektor3D.vekp(n,y)),zn=Vektor3D.nullv(Vektor3D.vekp(n,z));
    // A zero cross product means n is parallel to that axis.
    if(xn||yn||zn) // wenn die Blickrichtung n mit einer Achse übereinstimmt
     {if(xn) {drehWinkel=Math.PI/2;kippWinkel=0;} // x-Blick
      else if(yn) {drehWinkel=0;kippWinkel=0;} // y-Blick
      else {drehWinkel=Math.PI/2;kippWinkel=Math.PI/2;} // z-Blick   
     }
    else 
     {if(yn) {drehWinkel=Math.PI/2;kippWinkel=Math.atan(n.z/n.x);}
      else {drehWinkel=Math.atan(n.x/n.y);kippWinkel=Math.atan(n.z/n.y*Math.cos(drehWinkel));}
     }
    winkel();
   }
  public void mouseEntered(MouseEvent e)
   {int X=e.getX(),Y=e.getY();Xalt=X;Yalt=Y;
   }
  public void mouseExited(MouseEvent e) 
   {Geopro.vorschauPunkt.exi=false;Geopro.vorschauGerade.exi=false;Geopro.vorschauVieleck.exi=false;Geopro.vorschauEbene.exi=false;Geopro.vorschauKoerper.exi=false;
    Geopro.vorschauMessen.exi=false;Geopro.vorschauMarke.exi=false;Geopro.vorschauOrtslinie.exi=false;
    // Every selection is set to -1 and no handle of the area stays active after the mouse leaves.
    Messen.nummer=-1;Punkt.nummer=-1;Gerade.nummer=-1;Vieleck.nummer=-1;Ebene.nummer=-1;Koerper.nummer=-1;Abbild.nummer=-1;Ortslinie.nummer=-1;Geopro.konstruktion[Konstruktion.nummer].stelle=-1;
    auffrischen();
   }
  public void mouseClicked(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) 
   {int X=e.getX();
    int Y=e.getY();
    boolean shift=e.isShiftDown();
    if(Geopro.status==2)
     {GeoFenster.faktorwahl();}
    if(Geopro.mitGitter) // wenn das Gitter gezeigt wird
     {int gitterart=Geopro.gitterart%10;
      // Grid snapping of a point is skipped when no point is selected, when a label is caught, or
      // when the projection is above the allowed level without a special view.
      if((Geopro.projektionsArt>Geopro.projektionsNiveau&&spezialRiss<=0)||Punkt.nummer<0||Punkt.schriftfang>=0)
       {if(shift&&Geopro.konstruktion[Konstruktion.nummer].stelle>=0) // wenn Shift gedrückt und die Maus sich auf einem aktiven Rechteckpunkt befindet
         {double fx=xFaktor,fy=yFaktor;
          // Shift snaps the rectangle to the grid, 0.4 pixels outside the grid lines on each side.
          // With X0 200, links 137 and fx 20, x is the rounded value of 3.15, so links becomes
          // 200-60-0.4 = 139.6.
          double x=Skalar.runde((X0-Geopro.konstruktion[Konstruktion.nummer].links)/fx),y=Skalar.runde((Y0-Geopro.konstruktion[Konstruktion.nummer].oben)/fy);
          double b=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite/fx),h=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe/fy);
          Geopro.konstruktion[Konstruktion.nummer].links=Skalar.runder(X0-x*fx-0.4,2);Geopro.konstruktion[Konstruktion.nummer].oben=Skalar.runder(Y0-y*fy-0.4,2);
          Geopro.konstruktion[Konstruktion.nummer].breite=Skalar.runder(b*fx+0.8,2);Geopro.konstruktion[Konstruktion.nummer].hoehe=Skalar.runder(h*fy+0.8,2);
         }
       }
      else
       {if(Geopro.mitGitterfang) // wenn der Fang verwendet wird
         {if(gitterart==0) {if(Geopro.punktModus<=101||Geopro.punkt[Punkt.nummer].typ==101) gitterPunkt();}
          else {if(Geopro.punktModus<=101||Geopro.punkt[Punkt.nummer].typ==101) hexGitterPunkt(X,Y);}
         }
        if((Geopro.objektModus==6||Geopro.punktModus>=198)&&(Geopro.punkt[Punkt.nummer].typ==100||Geopro.punkt[Punkt.nummer].typ==101)) // wenn es aktuelle Koordinaten gibt
         {if(Geopro.dimension==2) Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x)+","+Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y));
          else Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x)+","+Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y)+","+Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.z));
         }
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
       }
     }
    else if(Geopro.mitAchsen) // wenn Achsen gezeichnet werden
     {if(Geopro.mitGitterfang&&Punkt.nummer>=0&&Punkt.schriftfang<0&&Geopro.punkt[Punkt.nummer].typ==101)
       { int D=6;
        // The point only snaps when it was released within 6 pixels of an axis line.
        double d1=Math.abs(Y-Geopro.zoom*Geopro.mitteY),d2=Math.abs(X-Geopro.zoom*Geopro.mitteX);
        if(d1<D||d2<D) gitterPunkt();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
       }
     }
    else if(Geopro.hilfslinien==2||(Geopro.hilfslinien==1&&Geopro.magnetFenster.mitmag)) // wenn Magnetlinien wirken
     {if(Punkt.nummer>-1&&Punkt.schriftfang<0)
       {if(Geopro.punkt[Punkt.nummer].typ<=101) magnetPunkt(X,Y);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
       }
     }
    auffrischen();
    // A line is only caught when no point was caught.
    punktFangen(X,Y);if(Punkt.nummer<0) geradeFangen(X,Y,false);
    Geopro.neuBerichten();Geopro.objektLeiste.repaint();
   }
 }

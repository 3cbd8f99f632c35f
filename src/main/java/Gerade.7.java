import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

class Gerade {



  boolean def = true;
  boolean exi = true;
  int typ;
  String name = "_";
  Vektor3D tripel;
  Vektor3D richtung;
  String as;
  double von = 0.0;
  double wink = 0.0;
  int her2;
  boolean vor = false;
  double radius = 0.0;
  Vektor3D[] punkte = new Vektor3D[3];
  int art;
  int farbe;
  int strich = 1;
  int dicke  = 1;
  int[] layer;
  double t;
  Vektor2D anfang;
  Vektor2D ende;
  double pfeilLaenge;
  double pfeilHoehe;
  boolean gefangen;
  boolean zug;
  int bogenKlicks;
  int bogenFang;
  boolean mitName;
  double links;
  double oben;
  double breit;
  double hoch;
  Vektor3D punkt;
  Vektor2D ort, sch;
  double phi;
  static boolean mitGleichung = false;
  static int schriftfang = -1;
  static String ka = "( ", kz = " )";

/**
 * Scans layers 4 down to 0 and returns the highest index that is set in both this object's layer
 * and Geopro.aktivLayer, or -1 if none is. layer must hold at least 5 entries.
 */
int maxLayer() {
 int  j;
 int  m = -1;
 boolean aktiv = false;
  for (j=5;j>0 && !aktiv;) {
    j--;
    if (layer[j]==1 && Geopro.aktivLayer[j]==1) {
      aktiv = true; m = j;
    }
  }
  return m;
}

  /**
   * Draws the object in view nr. art up to 3 is a straight object and higher art is a circle (4)
   * or an arc. w1, w2 and gefangen select the highlighted drawing.
   */
  void zeichnen(Graphics2D g, int nr, boolean w1, boolean w2) {
  Text text;
  int l, dd = 2;
  Vektor2D SS;

    if (def && exi) {
       if (Geopro.mitBleistift || farbe>0)
         if (farbe%100!=Geopro.ausFarbe && farbe/100!=Geopro.ausFarbe) {

  String n = "";
  if (name.equals("_")) {
   mitName = false;
   if (Geopro.mitGleichung && (mitGleichung || w1 || w2)) n = gleichung(0,Geopro.exakt);
  } else if (Attribute.zeigeName(name)>0) {
   mitName = true;
   if (Geopro.mitGleichung && (mitGleichung || w1 || w2)) n = name+": "+gleichung(0,Geopro.exakt);
   else n = name;
  }
  SS = schriftOrt(nr,art);
  anfang = Bildtafel.rRiss(nr,tripel);
  if (art<=3) {
   ort.x = SS.x+sch.x+2.0; ort.y = SS.y+sch.y-2.0;
   text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);
   links = text.links; oben = text.oben; breit = text.breit; hoch = text.hoch;
   if (art==2) {
    ende = Bildtafel.rRiss(nr,punkte[0]);
    if (her2==4999) {
     String as = ka+Skalar.runde(Vektor3D.norm(richtung),Geopro.stellen)+Messen.einheit(1)+kz;
     g.setColor(Geopro.farbe[0]);
     text.zeichneZeile(g,as,ort.x,ort.y+12.0,0,9,true);
    }
   } else {
    l = 100;
    // A second point 100 units along the unit direction gives the projected direction. The line is
    // clipped to the drawing area later.
    Vektor3D richt = Vektor3D.eins(richtung);
    Vektor3D q = Vektor3D.und(tripel,Vektor3D.mal(l,richt));
    ende = Bildtafel.rRiss(nr,q);
    if (art==0 || art==3) {
     if (Geopro.dimension==3) {
      double s = Geopro.kante;
      Vektor3D a = tripel, v = richt, sp1,sp2,sp3,sp4,sp5,sp6;
       int pAnz = 0; sp1 = new Vektor3D(0,0,0); sp2 = new Vektor3D(0,0,0); sp3 = new Vektor3D(0,0,0);
       sp4 = new Vektor3D(0,0,0); sp5 = new Vektor3D(0,0,0); sp6 = new Vektor3D(0,0,0);
       // Intersects the line with the cube faces z=0/z=s, x=0/x=s and y=0/y=s. Each face is
       // skipped when that direction component is near zero, which avoids division by zero.
       if (!Skalar.klein(v.z)) {
        // -a.z/v.z is the parameter where z reaches 0. For example, a.z=2 and v.z=-1 give 2, and 2
        // along v ends at z=0.
        sp1 = Vektor3D.und(a,Vektor3D.mal(-a.z/v.z,v));
        if ((sp1.x>=0 && sp1.x<=s && sp1.y>=0 && sp1.y<=s && Geopro.mitWuerfel) || Geopro.mitAchsen) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp1);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
        sp4 = Vektor3D.und(a,Vektor3D.mal((s-a.z)/v.z,v));
        if (sp4.x>=0 && sp4.x<=s && sp4.y>=0 && sp4.y<=s && Geopro.mitWuerfel) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp4);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
       }
       // pAnz<2 stops the search once two points are found. A line meets a convex cube at most
       // twice.
       if (pAnz<2 && !Skalar.klein(v.x)) {
        sp2 = Vektor3D.und(a,Vektor3D.mal(-a.x/v.x,v));
        // The ungleich checks keep a point on an edge or corner, which several faces share, from
        // being counted twice.
        if ((Vektor3D.ungleich(sp1,sp2) && Vektor3D.ungleich(sp4,sp2)) && sp2.y>=0 && sp2.y<=s
          && sp2.z>=0 && sp2.z<=s && Geopro.mitWuerfel || Geopro.mitAchsen) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp2);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
        sp5 = Vektor3D.und(a,Vektor3D.mal((s-a.x)/v.x,v));
        if ((Vektor3D.ungleich(sp1,sp5) && Vektor3D.ungleich(sp4,sp5)) &&
          sp5.y>=-t && sp5.y<=s+t && sp5.z>=0 && sp5.z<=s && Geopro.mitWuerfel) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp5);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
       }
       if (pAnz<2 && !Skalar.klein(v.y)) {
        sp3 = Vektor3D.und(a,Vektor3D.mal(-a.y/v.y,v));
        if ((Vektor3D.ungleich(sp1,sp3) && Vektor3D.ungleich(sp4,sp3)) &&
            (Vektor3D.ungleich(sp2,sp3) && Vektor3D.ungleich(sp5,sp3)) &&
            sp3.x>=0 && sp3.x<=s && sp3.z>=0 && sp3.z<=s && Geopro.mitWuerfel
            || Geopro.mitAchsen) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp3);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
        sp6 = Vektor3D.und(a,Vektor3D.mal((s-a.y)/v.y,v));
        if ((Vektor3D.ungleich(sp1,sp6) && Vektor3D.ungleich(sp4,sp6)) &&
            (Vektor3D.ungleich(sp2,sp6) && Vektor3D.ungleich(sp5,sp6)) &&
            sp6.x>=-t && sp6.x<=s+t && sp6.z>=0 && sp6.z<=s && Geopro.mitWuerfel) {
         pAnz++;
         Vektor2D P = Bildtafel.rRiss(nr,sp6);
         g.fill(new Ellipse2D.Double(P.x-2.0,P.y-2.0,4.0,4.0));
        }
       }
      }
      // art 0 and 3 are clipped at both ends. art 1 keeps its start and is clipped only at the far
      // end.
      Vektor2d2d PQ = randPunkte(anfang,ende);
      anfang = PQ.p; ende = PQ.q;
     } else if (art==1) {
      Vektor2d2d PQ = randPunkt(anfang,ende);
      anfang = PQ.p; ende = PQ.q;
     }
    }
   if (!w1 && !w2 && !gefangen) {
     linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich);
   } else if (schriftfang>=0) {
    if (Geopro.riss<=1) {
     if (mitName) {
      // The name frame is drawn rotated by -phi about ort. The saved transform is restored so the
      // later drawing is not rotated.
      AffineTransform t = g.getTransform();
      g.rotate(-phi,ort.x,ort.y);
      text.rahmen(g,n);
      g.setTransform(t);
      text.schublinie(g,n,SS.x+2.0,SS.y-2.0,ort.x,ort.y);
     }
    }
    linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich);
   } else {
    // When selected and schriftfang is negative, the line is drawn dd (2) pixels thicker.
    linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke+dd,strich);
   }
   if (n.length()>0) {
    AffineTransform t = g.getTransform();
    g.rotate(-phi,ort.x,ort.y);
    text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
    g.setTransform(t);
    // Text starting with an arrow or overline mark stores its measured size in pfeilLaenge and
    // pfeilHoehe.
    if (n.length()>1 && (n.charAt(0)=='⇾' || n.charAt(0)=='‾')) {
       pfeilLaenge =  text.sLang; pfeilHoehe =  text.sHoch;
    }
   }

  } else {
   ort.x = SS.x+sch.x; ort.y = SS.y+sch.y; text = new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);
   links = text.links; oben = text.oben; breit = text.breit; hoch = text.hoch;
   if (art==4) {
    if (!w1 && !w2 && !gefangen) {
     if (Geopro.dimension==2) kreis(g,dicke,strich);
     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich);
    } else if (schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) {
     if (Geopro.riss<=1) {
      if (mitName) {
       text.rahmen(g,n);
       text.schublinie(g,n,SS.x,SS.y,ort.x,ort.y);
      }
      if (Geopro.dimension==2) kreis(g,dicke,strich);
      else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich);
     } else {
      if (Geopro.dimension==2) kreis(g,dicke,strich);
      else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich);
     }
    } else {
     if (Geopro.dimension==2) kreis(g,dicke+dd,strich);
     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke+dd,strich);
    }
    if (n.length()>0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) { 
     text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
    }
    if (Geopro.dimension==2 && zug) {
     String as = ka+Skalar.runde(radius,Geopro.stellen)+Messen.einheit(1)+kz;
     Vektor3D m = Vektor3D.und(tripel,new Vektor3D(radius/2.0,0,0));
     Vektor2D M = Bildtafel.rRiss(nr,m);
     text.zeichneZeile(g,as,M.x-4.0,M.y+4.0,0,9,true);
     // Cleared after one drawing, so the radius label appears only on the call that found zug set.
     zug = false;
    }
   } else {
    Vektor2D M = Bildtafel.rRiss(nr,tripel);
    if (!w1 && !w2 && !gefangen) {
     if (Geopro.dimension==2) {
      if (typ==234 && vor) {
       Vektor3D c = Vektor3D.und(tripel,Vektor3D.mal(0.5,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)));
       Vektor2D C = Bildtafel.rRiss(nr,c);
       // bogen takes degrees while von and wink are radians. For example, von=π/2 gives 90.
       if (bogenKlicks==1) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich);
       Vektor3D a = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0));
       Vektor2D A = Bildtafel.rRiss(nr,a);
       Vektor3D b = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0));
       Vektor2D B = Bildtafel.rRiss(nr,b);
       // bogenKlicks 0 shows the first leg and the radius label. 1 adds the arc, the dashed second
       // leg and the angle label.
       if (bogenKlicks==0 || bogenKlicks==1) linie(g,M.x,M.y,A.x,A.y,0,1,1);
       if (bogenKlicks==0) {
        g.setColor(Color.lightGray);
        text.zeichneZeile(g,Skalar.runde(radius,Geopro.stellen),C.x,C.y,0,9,true);
       } else if (bogenKlicks==1) {
        g.setColor(Color.lightGray);
        linie(g,M.x,M.y,B.x,B.y,0,1,3);
        Vektor3D d = Vektor3D.mitte(a,b);
        Vektor2D D = Bildtafel.rRiss(nr,d);
        text.zeichneZeile(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,D.x,D.y,0,9,true);
       }
      } else bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich);
     } else bogen3D(g,nr,dicke,strich);
    } else if (schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) {
     if (mitName) {
      text.rahmen(g,n);
      text.schublinie(g,n,SS.x,SS.y,ort.x,ort.y);
     }
     if (Geopro.dimension==2) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich);
     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau) bogen3D(g,nr,dicke,strich);
    } else {
     if (Geopro.dimension==2) {
      if (typ==234) {
       bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+dd,strich);
       Vektor3D a = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0));
       Vektor2D A = Bildtafel.rRiss(nr,a);
       // dd starts at 2 and stays at 1 once lowered. With bogenFang 1 both legs are drawn 2 wide.
       // With bogenFang 2 the legs are 3 and 2 wide. Otherwise both are 3 wide.
       if (bogenFang==1) dd = 1;
       linie(g,M.x,M.y,A.x,A.y,0,1+dd,1);
       Vektor3D b = Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0));
       Vektor2D B = Bildtafel.rRiss(nr,b);
       if (bogenFang==2) dd = 1;
       linie(g,M.x,M.y,B.x,B.y,0,1+dd,3);
       if (bogenFang>=1) {
        g.setColor(Color.lightGray);
        Vektor3D c = Vektor3D.und(tripel,Vektor3D.mal(0.5,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)));
        Vektor2D C = Bildtafel.rRiss(nr,c);
        text.zeichneZeile(g,Skalar.runde(radius,Geopro.stellen),C.x,C.y,0,9,true);
       } else if (bogenFang==0) {
        g.setColor(Color.lightGray);
        Vektor3D d = Vektor3D.mitte(a,b);
        Vektor2D D = Bildtafel.rRiss(nr,d);
        text.zeichneZeile(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,D.x,D.y,0,9,true);
       }
      } else {
       // dd is reset here because it is still 2 in this branch and the arc is widened by it.
       dd = 2;
       bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+dd,strich);
       if (typ==230) {
        Vektor2D P = Bildtafel.rRiss(nr,punkte[0]); Vektor2D Q = Bildtafel.rRiss(nr,punkte[2]);
        linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
       } else if (typ==232 || typ==233) {
        Vektor2D P = Bildtafel.rRiss(nr,punkte[0]); Vektor2D Q = Bildtafel.rRiss(nr,punkte[1]);
        linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
       } else if (typ==231) {
        M = Bildtafel.rRiss(nr,punkte[0]); Vektor2D P = Bildtafel.rRiss(nr,punkte[1]);
        Vektor3D q = Vektor3D.und(punkte[0],new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0));
        Vektor2D Q = Bildtafel.rRiss(nr,q);
        linie(g,M.x,M.y,P.x,P.y,0,2,3); linie(g,M.x,M.y,Q.x,Q.y,0,2,3);
       }
      }
     } else {
      bogen3D(g,nr,dicke+dd,strich);
     }
    }
    if (n.length()>0 && Geopro.projektionsArt<=Geopro.projektionsNiveau) {
     // Only the colour index below 100 picks the text colour.
     if (Geopro.schwarzweiss) g.setColor(Geopro.farbe1[farbe%100]);
     else g.setColor(Geopro.farbe[farbe%100]);
     text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);
    }
   }
  }
 }
 }
}


/**
 * Returns the projected anchor for the name in view nr and also stores the 3D anchor in punkt.
 */
Vektor2D schriftOrt(int nr, int a) {
 Vektor3D richt;
 double uu,vv,r;

 if (a<4) {
  // For art 2 the unnormalized richtung is halved, so the label sits at the midpoint of that
  // vector. The other straight objects sit half a unit along the line.
  if (a!=2) richt = Vektor3D.eins(richtung);
  else richt = richtung;

  punkt = Vektor3D.und(tripel,Vektor3D.mal(0.5,richt));

 } else {
  // The label is placed 0.1 outside the circle or arc.
  r = radius+0.1;
  if (a==4) {
   Vektor3D u = new Vektor3D(r,0,0);
   Vektor3D v = new Vektor3D(0,r,0);
   // A circle's label is at an angle of 1 radian, about 57.3°, from the x axis.
   uu = Math.cos(1.0); vv = Math.sin(1.0);
   punkt = Vektor3D.und(tripel,Vektor3D.und(Vektor3D.mal(uu,u),Vektor3D.mal(vv,v)));
  } else {
   // An arc's label is at its middle angle, von+wink/2.
   punkt = Vektor3D.und(tripel,new Vektor3D(r*Math.cos(von+wink/2),r*Math.sin(von+wink/2),0));
  }
 }
 return Bildtafel.riss(nr,punkt);
}


}

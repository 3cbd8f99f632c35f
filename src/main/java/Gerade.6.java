import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Vector;

/**
 * Draws circles and arcs stored by center tripel, normal richtung and radius, in the plane and in
 * 3D projections. Colors follow farbe: farbe%100 picks the outline color and farbe/100 the fill
 * color, and 0 in either part means none.
 */
class Gerade {
//einzelne Parameter
  Vektor3D tripel,richtung;
  /**
   * von, bis and wink are angles in radians. Arc2D wants degrees, so they are scaled by 360/2/PI
   * (180/PI).
   */
  double t,phi,von=0,bis=0,wink=0;
  double aAchse,bAchse,aWinkel,bWinkel,dWinkel;
  double radius=0;
  Vektor3D [] punkte=new Vektor3D[3];
  int art,farbe,voll=0,anzahl;
  Vector orte;

  void kreis(Graphics2D g, int D, int S)
  {
    Ellipse2D k=kreis();
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    // Fill only when a fill color is set and voll is positive. voll from 8 up selects a texture,
    // lower values a transparency.
    if ((voll>0)&&(farbe/100>0)) {
      if (voll>=8) Text.textur(g,farbe,voll,true);
      else {
        float tp;
        tp=Attribute.transparenz(voll);
        g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      }
      g.fill(k);
    }
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      g.draw(k);
    }
  }

  void kreis3D(Graphics2D g, int nr, int D, int S)
  {
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    Vektor3D m=tripel,n=richtung,blick=new Vektor3D();
    // In this case the circle is sampled as a closed polygon of the projected 3D points, which are
    // also kept in orte.
    if ((Geopro.projektionsArt>Geopro.projektionsNiveau)&&((nr<1)||(nr>3))) {
      Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1),h=new Vektor3D();
      // Take the first coordinate axis not collinear with n, so the cross product below is never
      // zero.
      if (!Vektor3D.kollinear(n,x)) h=x;
      else if (!Vektor3D.kollinear(n,y)) h=y;
      else if (!Vektor3D.kollinear(n,z)) h=z;
      // u and v are perpendicular to n and to each other, each of length radius, and together span
      // the circle's plane.
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
      Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
      orte=new Vector();
      GeneralPath k=new GeneralPath();
      double phi=0;
      Vektor3D p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
      orte.addElement(p);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      k.moveTo(P.x,P.y);
      // About 30 segments per unit radius, so radius 2 gives 60 steps of 6 degrees. A radius below
      // 1/30 gives 0 steps and a path of only the start point.
      anzahl=(int)(30*radius);
      for (int i=1;i<=anzahl;i++) {
        phi=2*i*PI/anzahl;
        p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
        orte.addElement(p);
        P=Bildtafel.rRiss(nr,p);
        k.lineTo(P.x,P.y);
      }
      k.closePath();
      if ((voll>0)&&(farbe/100>0)) {
        float tp;
        tp=Attribute.transparenz(voll);
        g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
        g.fill(k);
      }
      if ((farbe%100>0)||Geopro.mitBleistift) {
        Attribute.stilmuster(g,S,D);
        g.setColor(rf);
        g.draw(k);
      }
      return;
    }
    else blick=Geopro.blickrichtung;

    double w=0;
    Vektor2D M=Bildtafel.rRiss(nr,m);
    Ellipse2D k=new Ellipse2D.Double(M.x,M.y,0,0);
    double R=radius*Bildtafel.faktor;
    // Seen along its normal, the circle keeps its shape and has image radius R.
    if (Vektor3D.kollinear(n,blick)) {
      k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
      aAchse=R;
      bAchse=R;
      dWinkel=0;
    }
    else if (Vektor3D.orthogonal(n,blick)) {
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(n,blick)));
      Vektor3D p=Vektor3D.und(m,u);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      double a,b;
      a=Vektor2D.norm(Vektor2D.weg(P,M));
      b=0;
      k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
      w=Skalar.atan(P.y-M.y,P.x-M.x);
      aAchse=a;
      bAchse=b;
      dWinkel=w;
    }
    else if ((Geopro.projektionsArt==1)&&Vektor3D.kollinear(n,new Vektor3D(1,0,0)))
    {
      k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
      aAchse=R;
      bAchse=R;
      dWinkel=0;
    }
    else if ((Geopro.projektionsArt==2)&&Vektor3D.kollinear(n,new Vektor3D(0,0,1)))
    {
      k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
      aAchse=R;
      bAchse=R;
      dWinkel=0;
    }
    else {
      Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1),h=new Vektor3D();
      if (!Vektor3D.kollinear(n,x)) h=x;
      else if (!Vektor3D.kollinear(n,y)) h=y;
      else if (!Vektor3D.kollinear(n,z)) h=z;
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
      Vektor3D p=Vektor3D.und(m,u);
      Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
      Vektor3D q=Vektor3D.und(m,v);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      Vektor2D Q=Bildtafel.rRiss(nr,q);
      // rytz turns the conjugate half-diameters MP and MQ into semi-axes a and b and rotation w,
      // packed into x, y and z.
      Vektor3D ell=Vektor3D.rytz(M,P,Q);
      double a=ell.x;
      double b=ell.y;
      w=ell.z;
      aAchse=a;
      bAchse=b;
      dWinkel=w;

      // The ellipse is built axis-aligned at M and turned by w when drawn.
      k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
    }

    AffineTransform t=g.getTransform();

//Fuellung
    if ((voll>0)&&(farbe/100>0)) {
      float tp;
      tp=Attribute.transparenz(voll);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      g.rotate(w,M.x,M.y);
      g.fill(k);
      // Restore the transform so later drawing is not rotated.
      g.setTransform(t);
    }
//Umrandung
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      g.rotate(w,M.x,M.y);
      g.draw(k);
      g.setTransform(t);
    }
  }

  Arc2D bogen() {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    double a=360/2/PI*von,ww=360/2/PI*wink;
    return new Arc2D.Double(M.x-rX,M.y-rY,2*rX,2*rY,a,ww,Arc2D.OPEN);
  }

  void bogenpfeil(Graphics2D g, int D, int S)
  {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    // Arrowhead length (7+D) pixels as an angle on the mean radius. With D=1 and rX=rY=40,
    // dW=16/80=0.2 rad. The sign is opposite to wink so the head points along the arc.
    double dW=2*(7+D)/(rX+rY);
    if (wink>0) dW=-2*(7+D)/(rX+rY);
    // The tens digit of S picks the end mark: 1 is one arrow at the middle, 2 is arrows at both
    // ends, 3 is end strokes, 4 is corners.
    if (S/10==1) {
      double wink1=wink/2,dW1=dW/2;
      Vektor2D P1=new Vektor2D(M.x+rX*cos(von+wink1+dW1),M.y-rY*sin(von+wink1+dW1));
      Vektor2D Q1=new Vektor2D(M.x+rX*cos(von+wink1-dW1),M.y-rY*sin(von+wink1-dW1));
      pfeil(g,P1,Q1,D);
    }
    else if (S/10==2) {
      Vektor2D P1=new Vektor2D(M.x+rX*cos(von+wink+dW),M.y-rY*sin(von+wink+dW));
      Vektor2D Q1=new Vektor2D(M.x+rX*cos(von+wink),M.y-rY*sin(von+wink));
      Vektor2D P2=new Vektor2D(M.x+rX*cos(von-dW),M.y-rY*sin(von-dW));
      Vektor2D Q2=new Vektor2D(M.x+rX*cos(von),M.y-rY*sin(von));
      pfeil(g,P1,Q1,D);
      pfeil(g,P2,Q2,D);
    }
  }

  void bogenende(Graphics2D g, int D)
  {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    Vektor2D P=new Vektor2D(M.x+rX*cos(von+wink),M.y-rY*sin(von+wink));
    Vektor2D Q=new Vektor2D(M.x+rX*cos(von),M.y-rY*sin(von));
    bende(g,M,P,D);
    bende(g,M,Q,D);
  }

  void bogenecke(Graphics2D g, int D)
  {
    Vektor2D M=Bildtafel.rRiss(0,tripel);
    double rX=Bildtafel.xFaktor*radius;
    double rY=Bildtafel.yFaktor*radius;
    double dW=2*(7+D)/(rX+rY);
    if (wink>0) dW=-2*(7+D)/(rX+rY);
    Vektor2D P1=new Vektor2D(M.x+rX*cos(von+wink+dW),M.y-rY*sin(von+wink+dW));
    Vektor2D Q1=new Vektor2D(M.x+rX*cos(von+wink),M.y-rY*sin(von+wink));
    Vektor2D P2=new Vektor2D(M.x+rX*cos(von-dW),M.y-rY*sin(von-dW));
    Vektor2D Q2=new Vektor2D(M.x+rX*cos(von),M.y-rY*sin(von));
    becke(g,P1,Q1,D);
    becke(g,P2,Q2,D);
  }

  void bogen(Graphics2D g, double a, double ww, int D, int S)
  {
    Arc2D k=bogen();
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    if ((voll>0)&&(farbe/100>0)) {
      // Art 6 is filled as a sector, other arcs as a segment cut off by the chord.
      if (art==6) k.setArcType(Arc2D.PIE);
      else k.setArcType(Arc2D.CHORD);
      if (voll>7) Text.textur(g,farbe,voll,true);
      else {
        float tp=0;
        tp=Attribute.transparenz(voll);
        g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      }
      g.fill(k);
    }
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      // Reset to OPEN so the outline leaves out the radii and the chord.
      k.setArcType(Arc2D.OPEN);
      g.draw(k);
      // End marks are drawn with style 1 instead of S.
      Attribute.stilmuster(g,1,D);
      switch(S/10) {
        case 1:
        case 2:bogenpfeil(g,D,S);break;
        case 3:bogenende(g,D);break;
        case 4:bogenecke(g,D);break;
      }
    }
  }
  void bogen3D(Graphics2D g, int nr, int D, int S)
  {
    // In this projection mode arcs are not drawn at all.
    if (Geopro.projektionsArt>Geopro.projektionsNiveau)
      return;
    Color rf,ff;
    if (Geopro.schwarzweiss) {
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else {
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    Vektor3D blick=Geopro.blickrichtung;

    double w=0;
    Vektor3D m=tripel,n=richtung;
    Vektor2D M=Bildtafel.rRiss(nr,m);
    Arc2D k=new Arc2D.Double(M.x,M.y,1,1,0,90,Arc2D.PIE);

    if (Vektor3D.nullv(Vektor3D.vekp(n,blick))) {
      double R=radius*Bildtafel.faktor;
      aWinkel=360/2/PI*von-90;
      bWinkel=360/2/PI*bis-90;
      // Keep the extent positive when the arc passes 0 degrees.
      if (bWinkel<aWinkel) bWinkel+=360;
      k=new Arc2D.Double(M.x-R,M.y-R,2*R,2*R,aWinkel,bWinkel-aWinkel,Arc2D.PIE);
      aAchse=R;
      bAchse=R;
      dWinkel=w;
    }
    else {
      Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1),h=new Vektor3D(1,1,1);
      if (!Vektor3D.nullv(Vektor3D.vekp(n,x))) h=x;
      else if (!Vektor3D.nullv(Vektor3D.vekp(n,y))) h=y;
      else if (!Vektor3D.nullv(Vektor3D.vekp(n,z))) h=z;
      Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
      Vektor3D p=Vektor3D.und(m,u);
      Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
      Vektor3D q=Vektor3D.und(m,v);
      Vektor2D P=Bildtafel.rRiss(nr,p);
      Vektor2D Q=Bildtafel.rRiss(nr,q);
//Achsen der Bildellipse aus zwei konjugierten Halbmessern
      Vektor2D V=Vektor2D.weg(Q,M);
      Vektor2D U=new Vektor2D(-V.y,V.x);
      Vektor2D QQ=Vektor2D.und(M,U);
      Vektor2D Z=Vektor2D.mitte(QQ,P);
      Vektor2D R=Vektor2D.weg(Z,M);
      double r=Vektor2D.norm(R);
      Vektor2D W=Vektor2D.mal(r,Vektor2D.eins(Vektor2D.weg(P,Z)));
      Vektor2D AA=Vektor2D.und(Z,W);
      Vektor2D BB=Vektor2D.und(Z,Vektor2D.mal(-1,W));
      double a=Vektor2D.norm(Vektor2D.weg(P,BB));
      double b=Vektor2D.norm(Vektor2D.weg(P,AA));
      Vektor2D A=Vektor2D.und(M,Vektor2D.mal(-a,Vektor2D.eins(Vektor2D.weg(AA,M))));
      Vektor2D B=Vektor2D.und(M,Vektor2D.mal(b,Vektor2D.eins(Vektor2D.weg(BB,M))));
      // Choose the axis ends so A is the right one, which keeps w pointing right.
      if (A.x<B.x) {
        A=Vektor2D.und(M,Vektor2D.mal(a,Vektor2D.eins(Vektor2D.weg(AA,M))));
        B=Vektor2D.und(M,Vektor2D.mal(-b,Vektor2D.eins(Vektor2D.weg(BB,M))));
      }
      w=Skalar.atan(A.y-M.y,A.x-M.x);
      Vektor2D P1=new Vektor2D(0,0),P2=new Vektor2D(0,0);
      // Art 5 runs from punkte[0] to punkte[2]. Art 6 runs from punkte[1] to the circle point
      // toward punkte[2].
      if (art==5) {
        P1=Bildtafel.rRiss(nr,punkte[0]);
        P2=Bildtafel.rRiss(nr,punkte[2]);
      }
      else if (art==6) {
        P1=Bildtafel.rRiss(nr,punkte[1]);
        Vektor3D p2=Vektor3D.und(Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.weg(punkte[2],m))),m);
        P2=Bildtafel.rRiss(nr,p2);
      }
      // dY is negated because screen y grows downward. The point is rotated into the ellipse
      // frame. The a/b factor matches Arc2D angles, which are measured against the framing
      // rectangle.
      double dX=P1.x-M.x,dY=-(P1.y-M.y);
      double aW=360/2/PI*Skalar.atan(a/b*(sin(w)*dX+cos(w)*dY),cos(w)*dX-sin(w)*dY);
      aWinkel=360/2/PI*Math.atan2(sin(w)*dX+cos(w)*dY,cos(w)*dX-sin(w)*dY);
      dX=P2.x-M.x;
      dY=-(P2.y-M.y);
      double bW=360/2/PI*Skalar.atan(a/b*(sin(w)*dX+cos(w)*dY),cos(w)*dX-sin(w)*dY);
      bWinkel=360/2/PI*Skalar.atan(sin(w)*dX+cos(w)*dY,cos(w)*dX-sin(w)*dY);
        aWinkel=aW;
        bWinkel=bW;
      if (bW<aW) {
        bW+=360;
        bWinkel+=360;
      }
      k=new Arc2D.Double(M.x-a,M.y-b,2*a,2*b,aW,bW-aW,Arc2D.PIE);
      aAchse=a;
      bAchse=b;
      dWinkel=w;
    }

    AffineTransform t=g.getTransform();
    float tp=0;
//Fuellung
    if ((voll>0)&&(farbe/100>0)) {
      tp=Attribute.transparenz(voll);
      if (art==6) k.setArcType(Arc2D.PIE);
      else k.setArcType(Arc2D.CHORD);
      g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      g.rotate(w,M.x,M.y);
      g.fill(k);
      g.setTransform(t);
    }
//Umrandung
    if ((farbe%100>0)||Geopro.mitBleistift) {
      Attribute.stilmuster(g,S,D);
      g.setColor(rf);
      k.setArcType(Arc2D.OPEN);
      g.rotate(w,M.x,M.y);
      g.draw(k);
      g.setTransform(t);
    }
  }
}

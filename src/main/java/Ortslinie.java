/*
 * Computes, draws and exports one curve of a geometric construction. neueWerte fills the curve's
 * geometry according to typ. For most kinds this is a list of sample points in orte. For an
 * ellipse it is a centre and two conjugate points instead. Each parameterised constructor stores
 * its inputs, calls neueWerte and then records a construction step built by bericht through
 * konstruktionsSchritt. zeichnen projects the stored geometry with Bildtafel.rRiss and paints it
 * on a Graphics2D, while epsen and tricksen write the same curve as PostScript and PSTricks text.
 * All three outputs require def and exi, and epsen and tricksen read label and axis values that
 * zeichnen leaves behind.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Arrays;
import java.util.Vector;


/**
 * Curves reached through Geopro.ortslinie are read through the same fields: typ 909 reads exi,
 * art, anzahl, orte, mitte, konj1 and konj2 of the curve at index her1.
 */
class Ortslinie {
  /**
   * def turns false for good once neueWerte sees a negative farbe, and then nothing is computed or
   * drawn. exi is cleared at the start of neueWerte and set again only when the geometry could be
   * built. basis is written only by the ellipse case through istBasisKurve.
   */
  boolean def=true, exi=true, basis=false;
  String name="";
  /**
   * Which Geopro array these indices point into depends on typ. her1 is a point for 901, 904 and
   * 906, a line for 912 and a curve for 909. her2 is a point for 901 and 904, a line for 906 and a
   * mapping for 909 and 912.
   */
  int her1, her2, her3;
  /**
   * maxPunkte is static, so it already holds 96 when these instance arrays are sized, giving 97
   * slots. herliste and punkte hold the eck control points of typ 905.
   */
  int[] herliste=new int[maxPunkte+1];
  Vektor3D punkte[]=new Vektor3D[maxPunkte+1];
  Vektor2D P[]=new Vektor2D[maxPunkte+1];
  int eck=0;
  int typ;
  /**
   * von and bis are the parameter interval as text; neueWerte parses them with Skalar.zahl into t1
   * and t2, and bericht and tricksen print them unchanged.
   */
  String xTerm, yTerm, zTerm, fTerm, von, bis;
  /**
   * Interval bounds of the sampled parameter; zeichnen and epsen also use them as the x-range of
   * the filled area under a graph of typ 900.
   */
  double t1=0.0, t2=0.0;
  /**
   * mitte, konj1 and konj2 are the centre and the two conjugate diameter end points of an ellipse.
   * Typ 909 fills them with the mapped points of a source ellipse.
   */
  Vektor3D mitte, konj1, konj2, brenn1, brenn2, punkt;
  /**
   * neueWerte sets the half-axes for typ 904 in model coordinates. zeichnen overwrites them with
   * values from the projected points and is the only place that sets dWinkel. epsen uses these
   * screen values, so it depends on a preceding zeichnen.
   */
  double aAchse, bAchse, dWinkel;
  /**
   * Coefficients a and b of the curve y²=x³+ax+b of typ 907, kept as text.
   */
  String as, bs;
  /**
   * Axis end points found by the ellipse case of neueWerte; they start as origin vectors until
   * that case succeeds.
   */
  Vektor3D punkt1=new Vektor3D(), punkt2=new Vektor3D();
  /**
   * The middle sample chosen by zeichnen; tricksen places its label relative to it.
   */
  Vektor3D schriftpunkt=new Vektor3D();

  /**
   * Kind of stored geometry set by neueWerte. 3 means centre and conjugate points rather than a
   * point list, and zeichnen and epsen test the source curve of a 909 for it. For 901, 1 means the
   * gliding point's t was varied and 0 means its s was.
   */
  int art;
  /**
   * Two colour indices packed in one number: farbe%100 selects the outline colour and farbe/100
   * the fill colour. For example 305 means outline 5 and fill 3.
   */
  int farbe;
  /**
   * voll chooses the fill. 0 means none, 1 to 7 mean a transparency from Attribute.transparenz,
   * and above 7 means a texture in ellipse or hatching in epsen. fein picks the sampling density 0
   * to 3 in neueWerte.
   */
  int dicke=1, strich=1, voll=0, fein=2;
  /**
   * These defaults match fein 2, so a fein outside 0 to 3 keeps them.
   */
  double schrittweite=0.01;
  int anzahl=500;
  /**
   * Per-layer membership flags, five entries, matched against Geopro.aktivLayer in maxLayer.
   */
  int[] layer={1,0,0,0,0};
  /**
   * orte holds the samples in drawing order. The loops read it up to index anzahl+1, so anzahl is
   * meant to be the index of the last sample. para holds, for typ 901, the slider value belonging
   * to each sample of orte.
   */
  Vector orte, para;

  /**
   * Parsed term evaluators for the coordinate terms; zeichnen rebuilds fy from fTerm for the end
   * markers of a typ 900 graph.
   */
  Funktion fx, fy, fz;
  int griff;
  /**
   * When gefangen is true, zeichnen draws with two extra units of line width.
   */
  boolean gefangen=false;
  int fangStelle=0;
  /**
   * Set by zeichnen from the name; epsen and tricksen decide from it whether to emit the name.
   */
  boolean mitName=false;
  /**
   * Bounding box of the last label text measured in zeichnen.
   */
  double links=0.0, oben=0.0, breit=0.0, hoch=0.0;
  /**
   * ort is the label position computed by zeichnen; sch is the label offset given to the
   * constructor as sX and sY.
   */
  Vektor2D ort=new Vektor2D(0.0,0.0), sch=new Vektor2D(0.0,0.0);

  /**
   * max caps the curves per construction: konstruktionsSchritt refuses a new step once
   * ortslinienZahl reaches max-1, which is 99.
   */
  static int max=100, maxPunkte=96;
  static int vielePunkte=3;
  static int nummer=-1;
  static int markiert=-1;
  /**
   * When true, zeichnen adds the equation to the label even without highlighting, provided
   * Geopro.mitGleichung is on.
   */
  static boolean mitGleichung=false;
  /**
   * Selection state shared by all curves; neueOrtslinie scans fangliste above index fangzahl.
   * schriftfang at 0 or above makes zeichnen frame the label and draw its connector line.
   */
  static int fangzahl=0;
  static int[] fangliste=new int[5];
  static int schriftfang=-1;
  /**
   * Screen thresholds for drawing. A segment is dropped if an end lies at |y| of gross or more.
   * zeichnen also drops it if its ends differ in y by more than spanne pixels.
   */
  static double gross=32000.0, spanne=1000.0;

  /**
   * Stores anz in griff and starts from exi. Only for anz 3 in 2D does it add a test: all three
   * defining points must have typ 101. Any other anz just returns exi.
   */
  boolean istBasisKurve(int anz) {
    griff=anz;
    boolean ist=true;
    if(!exi) ist=false;
    if(Geopro.dimension==2 && ist)
     switch(anz){
       case 3: if(Geopro.punkt[her1].typ!=101) ist=false;
               if(Geopro.punkt[her2].typ!=101) ist=false;
               if(Geopro.punkt[her3].typ!=101) ist=false;
     }
    return ist;
  }


  /**
   * exi is cleared first, so every case that breaks out early or fails its preconditions leaves
   * the curve marked as not existing.
   */
  void neueWerte(){
    exi=false;
    if(farbe<0) def=false;
    if(def){
      // fein sets both step and point count. For example fein 1 gives step 0.05 and 200 intervals.
      // A fein outside 0 to 3 leaves the previous values in place.
      switch(fein){
        case 0: { schrittweite=0.1;   anzahl=100; } break;
        case 1: { schrittweite=0.05;   anzahl=200; } break;
        case 2: { schrittweite=0.01;  anzahl=500; }break;
        case 3: { schrittweite=0.001; anzahl=1000; } break;
      }
      Vektor3D P=new Vektor3D(0,0,0);
      double x=0.0,y=0.0,z=0.0;
      switch (typ) {
        // Typs 900, 902 and 903 sample terms: y=f(x), a planar parametric pair and a spatial
        // triple.
        case 900:
        case 902:
        case 903: {
          art=2;
          boolean ok=true;
          Konstruktion.lokal=false;
          if(typ==900){
            // The term is converted to postfix, and its variable letter is swapped for
            // Funktion.tVar so that ausrechnen substitutes the parameter. The letter is x for a
            // graph and t for the parametric forms.
            fy=new Funktion(fTerm);
            fy.psfix=fy.umwandeln();
            fy.psfix=fy.psfix.replace('x', Funktion.tVar);
          }else{
            fx=new Funktion(xTerm);
            fx.psfix=fx.umwandeln();
            fx.psfix=fx.psfix.replace('t', Funktion.tVar);
            fy=new Funktion(yTerm);
            fy.psfix=fy.umwandeln();
            fy.psfix=fy.psfix.replace('t', Funktion.tVar);
            if(typ==903){
              fz=new Funktion(zTerm);
              fz.psfix=fz.umwandeln();
              fz.psfix=fz.psfix.replace('t', Funktion.tVar);
            }
          }
          orte=new Vector();
          // An interval given backwards leaves the curve non-existent.
          t1=Skalar.zahl(von); t2=Skalar.zahl(bis);
          if(t1>t2) { exi=false; break; }
          // The point count comes from the interval, not from fein. von 0 and bis 2 with step 0.01
          // give 200 intervals, so the loop tries 201 values of t.
          anzahl=Skalar.runde( (t2-t1)/schrittweite );
          // points where a term cannot be evaluated are skipped
          int weniger=0;
          for(int i=0; i<=anzahl; i++) {
            ok=true;
            // t runs linearly from t1 at i=0 to t2 at i=anzahl. For a graph, x is t itself.
            double t=t1+((double) i)/(anzahl+0.0)*(t2-t1);
            if(typ>900) {
              fx.ausrechnen(fx.psfix, t);
              if(fx.korrekt==0) x=fx.rResultat;
              else ok=false;
            }
            else x=t;
            fy.ausrechnen(fy.psfix, t);
            if(fy.korrekt==0) y=fy.rResultat;
            else ok=false;
            if(typ==903){
              fz.ausrechnen(fz.psfix, t);
              if(fz.korrekt==0) z=fz.rResultat;
              else ok=false;
            }
            // A sample is stored only if every term evaluated with korrekt 0. Otherwise it is
            // counted in weniger, so gaps close up rather than leave null entries.
            if(ok) {
              P=new Vektor3D(x,y,z);
              orte.addElement(P);
            }
            else weniger++;
          }
          // Restores the rule that anzahl equals orte.size()-1. For example, 201 attempts with 3
          // failures store 198 points and leave anzahl 197.
          anzahl=anzahl-weniger;
          exi=true;
        } break;
        // Locus: the point her1 is moved along its carrier line while the dependent point her2 is
        // recorded. The step needs her1 of typ 102, her2 of typ 104 or more, and her2 after her1.
        case 901: {
          if(Geopro.punkt[her1].exi && Geopro.punkt[her2].exi) {
            int tg=Geopro.gerade[Geopro.punkt[her1].her1].art;
            if(Geopro.punkt[her1].typ==102 && Geopro.punkt[her2].typ>=104 && her2>her1) {
              double gs=0.0, st=0.0;
              // tg is the art of the line that carries the gliding point. For tg 0, 1 or 3 the
              // point's t parameter is varied, otherwise its s. The old value is kept in st and
              // restored after the sweep.
              if(tg!=2 && tg<4) { st=Geopro.punkt[her1].t; art=1; }
              else {st=Geopro.punkt[her1].s; art=0; }
              orte=new Vector();
              para=new Vector();
              // Konstruktion.lokal stays true during the sweep and is reset below whether or not
              // the sweep ran.
              Konstruktion.lokal=true;
              int altHer1=her1, altHer2=her2;
              // move the gliding point along its carrier and record the dependent point
              for(int i=0; i<=anzahl; i++){
                if(tg!=2 && tg<4){
                  // Parameter ranges per carrier kind: tg 1 runs t from 0 to 100, tg 0 or 3 runs t
                  // from -100 to 100, and the else branch runs s from 0 to 1. With anzahl 500, i=0
                  // gives -100 and i=500 gives 100.
                  if(tg==1){
                    gs=100*i/(anzahl+0.0);
                    Geopro.punkt[her1].t=gs;
                    exi=true;
                  }
                  else if(tg==0 || tg==3){
                    gs=200*(i-anzahl/2)/(anzahl+0.0);
                    Geopro.punkt[her1].t=gs;
                    exi=true;
                  }
                }
                else{
                  gs=i/(anzahl+0.0);
                  Geopro.punkt[her1].s=gs;
                  exi=true;
                }
                // The whole construction is recomputed for each parameter value, so her2's
                // position follows the moved point. The loop stores anzahl+1 points, matching the
                // anzahl invariant.
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                P=Geopro.punkt[her2].tripel;
                orte.addElement(P);
                para.addElement( (double) gs);
              }
              // The indices are written back, the gliding point gets its original parameter again,
              // and the construction is refreshed once more to show its prior state.
              her1=altHer1; her2=altHer2;
              if(art==0) Geopro.punkt[her1].s=st;
              else Geopro.punkt[her1].t=st;
              Geopro.konstruktion[Konstruktion.nummer].auffrischen();
            }
          }
          Konstruktion.lokal=false;
        } break;
        // Ellipse from centre her1 and conjugate points her2 and her3. If the two half-diameters
        // are parallel, no branch sets exi and the curve does not exist.
        case 904: {
          art=3;
          mitte=Geopro.punkt[her1].tripel;
          konj1=Geopro.punkt[her2].tripel;
          konj2=Geopro.punkt[her3].tripel;
          Vektor3D u=Vektor3D.weg(konj1,mitte);
          Vektor3D v=Vektor3D.weg(konj2,mitte);
          Vektor3D n=new Vektor3D(0,0,1);
          // sk is the dot product of the half-diameters and sp their triple product with the z
          // axis. Below they choose on which side of the centre the axis end points are put.
          double sk=Vektor3D.skap(u,v);
          double sp=Vektor3D.spat(u,v,n);
          if(!Vektor3D.nullv(Vektor3D.vekp(u,v))) {
            if(Geopro.dimension==2){
              if(Vektor3D.nullv(Vektor3D.vekp(u,v))) break;
              // n is u crossed with the z axis, a vector in the plane perpendicular to u with the
              // same length. If it is parallel to v, the conjugate diameters are already
              // perpendicular and are the axes themselves. For example, a half-diameter of length
              // 3 along x and one of length 2 along y give aAchse 3 and bAchse 2.
              n=Vektor3D.vekp(u,n);
              if(Vektor3D.nullv(Vektor3D.vekp(n,v))){
                aAchse=Vektor3D.norm(Vektor3D.weg(mitte,konj1));
                bAchse=Vektor3D.norm(Vektor3D.weg(mitte,konj2));
                u=Vektor3D.eins(Vektor3D.weg(konj1,mitte));
                v=Vektor3D.eins(Vektor3D.vekp(new Vektor3D(0,0,1),u));
                punkt1=Vektor3D.und(mitte,Vektor3D.mal(aAchse,u));
                punkt2=Vektor3D.und(mitte,Vektor3D.mal(bAchse,v));
                exi=true;
                basis=istBasisKurve(3);
                break;
              }
              // principal axes from the conjugate diameters
              n=Vektor3D.eins(n);
              double l=Vektor3D.norm(u);
              n=Vektor3D.mal(l,n);
              Vektor3D p11=Vektor3D.und(mitte,n);
              Vektor3D m=Vektor3D.mitte(p11,konj2);
              double r=Vektor3D.norm(Vektor3D.weg(m,mitte));
              u=Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(p11,m)));
              v=Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(konj2,m)));
              Vektor3D q1=Vektor3D.und(m,u);
              Vektor3D q2=Vektor3D.und(m,v);
              aAchse=Vektor3D.norm(Vektor3D.weg(q1,konj2));
              bAchse=Vektor3D.norm(Vektor3D.weg(q2,konj2));
              // The axis direction runs from the centre through q2, and the second axis is
              // perpendicular to it in the plane.
              u=Vektor3D.eins(Vektor3D.weg(q2,mitte));
              v=Vektor3D.eins(Vektor3D.vekp(new Vektor3D(0,0,1),u));
              if(sk>0 && sp>0){
                punkt1=Vektor3D.und(mitte,Vektor3D.mal(aAchse,u));
                punkt2=Vektor3D.und(mitte,Vektor3D.mal(bAchse,v));
              }
              else if(sk>0) {
                punkt1=Vektor3D.und(mitte,Vektor3D.mal(aAchse,u));
                punkt2=Vektor3D.und(mitte,Vektor3D.mal(bAchse,v));
              }
              else {
                punkt1=Vektor3D.und(mitte,Vektor3D.mal(-aAchse,u));
                punkt2=Vektor3D.und(mitte,Vektor3D.mal(-bAchse,v));
              }
              exi=true;
              basis=istBasisKurve(3);
              break;
            }
            // In 3D only the centre and conjugate points are kept, without axes. zeichnen works
            // out the axes from their projections.
            exi=true;
          }
        } break;
        // Bézier curve of the eck points in herliste, which must all exist. Each sample blends
        // only x and y with the weights Skalar.bernstein(eck-1, j, t), so z stays 0. t runs from 0
        // to 1 in anzahl steps.
        case 905: {
          art=4;
          exi=true;
          for(int i=0; i<eck && exi; i++){
            if(Geopro.punkt[herliste[i]].exi) punkte[i]=Geopro.punkt[herliste[i]].tripel;
            else exi=false;
          }
          if(exi){
            orte=new Vector();
            double b=0.0;
            for(int i=0; i<=anzahl; i++){
              double t=i/(anzahl+0.0);
              x=0.0; y=0.0; z=0.0;
              for(int j=0; j<eck; j++){
                b=Skalar.bernstein(eck-1,j,t);
                x=x+b*punkte[j].x; y=y+b*punkte[j].y;
              }
              P=new Vektor3D(x,y,z);
              orte.addElement(P);
            }
            exi=true;
          }
        } break;
        // Curve of typ 906 from point her1 and line her2. q is a plus the projection of w onto the
        // line direction v. Then k is the distance from the point to q, and a point lying on the
        // line gives k 0 and no curve.
        case 906: {
          if(Geopro.punkt[her1].exi && Geopro.gerade[her2].exi) {
            Vektor3D a=Geopro.gerade[her2].tripel;
            Vektor3D v=Geopro.gerade[her2].richtung;
            P=Geopro.punkt[her1].tripel;
            Vektor3D w=Vektor3D.weg(P,a);
            Vektor3D u=Vektor3D.mal(Vektor3D.skap(v,w)/Vektor3D.skap(v,v),v);
            Vektor3D q=Vektor3D.und(a,u);
            double k=Vektor3D.dist(P,q);
            if(k>0){
              Vektor3D.mitte(P,q);
              v=Vektor3D.eins(v);
              u=Vektor3D.eins(Vektor3D.weg(P,q));
              orte=new Vector();
              // The parameter runs from -20 to 20, so fein 2 gives 4000 intervals here.
              t1=-20.0;
              t2=-t1;
              anzahl=Skalar.runde( (t2-t1)/schrittweite );
              Vektor3D r=new Vektor3D();
              for(int i=0; i<=anzahl; i++) {
                double t=t1+((double) i)/(anzahl+0.0)*(t2-t1);
                // Each sample is q plus t along the unit line direction plus t²/(2k)+k/2 along the
                // unit vector u between P and q. With k 2, t=0 lies 1 from q and t=2 lies 2 from
                // q.
                r=Vektor3D.und(q,
                  Vektor3D.und(Vektor3D.mal(t,v),
                      Vektor3D.mal(1/(2*k)*t*t+k/2,u)));
                orte.addElement(r);
              }
              exi=true;
            }
          }
        } break;
        // Elliptic curve y²=x³+ax+b. D1 is the Cardano discriminant of the cubic: positive means
        // one real root, negative means three.
        case 907: {
          // elliptic curve y^2=x^3+ax+b, branches depend on the sign of the discriminant
          orte=new Vector();
          double a=Skalar.zahl(as);
          double b=Skalar.zahl(bs);
          double D1=a*a*a/27.0+b*b/4.0;
          double xx=10.0;
          double t=schrittweite;
          if(D1>0){
            // Cardano's formula with real cube roots keeps the sign. a=0 and b=-8 give D1 16, uu 2
            // and vv 0, so the root is x1=2.
            double uu=-b/2+Math.sqrt(D1);
            double vv=-b/2-Math.sqrt(D1);
            if(uu>0) uu=Math.pow(uu,1.0/3.0);
            else uu=-Math.pow( (double) -uu,1.0/3.0);
            if(vv>0) vv=Math.pow(vv,1.0/3.0);
            else vv=-Math.pow( (double) -vv,1.0/3.0);
            // The tiny shift moves the start just right of the root, so rounding does not put the
            // radicand below zero there. The upper half is sampled from x=10 down to the root and
            // the lower half back up to 10, so orte runs once around the branch.
            double x1=uu+vv+0.000001;
            anzahl=(int) ((xx-x1)/t);
            for(int i=0; i<=anzahl; i++){
              x=xx-i*t;
              if(!(x*x*x+a*x+b<0)){
                y=Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
              }
            }
            for(int i=0; i<=anzahl; i++){
              x=x1+i*t;
              if(!(x*x*x+a*x+b<0)){
                y=-Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
              }
            }
            anzahl=2*anzahl+1;
            exi=true;
          }
          else if(D1<0) {
            // Trigonometric form for three real roots: 2·cbrt(r)·cos((phi+2kπ)/3). a=-1 and b=0
            // give r≈0.19245, phi=π/2 and the sorted roots -1, 0 and 1.
            double r=Math.sqrt(-a*a*a/27);
            double phi=Math.acos(-b/(2*r));
            r=2*Math.pow(r,1.0/3.0);
            double x1=r*Math.cos(phi/3);
            double x2=r*Math.cos((phi+2*Math.PI)/3);
            double x3=r*Math.cos((phi+4*Math.PI)/3);
            double[] zahlen={x1,x2,x3};
            Arrays.sort(zahlen);
            x1=zahlen[0]; x2=zahlen[1]; x3=zahlen[2];
            // The bounded oval between x1 and x2 is sampled first, upper half then lower half. It
            // is followed by the unbounded branch from 10 down to x3 and back. anzahl counts the
            // stored points and ends one below that count.
            anzahl=0;
            int anzahl1=1+(int) ((x2-x1)/t);
            for(int i=0; i<=anzahl1; i++){
              x=x1+i*t;
              if(!(x*x*x+a*x+b<0)){
                y=Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
                anzahl++;
              }
            }
            x2=x2-0.00001;
            for(int i=0; i<=anzahl1; i++){
              x=x2-i*t;
              if(!(x*x*x+a*x+b<0)){
                y=-Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
                anzahl++;
              }
            }
            x3=x3+0.00001;
            int anzahl2=(int) ((xx-x3)/t);
            for(int i=0; i<=anzahl2; i++){
              x=xx-i*t;
              if(!(x*x*x+a*x+b<0)){
                y=Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
                anzahl++;
              }
            }
            for(int i=0; i<=anzahl2; i++){
              x=x3+i*t;
              if(!(x*x*x+a*x+b<0)){
                y=-Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
                anzahl++;
              }
            }
            anzahl=anzahl-1;
            exi=true;
          }
          else {
            // With D1 zero, both halves span from 0 to 10, and only points with a non-negative
            // radicand are kept. anzahl is then taken from the list size.
            double x1=0.0;
            anzahl=(int) ((xx-x1)/t);
            for(int i=0; i<=anzahl; i++){
              x=xx-i*t;
              if(!(x*x*x+a*x+b<0)){
                y=Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
              }
            }
            for(int i=0; i<=anzahl; i++){
              x=x1+i*t;
              if(!(x*x*x+a*x+b<0)){
                y=-Math.sqrt(x*x*x+a*x+b);
                P=new Vektor3D(x,y,0.0);
                orte.addElement(P);
              }
            }
            anzahl=orte.size()-1;
            exi=true;
          }
        } break;
        // Image of curve her1 under mapping her2: each point becomes matr·p+vekt. A source ellipse
        // is mapped through its centre and conjugate points, since an affine map keeps conjugate
        // diameters conjugate. zeichnen then finds the axes of the image.
        case 909: {
          if(Geopro.ortslinie[her1].exi && Geopro.abbild[her2].exi){
            Matrix3D m=Geopro.abbild[her2].matr;
            Vektor3D vv=Geopro.abbild[her2].vekt;
            if(Geopro.ortslinie[her1].art==3){
              mitte=Vektor3D.und(Matrix3D.matVek(m,Geopro.ortslinie[her1].mitte),vv);
              konj1=Vektor3D.und(Matrix3D.matVek(m,Geopro.ortslinie[her1].konj1),vv);
              konj2=Vektor3D.und(Matrix3D.matVek(m,Geopro.ortslinie[her1].konj2),vv);
              art=1;
              exi=true;
              break;
            }
            orte=new Vector();
            // The source's anzahl is copied, so the source's samples from index 0 to anzahl are
            // mapped one to one.
            anzahl=Geopro.ortslinie[her1].anzahl;
            for(int i=0; i<=anzahl; i++){
              P=(Vektor3D) Geopro.ortslinie[her1].orte.elementAt(i);
              Vektor3D s=Vektor3D.und(Matrix3D.matVek(m,P),vv);
              orte.addElement(s);
            }
            art=0;
            exi=true;
          }
        } break;
        // Image of line her1 under the complex term wTerm of mapping her2, in 2D only. Line arts
        // other than 2 and 4 leave orte empty and exi false.
        case 912: {
          if(Geopro.dimension==2 && Geopro.gerade[her1].exi && Geopro.abbild[her2].exi){
            Funktion f=new Funktion(Geopro.abbild[her2].wTerm);
            int korrekt=f.korrekt;
            if(korrekt==0){
              String psfix=f.umwandeln();
              korrekt=f.korrekt;
              if(korrekt==0){
                orte=new Vector();
                int a= Geopro.gerade[her1].art;
                  switch (a){
                    // Samples run from the line's point tripel to tripel plus richtung in anzahl
                    // steps. These local t1 and t2 are coordinates and do not touch the interval
                    // fields.
                    case 2: {
                      Vektor3D p=Geopro.gerade[her1].tripel;
                      Vektor3D v=Geopro.gerade[her1].richtung;
                      double t=1.0/anzahl;
                      exi=true;
                      for(int i=0; i<=anzahl; i++){
                        double t1=p.x+i*t*v.x;
                        double t2=p.y+i*t*v.y;
                        Complex zz=new Complex(t1,t2);
                        // Complex.korrekt is a static flag checked after each step. A failed
                        // evaluation stores nothing for that sample and sets exi false, and
                        // nothing in the loop sets exi back to true.
                        if(Complex.korrekt==0){
                          Complex w=Complex.komplexrechnen(psfix, zz);
                          if(Complex.korrekt==0){
                            Vektor3D s=new Vektor3D(w.x, w.y, 0.0);
                            orte.addElement(s);
                          }
                          else exi=false;
                        }
                      }
                    } break;
                    // Circle case: angles from 0 to 2π around tripel with radius, so the last
                    // sample repeats the first and closes the curve.
                    case 4: {
                      double r=Geopro.gerade[her1].radius;
                      double t=2*Math.PI/anzahl;
                      Vektor3D m=Geopro.gerade[her1].tripel;
                      exi=true;
                      for(int i=0; i<=anzahl; i++){
                        double t1=m.x+r*Math.cos(i*t);
                        double t2=m.y+r*Math.sin(i*t);
                        Complex zz=new Complex(t1,t2);
                        if(Complex.korrekt==0){
                          Complex w=Complex.komplexrechnen(psfix, zz);
                          if(Complex.korrekt==0){
                            Vektor3D s=new Vektor3D(w.x, w.y, 0.0);
                            orte.addElement(s);
                          }
                          else exi=false;
                        }
                      }
                    }
                 }
              }
            }
          }
        }
      }
    }
  }



  /**
   * Empty curve: not existing, named "_" (which the naming code shows as "K." plus its index), on
   * the currently active layers. No construction step is recorded.
   */
  Ortslinie() {
    exi=false;
    name="_";
    farbe=0;
    for(int i=0; i<5; i++) {
      layer[i]=Geopro.aktLayer[i];
    }
  }


  /**
   * Graph of y=f(x) over [von;bis]. Each constructor of this kind first sets every field neueWerte
   * and bericht read, then computes, then records the step.
   */
  Ortslinie(int typ, String name, String fTerm, String von, String bis, int fein, int farbe, int dicke, int strich, int voll, int[] layer,
    int sX, int sY) {
    this.typ=typ; this.name=name;
    this.fTerm=fTerm; this.von=von; this.bis=bis;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    this.voll=voll;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Index-based curve with density but no fill argument, so voll stays 0.
   */
  Ortslinie(int typ, String name, int her1, int her2, int fein, int farbe, int dicke, int strich, int[] layer,
    int sX, int sY) {
    this.typ=typ; this.name=name;
    this.her1=her1; this.her2=her2;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }

  Ortslinie(int typ, String name, String xTerm, String yTerm, String von, String bis, int fein, int farbe, int dicke, int strich, int[] layer,
    int sX, int sY) {
    this.typ=typ; this.name=name;
    this.xTerm=xTerm; this.yTerm=yTerm;
    this.von=von; this.bis=bis;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }
  /**
   * Spatial parametric curve; only zTerm is added to the planar form.
   */
  Ortslinie(int typ, String name, String xTerm, String yTerm, String zTerm, String von, String bis, int fein, int farbe, int dicke, int strich, int[] layer,
    int sX, int sY) {
    this.typ=typ; this.name=name;
    this.xTerm=xTerm; this.yTerm=yTerm; this.zTerm=zTerm;
    this.von=von; this.bis=bis;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }

  Ortslinie(int typ, String name, int her1, int her2,int her3, int fein, int farbe, int dicke, int strich, int voll, int[] layer,
    int sX, int sY) {
    this.typ=typ; this.name=name;
    this.her1=her1; this.her2=her2; this.her3=her3;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    this.voll=voll;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }

  /**
   * Control point indices are taken from the end of pkt backwards. With eck 3, herliste gets
   * pkt[96], pkt[95] and pkt[94] in that order.
   */
  Ortslinie(int typ, String name, int[] pkt, int eck, int fein, int farbe, int dicke, int strich, int voll, int[] layer,
   int sX, int sY) {
    this.typ=typ; this.name=name;
    this.eck=eck;
    for(int i=0; i<eck; i++) herliste[i]=pkt[maxPunkte-i];
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    this.voll=voll;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }

  /**
   * Elliptic curve; as and bs must be text that Skalar.zahl can read, because neueWerte and
   * bericht parse them.
   */
  Ortslinie(int typ, String name, String as, String bs, int fein, int farbe, int dicke, int strich, int voll, int[] layer,
    int sX, int sY) {
    this.typ=typ; this.name=name;
    this.as=as; this.bs=bs;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    this.voll=voll;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }

 /**
  * Same inputs without fein, so the default density 2 applies. The argument z is not stored.
  */
 Ortslinie(int typ, String name, int her1, int her2, int farbe, int dicke, int strich, int voll, int[] layer, int z,
   int sX, int sY) {
    this.typ=typ; this.name=name;
    this.her1=her1; this.her2=her2;
    this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    this.voll=voll;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }

 Ortslinie(int typ, String name, int her1, int her2, int fein, int farbe, int dicke, int strich, int voll, int[] layer,
   int sX, int sY) {
    this.typ=typ; this.name=name;
    this.her1=her1; this.her2=her2;
    this.fein=fein; this.farbe=Attribute.defTest(farbe);
    this.dicke=dicke; this.strich=strich;
    this.voll=voll;
    for(int i=0; i<5; i++) this.layer[i]=layer[i];
    sch.x=sX; sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);
  }


  /**
   * Display name of an object. a picks the array: 1 points, 2 lines, 7 mappings and 8 curves. An
   * unnamed object "_" becomes a letter and its index, for example "P.5". Any other a gives "".
   */
  String berichtName(int a, int nr){
    String n="",nn="";
    switch(a){
      case 1:
        n=Geopro.punkt[nr].name;
        if(n.equals("_")) nn="P."+nr;
        else nn=n;
      break;
      case 2:
        n=Geopro.gerade[nr].name;
        if(n.equals("_")) nn="L."+nr;
        else nn=n;
      break;
      case 7:
        n=Geopro.abbild[nr].name;
        if(n.equals("_")) nn="A."+nr;
        else nn=n;
      break;
      case 8:
        n=Geopro.ortslinie[nr].name;
        if(n.equals("_")) nn="K."+nr;
        else nn=n;
    }
    return nn;
  }


  /**
   * Builds the German step description. Name k, fTerm x^2, von -1 and bis 1 give "k ist Graph von
   * y = x^2 in [-1;1]". An unknown typ returns "".
   */
  String bericht(int t, String nn){
    String w="", is=" ist ", of=" von ", move=" gleitet ", in=" in ", mit=" mit ", and=" und ", um=" um ", wenn=" wenn ";
    String s="";
    String blk=Geopro.blk;
    String inter="["+von+";"+bis+"]";
      switch (t) {
        case 900: {
          w="Graph";
          s=nn+is+w+of+"y = "+fTerm+in+inter;
        } break;
        case 901: {
          w="Ortslinie";
          String o1=berichtName(1,her1);
          String o2=berichtName(1,her2);
          s=nn+is+w+of+o2+wenn+o1+move;
        } break;
        case 902: {
          w="Graph";
          s=nn+is+w+of+"x = "+xTerm+", y = "+yTerm+in+inter;
        } break;
        case 903: {
          w="Graph";
          if(Geopro.dimension==3) s=nn+is+w+of+"x = "+xTerm+", y = "+yTerm+", z = "+zTerm+in+inter;
          else s=nn+is+w+of+"x = "+xTerm+", y = "+yTerm+in+inter;
        } break;
        case 904: {
          w="Ellipse";
          String o1=berichtName(1,her1);
          String o2=berichtName(1,her2);
          String o3=berichtName(1,her3);
          s=nn+is+w+um+o1+mit+o2+and+o3;
        } break;
        case 905: {
          w="Punkte-B\u00e9zierkurve";
          int e=eck;
          s=nn+is+e+blk+w;
        } break;
        case 906: {
          w="Parabel";
          String o1=berichtName(2,her2);
          String o2=berichtName(1,her1);
          s=nn+is+w+mit+o1+and+o2;
        } break;
        case 907: {
          double a=Skalar.runder(Skalar.zahl(as),2);
          double b=Skalar.runder(Skalar.zahl(bs),2);
          w="Elliptische Kurve y\u00b2=x\u00b3+ax+b (a="+a+", b="+b+")";
          s=nn+is+w;
        } break;
        case 909: {
          w="Bildkurve";
          String o1=berichtName(8,her1);
          String o2=berichtName(7,her2);
          s=nn+is+w+of+o1+mit+o2;
        } break;
        case 912: {
          w="Bildkurve";
          String o1=berichtName(2,her1);
          String o2=berichtName(7,her2);
          s=nn+is+w+of+o1+mit+o2;
        }
    }
    return s;
  }


  /**
   * Appends a step of kind 9 at position stand of the current construction. ende is set to the new
   * stand, so any steps that followed it are no longer part of the sequence. When the store is
   * full, only an error is shown; the curve still exists but has no step.
   */
  void konstruktionsSchritt(String s, int t){
    int nr=Konstruktion.nummer;
    if(Geopro.konstruktion[nr].ortslinienZahl<max-1){
      Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand]=new
        Schritt(9,Geopro.konstruktion[nr].ortslinienZahl,t,s);
      Geopro.konstruktion[nr].stand++;
      Geopro.konstruktion[nr].ende=Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].ortslinienZahl++;
    } else{
      Geopro.infoLeiste.fehlerMeldung("Der Kurven-Speicher ist voll!");
    }
  }

  /**
   * True unless nr occurs in fangliste at an index above fangzahl up to 4. With fangzahl 4,
   * nothing is checked and the result is true.
   */
  static boolean neueOrtslinie(int nr){
    boolean neu=true;
    for(int i=4; i>fangzahl; i--) if(nr==fangliste[i]) neu=false;
    return neu;
  }

  /**
   * The text depends only on typ; a and b do not change it, and kinds without terms get "Keine
   * Gleichung!".
   */
  String gleichung(int a, boolean b){
    String gleich="";
    switch (typ) {
      case 900: gleich="y = "+fTerm; break;
      case 902: gleich="x(t) = "+xTerm+", y(t) = "+yTerm; break;
      case 903: gleich="x(t) = "+xTerm+", y(t) = "+yTerm+", z(t) = "+zTerm; break;
      default: gleich="Keine Gleichung!";
    }
    return gleich;
  }

  /**
   * Empty unless the curve is defined and exists. a=0 gives "K.3 : y = x^2" for an unnamed curve
   * 3, and a=1 wraps name and equation in $ for TeX math mode.
   */
  String analytisch(int a, boolean b, int nr){
    String txt="", n="";
    if(def && exi) {
      if(name.equals("_")) n="K."+nr; else n=name;
      n=n+" ";
      txt=gleichung(a,b);
      switch(a){
        case 0: txt=n+": "+txt; break;
        case 1: txt=((char) 36)+n+((char) 36)+": "+((char) 36)+txt+((char) 36);
            break;
      }
    }
    return txt;
  }



  /**
   * Draws an ellipse with half-axes |P-M| and |Q-M|, rotated to the direction of P-M. Its width
   * axis is taken along P-M, so the callers pass axis end points, not conjugate ones. The
   * thickness argument D and style S go to Attribute.stilmuster; fill comes from the voll field.
   */
  void ellipse(Graphics2D g, double Mx, double My, double Px, double Py, double Qx, double Qy,
    int D, int S, int V){
    Color rf, ff;
    if(Geopro.schwarzweiss){
      rf=Geopro.farbe1[farbe%100];
      ff=Geopro.farbe1[farbe/100];
    }
    else{
      rf=Geopro.farbe[farbe%100];
      ff=Geopro.farbe[farbe/100];
    }
    Vektor2D u=new Vektor2D(Px-Mx,Py-My);
    Vektor2D v=new Vektor2D(Qx-Mx,Qy-My);
    double a=Vektor2D.norm(u);
    double b=Vektor2D.norm(v);
    Ellipse2D e=new Ellipse2D.Double(-a,-b,2*a,2*b);
    // The graphics transform is shifted and turned here, then undone in reverse order at the end,
    // so later drawing is unaffected.
    g.translate(Mx,My);
    g.rotate(Math.atan2(u.y,u.x));
    // Fill only with a nonzero fill colour. voll above 7 uses a texture, otherwise the fill colour
    // with the alpha from Attribute.transparenz.
    if(voll>0 && farbe/100 >0){
      if(voll>7) Text.textur(g, farbe, voll, true);
      else{
        float tp=0.0f;
        tp=Attribute.transparenz(voll);
          g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
      }
      g.fill(e);
    }
    Attribute.stilmuster(g,S,D);
    if(farbe%100>0 || Geopro.mitBleistift){
      g.setColor(rf);
      g.draw(e);
    }
    g.rotate(-Math.atan2(u.y,u.x));
    g.translate(-Mx,-My);
  }

  /**
   * Line segment in the outline colour, always taken from Geopro.farbe.
   */
  void linie(Graphics2D g, double x1, double y1, double x2, double y2, int D, int S){
    Line2D l=new Line2D.Double(x1,y1,x2,y2);
    g.setColor(Geopro.farbe[farbe%100]);
    Attribute.stilmuster(g,S,D);
    g.draw(l);
  }


  /**
   * True when P lies in the visible rectangle of the current construction, with the edges included
   * after rounding.
   */
  boolean punktInBereich(Vektor2D P){
    int l=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
    int o=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben);
    int r=Skalar.runde(l+Geopro.konstruktion[Konstruktion.nummer].breite);
    int u=Skalar.runde(o+Geopro.konstruktion[Konstruktion.nummer].hoehe);
    if(P.x>=l && P.y>=o && P.x<=r && P.y<=u) return true;
    else return false;
  }


  /**
   * Highest layer index where the curve is on the layer and that layer is active, or -1. Layers
   * {1,0,1,0,0} with all layers active give 2.
   */
  int maxLayer(){
    int m=-1;
    boolean aktiv=false;
    int j=5;
    while (j>0 && !aktiv){
      j--;
      if(layer[j]==1 && Geopro.aktivLayer[j]==1){
        aktiv=true;
        m=j;
      }
    }
    return m;
  }


  /**
   * Draws when defined, existing and visible, unless the outline colour is ausFarbe. w marks a
   * highlighted draw.
   */
  void zeichnen(Graphics2D g, int nr, boolean w){
    if(def && exi && (Geopro.mitBleistift || farbe>0) && farbe%100!=Geopro.ausFarbe) {
      Color rf, ff;
      String n="";
      // Unnamed curves get only the equation as label, and only when equations are on. Named
      // curves are labelled when Attribute.zeigeName allows it.
      if(name.equals("_")) {
        mitName=false;
        if(Geopro.mitGleichung && (mitGleichung || w)) n=gleichung(0, Geopro.exakt);
      }
      else if(Attribute.zeigeName(name)>0) {
        mitName=true;
        if(Geopro.mitGleichung && (mitGleichung || w)) n=name+": "+gleichung(0, Geopro.exakt);
        else n=name;
      }
      if(Geopro.schwarzweiss){
        rf=Geopro.farbe1[farbe%100];
        ff=Geopro.farbe1[farbe/100];
      }
      else{
        rf=Geopro.farbe[farbe%100];
        ff=Geopro.farbe[farbe/100];
      }
      Vektor2D R=new Vektor2D(0,0);
      int dd=2;
      // Ellipses are drawn from projected centre and conjugate points, because a projection keeps
      // conjugate diameters conjugate but not the axes perpendicular. The axes are therefore found
      // again in screen space.
      if(typ==904 || (typ==909 && Geopro.ortslinie[her1].art==3)){
        Vektor2D M=Bildtafel.rRiss(nr,mitte);
        Vektor2D P=Bildtafel.rRiss(nr,konj1);
        Vektor2D Q=Bildtafel.rRiss(nr,konj2);
        Vektor3D p1=new Vektor3D(P.x,P.y,0.0);
        Vektor3D p2=new Vektor3D(Q.x,Q.y,0.0);
        Vektor3D m=new Vektor3D(M.x,M.y,0.0);
        Vektor3D u=Vektor3D.weg(p1,m);
        Vektor3D v=Vektor3D.weg(p2,m);
        Vektor3D nn=Vektor3D.vekp(u,v);
        if(!Vektor3D.nullv(nn)){
          nn=Vektor3D.vekp(u,nn);
          if(Vektor3D.nullv(Vektor3D.vekp(nn,v))){
            aAchse=Vektor3D.norm(Vektor3D.weg(m,p2));
            bAchse=Vektor3D.norm(Vektor3D.weg(m,p1));
            // The angle in degrees of the second point's direction on screen; epsen writes it
            // negated.
            dWinkel=180/Math.PI*Math.atan2(p2.y-m.y,p2.x-m.x);
            if(w || gefangen) ellipse(g, m.x, m.y, p1.x, p1.y, p2.x, p2.y, dicke+dd, strich, voll);
            else ellipse(g, m.x, m.y, p1.x, p1.y, p2.x, p2.y, dicke, strich, voll);
            // The label sits at the second point plus the user offset and (5,10) pixels.
            ort.x=p2.x+sch.x+5;
            ort.y=p2.y+sch.y+10;
          }
          else {
            // principal axes from the projected conjugate diameters
            nn=Vektor3D.eins(nn);
            double l=Vektor3D.norm(u);
            nn=Vektor3D.mal(l,nn);
            Vektor3D p11=Vektor3D.und(m,nn);
            Vektor3D mm=Vektor3D.mitte(p11,p2);
            double r=Vektor3D.norm(Vektor3D.weg(mm,m));
            u=Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(p11,mm)));
            v=Vektor3D.mal(r,Vektor3D.eins(Vektor3D.weg(p2,mm)));
            Vektor3D q1=Vektor3D.und(mm,u);
            Vektor3D q2=Vektor3D.und(mm,v);
            aAchse=Vektor3D.norm(Vektor3D.weg(q1,p2));
            bAchse=Vektor3D.norm(Vektor3D.weg(q2,p2));
            u=Vektor3D.eins(Vektor3D.weg(q1,m));
            v=Vektor3D.eins(Vektor3D.weg(q2,m));
            p1=Vektor3D.und(m,Vektor3D.mal(bAchse,u));
            p2=Vektor3D.und(m,Vektor3D.mal(aAchse,v));
            dWinkel=180/Math.PI*Math.atan2(p2.y-m.y,p2.x-m.x);
            if(w || gefangen) ellipse(g, m.x, m.y, p1.x, p1.y, p2.x, p2.y, dicke+dd, strich, voll);
            else ellipse(g, m.x, m.y, p1.x, p1.y, p2.x, p2.y, dicke, strich, voll);
            ort.x=p2.x+sch.x+5.0;
            ort.y=p2.y+sch.y+10.0;
          }
          Text text=new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);
          links=text.links;
          oben=text.oben;
          breit=text.breit;
          hoch=text.hoch;
        }
      }
      else{
        Vektor3D p=new Vektor3D(), q=new Vektor3D();
        Vektor2D P=new Vektor2D(), Q=new Vektor2D();
        // The area under a typ 900 graph is filled as a polygon: from (t1,0) up to the first
        // sample, along the samples, down to (t2,0) and closed.
        if( typ==900 && voll>0 && farbe/100 >0){
          GeneralPath gebiet=new GeneralPath();
          p=(Vektor3D) orte.elementAt(0);
          P=Bildtafel.rRiss(nr,p);
          Vektor3D a=new Vektor3D(t1,0,0);
          Vektor2D A=Bildtafel.rRiss(nr,a);
          Vektor3D b=new Vektor3D(t2,0,0);
          Vektor2D B=Bildtafel.rRiss(nr,b);
          gebiet.moveTo(A.x,A.y);
          gebiet.lineTo(P.x,P.y);
          for(int i=0; i<anzahl; i++) {
            if(orte.elementAt(i)!=null && orte.elementAt(i+1)!=null){
              p=(Vektor3D) orte.elementAt(i);
              q=(Vektor3D) orte.elementAt(i+1);
              P=Bildtafel.rRiss(nr,p);
              Q=Bildtafel.rRiss(nr,q);
              gebiet.lineTo(Q.x,Q.y);
            }
          }
          gebiet.lineTo(B.x,B.y);
          gebiet.closePath();
          float tp=0.0f;
          tp=Attribute.transparenz(voll);
          g.setColor(new Color((float) (ff.getRed()/255.0), (float) (ff.getGreen()/255.0), (float) (ff.getBlue()/255.0), tp));
          g.fill(gebiet);
        }
        if(farbe%100>0 || Geopro.mitBleistift){
          for(int i=0; i<anzahl; i++) {
            if(orte.elementAt(i)!=null && orte.elementAt(i+1)!=null){
              p=(Vektor3D) orte.elementAt(i);
              q=(Vektor3D) orte.elementAt(i+1);
              P=Bildtafel.rRiss(nr,p);
              Q=Bildtafel.rRiss(nr,q);
              // skip segments that leave the drawable range or jump across a pole
              if(Math.abs(P.y)<gross && Math.abs(Q.y)<gross && Math.abs(P.y-Q.y)<=spanne){
                // Thicker lines only when highlighted and no label is being dragged.
                if(w && Ortslinie.schriftfang<0) linie(g,P.x,P.y,Q.x,Q.y,dicke+dd,strich);
                else linie(g,P.x,P.y,Q.x,Q.y,dicke,strich);
              }
            }
          }
        }
        // Remembers the middle sample for tricksen. The label is placed relative to Geopro.mitteX
        // and mitteY plus the offset.
        if(anzahl>0){
          schriftpunkt=(Vektor3D) orte.elementAt(anzahl/2);
          R=Bildtafel.rRiss(nr,schriftpunkt);
          ort.x=Geopro.mitteX+sch.x+10;
          ort.y=Geopro.mitteY+sch.y-15;
        }
      }
      // The measured text box is kept in links, oben, breit and hoch, and the label is painted
      // only if there is text.
      Text text=new Text(g,n,ort.x,ort.y,Geopro.schriftTyp);
      links=text.links;
      oben=text.oben;
      breit=text.breit;
      hoch=text.hoch;
      if(n.length()>0) text.zeichneText(g,n,ort.x,ort.y,Geopro.schriftTyp,true);

      if(w || gefangen) {
        // When a graph is highlighted, the term is parsed again and evaluated at t1 and t2. Dashed
        // lines are then drawn from the x axis to the graph at both ends, unless either value is
        // Geopro.undef.
        if(typ==900 && schriftfang<0){
          fy=new Funktion(fTerm);
          fy.psfix=fy.umwandeln();
          fy.psfix=fy.psfix.replace('x', Funktion.tVar);
          fy.ausrechnen(fy.psfix, t1);
          double y1=fy.rResultat;
          fy.ausrechnen(fy.psfix, t2);
          double y2=fy.rResultat;
          if(y1!=Geopro.undef && y2!=Geopro.undef) {
            Vektor3D a0=new Vektor3D(t1,0,0);
            Vektor3D a1=new Vektor3D(t1,y1,0);
            Vektor3D b0=new Vektor3D(t2,0,0);
            Vektor3D b1=new Vektor3D(t2,y2,0);
            Vektor2D A0=Bildtafel.rRiss(nr,a0);
            Vektor2D A1=Bildtafel.rRiss(nr,a1);
            Vektor2D B0=Bildtafel.rRiss(nr,b0);
            Vektor2D B1=Bildtafel.rRiss(nr,b1);
            linie(g, A0.x, A0.y, A1.x, A1.y, 3, 2);
            linie(g, B0.x, B0.y, B1.x, B1.y, 3, 2);
          }
        }
        // While a label is dragged it gets a frame and a line from its default place to its
        // current place.
        if(schriftfang>=0 && n.length()>0){
          text.rahmen(g,n);
          text.schublinie(g,n,Geopro.mitteX+10, Geopro.mitteY-15, ort.x, ort.y);
        }
      }
    }
  }


  /**
   * PostScript text for the curve. f=1 selects the farbe3 colour form, anything else farbe2, with
   * a transparency variant for voll 2 to 7.
   */
  String epsen(int f){
    String ps="";
    if(def && exi && (Geopro.mitBleistift || farbe>0) && farbe!=Geopro.ausFarbe) {
      String rs="",fs="";
      if(f==1){
        rs=Eps.farbe3(farbe%100)+" ";
        fs=Eps.farbe3(farbe/100)+" ";
      }
      else {
        rs=Eps.farbe2(farbe%100)+" ";
        if(voll>1 && voll<8) fs=Eps.farbe2(farbe/100,voll)+" ";
        else fs=Eps.farbe2(farbe/100)+" ";
      }
      String ss="";

      ss=Eps.dicke(dicke)+" "+Eps.strich(strich, dicke)+" ";

      // The label height is flipped in place for PostScript's upward y axis. So ort must be
      // freshly set by zeichnen before each call.
      ort.y=Geopro.hoehe-ort.y;
      int nr;
      // View index passed to Bildtafel.rRiss: 0 in 2D, 4 in 3D.
      if(Geopro.dimension==2) nr=0; else nr=4;
      // Planar parametric curves are written as terms, with interval and step, for the KURVE
      // procedure rather than as points.
      if(typ==902){
        ps=rs+ss;
        String fsx=fx.epsTerm();
        String fsy=fy.epsTerm();
        double t1=Skalar.zahl(von);
        double t2=Skalar.zahl(bis);
        ps=ps+"{"+fsx+"} {"+fsy+"} "+Skalar.runde(t1,Eps.stellen)+
          " "+Skalar.runde(t2,Eps.stellen)+" "+Skalar.runde(schrittweite,Eps.stellen)+
          " KURVE";
      }
      else if(typ==903){
        ps=ps+rs+ss;
        Vektor2D P=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(0));
        P.y=Geopro.hoehe-P.y;
        ps=ps+Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" MTO"+Geopro.cr;
        // Polyline from the stored samples with a line break every five points. The loop reads up
        // to index anzahl.
        for(int i=1; i<=anzahl; i++){
          P=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i));
          P.y=Geopro.hoehe-P.y;
          ps=ps+Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" LTO ";
          if(i%5==0) ps=ps+Geopro.cr;
        }
        ps=ps+"stroke"+Geopro.cr;
      }
      else if(typ==904 || (typ==909 && Geopro.ortslinie[her1].art==3)){
        Vektor2D M=Bildtafel.rRiss(nr,mitte);
        M.y=Geopro.hoehe-M.y;
        String os="",ts="";
        // Centre, half-axes and angle as zeichnen left them. The angle is negated because screen
        // angles are measured with y pointing down.
        String ks=Skalar.runde(M.x,Eps.stellen)+" "+Skalar.runde(M.y,Eps.stellen)+" "+
         Skalar.runde(aAchse,Eps.stellen)+" "+Skalar.runde(bAchse, Eps.stellen)+" "+
         Skalar.runde(-dWinkel,Eps.stellen);
        if(voll>0 && farbe/100 >0){
          // Hatching is clipped to the ellipse. voll 9, for example, emits schraffur2.
          if(voll>7) os="gsave "+ks+" ELLIPSEclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
          else os=fs+ks+" ELLIPSEvoll ";
        }
        if(farbe%100>0 || Geopro.mitBleistift) os=os+rs+ss+ks+" ELLIPSE ";
        if(mitName) ts=Eps.mischText(name,ort.x+0,ort.y+1,Geopro.schriftTyp,0);
        ps=ps+os+ts;
      }
      else if(typ==900){
        // Graph: a closed fill path along the axis like zeichnen's, then the outline as separate
        // move/line pairs so that skipped segments leave gaps.
        Vektor2D P1=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(0));
        P1.y=Geopro.hoehe-P1.y;
        if(voll>0 && farbe/100 >0) {
            ps=fs;
            Vektor2D A=Bildtafel.rRiss(nr,new Vektor3D(t1, 0, 0));
            A.y=Geopro.hoehe-A.y;
            Vektor2D B=Bildtafel.rRiss(nr,new Vektor3D(t2, 0, 0));
            B.y=Geopro.hoehe-B.y;
            ps=ps+Skalar.runde(A.x,Eps.stellen)+" "+Skalar.runde(A.y,Eps.stellen)+" MTO"+Geopro.cr;
            ps=ps+Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+" LTO"+Geopro.cr;
            for(int i=0; i<anzahl; i++) {
              if(orte.elementAt(i)!=null && orte.elementAt(i+1)!=null){
                P1=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i));
                P1.y=Geopro.hoehe-P1.y;
                Vektor2D P2=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i+1));
                P2.y=Geopro.hoehe-P2.y;
                if(Math.abs(P1.y)<=gross && Math.abs(P2.y)<=gross && Math.abs(P1.y-P2.y)<=spanne){
                  ps=ps+Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+
                      " LTO ";
                  if(i%5==0) ps=ps+Geopro.cr;
                }
              }
            }
            ps=ps+Skalar.runde(B.x,Eps.stellen)+" "+Skalar.runde(B.y,Eps.stellen)+" LTO"+Geopro.cr;
            ps=ps+"closepath fill"+Geopro.cr;
        }
        if(farbe%100>0 || Geopro.mitBleistift){
          ps=ps+rs+ss;
          ps=ps+Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+" MTO"+Geopro.cr;
          for(int i=0; i<anzahl; i++) {
          if(orte.elementAt(i)!=null && orte.elementAt(i+1)!=null){
            P1=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i));
            P1.y=Geopro.hoehe-P1.y;
            Vektor2D P2=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i+1));
            P2.y=Geopro.hoehe-P2.y;
            if(Math.abs(P1.y)<=gross && Math.abs(P2.y)<=gross && Math.abs(P1.y-P2.y)<=spanne){
              ps=ps+Skalar.runde(P1.x,Eps.stellen)+" "+Skalar.runde(P1.y,Eps.stellen)+
                  " MTO ";
              ps=ps+Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+
                  " LTO ";
              if(i%5==0) ps=ps+Geopro.cr;
            }
          }
          }
          ps=ps+"stroke"+Geopro.cr;
        }
      }
      else{
      Vektor2D P1=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(0));
      P1.y=Geopro.hoehe-P1.y;
      String qs="";
      // points outside the drawing area start a new subpath
      for(int i=0; i<anzahl; i++) {
        if(orte.elementAt(i)!=null && orte.elementAt(i+1)!=null){
          P1=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i));
          Vektor2D P2=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(i+1));
          if(Math.abs(P1.y)<gross && Math.abs(P2.y)<gross){
            if(!punktInBereich(P1) && !punktInBereich(P2)) {
              P2.y=Geopro.hoehe-P2.y;
              qs=qs+Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+
                      " MTO ";
              if(i%5==0) qs=qs+Geopro.cr;
            }
            else{
              P2.y=Geopro.hoehe-P2.y;
              qs=qs+Skalar.runde(P2.x,Eps.stellen)+" "+Skalar.runde(P2.y,Eps.stellen)+
                  " LTO ";
              if(i%5==0) qs=qs+Geopro.cr;
            }
          }
        }
      }
      // Only these kinds get the collected path stroked, starting with a move to the first sample.
      if(typ==901 || typ==905 || typ==906 || typ==909 || typ==912){
        if(farbe%100>0 || Geopro.mitBleistift){
          ps=ps+rs+ss;
          Vektor2D P=Bildtafel.rRiss(nr,(Vektor3D) orte.elementAt(0));
          P.y=Geopro.hoehe-P.y;
          ps=ps+Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" MTO"+Geopro.cr;
          ps=ps+qs+"stroke"+Geopro.cr;
        }
      }
      }
      // The name is added when zeichnen decided to show it, and each curve ends with a PostScript
      // comment line.
      if(mitName) ps=ps+" "+Eps.mischText(name,ort.x,ort.y,Geopro.schriftTyp,0)+" ";
      ps=ps+" %---Kurve"+Geopro.cr;
    }
    return ps;
  }


  /**
   * PSTricks \graph call with name, label position, term, interval, colour, width and style. The
   * label position is taken 0.5 below schriftpunkt, so zeichnen must have run first. A hidden or
   * non-existing curve yields just "\graph".
   */
  String tricksen(int f){
    String ps="\\graph";
    if(def && exi && (Geopro.mitBleistift || farbe>0) && farbe!=Geopro.ausFarbe) {
      if(mitName) ps=ps+"{"+name+"}";
      else ps=ps+"{}";
      ps=ps+"{("+schriftpunkt.x+","+(schriftpunkt.y-0.5)+")}";
      ps=ps+"{"+fTerm+"}{"+von+"}{"+bis+"}";
      ps=ps+"{"+Pstricks.farbe(Geopro.rgb, farbe%100)+"}";
      ps=ps+"{"+Pstricks.dicke(dicke)+"}{"+Pstricks.strich(strich, dicke)+"}";
      ps=ps+" %---Punkt"+Geopro.cr;
    }
    return ps;
  }


}

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

class Gerade
  {
    boolean def=true,exi=true;        // def: definiert exi: existiert
    String name="_";
    Vektor3D tripel,richtung;
    String us,vs;
    double wink=0.,radius=0.;         // wink: Art 5,6  radius: Art 4
    /**
     * The art codes decide which branch of gleichung and linie applies.
     */
    int art;                          // 0 x  1 um 2 L 3 ins 4 Rad 5 WV 6WB
    double t;                         // Start
    Vektor2D ende;                    // Linienende

// Statisch
    static int fangzahl=0;
    static int[] fangliste=new int[5];
    static String namen="ghijklmnopqrstuvwabcdef";
    static double pfeilV=0.25;

    /**
     * Names cycle through the 23 letters of namen, and from the 24th line on a round suffix is
     * added. Example: geradenZahl 25 gives index 2, 'i', and round 1, so "i_1".
     */
    static String autoName()
      {
        int z=23; //namen.length()
        int a=Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
        int b=a%z,c=a/z;
        String n=""+namen.charAt(b);
        if(a>=z)n=n+"_"+c;
        return n;
      }

    /**
     * a==0 gives screen text with the Unicode minus and superscript two. Other values give ASCII
     * '-' and "^2". b is passed on to Skalar.dezimalZahl.
     */
    String gleichung(int a,boolean b)
      { String gleich="";
        char minus;
        if(a==0)minus='\u2212'; else minus='-';
        if(Geopro.dimension==2)
          { switch(art)
              {
                case 0:case 1:case 3:
                  {
                    if(Skalar.klein(richtung.x))
                      gleich="x = "+Skalar.dezimalZahl(b,tripel.x);
                    else if(Skalar.klein(richtung.y))
                      gleich="y = "+Skalar.dezimalZahl(b,tripel.y);
                    else
                      {
                        // Slope-intercept form from point and direction. Direction (2,1) through
                        // (0,3) gives m=0.5 and q=3. A slope of magnitude 1 prints no digits, only
                        // "x".
                        double m=richtung.y/richtung.x;
                        double q=tripel.y-m*tripel.x;
                        String zm="";
                        String zq="";
                        String ms="";
                        String qs="";
                        if(m<0)zm="-";
                        if(Skalar.klein(q))zq="";
                        else if(q>0)zq="+";
                        else if(q<0)zq=""+minus;
                        if(Skalar.klein(Math.abs(m)-1))ms="";
                        else ms=Skalar.dezimalZahl(b,Math.abs(m));
                        if(Skalar.klein(Math.abs(q)))qs="";
                        else qs=Skalar.dezimalZahl(b,Math.abs(q));
                        gleich="y = "+zm+ms+"x "+zq+" "+qs;
                      }
                    break;
                  }
                case 2:                                      // Länge
                  {
                    double l=Vektor3D.norm(richtung);
                    gleich="Länge "+Skalar.dezimalZahl(b,l)+Messen.einheit(1);
                    break;
                  }
                case 4:                                     //Radius
                  { char h2='\u00b2';
                    double u=tripel.x;
                    double v=tripel.y;
                    double r=radius;
                    String zu="";
                    String zv="";
                    String us="";
                    String vs="";
                    // The signs are reversed because the centre is subtracted: u=2 gives "(x −
                    // 2)", u=-2 gives "(x + 2)".
                    if(Skalar.klein(u))zu="";
                    else if(u>0)zu=" "+minus+" ";
                    else if(u<0)zu=" + ";
                    if(Skalar.klein(v))zv="";
                    else if(v>0)zv=" "+minus+" ";
                    else if(v<0)zv=" + ";
                    if(Skalar.klein(Math.abs(u)))us="";
                    else us=Skalar.dezimalZahl(b,Math.abs(u));
                    if(Skalar.klein(Math.abs(v)))vs="";
                    else vs=Skalar.dezimalZahl(b,Math.abs(v));
                    if(a==0)
                      gleich="(x"+zu+us+")"+h2+" + (y"+zv+vs+")"+h2+" = "+
                             Skalar.dezimalZahl(b,r)+h2;
                    else gleich="(x"+zu+us+")^2 + (y"+zv+vs+")^2 = "+
                             Skalar.dezimalZahl(b,r)+"^2";
                    break;
                  }
                case 5:case 6:                              // Winkel
                  { double w=wink*180/Math.PI;
                    gleich="Winkel "+Skalar.dezimalZahl(b,w)+Geopro.grad;
                    break;
                  }
              }
          }
        else
          { int f=100;
            Vektor3D c=tripel;
            // The direction is scaled by 100 before Vektor3D.kurz, so the printed components come
            // from the scaled vector, not from richtung itself.
            Vektor3D v=Vektor3D.kurz(Vektor3D.mal(f,richtung));
            switch(art)
              {
                case 0:case 1:case 3:
                  { String tr="&";
                    // a of 2 or more separates the three components with "&", a below 2 with a
                    // comma.
                    if(a<2)tr=" ,  ";
                    String xs=komp(a==1,b,c.x,v.x);
                    String ys=komp(a==1,b,c.y,v.y);
                    String zs=komp(a==1,b,c.z,v.z);
                    gleich="x = "+xs+tr+"y = "+ys+tr+"z = "+zs;
                    break;
                  }
                case 2:                   // Länge
                  {
                    double l=Vektor3D.norm(richtung);
                    gleich="Länge "+Skalar.dezimalZahl(b,l);
                    break;
                  }
                case 4:
                  { gleich="Keine Gleichung !";
                    break;
                  }
                case 5:case 6:                              // Winkel
                  { double w=wink*180/Math.PI;
                    gleich="Winkel "+Skalar.dezimalZahl(b,w)+Geopro.grad;
                    break;
                  }
               }
          }
        return gleich;
      }

    String analytisch(int a,boolean b,int nr)
      {
        String txt="",txt1="";
        String n="";
        if(def&&exi)
          {
            char dollar='$';
            // An unnamed line ("_") is shown as "L." plus its number nr.
            if(name.equals("_"))n="L."+nr; else n=name;
            n=n+" ";
            txt=gleichung(a,b);
            switch(a)
              {
                case 0:
                  txt=n+": "+txt;
                  break;
                case 1:
                  txt=dollar+n+"$: $"+txt+dollar;
                  break;
                case 2:
                  txt=txt1;
              }
          }
        else if(!exi)txt="existiert nicht!"; else txt="ist radiert";
        return txt;
      }

    /**
     * One coordinate of the parameter form, aa + vv·t. t=true replaces the product dot with a
     * space. Example: aa=2, vv=-3 gives "2 − 3·t". vv=±1 prints only "t", and both zero print "0".
     */
    String komp(boolean t,boolean b,double aa,double vv)
      { String k="";
        String as="";
        String pl="";
        String vs="";
        char dot='\u00b7';
        if(t)dot=' ';
        if(Skalar.klein(aa))
          {
            if(!Skalar.klein(vv))
              { if(vv<0)pl=" -";
                if(!Skalar.klein(Math.abs(vv)-1))
                  vs=Skalar.dezimalZahl(b,Math.abs(vv))+dot+"t";
                else vs="t";
              }
          }
        else
          { as=Skalar.dezimalZahl(b,aa);
            if(!Skalar.klein(vv))
              { if(vv>0)pl=" + ";
                else if(vv<0)pl=" \u2212 ";
                if(!Skalar.klein(Math.abs(vv)-1))
                  vs=Skalar.dezimalZahl(b,Math.abs(vv))+dot+"t";
                else vs="t";
              }
          }
        k=as+pl+vs;
        if(k.length()==0)k="0";
        return k;
      }

    static boolean neueGerade(int nr)

      { boolean neu=true;
        // Only slots above fangzahl up to 4 are compared. With fangzahl 4 or more the loop is
        // empty and every nr counts as new.
        for(int i=4;i>fangzahl;i--)
          if(nr==fangliste[i])neu=false;
        return neu;
      }

    /**
     * Clips the infinite line through p and q to the square from -1 to 3999 on both axes. The top
     * and bottom edges are tried first, and the left and right edges only while fewer than two
     * hits are found. With fewer than two hits both points come back as (0,0).
     */
    Vektor2d2d randPunkte(Vektor2D p,Vektor2D q)
      { int l=-1;
        int o=-1;
        int b=4000;
        int h=4000;
        Vektor2D v=new Vektor2D(q.x-p.x,q.y-p.y);
        Vektor2D pp=new Vektor2D(0,0);
        Vektor2D qq=new Vektor2D(0,0);
        Vektor2D rr=new Vektor2D(0,0);
        int pAnz=0;
        if(!Skalar.klein(v.y))
          { double t=(o-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(rr.x>=l&&rr.x<=l+b)
              { pp.x=rr.x;
                pp.y=p.y+t*v.y;
                pAnz++;
              }
            t=(o+h-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(rr.x>=l&&rr.x<=l+b)
              { if(pAnz<1)
                  { pp.x=rr.x;
                    pp.y=p.y+t*v.y;
                  }
                else
                  { qq.x=rr.x;
                    qq.y=p.y+t*v.y;
                  }
                pAnz++;
              }
          }
        if(pAnz<2&&!Skalar.klein(v.x))
          { double t=(l-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(rr.y>=o&&rr.y<=o+h)
              { if(pAnz<1)
                  {
                    pp.y=rr.y;
                    pp.x=p.x+t*v.x;
                  }
                else
                  {
                    qq.y=rr.y;
                    qq.x=p.x+t*v.x;
                  }
                pAnz++;
              }
            t=(l+b-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(pAnz<2&&rr.y>=o&&rr.y<=o+h)
              { if(pAnz<1)
                  {
                    pp.y=rr.y;
                    pp.x=p.x+t*v.x;
                  }
                else
                  {
                    qq.y=rr.y;
                    qq.x=p.x+t*v.x;
                  }
                pAnz++;
              }
          }
        if(pAnz<2)
          { pp.x=0;
            pp.y=0;
            qq.x=0;
            qq.y=0;
          }
        return new Vektor2d2d(pp,qq);
      }

    /**
     * Casts a ray from p through q (t>=0 only) and returns p with the first edge point the ray
     * meets. A later qualifying hit overwrites an earlier one. With no hit the second point is
     * (0,0).
     */
    Vektor2d2d randPunkt(Vektor2D p,Vektor2D q)
      { int l=-1;
        int o=-1;
        int b=4000;
        int h=4000;
        Vektor2D v=new Vektor2D(q.x-p.x,q.y-p.y);
        Vektor2D pp=new Vektor2D(0,0);
        Vektor2D qq=new Vektor2D(0,0);
        Vektor2D rr=new Vektor2D(0,0);
        int pAnz=0;

        if(!Skalar.klein(v.y))
          { double t=(o-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(t>=0&&rr.x>=l&&rr.x<=l+b)
              { qq.x=rr.x;
                qq.y=p.y+t*v.y;
                pAnz++;
              }
            t=(o+h-p.y)/v.y;
            rr.x=p.x+t*v.x;
            if(t>=0&&rr.x>=l&&rr.x<=l+b)
              { qq.x=rr.x;
                qq.y=p.y+t*v.y;
                pAnz++;
              }
          }
        if(pAnz==0&&!Skalar.klein(v.x))
          { double t=(l-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(t>=0&&rr.y>=o&&rr.y<=o+h)
              { qq.y=rr.y;
                qq.x=p.x+t*v.x;
                pAnz++;
              }
            t=(l+b-p.x)/v.x;
            rr.y=p.y+t*v.y;
            if(t>=0&&pAnz==0&&rr.y>=o&&rr.y<=o+h)
              { qq.y=rr.y;
                qq.x=p.x+t*v.x;
                pAnz++;
              }
          }
        if(pAnz==0)
          { pp.x=0;
            pp.y=0;
            qq.x=0;
            qq.y=0;
          }
        return new Vektor2d2d(p,qq);
      }

    // gefuellte Pfeilspitze mit der Spitze in Q
    void pfeil(Graphics2D g,Vektor2D P,Vektor2D Q,int D1)
      { double u=7+D1;
        // Filled triangle with its tip at Q, pointing away from P: length u=7+D1 back along Q→P,
        // half-width pfeilV*u. For D1=1 it is 8 long and 2 to each side. P equal to Q makes U zero
        // and every corner NaN.
        double v=pfeilV*u;
        double Ux=P.x-Q.x;
        double Uy=P.y-Q.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=Ux/U;
        Uy=Uy/U;
        double Vx=-v*Uy;
        double Vy=v*Ux;
        Ux=u*Ux;
        Uy=u*Uy;
        double Mx=Q.x+Ux;
        double My=Q.y+Uy;
        Vektor2D R=new Vektor2D(Mx+Vx,My+Vy);
        Vektor2D S=new Vektor2D(Mx-Vx,My-Vy);
        double[] eckX=new double[3];
        double[] eckY=new double[3];
        eckX[0]=Q.x;
        eckY[0]=Q.y;
        eckX[1]=R.x;
        eckY[1]=R.y;
        eckX[2]=S.x;
        eckY[2]=S.y;
        GeneralPath spitze=new GeneralPath();
        spitze.moveTo((float)eckX[0],(float)eckY[0]);
        for(int i=1;i<eckX.length;i++)
          spitze.lineTo((float)eckX[i],(float)eckY[i]);
        spitze.closePath();
        g.fill(spitze);
      }

    /**
     * Cross bar through Q, perpendicular to PQ, with half-length pfeilV*(7+D).
     */
    void ende(Graphics2D g,Vektor2D P,Vektor2D Q,int D)

      { double u=7+D;
        double v=pfeilV*u;
        double Ux=P.x-Q.x;
        double Uy=P.y-Q.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=Ux/U;
        Uy=Uy/U;
        double Vx=-v*Uy;
        double Vy=v*Ux;
        Ux=u*Ux;
        Uy=u*Uy;
        Vektor2D R=new Vektor2D(Q.x+Vx,Q.y+Vy);
        Vektor2D S=new Vektor2D(Q.x-Vx,Q.y-Vy);
        Line2D rand=new Line2D.Double(R.x,R.y,S.x,S.y);
        g.draw(rand);
      }

    /**
     * Short bar through P along the direction M→P, with half-length pfeilV*(7+D).
     */
    void bende(Graphics2D g,Vektor2D M,Vektor2D P,int D)

      { double u;
        u=pfeilV*(7+D);
        double Ux=P.x-M.x;
        double Uy=P.y-M.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=Ux/U;
        Uy=Uy/U;
        Ux=u*Ux;
        Uy=u*Uy;
        Vektor2D R=new Vektor2D(P.x-Ux,P.y-Uy);
        Vektor2D S=new Vektor2D(P.x+Ux,P.y+Uy);
        Line2D rand=new Line2D.Double(R.x,R.y,S.x,S.y);
        g.draw(rand);
      }

    /**
     * Open V with its apex at Q; the arms reach beyond Q, away from P, by v=pfeilV*(7+D) and
     * spread v to each side.
     */
    void ecke(Graphics2D g,Vektor2D P,Vektor2D Q,int D)

      { double u=7+D;
        double v=pfeilV*u;
        double Ux=Q.x-P.x;
        double Uy=Q.y-P.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=v*Ux/U;
        Uy=v*Uy/U;
        double Vx=-Uy;
        double Vy=Ux;
        Vektor2D R=new Vektor2D(Q.x+Ux+Vx,Q.y+Uy+Vy);
        Vektor2D S=new Vektor2D(Q.x+Ux-Vx,Q.y+Uy-Vy);
        Line2D strecke1=new Line2D.Double(Q.x,Q.y,R.x,R.y);
        Line2D strecke2=new Line2D.Double(Q.x,Q.y,S.x,S.y);
        g.draw(strecke1);
        g.draw(strecke2);
      }

    void becke(Graphics2D g,Vektor2D P,Vektor2D Q,int D)

      { double u=7+D;
        double v=pfeilV*u;
        double Ux=Q.x-P.x;
        double Uy=Q.y-P.y;
        double U=Math.sqrt(Ux*Ux+Uy*Uy);
        Ux=v*Ux/U;
        Uy=v*Uy/U;
        double Vx=-Uy;
        double Vy=Ux;
        Vektor2D R=new Vektor2D(Q.x+Ux+Vx,Q.y+Uy+Vy);
        Vektor2D S=new Vektor2D(Q.x+Ux-Vx,Q.y+Uy-Vy);
        Line2D strecke1=new Line2D.Double(Q.x,Q.y,R.x,R.y);
        Line2D strecke2=new Line2D.Double(Q.x,Q.y,S.x,S.y);
        g.draw(strecke1);
        g.draw(strecke2);
      }

    /**
     * Arc of radius u=7+D whose box top is P.y, so the arc starts at P itself (90°). a=1 sweeps
     * 60° counter-clockwise and a=2 sweeps 60° clockwise. Any other a leaves bog null for g.draw.
     */
    void viertelbogen(Graphics2D g,Vektor2D P,Vektor2D Q,int D,int a)

      { double u=7+D;
        Arc2D bog=null;
        switch(a)
          { case 1:bog=new Arc2D.Double(P.x-u,P.y,2*u,2*u,90.,60.,Arc2D.OPEN);break;
            case 2:bog=new Arc2D.Double(P.x-u,P.y,2*u,2*u,90.,-60.,Arc2D.OPEN);break;
          }
        g.draw(bog);
      }

    void linie(Graphics2D g,double x1,double y1,double x2,double y2,int F,int D,int S)

      { Color rf;
        // F%100 keeps the colour index inside the palette range. schwarzweiss switches to the
        // second palette.
        if(Geopro.schwarzweiss)rf=Geopro.farbe1[F%100];
        else rf=Geopro.farbe[F%100];
        g.setColor(rf);
        Line2D l=new Line2D.Double(x1,y1,x2,y2);
        // End decorations exist only for art 2 (length segments), chosen by the tens digit of S.
        // They are drawn with style 1, and only afterwards is the line's own style S applied to
        // the stroke.
        if(art==2)
          { Attribute.stilmuster(g,1,D);
            double u,x3,y3,x4,y4;
            switch(S/10)
              {
                case 5:
                  ecke(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  ecke(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D);
                  l=new Line2D.Double(x1,y1,x2,y2);
                  break;
                case 4:
                  viertelbogen(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D,1);
                  viertelbogen(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D,2);
                  u=7+D;
                  x3=(x1+x2-u)/2;
                  x4=(x1+x2+u)/2;
                  y3=(y1+y2)/2;
                  l=new Line2D.Double(x1,y1,x3,y3);
                  break;
                case 3:
                  ende(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  ende(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D);
                  break;
                // The stroke is pulled back by u from both ends so it stops at the arrow bases
                // instead of running through the tips.
                case 2:
                  pfeil(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  pfeil(g,new Vektor2D(x2,y2),new Vektor2D(x1,y1),D);
                  u=7+D;
                  double ux=x1-x2;
                  double uy=y1-y2;
                  double U=Math.sqrt(ux*ux+uy*uy);
                  ux=u*ux/U;
                  uy=u*uy/U;
                  x3=x2+ux;
                  y3=y2+uy;
                  ux=x2-x1;
                  uy=y2-y1;
                  U=Math.sqrt(ux*ux+uy*uy);
                  ux=u*ux/U;
                  uy=u*uy/U;
                  x4=x1+ux;
                  y4=y1+uy;
                  l=new Line2D.Double(x4,y4,x3,y3);
                  break;
                // Only the (x2,y2) end gets an arrow, so only that end of the stroke is shortened.
                case 1:
                  pfeil(g,new Vektor2D(x1,y1),new Vektor2D(x2,y2),D);
                  u=7+D;
                  ux=x1-x2;
                  uy=y1-y2;
                  U=Math.sqrt(ux*ux+uy*uy);
                  ux=u*ux/U;
                  uy=u*uy/U;
                  x3=x2+ux;
                  y3=y2+uy;
                  l=new Line2D.Double(x1,y1,x3,y3);
                  break;
              }
          }
        Attribute.stilmuster(g,S,D);
        g.draw(l);
      }

    Ellipse2D kreis()

      { Vektor2D M=Bildtafel.rRiss(0,tripel);
        // The radius is scaled separately in x and y, so different Plantafel factors give an
        // ellipse rather than a circle.
        double rX=Plantafel.xFaktor*radius;
        double rY=Plantafel.yFaktor*radius;
        return new Ellipse2D.Double(M.x-rX,M.y-rY,2*rX,2*rY);
      }
  }

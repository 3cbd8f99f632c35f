import java.awt.Polygon;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class Bildtafel extends JPanel implements MouseListener,MouseMotionListener
  {
   /**
    * Scale from model length to pixels, used for sphere radii.
    */
   static double faktor;


// Objekte-Fangen
// --------------

   void vieleckFangen(int X,int Y)
   // Vielecke zum Klick-Bild-Punkt (X,Y) finden
   // --------------------------------------------------
     {int i=0,j=0;
      double vx,vy,wx,wy,u,ux,uy,s;
      double X1,Y1,X2,Y2;
      int fang=5;
      boolean pol,gefangen=false,mitName=true;
      i= Geopro.konstruktion[Konstruktion.nummer].vieleckZahl-1;
      // Searches from the last index down, so the most recently added polygon wins. i is
      // decremented only on a miss, so after a catch it and Vieleck.nummer point to the caught
      // polygon.
      while(i>=0 && !gefangen)
       { Geopro.vieleck[i].aktKante=-1;
         Vieleck.schriftfang=-1;
         // In these modes the fill area is ignored and only corners and edges count.
         pol=Geopro.objektArt==1 && Geopro.punktModus==112 && Geopro.vieleck[i].typ==300;
         boolean basis=Geopro.objektArt==1 && Geopro.punktModus>=101;
         if (Geopro.vieleck[i].exi && Geopro.vieleck[i].maxLayer()>=0
             && (Geopro.vieleck[i].farbe>0 || Geopro.mitBleistift))
          { mitName=Attribute.zeigeName(Geopro.vieleck[i].name)>0;
            X1=Geopro.vieleck[i].links; X2=X1+Geopro.vieleck[i].breit;
            Y1=Geopro.vieleck[i].oben;  Y2=Y1+Geopro.vieleck[i].hoch;
           if (mitName && X>X1 && X<X2 && Y>Y1 && Y<Y2) // Name
            { gefangen=true;
              Vieleck.schriftfang=i;
              Vieleck.nummer=i;
              cursor(3); infotext(Geopro.vieleck[i].name,false,i,'V');
           }
           else
            { boolean ecke=false,eckPunkt=false,fuellung=false;
              // When this branch is skipped, ecken keep their earlier screen positions and are not
              // recomputed from punkte.
              if (Geopro.dimension==2 || Geopro.dimension==3 && Geopro.vieleck[i].art<3 )
               { // Bildecken und Fuellflaeche
                 Polygon pol1=new Polygon();
                 for(j=0;j<Geopro.vieleck[i].eck;j++)
                  { Geopro.vieleck[i].ecken[j]=rBildPunkt(Geopro.vieleck[i].punkte[j]);
                    pol1.addPoint(Geopro.vieleck[i].ecken[j].X,Geopro.vieleck[i].ecken[j].Y);
                   }
                 fuellung=pol1.contains(X,Y) &&
                         Geopro.vieleck[i].farbe/100>0 && !pol && !basis;
               }
              // Repeats the first corner at index eck so the edge loop can read ecken[j+1] for the
              // closing edge. ecken must therefore hold at least eck+1 entries.
              Geopro.vieleck[i].ecken[Geopro.vieleck[i].eck]=Geopro.vieleck[i].ecken[0];
              for (j=0;j<Geopro.vieleck[i].eck && !ecke && !eckPunkt && !fuellung;j++)
               { ecke=Math.abs(X-Geopro.vieleck[i].ecken[j].x)<fang &&
                      Math.abs(Y-Geopro.vieleck[i].ecken[j].y)<fang ;
                 if (!ecke)
                  { vx=Geopro.vieleck[i].ecken[j+1].x-Geopro.vieleck[i].ecken[j].x;
                    vy=Geopro.vieleck[i].ecken[j+1].y-Geopro.vieleck[i].ecken[j].y;
                    wx=X-Geopro.vieleck[i].ecken[j].x;
                    wy=Y-Geopro.vieleck[i].ecken[j].y;
                    ux=X-Geopro.vieleck[i].ecken[j+1].x;
                    uy=Y-Geopro.vieleck[i].ecken[j+1].y;
                    // u is the distance from the click to the infinite line through the edge:
                    // |v×w|/|v|. For a zero-length edge it becomes 0/0 = NaN, NaN<fang is false,
                    // and the edge is skipped.
                    u=Math.abs(vx*wy-vy*wx)/Math.sqrt(vx*vx+vy*vy);
                    // s<0 only if the click's foot point lies strictly between both corners,
                    // because v·w>0 and v·u<0. Example: edge (0,0)-(10,0), click (4,3): u=3,
                    // s=40*(-60)<0, so it is caught. Click (12,1): s=120*20>0, so it is missed.
                    if (u<fang) { s=(vx*wx+vy*wy)*(vx*ux+vy*uy);
                                  eckPunkt=s<0;
                                  // aktKante records which edge was hit. It is left at -1 for a
                                  // corner or fill hit.
                                  if (eckPunkt)
                                    Geopro.vieleck[i].aktKante=j;
                                }
                 }
               }
              // weitere Bedingung
              if ((pol || basis || Vieleck.fangzahl>0 || Geopro.objektModus>=1 && Geopro.objektModus<=7
                  ||  Geopro.objektArt==0 && Geopro.vieleck[i].basis)
                 && (ecke || eckPunkt || fuellung) ) 
               { gefangen=true;
                 Vieleck.nummer=i;
                 cursor(2);
                 infotext(Geopro.vieleck[i].name,true,i,'V');
               }
            }

          // A miss resets nummer so no earlier polygon stays selected after the search ends.
          if (!gefangen) { i--; Vieleck.nummer=-1;
                      }
         } else i--;
       }
     } // vieleckFangen


  /**
   * False in the listed point and line modes, where planes must not be caught by their surface.
   */
  boolean willEbene()
    { boolean ist=true;
      int art=Geopro.objektArt;
      if (art==1 && (Geopro.punktModus==109 || Geopro.punktModus==118))
        ist=false;
      if (art==2 && (Geopro.geradenModus==227 || Geopro.geradenModus==228))
        ist=false;
      return ist;
     }

 /**
  * False in the listed modes of each object type, where spheres must not be caught.
  */
 boolean willKugel()
    { boolean ist=true;
      int art=Geopro.objektArt;
      if (art==1 && (Geopro.punktModus==108 || Geopro.punktModus==117))
        ist=false;
      else
        if (art==2 && (Geopro.geradenModus==210 || Geopro.geradenModus==209))
          ist=false;
        else
      if (art==4 && (Geopro.ebenenModus==406 || Geopro.ebenenModus==407))
        ist=false;
      else
      if (art==6 && Geopro.messModus==603)
        ist=false;
      else
      if (art==7 && Geopro.abbildModus==706)
        ist=false;
      return ist;
     }

    void ebeneFangen(int X,int Y)
      {int i=0,j=0;
      double vx,vy,wx,wy,u,ux,uy,s;
        double r1,r;
        boolean willEb=willEbene();
        boolean willKugel=willKugel();
        double X1,Y1,X2,Y2;
        int fang=5;
        boolean gefangen=false;
        boolean mitName=true;
        i= Geopro.konstruktion[Konstruktion.nummer].ebenenZahl-1;
        while(i>=0 && !gefangen)
        { Ebene.schriftfang=-1;
          if (Geopro.ebene[i].exi && Geopro.ebene[i].maxLayer()>=0
              && (Geopro.ebene[i].farbe>0 || Geopro.mitBleistift))
           { mitName=Attribute.zeigeName(Geopro.ebene[i].name)>0;
             X1=Geopro.ebene[i].links; X2=X1+Geopro.ebene[i].breit;
             Y1=Geopro.ebene[i].oben;  Y2=Y1+Geopro.ebene[i].hoch;
            // The edge and fill test runs unless a shown name or equation box contains the click.
            // A click in that box catches the label instead.
            if ((!mitName && !Ebene.mitGleichung) || X<=X1 || X>=X2 || Y<=Y1 || Y>=Y2)
            { j=0;
              boolean eckE=false,eckP=false,fuellung=false;
              int fa=Geopro.ebene[i].art;
              if (fa==0 && willEb)
               { // Bildecken und Fuellflaeche
                 Polygon pol1=new Polygon();
                 for(j=0;j<Geopro.ebene[i].eck;j++)
                  { Geopro.ebene[i].ecken[j]=rBildPunkt(Geopro.ebene[i].punkte[j+1]);
                    pol1.addPoint(Geopro.ebene[i].ecken[j].X,Geopro.ebene[i].ecken[j].Y);
                   }
                 fuellung=pol1.contains(X,Y) &&
                         Geopro.ebene[i].farbe/100>0 ;
                 j=0;
                 Geopro.ebene[i].ecken[Geopro.ebene[i].eck]=rBildPunkt(Geopro.ebene[i].punkte[1]);
                 for ( ;j<Geopro.ebene[i].eck && !eckE && !eckP && !fuellung;j++)
               { eckE=Math.abs(X-Geopro.ebene[i].ecken[j].x)<fang &&
                      Math.abs(Y-Geopro.ebene[i].ecken[j].y)<fang ;
                 if (!eckE)
                  { vx=Geopro.ebene[i].ecken[j+1].x-Geopro.ebene[i].ecken[j].x;
                    vy=Geopro.ebene[i].ecken[j+1].y-Geopro.ebene[i].ecken[j].y;
                    wx=X-Geopro.ebene[i].ecken[j].x;
                    wy=Y-Geopro.ebene[i].ecken[j].y;
                    ux=X-Geopro.ebene[i].ecken[j+1].x;
                    uy=Y-Geopro.ebene[i].ecken[j+1].y;
                    u=Math.abs(vx*wy-vy*wx)/Math.sqrt(vx*vx+vy*vy);
                    if (u<fang) { s=(vx*wx+vy*wy)*(vx*ux+vy*uy);
                                  eckP=s<0;
                                }
                 }
               }
                 } 
               else if (fa==1 && willKugel)
               { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)
                  { Vektor2D P=bildPunkt(Geopro.ebene[i].tripel);
                    r=Geopro.ebene[i].radius*faktor;
                    if (Geopro.projektionsArt==0)
                     { wx=X-P.X; wy=Y-P.Y;
                        r1=Math.sqrt(wx*wx+wy*wy);
                      }
                   else
                      {  r1=neuerKugelradius(false,i,X,Y)*faktor;
                       }
                   u=Math.abs(r-r1);
                   // A sphere is caught when the click lies within fang pixels of its outline, not
                   // inside it.
                   eckE=u<fang;
                  }
               }
              // weitere Bedingung
              if ((eckE || eckP || fuellung) &
                  ( (Geopro.objektArt==0 && Geopro.status==5 &&
                     Geopro.ebene[i].art==0 ) ||
                    (Geopro.objektArt>0 &&
                    (Ebene.fangzahl>0 || Punkt.fangzahl>0)) ||
                    ( Geopro.objektArt==1 && Geopro.punktModus==101 &&
                    (Ebene.fangzahl==0 || Punkt.fangzahl==0) ) ||
                    ( Geopro.objektModus>0 && Geopro.objektModus<=7) ||
                    ( Geopro.objektArt==0 && Geopro.mitGleichung) ||
                    Geopro.ebene[i].typ==420))
                   { gefangen=true;
                     Ebene.nummer=i;
                     cursor(2);
                     infotext(Geopro.ebene[i].name,true,i,'F');
                   }
             }
            else
             {  gefangen=true; // Name angeklickt
                Ebene.nummer=i; Ebene.schriftfang=i;
               cursor(3);
                infotext(Geopro.ebene[i].name,false,i,'F');
             }
           if (!gefangen) { i--; Ebene.nummer=-1; }
          }
         else i--;
      }
    } // ebeneFangen

    /**
     * Bodies are caught only at their corners, with a wider tolerance of 10 pixels.
     */
    void koerperFangen(int X,int Y)
      {int i=0,j=0;
        int fang=10;
        boolean gefangen=false;
        boolean eckE=false;
        i= Geopro.konstruktion[Konstruktion.nummer].koerperZahl-1;
        while(i>=0 && !gefangen)
        {if (Geopro.koerper[i].exi && Geopro.koerper[i].maxLayer()>=0
             && (Geopro.koerper[i].farbe>0 || Geopro.mitBleistift))
           {
             // Reset per body so a corner hit of a body that was rejected does not carry over.
             eckE=false; j=0;
             Geopro.koerper[i].ecken[Geopro.koerper[i].eck]=Geopro.koerper[i].ecken[0];
             for ( ;j<Geopro.koerper[i].eck && !eckE;j++)
                eckE=Math.abs(X-Geopro.koerper[i].ecken[j].x)<fang &&
                      Math.abs(Y-Geopro.koerper[i].ecken[j].y)<fang;
                 if ((Koerper.fangzahl>0 || 
                          (Geopro.objektModus>=1 && Geopro.objektModus<=7))
                      &&
                      eckE  )
                   { gefangen=true;
                       Koerper.nummer=i;
                       cursor(2);
                       infotext(Geopro.koerper[i].name,true,i,'S');
                    }
                    if (!gefangen) { i--; Koerper.nummer=-1; }
          }
            else i--;
      }
     } // koerperFangen

   void massFangen(int X,int Y,boolean alt)
   // Maße zum Klick-Bild-Punkt (X,Y) finden
   // -----------------------------------------------
     {double X1,X2,Y1,Y2,a,b,p;
      Vektor3D u,v,w;
      boolean gefangen=false; int i;
      i= Geopro.konstruktion[Konstruktion.nummer].messZahl-1;
      while( (i>=0) && !gefangen)
       { Messen.schriftfang=-1;
         if ( Geopro.mass[i].exi && Geopro.mass[i].maxLayer()>=0
              && (Geopro.mass[i].farbe>0 || Geopro.mitBleistift))
          { a=Geopro.mass[i].breit;
            b=Geopro.mass[i].hoch;
            X1=Geopro.mass[i].links;  X2=X1+a;
            Y1=Geopro.mass[i].oben;   Y2=Y1+b;
            p=Geopro.mass[i].phi;
            // These types, and any angle Skalar.klein treats as zero, use the unrotated box. All
            // others are tested in rotated coordinates.
            if ((Geopro.mass[i].typ>601 && Geopro.mass[i].typ!=604&& Geopro.mass[i].typ!=615) || Skalar.klein(p) )
             { if (X>X1 && X<X2 && Y>Y1 && Y<Y2)
                { gefangen=true;
                  Messen.nummer=i;
                  Messen.schriftfang=i;
                  if (Geopro.objektModus>0) cursor(2); else cursor(3);
                  infotext(Geopro.mass[i].name,true,i,'M');
                }
             }
            else
            {
           // gedrehtes Schriftfeld: Klickpunkt in Koordinaten laengs u und v
           u=Vektor3D.mal(a,new Vektor3D(Math.cos(p),Math.sin(p),0));
           v=Vektor3D.mal(b,new Vektor3D(Math.cos(p+Math.PI/2),Math.sin(p+Math.PI/2),0));
           // The origin is the lower left corner (X1,Y2). Screen y is flipped so that v points
           // upward like the rotation angle.
           w=new Vektor3D(X-X1, Y2-Y, 0);
           // u has length a, so a*(u·w)/(u·u) is the click's distance along the rotated baseline
           // in pixels. Example: with p=0, u=(a,0,0) and X1 becomes X-X1. From here on X1 and Y1
           // hold these local coordinates, not the box corners.
           X1=(a*Vektor3D.skap(u,w))/Vektor3D.skap(u,u);
           Y1=(b*Vektor3D.skap(v,w))/Vektor3D.skap(v,v);
           if (X1>0 && X1<a && Y1>0 && Y1<b)
             { gefangen=true;
               Messen.nummer=i;
               Messen.schriftfang=i;
               // In this rotated case the info text is shown only when objektModus is 0.
               if (Geopro.objektModus>0) cursor(2);
               else
                { if (alt) cursor(4); else cursor(3);
                  infotext(Geopro.mass[i].name,true,i,'M');
                }
             }
           }// else

           if (!gefangen)
            { i--; Messen.nummer=-1; Messen.schriftfang=-1; }
          }
         else i--;
       }
     } //massFangen


    void markeFangen(int X,int Y,boolean alt)
   // Marken und Symbole zum Klick-Bild-Punkt (X,Y) finden
   // -------------------------------------------------------------
     {int i=0;
      double a,b,r,r1,x,y,p;
      double X1,Y1,X2,Y2;
      int fang=5;
      Vektor2D M,C;
      Vektor3D u1,v,w;
      boolean gefangen=false,mitName=true;
      i= Geopro.konstruktion[Konstruktion.nummer].markenZahl-1;
      while(i>=0 && !gefangen)
       {   Marke.schriftfang=-1;
           if (Geopro.marke[i].exi && Geopro.marke[i].maxLayer()>=0
               && (Geopro.marke[i].farbe>0 || Geopro.mitBleistift))
         { mitName=!Geopro.marke[i].text.equals("_");
           X1=Geopro.marke[i].links; X2=X1+Geopro.marke[i].breit;
           Y1=Geopro.marke[i].oben;  Y2=Y1+Geopro.marke[i].hoch;
           p=Geopro.marke[i].phi;
           // Only text marks with a real angle need the rotated test. b gets 2 extra pixels of
           // height.
           if ( Geopro.marke[i].typ<=801 && !Skalar.klein(p) )
              // gedrehter Text
              {a=Geopro.marke[i].breit;
               b=Geopro.marke[i].hoch+2;
               u1=Vektor3D.mal(a,new Vektor3D(Math.cos(p),Math.sin(p),0));
               v =Vektor3D.mal(b,new Vektor3D(-Math.sin(p),Math.cos(p),0));
               w=new Vektor3D(X-X1,Y2-Y,0);
               x=(a*Vektor3D.skap(u1,w))/Vektor3D.skap(u1,u1);
               y=(b*Vektor3D.skap(v,w))/Vektor3D.skap(v,v);
               if ( mitName && x>0 && x<a && y>0 && y<b)
                { gefangen=true;
                  Marke.nummer=i;
                  Marke.schriftfang=i;
                  if (Geopro.objektModus>0) cursor(2);
                  else
                   { if (alt) cursor(4); else cursor(3);
                   }
                infotext(Geopro.marke[i].text,false,i,'T');
                }
               }
           else if ( mitName && X>X1 && X<X2 && Y>Y1 && Y<Y2)
              { gefangen=true;
                Marke.nummer=i;
                Marke.schriftfang=i;
                if (Geopro.objektModus>0) cursor(2); else cursor(3);
               infotext(Geopro.marke[i].text,false,i,'T');
              }
           else if ((Geopro.objektArt==0 || Geopro.objektModus>0 || Geopro.mitGleichung)
                &&  (  Geopro.marke[i].typ==806  ))
              // Kreisbogen
           { M=rRiss(0,Geopro.marke[i].scheitel);
             x=(X-M.X)*Geopro.xFaktor;  // r = Vektor X-M
             y=(Y-M.Y)*Geopro.yFaktor;
             r1=Math.sqrt(x*x+y*y);
             // The arc is caught only within fang of its radius and between the start angle von
             // and von+wink.
             p=Skalar.startWinkel(x,y);     // Winkel zu x-Achse
             a=Geopro.marke[i].von;
             b=Geopro.marke[i].von+Geopro.marke[i].wink;
             // Uses Geopro.faktor, not the static faktor of this class.
             r=Geopro.marke[i].rad*Geopro.faktor;
             if (Math.abs(r-r1)<fang && Skalar.zwischen(p,a,b))
              { gefangen=true;
                Marke.nummer=i;
                // schriftfang stays -1 so a catch on the shape is not taken for a catch on the
                // label.
                Marke.schriftfang=-1;
                cursor(2);
                infotext(Geopro.marke[i].text,true,i,'T');
               }
          }
          else if ((Geopro.objektArt==0 || Geopro.objektModus>0)
                &&  (  Geopro.marke[i].typ==807  ))
              // Scheitelpunkt
           {  M=rRiss(0,Geopro.marke[i].scheitel);
              x=(X-M.X)*Geopro.xFaktor;  // r = Vektor X-M
              y=(Y-M.Y)*Geopro.yFaktor;
              r1=Math.sqrt(x*x+y*y);
               // The vertex is caught within a fixed radius of 10. The drag point below uses 6.
               if (r1<10)
                   { gefangen=true;
                     Marke.nummer=i;
                     Marke.schriftfang=-1;
                     cursor(2);
                     infotext(Geopro.marke[i].text,true,i,'T');
                   }
            }

             else if ((Geopro.objektArt==0 || Geopro.objektModus>0)
                &&  (  Geopro.marke[i].typ==808  ))
              // Zugort
          { C=Geopro.marke[i].zugort;
            x=(X-C.X)*Geopro.xFaktor;  // r = Vektor X-C
            y=(Y-C.Y)*Geopro.yFaktor;
            r1=Math.sqrt(x*x+y*y);
               if (r1<6)
                 { gefangen=true;
                   Marke.nummer=i;
                   Marke.schriftfang=-1;
                   cursor(2);
                   infotext(Geopro.marke[i].text,true,i,'T');
                  }
            }

           if (!gefangen) { i--; Marke.nummer=-1; }
          }
         else i--;
      }
    } // markeFangen



   }

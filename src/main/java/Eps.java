/**
 * Generates an Encapsulated PostScript program, as one string, for the current construction.
 * epsText runs four stages in order. kopf writes the header and bounding box and fills the shared
 * static frame and font fields. definitionen writes a prolog of PostScript procedures, colours,
 * clip, background and the rear grid and axes. rumpf appends each visible object's own epsen
 * output and any front grid and axes, and schwanz adds the cube lid, caption and frame. Because
 * the stages share static fields, kopf must come first, and definitionen must directly precede
 * rumpf, since both flip Y0 in place; the other methods return fragments that call prolog
 * procedures.
 */
class Eps {


 /**
  * PostScript font names for upright, italic (K), bold (F) and bold italic (KF) text.
  * schriftDefinition fills them from the selected family, and definitionen embeds them in the font
  * procedures.
  */
 static String schrift="",schriftK="",schriftF="",schriftKF="";       // Normaltext-Schriftarten
 /**
  * Symbol font names used by the S procedures for Greek letters. schriftDefinition ends by copying
  * the four text font names into them, so after each call they equal the text fonts.
  */
 static String symbolschrift="",symbolschriftK="",
               symbolschriftF="",symbolschriftKF=""; // Symbolschriftarten, Schrift standard für ASCII-Buchstaben
 /**
  * stil is appended to the upright font name in the /stil procedure. schriftDefinition resets both
  * to empty, so /stil then uses the plain upright font.
  */
 static String stil="",stilK="";                  // Normal-Schriftstil
 /**
  * Names of a colour procedure and a dash procedure spliced into the GITTER and RASTER procedures.
  * definitionen resets them from Geopro settings in 2D, while 3D keeps the last values.
  */
 static String gitterfarbe="schwarz",gitterstil="punkt"; // Farbe und Stil des Gitters
 /**
  * Base font size in points for the prolog text procedures; schriftDefinition overwrites it from
  * Geopro.schriftgross on every call.
  */
 static int gross=10;                             // Schriftgröße
 /**
  * Places passed to Skalar.runde for the VEKTOR and STRICH coordinates.
  */
 static int stellen=3;                            // Rundungsstellen
 static boolean farbig=true;                      // farbe rgb

 /**
  * X0 and Y0 hold the coordinate origin copied from Plantafel by definitionen, which flips Y0 into
  * PostScript orientation; rumpf flips it back. K is the comment height set by kopf.
  */
 static int X0,Y0,K;
 /**
  * L, O, B and H are the left edge, top edge, width and height of the drawing area in screen
  * coordinates, with the comment height K cut off at the top. X1, Y1, X2 and Y2 are the same area
  * as PostScript bounding box corners. kopf sets all of them.
  */
 static double L,O,B,H,X1,Y1,X2,Y2;
 /**
  * Margin in points that the origin must keep from the left and lower edges before axes are drawn.
  */
 static int rr=12;                                // minimaler Abstand der Achsen vom Rand
 /**
  * Line separator placed after each line of the generated program.
  */
 static String cr=Geopro.cr;                        // Systemabhängiges New Line Symbol

////////////////////////////////////////////////////////////////////////////////


 static String epsLinie(Vektor3D p, Vektor3D q) {// Linie

  // Bildtafel.rRiss(4, ...) maps the 3D point to a 2D drawing point. Subtracting y from
  // Geopro.hoehe turns screen y, which grows downwards, into PostScript y, which grows upwards;
  // with hoehe 800, a screen y of 100 becomes 700.
  Vektor2D P=Bildtafel.rRiss(4,p);
  P.y=Geopro.hoehe-P.y;
  Vektor2D Q=Bildtafel.rRiss(4,q);
  Q.y=Geopro.hoehe-Q.y;
  // Emits "x1 y1 x2 y2 LINIE ", which the prolog procedure LINIE turns into a stroked segment. The
  // trailing space lets fragments be concatenated directly.
  return Skalar.dezimalZahl(false,P.x)+" "
        +Skalar.dezimalZahl(false,P.y)+" "
        +Skalar.dezimalZahl(false,Q.x)+" "
        +Skalar.dezimalZahl(false,Q.y)+" LINIE ";
 }


 /**
  * Uses the same projection as epsLinie but emits the path operators inline without stroke. The
  * segment therefore stays part of the current path, and the caller decides when to stroke, fill
  * or clip it.
  */
 static String epsLinie1(Vektor3D p, Vektor3D q) {// Linie ohne LINIE

  Vektor2D P=Bildtafel.rRiss(4,p);
  P.y=Geopro.hoehe-P.y;
  Vektor2D Q=Bildtafel.rRiss(4,q);
  Q.y=Geopro.hoehe-Q.y;
  return Skalar.dezimalZahl(false,P.x)+" "
        +Skalar.dezimalZahl(false,P.y)+" "
        +Skalar.dezimalZahl(false,Q.x)+" "
        +Skalar.dezimalZahl(false,Q.y)+" 4 2 roll MTO LTO ";
 }


 static String epsPfeil(Vektor3D p, Vektor3D q) {// Pfeilspitze am Endpunkt q

  // Builds a filled arrowhead whose tip is the projection of q and whose axis points back towards
  // the projection of p. Both points must project to different positions; otherwise U is zero and
  // the coordinates become NaN.
  Vektor2D P=Bildtafel.rRiss(4,p);
  P.y=Geopro.hoehe-P.y;
  Vektor2D Q=Bildtafel.rRiss(4,q);
  Q.y=Geopro.hoehe-Q.y;
  double u=8.0,v=2.0;
  // (Ux, Uy) becomes the unit vector from Q back to P, and (Vx, Vy) its perpendicular scaled to
  // the half width v = 2. (Ux, Uy) is then stretched to the length u = 8.
  double Ux=P.x-Q.x,Uy=P.y-Q.y;
  double U=Math.sqrt(Ux*Ux+Uy*Uy); Ux/=U; Uy/=U;
  double Vx=-v*Uy,Vy=v*Ux;
  Ux=u*Ux; Uy=u*Uy;
  // M is the base midpoint 8 units behind the tip, and R and S lie 2 units on either side.
  // Example: P = (0,0) and Q = (10,0) give U = (-1,0), V = (0,-2), M = (2,0), R = (2,-2) and S =
  // (2,2), a triangle 8 long and 4 wide.
  double Mx=Q.x+Ux,My=Q.y+Uy;
  Vektor2D R=new Vektor2D(Mx+Vx,My+Vy);
  Vektor2D S=new Vektor2D(Mx-Vx,My-Vy);
  // The six numbers feed PFEIL, which moves to Q, draws to R and S, closes the path and fills it.
  return Skalar.dezimalZahl(false,Q.x)+" "
        +Skalar.dezimalZahl(false,Q.y)+" "
        +Skalar.dezimalZahl(false,R.x)+" "
        +Skalar.dezimalZahl(false,R.y)+" "
        +Skalar.dezimalZahl(false,S.x)+" "
        +Skalar.dezimalZahl(false,S.y)+" PFEIL ";
 }

////////////////////////////////////////////////////////////////////////////////


 static String epsVektor(String s, double x, double y, double l, double h,
                         int schrift, int gross) {
  // The label is printed with mischText at (x, y) first. VEKTOR then moves to (x, y+h), draws l-1
  // to the right and adds a small open arrowhead at the end. Example: l = 20, x = 100, y = 50 and
  // h = 12 append "19 100 62 VEKTOR" as formatted by Skalar.runde. The parameters schrift and
  // gross shadow the static fields of the same names.
  String ps=mischText(s,x,y,schrift,gross);
  ps+=(Skalar.runde(l-1.0,stellen))
     +" "+Skalar.runde(x,stellen)
     +" "+Skalar.runde(y+h,stellen)
     +" VEKTOR";
  return ps;
 }


 static String epsStrich(String s, double x, double y, double l, double h,
                         int schrift, int gross) {
  // Works like epsVektor, but STRICH draws only the plain bar of length l-1 at height h above the
  // label, without an arrowhead.
  String ps=mischText(s,x,y,schrift,gross);
  ps+=(Skalar.runde(l-1.0,stellen))
     +" "+Skalar.runde(x,stellen)
     +" "+Skalar.runde(y+h,stellen)
     +" STRICH";
  return ps;
 }


 /**
  * Builds the body of the ACHSEN3D procedure: three axis edges of length Geopro.kante from the
  * origin, each with an arrowhead and an italic x, y or z label. It returns an empty string when
  * Geopro.mitAchsen is off.
  */
 static String achsenEpsen() {               // Postscript Achsenkreuz in 3D

  String as="";
  if (Geopro.mitAchsen) {
   Vektor3D o=new Vektor3D(0.0,0.0,0.0);
   Vektor3D x=new Vektor3D(Geopro.kante,0.0,0.0);
   Vektor3D y=new Vektor3D(0.0,Geopro.kante,0.0);
   Vektor3D z=new Vektor3D(0.0,0.0,Geopro.kante);
   // When the cube is shown the axis edges are dashed with strich. The arrowheads always switch
   // back to a solid line.
   if (Geopro.mitWuerfel) as+="np schwarz 0.25 dick strich ";
   else as+="np schwarz 0.25 dick voll ";
   as+=epsLinie(o,x)+epsLinie(o,y)+epsLinie(o,z)+" ";
   as+="np schwarz 0.25 dick voll "
      +epsPfeil(o,x)+epsPfeil(o,y)+epsPfeil(o,z);
   Vektor2D U=Bildtafel.rRiss(4,x); U.y=Geopro.hoehe-U.y;
   Vektor2D V=Bildtafel.rRiss(4,y); V.y=Geopro.hoehe-V.y;
   Vektor2D W=Bildtafel.rRiss(4,z); W.y=Geopro.hoehe-W.y;
   // The label offsets in points, such as 8 left of and 6 below the end of the x axis, place each
   // letter beside its arrow tip rather than on it.
   as+="(x) "+Skalar.dezimalZahl(false,U.x-8.0)
              +" "+Skalar.dezimalZahl(false,U.y-6.0)
              +" KURSIV ";
   as+="(y) "+Skalar.dezimalZahl(false,V.x+4.0)
              +" "+Skalar.dezimalZahl(false,V.y-2.0)
              +" KURSIV ";
   as+="(z) "+Skalar.dezimalZahl(false,W.x-2.0)
              +" "+Skalar.dezimalZahl(false,W.y+4.0)
              +" KURSIV ";
  }
  return as;
 }


 /**
  * Builds the body of the GITTER3D procedure: a square grid in the plane spanned by the x and y
  * edges, reaching beyond the cube on both sides. It is empty when Geopro.mitGitter is off.
  */
 static String gitterEpsen() {               // Postscript Gitter in 3D

  String as="";
  if (Geopro.mitGitter) {
   Vektor3D o=new Vektor3D(0.0,0.0,0.0);
   Vektor3D x=new Vektor3D(Geopro.kante,0.0,0.0);
   Vektor3D y=new Vektor3D(0.0,Geopro.kante,0.0);
   Vektor3D a=new Vektor3D(0.0,0.0,0.0);
   Vektor3D b=new Vektor3D(0.0,0.0,0.0);
   
   double kante=Geopro.kante;
   // s is one grid step as a fraction of the edge, h the number of steps added before the origin,
   // and t1..t2 the parameter range. Example: kante 10 gives s = 0.1, h = (int)6.005 = 6, t1 =
   // -0.6 and t2 = 1.6, so lines run from -6 to 16 grid units, 23 in each direction.
   double s=1.0/kante;
   int h=(int)((kante+2.01)/2.0);
   double t1=-h*s;double t2=1.0-t1;
   // eps absorbs the rounding drift of repeatedly adding 1/kante, so the last line at t2 is not
   // lost when the running sum ends slightly above it.
   double eps=0.01;
   // Without epsgitter no dash is set, so the grid inherits whatever dash pattern is current when
   // GITTER3D runs.
   if (Geopro.epsgitter) as="np schwarz 0.15 dick punkt ";
   else as="np schwarz 0.15 dick ";
   // The first loop draws one line per parameter i along the x edge, from t1 to t2 along y. The
   // second loop draws the crossing lines the same way with the roles swapped.
   for (double i=t1;i<=t2+eps;i+=1.0/kante) {
    a=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(i,x),Vektor3D.mal(t1,y)));
    b=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(i,x),Vektor3D.mal(t2,y)));
    as+=epsLinie(a,b);
   }
   as+=cr;
   for (double j=t1;j<=t2+eps;j+=1.0/kante) {
    a=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(t1,x),Vektor3D.mal(j,y)));
    b=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(t2,x),Vektor3D.mal(j,y)));
    as+=epsLinie(a,b);
   }
   as+=cr;
   return as;
 }else return as;
}


 /**
  * Body of the ECKE procedure: the three edges at the origin corner, drawn in the fine dash
  * strichli.
  */
 static String eckeEpsen() {                 // Postscript Ecke in 3D

  Vektor3D o=new Vektor3D(0.0,0.0,0.0);
  Vektor3D x=new Vektor3D(Geopro.kante,0.0,0.0);
  Vektor3D y=new Vektor3D(0.0,Geopro.kante,0.0);
  Vektor3D z=new Vektor3D(0.0,0.0,Geopro.kante);
  return "np schwarz 0.15 dick strichli "
        +epsLinie(o,x)+epsLinie(o,y)+epsLinie(o,z);
 }


 /**
  * Body of WAND1: the two outer edges of the face in the plane z = 0, from (k,0,0) over (k,k,0) to
  * (0,k,0), where k is Geopro.kante.
  */
 static String wand1Epsen() {                // Postscript Ecke in 3D hinten

  Vektor3D x=new Vektor3D(Geopro.kante,0.0,0.0);
  Vektor3D y=new Vektor3D(0.0,Geopro.kante,0.0);
  Vektor3D u=new Vektor3D(Geopro.kante,Geopro.kante,0.0);
  return "np schwarz 0.15 dick voll "
        +epsLinie(x,u)+epsLinie(u,y);
 }


 /**
  * Body of WAND2: the outer edges of the face in the plane x = 0, from (0,k,0) over (0,k,k) to
  * (0,0,k).
  */
 static String wand2Epsen() {                // Postscript Ecke in 3D links

  Vektor3D y=new Vektor3D(0.0,Geopro.kante,0.0);
  Vektor3D z=new Vektor3D(0.0,0.0,Geopro.kante);
  Vektor3D v=new Vektor3D(0.0,Geopro.kante,Geopro.kante);
  return "np schwarz 0.15 dick voll "
        +epsLinie(y,v)+epsLinie(v,z);
 }


 /**
  * Body of WAND3: the outer edges of the face in the plane y = 0, from (0,0,k) over (k,0,k) to
  * (k,0,0).
  */
 static String wand3Epsen() {                // Postscript Ecke in 3D oben

  Vektor3D x=new Vektor3D(Geopro.kante,0.0,0.0);
  Vektor3D z=new Vektor3D(0.0,0.0,Geopro.kante);
  Vektor3D w=new Vektor3D(Geopro.kante,0.0,Geopro.kante);
  return "np schwarz 0.15 dick voll "
        +epsLinie(z,w)+epsLinie(w,x);
 }


 /**
  * Body of DECKEL: the three edges meeting at the far corner (k,k,k). schwanz calls DECKEL after
  * all objects, so these edges lie over them.
  */
 static String deckelEpsen() {               // Postscript Ecke in 3D vorne
  double v=Geopro.kante;
  Vektor3D o=new Vektor3D(v,v,v);
  Vektor3D u=new Vektor3D(v,v,0.0);
  Vektor3D v1=new Vektor3D(0.0,v,v);
  Vektor3D w=new Vektor3D(v,0.0,v);
  return "np schwarz 0.15 dick voll "
        +epsLinie(o,u)+epsLinie(o,v1)+epsLinie(o,w);
 }


 /**
  * Returns the definition of /schraffur1 to /schraffur8 for art 8 to 15. The pairs give horizontal
  * (8, 9), vertical (10, 11), rising diagonal (12, 13) and falling diagonal (14, 15) lines
  * spanning 1920 points or more around the origin. Only art 8 to 15 complete the definition; any
  * other value leaves the braces open.
  */
 static String schraffur(int art) {          // Schraffurmuster

  String s="/schraffur"+(art-7)+" { np voll 0.5 dick ";
  int sw=8;
  switch(art) {
   case  8:case 10:case 12:case 14: sw=8; break;
   case  9:case 11:case 13:case 15: sw=12; break;
  }
  // In each loop the for operator pushes the running value. In the horizontal case exch makes it
  // the y of the start point; the other cases use it as the x of a start point at y = -960.
  switch(art) {
   case  8:case  9: s+="-960 "+sw+" 960 { -960 exch moveto 1920 0 rlineto } for stroke } def"; break;
   case 10:case 11: s+="-960 "+sw+" 960 { -960 moveto 0 1920 rlineto } for stroke } def"; break;
   case 12:case 13: s+="-1920 "+sw+" 960 { -960 moveto 1920 1920 rlineto } for stroke } def"; break;
   case 14:case 15: s+="0 "+sw+" 2880 { -960 moveto -2880 2880 rlineto } for stroke } def"; break;
  }
  return s;
 }

////////////////////////////////////////////////////////////////////////////////


 static void schriftDefinition() {

  // Resets stil and picks the size and font names for Geopro.schriftArt. Cases 0 to 5 set all four
  // styles of a fixed family. Case 6 takes the upright and italic names from Geopro.psSchrift for
  // the chosen font and leaves the bold names as a previous call set them.
  stil="";stilK="";
  // gross and schrift are read through the index fields into the Geopro tables. Cases 0 to 6 then
  // replace schrift, so the table name remains only for other indices, or for case 6 when
  // schriftNummer is below zero.
  gross=Geopro.schriftgross[Geopro.schriftGross];
  schrift=Geopro.schriftart[Geopro.schriftArt];
  switch (Geopro.schriftArt) {
   case 0:        // Courier
    schrift="Courier-Roman";schriftK="Courier-Oblique"; // Normal, Kursiv
    schriftF="Courier-Bold";schriftKF="Courier-BoldItalic";   // Fett, Kursiv-Fett
    break;
   case 1:        // Helvetica
    schrift="Helvetica";schriftK="Helvetica-Oblique";symbolschrift=schrift;symbolschriftK=schrift;  // Symbolschrift = Normalschrift
    schriftF="Helvetica-Bold";schriftKF="Helvetica-BoldOblique";
    break;
   case 2:        // Palatino
    schrift="Palatino-Roman";schriftK="Palatino-Italic";
    schriftF="Palatino-Bold";schriftKF="Palatino-BoldItalic";
    break;
   case 3:        // Times
    schrift="Times-Roman";schriftK="Times-Italic";
    schriftF="Times-Bold";schriftKF="Times-BoldItalic";
    break;
   case 4:        // Euclid
    schrift="Euclid";schriftK="Euclid-Italic";
    schriftF="Euclid-Bold";schriftKF="Euclid-BoldItalic";
    break;
   case 5:        // CMU Serif
    schrift="CMUSerif-Roman";schriftK="CMUSerif-Italic";
    schriftF="CMUSerif-Bold";schriftKF="CMUSerif-BoldItalic";
    break;
   case 6:        // extern
    // With a negative schriftNummer, schrift keeps the table entry and schriftK its previous
    // value.
    if (Geopro.schriftNummer>=0) {
     schrift=Geopro.psSchrift(Geopro.schriften[Geopro.schriftNummer])[0];
     schriftK=Geopro.psSchrift(Geopro.schriften[Geopro.schriftNummer])[1];
    }
    break;
  }
  // These final assignments overwrite the symbol fonts in every case, including those set inside
  // case 1.
  symbolschrift=schrift;symbolschriftK=schriftK;  // Symbolschrift = Normalschrift
  symbolschriftF=schriftF;symbolschriftKF=schriftKF;  // Symbolschrift = Normalschrift
 }


 /**
  * Writes the EPS header. As a side effect it sets K, L, O, B, H and the box corners X1..Y2, which
  * definitionen, rumpf and schwanz read later, and it loads the font names; it must therefore be
  * the first stage.
  */
 static String kopf(String s) {               // Kopf einer EPS-Datei: Header, BoundingBox

  String ps="";
  // The comment height K is cut off at the top: O moves down by K and H shrinks by K.
  K=Geopro.kommentar.kommentarHoehe();
  L=Geopro.konstruktion[Konstruktion.nummer].links;
  O=Geopro.konstruktion[Konstruktion.nummer].oben+K;
  B=Geopro.konstruktion[Konstruktion.nummer].breite;
  H=Geopro.konstruktion[Konstruktion.nummer].hoehe-K;

  // Converts the area to PostScript coordinates by subtracting from Geopro.hoehe. Example: hoehe
  // 800, L 10, O 20, B 400 and H 300 give the box 10 480 410 780.
  X1=L;Y1=Geopro.hoehe-O-H;X2=L+B;Y2=Geopro.hoehe-O;
  schriftDefinition();
  // These are DSC header lines: the BoundingBox values pass through Skalar.runde with 2, and s
  // becomes the title.
  ps="%!PS-Adobe-3.0 EPSF-1.2"                                        +cr
    +"%%Creator: GeometerPRO"                                         +cr
    +"%%Title: "+s                                                    +cr
    +"%%BoundingBox: "+Skalar.runde(X1,2)+" "+Skalar.runde(Y1,2)+" "
                      +Skalar.runde(X2,2)+" "+Skalar.runde(Y2,2)      +cr
    +"%%DocumentFonts: Palatino"                                      +cr
    +"%%EndComments"                                                  +cr+cr

    +"/speicher 12 dict def"+cr

    +"% *** Prozeduren"                                               +cr;

  return ps;
 }


 /**
  * Returns the colour Geopro.wahl as three components from 0 to k for setrgbcolor. Example: colour
  * (255,128,0) with k = 1 gives 1, 128/255 ≈ 0.502 and 0, each passed to Skalar.runder with 2.
  */
 static String rgb(double k) { // Zählwert aus Wahlfarbe in rgb-Form vom 0 bis k in Postscript-Syntax

  int s=2;
  double r=(double)Geopro.wahl.getRed()/255.0;
  double g=(double)Geopro.wahl.getGreen()/255.0;
  double b=(double)Geopro.wahl.getBlue()/255.0;
  return Skalar.runder(k*r,s)+" "+Skalar.runder(k*g,s)+" "+Skalar.runder(k*b,s);
 }


 /**
  * Converts Geopro.wahl to CMYK scaled by k. c, m and y are the missing amounts of red, green and
  * blue in percent; the smallest of them becomes the black part and is removed from all three.
  */
 static String rgbCmyk(double k) { // Zählwert aus Wahlfarbe in Cmyk-Form vom 0 bis k in Postscript-Syntax

  int s=2;
  int r=Geopro.wahl.getRed();
  int g=Geopro.wahl.getGreen();
  int b=Geopro.wahl.getBlue();
  double c=(double)(255-r)/255.0*100.0;
  double m=(double)(255-g)/255.0*100.0;
  double y=(double)(255-b)/255.0*100.0;
  // sw starts at 255, above any percentage, so the three tests always leave the minimum of c, m
  // and y in sw.
  double sw=255.0;
  if (c<sw) sw=c;if (m<sw) sw=m;if (y<sw) sw=y;
  // Example: grey (128,128,128) gives c = m = y ≈ 49.8, so black 0.498 and no colour. Orange
  // (255,128,0) gives c = 0, m = 0.498, y = 1 and black 0.
  c=(c-sw)/100.0;m=(m-sw)/100.0;y=(y-sw)/100.0;sw=sw/100.0;
  return Skalar.runder(k*c,s)+" "+Skalar.runder(k*m,s)+" "+Skalar.runder(k*y,s)+" "+Skalar.runder(k*sw,s);
 }


 /**
  * Defines the same colour procedure names once with setrgbcolor and once with setcmykcolor, so
  * fragments refer to colours by name in either model. Only the matching one of /rgb and /cmyk is
  * defined, which is why farbe and farbe2 pick that operator by the same Geopro.rgb flag.
  */
 static String farbmodell(boolean rgb) {      // rgb oder cmyk Farbmodell

  String f="";
  if (rgb) {
   f="/weiss     { 1 1 1 setrgbcolor } def"                           +cr
    +"/grau1     { 0.1 0.1 0.1 setrgbcolor } def"                     +cr
    +"/grau2     { 0.2 0.2 0.2 setrgbcolor } def"                     +cr
    +"/grau3     { 0.3 0.3 0.3 setrgbcolor } def"                     +cr
    +"/grau4     { 0.4 0.4 0.4 setrgbcolor } def"                     +cr
    +"/grau5     { 0.5 0.5 0.5 setrgbcolor } def"                     +cr
    +"/grau6     { 0.6 0.6 0.6 setrgbcolor } def"                     +cr
    +"/grau7     { 0.7 0.7 0.7 setrgbcolor } def"                     +cr
    +"/grau8     { 0.8 0.8 0.8 setrgbcolor } def"                     +cr
    +"/grau9     { 0.9 0.9 0.9 setrgbcolor } def"                     +cr
    +"/grau      { 0.5 0.5 0.5 setrgbcolor } def"                     +cr
    +"/stahl     { 0 0.8 1 setrgbcolor } def"                         +cr
    +"/beige     { 1 0.8 0 setrgbcolor } def"                         +cr

    +"/schwarz   { 0 0 0 setrgbcolor } def"                           +cr
    +"/hellgruen { 0 1 0 setrgbcolor } def"                           +cr
    +"/gruen     { 0 0.75 0.5 setrgbcolor } def"                      +cr
    +"/cyan      { 0 1 1 setrgbcolor } def"                           +cr
    +"/blau      { 0 0 1 setrgbcolor } def"                           +cr
    +"/gelb      { 1 1 0 setrgbcolor } def"                           +cr
    +"/orange    { 1 0.5 0 setrgbcolor } def"                         +cr
    +"/braun     { 0.75 0.5 0 setrgbcolor } def"                      +cr
    +"/magenta   { 1 0 1 setrgbcolor } def"                           +cr
    +"/rot       { 1 0 0 setrgbcolor } def"                           +cr

    +"/hell      { 0.875 0.875 0.875 setrgbcolor } def"               +cr
    +"/dunkel    { 0.75 0.75 0.75 setrgbcolor } def"                  +cr
    +"/wahl\t\t{ "+rgb(1.0)+" setrgbcolor } def"                      +cr
    +"/rgb       { setrgbcolor } def"                                 +cr;
   }else {
    // The grey steps keep the RGB order: grau1 has black 0.9 here and grey 0.1 there, so both are
    // nearly black, and grau9 is light in both.
    f="/weiss     { 0 0 0 0 setcmykcolor } def"                       +cr
     +"/grau1     { 0 0 0 0.9 setcmykcolor } def"                     +cr
     +"/grau2     { 0 0 0 0.8 setcmykcolor } def"                     +cr
     +"/grau3     { 0 0 0 0.7 setcmykcolor } def"                     +cr
     +"/grau4     { 0 0 0 0.6 setcmykcolor } def"                     +cr
     +"/grau5     { 0 0 0 0.5 setcmykcolor } def"                     +cr
     +"/grau6     { 0 0 0 0.4 setcmykcolor } def"                     +cr
     +"/grau7     { 0 0 0 0.3 setcmykcolor } def"                     +cr
     +"/grau8     { 0 0 0 0.2 setcmykcolor } def"                     +cr
     +"/grau9     { 0 0 0 0.1 setcmykcolor } def"                     +cr
     +"/grau      { 0 0 0 0.5 setcmykcolor } def"                     +cr
     +"/stahl     { 0.5 0.15 0 0 setcmykcolor } def"                  +cr
     +"/beige     { 0.0 0.15 1 0 setcmykcolor } def"                  +cr

     +"/schwarz   { 0 0 0 1 setcmykcolor } def"                       +cr

     +"/hellgruen { 0.5 0 1 0 setcmykcolor } def"                     +cr
     +"/gruen     { 1 0 1 0 setcmykcolor } def"                        +cr
     +"/cyan      { 1 0 0 0 setcmykcolor } def"                        +cr
     +"/blau      { 1 0.75 0 0 setcmykcolor } def"                     +cr
     +"/gelb      { 0 0 1 0 setcmykcolor } def"                        +cr
     +"/orange    { 0 0.5 1 0 setcmykcolor } def"                      +cr
     +"/braun     { 0.25 0.5 1 0 setcmykcolor } def"                   +cr
     +"/magenta   { 0 1 0 0 setcmykcolor } def"                        +cr
     +"/rot       { 0 1 1 0 setcmykcolor } def"                        +cr

     +"/hell      { 0 0 0 0.125 setcmykcolor } def"                    +cr
     +"/dunkel    { 0 0 0 0.25 setcmykcolor } def"                     +cr

     +"/wahl      { "+rgbCmyk(1.0)+" setcmykcolor } def"               +cr

     +"/cmyk      { setcmykcolor } def"                                +cr;
   }
  return f;
 }


 /**
  * Emits the closing part drawn over all objects: the cube lid in 3D, the caption and a frame,
  * using the box fields that kopf set.
  */
 static String schwanz() {                    // Binden, Bereichrahmen

  String s="";
  if (Geopro.dimension==3 && Geopro.mitWuerfel) s="DECKEL"+cr;
  if (Geopro.mitUnterschrift) {
   String unterschrift=Geopro.unterschrift;
   // The caption starts 7 points right of and 6 points above the lower left corner of the box.
   s+=text(unterschrift,X1+7.0,Y1+6.0);
   s+=" %---Unterschrift"+cr;
  }
  if (Geopro.mitBereichrahmen) {

   // The frame is inset by 0.3 on each side and shrunk by 0.6 overall. Since 0.3 is half the
   // stroke width 0.6, the outer edge of the line meets the box edge and is not cut by the clip.
   double l=Skalar.runder(X1+0.3,2);
   double o=Skalar.runder(Y1+0.3,2);
   double b=Skalar.runder(B-0.6,2);
   double h=Skalar.runder(H-0.6,2);
   // RECHT takes the left edge, bottom edge, width and height.
   s+="schwarz voll 0.6 dick "+l+" "+o+" "+b+" "+h+" RECHT";
   s+=" %---Bereichrahmen"+cr;
  }
  return s;
 }


 /**
  * Gives the size of the small index font as 2*gross/4+2 in integer arithmetic, so 10 gives 7 and
  * 12 gives 8. grossSchrift uses the same formula.
  */
 static int verkleinert(int gross) {          // verkleinerte Schriftgröße

  return 2*gross/4+2;
 }


 /**
  * Builds the prolog: constants, maths helpers, line, colour and font procedures, shapes, grid,
  * scale and axis procedures, cube procedures, glyph procedures and hatchings. It then appends
  * page settings, the clip, the background and the rear grid and axes. Values from the current
  * view are written as literal numbers. It reads the fields kopf set and leaves Y0 flipped.
  */
 static StringBuffer definitionen(boolean mit) {      // Prozeduren und Einstellungen

  String druckSchub="";
  // When mit is true, the whole drawing is moved 67 points to the right.
  if (mit) druckSchub="67 0 translate"+cr;
  // fx and fy are drawing units per grid step, taken from Bildtafel. fx1 keeps the original x step
  // for GRAPH and KURVE, and fx2 becomes the spacing of grid columns.
  double fx=Bildtafel.xFaktor,fx1=fx,fx2=fx;  // Abstand der Gitterpunkte
  double fy=Bildtafel.yFaktor,fy1=fy;
  // Only the last decimal digit of gitterart selects the grid: 0 line grid, 1 dot grid, 2 diagonal
  // line grid, 3 and 4 offset dot grids.
  int gitterart=Geopro.gitterart%10;
  // Types above 1 stretch the row spacing by √3; with yFaktor 20 it becomes 34.64. With equal x
  // and y factors, GITTER2 then forms equilateral triangles.
  if (gitterart>1) fy1=Bildtafel.yFaktor*Math.sqrt(3.0);    // Hexagonalgitter
  double r=0.75;                              // Radius der echten Gitterpunkte
  // With the angle scale on types 0 and 1, one x unit stands for π: fx becomes xFaktor·π, and
  // columns are spaced at half of that. Example: xFaktor 20 gives fx ≈ 62.83 and fx2 ≈ 31.42.
  if (Geopro.skalenart==2 && gitterart<=1) {  // Winkelskala
   fx=Bildtafel.xFaktor*Math.PI;
   fx2=fx/2.0;                                // Abstand der Gitterpunkte bei der Winkelskala
  }

  X0=Plantafel.X0;Y0=Plantafel.Y0;

  // links and oben are grid positions at or beyond the left and top edges of the area, found by
  // stepping from the origin in whole steps plus one. breit and hoch add one step at each side so
  // lines run across the clip. Example: X0 200, L 10 and fx2 20 give (int)9.5 + 1 = 10 steps, so
  // links is 0.
  double links=Skalar.runder(X0-fx2*((int)((X0-L)/fx2)+1),3);
  // Example: hoehe 800, Y0 300, O 20 and fy 20 give (int)14 + 1 = 15 steps, so oben = 500 + 300 =
  // 800.
  double oben=Skalar.runder(Geopro.hoehe-Y0+fy*((int)((Y0-O)/fy)+1),3);
  double breit=B+2.0*fx2;
  double hoch=H+2.0*fy;

  // Xa..Yb, the index ranges of the scale ticks, come from Plantafel. Xaa..Ybb are the grid
  // indices of the area edges, counted in steps from the origin, positive to the right and
  // upwards. Y0-O-H is negative when the bottom edge lies below the origin.
  int Xa=Plantafel.Xa;
  int Xaa=Skalar.runde((L-X0)/fx2);           // Gittergrenzen links
  int Xb=Plantafel.Xb;
  int Xbb=Skalar.runde((L+B-X0)/fx2);         // Gittergrenzen rechts
  int Ya=Plantafel.Ya;
  int Yaa=Skalar.runde((Y0-O-H)/fy);          // Gittergrenzen unten
  int Yb=Plantafel.Yb;
  int Ybb=Skalar.runde((Y0-O)/fy);            // Gittergrenzen oben

  // The clip is written before any drawing, so everything after it, objects included, stays inside
  // the bounding box.
  String clip=Skalar.runde(X1,2)+" "+Skalar.runde(Y1,2)+" "+Skalar.runde(B,2)+" "+Skalar.runde(H,2)+" CLIP"+cr;  // Bereichclip

  // Draws a white rectangle outline with RECHT, one point outside the box on each side.
  String recht="weiss "+Skalar.runde(X1-1.0,1)+" "+Skalar.runde(Y1-1.0,1)+" "+Skalar.runde(B+2.0,1)+" "+Skalar.runde(H+2.0,1)+" RECHT"+cr; // Rechteck für Hintergrund

  String git="",ach="",ska="";

  if (Geopro.dimension==2) {                  // 2D
   // Only colour indices 0 and 1 change gitterfarbe; any other value keeps its last name.
   switch (Geopro.gitterfarbe) {
    case 0: gitterfarbe="schwarz";break;
    case 1: gitterfarbe="stahl";break;
   }
   if (Geopro.epsgitter) gitterstil="punkt";
   else gitterstil="";
   // The rear grid is written here only with gitterhinten; otherwise rumpf may add a front grid.
   if (Geopro.mitGitter && Geopro.gitterhinten) {
    switch (gitterart) {
     case 0:
         // GITTER0 skips the lines at index 0, where the axes run; GITTER1 draws them.
         if (Geopro.mitAchsen && Geopro.achsenart>0) git="GITTER0"+cr;
         else git="GITTER1"+cr;
         break;
     case 1: git="RASTER1"+cr;break;
     case 2: git="GITTER2"+cr;break;
     case 3: git="RASTER2"+cr;break;
     case 4: git="RASTER3"+cr;break;
    }
   }
   // Axes and scale are drawn only when the origin lies inside the area with room for labels. Y0
   // is still in screen coordinates here, hence the comparison with O and O+H. Example: X1 10, rr
   // 12 and skalenschriftZugabe 0 require X0 above 22 and below X2-20.
   if (Geopro.mitAchsen && Geopro.achsenhinten
       && X0>X1+rr+Geopro.skalenschriftZugabe && X0<X2-20.0
       && Y0>O+20.0 && Y0<O+H-rr-Geopro.skalenschriftZugabe) { // Achsen, Skala hinten
    // achsenart 5 selects ACHSENc, which has a shorter x axis and upright axis names.
    if (Geopro.achsenart==5) ach="ACHSENc"+cr;
    else ach="ACHSEN"+cr;
    // skalenart 1 gives number ticks and 2 gives ticks labelled in multiples of π; other values
    // give no scale.
    if (Geopro.skalenart>0) {
     if (Geopro.skalenart==1) ska="SKALA"+cr;
     else if (Geopro.skalenart==2) ska="SKALAt"+cr;
    }
   }
  }else {                                     // 3D
   // In 3D the choice follows mitGitter, mitWuerfel and mitAchsen. The cube walls are listed
   // before ACHSEN3D, so the axes are drawn over them.
   if (Geopro.mitGitter) git="GITTER3D"+cr;
   if (!Geopro.mitWuerfel && Geopro.mitAchsen) ach="ACHSEN3D"+cr;
   else if (Geopro.mitWuerfel  && Geopro.mitAchsen)
              ach="ECKE WAND1 WAND2 WAND3 ACHSEN3D "+cr;
   else if (Geopro.mitWuerfel  && !Geopro.mitAchsen)
              ach="ECKE WAND1 WAND2 WAND3"+cr;
  }

  // Y0 now counts upwards from the bottom, as PostScript does. Yo and the axis procedures use this
  // value, and rumpf flips it back.
  Y0=Geopro.hoehe-Y0;                       // Ursprung an Zeichenfläche angepasst


// ----- Name und erste Prozedur ------------------------------------------------------------------

  StringBuffer ps=new StringBuffer();             // Prozeduren

  // 72 points per inch divided by 25.4 mm per inch gives 2.8346 points per millimetre.
  ps.append("/mm        { 2.8346 mul } def"                            +cr); // Millimeter


// ----- Mathematische Prozeduren ---------------------------------------------------------------

  ps.append("/a         { "+Geopro.aWert+" } def"                              +cr);          // Funktionswert a
  ps.append("/b         { "+Geopro.bWert+" } def"                              +cr);          // Funktionswert b
  ps.append("/c         { "+Geopro.cWert+" } def"                              +cr);          // Funktionswert c
  ps.append("/d         { "+Geopro.dWert+" } def"                              +cr);          // Funktionswert d

  ps.append("/p         { 3.1415927 } def"                             +cr);          // Pi
  ps.append("/e         { 2.7182813 } def"                             +cr);          // e
  ps.append("/ABS       { abs } def"                                   +cr);          // Absolutwert
  ps.append("/RND       { round } def"                                 +cr);          // Ganzzahlwert
  // PostScript's exp takes the base below the exponent, so exch puts e under x to compute e^x.
  ps.append("/EXP       { e exch exp } def"                            +cr);          // e-Funktion
  ps.append("/POT       { exp } def"                                   +cr);          // Potenz
  ps.append("/QUA       { dup mul } def"                               +cr);          // Quadrieren
  ps.append("/KUB       { dup dup mul mul } def"                       +cr);          // Kubieren
  // WUR, LN and LG return 1000 outside their domain instead of failing. GRAPH and KURVE break the
  // path at values that large, so such points are normally left out.
  ps.append("/WUR       { dup 0 ge {0.5 exp} {pop 1000} ifelse } def"  +cr);          // Wurzel

  ps.append("/LN        { dup 0 gt {log e log div} {pop 1000} ifelse } def"+cr);      // LogNatur
  ps.append("/LG        { dup 0 gt {log} {pop 1000} ifelse } def"      +cr);          // LogDeka

  // PostScript's sin and cos take degrees, so the radian argument is multiplied by 180/p first.
  // TAN divides sine by cosine.
  ps.append("/SIN       { 180 mul p div sin } def"                     +cr);          // Sinus
  ps.append("/COS       { 180 mul p div cos } def"                     +cr);          // Cosinus
  ps.append("/TAN       { 180 mul p div dup sin exch cos div } def"    +cr);          // Tanges

  // ASN uses asin x = 2·atan(x / (1 + √(1 − x²))), and ACS computes π/2 − asin x. Outside −1..1
  // both give 1000.
  ps.append("/ASN       { dup abs 1 le { dup dup mul 1 sub neg WUR 1 add div ATN 2 mul} {pop 1000} ifelse } def"+cr);  // Arcussinus
  ps.append("/ACS       { dup abs 1 le { dup dup mul 1 sub neg WUR 1 add div ATN 2 mul neg p 2 div add} {pop 1000} ifelse } def"+cr);  // Arcuscosinus


  // "x 1 atan" gives the angle of (1, x) in degrees from 0 to 360. The result is converted to
  // radians and, for negative x, reduced by 2π into −π/2..0. Example: x = −1 gives 315°, and 5.498
  // − 6.283 = −0.785.
  ps.append("/ATN       { dup 0 ge { 1 atan p 180 div mul } { 1 atan p 180 div mul 2 p mul sub} ifelse } def"  +cr);  // Arcustangens

  // ARC converts degrees to radians, and ANG (below) converts radians to degrees.
  ps.append("/ARC       { p mul 180 div } def"                         +cr);          // Bogenmaß

  ps.append("/ANG       { 180 mul p div } def"                         +cr);          // Winkelmaß



// ----- Linien, Farben, Schriften ----------------------------------------------------------------


  ps.append("/np        { newpath } def"                               +cr);

  ps.append("/dick      { setlinewidth } def"                          +cr);

  // voll clears the dash; the other procedures set patterns of dash and gap lengths in points.
  ps.append("/voll      { [] 0 setdash } def"                          +cr);
  ps.append("/strichli  { [2 1] 0 setdash } def"                         +cr);
  ps.append("/strich    { [3 2] 0 setdash } def"                         +cr);
  ps.append("/punkt     { [1 1] 0 setdash } def"                         +cr);
  ps.append("/strichpunkt { [5 2 1 2] 0 setdash } def"                   +cr);
  

  ps.append(farbmodell(Geopro.rgb));                                      // Postscript Farbzuweisungen

  // Usage is "/Name findfont size gross", which scales and selects the font in one step.
  ps.append("/gross     { scalefont setfont } def"                       +cr);

  // txt yields a fresh 4-character buffer for cvs in the scale labels, so a tick number may have
  // at most four characters.
  ps.append("/txt       { 4 string} def"                                 +cr);

  // The font procedures bind the names and sizes chosen by schriftDefinition at generation time.
  ps.append("/symbol    { /"+symbolschrift+" findfont "+gross+" gross } def"       +cr); // Symbolschrift
  ps.append("/symbolk   { /"+symbolschriftK+" findfont "+gross+" gross } def"      +cr); // Symbolschrift Kursiv
  ps.append("/symbolf   { /"+symbolschriftF+" findfont "+gross+" gross } def"      +cr); // Symbolschrift
  ps.append("/symbolkf  { /"+symbolschriftKF+" findfont "+gross+" gross } def"     +cr); // Symbolschrift Kursiv

  ps.append("/normal    { /"+schrift+" findfont "+gross+" gross } def"             +cr); // Normalschrift
  // The variants ending in k use the reduced size from verkleinert; the winzig ones use gross-2
  // and klein uses gross-1.
  ps.append("/normalk   { /"+schrift+" findfont "+verkleinert(gross)+" gross } def"+cr); // Normalschrift verkleinert
  ps.append("/kursiv    { /"+schriftK+" findfont "+gross+" gross } def"            +cr); // Kursivschrift
  ps.append("/kursivk   { /"+schriftK+" findfont "+verkleinert(gross)+" gross } def"+cr); // Kursivschrift verkleinert
  ps.append("/fett      { /"+schriftF+" findfont "+gross+" gross } def"            +cr); // Fettschrift
  ps.append("/fettk     { /"+schriftF+" findfont "+verkleinert(gross)+" gross } def"+cr); // Fettschrift verkleinert
  ps.append("/kursivfett { /"+schriftKF+" findfont "+gross+" gross } def"          +cr); // Fettkursivschrift
  ps.append("/kursivfettk { /"+schriftKF+" findfont "+verkleinert(gross)+" gross } def" +cr); // Fettkursivschrift verkleinert
  ps.append("/klein     { /"+schrift+" findfont "+(gross-1)+" gross } def"         +cr); // Normalschrift verkleinert
  // Scale labels use 9 points plus the extra size skalenschriftZugabe.
  ps.append("/skala     { /"+schrift+" findfont "+(9+Geopro.skalenschriftZugabe)+" gross } def"       +cr);
  ps.append("/skalas    { /"+schrift+" findfont "+(9+Geopro.skalenschriftZugabe)+" gross } def"       +cr);     // Normalschrift für Skala
  ps.append("/winzig    { /"+schrift+" findfont "+(gross-2)+" gross } def"         +cr); // Normalschrift winzig
  ps.append("/winzigk   { /"+schriftK+" findfont "+(gross-2)+" gross } def"        +cr); // Normalschrift winzig
  ps.append("/winzigs   { /"+symbolschrift+" findfont "+(gross-2)+" gross } def"   +cr); // Symbolschrift winzig
  // The caption font is italic at a fixed 9 points.
  ps.append("/unter     { /"+schriftK+" findfont 9 gross } def"                    +cr); // Unterschriftschrift
  ps.append("/stil      { /"+schrift+stil+" findfont "+gross+" gross } def"        +cr); // Stilschrift für Text

  ps.append("/MTO       { moveto } def"                                +cr);
  ps.append("/LTO       { lineto } def"                                +cr);
  ps.append("/RLTO      { rlineto } def"                               +cr);
  ps.append("/CP        { closepath } def"                             +cr);

  // Text procedures expect a string and then x and y. MTO takes the point, the font procedure sets
  // the font, and show prints the string left beneath.
  ps.append("/TITEL     { MTO stil show np } def"                      +cr);           // Titel in sw oder schwarz
  ps.append("/NORMALTEXT{ MTO normal show np } def"                    +cr);           // Normaltext in sw oder schwarz
  ps.append("/TEXT      { MTO stil show np } def"                      +cr);
  ps.append("/KURSIV    { MTO kursiv show np } def"                    +cr);
  ps.append("/FETT      { MTO fett show np } def"                      +cr);
  ps.append("/INDEX     { MTO winzig show np } def"                    +cr);
  ps.append("/INDEXK    { MTO winzigk show np } def"                   +cr);
  ps.append("/ZAHL      { MTO klein show np } def"                     +cr);           // Zahlentext für Punkt, Marke
  ps.append("/SYMBOL    { MTO symbol show np} def"                     +cr);           // Symbolschrift in sw oder schwarz
  ps.append("/SYMBOLK   { MTO symbolk show np} def"                    +cr);           // Kursivsymbolschrift in sw oder schwarz

  // RECHT expects x y w h. 4 2 roll brings x and y to the top for MTO; the path then runs w right,
  // h up and w back, then closes. A negative h makes the rectangle extend downwards.
  ps.append("/RECHT     { 4 2 roll MTO 1 index 0 rlineto 0 exch rlineto neg 0 rlineto CP stroke } def"     +cr); // Rechteck
  ps.append("/RECHTvoll { 4 2 roll MTO 1 index 0 rlineto 0 exch rlineto neg 0 rlineto CP fill } def"     +cr); // Rechteck vollgefüllt
  // The point sizes come from Punkt and are fixed as numbers in the file. rad1 exceeds rad by
  // 0.05, so the white disc reaches slightly under the ring.
  ps.append("/rad       { "+Punkt.epsRad+" } def"                      +cr);           // Punktradius
  ps.append("/dur       { "+(2.0*Punkt.epsRad)+" } def"                +cr);           // Punktdurchmesser
  ps.append("/rad1      { "+(Punkt.epsRad+0.05)+" } def"               +cr);           // Punktradius für Kreis
  ps.append("/rand      { "+Punkt.epsRand+" } def"                     +cr);           // Punktrandbreite
  ps.append("/pkt       { "+Punkt.epsPkt+" } def"                      +cr);           // Punktgröße

  // The point procedures expect x and y. The four "1 index" calls copy the pair, so it serves the
  // filled arc inside gsave and again the ring after grestore. gsave and grestore keep a fill
  // colour such as weiss from affecting the following stroke.
  ps.append("/PUNKT     { rand dick voll gsave 1 index 1 index 1 index 1 index 0.1 0 360 arc fill grestore } def"       +cr);  // Punkt schwarz, schwarz
  ps.append("/PUNKT0    { rand dick voll gsave 1 index 1 index 1 index 1 index rad1 0 360 arc weiss fill grestore rad 0 360 arc stroke } def"  +cr);  // Punkt weiß, schwarz
  ps.append("/PUNKT1    { rand dick voll gsave 1 index 1 index 1 index 1 index rad1 0 360 arc weiss fill grestore rad 0 360 arc stroke pkt 0 360 arc fill } def"  +cr);  // Punkt weiß, schwarz, schwarz
  // PUNKT2 fills the disc in the current colour and draws the ring in schwarz.
  ps.append("/PUNKT2    { rand dick voll gsave 1 index 1 index 1 index 1 index rad1 0 360 arc fill grestore rad 0 360 arc gsave grestore schwarz stroke } def"      +cr);  // Punkt gefüllt, schwarzer Rand
  // PUNKT3 draws an X: centre to lower left, across to upper right, back to the centre, to upper
  // left, then across to lower right. PUNKT4 does the same for a plus sign.
  ps.append("/PUNKT3    { rand dick voll MTO rad neg rad neg rlineto dur dur rlineto rad neg rad neg rlineto rad neg rad rlineto dur dur neg rlineto stroke } def"           +cr);  // Punkt x, schwarz
  ps.append("/PUNKT4    { rand dick voll MTO rad neg 0 rlineto dur 0 rlineto rad neg 0 rlineto 0 rad rlineto 0 dur neg rlineto stroke } def"  +cr);  // Punkt +, schwarz
  // The squares start rad left of and below the centre. PUNKT5 fills white under an outline in the
  // current colour; PUNKT6 fills in the current colour and outlines in black.
  ps.append("/PUNKT5    { rand dick voll MTO rad neg rad neg rmoveto dur 0 rlineto 0 dur rlineto dur neg 0 rlineto 0 dur neg rlineto gsave weiss fill grestore stroke } def"  +cr);  // Punkt Quadrat, schwarz, weiß
  ps.append("/PUNKT6    { rand dick voll MTO rad neg rad neg rmoveto dur 0 rlineto 0 dur rlineto dur neg 0 rlineto 0 dur neg rlineto gsave fill grestore gsave grestore schwarz stroke } def"  +cr);  // Punkt Quadrat, schwarz, schwarz
  ps.append("/PUNKT21   { rand dick voll gsave 1 index 1 index 1 index 1 index rad1 0 360 arc fill grestore pop pop pop pop } def"           +cr);  // Punkt gefüllt ohne Rand
  ps.append("/PUNKT61   { rand dick voll MTO rad neg rad neg rmoveto dur 0 rlineto 0 dur rlineto dur neg 0 rlineto 0 dur neg rlineto fill } def"  +cr);  // Punkt Quadrat gefüllt ohne Rand
  // PUNKT7 is a diamond with corners rad from the centre on both axes, filled white.
  ps.append("/PUNKT7    { rand dick voll MTO rad neg 0 rmoveto rad rad rlineto rad rad neg rlineto rad neg rad neg rlineto rad neg rad rlineto gsave weiss fill grestore stroke } def"  +cr);  // Punkt Rhombus, schwarz, weiß

  // LINIE expects x1 y1 x2 y2; 4 2 roll moves the first point to the top for MTO.
  ps.append("/LINIE     { 4 2 roll MTO LTO stroke } def"               +cr);
  ps.append("/KREIS     { 0 360 arc stroke } def"                      +cr);
  // DREI to SECHS take their start point from the top of the stack: MTO takes the topmost pair,
  // and each LTO takes the next one below.
  ps.append("/DREI      { MTO LTO LTO CP stroke } def"                 +cr);
  ps.append("/VIER      { MTO LTO LTO LTO CP stroke } def"             +cr);
  ps.append("/FUENF     { MTO LTO LTO LTO LTO CP stroke } def"         +cr);
  ps.append("/SECHS     { MTO LTO LTO LTO LTO LTO CP stroke } def"     +cr);
  ps.append("/VIEL      { CP stroke } def"                             +cr);
  ps.append("/SZUG      { stroke } def"                                +cr);
  // POLY expects further points, then the start point, then the count n on top. 3 1 roll moves n
  // beneath the start point so MTO can take the point; n LTO calls then draw the remaining pairs,
  // the deepest last.
  ps.append("/POLY      { 3 1 roll MTO { LTO } repeat CP stroke } def" +cr);
  ps.append("/BOGEN     { arc stroke } def"                            +cr);
  // SEKTOR expects x y r a1 a2. "4 index 4 index" copies the centre for MTO, so the filled arc
  // includes the centre and forms a pie slice; SEGMENT fills only between arc and chord.
  ps.append("/SEKTOR    { 4 index 4 index MTO arc fill } def"          +cr);
  ps.append("/SEGMENT   { arc fill } def"                              +cr);
  ps.append("/KREISvoll { 0 360 arc fill } def"                        +cr);
  // The clip variants intersect the clip path with the shape and paint nothing.
  ps.append("/KREISclip { 0 360 arc clip } def"                        +cr);

  ps.append("/DREIvoll  { MTO LTO LTO CP fill } def"                   +cr);
  ps.append("/DREIclip  { MTO LTO LTO CP clip } def"                   +cr);
  ps.append("/VIERvoll  { MTO LTO LTO LTO CP fill } def"               +cr);
  ps.append("/VIERclip  { MTO LTO LTO LTO CP clip } def"               +cr);
  ps.append("/FUENFvoll { MTO LTO LTO LTO LTO CP fill } def"           +cr);
  ps.append("/FUENFclip { MTO LTO LTO LTO LTO CP clip } def"           +cr);
  ps.append("/SECHSvoll { MTO LTO LTO LTO LTO LTO CP fill } def"       +cr);
  ps.append("/SECHSclip { MTO LTO LTO LTO LTO LTO CP clip } def"       +cr);
  ps.append("/VIELvoll  { CP fill } def"                               +cr);
  ps.append("/VIELclip  { CP clip } def"                               +cr);
  ps.append("/POLYvoll  { 3 1 roll MTO { LTO } repeat CP fill } def"   +cr);
  ps.append("/POLYclip  { 3 1 roll MTO { LTO } repeat CP clip } def"   +cr);

  // ELLIPSE expects x y a b w. 5 3 roll brings x and y up for translate; the frame is rotated by w
  // degrees and scaled in x by a/b, so a circle of radius b becomes an ellipse with semi-axes a
  // and b. Example: "100 100 30 10 45 ELLIPSE" draws a 60 by 20 ellipse turned by 45°.
  ps.append("/ELLIPSE   { gsave 5 3 roll translate rotate dup 3 1 roll div 1 scale 0 0 3 2 roll 0 360 arc stroke grestore } def"     +cr);
  ps.append("/ELLIPSEvoll   { gsave 5 3 roll translate rotate dup 3 1 roll div 1 scale 0 0 3 2 roll 0 360 arc fill grestore } def"  +cr);
  // The clip variants use no gsave, so the translated, rotated and scaled coordinate system stays
  // in effect after them.
  ps.append("/ELLIPSEclip   { 5 3 roll translate rotate dup 3 1 roll div 1 scale 0 0 3 2 roll 0 360 arc clip } def"                +cr);
  // The arc versions expect x y a b a1 a2 w, with start and end angles a1 and a2 in the scaled
  // system. 4 2 roll and 5 3 roll bring each group to the top in turn.
  ps.append("/ELLBOGEN  { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arc stroke grestore } def"  +cr);
  ps.append("/ELLSEKTOR { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arc fill grestore } def"  +cr);
  ps.append("/ELLSEKTORclip { 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arc clip } def"  +cr);
  ps.append("/ELLSEGMENT{ gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arc fill grestore } def"  +cr);
  ps.append("/ELLSEGMENTclip{ 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arc clip } def"  +cr);

  // The variants ending in 1 use arcn, so they run clockwise from a1 to a2.
  ps.append("/ELLBOGEN1  { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arcn stroke grestore } def"  +cr);
  ps.append("/ELLSEKTOR1 { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arcn fill grestore } def"  +cr);
  ps.append("/ELLSEKTOR1clip { 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arcn clip } def"  +cr);
  ps.append("/ELLSEGMENT1 { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arcn fill grestore } def"  +cr);
  ps.append("/ELLSEGMENT1clip { 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arcn clip } def"  +cr);

  // PFEIL expects the tip and both base corners, then fills the triangle.
  ps.append("/PFEIL     { MTO LTO LTO CP fill } def"                   +cr);
  // VEKTOR expects length, x and y. After MTO the length is left for "0 rlineto"; two strokes of
  // 1.5 then form the arrowhead at the end.
  ps.append("/VEKTOR    { MTO 0 rlineto -1.5 -1.5 rlineto 0 3 rmoveto 1.5 -1.5 rlineto 0.75 dick stroke } def"+cr);
  ps.append("/STRICH    { MTO 0 rlineto 0.75 dick stroke } def" +cr);


  // The grid and scale spacing and the grid extent come from the view and pass through
  // Skalar.runde with 2. Xo and Yo are the origin in PostScript coordinates.
  ps.append("/hausX     { "+Skalar.runde(fx,2)+" } def"                         +cr);
  ps.append("/hausX1    { "+Skalar.runde(fx1,2)+" } def"                        +cr);
  ps.append("/hausX2    { "+Skalar.runde(fx2,2)+" } def"                        +cr);
  ps.append("/hausY     { "+Skalar.runde(fy,2)+" } def"                         +cr);
  ps.append("/hausY1    { "+Skalar.runde(fy1,2)+" } def"                        +cr);
  ps.append("/links     { "+Skalar.runde(links,2)+" } def"                      +cr);
  ps.append("/oben      { "+Skalar.runde(oben,2)+" } def"                       +cr);
  ps.append("/breit     { "+Skalar.runde(breit,2)+" } def"                      +cr);
  ps.append("/hoch      { "+Skalar.runde(hoch,2)+" } def"                       +cr);
  ps.append("/Xo        { "+X0+" } def"                                         +cr);
  ps.append("/Yo        { "+Y0+" } def"                                         +cr);

  // DREHE expects w x y and rotates the coordinate system by w degrees about (x, y): it translates
  // to (x, y), rotates, then translates by (-x, -y).
  ps.append("/DREHE     { 1 index neg 1 index neg 5 2 roll translate rotate translate } def" +cr);

  ps.append("/CLIP      { 4 2 roll MTO 1 index 0 rlineto 0 exch rlineto neg 0 rlineto CP clip } def"  +cr); // Rechteck-Clip

  // RASTER1 draws a dot of radius r at each grid point i·hausX2, j·hausY from the origin, over the
  // index ranges of the area.
  ps.append("/RASTER1   { np "+gitterfarbe                                      +cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add Yo j hausY mul add "+r+" 0 360 arc fill } for } for" +cr);
  ps.append("           } def" +cr);
  // RASTER2 draws two dot lattices with row spacing hausY1, the second shifted by half a step in
  // both directions.
  ps.append("/RASTER2   { np "+gitterfarbe                                      +cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add Yo j hausY1 mul add "+r+" 0 360 arc fill } for } for" +cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul hausX2 2 div add add Yo j hausY1 mul hausY1 2 div add add "+r+" 0 360 arc fill } for } for" +cr);
  ps.append("           } def" +cr);
  // RASTER3 leaves out every third dot of each lattice. PostScript mod keeps the sign of the
  // dividend, so the test for remainder 1 also accepts -2, its value for negative indices such as
  // -2 or -5.
  ps.append("/RASTER3   { np "+gitterfarbe                                      +cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add Yo j hausY1 mul add i 3 mod 0 ne {"+r+" 0 360 arc fill} if } for } for" +cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul hausX2 2 div add add Yo j hausY1 mul hausY1 2 div add add i 3 mod 1 ne i 3 mod -2 ne and {"+r+" 0 360 arc fill} if } for } for" +cr);
  ps.append("           } def" +cr);

  // GITTER0 draws one vertical line per column index i. It moves to (Xo + i·hausX2, oben) and
  // draws down by hoch only when i is a multiple of Plantafel's scale value and not 0. The second
  // loop does the same for rows.
  ps.append("/GITTER0   { np "+gitterfarbe+" 0.15 dick "+gitterstil                  +cr);
  ps.append("             "+Xaa+" 1 "+Xbb
            +" { dup dup hausX2 mul Xo add oben MTO hausX2 mul Xo add oben hoch sub 2 index "
            +Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke" +cr);
  ps.append("             "+Yaa+" 1 "+Ybb
            +" { dup dup hausY mul Yo add links exch MTO hausY mul Yo add links breit add exch 2 index "
            +Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke" +cr);
  ps.append("           } def" +cr);

  // GITTER1 differs from GITTER0 only in also drawing the lines at index 0.
  ps.append("/GITTER1   { np "+gitterfarbe+" 0.15 dick "+gitterstil                  +cr);
  ps.append("             "+Xaa+" 1 "+Xbb
            +" { dup dup hausX2 mul Xo add oben MTO hausX2 mul Xo add oben hoch sub 2 index "
            +Plantafel.xSkalenWert()+" mod 0 eq {LTO} if } for stroke" +cr);
  ps.append("             "+Yaa+" 1 "+Ybb
            +" { dup dup hausY mul Yo add links exch MTO hausY mul Yo add links breit add exch 2 index "
            +Plantafel.ySkalenWert()+" mod 0 eq {LTO} if } for stroke" +cr);
  ps.append("           } def" +cr);

  // GITTER2 draws, for each cell, the two diagonals from the lower corners to the opposite upper
  // corners, plus horizontal lines at half and full cell height.
  ps.append("/GITTER2   { np "+gitterfarbe+" 0.15 dick "+gitterstil                  +cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add Yo j hausY1 mul add MTO hausX2 hausY1 RLTO } for } for stroke"+cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add hausX2 add Yo j hausY1 mul add MTO hausX2 neg hausY1 RLTO } for } for stroke"+cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add Yo j hausY1 mul add hausY1 2 div add MTO hausX2 0 RLTO } for } for stroke"+cr);
  ps.append("             "+Yaa+" 1 "+Ybb+" { /j exch def "+Xaa+" 1 "+Xbb
            +" { /i exch def Xo i hausX2 mul add Yo j hausY1 mul add hausY1 add MTO hausX2 0 RLTO } for } for stroke"+cr);
  ps.append("           } def" +cr);

  // XTEXT expects index, index, x and y. It turns the deeper index into text and moves left by
  // half the text width, so the number is centred under the tick.
  ps.append("/XTEXT     { 3 -1 roll txt cvs dup stringwidth pop 2 div 4 -1 roll sub neg 3 -1 roll MTO show ( ) show np } def" +cr); // Zahlentext
  // XtTEXT writes the angle labels: index -1 becomes "-", 1 prints no number, and any other index
  // prints its digits, each followed by a π glyph, so 2 gives 2π.
  ps.append("/XtTEXT    { 3 -1 roll txt cvs dup stringwidth pop 2 div 4 -1 roll sub neg 3 -1 roll MTO dup dup (-1) eq {( -) show}{(1) ne {show}{( ) show} ifelse} ifelse /pi N np } def" +cr); // Winkel-Zahlentext
  // YTEXT right-aligns the number 3 points left of the given x.
  ps.append("/YTEXT     { 3 -1 roll txt cvs dup stringwidth pop 4 -1 roll sub neg 3 sub 3 -1 roll MTO show np } def" +cr); // Zahlentext

  // SKALA draws tick marks 4 points long across each axis at multiples of the scale values,
  // excluding index 0. It then places the number labels 10 plus skalenschriftZugabe points below
  // the x axis and to the left of the y axis.
  ps.append("/SKALA     { np skala schwarz 0.5 dick voll" +cr);
  ps.append("             "+Xa+" 1 "+Xb
            +" { dup dup hausX mul Xo add Yo 2 sub MTO hausX mul Xo add Yo 2 add 2 index "
            +Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke" +cr);
  ps.append("             "+Ya+" 1 "+Yb
            +" { dup dup hausY mul Yo add Xo 2 sub exch MTO hausY mul Yo add Xo 2 add exch 2 index "
            +Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke" +cr);

  ps.append("             "+Xa+" 1 "+Xb+" { dup dup hausX mul Xo add Yo 10 "+Geopro.skalenschriftZugabe
            +" add sub 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {XTEXT} if} for" +cr);
  ps.append("             "+Ya+" 1 "+Yb+" { dup dup hausY mul Yo add 3 sub"
                          +" Xo 1 sub exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {YTEXT} if} for" +cr);
  ps.append("           } def" +cr);
  // SKALAt uses the same ticks but labels them with XtTEXT, shifted 2 points left, for the π
  // scale.
  ps.append("/SKALAt    { np skalas schwarz 0.5 dick voll" +cr);
  ps.append("             "+Xa+" 1 "+Xb
            +" { dup dup hausX mul Xo add Yo 2 sub MTO hausX mul Xo add Yo 2 add 2 index "
            +Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke" +cr);
  ps.append("             "+Ya+" 1 "+Yb
            +" { dup dup hausY mul Yo add Xo 2 sub exch MTO hausY mul Yo add Xo 2 add exch 2 index "
            +Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke" +cr);
  ps.append("             "+Xa+" 1 "+Xb+" { dup dup hausX mul Xo add 2 sub Yo 10 "+Geopro.skalenschriftZugabe
            +" add sub 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {XtTEXT} if} for" +cr);
  ps.append("             "+Ya+" 1 "+Yb+" { dup dup hausY mul Yo add 3 sub Xo exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {YTEXT} if} for" +cr);
  ps.append("           } def" +cr);

  // ACHSEN draws the x axis from the left edge to 13 points before the right edge, with a filled
  // arrowhead, and the y axis up to 16 points below the top. It writes the axis names in italic at
  // offsets from Plantafel; the coordinates keep full Java precision.
  ps.append("/ACHSEN    { np schwarz 0.5 dick voll"                     +cr);
  ps.append("             "+X1+" "+Y0+" MTO "+(X2-13.0)+" "+Y0+" LTO stroke "+(X2-12.0)+" "+Y0+" MTO -2.5 2.5 rlineto 0 -5 rlineto CP fill"+cr);
  ps.append("             "+X0+" "+Y1+" MTO "+X0+" "+(Y2-16.0)+" LTO stroke "+X0+" "+(Y2-15.0)+" MTO -2.5 -2.5 rlineto 5 0 rlineto CP fill"+cr);
  ps.append("             "+"("+Plantafel.xName+") "+(X2-12.0+Plantafel.xSchriftX)+" "+(Y0+2-Plantafel.xSchriftY)+" KURSIV"+         // x-Achse
                       " ("+Plantafel.yName+") "+(X0+Plantafel.ySchriftX)+" "+(Y2-13.0-Plantafel.ySchriftY)+" KURSIV"+cr);
  ps.append("           } def"+cr);
  // ACHSENc ends the x axis 7 points earlier and writes the names upright.
  ps.append("/ACHSENc   { np schwarz 0.5 dick voll"                     +cr);
  ps.append("             "+X1+" "+Y0+" MTO "+(X2-20.0)+" "+Y0+" LTO stroke "+(X2-19.0)+" "+Y0+" MTO -2.5 2.5 rlineto 0 -5 rlineto CP fill"+cr);
  ps.append("             "+X0+" "+Y1+" MTO "+X0+" "+(Y2-16.0)+" LTO stroke "+X0+" "+(Y2-15.0)+" MTO -2.5 -2.5 rlineto 5 0 rlineto CP fill"+cr);
  ps.append("             "+"("+Plantafel.xName+") "+(X2-18.0+Plantafel.xSchriftX)+" "+(Y0+2-Plantafel.xSchriftY)+" NORMALTEXT"+         // x-Achse
                       " ("+Plantafel.yName+") "+(X0-4+Plantafel.ySchriftX)+" "+(Y2-14.0-Plantafel.ySchriftY)+" NORMALTEXT"+cr);
  ps.append("           } def" +cr);


  // GRAPH expects {f} a b s, with f reading x. It samples x from a to b in steps of s around the
  // origin, with X = x·hausX1 and Y = f·hausY. A point joins the path only while |Y| stays below
  // 30 steps and the previous point was valid; otherwise the path just moves. The example samples
  // sine in about 629 steps.
  ps.append("% *** Graph z.B. voll rot 0.5 dick {x SIN} 0 2 p mul 0.01 GRAPH" +cr);
  ps.append("/GRAPH     {"                                               +cr);
  ps.append("             gsave Xo Yo translate"                         +cr);
  ps.append("             /s exch def /bb exch def /aa exch def /f exch def /ok true def /gr 30 def" +cr);
  ps.append("              aa s bb"                                    +cr);
  ps.append("              { /x exch def /X x hausX1 mul def /Y f hausY mul def" +cr);
  ps.append("                x aa eq {X Y MTO Y abs gr hausX mul lt /ok exch def} {Y abs gr hausY mul lt {ok {X Y LTO /ok true def} {X Y MTO /ok true def} ifelse} {X Y MTO /ok false def} ifelse} ifelse" +cr);
  ps.append("              } for stroke"                                  +cr);
  ps.append("              grestore"                                      +cr);
  ps.append("           } def"                                            +cr);

  // KURVE does the same for a parametric curve {fx} {fy} a b s in the variable t, with a bound of
  // 50 steps.
  ps.append("% *** Kurve z.B. strich blau 0.25 dick {t SIN 10 mul} {t COS 10 mul} 0 2 p mul 0.01 KURVE" +cr);
  ps.append("/KURVE     {"                                               +cr);
  ps.append("             gsave Xo Yo translate"                         +cr);
  ps.append("             /s exch def /bb exch def /aa exch def /fy exch def /fx exch def /ok true def /gr 50 def" +cr);
  ps.append("              aa s bb"                                    +cr);
  ps.append("              { /t exch def /X fx hausX1 mul def /Y fy hausY mul def" +cr);
  ps.append("                t aa eq {X Y MTO Y abs gr hausY mul lt /ok exch def} {Y abs gr hausY mul lt {ok {X Y LTO /ok true def} {X Y MTO /ok true def} ifelse} {X Y MTO /ok false def} ifelse} ifelse" +cr);
  ps.append("              } for stroke"                                  +cr);
  ps.append("              grestore"                                      +cr);
  ps.append("           } def"                                            +cr);
  // The 3D procedures contain the projected lines as fixed numbers, so they show the view as it
  // was when the file was written.
  ps.append("/GITTER3D  { "+gitterEpsen()    +"} def"                      +cr); // aktuelles Gitter in Postscript
  ps.append("/ECKE      { "+eckeEpsen()      +"} def"                      +cr); // aktuelle Ecke in Postscript
  ps.append("/WAND1     { "+wand1Epsen()     +"} def"                      +cr); // aktuelle Wand1 in Postscript (hinten)
  ps.append("/WAND2     { "+wand2Epsen()     +"} def"                      +cr); // aktuelle Wand2 in Postscript (links)
  ps.append("/WAND3     { "+wand3Epsen()     +"} def"                      +cr); // aktuelle Wand3 in Postscript (oben)
  ps.append("/ACHSEN3D  { "+achsenEpsen()    +"} def"                      +cr); // aktuelle Achsen in Postscript
  ps.append("/DECKEL    { "+deckelEpsen()    +"} def"                      +cr); // aktuelle Ecke in Postscript

  // Glyph procedures are used as "/name N": they set a font and draw the named glyph at the
  // current point. currentpoint requires a current point to exist, which mischText ensures with
  // its initial MTO.
  ps.append("/N         { normal currentpoint pop pop glyphshow } def"    +cr);
  ps.append("/K         { kursiv currentpoint pop pop glyphshow } def"    +cr);
  ps.append("/F         { fett currentpoint pop pop glyphshow } def"      +cr);
  ps.append("/KF        { kursivfett currentpoint pop pop glyphshow } def"    +cr);
  ps.append("/S         { symbol currentpoint pop pop glyphshow } def"    +cr);
  ps.append("/SK        { symbolk currentpoint pop pop glyphshow } def"   +cr);
  ps.append("/SF        { symbolf currentpoint pop pop glyphshow } def"    +cr);
  ps.append("/SKF       { symbolf currentpoint pop pop glyphshow } def"    +cr);

  ps.append("/N1        { normalk currentpoint pop pop glyphshow } def"   +cr);
  ps.append("/K1        { kursivk currentpoint pop pop glyphshow } def"   +cr);
  ps.append("/F1        { fettk currentpoint pop pop glyphshow } def"     +cr);
  ps.append("/KF1       { kursivfettk currentpoint pop pop glyphshow } def"   +cr);
  ps.append("/S1        { symbol currentpoint pop pop glyphshow } def"    +cr);
  // B to BBBBB advance by 0.25 to 5 points for spacing.
  ps.append("/B1        { currentpoint pop pop 0.25 0 rmoveto } def"      +cr);
  ps.append("/B2        { currentpoint pop pop 0.5 0 rmoveto } def"       +cr);
  ps.append("/B3        { currentpoint pop pop 0.75 0 rmoveto } def"      +cr);
  ps.append("/B         { currentpoint pop pop 1 0 rmoveto } def"         +cr);
  ps.append("/BB        { currentpoint pop pop 2 0 rmoveto } def"         +cr);
  ps.append("/BBB       { currentpoint pop pop 3 0 rmoveto } def"         +cr);
  ps.append("/BBBB      { currentpoint pop pop 4 0 rmoveto } def"         +cr);
  ps.append("/BBBBB     { currentpoint pop pop 5 0 rmoveto } def"         +cr);
  // SUB moves down by gross/4 and SUP up by gross/3, in integer arithmetic, with SUP also moving
  // 0.5 right; REB and REP move back vertically. Example: gross 10 gives -2 and 3.
  ps.append("/SUB       { currentpoint pop pop 0 "+(-gross/4)+" rmoveto } def"   +cr);
  ps.append("/SUP       { currentpoint pop pop 0.5 "+(gross/3)+" rmoveto } def"  +cr);
  ps.append("/REB       { currentpoint pop pop 0 "+(gross/4)+" rmoveto } def"    +cr);
  ps.append("/REP       { currentpoint pop pop 0 "+(-gross/3)+" rmoveto } def"   +cr);
  ps.append("/BL        { currentpoint pop pop 0 2 rmoveto } def"         +cr);

  // Adds the hatching procedures /schraffur1 to /schraffur8.
  ps.append(schraffur(8)                                                  +cr);
  ps.append(schraffur(9)                                                  +cr);
  ps.append(schraffur(10)                                                 +cr);
  ps.append(schraffur(11)                                                 +cr);
  ps.append(schraffur(12)                                                 +cr);
  ps.append(schraffur(13)                                                 +cr);
  ps.append(schraffur(14)                                                 +cr);
  ps.append(schraffur(15)                                                 +cr);


// ----- Vorbereitungen ---------------------------------------------------------------------------------

  ps.append("% *** Einstellungen"                                               +cr);
  // Page settings: the optional shift, round line caps and joins, and unit scale.
  ps.append(druckSchub);
  ps.append("1 setlinecap"                                                +cr);
  ps.append("1 setlinejoin"                                               +cr);

  ps.append("1.000 1.000 scale"                                           +cr);

  // The clip comes first, then the background, grid and axes, so these lie under the objects that
  // rumpf writes after the "% *** Haupt" marker.
  ps.append(clip);                            // Bereichclip
  ps.append(recht);                           // Rechteck für Hintergrund
  ps.append(git);ps.append(ach);ps.append(ska);// Gitter, Achsen
  ps.append("np"                                                          +cr+cr);
  ps.append("% *** Haupt"                                                 +cr);

  return ps;
 }





 /**
  * Writes all visible objects by calling each one's epsen(f), then appends any grid, axes and
  * scale that belong in front. Geopro.reihenfolge sets the order: 1 groups objects by kind, 2
  * follows the construction steps. It relies on definitionen having run just before, since it
  * flips Y0 back.
  */
 static String rumpf(int f) {                 // Programm der Objekte

  String s="";
  String git="",ach="",ska="";

  int gitterart=Geopro.gitterart%10;
  // A front grid is only added for grid type 0 without gitterhinten; GITTER0 or GITTER1 is then
  // chosen as in definitionen.
  if (Geopro.mitGitter && !Geopro.gitterhinten && gitterart==0) {
   switch (gitterart) {
    case 0:
        if (Geopro.mitAchsen && Geopro.achsenart>0) git="GITTER0"+cr;
        else git="GITTER1"+cr;
        break;
    case 1: git="RASTER1"+cr;break;
    case 2: git="GITTER2"+cr;break;
    case 3: git="RASTER2"+cr;break;
    case 4: git="RASTER3"+cr;break;
   }
  }

  // definitionen left Y0 in PostScript orientation; flipping it again restores screen coordinates
  // for the same area test used there.
  Y0=Geopro.hoehe-Y0;

  // The front axes and scale go through the same margin test as the rear ones.
  if (Geopro.mitAchsen && !Geopro.achsenhinten
      && X0>X1+rr+Geopro.skalenschriftZugabe && X0<X2-20.0
      && Y0>O+20.0 && Y0<O+H-rr-Geopro.skalenschriftZugabe) { // Achsen, Skala vorne
   ach="ACHSEN"+cr;
   if (Geopro.skalenart>0) {
    if (Geopro.skalenart==1) ska="SKALA"+cr;
    else if (Geopro.skalenart==2) ska="SKALAt"+cr;
   }
  }

  // With layerfolge the objects are written in five passes for layers 0 to 4. Each pass takes only
  // objects whose maxLayer equals its number, so higher layers cover lower ones; objects with
  // maxLayer outside 0..4 are left out.
  if (Geopro.layerfolge) {
   switch (Geopro.reihenfolge) {
    case 1:
        // Within each layer the kinds follow a fixed order: planes, bodies, polygons, lines,
        // marks, loci, points, measures, so later kinds are drawn over earlier ones. The counts
        // come from the current construction.
        for (int j=0;j<5;j++) {
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;i++) if (Geopro.ebene[i].maxLayer()==j) s+=Geopro.ebene[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl;i++) if (Geopro.koerper[i].maxLayer()==j) s+=Geopro.koerper[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;i++) if (Geopro.vieleck[i].maxLayer()==j) s+=Geopro.vieleck[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl;i++) if (Geopro.gerade[i].maxLayer()==j) s+=Geopro.gerade[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;i++) if (Geopro.marke[i].maxLayer()==j) s+=Geopro.marke[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++) if (Geopro.ortslinie[i].maxLayer()==j) s+=Geopro.ortslinie[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;i++) if (Geopro.punkt[i].maxLayer()==j) s+=Geopro.punkt[i].epsen(f);
         for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].messZahl;i++) if (Geopro.mass[i].maxLayer()==j) s+=Geopro.mass[i].epsen(f);
        }
        break;
    // In construction order, each of the first stand steps names a kind by art and an index by
    // nummer. Arts 0, 7 and 10, and unknown arts, write nothing.
    case 2:
        for (int j=0;j<5;j++) {
         for(int i=0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++) {
            int nr=Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
            switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
             case  0: break;
             case  1: if (Geopro.punkt[nr].maxLayer()==j) s+=Geopro.punkt[nr].epsen(f); break;
             case  2: if (Geopro.gerade[nr].maxLayer()==j) s+=Geopro.gerade[nr].epsen(f); break;
             case  3: if (Geopro.vieleck[nr].maxLayer()==j) s+=Geopro.vieleck[nr].epsen(f); break;
             case  4: if (Geopro.ebene[nr].maxLayer()==j) s+=Geopro.ebene[nr].epsen(f); break;
             case  5: if (Geopro.koerper[nr].maxLayer()==j) s+=Geopro.koerper[nr].epsen(f); break;
             case  6: if (Geopro.mass[nr].maxLayer()==j) s+=Geopro.mass[nr].epsen(f); break;
             case  7: break;
             case  8: if (Geopro.marke[nr].maxLayer()==j) s+=Geopro.marke[nr].epsen(f); break;
             case  9: if (Geopro.ortslinie[nr].maxLayer()==j) s+=Geopro.ortslinie[nr].epsen(f); break;
             case 10: break;
            }
         }
      }
      break;
   }
  }else {
    // Without layerfolge, every object with a maxLayer of at least 0 is written once, in the same
    // two orders.
    switch (Geopro.reihenfolge) {
    case 1:
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;i++) if (Geopro.ebene[i].maxLayer()>=0) s+=Geopro.ebene[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl;i++) if (Geopro.koerper[i].maxLayer()>=0) s+=Geopro.koerper[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;i++) if (Geopro.vieleck[i].maxLayer()>=0) s+=Geopro.vieleck[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl;i++) if (Geopro.gerade[i].maxLayer()>=0) s+=Geopro.gerade[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;i++) if (Geopro.marke[i].maxLayer()>=0) s+=Geopro.marke[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++) if (Geopro.ortslinie[i].maxLayer()>=0) s+=Geopro.ortslinie[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;i++) if (Geopro.punkt[i].maxLayer()>=0) s+=Geopro.punkt[i].epsen(f);
        for (int i=0;i<Geopro.konstruktion[Konstruktion.nummer].messZahl;i++) if (Geopro.mass[i].maxLayer()>=0) s+=Geopro.mass[i].epsen(f);
        break;
    case 2:
      for(int i=0;i<Geopro.konstruktion[Konstruktion.nummer].stand;i++) {
        int nr=Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
        switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
         case  0: break;
         case  1: if (Geopro.punkt[nr].maxLayer()>=0) s+=Geopro.punkt[nr].epsen(f); break;
         case  2: if (Geopro.gerade[nr].maxLayer()>=0) s+=Geopro.gerade[nr].epsen(f); break;
         case  3: if (Geopro.vieleck[nr].maxLayer()>=0) s+=Geopro.vieleck[nr].epsen(f); break;
         case  4: if (Geopro.ebene[nr].maxLayer()>=0) s+=Geopro.ebene[nr].epsen(f); break;
         case  5: if (Geopro.koerper[nr].maxLayer()>=0) s+=Geopro.koerper[nr].epsen(f); break;
         case  6: if (Geopro.mass[nr].maxLayer()>=0) s+=Geopro.mass[nr].epsen(f); break;
         case  7: break;
         case  8: if (Geopro.marke[nr].maxLayer()>=0) s+=Geopro.marke[nr].epsen(f); break;
         case  9: if (Geopro.ortslinie[nr].maxLayer()>=0) s+=Geopro.ortslinie[nr].epsen(f); break;
         case 10: break;
        }
       }
       break;
     }
   }
   // The front grid, axes and scale come last, on top of the objects. Other reihenfolge values
   // write no objects, only these.
   s+=git+ach+ska;

  return s;
 }





 /**
  * Wraps the fragment t in gsave/grestore and rotates it by w radians about (x, y) with DREHE;
  * 57.2957... is 180/π. Example: w = π/2 gives "gsave 90 x y DREHE t grestore " with the numbers
  * as formatted.
  */
 static String rotation(double x, double y, double w, String t) {
  String s="";
  s="gsave "+Skalar.runde(57.29577951308232*w,2)+" "
           +Skalar.runde(x,2)+" "
           +Skalar.runde(y,2)
     +" DREHE "+t+" grestore ";
  return s;
 }






 /**
  * Draws a box behind a label. The height is passed as -h, so the rectangle extends downwards from
  * y. voll fills it in the current colour, and rand appends rs and then a solid outline 0.5 wide;
  * both false give an empty string.
  */
 static String hinter(double x, double y, double b, double h, boolean voll, boolean rand, String rs) {
  String s="";
  if (voll) s=Skalar.runde(x,2)+" "+Skalar.runde(y,2)
            +" "+Skalar.runde(b,2)+" "+Skalar.runde(-h,2)+" RECHTvoll ";
  if (rand) s+=rs+"0.5 dick voll "+Skalar.runde(x,2)+" "+Skalar.runde(y,2)
                +" "+Skalar.runde(b,2)+" "+Skalar.runde(-h,2)+" RECHT ";
  return s;
 }


 /**
  * Sets the font from the current Geopro font table and size, moves to (x, y) and shows sss. sss
  * goes into a PostScript string unchanged, so it must not contain unbalanced parentheses or bare
  * backslashes.
  */
 static String markenText(String sss, double x, double y, boolean normal) {    // Markentext
  String s="";
  int schriftgross=Geopro.schriftgross[Geopro.schriftGross];
  s=Geopro.schriftart[Geopro.schriftArt] + " findfont "+schriftgross + " gross ";
  s+=Skalar.runde(x,2)+" "+Skalar.runde(y,2)+" MTO ";
  s+="("+sss+") show";
  return s;
 }






 /**
  * This defines NN for upright text, the full-size procedure for the style in typ%10 and NN1 for
  * small text. It must come before mischText text with the same gross.
  */
 static String grossSchrift(int typ, int gross) {   // kreiert Symbolschrift
  // schriftgross comes from Text.sGross. SUB, SUP, REB and REP are redefined for that size and
  // replace the prolog versions for all later text. Example: size 14 gives moves of -3, 4, 3 and
  // -4, and the small size 2*14/4+2 = 9.
  String s="";
  int schriftgross=Text.sGross(gross);
  int schriftklein=2*schriftgross/4+2;
  s="/SUB { currentpoint pop pop 0 "+(-schriftgross/4)+" rmoveto } def"+cr;
  s+="/SUP { currentpoint pop pop 0.5 "+(schriftgross/3)+" rmoveto } def"+cr;
  s+="/REB { currentpoint pop pop 0 "+(schriftgross/4)+" rmoveto } def"+cr;
  s+="/REP { currentpoint pop pop 0 "+(-schriftgross/3)+" rmoveto } def"+cr;
  s+="/NN {/"+schrift+" findfont "+schriftgross+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
  // Only the style of typ%10 gets a full-size procedure: KK for italic, FF for bold, FK for bold
  // italic. NN always gets defined, and NN1 as well for typ%10 from 0 to 3.
  switch (typ%10) {
   case 0:
     s+="/NN1 {/"+schrift+" findfont "+schriftklein+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     break;
   case 1:
     s+="/KK {/"+schriftK+" findfont "+schriftgross+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     s+="/NN1 {/"+schrift+" findfont "+schriftklein+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     break;
   case 2:
     s+="/FF {/"+schriftF+" findfont "+schriftgross+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     s+="/NN1 {/"+schrift+" findfont "+schriftklein+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     break;
   case 3:
     s+="/FK {/"+schriftKF+" findfont "+schriftgross+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     s+="/NN1 {/"+schrift+" findfont "+schriftklein+" scalefont setfont currentpoint pop pop glyphshow} def"+cr;
     break;
  }
  return s;
 }


 /**
  * Turns marked-up text into a sequence of glyphshow calls starting at (x, y). ^ and _ raise or
  * lower the following characters in the small size until the next space, a backslash starts a new
  * line at the same x, and « and » switch to and from the special style. Digits and punctuation
  * use the upright procedure tt, letters the style procedure st, and Greek letters the symbol
  * procedure gt.
  */
 static String mischText(String sss, double x, double y, int schrifttyp, int gross) {    // Mischtext
  String s="",ss;
  boolean index=false,hoch=false,ret=false;
  int stil=schrifttyp%10;
  int spezialStil=stil;
  // spezialStil is the style that « selects: kommentar.spezialStil when positive, otherwise the
  // text's own style.
  if (Geopro.kommentar.spezialStil>0) spezialStil=Geopro.kommentar.spezialStil;
  int schriftgross=Text.sGross(gross);
  // A backslash moves down by H + A. Example: size 12 gives H = 10 and A = 4, so each new line is
  // 14 points lower.
  int H=2+2*schriftgross/3,A=schriftgross/3;
  s+=Skalar.runde(x,2)+" "+Skalar.runde(y,2)+" MTO ";
  String X=Skalar.runde(x,2),Y="";
  String st="",tt="",gt="",zz="";
  ss=Text.mathText(sss);
  int anz=ss.length(),i=0;
  char z=' ';
  while (i<anz) {
   // Text.funktion returns the length of a function name at position i, or 0. Such names are
   // written letter by letter with N, whatever the style or size.
   int a=Text.funktion(ss.substring(i));
   if (a>0) {
    zz="";
    String w=ss.substring(i,i+a);
    for (int j=0;j<a;j++) zz+="/"+w.charAt(j)+" N ";
    i+=a;
   }else {
    z=ss.charAt(i);
    // The flags still hold the state left by the previous character. With gross 0 the prolog's N,
    // K, F, KF and S procedures are used; otherwise the size-specific NN, KK, FF and FK from
    // grossSchrift are used, so grossSchrift must be written before.
    if (!(index || hoch)) {
     if (gross==0) {
      switch (stil) {
       case 0: st=" N ";gt=" S ";break;
       case 1: st=" K ";gt=" S ";break;
       case 2: st=" F ";gt=" S ";break;
       case 3: st=" KF ";gt=" S ";break;
      }
      tt=" N ";
     }else {
      switch (stil) {
       case 0: st=" NN ";gt=" SS ";break;
       case 1: st=" KK ";gt=" SS ";break;
       case 2: st=" FF ";gt=" SS ";break;
       case 3: st=" FK ";gt=" SS ";break;
      }
      tt=" NN ";
     }
    }else {
     // While raised or lowered the small variants are used. On the size-specific path, italic,
     // bold and bold italic keep their full-size style procedures, while tt switches to NN1.
     if (gross==0) {
      switch (stil) {
       case 0: st=" N1 ";gt=" S1 ";break;
       case 1: st=" K1 ";gt=" S1 ";break;
       case 2: st=" F1 ";gt=" S1 ";break;
       case 3: st=" KF1 ";gt=" S1 ";break;
      }
      tt=" N1 ";
     }else {
      switch (stil) {
       case 0: st=" NN1 ";gt=" SS1 ";break;
       case 1: st=" KK ";gt=" SK1 ";break;
       case 2: st=" FF ";gt=" SF1 ";break;
       case 3: st=" FK ";gt=" SKF1 ";break;
      }
      tt=" NN1 ";
     }
    }
    switch(z) {
     // A space (32) or the visible space sign (9251) ends a raised or lowered run: REB or REP
     // undoes the vertical move, and a gap follows. The gap is one step wider for non-upright
     // styles and one step narrower for 9251. Otherwise a space is drawn as the space glyph.
     case  32:case 9251: if (index) {index=false;zz="REB ";if (z==9251) {if (stil==0) zz+="B ";else zz+="BB ";}else {if (stil==0) zz+="BB ";else zz+="BBB ";}}
             else if (hoch) {hoch=false;zz="REP ";if (z==9251) {if (stil==0) zz+="B ";else zz+="BB ";}else {if (stil==0) zz+="BB ";else zz+="BBB ";}}
             else zz="/space"+tt;break;           // Leerzeichen
     case  39: zz="/quotesingle"+tt;break;        // Apostroph
     case  40: zz="/parenleft"+tt;break;          // klammer auf
     case  41: zz="/parenright"+tt;break;         // klammer zu
     case  42: zz="/asterisk"+tt;break;           // Stern
     case  43: zz="/plus"+tt;break;               // Plus
     case  44: zz="/comma"+tt;break;              // Komma
     case  45: zz="/hyphen"+tt;break;             // Bindestrich
     case 8211: zz="/minus"+tt;break;             // Minus (Gedankenstrich)
     case  46: zz="/period"+tt;break;             // Punkt
     case  47: zz="/slash"+tt;break;              // Slash
     case  48: zz="/zero"+tt;break;               // Ziffer 0
     case  49: zz="/one"+tt;break;                // Ziffer 1
     case  50: zz="/two"+tt;break;                // Ziffer 2
     case  51: zz="/three"+tt;break;              // Ziffer 3
     case  52: zz="/four"+tt;break;               // Ziffer 4
     case  53: zz="/five"+tt;break;               // Ziffer 5
     case  54: zz="/six"+tt;break;                // Ziffer 6
     case  55: zz="/seven"+tt;break;              // Ziffer 7
     case  56: zz="/eight"+tt;break;              // Ziffer 8
     case  57: zz="/nine"+tt;break;               // Ziffer 9
     case  58: zz="/colon"+tt;break;              // Doppelpunkt
     case  60: zz="/less"+tt;break;               // kleiner
     case  61: zz="/equal"+tt;break;              // gleich
     case  62: zz="/greater"+tt;break;            // größer
     case  91: zz="/bracketleft"+tt;break;        // eckige Klammer auf
     // A backslash lowers y by H + A and moves back to the original x.
     case  92: ret=true;y-=H+A;Y=Skalar.runde(y,2);zz=X+" "+Y+" MTO ";break;  // Zeilenumbruch, linker Rand bleibt bestehen
     case  93: zz="/bracketright"+tt;break;       // eckige Klammer zu
     case  94: hoch=true;zz="SUP ";break;         // hochstellen
     case  95: index=true;zz="SUB ";break;        // tiefstellen
     // 187 (») returns to the text's own style and 171 («) switches to spezialStil; neither prints
     // anything.
     case 187: stil=schrifttyp%10;zz="";break;    // Ende Stil
     case 171: stil=spezialStil;zz="";break;      // Start Stil
     case 183: case 8729: zz="B2 /dotmath S B2";break; // kleiner Mittelpunkt
     case 176: zz="/degree"+tt;break;             // Grad
     case 196: zz="/Adieresis"+st;break;          // großes Ä
     case 220: zz="/Udieresis"+st;break;          // großes Ü
     case 214: zz="/Odieresis"+st;break;          // großes Ö
     case 228: zz="/adieresis"+st;break;          // kleines ä
     case 246: zz="/odieresis"+st;break;          // kleines ö
     case 252: zz="/udieresis"+st;break;          // kleines ü
     case  215: zz="/multiply"+tt;break;          // Multiplikation
     case  945: zz="/alpha"+gt;break;             // alpha
     case  946: zz="/beta"+gt;break;              // beta
     case  947: zz="/gamma"+gt;break;             // gamma
     case  948: zz="/delta"+gt;break;             // delta
     case  949: zz="/epsilon"+gt;break;           // epsilon
     case  950: zz="/zeta"+gt;break;              // zeta
     case  951: zz="/eta"+gt;break;               // eta
     case  952: zz="/theta"+gt;break;             // theta
     case  953: zz="/iota"+gt;break;              // jota
     case  954: zz="/kappa"+gt;break;             // kappa
     case  955: zz="/lambda"+gt;break;            // lambda
     case  956: zz="/mu"+gt;break;                // My
     case  957: zz="/nu"+gt;break;                // ny
     case  958: zz="/xi"+gt;break;                // ksis
     case  959: zz="/omicron"+gt;break;           // omikron
     // π is always drawn upright with N.
     case  960: zz="/pi N ";break;                // pi
     case  961: zz="/rho"+gt;break;               // rho
     case  963: zz="/sigma"+gt;break;             // sigma
     case  964: zz="/tau"+gt;break;               // tau
     case  966: zz="/phi"+gt;break;               // phi
     case  967: zz="/chi"+gt;break;               // ki
     case  968: zz="/psi"+gt;break;               // psi
     case  969: zz="/omega"+gt;break;             // omega
     case  934: zz="/Phi"+gt;break;               // Phi
     case  937: zz="/Psi"+gt;break;               // Omega
     case  33: zz="/exclam"+tt;break;             // Ausrufezeichen
     case  37: zz="/percent"+tt;break;            // Prozent
     case  59: zz="/semicolon"+tt;break;          // Semikolon
     case  63: zz="/question"+tt;break;           // Fragezeichen
     // Any other character, such as an ASCII letter, is used as its own glyph name in the current
     // style. Example: for ss "x^2 " with style 1, gross 0 and no function name found, the output
     // after MTO is "/x K SUP /two N1 REP BBB ".
     default: zz="/"+z+st;break;                  // übrige Zeichen über ihren Namen
    }
    i++;
   }
   s+=zz;
  }
  // np clears the path, so the text's current point does not join later drawing.
  s+="np ";
  return s;
 }


 /**
  * Builds the caption text for schwanz. Umlauts are written out with e, then backslashes and
  * parentheses are escaped for a PostScript string. Backslashes are escaped first so the ones
  * added before parentheses are not doubled; "f(x)" becomes "f\(x\)". The text is drawn in black
  * with the caption font at (x, y).
  */
 static String text(String s, double x, double y) {          // Unterschrift
  String ss=s;
  ss=ss.replace("ä","ae");
  ss=ss.replace("ö","oe");
  ss=ss.replace("ü","ue");
  ss=ss.replace("Ä","Ae");
  ss=ss.replace("Ö","Oe");
  ss=ss.replace("Ü","Ue");
  ss=ss.replace("\\","\\\\");
  ss=ss.replace("(","\\(");
  ss=ss.replace(")","\\)");
  String ps="schwarz unter ";
  ps+="("+ss+") "+Skalar.dezimalZahl(false,x)+" "                // Unterschrift
                 +Skalar.dezimalZahl(false,y)+" KURSIV";

  return ps;
 }





 /**
  * Colour index 11 maps to white, and every other index to black.
  */
 static String farbe1(int nr) {               // Auswahl der Farbe1: schwarz oder weiß

  String f="schwarz";
  if (nr==11) f="weiss";
  return f;
 }



 /**
  * In RGB mode the name from farbe2(nr) is returned, and v and ss play no part. In CMYK mode v
  * selects an intensity tp from 0 to 1, ss scales it, and each colour mixes ink amounts
  * proportional to k; index 13 uses the chosen colour through rgbCmyk. An unknown v gives tp 0,
  * and an unknown nr gives only " cmyk".
  */
 static String farbe2(int nr, int v, double ss) {               // Objekt-Farbe

  String f="";
  if (Geopro.rgb) f=farbe2(nr);
  else {

  float tp=0.0f;
  switch(v) {
   case 0: tp=0;break;
   case 1: tp=1;break;
   case 2: tp=0.75f;break;
   case 3: tp=0.5f;break;
   case 4: tp=0.4f;break;
   case 5: tp=0.3f;break;
   case 6: tp=0.2f;break;
   case 7: tp=0.1f;break;
  }
  // Example: nr 4, v 2 and ss 1 give tp 0.75 and k 0.75, so cyan 0.75 and magenta 0.5625 before
  // Skalar.runder.
  double k=ss*tp;
  int s=2;
  switch (nr) {
   case  0: f="0 0 0 "+Skalar.runder(k*0.375,s);break;
   case  1: f=Skalar.runder(k*0.5,s)+" 0 "+Skalar.runder(k,s)+" 0";break;
   case  2: f=Skalar.runder(k,s)+" 0 "+Skalar.runder(k,s)+" 0";break;
   case  3: f=Skalar.runder(k,s)+" 0 0 0";break;
   case  4: f=Skalar.runder(k,s)+" "+Skalar.runder(k*0.75,s)+" 0 0 ";break;
   case  5: f="0 0 "+Skalar.runder(k,s)+" 0";break;

   case  6: f="0 "+Skalar.runder(k*0.5,s)+" "+Skalar.runder(k,s)+" 0";break;
   case  7: f=Skalar.runder(k*0.25,s)+" "+Skalar.runder(k*0.5,s)+" "+Skalar.runder(k,s)+" 0";break;
   case  8: f="0 "+Skalar.runder(k,s)+" 0 0";break;
   case  9: f="0 "+Skalar.runder(k,s)+" "+Skalar.runder(k,s)+" 0";break;
   case 10: f="0 0 0 "+Skalar.runder(k,s);break;
   case 11: f="0 0 0 0";break;

   case 12: f="0 0 0 "+Skalar.runder(k*0.5,s);break;
   case 13: f=rgbCmyk(k);break;
  }
  // " cmyk" calls the procedure that the CMYK prolog defines, which is the prolog in use whenever
  // Geopro.rgb is false.
  f+=" cmyk";
 }
 return f;
 }





 /**
  * Shortcut with full brightness 1.0.
  */
 static String farbe2(int nr, int v) {               // Objekt-Farbe

  return farbe2(nr,v,1.0);
}



 /**
  * Maps a colour index to a colour procedure name of the prolog. 0 and 12 both give grau, and
  * indices outside 0 to 13 give an empty string.
  */
 static String farbe2(int nr) {               // Objekt-Farbe

  String f="";
  switch (nr) {
   case  0: f="grau";break;
   case  1: f="hellgruen";break;
   case  2: f="gruen";break;
   case  3: f="cyan";break;
   case  4: f="blau";break;
   case  5: f="gelb";break;
   case  6: f="orange";break;
   case  7: f="braun";break;
   case  8: f="magenta";break;
   case  9: f="rot";break;
   case 10: f="schwarz";break;
   case 11: f="weiss";break;
   case 12: f="grau";break;
   case 13: f="wahl";break;
  }
  return f;
 }




 /**
  * Returns the grey procedure name for each colour index; 5 and 6 share grau9, and 10 to 13 match
  * farbe2(nr).
  */
 static String farbe3(int nr) {               // Grauwert zur Objekt-Farbe

  String f="";
  switch (nr) {
   case  0: f="grau";break;
   case  1: f="grau7";break;
   case  2: f="grau6";break;
   case  3: f="grau8";break;
   case  4: f="grau2";break;
   case  5: f="grau9";break;

   case  6: f="grau9";break;
   case  7: f="grau4";break;
   case  8: f="grau5";break;
   case  9: f="grau3";break;
   case 10: f="schwarz";break;
   case 11: f="weiss";break;

   case 12: f="grau";break;
   case 13: f="wahl";break;
  }
  return f;
 }



 /**
  * Sets a grey level g from 0 (black) to 1 (white) with setgray.
  */
 static String grau(double g) {               // Grauwert

  return Skalar.runde(g,2)+" setgray";
 }


 /**
  * Takes the colour from the Geopro.farbe table, scaled by the brightness factor ss. RGB mode
  * writes the components for /rgb; CMYK mode writes 1 minus each component, with black 0, for
  * /cmyk. Example: red (255,0,0) with ss 1 gives 1, 0, 0 in RGB, or 0, 1, 1 and black 0 in CMYK.
  */
 static String farbe(int ff, double ss) {     // Auswahl der Farbe mit Helligkeitsspiel

  double r=(double)Geopro.farbe[ff].getRed()/255.0*ss;
  double g=(double)Geopro.farbe[ff].getGreen()/255.0*ss;
  double b=(double)Geopro.farbe[ff].getBlue()/255.0*ss;
  String s="";
  if (Geopro.rgb) {
   s=Skalar.runde(r,2)+" "+Skalar.runde(g,2)+" "+Skalar.runde(b,2)+" rgb ";
  }
  else {
   s=Skalar.runde(1.0-r,2)+" "
    +Skalar.runde(1.0-g,2)+" "
    +Skalar.runde(1.0-b,2)+" "
    +Skalar.runde(0.0)+" cmyk ";
  }
  return s;
 }

 /**
  * Applies the same conversion to components already between 0 and 1.
  */
 static String farbe(double r, double g, double b) {     // Auswahl der Farbe über RGB

  String s="";
  if (Geopro.rgb) {
   s=Skalar.runde(r,2)+" "+Skalar.runde(g,2)+" "+Skalar.runde(b,2)+" rgb ";
  }
  else {
   s=Skalar.runde(1.0-r,2)+" "
    +Skalar.runde(1.0-g,2)+" "
    +Skalar.runde(1.0-b,2)+" "
    +Skalar.runde(0.0)+" cmyk ";
  }
  return s;
 }



 /**
  * Gives the line width for thickness index d. Files with dateiVersion above 0 use the table 0.125
  * to 4 and d-3 beyond it, so d 8 gives 5. Older files use 0.5·d − 0.25, so d 1 gives 0.25 and d 2
  * gives 0.75, with d 0 as a hairline of 0.001.
  */
 static String dicke(int d) {           // Uebereinstimmung der Dicken im Bildschirm und EPS-Datei

  String D="0.001 dick";
  if (Geopro.dateiVersion>0) {
   switch (d) {
    case 0: D="0.125 dick";break;
    case 1: D="0.25 dick";break;
    case 2: D="0.50 dick";break;
    case 3: D="0.75 dick";break;
    case 4: D="1 dick";break;
    case 5: D="2 dick";break;
    case 6: D="3 dick";break;
    case 7: D="4 dick";break;
    default: D=(d-3)+" dick";
   }
   return D;
  }
  else {
   if (d==0) return "0.001 dick";
   else {
    // The arithmetic binds before the string concatenation, so the number is computed first.
    return 0.5*d-0.25+" dick";
   }
  }
 }


 /**
  * Returns the dash pattern for the style in the last digit of s, widened with line thickness d: 1
  * solid, 2 dashes 2+d long with gaps of 1+d, 3 dots with gaps of 1+d, 4 dash and dot. Example: s
  * 2 and d 1 give "[3 2] 0 setdash". The second switch replaces what the first set for all four
  * styles; other digits give an empty string.
  */
 static String strich(int s, int d) {             // Strichstil

  String ss="";
  switch (s%10) {
   case 1: ss="voll";break;
   case 2: ss="strich";break;
   case 3: ss="punkt";break;
   case 4: ss="strichpunkt";break;
  }
  switch (s%10) {
   case 1: ss="voll";break;
   case 2: ss="["+(2+d)+" "+(1+d)+"] 0 setdash";break;
   case 3: ss="[1 "+(1+d)+"] 0 setdash";break;
   case 4: ss="["+(4+d)+" "+(2+d)+" 1 "+(2+d)+"] 0 setdash";break;
  }
  return ss;
 }






 /**
  * Always returns an empty string, whatever v is.
  */
 static String voll(int v) {             // Füllstil, liefert stets einen leeren Text

  String vv="";
  return vv;
 }






 /**
  * Assembles the complete EPS program for construction nr in the order the shared fields require:
  * kopf, then definitionen, then rumpf, with schwanz last. nr appears only in the title, and f is
  * passed on to every object's epsen.
  */
 static String epsText(int nr, int f) {        // Gesamtes Postscript-Programm der Konstruktion


  StringBuffer sb=new StringBuffer();

  sb.append(kopf("Konstruktion "+nr));                      // Kopf mit BoundingBox

  sb.append(definitionen(false));

  sb.append(rumpf(f));

  sb.append(schwanz());

  return sb.toString();
 }

}

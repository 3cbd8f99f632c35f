/*
 * Lays out and draws short formatted text on a Graphics2D. A line is scanned character by
 * character: marker characters switch between normal, lowered and raised placement, font style,
 * colour, line breaks and over-bars or arrows, while known function names are drawn upright as
 * whole words. zeichneText chooses the font size, and when the string contains "//" it measures
 * both halves without drawing and then draws them as a fraction around a rule. Each zeichneZeile
 * call rebuilds the eight font fields and stores the measured extent in breite, hoehe, links,
 * oben, breit and hoch, which rahmen and hinter read afterwards. Static helpers build hatched
 * texture paints, replace {…} placeholders with values from Geopro state and test whether a string
 * is a number.
 */
import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

class Text { //Ausgabe von mehrzeiligem Text
   /**
    * font0 to font3 are the full-size plain, italic, bold and bold-italic fonts, and font10 to
    * font13 are the smaller versions used for lowered and raised text; zeichneZeile recreates all
    * eight on each call, and stilTyp picks from them.
    */
   Font font0;
   Font font1;
   Font font2;
   Font font3;
   Font font10;
   Font font11;
   Font font12;
   Font font13;
   boolean fett=false;
   /**
    * breite and hoehe hold the last measured text extent; links, oben, breit and hoch describe the
    * padded box that rahmen and hinter draw.
    */
   double links=0,oben=0,breite=0,hoehe=0,breit,hoch=0,rand=0;
   /**
    * Set true by the five-argument zeichneText when the string was split into a fraction.
    */
   boolean bruch = false;
   /**
    * Width and height of the last string that vektor measured.
    */
   double sLang=0,sHoch=0;
   static char ka='(', kz=')';
   
/**
 * Builds one 24×24 hatch tile coloured Geopro.farbe[f/100]. Pattern v selects the direction: 8/9
 * horizontal, 10/11 vertical, 12/13 and 14/15 the two diagonals, with the odd numbers spaced
 * wider. For example, gross with v=8 gives sw=8 and lines at y=0, 8 and 16. For v outside 8..15 sw
 * stays 4 but nothing is drawn.
 */
static BufferedImage texturen(boolean gross, int f, int v){
   int tw=24,sw=4;
      BufferedImage img = new BufferedImage(tw,tw,BufferedImage.TYPE_INT_ARGB);
      Graphics2D g=img.createGraphics();
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      g.setColor(Geopro.farbe[f/100]);
      if(gross)g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
        else g.setStroke(new BasicStroke(0.75f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
      switch(v){
         case  8 :
          case 10 : 
          case  12: 
          case  14: 
            if(gross)sw=8;else sw=3;
        break;
         case  9 :
          case 11 : 
          case 13 : 
          case  15: 
            if(gross)sw=12;else sw=4;
        break;
       }
      // Starting one tile width left of the edge lets the shifted diagonals (x+tw for case 12)
      // also cover the tile corners. Both diagonal cases step by sw across one tile width.
      for(int x=0-tw;x<tw;x+=sw){
         switch(v){
            case  8 : 
            case  9 : g.drawLine  (0,x,tw,x);    
            break;
            case  10: 
            case  11: g.drawLine  (x,0, x,tw );  
            break;
            case  12:
            case  13: g.drawLine  (x+tw,0,x,tw);
            break;
            case  14: 
            case  15: g.drawLine  (x,0,x+tw,tw);
           break;
          }
      }
      return img;
   }
 
static void textur(Graphics2D  g, int f,int v, boolean gross) {
   // The anchor rectangle matches the tile size, so the pattern repeats every 24 user-space units.
   Paint paint= new TexturePaint(texturen(gross,f,v),new Rectangle2D.Double(0,0,24,24));
   g.setPaint(paint);
   }
 
    /**
     * Sets only fett; the font fields stay null until zeichneZeile runs.
     */
    Text(boolean f) {
      fett=f;
     } 
     
    /**
     * Draws at once, with the size taken from sGross(gross).
     */
    Text(Graphics2D g,String s,double x,double y,int schrifttyp,int gross) {  
      zeichneText(g,s,x,y,schrifttyp,gross,false);
    }
  
    /**
     * Draws at once, using the globally selected size, with fraction handling.
     */
    Text(Graphics2D g,String s,double x,double y,int schrifttyp) {  
      zeichneText(g,s,x,y,schrifttyp,false);
    }
    
/**
 * Repeatedly replaces the first {…} pair. "X.n", with X one of P, L, F or K, becomes the analytic
 * form of object n. For example, "a={P.2}" becomes "a=" plus punkt[2].analytisch(...). A single F
 * to J becomes funkTerm[0..4], and any other term is evaluated by Skalar.casWert. Any exception
 * turns the whole line into Geopro.falsch.
 */
static String mathText(String txt){
int j=0,k=0;
String zeile="";
String term="";
if(txt.contains("{")&&txt.contains("}")){
   zeile=txt;
   try{
      while(zeile.contains("{")&&zeile.contains("}")){
         j=zeile.indexOf("{");
         k=zeile.indexOf("}");
         // An empty pair or a "}" before the first "{" clears the line, which also ends the loop.
         if(k>j+1){
            term=zeile.substring(j+1,k);
            if (term.length()>=3&&(term.charAt(0)=='P'||term.charAt(0)=='L'||term.charAt(0)=='F'||term.charAt(0)=='K')&&term.charAt(1)=='.'){
               // Only the single character after the dot is read as the index, so "P.12" refers to
               // object 1.
               int nr=(int)term.charAt(2)-48;
               String gleichung=Geopro.falsch;
               switch (term.charAt(0)){
                  case 'P'://Punktgleichung
                     // An index at or above the object count leaves Geopro.falsch in place of the
                     // equation.
                     if(nr<Geopro.konstruktion[Konstruktion.nummer].punktZahl)
                        gleichung=Geopro.punkt[nr].analytisch(0,Geopro.exakt,nr);
                  break;
                  case 'L'://Geradengleichung
                    if(nr<Geopro.konstruktion[Konstruktion.nummer].geradenZahl)
                       gleichung=Geopro.gerade[nr].analytisch(0,Geopro.exakt,nr);
                  break;
                 case 'F': //Ebenengleichung  
                   if(nr<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl)
                     gleichung=Geopro.ebene[nr].analytisch(0,Geopro.exakt,nr); 
                 break;
                 case 'K': // Formel f. Ortslinie
                 if(nr<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl)  
                  gleichung=Geopro.ortslinie[nr].analytisch(0,Geopro.exakt,nr); 
                 break;
               }

               zeile=zeile.substring(0,j)+gleichung+zeile.substring(k+1) ;
            }else if(term.length()>0){
            if(term.equals("F"))
              zeile=zeile.substring(0,j)+Geopro.funkTerm[0]+zeile.substring(k+1);
               else if(term.equals("G"))
              zeile=zeile.substring(0,j)+Geopro.funkTerm[1]+zeile.substring(k+1);
               else if(term.equals("H"))
              zeile=zeile.substring(0,j)+Geopro.funkTerm[2]+zeile.substring(k+1);
               else if(term.equals("I"))
              zeile=zeile.substring(0,j)+Geopro.funkTerm[3]+zeile.substring(k+1);
               else if(term.equals("J"))
              zeile=zeile.substring(0,j)+Geopro.funkTerm[4]+zeile.substring(k+1);
              else zeile=zeile.substring(0,j)+Skalar.casWert(term,Geopro.exakt,false,false)+zeile.substring(k+1);
             }
         }else {zeile="";}
      } 
    }catch(Exception ex){zeile=Geopro.falsch;}
   }else {zeile=txt;} 
return zeile;
}
/**
 * Returns the length of a known function prefix at the start of f, or 0. For example, "sin(x)"
 * gives 4, so zeichneZeile draws "sin(" upright in one piece. Later, shorter checks overwrite ff,
 * but each pattern ends in "(" at a different length.
 */
static int funktion(String f){
 int ff=0;
 String fun1="", fun2="", fun3="", fun4="", fun5="",fun6="",fun7="";
   if(f.length()>=7){
    fun7=f.substring(0,7);
     if(fun7.equals("Faktor(")){
        ff=7;
     }
    }
   if(f.length()>=5){
    fun5=f.substring(0,5);
     if(fun5.equals("Simp(")||fun5.equals("Null(")||fun5.equals("Eval(")||fun5.equals("Poly(")||fun5.equals("Löse(")){
      ff=5; 
     }
    }      
  if(f.length()>=4){
    fun4=f.substring(0,4);
     if(fun4.equals("abs(")||fun4.equals("rnd(")||fun4.equals("qua(")||fun4.equals("kub(")||fun4.equals("sqr(")||fun4.equals("exp(")
        ||fun4.equals("sin(")||fun4.equals("cos(")||fun4.equals("tan(")||fun4.equals("asn(")||fun4.equals("acs(")
        ||fun4.equals("atn(")  ||fun4.equals("arc(")||fun4.equals("ang(")||fun4.equals("inv(")||fun4.equals("det(")
        ||fun4.equals("snh(")||fun4.equals("csh(")||fun4.equals("tnh(")||fun4.equals("ash(")||fun4.equals("ach(")||fun4.equals("ath(")){
      ff=4; 
     }else if(fun4.equals("sum(")||fun4.equals("lim(")||fun4.equals("dif(")||fun4.equals("int(")||fun4.equals("Dif(")||fun4.equals("Int(")){
      ff=4; 
     }
    } 
  if(f.length()>=3){
    fun3=f.substring(0,3);
     if(fun3.equals("ln(")||fun3.equals("lg(")){
      ff=3; 
     }
    } 
  if(f.length()>=2){
 //Φ(x),Ψ(x)  
    fun2=f.substring(0,2);
     if(fun2.equals("Φ(")||fun2.equals("Ψ(")){
       ff=2; 
     }
    } 
 return ff;   
}
/**
 * Variant that keeps the first match, tested from longer to shorter. Three-letter names are
 * matched without a bracket, "Faktor(" gives 7 and a leading Φ or Ψ gives 2.
 */
static int funktion1(String f){
 int ff=0;
 String fun1="", fun2="", fun3="",fun4="",fun5="",fun6="";
   if(f.length()>=7){
    fun6=f.substring(0,7);
     if(fun6.equals("Faktor(")){
        ff=7;
     }else{ff=0; 
     }
    }
   if(ff==0&&f.length()>=4){
    fun4=f.substring(0,4);
     if(fun4.equals("Simp(")||fun4.equals("Null(")||fun4.equals("Eval("))
      {ff=4;}else{ff=0; 
     }
   }  
  if(ff==0&&f.length()>=3){
    fun3=f.substring(0,3);
     if(fun3.equals("Zae")||fun3.equals("Nen")||fun3.equals("Dif")||fun3.equals("Int")||fun3.equals("abs")||fun3.equals("rnd")||fun3.equals("sqr")
           ||fun3.equals("qua")||fun3.equals("kub")||fun3.equals("exp")||fun3.equals("arc")||fun3.equals("ang")
           ||fun3.equals("sin")||fun3.equals("cos")||fun3.equals("tan")){ff=3;
     }else{ff=0; 
     }
   } 
  if(ff==0&&f.length()>=3){
    fun2=f.substring(0,3);
     if(fun2.equals("ln(")||fun2.equals("lg(")){ff=3;
     }else{ff=0; 
     }
   } 
  if(ff==0&&f.length()>=1){
 //Φ(x),Ψ(x)   
    fun1=f.substring(0,1);
     if(fun1.equals("Φ")||fun1.equals("Ψ")){
       ff=2; 
     }else {ff=0;}
   } 
  return ff;   
}

/**
 * Visual glyph height in the current font plus a 2-pixel gap; vektor uses it to place the bar just
 * above the text.
 */
static double sHoehe(Graphics2D g,String s){
   FontRenderContext frc=g.getFontRenderContext();
   GlyphVector gv=g.getFont().createGlyphVector(frc,s);
   double ha=gv.getVisualBounds().getHeight();
   double auf=2;
   double h=ha+auf;
return h;
}
  
static double sLaenge(Graphics2D g,String s){
   double b = g.getFontMetrics(g.getFont()).stringWidth(s);
return b;
}

/**
 * Draws a 0.75-wide line at height sHoehe above the baseline Y, spanning the advance width of s in
 * the font that g holds at call time. For pf==2 two short strokes form an arrowhead at the right
 * end.
 */
void vektor(Graphics2D g,String s,double X,double Y,int pf){
   sLang=sLaenge                    (g,s);
   sHoch=sHoehe                     (g,s); 
   double b=sLang,h=sHoch; 
   g.setStroke(new BasicStroke(0.75f));
                                    g.draw(new Line2D.Double(X    ,Y-h  ,X+b    ,Y-h)     );
         if(pf==2){//spitze vorn
                                    g.draw(new Line2D.Double(X+b, Y-h,X+b-2,Y-h-1.5));
                                    g.draw(new Line2D.Double(X+b, Y-h,X+b-2,Y-h+1.5));
         }
}

/**
 * nr 0..3 selects plain, italic, bold or bold italic, and normal chooses full size over small; any
 * other nr yields font0.
 */
Font stilTyp(int nr, boolean normal){
   Font font=font0;
   switch(nr){
   case 0: if(normal)font=font0;
          else      font=font10;//normal
           break;
   case 1: if(normal)font=font1;
           else      font=font11;//kursiv
           break;
   case 2: if(normal)font=font2;
           else      font=font12;//Fett
           break;
   case 3: if(normal)font=font3;
           else      font=font13;//FettKursiv
           break;
   }
   return font;
}

/**
 * With mit false the line is only measured, which zeichneText uses to size fractions. Small size
 * example: schriftgross 12 gives klein = 24/4+2 = 8.
 */
void zeichneZeile(Graphics2D g, String ss, double xx, double yy, int schrifttyp, int schriftgross, boolean mit){
   g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);   
   String schriftart=Geopro.schriftart[Geopro.schriftArt];
   Font font= new Font(schriftart,Font.PLAIN,schriftgross);
   font0=         new Font(schriftart,Font.PLAIN, schriftgross);
   font1=           new Font(schriftart,Font.ITALIC,schriftgross);
   font2=             new Font(schriftart,Font.BOLD,  schriftgross);
   font3=       new Font(schriftart,Font.BOLD+Font.ITALIC,schriftgross);
   int klein=(2*schriftgross/4)+2;
   font10=            new Font(schriftart,Font.PLAIN, klein);
   font11=      new Font(schriftart,Font.ITALIC,klein);
   font12=        new Font(schriftart,Font.BOLD,  klein);
   font13=  new Font(schriftart,Font.BOLD+Font.ITALIC,klein);
   
   // Placeholders are expanded before layout, so measured widths include the substituted text.
   String s=mathText(ss);// 4/5-2/3*{L.1*4}=5  
  
   float x=(float)xx;
   float y=(float)yy;
   float XX=x;
   float YY=y;
   float L=XX;
   float R=XX;
   // For size 12, H=10 and A=4, so each backslash moves the baseline down 14.
   int H=2+2*schriftgross/3;
   int h=H;
   int A=schriftgross/3;
   int stil, spezialstil,anz=0;
   char c,nStart='»',kStart='«',fc,sub='_',sup='^',vek='⇾',strich='‾',ret='\\',bas='␣',far='\u2318';
   breite=0;
   boolean standard=true,buchstabe,umlaut;
   int pfeil=0,ab,auf,l,i;
   String os="";
   float XP=0,YP=0;
   boolean pfeilStop=false;
   float b=0;
   ab=0;auf=0;
   l=s.length();
   i=0;
   // The ones digit of schrifttyp is the style index, and « and » switch between it and the
   // selected special style.
   stil=schrifttyp%10;
   // Index 0 in the style selector means "use the global Geopro.schriftTyp".
   spezialstil=Kommentar.stilWahl.getSelectedIndex();
   standard=true;
   while (i<l){
   // Function names are tested first at each position and always use font0.
   int laenge=funktion(s.substring(i));
   if(laenge>0)
   {
      font=font0;// Funktionsnamen in Standardschrift
      g.setFont(font);
      String w=s.substring(i,i+laenge);
      if(mit)g.drawString(w,XX,YY);
      FontMetrics fm = g.getFontMetrics(font);
      b = (float)fm.stringWidth(w);
      XX+=b;i+=laenge ;
   }else{// keine Funktion
      c=s.charAt(i);
      fc=' ';
      // && binds tighter than ||, so the π exclusion applies only to the Greek range. Only letters
      // and umlauts get the chosen style; digits and operators use style 0.
      buchstabe=(c>='a'&&c<='z')||(c>='A'&&c<='Z')||(c>='α'&&c<='ω')&&(c!='π');
      umlaut=(c=='ä')||(c=='Ä')||(c=='ö')||(c=='Ö')||(c=='ü')||(c=='Ü');
      if(c==kStart){//«
        if(spezialstil==0)stil=Geopro.schriftTyp%10;
        else stil=spezialstil;   // normal,kursiv, fett, fettKursiv
      }else if(c==nStart){//»
          stil=schrifttyp%10;
      }
      if(!(c==nStart||c==kStart)){//! nicht »«
      // Line break: records the widest x in R, returns to the left margin L and counts the line in
      // anz for the box.
      if(c==ret){//\
        standard=true;
        b=0;if(XX >R)R=XX;XX=L;h+=H+A;y+=H+A;YY=y;anz++;
      }else if(c==sub){//_
        standard=false;
        ab=schriftgross/4;
        b=0;
        YY=y+ab;
      }else if(c==sup){//^
        standard=false;
        auf=schriftgross/3;
        // The raise marker adds half a pixel of advance, because the drawing block below skips it
        // and XX+=b still applies.
        b=0.5f;
        YY=y-auf;
      }else if(c==strich){//‾
        standard=true;
        pfeil=1;b=0;
        XP=XX;YP=y;
        os="";pfeilStop=false;
      }else if(c==vek){//⇾
        standard=true;
        pfeil=2;b=0;
        XP=XX;YP=y;
        os="";pfeilStop=false;
      }else if(c==far){//⌘
        i++;
        if(i<l){
           fc=s.charAt(i);
           if(fc>='0'&&fc<='9'){
             int f=Integer.parseInt(String.valueOf(s.charAt(i)));
             if(f>=0&&f<=9){
                if(f==0)f=10;
                g.setColor(Geopro.farbe[f]);
              }
          }else {i--;fc=far;}
         b=0;
      }  
      }else if(c==bas||c==' '){//␣
         standard=true;
         ab=0;auf=0;
         YY=y;
         b=0;
      }
      if(!(c==nStart||c==kStart||c==sub||c==sup||c==vek||c==strich||c==ret||c==far)){ 
         if(fc==far){c=fc;}//⌘
         if(standard)
         { if(buchstabe||umlaut)font=stilTyp(stil, true);
           else font=stilTyp(0, true);
         }else{
              if(buchstabe||umlaut)font=stilTyp(stil, false);
               else font=stilTyp(0, false);
         }
         g.setFont(font);
         if(c==bas) b=1;
         else{
         FontMetrics fm = g.getFontMetrics(font);
         b = (float)fm.charWidth(c);
         }
         if(mit){
            if(c!=bas)g.drawString(""+c,XX,YY);
            if(pfeil>0&& !pfeilStop)
            { if (c==' ' ||c==bas){pfeilStop=true;}
              else {os+=c;}  
             }
		  }
		  // A closing bracket gets one extra pixel of spacing.
		  if(c==')') b+=1;//!
                }
    XX+=b;
    }  
   i++;
   if(XX >R)R=XX;
   if(mit&&pfeil>0&&pfeilStop)
   {vektor(g,os,XP,YP,pfeil);pfeil=0;}
   }
}
// Box for a single 12-point line: rand=3, oben=yy-10-3, breit=breite+6 and hoch=10+2·3+ab+1.
breite=R-x;hoehe=h;
rand=schriftgross/4.0;
links=xx-rand;oben=yy-hoehe-rand+anz*(H+A);
breit=breite+2*rand;hoch=hoehe+(anz+2)*rand+ab+1;
}

 /**
  * "//" splits numerator and denominator, and both are first measured at size-1. The shorter part
  * is shifted right by half the width difference; for example, b1=40 and b2=20 give b0=10, so the
  * denominator starts at xx+11. The rule lies at yy, the numerator 3 above it and the denominator
  * schriftgross-1 below.
  */
 void zeichneText(Graphics2D g, String ss, double xx, double yy, int schrifttyp, boolean mit){
   g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);   
   double b=0.0;
   int schriftgross=Geopro.schriftgross[Geopro.schriftGross];
   bruch=false;
   int br=ss.indexOf("//");
   if(br>=0){
     bruch=true;
     String s1=ss.substring(0,br);
     String s2=ss.substring(br+2);
     zeichneZeile(g, s1, xx, yy, schrifttyp ,   schriftgross-1, false);//ber.laenge
     double h1= hoehe;
     double b1= breite;
     zeichneZeile(g, s2, xx, yy, schrifttyp ,   schriftgross-1, false);//ber.laenge
     double h2= hoehe;
     double b2= breite;
     b= Math.max(b1,b2);
     double bb=Math.min(b1,b2);
     double b0= Math.abs((b-bb)/2);
                      g.setStroke(new BasicStroke(0.75f));
        g.draw(new Line2D.Double(xx,yy     ,xx+b-5,yy     ));      //Bruchstrich
       if(b1<b2)
        zeichneZeile(g,s1,xx+b0+1,yy-3    ,schrifttyp ,   schriftgross-1,true);
       else
        zeichneZeile(g,s1,xx+1 ,yy-3    ,schrifttyp ,   schriftgross-1,true);
       if(b2<b1)
        zeichneZeile(g,s2,xx+b0+1,yy+schriftgross-1,schrifttyp ,   schriftgross-1,true);
       else
        zeichneZeile(g,s2,xx+1 ,yy+schriftgross-1,schrifttyp ,   schriftgross-1,true);
     // Only breite and hoehe are overwritten; the box fields keep the values from the last
     // (denominator) pass.
     breite=b;hoehe=h1+h2+3;
   }else{
     zeichneZeile(g,ss,xx,yy,schrifttyp,schriftgross,mit);
   }
}

/**
 * 0 uses the global size, 1..7 map to 12, 14, 16, 24, 36, 48 and 64, and any other value gives 10.
 */
static int sGross(int sg){
   int schriftgross=10;
     switch(sg){
        case 0: schriftgross=Geopro.schriftgross[Geopro.schriftGross];
        break;
        case 1: schriftgross=sg+11;
        break; 
        case 2: schriftgross=sg+12;
        break; 
        case 3: schriftgross=sg+13;
        break; 
        case 4: schriftgross=sg+20;
        break; 
        case 5: schriftgross=sg+31;
        break; 
        case 6: schriftgross=sg+42;
        break;    
        case 7: schriftgross=sg+57;
        break;      
     }
return schriftgross;   
}

void zeichneText(Graphics2D g,String ss,double xx,double yy,int schrifttyp,int gross,boolean mit){
  g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);   
  int schriftgross=sGross(gross);
  zeichneZeile(g,ss,xx,yy,schrifttyp,schriftgross,mit);
}

/**
 * Draws a thin line in the selection colour with dash pattern muster0, only when n is not empty.
 */
void schublinie(Graphics2D g,String n,double x1,double y1,double x2,double y2){
   if (n.length()>0){
      g.setColor(Geopro.auswahl);
      g.setStroke(new BasicStroke(0.25f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10f,Geopro.muster0,.0f));
      g.draw(new Line2D.Double(x1,y1,x2,y2));             
   }
}
/**
 * Draws a rounded selection frame around the box from the last zeichneZeile call.
 */
void rahmen(Graphics2D g,String n){//auswahl
   if (n.length()>0){
      g.setColor(Geopro.auswahl);
      g.setStroke(new BasicStroke(0.375f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10f,Geopro.muster0,.0f));
      g.draw(new RoundRectangle2D.Double(links,oben,breit,hoch,5.0,5.0));           
   }
}
/**
 * f above 100 fills the box with whatever paint g already holds, such as a colour or a texture set
 * by textur. The border then uses Geopro.farbe[f%100]; the fill must come first because the border
 * changes the colour.
 */
void hinter(Graphics2D g,String n, int f, boolean rand){
   if (n.length()>0){
   if(f>100){//Hintergrund ausfüllen
      g.fill(new Rectangle2D.Double(links,oben,breit,hoch));         
   }
   if(rand){
      g.setColor(Geopro.farbe[f%100]);
      g.setStroke(new BasicStroke(0.625f));
      g.draw(new Rectangle2D.Double(links,oben,breit,hoch));     
   }                                                                                                   
   }
}

/**
 * True when Double.parseDouble accepts s, so "2.5" and "1e3" pass while "2,5" fails; any exception
 * yields false.
 */
static boolean istZahlwort(String s){
boolean ist=false;
try{
   Double.parseDouble(s);
   ist=true;
}catch(Exception e){}
return ist;
}

}

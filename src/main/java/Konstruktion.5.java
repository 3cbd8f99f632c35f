import java.awt.Color;
import java.awt.Point;
import java.util.StringTokenizer;

/** Definition einer geometrischen Konstruktion in Geopro
 */
class Konstruktion {
// --- Lage der Zeichenebene 
   double links;                          // Einstellungen
   double oben;                           // Einstellungen
   double breite;                         // Einstellungen
   double hoehe;                          // Einstellungen

   /**
    * Defaults to the current version. Older files need it set lower before reading, since several
    * branches below depend on it.
    */
   int dateiVersion=Geopro.dateiVersion;

   //--- Editieren von Einstellungen/Termen --------------------------
   static char termtrenner='|';

   // --- Interpretator der Einstellungen (0) /Operationen (1)/ Unterschrift (2)/ Terme (11..18)
   void einstellungenInterpretieren(int t,String z) {
      // Sections of z are split by ';'. The first holds the values for case t; later sections in
      // case 0 hold frame, comments, layers and scroll positions.
      StringTokenizer tt=new StringTokenizer(z,";");  // Befehlstrenner
      String zeile=tt.nextToken();
      StringTokenizer zt=new StringTokenizer(zeile,",");  // Wertetrenner
      // This splits the same first section by '|'. It is used only by the term cases 15..18, where
      // ',' separates term and type inside each entry.
      StringTokenizer zst=new StringTokenizer(zeile,""+termtrenner);  // Term/Wertetrenner
      // This is the starting colour when the line ends before its colour values.
      int rot=127,gruen=000,blau=255;

      switch (t) {
      case 0: // Einstellungen insgesamt
         String risse=zt.nextToken();
         // Codes of 100 and above pack three digits: hundreds give the number of views, tens the
         // projection type, and units the negated value for projektion. 215 gives riss 2,
         // projektionsArt 1 and pro -5. Smaller codes are matched below as exact strings.
         int rs=Skalar.ganze(risse);
         if (rs==0) {
            Geopro.dimension=2;
            Geopro.riss=0;
         }
         else {
            Geopro.dimension=3;
            Geopro.riss=1;
            Geopro.projektionsArt=0;
            int pro=0;
            if (rs>=100) {
               Geopro.riss=rs/100; // Anzahl der Risse
               rs-=100*Geopro.riss;
               Geopro.projektionsArt=rs/10;
               rs-=10*Geopro.projektionsArt;
               pro=-rs;
            }
            else if (risse.equals("1")) Geopro.riss=1;
                 else if (risse.equals("4")) Geopro.riss=4;
                      else if (risse.equals("2")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-2;}
                           else if (risse.equals("21")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-1;}
                                else if (risse.equals("22")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-2;}
                                     else if (risse.equals("23")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-3;}
                                          else if (risse.equals("24")) {Geopro.riss=2; Geopro.projektionsArt=1; pro=-4;}
                                               else if (risse.equals("41")) {Geopro.riss=4; Geopro.projektionsArt=1; pro=-1;}
                                                    else if (risse.equals("42")) {Geopro.riss=4; Geopro.projektionsArt=1; pro=-2;}
                                                         else if (risse.equals("43")) {Geopro.riss=4; Geopro.projektionsArt=1; pro=-3;}
                                                              else if (risse.equals("44")) {Geopro.riss=4; Geopro.projektionsArt=1; pro=-4;}
                                                                   else if (risse.equals("3")) {Geopro.riss=3; Geopro.projektionsArt=2; pro=-5;}
                                                                        else if (risse.equals("45")) {Geopro.riss=4; Geopro.projektionsArt=2; pro=-5;}
                                                                             else if (risse.equals("5")) Geopro.projektionsArt=3;
                                                                                  else if (Geopro.java3d > 0) {
                                                                                  	 // Codes 11 and 12 apply only when java3d is
                                                                                  	 // positive; otherwise riss stays 1.
                                                                                  	 if (risse.equals("11")) Geopro.riss=11;
	                                                                                 if (risse.equals("12")) Geopro.riss=12;
                                                                                       }
            // schraegriss changes only for projection types 1 and above; otherwise it keeps its
            // previous value.
            if (Geopro.projektionsArt>=1) Geopro.schraegriss=Math.abs(pro);
            // Plain codes 1, 4, 5, 11 and 12 pass pro 0.
            Geopro.bildtafel.projektion(pro);
         }
         if (zt.hasMoreTokens()) Geopro.mitteX=Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Geopro.mitteY=Skalar.ganze(zt.nextToken());
         // zoom is the factor per cm.
         if (zt.hasMoreTokens()) {Geopro.faktor=Skalar.zahl(zt.nextToken()); Geopro.zoom=Geopro.faktor/Geopro.cm;}
         // The same slot means stretch in x for 2D and turn angle for 3D, so dimension must
         // already be set by the view code above. 0.017453292519943295 is pi/180, so 90 degrees
         // become about 1.5708.
         if (zt.hasMoreTokens()) {
            if (Geopro.dimension==2) {
               double xf=Skalar.zahl(zt.nextToken()); // Streckung in X-Richtung
               // A stretch that Skalar.klein accepts is replaced by 1.
               if (Skalar.klein(xf)) Geopro.xFaktor=1;
               else Geopro.xFaktor=Skalar.runde(xf);
            }
            else Geopro.drehWinkel=0.017453292519943295*Skalar.zahl(zt.nextToken()); // Drehwinkel (Grad -> Bogenmass)
         }
         if (zt.hasMoreTokens()) {
            if (Geopro.dimension==2) {
               double yf=Skalar.zahl(zt.nextToken()); // Streckung in Y-Richtung
               if (Skalar.klein(yf)) Geopro.yFaktor=1;
               else Geopro.yFaktor=Skalar.runde(yf);
            }
            else Geopro.kippWinkel=0.017453292519943295*Skalar.zahl(zt.nextToken()); // Kippwinkel (Grad -> Bogenmass)
         }
         // Fields are positional, so fields that exist only from version 4 on are read only then;
         // otherwise every later value would shift by four.
         if (dateiVersion>=4) {
         	if (zt.hasMoreTokens()) Bildtafel.distanz=Skalar.ganze(zt.nextToken());  // Bildebenenabstand  
         	if (zt.hasMoreTokens()) Bildtafel.xHaupt=Skalar.ganze(zt.nextToken());   // X-Hauptpunkt
         	if (zt.hasMoreTokens()) Bildtafel.yHaupt=Skalar.ganze(zt.nextToken());   // Y-Hauptpunkt
         	if (zt.hasMoreTokens()) Bildtafel.zHaupt=Skalar.ganze(zt.nextToken());   // Z-Hauptpunkt
         }
         if (zt.hasMoreTokens()) Geopro.mitBereich=ist(Skalar.ganze(zt.nextToken())); // mit/ohne Bereich
         if (zt.hasMoreTokens()) {
            if (Geopro.dimension==2) {
               Geopro.mitGitter=istG(Skalar.ganze(zt.nextToken())); // mit/ohne Gitter
               if (zt.hasMoreTokens()) Geopro.mitAchsen=istA(Skalar.ganze(zt.nextToken()));// mit/ohne Achsen
            }
            else { 
            	Geopro.mitWuerfel=istG(Skalar.ganze(zt.nextToken())); // mit/ohne Gitterwürfel
                if (zt.hasMoreTokens()) {
                   int a=Skalar.ganze(zt.nextToken());  
                   a=a%10;                        // 1..Achsen, 2..Gitter, 3..beides
                   switch (a) {
                   case 1:   // nur Achsen
                   		Geopro.mitGitter=false; Geopro.mitAchsen=true; break;
                   case 2:   // nur Gitter
                   		Geopro.mitGitter=true; Geopro.mitAchsen=false; break;
                   case 3:   // Gitter und Achsen
                   		Geopro.mitGitter=true; Geopro.mitAchsen=true; break;
                   default:  // kein Gitter, keine Achsen
                   		Geopro.mitGitter=false; Geopro.mitAchsen=false; break;
                   }
                   Geopro.mitGitterfang=a/10==1;   // mit/ohne Gitterfang 
                }
            }
         }
         if (zt.hasMoreTokens()) Geopro.mitBleistift=ist(Skalar.ganze(zt.nextToken()));  // mit/ohne Bleistift  
         if (zt.hasMoreTokens()) Geopro.rgb=ist(Skalar.ganze(zt.nextToken()));  // mit/ohne Farbe  
         if (zt.hasMoreTokens()) Geopro.aktRand=Skalar.ganze(zt.nextToken());  // Farben für Umriss
         if (zt.hasMoreTokens()) Geopro.aktFlaeche=Skalar.ganze(zt.nextToken());  // Farben für Flächen
         if (zt.hasMoreTokens()) Geopro.aktDicke=Skalar.ganze(zt.nextToken());  // Strichdicke  
         if (zt.hasMoreTokens()) {
            int linie=Skalar.ganze(zt.nextToken()); // Strich/Pfeil
            // Two digits: units pick the line style and tens the arrow, so 32 gives aktStrich 2
            // and aktPfeil 3.
            Geopro.aktStrich=linie%10;
            Geopro.aktPfeil=linie/10;
         }
         if (zt.hasMoreTokens()) Geopro.aktVoll=Skalar.ganze(zt.nextToken());  // Volles Quadrat  
         if (zt.hasMoreTokens()) Geopro.aktStil=Skalar.ganze(zt.nextToken()); // Stil
         // Fields that exist only from version 5 on are likewise skipped for older files, which
         // keeps the font and colour values in place.
         if (dateiVersion>=5) {
         	if (zt.hasMoreTokens()) Geopro.aktWinkel=Skalar.ganze(zt.nextToken());  // Winkel  
         	if (zt.hasMoreTokens()) Geopro.aktFein=Skalar.ganze(zt.nextToken()); // Feinheit
         }
         if (zt.hasMoreTokens()) Geopro.schriftArt=Skalar.ganze(zt.nextToken());  // Schriftart  
         if (zt.hasMoreTokens()) Geopro.schriftGross=Skalar.ganze(zt.nextToken());// Schriftgrösse
         if (zt.hasMoreTokens()) Geopro.schriftTyp=Skalar.ganze(zt.nextToken());  // Schrifttyp  
         if (zt.hasMoreTokens()) Geopro.hellHinten=Skalar.ganze(zt.nextToken());  // hell/dunkel Hintergrund 
         if (zt.hasMoreTokens()) Geopro.stellen=Skalar.ganze(zt.nextToken());     // signifikante Stellen
         if (zt.hasMoreTokens()) Geopro.ausFarbe=Skalar.ganze(zt.nextToken());    // Ausgangsfarbe 
         if (zt.hasMoreTokens()) {
            int pOpt=Skalar.ganze(zt.nextToken()); // Punktoption 2D bzw. 3D
            // Single-digit options are moved into the 60s, so 3 becomes 63.
            if (pOpt<10) pOpt+=60;
            if (Geopro.dimension==2) Geopro.punktOpt2D=pOpt;
            else Geopro.punktOpt3D=pOpt;
         }
         if (zt.hasMoreTokens()) Geopro.skalenart=Skalar.ganze(zt.nextToken());     // Skalenart
         // Math.abs and the caps below keep each channel within 0..255, the range the Color
         // constructor accepts. Absent values keep the default 127,0,255.
         if (zt.hasMoreTokens()) {rot=Math.abs(Skalar.ganze(zt.nextToken()));}      // Rot-Wert der AusgangsFarbe
         if (zt.hasMoreTokens()) {gruen=Math.abs(Skalar.ganze(zt.nextToken()));}    // Gruen-Wert der AusgangsFarbe
         if (zt.hasMoreTokens()) {blau=Math.abs(Skalar.ganze(zt.nextToken()));}     // Blau-Wert der AusgangsFarbe 
         if (rot>255) rot=255;
         if (gruen>255) gruen=255;
         if (blau>255) blau=255;
         Geopro.wahl=new Color(rot,gruen,blau);  // Ausgangsfarbe
         // Entry 13 of the palette mirrors the starting colour.
         Geopro.farbe[13]=Geopro.wahl;
         if (zt.hasMoreTokens()) Bildtafel.xSchriftX=Skalar.ganze(zt.nextToken());     // Position x-Schrift von X-Achse
         if (zt.hasMoreTokens()) Bildtafel.xSchriftY=Skalar.ganze(zt.nextToken());     // Position y-Schrift von X-Achse
         if (zt.hasMoreTokens()) Bildtafel.ySchriftX=Skalar.ganze(zt.nextToken());     // Position x-Schrift von Y-Achse
         if (zt.hasMoreTokens()) Bildtafel.ySchriftY=Skalar.ganze(zt.nextToken());     // Position Y-Schrift von Y-Achse
         if (zt.hasMoreTokens()) Geopro.achsenart=Skalar.ganze(zt.nextToken());     // Darstellungsart der Achsen
         if (zt.hasMoreTokens()) {
            int gittertyp=Skalar.ganze(zt.nextToken()); // Gittertyp, Farbe, Art
            // Three digits: a hundreds digit of zero switches epsgitter on, tens give gitterart
            // and units gitterfarbe. 123 gives epsgitter false, gitterart 2 and gitterfarbe 3.
            int eg=gittertyp/100;
            Geopro.epsgitter=eg==0;
            gittertyp-=100*eg;
            Geopro.gitterart=gittertyp/10;
            Geopro.gitterfarbe=gittertyp%10;
         }
         // A value here overrides the snap flag set from the 3D axis code above.
         if (zt.hasMoreTokens()) Geopro.mitGitterfang=ist(Skalar.ganze(zt.nextToken()));  // mit/ohne Gitterfang 
         // This is called after all axis and grid fields, so it sees their final values.
         Geopro.achsenArt(); // Achsenanzeige entsprechend einstellen

         // This runs after every field was read, so for files of version 2 or older these defaults
         // replace whatever the line held.
         if (dateiVersion<=2) { 
         	// neue Einstellungen bei alten Dateien initialisieren
         	Geopro.aktRand=10; // Farben für Umriss
         	Geopro.aktFlaeche=0; // Farben für Flächen
         	Geopro.aktDicke=2;  // Strichdicke
         	Geopro.aktStrich=1; Geopro.aktPfeil=0; // Strich/Pfeil
         	Geopro.aktVoll=0; // Volles Quadrat
         	Geopro.aktStil=1; // Stil
        	 
         	Geopro.schriftArt=4;  // Schriftart  
         	Geopro.schriftTyp=1;
         	Geopro.hellHinten=1; 
         	Geopro.stellen=2;     // signifikante Stellen
         }

         if (tt.hasMoreTokens()) {
            // Kommentare und Hilfslinien
            zeile=tt.nextToken();
            StringTokenizer et=new StringTokenizer(zeile,",");  // Wertetrenner
            if (et.hasMoreTokens()) links=Skalar.zahl(et.nextToken());  // Rahmen-linke Seite 
            if (et.hasMoreTokens()) oben=Skalar.zahl(et.nextToken());   // Rahmen-obere Seite  
            if (et.hasMoreTokens()) breite=Skalar.zahl(et.nextToken()); // Rahmen-Breite
            if (et.hasMoreTokens()) hoehe=Skalar.zahl(et.nextToken());  // Rahmen-Höhe
            if (et.hasMoreTokens()) {
               // The sign carries the placement. Positive puts comments below at that distance,
               // negative puts them to the right at its absolute value, and zero puts them below
               // at 495.
               Kommentar.kommentarTrenner=Skalar.ganze(et.nextToken()); // Kommentartrenner
	            if (Kommentar.kommentarTrenner>0) {
	               Kommentar.kommentarTrennerU=Kommentar.kommentarTrenner;
	               Kommentar.kommentarUnten=true;
	            }
	            else if (Kommentar.kommentarTrenner<0) {
	               Kommentar.kommentarTrenner=-Kommentar.kommentarTrenner;
	               Kommentar.kommentarTrennerR=Kommentar.kommentarTrenner;
	               Kommentar.kommentarUnten=false;
	            }
	            else { // kein Trenner angegeben 
	               Kommentar.kommentarUnten=true;
	               Kommentar.kommentarTrennerU=495;
	            }
	            Geopro.kommentar.lage();  // Darstellung des Kommentars an geänderte Einstellungen anpassen
            }
            if (et.hasMoreTokens()) {
               if (Geopro.dimension==2) {
                  Geopro.hilfslinien=Skalar.ganze(et.nextToken()); // Gültigkeit der Hilfslinien  
                  // A stored 0 is kept as -2.
                  if (Geopro.hilfslinien==0) Geopro.hilfslinien=-2;
                  if (et.hasMoreTokens()) Geopro.hilfe[0].x=Skalar.zahl(et.nextToken());  // Hilfslinien-Startpunkt 
                  if (et.hasMoreTokens()) Geopro.hilfe[0].y=Skalar.zahl(et.nextToken());  // Hilfslinien-Startpunkt 
                  if (et.hasMoreTokens()) Geopro.hilfeR=Skalar.zahl(et.nextToken());      // Hilfslinien-Radius 
                  if (et.hasMoreTokens()) Geopro.hilfeW=Skalar.zahl(et.nextToken());      // Hilfslinien-Winkel 
                  // The angle is converted from degrees to radians. hilfe[1] and hilfe[2] lie R on
                  // either side of hilfe[0] along the angle; hilfe[3] and hilfe[4] are those ends
                  // shifted by D=R/6 across it. With R=60 and w=0 from (0,0) this gives (-60,0),
                  // (60,0), (60,10) and (-60,10). Values missing from the line keep their previous
                  // ones.
                  double R=Geopro.hilfeR,D=R/6,w=Geopro.hilfeW*Math.PI/180; // Hilfslinien-Koordinaten
                  Geopro.hilfe[1]=new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w),Geopro.hilfe[0].y+R*Math.sin(w));
                  Geopro.hilfe[2]=new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w),Geopro.hilfe[0].y-R*Math.sin(w));
                  Geopro.hilfe[3]=new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w)+D*Math.sin(w),
                                          Geopro.hilfe[0].y-R*Math.sin(w)+D*Math.cos(w));
                  Geopro.hilfe[4]=new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w)+D*Math.sin(w),
                                          Geopro.hilfe[0].y+R*Math.sin(w)+D*Math.cos(w));
                  if (et.hasMoreTokens()) Geopro.zoomZentrum=Skalar.ganze(et.nextToken());// Zoom-Zentrum 
               }
               else {
                  // The surrounding hasMoreTokens check guarantees this token.
                  Geopro.mitLampe=ist(Skalar.ganze(et.nextToken()));  // mit/ohne Lampe
                  if (et.hasMoreTokens()) Geopro.lampe.x=Skalar.zahl(et.nextToken());   // Lampe-X-Koordinate
                  if (et.hasMoreTokens()) Geopro.lampe.y=Skalar.zahl(et.nextToken());   // Lampe-Y-Koordinate
                  if (et.hasMoreTokens()) Geopro.lampe.z=Skalar.zahl(et.nextToken());   // Lampe-Z-Koordinate
                  if (et.hasMoreTokens()) Geopro.licht=Skalar.zahl(et.nextToken());   // Lampe-Helligkeit
                  if (et.hasMoreTokens()) Geopro.zoomZentrum=Skalar.ganze(et.nextToken()); // Zoom-Zentrum
               }
            }
            if (et.hasMoreTokens()) { // Skalierung und Hochformat 
            	// The value is skalierung*10 plus the portrait flag, so 751 gives 75 and flag 1. A
            	// scale of 0 becomes 100.
            	int form=Skalar.ganze(et.nextToken()); // Skalierung+Hochformat 
                Geopro.skalierung=form/10;
                if (Geopro.skalierung==0) Geopro.skalierung=100;
                Geopro.hochformat=ist(form%10);
            }
            if (et.hasMoreTokens()) Geopro.bildHinten=ist(Skalar.ganze(et.nextToken()));  // mit/ohne Bild im Hintergrund
	        if (et.hasMoreTokens()) { // Zeilennummern, Objektsymbole und Attributsymbole 
	            // Three flags as digits, hundreds to units: line numbers, operation symbols,
	            // attribute symbols. 101 passes 1, 0 and 1 to ist.
	            int proto=Skalar.ganze(et.nextToken());
	            Geopro.mitZeilennummern=ist(proto/100);
	            proto-=100*(proto/100);
	            Geopro.mitOpsSymbolen=ist(proto/10);
	            proto-=10*(proto/10);
	            Geopro.mitAttSymbolen=ist(proto);
	        }
	        if (et.hasMoreTokens()) { // Messzahlanzeige
	            // Tens give the option and units the unit, so 23 gives option 2 and einheit 3.
	            int mess=Skalar.ganze(et.nextToken()); // Messzahloption
	            Geopro.option=mess/10;
	            Geopro.einheit=mess%10;
	        }
        }
         if (dateiVersion>=3) {
	        if (tt.hasMoreTokens()) { // Layer-Parameter
	            zeile=tt.nextToken();
	            // A section containing '#' is consumed but not applied, so the following section
	            // is still read in its position.
	            if (zeile.indexOf('#')<0) {
	            	StringTokenizer lt=new StringTokenizer(zeile,",");
	            	if (lt.hasMoreTokens()) Geopro.aktivLayer[0]=Skalar.ganze(lt.nextToken());
	            	if (lt.hasMoreTokens()) Geopro.aktivLayer[1]=Skalar.ganze(lt.nextToken());
	            	if (lt.hasMoreTokens()) Geopro.aktivLayer[2]=Skalar.ganze(lt.nextToken());
	            	if (lt.hasMoreTokens()) Geopro.aktivLayer[3]=Skalar.ganze(lt.nextToken());
	            	if (lt.hasMoreTokens()) Geopro.aktivLayer[4]=Skalar.ganze(lt.nextToken());
	            	if (lt.hasMoreTokens()) Geopro.layerfolge=ist(Skalar.ganze(lt.nextToken()));  // mit/ohne Folgen des Layers
	            	if (lt.hasMoreTokens()) Geopro.reihenfolge=Skalar.ganze(lt.nextToken());  // vorwärts/rückwärts
	            	Geopro.objektLeiste.repaint(); // Objektleiste neu zeichnen
	            }
	        }
         }
         if (dateiVersion>=4) {
	        if (tt.hasMoreTokens()) { // Rollenlage
	            zeile=tt.nextToken(); 
	            if (zeile.indexOf('#')<0) {
	            	StringTokenizer lt=new StringTokenizer(zeile,",");
	            	// These tokens are read without hasMoreTokens checks, so a section without '#'
	            	// must hold all 14 values: two flags and six X,Y pairs. Fewer values throw
	            	// NoSuchElementException.
	            	Geopro.rollenH=ist(Skalar.ganze(lt.nextToken()));
	            	Geopro.rollenV=ist(Skalar.ganze(lt.nextToken()));
	            	int X=Skalar.ganze(lt.nextToken()); int Y=Skalar.ganze(lt.nextToken());
	            	Geopro.rollGraphik0.getViewport().setViewPosition(new Point(X,Y));
	            	X=Skalar.ganze(lt.nextToken()); Y=Skalar.ganze(lt.nextToken());
	            	Geopro.rollGraphik1.getViewport().setViewPosition(new Point(X,Y));
	            	X=Skalar.ganze(lt.nextToken()); Y=Skalar.ganze(lt.nextToken());
	            	Geopro.rollGraphik10.getViewport().setViewPosition(new Point(X,Y));
	            	X=Skalar.ganze(lt.nextToken()); Y=Skalar.ganze(lt.nextToken());
	            	Geopro.rollGraphik11.getViewport().setViewPosition(new Point(X,Y));
	            	X=Skalar.ganze(lt.nextToken()); Y=Skalar.ganze(lt.nextToken());
	            	Geopro.rollGraphik12.getViewport().setViewPosition(new Point(X,Y));
	            	X=Skalar.ganze(lt.nextToken()); Y=Skalar.ganze(lt.nextToken());
	            	Geopro.rollGraphik13.getViewport().setViewPosition(new Point(X,Y));
		            Geopro.operationsLeiste.repaint(); // Rollbalken auf richtige Stellung setzen
	            	Geopro.operationsLeiste.rollbalkenHorizontal();
	            	Geopro.operationsLeiste.rollbalkenVertikal();
	            }
	        }
         }
         	
         // This runs for every settings line, with or without the optional sections.
         Geopro.operationsLeiste.neuerRiss(); // aktuelle Rollen anpassen
         break;
      case 1: // Operationen
         int anz=0;
         if (Geopro.dimension==2) {
            // At most opsMax+1 codes fit; a longer list throws ArrayIndexOutOfBoundsException.
            while (zt.hasMoreTokens()) { ops2D[anz]=Skalar.ganze(zt.nextToken()); anz++; }
            opsAnzahl2D=anz;
         }
         else {
            while (zt.hasMoreTokens()) { ops3D[anz]=Skalar.ganze(zt.nextToken()); anz++; }
            opsAnzahl3D=anz;
         }
         if (tt.hasMoreTokens()) {
            // Wahlschrift
            int gefunden=-1;
         	String s=tt.nextToken();
         	// The chosen font sits at index 6 of schriftWahl. It is removed first so reading again
         	// does not add it twice. Only a name found in schriften is taken, and the last match
         	// wins.
         	if (Geopro.mitWahlschrift) Infoleiste.schriftWahl.removeItemAt(6); 
         	Geopro.mitWahlschrift=false;
         	for (int i=0; i<Geopro.schriftZahl; i++) {
         		if (Geopro.schriften[i].equals(s)) gefunden=i;
         	}
            if (gefunden>=0) {
            	Geopro.mitWahlschrift=true;
            	Geopro.schriftFenster.mitWahlschrift=true;
            	Geopro.schriftFenster.wahlschrift.setSelected(true); 
            	Geopro.schriftFenster.schrift.setVisible(true);
            	Geopro.schriftFenster.schrift.setSelectedIndex(gefunden);
            	Geopro.schriftart[6]=s;
            	Infoleiste.schriftWahl.addItem(s);
            	Infoleiste.schriftWahl.setSelectedIndex(Geopro.schriftArt);
            }
         }
    	 break;
      case 2: // Unterschrift
	     // Only a pair of text and flag is taken; any other count leaves the signature unchanged.
	     if (zt.countTokens()==2) {
        	String txt=zt.nextToken();
        	txt=txt.replaceAll(","," ");
        	txt=txt.replaceAll(";"," ");
        	Geopro.unterschrift=txt;		
        	Geopro.mitUnterschrift=ist(Skalar.ganze(zt.nextToken()));			        
	     }
         break;
     case 11: // a-Terme
         // Once the first value is present the next two are read unchecked, so a-terms need all
         // three values.
         if (zt.hasMoreTokens()) {
            Geopro.aWert=Skalar.zahl(zt.nextToken());
            Geopro.a1Wert=Skalar.zahl(zt.nextToken());
            Geopro.a2Wert=Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens()) Geopro.aWahl=Skalar.ganze(zt.nextToken()); // a-Wahl
         }
         break;
      case 12: // b-Terme
         if (zt.hasMoreTokens()) {
            Geopro.bWert=Skalar.zahl(zt.nextToken());
            Geopro.b1Wert=Skalar.zahl(zt.nextToken());
            Geopro.b2Wert=Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens()) Geopro.bWahl=Skalar.ganze(zt.nextToken()); // b-Wahl
         }
         break;
      case 13: // c-Terme
         if (zt.hasMoreTokens()) {
            Geopro.cWert=Skalar.zahl(zt.nextToken());
            Geopro.c1Wert=Skalar.zahl(zt.nextToken());
            Geopro.c2Wert=Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens()) Geopro.cWahl=Skalar.ganze(zt.nextToken()); // c-Wahl
         }
         break;
      case 14: // d-Terme
         if (zt.hasMoreTokens()) {
            Geopro.dWert=Skalar.zahl(zt.nextToken());
            Geopro.d1Wert=Skalar.zahl(zt.nextToken());
            Geopro.d2Wert=Skalar.zahl(zt.nextToken());
            if (zt.hasMoreTokens()) Geopro.dWahl=Skalar.ganze(zt.nextToken()); // d-Wahl
         }
         break;
      case 15: // Zahlterme
         // Entries missing from the line become Zahlterm(-1,"?").
         for (int i=0; i<Geopro.varzahl; i++) {
         		if (zst.hasMoreTokens()) {
         			String zahl=zst.nextToken();
         			StringTokenizer tst=new StringTokenizer(zahl,",");
         			String term=tst.nextToken();
         			int typ=0;
         			if (tst.hasMoreTokens()) typ=Skalar.ganze(tst.nextToken());
         			// Files older than the current version lack term 14. Slot 14 gets the
         			// placeholder, and the token read here is stored one slot later, so an old
         			// file's 15th entry lands in slot 15.
         			if (dateiVersion < Geopro.dateiVersion && i==14) { // bei älteren Dateien Term 14 überspringen
         				Geopro.zahlterm[14]=new Zahlterm(-1,"?");
         				i++;
         			}
	         		Geopro.zahlterm[i]=new Zahlterm(typ,term);
           		}
         		else Geopro.zahlterm[i]=new Zahlterm(-1,"?");
         }
         break;
      case 16: // Funktionsterme
         for (int i=0; i<Geopro.funzahl; i++) {
        		if (zst.hasMoreTokens()) {
        			String txt=zst.nextToken();
        			// "?" stands for an empty function term.
        			if (txt.equals("?")) {
        				Geopro.funkTerm[i]="";	        		
        				Attribute.ft[i].setText("");	        		
        			}
        			else {
        				Geopro.funkTerm[i]=txt;	        		
        				Attribute.ft[i].setText(txt);	        		
        			}
        			Attribute.ft[i].setForeground(Color.blue);
        		}
         }
         break;
      case 17: // Zahlterme
         for (int i=0; i<Geopro.varzahl; i++) {
         		if (zst.hasMoreTokens()) {
         			String zahl=zst.nextToken();
         			StringTokenizer tst=new StringTokenizer(zahl,",");
         			String term=tst.nextToken();
         			int typ=0;
         			if (tst.hasMoreTokens()) typ=Skalar.ganze(tst.nextToken());
         			// Same shift as in the other term case: for older files slot 14 becomes a
         			// placeholder and the entry moves to slot 15.
         			if (dateiVersion < Geopro.dateiVersion && i==14) { // bei älteren Dateien Term 14 überspringen
         				Geopro.zahlterm[14]=new Zahlterm(-1,"?");
         				i++;
         			}
	         		Geopro.zahlterm[i]=new Zahlterm(typ,term);
           		}
         		else Geopro.zahlterm[i]=new Zahlterm(-1,"?");
         }
         break;
      case 18: // Vektoren
         // Vectors missing from the line keep their previous terms and values.
         for (int i=0; i<Geopro.vekzahl; i++) { 
        		if (zst.hasMoreTokens()) {
        			Geopro.vekTerm[i]=zst.nextToken();	        		
        			Geopro.vekwert[i]=Vektor.vektorwert(Geopro.vekTerm[i]);
        		}
         }
         break;
      }

      // Any open dialog is refreshed after every kind of line so it shows the values just read.
      if (Geopro.bildFenster.isVisible()) Geopro.bildFenster.aktualisieren();
      if (Geopro.bleistiftFenster.isVisible()) Geopro.bleistiftFenster.aktualisieren();
      if (Geopro.gitterachsenFenster.isVisible()) Geopro.gitterachsenFenster.aktualisieren();
      if (Geopro.projektionenFenster.isVisible()) Geopro.projektionenFenster.aktualisieren();
      if (Geopro.magnetFenster.isVisible()) Geopro.magnetFenster.aktualisieren();
      if (Geopro.formatFenster.isVisible()) Geopro.formatFenster.aktualisieren();
      if (Geopro.schriftFenster.isVisible()) Geopro.schriftFenster.aktualisieren();
      if (Geopro.koordinatenFenster.isVisible()) Geopro.koordinatenFenster.aktualisieren();
      if (Geopro.zoomFenster.isVisible()) Geopro.zoomFenster.aktualisieren();
      if (Geopro.punktFenster.isVisible()) Geopro.punktFenster.aktualisieren();
      // This runs last, once all values and dialogs are up to date.
      GeoFenster.neuCheck();  // nicht verwendbare Einstellungen verhindern
   }
   
   // Ops-Operationen (2D bzw. 3D)
   static int[] ops2D = new int[opsMax+1];  // Operationen des Inputs
   static int opsAnzahl2D=0;
   static int[] ops3D = new int[opsMax+1];  
   static int opsAnzahl3D=0;

}

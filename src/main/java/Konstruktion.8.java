import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

//=================================================================================
//	Konstruktion.java
//=================================================================================

/**
 * eine Konstruktion beschreibt eine Protokolldatei
 * 
 */
class Konstruktion
    {
        
		// Daten der Konstruktion
        int stand, ende;
        int punktZahl, geradenZahl, vieleckZahl, ebenenZahl, koerperZahl, messZahl, abbildZahl, markenZahl, ortslinienZahl, gebietZahl;
		int objektZahl;							// Gesamtzahl alles in der Konstruktion
		String protokoll="";					// Protokoll der Konstruktion
		String bildPfad;						// Dateipfad auf ein Bild für die Konstruktion
		boolean hatBild;
		BufferedImage bild;					// Bild für die Konstruktion
		BufferedImage originalBild;			// originales Bild für die Konstruktion (nicht verändern)
		int bildDx, bildDy, bildWinkel;		// Position und Winkel des Bildes
		double bildSkala=1.0;					// Skalierung des Bildes
		int dateiVersion = Geopro.dateiVersion;	// aktuelle Dateiversion
		
    //---------------------------------------------------------------------------------
	/**
	 * interpretiert eine Ortslinien-Zeile
	 * 
	 * @param t	Typ (Kategorie) des Daten-Objekts
	 * @param z	restliche Daten-Zeile
	 */
    void ortslinieInterpretieren(int t, String z)
        {   
			// Ortslinien-Parameter als Token zerlegen
			StringTokenizer tt=new StringTokenizer(z,";");
			// Allgemeine Daten einlesen: Name, Zeichen-Optionen
			String name="_"; if (z.charAt(0)!=';') name=tt.nextToken();
			// StringTokenizer skips empty tokens, so with a leading ';' the first token is already
			// the data. That is why the name is only read when z does not start with ';'. An empty
			// z throws here, and the caller reports it.
			String daten=tt.nextToken();
			StringTokenizer dt=new StringTokenizer(daten,",");
			// Unfilled slots read as "-1". More than maxPunkte+1 data tokens overflow the array,
			// and the exception ends up in the error message of zeileInterpretieren.
			int a=dt.countTokens(); String[] txt=new String[Ortslinie.maxPunkte+1]; for (int j=0; j<Ortslinie.maxPunkte+1; j++) txt[j]="-1";
			int i=0; while (dt.hasMoreTokens()) { txt[i]=dt.nextToken(); i++; }
			// Stil einlesen
	    	int h=0, f=0, d=1, s=1, v=0, sX=0, sY=0;	// Defaultwerte
	    	int[] l=new int[5];
	    	if (tt.hasMoreTokens()) {	// optional
	    		String stift=tt.nextToken();
	    		StringTokenizer st=new StringTokenizer(stift,",");
	    		// Einstellungen
	    		if (st.hasMoreTokens()) { if (dateiVersion<5) {
	    			f=Skalar.ganze(st.nextToken());
	    			if (st.hasMoreTokens()) { d=Skalar.ganze(st.nextToken());
	    			if (st.hasMoreTokens()) { s=Skalar.ganze(st.nextToken());
	    			if (st.hasMoreTokens()) { v=Skalar.ganze(st.nextToken()); 
									if (st.hasMoreTokens()) { sX=Skalar.ganze(st.nextToken()); 
	    			if (st.hasMoreTokens()) { sY=Skalar.ganze(st.nextToken()); }}}}} }
	    	   	else { h=Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens()) { f=Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens()) { d=Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens()) { s=Skalar.ganze(st.nextToken());	
				if (st.hasMoreTokens()) { v=Skalar.ganze(st.nextToken());  
                                    				if (st.hasMoreTokens()) { sX=Skalar.ganze(st.nextToken()); 
                if (st.hasMoreTokens()) { sY=Skalar.ganze(st.nextToken()); }}}}}} }}
	    		// The next token is read as layer only if exactly two tokens remain; otherwise the
	    		// object goes to layer 0. A layer entry with neither 1 nor 5 values leaves l all
	    		// zero, and so does a line with no style section.
	    		if (tt.countTokens()==2) {	// Layer
		    		String layer=tt.nextToken();
		    		StringTokenizer lt=new StringTokenizer(layer,",");
		    		if (lt.countTokens()==1) {
		    			int ll=Skalar.ganze(lt.nextToken());	// Bild-Layer
		    			// Out-of-range layer indices fall back to layer 0 instead of failing.
		    			if ((ll<0)||(ll>4)) ll=0;
		    			l[ll]=1;
		    		} else if (lt.countTokens()==5) {
			    		for (int j=0; j<5; j++) { l[j]=Skalar.ganze(lt.nextToken()); }
			    	} 
	    		} else l[0]=1;
	    	} 
			// Files up to version 2 pack two colours and the polar-net value into f and v, and
			// colour indices from 6 up shift by one. Example: f=3, v=42 gives rf=4, ff=3, so v=2
			// and f=304; f=7, v=0 gives f=8.
			if (dateiVersion<=2) {
				// Farbe und Polarnetz ineinander verpackt
				int rf=0, ff=0; 
				if (v==0) { rf=f; } else { rf=v/10; ff=f; }
				if (rf>=6) rf++; if (ff>=6) ff++;
				v=v%10; f=100*ff+rf;				
			} else f=farbKorrektur(f);
	    	// Out-of-range values fall back to 0 for d and v and to 1 for s. For d this differs
	    	// from its default of 1.
	    	if ((d<0)||(d>7)) d=0;
	    	if ((s<1)||(s>4)) s=1;		
        	if ((v<0)||(v>7)) v=0;
        	// Konstruktions-Befehl interpretieren
            switch (t)
                {
                    case 900: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[3]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],txt[2],h,f,d,s,v,l,sX,sY); break; }
                    case 901: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[2]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),h,f,d,s,l,sX,sY); break; }
                    case 902: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[4]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],txt[2],txt[3],h,f,d,s,l,sX,sY); break; }
                    case 903: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[5]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],txt[2],txt[3],txt[4],h,f,d,s,l,sX,sY); break; }
                    case 904: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[3]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),h,f,d,s,v,l,sX,sY); break; }
                    case 905: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[a-1]));
                                // The last data token is the fineness, so only the first a-1
                                // tokens are points, for every file version. They are stored
                                // backwards from the top: txt[0] goes to txte[maxPunkte], txt[1]
                                // to txte[maxPunkte-1].
                                int[] txte=new int[Ortslinie.maxPunkte+1]; for (int k=0; k<a-1; k++) { txte[Ortslinie.maxPunkte-k]=Skalar.ganze(txt[k]); }
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txte,a-1,h,f,d,s,v,l,sX,sY); break; }
                    case 906: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[3]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),h,f,d,s,v,l,sX,sY); break; }
                    case 907: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[2]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],h,f,d,s,v,l,sX,sY); break; }
                    // Type 909 takes no fineness, so h is not used here.
                    case 909: { Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,s,v,l,0,sX,sY); break; }
                    case 912: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[2]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),h,f,d,s,v,l,sX,sY); break; }
                }
        }

    //---------------------------------------------------------------------------------
	/**
	 * interpretiert eine Gebiet-Zeile
	 * 
	 * @param t	Typ (Kategorie) des Daten-Objekts
	 * @param z	restliche Daten-Zeile
	 */
    void gebietInterpretieren(int t, String z)
        {   
			// Gebiet-Parameter als Token zerlegen
			StringTokenizer tt=new StringTokenizer(z,";");
			// Allgemeine Daten einlesen: Name, Zeichen-Optionen
			String name="_"; if (z.charAt(0)!=';') name=tt.nextToken();
			String daten=tt.nextToken();
			StringTokenizer dt=new StringTokenizer(daten,",");
			// There are only five slots, so more than five data tokens throw and the caller
			// reports them. Only txt[0..2] are passed on.
			String[] txt=new String[5]; for (int j=0; j<5; j++) txt[j]="-1"; txt[4]="0";
			int i=0; while (dt.hasMoreTokens()) { txt[i]=dt.nextToken(); i++; }
			// Stil einlesen
	    	int f=0, d=2, s=1, v=0; 	// Defaultwerte
	    	int[] l=new int[5];
	    	if (tt.hasMoreTokens()) {	// optional
	    		String stift=tt.nextToken();
	    		StringTokenizer st=new StringTokenizer(stift,",");
	    		// Einstellungen
	    		if (st.hasMoreTokens()) { f=Skalar.ganze(st.nextToken());
	    		  if (st.hasMoreTokens()) { d=Skalar.ganze(st.nextToken());
	    		    if (st.hasMoreTokens()) { s=Skalar.ganze(st.nextToken());
	    		      if (st.hasMoreTokens()) { v=Skalar.ganze(st.nextToken()); } } } }
	    		if (tt.countTokens()==2) {	// Layer
		    		String layer=tt.nextToken();
		    		StringTokenizer lt=new StringTokenizer(layer,",");
		    		if (lt.countTokens()==1) {
		    			int ll=Skalar.ganze(lt.nextToken());
		    			if ((ll<0)||(ll>4)) ll=0;
		    			l[ll]=1;
		    		} else if (lt.countTokens()==5) {
			    		for (int j=0; j<5; j++) { l[j]=Skalar.ganze(lt.nextToken()); }
			    	} 
	    		} else l[0]=1;
	    	} 
	    	// Farbe korrigieren
			f=farbKorrektur(f);
	    	if ((d<0)||(d>7)) d=0;
	    	if ((s<1)||(s>4)) s=1;		
        	if ((v<0)||(v>7)) v=0;
        	// Konstruktions-Befehl interpretieren
            Geopro.gebiet[gebietZahl]=new Gebiet(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,d,s,v,l);
        }
        
    //---------------------------------------------------------------------------------
	/**
	 * interpretiert eine Zeile der Form Typ:Daten
	 * 
	 * Typ/100:
	 * 0:Einstellungen
	 * 1:Punkt
	 * 2:Gerade
	 * 3:Vieleck
	 * 4:Ebene
	 * 5:Körper
	 * 6:Maß
	 * 7:Abbild
	 * 8:Marke
	 * 9:Ortslinie
	 * 10:Gebiet
	 * 11:Algebra
	 * 
	 * @param i	Zeilennummer
	 * @param s	Zeile
	 */
    void zeileInterpretieren(int i, String s)
        {
			try {
				int t=0;
				// A line without ':' makes substring throw. Every exception in a line is caught
				// below, reported as a step, and parsing goes on with the next line.
				int st=s.indexOf(':');			// Zeile Token (Typ) und restliche Daten trennen 
				String a=s.substring(0,st);
				String z=s.substring(st+1);
				t=Skalar.ganze(a);				// Konstruktions-Objekt als Zahl
				// The hundreds digit selects the object kind, e.g. 905/100=9 is an Ortslinie.
				// Kinds outside 0..11 are ignored without a message.
				int tp=t/100;
                switch (tp)
                { 
                case 0: 	einstellungenInterpretieren(t,z);	break;					// Farb- und Layer-Einstellungen
                case 1: 	punktInterpretieren(t,z);			break;					// Punkte ...
                case 2: 	geradeInterpretieren(t,z);			break;					// Geraden, Kreise, Schnitte ...
                case 3: 	vieleckInterpretieren(t,z);			break;					// Vielecke, Brüche ...
                case 4: 	ebeneInterpretieren(t,z);			break;					// Ebene, Schnitte ...
                case 5: 	koerperInterpretieren(t,z);			break;
                case 6: 	massInterpretieren(t,z);			break;
                case 7: 	abbildInterpretieren(t,z);			break;
                case 8: 	markeInterpretieren(t,z);			break;
                case 9: 	ortslinieInterpretieren(t,z);		break;
                case 10:	gebietInterpretieren(t,z);			break;
                case 11:	algebraInterpretieren(t,z);			break;
                }
            } catch (Exception e)	{ Geopro.infoLeiste.fehlerMeldung("Fehler in der GeoPro-Datei (Schritt "+(i-11)+")"); }	
		}
	

    //---------------------------------------------------------------------------------
	/**
	 * interpretiert den Protokoll-String
	 * 
	 */
	static int altesEnde=0;
	static String algebraEingabe=" ";
    void interpretieren()
        {	
    	
    		// Zahlenwerte klären
			punktZahl=0; geradenZahl=0; vieleckZahl=0; ebenenZahl=0; koerperZahl=0; messZahl=0; abbildZahl=0; markenZahl=0; ortslinienZahl=0; gebietZahl=0; objektZahl=0;
			// algebraEingabe starts empty here, so a non-empty value after parsing means some line
			// set it.
			Geopro.aWert=0.0; Geopro.bWert=0.0; Geopro.cWert=0.0; Geopro.dWert=0.0; algebraEingabe="";
			
			// Terme löschen
			for (int j=0; j<Geopro.varzahl; j++) Geopro.zahlterm[j]=new Zahlterm(-1,"?");
			for (int j=0; j<Geopro.funzahl; j++) Geopro.funkTerm[j]="";
			for (int j=0; j<Geopro.vekzahl; j++) Geopro.vekTerm[j]	="";	// Vektoren 
			for (int i=0; i<Geopro.tempmax; i++) { Geopro.tempZahl[i]=0; 
				for (int j=0; j<7; j++)	{ 		Geopro.tempTerm[j][i]	="";  }}

			// Zeilen einzeln lesen
	      	StringTokenizer st=new StringTokenizer(protokoll,Geopro.cr);
			String zeile="";
			int i=0;
			stand=0;
			hatBild=false;
            while (st.hasMoreTokens())
            { 	i++;
				zeile=st.nextToken();
				if (zeile.charAt(0)=='!') {
                    // A '!' line resets the version. Only the digit right after '[' counts, and an
                    // unknown digit leaves 0. Without such a line the previous version stays in
                    // effect. Lines before the header are parsed with the old version.
                    dateiVersion=0;
					int j1=zeile.indexOf("[");
					int j2=zeile.indexOf("]");
					if ((j1>0)&&(j2>j1)) {
						if (zeile.charAt(j1+1)=='1') dateiVersion=1;
						else if (zeile.charAt(j1+1)=='2') dateiVersion=2;
						else if (zeile.charAt(j1+1)=='3') dateiVersion=3;
						else if (zeile.charAt(j1+1)=='4') dateiVersion=4;
						else if (zeile.charAt(j1+1)=='5') dateiVersion=5;	
						else if (zeile.charAt(j1+1)=='6') dateiVersion=6;	
					}
				} else if (zeile.charAt(0)=='©') {	// Bild
					hatBild=true;									// Bild ja oder nein (als Unterlage)
					try {											// Bild
						if (zeile.charAt(1)=='!') Geopro.mitBild=true; else Geopro.mitBild=false;
						// Skips the marker and the flag character that sets mitBild.
						String daten=zeile.substring(2);	// ohne © und Kennung
						String parameter="";	
						StringTokenizer dt=new StringTokenizer(daten,";");
						bildPfad=dt.nextToken();
						if (dt.hasMoreTokens()) parameter=dt.nextToken();
						// Position, Winkel und Skalierung des Bildes
				  		StringTokenizer pt=new StringTokenizer(parameter,",");
				  		// Missing parameters default to no offset, no rotation and scale 1.0.
				  		if (pt.hasMoreTokens()) bildDx=Skalar.ganze(pt.nextToken()); else bildDx=0;
						if (pt.hasMoreTokens()) bildDy=Skalar.ganze(pt.nextToken()); else bildDy=0;
						if (pt.hasMoreTokens()) bildWinkel=Skalar.ganze(pt.nextToken()); else bildWinkel=0;
						if (pt.hasMoreTokens()) bildSkala=Skalar.zahl(pt.nextToken()); else bildSkala=1.0;
						// Bild laden
						bild=ImageIO.read(new File(bildPfad));
						originalBild=ImageIO.read(new File(bildPfad));
					} catch (Exception ex) { hatBild=false; Geopro.infoLeiste.fehlerMeldung("Kein Bild "+bildPfad+" !"); }
				} else if (zeile.charAt(0)=='#') {		// Kommentar-Zeile				                   
					Geopro.kommentar.interpretieren(zeile);
				} else zeileInterpretieren(i,zeile);			// interpretieren
            }
            
            altesEnde=ende; 
			
            // Algebra-Eingabe 
			Geopro.mitAlgebra=false;
			if (algebraEingabe.length()>0) {
				Geopro.algebraFenster.sichernBox.setSelected(true);
				Geopro.algebraFenster.algebraEingabe.setText(algebraEingabe);
				Geopro.mitAlgebra=true;
			} else {
				Geopro.algebraFenster.sichernBox.setSelected(false);
				Geopro.algebraFenster.algebraEingabe.setText(""); Geopro.algebraFenster.algebraAusgabe.setText(""); 
			}			
					
			// Lesen in Optionen umsetzen
			Geopro.farbmodell(Geopro.rgb);
			Attribute.attributgraphik.repaint();
			for (int j=1; j<=4; j++) Attribute.paraSchieberAnpassen(j);
			Infoleiste.infographik.neueOptionen();
			// Values of schriftTyp outside 0..3 leave schriftstil unchanged.
			switch (Geopro.schriftTyp) {
				case 0: Geopro.schriftstil=Font.PLAIN; break;
				case 1: Geopro.schriftstil=Font.ITALIC; break;
				case 2: Geopro.schriftstil=Font.BOLD; break;
				case 3: Geopro.schriftstil=(Font.BOLD | Font.ITALIC); break;
			}
			Geopro.skalenVerhalten();
			GeoFenster.faktorwahl();
        }


    //---------------------------------------------------------------------------------
	/**
	 * zeichnet den Konstruktions-Bereich
	 * 
	 */
    double links, oben, breite, hoehe;
    void bereichUnterlage(Graphics2D g, boolean w)
    {
		// Hintergrund
		if (w) {
			// For other values of hellHinten the current colour is kept for the fill.
			switch (Geopro.hellHinten) {
				case 0:	g.setColor(new Color(50,50,50)); 	break;
				case 1:	g.setColor(new Color(245,245,245)); break;			// schönes Weiß
				case 2: g.setColor(Geopro.farbe[13]); 		break; }
			g.fill(new Rectangle2D.Double(links,oben,breite,hoehe));
		}
    }
    	
	void bereichZeichnen(Graphics2D g, boolean w)
		{
			// Bereich
			if (Geopro.mitBereich) 
			{	
				// Mittelpunkt
				if (w) {
					int r=10; int X0=Geopro.mitteX; int Y0=Geopro.mitteY;
					// With zoomZentrum 0 the mark sits at the origin with radius 20 instead of 10.
					// The cross arms span 2r on each side, e.g. 80 px in total for r=20.
					if (Geopro.zoomZentrum==0) { r=20; X0=0; Y0=0; }
					// Kreuz
					g.setStroke(new BasicStroke(0.75f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
					g.setColor(Geopro.bereich);
					g.drawLine(X0-2*r, Y0, X0+2*r, Y0);
					g.drawLine(X0, Y0-2*r, X0, Y0+2*r);
					// Kreis 
					switch (Geopro.hellHinten) {
						case 0:	g.setColor(Color.black); break;
						case 1:	g.setColor(Color.white); break;
						case 2: g.setColor(Geopro.farbe[13]); break; }
					// The disc is filled in background colour over the cross centre before its
					// outline is drawn.
					g.fillOval(X0-r,Y0-r,2*r,2*r);							// Kreisfläche
					g.setColor(Geopro.bereich);
					g.drawOval(X0-r,Y0-r,2*r,2*r);							// mit Kreis-Rand
				}
				// Ecken
				int s=6; double cm=Geopro.cm;
				g.setFont(new Font("Arial",Font.PLAIN,10));
				Attribute.stilmuster(g, 2, 2); g.setColor(Geopro.bereich); 	// gestrichelter Border
				g.draw(new Rectangle2D.Double(links,oben,breite,hoehe));
				Attribute.stilmuster(g, 1, 2); 
				// Corner marks use rounded integer edges: l and o top-left, r and u bottom-right.
				int l=Skalar.runde(links); int o=Skalar.runde(oben); int r=l+Skalar.runde(breite); int u=o+Skalar.runde(hoehe);
				// Each corner gets an s=6 square with one half filled as a triangle.
				g.draw(new Rectangle2D.Double(l,o,s,s));
				int[] eckX1=new int[]{l,l+s,l+s}; int[] eckY1=new int[]{o+s,o+s,o}; 
				Polygon drei1 = new Polygon(eckX1, eckY1, 3); g.fillPolygon(drei1);
				g.draw(new Rectangle2D.Double(r-s,u-s,s,s));
				int[] eckX2=new int[]{r-s,r-s,r}; int[] eckY2=new int[]{u,u-s,u-s}; 
				Polygon drei2 = new Polygon(eckX2, eckY2, 3); g.fillPolygon(drei2);
				g.draw(new Rectangle2D.Double(l,u-s,s,s));
				int[] eckX3=new int[]{l,l+s,l+s}; int[] eckY3=new int[]{u-s,u-s,u}; 
				Polygon drei3 = new Polygon(eckX3, eckY3, 3); g.fillPolygon(drei3);
				g.draw(new Rectangle2D.Double(r-s,oben,s,s));
				int[] eckX4=new int[]{r-s,r-s,r}; int[] eckY4=new int[]{o,o+s,o+s}; 
				Polygon drei4 = new Polygon(eckX4, eckY4, 3); g.fillPolygon(drei4);

				// Seitenmitten
				g.fill(new Rectangle2D.Double(l+breite/2.0-s/2,o,s,s));
				g.fill(new Rectangle2D.Double(l,o+hoehe/2.0-s/2,s,s));
				g.draw(new Rectangle2D.Double(r-s,o+hoehe/2.0-s/2,s,s));
				g.draw(new Rectangle2D.Double(l+breite/2.0-s/2,o+hoehe-s,s,s));
				
				// Aktuelles Format rechts unten
				if (w) {
					g.setColor(new Color(245,245,245)); 						// schönes Weiß
					g.setStroke(new BasicStroke(1.0f)); 	
					// The box height is 3*14+10=52 px, and the three text lines sit 37, 22 and 7
					// px above the bottom edge.
					double hh=3*14+10; double oo=oben+hoehe-hh;
					g.fill(new RoundRectangle2D.Double(links+breite+7,oo,80,hh,10,10));
					g.setColor(Color.black); 		// Rahmen
					g.draw(new RoundRectangle2D.Double(links+breite+7,oo,80,hh,10,10));
					// With the grid the unit is shown in mm as 10*faktor/cm; without it the zoom
					// is shown as 100*faktor/cm percent. For faktor equal to cm that gives 10 mm
					// or 100%.
					if (Geopro.mitGitter) g.drawString(Skalar.runde(10*Geopro.faktor/cm)+" mm Einheit",Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-37)); 
					else g.drawString((Skalar.runde(100*Geopro.faktor/cm))+"%",Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-37)); 	   	
					// Width and height of the area in cm, rounded to one decimal.
					String s1=Skalar.runde(breite/cm,1)+" cm breit", s2=Skalar.runde(hoehe/cm,1)+" cm hoch";
					g.drawString(s1,Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-22));
					g.drawString(s2,Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-7));	
				}

			}
		}
    
}

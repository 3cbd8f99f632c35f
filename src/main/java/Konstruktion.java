import java.awt.image.BufferedImage;
import java.util.Arrays;

class Konstruktion {

	int dim = 2;

	Schritt schritt[] = new Schritt[Schritt.max];
	Schritt neuSchritt[] = new Schritt[Schritt.max];

	String protokoll = "";
	String altesProtokoll = "";
	String neuesProtokoll = "";

	int punktZahl = 0;
	int geradenZahl = 0;
	int vieleckZahl = 0;
	int ebenenZahl = 0;
	int koerperZahl = 0;
	int messZahl = 0;
	int abbildZahl = 0;
	int markenZahl = 0;
	int ortslinienZahl = 0;
	int gebietZahl = 0;
	int objektZahl = 0;

	BufferedImage bild = null;
	BufferedImage originalBild = null;
	boolean hatBild = false,
		hatZoom = false;
	int tempZoom = 2, 
		bildX = 0, bildY = 0, 
		bildDx = 0, bildDy = 0, 
		bildOperation = 0;
	double bildSkala = 1.0;
	int bildWinkel = 0;

	int stand, neuStand, ende;

	boolean sauber = true;
	boolean gesichert = false;
	boolean epsGesichert = false;
	boolean texGesichert = false;
	boolean netz = false;

	String pfad = "", ordner, datei;
	String epsPfad, epsOrdner, epsDatei;
	String pngPfad, pngOrdner, pngDatei;
	String textPfad, textOrdner, textDatei;
	String bildPfad;

	double links, oben, breite, hoehe;

	int stelle = - 1;
	boolean korrekt = false;

	int dateiVersion = Geopro.dateiVersion;

	static int anzahl = 0;
	static int nummer = 0;
	static int maximum = 100;

	static int altesEnde = 0;

	static String tempProtokoll = "";
	static String kopf = "";

	static char  termtrenner = '|';

	static boolean lokal = false;

	static int opsMax = 36;
	
	static int ops2D[] = new int[opsMax + 1];
	static int opsAnzahl2D = 0;
	static int ops3D[] = new int[opsMax + 1];
	static int opsAnzahl3D = 0;

	static String algebraEingabe = " ";

	////////////////////////////////////////////////////////////////////////
	//
	// Operationspaletten aus der Konstruktion bzw. der Voreinstellung bestimmen

	void aktuellPalette() {
		// Collects each operation type used by the first stand steps once, sorts them and makes
		// the highest the active palette.
		int typ = 0;
		boolean neu;
		
		if ( Geopro.dimension == 2 ) {
			opsAnzahl2D = 0;
			ops2D = new int[opsMax + 1];
			for ( int i = 0; i < opsMax ; i++ ) {
				ops2D[i] = 0;
			}
			for ( int i = 0; i < stand; i++ ) {
				neu = true;
				for ( int k = 0; k < opsAnzahl2D; k++ ) {
					// 102 counts as 101 (and 249 as 209 in 2D) only for the duplicate test; the
					// type stored is always the step's own.
					typ = schritt[i].typ;
					if (typ == 102) typ = 101;
					else if (typ == 249) typ = 209;
					if ( typ == ops2D[k] ) neu = false;
				}
				if ( neu == true ) {
					// The array has opsMax + 1 slots, so index opsMax is still in range.
					if ( opsAnzahl2D <= opsMax ) {
						ops2D[opsAnzahl2D] = schritt[i].typ;
						opsAnzahl2D++;
					}
				}
			}
			if ( opsAnzahl2D > 0 ) {
				Arrays.sort(ops2D, 0, opsAnzahl2D);
				Operationsleiste.aktPalette = ops2D[opsAnzahl2D - 1];
			}
		} else {
			opsAnzahl3D = 0;
			ops3D = new int[opsMax + 1];
			for ( int i = 0; i < opsMax ; i++ ) {
				ops3D[i] = 0;
			}
			for ( int i = 0; i < stand; i++ ) {
				neu = true;
				for ( int k = 0; k < opsAnzahl3D; k++ ) {
					typ = schritt[i].typ;
					if (typ == 102) typ = 101;
					if ( typ == ops3D[k] ) neu = false;
				}
				if ( neu == true ) {
					if ( opsAnzahl3D <= opsMax ) {
						ops3D[opsAnzahl3D] = schritt[i].typ;
						opsAnzahl3D++;
					}
				}
			}	
			if ( opsAnzahl3D > 0 ) {
				Arrays.sort(ops3D, 0, opsAnzahl3D);
				Operationsleiste.aktPalette = ops3D[opsAnzahl3D - 1];
			}
		}
	}
	
	/**
	 * Fills the palette from the preset Geopro.aktPalette. Preset 0 leaves it empty. In 2D, preset
	 * 0 keeps the active palette as it was.
	 */
	static void startPalette() {
		if ( Geopro.dimension == 2 ) {
			ops2D = new int[opsMax + 1];
			for ( int i = 0; i < opsMax ; i++ ) {
				ops2D[i] = 0;
			}
			switch ( Geopro.aktPalette ) {
				case 0:
					opsAnzahl2D = 0;
					break;
				case 1:
					ops2D[0] = 199;
					ops2D[1] = 101;
					ops2D[2] = 111;
					ops2D[3] = 112;
					ops2D[4] = 121;
					ops2D[5] = 122;
					ops2D[6] = 123;
					ops2D[7] = 124;
					ops2D[8] = 200;
					ops2D[9] = 202;
					ops2D[10] = 203;
					ops2D[11] = 204;
					ops2D[12] = 205;
					ops2D[13] = 206;
					ops2D[14] = 220;
					ops2D[15] = 221;
					ops2D[16] = 231;
					ops2D[17] = 232;
					ops2D[18] = 300;
					ops2D[19] = 302;
					ops2D[20] = 600;
					ops2D[21] = 604;
					ops2D[22] = 700;
					ops2D[23] = 702;
					ops2D[24] = 703;
					ops2D[25] = 701;
					ops2D[26] = 800;
					ops2D[27] = 806;
					ops2D[28] = 900;
					opsAnzahl2D = 29;
					Operationsleiste.aktPalette = ops2D[1];
					break;
				case 2: 
					ops2D[0] = 100;
					ops2D[1] = 101;
					ops2D[2] = 200;
					ops2D[3] = 202;
					ops2D[4] = 203;
					ops2D[5] = 205;
					ops2D[6] = 207;
					ops2D[7] = 209;
					ops2D[8] = 210;
					ops2D[9] = 211;
					opsAnzahl2D = 10;
					Operationsleiste.aktPalette = ops2D[1];
					break;
				case 3: 
					ops2D[0] = 101;
					ops2D[1] = 104;
					ops2D[2] = 200;
					ops2D[3] = 202;
					ops2D[4] = 204;
					ops2D[5] = 205;
					ops2D[6] = 220;
					ops2D[7] = 221;
					ops2D[8] = 600;
					ops2D[9] = 604;
					opsAnzahl2D = 10;
					Operationsleiste.aktPalette = ops2D[0];
					break;
				case 4: 
					ops2D[0] = 101;
					opsAnzahl2D = 1;
					Operationsleiste.aktPalette = ops2D[0];
					break;
			}
		} else {
			ops3D = new int[opsMax + 1];
			for ( int i = 0; i < opsMax ; i++ ) {
				ops3D[i] = 0;
			}
			switch ( Geopro.aktPalette ) {
				case 0:
					opsAnzahl3D = 0;
					break;
				case 1:
					ops3D[0] = 101;
					ops3D[1] = 111;
					ops3D[2] = 200;
					ops3D[3] = 202;
					ops3D[4] = 204;
					ops3D[5] = 205;
					ops3D[6] = 400;
					ops3D[7] = 401;
					ops3D[8] = 404;
					ops3D[9] = 405;
					ops3D[10] = 420;
					ops3D[11] = 421;
					ops3D[12] = 600;
					ops3D[13] = 604;
					opsAnzahl3D = 14;
					break;
				case 2: 
					ops3D[0] = 101;
					ops3D[1] = 111;
					ops3D[2] = 200;
					ops3D[3] = 202;
					ops3D[4] = 204;
					ops3D[5] = 205;
					ops3D[6] = 400;
					ops3D[7] = 401;
					ops3D[8] = 404;
					ops3D[9] = 405;
					ops3D[10] = 420;
					ops3D[11] = 421;
					ops3D[12] = 600;
					ops3D[13] = 604;
					opsAnzahl3D = 14;
					break;
				case 3: 
					ops3D[0] = 101;
					opsAnzahl3D = 1;
					break;
			}
			// Runs for every preset. With preset 0 the array is freshly zeroed, so the active
			// palette becomes 0.
			Operationsleiste.aktPalette = ops3D[0];
		}
	}

	/**
	 * B and H are in cm. Only when linksoben is set are links and oben reset to 0.
	 */
	void bereichSetzen(double B, double H, boolean linksoben) {
		
		double x, y, b, h;
	
		if ( linksoben ) {
			links = 0;
			oben = 0;
		}
		int X0 = Geopro.mitteX;
		int Y0 = Geopro.mitteY;
		double fx = Geopro.faktor / Geopro.xFaktor;
		double fy = Geopro.faktor / Geopro.yFaktor;
		// x and y are the distances from the centre to the top left corner in drawing units.
		// Multiplying back by fx and fy yields links and oben again.
		x = (X0-links)/fx;
		y = (Y0-oben)/fy;
   		b = B*Geopro.cm/fx;
   		h = H*Geopro.cm/fy;
		// The result is the old links minus 0.25, so with linksoben links becomes -0.25 and oben
		// 0.
		links = Skalar.runder(X0-x*fx-0.25,2);

		oben = Skalar.runder(Y0-y*fy,2);
		// b*fx is B*Geopro.cm, so B = 16 gives breite = 16*cm + 0.75 and hoehe = 16*cm + 1.5.
		breite = Skalar.runder(b*fx+0.75,2);
		hoehe = Skalar.runder(h*fy+1.5,2);

		Geopro.neuZeichnen();
	}

	/**
	 * Sets up a new, unsaved construction on a 16 x 16 cm area.
	 */
	Konstruktion() {
		startPalette();
		datei = Geopro.neu;
		epsDatei = datei;
		pngDatei = datei;
		textDatei = datei;
		gesichert = false;
		sauber = true;
		Geopro.punktOpt2D = 61;
		Geopro.punktOpt3D = 51;
		stand = 0;
		bereichSetzen(16,16,Geopro.linksoben);
		Geopro.punktOpt2D = 61;
		Geopro.punktOpt3D = 51;

		// Places the helper points on a segment of length 2R around hilfe[0], rotated by hilfeW.
		// With R = 150 and angle 0, hilfe[1] and hilfe[2] lie 150 left and right of hilfe[0].
		// hilfe[3] and hilfe[4] lie D = 25 below those two.
		int R = 150;
		int D = R / 6;
		
		Geopro.hilfeR = R;
		Geopro.hilfeW = 0;
		double w = Geopro.hilfeW * Math.PI / 180;
		
		Geopro.hilfe[0] = new Vektor2D(breite/2, hoehe - 40);
		Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w), Geopro.hilfe[0].y + R * Math.sin(w));
		Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w), Geopro.hilfe[0].y - R * Math.sin(w));
		Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y - R * Math.sin(w) + D * Math.cos(w));
		Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y + R * Math.sin(w) + D * Math.cos(w));
		Geopro.hilfslinien = -2;
	}

	/**
	 * Sets up a construction for a file. The area is fixed at 500 x 600 without redrawing, and
	 * only layer 0 is active.
	 */
	Konstruktion(String ord, String dat) {
		startPalette();
		ordner = ord;
		datei = dat;
		pfad = ord+dat;
		epsDatei = dat;
		gesichert = false;
		sauber = true;
		protokoll = "";
		stand = 0;
		links = 0;
		oben = 0;
		breite = 500;
		hoehe = 600;
		Geopro.punktOpt2D = 61;
		Geopro.punktOpt3D = 51;
		Geopro.hilfslinien = -2;
		Geopro.aktivLayer[0] = 1;
		for ( int i = 1; i <= 4; i++ ) {
			Geopro.aktivLayer[i] = 0;
		}
		Geopro.aktLayer[0] = 1;
		for ( int i = 1; i <= 4; i++ ) {
			Geopro.aktLayer[i] = 0;
		}
		Objektleiste.aktivLayer = - 1;
	}

	/**
	 * If the operation of the current mode is not enabled, switches to the base operation of the
	 * selected object kind. The bar is repainted in every case.
	 */
	static void sinnPruefen() {

		if ( Geopro.sinnvoll ) {
			switch ( Geopro.objektArt ) {
				case 1: 
					if ( !Operationsleiste.opStatus(Geopro.punktModus) )
						Geopro.operationsLeiste.operation(false, 101);
					break;
				case 2: 
					if ( !Operationsleiste.opStatus(Geopro.geradenModus) )
						Geopro.operationsLeiste.operation(false, 200);
					break;
				case 3: 
					if ( !Operationsleiste.opStatus(Geopro.vieleckModus) )
						Geopro.operationsLeiste.operation(false, 300);
					break;
				case 4: 
					if ( !Operationsleiste.opStatus(Geopro.ebenenModus) )
						Geopro.operationsLeiste.operation(false, 400);
					break;
				case 5: 
					if ( !Operationsleiste.opStatus(Geopro.koerperModus) )
						Geopro.operationsLeiste.operation(false, 500);
					break;
				case 6: 
					if ( !Operationsleiste.opStatus(Geopro.messModus) )
						Geopro.operationsLeiste.operation(false, 600);
					break;
				case 7: 
					if ( !Operationsleiste.opStatus(Geopro.abbildModus) )
						Geopro.operationsLeiste.operation(false, 700);
					break;
				case 8: 
					if ( !Operationsleiste.opStatus(Geopro.markenModus) )
						Geopro.operationsLeiste.operation(false, 800);
					break;
				case 9: 
					if ( !Operationsleiste.opStatus(Geopro.ortslinienModus) )
						Geopro.operationsLeiste.operation(false, 900);
					break;
				case 10: 
					if ( !Operationsleiste.opStatus(Geopro.gebietModus) )
						Geopro.operationsLeiste.operation(false, 1001);
					break;
				case 11: 
					if ( !Operationsleiste.opStatus(Geopro.animationsModus) )
						Geopro.operationsLeiste.operation(false, 1100);
					break;
			}
		}
		Geopro.operationsLeiste.repaint();
	}
	
	/**
	 * Recomputes every step in construction order. Each count becomes nr + 1 of the last step of
	 * that kind.
	 */
	void aufwerten() {

		int nr = 0;
		boolean def = true;

		punktZahl = 0;
		geradenZahl = 0;
		vieleckZahl = 0;
		ebenenZahl = 0;
		koerperZahl = 0;
		messZahl = 0;
		abbildZahl = 0;
		markenZahl = 0;
		// In local mode the locus values and their count are kept.
		if ( !  lokal ) ortslinienZahl = 0;
		gebietZahl = 0;

		for ( int i = 0; i < Geopro.vekzahl; i++ ) {
			Geopro.vekwert[i] = Vektor.vektorwert(Geopro.vekTerm[i]);
		}
		for ( int i = 0; i < Geopro.tempmax; i++ ) {
			Geopro.tempZahl[i] = 0;
			for ( int j = 0; j < 7; j++ ) {
				Geopro.tempTerm[j][i] = "";
			}
		}
		for ( int i = 0; i < stand; i++ ) {
			nr = (schritt[i].nummer);
			switch( schritt[i].art ) {
				case 1:
					Geopro.punkt[nr].neueWerte();
					def = Geopro.punkt[nr].exi;
					punktZahl = nr+1;
					break;
				case 2:
					Geopro.gerade[nr].neueWerte();
					def = Geopro.gerade[nr].exi;
					geradenZahl = nr+1;
					break;
				case 3:
					Geopro.vieleck[nr].neueWerte();
					def = Geopro.vieleck[nr].exi;
					vieleckZahl = nr+1;
					break;
				case 4:
					Geopro.ebene[nr].neueWerte();
					def = Geopro.ebene[nr].exi;
					ebenenZahl = nr+1;
					break;
				case 5:
					Geopro.koerper[nr].neueWerte();
					def = Geopro.koerper[nr].exi;
					koerperZahl = nr+1;
					break;
				case 6:
					Geopro.mass[nr].neueWerte();
					def = Geopro.mass[nr].exi;
					messZahl = nr+1;
					break;
				case 7:
					Geopro.abbild[nr].neueWerte();
					def = Geopro.abbild[nr].exi;
					abbildZahl = nr+1;
					break;
				case 8:
					Geopro.marke[nr].neueWerte();
					def = Geopro.marke[nr].exi;
					markenZahl = nr+1;
					break;
				case 9:
					if ( ! lokal ) {
						Geopro.ortslinie[nr].neueWerte();
						def = Geopro.ortslinie[nr].exi;
						ortslinienZahl = nr+1;
					}
					break;
				case 10:
					Geopro.gebiet[nr].neueWerte();
					def = Geopro.gebiet[nr].exi;
					gebietZahl = nr+1;
					break;
			}
		}
		sinnPruefen();
		Geopro.neuGraphik();
	}

	void auffrischen() {

		aufwerten();
		Geopro.protokoll.repaint();
	}

	static String anfang() {
		String s = kopf + Geopro.cr;
		return s;
	}

	/**
	 * Slot 0 holds the running construction. altesProtokoll keeps the written log right after the
	 * start.
	 */
	static void start(int dim) {
		nummer = 0;
		Geopro.konstruktion[0] = new Konstruktion();
		Geopro.konstruktion[0].dim = dim;
		Geopro.konstruktion[0].protokoll = anfang();
		Geopro.konstruktion[0]. interpretieren();
		Geopro.konstruktion[0].schreiben();
		Geopro.konstruktion[0].altesProtokoll = Geopro.konstruktion[0].protokoll;
		// The locus mode depends on the dimension: 900 for 2D, 903 otherwise.
		if ( dim == 2) Geopro.ortslinienModus = 900;
		else Geopro.ortslinienModus = 903;
	}

	static void beispieleStart() {
		// Examples fill slots 101 to 100 + Beispiele.anzahl.
		int s = 100;
		for ( int i = 1; i <= Beispiele.anzahl; i++ ) {
			Geopro.konstruktion[s + i] = new Konstruktion(Geopro.ordner, "Beispiel " + i);
			Geopro.konstruktion[s + i].protokoll = Beispiele.beispiel(i);
		}
	}

	/**
	 * A name containing a dot yields an empty name.
	 */
	String objektName(String n) {
		
		String nn = "";

		if ( n.indexOf(".") >= 0 ) nn = "";
		else nn = n;

		return nn;
	}

	int wahr(boolean b) {
		int i = 0;
		if (b) i = 1;
		return i;
	}
	
	/**
	 * Writes one log line for the background image: © then "!" if Geopro.mitBild is set, else a
	 * space, then path;dx,dy,angle,scale. Example: "©!pfad;10,-5,90,1.5". Without an image it
	 * returns "".
	 */
	String bildSchreiben() {
	
		String bs = "";
		if ( hatBild ) {
			char c = '\u00a9';
			String ds = bildPfad + ";" + bildDx + "," + bildDy + "," + bildWinkel + "," + Skalar.runde(bildSkala,3);
			if ( Geopro.mitBild ) bs = c + "!" + ds + Geopro.cr;
			else bs = c + " " + ds + Geopro.cr;
		}
		return bs;
	}

}

/*
 * Holds one geometric construction as the text of a line-based protocol and converts between that
 * text and the global object arrays in Geopro. interpretieren splits the protocol into lines and
 * sends each type:data record, by type / 100, to a reader. The readers create points, lines,
 * polygons, planes, solids, measures, transformations, labels, curves and regions, or set global
 * view options. schreiben goes the other way, joining header, picture, comment, settings, palette,
 * signature, parameters, one record per step and algebra lines. aufwerten recomputes every object
 * in step order and rebuilds the per-kind counts, and the operation palettes and drawing frame are
 * also set here. Nearly all state lives in static fields of Geopro and other classes, so reading
 * or writing a construction overwrites shared program state, and the order of records in the text
 * matters.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;



/** Definition einer geometrischen Konstruktion in Geopro
 */


/**
   Verwaltet die geometrischen Objekte der Geometrie
*/

//=================================================================================
//	Konstruktion.java
//=================================================================================

/**
 * eine Konstruktion beschreibt eine Protokolldatei
 * 
 */

class Konstruktion {

	/**
	 * Dimension of this construction, 2 or 3. start sets it. The settings reader keeps a stored 2D
	 * code in 2D only while dim is 2; any other combination is read as 3D.
	 */
	int dim = 2;

	/**
	 * Construction steps in order. Each entry's art picks the object kind (1 point up to 10
	 * region), nummer its index in that kind's Geopro array, and typ its record type. aufwerten
	 * and aktuellPalette walk the first stand entries, while schreiben writes the first ende
	 * entries.
	 */
	Schritt schritt[] = new Schritt[Schritt.max];
	Schritt neuSchritt[] = new Schritt[Schritt.max];

	/**
	 * Protocol text of the construction, one record per line, separated by Geopro.cr.
	 * interpretieren parses it and schreiben rebuilds it from the current objects.
	 */
	String protokoll = "";
	/**
	 * schreiben copies neuesProtokoll into altesProtokoll before building the new text. The pair
	 * therefore holds the text of the previous write and of the latest one; start overwrites
	 * altesProtokoll with the freshly written text.
	 */
	String altesProtokoll = "";
	String neuesProtokoll = "";

	/**
	 * Object counts per kind. interpretieren resets them to zero, and each reader stores its new
	 * object at the slot given by the current count. aufwerten sets each count to the number of
	 * the last step of that kind plus one.
	 */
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
	/**
	 * Sum of the ten per-kind counts, computed at the end of schreiben.
	 */
	int objektZahl = 0;

	/**
	 * Background picture loaded from the picture line of the protocol. bild and originalBild come
	 * from two separate reads of the same file.
	 */
	BufferedImage bild = null;
	BufferedImage originalBild = null;
	/**
	 * hatBild becomes true when a picture line is parsed and is cleared again if loading fails.
	 * bildSchreiben writes nothing while it is false.
	 */
	boolean hatBild = false,
		hatZoom = false;
	int tempZoom = 2, 
		bildX = 0, bildY = 0, 
		bildDx = 0, bildDy = 0, 
		bildOperation = 0;
	/**
	 * Scale of the picture. It is written with three decimals and read back as a double,
	 * defaulting to 1.0 when the field is absent.
	 */
	double bildSkala = 1.0;
	int bildWinkel = 0;

	/**
	 * stand is the number of steps that aufwerten and aktuellPalette process; ende is the number
	 * that schreiben writes. interpretieren sets stand to zero before reading.
	 */
	int stand, neuStand, ende;

	boolean sauber = true;
	boolean gesichert = false;
	boolean epsGesichert = false;
	boolean texGesichert = false;
	boolean netz = false;

	/**
	 * In the constructor that takes folder and file, pfad is the two strings joined with no
	 * separator added in between.
	 */
	String pfad = "", ordner, datei;
	String epsPfad, epsOrdner, epsDatei;
	String pngPfad, pngOrdner, pngDatei;
	String textPfad, textOrdner, textDatei;
	String bildPfad;

	/**
	 * Drawing frame in drawing units; bereichZeichnen divides by Geopro.cm to label it in
	 * centimetres. It is written to and read from the second segment of the settings record.
	 */
	double links, oben, breite, hoehe;

	int stelle = - 1;
	boolean korrekt = false;

	/**
	 * Format version of the protocol being read. The header line in interpretieren overwrites it.
	 * The readers use it to skip fields that older formats lack and to unpack colours stored the
	 * old way.
	 */
	int dateiVersion = Geopro.dateiVersion;

	static int anzahl = 0;
	/**
	 * Index into Geopro.konstruktion whose file name schreiben puts into the header line.
	 */
	static int nummer = 0;
	static int maximum = 100;

	/**
	 * Value of ende saved at the end of interpretieren.
	 */
	static int altesEnde = 0;

	static String tempProtokoll = "";
	/**
	 * Header line built by schreiben and shared by all constructions. anfang returns it with a
	 * line break, so a new construction starts from the current header.
	 */
	static String kopf = "";

	/**
	 * Separator between the entries of the term and vector records 015 to 018. It differs from the
	 * comma that splits a term's value from its syntax code inside one entry.
	 */
	static char  termtrenner = '|';

	/**
	 * When true, aufwerten leaves the curve count and the curve objects as they are instead of
	 * recomputing them.
	 */
	static boolean lokal = false;

	/**
	 * Palette capacity: the arrays below have opsMax + 1 slots, indices 0 to 36.
	 */
	static int opsMax = 36;
	
	/**
	 * Operation codes of the 2D palette. Only the first opsAnzahl2D entries are used, and
	 * aktuellPalette sorts them ascending.
	 */
	static int ops2D[] = new int[opsMax + 1];
	static int opsAnzahl2D = 0;
	/**
	 * Operation codes of the 3D palette, used the same way as the 2D arrays above.
	 */
	static int ops3D[] = new int[opsMax + 1];
	static int opsAnzahl3D = 0;

	/**
	 * Algebra lines collected by algebraInterpretieren while a protocol is read. interpretieren
	 * empties it first and afterwards copies it into the algebra window when it is not empty.
	 */
	static String algebraEingabe = " ";

	////////////////////////////////////////////////////////////////////////
	//
	// Operationspaletten aus der Konstruktion bzw. der Voreinstellung bestimmen

	void aktuellPalette() {
		// Rebuilds the palette for the current Geopro.dimension from the operation types actually
		// used in the first stand steps, replacing whatever palette was there.
		int typ = 0;
		boolean neu;
		
		if ( Geopro.dimension == 2 ) {
			opsAnzahl2D = 0;
			// A fresh zeroed array each call, so codes from an earlier palette cannot remain.
			ops2D = new int[opsMax + 1];
			for ( int i = 0; i < opsMax ; i++ ) {
				ops2D[i] = 0;
			}
			// A step type is added only when it is not already listed. For the comparison 102
			// counts as 101 and 249 as 209, but the value stored is the step's own type. Example:
			// steps typed 101, 102, 200 give the list 101, 200, because 102 matches 101.
			for ( int i = 0; i < stand; i++ ) {
				neu = true;
				for ( int k = 0; k < opsAnzahl2D; k++ ) {
					typ = schritt[i].typ;
					if (typ == 102) typ = 101;
					else if (typ == 249) typ = 209;
					if ( typ == ops2D[k] ) neu = false;
				}
				if ( neu == true ) {
					// The test allows index opsMax, the last slot of the opsMax + 1 array; further
					// distinct types are dropped.
					if ( opsAnzahl2D <= opsMax ) {
						ops2D[opsAnzahl2D] = schritt[i].typ;
						opsAnzahl2D++;
					}
				}
			}
			if ( opsAnzahl2D > 0 ) {
				// Sorting only the filled part keeps the zero slots out. The operation bar then
				// starts on the highest code, for example 200 for the list 101, 200.
				Arrays.sort(ops2D, 0, opsAnzahl2D);
				Operationsleiste.aktPalette = ops2D[opsAnzahl2D - 1];
			}
		} else {
			// 3D branch, the same as 2D except that only 102 is folded into 101.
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
	 * Loads a preset palette chosen by Geopro.aktPalette: 0 is empty, 1 to 4 are fixed code lists
	 * in 2D and 1 to 3 in 3D, where 3D presets 1 and 2 are identical.
	 */
	static void startPalette() {
		if ( Geopro.dimension == 2 ) {
			ops2D = new int[opsMax + 1];
			for ( int i = 0; i < opsMax ; i++ ) {
				ops2D[i] = 0;
			}
			// Every non-empty 2D preset starts the operation bar on code 101: entry 1 in presets 1
			// and 2, entry 0 in presets 3 and 4. Preset 0 leaves Operationsleiste.aktPalette
			// unchanged.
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
			// In 3D the bar is always set to entry 0. That entry is 101 for presets 1 to 3 and 0
			// for the empty preset or any value outside 0 to 3.
			Operationsleiste.aktPalette = ops3D[0];
		}
	}

	/**
	 * Sets the drawing frame to B by H centimetres; with linksoben the frame starts at the origin.
	 * Worked example with linksoben true: links becomes -0.25, oben 0, breite B*Geopro.cm + 0.75
	 * and hoehe H*Geopro.cm + 1.5, each rounded to two decimals.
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
		// x and y turn the frame corner into model units relative to the view centre. Converting
		// back with the same factors restores links and oben, so only the -0.25 offset and the
		// rounding remain.
		x = (X0-links)/fx;
		y = (Y0-oben)/fy;
   		// Multiplying by fx here and dividing later cancels, so the frame size depends only on B,
   		// H and Geopro.cm, not on the zoom factors.
   		b = B*Geopro.cm/fx;
   		h = H*Geopro.cm/fy;
		links = Skalar.runder(X0-x*fx-0.25,2);

		oben = Skalar.runder(Y0-y*fy,2);
		breite = Skalar.runder(b*fx+0.75,2);
		hoehe = Skalar.runder(h*fy+1.5,2);

		// Redraws at once so the new frame is visible.
		Geopro.neuZeichnen();
	}

	/**
	 * Creates an empty construction named Geopro.neu with a 16 by 16 cm frame. It places the
	 * auxiliary line figure at half the frame width and 40 above the frame height.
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
		// bereichSetzen runs before the helper points are placed, because those points read breite
		// and hoehe.
		bereichSetzen(16,16,Geopro.linksoben);
		Geopro.punktOpt2D = 61;
		Geopro.punktOpt3D = 51;

		// R is the half length of the auxiliary figure; D = R / 6 = 25 is the distance of its
		// second line.
		int R = 150;
		int D = R / 6;
		
		Geopro.hilfeR = R;
		Geopro.hilfeW = 0;
		// With hilfeW = 0 the angle w is 0, so the cosine is 1 and the sine 0.
		double w = Geopro.hilfeW * Math.PI / 180;
		
		// Worked example: with centre (cx, cy) the other points are (cx-150, cy), (cx+150, cy),
		// (cx+150, cy+25) and (cx-150, cy+25), two parallel segments 25 apart. The settings reader
		// rebuilds them with the same formulas from the stored centre, radius and angle.
		Geopro.hilfe[0] = new Vektor2D(breite/2, hoehe - 40);
		Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w), Geopro.hilfe[0].y + R * Math.sin(w));
		Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w), Geopro.hilfe[0].y - R * Math.sin(w));
		Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x + R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y - R * Math.sin(w) + D * Math.cos(w));
		Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x - R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y + R * Math.sin(w) + D * Math.cos(w));
		// -2 is also the value the settings reader substitutes for a stored 0.
		Geopro.hilfslinien = -2;
	}

	/**
	 * Creates an empty construction for a named file, with a fixed 500 by 600 frame and only layer
	 * 0 active and shown. beispieleStart uses it for the example slots.
	 */
	Konstruktion(String ord, String dat) {
		startPalette();
		ordner = ord;
		datei = dat;
		pfad = ord+dat;
		epsDatei = dat;
		pngDatei = dat;
		textDatei = dat;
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
		// Layer 0 is switched on and layers 1 to 4 off, in both layer arrays.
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
	 * Keeps the current operation usable. When Geopro.sinnvoll is set and the current mode of the
	 * active object kind fails Operationsleiste.opStatus, the bar switches to that kind's base
	 * operation, for example 101 for points or 1001 for regions. Kinds outside 1 to 11 are left
	 * alone.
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
		// Repaints in every case, including when nothing was switched.
		Geopro.operationsLeiste.repaint();
	}
	
	/**
	 * Recomputes every object in step order, rebuilds the per-kind counts, then checks the
	 * operation mode and redraws.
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
		// When lokal is set the curve count keeps its value, matching the skipped curve case
		// below.
		if ( !  lokal ) ortslinienZahl = 0;
		gebietZahl = 0;

		// Vector terms are evaluated and temporary terms cleared before any object is recomputed.
		for ( int i = 0; i < Geopro.vekzahl; i++ ) {
			Geopro.vekwert[i] = Vektor.vektorwert(Geopro.vekTerm[i]);
		}
		for ( int i = 0; i < Geopro.tempmax; i++ ) {
			Geopro.tempZahl[i] = 0;
			for ( int j = 0; j < 7; j++ ) {
				Geopro.tempTerm[j][i] = "";
			}
		}
		// Steps run in construction order, so each object's neueWerte is called after those of all
		// earlier steps.
		for ( int i = 0; i < stand; i++ ) {
			nr = (schritt[i].nummer);
			switch( schritt[i].art ) {
				case 1:
					Geopro.punkt[nr].neueWerte();
					def = Geopro.punkt[nr].exi;
					// The count becomes the step's number plus one. If the last point step has
					// number 4, punktZahl ends at 5.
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

		// Recomputes as aufwerten does and additionally repaints the protocol view.
		aufwerten();
		Geopro.protokoll.repaint();
	}

	static String anfang() {
		// The shared header followed by a line break: the minimal protocol a new construction
		// starts from.
		String s = kopf + Geopro.cr;
		return s;
	}

	/**
	 * Resets slot 0 of Geopro.konstruktion to a new construction of the given dimension. Its
	 * header-only protocol is parsed and written back, and the written text becomes
	 * altesProtokoll. The curve mode is then set to 900 in 2D and 903 in 3D.
	 */
	static void start(int dim) {
		nummer = 0;
		Geopro.konstruktion[0] = new Konstruktion();
		Geopro.konstruktion[0].dim = dim;
		Geopro.konstruktion[0].protokoll = anfang();
		// interpretieren resets counts, terms and the a to d values. Because ende of the new
		// object is still 0, schreiben writes a construction without steps.
		Geopro.konstruktion[0]. interpretieren();
		Geopro.konstruktion[0].schreiben();
		// Set after schreiben, which would otherwise leave here the empty neuesProtokoll of the
		// new object.
		Geopro.konstruktion[0].altesProtokoll = Geopro.konstruktion[0].protokoll;
		if ( dim == 2) Geopro.ortslinienModus = 900;
		else Geopro.ortslinienModus = 903;
	}

	static void beispieleStart() {
		// Fills slots 101 to 100 + Beispiele.anzahl with the built-in examples, named Beispiel 1,
		// Beispiel 2 and so on. Their protocols are only stored here, not parsed.
		int s = 100;
		for ( int i = 1; i <= Beispiele.anzahl; i++ ) {
			Geopro.konstruktion[s + i] = new Konstruktion(Geopro.ordner, "Beispiel " + i);
			Geopro.konstruktion[s + i].protokoll = Beispiele.beispiel(i);
		}
	}

	String objektName(String n) {
		
		// Returns the name unchanged, or an empty string when it contains a dot. P1 stays P1,
		// while P.1 gives an empty string.
		String nn = "";

		if ( n.indexOf(".") >= 0 ) nn = "";
		else nn = n;

		return nn;
	}

	int wahr(boolean b) {
		// Maps a flag to 1 or 0 for the numeric settings fields; ist reads such a value back.
		int i = 0;
		if (b) i = 1;
		return i;
	}
	
	String bildSchreiben() {
	
		String bs = "";
		if ( hatBild ) {
			char c = '\u00a9';
			// The reader splits this line at ';', so the path field ends at the first semicolon;
			// the scale is rounded to three decimals.
			String ds = bildPfad + ";" + bildDx + "," + bildDy + "," + bildWinkel + "," + Skalar.runde(bildSkala,3);
			if ( Geopro.mitBild ) bs = c + "!" + ds + Geopro.cr;
			else bs = c + " " + ds + Geopro.cr;
		}
		return bs;
	}

/**
 * Builds the 000 settings record from global view state in four ';' segments: view options, frame
 * with dimension-specific extras, layers, and scroll positions. einstellungenInterpretieren reads
 * the fields back by position, so a field added here must be added at the same place there.
 */
String einstellungenSchreiben()
 {
   int X0 = Geopro.mitteX;
   int Y0 = Geopro.mitteY;
   double faktor = Skalar.runder(Geopro.faktor,3);
   int xFaktor = Geopro.xFaktor;
   int yFaktor = Geopro.yFaktor;
   int risse = 0;
   int skala = Geopro.skalenart;
   String dreh="0.0", kipp="0.0";
   int xHaupt=0,yHaupt=0,zHaupt=0,dist=0;
   if(Geopro.dimension == 3)
     { risse = 100;
       if(Geopro.riss == 4) risse = 400;
       switch(Geopro.projektionsArt)
         { case 1: risse += 10 + Geopro.schraegriss; break;
           case 2: risse += 25;
                   break;
           // Kind 3 also records the image-plane distance and main point from Bildtafel. In 2D
           // these four fields are written as 0.
           case 3: risse += 36;
                   xHaupt = Bildtafel.xHaupt; yHaupt = Bildtafel.yHaupt;
                   zHaupt = Bildtafel.zHaupt; dist = Bildtafel.distanz;
           default: break;
         }
       // Winkel im Bogenmass, gespeichert in Grad
       dreh = Skalar.doubleString(57.29577951308232*Geopro.drehWinkel);
       kipp = Skalar.doubleString(57.29577951308232*Geopro.kippWinkel);
     }
   int mitBleistift = wahr(Geopro.mitBleistift);
   int hinten = Geopro.hellHinten;
   int gitter = 0, achsen = 0, achsenGitter = 0, wuerfel = 0;
   if(Geopro.dimension == 2)
     {
       gitter = wahr(Geopro.mitGitter);
       // In 2D the sign encodes the layering: 1 means grid behind, -1 grid in front, 0 no grid.
       // The reader decodes it with istG and istA.
       if(!Geopro.gitterhinten) gitter = -gitter;
       achsen = wahr(Geopro.mitAchsen);
       if(!Geopro.achsenhinten) achsen = -achsen;
     }
   else
     {
       wuerfel = wahr(Geopro.mitWuerfel);
       gitter = wahr(Geopro.mitGitter);  // Raumgitter
       achsen = wahr(Geopro.mitAchsen);
       // In 3D, axes and grid share one field: 1 axes only, 2 grid only, 3 both, plus 10 when
       // snapping to the grid. Axes and grid with snapping give 13.
       if(achsen == 1 && gitter == 0) achsenGitter = 1;
       else if(achsen == 0 && gitter == 1) achsenGitter = 2;
       else if(achsen == 1 && gitter == 1) achsenGitter = 3;
       if(Geopro.mitGitterfang) achsenGitter += 10;
     }
   int bereich = wahr(Geopro.mitBereich);
   int rgb = wahr(Geopro.rgb);
   int rand = Geopro.aktRand;
   int flaeche = Geopro.aktFlaeche;
   int dicke = Geopro.aktDicke;
   // Arrow and stroke share one field as tens and units; arrow 2 and stroke 1 give 21.
   int linie = 10 * Geopro.aktPfeil + Geopro.aktStrich;
   int voll = Geopro.aktVoll;
   int stil = Geopro.aktStil;
   int wink = Geopro.aktWinkel;
   int fein = Geopro.aktFein;
   int ausFarbe = Geopro.ausFarbe;
   int punktOpt2D = Geopro.punktOpt2D;
   int punktOpt3D = Geopro.punktOpt3D;
   int rot = Geopro.wahl.getRed();
   int gruen = Geopro.wahl.getGreen();
   int blau = Geopro.wahl.getBlue();
   int schrift = Geopro.schriftArt;
   int gross = Geopro.schriftGross;
   int typ = Geopro.schriftTyp;
   int stellen = Geopro.stellen;
   // Exact display is stored as a negative digit count.
   if(Geopro.exakt) stellen = -stellen;
   int xSchubX = Bildtafel.xSchriftX;
   int xSchubY = Bildtafel.xSchriftY;
   int ySchubX = Bildtafel.ySchriftX;
   int ySchubY = Bildtafel.ySchriftY;
   int achsenart = Geopro.achsenart;
   int eg = 1;
   if(Geopro.epsgitter) eg = 0;
   // Three digits: hundreds 0 for an EPS grid and 1 otherwise, tens the grid kind, units the grid
   // colour. A non-EPS grid of kind 2 in colour 3 gives 123.
   int gittertyp = 100 * eg + 10 * Geopro.gitterart + Geopro.gitterfarbe;
   int gitterfang = wahr(Geopro.mitGitterfang);
   int ursprung = Geopro.zoomZentrum;
   // Side effect: the divider position is stored in Kommentar, positive when the comment sits
   // below and negative when it sits to the right. The reader restores the placement from this
   // sign.
   if(Kommentar.kommentarUnten)
      { Kommentar.kommentarTrenner = Geopro.anzeigePanel.getDividerLocation();}
   else {Kommentar.kommentarTrenner = -Geopro.anzeigePanel.getDividerLocation();}
   int panelTrenner = Kommentar.kommentarTrenner;
   int hilf = 0;
   // Scaling times 10, plus 1 for portrait. 100 percent in portrait gives 1001; the reader maps a
   // scaling of 0 back to 100.
   int hochformat = 10 * Geopro.skalierung + wahr(Geopro.hochformat);
   int bildHinten = wahr(Geopro.bildHinten);
   // Protocol view flags as three decimal digits: line numbers 100, operation symbols 10,
   // attribute symbols 1.
   int proto = 0;
   if(Geopro.mitZeilennummern) proto = 100;
   if(Geopro.mitOpsSymbolen) proto += 10;
   if(Geopro.mitAttSymbolen) proto += 1;
   // Tens digit is the measure display option, units digit the unit.
   int variable = Geopro.option * 10;
   int einheit = variable + Geopro.einheit;
   // The five layer flags, then the follow-layer flag and the order value.
   String layer =
     Geopro.aktivLayer[0] + "," + Geopro.aktivLayer[1] + ","
     + Geopro.aktivLayer[2] + "," + Geopro.aktivLayer[3] + ","
     + Geopro.aktivLayer[4] + "," + wahr(Geopro.layerfolge) + "," + Geopro.reihenfolge;
   // Two scroll flags followed by the x,y view positions of six scroll panes. The reader restores
   // them for either dimension.
   String roller = "";
   int rollH = wahr(Geopro.rollenH);
   int rollV = wahr(Geopro.rollenV);
   int roll0X = Geopro.rollGraphik0.getViewport().getViewPosition().x;
   int roll0Y = Geopro.rollGraphik0.getViewport().getViewPosition().y;
   int roll1X = Geopro.rollGraphik1.getViewport().getViewPosition().x;
   int roll1Y = Geopro.rollGraphik1.getViewport().getViewPosition().y;
   int roll10X = Geopro.rollGraphik10.getViewport().getViewPosition().x;
   int roll10Y = Geopro.rollGraphik10.getViewport().getViewPosition().y;
   int roll11X = Geopro.rollGraphik11.getViewport().getViewPosition().x;
   int roll11Y = Geopro.rollGraphik11.getViewport().getViewPosition().y;
   int roll12X = Geopro.rollGraphik12.getViewport().getViewPosition().x;
   int roll12Y = Geopro.rollGraphik12.getViewport().getViewPosition().y;
   int roll13X = Geopro.rollGraphik13.getViewport().getViewPosition().x;
   int roll13Y = Geopro.rollGraphik13.getViewport().getViewPosition().y;
   roller = rollH +"," + rollV +"," + roll0X +"," + roll0Y + ","
            + roll1X + "," + roll1Y + "," + roll10X + "," + roll10Y + ","
            + roll11X + "," + roll11Y + "," + roll12X + "," + roll12Y + ","
            + roll13X + "," + roll13Y;

   String txt = "";
   // 2D layout: positions 5 and 6 hold the x and y stretch factors. The first segment ends with
   // axis label offsets, axis style, grid type and grid snap. The second segment carries the
   // auxiliary lines and the protocol and unit options.
   if(Geopro.dimension == 2)
      { hilf = Geopro.hilfslinien;
        txt = "000:" + risse + "," + X0 + "," + Y0 + "," + faktor + ","
               + xFaktor + "," + yFaktor + ","
               + dist + "," + xHaupt + "," + yHaupt + "," + zHaupt + ","
               + bereich + "," + gitter  + "," + achsen  + "," + mitBleistift + ","
               + rgb + "," + rand + "," + flaeche + "," + dicke  + "," + linie + ","
               + voll + "," + stil + "," + wink + ","  + fein + ","
               + schrift + "," + gross  + "," + typ + "," + hinten  + ","
               + stellen + "," + ausFarbe + "," + punktOpt2D + ","
               + skala + ","  + rot  + "," + gruen + "," + blau + ","
               + xSchubX + "," + xSchubY + "," + ySchubX + "," + ySchubY + ","
               + achsenart + "," + gittertyp + "," + gitterfang + ";";
        txt = txt + Skalar.runde(links,2) + "," + Skalar.runde(oben,2) + ","
                  + Skalar.runde(breite,2) + "," + Skalar.runde(hoehe,2) + "," +
                  panelTrenner + "," + hilf + ","
                  + Skalar.runde(Geopro.hilfe[0].x,2) + "," + Skalar.runde(Geopro.hilfe[0].y,2) + ","
                  + Skalar.runde(Geopro.hilfeR,2) + "," + Skalar.runde(Geopro.hilfeW,2) + ","
                  + ursprung + "," + hochformat + ","
                  + bildHinten + "," + proto + "," + einheit + ";";
        txt = txt +   layer + ";";
        // The trailing comment becomes one more ';' segment when read; the layer and scroll
        // readers skip any segment containing '#'.
        txt = txt +   roller  + "; #Einstellungen" + Geopro.cr;
      }
   else
      { hilf = wahr(Geopro.mitLampe);
        // 3D layout: positions 5 and 6 hold the turn and tilt angles in degrees. The view fields
        // hold the cube flag and the combined axes/grid code, and the first segment ends after the
        // colour. The second segment carries the lamp instead of the auxiliary lines and omits the
        // protocol and unit options.
        txt = "000:" + risse + "," + X0 + "," + Y0 + "," + faktor + ","
               + dreh  + "," + kipp + ","
               + dist + "," + xHaupt + "," + yHaupt + "," + zHaupt + ","
               + bereich + "," + wuerfel + "," + achsenGitter + "," + mitBleistift + ","
               + rgb + "," + rand + "," + flaeche + "," + dicke  + "," + linie + ","
               + voll + "," + stil + "," + wink + ","  + fein + ","
               + schrift + "," + gross  + "," + typ + "," + hinten  + ","
               + stellen + "," + ausFarbe + "," + punktOpt3D + ","
               + skala + ","  + rot  + "," + gruen + "," + blau + ";";
        txt = txt + Skalar.runde(links,2) + "," + Skalar.runde(oben,2) + ","
                  + Skalar.runde(breite,2) + "," + Skalar.runde(hoehe,2) + "," +
                  panelTrenner + "," + hilf + "," + Skalar.runde(Geopro.lampe.x,2) + "," +
                  Skalar.runde(Geopro.lampe.y,2) + "," + Skalar.runde(Geopro.lampe.z,2) + "," +
                  Skalar.runde(Geopro.licht,2) + "," + ursprung + "," + hochformat + "," + bildHinten + ";";
        txt = txt +   layer + ";";
        txt = txt +   roller  + "; #Einstellungen" + Geopro.cr;
      }
    return txt;
}      // end of einstellungen

String paletteSchreiben()
{ String txt = "001:";
        if(Geopro.dimension == 2)
          { for(int i = 0; i<opsAnzahl2D-1;i++)
              { txt = txt + ops2D[i] + ",";}
            if(opsAnzahl2D > 0)  {txt = txt + ops2D[opsAnzahl2D-1] + ";";}
            // schriftart[6] holds the chosen font; on loading, the reader looks this name up among
            // Geopro.schriften.
            if(Geopro.mitWahlschrift) {txt = txt + Geopro.schriftart[6] + ";";}
          }
        else
          { for(int i = 0; i<opsAnzahl3D-1;i++)
              { txt = txt + ops3D[i] + ",";}
            if(opsAnzahl3D > 0)  {txt = txt + ops3D[opsAnzahl3D-1] + ";";}
            if(Geopro.mitWahlschrift) {txt = txt + Geopro.schriftart[6] + ";";}
          }
txt = txt + " #Palette" + Geopro.cr;
return txt;
} // end of palette

String unterschriftSchreiben()
{ String txt = "002:";
txt = txt + Geopro.unterschrift;
        // Commas and semicolons in the text become blanks, so the record keeps exactly the two
        // comma fields the reader requires.
        txt = txt.replaceAll(",", " ");
        txt = txt.replaceAll(";", " ");
if(Geopro.mitUnterschrift) {txt = txt + ",1;";}
else                      {txt = txt + ",0;";}
txt = txt + " #Unterschrift" + Geopro.cr;
return txt;
}

String paraSchreiben()   // a,b,c,d Parameter,Variable,Funktion,mod. Variable,Vektor
{
   // Writes records 011 to 018: the four parameters a to d, the numeric terms, the function terms,
   // the numeric terms again as 017, and the vector terms.
   String[] term = new String[Geopro.varzahl];
   String[] vekterm = new String[Geopro.vekzahl];
   String terme1 = "", terme2 = "", vektoren = "";
   int typ = -1;
   String s = "";

   // Each numeric term becomes value,code, or ?,-1 for a term with code -1. Entries are joined by
   // termtrenner and the list ends with ';', so three terms look like w0,t0|?,-1|w2,t2;.
   for(int i =0; i< Geopro.varzahl; i++)
      { typ = Geopro.zahlterm[i].typ; s = Geopro.zahlterm[i].term;
        if(typ == -1) {term[i] = "?,-1";}
        else {term[i] = Geopro.zahlterm[i].wert(typ,s) + "," + typ;} // Wert und Syntaxcode
        terme1 = terme1 + term[i];
        if (i < Geopro.varzahl -1) terme1 = terme1 + termtrenner;
        else terme1 = terme1 + ";";
      }
   // leerer Term wird als "?" geschrieben
   String[] funktion = new String[Geopro.funzahl];
   String funktionen = "";
   // Empty function terms are written as '?', which the reader turns back into an empty term.
   // StringTokenizer drops empty tokens, so an empty entry would otherwise shift every later term
   // one slot down.
   for(int i =0; i< Geopro.funzahl; i++)
      { if(Geopro.funkTerm[i].length() == 0) {funktion[i] = "?";} else {funktion[i] = Geopro.funkTerm[i];}
        funktionen = funktionen + funktion[i];
        if (i < Geopro.funzahl -1) funktionen = funktionen + termtrenner;
        else funktionen = funktionen + ";";
      }
   // The 017 list is built from the same zahlterm entries as 015, so both records carry the same
   // text; the reader fills zahlterm from each in turn.
   for(int i =0; i< Geopro.varzahl; i++)
      { typ = Geopro.zahlterm[i].typ; s = Geopro.zahlterm[i].term;
        if(typ == -1) {term[i] = "?,-1";}
        else {term[i] = Geopro.zahlterm[i].wert(typ,s) + "," + typ;} // Wert und Syntaxcode
        terme2 = terme2 + term[i];
        if (i < Geopro.varzahl -1) terme2 = terme2 + termtrenner;
        else terme2 = terme2 + ";";
      }
   // Vector terms follow the same '?' rule for empty entries.
   for(int i =0; i< Geopro.vekzahl; i++)
      { if(Geopro.vekTerm[i].length() == 0) {vekterm[i] = "?";} else {
        vekterm[i] = Geopro.vekTerm[i];
        }
        vektoren = vektoren + vekterm[i];
        if (i < Geopro.vekzahl -1) vektoren = vektoren + termtrenner;
        else vektoren = vektoren + ";";
      }

  String txt = "";

  // Each parameter record holds three numbers and the choice index. The reader needs all three
  // numbers whenever the first is present.
  txt = txt + "011:" + Skalar.doubleString(Geopro.aWert) + "," +
              Skalar.doubleString(Geopro.a1Wert) + "," + Skalar.doubleString(Geopro.a2Wert) + ","+ Geopro.aWahl + "; #Parameter a" + Geopro.cr;
  txt = txt + "012:" + Skalar.doubleString(Geopro.bWert) + "," +
              Skalar.doubleString(Geopro.b1Wert) + "," + Skalar.doubleString(Geopro.b2Wert) + ","+ Geopro.bWahl + "; #Parameter b" + Geopro.cr;
  txt = txt + "013:" + Skalar.doubleString(Geopro.cWert) + "," +
              Skalar.doubleString(Geopro.c1Wert) + "," + Skalar.doubleString(Geopro.c2Wert) + ","+ Geopro.cWahl + "; #Parameter c" + Geopro.cr;
  txt = txt + "014:" + Skalar.doubleString(Geopro.dWert) + "," +
              Skalar.doubleString(Geopro.d1Wert) + "," + Skalar.doubleString(Geopro.d2Wert) + ","+ Geopro.dWahl + "; #Parameter d" + Geopro.cr;
  txt = txt + "015:" + terme1 + " #Variable" + Geopro.cr;
  txt = txt + "016:" + funktionen + " #Funktionen" + Geopro.cr;
  txt = txt + "017:" + terme2 + " #mod. Variable" + Geopro.cr;
  txt = txt + "018:" + vektoren + " #Vektoren" + Geopro.cr;

return txt;
}


String punktSchreiben(int nr)
{   int typ = Geopro.punkt[nr].typ;
    String txt = typ + ":";
    String name = Geopro.punkt[nr].name;
    String layer =
    (Geopro.punkt[nr].layer[0]) + "," + (Geopro.punkt[nr].layer[1]) + ","
     + (Geopro.punkt[nr].layer[2]) + "," + (Geopro.punkt[nr].layer[3]) + "," + (Geopro.punkt[nr].layer[4]);
    String attribute = Geopro.punkt[nr].farbe + "," + Geopro.punkt[nr].stil + ","
                       + Skalar.runde(Geopro.punkt[nr].sch.x) + "," + Skalar.runde(Geopro.punkt[nr].sch.y) + ";" + layer;
    String schwanz = attribute + ";  #Punkt " + nr + Geopro.cr;
double st = 0.0;
switch(typ)
  { case 100: txt = txt + name + ";" + Geopro.punkt[nr].xs +","  + Geopro.punkt[nr].ys + "," +  Geopro.punkt[nr].zs + ";"  +  schwanz; break;
    case 101: txt = txt + name + ";" + Skalar.doubleString(Geopro.punkt[nr].tripel.x) +"," + Skalar.doubleString(Geopro.punkt[nr].tripel.y) + "," +
                    Skalar.doubleString(Geopro.punkt[nr].tripel.z) + ";"  +  schwanz; break;
    // For a point on a line the stored parameter is s when the carrier's art is 2 or at least 4,
    // and t otherwise. The reader passes the single number back to Punkt without repeating this
    // choice.
    case 102:
            if(Geopro.gerade[Geopro.punkt[nr].her1].art == 2 ||
                Geopro.gerade[Geopro.punkt[nr].her1].art >= 4) {st = Geopro.punkt[nr].s;}
            else {st = Geopro.punkt[nr].t;}
            txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," +
                    Skalar.doubleString(st) + ";"  +  schwanz; break;
    // Type 103 writes carrier, side number and parameter in 2D, and carrier plus three coordinates
    // in 3D.
    case 103: if(Geopro.dimension == 2)
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 +","  + Geopro.punkt[nr].seitenNummer + "," +
                   Skalar.doubleString(Geopro.punkt[nr].s) + ";"  +  schwanz; break;
                }
              else          // dimension == 3
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 +","  + Skalar.doubleString(Geopro.punkt[nr].tripel.x) + ","
                                     + Skalar.doubleString(Geopro.punkt[nr].tripel.y) + "," + Skalar.doubleString(Geopro.punkt[nr].tripel.z) + ";"  +  schwanz; break;
                }
    // These types write two parent numbers.
    case 104: case 105: case 106: case 107: case 111: case 113: case 115: case 117: case 119:
    case 121: case 122: case 137: case 138: case 139: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2   + ";"  +  schwanz; break;
    // These types write three parent numbers.
    case 108: case 109: case 110: case 112: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].her3 + ";"  +  schwanz; break;
    // Type 114 writes five parent numbers.
    case 114: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].her3 + "," +
                    Geopro.punkt[nr].her4 + "," + Geopro.punkt[nr].her5 + ";"  +  schwanz; break;
    // These types write a single parent number.
    case 116: case 126: case 127: case 128: case 131: case 132: case 133: case 134: case 135: case 136: txt = txt + name + ";" + Geopro.punkt[nr].her1 + ";"  +  schwanz; break;
    // Type 118 writes two parents in 2D and one in 3D; type 125 below is the reverse.
    case 118: if(Geopro.dimension == 2)
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 +","  + Geopro.punkt[nr].her2 + ";"  +  schwanz; break;
                }
              else          // dimension == 3
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 + ";"  +  schwanz; break;
                }
    case 120: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].ecknummer + ";"  +  schwanz; break;
    case 123: txt = txt + name + ";" + Geopro.punkt[nr].her1  + "," + Geopro.punkt[nr].her2   + "," + Geopro.punkt[nr].abTerm + ";"  +  schwanz; break;
    case 124: if(Geopro.dimension == 2)
                { txt = txt + name + ";" + Geopro.punkt[nr].her1  + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].anTerm + ";"  +  schwanz; break;}
              else {txt = txt + name + ";" + Geopro.punkt[nr].her1  + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].her3 + "," + Geopro.punkt[nr].anTerm + ";"  +  schwanz; break;}
    case 125: if(Geopro.dimension == 2)
                { txt = txt + name+ ";" + Geopro.punkt[nr].her1 + ";"  +  schwanz; break;}
              else {txt = txt + name+ ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + ";"  +  schwanz; break;}
    // Same s-or-t choice as for type 102, here decided by the curve's art being 0, 3 or 4.
    case 129:
                if(Geopro.ortslinie[Geopro.punkt[nr].her1].art == 0 ||
                   Geopro.ortslinie[Geopro.punkt[nr].her1].art == 3 ||
                   Geopro.ortslinie[Geopro.punkt[nr].her1].art == 4)

                   {st = Geopro.punkt[nr].s;} else {st = Geopro.punkt[nr].t;}
                txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," +
                    Skalar.doubleString(st) + ";"  +  schwanz; break;
    case 130: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].ecknummer + ";"  +  schwanz; break;
    // Type 140 writes two parents, the part number and the number of parts.
    case 140: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].teilnummer + "," +
              Geopro.punkt[nr].teilpunkte + ";"  +  schwanz; break;
  }
  return txt;
 } // end of punkt

    /** ***************************************************************** */
    /** Schreibt eine Gerade als Text fuer Geopro-File                    */
    /** ***************************************************************** */
    String geradeSchreiben(int nr) {
        // Builds a line or circle record in the same type:name;data;attributes;layers layout as
        // points. The attributes are colour, thickness, stroke, fill and label offset.
        int typ = Geopro.gerade[nr].typ;
        String txt = typ + ":";
        String layer = Geopro.gerade[nr].layer[0] + "," + Geopro.gerade[nr].layer[1] + "," +
                Geopro.gerade[nr].layer[2] + "," + Geopro.gerade[nr].layer[3] + "," +
                Geopro.gerade[nr].layer[4];
        String attribute = Geopro.gerade[nr].farbe + "," + Geopro.gerade[nr].dicke + "," +
                Geopro.gerade[nr].strich + "," + Geopro.gerade[nr].voll + "," +
                Skalar.runde(Geopro.gerade[nr].sch.x) + "," + Skalar.runde(Geopro.gerade[nr].sch.y) + ";" + layer;
        // Winkel phi wird in Grad geschrieben
        String attribute1 = Geopro.gerade[nr].farbe + "," + Geopro.gerade[nr].dicke + "," +
                Geopro.gerade[nr].strich + "," + Geopro.gerade[nr].voll + "," +
                Skalar.runde(Geopro.gerade[nr].sch.x) + "," + Skalar.runde(Geopro.gerade[nr].sch.y) + "," +
                Skalar.runder(57.29577951308232 * Geopro.gerade[nr].phi, 2) + ";" + layer;
        // Nur die jeweilig notwendigen Attribute schreiben
        String schwanz = attribute + ";" + "  #Linie " + nr + Geopro.cr;
        // Types up to 202 add phi in degrees as a seventh attribute, which geradeInterpretieren
        // reads into phi; other types end after the label offset.
        if (typ <= 202) {
            schwanz = attribute1 + ";" + "  #Linie " + nr + Geopro.cr;
        }
        // Each case writes exactly the fields that the matching constructor call in
        // geradeInterpretieren consumes, in the same order.
        switch (typ) {
            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 207:
            case 208:
            case 217:
            case 226:
            case 239:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].her2 + ";" + schwanz;
                break;
            case 206:
            case 222:
            case 223:
            case 224:
            case 249:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].her3 + ";" + schwanz;
                break;
            // Several types change their data with the dimension, here three parents in 2D and two
            // in 3D. The reader makes the same choice from Geopro.dimension, which the settings
            // record must have set first.
            case 209:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].her3 + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + ";" + schwanz;
                }
                break;
            case 210:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].her3 + "," +
                            Geopro.gerade[nr].her4 + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + ";" + schwanz;
                }
                break;
            case 211:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].her3 + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ";" + schwanz;
                }
                break;
            case 212:
            case 213:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].kantennummer + ";" + schwanz;
                break;
            case 214:
            case 215:
            case 216:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ";" + schwanz;
                break;
            // Types 218 and 219 write coefficient terms as text instead of parent numbers.
            case 218:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].as + "," + Geopro.gerade[nr].bs + "," + Geopro.gerade[nr].cs + ";" + schwanz;
                break;
            case 219:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].as + "," + Geopro.gerade[nr].bs + "," +
                        Geopro.gerade[nr].cs + "," + Geopro.gerade[nr].us + "," + Geopro.gerade[nr].vs + "," +
                        Geopro.gerade[nr].ws + ";" + schwanz;
                break;
            case 220:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].radTerm + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].radTerm + ";" + schwanz;
                }
                break;
            case 221:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].her3 + ";" + schwanz;
                }
                break;
            case 225:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].radTerm + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                            + Geopro.gerade[nr].her2 + ";" + schwanz;
                }
                break;
            case 227:
            case 228:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].winkTerm + ";" + schwanz;
                break;
            case 229:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].as + "," + Geopro.gerade[nr].bs + "," + Geopro.gerade[nr].cs + ";" + schwanz;
                break;
            case 230:
            case 231:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].her3 + "," +
                        Geopro.gerade[nr].uhrzeiger + ";" + schwanz;
                break;
            case 232:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].her2 + "," + Geopro.gerade[nr].winkTerm + "," +
                        Geopro.gerade[nr].uhrzeiger + ";" + schwanz;
                break;
            // Type 233 writes a fixed -1 in the third slot to keep four fields; the reader ignores
            // that slot and passes -1 itself.
            case 233:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].her2 + ",-1," + Geopro.gerade[nr].uhrzeiger + ";" + schwanz;
                break;
            // Start and sweep angles are held in radians and written in degrees with two decimals;
            // the reader multiplies by pi / 180 again.
            case 234:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].radTerm + "," +
                        Skalar.runder(Geopro.gerade[nr].von * 180.0 / 3.141592653589793, 2) + "," +
                        Skalar.runder(Geopro.gerade[nr].wink * 180.0 / 3.141592653589793, 2) +
                        ";" + schwanz;
                break;

            // A polyline through a variable number of points: the point list, then one number
            // holding ops * 100 + count. Points 3, 7, 9 with ops 2 give 3,7,9,203.
            case 238:
                String herliste = "";
                int a = Geopro.gerade[nr].anzahl;
                int ops = Geopro.gerade[nr].ops;
                for (int i = 0; i < a - 1; i++) {
                    herliste += Geopro.gerade[nr].herliste[i] + ",";
                }
                herliste += Geopro.gerade[nr].herliste[a - 1];
                txt += Geopro.gerade[nr].name + ";" + herliste + "," + (ops * 100 + a) + ";" + schwanz;
                break;
            case 250:
            case 251:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + "," + Geopro.gerade[nr].her2 + "," +
                            Geopro.gerade[nr].her3 + "," + Geopro.gerade[nr].her4 + ";" + schwanz;
                }
                break;
            default:
                break;
        }

        return txt;
    }

    /** ******************************************************************* */
    /** Schreibt ein Vieleck als Text fuer Geopro-File                      */
    /** ******************************************************************* */
    String vieleckSchreiben(int nr) {
        // Builds the polygon record. The data is a fixed number of corner points or, for 302 and
        // 307, the full list of eck corners.
        int typ = Geopro.vieleck[nr].typ;
        String txt = typ + ":";
        String layer = Geopro.vieleck[nr].layer[0] + "," + Geopro.vieleck[nr].layer[1] +
                "," + Geopro.vieleck[nr].layer[2] + "," + Geopro.vieleck[nr].layer[3] +
                "," + Geopro.vieleck[nr].layer[4];
        String attribute = Geopro.vieleck[nr].farbe + "," + Geopro.vieleck[nr].dicke + "," +
                Geopro.vieleck[nr].strich + "," + Geopro.vieleck[nr].voll + "," +
                Skalar.runde(Geopro.vieleck[nr].sch.x) + "," + Skalar.runde(Geopro.vieleck[nr].sch.y) + ";" + layer;
        // Nur die jeweilig notwendigen Attribute schreiben
        String schwanz = attribute + ";" + "  #Vieleck " + nr + Geopro.cr;

        switch (typ) {
            // Types 300 and 301 write three corners.
            case 300:
            case 301:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].herliste[1] + "," + Geopro.vieleck[nr].herliste[2] + ";" + schwanz;
                break;
            // The list length comes from eck; vieleckInterpretieren recovers it by counting the
            // comma fields.
            case 302:
            case 307:
                String herliste = "";
                int a = Geopro.vieleck[nr].eck;
                for (int i = 0; i < a - 1; i++) {
                    herliste += Geopro.vieleck[nr].herliste[i] + ",";
                }
                herliste += Geopro.vieleck[nr].herliste[a - 1];
                txt += Geopro.vieleck[nr].name + ";" + herliste + ";" + schwanz;
                break;
            // Type 303 writes two corners plus the corner count in 2D, and three points plus the
            // count in 3D.
            case 303:
                if (Geopro.dimension == 2) {
                    // 2-dimensional
                    txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                            Geopro.vieleck[nr].herliste[1] + "," + Geopro.vieleck[nr].eck + ";" + schwanz;
                } else {
                    // 3-dimensional
                    txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                            Geopro.vieleck[nr].herliste[1] + "," + Geopro.vieleck[nr].herliste[2] +
                            "," + Geopro.vieleck[nr].eck + ";" + schwanz;
                }
                break;
            case 304:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].herliste[1] + ";" + schwanz;
                break;
            // Types 305 and 308 write one point and four numbers from the polygon's fields; the
            // reader passes these to Vieleck as text.
            case 305:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].a + "," + Geopro.vieleck[nr].b + "," +
                        Geopro.vieleck[nr].c + "," + Geopro.vieleck[nr].phi + ";" + schwanz;
                break;
            case 306:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].herliste[1] + "," + Geopro.vieleck[nr].eck + ";" + schwanz;
                break;
            case 308:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].a + "," + Geopro.vieleck[nr].psi + "," +
                        Geopro.vieleck[nr].c + "," + Geopro.vieleck[nr].phi + ";" + schwanz;
                break;
            case 309:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].herliste[1] + ";" + schwanz;
                break;

            default:
                break;
        }

        return txt;
    }

    /**
     * Builds the plane record with the common attribute layout. The data is one to four parent
     * numbers, the coefficients for 419 and 429, or a parent and a radius for 420.
     */
    String ebeneSchreiben(int nr) {
        // Schreibt eine Ebene als Text fuer Geopro-File
        int typ = Geopro.ebene[nr].typ;
        String txt = typ + ":";
        String layer = Geopro.ebene[nr].layer[0] + "," + Geopro.ebene[nr].layer[1] +
                "," + Geopro.ebene[nr].layer[2] + "," + Geopro.ebene[nr].layer[3] +
                "," + Geopro.ebene[nr].layer[4];
        String attribute = Geopro.ebene[nr].farbe + "," + Geopro.ebene[nr].dicke + "," +
                Geopro.ebene[nr].strich + "," + Geopro.ebene[nr].voll + "," +
                Skalar.runde(Geopro.ebene[nr].sch.x) + "," + Skalar.runde(Geopro.ebene[nr].sch.y) + ";" + layer;
        // Nur die jeweilig notwendigen Attribute schreiben
        String schwanz = attribute + ";" + "  #Flaeche " + nr + Geopro.cr;

        switch (typ) {
            case 400:
            case 423:
            case 424:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + "," +
                        Geopro.ebene[nr].her2 + "," + Geopro.ebene[nr].her3 + ";" + schwanz;
                break;
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 421:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + "," +
                        Geopro.ebene[nr].her2 + ";" + schwanz;
                break;
            case 409:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + ";" + schwanz;
                break;
            case 411:
            case 412:
            case 413:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + ";" + schwanz;
                break;
            case 419:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].as + "," +
                        Geopro.ebene[nr].bs + "," + Geopro.ebene[nr].cs + "," +
                        Geopro.ebene[nr].ds + ";" + schwanz;
                break;
            case 420:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + "," +
                        Skalar.doubleString(Geopro.ebene[nr].radius) + ";" + schwanz;
                break;
            case 422:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + "," +
                        Geopro.ebene[nr].her2 + "," + Geopro.ebene[nr].her3 + "," + Geopro.ebene[nr].her4 + ";" + schwanz;
                break;
            case 429:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].as + "," +
                        Geopro.ebene[nr].bs + "," + Geopro.ebene[nr].cs + "," +
                        Geopro.ebene[nr].ds + ";" + schwanz;
                break;
            case 439:
                txt += Geopro.ebene[nr].name + ";" + Geopro.ebene[nr].her1 + "," +
                        Geopro.ebene[nr].her2 + ";" + schwanz;
                break;
            default:
                break;
        }

        return txt;
    }

    /**
     * Builds the solid record. Unlike the other kinds, its attributes have no label offset: only
     * colour, thickness, stroke and fill.
     */
    String koerperSchreiben(int nr) {
        // Schreibt einen Koerper als Text fuer Geopro-File
        int typ = Geopro.koerper[nr].typ;
        String txt = typ + ":";
        String layer = Geopro.koerper[nr].layer[0] + "," + Geopro.koerper[nr].layer[1] +
                "," + Geopro.koerper[nr].layer[2] + "," + Geopro.koerper[nr].layer[3] +
                "," + Geopro.koerper[nr].layer[4];
        String attribute = Geopro.koerper[nr].farbe + "," + Geopro.koerper[nr].dicke + "," +
                Geopro.koerper[nr].strich + "," + Geopro.koerper[nr].voll + ";" + layer;
        // Nur die jeweilig notwendigen Attribute schreiben
        String schwanz = attribute + ";" + "  #Koerper " + nr + Geopro.cr;

        switch (typ) {
            // Type 500 writes a base point and one edge length; type 501 a base point and three
            // edge lengths.
            case 500:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].seite + ";" + schwanz;
                break;
            case 501:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].xSeite + "," + Geopro.koerper[nr].ySeite + "," +
                        Geopro.koerper[nr].zSeite + ";" + schwanz;
                break;
            case 502:
            case 503:
            case 504:
            case 505:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].herliste[1] + "," + Geopro.koerper[nr].herliste[2] +
                        "," + Geopro.koerper[nr].herliste[3] + ";" + schwanz;
                break;
            case 506:
            case 507:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].herliste[1] + ";" + schwanz;
                break;
            // Types 508 to 512 write a parent and the halb value.
            case 508:
            case 509:
            case 510:
            case 511:
            case 512:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].halb + ";" + schwanz;
                break;
            case 519:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].herliste[1] + ";" + schwanz;
                break;
            default:
                break;
        }

        return txt;
    }

    /**
     * Builds the measure record. Its first field is name,option, and its data always has four
     * fields, padded with -1 and ending in the font setting.
     */
    String massSchreiben(int nr) {

        // Schreibt ein Mass als Text fuer Geopro-File
        int typ = Geopro.mass[nr].typ;
        String txt = typ + ":";
        String layer = Geopro.mass[nr].layer[0] + "," + Geopro.mass[nr].layer[1] +
                "," + Geopro.mass[nr].layer[2] + "," + Geopro.mass[nr].layer[3] +
                "," + Geopro.mass[nr].layer[4];
        // Measure attributes are colour, fill and label offset. Types 600, 601, 604 and 615 add
        // phi in degrees.
        String attribute = Geopro.mass[nr].farbe + "," + Geopro.mass[nr].voll + "," +
                Skalar.runde(Geopro.mass[nr].sch.x) + "," + Skalar.runde(Geopro.mass[nr].sch.y) + ";" + layer;
        // Winkel phi wird in Grad geschrieben
        String attribute1 = Geopro.mass[nr].farbe + "," + Geopro.mass[nr].voll + "," +
                Skalar.runde(Geopro.mass[nr].sch.x) + "," + Skalar.runde(Geopro.mass[nr].sch.y) + "," +
                Skalar.runder(57.29577951308232 * Geopro.mass[nr].phi, 2) + ";" + layer;
        // Nur die jeweilig notwendigen Attribute schreiben
        String schwanz = attribute + ";  #Mass " + nr + Geopro.cr;
        if (typ == 600 || typ == 601 ||
                typ == 604 || typ == 615) {
            schwanz = attribute1 + ";  #Mass " + nr + Geopro.cr;
        }

        switch (typ) {
            case 600:
            case 601:
            case 602:
            case 603:
            case 606:
            case 607:
            case 613:
            case 614:
            case 615:
                // The fixed -1 keeps the font in the fourth data slot, where the reader expects
                // it.
                txt += Geopro.mass[nr].name + "," + Geopro.mass[nr].option + ";" + Geopro.mass[nr].her1 + "," +
                        Geopro.mass[nr].her2 + ",-1," + Geopro.mass[nr].schrift + ";" + schwanz;
                break;
            case 604:
                txt += Geopro.mass[nr].name + "," + Geopro.mass[nr].option + ";" + Geopro.mass[nr].her1 + "," +
                        Geopro.mass[nr].her2 + "," + Geopro.mass[nr].her3 + "," + Geopro.mass[nr].schrift + ";" + schwanz;
                break;
            case 605:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 616:
            case 617:
                txt += Geopro.mass[nr].name + "," + Geopro.mass[nr].option + ";" + Geopro.mass[nr].her1 + ",-1,-1," +
                        Geopro.mass[nr].schrift + ";" + schwanz;
                break;
            default:
                break;
        }

        return txt;
    }
    // Ende Konstruktion und Masse

String abbildSchreiben(int nr) {
 // Builds the transformation record. Its attributes are only the colour, followed by the layer
 // flags.
 int typ = Geopro.abbild[nr].typ; 
 String txt = typ+":";
 String layer = Geopro.abbild[nr].layer[0]+","+
		Geopro.abbild[nr].layer[1]+","+
		Geopro.abbild[nr].layer[2]+","+
		Geopro.abbild[nr].layer[3]+","+
		Geopro.abbild[nr].layer[4];
 String attribute = Geopro.abbild[nr].farbe+";"+layer;
 String schwanz = attribute+";  #Transformation "+nr+Geopro.cr;

 switch(typ) {
  case 700: case 707:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2
	+";"+schwanz;
  break;
  case 701:
   // Type 701 writes a parent and a rotation term in 2D; in 3D a second parent comes before the
   // term.
   if (Geopro.dimension == 2)
    txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].winkTerm
	  +";"+schwanz;
   else
    txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].winkTerm
	  +";"+schwanz;
  break;
  case 702: case 703: case 708:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
  break;
  case 704:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2
	  +","+Geopro.abbild[nr].her3  +";"+schwanz;
  break;
  case 705:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].streckTerm
	  +";"+schwanz;
  break;
  case 706:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
  break;
  case 709:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
	+";"+schwanz;
  break;
  case 710:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
	+";"+schwanz;
  break;
  case 718:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
	 +","+Geopro.abbild[nr].her4+","+Geopro.abbild[nr].her5 +","+Geopro.abbild[nr].her6 +";"+schwanz;
  break;
  // Type 719 is an affine map, written as matrix u.x, v.x, u.y, v.y followed by the shift vekt.x,
  // vekt.y. The reader passes the six numbers on in the same order.
  case 719:
   txt += Geopro.abbild[nr].name+";"
	+Skalar.doubleString( Geopro.abbild[nr].matr.u.x )+","+Skalar.doubleString( Geopro.abbild[nr].matr.v.x )+","
	+Skalar.doubleString( Geopro.abbild[nr].matr.u.y )+","+Skalar.doubleString( Geopro.abbild[nr].matr.v.y )+","
	+Skalar.doubleString( Geopro.abbild[nr].vekt.x ) +","+Skalar.doubleString( Geopro.abbild[nr].vekt.y )
	+";"+schwanz;
  break;
  case 720:
   // Type 720 writes a single term.
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].wTerm
	+";"+schwanz;  
  break;
 } 
 return txt;
}


String markeSchreiben(int nr) {
 // Builds the label record. Its first field is the label text, not a name.
 int typ = Geopro.marke[nr].typ; 
 String txt = typ+":"; 
 String layer = Geopro.marke[nr].layer[0]+","+
		Geopro.marke[nr].layer[1]+","+
		Geopro.marke[nr].layer[2]+","+
		Geopro.marke[nr].layer[3]+","+
		Geopro.marke[nr].layer[4];
 String attribute = Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll +","+
		Skalar.runde( Geopro.marke[nr].sch.x )+","+Skalar.runde( Geopro.marke[nr].sch.y )      +";"+layer;

 // angle phi is stored in radians and written in degrees
 String attribute1 = Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll +","+
		Skalar.runde( Geopro.marke[nr].sch.x )+","+Skalar.runde( Geopro.marke[nr].sch.y ) +","
		+Skalar.runder(57.29577951308232*Geopro.marke[nr].phi,2) +";"+layer;

 // Type 808 packs stroke and thickness into one field as 10 * strich + dicke, so stroke 1 and
 // thickness 2 give 12. The reader passes this field on as the thickness.
 String attribute2 = Geopro.marke[nr].farbe+","+(10*Geopro.marke[nr].strich+Geopro.marke[nr].dicke)+","+Geopro.marke[nr].voll+","+
              Skalar.runde( Geopro.marke[nr].sch.x )+","+Skalar.runde( Geopro.marke[nr].sch.y )+","
              +Skalar.runder(57.29577951308232*Geopro.marke[nr].phi,2) +";"+layer;

 String schwanz = attribute+";  #Marke "+nr+Geopro.cr;
 // Types 800 and 801 use attribute1 and type 808 uses attribute2. Both end with phi in degrees,
 // which markeInterpretieren reads as its sixth attribute.
 if (typ<=801) schwanz = attribute1+";  #Marke "+nr+Geopro.cr;
 if (typ==808) schwanz = attribute2+";  #Marke "+nr+Geopro.cr;
 switch(typ) {
  // Types 800 and 801 also write the font size; the reader sets it to 0 when the field is missing.
  case 800: case 801:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].schrift
	+","+ Geopro.marke[nr].gross +";"+schwanz;
  break;
  case 802: case 803:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].schrift
	+";"+schwanz;
  break;
  case 804: case 805:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2
	+";"+schwanz;
  break;
  // Type 806 writes three parents, the radius and the art value.
  case 806:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2
	+","+Geopro.marke[nr].her3
	+","+ Skalar.doubleString( Geopro.marke[nr].rad )
	+","+ Geopro.marke[nr].art
	+";"+schwanz;
  break;
  case 807:
  
   // Type 807 writes a parent, the parameter st and the font.
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1
	+","+ Skalar.doubleString( Geopro.marke[nr].st )
	+","+Geopro.marke[nr].schrift
	+";"+schwanz;
  break;
  case 808:
  
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1
	+","+Geopro.marke[nr].her2
	+","+ Geopro.marke[nr].st
	+","+Geopro.marke[nr].schrift
	+";"+schwanz;  
  break;
 } 
 return txt;
}


String ortslinieSchreiben(int nr) {
 // Builds the curve record. Its attributes start with the fineness fein, the field that files
 // before version 5 lack; the reader then derives it from the data.
 int typ = Geopro.ortslinie[nr].typ; 
 String txt = typ+":";
 String layer = Geopro.ortslinie[nr].layer[0]+","+
		Geopro.ortslinie[nr].layer[1]+","+
		Geopro.ortslinie[nr].layer[2]+","+
		Geopro.ortslinie[nr].layer[3]+","+
		Geopro.ortslinie[nr].layer[4];
 String attribute = Geopro.ortslinie[nr].fein+","+Geopro.ortslinie[nr].farbe+","+
			Geopro.ortslinie[nr].dicke +","+Geopro.ortslinie[nr].strich +","+
			Geopro.ortslinie[nr].voll +","+
			Skalar.runde( Geopro.ortslinie[nr].sch.x )+","+
			Skalar.runde( Geopro.ortslinie[nr].sch.y )     +";"
			+layer;

 String schwanz = attribute+";  #Kurve "+nr+Geopro.cr;
 switch(typ) {
  // Type 900 writes a function term and the range from von to bis.
  case 900:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].fTerm
	+","+Geopro.ortslinie[nr].von
	+","+Geopro.ortslinie[nr].bis
	+";"+schwanz;
  break;
  case 901:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;
  case 902:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm
	+","+Geopro.ortslinie[nr].yTerm
	+","+Geopro.ortslinie[nr].von
	+","+Geopro.ortslinie[nr].bis
	+";"+schwanz;
  break;
  case 903:
   // Type 903 writes three coordinate terms and the range.
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm
	+","+Geopro.ortslinie[nr].yTerm
	+","+Geopro.ortslinie[nr].zTerm
	+","+Geopro.ortslinie[nr].von
	+","+Geopro.ortslinie[nr].bis
	+";"+schwanz;
  break;
  case 904:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+","+Geopro.ortslinie[nr].her3
	+";"+schwanz;
  break;
  case 905:
   // Type 905 writes the eck point numbers followed by anzahl. The reader treats every field but
   // the last as a point.
   String herliste = "";
   int eckenZahl = Geopro.ortslinie[nr].eck;
   for (int i=0;i<eckenZahl-1;i++) herliste += Geopro.ortslinie[nr].herliste[i]+",";
   herliste += Geopro.ortslinie[nr].herliste[eckenZahl-1];
   txt += Geopro.ortslinie[nr].name+";"+herliste+","+Geopro.ortslinie[nr].anzahl
	+";"+schwanz;
  break;
  case 906:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;
  case 907:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].as
	+","+Geopro.ortslinie[nr].bs
	+";"+schwanz;
  break;

  case 909:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;
  case 912:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;

 } 
 return txt;
}


String gebietSchreiben(int nr) {
 // Builds the region record: two parents and the operation code ops, then colour, thickness,
 // stroke, fill and the layers.
 int typ = Geopro.gebiet[nr].typ;
 String txt = typ+":";
 String layer = Geopro.gebiet[nr].layer[0]+","+
		Geopro.gebiet[nr].layer[1]+","+
		Geopro.gebiet[nr].layer[2]+","+
		Geopro.gebiet[nr].layer[3]+","+
		Geopro.gebiet[nr].layer[4];
 String attribute = Geopro.gebiet[nr].farbe+","+Geopro.gebiet[nr].dicke+","
		+Geopro.gebiet[nr].strich+","+Geopro.gebiet[nr].voll+";"+layer;
 String schwanz = attribute+";  #Gebiet "+nr+Geopro.cr;
 txt += Geopro.gebiet[nr].name+";"+Geopro.gebiet[nr].her1
	+","+Geopro.gebiet[nr].her2
	+","+Geopro.gebiet[nr].ops
	+";"+schwanz;
 return txt;
}

// index of the algebra keyword the line starts with, 0 if none
int schluessel(String sch) {
 // Only Anageo.schluessel[10] is tested, because result is never -1 and the loop ends after one
 // pass. The result is 10 when the line starts with that keyword and 0 otherwise; algebraSchreiben
 // maps these to 1110 and 1100.
 int result=0;
 int i=10;
do {
  if (sch.startsWith(Anageo.schluessel[i]))
    result = i;
  i=i+10;
} while (i<Anageo.anz && result==-1);
 return result;
}



String algebraSchreiben() {
// Writes the algebra window text as records only when its save box is ticked. Each line becomes
// 1100:line or 1110:line.
String txt="";
if (Geopro.algebraFenster.sichernBox.isSelected()) {  
 String text=Geopro.algebraFenster.algebraEingabe.getText(); int laenge = text.length();
 if (laenge>0) {
 // StringTokenizer treats each character of Geopro.cr as a delimiter and returns no empty tokens,
 // so blank lines are dropped.
 StringTokenizer st = new StringTokenizer(text,Geopro.cr);
 String s; int index =0;
 while (st.hasMoreTokens()) {
  s = st.nextToken();
  index = schluessel(s);
  switch(index) {
   case 0 : txt += "1100:"+s+Geopro.cr; break;
   case 10 : txt += "1110:"+s+Geopro.cr; break;
  }
 }
	} 
 }
 return txt;
}


void schreiben() {
 // Rebuilds protokoll in a fixed order: header, picture, comment, settings, palette, signature,
 // parameters, steps, algebra. The settings must come before the steps, because the step readers
 // branch on the Geopro.dimension that the settings record sets.
 altesProtokoll = neuesProtokoll;
 // Files are always written in format 6. The header records the number in brackets, and
 // interpretieren reads it back as dateiVersion.
 Geopro.dateiVersion = 6;
 String endung = "";
 if (Geopro.dimension == 2) endung = ".g2d";
 else endung = ".g3d";
 // The header looks like !!! GeoproPro-<version>[6] (name.g2d). Its leading '!' is how
 // interpretieren recognises it.
 kopf = "!!! GeoproPro-"+Geopro.versionNummer+"["+Geopro.dateiVersion+"] ("
	+Geopro.konstruktion[nummer].datei+endung+")"+Geopro.cr;
 String text = kopf;
 String txt = "";
 text += bildSchreiben();
 // interpretieren hands lines starting with '#' back to Geopro.kommentar.
 text += Geopro.kommentar.schreiben();
 text += einstellungenSchreiben();
 text += paletteSchreiben();
 text += unterschriftSchreiben();
 text += paraSchreiben();
 // Uses ende, not stand, as the number of steps written. Each step's art picks the writer and
 // nummer the object.
 for (int i=0;i<ende;i++) {
  int nr = schritt[i].nummer;
  switch(schritt[i].art) {
   case 1 : txt = punktSchreiben(nr); break;
   case 2 : txt = geradeSchreiben(nr); break;
   case 3 : txt = vieleckSchreiben(nr); break;
   case 4 : txt = ebeneSchreiben(nr); break;
   case 5 : txt = koerperSchreiben(nr); break;
   case 6 : txt = massSchreiben(nr); break;
   case 7 : txt = abbildSchreiben(nr); break;
   case 8 : txt = markeSchreiben(nr); break;
   case 9 : txt = ortslinieSchreiben(nr); break;
   case 10 : txt = gebietSchreiben(nr); break;
  }
  text += txt;
 }
 objektZahl = punktZahl+geradenZahl+vieleckZahl+ebenenZahl+koerperZahl+messZahl+abbildZahl
	+markenZahl+ortslinienZahl+gebietZahl;
 text += algebraSchreiben();
 // protokoll and neuesProtokoll end up equal, while altesProtokoll kept the previous text.
 protokoll = text;
 neuesProtokoll = protokoll;
}


boolean ist(int w) {
 // 1 is true and any other value is false, so ist(2) is false.
 if (w == 1) return true;
 return false;
}

// 1: grid in background, -1: grid in front, 0: no grid
boolean istG(int w) {
 // Sets the global layering as a side effect and returns whether the grid is shown. A value such
 // as 2 leaves the layering unchanged but still counts as shown. The 3D reader uses it for the
 // cube field too, where a 1 also sets Geopro.gitterhinten.
 if (w == 1) Geopro.gitterhinten = true;
 else if (w == -1) Geopro.gitterhinten = false;
 if (w == 0) return false;
 return true;
}

// 1: axes in background, -1: axes in front, 0: no axes
boolean istA(int w) {
 // Same rules as istG, applied to the axes and Geopro.achsenhinten.
 if (w == 1) Geopro.achsenhinten = true;
 else if (w == -1) Geopro.achsenhinten = false;
 if (w == 0) return false;
 return true;
}

   // --- Interpretator der Einstellungen (0) /Operationen (1)/ Unterschrift (2)/ Terme (11..18)
   void einstellungenInterpretieren(int t,String z) {
      // Reads the 0xx records; t is the full type (0, 1, 2, 11 to 18) and z the text after the
      // colon. Only the first ';' segment is split here; case 0 takes the later segments from tt
      // itself.
      StringTokenizer tt=new StringTokenizer(z,";");  // Befehlstrenner
      String zeile=tt.nextToken();
      // zt splits that segment at commas, zst splits it at termtrenner for the term lists.
      StringTokenizer zt=new StringTokenizer(zeile,",");  // Wertetrenner
      StringTokenizer zst=new StringTokenizer(zeile,""+termtrenner);  // Term/Wertetrenner
      // Default colour used when the record ends before the colour fields.
      int rot=127,gruen=000,blau=255;

      switch (t) {
      case 0: // Einstellungen insgesamt
         String risse=zt.nextToken();
         // Projection code as written by einstellungenSchreiben; codes below 100 are older forms
         // handled by the chain below.
         int rs=Skalar.ganze(risse);
         if (rs==0 && dim==2) {   // a 2D record read into a construction made 3D (2D nach 3D) stays 3D
            Geopro.dimension=2;
            Geopro.riss=0;
         }
         else {
            Geopro.dimension=3;
            Geopro.riss=1;
            Geopro.projektionsArt=0;
            int pro=0;
            // Decoding examples: 125 gives riss 1, projektionsArt 2 and pro -5; 436 gives riss 4,
            // projektionsArt 3 and pro -6.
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
                                                                                  	 if (risse.equals("11")) Geopro.riss=11;
	                                                                                 if (risse.equals("12")) Geopro.riss=12;
                                                                                       }
            // The oblique variant is kept positive, while pro goes to projektion negative; 112
            // ends with schraegriss 2.
            if (Geopro.projektionsArt>=1) Geopro.schraegriss=Math.abs(pro);
            Geopro.bildtafel.projektion(pro);
         }
         if (zt.hasMoreTokens()) Geopro.mitteX=Skalar.ganze(zt.nextToken());
         if (zt.hasMoreTokens()) Geopro.mitteY=Skalar.ganze(zt.nextToken());
         // zoom is the factor per centimetre.
         if (zt.hasMoreTokens()) {Geopro.faktor=Skalar.zahl(zt.nextToken()); Geopro.zoom=Geopro.faktor/Geopro.cm;}
         if (zt.hasMoreTokens()) {
            if (Geopro.dimension==2) {
               double xf=Skalar.zahl(zt.nextToken()); // Streckung in X-Richtung
               // A stretch that Skalar.klein rates as too small falls back to 1, so a 0 in the
               // file cannot zero the scale.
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
         // Version 4 and later carry the distance and main point fields; older files go straight
         // on to the view flags.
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
                   // Tens digit 1 means snapping: 13 gives snapping on, with axes and grid both
                   // on.
                   Geopro.mitGitterfang=a/10==1;   // mit/ohne Gitterfang 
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
            // Reverses 10 * pfeil + strich: 21 gives stroke 1 and arrow 2.
            Geopro.aktStrich=linie%10;
            Geopro.aktPfeil=linie/10;
         }
         if (zt.hasMoreTokens()) Geopro.aktVoll=Skalar.ganze(zt.nextToken());  // Volles Quadrat  
         if (zt.hasMoreTokens()) Geopro.aktStil=Skalar.ganze(zt.nextToken()); // Stil
         // Angle and fineness exist from version 5 on.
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
            // Values below 10 are older point options moved into the 60s, so 1 becomes 61.
            if (pOpt<10) pOpt+=60;
            if (Geopro.dimension==2) Geopro.punktOpt2D=pOpt;
            else Geopro.punktOpt3D=pOpt;
         }
         if (zt.hasMoreTokens()) Geopro.skalenart=Skalar.ganze(zt.nextToken());     // Skalenart
         // Colour values count by magnitude and are capped at 255, so Color always gets a valid
         // component; -300 becomes 255.
         if (zt.hasMoreTokens()) {rot=Math.abs(Skalar.ganze(zt.nextToken()));}      // Rot-Wert der AusgangsFarbe
         if (zt.hasMoreTokens()) {gruen=Math.abs(Skalar.ganze(zt.nextToken()));}    // Gruen-Wert der AusgangsFarbe
         if (zt.hasMoreTokens()) {blau=Math.abs(Skalar.ganze(zt.nextToken()));}     // Blau-Wert der AusgangsFarbe 
         if (rot>255) rot=255;
         if (gruen>255) gruen=255;
         if (blau>255) blau=255;
         Geopro.wahl=new Color(rot,gruen,blau);  // Ausgangsfarbe
         // farbe[13] mirrors the chosen colour; bereichUnterlage uses it for background mode 2.
         Geopro.farbe[13]=Geopro.wahl;
         if (zt.hasMoreTokens()) Bildtafel.xSchriftX=Skalar.ganze(zt.nextToken());     // Position x-Schrift von X-Achse
         if (zt.hasMoreTokens()) Bildtafel.xSchriftY=Skalar.ganze(zt.nextToken());     // Position y-Schrift von X-Achse
         if (zt.hasMoreTokens()) Bildtafel.ySchriftX=Skalar.ganze(zt.nextToken());     // Position x-Schrift von Y-Achse
         if (zt.hasMoreTokens()) Bildtafel.ySchriftY=Skalar.ganze(zt.nextToken());     // Position Y-Schrift von Y-Achse
         if (zt.hasMoreTokens()) Geopro.achsenart=Skalar.ganze(zt.nextToken());     // Darstellungsart der Achsen
         if (zt.hasMoreTokens()) {
            int gittertyp=Skalar.ganze(zt.nextToken()); // Gittertyp, Farbe, Art
            // Example 123: eg is 1, so the EPS grid is off, with grid kind 2 and grid colour 3.
            int eg=gittertyp/100;
            Geopro.epsgitter=eg==0;
            gittertyp-=100*eg;
            Geopro.gitterart=gittertyp/10;
            Geopro.gitterfarbe=gittertyp%10;
         }
         if (zt.hasMoreTokens()) Geopro.mitGitterfang=ist(Skalar.ganze(zt.nextToken()));  // mit/ohne Gitterfang 
         Geopro.achsenArt(); // Achsenanzeige entsprechend einstellen

         // For files of version 2 or older, the drawing defaults just read are overridden with
         // fixed values.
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

         // Second segment: frame, comment divider, then 2D auxiliary lines or 3D lamp, then
         // format, picture, protocol and measure options.
         if (tt.hasMoreTokens()) {
            // Kommentare und Hilfslinien
            zeile=tt.nextToken();
            StringTokenizer et=new StringTokenizer(zeile,",");  // Wertetrenner
            if (et.hasMoreTokens()) links=Skalar.zahl(et.nextToken());  // Rahmen-linke Seite 
            if (et.hasMoreTokens()) oben=Skalar.zahl(et.nextToken());   // Rahmen-obere Seite  
            if (et.hasMoreTokens()) breite=Skalar.zahl(et.nextToken()); // Rahmen-Breite
            if (et.hasMoreTokens()) hoehe=Skalar.zahl(et.nextToken());  // Rahmen-Höhe
            if (et.hasMoreTokens()) {
               Kommentar.kommentarTrenner=Skalar.ganze(et.nextToken()); // Kommentartrenner
	            // A positive divider puts the comment below. A negative one puts it to the right,
	            // with the magnitude as position. 0 falls back to below at 495.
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
                  // A stored 0 is replaced by -2, the same value both constructors use.
                  if (Geopro.hilfslinien==0) Geopro.hilfslinien=-2;
                  if (et.hasMoreTokens()) Geopro.hilfe[0].x=Skalar.zahl(et.nextToken());  // Hilfslinien-Startpunkt 
                  if (et.hasMoreTokens()) Geopro.hilfe[0].y=Skalar.zahl(et.nextToken());  // Hilfslinien-Startpunkt 
                  if (et.hasMoreTokens()) Geopro.hilfeR=Skalar.zahl(et.nextToken());      // Hilfslinien-Radius 
                  if (et.hasMoreTokens()) Geopro.hilfeW=Skalar.zahl(et.nextToken());      // Hilfslinien-Winkel 
                  // The four outer points are rebuilt from centre, radius and angle. With R 150
                  // and angle 90, hilfe[1] and hilfe[2] lie at (x0, y0+150) and (x0, y0-150), and
                  // hilfe[3] and hilfe[4] at x0+25 with the same y values swapped.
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
                  Geopro.mitLampe=ist(Skalar.ganze(et.nextToken()));  // mit/ohne Lampe
                  if (et.hasMoreTokens()) Geopro.lampe.x=Skalar.zahl(et.nextToken());   // Lampe-X-Koordinate
                  if (et.hasMoreTokens()) Geopro.lampe.y=Skalar.zahl(et.nextToken());   // Lampe-Y-Koordinate
                  if (et.hasMoreTokens()) Geopro.lampe.z=Skalar.zahl(et.nextToken());   // Lampe-Z-Koordinate
                  if (et.hasMoreTokens()) Geopro.licht=Skalar.zahl(et.nextToken());   // Lampe-Helligkeit
                  if (et.hasMoreTokens()) Geopro.zoomZentrum=Skalar.ganze(et.nextToken()); // Zoom-Zentrum
               }
            }
            if (et.hasMoreTokens()) { // Skalierung und Hochformat 
            	int form=Skalar.ganze(et.nextToken()); // Skalierung+Hochformat 
                // Reverses 10 * skalierung + portrait: 1001 gives 100 and portrait, 1000 gives 100
                // and landscape, and 1 gives 100 through the zero rule, in portrait.
                Geopro.skalierung=form/10;
                if (Geopro.skalierung==0) Geopro.skalierung=100;
                Geopro.hochformat=ist(form%10);
            }
            if (et.hasMoreTokens()) Geopro.bildHinten=ist(Skalar.ganze(et.nextToken()));  // mit/ohne Bild im Hintergrund
	        if (et.hasMoreTokens()) { // Zeilennummern, Objektsymbole und Attributsymbole 
	            int proto=Skalar.ganze(et.nextToken());
	            // Splits the three digits, so 110 turns line numbers and operation symbols on and
	            // attribute symbols off.
	            Geopro.mitZeilennummern=ist(proto/100);
	            proto-=100*(proto/100);
	            Geopro.mitOpsSymbolen=ist(proto/10);
	            proto-=10*(proto/10);
	            Geopro.mitAttSymbolen=ist(proto);
	        }
	        if (et.hasMoreTokens()) { // Messzahlanzeige
	            int mess=Skalar.ganze(et.nextToken()); // Messzahloption
	            // Example 21: option 2, unit 1.
	            Geopro.option=mess/10;
	            Geopro.einheit=mess%10;
	        }
        }
         // Layer segment, from version 3 on. A segment containing '#' is the trailing comment of a
         // shorter record and is skipped.
         if (dateiVersion>=3) {
	        if (tt.hasMoreTokens()) { // Layer-Parameter
	            zeile=tt.nextToken();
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
         // Scroll segment, from version 4 on. It needs all fourteen numbers; a missing one throws
         // and ends in the caller's error report.
         if (dateiVersion>=4) {
	        if (tt.hasMoreTokens()) { // Rollenlage
	            zeile=tt.nextToken(); 
	            if (zeile.indexOf('#')<0) {
	            	StringTokenizer lt=new StringTokenizer(zeile,",");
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
         	
         Geopro.operationsLeiste.neuerRiss(); // aktuelle Rollen anpassen
         break;
      case 1: // Operationen
         int anz=0;
         if (Geopro.dimension==2) {
            // Reads every code of the first segment. More than opsMax + 1 codes overrun the array
            // and end in the caller's error report.
            while (zt.hasMoreTokens()) { ops2D[anz]=Skalar.ganze(zt.nextToken()); anz++; }
            opsAnzahl2D=anz;
         }
         else {
            while (zt.hasMoreTokens()) { ops3D[anz]=Skalar.ganze(zt.nextToken()); anz++; }
            opsAnzahl3D=anz;
         }
         // The next segment is taken as a font name. A name not found in Geopro.schriften, such as
         // the trailing #Palette comment, leaves the chosen-font slot off. A previously added font
         // is removed from the selector first, so it is never listed twice.
         if (tt.hasMoreTokens()) {
            // Wahlschrift
            int gefunden=-1;
         	String s=tt.nextToken();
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
	     // Exactly two comma fields, text and flag, are required; otherwise the record is ignored.
	     if (zt.countTokens()==2) {
        	String txt=zt.nextToken();
        	txt=txt.replaceAll(","," ");
        	txt=txt.replaceAll(";"," ");
        	Geopro.unterschrift=txt;		
        	Geopro.mitUnterschrift=ist(Skalar.ganze(zt.nextToken()));			        
	     }
         break;
     case 11: // a-Terme
         // When a first value is present, the next two must follow; only the choice index is
         // optional.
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
         for (int i=0; i<Geopro.varzahl; i++) {
         		// Missing entries leave the term empty with code -1.
         		if (zst.hasMoreTokens()) {
         			String zahl=zst.nextToken();
         			StringTokenizer tst=new StringTokenizer(zahl,",");
         			String term=tst.nextToken();
         			int typ=0;
         			if (tst.hasMoreTokens()) typ=Skalar.ganze(tst.nextToken());
         			// Files older than the current format lack term 14. Slot 14 is set empty and
         			// the token goes to the next slot, so every later token lands one slot higher:
         			// the 15th token, index 14, fills slot 15.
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
        			// '?' stands for an empty function term, as written by paraSchreiben; the
        			// matching text field is updated as well.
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
      // The 017 list is read into the same zahlterm slots as 015, replacing them.
      case 17: // Zahlterme
         for (int i=0; i<Geopro.varzahl; i++) {
         		if (zst.hasMoreTokens()) {
         			String zahl=zst.nextToken();
         			StringTokenizer tst=new StringTokenizer(zahl,",");
         			String term=tst.nextToken();
         			int typ=0;
         			if (tst.hasMoreTokens()) typ=Skalar.ganze(tst.nextToken());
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
         for (int i=0; i<Geopro.vekzahl; i++) { 
        		if (zst.hasMoreTokens()) {
        			// Each vector term is evaluated as soon as it is read.
        			Geopro.vekTerm[i]=zst.nextToken();	        		
        			Geopro.vekwert[i]=Vektor.vektorwert(Geopro.vekTerm[i]);
        		}
         }
         break;
      }

      // After any 0xx record, every open settings dialog refreshes itself from the new values.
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
      GeoFenster.neuCheck();  // nicht verwendbare Einstellungen verhindern
   }

	/**
	 * Replaces colour values that lie outside the known colours.
	 * @param f colour code (hundreds and units hold two colours)
	 */
	int farbKorrektur(int f)
		{
		// Splits the code into hundreds ff and last two digits rf. With a colour count of 14, 1203
		// stays 1203; 1503 has ff above the count, so ff becomes 0, the sign turns negative and
		// the result is -3.
		int rf = f % 100;
		int ff = f / 100;
		int sig = 1;
		if (f < 0)
			{
			// Negative codes keep their sign: -305 gives rf -5 and ff -3, and returns -305 when
			// both are within range.
			if (rf < -Geopro.farbenZahl && rf != -20) rf = 20;	// negative units value beyond the colour count (except -20)
			if (ff < -Geopro.farbenZahl) ff = 0;	// negative hundreds value beyond the colour count
			sig = -1;
			}
		else
			{
			if (rf > Geopro.farbenZahl)
				{
				rf = 0;	// units value beyond the colour count
				sig = -1;
				}
			if (ff > Geopro.farbenZahl)
				{
				ff = 0;	// hundreds value beyond the colour count
				sig = -1;
				}
			}
		// Magnitude of the repaired code, with the chosen sign applied.
		return sig * Math.abs(100 * ff + rf);
		}

	void algebraInterpretieren(int t, String z)
		{
		switch (t)
			{
			// Both algebra types are kept as plain lines without the type number. algebraSchreiben
			// recomputes the type from the line's keyword when writing.
			case 1100:
				algebraEingabe = algebraEingabe + z + Geopro.cr;
				break;
			case 1110:
				algebraEingabe = algebraEingabe + z + Geopro.cr;
				break;
			default:
			}
		}

	/**
	 * Reads a point record: optional name, up to five data fields, optional attributes (colour,
	 * style, label x, label y) and optional layers. It then builds the Punkt at index punktZahl,
	 * using the constructor variant that fits the type.
	 */
	void punktInterpretieren(int t, String z)
		{
		StringTokenizer tt = new StringTokenizer(z, ";");

		String name = "_";
		// A record starting with ';' has no name. StringTokenizer skips the empty token, so the
		// first token is the data and the name stays '_'.
		if (z.charAt(0) != ';') name = tt.nextToken();
		String daten = tt.nextToken();
		StringTokenizer dt = new StringTokenizer(daten, ",");
		// Unused data fields read as -1; a sixth field overruns the array and ends in the caller's
		// error report.
		String txt[] = new String[5];
		for (int j = 0; j < 5; j++)
			{
			txt[j] = "-1";
			}

		int i = 0;
		while (dt.hasMoreTokens()) // read data
			{
			txt[i] = dt.nextToken();
			i++;
			}
		int l[] = new int[5];
		int f = 0;
		int s = 1;
		int sX = 0, sY = 0;

		if (tt.hasMoreTokens()) // read format record
			{
			String stift = tt.nextToken();
			StringTokenizer st = new StringTokenizer(stift, ",");
			if (st.hasMoreTokens())
				{
				f = Skalar.ganze(st.nextToken());
				if (st.hasMoreTokens())
					{
					s = Skalar.ganze(st.nextToken());
					if (st.hasMoreTokens())
						{
						sX = Skalar.ganze(st.nextToken());
						if (st.hasMoreTokens()) sY = Skalar.ganze(st.nextToken());
						}
					}
				}

			// A layer segment counts only when exactly two tokens remain: the layers and the
			// trailing comment. With a format segment but no such layer segment the point goes on
			// layer 0; with no format segment every layer flag stays 0.
			if (tt.countTokens() == 2) // read layer record
				{
				String layer = tt.nextToken();
				StringTokenizer lt = new StringTokenizer(layer, ",");
				// One number names a single layer, and numbers outside 0 to 4 mean layer 0. Five
				// numbers are the flags themselves; any other count leaves all flags 0.
				if (lt.countTokens() == 1)
					{
					int ll = Skalar.ganze(lt.nextToken());
					if (ll < 0 || ll > 4) ll = 0;
					l[ll] = 1;
					}
				else if (lt.countTokens() == 5)
					{
					for (int j = 0; j < 5; j++)
						{
						l[j] = Skalar.ganze(lt.nextToken());
						}
					}
				} 
			else
				{
				l[0] = 1;
				}
			}
		// Point colour keeps only the last two digits.
		f = f % 100;
		// Version 2 and older used a palette without slot 6, so indices 6 and above move up by
		// one: 6 becomes 7.
		if (dateiVersion <= 2)
			{
			int rf = f;
			if (rf >= 6) rf++;
			f = rf;
			}
		else
			{
			f = farbKorrektur(f);
			}
		// Valid styles have units 0 to 7 and tens 0 or 1. 13 stays, while 28 and -1 become 0.
		if (s < 0 || s % 10 > 7 || s / 10 > 1) s = 0;

		switch (t)
			{
			case 100:
				// Type 100 keeps its three coordinates as term text; type 101 parses them as
				// numbers.
				Geopro.punkt[punktZahl] = new Punkt(t, name, txt[0], txt[1], txt[2], f, s, l, sX, sY);
				break;
			case 101:
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.zahl(txt[0]), Skalar.zahl(txt[1]), Skalar.zahl(txt[2]), f, s, l, sX, sY);
				break;
			// Types 102 and 129 take a parent and one parameter: the s or t value that
			// punktSchreiben chose.
			case 102 :
			case 129 :
			Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.zahl(txt[1]), f, s, l, sX, sY);
				break;
			case 103 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.zahl(txt[2]), f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] =
						new Punkt(
							t,
							name,
							Skalar.ganze(txt[0]),
							Skalar.zahl(txt[1]),
							Skalar.zahl(txt[2]),
							Skalar.zahl(txt[3]),
							f,
							s,
							l,
							sX,
							sY);
					}
				break;
			case 104 :
			case 105 :
			case 106 :
			case 107 :
			case 111 :
			case 113 :
			case 115 :
			case 117 :
			case 119 :
			case 120 :
			case 121 :
			case 122 :
			case 130 :
			case 137 :
			case 138 :
			case 139 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
				break;
			case 108 :
			case 109 :
			case 110 :
			case 112 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, s, l, sX, sY);
				break;
			case 114 :
				Geopro.punkt[punktZahl] =
					new Punkt(
						t,
						name,
						Skalar.ganze(txt[0]),
						Skalar.ganze(txt[1]),
						Skalar.ganze(txt[2]),
						Skalar.ganze(txt[3]),
						Skalar.ganze(txt[4]),
						f,
						s,
						l,
						sX,
						sY);
				break;
			case 116 :
			case 126 :
			case 127 :
			case 128 :
			case 131 :
			case 132 :
			case 133 :
			case 134 :
			case 135 :
			case 136 :
				Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
				break;
			case 118 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
					}
				break;
			case 123 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
				break;
			case 124 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
					}
				else
					{
					// 3D type 124 passes three parents and the term, plus a trailing true that
					// selects this constructor variant.
					Geopro.punkt[punktZahl] =
						new Punkt(
							t,
							name,
							Skalar.ganze(txt[0]),
							Skalar.ganze(txt[1]),
							Skalar.ganze(txt[2]),
							txt[3],
							f,
							s,
							l,
							sX,
							sY,
							true);
					}
				break;
			case 125 :
				if (Geopro.dimension == 2)
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
					}
				else
					{
					Geopro.punkt[punktZahl] =
						new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
					}
				break;
			case 140 :
				Geopro.punkt[punktZahl] =
					new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), f, s, l, sX, sY);
				break;
			default :
			}
		}

	/**
	 * Reads a line or circle record in the same way as punktInterpretieren. Here the attributes
	 * are colour, thickness, stroke, fill, label offset and phi, and the data array has room for
	 * Gerade.maxPunkte + 1 fields.
	 */
	void geradeInterpretieren(int t, String z)
		{
		StringTokenizer tt = new StringTokenizer(z, ";");
		String name = "_";
		if (z.charAt(0) != ';') name = tt.nextToken();
		String daten = tt.nextToken();
		StringTokenizer dt = new StringTokenizer(daten, ",");
		// a is the number of data fields, needed to split the point list of type 238.
		int a = dt.countTokens();
		String txt[] = new String[Gerade.maxPunkte + 1];
		for (int j = 0; j < Gerade.maxPunkte + 1; j++)
			{
			txt[j] = "-1";
			}

		int i = 0;
		while (dt.hasMoreTokens()) // read data
			{
			txt[i] = dt.nextToken();
			i++;
			}
		int l[] = new int[5];
		int f = 0;
		int d = 2;
		int s = 1;
		int v = 0;
		int sX = 0, sY = 0;
		double phi = 0.0;

		if (tt.hasMoreTokens()) // read format record
			{
			String stift = tt.nextToken();
			StringTokenizer st = new StringTokenizer(stift, ",");
			if (st.hasMoreTokens())
				{
				f = Skalar.ganze(st.nextToken());
				if (st.hasMoreTokens())
					{
					d = Skalar.ganze(st.nextToken());
					if (st.hasMoreTokens())
						{
						s = Skalar.ganze(st.nextToken());
						if (st.hasMoreTokens())
							{
							v = Skalar.ganze(st.nextToken());
							if (st.hasMoreTokens())
								{
								sX = Skalar.ganze(st.nextToken());
								if (st.hasMoreTokens())
									{
									sY = Skalar.ganze(st.nextToken());
									if (st.hasMoreTokens()) phi = Skalar.zahl(st.nextToken());
									}
								}
							}
						}
					}
				}
			if (tt.countTokens() == 2) // read layer record
				{
				String layer = tt.nextToken();
				StringTokenizer lt = new StringTokenizer(layer, ",");
				if (lt.countTokens() == 1)
					{
					int ll = Skalar.ganze(lt.nextToken());
					if (ll < 0 || ll > 4) ll = 0;
					l[ll] = 1;
					}
				else if (lt.countTokens() == 5)
					{
					for (int j = 0; j < 5; j++)
						{
						l[j] = Skalar.ganze(lt.nextToken());
						}
					}
				} 
			else
				{
				l[0] = 1;
				}
			}
		// Old files packed the fill colour and fill style into v. With v 0, f is the edge colour;
		// otherwise v / 10 is the edge colour and f the fill colour. Example: v 35 and f 7 give
		// edge 3, fill 8 after the slot-6 shift, style 5, so f becomes 803.
		if (dateiVersion <= 2)
			{
			int rf = 0;
			int ff = 0;
			if (v == 0)
				{
				rf = f;
				}
			else
				{
				rf = v / 10;
				ff = f;
				}
			if (rf >= 6) rf++;
			if (ff >= 6) ff++;
			if (rf > Geopro.farbenZahl) rf = 0;
			v = v % 10;
			f = 100 * ff + rf;
			}
		else
			{
			f = farbKorrektur(f);
			}

		// Out-of-range thickness and fill fall back to 0.
		if (d < 0 || d > 7) d = 0;
		if (v < 0 || v > 15) v = 0;
		if (s < 1) s = 1;
		// Strokes below 1 become 1, and old stroke codes 5 to 8 become 11, 21, 31 and 41.
		if (s >= 5 && s <= 8) s = 10 * (s - 4) + 1;

		switch (t)
			{
			case 200 :
			case 201 :
			case 202 :
				Geopro.gerade[geradenZahl] =
					new Gerade(
						t,
						name,
						Skalar.ganze(txt[0]),
						Skalar.ganze(txt[1]),
						f,
						d,
						s,
						v,
						l,
						sX,
						sY,
						phi);
				break;
			case 203 : 
			case 204 : 
			case 205 : 
			case 207 : 
			case 208 : 
			case 212 : 
			case 213 : 
			case 217 :
			case 226 :
			case 239 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
				break;
			case 206 :
			case 222 :
			case 223 :
			case 224 :
			case 249 :
				Geopro.gerade[geradenZahl] =
					new Gerade(
						t,
						name,
						Skalar.ganze(txt[0]),
						Skalar.ganze(txt[1]),
						Skalar.ganze(txt[2]),
						f,
						d,
						s,
						v,
						l,
						sX,
						sY);
				break;
			case 209 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(
							t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					}
				break;
			case 210 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(
							t,
							name,
							Skalar.ganze(txt[0]),
							Skalar.ganze(txt[1]),
							Skalar.ganze(txt[2]),
							Skalar.ganze(txt[3]),
							f,
							d,
							s,
							v,
							l,
							sX,
							sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					}
				break;
			case 211 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), f, d, s, v, l, sX, sY);
					}
				break;
			case 214 :
			case 215 :
			case 216 :
				Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), f, d, s, v, l, sX, sY);
				break;
			case 218 :
				// A 218 record with only two coefficients moves the second to the third place and
				// marks the middle as -1, so p,q becomes p, -1, q.
				if (txt[2].equals("-1"))
					{
					// short record: the last value moves to the third position
					txt[2] = txt[1];
					txt[1] = "-1";
					}
				Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], f, d, s, v, l, sX, sY);
				break;
			case 219 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, txt[0], txt[1], txt[2], txt[3], txt[4], txt[5], f, d, s, v, l, sX, sY);
				break;
			case 220 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
					}
				else
					{
					// 3D circle 220 takes two parents and the radius term, with an extra 0
					// argument.
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], 0, f, d, s, v, l, sX, sY);
					}
				break;
			case 221 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					break;
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				break;
			case 225 :
				if (Geopro.dimension == 2)
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.gerade[geradenZahl] =
						new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
					}
				break;
			case 227 :
			case 228 :
				Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
				break;
			case 229 :
				Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], f, d, s, v, l, sX, sY);
				break;
			case 230 :
			case 231 :
			case 250 :
			case 251 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
				break;
			case 232 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
				break;
			case 233 :
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), -1, Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
				break;
			case 234 : // angles given in degrees, converted to radians
				Geopro.gerade[geradenZahl] =
					new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], (Skalar.zahl(txt[2])) * Math.PI / 180, (Skalar.zahl(txt[3])) * Math.PI / 180, f, d, s, v, l, sX, sY);
				break;
			case 238 :
				// anz is the number of points, i.e. all fields but the last. Points are stored
				// from the top index down, so for 3,7,9,203 txte[maxPunkte] is 3, the next lower
				// slot 7 and the one below that 9; the last field, 203, is passed whole.
				int anz = (a - 1) % 100;
				int[] txte = new int [Gerade.maxPunkte + 1];
				for (int k = 0; k < anz; k++)
					{
					txte[Gerade.maxPunkte - k] = Skalar.ganze(txt[k]);
					}
				Geopro.gerade[geradenZahl] = new Gerade(t, name, txte, Skalar.ganze(txt[a-1]), f, d, s, l, sX, sY);
				break;
			default :
			}
		}

	/**
	 * Reads a polygon record with the same name, attribute and layer handling as lines, but
	 * without phi.
	 */
	void vieleckInterpretieren(int t, String z)
		{
		StringTokenizer tt = new StringTokenizer(z, ";");
		String name = "_";
		if (z.charAt(0) != ';') name = tt.nextToken();
		String daten = tt.nextToken();
		StringTokenizer dt = new StringTokenizer(daten, ",");
		// a counts the corner fields for types 302 and 307.
		int a = dt.countTokens();
		String txt[] = new String[Vieleck.maxEcken + 1];
		for (int j = 0; j < Vieleck.maxEcken + 1; j++)
			{
			txt[j] = "-1";
			}

		int i = 0;
		while (dt.hasMoreTokens()) // read data
			{
			txt[i] = dt.nextToken();
			i++;
			}

		int l[] = new int[5];
		int f = 0;
		int d = 2;
		int s = 1;
		int v = 0;
		int sX = 0, sY = 0;
		if (tt.hasMoreTokens()) // read format record
			{
			String stift = tt.nextToken();
			StringTokenizer st = new StringTokenizer(stift, ",");
			if (st.hasMoreTokens())
				{
				f = Skalar.ganze(st.nextToken());
				if (st.hasMoreTokens())
					{
					d = Skalar.ganze(st.nextToken());
					if (st.hasMoreTokens())
						{
						s = Skalar.ganze(st.nextToken());
						if (st.hasMoreTokens())
							{
							v = Skalar.ganze(st.nextToken());
							if (st.hasMoreTokens())
								{
								sX = Skalar.ganze(st.nextToken());
								if (st.hasMoreTokens()) sY = Skalar.ganze(st.nextToken());
								}
							}
						}
					}
				}
			if (tt.countTokens() == 2) // read layer record
				{
				String layer = tt.nextToken();
				StringTokenizer lt = new StringTokenizer(layer, ",");
				if (lt.countTokens() == 1)
					{
					int ll = Skalar.ganze(lt.nextToken());
					if (ll < 0 || ll > 4) ll = 0;
					l[ll] = 1;
					}
				else if (lt.countTokens() == 5)
					{
					for (int j = 0; j < 5; j++)
						{
						l[j] = Skalar.ganze(lt.nextToken());
						}
					}
				} 
			else
				{
				l[0] = 1;
				}

			}
		// Same old colour unpacking as in geradeInterpretieren, without the check against the
		// colour count.
		if (dateiVersion <= 2)
			{
			int rf = 0;
			int ff = 0;
			if (v == 0)
				{
				rf = f;
				}
			else
				{
				rf = v / 10;
				ff = f;
				}
			if (rf >= 6) rf++;
			if (ff >= 6) ff++;
			v = v % 10;
			f = 100 * ff + rf;
			}
		else
			{
			f = farbKorrektur(f);
			}
		if (d < 0 || d > 7) d = 0;
		// Polygon strokes are limited to 1 to 4, and fill to 0 to 15.
		if (s < 1 || s > 4) s = 1;
		if (v < 0 || v > 15) v = 0;

		switch (t)
			{
			case 300 :
			case 301 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
				break;
			case 302 :
			case 307 :
				int[] ecken = new int[Vieleck.maxEcken + 1];
				// Corners are stored from the top index down: 4,5,6 puts 4 at maxEcken, 5 below it
				// and 6 below that, and a = 3 is passed as the count.
				for (int k = 0; k < a; k++)
					{
					ecken[Vieleck.maxEcken - k] = Skalar.ganze(txt[k]);
					}
				Geopro.vieleck[vieleckZahl] = new Vieleck(t, name, ecken, a, f, d, s, v, l, sX, sY);
				break;
			case 303 :
				if (Geopro.dimension == 2)
					{
					Geopro.vieleck[vieleckZahl] =
						new Vieleck(
							t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
					}
				else
					{
					Geopro.vieleck[vieleckZahl] =
						new Vieleck(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
					}
				break;
			case 304 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
				break;
			case 305 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), txt[1], txt[2], txt[3], txt[4], f, d, s, v, l, sX, sY);
				break;
			case 306 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
				break;
			case 308 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), txt[1], txt[2], txt[3], txt[4], f, d, s, v, l, sX, sY);
				break;
			case 309 :
				Geopro.vieleck[vieleckZahl] =
					new Vieleck(
						t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
				break;

			default :
			}

		}

  /**
   * Reads a plane record in the same way as vieleckInterpretieren, but with stroke allowed from 1
   * to 7 and fill from 0 to 7.
   */
  void ebeneInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }    
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    // At most five data fields; more overrun the array and end in the caller's error report.
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int l[] = new int[5];
    int f=0,d=2,s=1,v=0,sX=0,sY=0;
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() )
      {
        f=Skalar.ganze(st.nextToken());
        if( st.hasMoreTokens() )
        {
          d=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            s=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              v=Skalar.ganze(st.nextToken());
              if( st.hasMoreTokens() )
              {
                sX=Skalar.ganze(st.nextToken());
                if( st.hasMoreTokens() )
                {
                  sY=Skalar.ganze(st.nextToken());
                }
              }
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      int rf=0,ff=0;
      if( v==0 ) { rf=f; }
      else { rf=v/10; ff=f; }
      if( rf>=6 ) rf++;
      if( ff>=6 ) ff++;
      v=v%10;
      f=100*ff+rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    if( d<0 || d>7 ) d=0;
    if( s<1 || s>7 ) s=1;
    if( v<0 || v>7 ) v=0;
    
    switch (t)
    {
      case 409:
      case 411:
      case 412:
      case 413:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),f,d,s,v,l,sX,sY);break;
      case 400:
      case 424:
      case 423:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,d,s,v,l,sX,sY);break;
      case 429:
      case 419:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,txt[0],txt[1],txt[2],txt[3],f,d,s,v,l,sX,sY);break;
      case 401:
      case 402:
      case 403:
      case 404:
      case 405:
      case 406:
      case 407:
      case 408:
      case 421:
      case 439:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,s,v,l,sX,sY);break;
      case 420:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.zahl(txt[1]),f,d,s,v,l,sX,sY);break;
      case 422:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,d,s,v,l,sX,sY);break;
    }
  }
  
  /**
   * Reads a solid record. Its format segment has no label offset, so only colour, thickness,
   * stroke and fill are read.
   */
  void koerperInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }  
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0,d=2,s=1,v=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() )
      {
        f=Skalar.ganze(st.nextToken());
        if( st.hasMoreTokens() )
        {
          d=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            s=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              v=Skalar.ganze(st.nextToken());
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      int rf=0,ff=0;
      if( v==0 ) { rf=f; }
      else { rf=v/10; ff=f; }
      if( rf>=6 ) rf++;
      if( ff>=6 ) ff++;
      v=v%10;
      f=100*ff+rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    if( d<0 || d>7 ) d=0;
    if( s<1 || s>4 ) s=1;
    if( v<0 || v>7 ) v=0;

    switch (t)
    {
      case 508:
      case 509:
      case 510:
      case 511:
      case 512:
      case 500:
        // Edge lengths and the halb value are passed to Koerper as text.
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),txt[1],f,d,s,v,l);break;
      case 501:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),txt[1],txt[2],txt[3],f,d,s,v,l);break;
      case 502:
      case 503:
      case 504:
      case 505:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,d,s,v,l);break;
      case 506:
      case 507:
      case 519:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,s,v,l);break;
    }
    
  }
  
  /**
   * Reads a measure record whose first field is name,option; option defaults to 1 when absent.
   */
  void massInterpretieren( int t , String z)
  {
    // ggf. Namen und Option abtrennen
    String n="_";
    String name="";
    int option=1;
    StringTokenizer tt=new StringTokenizer(z,(";"));
    if( z.charAt(0)!=';' )
    {
      n = tt.nextToken();
    }    
    // For a nameless record, n is '_' and becomes the name.
    StringTokenizer nt=new StringTokenizer(n,(","));
    if( nt.hasMoreTokens() )
    {
      name = nt.nextToken();
      if( nt.hasMoreTokens() )
      {
        option=Skalar.ganze(nt.nextToken());
      }
    }
    else
    {
      name = n; 
    }
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0,v=0,sX=0,sY=0;
    double phi=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      // A three-value format segment is the older layout: colour, label x, label y. Otherwise the
      // fields are colour, fill, label x, label y and phi, in the order massSchreiben writes them.
      if( st.countTokens() == 3 )
      {
        if( st.hasMoreTokens() )
        { 
          f=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            sX=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              sY=Skalar.ganze(st.nextToken());
            }
          } 
        }
      }
      else
      {
        if( st.hasMoreTokens() )
        { 
          f=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            v=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              sX=Skalar.ganze(st.nextToken());
              if( st.hasMoreTokens() )
              {
                sY=Skalar.ganze(st.nextToken());
                if( st.hasMoreTokens() )
                {
                  phi=Skalar.zahl(st.nextToken());
                }
              }
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      // Only the old colour index shift applies here; there is no packed fill colour.
      int rf=f;
      if( rf>=6 ) rf++;
      f=rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    if( v<0 || v>7 ) v=0;
    
    switch (t)
    {
      // The types that massSchreiben writes with phi get phi passed here. Every type takes four
      // data fields, including the -1 padding.
      case 600:
      case 604:
      case 601:
      case 615:
        Geopro.mass[messZahl] = new Messen(t,name,option,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,v,l,sX,sY,phi);break;
      case 603:
      case 605:
      case 602:
      case 606:
      case 607:
      case 608:
      case 609:
      case 610:
      case 611:
      case 612:
      case 613:
      case 614:
      case 616:
      case 617:
        Geopro.mass[messZahl] = new Messen(t,name,option,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,v,l,sX,sY);break;
    }
  }
  
  /**
   * Reads a transformation record. Only the colour is taken from the format segment, and up to six
   * data fields are allowed, for types 718 and 719.
   */
  void abbildInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }    
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[6];
    
    for(int j=0; j<6; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() ) f=Skalar.ganze(st.nextToken());
      
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      int rf=f;
      if( rf>=6 ) rf++;
      f=rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    switch (t)
    {
      case 702:
      case 703:
      case 706:
      case 708:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),f,l);break;
      case 700:
      case 707:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,l);break;
      case 704:
      case 709:
      case 710:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,l);break;
      case 701:
        if( Geopro.dimension==2 )
          Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),txt[1],f,l);
        else
          Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),txt[2],f,l);
        break;
      case 705:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),txt[1],f,l);break;
      case 719:
        // Type 719 parses six numbers for matrix and shift; type 718 six parent numbers.
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.zahl(txt[0]),Skalar.zahl(txt[1]),Skalar.zahl(txt[2]),Skalar.zahl(txt[3]),Skalar.zahl(txt[4]),Skalar.zahl(txt[5]),f,l);break;
      case 718:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),Skalar.ganze(txt[4]),Skalar.ganze(txt[5]),f,l);break;
      case 720:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,txt[0],f,l);break;
    }
  }
  
  /**
   * Reads a label record whose first field is the label text.
   */
  void markeInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }    
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    // The fifth field defaults to 0 instead of -1, so a missing art value for 806 reads as 0.
    txt[4]="0";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0,d=2,v=0,sX=0,sY=0;
    double phi=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() )
      {
        f=Skalar.ganze(st.nextToken());
        if( st.hasMoreTokens() )
        {
          d=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            v=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              sX=Skalar.ganze(st.nextToken());
              if( st.hasMoreTokens() )
              {
                sY=Skalar.ganze(st.nextToken());
                if( st.hasMoreTokens() )
                {
                  phi=Skalar.zahl(st.nextToken());
                }
              }
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      // Old files kept the fill style and a second colour in v. v 23 with f 6 gives style 3,
      // colour 2 and f 702 after the slot shift. When the tens digit is 0, f keeps its value as
      // read.
      int f1=v%10, f2=v/10, f3=f;
      if( f3>=6 ) f3++;
      v=f1;
      if( f2>0 ) f=100*f3+f2;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    // Thickness has no upper limit here, because type 808 carries 10 * strich + dicke in it.
    if( d<0 ) d=0;
    if( v<0 || v>7 ) v=0;

    switch (t)
    {
      case 800:
      case 801:
        // A missing size for 800 and 801 becomes 0.
        if( txt[2].equals("-1") ) txt[2]="0";
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,d,v,l,sX,sY,phi);break;
      case 802:
      case 803:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,v,l,sX,sY);break;
      case 804:
      case 805:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,v,l,sX,sY);break;
      case 806:
        // Type 806 takes three parents, the radius as a number and the art value from the fifth
        // field.
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.zahl(txt[3]),Skalar.ganze(txt[4]),f,d,v,l,sX,sY);break;
      case 807:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.zahl(txt[1]),Skalar.ganze(txt[2]),f,d,v,l,sX,sY);break;
      case 808:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.zahl(txt[2]),Skalar.ganze(txt[3]),f,d,v,l,sX,sY,phi);break;
    }
  }

  /** Bestimmt die Feinheit einer Zahlendarstellung
    * @param d Zahl, deren Feinheit ermittelt werden soll
    * @return Feinheit (0..3)
    */
  int feinheit(double d)
  {
    // Maps a step width to a fineness level: 0.1 gives 0, 0.05 gives 1, 0.01 gives 2, 0.001 gives
    // 3, and any other width gives 2.
    int f=2;
    int n=Skalar.runde(1000*d);
    switch( n )
    {
      case 100: f=0;break;
      case 50:  f=1;break;
      case 10:  f=2;break;
      case 1:   f=3;break;
    }
    return f;
  }

  /** Bestimmt die Feinheit aus einer Anzahl
    * @param anz Anzahl
    * @return Feinheit (0..3)
    */
  int feinheit(int anz)
  {
    // Maps a point count to a fineness level: 100 gives 0, 200 gives 1, 500 gives 2, 1000 gives 3,
    // and any other count gives 2.
    int f=2;
    switch( anz )
    {
      case 1000: f=3;break;
      case 500:  f=2;break;
      case 200:  f=1;break;
      case 100:  f=0;break;
    }
    return f;
  }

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
			String daten=tt.nextToken();
			StringTokenizer dt=new StringTokenizer(daten,",");
			// Up to Ortslinie.maxPunkte + 1 data fields are read, defaulting to -1; a counts them
			// for type 905.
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
	    		if (tt.countTokens()==2) {	// Layer
		    		String layer=tt.nextToken();
		    		StringTokenizer lt=new StringTokenizer(layer,",");
		    		if (lt.countTokens()==1) {
		    			int ll=Skalar.ganze(lt.nextToken());	// Bild-Layer
		    			if ((ll<0)||(ll>4)) ll=0;
		    			l[ll]=1;
		    		} else if (lt.countTokens()==5) {
			    		for (int j=0; j<5; j++) { l[j]=Skalar.ganze(lt.nextToken()); }
			    	} 
	    		} else l[0]=1;
	    	} 
			// Same old unpacking of colour and fill as for lines and polygons.
			if (dateiVersion<=2) {
				// Farbe und Polarnetz ineinander verpackt
				int rf=0, ff=0; 
				if (v==0) { rf=f; } else { rf=v/10; ff=f; }
				if (rf>=6) rf++; if (ff>=6) ff++;
				v=v%10; f=100*ff+rf;				
			} else f=farbKorrektur(f);
	    	if ((d<0)||(d>7)) d=0;
	    	if ((s<1)||(s>4)) s=1;		
        	if ((v<0)||(v>7)) v=0;
        	// Konstruktions-Befehl interpretieren
            switch (t)
                {
                    // For old files the fourth field of type 900, a step width, becomes the
                    // fineness; 0.01 gives 2.
                    case 900: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[3]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],txt[2],h,f,d,s,v,l,sX,sY); break; }
                    // For old files the third field of type 901, a point count, becomes the
                    // fineness; 500 gives 2.
                    case 901: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[2]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),h,f,d,s,l,sX,sY); break; }
                    case 902: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[4]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],txt[2],txt[3],h,f,d,s,l,sX,sY); break; }
                    case 903: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[5]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],txt[2],txt[3],txt[4],h,f,d,s,l,sX,sY); break; }
                    case 904: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[3]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),h,f,d,s,v,l,sX,sY); break; }
                    // All fields but the last are points, stored from the top index down; for old
                    // files the last field gives the fineness.
                    case 905: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[a-1]));
                                int[] txte=new int[Ortslinie.maxPunkte+1]; for (int k=0; k<a-1; k++) { txte[Ortslinie.maxPunkte-k]=Skalar.ganze(txt[k]); }
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txte,a-1,h,f,d,s,v,l,sX,sY); break; }
                    case 906: { if (dateiVersion<5) h=feinheit(Skalar.ganze(txt[3]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),h,f,d,s,v,l,sX,sY); break; }
                    case 907: { if (dateiVersion<5) h=feinheit(Skalar.zahl(txt[2]));
                    			Geopro.ortslinie[ortslinienZahl]=new Ortslinie(t,name,txt[0],txt[1],h,f,d,s,v,l,sX,sY); break; }
                    // Type 909 passes no fineness, and an extra 0 after the layers.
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
			// Reads two parents and ops. Unlike the other kinds, the colour always goes through
			// farbKorrektur, whatever the file version.
			String daten=tt.nextToken();
			StringTokenizer dt=new StringTokenizer(daten,",");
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
	    	// Thickness, stroke and fill are clamped as for curves.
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
			// Splits type and data at the first colon; type / 100 picks the reader, so 011 goes to
			// the settings reader with t 11 and 1100 to the algebra reader. A line without a colon
			// makes substring throw. Any exception from a reader is caught and reported with the
			// line index less 11, and reading continues with the next line.
			try {
				int t=0;
				int st=s.indexOf(':');			// Zeile Token (Typ) und restliche Daten trennen 
				String a=s.substring(0,st);
				String z=s.substring(st+1);
				t=Skalar.ganze(a);				// Konstruktions-Objekt als Zahl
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
    void interpretieren()
        {	
    	
    		// Zahlenwerte klären
			punktZahl=0; geradenZahl=0; vieleckZahl=0; ebenenZahl=0; koerperZahl=0; messZahl=0; abbildZahl=0; markenZahl=0; ortslinienZahl=0; gebietZahl=0; objektZahl=0;
			// The a to d values, the algebra text and all terms are reset before reading, so
			// values from the previous construction do not carry over.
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
				// Header line: the digit after '[' sets dateiVersion to 1 through 6, so [6] gives
				// 6. A missing bracket or any other digit leaves 0.
				if (zeile.charAt(0)=='!') {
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
					// Picture line as bildSchreiben writes it: position 1 holds '!' when the
					// picture is shown, the path runs to the first ';', and missing values default
					// to 0, 0, 0 and 1.0.
					hatBild=true;									// Bild ja oder nein (als Unterlage)
					try {											// Bild
						if (zeile.charAt(1)=='!') Geopro.mitBild=true; else Geopro.mitBild=false;
						String daten=zeile.substring(2);	// ohne © und Kennung
						String parameter="";	
						StringTokenizer dt=new StringTokenizer(daten,";");
						bildPfad=dt.nextToken();
						if (dt.hasMoreTokens()) parameter=dt.nextToken();
						// Position, Winkel und Skalierung des Bildes
				  		StringTokenizer pt=new StringTokenizer(parameter,",");
				  		if (pt.hasMoreTokens()) bildDx=Skalar.ganze(pt.nextToken()); else bildDx=0;
						if (pt.hasMoreTokens()) bildDy=Skalar.ganze(pt.nextToken()); else bildDy=0;
						if (pt.hasMoreTokens()) bildWinkel=Skalar.ganze(pt.nextToken()); else bildWinkel=0;
						if (pt.hasMoreTokens()) bildSkala=Skalar.zahl(pt.nextToken()); else bildSkala=1.0;
						// Bild laden
						bild=ImageIO.read(new File(bildPfad));
						// The second read gives a separate image object for originalBild. Any
						// failure, including a missing file, clears hatBild and reports the path.
						originalBild=ImageIO.read(new File(bildPfad));
					} catch (Exception ex) { hatBild=false; Geopro.infoLeiste.fehlerMeldung("Kein Bild "+bildPfad+" !"); }
				} else if (zeile.charAt(0)=='#') {		// Kommentar-Zeile				                   
					// Comment lines go to Geopro.kommentar.
					Geopro.kommentar.interpretieren(zeile);
				} else zeileInterpretieren(i,zeile);			// interpretieren
            }
            
            // Saves ende as it stands after reading.
            altesEnde=ende; 
			
            // Algebra-Eingabe 
			Geopro.mitAlgebra=false;
			// Non-empty algebra text ticks the save box, so the next schreiben writes it again.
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
			// schriftTyp 0 to 3 maps to plain, italic, bold and bold italic; other values keep the
			// previous style.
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
    void bereichUnterlage(Graphics2D g, boolean w)
    {
		// Hintergrund
		if (w) {
			// Fills the frame only when w is set: dark grey for hellHinten 0, near white for 1,
			// and the chosen colour farbe[13] for 2. Other values fill with the colour g already
			// holds.
			switch (Geopro.hellHinten) {
				case 0:	g.setColor(new Color(50,50,50)); 	break;
				case 1:	g.setColor(new Color(245,245,245)); break;			// schönes Weiß
				case 2: g.setColor(Geopro.farbe[13]); 		break; }
			g.fill(new Rectangle2D.Double(links,oben,breite,hoehe));
		}
    }
    	
	/**
	 * Draws the frame decorations when Geopro.mitBereich is set. With w it adds the centre mark
	 * and the format box; the dashed border with corner and side markers is drawn in both cases.
	 */
	void bereichZeichnen(Graphics2D g, boolean w)
		{
			// Bereich
			if (Geopro.mitBereich) 
			{	
				// Mittelpunkt
				if (w) {
					int r=10; int X0=Geopro.mitteX; int Y0=Geopro.mitteY;
					// With zoom centre 0 the mark sits at the origin with radius 20, instead of at
					// the view centre with radius 10.
					if (Geopro.zoomZentrum==0) { r=20; X0=0; Y0=0; }
					// Kreuz
					g.setStroke(new BasicStroke(0.75f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
					g.setColor(Geopro.bereich);
					// The cross arms reach twice the radius on each side.
					g.drawLine(X0-2*r, Y0, X0+2*r, Y0);
					g.drawLine(X0, Y0-2*r, X0, Y0+2*r);
					// Kreis 
					switch (Geopro.hellHinten) {
						case 0:	g.setColor(Color.black); break;
						case 1:	g.setColor(Color.white); break;
						case 2: g.setColor(Geopro.farbe[13]); break; }
					// The disc is filled in the background colour over the cross, then ringed, so
					// the inner part of the cross is covered.
					g.fillOval(X0-r,Y0-r,2*r,2*r);							// Kreisfläche
					g.setColor(Geopro.bereich);
					g.drawOval(X0-r,Y0-r,2*r,2*r);							// mit Kreis-Rand
				}
				// Ecken
				int s=6; double cm=Geopro.cm;
				g.setFont(new Font("Arial",Font.PLAIN,10));
				// Dashed pattern for the border, then a plain pattern for the markers.
				Attribute.stilmuster(g, 2, 2); g.setColor(Geopro.bereich); 	// gestrichelter Border
				g.draw(new Rectangle2D.Double(links,oben,breite,hoehe));
				Attribute.stilmuster(g, 1, 2); 
				// Frame edges rounded to whole pixels: l left, o top, r right, u bottom.
				int l=Skalar.runde(links); int o=Skalar.runde(oben); int r=l+Skalar.runde(breite); int u=o+Skalar.runde(hoehe);
				// Each corner gets a 6-pixel square with a filled triangle covering half of it.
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
					// The box is 52 high (three text lines of 14 plus 10), sits 7 to the right of
					// the frame and is flush with its bottom.
					double hh=3*14+10; double oo=oben+hoehe-hh;
					g.fill(new RoundRectangle2D.Double(links+breite+7,oo,80,hh,10,10));
					g.setColor(Color.black); 		// Rahmen
					g.draw(new RoundRectangle2D.Double(links+breite+7,oo,80,hh,10,10));
					// With the grid on, the first line gives the grid unit in millimetres;
					// otherwise it gives the zoom in percent. When Geopro.faktor equals Geopro.cm
					// it reads 10 mm or 100%.
					if (Geopro.mitGitter) g.drawString(Skalar.runde(10*Geopro.faktor/cm)+" mm Einheit",Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-37)); 
					else g.drawString((Skalar.runde(100*Geopro.faktor/cm))+"%",Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-37)); 	   	
					// Frame size in centimetres with one decimal.
					String s1=Skalar.runde(breite/cm,1)+" cm breit", s2=Skalar.runde(hoehe/cm,1)+" cm hoch";
					g.drawString(s1,Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-22));
					g.drawString(s2,Skalar.runde(links+breite+10),Skalar.runde(oben+hoehe-7));	
				}

			}
		}

}

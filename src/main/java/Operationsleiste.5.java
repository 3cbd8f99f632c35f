/////////////////////////////////////////////////////
/////
///// Operationsleiste der Bildschirmoberraeche
/////
/////////////////////////////////////////////////////

class Operationsleiste extends Objektleiste {

	// erzeugt den String fuer die Anzeige im Status
	String objektWunsch () {	
		int m = Messen.fangzahl;
		int p = Punkt.fangzahl;
		int l = Gerade.fangzahl;
		int v = Vieleck.fangzahl;
		int f = Ebene.fangzahl;
		int k = Koerper.fangzahl;
		int t = Abbild.fangzahl;
		int o = Ortslinie.fangzahl;
		int K = Bildtafel.klickZahl;

		String s = "";
		String ss = "";
		// The prefix counts neither graphs (o) nor clicks (K), so a request for only curves or
		// only clicks has no "Wähle:" in front.
		if (m + p + l + v + f + k + t > 0) ss="Wähle:  ";
		if (m > 0) s = s + m + " Parameter  ";
		if (p > 0) s = s + p + " Punkt(e)  ";
		if (l > 0) s = s + l + " Linie(n)  ";
		if (v > 0) s = s + v + " Vieleck(e)  ";
		if (f > 0) s = s + f + " Fläche(n)  ";
		if (k > 0) s = s + k + " Körper  ";
		if (t > 0) s = s + t + " Abbildung(en)  ";
		if (o > 0) s = s + o + " Graph bzw. Kurve  ";
		// Shows the clicks still missing, not the total: with klickZahl 3 and bogenKlicks 1 this
		// reads "2 Klick(s)".
		if (K > 0) s = s + (K - Geopro.vorschauGerade.bogenKlicks) + " Klick(s) ";
		return ss + s;
	}

	// definiert, wie viele Objekte welcher Art der User festlegen soll
	void fangZahlen (int m, int p, int g, int v, int e, int s, int R, int t, int o, int K) {

		//--- kein Fangen, alle Kontrollmarken ausschalten ---

		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
			Geopro.punkt[i].gefangen = false;		

		// Only the first geradenZahl entries of the current construction are cleared; the same
		// holds for each loop below.
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
			Geopro.gerade[i].gefangen = false;

		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
			Geopro.vieleck[i].gefangen = false;

		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++)
			Geopro.ebene[i].gefangen = false;
			
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++)
			Geopro.koerper[i].gefangen = false;
			
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
			Geopro.abbild[i].gefangen = false;
	
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++)
			Geopro.marke[i].gefangen = false;
			
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
			Geopro.ortslinie[i].gefangen = false;


		//--- neue Zahlen uebernehmen ---

		Messen.fangzahl = m; 
		Punkt.fangzahl = p;
		// The loop runs up to and including maxEcken, so Punkt.fangliste needs at least maxEcken+1
		// slots; the other lists below need at least 5.
		for (int i=0; i<=Vieleck.maxEcken; i++)
			Punkt.fangliste[i] = -1;
		Gerade.fangzahl = g;
		for (int i=0; i<5; i++)
			Gerade.fangliste[i] = -1;
		Vieleck.fangzahl = v;
		for (int i=0; i<5; i++)
			Vieleck.fangliste[i] = -1;
		Ebene.fangzahl = e;
		for (int i=0; i<5; i++)
			Ebene.fangliste[i] = -1;
		Koerper.fangzahl = s;
		for (int i=0; i<5; i++)
			Koerper.fangliste[i] = -1;
		Abbild.fangzahl = t;
		for (int i=0; i<5; i++)
			Abbild.fangliste[i] = -1;
		Ortslinie.fangzahl = o;
		for (int i=0; i<5; i++)
			Ortslinie.fangliste[i] = -1;

		Bildtafel.klickZahl = K; // Anzahl der Klicks bei Kurven

		// Reset before objektWunsch runs, so the status text first shows the full click count K.
		Geopro.vorschauGerade.bogenKlicks = 0; // wird bei Kurven gezaehlt

		// aktualisieren
		Geopro.objektWuensche = objektWunsch ();
	}

	// Summe aller noch zu fangenden Objekte und Klicks
	int fangAnzahl () {
		// Unlike the status text, this uses klickZahl without subtracting bogenKlicks; a result of
		// 0 means nothing is left to choose.
		return Messen.fangzahl + Punkt.fangzahl + Gerade.fangzahl + Vieleck.fangzahl + 
			Koerper.fangzahl + Ebene.fangzahl + Abbild.fangzahl + Ortslinie.fangzahl + Bildtafel.klickZahl;
	}

	// schreibt einen Objektnamen ins Feld
	void namenVorschlagen (int art) {
		String name = "";
		// In demo mode the name field is left alone entirely, not even focused.
		if (!Geopro.demo) {
			Attribute.nameEingabe.requestFocus();
			// Without mitNamen the field gets focus but keeps its text.
			if (Geopro.mitNamen) switch (art) {
					case 0: // Leerzeile
							Attribute.nameEingabe.setText("");
							break;
					case 1: // Punktobjekte
							name = Punkt.autoName ();
							Attribute.nameEingabe.setText(name);
							// Selecting the suggested name lets typing overwrite it; AWT caps the
							// end index at the text length, so shorter names are selected whole.
							Attribute.nameEingabe.select(0, 20);
							break;
					case 2: // Linienobjekte
							name =  Gerade.autoName ();
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;
					case 3: // Vieleck V_n
							// The number is the current polygon count, so with 3 polygons the
							// proposal is "V_3"; K_ for solids works the same way.
							name = "V_"+Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;
					case 4: // Ebenenobjekte
							name = Ebene.autoName ();
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;
					case 5: // Koerper
							name = "K_"+Geopro.konstruktion[Konstruktion.nummer].koerperZahl;
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;

					// Kinds 6 to 9, passed by handeln, land here and empty the field.
					default:
							Attribute.nameEingabe.setText("");
				} 
		} 
	}

	// Behandlung der Operationen nach dem Drucken einer Taste
	void handeln (int nr, int m, int p, int g, int k, int e, int s, int v, int t, int o, int K) {
		// The hundreds give the object kind: 238 gives 2 (lines), 1003 gives 10 (regions), 1101
		// gives 11 (animations); values below 100 give 0.
		Geopro.objektArt = nr / 100;
		switch (Geopro.objektArt) {
			case 0: // nur den User um Objektdarstellung bitten
					// Arguments pass by position into fangZahlen(m,p,g,v,e,s,R,t,o,K), so the
					// fifth count here (k) becomes Vieleck.fangzahl, e becomes Ebene.fangzahl and
					// s becomes Koerper.fangzahl.
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 1: // Punktobjekte
					Geopro.punktModus = nr;
					// Within this group only 100, 101, 198 and 199 match, and those operations
					// never ask for a parameter, whatever m was passed.
					if (nr <= 101 || nr >= 198) m = 0;
					namenVorschlagen (1);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 2: // Linienobjekte
					Geopro.geradenModus = nr;
					if (nr == 238) para ("Regression:", "", false, false, false, false, false, true, false, false, false);
					namenVorschlagen (2);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 3: // Vielecke
					Geopro.vieleckModus = nr;
					namenVorschlagen (3);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 4: // Ebenen
					Geopro.ebenenModus = nr;
					namenVorschlagen (4);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 5: // Koerper
					Geopro.koerperModus = nr;
					namenVorschlagen (5);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 6: // Messobjekte
					Geopro.messModus = nr;
					para ("","",false,false,false,false,false,false,false,false,true);
					namenVorschlagen (6);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 7: // Abbildungen
					Geopro.abbildModus = nr;
					namenVorschlagen (7);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 8: // Markenobjekte
					Geopro.markenModus = nr;
					if (nr == 802 || nr == 803 || nr == 807 || nr == 808) 
						para ("","",false,false,false,false,false,false,true,true,true);
					namenVorschlagen (8);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 9: // Ortslinienobjekte
					Geopro.ortslinienModus = nr;
					if (nr == 905) para ("","",false,false,false,true,false,false,false,false,false);
					namenVorschlagen (9);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			// Regions and animations skip namenVorschlagen, so the name field keeps whatever it
			// held before.
			case 10: // Gebiete
					Geopro.gebietModus = nr;
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 11: // Animationen
					Geopro.animationsModus = nr;
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
		}
	}

	// entscheidet welches der *.gif-Bilder jeweils zu waehlen ist
	static int bildNummer (int m) {
		int nr=0;
		// The result is a picture index within the group of the operation's hundreds, which is why
		// small numbers repeat across groups.
		switch (m) {

// --- Operation beenden ---
			case   0 : nr = 0; break; // Enter
			case   1 : nr = 11; break; // WGT

// --- Verschiebemodi ---
			case   2 : nr = 14; break; // Verschieben an Geraden
			case   3 : nr = 13; break; // Verschieben an Vielecken
			case   4 : nr = 15; break; // Verschieben in Ebenen
			case   5 : nr = 12; break; // Verschieben im Raum
			case   6 : nr = 10; break; // an Graphen (Ortslinie)
			case   7 : nr = 19; break; // Dehnen an Geraden
			case   8 : nr = 18; break; // Dehnen an Vielecken
			case   9 : nr = 17; break; // Dehnen in Ebenen
			case  10 : nr = 16; break; // Dehnen im Raum
			case 100 : nr = 0; break; // Enter
			case 101 : nr = 1; break; // sichtbar machen
			case 103 : nr = 17; break; // freier Punkt
			case 104 : nr = 3; break; // Punktverschiebung in der Ebene
			case 106 : nr = 18; break; // Deckpunkt
			case 108 : nr = 19; break; // variabler Drehpunkt
			case 109 : nr = 20; break; // Stab
			case 111 : nr = 4; break; // Spiegeln an Punkt
			case 112 : nr = 5; break; // Spiegeln an Gerade
			case 113 : nr = 6; break; // Spiegeln an Ebene
			case 114 : nr = 7; break; // Spiegeln an Kugel
			case 115 : nr = 8; break; // Spiegeln an Strecke
			case 116 : nr = 9; break; // Projektion auf Kugel
			// Some operations use another picture in 2D: 117 gives 10 when dimension is 2,
			// otherwise 21.
			case 117 : nr = Geopro.dimension==2 ? 10:21; break; // freier Punkt
			case 118 : nr = Geopro.dimension==2 ? 11:22; break; // Punktverschiebung im Raum
			case 120 : nr = 28; break; // Hoehenfusspunkt
			case 121 : nr = 12; break; // Mittelpunkt
			case 122 : nr = 13; break; // Mittelsenkrechte
			case 123 : nr = 14; break; // Schnittpunkt
			case 124 : nr = 15; break; // Lotfusspunkt
			case 125 : nr = 32; break; // Punktmarke
			case 126 : nr = 23; break; // Kugeln, 2Punkte
			case 129 : nr = 2; break; // Winkelscheitelpunkt
			case 130 : nr = 29; break; // Dürerpunkt, Konchoide
			case 131 : nr = 26; break; // Umkreismittelpunkt
			case 137 : nr = 27; break; // Konstruktionsstart
			case 139 : nr = 30; break; // Flaeche verschieben
			case 140 : nr = 37; break; // Objekt verschieben
			case 150 : nr = 33; break; // Schattenpunkt
			case 151 : nr = 34; break; // Mantelpunkt
			case 198 : nr = 31; break; // Parallel-senkrecht-schneiden
			case 199 : nr = 32; break; // DoE

// --- Linien ---
			case 200 : nr = 0; break; // Enter
			case 201 : nr = 1; break; // WGT
			case 202 : nr = 2; break; // Markierung
			case 203 : nr = 3; break; // Linie ein Punkt
			case 204 : nr = 4; break; // Linie durch Punkte
			case 205 : nr = 5; break; // Linie zw. Punkten
			case 206 : nr = 6; break; // Halbgerade
			case 207 : nr = 7; break; // freie Gerade
			case 209 : nr = Geopro.dimension==2? 40:9; break; // Linie im Raum
			case 210 : nr = Geopro.dimension==2? 41:10; break;
			case 211 : nr = Geopro.dimension==2? 42:11; break;
			case 212 : nr = 12; break; // n-t-paralleLI+zu
			case 213 : nr = 13; break; // n-t-senkrechte
			case 214 : nr = 14; break; // Ripsregel
			case 215 : nr = 15; break; // Normalbündel
			case 217 : nr = 16; break; // BoD
			case 218 : nr = 8; break; // Sichtbares
			case 220 : nr = Geopro.dimension==2? 20:25; break; // Winkelhalbierende
			case 221 : nr = Geopro.dimension==2? 21:26; break; // n-t-senkrechte im Dreieck
			case 222 : nr = 22; break; // echte Loetestrecke
			case 223 : nr = 23; break; // Quadratlinie
			case 224 : nr = 24; break; // Trapezlinie
			case 225 : nr = Geopro.dimension==2? 19: 27; break; // n-t-Parallele von [DE]
			case 226 : nr = 28; break; // Schnittlinie
			case 227 : nr = 29; break; // Normalsegment
			case 228 : nr = 30; break; // Naechstliegende Punkte
			case 230 : nr = 32; break; // Linienmarke
			case 231 : nr = 31; break; // Pol Polare
			case 232 : nr = 33; break; // Schattenlinie
			case 233 : nr = 35; break; // Lichtlinie
			case 234 : nr = 34; break; // Mantellinie
			case 238 : nr = 17; break; // Linienregression
			case 239 : nr = 36; break; // Gerade verschieben
			case 240 : nr = 37; break; // Strecke verschieben
			case 241 : nr = 38; break; // Halbgerade verschieben
			case 242 : nr = 39; break; // Linie verschieben
			case 249 : nr = 40; break; // Schnittlinie+zu
			// Both operations share one picture.
			case 250 : case 251 : nr = 41; break; //  = [SS]

// --- Vielecke ---
			case 300 : nr = 0; break; // Enter
			case 301 : nr = 1; break; // WGT
			case 302 : nr = 2; break; // Markierung
			case 303 : nr = Geopro.dimension==2 ? 3:6; break; // Vieleck
			case 304 : nr = 7; break; // Kurve
			case 305 : nr = 5; break; // Vieleck verschieben
			case 306 : nr = 4; break; // kleineres Vieleck
			case 307 : nr = 10; break; // Vieleck entartet
			case 308 : nr = 8; break; // Pixel
			case 309 : nr = 9; break; // Bedeckung im Raum
			case 310 : nr = 11; break; // n-t-Splinekurve
			
// --- Ebenen ---
			case 400 : nr =  0; break; // Enter
			case 401 : nr =  1; break; // WGT
			case 402 : nr =  2; break; // Markierung
			case 403 : nr =  3; break; // Ebene, ein Punkt

			case 404 : nr =  4; break; // Durch drei Punkte
			case 405 : nr =  5; break; // Zylinder
			case 406 : nr =  6; break; // Kegel
			case 407 : nr =  7; break; // Pyramide
			case 409 : nr =  9; break; // Mantel
			case 411 : nr = 11; break; // Rotationsflaeche
			case 412 : nr = 12; break; // Hülle einer Flaeche
			case 413 : nr = 13; break; // Bahnflaeche
			case 420 : nr = 14; break; // Pixel
			case 421 : nr = 15; break; // Flaeche verschieben
			case 422 : nr = 16; break; // bedeckende Gerade
			case 423 : nr = 17; break; // bedeckende Ebene
			case 439 : nr = 19; break; // Fluchtpunktebene

			case 500 : nr =  0; break; // Enter
			case 501 : nr =  1; break; // WGT
			case 502 : nr =  2; break; // Markierung
			case 503 : nr =  3; break; // Vierfach
			case 504 : nr =  4; break; // Zylindermantel
			case 505 : nr =  5; break; // Verschieben
			case 506 : nr =  6; break; // kleinere Pyramide
			case 507 : nr =  7; break; // Sternpyramide
			case 508 : nr =  8; break; // Ebenenausschnitt
			case 509 : nr =  9; break; // Rotationskoerper
			case 510 : nr = 10; break; // Graph
			case 511 : nr = 11; break; // Kegel, kleinere
			case 512 : nr = 12; break; // deckende Ebene
			case 519 : nr = 19; break; // Koerper-der-Flaeche

			case 600: nr = 0; break; // Enter
			case 601: nr = 1; break; // WGT
			case 602: nr = 2; break; // Marken
			case 603: nr = 3; break; // Fotowand
			case 604: nr = 4; break; // Fotoverschiebung
			case 605: nr = 5; break;
			case 606: nr = 6; break;
			case 607: nr = 7; break;
			case 608: nr = 8; break;
			case 609: nr = 9; break; // Kurvenanimation
			case 610: nr = 10; break;
			case 611: nr = 11; break;
			case 612: nr = 12; break;
			case 613: nr = 13; break;
			case 614: nr = 14; break; // Objektspiegeln
			case 615: nr = 15; break;
			case 616: nr = 16; break; // Teilverschieben
			case 617: nr = 17; break;
			
// --- Abbildungen ---
			case 700 : nr =  0; break; // Enter
			case 701 : nr =  Geopro.dimension==2 ? 1:2; break; // WGT
			case 702 : nr =  3; break; // Abbildung
			case 703 : nr =  4; break; // Kegel

			case 704 : nr =  5; break; // Körper
			case 705 : nr =  6; break; // Spiegelung von Punkt
			case 706 : nr =  7; break; // Spiegelung an Gerade
			case 707 : nr =  8; break; // Spiegelung an Ebene
			case 708 : nr =  9; break; // Spiegelung an Kugel
			case 709 : nr = 10; break; // Drehung
			case 710 : nr = 11; break; // Drehung an Gerade
			case 718 : nr = 13; break; // Projektion
			case 719 : nr = 12; break; // Projektion an Kugel
			case 720 : nr = 14; break; // Schattenabbildung
			
// --- Markenobjekte ---
			case 800 : nr = 0; break; // Enter
			case 801 : nr = 1; break; // WGT
			case 802 : nr = 2; break; // PunktMarken
			case 803 : nr = 3; break; // Winkelmarke 
			case 804 : nr = 4; break; // FarbVorgaben
			case 805 : nr = 5; break; // GrößenVorgaben
			case 806 : nr = 6; break;
			case 807 : nr = 7; break;
			case 808 : nr = 8; break;

// --- Ortslinienobjekte ---
			case 900 : nr =  2; break; // Eingrenzungen (init)
			case 901 : nr =  1; break; // WGT
			case 902 : nr =  3; break; // Dehnung (Strecke)
			// Stretching along a segment and along a line share picture 3.
			case 903 : nr =  3; break; // Dehnung (Gerade)
			case 904 : nr =  4; break; // SChattenbahn
			case 905 : nr =  5; break; // Ta-Fu-Bahn
			case 906 : nr =  6; break; // Anfangsobjekt gleiten
			case 909 : nr =  9; break; // Pol-Polare-Bahn
			case 912 : nr = 10; break; // Kreis im Raum gleitend
			
// --- Gebietsobjekte ---
			case 1001 : nr =  1; break; // WGT
			case 1002 : nr =  2; break; // Gitter
			case 1003 : nr =  3; break; // Häufigkeiten
			case 1004 : nr =  4; break; // Information

// --- Animationsobjekte ---
			case 1101 : nr =  1; break; // Startbedingungen
			case 1103 : nr =  3; break; // End-Test

			// Any unlisted code falls back to picture 0, the same as Enter.
			default : nr = 0;
		}
		return nr;
	}
}

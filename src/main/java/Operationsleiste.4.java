/**
 * Toolbar of the construction operations. Icon numbers are grouped by hundreds, as the texts show:
 * 10-22 view and zoom, 1xx points, 2xx lines and circles, 3xx polygons, 4xx planes and spheres,
 * 5xx solids, 6xx measurements, 7xx mappings, 8xx labels and marks, 9xx curves, 10xx region
 * operations and 11xx animations.
 */
class Operationsleiste extends Objektleiste{


  //bestimmt die Kurz-Beschreibung einer Ikone
	@Override
	void ikonText(int ikonNr, boolean istStatus){
		// The text starts as the current content of the chosen line, because istStatus picks which
		// Infoleiste field is both read here and written at the end. An icon number with no case,
		// or a case that sets nothing, therefore leaves that line as it was.
		String text = (istStatus ? Infoleiste.statusZeile : Infoleiste.infoZeile);
		switch(ikonNr) {
      case  10: text = "Zugmodus"; break;
      case  11: text = "Standardwerte einstellen und Graphik fixieren"; break;
      case  12: text = "Graphik schieben ([ALT]: Druckbereich mitschieben)"; break;
			// The text follows the current Geopro.zoomZentrum, so it must be rebuilt whenever that
			// setting changes. Only 0 to 3 have a text; any other value keeps the previous line.
			case  13: switch(Geopro.zoomZentrum) {
				case  0: text = "Graphik aus linker oberer Ecke zoomen"; break;
				case  1: text = "Graphik aus Koordinatenursprung zoomen"; break;
				case  2: text = "Graphik aus Bereichsmitte zoomen"; break;
				case  3: text = "Graphik aus Kontrollpunkt zoomen"; break;
				} break;            
      case  14: text = "Ansicht im Raumbild ändern"; break;
			case  15: text = "Würfelkante zoomen"; break;
      case  16: text = "Normal zu Ebene oder parallel zu Gerade umprojizieren"; break;
			case  17: text = "Raumbild zeigen"; break;
			case  18: text = "Vier Tafeln zeigen"; break;
      case  19: text = "Horizontale Rollbalken ein/aus"; break;
			case  20: text = "Vertikale Rollbalken ein/aus"; break;
			case  21: text = "Um Horizontale animieren"; break;
			case  22: text = "Um Vertikale animieren"; break;
      case 100: text = "Festpunkt setzen mit Maus"; break;
      // This case tests for dimension 3, while most others test for dimension 2. A dimension that
      // is neither value gets the 2D text here but the 3D text in the cases that test for 2.
      case 101: text = Geopro.dimension==3 ? "Basispunkt ([Shift]: z-Koordinate im Raumbild ändern) oder "+
                                   "Gleitpunkt"
                                 : "Basispunkt oder Gleitpunkt auf gerader Linie oder auf Kreis(-bogen)";
                break;
      case 103: text = "Gleitpunkt auf Ebene oder Kugel"; break;
      case 104: text = "Schnittpunkt(e) von 2 Linien (gerade oder kreisförmige)"; break;
      case 106: text = "Schnittpunkt(e) einer Geraden und einer Fläche"; break;
      case 108: text = "Schnittpunkt von 3 Ebenen"; break;
      case 109: text = "Schnittpunkte von 3 Kugeln"; break;
      case 111: text = "Mittelpunkt von 2 Punkten oder einer Strecke"; break;
      case 112: text = "Schwerpunkt von 3 Punkten oder eines Dreiecks"; break;
      case 113: text = "Goldener Teilpunkt von 2 Punkten oder einer Strecke"; break;
      case 114: text = "Teilpunkt aus Teilverhältnis mit 3 Punkten von 2 Punkten"; break;
      case 115: text = "Lotpunkt auf einer geraden Linie zu einem Punkt ([ALT]: mit Lotstrecke)"; break;
      case 116: text = "Mittelpunkt eines Kreises"; break;
      // Dimension 2 gives the plane construction. Every other dimension value gets the 3D text, so
      // the same icon number describes a different tool in each mode.
      case 117: text = Geopro.dimension==2 ? "Punkt für gleichseitiges Dreieck ([ALT]: mit Dreieck)"
                                    : "Lotfusspunkt in einer Ebene zu einem Punkt"; break;
      case 118: text = Geopro.dimension==2 ? "Punkte für Quadrat ([ALT]: mit Parallelogramm)"
                                    : "Mittelpunkt einer Kugel"; break;
      case 120: text = "Ecken eines Vielecks"; break;
      case 121: text = "Spiegelpunkt eines Punktes an einem Zentrum"; break;
      case 122: text = "Spiegelpunkt eines Punktes an einer Linie"; break;
      case 123: text = "Abtragen einer Streckenlänge ([ALT]: mit Strecke)"; break;
      case 124: text = Geopro.dimension==2 ? "Antragen einer Winkelgrösse ([ALT]: mit Winkel)"
                                    : "Antragen einer Winkelgrösse"; break;
      case 125: text = Geopro.dimension==2 ? "Projektion eines Punktes auf die x-Achse. ([ALT]: mit Verbindungsstrecke)"
                                    : "Spiegelpunkt eines Punktes an einer Fläche"; break;
      case 126: text = Geopro.dimension==2 ? "Projektion eines Punktes auf die y-Achse. ([ALT]: mit Verbindungsstrecke)"
                                    : "Risse eines Punktes"; break;
      case 129: text = "Gleitpunkt auf Funktionsgraph bzw. auf parametrisierter Kurve"; break;
      case 130: text = "Ecken eines Körpers"; break;
      case 131: text = "Durchstosspunkte einer Geraden mit den Grundebenen"; break;
      case 137: text = "Durchstosspunkte einer Geraden mit einem Körper"; break;
      case 139: text = "Bildpunkt durch Abbildung eines Punktes"; break;
      case 140: text = "(Max. 50) Teilpunkte mit 2 Punkten oder einer Strecke"; break;
      case 150: text = "Beliebigen Punkt als Basispunkt oder Basispunkt als Festpunkt umdefinieren"; break;
      case 151: text = "Beliebigen Punkt als Gleitpunkt umdefinieren"; break;
      case 197: text = "Festpunkt aus dem CAS (Anageo) uebernehmen"; break;
		  // Dimension 2 asks for x,y and every other dimension for x,y,z, which keeps the prompt
		  // in line with the number of coordinates expected.
		  case 198: text = Geopro.dimension==2 ? "Festpunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"
    														  : "Festpunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; break;
      case 199: text = Geopro.dimension==2 ? "Basispunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"
                                    : "Basispunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; break;
      case 200: text = "Gerade durch 2 Punkte"; break;
      case 201: text = "Strahl mit Anfangspunkt und Punkt"; break;
      case 202: text = "Strecke mit Anfangspunkt und Endpunkt"; break;
      case 203: text = "Mittelsenkrechte zu 2 Punkten oder einer Strecke"; break;
      case 204: text = "Parallele zu einer Linie durch einen Punkt"; break;
      case 205: text = "Lotrechte zu einer Linie durch einen Punkt"; break;
      case 206: text = "Winkelhalbierende mit 3 Punkten"; break;
      case 207: text = "Symmetrieachsen zu 2 Geraden"; break;
      case 209: text = Geopro.dimension==2 ? "Faltgerade mit 2 Punkten und 1 Geraden"
                                    : "Schnittgerade von 2 Ebenen"; break;
      // There is no break here, so 249 falls through into case 210 and ends up with whatever text
      // case 210 sets. With dimension 2 that is the text for two points and two lines.
      case 249: if (Geopro.dimension==2) text = "Faltgerade mit 2 Punkten und 1 Geraden";
      case 210: text = Geopro.dimension==2 ? "Faltgerade mit 2 Punkten und 2 Geraden"
                                    : "Normale zu einer Ebene durch einen Punkt"; break;
      // 250 and 251 share this entry and fall through into case 211 without a break, so their
      // final text is the one case 211 sets.
      case 250:
      case 251: if (Geopro.dimension==2) text = "Faltgerade mit 2 Punkten und 2 Geraden";
      // This case is also reached by falling through from 250 and 251. Adding a break before it,
      // or moving it, changes the texts of those icons as well.
      case 211: text = Geopro.dimension==2 ? "Faltgerade mit 1 Punkt und 2 Geraden"
                                    : "Achse eines Kreises"; break;
      case 212: text = "Seiten eines Vielecks"; break;
      case 213: text = "Kanten eines Polyeders"; break;
      case 214: text = "Parallele zur x-Achse durch einen Punkt (Horizontale)"; break;
      case 215: text = "Parallele zur y-Achse durch einen Punkt (Vertikale)"; break;
      case 216: text = "Parallele zur z-Achse durch einen Punkt (Vertikale)"; break;
      case 217: text = "Tangente in einem Graphenpunkt"; break;
      case 218: text = "Gerade mit Gleichung y = mx+q ([RETURN] oder OK-Button)"; break;
      case 219: text = "Gerade mit Gleichung x,y,z = a,b,c + t · u,v,w ([RETURN])"; break;
      case 220: text = Geopro.dimension==2 ? "Kreis um Mittelpunkt mit Radius, [SHIFT]: Radius ganzzahlig"
                                    : "Kreis parallel zu Ebene um Mittelpunkt mit Radius"; break;
      case 221: text = Geopro.dimension==2 ? "Kreis um Mittelpunkt durch Punkt"
                                    : "Kreis um Mittelpunkt durch Punkt mit Punkt"; break;
      case 222: text = "Kreis durch 3 Punkte ([ALT]: mit Mittelpunkt)"; break;
      case 223: text = "Kreis mit Strecke als Radius um Mittelpunkt"; break;
      case 224: text = "Apolloniuskreis mit 2 Punkten und Punkt"; break;
      case 225: text = Geopro.dimension==2 ? "Apolloniuskreis mit 2 Punkten und Quotient"
                                    : "Schnittkreis einer Ebene und einer Kugel"; break;
      case 226: text = "Schnittkreis von 2 Kugeln"; break;
      case 227: text = "Längenkreis bei einer Kugel"; break;
      case 228: text = "Breitenkreis bei einer Kugel"; break;
		case 230: text = "Bogen (Segment) mit 3 Punkten ([ALT]: mit Mittelpunkt, [SHIFT]: Uhrzeigersinn)"; break;
      case 231: text = "Bogen (Sektor) um Mittelpunkt mit 2 Punkten ([SHIFT]: Uhrzeigersinn)"; break;
      case 232: text = "Ortsbogen (Segment) über Strecke mit Winkel ([ALT]: mit Mittelpunkt)"; break;
      case 233: text = "Thalesbogen (Segment) über Strecke ([ALT]: mit Mittelpunkt)"; break;
      case 234: text = "Bogen (Sektor) ([ALT]: Radius uebernehmen)"; break;
      case 238: text = "Ausgleichsgerade (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
      case 239: text = "Bildlinie durch Abbildung einer Linie"; break;
      case 240: text = "Strecke/Bogen in Gerade/Kreis verwandeln"; break;
      case 241: text = "Strecke in Strahl verwandeln und umgekeht"; break;
      case 242: text = "Uhrzeigersinn/Gegenuhrzeigersinn umwandeln"; break;
      case 300: text = "Dreieck durch 3 Punkte"; break;
		case 301: text = "Parallelogramm durch 3 Punkte ([ALT]: mit 4. Ecke)"; break;
      // Vieleck.maxEcken is read at each call, so the shown limit always matches the current
      // value. For example, 12 gives "max. 12 Punkte".
      case 302: text = "Allgemeines Vieleck durch max. "+Vieleck.maxEcken+" Punkte"; break;
		case 303: text = "Regelmässiges Vieleck mit Mittelpunkt und Ecke ([ALT]: mit weiteren Ecken)"; break;
      case 304: text = "Schnittvieleck von Körper und Ebene ([ALT]: mit Ecken)"; break;
      case 305: text = "Dreieck mit SSS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
      case 306: text = "Regelmässiges Vieleck mit 2 Ecken ([ALT]: mit weiteren Ecken)"; break;
      // The same icon shows a 2D projection onto the x axis or a 3D reflection in a surface,
      // depending on dimension. Cases 126, 209, 210, 211 and 225 are split the same way.
      case 307: text = "Streckenzug durch max. "+Vieleck.maxEcken+" Punkte"; break;
      case 308: text = "Dreieck mit SWS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
      case 309: text = "Vieleck durch Abbildung eines Vielecks ([ALT]: mit Ecken)"; break;
      case 310: text = "(Allgemeines) Vieleck in Streckenzug umwandeln und umgekehrt"; break;
      case 400: text = "Ebene durch 3 Punkte"; break;
      case 401: text = "Ebene durch einen Punkt und eine Gerade"; break;
      case 402: text = "Ebene durch 2 Geraden"; break;
      case 403: text = "Mittelnormalebene zu 2 Punkten"; break;
      case 404: text = "Parallelebene zu einer Ebene durch einen Punkt"; break;
      case 405: text = "Normalebene zu einer Geraden durch einen Punkt"; break;
      case 406: text = "Lotebene zu einer Ebene durch eine Gerade"; break;
      case 407: text = "Halbierende Ebene(n) zu 2 Ebenen"; break;
      case 409: text = "Ebene eines Kreises"; break;
      case 411: text = "Parallelebene zur xy-Ebene durch einen Punkt (1. Hauptebene)"; break;
      case 412: text = "Parallelebene zur yz-Ebene durch einen Punkt (2. Hauptebene)"; break;
      case 413: text = "Parallelebene zur xz-Ebene durch einen Punkt (3. Hauptebene)"; break;
      case 420: text = "Kugel um Mittelpunkt mit Radius"; break;
      case 421: text = "Kugel um Mittelpunkt durch Punkt"; break;
      case 422: text = "Kugel durch vier Punkte"; break;
      case 423: text = "Kugel mit Strecke als Radius um Mittelpunkt"; break;
      case 424: text = "Apolloniuskugel mit 2 Punkten und Punkt"; break;
      case 439: text = "Bildfläche durch Abbildung einer Fläche"; break;
      case 500: text = "Würfel mit Seite im Parameterfeld und Ecke in Punkt"; break;
		case 501: text = "Quader mit Seiten im Parameterfeld und Ecke im Punkt"; break;
      case 502: text = "Dreiseitiges Prisma mit vier Ecken"; break;
		case 503: text = "Vierseitiges Prisma mit vier Ecken"; break;
      case 504: text = "Dreiseitige Pyramide mit vier Ecken"; break;
		case 505: text = "Vierseitige Pyramide mit vier Ecken"; break;
      case 506: text = "Prisma mit Vieleck und Deckpunkt"; break;
      case 507: text = "Pyramide mit Vieleck und Spitze"; break;
      case 508: text = "Tetraeder mit Mittelpunkt"; break;
      case 509: text = "Oktaeder mit Mittelpunkt"; break;   
      case 510: text = "Ikosaeder mit Mittelpunkt"; break;
      case 511: text = "Dodekaeder mit Mittelpunkt"; break;
      case 512: text = "Ikosaederstumpf mit Mittelpunkt"; break;
      case 519: text = "Körper durch Abbildung eines Körpers"; break;
      case 600: text = "Entfernung von 2 Punkten messen ([ALT]: Masszahl parallel Strecke)"; break;
      case 601: text = "Abstand eines Punktes zu einer geraden Linie messen"; break;
      case 602: text = "Abstand von 2 Geraden messen"; break;
      case 603: text = "Abstand eines Punktes zu einer Ebene messen"; break;
      case 604: text = "Winkel mit 3 Punkten messen ([ALT]: mit Winkelbogen)"; break;
      case 605: text = "Umfang eines Vielecks messen"; break;
      case 606: text = "Inzidenz eines Punktes bezüglich einer Linie prüfen"; break;
      case 607: text = "Lage von 2 gleichartigen Linien prüfen"; break;
      case 608: text = "Flächeninhalt eines Vielecks messen"; break;
      case 609: text = "Volumen eines Körpers messen"; break;
      case 610: text = "Flächeninhalt unter Graph messen"; break;
      case 611: text = "Bogenlänge von Kreisen bzw. Kreisteilen messen"; break;
      case 612: text = "Flächeninhalt von Kreisen bzw. Kreisteilen messen"; break;
      case 613: text = "Formrelation von 2 Vielecken prüfen"; break;
      case 614: text = "Inzidenz von 2 Punkten prüfen"; break;
      case 615: text = "Winkel zwischen 2 Geraden messen"; break;
      case 616: text = "Flächeninhalt zwischen zwei Graphen messen"; break;
		case 617: text = "Oberfläche eines Körpers messen"; break;
      case 700: text = "Verschiebung mit 2 Punkten"; break;
      case 701: text = Geopro.dimension==2 ? "Drehung mit Winkel um einen Punkt"
                                    : "Drehung mit Winkel um eine Achse durch 2 Punkte"; break;
      case 702: text = "Spiegelung an einem Punkt (Punktspiegelung)"; break;
      case 703: text = "Spiegelung an einer Geraden (Achsenspiegelung)"; break;
      case 704: text = "Gleitspiegelung mit 2 Punkten der Verschiebung und Geradenpunkt"; break;
      case 705: text = "Zentrische Streckung mit Zahlfaktor von einem Punkt aus"; break;
      // This case only sets a text when dimension is 3. In any other dimension the line keeps what
      // it held before, and the break still prevents falling into case 707.
      case 706: if (Geopro.dimension==3)
		              text = "Spiegelung an einer Ebene (Ebenenspiegelung)"; break;
      case 707: text = "Verkettung von 2 Abbildungen"; break;
      case 708: text = "Inverse einer Abbildung"; break;
      case 709: text = "Scherung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Punkt"; break;
      case 710: text = "Parallelstreckung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Geraden"; break;
      case 718: text = "Affine Abbildung mit 6 Punkten (Reihenfolge: z.B. A\u21a6A' B\u21a6B' C\u21a6C')"; break;
      case 719: text = "Affine Abbildung mit Matrix"; break;
      case 720: text = "Komplexe Abbildung"; break;
      case 800: text = "Textmarke an Punkt binden ([ALT]: markierten Text drehen)"; break;
      case 801: text = "bedingte Textmarke an Punkt binden, z.B. a>0,Wert positiv,Wert nicht positiv"; break;
      case 802: text = "Textmarke und Horizontalstrich an Punkt binden"; break;
      case 803: text = "Textmarke und Vertikalstrich an Punkt binden"; break;
      case 804: text = "Pfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
      case 805: text = "Doppelpfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
      case 806: text = "Winkelbogen mit 3 Punkten und Marke aus Textfeld ([ALT]: mit Schenkel)"; break;
      case 807: text = "Parallelenzeichen auf gerader Linie"; break;
      case 808: text = "Geschweifte Klammer mit 2 Punkten "+
                       "([SHIFT]: ohne Hilslinien, [ALT]: mit Strecke)"; break;
      case 900: text = "Graph (bzw. Fläche 'unter' dem Graphen) einer Funktion, z.B. x^2 ; -3,3"; break;
	  case 901: text = "Ortslinie mit Gleitpunkt und Folgepunkt"; break;
      case 902: text = "Kurve mit Parameterdarstellung, z.B. t^2,sin(t) ; 0,10"; break;
      case 903: text = "Kurve mit Parameterdarstellung, z.B. sin(t),cos(t),0.25t ; 0,20"; break;
      case 904: text = "Ellipse mit Mittelpunkt und 2 konjugierten Punkten"; break;
      case 905: text = "Bézierkurve (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
      case 906: text = "Parabel mit Leitlinie und Brennpunkt"; break;
      case 909: text = "Bildkurve durch Abbildung einer Kurve"; break;
      case 912: text = "Bildkurve durch komplexe Abbildung einer Linie"; break;
      case 1001: text = "Gebietsoperation von 2 Vielecken"; break;
      case 1002: text = "Gebietsoperation von 2 Kreisen/Kreisteilen"; break;
      case 1003: text = "Gebietsoperation von 1 Vieleck und 1 Kreis/Kreisteil"; break;
      case 1004: text = "Gebietsoperation von 1 Kreis/Kreisteil und 1 Vieleck"; break;
      case 1101: text = "Animation mit Gleitpunkt (Stopp: [Command][.])"; break;
      case 1103: text = "Animation mit Körper (anderer Drehsinn: [Command][,]  Stopp: [Command][.])"; break;
      }
	// The text is written back to the same line it was read from, so the status line and the info
	// line never overwrite each other.
	if (istStatus) Infoleiste.statusZeile = text;
	else Infoleiste.infoZeile = text;
	}

}

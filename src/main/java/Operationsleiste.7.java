// Die Operationsleiste verwaltet die Operationen
//
//======================================================

class Operationsleiste extends Objektleiste {
	
	// ********************* Variable ****************************
	
	boolean anfang=true;	// Anfang einer Operation
	/**
	 * Shared by all instances. Inside operation, the local array named ops hides this field.
	 */
	static int ops=0;		// momentane Anzahl im Arry
	

	// ********************* Operation ***************************
	
	void operation(boolean ctrl, int aktNr){
	    int nr;
	
	    nr = aktNr;

	    int anz = 0;
        // anz is the current entry count of the palette for the active dimension; in this method
        // it is read only in the ctrl branch.
        if(Geopro.dimension==2) anz = Konstruktion.opsAnzahl2D;
        else anz = Konstruktion.opsAnzahl3D;

      // ----------- Operationen in Palette einfügen

        if(ctrl) {
            // Adding to the palette needs a free slot below opsMax; a full palette only beeps and
            // changes nothing.
            if(anz < Konstruktion.opsMax) {
                boolean sortiert=true;
                // This new array is replaced by Konstruktion.ops2D before it is used.
                int[] ops = new int[Konstruktion.opsMax];
                if(Geopro.dimension==2) {
                    // If neuInPalette returns false, nothing is added and only a beep is given.
                    if(neuInPalette(nr,2)) {
                        // ops now refers to the same array as Konstruktion.ops2D, so the write and
                        // the sort change the stored palette directly; the later assignment stores
                        // the same reference again.
                        ops = Konstruktion.ops2D;
                        // The new number goes to index anz, just after the existing entries. The
                        // count is raised before sorting so that it is included: with anz=3,
                        // entries 0..2 stay, nr goes to 3, the count becomes 4 and indices 0..3
                        // are sorted.
                        ops[anz] = nr;
                        Konstruktion.opsAnzahl2D++;
                        if(sortiert) java.util.Arrays.sort(ops,0,Konstruktion.opsAnzahl2D);
                        Konstruktion.ops2D = ops;
                        Geopro.paletteAktiv = true;
                        repaint();
                    } else Geopro.beep();
                } else {
                    if(neuInPalette(nr,3)) {
                        ops = Konstruktion.ops2D;
                        ops[anz] = nr;
                        Konstruktion.opsAnzahl2D++;
                        if(sortiert) java.util.Arrays.sort(ops,0,Konstruktion.opsAnzahl2D);
                        Konstruktion.ops2D = ops;
                        Geopro.paletteAktiv = true;
                        repaint();
                    } else Geopro.beep();
                }
            } else Geopro.beep();
        } else { // neue Operation
            
            // A newly chosen operation always starts again at its beginning.
            anfang=true;
            // The mode is set before any operation-specific setup, even for numbers the switch
            // does not list.
            Geopro.operationsModus = nr;  //Operation wählen
            // The switch below also runs only when opStatus(nr) is true. Otherwise the mode is
            // still set, but bildNr keeps its old value and handeln is not called.
            if(opStatus(nr)) Geopro.bildNr = bildNummer(nr); // Bildnummer
            // Variable display is switched off first; some cases below switch it on again.
            variableZeigen(false);

          // Standardeinstellungen bei Operationen

            if(Geopro.objektArt<=10) {
                // Object kinds up to 10 use normal object mode with names shown. Higher kinds use
                // mode 10 and hide names.
                Geopro.objektModus=0;  	// normale Objekte
                namenZeigen(true);
            }
            else {
                Geopro.objektModus=10;	// Variable
                namenZeigen(false);
            }

            // Every new operation starts from empty texts and all flags false, before the case
            // below sets its own values.
            para("","",false,false,false,false,false,
                    false,false,false,false);

          // Beschriftung der Panels

            if(nr==800 || nr==801 || nr==802 || nr==803 || nr==807)
                Attribute.nameLabel.setText("Text:");
            else Attribute.nameLabel.setText("Name:");

            //	==================== Parameter der Algorithmen ===================

            if(!opStatus(nr));
            else

              switch (nr) {

                // Each case passes nr and ten counts to handeln. Where an ...Eingabe method is
                // called, it always runs before handeln. In most of those cases the second
                // argument is 1, but 238, 800, 801 and 1001 to 1004 pass 0.
                case -1: handeln(nr,1,1,1,1,1,1,1,1,1,0); break;
                case 10: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 100:
                case 101: handeln(nr,0,0,0,0,0,0,0,0,0,0); break;
                case 103: handeln(nr,0,0,0,0,1,0,0,0,0,0); break;
                case 104: handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 106: handeln(nr,0,0,1,0,1,0,0,0,0,0); break;
                case 108: handeln(nr,0,0,0,0,3,0,0,0,0,0); break;
                case 109: handeln(nr,0,0,0,0,3,0,0,0,0,0); break;
                case 111:
                case 113:
                case 121: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 112: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 114: handeln(nr,0,5,0,0,0,0,0,0,0,0); break;
                case 115:
                case 122: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 116: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                // Several operations pass different argument lists in 2D and 3D, so these cases
                // must keep their dimension check.
                case 117: if(Geopro.dimension==2) handeln(nr,0,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,1,0,0,1,0,0,0,0,0);break;
                case 118: if(Geopro.dimension==2) handeln(nr,0,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,0,0,0,1,0,0,0,0,0);break;
                case 120: handeln(nr,0,0,0,1,0,0,0,0,0,0); break;
                case 123: abtragEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 124: antragEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,3,0,0,0,0,0,0,0,0);break;
                case 125: if(Geopro.dimension==2) handeln(nr,0,1,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,1,0,0,1,0,0,0,0,0);break;
                case 126: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 129: handeln(nr,0,0,0,0,0,0,0,0,1,0); break;
                case 130: handeln(nr,0,0,0,0,0,1,0,0,0,0); break;
                case 131: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 137: handeln(nr,0,0,1,0,0,1,0,0,0,0); break;
                case 139: handeln(nr,0,1,0,0,0,0,0,1,0,0); break;
                case 140: teilzahlEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 150: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 151: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 197: anaPunkteEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 198: festpunktEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 199: basispunktEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 200:
                case 201:
                case 202:
                case 203: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 204:
                case 205: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 206: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 207: handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 209: handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 210: if(Geopro.dimension==2) handeln(nr,0,2,2,0,0,0,0,0,0,0);
                    else handeln(nr,0,1,0,0,1,0,0,0,0,0);break;
                case 211: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 212: handeln(nr,0,0,0,1,0,0,0,0,0,0); break;
                case 213: handeln(nr,0,0,0,0,0,1,0,0,0,0); break;
                case 214: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 215: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 216: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                // handeln runs only if objAnz returns true. Otherwise the operation is selected
                // but not prepared. Cases 309, 703, 707, 708 and 710 use the same kind of guard.
                case 217: if(objAnz(9,1)) handeln(nr,0,1,0,0,0,0,0,0,0,0);break;
                case 218: geradenEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 219: handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 220: radiusEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,1,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,1,0,0,1,0,0,0,0,0);break;
                case 221: if(Geopro.dimension==2) handeln(nr,0,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,3,0,0,0,0,0,0,0,0);break;
                case 222:handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 223:handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 224:handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                // Only the 2D variant of 225 opens quotientEingabe; in 3D it goes straight to
                // handeln.
                case 225: if(Geopro.dimension==2) {
                    quotientEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0);
                }
                else handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 226: handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 227: winkelEingabe();
                    handeln(nr,1,0,0,0,1,0,0,0,0,0); break;
                case 228: winkelEingabe();
                    handeln(nr,1,0,0,0,1,0,0,0,0,0); break;
                case 230:
                case 231: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 232: bogenEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 233: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 234: radiusEingabe1();
                    // 234 is the only case that passes a non-zero last argument.
                    handeln(nr,1,1,0,0,0,0,0,0,0,2); break;

                case 238: regressEingabe();
                    // The count comes from Gerade.maxPunkte instead of a fixed number; 302 and 307
                    // use Vieleck.maxEcken, and 905 uses Ortslinie.maxPunkte.
                    handeln(nr,0,Gerade.maxPunkte,0,0,0,0,0,0,0,0); break;
                case 239: handeln(nr,0,0,1,0,0,0,0,1,0,0); break;
                case 240: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 241: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 242: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;

                case 300:
                case 301: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 302: handeln(nr,0,Vieleck.maxEcken,0,0,0,0,0,0,0,0);break;
                case 303: eckenzahlEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,3,0,0,0,0,0,0,0,0);break;
                case 304: handeln(nr,0,0,0,0,1,1,0,0,0,0); break;
                case 305: dreieckEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 306: eckenzahlEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 307: handeln(nr,0,Vieleck.maxEcken,0,0,0,0,0,0,0,0);break;
                case 308: dreieckEingabe1();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 309: if(objAnz(3,1)&&objAnz(7,1)) handeln(nr,0,0,0,1,0,0,0,1,0,0);
                    break;
                case 310: handeln(nr,0,0,0,1,0,0,0,0,0,0); break;

                case 400: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 401: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 402: handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 403: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 404: handeln(nr,0,1,0,0,1,0,0,0,0,0); break;
                case 405: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 406: handeln(nr,0,0,1,0,1,0,0,0,0,0); break;
                case 407: handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 409: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 411: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 412: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 413: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;

                case 420: radiusEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 421: handeln(nr,0,2,0,0,0,0,0,0,0,0);break;
                case 422: handeln(nr,0,4,0,0,0,0,0,0,0,0);break;
                case 423: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 424: handeln(nr,0,3,0,0,0,0,0,0,0,0);break;
                case 439: handeln(nr,0,0,0,0,1,0,0,1,0,0); break;

                case 500: wuerfelEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 501: quaderEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 502: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 503: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 504: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 505: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 506: handeln(nr,0,1,0,1,0,0,0,0,0,0);break;
                case 507: handeln(nr,0,1,0,1,0,0,0,0,0,0);break;
            // The five cases 508 to 512 share platonEingabe and the same handeln arguments.
            case 508: case 509: case 510: case 511: case 512: platonEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 519: handeln(nr,0,0,0,0,0,1,0,1,0,0); break;

                // Most cases from 600 on show the variables. 606, 607, 613 and 614 pass false and
                // keep them hidden.
                case 600: variableZeigen(true);
                    handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 601: variableZeigen(true);
                    handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 602: variableZeigen(true);
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;

            case 603:  variableZeigen(true);
                    handeln(nr,0,1,0,0,1,0,0,0,0,0); break;

                case 604: variableZeigen(true);
                    handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 605: variableZeigen(true);
                    handeln(nr,0,0,0,1,0,0,0,0,0,0); break;

                case 606: variableZeigen(false);
                    handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 607: variableZeigen(false);
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 608: variableZeigen(true);
                    handeln(nr,0,0,0,1,0,0,0,0,0,0); break;

            case 609: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,1,0,0,0,0); break;

            case 610: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,0,0,0,1,0); break;

            case 611: variableZeigen(true);
                    handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 612: variableZeigen(true);
                    handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 613: variableZeigen(false);
                    handeln(nr,0,0,0,2,0,0,0,0,0,0); break;
            
                case 614: variableZeigen(false);
                    handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 615: variableZeigen(true);
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 616: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,0,0,0,2,0); break;
                case 617: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,1,0,0,0,0); break;

                case 700: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 701: winkelEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,1,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,2,0,0,0,0,0,0,0,0);break;
                case 702: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 703: if(objAnz(21,1)) handeln(nr,0,0,1,0,0,0,0,0,0,0);
                    break;
                case 704: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 705: streckEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 706: handeln(nr,0,0,0,0,1,0,0,0,0,0); break;
                case 707: if(objAnz(7,2)) handeln(nr,0,0,0,0,0,0,0,2,0,0); break;
                case 708: if(objAnz(7,1)) handeln(nr,0,0,0,0,0,0,0,1,0,0); break;
                case 709: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 710: if(objAnz(21,1)) handeln(nr,0,2,1,0,0,0,0,0,0,0); break;
                case 718: handeln(nr,0,6,0,0,0,0,0,0,0,0); break;
                case 719: matrixEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 720: komplexEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;

                case 800: groessenEingabe();
                    handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 801: groessenEingabe();
                    handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 802: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 803: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 804:
                case 805: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 806: bogradEingabe();
                    handeln(nr,1,3,0,0,0,0,0,0,0,0); break;

            case 807: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;

                case 808:handeln(nr,0,2,0,0,0,0,0,0,0,0);break;

                case 900: funktionenEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0);  break;
                case 901: handeln(nr,0,2,0,0,0,0,0,0,0,0);break;
                case 902:
                case 903:paraKurvenEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0);  break;
                case 904: handeln(nr,0,3,0,0,0,0,0,0,0,0);break;
                case 905: handeln(nr,0,Ortslinie.maxPunkte,0,0,0,0,0,0,0,0);break;
                case 906: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 909: handeln(nr,0,0,0,0,0,0,0,1,1,0);break;

                case 912: handeln(nr,0,0,1,0,0,0,0,1,0,0);break;

                case 1001: gebietsEingabe();
                    handeln(nr,0,0,0,2,0,0,0,0,0,0); break;
                case 1002: gebietsEingabe();
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 1003: gebietsEingabe();
                    handeln(nr,0,0,1,1,0,0,0,0,0,0); break;
                case 1004: gebietsEingabe();
                    handeln(nr,0,0,1,1,0,0,0,0,0,0); break;

                case 1101: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 1103: handeln(nr,0,0,0,0,0,1,0,0,0,0); break;

                }
        }

	  // Runs on both paths. After a palette insert this is a second repaint, following the one in
	  // the branch above.
	  repaint();
	}
	
}

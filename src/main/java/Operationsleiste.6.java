/***OPERATIONSLEISTE**************************************************************/

class Operationsleiste extends Objektleiste {


  // Aktivierung der OperationsButtons

  static boolean opStatus(int op) {
    // Starts true, so every op is enabled when Geopro.sinnvoll is false, and any op code not
    // listed below stays enabled.
    boolean status = true;
    if (Geopro.sinnvoll) {
      switch (op) {
        case 1:
        // Ops 1 and 2 are enabled only while Geopro.projektionsArt is 0.
        case 2: status = Geopro.projektionsArt == 0; break;

        case 103: status = objAnz(4,1); break;
        case 104: status = objAnz(2,2); break;
        case 106: status = objAnz(21,1)&&objAnz(4,1); break;
        case 108: status = objAnz(41,3); break;
        case 109: status = objAnz(42,3); break;
        case 115: status = objAnz(21,1); break;
        case 116: status = objAnz(22,1); break;
        // Outside dimension 3 status keeps its default, so these dimension-guarded ops stay
        // enabled rather than disabled.
        case 117: if (Geopro.dimension==3) status = objAnz(41,1); break;
        case 118: if (Geopro.dimension==3) status = objAnz(42,1); break;
        case 120: status = objAnz(3,1); break;
        case 122: status = objAnz(2,1); break;
        case 125: if (Geopro.dimension==3) status = objAnz(4,1); break;
        case 129: status = objAnz(9,1); break;
        case 130: status = objAnz(5,1); break;
        case 131: status = objAnz(21,1); break;
        case 137: status = objAnz(21,1)&&objAnz(5,1); break;
        case 139: status = objAnz(7,1); break;
        case 150: status = objAnz(1,1); break;
        case 151: status = objAnz(2,1); break;
        case 197: status = objAnz(19,1); break;

        case 204: status = objAnz(2,1); break;
        case 205: status = objAnz(21,1); break;
        case 207: status = objAnz(21,2); break;
        // Ops 209 and 210 swap their object requirements between 2D and 3D.
        case 209: if (Geopro.dimension==2) status = objAnz(21,1);
                    else status = objAnz(41,2);
                  break;
        case 210: if (Geopro.dimension==2) status = objAnz(21,2);
                    else status = objAnz(41,1);
                  break;
        case 211: if (Geopro.dimension==2) status = objAnz(21,1);
                  else status = objAnz(22,1); break;
        case 212: status = objAnz(3,1); break;
        case 213: status = objAnz(5,1); break;
        case 217: status = objAnz(91,1); break;
        case 220: if (Geopro.dimension == 3) status = objAnz(41,1); break;
        case 225: if (Geopro.dimension == 3) status = objAnz(41,1)&&objAnz(42,1); break;
        case 226: status = objAnz(42,2); break;
        case 227:
        case 228: status = objAnz(42,1); break;
        case 239: status = objAnz(2,1)&&objAnz(70,1); break;
        // One object of either kind is enough here, unlike the combined conditions joined with &&.
        case 240: status = objAnz(21,1)||objAnz(24,1); break;
        case 241: status = objAnz(21,1); break;
        case 242: status = objAnz(23,1); break;

        case 304: if (Geopro.dimension == 3) status = objAnz(41,1)&&objAnz(5,1); break;
        case 309: status = objAnz(3,1)&&objAnz(70,1); break;
        case 310: status = objAnz(31,1); break;

        case 402: status = objAnz(21,2); break;
        case 404: status = objAnz(41,1); break;
        case 405: status = objAnz(41,1); break;
        case 406: status = objAnz(41,1); break;
        case 407: status = objAnz(41,2); break;
        case 409: status = objAnz(22,1); break;
        case 439: status = objAnz(4,1)&&objAnz(7,1); break;

        case 506: status = objAnz(3,1); break;
        case 507: status = objAnz(3,1); break;
        case 519: status = objAnz(5,1)&&objAnz(70,1); break;

        case 601: status = objAnz(21,1); break;
        case 602: status = objAnz(21,2); break;
        case 603: status = objAnz(41,1); break;
        case 605: status = objAnz(3,1); break;
        case 606: status = objAnz(2,1); break;
        // Either pair is enough; no mixed pair is needed.
        case 607: status = objAnz(21,2)||objAnz(22,2); break;
        case 608: status = objAnz(3,1); break;
        case 609: status = objAnz(5,1); break;
        case 610: status = objAnz(91,1); break;
        case 611: status = objAnz(22,1); break;
        case 612: status = objAnz(22,1); break;
        case 613: status = objAnz(3,2); break;
        case 615: status = objAnz(21,2); break;
        case 616: status = objAnz(91,2); break;
        case 617: status = objAnz(5,1); break;

        case 703: status = objAnz(21,1); break;
        case 706: status = objAnz(41,1); break;
        case 707: status = objAnz(70,2); break;
        case 708: status = objAnz(70,1); break;
        case 710: status = objAnz(21,1); break;

        case 807: status = objAnz(21,1); break;

        case 901: status = objAnz(11,1)&&objAnz(12,1)&&objAnz(2,1); break;
        case 906: status = objAnz(21,1); break;
        case 909: status = objAnz(7,1)&&objAnz(9,1); break;
        case 912: status = objAnz(20,1)&&objAnz(71,1); break;

        case 1001: status = objAnz(3,2); break;
        case 1002: status = objAnz(22,2); break;
        case 1003: status = objAnz(22,1)&&objAnz(3,1); break;
        case 1004: status = objAnz(22,1)&&objAnz(3,1); break;

        case 1101: if (Geopro.dimension==2) status = objAnz(11,1)&&objAnz(2,1); break;
        case 1103: if (Geopro.dimension==3) status = objAnz(5,1); break;

        // Unknown op codes fall through with status still true.
        default: break;
        } }
    return status; }


  // Prueft, ob die Operation noch nicht in der Palette der Dimension steht

  boolean neuInPalette(int op, int art) {
    // Stays true if the palette count is 0, so an empty palette treats every op as new.
    boolean noch = true; int i = 0;
    // Stops at the first match; only the first opsAnzahl2D (or opsAnzahl3D) entries are scanned,
    // not the whole array.
    if (art==2) while (noch && i<Konstruktion.opsAnzahl2D) noch = op != Konstruktion.ops2D[i++];
    else while (noch && i<Konstruktion.opsAnzahl3D) noch = op != Konstruktion.ops3D[i++];
    return noch; } }

/***Ende OPERATIONSLEISTE*********************************************************/

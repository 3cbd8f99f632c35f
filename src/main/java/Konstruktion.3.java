/**
 * Turns entries of the global Geopro arrays into single text lines for a Geopro file. Each line
 * has the shape "typ:name;references;attributes;layer;  #Kind nr" followed by Geopro.cr, and the
 * field order within each part has to match what the file reader expects.
 */
class Konstruktion {

    /** ***************************************************************** */
    /** Schreibt eine Gerade als Text fuer Geopro-File                    */
    /** ***************************************************************** */
    String geradeSchreiben(int nr) {
        // The index nr must address an existing, non-null entry of Geopro.gerade, otherwise the
        // first access throws.
        int typ = Geopro.gerade[nr].typ;
        String txt = typ + ":";
        // Exactly the first five layer entries are written, so the layer array needs at least five
        // elements; every writer in this class uses this same five-field layer layout.
        String layer = Geopro.gerade[nr].layer[0] + "," + Geopro.gerade[nr].layer[1] + "," +
                Geopro.gerade[nr].layer[2] + "," + Geopro.gerade[nr].layer[3] + "," +
                Geopro.gerade[nr].layer[4];
        // The anchor coordinates sch.x and sch.y go through Skalar.runde, while names and
        // reference numbers are written with plain string conversion.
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
        // Only types up to 202 carry the angle phi in their tail; all other types leave this field
        // out entirely. phi is held in radians and multiplied by 180/pi, so phi = pi/2 becomes
        // 90.0 before it is passed to Skalar.runder.
        if (typ <= 202) {
            schwanz = attribute1 + ";" + "  #Linie " + nr + Geopro.cr;
        }
        // A type not listed here, and types 250 and 251 in three dimensions, yield just "typ:"
        // with no name, no tail and no line break.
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
            case 209:
                // For several types the number of written references depends on Geopro.dimension,
                // so the same type has a different field count in a 2D file than in a 3D file.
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
            case 218:
                // The coefficients as, bs and cs are written as they are, without the rounding
                // applied to sch.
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
            case 233:
                // Type 233 writes a literal -1 in the third reference position, giving it the same
                // four-value layout as type 232, with uhrzeiger always last.
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].her2 + ",-1," + Geopro.gerade[nr].uhrzeiger + ";" + schwanz;
                break;
            case 234:
                txt += Geopro.gerade[nr].name + ";" + Geopro.gerade[nr].her1 + ","
                        + Geopro.gerade[nr].radTerm + "," +
                        Skalar.runder(Geopro.gerade[nr].von * 180.0 / 3.141592653589793, 2) + "," +
                        Skalar.runder(Geopro.gerade[nr].wink * 180.0 / 3.141592653589793, 2) +
                        ";" + schwanz;
                break;

            case 238:
                // The references are joined with commas, and the last one is appended without a
                // trailing comma. anzahl must therefore be at least 1; with anzahl 0 the access
                // herliste[-1] throws ArrayIndexOutOfBoundsException.
                String herliste = "";
                int a = Geopro.gerade[nr].anzahl;
                int ops = Geopro.gerade[nr].ops;
                for (int i = 0; i < a - 1; i++) {
                    herliste += Geopro.gerade[nr].herliste[i] + ",";
                }
                herliste += Geopro.gerade[nr].herliste[a - 1];
                // ops and the reference count are packed into one number as ops*100 + count, for
                // example ops 2 with 5 references gives 205. The two parts can only be told apart
                // while the count stays below 100.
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
        // Same line layout as geradeSchreiben, but polygons never write an angle in the tail.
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
            case 300:
            case 301:
                txt += Geopro.vieleck[nr].name + ";" + Geopro.vieleck[nr].herliste[0] + "," +
                        Geopro.vieleck[nr].herliste[1] + "," + Geopro.vieleck[nr].herliste[2] + ";" + schwanz;
                break;
            case 302:
            case 307:
                // Same joining as for type 238 of a line, driven by eck instead of anzahl; eck
                // must be at least 1.
                String herliste = "";
                int a = Geopro.vieleck[nr].eck;
                for (int i = 0; i < a - 1; i++) {
                    herliste += Geopro.vieleck[nr].herliste[i] + ",";
                }
                herliste += Geopro.vieleck[nr].herliste[a - 1];
                txt += Geopro.vieleck[nr].name + ";" + herliste + ";" + schwanz;
                break;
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
            case 305:
                // a, b, c and phi are written with plain string conversion, without the rounding
                // applied to sch.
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
     * Surfaces follow the common layout, and their tail never contains an angle.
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
     * Solids carry no anchor coordinates, so their attribute part holds only farbe, dicke, strich
     * and voll before the layer.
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
            case 500:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].seite + ";" + schwanz;
                break;
            case 501:
                txt += Geopro.koerper[nr].name + ";" + Geopro.koerper[nr].herliste[0] + ","
                        + Geopro.koerper[nr].xSeite + "," + Geopro.koerper[nr].ySeite + "," +
                        Geopro.koerper[nr].zSeite + ";" + Geopro.koerper[nr].layer + ";" + schwanz;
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
     * Dimensions use a shorter attribute part with only farbe and voll. They also put name and
     * option together in the first field, separated by a comma.
     */
    String massSchreiben(int nr) {

        // Schreibt ein Mass als Text fuer Geopro-File
        int typ = Geopro.mass[nr].typ;
        String txt = typ + ":";
        String layer = Geopro.mass[nr].layer[0] + "," + Geopro.mass[nr].layer[1] +
                "," + Geopro.mass[nr].layer[2] + "," + Geopro.mass[nr].layer[3] +
                "," + Geopro.mass[nr].layer[4];
        String attribute = Geopro.mass[nr].farbe + "," + Geopro.mass[nr].voll + "," +
                Skalar.runde(Geopro.mass[nr].sch.x) + "," + Skalar.runde(Geopro.mass[nr].sch.y) + ";" + layer;
        // Winkel phi wird in Grad geschrieben
        String attribute1 = Geopro.mass[nr].farbe + "," + Geopro.mass[nr].voll + "," +
                Skalar.runde(Geopro.mass[nr].sch.x) + "," + Skalar.runde(Geopro.mass[nr].sch.y) + "," +
                Skalar.runder(57.29577951308232 * Geopro.mass[nr].phi, 2) + ";" + layer;
        // Nur die jeweilig notwendigen Attribute schreiben
        String schwanz = attribute + ";  #Mass " + nr + Geopro.cr;
        // Of all dimension types, only these four write phi, using the same radian-to-degree
        // factor as for lines, e.g. phi = pi gives 180.0.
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
                // Every dimension line carries three reference slots followed by schrift. Unused
                // slots are written as -1, here the third one.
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
                // These types fill only the first reference slot, so both the second and the third
                // slot are written as -1.
                txt += Geopro.mass[nr].name + "," + Geopro.mass[nr].option + ";" + Geopro.mass[nr].her1 + ",-1,-1," +
                        Geopro.mass[nr].schrift + ";" + schwanz;
                break;
            default:
                break;
        }

        return txt;
    }
    // Ende Konstruktion und Masse
}

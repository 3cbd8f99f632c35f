import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

// Die Bildtafel ist eine JPanel in dem folgende Anwendungen stattfinden:
// Es werden die übergebenen Konstruktionsdaten in Abhängigkeit von
// den Drehwinkeln und dem Zoom dargestellt, ferner werden Konstruktions- und
// Editierbefehle bearbeitet und die Maus wird gefangen.

class Bildtafel extends JPanel implements MouseListener, MouseMotionListener {

    boolean eckenZeiger = false; // Ecke ist gefangen

    static int xSchriftX = 3, xSchriftY = 4, ySchriftX = -2, ySchriftY = -4;
    // Versatz der Achsennamen gegen das Achsenende

    // - X0, Y0, Zentrum des Bildes
    static int X0;
    static int Y0;
    static double
                  faktor, // für den Zoomfaktor und Koordinatenrechnungen
                  kante ;
    /**
     * kurz is the shortening factor along the slant axis of the oblique picture.
     */
    static double kurz    =  0.5, // Verkürzung im Schrägbild
                  sinSch  =  0.6, // Sinus des Schrägbildwinkels
                  cosSch  =  0.8; // Kosinus des Schrägbildwinkels

    static int    spezialRiss  = 0;

    // Parameter und Variable für das Fangen

    static boolean magnetFang = false;

    void ortslinieFangen(int X, int Y) {
        // Versuche eine Ortslinie zu fangen.

        // - X,Y Fangstelle

        int
        fang = 3 ,   // Fangbereich
        anzahl   ;   // Genauigkeit des Gitters
        double
        X1,X2,Y1,Y2
        ,t1, t2, s ;
        int i, j;

        boolean
        gefangen = false, mitName = true;

        Vektor3D m,p,p1,p2;
        Vektor3D A, u, v;
        Vektor2D P, Pi, Pj;
        Ortslinie ol;

        // Ortslinien are searched from the last to the first, so the one drawn on top wins. i only
        // moves on when nothing was caught, which ends the loop on the first hit.
        i = Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl - 1; // Reihenfolge der Ortslinien umgekehrt
        while (i >= 0 && !gefangen) {
            Ortslinie.schriftfang = -1;
            ol = Geopro.ortslinie[i];
            if (ol.exi && ol.maxLayer() >= 0 && (ol.farbe > 0 || Geopro.mitBleistift)){

                mitName = (Attribute.zeigeName(ol.name) > 0);
                X1 = ol.links;
                X2 = ol.links + ol.breit;
                Y1 = ol.oben;
                Y2 = ol.oben  + ol.hoch;

                // Fang am Namen bzw. an der Gleichung

                if ((mitName || Ortslinie.mitGleichung) && (X > X1) && (X < X2) && (Y > Y1) && (Y < Y2)){
                    gefangen        = true;
                    Ortslinie.schriftfang   =       i;
                    Ortslinie.nummer            =   i;
                    cursor(3);
                    infotext(ol.name, false, i, 'K');

                } else if (ol.basis || Geopro.objektModus > 0 || Geopro.mitGleichung
                           || (Geopro.objektArt == 6
                               && (Geopro.messModus == 610 || Geopro.messModus == 616))
                           || (Geopro.objektArt == 1
                               && (Geopro.punktModus == 129 || Geopro.punktModus == 101))) {
                    // Fang an der Kurve selbst

                    switch (ol.typ) {
                    case 904 :
                        // Ortslinie aus allen Kreispunkten

                        p1 = ol.punkt1;
                        p2 = ol.punkt2;
                        m  = ol.mitte ;
                        u = Vektor3D.weg(p1,m);
                        v = Vektor3D.weg(p2,m);
                        // The circle is sampled in 1000 steps of 0.36 degrees. Each point is mitte
                        // + cos(s)*u + sin(s)*v, with u and v built from punkt1, punkt2 and mitte.
                        anzahl = 1000;
                        p = new Vektor3D();

                        for (j = 0; (j < anzahl) && !gefangen; j ++) {
                            s = 2 * j * Math.PI / anzahl;       // Winkel
                            p = Vektor3D.und(m,
                                    Vektor3D.und(Vektor3D.mal(Math.cos(s),u), Vektor3D.mal(Math.sin(s),v)));

                            P = bildPunkt(p);

                            // The catch window is square: both screen offsets must be under fang =
                            // 3 px.
                            if ((Math.abs(X - P.X) < fang) && (Math.abs(Y - P.Y) < fang)) {
                                gefangen = true;
                                Ortslinie.nummer = i;
                                Ortslinie.schriftfang = -1;
                                cursor(2);
                                infotext(ol.name, true, i, 'K');
                            }
                        }

                        break;
                    // Type 901 is never caught on the curve itself.
                    case 901 :
                        break;
                    default :  // aus Punktzahl
                        // ol.anzahl must not exceed the number of entries in ol.orte, or elementAt
                        // throws.
                        anzahl = ol.anzahl ;

                        for (j = 0; (j < anzahl) && !gefangen; j ++) {
                            A = (Vektor3D)ol.orte.elementAt(j);  // Abbilden
                            P = bildPunkt(A);

                            if ((Math.abs(X - P.X) < fang) && (Math.abs(Y - P.Y) < fang)) {
                                gefangen = true;
                                Ortslinie.nummer = i;
                                Ortslinie.schriftfang = -1;
                                cursor(2);
                                infotext(ol.name, true, i, 'K');
                            }
                        }

                        break;
                    }
                } else if (Geopro.objektArt == 0 && ol.typ == 900) {
                    // Parameterintervall, Fangasche
                    t1 = ol.t1;
                    t2 = ol.t2;
                    // Interval limits are mapped as points on the x-axis, and only their screen X
                    // is compared. If both limits are within range, Pi wins and fangStelle becomes
                    // 1.
                    A  = new Vektor3D(t1, 0.0, 0.0);
                    Pi = bildPunkt(A);
                    A  = new Vektor3D(t2, 0.0, 0.0);
                    Pj = bildPunkt(A);

                    // fangStelle is 0 unless a limit is caught in this call.
                    ol.fangStelle = 0;

                    if ((Math.abs(X - Pi.X) < fang) || (Math.abs(X - Pj.X) < fang)) {
                        if (Math.abs(X - Pi.X) < fang) {
                            ol.fangStelle = 1;

                        } else {
                            ol.fangStelle = 2;
                        }

                        gefangen = true;
                        Ortslinie.nummer = i;
                        Ortslinie.schriftfang = -1;
                        cursor(2);
                        Infoleiste.infoZeile
                            = "Intervallgrenze schieben ([SHIFT]: ganzzahlig)";
                    }
                }

                // Ortslinie.nummer is cleared only for visible lines that were tested. If no line
                // is visible, it keeps its earlier value.
                if (!gefangen) {
                    i --;
                    Ortslinie.nummer = -1;
                }
            } else {
                i --;
            }
        }
    }

    /**
     * Codes 0, 2 to 5 and any unlisted code clear the info line.
     */
    static void infoText(int i) {
        // Infotext zu Bereich, Hilfslinien, Lampe, Achsennamen oder Bild ausgeben
        String s = "";
        switch(i) {
        case 0:
            s = "";
            break;
        case 1:
            s = "Druck- bzw. Kopierbereich bearbeiten";
            break;

        case 6:
            s = "Magnetlinie schieben ([SHIFT]: drehen, [ALT]: horizontal stellen)";
            break;
        case 7:
            s = "Transporteur drehen ([SHIFT]: Winkel ganzzahlig, [ALT]: horizontal stellen)";
            break;
        case 8:
            s = "Transporteur schieben ([SHIFT]: Groesse zoomen, [ALT]: in den Ursprung)";
            break;
        case 9:
            s = "Lichtregler schieben ([SHIFT]: Standardwert)";
            break;
        case 10:
            s = "z-Hoehe der Lampe verschieben";
            break;
        case 11:
            s = "x,y-Lage der Lampe verschieben";
            break;
        case 12:
            s = "Name der Abszisse verschieben ([SHIFT]: Standardlage)";
            break;
        case 13:
            s = "Name der Ordinate verschieben ([SHIFT]: Standardlage)";
            break;
        case 14:
            s = "Bild verschieben ([Ctrl]: Optionen)";
            break;
        case 15:
            s = "Bild zoomen";
            break;

        }
        Infoleiste.infoZeile = s;
        Infoleiste.infographik.repaint();

    }

    void achsenschriftFangen(int X, int Y) {
        // Fange Schrift an x- bzw. y-Achse

        int k  ;                    // Kommentarhöhe
        double l, o, b ;            // Linke obere Ecke und Breite

        if(Geopro.mitAchsen && Geopro.achsenart > 0) {
            // stelle is reset only when axes are shown.
            Geopro.konstruktion[Konstruktion.nummer].stelle = -1;
            k = Geopro.kommentar.kommentarHoehe();
            l = Geopro.konstruktion[Konstruktion.nummer].links;
            o = Geopro.konstruktion[Konstruktion.nummer].oben + k;
            b = Geopro.konstruktion[Konstruktion.nummer].breite;
            // xSchriftX, xSchriftY und ySchriftX, ySchriftY sind Steuerparameter

            if (X > l + b + xSchriftX - 12 &&
                    X < l + b + xSchriftX - 5 && Y > Y0 + xSchriftY - 10 && Y < Y0 + xSchriftY) {
                Geopro.konstruktion[Konstruktion.nummer].stelle = 12;
                cursor(2);
                infoText(12);
            } else if(X > X0 + ySchriftX && X < X0 + ySchriftX + 7 && Y > o + ySchriftY + 5 && Y < o + ySchriftY + 17) {
                Geopro.konstruktion[Konstruktion.nummer].stelle = 13;
                cursor(2);
                infoText(13);
            }
        }

    }

    void xEckeFangen(int X, int Y) {
        // Fange Ecke x-Achse des Objekts im Parallelriss

        double Xecke, Yecke;

        // This is cleared on every call, but the cursor is only touched when the
        // oblique-projection condition holds.
        eckenZeiger = false;

        if (Geopro.dimension == 3 && Geopro.mitAchsen && Geopro.projektionsArt == 1) {
            // The x-axis corner of the oblique picture lies at kante*faktor*kurz along the slant.
            // With kante = 1 and faktor = 100 it sits 40 px left of and 30 px below mitteX,
            // mitteY. Note that 0.6² + 0.8² = 1.
            Xecke = Geopro.mitteX - kante * faktor * kurz * cosSch;
            Yecke = Geopro.mitteY + kante * faktor * kurz * sinSch;

            if (Math.abs(X - Xecke) < 3 && Math.abs(Y - Yecke) < 3) {
                eckenZeiger = true;
                cursor(2);
            } else {
                cursor(0);
            }
        }

    }

    void lampeFangen(int X, int Y) {
        // Fange Lage bzw. Skala der Beleuchtung

        int r ;
        Vektor3D z, lampenfuss, regler, regler1, regler2;
        Vektor2D lampe, fuss, Regler1, Regler2;

        // spezialRiss > 0 allows the lamp to be caught regardless of the projection level.
        if (Geopro.dimension == 3 && (Geopro.projektionsArt <= Geopro.projektionsNiveau || spezialRiss > 0)
                && Geopro.mitLampe) {

            lampe = rBildPunkt(Geopro.lampe);

            lampenfuss = new Vektor3D(Geopro.lampe.x, Geopro.lampe.y, 0.0);
            fuss = rBildPunkt(lampenfuss);

            r = 5;            // Fang-radius

            // Only screen rows at or above the lamp foot are tested. A hit within radius 5 of the
            // lamp head (squared distance under 25) moves the height (stelle 10).
            if (Y <= fuss.y) {
                if ((lampe.x - X) * (lampe.x - X) + (lampe.y - Y)
                        * (lampe.y - Y) < r * r) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 10;
                    cursor(2);
                    infoText(10);
                } else {
                    if (Math.abs(lampe.x - X) < r && lampe.y < Y) {
                        z = new Vektor3D(0.0, 0.0, 0.5);
                        regler = Vektor3D.und(lampenfuss, Vektor3D.mal(Geopro.licht, Vektor3D.weg(Geopro.lampe, lampenfuss)));
                        regler1 = Vektor3D.weg(regler, z);
                        regler2 = Vektor3D.und(regler, z);
                        Regler1 = rBildPunkt(regler1);
                        Regler2 = rBildPunkt(regler2);
                        // The slider spans z ± 0.5 around the regler point. The range test assumes
                        // Regler2 lies above Regler1 on screen. Below the lamp but outside this
                        // range, the x,y position is moved (stelle 11).
                        if(Y >= Regler2.y && Y <= Regler1.y) {
                            Geopro.konstruktion[Konstruktion.nummer].stelle = 9;
                        } else {
                            Geopro.konstruktion[Konstruktion.nummer].stelle = 11;
                        }

                        cursor(2);
                        infoText(Geopro.konstruktion[Konstruktion.nummer].stelle);
                    }

                }
            }

        }

    }

    /**
     * The locals X0 and Y0 hide the static picture centre; here they hold the helper's origin, so
     * everything below measures from Geopro.hilfe[0], not from the picture centre.
     */
    void hilfslinienFangen(int X, int Y) {
        // Fange Transporteur und Magnetlinie

        double
        R, D, X0, Y0, mR, w, W ;
        Vektor2D M;

        if(Geopro.dimension == 2 && Geopro.hilfslinien > 0) {
            X0 = Geopro.hilfe[0].x;
            Y0 = Geopro.hilfe[0].y;
            W = 180 / Math.PI * Math.atan2(Y0 - Y, X - X0);
            if(W < 0) {
                W += 360;
            }
            R = Geopro.hilfeR;
            D = R / 6;
            w = (W - Geopro.hilfeW) * Math.PI / 180;
            mR = Math.sqrt((X - X0) * (X - X0) + (Y - Y0) * (Y - Y0));
            // M is the mouse in the helper's own frame, turned by hilfeW. Screen Y grows downward,
            // so the angle uses Y0 - Y and M.y is negated back. W is kept in [0, 360) degrees.
            M  = new Vektor2D(mR * Math.cos(w), - mR * Math.sin(w));
            if(Geopro.hilfslinien == 1) {
                if(mR < 0.75 * R && M.y < 0) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 7;
                    cursor(2);
                    infoText(7);
                } else if(M.x > - R && M.x < R && M.y > 0 && M.y < D) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 8;
                    cursor(2);
                    infoText(8);
                }
            }
            // Read as hilfslinien == 2 || (hilfslinien == 1 && mitmag). This test runs after the
            // protractor tests, so a hit on the magnet line overwrites stelle with 9. magnetFang
            // is only reset when this block runs.
            if(Geopro.hilfslinien == 2 || Geopro.hilfslinien == 1 && Geopro.magnetFenster.mitmag) {
                // The magnet band runs from -2R to 3R along the line and 2 px to each side. With R
                // = 120 the protractor's sliding strip is D = R / 6 = 20 px deep.
                if(M.x > - 2 * R && M.x < 3 * R && M.y > - 2 && M.y < 2) {
                    cursor(2);
                    infoText(6);
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 9;
                    magnetFang = true;
                } else {
                    magnetFang = false;
                }
            }
        }
    }

    void bildFangen(int X, int Y) {

        int W, H, L, R, O, U;
        double s, z;
        BufferedImage bf;

        // Bild verschieben oder zoomen

        if(Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.mitBild && Geopro.konstruktion[Konstruktion.nummer].hatBild) {
            bf = Geopro.konstruktion[Konstruktion.nummer].bild;
            if (bf != null) {
                W = Geopro.konstruktion[Konstruktion.nummer].bildWinkel;
                z = Geopro.zoom;
                s = Geopro.konstruktion[Konstruktion.nummer].bildSkala;
                // W first holds the picture angle and is then reused as the width. For angles that
                // aren't multiples of 180, width and height swap. Example: an 800x600 image with z
                // = s = 1, both factors 1 and angle 90 gives W = 600, H = 800.
                if(W % 180 == 0) {
                    W = (int)(bf.getWidth() * z * s / Geopro.xFaktor); // Bildbreite Pixel
                    H = (int)(bf.getHeight() * z * s / Geopro.yFaktor); // Bildhöhe
                } else {
                    W = (int)(bf.getHeight() * z * s / Geopro.xFaktor); // Bildbreite Pixel
                    H = (int)(bf.getWidth() * z * s / Geopro.yFaktor); // Bildhöhe
                }
                L = X0 - W / 2 + (int)(Geopro.konstruktion[Konstruktion.nummer].bildDx * z);
                O = Y0 - H / 2 + (int)(Geopro.konstruktion[Konstruktion.nummer].bildDy * z);
                R = L + W;
                U = O + H;
                int r = 5;
                boolean
                rechtsunten = X > R - 2 * r && X < R && Y > U - 2 * r && Y < U,
                              innen       = X > L && X < R && Y > O && Y < U;
                // The 10x10 zoom handle lies inside the picture, so it must be tested before the
                // move area.
                if (rechtsunten) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 15;
                    cursor(2);
                    infoText(15);
                } else if (innen) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 14;
                    cursor(2);
                    infoText(14);
                }
            }
        }
    }

    void bereichFangen(int X, int Y) {
        // Fange Druckbereich und Achse

        int s = 6;
        double l, o, b, h;

        // The info line is cleared first, so it stays empty when nothing is caught.
        infoText(0);
        if(Geopro.mitBereich) {
            l = Geopro.konstruktion[Konstruktion.nummer].links;
            o = Geopro.konstruktion[Konstruktion.nummer].oben;
            b = Geopro.konstruktion[Konstruktion.nummer].breite;
            h = Geopro.konstruktion[Konstruktion.nummer].hoehe;

            if (X >= l && X <= l + b && Y >= o && Y <= o + h) {
                // Corners come before edge midpoints, so overlapping handles resolve to a corner.
                // s / 2 is integer division (3). N and W both give stelle 0.
                if (X <= l + s && Y <= o + s) { // NW
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 1;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b - s && Y >= o + h - s) { // SO
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 2;
                    cursor(2);
                    infoText(1);
                } else if (X <= l + s && Y >= o + h - s) { // SW
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 3;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b - s && Y <= o + s) {  // NO
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 4;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b / 2. - s / 2 && X <= l + b / 2. + s / 2 &&
                           Y <= o + s   // N
                           || X < l + s && Y > o + h / 2. - s / 2 && Y < o + h / 2. + s / 2) {// W
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 0;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b / 2. - s / 2 && X <= l + b / 2. + s / 2 &&
                           Y >= o + h - s) {  // S
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 5;
                    cursor(2);
                    infoText(1);
                } else if (X > l + b - s && Y > o + h / 2. - s / 2 && Y < o + h / 2. + s / 2) {  // O
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 6;
                    cursor(2);
                    infoText(1);
                } else {
                    // Axis names are only tested when the mouse is inside the area but on no
                    // handle.
                    achsenschriftFangen(X, Y);
                }
            }
        }

    }


    void auffrischen() {
        // Zeichentafel neu darstellen

        repaint();

    }

    String namenEingabe() {
        String ein;

        ein = Attribute.nameEingabe.getText();
        // An empty name becomes "_".
        if (ein.length() == 0){
            ein = "_";
        }

        return ein;
    }

    static void eingabeLeeren() {
        // In demo mode the name field is left untouched.
        if (!Geopro.demo) {
            Attribute.nameEingabe.requestFocus();
            Attribute.nameEingabe.setText("");
        }
    }

    void hilfsPunkt(int X, int Y) {
        // Punkt[max-1] erhält die Koordinaten des gefangenen Punktes bzw.
        // des Mauspunktes in der xOy-Ebene

        Vektor2D P;

        if (Punkt.nummer >= 0) {               // gefangener Punkt
            // The scratch point Punkt.max - 1 refers to the same tripel object as the caught
            // point.
            Geopro.punkt[Punkt.max - 1].tripel = Geopro.punkt[Punkt.nummer].tripel;
            Geopro.vorschauPunkt.exi = false;
        } else {        // Kein Punkt gefangen
            P = new Vektor2D(X - X0, Y - Y0);

            Geopro.punkt[Punkt.max - 1].tripel = raumPunkt(P);
            // This sets z on the same object that vorschauPunkt.tripel then refers to.
            Geopro.punkt[Punkt.max - 1].tripel.z = 0;            //  in die xOy-Ebene legen
            Geopro.vorschauPunkt.tripel = Geopro.punkt[Punkt.max - 1].tripel;
            if (Geopro.objektArt > 0) {
                Geopro.vorschauPunkt.exi = true;
            } else {
                Geopro.vorschauPunkt.exi = false;
            }
            // The preview point appears only while a construction mode (objektArt > 0) is active.
            Geopro.vorschauPunkt.typ = 99;
        }

    }

    double neuerRadius(boolean ganz, int i, double X, double Y) {
        double r = 0.;
        Vektor2D P;
        double dX, dY;

        P = rRiss(0, Geopro.punkt[i].tripel);
        dX = (X - P.X) * Geopro.xFaktor;
        dY = (Y - P.Y) * Geopro.yFaktor;

        // Screen offsets are scaled by xFaktor and yFaktor, then divided by faktor into model
        // units. For example, 30 and 40 px with factors 1 and faktor 50 give 50 / 50 = 1.0.
        r = Math.sqrt(dX * dX + dY * dY) / faktor;

        if (ganz) {
            r = Math.round(r);
        } else {
            r = Skalar.runder(r, Geopro.stellen);
        }

        return r;
    }

    double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {

        double r = 0.;
        Vektor2D Q;
        Vektor3D p, q, n, en;
        double d;
        Ebene e;
        Gerade g;
        Punkt s;

        // aktuell() runs before raumPunkt and blickrichtung are used.
        aktuell();

        p  = Geopro.punkt[i].tripel;
        Q = new Vektor2D(X - X0, Y - Y0);
        q = raumPunkt(Q);
        q.z = 0;
        en = Geopro.ebene[j].normale;
        d = Vektor3D.skap(en, p);
        // The plane passes through point i with the normal of plane j. The mouse point in z = 0 is
        // cast along the view direction onto it.
        e = new Ebene(en, d);
        n = Geopro.blickrichtung;
        g = new Gerade(q, n);

        s = new Punkt(e, g, 0);

        if (s.exi) {
            q = s.tripel;
            r = Vektor3D.norm(Vektor3D.weg(p, q));
            if (ganz) {
                r = Math.round(r);
            } else {
                r = Skalar.runder(r, Geopro.stellen);
            }
        } else {
            // Without an intersection, the current line's radius is kept.
            r = Geopro.gerade[Gerade.nummer].radius;
        }
        return r;
    }

    double neuerKugelradius(boolean ganz, int i, double X, double Y) {
        double r = 0.;
        Vektor2D Q;
        Vektor3D p, q, n;
        Ebene e;
        Gerade g;
        Punkt s;

        aktuell();

        p  = Geopro.punkt[i].tripel;
        Q = new Vektor2D(X - X0, Y - Y0);
        q = raumPunkt(Q);
        q.z = 0;
        n = Geopro.blickrichtung;
        // The plane through point i is normal to the view direction.
        e = new Ebene(p, n);
        g = new Gerade(q, n);

        s = new Punkt(e, g, 0);

        if (s.exi) {
            q = s.tripel;
            r = Vektor3D.norm(Vektor3D.weg(p, q));
            if (ganz) {
                r = Math.round(r);
            } else {
                r = Skalar.runder(r, Geopro.stellen);
            }
        } else {
            // Without an intersection, the current plane's radius is kept.
            r = Geopro.ebene[Ebene.nummer].radius;
        }
        return r;
    }

    double neuerWinkel(boolean ganz, int p, double X, double Y) {
        double w = 0.;
        Vektor2D P;
        double dX, dY;

        P = rRiss(0, Geopro.punkt[p].tripel);
        dX = (X - P.X) * Geopro.xFaktor;
        // dY is flipped so that angles run counterclockwise on screen. The result lies in [0, 2π);
        // a mouse straight above the point gives π/2.
        dY = (P.Y - Y) * Geopro.yFaktor;

        w = Math.atan2(dY, dX);

        if (w < 0) {
            w += 2 * Math.PI;
        }
        return w;
    }

}

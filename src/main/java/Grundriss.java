/*
 * Draws the top view of the scene and turns mouse positions in that view back into points, spheres
 * and radii. Model x runs down the screen and model y runs right, scaled by faktor around the
 * origin (X0, Y0); z is dropped. aktuell() sets that origin, scale and a viewing direction of
 * (0,0,1) from the shared Geopro state. The drawing and mouse methods call it first, so results
 * follow the current zoom and shift. New points and spheres go into the shared Geopro arrays at
 * the index given by the active construction's counts.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

/**
 * Top-view Bildriss; spezialRiss is set to 1 in aktuell().
 */
class Grundriss extends Bildriss {

    private static final long serialVersionUID = 1L;

    /**
     * Unrounded projection: for faktor 20, model point (1, 2, 5) maps to (X0 + 40, Y0 + 20), with
     * z ignored.
     */
    Vektor2D rBildPunkt(Vektor3D p) {
        return new Vektor2D(X0 + faktor * p.y, Y0 + faktor * p.x);
    }

    /**
     * Same mapping as rBildPunkt but passed through Skalar.runde, for use as pixel positions.
     */
    Vektor2D bildPunkt(Vektor3D p) {
        return new Vektor2D(Skalar.runde(X0 + faktor * p.y), Skalar.runde(Y0 + faktor * p.x));
    }

    /**
     * Uses half the panel centre plus the user shift (schX, schY) as origin, and half of
     * Geopro.faktor as scale.
     */
    void aktuell() {
        spezialRiss = 1;
        X0 = Geopro.mitteX / 2 + schX;
        Y0 = Geopro.mitteY / 2 + schY;
        kante = Geopro.kante;
        faktor = Geopro.faktor / 2.0;
        // Looking straight down the z axis; neuerKreisradius3D casts its line along this
        // direction.
        Geopro.blickrichtung = new Vektor3D(0, 0, 1);
    }

    void achsenZeichnen(Graphics gg) {
        Graphics2D g = (Graphics2D) gg;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(0.5f));
        // Axis colour follows the background mode; any other hellHinten value keeps the colour
        // already set.
        switch (Geopro.hellHinten) {
            case 0:
                g.setColor(Color.white);
                break;
            case 1:
                g.setColor(Color.black);
                break;
            case 2:
                g.setColor(Geopro.farbe[13]);
                break;
        }
        Vektor3D o = new Vektor3D(0, 0, 0);
        Vektor3D x = new Vektor3D(Geopro.kante, 0, 0);
        Vektor3D y = new Vektor3D(0, Geopro.kante, 0);
        // With the cube shown, its edges already cover the axes, so only the arrow heads are
        // added.
        if (!Geopro.mitWuerfel) {
            linie3D(g, o, x);
            linie3D(g, o, y);
        }
        pfeil(g, o, x);
        pfeil(g, o, y);
        g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 9));
        Vektor2D X = bildPunkt(x);
        Vektor2D Y = bildPunkt(y);
        // Label offsets of a few pixels keep the letters clear of the arrow tips.
        g.drawString("x", X.X - 3, X.Y + 8);
        g.drawString("y", Y.X + 3, Y.Y + 2);
    }

    /**
     * Draws grid lines one model unit (f pixels) apart, aligned to the origin so one line passes
     * through X0 and one through Y0.
     */
    void gitterZeichnen(Graphics gg) {
        Graphics2D g = (Graphics2D) gg;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(0.25f));
        g.setColor(Geopro.gitter);
        double f = Geopro.faktor / 2.0;
        int B = getBounds().width;
        int H = getBounds().height;
        // Snaps the bounds to whole steps outside the panel: with X0 = 110, f = 20 and width 300,
        // L = 110 − 20·6 = −10 and R = 110 + 20·10 = 310.
        double L = X0 - f * (int) (X0 / f + 1);
        double R = X0 + f * (int) ((B - X0) / f + 1);
        double O = Y0 - f * (int) (Y0 / f + 1);
        double U = Y0 + f * (int) ((H - Y0) / f + 1);
        for (double x = L; x <= R; x += f) {
            g.draw(new Line2D.Double(x, 0, x, U));
        }
        for (double y = O; y <= U; y += f) {
            g.draw(new Line2D.Double(L, y, R, y));
        }
    }

    boolean knopfSicht() {
        return false;
    }

    String knopfText() {
        return "Grundriss";
    }

    /**
     * Recomputes the projection, then paints background, grid, cube corner, axes, objects and
     * button in that order, so later layers cover earlier ones.
     */
    public void zeichnen(Graphics gg) {
        Graphics2D g = (Graphics2D) gg;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        aktuell();
        g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 10));
        g.setColor(Geopro.hinter);
        // Fills one pixel beyond the bounds so no edge is left unpainted.
        g.fillRect(0, 0, getBounds().width + 1, getBounds().height + 1);
        if (mit) {
            if (Geopro.mitGitter) {
                gitterZeichnen(g);
            }
            if (Geopro.mitWuerfel) {
                eckeZeichnen(g);
            }
            if (Geopro.mitAchsen) {
                achsenZeichnen(g);
            }
            objekteZeichnen(g, 1);
        }
        knopfZeichnen(g);
    }

    public void paintComponent(Graphics g) {
        zeichnen(g);
    }

    void drehkippen(int X, int Y) { /* unbenutzt */ }

    void kontext() { /* unbenutzt */ }

// === Punkte ==============================================
    void hilfsPunkt(int X, int Y) {
        // With a point selected, the helper point in the last slot takes that point's tripel;
        // otherwise it takes the mouse position on the plane z = 0.
        if (Punkt.nummer > -1) {
            Geopro.punkt[Punkt.max - 1].tripel = Geopro.punkt[Punkt.nummer].tripel;
        } else {
            Geopro.punkt[Punkt.max - 1].tripel = new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, 0);
        }
    }

    /**
     * Stores the mouse position as coordinate strings under type 100 at the next free point index;
     * gr sets the frame colour to 0.
     */
    void festPunkt(int t, String n, int X, int Y, boolean gr) {
        Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
        int f = Geopro.aktRand;
        int s = Geopro.aktStil;
        int[] l = Geopro.aktLayer;
        if (gr) {
            f = 0;
        }
        Geopro.punkt[Punkt.nummer] = new Punkt(100, n, "" + (Y - Y0) / faktor, "" + (X - X0) / faktor, "0.0", f, s, l, 0, 0);
    }

    /**
     * Like festPunkt, but passes numeric coordinates and the given type t.
     */
    void basisPunkt(int t, String n, int X, int Y, boolean gr) {
        Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
        int f = Geopro.aktRand;
        int s = Geopro.aktStil;
        int[] l = Geopro.aktLayer;
        if (gr) {
            f = 0;
        }
        Geopro.punkt[Punkt.nummer] = new Punkt(t, n, (Y - Y0) / faktor, (X - X0) / faktor, 0.0, f, s, l, 0, 0);
    }

    /**
     * Moves the current point to the rounded model position under the mouse, keeping its height z.
     */
    void gitterPunkt(int X, int Y) { // benutzt runden
        Geopro.punkt[Punkt.nummer].neueWerte(Skalar.runde((Y - Y0) / faktor),
                Skalar.runde((X - X0) / faktor), Geopro.punkt[Punkt.nummer].tripel.z);
    }

    /**
     * Creates a point bound to line g at the mouse position. For lines with art 4 or more, the
     * position is the intersection of the vertical line through the mouse point with the Ebene
     * built from the line's tripel and richtung.
     */
    void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) {
        Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
        Boolean ex = true;
        aktuell();
        Vektor3D p = new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, 0);
        // auf Ebene z=0
        int art = Geopro.gerade[g].art;
        if (art >= 4) {
            Vektor3D m = Geopro.gerade[g].tripel;
            Vektor3D v = Geopro.gerade[g].richtung;
            Vektor3D b = new Vektor3D(0, 0, 1);
            Ebene e = new Ebene(m, v);
            Gerade gb = new Gerade(p, b);
            Punkt s = new Punkt(e, gb, 0);
            if (s.exi) {
                p = s.tripel;
            } else {
                // Without an intersection no point is stored, although Punkt.nummer has already
                // been set.
                ex = false;
            }
        }
        if (ex) {
            int f = Geopro.aktRand;
            int s = Geopro.aktStil;
            // Copies the five layer entries into a new array rather than passing Geopro.aktLayer
            // itself.
            int l[] = new int[5];
            for (int i = 0; i < 5; i++) {
                l[i] = Geopro.aktLayer[i];
            }
            Geopro.punkt[Punkt.nummer] = new Punkt(t, n, g, p.x, p.y, p.z, f, s, l, 0, 0);
        }
    }

    /**
     * Moves the current point to the mouse position, keeping its z; the flag oben is not read
     * here.
     */
    void neuerBasisPunkt(boolean oben, int X, int Y) {
        aktuell();
        Geopro.punkt[Punkt.nummer].neueWerte((Y - Y0) / faktor, (X - X0) / faktor, Geopro.punkt[Punkt.nummer].tripel.z);
    }

    /**
     * Same placement as gleitPunkt for an existing point, using her1 as the line index; a negative
     * her1 leaves the point unchanged.
     */
    void neuerGleitPunkt(int X, int Y) {
        boolean ex = true;
        aktuell();
        Vektor3D p = new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, 0);
        // auf Ebene z=0
        int nr = Geopro.punkt[Punkt.nummer].her1;
        if (nr >= 0) {
            int art = Geopro.gerade[nr].art;
            if (art >= 4) {
                Vektor3D m = Geopro.gerade[nr].tripel;
                Vektor3D v = Geopro.gerade[nr].richtung;
                Vektor3D b = new Vektor3D(0, 0, 1);
                Ebene e = new Ebene(m, v);
                Gerade gb = new Gerade(p, b);
                Punkt s = new Punkt(e, gb, 0);
                if (s.exi) {
                    p = s.tripel;
                } else {
                    ex = false;
                }
            }
        } else {
            ex = false;
        }
        if (ex) {
            Geopro.punkt[Punkt.nummer].neueWerte(p.x, p.y, p.z);
        }
    }

    /**
     * Radius of a circle about point i in the plane through i with the normal of Ebene j, taken
     * from the mouse position.
     */
    double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {
        aktuell();
        double r = 0;
        Vektor3D p = Geopro.punkt[i].tripel;
        Vektor3D q = new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, 0);
        Vektor3D en = Geopro.ebene[j].normale;
        // d = en·p places the plane through p.
        double d = Vektor3D.skap(en, p);
        Ebene e = new Ebene(en, d);
        Vektor3D n = Geopro.blickrichtung;
        // The line through the mouse point runs along the viewing direction, so the click is
        // projected onto the circle's plane.
        Gerade g = new Gerade(q, n);
        Punkt s = new Punkt(e, g, 0);
        if (s.exi) {
            q = s.tripel;
            r = Vektor3D.norm(Vektor3D.weg(p, q));
            if (ganz) {
                r = Math.round(r);
            } else {
                r = Skalar.runder(r, Geopro.stellen);
            }
        } else {
            // If line and plane do not meet, the current line's radius is kept.
            r = Geopro.gerade[Gerade.nummer].radius;
        }
        return r;
    }

    /**
     * Sphere radius from the horizontal distance only: q takes p's z, so p = (1, 1, 2) and a click
     * at model (4, 5) give q = (4, 5, 2) and r = 5.
     */
    double neuerKugelradius(boolean ganz, int i, double X, double Y) {
        aktuell();
        double r = 0;
        Vektor3D p = Geopro.punkt[i].tripel;
        Vektor3D q = new Vektor3D((Y - Y0) / faktor, (X - X0) / faktor, p.z);
        r = Vektor3D.norm(Vektor3D.weg(p, q));
        // ganz gives a whole number; otherwise Skalar.runder uses Geopro.stellen.
        if (ganz) {
            r = Math.round(r);
        } else {
            r = Skalar.runder(r, Geopro.stellen);
        }
        return r;
    }

    /**
     * Creates a sphere about point p as a new Ebene at the active construction's next plane index.
     */
    void basisKugel(int t, String n, int p, int X, int Y, boolean ganz) {
        String rad = Attribute.paraEingabe.getText();
        int farbe = Geopro.aktRand;  // hier: außen
        int[] layer = new int[5];
        for (int i = 0; i < 5; i++) {
            layer[i] = Geopro.aktLayer[i];
        }
        // Filled spheres pack the fill colour into the hundreds: rand 3 with fläche 7 gives 703.
        if (Geopro.aktVoll > 0) {
            farbe += 100 * Geopro.aktFlaeche; // innen
        }
        // A typed radius takes precedence over the mouse; otherwise the mouse radius is also kept
        // in Geopro.aktLang.
        if (rad.length() > 0) { // Radius eingegeben
            Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl]
                    = new Ebene(t, n, p, rad, farbe, Geopro.aktDicke, Geopro.aktStrich, Geopro.aktVoll, layer, 0, 0);
        } else {
            Geopro.aktLang = "" + neuerKugelradius(ganz, p, X, Y);
            Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl]
                    = new Ebene(t, n, p, Geopro.aktLang, farbe, Geopro.aktDicke, Geopro.aktStrich, Geopro.aktVoll, layer, 0, 0);
        }
    }
}

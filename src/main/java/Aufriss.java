/*
 * Draws the front view, which projects the scene onto the y-z plane, and turns mouse positions in
 * this view back into 3D coordinates for creating or moving points and for setting radii. Screen x
 * grows with y and screen y shrinks as z grows. Most methods first call aktuell so that X0, Y0 and
 * faktor match the current global zoom and shift. Results go straight into the shared arrays
 * Geopro.punkt and Geopro.gerade at index Punkt.nummer. Invisible depth x is set to 0, kept from
 * the point, or found by intersecting with a plane.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

class Aufriss extends Grundriss { // Aufriss (y-z-Ebene, von vorne oder hinten)

	private static final long serialVersionUID = 1L;

	/**
	 * Exact screen position without rounding. For example, with X0 = 200, Y0 = 150 and faktor =
	 * 10, the point (x, 5, 2) maps to (250, 130) whatever x is.
	 */
	Vektor2D rBildPunkt(Vektor3D p) {
		return (new Vektor2D(X0 + faktor * (p.y), Y0 - faktor * (p.z)));
	}

	Vektor2D bildPunkt(Vektor3D p) {
		return (new Vektor2D(Skalar.runde(X0 + faktor * (p.y)), Skalar.runde(Y0 - faktor * (p.z))));
	}

	/**
	 * Uses half the global centre and scale, plus this view's own shift schX/schY, and sets the
	 * viewing direction to the x-axis for the projections below.
	 */
	void aktuell() { // Einstellungen aktualisieren
		spezialRiss = 2;
		X0 = Geopro.mitteX / 2 + schX;
		Y0 = Geopro.mitteY / 2 + schY;
		kante = Geopro.kante;
		faktor = Geopro.faktor / 2;
		Geopro.blickrichtung = new Vektor3D(1, 0, 0);
	}

	void achsenZeichnen(Graphics gg) {
		Graphics2D g = (Graphics2D) gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(0.5f));
		switch (Geopro.hellHinten) {
		case 0:
			g.setColor(Color.white);
			break; // weisse Achsen
		case 1:
			g.setColor(Color.black);
			break; // schwarze Achsen
		case 2:
			g.setColor(Geopro.farbe[13]);
			break; // spez. Achsenfarbe
		}
		Vektor3D o, z, y;
		o = new Vektor3D(0, 0, 0);
		z = new Vektor3D(0, 0, Geopro.kante);
		y = new Vektor3D(0, Geopro.kante, 0);
		// With the cube shown, only the arrows are drawn, without the axis lines.
		if (!Geopro.mitWuerfel) {
			linie3D(g, o, z);
			linie3D(g, o, y);
		}
		pfeil(g, o, z);
		pfeil(g, o, y);
		Vektor2D X, Y;
		// Style 2 is italic in java.awt.Font.
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 2, 9));
		X = bildPunkt(z);
		Y = bildPunkt(y);
		g.drawString("z", X.X - 2, X.Y - 4);
		g.drawString("y", Y.X + 3, Y.Y + 2);
	}

	boolean knopfSicht() {
		return false;
	}

	String knopfText() {
		return "Aufriss";
	}

	public void zeichnen(Graphics gg) {
		Graphics2D g = (Graphics2D) gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Must run before drawing so the projection matches the current settings.
		aktuell();
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, 10));
		g.setColor(Geopro.hinter);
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
			// Grid, cube, axes, objects and lamp are drawn only while mit is set; the button is
			// always drawn.
			objekteZeichnen(g, 2);
			if (Geopro.mitLampe) {
				lampeZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
			}
		}
		knopfZeichnen(g);
	} // Ende zeichnen

	public void paintComponent(Graphics g) {
		zeichnen(g);
	}

	/**
	 * Slot Punkt.max - 1 holds a helper point. It takes the position of the selected point, or the
	 * mouse position at depth x = 0 when no point is selected.
	 */
	void hilfsPunkt(int X, int Y) {
		if (Punkt.nummer > -1) {
			Geopro.punkt[Punkt.max - 1].tripel = Geopro.punkt[Punkt.nummer].tripel; // Punkt-Positionen
		} else {
			Geopro.punkt[Punkt.max - 1].tripel = new Vektor3D(0, (X - X0) / faktor, (Y0 - Y) / faktor); // Punkt-Positionen
		}
	}

	void festPunkt(int t, String n, int X, int Y, boolean gr) { // Basispunkt in unbestimmtem Abstand
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = Geopro.aktLayer;
		if (gr) {
			f = 0;
		}
		// Same as basisPunkt, but the coordinates are given as text; a true gr sets the border f
		// to 0.
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, "0.0", ((X - X0) / faktor) + "", ((Y0 - Y) / faktor) + "", f, s, l, 0, 0);
	}

	void basisPunkt(int t, String n, int X, int Y, boolean gr) { // Basispunkt in unbestimmtem Abstand
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = Geopro.aktLayer;
		if (gr) {
			f = 0;
		}
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, 0.0, (X - X0) / faktor, (Y0 - Y) / faktor, f, s, l, 0, 0);
	}

	void gitterPunkt(int X, int Y) { // Gitter-Punkt
		// Keeps depth x and passes y and z through Skalar.runde. There is no aktuell call, so this
		// uses the X0 and faktor from the last update.
		Geopro.punkt[Punkt.nummer].neueWerte(Geopro.punkt[Punkt.nummer].tripel.x, Skalar.runde((X - X0) / faktor), Skalar.runde((Y0 - Y) / faktor));
	}

	void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) { // auf der Geraden nach Bildschirm bei vorgegebenem Parameterwert
		// The new point takes the next free index of the current construction, even when the point
		// is not created below.
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		Boolean ex = true;
		aktuell();
		Vektor3D p = new Vektor3D(0, (X - X0) / faktor, (Y0 - Y) / faktor);
		int art = Geopro.gerade[g].art;
		// Lines with art of 4 or more get their mouse point replaced by the intersection of the
		// line through it along the x-axis with an Ebene built from the line's tripel and
		// richtung. With no intersection, no point is made.
		if (art >= 4) {
			Vektor3D m = Geopro.gerade[g].tripel;
			Vektor3D v = Geopro.gerade[g].richtung;
			Vektor3D b = new Vektor3D(1, 0, 0); // x-Achse
			Ebene e = new Ebene(m, v);
			Gerade gb = new Gerade(p, b);
			Punkt s = new Punkt(e, gb, 0);
			if (s.exi) {
				p = s.tripel;
			} else {
				ex = false;
			}
		}
		if (ex) {
			int f = Geopro.aktRand;
			int s = Geopro.aktStil;
			int[] l = new int[5];
			// The point gets its own copy of the first five layer entries, so Geopro.aktLayer
			// needs at least five.
			for (int i = 0; i < 5; i++) {
				l[i] = Geopro.aktLayer[i];
			}
			Geopro.punkt[Punkt.nummer] = new Punkt(t, n, g, p.x, p.y, p.z, f, s, l, 0, 0);
		}
	}

	void neuerBasisPunkt(boolean oben, int X, int Y) { // Basispunkt nach Bildschirm verschieben
		aktuell();
		Geopro.punkt[Punkt.nummer].neueWerte(Geopro.punkt[Punkt.nummer].tripel.x, (X - X0) / faktor, (Y0 - Y) / faktor);
	}

	void neuerGleitPunkt(int X, int Y) { // auf der Geraden nach Bildschirm bei vari. Param.wert
		boolean ex = true;
		aktuell();
		Vektor3D p = new Vektor3D(0, (X - X0) / faktor, (Y0 - Y) / faktor);
		int nr = Geopro.punkt[Punkt.nummer].her1;
		// A negative her1 means there is no line, and the point stays where it is.
		if (nr >= 0) {
			int art = Geopro.gerade[nr].art;
			if (art >= 4) {
				Vektor3D m = Geopro.gerade[nr].tripel;
				Vektor3D v = Geopro.gerade[nr].richtung;
				Vektor3D b = new Vektor3D(1, 0, 0); // x-Achse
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

	double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {
		aktuell();
		double r = 0;
		Vektor3D p = Geopro.punkt[i].tripel;
		// The mouse point is put at p's depth. The plane of ebene j is moved through p (d = n·p),
		// and the line from the mouse along the x-axis is intersected with it. For example, p =
		// (0,0,0), normal (1,0,0) and a click at y = 3, z = 4 give q = (0,3,4) and r = 5.
		Vektor3D q = new Vektor3D(p.x, (X - X0) / faktor, (Y0 - Y) / faktor);
		Vektor3D en = Geopro.ebene[j].normale;
		double d = Vektor3D.skap(en, p);
		Ebene e = new Ebene(en, d);
		Vektor3D n = Geopro.blickrichtung;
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
			// With no intersection, the radius of the current line is returned unchanged.
			r = Geopro.gerade[Gerade.nummer].radius;
		}
		return r;
	}

	double neuerKugelradius(boolean ganz, int i, double X, double Y) { // i = Mittelpunkt
		aktuell();
		double r = 0;
		Vektor3D p = Geopro.punkt[i].tripel;
		// q shares p's depth, so only the y-z distance counts. For example, a centre at (2,0,0)
		// and a click at y = 3, z = 4 give r = 5.
		Vektor3D q = new Vektor3D(p.x, (X - X0) / faktor, (Y0 - Y) / faktor);
		r = Vektor3D.norm(Vektor3D.weg(p, q));
		if (ganz) {
			r = Math.round(r);
		} else {
			r = Skalar.runder(r, Geopro.stellen);
		}
		return r;
	}
	
} // Ende Klasse Aufriss

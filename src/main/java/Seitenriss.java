import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Seitenriss (dritter Riss)
 * uses: Punkt, Gerade, Ebene, Vektor2D, Vektor3D
 */
class Seitenriss extends Grundriss {
	private static final long serialVersionUID = 1L;

	// Rückbildung eines räumlichen Punktes auf ein Pixel des Basisfensters
	@Override
	Vektor2D rBildPunkt(Vektor3D p) {
		// Unrounded inverse of the mapping, x to the left and z upwards. For example, X0=200,
		// faktor=20, p.x=2 gives 160. Callers needing sub-pixel positions use this instead of
		// bildPunkt.
		return new Vektor2D(X0-faktor*p.x, Y0-faktor*p.z);
	}
	// Abbildung eines räumlichen Punktes als Pixel
	@Override
	Vektor2D bildPunkt(Vektor3D p) {
		// Same mapping as rBildPunkt, but rounded to whole pixels for drawing.
		return new Vektor2D(Skalar.runde(X0-faktor*p.x), Skalar.runde(Y0-faktor*p.z));
	}

	// Vorbereitung für aktuellen Seitenriss
	@Override
	void aktuell() {  
		spezialRiss = 3;                  // dritter Riss
		// Origin and scale are half of the main view's values. Every pixel-to-space conversion
		// below depends on them, so aktuell() must run first.
		X0 = Geopro.mitteX/2+schX;        // x-Koord. vom Ursprung
		Y0 = Geopro.mitteY/2+schY;        // y-Koord. vom Ursprung
		kante = Geopro.kante;             // Pixelabstand
		faktor = Geopro.faktor/2.0;       // Vergrösserungsfaktor
		// neuerKreisradius3D projects along this direction, so it has to be set before that
		// projection.
		Geopro.blickrichtung = 
				new Vektor3D(0.0, 1.0, 0.0); // Blickrichtung (y-Richtung)
	}
	@Override
	void achsenZeichnen(Graphics gg) {
		Graphics2D g = (Graphics2D)gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(0.5f));
		switch (Geopro.hellHinten) {          // Linienfarbe
		case 0: g.setColor(Color.white); break;
		case 1: g.setColor(Color.black); break;
		case 2: g.setColor(Geopro.farbe[13]); break;
		}
		Vektor3D o = new Vektor3D(0, 0, 0);                 // Ursprung
		Vektor3D z = new Vektor3D(0, 0, Geopro.kante);      // Punkt auf z-Achse
		Vektor3D x = new Vektor3D(Geopro.kante, 0, 0);      // Punkt auf x-Achse
		// With the cube on, its edges already lie on these axis segments, so only the arrows are
		// drawn.
		if (!Geopro.mitWuerfel) {
			linie3D(g, o, z);                // z-Achse doppelt unlieb
			linie3D(g, o, x);                // x-Achse doppelt unlieb
		}
		pfeil(g, o, z);                  // Pfeil auf z-Achse
		pfeil(g, o, x);                  // Pfeil auf x-Achse
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 9));  // Schrift
		Vektor2D X = bildPunkt(z);       // Bild von z-Achse
		Vektor2D Y = bildPunkt(x);       // Bild von x-Achse
		g.drawString("z", X.X-2, X.Y-4); // Beschriftung z
		g.drawString("x", Y.X-10, Y.Y+2);// Beschriftung x
	}
	// keine Gliederleiste beim Seitenriss
	@Override
	boolean knopfSicht() {
		return false;
	}
	// Text im Bild: "Seitenriss"
	@Override
	String knopfText() {
		return "Seitenriss";
	}

	// Zeichnerisches Ergebnis wird auf Bildschirm gezeichnet
	@Override
	public void zeichnen(Graphics gg) {
		Graphics2D g = (Graphics2D)gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Refreshes origin and scale so the picture follows the current shift and zoom.
		aktuell();
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 10));  // Schrift
		g.setColor(Geopro.hinter);       // Hintergrundfarbe
		// The extra pixel makes the fill cover the panel's last row and column.
		g.fillRect(0, 0, getBounds().width+1, getBounds().height+1); // Hintergrund gemäss Panelgrösse
		// Grid, axes and objects only appear while mit is set; buttons are always drawn.
		if (mit) {                       // falls noch nicht beendet 
			if (Geopro.mitGitter)        // mit Gitter
				gitterZeichnen(g);
			if (Geopro.mitWuerfel)       // mit Würfel
				eckeZeichnen(g);
			if (Geopro.mitAchsen)        // mit Achsen
				achsenZeichnen(g);
			objekteZeichnen(g, 3);       // Objekte
			if (Geopro.mitLampe)         // mit Lampenposition
				lampeZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
		}
		knopfZeichnen(g);       // Knöpfe
	}
	// von der JVM gesteuerte Zeichenmethode
	@Override
	public void paintComponent(Graphics g) {
		zeichnen(g);
	}

	// der Maus bzw. dem Pixel entsprechender Hilfspunkt 
	@Override
	void hilfsPunkt(int X, int Y) {
		// If a point is picked, the helper point in slot max-1 takes that point's position.
		// Otherwise it takes the inverse of rBildPunkt with y=0. With X0=200, faktor=20 and X=160,
		// x comes out as 2.
		if (Punkt.nummer > -1)
			Geopro.punkt[Punkt.max-1].tripel = Geopro.punkt[Punkt.nummer].tripel;
		else
			Geopro.punkt[Punkt.max-1].tripel = new Vektor3D((X0-X)/faktor, 0.0, (Y0-Y)/faktor);
	}
	// der Maus bzw. dem Pixel entsprechender "allgemeiner Punkt"
	@Override
	void festPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = Geopro.aktLayer;
		// With gr set, the border value f is forced to 0.
		if (gr)
			f = 0;
		// Coordinates are passed as text here, unlike basisPunkt; y is always "0.0".
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, ""+(X0-X)/faktor, "0.0", ""+(Y0-Y)/faktor, f, s, l, 0, 0);
	}
	// der Maus bzw. dem Pixel entsprechender freier Grundpunkt 
	@Override
	void basisPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = Geopro.aktLayer;
		if (gr)
			f = 0;
		Geopro.punkt[Punkt.nummer] = new Punkt(t, n, (X0-X)/faktor, 0.0, (Y0-Y)/faktor, f, s, l, 0, 0);
	}
	// der Maus bzw. dem Pixel entsprechender Gleitpunkt einer Geraden, Strecke, ...
	@Override
	void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		Boolean ex = true;
		// X0 and faktor must be current before the pixel is converted.
		aktuell();
		Vektor3D p = new Vektor3D((X0-X)/faktor, 0.0, (Y0-Y)/faktor);
		int art = Geopro.gerade[g].art;
		// For spatial carriers, the mouse ray along y is cut with the plane through m with normal
		// v. If the ray misses the plane, no point is created.
		if (art >= 4) {                        // nötig bei räumlichen Erzeugnissen
			Vektor3D m = Geopro.gerade[g].tripel;
			Vektor3D v = Geopro.gerade[g].richtung;
			Vektor3D b = new Vektor3D(0.0, 1.0, 0.0);
			Ebene e = new Ebene(m, v);
			Gerade gb = new Gerade(p, b);
			Punkt s = new Punkt(e, gb, 0);
			if (s.exi)
				p = s.tripel;
			else ex = false;
		}
		if (ex) {
			int f = Geopro.aktRand;
			int s = Geopro.aktStil;
			// Copy of the first five layer entries, so later changes to Geopro.aktLayer do not
			// reach this array; aktLayer must hold at least five.
			int[] l = new int[5];
			for (int i = 0; i < 5; i++)
				l[i] = Geopro.aktLayer[i];
			Geopro.punkt[Punkt.nummer] = new Punkt(t, n, g, p.x, p.y, p.z, f, s, l, 0, 0);
		}
	}
	// der Maus bzw. dem Pixel entsprechender freier Grundpunkt
	// Änderung bestehender Eigenschaften des Punktes
	@Override
	void neuerBasisPunkt(boolean oben, int X, int Y) {
		aktuell();
		// Only x and z follow the mouse; the point keeps its depth y.
		Geopro.punkt[Punkt.nummer].neueWerte((X0-X)/faktor, Geopro.punkt[Punkt.nummer].tripel.y, (Y0-Y)/faktor);
	}
	// der Maus bzw. dem Pixel entsprechender Gleitpunkt einer Geraden, Strecke, ...
	// Änderung bestehender Eigenschaften des Punktes
	@Override
	void neuerGleitPunkt(int X, int Y) {
		boolean ex = true;
		aktuell();
		Vektor3D p = new Vektor3D((X0-X)/faktor, 0.0, (Y0-Y)/faktor);
		// A negative her1 means no carrier line, so the point stays unchanged.
		int nr = Geopro.punkt[Punkt.nummer].her1;
		if (nr >= 0) {
			int art = Geopro.gerade[nr].art;
			if (art >= 4) {                        // nötig bei räumlichen Erzeugnissen
				Vektor3D m = Geopro.gerade[nr].tripel;
				Vektor3D v = Geopro.gerade[nr].richtung;
				Vektor3D b = new Vektor3D(0.0, 1.0, 0.0);
				Ebene e = new Ebene(m, v);
				Gerade gb = new Gerade(p, b);
				Punkt s = new Punkt(e, gb, 0);
				if (s.exi)
					p = s.tripel;
				else ex = false;
			}
		}
		else ex = false;
		if (ex) Geopro.punkt[Punkt.nummer].neueWerte(p.x, p.y, p.z);
	}
	// gitter- bzw. rasterbezogener Punkt
	@Override
	void gitterPunkt(int X, int Y) {
		// Snaps x and z to whole units. It does not call aktuell(), so it relies on values from an
		// earlier call.
		Geopro.punkt[Punkt.nummer].neueWerte(Skalar.runde((X0-X)/faktor), Geopro.punkt[Punkt.nummer].tripel.y, Skalar.runde((Y0-Y)/faktor));
	}
	// Änderung des bestehenden Radius eines Kreises im aktuellen 3D-Raum
	@Override
	double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {
		aktuell();
		double r = 0;
		Vektor3D p = Geopro.punkt[i].tripel;
		// Mouse position at the centre's depth y. It is then projected along the view direction
		// onto the circle's plane through p, with d = en·p.
		Vektor3D q = new Vektor3D((X0-X)/faktor, p.y, (Y0-Y)/faktor);
		Vektor3D en = Geopro.ebene[j].normale;
		double d = Vektor3D.skap(en, p);
		Ebene e = new Ebene(en, d);
		Vektor3D n = Geopro.blickrichtung;
		Gerade g = new Gerade(q, n);
		Punkt s = new Punkt(e, g, 0);
		if (s.exi) {
			q = s.tripel;
			r = Vektor3D.norm(Vektor3D.weg(p, q));
			// ganz gives a whole number; otherwise Geopro.stellen decimal places.
			if (ganz) r = Math.round(r);
			else r = Skalar.runder(r, Geopro.stellen);
		}
		else
			r = Geopro.gerade[Gerade.nummer].radius;
		return r;
	}
	// Änderung des bestehenden Radius einer Kugel
	@Override
	double neuerKugelradius(boolean ganz, int i, double X, double Y) {
		aktuell();
		double r = 0;
		Vektor3D p = Geopro.punkt[i].tripel;
		// No projection for the sphere: the distance is taken at the centre's depth y.
		Vektor3D q = new Vektor3D((X0-X)/faktor, p.y, (Y0-Y)/faktor);
		r = Vektor3D.norm(Vektor3D.weg(p, q));
		if (ganz) r = Math.round(r);
		else r = Skalar.runder(r, Geopro.stellen);
		return r;
	}
}

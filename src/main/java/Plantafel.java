/*
 * Draws the plan view, which projects each world point onto a flat canvas by dropping z, and turns
 * mouse pixels back into world x/y values for creating and moving points. aktuell sets the state
 * every other method depends on: the screen origin X0/Y0 and the pixel-per-unit scales
 * xFaktor/yFaktor. It derives them from the zoom and centre settings shared through Geopro.
 * zeichnen calls aktuell first and then paints the layers in a fixed order: background, image,
 * grid, axes, scale, objects, tools, comment and crosshair. The point methods write into
 * Geopro.punkt at index punktZahl, or move the point at Punkt.nummer.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

class Plantafel extends Bildriss {
	private static final long serialVersionUID = 1L;
	/**
	 * Axis captions drawn next to the arrowheads by achsenZeichnen.
	 */
	static String xName = "x", yName = "y";
	/**
	 * Smallest (Xa, Ya) and largest (Xb, Yb) index that skalaZeichnen passed along each axis. The
	 * 1000/-1000 start values stay unchanged when no tick qualifies. They are static, so every
	 * instance shares them.
	 */
	static int Xa = 1000, Xb = -1000, Ya = 1000, Yb = -1000;
	/**
	 * Extra right margin for the x axis: 7 when achsenart is 5, otherwise 0. achsenZeichnen and
	 * skalaZeichnen both set it before use.
	 */
	static int re = 0;

	/**
	 * Resets zoom, both axis factors and the centre to fixed start values. The scroll pane is
	 * moved back to its top-left corner only when riss is 0.
	 */
	void standard() {
		Geopro.zoom = 1;
		Geopro.zoomFix = 1;
		Geopro.xFaktor = 1;
		Geopro.yFaktor = 1;
		Geopro.mitteX = 142;
		Geopro.mitteY = 341;
		if (Geopro.riss == 0) Geopro.rollGraphik0.getViewport().setViewPosition(new Point(0,0));
	}

	/**
	 * Sets mitteX/mitteY so that the chosen object moves to the middle of the drawing area. art 1
	 * is a point, 2 a line and 3 a polygon, which is located by its first vertex. Any other art
	 * keeps P at (0,0).
	 */
	void suchen(int art, int nr) {
		Vektor2D V = new Vektor2D(0,0), P = new Vektor2D(0,0);
 		// The comment box takes space at the top of the area, so the usable height shrinks by its
 		// height k.
 		int k = Geopro.kommentar.kommentarHoehe();
		int l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
		int o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben + k);
		int b = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite);
		int h = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe - k);
		// M is the pixel centre of the drawing area below the comment box.
		Vektor2D M = new Vektor2D(l+b/2,o+h/2);
		Vektor2D O = new Vektor2D(X0,Y0);
		switch (art) {
			case 1:
				P = Bildtafel.riss(0,Geopro.punkt[nr].tripel);
				break;
			case 2:
				P = Bildtafel.riss(0,Geopro.gerade[nr].tripel);
				break;
			case 3:
				P = Bildtafel.riss(0,Geopro.vieleck[nr].punkte[0]);
				break;
		}
		// The offset between the area centre and the object's screen point, added to the current
		// origin, gives the new centre.
		V = Vektor2D.weg(M,P);
		M = Vektor2D.und(O,V);
		Geopro.mitteX = M.X;
		Geopro.mitteY = M.Y;
	}
	/**
	 * Computes the screen origin X0/Y0 from mitteX/mitteY according to zoomZentrum, then copies
	 * the scale factors. Every drawing and pixel-to-world conversion reads these fields, so this
	 * must run first.
	 */
	void aktuell() {
		switch (Geopro.zoomZentrum) {
			// Zoom about the panel's top-left corner: the stored centre is simply scaled.
			case 0:
				X0 = (int) (Geopro.zoom * Geopro.mitteX);
				Y0 = (int) (Geopro.zoom * Geopro.mitteY);
				break;
			// No zoom is applied to the origin position.
			case 1:
				X0 = Geopro.mitteX;
				Y0 = Geopro.mitteY;
				break;
			// Zoom about the middle of the drawing area. For example, with bereichX 300, mitteX
			// 200 and zoom 2, U is -200 and X0 is 100.
			case 2: {
				int bereichX = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links + Geopro.konstruktion[Konstruktion.nummer].breite/2.0);
				int bereichY = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben + Geopro.konstruktion[Konstruktion.nummer].hoehe/2.0);
				double U =  Geopro.zoom * (Geopro.mitteX - bereichX);
				double V =  Geopro.zoom * (Geopro.mitteY - bereichY);
				X0 = (int) (bereichX + U);
				Y0 = (int) (bereichY + V);
				break;
			}
			// Zoom about the rotation point, with the same arithmetic as case 2.
			case 3: {
				Vektor3D p = Punkt.drehPunkt;
				// bildPunkt still uses X0/Y0 from the previous call here, so the pivot is its last
				// known screen position.
				Vektor2D P = bildPunkt(p);
				double U = Geopro.zoom * (Geopro.mitteX - P.X);
				double V = Geopro.zoom * (Geopro.mitteY - P.Y);
				X0 = (int) (P.X + U);
				Y0 = (int) (P.Y + V);
				break;
			}
		}
		faktor = Geopro.faktor;
		// The per-axis pixel scale is the base factor divided by that axis's unit divisor.
		xFaktor = Geopro.faktor / Geopro.xFaktor;
		yFaktor = Geopro.faktor / Geopro.yFaktor;
		// The view direction is fixed along z, which matches a plan view.
		Geopro.blickrichtung = new Vektor3D(0,0,1);
	}

	/**
	 * Converts world x/y to integer pixels, with y flipped because screen y grows downward. For
	 * example, with X0 100, xFaktor 20 and x 2.5, the result is 150. z is ignored.
	 */
	Vektor2D bildPunkt(Vektor3D p) {
		return new Vektor2D((int) (X0 + xFaktor * p.x), (int) (Y0 - yFaktor * p.y));
	}

	/**
	 * Same mapping as bildPunkt but without truncating to int, for sub-pixel drawing.
	 */
	Vektor2D rBildPunkt(Vektor3D p) {
		return new Vektor2D(X0 + xFaktor * p.x, Y0 - yFaktor * p.y);
	}

	/**
	 * Paints every construction object, highlighting the selected, marked or caught ones. It draws
	 * either grouped by type (reihenfolge 1) or in construction-step order (reihenfolge 2). With
	 * layerfolge, each object is drawn in the pass matching its maxLayer, so higher layers end up
	 * on top.
	 */
	void objekteZeichnen(Graphics2D g) {
		int ii = 0;
		// Layer mode makes five passes, for layers 0 to 4. An object whose maxLayer falls outside
		// 0..4 is not drawn in this mode.
		if (Geopro.layerfolge) switch (Geopro.reihenfolge) {
			case 1:
				// Within each pass, types are painted in a fixed order, polygons first and
				// measures and images last, so later types cover earlier ones.
				for (int j=0; j < 5; j++) {
					ii = 0;
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
						if (Geopro.vieleck[i].maxLayer() == j) Geopro.vieleck[i].zeichnen(g,0,i == Vieleck.nummer || i == Vieleck.markiert || Geopro.vieleck[i].gefangen);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
						if (Geopro.gerade[i].maxLayer() == j) Geopro.gerade[i].zeichnen(g,0,i == Gerade.nummer || Geopro.gerade[i].gefangen || i == Gerade.markiert,i == Gerade.nummer2 || Geopro.gerade[i].gefangen || i == Gerade.markiert2);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++)
						if (Geopro.gebiet[i].maxLayer() == j) Geopro.gebiet[i].zeichnen(g,0,i == Gebiet.nummer || i == Gebiet.markiert || Geopro.gebiet[i].gefangen);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++)
						if (Geopro.marke[i].maxLayer() == j) Geopro.marke[i].zeichnen(g,0,i == Marke.nummer || i == Marke.markiert);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
						if (Geopro.ortslinie[i].maxLayer() == j) Geopro.ortslinie[i].zeichnen(g,0,i == Ortslinie.nummer || i == Ortslinie.markiert || Geopro.ortslinie[i].gefangen);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
						if (Geopro.punkt[i].maxLayer() == j) Geopro.punkt[i].zeichnen(g,0,i == Punkt.nummer || i == Punkt.markiert || Geopro.punkt[i].gefangen);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].messZahl; i++)
						if (Geopro.mass[i].maxLayer() == j) Geopro.mass[i].zeichnen(g,0,i == Messen.nummer || i == Messen.markiert);
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
						if (Geopro.abbild[i].maxLayer() == j) {
							Geopro.abbild[i].zeichnen(g,this,ii,i == Abbild.nummer || i == Abbild.markiert || Geopro.abbild[i].gefangen);
							ii++;
						}
				}
				break;
			// Steps 0..stand-1 are replayed, each drawn by its art code: 1 point, 2 line, 3
			// polygon, 6 measure, 7 image, 8 mark, 9 locus, 10 region. Other codes draw nothing.
			case 2:
				for (int j=0; j < 5; j++) {
					ii = 0;
					for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].stand; i++) {
						int nr = Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
						switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
							case 1:
								if (Geopro.punkt[nr].maxLayer() == j) Geopro.punkt[nr].zeichnen(g,0,nr == Punkt.nummer || nr == Punkt.markiert);
								break;
							case 2:
								if (Geopro.gerade[nr].maxLayer() == j) Geopro.gerade[nr].zeichnen(g,0,nr == Gerade.nummer || nr == Gerade.markiert || Geopro.gerade[nr].gefangen,nr == Gerade.nummer2 || nr == Gerade.markiert2 || Geopro.gerade[nr].gefangen);
								break;
							case 3:
								if (Geopro.vieleck[nr].maxLayer() == j) Geopro.vieleck[nr].zeichnen(g,0,nr == Vieleck.nummer || nr == Vieleck.markiert || Geopro.vieleck[nr].gefangen);
								break;
							case 6:
								if (Geopro.mass[nr].maxLayer() == j) Geopro.mass[nr].zeichnen(g,0,nr == Messen.nummer || nr == Messen.markiert);
								break;
							case 7:
								if (Geopro.abbild[nr].maxLayer() == j) {
									Geopro.abbild[nr].zeichnen(g,this,ii,nr == Abbild.nummer || nr == Abbild.markiert || Geopro.abbild[nr].gefangen);
									ii++;
								}
								break;
							case 8:
								if (Geopro.marke[nr].maxLayer() == j) Geopro.marke[nr].zeichnen(g,0,nr == Marke.nummer || nr == Marke.markiert);
								break;
							case 9:
								if (Geopro.ortslinie[nr].maxLayer() == j) Geopro.ortslinie[nr].zeichnen(g,0,nr == Ortslinie.nummer || nr == Ortslinie.markiert || Geopro.ortslinie[nr].gefangen);
								break;
							case 10:
								if (Geopro.gebiet[nr].maxLayer() == j) Geopro.gebiet[nr].zeichnen(g,0,nr == Gebiet.nummer || nr == Gebiet.markiert || Geopro.gebiet[nr].gefangen);
								break;
						}
					}
				}
				break;
		}
		else switch (Geopro.reihenfolge) {
			// Without layer mode, a single pass draws every object whose maxLayer is not negative.
			case 1:
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
					if (Geopro.vieleck[i].maxLayer() >= 0) Geopro.vieleck[i].zeichnen(g,0,i == Vieleck.nummer || i == Vieleck.markiert || Geopro.vieleck[i].gefangen);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
					if (Geopro.gerade[i].maxLayer() >= 0) Geopro.gerade[i].zeichnen(g,0,i == Gerade.nummer || Geopro.gerade[i].gefangen || i == Gerade.markiert,i == Gerade.nummer2 || Geopro.gerade[i].gefangen || i == Gerade.markiert2);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++)
					if (Geopro.gebiet[i].maxLayer() >= 0) Geopro.gebiet[i].zeichnen(g,0,i == Gebiet.nummer || i == Gebiet.markiert || Geopro.gebiet[i].gefangen);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++)
					if (Geopro.marke[i].maxLayer() >= 0) Geopro.marke[i].zeichnen(g,0,i == Marke.nummer || i == Marke.markiert || Geopro.marke[i].gefangen);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
					if (Geopro.ortslinie[i].maxLayer() >= 0) Geopro.ortslinie[i].zeichnen(g,0,i == Ortslinie.nummer || i == Ortslinie.markiert || Geopro.ortslinie[i].gefangen);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
					if (Geopro.punkt[i].maxLayer() >= 0) Geopro.punkt[i].zeichnen(g,0,i == Punkt.nummer || i == Punkt.markiert || Geopro.punkt[i].gefangen);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].messZahl; i++)
					if (Geopro.mass[i].maxLayer() >= 0) Geopro.mass[i].zeichnen(g,0,i == Messen.nummer || i == Messen.markiert);
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
					if (Geopro.abbild[i].maxLayer() >= 0) {
						Geopro.abbild[i].zeichnen(g,this,ii,i == Abbild.nummer || i == Abbild.markiert || Geopro.abbild[i].gefangen);
						ii++;
					}
				break;
			case 2:
				ii = 0;
				for (int i=0; i < Geopro.konstruktion[Konstruktion.nummer].stand; i++) {
					int nr = Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
					switch (Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
						case 1:
							if (Geopro.punkt[nr].maxLayer() >= 0) Geopro.punkt[nr].zeichnen(g,0,nr == Punkt.nummer || nr == Punkt.markiert);
							break;
						case 2:
							if (Geopro.gerade[nr].maxLayer() >= 0) Geopro.gerade[nr].zeichnen(g,0,nr == Gerade.nummer || nr == Gerade.markiert || Geopro.gerade[nr].gefangen,nr == Gerade.nummer2 || nr == Gerade.markiert2 || Geopro.gerade[nr].gefangen);
							break;
						case 3:
							if (Geopro.vieleck[nr].maxLayer() >= 0) Geopro.vieleck[nr].zeichnen(g,0,nr == Vieleck.nummer || nr == Vieleck.markiert || Geopro.vieleck[nr].gefangen);
							break;
						case 6:
							if (Geopro.mass[nr].maxLayer() >= 0) Geopro.mass[nr].zeichnen(g,0,nr == Messen.nummer || nr == Messen.markiert);
							break;
						case 7:
							if (Geopro.abbild[nr].maxLayer() >= 0) {
								Geopro.abbild[nr].zeichnen(g,this,ii,nr == Abbild.nummer || nr == Abbild.markiert || Geopro.abbild[nr].gefangen);
								ii++;
							}
							break;
						case 8:
							if (Geopro.marke[nr].maxLayer() >= 0) Geopro.marke[nr].zeichnen(g,0,nr == Marke.nummer || nr == Marke.markiert);
							break;
						case 9:
							if (Geopro.ortslinie[nr].maxLayer() >= 0) Geopro.ortslinie[nr].zeichnen(g,0,nr == Ortslinie.nummer || nr == Ortslinie.markiert || Geopro.ortslinie[nr].gefangen);
							break;
						case 10:
							if (Geopro.gebiet[nr].maxLayer() >= 0) Geopro.gebiet[nr].zeichnen(g,0,nr == Gebiet.nummer || nr == Gebiet.markiert || Geopro.gebiet[nr].gefangen);
							break;
					}
				}
				break;
		}
		// Previews of the object being built are drawn last, on top of everything and never
		// highlighted. The image preview gets index -1.
		Geopro.vorschauAbbild.zeichnen(g,this,-1,false);
		Geopro.vorschauVieleck.zeichnen(g,0,false);
		Geopro.vorschauGerade.zeichnen(g,0,false,false);
		Geopro.vorschauMarke.zeichnen(g,0,false);
		Geopro.vorschauOrtslinie.zeichnen(g,0,false);
		Geopro.vorschauPunkt.zeichnen(g,0,false);
		Geopro.vorschauMessen.zeichnen(g,0,false);
	}

	/**
	 * Draws the x and y axes through X0/Y0, with filled arrowheads and captions. Nothing is drawn
	 * when the origin lies outside the drawing area minus its margins.
	 */
	void achsenZeichnen(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int achsengross;
		int rr = 12;
  	// Axis style 5 uses upright fonts and needs a wider right margin.
  	if (Geopro.achsenart == 5) re = 7; else re = 0;
  	achsengross = Geopro.schriftgross[Geopro.schriftGross];
		int b = 3, h = 3;
		int k = Geopro.kommentar.kommentarHoehe();
		// A 3-pixel gap is added below a visible comment box.
		if (k > 0) k += 3;
		int l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
		int o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben + k);
		int r = l + Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite);
		int u = o + Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe - k);
		// The top is moved down 15 pixels and the right edge moved in, which leaves room for the
		// arrowheads and captions.
		o += 15; r -= (12+re);
 		if (Geopro.schwarzweiss) g.setColor(Geopro.farbe[10]);
		else g.setColor(Geopro.achsen);
		g.setStroke(new BasicStroke(0.6f));
		if (X0 > l+rr+Geopro.skalenschriftZugabe && X0 < r-8 && Y0 > o+5 && Y0 < u-rr-Geopro.skalenschriftZugabe) {
			// At step position 12 the x caption is bold and one point larger. Position 13 does the
			// same for the y caption.
			if (Geopro.konstruktion[Konstruktion.nummer].stelle == 12) {
	  		if (Geopro.achsenart == 5) g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,achsengross+1));
	  		else g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC | Font.BOLD,achsengross+1));
		  } else {
	  		if (Geopro.achsenart == 5) g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,achsengross));
	  		else g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC,achsengross));
		  }
			g.draw(new Line2D.Double(l,Y0,r,Y0));
			// The arrowhead triangle has its tip one pixel past r and its base b pixels back, with
			// half-height h.
			int eckX1[] = {r+1,r-b,r-b};
			int eckY1[] = {Y0,Y0-h,Y0+h+1};
			Polygon drei1 = new Polygon(eckX1,eckY1,3);
			g.fillPolygon(drei1);
			g.drawString(xName,r + xSchriftX + 1,Y0 + xSchriftY - 1);
			if (Geopro.konstruktion[Konstruktion.nummer].stelle == 13) {
	  		if (Geopro.achsenart == 5) g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,achsengross+1));
	  		else g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC | Font.BOLD,achsengross+1));
		  } else {
	  		if (Geopro.achsenart == 5) g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,achsengross));
	  		else g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC,achsengross));
			}
			g.draw(new Line2D.Double(X0,o,X0,u));
			int eckX2[] = {X0,X0-h,X0+h+1};
			int eckY2[] = {o-1,o+b,o+b};
			Polygon drei2 = new Polygon(eckX2,eckY2,3);
			g.fillPolygon(drei2);
			int dx = 0, dy = 0;
			// Upright captions in style 5 are nudged 3 pixels left and 2 pixels down.
			if (Geopro.achsenart == 5) {
				dx = 3;
				dy = 2;
			}
			g.drawString(yName,X0+ySchriftX-dx,o+ySchriftY-2+dy);
	  	// Leaves a plain 10-point font for the drawing that follows.
	  	g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,10));
		}
	}

	/**
	 * Returns the step between labelled x ticks. It is the unit divisor, multiplied by 10, 5 or 2
	 * as zoom falls, so labels do not crowd. For example, with xFaktor 5 and zoom 0.3 the step is
	 * 10. The threshold for doubling rises with the divisor. A divisor other than 1, 2, 5, 10 or
	 * 20 is returned unchanged.
	 */
	static int xSkalenWert() {
		int xF = Geopro.xFaktor;
		switch (Geopro.xFaktor) {
			case 1:
				if (Geopro.zoom < 0.15) xF *= 10;
				else if (Geopro.zoom < 0.25) xF *= 5;
				else if (Geopro.zoom < 0.5) xF *= 2;
				break;
			case 2:
				if (Geopro.zoom < 0.15) xF *= 10;
				else if (Geopro.zoom < 0.25) xF *= 5;
				else if (Geopro.zoom < 0.6) xF *= 2;
				break;
			case 5:
				if (Geopro.zoom < 0.15) xF *= 10;
				else if (Geopro.zoom < 0.25) xF *= 5;
				else if (Geopro.zoom < 0.7) xF *= 2;
				break;
			case 10:
				if (Geopro.zoom < 0.15) xF *= 10;
				else if (Geopro.zoom < 0.25) xF *= 5;
				else if (Geopro.zoom < 0.8) xF *= 2;
				break;
			case 20:
				if (Geopro.zoom < 0.15) xF *= 10;
				else if (Geopro.zoom < 0.25) xF *= 5;
				else if (Geopro.zoom < 1) xF *= 2;
				break;
		}
		return xF;
	}

	/**
	 * Same step rule as xSkalenWert, applied to the y divisor.
	 */
	static int ySkalenWert() {
		int yF = Geopro.yFaktor;
		switch (Geopro.yFaktor) {
			case 1:
				if (Geopro.zoom < 0.15) yF *= 10;
				else if (Geopro.zoom < 0.25) yF *= 5;
				else if (Geopro.zoom < 0.5) yF *= 2;
				break;
			case 2:
				if (Geopro.zoom < 0.15) yF *= 10;
				else if (Geopro.zoom < 0.25) yF *= 5;
				else if (Geopro.zoom < 0.6) yF *= 2;
				break;
			case 5:
				if (Geopro.zoom < 0.15) yF *= 10;
				else if (Geopro.zoom < 0.25) yF *= 5;
				else if (Geopro.zoom < 0.7) yF *= 2;
				break;
			case 10:
				if (Geopro.zoom < 0.15) yF *= 10;
				else if (Geopro.zoom < 0.25) yF *= 5;
				else if (Geopro.zoom < 0.8) yF *= 2;
				break;
			case 20:
				if (Geopro.zoom < 0.15) yF *= 10;
				else if (Geopro.zoom < 0.25) yF *= 5;
				else if (Geopro.zoom < 1) yF *= 2;
				break;
		}
		return yF;
	}

	/**
	 * Draws tick marks and numbers along both axes, only at multiples of the label step. It also
	 * records the index range in Xa..Yb. With skalenart 2, x ticks are spaced π units apart and
	 * labelled as multiples of π.
	 */
	void skalaZeichnen(Graphics2D g) {
		int b;
		int rr = 12;
		if (Geopro.achsenart == 5) re = 7; else re = 0;
  	int skalengross = Geopro.skalenschriftZugabe + 9;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		double fx = xFaktor;
		double fy = yFaktor;
		if (Geopro.skalenart != 2) fx = xFaktor;
		else fx = xFaktor * Math.PI;
		int B = getBounds().width;
		int H = getBounds().height;
		// L is the last tick position left of the panel, aligned to the origin. For example, with
		// X0 130 and fx 40, L is 130-40*4 = -30. R, O and U are the loop bounds on the other
		// sides.
		double L = X0 - fx * ((int) (X0 / fx) + 1);
		double R = X0 + fx * ((B - X0) / fx + 1);
		double O = Y0 - fy * ((int) (Y0 / fy) + 1);
		double U = Y0 + fy * ((H - Y0) / fy + 1);
		int k = Geopro.kommentar.kommentarHoehe();
		int l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
		int o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben + k);
		int r = l + Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite);
		int u = o + Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe - k);
  	g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,skalengross));
 		if (Geopro.schwarzweiss) g.setColor(Geopro.farbe[10]);
		else g.setColor(Geopro.achsen);
		g.setStroke(new BasicStroke(0.6f));
		String Xs = "", Ys = "";
		// The range is reset on every call, so it reflects only this repaint.
		Xa = 1000; Xb = -1000; Ya = 1000; Yb = -1000;
		for (double x = L; x <= R; x += fx) {
			// A tick is used only if it lies inside the area margins and the origin itself lies
			// inside the area, the same condition achsenZeichnen uses.
			if (x > l+6 && x < r-20-re && X0 > l+rr+Geopro.skalenschriftZugabe && X0 < r-20 && 
					o < Y0-20 && Y0 < u-rr-Geopro.skalenschriftZugabe) {
				// The tick index counts steps from the origin. Index 0 is skipped, so no label
				// sits on the origin.
				int X = (int) Math.round((x - X0) / fx);
				if (X != 0) {
					Xs = "" + (X);
					if (X < Xa) Xa = X;
					if (X > Xb) Xb = X;
					// π labels: 1 becomes π, -1 becomes -π, and n becomes nπ.
					if (Geopro.skalenart == 2) {
						if (Xs.equals("1")) Xs = "\u03c0";
						else if (Xs.equals("-1")) Xs = "-\u03c0";
						else Xs = Xs + "\u03c0";
					}
					b = g.getFontMetrics(g.getFont()).stringWidth(Xs);
					int xF = xSkalenWert();
					// The range above counts every tick in view, but only multiples of the step
					// get a label and mark.
					if (X % xF == 0) {
						g.drawString(Xs,(int)x - b/2,Y0+11+Geopro.skalenschriftZugabe);
						g.draw(new Line2D.Double(x,Y0-2,x,Y0+2));
					}
				}
			}
		}
		for (double y = O; y <= U; y += fy) {
			// Y indices grow upward because screen y is inverted.
			int Y = Skalar.runde((Y0 - y) / fy);
			Ys = "" + (Y);
      // Ticks within 25 pixels of the top are left out, to keep clear of the y arrow and caption.
      if (Y != 0 && y > o+25 && y < u-5 && X0 > l+rr+Geopro.skalenschriftZugabe && X0 < r-20 && 
      		o < Y0-20 && Y0 < u-rr-Geopro.skalenschriftZugabe) {
				if (Y > Yb) Yb = Y;
				if (Y < Ya) Ya = Y;
      	// Labels are right-aligned 3 pixels left of the y axis.
      	b = g.getFontMetrics(g.getFont()).stringWidth(Ys) + 3;
        int yF = ySkalenWert();
				if (Y % yF == 0) {
	        g.drawString(Ys,X0+(-b),(int)y+3);
					g.draw(new Line2D.Double(X0-2,y,X0+2,y));
				}
			}
		}
	}

	/**
	 * Draws the background grid chosen by the last digit of gitterart: 0 square lines, 1 dots, 2
	 * crosses, 3 triangle dots, 4 hexagon dots. Codes 5 to 9 run the dot loops but draw nothing.
	 */
	void gitterZeichnen(Graphics2D g) {
		double f = Math.sqrt(3);
		double fx = Geopro.xFaktor, fy = Geopro.yFaktor;
		int gitterart = Geopro.gitterart % 10;
		// Square and dot grids follow π scaling at half-π spacing. The other grid types keep the
		// plain unit.
		if (Geopro.skalenart == 2 && gitterart <= 1) fx = xFaktor * Math.PI/2;
		else fx = xFaktor;
		// Triangle-based grids stretch the row spacing by √3. The offset dot at half a cell (fx/2
		// across, fy/2 up) then forms equilateral triangles of side fx when xFaktor equals
		// yFaktor.
		if (gitterart <= 1) fy = yFaktor;
		else fy = yFaktor * f;
		int B = getBounds().width;
		int H = getBounds().height;
		// L ist die Linke, O die Obere, R die Rechte und U die Untere Blattseite
		double L = X0 - fx * (int) (X0 / fx + 1);
		double R = X0 + fx * (int) ((B - X0) / fx + 1);
		double O = Y0 - fy * (int) (Y0 / fy + 1);
		double U = Y0 + fy * (int) ((H - Y0) / fy + 1);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(0.375f));
		g.setColor(Geopro.gitter);
		int xF = xSkalenWert();
		int yF = ySkalenWert();
		// Square grid lines are drawn only at multiples of the label step, matching the scale
		// ticks.
		if (gitterart == 0) { //Geviert
			for (double y = O; y <= U; y += fy) {
        int Y = Skalar.runde((Y0 - y) / fy);
				if (Y % yF == 0) {
					g.draw(new Line2D.Double(L,y,R,y));
				}
			}
			for (double x = L; x <= R; x += fx) {
        int X = Skalar.runde((x - X0) / fx);
				if (X % xF == 0) {
					g.draw(new Line2D.Double(x,O,x,U));
				}
			}
			return;
		}
		// Cross cells are drawn at every cell, whatever the label step.
		if (gitterart == 2) { //Kreuze
			for (double x = L; x <= R; x += fx) {
				for (double y = O; y <= U; y += fy) {
					g.draw(new Line2D.Double(x,y,x + fx, y + fy));
					g.draw(new Line2D.Double(x + fx,y,x, y + fy));
					g.draw(new Line2D.Double(x,y + fy/2,x + fx, y + fy/2));
					g.draw(new Line2D.Double(x,y + fy,x + fx, y + fy));
				}
			}
			return;
		}
		double d = 3.0; //Punkt Durchmesser
		double r = d / 2.0;
		// X is the column index, used by the hexagon pattern.
		for (double x = L; x <= R; x += fx) {
      int X = Skalar.runde((x - X0) / fx);
			for (double y = O; y <= U; y += fy) {
				switch (gitterart) {
					case 1: // Punktraster
						g.fill(new Ellipse2D.Double(x - r,y - r,d,d));
						break;
					case 3: // Dreiecke
						g.fill(new Ellipse2D.Double(x - r,y - r,d,d));
						g.fill(new Ellipse2D.Double(x + fx/2 - r,y - fy/2 - r,d,d));
						break;
					case 4: // Sechsecke
						// The hexagon pattern removes dots by column modulo 3*xF. The node dot is
						// dropped in columns with remainder 0.
						if (X % (3 * xF) != 0) g.fill(new Ellipse2D.Double(x - r,y - r,d,d));
						// The half-cell dot is dropped at remainder 1. Java's remainder takes the
						// sign of the dividend, so -2 is the same column class on the negative
						// side.
						if (X % (3 * xF) != 1 && X % (3 * xF) != -2) g.fill(new Ellipse2D.Double(x + fx/2 - r,y - fy/2 - r,d,d));
						break;
				}
			}
		}
	}

	/**
	 * Draws the crosshair at the mouse, with world coordinates above it and to its right. It also
	 * draws a ring at the rotation point while its handle is being dragged.
	 */
	void aktuelleKoordinaten(Graphics2D g) {
  	int R = 10;
		// A zero or negative mouse position means there is no cursor to show.
		if (Bildtafel.mausX > 0 && Bildtafel.mausY > 0) {
	  	int X = Bildtafel.mausX - R, Y = Bildtafel.mausY - R;
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,9));
			g.setStroke(new BasicStroke(1.0f));
	    int b;
			g.setColor(Color.darkGray);
			g.drawOval(X,Y,2*R,2*R);
      // A zero-length line marks the centre pixel. The next four lines are stubs outside the
      // circle.
      g.drawLine(X+R,Y+R,X+R,Y+R);
      g.drawLine(X+2*R,Y+R,X+3*R,Y+R);
      g.drawLine(X-R,Y+R,X,Y+R);
      g.drawLine(X+R,Y-R,X+R,Y);
      g.drawLine(X+R,Y+2*R,X+R,Y+3*R);
			//Koordinaten oberhalb des Kreuzes waagerecht zentrieren
			String xs = Skalar.runde((X-X0+R) / xFaktor,Geopro.stellen);
			// X-X0+R equals mausX-X0, so the text is the world x under the cursor. For example,
			// with mausX 180, X0 100 and xFaktor 40, it shows 2.
			b = g.getFontMetrics(g.getFont()).stringWidth(xs);
			g.drawString(xs,X+R-b/2,Y-R-4);
			//Koordinaten rechts neben dem Kreuz senkrecht zentrieren
			g.drawString(Skalar.runde(-(Y-Y0+R) / yFaktor,Geopro.stellen),X+3*R+4,Y+R+R/2-1);
		}
		//Falls Griff am Zentrum gezogen wird
		if (Bildtafel.mausZentrum) {
			// The ring keeps whatever colour is current: dark grey if the crosshair was drawn just
			// before.
			int R1 = 5;
			int X1 = bildPunkt(Punkt.drehPunkt).X, Y1 = bildPunkt(Punkt.drehPunkt).Y;
			g.setStroke(new BasicStroke(1.5f));
			g.drawOval(X1 - R1,Y1 - R1,2*R1,2*R1);
			g.fillOval(X1 - 1,Y1 - 1,2,2);
		}
	}

	//Transporteur Basislinie
	void basislinieZeichnen(Graphics2D g) {
		// Draws the baseline tool: the centre dot, the end points a and b, the line between them
		// and its angle.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,9));
		// a and b are hilfe[1] and hilfe[2], shifted by their difference vector in opposite
		// directions.
		Vektor2D v = Vektor2D.weg(Geopro.hilfe[1],Geopro.hilfe[2]);
		Vektor2D a = Vektor2D.und(Geopro.hilfe[1],v);
		Vektor2D b = Vektor2D.und(Geopro.hilfe[2],Vektor2D.mal(-1,v));
		g.setColor(Color.gray);
		g.fill(new Ellipse2D.Double(Geopro.hilfe[0].x - 1.0,Geopro.hilfe[0].y - 1.0,2,2));
		g.fill(new Ellipse2D.Double(a.x - 1.0,a.y - 1.0,2,2));
		g.fill(new Ellipse2D.Double(b.x - 1.0,b.y - 1.0,2,2));
		// A snapped cursor (set by neuerGleitPunkt) shows the line solid, otherwise it is dashed.
		if (magnetFang) g.setStroke(new BasicStroke(0.5f));
		else g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10,Geopro.muster3,0));
		g.draw(new Line2D.Double(a.x,a.y,b.x,b.y));
		// The angle is folded into 0..90. For example, -30 becomes 150, then -30, then 30, and 120
		// becomes -60, then 60.
		double winkel = Geopro.hilfeW;
		if (winkel < 0) winkel += 180;
		if (winkel > 90) winkel -= 180;
		winkel = Math.abs(winkel);
		String s = Skalar.runde(winkel,Geopro.stellen) + Geopro.grad;
		g.setColor(Color.gray);
		g.drawString(s,(int)b.x + 5,(int) b.y - 5);
	}

	//Transporteur und Basislinie
	void transporteurZeichnen(Graphics2D g, int stelle) {
		// Draws the protractor: a half disc on the baseline angle hilfeW with 5° ticks. It also
		// draws the ruler quadrilateral hilfe[1..4] with unit ticks along the baseline.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,9));
		g.setColor(Geopro.bereich);
		// At step position 8 the ruler fill is more opaque, at position 7 the half disc is.
		float tp1 = 0.1f, tp2 = 0.1f;
		if (stelle == 8) tp1 = 0.3f;
		else if (stelle == 7) tp2 = 0.3f;
  	double R = 0.75 * Geopro.hilfeR;
  	double w = 0, R1 = R - 20, R2 = R;
		// The 35 ticks run from hilfeW+5° to hilfeW+175°. The 90° tick (i 18) reaches the centre,
		// 45° and 135° are 20 pixels long, 10° multiples 10, and the rest 5. Sine is subtracted
		// because screen y points down.
		for (int i=1; i < 36; i++) {
  		w = (Geopro.hilfeW + i * 5) * Math.PI/180;
  		if (i == 18) R1 = 0;
  		else if (i == 9 || i == 27) R1 = R - 20;
  		else if (i % 2 == 0) R1 = R - 10;
  		else R1 = R - 5;
			g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
  		g.draw(new Line2D.Double(Geopro.hilfe[0].x + R1 * Math.cos(w),Geopro.hilfe[0].y - R1 * Math.sin(w),
  				Geopro.hilfe[0].x + R2 * Math.cos(w),Geopro.hilfe[0].y - R2 * Math.sin(w)));
    }
    // The arc is one pixel outside the tick ring. Arc2D angles run counter-clockwise on screen, so
    // it starts at hilfeW and spans 180°.
    R2 = R + 1;
		double ww = Geopro.hilfeW * Math.PI/180;
		Arc2D k = new Arc2D.Double(Geopro.hilfe[0].x - R2,Geopro.hilfe[0].y - R2,2 * R2,2 * R2,Geopro.hilfeW,180,Arc2D.OPEN);
		Color ff = Color.gray;
		g.setColor(new Color((float)(ff.getRed() / 255.0),(float)(ff.getGreen() / 255.0),(float)(ff.getBlue() / 255.0), tp2));
		g.fill(k);
		g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g.draw(new Line2D.Double(Geopro.hilfe[0].x - R2 * Math.cos(ww),Geopro.hilfe[0].y + R2 * Math.sin(ww),
														 Geopro.hilfe[0].x + R2 * Math.cos(ww),Geopro.hilfe[0].y - R2 * Math.sin(ww)));
		g.setColor(Color.gray);
		g.draw(k);
		//Transformation deren Position zum Koordinaten System passt
		AffineTransform t = g.getTransform();
		// The label is drawn in a frame rotated to the baseline, then the saved transform is
		// restored so later drawing is not rotated.
		double rad = -Geopro.hilfeW * Math.PI/180;
		g.rotate(rad,Geopro.hilfe[0].x,Geopro.hilfe[0].y);
		// The label angle is normalised to -180..180, so 270 is shown as -90.
		double winkel = Geopro.hilfeW;
		if (winkel < 0) winkel += 360;
		if (winkel > 180) winkel -= 360;
		g.drawString(Skalar.runde(winkel,Geopro.stellen) + Geopro.grad,(int) Geopro.hilfe[0].x + 2,(int) Geopro.hilfe[0].y - 2);
		g.setTransform(t);
		R2 = Geopro.hilfeR;
		// (dX, dY) is perpendicular to the baseline direction (cos, -sin) and one sixth of hilfeR
		// long. It sets the side and length of the ruler ticks.
		double D = R2 / 6;
		g.setColor(Color.gray);
		double dX = D * Math.sin(ww);
		double dY = D * Math.cos(ww);
		double X5 = Geopro.hilfe[0].x + 0.5 * dX;
		double Y5 = Geopro.hilfe[0].y + 0.5 * dY;
		// With mitmag on, dashed lines link the extended points a and b back to hilfe[1] and
		// hilfe[2].
		if (Geopro.magnetFenster.mitmag) {
			Vektor2D v = Vektor2D.weg(Geopro.hilfe[1],Geopro.hilfe[2]);
			Vektor2D a = Vektor2D.und(Geopro.hilfe[1],v);
			Vektor2D b = Vektor2D.und(Geopro.hilfe[2],Vektor2D.mal(-1,v));
			g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10, Geopro.muster3, 0));
			g.setColor(Color.gray);
			g.draw(new Line2D.Double(a.x,a.y,Geopro.hilfe[1].x,Geopro.hilfe[1].y));
			g.draw(new Line2D.Double(b.x,b.y,Geopro.hilfe[2].x,Geopro.hilfe[2].y));
		}
		// The closed path runs hilfe[4] to 1, 2, 3, 4.
		GeneralPath vier = new GeneralPath();
		vier.moveTo(Geopro.hilfe[4].x,Geopro.hilfe[4].y);
		for (int i=1; i < 5; i++) vier.lineTo(Geopro.hilfe[i].x,Geopro.hilfe[i].y);
		vier.closePath();
		g.setColor(new Color((float)(ff.getRed() / 255.0),(float)(ff.getGreen() / 255.0),(float)(ff.getBlue() / 255.0), tp1));
		g.fill(vier);
		g.setColor(Color.gray);
		g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		g.draw(vier);
		g.draw(new Line2D.Double(Geopro.hilfe[0].x,Geopro.hilfe[0].y,X5,Y5));
		double X = 0, Y = 0, d = 0.2;
		// There is one tick per unit (faktor pixels) on both sides of the centre, up to hilfeR.
		// Every 10th tick is 0.5·D long and every 5th 0.3·D. For example, with hilfeR 120 and
		// faktor 20 there are 6 ticks per side, and the 5th is 6 pixels long.
		int anz = (int) (R2 / Geopro.faktor);
		for (int i=1; i <= anz; i++) {
			if (i % 10 == 0) d = 0.5;
			else if (i % 5 == 0) d = 0.3;
			else d = 0.2;
			X = Geopro.hilfe[0].x + Geopro.faktor * Math.cos(ww) * i;
			Y = Geopro.hilfe[0].y - Geopro.faktor * Math.sin(ww) * i;
			g.draw(new Line2D.Double(X,Y,X + d * dX,Y + d * dY));
			X = Geopro.hilfe[0].x - Geopro.faktor * Math.cos(ww) * i;
			Y = Geopro.hilfe[0].y + Geopro.faktor * Math.sin(ww) * i;
			g.draw(new Line2D.Double(X,Y,X + d * dX,Y + d * dY));
		}
	}

	/**
	 * Paints the whole view in layer order. schirm is true for on-screen painting. When it is
	 * false, the area underlay, the tools and the area frame are left out.
	 */
	void zeichnen(Graphics gg, boolean schirm) {
		Graphics2D g = (Graphics2D) gg;
		//Antialiasing
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Must come first: everything below reads X0/Y0 and the scale factors.
		aktuell();
		// Step positions 0 to 6 mark the area as accepting captured input.
		boolean mitFang = Geopro.konstruktion[Konstruktion.nummer].stelle >= 0 && Geopro.konstruktion[Konstruktion.nummer].stelle < 7;
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,10));
		// Hintergrund
		g.setColor(Geopro.hinter);
		// The fill is one pixel larger than the bounds so no edge is left unpainted.
		g.fillRect(0,0,getBounds().width + 1,getBounds().height + 1);
		if (schirm) Geopro.konstruktion[Konstruktion.nummer].bereichUnterlage(g,mitFang);
		// The image, grid and axes go either behind the objects or over them, depending on their
		// "hinten" flags. Each is drawn exactly once.
		if (Geopro.mitBild && Geopro.bildHinten) bildZeichnen(g,schirm);
		if (Geopro.mitGitter && Geopro.gitterhinten) gitterZeichnen(g);
		if (Geopro.mitAchsen && Geopro.achsenhinten) {
			achsenZeichnen(g);
			if (Geopro.skalenart > 0) skalaZeichnen(g);
		}
		objekteZeichnen(g);
		if (Geopro.mitBild && !Geopro.bildHinten) bildZeichnen(g,schirm);
		if (Geopro.mitGitter && !Geopro.gitterhinten) gitterZeichnen(g);
		if (Geopro.mitAchsen && !Geopro.achsenhinten) {
			achsenZeichnen(g);
			if (Geopro.skalenart > 0) skalaZeichnen(g);
		}
		// hilfslinien 2 shows the baseline, 1 the protractor.
		if (Geopro.hilfslinien == 2 && schirm) basislinieZeichnen(g);
		if (Geopro.hilfslinien == 1 && schirm) transporteurZeichnen(g,Geopro.konstruktion[Konstruktion.nummer].stelle);
		if (Kommentar.mitKommentar) Geopro.kommentar.zeichnen(g);
		unterschriftZeichnen(g);
		if (schirm) Geopro.konstruktion[Konstruktion.nummer].bereichZeichnen(g,Geopro.konstruktion[Konstruktion.nummer].stelle >= 0 && Geopro.konstruktion[Konstruktion.nummer].stelle <= 6);
		// The crosshair comes last, so it stays visible over everything else.
		aktuelleKoordinaten(g);
		Attribute.schieberAnpassen(); 
	}

	/**
	 * Screen painting, always with schirm true.
	 */
	public void paintComponent(Graphics2D g) {
		zeichnen(g,true);
	}

	/**
	 * Only requests a repaint of the shared panel. Painting happens later through the panel.
	 */
	void auffrischen() {
	Geopro.graphikPanel.repaint();
	}

	/**
	 * Stores the world position of pixel (X, Y) in the last point slot, Punkt.max-1, with z 0.
	 */
	void hilfsPunkt(int X, int Y) {
		Geopro.punkt[Punkt.max-1].tripel = new Vektor3D((X-X0)/(1.0*xFaktor), (Y0-Y)/(1.0*yFaktor), 0);
	}

	/**
	 * Creates a point of type 100 at the next free slot, punktZahl, from the pixel position
	 * converted to decimal strings by Skalar.dezimalZahl. punktZahl itself is not increased here.
	 */
	void festPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		// The current border, style and layers are copied into a new array, so later changes to
		// aktLayer do not reach this point.
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = new int[5];
		for (int i=0; i < 5; i++) l[i] = Geopro.aktLayer[i];
		// When gr is set, the border value is forced to 0.
		if (gr) f = 0;
		Geopro.punkt[Punkt.nummer] = new Punkt(100,n, Skalar.dezimalZahl(Geopro.exakt,(X-X0)/xFaktor), 
				Skalar.dezimalZahl(Geopro.exakt,(Y0-Y)/yFaktor), "0.0", f, s, l, 0, 0);
	}

	/**
	 * Same as festPunkt, but creates type 101 with the raw double coordinates.
	 */
	void basisPunkt(int t, String n, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = new int[5];
		for (int i=0; i < 5; i++) l[i] = Geopro.aktLayer[i];
		if (gr) f = 0;
		Geopro.punkt[Punkt.nummer] = new Punkt(101, n, (X - X0) / xFaktor, (Y0 - Y) / yFaktor, 0.0, f, s, l, 0, 0);
	}
	
	/**
	 * Moves the current point to the mouse through neuerGleitPunkt.
	 */
	void neuerBasisPunkt(boolean oben, int X, int Y) {
		neuerGleitPunkt(X, Y);
	}

	/**
	 * Changes the current point's type to t, then moves it to the mouse.
	 */
	void basisGleitPunkt(int t, int X, int Y) {
		Geopro.punkt[Punkt.nummer].typ = t;
		neuerGleitPunkt(X, Y);
	}
	
	/**
	 * Also stores g in her1 before moving the point.
	 */
	void gleitBasisPunkt(int t, int g, int X, int Y) {
		Geopro.punkt[Punkt.nummer].typ = t;
		Geopro.punkt[Punkt.nummer].her1 = g;
		neuerGleitPunkt(X, Y);
	}

	/**
	 * Creates a point of type t at slot punktZahl, passing g on to the constructor, with the
	 * current style and a copied layer set.
	 */
	void gleitPunkt(int t, String n, int g, int X, int Y, boolean gr) {
		Punkt.nummer = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
		int f = Geopro.aktRand;
		int s = Geopro.aktStil;
		int[] l = new int[5];
		for (int i=0; i < 5; i++) l[i] = Geopro.aktLayer[i];
		if (gr) f = 0;
		Geopro.punkt[Punkt.nummer] = new Punkt(t,n,g,(X-X0)/xFaktor,(Y0-Y)/yFaktor,0.0,f,s,l,0,0);
	}

	/**
	 * Moves the point at Punkt.nummer to the mouse's world position. With the baseline tool
	 * active, it first sets magnetFang when the cursor is within 10 pixels of the baseline. Only
	 * the flag changes; the point is not pulled onto the line.
	 */
	void neuerGleitPunkt(int X, int Y) {
		// The flag is cleared first, so it stays false whenever the baseline tool is off.
		magnetFang = false;
		if (Geopro.hilfslinien == 2) {
			double d = 100;
			Vektor3D U = new Vektor3D(X - Geopro.hilfe[0].x, Y - Geopro.hilfe[0].y,0);
			double w = Math.PI/180*Geopro.hilfeW;
			// W is the unit baseline direction in screen coordinates, with y negated because
			// screen y points down.
			Vektor3D W = new Vektor3D(Math.cos(w), -Math.sin(w),0);
      Vektor3D V = Vektor3D.mal(Vektor3D.skap(U,W),W);
      Vektor3D Q = Vektor3D.und(new Vektor3D(Geopro.hilfe[0].x, Geopro.hilfe[0].y,0),V);
      // Q is the projection of the cursor onto the line through hilfe[0]. For example, with hilfeW
      // 0, centre (100,100) and cursor (150,106), Q is (150,100) and d is 6, so snapping is on.
      d = Vektor3D.norm(Vektor3D.weg(Q,new Vektor3D(X,Y,0)));
      if (d < 10) magnetFang = true;
 		}
		Geopro.punkt[Punkt.nummer].neueWerte((X - X0)/xFaktor, (Y0 - Y) / yFaktor, 0);
	}
}

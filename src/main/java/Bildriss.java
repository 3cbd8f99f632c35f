/*
 * Draws the spatial view of the construction. It takes angles or an oblique viewing direction from
 * the global settings, depending on Geopro.projektionsArt. It paints a background, a disc around
 * the origin, then grid, cube, axes, objects, cube lid and lamp. auffrischen writes this view's
 * zoom and centre back to the globals and repaints all four views.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

class Bildriss extends Bildtafel {

	private static final long serialVersionUID = 1L;

	void aktuell() { // Einstellungen aktualisieren
		spezialRiss = 0;
		X0 = Geopro.mitteX / 2 + schX;
		Y0 = Geopro.mitteY / 2 + schY;
		faktor = Geopro.faktor / 2;
		kante = Geopro.kante;
		// Types 0 and 3 take both global angles and call winkel(). Type 1 only takes the oblique
		// direction. Type 2 also takes it, with tilt forced to 0. Any other value leaves the
		// previous settings.
		switch (Geopro.projektionsArt) {
		case 0:
			drehWinkel = Geopro.drehWinkel;
			kippWinkel = Geopro.kippWinkel;
			winkel();
			break;
		case 1:
			Geopro.blickrichtung = Geopro.schraegrichtung;
			break;
		case 2:
			drehWinkel = Geopro.drehWinkel;
			kippWinkel = 0;
			Geopro.blickrichtung = Geopro.schraegrichtung;
			break;
		case 3:
			drehWinkel = Geopro.drehWinkel;
			kippWinkel = Geopro.kippWinkel;
			winkel();
			break;
		}
	}

	boolean knopfSicht() {
		return false;
	}

	void knopfZeichnen(Graphics gg) {
		Graphics2D g = (Graphics2D) gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// knopfSicht returns false here, so nothing is drawn. When it returns true, the label box
		// also sets the right and bottom edges Re and Un from the text width plus 6 and a height
		// of 14.
		if (knopfSicht()) {
			String txt = knopfText();
			g.setFont(new Font("Arial", 0, 10));
			int Br = g.getFontMetrics(g.getFont()).stringWidth(txt) + 6;
			Re = Li + Br;
			int Ho = 14;
			Un = Ob + Ho;
			int f = 245;
			g.setColor(new Color(f, f, f));
			g.fillRoundRect(Li, Ob, Br, Ho, 5, 5);
			if (mit) {
				g.setColor(Color.darkGray);
			} else {
				g.setColor(Color.gray);
			}
			g.drawString(txt, Li + 3, Un - 3);
			g.setColor(Color.lightGray);
			g.setStroke(new BasicStroke(0.5f));
			g.drawRoundRect(Li, Ob, Br, Ho, 5, 5);
			repaint();
		}
	}

	String knopfText() {
		return "Raumbild";
	}
	
	void zeichnen(Graphics gg, boolean schirm) {
		Graphics2D g = (Graphics2D) gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		aktuell();
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], 0, Geopro.schriftgross[Geopro.schriftGross] - 1));
		switch (Geopro.hellHinten) {
		case 0:
			g.setColor(new Color(35, 35, 35));
			break; // schwarzer Hintergrund
		case 1:
			g.setColor(new Color(255, 255, 255));
			break; // weisser Hintergrund
		case 2:
			g.setColor(Geopro.farbe[13]);
			break; // spez. Hintergrund
		}
		g.fillRect(0, 0, getBounds().width + 1, getBounds().height + 1);
		g.setColor(Geopro.hinter);
		// For example, kante = 100 and faktor = 1 give a disc of radius 141 around the origin.
		int d = (int) (kante * faktor * Math.sqrt(2)); // Kantenlänge * Faktor * Wurzel(2)
		g.fillOval(X0 - d, Y0 - d, 2 * d, 2 * d); // Kugelfläche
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
			objekteZeichnen(g, 4);
			// The cube lid is drawn after the objects, so it lies over them.
			if (Geopro.mitWuerfel) {
				deckelZeichnen(g);
			}
			// The lamp is shown here only while mitBleistift is also set.
			if (Geopro.mitLampe && Geopro.mitBleistift) {
				lampeZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
			}
		}
		knopfZeichnen(g);
	}

	public void paintComponent(Graphics g) {
		zeichnen(g, true);
	}

	void risseZeichnen() { // alle Bilder neu zeichnen
		Geopro.bildriss.repaint();
		Geopro.grundriss.repaint();
		Geopro.aufriss.repaint();
		Geopro.seitenriss.repaint();
	}

	void auffrischen(int X, int Y) { // Einstellungen übernehmen
		// Inverts aktuell: X0 = mitteX/2 + schX gives mitteX = 2(X0 − schX), and the view's halved
		// faktor is doubled again.
		Geopro.mitteX = 2 * (X0 - schX);
		Geopro.mitteY = 2 * (Y0 - schY);
		Geopro.faktor = 2 * faktor;
		Geopro.kante = kante;
		risseZeichnen(); // alle Bilder neu zeichnen
	}

} // Ende Klasse Bildriss

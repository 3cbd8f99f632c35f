/*
 * Paints the banner at the top of the start dialog: the operating system name and a credit line, a
 * two-tone title, and a small picture that opens a web page in the browser when clicked. Mouse
 * moves over the picture switch the rahmen flag, and paint draws a red frame around the picture
 * while the flag is set.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.net.URI;

/**
 * Startbild fuer Geopro
 */
class StartGraphik extends Canvas {
	private static final long serialVersionUID = 1L;
	
	 boolean rahmen = false;                          // Rahmen um das Startbild
	
	// Zeichnen auf dem Bildschirm
	@Override
	public void paint(Graphics gg) {
		boolean fehler = false;
		Graphics2D g = (Graphics2D)gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The first line always shows the operating system name, copied into Geopro.fehlermeldung
		// on each paint.
		Geopro.fehlermeldung = Geopro.osName;
		int a = 2;                                    // Versatz der Schattenschrift
		g.setFont(new Font("Arial", Font.PLAIN, 10)); 
		if (fehler)
			g.setColor(Color.red);
		else
			g.setColor(Color.gray);
		g.drawString(Geopro.fehlermeldung, 7, 20);
		g.setColor(Color.lightGray);
		g.drawString("Max Mustermann, "+Geopro.jahr, 7, 32);
		int l = 20;                                   // Anfang erste Zeile
		int ll = 65;                                  // Anfang zweite Zeile
		g.setColor(Color.darkGray);
		g.setFont(new Font("Arial", Font.BOLD, 24));  // Schriftart und -grösse
		// The dark-gray copy is drawn first and the orange copy on top, shifted a=2 pixels left
		// and down, so the gray one shows as a shadow above and to the right.
		g.drawString("Geometrie und Algebra", l, 70); // für unten
		g.setFont(new Font("Arial", Font.BOLD, 40));  // Schriftart und -grösse
		g.drawString("mit GeoPro 6", ll, 120);         // für unten
		g.setColor(Color.orange);
		g.setFont(new Font("Arial", Font.BOLD, 24));  // Schriftart und -grösse
		g.drawString("Geometrie und Algebra", l-a, 70+a); 
		g.setFont(new Font("Arial", Font.BOLD, 40));  // Schriftart und -grösse
	    g.drawString("mit GeoPro 6", ll-a, 120+a);     
		g.setFont(new Font("Arial", Font.PLAIN, 9)); 
		// Startbild
		g.drawImage(Geopro.bild[0][25], 325, 5, 50, 50, this);
		// Rahmen Startbild
		if (rahmen) {
			g.setColor(Color.red);
			g.drawRect(325, 5, 50, 50);
		}
		// Schriftarten
		g.setFont(new Font("Arial", Font.PLAIN, 7)); 
		g.setColor(Color.gray);
		g.drawString("Geometrie 1&2", 325, 65);
	}
	
	// Lauscher für das Startbild auf dem Bildschirm
	@Override
	public boolean mouseMove(Event e, int x, int y) {
		// Bounds match the 50 by 50 picture at (325, 5); the strict comparisons leave its edge
		// pixels outside.
		if ((x > 325)&&(x < 375)&&(y > 5)&&(y < 55)) rahmen = true;
		else rahmen = false;
		repaint();
		return true;
	}

	@Override
	public boolean mouseDown(Event e, int x, int y) {
		if ((x > 325)&&(x < 375)&&(y > 5)&&(y < 55)) {
			Desktop desktop = Desktop.getDesktop();
			try {
				URI uri = new URI("http://mathe-programm.example/buecher/");
				desktop.browse(uri);
			}
			catch (Exception e1) {};
		}
		return true;
	}
}

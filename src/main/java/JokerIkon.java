import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Farbfeld fuer die Eintraege des Joker-Farben-Menues. Die Farbe Geopro.farbe[nr] wird erst beim
 * Zeichnen gelesen (13 = Wahlfarbe).
 */
class JokerIkon implements Icon
{
   int nr;                  // Nummer der Farbe
   int breite=24, hoehe=12; // Groesse des Farbfelds

   JokerIkon(int nr)
   {
      this.nr=nr;
   }

   public void paintIcon(Component c, Graphics g, int x, int y)
   {
      // The colour is read on every paint, so a changed Geopro.farbe[nr] shows without a new icon.
      g.setColor(Geopro.farbe[nr]);
      g.fillRect(x,y,breite,hoehe);
      g.setColor(Color.gray);
      // drawRect covers one pixel more than its size, so breite-1 and hoehe-1 keep the grey frame
      // inside the 24x12 field.
      g.drawRect(x,y,breite-1,hoehe-1);
   }

   public int getIconWidth()
   {
      return breite;
   }

   public int getIconHeight()
   {
      return hoehe;
   }
}

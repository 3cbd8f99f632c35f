import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints the area of the current construction on one page, as DruckerFenster's preview shows it:
 * the area's top-left corner at the corner of the printable part of the sheet, scaled by
 * Geopro.skalierung percent (at 100 percent one drawing pixel is one printer point).
 */
class MeinGeoDruck implements Printable
{
   public int print(Graphics gg, PageFormat pf, int seite)
   {
      // Only page 0 exists. In a 3D view other than riss 1, even page 0 returns NO_SUCH_PAGE, so
      // nothing is printed.
      if(seite>0) return NO_SUCH_PAGE;
      // Im Algebra-Fenster (DruckerFenster, Drucken) die Ausgabe, wie die Vorschau sie zeigt.
      if(Geopro.dimension==1) return new MeinCASDruck().print(gg,pf,seite);
      // In 3D only the single picture view is printed ("Kein Ausdruck in dieser Darstellungsart!").
      if(Geopro.dimension==3 && Geopro.riss!=1) return NO_SUCH_PAGE;

      Graphics2D g=(Graphics2D) gg;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

      int nummer=Konstruktion.nummer;
      int l=Skalar.runde(Geopro.konstruktion[nummer].links);
      int o=Skalar.runde(Geopro.konstruktion[nummer].oben);
      int b=Skalar.runde(Geopro.konstruktion[nummer].breite);
      int h=Skalar.runde(Geopro.konstruktion[nummer].hoehe);

      // Druckbarer Bereich des Blattes
      g.clip(new Rectangle2D.Double(pf.getImageableX(),pf.getImageableY(),
                                    pf.getImageableWidth(),pf.getImageableHeight()));
      g.translate(pf.getImageableX(),pf.getImageableY());
      double sk=Geopro.skalierung/100.0;
      g.scale(sk,sk);
      // After scaling, moving by -l,-o puts the area's corner at the printable corner. At 50
      // percent, an area 800 pixels wide takes 400 points.
      g.translate(-l,-o);
      // One extra pixel keeps the right and bottom edge of the frame, since a rectangle of size
      // b,h covers b+1 by h+1 pixels.
      g.clipRect(l,o,b+1,h+1);

      if(Geopro.dimension==2)
      {
         Geopro.plantafel.zeichnen(g,false);
         if(Geopro.mitBereichrahmen)
         Geopro.plantafel.bereichRahmenZeichnen(g,0.0f);
      }
      else
      {
         // In space the picture comes from bildtafel, but the area frame is drawn by plantafel, as
         // in the plane.
         Geopro.bildtafel.zeichnen(g,false);
         if(Geopro.mitBereichrahmen)
         Geopro.plantafel.bereichRahmenZeichnen(g,0.0f);
      }
      return PAGE_EXISTS;
   }
}

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints the output of the Algebra-Fenster on one page, as DruckerFenster's preview shows it:
 * line by line in Courier of the window's font size, from the corner of the printable part of the
 * sheet, scaled by Geopro.skalierung percent.
 */
class MeinCASDruck implements Printable
{
   public int print(Graphics gg, PageFormat pf, int seite)
   {
      // All output fits on page 0; any higher index ends the job.
      if(seite>0) return NO_SUCH_PAGE;

      Graphics2D g=(Graphics2D) gg;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

      String text=Geopro.algebraFenster.algebraAusgabe.getText();

      g.clip(new Rectangle2D.Double(pf.getImageableX(),pf.getImageableY(),
                                    pf.getImageableWidth(),pf.getImageableHeight()));
      g.setColor(Color.black);
      int s=Geopro.algebraFenster.htmlGross;
      g.setFont(new Font("Courier",Font.PLAIN,s));
      // The clip is set in page coordinates before moving. Scaling after the move keeps the corner
      // of the printable part fixed.
      g.translate(pf.getImageableX(),pf.getImageableY());
      double sk=Geopro.skalierung/100.0;
      g.scale(sk,sk);
      // Jede Zeile wird vor dem Zeichnen vorgeschoben, wie in der Vorschau.
      String zeilen[]=text.split(Geopro.cr);
      // The line step is 4/3 of the font size with integer division, e.g. 12 gives 16 and 10 gives
      // 13.
      int y=0,a=s+s/3;
      for(String zeile:zeilen)
      {
         // The first baseline is at a, not 0, so the ascent of the first line stays on the sheet.
         y+=a;
         g.drawString(zeile,0,y);
      }
      return PAGE_EXISTS;
   }
}

/*
 * Starts the program without a file, picks "Neu CAS" in the start dialog and runs three input
 * lines in the Algebra-Fenster once. The test then prints the output with MeinCASDruck and checks
 * one band of ink per output line inside the printable area, and that MeinGeoDruck yields the same
 * page. interpretieren waits for the thread the button starts, then for the event queue, so the
 * output is complete before it is read.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One start in the Algebra-Fenster (start dialog, "Neu CAS"): printing its output.
 */
class HilfsklassenCasTest {

   @BeforeAll
   static void start() throws Exception {
      // main blocks in the modal start dialog, so it runs on its own thread; the loop polls up to
      // 1000 × 10 ms until the dialog shows.
      Thread programm = new Thread(() -> Geopro.main(new String[0]));  // waits in the modal start dialog
      programm.start();
      for (int i = 0; i < 1000 && (Geopro.startFenster == null || !Geopro.startFenster.isShowing()); i++)
         Thread.sleep(10);
      SwingUtilities.invokeAndWait(StartFenster.cas::doClick);
      // After the choice main must return; a thread still alive after 20 s fails the start.
      programm.join(20000);
      assertFalse(programm.isAlive());
      interpretieren("\"aaa\nSimp(x^3+1//x+1)\n\"ccc\n");
   }

   /** Types the lines into the Algebra-Fenster and presses "Interpretieren", until the run ends. */
   static void interpretieren(String eingabe) throws Exception {
      AlgebraFenster af = Geopro.algebraFenster;
      Thread[] lauf = new Thread[1];
      SwingUtilities.invokeAndWait(() -> {
         af.algebraEingabe.setText(eingabe);
         af.interKnopf.doClick();
         // Read in the same event task right after the click that started the run, so the join
         // below waits for that run and not an older one.
         lauf[0] = AlgebraFenster.lauf;
      });
      lauf[0].join(20000);
      SwingUtilities.invokeAndWait(() -> {});
   }

   static BufferedImage seite(Printable druck, PageFormat pf) throws Exception {
      BufferedImage seite = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = seite.createGraphics();
      // A new RGB image is black, and ink is found as any non-white pixel, so the sheet is
      // whitened first.
      g.setColor(Color.white);
      g.fillRect(0, 0, seite.getWidth(), seite.getHeight());
      assertEquals(Printable.PAGE_EXISTS, druck.print(g, pf, 0));
      assertEquals(Printable.NO_SUCH_PAGE, druck.print(seite.createGraphics(), pf, 1));
      return seite;
   }

   @Test
   void ausgabeDruckenSchreibtDieZeilenAufsBlatt() throws Exception {
      String[] zeilen = Geopro.algebraFenster.algebraAusgabe.getText().split(Geopro.cr);
      assertEquals(3, zeilen.length);
      PageFormat pf = new PageFormat();
      BufferedImage seite = seite(new MeinCASDruck(), pf);

      // rows with ink form one band per line, all inside the printable part of the sheet
      int baender = 0, oben = -1, links = seite.getWidth();
      boolean vorher = false;
      for (int y = 0; y < seite.getHeight(); y++) {
         boolean tinte = false;
         for (int x = 0; x < seite.getWidth(); x++)
            if (seite.getRGB(x, y) != Color.white.getRGB()) { tinte = true; links = Math.min(links, x); }
         if (tinte && !vorher) { baender++; if (oben < 0) oben = y; }
         vorher = tinte;
      }
      assertEquals(zeilen.length, baender);
      // The first line must begin within 20 px below the top of the imageable area, and the text
      // within 5 px of its left edge.
      assertTrue(oben >= pf.getImageableY() && oben < pf.getImageableY() + 20);
      assertTrue(links >= pf.getImageableX() && links < pf.getImageableX() + 5);

      // DruckerFenster's "Drucken" prints through MeinGeoDruck: the same page here
      BufferedImage geoSeite = seite(new MeinGeoDruck(), pf);
      // Every pixel of the two pages must match.
      assertArrayEquals(seite.getRGB(0, 0, seite.getWidth(), seite.getHeight(), null, 0, seite.getWidth()),
            geoSeite.getRGB(0, 0, seite.getWidth(), seite.getHeight(), null, 0, seite.getWidth()));
   }
}

/*
 * Builds a popup menu of eight settings entries in 10-point Arial and opens the matching settings
 * window when one is chosen. Each entry registers this menu as its listener, and actionPerformed
 * tells the entries apart by comparing the event source with the stored item references. Every
 * window is refreshed with aktualisieren before setVisible, so it shows current values when it
 * appears.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class Popup2D extends JPopupMenu implements ActionListener {

  private static final long serialVersionUID = 1L;

  JMenuItem blei;
  JMenuItem farben;
  JMenuItem gitterachsen;
  JMenuItem magnet;
  JMenuItem bereich;
  JMenuItem namen;
  JMenuItem zoomen;
  JMenuItem punkte;

  Font f = new Font("Arial", Font.PLAIN, 10);

  // =======================================================================

  Popup2D() {

    // Items appear in the order they are added; each needs this menu as its listener, or choosing
    // it reaches no branch below.
    blei = new JMenuItem("Bleistift-Verhalten...");
    blei.addActionListener(this);
    blei.setFont(f);
    add(blei);

    farben = new JMenuItem("Wahlfarbe definieren...");
    farben.addActionListener(this);
    farben.setFont(f);
    add(farben);

    gitterachsen = new JMenuItem("2D-Gitter und -Achsen...");
    gitterachsen.addActionListener(this);
    gitterachsen.setFont(f);
    add(gitterachsen);

    magnet = new JMenuItem("Hilfslinien...");
    magnet.addActionListener(this);
    magnet.setFont(f);
    add(magnet);

    bereich = new JMenuItem("Druckbereich setzen...");
    bereich.addActionListener(this);
    bereich.setFont(f);
    add(bereich);

    namen = new JMenuItem("Objektbeschriftung...");
    namen.addActionListener(this);
    namen.setFont(f);
    add(namen);

    zoomen = new JMenuItem("Zoom-Optionen...");
    zoomen.addActionListener(this);
    zoomen.setFont(f);
    add(zoomen);

    punkte = new JMenuItem("Punkt-Optionen...");
    punkte.addActionListener(this);
    punkte.setFont(f);
    add(punkte);
  }

  // =======================================================================

  public void actionPerformed(ActionEvent e) {
    // Identity comparison with the fields works because events come from the items built in the
    // constructor, and at most one branch runs.
    Object obj = e.getSource();

    if (obj == blei) {
      // aktualisieren runs first so that the window holds the current settings before it is shown.
      Geopro.bleistiftFenster.aktualisieren(); // Bleistift-Optionen
      Geopro.bleistiftFenster.setVisible(true);
    }

    else if (obj == farben) { // Wahlfarbe
      Geopro.farbenFenster.aktualisieren();
      Geopro.farbenFenster.setVisible(true);
    }

    else if (obj == gitterachsen) { // Gitterachsen
      Geopro.gitterachsenFenster.aktualisieren();
      Geopro.gitterachsenFenster.setVisible(true);
    }

    else if (obj == magnet) { // Hilfslinien
      Geopro.magnetFenster.aktualisieren();
      Geopro.magnetFenster.setVisible(true);
    }

    else if (obj == bereich) { // Druckbereich
      Geopro.formatFenster.aktualisieren();
      Geopro.formatFenster.setVisible(true);
    }

    else if (obj == namen) { // Objektbeschriftung
      Geopro.schriftFenster.aktualisieren();
      Geopro.schriftFenster.setVisible(true);
    }

    else if (obj == zoomen) { // Zoom-Optionen
      Geopro.zoomFenster.aktualisieren();
      Geopro.zoomFenster.setVisible(true);
    }

    else if (obj == punkte) { // Punkt-Optionen
      Geopro.punktFenster.aktualisieren();
      Geopro.punktFenster.setVisible(true);
    }

  }
}

/*
 * Offers a popup menu of 3D view presets and applies the chosen one to Geopro.bildtafel. Each item
 * maps to a fixed projektion code; the three perspective items first set Bildtafel.perspektivArt
 * and then share code -6. A sync item, present only when Geopro.riss equals 4 at construction
 * time, moves four scroll panes to the same view position. After any choice the view is redrawn
 * and marked unsauber.
 */
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class Popup3D extends JPopupMenu implements ActionListener {

  private static final long serialVersionUID = 1L;

  JMenuItem sch;
  JMenuItem axo0;
  JMenuItem axo1;
  JMenuItem axo2;
  JMenuItem axo3;
  JMenuItem kav1;
  JMenuItem kav2;
  JMenuItem mil;
  JMenuItem zen1;
  JMenuItem zen2;
  JMenuItem zen3;
  JMenuItem rol;

  Font f = new Font("Arial", Font.PLAIN, 10);

  // =======================================================================

  Popup3D() {

    axo0 = new JMenuItem("Standard");
    axo0.addActionListener(this);
    axo0.setFont(f);
    add(axo0);

    addSeparator();

    axo1 = new JMenuItem("Isometrie");
    axo1.addActionListener(this);
    axo1.setFont(f);
    add(axo1);

    axo2 = new JMenuItem("Dimetrie");
    axo2.addActionListener(this);
    axo2.setFont(f);
    add(axo2);

    axo3 = new JMenuItem("Trimetrie");
    axo3.addActionListener(this);
    axo3.setFont(f);
    add(axo3);

    addSeparator();

    kav1 = new JMenuItem("Kavalierprojektion: 45" + Geopro.grad);
    kav1.addActionListener(this);
    kav1.setFont(f);
    add(kav1);

    kav2 = new JMenuItem("Kavalierprojektion: 4:3");
    kav2.addActionListener(this);
    kav2.setFont(f);
    add(kav2);

    addSeparator();

    mil = new JMenuItem("Vogelperspektive: 0.5; 60" + Geopro.grad);
    mil.addActionListener(this);
    mil.setFont(f);
    add(mil);

    addSeparator();

    zen1 = new JMenuItem("Frontalperspektive");
    zen1.addActionListener(this);
    zen1.setFont(f);
    add(zen1);

    zen2 = new JMenuItem("Eckperspektive");
    zen2.addActionListener(this);
    zen2.setFont(f);
    add(zen2);

    zen3 = new JMenuItem("Kippperspektive");
    zen3.addActionListener(this);
    zen3.setFont(f);
    add(zen3);

    // The check happens once, when the menu is built; if riss is not 4, rol stays null and never
    // matches an event source.
    if (Geopro.riss == 4) {

      addSeparator();

      rol = new JMenuItem("Risse synchronisieren");
      rol.addActionListener(this);
      rol.setFont(f);
      add(rol);
      rol.setVisible(true);
    }
  }

  // =======================================================================

  public void actionPerformed(ActionEvent e) {
    Object obj = e.getSource();

    if (obj == axo0) {
      // Standard resets the view and then calls aktuell, unlike the other items, which only call
      // projektion.
      Geopro.bildtafel.standard();
      Geopro.bildtafel.aktuell();
    }

    else if (obj == axo1) {
      Geopro.bildtafel.projektion(1);
    } else if (obj == axo2) {
      Geopro.bildtafel.projektion(2);
    } else if (obj == axo3) {
      Geopro.bildtafel.projektion(3);
    }

    else if (obj == kav1) {
      Geopro.bildtafel.projektion(-1);
    } else if (obj == kav2) {
      Geopro.bildtafel.projektion(-2);
    }

    else if (obj == mil) {
      Geopro.bildtafel.projektion(-5);
    }

    else if (obj == zen1) {
      // perspektivArt is set before projektion(-6), so the same code runs with the kind picked by
      // the chosen item.
      Bildtafel.perspektivArt = 1;
      Geopro.bildtafel.projektion(-6);
    } else if (obj == zen2) {
      Bildtafel.perspektivArt = 2;
      Geopro.bildtafel.projektion(-6);
    } else if (obj == zen3) {
      Bildtafel.perspektivArt = 3;
      Geopro.bildtafel.projektion(-6);
    }

    else if (obj == rol) { // synchronisieren
      // All four scroll panes get the view position 300 by 250, so they scroll to the same offset.
      int X = 300;
      int Y = 250;
      Geopro.rollGraphik10.getViewport().setViewPosition(new Point(X, Y));
      Geopro.rollGraphik11.getViewport().setViewPosition(new Point(X, Y));
      Geopro.rollGraphik12.getViewport().setViewPosition(new Point(X, Y));
      Geopro.rollGraphik13.getViewport().setViewPosition(new Point(X, Y));
    }

    // These run after every event, including any that match no branch.
    Geopro.neuZeichnen();
    Geopro.unsauber();
  }
}

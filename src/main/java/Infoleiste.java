/*
 * Builds a 40-pixel-high bar with two parts: on the left, a custom-painted row of toggle buttons
 * and a message box; in the centre, four combo boxes for zoom, font, font size and number of
 * digits. Most of what it reads and changes lives in static fields of Geopro. Each click or
 * selection writes a flag or value there, usually marks the document changed through
 * Geopro.unsauber, and redraws through Geopro.neuZeichnen. start must run before the bar is used,
 * because it creates the combo boxes and the static Infographik that actionPerformed, klick and
 * neueOptionen reach through static fields. Message text flows the other way: erfolgMeldung,
 * fehlerMeldung and hover hints set the static lines, and Infographik.paintComponent shows them.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The panel itself only sets colour and layout; its child components are added in start, so a
 * freshly constructed instance stays empty until start is called.
 */
class Infoleiste extends JPanel implements ActionListener {

  private static final long serialVersionUID = 1L;

  /**
   * Static so the nested Infographik and neueOptionen can reach them without an instance; they
   * stay null until start has run.
   */
  static JComboBox faktorWahl, schriftWahl, groessenWahl, zahlWahl;

  /**
   * Lines drawn in the info box: infoZeile on the lower line, and on the upper line fehlerZeile
   * while Geopro.fehler is set, statusZeile otherwise. They start empty, so the box shows blank
   * lines until something writes them.
   */
  static String infoZeile = "", statusZeile = "", fehlerZeile = "";

  /**
   * Shared reference to the button row; klick and neueGitterAchsenFarben repaint through it, so
   * start must have created it first.
   */
  static Infographik infographik;

  static int gui = 0;


  Infoleiste() {

    // Geopro.rahmen is also the fill colour used by Infographik.paintComponent, so the bar and the
    // button strip share one background.
    setBackground(Geopro.rahmen);
    setLayout(new BorderLayout());
  }

  /**
   * Width 0 leaves the width to the parent layout; only the 40-pixel height is requested.
   */
  public Dimension getPreferredSize() {
    return new Dimension(0, 40);
  }


  /**
   * Clearing Geopro.fehler switches the upper line back to statusZeile; the text itself is kept in
   * fehlerZeile.
   */
  void erfolgMeldung(String d) {
    fehlerZeile = d;
    Geopro.fehler = false;
    repaint();
  }


  /**
   * Beeps, then sets the flag so the next paint shows d in red on the upper line in place of
   * statusZeile; a click on the info button clears the flag again.
   */
  void fehlerMeldung(String d) {
    Geopro.beep();
    fehlerZeile = d;
    Geopro.fehler = true;
    repaint();
  }


  /**
   * Only clears the flag and repaints; fehlerZeile keeps its old text.
   */
  void ohneFehlerMeldung() {
    Geopro.fehler = false;
    repaint();
  }


  /**
   * Applies option number i with no modifier keys: unlike mousePressed it opens no option windows
   * and never calls Geopro.unsauber. Numbers outside 1 to 9 change nothing but still trigger the
   * redraw at the end.
   */
  void klick(int i) {

    switch (i) {

      case 1:
        Geopro.mitBleistift = !Geopro.mitBleistift;
        break;

      case 2:
        // Flips between dark (0) and light (1); a custom background (2) also goes to 0, since any
        // value other than 0 becomes 0. The grid, axis and text colours are then recomputed for
        // the new background.
        if (Geopro.hellHinten == 0) Geopro.hellHinten = 1;
        else Geopro.hellHinten = 0;
        infographik.neueGitterAchsenFarben();
        break;

      case 3:
        Geopro.mitGitter = !Geopro.mitGitter;
        break;

      case 4:
        Geopro.mitAchsen = !Geopro.mitAchsen;
        break;

      case 5:
        // The cube (5) and the lamp (9) act only in 3D; in 2D these numbers leave the state as is.
        if (Geopro.dimension == 3) Geopro.mitWuerfel = !Geopro.mitWuerfel;
        break;

      case 6:
        Geopro.mitBereich = !Geopro.mitBereich;
        break;

      case 7:
        // Only switches between plain (0) and italic (1); bold styles 2 and 3 also go to 1,
        // whereas the name button in mousePressed cycles through all four.
        if (Geopro.schriftTyp == 1) Geopro.schriftTyp = 0;
        else Geopro.schriftTyp = 1;
        break;

      case 8:
        Geopro.mitGleichung = !Geopro.mitGleichung;
        break;

      case 9:
        if (Geopro.dimension == 3) Geopro.mitLampe = !Geopro.mitLampe;
        break;

      default:
        break;
    }

    Geopro.neuZeichnen();
  }


  void start() {

    JPanel pz = new JPanel();
    // With a null layout each combo box is placed by its own setBounds, side by side at x 15, 95,
    // 185 and 250 with 5-pixel gaps.
    pz.setLayout(null);
    pz.setBackground(Geopro.rahmen);

    // Sizes 9 to 16 points, one per entry of groessenWahl; Geopro.schriftGross is an index from 0
    // to 7 into this array, so index 3 shows 12.
    for (int i = 0; i < 8; i++) Geopro.schriftgross[i] = 9 + i;

    faktorWahl = new JComboBox<>();
    faktorWahl.setFont(new Font("Arial", Font.PLAIN, 9));
    faktorWahl.setBounds(15, 7, 75, 22);
    // Entry order must match the index switch in actionPerformed: index 0 is 10 %, index 9 is 100
    // %, index 10 jumps to 150 % and index 17 is 500 %.
    faktorWahl.addItem("10%");
    faktorWahl.addItem("20%");
    faktorWahl.addItem("30%");
    faktorWahl.addItem("40%");
    faktorWahl.addItem("50%");
    faktorWahl.addItem("60%");
    faktorWahl.addItem("70%");
    faktorWahl.addItem("80%");
    faktorWahl.addItem("90%");
    faktorWahl.addItem("100%");
    faktorWahl.addItem("150%");
    faktorWahl.addItem("200%");
    faktorWahl.addItem("250%");
    faktorWahl.addItem("300%");
    faktorWahl.addItem("350%");
    faktorWahl.addItem("400%");
    faktorWahl.addItem("450%");
    faktorWahl.addItem("500%");

    // The selection is set before the listener is added, so this initial choice does not run
    // actionPerformed and does not copy 1.0 into Geopro.zoom; the same order is kept for the other
    // three boxes.
    faktorWahl.setSelectedIndex(9);
    faktorWahl.addActionListener(this);
    faktorWahl.setFocusable(false);
    pz.add(faktorWahl);


    schriftWahl = new JComboBox<>();
    schriftWahl.setFont(new Font("Arial", Font.PLAIN, 9));
    schriftWahl.setBounds(95, 7, 85, 22);
    schriftWahl.addItem(Geopro.schriftart[0]);
    schriftWahl.addItem(Geopro.schriftart[1]);
    schriftWahl.addItem(Geopro.schriftart[2]);
    schriftWahl.addItem(Geopro.schriftart[3]);
    schriftWahl.addItem(Geopro.schriftart[4]);
    schriftWahl.addItem(Geopro.schriftart[5]);
    // The seventh font exists only when mitWahlschrift is set, and JComboBox rejects an index at
    // or beyond its item count with IllegalArgumentException, so Geopro.schriftArt may be 6 here
    // only in that case.
    if (Geopro.mitWahlschrift) schriftWahl.addItem(Geopro.schriftart[6]);

    schriftWahl.setSelectedIndex(Geopro.schriftArt);
    schriftWahl.addActionListener(this);
    schriftWahl.setFocusable(false);
    pz.add(schriftWahl);


    groessenWahl = new JComboBox<>();
    groessenWahl.setFont(new Font("Arial", Font.PLAIN, 9));
    groessenWahl.setBounds(185, 7, 60, 22);
    groessenWahl.addItem(Geopro.schriftgross[0]);
    groessenWahl.addItem(Geopro.schriftgross[1]);
    groessenWahl.addItem(Geopro.schriftgross[2]);
    groessenWahl.addItem(Geopro.schriftgross[3]);
    groessenWahl.addItem(Geopro.schriftgross[4]);
    groessenWahl.addItem(Geopro.schriftgross[5]);
    groessenWahl.addItem(Geopro.schriftgross[6]);
    groessenWahl.addItem(Geopro.schriftgross[7]);
    // Geopro.schriftGross must already lie between 0 and 7, the eight entries just added.
    groessenWahl.setSelectedIndex(Geopro.schriftGross);
    groessenWahl.addActionListener(this);
    groessenWahl.setFocusable(false);
    pz.add(groessenWahl);


    zahlWahl = new JComboBox<>();
    zahlWahl.setFont(new Font("Arial", Font.PLAIN, 9));
    zahlWahl.addItem("0 Stellen");
    zahlWahl.addItem("1 Stelle");
    zahlWahl.addItem("2 Stellen");
    zahlWahl.addItem("3 Stellen");
    zahlWahl.addItem("4 Stellen");
    zahlWahl.addItem("5 Stellen");
    // Index 6 stands for 10 digits and index 7 for exact output, so the index equals the digit
    // count only for 0 to 5; actionPerformed and neueOptionen translate between the two.
    zahlWahl.addItem("10 Stellen");
    zahlWahl.addItem("exakt");

    zahlWahl.setBounds(250, 7, 90, 22);
    // Geopro.stellen is used directly as the index here, whereas neueOptionen first maps 10 to
    // index 6 and negative values to index 7.
    zahlWahl.setSelectedIndex(Geopro.stellen);
    zahlWahl.addActionListener(this);
    zahlWahl.setFocusable(false);
    pz.add(zahlWahl);


    infographik = new Infographik();
    // The button row sits on the left at its preferred width of 870, and the combo panel fills the
    // rest; "West" and "Center" are the BorderLayout positions.
    add("West", infographik);
    add("Center", pz);
  }


  /**
   * Tells the four combo boxes apart by the event source. Each branch keeps the old value and
   * calls Geopro.unsauber only if the value really changed, but Geopro.neuZeichnen at the end runs
   * for every event.
   */
  public void actionPerformed(ActionEvent a) {

    int m;
    Object obj = a.getSource();

    if (obj == faktorWahl) {
      // The old zoom is kept so that picking the same percentage again does not mark the document
      // changed.
      double zoom = Geopro.zoom;
      m = faktorWahl.getSelectedIndex();

      // Indices 0 to 9 give 0.1 to 1.0 in steps of 0.1, and indices 10 to 17 give 1.5 to 5.0 in
      // steps of 0.5; an unknown index keeps the old zoom.
      switch (m) {

        case 0:
          Geopro.zoom = 0.1;
          break;
        case 1:
          Geopro.zoom = 0.2;
          break;
        case 2:
          Geopro.zoom = 0.3;
          break;
        case 3:
          Geopro.zoom = 0.4;
          break;
        case 4:
          Geopro.zoom = 0.5;
          break;
        case 5:
          Geopro.zoom = 0.6;
          break;
        case 6:
          Geopro.zoom = 0.7;
          break;
        case 7:
          Geopro.zoom = 0.8;
          break;
        case 8:
          Geopro.zoom = 0.9;
          break;
        case 9:
          Geopro.zoom = 1.0;
          break;
        case 10:
          Geopro.zoom = 1.5;
          break;
        case 11:
          Geopro.zoom = 2.0;
          break;
        case 12:
          Geopro.zoom = 2.5;
          break;
        case 13:
          Geopro.zoom = 3.0;
          break;
        case 14:
          Geopro.zoom = 3.5;
          break;
        case 15:
          Geopro.zoom = 4.0;
          break;
        case 16:
          Geopro.zoom = 4.5;
          break;
        case 17:
          Geopro.zoom = 5.0;
          break;

        default:
          break;
      }

      // zoomFix records the chosen zoom and faktor is the drawing scale; for example, index 10
      // gives zoom 1.5 and faktor 1.5 × Geopro.cm.
      Geopro.zoomFix = Geopro.zoom;
      Geopro.faktor = Geopro.zoom * Geopro.cm;

      if (Geopro.zoom != zoom) Geopro.unsauber();
    } else if (obj == schriftWahl) {
      int schriftart = Geopro.schriftArt;
      m = schriftWahl.getSelectedIndex();
      // Index 6 is taken only when the seventh font is enabled; otherwise schriftArt stays
      // unchanged.
      if (m <= 6) {
        if (m < 6) Geopro.schriftArt = m;
        if (m == 6 && Geopro.mitWahlschrift) Geopro.schriftArt = 6;
      }
      // The comment window's title and text follow the chosen font at a fixed 12 points, bold for
      // the title.
      Kommentar.kommentarTitel.setFont(
          new Font(Geopro.schriftart[Geopro.schriftArt], Font.BOLD, 12));
      Kommentar.kommentarFeld.setFont(
          new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 12));
      if (Geopro.schriftArt != schriftart) Geopro.unsauber();
      // Repaints the bar, since the name and coordinate buttons draw their letters in the chosen
      // font.
      repaint();
    } else if (obj == groessenWahl) {
      int schriftgross = Geopro.schriftGross;
      // Stores the index itself, not the point size from schriftgross.
      Geopro.schriftGross = groessenWahl.getSelectedIndex();
      if (Geopro.schriftGross != schriftgross) Geopro.unsauber();
    } else if (obj == zahlWahl) {
      int stelle = Geopro.stellen;
      // Reset first, so only index 7 leaves exact mode on.
      Geopro.exakt = false;
      int wahl = zahlWahl.getSelectedIndex();

      switch (wahl) {

        // Index 6 stores 10 digits. Index 7 sets exakt but keeps the previous digit count, so
        // choosing "exakt" after 3 digits leaves stellen at 3 with exakt true.
        case 6:
          Geopro.stellen = 10;
          break;

        case 7:
          Geopro.exakt = true;
          break;

        default:
          Geopro.stellen = wahl;
          break;
      }

      // Mirrors the same index into the calculator window's own digit box when that window exists.
      if (Geopro.rechnerFenster != null)
        Geopro.rechnerFenster.stellen.setSelectedIndex(wahl);
      // Compares only stellen, so switching to "exakt" while the stored count stays the same does
      // not call unsauber by this test.
      if (Geopro.stellen != stelle) Geopro.unsauber();
    }

    Geopro.neuZeichnen();
  }


  /**
   * Custom-painted button row, drawn with knopf from Objektleiste and hit-tested in mousePressed
   * and mouseMoved with the same geometry. Slot n of the row starts at x = l1 + n·(a+s); the info
   * button sits apart at x = l.
   */
  static class Infographik extends Objektleiste { // Infobildschirm in der Infoleiste

    private static final long serialVersionUID = 1L;

    /**
     * s is the button width and height tested by the mouse handlers, l the x of the info button,
     * l1 the x where slot 0 starts, o the top margin and a the gap. With l1 = 550, slot 3 spans x
     * 646 to 673 and slot 4 starts at 678. Every paint overwrites l1 with 110 in demo mode or 550
     * otherwise.
     */
    int s = 27, l = 5, l1 = 570, o = 7, a = 5;


    /**
     * A width of 870 fits slot 9 at l1 = 550, which ends at 550 + 9·32 + 27 = 865.
     */
    public Dimension getPreferredSize() {
      return new Dimension(870, 40);
    }


    /**
     * Picks the hover hint for item i. The local s hides the size field and starts as the current
     * line, so a number without a case, such as 13, writes that line back unchanged, while case 14
     * clears it.
     */
    void ikonText(int i, boolean st) { // Text in Infozeile oder Statuszeile setzen

      String s;

      if (st) s = Infoleiste.statusZeile;
      else s = Infoleiste.infoZeile;

      switch (i) {

        case 0:
          s = "Bild ein/aus (bei geladenem Bild), [CTRL]: Optionen)";
          break;
        case 1:
          s = "Bleistiftmodus ein/aus ([CTRL]: Einstellungen)";
          break;
        case 2:
          s = "Hintergrund hell/dunkel ([SHIFT]: mit Wahlfarbe, [CTRL]: Picker)";
          break;
        case 3:
          // The shift hint differs by dimension, matching mousePressed: only in 2D does shift move
          // the grid or the axes behind or in front.
          if (Geopro.dimension == 2)
            s = "Gitter ein/aus ([SHIFT]: Gitter hinten/vorne, [CTRL]: Einstellungen)";
          else s = "Gitter ein/aus ([CTRL]: Einstellungen)";
          break;
        case 4:
          if (Geopro.dimension == 2)
            s = "Achsen ein/aus ([SHIFT]: Achsen hinten/vorne, [CTRL]: Einstellungen)";
          else s = "Koordinatenachsen ein/aus ([CTRL]: Einstellungen)";
          break;
        case 5:
          // Slot 5 is the guide-line button in 2D and the cube in 3D, mirroring the two branches
          // in paintComponent and mousePressed.
          if (Geopro.dimension == 2) s = "Magnetlinie (bzw. [SHIFT]: Transporteur) ein/aus";
          else s = "Würfel ein/aus ([CTRL]: Optionen)";
          break;
        case 6:
          s = "Bereich ein/aus ([CTRL]: Druckbereiche)";
          break;

        case 7:
          s = "Namen kursiv/gerade oder [SHIFT]: Auto-Namen ein/aus ([CTRL]: Optionen)";
          break;

        case 8:
          s = "Koordinaten bzw. Gleichungen ein/aus ([CTRL]: Optionen)";
          break;

        case 9:
          s = "Mit Protokoll ein/aus";
          break;

        case 10:
          s = "LATEX ein/aus";
          break;

        case 11:
          s = "Lampe ein/aus";
          break;

        case 12:
          s = "Temporäres Zoom ein/aus ([CTRL]: Optionen)";
          break;

        case 14:
          s = "";
          break;

        case 20:
          s = "Info ein/aus";
          break;

        default:
          break;
      }

      if (st) statusZeile = s;
      else infoZeile = s;
    }


    /**
     * Draws a 2 by 2 magenta dot at offset 25 in both directions from the button at (X, Y). Every
     * button with a CTRL action in mousePressed draws it; the lamp, shortened-text and LaTeX
     * buttons, which have none, do not.
     */
    void Control(Graphics g, int X, int Y) {
      g.setColor(Color.magenta);
      g.fillOval(X + s - 2, Y + 25, 2, 2);
    }


    /**
     * While an error is shown, the button state comes from Geopro.status with extra argument 3;
     * otherwise it comes from mitInfo with 2.
     */
    void InfoKnopf(Graphics g) {

      if (Geopro.fehler) knopf(g, s, l, o, Geopro.status != 0, 12, 3);
      else knopf(g, s, l, o, !Geopro.mitInfo, 12, 2);
    }


    /**
     * Slot 0. When images are enabled and one is loaded, the current construction's original image
     * is scaled into the 19 by 19 square inside the button, which is s − 8 with a 4-pixel margin.
     */
    void BildKnopf(Graphics2D g) {

      knopf(g, s, l1, o, !Geopro.konstruktion[Konstruktion.nummer].hatBild);

      if (Geopro.mitBild) {
        BufferedImage bf = Geopro.konstruktion[Konstruktion.nummer].originalBild;

        if (bf != null) g.drawImage(bf, l1 + 4, o + 4, s - 8, s - 8, this);
      }

      Control(g, l1, o);
    }


    /**
     * Slot 1 draws three nested filled ovals. When pencil mode is off, a 75 % opaque grey layer
     * covers the outer oval before its outline is redrawn on top.
     */
    void BleistiftKnopf(Graphics g) {

      knopf(g, s, l1 + 1 * (a + s), o, !Geopro.mitBleistift);

      g.setColor(Color.white);
      g.fillOval(l1 + 1 * (a + s) + 3, o + 7, s - 6, s - 14);
      g.setColor(new Color(0, 130, 160));
      g.fillOval(l1 + 1 * (a + s) + 8, o + 8, s - 15, s - 15);
      g.setColor(Color.darkGray);
      g.fillOval(l1 + 1 * (a + s) + 11, o + 11, s - 21, s - 21);

      if (!Geopro.mitBleistift) {
        Color c = Color.gray;
        float tp = 0.75f;
        // The float Color constructor expects components from 0 to 1, hence the division by 255;
        // gray's 128 becomes about 0.502.
        g.setColor(
            new Color((float) (c.getRed() / 255.0), (float) (c.getGreen() / 255.0),
                (float) (c.getBlue() / 255.0), tp));
        g.fillOval(l1 + 1 * (a + s) + 3, o + 7, s - 6, s - 14);
      }

      g.setColor(Color.darkGray);
      g.drawOval(l1 + 1 * (a + s) + 3, o + 7, s - 6, s - 14);

      Control(g, l1 + 1 * (s + a), o);
    }


    void HinterKnopf(Graphics g) {

      // The 21 by 21 square shows the current background colour, labelled with the colour model;
      // "CMYK" starts 2 pixels further left than "RGB" to fit its four letters.
      knopf(g, s, l1 + 2 * (a + s), o, Geopro.hellHinten == 0);

      g.setColor(Geopro.hinter);
      g.fillRect(l1 + 2 * (a + s) + 3, o + 3, 21, 21);
      g.setFont(new Font("Arial", Font.BOLD, 6));
      g.setColor(new Color(220, 220, 220));

      if (Geopro.rgb) g.drawString("RGB", l1 + 2 * (a + s) + 7, o + 21);
      else g.drawString("CMYK", l1 + 2 * (a + s) + 5, o + 21);

      Control(g, l1 + 2 * (s + a), o);
    }


    /**
     * Draws the marker dot for grid snapping at offset 11, near the button centre, when snapping
     * is on, and at offset 8 otherwise. GitterKnopf draws it before the grid when gitterhinten is
     * false, so the lines cover it, and after the grid when gitterhinten is set.
     */
    void gitterPunkt(Graphics g) {

      int ll = l1, oo = o;

      g.setColor(Color.white);

      if (Geopro.mitGitterfang) {
        g.fillOval(ll + 3 * (s + a) + 11, oo + 11, 4, 4);
        g.setColor(Color.darkGray);
        g.drawOval(ll + 3 * (s + a) + 11, oo + 11, 4, 4);
      } else {
        g.fillOval(ll + 3 * (s + a) + 8, oo + 8, 4, 4);
        g.setColor(Color.darkGray);
        g.drawOval(ll + 3 * (s + a) + 8, oo + 8, 4, 4);
      }
    }


    void GitterKnopf(Graphics2D g) {

      knopf(g, s, l1 + 3 * (a + s), o, !Geopro.mitGitter);

      if (!Geopro.gitterhinten) gitterPunkt(g);

      g.setColor(Geopro.gitter);
      double d = 2.0;

      // Only the last decimal digit picks the icon. 0 gives square lines, 1 a 3 by 3 dot grid, 2 a
      // hexagon cut into six triangles, 3 six dots in a ring plus a centre dot, and 4 the ring
      // alone. So 13 draws like 3, and digits 5 to 9 draw no pattern.
      int gitterart = Geopro.gitterart % 10;

      switch (gitterart) {

        case 0:

          g.drawLine(l1 + 3 * (s + a) + 3, o + 3, l1 + 3 * (s + a) + 23, o + 3);
          // The lines at offsets 8 and 18 appear only when the matching factor is 1; otherwise the
          // icon keeps three lines instead of five in that direction.
          if (Geopro.xFaktor == 1)
            g.drawLine(l1 + 3 * (s + a) + 3, o + 8, l1 + 3 * (s + a) + 23, o + 8);
          g.drawLine(l1 + 3 * (s + a) + 3, o + 13, l1 + 3 * (s + a) + 23, o + 13);
          if (Geopro.xFaktor == 1)
            g.drawLine(l1 + 3 * (s + a) + 3, o + 18, l1 + 3 * (s + a) + 23, o + 18);
          g.drawLine(l1 + 3 * (s + a) + 3, o + 23, l1 + 3 * (s + a) + 23, o + 23);

          g.drawLine(l1 + 3 * (s + a) + 3, o + 3, l1 + 3 * (s + a) + 3, o + 23);
          if (Geopro.yFaktor == 1)
            g.drawLine(l1 + 3 * (s + a) + 8, o + 3, l1 + 3 * (s + a) + 8, o + 23);
          g.drawLine(l1 + 3 * (s + a) + 13, o + 3, l1 + 3 * (s + a) + 13, o + 23);
          if (Geopro.yFaktor == 1)
            g.drawLine(l1 + 3 * (s + a) + 18, o + 3, l1 + 3 * (s + a) + 18, o + 23);
          g.drawLine(l1 + 3 * (s + a) + 23, o + 3, l1 + 3 * (s + a) + 23, o + 23);
          break;

        case 1:

          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 4.5, o + 4.5, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 12.25, o + 4.5, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 20.5, o + 4.5, d, d));

          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 4.5, o + 12.25, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 12.25, o + 12.25, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 20.5, o + 12.25, d, d));

          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 4.5, o + 20.5, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 12.25, o + 20.5, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 20.5, o + 20.5, d, d));
          break;

        case 2:

          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 8.5, o + 6, l1 + 3 * (s + a) + 17.5, o + 6));
          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 8.5, o + 6, l1 + 3 * (s + a) + 4.5, o + 13));
          g.draw(
              new Line2D.Double(l1 + 3 * (s + a) + 17.5, o + 6, l1 + 3 * (s + a) + 21.5, o + 13));
          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 8.5, o + 6, l1 + 3 * (s + a) + 13, o + 13));
          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 17.5, o + 6, l1 + 3 * (s + a) + 13, o + 13));

          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 4.5, o + 13, l1 + 3 * (s + a) + 21.5, o + 13));

          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 8.5, o + 20, l1 + 3 * (s + a) + 17.5, o + 20));
          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 8.5, o + 20, l1 + 3 * (s + a) + 4.5, o + 13));
          g.draw(
              new Line2D.Double(l1 + 3 * (s + a) + 17.5, o + 20, l1 + 3 * (s + a) + 21.5, o + 13));
          g.draw(new Line2D.Double(l1 + 3 * (s + a) + 8.5, o + 20, l1 + 3 * (s + a) + 13, o + 13));
          g.draw(
              new Line2D.Double(l1 + 3 * (s + a) + 17.5, o + 20, l1 + 3 * (s + a) + 13, o + 13));
          break;

        case 3:
        case 4:

          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 8.5, o + 6, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 16.25, o + 6, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 4.5, o + 12.25, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 20.5, o + 12.25, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 8.5, o + 18.5, d, d));
          g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 16.25, o + 18.5, d, d));

          if (gitterart == 3)
            g.fill(new Ellipse2D.Double(l1 + 3 * (s + a) + 12.25, o + 12.25, d, d));
          break;


        default:
          break;
      }

      if (Geopro.gitterhinten) gitterPunkt(g);

      Control(g, l1 + 3 * (s + a), o);
    }


    void WuerfelKnopf(Graphics g) {

      knopf(g, s, l1 + 5 * (a + s), o, !Geopro.mitWuerfel);
      g.setColor(Color.darkGray);

      // Two 10-pixel squares offset by 4 pixels and joined at their corners form a wireframe cube.
      g.drawRect(l1 + 5 * (s + a) + 10, o + 6, 10, 10);
      g.drawRect(l1 + 5 * (s + a) + 6, o + 10, 10, 10);
      g.drawLine(l1 + 5 * (s + a) + 10, o + 6, l1 + 5 * (s + a) + 6, o + 10);
      g.drawLine(l1 + 5 * (s + a) + 20, o + 6, l1 + 5 * (s + a) + 16, o + 10);
      g.drawLine(l1 + 5 * (s + a) + 10, o + 16, l1 + 5 * (s + a) + 6, o + 20);
      g.drawLine(l1 + 5 * (s + a) + 20, o + 16, l1 + 5 * (s + a) + 16, o + 20);

      Control(g, l1 + 5 * (s + a), o);
    }


    /**
     * The same marker as gitterPunkt, always at the centre offset 11, for the axes button.
     */
    void achsenPunkt(Graphics g) {
      int ll = l1, oo = o;

      g.setColor(Color.white);
      g.fillOval(ll + 4 * (s + a) + 11, oo + 11, 4, 4);
      g.setColor(Color.darkGray);
      g.drawOval(ll + 4 * (s + a) + 11, oo + 11, 4, 4);
    }


    void AchsenKnopf(Graphics g) {

      knopf(g, s, l1 + 4 * (a + s), o, !Geopro.mitAchsen);
      // In 2D, two arrows are drawn with the marker before or after them depending on
      // achsenhinten, the same order rule as the grid. In 3D, three arrows leave a common origin,
      // with no marker.
      if (Geopro.dimension == 2) {

        if (!Geopro.achsenhinten) achsenPunkt(g);

        g.setColor(Color.darkGray);

        g.drawLine(l1 + 4 * (s + a) + 3, o + 13, l1 + 4 * (s + a) + 23, o + 13);
        g.drawLine(l1 + 4 * (s + a) + 23, o + 13, l1 + 4 * (s + a) + 21, o + 15);
        g.drawLine(l1 + 4 * (s + a) + 23, o + 13, l1 + 4 * (s + a) + 21, o + 11);

        g.drawLine(l1 + 4 * (s + a) + 13, o + 3, l1 + 4 * (s + a) + 13, o + 24);
        g.drawLine(l1 + 4 * (s + a) + 13, o + 3, l1 + 4 * (s + a) + 11, o + 5);
        g.drawLine(l1 + 4 * (s + a) + 13, o + 3, l1 + 4 * (s + a) + 15, o + 5);

        if (Geopro.achsenhinten) achsenPunkt(g);
      } else {
        g.setColor(Color.darkGray);

        g.drawLine(l1 + 4 * (s + a) + 10, o + 16, l1 + 4 * (s + a) + 20, o + 16);
        g.drawLine(l1 + 4 * (s + a) + 20, o + 16, l1 + 4 * (s + a) + 18, o + 14);
        g.drawLine(l1 + 4 * (s + a) + 20, o + 16, l1 + 4 * (s + a) + 18, o + 18);

        g.drawLine(l1 + 4 * (s + a) + 10, o + 16, l1 + 4 * (s + a) + 10, o + 6);
        g.drawLine(l1 + 4 * (s + a) + 10, o + 6, l1 + 4 * (s + a) + 8, o + 8);
        g.drawLine(l1 + 4 * (s + a) + 10, o + 6, l1 + 4 * (s + a) + 12, o + 8);

        g.drawLine(l1 + 4 * (s + a) + 10, o + 16, l1 + 4 * (s + a) + 6, o + 20);
        g.drawLine(l1 + 4 * (s + a) + 6, o + 20, l1 + 4 * (s + a) + 6, o + 18);
        g.drawLine(l1 + 4 * (s + a) + 6, o + 20, l1 + 4 * (s + a) + 8, o + 20);
      }

      Control(g, l1 + 4 * (s + a), o);
    }


    /**
     * Slot 5 in 2D. The sign of Geopro.hilfslinien gives the button state passed to knopf, and its
     * absolute value the mode. Magnitude 1 draws a double line and a half-disc from 45 to 225
     * degrees; any other magnitude draws a single line with a dot.
     */
    void HilfsKnopf(Graphics g) {

      int n = 5;
      knopf(g, s, l1 + n * (a + s), o, Geopro.hilfslinien < 0);
      Graphics2D gg = (Graphics2D) g;
      g.setColor(Color.gray);

      if (Math.abs(Geopro.hilfslinien) == 1) {
        g.drawLine(l1 + n * (a + s) + 22, o + 4, l1 + n * (a + s) + 4, o + 22);
        g.drawLine(l1 + n * (a + s) + 23, o + 5, l1 + n * (a + s) + 5, o + 23);

        g.setColor(Color.lightGray);
        gg.fill(new Arc2D.Double(l1 + n * (a + s) + 6, o + 6, 14, 14, 45, 180, Arc2D.OPEN));

        g.setColor(Color.darkGray);
        gg.draw(new Arc2D.Double(l1 + n * (a + s) + 6, o + 6, 14, 14, 45, 180, Arc2D.OPEN));
      } else {
        g.fillOval(l1 + n * (a + s) + 12, o + 12, 3, 3);
        g.drawLine(l1 + n * (a + s) + 22, o + 4, l1 + n * (a + s) + 4, o + 22);
      }

      Control(g, l1 + n * (s + a), o);
    }


    void BereichKnopf(Graphics2D g) {

      int n = 6;
      knopf(g, s, l1 + n * (a + s), o, !Geopro.mitBereich);

      g.setColor(Color.darkGray);
      // Builds a dashed stroke from Geopro.muster2; the stroke stays set on g for the buttons
      // painted after this one.
      g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10,
          Geopro.muster2, 0));

      g.draw(new Rectangle2D.Double(l1 + n * (s + a) + 6, o + 7, 15, 14));
      g.fillRect(l1 + n * (s + a) + 18, o + 18, 3, 3);

      // The outer rectangle, with pattern muster1, is drawn only when the area frame is enabled.
      if (Geopro.mitBereichrahmen) {
        g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10,
            Geopro.muster1, 0));
        g.draw(new Rectangle2D.Double(l1 + n * (s + a) + 4, o + 5, 19, 18));
      }

      Control(g, l1 + n * (s + a), o);
    }


    /**
     * Slot 7 shows "A" and "B" in the chosen font. schriftTyp 0 to 3 picks plain, italic, bold or
     * bold italic, and any other value keeps g's previous font.
     */
    void NamensKnopf(Graphics g) {

      int n = 7;
      knopf(g, s, l1 + n * (a + s), o, Geopro.schriftTyp == 0);
      g.setColor(Color.darkGray);

      switch (Geopro.schriftTyp) {

        case 0:
          g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, 11));
          break;
        case 1:
          g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 11));
          break;
        case 2:
          g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.BOLD, 11));
          break;
        case 3:
          g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.BOLD + Font.ITALIC, 11));
          break;

        default:
          break;
      }

      g.drawString("A", l1 + n * (a + s) + 6, o + 15);
      g.drawString("B", l1 + n * (a + s) + 15, o + 20);
      Control(g, l1 + n * (s + a), o);
    }


    /**
     * Slot 8 shows "x,y", plus "z" on a second line in 3D.
     */
    void KoordKnopf(Graphics g) {

      int n = 8;
      knopf(g, s, l1 + n * (a + s), o, !Geopro.mitGleichung);
      g.setColor(Color.darkGray);
      g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.ITALIC, 11));
      g.drawString("x,y", l1 + n * (s + a) + 6, o + 12);
      if (Geopro.dimension == 3) g.drawString("z", l1 + n * (s + a) + 11, o + 21);
      Control(g, l1 + n * (s + a), o);
    }


    /**
     * Slot 9 draws a magnifier from a white circle and a handle. Inside it is a cross when the
     * current construction has temporary zoom, and two crossed pairs of lines when not.
     */
    void TempKnopf(Graphics2D g) {

      int ll = l1 + 9 * (a + s);
      knopf(g, s, ll, o, !Geopro.konstruktion[Konstruktion.nummer].hatZoom);
      g.setColor(Color.white);
      g.fillOval(ll + 8, o + 6, s - 16, s - 16);
      g.setColor(Color.darkGray);
      g.drawOval(ll + 8, o + 6, s - 16, s - 16);
      g.drawLine(ll + s - 5, o + s - 7, ll + s - 9, o + s - 11);
      g.setColor(Color.lightGray);

      if (Geopro.konstruktion[Konstruktion.nummer].hatZoom) {
        g.drawLine(ll + 9, o + 13, ll + s - 9, o + 13);
        g.drawLine(ll + 15, o + 7, ll + 15, o + s - 11);
      } else {
        g.drawLine(ll + 9, o + 10, ll + s - 9, o + 10);
        g.drawLine(ll + 9, o + 13, ll + s - 9, o + 13);

        g.drawLine(ll + 12, o + 7, ll + 12, o + s - 11);
        g.drawLine(ll + 15, o + 7, ll + 15, o + s - 11);
      }

      Control(g, ll, o);
    }


    /**
     * Slot 9 in 3D: the bulb is filled yellow when the lamp is on and dark grey when off.
     */
    void LampenKnopf(Graphics g) {

      int n = 9;

      knopf(g, s, l1 + n * (a + s), o, !Geopro.mitLampe);

      g.setColor(Color.darkGray);
      g.drawLine(l1 + n * (a + s) + 13, o + 12, l1 + n * (a + s) + 13, o + 22);
      g.drawLine(l1 + n * (a + s) + 14, o + 12, l1 + n * (a + s) + 14, o + 22);

      if (Geopro.mitLampe) g.setColor(Color.yellow);
      else g.setColor(Color.darkGray);
      g.fillOval(l1 + n * (a + s) + 10, o + 5, 7, 7);

      g.setColor(Color.darkGray);
      g.drawLine(l1 + n * (a + s) + 10, o + 22, l1 + n * (a + s) + 17, o + 22);
    }


    /**
     * Slots 5 and 6 of the anna layout pass only a state and two extra arguments to knopf and draw
     * no icon of their own.
     */
    void KurzKnopf(Graphics g) {

      int n = 5;
      knopf(g, s, l1 + n * (a + s), o, Geopro.kurztext, 0, 24);
      g.setColor(Color.darkGray);
    }


    void TexKnopf(Graphics g) {

      int n = 6;
      knopf(g, s, l1 + n * (a + s), o, Geopro.mathetext == 0, 0, 23);
      g.setColor(Color.darkGray);
    }


    /**
     * Draws the buttons first and then the info box, which covers x 74 to 534 and so stays left of
     * the button row at l1 = 550. Setting l1 here also moves the hit areas for the following mouse
     * events.
     */
    public void paintComponent(Graphics gg) {

      final Graphics2D g = (Graphics2D) gg;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setColor(Geopro.rahmen);
      g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

      // The strip is filled with the frame colour only when mitFarbe is set.
      if (Geopro.mitFarbe) g.fillRect(0, 0, getBounds().width, getBounds().height);

      if (Geopro.demo) l1 = 110;
      else l1 = 550;

      final int ll = 77;

      // Demo mode draws neither the info button nor the info box, and l1 = 110 moves the row into
      // that free space.
      if (!Geopro.demo) InfoKnopf(g);

      if (!Geopro.anna) {

        // Without images, slot 0 stays empty and the temporary-zoom button is drawn at slot 9
        // instead.
        if (Geopro.mitBild) BildKnopf(g);
        else TempKnopf(g);

        BleistiftKnopf(g);
        HinterKnopf(g);
        GitterKnopf(g);
        AchsenKnopf(g);
        BereichKnopf(g);
        NamensKnopf(g);
        KoordKnopf(g);

        // 2D adds the guide-line button at slot 5; 3D draws the cube at slot 5 and the lamp at
        // slot 9.
        if (Geopro.dimension == 2) HilfsKnopf(g);
        else {
          WuerfelKnopf(g);
          LampenKnopf(g);
        }
      } else {
        KurzKnopf(g);
        TexKnopf(g);
      }

      if (!Geopro.demo && Geopro.mitInfo) {

        g.setFont(new Font("Arial", Font.BOLD, 11));
        g.setColor(new Color(255, 255, 200));
        g.fillRect(74, 5, 460, 29);
        g.setColor(Color.blue);
        g.drawRect(74, 5, 460, 29);
        g.setColor(Color.darkGray);
        // Text starts at x 97 (ll + 20) inside the box, with the upper line at y 17 and the lower
        // line at y 29.
        g.drawString(Infoleiste.infoZeile, ll + 20, 29);

        if (Geopro.fehler) {
          g.setColor(Color.red);
          g.drawString(Infoleiste.fehlerZeile, ll + 20, 17);
        } else {
          g.setColor(Color.blue);
          g.drawString(Infoleiste.statusZeile, ll + 20, 17);
        }

        // The circle at x 60 shows the current tool's icon: row 0 of Geopro.bild in an object
        // mode, otherwise row objektArt at column bildNr, shifted by 4 per area choice when
        // objektArt is 10. For example, objektArt 10, bildNr 1 and area index 2 give column 9;
        // with nothing active, bild[0][0] is shown.
        final int lll = 60;

        g.setColor(aktiv);
        g.fillOval(lll, 5, 29, 29);
        g.setColor(Color.blue);
        g.drawOval(lll, 5, 29, 29);

        if (Geopro.objektModus > 0) g.drawImage(Geopro.bild[0][Geopro.bildNr], lll + 3, 8, this);
        else if (Geopro.objektArt > 0 && Geopro.bildNr >= 0) {
          int go = 0;
          if (Geopro.objektArt == 10) go = Attribute.gebietWahl.getSelectedIndex();
          g.drawImage(Geopro.bild[Geopro.objektArt][Geopro.bildNr + 4 * go], lll + 3, 8, this);
        } else g.drawImage(Geopro.bild[0][0], lll + 3, 8, this);
      }
    }


    /**
     * These handlers are empty, so release, click and drag do nothing; buttons act in
     * mousePressed.
     */
    public void mouseClicked(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseDragged(MouseEvent e) {}


    @Override
    public void mouseExited(MouseEvent e) {}


    /**
     * Writes the hint for the button under the pointer into infoZeile, using the same ranges as
     * mousePressed. With the default sizes, slot n spans x strictly between l1 + 32n and l1 + 32n
     * + 27, and y strictly between 7 and 34.
     */
    public void mouseMoved(MouseEvent e) {

      int X = e.getX(), Y = e.getY();

      // Cleared first, so a pointer on a gap, off the row, or on slot 0 without images leaves an
      // empty line.
      ikonText(14, false);

      if (Y > o && Y < o + s) {
        if (X > l && X < l + s) ikonText(20, false);
        else if (Geopro.mitBild && X > l1 + 0 * (a + s) && X < l1 + 1 * s + 0 * a && !Geopro.anna)
          ikonText(0, false);
        else if (X > l1 + 1 * (a + s) && X < l1 + 2 * s + 1 * a && !Geopro.anna) ikonText(1, false);
        else if (X > l1 + 2 * (a + s) && X < l1 + 3 * s + 2 * a && !Geopro.anna) ikonText(2, false);
        else if (X > l1 + 3 * (a + s) && X < l1 + 4 * s + 3 * a && !Geopro.anna) ikonText(3, false);
        else if (X > l1 + 4 * (a + s) && X < l1 + 5 * s + 4 * a && !Geopro.anna) ikonText(4, false);
        else if (X > l1 + 5 * (a + s) && X < l1 + 6 * s + 5 * a) {
          // Slots 5 and 6 are the only ones active in the anna layout, with their own hints 9 and
          // 10.
          if (Geopro.anna) ikonText(9, false);
          else ikonText(5, false);
        } else if (X > l1 + 6 * (a + s) && X < l1 + 7 * s + 6 * a) {
          if (Geopro.anna) ikonText(10, false);
          else ikonText(6, false);
        } else if (X > l1 + 7 * (a + s) && X < l1 + 8 * s + 7 * a && !Geopro.anna) ikonText(7, false);
        else if (X > l1 + 8 * (a + s) && X < l1 + 9 * s + 8 * a && !Geopro.anna) ikonText(8, false);
        else if (X > l1 + 9 * (a + s) && X < l1 + 10 * s + 9 * a && !Geopro.anna) {
          // The slot 9 hint follows the dimension: temporary zoom in 2D, the lamp in 3D.
          if (Geopro.dimension == 2) ikonText(12, false);
          else ikonText(11, false);
        } else ikonText(14, false);
      }


      // Repaints on every move, inside the row or not, so the box shows the new line at once.
      repaint();
    }


    /**
     * Sets Geopro's background, grid, axis, selection, button and text colours from hellHinten. 0
     * is dark, 1 is light, and 2 is the custom colour farbe[13] with the same axis, selection,
     * button and text colours as 0. gitterfarbe 0 or 1 picks the grid colour, and other values
     * keep the current grid. hellHinten outside 0 to 2 changes nothing.
     */
    void neueGitterAchsenFarben() {

      switch (Geopro.hellHinten) {

        case 0:
          Geopro.hinter = Geopro.dunkel;
          switch (Geopro.gitterfarbe) {
            case 0:
              Geopro.gitter = Geopro.dunklesGitter;
              break;
            case 1:
              Geopro.gitter = Geopro.beigesGitter;
              break;
            default:
              break;
          }
          Geopro.achsen = Geopro.dunkleAchsen;
          Geopro.auswahl = Color.white;
          Geopro.knopf = Geopro.dunkleAchsen;
          Geopro.schrift = Geopro.helleSchrift;
          break;

        case 1:
          Geopro.hinter = Geopro.hell;
          switch (Geopro.gitterfarbe) {
            case 0:
              Geopro.gitter = Geopro.hellesGitter;
              break;
            case 1:
              Geopro.gitter = Geopro.blauesGitter;
              break;
            default:
              break;
          }
          Geopro.achsen = Geopro.helleAchsen;
          Geopro.auswahl = Color.black;
          Geopro.knopf = Color.white;
          Geopro.schrift = Geopro.dunkleSchrift;
          break;

        case 2:
          Geopro.hinter = Geopro.farbe[13];
          switch (Geopro.gitterfarbe) {
            case 0:
              Geopro.gitter = Geopro.dunklesGitter;
              break;
            case 1:
              Geopro.gitter = Geopro.blauesGitter;
              break;
            default:
              break;
          }
          Geopro.achsen = Geopro.dunkleAchsen;
          Geopro.auswahl = Color.white;
          Geopro.knopf = Geopro.dunkleAchsen;
          Geopro.schrift = Geopro.helleSchrift;
          break;

        default:
          break;
      }

      // Repaints through the static reference, which also works when called from klick in the
      // outer class.
      infographik.repaint();
    }


    /**
     * Re-applies all options after they were changed elsewhere: colours, the colour model, then
     * the font, size and digit boxes. Their listeners are attached, so a changed selection here
     * also runs actionPerformed.
     */
    void neueOptionen() {

      neueGitterAchsenFarben();
      Geopro.farbmodell(Geopro.rgb);

      schriftWahl.setSelectedIndex(Geopro.schriftArt);
      groessenWahl.setSelectedIndex(Geopro.schriftGross);

      int wahl = Geopro.stellen;

      // A negative stellen encodes exact mode with its digit count: −3 becomes stellen 3, exakt
      // true and index 7. Then 10 digits map to index 6, the reverse of actionPerformed.
      if (wahl < 0) {
        Geopro.stellen = -wahl;
        wahl = 7;
        Geopro.exakt = true;
      } else Geopro.exakt = false;

      if (wahl == 10) wahl = 6;
      zahlWahl.setSelectedIndex(wahl);
    }


    // -----------------------------------------------------------------------------
    public void mousePressed(MouseEvent e) {

      int X = e.getX(), Y = e.getY();
      final boolean shift = e.isShiftDown();
      // BUTTON3_DOWN_MASK is 4096; the equality test counts the right button only when no other
      // modifier is held, so right button plus shift (4160) is not CTRL.
      final boolean ctrl = e.isControlDown() ? true : e.getModifiersEx() == 4096 ? true : false;
      // rechte Maustaste allein wirkt wie [CTRL]

      if (Y > o && Y < o + s) {

        // The info button first acknowledges an error: the click that clears Geopro.fehler leaves
        // mitInfo unchanged.
        if (X > l && X < l + s) {
          if (Geopro.fehler) Geopro.fehler = false;
          else Geopro.mitInfo = !Geopro.mitInfo;
        }

        else if (X > l1 + 0 * (a + s) && X < l1 + 1 * s + 0 * a) {

          // The pattern shared by the option buttons: a plain click toggles the setting, a CTRL
          // click leaves it and opens the option window, and aktualisieren runs either way so an
          // open window shows the current state.
          if (Geopro.mitBild) {

            if (!ctrl) {
              Geopro.konstruktion[Konstruktion.nummer].hatBild =
                  !Geopro.konstruktion[Konstruktion.nummer].hatBild;
              Geopro.neuZeichnen();
              Geopro.unsauber();
            }

            Geopro.bildFenster.aktualisieren();

            if (ctrl) Geopro.bildFenster.setVisible(true);
          }
        }

        else if (X > l1 + 1 * (a + s) && X < l1 + 2 * s + 1 * a) {

          if (!ctrl) {
            Geopro.mitBleistift = !Geopro.mitBleistift;
            Geopro.attribute.repaint();
            Geopro.neuZeichnen();
            Geopro.unsauber();
          }

          Geopro.bleistiftFenster.aktualisieren();

          if (ctrl) Geopro.bleistiftFenster.setVisible(true);
        }

        else if (X > l1 + 2 * (a + s) && X < l1 + 3 * s + 2 * a) {

          if (!ctrl) {

            // Shift selects the custom colour 2; otherwise 0 and 1 alternate and 2 becomes 0. Even
            // a CTRL click runs neueOptionen and marks the document changed.
            if (shift) Geopro.hellHinten = 2;
            else if (Geopro.hellHinten == 0) Geopro.hellHinten = 1;
            else Geopro.hellHinten = 0;
          }

          Geopro.farbenFenster.aktualisieren();

          if (ctrl) Geopro.farbenFenster.setVisible(true);

          neueOptionen();
          Attribute.attributgraphik.repaint();
          Geopro.neuZeichnen();
          Geopro.unsauber();
        }

        else if (X > l1 + 3 * (a + s) && X < l1 + 4 * s + 3 * a) {

          if (Geopro.dimension == 2) {

            if (!ctrl) {
              Geopro.mitGitter = !Geopro.mitGitter;
              // With shift, the grid is toggled and its place before or behind is swapped in the
              // same click.
              if (shift) Geopro.gitterhinten = !Geopro.gitterhinten;
            }

            Geopro.gitterachsenFenster.aktualisieren();

            if (ctrl) Geopro.gitterachsenFenster.setVisible(true);
          } else {
            if (!ctrl) Geopro.mitGitter = !Geopro.mitGitter;
            Geopro.projektionenFenster.aktualisieren();
            if (ctrl) Geopro.projektionenFenster.setVisible(true);
          }

          Geopro.neuZeichnen();
          Geopro.unsauber();
        }

        else if (X > l1 + 4 * (a + s) && X < l1 + 5 * s + 4 * a) {

          if (Geopro.dimension == 2) {

            if (!ctrl) {
              Geopro.mitAchsen = !Geopro.mitAchsen;
              if (shift) Geopro.achsenhinten = !Geopro.achsenhinten;
            }

            Geopro.gitterachsenFenster.aktualisieren();

            if (ctrl) Geopro.gitterachsenFenster.setVisible(true);
          } else {
            if (!ctrl) Geopro.mitAchsen = !Geopro.mitAchsen;
            Geopro.projektionenFenster.aktualisieren();
            if (ctrl) Geopro.projektionenFenster.setVisible(true);
          }

          Geopro.neuZeichnen();
          Geopro.unsauber();

        }

        else if (X > l1 + 5 * (a + s) && X < l1 + 6 * s + 5 * a) {

          // In the anna layout, slots 5 and 6 switch protocol text settings and rebuild through
          // Protokoll.einsetzen, without neuZeichnen or unsauber.
          if (Geopro.anna) {
            Geopro.kurztext = !Geopro.kurztext;
            Protokoll.einsetzen();
          } else {
            if (Geopro.dimension == 2) {

              if (!ctrl) {

                // Shift swaps modes 1 and 2 only while the value is positive, so a negative value
                // is left unchanged. A plain click negates, as in 2 → −2 → 2, which keeps the
                // mode.
                if (shift) {
                  if (Geopro.hilfslinien == 2) Geopro.hilfslinien = 1;
                  else if (Geopro.hilfslinien == 1) Geopro.hilfslinien = 2;
                } else Geopro.hilfslinien = -Geopro.hilfslinien;
              }

              Geopro.magnetFenster.aktualisieren();

              if (ctrl) Geopro.magnetFenster.setVisible(true);
            } else {
              if (!ctrl) Geopro.mitWuerfel = !Geopro.mitWuerfel;
              // The cube state is copied straight into the projection window's check box instead
              // of going through aktualisieren.
              Geopro.projektionenFenster.mitWuerfel.setSelected(Geopro.mitWuerfel);
              if (ctrl) Geopro.projektionenFenster.setVisible(true);
            }

            Geopro.neuZeichnen();
            Geopro.unsauber();
          }
        }

        else if (X > l1 + 6 * (a + s) && X < l1 + 7 * s + 6 * a) {

          if (Geopro.anna) {
            // Any value other than 0 becomes 0.
            if (Geopro.mathetext == 0) Geopro.mathetext = 1;
            else Geopro.mathetext = 0;
            Protokoll.einsetzen();
          } else {
            if (!ctrl) Geopro.mitBereich = !Geopro.mitBereich;
            Geopro.formatFenster.aktualisieren();
            if (ctrl) Geopro.formatFenster.setVisible(true);
            Geopro.neuZeichnen();
            Geopro.unsauber();
          }
        }

        else if (X > l1 + 7 * (a + s) && X < l1 + 8 * s + 7 * a) {

          if (!ctrl) {
            // Shift toggles automatic names and has the operation bar propose a name for the
            // current object type. A plain click cycles schriftTyp 0 → 1 → 2 → 3 → 0. Neither
            // branch calls unsauber.
            if (shift) {
              Geopro.mitNamen = !Geopro.mitNamen;
              Geopro.operationsLeiste.namenVorschlagen(Geopro.objektArt);
            } else {
              Geopro.schriftTyp = (Geopro.schriftTyp + 1) % 4;
              Geopro.neuZeichnen();
            }
          }

          Geopro.schriftFenster.aktualisieren();

          if (ctrl) Geopro.schriftFenster.setVisible(true);
        }

        else if (X > l1 + 8 * (a + s) && X < l1 + 9 * s + 8 * a) {

          if (!ctrl) {
            Geopro.mitGleichung = !Geopro.mitGleichung;
            // Hiding equations also empties the parameter input field.
            if (!Geopro.mitGleichung) Attribute.paraEingabe.setText("");
            Geopro.neuZeichnen();
          }

          Geopro.koordinatenFenster.aktualisieren();

          if (ctrl) Geopro.koordinatenFenster.setVisible(true);
        }

        else if (X > l1 + 9 * (a + s) && X < l1 + 10 * s + 9 * a) {

          if (Geopro.dimension == 2) {
            if (!ctrl) {
              Geopro.konstruktion[Konstruktion.nummer].hatZoom =
                  !Geopro.konstruktion[Konstruktion.nummer].hatZoom;

              // Turning temporary zoom on sets zoom 2 and faktor 2 × cm directly; zoomFix and the
              // zoom combo keep the value chosen there.
              if (Geopro.konstruktion[Konstruktion.nummer].hatZoom) {
                Geopro.zoom = 2;
                Geopro.faktor = Geopro.zoom * Geopro.cm;
              }

              Geopro.neuZeichnen();
            }

            Geopro.zoomFenster.aktualisieren();

            if (ctrl) Geopro.zoomFenster.setVisible(true);
          } else {
            // In 3D, slot 9 toggles the lamp on any click, CTRL included.
            Geopro.mitLampe = !Geopro.mitLampe;
            Geopro.neuZeichnen();
            Geopro.unsauber();
          }
        }

        // Repaints after any press inside the button row, whether it hit a button or a gap.
        repaint();
      }
    }

  }

}

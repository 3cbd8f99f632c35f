/*
 * Draws a two-column grid of operation icons in a Swing panel with a preferred width of 70 and
 * turns presses on them into the current construction mode. paintComponent chooses the icons by
 * Geopro.objektArt and Geopro.dimension, or shows the user's palette from Konstruktion.ops2D or
 * ops3D. mousePressed and aktion map pixel positions to operation numbers for operation. operation
 * sets up the parameter bar through para and the Eingabe helpers, then calls handeln, which stores
 * the mode and the pick counts via fangZahlen. opStatus greys out icons whose operation lacks the
 * objects it needs, ikonText writes hover and status text, and all shared state sits in static
 * fields of Geopro, Konstruktion, Attribute and Infoleiste.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * Draws the toolbar buttons for the circle, polygon, plane, solid, measure, mapping, marker
 * and locus modes. Each method draws one button; it is shown as not pressed while the
 * current mode differs from the button's mode.
 */

/**
 * Operationsleiste
 */


/////////////////////////////////////////////////////
/////
///// Operationsleiste der Bildschirmoberraeche
/////
/////////////////////////////////////////////////////

/***OPERATIONSLEISTE**************************************************************/

// Die Operationsleiste verwaltet die Operationen
//
//======================================================



class Operationsleiste extends Objektleiste {

  private static final long serialVersionUID = 1L;
  // FESTLEGUNGEN
  int s = 28;                  // Knopfgröße
  /**
   * The column and row origins below are derived from these sizes. The right column starts at R =
   * L + s + a = 5 + 28 + 5 = 38, so left icons span x 5 to 33 and right icons x 38 to 66, which
   * fits the preferred width of 70. The hit tests in mouseMoved, mousePressed and aktion use
   * strict comparisons against these same ranges, so changing a size moves the drawing and the hit
   * areas together.
   */
  int a = 5;                   // Abstand im Knopfpaar
  int b = 10;                  // Abstand nach der ersten Zeile
  int aa = 10;                 // Abstand der Knopfpaare
  /**
   * Row pitch of the palette: paintComponent draws palette row i at O1 + i*(s + aaa), and aktion
   * inverts the same formula to find the row, so both must keep using aaa. With the values here
   * the pitch is 28 + 10 = 38, equal to the manual rows' s + aa.
   */
  int aaa = 10;
  int L = 5;                   // linker Rand
  // BILDPUNKTE
  // Spaltenanfänge
  int R = L + s + a;
  // Zeilenanfänge
  int O1 = 2 + 5;
  /**
   * Row tops: O1 is 7 and O2 = 7 + 28 + 10 = 45. Every later row adds s + aa = 38, giving O3 = 83,
   * O4 = 121 and so on up to O16 = 577. Each initializer reads fields declared above it, so the
   * order of these declarations matters.
   */
  int O2 = O1 + s + b;
  int O3 = O2 + s + aa;
  int O4 = O3 + s + aa;
  int O5 = O4 + s + aa;
  int O6 = O5 + s + aa;
  int O7 = O6 + s + aa;
  int O8 = O7 + s + aa;
  int O9 = O8 + s + aa;
  int O10 = O9 + s + aa;
  int O11 = O10 + s + aa;
  int O12 = O11 + s + aa;
  int O13 = O12 + s + aa;
  int O14 = O13 + s + aa;
  int O15 = O14 + s + aa;
  int O16 = O15 + s + aa;
  /**
   * O20 is built from O16, so it lies one pitch below it at 615, and O21 follows at 653. The point
   * and line icon sets use these two rows for a bottom pair set well apart from the rows above.
   */
  int O20 = O16 + s + aa;
  int O21 = O20 + s + aa;
  /**
   * Extra vertical offsets: k = 10 moves icon groups that follow a Trennstrich below it, and kk =
   * 20 is used by the line icons for the group after the second separator. paintComponent,
   * mouseMoved and mousePressed must all add the same offset for a row, or drawing and hit testing
   * drift apart.
   */
  int k = 10;
  int kk = 20;
  int d = 70;
 

  boolean anfang = true;

  /**
   * Operation number of the palette icon last chosen. PalettenKnopf passes a pressed flag of false
   * only for the icon whose number equals this value. aktion changes it only when opStatus allows
   * the chosen operation.
   */
  static int aktPalette = 0;
  /**
   * Offset for the region icons: VielVielKnopf to KreisVielKnopf draw image column n + 4*ops, so
   * each step of ops selects the next block of four columns. Inside paintComponent's palette
   * branch a local array of the same name hides this field.
   */
  static int ops = 0;
  static JTextField suchen;

  /**
   * Only the width is fixed. At 70 it holds the right column, which ends at x 66; the height of 0
   * requests no height of its own.
   */
  public Dimension getPreferredSize() {
    return new Dimension(70, 0);
  }
  
  
  // ABFRAGEN
  static boolean objAnz(int nr, int grenze) {
    // Returns whether the current construction holds at least grenze objects of the kind selected
    // by nr; when Geopro.sinnvoll is false every request passes. Codes 1 to 10 read a stored count
    // directly. The two-digit codes count only entries whose typ lies in a set or range, scanning
    // the first count entries of the shared Geopro arrays. An nr without a case leaves anz at 0,
    // so it passes only for a grenze of 0 or less. Example: objAnz(2,2) with a single line gives 1
    // < 2 and returns false.
    boolean ok = true;
    if (Geopro.sinnvoll) {
      int anz = 0;
      // kNr indexes the active construction. The counts read below belong to it, while the scanned
      // objects come from the global Geopro arrays, starting at index 0.
      int kNr = Konstruktion.nummer;
      switch (nr) {
        case 1:
          anz = Geopro.konstruktion[kNr].punktZahl;
          break;
        case 2:
          anz = Geopro.konstruktion[kNr].geradenZahl;
          break;
        case 3:
          anz = Geopro.konstruktion[kNr].vieleckZahl;
          break;
        case 4:
          anz = Geopro.konstruktion[kNr].ebenenZahl;
          break;
        case 5:
          anz = Geopro.konstruktion[kNr].koerperZahl;
          break;
        case 6:
          anz = Geopro.konstruktion[kNr].messZahl;
          break;
        case 7:
          anz = Geopro.konstruktion[kNr].abbildZahl;
          break;
        case 8:
          anz = Geopro.konstruktion[kNr].markenZahl;
          break;
        case 9:
          anz = Geopro.konstruktion[kNr].ortslinienZahl;
          break;
        case 10:
          anz = Geopro.konstruktion[kNr].gebietZahl;
          break;
        case 11:
          // Counts points whose typ is exactly 102. Case 12 below counts typ 102 and above, so for
          // the same points case 12 never gives fewer than case 11.
          for (int i = 0; i < Geopro.konstruktion[kNr].punktZahl; i++)
            if (Geopro.punkt[i].typ == 102)
              anz++;
          break;
        case 12:
          for (int i = 0; i < Geopro.konstruktion[kNr].punktZahl; i++)
            if (Geopro.punkt[i].typ >= 102)
              anz++;
          break;
        case 19:
          // This count comes from Anageo.Punkt rather than from the construction, so it does not
          // depend on kNr; opStatus uses it for operation 197.
          anz = Anageo.Punkt.anzahl;
          break;
        case 20:
          // Lines of typ 202 or of typ 220 to 225 inclusive. For example, a line of typ 221 counts
          // here and in case 22, but not in case 21.
          for (int i = 0; i < Geopro.konstruktion[kNr].geradenZahl; i++)
            if (Geopro.gerade[i].typ == 202 || (Geopro.gerade[i].typ >= 220 && Geopro.gerade[i].typ <= 225))
              anz++;
          break;
        case 21:
          // Cases 21 and 22 split the lines at typ 220, so for any construction their two counts
          // add up to geradenZahl.
          for (int i = 0; i < Geopro.konstruktion[kNr].geradenZahl; i++)
            if (Geopro.gerade[i].typ < 220)
              anz++;
          break;
        case 22:
          for (int i = 0; i < Geopro.konstruktion[kNr].geradenZahl; i++)
            if (Geopro.gerade[i].typ >= 220)
              anz++;
          break;
        case 23:
          // Typ 230 to 234 inclusive. Case 24 also counts 230, together with 222.
          for (int i = 0; i < Geopro.konstruktion[kNr].geradenZahl; i++)
            if (Geopro.gerade[i].typ >= 230 && Geopro.gerade[i].typ <= 234)
              anz++;
          break;
        case 24:
          for (int i = 0; i < Geopro.konstruktion[kNr].geradenZahl; i++)
            if (Geopro.gerade[i].typ == 222 || Geopro.gerade[i].typ == 230)
              anz++;
          break;
        case 31:
          // Polygons of typ 302 or 307 are counted; opStatus uses this for operation 310.
          for (int i = 0; i < Geopro.konstruktion[kNr].vieleckZahl; i++)
            if (Geopro.vieleck[i].typ == 302 || Geopro.vieleck[i].typ == 307)
              anz++;
          break;
        case 41:
          // Cases 41 and 42 split the planes at typ 420, the same way cases 21 and 22 split the
          // lines.
          for (int i = 0; i < Geopro.konstruktion[kNr].ebenenZahl; i++)
            if (Geopro.ebene[i].typ < 420)
              anz++;
          break;
        case 42:
          for (int i = 0; i < Geopro.konstruktion[kNr].ebenenZahl; i++)
            if (Geopro.ebene[i].typ >= 420)
              anz++;
          break;
        case 70:
          // Cases 70 and 71 split the mappings by whether typ equals 720, while case 7 counts all
          // of them.
          for (int i = 0; i < Geopro.konstruktion[kNr].abbildZahl; i++)
            if (Geopro.abbild[i].typ != 720)
              anz++;
          break;
        case 71:
          for (int i = 0; i < Geopro.konstruktion[kNr].abbildZahl; i++)
            if (Geopro.abbild[i].typ == 720)
              anz++;
          break;
        case 91:
          // Only loci of typ 900 count here. opStatus uses this for 217 and 610, and for 616,
          // which needs two.
          for (int i = 0; i < Geopro.konstruktion[kNr].ortslinienZahl; i++)
            if (Geopro.ortslinie[i].typ == 900)
              anz++;
          break;
      }
      // A count equal to grenze passes: with a grenze of 1, a single matching object is enough.
      if (anz < grenze)
        ok = false;
    }
    return ok;
  }
  
  // KNÖPFE
  void knopf(Graphics g, int size, int x, int y, boolean pressed, int row, int col) {
    // Draws the button frame through druckknopf with the meaningful flag set to true, then draws
    // the icon from Geopro.bild[row][col] inset 3 pixels from the top-left corner. This is the
    // variant without the greying overlay, used by the view buttons and by the matrix and
    // six-point mapping icons.
    druckknopf(g, size, x, y, pressed, true);
    g.drawImage(Geopro.bild[row][col], x + 3, y + 3, this);
  }
  
  /**
   * Draws like knopf and, when the operation is not meaningful, covers the icon with a rounded
   * rectangle at 75 percent opacity, in the passiv or aktiv color chosen by the pressed flag, so
   * the icon shows through faintly. The overlay is painted after the icon; painting it first would
   * let the icon hide the greying.
   */
  void knopf1(Graphics g, int size, int x, int y, boolean pressed, int row, int col, boolean meaningful) {
    druckknopf(g, size, x, y, pressed, meaningful);
    g.drawImage(Geopro.bild[row][col], x + 3, y + 3, this);
    if (!meaningful) {
      Color fill;
      if (pressed)
        fill = passiv;
      else
        fill = aktiv;
      float alpha = 0.75f;
      // Color's float constructor takes components from 0 to 1, hence the division by 255; a
      // component of 255 becomes 1.0 and 51 becomes 0.2. Only the alpha value differs from the
      // chosen fill.
      g.setColor(new Color((float) (fill.getRed() / 255.0), (float) (fill.getGreen() / 255.0), (float) (fill.getBlue() / 255.0), alpha));
      g.fillRoundRect(x, y, size, size, 6, 6);
    }
  }
  
  //INFOBOX
  void Infobox(Graphics g, String s, int x, int y) {
    // Draws a 58 by 17 white rounded label with a blue outline and Arial 10 text whose baseline
    // lies 12 pixels below y. paintComponent uses it in the 2D region set; at x = L = 5 the box
    // spans x 6 to 64, inside the panel.
    int width = 58;
    int height = 17;
    g.setColor(Color.white);
    g.fillRoundRect(x + 1, y, width, height, 5, 5);
    g.setColor(Color.blue);
    g.drawRoundRect(x + 1, y, width, height, 5, 5);
    g.setFont(new Font("Arial", Font.PLAIN, 10));
    g.drawString(s, x + 4, y + 12);
  }

  // FIXIERSCHUB
  void FixierKnopf(Graphics g) {
    // The four view buttons share Geopro.status, which mousePressed sets to 0 to 3 from the icons
    // in rows O2 and O3. Each button passes a pressed flag that is false only while status equals
    // its own value, here 0.
    knopf(g, s, L, O2, Geopro.status != 0, 0, 1);
  }

  /**
   * The pressed flag is false only while status is 1, the value mousePressed sets from the right
   * icon of row O2.
   */
  void SchubKnopf(Graphics g) {
    knopf(g, s, R, O2, Geopro.status != 1, 0, 2);
  }

  void ZoomKnopf(Graphics g) {
    // A zoomZentrum of 1 or more swaps in image column 22 instead of 3. ikonText(13) gives a
    // separate text for each zoomZentrum value from 0 to 3.
    if (Geopro.zoomZentrum >= 1)
      knopf(g, s, L, O3, !(Geopro.status == 2), 0, 22);
    else
      knopf(g, s, L, O3, !(Geopro.status == 2), 0, 3);
  }

  /**
   * Button for status 3. paintComponent draws it only in 3D, and mousePressed accepts it only
   * there.
   */
  void DrehKippKnopf(Graphics g) {
    knopf(g, s, R, O3, Geopro.status != 3, 0, 4);
  }

  // BILDRISSE
  void BildrissKnopf(Graphics g) {
    // Geopro.riss selects the drawing view. mousePressed sets it to 1 or 4 with these two buttons,
    // and neuerRiss then shows the matching view.
    knopf(g, s, L, O4, Geopro.riss != 1, 0, 5);
  }

  /**
   * The pressed flag is false only while riss is 4.
   */
  void VierrissKnopf(Graphics g) {
    knopf(g, s, R, O4, Geopro.riss != 4, 0, 6);
  }

  // DREHEN-KIPPEN OPTIONAL
  void HorizontalKnopf(Graphics g, int x, int y) {
    // The pressed flag follows Geopro.rollenH, which mousePressed toggles before
    // rollbalkenHorizontal applies it to the scroll panes.
    knopf(g, s, x, y, !Geopro.rollenH, 0, 7);
  }

  void VertikalKnopf(Graphics g, int x, int y) {
    knopf(g, s, R, y, !Geopro.rollenV, 0, 8);
  }

  // ANIMATION EIGENSCHAFTEN
  void AnimationHKnopf(Graphics g) {
    // Passes true as the pressed flag unless anima is 1 and projektionsArt is 0. opStatus(1) and
    // opStatus(2) also require projektionsArt 0, so with Geopro.sinnvoll set both animation icons
    // are greyed for any other projection.
    knopf1(g, s, L, O6, Geopro.anima != 1 || Geopro.projektionsArt != 0, 0, 20, opStatus(1));
  }

  /**
   * Vertical counterpart: the pressed flag is false only while anima is 2 with projektionsArt 0,
   * and mousePressed toggles anima between 0 and 2 with this icon.
   */
  void AnimationVKnopf(Graphics g) {
    knopf1(g, s, R, O6, Geopro.anima != 2 || Geopro.projektionsArt != 0, 0, 21, opStatus(2));
  }

  // TRENNSTRICH
  void Trennstrich(Graphics g, int y) {
    // Draws a two-pixel groove, a white line over a light gray one, from x = L to 2*(s + a) - 1 =
    // 65, just short of the right column's end at 66.
    g.setColor(Color.white);
    g.drawLine(L, y, 2 * (s + a) - 1, y);
    g.setColor(Color.lightGray);
    g.drawLine(L, y + 1, 2 * (s + a) - 1, y + 1);
  }

  // FESTPUNKTMODUS
  void FestKoordinatenKnopf(Graphics g, int x, int y) {
    // From here on, each icon passes its mode number both to the pressed test against
    // Geopro.punktModus and to opStatus, so it is greyed whenever the construction lacks the
    // objects its operation needs. The image row and column must agree with bildNummer, which the
    // palette uses for the same mode.
    knopf1(g, s, x, y, (Geopro.punktModus != 198), 1, 31, opStatus(198));
  }

  void BasisKoordinatenKnopf(Graphics g, int x, int y) {
    // Base point from typed coordinates. Like 198, mode 199 has no opStatus case, so this icon is
    // never greyed.
    knopf1(g, s, x, y, (Geopro.punktModus != 199), 1, 32, opStatus(199));
  }

  void FestPunktKnopf(Graphics g, int x, int y) {
    // Modes 100 and 101 have no opStatus case, so the fixed point and base point icons are never
    // greyed.
    knopf1(g, s, x, y, (Geopro.punktModus != 100), 1, 0, opStatus(100));
  }

  void BasisPunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 101), 1, 1, opStatus(101));
  }

  void PunktAufXKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 125), 1, 35, opStatus(125));
  }

  void PunktAufYKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 126), 1, 36, opStatus(126));
  }

  void PunktAufKnopf(Graphics g, int x, int y) {
    // Mode 129 needs at least one curve, counted through objAnz code 9.
    knopf1(g, s, x, y, (Geopro.punktModus != 129), 1, 2, opStatus(129));
  }

  void SchnittpunktKnopf(Graphics g, int x, int y) {
    // Mode 104 needs two lines of any typ.
    knopf1(g, s, x, y, (Geopro.punktModus != 104), 1, 3, opStatus(104));
  }

  // PUNKTMODUS
  void PunktInKnopf(Graphics g, int x, int y) {
    // Modes 103 to 109 are drawn only in the 3D point set, and their opStatus entries need planes
    // or spheres through objAnz codes 4, 41 and 42.
    knopf1(g, s, x, y, (Geopro.punktModus != 103), 1, 17, opStatus(103));
  }

  void DurchdringKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 106), 1, 18, opStatus(106));
  }

  void SchnittKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 108), 1, 19, opStatus(108));
  }

  void DurchschnittKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 109), 1, 20, opStatus(109));
  }

  void MittelPunktKnopf(Graphics g, int x, int y) {
    // Modes 111 to 114 have no opStatus case and are never greyed.
    knopf1(g, s, x, y, (Geopro.punktModus != 111), 1, 4, opStatus(111));
  }

  void SchwerPunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 112), 1, 5, opStatus(112));
  }

  void GoldPunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 113), 1, 6, opStatus(113));
  }

  void TeilPunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 114), 1, 7, opStatus(114));
  }

  void LotPunktKnopf(Graphics g, int x, int y) {
    // Mode 115 needs a line of typ below 220, and 116 a line of typ 220 or above.
    knopf1(g, s, x, y, (Geopro.punktModus != 115), 1, 8, opStatus(115));
  }

  void KreisZentrumKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 116), 1, 9, opStatus(116));
  }

  /**
   * Mode 117 is shared with LotFussKnopf, and 118 with KugelZentrumKnopf. ikonText, opStatus and
   * operation branch on Geopro.dimension for these numbers, and this icon, in column 10, is the
   * one paintComponent draws in 2D; bildNummer gives 10 in 2D and 21 in 3D to match.
   */
  void DreieckKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 117), 1, 10, opStatus(117));
  }

  void QuadratKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 118), 1, 11, opStatus(118));
  }

  /**
   * 3D counterpart of DreieckKnopf with the same mode 117. In 3D, opStatus(117) needs one plane of
   * typ below 420.
   */
  void LotFussKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 117), 1, 21, opStatus(117));
  }

  void KugelZentrumKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 118), 1, 22, opStatus(118));
  }

  void PunktSpiegelKnopf(Graphics g, int x, int y) {
    // Mode 121 has no requirement; 122 needs any line.
    knopf1(g, s, x, y, (Geopro.punktModus != 121), 1, 12, opStatus(121));
  }

  void GeradenSpiegelKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 122), 1, 13, opStatus(122));
  }

  void AbtragKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 123), 1, 14, opStatus(123));
  }

  void AntragKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 124), 1, 15, opStatus(124));
  }

  void AbtragKnopf1(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 123), 1, 14, opStatus(123));
  }

  void AntragKnopf1(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 124), 1, 15, opStatus(124));
  }

  /**
   * Shares mode 125 with PunktAufXKnopf. In 3D, ikonText describes it as mirroring a point at a
   * surface, and opStatus needs a surface.
   */
  void EbenenSpiegelKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 125), 1, 16, opStatus(125));
  }

  /**
   * Shares mode 126 with PunktAufYKnopf; bildNummer(126) gives 23, this icon's column.
   */
  void RisseKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 126), 1, 23, opStatus(126));
  }

  void EckenKnopf(Graphics g, int x, int y) {
    // Mode 120 needs a polygon. EckenKnopf1 draws the same icon in the 3D set.
    knopf1(g, s, x, y, (Geopro.punktModus != 120), 1, 28, opStatus(120));
  }

  void BildPunktKnopf(Graphics g, int x, int y) {
    // Mode 139 needs at least one mapping.
    knopf1(g, s, x, y, (Geopro.punktModus != 139), 1, 30, opStatus(139));
  }

  void SpurpunktKnopf(Graphics g, int x, int y) {
    // Mode 131 needs a line of typ below 220, and 137, drawn beside it, also needs a solid.
    knopf1(g, s, x, y, (Geopro.punktModus != 131), 1, 26, opStatus(131));
  }

  void DurchstossKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 137), 1, 27, opStatus(137));
  }

  void EckenKnopf1(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 120), 1, 28, opStatus(120));
  }

  void EckenKnopf2(Graphics g, int x, int y) {
    // Mode 130 needs a solid.
    knopf1(g, s, x, y, (Geopro.punktModus != 130), 1, 29, opStatus(130));
  }

  void TeilpunkteKnopf(Graphics g, int x, int y) {
    // Mode 140 has no opStatus case. ikonText limits the division points to 50 in its text.
    knopf1(g, s, x, y, (Geopro.punktModus != 140), 1, 37, opStatus(140));
  }

  void BasisFestKnopf(Graphics g, int x, int y) {
    // Mode 150 needs any point, and 151 a point and a line.
    knopf1(g, s, x, y, (Geopro.punktModus != 150), 1, 33, opStatus(150));
  }

  void GleitBasisKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 151), 1, 34, opStatus(151));
  }

  // GERADENMODUS
  void GleichungsKnopf(Graphics g, int x, int y) {
    // Line icons test Geopro.geradenModus and pass the same number to opStatus. Mode 218 has no
    // opStatus case, so this icon is never greyed.
    knopf1(g, s, x, y, (Geopro.geradenModus != 218), 2, 8, opStatus(218));
  }

  void AusgleichsKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 238), 2, 17, opStatus(238));
  }

  void GeradenKnopf(Graphics g, int x, int y) {
    // Modes 200 to 203 have no opStatus case, and operation asks for two points for each of them.
    knopf1(g, s, x, y, (Geopro.geradenModus != 200), 2, 0, opStatus(200));
  }

  void StreckenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 202), 2, 2, opStatus(202));
  }

  void StrahlenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 201), 2, 1, opStatus(201));
  }

  void MittelsenkKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 203), 2, 3, opStatus(203));
  }

  /**
   * Mode 209 is the 3D plane intersection here and the 2D fold line in Axiom5Knopf. opStatus(209)
   * checks for two planes in 3D and for one line in 2D.
   */
  void EbenenschnittKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 209), 2, 9, opStatus(209));
  }

  void ParallelenKnopf(Graphics g, int x, int y) {
    // Mode 204 needs any line, and 205 a line of typ below 220.
    knopf1(g, s, x, y, (Geopro.geradenModus != 204), 2, 4, opStatus(204));
  }

  void LotrechtenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 205), 2, 5, opStatus(205));
  }

  void WinkelhalbKnopf(Graphics g, int x, int y) {
    // Mode 206 has no requirement; 207 needs two lines of typ below 220.
    knopf1(g, s, x, y, (Geopro.geradenModus != 206), 2, 6, opStatus(206));
  }

  void HalbierKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 207), 2, 7, opStatus(207));
  }

  void HorizontalenKnopf(Graphics g, int x, int y) {
    // Modes 214 and 215 have no opStatus case.
    knopf1(g, s, x, y, (Geopro.geradenModus != 214), 2, 14, opStatus(214));
  }

  void VertikalenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 215), 2, 15, opStatus(215));
  }

  void NormalenKnopf(Graphics g, int x, int y) {
    // In 3D, mode 210 needs one plane and 211 a line of typ 220 or above.
    knopf1(g, s, x, y, (Geopro.geradenModus != 210), 2, 10, opStatus(210));
  }

  void AchsenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 211), 2, 11, opStatus(211));
  }

  void SeitenKnopf(Graphics g, int x, int y) {
    // Mode 212 needs a polygon, and 213 a solid.
    knopf1(g, s, x, y, (Geopro.geradenModus != 212), 2, 12, opStatus(212));
  }

  void KantenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 213), 2, 13, opStatus(213));
  }

  void TangentenKnopf(Graphics g, int x, int y) {
    // Mode 217 needs a curve of typ 900.
    knopf1(g, s, x, y, (Geopro.geradenModus != 217), 2, 16, opStatus(217));
  }

  /**
   * Axiom5Knopf to Axiom7Knopf reuse modes 209 to 211 with image columns 40 to 42, the columns
   * bildNummer returns for those modes in 2D, so the palette icon and this icon look the same.
   */
  void Axiom5Knopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 209), 2, 40, opStatus(209));
  }

  void Axiom6Knopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 210), 2, 41, opStatus(210));
  }

  void Axiom7Knopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 211), 2, 42, opStatus(211));
  }

  /**
   * 2D circle with centre and radius. KreisEbeneRadiusKnopf reuses mode 220 with column 25 in 3D,
   * matching bildNummer(220), which gives 20 in 2D and 25 in 3D.
   */
  void KreisMittelRadiusKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 220), 2, 20, opStatus(220));
  }

  void KreisMittelPunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 221), 2, 21, opStatus(221));
  }

  void KreisEbeneRadiusKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 220), 2, 25, opStatus(220));
  }

  void KreisAchsePunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 221), 2, 26, opStatus(221));
  }

  
  /**
   * From here on, the parameters L and O hide the fields of the same names, so each icon is placed
   * at the caller's coordinates, which may be either column.
   */
  void KreisPunkteKnopf (Graphics g,int L, int O)
  {knopf1(g, s,L,O,Geopro.geradenModus != 222,2,22,opStatus(222));}
  
  /**
   * Mode 223 asks for three points and no typed radius.
   */
  void KreisRadiusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 223,2,23,opStatus(223));}

  void KreisApolloniusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 224,2,24,opStatus(224));}

  /**
   * Mode 225 is the 2D Apollonius circle with a quotient here and, in EbeneKugelSchnittKnopf, the
   * 3D circle where a plane meets a sphere. bildNummer(225) gives 19 or 27 to match.
   */
  void KreisApollonius1Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 225,2,19,opStatus(225));}
  
  void EbeneKugelSchnittKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 225,2,27,opStatus(225));}

   /**
    * Mode 226 needs two planes of typ 420 or above, and 227 and 228 need one.
    */
   void KugelnSchnittKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 226,2,28,opStatus(226));}

  void LaengenKreisKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 227,2,29,opStatus(227));}

  void BreitenKreisKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 228,2,30,opStatus(228));}

  /**
   * Arc modes 231 and 230 form one row. Mode 234 is the only operation for which operation sets a
   * click count: one parameter, one point and two clicks.
   */
  void KreisBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 231,2,31,opStatus(231));}

  void BogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 230,2,32,opStatus(230));}
  
  void ZirkelBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus !=234,2,34,opStatus(234));}
  
  void ThalesBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 233,2,35,opStatus(233));}
  
  void OrtsBogenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 232,2,33,opStatus(232));}
  
  /**
   * Mode 239 needs a line and a mapping whose typ is not 720.
   */
  void BildGeradeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 239,2,36,opStatus(239));}
  
  /**
   * Modes 240 to 242 work on lines that already exist. opStatus asks for at least one line counted
   * by objAnz code 21 or 24 for 240, code 21 for 241, and code 23 for 242.
   */
  void GeradeZuStreckeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 240,2,37,opStatus(240));}
  
  void StrahlZuStreckeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 241,2,38,opStatus(241));}
  
  void GegenUhrzeigerKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.geradenModus != 242,2,39,opStatus(242));}
  
  /**
   * Polygon icons test Geopro.vieleckModus. Modes 305 and 308 are drawn only in 2D and take their
   * side and angle values from dreieckEingabe or dreieckEingabe1.
   */
  void DreiecksSeitenKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 305,3,5,opStatus(305));}
  
  void DreiecksWinkelKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 308,3,8,opStatus(308));}

  /**
   * Modes 300 to 303 have no opStatus case.
   */
  void DreiecksKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 300,3,0,opStatus(300));}

  void ParaKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 301,3,1,opStatus(301));}

  void VielecksKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 302,3,2,opStatus(302));}

  void StreckenzugKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 307,3,10,opStatus(307));}

  /**
   * Both regular polygon icons use mode 303. Column 3 is drawn in 2D and column 6 in 3D, the same
   * choice bildNummer(303) makes.
   */
  void RegelVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 303,3,3,opStatus(303));}

  void RegelVieleckKnopf1 (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 303,3,6,opStatus(303));}

  void RegelVieleckKnopf0 (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 306,3,4,opStatus(306));}

  /**
   * Mode 304, drawn only in 3D, needs a plane of typ below 420 and a solid.
   */
  void SchnittVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 304,3,7,opStatus(304));}

  /**
   * Mode 309 needs a polygon and a mapping other than typ 720; 310 needs a polygon of typ 302 or
   * 307.
   */
  void BildVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 309,3,9,opStatus(309));}

  void TypVieleckKnopf (Graphics g, int L, int O)
  {knopf1(g, s, L,O,Geopro.vieleckModus != 310,3,11,opStatus(310));}

  /**
   * Plane and sphere icons test Geopro.ebenenModus. Their image row 4 equals the mode divided by
   * 100, the same row PalettenKnopf computes.
   */
  void EbenenKnopf (Graphics g,int L, int O)
    {knopf1(g, s, L,O,Geopro.ebenenModus != 400,4,0,opStatus(400));}
    
  void PunktGeradeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.ebenenModus != 401,4,1,opStatus(401));}
  
  /**
   * Mode 402 needs two lines of typ below 220.
   */
  void GeradeGeradeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.ebenenModus != 402,4,2,opStatus(402));}

  void MittelnormalKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O,Geopro.ebenenModus != 403,4,3,opStatus(403));}
  
  /**
   * Modes 404 to 406 each need one plane of typ below 420, and 407 needs two.
   */
  void ParallelebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O, Geopro.ebenenModus != 404,4,4,opStatus(404));}

  void NormalebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O,Geopro.ebenenModus != 405,4,5,opStatus(405));}  
  
  void LotebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L, O,Geopro.ebenenModus != 406,4,6,opStatus(406));}

  void HalbierendeKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 407,4,7,opStatus(407));}

  void Hauptebene1Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O,Geopro.ebenenModus != 411,4,11,opStatus(411));}

  void Hauptebene2Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 412,4,12,opStatus(412));}

  void Hauptebene3Knopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 413,4,13,opStatus(413));}

  /**
   * Mode 409 needs a line of typ 220 or above.
   */
  void KreisebeneKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 409,4,9,opStatus(409));}

  /**
   * The sphere modes 420 to 424 have no opStatus case.
   */
  void KugelmitRadiusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 420,4,14,opStatus(420));}

  void KugelmitPunktKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 421,4,15,opStatus(421));}

  void KugelPunkteKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 422,4,16,opStatus(422));}

  void KugelRadiusKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 423,4,17,opStatus(423));}

  void KugelApolloniosKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 424,4,18,opStatus(424));}
  
  /**
   * Mode 439 needs a surface and a mapping.
   */
  void BildFlaecheKnopf (Graphics g,int L, int O)
  {knopf1(g, s, L,O, Geopro.ebenenModus != 439,4,19,opStatus(439));}

  /**
   * Solid icons test Geopro.koerperModus. opStatus restricts only 506, 507 and 519, which need an
   * existing polygon or solid, so the other solid icons are never greyed.
   */
  void WuerfelKnopf(Graphics g, int i, int j)
  { knopf1(g, s, i, j, Geopro.koerperModus != 500,5,0,opStatus(500));}
  
   void QuaderKnopf(Graphics g, int i, int j)
   {knopf1(g, s, i, j, Geopro.koerperModus != 501,5,1,opStatus(501));}
	
   void Prisma3Knopf(Graphics g, int i, int j)
   {knopf1(g, s, i, j, Geopro.koerperModus != 502,5,2,opStatus(502));
   }
   
   void Pyramide3Knopf(Graphics g, int i, int j)
   {knopf1(g, s, i, j, Geopro.koerperModus != 504,5,4,opStatus(504));
   }
	
 void Prisma4Knopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 503,5,3,opStatus(503));
}

 void Pyramide4Knopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 505,5,5,opStatus(505));
 }

 void PrismaKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 506,5,6,opStatus(506));}

 void PyramideKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 507,5,7,opStatus(507));}

 void TetraederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 508,5,8,opStatus(508));
 }
	
 void OktaederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 509,5,9,opStatus(509));}
 
 void IkosaederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 510,5,10,opStatus(510));}
 
 void DodekaederKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 511,5,11,opStatus(511));}

 void FussballKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 512,5,12,opStatus(512));}

 void BildKoerperKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.koerperModus != 519,5,19,opStatus(519));}

 /**
  * Measurement icons test Geopro.messModus. Their parameters a and b hide the spacing fields of
  * the same names inside these methods.
  */
 void LaengenKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 600,6,0,opStatus(600));}
 
 /**
  * Mode 601 needs a line of typ below 220.
  */
 void AbstandGeradeKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 601,6,1,opStatus(601));}

 void KreisRandKnopf(Graphics g, int i, int j)
 {knopf1(g,s,i,j,Geopro.messModus != 611,6,11,opStatus(611));}
 
 void KreisFlaechenKnopf(Graphics g, int i, int j)
 {knopf1(g,s,i,j,Geopro.messModus != 612,6,12,opStatus(612));}
 
 /**
  * Mode 602 needs two lines of typ below 220, and 603 a plane of typ below 420. paintComponent
  * draws both only in 3D.
  */
 void AbstandGeradenKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 602,6,2,opStatus(602));}
 
 void AbstandEbeneKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 603,6,3,opStatus(603));}
 
 
 void PunktWinkelKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 604,6,4,opStatus(604));}

 void GeradenWinkelKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 615,6,15,opStatus(615));}
 
 void UmfangKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 605,6,5,opStatus(605));}
 
 /**
  * Mode 608 needs a polygon, 610 a curve of typ 900, and 616 two such curves.
  */
 void FlaechenKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 608,6,8,opStatus(608));}

 void IntegralKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 610,6,10,opStatus(610));}
	
 void Integral2Knopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 616,6,16,opStatus(616));}

 /**
  * Modes 617 and 609 each need a solid.
  */
 void OberflaechenKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 617,6,17,opStatus(617));}

 void VolumenKnopf(Graphics g, int i, int j)
 {knopf1(g, s, i, j, Geopro.messModus != 609,6,9,opStatus(609));}

 /**
  * Mode 614 has no requirement. Mode 606 needs a line, 607 two lines of the same typ class, and
  * 613 two polygons.
  */
 void IdentischKnopf (Graphics g,int a, int b)
 {knopf1(g,s,a,b,Geopro.messModus != 614,6,14,opStatus(614));}

 void InzidenzKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.messModus != 606,6,6,opStatus(606));}

 void ParallelitaetKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.messModus != 607,6,7,opStatus(607));}

 void FormKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.messModus != 613,6,13,opStatus(613));}
 
 /**
  * MatrixKnopf and AbbildKnopf draw through knopf, so they never get the availability overlay.
  * They form the top row of the 2D mapping set.
  */
 void MatrixKnopf(Graphics g, int i, int j)
 {knopf(g, s, i, j, Geopro.abbildModus != 719,7,12);}

 void AbbildKnopf(Graphics g, int i, int j)
 {knopf(g, s, i, j, Geopro.abbildModus != 718,7,13);}

 /**
  * Mode 700 has no opStatus case; 703 and 710 need a line of typ below 220, and 706 needs a plane.
  */
 void TranslationKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 700,7,0,opStatus(700));}

  /**
   * Both rotation icons use mode 701. paintComponent picks column 1 in 2D and column 2 in 3D, the
   * same choice bildNummer(701) makes.
   */
  void Rotation2Knopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 701,7,1,opStatus(701));}

  void Rotation3Knopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 701,7,2,opStatus(701));}
  
 void PunktspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 702,7,3,opStatus(702));}
 
 void AchsenspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 703,7,4,opStatus(703));}
 
 void GleitspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 704,7,5,opStatus(704));}
 
 void ZentrischKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 705,7,6,opStatus(705));}
 
 void ScherungsKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 709,7,10,opStatus(709));}
 
  void AffinitaetsKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 710,7,11,opStatus(710));}
 
 void EbenenspiegelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 706,7,7,opStatus(706));}
 
 /**
  * Mode 707 needs two mappings other than typ 720, and 708 needs one.
  */
 void VerknuepfKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 707,7,8,opStatus(707));}
 
 void InversKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 708,7,9,opStatus(708));}
 
 /**
  * paintComponent draws this icon only in 2D, alone below a separator in the mapping set.
  */
 void KomplexKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.abbildModus != 720,7,14,opStatus(720));}
 
 
 /**
  * Marker icons test Geopro.markenModus. Only 807 has an opStatus case, needing one line of typ
  * below 220, so the other marker icons are never greyed.
  */
 void SchildMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 808,8,8,opStatus(808));}
  
 void TextMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 800,8,0,opStatus(800));}

 void PunktMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 801,8,1,opStatus(801));}

 void StrichHMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 802,8,2,opStatus(802));}

 void StrichVMarkeKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 803,8,3,opStatus(803));}
	
 void PfeilKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 804,8,4,opStatus(804));}
	
 void DoppelpfeilKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 805,8,5,opStatus(805));}

 void WinkelBogenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 806,8,6,opStatus(806));}
	
 void GeradenParaKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 807,8,7,opStatus(807));}

 void PunkteKlammerKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.markenModus != 808,8,8,opStatus(808));}

 /**
  * Both curve-parameter icons use image column 3. Mode 902 is drawn in 2D and 903 in 3D, and
  * paraKurvenEingabe switches its label to three coordinates when dimension is 3.
  */
 void ParameterKurvenKnopf2 (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 902,9,3,opStatus(902));}

 void ParameterKurvenKnopf3 (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 903,9,3,opStatus(903));}


 /**
  * Mode 900 has no requirement; 901 needs a point of typ 102 and a line.
  */
 void FunktionenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 900,9,2,opStatus(900));}

 void OrtsKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 901,9,1,opStatus(901));}

 /**
  * Modes 904 and 905 have no requirement; 906 needs a line of typ below 220.
  */
 void EllipsenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 904,9,4,opStatus(904));}

 void ParabelKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 906,9,6,opStatus(906));}

 void BezierKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 905,9,5,opStatus(905));}

 /**
  * Mode 909 needs a mapping and a curve, and 912 a line of typ 202 or 220 to 225 together with a
  * mapping of typ 720.
  */
 void BildkurvenKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 909,9,9,opStatus(909));}

 void BildkomplexKnopf (Graphics g,int a, int b)
 {knopf1(g, s, a,b,Geopro.ortslinienModus != 912,9,10,opStatus(912));}

   /**
    * The four region operations use image row 10. With ops at 0 their columns are 1 to 4, and each
    * increase of ops by one moves all four along by four columns. Only the 2D set in
    * paintComponent draws them.
    */
   void VielVielKnopf(Graphics g,int L,int O)   { knopf1(g,s, L, O,Geopro.gebietModus!=1001,10,1+4*ops,opStatus(1001)); }
   void KreisKreisKnopf(Graphics g,int L,int O) { knopf1(g,s, L, O,Geopro.gebietModus!=1002,10,2+4*ops,opStatus(1002)); }
   void VielKreisKnopf(Graphics g,int L,int O)  { knopf1(g,s, L, O,Geopro.gebietModus!=1003,10,3+4*ops,opStatus(1003)); }
   void KreisVielKnopf(Graphics g,int L,int O)  { knopf1(g,s, L, O,Geopro.gebietModus!=1004,10,4+4*ops,opStatus(1004)); }

   /**
    * The animation icons test Geopro.animationsModus and take their images from row 0, columns 26
    * and 27. In 2D, opStatus(1101) needs a point of typ 102 and a line; in 3D, opStatus(1103)
    * needs a solid.
    */
   void GleitKnopf(Graphics g,int L,int O) { knopf1(g,s, L, O,Geopro.animationsModus!=1101,0,26,opStatus(1101)); }
   void DrehKnopf(Graphics g,int L,int O)  { knopf1(g,s, L, O,Geopro.animationsModus!=1103,0,27,opStatus(1103)); }


   /**
    * Eine Palette
    *
    * @param g Grafik
    * @param L Links
    * @param O Oben
    * @param modus Knopfmodus
    */
   void PalettenKnopf(Graphics g,int L,int O,int modus)
   {
      // The image row is the operation number divided by 100, so 204 gives row 2, and the column
      // comes from bildNummer(204) = 4, the same image ParallelenKnopf draws.
      int objArt=modus/100;
      // The pressed flag is false only for the icon equal to aktPalette, and the overlay follows
      // opStatus just as it does for the manual icons.
      knopf1(g,s, L, O,aktPalette!=modus,objArt,bildNummer(modus),opStatus(modus));
   }

   /**
    * Paints the background, then either the palette or the manual icon set for objektArt. Every
    * flag it draws comes from current static state, so one repaint after a mode change shows the
    * new pressed and greyed icons.
    */
   @Override
   public void paintComponent(Graphics gg)
   {
      // Swing hands a Graphics2D to paintComponent, so the cast succeeds; anti-aliasing smooths
      // the rounded button outlines and overlays.
      Graphics2D g=(Graphics2D) gg;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

      // The background color is set every time but filled only when Geopro.mitFarbe is set.
      g.setColor(Geopro.rahmen);
      if (Geopro.mitFarbe) g.fillRect(0,0,getBounds().width,getBounds().height);

      // Beschraenkung fuer Demo
      if (!Geopro.demo||Geopro.objektArt==0)
      if (Geopro.paletteAktiv) // Paletten-Modus
      {
         // This palette branch runs only when the demo test above passes. The else after it
         // belongs to the paletteAktiv test, so in demo mode with objektArt other than 0 neither
         // the palette nor any manual set is drawn.
         int anzahl=0;
         // The local ops takes Konstruktion.ops2D or ops3D for the current dimension and hides the
         // static field ops for the rest of this block; palette slot j shows the j-th stored
         // operation.
         int ops[]=new int[Konstruktion.opsMax];
         if (Geopro.dimension==2) { ops=Konstruktion.ops2D; anzahl=Konstruktion.opsAnzahl2D; }
         else                     { ops=Konstruktion.ops3D; anzahl=Konstruktion.opsAnzahl3D; }

         // Each row holds two icons, and reihen is anzahl/2.0 rounded by Skalar.runde. The ++j
         // guard below leaves the right slot empty once j reaches anzahl. For example, with 4
         // operations row 0 shows ops[0] and ops[1], and row 1 at y = 7 + 38 = 45 shows ops[2] and
         // ops[3].
         int reihen=Skalar.runde(anzahl/2.0);
         int j=0;
         for (int i=0;i<reihen;i++)
         {
            PalettenKnopf(g,L,O1+i*(s+aaa),ops[j]);
            if ((++j)<anzahl) { PalettenKnopf(g,R,O1+i*(s+aaa),ops[j]); j++; }
         }
      }
      else // manuelle Auswahl
      switch (Geopro.objektArt)
      { case 0 : FixierKnopf(g);
                 SchubKnopf(g);
                 ZoomKnopf(g);
                 // In 2D, row O4 holds the scroll bar toggles. 3D puts the view buttons there,
                 // moves the toggles down to O5 and adds the animation pair at O6; mouseMoved and
                 // mousePressed test the same rows in each dimension.
                 if (Geopro.dimension==2) { HorizontalKnopf(g,L,O4); VertikalKnopf(g,R,O4); }
                 else {
                        DrehKippKnopf(g);
                        BildrissKnopf(g);
                        VierrissKnopf(g);
                        HorizontalKnopf(g,L,O5); VertikalKnopf(g,R,O5);
                        AnimationVKnopf(g); AnimationHKnopf(g);
                      }
                 break;
        // The 3D point set is longer, so icons shared with 2D move down: MittelPunktKnopf sits at
        // O4 in 2D and at O6 in 3D, and mousePressed maps the rows to modes the same way in each
        // dimension. Both sets put BasisFestKnopf and GleitBasisKnopf on O20.
        case 1 : if (Geopro.dimension==2) {
                           FestKoordinatenKnopf(g,L,O1); BasisKoordinatenKnopf(g,R,O1); 
                           FestPunktKnopf(g,L,O2); BasisPunktKnopf(g,R,O2);
                           PunktAufKnopf(g,L,O3); SchnittpunktKnopf(g,R,O3);
                           MittelPunktKnopf(g,L,O4); SchwerPunktKnopf(g,R,O4);
                           GoldPunktKnopf(g,L,O5); TeilPunktKnopf(g,R,O5);
                           LotPunktKnopf(g,L,O6); KreisZentrumKnopf(g,R,O6);
                           DreieckKnopf(g,L,O7); QuadratKnopf(g,R,O7);
                           PunktSpiegelKnopf(g,L,O8); GeradenSpiegelKnopf(g,R,O8);
                           AbtragKnopf(g,L,O9); AntragKnopf(g,R,O9);
                           PunktAufXKnopf(g,L,O10); PunktAufYKnopf(g,R,O10);
                           TeilpunkteKnopf(g,L,O11); EckenKnopf(g,R,O11);
                           // BildPunktKnopf stands alone in the right column of row O12 in 2D.
                           // mousePressed maps the left slot of that row to mode 197 and the right
                           // slot to 139.
                           BildPunktKnopf(g,R,O12);
                           BasisFestKnopf(g,L,O20); GleitBasisKnopf(g,R,O20); // Abstand!
                        } else {
                           FestKoordinatenKnopf(g,L,O1); BasisKoordinatenKnopf(g,R,O1); 
                           FestPunktKnopf(g,L,O2); BasisPunktKnopf(g,R,O2);
                           PunktAufKnopf(g,L,O3); SchnittpunktKnopf(g,R,O3);
                           PunktInKnopf(g,L,O4); DurchdringKnopf(g,R,O4);
                           SchnittKnopf(g,L,O5); DurchschnittKnopf(g,R,O5);
                           MittelPunktKnopf(g,L,O6); SchwerPunktKnopf(g,R,O6);
                           GoldPunktKnopf(g,L,O7); TeilPunktKnopf(g,R,O7);
                           LotPunktKnopf(g,L,O8); KreisZentrumKnopf(g,R,O8);
                           LotFussKnopf(g,L,O9); KugelZentrumKnopf(g,R,O9);
                           PunktSpiegelKnopf(g,L,O10); GeradenSpiegelKnopf(g,R,O10);
                           EbenenSpiegelKnopf(g,L,O11); RisseKnopf(g,R,O11);
                           AbtragKnopf1(g,L,O12); AntragKnopf1(g,R,O12);
                           SpurpunktKnopf(g,L,O13); DurchstossKnopf(g,R,O13);
                           EckenKnopf1(g,L,O14); EckenKnopf2(g,R,O14);
                           BildPunktKnopf(g,R,O15);
                           BasisFestKnopf(g,L,O20); GleitBasisKnopf(g,R,O20); // Abstand!
                      } break;

        case 2 :
                 // The first separator lies at O8 - k/2 + a = 273 - 5 + 5 = 273, between row O7,
                 // which ends at 263, and the circle rows, which start at O8 + k = 283. The second
                 // lies at O11 + 10 = 397 in 2D or O12 + 10 = 435 in 3D and divides the circle
                 // rows from the arc rows, which start kk = 20 below their plain row.
                 Trennstrich(g,O8-k/2+a);
                 if (Geopro.dimension==2) Trennstrich(g,O11+k/2+a); else Trennstrich(g,O12+k/2+a);

                 // Only 2D gets the equation and regression pair in row O1; in 3D the line set
                 // starts at O2.
                 if (Geopro.dimension==2) { GleichungsKnopf(g,L,O1); AusgleichsKnopf(g,R,O1); }
                 GeradenKnopf(g,L,O2); StreckenKnopf(g,R,O2);
                 StrahlenKnopf(g,L,O3); if (Geopro.dimension==2) MittelsenkKnopf(g,R,O3); else EbenenschnittKnopf(g,R,O3);
                 ParallelenKnopf(g,L,O4); LotrechtenKnopf(g,R,O4);
                 WinkelhalbKnopf(g,L,O5); HalbierKnopf(g,R,O5);
                 if (Geopro.dimension==2) {
                         HorizontalenKnopf(g,L,O6);  VertikalenKnopf(g,R,O6);
                         SeitenKnopf(g,L,O7); TangentenKnopf(g,R,O7);
                         // Circle rows are drawn k pixels below their row tops, and the hit tests
                         // in mouseMoved and mousePressed add the same k.
                         KreisMittelRadiusKnopf(g,L,O8+k);KreisMittelPunktKnopf(g,R,O8+k);
                         KreisPunkteKnopf(g,L,O9+k); KreisRadiusKnopf(g,R,O9+k);
                         KreisApollonius1Knopf(g,L,O10+k); KreisApolloniusKnopf(g,R,O10+k);
                         // Arc rows sit kk below their row tops. The 3D set starts them one row
                         // later, at O12, because its circle group takes an extra row.
                         KreisBogenKnopf(g,L,O11+kk); BogenKnopf(g,R,O11+kk);
                         ZirkelBogenKnopf(g,L,O12+kk); ThalesBogenKnopf(g,R,O12+kk);
                         OrtsBogenKnopf(g,L,O13+kk); BildGeradeKnopf(g,R,O13+kk);
                 } else { // 3D
                         NormalenKnopf(g,L,O6);  AchsenKnopf(g,R,O6);
                         SeitenKnopf(g,L,O7);  KantenKnopf(g,R,O7);
                         KreisEbeneRadiusKnopf(g,L,O8+k); KreisAchsePunktKnopf(g,R,O8+k);
                         KreisPunkteKnopf(g,L,O9+k); KreisApolloniusKnopf(g,R,O9+k);
                         EbeneKugelSchnittKnopf(g,L,O10+k); KugelnSchnittKnopf(g,R,O10+k);
                         LaengenKreisKnopf(g,L,O11+k); BreitenKreisKnopf(g,R,O11+k);
                         KreisBogenKnopf(g,L,O12+kk); BogenKnopf(g,R,O12+kk);
                         BildGeradeKnopf(g,R,O13+kk);

                 }
                 // The conversion pair sits on O20, well below the other rows, and the clockwise
                 // toggle on O21 is drawn only in 2D.
                 GeradeZuStreckeKnopf(g,L,O20); StrahlZuStreckeKnopf(g,R,O20);
                 if (Geopro.dimension==2) GegenUhrzeigerKnopf(g,L,O21);
                 break;

        // In 2D, row O1 holds the triangle-from-values pair, and rows O3 and O4 hold the regular
        // polygons and then the free polygons. 3D starts at O2, puts the free polygons first and
        // adds the section polygon 304.
        case 3 : if (Geopro.dimension==2) {
                      DreiecksSeitenKnopf(g,L,O1); DreiecksWinkelKnopf(g,R,O1);
                 }
                 DreiecksKnopf(g,L,O2); ParaKnopf(g,R,O2); 

                 if (Geopro.dimension==2) {
                      RegelVieleckKnopf0(g,L,O3); RegelVieleckKnopf(g,R,O3);
                      VielecksKnopf(g,L,O4);   StreckenzugKnopf(g,R,O4);
                 } else {
                      VielecksKnopf(g,L,O3);   StreckenzugKnopf(g,R,O3);
                      RegelVieleckKnopf1(g,R,O4);  SchnittVieleckKnopf(g,L,O4);
                 }
                 TypVieleckKnopf(g,L,O5); BildVieleckKnopf(g,R,O5);
                 break;

        // The plane set has a single separator at 273, between the plane rows that end with O7 and
        // the sphere rows that start at O8 + k = 283.
        case 4 : Trennstrich(g,O8-k/2+a);
                 EbenenKnopf(g,L,O2); PunktGeradeKnopf(g,R,O2);
                 GeradeGeradeKnopf(g,L,O3); MittelnormalKnopf(g,R,O3);
                 ParallelebeneKnopf(g,L,O4); NormalebeneKnopf(g,R,O4);
                 LotebeneKnopf(g,L,O5); HalbierendeKnopf(g,R,O5);
                 Hauptebene1Knopf(g,L,O6); Hauptebene2Knopf(g,R,O6);
                 Hauptebene3Knopf(g,L,O7); KreisebeneKnopf(g,R,O7);
                 KugelmitRadiusKnopf(g,L,O8+k); KugelmitPunktKnopf(g,R,O8+k);
                 KugelPunkteKnopf(g,L,O9+k); KugelRadiusKnopf(g,R,O9+k);
                 KugelApolloniosKnopf(g,L,O10+k); BildFlaecheKnopf(g,R,O10+k);
                 break;

        
        // Prisms sit in the left column and pyramids in the right, so 504 is drawn beside 502 and
        // 503 one row lower; mousePressed uses the same placement.
        case 5 : WuerfelKnopf(g,L,O2); QuaderKnopf(g,R,O2);
                 Prisma3Knopf(g,L,O3); Pyramide3Knopf(g,R,O3);
                 Prisma4Knopf(g,L,O4); Pyramide4Knopf(g,R,O4);
                 PrismaKnopf(g,L,O5); PyramideKnopf(g,R,O5);
                 TetraederKnopf(g,L,O6); OktaederKnopf(g,R,O6);
                 IkosaederKnopf(g,L,O7); DodekaederKnopf(g,R,O7);
                 FussballKnopf(g,L,O8); BildKoerperKnopf(g,R,O8);
                 break;

        // 3D inserts the line-distance and plane-distance pair at O3, so the remaining measurement
        // rows move down one and end at O9 instead of O8.
        case 6 : LaengenKnopf(g,L,O2); AbstandGeradeKnopf(g,R,O2);
                 if (Geopro.dimension==2) {
                      PunktWinkelKnopf(g,L,O3); GeradenWinkelKnopf(g,R,O3);
                      KreisRandKnopf(g,L,O4); KreisFlaechenKnopf(g,R,O4);
                      UmfangKnopf(g,L,O5); FlaechenKnopf(g,R,O5);
                      IntegralKnopf(g,L,O6); Integral2Knopf(g,R,O6);
                      IdentischKnopf(g,L,O7); InzidenzKnopf(g,R,O7);
                      ParallelitaetKnopf(g,L,O8); FormKnopf(g,R,O8);
                 } else {
                      AbstandGeradenKnopf(g,L,O3); AbstandEbeneKnopf(g,R,O3);
                      PunktWinkelKnopf(g,L,O4); GeradenWinkelKnopf(g,R,O4);
                      KreisRandKnopf(g,L,O5); KreisFlaechenKnopf(g,R,O5);
                      UmfangKnopf(g,L,O6); FlaechenKnopf(g,R,O6);
                      OberflaechenKnopf(g,L,O7); VolumenKnopf(g,R,O7);
                      IdentischKnopf(g,L,O8); InzidenzKnopf(g,R,O8);
                      ParallelitaetKnopf(g,L,O9); FormKnopf(g,R,O9);
                 }

                 break;

        // In 2D the matrix pair fills row O1, and the complex mapping sits alone at O7 + k = 245,
        // below a separator at O7 - 5 + 5 = 235, just under row O6, which ends at 225.
        case 7 : if (Geopro.dimension==2) {
                         Trennstrich(g,O7-k/2+a);
                         MatrixKnopf(g,L,O1); AbbildKnopf(g,R,O1);
                         KomplexKnopf(g,L,O7+k);
                 }
                 TranslationKnopf(g,L,O2); AchsenspiegelKnopf(g,R,O2);
                 PunktspiegelKnopf(g,L,O3); if (Geopro.dimension==2) Rotation2Knopf(g,R,O3); else Rotation3Knopf(g,R,O3);
                 GleitspiegelKnopf(g,L,O4); ZentrischKnopf(g,R,O4);
                 if (Geopro.dimension==2 ) {
                          ScherungsKnopf(g,L,O5); AffinitaetsKnopf(g,R,O5);
                 } else EbenenspiegelKnopf(g,L,O5);
                 VerknuepfKnopf(g,L,O6); InversKnopf(g,R,O6);
                 break;

        // The text and arrow rows are shared by both dimensions. The stroke markers on O3 and the
        // parallel sign and bracket on O5 are drawn only in 2D, which leaves those rows empty in
        // 3D.
        case 8 : TextMarkeKnopf(g,L,O2); PunktMarkeKnopf(g,R,O2);
                 if (Geopro.dimension==2) {
                           StrichHMarkeKnopf(g,L,O3); StrichVMarkeKnopf(g,R,O3); 
                           GeradenParaKnopf(g,L,O5); PunkteKlammerKnopf(g,R,O5); 
                 }
                 PfeilKnopf(g,L,O4); DoppelpfeilKnopf(g,R,O4);
                 WinkelBogenKnopf(g,L,O6);
                 break;

        // The curve set fills rows O1, O3 and O4 in 2D, but only the right slot of O1 and row O3
        // in 3D; the ellipse and parabola pair on O2 is drawn in both.
        case 9 : if (Geopro.dimension==2) {
                         FunktionenKnopf(g,L,O1); ParameterKurvenKnopf2(g,R,O1);
                         BezierKnopf(g,L,O3); OrtsKnopf(g,R,O3);
                         BildkomplexKnopf(g,L,O4); BildkurvenKnopf(g,R,O4);
                 } else {
                         ParameterKurvenKnopf3(g,R,O1);
                         OrtsKnopf(g,L,O3); BildkurvenKnopf(g,R,O3);
                 }
                 EllipsenKnopf(g,L,O2); ParabelKnopf(g,R,O2);
                 break;

        // Region operations are drawn only in 2D, with the Infobox label in row O4; in 3D this set
        // shows nothing but the background.
        case 10 :if (Geopro.dimension==2) {
                       VielVielKnopf(g,L,O2); KreisKreisKnopf(g,R,O2);
                       VielKreisKnopf(g,L,O3); KreisVielKnopf(g,R,O3);
                       Infobox(g,"Kein EPS!",L,O4);
                 } break;

            // Spezialanimationen:
        case 11 :
                       // The slide animation is drawn in both dimensions, and the rotation
                       // animation only in 3D.
                       GleitKnopf(g,L,O2); if (Geopro.dimension==3) DrehKnopf(g,L,O3);
                  break;

      } // switch
   } // paintComponent

   /**
    * Startet eine neue Bewegung
    */
   void neueBewegung()
   {
      // Sets objektModus to 10 and calls namenZeigen(false) before calling start on a new
      // Bewegung. mousePressed calls this right after toggling Geopro.anima.
      Bewegung bewegung=new Bewegung(); // Instanz erzeugen
      Geopro.objektModus=10; // Bewegung starten
      namenZeigen(false);
      bewegung.start();
   }

   /**
    * Zeigt die zum Riss passende Tafel
    */
   void neuerRiss()
   {
      // When Geopro.anna is set, the analytic view is shown whatever riss holds. Otherwise riss 0
      // refreshes the plan view, 1 and 2 the picture view, and 4 the four-view display, each
      // calling aktuell before the show. Any other riss value changes nothing.
      if (Geopro.anna) Geopro.tafeln.show(Geopro.graphikPanel,"Analytisch");
      else
         switch (Geopro.riss)
         { case 0 : Geopro.plantafel.aktuell();
                    Geopro.tafeln.show(Geopro.graphikPanel,"Plantafel"); break;

           case 1 : case 2 :
                    Geopro.bildtafel.aktuell();
                    Geopro.tafeln.show(Geopro.graphikPanel,"Bildtafel");
                    break;

           case 4 : Geopro.bildriss.aktuell();
                    Geopro.tafeln.show(Geopro.graphikPanel,"Viertafel");
         }
   }

   /**
    * Rollbalken horizontal
    */
   void rollbalkenHorizontal()
   {
      // All six graphics scroll panes get the same policy: 32 is
      // ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS while rollenH is set, and 31 is
      // HORIZONTAL_SCROLLBAR_NEVER otherwise.
      if (Geopro.rollenH)
      {
         Geopro.rollGraphik1.setHorizontalScrollBarPolicy(32);
         Geopro.rollGraphik0.setHorizontalScrollBarPolicy(32);
         Geopro.rollGraphik10.setHorizontalScrollBarPolicy(32);
         Geopro.rollGraphik11.setHorizontalScrollBarPolicy(32);
         Geopro.rollGraphik12.setHorizontalScrollBarPolicy(32);
         Geopro.rollGraphik13.setHorizontalScrollBarPolicy(32);
      }
      else
      {
         Geopro.rollGraphik1.setHorizontalScrollBarPolicy(31);
         Geopro.rollGraphik0.setHorizontalScrollBarPolicy(31);
         Geopro.rollGraphik10.setHorizontalScrollBarPolicy(31);
         Geopro.rollGraphik11.setHorizontalScrollBarPolicy(31);
         Geopro.rollGraphik12.setHorizontalScrollBarPolicy(31);
         Geopro.rollGraphik13.setHorizontalScrollBarPolicy(31);
      }
   }

   /**
    * Rollbalken vertikal
    */
   void rollbalkenVertikal()
   {
      // Vertical counterpart: 22 is ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS while rollenV is
      // set and 21 is VERTICAL_SCROLLBAR_NEVER otherwise, applied to the same six panes.
      if (Geopro.rollenV)
      {
         Geopro.rollGraphik1.setVerticalScrollBarPolicy(22);
         Geopro.rollGraphik0.setVerticalScrollBarPolicy(22);
         Geopro.rollGraphik10.setVerticalScrollBarPolicy(22);
         Geopro.rollGraphik11.setVerticalScrollBarPolicy(22);
         Geopro.rollGraphik12.setVerticalScrollBarPolicy(22);
         Geopro.rollGraphik13.setVerticalScrollBarPolicy(22);
      }
      else
      {
         Geopro.rollGraphik1.setVerticalScrollBarPolicy(21);
         Geopro.rollGraphik0.setVerticalScrollBarPolicy(21);
         Geopro.rollGraphik10.setVerticalScrollBarPolicy(21);
         Geopro.rollGraphik11.setVerticalScrollBarPolicy(21);
         Geopro.rollGraphik12.setVerticalScrollBarPolicy(21);
         Geopro.rollGraphik13.setVerticalScrollBarPolicy(21);
      }
   }

  //bestimmt die Kurz-Beschreibung einer Ikone
	@Override
	void ikonText(int ikonNr, boolean istStatus){
		// Starts from the line it will overwrite, the status line when istStatus is true and the
		// info line otherwise, so a number without a case writes the old text back unchanged.
		// Numbers 11 to 22 describe the view buttons and the rest are operation numbers. Several
		// of the texts depend on Geopro.dimension because 2D and 3D reuse those numbers.
		String text = (istStatus ? Infoleiste.statusZeile : Infoleiste.infoZeile);
		switch(ikonNr) {
      case  10: text = "Zugmodus"; break;
      case  11: text = "Standardwerte einstellen und Graphik fixieren"; break;
      case  12: text = "Graphik schieben ([ALT]: Druckbereich mitschieben)"; break;
			// The zoom text follows Geopro.zoomZentrum; a value outside 0 to 3 keeps the previous
			// text.
			case  13: switch(Geopro.zoomZentrum) {
				case  0: text = "Graphik aus linker oberer Ecke zoomen"; break;
				case  1: text = "Graphik aus Koordinatenursprung zoomen"; break;
				case  2: text = "Graphik aus Bereichsmitte zoomen"; break;
				case  3: text = "Graphik aus Kontrollpunkt zoomen"; break;
				} break;            
      case  14: text = "Ansicht im Raumbild ändern"; break;
			case  15: text = "Würfelkante zoomen"; break;
      case  16: text = "Normal zu Ebene oder parallel zu Gerade umprojizieren"; break;
			case  17: text = "Raumbild zeigen"; break;
			case  18: text = "Vier Tafeln zeigen"; break;
      case  19: text = "Horizontale Rollbalken ein/aus"; break;
			case  20: text = "Vertikale Rollbalken ein/aus"; break;
			case  21: text = "Um Horizontale animieren"; break;
			case  22: text = "Um Vertikale animieren"; break;
      case 100: text = "Festpunkt setzen mit Maus"; break;
      // Mode 101 gets a 3D text that mentions Shift for the z coordinate and a 2D text about
      // gliding on lines and circles.
      case 101: text = Geopro.dimension==3 ? "Basispunkt ([Shift]: z-Koordinate im Raumbild ändern) oder "+
                                   "Gleitpunkt"
                                 : "Basispunkt oder Gleitpunkt auf gerader Linie oder auf Kreis(-bogen)";
                break;
      case 103: text = "Gleitpunkt auf Ebene oder Kugel"; break;
      case 104: text = "Schnittpunkt(e) von 2 Linien (gerade oder kreisförmige)"; break;
      case 106: text = "Schnittpunkt(e) einer Geraden und einer Fläche"; break;
      case 108: text = "Schnittpunkt von 3 Ebenen"; break;
      case 109: text = "Schnittpunkte von 3 Kugeln"; break;
      case 111: text = "Mittelpunkt von 2 Punkten oder einer Strecke"; break;
      case 112: text = "Schwerpunkt von 3 Punkten oder eines Dreiecks"; break;
      case 113: text = "Goldener Teilpunkt von 2 Punkten oder einer Strecke"; break;
      case 114: text = "Teilpunkt aus Teilverhältnis mit 3 Punkten von 2 Punkten"; break;
      case 115: text = "Lotpunkt auf einer geraden Linie zu einem Punkt ([ALT]: mit Lotstrecke)"; break;
      case 116: text = "Mittelpunkt eines Kreises"; break;
      // Modes 117 and 118 name different operations in each dimension, matching the split in
      // opStatus and operation: triangle and square points in 2D, foot point and sphere centre in
      // 3D.
      case 117: text = Geopro.dimension==2 ? "Punkt für gleichseitiges Dreieck ([ALT]: mit Dreieck)"
                                    : "Lotfusspunkt in einer Ebene zu einem Punkt"; break;
      case 118: text = Geopro.dimension==2 ? "Punkte für Quadrat ([ALT]: mit Parallelogramm)"
                                    : "Mittelpunkt einer Kugel"; break;
      case 120: text = "Ecken eines Vielecks"; break;
      case 121: text = "Spiegelpunkt eines Punktes an einem Zentrum"; break;
      case 122: text = "Spiegelpunkt eines Punktes an einer Linie"; break;
      case 123: text = "Abtragen einer Streckenlänge ([ALT]: mit Strecke)"; break;
      case 124: text = Geopro.dimension==2 ? "Antragen einer Winkelgrösse ([ALT]: mit Winkel)"
                                    : "Antragen einer Winkelgrösse"; break;
      case 125: text = Geopro.dimension==2 ? "Projektion eines Punktes auf die x-Achse. ([ALT]: mit Verbindungsstrecke)"
                                    : "Spiegelpunkt eines Punktes an einer Fläche"; break;
      case 126: text = Geopro.dimension==2 ? "Projektion eines Punktes auf die y-Achse. ([ALT]: mit Verbindungsstrecke)"
                                    : "Risse eines Punktes"; break;
      case 129: text = "Gleitpunkt auf Funktionsgraph bzw. auf parametrisierter Kurve"; break;
      case 130: text = "Ecken eines Körpers"; break;
      case 131: text = "Durchstosspunkte einer Geraden mit den Grundebenen"; break;
      case 137: text = "Durchstosspunkte einer Geraden mit einem Körper"; break;
      case 139: text = "Bildpunkt durch Abbildung eines Punktes"; break;
      case 140: text = "(Max. 50) Teilpunkte mit 2 Punkten oder einer Strecke"; break;
      case 150: text = "Beliebigen Punkt als Basispunkt oder Basispunkt als Festpunkt umdefinieren"; break;
      case 151: text = "Beliebigen Punkt als Gleitpunkt umdefinieren"; break;
      case 197: text = "Festpunkt aus dem CAS (Anageo) uebernehmen"; break;
		  // The texts for 198 and 199 name two or three coordinates by dimension, like the labels
		  // that festpunktEingabe and basispunktEingabe set.
		  case 198: text = Geopro.dimension==2 ? "Festpunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"
    														  : "Festpunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; break;
      case 199: text = Geopro.dimension==2 ? "Basispunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"
                                    : "Basispunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; break;
      case 200: text = "Gerade durch 2 Punkte"; break;
      case 201: text = "Strahl mit Anfangspunkt und Punkt"; break;
      case 202: text = "Strecke mit Anfangspunkt und Endpunkt"; break;
      case 203: text = "Mittelsenkrechte zu 2 Punkten oder einer Strecke"; break;
      case 204: text = "Parallele zu einer Linie durch einen Punkt"; break;
      case 205: text = "Lotrechte zu einer Linie durch einen Punkt"; break;
      case 206: text = "Winkelhalbierende mit 3 Punkten"; break;
      case 207: text = "Symmetrieachsen zu 2 Geraden"; break;
      case 209: text = Geopro.dimension==2 ? "Faltgerade mit 2 Punkten und 1 Geraden"
                                    : "Schnittgerade von 2 Ebenen"; break;
      case 249: if (Geopro.dimension==2) text = "Faltgerade mit 2 Punkten und 1 Geraden";
      case 210: text = Geopro.dimension==2 ? "Faltgerade mit 2 Punkten und 2 Geraden"
                                    : "Normale zu einer Ebene durch einen Punkt"; break;
      case 250:
      case 251: if (Geopro.dimension==2) text = "Faltgerade mit 2 Punkten und 2 Geraden";
      case 211: text = Geopro.dimension==2 ? "Faltgerade mit 1 Punkt und 2 Geraden"
                                    : "Achse eines Kreises"; break;
      case 212: text = "Seiten eines Vielecks"; break;
      case 213: text = "Kanten eines Polyeders"; break;
      case 214: text = "Parallele zur x-Achse durch einen Punkt (Horizontale)"; break;
      case 215: text = "Parallele zur y-Achse durch einen Punkt (Vertikale)"; break;
      case 216: text = "Parallele zur z-Achse durch einen Punkt (Vertikale)"; break;
      case 217: text = "Tangente in einem Graphenpunkt"; break;
      case 218: text = "Gerade mit Gleichung y = mx+q ([RETURN] oder OK-Button)"; break;
      case 219: text = "Gerade mit Gleichung x,y,z = a,b,c + t · u,v,w ([RETURN])"; break;
      case 220: text = Geopro.dimension==2 ? "Kreis um Mittelpunkt mit Radius, [SHIFT]: Radius ganzzahlig"
                                    : "Kreis parallel zu Ebene um Mittelpunkt mit Radius"; break;
      case 221: text = Geopro.dimension==2 ? "Kreis um Mittelpunkt durch Punkt"
                                    : "Kreis um Mittelpunkt durch Punkt mit Punkt"; break;
      case 222: text = "Kreis durch 3 Punkte ([ALT]: mit Mittelpunkt)"; break;
      case 223: text = "Kreis mit Strecke als Radius um Mittelpunkt"; break;
      case 224: text = "Apolloniuskreis mit 2 Punkten und Punkt"; break;
      case 225: text = Geopro.dimension==2 ? "Apolloniuskreis mit 2 Punkten und Quotient"
                                    : "Schnittkreis einer Ebene und einer Kugel"; break;
      case 226: text = "Schnittkreis von 2 Kugeln"; break;
      case 227: text = "Längenkreis bei einer Kugel"; break;
      case 228: text = "Breitenkreis bei einer Kugel"; break;
		case 230: text = "Bogen (Segment) mit 3 Punkten ([ALT]: mit Mittelpunkt, [SHIFT]: Uhrzeigersinn)"; break;
      case 231: text = "Bogen (Sektor) um Mittelpunkt mit 2 Punkten ([SHIFT]: Uhrzeigersinn)"; break;
      case 232: text = "Ortsbogen (Segment) über Strecke mit Winkel ([ALT]: mit Mittelpunkt)"; break;
      case 233: text = "Thalesbogen (Segment) über Strecke ([ALT]: mit Mittelpunkt)"; break;
      case 234: text = "Bogen (Sektor) ([ALT]: Radius uebernehmen)"; break;
      case 238: text = "Ausgleichsgerade (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
      case 239: text = "Bildlinie durch Abbildung einer Linie"; break;
      case 240: text = "Strecke/Bogen in Gerade/Kreis verwandeln"; break;
      case 241: text = "Strecke in Strahl verwandeln und umgekeht"; break;
      case 242: text = "Uhrzeigersinn/Gegenuhrzeigersinn umwandeln"; break;
      case 300: text = "Dreieck durch 3 Punkte"; break;
		case 301: text = "Parallelogramm durch 3 Punkte ([ALT]: mit 4. Ecke)"; break;
      // The limit shown is read from Vieleck.maxEcken each time the text is built. It is the same
      // value that operation passes as the number of points to pick for 302 and 307.
      case 302: text = "Allgemeines Vieleck durch max. "+Vieleck.maxEcken+" Punkte"; break;
		case 303: text = "Regelmässiges Vieleck mit Mittelpunkt und Ecke ([ALT]: mit weiteren Ecken)"; break;
      case 304: text = "Schnittvieleck von Körper und Ebene ([ALT]: mit Ecken)"; break;
      case 305: text = "Dreieck mit SSS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
      case 306: text = "Regelmässiges Vieleck mit 2 Ecken ([ALT]: mit weiteren Ecken)"; break;
      case 307: text = "Streckenzug durch max. "+Vieleck.maxEcken+" Punkte"; break;
      case 308: text = "Dreieck mit SWS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
      case 309: text = "Vieleck durch Abbildung eines Vielecks ([ALT]: mit Ecken)"; break;
      case 310: text = "(Allgemeines) Vieleck in Streckenzug umwandeln und umgekehrt"; break;
      case 400: text = "Ebene durch 3 Punkte"; break;
      case 401: text = "Ebene durch einen Punkt und eine Gerade"; break;
      case 402: text = "Ebene durch 2 Geraden"; break;
      case 403: text = "Mittelnormalebene zu 2 Punkten"; break;
      case 404: text = "Parallelebene zu einer Ebene durch einen Punkt"; break;
      case 405: text = "Normalebene zu einer Geraden durch einen Punkt"; break;
      case 406: text = "Lotebene zu einer Ebene durch eine Gerade"; break;
      case 407: text = "Halbierende Ebene(n) zu 2 Ebenen"; break;
      case 409: text = "Ebene eines Kreises"; break;
      case 411: text = "Parallelebene zur xy-Ebene durch einen Punkt (1. Hauptebene)"; break;
      case 412: text = "Parallelebene zur yz-Ebene durch einen Punkt (2. Hauptebene)"; break;
      case 413: text = "Parallelebene zur xz-Ebene durch einen Punkt (3. Hauptebene)"; break;
      case 420: text = "Kugel um Mittelpunkt mit Radius"; break;
      case 421: text = "Kugel um Mittelpunkt durch Punkt"; break;
      case 422: text = "Kugel durch vier Punkte"; break;
      case 423: text = "Kugel mit Strecke als Radius um Mittelpunkt"; break;
      case 424: text = "Apolloniuskugel mit 2 Punkten und Punkt"; break;
      case 439: text = "Bildfläche durch Abbildung einer Fläche"; break;
      case 500: text = "Würfel mit Seite im Parameterfeld und Ecke in Punkt"; break;
		case 501: text = "Quader mit Seiten im Parameterfeld und Ecke im Punkt"; break;
      case 502: text = "Dreiseitiges Prisma mit vier Ecken"; break;
		case 503: text = "Vierseitiges Prisma mit vier Ecken"; break;
      case 504: text = "Dreiseitige Pyramide mit vier Ecken"; break;
		case 505: text = "Vierseitige Pyramide mit vier Ecken"; break;
      case 506: text = "Prisma mit Vieleck und Deckpunkt"; break;
      case 507: text = "Pyramide mit Vieleck und Spitze"; break;
      case 508: text = "Tetraeder mit Mittelpunkt"; break;
      case 509: text = "Oktaeder mit Mittelpunkt"; break;   
      case 510: text = "Ikosaeder mit Mittelpunkt"; break;
      case 511: text = "Dodekaeder mit Mittelpunkt"; break;
      case 512: text = "Ikosaederstumpf mit Mittelpunkt"; break;
      case 519: text = "Körper durch Abbildung eines Körpers"; break;
      case 600: text = "Entfernung von 2 Punkten messen ([ALT]: Masszahl parallel Strecke)"; break;
      case 601: text = "Abstand eines Punktes zu einer geraden Linie messen"; break;
      case 602: text = "Abstand von 2 Geraden messen"; break;
      case 603: text = "Abstand eines Punktes zu einer Ebene messen"; break;
      case 604: text = "Winkel mit 3 Punkten messen ([ALT]: mit Winkelbogen)"; break;
      case 605: text = "Umfang eines Vielecks messen"; break;
      case 606: text = "Inzidenz eines Punktes bezüglich einer Linie prüfen"; break;
      case 607: text = "Lage von 2 gleichartigen Linien prüfen"; break;
      case 608: text = "Flächeninhalt eines Vielecks messen"; break;
      case 609: text = "Volumen eines Körpers messen"; break;
      case 610: text = "Flächeninhalt unter Graph messen"; break;
      case 611: text = "Bogenlänge von Kreisen bzw. Kreisteilen messen"; break;
      case 612: text = "Flächeninhalt von Kreisen bzw. Kreisteilen messen"; break;
      case 613: text = "Formrelation von 2 Vielecken prüfen"; break;
      case 614: text = "Inzidenz von 2 Punkten prüfen"; break;
      case 615: text = "Winkel zwischen 2 Geraden messen"; break;
      case 616: text = "Flächeninhalt zwischen zwei Graphen messen"; break;
		case 617: text = "Oberfläche eines Körpers messen"; break;
      case 700: text = "Verschiebung mit 2 Punkten"; break;
      case 701: text = Geopro.dimension==2 ? "Drehung mit Winkel um einen Punkt"
                                    : "Drehung mit Winkel um eine Achse durch 2 Punkte"; break;
      case 702: text = "Spiegelung an einem Punkt (Punktspiegelung)"; break;
      case 703: text = "Spiegelung an einer Geraden (Achsenspiegelung)"; break;
      case 704: text = "Gleitspiegelung mit 2 Punkten der Verschiebung und Geradenpunkt"; break;
      case 705: text = "Zentrische Streckung mit Zahlfaktor von einem Punkt aus"; break;
      // In 2D, 706 leaves the line unchanged, because only the 3D set offers the plane mirror.
      case 706: if (Geopro.dimension==3)
		              text = "Spiegelung an einer Ebene (Ebenenspiegelung)"; break;
      case 707: text = "Verkettung von 2 Abbildungen"; break;
      case 708: text = "Inverse einer Abbildung"; break;
      case 709: text = "Scherung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Punkt"; break;
      case 710: text = "Parallelstreckung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Geraden"; break;
      case 718: text = "Affine Abbildung mit 6 Punkten (Reihenfolge: z.B. A\u21a6A' B\u21a6B' C\u21a6C')"; break;
      case 719: text = "Affine Abbildung mit Matrix"; break;
      case 720: text = "Komplexe Abbildung"; break;
      case 800: text = "Textmarke an Punkt binden ([ALT]: markierten Text drehen)"; break;
      case 801: text = "bedingte Textmarke an Punkt binden, z.B. a>0,Wert positiv,Wert nicht positiv"; break;
      case 802: text = "Textmarke und Horizontalstrich an Punkt binden"; break;
      case 803: text = "Textmarke und Vertikalstrich an Punkt binden"; break;
      case 804: text = "Pfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
      case 805: text = "Doppelpfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
      case 806: text = "Winkelbogen mit 3 Punkten und Marke aus Textfeld ([ALT]: mit Schenkel)"; break;
      case 807: text = "Parallelenzeichen auf gerader Linie"; break;
      case 808: text = "Geschweifte Klammer mit 2 Punkten "+
                       "([SHIFT]: ohne Hilslinien, [ALT]: mit Strecke)"; break;
      case 900: text = "Graph (bzw. Fläche 'unter' dem Graphen) einer Funktion, z.B. x^2 ; -3,3"; break;
	  case 901: text = "Ortslinie mit Gleitpunkt und Folgepunkt"; break;
      case 902: text = "Kurve mit Parameterdarstellung, z.B. t^2,sin(t) ; 0,10"; break;
      case 903: text = "Kurve mit Parameterdarstellung, z.B. sin(t),cos(t),0.25t ; 0,20"; break;
      case 904: text = "Ellipse mit Mittelpunkt und 2 konjugierten Punkten"; break;
      case 905: text = "Bézierkurve (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
      case 906: text = "Parabel mit Leitlinie und Brennpunkt"; break;
      case 909: text = "Bildkurve durch Abbildung einer Kurve"; break;
      case 912: text = "Bildkurve durch komplexe Abbildung einer Linie"; break;
      case 1001: text = "Gebietsoperation von 2 Vielecken"; break;
      case 1002: text = "Gebietsoperation von 2 Kreisen/Kreisteilen"; break;
      case 1003: text = "Gebietsoperation von 1 Vieleck und 1 Kreis/Kreisteil"; break;
      case 1004: text = "Gebietsoperation von 1 Kreis/Kreisteil und 1 Vieleck"; break;
      case 1101: text = "Animation mit Gleitpunkt (Stopp: [Command][.])"; break;
      case 1103: text = "Animation mit Körper (anderer Drehsinn: [Command][,]  Stopp: [Command][.])"; break;
      }
	// The chosen text goes back into the line it was read from. Callers repaint the info bar
	// themselves, as mouseMoved does at its end.
	if (istStatus) Infoleiste.statusZeile = text;
	else Infoleiste.infoZeile = text;
	}

	// erzeugt den String fuer die Anzeige im Status
	String objektWunsch () {	
		// Builds the pick prompt from the pending counts, one phrase per nonzero kind. For
		// example, one parameter and two points give "Wähle:  1 Parameter  2 Punkt(e)  ". The
		// prefix is added only when a parameter, point, line, polygon, surface, solid or mapping
		// is pending, so a request for only a curve or only clicks has no prefix.
		int m = Messen.fangzahl;
		int p = Punkt.fangzahl;
		int l = Gerade.fangzahl;
		int v = Vieleck.fangzahl;
		int f = Ebene.fangzahl;
		int k = Koerper.fangzahl;
		int t = Abbild.fangzahl;
		int o = Ortslinie.fangzahl;
		int K = Bildtafel.klickZahl;

		String s = "";
		String ss = "";
		if (m + p + l + v + f + k + t > 0) ss="Wähle:  ";
		if (m > 0) s = s + m + " Parameter  ";
		if (p > 0) s = s + p + " Punkt(e)  ";
		if (l > 0) s = s + l + " Linie(n)  ";
		if (v > 0) s = s + v + " Vieleck(e)  ";
		if (f > 0) s = s + f + " Fläche(n)  ";
		if (k > 0) s = s + k + " Körper  ";
		if (t > 0) s = s + t + " Abbildung(en)  ";
		if (o > 0) s = s + o + " Graph bzw. Kurve  ";
		// The clicks still due are klickZahl minus the arc clicks already counted in
		// vorschauGerade; with a klickZahl of 2 and one counted click the prompt shows "1 Klick(s)
		// ".
		if (K > 0) s = s + (K - Geopro.vorschauGerade.bogenKlicks) + " Klick(s) ";
		return ss + s;
	}

	// definiert, wie viele Objekte welcher Art der User festlegen soll
	void fangZahlen (int m, int p, int g, int v, int e, int s, int R, int t, int o, int K) {

		//--- kein Fangen, alle Kontrollmarken ausschalten ---

		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++)
			Geopro.punkt[i].gefangen = false;		

		// fangZahlen first clears the gefangen mark on every object of the active construction,
		// the points in the loop above and the other kinds here, so no earlier selection carries
		// into the new operation. It then stores the new counts, resets each pick list to -1 and
		// rebuilds Geopro.objektWuensche.
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)
			Geopro.gerade[i].gefangen = false;

		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)
			Geopro.vieleck[i].gefangen = false;

		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++)
			Geopro.ebene[i].gefangen = false;
			
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++)
			Geopro.koerper[i].gefangen = false;
			
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++)
			Geopro.abbild[i].gefangen = false;
	
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++)
			Geopro.marke[i].gefangen = false;
			
		for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++)
			Geopro.ortslinie[i].gefangen = false;


		//--- neue Zahlen uebernehmen ---

		Messen.fangzahl = m; 
		// Punkt.fangliste is cleared from index 0 to Vieleck.maxEcken inclusive, so it must hold
		// at least maxEcken + 1 entries.
		Punkt.fangzahl = p;
		for (int i=0; i<=Vieleck.maxEcken; i++)
			Punkt.fangliste[i] = -1;
		Gerade.fangzahl = g;
		// Each of the other pick lists is cleared in its first five entries only.
		for (int i=0; i<5; i++)
			Gerade.fangliste[i] = -1;
		Vieleck.fangzahl = v;
		for (int i=0; i<5; i++)
			Vieleck.fangliste[i] = -1;
		Ebene.fangzahl = e;
		for (int i=0; i<5; i++)
			Ebene.fangliste[i] = -1;
		Koerper.fangzahl = s;
		for (int i=0; i<5; i++)
			Koerper.fangliste[i] = -1;
		Abbild.fangzahl = t;
		for (int i=0; i<5; i++)
			Abbild.fangliste[i] = -1;
		Ortslinie.fangzahl = o;
		for (int i=0; i<5; i++)
			Ortslinie.fangliste[i] = -1;

		// klickZahl and the bogenKlicks reset below belong together: objektWunsch subtracts
		// bogenKlicks from klickZahl, so an old bogenKlicks value would lower the clicks shown as
		// still due.
		Bildtafel.klickZahl = K; // Anzahl der Klicks bei Kurven

		Geopro.vorschauGerade.bogenKlicks = 0; // wird bei Kurven gezaehlt

		// aktualisieren
		Geopro.objektWuensche = objektWunsch ();
	}

	// Summe aller noch zu fangenden Objekte und Klicks
	int fangAnzahl () {
		// Total of everything still to pick or click. While it is above 0 and objektArt is above
		// 0, mouseMoved sets the restart hint as the default hover text.
		return Messen.fangzahl + Punkt.fangzahl + Gerade.fangzahl + Vieleck.fangzahl + 
			Koerper.fangzahl + Ebene.fangzahl + Abbild.fangzahl + Ortslinie.fangzahl + Bildtafel.klickZahl;
	}

	// schreibt einen Objektnamen ins Feld
	void namenVorschlagen (int art) {
		// Outside demo mode this always focuses the name field, and only when Geopro.mitNamen is
		// set does it change the text. Points, lines and surfaces get autoName results; polygons
		// and solids get "V_" or "K_" plus the current count, e.g. "V_2" with two polygons. art 0
		// and any art without a case clear the field.
		String name = "";
		if (!Geopro.demo) {
			Attribute.nameEingabe.requestFocus();
			if (Geopro.mitNamen) switch (art) {
					case 0: // Leerzeile
							Attribute.nameEingabe.setText("");
							break;
					case 1: // Punktobjekte
							name = Punkt.autoName ();
							Attribute.nameEingabe.setText(name);
							// select(0, 20) marks the proposed name so typing replaces it.
							// JTextComponent.select limits the end to the text length, so a name
							// shorter than 20 characters is selected whole.
							Attribute.nameEingabe.select(0, 20);
							break;
					case 2: // Linienobjekte
							name =  Gerade.autoName ();
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;
					case 3: // Vieleck V_n
							name = "V_"+Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;
					case 4: // Ebenenobjekte
							name = Ebene.autoName ();
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;
					case 5: // Koerper
							name = "K_"+Geopro.konstruktion[Konstruktion.nummer].koerperZahl;
							Attribute.nameEingabe.setText(name);
							Attribute.nameEingabe.select(0, 20);
							break;

					default:
							Attribute.nameEingabe.setText("");
				} 
		} 
	}

	// Behandlung der Operationen nach dem Drucken einer Taste
	void handeln (int nr, int m, int p, int g, int k, int e, int s, int v, int t, int o, int K) {
		// objektArt is the hundreds part of nr by integer division, so 1003 gives 10, 1101 gives
		// 11, and 10 or -1 give 0. The counts after nr pass on in order to fangZahlen: parameters,
		// points, lines, polygons, surfaces, solids, then after one more slot mappings, curves and
		// clicks.
		Geopro.objektArt = nr / 100;
		switch (Geopro.objektArt) {
			case 0: // nur den User um Objektdarstellung bitten
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 1: // Punktobjekte
					Geopro.punktModus = nr;
					// For 100, 101 and 197 to 199 the parameter count is forced to 0, so the
					// coordinate input that operation opens for 198 and 199 is not counted as a
					// pending pick.
					if (nr <= 101 || nr >= 198) m = 0;
					namenVorschlagen (1);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 2: // Linienobjekte
					Geopro.geradenModus = nr;
					// Mode 238 shows the regression choice in the parameter bar in place of an
					// input field.
					if (nr == 238) para ("Regression:", "", false, false, false, false, false, true, false, false, false);
					namenVorschlagen (2);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 3: // Vielecke
					Geopro.vieleckModus = nr;
					namenVorschlagen (3);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 4: // Ebenen
					Geopro.ebenenModus = nr;
					namenVorschlagen (4);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 5: // Koerper
					Geopro.koerperModus = nr;
					namenVorschlagen (5);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 6: // Messobjekte
					Geopro.messModus = nr;
					// Every measurement mode resets the parameter bar so that only the rand option
					// shows.
					para ("","",false,false,false,false,false,false,false,false,true);
					namenVorschlagen (6);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 7: // Abbildungen
					Geopro.abbildModus = nr;
					namenVorschlagen (7);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 8: // Markenobjekte
					Geopro.markenModus = nr;
					// These four marker modes show the kurs, fett and rand options; the other
					// markers keep the bar that operation set up.
					if (nr == 802 || nr == 803 || nr == 807 || nr == 808) 
						para ("","",false,false,false,false,false,false,true,true,true);
					namenVorschlagen (8);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 9: // Ortslinienobjekte
					Geopro.ortslinienModus = nr;
					// The Bézier mode 905 shows groessenWahl and nothing else.
					if (nr == 905) para ("","",false,false,false,true,false,false,false,false,false);
					namenVorschlagen (9);
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 10: // Gebiete
					// Regions and animations get no name proposal, so the name field keeps its
					// previous text.
					Geopro.gebietModus = nr;
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
			case 11: // Animationen
					Geopro.animationsModus = nr;
					ikonText (nr, true);
					fangZahlen (m,p,g,k,e,s,v,t,o,K);
					break;
		}
	}

	// entscheidet welches der *.gif-Bilder jeweils zu waehlen ist
	static int bildNummer (int m) {
		// Maps an operation number to the image column of its icon, within the row number / 100
		// that PalettenKnopf computes. Several modes choose by Geopro.dimension because 2D and 3D
		// reuse the number; for example, 220 gives 20 in 2D and 25 in 3D, matching
		// KreisMittelRadiusKnopf and KreisEbeneRadiusKnopf. Numbers without a case give 0.
		int nr=0;
		switch (m) {

// --- Operation beenden ---
			case   0 : nr = 0; break; // Enter
			case   1 : nr = 11; break; // WGT

// --- Verschiebemodi ---
			case   2 : nr = 14; break; // Verschieben an Geraden
			case   3 : nr = 13; break; // Verschieben an Vielecken
			case   4 : nr = 15; break; // Verschieben in Ebenen
			case   5 : nr = 12; break; // Verschieben im Raum
			case   6 : nr = 10; break; // an Graphen (Ortslinie)
			case   7 : nr = 19; break; // Dehnen an Geraden
			case   8 : nr = 18; break; // Dehnen an Vielecken
			case   9 : nr = 17; break; // Dehnen in Ebenen
			case  10 : nr = 16; break; // Dehnen im Raum
			case 100 : nr = 0; break; // Enter
			case 101 : nr = 1; break; // sichtbar machen
			case 103 : nr = 17; break; // freier Punkt
			case 104 : nr = 3; break; // Punktverschiebung in der Ebene
			case 106 : nr = 18; break; // Deckpunkt
			case 108 : nr = 19; break; // variabler Drehpunkt
			case 109 : nr = 20; break; // Stab
			case 111 : nr = 4; break; // Spiegeln an Punkt
			case 112 : nr = 5; break; // Spiegeln an Gerade
			case 113 : nr = 6; break; // Spiegeln an Ebene
			case 114 : nr = 7; break; // Spiegeln an Kugel
			case 115 : nr = 8; break; // Spiegeln an Strecke
			case 116 : nr = 9; break; // Projektion auf Kugel
			// Modes 117 and 118 switch to columns 21 and 22 in 3D, the LotFussKnopf and
			// KugelZentrumKnopf icons.
			case 117 : nr = Geopro.dimension==2 ? 10:21; break; // freier Punkt
			case 118 : nr = Geopro.dimension==2 ? 11:22; break; // Punktverschiebung im Raum
			case 120 : nr = 28; break; // Hoehenfusspunkt
			case 121 : nr = 12; break; // Mittelpunkt
			case 122 : nr = 13; break; // Mittelsenkrechte
			case 123 : nr = 14; break; // Schnittpunkt
			case 124 : nr = 15; break; // Lotfusspunkt
			case 125 : nr = 32; break; // Punktmarke
			case 126 : nr = 23; break; // Kugeln, 2Punkte
			case 129 : nr = 2; break; // Winkelscheitelpunkt
			case 130 : nr = 29; break; // Dürerpunkt, Konchoide
			case 131 : nr = 26; break; // Umkreismittelpunkt
			case 137 : nr = 27; break; // Konstruktionsstart
			case 139 : nr = 30; break; // Flaeche verschieben
			case 140 : nr = 37; break; // Objekt verschieben
			case 150 : nr = 33; break; // Schattenpunkt
			case 151 : nr = 34; break; // Mantelpunkt
			case 198 : nr = 31; break; // Parallel-senkrecht-schneiden
			case 199 : nr = 32; break; // DoE

// --- Linien ---
			case 200 : nr = 0; break; // Enter
			case 201 : nr = 1; break; // WGT
			case 202 : nr = 2; break; // Markierung
			case 203 : nr = 3; break; // Linie ein Punkt
			case 204 : nr = 4; break; // Linie durch Punkte
			case 205 : nr = 5; break; // Linie zw. Punkten
			case 206 : nr = 6; break; // Halbgerade
			case 207 : nr = 7; break; // freie Gerade
			// Modes 209 to 211 give 40 to 42 in 2D, the icons of Axiom5Knopf to Axiom7Knopf, and 9
			// to 11 in 3D.
			case 209 : nr = Geopro.dimension==2? 40:9; break; // Linie im Raum
			case 210 : nr = Geopro.dimension==2? 41:10; break;
			case 211 : nr = Geopro.dimension==2? 42:11; break;
			case 212 : nr = 12; break; // n-t-paralleLI+zu
			case 213 : nr = 13; break; // n-t-senkrechte
			case 214 : nr = 14; break; // Ripsregel
			case 215 : nr = 15; break; // Normalbündel
			case 217 : nr = 16; break; // BoD
			case 218 : nr = 8; break; // Sichtbares
			case 220 : nr = Geopro.dimension==2? 20:25; break; // Winkelhalbierende
			case 221 : nr = Geopro.dimension==2? 21:26; break; // n-t-senkrechte im Dreieck
			case 222 : nr = 22; break; // echte Loetestrecke
			case 223 : nr = 23; break; // Quadratlinie
			case 224 : nr = 24; break; // Trapezlinie
			// Mode 225 gives 19 in 2D and 27 in 3D, matching KreisApollonius1Knopf and
			// EbeneKugelSchnittKnopf.
			case 225 : nr = Geopro.dimension==2? 19: 27; break; // n-t-Parallele von [DE]
			case 226 : nr = 28; break; // Schnittlinie
			case 227 : nr = 29; break; // Normalsegment
			case 228 : nr = 30; break; // Naechstliegende Punkte
			case 230 : nr = 32; break; // Linienmarke
			case 231 : nr = 31; break; // Pol Polare
			case 232 : nr = 33; break; // Schattenlinie
			case 233 : nr = 35; break; // Lichtlinie
			case 234 : nr = 34; break; // Mantellinie
			case 238 : nr = 17; break; // Linienregression
			case 239 : nr = 36; break; // Gerade verschieben
			case 240 : nr = 37; break; // Strecke verschieben
			case 241 : nr = 38; break; // Halbgerade verschieben
			case 242 : nr = 39; break; // Linie verschieben
			case 249 : nr = 40; break; // Schnittlinie+zu
			case 250 : case 251 : nr = 41; break; //  = [SS]

// --- Vielecke ---
			case 300 : nr = 0; break; // Enter
			case 301 : nr = 1; break; // WGT
			case 302 : nr = 2; break; // Markierung
			// Mode 303 uses column 3 in 2D and 6 in 3D, the RegelVieleckKnopf and
			// RegelVieleckKnopf1 icons.
			case 303 : nr = Geopro.dimension==2 ? 3:6; break; // Vieleck
			case 304 : nr = 7; break; // Kurve
			case 305 : nr = 5; break; // Vieleck verschieben
			case 306 : nr = 4; break; // kleineres Vieleck
			case 307 : nr = 10; break; // Vieleck entartet
			case 308 : nr = 8; break; // Pixel
			case 309 : nr = 9; break; // Bedeckung im Raum
			case 310 : nr = 11; break; // n-t-Splinekurve
			
// --- Ebenen ---
			case 400 : nr =  0; break; // Enter
			case 401 : nr =  1; break; // WGT
			case 402 : nr =  2; break; // Markierung
			case 403 : nr =  3; break; // Ebene, ein Punkt

			case 404 : nr =  4; break; // Durch drei Punkte
			case 405 : nr =  5; break; // Zylinder
			case 406 : nr =  6; break; // Kegel
			case 407 : nr =  7; break; // Pyramide
			case 409 : nr =  9; break; // Mantel
			case 411 : nr = 11; break; // Rotationsflaeche
			case 412 : nr = 12; break; // Hülle einer Flaeche
			case 413 : nr = 13; break; // Bahnflaeche
			case 420 : nr = 14; break; // Pixel
			case 421 : nr = 15; break; // Flaeche verschieben
			case 422 : nr = 16; break; // bedeckende Gerade
			case 423 : nr = 17; break; // bedeckende Ebene
			case 439 : nr = 19; break; // Fluchtpunktebene

			case 500 : nr =  0; break; // Enter
			case 501 : nr =  1; break; // WGT
			case 502 : nr =  2; break; // Markierung
			case 503 : nr =  3; break; // Vierfach
			case 504 : nr =  4; break; // Zylindermantel
			case 505 : nr =  5; break; // Verschieben
			case 506 : nr =  6; break; // kleinere Pyramide
			case 507 : nr =  7; break; // Sternpyramide
			case 508 : nr =  8; break; // Ebenenausschnitt
			case 509 : nr =  9; break; // Rotationskoerper
			case 510 : nr = 10; break; // Graph
			case 511 : nr = 11; break; // Kegel, kleinere
			case 512 : nr = 12; break; // deckende Ebene
			case 519 : nr = 19; break; // Koerper-der-Flaeche

			case 600: nr = 0; break; // Enter
			case 601: nr = 1; break; // WGT
			case 602: nr = 2; break; // Marken
			case 603: nr = 3; break; // Fotowand
			case 604: nr = 4; break; // Fotoverschiebung
			case 605: nr = 5; break;
			case 606: nr = 6; break;
			case 607: nr = 7; break;
			case 608: nr = 8; break;
			case 609: nr = 9; break; // Kurvenanimation
			case 610: nr = 10; break;
			case 611: nr = 11; break;
			case 612: nr = 12; break;
			case 613: nr = 13; break;
			case 614: nr = 14; break; // Objektspiegeln
			case 615: nr = 15; break;
			case 616: nr = 16; break; // Teilverschieben
			case 617: nr = 17; break;
			
// --- Abbildungen ---
			case 700 : nr =  0; break; // Enter
			// Rotation uses column 1 in 2D and 2 in 3D, as Rotation2Knopf and Rotation3Knopf do.
			case 701 : nr =  Geopro.dimension==2 ? 1:2; break; // WGT
			case 702 : nr =  3; break; // Abbildung
			case 703 : nr =  4; break; // Kegel

			case 704 : nr =  5; break; // Körper
			case 705 : nr =  6; break; // Spiegelung von Punkt
			case 706 : nr =  7; break; // Spiegelung an Gerade
			case 707 : nr =  8; break; // Spiegelung an Ebene
			case 708 : nr =  9; break; // Spiegelung an Kugel
			case 709 : nr = 10; break; // Drehung
			case 710 : nr = 11; break; // Drehung an Gerade
			case 718 : nr = 13; break; // Projektion
			case 719 : nr = 12; break; // Projektion an Kugel
			case 720 : nr = 14; break; // Schattenabbildung
			
// --- Markenobjekte ---
			case 800 : nr = 0; break; // Enter
			case 801 : nr = 1; break; // WGT
			case 802 : nr = 2; break; // PunktMarken
			case 803 : nr = 3; break; // Winkelmarke 
			case 804 : nr = 4; break; // FarbVorgaben
			case 805 : nr = 5; break; // GrößenVorgaben
			case 806 : nr = 6; break;
			case 807 : nr = 7; break;
			case 808 : nr = 8; break;

// --- Ortslinienobjekte ---
			case 900 : nr =  2; break; // Eingrenzungen (init)
			case 901 : nr =  1; break; // WGT
			// Modes 902 and 903 share column 3; the dimension decides which mode is offered, not
			// which image is shown.
			case 902 : nr =  3; break; // Dehnung (Strecke)
			case 903 : nr =  3; break; // Dehnung (Gerade)
			case 904 : nr =  4; break; // SChattenbahn
			case 905 : nr =  5; break; // Ta-Fu-Bahn
			case 906 : nr =  6; break; // Anfangsobjekt gleiten
			case 909 : nr =  9; break; // Pol-Polare-Bahn
			case 912 : nr = 10; break; // Kreis im Raum gleitend
			
// --- Gebietsobjekte ---
			case 1001 : nr =  1; break; // WGT
			case 1002 : nr =  2; break; // Gitter
			case 1003 : nr =  3; break; // Häufigkeiten
			case 1004 : nr =  4; break; // Information

// --- Animationsobjekte ---
			case 1101 : nr =  1; break; // Startbedingungen
			case 1103 : nr =  3; break; // End-Test

			// Unlisted numbers fall back to column 0 of their row.
			default : nr = 0;
		}
		return nr;
	}

  // Aktivierung der OperationsButtons

  static boolean opStatus(int op) {
    // Answers whether operation op can run with the objects present. It starts from true, and only
    // Geopro.sinnvoll turns the checks on, so with that flag off every icon is available. Each
    // case sets a minimum through objAnz: 104 needs two lines, 106 one line of typ below 220 plus
    // one plane, and 1003 one line of typ 220 or above plus one polygon. Numbers without a case
    // stay true.
    boolean status = true;
    if (Geopro.sinnvoll) {
      switch (op) {
        case 1:
        // Operations 1 and 2 are the animation buttons; they are available only while
        // projektionsArt is 0.
        case 2: status = Geopro.projektionsArt == 0; break;

        case 103: status = objAnz(4,1); break;
        case 104: status = objAnz(2,2); break;
        case 106: status = objAnz(21,1)&&objAnz(4,1); break;
        case 108: status = objAnz(41,3); break;
        case 109: status = objAnz(42,3); break;
        case 115: status = objAnz(21,1); break;
        case 116: status = objAnz(22,1); break;
        // These cases check in one dimension only and leave status true in the other. For example,
        // 117 has no requirement in 2D but needs a plane of typ below 420 in 3D.
        case 117: if (Geopro.dimension==3) status = objAnz(41,1); break;
        case 118: if (Geopro.dimension==3) status = objAnz(42,1); break;
        case 120: status = objAnz(3,1); break;
        case 122: status = objAnz(2,1); break;
        case 125: if (Geopro.dimension==3) status = objAnz(4,1); break;
        case 129: status = objAnz(9,1); break;
        case 130: status = objAnz(5,1); break;
        case 131: status = objAnz(21,1); break;
        case 137: status = objAnz(21,1)&&objAnz(5,1); break;
        case 139: status = objAnz(7,1); break;
        case 150: status = objAnz(1,1); break;
        case 151: status = objAnz(2,1); break;
        case 197: status = objAnz(19,1); break;

        case 204: status = objAnz(2,1); break;
        case 205: status = objAnz(21,1); break;
        case 207: status = objAnz(21,2); break;
        // Modes 209 to 211 need lines in 2D, and planes or a line of typ 220 or above in 3D, the
        // same split operation uses when it sets the pick counts.
        case 209: if (Geopro.dimension==2) status = objAnz(21,1);
                    else status = objAnz(41,2);
                  break;
        case 210: if (Geopro.dimension==2) status = objAnz(21,2);
                    else status = objAnz(41,1);
                  break;
        case 211: if (Geopro.dimension==2) status = objAnz(21,1);
                  else status = objAnz(22,1); break;
        case 212: status = objAnz(3,1); break;
        case 213: status = objAnz(5,1); break;
        case 217: status = objAnz(91,1); break;
        case 220: if (Geopro.dimension == 3) status = objAnz(41,1); break;
        case 225: if (Geopro.dimension == 3) status = objAnz(41,1)&&objAnz(42,1); break;
        case 226: status = objAnz(42,2); break;
        case 227:
        case 228: status = objAnz(42,1); break;
        case 239: status = objAnz(2,1)&&objAnz(70,1); break;
        // Mode 240 accepts either a line of typ below 220 or one of typ 222 or 230.
        case 240: status = objAnz(21,1)||objAnz(24,1); break;
        case 241: status = objAnz(21,1); break;
        case 242: status = objAnz(23,1); break;

        case 304: if (Geopro.dimension == 3) status = objAnz(41,1)&&objAnz(5,1); break;
        case 309: status = objAnz(3,1)&&objAnz(70,1); break;
        case 310: status = objAnz(31,1); break;

        case 402: status = objAnz(21,2); break;
        case 404: status = objAnz(41,1); break;
        case 405: status = objAnz(41,1); break;
        case 406: status = objAnz(41,1); break;
        case 407: status = objAnz(41,2); break;
        case 409: status = objAnz(22,1); break;
        case 439: status = objAnz(4,1)&&objAnz(7,1); break;

        case 506: status = objAnz(3,1); break;
        case 507: status = objAnz(3,1); break;
        case 519: status = objAnz(5,1)&&objAnz(70,1); break;

        case 601: status = objAnz(21,1); break;
        case 602: status = objAnz(21,2); break;
        case 603: status = objAnz(41,1); break;
        case 605: status = objAnz(3,1); break;
        case 606: status = objAnz(2,1); break;
        // Mode 607 passes with two lines of typ below 220 or two of typ 220 and above; one of each
        // is not enough.
        case 607: status = objAnz(21,2)||objAnz(22,2); break;
        case 608: status = objAnz(3,1); break;
        case 609: status = objAnz(5,1); break;
        case 610: status = objAnz(91,1); break;
        case 611: status = objAnz(22,1); break;
        case 612: status = objAnz(22,1); break;
        case 613: status = objAnz(3,2); break;
        case 615: status = objAnz(21,2); break;
        case 616: status = objAnz(91,2); break;
        case 617: status = objAnz(5,1); break;

        case 703: status = objAnz(21,1); break;
        case 706: status = objAnz(41,1); break;
        case 707: status = objAnz(70,2); break;
        case 708: status = objAnz(70,1); break;
        case 710: status = objAnz(21,1); break;

        case 807: status = objAnz(21,1); break;

        // Mode 901 needs a point of typ 102, at least one point of typ 102 or higher, and a line;
        // a single typ-102 point meets the first two conditions together.
        case 901: status = objAnz(11,1)&&objAnz(12,1)&&objAnz(2,1); break;
        case 906: status = objAnz(21,1); break;
        case 909: status = objAnz(7,1)&&objAnz(9,1); break;
        // Mode 912 needs a line of typ 202 or 220 to 225 and a mapping of typ 720.
        case 912: status = objAnz(20,1)&&objAnz(71,1); break;

        case 1001: status = objAnz(3,2); break;
        case 1002: status = objAnz(22,2); break;
        case 1003: status = objAnz(22,1)&&objAnz(3,1); break;
        case 1004: status = objAnz(22,1)&&objAnz(3,1); break;

        // Mode 1101 is checked only in 2D, where it needs a point of typ 102 and a line; 1103 is
        // checked only in 3D, where it needs a solid.
        case 1101: if (Geopro.dimension==2) status = objAnz(11,1)&&objAnz(2,1); break;
        case 1103: if (Geopro.dimension==3) status = objAnz(5,1); break;

        default: break;
        } }
    return status; }


  // Prueft, ob die Operation noch nicht in der Palette der Dimension steht

  boolean neuInPalette(int op, int art) {
    // Scans the first opsAnzahl2D entries when art is 2, and the first opsAnzahl3D entries for any
    // other art. It stops at the first match and then returns false; it returns true when op is
    // absent, which includes an empty palette.
    boolean noch = true; int i = 0;
    if (art==2) while (noch && i<Konstruktion.opsAnzahl2D) noch = op != Konstruktion.ops2D[i++];
    else while (noch && i<Konstruktion.opsAnzahl3D) noch = op != Konstruktion.ops3D[i++];
    return noch; }

	// ********************* Operation ***************************
	
	void operation(boolean ctrl, int aktNr){
	    // Handles one icon choice. With ctrl it only adds nr to the palette of the current
	    // dimension. Without ctrl it makes nr the active operation, resets the parameter bar and,
	    // if opStatus allows nr, calls handeln with the pick counts for nr. Both paths end in
	    // repaint.
	    int nr;
	
	    nr = aktNr;

	    int anz = 0;
        if(Geopro.dimension==2) anz = Konstruktion.opsAnzahl2D;
        else anz = Konstruktion.opsAnzahl3D;

      // ----------- Operationen in Palette einfügen

        if(ctrl) {
            // The palette is full at Konstruktion.opsMax entries; a full palette, or a number
            // already present, only produces a beep.
            if(anz < Konstruktion.opsMax) {
                boolean sortiert=true;
                // This new array is replaced by Konstruktion.ops2D (ops3D in 3D) before it is used.
                int[] ops = new int[Konstruktion.opsMax];
                if(Geopro.dimension==2) {
                    if(neuInPalette(nr,2)) {
                        // The new number goes in at index anz, and then the first opsAnzahl2D
                        // entries are sorted, so a palette of 200 and 300 plus 104 becomes 104,
                        // 200, 300. The count is raised before sorting so the new entry is
                        // included. Turning paletteAktiv on makes paintComponent show the palette
                        // at once.
                        ops = Konstruktion.ops2D;
                        ops[anz] = nr;
                        Konstruktion.opsAnzahl2D++;
                        if(sortiert) java.util.Arrays.sort(ops,0,Konstruktion.opsAnzahl2D);
                        Konstruktion.ops2D = ops;
                        Geopro.paletteAktiv = true;
                        repaint();
                    } else Geopro.beep();
                } else {
                    if(neuInPalette(nr,3)) {
                        ops = Konstruktion.ops3D;
                        ops[anz] = nr;
                        Konstruktion.opsAnzahl3D++;
                        if(sortiert) java.util.Arrays.sort(ops,0,Konstruktion.opsAnzahl3D);
                        Konstruktion.ops3D = ops;
                        Geopro.paletteAktiv = true;
                        repaint();
                    } else Geopro.beep();
                }
            } else Geopro.beep();
        } else { // neue Operation
            
            // anfang and operationsModus are set on every press, even when opStatus then refuses
            // nr, but bildNr changes only for an available operation, through the same bildNummer
            // the palette icons use.
            anfang=true;
            Geopro.operationsModus = nr;  //Operation wählen
            if(opStatus(nr)) Geopro.bildNr = bildNummer(nr); // Bildnummer
            variableZeigen(false);

          // Standardeinstellungen bei Operationen

            if(Geopro.objektArt<=10) {
                // objektArt still holds the kind of the previous operation here, because handeln
                // sets it from nr further down. Values up to 10 set objektModus 0 and call
                // namenZeigen(true); higher values set objektModus 10 and call namenZeigen(false).
                Geopro.objektModus=0;  	// normale Objekte
                namenZeigen(true);
            }
            else {
                Geopro.objektModus=10;	// Variable
                namenZeigen(false);
            }

            // Every new operation starts from a bar with all options hidden, and the Eingabe
            // helpers called in the cases below then show what their operation needs. Text markers
            // 800 to 803 and 807 then label the name field "Text:"; all others get "Name:".
            para("","",false,false,false,false,false,
                    false,false,false,false);

          // Beschriftung der Panels

            if(nr==800 || nr==801 || nr==802 || nr==803 || nr==807)
                Attribute.nameLabel.setText("Text:");
            else Attribute.nameLabel.setText("Name:");

            //	==================== Parameter der Algorithmen ===================

            if(!opStatus(nr));
            else

              switch (nr) {

                // The switch runs only when opStatus(nr) allowed the operation. Otherwise handeln
                // is not called, and the pick counts of the previous operation stay. The arguments
                // after nr follow handeln's order: -1 asks for one of every kind but no clicks,
                // and 10 asks for three points.
                case -1: handeln(nr,1,1,1,1,1,1,1,1,1,0); break;
                case 10: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 100:
                case 101: handeln(nr,0,0,0,0,0,0,0,0,0,0); break;
                case 103: handeln(nr,0,0,0,0,1,0,0,0,0,0); break;
                case 104: handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 106: handeln(nr,0,0,1,0,1,0,0,0,0,0); break;
                case 108: handeln(nr,0,0,0,0,3,0,0,0,0,0); break;
                case 109: handeln(nr,0,0,0,0,3,0,0,0,0,0); break;
                case 111:
                case 113:
                case 121: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 112: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 114: handeln(nr,0,5,0,0,0,0,0,0,0,0); break;
                case 115:
                case 122: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 116: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                // Dimension-dependent cases pass different counts for the same number; 117 asks
                // for two points in 2D, but one point and one plane in 3D, in line with opStatus.
                case 117: if(Geopro.dimension==2) handeln(nr,0,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,1,0,0,1,0,0,0,0,0);break;
                case 118: if(Geopro.dimension==2) handeln(nr,0,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,0,0,0,1,0,0,0,0,0);break;
                case 120: handeln(nr,0,0,0,1,0,0,0,0,0,0); break;
                // Operations that read a typed value open the input first and count it as one
                // parameter; 123 asks for a distance and two points.
                case 123: abtragEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 124: antragEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,3,0,0,0,0,0,0,0,0);break;
                case 125: if(Geopro.dimension==2) handeln(nr,0,1,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,1,0,0,1,0,0,0,0,0);break;
                case 126: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 129: handeln(nr,0,0,0,0,0,0,0,0,1,0); break;
                case 130: handeln(nr,0,0,0,0,0,1,0,0,0,0); break;
                case 131: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 137: handeln(nr,0,0,1,0,0,1,0,0,0,0); break;
                case 139: handeln(nr,0,1,0,0,0,0,0,1,0,0); break;
                case 140: teilzahlEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 150: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 151: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 197: anaPunkteEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                // Typed-coordinate points open the coordinate input first; handeln then forces
                // their parameter count to 0.
                case 198: festpunktEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 199: basispunktEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 200:
                case 201:
                case 202:
                case 203: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 204:
                case 205: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 206: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 207: handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 209: if(Geopro.dimension==2) handeln(nr,0,2,1,0,0,0,0,0,0,0);
                    else handeln(nr,0,0,0,0,2,0,0,0,0,0);break;
                case 210: if(Geopro.dimension==2) handeln(nr,0,2,2,0,0,0,0,0,0,0);
                    else handeln(nr,0,1,0,0,1,0,0,0,0,0);break;
                case 211: if(Geopro.dimension==2) handeln(nr,0,1,2,0,0,0,0,0,0,0);
                    else handeln(nr,0,0,1,0,0,0,0,0,0,0);break;
                case 212: handeln(nr,0,0,0,1,0,0,0,0,0,0); break;
                case 213: handeln(nr,0,0,0,0,0,1,0,0,0,0); break;
                case 214: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 215: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 216: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                // Mode 217 calls handeln only if a curve exists. Without one, the mode and counts
                // keep their previous values, although the bar has already been reset above.
                case 217: if(objAnz(9,1)) handeln(nr,0,1,0,0,0,0,0,0,0,0);break;
                case 218: geradenEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 219: handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                // Mode 220 asks for a radius and one point, and in 3D also for a plane.
                case 220: radiusEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,1,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,1,0,0,1,0,0,0,0,0);break;
                case 221: if(Geopro.dimension==2) handeln(nr,0,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,0,3,0,0,0,0,0,0,0,0);break;
                case 222:handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 223:handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 224:handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                // Mode 225 asks for a quotient and two points in 2D, and in 3D for two surfaces
                // with no typed value.
                case 225: if(Geopro.dimension==2) {
                    quotientEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0);
                }
                else handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 226: handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 227: winkelEingabe();
                    handeln(nr,1,0,0,0,1,0,0,0,0,0); break;
                case 228: winkelEingabe();
                    handeln(nr,1,0,0,0,1,0,0,0,0,0); break;
                case 230:
                case 231: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 232: bogenEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 233: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                // Mode 234 asks for a radius value, one point and two clicks; it is the only
                // operation here that sets a click count.
                case 234: radiusEingabe1();
                    handeln(nr,1,1,0,0,0,0,0,0,0,2); break;

                // Regression asks for up to Gerade.maxPunkte points, and ikonText tells the user
                // to finish by clicking the last point again.
                case 238: regressEingabe();
                    handeln(nr,0,Gerade.maxPunkte,0,0,0,0,0,0,0,0); break;
                case 239: handeln(nr,0,0,1,0,0,0,0,1,0,0); break;
                case 240: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 241: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 242: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;

                case 300:
                case 301: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                // General polygons and polylines ask for up to Vieleck.maxEcken points, the same
                // limit ikonText shows.
                case 302: handeln(nr,0,Vieleck.maxEcken,0,0,0,0,0,0,0,0);break;
                case 303: eckenzahlEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,2,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,3,0,0,0,0,0,0,0,0);break;
                case 304: handeln(nr,0,0,0,0,1,1,0,0,0,0); break;
                case 305: dreieckEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 306: eckenzahlEingabe();
                    handeln(nr,1,2,0,0,0,0,0,0,0,0); break;
                case 307: handeln(nr,0,Vieleck.maxEcken,0,0,0,0,0,0,0,0);break;
                case 308: dreieckEingabe1();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                // Mode 309 checks again for a polygon and any mapping before calling handeln.
                case 309: if(objAnz(3,1)&&objAnz(7,1)) handeln(nr,0,0,0,1,0,0,0,1,0,0);
                    break;
                case 310: handeln(nr,0,0,0,1,0,0,0,0,0,0); break;

                case 400: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 401: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 402: handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 403: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 404: handeln(nr,0,1,0,0,1,0,0,0,0,0); break;
                case 405: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 406: handeln(nr,0,0,1,0,1,0,0,0,0,0); break;
                case 407: handeln(nr,0,0,0,0,2,0,0,0,0,0); break;
                case 409: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 411: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 412: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 413: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;

                // Spheres with a radius reuse radiusEingabe, the same input as circles.
                case 420: radiusEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 421: handeln(nr,0,2,0,0,0,0,0,0,0,0);break;
                case 422: handeln(nr,0,4,0,0,0,0,0,0,0,0);break;
                case 423: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 424: handeln(nr,0,3,0,0,0,0,0,0,0,0);break;
                case 439: handeln(nr,0,0,0,0,1,0,0,1,0,0); break;

                // Modes 500 and 501 open the side input, prefilled from the stored side values,
                // and then ask for one corner point.
                case 500: wuerfelEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 501: quaderEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 502: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 503: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 504: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 505: handeln(nr,0,4,0,0,0,0,0,0,0,0); break;
                case 506: handeln(nr,0,1,0,1,0,0,0,0,0,0);break;
                case 507: handeln(nr,0,1,0,1,0,0,0,0,0,0);break;
            // All five regular solids share platonEingabe for the radius and ask for one parameter
            // and one point.
            case 508: case 509: case 510: case 511: case 512: platonEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 519: handeln(nr,0,0,0,0,0,1,0,1,0,0); break;

                // Measurements that yield a number call variableZeigen(true); the tests 606, 607,
                // 613 and 614 call it with false.
                case 600: variableZeigen(true);
                    handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 601: variableZeigen(true);
                    handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 602: variableZeigen(true);
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;

            case 603:  variableZeigen(true);
                    handeln(nr,0,1,0,0,1,0,0,0,0,0); break;

                case 604: variableZeigen(true);
                    handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 605: variableZeigen(true);
                    handeln(nr,0,0,0,1,0,0,0,0,0,0); break;

                case 606: variableZeigen(false);
                    handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 607: variableZeigen(false);
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 608: variableZeigen(true);
                    handeln(nr,0,0,0,1,0,0,0,0,0,0); break;

            case 609: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,1,0,0,0,0); break;

            case 610: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,0,0,0,1,0); break;

            case 611: variableZeigen(true);
                    handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 612: variableZeigen(true);
                    handeln(nr,0,0,1,0,0,0,0,0,0,0); break;
                case 613: variableZeigen(false);
                    handeln(nr,0,0,0,2,0,0,0,0,0,0); break;
            
                case 614: variableZeigen(false);
                    handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 615: variableZeigen(true);
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 616: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,0,0,0,2,0); break;
                case 617: variableZeigen(true);
                    handeln(nr,0,0,0,0,0,1,0,0,0,0); break;

                // Mapping operations ask for points, lines, planes or existing mappings. Mode 707
                // needs two mappings to chain and 708 one to invert, and both check objAnz again
                // before calling handeln.
                case 700: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 701: winkelEingabe();
                    if(Geopro.dimension==2) handeln(nr,1,1,0,0,0,0,0,0,0,0);
                    else handeln(nr,1,2,0,0,0,0,0,0,0,0);break;
                case 702: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 703: if(objAnz(21,1)) handeln(nr,0,0,1,0,0,0,0,0,0,0);
                    break;
                case 704: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                // Scaling asks for a factor from streckEingabe and one centre point.
                case 705: streckEingabe();
                    handeln(nr,1,1,0,0,0,0,0,0,0,0); break;
                case 706: handeln(nr,0,0,0,0,1,0,0,0,0,0); break;
                case 707: if(objAnz(7,2)) handeln(nr,0,0,0,0,0,0,0,2,0,0); break;
                case 708: if(objAnz(7,1)) handeln(nr,0,0,0,0,0,0,0,1,0,0); break;
                case 709: handeln(nr,0,3,0,0,0,0,0,0,0,0); break;
                case 710: if(objAnz(21,1)) handeln(nr,0,2,1,0,0,0,0,0,0,0); break;
                case 718: handeln(nr,0,6,0,0,0,0,0,0,0,0); break;
                // Matrix and complex mappings need only their typed input, which counts as one
                // parameter.
                case 719: matrixEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;
                case 720: komplexEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0); break;

                // Modes 800 and 801 open the font controls through groessenEingabe and ask for one
                // anchor point.
                case 800: groessenEingabe();
                    handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 801: groessenEingabe();
                    handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 802: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 803: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 804:
                case 805: handeln(nr,0,2,0,0,0,0,0,0,0,0); break;
                case 806: bogradEingabe();
                    handeln(nr,1,3,0,0,0,0,0,0,0,0); break;

            case 807: handeln(nr,0,0,1,0,0,0,0,0,0,0); break;

                case 808:handeln(nr,0,2,0,0,0,0,0,0,0,0);break;

                // Function graphs and parametric curves need only their typed input.
                case 900: funktionenEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0);  break;
                case 901: handeln(nr,0,2,0,0,0,0,0,0,0,0);break;
                case 902:
                case 903:paraKurvenEingabe();
                    handeln(nr,1,0,0,0,0,0,0,0,0,0);  break;
                case 904: handeln(nr,0,3,0,0,0,0,0,0,0,0);break;
                // The Bézier curve asks for up to Ortslinie.maxPunkte points.
                case 905: handeln(nr,0,Ortslinie.maxPunkte,0,0,0,0,0,0,0,0);break;
                case 906: handeln(nr,0,1,1,0,0,0,0,0,0,0); break;
                case 909: handeln(nr,0,0,0,0,0,0,0,1,1,0);break;

                case 912: handeln(nr,0,0,1,0,0,0,0,1,0,0);break;

                // Each region operation opens the operation choice and asks for two shapes: two
                // polygons, two lines, or one line and one polygon.
                case 1001: gebietsEingabe();
                    handeln(nr,0,0,0,2,0,0,0,0,0,0); break;
                case 1002: gebietsEingabe();
                    handeln(nr,0,0,2,0,0,0,0,0,0,0); break;
                case 1003: gebietsEingabe();
                    handeln(nr,0,0,1,1,0,0,0,0,0,0); break;
                case 1004: gebietsEingabe();
                    handeln(nr,0,0,1,1,0,0,0,0,0,0); break;

                case 1101: handeln(nr,0,1,0,0,0,0,0,0,0,0); break;
                case 1103: handeln(nr,0,0,0,0,0,1,0,0,0,0); break;

                }
        }

	  // Repaint runs on every call, so both a palette insertion and a new mode redraw the icons.
	  repaint();
	}

	/**
	 * Resets the parameter bar: it hides the 3 by 2 matrix fields and the clear button, sets label
	 * and text, and shows each control according to its flag. komp and anaWahl are always hidden
	 * here, and only the shorter overloads show them again. At the end namenZeigen gets objektArt
	 * <= 10, and the name field is focused with its text selected.
	 */
	void para(String lab, String txt, boolean ok, // Anfangsbesetzung der Parameterleiste
			boolean para, boolean zeig, boolean gross, boolean gebiet, boolean regress,
			boolean kurs, boolean fett, boolean rand) // Parameterleiste

	{
		// mat is used from index 1, with rows 1 to 3 and columns 1 to 2, so index 0 in each
		// dimension is not touched here.
		for (int i = 1; i <= 3; i++) {
			for (int j = 1; j <= 2; j++) {
				Attribute.mat[i][j].setVisible(false);
			}
		}
		Attribute.clear.setVisible(false);
		Attribute.ok.setVisible(ok);
		Attribute.paraLabel.setText(lab);
		Attribute.paraLabel.setVisible(true);
		Attribute.paraEingabe.setText(txt);
		Attribute.paraEingabe.setVisible(para);
		Attribute.zeig.setVisible(zeig);
		Attribute.kurs.setVisible(kurs);
		Attribute.fett.setVisible(fett);
		Attribute.rand.setVisible(rand);
		Attribute.groessenWahl.setVisible(gross);
		Attribute.komp.setVisible(false);
		Attribute.regressWahl.setVisible(regress);
		Attribute.gebietWahl.setVisible(gebiet);
		Attribute.anaWahl.setVisible(false);
		namenZeigen(Geopro.objektArt <= 10);
		Attribute.nameEingabe.requestFocus();
		Attribute.nameEingabe.selectAll();
	}

	void para(String lab, String txt, boolean ok, // Parameterleiste für Matrix
			boolean neu, int art) {
		// Starts from the full reset with OK shown. For art 0 the six matrix fields are shown and,
		// when neu is true, emptied; any other art leaves them hidden.
		para(lab, txt, true, false, false, false, false, false, false, false, false);

		if (art == 0) {
			for (int i = 1; i <= 3; i++) {
				for (int j = 1; j <= 2; j++) {
					if (neu) Attribute.mat[i][j].setText("");
					Attribute.mat[i][j].setVisible(true);
				}
			}
			Attribute.clear.setVisible(true);
			return;
		}
	}

	void para(String lab, String txt, boolean ok, boolean para, boolean komp) {
		// Builds the bar with OK and the input field. The last of the three setVisible calls
		// decides, so komp ends up visible exactly when the komp argument is true; label and text
		// are set afterwards.
		para(lab, "", true, true, false, false, false, false, false, false, false);
		Attribute.komp.setVisible(ok);
		Attribute.komp.setVisible(para);
		Attribute.komp.setVisible(komp);
		Attribute.paraLabel.setText(lab);
		Attribute.paraEingabe.setText(txt);
		Attribute.paraLabel.setVisible(true);
	}

	void para(String lab, String txt, boolean ok) // Anfangsbesetzung Parameterleiste
	{
		// Used for picking CAS points: the input field stays hidden and the anaWahl choice box is
		// shown instead.
		para(lab, "", ok, false, false, false, false, false, false, false, false);
		Attribute.paraLabel.setText(lab);
		Attribute.paraLabel.setVisible(true);
		Attribute.anaWahl.setVisible(true);
	}

	void para(String txt) // Nur Parametertext setzen
	{
		// Changes only the input text and leaves all visibility as it is.
		Attribute.paraEingabe.setText(txt);
	}

	void anaPunkteEingabe() {
		String lab = "Punkte:";
		// Refills the choice box with the names of all Anageo points in index order before showing
		// it; with no points the box has no entries.
		Attribute.anaWahl.removeAllItems();
		for (int i = 0; i < Anageo.Punkt.anzahl; i++)
			Attribute.anaWahl.addItem(((Anageo.Punkt) Anageo.punkt[i]).name);
		para(lab, "", true);
	} // Auswahlbox ein

	void festpunktEingabe() {
		String lab;
		// The label follows whether the komp check box is selected, not whether it is visible: "x
		// + yi =" for complex input, otherwise two or three coordinates by dimension. para then
		// shows komp so the choice can be changed.
		if (Attribute.komp.isSelected()) lab = "x + yi =";
		else if (Geopro.dimension == 2) lab = "x,y =";
		else lab = "x,y,z =";
		para(lab, "", true, true, true);
	} // Auswahlbox aus

	void basispunktEingabe() {
		String lab;
		if (Attribute.komp.isSelected()) lab = "x + yi =";
		else if (Geopro.dimension == 2) lab = "x,y =";
		else lab = "x,y,z =";
		para(lab, "", true, true, true);
	} // Auswahlbox aus

	void abtragEingabe() {
		String lab = "Distanz =";
		// When Geopro.massVorschlag is set, the last used length is offered as the text; otherwise
		// the field starts empty. The other Eingabe helpers below follow this pattern with their
		// own stored value, showing the input field and zeig but not OK.
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktLang, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void antragEingabe() {
		// The label includes the angle unit held in Geopro.grad.
		String lab = "Winkel [" + Geopro.grad + "] =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktWink, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void teilzahlEingabe() {
		String lab = "Anz. Teilpunkte =";
		if (Geopro.massVorschlag)
			para(lab, Punkt.anzTeilpkte + "", false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}// Abtragpunkte

	void geradenEingabe() {
		String lab = "y(x) = mx+q =";
		para(lab, "", true, true, false, false, false, false, false, false, false);
	}

	void radiusEingabe() {
		String lab = "Radius =";

		if (Geopro.massVorschlag)
			para(lab, Geopro.aktLang, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void radiusEingabe1() {
		String lab = "Radius =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktLang, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void quotientEingabe() {
		String lab = "Quotient =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktQuot, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void bogenEingabe() {
		String lab = "Winkel [" + Geopro.grad + "] =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktWink, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void eckenzahlEingabe() {
		String lab = "Eckenzahl =";
		// The stored corner count becomes text through concatenation with an empty string.
		if (Geopro.massVorschlag)
			para(lab, Vieleck.aktEcken + "", false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void winkelEingabe() {
		String lab = "Winkel [" + Geopro.grad + "] =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktWink, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void streckEingabe() {
		String lab = "Faktor =";
		if (Geopro.massVorschlag)
			para(lab, Abbild.aktStrecker, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void bogradEingabe() {
		String lab = "Radius =";
		// Marke.aktRad is turned into text through Skalar.doubleString before it is shown.
		if (Geopro.massVorschlag)
			para(lab, Skalar.doubleString(Marke.aktRad), false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	} // KurvenBogen

	void dreieckEingabe() {
		String lab = "S,S,S; Winkel =";
		if (Geopro.massVorschlag) {
			// The proposal joins three sides with commas and puts the angle after a semicolon, the
			// form side,side,side;angle that the label announces.
			para(
					lab,
					Vieleck.aktAseite + "," + Vieleck.aktBseite + ","
							+ Vieleck.aktCseite + ";" + Vieleck.aktPhi,
					false, true, true, false, false, false, false, false, false);
		} else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void dreieckEingabe1() {
		String lab = "S,W,S; Winkel =";
		if (Geopro.massVorschlag) {
			para(
					lab,
					Vieleck.aktAseite + "," + Vieleck.aktPsi + ","
							+ Vieleck.aktCseite + ";" + Vieleck.aktPhi, false,
					true, true, false, false, false, false, false, false);
		} else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void wuerfelEingabe() {
		String lab = "Seite: s =";
		if (Geopro.massVorschlag)
			para(lab, Koerper.aktSeite, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void quaderEingabe() {
		String lab = "Seiten: a,b,c =";
		if (Geopro.massVorschlag)
			para(lab, Koerper.aktXseite + "," + Koerper.aktYseite + "," + Koerper.aktZseite, false, true, true, false,
					false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void platonEingabe() {
		String lab = "Halbmesser: r =";
		if (Geopro.massVorschlag)
			para(lab, Koerper.aktHalb, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void paraKurvenEingabe() {
		String lab = "x(t),y(t) ; t\u2081,t\u2082 =";
		if (Geopro.dimension == 3) lab = "x(t),y(t),z(t) ; t\u2081,t\u2082 =";
		// Function and curve input shows the OK button and the input field, but not zeig.
		para(lab, "", true, true, false, false, false, false, false, false, false);
	}

	void funktionenEingabe() {
		String lab = "y(x) ; x\u2081,x\u2082 = ";
		para(lab, "", true, true, false, false, false, false, false, false, false);
	}

	void komplexEingabe() {
		String lab = "w(z) =";
		// Uses the five-argument para with komp false, so OK and the input field show and komp
		// stays hidden.
		para(lab, "", true, true, false);
	}

	void regressEingabe() {
		String lab = "Regression:";
		para(
				lab, "", false, false, false, false, false, true, false, false, false);
	}

	void matrixEingabe() {
		String lab = "Matrix, Vektor:";
		// Shows the six matrix fields through the art-0 overload with neu false, so values typed
		// earlier stay.
		para(lab, "", false, true, 0);
	}

	void groessenEingabe() {
		String lab = "Schriftgr\u00f6ssse:";
		// Font input shows groessenWahl together with kurs, fett and rand, and no text field.
		para(lab, "", false, false, false, true, false, false, true, true, true);
	}

	void gebietsEingabe() {
		String lab = "Operation";
		para(lab, "", false, false, false, false, true, false, false, false, false);
	}

	/**
	 * Selection happens in mousePressed, so click, release, enter and drag do nothing here.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Serves the palette view for both hover and press. It finds the row z from Y with the palette
	 * pitch s + aaa = 38: Y = 50 gives (50 - 7)/38 = 1. It then checks that Y lies strictly
	 * between that row's top 45 and bottom 73. Slot 2z is the left icon and 2z + 1 the right one;
	 * a press runs or deletes the operation, and a hover only shows its text.
	 */
	void aktion(int X, int Y, // Aktionen beim Mouse-Klick oder Drag
				boolean gedrueckt, boolean shift, boolean ctrl) {
		int anzahl = 0;
		if (Geopro.dimension == 2)
			anzahl = Konstruktion.opsAnzahl2D;

		else
			anzahl = Konstruktion.opsAnzahl3D;

		// The cast truncates toward zero, so a Y just above O1, such as 3, still gives z = 0, and
		// the test against O1 below rejects it. The test z >= anzahl / 2. rejects rows past the
		// last one; with 3 operations, z = 1 is kept because 1 < 1.5.
		int z = (int) ((Y - O1 - 0.) / (s + aaa));
		if (z < 0 || z >= anzahl / 2.) return;
		if (Y <= O1 + z * (s + aaa) || Y >= O1 + z * (s + aaa) + s) return;
		int[] ops = new int[Konstruktion.opsMax + 1];
		if (Geopro.dimension == 2) ops = Konstruktion.ops2D;
		else ops = Konstruktion.ops3D;

		// Left column hit: X strictly between 5 and 33.
		if (X > L && X < L + s) {
			if (gedrueckt) {
				// Shift and Ctrl together delete the icon instead of running it. The copy skips
				// index 2z and keeps the others in order, so a sorted palette stays sorted, and
				// the count drops by one.
				if (shift && ctrl) // Ikone löschen
				{
					int j = 0;
					// The copy keeps the full palette length, so its unused slots stay 0.
					// Decrementing the count below keeps those slots out of use.
					int[] tempOps = new int[Konstruktion.opsMax + 1]; // Temp-Array
					// For example, with anzahl 5 and z 1, index 2 is skipped and entries 0, 1, 3
					// and 4 move to positions 0 to 3.
					for (int i = 0; i < anzahl; i++) {
						if (i != (2 * z)) // nicht zu löschende Operation
						{
							tempOps[j] = ops[i];
							j++;
						}
					}
					if (Geopro.dimension == 2) {
						Konstruktion.opsAnzahl2D--;
						Konstruktion.ops2D = tempOps;

					} else {
						Konstruktion.opsAnzahl3D--;
						Konstruktion.ops3D = tempOps;
					}
					return;
				}
				// aktPalette moves only to an available operation, but operation is called either
				// way, so an unavailable choice still becomes operationsModus.
				if (opStatus(ops[2 * z]))
					{
						aktPalette = ops[2 * z];
					}
				operation(false, ops[2 * z]);
			} else ikonText(ops[2 * z], false);
		} else if (X > R && X < R + s && 2 * z + 1 < anzahl) {
			if (gedrueckt) {
				if (shift && ctrl) // Ikone löschen
				{

					int j = 0;

					int[] tempOps = new int[Konstruktion.opsMax + 1]; // Temp-Array

					for (int i = 0; i < anzahl; i++) {

						if (i != (2 * z + 1)) // nicht zu löschende Operation

						{

							tempOps[j] = ops[i];

							j++;
						}
					}

					if (Geopro.dimension == 2) {
						Konstruktion.opsAnzahl2D--;
						Konstruktion.ops2D = tempOps;
					} else {
						Konstruktion.opsAnzahl3D--;
						Konstruktion.ops3D = tempOps;
					}

					return;
				}
				if (opStatus(ops[2 * z + 1]))
					{
						aktPalette = ops[2 * z + 1];
					}
				operation(false, ops[2 * z + 1]);
			} else ikonText(ops[2 * z + 1], false);
		}
	}

	/**
	 * Shows hover texts: in palette view through aktion with gedrueckt false, otherwise through
	 * position tests for each icon set, and finally repaints the info bar.
	 */
	@Override
	public void mouseMoved(MouseEvent e){
		
		int X = e.getX();
        int Y = e.getY();
    
		// The info line is cleared first, so moving over empty space ends any earlier hover text.
		// In demo mode the method stops here without repainting.
		Infoleiste.infoZeile = "";
		if (Geopro.demo) return;

	    // While an operation of a kind above 0 still waits for picks, the restart hint becomes the
	    // default text, and it stays unless the pointer is over an icon that ikonText describes.
	    if (Geopro.objektArt > 0) { // Operation aus früherer Ausführung starten
    	    if (fangAnzahl() > 0) {
    	    	Infoleiste.infoZeile = "Operation neu starten";   	    
    	    }   	    
		}
        
		  if(Geopro.paletteAktiv){
		  	aktion(X,Y, false,false,false);
		  }
		  else{
            switch (Geopro.objektArt) {
                // The hover tests follow the icon layout of paintComponent row by row, with the
                // same strict ranges as mousePressed; rows missing in the current dimension are
                // skipped by the dimension tests.
                case 0: if (Y > O2 && Y < O2+s) { // Platon
                            if (X > L && X < L+s) ikonText(11, false);
                            else if (X > R && X < R+s) ikonText(12, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(13, false);
                            else if (Geopro.dimension==3 && X > R && X < R+s) ikonText(14, false);
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(19, false);
                                else if (X > R && X < R+s) ikonText(20, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(17, false);
                                else if (X > R && X < R+s) ikonText(18, false);
                            }
                        }
                        else if (Geopro.dimension==3 && Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(19, false);
                            else if (X > R && X < R+s) ikonText(20, false);
                        }
                        else if (Geopro.dimension==3 && Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(21, false);
                            else if (X > R && X < R+s) ikonText(22, false);
                        }
                break;
                // Point set: the numbers given to ikonText match the modes mousePressed starts at
                // the same positions, with the 2D and 3D row layouts handled separately.
                case 1: if (Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(198, false);
                            else if (X > R && X < R+s) ikonText(199, false);
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(100, false); // Punkt
                            else if (X > R && X < R+s) ikonText(101, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(129, false); // Seite
                            else if (X > R && X < R+s) ikonText(104, false);
                        }
                        else if (Y > O4 && Y < O4+s) { // Translation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(111, false);
                                else if (X > R && X < R+s) ikonText(112, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(103, false);
                                else if (X > R && X < R+s) ikonText(106, false);
                            }
                        }
                        else if (Y > O5 && Y < O5+s) { // Spiegelung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(113, false);
                                else if (X > R && X < R+s) ikonText(114, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(108, false);
                                else if (X > R && X < R+s) ikonText(109, false);
                            }
                        }
                        else if (Y > O6 && Y < O6+s) { // Parallelverschiebung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(115, false);
                                else if (X > R && X < R+s) ikonText(116, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(111, false);
                                else if (X > R && X < R+s) ikonText(112, false);
                            }
                        }
                        else if (Y > O7 && Y < O7+s) { // Kollineation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(117, false);
                                else if (X > R && X < R+s) ikonText(118, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(113, false);
                                else if (X > R && X < R+s) ikonText(114, false);
                            }
                        }
                       else if (Y > O8 && Y < O8+s) { // Rotation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(121, false);
                                else if (X > R && X < R+s) ikonText(122, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(115, false);
                                else if (X > R && X < R+s) ikonText(116, false);
                            }
                        }
                        else if (Y > O9 && Y < O9+s) { // Stauchung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(123, false);
                                else if (X > R && X < R+s) ikonText(124, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(117, false);
                                else if (X > R && X < R+s) ikonText(118, false);
                            }
                        }
                        else if (Y > O10 && Y < O10+s) { // Drehstreckung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(125, false);
                                else if (X > R && X < R+s) ikonText(126, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(121, false);
                                else if (X > R && X < R+s) ikonText(122, false);
                            }
                        }
                        else if (Y > O11 && Y < O11+s) { // Euklidische Transformation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(140, false);
                                else if (X > R && X < R+s) ikonText(120, false); // Freie Achse
                            }
                            else {
                                if (X > L && X < L+s) ikonText(125, false);
                                else if (X > R && X < R+s) ikonText(126, false);
                            }
                        }
                        else if (Y > O12 && Y < O12+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(123, false);
                                else if (X > R && X < R+s) ikonText(124, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(197, false);
                                else if (X > R && X < R+s) ikonText(139, false);
                            }
                        }
                        else if (Y > O13 && Y < O13+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(131, false); // zentrische Streckung
                                else if (X > R && X < R+s) ikonText(137, false);
                            }
                        }
                        else if (Y > O14 && Y < O14+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(120, false);
                                else if (X > R && X < R+s) ikonText(130, false);
                            }
                        }
                        else if (Y > O15 && Y < O15+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(197, false);
                                else if (X > R && X < R+s) ikonText(139, false);
                            }
                        }
                        else if (Y > O20 && Y < O20+s) { // Objektzykel
                            if (X > L && X < L+s) ikonText(150, false); 
                            else if (X > R && X < R+s) ikonText(151, false);
                        }
                break;
                // Line set: circle rows are offset by k and arc rows by kk, as in paintComponent.
                case 2: if (Geopro.dimension==2 && Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(218, false);
                            else if (X > R && X < R+s) ikonText(238, false);
                        }
                        else if (Y > O2 && Y < O2+s) { // Kreis
                            if (X > L && X < L+s) ikonText(200, false);
                            else if (X > R && X < R+s) ikonText(202, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(201, false);
                            else if (Geopro.dimension==2 && X > R && X < R+s) ikonText(203, false);
                            else ikonText(209, false);
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(204, false);
                            else if (X > R && X < R+s) ikonText(205, false);
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(206, false);
                            else if (X > R && X < R+s) ikonText(207, false);
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(210, false);
                                else if (X > R && X < R+s) ikonText(211, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(214, false);
                                else if (X > R && X < R+s) ikonText(215, false);
                            }
                        }
                        else if (Y > O7 && Y < O7+s) {
                            if (X > L && X < L+s) ikonText(212, false);
                            if (Geopro.dimension==3) {
                                if (X > R && X < R+s) ikonText(213, false);
                            }
                            else if (X > R && X < R+s) ikonText(217, false);
                        }
                        else if (Y > O8+k && Y < O8+s+k) {
                            if (X > L && X < L+s) ikonText(220, false); // Kegelschnitt
                            else if (X > R && X < R+s) ikonText(221, false);
                        }
                        else if (Y > O9+k && Y < O9+s+k) {
                            if (X > L && X < L+s) ikonText(222, false); // Linie
                            else if (Geopro.dimension==2 && X > R && X < R+s) ikonText(223, false);
                            else ikonText(224, false);
                        }
                        else if (Y > O10+k && Y < O10+s+k) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(225, false);
                                else if (X > R && X < R+s) ikonText(224, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(225, false);
                                else if (X > R && X < R+s) ikonText(226, false);
                            }
                        }
                        else if (Geopro.dimension==3 && Y > O11+k && Y < O11+s+k) {
                            if (X > L && X < L+s) ikonText(227, false); // Regelfläche
                            else if (X > R && X < R+s) ikonText(228, false);
                        }
                        else if (Geopro.dimension==2 && Y > O11+kk && Y < O11+s+kk) {
                            if (X > L && X < L+s) ikonText(231, false);
                            else if (X > R && X < R+s) ikonText(230, false);
                        }
                        else if (Y > O12+kk && Y < O12+s+kk) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(234, false);
                                else if (X > R && X < R+s) ikonText(233, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(231, false);
                                else if (X > R && X < R+s) ikonText(230, false);
                            }
                        }
                        else if (Y > O13+kk && Y < O13+s+kk) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(232, false);
                                else if (X > R && X < R+s) ikonText(239, false);
                            }
                            else {
                                if (X > R && X < R+s) ikonText(239, false); // konvexer Körper
                            }
                        }
                        else if (Y > O20 && Y < O20+s) {
                            if (X > L && X < L+s) ikonText(240, false);
                            else if (X > R && X < R+s) ikonText(241, false); // Schatten, Vision
                        }
                        else if (Y > O21 && Y < O21+s) {
                            if (Geopro.dimension==2 && X > L && X < L+s) ikonText(242, false); // Ziehen
                        }
                break;
                case 3: if (Geopro.dimension==2 && Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(305, false); // Wahrheitstafel
                            else if (X > R && X < R+s) ikonText(308, false); // Leere Tafel
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(300, false); // Bild2D
                            else if (X > R && X < R+s) ikonText(301, false); // Szene3D
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(306, false); // Abdecken
                                }
                                else ikonText(302, false); // Abdecken
                            }   
                            else if (X > R && X < R+s){
                                if (Geopro.dimension==2) ikonText(303, false);
                                else ikonText(307, false); // Faksimile 
                            }   
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(302, false); // Abdecken
                                }
                                else ikonText(304, false); // Glas 
                            }   
                            else if (X > R && X < R+s){
                                if (Geopro.dimension==2) ikonText(307, false); // Faksimile 
                                else ikonText(303, false);
                            }   
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(310, false); // Foto
                            else if (X > R && X < R+s) { // Wiss. Bild  
                                ikonText(309, false);  
                            }   
                        }
                break;
                case 4: if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(400, false); // Dok   
                            else if (X > R && X < R+s) ikonText(401, false); // Quader   
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(402, false); // Bibliothek   
                            else if (X > R && X < R+s) ikonText(403, false); // Links    
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(404, false); // Buch   
                            else if (X > R && X < R+s) ikonText(405, false); // Terminkalender   
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(406, false); // Stundenplan   
                            else if (X > R && X < R+s) ikonText(407, false); // Phones    
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(411, false); // Alarm   
                            else if (X > R && X < R+s) ikonText(412, false); // Plugin  
                        }
                        else if (Y > O7 && Y < O7+s) {
                            if (X > L && X < L+s) ikonText(413, false); // Web 
                            else if (X > R && X < R+s){
                                         ikonText(409, false); // 3D aus 2D  
                            }   
                        }
                        else if (Y > O8+k && Y < O8+s+k) {
                            if (X > L && X < L+s) ikonText(420, false); // Besprechung 
                            else if (X > R && X < R+s)ikonText(421, false); // Zitat (Quellenquader)    
                        }
                        else if (Y > O9+k && Y < O9+s+k) {
                            if (X > L && X < L+s) ikonText(422, false); // Anmerkungen 
                            else if (X > R && X < R+s)ikonText(423, false); // Text
                        }
                        else if (Y > O10+k && Y < O10+s+k) {
                            if (X > L && X < L+s) ikonText(424, false); // Zeitraum 
                            else if (X > R && X < R+s)ikonText(439, false); // Körper
                        }
                break;
                case 5: if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(500, false); // Equ 
                            else if (X > R && X < R+s)ikonText(501, false); // Implies 
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(502, false); // If then
                            else if (X > R && X < R+s)ikonText(504, false); // Objekt erzeugen
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(503, false); // Objekt abbilden 
                            else if (X > R && X < R+s)ikonText(505, false); // Menge
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(506, false); // MyChoices 
                            else if (X > R && X < R+s)ikonText(507, false); // MyChoice
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(508, false);
                            else if (X > R && X < R+s)ikonText(509, false);
                        }
                        else if (Y > O7 && Y < O7+s) {
                            if (X > L && X < L+s) ikonText(510, false); 
                            else if (X > R && X < R+s)ikonText(511, false);
                        }
                        else if (Y > O8 && Y < O8+s) {
                            if (X > L && X < L+s) ikonText(512, false);
                            else if (X > R && X < R+s)ikonText(519, false); // Bauklötze
                        }
                break;
                // Measurement set: the shared first row is tested on its own, then 2D and 3D each
                // use their own row table.
                case 6: if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(600, false); // Id
                            else if (X > R && X < R+s)ikonText(601, false);
                        }
                        if (Geopro.dimension==2) {
                            if (Y > O3 && Y < O3+s) {
                                if (X > L && X < L+s) ikonText(604, false); // Achse
                                else if (X > R && X < R+s) ikonText(615, false); 
                            }
                            else if (Y > O4 && Y < O4+s) {
                                if (X > L && X < L+s) ikonText(611, false); // Menge_B
                                else if (X > R && X < R+s) ikonText(612, false); // Menge_C
                            }
                            else if (Y > O5 && Y < O5+s) {
                                if (X > L && X < L+s) ikonText(605, false); // Drehachse
                                else if (X > R && X < R+s) ikonText(608, false); // neues Objekt anhaengen
                            }
                            else if (Y > O6 && Y < O6+s) {
                                if (X > L && X < L+s) ikonText(610, false); // Menge_A
                                else if (X > R && X < R+s) ikonText(616, false);
                            }
                            else if (Y > O7 && Y < O7+s) {
                                if (X > L && X < L+s) ikonText(614, false); // Symmetrie_0
                                else if (X > R && X < R+s) ikonText(606, false); // Objekt
                            }
                            else if (Y > O8 && Y < O8+s) {
                                if (X > L && X < L+s) ikonText(607, false); // Wandern_A_B_Feld
                                else if (X > R && X < R+s) ikonText(613, false); // symmetrische Differenz
                            }
                        }
                        else {
                            if (Y > O3 && Y < O3+s) {
                                if (X > L && X < L+s) ikonText(602, false); // Mitte
                                else if (X > R && X < R+s) ikonText(603, false); // ObjektMenge
                            }
                            else if (Y > O4 && Y < O4+s) {
                                if (X > L && X < L+s) ikonText(604, false); // Achse
                                else if (X > R && X < R+s) ikonText(615, false); 
                            }
                            else if (Y > O5 && Y < O5+s) {
                                if (X > L && X < L+s) ikonText(611, false); // Menge_B
                                else if (X > R && X < R+s) ikonText(612, false); // Menge_C
                            }
                            else if (Y > O6 && Y < O6+s) {
                                if (X > L && X < L+s) ikonText(605, false); // Drehachse
                                else if (X > R && X < R+s) ikonText(608, false); // neues Objekt anhaengen
                            }
                            else if (Y > O7 && Y < O7+s) {
                                if (X > L && X < L+s) ikonText(617, false); // Ebene
                                else if (X > R && X < R+s) ikonText(609, false); // Menge_(A_B_C)
                            }
                            else if (Y > O8 && Y < O8+s) {
                                if (X > L && X < L+s) ikonText(614, false); // Symmetrie_0
                                else if (X > R && X < R+s) ikonText(606, false); // Objekt
                            }
                            else if (Y > O9 && Y < O9+s) {
                                if (X > L && X < L+s) ikonText(607, false); // Wandern_A_B_Feld
                                else if (X > R && X < R+s) ikonText(613, false); // symmetrische Differenz
                            }
                        }
                break;
                // Mapping set: row O1 and the complex mapping at O7 + k exist only in 2D.
                case 7: if (Geopro.dimension==2 && Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(719, false); // Menge_AB
                            else if (X > R && X < R+s) ikonText(718, false);
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(700, false); // Schlange
                            else if (X > R && X < R+s) ikonText(703, false); // Komponente
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(702, false); // faerbe: einfaerben
                            else if (X > R && X < R+s) ikonText(701, false); // Wandern: ueber H_kon
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(704, false); // Umriss: Bilde Linien
                            else if (X > R && X < R+s) ikonText(705, false); // Hügel: Bilde Schicht
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(709, false);
                                }
                                else ikonText(706, false); // Menge_ZwAB
                            }
                            else if (Geopro.dimension==2 && X > R && X < R+s) ikonText(710, false);
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(707, false); // Hauesser: vielte Komponenten
                            else if (X > R && X < R+s) ikonText(708, false); // Girlande: Faden um ein Macheck
                        }
                        else if (Geopro.dimension==2 && Y > O7+k && Y < O7+k+s) {
                            if (X > L && X < L+s) ikonText(720, false); // Kuendigung
                        }
                break;
                case 8: if (Y > O1 && Y < O1+s) {
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(800, false); // In Text1
                            else if (X > R && X < R+s) ikonText(801, false);
                        }
                        else if (Geopro.dimension==2 && Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(802, false); // In Program1
                            else if (X > R && X < R+s) ikonText(803, false); // In Sprache2
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(804, false);
                            else if (X > R && X < R+s) ikonText(805, false);
                        }
                        else if (Geopro.dimension==2 && Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(807, false);
                            else if (X > R && X < R+s) ikonText(808, false);
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(806, false);
                        }
                break;
                case 9: if (Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(900, false); // Infinite Summe
                                }
                            }   
                            else if (X > R && X < R+s) {
                                if (Geopro.dimension==2) ikonText(902, false); // Verkettung 2d
                                else ikonText(903, false); // Verkettung 3d
                            }
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(904, false);
                            else if (X > R && X < R+s) ikonText(906, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(905, false); // Kurve
                                else if (X > R && X < R+s) ikonText(901, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(901, false);
                                else if (X > R && X < R+s) ikonText(909, false); // Verketten
                            }
                        }
                        else if (Geopro.dimension==2 && Y > O4 && Y < O4+s) {
                                if (X > L && X < L+s) ikonText(912, false);
                                else if (X > R && X < R+s) ikonText(909, false);
                        }
                break;
                case 10: if (Y > O2 && Y < O2+s) {
                             if (X > L && X < L+s) ikonText(1001, false);
                             else ikonText(1002, false);
                         }
                         else if (Y > O3 && Y < O3+s) {
                             if (X > L && X < L+s) ikonText(1003, false);
                             else ikonText(1004, false);
                         }
                 break;
                 case 11: if (Y > O2 && Y < O2+s) { // Zahl
                              if (X > L && X < L+s) ikonText(1101, false);
                          }
                          else if (Y > O3 && Y < O3+s) {
                              if (Geopro.dimension==3) {
                                  if (X > L && X < L+s) ikonText(1103, false);
                              }
                          }
                 break;
            } // switch Ende 
		  }
		// The info bar is repainted after every move so the new text appears.
		Geopro.infoLeiste.repaint();
	} // mouseMoved Ende

    @Override
    public void mouseExited(MouseEvent e) {
        // Leaving the panel puts the pick prompt from objektWunsch back into the info line.
        Infoleiste.infoZeile = Geopro.objektWuensche;
        Geopro.infoLeiste.repaint();
        repaint();
    }

/**
 * Maps a press to a view action or an operation. In palette view aktion decides. Otherwise each
 * objektArt case tests the rows paintComponent drew for that set, using the same strict ranges as
 * mouseMoved, and calls operation with ctrl, so a Ctrl press adds the mode to the palette instead
 * of starting it.
 */
@Override
public void mousePressed(MouseEvent e)
{ int X = e.getX(), Y = e.getY();
  // Nothing is selected in demo mode, but the panel is still repainted at the end.
  boolean shift = e.isShiftDown();
  // a press with only the right mouse button held counts as Ctrl
  boolean ctrl = e.isControlDown() || e.getModifiersEx() == 4096;
  if(! Geopro.demo)
  { if(Geopro.paletteAktiv) aktion(X, Y, true, shift, ctrl);
    else
    { switch(Geopro.objektArt)
    { case 0:
        if(Y > O2 && Y < O2+s)
        { Geopro.anima = 0;
          // Any press in row O2 stops the animation first, even between the icons. The left icon
          // sets status 0 and restores the standard view, and in 3D also resets the lamp vector;
          // the right icon sets status 1.
          if(X > L && X < L+s)
          { Geopro.status = 0;
            if(Geopro.dimension == 2) { Geopro.plantafel.standard(); Geopro.plantafel.aktuell(); }
            else { Geopro.bildtafel.standard(); Geopro.bildtafel.aktuell(); Geopro.lampe = new Vektor3D(8.0,14.0,15.0); }
            ikonText(11,true);
          }
          else if(X > R && X < R+s)
          { Geopro.status = 1; ikonText(12,true); }
          // These redraws and checks run for any press in row O2, also one that hits neither icon.
          Geopro.neuZeichnen(); GeoFenster.faktorwahl(); GeoFenster.neuCheck();
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s)
          { Geopro.status = 2; ikonText(13,true); Geopro.unsauber(); }
          else if(Geopro.dimension == 3 && X > R && X < R+s)
          { Geopro.status = 3; ikonText(14,true); Geopro.unsauber(); }
        }
        else if(Y > O4 && Y < O4+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) { Geopro.rollenH =! Geopro.rollenH; rollbalkenHorizontal(); }
            else if(X > R && X < R+s) { Geopro.rollenV =! Geopro.rollenV; rollbalkenVertikal(); }
          }
          else
          { if(X > L && X < L+s)
            { Geopro.riss = 1; ikonText(17,true); neuerRiss(); }
            else if(X > R && X < R+s)
            { Geopro.riss = 4; ikonText(18,true); neuerRiss(); }
          }
        }
        else if(Geopro.dimension == 3 && Y > O5 && Y < O5+s)
        { if(X > L && X < L+s)
          { Geopro.rollenH =! Geopro.rollenH; rollbalkenHorizontal(); ikonText(19,true); }
          else if(X > R && X < R+s)
          { Geopro.rollenV =! Geopro.rollenV; rollbalkenVertikal(); ikonText(20,true); }
        }
        else if(Geopro.dimension == 3 && Y > O6 && Y < O6+s)
        { if(X > L && X < L+s)
          { if(Geopro.anima == 1) Geopro.anima = 0; else Geopro.anima = 1; ikonText(21,true); neueBewegung(); }
          else if(X > R && X < R+s)
          { if(Geopro.anima == 2) Geopro.anima = 0; else Geopro.anima = 2; ikonText(22,true); neueBewegung(); }
        }
        break;
      case 1:
        // Rows O1 and O2 are tested by separate ifs before the else-if chain. The row ranges do
        // not overlap, so one press still starts at most one operation.
        if(Y > O1 && Y < O1+s)
        { if(X > L && X < L+s) operation(ctrl, 198);
          else if(X > R && X < R+s) operation(ctrl, 199);
        }
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 100);
          else if(X > R && X < R+s) operation(ctrl, 101);
        }
        if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 129);
          else if(X > R && X < R+s) operation(ctrl, 104);
        }
        else if(Y > O4 && Y < O4+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 111);
            else if(X > R && X < R+s) operation(ctrl, 112);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 103);
            else if(X > R && X < R+s) operation(ctrl, 106);
          }
        }
        else if(Y > O5 && Y < O5+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 113);
            else if(X > R && X < R+s) operation(ctrl, 114);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 108);
            else if(X > R && X < R+s) operation(ctrl, 109);
          }
        }
        else if(Y > O6 && Y < O6+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 115);
            else if(X > R && X < R+s) operation(ctrl, 116);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 111);
            else if(X > R && X < R+s) operation(ctrl, 112);
          }
        }
        else if(Y > O7 && Y < O7+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 117);
            else if(X > R && X < R+s) operation(ctrl, 118);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 113);
            else if(X > R && X < R+s) operation(ctrl, 114);
          }
        }
        else if(Y > O8 && Y < O8+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 121);
            else if(X > R && X < R+s) operation(ctrl, 122);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 115);
            else if(X > R && X < R+s) operation(ctrl, 116);
          }
        }        
        else if(Y > O9 && Y < O9+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 123);
            else if(X > R && X < R+s) operation(ctrl, 124);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 117);
            else if(X > R && X < R+s) operation(ctrl, 118);
          }
        }
        else if(Y > O10 && Y < O10+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 125);
            else if(X > R && X < R+s) operation(ctrl, 126);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 121);
            else if(X > R && X < R+s) operation(ctrl, 122);
          }
        }
        else if(Y > O11 && Y < O11+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 140);
            else if(X > R && X < R+s) operation(ctrl, 120);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 125);
            else if(X > R && X < R+s) operation(ctrl, 126);
          }
        }
        else if(Y > O12 && Y < O12+s+a)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 123);
            else if(X > R && X < R+s) operation(ctrl, 124);            
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 197);
            if(X > R && X < R+s) operation(ctrl, 139);
          }
        }
        else if(Y > O13 && Y < O13+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 131);
            else if(X > R && X < R+s) operation(ctrl, 137);
          }
        }
        else if(Y > O14 && Y < O14+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 120);
            else if(X > R && X < R+s) operation(ctrl, 130);
          }
        }
        else if(Y > O15 && Y < O15+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 139);
            else if(X > R && X < R+s) operation(ctrl, 139);
          }
        }
        else if(Y > O20 && Y < O20+s)
        { if(X > L && X < L+s) operation(ctrl, 150);
          else if(X > R && X < R+s) operation(ctrl, 151);
        }
        break;
      case 2:
        // Line set: presses use the same positions as the line hover tests, including the k and kk
        // offsets of the circle and arc rows.
        if(Geopro.dimension == 2 && (Y > O1 && Y < O1+s))
        { if(X > L && X < L+s) operation(ctrl, 218);
          else if(X > R && X < R+s) operation(ctrl, 238);
        }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 200);
          else if(X > R && X < R+s) operation(ctrl, 202);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 201);
          else if(Geopro.dimension == 2 && X > R && X < R+s) operation(ctrl, 203);
          else operation(ctrl, 209);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 204);
          else if(X > R && X < R+s) operation(ctrl, 205);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 206);
          else if(X > R && X < R+s) operation(ctrl, 207);
        }
        else if(Y > O6 && Y < O6+s)
        { if(Geopro.dimension == 3)
          { if(X > L && X < L+s) operation(ctrl, 210);
            else if(X > R && X < R+s) operation(ctrl, 211);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 214);
            else if(X > R && X < R+s) operation(ctrl, 215);
          }
        }
        else if(Y > O7 && Y < O7+s)
        { if(X > L && X < L+s) operation(ctrl, 212);
          if(Geopro.dimension == 3)
          { if(X > R && X < R+s) operation(ctrl, 213);
          }
          else { if(X > R && X < R+s) operation(ctrl, 217); }
        }
        else if(Y > O8+k && Y < O8+s+k)
        { if(X > L && X < L+s) operation(ctrl, 220);
          else if(X > R && X < R+s) operation(ctrl, 221);
        }
        else if(Y > O9+k && Y < O9+s+k)
        { if(X > L && X < L+s) operation(ctrl, 222);
          else if(Geopro.dimension == 2 && X > R && X < R+s) operation(ctrl, 223);
          else operation(ctrl, 224);
        }
        else if(Y > O10+k && Y < O10+s+k)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 225);
            else if(X > R && X < R+s) operation(ctrl, 224);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 225);
            else if(X > R && X < R+s) operation(ctrl, 226);
          }
        }
        else if(Geopro.dimension == 3 && (Y > O11+k && Y < O11+s+k))
        { if(X > L && X < L+s) operation(ctrl, 227);
          else if(X > R && X < R+s) operation(ctrl, 228);
        }
        else if(Geopro.dimension == 2 && (Y > O11+kk && Y < O11+s+kk))
        { if(X > L && X < L+s) operation(ctrl, 231);
          else if(X > R && X < R+s) operation(ctrl, 230);
        }
        else if(Y > O12+kk && Y < O12+s+kk)
       { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 234);
            else if(X > R && X < R+s) operation(ctrl, 233);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 231);
            else if(X > R && X < R+s) operation(ctrl, 230);
          }
        }
        else if(Y > O13+kk && Y < O13+s+kk)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 232);
            else if(X > R && X < R+s) operation(ctrl, 239);
          }
          else if(X > R && X < R+s) operation(ctrl, 239);
        }
        else if(Y > O20 && Y < O20+s)
        { if(X > L && X < L+s) operation(ctrl, 240);
          else if(X > R && X < R+s) operation(ctrl, 241);
        }
        else if(Y > O21 && Y < O21+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 242);
          }
        }
        // a click beside the icons repeats the current mode
        else operation(ctrl, Geopro.geradenModus);
        break;
      case 3:
        // Polygon set: in rows O3 and O4 the dimension decides which mode each column starts,
        // matching the order paintComponent draws in each dimension.
        if(Geopro.dimension == 2 && (Y > O1 && Y < O1+s))
        { if(X > L && X < L+s) operation(ctrl, 305);
          else if(X > R && X < R+s) operation(ctrl, 308);
        }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 300);
          else if(X > R && X < R+s) operation(ctrl, 301);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s)
          { if(Geopro.dimension == 2) operation(ctrl, 306);
            else operation(ctrl, 302);
          }
          else if(X > R && X < R+s)
          { if(Geopro.dimension == 2) operation(ctrl, 303);
            else operation(ctrl, 307);
          }
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s)
          { if(Geopro.dimension == 2) operation(ctrl, 302);
            else operation(ctrl, 304);
          }
          else if(X > R && X < R+s)
          { if(Geopro.dimension == 2) operation(ctrl, 307);
            else operation(ctrl, 303);
          }
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 310);
          else if(X > R && X < R+s) operation(ctrl, 309);
        }
        else operation(ctrl, Geopro.vieleckModus);
        break;
      case 4:
        // Plane set: the sphere rows use the extra k offset, and a press outside all rows restarts
        // ebenenModus.
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 400);
          else if(X > R && X < R+s) operation(ctrl, 401);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 402);
          else if(X > R && X < R+s) operation(ctrl, 403);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 404);
          else if(X > R && X < R+s) operation(ctrl, 405);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 406);
          else if(X > R && X < R+s) operation(ctrl, 407);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 411);
          else if(X > R && X < R+s) operation(ctrl, 412);
        }
        else if(Y > O7 && Y < O7+s)
        { if(X > L && X < L+s) operation(ctrl, 413);
          else if(X > R && X < R+s) operation(ctrl, 409);
        }
        else if(Y > O8 +k && Y < O8+s+k)
        { if(X > L && X < L+s) operation(ctrl, 420);
          else if(X > R && X < R+s) operation(ctrl, 421);
        }
        else if(Y > O9 +k && Y < O9+s+k)
        { if(X > L && X < L+s) operation(ctrl, 422);
          else if(X > R && X < R+s) operation(ctrl, 423);
        }
        else if(Y > O10 +k && Y < O10+s+k)
        { if(X > L && X < L+s) operation(ctrl, 424);
          else if(X > R && X < R+s) operation(ctrl, 439);
        }
        else operation(ctrl, Geopro.ebenenModus);
        break;
      case 5:
        // Solid set: prisms in the left column and pyramids in the right, as drawn, so 504 sits
        // beside 502.
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 500);
          else if(X > R && X < R+s) operation(ctrl, 501);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 502);
          else if(X > R && X < R+s) operation(ctrl, 504);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 503);
          else if(X > R && X < R+s) operation(ctrl, 505);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s) operation(ctrl, 506);
          else if(X > R && X < R+s) operation(ctrl, 507);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 508);
          else if(X > R && X < R+s) operation(ctrl, 509);
        }
        else if(Y > O7 && Y < O7+s)
        { if(X > L && X < L+s) operation(ctrl, 510);
          else if(X > R && X < R+s) operation(ctrl, 511);
        }
        else if(Y > O8 && Y < O8+s)
        { if(X > L && X < L+s) operation(ctrl, 512);
          else if(X > R && X < R+s) operation(ctrl, 519);
        }
        else operation(ctrl, Geopro.koerperModus);
         break;
      case 6:
        // Measurement set: the first row is an if of its own, and a press outside the rows starts
        // nothing, unlike most other sets.
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 600);
          else if(X > R && X < R+s) operation(ctrl, 601);
        }
        if(Geopro.dimension == 2)
        { if(Y > O3 && Y < O3+s)
          { if(X > L && X < L+s) operation(ctrl, 604);
            else if(X > R && X < R+s) operation(ctrl, 615);
          }
          else if(Y > O4 && Y < O4+s)
          { if(X > L && X < L+s) operation(ctrl, 611);
            else if(X > R && X < R+s) operation(ctrl, 612);
          }
          else if(Y > O5 && Y < O5+s)
          { if(X > L && X < L+s) operation(ctrl, 605);
            else if(X > R && X < R+s) operation(ctrl, 608);
          }
          else if(Y > O6 && Y < O6+s)
          { if(X > L && X < L+s) operation(ctrl, 610);
            else if(X > R && X < R+s) operation(ctrl, 616);
          }
          else if(Y > O7 && Y < O7+s)
          { if(X > L && X < L+s) operation(ctrl, 614);
            else if(X > R && X < R+s) operation(ctrl, 606);
          }
          else if(Y > O8 && Y < O8+s)
          { if(X > L && X < L+s) operation(ctrl, 607);
            else if(X > R && X < R+s) operation(ctrl, 613);
          }
        }
        else
        { if(Y > O3 && Y < O3+s)
          { if(X > L && X < L+s) operation(ctrl, 602);
            else if(X > R && X < R+s) operation(ctrl, 603);
          }
          else if(Y > O4 && Y < O4+s)
          { if(X > L && X < L+s) operation(ctrl, 604);
            else if(X > R && X < R+s) operation(ctrl, 615);
          }
          else if(Y > O5 && Y < O5+s)
          { if(X > L && X < L+s) operation(ctrl, 611);
            else if(X > R && X < R+s) operation(ctrl, 612);
          }
          else if(Y > O6 && Y < O6+s)
          { if(X > L && X < L+s) operation(ctrl, 605);
            else if(X > R && X < R+s) operation(ctrl, 608);
          }
          else if(Y > O7 && Y < O7+s)
          { if(X > L && X < L+s) operation(ctrl, 617);
            else if(X > R && X < R+s) operation(ctrl, 609);
          }
          else if(Y > O8 && Y < O8+s)
          { if(X > L && X < L+s) operation(ctrl, 614);
            else if(X > R && X < R+s) operation(ctrl, 606);
          }
          else if(Y > O9 && Y < O9+s)
          { if(X > L && X < L+s) operation(ctrl, 607);
            else if(X > R && X < R+s) operation(ctrl, 613);
          }
        }
        break;
      case 7:
        // Mapping set: in row O4 the right test is a separate if, but the two column ranges cannot
        // both hold for one X.
        if(Geopro.dimension == 2 && (Y > O1 && Y < O1+s))
        { if(X > L && X < L+s) operation(ctrl, 719);
          else if(X > R && X < R+s) operation(ctrl, 718);
        }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 700);
          else if(X > R && X < R+s) operation(ctrl, 703);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 702);
          else if(X > R && X < R+s) operation(ctrl, 701);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 704);
          if(X > R && X < R+s) operation(ctrl, 705);
        }
        else if(Y > O5 && Y < O5+s)
        { if(X > L && X < L+s)
          { if(Geopro.dimension == 2) operation(ctrl, 709);
            else operation(ctrl, 706);
          }
          else if(Geopro.dimension == 2 && X > R && X < R+s) operation(ctrl, 710);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 707);
          else if(X > R && X < R+s) operation(ctrl, 708);
        }
        else if(Geopro.dimension == 2 && (Y > O7+k && Y < O7+s+k))
        { if(X > L && X < L+s) operation(ctrl, 720);
        }
        else operation(ctrl, Geopro.abbildModus);
        break;
      case 8:
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 800);
          else if(X > R && X < R+s) operation(ctrl, 801);
        }
        else if(Geopro.dimension == 2 && (Y > O3 && Y < O3+s))
        { if(X > L && X < L+s) operation(ctrl, 802);
          else if(X > R && X < R+s) operation(ctrl, 803);
        }
        else if(Y > O4 && Y < O4+s)
        { if(X > L && X < L+s) operation(ctrl, 804);
          else if(X > R && X < R+s) operation(ctrl, 805);
        }
        else if(Geopro.dimension == 2 && (Y > O5 && Y < O5+s))
        { if(X > L && X < L+s) operation(ctrl, 807);
          else if(X > R && X < R+s) operation(ctrl, 808);
        }
        else if(Y > O6 && Y < O6+s)
        { if(X > L && X < L+s) operation(ctrl, 806);
        }
        else operation(ctrl, Geopro.markenModus);
        break;
      case 9:
        // Curve set: in 3D row O1 has only the right icon, so a left press there starts nothing.
        if(Y > O1 && Y < O1+s)
        { if(Geopro.dimension == 2 && X > L && X < L+s) operation(ctrl, 900);
          else if(X > R && X < R+s)
          { if(Geopro.dimension == 2) operation(ctrl, 902);
            else operation(ctrl, 903); }
         }
        else if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 904);
          else if(X > R && X < R+s) operation(ctrl, 906);
        }
        else if(Y > O3 && Y < O3+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 905);
            else if(X > R && X < R+s) operation(ctrl, 901);
          }
          else
          { if(X > L && X < L+s) operation(ctrl, 901);
            else if(X > R && X < R+s) operation(ctrl, 909);
          }
        }
        else if(Y > O4 && Y < O4+s)
        { if(Geopro.dimension == 2)
          { if(X > L && X < L+s) operation(ctrl, 912);
            else if(X > R && X < R+s) operation(ctrl, 909);
          }
        }
        else
        { operation(ctrl, Geopro.ortslinienModus);
        }
        break;
      case 10:
        // A press outside rows O2 and O3 restarts gebietModus.
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 1001);
          else if(X > R && X < R+s) operation(ctrl, 1002);
        }
        else if(Y > O3 && Y < O3+s)
        { if(X > L && X < L+s) operation(ctrl, 1003);
          else if(X > R && X < R+s) operation(ctrl, 1004);
        }
        else operation(ctrl, Geopro.gebietModus);
        break;
      case 11:
        // A press outside the animation rows restarts animationsModus.
        if(Y > O2 && Y < O2+s)
        { if(X > L && X < L+s) operation(ctrl, 1101);
        }
        else if(Geopro.dimension == 3 && (Y > O3 && Y < O3+s))
        { if(X > L && X < L+s) operation(ctrl, 1103);
        }
        else operation(ctrl, Geopro.animationsModus);
        break;
    }
    }
    // After any press outside demo mode the error flag is cleared and the info bar is redrawn.
    Geopro.fehler = false;
    Geopro.infoLeiste.repaint();
  }
 // repaint runs even in demo mode.
 repaint();
}

}

/***Ende OPERATIONSLEISTE*********************************************************/

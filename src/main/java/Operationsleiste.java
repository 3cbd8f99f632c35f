import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JTextField;

class Operationsleiste extends Objektleiste {

  private static final long serialVersionUID = 1L;
  // FESTLEGUNGEN
  int s = 28;                  // Knopfgröße
  int a = 5;                   // Abstand im Knopfpaar
  int b = 10;                  // Abstand nach der ersten Zeile
  int aa = 10;                 // Abstand der Knopfpaare
  int aaa = 10;
  int L = 5;                   // linker Rand
  // BILDPUNKTE
  // Spaltenanfänge
  int R = L + s + a;
  // Zeilenanfänge
  int O1 = 2 + 5;
  /**
   * After the first gap of s + b, each row starts s + aa = 38 below the one before it: O1 = 7, O2
   * = 45, O3 = 83, O4 = 121.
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
   * O20 follows O16 directly, with no rows in between.
   */
  int O20 = O16 + s + aa;
  int O21 = O20 + s + aa;
  int k = 10;
  int kk = 20;
  int d = 70;
 

  boolean anfang = true;

  /**
   * These fields are static, so every instance of the bar shares them.
   */
  static int aktPalette = 0;
  static int ops = 0;
  static JTextField suchen;

  /**
   * Only the width is fixed. A height of 0 leaves the height to the layout.
   */
  public Dimension getPreferredSize() {
    return new Dimension(70, 0);
  }
  
  
  // ABFRAGEN
  static boolean objAnz(int nr, int grenze) {
    boolean ok = true;
    if (Geopro.sinnvoll) {
      int anz = 0;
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
        // The typ-filtered cases scan the global arrays from index 0 up to the current
        // construction's count for that kind, and count only the entries whose typ matches.
        case 11:
          for (int i = 0; i < Geopro.konstruktion[kNr].punktZahl; i++)
            if (Geopro.punkt[i].typ == 102)
              anz++;
          break;
        case 12:
          for (int i = 0; i < Geopro.konstruktion[kNr].punktZahl; i++)
            if (Geopro.punkt[i].typ >= 102)
              anz++;
          break;
        // This count comes from Anageo.Punkt.anzahl, not from the current construction.
        case 19:
          anz = Anageo.Punkt.anzahl;
          break;
        case 20:
          for (int i = 0; i < Geopro.konstruktion[kNr].geradenZahl; i++)
            if (Geopro.gerade[i].typ == 202 || (Geopro.gerade[i].typ >= 220 && Geopro.gerade[i].typ <= 225))
              anz++;
          break;
        case 21:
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
          for (int i = 0; i < Geopro.konstruktion[kNr].vieleckZahl; i++)
            if (Geopro.vieleck[i].typ == 302 || Geopro.vieleck[i].typ == 307)
              anz++;
          break;
        case 41:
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
          for (int i = 0; i < Geopro.konstruktion[kNr].ortslinienZahl; i++)
            if (Geopro.ortslinie[i].typ == 900)
              anz++;
          break;
      }
      if (anz < grenze)
        ok = false;
    }
    return ok;
  }
  
  // KNÖPFE
  void knopf(Graphics g, int size, int x, int y, boolean pressed, int row, int col) {
    druckknopf(g, size, x, y, pressed, true);
    // The icon is drawn 3 pixels in from the button's top-left corner.
    g.drawImage(Geopro.bild[row][col], x + 3, y + 3, this);
  }
  
  /**
   * Works like knopf, but when meaningful is false a 75 % opaque rounded rectangle is laid over
   * the icon. The overlay uses passiv when pressed and aktiv otherwise.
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
      // Color's float constructor takes components from 0 to 1, hence the division by 255.
      g.setColor(new Color((float) (fill.getRed() / 255.0), (float) (fill.getGreen() / 255.0), (float) (fill.getBlue() / 255.0), alpha));
      g.fillRoundRect(x, y, size, size, 6, 6);
    }
  }
  
  //INFOBOX
  void Infobox(Graphics g, String s, int x, int y) {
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
    // pressed is true whenever Geopro.status differs from this button's number. Only the button
    // whose number equals the current status gets false.
    knopf(g, s, L, O2, Geopro.status != 0, 0, 1);
  }

  void SchubKnopf(Graphics g) {
    knopf(g, s, R, O2, Geopro.status != 1, 0, 2);
  }

  void ZoomKnopf(Graphics g) {
    // A zoomZentrum of 1 or more switches the icon from column 3 to column 22. The pressed state
    // is the same either way.
    if (Geopro.zoomZentrum >= 1)
      knopf(g, s, L, O3, !(Geopro.status == 2), 0, 22);
    else
      knopf(g, s, L, O3, !(Geopro.status == 2), 0, 3);
  }

  void DrehKippKnopf(Graphics g) {
    knopf(g, s, R, O3, Geopro.status != 3, 0, 4);
  }

  // BILDRISSE
  void BildrissKnopf(Graphics g) {
    knopf(g, s, L, O4, Geopro.riss != 1, 0, 5);
  }

  void VierrissKnopf(Graphics g) {
    knopf(g, s, R, O4, Geopro.riss != 4, 0, 6);
  }

  // DREHEN-KIPPEN OPTIONAL
  void HorizontalKnopf(Graphics g, int x, int y) {
    knopf(g, s, x, y, !Geopro.rollenH, 0, 7);
  }

  void VertikalKnopf(Graphics g, int x, int y) {
    knopf(g, s, R, y, !Geopro.rollenV, 0, 8);
  }

  // ANIMATION EIGENSCHAFTEN
  void AnimationHKnopf(Graphics g) {
    // pressed is also true whenever projektionsArt is not 0, so it is false only for anima 1 under
    // projection type 0.
    knopf1(g, s, L, O6, Geopro.anima != 1 || Geopro.projektionsArt != 0, 0, 20, opStatus(1));
  }

  void AnimationVKnopf(Graphics g) {
    knopf1(g, s, R, O6, Geopro.anima != 2 || Geopro.projektionsArt != 0, 0, 21, opStatus(2));
  }

  // TRENNSTRICH
  void Trennstrich(Graphics g, int y) {
    // A white line with a light gray line one pixel below it. Both run from L to 2 * (28 + 5) - 1
    // = 65.
    g.setColor(Color.white);
    g.drawLine(L, y, 2 * (s + a) - 1, y);
    g.setColor(Color.lightGray);
    g.drawLine(L, y + 1, 2 * (s + a) - 1, y + 1);
  }

  // FESTPUNKTMODUS
  void FestKoordinatenKnopf(Graphics g, int x, int y) {
    // In each mode button, the number compared with punktModus or geradenModus is the same one
    // passed to opStatus. The row and column arguments pick the icon from Geopro.bild.
    knopf1(g, s, x, y, (Geopro.punktModus != 198), 1, 31, opStatus(198));
  }

  void BasisKoordinatenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 199), 1, 32, opStatus(199));
  }

  void FestPunktKnopf(Graphics g, int x, int y) {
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
    knopf1(g, s, x, y, (Geopro.punktModus != 129), 1, 2, opStatus(129));
  }

  void SchnittpunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 104), 1, 3, opStatus(104));
  }

  // PUNKTMODUS
  void PunktInKnopf(Graphics g, int x, int y) {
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
    knopf1(g, s, x, y, (Geopro.punktModus != 115), 1, 8, opStatus(115));
  }

  void KreisZentrumKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 116), 1, 9, opStatus(116));
  }

  void DreieckKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 117), 1, 10, opStatus(117));
  }

  void QuadratKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 118), 1, 11, opStatus(118));
  }

  void LotFussKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 117), 1, 21, opStatus(117));
  }

  void KugelZentrumKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 118), 1, 22, opStatus(118));
  }

  void PunktSpiegelKnopf(Graphics g, int x, int y) {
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

  void EbenenSpiegelKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 125), 1, 16, opStatus(125));
  }

  void RisseKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 126), 1, 23, opStatus(126));
  }

  void EckenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 120), 1, 28, opStatus(120));
  }

  void BildPunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 139), 1, 30, opStatus(139));
  }

  void SpurpunktKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 131), 1, 26, opStatus(131));
  }

  void DurchstossKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 137), 1, 27, opStatus(137));
  }

  void EckenKnopf1(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 120), 1, 28, opStatus(120));
  }

  void EckenKnopf2(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 130), 1, 29, opStatus(130));
  }

  void TeilpunkteKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 140), 1, 37, opStatus(140));
  }

  void BasisFestKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 150), 1, 33, opStatus(150));
  }

  void GleitBasisKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.punktModus != 151), 1, 34, opStatus(151));
  }

  // GERADENMODUS
  void GleichungsKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 218), 2, 8, opStatus(218));
  }

  void AusgleichsKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 238), 2, 17, opStatus(238));
  }

  void GeradenKnopf(Graphics g, int x, int y) {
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

  void EbenenschnittKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 209), 2, 9, opStatus(209));
  }

  void ParallelenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 204), 2, 4, opStatus(204));
  }

  void LotrechtenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 205), 2, 5, opStatus(205));
  }

  void WinkelhalbKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 206), 2, 6, opStatus(206));
  }

  void HalbierKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 207), 2, 7, opStatus(207));
  }

  void HorizontalenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 214), 2, 14, opStatus(214));
  }

  void VertikalenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 215), 2, 15, opStatus(215));
  }

  void NormalenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 210), 2, 10, opStatus(210));
  }

  void AchsenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 211), 2, 11, opStatus(211));
  }

  void SeitenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 212), 2, 12, opStatus(212));
  }

  void KantenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 213), 2, 13, opStatus(213));
  }

  void TangentenKnopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 217), 2, 16, opStatus(217));
  }

  void Axiom5Knopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 209), 2, 40, opStatus(209));
  }

  void Axiom6Knopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 210), 2, 41, opStatus(210));
  }

  void Axiom7Knopf(Graphics g, int x, int y) {
    knopf1(g, s, x, y, (Geopro.geradenModus != 211), 2, 42, opStatus(211));
  }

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

  
}

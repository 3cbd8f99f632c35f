import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Drawing panel that takes mouse and mouse-motion events. The part shown builds the live preview
 * objects from the current capture state.
 */
class Bildtafel extends JPanel implements MouseListener,MouseMotionListener
{
  /**
   * These are read back as the arc's radius and start angle once bogenKlicks is 1. They are
   * static, so every panel shares them.
   */
  static double klickRadius = 0;
  static double klickWinkel = 0;
  /**
   * Sweep angle, copied into the arc preview right after bogenWinkel(X, Y) has run.
   */
  static double winkel = 0;
  
  // neue Geraden/Ebenen/... als Vorschau zeigen
  void neueObjekteZeigen(int X, int Y, boolean shift, boolean alt)
  {
    // Cleared first and set again only by a branch whose capture conditions hold. With objektArt 0
    // or below, or with no match, it stays false.
    Geopro.opAktiv = false;
    if (Geopro.objektArt > 0)
    {
      // Every branch below reads Punkt.max-1 and the capture lists and counts, so these two calls
      // come before the switch.
      hilfsPunkt(X,Y);
      paraFangen();
      
      switch (Geopro.objektArt)
      // Punkte
      {
      case 1:
        // Needs exactly one captured point and no captured line or plane. Modes up to 104, and
        // mode 139, get no preview.
        if (Geopro.punktModus>104 && Geopro.punktModus!=139 &&
                  Punkt.fangzahl==1 && Gerade.fangzahl==0 && Ebene.fangzahl==0)
          {
            Geopro.opAktiv = true;
            Geopro.vorschauPunkt.exi = true;
            Geopro.vorschauPunkt.typ = Geopro.punktModus;
            // Earlier picks sit at higher fangliste indices: her1 takes the highest, fangliste[2]
            // the slot before last, and Punkt.max-1 always the last. && binds tighter than ||, so
            // mode 124 takes three points only in 3D.
            if (Geopro.punktModus==112 || Geopro.dimension==3 && Geopro.punktModus==124)
            {
              Geopro.vorschauPunkt.her1 = Punkt.fangliste[3];
              Geopro.vorschauPunkt.her2 = Punkt.fangliste[2];
              Geopro.vorschauPunkt.her3 = Punkt.max-1;
            }
            else if (Geopro.punktModus==114)
            {
              Geopro.vorschauPunkt.her1 = Punkt.fangliste[5];
              Geopro.vorschauPunkt.her2 = Punkt.fangliste[4];
              Geopro.vorschauPunkt.her3 = Punkt.fangliste[3];
              Geopro.vorschauPunkt.her4 = Punkt.fangliste[2];
              Geopro.vorschauPunkt.her5 = Punkt.max-1;
            }
            else if (Geopro.punktModus==115 || Geopro.punktModus==122)
            {
              Geopro.vorschauPunkt.her1 = Punkt.max-1;
              Geopro.vorschauPunkt.her2 = Gerade.fangliste[1];
            }
            else if (Geopro.dimension==3 && Geopro.punktModus==117)
            {
              Geopro.vorschauPunkt.her1 = Punkt.max-1;
              Geopro.vorschauPunkt.her2 = Ebene.fangliste[1];
            }
            else if (Geopro.dimension==2 && (Geopro.punktModus==125 || Geopro.punktModus==126))
              Geopro.vorschauPunkt.her1 = Punkt.max-1;
            else
            {
              // This default covers every remaining mode, including 124 and 117 in 2D and 125/126
              // in 3D: one earlier point plus Punkt.max-1.
              Geopro.vorschauPunkt.her1 = Punkt.fangliste[2];
              Geopro.vorschauPunkt.her2 = Punkt.max-1;
            }
            // The references must be set before neueWerte runs. Name and style are copied
            // afterwards.
            Geopro.vorschauPunkt.neueWerte();
            Geopro.vorschauPunkt.gefangen = true;
            Geopro.vorschauPunkt.name = Attribute.nameEingabe.getText();
            Geopro.vorschauPunkt.farbe = Geopro.aktRand;
            Geopro.vorschauPunkt.stil = Geopro.aktStil;
            Geopro.vorschauPunkt.layer = Geopro.aktLayer;
          }
        break;
      // Geraden
      case 2:
        Geopro.vorschauGerade.zug = false;
        // Number of points still free. For example, maxPunkte 5 with fangzahl 2 gives 3.
        Gerade.vielePunkte = Gerade.maxPunkte - Punkt.fangzahl;
        // && binds tighter than ||. Mode 238 may start with several captured points as long as
        // vielePunkte is at least 1; every other mode needs exactly one.
        if (Geopro.geradenModus>0 && Messen.fangzahl==0 &&
            (Punkt.fangzahl==1 || Geopro.geradenModus==238 && Gerade.vielePunkte>=1) &&
                Gerade.fangzahl==0 && Ebene.fangzahl==0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauGerade.typ = Geopro.geradenModus;
          // Modes 234 and 217 keep exi false, so the neueWerte call at the end is skipped for
          // them. The 234 arc is built in a later branch, which needs no captured point.
          if (Geopro.vorschauGerade.typ==234)
          {
            Geopro.vorschauGerade.wink = 0;
            Geopro.vorschauGerade.exi = false;
          }
          else if (Geopro.vorschauGerade.typ==217)
            Geopro.vorschauGerade.exi = false;
          else
            Geopro.vorschauGerade.exi = true;
          // A point plus a captured line, or a captured plane for mode 210.
          if ((Geopro.geradenModus==204 || Geopro.geradenModus==205 || Geopro.geradenModus==210))
          {
            if (Geopro.geradenModus==210)
              Geopro.vorschauGerade.her2 = Ebene.fangliste[1];
            else
              Geopro.vorschauGerade.her2 = Gerade.fangliste[1];
            Geopro.vorschauGerade.her1 = Punkt.max-1;
          }
          else if (Geopro.geradenModus<204)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her2 = Punkt.max-1;
          }
          else if (Geopro.geradenModus==206)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
            Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her3 = Punkt.max-1;
          }
          else if ((Geopro.geradenModus==214 || Geopro.geradenModus==215))
          {
            if (Geopro.dimension==2)
              Geopro.vorschauGerade.her1 = Punkt.max-1;
          }
          else if (Geopro.geradenModus == 238)
          {
            // Copies the earlier picks in reverse. With maxPunkte 5 and vielePunkte 3,
            // herliste[0..2] get fangliste[5], [4], [3] and herliste[3] gets Punkt.max-1, so
            // anzahl is 4.
            for (int i = 0; i < Gerade.vielePunkte; i++)
              Geopro.vorschauGerade.herliste[i] = Punkt.fangliste[Gerade.maxPunkte-i];
            Geopro.vorschauGerade.anzahl = Gerade.vielePunkte + 1;
            Geopro.vorschauGerade.herliste[Gerade.vielePunkte] = Punkt.max-1;
            Geopro.vorschauGerade.ops = Attribute.regressWahl.getSelectedIndex();
            Geopro.vorschauGerade.neueWerte();
          }
          else if ((Geopro.geradenModus==222 || Geopro.geradenModus==223 || Geopro.geradenModus==224 || Geopro.geradenModus==221))
          {
            // Without braces, the first else belongs to the dimension test and the second to the
            // 221 test. So 221 uses two points in 2D and three in 3D, while 222 to 224 always use
            // three.
            if (Geopro.geradenModus==221)
              if (Geopro.dimension==2)
              {
                Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
                Geopro.vorschauGerade.her2 = Punkt.max-1;
              }
              else
              {
                Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
                Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
                Geopro.vorschauGerade.her3 = Punkt.max-1;
              }
            else
            {
              Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
              Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
              Geopro.vorschauGerade.her3 = Punkt.max-1;
            }
          }
          else if (Geopro.dimension==2 && Geopro.geradenModus==225)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her2 = Punkt.max-1;
            Geopro.vorschauGerade.radTerm = Geopro.aktQuot;
          }
          else if (Geopro.geradenModus==230 || Geopro.geradenModus==231)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
            Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her3 = Punkt.max-1;
            // Shift sets uhrzeiger to 1, otherwise 0. It is recomputed on every call, so releasing
            // shift flips it back.
            if (shift)
              Geopro.vorschauGerade.uhrzeiger = 1;
            else
              Geopro.vorschauGerade.uhrzeiger = 0;
          }
          else if (Geopro.geradenModus>=232 || Geopro.geradenModus==233)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her2 = Punkt.max-1;
            if (shift)
              Geopro.vorschauGerade.uhrzeiger = 1;
            else
              Geopro.vorschauGerade.uhrzeiger = 0;
          }
          else if (Geopro.geradenModus==220)
          {
            // In 3D the circle also needs the captured plane. The radius comes from the aktLang
            // term.
            if (Geopro.dimension==3)
              Geopro.vorschauGerade.her2 = Ebene.fangliste[1];
            Geopro.vorschauGerade.her1 = Punkt.max-1;
            Geopro.vorschauGerade.radTerm = Geopro.aktLang;
          }
          if (Geopro.vorschauGerade.exi)
            Geopro.vorschauGerade.neueWerte();
        }
        else if (Geopro.geradenModus == 220 && Messen.fangzahl == 1 && Punkt.fangzahl==0 && Ebene.fangzahl == 0)
        {
          // Circle whose radius follows the cursor. It is taken when one measure and no point are
          // captured, with the centre at Punkt.fangliste[1]. The computed radius is stored as a
          // term string via "" + value.
          Geopro.vorschauGerade.exi = true;
          Geopro.vorschauGerade.typ = Geopro.geradenModus;
          Geopro.vorschauGerade.art = 4;
          Geopro.vorschauGerade.zug = true;
          Geopro.vorschauGerade.her1 = Punkt.fangliste[1];
          if (Geopro.dimension == 2)
            Geopro.vorschauGerade.radTerm = "" + neuerRadius(shift,Punkt.fangliste[1],X,Y);
          else
          {
            Geopro.vorschauGerade.her2 = Ebene.fangliste[1];
            Geopro.vorschauGerade.radTerm = "" + neuerKreisradius3D(shift,Punkt.fangliste[1],Ebene.fangliste[1],X,Y);
          }
          if (Geopro.vorschauGerade.exi)
            Geopro.vorschauGerade.neueWerte();
        }
        else if (Geopro.geradenModus == 234 && Punkt.fangzahl==0)
        {
          // The arc preview has two stages. With bogenKlicks 0, the centre and start angle follow
          // the cursor. With 1, radius and start angle come from klickRadius/klickWinkel and only
          // the sweep follows.
          if (Geopro.vorschauGerade.bogenKlicks == 0)
          {
            Geopro.vorschauGerade.typ = Geopro.geradenModus;
            Geopro.vorschauGerade.art = 6;
            Geopro.vorschauGerade.her1 = Punkt.fangliste[1];
            Geopro.vorschauGerade.wink = 0;
            // Holding alt, or having no measure captured, uses the aktLang term. With exactly one
            // measure captured, the radius comes from the cursor.
            if (Messen.fangzahl == 0 ||  alt)
              Geopro.vorschauGerade.radTerm = Geopro.aktLang;
            else if (Messen.fangzahl == 1)
              Geopro.vorschauGerade.radTerm = "" + neuerRadius(shift,Punkt.fangliste[1],X,Y);
            Geopro.vorschauGerade.von = neuerWinkel(false,Punkt.fangliste[1],X,Y);
          }
          else if (Geopro.vorschauGerade.bogenKlicks == 1)
          {
            Geopro.vorschauGerade.radius = klickRadius;
            Geopro.vorschauGerade.von = klickWinkel;
            bogenWinkel(X, Y);
            Geopro.vorschauGerade.wink = winkel;
          }
          Geopro.vorschauGerade.exi = true;
          Geopro.vorschauGerade.neueWerte();
        }
        // These style fields are set on every pass, even when no branch above ran.
        Geopro.vorschauGerade.name = Attribute.nameEingabe.getText();
        // Packed colour: fill times 100 plus edge. For example, aktFlaeche 3 and aktRand 7 give
        // 307. The two parts stay separable only while aktRand is below 100.
        Geopro.vorschauGerade.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
        Geopro.vorschauGerade.dicke = Geopro.aktDicke;
        // Same packing for the line style: aktStrich 2 with aktPfeil 1 gives 12.
        Geopro.vorschauGerade.strich = Geopro.aktStrich + 10*Geopro.aktPfeil;
        Geopro.vorschauGerade.voll = Geopro.aktVoll;
        Geopro.vorschauGerade.layer = Geopro.aktLayer;
        break;
      // Vielecke
      case 3:
        // Free corners. For example, maxEcken 6 with fangzahl 2 gives 4.
        Vieleck.vieleEcken = Vieleck.maxEcken - Punkt.fangzahl;
        // && binds tighter than ||, so the vieleEcken test applies to mode 307 only. Mode 302
        // passes with any point count.
        if (Geopro.vieleckModus>0 &&
            (Punkt.fangzahl==1 || Geopro.vieleckModus==302 || Geopro.vieleckModus==307 && Vieleck.vieleEcken>=1))
        {
          Geopro.opAktiv = true;
          Geopro.vorschauVieleck.exi = true;
          Geopro.vorschauVieleck.typ = Geopro.vieleckModus;
          if (Geopro.vieleckModus==305 || Geopro.vieleckModus==308)
            Geopro.vorschauVieleck.herliste[0] = Punkt.max-1;
          else if (Geopro.vieleckModus<302)
          {
            Geopro.vorschauVieleck.herliste[0] = Punkt.fangliste[3];
            Geopro.vorschauVieleck.herliste[1] = Punkt.fangliste[2];
            Geopro.vorschauVieleck.herliste[2] = Punkt.max-1;
          }
          else if (Geopro.vieleckModus==302 || Geopro.vieleckModus==307)
          {
            // Same reversed copy as for lines. eck counts the copied slots plus the final
            // Punkt.max-1.
            for (int i = 0; i < Vieleck.vieleEcken; i++)
              Geopro.vorschauVieleck.herliste[i] = Punkt.fangliste[Vieleck.maxEcken-i];
            Geopro.vorschauVieleck.eck = Vieleck.vieleEcken + 1;
            Geopro.vorschauVieleck.herliste[Vieleck.vieleEcken] = Punkt.max-1;
          }
          else if (Geopro.vieleckModus==303 || Geopro.vieleckModus==306)
          {
            if (Geopro.dimension == 2)
            {
              Geopro.vorschauVieleck.herliste[0] = Punkt.fangliste[2];
              Geopro.vorschauVieleck.herliste[1] = Punkt.max-1;
            }
            else
            {
              Geopro.vorschauVieleck.herliste[0] = Punkt.fangliste[3];
              Geopro.vorschauVieleck.herliste[1] = Punkt.fangliste[2];
              Geopro.vorschauVieleck.herliste[2] = Punkt.max-1;
            }
          }
          // Unlike lines and planes, polygon style is set only when a preview was built.
          Geopro.vorschauVieleck.neueWerte();
          Geopro.vorschauVieleck.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauVieleck.dicke = Geopro.aktDicke;
          Geopro.vorschauVieleck.strich = Geopro.aktStrich;
          Geopro.vorschauVieleck.voll = Geopro.aktVoll;
          Geopro.vorschauVieleck.layer = Geopro.aktLayer;
          Geopro.vorschauVieleck.name = Attribute.nameEingabe.getText();
        }
        break;
      // Ebenen
      case 4:
        // Plane previews need exactly one captured point and no captured measure, line or plane.
        if (Geopro.ebenenModus > 0 && Messen.fangzahl == 0
            && Punkt.fangzahl == 1 && Gerade.fangzahl == 0 && Ebene.fangzahl == 0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauEbene.exi = true;
          Geopro.vorschauEbene.typ = Geopro.ebenenModus;
          if (Geopro.ebenenModus == 400)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[3];
            Geopro.vorschauEbene.her2 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her3 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==401)
          {
            Geopro.vorschauEbene.her2 = Gerade.fangliste[1];
            Geopro.vorschauEbene.her1 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==403)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her2 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==404)
          {
            Geopro.vorschauEbene.her2 = Ebene.fangliste[1];
            Geopro.vorschauEbene.her1 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==405)
          {
            Geopro.vorschauEbene.her2 = Gerade.fangliste[1];
            Geopro.vorschauEbene.her1 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==421)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her2 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==422)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[4];
            Geopro.vorschauEbene.her2 = Punkt.fangliste[3];
            Geopro.vorschauEbene.her3 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her4 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==423 || Geopro.ebenenModus==424)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[3];
            Geopro.vorschauEbene.her2 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her3 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==420)
          {
            Geopro.vorschauEbene.her1 = Punkt.max-1;
            // Sphere with a fixed radius, evaluated from the aktRadius term.
            Geopro.vorschauEbene.radius = Skalar.termwert(Ebene.aktRadius);
          }
          Geopro.vorschauEbene.neueWerte();
        }
        else if (Geopro.ebenenModus==420 && Messen.fangzahl == 1 && Punkt.fangzahl==0)
        {
          // Sphere whose radius follows the cursor. It is taken when one measure and no point are
          // captured, with the centre at Punkt.fangliste[1].
          Geopro.vorschauEbene.exi = true;
          Geopro.vorschauEbene.typ = Geopro.ebenenModus;
          Geopro.vorschauEbene.art = 1;
          Geopro.vorschauEbene.her1 = Punkt.fangliste[1];
          Geopro.vorschauEbene.neueWerte(neuerKugelradius(false,Punkt.fangliste[1],X,Y));
          Geopro.vorschauEbene.name = Attribute.nameEingabe.getText();
        }
        // Set on every pass, as for lines.
        Geopro.vorschauEbene.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
        Geopro.vorschauEbene.dicke = Geopro.aktDicke;
        Geopro.vorschauEbene.strich = Geopro.aktStrich;
        Geopro.vorschauEbene.voll = Geopro.aktVoll;
        Geopro.vorschauEbene.layer = Geopro.aktLayer;
        break;
      // Körper
      case 5:
        // Solids need exactly one captured point and no captured polygon.
        if (Geopro.koerperModus>0 &&
            Vieleck.fangzahl==0 && Punkt.fangzahl==1)
          {
            Geopro.opAktiv = true;
            Geopro.vorschauKoerper.exi = true;
            Geopro.vorschauKoerper.typ = Geopro.koerperModus;
            if (Geopro.koerperModus==500 || Geopro.koerperModus==508 || Geopro.koerperModus==509 || Geopro.koerperModus==510 || Geopro.koerperModus==511 || Geopro.koerperModus==512 || Geopro.koerperModus==501)
              Geopro.vorschauKoerper.herliste[0] = Punkt.max-1;
            else if (Geopro.koerperModus==502 || Geopro.koerperModus==503 || Geopro.koerperModus==504 || Geopro.koerperModus==505)
            {
              Geopro.vorschauKoerper.herliste[0] = Punkt.fangliste[4];
              Geopro.vorschauKoerper.herliste[1] = Punkt.fangliste[3];
              Geopro.vorschauKoerper.herliste[2] = Punkt.fangliste[2];
              Geopro.vorschauKoerper.herliste[3] = Punkt.max-1;
            }
            else if (Geopro.koerperModus==506 || Geopro.koerperModus==507)
            {
              // Polygon-based solids keep the polygon in slot 1 and the point in slot 0.
              Geopro.vorschauKoerper.herliste[1] = Vieleck.fangliste[1];
              Geopro.vorschauKoerper.herliste[0] = Punkt.max-1;
              }
           Geopro.vorschauKoerper.neueWerte();
           Geopro.vorschauKoerper.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
           Geopro.vorschauKoerper.dicke = Geopro.aktDicke;
           Geopro.vorschauKoerper.strich = Geopro.aktStrich;
           Geopro.vorschauKoerper.voll = Geopro.aktVoll;
           Geopro.vorschauKoerper.layer = Geopro.aktLayer;
          }
        break;
      // Messen
      case 6:
        if (Geopro.messModus > 0 && Geopro.messModus != 606
            && Punkt.fangzahl == 1 && Gerade.fangzahl == 0 && Ebene.fangzahl == 0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauMessen.exi = true;
          Geopro.vorschauMessen.typ = Geopro.messModus;
          Geopro.vorschauMessen.name = Attribute.nameEingabe.getText();
          Geopro.vorschauMessen.option = 0;
          Geopro.vorschauMessen.option = Attribute.optWahl.getSelectedIndex();
          boolean rand = Attribute.rand.isSelected();
          int s = 0;
          // The rand checkbox adds 10 to schrift, the same border offset used for marks.
          if (rand) { s = 10; }
          Geopro.vorschauMessen.schrift = s;
          if (Geopro.messModus == 600)
          {
            Geopro.vorschauMessen.her1 = Punkt.fangliste[2];
            Geopro.vorschauMessen.her2 = Punkt.max-1;
          }
          else if (Geopro.messModus == 614)
          {
            Geopro.vorschauMessen.her2 = Punkt.fangliste[2];
            // A point number of 0 or more takes precedence over Punkt.max-1 as the first
            // reference.
            if (Punkt.nummer >= 0)
              Geopro.vorschauMessen.her1 = Punkt.nummer;
            else
              Geopro.vorschauMessen.her1 = Punkt.max-1;
          }
          else if (Geopro.messModus == 601 || Geopro.messModus == 606)
          {
            Geopro.vorschauMessen.her2 = Gerade.fangliste[1];
            if (Punkt.nummer >= 0)
              Geopro.vorschauMessen.her1 = Punkt.nummer;
            else
              Geopro.vorschauMessen.her1 = Punkt.max-1;
          }
          else if (Geopro.messModus == 603)
          {
            Geopro.vorschauMessen.her2 = Ebene.fangliste[1];
            Geopro.vorschauMessen.her1 = Punkt.max-1;
          }
          else if (Geopro.messModus == 604)
          {
            Geopro.vorschauMessen.her1 = Punkt.fangliste[3];
            Geopro.vorschauMessen.her2 = Punkt.fangliste[2];
            Geopro.vorschauMessen.her3 = Punkt.max-1;
          }
          Geopro.vorschauMessen.neueWerte();
          Geopro.vorschauMessen.option("");
          Geopro.vorschauMessen.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauMessen.voll = Geopro.aktVoll;
          Geopro.vorschauMessen.layer = Geopro.aktLayer;
        }
        break;
      // Abbilden
      case 7:
        if (Geopro.abbildModus > 0 && Punkt.fangzahl == 1
            && Gerade.fangzahl == 0 && Ebene.fangzahl == 0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauAbbild.typ = Geopro.abbildModus;
          Geopro.vorschauAbbild.layer = Geopro.aktLayer;
          if (Geopro.abbildModus == 700)
          {
            Geopro.vorschauAbbild.exi = true;
            Geopro.vorschauAbbild.her1 = Punkt.fangliste[2];
            Geopro.vorschauAbbild.her2 = Punkt.max-1;
          }
          else if (Geopro.abbildModus == 718)
          {
            Geopro.vorschauAbbild.her1 = Punkt.fangliste[6];
            Geopro.vorschauAbbild.her2 = Punkt.fangliste[5];
            Geopro.vorschauAbbild.her3 = Punkt.fangliste[4];
            Geopro.vorschauAbbild.her4 = Punkt.fangliste[3];
            Geopro.vorschauAbbild.her5 = Punkt.fangliste[2];
            Geopro.vorschauAbbild.her6 = Punkt.max-1;
          }
          Geopro.vorschauAbbild.neueWerte();
          Geopro.vorschauAbbild.farbe = Geopro.aktRand;
        }
        else
          Geopro.vorschauAbbild.exi = false;
        break;
      // Marken
      case 8:
        if (Geopro.markenModus > 0 && Punkt.fangzahl == 1 && Gerade.fangzahl == 0)
        {
          boolean rand;
          Geopro.opAktiv = true;
          Geopro.vorschauMarke.exi = true;
          Geopro.vorschauMarke.typ = Geopro.markenModus;
          Geopro.vorschauMarke.phi = 0;
          if (Geopro.markenModus <= 803 || Geopro.markenModus == 807 || Geopro.markenModus == 808)
          {
            boolean kurs = Attribute.kurs.isSelected();
            boolean fett = Attribute.fett.isSelected();
            rand = Attribute.rand.isSelected();
            int s = 0;
            // Style code: kurs 1, fett 2, both 3, plus 10 with rand. For example, kurs, fett and
            // rand together give 13.
            if (kurs && fett) { s = 3; } else if (kurs) { s = 1; } else if (fett) { s = 2; }
            if (rand) { s = s + 10; }
            int g = 0;
            // The size index is read only for modes up to 801; the other marks keep size 0.
            if (Geopro.markenModus<=801) { g = Attribute.groessenWahl.getSelectedIndex(); }
            Geopro.vorschauMarke.schrift = s;
            Geopro.vorschauMarke.gross = g;
            if (Geopro.markenModus == 808)
            {
              Geopro.vorschauMarke.her1 = Punkt.fangliste[2];
              Geopro.vorschauMarke.her2 = Punkt.max-1;
              Geopro.vorschauMarke.st = 1;
            }
            else
              Geopro.vorschauMarke.her1 = Punkt.max-1;
          }
          else if (Geopro.markenModus == 804 || Geopro.markenModus == 805)
          {
            Geopro.vorschauMarke.her1 = Punkt.fangliste[2];
            Geopro.vorschauMarke.her2 = Punkt.max-1;
          }
          else if (Geopro.markenModus == 806)
          {
            Geopro.vorschauMarke.her1 = Punkt.fangliste[3];
            Geopro.vorschauMarke.her2 = Punkt.fangliste[2];
            Geopro.vorschauMarke.her3 = Punkt.max-1;
            Geopro.vorschauMarke.rad = Marke.aktRad;
          }
          Geopro.vorschauMarke.neueWerte();
          Geopro.vorschauMarke.text = Attribute.nameEingabe.getText();
          Geopro.vorschauMarke.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauMarke.dicke = Geopro.aktDicke;
          Geopro.vorschauMarke.voll = Geopro.aktVoll;
          Geopro.vorschauMarke.art = Geopro.aktWinkel;
          Geopro.vorschauMarke.layer = Geopro.aktLayer;
        }
        break;
      // Ortslinien
      case 9:
        Ortslinie.vielePunkte = Ortslinie.maxPunkte - Punkt.fangzahl;
        // Mode 905 may start with several captured points as long as vielePunkte is at least 2.
        // Other modes from 904 up need exactly one point and no captured line.
        if ((Geopro.ortslinienModus>=904 && Punkt.fangzahl == 1 && Gerade.fangzahl == 0)
            || (Geopro.ortslinienModus==905 && Ortslinie.vielePunkte >= 2))
        {
          Geopro.opAktiv = true;
          Geopro.vorschauOrtslinie.exi = true;
          Geopro.vorschauOrtslinie.typ = Geopro.ortslinienModus;
          if (Geopro.ortslinienModus==904)
          {
            Geopro.vorschauOrtslinie.her1 = Punkt.fangliste[3];
            Geopro.vorschauOrtslinie.her2 = Punkt.fangliste[2];
            Geopro.vorschauOrtslinie.her3 = Punkt.max-1;
            Geopro.vorschauOrtslinie.neueWerte();
          }
          else if (Geopro.ortslinienModus==906)
          {
            Geopro.vorschauOrtslinie.her1 = Punkt.max-1;
            Geopro.vorschauOrtslinie.her2 = Gerade.fangliste[1];
            Geopro.vorschauOrtslinie.neueWerte();
          }
          else if (Geopro.ortslinienModus==905)
          {
            // Reversed copy as for lines. Here anzahl takes the aktFein setting, and the point
            // count goes to eck instead.
            for (int i = 0; i < Ortslinie.vielePunkte; i++)
              Geopro.vorschauOrtslinie.herliste[i] = Punkt.fangliste[Ortslinie.maxPunkte-i];
            Geopro.vorschauOrtslinie.eck = Ortslinie.vielePunkte + 1;
            Geopro.vorschauOrtslinie.anzahl = Geopro.aktFein;
            Geopro.vorschauOrtslinie.herliste[Ortslinie.vielePunkte] = Punkt.max-1;
            Geopro.vorschauOrtslinie.neueWerte();
          }
          Geopro.vorschauOrtslinie.name = Attribute.nameEingabe.getText();
          Geopro.vorschauOrtslinie.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauOrtslinie.dicke = Geopro.aktDicke;
          Geopro.vorschauOrtslinie.strich = Geopro.aktStrich;
          Geopro.vorschauOrtslinie.voll = Geopro.aktVoll;   
          Geopro.vorschauOrtslinie.layer = Geopro.aktLayer;
        }
        break;
      }
    }
  }
}

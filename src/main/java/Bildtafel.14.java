import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Drawing panel for the mouse: hover decides what lies under the cursor, and dragging then acts on
 * that choice. The static fields are shared by all instances.
 */
class Bildtafel
    extends JPanel
    implements MouseListener, MouseMotionListener
{
  boolean eckenZeiger = false;
  /**
   * When false, hovering catches nothing and dragging changes nothing.
   */
  boolean mit = true;

  /**
   * Centre for zoom and edge-width drags, in panel pixels.
   */
  static int X0, Y0;
  static int mausX, mausY; // Mauszeiger bei gedrückter CTRL-Taste
  static boolean mausZentrum = false;

  /**
   * Written by both handlers; the previous mouse position must persist between events for drag
   * deltas.
   */
  static double Xneu = 0, Yneu = 0;     // neue Mauspunkt-Koordinaten
  static double Xalt = 0, Yalt = 0;     // alte Mauspunkt-Koordinaten

  static double faktor; // Variablen für Zoom und Lupe
  /**
   * Edge width in pixels, kept between 1 and 20 by the drag.
   */
  static double kante;

  public void mouseDragged(MouseEvent e)
  { int rand = 2, stelle;
    double f = 1, dX = 0, dY = 0, dX2 = 0, dY2 = 0, r1 = 0, r2 = 0;
    int X = e.getX();    // x-Bildaufbau
    int Y = e.getY();    // y-Bildaufbau
    boolean shift = e.isShiftDown();
    boolean alt = e.isAltDown();
    // The order below decides what a drag moves: outline handles first, then the tools, labels of
    // any object before the objects, then points, lines, polygons, planes, marks and loci, and the
    // view itself last. Stelle 9 means the protractor in 2D but the lamp in 3D.
    stelle = Geopro.konstruktion[Konstruktion.nummer].stelle;
    // When mit is false, nothing is dragged, but the repaint and reporting below still run. A drag
    // closer than 2 px to the border clears Punkt.nummer, so the point stops following.
    if (mit)
     { if (X > rand && Y > rand && X < getBounds().width - rand && Y < getBounds().height - rand) // innerhalb der Zeichenfläche
         { if (stelle >= 0 && stelle <= 6) // innerhalb des Umrisses
               bereichSchieben(X, Y);
           else if (Geopro.dimension == 2 && stelle >= 7 && stelle <= 9) // innerhalb des Winkeltransporteurs
               transporteurSchieben(shift, alt, X, Y);
           else if (Geopro.dimension == 2 && stelle >= 12 && stelle <= 13) // innerhalb der Koordinatenachsen-Beschriftung
               achsenschriftSchieben(shift, X, Y);
           else if (Geopro.dimension == 3 && stelle >= 9 && stelle <= 11) // innerhalb der Punktlichtquelle
               lampeSchieben(shift, X, Y);
           else if (stelle >= 14 && stelle <= 15) // innerhalb eines Bildes
               bildSchieben(shift, X, Y);
           else if (Punkt.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 1, Punkt.schriftfang, X, Y);
           else if (Gerade.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 2, Gerade.schriftfang, X, Y);
           else if (Vieleck.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 3, Vieleck.schriftfang, X, Y);
           else if (Ebene.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 4, Ebene.schriftfang, X, Y);
           else if (Messen.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 6, Messen.schriftfang, X, Y);
           else if (Marke.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 8, Marke.schriftfang, X, Y);
           else if (Ortslinie.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 9, Ortslinie.schriftfang, X, Y);
           else if (Punkt.nummer >= 0)
            { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.punkt[Punkt.nummer].basis)
               { neuesBasisObjekt(shift, alt, 1, Punkt.nummer, X, Y); // Punktmenge
                 // After each move the construction is recomputed before the panel refreshes, and
                 // anfang marks the operation bar to start anew. The same three steps follow every
                 // moving branch.
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
              else
               switch (Geopro.punkt[Punkt.nummer].typ)
                 {
                 case 100: case 101:
                     neuerBasisPunkt(shift, X, Y); // frei bewegliche Basispunkte
                     // In mode 6, or point mode 198 and up, the dragged coordinates are written to
                     // the operation bar as "x,y" or "x,y,z".
                     if (Geopro.objektModus == 6 || Geopro.punktModus >= 198)
                      { if (Geopro.dimension == 2)
                          Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x) + ","
                                                       + Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y));
                        else
                          Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x) + ","
                                                       + Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y) + ","
                                                       + Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.z));
                      }
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                 break;
                 case 102: case 129:
                     neuerGleitPunkt(X, Y); // auf Objekt bewegliche Punkte
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                 break;
                 case 103:
                     // Type 103 slides along edges in 2D but moves like a gliding point in 3D.
                     if (Geopro.dimension == 2)
                         neuerKantenPunkt(X, Y); // auf Fläche bewegliche Punkte
                     else
                         neuerGleitPunkt(X, Y); // auf Fläche bewegliche Punkte
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                 break;
                }
            }
           else if (Gerade.nummer >= 0)
            { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.gerade[Gerade.nummer].basis)
               { neuesBasisObjekt(shift, alt, 2, Gerade.nummer, X, Y); // Linienmenge
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
              else
                 if (Geopro.gerade[Gerade.nummer].typ == 220)
                   { neuerBasisKreis(shift, X, Y); // frei beweglicher Basiskreis
                     if (Geopro.objektModus == 6)
                         Geopro.operationsLeiste.para(Geopro.gerade[Gerade.nummer].radTerm); // Radiusterm als Paramter in Operationsleiste einfügen
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                   }
                 else if (Geopro.gerade[Gerade.nummer].typ == 230 || Geopro.gerade[Gerade.nummer].typ == 231)
                       { if (alt) // Uhrzeigersinn umkehren
                          { if (Geopro.gerade[Gerade.nummer].uhrzeiger == 0)
                               Geopro.gerade[Gerade.nummer].uhrzeiger = 1;
                            else
                               Geopro.gerade[Gerade.nummer].uhrzeiger = 0;
                          }
                         // Alt flips uhrzeiger on every drag event, so it alternates for as long
                         // as the drag lasts. The refresh runs with or without Alt.
                         Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                         auffrischen();
                         Geopro.operationsLeiste.anfang = true;
                       }
                       else // frei beweglicher Kreisbogen
                        if (Geopro.gerade[Gerade.nummer].typ == 234)
                           { neuerZirkelBogen(shift, X, Y);
                             Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                             auffrischen();
                             Geopro.operationsLeiste.anfang = true;
                           }
            }
           else if (Vieleck.nummer >= 0)
             { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.vieleck[Vieleck.nummer].basis)
               { neuesBasisObjekt(shift, alt, 3, Vieleck.nummer, X, Y); // Flächenmenge
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
             }
           else if (Ebene.nummer >= 0)
            { if (Geopro.ebene[Ebene.nummer].typ == 420) // frei bewegliche Basiskugel
               { neueBasisKugel(shift, X, Y);
                 if (Geopro.objektModus == 6) // Radiusterm als Paramter in Operationsleiste einfügen
                     Geopro.operationsLeiste.para(Geopro.ebene[Ebene.nummer].radTerm);
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
               }
            }
           else if (Marke.nummer >= 0)
            { if (Geopro.marke[Marke.nummer].typ == 806) // frei beweglicher Winkelbogen
               { neuerWinkelBogen(shift, X, Y);
                 if (Geopro.objektModus == 6) // Radiusterm als Paramter in Operationsleiste einfügen
                     Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.marke[Marke.nummer].rad));
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
            else // Gleitmarken
             if (Geopro.marke[Marke.nummer].typ == 807)
              { neueGleitMarke(X, Y);
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                auffrischen();
                Geopro.operationsLeiste.anfang = true;
              }
            else // Klammermarken
             if (Geopro.marke[Marke.nummer].typ == 808)
              { neueKlammerMarke(shift, X, Y);
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                auffrischen();
                Geopro.operationsLeiste.anfang = true;
              }
            }
           else if (Ortslinie.nummer >= 0)
            { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.ortslinie[Ortslinie.nummer].basis)
               { neuesBasisObjekt(shift, alt, 9, Ortslinie.nummer, X, Y); // Leerlinienmenge
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
              else // frei beweglichen Basispunkt oder Intervall
                   if (Geopro.ortslinie[Ortslinie.nummer].typ == 900 || Geopro.ortslinie[Ortslinie.nummer].typ >= 902 && Geopro.ortslinie[Ortslinie.nummer].typ <= 909)
                    { if (Geopro.objektModus == 6) // Intervallterm als Paramter in Operationsleiste einfügen
                          Geopro.operationsLeiste.para(Geopro.ortslinie[Ortslinie.nummer].xTerm);
                      else if (Geopro.ortslinie[Ortslinie.nummer].typ == 900)
                         neuesIntervall(shift, X, Y);
                      // Only type 900 is moved; types 902 to 909 and mode 6 only refresh, with
                      // mode 6 also inserting the interval term.
                      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                      auffrischen();
                      Geopro.operationsLeiste.anfang = true;
                    }
            }
           else // Konstruktion
                switch (Geopro.status)
                   {
                    case 1: // Verschiebung der Zeichenfläche
                         cursor(10);
                         Xneu = X;
                         Yneu = Y;
                         dX = Xneu - Xalt;
                         dY = Yneu - Yalt;
                         // The Lupe shows everything doubled (Geopro.faktor is 2 * faktor there),
                         // so the pan delta is doubled to keep pace with the view.
                         if (Geopro.riss == 4)  // Lupe
                           { dX *= 2;
                             dY *= 2;
                           }
                         if (Geopro.zoomZentrum == 1)
                          { Geopro.mitteX = (int) (Geopro.mitteX + dX);
                            Geopro.mitteY = (int) (Geopro.mitteY + dY);
                          }
                         else
                          { dX = (int) (dX / Geopro.zoom);
                            dY = (int) (dY / Geopro.zoom);
                            Geopro.mitteX = (int) (Geopro.mitteX + dX);
                            Geopro.mitteY = (int) (Geopro.mitteY + dY);
                          }
                         // The origin moves by the raw pixel delta, not by the scaled or
                         // Lupe-doubled dX and dY.
                         if (alt) // Koordinatennullpunkt verschieben
                          { Geopro.konstruktion[Konstruktion.nummer].links = Geopro.konstruktion[Konstruktion.nummer].links + (Xneu-Xalt);
                            Geopro.konstruktion[Konstruktion.nummer].oben  = Geopro.konstruktion[Konstruktion.nummer].oben  + (Yneu-Yalt);
                          }
                         // Xalt and Yalt are updated only after the Alt branch above, which needs
                         // the old values for the unscaled pixel delta.
                         Xalt = Xneu;
                         Yalt = Yneu;
                         Geopro.operationsLeiste.anfang = true;
                    break;
                    case 2: // Zoom
                         cursor(11);
                         Xneu = X;
                         Yneu = Y;
                         // The scale ratio uses distances from X0/Y0 in centre zoom, otherwise
                         // from the panel corner (0,0).
                         if (Geopro.zoomZentrum == 1)
                             { dX = Xalt - X0;  dY = Yalt - Y0;
                               dX2 = Xneu - X0;  dY2 = Yneu - Y0;
                             }
                         else
                            { dX = Xalt;  dY = Yalt;
                              dX2 = Xneu;  dY2 = Yneu;
                            }
                         // The old position is overwritten only after dX and dY have been taken
                         // from it.
                         Xalt = Xneu;  Yalt = Yneu;
                         // f is the ratio of the new to the old distance, e.g. 100 px to 120 px
                         // gives f = 1.2. When the old distance is tiny, f stays 1 to avoid
                         // dividing by zero.
                         r2 = dX2 * dX2 + dY2 * dY2;
                         r1 = dX * dX + dY * dY;
                         if (Geopro.riss <= 1) // Zoom
                          { if (!Skalar.klein(r1))
                                    f = Math.sqrt(r2/r1);
                            faktor = f * faktor;
                            // The zoom factor is kept between 0.3 and 5 times Geopro.cm. A faktor
                            // still at 0 is raised to the lower bound on the first step.
                            if (faktor < Geopro.cm * 0.3)
                                faktor = Geopro.cm * 0.3;
                            if (faktor > Geopro.cm * 5)
                                faktor = Geopro.cm * 5;
                            Geopro.faktor = faktor;
                          }
                         else // Lupe
                          if (Geopro.riss == 4)
                           { if (!Skalar.klein(r1))
                                 f = Math.sqrt(r2/r1);
                              faktor = f * faktor;
                              if (faktor < Geopro.cm * 0.15)
                                  faktor = Geopro.cm * 0.15;
                              if (faktor > Geopro.cm * 2.5)
                                  faktor = Geopro.cm * 2.5;
                              // The Lupe clamps faktor to half the normal range and then doubles
                              // it, so Geopro.faktor ends in the same 0.3 to 5 cm range.
                              Geopro.faktor = 2 * faktor;
                             }
                         // When riss is neither <= 1 nor 4, Geopro.faktor is unchanged and zoom is
                         // only recomputed from it.
                         Geopro.zoom = Geopro.faktor / Geopro.cm;
                         // Without centre zoom, X0/Y0 follow the scaled view centre.
                         if (Geopro.zoomZentrum == 0)
                          { X0 = (int) (Geopro.zoom * Geopro.mitteX);
                            Y0 = (int) (Geopro.zoom * Geopro.mitteY);
                          }
                         Geopro.operationsLeiste.anfang = true;
                    break;
                    case 3: // Drehen oder Verkippen
                         drehkippen(X, Y);
                         Geopro.operationsLeiste.anfang = true;
                    break;
                    case 4: // Kantendicke
                         Xneu = X;
                         Yneu = Y;
                         dX = Xalt - X0;
                         dY = Yalt - Y0;
                         dX2 = Xneu - X0;
                         dY2 = Yneu - Y0;
                         r2 = dX2 * dX2 + dY2 * dY2;
                         r1 = dX * dX + dY * dY;
                         if (!Skalar.klein(r1))
                             f = Math.sqrt(r2/r1);
                         // The edge width scales with the same distance ratio, is rounded, and is
                         // clamped to 1..20, e.g. width 4 dragged from 50 px to 75 px gives 6.
                         kante = Skalar.runde(f * kante);
                         if (kante < 1)
                            kante = 1;
                         else if (kante > 20)
                             kante = 20;
                         Xalt = Xneu;
                         Yalt = Yneu;
                         auffrischen();
                         Geopro.operationsLeiste.anfang = true;
                   break;
                   }
         }
         else
             Punkt.nummer = -1; // außerhalb der Zeichenfläche
     }
    // In 3D with the Lupe all four views repaint, because the change shows in each of them.
    if (Geopro.dimension == 3 && Geopro.riss == 4)
      { Geopro.bildriss.repaint();
        Geopro.grundriss.repaint();
        Geopro.aufriss.repaint();
        Geopro.seitenriss.repaint();
      }
    else
        repaint();
    // Reporting and marking the construction as changed happen on every drag event, even when
    // nothing moved.
    Geopro.neuBerichten();
    Geopro.unsauber();
  } // mouseDragged

public void mouseMoved(MouseEvent e)
 { int X = e.getX(); // x-Bildaufbau
   int Y = e.getY(); // y-Bildaufbau
   // Besides isControlDown, an extended modifier mask of exactly 4096 with no other bits set also
   // counts as CTRL.
   boolean ctrl = (e.isControlDown() || (e.getModifiersEx() == 4096)); // betriebssystemunabhängige CTRL-Abfrage
   boolean shift =  e.isShiftDown();
   boolean alt = e.isAltDown();
   // Only in plain selection mode does CTRL set the zoom centre marker; in other modes mausX/mausY
   // keep their last values.
   if (Geopro.objektArt == 0 && Geopro.objektModus == 0)
    { if (ctrl)
       { mausX = X;
         mausY = Y;
         mausZentrum = true;
       }
      else
       { mausX = -100;
         mausY = -100;
         mausZentrum = false;
       }
    }
   cursorBestimmen();
   Infoleiste.infoZeile = Geopro.objektWuensche; // Leiste löschen
   int rand = 0;
   // Unlike dragging, hover uses no border margin.
   if (X > rand && Y > rand && X < getBounds().width - rand && Y < getBounds().height - rand) // innerhalb der Zeichenfläche
    { try // Fehler beim Fangen werden ignoriert
       { Punkt.nummer = -1;
         Gerade.nummer = -1;
         Gerade.nummer2 = -1;
         Vieleck.nummer = -1;
         Ebene.nummer = -1;
         Messen.nummer = -1;
         Marke.nummer = -1;
         Abbild.nummer = -1;
         Ortslinie.nummer = -1;
         Geopro.konstruktion[Konstruktion.nummer].stelle = -1;
         if (mit)
          { bereichFangen(X, Y);
            // Stelle 0..6 means an outline handle was hit; it takes priority over every object.
            if (Geopro.konstruktion[Konstruktion.nummer].stelle < 0 || Geopro.konstruktion[Konstruktion.nummer].stelle > 6) // außerhalb des Umrisses
              { xEckeFangen(X, Y);
                // When eckenZeiger is set, no object is caught on this move.
                if (!eckenZeiger)
                 { neueObjekteZeigen(X, Y, shift, alt);
                   // Each catcher runs only if the ones before it found nothing, which gives
                   // points priority over marks, measures, lines, polygons, planes, bodies, images
                   // and loci.
                   punktFangen(X, Y);
                   if (Punkt.nummer < 0)
                    { markeFangen(X, Y, alt);
                      if (Marke.nummer < 0)
                       { massFangen(X, Y, alt);
                         if (Messen.nummer < 0)
                          { geradeFangen(X, Y, alt);
                            if (Gerade.nummer < 0)
                             { vieleckFangen(X, Y);
                               if (Vieleck.nummer < 0)
                                { ebeneFangen(X, Y);
                                  if (Ebene.nummer < 0)
                                   { koerperFangen(X, Y);
                                     if (Koerper.nummer < 0)
                                      { abbildFangen(X, Y);
                                        if (Abbild.nummer < 0)
                                         { ortslinieFangen(X, Y);
                                           if (Ortslinie.nummer < 0)
                                            { if (Geopro.dimension == 2)
                                                 hilfslinienFangen(X, Y);
                                              else
                                                 lampeFangen(X, Y);
                                              // Pictures are not caught while the protractor
                                              // (stelle 7..9) is hit, so it stays on top.
                                              if (Geopro.konstruktion[Konstruktion.nummer].stelle < 7 || Geopro.konstruktion[Konstruktion.nummer].stelle > 9) // außerhalb von Winkeltransporteur
                                                  bildFangen(X, Y);
                                              if (Geopro.konstruktion[Konstruktion.nummer].stelle < 0)
                                                  Infoleiste.infoZeile = Geopro.objektWuensche;
                                            }
                                         }
                                      }
                                   }
                                }
                             }
                          }
                       }
                    }
                 }
              }
          }
       }
      catch (Exception e1)
       { }
      auffrischen();
      Geopro.protokoll.repaint();
    }
   // The last hover position becomes the start of the next drag, so the first drag step measures
   // its delta from where the button was pressed.
   Xalt = X;
   Yalt = Y;
 } // mouseMoved
} // Bildtafel

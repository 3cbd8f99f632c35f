import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Operationsleiste
 */

class Operationsleiste extends Objektleiste
{
   /**
    * Button side length. With a, the column step is s+a, so R=5+28+5=38.
    */
   int s=28; // knopf1-Groesse : Breite = Hoehe
   /**
    * a is the horizontal gap between the two columns. aaa is the row gap used only in palette
    * mode, where row i starts at O1+i*(28+10), e.g. row 1 at 45.
    */
   int a=5; int aaa=10; // a=Spalten-, aa=Zeilenabstand

   int L=5;      // Links
   int R=L+s+a;  // Rechts

   int O1=7; // Obere Grenze erste Zeile
   int O2=O1+s+b;
   int O3=O2+s+aa;
   int O4=O3+s+aa;
   int O5=O4+s+aa;
   int O6=O5+s+aa;
   int O7=O6+s+aa;
   int O8=O7+s+aa;
   int O9=O8+s+aa;
   int O10=O9+s+aa;
   int O11=O10+s+aa;
   int O12=O11+s+aa;
   int O13=O12+s+aa;
   int O14=O13+s+aa;
   int O15=O14+s+aa;

   /**
    * O20 and O21 derive from O16 rather than from O15, forming a separate bottom group. Buttons
    * placed there stand apart from the regular rows.
    */
   int O20=O16+s+aa; // Abstand
   int O21=O20+s+aa;

   /**
    * Extra vertical offset for buttons below a separator line. Rows after the first line add k,
    * and rows after a second line add kk=2k, so every row below a line must add the matching
    * amount.
    */
   int k=10; int kk=20; // Abstand fuer Trennstrich

   /**
    * Mode code of the palette button drawn as selected.
    */
   static int aktPalette=0; // momentan gueltige Palette
   /**
    * Selects the picture set for the four mode buttons of object kind 10.
    */
   static int ops=0; // Viel-/Kreis-Palette

   /**
    * Mode codes 1001 to 1004 divided by 100 give object kind 10, which these buttons pass. The
    * image number 1+4*ops picks one of two sets of four pictures: ops 0 gives images 1 to 4, ops 1
    * gives 5 to 8.
    */
   void VielVielKnopf(Graphics g,int L,int O)   { knopf1(g,s, L, O,Geopro.gebietModus!=1001,10,1+4*ops,opStatus(1001)); }
   void KreisKreisKnopf(Graphics g,int L,int O) { knopf1(g,s, L, O,Geopro.gebietModus!=1002,10,2+4*ops,opStatus(1002)); }
   void VielKreisKnopf(Graphics g,int L,int O)  { knopf1(g,s, L, O,Geopro.gebietModus!=1003,10,3+4*ops,opStatus(1003)); }
   void KreisVielKnopf(Graphics g,int L,int O)  { knopf1(g,s, L, O,Geopro.gebietModus!=1004,10,4+4*ops,opStatus(1004)); }

   /**
    * Modes 1101 and 1103 belong to case 11, where the rotation button is drawn only in 3D.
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
      // Integer division gives the object kind, e.g. modus 1003 gives 10.
      int objArt=modus/100;
      knopf1(g,s, L, O,aktPalette!=modus,objArt,bildNummer(modus),opStatus(modus));
   }

   @Override
   public void paintComponent(Graphics gg)
   {
      Graphics2D g=(Graphics2D) gg;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

      g.setColor(Geopro.rahmen);
      // Only the background fill depends on mitFarbe. After it, a demo session with objektArt
      // other than 0 draws no buttons at all: the else below belongs to the paletteAktiv test, so
      // the switch is skipped too.
      if (Geopro.mitFarbe) g.fillRect(0,0,getBounds().width,getBounds().height);

      // Beschraenkung fuer Demo
      if (!Geopro.demo||Geopro.objektArt==0)
      if (Geopro.paletteAktiv) // Paletten-Modus
      {
         int anzahl=0;
         // This local array hides the static ops field, so inside this method ops is the list of
         // palette modes, not the set selector used by VielVielKnopf and its siblings.
         int ops[]=new int[Konstruktion.opsMax];
         if (Geopro.dimension==2) { ops=Konstruktion.ops2D; anzahl=Konstruktion.opsAnzahl2D; }
         else                     { ops=Konstruktion.ops3D; anzahl=Konstruktion.opsAnzahl3D; }

         // Two buttons per row, so the row count is half of anzahl, rounded by Skalar.runde.
         int reihen=Skalar.runde(anzahl/2.0);
         int j=0;
         for (int i=0;i<reihen;i++)
         {
            PalettenKnopf(g,L,O1+i*(s+aaa),ops[j]);
            // The right column is filled only while j stays below anzahl, so with an odd count the
            // last row has a left button only.
            if ((++j)<anzahl) { PalettenKnopf(g,R,O1+i*(s+aaa),ops[j]); j++; }
         }
      }
      else // manuelle Auswahl
      switch (Geopro.objektArt)
      { case 0 : FixierKnopf(g);
                 SchubKnopf(g);
                 ZoomKnopf(g);
                 if (Geopro.dimension==2) { HorizontalKnopf(g,L,O4); VertikalKnopf(g,R,O4); }
                 else {
                        DrehKippKnopf(g);
                        BildrissKnopf(g);
                        VierrissKnopf(g);
                        HorizontalKnopf(g,L,O5); VertikalKnopf(g,R,O5);
                        AnimationVKnopf(g); AnimationHKnopf(g);
                      }
                 break;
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
                 // This line lies in the gap before the O8 row, so every button from O8 on in this
                 // case is shifted down by at least k.
                 Trennstrich(g,O8-k/2+a);
                 // In 3D the k-shifted block runs from O8 to O11 instead of O8 to O10, so the
                 // second line comes one row later. Rows after it use kk.
                 if (Geopro.dimension==2) Trennstrich(g,O11+k/2+a); else Trennstrich(g,O12+k/2+a);

                 if (Geopro.dimension==2) { GleichungsKnopf(g,L,O1); AusgleichsKnopf(g,R,O1); }
                 GeradenKnopf(g,L,O2); StreckenKnopf(g,R,O2);
                 StrahlenKnopf(g,L,O3); if (Geopro.dimension==2) MittelsenkKnopf(g,R,O3); else EbenenschnittKnopf(g,R,O3);
                 ParallelenKnopf(g,L,O4); LotrechtenKnopf(g,R,O4);
                 WinkelhalbKnopf(g,L,O5); HalbierKnopf(g,R,O5);
                 if (Geopro.dimension==2) {
                         HorizontalenKnopf(g,L,O6);  VertikalenKnopf(g,R,O6);
                         SeitenKnopf(g,L,O7); TangentenKnopf(g,R,O7);
                         KreisMittelRadiusKnopf(g,L,O8+k);KreisMittelPunktKnopf(g,R,O8+k);
                         KreisPunkteKnopf(g,L,O9+k); KreisRadiusKnopf(g,R,O9+k);
                         KreisApollonius1Knopf(g,L,O10+k); KreisApolloniusKnopf(g,R,O10+k);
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
                 GeradeZuStreckeKnopf(g,L,O20); StrahlZuStreckeKnopf(g,R,O20);
                 if (Geopro.dimension==2) GegenUhrzeigerKnopf(g,L,O21);
                 break;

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

        // There is only one separator here, so buttons below it add k only.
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

        
        case 5 : WuerfelKnopf(g,L,O2); QuaderKnopf(g,R,O2);
                 Prisma3Knopf(g,L,O3); Pyramide3Knopf(g,R,O3);
                 Prisma4Knopf(g,L,O4); Pyramide4Knopf(g,R,O4);
                 PrismaKnopf(g,L,O5); PyramideKnopf(g,R,O5);
                 TetraederKnopf(g,L,O6); OktaederKnopf(g,R,O6);
                 IkosaederKnopf(g,L,O7); DodekaederKnopf(g,R,O7);
                 FussballKnopf(g,L,O8); BildKoerperKnopf(g,R,O8);
                 break;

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

        case 7 : if (Geopro.dimension==2) {
                         // In 2D a line precedes the O7 row, so the button placed there is shifted
                         // by k.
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

        case 8 : TextMarkeKnopf(g,L,O2); PunktMarkeKnopf(g,R,O2);
                 if (Geopro.dimension==2) {
                           StrichHMarkeKnopf(g,L,O3); StrichVMarkeKnopf(g,R,O3); 
                           GeradenParaKnopf(g,L,O5); PunkteKlammerKnopf(g,R,O5); 
                 }
                 PfeilKnopf(g,L,O4); DoppelpfeilKnopf(g,R,O4);
                 WinkelBogenKnopf(g,L,O6);
                 break;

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

        // This object kind has no buttons in 3D.
        case 10 :if (Geopro.dimension==2) {
                       VielVielKnopf(g,L,O2); KreisKreisKnopf(g,R,O2);
                       VielKreisKnopf(g,L,O3); KreisVielKnopf(g,R,O3);
                       Infobox(g,"Kein EPS!",L,O4);
                 } break;

            // Spezialanimationen:
        case 11 :
                       GleitKnopf(g,L,O2); if (Geopro.dimension==3) DrehKnopf(g,L,O3);
                  break;

      } // switch
   } // paintComponent

   /**
    * Startet eine neue Bewegung
    */
   void neueBewegung()
   {
      Bewegung bewegung=new Bewegung(); // Instanz erzeugen
      // Mode and name display are set before bewegung.start(), so they are in place when the
      // motion begins.
      Geopro.objektModus=10; // Bewegung starten
      namenZeigen(false);
      bewegung.start();
   }

   /**
    * Zeigt die zum Riss passende Tafel
    */
   void neuerRiss()
   {
      // The analytic view takes precedence over riss. Each table is refreshed with aktuell()
      // before it is shown. Riss values other than 0, 1, 2 and 4 leave the shown card unchanged.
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
      if (Geopro.rollenH)
      {
         // In Swing's ScrollPaneConstants, 32 is HORIZONTAL_SCROLLBAR_ALWAYS and 31 is
         // HORIZONTAL_SCROLLBAR_NEVER. All six scroll panes get the same policy, so switching
         // tables keeps the setting.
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
      if (Geopro.rollenV)
      {
         // 22 is VERTICAL_SCROLLBAR_ALWAYS and 21 is VERTICAL_SCROLLBAR_NEVER, applied to the same
         // six scroll panes.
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
}

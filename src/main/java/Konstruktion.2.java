class Konstruktion {

    double links, oben, breite, hoehe;
    /**
     * This separates entries within a record, since each entry may already contain commas.
     */
    static char termtrenner = '|';
    static int[] ops2D = new int[opsMax+1];
    static int opsAnzahl2D = 0;
    static int[] ops3D = new int[opsMax+1];
    static int opsAnzahl3D = 0;


String einstellungenSchreiben()
 {
   int X0 = Geopro.mitteX;
   int Y0 = Geopro.mitteY;
   double faktor = Skalar.runder(Geopro.faktor,3);
   int xFaktor = Geopro.xFaktor;
   int yFaktor = Geopro.yFaktor;
   int risse = 0;
   int skala = Geopro.skalenart;
   String dreh="0.0", kipp="0.0";
   int xHaupt=0,yHaupt=0,zHaupt=0,dist=0;
   if(Geopro.dimension == 3)
     { risse = 100;
       if(Geopro.riss == 4) risse = 400;
       switch(Geopro.projektionsArt)
         { case 1: risse += 10 + Geopro.schraegriss; break;
           case 2: risse += 25;
                   break;
           case 3: risse += 36;
                   xHaupt = Bildtafel.xHaupt; yHaupt = Bildtafel.yHaupt;
                   zHaupt = Bildtafel.zHaupt; dist = Bildtafel.distanz;
           // case 3 falls into default, which only breaks.
           default: break;
         }
       // Winkel im Bogenmass, gespeichert in Grad
       dreh = Skalar.doubleString(57.29577951308232*Geopro.drehWinkel);
       kipp = Skalar.doubleString(57.29577951308232*Geopro.kippWinkel);
     }
   int mitBleistift = wahr(Geopro.mitBleistift);
   int hinten = Geopro.hellHinten;
   int gitter = 0, achsen = 0, achsenGitter = 0, wuerfel = 0;
   if(Geopro.dimension == 2)
     {
       gitter = wahr(Geopro.mitGitter);
       // The sign tells front from back: a shown grid in front is written as -1 and one behind as
       // 1. When the grid is off it stays 0, so its position is not kept.
       if(!Geopro.gitterhinten) gitter = -gitter;
       achsen = wahr(Geopro.mitAchsen);
       if(!Geopro.achsenhinten) achsen = -achsen;
     }
   else
     {
       wuerfel = wahr(Geopro.mitWuerfel);
       gitter = wahr(Geopro.mitGitter);  // Raumgitter
       achsen = wahr(Geopro.mitAchsen);
       // The values are 0 for none, 1 for axes only, 2 for grid only and 3 for both. gitterfang
       // adds 10, so both with fang gives 13.
       if(achsen == 1 && gitter == 0) achsenGitter = 1;
       else if(achsen == 0 && gitter == 1) achsenGitter = 2;
       else if(achsen == 1 && gitter == 1) achsenGitter = 3;
       if(Geopro.mitGitterfang) achsenGitter += 10;
     }
   int bereich = wahr(Geopro.mitBereich);
   int rgb = wahr(Geopro.rgb);
   int rand = Geopro.aktRand;
   int flaeche = Geopro.aktFlaeche;
   int dicke = Geopro.aktDicke;
   // For example, aktPfeil 2 with aktStrich 3 gives 23. This decodes only while aktStrich stays
   // within 0..9.
   int linie = 10 * Geopro.aktPfeil + Geopro.aktStrich;
   int voll = Geopro.aktVoll;
   int stil = Geopro.aktStil;
   int wink = Geopro.aktWinkel;
   int fein = Geopro.aktFein;
   int ausFarbe = Geopro.ausFarbe;
   int punktOpt2D = Geopro.punktOpt2D;
   int punktOpt3D = Geopro.punktOpt3D;
   int rot = Geopro.wahl.getRed();
   int gruen = Geopro.wahl.getGreen();
   int blau = Geopro.wahl.getBlue();
   int schrift = Geopro.schriftArt;
   int gross = Geopro.schriftGross;
   int typ = Geopro.schriftTyp;
   int stellen = Geopro.stellen;
   // A negative count flags exakt. With stellen 0 the flag cannot be seen.
   if(Geopro.exakt) stellen = -stellen;
   int xSchubX = Bildtafel.xSchriftX;
   int xSchubY = Bildtafel.xSchriftY;
   int ySchubX = Bildtafel.ySchriftX;
   int ySchubY = Bildtafel.ySchriftY;
   int achsenart = Geopro.achsenart;
   int eg = 1;
   if(Geopro.epsgitter) eg = 0;
   // eg is 0 when epsgitter is set. For example, no epsgitter with gitterart 2 and gitterfarbe 5
   // gives 125.
   int gittertyp = 100 * eg + 10 * Geopro.gitterart + Geopro.gitterfarbe;
   int gitterfang = wahr(Geopro.mitGitterfang);
   int ursprung = Geopro.zoomZentrum;
   // Writing the settings also stores the divider position into Kommentar.kommentarTrenner. Its
   // sign records where the comment sits: positive when kommentarUnten, negative otherwise. A
   // divider at 0 loses that sign.
   if(Kommentar.kommentarUnten)
      { Kommentar.kommentarTrenner = Geopro.anzeigePanel.getDividerLocation();}
   else {Kommentar.kommentarTrenner = -Geopro.anzeigePanel.getDividerLocation();}
   int panelTrenner = Kommentar.kommentarTrenner;
   int hilf = 0;
   // For example, skalierung 3 in Hochformat gives 31.
   int hochformat = 10 * Geopro.skalierung + wahr(Geopro.hochformat);
   int bildHinten = wahr(Geopro.bildHinten);
   // The digits mean 100 for line numbers, 10 for operation symbols and 1 for attribute symbols,
   // so all three give 111.
   int proto = 0;
   if(Geopro.mitZeilennummern) proto = 100;
   if(Geopro.mitOpsSymbolen) proto += 10;
   if(Geopro.mitAttSymbolen) proto += 1;
   int variable = Geopro.option * 10;
   // option sits in the tens and einheit in the units, so option 1 with einheit 2 gives 12.
   int einheit = variable + Geopro.einheit;
   // This holds the five active-layer flags, then layerfolge and reihenfolge, seven fields in all.
   String layer =
     Geopro.aktivLayer[0] + "," + Geopro.aktivLayer[1] + ","
     + Geopro.aktivLayer[2] + "," + Geopro.aktivLayer[3] + ","
     + Geopro.aktivLayer[4] + "," + wahr(Geopro.layerfolge) + "," + Geopro.reihenfolge;
   String roller = "";
   int rollH = wahr(Geopro.rollenH);
   int rollV = wahr(Geopro.rollenV);
   // These are the scroll offsets of the six graphic panes. With the two rollen flags they make 14
   // fields.
   int roll0X = Geopro.rollGraphik0.getViewport().getViewPosition().x;
   int roll0Y = Geopro.rollGraphik0.getViewport().getViewPosition().y;
   int roll1X = Geopro.rollGraphik1.getViewport().getViewPosition().x;
   int roll1Y = Geopro.rollGraphik1.getViewport().getViewPosition().y;
   int roll10X = Geopro.rollGraphik10.getViewport().getViewPosition().x;
   int roll10Y = Geopro.rollGraphik10.getViewport().getViewPosition().y;
   int roll11X = Geopro.rollGraphik11.getViewport().getViewPosition().x;
   int roll11Y = Geopro.rollGraphik11.getViewport().getViewPosition().y;
   int roll12X = Geopro.rollGraphik12.getViewport().getViewPosition().x;
   int roll12Y = Geopro.rollGraphik12.getViewport().getViewPosition().y;
   int roll13X = Geopro.rollGraphik13.getViewport().getViewPosition().x;
   int roll13Y = Geopro.rollGraphik13.getViewport().getViewPosition().y;
   roller = rollH +"," + rollV +"," + roll0X +"," + roll0Y + ","
            + roll1X + "," + roll1Y + "," + roll10X + "," + roll10Y + ","
            + roll11X + "," + roll11Y + "," + roll12X + "," + roll12Y + ","
            + roll13X + "," + roll13Y;

   String txt = "";
   // The 2D and 3D forms of record 000 differ, so a reader must choose the layout by dimension.
   // Where 3D writes dreh,kipp, 2D writes xFaktor,yFaktor, and where 3D writes
   // wuerfel,achsenGitter, 2D writes gitter,achsen. The 2D form adds seven fields to the first
   // group and proto,einheit to the second. In 2D, dist and the Haupt values are always 0.
   if(Geopro.dimension == 2)
      { hilf = Geopro.hilfslinien;
        txt = "000:" + risse + "," + X0 + "," + Y0 + "," + faktor + ","
               + xFaktor + "," + yFaktor + ","
               + dist + "," + xHaupt + "," + yHaupt + "," + zHaupt + ","
               + bereich + "," + gitter  + "," + achsen  + "," + mitBleistift + ","
               + rgb + "," + rand + "," + flaeche + "," + dicke  + "," + linie + ","
               + voll + "," + stil + "," + wink + ","  + fein + ","
               + schrift + "," + gross  + "," + typ + "," + hinten  + ","
               + stellen + "," + ausFarbe + "," + punktOpt2D + ","
               + skala + ","  + rot  + "," + gruen + "," + blau + ","
               + xSchubX + "," + xSchubY + "," + ySchubX + "," + ySchubY + ","
               + achsenart + "," + gittertyp + "," + gitterfang + ";";
        txt = txt + Skalar.runde(links,2) + "," + Skalar.runde(oben,2) + ","
                  + Skalar.runde(breite,2) + "," + Skalar.runde(hoehe,2) + "," +
                  panelTrenner + "," + hilf + ","
                  + Skalar.runde(Geopro.hilfe[0].x,2) + "," + Skalar.runde(Geopro.hilfe[0].y,2) + ","
                  + Skalar.runde(Geopro.hilfeR,2) + "," + Skalar.runde(Geopro.hilfeW,2) + ","
                  + ursprung + "," + hochformat + ","
                  + bildHinten + "," + proto + "," + einheit + ";";
        txt = txt +   layer + ";";
        txt = txt +   roller  + "; #Einstellungen" + Geopro.cr;
      }
   else
      { hilf = wahr(Geopro.mitLampe);
        txt = "000:" + risse + "," + X0 + "," + Y0 + "," + faktor + ","
               + dreh  + "," + kipp + ","
               + dist + "," + xHaupt + "," + yHaupt + "," + zHaupt + ","
               + bereich + "," + wuerfel + "," + achsenGitter + "," + mitBleistift + ","
               + rgb + "," + rand + "," + flaeche + "," + dicke  + "," + linie + ","
               + voll + "," + stil + "," + wink + ","  + fein + ","
               + schrift + "," + gross  + "," + typ + "," + hinten  + ","
               + stellen + "," + ausFarbe + "," + punktOpt3D + ","
               + skala + ","  + rot  + "," + gruen + "," + blau + ";";
        txt = txt + Skalar.runde(links,2) + "," + Skalar.runde(oben,2) + ","
                  + Skalar.runde(breite,2) + "," + Skalar.runde(hoehe,2) + "," +
                  panelTrenner + "," + hilf + "," + Skalar.runde(Geopro.lampe.x,2) + "," +
                  Skalar.runde(Geopro.lampe.y,2) + "," + Skalar.runde(Geopro.lampe.z,2) + "," +
                  Skalar.runde(Geopro.licht,2) + "," + ursprung + "," + hochformat + "," + bildHinten + ";";
        txt = txt +   layer + ";";
        txt = txt +   roller  + "; #Einstellungen" + Geopro.cr;
      }
    return txt;
}      // end of einstellungen

String paletteSchreiben()
{ String txt = "001:";
        if(Geopro.dimension == 2)
          { for(int i = 0; i<opsAnzahl2D-1;i++)
              { txt = txt + ops2D[i] + ",";}
            if(opsAnzahl2D > 0)  {txt = txt + ops2D[opsAnzahl2D-1] + ";";}
            if(Geopro.mitWahlschrift) {txt = txt + Geopro.schriftart[6] + ";";}
          }
        else
          { for(int i = 0; i<opsAnzahl3D-1;i++)
              { txt = txt + ops3D[i] + ",";}
            if(opsAnzahl3D > 0)  {txt = txt + ops3D[opsAnzahl3D-1] + ";";}
            if(Geopro.mitWahlschrift) {txt = txt + Geopro.schriftart[6] + ";";}
          }
txt = txt + " #Palette" + Geopro.cr;
return txt;
} // end of palette

String unterschriftSchreiben()
{ String txt = "002:";
txt = txt + Geopro.unterschrift;
        // Commas and semicolons separate fields and groups in every record, so they become spaces
        // in the caption. The ",1;" or ",0;" is added afterwards, so it stays intact. replaceAll
        // takes a regex, but neither character is special in one.
        txt = txt.replaceAll(",", " ");
        txt = txt.replaceAll(";", " ");
if(Geopro.mitUnterschrift) {txt = txt + ",1;";}
else                      {txt = txt + ",0;";}
txt = txt + " #Unterschrift" + Geopro.cr;
return txt;
}

String paraSchreiben()   // a,b,c,d Parameter,Variable,Funktion,mod. Variable,Vektor
{
   String[] term = new String[Geopro.varzahl];
   String[] vekterm = new String[Geopro.vekzahl];
   String terme1 = "", terme2 = "", vektoren = "";
   int typ = -1;
   String s = "";

   // Each entry already reads "value,typ", so entries are joined with termtrenner rather than a
   // comma, and the last one ends with ';'. With varzahl 0 the string stays empty and record 015
   // gets no ';'.
   for(int i =0; i< Geopro.varzahl; i++)
      { typ = Geopro.zahlterm[i].typ; s = Geopro.zahlterm[i].term;
        // typ -1 marks an empty term, which is written as "?,-1" without calling wert.
        if(typ == -1) {term[i] = "?,-1";}
        else {term[i] = Geopro.zahlterm[i].wert(typ,s) + "," + typ;} // Wert und Syntaxcode
        terme1 = terme1 + term[i];
        if (i < Geopro.varzahl -1) terme1 = terme1 + termtrenner;
        else terme1 = terme1 + ";";
      }
   // leerer Term wird als "?" geschrieben
   String[] funktion = new String[Geopro.funzahl];
   String funktionen = "";
   for(int i =0; i< Geopro.funzahl; i++)
      { if(Geopro.funkTerm[i].length() == 0) {funktion[i] = "?";} else {funktion[i] = Geopro.funkTerm[i];}
        funktionen = funktionen + funktion[i];
        if (i < Geopro.funzahl -1) funktionen = funktionen + termtrenner;
        else funktionen = funktionen + ";";
      }
   // This loop rebuilds the list from the same zahlterm fields as the first loop and stores it for
   // record 017.
   for(int i =0; i< Geopro.varzahl; i++)
      { typ = Geopro.zahlterm[i].typ; s = Geopro.zahlterm[i].term;
        if(typ == -1) {term[i] = "?,-1";}
        else {term[i] = Geopro.zahlterm[i].wert(typ,s) + "," + typ;} // Wert und Syntaxcode
        terme2 = terme2 + term[i];
        if (i < Geopro.varzahl -1) terme2 = terme2 + termtrenner;
        else terme2 = terme2 + ";";
      }
   for(int i =0; i< Geopro.vekzahl; i++)
      { if(Geopro.vekTerm[i].length() == 0) {vekterm[i] = "?";} else {
        vekterm[i] = Geopro.vekTerm[i];
        }
        vektoren = vektoren + vekterm[i];
        if (i < Geopro.vekzahl -1) vektoren = vektoren + termtrenner;
        else vektoren = vektoren + ";";
      }

  String txt = "";

  txt = txt + "011:" + Skalar.doubleString(Geopro.aWert) + "," +
              Skalar.doubleString(Geopro.a1Wert) + "," + Skalar.doubleString(Geopro.a2Wert) + ","+ Geopro.aWahl + "; #Parameter a" + Geopro.cr;
  txt = txt + "012:" + Skalar.doubleString(Geopro.bWert) + "," +
              Skalar.doubleString(Geopro.b1Wert) + "," + Skalar.doubleString(Geopro.b2Wert) + ","+ Geopro.bWahl + "; #Parameter b" + Geopro.cr;
  txt = txt + "013:" + Skalar.doubleString(Geopro.cWert) + "," +
              Skalar.doubleString(Geopro.c1Wert) + "," + Skalar.doubleString(Geopro.c2Wert) + ","+ Geopro.cWahl + "; #Parameter c" + Geopro.cr;
  txt = txt + "014:" + Skalar.doubleString(Geopro.dWert) + "," +
              Skalar.doubleString(Geopro.d1Wert) + "," + Skalar.doubleString(Geopro.d2Wert) + ","+ Geopro.dWahl + "; #Parameter d" + Geopro.cr;
  txt = txt + "015:" + terme1 + " #Variable" + Geopro.cr;
  txt = txt + "016:" + funktionen + " #Funktionen" + Geopro.cr;
  txt = txt + "017:" + terme2 + " #mod. Variable" + Geopro.cr;
  txt = txt + "018:" + vektoren + " #Vektoren" + Geopro.cr;

return txt;
}


/**
 * A point record is keyed by its type code rather than a 0xx number. It holds the name, then the
 * type-specific references, then farbe, stil and the rounded sch offset, then, after ';', the five
 * layer flags. nr must index an existing punkt.
 */
String punktSchreiben(int nr)
{   int typ = Geopro.punkt[nr].typ;
    String txt = typ + ":";
    String name = Geopro.punkt[nr].name;
    String layer =
    (Geopro.punkt[nr].layer[0]) + "," + (Geopro.punkt[nr].layer[1]) + ","
     + (Geopro.punkt[nr].layer[2]) + "," + (Geopro.punkt[nr].layer[3]) + "," + (Geopro.punkt[nr].layer[4]);
    String attribute = Geopro.punkt[nr].farbe + "," + Geopro.punkt[nr].stil + ","
                       + Skalar.runde(Geopro.punkt[nr].sch.x) + "," + Skalar.runde(Geopro.punkt[nr].sch.y) + ";" + layer;
    String schwanz = attribute + ";  #Punkt " + nr + Geopro.cr;
double st = 0.0;
switch(typ)
  { case 100: txt = txt + name + ";" + Geopro.punkt[nr].xs +","  + Geopro.punkt[nr].ys + "," +  Geopro.punkt[nr].zs + ";"  +  schwanz; break;
    case 101: txt = txt + name + ";" + Skalar.doubleString(Geopro.punkt[nr].tripel.x) +"," + Skalar.doubleString(Geopro.punkt[nr].tripel.y) + "," +
                    Skalar.doubleString(Geopro.punkt[nr].tripel.z) + ";"  +  schwanz; break;
    case 102:
            // For type 102 the stored parameter follows the referenced gerade: art 2 or art 4 and
            // above writes s, and every other art writes t. A reader has to apply the same rule,
            // and her1 must be a valid gerade index.
            if(Geopro.gerade[Geopro.punkt[nr].her1].art == 2 ||
                Geopro.gerade[Geopro.punkt[nr].her1].art >= 4) {st = Geopro.punkt[nr].s;}
            else {st = Geopro.punkt[nr].t;}
            txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," +
                    Skalar.doubleString(st) + ";"  +  schwanz; break;
    // The fields of types 103, 118, 124 and 125 depend on dimension. Each break sits inside its
    // branch and leaves the switch.
    case 103: if(Geopro.dimension == 2)
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 +","  + Geopro.punkt[nr].seitenNummer + "," +
                   Skalar.doubleString(Geopro.punkt[nr].s) + ";"  +  schwanz; break;
                }
              else          // dimension == 3
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 +","  + Skalar.doubleString(Geopro.punkt[nr].tripel.x) + ","
                                     + Skalar.doubleString(Geopro.punkt[nr].tripel.y) + "," + Skalar.doubleString(Geopro.punkt[nr].tripel.z) + ";"  +  schwanz; break;
                }
    case 104: case 105: case 106: case 107: case 111: case 113: case 115: case 117: case 119:
    case 121: case 122: case 137: case 138: case 139: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2   + ";"  +  schwanz; break;
    case 108: case 109: case 110: case 112: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].her3 + ";"  +  schwanz; break;
    case 114: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].her3 + "," +
                    Geopro.punkt[nr].her4 + "," + Geopro.punkt[nr].her5 + ";"  +  schwanz; break;
    case 116: case 126: case 127: case 128: case 131: case 132: case 133: case 134: case 135: case 136: txt = txt + name + ";" + Geopro.punkt[nr].her1 + ";"  +  schwanz; break;
    case 118: if(Geopro.dimension == 2)
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 +","  + Geopro.punkt[nr].her2 + ";"  +  schwanz; break;
                }
              else          // dimension == 3
                {  txt = txt + name + ";" + Geopro.punkt[nr].her1 + ";"  +  schwanz; break;
                }
    case 120: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].ecknummer + ";"  +  schwanz; break;
    case 123: txt = txt + name + ";" + Geopro.punkt[nr].her1  + "," + Geopro.punkt[nr].her2   + "," + Geopro.punkt[nr].abTerm + ";"  +  schwanz; break;
    case 124: if(Geopro.dimension == 2)
                { txt = txt + name + ";" + Geopro.punkt[nr].her1  + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].anTerm + ";"  +  schwanz; break;}
              else {txt = txt + name + ";" + Geopro.punkt[nr].her1  + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].her3 + "," + Geopro.punkt[nr].anTerm + ";"  +  schwanz; break;}
    case 125: if(Geopro.dimension == 2)
                { txt = txt + name+ ";" + Geopro.punkt[nr].her1 + ";"  +  schwanz; break;}
              else {txt = txt + name+ ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + ";"  +  schwanz; break;}
    case 129:
                // The same rule applies to type 129: ortslinie art 0, 3 or 4 writes s, and any
                // other art writes t.
                if(Geopro.ortslinie[Geopro.punkt[nr].her1].art == 0 ||
                   Geopro.ortslinie[Geopro.punkt[nr].her1].art == 3 ||
                   Geopro.ortslinie[Geopro.punkt[nr].her1].art == 4)

                   {st = Geopro.punkt[nr].s;} else {st = Geopro.punkt[nr].t;}
                txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," +
                    Skalar.doubleString(st) + ";"  +  schwanz; break;
    case 130: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].ecknummer + ";"  +  schwanz; break;
    case 140: txt = txt + name + ";" + Geopro.punkt[nr].her1 + "," + Geopro.punkt[nr].her2 + "," + Geopro.punkt[nr].teilnummer + "," +
              Geopro.punkt[nr].teilpunkte + ";"  +  schwanz; break;
  }
  return txt;
 } // end of punkt

} // end of Konstruktion

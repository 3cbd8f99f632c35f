import java.util.StringTokenizer;

/**
 * Holds the construction steps in creation order and turns them into the text that is saved as a
 * file.
 */
class Konstruktion {

	/**
	 * Fixed capacity of Schritt.max; schreiben only writes the first ende entries.
	 */
	Schritt[] schritt = new Schritt[Schritt.max];
	String protokoll = "";
	/**
	 * schreiben moves neuesProtokoll into altesProtokoll before rebuilding, so these always hold
	 * the last two texts written.
	 */
	String altesProtokoll = ""; String neuesProtokoll = "";

	int punktZahl = 0, geradenZahl = 0, vieleckZahl = 0, ebenenZahl = 0, koerperZahl = 0, messZahl = 0,
          abbildZahl = 0, markenZahl = 0, ortslinienZahl = 0, gebietZahl = 0, objektZahl = 0;

	int ende;
	/**
	 * Static, so it is shared by every instance; it picks the Geopro.konstruktion entry whose file
	 * name goes into the header.
	 */
	static int nummer = 0;
	static String kopf = "";

/**
 * One line per transformation: "typ:name;parameters;farbe;l0,l1,l2,l3,l4;  #Transformation nr".
 * For example, typ 702 with name A, her1 3, farbe 5 and layers 1,0,0,0,0 gives
 * "702:A;3;5;1,0,0,0,0;  #Transformation nr".
 */
String abbildSchreiben(int nr) {
 int typ = Geopro.abbild[nr].typ; 
 String txt = typ+":";
 String layer = Geopro.abbild[nr].layer[0]+","+
		Geopro.abbild[nr].layer[1]+","+
		Geopro.abbild[nr].layer[2]+","+
		Geopro.abbild[nr].layer[3]+","+
		Geopro.abbild[nr].layer[4];
 String attribute = Geopro.abbild[nr].farbe+";"+layer;
 String schwanz = attribute+";  #Transformation "+nr+Geopro.cr;

 switch(typ) {
  case 700: case 707:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2
	+";"+schwanz;
  break;
  case 701:
   // In 3D her2 is written as well, so the number of fields depends on Geopro.dimension at write
   // time.
   if (Geopro.dimension == 2)
    txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].winkTerm
	  +";"+schwanz;
   else
    txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].winkTerm
	  +";"+schwanz;
  break;
  case 702: case 703: case 708:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
  break;
  case 704:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2
	  +","+Geopro.abbild[nr].her3  +";"+schwanz;
  break;
  case 705:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].streckTerm
	  +";"+schwanz;
  break;
  case 706:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
  break;
  case 709:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
	+";"+schwanz;
  break;
  case 710:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
	+";"+schwanz;
  break;
  case 718:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
	 +","+Geopro.abbild[nr].her4+","+Geopro.abbild[nr].her5 +","+Geopro.abbild[nr].her6 +";"+schwanz;
  break;
  case 719:
   // The matrix is written row by row with u and v as its columns, followed by the translation
   // vector.
   txt += Geopro.abbild[nr].name+";"
	+Skalar.doubleString( Geopro.abbild[nr].matr.u.x )+","+Skalar.doubleString( Geopro.abbild[nr].matr.v.x )+","
	+Skalar.doubleString( Geopro.abbild[nr].matr.u.y )+","+Skalar.doubleString( Geopro.abbild[nr].matr.v.y )+","
	+Skalar.doubleString( Geopro.abbild[nr].vekt.x ) +","+Skalar.doubleString( Geopro.abbild[nr].vekt.y )
	+";"+schwanz;
  break;
  case 720:
   txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].wTerm
	+";"+schwanz;  
  break;
 } 
 return txt;
}


String markeSchreiben(int nr) {
 int typ = Geopro.marke[nr].typ; 
 String txt = typ+":"; 
 String layer = Geopro.marke[nr].layer[0]+","+
		Geopro.marke[nr].layer[1]+","+
		Geopro.marke[nr].layer[2]+","+
		Geopro.marke[nr].layer[3]+","+
		Geopro.marke[nr].layer[4];
 String attribute = Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll +","+
		Skalar.runde( Geopro.marke[nr].sch.x )+","+Skalar.runde( Geopro.marke[nr].sch.y )      +";"+layer;

 // angle phi is stored in radians and written in degrees
 String attribute1 = Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll +","+
		Skalar.runde( Geopro.marke[nr].sch.x )+","+Skalar.runde( Geopro.marke[nr].sch.y ) +","
		+Skalar.runder(57.29577951308232*Geopro.marke[nr].phi,2) +";"+layer;

 // Packs strich and dicke into one field. For example, strich 2 and dicke 3 give 23, which can
 // only be split back apart while dicke stays between 0 and 9.
 String attribute2 = Geopro.marke[nr].farbe+","+(10*Geopro.marke[nr].strich+Geopro.marke[nr].dicke)+","+Geopro.marke[nr].voll+","+
              Skalar.runde( Geopro.marke[nr].sch.x )+","+Skalar.runde( Geopro.marke[nr].sch.y )+","
              +Skalar.runder(57.29577951308232*Geopro.marke[nr].phi,2) +";"+layer;

 String schwanz = attribute+";  #Marke "+nr+Geopro.cr;
 // Types up to 801 also carry the angle. 808 then overrides this with the packed strich form, so
 // the order of these two lines matters.
 if (typ<=801) schwanz = attribute1+";  #Marke "+nr+Geopro.cr;
 if (typ==808) schwanz = attribute2+";  #Marke "+nr+Geopro.cr;
 switch(typ) {
  case 800: case 801:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].schrift
	+","+ Geopro.marke[nr].gross +";"+schwanz;
  break;
  case 802: case 803:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].schrift
	+";"+schwanz;
  break;
  case 804: case 805:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2
	+";"+schwanz;
  break;
  case 806:
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2
	+","+Geopro.marke[nr].her3
	+","+ Skalar.doubleString( Geopro.marke[nr].rad )
	+","+ Geopro.marke[nr].art
	+";"+schwanz;
  break;
  case 807:
  
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1
	+","+ Skalar.doubleString( Geopro.marke[nr].st )
	+","+Geopro.marke[nr].schrift
	+";"+schwanz;
  break;
  case 808:
  
   txt += Geopro.marke[nr].text+";"+Geopro.marke[nr].her1
	+","+Geopro.marke[nr].her2
	+","+ Geopro.marke[nr].st
	+","+Geopro.marke[nr].schrift
	+";"+schwanz;  
  break;
 } 
 return txt;
}


String ortslinieSchreiben(int nr) {
 int typ = Geopro.ortslinie[nr].typ; 
 String txt = typ+":";
 String layer = Geopro.ortslinie[nr].layer[0]+","+
		Geopro.ortslinie[nr].layer[1]+","+
		Geopro.ortslinie[nr].layer[2]+","+
		Geopro.ortslinie[nr].layer[3]+","+
		Geopro.ortslinie[nr].layer[4];
 String attribute = Geopro.ortslinie[nr].fein+","+Geopro.ortslinie[nr].farbe+","+
			Geopro.ortslinie[nr].dicke +","+Geopro.ortslinie[nr].strich +","+
			Geopro.ortslinie[nr].voll +","+
			Skalar.runde( Geopro.ortslinie[nr].sch.x )+","+
			Skalar.runde( Geopro.ortslinie[nr].sch.y )     +";"
			+layer;

 String schwanz = attribute+";  #Kurve "+nr+Geopro.cr;
 switch(typ) {
  case 900:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].fTerm
	+","+Geopro.ortslinie[nr].von
	+","+Geopro.ortslinie[nr].bis
	+";"+schwanz;
  break;
  case 901:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;
  case 902:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm
	+","+Geopro.ortslinie[nr].yTerm
	+","+Geopro.ortslinie[nr].von
	+","+Geopro.ortslinie[nr].bis
	+";"+schwanz;
  break;
  case 903:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm
	+","+Geopro.ortslinie[nr].yTerm
	+","+Geopro.ortslinie[nr].zTerm
	+","+Geopro.ortslinie[nr].von
	+","+Geopro.ortslinie[nr].bis
	+";"+schwanz;
  break;
  case 904:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+","+Geopro.ortslinie[nr].her3
	+";"+schwanz;
  break;
  case 905:
   String herliste = "";
   // eck must be at least 1, otherwise herliste[eckenZahl-1] indexes -1. The corner list is
   // followed by anzahl in the same comma list.
   int eckenZahl = Geopro.ortslinie[nr].eck;
   for (int i=0;i<eckenZahl-1;i++) herliste += Geopro.ortslinie[nr].herliste[i]+",";
   herliste += Geopro.ortslinie[nr].herliste[eckenZahl-1];
   txt += Geopro.ortslinie[nr].name+";"+herliste+","+Geopro.ortslinie[nr].anzahl
	+";"+schwanz;
  break;
  case 906:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;
  case 907:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].as
	+","+Geopro.ortslinie[nr].bs
	+";"+schwanz;
  break;

  case 909:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;
  case 912:
   txt += Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1
	+","+Geopro.ortslinie[nr].her2
	+";"+schwanz;
  break;

 } 
 return txt;
}


/**
 * Every region type is written with the same fields; typ is not checked.
 */
String gebietSchreiben(int nr) {
 int typ = Geopro.gebiet[nr].typ;
 String txt = typ+":";
 String layer = Geopro.gebiet[nr].layer[0]+","+
		Geopro.gebiet[nr].layer[1]+","+
		Geopro.gebiet[nr].layer[2]+","+
		Geopro.gebiet[nr].layer[3]+","+
		Geopro.gebiet[nr].layer[4];
 String attribute = Geopro.gebiet[nr].farbe+","+Geopro.gebiet[nr].dicke+","
		+Geopro.gebiet[nr].strich+","+Geopro.gebiet[nr].voll+";"+layer;
 String schwanz = attribute+";  #Gebiet "+nr+Geopro.cr;
 txt += Geopro.gebiet[nr].name+";"+Geopro.gebiet[nr].her1
	+","+Geopro.gebiet[nr].her2
	+","+Geopro.gebiet[nr].ops
	+";"+schwanz;
 return txt;
}

// index of the algebra keyword the line starts with, 0 if none
int schluessel(String sch) {
 int result=0;
 int i=10;
do {
  if (sch.startsWith(Anageo.schluessel[i]))
    result = i;
  i=i+10;
} while (i<Anageo.anz && result==-1);
 return result;
}



/**
 * Writes nothing unless the save box is selected. Each input line becomes one record: 1100 when no
 * keyword is found, 1110 for keyword index 10. Other indices are dropped.
 */
String algebraSchreiben() {
String txt="";
if (Geopro.algebraFenster.sichernBox.isSelected()) {  
 String text=Geopro.algebraFenster.algebraEingabe.getText(); int laenge = text.length();
 if (laenge>0) {
 // Every character of Geopro.cr acts as a delimiter, so empty lines produce no records.
 StringTokenizer st = new StringTokenizer(text,Geopro.cr);
 String s; int index =0;
 while (st.hasMoreTokens()) {
  s = st.nextToken();
  index = schluessel(s);
  switch(index) {
   case 0 : txt += "1100:"+s+Geopro.cr; break;
   case 10 : txt += "1110:"+s+Geopro.cr; break;
  }
 }
	} 
 }
 return txt;
}


/**
 * Section order: header, picture, comment, settings, palette, signature, parameters, then the
 * steps in schritt order, then algebra. Reading the file back depends on this order.
 */
void schreiben() {
 altesProtokoll = neuesProtokoll;
 // Set before the header is built, because the header embeds it.
 Geopro.dateiVersion = 6;
 String endung = "";
 if (Geopro.dimension == 2) endung = ".g2d";
 else endung = ".g3d";
 kopf = "!!! GeoproPro-"+Geopro.versionNummer+"["+Geopro.dateiVersion+"] ("
	+Geopro.konstruktion[nummer].datei+endung+")"+Geopro.cr;
 String text = kopf;
 String txt = "";
 text += bildSchreiben();
 text += Geopro.kommentar.schreiben();
 text += einstellungenSchreiben();
 text += paletteSchreiben();
 text += unterschriftSchreiben();
 text += paraSchreiben();
 for (int i=0;i<ende;i++) {
  int nr = schritt[i].nummer;
  switch(schritt[i].art) {
   case 1 : txt = punktSchreiben(nr); break;
   case 2 : txt = geradeSchreiben(nr); break;
   case 3 : txt = vieleckSchreiben(nr); break;
   case 4 : txt = ebeneSchreiben(nr); break;
   case 5 : txt = koerperSchreiben(nr); break;
   case 6 : txt = massSchreiben(nr); break;
   case 7 : txt = abbildSchreiben(nr); break;
   case 8 : txt = markeSchreiben(nr); break;
   case 9 : txt = ortslinieSchreiben(nr); break;
   case 10 : txt = gebietSchreiben(nr); break;
  }
  text += txt;
 }
 // The total of all object counters; it is refreshed on every save.
 objektZahl = punktZahl+geradenZahl+vieleckZahl+ebenenZahl+koerperZahl+messZahl+abbildZahl
	+markenZahl+ortslinienZahl+gebietZahl;
 text += algebraSchreiben();
 protokoll = text;
 neuesProtokoll = protokoll;
}


/**
 * Only 1 counts as true; 0, -1 and any other value give false.
 */
boolean ist(int w) {
 if (w == 1) return true;
 return false;
}

// 1: grid in background, -1: grid in front, 0: no grid
boolean istG(int w) {
 // A value of 0 leaves the background flag unchanged.
 if (w == 1) Geopro.gitterhinten = true;
 else if (w == -1) Geopro.gitterhinten = false;
 if (w == 0) return false;
 return true;
}

// 1: axes in background, -1: axes in front, 0: no axes
boolean istA(int w) {
 if (w == 1) Geopro.achsenhinten = true;
 else if (w == -1) Geopro.achsenhinten = false;
 if (w == 0) return false;
 return true;
}
}

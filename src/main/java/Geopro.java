/*
 * Holds the program's shared state in static fields and wires up its windows at startup. main
 * first runs system() to detect the operating system and look and feel, then anfangsWerte() to
 * load icons, colours and font names, because init() and the windows read those values. It then
 * records any file arguments and shows the start dialog only when there are none. In CAS mode
 * (dimension 1) it builds only the algebra window. Otherwise it builds one Geopro panel through
 * init(), puts it in the main window, creates the floating and modal dialogs, and opens the
 * recorded files. Finally it registers the desktop open, about and quit handlers, and the other
 * classes read and write the static fields below throughout the run.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * A JPanel whose single instance, made in main, becomes the main window's content; nearly
 * everything else here is static state shared across the program.
 */
public class Geopro extends JPanel {

private static final long serialVersionUID= 1L;

/**
 * versionNummer is declared before unterschrift and osName, so static initialisation has already
 * set it when those strings are built from it.
 */
static String versionNummer="6.1.3", jahr="2026";
/**
 * The shown code treats dimension 1 as CAS-only mode, 2 as plane geometry and 3 as space geometry.
 * osTyp becomes 1 for Windows in system(), else stays 0. hellHinten==1 makes farbmodell put the
 * dark colour at farbe[10] and white at farbe[11].
 */
static int dateiVersion=6, javaVersion=17, osTyp=0, java3d=0, dimension=2, projektionsStatus=1, projektionsNiveau=2, hellHinten=1, form=0, skalierung=100;
/**
 * trenner is appended to a parent directory to form a folder path, and cr is the line ending that
 * system() picks from osTyp; blk is a thin-space character.
 */
static String osName="", trenner="/", blk="\u2009", cr="\n", neuText="";
static String[] tippText=new String[20];
static Dialog startFenster, ueberFenster;
static GeoFenster geoFenster; 
static AlgebraFenster algebraFenster;
static Rechner rechnerFenster;
static AnalytFenster analytFenster;
static Kommentar kommentar;
static boolean schwebend=true;
static DruckerFenster druckFenster;
static BildFenster bildFenster;
static FarbenFenster farbenFenster;
static BleistiftFenster bleistiftFenster;
static GitterachsenFenster gitterachsenFenster;
static ProjektionenFenster projektionenFenster;
static MagnetFenster magnetFenster;
static FormatFenster formatFenster;
static SchriftFenster schriftFenster;
static KoordinatenFenster koordinatenFenster;
static ZoomFenster zoomFenster;
static PunktFenster punktFenster;
static AnaPalette anaPalette;
static ScriptFenster scriptFenster;
static ProFenster proFenster;
static TexFenster texFenster;
static EpsFenster epsFenster;
static PstricksFenster pstricksFenster;
static UebersichtFenster uebersichtFenster;
/**
 * desktopOeffnen is set when files arrive as command-line arguments or through a desktop open
 * event, and it suppresses the start dialog in main.
 */
static boolean neuObjekt=true, dialogOeffnen=false, desktopOeffnen=false, mitBericht=true;
/**
 * Built once at class load, so it keeps the version text even if versionNummer is changed later.
 */
static String fehlermeldung ="", objektWuensche="", unterschrift="Gezeichnet mit GeoPro "+versionNummer;
static Objektleiste objektLeiste=new Objektleiste();
static Operationsleiste operationsLeiste=new Operationsleiste();
static Umgebungsleiste umgebungsLeiste=new Umgebungsleiste();
static Infoleiste infoLeiste=new Infoleiste();
static JSplitPane darstellungPanel=new JSplitPane(), anzeigePanel=new JSplitPane();
static JScrollPane rollProtokoll, rollGraphik1, rollGraphik0, rollGraphik10, rollGraphik11, rollGraphik12, rollGraphik13;
static Protokoll protokoll=new Protokoll();
static Panel renderPanel=new Panel();
static JPanel graphikPanel=new JPanel(), objektPanel=new JPanel(), infoPanel=new JPanel(), kommentarPanel=new JPanel();
static JTextArea analytAusgabe;
static int textBreite=280, hoehe;
static CardLayout tafeln=new CardLayout();
static Plantafel plantafel=new Plantafel();
static Bildtafel bildtafel=new Bildtafel();
static Grundriss grundriss=new Grundriss();
static Aufriss aufriss=new Aufriss();
static Seitenriss seitenriss=new Seitenriss();
static Bildriss bildriss=new Bildriss();
static Attribute attribute;
/**
 * farbe is filled at indices 0 to 14 and 20 by farbmodell, and farbe1 holds grey counterparts at
 * the same indices; nothing shown fills 15 to 19.
 */
static Color[] farbe=new Color[21];
static Color[] farbe1=new Color[21];
static int farbenZahl=13;
static int bildNr=1;
static int mitteX, mitteY, hilfslinien=-2;
static double hilfeR, hilfeW;
static Vektor2D[] hilfe=new Vektor2D[5];
static double kante, drehWinkel, kippWinkel;
static Vektor3D blickrichtung=new Vektor3D(0,0,1);
static Vektor3D schraegrichtung=new Vektor3D(0,0,1);
/**
 * cm is points per centimetre (72/2.54 ≈ 28.346); init multiplies centimetre sizes by it to get
 * pixel sizes, and faktor starts equal to it.
 */
static double cm=28.346, faktor=cm, zoom=1, zoomFix=1;
static int xFaktor=1, yFaktor=1, einheit=0;
static char grad='\u00B0';
/**
 * Five layer flags with only layer 0 on; nullLayern restores this state for both arrays and for
 * every object.
 */
static int[] aktivLayer={1,0,0,0,0}, aktLayer={1,0,0,0,0};
static int aktRand=10, aktFlaeche=0, aktDicke=2, aktStrich=1;
static int aktPfeil=0, aktVoll=0, aktStil=1, aktFuss=0, aktWinkel=0, aktFein=2;
static int ausFarbe=-9;
static int punktOpt2D=61, punktOpt3D=51, punktOpt=101;
static boolean fuellung=true;
static boolean druckPunkt=false, mitAlgebra=false, mitGriechen=true, demo=false;
static boolean mitInfo=true, mitGitter=false, mitAchsen=false, epsgitter=true, mitBleistift=true, mitWuerfel=true, mitGitterfang=true;
static boolean mitNamen=false, mitGleichung=false, mitBereich=true, mitBereichrahmen=false, mitFarbe=true, mitUnterschrift=false, latex=false, anna=false, j3d=false, opAktiv=false;
static int gitterfarbe=0, gitterart=0, achsenart=1, skalenart=1, skalenverhalten=0, bereichsart=0;
static boolean linksoben=true;
static int mathetext=0;
static boolean kurztext=false, exakt=false;
static int stellen=2, speed=90, warteArt=-1, reihenfolge=1;
static boolean layerfolge=true, gitterhinten=true, achsenhinten=true;
static int projektionsArt=0, schraegriss=2, objektArt=1, objektModus=0;
/**
 * Tool modes are numbered in hundreds per object kind: 100s points, 200s lines, 300s polygons,
 * 400s planes, and so on up to 1101 for animation.
 */
static int operationsModus=101, punktModus=101, geradenModus=200;
static int vieleckModus=300, ebenenModus=400, koerperModus=500;
static int messModus=600, abbildModus=700, markenModus=800;
static int ortslinienModus=900, gebietModus=1001, animationsModus=1101;
static boolean anageoModus=false, analytModus=false;
static boolean paletteAktiv=true;
/**
 * riss selects which view neuGraphik repaints: 0 the plane board, 1 the picture board, 4 all four
 * projection views.
 */
static int aktPalette=1, status=3, riss=4, anima=0;
static boolean unendlich=false;
static int zoomZentrum=1;
static boolean grau=true, ring=true, rgb=false, massVorschlag=false, sinnvoll=true, mitAblage=true;
static Color rahmen, sinn, rand, saum, bereich, dialog, hell, dunkel, hellesGitter, dunklesGitter, blauesGitter, beigesGitter, helleAchsen, dunkleAchsen, helleSchrift, dunkleSchrift, wahl, beige, braun, hinter, gitter, achsen, auswahl, knopf, schrift;
static ImageIcon gp2=new ImageIcon(), gp3=new ImageIcon(), cas=new ImageIcon();
static int[] bildZahl=new int[13];
/**
 * The second dimension, 43, equals the largest entry of bildZahl (index 2), so every icon index
 * that bilderLaden loads fits.
 */
static Image[][] bild=new Image[13][43];
static int ikonZahl=9;
static ImageIcon[] ikon=new ImageIcon[ikonZahl];
static boolean mitLampe=false;
static Vektor3D lampe=new Vektor3D(8,14,15);
static double licht=0.5;
/**
 * varzahl matches the length of varterm: 21 Latin letters f to z plus 8 Greek letters gives 29,
 * one Zahlterm slot per variable character.
 */
static int varzahl=29;
static char var[]=new char[varzahl];
static String varterm="fghijklmnopqrstuvwxyz\u03B1\u03B2\u03B3\u03B4\u03B5\u03C6\u03BC\u03C3";
static Zahlterm[] zahlterm=new Zahlterm[varzahl];
static int option=1, funzahl=5;
/**
 * funzahl 5 equals the length of "FGHIJ" and vekzahl 6 that of "UVWXYZ", one term slot per name
 * letter.
 */
static String funterm="FGHIJ";
static String[] funkTerm=new String[funzahl];
static int vekzahl=6;
static String vekterm="UVWXYZ";
static String[] vekTerm=new String[vekzahl];
static Vektor[] vekwert=new Vektor[vekzahl];
static int tempmax=20;
static int[] tempZahl=new int[tempmax];
static String[][] tempTerm=new String[7][tempmax];
static double uGrenze=-10, oGrenze=10;
static int aWahl=0, bWahl=0, cWahl=0, dWahl=0;
static double aWert=0, bWert=0, cWert=0, dWert=0;
/**
 * These lower and upper bounds are copied from uGrenze and oGrenze at class load, so later changes
 * to uGrenze or oGrenze do not reach them.
 */
static double a1Wert=uGrenze, b1Wert=uGrenze, c1Wert=uGrenze, d1Wert=uGrenze;
static double a2Wert=oGrenze, b2Wert=oGrenze, c2Wert=oGrenze, d2Wert=oGrenze;
static double lWert=0;
static String aktWink="60", aktLang="1", aktQuot="2";
static int modul=0;
/**
 * Each object kind has an array sized by its class's max and a separate preview instance that is
 * kept outside the array.
 */
static Punkt[] punkt=new Punkt[Punkt.max];
static Punkt vorschauPunkt=new Punkt();
static Gerade[] gerade=new Gerade[Gerade.max];
static Gerade vorschauGerade=new Gerade();
static Vieleck[] vieleck=new Vieleck[Vieleck.max];
static Vieleck vorschauVieleck=new Vieleck();
static Ebene[] ebene=new Ebene[Ebene.max];
static Ebene vorschauEbene=new Ebene();
static Koerper[] koerper=new Koerper[Ebene.max];
static Koerper vorschauKoerper=new Koerper();
static Messen[] mass=new Messen[Messen.max];
static Messen vorschauMessen=new Messen();
static Abbild[] abbild=new Abbild[Abbild.max];
static Abbild vorschauAbbild=new Abbild();
static Marke[] marke=new Marke[Marke.max];
static Marke vorschauMarke=new Marke();
static Ortslinie[] ortslinie=new Ortslinie[Ortslinie.max];
static Ortslinie vorschauOrtslinie=new Ortslinie();
static Gebiet[] gebiet=new Gebiet[Gebiet.max];
static Gebiet vorschauGebiet=new Gebiet();
/**
 * Thirteen slots beyond Konstruktion.maximum; unsauber() checks nummer against maximum before it
 * writes.
 */
static Konstruktion[] konstruktion=new Konstruktion[Konstruktion.maximum+13];
static boolean fehler=false;
static ZugLauscher zugLauscher=new ZugLauscher();
static boolean mitBild=false;
static boolean bildHinten=true, autoEps=true, autoTricks=true, nurTricks=false, autoTex=true, schwarzweiss=false, rollenV=false, rollenH=false; 
/**
 * schriftenSetzen replaces schriften with the system font family list, so the initial 500-slot
 * array is discarded.
 */
static String[] schriften=new String[500], psSchriften=new String[500];
static int schriftZahl=0, schriftNummer=-1;
static boolean mitWahlschrift=false;
static String[] schriftart=new String[7];
static int[] schriftgross=new int[10];
static int schriftArt=2, schriftGross=1, skalenschriftZugabe=0, schriftTyp=1, schriftstil=2;
static boolean mitZeilennummern=false, mitOpsSymbolen=false, mitAttSymbolen=true;
static float[] muster0={1,1}, muster1={1}, muster2={3,2}, muster3={1,2}, muster4={5,3,2,3};
static String ordner="", datei="", text="", neu="Neu", setOrdner="", setDatei="Archiv.gar", unsicher="", falsch="\u2190 \u0192";
/**
 * zugOrdner and zugDatei hold the folder and name of up to 20 files given on the command line, and
 * zugZahl counts them.
 */
static String[] zugOrdner=new String[20];
static String[] zugDatei=new String[20];
static int zugZahl=0;
static boolean abbruch=false, kompakt=false, zerlegt=false, hochformat=true;
// Markierung fuer nicht definierte Werte
static double undef=987654.123;
static Cursor cursor10, cursor11, cursor1, cursor2;

static void beep() {Toolkit.getDefaultToolkit().beep();}

/**
 * Detects the platform and fills osName, osTyp, trenner and cr. Every step inside the second try
 * is skipped once any of them throws, so a failing setLookAndFeel leaves osName empty and osTyp 0.
 */
static void system() {
	String j3d="";
	// Probes only whether the class can be loaded; a missing library throws, and the exception is
	// ignored.
	try {Class.forName("javax.media.j3d.Group"); java3d=0; if(java3d>0) j3d=" (+Java3D)";}
	catch(Exception e) {}
	try {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		osTyp=0;
		osName=System.getProperty("os.name");
		// An os.name that begins with "Win" selects osTyp 1; all other names keep 0.
		if(osName.substring(0,3).equals("Win")) osTyp=1;
		String jv=System.getProperty("java.version");
		// Result format: OS name, space, OS version, comma and two spaces, "JAVA " with the
		// runtime version, then the optional 3D suffix and the program version.
		osName+=" "+System.getProperty("os.version")+",  JAVA "+jv+j3d;
		osName+=",  GeoPro "+versionNummer;
		if(Geopro.osTyp==1) {
			// The Windows branch switches to backslash separators and the Windows look and feel.
			// The other branch keeps "/" and sets a system property that moves menus into the
			// screen menu bar.
			trenner="\\"; UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		else {mitGriechen=true; System.setProperty("apple.laf.useScreenMenuBar","true");}
		// Only 0 and 1 can come out of the detection above, so case 2 is not reached from here.
		switch(Geopro.osTyp) {
			case 0: Geopro.cr="\n"; break;
			case 1: Geopro.cr="\r\n"; break;
			case 2: Geopro.cr="\n"; break;
		}
	}
	catch(Exception e) {}
	// Runs after the try block, so the history and tip texts are fetched even when platform
	// detection fails.
	neuText=Netz.history();
	tippText[0]=Netz.tipps(0);
}

/**
 * Loads the icon tables from class-path resources named by table and index; for example, i=2 and
 * j=42 read "Icons/Ikon2,42.png".
 */
static void bilderLaden() {
	bildZahl[0]=28; bildZahl[1]=39; bildZahl[2]=43; bildZahl[3]=12;
	bildZahl[4]=20; bildZahl[5]=20; bildZahl[6]=18; bildZahl[7]=15;
	bildZahl[8]=10; bildZahl[9]=11; bildZahl[10]=17; bildZahl[11]=23; bildZahl[12]=4;
	int anz=bildZahl.length; 
	ClassLoader cl=Geopro.class.getClassLoader();
	// Each load sits in its own try, so a failing icon leaves only its own slot null while the
	// loop goes on.
	for(int i=0; i<anz; i++)
		for(int j=0; j<bildZahl[i]; j++)
			try {bild[i][j]=new ImageIcon(cl.getResource("Icons/Ikon"+i+","+j+".png")).getImage();}
			catch(Exception e) {};
	for(int k=0; k<ikonZahl; k++)
		try {ikon[k]=new ImageIcon(cl.getResource("Icons/ikon"+k+".png"));}
		catch(Exception e) {};
	// Runs only after both icon tables are filled.
	umgebungsLeiste.buttons();
	// These loads are outside any try, so a failure here ends bilderLaden and the startup call
	// that made it.
	gp2=new ImageIcon(cl.getResource("Icons/g2d.png"));
	gp3=new ImageIcon(cl.getResource("Icons/g3d.png"));
	cas=new ImageIcon(cl.getResource("Icons/cas.png"));
	ImageIcon hand=new ImageIcon(cl.getResource("Icons/hand.png"));
	ImageIcon zoom=new ImageIcon(cl.getResource("Icons/zoom.png"));
	ImageIcon sch=new ImageIcon(cl.getResource("Icons/sch.png"));
	ImageIcon dreh=new ImageIcon(cl.getResource("Icons/dreh.png"));
	// All four custom cursors put their hotspot at pixel (6,6) of their image.
	cursor10=Toolkit.getDefaultToolkit().createCustomCursor(hand.getImage(),new Point(6,6),"Hand");
	cursor11=Toolkit.getDefaultToolkit().createCustomCursor(zoom.getImage(),new Point(6,6),"Zoom");
	cursor1=Toolkit.getDefaultToolkit().createCustomCursor(sch.getImage(),new Point(6,6),"Schub");
	cursor2=Toolkit.getDefaultToolkit().createCustomCursor(dreh.getImage(),new Point(6,6),"Drehen"); 
}

/**
 * Fills the object palette. rgb picks pure screen colours, otherwise a second set of tones.
 * Indices 13 and 14 copy wahl, so farbenSetzen must set wahl first.
 */
static void farbmodell(boolean rgb) {
	// Standardfarben
	if(rgb) {
		farbe[0]=new Color(160,160,160); farbe[1]=Color.green; farbe[2]=new Color( 0,190,127); farbe[3]=Color.cyan; farbe[4]=Color.blue;
		farbe[5]=Color.yellow; farbe[6]=new Color(255,165,0); farbe[7]=new Color(191,127,0); farbe[8]=Color.magenta; farbe[9]=Color.red;
	}
	else {
		farbe[0]=new Color(160,160,160); farbe[1]=new Color(149,193, 31); farbe[2]=new Color( 0,150, 64); farbe[3]=new Color( 0,159,227); farbe[4]=new Color( 0, 72,153);
		farbe[5]=new Color(255,237,  0); farbe[6]=new Color(243,146,  0); farbe[7]=new Color(200,136, 23); farbe[8]=new Color(230,  0,126); farbe[9]=new Color(227,  6, 19);
	}
	// With hellHinten 1 and rgb false, farbe[10] becomes near-black (29,29,29) and farbe[11]
	// white; any other hellHinten swaps the two.
	if(hellHinten==1) {farbe[10]=rgb?Color.black:new Color(29,29,29); farbe[11]=Color.white;} else{farbe[10]=Color.white; farbe[11]=rgb?Color.black:new Color(29,29,29);}
	farbe[12]=Color.gray; farbe[13]=wahl; farbe[14]=wahl; farbe[20]=Color.lightGray;
	// Graustufen
	farbe1[ 0]=new Color(160,160,160); farbe1[ 1]=new Color(175,175,175);  farbe1[ 2]=new Color(150,150,150); farbe1[ 3]=new Color(200,200,200); farbe1[ 4]=new Color( 50, 50, 50);
	farbe1[ 5]=new Color(225,225,225); farbe1[ 6]=new Color(100,100,100);  farbe1[ 7]=new Color(100,100,100); farbe1[ 8]=new Color(125,125,125); farbe1[ 9]=new Color( 75, 75, 75);
	farbe1[10]=Color.black; 		   farbe1[11]=Color.white; 			 	farbe1[12]=Color.gray;
	int r=wahl.getRed(), g=wahl.getGreen(), b=wahl.getBlue();
	// The grey for the selection colour is the integer mean of its channels: wahl (127,0,255)
	// gives 382/3=127, so the grey is (127,127,127).
	int f=(r+g+b)/3;
	farbe1[13]=new Color(f,f,f); 
	farbe1[14]=new Color(f,f,f); 
	farbe1[20]=Color.lightGray;
}

/**
 * Sets the fixed interface greys and named colours, then builds the palettes, then chooses the
 * default background, grid, axis and text colours from the light variants.
 */
static void farbenSetzen() {
	int f0=220, f3=180, f4=90, f5=235, f12=245;
	rahmen=new Color(f0,f0,f0); sinn=new Color(f12,f12,f12); rand=new Color(f3,f3,f3); saum=new Color(f4,f4,f4); bereich=Color.gray; dialog=new Color(f5,f5,f5);
	hell=new Color(255,255,255); hellesGitter=new Color(180,180,180); helleAchsen=new Color(120,120,120);
	dunkel=new Color(40,40,40); dunklesGitter=new Color(70,70,70); dunkleAchsen=new Color(150,150,150);
	// wahl is assigned here, before farbmodell runs on the next line, because farbmodell reads its
	// channels.
	blauesGitter=new Color(0,213,255); beigesGitter=new Color(255,213,0); beige=new Color(255,192,64); braun=new Color(191,127,0); wahl=new Color(127,0,255);
	farbmodell(rgb); helleSchrift=Color.lightGray; dunkleSchrift=Color.darkGray;
	hinter=hell; gitter=hellesGitter; achsen=helleAchsen; auswahl=Color.gray; knopf=Color.white; schrift=dunkleSchrift;
}

/**
 * Fills the seven preferred family names, where the default schriftArt 2 picks index 2, then loads
 * all installed family names.
 */
static void schriftenSetzen() {
	schriftart[0]="Courier";
	schriftart[1]="Helvetica";
	schriftart[2]="Palatino";
	schriftart[3]="Times";
	schriftart[4]="Euclid";
	schriftart[5]="CMU Serif";
	schriftart[6]="";
	schriften=GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	schriftZahl=schriften.length;
}

/**
 * Maps a font family to its PostScript names, with index 0 regular and index 1 italic. The match
 * is exact and case-sensitive, and any other family returns two empty strings.
 */
static String[] psSchrift(String s) {
	String[] ps=new String[2];
	if(s.equals("Apple Chancery")) {ps[0]="Apple-Chancery"; ps[1]="Apple-Chancery-Italic";}
	else if(s.equals("Arial")) {ps[0]="ArialMT"; ps[1]="Arial-ItalicMT";}
	else if(s.equals("Hoefler Text")) {ps[0]="HoeflerText-Regular"; ps[1]="HoeflerText-Italic";}
	else if(s.equals("Optima")) {ps[0]="Optima-Regular"; ps[1]="Optima-Italic";}
	else if(s.equals("STIXGeneral")) {ps[0]="STIXGeneral-Regular"; ps[1]="STIXGeneral-Italic";}
	else if(s.equals("Trebuchet MS")) {ps[0]="TrebuchetMS"; ps[1]="TrebuchetMS-Italic";}
	else if(s.equals("Verdana")) {ps[0]="Verdana"; ps[1]="Verdana-Italic";}
	else {ps[0]=""; ps[1]="";}
	return ps;
}

/**
 * Stores the text as the info bar's status line and repaints the bar so the text appears.
 */
static void kommentieren(String s) {Infoleiste.statusZeile=s; infoLeiste.repaint();}
/**
 * Prefixes a title to mark unsaved changes, for example "Archiv.gar" becomes "* Archiv.gar".
 */
static String markierung(String tit) {return "* "+tit;}

/**
 * Marks the current construction as saved and drops the marker from the window title, adding "
 * (+CAS)" when mitAlgebra is set. It does nothing in CAS mode, and it touches no title before main
 * has created geoFenster.
 */
static void sauber() {
	if(dimension!=1) {
		konstruktion[Konstruktion.nummer].sauber=true;
		String tit=konstruktion[Konstruktion.nummer].datei;
		if(mitAlgebra) tit+=" (+CAS)";
		if(geoFenster!=null) geoFenster.setTitle(tit);
	}
}

/**
 * The counterpart of sauber() that sets the unsaved mark. It also requires nummer to be at most
 * Konstruktion.maximum before it indexes the array.
 */
static void unsauber() {
	if(dimension!=1 && Konstruktion.nummer<=Konstruktion.maximum) {
		konstruktion[Konstruktion.nummer].sauber=false;
		String tit=markierung(konstruktion[Konstruktion.nummer].datei);
		if(mitAlgebra) tit+=" (+CAS)";
		if(geoFenster!=null) geoFenster.setTitle(tit);
	}
}

/**
 * Returns a delay in milliseconds chosen by warteArt and speed. With speed 90: mode -1 gives
 * 10050, modes 0 and 1 give 10050-4500=5550, mode 2 gives 1000/90=11 (integer division), mode 3
 * gives 500/90=5 and mode 4 gives -180+390=210; mode 4 counts a speed above 190 as 190, so it
 * never waits less than 10 ms. Any other warteArt returns 0. Modes 2 and 3 divide by speed, so
 * speed must not be 0 there or an ArithmeticException is thrown.
 */
static int warte() {
	int w=0;
	switch(warteArt) {
		case -1: w=10050; break;
		case 0: w=10050-50*speed; break;
		case 1: w=10050-50*speed; break;
		case 2: w=1000/speed; break;
		case 3: w=500/speed; break;
		case 4: w=-2*Math.min(speed,190)+390; break;
	}
	return w;
}

/**
 * Sets the axis labels from achsenart, for example 5 gives "Re" and "Im"; a value outside 0 to 5
 * leaves the labels unchanged.
 */
static void achsenArt() {
	switch(achsenart) {
		case 0: Plantafel.xName=""; Plantafel.yName=""; break;
		case 1: Plantafel.xName="x"; Plantafel.yName="y"; break;
		case 2: Plantafel.xName="t"; Plantafel.yName="y"; break;
		case 3: Plantafel.xName="t"; Plantafel.yName="x"; break;
		case 4: Plantafel.xName="t"; Plantafel.yName="s"; break;
		case 5: Plantafel.xName="Re"; Plantafel.yName="Im"; break;
	}
}

/**
 * Encodes the axis scale ratio as one number: a stretched y axis gives a negative code and a
 * stretched x axis a positive one. For example, x 1 with y 5 gives -2, and x 10 with y 1 gives 3.
 * Both factors other than 1, or a factor not listed, give 0.
 */
static void skalenVerhalten() {
	int sk=0;
	if(xFaktor==1) {
		switch(yFaktor) {
			case  1: sk= 0; break;
			case  2: sk=-1; break;
			case  5: sk=-2; break;
			case 10: sk=-3; break;
			case 20: sk=-4; break;
		}
	}
	else if(yFaktor==1) {
		switch(xFaktor) {
			case  1: sk= 0; break;
			case  2: sk= 1; break;
			case  5: sk= 2; break;
			case 10: sk= 3; break;
			case 20: sk= 4; break;
		}
	}
	skalenverhalten=sk;
}

/**
 * Registers a handler for files the operating system asks the program to open, if the platform
 * supports it.
 */
static void desktopOeffner() {
	Desktop desktop=Desktop.getDesktop();
	if(desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) desktop.setOpenFileHandler(e->{
		int anz=0;
		try {
			String ord="", dat="";
			for(File f:e.getFiles()) {
				// The name test uses contains, not endsWith, so a name with any of these
				// extensions anywhere in it matches. .g2d, .g3d and .gar set dimension 2 and open
				// a construction, while .cas sets dimension 1 and opens the algebra part.
				ord=f.getParent()+trenner; dat=f.getName();
				if(dat.contains(".g2d") || dat.contains(".g3d") || dat.contains(".gar")) {dimension=2; Ablage.oeffneDatei(ord,dat); if(mitBericht) protokoll.repaint(); desktopOeffnen=true;}
				else if(dat.contains(".cas")) {dimension=1; Ablage.oeffneCAS(ord,dat,true); desktopOeffnen=true;}
				// anz counts every file, including those that matched no extension, and the
				// single-file message shows the last name seen.
				anz++;
			}
			if(anz==1) kommentieren("Datei '"+dat+"' wurde geöffnet!");
			else kommentieren(anz+" Dateien wurden geöffnet!");
		}
		catch(Exception ex){kommentieren("Dateien konnten nicht geöffnet werden!");}
	});
}

/**
 * Only for Java versions above 8. The quit handler cancels the platform's quit first, so exit
 * happens only through the program's own routines. In CAS mode it exits with status 128 once
 * algebraBeenden() returns true; otherwise Ablage.beenden() handles closing.
 */
static void desktopHandler() {
	if(javaVersion>8) {
		try {
			Desktop desktop=Desktop.getDesktop();
			if(desktop.isSupported(Desktop.Action.APP_ABOUT))
				desktop.setAboutHandler(e1->{try {AboutFenster about=new AboutFenster(new JFrame(),"GeoPro",true,false); about.setVisible(true);} catch(Exception e2){}}); 
			if(desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER))
				desktop.setQuitHandler((e1,response)->{
					response.cancelQuit(); Objektleiste.diaStoppen();
					if(dimension==1) {if(algebraFenster.algebraBeenden()) {algebraFenster.setVisible(false); algebraFenster.dispose(); System.exit(128);}}
					else Ablage.beenden();
				});
		}
		catch(Exception e) {}
	}
}

/**
 * Order matters: init() reads rahmen and schriftart, which farbenSetzen and schriftenSetzen set
 * here.
 */
static void anfangsWerte() {bilderLaden(); farbenSetzen(); schriftenSetzen();}

/**
 * Builds the main panel only for dimension 2 or 3. The protocol list and attributes go on the left
 * of a horizontal split, the toolbars go on the four borders, and the graphic views sit in a card
 * panel.
 */
public void init() {
	if(dimension>=2) {
		algebraFenster=new AlgebraFenster("Algebra-Fenster",false); algebraFenster.setVisible(false);
		if(mitFarbe) setBackground(rahmen); 
		setFont(new Font(schriftart[schriftArt],Font.PLAIN,schriftgross[schriftGross]));
		setLayout(new BorderLayout());
		infoLeiste.start(); umgebungsLeiste.aktualisieren();
		// Preferred height of the protocol area; textBreite gives its width.
		hoehe=734;
		objektPanel.setLayout(new BorderLayout());
		rollProtokoll=new JScrollPane(protokoll);
		rollProtokoll.setPreferredSize(new Dimension(textBreite,hoehe));
		rollProtokoll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		rollProtokoll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		objektPanel.add("Center",rollProtokoll);
		attribute=new Attribute();
		objektPanel.add("South", attribute);
		// Sizes are in centimetres: each projection view is a=30 cm, so 30*28.346 gives an
		// 850-pixel square. Each view starts scrolled to (300,250).
		JPanel p4=new JPanel(); int a=30, X=300, Y=250, aa=140, i;
		JPanel p40=new JPanel(); p40.setLayout(new GridLayout(1,1,1,1)); p40.add(bildriss);
		p40.setPreferredSize(new Dimension((int)(a*cm), (int)(a*cm)));
		rollGraphik10=new JScrollPane(p40); rollGraphik10.getHorizontalScrollBar().setToolTipText("Raumbild"); rollGraphik10.getVerticalScrollBar().setToolTipText("Raumbild");
		rollGraphik10.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		rollGraphik10.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		rollGraphik10.getViewport().setViewPosition(new Point(X,Y));
		JPanel p41=new JPanel(); p41.setLayout(new GridLayout(1,1,1,1)); p41.add(grundriss);
		p41.setPreferredSize(new Dimension((int)(a*cm), (int)(a*cm)));
		rollGraphik11=new JScrollPane(p41); rollGraphik11.getHorizontalScrollBar().setToolTipText("xy-Grundriss"); rollGraphik11.getVerticalScrollBar().setToolTipText("xy-Grundriss");
		rollGraphik11.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		rollGraphik11.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		rollGraphik11.getViewport().setViewPosition(new Point(X,Y));
		JPanel p42=new JPanel(); p42.setLayout(new GridLayout(1,1,1,1)); p42.add(aufriss);
		p42.setPreferredSize(new Dimension((int)(a*cm), (int)(a*cm)));
		rollGraphik12=new JScrollPane(p42); rollGraphik12.getHorizontalScrollBar().setToolTipText("yz-Aufriss"); rollGraphik12.getVerticalScrollBar().setToolTipText("yz-Aufriss");
		rollGraphik12.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		rollGraphik12.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		rollGraphik12.getViewport().setViewPosition(new Point(X,Y));
		JPanel p43=new JPanel(); p43.setLayout(new GridLayout(1,1,1,1)); p43.add(seitenriss);
		p43.setPreferredSize(new Dimension((int)(a*cm), (int)(a*cm)));
		rollGraphik13=new JScrollPane(p43); rollGraphik13.getHorizontalScrollBar().setToolTipText("xz-Seitenriss"); rollGraphik13.getVerticalScrollBar().setToolTipText("xz-Seitenriss");
		rollGraphik13.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		rollGraphik13.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		rollGraphik13.getViewport().setViewPosition(new Point(X,Y));
		// The 2x2 grid fills row by row: xz view and yz view on top, spatial picture and xy view
		// below.
		p4.setLayout(new GridLayout(2,2,1,1)); p4.add(rollGraphik13); p4.add(rollGraphik12); p4.add(rollGraphik10); p4.add(rollGraphik11);
		JPanel p0=new JPanel();
		p0.setLayout(new GridLayout(1,1,1,1)); p0.add(bildtafel);
		JPanel p1=new JPanel();
		p1.setLayout(new GridLayout(1,1,1,1)); p1.add(plantafel);
		analytAusgabe=new JTextArea(); analytAusgabe.setFont(new Font(schriftart[schriftArt],Font.PLAIN,schriftgross[schriftGross]+1));
		JScrollPane rollText=new JScrollPane(analytAusgabe); 
		// The board panels are aa=140 cm, 140*28.346 gives 3968 pixels per side, and scroll bars
		// stay hidden.
		i=(int)(aa*cm); p0.setPreferredSize(new Dimension(i,i));
		rollGraphik1=new JScrollPane(p0); rollGraphik1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		rollGraphik1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		i=(int)(aa*cm); p1.setPreferredSize(new Dimension(i,i));
		rollGraphik0=new JScrollPane(p1); 
		rollGraphik0.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		rollGraphik0.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		if(dimension==2) {plantafel.standard(); plantafel.aktuell();} 
		else {bildtafel.standard(); bildtafel.aktuell();}
		// The card names given here are the keys that tafeln.show uses below to switch views.
		graphikPanel.setLayout(tafeln);
		graphikPanel.add(rollText,"Analytisch");
		graphikPanel.add(rollGraphik0,"Plantafel");
		graphikPanel.add(rollGraphik1,"Bildtafel");
		graphikPanel.add(p4,"Viertafel");
        kommentar=new Kommentar();
		TitledBorder tit1=BorderFactory.createTitledBorder("Protokoll");
		tit1.setTitleColor(Color.blue); tit1.setTitleFont(new Font("Arial",Font.ITALIC,12));
		TitledBorder tit2=BorderFactory.createTitledBorder("Graphik");
		tit2.setTitleColor(Color.blue); tit2.setTitleFont(new Font("Arial",Font.ITALIC,12));
		TitledBorder tit3=BorderFactory.createTitledBorder("Kommentar");
		tit3.setTitleColor(Color.blue); tit3.setTitleFont(new Font("Arial",Font.ITALIC,12));
		objektPanel.setBorder(tit1); graphikPanel.setBorder(tit2); kommentarPanel.setBorder(tit3);
		anzeigePanel.setBackground(rahmen); anzeigePanel.setOneTouchExpandable(true);
		darstellungPanel.setBackground(rahmen); darstellungPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		darstellungPanel.setLeftComponent(objektPanel); darstellungPanel.setRightComponent(anzeigePanel); darstellungPanel.setDividerLocation(296);
		add("West",operationsLeiste); add("North",objektLeiste); add("South",infoLeiste); add("Center",darstellungPanel); add("East",umgebungsLeiste);
		// Makes the split area a drop target whose drag-and-drop events go to zugLauscher.
		new DropTarget(darstellungPanel,zugLauscher);
		// Konstruktion.start must run before the code below and main, which read the construction
		// table, for example konstruktion[0].datei.
		Konstruktion.start(dimension);
		punkt[Punkt.max-1]=new Punkt();
		// Plane mode shows the plane board with riss 0, and space mode the picture board with riss
		// 1, keeping riss in step with neuGraphik.
		if(dimension==2) {status=0; riss=0; tafeln.show(graphikPanel,"Plantafel");}
		else {status=3; riss=1; tafeln.show(graphikPanel,"Bildtafel");}
		Objektleiste.namenZeigen(true);
	}
}

/**
 * Runs setup, collects file arguments, then builds either the CAS window or the geometry window
 * with its dialogs. dimension is read as it stands after the start dialog.
 */
public static void main(String[] args) {
	system(); anfangsWerte(); desktopOeffnen=false; int datZahl=args.length;
	if(datZahl>0) {
		for(int i=0; i<datZahl; i++) {
			// getAbsoluteFile gives relative arguments a parent folder, so getParent does not
			// return null.
			File f=new File(args[i]).getAbsoluteFile();
			zugOrdner[i]=f.getParent()+trenner; zugDatei[i]=f.getName(); zugZahl=i+1;
		}
		desktopOeffnen=true;
	}
	if(!desktopOeffnen) {startFenster =new StartFenster(new JFrame(),"GeoPro",true); startFenster.setVisible(true);}
	rechnerFenster=new Rechner(new JFrame(),"KH-26X-CAS",true); new Anageo(true);
	if(dimension==1) {
		druckFenster=new DruckerFenster(new JFrame(),"Drucken vorbereiten",true);
		algebraFenster=new AlgebraFenster("Algebra-Fenster",true); if(dialogOeffnen) Ablage.casOeffnen(); algebraFenster.setVisible(true);
	}
	else {
		// init() must run before the window is built, because the window title reads
		// konstruktion[0].
		Geopro gui=new Geopro(); gui.init();
		geoFenster=new GeoFenster(konstruktion[0].datei);
		geoFenster.add(gui);
		if(dimension==3) bildtafel.aktuell(); else plantafel.aktuell();
		druckFenster=new DruckerFenster(new JFrame(),"Drucken vorbereiten",true);
		analytFenster=new AnalytFenster(new JFrame(),"",0,0);
		// These floating dialogs are owned by the main window and all get the same schwebend flag.
		bildFenster=new BildFenster(geoFenster,"Bild bearbeiten",schwebend);
		bleistiftFenster=new BleistiftFenster(geoFenster,"Bleistift-Verhalten",schwebend);
		gitterachsenFenster=new GitterachsenFenster(geoFenster,"2D-Gitter und -Achsen",schwebend);
		projektionenFenster=new ProjektionenFenster(geoFenster,"Projektionen",schwebend);
		magnetFenster=new MagnetFenster(geoFenster,"Hilfen",schwebend);
		formatFenster=new FormatFenster(geoFenster,"Bereich setzen",schwebend);
		schriftFenster=new SchriftFenster(geoFenster,"Schrift-Optionen",schwebend);
		koordinatenFenster=new KoordinatenFenster(geoFenster,"Koordinaten und Gleichungen",schwebend);
		zoomFenster=new ZoomFenster(geoFenster,"Zoom-Optionen",schwebend);
		punktFenster=new PunktFenster(geoFenster,"Punkt-Optionen",schwebend);
        anaPalette=new AnaPalette(geoFenster,"AnaGeo-Import",schwebend);
		farbenFenster=new FarbenFenster(geoFenster,"Wahlfarbe",schwebend);
		uebersichtFenster=new UebersichtFenster(geoFenster,"Beispiele",schwebend);
		scriptFenster=new ScriptFenster(new JFrame(),"GeoPro-Script",true);
		proFenster=new ProFenster(new JFrame(),"Protokoll",true);
		texFenster=new TexFenster(new JFrame(),"Latex",true);
		epsFenster=new EpsFenster(new JFrame(),"EPS",true);
		pstricksFenster=new PstricksFenster(new JFrame(),"PSTricks",true);
		// The example list and an optional open dialog run before the window is shown;
		// command-line files are opened only after it is visible.
		Konstruktion.beispieleStart(); if(dialogOeffnen) Ablage.oeffnen(); geoFenster.setVisible(true);
		if(zugZahl>0) {
			for(int i=0; i<zugZahl; i++) Ablage.oeffneDatei(zugOrdner[i],zugDatei[i]);
			// After loading, the palette is rebuilt with the current rgb flag and the comment
			// field gets focus with the caret at the start.
			Objektleiste.namenZeigen(false); farbmodell(rgb); Kommentar.kommentarFeld.requestFocus(); Kommentar.kommentarFeld.select(0,0); if(mitBericht) protokoll.repaint();
			if(zugZahl==1) kommentieren("Datei '"+zugDatei[0]+"' wurde geöffnet!");
			else kommentieren(zugZahl+" Dateien wurden geöffnet!");
		}
		else kommentieren("Geometrie mit GeoPro "+Geopro.versionNummer);
	}
	// Registered last in both modes, once the windows these handlers act on exist.
	desktopOeffner(); desktopHandler();
}

/**
 * Rebuilds the palette, then adjusts the protocol list.
 */
static void neuBerichten() {farbmodell(rgb); protokoll.listeAnpassen();}

/**
 * Repaints the views for riss: 0 the plane board, 1 the picture board, 4 all four projections; 2,
 * 3 and other values repaint nothing.
 */
static void neuGraphik() {
	switch(riss) {
		case 0: plantafel.repaint(); break;
		case 1: bildtafel.repaint(); break;
		case 4: bildriss.repaint(); grundriss.repaint(); aufriss.repaint(); seitenriss.repaint();
	}
}

/**
 * Resets the layer flags to only layer 0, both the active masks and those of each listed object
 * kind in the current construction. The loop bounds are the counts stored in that construction.
 */
static void nullLayern() {
	int i, j;
	aktivLayer[0]=1; for(j=1; j<5; j++) aktivLayer[j]=0;
	aktLayer[0]=1; for(j=1; j<5; j++) aktLayer[j]=0;
	for(i=0; i<konstruktion[Konstruktion.nummer].punktZahl; i++) {punkt[i].layer[0]=1; for(j=1; j<5; j++) punkt[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].geradenZahl; i++) {gerade[i].layer[0]=1; for(j=1; j<5; j++) gerade[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].vieleckZahl; i++) {vieleck[i].layer[0]=1; for(j=1; j<5; j++) vieleck[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].ebenenZahl; i++) {ebene[i].layer[0]=1; for(j=1; j<5; j++) ebene[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].koerperZahl; i++) {koerper[i].layer[0]=1; for(j=1; j<5; j++) koerper[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].messZahl; i++) {mass[i].layer[0]=1; for(j=1; j<5; j++) mass[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].abbildZahl; i++) {abbild[i].layer[0]=1; for(j=1; j<5; j++) abbild[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].markenZahl; i++) {marke[i].layer[0]=1; for(j=1; j<5; j++) marke[i].layer[j]=0;}
	for(i=0; i<konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {ortslinie[i].layer[0]=1; for(j=1; j<5; j++) ortslinie[i].layer[j]=0;}
}

/**
 * With anna set, the protocol's einsetzen runs instead of a graphics repaint; the protocol list is
 * repainted in both cases.
 */
static void neuZeichnen() {
	if(anna) Protokoll.einsetzen(); 
	else neuGraphik(); 
	protokoll.repaint();
}

}

/*
 * Handles the file, export, clipboard and print operations of a program whose 2D and 3D
 * constructions live in the shared array Geopro.konstruktion, with Konstruktion.nummer naming the
 * current slot. Slot 0 holds the new, unnamed construction. Slots 1 to Konstruktion.anzahl hold
 * opened or saved files, each with a menu item in GeoFenster.konst, and numbers above
 * Konstruktion.maximum mark examples. Loading reads a file as UTF-8 text into a slot's protokoll
 * and calls interpretieren; saving first calls schreiben so protokoll matches the drawing, then
 * writes it out. Save, close and quit prompts report a cancel through Geopro.abbruch, which later
 * steps check; CAS files of the algebra window and printing through the shared static PrinterJob
 * and PageFormat are handled here as well.
 */
import java.awt.Desktop;
import java.awt.FileDialog;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.DialogTypeSelection;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// In der Klasse Ablage werden alle Dateioperationen gespeichert.

class Ablage {

  /**
   * Shared by every print method and assigned only by the constructor, so an Ablage must be
   * constructed before any printing; until then both fields are null.
   */
  static PageFormat pf;
  static PrinterJob pj;
  /**
   * Filled from the page format's imageable origin whenever geoDruckerOeffnen or casDruckerOeffnen
   * opens a print dialog.
   */
  static double xRand, yRand;

  /**
   * Each construction replaces the shared job and page, so orientation and dialog choices made on
   * the previous ones are lost.
   */
  Ablage() {
    pj = PrinterJob.getPrinterJob();
    pf = pj.defaultPage();
  } // Konstruktor

  /**
   * Extensions for 2D constructions, 3D constructions, saved sets of constructions and CAS files;
   * endung1 and endung4 also drive the open dialogs' filters.
   */
  static String endung2 = ".g2d";
  static String endung3 = ".g3d";
  static String endung1 = ".gar";
  static String endung4 = ".cas";
  /**
   * Holds the extension in use; menueAnpassen and sichernAls set it from Geopro.dimension, and the
   * filter in sichernAls compares names against whatever value it holds when asked.
   */
  static String endung  = "";

  /**
   * Carries out an action once any pending save question is settled: -1 hides and disposes the
   * main window and exits, 1 starts a new construction of the current dimension, 2 opens files, 3
   * reloads the current one, 4 closes it and 23 starts a 3D construction from
   * Konstruktion.tempProtokoll. Other codes do nothing. The save prompts pass their own code here,
   * so one prompt serves new, close and quit.
   */
  static void abschliessen(int a) {
    switch (a) {
      case -1:
        if (Geopro.geoFenster != null) {
          Geopro.geoFenster.setVisible(false);
          Geopro.geoFenster.dispose();
        } // if 
        System.exit(0);
        break;
      case 1: neu(Geopro.dimension); break;
      case 2: offenDialog(); break;
      case 3: letzte(); break;
      case 4:
        // Removing the current entry moves every entry above nummer down one slot, together with
        // its menu text. For example, with anzahl 3 and nummer 1, slots 2 and 3 move to 1 and 2,
        // nummer stays 1 and now shows the former slot 2. When the last entry is current, nothing
        // moves and nummer drops by one instead. An example (slot 101 and up) lies above the list:
        // leaving it makes slot anzahl current, and nothing moves or leaves the menu.
        boolean beispiel = Konstruktion.nummer > Konstruktion.maximum;
        if (beispiel) Konstruktion.nummer = Konstruktion.anzahl;
        else if (Konstruktion.nummer < Konstruktion.anzahl) {
          for (int i = Konstruktion.nummer; i < Konstruktion.anzahl; i++) {
            // Only ordner, datei, protokoll, gesichert, sauber, pfad, epsDatei and pngDatei move
            // down; every other field of the shifted slot starts from what the Konstruktion
            // constructor gives it.
            Geopro.konstruktion[i] = new Konstruktion(Geopro.konstruktion[i + 1].ordner, Geopro.konstruktion[i + 1].datei);
            Geopro.konstruktion[i].protokoll = Geopro.konstruktion[i + 1].protokoll;
            Geopro.konstruktion[i].gesichert = Geopro.konstruktion[i + 1].gesichert;
            Geopro.konstruktion[i].sauber = Geopro.konstruktion[i + 1].sauber;        
            Geopro.konstruktion[i].pfad = Geopro.konstruktion[i + 1].pfad;
            Geopro.konstruktion[i].epsDatei = Geopro.konstruktion[i + 1].epsDatei;
            Geopro.konstruktion[i].pngDatei = Geopro.konstruktion[i + 1].pngDatei;              
            // The menu texts move with the slots, so item i keeps showing the name of the
            // construction now in slot i.
            GeoFenster.konst[i].setText(GeoFenster.konst[i + 1].getText());
          } // for
        }
        else Konstruktion.nummer--;
        // After a shift the topmost item is surplus, and when the last slot was current it is the
        // closed one; either way item anzahl leaves the menu. With anzahl 1 and nummer 1, nummer
        // falls to 0, item 1 is removed and slot 0, the new construction, becomes current.
        if ((Konstruktion.anzahl > 0) && !beispiel) {
          GeoFenster.konstruktion.remove(GeoFenster.konst[Konstruktion.anzahl]);
          Konstruktion.anzahl--;
        } // if
        // The window's clean or dirty state follows the stored flag of the slot now current, read
        // before interpretieren runs on that slot.
        boolean sauber = Geopro.konstruktion[Konstruktion.nummer].sauber;
        Geopro.konstruktion[Konstruktion.nummer].interpretieren();
        if (sauber) Geopro.sauber(); else Geopro.unsauber();
        GeoFenster.neueParameter();
        Geopro.neuBerichten();
        // Resets the operation bar to its start and deactivates the palette for the construction
        // now shown.
        Geopro.operationsLeiste.anfang = true;
        Geopro.paletteAktiv = false;
        break;
      case 23: neu(23); break;
    } // switch
  } // Methode

  /**
   * Appends the menu item for slot anzahl, so callers must raise Konstruktion.anzahl and fill that
   * slot first. Slots 1 to 9 get the digit keys 1 to 9 as shortcut; from slot 10 on kurz stays -1.
   * A slot not marked saved, such as a member of a loaded set, shows Geopro.unsicher in front of
   * its name.
   */
  static void menueAnpassen() {
    int mNr  = 0;
    mNr = Konstruktion.anzahl;
    // A fresh item replaces whatever the array held at this index, for example an item an earlier
    // close removed from the menu.
    GeoFenster.konst[mNr] = new JMenuItem("");
    int kurz = -1;    
    switch (mNr) {
      case 1: kurz = KeyEvent.VK_1; break;
      case 2: kurz = KeyEvent.VK_2; break;
      case 3: kurz = KeyEvent.VK_3; break;
      case 4: kurz = KeyEvent.VK_4; break;
      case 5: kurz = KeyEvent.VK_5; break;
      case 6: kurz = KeyEvent.VK_6; break;
      case 7: kurz = KeyEvent.VK_7; break;
      case 8: kurz = KeyEvent.VK_8; break;
      case 9: kurz = KeyEvent.VK_9; break;        
    } // switch
    String dat = Geopro.konstruktion[mNr].datei;
    if (!Geopro.konstruktion[mNr].gesichert && (mNr > 0)) dat = Geopro.unsicher + dat;
    Geopro.geoFenster.itemAnlegen(GeoFenster.konstruktion, GeoFenster.konst[mNr], kurz, false, true);
    // Side effect: the shared extension follows the current dimension.
    if (Geopro.dimension == 2) endung = endung2; else endung = endung3;
    GeoFenster.konst[mNr].setText(dat);
    GeoFenster.neueParameter(dat);    
  } // Methode

  /**
   * Shows the plain name of slot mNr, without the Geopro.unsicher prefix, in its existing menu
   * item; sichernAls uses it when a slot is saved again under its old name.
   */
  static void menueKorrigieren(int mNr) {
    String dat = Geopro.konstruktion[mNr].datei;
    GeoFenster.konst[mNr].setText(dat);
    GeoFenster.neueParameter(dat);
  } // Methode

  /**
   * Resets slot 0 and makes it current. A d of 2 or 3 starts an empty construction from
   * Konstruktion.anfang in that dimension; any other value, as 23 from the conversion path, loads
   * Konstruktion.tempProtokoll and forces dimension 3. Slot 0 ends up clean but not marked saved,
   * and it and its export names take Geopro.neu.
   */
  static void neu(int d) {
    String datei = Geopro.neu;  
    String epsDatei = datei;
    String pngDatei = datei;
    String texDatei = datei;
    Konstruktion.nummer = 0;
    String protokoll;
    if ((d == 2) || (d == 3)) {
      Geopro.dimension = d;
      protokoll = Konstruktion.anfang();
    } // if
    else {
      protokoll = Konstruktion.tempProtokoll;
      Geopro.dimension = 3;
    } // else
    Geopro.konstruktion[0].protokoll = protokoll;
    Geopro.konstruktion[0].ende = 0;
    Geopro.konstruktion[0].dim = Geopro.dimension;
    Geopro.konstruktion[0].interpretieren();
    Geopro.konstruktion[0].sauber = true;
    Geopro.konstruktion[0].gesichert = false;
    Geopro.konstruktion[0].datei = datei;
    Geopro.konstruktion[0].epsDatei = epsDatei;
    Geopro.konstruktion[0].pngDatei = pngDatei;     
    Geopro.konstruktion[0].textDatei = texDatei;
    GeoFenster.neu(datei); 
  } // Methode

  /**
   * Starts a new construction of dimension dim, where 23 converts the current construction to 3D.
   * For 23 the current slot is written, its protocol copied into Konstruktion.tempProtokoll and
   * searched for a fixed list of markers; any one found blocks the conversion with an error
   * message. Otherwise a clean slot 0 with no cancel pending is replaced at once, and in any other
   * case the user is first asked whether to save.
   */
  static void neueKonstruktion(int dim) {
  	int d = dim;
  	boolean konv = true;
  	if (d == 23) {
      Geopro.konstruktion[Konstruktion.nummer].schreiben();
      Konstruktion.tempProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
      if (Konstruktion.tempProtokoll.contains("117:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("118:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("119:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("124:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("203:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("214:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("215:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("218:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("220:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("221:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("232:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("233:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("303:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("306:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("701:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("802:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("803:")) konv = false;
      if (Konstruktion.tempProtokoll.contains("806:")) konv = false;
  	} // if
    if (konv) {
      if (Geopro.konstruktion[0].sauber && (!Geopro.abbruch)) neu(dim);
      else {
        int a = 1;
        // For the conversion the title reads 3D and the follow-up code is 23, so saving or
        // declining leads through abschliessen to neu(23); for 2 or 3 the code is 1, which calls
        // neu with the current dimension.
        if (dim == 23) {d = 3; a = 23; }
        ImageIcon bild; 
        // The dialog icon is chosen by Geopro.dimension from Umgebungsleiste.knopf.
        if (Geopro.dimension == 2) {bild = (ImageIcon) Umgebungsleiste.knopf( 12);}
        else                       {bild = (ImageIcon) Umgebungsleiste.knopf( 13);}
        Object[] options = { "Ja, sichern", "Nein, beenden", "Abbrechen"};
        int pan = JOptionPane.showOptionDialog
        (null, "Willst du die Konstruktion \"" + Geopro.neu + "\" vorher sichern ?", 
        "Neue " + d + "D-Konstruktion", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, bild, options, options[0]);
        // The options map by index: 0 to YES_OPTION, 1 to NO_OPTION, 2 to CANCEL_OPTION. Closing
        // the dialog returns CLOSED_OPTION, which is handled like a cancel.
        switch (pan) {
          case JOptionPane.YES_OPTION: Geopro.abbruch = false; Geopro.neuZeichnen(); sichern(a);  break;
          case JOptionPane.NO_OPTION:  Geopro.abbruch = false; abschliessen(a);  break;
          case JOptionPane.CLOSED_OPTION:
          case JOptionPane.CANCEL_OPTION: Geopro.abbruch = true; Geopro.neuZeichnen(); break;
        } // switch
        // On cancel slot 0 is marked dirty, which together with abbruch still set makes the next
        // call ask again instead of replacing slot 0; otherwise neu(dim) builds the requested
        // construction.
        if (Geopro.abbruch) Geopro.konstruktion[0].sauber = false; else neu(dim);      
      } // else
    } // if
    else Geopro.infoLeiste.fehlerMeldung("2D-Konstruktion ist leider nicht konvertierbar !");
  } // Methode

  /**
   * Removes the background image of the current construction: the slot loses hatBild and bildPfad,
   * Geopro.mitBild is cleared, the info graphic and the drawing are repainted and Geopro.unsauber
   * marks the construction dirty.
   */
  static void loeschen() {
    Geopro.mitBild = false;
    Geopro.konstruktion[Konstruktion.nummer].hatBild = false;
    Geopro.konstruktion[Konstruktion.nummer].bildPfad = "";
    Infoleiste.infographik.repaint();
    Geopro.neuZeichnen();
    Geopro.unsauber();
  } // Methode

  /**
   * Loads the image at ord, Geopro.trenner and dat as background of slot k, with no offset, no
   * rotation and a scale derived from its width. The slot is then written and interpreted again,
   * marked dirty and BildFenster.ohneObjektWahl runs before repainting. Any exception ends the
   * method silently and keeps whatever fields were set before it.
   */
  static void oeffneBild(int k, String ord, String dat) {
    try {
      Geopro.konstruktion[k].bildPfad = ord + Geopro.trenner + dat;
      Geopro.konstruktion[k].originalBild = ImageIO.read(new File(Geopro.konstruktion[k].bildPfad));
      Geopro.konstruktion[k].bild = Geopro.konstruktion[k].originalBild;
      Geopro.konstruktion[k].hatBild = true;
      Geopro.konstruktion[k].bildDx = 0;
      Geopro.konstruktion[k].bildDy = 0;
      Geopro.konstruktion[k].bildWinkel = 0;
      double f = 1;
      // The width is read from the current slot's image, which is slot k when the call comes from
      // bildLaden.
      int B = Geopro.konstruktion[Konstruktion.nummer].bild.getWidth();
      // Images wider than twice Geopro.mitteX are scaled to exactly that width, narrower ones keep
      // scale 1. With mitteX 500 a 1600-pixel image has 800 above 500, so f = 1000 / 1600 = 0.625;
      // an 800-pixel image keeps f = 1 because 400 is not above 500.
      if (B/2 > Geopro.mitteX) f = 2.0*Geopro.mitteX/B;
      Geopro.konstruktion[k].bildSkala = f;     
      Geopro.konstruktion[k].schreiben();     
      Geopro.konstruktion[k].interpretieren();      
      Geopro.konstruktion[k].sauber = false;
      Geopro.mitBild = true;
      BildFenster.ohneObjektWahl();   
      Infoleiste.infographik.repaint();
      Geopro.neuZeichnen();
    } catch (Exception e){}   
  } // oeffneBild

  /**
   * Lets the user pick a PNG or JPEG file, starting in Geopro.ordner, and loads it as background
   * of the current slot; a cancelled dialog gives a null name and nothing happens.
   */
  static void bildLaden() {
    String txt = "Hintergrund oeffnen (*.png,*.jpg)";
    FileDialog hinter = new FileDialog(new JFrame(), txt);
    hinter.setDirectory(Geopro.ordner);
    hinter.setFilenameFilter(new FilenameFilter() {
    public boolean accept(File dir, String name) {
      // Only the ending is tested, without a dot, so any name ending in png, jpg or jpeg is
      // listed, and folders stay visible for browsing.
      if (name.endsWith("png") || name.endsWith("jpg") || name.endsWith("jpeg")) return true;
      else return new File(dir, name).isDirectory();
    } });
    hinter.setVisible(true);
    String ord = hinter.getDirectory();
    String dat = hinter.getFile();
    if (dat != null) oeffneBild(Konstruktion.nummer, ord, dat);
  } // bildLaden
 
  // Die Konstruktion wird von einem Server geladen
  static boolean laden() {
    // The current drawing is written into its protocol before the dialog opens. The dialog gets
    // true as its third argument, and the result is read from the static URLladeDialog.gemacht
    // once setVisible returns.
    Geopro.konstruktion[Konstruktion.nummer].schreiben();
    String txt = "Konstruktion von einem Server laden";
    URLladeDialog url = new URLladeDialog(new JFrame(), txt, true);
    url.setVisible(true);
    return URLladeDialog.gemacht;
  } // Methode

  // Die Konstruktionen des Nutzers werden geoeffnet
  static void oeffnen() {
    offenDialog();
  } // Methode

  // Die CAS-Datei wird beim Nutzer importiert;
  static void importieren() {
    importDialog();
  } // importieren

  // File-Dialog: Geopro-Konstruktionen oeffnen
  static void offenDialog() {
    // Lets the user choose one or more .g2d, .g3d or .gar files, starting in Geopro.ordner, and
    // opens each as a new slot.
    File dat[] = new File[10];
    String tit = "Konstruktionen oeffnen (*.g2d,*.g3d,*.gar)";
    FileDialog fd = new FileDialog(new JFrame(), tit);
    fd.setDirectory(Geopro.ordner);
    fd.setFilenameFilter(new FilenameFilter() {
    public boolean accept(File dir, String name) {
      if (name.endsWith(endung1) || name.endsWith(endung2) || name.endsWith(endung3)) return true;
      else return new File(dir, name).isDirectory();
    } });
    fd.setMultipleMode( true ); 
    fd.setVisible(true);
    // Geopro.ordner takes the chosen folder, so the next dialog starts there.
    Geopro.ordner = fd.getDirectory();
    String dir = fd.getDirectory();
    // When the dialog is cancelled getFiles returns an empty array, so the loop in oeffneDateien
    // runs zero times while its other steps still run.
    dat = fd.getFiles(); 
    if (dat != null) oeffneDateien(dir, dat);
  } // Methode

  // File-Dialog: CAS-Datei oeffnen
  static void importDialog() {
    // Reads one .cas file into the algebra input without adopting it as the algebra window's own
    // file, since oeffneCAS gets allein false; the window title then names the current
    // construction.
    String tit = "CAS-Datei oeffnen (*.cas)";
    FileDialog fd = new FileDialog(new JFrame(), tit);
    fd.setDirectory(Geopro.ordner);
    fd.setFilenameFilter(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        if (name.endsWith(endung4)) return true;
        else return new File(dir, name).isDirectory();
      } });
    fd.setMultipleMode(false); 
    fd.setVisible(true);
    String dir = fd.getDirectory();
    String dat = fd.getFile(); 
    if (dat != null) {
      oeffneCAS(dir, dat, false);
      Geopro.algebraFenster.setTitle("Algebra-Fenster (" + Geopro.konstruktion[Konstruktion.nummer].datei + ")");
      Geopro.algebraFenster.setVisible(true);
    } // if
  } // Methode

  // Mehrere Geopro-Dateien oeffnen
  static void oeffneDateien(String ord, File[] file) {
    // Writing the current slot first brings its protocol up to date before other slots become
    // current. Each file is opened in turn and becomes the current slot, so the last one chosen is
    // shown at the end.
    Geopro.konstruktion[Konstruktion.nummer].schreiben();
    String dat = "";
    for (int i = 0; i < file.length; i++) {
      dat = file[i].getName();
      oeffneDatei(ord, dat);
    } // for
    // Afterwards object names are hidden, the colour model is applied again and the comment field
    // takes focus with an empty selection at its start.
    Objektleiste.namenZeigen(false);
    Geopro.farbmodell(Geopro.rgb);
    Kommentar.kommentarFeld.requestFocus(); 
    Kommentar.kommentarFeld.select(0, 0);   
  } // Methode

  // Eine Geopro-Datei lesen
  static String dateiLesen(String ord, String dat) {
    // Reads the whole file as UTF-8 and returns its lines, each followed by Geopro.cr; a file that
    // fails the header test or cannot be read gives an empty string and an error in the info bar.
    String text = "";
    Geopro.fehler = false;
    try {      
      String pfad = ord + dat;
      File dateiName = new File(pfad);
      BufferedReader eingabe = new BufferedReader(new InputStreamReader(new FileInputStream(dateiName), "UTF8"));
      String zeile = eingabe.readLine();
      // By operator precedence the test passes when the first line starts with "!!!" and contains
      // ".g2d", or when it contains ".g3d" anywhere, so "x.g3d" passes without the "!!!". A .gar
      // set is tested the same way and must begin with such a line. An empty file gives a null
      // first line, whose NullPointerException is not caught here.
      if (((zeile.indexOf("!!!") == 0) && (zeile.indexOf(endung2) > 0)) || (zeile.indexOf(endung3) > 0)) {
        while (zeile != null) {
          text = text + zeile + Geopro.cr; 
          zeile = eingabe.readLine();
        } // while
        eingabe.close();
      } // if
      else Geopro.infoLeiste.fehlerMeldung("Keine Geopro-Konstruktion !");
    } catch (IOException e) {Geopro.infoLeiste.fehlerMeldung("Konstruktion nicht geoeffnet !");}
    return text;
  } // Methode

  // Geopro-Dateien oeffnen
  static void oeffneDatei(String ord, String dat) {
    // dateiLesen returns an empty string for any rejected or unreadable file, so such a file adds
    // no slot.
    String text = dateiLesen(ord, dat);
    if (text.length() > 0) {
      if (dat.endsWith(Ablage.endung2) || dat.endsWith(Ablage.endung3)) {
        // A single construction becomes slot anzahl + 1 and current, is stored as saved and clean
        // under its name without the four-character extension, e.g. "dreieck.g2d" gives "dreieck",
        // and gets its menu item.
        Konstruktion.anzahl++;
        Konstruktion.nummer = Konstruktion.anzahl;
        Geopro.konstruktion[Konstruktion.nummer] = new Konstruktion(ord, dat);
        int l = dat.length();
        String datei = dat.substring(0, l - 4);  
        konstruktionMerken(Konstruktion.nummer, datei, text, true, true);
        menueAnpassen();
      } // if 
      else if (dat.endsWith(Ablage.endung1)) {
        // Remembers the set's file name as default for setSichern.
        Geopro.setDatei = dat;
        // A set is cut at each "&", the separator setSichern writes after every protocol together
        // with Geopro.cr; that leading Geopro.cr is stripped from each piece, and only pieces
        // starting with "!!!" become slots, so the rest after the last "&" is skipped. No protocol
        // in a set may itself contain "&".
        StringTokenizer st = new StringTokenizer(text, "&");
        String txt = "";
        int n = st.countTokens();
        for (int j = 0; j < n; j++) {
          txt = st.nextToken(); 
          if (txt.charAt(0) == Geopro.cr.charAt(0)) txt = txt.substring(Geopro.cr.length());
          if (txt.length() > 0) {
            if (txt.indexOf("!!!") == 0) {
              Konstruktion.anzahl++;
              Konstruktion.nummer = Konstruktion.anzahl;
              // Splitting on "(" and ")" makes the text before the first "(" the first token and
              // the enclosed text the second, e.g. "!!! x (kreis.g3d)" yields "kreis.g3d", stored
              // as "kreis".
              StringTokenizer dt = new StringTokenizer(txt, "()");
              dt.nextToken();
              String datei = dt.nextToken();
              Geopro.konstruktion[Konstruktion.nummer] = new Konstruktion(ord, datei);
              int l = datei.length();
              datei = datei.substring(0, l - 4);  
              // Set members are marked neither saved nor clean, so their menu items carry
              // Geopro.unsicher and saving one goes through sichernAls.
              konstruktionMerken(Konstruktion.nummer, datei, txt, false, false);                                
              menueAnpassen(); 
            } // if
          } // if
        } // for
      } // else
    } // if
  } // Methode

  // Statt der alten Konstruktion Nummer "nr" wird "protokoll" neu gespeichert
  static void konstruktionMerken(int nr, String dat, String txt, boolean sicher, boolean sauber) {
    // Replaces slot nr's protocol and interprets it, sets its flags and name, and points its EPS,
    // PNG and text export defaults at that name in Geopro.ordner before the protocol list is
    // refreshed.
    Geopro.konstruktion[nr].protokoll = txt;
    Geopro.konstruktion[nr].interpretieren();
    Geopro.konstruktion[nr].gesichert  = sicher;    
    Geopro.konstruktion[nr].sauber     = sauber; 
    Geopro.konstruktion[nr].datei      = dat;
    Geopro.konstruktion[nr].epsOrdner  = Geopro.ordner;
    Geopro.konstruktion[nr].epsDatei   = dat;  
    Geopro.konstruktion[nr].pngOrdner  = Geopro.ordner;
    Geopro.konstruktion[nr].pngDatei   = dat;
    Geopro.konstruktion[nr].textOrdner = Geopro.ordner;
    Geopro.konstruktion[nr].textDatei  = dat;
    Geopro.protokoll.listeAnpassen();
  } // Methode

  // Letzte Konstruktion oder Beispiel laden
  static void letzte() {
    // Numbers above 100 show example nr % 100 again, e.g. 103 shows example 3. Other slots reread
    // the file at their pfad; an empty pfad, an empty file or a read error changes nothing.
    int nr = Konstruktion.nummer;
    if (nr > 100) {Geopro.geoFenster.beispielZeigen(nr % 100, true);}
    else {
      try {
        String pfad = Geopro.konstruktion[Konstruktion.nummer].pfad;
        if (pfad.length() > 0) {
         String text = "";
         File dateiName = new File(pfad);
         BufferedReader eingabe = new BufferedReader(new InputStreamReader(new FileInputStream(dateiName), "UTF8"));
         String zeile = eingabe.readLine();
         while (zeile != null) {
           text = text + zeile + Geopro.cr; 
           zeile = eingabe.readLine();
         } // while
         eingabe.close();
         if (text.length() > 0) {
           // Before the file text replaces the protocol, the current drawing is written and its
           // protocol and end are kept in altesProtokoll and Konstruktion.altesEnde; the reloaded
           // slot then counts as saved and clean.
           Geopro.konstruktion[nr].schreiben();
           Geopro.konstruktion[nr].altesProtokoll = Geopro.konstruktion[nr].protokoll;
           Konstruktion.altesEnde = Geopro.konstruktion[nr].ende;
           Geopro.konstruktion[nr].protokoll = text;
           Geopro.konstruktion[nr].interpretieren();
           Geopro.konstruktion[nr].gesichert = true;
           Geopro.sauber();
           Objektleiste.namenZeigen(false);
           Geopro.farbmodell(Geopro.rgb);
           Geopro.neuZeichnen();
         } // if
        } // if
      } catch (IOException e) {}
    } // else
  } // Methode

  // Die aktuelle Konstruktion wird geschlossen
  static void schliessen() {
    // Slot 0 is never closed. An opened slot closes at once when saved and clean, otherwise after
    // the user's answer, and saving passes code 4 on so the close follows the save.
    Geopro.abbruch = false;
    if (Konstruktion.nummer > 0) {
      if (Geopro.konstruktion[Konstruktion.nummer].gesichert && Geopro.konstruktion[Konstruktion.nummer].sauber) abschliessen(4);
      else {
        ImageIcon bild; 
        if (Geopro.dimension == 2) {bild = (ImageIcon) Umgebungsleiste.knopf( 12);}
        else                       {bild = (ImageIcon) Umgebungsleiste.knopf( 13);}
        Object[] options = {"Ja, sichern", "Nein, schliessen", "Abbrechen"};
        int pan = JOptionPane.showOptionDialog(null, 
        "Willst du \"" + Geopro.konstruktion[Konstruktion.nummer].datei + "\" vor dem Schliessen sichern ? ", 
           "Konstruktion schliessen", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, bild, options, options[0]);
        // Closing the dialog window returns CLOSED_OPTION, which matches no case here, so nothing
        // is closed and abbruch stays false.
        switch (pan) {
          case JOptionPane.YES_OPTION: Geopro.abbruch = false; Geopro.neuZeichnen(); sichern(4); break;
          case JOptionPane.NO_OPTION: Geopro.abbruch = false; abschliessen(4); break;
          case JOptionPane.CANCEL_OPTION: Geopro.abbruch = true; Geopro.neuZeichnen(); break;
        } // switch
      } // else
    } // if
  } // Methode

  /**
   * Marks a cancel in Geopro.abbruch, which stops loops such as the one in beenden.
   */
  static void bleiben(int a) {
    Geopro.abbruch = true;
  } // Methode

  // Konstruktion sichern
  static void sichern(int a) {
    // A slot saved before rewrites its file at pfad as UTF-8 and then runs abschliessen(a), so the
    // pending new, close or quit action follows the save; a slot never saved goes to sichernAls,
    // whose code never calls abschliessen. A write error is swallowed and the pending action does
    // not run.
    if (Geopro.konstruktion[Konstruktion.nummer].gesichert) {
      try {
        Geopro.konstruktion[Konstruktion.nummer].schreiben();       
        String text = Geopro.konstruktion[Konstruktion.nummer].protokoll;
        OutputStreamWriter ausgabe = new OutputStreamWriter(new FileOutputStream(Geopro.konstruktion[Konstruktion.nummer].pfad), "UTF8");        
        ausgabe.write(text);
        ausgabe.close();
        Geopro.sauber();
        abschliessen(a);
      } catch (IOException e) {}
    } // if
    else sichernAls();
  } // Methode

  /**
   * Asks for a file name and saves the current construction there. The object bar is first put
   * into zugModus and the bars refreshed, then the dialog opens on the slot's folder and name plus
   * the extension of the current dimension. A cancelled dialog sets Geopro.abbruch; an accepted
   * name is written and either updates the current slot or creates a new one.
   */
  static void sichernAls() {
    boolean ok = false;
    boolean neu = true;
    Geopro.objektLeiste.zugModus();
    GeoFenster.neueLeisten();
    if (Geopro.dimension == 2) endung = endung2; else endung = endung3;    
    String ordnerAlt = Geopro.konstruktion[Konstruktion.nummer].ordner;
    String dateiAlt = Geopro.konstruktion[Konstruktion.nummer].datei + endung;
    String ordner = "";
    String datei = "";
    String txt = "Konstruktion sichern (*" + endung + ")";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(ordnerAlt);
    speicher.setFile(dateiAlt);
    speicher.setFilenameFilter(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        if (name.endsWith(endung)) return true;
        else return new File(dir, name).isDirectory();
      } });
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      // The chosen folder is kept even if the name is rejected below.
      Geopro.ordner = ordner;
      // Only a name with exactly one dot and the current extension is accepted, e.g. "kreis.g2d"
      // in 2D. A name without a dot, such as "kreis", becomes the slot's name and leads to the
      // hint dialog, whose "Weiter" reopens this dialog prefilled with "kreis.g2d". More dots or
      // another extension also lead to the hint, without renaming.
      StringTokenizer st = new StringTokenizer(datei, ".");   
      if (st.countTokens() == 2) {
        datei = st.nextToken();
        String end = "." + st.nextToken();
        if (endung.equals(end)) ok = true;
      } // if
      else if (st.countTokens() == 1) {
        Geopro.konstruktion[Konstruktion.nummer].datei = datei;
      } // else if
      if (ok) {
        try {
          // The new name is set while the text is written, so its first line names the new file.
          String alt = Geopro.konstruktion[Konstruktion.nummer].datei;
          Geopro.konstruktion[Konstruktion.nummer].datei = datei;
          Geopro.konstruktion[Konstruktion.nummer].schreiben();         
          Geopro.konstruktion[Konstruktion.nummer].datei = alt;
          String text = Geopro.konstruktion[Konstruktion.nummer].protokoll;
          String pfad = ordner + datei + endung;
          OutputStreamWriter ausgabe = new OutputStreamWriter(new FileOutputStream(pfad), "UTF8");
          ausgabe.write(text);
          ausgabe.close();
          // Saving a slot from 1 to anzahl under its old name only updates that slot and corrects
          // its menu text. Any other case adds a slot with its own menu item: with "dreieck.g2d"
          // open as slot 2, choosing "viereck.g2d" leaves slot 2 with its old name and file and
          // makes slot anzahl + 1 current. Saving from slot 0 also empties slot 0 again, its text
          // now living in the new slot.
          if ((Konstruktion.nummer > 0) && (Konstruktion.nummer <= Konstruktion.anzahl) && ((datei + endung).equals(dateiAlt))) {neu = false; Geopro.konstruktion[Konstruktion.nummer].gesichert = true;}
          else {
            if (Konstruktion.nummer == 0) {
              Geopro.sauber(); Geopro.konstruktion[ 0].ende = 0; 
              Geopro.konstruktion[0].protokoll = ""; Geopro.konstruktion[0].datei = Geopro.neu;              
            } // if
            Konstruktion.anzahl++;
            Konstruktion.nummer = Konstruktion.anzahl;
            Geopro.konstruktion[Konstruktion.nummer] = new Konstruktion(ordner, datei);
          } // else
          // The written text is set and interpreted again in the slot now current, which counts as
          // saved and clean, and its EPS and PNG defaults follow the new name.
          Geopro.konstruktion[Konstruktion.nummer].pfad = pfad;
          Geopro.konstruktion[Konstruktion.nummer].protokoll = text; 
          Geopro.konstruktion[Konstruktion.nummer].interpretieren();
          Geopro.konstruktion[Konstruktion.nummer].gesichert = true; 
          Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
          Geopro.konstruktion[Konstruktion.nummer].pngDatei = datei;
          Geopro.sauber();
          if (!neu) menueKorrigieren(Konstruktion.nummer); else menueAnpassen();
        } catch (IOException e) {Geopro.infoLeiste.fehlerMeldung("Konstruktion nicht gesichert !"); Geopro.abbruch = true;}
      } // if
      else {
        ImageIcon bild; 
        if (Geopro.dimension == 2) {bild = (ImageIcon) Umgebungsleiste.knopf( 12);}
        else                       {bild = (ImageIcon) Umgebungsleiste.knopf( 13);}
        Object[] options = {"Weiter", "Abbrechen"};
        int pan = JOptionPane.showOptionDialog(null, 
          "Der Dateiname \"" + datei + "\" muss mit\nder Endung \"" + endung + "\" gesichert werden,\nalso \"" + datei + endung + "\" eingeben.",
          "Info zum Dateinamen", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, bild, options, options[0]);
        // YES_OPTION is index 0, the "Weiter" choice; "Abbrechen" or closing the dialog ends
        // without saving and without setting abbruch.
        if (pan == JOptionPane.YES_OPTION) sichernAls();
      } // else
    } // if
    else Geopro.abbruch = true;
  } // Methode

  // Set sichern
  static void setSichern() {
    // Writes every opened slot, 1 to anzahl, into one file, each protocol followed by "&" and
    // Geopro.cr, the layout oeffneDatei splits when reading a .gar file; slot 0 and examples are
    // left out. The dialog starts with the last set's folder and name.
    String ordner;
    String datei;
    String txt = "";
    String text = "";
    txt = "Alles sichern";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.setOrdner);
    speicher.setFile(Geopro.setDatei);
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      try {
        String ende = "";
        // ".gar" is added only when missing, so "alles" is written as "alles.gar" while setDatei
        // keeps "alles" as entered. With anzahl 0 the file is empty, and a write error leaves
        // setDatei and setOrdner unchanged.
        if (!datei.endsWith(".gar")) {ende = ".gar";}       
        OutputStreamWriter ausgabe = new OutputStreamWriter(new FileOutputStream(ordner + datei + ende), "UTF8");
        for (int i = 1; i <= Konstruktion.anzahl; i++) {
          text = text + Geopro.konstruktion[i].protokoll + "&" + Geopro.cr; 
        } // for
        ausgabe.write(text);
        ausgabe.close();
        Geopro.setDatei = datei;
        Geopro.setOrdner = ordner;
      } catch (IOException e) {}
    } // if
  } // Methode
  
  // Den Screen sichern
  static void screenSichern(boolean teil) {
    // Saves a screenshot as PNG, of the whole main window or, with teil, of the drawing panel
    // only. The suggested name depends on teil; the chosen name is used as given, with no
    // extension added.
    String txt = "";
    String datei = "";
    String ordner = "";
    txt = "Screenshot ";
    if (teil) {
      txt = "(GeoPro-Graphikbereich)";
      datei = "GeoPro_Graphik.png";
    } else {
      txt = "(GeoPro-Fenster)";
      datei = "GeoPro_Fenster.png";
    } // else
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.ordner);
    speicher.setFile(datei);
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      try {
        Robot robot = new Robot();
  
        int l = 0;
        int o = 0;
        int b = 0; 
        int h = 0;  

        l = Geopro.geoFenster.getX();
        o = Geopro.geoFenster.getY();
        b = Geopro.geoFenster.getWidth();
        h = Geopro.geoFenster.getHeight();
        Rectangle rechteck = new Rectangle(l, o, b, h);
        // The panel's top-left corner is converted to screen coordinates because the Robot
        // captures screen pixels, and the panel's own size replaces the window's.
        if (teil) {
          Point P = new Point(0, 0);
          SwingUtilities.convertPointToScreen(P, Geopro.graphikPanel);
          b = Geopro.graphikPanel.getWidth();
          h = Geopro.graphikPanel.getHeight();
          rechteck = new Rectangle(P.x, P.y, b, h);
        } // if
        // Whatever is on screen inside the rectangle is captured, including any window covering
        // it; any exception, such as a Robot that cannot be created, is ignored.
        BufferedImage bild = robot.createScreenCapture(rechteck);      
        ImageIO.write(bild, "png", new File(ordner + datei));
      }
      catch (Exception e) {}
    } // if
  } // Methode 

  /**
   * Used by both EPS exports with Geopro.autoEps and by trickExportAls with Geopro.autoTricks.
   */
  static void autoeps(String dat, boolean auto) {
    // Opens the written file with the desktop's associated program only when auto is set.
    // Failures to open are ignored.
    if (auto) {
      Desktop desktop = Desktop.getDesktop();
      try {
        desktop.open(new File(dat));
      } catch (Exception e){}
    } // if
  } // Methode

  // Eps-Datei sichern
  static void epsExport(int f) {
    // Once a path was chosen through epsExportAls, epsGesichert is set and later calls rewrite
    // epsPfad plus ".eps" as UTF-8 without a dialog; before that the dialog is shown. f picks the
    // colour scheme: 2 colour, 1 black and white, anything else grey.
    if (Geopro.konstruktion[Konstruktion.nummer].epsGesichert) {
      try {
        String text = epsText(Konstruktion.nummer, f, false);     
        String ende = ".eps";
        OutputStreamWriter ausgabe = new OutputStreamWriter(new FileOutputStream(Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende), "UTF8");
        ausgabe.write(text);
        ausgabe.close();
      } catch (IOException e) {}
    } // if
    else epsExportAls(f);
  } // Methode

  /**
   * Asks for an EPS file name in the slot's EPS folder, builds the EPS text of the current slot,
   * writes it and keeps folder, name and path in the slot so epsExport can repeat it without
   * asking. The dialog title names the colour scheme and, from Geopro.rgb, RGB or CMYK.
   */
  static void epsExportAls(int f) {
    String ordner = "";
    String datei = "";
    String txt = "";
    String tx = "";
    String ff = "";
    if (Geopro.rgb) ff = " (RGB) "; else ff = " (CMYK) ";
    if      (f == 2) {tx = "Farbige ";}
    else if (f == 1) {tx = "Schwarz-weisse ";}
    else             {tx = "Graustufige ";}
    txt = tx + "EPS" + ff + "-Graphik sichern (*.eps)";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.konstruktion[Konstruktion.nummer].epsOrdner);
    speicher.setFile(Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".eps");
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      StringTokenizer st = new StringTokenizer(datei, "."); 
      // The name is cut at its first dot, "bild.eps" and "bild.v2.eps" both giving "bild", so the
      // test below never finds ".eps" and the extension is always added.
      if (st.hasMoreTokens()) datei = st.nextToken();       
      try {
        // The text is built before the slot's fields change.
        String text = epsText(Konstruktion.nummer, f, false);     
        Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
        Geopro.konstruktion[Konstruktion.nummer].epsOrdner = ordner;
        Geopro.konstruktion[Konstruktion.nummer].epsPfad = ordner + datei; 
        String ende = "";
        if (!datei.endsWith(".eps")) ende = ".eps";
        String dat = Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende;
        FileWriter ausgabe = new FileWriter(dat);
        ausgabe.write(text);
        ausgabe.close();
        // The file is opened in its associated program only with Geopro.autoEps set, and
        // epsGesichert is set only after a successful write.
        autoeps(dat, Geopro.autoEps);
        Geopro.konstruktion[Konstruktion.nummer].epsGesichert = true;
      } catch (IOException e) {}
    } // if
  } // Methode

  /**
   * Same dialog and naming as the other epsExportAls, but writes the ready text given by the
   * caller instead of building it with epsText.
   */
  static void epsExportAls(int f, String text) {
    String ordner = "";
    String datei = "";
    String txt = "";
    String tx = "";
    String ff = "";
    if (Geopro.rgb) ff = " (RGB) "; else ff = " (CMYK) ";
    if      (f == 2) {tx = "Farbige ";}
    else if (f == 1) {tx = "Schwarz-weisse ";}
    else             {tx = "Graustufige ";}
    txt = tx + "EPS" + ff + "-Graphik sichern (*.eps)";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.konstruktion[Konstruktion.nummer].epsOrdner);
    speicher.setFile(Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".eps");
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      StringTokenizer st = new StringTokenizer(datei, "."); 
      if (st.hasMoreTokens()) datei = st.nextToken();       
      try {
        Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
        Geopro.konstruktion[Konstruktion.nummer].epsOrdner = ordner;
        Geopro.konstruktion[Konstruktion.nummer].epsPfad = ordner + datei; 
        String ende = "";
        if (!datei.endsWith(".eps")) ende = ".eps";
        String dat = Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende;
        FileWriter ausgabe = new FileWriter(dat);
        ausgabe.write(text);
        ausgabe.close();
        autoeps(dat, Geopro.autoEps);
        Geopro.konstruktion[Konstruktion.nummer].epsGesichert = true;
      } catch (IOException e) {}
    } // if
  } // Methode

  // LaTeX-Graphik sichern
  static void trickExportAls(int f, String text) {
    // Saves the given LaTeX graphic text as .tex. The dialog starts in the construction's own
    // folder with the EPS name plus ".tex", and the name is cut at its first dot as in the EPS
    // export. epsGesichert is left alone, so if it was already set, a later epsExport writes its
    // .eps beside the name chosen here.
    String ordner = "";
    String datei = "";
    String txt = "";
    String tx = "";
    String ff = "";
    if (Geopro.rgb) ff = " (RGB) "; else ff = " (CMYK) ";
    if      (f == 2) {tx = "Farbige ";}
    else if (f == 1) {tx = "Schwarz-weisse ";}
    else             {tx = "Graustufige ";}
    txt = tx + "LaTeX" + ff + "-Graphik sichern (*.eps)";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.konstruktion[Konstruktion.nummer].ordner);
    speicher.setFile(Geopro.konstruktion[Konstruktion.nummer].epsDatei + ".tex");
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      StringTokenizer st = new StringTokenizer(datei, "."); 
      if (st.hasMoreTokens()) datei = st.nextToken();       
      try {
        // As in the EPS export, the chosen name goes into epsDatei, epsOrdner and epsPfad; the
        // construction's own file stays. Opening the file afterwards follows the autoTricks setting.
        Geopro.konstruktion[Konstruktion.nummer].epsDatei = datei;
        Geopro.konstruktion[Konstruktion.nummer].epsOrdner = ordner;
        Geopro.konstruktion[Konstruktion.nummer].epsPfad = ordner + datei; 
        String ende = "";
        if (!datei.endsWith(".tex")) ende = ".tex";
        String dat = Geopro.konstruktion[Konstruktion.nummer].epsPfad + ende;
        FileWriter ausgabe = new FileWriter(dat);
        ausgabe.write(text);
        ausgabe.close();
        autoeps(dat, Geopro.autoTricks);
      } catch (IOException e) {}
    } // if
  } // Methode

  /**
   * Merges a resolution into standard image metadata: the value DPI / 10 / 2.54 is stored as both
   * horizontal and vertical pixel size under the Dimension node of the "javax_imageio_1.0" format;
   * for 300 that is 300 / 25.4, about 11.81. An invalid tree throws IIOInvalidTreeException, an
   * IOException that pngExport's handler catches.
   */
  public static void setDPI(IIOMetadata metadata, int DPI) throws IIOInvalidTreeException {
    double dotsPerMilli = 1.0 * DPI / 10 / 2.54;
    IIOMetadataNode horiz = new IIOMetadataNode("HorizontalPixelSize");
    horiz.setAttribute("value", Double.toString(dotsPerMilli));
    IIOMetadataNode vert = new IIOMetadataNode("VerticalPixelSize");
    vert.setAttribute("value", Double.toString(dotsPerMilli));
    IIOMetadataNode dim = new IIOMetadataNode("Dimension");
    dim.appendChild(horiz);
    dim.appendChild(vert);
    IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
    root.appendChild(dim);
    metadata.mergeTree("javax_imageio_1.0", root);
  } // Methode

  // PNG-Datei sichern
  static void pngExport() {
    // Renders the slot's own bounds, links, oben, breite and hoehe rounded to whole pixels, into
    // an initially transparent ARGB image, saves it as PNG at 300 DPI and keeps folder, name and
    // path as PNG defaults. The name is cut at its first dot, so ".png" is always added.
    String ordner = "";
    String datei = "";
    String txt = "";
    txt = "PNG-Graphik sichern (*.png)";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.konstruktion[Konstruktion.nummer].pngOrdner);
    speicher.setFile(Geopro.konstruktion[Konstruktion.nummer].pngDatei + ".png");
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      StringTokenizer st = new StringTokenizer(datei, "."); 
      if (st.hasMoreTokens()) datei = st.nextToken();       
      try {
        String ende = "";
        if (!datei.endsWith(".png")) ende = ".png";
        File f = new File(ordner + datei + ende);
        int l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
        int o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben);
        int b = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite);
        int h = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe);
        // A width or height that rounds to zero or below makes this constructor throw
        // IllegalArgumentException, which the IOException handler does not catch.
        BufferedImage bild = new BufferedImage(b, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) bild.getGraphics();
        // Shifting by the bounds' top-left corner puts that corner at pixel 0,0; drawing outside
        // the bounds falls off the image.
        g.translate(-l, -o);
        // 2D constructions are drawn by plantafel, 3D ones by bildtafel.
        if (Geopro.dimension == 2) Geopro.plantafel.zeichnen(g, false);
        else                       Geopro.bildtafel.zeichnen(g, false);
        
 	      // Only the first PNG writer whose default metadata is writable and knows the standard
 	      // format is used, and the loop stops after it writes. If no writer qualifies no file is
 	      // written, yet the PNG defaults below are still updated. The stream is closed even when
 	      // writing fails.
 	      Iterator<ImageWriter> iw = ImageIO.getImageWritersByFormatName("png");
        while (iw.hasNext()) {
          ImageWriter writer = iw.next();
          ImageWriteParam writeParam = writer.getDefaultWriteParam();
          ImageTypeSpecifier typeSpecifier = ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB);
          IIOMetadata metadata = writer.getDefaultImageMetadata(typeSpecifier, writeParam);
          if (metadata.isReadOnly() || !metadata.isStandardMetadataFormatSupported()) continue;
          setDPI(metadata, 300); 
          final ImageOutputStream stream = ImageIO.createImageOutputStream(f);
          try {
            writer.setOutput(stream);
            writer.write(metadata, new IIOImage(bild, null, metadata), writeParam);
          } // try
          finally {stream.close();}
          break;
        } // while
        Geopro.konstruktion[Konstruktion.nummer].pngDatei   = datei;
        Geopro.konstruktion[Konstruktion.nummer].pngOrdner  = ordner;
        Geopro.konstruktion[Konstruktion.nummer].pngPfad    = ordner + datei;
      } catch (IOException e) {}
    } // if
  } // Methode

  // Image konvertieren
  public static BufferedImage konvertieren(Image img) {
    // A BufferedImage comes back as the same object; any other image is drawn into a new ARGB
    // image of its size, which must already be known, since a width or height of -1 makes the
    // BufferedImage constructor throw.
    if (img instanceof BufferedImage)  {return (BufferedImage) img;}
    BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics2D = (Graphics2D) bi.createGraphics();
    graphics2D.drawImage(img, 0, 0, null);
    graphics2D.dispose();
    return bi;
  } // Methode

  // Die aktuelle Graphik in einen Zwischenspeicher kopieren
  static void graphikKopie() {
    // Renders the slot's bounds as pngExport does, but one pixel wider, and hands the image to
    // Kopierer.copyImage. Geopro.druckPunkt is set only while drawing. With
    // Geopro.mitBereichrahmen the area frame is drawn by bildtafel as well, in both dimensions.
    int l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
    int o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben);
    int b = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite);
    int h = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe);
    BufferedImage pb = new BufferedImage(b+1, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = pb.createGraphics();
    g.translate(-l, -o);
    Geopro.druckPunkt = true;
    if (Geopro.dimension == 2) Geopro.plantafel.zeichnen(g, false);
    else                       Geopro.bildtafel.zeichnen(g, false);
    if (Geopro.mitBereichrahmen) Geopro.bildtafel.bereichRahmenZeichnen(g, 0.625f);
    Kopierer kopie = new Kopierer();
    kopie.copyImage(pb);
    Geopro.druckPunkt = false;
  } // Methode

  // Wird für Eps-, Druck- Methoden benötigt
  static String epsText(int nr, int f, boolean mit) {
    // Builds the EPS text through Eps.epsText for slot nr and colour scheme f; epsExport,
    // epsExportAls and psDrucken all get their text here.
    return Eps.epsText(nr, f);
  } // Methode

  /**
   * Returns the text built by Protokoll.textErzeugen for the txt export.
   */
  static String txtText(int nr) {
    return Protokoll.textErzeugen();
  } // Methode

  /**
   * Joins the header from Tex.kopf with the body Tex.rumpf builds for slot nr's name.
   */
  static String texText(int nr) {
    String kopf = Tex.kopf();
    String rump = Tex.rumpf(1, Geopro.konstruktion[nr].datei, true);
    String text = kopf + rump;
    return text;
  } // Methode

  /**
   * Opens the written file in its associated program only with Geopro.autoTex set; failures to
   * open are ignored.
   */
  static void autotex(String dat) {
    if (Geopro.autoTex) {
      Desktop desktop = Desktop.getDesktop();
      try {
        desktop.open(new File(dat));
      } catch (Exception e){}
    } // if
  } // Methode

  // Txt- oder tex-Datei sichern
  static void textExportAls(int a) {
    // Exports the current slot as text, an a of 0 giving a .txt file from txtText and any other a
    // .tex file from texText. Folder and name start from the slot's text defaults, and the chosen
    // name, cut at its first dot so the extension is always added, becomes the new default.
    String ordner = "";
    String datei = "";
    String txt = "";
    if (a == 0) txt = "Txt-Datei sichern (*.txt)";
    else        txt = "TeX-Datei sichern (*.tex)";
    FileDialog speicher = new FileDialog(new JFrame(), txt, FileDialog.SAVE);
    speicher.setDirectory(Geopro.konstruktion[Konstruktion.nummer].textOrdner);
    if (a == 0) speicher.setFile(Geopro.konstruktion[Konstruktion.nummer].textDatei + ".txt");
    else        speicher.setFile(Geopro.konstruktion[Konstruktion.nummer].textDatei + ".tex");
    speicher.setVisible(true);
    ordner = speicher.getDirectory();
    datei = speicher.getFile();
    if (datei != null) {
      StringTokenizer st = new StringTokenizer(datei, "."); 
      if (st.hasMoreTokens()) datei = st.nextToken();       
      try {
        String text = "";
        if (a == 0) text = txtText(Konstruktion.nummer);     
        else        text = texText(Konstruktion.nummer);     
        Geopro.konstruktion[Konstruktion.nummer].textDatei   = datei;
        Geopro.konstruktion[Konstruktion.nummer].textOrdner  = ordner;
        Geopro.konstruktion[Konstruktion.nummer].textPfad    = ordner + datei; 
        String ende = "";
        if (a == 0) {
          if (!datei.endsWith(".txt")) ende = ".txt";
        } // if
        else {        
          if (!datei.endsWith(".tex")) ende = ".tex";
        } // else
        String dat = Geopro.konstruktion[Konstruktion.nummer].textPfad + ende;
        FileWriter ausgabe = new FileWriter(dat);
        ausgabe.write(text);
        ausgabe.close();
        // Both kinds are opened through autotex and both set texGesichert.
        autotex(dat);
        Geopro.konstruktion[Konstruktion.nummer].texGesichert = true;
      } catch (IOException e) {}
    } // if
  } // Methode
  
  // Algebra-Fenster in txt-, html- oder tex-Datei sichern
  static void algebraExportAls(int a, String text) {
    // Writes the algebra window's text as .txt for 0, .html for 1 or .tex for 2, starting in the
    // algebra window's folder with its name. The name is not trimmed here: it is written only if
    // it ends with the chosen extension, so "notes.html" for 1 is written and "notes" is silently
    // skipped. For any other a the extension is empty and every name passes.
    String dir = "";
    String pfad = "";
    String dat = "";
    String tit = "";
    String end = "";
    switch (a) {
      case 0: end = ".txt"; tit = "Text-Export (.txt)";  break;
      case 1: end = ".html"; tit = "HTML-Export (.html"; break;     
      case 2: end = ".tex"; tit = "LaTeX-Export (.tex)"; break;              
    } // switch
    try {
      FileDialog fd = new FileDialog(new JFrame(), tit, FileDialog.SAVE);
      fd.setDirectory(AlgebraFenster.ordner);
      fd.setFile(AlgebraFenster.datei + end);
      fd.setVisible(true);
      dir = fd.getDirectory(); 
      dat = fd.getFile();        
      if ((dat != null) && dat.endsWith(end)) {
        pfad = dir + dat;
        FileWriter ausgabe = new FileWriter(pfad);
        ausgabe.write(text);
        ausgabe.close();
      } // if
    } catch (Exception e){}
  } // Methode

  /**
   * Returns the part before the first dot, e.g. "aufgabe.cas" gives "aufgabe" and "a.b.cas" gives
   * "a"; an empty or all-dot name throws NoSuchElementException.
   */
  static String ohneEndung(String dat) {
    String s = dat;
    StringTokenizer st = new StringTokenizer(dat, ".");     
    s = st.nextToken();
    return s;
  } // Methode

  // CAS-Datei oeffnen
  static void oeffneCAS(String dir, String dat, boolean allein) {
    // Loads a .cas file into the algebra input; other names are ignored. With allein the file also
    // becomes the algebra window's own: the title shows the name without extension, the window
    // counts as saved and clean, and ordner, datei and pfad point at it. Read errors are ignored.
    String pfad = "";
    String zeile = "";
    String text = "";
    File f;
    BufferedReader leser;
    if ((dat != null) && dat.endsWith(endung4)) {
      pfad = dir + dat;
      try {
        f = new File(pfad);
        leser = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF8"));
        zeile = new String("");
        do {
          zeile = leser.readLine();
          if (zeile != null) {text = text + zeile + Geopro.cr;}
        } while (zeile != null);
        leser.close();
        Geopro.algebraFenster.algebraEingabe.setText(text);
        if (allein) {
          dat = ohneEndung(dat);
          Geopro.algebraFenster.setTitle(dat);
          Geopro.algebraFenster.gesichert = true;
          Geopro.algebraFenster.sauber    = true;
          AlgebraFenster.ordner = dir;
          AlgebraFenster.datei  = dat;
          AlgebraFenster.pfad   = dir + dat + endung4;
        } // if
      } catch(Exception e){}
    } // if
  } // Methode

  // CAS-Datei oeffnen
  static boolean casOeffnen() {
    // Opens a .cas file chosen in a dialog without a preset folder, replaces the algebra input,
    // clears the output and adopts the file as the algebra window's own. Returns false only on an
    // exception; a cancelled dialog or another extension still gives true.
    String pfad = "";
    String text = "";
    String zeile = "";
    File f;
    BufferedReader leser;    
    String tit = "CAS-Datei oeffnen (*.cas)";
    try {
      FileDialog fd = new FileDialog(new JFrame(), tit, FileDialog.LOAD);
      fd.setFilenameFilter(new FilenameFilter() {
        public boolean accept(File dir, String name) {
          if (name.endsWith(endung4)) return true;
          else return new File(dir, name).isDirectory();
        } });
      fd.setVisible(true);
      String dir = fd.getDirectory();
      String dat = fd.getFile();     
      if ((dat != null) && dat.endsWith(endung4)) {
        pfad = dir + dat;
        f = new File(pfad);
        leser = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF8"));
        zeile = new String("");
        do {
          zeile = leser.readLine();
          if (zeile != null) {text = text + zeile + Geopro.cr;}
        } while (zeile != null);
        leser.close();
        dat = ohneEndung(dat);
        Geopro.algebraFenster.setTitle(dat);
        Geopro.algebraFenster.algebraEingabe.setText(text);
        Geopro.algebraFenster.algebraAusgabe.setText("");   
        Geopro.algebraFenster.gesichert = true;
        Geopro.algebraFenster.sauber    = true;
        AlgebraFenster.ordner = dir;
        AlgebraFenster.datei  = dat;
        AlgebraFenster.pfad   = dir + dat + endung4;
      } // if
     } catch (Exception ex) {return false;}
     return true;
  } // Methode

  // Letzte CAS-Datei neu laden
  static void casLetzte() {
    // Rereads the file at AlgebraFenster.pfad into the algebra input and clears the output; unlike
    // the other loaders it leaves the window marked saved but not clean. A failing read, such as
    // with an empty path, changes nothing.
    String pfad = "";
    String text = "";
    String zeile = "";
    File f;
    BufferedReader leser;    
    try {
      pfad = AlgebraFenster.pfad;
      f = new File(pfad);
      leser = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF8"));
      zeile = new String("");
      do {
        zeile = leser.readLine();
        if (zeile != null) {text = text + zeile + Geopro.cr;}
      } while (zeile != null);
      leser.close();
      Geopro.algebraFenster.algebraEingabe.setText(text);
      Geopro.algebraFenster.algebraAusgabe.setText("");   
      Geopro.algebraFenster.gesichert = true;
      Geopro.algebraFenster.sauber    = false;
     } catch (Exception ex) {}
  } // Methode

  // CAS-Datei sichern
  static boolean casSichern(String text) {
    try {
      // Overwrites the algebra window's file as UTF-8 and marks it saved and clean. Returns false
      // when no path is known yet or on any exception, true after a write.
      String pfad = AlgebraFenster.pfad;
      if (pfad.length() > 0) {
        OutputStreamWriter ausgabe = new OutputStreamWriter(new FileOutputStream(pfad), "UTF8");
        ausgabe.write(text);
        ausgabe.close();
        Geopro.algebraFenster.gesichert = true;
        Geopro.algebraFenster.sauber = true;
      } // if
      else return false;
    } catch (Exception ex) {return false;}
    return true;
  } // Methode

  // CAS-Datei sichern als
  static boolean casSichernAls(String text) {
    // Asks for a name ending in .cas, writes the text there as UTF-8 and adopts it as the algebra
    // window's file; a cancel or another extension returns false without writing. pfad is rebuilt
    // from the name without extension plus .cas, which equals the written path only when the name
    // has a single dot, e.g. "a.b.cas" gives "a.cas".
    String dir = "";
    String pfad = "";
    String dat = "";
    String tit = "";
    String end = ".cas";
    tit = "CAS-Eingabe sichern";
    try {
      FileDialog fd = new FileDialog(new JFrame(), tit, FileDialog.SAVE);
      fd.setDirectory(AlgebraFenster.ordner);
      fd.setFile(AlgebraFenster.datei + end);
      fd.setVisible(true);
      dir = fd.getDirectory(); 
      dat = fd.getFile();        
      if ((dat != null) && dat.endsWith(end)) {
        pfad = dir + dat;
        OutputStreamWriter ausgabe = new OutputStreamWriter(new FileOutputStream(pfad), "UTF8");
        ausgabe.write(text);
        ausgabe.close();
        dat = ohneEndung(dat);
        Geopro.algebraFenster.setTitle(dat);
        Geopro.algebraFenster.gesichert = true;
        Geopro.algebraFenster.sauber    = true;
        AlgebraFenster.ordner = dir;
        AlgebraFenster.datei  = dat;
        AlgebraFenster.pfad   = dir + dat + endung4;
      } // if
      else return false;
    } catch (Exception ex) {return false;}
    return true;
  } // Methode

  // Das Druck-Fenster
  static void drucker() {
    // Refreshes the print window's contents before showing it.
    Geopro.druckFenster.aktualisieren();
    Geopro.druckFenster.setVisible(true);
  } // Methode

  // Den GeoPro-Graphikbereich drucken
  static void geoDrucken() {
    // Applies Geopro.hochformat to the shared page format and prints the drawing through
    // MeinGeoDruck with the shared job, so choices made in its print dialog still apply; print
    // errors are ignored.
    if (Geopro.hochformat) pf.setOrientation(PageFormat.PORTRAIT);
    else                   pf.setOrientation(PageFormat.LANDSCAPE);
    MeinGeoDruck druck = new MeinGeoDruck();
    pj.setPrintable(druck, pf);
    try {pj.print();} catch (Exception e) {}  
  } // Methode

  // Ohne Dialogbox: Die aktuelle CAS-Oberflaeche drucken
  static void casDrucken() {
    // Same as geoDrucken but prints through MeinCASDruck, with no dialog shown.
    if (Geopro.hochformat) pf.setOrientation(PageFormat.PORTRAIT);
    else                   pf.setOrientation(PageFormat.LANDSCAPE);
    MeinCASDruck druck = new MeinCASDruck();
    pj.setPrintable(druck, pf);
    try {pj.print();} catch (Exception e) {}  
  } // Methode

  // GeoPro-Drucker oeffnen
  static void geoDruckerOeffnen() {
    // Shows the native print dialog for A4 in the orientation given by Geopro.hochformat and
    // prints only if it is confirmed. The Printable is cleared first and set by geoDrucken after
    // the dialog, and xRand and yRand take the imageable origin of the page at this point.
    if (Geopro.hochformat) pf.setOrientation(PageFormat.PORTRAIT);
    else                   pf.setOrientation(PageFormat.LANDSCAPE);
    pj.setPrintable(null, pf);
    xRand = pf.getImageableX();
    yRand = pf.getImageableY();
    PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
    aset.add(MediaSizeName.ISO_A4);
    if (Geopro.hochformat) aset.add(OrientationRequested.PORTRAIT);
    else                   aset.add(OrientationRequested.LANDSCAPE);
    aset.add(DialogTypeSelection.NATIVE);
    if (pj.printDialog(aset)) geoDrucken();   
  } // Methode

  // CAS-Drucker oeffnen
  static void casDruckerOeffnen() {
    // Like geoDruckerOeffnen, but the page format keeps the orientation it last had when the
    // margins are read, since casDrucken sets it only after the dialog.
    pj.setPrintable(null, pf);
    xRand = pf.getImageableX();
    yRand = pf.getImageableY();
    PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
    aset.add(MediaSizeName.ISO_A4);
    if (Geopro.hochformat) aset.add(OrientationRequested.PORTRAIT);
    else                   aset.add(OrientationRequested.LANDSCAPE);
    aset.add(DialogTypeSelection.NATIVE);
    if (pj.printDialog(aset)) casDrucken();   
  } // Methode

  /**
   * Sends the EPS text of the current slot, ended by " showpage", to the first print service
   * accepting PostScript, as one A4 copy in the chosen orientation with a 1000 by 1000 millimetre
   * printable area from the corner; with no such service nothing happens. The text goes through a
   * file Temp.ps in the working directory, deleted after printing, and any IO or print error is
   * ignored. Inside this method pj is a local DocPrintJob that hides the static PrinterJob.
   */
  static void psDrucken(int f, boolean mit) {
    DocFlavor flavor = DocFlavor.INPUT_STREAM.POSTSCRIPT;
    PrintService[] pservices = PrintServiceLookup.lookupPrintServices(flavor, null);
    if (pservices.length > 0) {
      PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
      aset.add(MediaSizeName.ISO_A4);
      if (Geopro.hochformat) aset.add(OrientationRequested.PORTRAIT);
      else                   aset.add(OrientationRequested.LANDSCAPE);
      MediaPrintableArea m = new MediaPrintableArea(0, 0, 1000, 1000, MediaPrintableArea.MM);
      aset.add(m);
      aset.add(new Copies(1));
      DocPrintJob pj = pservices[0].createPrintJob();
      try {
        String text = epsText(Konstruktion.nummer, f, mit);
        text = text + " showpage";
        String dat = "Temp.ps";
        File file = new File(dat);
        FileWriter ausgabe = new FileWriter(file);
        ausgabe.write(text);
        ausgabe.close();
        if (file.exists()) {
          FileInputStream fis = new FileInputStream(dat);
          SimpleDoc doc = new SimpleDoc(fis, flavor, null);
          pj.print(doc, aset);
          fis.close();    
          file.delete(); 
        } // if
      } catch (IOException | PrintException e) { }
    } // if
  } // psDrucken

  /**
   * Runs abschliessen(a) directly or after asking to save; with slot 0 still null it exits at
   * once. A prompt appears when slot 0 is current and dirty, or an opened slot is current and
   * either not saved or dirty; slot 2 saved and clean, for example, goes straight on. Saving
   * passes a on through sichern, and closing the dialog counts as a cancel.
   */
  static void beschliessen(int a) {
    if (Geopro.konstruktion[0] == null) abschliessen(-1);
    else {
      int nr = Konstruktion.nummer;
      boolean nok1 = (nr == 0) && (!Geopro.konstruktion[0].sauber);
      boolean nok2 = (nr > 0) && ((!Geopro.konstruktion[nr].gesichert) || (!Geopro.konstruktion[nr].sauber));
      if (nok1 || nok2) {
        ImageIcon bild; 
        if (Geopro.dimension == 2) {bild = (ImageIcon) Umgebungsleiste.knopf( 12);}
        else                       {bild = (ImageIcon) Umgebungsleiste.knopf( 13);}
        Object[] options = {"Ja, sichern", "Nein, beenden", "Abbrechen"};
        int pan = JOptionPane.showOptionDialog(null, 
          "Willst du \"" + Geopro.konstruktion[nr].datei + "\" vor dem Beenden sichern ? ", 
          "Konstruktion beenden", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, bild, options, options[0]);
        switch (pan) {
          case JOptionPane.YES_OPTION: Geopro.abbruch = false; Geopro.neuZeichnen(); sichern(a); break;
          case JOptionPane.NO_OPTION:  Geopro.abbruch = false; abschliessen(a); break;
          case JOptionPane.CLOSED_OPTION:
          case JOptionPane.CANCEL_OPTION: Geopro.abbruch = true; Geopro.neuZeichnen(); break;
        } // switch
      } // if
      else abschliessen(a);
    } // else
  } // Methode

  static void beenden() {
    Geopro.abbruch = false;
    // With no opened constructions and no example shown only slot 0 is checked before exiting.
    // Otherwise the current construction is closed first (an example returns to slot anzahl), then
    // the loop keeps making the highest slot current and closing it, and finally calls
    // beschliessen(-1), which exits.
    int anz = Konstruktion.anzahl;
    if ((anz == 0) && (Konstruktion.nummer <= Konstruktion.maximum)) {beschliessen(-1);}
    else {
      beschliessen(4);
      // Example with anzahl 2, nummer 1 and everything saved and clean: the first call closes slot
      // 1 and slot 2 moves down; the loop closes slot 1 again, leaving anzahl and nummer at 0, and
      // the next pass calls beschliessen(-1), which checks slot 0 and exits. A cancel sets abbruch
      // and stops the loop.
      while ((anz >= 0) && (!Geopro.abbruch)) {
        anz = Konstruktion.anzahl;
        Konstruktion.nummer = anz;
        if (anz > 0) beschliessen(4); else beschliessen(-1);
        anz--;
      } // while
    } // else
  } // Methode

  /**
   * Copies the current drawing to the clipboard image through graphikKopie.
   */
  static void kopieren() {
    graphikKopie();
  } // Methode

} // Klasse

/*
 * Fetches plain text over HTTP and turns downloaded construction files into entries of the shared
 * Geopro.konstruktion array. Each reader decodes UTF-8 and appends Geopro.cr after every line.
 * version feeds neueVersion, while tipps, tippliste and history return text or a fallback. laden
 * accepts only text starting with "!!!" and passes either one text or each "&"-separated chunk to
 * konstruktionLaden. lade shows a URLladeDialog and returns the URLladeDialog.gemacht flag, which
 * laden clears first and sets on success.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import javax.swing.JFrame;

class Netz {

  static String server = "geopro-server.example/geopro/demos"; // Server-Verzeichnis
  static String konst = "Grundlagen3";
  static int dim = 4;

  // ============================================================

  static void konstruktionLaden(int nr, String ordner, String datei,
      String txt) { 
    // Builds the construction in slot nr and stores the text as its protokoll before
    // interpretieren runs; the flags then mark it unsaved, not sauber and network-loaded, and the
    // base name serves as both export name.
    Geopro.konstruktion[nr] = new Konstruktion(ordner, datei);
    Geopro.konstruktion[nr].protokoll = txt;
    Geopro.konstruktion[nr].interpretieren();
    Geopro.konstruktion[nr].gesichert = false;
    Geopro.konstruktion[nr].sauber = false;
    Geopro.konstruktion[nr].netz = true;
    Geopro.konstruktion[nr].epsDatei = datei;
    Geopro.konstruktion[nr].pngDatei = datei;
  }

  // ============================================================

  static boolean neueVersion() {

    // Each dotted version a.b.c becomes 10000*a + 100*b + c, so "3.12.5" gives 31205. If either
    // string lacks exactly three parts, both values stay 0 and the result is false; because
    // version falls back to the local number, an unreachable server also yields false.
    int v1 = 0, v2 = 0;
    String s1 = Geopro.versionNummer;
    String s2 = version();
    StringTokenizer st1 = new StringTokenizer(s1, ".");
    StringTokenizer st2 = new StringTokenizer(s2, ".");

    if (st1.countTokens() == 3 && st2.countTokens() == 3) {
      v1 = 10000 * Integer.parseInt(st1.nextToken())
          + 100 * Integer.parseInt(st1.nextToken())
          + Integer.parseInt(st1.nextToken());
      v2 = 10000 * Integer.parseInt(st2.nextToken())
          + 100 * Integer.parseInt(st2.nextToken())
          + Integer.parseInt(st2.nextToken());
    }

    if (v2 > v1)
      return true;
    return false;
  }

  // ============================================================

  static String version() { // Versionsnummer lesen

    // Defaults to the local version, so an IOException returns it unchanged; otherwise only the
    // first remote line counts.
    String vNr = Geopro.versionNummer;
    String urlAdresse = "http://geopro-server.example/geopro/version.txt";

    try {
      URL adresse = new URL(urlAdresse);
      URLConnection verbindung = adresse.openConnection();
      BufferedReader eingabe = new BufferedReader(new InputStreamReader(
          verbindung.getInputStream(), "UTF8"));
      vNr = eingabe.readLine();
      eingabe.close();

    } catch (IOException ex) {
      ;
    }

    return vNr;
  }

  // ============================================================

  static String tipps(int nr) {

    // Reads tip number nr (for example tipp7.txt for nr 7) line by line; a failure anywhere
    // replaces everything read with an error message.
    String tipp = "";
    String urlAdresse = "http://geopro-server.example/geopro/tipps/tipp" + nr + ".txt";

    try {
      String zeile = "";
      URL adresse = new URL(urlAdresse);
      URLConnection verbindung = adresse.openConnection();
      BufferedReader eingabe = new BufferedReader(new InputStreamReader(
          verbindung.getInputStream(), "UTF8"));

      while (zeile != null) {
        zeile = eingabe.readLine();
        if (zeile != null)
          tipp = tipp + zeile + Geopro.cr;
      }
      eingabe.close();

    } catch (IOException ex) {
      tipp = "Der Tipp kann nicht geladen werden,\nda keine Internetverbindung hergestellt werden kann!";
    }

    return tipp;
  }

  // ============================================================

  static String tippliste() {

    // Unlike tipps, a failure keeps any lines already appended, so an unreachable server yields an
    // empty string.
    String liste = "";
    String urlAdresse = "http://geopro-server.example/geopro/tipps/tippliste.txt";

    try {
      String zeile = "";
      URL adresse = new URL(urlAdresse);
      URLConnection verbindung = adresse.openConnection();
      BufferedReader eingabe = new BufferedReader(new InputStreamReader(
          verbindung.getInputStream(), "UTF8"));

      while (zeile != null) {
        zeile = eingabe.readLine();
        if (zeile != null)
          liste = liste + zeile + Geopro.cr;
      }
      eingabe.close();

    } catch (IOException ex) {
    }

    return liste;
  }

  // ============================================================

  static String history() { // History lesen

    // As in tipps, an IOException discards any partial text in favour of a fixed notice.
    String hist = "";
    String urlAdresse = "http://geopro-server.example/geopro/history.txt";

    try {
      String zeile = "";
      URL adresse = new URL(urlAdresse);
      URLConnection verbindung = adresse.openConnection();
      BufferedReader eingabe = new BufferedReader(new InputStreamReader(
          verbindung.getInputStream(), "UTF8"));

      while (zeile != null) {
        zeile = eingabe.readLine();
        if (zeile != null)
          hist = hist + zeile + Geopro.cr;
      }
      eingabe.close();

    } catch (IOException ex) {
      hist = "Infos koennen nicht geladen werden,\nda keine Internetverbindung hergestellt werden kann!";
    }

    return hist;
  }

  // ============================================================

  static void laden(String url, String u, String ende, boolean set) {

    // The address is url + "/" + u + ende, so "dir", "haus" and ".txt" give "dir/haus.txt"; url is
    // kept as the folder and u as the name of a single construction.
    String ordner = url;
    String datei = u;
    String urlAdresse = url + "/" + u + ende;
    URLladeDialog.gemacht = false;

    try {
      String zeile;
      String text = "";

      URL adresse = new URL(urlAdresse);
      URLConnection verbindung = adresse.openConnection();
      BufferedReader eingabe = new BufferedReader(new InputStreamReader(
          verbindung.getInputStream(), "UTF8"));

      zeile = eingabe.readLine();
      // Only text whose first line begins with "!!!" is accepted; otherwise the dialog's info
      // label reports that it is not a construction.
      if (zeile != null && zeile.indexOf("!!!") == 0) { // Mindestanforderung an Inhalt

        while (zeile != null) {
          text = text + zeile + Geopro.cr;
          zeile = eingabe.readLine();
        }
        eingabe.close();

        if (set) { // Set von Konstruktionen
          // Each "&"-separated chunk is one construction; a leading line separator is cut off, and
          // chunks not starting with "!!!" are skipped.
          StringTokenizer st = new StringTokenizer(text, "&");
          String txt = "";
          int n = st.countTokens();
          for (int i = 0; i < n; i++) {
            txt = st.nextToken();
            if (txt.charAt(0) == Geopro.cr.charAt(0))
              txt = txt.substring(Geopro.cr.length());

            if (txt.length() > 0 && txt.indexOf("!!!") == 0) {
              // The chunk is split at parentheses, and the token after "!!!" is the file name with
              // its last four characters dropped, so "!!!(haus.geo)..." yields "haus".
              StringTokenizer dt = new StringTokenizer(txt, "()");
              dt.nextToken(); // !!!

              datei = dt.nextToken();
              // The counter is raised before use, so each construction goes into the next slot and
              // becomes the current one.
              Konstruktion.anzahl++;
              Konstruktion.nummer = Konstruktion.anzahl;
              int l = datei.length();
              datei = datei.substring(0, l - 4); // ohne Dateiendung
              konstruktionLaden(Konstruktion.nummer, ordner, datei, txt);
              Ablage.menueAnpassen();
              Geopro.unsauber();
            }
          }
        } else { // einzige Konstruktion
          if (text.length() > 0) {
            Konstruktion.anzahl++;
            Konstruktion.nummer = Konstruktion.anzahl;
            konstruktionLaden(Konstruktion.nummer, ordner, datei, text);
            Geopro.unsauber();
            Ablage.menueAnpassen();
          }
        }
        URLladeDialog.gemacht = true;

      } else {
        URLladeDialog.info.setText("Keine Geopro-Konstruktion !");
      }
    } catch (MalformedURLException ex) {
      // This clause must come before the IOException one, since MalformedURLException is its
      // subclass and Java rejects the reverse order as unreachable.
      URLladeDialog.info.setText("Keine Verbindung !");
    } catch (IOException exc) {
      URLladeDialog.info.setText("Keine Eingabe !");
    }
  }

  // ============================================================

  static boolean lade() {

    String txt = "";
    txt = "Konstruktion von einem Server laden";

    // The result is the static flag as read right after setVisible returns, reflecting the last
    // laden call, if any.
    URLladeDialog url = new URLladeDialog(new JFrame(), txt, true);
    url.setVisible(true);
    return URLladeDialog.gemacht;
  }

}

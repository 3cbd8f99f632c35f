/*
 * Builds the attribute panel under the drawing and turns the user's input there into changes to
 * the geometry objects stored in Geopro's shared arrays. A CardLayout holds six cards: data entry,
 * the a–d parameter sliders, perspective, animation, function terms and an empty card, with an
 * Attributgraphik strip below them. When input is confirmed, actionPerformed picks one of the
 * *Setzen methods by Geopro.objektArt. That method writes name, colour, style and layer into the
 * marked or a new object, and on bad input calls fehler. adjustmentValueChanged maps each slider
 * position onto Geopro or Bildtafel values and then refreshes the current construction. The
 * widgets are static fields assigned only in the constructor, so the static helpers that touch
 * them may only run after an Attribute has been built.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

// ============================================================
//
//  Attribute
//
// ============================================================
class Attribute extends JPanel implements ActionListener, AdjustmentListener {

  private static final long serialVersionUID = 1L;

  // ==========================================================
  //
  // statische Variable
  //
  // ==========================================================

  static CardLayout platte;  
  /**
   * Strip in the south of the panel; when a style-related control changes, its objektStilSetzen is
   * called with code 8, 11 or 12.
   */
  static Attributgraphik attributgraphik;       
  /**
   * optWahl's index becomes a measurement's option in massSetzen, zeichenWahl inserts Greek
   * letters, and varWahl and varWahl1 list the characters of Geopro.varterm. groessenWahl,
   * regressWahl and gebietWahl write their index to Operationsleiste.ops, and anaWahl copies its
   * item into the name field.
   */
  static JComboBox optWahl, zeichenWahl, varWahl, varWahl1, regressWahl,
                    gebietWahl, groessenWahl, anaWahl;
  /**
   * Each JScrollBar's highest value is its maximum minus the extent of 1. aSchieber to dSchieber
   * and xSchieber run from 0 to 100, tempo from 0 to 60, vSchieber and sSchieber from 0 to 199,
   * ySchieber and zSchieber from -50 to 50, and distanzSchieber from 20 to 70.
   */
  static JScrollBar tempo, aSchieber, bSchieber, cSchieber, dSchieber, 
                    vSchieber, sSchieber, zSchieber, ySchieber, xSchieber, distanzSchieber;
  static JTextField nameEingabe, paraEingabe, termEingabe;   
  /**
   * Term fields for F(x) to J(x); the field at index i is saved to Geopro.funkTerm[i] once
   * Funktion accepts it.
   */
  static JTextField ft[] = new JTextField[5]; // Funktionen  
  /**
   * Only indices 1..3 by 1..2 are filled and read. Columns 1 and 2 give the two linear vectors of
   * an affine map, and column 3 gives its translation.
   */
  static JTextField mat[][] = new JTextField[4][3];   
  static JButton opt, ok, ok1, stopp, weiter, anfang, clear, zugang, 
                 a1Animation, b1Animation, c1Animation, d1Animation,
                 a2Animation, b2Animation, c2Animation, d2Animation, 
                 intervall;
  /**
   * OK buttons paired by index with ft; pressing fb[i] or Enter in ft[i] checks the same term.
   */
  static JButton fb[] = new JButton[5];         
  static JCheckBox def, zeig, kurs, fett, rand, komp;
  static JLabel nameLabel, paraLabel, varLabel, varLabel1, dauer;
  /**
   * Created once when the class loads, so every Attribute built adds its cards to this same static
   * panel.
   */
  static JPanel stilPanel = new JPanel();
  /**
   * While false, adjustmentValueChanged ignores sSchieber, including events from its programmatic
   * setValue calls. Nothing in this class changes it.
   */
  static boolean mitSchieber = true;

  static JLabel aLab, bLab, cLab, dLab;
  
  /**
   * schieber holds the code, ±1 to ±4, of the parameter an Autoschieber moves. pause is the last
   * wait in milliseconds from Geopro.warte(). warteArt is copied into Geopro.warteArt before each
   * warte call.
   */
  int schieber = 0, pause = 10, warteArt = 4;   

  JPanel funktionen;
  /**
   * c1 colours a function term that Funktion has accepted; c2 colours one that is rejected or
   * edited since its last check.
   */
  Color c1 = Color.blue, c2 = Color.magenta;

  /**
   * neuesObjekt records whether the last *Setzen call created an object; after Enter,
   * actionPerformed clears the fields only for new objects. flex is the doubled-'^' state of
   * Eingabelauscher and is shared by every field that uses it.
   */
  boolean neuesObjekt = false, flex = false;
  /**
   * Outcome of the most recent *Setzen call: each one sets it to true at its start, and
   * actionPerformed checks it before refreshing.
   */
  boolean korrekt = true;
  double schriWert = 0.05;
  /**
   * One animation thread slot per parameter a to d; null means no thread is registered, so the
   * next click on that parameter's buttons starts one.
   */
  Autoschieber auto1 = null, auto2 = null, auto3 = null, auto4 = null;

  // ============================================================
  //
  // Konstruktor
  //
  // ============================================================

  @Override
  public Dimension getPreferredSize() {
    // Fixed preferred height of 305 pixels; the width of 0 asks for no particular width.
    return new Dimension(0, 305);
  }  
  
  /**
   * Builds every widget and places each with absolute bounds on a null-layout card. It adds the
   * cards to stilPanel under the names Schieber, Daten, Funktion, Leere, Anima and Perspektive. As
   * side effects it writes Geopro.warteArt and clamps Geopro.speed into 10..190.
   */
  Attribute() {
    setLayout(new BorderLayout());

    // Datenplatte
    
    nameLabel = new JLabel();
    nameLabel.setText("Name:");
    nameLabel.setBounds(5, 17, 40, 16);
    nameLabel.setFont(new Font("Arial", Font.PLAIN, 10));
    nameLabel.setVisible(false);
    nameEingabe = new JTextField();
    nameEingabe.setFont(new Font("Arial", Font.PLAIN, 11));
    nameEingabe.setBounds(50, 15, 140, 20);
    nameEingabe.addActionListener(this);
    // Eingabelauscher drops ':' and '$' and every second '^' in a row from the typed name.
    nameEingabe.addKeyListener(new Eingabelauscher());
    nameEingabe.setVisible(false);
    varLabel = new JLabel();
    varLabel.setText("Variable:");
    varLabel.setBounds(5, 44, 44, 16);
    varLabel.setFont(new Font("Arial", Font.PLAIN, 10));
    varLabel.setVisible(false);
    varWahl = new JComboBox<>();
    varWahl.setFont(new Font("Arial", Font.PLAIN, 10));
    varWahl.setBounds(50, 44, 80, 20);

    // Adds charAt results, so the items are Characters; toString on a selected item gives a
    // one-letter string.
    for (int i = 0; i < Geopro.varzahl; i++) {
       varWahl.addItem(Geopro.varterm.charAt(i));
    }

    varWahl.setFocusable(false);
    varWahl.addActionListener(this);
    varWahl.setVisible(false);
    optWahl = new JComboBox<String>();
    optWahl.setFont(new Font("Arial", Font.PLAIN, 10));
    optWahl.setBounds(192, 15, 90, 20);
    optWahl.addItem("ohne Anzeige");
    optWahl.addItem("nur Wert");
    optWahl.addItem("nur Name");
    optWahl.addItem("mit Name und Wert");
    // The four entries are in the index order 0..3 that Geopro.option and the measurement's option
    // use.
    optWahl.setSelectedIndex(Geopro.option);
    optWahl.setFocusable(false);
    optWahl.addActionListener(this);
    optWahl.setVisible(false);
    paraEingabe = new JTextField();
    paraEingabe.setFont(new Font("Arial", Font.PLAIN, 10));
    paraLabel = new JLabel("");
    paraLabel.setBounds(5, 50, 90, 16);
    paraLabel.setFont(new Font("Arial", Font.PLAIN, 10));
    paraLabel.setVisible(false);
    paraEingabe.setBounds(95, 48, 183, 20);
    paraEingabe.addActionListener(this);
    paraEingabe.addKeyListener(new Eingabelauscher());
    paraEingabe.setVisible(false);
    // Toggles round brackets around the name; zeigeName returns 0 for a bracketed name such as
    // "(A)".
    opt = new JButton("N \u2194 " + "(N)");
    opt.setBounds(5, 80, 50, 20);
    opt.setFocusable(false);
    opt.addActionListener(this);
    opt.setFont(new Font("Arial", Font.PLAIN, 10));
    opt.setToolTipText("Name N wird gezeichnet oder nicht (N) gezeichnet.");
    opt.setVisible(false);
    // Starts checked; the *Setzen methods read it through defSetzen, which sets the sign of the
    // colour code.
    def = new JCheckBox("def.", true);
    // Same bounds as opt, and zeig and komp share a rectangle too, so showing both controls of a
    // pair would overlap them; all start hidden.
    def.setBounds(5, 80, 50, 20);
    def.setFocusable(false);
    def.addActionListener(this);
    def.setFont(new Font("Arial", Font.PLAIN, 10));
    def.setVisible(false);
    zeig = new JCheckBox("Aktuellen Wert zeigen", false);
    zeig.setBounds(90, 80, 145, 20);
    zeig.setFocusable(false);
    zeig.addActionListener(this);
    zeig.setFont(new Font("Arial", Font.PLAIN, 10));
    zeig.setVisible(false);
    kurs = new JCheckBox("kursiv", false);
    kurs.setBounds(120, 80, 60, 20);
    kurs.setFocusable(false);
    kurs.addActionListener(this);
    kurs.setFont(new Font("Arial", Font.PLAIN, 10));
    kurs.setVisible(false);
    fett = new JCheckBox("fett", false);
    fett.setBounds(185, 80, 50, 20);
    fett.setFocusable(false);
    fett.addActionListener(this);
    fett.setFont(new Font("Arial", Font.PLAIN, 10));
    fett.setVisible(false);
    rand = new JCheckBox("Rahmen", false);
    rand.setBounds(45, 80, 75, 20);
    rand.setFocusable(false);
    rand.addActionListener(this);
    rand.setFont(new Font("Arial", Font.PLAIN, 10));
    rand.setVisible(false);   
    komp = new JCheckBox("als komplexe Zahl", false);
    komp.setBounds(90, 80, 160, 20);
    komp.setFocusable(false);
    komp.addActionListener(this);
    komp.setFont(new Font("Arial", Font.PLAIN, 10));
    komp.setVisible(false);
    zeichenWahl = new JComboBox<String>();
    zeichenWahl.setFont(new Font("Arial", Font.PLAIN, 11));
    zeichenWahl.setBounds(192, 15, 90, 20);
    // Entry 0 is a header that actionPerformed skips; only indices above 0 insert a letter.
    zeichenWahl.addItem("\u03b1" + " " + "\u03b2" + " " + "\u03b3" + " ...");
    zeichenWahl.addItem("\u03b1");
    zeichenWahl.addItem("\u03b2");
    zeichenWahl.addItem("\u03b3");
    zeichenWahl.addItem("\u03b4");
    zeichenWahl.addItem("\u03b5");
    zeichenWahl.addItem("\u03b6");
    zeichenWahl.addItem("\u03b7");
    zeichenWahl.addItem("\u03b8");
    zeichenWahl.addItem("\u03b9");
    zeichenWahl.addItem("\u03ba");
    zeichenWahl.addItem("\u03bb");
    zeichenWahl.addItem("\u03bc");
    zeichenWahl.addItem("\u03bd");
    zeichenWahl.addItem("\u03be");
    zeichenWahl.addItem("\u03bf");
    zeichenWahl.addItem("\u03c0");
    zeichenWahl.addItem("\u03c1");
    zeichenWahl.addItem("\u03c3");
    zeichenWahl.addItem("\u03c4");
    zeichenWahl.addItem("\u03c6");
    zeichenWahl.addItem("\u03c7");
    zeichenWahl.addItem("\u03c8");
    zeichenWahl.addItem("\u03c9");
    zeichenWahl.setFocusable(false);
    zeichenWahl.addActionListener(this);
    zeichenWahl.setVisible(Geopro.mitGriechen);    
    
    groessenWahl = new JComboBox<String>();
    groessenWahl.setFont(new Font("Arial", Font.PLAIN, 10));
    groessenWahl.setBounds(82, 50, 112, 20);
    groessenWahl.setFocusable(false);
    // Entry 0 means the standard size; markeSetzen stores the selected index as the marker's gross
    // value.
    groessenWahl.addItem("Standard");
    groessenWahl.addItem("12");
    groessenWahl.addItem("14");
    groessenWahl.addItem("16");
    groessenWahl.addItem("24");
    groessenWahl.addItem("32");
    groessenWahl.addItem("48");
    groessenWahl.addItem("64");
    groessenWahl.setFocusable(false);
    groessenWahl.setSelectedIndex(0);
    groessenWahl.addActionListener(this);
    groessenWahl.setVisible(false);

    // Starts empty, so actionPerformed checks the item count before reading the selection.
    anaWahl = new JComboBox<String>();
    anaWahl.setFont(new Font("Arial", Font.PLAIN, 10));
    anaWahl.setBounds(82, 50, 112, 20);
    anaWahl.setFocusable(false);
    anaWahl.setFocusable(false);
    anaWahl.addActionListener(this);
    anaWahl.setVisible(false);
    
    regressWahl = new JComboBox<String>();
    regressWahl.setFont(new Font("Arial", Font.PLAIN, 10));
    regressWahl.setBounds(72, 50, 150, 20);
    regressWahl.addItem("\u0394y minimal");
    regressWahl.addItem("orthogonal minimal");
    regressWahl.addItem("\u0394x minimal");
    regressWahl.setFocusable(false);
    regressWahl.setSelectedIndex(0);
    regressWahl.addActionListener(this);
    regressWahl.setVisible(false);
    gebietWahl = new JComboBox<String>();
    gebietWahl.setFont(new Font("Arial", Font.PLAIN, 10));
    gebietWahl.setBounds(72, 50, 120, 20);
    gebietWahl.addItem("Durchschnitt");
    gebietWahl.addItem("Vereinigung");
    gebietWahl.addItem("Differenz");
    gebietWahl.addItem("Exklusion");
    gebietWahl.setFocusable(false);
    gebietWahl.setSelectedIndex(0);
    gebietWahl.addActionListener(this);
    gebietWahl.setVisible(false);
    ok = new JButton("OK");
    ok.setFont(new Font("Arial", Font.PLAIN, 10));
    ok.setForeground(Color.blue);
    ok.setBounds(240, 80, 35, 20);
    ok.addActionListener(this);
    ok.setVisible(false);
    // Removed from focus traversal only when Geopro.osTyp is 0; elsewhere the button stays
    // focusable.
    if (Geopro.osTyp == 0) {
      ok.setFocusable(false);
    }

    // Stil-Platte

    platte = new CardLayout();   
    
    attributgraphik = new Attributgraphik();

    JPanel daten = new JPanel();
    // Null layout, so every child is placed only by its setBounds call.
    daten.setLayout(null);
    daten.add(nameLabel);
    daten.add(nameEingabe);
    daten.add(zeichenWahl);
    daten.add(optWahl);
    daten.add(regressWahl);
    daten.add(gebietWahl);
    daten.add(varLabel);
    daten.add(varWahl);
    daten.add(paraLabel);
    daten.add(paraEingabe);
    daten.add(ok);
    daten.add(def);
    daten.add(opt);
    daten.add(zeig);
    daten.add(groessenWahl);
    daten.add(kurs);
    daten.add(fett);
    daten.add(rand);
    daten.add(komp);
    daten.add(anaWahl);

    // aa adds a 10-pixel gap before column 3, the translation column. Cell x is 50 + aa + 40·i,
    // giving 90, 130 and 180 for i = 1, 2, 3, and rows j = 1, 2 sit at y = 50 and 80.
    int aa = 0;

    for (int i = 1; i <= 3; i++) {
      if (i == 3) {
        aa = 10;
      }

      for (int j = 1; j <= 2; j++) {
        mat[i][j] = new JTextField();
        mat[i][j].setFont(new Font("Arial", Font.PLAIN, 10));
        mat[i][j].setBounds(50 + aa + i * 40, 50 + (j - 1) * 30, 40, 18);
        mat[i][j].addActionListener(this);
        mat[i][j].setVisible(false);
        daten.add(mat[i][j]);
      }
    }

    clear = new JButton("CL");
    clear.setFont(new Font("Arial", Font.PLAIN, 10));
    clear.setBounds(240, 50, 35, 20);
    clear.addActionListener(this);
    clear.setToolTipText("Löscht alle Elemente der Abbildung.");
    clear.setVisible(false);
    clear.setFocusable(false);

    daten.add(clear);
    // Layout constants: l and l1 are left margins, o the top offset, b label width, ls slider x, a
    // button width or row step, u the y of the term row, d the slider row step and ss the label
    // width.
    int l = 10;
    int l1 = 30;
    int o = 8;
    int b = 100, ls = 75, a = 25, u = 80, d = 16, ss = 45;

    // Opens the analytic window in actionPerformed.
    zugang = new JButton(".");
    zugang.setBounds(5, o, 20, 65);
    zugang.setForeground(Color.red);
    zugang.addActionListener(this);
    zugang.setFocusable(false);
    
    zugang.setToolTipText("Parameter-Einstellungen");

    // Schieber-Platte

    Geopro.warteArt = warteArt;
    
    // The clamp keeps t = (190 − speed) / 3 inside tempo's range of 0..60. For example, speed 100
    // gives t = 30, and adjustmentValueChanged reverses this with 190 − 3·30 = 100.
    if (Geopro.speed < 10)
      Geopro.speed = 10;
    else if (Geopro.speed > 190)
      Geopro.speed = 190;

    int t = (190 - Geopro.speed) / 3;
    tempo = new JScrollBar(JScrollBar.VERTICAL, t, 1, 0, 61);
    pause = Geopro.warte();
    tempo.setToolTipText("Pause: " + Skalar.runde(pause / 1000.0, 2) + "s");
    tempo.setBounds(255, o, 18, 60);
    tempo.addAdjustmentListener(this);
    aLab = new JLabel("a = " + Skalar.runde(Geopro.aWert, 2));
    aLab.setBounds(l1, o, ss, 12);
    aLab.setFont(new Font("Arial", Font.PLAIN, 10));
    // Sliders start in the middle at 50; paraSchieberAnpassen realigns them to the real parameter
    // values.
    aSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 50, 1, 0, 101);
    aSchieber.setBounds(ls, o, 100, 14);
    aSchieber.addAdjustmentListener(this);
    // Each ⏵ button starts an Autoschieber with the positive code 1 to 4, sweeping upward; each ⏴
    // button uses the negative code, sweeping downward.
    a1Animation = new JButton("\u23f5");
    a1Animation.setBounds(ls + 115, o, a, 14);
    a1Animation.addActionListener(this);
    a2Animation = new JButton("\u23f4");
    a2Animation.setBounds(ls + 145, o, a, 14);
    a2Animation.addActionListener(this);
    bLab = new JLabel("b = " + Skalar.runde(Geopro.bWert, 2));
    bLab.setBounds(l1, o + d, ss, 12);
    bLab.setFont(new Font("Arial", Font.PLAIN, 10));
    bSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 50, 1, 0, 101);
    bSchieber.setBounds(ls, o + d, 100, 14);
    bSchieber.addAdjustmentListener(this);
    b1Animation = new JButton("\u23f5");
    b1Animation.setBounds(ls + 115, o + d, a, 14);
    b1Animation.addActionListener(this);
    b2Animation = new JButton("\u23f4");
    b2Animation.setBounds(ls + 145, o + d, a, 14);
    b2Animation.addActionListener(this);   
    cLab = new JLabel("c = " + Skalar.runde(Geopro.cWert, 2));
    cLab.setBounds(l1, o + 2 * d, ss, 12);
    cLab.setFont(new Font("Arial", Font.PLAIN, 10));
    cSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 50, 1, 0, 101);
    cSchieber.setBounds(ls, o + 2 * d, 100, 14);
    cSchieber.addAdjustmentListener(this);
    c1Animation = new JButton("\u23f5");
    c1Animation.setBounds(ls + 115, o + 2 * d, a, 14);
    c1Animation.addActionListener(this);
    c2Animation = new JButton("\u23f4");
    c2Animation.setBounds(ls + 145, o + 2 * d, a, 14);
    c2Animation.addActionListener(this);   
    dLab = new JLabel("d = " + Skalar.runde(Geopro.dWert, 2));
    dLab.setBounds(l1, o + 3 * d, ss, 12);
    dLab.setFont(new Font("Arial", Font.PLAIN, 10));
    dSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 50, 1, 0, 101);
    dSchieber.setBounds(ls, o + 3 * d, 100, 14);
    dSchieber.addAdjustmentListener(this);
    d1Animation = new JButton("\u23f5");
    d1Animation.setBounds(ls + 115, o + 3 * d, a, 14);
    d1Animation.addActionListener(this);
    d2Animation = new JButton("\u23f4");
    d2Animation.setBounds(ls + 145, o + 3 * d, a, 14);
    d2Animation.addActionListener(this);
    // Entries 0 to 2 are fixed, and entry k ≥ 3 stands for Geopro.zahlterm[k − 3]; actionPerformed
    // relies on this offset of 3.
    varWahl1 = new JComboBox<>();
    varWahl1.setFont(new Font("Arial", Font.PLAIN, 10));
    varWahl1.setBounds(5, u, 108, 20);
    varWahl1.addItem("Variable \u2193");
    varWahl1.addItem("Länge aktuell");
    varWahl1.addItem("Winkel aktuell");

    for (int i = 0; i < Geopro.varzahl; i++) {
      varWahl1.addItem(Geopro.varterm.charAt(i));
    }

    varWahl1.setFocusable(false);
    varWahl1.addActionListener(this);
    varWahl1.setVisible(true);

    JLabel gleich = new JLabel("=");
    gleich.setBounds(115, u, 15, 20);
    termEingabe = new JTextField();
    termEingabe.setFont(new Font("Arial", Font.PLAIN, 10));
    termEingabe.setBounds(133, u, 100, 20);
    termEingabe.addActionListener(this);

    ok1 = new JButton("OK");
    ok1.setFont(new Font("Arial", Font.PLAIN, 10));
    ok1.setForeground(Color.blue);
    ok1.setBounds(239, u, 35, 20);
    ok1.addActionListener(this);
    
    JPanel variable = new JPanel(null);
    variable.add(zugang);
    variable.add(aLab);
    variable.add(aSchieber);
    variable.add(a1Animation);
    variable.add(a2Animation);
    variable.add(bLab);
    variable.add(bSchieber);
    variable.add(b1Animation);
    variable.add(b2Animation);
    variable.add(cLab);
    variable.add(cSchieber);
    variable.add(c1Animation);
    variable.add(c2Animation);
    variable.add(dLab);
    variable.add(dSchieber);
    variable.add(d1Animation);
    variable.add(d2Animation);
    variable.add(tempo);
    variable.add(varWahl1);
    variable.add(gleich);
    variable.add(termEingabe);
    variable.add(ok1);
    
    // Perspektiv-Platte

    JPanel perspektive = new JPanel(null);
    JLabel labX = new JLabel("vorne \u2192 hinten");
    labX.setBounds(l, o, b, 12);
    labX.setFont(new Font("Arial", Font.PLAIN, 9));
    perspektive.add(labX);
    // Perspective sliders start at the current Bildtafel values and write them straight back in
    // adjustmentValueChanged.
    xSchieber = new JScrollBar(JScrollBar.HORIZONTAL, Bildtafel.xHaupt, 1, 0, 101);
    xSchieber.setToolTipText("Hauptpunkt: x = " + Bildtafel.xHaupt);
    xSchieber.setBounds(120, o, 100, 14);
    xSchieber.addAdjustmentListener(this);
    perspektive.add(xSchieber);
    JLabel labY = new JLabel("rechts \u2192 links");
    labY.setBounds(l, o + a, b, 12);
    labY.setFont(new Font("Arial", Font.PLAIN, 9));
    perspektive.add(labY);
    ySchieber = new JScrollBar(JScrollBar.HORIZONTAL, Bildtafel.yHaupt, 1, -50, 51);
    ySchieber.setToolTipText("Hauptpunkt: y = " + Bildtafel.yHaupt);
    ySchieber.setBounds(120, o + a, 100, 14);
    ySchieber.addAdjustmentListener(this);
    perspektive.add(ySchieber);
    JLabel labZ = new JLabel("oben \u2192 unten");
    labZ.setBounds(l, o + 2 * a, b, 12);
    labZ.setFont(new Font("Arial", Font.PLAIN, 9));
    perspektive.add(labZ);
    zSchieber = new JScrollBar(JScrollBar.HORIZONTAL, Bildtafel.zHaupt, 1, -50, 51);
    zSchieber.setToolTipText("Hauptpunkt: z = " + Bildtafel.zHaupt);
    zSchieber.setBounds(120, o + 2 * a, 100, 14);
    zSchieber.addAdjustmentListener(this);
    perspektive.add(zSchieber);
    JLabel dist = new JLabel("Auge vor Bildebene:");
    dist.setBounds(l, o + 3 * a, b, 12);
    dist.setFont(new Font("Arial", Font.PLAIN, 9));
    perspektive.add(dist);
    distanzSchieber = new JScrollBar(JScrollBar.HORIZONTAL, Bildtafel.distanz, 1, 20, 71);
    distanzSchieber.setToolTipText("Distanz: " + Bildtafel.distanz);
    distanzSchieber.setBounds(120, o + 3 * a, 100, 14);
    distanzSchieber.addAdjustmentListener(this);
    perspektive.add(distanzSchieber);

    // Animations-Platte

    o = 10;
    JPanel anima = new JPanel(null);
    JLabel langsam = new JLabel("langsam");
    langsam.setFont(new Font("Arial", Font.PLAIN, 9));
    langsam.setBounds(25, o, 100, 12);
    anima.add(langsam);
    JLabel schnell = new JLabel("schnell");
    schnell.setFont(new Font("Arial", Font.PLAIN, 9));
    schnell.setBounds(220, o, 50, 12);
    anima.add(schnell);
    // Its start value is Geopro.speed, already clamped above; moving it sets speed to value + 1,
    // so 1..200.
    vSchieber = new JScrollBar(JScrollBar.HORIZONTAL, Geopro.speed, 1, 0, 200);
    vSchieber.setToolTipText("Animationsgeschwindigkeit regeln");
    vSchieber.setBounds(25, o + 15, 226, 14);
    vSchieber.addAdjustmentListener(this);
    anima.add(vSchieber);
    // Shows the wait from Geopro.warte() converted from milliseconds to seconds.
    dauer = new JLabel(Skalar.runder(Geopro.warte() / 1000.0, 2) + " s");
    dauer.setFont(new Font("Arial", Font.PLAIN, 9));
    dauer.setBounds(125, o, 50, 12);
    anima.add(dauer);
    JLabel rueck = new JLabel("\u276e");
    rueck.setFont(new Font("Arial", Font.PLAIN, 9));
    rueck.setBounds(15, o + 75, 10, 12);
    anima.add(rueck);
    JLabel vorw = new JLabel("\u276f" );
    vorw.setFont(new Font("Arial", Font.PLAIN, 9));
    vorw.setBounds(256, o + 75, 10, 12);
    anima.add(vorw);
    // Position v in 0..199 sets the construction's stand to the share (v + 1) / 200 of ende.
    sSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 200);
    sSchieber.setToolTipText("Konstruktion scrollen");
    sSchieber.setBounds(25, o + 75, 226, 14);
    sSchieber.addAdjustmentListener(this);
    anima.add(sSchieber);
    anfang = new JButton("Anfang");
    anfang.setToolTipText("Konstruktion an den Anfang setzen");
    anfang.setFont(new Font("Arial", Font.PLAIN, 9));
    anfang.setBounds(20, o + 40, 79, 24);
    anfang.addActionListener(this);
    anima.add(anfang);
    // Weiter and Anfang first stop the slide show and then pass 6 or 0 to
    // Geopro.objektLeiste.stand.
    weiter = new JButton("Weiter");
    weiter.setToolTipText("Konstruktion vorwärts animieren");
    weiter.setFont(new Font("Arial", Font.PLAIN, 9));
    weiter.setBounds(100, o + 40, 79, 24);
    weiter.addActionListener(this);
    anima.add(weiter);
    stopp = new JButton("Stoppen");
    stopp.setToolTipText("Animation stoppen");
    stopp.setFont(new Font("Arial", Font.PLAIN, 9));
    stopp.setBounds(180, o + 40, 79, 24);
    stopp.addActionListener(this);
    anima.add(stopp);
    
    // Leer-Platte
    
    final JPanel leer = new JPanel(null);  

    // Funktions-Platte

    funktionen = new JPanel(null);
    
    // Row layout of the function card: left edge, top, row height of 20 and font size 9.
    int ll = 5, oo = 5, h = 20, s = 9;
    JLabel ff = new JLabel("F(x) = ");
    ff.setFont(new Font("Arial", Font.PLAIN, s));
    ff.setBounds(ll, oo, 30, 18);
    JLabel gg = new JLabel("G(x) = ");
    gg.setFont(new Font("Arial", Font.PLAIN, s));
    gg.setBounds(ll, oo + h, 50, 18);
    JLabel hh = new JLabel("H(x) = ");
    hh.setFont(new Font("Arial", Font.PLAIN, s));
    hh.setBounds(ll, oo + 2 * h, 50, 18);
    JLabel ii = new JLabel("I(x) = ");
    ii.setFont(new Font("Arial", Font.PLAIN, s));
    ii.setBounds(ll, oo + 3 * h, 50, 18);
    JLabel jj = new JLabel("J(x) = ");
    jj.setFont(new Font("Arial", Font.PLAIN, s));
    jj.setBounds(ll, oo + 4 * h, 50, 18);
    funktionen.add(ff);
    funktionen.add(gg);
    funktionen.add(hh);
    funktionen.add(ii);
    funktionen.add(jj);

    int bb = 200;
    Farblauscher fl[] = new Farblauscher[5];

    // Each Farblauscher keeps its index so it recolours only its own field.
    for (int i = 0; i < 5; i++) {
      ft[i] = new JTextField();
      ft[i].setFont(new Font("Arial", Font.PLAIN, 10));
      ft[i].setBounds(ll + 40, oo + i * h, bb, 18);
      ft[i].setForeground(c2);
      ft[i].addActionListener(this);
      fl[i] = new Farblauscher(i);
      ft[i].addKeyListener(fl[i]);
      funktionen.add(ft[i]);
      fb[i] = new JButton("OK");
      fb[i].setFont(new Font("Arial", Font.PLAIN, s));
      fb[i].setBounds(ll + 245, oo + i * h, 25, 18);
      fb[i].addActionListener(this);
      fb[i].setFocusable(false);
      funktionen.add(fb[i]);
    }
    
    // CardLayout first shows the card added first, so the slider card is visible until platte
    // switches cards.
    stilPanel.setLayout(platte);
    stilPanel.add(variable, "Schieber");
    stilPanel.add(daten, "Daten");
    stilPanel.add(funktionen, "Funktion");
    stilPanel.add(leer, "Leere");
    stilPanel.add(anima, "Anima");    
    stilPanel.add(perspektive, "Perspektive");

    // String-constraint form of add; "Center" and "South" are the BorderLayout regions.
    add("Center", stilPanel);  
    add("South", attributgraphik);  
  }

  // ==========================================================
  //
  // Hilfsfunktionen
  //
  // ==========================================================

  static int defTest(int f) {

    // f is returned unchanged when def is checked or objektArt ≤ 0; otherwise the sign is flipped.
    // Because 0 has no negative, it becomes -20. For example, 5 becomes -5 and 0 becomes -20,
    // whereas defSetzen uses -12 for zero.
    if (def.isSelected() || Geopro.objektArt <= 0)
      return f;
    else {
      if (f == 0) {
        return -20;
      } else {
        return -f;
      }
    }
  }

  // --------------------------------------------------------
  // Schieber anpassen
  // --------------------------------------------------------

  static void paraSchieberAnpassen(int nr) {

    // Inverse of the slider mapping in adjustmentValueChanged: position = 100·(w − w1)/(w2 − w1).
    // With a1Wert = -5, a2Wert = 5 and aWert = 2, the position is 70. setValue reports a changed
    // position to adjustmentValueChanged, which then recomputes the value and refreshes the
    // construction. Any nr other than 1 to 4 does nothing.
    switch (nr) {
    case 1:
      aLab.setText("a = " + Skalar.runde(Geopro.aWert, 2));
      aSchieber.setValue((int) Skalar.runde(
          100.0 * (Geopro.aWert - Geopro.a1Wert) / (Geopro.a2Wert - Geopro.a1Wert)));
      aSchieber.setToolTipText(
          "a in [" + Skalar.runde(Geopro.a1Wert) + ";" + Skalar.runde(Geopro.a2Wert) + "]");

      break;

    case 2:
      bLab.setText("b = " + Skalar.runde(Geopro.bWert, 2));
      bSchieber.setValue((int) Skalar.runde(
          100.0 * (Geopro.bWert - Geopro.b1Wert) / (Geopro.b2Wert - Geopro.b1Wert)));
      bSchieber.setToolTipText(
          "b in [" + Skalar.runde(Geopro.b1Wert) + ";" + Skalar.runde(Geopro.b2Wert) + "]");

      break;

    case 3:
      cLab.setText("c = " + Skalar.runde(Geopro.cWert, 2));
      cSchieber.setValue((int) Skalar.runde(
          100.0 * (Geopro.cWert - Geopro.c1Wert) / (Geopro.c2Wert - Geopro.c1Wert)));
      cSchieber.setToolTipText(
          "c in [" + Skalar.runde(Geopro.c1Wert) + ";" + Skalar.runde(Geopro.c2Wert) + "]");

      break;

    case 4:
      dLab.setText("d = " + Skalar.runde(Geopro.dWert, 2));
      dSchieber.setValue((int) Skalar.runde(
          100.0 * (Geopro.dWert - Geopro.d1Wert) / (Geopro.d2Wert - Geopro.d1Wert)));
      dSchieber.setToolTipText(
          "d in [" + Skalar.runde(Geopro.d1Wert) + ";" + Skalar.runde(Geopro.d2Wert) + "]");

      break;
    }
  }

  // ------------------------------------------------------------
  // Konstruktionsschieber anpassen
  // ------------------------------------------------------------

  static void schieberAnpassen() {

    // Puts sSchieber at round(200·stand/ende); stand 30 with ende 60 gives 100. If mitSchieber is
    // true, that setValue runs adjustmentValueChanged, which writes stand back as
    // Skalar.runde(101/200·60 = 30.3), i.e. 30.
    double sta = Geopro.konstruktion[Konstruktion.nummer].stand;
    double end = Geopro.konstruktion[Konstruktion.nummer].ende;
    int s = (int) Math.round(200.0 * sta / end);
    sSchieber.setValue(s);
  }
  
  // ------------------------------------------------------------
  // Schieberbewegungen auswerten
  // ------------------------------------------------------------

  @Override
  public void adjustmentValueChanged(AdjustmentEvent e) {    
    // Dispatches on the scroll bar that fired. Every branch except tempo and vSchieber then
    // refreshes the current construction.
    Object obj = e.getSource();
    if (obj == tempo) {
      Geopro.warteArt = warteArt;
      // Inverse of the constructor's t = (190 − speed)/3: value 0 gives speed 190 and value 60
      // gives 10.
      Geopro.speed = 190 - tempo.getValue() * 3;
      pause = Geopro.warte();
      tempo.setToolTipText("Pause: " + Skalar.runde(pause / 1000.0, 2) + "s");
    }
    else if (obj == aSchieber) {
      // m is one hundredth of the interval. With the interval [-5, 5] and position 70, aWert = -5
      // + 0.1·70 = 2.
      double m = (Geopro.a2Wert - Geopro.a1Wert) / 100.0;
      Geopro.aWert = Geopro.a1Wert + m * aSchieber.getValue();
      
      // When aGanz is checked in the analytic window, the value is turned into a whole number by
      // Skalar.runde before it is shown.
      if (Geopro.analytFenster.aGanz.isSelected()) 
        Geopro.aWert = Skalar.runde(Geopro.aWert);
      
      aLab.setText("a = " + Skalar.runde(Geopro.aWert, 2));
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == bSchieber) {
      double m = (Geopro.b2Wert - Geopro.b1Wert) / 100.0;
      Geopro.bWert = Geopro.b1Wert + m * bSchieber.getValue();
      
      if (Geopro.analytFenster.bGanz.isSelected()) Geopro.bWert = Skalar.runde(Geopro.bWert);
      
      bLab.setText("b = " + Skalar.runde(Geopro.bWert, 2));
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == cSchieber) {
      double m = (Geopro.c2Wert - Geopro.c1Wert) / 100.0;
      Geopro.cWert = Geopro.c1Wert + m * cSchieber.getValue();
      
      if (Geopro.analytFenster.cGanz.isSelected()) Geopro.cWert = Skalar.runde(Geopro.cWert);
      
      cLab.setText("c = " + Skalar.runde(Geopro.cWert, 2));
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == dSchieber) {
      double m = (Geopro.d2Wert - Geopro.d1Wert) / 100.0;
      Geopro.dWert = Geopro.d1Wert + m * dSchieber.getValue();
      
      if (Geopro.analytFenster.dGanz.isSelected()) Geopro.dWert = Skalar.runde(Geopro.dWert);
      
      dLab.setText("d = " + Skalar.runde(Geopro.dWert, 2));
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == vSchieber) {
      Geopro.speed = vSchieber.getValue() + 1;
      dauer.setText(Skalar.runder(Geopro.warte() / 1000.0, 2) + " s");
    }
    else if (obj == sSchieber && mitSchieber) {
      // The +1 makes position 199 reach the full ende (200/200 = 1), while position 0 gives 1/200
      // of it. With ende 60 and position 99, stand = 0.5·60 = 30.
      double s = (sSchieber.getValue() + 1) / 200.0;
      Geopro.konstruktion[Konstruktion.nummer].stand = Skalar.runde(s * Geopro.konstruktion[Konstruktion.nummer].ende);
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      Geopro.objektLeiste.repaint();
    }
    else if (obj == xSchieber) {
      // Perspective sliders copy their integer positions into Bildtafel and update their tooltips
      // before the refresh.
      Bildtafel.xHaupt = xSchieber.getValue();
      xSchieber.setToolTipText("Hauptpunkt: x = " + Bildtafel.xHaupt);
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == ySchieber) {
      Bildtafel.yHaupt = ySchieber.getValue();
      ySchieber.setToolTipText("Hauptpunkt: y = " + Bildtafel.yHaupt);
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == zSchieber) {
      Bildtafel.zHaupt = zSchieber.getValue();
      zSchieber.setToolTipText("Hauptpunkt: z = " + Bildtafel.zHaupt);
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if (obj == distanzSchieber) {
      Bildtafel.distanz = distanzSchieber.getValue();
      distanzSchieber.setToolTipText("Distanz: " + Bildtafel.distanz);
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
  }

  // ==========================================================
  //
  // Autoschieber
  //
  // ==========================================================

  class Autoschieber extends Thread {

    /**
     * Set when the same parameter's animation button is clicked again, or through the intervall
     * branch. The loop checks it before each of up to 101 steps, and it later decides whether the
     * old values come back.
     */
    boolean gestoppt = false;

    /**
     * Stores nr in the enclosing panel's schieber field, not in the thread, and run reads that
     * field on every step.
     */
    Autoschieber(int nr) {
      schieber = nr;
      gestoppt = false;
    }

    @Override
    public void run() {
      // Saves all four parameters before the sweep so they can be restored when it ends without
      // being stopped.
      Geopro.warteArt = warteArt;
      double aWert = Geopro.aWert, bWert = Geopro.bWert, cWert = Geopro.cWert, dWert = Geopro.dWert;
      
      try {
        // Takes 101 steps, i = 0..100. Positive codes move the slider to position i and negative
        // codes to 100 − i, so a full sweep crosses the whole range once.
        for (int i = 0; i <= 100 && !gestoppt; i++) {
          pause = Geopro.warte();
          Geopro.neuGraphik();

          switch (schieber) {
          case -4:
            // setValue on the slider runs adjustmentValueChanged, which derives the parameter from
            // the new position and refreshes the construction for this frame.
            Geopro.dWert = Skalar.runder(Geopro.d2Wert - 0.01 * (Geopro.d2Wert - Geopro.d1Wert), 1);
            dSchieber.setValue(100 - i);
            break;
          case -3:
            Geopro.cWert = Skalar.runder(Geopro.c2Wert - 0.01 * (Geopro.c2Wert - Geopro.c1Wert), 1);
            cSchieber.setValue(100 - i);
            break;
          case -2:
            Geopro.bWert = Skalar.runder(Geopro.b2Wert - 0.01 * (Geopro.b2Wert - Geopro.b1Wert), 1);
            bSchieber.setValue(100 - i);
            break;
          case -1:
            Geopro.aWert = Skalar.runder(Geopro.a2Wert - 0.01 * (Geopro.a2Wert - Geopro.a1Wert), 1);
            aSchieber.setValue(100 - i);
            break;
          case 1:
            Geopro.aWert = Skalar.runder(Geopro.a1Wert + 0.01 * (Geopro.a2Wert - Geopro.a1Wert), 1);
            aSchieber.setValue(i);
            break;
          case 2:
            Geopro.bWert = Skalar.runder(Geopro.b1Wert + 0.01 * (Geopro.b2Wert - Geopro.b1Wert), 1);
            bSchieber.setValue(i);
            break;
          case 3:
            Geopro.cWert = Skalar.runder(Geopro.c1Wert + 0.01 * (Geopro.c2Wert - Geopro.c1Wert), 1);
            cSchieber.setValue(i);
            break;
          case 4:
            Geopro.dWert = Skalar.runder(Geopro.d1Wert + 0.01 * (Geopro.d2Wert - Geopro.d1Wert), 1);
            dSchieber.setValue(i);
            break;
          }

          // pause is read from Geopro.warte() at the start of each step, so a tempo change takes
          // effect on the next step.
          sleep(pause);
        }

        // Clears every slot, so all parameters become free to start new animations. Then the
        // thread waits 5 s before calling Geopro.unsauber.
        auto1 = null;
        auto2 = null;
        auto3 = null;
        auto4 = null;
        sleep(5000);
        Geopro.unsauber();
      } catch (Exception e) {}      
      
      // A sweep that ran to the end restores the saved a–d values, realigns the sliders and
      // redraws. After a stop, the values stay where the sweep left them.
      if (!gestoppt) {
        Geopro.aWert = aWert;
        paraSchieberAnpassen(1);
        Geopro.bWert = bWert;
        paraSchieberAnpassen(2);
        Geopro.cWert = cWert;
        paraSchieberAnpassen(3);
        Geopro.dWert = dWert;
        paraSchieberAnpassen(4);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
        Geopro.neuZeichnen();        
      }
    }
  } 

  // ==========================================================
  //
  // Farblauscher
  //
  // ==========================================================

  class Farblauscher implements KeyListener {

    /**
     * Index into ft of the field this listener recolours.
     */
    int f;

    Farblauscher(int f) {
      this.f = f;
    }

    // ----------------------------------------------------------
    // ändert die Farbe des Funktionsterms
    // ----------------------------------------------------------

    @Override
    public void keyTyped(KeyEvent k) {
      char c = k.getKeyChar();

      // A typed '"' is handed on as '^', so both keys enter the same operator.
      if (c == '"') {
        k.setKeyChar('^');
      }

      // Any typed key except Enter marks the term as unconfirmed in c2; Enter goes on to
      // actionPerformed, which checks it and may turn it c1.
      if (c != '\n') {
        ft[f].setForeground(c2);
      }
    }

    @Override
    public void keyPressed(KeyEvent k) {}

    @Override
    public void keyReleased(KeyEvent k) {}

  } 

  // ==========================================================
  //
  // Eingabelauscher
  //
  // ==========================================================

  class Eingabelauscher implements KeyListener {

    void tastenDruck(KeyEvent k) {
      switch (k.getKeyChar()) {
      // These two characters are consumed and never reach the field.
      case ':':
      case '$':
        k.consume();
        break;

      // Every second '^' in a row is swallowed. The state is shared across fields and is reset
      // by any other key.
      case '^':
        if (flex) {
          k.consume();
          flex = false;
        } else {
          flex = true;
        }

        break;

      default:
        flex = false;
        break;
      }
    }

    @Override
    public void keyTyped(KeyEvent k) {
      tastenDruck(k);
    }

    @Override
    public void keyPressed(KeyEvent k) {}

    @Override
    public void keyReleased(KeyEvent k) {}
  }

  // ==========================================================
  //
  // parameter einer Gerade
  //
  // ==========================================================

  String[] geradenParameter(String ein) {
    // Splits a slope form "m x + q" into the text of m and q. '*' becomes a space, and the first
    // 'x' divides the input. For example, "2*x+3" yields "2 " and "+3", "-x" yields "-1" and "0",
    // "x-1" yields "1" and "-1", and "5" yields "0" and "5".
    int X;
    String ms = "1", qs = "0";
    String par[] = new String[2];
    ein = ein.replace('*', ' ');
    X = ein.indexOf("x");
    
    // With no x, the slope is 0 and the whole input is the intercept.
    if (X < 0) {
      ms = "0";
      qs = ein;
    } else {
      
      // With one character before x, that character is the slope, and a lone minus means -1; an x
      // in first position keeps the default slope of "1".
      if (X == 1) {
        ms = ""+ein.charAt(0);
        if (ms.equals("-")) ms = "-1";
      } else if (X > 1) {
        ms = ein.substring(0, X);
      }
      // Everything after x is the intercept; nothing after it means 0.
      qs = ein.substring(X + 1);
      if (qs.length() == 0) qs = "0";
    }
    par[0] = ms;
    par[1] = qs;
    return par;
  }

  // ==========================================================
  //
  // alle Markierungen aufheben
  //
  // ==========================================================

  static void markierungenEntfernen(){
	    // -1 means no object of that kind is marked, for all ten kinds; the protocol view is
	    // repainted to drop the highlight.
	    Punkt.markiert = -1;
	    Gerade.markiert = -1;
	    Vieleck.markiert = -1;
	    Messen.markiert = -1;
	    Abbild.markiert = -1;
	    Ebene.markiert = -1;
      Koerper.markiert = -1;
	    Marke.markiert = -1;
	    Ortslinie.markiert = -1;
	    Gebiet.markiert = -1;
	    Geopro.protokoll.repaint();	  
  }
  
  // ==========================================================
  //
  // abschliessen der Parametereingabe
  //
  // ==========================================================

  static void paraEingabeAbschliessen(String txt) {
	  // Clears all marks and the name, puts txt into the parameter field and asks the operation
	  // bar for a name suggestion for the current objektArt.
	  markierungenEntfernen();

	  nameEingabe.setText("");
    paraEingabe.setText(txt);
    Geopro.operationsLeiste.namenVorschlagen(Geopro.objektArt);    
  }

  // ==========================================================
  //
  // zeige Name
  //
  // ==========================================================

  static int zeigeName(String n) {
    // "_" is the placeholder that the *Setzen methods store for an empty name, and it gives -1. A
    // name of at least three characters in brackets, such as "(P)", gives 0. Anything else gives
    // 1, including "()" with only two characters.
    int l = n.length();

    if (n.equals("_")) {
      return -1;
    } else {
      if (l >= 3 && n.charAt(0) == '(' && n.charAt(l - 1) == ')') {
        return 0;
      } else {
        return 1;
      }
    }
  }

  // ==========================================================
  //
  // Dickeneinstellung
  //
  // ==========================================================

  static float dicke(int d) {
    // d − 3 is kept only for d outside 0..7, so 10 gives 7. The two tables differ only at d = 4:
    // 1.0 when Geopro.dateiVersion > 2, else 1.25.
    float D = d - 3;
    
    if (Geopro.dateiVersion > 2) {      
      switch (d) {
      case 0:
        D = 0.125f;
        break;
      case 1:
        D = 0.25f;
        break;
      case 2:
        D = 0.5f;
        break;
      case 3:
        D = 0.75f;
        break;
      case 4:
        D = 1.0f;
        break;
      case 5:
        D = 2.0f;
        break;
      case 6:
        D = 3.0f;
        break;
      case 7:
        D = 4.0f;
        break;
      }
    } else {      
      switch (d) {
      case 0:
        D = 0.125f;
        break;
      case 1:
        D = 0.25f;
        break;
      case 2:
        D = 0.5f;
        break;
      case 3:
        D = 0.75f;
        break;
      case 4:
        D = 1.25f;
        break;
      case 5:
        D = 2.0f;
        break;
      case 6:
        D = 3.0f;
        break;
      case 7:
        D = 4.0f;
        break;
      }
    } 

    return D;    
  }

  // ==========================================================
  //
  // Strichmuster einstellen
  //
  // ==========================================================

  static void stilmuster(Graphics2D g, int s, int d) {
    // The last digit of s picks the pattern, and d sets both the width through dicke(d) and the
    // dash lengths. For any last digit other than 1 to 4, the current stroke is left as it is.
    float muster[] = new float[4];

    switch (s % 10) {
    case 1:
      g.setStroke(new BasicStroke(dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

      break;

    // Dashed line. With d = 2: 4 on, 3 off, width 0.5. The unused trailing entries stay 0 and add
    // zero-length segments to the cycle.
    case 2:
      muster[0] = 2 + d;
      muster[1] = 1 + d;
      g.setStroke(new BasicStroke(dicke(d), BasicStroke.CAP_ROUND, 
          BasicStroke.JOIN_ROUND, 10.0f, muster, 0.0f));

      break;

    // Dots of length 1 separated by gaps of 1 + d.
    case 3:
      muster[0] = 1.0f;
      muster[1] = 1 + d;
      g.setStroke(new BasicStroke(dicke(d), BasicStroke.CAP_ROUND, 
          BasicStroke.JOIN_ROUND, 10.0f, muster, 0.0f));

      break;

    // Dash-dot: a long dash of 4 + d, a gap of 2 + d, a dot of 1 and another gap of 2 + d.
    case 4:
      muster[0] = 4 + d;
      muster[1] = 2 + d;
      muster[2] = 1.0f;
      muster[3] = 2 + d;
      g.setStroke(new BasicStroke(dicke(d), BasicStroke.CAP_ROUND, 
          BasicStroke.JOIN_ROUND, 10.0f, muster, 0.0f));

      break;
    }

  }

  // ==========================================================
  //
  // Transparenz festlegen
  //
  // ==========================================================

  static float transparenz(int v) {
    float tp = 0;

    // Codes 0 to 7 map to 0, 1, 0.75, 0.5, 0.4, 0.3, 0.2 and 0.1; any other code gives 0.
    switch (v) {
    case 0:
      tp = 0.00f;
      break;
    case 1:
      tp = 1.00f;
      break;
    case 2:
      tp = 0.75f;
      break;
    case 3:
      tp = 0.50f;
      break;
    case 4:
      tp = 0.40f;
      break;
    case 5:
      tp = 0.30f;
      break;
    case 6:
      tp = 0.20f;
      break;
    case 7:
      tp = 0.10f;
      break;
    }

    return tp;
  }

  // ==========================================================
  //
  // Default ändern
  //
  // ==========================================================

  static int defSetzen(boolean def, int f) {
    // The sign carries the default flag. def = true gives a value ≥ 0 and def = false a value ≤ 0.
    // Because 0 has no negative, it is written as -12 and read back as 0. For example,
    // defSetzen(false, 305) = -305, defSetzen(false, 0) = -12 and defSetzen(true, -12) = 0.
    int ff = f;

    if (def) {
      if (f == -12) {
        ff = 0;
      } else {
        ff = Math.abs(f);
      }
    } else {
      if (f == 0) {
        ff = -12;
      } else {
        ff = -Math.abs(f);
      }
    }
    return ff;
  }

  // ==========================================================
  //
  // Fehlermeldung
  //
  // ==========================================================

  void fehler(String txt) {
    // Beeps, puts the rejected text back into the parameter field, selects it all and focuses the
    // field so it can be retyped at once.
    Geopro.beep();
    paraEingabe.setText(txt);
    paraEingabe.selectAll();
    paraEingabe.requestFocus();
  }

  // ==========================================================
  //
  // Punkt setzen
  //
  // ==========================================================

  void punktSetzen(String name, String xs, String ys, String zs,
                   boolean neu, int ff, int dd, int[] ll) {
    // All three coordinates are checked with Skalar.unkorrekt before anything is stored; one bad
    // value stops the whole call.
    double x = 0, y = 0, z = 0;

    x = Skalar.zahl(xs);
    y = Skalar.zahl(ys);
    z = Skalar.zahl(zs);

    if (Skalar.unkorrekt(x) || Skalar.unkorrekt(y) || Skalar.unkorrekt(z)) {
      korrekt = false;
    } else {
      if (neu) {
        // A new point goes into the slot Geopro.punkt[punktZahl]. punktModus 198 builds type 100
        // from the coordinate texts; 199 builds type 101 from the parsed numbers. Any other mode
        // is an error.
        if (Geopro.punktModus == 198) {
          Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = 
            new Punkt(100, name, xs, ys, zs, ff, dd, ll, 0, 0);
        } else if (Geopro.punktModus == 199) {
          Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = 
            new Punkt(101, name, x, y, z, ff, dd, ll, 0, 0);
        } else {
          korrekt = false;
        }
      } else {
        // Editing keeps the point's kind: type 100 gets the texts and recomputes via neueWerte(),
        // and type 101 gets the numbers. Other types reject the input.
        if (Geopro.punkt[Punkt.markiert].typ == 100) {
          Geopro.punkt[Punkt.markiert].xs = xs;
          Geopro.punkt[Punkt.markiert].ys = ys;
          Geopro.punkt[Punkt.markiert].zs = zs;
          Geopro.punkt[Punkt.markiert].neueWerte();   
        } else if (Geopro.punkt[Punkt.markiert].typ == 101) {
          Geopro.punkt[Punkt.markiert].tripel.x = x;        
          Geopro.punkt[Punkt.markiert].tripel.y = y;        
          Geopro.punkt[Punkt.markiert].tripel.z = z; 
          Geopro.punkt[Punkt.markiert].neueWerte(x, y, z);   
        } else {
          korrekt = false;
        }
      }
    } 
  }

  // ----------------------------
  // aus Eingabetext (Koordinaten oder komplexe Zahl)
  // ----------------------------

  void punktSetzen(String ein, boolean neu) {
    // Parses the parameter text either as a complex number or as a coordinate list, then passes it
    // on to the coordinate overload. As a special case, one number edits certain derived points.
    zeichenWahl.setVisible(Geopro.mitGriechen);
    
    String xs, ys, zs = "0";
    neuesObjekt = neu;
    korrekt = true;
    boolean def = Attribute.def.isSelected();
    boolean komp = Attribute.komp.isSelected();
    
    String name = nameEingabe.getText();
    
    if (name.length() == 0) {
      name = "_";
    }

    int ff = Geopro.aktRand;
    ff = defSetzen(def, ff);
    // Combines the last digit of the current style with ten times the current foot. Style 13 with
    // foot 2 gives 3 + 20 = 23.
    int dd = Geopro.aktStil % 10 + 10 * Geopro.aktFuss;
    int ll[] = new int[5];

    // Copies the layer values into a new array, so the point does not share the Geopro.aktLayer
    // array.
    for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];

    // When editing, name, colour, style and layers are written before the coordinates are parsed,
    // so they stay even if the coordinates below are rejected.
    if (!neu) {
      Geopro.punkt[Punkt.markiert].def = def;
      Geopro.punkt[Punkt.markiert].name = name;
      Geopro.punkt[Punkt.markiert].farbe = ff;
      Geopro.punkt[Punkt.markiert].stil = dd;
      Geopro.punkt[Punkt.markiert].layer = ll;
    }
    
    Complex c;
    
    // ----------------------------
    // Punkt mit komplexer Zahl
    // ----------------------------
    
    if (komp) {
      // Complex.korrekt == 0 means the parse succeeded; the real and imaginary parts become x and
      // y, and z stays "0".
      c = Complex.komplex(ein);
      
      if (Complex.korrekt == 0) {
        xs = Complex.rea(c);
        ys = Complex.img(c);        
        punktSetzen(name, xs, ys, zs, neu, ff, dd, ll);      
      } else {
        korrekt = false;
      }
    }
    
    // ----------------------------
    // Koordinaten tippen
    // ----------------------------
    
    else {
    
      // Commas and spaces both separate tokens. "1, 2" gives two tokens, which is accepted only
      // when Geopro.dimension is 2.
      StringTokenizer st = new StringTokenizer(ein, ", ");
      int n = st.countTokens();
      
      if (n == Geopro.dimension) {      
        try {        
          xs = st.nextToken().trim();
          ys = st.nextToken().trim(); 
          
          // A third token exists only when dimension is 3, since the count was already required to
          // equal the dimension.
          if (st.hasMoreTokens()) {        
            zs = st.nextToken().trim();
          }
          
          punktSetzen(name, xs, ys, zs, neu, ff, dd, ll);
        }      
        catch (Exception x) {
          korrekt = false;
        }      
      } 
      else if (n == 1) {      
        double t = Skalar.zahl(ein);
        
        // A single number is only valid when editing.
        if (neu || Skalar.unkorrekt(t)) {
          korrekt = false;
        }
        else {
        
          // Types 123 and 124 store the raw text as a term and recompute from it; types 102 and
          // 129 take the evaluated number. Every other type rejects it.
          if (Geopro.punkt[Punkt.markiert].typ == 123) {
            Geopro.punkt[Punkt.markiert].abTerm = ein;
            Geopro.punkt[Punkt.markiert].neueWerte();
          }
          else if (Geopro.punkt[Punkt.markiert].typ == 124) {
            Geopro.punkt[Punkt.markiert].anTerm = ein;
            Geopro.punkt[Punkt.markiert].neueWerte();
          }
          else if (Geopro.punkt[Punkt.markiert].typ == 102) {
            Geopro.punkt[Punkt.markiert].neueWerte(t);                
          }
          else if (Geopro.punkt[Punkt.markiert].typ == 129) {
            Geopro.punkt[Punkt.markiert].neueWerte(t);                
          }
          else {
            korrekt = false;
          }                   
        }       
      }        
      else {
        korrekt = false;
      }    
      
    }
    
    if (!korrekt) {
      fehler(ein);
    }
  }

  // ==========================================================
  //
  // Gerade setzen
  //
  // ==========================================================

  void geradeSetzen(String ein, boolean neu) {
	// Empty input skips all parsing and storing.
	if (ein.length() > 0) {
	  zeichenWahl.setVisible(Geopro.mitGriechen);
	  neuesObjekt = neu;
	  korrekt = true;
	  boolean def = Attribute.def.isSelected();
	  String name = nameEingabe.getText();
	
	  if (name.length() == 0) {
	    name = "_"; 
	  }
	  
      int rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke;
      int sp = Geopro.aktStrich + 10 * Geopro.aktPfeil, vv = Geopro.aktVoll;
      int ll[] = new int[5];
      for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];
      // Packs fill and border colour into one code: fill 3 with border 5 gives 305, whose sign
      // defSetzen then sets.
      int ff = 100 * ii + rr;
      ff = defSetzen(def, ff);
      
      // Eingabe
      
      String ms = "", qs = "", as = "", bs = "", cs = "";  
      // Every input is parsed as y = m x + q first, even when editing a line that is not type 218.
      // A plain "4" passes, as m = 0 and q = 4.
      String[] par = geradenParameter(ein);
      ms = par[0];
      qs = par[1];      
      double m = Skalar.zahl(ms), q = Skalar.zahl(qs);
      
      if (Skalar.unkorrekt(m) || Skalar.unkorrekt(q)) {
        korrekt = false;
      } else {
        // These coefficients satisfy m·x − y + q = 0, the implicit form of y = m·x + q. For
        // example, "2x+3" gives a = 2, b = -1, c = 3.
        double a = m, b = -1, c = q;
        as = Skalar.doubleString(a);
        bs = "-1";
        cs = Skalar.doubleString(c);    
        
        
        if (neu) {       
          Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = 
            new Gerade(218, name, as, bs, cs, ff, dd, sp, vv, ll, 0, 0);
          // Index geradenZahl − 1, one less than the slot just written, receives the raw input as
          // its term.
          Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl-1].term = ein; 
        } else {        
          Geopro.gerade[Gerade.markiert].def = def;
          Geopro.gerade[Gerade.markiert].name = name;
          Geopro.gerade[Gerade.markiert].farbe = ff;
          Geopro.gerade[Gerade.markiert].dicke = dd;
          Geopro.gerade[Gerade.markiert].strich = sp;
          Geopro.gerade[Gerade.markiert].voll = vv;
          Geopro.gerade[Gerade.markiert].layer = ll;        
          
          // A type 218 line is redefined by its term; other types read a single evaluated number.
          // Input with more than one token changes nothing here and reports no error.
          if (Geopro.gerade[Gerade.markiert].typ == 218) {
            Geopro.gerade[Gerade.markiert].term = ein; 
            Geopro.gerade[Gerade.markiert].neueWerte(); 
                 
          } else {
        	StringTokenizer st = new StringTokenizer(ein,", ");
            
            if (st.countTokens() == 1) {
          	  String ts = st.nextToken(); 
              double t = Skalar.termwert(ts);
                        
              if (Skalar.unkorrekt(t)) {
          	    korrekt = false;
        	  } else {
                switch (Geopro.gerade[Gerade.markiert].typ) { 

                  // ----------
                  // Abstand
                  // ----------

                  case 202: { 
                    // Distance line: the second defining point moves to her1 + t·(unit direction),
                    // so t = 3 puts it 3 units from her1 along the line.
                    int her1 = Geopro.gerade[Gerade.markiert].her1, her2 = Geopro.gerade[Gerade.markiert].her2;
                    Vektor3D v = Vektor3D.mal(t, 
                                 Vektor3D.eins(Geopro.gerade[Gerade.markiert].richtung));
                    Geopro.punkt[her2].tripel = Vektor3D.und(Geopro.punkt[her1].tripel, v);    
                  }  
                  break;
                    
                  // Types 220 and 225 keep the text as their radius term; 225 does so only in 2D.
                  // Types 227, 228 and 232 keep it as their angle term.
                  case 220:            
                    Geopro.gerade[Gerade.markiert].radTerm = ts;
                    break;  
                        
                  case 225:
                    if (Geopro.dimension == 2) { 
                      Geopro.gerade[Gerade.markiert].radTerm = ts; 
                    }         
                    break;          
                                    
                  // -------
                  // Winkel
                  // -------
                    
                  case 227: 
                  case 228: 
                  case 232:           
                    Geopro.gerade[Gerade.markiert].winkTerm = ts;
                    break;
                    
                  // Type 234 stores a numeric radius and also makes it the current length
                  // suggestion Geopro.aktLang.
                  case 234:
                    Geopro.gerade[Gerade.markiert].radius = Skalar.zahl(ts);  
                    Geopro.aktLang = Skalar.doubleString(Geopro.gerade[Gerade.markiert].radius); 
                    break;                  
                }
                
              }
            }                        
          }
        }      
      }
	}
    
    if (!korrekt) {
      fehler(ein);
    }
  }

  // ==========================================================
  //
  // Vieleck setzen
  //
  // ==========================================================

  void vieleckSetzen(String ein, boolean neu) {
	// Always edits the marked polygon; neu is only recorded. Name and attributes are stored before
	// the input is parsed, so they stay even when it is rejected.
	zeichenWahl.setVisible(Geopro.mitGriechen);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();
	String name = nameEingabe.getText();
	
	if (name.length() == 0) {
	  name = "_";  
	}
	
	Geopro.vieleck[Vieleck.markiert].name = name;
    int rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke, ss = Geopro.aktStrich, vv = Geopro.aktVoll;
    int ff = 100 * ii + rr;
    ff = defSetzen(def, ff);
    int ll[] = new int[5];
    
    for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];
    
    Geopro.vieleck[Vieleck.markiert].def = def;
    Geopro.vieleck[Vieleck.markiert].farbe = ff;
    Geopro.vieleck[Vieleck.markiert].dicke = dd;
    Geopro.vieleck[Vieleck.markiert].strich = ss;
    Geopro.vieleck[Vieleck.markiert].voll = vv;
    Geopro.vieleck[Vieleck.markiert].layer = ll;

    // Comma, semicolon and space all separate tokens, which accepts the "a,b,c;phi" text that the
    // zeig checkbox suggests.
    StringTokenizer st = new StringTokenizer(ein, ",; ");

    int n = st.countTokens();
    if (n == 1) {
      try {		
	    String es = st.nextToken(); 
        double e = Skalar.termwert(es);

        if (Skalar.unkorrekt(e)) {
          korrekt = false;
        } else {
          // The corner count is truncated, so "5.7" gives 5, and anything above 96 is rejected. It
          // also becomes the default Vieleck.aktEcken.
          int ecken = (int) e;       
          
          if (ecken <= 96) {
            Geopro.vieleck[Vieleck.markiert].eck = ecken;
            Vieleck.aktEcken = ecken;
          } else {
            korrekt = false;
          }          
        }
      }
      catch(Exception x) {   
    	korrekt = false;
      }
    } else if (n >= 3) {
      // Three or four tokens, where the optional fourth, phi, defaults to "0". Two tokens or none
      // change nothing and report no error.
      if (Geopro.vieleck[Vieleck.markiert].typ == 305) {
    	// Dreieck aus drei Seiten
        try {
          String aktA = st.nextToken(), aktB = st.nextToken(), aktC = st.nextToken(), aktPhi = "0";
          
          if (st.hasMoreTokens()) {
            aktPhi = st.nextToken();
          }
          
          double a = Skalar.zahl(aktA), b = Skalar.zahl(aktB), c = Skalar.zahl(aktC), w = Skalar.zahl(aktPhi);
          
          if (Skalar.unkorrekt(a) || Skalar.unkorrekt(b) || Skalar.unkorrekt(c) || Skalar.unkorrekt(w)) {
            korrekt = false;
          } else {
            // All sides must be positive and obey the strict triangle inequality: 3,4,5 passes,
            // while 1,2,3 fails because 1 + 2 is not greater than 3.
            if (a > 0 && b > 0 && c > 0 && 
                a + b > c && b + c > a && c + a > b) {
          	  Geopro.vieleck[Vieleck.markiert].a = aktA;
              Geopro.vieleck[Vieleck.markiert].b = aktB;
              Geopro.vieleck[Vieleck.markiert].c = aktC;
              Geopro.vieleck[Vieleck.markiert].phi = aktPhi;                
            } else {
              korrekt = false;
            }
          }          
    	}
        catch(Exception x) {
          korrekt = false;
    	}        
      } else if (Geopro.vieleck[Vieleck.markiert].typ == 308) {
        // Dreieck aus zwei Seiten und Winkel
        try {
          String aktA = st.nextToken(), aktPsi = st.nextToken(), aktC = st.nextToken(), aktPhi = "0";
          
          if (st.hasMoreTokens()) {
            aktPhi = st.nextToken();
          }
          
          double a = Skalar.zahl(aktA), psi = Skalar.zahl(aktPsi), c = Skalar.zahl(aktC), w = Skalar.zahl(aktPhi);
          
          if (Skalar.unkorrekt(a) || Skalar.unkorrekt(psi) || Skalar.unkorrekt(c) || Skalar.unkorrekt(w)) {
            korrekt = false;
          } else {
            // For two sides with an angle, only the two sides are required to be positive; the
            // angle needs just a valid number.
            if (a > 0 && c > 0) {
          	  Geopro.vieleck[Vieleck.markiert].a = aktA;
              Geopro.vieleck[Vieleck.markiert].psi = aktPsi;
              Geopro.vieleck[Vieleck.markiert].c = aktC;
              Geopro.vieleck[Vieleck.markiert].phi = aktPhi;                
            } else {
              korrekt = false;
            }
          }          
    	}
        catch(Exception x) {
          korrekt = false;
    	}        
      } 
      else {
        korrekt = false;
      } 
    }
    
    if (!korrekt) {
      fehler(ein);
    }    
  }

  // ==========================================================
  //
  // Ebene setzen
  //
  // ==========================================================

  void ebeneSetzen(String ein, boolean neu) {
	// Stores name and attributes on the marked plane. Only a type 420 plane given one valid number
	// takes it as its radius; any other input changes nothing else and reports no error.
	zeichenWahl.setVisible(Geopro.mitGriechen);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();
	String name = nameEingabe.getText();
	
	if (name.length() == 0) {
	  name = "_";  
	}
	
    Geopro.ebene[Ebene.markiert].name = name;

    int rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke, ss = Geopro.aktStrich, vv = Geopro.aktVoll;
    int ff = 100 * ii + rr;
    ff = defSetzen(def, ff);
    int ll[] = new int[5];
    
    for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];
    
    Geopro.ebene[Ebene.markiert].def = def;
    Geopro.ebene[Ebene.markiert].farbe = ff;
    Geopro.ebene[Ebene.markiert].dicke = dd;
    Geopro.ebene[Ebene.markiert].strich = ss;
    Geopro.ebene[Ebene.markiert].voll = vv;

    StringTokenizer st = new StringTokenizer(ein,", ");
    int n = st.countTokens();

    if (n == 1) {
      if (Geopro.ebene[Ebene.markiert].typ == 420) {   
    	String ts = ein;
        double t = Skalar.zahl(ts);
                
        if (Skalar.unkorrekt(t)) {
          korrekt = false;
        } else {
          switch (Geopro.ebene[Ebene.markiert].typ) { 

            case 420:            
              Geopro.ebene[Ebene.markiert].radius = t;              
              break;                           
          }                   
        }     
      }        
    }        
    
    if (!korrekt) {
      fehler(ein);
    }    
  }

  // ==========================================================
  //
  // Koerper setzen
  //
  // ==========================================================

  void koerperSetzen(String ein, boolean neu) {
    zeichenWahl.setVisible(Geopro.mitGriechen);
    neuesObjekt = neu;
    korrekt = true;
    boolean def = Attribute.def.isSelected();
    String name = nameEingabe.getText();

    if (name.length() == 0) {
      name = "_";
    }

    Geopro.koerper[Koerper.markiert].name = name;
    int rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke,
        ss = Geopro.aktStrich, vv = Geopro.aktVoll;
    int ff = 100 * ii + rr;
    ff = defSetzen(def, ff);
    int ll[] = new int[5];
    for (int j = 0; j < 5; j++)
      ll[j] = Geopro.aktLayer[j];
    Geopro.koerper[Koerper.markiert].def = def;
    Geopro.koerper[Koerper.markiert].farbe = ff;
    Geopro.koerper[Koerper.markiert].dicke = dd;
    Geopro.koerper[Koerper.markiert].strich = ss;
    Geopro.koerper[Koerper.markiert].voll = vv;
    Geopro.koerper[Koerper.markiert].layer = ll;

    // One token sets the edge length for type 500 or the half size for types 508–512, then
    // neueWerte() recomputes the marked solid whatever its type.
    StringTokenizer st = new StringTokenizer(ein, ", ");
    int n = st.countTokens();

    if (n == 1) {
      String ts = ein;
      double t = Skalar.zahl(ts);

      if (Skalar.unkorrekt(t)) {
        korrekt = false;
      } else {
        switch (Geopro.koerper[Koerper.markiert].typ) {

        case 500:
          Geopro.koerper[Koerper.markiert].seite = ts;
          break;

        case 508:
        case 509:
        case 510:
        case 511:
        case 512:
          Geopro.koerper[Koerper.markiert].halb = ts;
          break;
        }

        Geopro.koerper[Koerper.markiert].neueWerte();
      }
    } else if (n == 3) {
      // Three tokens are only valid for type 501, giving its x, y and z sides; for any other type
      // they are an error.
      if (Geopro.koerper[Koerper.markiert].typ == 501) {
        String aktA = st.nextToken(), aktB = st.nextToken(), aktC = st.nextToken();
        double aS = Skalar.zahl(aktA), bS = Skalar.zahl(aktB), cS = Skalar.zahl(aktC);

        if (Skalar.unkorrekt(aS) || Skalar.unkorrekt(bS) || Skalar.unkorrekt(cS)) {
          korrekt = false;
        } else {
          Geopro.koerper[Koerper.markiert].xSeite = aktA;
          Geopro.koerper[Koerper.markiert].ySeite = aktB;
          Geopro.koerper[Koerper.markiert].zSeite = aktC;
        }
      } else {
        korrekt = false;
      }
    }

    if (!korrekt) {
      fehler(ein);
    }
  }

  // ==========================================================
  //
  // Abbild setzen
  //
  // ==========================================================

  void abbildSetzen(String ein, boolean neu) {
	zeichenWahl.setVisible(Geopro.mitGriechen);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();
	String fs = "0", name = nameEingabe.getText();

	if (name.length() == 0) {
	  name = "_";
	}

	// A new mapping takes the current border colour without defSetzen; only the edit path below
	// applies the def sign.
	int rr = Geopro.aktRand, ff = rr;
	int ll[] = new int[5];
    
	for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];

	if (neu) {
	  int modus = Geopro.abbildModus;
    
	  switch(modus) { 
	  
	    // ---------------
        // affine Abbildung
        // ---------------
	
        case 719: {                       
		  // Reads the six matrix fields, and a blank field counts as 0. Any unreadable entry, or
		  // all four linear entries Skalar.klein, makes the input invalid.
		  double mat[][] = new double[4][3];
		  boolean ok = true;
          String z = "";
        
		  for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 2; j++) {
              z = Attribute.mat[i][j].getText();
              if (z.length() == 0) z = "0";
              mat[i][j] = Skalar.zahl(z);
              if (Skalar.unkorrekt(mat[i][j])) ok = false;
            }
          }
        
		  if (ok && (!Skalar.klein(mat[1][1]) || !Skalar.klein(mat[1][2]) 
      		  || !Skalar.klein(mat[2][1]) || !Skalar.klein(mat[2][2]))) {
        	// Fields 1,0 / 0,1 / 2,3 give u = (1,0,0), v = (0,1,0) and w = (2,3,1). The
        	// translation thus sits in the matrix's third column and again in vekt as (2,3,0).
        	Vektor3D u = new Vektor3D(mat[1][1], mat[1][2], 0),
        	v = new Vektor3D(mat[2][1], mat[2][2], 0),
                  w = new Vektor3D(mat[3][1], mat[3][2], 1);
        	Matrix3D matr = new Matrix3D(u, v, w);
        	Vektor3D vekt = new Vektor3D(mat[3][1], mat[3][2], 0);
        
        	Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = 
        		 new Abbild(719, name, matr, vekt, ff, ll);
		  } else {
			korrekt = false;
		  }
		  
		  // Löschen
		  
          if (korrekt) {
        	// The matrix fields are cleared only after a valid mapping, so a rejected entry stays
        	// visible for correction.
        	for (int i = 1; i <= 3; i++) { 
				for (int j = 1; j <= 2; j++) { 
				  Attribute.mat[i][j].setText("");
				}
          	}
          }
		}		
        break;

		  case 720: { 
            // Type 720 is built from the raw parameter text; nothing here validates it.
            Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = 
                new Abbild(720, name, ein, ff, ll);
		  }		
          break;
      }
    } else {
      ff = defSetzen(def, ff);
      Geopro.abbild[Abbild.markiert].name = name;
      Geopro.abbild[Abbild.markiert].def = def;
      Geopro.abbild[Abbild.markiert].farbe = ff;
      Geopro.abbild[Abbild.markiert].layer = ll;
      StringTokenizer st = new StringTokenizer(ein,", ");      
      int n = st.countTokens();
      
      // One token: type 720 stores it as its term unchecked, type 701 as its angle term and type
      // 705 as its stretch term, the latter two only if it is a valid number.
      if (n == 1) {
        fs = ein;
        
        if (Geopro.abbild[Abbild.markiert].typ == 720) {
          Geopro.abbild[Abbild.markiert].wTerm = ein;
        } 
        else {        
          double f = Skalar.zahl(fs);
          
          if (Skalar.unkorrekt(f)) {
            korrekt = false;
          } else {
            if (Geopro.abbild[Abbild.markiert].typ == 701) {
              Geopro.abbild[Abbild.markiert].winkTerm = fs;
            } else if (Geopro.abbild[Abbild.markiert].typ == 705) {
              Geopro.abbild[Abbild.markiert].streckTerm = fs;
            }
          }
        }                
      } 
      else {
        // Two or more tokens, or an empty text with none, make a type 719 mapping reread its
        // matrix from the six fields instead of the text.
        if (Geopro.abbild[Abbild.markiert].typ == 719) {
		
          double mat[][] = new double[4][3];
          boolean ok = true;
          String z = "";
        
          for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 2; j++) {
              z = Attribute.mat[i][j].getText();
              if (z.length() == 0) z = "0";
              mat[i][j] = Skalar.zahl(z);
              if (Skalar.unkorrekt(mat[i][j])) {
            	ok = false;
              }
            }
          }
        
          if (!ok || 
              (Skalar.klein(mat[1][1]) && Skalar.klein(mat[1][2]) 
      		  && Skalar.klein(mat[2][1]) && Skalar.klein(mat[2][2]))) {
            korrekt = false;
          } else {        	
        	Vektor3D u = new Vektor3D(mat[1][1], mat[1][2], 0),
        	v = new Vektor3D(mat[2][1], mat[2][2], 0),
                  w = new Vektor3D(mat[3][1], mat[3][2], 1);
        	Matrix3D matr = new Matrix3D(u, v, w);
        	Vektor3D vekt = new Vektor3D(mat[3][1], mat[3][2], 0);
    	    Geopro.abbild[Abbild.markiert].matr = matr;
  		    Geopro.abbild[Abbild.markiert].vekt = vekt;
          }		  
          
        }
      }
	}

    if (!korrekt) {
      fehler(ein);
    }
  }

  // ==========================================================
  //
  // Messen setzen
  //
  // ==========================================================

  void massSetzen(String ein, boolean neu) {
	// Stores name, display option, colour, fill and layers on the marked measurement. The text ein
	// is not parsed and korrekt stays true, so fehler is never reached here.
	zeichenWahl.setVisible(false);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();
    String name = nameEingabe.getText();
    
    if (name.length() == 0) {
      name = "_";
    }
    
    Geopro.mass[Messen.markiert].name = name;
    Geopro.mass[Messen.markiert].option = 0;
    Geopro.mass[Messen.markiert].option = optWahl.getSelectedIndex();
    
    int rr = Geopro.aktRand, ii = Geopro.aktFlaeche;
    int ff = 100 * ii + rr;
    ff = defSetzen(def, ff);
    int vv = Geopro.aktVoll;
    int ll[] = new int[5];
    for (int j = 0; j < 5; j++)
      ll[j] = Geopro.aktLayer[j];
    Geopro.mass[Messen.markiert].def = def;
    Geopro.mass[Messen.markiert].farbe = ff;
    Geopro.mass[Messen.markiert].voll = vv;
    Geopro.mass[Messen.markiert].layer = ll;

    // Frame flag: 10 with a frame, 0 without.
    boolean rand = Attribute.rand.isSelected(); 
    
    int s = 00;

    if (rand) s = 10; 
    
    Geopro.mass[Messen.markiert].schrift = s;
    
    if (!korrekt) {
      fehler(ein);
    }
  }
	
  // ==========================================================
  //
  // Marke setzen
  //
  // ==========================================================

  void markeSetzen(String ein, boolean neu) {
	zeichenWahl.setVisible(Geopro.mitGriechen);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();
	String fs = "0";
	String text = nameEingabe.getText();
	
	if (text.length() == 0) {
	  text = "_";
	}
	
	// The name field's text becomes the marker's text, and aktWinkel becomes its art.
	Geopro.marke[Marke.markiert].text = text;
    int rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke, 
    ss = Geopro.aktStrich, vv = Geopro.aktVoll;
    int ww = Geopro.aktWinkel;
    int ff = 100 * ii + rr;
    ff = defSetzen(def, ff);
    int ll[] = new int[5];
    
    for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];
    
    Geopro.marke[Marke.markiert].def = def;
    Geopro.marke[Marke.markiert].farbe = ff;
    Geopro.marke[Marke.markiert].dicke = dd;
    Geopro.marke[Marke.markiert].strich = ss;
    Geopro.marke[Marke.markiert].voll = vv;
    Geopro.marke[Marke.markiert].art = ww;
    Geopro.marke[Marke.markiert].layer = ll;
    
    // Types above 803 other than 807 and 808 take no font settings. Among them, only type 806
    // reads a single number from the text, as its radius.
    if (Geopro.marke[Marke.markiert].typ > 803 && 
        Geopro.marke[Marke.markiert].typ != 807 &&
        Geopro.marke[Marke.markiert].typ != 808) {
      if (Geopro.marke[Marke.markiert].typ == 806) {
        StringTokenizer st = new StringTokenizer(ein,", ");  
        int n = st.countTokens();
        if (n == 1) {
          fs = ein;      
          double f = Skalar.zahl(fs);
          
          if (Skalar.unkorrekt(f)) {
            korrekt = false;
          } else {
            Geopro.marke[Marke.markiert].rad = f;
          } 
        }                    
      }
    } else {
      boolean kurs = Attribute.kurs.isSelected(); 
      boolean fett = Attribute.fett.isSelected(); 
      boolean rand = Attribute.rand.isSelected();
      int s = 0;
      
      // Font code: italic 1, bold 2, both 3, plus 10 for a frame. Italic, bold and frame together
      // give 13.
      if (kurs && fett) {
        s = 3;
      } else if (kurs) {
        s = 1;
      } else if (fett) {
        s = 2;
      } 
      
      if (rand) s += 10;
      
      Geopro.marke[Marke.markiert].schrift = s;
      
      // Only types up to 801 take the size index; index 0 is the standard size.
      if (Geopro.marke[Marke.markiert].typ <= 801) {
        int gross = groessenWahl.getSelectedIndex();
        Geopro.marke[Marke.markiert].gross = gross;
      }
    } 

    if (!korrekt) {
      fehler(ein);
    }    
  }

  // ==========================================================
  //
  // Ortslinie setzen
  //
  // ==========================================================

  void ortslinieSetzen(String ein, boolean neu) {
	// Expects "terms ; from, to". The terms are comma-separated, and if the interval is left out
	// it is derived from the visible range. Each term is checked by Funktion before a curve is
	// created or changed. Empty input is an error.
	zeichenWahl.setVisible(Geopro.mitGriechen);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();

	String name = nameEingabe.getText();
	
	if (name.length() == 0) {
	  name = "_";  
	}

	// The defaults x = t, y = 0 and z = 0, with an interval of 0 to 0, fill any part the input
	// leaves out.
	int aa = Geopro.aktFein, rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke,
      ss = Geopro.aktStrich, vv = Geopro.aktVoll;
	int ff = 100 * ii + rr;
	ff = defSetzen(def, ff);

	int ll[] = new int[5];
	
	for (int j = 0; j < 5; j++) ll[j] = Geopro.aktLayer[j];	
	
  	boolean ok = true;
	String xs = "t", ys = "0", zs = "0", as = "0", bs = "0";

	if (ein.length() > 0) {
	    StringTokenizer st = new StringTokenizer(ein, ";");
	    int n = st.countTokens();	
	    String komponenten = st.nextToken();
	    StringTokenizer kst = new StringTokenizer(komponenten, ",");
        
	    // An explicit interval needs exactly two parts, each passing Skalar.istZahl.
	    if (n == 2) {
	      String intervall = st.nextToken();
	      StringTokenizer ist = new StringTokenizer(intervall, ",");
          
	      if (ist.countTokens() == 2) {
	        as = ist.nextToken().trim();
	        
	        if (!Skalar.istZahl(as)) {
	          ok = false;
	        }
            
	        bs = ist.nextToken().trim();
	        
	        if (!Skalar.istZahl(bs)) {
	          ok = false;
	        }
	      } 
	      else {
	        ok = false;
	      }
	    } 
	    else if (n == 1) {

		  // The bounds come from the construction's left edge L and right edge L + breite, minus
		  // X0 and divided by fx. The ±0.1 and the int cast pull them inward: with L = 0, R = 800,
		  // X0 = 400 and fx = 40 the interval is -9 to 9. For skalenart 2 the step becomes fx·π
		  // and the bounds carry a π suffix.
		  double X0 = Geopro.zoom * Geopro.mitteX, fx = Geopro.zoom * Geopro.cm / Geopro.xFaktor;
		  int L = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
		  int R = Skalar.runde(L + Geopro.konstruktion[Konstruktion.nummer].breite);
	  
		  if (Geopro.skalenart == 2) {
		    fx *= Math.PI;
		    as = (int) ((L - X0) / fx + 0.1) + "\u03c0";
		    bs = (int) ((R - X0) / fx - 0.1) + "\u03c0";
		  }
		  else {
		    as = (int) ((L - X0) / fx + 0.1) + "";
		    bs = (int) ((R - X0) / fx - 0.1) + "";
		  }		
	    } 
	    else {
	      ok = false;	
	    }

	    // ---------------------------
	    // Terme prüfen
	    // ---------------------------    

	    if (ok) {
	      int m = 0;

	      try {
	        m = kst.countTokens();

	        // In 2D, one term is a graph in t. Two terms are x and y. Three terms are each checked
	        // and joined back into ys as "s1,s2,s3". Funktion.korrekt > 0 marks a term that failed
	        // to convert.
	        if (Geopro.dimension == 2) {
	          if (m == 1) {
	            ys = kst.nextToken().trim();
	            Funktion f = new Funktion(ys);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	          } 
	          else if (m == 2) {
	            xs = kst.nextToken().trim();
	            Funktion f = new Funktion(xs);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	            
	            ys = kst.nextToken().trim();
	            f = new Funktion(ys);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	          }  
	          else if (m == 3) {
	            String s1 = kst.nextToken().trim();
	            Funktion f = new Funktion(s1);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	            
	            String s2 = kst.nextToken().trim();
	            f = new Funktion(s2);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	            
	            String s3 = kst.nextToken().trim();
	            f = new Funktion(s3);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	 
	            ys = s1 + "," + s2 + "," + s3;
	            
	          }  
	          else {
	            ok = false;
	          }
	        }
	        else {
	          // In 3D exactly three terms x, y and z are required.
	          if (m == 3) {
	            xs = kst.nextToken().trim();
	            Funktion f = new Funktion(xs);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	            
	            ys = kst.nextToken().trim();
	            f = new Funktion(ys);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	            
	            zs = kst.nextToken().trim();
	            f = new Funktion(zs);
	            f.psfix = f.umwandeln();
	            
	            if (f.korrekt > 0) {
	              ok = false;
	            }  
	          }
	          else {
	            ok = false;
	          }
	        }
	      }	    
	      catch(Exception x) {     
	        ok = false;
	      }

	      if (ok) {
		    if (neu) {
		      if (Geopro.dimension == 2) {
		        // A new 2D curve with one or three terms becomes type 900 with ys as its term, two
		        // terms become type 902, and any 3D curve becomes type 903.
		        if (m == 1 || m == 3) {
		          Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = 
                      new Ortslinie(900, name, ys, as, bs, aa, ff, dd, ss, vv, ll, 0, 0);
		        }	    
		        else {
                  Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = 
                      new Ortslinie(902, name, xs, ys, zs, as, bs, aa, ff, dd, ss, ll, 0, 0);
		        }
		      } 
		      else {
                Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = 
                    new Ortslinie(903, name, xs, ys, zs, as, bs, aa, ff, dd, ss, ll, 0, 0);
		      }	    
		    } 
		    else {
		      // On edit, the attributes are written first. Type 900 then takes the graph term,
		      // types 902 and 903 take all three terms, and type 904 only the fill. Types 901, 905
		      // and 912 keep their shape, and any other type is an error.
		      Geopro.ortslinie[Ortslinie.markiert].def = def;
		      Geopro.ortslinie[Ortslinie.markiert].name = name;
		      Geopro.ortslinie[Ortslinie.markiert].farbe = ff;
		      Geopro.ortslinie[Ortslinie.markiert].dicke = dd;
		      Geopro.ortslinie[Ortslinie.markiert].strich = ss;
		      Geopro.ortslinie[Ortslinie.markiert].fein = aa;
		      Geopro.ortslinie[Ortslinie.markiert].layer = ll;		
		      
		      if (Geopro.ortslinie[Ortslinie.markiert].typ == 900) {
		        Geopro.ortslinie[Ortslinie.markiert].xTerm = "t";
		        Geopro.ortslinie[Ortslinie.markiert].fTerm = ys;
		        Geopro.ortslinie[Ortslinie.markiert].zTerm = "0";
		        Geopro.ortslinie[Ortslinie.markiert].von = as;
		        Geopro.ortslinie[Ortslinie.markiert].bis = bs;
		        Geopro.ortslinie[Ortslinie.markiert].voll = vv;  
		      } 
		      else if (Geopro.ortslinie[Ortslinie.markiert].typ == 902 ||
		               Geopro.ortslinie[Ortslinie.markiert].typ == 903) {
		        Geopro.ortslinie[Ortslinie.markiert].xTerm = xs;
		        Geopro.ortslinie[Ortslinie.markiert].yTerm = ys;
		        Geopro.ortslinie[Ortslinie.markiert].zTerm = zs;
		        Geopro.ortslinie[Ortslinie.markiert].von = as;
		        Geopro.ortslinie[Ortslinie.markiert].bis = bs; 
		      } 
		      else if (Geopro.ortslinie[Ortslinie.markiert].typ == 904) {
		        Geopro.ortslinie[Ortslinie.markiert].voll = vv;
		      } 
		      else if (Geopro.ortslinie[Ortslinie.markiert].typ == 901 ||
		               Geopro.ortslinie[Ortslinie.markiert].typ == 905 ||
		               Geopro.ortslinie[Ortslinie.markiert].typ == 912) { }     
		      else {
		        korrekt = false;
		      }
		    }
	      } 
	      else {
	        korrekt = false;
	      }
	    } 
	    else {
	      korrekt = false;
	    }
	}
	else {
	    korrekt = false;
	}

	if (!korrekt) {
      fehler(ein);		
	}
  }

  // ==========================================================
  //
  // Gebiet setzen
  //
  // ==========================================================

  void gebietSetzen(String ein, boolean neu) {
	// Stores name, colour, line width, fill, art and layers on the marked region; ein is not
	// parsed and korrekt stays true, so fehler is never reached.
	zeichenWahl.setVisible(Geopro.mitGriechen);
	neuesObjekt = neu;
	korrekt = true;
	boolean def = Attribute.def.isSelected();
	String text = nameEingabe.getText();
	if (text.length() == 0)
	  text = "_";
	Geopro.gebiet[Gebiet.markiert].name = text;

	int rr = Geopro.aktRand, ii = Geopro.aktFlaeche, dd = Geopro.aktDicke, 
		vv = Geopro.aktVoll;
	int ww = Geopro.aktWinkel;
	int ff = 100 * ii + rr;
	ff = defSetzen(def, ff);
	int ll[] = new int[5];
	for (int j = 0; j < 5; j++)
	  ll[j] = Geopro.aktLayer[j];
	Geopro.gebiet[Gebiet.markiert].def = def;
	Geopro.gebiet[Gebiet.markiert].farbe = ff;
	Geopro.gebiet[Gebiet.markiert].dicke = dd;
	Geopro.gebiet[Gebiet.markiert].voll = vv;
	Geopro.gebiet[Gebiet.markiert].art = ww;
	Geopro.gebiet[Gebiet.markiert].layer = ll;

	if (!korrekt) {
	  fehler(ein);
	} 
  }

  // ==========================================================
  //
  // Aktion
  //
  // ==========================================================

  @Override
  public void actionPerformed(ActionEvent a) {
    // Routes every action event by its source. Data-card sources run a *Setzen method and then
    // refresh; the other branches handle one widget each.
    Object obj = a.getSource();
   
    if (obj == nameEingabe || obj == opt || obj == paraEingabe || obj == ok ||
        obj == mat[1][1] || obj == mat[1][2] 
           || obj == mat[2][1] || obj == mat[2][2] 
           || obj == mat[3][1] || obj == mat[3][2]) {
    
      String n, nn;
      
      // Parametereinstellungen betätigt
      
      String ein = paraEingabe.getText();

      // With objektArt 0, exactly one marked object is edited, checked in this fixed order, so a
      // marked point takes precedence over everything else. Codes 1, 2, 7 and 9 create objects,
      // and only in the listed modes.
      switch (Geopro.objektArt) {
      case 0:
    	  if (Punkt.markiert >= 0) {
    		  punktSetzen(ein,false);
    	  }
    	  else if (Gerade.markiert >= 0) {
    		  geradeSetzen(ein,false);    		  
    	  }
    	  else if (Vieleck.markiert >= 0) {
    		  vieleckSetzen(ein,false);
    	  }
    	  else if (Ebene.markiert >= 0) {
    		  ebeneSetzen(ein,false);
    	  }
          else if (Koerper.markiert >= 0) {
            koerperSetzen(ein,false);
          }
    	  else if (Abbild.markiert >= 0) {
    		  abbildSetzen(ein,false);
    	  }
    	  else if (Messen.markiert >= 0) {
    		  massSetzen(ein,false);
    	  }
    	  else if (Marke.markiert >= 0) {
    		  markeSetzen(ein,false);
    	  }
    	  else if (Ortslinie.markiert >= 0) {
    		  ortslinieSetzen(ein,false);
    	  }
    	  else if (Gebiet.markiert >= 0) {
    		  gebietSetzen(ein,false);
    	  }
    	  break;
      case 1: 
    	  if (Geopro.punktModus == 198 || Geopro.punktModus == 199) {    	  
    		  punktSetzen(ein,true);
    	  }  
    	  break;
      case 2: 
    	  if (Geopro.geradenModus == 218) {   
    	    geradeSetzen(ein,true);
    	  }  
    	  break;
      case 7: 
    	  if (Geopro.abbildModus == 719) {
     	    abbildSetzen(ein,true);    		  
    	  } else if (Geopro.abbildModus == 720) {
         	abbildSetzen(ein,true);    		  
		  }
    	  break;
      case 9: 
    	  if (Geopro.ortslinienModus == 900 || Geopro.ortslinienModus == 902 || Geopro.ortslinienModus == 903) {
    	    ortslinieSetzen(ein,true);    		  
    	  }
    	  break;
      } 
      
	  // OK ends entry: it clears marks, both fields and shown names. Enter in the parameter field
	  // clears the fields only after creating an object, ready for the next one. Both then
	  // refresh, redraw and update the report.
	  if ((obj == ok || obj == paraEingabe) && korrekt) {
	    if (obj == ok) {
	      paraEingabeAbschliessen("");      
	      Objektleiste.namenZeigen(false);
		} else {	      
		  if (neuesObjekt) {
		    paraEingabe.setText("");	
	        nameEingabe.setText("");
		  }        
		}  	  

		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Geopro.neuZeichnen();
		Geopro.neuBerichten();
	  }   else if (obj == mat[1][1] || obj == mat[1][2] || obj == mat[2][1] || obj == mat[2][2] 
				 || obj == mat[3][1] || obj == mat[3][2]) {
		  if (korrekt) {
		    Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			Geopro.neuZeichnen();
			Geopro.neuBerichten();
		  }
	  } else if (obj == nameEingabe) {
        if (korrekt) {
          nameEingabe.requestFocus();
          Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		  Geopro.neuZeichnen();
		  Geopro.neuBerichten();
        }
      } else if (obj == opt) {
      	// The *Setzen call above already ran with the name as it was before this toggle. "AB"
      	// becomes "(AB)" and "(AB)" becomes "AB", while an unbalanced "(AB" only beeps and is
      	// selected.
      	n = nameEingabe.getText();
      	int l = n.length();
      	if (l > 0) {
      		if (n.startsWith("(") || n.endsWith(")")) {
      			if (n.startsWith("(") && n.endsWith(")")) {
      				nn = n.substring(1, l-1);
      				nameEingabe.setText(nn);
      			} else {
        		    nameEingabe.selectAll();
            	    Geopro.beep();
            	}
      		} else {
    	  		nn = "(" + n + ")";
    	  		nameEingabe.setText(nn);
      		}
    	} else {
    		// An empty name becomes "()" with the caret between the brackets, so typing fills in a
    		// hidden name.
    		nameEingabe.setText("()");
    		nameEingabe.setCaretPosition(1);
    	}
      }       
    } else if (obj == clear) {
      for (int i = 1; i <= 3; i++) { 
		for (int j = 1; j <= 2; j++) { 
		  mat[i][j].setText("");
		}
      }      
    } else if (obj == optWahl) {  
      attributgraphik.objektStilSetzen(12);            
    } else if (obj == zeichenWahl) {
      // The Greek letter replaces the current selection, or is inserted at the caret, in the name
      // field if it has focus, else in the parameter field. "AB" with the caret at 1 becomes "AαB"
      // with the caret at 2. The combo box is not focusable, so the text field keeps focus.
      if (zeichenWahl.getSelectedIndex() > 0) {
        String c = zeichenWahl.getSelectedItem().toString();        
        
        if (nameEingabe.hasFocus()) {
          String ein = nameEingabe.getText();
          int s1 = nameEingabe.getSelectionStart();
          int s2 = nameEingabe.getSelectionEnd();
          String ein1 = ein.substring(0, s1);        
          String ein2 = ein.substring(s2);
          nameEingabe.setText(ein1 + c + ein2);
          nameEingabe.setCaretPosition(s1+1);
        } else {
          String ein = paraEingabe.getText();
          int s1 = paraEingabe.getSelectionStart();
          int s2 = paraEingabe.getSelectionEnd();
          String ein1 = ein.substring(0, s1);        
          String ein2 = ein.substring(s2);
          paraEingabe.setText(ein1 + c + ein2);
          paraEingabe.setCaretPosition(s1+1);
        }
      }
    } else if (obj == intervall) {
      // Enters analytic mode and flags every running animation thread to stop.
      Geopro.analytModus = true;
      
      if (auto1 != null) {
        auto1.gestoppt = true;
      } if (auto2 != null) {
        auto2.gestoppt = true;
      } if (auto3 != null) {
        auto3.gestoppt = true;
      } if (auto4 != null) {
        auto4.gestoppt = true;
      }
      
    } else if (obj == zugang) {
      Geopro.analytModus = true;
      Geopro.analytFenster.aktualisieren(0, 0);
      Geopro.analytFenster.setVisible(true);
    } else if (obj == a1Animation) {
      // Start/stop toggle per parameter. Both direction buttons of a parameter share one slot, so
      // either stops a running sweep of that parameter.
      if (auto1 == null) {
        auto1 = new Autoschieber(1);
        auto1.start();      
      } else {
        auto1.gestoppt = true;
      }
    } else if (obj == b1Animation) {
      if (auto2 == null) {
        auto2 = new Autoschieber(2);
        auto2.start();      
      } else {
        auto2.gestoppt = true;
      }
    } else if (obj == c1Animation) {
      if (auto3 == null) {
        auto3 = new Autoschieber(3);
        auto3.start();      
      } else {
        auto3.gestoppt = true;
      }
    } else if (obj == d1Animation) {
      if (auto4 == null) {
        auto4 = new Autoschieber(4);
        auto4.start();      
      } else {
        auto4.gestoppt = true;
      }
    } else if (obj == a2Animation) {
      if (auto1 == null) {
        auto1 = new Autoschieber(-1);
        auto1.start();      
      } else {
        auto1.gestoppt = true;
      }
    } else if (obj == b2Animation) {
      if (auto2 == null) {
        auto2 = new Autoschieber(-2);
        auto2.start();      
      } else {
        auto2.gestoppt = true;
      }
    } else if (obj == c2Animation) {
      if (auto3 == null) {
        auto3 = new Autoschieber(-3);
        auto3.start();      
      } else {
        auto3.gestoppt = true;
      }
    } else if (obj == d2Animation) {
      if (auto4 == null) {
        auto4 = new Autoschieber(-4);
        auto4.start();      
      } else {
        auto4.gestoppt = true;
      }
    } else if (obj == varWahl) {
      if (varWahl.getSelectedIndex() >= 0) {
        String var = varWahl.getSelectedItem().toString();
        nameEingabe.setText(var);
      }
    } else if (obj == varWahl1) {
      String txt = "";        
      int ind = varWahl1.getSelectedIndex();
      
      // Loads the term field: entry 0 clears it, 1 shows the current length, 2 the current angle,
      // and k ≥ 3 the term of Geopro.zahlterm[k − 3], selected for overwriting.
      switch(ind) {
      case 0:
        txt = "";
        termEingabe.setText(txt);
        break;
      case 1:
        txt = Geopro.aktLang;
        termEingabe.setText(txt);
        break;
      case 2:
        txt = Geopro.aktWink;
        termEingabe.setText(txt);
        break;
      default: 
        txt = Geopro.zahlterm[ind-3].term;
        if (txt.length() == 0) {
          termEingabe.setText("");
        } else {
          termEingabe.setText(txt);
          termEingabe.selectAll();
        }
        break;
      } 
      
      termEingabe.requestFocus();
    } else if (obj == ok1 || obj == termEingabe) {
      int ind = varWahl1.getSelectedIndex();

      // Entry 0 has no target, so it and an empty term only beep. An unreadable term beeps and is
      // selected for correction.
      if (ind > 0) {
        String ein = termEingabe.getText();
        
        if (ein.length() > 0) {
          double r = Skalar.termwert(ein);
          
          if (Skalar.unkorrekt(r)) {
            Geopro.beep();
            termEingabe.selectAll();
            termEingabe.requestFocus();
          } else {
            switch (ind) {            
            case 0: 
              break;
            case 1: 
              Geopro.aktLang = ein;
              break;          
            case 2: 
              Geopro.aktWink = ein;                
              break;  
            default: 
              // Each saved variable gets a new Zahlterm holding the typed text.
              Geopro.zahlterm[ind-3] = new Zahlterm(0, ein); 
              break;   
            }
            // Resetting to entry 0 fires varWahl1's branch of this method when the index changes,
            // which empties termEingabe, before the refresh.
            varWahl1.setSelectedIndex(0);
            Geopro.konstruktion[Konstruktion.nummer].auffrischen();
            Geopro.neuZeichnen();
            ok1.requestFocus();
          }
        } else {
          Geopro.beep();
        }
      } else {
        Geopro.beep();
      }    
    } else if (obj == fb[0] || obj == ft[0]) {
      // A term is accepted when its conversion leaves Funktion.korrekt at 0. The accepted term
      // turns c1, is stored in Geopro.funkTerm[0] and refreshes the construction; a rejected one
      // stays c2. The four branches below repeat this for indices 1 to 4.
      Funktion f = new Funktion(ft[0].getText());
      f.psfix = f.umwandeln();

      if (f.korrekt == 0) {
        ft[0].setForeground(c1);
        Geopro.funkTerm[0] = ft[0].getText();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      } else {
        ft[0].setForeground(c2);
      }
    } else if (obj == fb[1] || obj == ft[1]) {
      Funktion f = new Funktion(ft[1].getText());
      f.psfix = f.umwandeln();

      if (f.korrekt == 0) {
        ft[1].setForeground(c1);
        Geopro.funkTerm[1] = ft[1].getText();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      } else {
        ft[1].setForeground(c2);
      }
    } else if (obj == fb[2] || obj == ft[2]) {
      Funktion f = new Funktion(ft[2].getText());
      f.psfix = f.umwandeln();

      if (f.korrekt == 0) {
        ft[2].setForeground(c1);
        Geopro.funkTerm[2] = ft[2].getText();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      } else {
        ft[2].setForeground(c2);
      }
    } else if (obj == fb[3] || obj == ft[3]) {
      Funktion f = new Funktion(ft[3].getText());
      f.psfix = f.umwandeln();

      if (f.korrekt == 0) {
        ft[3].setForeground(c1);
        Geopro.funkTerm[3] = ft[3].getText();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      } else {
        ft[3].setForeground(c2);
      }
    } else if (obj == fb[4] || obj == ft[4]) {
      Funktion f = new Funktion(ft[4].getText());
      f.psfix = f.umwandeln();

      if (f.korrekt == 0) {
        ft[4].setForeground(c1);
        Geopro.funkTerm[4] = ft[4].getText();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      } else {
        ft[4].setForeground(c2);
      }
    } else if (obj == kurs || obj == fett || obj == rand) {
      attributgraphik.objektStilSetzen(12);      
    } else if (obj == komp) {
      // The label shows the expected input format. In 2D it depends on the complex-number
      // checkbox; in 3D it is always "x,y,z =".
      String lab = "";
 
      if (Geopro.dimension == 2) {
        if (komp.isSelected()) {
          lab = "x + yi =";
        } else {
          lab = "x,y =";        
        } 
      } else {
        lab = "x,y,z =";
      } 
      
      paraLabel.setText(lab);
      paraLabel.setVisible(true);
      paraEingabe.requestFocus();
    } else if (obj == zeig) { 
      // When checked, the parameter field is pre-filled with the current default for
      // Geopro.operationsModus and selected. Mode 305, for example, gives "a,b,c;phi", which
      // vieleckSetzen's separators accept. An unlisted mode gives an empty field.
      Geopro.massVorschlag = zeig.isSelected();
      String s;

      if (Geopro.massVorschlag) {     
        s = "";
  
        switch (Geopro.operationsModus) {
        case 123:  
        case 220:
        case 225: 
        case 234:  
        case 420:  
          s = Geopro.aktLang;
          break;
        case 124:  
        case 227:    
        case 228:
        case 232:
        case 701: 
          s = Geopro.aktWink;
          break;
        case 140:
          s = "" + Punkt.anzTeilpkte;
          break;
        case 303: 
        case 306: 
          s = "" + Vieleck.aktEcken;
          break;
        case 305:
          s = Vieleck.aktAseite + "," + Vieleck.aktBseite + "," + Vieleck.aktCseite + ";" + Vieleck.aktPhi;
          break;
        case 308:
          s = Vieleck.aktAseite + "," + Vieleck.aktPsi + "," + Vieleck.aktCseite + ";" + Vieleck.aktPhi;
          break;
        case 500:      
          s = Koerper.aktSeite;
          break;
        case 501:
          s = Koerper.aktXseite + "," + Koerper.aktYseite + "," + Koerper.aktZseite;
          break;
        case 508:
        case 509:
        case 510:
        case 511:
        case 512:
          s = Koerper.aktHalb;
          break;
        case 705:
          s = Abbild.aktStrecker;
          break;
        case 806:
          s = "" + Marke.aktRad;          
          break;
        }
        
        paraEingabe.setText(s);
        paraEingabe.selectAll();
        paraEingabe.requestFocus();
      } else {
        // Unchecking clears the parameter field and returns focus to the name.
        paraEingabe.setText("");
        nameEingabe.selectAll();
        nameEingabe.requestFocus();
      }
    } else if (obj == def) {
      attributgraphik.objektStilSetzen(8);      
    } else if (obj == groessenWahl) {  
      // The three selectors share Operationsleiste.ops as their only output. Each repaints the
      // operation and info bars, then passes style code 12 or 11 to the attribute strip.
      Operationsleiste.ops = groessenWahl.getSelectedIndex();
      Geopro.operationsLeiste.repaint();
      Geopro.infoLeiste.repaint();
      attributgraphik.objektStilSetzen(12);      
    } else if (obj == regressWahl) {  
      Operationsleiste.ops = regressWahl.getSelectedIndex();
      Geopro.operationsLeiste.repaint();
      Geopro.infoLeiste.repaint();
      attributgraphik.objektStilSetzen(11);      
    } else if (obj == gebietWahl) {  
      Operationsleiste.ops = gebietWahl.getSelectedIndex();
      Geopro.operationsLeiste.repaint();
      Geopro.infoLeiste.repaint();
      attributgraphik.objektStilSetzen(11);      
    } else if (obj == anaWahl) {  
      // The combo box may be empty, so its selection is read only when it has items.
      int anz = anaWahl.getItemCount();
      if (anz > 0) nameEingabe.setText(anaWahl.getSelectedItem().toString());
    } else if (obj == anfang) {
      Objektleiste.diaStoppen();
      Geopro.objektLeiste.stand(0);
    } else if (obj == weiter) {
      Objektleiste.diaStoppen();
      Geopro.objektLeiste.stand(6);
    } else if (obj == stopp) {
      // Stop halts the slide show, moves sSchieber to the current construction position and clears
      // the Animation and Bewegung flags.
      Objektleiste.diaStoppen();
      schieberAnpassen();
      Animation.animiert = false;
      Bewegung.bewegt = false;
    }
  }

}

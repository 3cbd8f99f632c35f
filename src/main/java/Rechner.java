/*
 * Builds and runs a calculator dialog: a nine-by-five grid of operator buttons, two rows of six
 * function buttons, combo boxes for variables, functions, decimal places, special characters and
 * calculation mode, an input line and a scrolling output area. The grid buttons start blank and
 * hidden, and aktualisieren labels, enables and shows them for the mode kept in the static field
 * modus. Presses splice text into the input line at its selection, mostly through einsetzen.
 * ausgabe wraps the input for the mode, adds an assignment target, evaluates it with
 * Skalar.casWert and appends the result. Settings and stored terms are shared through static
 * fields of Geopro.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/*******************************************************
 * Dialog des Zahlen- bzw. Funktionsrechners.
 */
class Rechner extends Dialoge {
  private static final long serialVersionUID = 1L;

  /**
   * Single-line input whose text ausgabe evaluates. Enter in it reaches actionPerformed with the
   * field as source, and its key listener rewrites some typed characters before they are inserted.
   */
  JTextField          eingabeFeld;
  /**
   * Editable output log. Each successful evaluation, the Terme listing and the Reset notice are
   * appended here, and kopieren and the © button read its text back.
   */
  JTextArea           ausgabeFeld;
  /**
   * variable and funktion pick an assignment target for ausgabe, stellen sets the decimal places,
   * griechen inserts a special character and math switches the mode.
   */
  JComboBox           variable, funktion, stellen, griechen, math;

  /**
   * Grid buttons. The constructor creates entries 0 to 44, nine per row, and their labels and
   * meanings depend on modus.
   */
  JButton             knopf[]          = new JButton[47];
  /**
   * Function buttons in two rows of six: 0 to 5 in blue and 6 to 11 in casFarbe. actionPerformed
   * maps each of them to a fixed template such as null(,) or Simp().
   */
  JButton             fKnopf[]         = new JButton[12];
  JButton             protokollieren, termieren, loeschen, abbrechen,
  grad, arkus, fakultaet, binomial, strich, last, kopie, clear, ablage;

  boolean             editierbar       = true;
  /**
   * Most recent input as it was passed to evaluation, including any appended assignment. kopieren
   * inserts it when nothing is selected in the output, and letzte inserts it at the caret.
   */
  String              einText          = "";
  /**
   * Labels and inserted names for the hyperbolic buttons 27 to 32. The constructor swaps the first
   * three when Geopro.osTyp is 1, and on that platform actionPerformed inserts these fields
   * instead of the button text.
   */
  String              sinh             = "snh", cosh = "csh", tanh = "tnh", asinh = "ash",
  acosh = "ach", atanh = "ath";
  /**
   * Text colour of the second row of function buttons, fKnopf 6 to 11.
   */
  Color               casFarbe         = new Color(0, 190, 127);
  /**
   * Blank label given to every button that aktualisieren deactivates, so an inactive button keeps
   * its place in the grid but shows no text.
   */
  String              leer= " ";

  /**
   * Calculation mode, equal to the selected index of math: 0 general, 1 rational, 2 decimal, 3
   * complex, 4 polynomial. Because it is static, every instance shares it, and aktualisieren,
   * ausgabe and actionPerformed all read it.
   */
  static int          modus            = 0;
  /**
   * Static, so ausgabe copies into Geopro.kompakt the state of the checkbox from the most recently
   * constructed Rechner.
   */
  static JCheckBox    kompakt;
  /**
   * Toggled by each '^' typed and reset by any other key. It decides whether the next '^' is kept
   * or swallowed.
   */
  boolean             flex             = false;

  /*******************************************************
   * @param besitzer Fenster, in dem Dialog aufgerufen wird.
   * @param titel Titel des Rechner-Dialogs
   * @param modal modale Stellung des Rechners
   */
  Rechner(JFrame besitzer, String titel, boolean modal) {
    super(besitzer,titel,modal);
    setSize(560, 450);
    setLocation(405, 135);
    setResizable(false);
    getContentPane().setBackground(Color.lightGray);
    // Null layout: every component below is placed with absolute setBounds coordinates. Resizing
    // is turned off above, so these coordinates stay valid inside the fixed 560 by 450 window.
    setLayout(null);

    Font            font;
    // Geopro.osTyp 0 gets a 12-point button font, and any other value gets 10 points.
    if(Geopro.osTyp==0)
      font                   = new Font(Geopro.schriftart[1], Font.PLAIN, 12);
    else 
      font                   = new Font(Geopro.schriftart[1],Font.PLAIN, 10);
    // Layout metrics: l and o are the left and top margins of the grid, b and h a button's width
    // and height, a the horizontal gap and c the row pitch. d is the function-button width, oo the
    // base y of the lower controls, and ooo and oooo the two function-button rows at 150 and 175.
    int             l = 19, o = 20, b = 53, h = 20, a = 6, c = 25, d = 80, 
                    oo = 240, ooo = 150, oooo=ooo+c;

    // On Geopro.osTyp 1 the sinh, cosh and tanh names change, while the three area names are
    // assigned the same values they already had.
    if(Geopro.osTyp==1){
      sinh="sih";cosh="coh";tanh="tah"; asinh="ash";acosh="ach"; atanh="ath";
    }

    // All terms start empty; in CAS mode no construction fills them before "Terme" lists them.
    for(int j = 0; j < Geopro.varzahl; j++) {
      Geopro.zahlterm[j] = new Zahlterm(-1, "");
    }
    for(int j = 0; j < Geopro.funzahl; j++) Geopro.funkTerm[j] = "";
    for(int j = 0; j < Geopro.vekzahl; j++) Geopro.vekTerm[j] = "";

    // Creates the 45 grid buttons unlabeled and hidden. They are not focusable, so clicking them
    // leaves keyboard focus in the input line.
    for(int i = 0; i < 45; i++) {
      knopf[i] = new JButton();
      knopf[i].setForeground(Color.blue);
      knopf[i].setFont(font);
      // Column is i % 9 and row is i / 9, so x = 19 + 59·(i % 9) and y = 20 + 25·(i / 9). For i =
      // 10 that gives x = 78, y = 45, the second button of the second row; i = 44 lands at x =
      // 491, y = 120.
      knopf[i].setBounds(l + (a + b) * (i % 9), (i / 9) * c + o, b, h);
      knopf[i].addActionListener(this);
      knopf[i].setFocusable(false);
      knopf[i].setVisible(false);
      add(knopf[i]);
    }

    // First function row at y = 150. The small offsets in the x coordinates below spread six
    // buttons so that the last one ends at x = 544, the right edge of the grid.
    fKnopf[0] = new JButton("");
    fKnopf[0].setForeground(Color.blue);
    fKnopf[0].setFont(font);
    fKnopf[0].setBounds(l, ooo, d + 3, h);
    fKnopf[0].addActionListener(this);
    fKnopf[0].setFocusable(false);
    add(fKnopf[0]);
    fKnopf[1] = new JButton("");
    fKnopf[1].setForeground(Color.blue);
    fKnopf[1].setFont(font);
    // x = 19 + 12 + 80 − 3 = 108, which leaves a gap of 6 after fKnopf[0]; that button is 83 wide
    // and ends at 102.
    fKnopf[1].setBounds(l + 2 * a + 1 * d -3, ooo, d + 2, h);
    fKnopf[1].addActionListener(this);
    fKnopf[1].setFocusable(false);
    add(fKnopf[1]);
    fKnopf[2] = new JButton("");
    fKnopf[2].setForeground(Color.blue);
    fKnopf[2].setFont(font);
    fKnopf[2].setBounds(l + 3 * a + 2 * d -1, ooo, d + 2, h);
    fKnopf[2].addActionListener(this);
    fKnopf[2].setFocusable(false);
    add(fKnopf[2]);
    fKnopf[3] = new JButton("");
    fKnopf[3].setForeground(Color.blue);
    fKnopf[3].setFont(font);
    fKnopf[3].setBounds(l + 4 * a + 3 * d + 1, ooo, d + 3, h);
    fKnopf[3].addActionListener(this);
    fKnopf[3].setFocusable(false);
    add(fKnopf[3]);
    fKnopf[4] = new JButton("");
    fKnopf[4].setForeground(Color.blue);
    fKnopf[4].setFont(font);
    fKnopf[4].setBounds(l + 5 * a + 4 * d + 4, ooo, d + 2, h);
    fKnopf[4].addActionListener(this);
    fKnopf[4].setFocusable(false);
    add(fKnopf[4]);
    fKnopf[5] = new JButton("");
    fKnopf[5].setForeground(Color.blue);
    fKnopf[5].setFont(font);
    fKnopf[5].setBounds(l + 6 * a + 5 * d + 6, ooo, d + 3, h);
    fKnopf[5].addActionListener(this);
    fKnopf[5].setFocusable(false);
    add(fKnopf[5]);

    // Second function row at y = 175, repeating the x positions of the first row and coloured with
    // casFarbe.
    fKnopf[6] = new JButton("");
    fKnopf[6].setForeground(casFarbe);
    fKnopf[6].setFont(font);
    fKnopf[6].setBounds(l, oooo, d + 2, h);
    fKnopf[6].addActionListener(this);
    fKnopf[6].setFocusable(false);
    add(fKnopf[6]);
    fKnopf[7] = new JButton("");
    fKnopf[7].setForeground(casFarbe);
    fKnopf[7].setFont(font);
    fKnopf[7].setBounds(l + 2 * a + 1 * d -3, oooo, d + 2, h);
    fKnopf[7].addActionListener(this);
    fKnopf[7].setFocusable(false);
    add(fKnopf[7]);
    fKnopf[8] = new JButton("");
    fKnopf[8].setForeground(casFarbe);
    fKnopf[8].setFont(font);
    fKnopf[8].setBounds(l + 3 * a + 2 * d -1, oooo, d + 2, h);
    fKnopf[8].addActionListener(this);
    fKnopf[8].setFocusable(false);
    add(fKnopf[8]);
    fKnopf[9] = new JButton("");
    fKnopf[9].setForeground(casFarbe);
    fKnopf[9].setFont(font);
    fKnopf[9].setBounds(l + 4 * a + 3 * d + 1, oooo, d + 3, h);
    fKnopf[9].addActionListener(this);
    fKnopf[9].setFocusable(false);
    add(fKnopf[9]);
    fKnopf[10] = new JButton("");
    fKnopf[10].setForeground(casFarbe);
    fKnopf[10].setFont(font);
    fKnopf[10].setBounds(l + 5 * a + 4 * d + 4, oooo, d + 2, h);
    fKnopf[10].addActionListener(this);
    fKnopf[10].setFocusable(false);
    add(fKnopf[10]);
    fKnopf[11] = new JButton("");
    fKnopf[11].setForeground(casFarbe);
    fKnopf[11].setFont(font);
    fKnopf[11].setBounds(l + 6 * a + 5 * d + 6, oooo, d + 3, h);
    fKnopf[11].addActionListener(this);
    fKnopf[11].setFocusable(false);
    add(fKnopf[11]);
    
    // Item 0 is a heading, followed by one "name = " entry per variable letter in Geopro.varterm.
    // ausgabe reads the first character of the chosen item, not its index.
    variable         = new JComboBox();
    variable.setToolTipText("Wahl von Variablennamen");
    variable.setFont(new Font("Arial", Font.PLAIN, 12));
    variable.addItem("Variable:");
    for(int i = 0; i < Geopro.varzahl; i++)
        variable.addItem(Geopro.varterm.charAt(i) + " = ");
    // A second heading separates the vector names taken from Geopro.vekterm.
    variable.addItem("Vektoren:");
    for(int i = 0; i < Geopro.vekzahl; i++)
      variable.addItem(Geopro.vekterm.charAt(i) + " = ");
    variable.setBounds(l, oo - 30, 114, 24);
    variable.setFocusable(false);
    variable.addItemListener(this);
    add(variable);
    
    funktion           = new JComboBox();
    funktion.setToolTipText("Wahl von Funktionsnamen");
    funktion.setFont(new Font("Arial", Font.PLAIN, 12));
    funktion.addItem("Funktion:");
    for(int i = 0; i < Geopro.funzahl; i++)
      funktion.addItem(Geopro.funterm.charAt(i) + "(x) = ");
    funktion.setBounds(l, oo, 114, 24);
    funktion.setFocusable(false);
    funktion.addItemListener(this);
    add(funktion);
    
    // Indices 0 to 5 mean that many places, 6 means ten and 7 means exact. actionPerformed
    // translates the chosen index back into Geopro.stellen and Geopro.exakt.
    String stellenzahl[] = {"0 Stellen","1 Stelle","2 Stellen","3 Stellen",
        "4 Stellen","5 Stellen","10 Stellen","exakt"};
    stellen          = new JComboBox(stellenzahl);
    stellen.setFont(new Font("Arial", Font.PLAIN, 12));
    stellen.addActionListener(this);
    stellen.setSelectedIndex(Geopro.stellen);
    stellen.setBounds(l, oo + 30, 114, 24);
    stellen.setFocusable(false);
    add(stellen);
    
    // The order of these names fixes the values of modus, because the selected index is stored in
    // modus directly.
    String typen[]=
            {"Arithmetik und Algebra", "Rationale Arithmetik","Dezimalarithmetik", 
                    	"Komplexe Arithmetik","Polynomarithmetik"};
    math             = new JComboBox(typen);
    math.setFont(new Font("Arial", Font.PLAIN, 12));
    math.setForeground(Color.red);
    math.addActionListener(this);
    math.setSelectedIndex(0);
    math.setBounds(l, oo + 90, 114, 24);
    math.setFocusable(false);
    math.setToolTipText("Modus einstellen");
    add(math);
    
    // The output area stays editable, so text can be selected or changed by hand before kopieren
    // or the © button read it.
    ausgabeFeld      = new JTextArea();
    ausgabeFeld.setFont(new Font("Courier", Font.PLAIN, 11));
    ausgabeFeld.setForeground(Color.blue);
    ausgabeFeld.setEditable(true);
    // The scroll pane, not the text area, gets the bounds, so the log can grow past the
    // 76-pixel-high view.
    JScrollPane pan = new JScrollPane(ausgabeFeld);
    pan.setBounds(138, oo - 30, 400, 76);
    add(pan);
    
    // Enter in this field fires actionPerformed with the field as source, which runs ausgabe just
    // like the Eingabe button does.
    eingabeFeld      = new JTextField();
    eingabeFeld.setBounds(135, oo + 86, 288, 28);
    eingabeFeld.setFont(new Font("Courier", Font.PLAIN, 12));
    eingabeFeld.setForeground(Color.magenta);
    eingabeFeld.addActionListener(this);
    // Eingabelauscher turns '*' into '·', drops every second '^' in a row and turns '$' into an
    // evaluation.
    eingabeFeld.addKeyListener(new Eingabelauscher());
    add(eingabeFeld);

    // The first two items are markers described in the tooltip, and the rest are Greek letters.
    // All items are added before the listener is attached, so filling the list cannot trigger an
    // insertion.
    griechen         = new JComboBox();
      griechen.addItem("@");
      griechen.addItem("®");
      griechen.addItem("\u03c0");
      griechen.addItem("\u03b1");
      griechen.addItem("\u03b2");
      griechen.addItem("\u03b3");
      griechen.addItem("\u03b4");
      griechen.addItem("\u03b5");
      griechen.addItem("\u03c6");
      griechen.addItem("\u03bc");
      griechen.addItem("\u03c3");
      griechen.setFocusable(false);
    griechen.addActionListener(this);
    griechen.setToolTipText("Sonderzeichen (@: letzter Zahlwert, " +
        "®: ganze Zufallszahl)");
    add(griechen);
    griechen.setBounds(l+171,oo+60,65,24);

    arkus          = new JButton("");
    arkus.setForeground(Color.blue);
    arkus.setFont(font);
    arkus.setBounds(l+251,oo+60,45,h);
    arkus.addActionListener(this);
    arkus.setFocusable(false);
    add(arkus);
    grad          = new JButton("");
    grad.setForeground(Color.blue);
    grad.setFont(font);
    grad.setBounds(l+301,oo+60,45,h);
    grad.addActionListener(this);
    grad.setFocusable(false);
    add(grad);
    fakultaet          = new JButton("");
    fakultaet.setForeground(Color.blue);
    fakultaet.setFont(font);
    fakultaet.setBounds(l+356,oo+60,45,h);
    fakultaet.addActionListener(this);
    fakultaet.setFocusable(false);
    add(fakultaet);
    binomial          = new JButton("");
    binomial.setForeground(Color.blue);
    binomial.setFont(font);
    binomial.setBounds(l+406,oo+60,45,h);
    binomial.addActionListener(this);
    binomial.setFocusable(false);
    add(binomial);
    
    // The initial state comes from Geopro.kompakt, and ausgabe writes the checkbox state back
    // there before each evaluation.
    kompakt = new JCheckBox ("kompakt",Geopro.kompakt);
    kompakt.setFont(font);
    kompakt.setBounds(20, oo + 58, 120, 24);
    kompakt.addItemListener(this);
    kompakt.setFocusable(false);
    kompakt.setToolTipText("Setzt kompakte Schreibweise bei Polynomen bzw. " +
        "Bruchtermen.");
    add(kompakt);

    // Runs kopieren, which inserts the output selection into the input line, or the last input
    // when nothing is selected.
    kopie          = new JButton("\u2b07");
    kopie.setFont(font);
    kopie.setBounds(l+119,oo+60,45,h);
    kopie.addActionListener(this);
    kopie.setFocusable(false);
    kopie.setToolTipText("Kopiert letzte Eingabe bzw. Auswahl im " +
        "Ausgabefeld in Eingabezeile.");
    add(kopie);

    // Appends to the algebra input area the first token of each output line, split at '=', '≈' or
    // '➤'.
    ablage          = new JButton("\u00A9");
    ablage.setForeground(Color.black);
    ablage.setFont(font);
    ablage.setBounds(480,oo+90,57,h);
    ablage.addActionListener(this);
    ablage.setToolTipText("Kopiert Rechner-Ausgabe ins Algebra-Eingabefenster.");
    ablage.setFocusable(false);
    add(ablage);
    clear          = new JButton("Clear");
    clear.setBounds(480,oo+60,57,h);
    clear.addActionListener(this);
    clear.setFocusable(false);
    clear.setToolTipText("Das Ausgabefenster wird gelöscht.");
    add(clear);
    last          = new JButton("\u232b");
    last.setFont(font);
    last.setBounds(405+20,oo+60+30,45,h);
    last.addActionListener(this);
    last.setFocusable(false);
    last.setToolTipText("Löscht Eingabe in Eingabezeile.");
    add(last);
    abbrechen      = new JButton("Schliessen");
    abbrechen.setBounds(20,oo+125,120,40);
    abbrechen.addActionListener(this);
    abbrechen.setToolTipText("Der Rechner wird versteckt.");
    abbrechen.setFocusable(false);
    add(abbrechen);
    // Reset empties the variable and vector stores but leaves function terms untouched.
    loeschen           = new JButton("Reset");
    loeschen.setBounds(154,oo+125,120,40);
    loeschen.addActionListener(this);
    loeschen.setToolTipText("Löscht alle Variablenspeicher.");
    loeschen.setFocusable(false);
    add(loeschen);
    termieren        = new JButton("Terme");
    termieren.setBounds(288,oo+125,120,40);
    termieren.addActionListener(this);
    termieren.setToolTipText("Alle (definierten) Terme werden angezeigt.");
    termieren.setFocusable(false);
    add(termieren);
    protokollieren= new JButton("Eingabe");
    protokollieren.setForeground(Color.magenta);
    protokollieren.setBounds(422,oo+125,120,40);
    protokollieren.addActionListener(this);
    protokollieren.setToolTipText("Die Eingabe wird ausgewertet " +
        "(auch mit $- oder CR-Taste).");
    protokollieren.setFocusable(true);
    add(protokollieren);
    protokollieren.requestFocus();
  }// konstruktor;

  /*******************************************************
   * Die Rechnertasten werden je nach Modus aktualisiert.
   */
  void aktualisieren() {
    // Every grid and function button is first blanked, given the tooltip inaktiv and disabled.
    // Each mode then re-enables only the buttons it labels, so no label from a previous mode
    // survives.
    for(int i = 0; i <= 44; i++) {
      knopf[i].setText(leer);
      knopf[i].setToolTipText("inaktiv");
      knopf[i].setEnabled(false);
    }// for alle
    
    for(int i = 0; i <= 11; i++) {
      fKnopf[i].setText(leer);
      fKnopf[i].setToolTipText("inaktiv");
      fKnopf[i].setEnabled(false);
    }// for i
    
    // The null checks let this method run even before the constructor has created these buttons.
    if(arkus != null) {
      arkus.setEnabled(false);
      arkus.setText(leer);
      arkus.setToolTipText("");
    }
    if(grad != null) {
      grad.setEnabled(false);
      grad.setText(leer);
      grad.setToolTipText("");
    }
    if(fakultaet != null) {
      fakultaet.setEnabled(false);
      fakultaet.setText(leer);
      fakultaet.setToolTipText("");
    }
    if(binomial != null) {
      binomial.setEnabled(false);
      binomial.setText(leer);
      binomial.setToolTipText("");
    }
    // Combo availability per mode: variables in modes 0 to 3, decimal places in modes 0 and 3, and
    // functions and special characters only in mode 0.
    variable.setEnabled(modus<4);
    stellen.setEnabled(modus==0||modus==3);
    funktion.setEnabled(modus==0);
    if(griechen!=null)
      griechen.setEnabled(modus==0);

    // Any modus above 4 leaves every button blank and disabled.
    switch(modus) {
      case 0 :// normal
        knopf[0].setText("()");
        knopf[0].setToolTipText("Klammern für Terme");
        knopf[1].setText("[]");
        knopf[1].setToolTipText("Klammern für Vektoren und Matrizen, " +
        		"z.B. [1,2] bzw. [1,2;3,4]");
        knopf[2].setText("+");
        knopf[2].setToolTipText("Addition, auch von Vektoren und Matrizen, " +
        		"z.B. [1,2,3]+[4,5,6]");
        knopf[3].setText("–");
        knopf[3].setToolTipText("Subtraktion, auch von Vektoren und Matrizen," +
        		" z.B. [1,2,3]–[4,5,6]");
        knopf[4].setText("·");
        knopf[4].setToolTipText("Multiplikation");
        knopf[5].setText("/");
        knopf[5].setToolTipText("Division, auch mit Vektoren und Matrizen, " +
        		"z.B. [1,2;3,4]/4");
        knopf[6].setText("^");
        knopf[6].setToolTipText("Potenzieren, z.B. 2^3");
        knopf[7].setText("•");
        knopf[7].setToolTipText("Skalarprodukt, z.B. [1,2,3]•[4,5,6]");
        knopf[8].setText("×");
        knopf[8].setToolTipText("Vektorprodukt, z.B. [1,2,3]×[4,5,6]");
        knopf[9].setText("abs");
        knopf[9].setToolTipText("Absolutbetrag, z.B. abs(-1.23) bzw. " +
        		"abs([1,2,3])");
        knopf[10].setText("rnd");
        knopf[10].setToolTipText("Gerundete Ganzzahl, z.B. rnd(4.5)");
        knopf[11].setText("qua");
        knopf[11].setToolTipText("Quadrieren, z.B. qua(7)");
        knopf[12].setText("kub");
        knopf[12].setToolTipText("Dritte Potenz, z.B. kub(8)");
        knopf[13].setText("sqr");
        knopf[13].setToolTipText("Quadratwurzel, z.B. sqr(9)");
        knopf[14].setText("exp");
        knopf[14].setToolTipText("Exponentialfunktion, z.B. exp(1)");
        knopf[15].setText("ln");
        knopf[15].setToolTipText("Natürlicher Logarithmus, z.B. ln(2)");
        knopf[16].setText("lg");
        knopf[16].setToolTipText("Zehnerlogarithmus, z.B lg(100)");
        knopf[17].setText("det");
        knopf[17].setToolTipText("Determinante, z.B det([1,2;3,4])");
        knopf[18].setText("sin");
        knopf[18].setToolTipText("Sinus, z.B. sin(\u03c0/2) (Bogenmass) " +
        		"bzw. sin(90" + Geopro.grad + ") (Gradmass)");
        knopf[19].setText("cos");
        knopf[19].setToolTipText("Cosinus, z.B. cos(\u03c0/2) (Bogenmass)" +
        		" bzw. cos(90" + Geopro.grad + ") (Gradmass)");
        knopf[20].setText("tan");
        knopf[20].setToolTipText("Tangens, z.B. tan(\u03c0/4) (Bogenmass) " +
        		"bzw. tan(45" + Geopro.grad + ") (Gradmass)");
        knopf[21].setText("asn");
        knopf[21].setToolTipText("Arcussinus, z.B. asn(1) (Bogenmass) bzw." +
        		" asn(1)' (Gradmass)");
        knopf[22].setText("acs");
        knopf[22].setToolTipText("Arcuscosinus, z.B. acs(1) (Bogenmass) " +
        		"bzw. acs(1)' (Gradmass)\");");
        knopf[23].setText("atn");
        knopf[23].setToolTipText("Arcustangens, z.B. atn(1) (Bogenmass) " +
        		"bzw. atn(1)' (Gradmass)\");");
        knopf[24].setText("arc");
        knopf[24].setToolTipText("Winkel ins Bogenmass (auch mit °) verwandeln");
        knopf[25].setText("ang");
        knopf[25].setToolTipText("Winkel ins Gradmass (auch mit ') " +
            "verwandeln");
        knopf[26].setText("inv");
        knopf[26].setToolTipText("Inverse einer Matrix, z.B inv([1,2;3,4]) " +
            "oder [1,2;3,4]^-1");
        knopf[27].setText(sinh);
        knopf[27].setToolTipText("Sinushyperbolicus, z.B. snh(1)");
        knopf[28].setText(cosh);
        knopf[28].setToolTipText("Cosinushyperbolicus, z.B. csh(1)");
        knopf[29].setText(tanh);
        knopf[29].setToolTipText("Tangenshyperbolicus, z.B. tnh(1)");
        knopf[30].setText(asinh);
        knopf[30].setToolTipText("Areasinushyperbolicus, z.B. ash(1)");
        knopf[31].setText(acosh);
        knopf[31].setToolTipText("Areacosinushyperbolicus, z.B. ach(1)");
        knopf[32].setText(atanh);
        knopf[32].setToolTipText("Areatangenshyperbolicus, z.B. ath(0.5)");
        knopf[33].setText("\u03A6");
        knopf[33].setToolTipText("Kumulierte Standard-Normalverteilung, z.B. " +
            "\u03A6(0)");
        knopf[34].setText("\u03A8");
        knopf[34].setToolTipText("Kritische Grenze der stand. " +
            "Normalverteilung, z.B. " +
            "\u03A8(0.5)");
        knopf[35].setText("trp");
        knopf[35].setToolTipText("Transponierte einer Matrix, z.B trp([1,2;3,4])");
        knopf[36].setText("if");
        knopf[36].setToolTipText("Bedingung, z.B. if(a<b,1,2)");
        knopf[37].setText("≡");
        knopf[37].setToolTipText("Gleichheit testen, z.B. a≡b");
        knopf[38].setText("<");
        knopf[38].setToolTipText("Kleiner testen, z.B. a<b");
        knopf[39].setText(">");
        knopf[39].setToolTipText("Grösser testen, z.B. a>b");
        knopf[40].setText("¬");
        knopf[40].setToolTipText("Negation testen, z.B. ¬(a>0)");
        knopf[41].setText("∧");
        knopf[41].setToolTipText("Konjunktion, z.B. (a>0)∧(a<1)");
        knopf[42].setText("∨");
        knopf[42].setToolTipText("Disjunktion, z.B. (a<0)∨(a>1)");
        knopf[43].setText("⊻");
        knopf[43].setToolTipText("Kontravalenz, z.B. (a>0)⊻(b>0)");
        knopf[44].setText("→");
        knopf[44].setToolTipText("Implikation, z.B. (a>0)→(b>0)");

        fKnopf[0].setText("null");
        fKnopf[0].setToolTipText("Berechnet Nullstelle einer Funktion mit" +
        		" Startwert, z.B.: null(x^2-3,1)");
        fKnopf[1].setText("sum");
        fKnopf[1].setToolTipText("Berechnet Summe von Funktionswerten von " +
        		"ganzzahligen x-Werten, z.B.: sum(x^2,1,3)");
        fKnopf[2].setText("lim");
        fKnopf[2].setToolTipText("Berechnet Grenzwert an einer Stelle, z.B.: " +
                "lim((x^2-1)/(x-1),1)");
        fKnopf[3].setText("dif");
        fKnopf[3].setToolTipText("Berechnet 1. Ableitung an einer Stelle, " +
                "z.B.: dif(x^2,3)");
        fKnopf[4].setText("dif2");
        fKnopf[4].setToolTipText("Berechnet 2. Ableitung an einer Stelle, " +
                "z.B.: dif2(x^2,3)");
        fKnopf[5].setText("int");
        fKnopf[5].setToolTipText("Berechnet best. Integral zwischen Grenzen, " +
                "z.B.: int(x^2,1,3)");
        fKnopf[6].setText("Simp");
        fKnopf[6].setToolTipText("Vereinfacht (univariates) Polynom oder " +
        		"Bruchterm, z.B.: Simp(x^4-1)^5)");
        fKnopf[7].setText("Faktor");
        fKnopf[7].setToolTipText("Faktorisiert (univariates) Polynom, z.B.: " +
                "Faktor(x^4-1)");                        
        fKnopf[8].setText("Null");
        fKnopf[8].setToolTipText("Bestimmt Nullstellen eines (univariaten) " +
        		"Polynoms bzw. Bruchterms, z.B.: Null(x^3-2x^2-5x+6)");
        fKnopf[9].setText("Dif");
        fKnopf[9].setToolTipText("Differenziert (univariates) Polynom bzw. " +
        		"Bruchterm nach x, z.B.: Dif(2x^3-4x+5)");
        fKnopf[10].setText("Int");
        fKnopf[10].setToolTipText("Integriert (univariates) Polynom nach x, " +
        		"z.B.: Int(2x^3-4x+5)");
        fKnopf[11].setText("Eval");
        fKnopf[11].setToolTipText("Berechnet Wert eines (univariaten) " +
        		"Polynoms bzw. Bruchterms, z.B.: Eval(x^2,3)");

        // Only mode 0 shows every grid button; mode 1 shows 36 to 44, and the other modes only
        // enable theirs. Because the constructor creates the grid hidden, a grid button becomes
        // visible only after one of these branches has shown it.
        for(int i = 0; i <= 44; i++){
            knopf[i].setEnabled(true);
            knopf[i].setVisible(true);
        }// for i
        for(int i = 0; i <= 11; i++) {
            fKnopf[i].setEnabled(true);
            fKnopf[i].setVisible(true);
        }// for i

        if(arkus != null) {
            arkus.setText("'");
            arkus.setToolTipText("Bogenmass in Gradmass umwandeln, z.B. \u03c0'");
          arkus.setEnabled(true);
        }
        if(grad != null) {
          grad.setText("" + Geopro.grad);
          grad.setToolTipText("Gradmass in Bogenmass umwandeln, z.B. " +
                  "45" + Geopro.grad);
          grad.setEnabled(true);
        }
        if(fakultaet != null) {
          fakultaet.setText("!");
          fakultaet.setToolTipText("Berechnet Fakultää einer natürlichen " +
              "Zahl, z.B. 5!");
          fakultaet.setEnabled(true);
        }
        if(binomial != null) {
            binomial.setText("\u2193");
            binomial.setToolTipText("Berechnet Binomialkoeffizienten n:k, " +
            		"z.B. 5\u21933");
            binomial.setEnabled(true);
        }

        break;
      case 1 :// gZahlen
        knopf[0].setText("()");
        knopf[0].setToolTipText("Klammern für Terme");
        knopf[2].setText("+");
        knopf[2].setToolTipText("Addition, z.B. 123+987 bzw. 123/456+987/456");
        knopf[3].setText("–");
        knopf[3].setToolTipText("Subtraktion, z.B. 987–123 bzw. 987/456–123/456");
        knopf[4].setText("·");
        knopf[4].setToolTipText("Multiplikation, z.B. 123·98 bzw. 123/456·987/456");
        knopf[5].setText("/");
        knopf[5].setToolTipText("Division, z.B. 987/123 bzw. 987/456 // 123/456");
        knopf[6].setText("^");
        knopf[6].setToolTipText("Potenzieren, z.B. 9^123");
        knopf[7].setText("div");
        knopf[7].setToolTipText("Ganzzahldivision, z.B. " +
        		"div(9^123,4)");
        knopf[8].setText("mod");
        knopf[8].setToolTipText("Rest einer Ganzzahldivision, z.B. mod(9^123,4)");
        knopf[9].setText("abs");
        knopf[9].setToolTipText("Absolutbetrag, z.B. abs(-123456789)");
        knopf[10].setText("rnd");
        knopf[10].setToolTipText("Gerundete Ganzzahl, z.B. rnd(123.456)");
        knopf[11].setText("qua");
        knopf[11].setToolTipText("Quadrieren, z.B. qua(123456789)");
        knopf[12].setText("kub");
        knopf[12].setToolTipText("Dritte Potenz, z.B. kub(123456789)");
        knopf[13].setText("Prim");
        knopf[13].setToolTipText("Primzahltest, z.B. Prim(987654321)");
        knopf[14].setText("Pfz");
        knopf[14].setToolTipText("Primfaktorzerlegung, z.B. Pfz(987654321)]");
        knopf[15].setText("ggT");
        knopf[15].setToolTipText("Primzahltest, z.B. Prim(987654321)");
        knopf[16].setText("kgV");
        knopf[16].setToolTipText("Primfaktorzerlegung, z.B. Pfz(987654321)]");
        knopf[17].setText("GF");
        knopf[17].setToolTipText("Galois-Feld Zp, z.B. GF(7)");
        knopf[36].setText("if");
        knopf[36].setToolTipText("Bedingung, z.B. if(a<b,1,2)");
        knopf[37].setText("≡");
        knopf[37].setToolTipText("Gleichheit testen, z.B. a≡b");
        knopf[38].setText("<");
        knopf[38].setToolTipText("Kleiner testen, z.B. a<b");
        knopf[39].setText(">");
        knopf[39].setToolTipText("Grösser testen, z.B. a>b");
        knopf[40].setText("¬");
        knopf[40].setToolTipText("Negation testen, z.B. ¬(a>0)");
        knopf[41].setText("∧");
        knopf[41].setToolTipText("Konjunktion, z.B. (a>0)∧(a<1)");
        knopf[42].setText("∨");
        knopf[42].setToolTipText("Disjunktion, z.B. (a<0)∨(a>1)");
        knopf[43].setText("⊻");
        knopf[43].setToolTipText("Kontravalenz, z.B. (a>0)⊻(b>0)");
        knopf[44].setText("→");
        knopf[44].setToolTipText("Implikation, z.B. (a>0)→(b>0)");
        // Mode 1 enables 0 to 17 except 1, which it leaves unlabeled, and then the comparison and
        // logic buttons 36 to 44.
        for(int i = 0; i <= 17; i++) 
            if(i!=1)
              knopf[i].setEnabled(true);
        for(int i = 36; i <= 44; i++){
            knopf[i].setEnabled(true);
            knopf[i].setVisible(true);
        }// for i
        // In mode 1 the grad button is labelled '…', and actionPerformed inserts '…' in every mode
        // other than 0.
        if(grad != null) {
          grad.setText("…");
          grad.setToolTipText("Bruchzahl in Dezimalzahl verwandeln, z.B. 355/113…5");
          grad.setEnabled(true);
        }
        fakultaet.setText("!");
        fakultaet.setToolTipText("Berechnet Fakultää einer natürlichen Zahl, z.B. 100!");
        fakultaet.setEnabled(true);
        binomial.setText("\u2193");
        binomial.setEnabled(true);
        binomial.setToolTipText("Berechnet Binomialkoeffizienten n\u2193k, z.B. 100\u219350");
        binomial.setEnabled(true);
        break;
      case 2 :// RZahlen
        knopf[0].setText("()");
        knopf[0].setToolTipText("Klammern für Terme");
        knopf[2].setText("+");
        knopf[2].setToolTipText("Addition, z.B. 3+4i) + 5-6i");
        knopf[3].setText("–");
        knopf[3].setToolTipText("Subtraktion, z.B. 987–123 bzw. 987/456–123/456");
        knopf[4].setText("·");
        knopf[4].setToolTipText("Multiplikation, z.B. 123·98 bzw. 123/456·987/456");
        knopf[5].setText("/");
        knopf[5].setToolTipText("Division, z.B. 987/123 bzw. 987/456 // 123/456");
        knopf[6].setText("^");
        knopf[6].setToolTipText("Potenzieren, z.B. 9^123");
        knopf[7].setText("Dez");
        knopf[7].setToolTipText("Legt Zahl der Dezimalstellen fest, z.B. Dez(10)");
        knopf[9].setText("abs");
        knopf[9].setToolTipText("Absolutbetrag, z.B. abs(-1.23) bzw. abs([1,2,3])");
        knopf[10].setText("rnd");
        knopf[10].setToolTipText("Gerundete Ganzzahl, z.B. rnd(4.5)");
        knopf[11].setText("qua");
        knopf[11].setToolTipText("Quadrieren, z.B. qua(7)");
        knopf[12].setText("kub");
        knopf[12].setToolTipText("Dritte Potenz, z.B. kub(8)");
        knopf[13].setText("sqr");
        knopf[13].setToolTipText("Quadratwurzel, z.B. sqr(9)");
        knopf[14].setText("exp");
        knopf[14].setToolTipText("Exponentialfunktion, z.B. exp(1)");
        knopf[15].setText("ln");
        knopf[15].setToolTipText("Natürlicher Logarithmus, z.B. ln(2)");
        knopf[16].setText("lg");
        knopf[16].setToolTipText("Zehnerlogarithmus, z.B lg(100)");
        knopf[18].setText("sin");
        knopf[18].setToolTipText("Sinus, z.B. sin(\u03c0/2) (Bogenmass) " +
        		"bzw. sin(90" + Geopro.grad + ") (Gradmass)");
        knopf[19].setText("cos");
        knopf[19].setToolTipText("Cosinus, z.B. cos(\u03c0/2) (Bogenmass) " +
        		"bzw. cos(90" + Geopro.grad + ") (Gradmass)");
        knopf[20].setText("tan");
        knopf[20].setToolTipText("Tangens, z.B. tan(\u03c0/4) (Bogenmass) " +
        		"bzw. tan(45" + Geopro.grad + ") (Gradmass)");
        knopf[21].setText("asn");
        knopf[21].setToolTipText("Arcussinus, z.B. asn(1) (Bogenmass) bzw. " +
        		"asn(1)' (Gradmass)");
        knopf[22].setText("acs");
        knopf[22].setToolTipText("Arcuscosinus, z.B. acs(1) (Bogenmass) " +
        		"bzw. acs(1)' (Gradmass)\");");
        knopf[23].setText("atn");
        knopf[23].setToolTipText("Arcustangens, z.B. atn(1) (Bogenmass) " +
        		"bzw. atn(1)' (Gradmass)\");");
        knopf[24].setText("arc");
        knopf[24].setToolTipText("Winkel ins Bogenmass (auch mit °) verwandeln");
        knopf[25].setText("ang");
        knopf[25].setToolTipText("Winkel ins Gradmass (auch mit ') " +
            "verwandeln");
        // Mode 2 enables 0 to 25 except 1, 8 and 17, the indices it leaves unlabeled.
        for(int i = 0; i <= 25; i++) 
            if(i!=1 && i!=8 && i!=17)
              knopf[i].setEnabled(true);
        if(arkus != null) {
            arkus.setText("'");
            arkus.setToolTipText("Bogenmass in Gradmass umwandeln, z.B. \u03c0'");
          arkus.setEnabled(true);
        }
        if(grad != null) {
          grad.setText("" + Geopro.grad);
          grad.setToolTipText("Gradmass in Bogenmass umwandeln, z.B. 45" + Geopro.grad);
          grad.setEnabled(true);
        }
        // In mode 2 fakultaet inserts '…' instead of '!', matching the modus check in
        // actionPerformed, and binomial stays disabled.
        if(fakultaet != null) {
          fakultaet.setText("…");
          fakultaet.setToolTipText("Bestimmt Anzahl Dezimalstellen zwischen 0 und 1000, z.B. \u03c0…100");
          fakultaet.setEnabled(true);
        }
        break;
      case 3 :// CZahlen
        knopf[0].setText("()");
        knopf[0].setToolTipText("Klammern für Terme");
        knopf[2].setText("+");
        knopf[2].setToolTipText("Addition, z.B. 3+4i) + 5-6i");
        knopf[3].setText("–");
        knopf[3].setToolTipText("Subtraktion, z.B. 987–123 bzw. 987/456–123/456");
        knopf[4].setText("·");
        knopf[4].setToolTipText("Multiplikation, z.B. 123·98 bzw. 123/456·987/456");
        knopf[5].setText("/");
        knopf[5].setToolTipText("Division, z.B. 987/123 bzw. 987/456 // 123/456");
        knopf[6].setText("^");
        knopf[6].setToolTipText("Potenzieren, z.B. 9^123");
        knopf[9].setText("abs");
        knopf[9].setToolTipText("Absolutbetrag, z.B. abs(3+4i))");
        knopf[10].setText("kon");
        knopf[10].setToolTipText("Konjugierte Zahl, z.B kon(3+4i");
        knopf[11].setText("qua");
        knopf[11].setToolTipText("Quadrieren, z.B. qua(3+4i)");
        knopf[12].setText("inv");
        knopf[12].setToolTipText("Inverse einer Matrix, z.B inv(3+4i");
        knopf[13].setText("sqr");
        knopf[13].setToolTipText("Quadratwurzel, z.B. sqr(3+4i)");
        knopf[14].setText("exp");
        knopf[14].setToolTipText("Exponentialfunktion, z.B. exp(3+4i)");
        knopf[15].setText("ln");
        knopf[15].setToolTipText("Natürlicher Logarithmus, z.B. ln(3+4i)");
        knopf[18].setText("sin");
        knopf[18].setToolTipText("Sinus, z.B. sin(\u03c0/2) (Bogenmass) " +
        		"bzw. sin(90" + Geopro.grad + ") (Gradmass)");
        knopf[19].setText("cos");
        knopf[19].setToolTipText("Cosinus, z.B. cos(\u03c0/2) (Bogenmass) " +
        		"bzw. cos(90" + Geopro.grad + ") (Gradmass)");
        knopf[20].setText("tan");
        knopf[20].setToolTipText("Tangens, z.B. tan(\u03c0/4) (Bogenmass) " +
        		"bzw. tan(45" + Geopro.grad + ") (Gradmass)");
        knopf[21].setText("asn");
        knopf[21].setToolTipText("Arcussinus, z.B. asn(1) (Bogenmass) bzw. " +
        		"asn(1)' (Gradmass)");
        knopf[22].setText("acs");
        knopf[22].setToolTipText("Arcuscosinus, z.B. acs(1) (Bogenmass) " +
        		"bzw. acs(1)' (Gradmass)\");");
        knopf[23].setText("atn");
        knopf[23].setToolTipText("Arcustangens, z.B. atn(1) (Bogenmass) " +
        		"bzw. atn(1)' (Gradmass)\");");
        knopf[24].setText("arg");
        knopf[24].setToolTipText("Argument, z.B. arg(3+4i)");
        knopf[27].setText(sinh);
        knopf[27].setToolTipText("Sinushyperbolicus, z.B. snh(1)");
        knopf[28].setText(cosh);
        knopf[28].setToolTipText("Cosinushyperbolicus, z.B. csh(1)");
        knopf[29].setText(tanh);
        knopf[29].setToolTipText("Tangenshyperbolicus, z.B. tnh(1)");
        knopf[30].setText(asinh);
        knopf[30].setToolTipText("Areasinushyperbolicus, z.B. ash(1)");
        knopf[31].setText(acosh);
        knopf[31].setToolTipText("Areacosinushyperbolicus, z.B. ach(1)");
        knopf[32].setText(atanh);
        knopf[32].setToolTipText("Areatangenshyperbolicus, z.B. ath(0.5)");
        knopf[33].setText("cis");
        knopf[33].setToolTipText("cis-Form umwandeln, z.B. cis(270°)");
        // Mode 3 enables 0 to 33 but skips 1, 7, 8, 16, 17, 25 and 26, exactly the indices this
        // case leaves unlabeled.
        for(int i = 0; i <= 33; i++)
          if(i!=1 && i!=7 && i!=8 && i!=16 && i!=17 && i!=25 && i!=26 )
            knopf[i].setEnabled(true);
        if(arkus != null) {
            arkus.setText("'");
            arkus.setToolTipText("Bogenmass in Gradmass umwandeln, z.B. \u03c0'");
          arkus.setEnabled(true);
        }
        if(grad != null) {
          grad.setText("" + Geopro.grad);
          grad.setToolTipText("Gradmass in Bogenmass umwandeln, z.B. 45" + Geopro.grad);
          grad.setEnabled(true);
        }
        break;
      case 4 :// Polynome
        knopf[0].setText("()");
        knopf[0].setToolTipText("Klammern für Terme");
        knopf[2].setText("+");
        knopf[2].setToolTipText("Addition, z.B. 123+987 bzw. 123/456+987/456");
        knopf[3].setText("–");
        knopf[3].setToolTipText("Subtraktion, z.B. 987–123 bzw. 987/456–123/456");
        knopf[4].setText("·");
        knopf[4].setToolTipText("Multiplikation, z.B. 123·98 bzw. 123/456·987/456");
        knopf[5].setText("/");
        knopf[5].setToolTipText("Division, z.B. 987/123 bzw. 987/456 // 123/456");
        knopf[6].setText("^");
        knopf[6].setToolTipText("Potenzieren (auch mit \" oder control), z.B. 9^123");
        knopf[7].setText("div");
        knopf[7].setToolTipText("Ganzzahldivision, z.B. div(2^10,3)");
        knopf[8].setText("mod");
        knopf[8].setToolTipText("Rest einer Ganzzahldivision, z.B. mod(2^10,3)");
        fKnopf[9].setText("Dif");
        fKnopf[9].setToolTipText("Differenziert Polynom nach einer " +
        		"Variablen, z.B.: Dif(ax^2+bx,a)");
        fKnopf[10].setText("Int");
        fKnopf[10].setToolTipText("Integriert Polynom nach einer Variablen, " +
                "z.B.: Int(ax^2+bx,a)");
        // Mode 4 uses only grid buttons 0 to 8, without 1, and function buttons 9 and 10. It
        // relabels those two for differentiating and integrating with respect to a named variable.
        for(int i = 0; i <= 8; i++) 
            if(i!=1)
              knopf[i].setEnabled(true);
        for(int i = 9; i <= 10; i++) 
          if(i!=1)
            fKnopf[i].setEnabled(true);
        break;
      default :
    }// switch

  }// aktualisieren;

  /*******************************************************
   * Innere Klasse für Eingabe-Tastatur.
   */
  class Eingabelauscher implements KeyListener {
    /**
     * Only keyTyped passes zustand 0, and calls from keyPressed carry 1 and change nothing. The
     * rewriting therefore acts on the typed character, where setKeyChar and consume change what
     * the text field inserts.
     */
    void tastenDruck(KeyEvent ereignis, int zustand) {
      if(zustand == 0) {
        char            c = ereignis.getKeyChar();
        if(c != '^') flex = false;
        // An asterisk becomes the middle dot before the field inserts it, so typed multiplication
        // matches the · button.
        if(c == '*') ereignis.setKeyChar('·');
          else 
          if(c == '^') 
            if(flex) {
              // Worked example: typing ^ three times yields ^^. The first is kept and sets flex,
              // the second is consumed and clears it, and the third is kept again.
              ereignis.consume();
              flex = false;
            }
            else flex = true;
          else if(c == '$') {
            // '$' never reaches the field: it is consumed and evaluation runs at once, as if
            // Eingabe had been pressed.
            ereignis.consume();
            ausgabe();
        }
      }
    }// tastenDruck

    public void keyTyped(KeyEvent k) {
      tastenDruck(k, 0);
    }

    public void keyPressed(KeyEvent k) {
      tastenDruck(k, 1);
    }

    public void keyReleased(KeyEvent k) {
    }
  }// class Eingabelauscher

  /*******************************************************
   * Die Eingabe wird je nach Modus ausgewertet,
   * als Term mit bzw. ohne Variablen-/Funktionsnamen.
   */
  void ausgabe() {
    // Geopro.form is saved and forced to 0 for the evaluation, then restored at the end of the
    // method.
    int             form = Geopro.form;
    Geopro.form = 0;
    String          aus = "", modusEin;
    String          ein = eingabeFeld.getText();

    // Empty input does nothing apart from restoring Geopro.form.
    if(ein.length() > 0) {// nicht leer
      StringTokenizer st = new StringTokenizer(ein, "\u2190");
      ein = st.nextToken();
      // All blanks are removed, so "3 + 4" and "3+4" evaluate alike.
      ein = ein.replaceAll(" ","");
      modusEin = ein;
      // Modes other than 0 wrap the input in a mode function; for example, input 1/3 in mode 2
      // becomes RZ(1/3).
      switch(modus) {
        case 0 : modusEin = ein; break;
        case 1 : modusEin = "GZ(" + ein + ")";
          break;
        case 2 : modusEin = "RZ(" + ein + ")";
          break;
        case 3 : modusEin = "CZ(" + ein + ")";
          break;
        case 4 : modusEin = "Poly(" + ein + ")";
          break;
      }// switch
      String z = "";
      // A chosen variable takes precedence over a chosen function. funktion is consulted only
      // while variable shows its heading at index 0.
      if(variable.getSelectedIndex() > 0) {
        z = variable.getSelectedItem().toString();
        if(modus<=3) {
          // A first character from f to z appends AlgebraFenster.zuweisung and the name to the
          // wrapped form; for example, mode 1 input 2^10 with x chosen gives GZ(2^10), the
          // assignment and x. U to Z append it to the unwrapped input. Any other character leaves
          // ein unchanged, and modusEin then becomes that unwrapped input. In mode 4 the selection
          // is ignored.
          if(z.charAt(0) >= 'f' && z.charAt(0) <= 'z')
              ein = modusEin + AlgebraFenster.zuweisung + z.charAt(0);
            else if(z.charAt(0) >= 'U' && z.charAt(0) <= 'Z')
            ein = ein + AlgebraFenster.zuweisung + z.charAt(0);
          // modusEin now holds exactly what is evaluated, replacing the wrapped form built above.
          modusEin = ein;
        }
   }
      else if(funktion.getSelectedIndex() > 0) {
          // Function names F to J get the assignment appended to the unwrapped input. funktion is
          // enabled only in mode 0, where ein and modusEin are the same text.
          z = funktion.getSelectedItem().toString();
        if(z.charAt(0) >= 'F' && z.charAt(0) <= 'J') {
          ein = ein + AlgebraFenster.zuweisung + z.charAt(0);
          modusEin = ein;
        }
      }
      // Stored before evaluation, so kopieren and letzte can reinsert the input even when it
      // fails.
      einText = ein;
      Geopro.kompakt=kompakt.isSelected();
      // The result is a string, and a failure is recognised only by that string containing
      // Geopro.falsch.
      aus = Skalar.casWert(modusEin, Geopro.exakt, false,true);
      if( aus.contains(Geopro.falsch)) {
        eingabeFeld.setForeground(Color.red);
          eingabeFeld.setText(ein + " " + Geopro.falsch);
          // On failure the input stays in the field in red with the marker appended. Only the
          // input part is selected, so the next keystroke overwrites it but not the marker.
          eingabeFeld.select(0, ein.length());// alles markieren
          Geopro.beep();
      }
      else {
        eingabeFeld.setForeground(Color.magenta);
          eingabeFeld.setText("");
          ausgabeFeld.append(aus + "\n");
          // After success both pickers return to their headings, so the next input gets no
          // assignment unless one is chosen again.
          variable.setSelectedIndex(0);
          funktion.setSelectedIndex(0);
      }// else
      // JTextComponent.select clamps positions to the text length, so while the log is shorter
      // than 1000 characters this moves the caret, and the view, to its end.
      ausgabeFeld.select(1000, 1000);
      eingabeFeld.requestFocus();
    }// nicht leer
    Geopro.form = form;
  }// ausgabe;

  /*******************************************************
   * Mögliche Auswahl im Ausgabefeld wird in Eingabezeile kopiert.
   * Bei Bruchtermen muss man Leerzeichen im Ausgabetext löschen!
   */
  void kopieren() {
    // Selection offsets come from the output area. With no selection s1 equals s2, and sub is
    // empty.
    String          aus      = ausgabeFeld.getText();
    int             s1 = ausgabeFeld.getSelectionStart();
    int             s2 = ausgabeFeld.getSelectionEnd();
    String          sub = aus.substring(s1,s2);;

    // Blanks and Multinom.pkt are stripped from the copied text before insertion.
    sub = sub.replace(" ","");
    sub = sub.replace(Multinom.pkt,"");
    // A non-empty selection is inserted with the caret placed after it; otherwise the last
    // evaluated input einText is inserted.
    if(Math.abs(s2-s1)>0) einsetzen(sub,sub.length());
      else einsetzen(einText,einText.length());
    eingabeFeld.requestFocus();
  }// kopieren;

  /*******************************************************
   * Letzte Eingabe wird in Eingabezeile kopiert.
   */
  void letzte() {
    // Replaces the input line's selection, or inserts at the caret when there is none, with
    // einText and puts the caret right after it. The result is the same as einsetzen(einText,
    // einText.length()).
    String          ein      = eingabeFeld.getText();
    int             s1 = eingabeFeld.getSelectionStart();
    int             s2 = eingabeFeld.getSelectionEnd();
    String          ein1= ein.substring(0, s1);
    String          ein2= ein.substring(s2);

    eingabeFeld.setText(ein1 + einText + ein2);
    eingabeFeld.setCaretPosition(s1 + einText.length());
    eingabeFeld.requestFocus();
  }// letzte;

  /*******************************************************
   * Text wird eingesetzt und Cursorposition neu festgelegt.
   * @param txt einzufügender Text
   * @param add zu addierende Cursorposition.
   */
  void einsetzen(String txt, int add) {
      // Selection start and end give the span that txt replaces. With no selection both equal the
      // caret, so txt is inserted there.
      String           ein= eingabeFeld.getText();
      int          s1   = eingabeFeld.getSelectionStart();
      int          s2   = eingabeFeld.getSelectionEnd();
      String           ein1= ein.substring(0, s1);
      String           ein2= ein.substring(s2);
      eingabeFeld.setText(ein1 + txt + ein2);
      // The caret goes add characters past the start of the inserted text, which lets templates
      // place it inside brackets. For example, einsetzen("null(,)", 5) on an empty line leaves the
      // caret at 5, right after "null(".
      eingabeFeld.setCaretPosition(s1 + add);
      eingabeFeld.requestFocus();
  }// einsetzen;

  /*******************************************************
   * Bei den Rechnertasten wird jeweils zum bewegten Objekt verzweigt.
   * @param e    ActionEvent e
   */
  public void actionPerformed(ActionEvent e) {
      // Compares the event source with each component in turn, and the first match handles the
      // event.
      Object     obj   = e.getSource();
      if(obj == stellen) {
        int       stelle= Geopro.stellen;
        // exakt is cleared first, so only the exakt item at index 7 leaves it set. That item keeps
        // the previous Geopro.stellen.
        Geopro.exakt = false;
        int       wahl  = stellen.getSelectedIndex();
        // Example: choosing "10 Stellen" (index 6) after 2 places sets stellen to 10, which
        // differs from 2, so Geopro.unsauber runs. Choosing "exakt" changes no place count and
        // skips that call.
        switch(wahl) {
          case 6: Geopro.stellen = 10; break;
          case 7: Geopro.exakt = true; break;
          default: Geopro.stellen = wahl;
        }// switch
        // Keeps the Infoleiste choice in step with this one, using the same index, whenever that
        // box exists.
        if(Infoleiste.zahlWahl != null) Infoleiste.zahlWahl.setSelectedIndex(wahl);
        if(Geopro.stellen != stelle) Geopro.unsauber();
      }// stellen
      else if(obj == math) {
        // The mode is the selected index, and aktualisieren relabels and enables the buttons for
        // it at once.
        modus = math.getSelectedIndex();
        aktualisieren();
      }// modus
      else if(obj == arkus) {einsetzen("'", 1);
      }// ' 
      else if(obj == grad) {
        // Mode 0 inserts Geopro.grad, and every other mode inserts '…'.
        if(modus==0) einsetzen("" + Geopro.grad, 1);
        else einsetzen("…",1);
      }// Grad/ganzzahliger Bruch 
      else if(obj == fakultaet) {
          // Mode 2 inserts '…' for the number of decimal places, and the other modes insert '!'.
          if(modus == 2) einsetzen("…", 1);// Dezimalstellen
          	else 	einsetzen("!", 1);
      }// fakultaet
      else if(obj == binomial) einsetzen("\u2193", 1);
      else if(obj == griechen){// Sonderzeichen
          // Inserts the chosen item itself, a single character, so the caret moves on by 1.
          String gr = griechen.getSelectedItem().toString();
            einsetzen(gr,1);
      }
      else if(obj == last) {
        // Clears the whole input line, not just its last character.
        eingabeFeld.setText("");
      }// last
      else if(obj == ablage) {
        String aus = "",zeile;
        String ein = ausgabeFeld.getText();
        // The output is split into pieces at Geopro.cr and also at backslash, '#' and tab, and
        // each piece is handled as a line.
        StringTokenizer st = new StringTokenizer(ein,Geopro.cr+"\\#\t");
        while(st.hasMoreTokens()) {
          zeile = st.nextToken();
          // Each line is cut at '=', '≈' or '➤', and its first piece, trimmed, is kept with a line
          // break; "x = 5" becomes "x".
          StringTokenizer zt = new StringTokenizer(zeile,"=\u2248\u27a4");
          // A line made only of those characters yields no token, so it is appended as it is,
          // without an added line break.
          if(zt.hasMoreTokens())
            zeile = zt.nextToken().trim() + Geopro.cr;
          aus += zeile;
        }//while
        // Appends the collected text to the input area of the algebra window held by
        // Geopro.algebraFenster.
        Geopro.algebraFenster.algebraEingabe.append(aus);
      }// Ablage
      else if(obj == kopie) 
        kopieren();

      else if(obj == loeschen) {
        // Reset restores variable terms to the empty state the constructor gives them. It marks
        // vectors with "?", which Terme skips just like empty terms, and it keeps function terms.
        for(int i=0; i<Geopro.varzahl; i++)
          Geopro.zahlterm[i]= new Zahlterm(-1,"");
        for(int i=0; i<Geopro.vekzahl; i++)
          Geopro.vekTerm[i]= "?";
        ausgabeFeld.append("Alle Variablen wurden gelöscht!\n");
        return;
      }// Löschen

      else if(obj == abbrechen) 
          Geopro.rechnerFenster.setVisible(false);
      else if(obj == clear) 
          {ausgabeFeld.setText("");
      }// clear
      else if(obj == termieren) {
          String          ter      = "";
          // a to d come from Geopro value fields and always pass through Skalar.runde with
          // argument 2, even when no term uses them.
          ter = "a = " + Skalar.runde(Geopro.aWert,2) + "\n";
          ter += "b = " + Skalar.runde(Geopro.bWert,2) + "\n";
          ter += "c = " + Skalar.runde(Geopro.cWert,2) + "\n";
          ter += "d = " + Skalar.runde(Geopro.dWert,2) + "\n";
          // Only non-empty terms that are not "?" are listed, each as "name = term". The name is
          // the character at the same index in varterm, funterm or vekterm.
          for(int i = 0; i < Geopro.varzahl; i++){
              if(Geopro.zahlterm[i].term.length() > 0 &&
              		!Geopro.zahlterm[i].term.equals("?"))
                  ter = ter + Geopro.varterm.charAt(i) + " = " +
                  		Geopro.zahlterm[i].term + "\n";
          }
          for(int i = 0; i < Geopro.funzahl; i++){
              if(Geopro.funkTerm[i].length() > 0 &&
              		!Geopro.funkTerm[i].equals("?"))
              ter = ter + Geopro.funterm.charAt(i) + " = " +
              		Geopro.funkTerm[i] + "\n";
          }
          for(int i = 0;i < Geopro.vekzahl; i++){
              if(Geopro.vekTerm[i].length() > 0 &&
              		!Geopro.vekTerm[i].equals("?"))
              ter = ter + Geopro.vekterm.charAt(i) + " = " +
              		Geopro.vekTerm[i] + "\n";
          }
          ausgabeFeld.append(ter);
          return;
      }// Term
      else if((obj == protokollieren) || (obj == eingabeFeld)) 
          ausgabe();
      else if(obj == fKnopf[0]) // Nullstelle
          einsetzen("null(,)", 5);
      else if(obj == fKnopf[1]) // Σ x
          einsetzen("sum(,,)", 4);
      else if(obj == fKnopf[2]) // lim
          einsetzen("lim(,)", 4);
      else if(obj == fKnopf[3]) // dif
    	    einsetzen("dif(,)", 4);
      else if(obj == fKnopf[4]) // dif2
        einsetzen("dif2(,)", 5);
      else if(obj == fKnopf[5]) // int
    	    einsetzen("int(,,)", 4);
      else if(obj == fKnopf[6]) // Simp
  	      einsetzen("Simp()", 5);
      else if(obj == fKnopf[7]) // Faktor
          einsetzen("Faktor()", 7);
      else if(obj == fKnopf[8]) // Null
          einsetzen("Null()", 5);
      else if(obj == fKnopf[9]) // Dif
          einsetzen("Dif()", 4);
      else if(obj == fKnopf[10]) // Int
          einsetzen("Int()", 4);
      else if(obj == fKnopf[11]) // Eval
          einsetzen("Eval()", 5);
      else 
        for(int i = 0; i < 46; i++){
            // Inserts the button's current label. The loop index, not the label, decides which
            // brackets are added and where the caret goes.
            if(obj == knopf[i]) {
                String k = knopf[i].getText();
                // On Geopro.osTyp 1 the hyperbolic buttons insert the platform-specific names held
                // in the fields.
                if(Geopro.osTyp==1)
                  switch(i){
                  case 27: k=sinh;break;   
                  case 28: k=cosh;break;   
                  case 29: k=tanh;break;   
                  case 30: k=asinh;break;   
                  case 31: k=acosh;break;   
                  case 32: k=atanh;break;   
                }
                // Buttons 9 to 36 always get "()" appended. Buttons 7 and 8 get it only in modes
                // 1, 2 and 4, where they carry div, mod or Dez; in mode 0 they are • and × and are
                // inserted bare.
                if((modus==1||modus==2||modus==4)&&(i==7||i==8))
                  k+="()";
                else if(i>=9 && i<=36) k+="()";
                String ein= eingabeFeld.getText();
                int s1 = eingabeFeld.getSelectionStart();
                int s2 = eingabeFeld.getSelectionEnd();
                String ein1= ein.substring(0, s1);
                String ein2= ein.substring(s2);
                // Example: with "2+" and the caret at 2, pressing sqr (index 13) gives "2+sqr()"
                // with the caret at 2 + 5 − 1 = 6, between the brackets. Pressing + (index 2)
                // gives "2++" with the caret at 3.
                eingabeFeld.setText(ein1 + k + ein2);
                // Bei Funktionen und Klammern steht der Cursor zwischen den Klammern
                if( (i>=0 && i<=1) || (i >= 9 && i <= 36))
                    eingabeFeld.setCaretPosition(s1 + k.length() - 1);
                else if( (modus==1||modus==2||modus==4)&&(i==7||i==8))
                    eingabeFeld.setCaretPosition(s1 + k.length() - 1);
                else if( i == 45)
                  eingabeFeld.setCaretPosition(s1 + k.length() - 2);
                else eingabeFeld.setCaretPosition(s1 + k.length());
                // Gives focus back to the input line so typing can go on right after the click.
                eingabeFeld.requestFocus();
            }// if
        }// for
  }// actionPerformed;

}// class Rechner

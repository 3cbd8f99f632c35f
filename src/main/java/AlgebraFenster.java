/*
 * Builds the Swing window of an algebra editor: an input text area, an output pane, a help pane
 * listing example commands, and a left column of buttons that insert command names at the caret.
 * Interpretation runs on a background Lauf thread: laufen starts one only when none is stored,
 * allesInterpretieren splits the input into tokens, passes each to Skalar.casWert and writes the
 * results as text, HTML or LaTeX according to Geopro.form, and stoppen sets the static abbruch
 * flag that the loop polls. Geopro.dimension chooses between standalone mode (dimension 1, with
 * its own menu bar and file handling through Ablage) and attached mode, where the input can be
 * carried into the current construction. This choice is read in the constructor and again in the
 * close, drop and action handlers. Settings shared with the rest of the program live in static
 * fields here and in Geopro, such as form, stellen, kompakt, zerlegt and algebraFenster.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * The buttons, check boxes, combo boxes and menu items created in the constructor register this
 * frame as their ActionListener, so actionPerformed is the one dispatch point; it tells sources
 * apart by comparing object identity.
 */
class AlgebraFenster extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the running interpreter thread, or null when none runs; laufen starts a thread only
	 * while this is null, and both Lauf.run and stoppen set it back to null.
	 */
	static Lauf lauf;
	//Layout
	JPanel pan = new JPanel(new BorderLayout());
	/**
	 * Menu bar and menus are only created in standalone mode (Geopro.dimension 1), so in attached
	 * mode these fields stay null.
	 */
	JMenuBar balken;
	// Menues
	JMenu ablage;
	JMenu bearbeiten;
	JMenu anageo;
	// Ablage
	JMenuItem neu;
	JMenuItem oeffnen;
	JMenuItem letzte;
	JMenuItem speichern;
	JMenuItem speichernAls;
	JMenuItem export;
	JMenuItem drucker;
	JMenuItem drucken;
	JMenuItem ohnesichern;
	JMenuItem beenden;
	// Bearbeiten
	JMenuItem widerrufen;
	JMenuItem loeschen;
	JMenuItem einkopieren;
	JMenuItem auskopieren;
	JMenuItem interpretieren;
	JMenuItem finden;
	// Anageo
	JMenu starter;
	JMenu punkte;
	JMenu geraden;
	JMenu ebenen;
	JMenu kugeln;
	JMenu kreise;
	JMenu dreiecke;
	JMenu diverse;
	/**
	 * Each array has ten slots but fewer are filled: start 0..3, punkt 1..9, gerade 1..8, kreis
	 * 1..3, ebene 1..8, kugel 1..2, divers 0..4, dreieck 0..3; actionPerformed scans wider index
	 * ranges, and an unfilled null slot never equals an event source.
	 */
	JMenuItem[] start = new JMenuItem[10];
	JMenuItem[] punkt = new JMenuItem[10];
	JMenuItem[] gerade = new JMenuItem[10];
	JMenuItem[] ebene = new JMenuItem[10];
	JMenuItem[] kugel = new JMenuItem[10];
	JMenuItem[] kreis = new JMenuItem[10];
	JMenuItem[] dreieck = new JMenuItem[10];
	JMenuItem[] divers = new JMenuItem[10];
	JMenuItem txt;
	JMenuItem tex;
	JMenuItem html;
	JTextField suchwort; // Suchwort zur Hilfe
	JTextArea algebraEingabe; // Zeilen für Algebra-Eingabe
	JTextArea hilfe; // Hilfe zur Algebra
	JEditorPane algebraAusgabe; // Zeilen für Algebra-Ausgabe
	// Schalter, Buttons und Knöpfe zur Algebra
	JCheckBox vertikal; //vertikale Teilung der Ein-/Ausgabe
	JCheckBox sichernBox; //Algebra-Inhalt in die Geopro-Datei übernehmen
	JCheckBox anzeigen;
	JCheckBox kompakt;
	JCheckBox zerlegt;
	JCheckBox nett;
	JCheckBox zeitmessung;
	JCheckBox mitHilfe; //Hilfe einblenden
	JButton interKnopf;
	JButton loeschKnopf;
	JButton widerKnopf;
	JButton sichernKnopf; //Eingabe in eigener Datei sichern
	JButton rechner; //Rechnerfenster in Algebra öffnen
	JButton exportKnopf; //Ausgabe exportieren
	JButton suchen; //Suche im Hilfetext
	JButton ok;
	JButton simp;
	JButton eval;
	JButton faktor;
	JButton nullstelle;
	JButton loese;
	JButton differential;
	JButton integral;
	JButton poly;
	JButton gz;
	JButton pfz;
	JButton prim;
	JButton dz;
	JButton cz;
	JButton wichtig;
	JButton zuw;
	JButton num;
	JButton zeichnen;
	JComboBox schriftgross;
	JComboBox sonderzeichen;
	JComboBox stellen;
	JComboBox ausgabeform;
	JScrollPane rollEinText;
	JScrollPane rollAusText;
	JScrollPane hilfeText;
	JSplitPane algebraPane; //enthält rollEinText und rollAusText

	//Algebrakommandos
	static String datei = "Neu";
	static String ordner = "";
	static String pfad = "";
	/**
	 * Tells whether the input already has a file to save to: speichern and the save branches of
	 * the close dialogs pick casSichern when true and casSichernAls when false, and letzte reloads
	 * only when true; neu sets it false.
	 */
	boolean gesichert = false;
	/**
	 * Set false at the start of each interpretation run and true by neu; together with gesichert
	 * it decides whether closing or starting a new input asks before discarding.
	 */
	boolean sauber = true;
	/**
	 * Length of the last text line or result; unterstreichen writes that many '=' signs, so after
	 * a result "x+1" a line starting with '=' prints "===" in text mode.
	 */
	int zeichenzahl = 0;
	int aktZeile = 0;
	/**
	 * When true, only lines starting with the star character wicht appear in the output; other
	 * lines are still passed to Skalar.casWert.
	 */
	boolean nurWichtig = false;
	/**
	 * Point size used in the CSS rule of the HTML output and, after a choice in schriftgross, for
	 * the input and output fonts; the combo maps index 1..8 to 9..16.
	 */
	int htmlGross = 11;
	/**
	 * Only supplies the initial state of the zeitmessung box; allesInterpretieren reads the box
	 * itself.
	 */
	boolean zeit = false;
	/**
	 * Mirrors the mitHilfe box, which shows or hides the help pane.
	 */
	boolean bsp = true;
	boolean wider = true;
	boolean flex = false;
	String letzteEingabe = ""; //für widerrufen()
	/**
	 * Position in the help text where the next search starts; it moves past each match so repeated
	 * searches step forward and goes back to 0 when nothing more is found.
	 */
	int suchStart = 0; //Start der Suche in Hilfe
	/**
	 * Polled by the interpretation loop before each token; stoppen sets it true and laufen sets it
	 * false just before starting a new thread, and it is static so the Lauf thread and key
	 * handlers see the same flag.
	 */
	static boolean abbruch = false; //für Abbruch mit ESC
	static String runder = "\u2026"; //Stellenzahl z.B. 2/7…2
	static String zuweisung = "\u27A4"; //Sonderzeichen für Zuweisung von Zahlen, z.B. 1+1 ➤ x
	static char wicht = '\u2605'; //‚wicht‘ ist Stern
	static char zeich = '\u270F'; //‚zeich‘ ist Zeichenstift
	/**
	 * Starts with Geopro.stellen and is written back to it whenever a choice is made in the
	 * stellen combo box.
	 */
	static int stellenzahl = Geopro.stellen;
	/**
	 * Passed as second argument to Skalar.casWert for every line; the stellen combo sets it true
	 * only for the "exakt" entry.
	 */
	static boolean exakt = true;
	/**
	 * Help text built by beispiele(); it is still empty when the constructor first assigns it to
	 * hilfe, and beispiele() replaces the text once it has been filled.
	 */
	String beispiele = "";
	boolean solo = false; //oder im Paar
	/**
	 * Ueber einen zweiten Thread laeuft die eigentliche Interpretation der Eingabe.
	 * Dadurch kann ein Abbruch erfolgen.
	 */
	class Lauf extends Thread implements Runnable {
		/**
		 * Runs the whole interpretation on this thread and then clears lauf, so a later laufen
		 * call can start a new run.
		 */
		public void run() {;
			allesInterpretieren();
			lauf = null;
		}
	}

	// Reaktion auf Window-Ereignisse 1
	class AlgebraFensterLauscher extends WindowAdapter {
		/**
		 * Puts the keyboard focus into the input as soon as the window first opens.
		 */
		public void windowOpened(WindowEvent e) {
			algebraEingabe.requestFocusInWindow();
		}
		/**
		 * DO_NOTHING_ON_CLOSE is set in the constructor, so this handler alone decides whether
		 * closing happens. In standalone mode algebraBeenden may offer to save and the program
		 * then exits with status 128; in attached mode algebraSchliessen decides and only this
		 * window is disposed.
		 */
		public void windowClosing(WindowEvent e) {
			// Acts only when the closing window is the instance registered as
			// Geopro.algebraFenster; the later calls also go through that reference.
			if(e.getWindow()==Geopro.algebraFenster){
				if (Geopro.dimension==1) {
					if (Geopro.algebraFenster.algebraBeenden()) {
						Geopro.algebraFenster.setVisible(false);
						Geopro.algebraFenster.dispose();
						System.exit(128);
					}
				} else {
					if(Geopro.algebraFenster.algebraSchliessen()){
						Geopro.algebraFenster.setVisible(false);
						Geopro.algebraFenster.dispose();
					}
				}
			}
		}
	}

	// Drag and Drop von CAS-Dateien in die Eingabe
	class DropLauscher implements DropTargetListener {
		public void dragEnter(DropTargetDragEvent d) {
		}

		public void dragExit(DropTargetEvent d) {
		}

		public void dropActionChanged(DropTargetDragEvent d) {
		}

		/**
		 * Accepts the drag as a copy as soon as any offered flavor is a file list; other drags are
		 * neither accepted nor rejected here, and exceptions are ignored.
		 */
		public void dragOver(DropTargetDragEvent d) {
			try {
				Transferable trans = d.getTransferable();
				DataFlavor[] flavors = trans.getTransferDataFlavors();
				for (int i = 0; i < flavors.length; i++) {
					if (flavors[i].isFlavorJavaFileListType()) {
						d.acceptDrag(DnDConstants.ACTION_COPY);
					}
				}
				return;
			} catch (Exception e) {
			}
		}

		/**
		 * Every dropped file whose name ends in ".cas" is opened through Ablage.oeffneCAS and
		 * becomes the window title; other names only beep. With several files they are opened in
		 * list order, so the title shows the last one. Any exception is reported through
		 * Geopro.kommentieren.
		 */
		public void drop(DropTargetDropEvent d) {
			try {
				Transferable trans = d.getTransferable();
				DataFlavor[] flavors = trans.getTransferDataFlavors();
				for (int i = 0; i < flavors.length; i++) {
					if (flavors[i].isFlavorJavaFileListType()) {
						d.acceptDrop(DnDConstants.ACTION_COPY);
						List files = (List) trans.getTransferData(flavors[i]);
						int anz = files.size();
						for (int k = 0; k < anz; k++) {
							File f = (File) files.get(k);
							// Folder and name are passed separately, with the folder joined to
							// Geopro.trenner.
							String ord = f.getParent() + Geopro.trenner;
							String dat = f.getName();
							if (dat.endsWith(".cas")) {
								// Short-circuit: in attached mode the file opens without a dialog;
								// in standalone mode algebraSchliessen first lets the user save or
								// cancel, and a cancel skips this file.
								if (Geopro.dimension != 1 || Geopro.algebraFenster.algebraSchliessen()) {
									Ablage.oeffneCAS(ord, dat, false);
									Geopro.algebraFenster.setTitle(dat);
									Geopro.algebraFenster.setVisible(true);
								}
							} else {
								Geopro.beep();
							}
						}
					}
				}
				return;
			} catch (Exception ex) {
				Geopro.kommentieren("Drag and Drop gescheitert!");
			}
		}
	}

	//[[[Menüs eines Fensters
	/**
	 * Hier werden für die verschiedenen Bereiche der Leiste die Menues angelegt.
	 * Die Aktionen der Menues werden in actionPerformed() behandelt
	 *
	 * @param m Menue
	 * @param i Menueitem
	 * @param s Shortcut
	 * @param u true heisst mit [UMSCH]
	 * @param e aktiver Schalter
	 */
	void itemAnlegen(JMenu m, JMenuItem i, int s, boolean u, boolean e) {
		// A shortcut of -1 means no accelerator. Otherwise the key is combined with the platform's
		// menu shortcut mask, plus Shift when u is true, so VK_S with false gives menu key + S and
		// with true gives menu key + Shift + S. The masks are separate bits, so adding them equals
		// OR-ing them.
		if (s> -1) {
			if(u){
				i.setAccelerator
				    (KeyStroke.getKeyStroke(s,Toolkit.getDefaultToolkit()
				     .getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
			} else {
				i.setAccelerator(KeyStroke.getKeyStroke
				                     (s, Toolkit.getDefaultToolkit()
				                      .getMenuShortcutKeyMaskEx()));
			}
		}
		// Every item, submenus included, is enabled as requested, gets this frame as listener and
		// is appended to m in call order, which fixes the order in the menu.
		i.setEnabled(e);
		i.addActionListener(this);
		m.add(i);
	}

	/**
	 * Baut die Oberfläche des Algebra-Editors auf.
	 *
	 * @param t Titel des Algebra-Editors
	 */
	AlgebraFenster(String t,boolean solo) {
		// The title goes to JFrame and solo is stored. Standalone mode gets a menu bar; both modes
		// get the button column, the split pane for input and output, the option rows and the help
		// pane; the help text is filled last by beispiele().
		super(t);
		this.solo=solo;
		// Closing is left to AlgebraFensterLauscher, which can refuse it when the user cancels a
		// save dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		int dim=Geopro.dimension;
		// Only the standalone editor has a menu bar with file commands; in attached mode the
		// window is placed lower and has no menus.
		if(dim==1){
			setLocation(3, 3);
			new Ablage();
			balken = new JMenuBar();
			// Anlegen der einzelnen Menues
			ablage = new JMenu("Ablage");
			//  Sub-Menuitems der Ablage
			neu = new JMenuItem("Neu");
			itemAnlegen(ablage, neu, KeyEvent.VK_N, false, true);
			oeffnen = new JMenuItem("Öffnen...");
			itemAnlegen(ablage, oeffnen, KeyEvent.VK_O, false, true);
			letzte = new JMenuItem("Gesicherte Version");
			// Gesicherte Version shares the O key with Öffnen, told apart by Shift.
			itemAnlegen(ablage, letzte, KeyEvent.VK_O, true, true);
			ablage.addSeparator();
			speichern = new JMenuItem("Sichern");
			itemAnlegen(ablage, speichern, KeyEvent.VK_S, false, true);
			speichernAls = new JMenuItem("Sichern als...");
			itemAnlegen(ablage, speichernAls, KeyEvent.VK_S, true, true);
			// Exportlisten

			export = new JMenuItem("Ausgabe-Export...");
			itemAnlegen(ablage, export, KeyEvent.VK_E, false, true);
			ablage.addSeparator();
			drucker = new JMenuItem("Papierformat...");
			itemAnlegen(ablage, drucker, (-1), true, true);
			drucken = new JMenuItem("Ausgabe drucken...");
			itemAnlegen(ablage, drucken, KeyEvent.VK_P, false, true);
			ablage.addSeparator();
			ohnesichern = new JMenuItem("Ohne Sichern beenden...");
			// Quitting without saving uses menu key + Shift + B, plain Beenden uses menu key + B.
			itemAnlegen(ablage, ohnesichern, KeyEvent.VK_B, true, true);
			beenden = new JMenuItem("Beenden...");
			itemAnlegen(ablage, beenden, KeyEvent.VK_B, false, true);
			// Menue Bearbeiten
			bearbeiten = new JMenu("Bearbeiten");
			// MenueItems in Bearbeiten
			widerrufen = new JMenuItem("Eingabe widerrufen");
			itemAnlegen(bearbeiten, widerrufen, KeyEvent.VK_Z, false, true);
			loeschen = new JMenuItem("Alles löschen");
			itemAnlegen(bearbeiten, loeschen, (-1), false, true);
			bearbeiten.addSeparator();
			einkopieren = new JMenuItem("Eingabe kopieren");
			// Input copy uses menu key + C and output copy menu key + Shift + C.
			itemAnlegen(bearbeiten, einkopieren, KeyEvent.VK_C, false, true);
			auskopieren = new JMenuItem("Ausgabe kopieren");
			itemAnlegen(bearbeiten, auskopieren, KeyEvent.VK_C, true, true);
			bearbeiten.addSeparator();
			interpretieren = new JMenuItem("Eingabe interpretieren");
			itemAnlegen(bearbeiten, interpretieren, KeyEvent.VK_I, false, true);
			bearbeiten.addSeparator();
			finden = new JMenuItem("Befehl suchen");
			itemAnlegen(bearbeiten, finden, KeyEvent.VK_F, false, true);
			// Menue Anageo
			anageo = new JMenu("Anageo");
			starter = new JMenu("Start");
			// A JMenu is itself a JMenuItem, so submenus go through itemAnlegen too and are added
			// to the Anageo menu without a shortcut.
			itemAnlegen(anageo,starter,(-1),false,true);
			// Item labels come from Anageo.schluessel and are inserted into the input as command
			// names by actionPerformed; the groups use index offsets: Start 0..3, Punkte 11..19,
			// Geraden 21..28, Ebenen 31..38, Kugeln 41..42, Kreise 51..53, Diverses 60..64,
			// Dreiecke 66..69.
			for(int i=0;i<=3;i++){
				start[i] = new JMenuItem(Anageo.schluessel[i]);
				itemAnlegen(starter, start[i], (-1), false, true);
			}
			// The first entry of several groups gets an accelerator after itemAnlegen, here menu
			// key + Shift + D; the later ones use P, G, E and K the same way.
			start[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
			punkte = new JMenu("Punkte");
			itemAnlegen(anageo,punkte,(-1),false,true);
			for(int i=1;i<=9;i++){
				punkt[i] = new JMenuItem(Anageo.schluessel[i+10]);
				itemAnlegen(punkte, punkt[i], (-1), false, true);
			}
			punkt[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
			geraden = new JMenu("Geraden");
			itemAnlegen(anageo,geraden,(-1),false,true);
			for(int i=1;i<=8;i++){
				gerade[i] = new JMenuItem(Anageo.schluessel[i+20]);
				itemAnlegen(geraden, gerade[i], (-1), false, true);
			}
			gerade[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
			kreise = new JMenu("Kreise");
			itemAnlegen(anageo, kreise, (-1), false, true);
			for(int i=1;i<=3;i++){
				kreis[i] = new JMenuItem(Anageo.schluessel[i+50]);
				itemAnlegen(kreise, kreis[i], (-1), false, true);
			}
			ebenen = new JMenu("Ebenen");
			itemAnlegen(anageo,ebenen,(-1),false,true);
			for(int i=1;i<=8;i++){
				ebene[i] = new JMenuItem(Anageo.schluessel[i+30]);
				itemAnlegen(ebenen, ebene[i], (-1), false, true);
			}
			ebene[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
			kugeln = new JMenu("Kugeln");
			itemAnlegen(anageo, kugeln, (-1), false, true);
			for(int i=1;i<=2;i++){
				kugel[i] = new JMenuItem(Anageo.schluessel[i+40]);
				itemAnlegen(kugeln, kugel[i], (-1), false, true);
			}
			kugel[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()+InputEvent.SHIFT_DOWN_MASK));
			diverse = new JMenu("Diverses");
			itemAnlegen(anageo, diverse, (-1), false, true);
			for(int i=0;i<=4;i++){
				divers[i] = new JMenuItem(Anageo.schluessel[i+60]);
				itemAnlegen(diverse, divers[i], (-1), false, true);
			}
			dreiecke = new JMenu("Dreiecke");
			itemAnlegen(anageo, dreiecke, (-1), false, true);
			for(int i=0;i<=3;i++){
				dreieck[i] = new JMenuItem(Anageo.schluessel[i+66]);
				itemAnlegen(dreiecke, dreieck[i], (-1), false, true);
			}
			balken.add(ablage);
			balken.add(bearbeiten);
			balken.add(anageo);
			setJMenuBar(balken); //Eintrag in Balken
		} else {
			// In attached mode the window starts 60 pixels from the top.
			setLocation(3, 60);
		}
		setSize(1220, 800);
		// [[[Reaktion auf Window-Ereignisse 2
		addWindowListener(new AlgebraFensterLauscher());
		// ]]]
		addWindowFocusListener(new WindowAdapter() {
			@Override
			public void windowGainedFocus(WindowEvent e) {
				Geopro.algebraFenster.algebraEingabe.requestFocusInWindow();
			}
		});
		// [[[Algebra-Feld
		//Panel links für Knöpfe
		JPanel knopfPanel = new JPanel(null);
		knopfPanel.setPreferredSize(new Dimension(80,0));
		// l is the left edge, o the top of the command block, s the vertical step, b the width and
		// h the height; for example Faktor, the third command, lands at y = 130 + 2*27 = 184.
		int l = 0;
		int o=130;
		int s=27;
		int b=75;
		int h=24;
		rechner = new JButton("Rechner");
		rechner.setBounds(l,0,b,h);
		rechner.addActionListener(this);
		// Non-focusable buttons leave the focus and caret in the input, which einsetzen relies on
		// when it reads the caret position.
		rechner.setFocusable(false);
		knopfPanel.add(rechner);
		suchen = new JButton("Suche:");
		suchen.setBounds(l,40,b,h);
		suchen.addActionListener(this);
		knopfPanel.add(suchen);
		suchwort = new JTextField();
		suchwort.setBounds(l+3,65,b-6,h);
		// Pressing Enter in the search field fires an action event, which actionPerformed handles
		// like a click on Suche.
		suchwort.addActionListener(this);
		knopfPanel.add(suchwort);
		suchwort.setToolTipText("Der Befehl kann mit [RETURN] in der Hilfe gesucht werden.");
		suchwort.setFont(new Font("Courier",Font.PLAIN,9));
		ok = new JButton("OK");
		ok.setBounds(l,90,b,h);
		ok.addActionListener(this);
		knopfPanel.add(ok);
		ok.setToolTipText("Der Befehl im obigen Textfeld kann in der Eingabe geschrieben werden.");
		simp = new JButton("Simp");
		simp.setBounds(l,o+0*s,b,h);
		simp.addActionListener(this);
		knopfPanel.add(simp);
		eval = new JButton("Eval");
		eval.setBounds(l,o+1*s,b,h);
		eval.addActionListener(this);
		knopfPanel.add(eval);
		faktor = new JButton("Faktor");
		faktor.setBounds(l,o+2*s,b,h);
		faktor.addActionListener(this);
		knopfPanel.add(faktor);
		nullstelle = new JButton("Null");
		nullstelle.setBounds(l,o+3*s,b,h);
		nullstelle.addActionListener(this);
		knopfPanel.add(nullstelle);
		loese = new JButton("Löse");
		loese.setBounds(l,o+4*s,b,h);
		loese.addActionListener(this);
		knopfPanel.add(loese);
		differential = new JButton("Dif");
		differential.setBounds(l,o+5*s,b,h);
		differential.addActionListener(this);
		knopfPanel.add(differential);
		integral = new JButton("Int");
		integral.setBounds(l,o+6*s,b,h);
		integral.addActionListener(this);
		knopfPanel.add(integral);
		poly = new JButton("Poly");
		poly.setBounds(l,o+7*s,b,h);
		poly.addActionListener(this);
		knopfPanel.add(poly);
		gz = new JButton("GZ");
		gz.setBounds(l,o+8*s,b,h);
		gz.addActionListener(this);
		knopfPanel.add(gz);
		pfz = new JButton("Pfz");
		pfz.setBounds(l,o+9*s,b,h);
		pfz.addActionListener(this);
		knopfPanel.add(pfz);
		prim = new JButton("Prim");
		prim.setBounds(l,o+10*s,b,h);
		prim.addActionListener(this);
		knopfPanel.add(prim);
		dz = new JButton("RZ");
		dz.setBounds(l,o+11*s,b,h);
		dz.addActionListener(this);
		knopfPanel.add(dz);
		cz = new JButton("CZ");
		cz.setBounds(l,o+12*s,b,h);
		cz.addActionListener(this);
		knopfPanel.add(cz);
		// The three symbol buttons sit below the command list with 5 extra pixels: wichtig at step
		// 13, zuw at 14 and num at 15, for example num at y = 130 + 15*27 + 5 = 540.
		num = new JButton(runder);
		num.setBounds(l,o+15*s+5,b,h);
		num.addActionListener(this);
		knopfPanel.add(num);
		zuw = new JButton(zuweisung);
		zuw.setBounds(l,o+14*s+5,b,h);
		zuw.addActionListener(this);
		knopfPanel.add(zuw);
		wichtig = new JButton(""+wicht);
		wichtig.setBounds(l,o+13*s+5,b,h);
		wichtig.addActionListener(this);
		knopfPanel.add(wichtig);
		zuw.setToolTipText("Zeichen fuer Zuweisung von Zahlen an Variable, z.B. RZ(2/7) "+zuweisung+" f");
		num.setToolTipText("Anzahl der Dezimalstellen, z.B. RZ(2/7)"+runder+"3");
		wichtig.setToolTipText("Wichtige Zeile markieren");
		//Panel mittig
		// Algebra-Feld Rechtes Teilfenster für algebra
		JPanel algebraPanel = new JPanel(new BorderLayout());
		algebraEingabe = new JTextArea(24,0);
		// Handles Tab, Ctrl, Esc, '*' and '$' typed in the input.
		algebraEingabe.addKeyListener(new Algebralauscher());
		algebraEingabe.setFont(new Font("Courier",Font.PLAIN,11));
		// Drag and Drop
		DropLauscher dropLauscher = new DropLauscher();
		// Registers the drop listener so files dropped on the input are opened as described in
		// DropLauscher.
		new DropTarget(algebraEingabe,dropLauscher);
		rollEinText = new JScrollPane(algebraEingabe);
		algebraAusgabe = new JEditorPane();
		// The output pane gets its own key listener as well, so Esc and '$' also work while it has
		// the focus.
		algebraAusgabe.addKeyListener(new Algebralauscher());
		algebraAusgabe.setForeground(Color.red);
		algebraAusgabe.setFont(new Font("Courier",Font.PLAIN,11));
		rollAusText = new JScrollPane(algebraAusgabe);
		hilfe = new JTextArea(0,35);
		hilfe.setForeground(Color.gray);
		hilfe.setFont(new Font("Courier",Font.PLAIN,11));
		hilfe.setEditable(false); //nur lesen
		hilfe.setSelectionColor(Color.yellow); //Markierung in Hilfe
		hilfeText = new JScrollPane(hilfe);
		// beispiele is still empty at this point; the full help text is set by beispiele() at the
		// end of the constructor.
		hilfe.setText(beispiele);
		JPanel algbraButtons = new JPanel(); //Panel über Algebra-Text
		algbraButtons.setMaximumSize(new Dimension(0,30));
		algbraButtons.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		JPanel algbraOption = new JPanel(); //Panel unter Algebra-Text
		algbraOption.setMaximumSize(new Dimension(0,30));
		algbraOption.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		interKnopf = new JButton("Interpretieren ($)");
		interKnopf.setToolTipText("Alle Zeilen werden interpretiert. (auch mit $)");
		interKnopf.setFont(new Font("Arial",Font.PLAIN,11));
		interKnopf.addActionListener(this);
		interKnopf.setFocusable(false);
		algbraButtons.add(interKnopf);
		loeschKnopf = new JButton("Löschen");
		loeschKnopf.setToolTipText("Eingabe und Ausgabe werden gelöscht.");
		loeschKnopf.setFont(new Font("Arial",Font.PLAIN,11));
		loeschKnopf.addActionListener(this);
		loeschKnopf.setFocusable(false);
		algbraButtons.add(loeschKnopf);
		widerKnopf = new JButton("Widerrufen");
		widerKnopf.setToolTipText("Eingabe und Ausgabe werden widerrufen.");
		widerKnopf.setFont(new Font("Arial",Font.PLAIN,11));
		widerKnopf.addActionListener(this);
		widerKnopf.setFocusable(false);
		algbraButtons.add(widerKnopf);
		// Index 0 holds a caption and is not a symbol; actionPerformed inserts only indexes above
		// 0 and then resets to 0.
		sonderzeichen = new JComboBox<String>(); //Operationen, Mathe-Symbole
		sonderzeichen.setFont(new Font("Courier",Font.PLAIN,11));
		sonderzeichen.addItem("Sonderzeichen");
		sonderzeichen.addItem(" "+zuweisung+" ");
		sonderzeichen.addItem("^");
		sonderzeichen.addItem(Geopro.grad);
		sonderzeichen.addItem("∩");
		sonderzeichen.addItem("∪");
		sonderzeichen.addItem("↓");
		sonderzeichen.addItem("•");
		sonderzeichen.addItem("×");
		sonderzeichen.addItem("≡");
		sonderzeichen.addItem("¬");
		sonderzeichen.addItem("∧");
		sonderzeichen.addItem("∨");
		sonderzeichen.addItem("⊻");
		sonderzeichen.addItem("→");
		sonderzeichen.addActionListener(this);
		sonderzeichen.setFocusable(false);
		algbraButtons.add(sonderzeichen);
		schriftgross = new JComboBox<Object>(); // Stärke der Schrift im HTML-Feld
		schriftgross.setToolTipText("Schriftgrösse im Ein- und Ausgabefenster setzen.");
		schriftgross.setFont(new Font("Arial",Font.PLAIN,11));
		schriftgross.addItem("Schriftgrösse");
		// Adds the sizes 9 to 16 at indexes 1 to 8; actionPerformed adds 8 to the index, so index
		// 3 gives 11 pt.
		for (int i = 0; i <= 7; i++) {
			schriftgross.addItem(9 + i);
		}
		// The listener is attached after this call, so resetting to the caption here fires
		// nothing.
		schriftgross.setSelectedIndex(0);
		schriftgross.addActionListener(this);
		schriftgross.setFocusable(false);
		algbraButtons.add(schriftgross);
		// Starts selected, which matches the fensterTeilen(true) call below (input above output);
		// the box is shown only in standalone mode.
		vertikal = new JCheckBox("Horizontal teilen", true);
		vertikal.setToolTipText("Ein- und Ausgabe vertikal teilen.");
		vertikal.setFont(new Font("Arial",Font.PLAIN,11));
		vertikal.addActionListener(this);
		vertikal.setVisible(Geopro.dimension==1);
		vertikal.setFocusable(false);
		algbraButtons.add(vertikal);
		sichernBox = new JCheckBox("... übernehmen in Datei", false);
		sichernBox.setToolTipText("Inhalt des Eingabefensters wird in die Geopro-Datei übernommen.");
		sichernBox.setFont(new Font("Arial",Font.PLAIN,11));
		sichernBox.addActionListener(this);
		sichernBox.setFocusable(false);
		// The transfer box is visible only in attached mode (dimension 2 or more).
		sichernBox.setVisible(Geopro.dimension>=2);
		algbraButtons.add(sichernBox);
		sichernKnopf = new JButton("Sichern als...");
		sichernKnopf.setToolTipText("Die Eingabe wird in einer eigenen Datei gesichert.");
		sichernKnopf.setFont(new Font("Arial",Font.PLAIN,11));
		sichernKnopf.addActionListener(this);
		sichernKnopf.setFocusable(false);
		// The extra save button is added only in attached mode; standalone mode saves through the
		// Ablage menu.
		if(Geopro.dimension!=1){
			algbraButtons.add(sichernKnopf);
		}
		stellen = new JComboBox<String>();
		stellen.setFont(new Font("Arial",Font.PLAIN,12));
		stellen.addItem("0 Stellen");
		stellen.addItem("1 Stelle");
		stellen.addItem("2 Stellen");
		stellen.addItem("3 Stellen");
		stellen.addItem("4 Stellen");
		stellen.addItem("5 Stellen");
		stellen.addItem("10 Stellen");
		stellen.addItem("exakt");
		stellen.addActionListener(this);
		// The listener is already attached, and JComboBox fires an action event when the selection
		// is set, so this runs the stellen branch of actionPerformed: exakt becomes true and
		// stellenzahl is written to Geopro.stellen.
		stellen.setSelectedIndex(7);
		stellen.setFocusable(false);
		algbraOption.add(stellen);
		ausgabeform = new JComboBox<String>(); // Ausgabe in Text-, HTML- oder LaTeX-Modus
		ausgabeform.setToolTipText("Ausgabeform waehlen.");
		ausgabeform.setFont(new Font("Arial",Font.PLAIN,11));
		ausgabeform.setBounds(185,7,60,22);
		ausgabeform.addItem("Text-Format");
		ausgabeform.addItem("HTML-Format");
		ausgabeform.addItem("LaTeX-Format");
		ausgabeform.addActionListener(this);
		ausgabeform.setFocusable(false);
		algbraOption.add(ausgabeform);
		exportKnopf = new JButton("Ausgabe-Export...");
		exportKnopf.setToolTipText("Ausgabe im eingestellten Format exportieren");
		exportKnopf.setFont(new Font("Arial",Font.PLAIN,11));
		exportKnopf.addActionListener(this);
		exportKnopf.setFocusable(false);
		// The export button is shown only in attached mode; standalone mode exports through the
		// menu.
		exportKnopf.setVisible(dim!=1);
		algbraOption.add(exportKnopf);
		// The three formatting boxes start from the current values of nurWichtig, Geopro.kompakt
		// and Geopro.zerlegt.
		anzeigen = new JCheckBox("nur wichtige", nurWichtig);
		anzeigen.setToolTipText("Nur wichtige Zeilen ("+wicht+") werden angezeigt.");
		anzeigen.setFont(new Font("Arial",Font.PLAIN,11));
		anzeigen.addActionListener(this);
		anzeigen.setFocusable(false);
		algbraOption.add(anzeigen);
		kompakt = new JCheckBox("kompakt", Geopro.kompakt);
		kompakt.setToolTipText("Terme mit Abstand und Malpunkten schreiben.");
		kompakt.setFont(new Font("Arial",Font.PLAIN,11));
		kompakt.addActionListener(this);
		kompakt.setFocusable(false);
		algbraOption.add(kompakt);
		zerlegt = new JCheckBox("zerlegt", Geopro.zerlegt);
		zerlegt.setToolTipText("Polynome in zerlegter Form schreiben");
		zerlegt.setFont(new Font("Arial",Font.PLAIN,11));
		zerlegt.addActionListener(this);
		zerlegt.setFocusable(false);
		algbraOption.add(zerlegt);
		zeitmessung = new JCheckBox("Gesamtdauer anzeigen", zeit);
		zeitmessung.setToolTipText("Dauer einer Operation in ms messen.");
		zeitmessung.setFont(new Font("Arial",Font.PLAIN,11));
		zeitmessung.addActionListener(this);
		zeitmessung.setFocusable(false);
		algbraOption.add(zeitmessung);
		mitHilfe = new JCheckBox("mit Beispielen", bsp);
		mitHilfe.setToolTipText("Beispiele ein-/ausschalten.");
		mitHilfe.setFont(new Font("Arial",Font.PLAIN,11));
		mitHilfe.addActionListener(this);
		mitHilfe.setFocusable(false);
		algbraOption.add(mitHilfe);
		algebraPane = new JSplitPane();
		// Puts both scroll panes into the split pane before it is added to the panel.
		fensterTeilen(true);
		// String constraints place the button column left, the button row above, the split pane in
		// the center and the option row below.
		algebraPanel.add("West",knopfPanel);
		algebraPanel.add("North",algbraButtons);
		algebraPanel.add("Center",algebraPane);
		algebraPanel.add("South",algbraOption);
		pan.add("Center", algebraPanel);
		pan.add("East",hilfeText);
		add(pan);
		// Rahmen
		TitledBorder tit4 = BorderFactory.createTitledBorder("Eingabe");
		tit4.setTitleColor(Color.blue);
		tit4.setTitleFont(new Font("Arial",Font.ITALIC,12));
		TitledBorder tit5 = BorderFactory.createTitledBorder("Ausgabe");
		tit5.setTitleColor(Color.blue);
		tit5.setTitleFont(new Font("Arial",Font.ITALIC,12));
		TitledBorder tit6 = BorderFactory.createTitledBorder("Beispiele");
		tit6.setTitleColor(Color.blue);
		tit6.setTitleFont(new Font("Arial",Font.ITALIC,12));
		rollEinText.setBorder(tit4);
		rollAusText.setBorder(tit5);
		hilfeText.setBorder(tit6);
		beispiele();
	}
	// ]]]

	// [[[Algebrahilfeseite
	/**
	 * Andert die Fensteraufteilung um.
	 *
	 * @param horizontal true: Eingabe oben, Ausgabe unten
	 */
	void fensterTeilen(boolean horizontal) {
		// VERTICAL_SPLIT stacks input above output and HORIZONTAL_SPLIT puts them side by side;
		// either way the divider is placed 340 pixels from the top or left edge and the pane is
		// validated so the new arrangement shows.
		if (horizontal) {
			algebraPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			algebraPane.setTopComponent(rollEinText);
			algebraPane.setBottomComponent(rollAusText);
		} else {
			algebraPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			algebraPane.setLeftComponent(rollEinText);
			algebraPane.setRightComponent(rollAusText);
		}
		algebraPane.setDividerLocation(340);
		algebraPane.validate();
	}

	/**
	 * Beispiele fuer die Operaationen; Hilfe; Hilfe-Thema
	 *
	 */
	void beispiele() {
		// Each help line has a command, tabs for alignment and a '#' comment. The same zuweisung,
		// runder and Geopro.grad symbols that the buttons insert are built into the text, so an
		// example copied into the input uses them. Because the tokenizer in allesInterpretieren
		// also splits on tab and '#', a copied line such as "GZ(100!)\t# Fakultaet" yields the
		// command plus a token starting with a space, which prints as a blank line.
		beispiele += "DIVERSES" + Geopro.cr;
		beispiele += "========" + Geopro.cr;
		beispiele += "\"Text		# Textzeile einfuegen" + Geopro.cr;
		beispiele += "§		# Interpretation anhalten" + Geopro.cr;
		beispiele += " Leerzeile	# Leerzeile durch Einruecken" + Geopro.cr;
		beispiele += "2 " + zuweisung + " f		# Zuweisung (mit Tabulator)" + Geopro.cr + Geopro.cr;
		beispiele += "ZAHLENTHEORIE (+ – * / : % ^ ∩ ∪ ! ↓)" + Geopro.cr;
		beispiele += "=====================================" + Geopro.cr;
		beispiele += "GF(p)		# Galois-Feld mit Primzahl p" + Geopro.cr;
		beispiele += "GZ(123^45)	# Ganze Zahl" + Geopro.cr;
		beispiele += "GZ(1+2//3+4)	# Bruchzahl" + Geopro.cr;
		beispiele += "GZ((4/3)^21)	# Grosse Bruchzahl" + Geopro.cr;
		beispiele += "GZ(24∩32)	# ggT" + Geopro.cr;
		beispiele += "GZ(24∪32)	# kgV" + Geopro.cr;
		beispiele += "GZ(100!)	# Fakultaet" + Geopro.cr;
		beispiele += "GZ(100↓50)	# Binomialkoeffizient" + Geopro.cr;
		beispiele += "Pfz(1000!)	# Primfaktorzerlegung" + Geopro.cr;
		beispiele += "Prim(100!+1)	# Primtest" + Geopro.cr;
		beispiele += "GZ(2/3)" + runder + "4	# Rundung einer Zahl mit Stellenzahl" + Geopro.cr + Geopro.cr;
		beispiele += "ALGEBRA (+ – * / : % ^)" + Geopro.cr;
		beispiele += "=======================" + Geopro.cr;
		beispiele += "GF(p)			# Galois-Feld mit Ordnung p" + Geopro.cr;
		beispiele += "Simp(…)			# Univariate Polynome bzw. Bruchterme von Polynomen" + Geopro.cr;
		beispiele += "Simp(x^3+1//x+1)	# Bruchterm vereinfachen" + Geopro.cr;
		beispiele += "Zae(x^3+1//x-1)		# Zaehler eines Bruchterms" + Geopro.cr;
		beispiele += "Nen(x^3+1//x-1)		# Nenner eines Bruchterms" + Geopro.cr;
		beispiele += "Div(x^3+1,x-1)		# Division ohne Rest der Division" + Geopro.cr;
		beispiele += "Mod(x^3+1,x-1)		# Rest der Division" + Geopro.cr;
		beispiele += "Ggt(x^3+1,x^2-1)	# GgT von Polynomen" + Geopro.cr;
		beispiele += "Kgv(x^3+1,x^2-1)	# KgV von Polynomen" + Geopro.cr;
		beispiele += "Dif(x+1//x+2)		# Ableitung eines Bruchterms" + Geopro.cr;
		beispiele += "Dif(x+1//x+2,3)		# Ableitung eines Bruchterms an einer Stelle" + Geopro.cr;
		beispiele += "Int(x^2)		# Stammfunktion eines Polynoms" + Geopro.cr;
		beispiele += "Int(x^2,1)		# Integralfunktion eines Polynoms an einer Stelle" + Geopro.cr;
		beispiele += "Eval(x+1//x+2,3)	# Auswertung eines Bruchterms an einer Stelle" + Geopro.cr;
		beispiele += "Eval(x+1//x+2,4)" + runder + "5	# Auswertung eines Bruchterms an einer Stelle als Dezimalzahl mit Stellenzahl" + Geopro.cr;
		beispiele += "Faktor(x^5-1)		# Faktorisierung eines Polynoms" + Geopro.cr;
		beispiele += "Null(x^2-x-2)		# Nullstellen eines Polynoms " + Geopro.cr;
		beispiele += "Löse(x^2-x=2)		# Lösung einer polynomialen Gleichung" + Geopro.cr;
		beispiele += "Löse(2x+y=4,x-3y=5)	# Lösung eines linearen Gleichungssystems" + Geopro.cr;
		beispiele += "Var(z)			# Variable f, g, ..., z statt x definieren" + Geopro.cr;
		beispiele += "Simp((z+1)^3) " + zuweisung + " F (G, ...,J)" + Geopro.cr;
		beispiele += "==================" + Geopro.cr;
		beispiele += "Poly(…)			# Multivariate Polynome" + Geopro.cr;
		beispiele += "Poly((a+b+c)^3)		# Polynom vereinfachen" + Geopro.cr;
		beispiele += "Poly(Div(x^2,x+1))	# Division ohne Rest der Division" + Geopro.cr;
		beispiele += "Poly(Mod(x^2,x+1))	# Rest der Division" + Geopro.cr;
		beispiele += "Poly(Dif(ax^2))		# Polynom (nach x) ableiten" + Geopro.cr;
		beispiele += "Poly(Dif(ax^2,1))	# Polynom (nach x) ableiten an Stelle 1" + Geopro.cr;
		beispiele += "Poly(Dif(ax^2,a))	# Polynom (nach a) ableiten" + Geopro.cr;
		beispiele += "Poly(Int(ax^2))		# Polynom (nach x) integrieren" + Geopro.cr;
		beispiele += "Poly(Int(ax^2,1))	# Polynom (nach x) integrieren an Stelle 1" + Geopro.cr;
		beispiele += "Poly(Int(ax^2,1,2))	# Polynom (nach x) integrieren von 1 bis 2" + Geopro.cr;
		beispiele += "Poly(Int(ax^2,a))	# Polynom (nach a) integrieren" + Geopro.cr + Geopro.cr;
		beispiele += "ARITHMETIK (+ – * / : % ^)" + Geopro.cr;
		beispiele += "=========================" + Geopro.cr;
		beispiele += "abs(-1)		# Absolutbetrag" + Geopro.cr;
		beispiele += "rnd(1.5)	# Ganzzahlrundung" + Geopro.cr;
		beispiele += "sqr(2)		# Quadratwurzel" + Geopro.cr;
		beispiele += "qua(3)		# Quadratzahl" + Geopro.cr;
		beispiele += "kub(4)		# Kubikzahl" + Geopro.cr;
		beispiele += "exp(1)		# Exponentialfunktion" + Geopro.cr;
		beispiele += "ln(e)		# Natuerlicher Logarithmus" + Geopro.cr;
		beispiele += "lg(100)		# Zehnerlogarithmus" + Geopro.cr;
		beispiele += "sin(30" + Geopro.grad + ")	# Sinus" + Geopro.cr;
		beispiele += "cos(π)		# Cosinus" + Geopro.cr;
		beispiele += "tan(45" + Geopro.grad + ")	# Tangens" + Geopro.cr;
		beispiele += "ang(π)		# Umwandlung in Gradmass (auch ')" + Geopro.cr;
		beispiele += "arc(90)		# Umwandlung in Bogenmass (auch " + Geopro.grad + ")" + Geopro.cr;
		beispiele += "asn(-1)		# Arcusinus" + Geopro.cr;
		beispiele += "acs(-1)		# Arcuscosinus" + Geopro.cr;
		beispiele += "atn(1)		# Arcustangens" + Geopro.cr;
		beispiele += "snh(0)		# Sinushyperbolicus" + Geopro.cr;
		beispiele += "csh(0)		# Cosinushyperbolicus" + Geopro.cr;
		beispiele += "tnh(0)		# Tangenshyperbolicus" + Geopro.cr;
		beispiele += "ash(1)		# Areasinushyperbolicus" + Geopro.cr;
		beispiele += "ach(1)		# Areacosinushyperbolicus" + Geopro.cr;
		beispiele += "ath(0.5)	# Areatangenshyperbolicus" + Geopro.cr;
		beispiele += "Φ(0)		# Stand. Normalverteilung" + Geopro.cr;
		beispiele += "Ψ(0.95)		# Umkehrung von Φ" + Geopro.cr;
		beispiele += "7/13" + runder + "4		# Rundung einer Zahl mit Stellenzahl" + Geopro.cr;
		beispiele += "7/13 " + zuweisung + " f (g, ...,z)" + Geopro.cr + Geopro.cr;
		beispiele += "KOMPLEXE ZAHLEN (+ – * / // ^)" + Geopro.cr;
		beispiele += "==================================" + Geopro.cr;
		beispiele += "CZ(cis(π/2))	# cis-Form mit Winkel" + Geopro.cr;
		beispiele += "CZ(3+4i)	# Komplexe Zahl mit imaginaerer Einheit i" + Geopro.cr;
		beispiele += "CZ(kon(3+4i))	# Konjugiert-komplexe Zahl" + Geopro.cr;
		beispiele += "CZ(abs(3+4i))	# Betrag" + Geopro.cr;
		beispiele += "CZ(arg(3+4i))	# Polarwinkel im Bogenmass" + Geopro.cr;
		beispiele += "CZ(sqr(3+4i))	# Quadratwurzel" + Geopro.cr;
		beispiele += "CZ(exp(3+4i))	# Exponential-Funktion" + Geopro.cr;
		beispiele += "CZ(log(3+4i))	# Logarithmus-Funktion" + Geopro.cr;
		beispiele += "CZ(sin(3+4i))	# Sinus-Funktion" + Geopro.cr;
		beispiele += "CZ(cos(3+4i))	# Cosinus-Funktion" + Geopro.cr;
		beispiele += "CZ(tan(3+4i))	# Tangens-Funktion" + Geopro.cr;
		beispiele += "CZ(2/3+4/7i)" + runder + "4	# Rundung einer Zahl mit Stellenzahl <16" + Geopro.cr + Geopro.cr;
		beispiele += "LOGIK (≡ < > ¬ ∧ ∨ ⊻ →)" + Geopro.cr;
		beispiele += "=======================" + Geopro.cr;
		beispiele += "a≡b" + Geopro.cr;
		beispiele += "if(π^e>e^π,1,2)" + Geopro.cr + Geopro.cr;
		beispiele += "NUMERIK" + Geopro.cr;
		beispiele += "=======" + Geopro.cr;
		beispiele += "null(x^3-2,1)" + Geopro.cr;
		beispiele += "sum(x,1,100)" + Geopro.cr;
		beispiele += "lim((1+x)^(1/x),0)" + Geopro.cr;
		beispiele += "dif(tan(x),0)" + Geopro.cr;
		beispiele += "dif2(exp(x),1)" + Geopro.cr;
		beispiele += "int(sin(x),0,π)" + Geopro.cr + Geopro.cr;
		beispiele += "VEKTOREN (+ - * / • ×)" + Geopro.cr;
		beispiele += "======================" + Geopro.cr;
		beispiele += "[1,2,3]+[4,5,6]" + Geopro.cr;
		beispiele += "[1,2,3]-[4,5,6]" + Geopro.cr;
		beispiele += "4*[1,2,3]" + Geopro.cr;
		beispiele += "[1,2,3]/4" + Geopro.cr;
		beispiele += "[1,2,3]•[4,5,6]" + Geopro.cr;
		beispiele += "[1,2,3]×[4,5,6]" + Geopro.cr;
		beispiele += "[1,2,3] " + zuweisung + " U (V, ...,Z)" + Geopro.cr + Geopro.cr;
		beispiele += "MATRIZEN (+ - * / •)" + Geopro.cr;
		beispiele += "====================" + Geopro.cr;
		beispiele += "[1,2;3,4]+[5,6;7,8]" + Geopro.cr;
		beispiele += "[1,2;3,4]-[5,6;7,8]" + Geopro.cr;
		beispiele += "[1,2;3,4]•[5,6;7,8]" + Geopro.cr;
		beispiele += "5*[1,2;3,4]" + Geopro.cr;
		beispiele += "[1,2;3,4]/5" + Geopro.cr;
		beispiele += "det([1,2;3,4])" + Geopro.cr;
		beispiele += "inv([1,2;3,4])" + Geopro.cr;
		beispiele += "inv([1,2,3;4,5,6;7,8,10])" + Geopro.cr;
		beispiele += "trp([1,2;3,4])" + Geopro.cr + Geopro.cr;
		beispiele += "ANALYTISCHE GEOMETRIE" + Geopro.cr;
		beispiele += "=====================" + Geopro.cr;
		beispiele += "Dimension(3)" + Geopro.cr;
		beispiele += "Zufall(-2,7)" + Geopro.cr;
		beispiele += "Dezimalstellen(2)" + Geopro.cr;
		beispiele += "Winkelmass(1)" + Geopro.cr;
		beispiele += "Punkt() " + zuweisung + " P" + Geopro.cr;
		beispiele += "Punkt(1,2,3) " + zuweisung + " Q" + Geopro.cr;
		beispiele += "Mittelpunkt(P,Q) " + zuweisung + " M" + Geopro.cr;
		beispiele += "Spiegelpunkt(P,M) " + zuweisung + " R" + Geopro.cr;
		beispiele += "Schwerpunkt(P,Q,R) " + zuweisung + " S" + Geopro.cr;
		beispiele += "Teilpunkt(P,Q,1/3) " + zuweisung + " T" + Geopro.cr;
		beispiele += "Aufpunkt(g,2) " + zuweisung + " A" + Geopro.cr;
		beispiele += "Lotpunkt(g,P) " + zuweisung + " B" + Geopro.cr;
		beispiele += "Schnittpunkt(g,h) " + zuweisung + " C" + Geopro.cr;
		beispiele += "Zentrum(k) " + zuweisung + " Z" + Geopro.cr;
		beispiele += "Gerade() " + zuweisung + " f" + Geopro.cr;
		beispiele += "Gerade(1,2,3,4,5,6) " + zuweisung + " g" + Geopro.cr;
		beispiele += "Gerade(P,Q) " + zuweisung + " h" + Geopro.cr;
		beispiele += "Parallele(g,P) " + zuweisung + " p" + Geopro.cr;
		beispiele += "Senkrechte(g,P) " + zuweisung + " s" + Geopro.cr;
		beispiele += "Winkelhalbierende(P,Q,R) " + zuweisung + " w" + Geopro.cr;
		beispiele += "Winkelhalbierende(g,h) " + zuweisung + " u,v" + Geopro.cr;
		beispiele += "Mittelsenkrechte(P,Q) " + zuweisung + " m" + Geopro.cr;
		beispiele += "Spiegelgerade(g,P) " + zuweisung + " g'" + Geopro.cr;
		beispiele += "Schnittgerade(E,F) " + zuweisung + " s" + Geopro.cr;
		beispiele += "Achse(k) " + zuweisung + " a" + Geopro.cr;
		beispiele += "Normale(E,P) " + zuweisung + " n" + Geopro.cr;
		beispiele += "Ebene() " + zuweisung + " E" + Geopro.cr;
		beispiele += "Ebene(P,Q,R) " + zuweisung + " E" + Geopro.cr;
		beispiele += "Ebene(g,P) " + zuweisung + " E" + Geopro.cr;
		beispiele += "Parallelebene(E,P) " + zuweisung + " F" + Geopro.cr;
		beispiele += "Normalebene(g,P) " + zuweisung + " N" + Geopro.cr;
		beispiele += "Mittelnormalebene(P,Q) " + zuweisung + " M" + Geopro.cr;
		beispiele += "Lotebene(E,g) " + zuweisung + " L" + Geopro.cr;
		beispiele += "Halbierende(E,F) " + zuweisung + " H" + Geopro.cr;
		beispiele += "Distanzebene(E,5) " + zuweisung + " D" + Geopro.cr;
		beispiele += "Kreisebene(k) " + zuweisung + " K" + Geopro.cr;
		hilfe.setText(beispiele);
	}

	// [[[Algebramodule
	// Fehlerbehategorie und Übersetzung des Fehlers:
	/**
	 * Fehlermeldungen fuer die Cas-Operationen.
	 *
	 * @param nr Fehlernummer
	 * @return String s Fehler
	 */
	static String fehler(int nr) {
		// Maps an error number to a German message; numbers without a case, such as 0, 20, 25, 44
		// to 49 or above 51, give "Fehler". The literals 01 to 07 are octal but equal 1 to 7, and
		// 19 and 23 share one message.
		String s = "";
		switch (nr) {
			//Grundlegende Fehler
			case 01:
				s = "Syntaxfehler";
				break;
			case 02:
				s = "Klammern stimmen nicht.";
				break;
			case 03:
				s = "Funktion bzw. Operation hat zu viele Argumente.";
				break;
			case 04:
				s = "Ein Argument ist nicht rational.";
				break;
			case 05:
				s = "Index ist nicht definiert.";
				break;
			case 06:
				s = "Argument ist kein nichtkonstantes Polynom.";
				break;
			case 07:
				s = "Argument ist keine positive ganze Zahl.";
				break;
			case 8:
				s = "GZ ist nicht definiert fuer ein Argument.";
				break;
			case 9:
				s = "Funktion oder Operation ist nicht bekannt.";
				break;
			case 10:
				s = "Funktionswert ist zu gross.";
				break;
			case 11:
				s = "Funktionswert ist nicht definiert für dieses Argument.";
				break;
			case 12:
				s = "Operation ist nicht definiert.";
				break;
			case 13:
				s = "Division durch 0 ist nicht definiert.";
				break;
			case 14:
				s = "Argument ist zu gross.";
				break;
			case 15:
				s = "Argument darf nicht negativ sein.";
				break;
			case 16:
				s = "Funktion ist nicht definiert.";
				break;
			case 17:
				s = "Variable ist in diesem Bereich nicht definiert.";
				break;
			case 18:
				s = "Funktion bzw. Operation mit diesen Argumenten ist nicht bekannt.";
				break;
			//Einfache Operationen
			case 19:
			case 23:
				s = "Operation ist nicht bekannt.";
				break;
			case 21:
				s = "Vorzeichen ist nicht bekannt.";
				break;
			case 22:
				s = "Funktion ist fuer dieses Argument nicht bekannt.";
				break;
			case 24:
				s = "Kein Polynom.";
				break;
			case 26:
				s = "Eval benötigt Zahl als Eingabe.";
				break;
			case 27:
				s = "Stellenzahl muss ganzzahlig sein und zwischen 0 und 10 liegen.";
				break;
			case 28:
				s = "Modulus muss ganzzahlig sein.";
				break;
			case 29:
				s = "Nenner ist irreduzibel.";
				break;
			case 30:
				s = "Keine Partialbruchzerlegung moeglich.";
				break;
			case 31:
				s = "Stellenzahl muss ganzzahlig sein und zwischen 0 und 15 liegen.";
				break;
			//Algebra-Editor
			case 32:
				s = "Zuweisung ist nicht erlaubt.";
				break;
			case 33:
				s = "Loesung existiert nicht.";
				break;
			case 34:
				s = "Exponent ist nicht ganzzahlig.";
				break;
			case 35:
				s = "Exponent ist nicht positiv.";
				break;
			case 36:
				s = "Exponent muss ganzzahlig sein.";
				break;
			case 37:
				s = "Polynomdivision ist nicht moeglich.";
				break;
			case 38:
				s = "Eine Eingabe ist fehlerhaft.";
				break;
			case 39:
				s = "Kein passendes Gleichungssystem.";
				break;
			case 40:
				s = "Keine Stammfunktion gefunden.";
				break;
			case 41:
				s = "Kann nicht integriert werden an der Stelle.";
				break;
			case 42:
				s = "Kann nicht integriert werden mit den Grenzen.";
				break;
			case 43:
				s = "Kann nicht ausgewertet werden an der Stelle.";
				break;
			case 50:
				// Messages 50 and 51 embed the limits Dezimal.maxStellen and
				// Dezimal.supermaxStellen as they stand when the message is built.
				s = "Stellenzahl muss ganzzahlig sein und zwischen 0 und " + Dezimal.maxStellen + " liegen.";
				break;
			case 51:
				s = "Stellenzahl muss ganzzahlig sein und zwischen 0 und " + Dezimal.supermaxStellen + " liegen.";
				break;
			default:
				s = "Fehler";
				break;
		}
		return s;
	}

	/**
	 * Waehrend der Interpretation Wartecursor, sonst Textcursor.
	 *
	 * @param nr 0 oder 1
	 */
	void cursor(int nr) {
		// 1 shows the wait cursor over the input for the length of a run and 0 restores the text
		// cursor; any other number leaves the cursor as it is.
		switch (nr) {
			case 0:
				algebraEingabe.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
				break;
			case 1:
				algebraEingabe.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				break;
			default:
				break;
		}
	}

	/**
	 * Trennzeile beim Interpretieren.
	 *
	 * @return String s
	 */
	String unterstreichen() {
		// Builds a line of zeichenzahl '=' characters, for example 5 for a preceding text line
		// "Summe"; with zeichenzahl 0 the line is empty.
		String s = "";
		for (int i = 0; i < zeichenzahl; i++) {
			s += "=";
		}
		return s;
	}

	/**
	 * Text als Output in Ausgabefeld.
	 *
	 * @param txt Text
	 */
	void setzeZeile(String txt) {
		// Appends by reading the whole output text and setting it again with the new line. In text
		// mode (form 0) the line is added as is; in LaTeX mode (form 2) texString converts it and
		// it is wrapped as $...$\\, so "x+1" becomes "$x+1$\\". HTML mode (form 1) is skipped here
		// because that output is collected and set in one go by htmlText.
		String s = algebraAusgabe.getText();
		switch (Geopro.form) {
			case 0:
				algebraAusgabe.setText(s + txt + Geopro.cr);
				break;
			case 2:
				algebraAusgabe.setText(s + "$" + texString(txt) + "$\\\\" + Geopro.cr);
				break;
			default:
				break;
		}
	}

	/**
	 * Der Output in HTML.
	 *
	 * @param text Text
	 */
	void htmlText(final String text){
		// The document swap is queued on the Swing event thread, since allesInterpretieren runs on
		// the Lauf thread. A new HTMLEditorKit and document are created for each call. The CSS
		// rule takes its size from htmlGross at the time the task runs. Geopro.cr is turned into
		// <br> before the text is wrapped in html and body tags.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				String hText = text;
				hText = hText.replace(Geopro.cr, "<br>");
				HTMLEditorKit kit = new HTMLEditorKit();
				algebraAusgabe.setEditorKit(kit);
				StyleSheet css = kit.getStyleSheet();
				css.addRule("body {color:red; font:"+
				            htmlGross+"pt courier; margin:0px; white-space: nowrap;}");
				Document doc = kit.createDefaultDocument();
				algebraAusgabe.setDocument(doc);
				String htmlTxt = "<html>\n<body>\n"+hText+"\n</body>\n</html>\n";
				algebraAusgabe.setText(htmlTxt);
			}
		});
	}

	/**
	 * Voreinstellungen
	 *
	 */
	void voreinstellungen(){
		// Anageo is set up with starten before each run. The old output is then cleared, and
		// Geopro.form is set from the format combo (0 text, 1 HTML, 2 LaTeX) together with the
		// matching content type of the output pane. Geopro.modul is set to 0.
		Anageo ageo = new Anageo();
		ageo.starten();
		// Lösche alte Anzeige
		algebraAusgabe.setText("");
		Geopro.form = ausgabeform.getSelectedIndex();
		if (Geopro.form == 1){
			algebraAusgabe.setContentType("text/html");
		} else {
			algebraAusgabe.setContentType("text/plain");
		}
		Geopro.modul = 0;
	}

	/**
	 * Aufbereitung einer Ausgabezeile fuer LaTeX; gibt die Zeile unveraendert zurueck.
	 *
	 * @param s String
	 * @return String ts
	 */
	String texhoch(String s) {
		// Returns the line unchanged; allesInterpretieren calls it for each LaTeX result before
		// setzeZeile.
		String ts="";
			ts=s;
		return ts;
	}

	//Kern

	void allesInterpretieren() {
		// Reads the input once and interprets it token by token. Text mode writes each line
		// straight away, HTML mode gathers the lines in text and hands them to htmlText at the
		// end, and LaTeX mode goes through setzeZeile with texString.
		String eingabe = algebraEingabe.getText();
		// Marks the state as changed, so closing or starting a new input after a run asks before
		// discarding.
		sauber = false;
		voreinstellungen();
		cursor(1);
		String text="";
		int l = eingabe.length();
		// If the input does not end with '\n', Geopro.cr is appended both to the local copy and to
		// the input area.
		if (l>0 && eingabe.charAt(l - 1) != '\n') {
			eingabe = eingabe + Geopro.cr;
			algebraEingabe.append(Geopro.cr);
		}
		// Interpretationsschleife
		if(l>0){
			// Delimiters are the characters of Geopro.cr plus backslash, '#' and tab.
			// StringTokenizer never returns empty tokens, so charAt(0) below is safe and blank
			// input lines simply vanish; a blank output line comes only from a token starting with
			// a space.
			StringTokenizer st = new StringTokenizer(eingabe, Geopro.cr+"\\#\t");
			String ein = "";
			String aus = "";
			boolean stopp = false;
			long startTotal = 0;
			long stopTotal = 0;
			long dauerTotal = 0;
			if (zeitmessung.isSelected()) {
				startTotal = System.currentTimeMillis();
			}
			try {
				// The loop ends when stoppen has set abbruch, when no tokens remain, or after a
				// '§' token; abbruch is only checked between tokens, so a line already inside
				// casWert runs to its end.
				while (!abbruch && st.hasMoreTokens() && !stopp) {
					// Pauses 1 ms per token; an interrupt of the Lauf thread throws here and ends
					// the loop through the catch below.
					Thread.sleep(1);
					ein = st.nextToken();
					// A token starting with '"' is a text line: the rest is shown, bold in HTML,
					// and its length goes to zeichenzahl, so "\"Summe" followed by "=" prints
					// "Summe" and then "=====" in text mode.
					if (ein.charAt(0) == '"') {
						zeichenzahl = (ein.substring(1)).length();
						if (Geopro.form == 1) {
							text+="<b>"+ein.substring(1)+"</b>"+Geopro.cr;
						} else {
							setzeZeile(ein.substring(1));
						}
						continue;
					}
					// Ablauf mit (evtl. leeren) Zeilen
					if (ein.charAt(0) == ' ') {
						if (Geopro.form == 1) {
							text+=Geopro.cr;
						} else {
							setzeZeile("");
						}
						continue;
					}
					// A token starting with '=' underlines the previous line in text mode; HTML
					// and LaTeX modes print a single '='.
					if (ein.charAt(0) =='=') {
						switch (Geopro.form) {
							case 0:
								setzeZeile(unterstreichen());
								break;
							case 1:
								text+="="+Geopro.cr;
								break;
							case 2:
								setzeZeile("=");
								break;
							default:
								break;
						}
						continue;
					}
					// '§' ends the run; tokens after it are neither evaluated nor shown.
					if (ein.charAt(0)=='§') {
						stopp=true;
						continue;
					}
					// Algebra
					if (nurWichtig && ein.charAt(0) != wicht) { //unwichtige Zeile: nur berechnen, nicht anzeigen
						aus = Skalar.casWert(ein,exakt,true,true);
					} else {//Zeile berechnen und anzeigen
						if (ein.charAt(0) == wicht) {
							// The star is removed and the rest trimmed before evaluation, so "★
							// GZ(2)" is evaluated as "GZ(2)".
							ein = ein.substring(1).trim(); //Bereinigung des Zeichens.
						}
						aus = Skalar.casWert(ein,exakt,true,true);
						switch (Geopro.form) {
							case 0:
								setzeZeile(aus);
								break;
							case 1:
								text+=aus+Geopro.cr;
								break;
							case 2:
								aus = texhoch(aus);
								setzeZeile(aus);
								break;
							default:
								break;
						}
					}
					// Also set for hidden lines, so a following '=' line takes its length from the
					// last evaluated result even when that result was not shown.
					zeichenzahl = aus.length(); //Länge für unterstreichen()
				}
				// startTotal is non-zero only when the timing box was ticked at the start of the
				// run. Under 1000 ms the duration is shown in ms, otherwise as whole seconds by
				// integer division, so 2500 ms prints "Dauer: 2s".
				if (startTotal > 0) {
					stopTotal = System.currentTimeMillis();
					dauerTotal = stopTotal - startTotal;
					if (dauerTotal < 1000) {
						if (Geopro.form == 1) {
							text+="Dauer: "+ dauerTotal + "ms";
						} else {
							setzeZeile("Dauer: " + dauerTotal + "ms");
						}
					} else {
						if (Geopro.form == 1) {
							text+="Dauer: "+ (dauerTotal / 1000) + "s";
						} else {
							setzeZeile("Dauer: " + (dauerTotal / 1000) + "s");
						}
					}
				}
			} catch (Exception e) {
			}
		}
		// HTML output is set once at the end, so in that mode nothing shows until the run
		// finishes.
		if (Geopro.form == 1){
			htmlText(text);
		}
		// Falls erforderlich, in Protokoll übernehmen
		if (sichernBox.isSelected()) {
			Geopro.unsauber();
		}
		cursor(0);
		// JTextComponent clamps selection positions to the document length, so these calls move
		// the caret towards the end of each text: for an input shorter than 1000 characters it
		// lands at the end.
		algebraEingabe.setSelectionStart(1000);
		algebraAusgabe.setSelectionStart(100000);
	}

	/**
	 * The input is saved in letzteEingabe before clearing, so widerrufen can bring it back.
	 */
	void loeschen() {
		// Daten löschen
		suchwort.setText(""); //Text des Suchfensters
		letzteEingabe = algebraEingabe.getText(); // Retten für widerrufen
		algebraEingabe.setText("");
		algebraAusgabe.setText("");
	}

	/**
	 * Swaps the current input with letzteEingabe and runs the interpretation again; a second call
	 * swaps back, so after clearing "GZ(2)" one call restores it and the next restores the empty
	 * input.
	 */
	void widerrufen() {
		// Daten widerrufen
		String letzte = algebraEingabe.getText();
		algebraEingabe.setText(letzteEingabe);
		letzteEingabe = letzte;
		laufen();
	}

	/**
	 * True only for the ASCII digits '0' to '9'; other Unicode digits give false.
	 */
	boolean ziffer(char c){
		if(c>='0' && c<='9'){
			return true;
		}
			return false;
	}

	//[[[Anzeigen
	String texString(String s) {
		// Each listed command or function name gets a leading backslash; each pattern is a regular
		// expression and each replacement "\\\\" in source yields one backslash. Operator symbols
		// become LaTeX macros, for example "3·4" becomes "3\cdot4" and "Dif(x^2)" becomes
		// "\Dif(x^2)". The order matters because later patterns run on text earlier ones already
		// changed. Case differs, so "Int" and "int" are handled by separate lines.
		String ss=s;
		ss=ss.replaceAll("Poly", "\\\\Poly");
		ss=ss.replaceAll("Simp","\\\\Simp");
		ss=ss.replaceAll("Faktor", "\\\\Faktor");
		ss=ss.replaceAll("Null","\\\\Null");
		ss=ss.replaceAll("Dif", "\\\\Dif");
		ss=ss.replaceAll("Int", "\\\\Int");
		ss=ss.replaceAll("Eval","\\\\Eval");
		ss=ss.replaceAll("Ggt","\\\\Ggt");
		ss=ss.replaceAll("Zae", "\\\\Zae");
		ss=ss.replaceAll("Nen","\\\\Nen");
		ss=ss.replaceAll("GZ","\\\\GZ");
		ss=ss.replaceAll("CZ","\\\\CZ");
		ss=ss.replaceAll("Prim","\\\\Prim");
		ss=ss.replaceAll("Pfz","\\\\Pfz");
		ss=ss.replaceAll("abs","\\\\abs");
		ss=ss.replaceAll("rnd", "\\\\rnd");
		ss=ss.replaceAll("sqr", "\\\\sqr");
		ss=ss.replaceAll("qua", "\\\\qua");
		ss=ss.replaceAll("kub", "\\\\kub");
		ss=ss.replaceAll("exp", "\\\\exp");
		ss=ss.replaceAll("ln", "\\\\ln");
		ss=ss.replaceAll("lg", "\\\\lg");
		ss=ss.replaceAll("sin", "\\\\sin");
		ss=ss.replaceAll("cos", "\\\\cos");
		ss=ss.replaceAll("tan", "\\\\tan");
		ss=ss.replaceAll("snh", "\\\\snh");
		ss=ss.replaceAll("csh", "\\\\csh");
		ss=ss.replaceAll("tnh", "\\\\tnh");
		ss=ss.replaceAll("asn", "\\\\asn");
		ss=ss.replaceAll("acs", "\\\\acs");
		ss=ss.replaceAll("atn", "\\\\atn");
		ss=ss.replaceAll("ash", "\\\\ash");
		ss=ss.replaceAll("ach", "\\\\ach");
		ss=ss.replaceAll("ath", "\\\\ath");
		ss=ss.replaceAll("ang", "\\\\ang");
		ss=ss.replaceAll("arc", "\\\\arc");
		ss=ss.replaceAll("arg", "\\\\arg");
		ss=ss.replaceAll("cis", "\\\\cis");
		ss=ss.replaceAll("num", "\\\\num");
		ss=ss.replaceAll("GF", "\\\\GF");
		ss=ss.replaceAll("mod", "\\\\mod");
		ss=ss.replaceAll("div", "\\\\div");
		ss=ss.replaceAll("ggT", "\\\\ggT");
		ss=ss.replaceAll("kgV", "\\\\kgV");
		ss=ss.replaceAll("dif", "\\\\dif");
		ss=ss.replaceAll("int", "\\\\int");
		ss=ss.replaceAll("–", "-");
		ss=ss.replaceAll("×", "\\\\times");
		ss=ss.replaceAll("•", "\\\\bullet");
		// zuweisung, Geopro.grad and Geopro.falsch are used directly as regex patterns; the
		// Geopro.grad symbol becomes ^{\circ}, so "sin(30" followed by it turns into
		// "\sin(30^{\circ}".
		ss=ss.replaceAll(""+zuweisung, "\\\\zu");
		ss=ss.replaceAll("·","\\\\cdot");
		ss=ss.replaceAll(""+Geopro.grad,"^{\\\\circ}");
		ss=ss.replaceAll("π", "\\\\pi");
		ss=ss.replaceAll(Geopro.falsch,"f");
		// The pattern includes the space before ≈, so " ≈" is replaced as a whole by \approx.
		ss=ss.replaceAll(" ≈","\\\\approx");
		return ss;
	}

	/**
	 * Abspeichern der Ausgabe in einer eigenen TEX- bzw. LaTEX-Datei
	 *
	 */
	void latex() {
		// Wraps the current output in the header from Tex.casKopf and the body from Tex.casRumpf
		// and passes it to Ablage.algebraExportAls with format 2.
		String text="";
		text+=Tex.casKopf("{\\large \\bf Algebra-Fenster}\\\\[0.25cm]");
		text+=Tex.casRumpf(algebraAusgabe.getText());
		Ablage.algebraExportAls(2,text);
	}

	/**
	 * Interpretieren im Hintergrund
	 * Einleitung und Interpretieren($) auch in actionPerformed(ActionEvent e
	 */
	void laufen() {
		//alte Anzeige löschen
		algebraAusgabe.setText("");
		// The output is cleared on every call, but a new thread starts only when none is stored in
		// lauf; abbruch is reset first so the new loop does not stop at once.
		if (lauf==null){
			abbruch=false;
			lauf = new Lauf();
			lauf.start();
			aktZeile=0;
		}
	}

	/**
	 * Sets abbruch and clears lauf, so the next laufen call can start a new thread.
	 */
	void stoppen(){ //Interpretieren abbrechen, setze dazu abbruch = true
		abbruch=true;
		lauf=null;
	}

	void exportieren() {
		// Exports whatever the output pane holds in the current Geopro.form. In LaTeX mode the
		// text is wrapped as a full document first. An empty output only beeps.
		String text=Geopro.algebraFenster.algebraAusgabe.getText();
		if(text.length()>0){
			if(Geopro.form==2){//Latex
				String latex = Tex.casKopf("{\\large \\bf Algebra-Fenster}\\\\[0.25cm]");
				latex+=Tex.casRumpf(text);
				text=latex;
			}
			Ablage.algebraExportAls(Geopro.form,text);
		} else {
			Geopro.beep();
		}
	}

	//]]]

	//[[[Schalter und Knöpfe
	public void itemStateChanged(ItemEvent e) {
		// Starts a new run when the format combo reports a state change.
		Object obj = e.getSource();
		if (obj == ausgabeform) {
			laufen();
		}
	}

	/**
	 * Der Befehl wird im Hilfetext suchen.
	 *
	 * @param txt String fuer die Suche
	 */
	void suchen(String txt) {
		// Searches the help text case-sensitively from suchStart. A match is selected and
		// suchStart moves past it, so searching "GZ" twice selects the first and then the second
		// occurrence. When nothing more is found it beeps and the next search starts from the top
		// again. An empty help text or search term only beeps and focuses the search field.
		String text=hilfe.getText();
		int l=text.length();
		int t=txt.length();
		if(l>0 && t>0){
			suchStart=text.indexOf(txt,suchStart);
			if(suchStart>=0){//gefunden
				hilfe.select(suchStart,suchStart+t);
				hilfe.requestFocus();
				suchStart+=t;
			} else { //nicht gefunden
				Geopro.beep();
				hilfe.setCaretPosition(0);
				suchStart=0;
			}
		} else {
			suchwort.requestFocus();
			Geopro.beep();
		}
	}

	/**
	 * Das Suchwort aus dem Textfeld wird im Hilfetext gesucht.
	 *
	 */
	void suchen() {
		// Focus goes back to the search field afterwards, so pressing Enter again finds the next
		// match.
		String txt=suchwort.getText();
		suchen(txt);
		suchwort.requestFocus();
	}

	/**
	 * Nachschlagen und Einsetzen in Algebra-Fenster.
	 * Geht auch ohne Parameter;
	 * einfaches Einsetzen auch bei Zuweisungen etc.
	 *
	 * @param t String
	 * @param mit true oder false
	 */
	void einsetzen(String t, boolean mit) {
		// Writes t into the search field as well, then inserts it at the caret, leaving any
		// selection in place. With mit true "()" is appended and the caret lands between the
		// parentheses: at caret 5, "Simp" becomes "Simp()" of length 6 and the caret moves to 5 +
		// 6 - 1 = 10. An empty t changes only the search field.
		suchwort.setText(t);
		if (t.length()>0) {
			String txt = t;
			if (mit) { //mit ()
				txt += "()";
			}
			int s = algebraEingabe.getCaretPosition();//Cursorposition
			String ein = algebraEingabe.getText();
			String ein1 = ein.substring(0, s);
			String ein2 = ein.substring(s);
			algebraEingabe.setText(ein1 + txt + ein2);
			// Auto Parameter setzen vor )
			int l = txt.length();
			if (mit) {
				algebraEingabe.setCaretPosition(s + l - 1);
			} else {
				algebraEingabe.setCaretPosition(s + l);
			}
			algebraEingabe.requestFocus();
		}
	}

	/**
	 * Kopiert Eingabe oder Ausgabe des Algebra-Editors in die Zwischenablage.
	 *
	 * @param ein true: Eingabe, false: Ausgabe
	 */
	void kopieren(boolean ein) {
		// Selects the whole text so the user sees what is copied. In HTML mode getText of the
		// editor pane returns the HTML source, so that is what reaches the clipboard. The
		// StringSelection is passed as both contents and owner, and an empty text only beeps.
		String txt = "";
		if (ein) {
			algebraEingabe.requestFocus();
			algebraEingabe.selectAll();
			txt = algebraEingabe.getText();
		} else {
			algebraAusgabe.requestFocus();
			algebraAusgabe.selectAll();
			txt = algebraAusgabe.getText();
		}
		if (txt.length() > 0) {
			StringSelection s = new StringSelection(txt);
			getToolkit().getSystemClipboard().setContents(s, s);
		} else {
			Geopro.beep();
		}
	}

	/**
	 * Neues leeres Protkoll.
	 */
	void neu(){
		// A saved and unchanged input is cleared without asking; otherwise algebraSchliessen may
		// save or cancel, and only when it returns true is the same reset done.
		if(gesichert && sauber){ //ohne Abfrage
			datei="Neu";
			Geopro.algebraFenster.setTitle(datei);
			gesichert=false;
			algebraEingabe.setText("");
			algebraAusgabe.setText("");
			sauber=true;
		} else {
			boolean schluss=algebraSchliessen();
			if(schluss){
				datei="Neu";
				Geopro.algebraFenster.setTitle(datei);
				gesichert=false;
				algebraEingabe.setText("");
				algebraAusgabe.setText("");
				sauber=true;
			}
		}
	}
		/**
		 * Die gesicherte Version erneut laden.
		 */
		void letzte () {
			// Reloads only when a file exists; this method asks nothing, whereas the menu command
			// in actionPerformed calls algebraSchliessen first.
			if (gesichert) {
				Ablage.casLetzte(); // ohne Abfrage!
			}
		}

		/**
		 * Die Datei sichern.
		 */
		void speichern () {
			// Saves to the known file when there is one, otherwise asks for a name through
			// casSichernAls.
			String text = algebraEingabe.getText();
			if (gesichert) {
				Ablage.casSichern(text);
			} else {
				Ablage.casSichernAls(text);
			}
		}

		/**
		 * Sicherung als eigene Datei.
		 */
		void speichernAls () {
			String text = algebraEingabe.getText();
			Ablage.casSichernAls(text);
		}


		/**
		 * Reaktion auf Knopfclicks und Menueauswahl.
		 */
		public void actionPerformed(ActionEvent e){
			// Menu items exist only in standalone mode, so the first block is guarded by
			// Geopro.dimension 1; the second chain covers controls present in both modes. A menu
			// source also passes through the second chain but matches none of its branches.
			Object obj = e.getSource();
			// Algebra
			if (Geopro.dimension == 1) {
				if(obj==neu){
					neu();
				} else if(obj==oeffnen){
					if(algebraSchliessen()){
						Ablage.casOeffnen();
					}
				} else if (obj == letzte) {
					if (algebraSchliessen()) {
						Ablage.casLetzte();
					}
				} else if (obj == speichern) {
					speichern();
				} else if (obj == speichernAls) {
					speichernAls();
				} else if (obj == export) {
					exportieren();
				} else if (obj == drucker) {
					Ablage.drucker();
				} else if (obj == drucken) {
					Ablage.casDrucken();
				} else if (obj == ohnesichern) {
					// Exits with status 128 at once, without any save dialog.
					Geopro.algebraFenster.setVisible(false);
					Geopro.algebraFenster.dispose();
					System.exit(128); //ohne Sichern
				} else if (obj == beenden) {
					// Exits only when algebraBeenden agrees, that is after a successful save or a
					// choice not to save.
					if (Geopro.algebraFenster.algebraBeenden()) {
						Geopro.algebraFenster.setVisible(false);
						Geopro.algebraFenster.dispose();
						System.exit(128);
					}
				} else if (obj == widerrufen) {
					widerrufen();
				} else if (obj == einkopieren) {
					kopieren(true);
				} else if (obj == auskopieren) {
					kopieren(false);
				} else if(obj == loeschen) {
					loeschen();
				} else if(obj == interpretieren) {
					laufen();
				} else if (obj==finden) {
					suchen();
				} else {
					// An Anageo menu item inserts its own label as a command with parentheses; the
					// loops run over index ranges that include unfilled slots, which stay null and
					// never match.
					for(int i=0;i<=3;i++){
						if(obj==start[i]){
							einsetzen(start[i].getText(),true);
						}
					}
					for(int i=0;i<=9;i++){
						if(obj==punkt[i]){
							einsetzen(punkt[i].getText(),true);
						}
					}
					for(int i=0;i<=8;i++){
						if(obj==gerade[i]){
							einsetzen(gerade[i].getText(),true);
						}
					}
					for(int i=0;i<=3;i++){
						if(obj==kreis[i]){
							einsetzen(kreis[i].getText(),true);
						}
					}
					for(int i=0;i<=8;i++){
						if(obj==ebene[i]){
							einsetzen(ebene[i].getText(),true);
						}
					}
					for(int i=0;i<=2;i++){
						if(obj==kugel[i]){
							einsetzen(kugel[i].getText(),true);
						}
					}
					for(int i=0;i<=3;i++){
						if(obj==dreieck[i]){
							einsetzen(dreieck[i].getText(),true);
						}
					}
					for(int i=0;i<=4;i++){
						if(obj==divers[i]){
							einsetzen(divers[i].getText(),true);
						}
					}
				}
			}
			// Enter in the search field and the Suche button both search the help text.
			if (obj==suchwort || obj==suchen) {
				suchen();
			} else if (obj==ok) {
				// OK inserts the search term without parentheses, so assignments or symbols can be
				// inserted this way too.
				einsetzen(suchwort.getText(),false);
			} else if(obj==simp){
				einsetzen("Simp", true);
			} else if(obj==faktor){
				einsetzen("Faktor", true);
			} else if(obj==eval){
				einsetzen("Eval", true);
			} else if(obj==nullstelle){
				einsetzen("Null", true);
			} else if(obj==loese){
				einsetzen("Löse", true);
			} else if(obj==differential){
				einsetzen("Dif", true);
			} else if(obj==integral){
				einsetzen("Int", true);
			} else if(obj==poly){
				einsetzen("Poly", true);
			} else if(obj==gz){
				einsetzen("GZ", true);
			} else if(obj==pfz){
				einsetzen("Pfz", true);
			} else if(obj==prim){
				einsetzen("Prim", true);
			} else if(obj==dz){
				einsetzen("RZ", true);
			} else if(obj==cz){
				einsetzen("CZ", true);
			} else if(obj==num){
				// The three symbol buttons insert their character without parentheses; the
				// assignment symbol gets a trailing space.
				einsetzen(runder,false);
			} else if (obj==zuw) {
				einsetzen(zuweisung+" ", false);
			} else if (obj==wichtig) {
				einsetzen(""+wicht, false);
			} else if (obj==zeichnen) {
				einsetzen(""+zeich, false);
			} else if (obj==rechner) {
				// Gives the calculator window a focus listener that passes focus to its input
				// field, refreshes it with aktualisieren and shows it.
				Geopro.rechnerFenster.addWindowFocusListener(new WindowAdapter() {
					@Override
					public void windowGainedFocus(WindowEvent e) {
						Geopro.rechnerFenster.eingabeFeld.requestFocusInWindow();
					}
				});
				Geopro.rechnerFenster.aktualisieren();
				Geopro.rechnerFenster.setVisible(true);
			} else if(obj==interKnopf) {
				laufen();
			} else if(obj==loeschKnopf) {
				loeschen();
			} else if(obj==widerKnopf) {
				widerrufen();
			} else if(obj==sonderzeichen) {
				// Replaces the input selection with the chosen symbol and puts the caret after it,
				// for example after "^" with length 1. Resetting to the caption fires another
				// action event, which reaches this branch with index 0 and does nothing.
				int index=sonderzeichen.getSelectedIndex();
				if(index>0){
					String s=sonderzeichen.getItemAt(index).toString();
					int l=s.length();
					einsetzen(s,l);
				}
				sonderzeichen.setSelectedIndex(0);
			} else if (obj==schriftgross) {
				// The chosen size is index + 8, so index 4 gives 12 pt for input and output while
				// the help stays at 11 pt. Resetting to the caption fires an event with index 0,
				// which is ignored. The run is repeated so the HTML output picks up the new
				// htmlGross.
				int s=schriftgross.getSelectedIndex();
				if (s>0) {
					htmlGross=schriftgross.getSelectedIndex()+8;
					algebraEingabe.setFont(new Font("Courier",Font.PLAIN,htmlGross));
					algebraAusgabe.setFont(new Font("Courier",Font.PLAIN,htmlGross));
					hilfe.setFont(new Font("Courier",Font.PLAIN,11));
					schriftgross.setSelectedIndex(0);
					laufen();
				}
			} else if (obj == vertikal) {
				// A ticked box stacks input above output; unticked puts them side by side.
				fensterTeilen(vertikal.isSelected());
			} else if(obj == sichernBox) {
				// Ticking or unticking the transfer box marks Geopro as changed.
				Geopro.unsauber();
			} else if(obj==sichernKnopf) {
				speichernAls();
			} else if(obj == stellen) {
				// Index 6 means 10 places, index 7 means exact, and indexes 0 to 5 give that many
				// places. Skalar rounds by Geopro.stellen, so the choice is passed on there.
				int aktStellen=stellenzahl;
				// exakt is cleared first, so only the "exakt" entry turns it back on, and that
				// entry leaves stellenzahl at its last value. For example "3 Stellen" (index 3)
				// sets 3 places and exakt false; choosing "exakt" afterwards sets exakt true while
				// Geopro.stellen stays 3.
				exakt=false;
				int wahl=stellen.getSelectedIndex();
				switch(wahl){
					case 6:
						stellenzahl=10;
						break;
					case 7:
						exakt=true;
						break;
					default:
						stellenzahl=wahl;
				}
				Geopro.stellen=stellenzahl;
			} else if (obj == ausgabeform) {
				// A new format rebuilds the output from scratch, since voreinstellungen reads the
				// combo at the start of each run.
				laufen();
			} else if (obj == exportKnopf) {
				exportieren();
			} else if (obj == kompakt) {
				// Each formatting option updates its setting and then reruns the whole input,
				// because the output is rebuilt rather than reformatted.
				Geopro.kompakt=kompakt.isSelected();
				laufen();
			} else if (obj == anzeigen) {
				nurWichtig=anzeigen.isSelected();
				laufen();
			} else if (obj == zerlegt) {
				Geopro.zerlegt=zerlegt.isSelected();
				laufen();
			} else if (obj == mitHilfe) {
				// Shows or hides the help scroll pane; updateUI on the root panel redoes the
				// layout so the algebra panel takes or gives back the space.
				bsp=mitHilfe.isSelected();
				if(bsp){
					hilfeText.setVisible(true);
				} else {
					hilfeText.setVisible(false);
				}
				pan.updateUI();
			}
		}

		/**
		 * Replaces the current selection of the input with txt, or just inserts it when nothing is
		 * selected, and puts the caret add characters after the start. Unlike the other einsetzen,
		 * the caret offset is given by the caller, so the Tab handler inserts space, zuweisung and
		 * space with add 3 and the caret ends after the trailing space.
		 */
		void einsetzen (String txt,int add){
			String ein = algebraEingabe.getText();
			int s1 = algebraEingabe.getSelectionStart();
			int s2 = algebraEingabe.getSelectionEnd();
			String ein1 = ein.substring(0, s1);
			String ein2 = ein.substring(s2);
			algebraEingabe.setText(ein1 + txt + ein2);
			algebraEingabe.setCaretPosition(s1 + add);
			algebraEingabe.requestFocus();
		}
	// ]]]

	class Algebralauscher implements KeyListener {
		int taste; // the key code of the last key pressed

		/**
		 * Tab is consumed so no tab character reaches the input, and the assignment symbol with
		 * spaces is inserted instead. Ctrl inserts "^" (called only from keyReleased). Esc writes
		 * a note to the output and stops the run through stoppen.
		 */
		void tastenDruck2(KeyEvent k) {
			if (k.getKeyCode()==KeyEvent.VK_TAB) {
				k.consume(); //Tab-Zeichen unterdruecken
				einsetzen(" "+zuweisung+" ",3);
			} else if (k.getKeyCode()==KeyEvent.VK_CONTROL) {// Potenzzeichen einsetzen
				einsetzen("^",1);
			} else if (k.getKeyCode()==KeyEvent.VK_ESCAPE) {
				setzeZeile("Vorgang abgebrochen ..");
				stoppen();
			}
		}

		/**
		 * '*' is swapped for '·' in the typed event, so the input shows the middle dot, which
		 * texString later turns into \cdot. '$' is consumed and starts a run in the background
		 * through laufen.
		 */
		void tastenDruck1(KeyEvent k) {
			char c=k.getKeyChar();
			if (c=='*') { //Malpunkt anstatt Sternchen
				k.setKeyChar('·');
			} else if (c=='$') { //Interpretieren
				k.consume();
				laufen(); //laufen, nicht allesInterpretieren
			}
		}

		public void keyTyped(KeyEvent k) {
			tastenDruck1(k);
		}

		public void keyPressed(KeyEvent k) {
			// Remembers the code of the last key pressed; Ctrl is not handled here, so it can be
			// told apart from Ctrl shortcuts when it is released.
			taste=k.getKeyCode();
			if (taste!=KeyEvent.VK_CONTROL) tastenDruck2(k);
		}

		// Ctrl on its own puts in "^" when it is released; a Ctrl shortcut of the menu does not.
		public void keyReleased(KeyEvent k) {
			// Pressing Ctrl, then S, then releasing Ctrl leaves taste at VK_S, so no "^" is
			// inserted; pressing and releasing Ctrl alone inserts it.
			if (taste==KeyEvent.VK_CONTROL && k.getKeyCode()==taste) tastenDruck2(k);
		}

	}

	//[[[Alles beenden und schliessen
	void uebernehmen() {
		// Carries the input into the active construction Geopro.konstruktion[Konstruktion.nummer].
		// The current protocol is copied to altesProtokoll before schreiben and interpretieren
		// run, so the state before the change is still held. The construction is then redrawn and
		// Geopro is marked as changed.
		Geopro.mitAlgebra=true; //wichtig
		Geopro.konstruktion[Konstruktion.nummer].altesProtokoll =
			Geopro.konstruktion[Konstruktion.nummer].protokoll;
		Geopro.konstruktion[Konstruktion.nummer].schreiben();
		Geopro.konstruktion[Konstruktion.nummer].interpretieren();
		Geopro.neuZeichnen();
		Geopro.unsauber();
	}

	boolean algebraBeenden () {
		// Asks only when the input has no file or changed since the last run; otherwise quitting
		// is allowed at once.
		boolean beenden=true;
		if (!gesichert || !sauber) {
			ImageIcon bild = Umgebungsleiste.knopf(14);
			Object[] options = {"Ja, sichern", "Nein, beenden", "Abbrechen", };
			String s = "Algebra-Fenster beenden";
			// This local pan hides the panel field of the same name. showOptionDialog returns -1
			// when the dialog is closed without a choice, which is treated like Abbrechen.
			int pan = JOptionPane.showOptionDialog(null,"Willst du vor dem Beenden sichern? ",s,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,bild,options,options[0]);
			String text;
			switch (pan) {
				case - 1:
				case 2:
					beenden = false;
					break;
				case 0:
					text = algebraEingabe.getText();
					if(gesichert){
						// After "Ja, sichern" quitting depends on the save result, so a failed or
						// cancelled save keeps the program open.
						beenden = Ablage.casSichern(text);
					} else {
						beenden = Ablage.casSichernAls(text);
					}
					break;
				case 1:
					beenden=true;
					break;
				default:
					break;
			}
		}
		return beenden;
	}

	boolean algebraSchliessen () {
		// Returns whether the current input may be discarded or closed; an empty input always
		// allows it without any dialog.
		boolean schliessen = false;
		if (algebraEingabe.getText().length() > 0) {
			ImageIcon bild;
			Object[] options;
			int pan;
			if (Geopro.dimension == 1) {
				// In standalone mode the same three-way save dialog as in algebraBeenden appears,
				// but only for an unsaved or changed input.
				if (!gesichert || !sauber) {
					bild = Umgebungsleiste.knopf(14);
					options = new Object[] {"Ja, sichern", "Nein, nicht sichern", "Abbrechen",};
					pan = JOptionPane.showOptionDialog(null,"Willst du die Eingabe vorher noch sichern?","Eingabe sichern",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,bild,options,options[0]);
					String text;
					switch (pan) {
						case - 1:
						case 2:
							schliessen = false;
							break;
						case 0:
							text = algebraEingabe.getText();
							if (gesichert) {
								schliessen = Ablage.casSichern(text);
							} else {
								schliessen = Ablage.casSichernAls(text);
							}
							break;
						case 1:
							schliessen = true;
							break;
						default:
							break;
					}
				} else { //gesichert und unveraendert
					schliessen = true;
				}
			} else {
				// With the transfer box ticked the input is carried into the construction without
				// asking.
				if (sichernBox.isSelected()) { //nicht fragen
					uebernehmen();
					schliessen = true;
				} else { //fragen
					// The dialog icon is knopf(12) for dimension 2 and knopf(13) for any other
					// attached dimension.
					if (Geopro.dimension == 2) {
						bild = Umgebungsleiste.knopf(12);
					} else {
						bild = Umgebungsleiste.knopf(13);
					}
					options = new Object[] {"Ja doch, übernehmen", "Nein, nicht übernehmen", "Abbrechen",};
					pan = JOptionPane.showOptionDialog(null,"Willst du die Eingabe wirklich nicht\nin die aktuelle GeoPro-Datei übernehmen ?", "Algebra-Fenster schliessen",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,bild,options,options[0]);
					switch (pan) {
						case - 1:
						case 2:
							schliessen = false;
							break;
						case 0:
							// Agreeing to the transfer also ticks the box, so later closes carry
							// the input over without asking again.
							sichernBox.setSelected(true);
							uebernehmen();
							schliessen = true;
							break;
						case 1:
							// Declining hides the window and clears Geopro.mitAlgebra, so the
							// construction is left without the algebra input.
							setVisible(false);
							Geopro.mitAlgebra=false;
							schliessen = true;
							break;
						default:
							break;
					}
					// The operation bar is repainted after any answer, cancel included.
					Geopro.operationsLeiste.repaint();

				}
			}
		} else { //auch ohne Algebra-Eingabe
			schliessen=true;
		}
		return schliessen;
	}
// ]]]

}

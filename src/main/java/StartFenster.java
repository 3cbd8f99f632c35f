/*
 * Builds the borderless start dialog: a graphic banner on top, a read-only text area whose content
 * is switched by four radio buttons, and rows of buttons that choose how the program goes on.
 * Button presses start nothing themselves; they write the choice into static Geopro fields
 * (dimension, riss, zugZahl, dialogOeffnen) and then hide and dispose the dialog. The static flag
 * start and the text area neuFeld are shared with StartLauscher, which takes dropped files only
 * while start is true and appends their names to the same area.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Startdialog
 */
class StartFenster extends Dialoge {
	private static final long serialVersionUID = 1L;

	// Knöpfe
	static JButton cas, knopf2d, knopf3d, casOeffnen, geoOeffnen, ok, abbrechen, html;
	// Auswahlfläche
	static JRadioButton dank, tipp, update, standard;
	static JScrollPane info;
	// Text
	static JTextArea neuFeld;
	static JLabel lab1, lab2;
	// Zeichenfläche
	static StartGraphik graph = new StartGraphik();
	// Textfelder
	static String zugText, dankText, tippText, histText;
	
	/**
	 * True only while the Start text is shown; it is static so StartLauscher can read it without a
	 * reference to the dialog and refuse drags otherwise.
	 */
	static boolean start = false;                // Schalter für Start/Dateien
	static boolean neueVersion = false;          // Schalter für eine neue Version
	StartLauscher startLauscher = new StartLauscher();  // Lauscher
	
	// Konstruktor
	StartFenster(JFrame f, String t, boolean m) {
		super(f, t, m);  
		setUndecorated(true);  
		
		// Set once per construction; it decides the initial text, colour, selected radio button
		// and the label and action of the html button.
		if (Netz.neueVersion()) neueVersion = true;
		
		setSize(380, 360);                    // Dialoggrösse
		setLocation(250, 150);                // Dialogort
		setResizable(false);
		setLayout(new BorderLayout());

		graph.setPreferredSize(new Dimension(getBounds().width, 135));	
		add("North", graph);
		JPanel pan = new JPanel(new BorderLayout());
		// Panels
		JPanel pan1 = new JPanel();
		pan1.setFont(new Font("Arial", Font.PLAIN, 12));
		JPanel pan2 = new JPanel(new BorderLayout());
		pan2.setFont(new Font("Arial", Font.PLAIN, 12));
		JPanel pan3 = new JPanel(new BorderLayout());
		// Texte
		zugText = "Mit [Neu CAS] kannst du ein eigenes Rechenfenster oeffnen.\n\n" + 
			      "Mit [Neu 2D] bzw. [Neu 3D] kannst du eine neue Zeichnung beginnen.\n\n" +
			      "Du kannst auch eine oder mehrere 2D/3D-Datei(en) in diesen Bereich\n" + 
				  "ziehen und dann [OK] druecken.";
		dankText = "GeoPro erschien vor mehr als 20 Jahren in der ersten Version und wurde\n" +
				   "seither immer wieder etwas erneuert.\n" +
				   "Insbesondere meine Kollegen Anton Beispiel und Bruno Muster haben mit\n" +
				   "ihren wertvollen Hinweisen dazu beigetragen, dass GeoPro stetig\n" +
				   "verbessert werden konnte.\n" +
				   "April 2021";
		tippText = "Unter 'Info->Tipps und Tricks' findest du nuetzliche Hinweise fuer das\n" + 
				   "Arbeiten mit Geopro.";
		histText = Netz.history();		   
		// Texte für das Startfenster
		//        und für die gezogenen Dateien
		neuFeld = new JTextArea(5, 20);
		info = new JScrollPane(neuFeld);              // Scrollleiste (scrollbars) einhängen
		neuFeld.setBackground(Color.white);
		neuFeld.setForeground(Color.blue);
		neuFeld.setEditable(false);
		neuFeld.setFocusable(false);
		neuFeld.setFont(new Font("Arial", Font.PLAIN, 11));
		// With a new version the History text comes first, so start stays false and dropped files
		// are refused until Start is chosen.
		if (neueVersion) start = false; else start = true;
		// Three cases: a new version with no dropped files shows the announcement in colour
		// farbe[9]; files already dropped (zugZahl > 0) are listed by name, one per line;
		// otherwise the drag-and-drop hint appears. With a new version and two dropped files the
		// list wins, but start is still false.
		if ((neueVersion)&&(Geopro.zugZahl == 0)) {   // neue Version
			neuFeld.setForeground(Geopro.farbe[9]);
			// Prepends the notice to Geopro.neuText itself, so the History button later shows the
			// same combined text.
			Geopro.neuText = "Eine neue Version erwartet dich.\nMittels [Info] gelangst du auf " +
			                 "die Download-Seite.\n\n" + Geopro.neuText;
			neuFeld.setText(Geopro.neuText);
		}
		else if (Geopro.zugZahl != 0) {
			neuFeld.setText("");
			for (int i = 0; i < Geopro.zugZahl; i++)
				neuFeld.append(Geopro.zugDatei[i] + Geopro.cr);
		}
		else
            neuFeld.setText(zugText);
      
		// Planung der Knöpfe
		if (neueVersion) {
			html = new JButton("Zur Version "+Netz.version());
			html.setForeground(Geopro.farbe[9]);
			html.setToolTipText("Zur Download-Seite: mathe-programm.example/geopro/download/");
	    } else {
			html = new JButton("Kurzanleitung");
			html.setToolTipText("Zur Kurzanleitung: mathe-programm.example/geopro/");
	    }
		html.addActionListener(this);
		html.setFocusable(false);
		cas = new JButton("Neu CAS");
		cas.addActionListener(this);
		cas.setFocusable(false);
	    cas.setToolTipText("Nur mit Algebra-Fenster");
		knopf2d = new JButton("Neu 2D");
		knopf2d.addActionListener(this);
		knopf2d.setFocusable(false);
		knopf2d.setToolTipText("Neue 2D-Zeichnung");
		knopf3d = new JButton("Neu 3D");
		knopf3d.addActionListener(this);
		knopf3d.setFocusable(false);
		knopf3d.setToolTipText("Neue 3D-Zeichnung");
		abbrechen = new JButton("GeoPro beenden");
		abbrechen.setToolTipText("GeoPro wird beendet.");
		casOeffnen = new JButton("CAS \u00f6ffnen...");
		casOeffnen.setToolTipText("Eine CAS-Datei kann geoeffnet werden.");
		geoOeffnen = new JButton("2D/3D \u00f6ffnen...");
		geoOeffnen.setToolTipText("Mehrere 2D/3D-Dateien koennen geoeffnet werden.");
		ok = new JButton("OK");
		ok.addActionListener(this);
		// OK is the only focusable button here, so the focus requested below lands on it.
		ok.setFocusable(true);
		ok.setToolTipText("Gewaehlte 2D/3D-Datei(en) werden gestartet.");
		ok.requestFocus();
		// Planung Schaltknöpfe der Textauswahl
		JPanel pan20 = new JPanel();
		dank = new JRadioButton("Dank", false);
		dank.setToolTipText("Dank an Kollegen");
		dank.setFocusable(false);
		dank.addItemListener(this);
	  	tipp = new JRadioButton("Tipp", false);
	  	tipp.setToolTipText("Hinweis zu Tipps");
	  	tipp.setFocusable(false);
	  	tipp.addItemListener(this);
		// The initially selected radio button matches the initial text: History with a new
		// version, Start otherwise.
		update = new JRadioButton("History", neueVersion);
		update.setToolTipText("Auflistung der History");
		update.setFocusable(false);
		update.addItemListener(this);
		standard = new JRadioButton("Start", !neueVersion);
	  	standard.setToolTipText("Standardanzeige bzw. Anzeige der Dateien");
	  	standard.setFocusable(false);
	  	standard.addItemListener(this);
	  	ButtonGroup bg = new ButtonGroup();
	  	bg.add(dank);	
	  	bg.add(tipp);
	  	bg.add(update);
	  	bg.add(standard);
	  	pan20.add(dank);
	  	pan20.add(tipp);
	  	pan20.add(update);
	  	pan20.add(standard);
		JPanel pan21 = new JPanel();
	    pan21.add(cas);
		pan21.add(knopf2d);
		pan21.add(knopf3d);
		pan2.add("North", pan20);
		pan2.add("Center", info);
		pan2.add("South", pan21);
	    pan.add("Center", pan2);
		// Aktivieren der Knöpfe
		casOeffnen.addActionListener(this);
		casOeffnen.setFocusable(false);
		geoOeffnen.addActionListener(this);
		geoOeffnen.setFocusable(false);
		abbrechen.addActionListener(this);
		abbrechen.setFocusable(false);
		// FlowLayout ignores the North and Center names used when adding pan31 and pan32; the
		// negative gaps pull the two button rows tighter within the 70 pixel height.
		pan3.setLayout(new FlowLayout(FlowLayout.CENTER, -5, -5));
		pan3.setPreferredSize(new Dimension(0, 70));
		JPanel pan31 = new JPanel();
		pan31.add(casOeffnen);
		pan31.add(geoOeffnen);
		pan31.add(ok);
		pan3.add("North", pan31);
		JPanel pan32 = new JPanel();
		pan32.add(abbrechen);
		pan32.add(html);
		pan3.add("Center", pan32);
		pan.add("South", pan3);
		add(pan);

		// Zugfeld anbinden an Lauscher
		new DropTarget(neuFeld, startLauscher);
	}

	// Auswahl des angezeigten Textes
	@Override
	public void itemStateChanged(ItemEvent e)  {  
		// The Dank, Tipp and History branches run on any state change, while Start reacts only to
		// SELECTED; each of the first three clears start so drops are refused.
		Object obj = e.getSource();
	    if (obj == dank) {
	    	start = false;
	    	neuFeld.setForeground(Color.darkGray);
	    	neuFeld.setText(dankText);
	    }
	    else if (obj == tipp) {
	    	start = false;
	    	neuFeld.setForeground(Color.darkGray);
	    	neuFeld.setText(tippText);
   	    }
	    else if (obj == update) {
	    	start = false;
	    	// With a new version History shows the announcement built in the constructor instead
	    	// of the history text from Netz.
	    	if (neueVersion) {
	    		neuFeld.setForeground(Geopro.farbe[9]);
	    		neuFeld.setText(Geopro.neuText);
	    	}
	    	else {
	    		neuFeld.setForeground(Color.gray);
	        	neuFeld.setText(histText);
	    	}
	    }
	    else if (obj == standard && e.getStateChange() == ItemEvent.SELECTED) {
	    	start = true;
	    	neuFeld.setForeground(Color.blue);
	    	// Forgets earlier drops, so the next accepted drop clears the hint text and the file
	    	// list starts again at index 0.
	    	Geopro.zugZahl = 0;
	        neuFeld.setText(zugText);
	     }
	    // Verhindert das automatische 'Scrollen'
	    neuFeld.select(0, 0);
	}
	// Laden einer Konstruktion von einem Server
	static boolean laden() {		
		String txt = "";
		txt = "Konstruktion von einem Server laden";
		URLladeDialog url = new URLladeDialog(new JFrame(), txt, true);
		url.setVisible(true);
		return URLladeDialog.gemacht;
	}

	@Override
	// Reaktion auf Knopfdruck
	public void actionPerformed(ActionEvent e) {  
		// Every press closes the dialog except html, which only opens a page. Exit stops the JVM;
		// the two open buttons ask for a file dialog through dialogOeffnen, with dimension 1 for
		// CAS or 2 for 2D/3D files.
		Object obj = e.getSource();
		if (obj == html) {                    // Download oder Aufruf der Anleitung
			if (neueVersion)
				Umgebungsleiste.downLoad();
			else
				Umgebungsleiste.htmlDatei();
		}
		else if (obj == abbrechen) {     // Programmende
			setVisible(false);
			dispose();
			System.exit(0);
		}
		// Öffnen von Dateien oder Erzeugen neuer Dateien
		else if (obj == casOeffnen) {    
			Geopro.startFenster.setVisible(false);
			Geopro.startFenster.dispose();
			Geopro.dimension = 1;   
			Geopro.dialogOeffnen = true;
		}  
		else if (obj == geoOeffnen) {    
			Geopro.startFenster.setVisible(false);
			Geopro.startFenster.dispose();
			Geopro.dimension = 2;
			Geopro.dialogOeffnen = true;      
		} 
		else { 
			if (obj == cas) {
				Geopro.dimension = 1;
			    Geopro.zugZahl = 0;
			}
			else if (obj == knopf2d) {    
				Geopro.dimension = 2;
				Geopro.riss = 0;
			    Geopro.zugZahl = 0;
			}
			else if (obj == knopf3d) {    
				Geopro.dimension = 3;
				Geopro.riss = 1;         // Grundriss
			    Geopro.zugZahl = 0;
			}
			Geopro.startFenster.setVisible(false);    // Fenster unsichtbar...
			Geopro.startFenster.dispose();            // ... und putzen
		}
	}  
}

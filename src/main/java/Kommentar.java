/*
 * Builds and manages a comment panel beside the drawing: a title field, a text area and an
 * absolutely laid-out palette of symbol buttons, size and style combo boxes, a clear button and a
 * checkbox. Text typed into the widgets reaches the buffers kommentartitel/kommentartext only
 * through '$', the insert button, the combo boxes or the checkbox; zeichnen then paints the
 * buffers as a rounded box in the graphic. schreiben encodes the buffers and flags into one '#'
 * line, and interpretieren decodes such a line back into the buffers and the widgets. Text lines
 * can carry a layer prefix, which layerPasst checks against Geopro.aktivLayer to show or hide
 * them.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.RoundRectangle2D;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

// Verwaltung der Kommentar-Parameter
class Kommentar implements ItemListener,  ActionListener {
	   static JTextField kommentarTitel;
	   static JTextArea kommentarFeld;
	   static JCheckBox kommentarBox;
	   static JButton kommentarLoesch,kommentarSetz;
	   static JComboBox groessenWahl,stilWahl;
	   static boolean kommentarUnten=true;
	   /**
	    * Divider positions for the split pane: U applies when the comment area sits below the
	    * graphic, R when it sits to the right; kommentarTrenner holds whichever one is current.
	    */
	   static int kommentarTrennerU=495;
	   static int kommentarTrennerR=565;
	   static int kommentarTrenner=495;
	   /**
	    * The palette is a 7 by 7 grid of buttons. Every button from index 2 on takes its label
	    * from kommentarzeichen.charAt(i), so that string must hold at least zeichenZahl
	    * characters.
	    */
	   static int zeichenZahl=49;
	   static JButton zeichen[]=new JButton[zeichenZahl];
	   static JPanel kommentare;
	   static JPanel palette=new JPanel();
	   /**
	    * Separators in the saved line: '§' ends the title and '£' comes before the encoded style
	    * and size. Kommentarlauscher swallows both when typed, together with '#', so typed text
	    * cannot break the format.
	    */
	   static char titeltrenner='§';
	   static char schrifttrenner='£';
	   static String kommentarzeichen="{«‾⇾_^⌘∈∉⊥∥∾≌∩∠"+Geopro.grad+"△⇒⇔"+"●"+"■"+"αβγδεφπ≈"+"²³₁₂₃"+"␣[]∙×Σ∫"+"➤"+"≡"+"<"+">"+"¬"+"∧"+"∨"+"→";
	   static boolean mitBereich=true;
	   static boolean mitKommentar=false;
	   /**
	    * Buffers that zeichnen and schreiben read. They are kept apart from the widget text until
	    * a refresh copies it over.
	    */
	   String kommentartitel="";
	   String kommentartext="";
	   /**
	    * gross is the size combo index (0 = default) and spezialStil is the style combo index.
	    * schreiben stores them together as 10*style+size.
	    */
	   int gross=0;
	   int schriftgroesse=Geopro.schriftgross[Geopro.schriftGross];
	   int spezialStil=0;
	   Kommentar() {
		//Aufbau Titel- und Textfelder und Buttonfeld  
	   	int l=6,o=55,s=45,h=24,ab=0;
	   	// When osTyp is 0, the symbol buttons shrink from 45x24 to 24x18, and the palette's
	   	// preferred size shrinks with them.
	   	if (Geopro.osTyp==0) {s=24;h=18;}
	   	// Titelfeld
	   	kommentarTitel=new JTextField();
	   	kommentarTitel.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,12));
	   	kommentarTitel.addKeyListener(new Kommentarlauscher());
	   	kommentarTitel.setToolTipText("Titel");
	   	kommentarTitel.setEditable(true);
	   	// Textfeld
	   	kommentarFeld=new JTextArea();
	   	kommentarFeld.setBackground(Color.white);
	   	kommentarFeld.setForeground(Color.black);
	   	kommentarFeld.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,12));
	   	kommentarFeld.setTabSize(0);
	   	kommentarFeld.setLineWrap(false);
	   	kommentarFeld.addKeyListener(new Kommentarlauscher());
	   	kommentarFeld.setToolTipText("Text");
	   	kommentarFeld.setEditable(true);
	   	Geopro.kommentarPanel.setLayout(new BorderLayout());
	   	kommentare=new JPanel(new BorderLayout());
	   	kommentare.add("North",kommentarTitel);
	   	kommentare.add("Center",kommentarFeld);
		// Einf&uuml;gen-Button
		kommentarSetz=new JButton("Einfügen");
	   	kommentarSetz.setFont(new Font("Arial",Font.PLAIN,9));
	   	kommentarSetz.setBounds(5,5,80,24);
	   	kommentarSetz.setFocusable(false);
	   	kommentarSetz.addActionListener(this); 
	   	kommentarSetz.setToolTipText("Titel bzw. Text in Graphik einfügen (auch mit $-"+
			"Taste!)");
	   	palette.add(kommentarSetz);
	   	// Checkbox Kommentar aktiv
	   	kommentarBox=new JCheckBox("Kommentar in Graphik (kein EPS!)",mitKommentar);
	   	kommentarBox.setFont(new Font("Arial",Font.PLAIN,9));
	   	kommentarBox.setBounds(0,33,200,15);
	   	kommentarBox.setFocusable(false);
	   	kommentarBox.addItemListener(this); 
	   	kommentarBox.setToolTipText("Kommentar mit $-Taste auffrischen!");
	   	palette.add(kommentarBox);
	   	// Schriftgr&ouml;ssen-Auswahl
	   	groessenWahl=new JComboBox<String>();
	   	groessenWahl.setFont(new Font("Arial",Font.PLAIN,9));
	   	groessenWahl.setBounds(85,5,95,24);
	   	groessenWahl.addItem("Standard");
	   	groessenWahl.addItem("9 (±1)");
	   	groessenWahl.addItem("10 (±1)");
	   	groessenWahl.addItem("11 (±1)");
	   	groessenWahl.addItem("12 (±1)");
	   	groessenWahl.addItem("13 (±1)");
	   	groessenWahl.addItem("14 (±1)");
	   	groessenWahl.addItem("15 (±1)");
	   	groessenWahl.addItem("16 (±1)");
	   	groessenWahl.setFocusable(false);
	   	groessenWahl.addActionListener(this); 
	   	groessenWahl.setToolTipText("Schriftgrösse definieren (Standard übernimmt normale "+
			"Grösse ±1.)");
	   	palette.add(groessenWahl);
	   	// The null layout means every child is placed only by its setBounds call.
	   	palette.setLayout(null);
	   	palette.setPreferredSize(new Dimension(8*s+5,9*(h+1)+85));
	   	// Zeichenauswahl
	   	for (int i=0;i<zeichenZahl;i++) {
	   	// Button bzw. Text charakterisieren
	   	if (i==0) zeichen[i]=new JButton("{ }");
	   	else if (i==1) zeichen[i]=new JButton("« »");
	   	else zeichen[i]=new JButton(""+kommentarzeichen.charAt(i));
	   	  // ab adds a 5-pixel gap below the first row. Example with s=45, h=24: i=9 gives
	   	  // x=6+46*2=98 and y=55+25*1+5=85.
	   	  if (i>=7) {ab=5; zeichen[i].setForeground(Color.blue);}
	   	  else zeichen[i].setForeground(Color.black);
	   	  zeichen[i].setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,10));
	   	  zeichen[i].setBounds(l+(s+1)*(i % 7),o+(i/7)*(h+1)+ab,s,h);
	   	  zeichen[i].addActionListener(this);
	   	  // The buttons are not focusable, so clicking one leaves focus in the text field;
	   	  // actionPerformed relies on this to find the target field.
	   	  zeichen[i].setFocusable(false);
	   	  palette.add(zeichen[i]);
	   	}
	   	// Tooltips
	   	zeichen[0].setToolTipText("Umklammerung math. Modus, z.B. {1+1} berechnet 1+1");
	   	zeichen[1].setToolTipText("Umklammerung Spezialtext (kursiv, fett, kursiv-fett)");
	   	zeichen[2].setToolTipText("Hochstrich über Buchstabe(n) (mit Leerzeichen schliessen)");
	   	zeichen[3].setToolTipText("Pfeil \\u00fcber Buchstabe(n) (mit Leerzeichen "+
			"schliessen)");
	   	zeichen[4].setToolTipText("Tiefstellen, z.B. a_1 ");
	   	zeichen[5].setToolTipText("Hochstellen, z.B. b^2 ");
	   	zeichen[6].setToolTipText("Farbcode, z.B. ⌘1 (hellgrün), ⌘2 (dunkelgrün) "+
			"bis ⌘0 (schwarz)");
	   	// Löschbutton und Einstellwahl Spezialstil
	   	kommentarLoesch=new JButton("Aktives Feld löschen");
	   	kommentarLoesch.setFont(new Font("Arial",Font.PLAIN,9));
	   	kommentarLoesch.setBounds(5,9*(h+1)+57,8*s-20,24);
	   	kommentarLoesch.setFocusable(false);
	   	kommentarLoesch.addActionListener(this);
		kommentarLoesch.setToolTipText("Aktives Feld (Titel bzw. Text) löschen");
	   	palette.add(kommentarLoesch);
	   	JLabel lab=new JLabel("Spezialtext:");
	   	lab.setBounds(6,8*(h+1)+45,79,24);
	   	lab.setFont(new Font("Arial",Font.PLAIN,10));
	   	palette.add(lab);
	   	stilWahl=new JComboBox<String>();
	   	stilWahl.setFont(new Font("Arial",Font.PLAIN,9));
	   	stilWahl.setBounds(85,8*(h+1)+47,95,24);
	   	stilWahl.addItem("Standard");
	   	stilWahl.addItem("Kursiv");
	   	stilWahl.addItem("Fett");
	   	stilWahl.addItem("Kursiv-fett");
	   	stilWahl.setToolTipText("Kommentartext zwischen « und »");
	   	stilWahl.setFocusable(false);
	   	stilWahl.addActionListener(this);
		stilWahl.setSelectedIndex(spezialStil);
	   	palette.add(stilWahl);
	   	// Picks the divider for the current orientation before lage installs the panels.
	   	if (kommentarUnten) kommentarTrenner=kommentarTrennerU;
	   	else kommentarTrenner=kommentarTrennerR;
	   	lage();
	   }
	   	
	 
	   
	  // Kommentarfeld zeigen
	   void zeigen(){  
		  // Reselects the divider because kommentarUnten may have changed since the last call.
		  if (kommentarUnten)  kommentarTrenner=kommentarTrennerU;
		  else kommentarTrenner=kommentarTrennerR;	
		  Geopro.anzeigePanel.setDividerLocation(kommentarTrenner);
		  Geopro.kommentarPanel.setVisible(true);
		  kommentarFeld.requestFocus();
		  // select clamps to the document length, so 1000 in effect puts the caret at the end of
		  // shorter texts.
		  kommentarFeld.select(1000,1000);
		  if (mitBereich) Geopro.anzeigePanel.setDividerLocation(kommentarTrenner);
		  else Geopro.anzeigePanel.setDividerLocation(1.0);
		  Geopro.anzeigePanel.validate();
	  }
	  
	  // Kommentarbereich unten oder rechts anordnen,
	  // Palette entsprechend rechts bzw. unten platzieren
	   void lage(){
		 // Rebuilds the panel from scratch on every call. kommentare and palette are re-wrapped in
		 // new scroll panes, so repeated calls do not stack old children.
		 Geopro.kommentarPanel.removeAll(); 
		 JScrollPane kf=new JScrollPane(kommentare);
		 Geopro.kommentarPanel.add("Center",kf);
		 JScrollPane pal=new JScrollPane(palette);
		 pal.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		 pal.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		 if (kommentarUnten) {
			 Geopro.anzeigePanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
			 Geopro.anzeigePanel.setDividerLocation(Math.abs(kommentarTrennerU));
			 Geopro.anzeigePanel.setTopComponent(Geopro.graphikPanel);
			 Geopro.anzeigePanel.setBottomComponent(Geopro.kommentarPanel);
			 // The palette is placed across from the split: to the east when the area is below, to
			 // the south when it is on the right.
			 Geopro.kommentarPanel.add("East",pal);
			 
		    }
		 else {
			 	Geopro.anzeigePanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			 	Geopro.anzeigePanel.setDividerLocation(Math.abs(kommentarTrennerR));
			 	Geopro.anzeigePanel.setLeftComponent(Geopro.graphikPanel);
			 	Geopro.anzeigePanel.setRightComponent(Geopro.kommentarPanel);
			 	Geopro.kommentarPanel.add("South",pal);
		   }
		 // A minimum height of 10 lets the divider be dragged almost to the edge.
		 Geopro.kommentarPanel.setMinimumSize(new Dimension(0,10));
		 Geopro.anzeigePanel.validate();
	  }
	// Konstruktion schreiben
	  String schreiben(){
	  	// Output format: '#', one mode character, the title plus '§' (only if the title is
	  	// non-empty), the text with newlines as '#', then '£' and 10*style+size. Example: title
	  	// "A", text "x\ny", Kursiv, Standard size, area and comment on give "#!A§x#y£10".
	  	String k="#";
	  	// Kommentarsparameter
	  	String kt=kommentartitel;
	  	if (kt.length()>0) kt=kt+titeltrenner;
	  	String ks=kommentartext;
	  	if (ks.length()>0) ks=ks.replace("\n","#");
	  	String ts=kt+ks;
	  	// Reads the combo boxes directly rather than gross/spezialStil, so the saved values match
	  	// what is currently selected.
	  	int g=groessenWahl.getSelectedIndex();
	  	int s=stilWahl.getSelectedIndex();
	  	int sg=10*s+g;
	  	ts=ts+schrifttrenner+sg;
	  	String a=" ";
	  	// ts always ends with the separator and a number here, so the first branch is the one
	  	// taken. The mode character encodes mitBereich and mitKommentar as ' ', '!', '?' or '_'.
	  	if (ts.length()>0) {
	  		if (mitBereich) {
	  			if (mitKommentar) a="!";
	  			else a=" ";
	  			}
	  		else {
	  			if (mitKommentar) a="?";
	  			else a="_";
	  			}
	  	}
	  	else {
	  		if (mitBereich) a=" ";
	  		else a="_";
	  	}
	  	k=k+a+ts;
	  	k=k+Geopro.cr;
	  	return k;
	  }
	  
	// Konstruktionszeile interpretieren
	void interpretieren(String zeile) { 
	  	// Reset before parsing, so a line of length below 2 leaves an empty comment that is
	  	// switched off.
	  	kommentartitel=""; kommentartext=""; mitKommentar=false;
	  	int l=zeile.length();
	  	if (l>=2) {
	  		boolean hatText=false;
	  		// Anything after "#x" counts as text; '!' and '?' turn the comment on only in that
	  		// case.
	  		if (l>2) hatText=true;
	  		switch (zeile.charAt(1)) { // #
	  		case ' ': mitBereich=true; mitKommentar=false; break; // Kommentarbereich aktiv, Kommentar nicht
	  		case '!': mitBereich=true; mitKommentar=hatText; break; // Kommentarbereich  aktiv,Kommentar
	  		case '?': mitBereich=false; mitKommentar=hatText; break; // Kommentarbereich  nicht aktiv, Kommentar
	  		case '_': mitBereich=false; mitKommentar=false; break; // Kommentarbereich nicht aktiv, Kommentar nicht
	  		}
	  		// lage is rerun because mitBereich may have changed.
	  		lage();
	  		kommentarBox.setSelected(mitKommentar);
	  		gross=0; spezialStil=0;
	  		if (hatText) {
	  			// The '£' suffix is split off first, so a title separator can only be found in the
	  			// remaining part.
	  			int k=zeile.indexOf(schrifttrenner);
	  			if (k>0) {
	  				int stilGross=Integer.parseInt(zeile.substring(k+1));
	  				// setSelectedIndex makes each combo box fire actionPerformed, which runs
	  				// aktualisieren and forces mitKommentar to true. mk restores the decoded value
	  				// afterwards. Example: 24 gives style 2 (Fett) and size index 4 (12).
	  				boolean mk=mitKommentar;
	  				spezialStil=stilGross/10; stilWahl.setSelectedIndex(spezialStil);
	  				gross=stilGross%10; groessenWahl.setSelectedIndex(gross);
	  				mitKommentar=mk; kommentarBox.setSelected(mk);
	  				zeile=zeile.substring(0,k);
	  			}
	  			k=zeile.indexOf(titeltrenner);
	  			// Title text starts at index 2, after '#' and the mode character. Index 0 is '#',
	  			// so k>0 is true for any '§' found.
	  			if (k>0) {// Titel vorhanden
	  				kommentartitel=zeile.substring(2,k); kommentartext=zeile.substring(k+1);
	  			}
	  			else {// Kein Titel vorhanden
	  				kommentartitel=""; kommentartext=zeile.substring(2);
	  			}
	  			// Turns the '#' line marks written by schreiben back into newlines.
	  			kommentartext=kommentartext.replace('#','\n');
	  			l=kommentartext.length();
	  			kommentartext=kommentartext.substring(0,l);
	  		}
	  		kommentarTitel.setText(kommentartitel);
	  		kommentarFeld.setText(kommentartext);
	  		kommentarFeld.select(0,0); // Caret auf 0-Position
	  		// updateUI refreshes the title and text components after their content is replaced.
	  		kommentare.updateUI(); // Kommentarfelder erneut anzeigen
	  	}
	  }
	  
	/**
	 * Height is title (size+8) plus one row of size+4 for each non-empty line, plus 7 if anything
	 * is present. Example: schriftgroesse 12 with a title and 3 lines gives 19+45+7=71.
	 * StringTokenizer skips empty lines, and lines hidden by layer still count.
	 */
	int kommentarHoehe() { // Berechnung der H&ouml;he des aktuellen Kommentars
	  		int h=0;
	  	  	int schriftGross=schriftgroesse-1;
	  	  	if (mitKommentar) {
	  		  	if (kommentartitel.length()>0) h=schriftGross+8;
	  		  	if (kommentartext.length()>0) {
	  		  		StringTokenizer txt=new StringTokenizer(kommentartext,"\n");
	  		  		int anz=txt.countTokens();
	  		  		h=h+anz*(schriftGross+4);
	  		  	}
	  		  	if (h>0) h=h+7;
	  		}
	  	  	return h;
	  }
	
	// tiefster angezeigter layer  
		static int minLayer() {
			// The result is the lowest active layer index 0 to 4, or 5 when no layer is active.
			// layerPasst uses 5 to detect "no layer shown".
			int min=5;
			for (int i=4;i>=0;i--) {
				if (Geopro.aktivLayer[i]==1) min=i;
			}
			return min;
		}
		
	// höchster angezeigter layer  
		static int maxLayer() {
			// The result is the highest active layer index, or -1 when none is active.
			int max=-1;
			for (int i=0;i<5;i++) { 
				if (Geopro.aktivLayer[i]==1) max=i;
			}	
			return max;
		}

	// Layer-Steuerung fuer Kommentar
		static int layerPasst(String z) { // Länge des Layer-Präfixes (0, 2, 3, 4 oder 5) bzw. -1 für inaktiv
			// Returns the number of prefix characters to strip, or -1 if the line is hidden.
			// Example: "<2> abc" with layer 2 active gives 3, so the text after the prefix is " abc". Lines
			// without a prefix give 0. An empty line would throw, but StringTokenizer never passes
			// one.
			int ok=0; int l=z.length(); 
			char auf='<',zu='>';
			// A prefix must start with '<' and have '>' at index 2, 3 or 4. Otherwise the line is
			// shown unchanged (ok stays 0).
			if (z.charAt(0)==auf && ((l>=3 && z.charAt(2)==zu) || (l>=4 && z.charAt(3)==zu) 
					|| (l>=5 && z.charAt(4)==zu))) {
				// The first digit is the layer n. m is read from index 3 only for five-character
				// prefixes such as "<1;3>" and stays 0 otherwise.
				int n=z.charAt(1)-48; int m=0;
				if (l>=5 && z.charAt(4)==zu) m=z.charAt(3)-48;
				// Digits outside 0..4 leave ok at 0, so the line is drawn with its prefix intact.
				if (n>=0 && n<=4 && m>=0 && m<=4) {
					if (Geopro.aktivLayer[n]==1 && z.charAt(2)==zu) ok=3; // z.B. "<n> ..."
					else if (n>=minLayer() && z.charAt(2)=='-' && z.charAt(3)==zu) ok=4; // z.B. "<n-> ..."
					else if (n<=maxLayer() && z.charAt(2)=='+' && z.charAt(3)==zu) ok=4; // z.B. "<n+> ..."
					else if (n<=maxLayer() && m>=minLayer() && z.charAt(2)==';' && z.charAt(4)==zu) ok=5; // z.B. "<n;m> ..."
					else if (Geopro.aktivLayer[n]==1 || (Geopro.aktivLayer[m]==1 && z.charAt(2)==',' 
							&& z.charAt(4)==zu)) ok=5; // z.B. "<n,m> ..."
					else ok=-1;
				}
			}
			else if (l>=2 && z.charAt(0)==auf && z.charAt(1)==zu) {
				// "<>" lines appear only when no layer is active (minLayer()==5).
				if (minLayer()==5) ok=2; else ok=-1; // z.B. "<> ..."
			}
			return ok; 
		}
	  
	  void zeichnen(Graphics2D g) { 
		  double hoehe=kommentarHoehe();
		  if (hoehe>0) {
		  		// The box uses the position and width of the current construction's frame.
		  		double links=Geopro.konstruktion[Konstruktion.nummer].links;
		  		double oben=Geopro.konstruktion[Konstruktion.nummer].oben;  
		  		double breite=Geopro.konstruktion[Konstruktion.nummer].breite;
		  	  	int titelGross=schriftgroesse+1;
		  	  	int textGross=schriftgroesse-1;
		  	  	int h=0; 
		  	  	// The fill colour follows Geopro.hellHinten: grey for 0 and 2, near-white for 1.
		  	  	// The outline below contrasts with it.
		  	  	switch (Geopro.hellHinten) {
		  	  	case 0: g.setColor(new Color(80,80,80)); break;
		  	  	case 1: g.setColor(new Color(240,240,240)); break;
		  	  	case 2: g.setColor(new Color(50,50,50)); break;
		  	  	}
		  	    // Umrandung Hintergrund
		  	  	g.fill(new RoundRectangle2D.Double(links+1,oben+1,breite-2,hoehe,5,5));
		  	  	// Umrandung
		  	  	switch (Geopro.hellHinten) {
		  	  	case 0: g.setColor(Color.white); break; // bei dunklem Hintergrund
		  	  	case 1: g.setColor(Color.black); break;
		  	  	case 2: g.setColor(Color.white); break;
		  	  	}
		  	  	g.setStroke(new BasicStroke((float)0.5));
		  	  	g.draw(new RoundRectangle2D.Double(links+1,oben+1,breite-2,hoehe,5,5));
		  	  	// Titel
		  	  	if (kommentartitel.length()>0) {
		  	  		// The title baseline sits titelGross+5 below the top. Without a title, the
		  	  		// text rows start from an offset of 3.
		  	  		h=titelGross+5;
		  	  		Text titel=new Text(true);
		  	  		titel.zeichneZeile(g,kommentartitel,links+5,oben+h,2,titelGross,true);
		  	  		h=h+2;
		  	  	}
		  	  	else h=3;
		  	  	
		  	  	//  Initialisierung der Labels und deren temporaeren Terme
		  	  	for (int i=0;i<Geopro.tempmax;i++) { Geopro.tempZahl[i]=0; for (int j=0;j<7;j++) Geopro.tempTerm[j][i]=""; }
		  	  	// Text
		  	  	Text text=new Text(false);
		  	  	StringTokenizer txt=new StringTokenizer(kommentartext,"\n");
		  	  	int anz=txt.countTokens();
		  	  	String zeile=""; int ok=0;
		  	  	for (int i=1;i<=anz;i++) {
		  	  		zeile=txt.nextToken();
		  	  		// A negative result hides the line. Hidden lines still advance i, so they
		  	  		// leave an empty row inside the box.
		  	  		ok=layerPasst(zeile); if (ok>=0) {
		  	  			zeile=zeile.substring(ok);
		  	  			// Only one space after a prefix is removed. "<2>  x" therefore still
		  	  			// starts with a space and is skipped, like any unprefixed line beginning
		  	  			// with a space.
		  	  			if (ok>0 && zeile.startsWith(" ")) zeile=zeile.substring(1);
		  	  			// Zeilen, die mit einem Leerzeichen beginnen, werden nicht gezeichnet
		  	  			if (!zeile.startsWith(" "))
		  	  			text.zeichneZeile(g,zeile,links+5,oben+h+i*(textGross+4),0,textGross,true);
		  	  		}
		  	  	}
		  	}
	  }

	  // Lauscher
	  class Kommentarlauscher implements KeyListener {
		  Kommentarlauscher(){} 
		  void tastenDruck(KeyEvent k) {
			  // Handled in keyTyped (see below), so getKeyChar gives the typed character and
			  // consume stops it from being inserted.
			  char c=k.getKeyChar();
			  if (c=='$') // Auffrischen
				{ 
				  k.consume();
				  // '$' copies both fields into the buffers, switches the comment on, redraws and
				  // calls Geopro.unsauber.
				  if (!mitKommentar) {mitKommentar=true; kommentarBox.setSelected(true);}
				  kommentartitel=kommentarTitel.getText();
				  kommentartext=kommentarFeld.getText();
				  Geopro.neuZeichnen();
				  Geopro.unsauber();
				  kommentarFeld.requestFocus();
				}
			  else if (c=='#' || c=='§' || c=='£'){
			  	// These characters are the separators of the saved line, so they are swallowed.
			  	k.consume();
			  }
			  else if (k.getExtendedKeyCode()==KeyEvent.VK_TAB) kommentarFeld.transferFocus();
		  }
		@Override
		public void keyTyped(java.awt.event.KeyEvent k) {
              tastenDruck(k);} 
		@Override
		public void keyPressed(java.awt.event.KeyEvent k) {} 
		@Override
		public void keyReleased(java.awt.event.KeyEvent k) {} 
		
	    } 
	  // Kommentarparamter aktualisieren
	  void aktualisieren(){
	  	gross=groessenWahl.getSelectedIndex();
	  	// Index 0 uses the program's default size, and any other index gives index+8. Example: "12
	  	// (±1)" is index 4, which gives 12. zeichnen then draws the title at +1 and the text at
	  	// -1.
	  	if (gross==0) schriftgroesse=Geopro.schriftgross[Geopro.schriftGross];
	  	else schriftgroesse=gross+8;
	  	spezialStil=stilWahl.getSelectedIndex();
	  	// Any size or style change also switches the comment on and pulls the current field text
	  	// into the buffers.
	  	if (!mitKommentar) {
	  		mitKommentar=true;
	  		kommentarBox.setSelected(true);
	  	}
	  	kommentartitel=kommentarTitel.getText();
	  	kommentartext=kommentarFeld.getText();
	  	Geopro.neuZeichnen();
	  }
	  
	  // ActionListener	  
	  @Override
	  public void actionPerformed(ActionEvent e) {
		  Object obj=e.getSource();
		  if (obj==groessenWahl) {
		  	aktualisieren();
		  }
		  else if (obj==stilWahl)  {
		  	aktualisieren();
		  }
		  else if (obj==kommentarSetz)  { // Kommentar "setzen": von der Palette in die Buffer uebertragen
		  	  aktualisieren(); 
		  	  kommentarFeld.requestFocus(); // Text-Cursor
		  }
		  else if (obj==kommentarLoesch)  {
			    // Clears whichever of four fields has focus; the palette buttons cannot take
			    // focus, so it is the field the user was in.
			    if (kommentarTitel.hasFocus()) {kommentartitel=""; kommentarTitel.setText("");}
			    else if (kommentarFeld.hasFocus()) {kommentartext=""; kommentarFeld.setText("");}
			    else if (Umgebungsleiste.suchen.hasFocus()) {Umgebungsleiste.suchen.setText("");}
			    else if (Attribute.nameEingabe.hasFocus()) {Attribute.nameEingabe.setText("");}
			    Geopro.neuZeichnen();
			    Geopro.unsauber();
		  }
		  else {
		  	// A symbol goes into the focused text area, title field or name field, checked in that
		  	// order. With none focused, nothing happens.
		  	for (int i=0;i<zeichenZahl;i++) {
		  		if (obj==zeichen[i]) {
		  			String k=zeichen[i].getText(); 
		  			if (kommentarFeld.hasFocus()) einsetzen(kommentarFeld,k,i);
		  			else if (kommentarTitel.hasFocus()) einsetzen(kommentarTitel,k,i);
		  			else if (Attribute.nameEingabe.hasFocus()) einsetzen(Attribute.nameEingabe,k,i);
		  		}
		  	}
		  }
	  }
	  
	  // Sonderzeichen in Textfeld einsetzen
	  void einsetzen(JTextField feld,String k,int i) {
		String ein=feld.getText();
		int s1=feld.getSelectionStart(),s2=feld.getSelectionEnd();
		// Splits the text around the selection. With no selection s1==s2 and ss is empty.
		String ss=ein.substring(s1,s2),ein1=ein.substring(0,s1),ein2=ein.substring(s2);
		if (i==0) {
			feld.setText(ein1+"{"+ss+"}"+ein2);
			// With more than one selected character the caret goes after the closing bracket;
			// otherwise it lands just after the opening bracket. Example: an empty selection at 3
			// gives "{}" with the caret at 4, between the braces.
			if (ss.length()>1) feld.setCaretPosition(s2+2); else feld.setCaretPosition(s1+1);
		}
		else if (i==1) {
			feld.setText(ein1+"«"+ss+"»"+ein2);
			if (ss.length()>1) feld.setCaretPosition(s2+2); else feld.setCaretPosition(s1+1);
		}
		else {
			// Other symbols replace the selection, and the caret goes right after the inserted
			// text.
			feld.setText(ein1+k+ein2);
			feld.setCaretPosition(s1+k.length());
		}
	  }
	  
	  // Sonderzeichen in Textbereich einsetzen
	  void einsetzen(JTextArea feld,String k,int i) {
		String ein=feld.getText();
		int s1=feld.getSelectionStart(),s2=feld.getSelectionEnd();
		// Same steps as the JTextField version, applied to the multi-line area.
		String ss=ein.substring(s1,s2),ein1=ein.substring(0,s1),ein2=ein.substring(s2);
		if (i==0) {
			feld.setText(ein1+"{"+ss+"}"+ein2);
			if (ss.length()>1) feld.setCaretPosition(s2+2); else feld.setCaretPosition(s1+1);
		}
		else if (i==1) {
			feld.setText(ein1+"«"+ss+"»"+ein2);
			if (ss.length()>1) feld.setCaretPosition(s2+2); else feld.setCaretPosition(s1+1);
		}
		else {
			feld.setText(ein1+k+ein2);
			feld.setCaretPosition(s1+k.length());
		}
	  }
	  
	// ItemListener Checkbox kommentarBox 
		  @Override
		  public void itemStateChanged(ItemEvent e) {
		      // Checking the box pulls the current field text into the buffers. Unchecking only
		      // sets a status message; the buffers stay, and zeichnen skips the box because
		      // kommentarHoehe returns 0.
		      mitKommentar=kommentarBox.isSelected();
		      if (mitKommentar) {
		    	  kommentartitel=kommentarTitel.getText();
		    	  kommentartext=kommentarFeld.getText();
		      }
		      else Infoleiste.statusZeile="Ohne Kommentar in der Graphik!";
		      Infoleiste.infographik.repaint();
		      Geopro.neuZeichnen();
		  }
	}

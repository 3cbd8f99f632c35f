/*
 * Settings dialog for the grid or raster and the coordinate axes. Each control starts from a
 * static Geopro field, and actionPerformed writes the changed control back to that field. Every
 * event, the OK button included, ends by refreshing the axes, the info bar and the drawing.
 * aktualisieren reloads all controls from Geopro so that the dialog matches changes made
 * elsewhere.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

//Dialog: Gitter
class GitterachsenFenster extends Dialoge {
	private static final long serialVersionUID = 1L; 
	JCheckBox mitGitter;
	JCheckBox mitAchsen;
	JCheckBox gitter;  
	JCheckBox achsen;  
	JCheckBox epsgitter;
	JCheckBox gitterfang;  	
	JComboBox gitterArt; 
	JComboBox gitterFarbe;
	JComboBox achsenBeschriftung;
	JComboBox skalenBeschriftung;
	JComboBox skalenGroesse;
	JComboBox achsenVerhaeltnis;
	JButton ok;

	GitterachsenFenster(JFrame frame, String titel, boolean modal) {  
	   super(frame, titel, modal);
	   setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
	   setSize(300, 380);
	   setLocation(465, 150);
	   setResizable(false);
	   // With no layout manager, every component is placed by its setBounds call; a component
	   // added without bounds would have zero size.
	   setLayout(null);	   
	   mitGitter = new JCheckBox("Gitter/Raster", Geopro.mitGitter);
	   mitGitter.setBounds(15, 10, 130, 20);
	   // The dialog itself listens to every control; actionPerformed tells them apart by event
	   // source.
	   mitGitter.setFocusable(false); mitGitter.addActionListener(this);
	   add(mitGitter);
	   gitter = new JCheckBox("Gitter hinten", Geopro.gitterhinten);
	   gitter.setBounds(15, 40, 130, 20);
	   gitter.setFocusable(false); gitter.addActionListener(this);
	   add(gitter);
	   mitAchsen = new JCheckBox("Achsen", Geopro.mitAchsen);
	   mitAchsen.setBounds(165, 10, 140, 20);
	   mitAchsen.setFocusable(false); mitAchsen.addActionListener(this);
	   add(mitAchsen);
	   achsen = new JCheckBox("Achsen hinten", Geopro.achsenhinten);
	   achsen.setBounds(165, 40, 130, 20);
	   achsen.setFocusable(false); achsen.addActionListener(this);
	   add(achsen);
	   epsgitter = new JCheckBox("EPS-Gitter mit punktiertierten Linien", Geopro.epsgitter);
	   epsgitter.setBounds(15, 70, 300, 20);
	   epsgitter.setFocusable(false); epsgitter.addActionListener(this);
	   add(epsgitter);
	   gitterfang = new JCheckBox("mit Gitter-/Rasterfang", Geopro.mitGitterfang);
	   // Placed at y 280, below the column of combo boxes, with the OK button under it.
	   gitterfang.setBounds(15, 280, 200, 20);
	   gitterfang.setFocusable(false); gitterfang.addActionListener(this);
	   add(gitterfang);
	   //=== Beschriftungen ===**
	   JLabel aText = new JLabel("Gitter/Raster:"); aText.setBounds(20,100,140,20); add(aText);
	   JLabel gText = new JLabel("Gitter-/Rasterfarbe:"); gText.setBounds(20,130,140,20); add(gText);
	   JLabel bText = new JLabel("Achsenbeschriftung:"); bText.setBounds(20,160,140,20); add(bText);
	   JLabel sText = new JLabel("Skalenart:"); sText.setBounds(20,190,140,20); add(sText);
	   JLabel rText = new JLabel("Grössenanpassung:"); rText.setBounds(20,220,140,20); add(rText);
	   JLabel vText = new JLabel("Verhältnis X : Y ="); vText.setBounds(20,250,140,20); add(vText);
	   gitterArt = new JComboBox();
	   gitterArt.addItem("4er-Gitter"); gitterArt.addItem("4er-Raster"); 
	   gitterArt.addItem("3er-Gitter"); gitterArt.addItem("3er-Raster");
	   gitterArt.addItem("6er-Raster");
	   gitterArt.setBounds(165,100,120,20); gitterArt.addActionListener(this);
	   // Only the last decimal digit of Geopro.gitterart picks the entry, e.g. 13 selects index 3,
	   // "3er-Raster". When the user makes a choice, actionPerformed stores the bare index 0–4.
	   gitterArt.setFocusable(false); gitterArt.setSelectedIndex(Geopro.gitterart%10);
	   add(gitterArt);
	   //=== Gitterfarbe ===**
	   gitterFarbe = new JComboBox();
	   gitterFarbe.addItem("Standard");gitterFarbe.addItem("Alternativ");
	   gitterFarbe.setBounds(165,130,120,20); gitterFarbe.addActionListener(this);
	   // JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside the list,
	   // so gitterfarbe must be 0 or 1 here.
	   gitterFarbe.setFocusable(false); gitterFarbe.setSelectedIndex(Geopro.gitterfarbe);
	   add(gitterFarbe);
	   //=== Achsenbeschriftung ===**
	   achsenBeschriftung = new JComboBox();
	   achsenBeschriftung.addItem("keine"); achsenBeschriftung.addItem("x, y"); achsenBeschriftung.addItem("t, y");
	   achsenBeschriftung.addItem("t, x"); achsenBeschriftung.addItem("t, s"); achsenBeschriftung.addItem("Re, Im");
	   achsenBeschriftung.setBounds(165,160,120,20); achsenBeschriftung.addActionListener(this);
	   // Geopro.achsenart must lie between 0 and 5 to match the six entries.
	   achsenBeschriftung.setFocusable(false); achsenBeschriftung.setSelectedIndex(Geopro.achsenart);
	   add(achsenBeschriftung);
	   //=== Skalenbeschriftung ===**
	   skalenBeschriftung = new JComboBox();
	   skalenBeschriftung.addItem("keine"); skalenBeschriftung.addItem("normal"); 
	   skalenBeschriftung.addItem("trigonometrisch");
	   skalenBeschriftung.setBounds(165,190,120,20); skalenBeschriftung.addActionListener(this);
	   skalenBeschriftung.setFocusable(false); skalenBeschriftung.setSelectedIndex(Geopro.skalenart);
	   add(skalenBeschriftung);
	   //=== Skalengröße ===**
	   skalenGroesse = new JComboBox();
	   skalenGroesse.addItem("0 px"); skalenGroesse.addItem("+1 px"); skalenGroesse.addItem("+2 px"); 
	   skalenGroesse.addItem("+3 px"); skalenGroesse.addItem("+4 px");
	   skalenGroesse.setBounds(165,220,120,20);
	   skalenGroesse.setToolTipText("Die Grösse der Skalenbeschriftung wird angepasst.");
	   skalenGroesse.addActionListener(this);
	   // Index 0 to 4 is stored directly as the number of extra pixels for the scale labels.
	   skalenGroesse.setFocusable(false); skalenGroesse.setSelectedIndex(Geopro.skalenschriftZugabe);
	   add(skalenGroesse);
	   //=== Verhältnis X : Y ===** 
	   achsenVerhaeltnis = new JComboBox();
	   achsenVerhaeltnis.addItem("20 : 1"); achsenVerhaeltnis.addItem("10 : 1");
	   achsenVerhaeltnis.addItem("5 : 1"); achsenVerhaeltnis.addItem("2 : 1"); achsenVerhaeltnis.addItem("1 : 1");
	   achsenVerhaeltnis.addItem("1 : 2"); achsenVerhaeltnis.addItem("1 : 5"); achsenVerhaeltnis.addItem("1 : 10"); 
	   achsenVerhaeltnis.addItem("1 : 20"); 
	   achsenVerhaeltnis.setBounds(165,250,120,20); achsenVerhaeltnis.addActionListener(this);
	   // skalenverhalten runs from -4 to 4, and adding 4 maps it to entries 0 to 8; 0 selects "1 :
	   // 1".
	   achsenVerhaeltnis.setFocusable(false); achsenVerhaeltnis.setSelectedIndex(Geopro.skalenverhalten + 4);
	   add(achsenVerhaeltnis);	   
	   ok = new JButton("OK"); ok.setBounds(100, 315, 100, 24);
	   ok.addActionListener(this); add(ok);
	}
		
	/**
	 * Must read the same Geopro fields, with the same offsets and modulo, as the constructor, so
	 * that reopening the dialog shows the current state.
	 */
	void aktualisieren() {//* Werte werden ausgelesen *
	   schwebend(Geopro.schwebend);
	   mitGitter.setSelected(Geopro.mitGitter);	
	   mitAchsen.setSelected(Geopro.mitAchsen);
	   gitter.setSelected(Geopro.gitterhinten);	
	   achsen.setSelected(Geopro.achsenhinten);
	   gitterfang.setSelected(Geopro.mitGitterfang);	   	   
	   gitterArt.setSelectedIndex(Geopro.gitterart%10);	
	   epsgitter.setSelected(Geopro.epsgitter);	
	   gitterFarbe.setSelectedIndex(Geopro.gitterfarbe);
	   achsenBeschriftung.setSelectedIndex(Geopro.achsenart);
	   skalenBeschriftung.setSelectedIndex(Geopro.skalenart);
	   skalenGroesse.setSelectedIndex(Geopro.skalenschriftZugabe);
	   achsenVerhaeltnis.setSelectedIndex(Geopro.skalenverhalten + 4);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	   if (e.getSource() == mitGitter) {Geopro.mitGitter = mitGitter.isSelected();}	   
	   else if (e.getSource() == mitAchsen) {Geopro.mitAchsen = mitAchsen.isSelected();}	
	   else if (e.getSource() == gitter) {Geopro.gitterhinten = gitter.isSelected();}	   
	   else if (e.getSource() == achsen) {Geopro.achsenhinten = achsen.isSelected();}	
	   else if (e.getSource() == gitterfang) {Geopro.mitGitterfang = gitterfang.isSelected();}	
       else if (e.getSource() == gitterArt) {Geopro.gitterart = gitterArt.getSelectedIndex();}	
	   else if (e.getSource() == epsgitter) {Geopro.epsgitter = epsgitter.isSelected();}	 
	   else if (e.getSource() == gitterFarbe)   {Geopro.gitterfarbe = gitterFarbe.getSelectedIndex();   
	               // A grid colour change also tells the info bar's graphic to recompute its grid
	               // and axis colours.
	               Infoleiste.infographik.neueGitterAchsenFarben();} 
	   else if (e.getSource() == achsenBeschriftung) {Geopro.achsenart = achsenBeschriftung.getSelectedIndex();} 
	   else if (e.getSource() == skalenBeschriftung) {Geopro.skalenart = skalenBeschriftung.getSelectedIndex();}  
	   else if (e.getSource() == skalenGroesse) {
	   	   Geopro.skalenschriftZugabe = skalenGroesse.getSelectedIndex();
    } else if (e.getSource() == achsenVerhaeltnis) {
    	   // Below index 4, xFaktor stays 1 and yFaktor is 20, 10, 5 or 2; above 4, the two are
    	   // swapped. Example: index 6, "1 : 5", sets xFaktor 5, yFaktor 1 and skalenverhalten 2.
    	   int auswahl = achsenVerhaeltnis.getSelectedIndex();
           switch (auswahl) {
           case 0: Geopro.xFaktor = 1; Geopro.yFaktor = 20; break;
           case 1: Geopro.xFaktor = 1; Geopro.yFaktor = 10; break;
           case 2: Geopro.xFaktor = 1; Geopro.yFaktor = 5; break;
           case 3: Geopro.xFaktor = 1; Geopro.yFaktor = 2; break;
           case 4: Geopro.xFaktor = 1; Geopro.yFaktor = 1; break;
           case 5: Geopro.xFaktor = 2; Geopro.yFaktor = 1; break;
           case 6: Geopro.xFaktor = 5; Geopro.yFaktor = 1; break;
           case 7: Geopro.xFaktor = 10; Geopro.yFaktor = 1; break;
           case 8: Geopro.xFaktor = 20; Geopro.yFaktor = 1; break;
           }
       Geopro.skalenverhalten = auswahl - 4;
       // Only a ratio change refreshes the current construction, because it alters the x and y
       // scale factors.
       Geopro.konstruktion[Konstruktion.nummer].auffrischen();          	   
	   } else if (e.getSource() == ok) {setVisible(false);}
	   // These calls run after every handled event, so every change appears at once, without
	   // waiting for OK.
	   Geopro.achsenArt();
	   Geopro.infoLeiste.repaint();
	   Geopro.neuZeichnen();
	}
}

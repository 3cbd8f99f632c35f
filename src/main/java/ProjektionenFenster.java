/*
 * Builds a fixed-size Swing dialog for choosing how the drawing is projected and which helpers are
 * shown, and sends the events of all its controls to one listener. The constructor puts four
 * checkboxes in a top panel, three tabs of projection buttons (Normal, Schief, Zentral) in the
 * centre and an OK button at the bottom, and registers the dialog itself as listener on each.
 * Checkbox clicks write straight into the static Geopro flags. Projection buttons pass a numeric
 * code to Geopro.bildtafel and call Geopro.unsauber(). Every event ends with a repaint of the info
 * bar and a redraw, and aktualisieren() copies the Geopro flags back into the checkboxes.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Dialog zur Einstellung verschiedener Projektionen.
 */
class ProjektionenFenster extends Dialoge {
	private static final long serialVersionUID = 1L;
	/**
	 * These checkboxes mirror the static Geopro flags: the constructor and aktualisieren read
	 * them, and actionPerformed writes them.
	 */
	JCheckBox mitGitter, mitAchsen, gitterfang, mitWuerfel;
	JButton standard, isometrie, dimetrie, trimetrie;
	JButton grundriss, aufriss, seitenriss;
	JButton kavalier1, kavalier2, kavalier3, kavalier4, kavalier5;
	JButton frontal, kipp, eck;
	JButton ok;
	JTabbedPane tab;
	/**
	 * Font name and size used by all projection buttons; at 11 they are one point smaller than the
	 * 12-point dialog font set in the constructor.
	 */
	String font = "Arial"; int gross = 11;	// Standard: size 12
	/**
	 * The frame, title and modality flag go unchanged to the Dialoge constructor.
	 */
	ProjektionenFenster(JFrame f, String t, boolean m) {
		super(f, t, m);
		setFont(new Font("Arial", Font.PLAIN, 12));
		setSize(300, 400);
		setLocation(465, 150);
		// Size stays fixed because all inner panels use null layouts with absolute pixel
		// positions, which would not follow a resize.
		setResizable(false);
		setLayout(new BorderLayout());
		JPanel pan = new JPanel(new BorderLayout());
		// With a null layout, BorderLayout only uses the preferred height of pan1 (75) and pan3
		// (30); the width 0 has no effect, since North and South stretch across the full width.
		JPanel pan1 = new JPanel(null); pan1.setPreferredSize(new Dimension(0,75));
			// One panel per tab, each also placing its buttons by absolute bounds.
			JPanel pan21 = new JPanel(null), pan22 = new JPanel(null),
					pan23 = new JPanel(null);
		JPanel pan3 = new JPanel(null); pan3.setPreferredSize(new Dimension(0, 30));
		
		// Each checkbox starts with the current value of its Geopro flag.
		mitGitter = new JCheckBox("xy-Gitter", Geopro.mitGitter);
		mitGitter.setBounds(15, 10, 130, 20);
		// Not focusable, unlike the OK button, so these controls cannot be reached with the Tab
		// key.
		mitGitter.setFocusable(false);
		mitGitter.addActionListener(this);
		pan1.add(mitGitter);
		
		mitAchsen = new JCheckBox("xyz-Achsen", Geopro.mitAchsen);
		mitAchsen.setBounds(165, 10, 140, 20);
		mitAchsen.setFocusable(false);
		mitAchsen.addActionListener(this);
		pan1.add(mitAchsen);
		
		gitterfang = new JCheckBox("mit Gitterfang", Geopro.mitGitterfang);
		gitterfang.setBounds(15, 40, 140, 20);
		gitterfang.setFocusable(false);
		gitterfang.addActionListener(this);
		pan1.add(gitterfang);
		
		mitWuerfel = new JCheckBox("W\u00fcrfel", Geopro.mitWuerfel);
		mitWuerfel.setBounds(165, 40, 140, 20);
		mitWuerfel.setFocusable(false);
		mitWuerfel.addActionListener(this);
		pan1.add(mitWuerfel);
		
		// SCROLL_TAB_LAYOUT keeps the tabs in one row and scrolls them if they do not fit.
		tab = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		tab.setForeground(Color.black);
		
		standard = new JButton("Standard-Normalprojektion");
		// Every tab button is 240x24 at x=20, with y going up in steps of 30; for example
		// grundriss, the fifth button, sits at 10+4*30=130.
		standard.setBounds(20, 10, 240, 24);
		standard.setFont(new Font(font,Font.PLAIN,gross));
		standard.setFocusable(false);
		standard.addActionListener(this);
		pan21.add(standard);
		
		isometrie = new JButton("Isometrische Projektion");
		isometrie.setBounds(20, 40, 240, 24);
		isometrie.setFont(new Font(font,Font.PLAIN,gross));
		isometrie.setFocusable(false);
		isometrie.addActionListener(this);
		pan21.add(isometrie);
		
		dimetrie = new JButton("Dimetrische Projektion");
		dimetrie.setBounds(20, 70, 240, 24);
		dimetrie.setFont(new Font(font,Font.PLAIN,gross));
		dimetrie.setFocusable(false);
		dimetrie.addActionListener(this);
		pan21.add(dimetrie);
		
		trimetrie = new JButton("Trimetrische Projektion");
		trimetrie.setBounds(20, 100, 240, 24);
		trimetrie.setFont(new Font(font,Font.PLAIN,gross));
		trimetrie.setFocusable(false);
		trimetrie.addActionListener(this);
		pan21.add(trimetrie);
		
		grundriss = new JButton("xy-Ebene (Grundriss)");
		grundriss.setBounds(20, 130, 240, 24);
		grundriss.setFont(new Font(font,Font.PLAIN,gross));
		grundriss.setFocusable(false);
		grundriss.addActionListener(this);
		pan21.add(grundriss);
		
		aufriss = new JButton("yz-Ebene (Aufriss)");
		aufriss.setBounds(20, 160, 240, 24);
		aufriss.setFont(new Font(font,Font.PLAIN,gross));
		aufriss.setFocusable(false);
		aufriss.addActionListener(this);
		pan21.add(aufriss);
		
		seitenriss = new JButton("xz-Ebene (Seitenriss)");
		seitenriss.setBounds(20, 190, 240, 24);
		seitenriss.setFont(new Font(font,Font.PLAIN,gross));
		seitenriss.setFocusable(false);
		seitenriss.addActionListener(this);
		pan21.add(seitenriss);
		
		// Geopro.grad is appended as label text right after the 45.
		kavalier1 = new JButton("Kavalier-Perspektive 45"+Geopro.grad+"; 0.5");
		kavalier1.setBounds(20, 10, 240, 24);
		kavalier1.setFont(new Font(font,Font.PLAIN,gross));
		kavalier1.setFocusable(false);
		kavalier1.addActionListener(this);
		pan22.add(kavalier1);
		
		kavalier2 = new JButton("Kavalier-Perspektive 4:3; 0.5");
		kavalier2.setBounds(20, 40, 240, 24);
		kavalier2.setFont(new Font(font,Font.PLAIN,gross));
		kavalier2.setFocusable(false);
		kavalier2.addActionListener(this);
		pan22.add(kavalier2);
		
		kavalier3 = new JButton("Kavalier-Perspektive 3:4; 0.5");
		kavalier3.setBounds(20, 70, 240, 24);
		kavalier3.setFont(new Font(font,Font.PLAIN,gross));
		kavalier3.setFocusable(false);
		kavalier3.addActionListener(this);
		pan22.add(kavalier3);
		
		kavalier4 = new JButton("Kavalier-Perspektive 5:3");
		kavalier4.setBounds(20, 100, 240, 24);
		kavalier4.setFont(new Font(font,Font.PLAIN,gross));
		kavalier4.setFocusable(false);
		kavalier4.addActionListener(this);
		pan22.add(kavalier4);
		
		kavalier5 = new JButton("Vogel-Perspektive 60"+Geopro.grad+"; 0.5");
		kavalier5.setBounds(20, 130, 240, 24);
		kavalier5.setFont(new Font(font,Font.PLAIN,gross));
		kavalier5.setFocusable(false);
		kavalier5.addActionListener(this);
		pan22.add(kavalier5);
		
		frontal = new JButton("Frontal-Perspektive");
		frontal.setBounds(20, 10, 240, 24);
		frontal.setFont(new Font(font,Font.PLAIN,gross));
		frontal.setFocusable(false);
		frontal.addActionListener(this);
		pan23.add(frontal);
		
		kipp = new JButton("Kipp-Perspektive");
		kipp.setBounds(20, 40, 240, 24);
		kipp.setFont(new Font(font,Font.PLAIN,gross));
		kipp.setFocusable(false);
		kipp.addActionListener(this);
		pan23.add(kipp);
		
		eck = new JButton("Eck-Perspektive");
		eck.setBounds(20, 70, 240, 24);
		eck.setFont(new Font(font,Font.PLAIN,gross));
		eck.setFocusable(false);
		eck.addActionListener(this);
		pan23.add(eck);
		
		tab.add("Normal", pan21);
		tab.add("Schief", pan22);
		tab.add("Zentral", pan23);
		ok = new JButton("OK");
		// At x=100 and width 100, the button's centre is at 150, the middle of the 300-pixel-wide
		// dialog.
		ok.setBounds(100, 0, 100, 24);
		ok.addActionListener(this);
		pan3.add(ok);

		// String constraints "North", "Center" and "South" are the same as the BorderLayout
		// constants.
		pan.add("North", pan1);
		pan.add("Center", tab);
		pan.add("South", pan3);
		add(pan);
		
	}
	// die Controls aktualisieren
	void aktualisieren() {
		// Passes the shared Geopro.schwebend flag to the inherited method before the checkboxes
		// are synced.
		schwebend(Geopro.schwebend);
		// eigene Init
		mitGitter.setSelected(Geopro.mitGitter);
		mitAchsen.setSelected(Geopro.mitAchsen);
		mitWuerfel.setSelected(Geopro.mitWuerfel);
		gitterfang.setSelected(Geopro.mitGitterfang);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Compares the event source by reference, so each event runs at most one branch; a source
		// that matches none skips straight to the repaint at the end.
		if (e.getSource() == mitGitter)
			Geopro.mitGitter = mitGitter.isSelected();
		else if (e.getSource() == mitAchsen)
			Geopro.mitAchsen = mitAchsen.isSelected();
		else if (e.getSource() == gitterfang)
			Geopro.mitGitterfang = gitterfang.isSelected();
		else if (e.getSource() == mitWuerfel)
			Geopro.mitWuerfel = mitWuerfel.isSelected();
		else if (e.getSource() == standard) {
			// The standard view does not use a projection code: it calls standard() and then
			// aktuell() on the same object.
			Geopro.bildtafel.standard();
			Geopro.bildtafel.aktuell();
			Geopro.unsauber();
		} else if (e.getSource() == isometrie) {
			// The Normal tab buttons use codes 1 to 6, in the order they appear on the tab.
			Geopro.bildtafel.projektion(1);
			Geopro.unsauber();
		} else if (e.getSource() == dimetrie) {
			Geopro.bildtafel.projektion(2);
			Geopro.unsauber();
		} else if (e.getSource() == trimetrie) {
			Geopro.bildtafel.projektion(3);
			Geopro.unsauber();
		} else if (e.getSource() == grundriss) {
			Geopro.bildtafel.projektion(4);
			Geopro.unsauber();
		} else if (e.getSource() == aufriss) {
			Geopro.bildtafel.projektion(5);
			Geopro.unsauber();
		} else if (e.getSource() == seitenriss) {
			Geopro.bildtafel.projektion(6);
			Geopro.unsauber();
		} else if (e.getSource() == kavalier1) {
			// The Schief tab buttons use negative codes -1 to -5, in button order.
			Geopro.bildtafel.projektion(-1);
			Geopro.unsauber();
		} else if (e.getSource() == kavalier2) {
			Geopro.bildtafel.projektion(-2);
			Geopro.unsauber();
		} else if (e.getSource() == kavalier3) {
			Geopro.bildtafel.projektion(-3);
			Geopro.unsauber();
		} else if (e.getSource() == kavalier4) {
			Geopro.bildtafel.projektion(-4);
			Geopro.unsauber();
		} else if (e.getSource() == kavalier5) {
			Geopro.bildtafel.projektion(-5);
			Geopro.unsauber();
		} else if (e.getSource() == frontal) {
			// All three Zentral buttons pass the same code -6 and differ only in
			// Bildtafel.perspektivArt (frontal 1, eck 2, kipp 3), which is set before the call so
			// it is in place when projektion runs.
			Bildtafel.perspektivArt = 1;
			Geopro.bildtafel.projektion(-6);
			Geopro.unsauber();
		} else if (e.getSource() == kipp) {
			Bildtafel.perspektivArt = 3;
			Geopro.bildtafel.projektion(-6);
			Geopro.unsauber();
		} else if (e.getSource() == eck) {
			Bildtafel.perspektivArt = 2;
			Geopro.bildtafel.projektion(-6);
			Geopro.unsauber();
		} else if (e.getSource() == ok) {
			// Hides rather than disposes, so the same dialog can be shown again and keeps its
			// controls.
			setVisible(false);
		}
		// Runs after every branch, including checkbox changes and OK, so flag changes are drawn at
		// once.
		Geopro.infoLeiste.repaint();
		Geopro.neuZeichnen();
	}
		
}

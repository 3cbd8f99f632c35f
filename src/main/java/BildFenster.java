/*
 * Dialog for the construction's background image. It builds a fixed absolute layout of buttons and
 * two checkboxes. Each image button stores an operation code in the current construction's
 * bildOperation, and OK stores -1 and closes the dialog. Every event ends with a global redraw and
 * marks the document as changed.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

class BildFenster extends Dialoge { // Dialog für das Hintergrundbild

	private static final long serialVersionUID = 1L;

	JButton laden, original, graustufen, dreher, spiegel1, spiegel2, zoom1, zoom2, ab;
	JCheckBox bildein, hinter;
	boolean hatBild = false;

	BildFenster(JFrame f, String t, boolean m) {
		super(f, t, m);
		setFont(new Font("Arial", 0, 12));
		setSize(300, 350);
		setLocation(465, 150);
		setResizable(false);
		setLayout(null);
		// Absolute layout: each row moves y down, and the two half-width pairs share a row by
		// moving x.
		int x = 20, y = 10; // Anfangswerte für Positionen der Einzelgrafiken

		laden = new JButton("Bild laden ...");
		laden.setBounds(x, y, 260, 42);
		laden.setFocusable(false);
		laden.addActionListener(this);
		add(laden);
		y = y + 50;

		original = new JButton("Originalbild");
		original.setBounds(x, y, 260, 24);
		original.setFocusable(false);
		original.addActionListener(this);
		add(original);
		y = y + 30;

		graustufen = new JButton("In Graustufenbild umwandeln");
		graustufen.setBounds(x, y, 260, 24);
		graustufen.setFocusable(false);
		graustufen.addActionListener(this);
		add(graustufen);
		y = y + 30;

		dreher = new JButton("Drehen (+90" + Geopro.grad + ")");
		dreher.setBounds(x, y, 260, 24);
		dreher.setFocusable(false);
		dreher.addActionListener(this);
		add(dreher);
		y = y + 30;

		spiegel1 = new JButton("An Vertikale spiegeln");
		spiegel1.setBounds(x, y, 260, 24);
		spiegel1.setFocusable(false);
		spiegel1.addActionListener(this);
		add(spiegel1);
		y = y + 30;

		spiegel2 = new JButton("An Horizontale spiegeln");
		spiegel2.setBounds(x, y, 260, 24);
		spiegel2.setFocusable(false);
		spiegel2.addActionListener(this);
		add(spiegel2);
		y = y + 30;

		zoom1 = new JButton("Verkleinern");
		zoom1.setBounds(x, y, 130, 24);
		zoom1.setFocusable(false);
		zoom1.addActionListener(this);
		add(zoom1);
		x = x + 130;

		zoom2 = new JButton("Vergrössern");
		zoom2.setBounds(x, y, 130, 24);
		zoom2.setFocusable(false);
		zoom2.addActionListener(this);
		add(zoom2);
		x = 20;
		y = y + 30;

		bildein = new JCheckBox("Bild zeigen", Geopro.mitBild);
		bildein.setBounds(x, y, 130, 24);
		bildein.setFocusable(false);
		bildein.addActionListener(this);
		add(bildein);
		x = x + 130;

		hinter = new JCheckBox("im Hintergrund", Geopro.bildHinten);
		hinter.setBounds(x, y, 130, 24);
		hinter.setFocusable(false);
		hinter.addActionListener(this);
		add(hinter);
		y = y + 40;

		ab = new JButton("OK");
		ab.setBounds(100, y, 100, 24);
		ab.addActionListener(this);
		add(ab);

	} // Ende BildFenster

	/**
	 * Image controls are enabled only while Geopro.mitBild is set. The checkbox states are read
	 * back from the current construction and the global bildHinten.
	 */
	void aktualisieren() { // Knöpfe controlliert schalten
		schwebend(Geopro.schwebend);
		boolean mitBild = Geopro.mitBild;
		original.setEnabled(mitBild);
		graustufen.setEnabled(mitBild);
		dreher.setEnabled(mitBild);
		spiegel1.setEnabled(mitBild);
		spiegel2.setEnabled(mitBild);
		zoom1.setEnabled(mitBild);
		zoom2.setEnabled(mitBild);
		bildein.setEnabled(mitBild);
		hinter.setEnabled(mitBild);
		hatBild = Geopro.konstruktion[Konstruktion.nummer].hatBild;
		bildein.setSelected(hatBild);
		hinter.setSelected(Geopro.bildHinten);
		Infoleiste.infographik.repaint();
	}

	/**
	 * Resets palette, object kind and mode to 0 and rebuilds the toolbars.
	 */
	static void ohneObjektWahl() { // Normalmodus, z.B. für "große Palette"
		Geopro.paletteAktiv = false;
		Geopro.objektArt = 0;
		Geopro.objektModus = 0;
		GeoFenster.neueLeisten();
	}

	public void actionPerformed(ActionEvent e) { // Dialog-Fenster
		Object obj = e.getSource();
		if (obj == laden) {
			Ablage.bildLaden();
			aktualisieren();
			ohneObjektWahl();
		} else if (obj == original) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 0;
		} else if (obj == graustufen) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 10;
		} else if (obj == dreher) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 3;
		} else if (obj == spiegel1) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 1;
		} else if (obj == spiegel2) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 2;
		} else if (obj == zoom1) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 4;
		} else if (obj == zoom2) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 5;
		} else if (obj == bildein) {
			// The flag is toggled rather than read from the checkbox. This stays correct only
			// because aktualisieren resyncs hatBild from the construction.
			hatBild = !hatBild;
			Geopro.konstruktion[Konstruktion.nummer].hatBild = hatBild;
			aktualisieren();
		} else if (obj == hinter) {
			Geopro.bildHinten = hinter.isSelected();
			aktualisieren();
		} else if (e.getSource() == ab) {
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = -1;
			setVisible(false);
			ohneObjektWahl();
		}
		Geopro.neuZeichnen();
		Geopro.unsauber();
	}

} // Ende BildFenster

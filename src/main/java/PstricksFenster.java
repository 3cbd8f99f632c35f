/*
 * Modal dialog that shows the generated LaTeX text in an editable monospaced area. The export
 * button passes whatever the area currently holds to Ablage.trickExportAls, including any manual
 * edits. The two check boxes write Geopro.autoTricks and Geopro.nurTricks, and each change calls
 * GeoFenster.neuCheck. Toggling "nur" also calls Umgebungsleiste.einsetzen with this dialog.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class PstricksFenster extends Dialoge {

	private static final long serialVersionUID = 1L;
	JButton sichern;
	JCheckBox nur, auto;
	JTextArea text;

	//-----------------------------------------------
	
	PstricksFenster(JFrame f, String t, boolean m) {
		// The dialog is always modal, because true is passed whatever m holds.
		super(f, t, true);
		setLocation(690, 430);
		setResizable(true);
		addWindowListener(new DialogLauscher());
		setLayout(new BorderLayout());

		/*- Menü -*/
		JPanel pan = new JPanel();
		add("South", pan);

		/*- Text-Bereich -*/
		text = new JTextArea("", 20, 80);
		text.setFont(new Font("Monospaced", Font.PLAIN, 10));
		JScrollPane jpan = new JScrollPane(text);
		add("Center", jpan);

		/*- Sichern-Button -*/
		sichern = new JButton("Exportieren als...");
		pan.add(sichern);
		sichern.addActionListener(this);
		sichern.setToolTipText("Die LaTex-Graphik wird exportiert.");

		/*- Auto-Check -*/
		auto = new JCheckBox("automatisch öffnen", Geopro.autoTricks);
		pan.add(auto);
		auto.addItemListener(this);
		auto.setToolTipText("Die LaTex-Graphik wird als PDF geöffnet.");

		/*- Nur-Check -*/
		nur = new JCheckBox("nur Picture", Geopro.nurTricks);
		pan.add(nur);
		// As an action listener, this box reacts to user clicks, whereas setSelected in code fires
		// only item events.
		nur.addActionListener(this);
		nur.setToolTipText("Nur das PSTricks-Picture wird gezeigt.");

		pack();
	}

	//-----------------------------------------------
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == sichern) {
			String txt = text.getText();
			Ablage.trickExportAls(2, txt);
		} else if (e.getSource() == nur) {
			// The new flag must be stored before Umgebungsleiste.einsetzen and GeoFenster.neuCheck
			// run, since both are called after it.
			Geopro.nurTricks = nur.isSelected();
			Umgebungsleiste.einsetzen(this);
			GeoFenster.neuCheck();
		}
		return;
	}

	//-----------------------------------------------
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == auto) {
			Geopro.autoTricks = auto.isSelected();
			GeoFenster.neuCheck();
		}
		return;
	}

	//-----------------------------------------------
	
}

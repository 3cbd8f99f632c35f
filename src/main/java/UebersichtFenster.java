/*
 * Lists the examples in a modal dialog, one row per example: a number button, a title and a button
 * marked with an asterisk. The number button calls beispielZeigen with false. The asterisk button
 * calls it with true, which its tooltip calls reloading. aktualisieren passes Geopro.schwebend to
 * the inherited schwebend method.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class  UebersichtFenster extends Dialoge
	{
	private static final long serialVersionUID = 1L;
	/**
	 * One slot more than there are examples, so the arrays can be indexed from 1; slot 0 stays
	 * empty.
	 */
	int anz = Beispiele.anzahl + 1;
	JButton[] knopf = new JButton[anz];
	JButton[] letzte = new JButton[anz];
	JLabel[] lab = new JLabel[anz];

	UebersichtFenster (JFrame f,String t, boolean m)
		{
		// Passes true instead of m, so the dialog is modal whatever the caller asks.
		super(f,t,true);
		setLocation(500,130);
		setSize(350,380);
		setResizable(false);
		addWindowListener(new DialogLauscher());
		for (int i=1;i<=Beispiele.anzahl;i++)
			{
			knopf[i]=new JButton(""+i);
			knopf[i].setPreferredSize(new Dimension(25,30));
			knopf[i].setForeground(Color.blue);
			knopf[i].setToolTipText("Beispiel "+i+" zeigen");
			knopf[i].addActionListener(this);

			lab[i]=new JLabel();
			lab[i].setForeground(Color.blue);
			lab[i].setFont(new Font("Arial",Font.PLAIN,12));

			letzte[i] = new  JButton(i+"*");				
			letzte[i].setPreferredSize(new Dimension(25,30));
			letzte[i].setForeground(Color.blue);
			letzte[i].setToolTipText("Beispiel "+i+" neu laden");
			letzte[i].addActionListener(this);
			}

		// Titles are set here for rows 1 to 12 only.
		lab[1].setText("Konstruktion des regelm\u00e4ssigen F\u00fcnfecks");
		lab[2].setText("Billiard an vier Banden");
		lab[3].setText("Der Fermat-Punkt im Dreieck");
		lab[4].setText("Satz \u00fcber zwei Quadrate");
		lab[5].setText("Satz von Pythagoras");
		lab[6].setText("N\u00e4herung von Kochanski");
		lab[7].setText("Einheitskreis und Sinuskurve");
		lab[8].setText("Platonische Polyeder und Ikosaederstumpf");
		lab[9].setText("'Ebenenlineal' und 'Kugelzirkel'");
		lab[10].setText("Winkeldreiteilung mit Origami");
		lab[11].setText("Computeralgebra");
		lab[12].setText("Analytische Geometrie");
		JPanel pan = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		for (int i=1;i<=Beispiele.anzahl;i++)
			{
			//Beispielknopf
			gbc.weightx = 1.0;
			// gridy keeps its default RELATIVE. Each component therefore goes below the last one
			// in its column, and every three components form a new row.
			gbc.gridx = 0;
			pan.add(knopf[i],gbc);
			//Titel
			gbc.gridx = 1;
			pan.add(lab[i],gbc);
			//Neuberichtsknopf
			gbc.gridx = 2;
			pan.add(letzte[i],gbc);
			}
		add(pan);
		}

	void aktualisieren()
		{
		schwebend(Geopro.schwebend);
		}
	@Override
		public void actionPerformed (ActionEvent e)
			{
			// Compares the event source with both buttons of every row. The row that matches
			// decides which example is shown and whether it is reloaded.
			for (int i=1;i<=Beispiele.anzahl;i++)
				{
				if(e.getSource()==knopf[i ])
					Geopro.geoFenster.beispielZeigen(i,false);
				else if (e.getSource()==letzte[i ])
					Geopro.geoFenster.beispielZeigen(i,true);
				}
			}
	}

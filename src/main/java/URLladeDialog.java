import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class URLladeDialog extends Dialoge
	{
	private static final long serialVersionUID = 1L;
	JLabel txt1, txt2, txt3;
	/**
	 * Extension that goes with dim; the dimension listener and the constructor keep the two in
	 * step.
	 */
	String ende=".g2d";
	JTextField urlFeld,geoFeld;
	JButton abbrechen,ok;
	JComboBox dimension,beispiele;
	/**
	 * Static, so every instance of the dialog shares this label; the constructor resets its text
	 * and colour each time.
	 */
	static JLabel info=new JLabel("");
	static boolean gemacht=false;
	/**
	 * Ranges from 2 to 4 and equals the dimension box index plus 2.
	 */
	int dim=2;

	URLladeDialog (JFrame f,String t, boolean m)
    {
    super(f,t,m);

	setFont(new Font ("Arial",Font.PLAIN,10));
	setLocation(400,130);
	setSize(420,170);
	setResizable(false);
	setLayout(new BorderLayout());
	dim=Netz.dim;

	JPanel pan1=new JPanel();

	txt1 = new JLabel("http://");
	urlFeld = new JTextField(Netz.server,25);
	urlFeld.addActionListener(this);
	txt2 = new JLabel("/");

	pan1.add(txt1);
	pan1.add(urlFeld);
	pan1.add(txt2);

	JPanel pan2=new JPanel(new BorderLayout());

	JPanel	p1=new JPanel();
	geoFeld = new JTextField(Netz.konst,20);
	geoFeld.addActionListener(this);

	dimension=new JComboBox();
	dimension.addItem(".g2d");
	dimension.addItem(".g3d");
	dimension.addItem(".gar");
	dimension.addItemListener(this);
	dim=Netz.dim;
	if (dim==2) ende=".g2d";
	else if (dim==3) ende=".g3d";
	else ende=".gar";

	// Index dim-2 maps 2, 3 and 4 onto the three entries, so dim 3 selects ".g3d".
	dimension.setSelectedIndex(dim-2);

	p1.add(geoFeld);
	p1.add(dimension);

	JPanel	p2=new JPanel();
	info.setFont(new Font("Arial",Font.PLAIN,11));
	info.setForeground(Color.blue);
	info.setText("URL der Konstruktion eingeben");
	p2.add(info);

	pan2.add("North",p1);
	pan2.add("Center",p2);

	JPanel	pan3=new JPanel();

	abbrechen=new JButton();
	abbrechen.addActionListener(this);
	ok=new JButton();
	ok.addActionListener(this);
	ok.setText("Laden");

	abbrechen.setText("Abbrechen");

	beispiele=new JComboBox();
	beispiele.addItem("Beispiele:");
	beispiele.addItem("Grundlagen3");
	beispiele.addItem("Flaechenmessung3");
	beispiele.addItem("Beweise3");
	beispiele.addItem("Demos3");
	beispiele.setSelectedIndex(0);
	beispiele.addItemListener(this);


	pan3.add(abbrechen);
	pan3.add(beispiele);
	pan3.add(ok);

	add("North",pan1);
	add("Center",pan2);
	add("South",pan3);
	ok.requestFocus();	
	addWindowListener(new LadeLauscher());
    }

	//Ueberschreibe das Standartlauschverhalten des Dialogfensters
class LadeLauscher extends WindowAdapter
	{
	@Override
		public void windowOpened(WindowEvent e)
			{
			ok.requestFocus();
			}
	@Override
		public void windowClosing(WindowEvent e) 
			{
			// Hides and disposes the dialog, just as the cancel button does.
			e.getWindow().setVisible(false);
			e.getWindow().dispose();
			}
	}

	public void itemStateChanged(ItemEvent e)
		{
		Object m = e.getSource();
		if (m== dimension)
			{
			// Selecting index 1 gives dim 3 and ".g3d". Writing Netz.dim means the next dialog
			// opens with this extension.
			dim=dimension.getSelectedIndex()+2;
			if (dim==2) ende=".g2d";
			else if (dim==3) ende=".g3d";
			else ende=".gar";
			Netz.dim=dim;
			}
		else if (m==beispiele)
			{
			String item="";
			int ind=beispiele.getSelectedIndex();
			if (ind>0)
				{
				// Index 2 selects ".gar". If the selection changes, this fires itemStateChanged
				// for the dimension box first, so ende is already ".gar" when the preview text
				// below is built.
				dimension.setSelectedIndex(2);
				item=beispiele.getItemAt(ind).toString();
				geoFeld.setText(item);
				ok.requestFocus();
				info.setForeground(Color.blue);
				info.setText(urlFeld.getText()+"/"+item+ende);
				}
			else
				{
				dimension.setSelectedIndex(2);
				}
			}
		}

	public void actionPerformed (ActionEvent e)
		{
		Object m = e.getSource();
		if (m== abbrechen)
			{
			setVisible(false);
			dispose();
			}
		else if (m==ok)
			{
			String adr=urlFeld.getText();
			String geo=geoFeld.getText();
			// The address needs a dot after its first character: "a.b" passes, while ".de"
			// (indexOf returns 0) and "localhost" (returns -1) are refused.
			if (adr.length()>0 && adr.indexOf(".")>0 && geo.length()>0)
				{
				// Set before the load. The branch below depends on its value once Netz.laden
				// returns.
				gemacht=true;
				String www="http://"+adr+"/"+geo;
				if (dim==2)www+=".g2d";
				else if (dim==3) www+=".g3d";
				else www+=".gar";
				info.setText(www);
				
				// The last argument is true only for dim 4, that is for ".gar" files.
				Netz.laden("http://"+adr,geo,ende,(dim>3)? true : false);

				if (gemacht)
					{
					// These become the defaults that the constructor puts into the two fields next
					// time.
					Netz.server=adr;
					Netz.konst=geo;
					info.setForeground(Color.blue);
					info.setText(www+" geladen");
				
					Objektleiste.namenZeigen(false);// Namen loeschen
					Geopro.neuBerichten();
					Geopro.neuZeichnen();
					}
				else
					{
					Geopro.beep();
					// Netz.laden has put its reason into info ("Keine Geopro-Konstruktion !", "Keine Eingabe !").
					info.setForeground(Color.red);
					}
				}
			else
				{
				Geopro.beep();
				info.setForeground(Color.red);
				info.setText("Falsche Eingabe(n)");
				}
			}
		}
	}

/*
 * Dialog that sets where zooming is centred and an optional temporary zoom factor. The four
 * exclusive centre boxes write 0 to 3 into Geopro.zoomZentrum, while the mitZoom box stores its
 * state in the current construction's hatZoom flag and enables the factor list. zoomFaktor turns
 * the chosen entry into Geopro.zoom and Geopro.faktor, and aktualisieren brings the controls back
 * in line with the current construction. Every action ends with a repaint and a full redraw.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

class ZoomFenster extends Dialoge
{
private static final long serialVersionUID=1L;

JCheckBox linksoben,ursprung,bildmitte,kontroller,mitZoom;
JComboBox zoom;
JButton ok;
int zoomfaktor=1;
/**
 * Mirrors hatZoom of the current construction; the factor list only counts while it is true.
 */
boolean mitzoom=false;

// ------------------------------------------------------------

 ZoomFenster(JFrame f,String t,boolean m)
 {
  super(f,t,m);

  setFont(new Font("Arial",Font.PLAIN,12));
  setSize(300,300);
  setLocation(465,150);
  setResizable(false);
  setLayout(null);

  JLabel lab1=new JLabel("Zoomen");
  lab1.setBounds(15,10,280,20);
  add(lab1);
  linksoben=new JCheckBox("... von der linken oberen Ecke aus",(Geopro.zoomZentrum==0));
  linksoben.setBounds(25,35,280,20);
  linksoben.setFocusable(false);
  linksoben.addActionListener(this);
  add(linksoben);
  ursprung=new JCheckBox("... vom Koordinatenursprung aus",(Geopro.zoomZentrum==1));
  ursprung.setBounds(25,60,280,20);
  ursprung.setFocusable(false);
  ursprung.addActionListener(this);
  add(ursprung);
  bildmitte=new JCheckBox("... von der Bereichsmitte aus",(Geopro.zoomZentrum==2));
  bildmitte.setBounds(25,85,280,20);
  bildmitte.setFocusable(false);
  bildmitte.addActionListener(this);
  add(bildmitte);
  kontroller=new JCheckBox("... vom Kontrollpunkt aus",(Geopro.zoomZentrum==3));
  kontroller.setBounds(25,110,280,20);
  kontroller.setFocusable(false);
  kontroller.setToolTipText("Den Kontrollpunkt erhält man durch [Ctrl]-Klick");
  kontroller.addActionListener(this);
  add(kontroller);
  // The group keeps at most one centre box selected, matching the single value in
  // Geopro.zoomZentrum.
  ButtonGroup gruppe=new ButtonGroup();
  gruppe.add(linksoben);
  gruppe.add(ursprung);
  gruppe.add(bildmitte);
  gruppe.add(kontroller);
  mitZoom=new JCheckBox("mit temporärem Zoomfaktor");
  mitZoom.setBounds(15,150,280,20);
  mitZoom.setFocusable(false);
  mitZoom.setToolTipText("Damit kann eine temporäre Vergrösserung gemacht werden");
  mitZoom.addActionListener(this);
  add(mitZoom);
  zoom=new JComboBox();
  zoom.addItem("1-fach");
  zoom.addItem("2-fach");
  zoom.addItem("3-fach");
  zoom.addItem("5-fach");
  zoom.addItem("10-fach");
  zoom.setBounds(15,180,260,20);
  zoom.setFocusable(false);
  zoom.addActionListener(this);
  // The listener is already attached, so this change from the first entry reaches actionPerformed;
  // mitzoom is still false there, so only the repaint and redraw run.
  zoom.setSelectedIndex(1);
  zoom.setEnabled(false);
  add(zoom);
  ok=new JButton("OK");
  ok.setBounds(100,235,100,24);
  ok.addActionListener(this);
  add(ok);
 }

// ------------------------------------------------------------

 void aktualisieren()
 {
  schwebend(Geopro.schwebend);
  mitzoom=Geopro.konstruktion[Konstruktion.nummer].hatZoom;
  mitZoom.setSelected(mitzoom);
  zoom.setEnabled(mitzoom);
  zoomFaktor(mitzoom);
 }

 /**
  * Index 3 (5-fach) gives zoomfaktor 5 and Geopro.zoom five times Geopro.zoomFix; with mit false
  * the factor is 1, so zoom falls back to zoomFix.
  */
 void zoomFaktor(boolean mit)
 {
  int ind;

  if(mit)
  {
   ind=zoom.getSelectedIndex();
   switch(ind)
   {
    case 0:zoomfaktor=1;break;
    case 1:zoomfaktor=2;break;
    case 2:zoomfaktor=3;break;
    case 3:zoomfaktor=5;break;
    case 4:zoomfaktor=10;break;
   }
  }
  else
  {
   zoomfaktor=1;
  }
  Geopro.zoom=Geopro.zoomFix*zoomfaktor;
  Geopro.faktor=Geopro.zoom*Geopro.cm;
 }

// ------------------------------------------------------------

 public void actionPerformed(ActionEvent e)
 {
  Object obj=e.getSource();

  if(obj==linksoben) Geopro.zoomZentrum=0;
  else
  if(obj==ursprung) Geopro.zoomZentrum=1;
  else
  if(obj==bildmitte) Geopro.zoomZentrum=2;
  else
  if(obj==kontroller) Geopro.zoomZentrum=3;
  else
  if(obj==mitZoom)
  {
   mitzoom=mitZoom.isSelected();
   Geopro.konstruktion[Konstruktion.nummer].hatZoom=mitzoom;
   if(mitzoom)
   {
    zoom.setEnabled(true);
    zoomFaktor(true);
   }
   else
   {
    zoom.setEnabled(false);
    zoomFaktor(false);
   }
   Geopro.infoLeiste.repaint();
   // Rereads the hatZoom value just stored, reapplies the factor and calls schwebend with
   // Geopro.schwebend.
   aktualisieren();
  }
  else
  if(obj==zoom)
  {
   if(mitzoom) zoomFaktor(true);
  }
  else
  if(obj==ok) setVisible(false);
  // Runs for every source, OK included, so hiding the dialog also redraws.
  Geopro.operationsLeiste.repaint();
  Geopro.neuZeichnen();
 }

}

/*
 * Dialog for the point radius and the marking of point centres: a scroll bar sets the diameter in
 * pixels and three radio buttons pick the centre marking. Both values are packed into one option
 * number, ten times the diameter plus the marking code. anpassen reads that number from Geopro,
 * and setzen writes it back after every change. The checkbox decides whether that number is
 * Geopro.punktOpt, shared by all drawings, or the per-dimension punktOpt2D or punktOpt3D chosen by
 * Geopro.dimension. Every stored change repaints the attribute panel and redraws.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;

// Fenster für den Punktradius
class PunktFenster extends Dialoge implements AdjustmentListener {
  private static final long serialVersionUID = 1L;

  JScrollBar durchmesser;
  JRadioButton keine,zug,alle;
  JCheckBox global;
  JButton standard,ok;
  JLabel radWert;
  /**
   * Diameter in pixels, taken from the scroll bar value; rad is half of it, so 7 gives a radius of
   * 3.5.
   */
  int durch;
  float rad;
  /**
   * Centre marking code, matching the three radio buttons: 0 none, 1 all points, 2 only Zugpunkte.
   */
  int puenktli;
  /**
   * True while the per-dimension option is edited, false while the global checkbox is set.
   */
  boolean lokal=true;

  PunktFenster(JFrame f,String t,boolean m) {
    super(f,t,m);
    setFont(new Font("Arial",Font.PLAIN,12));
    setSize(300,240);
    setLocation(850,150);
    setResizable(false);
    setLayout(null);
    JLabel radwahl=new JLabel("Punktradius:");
      radwahl.setBounds(15,10,80,20);
      add(radwahl);
    // Initial value 6, visible extent 1, minimum 4 and maximum 13, so the reachable values are 4
    // to 12, a radius of 2 to 6 px.
    durchmesser=new JScrollBar(JScrollBar.HORIZONTAL,6,1,4,13);
      durchmesser.setBounds(115,10,120,20);
      durchmesser.addAdjustmentListener(this);
      add(durchmesser);
    // Decodes the option number: for 62 the diameter is 62/10 = 6 and the marking 62%10 = 2, only
    // Zugpunkte.
    durch=Geopro.punktOpt2D/10;
    if (Geopro.dimension==3) durch=Geopro.punktOpt3D/10;
    rad=durch/2f;
    puenktli=Geopro.punktOpt2D%10;
    if (Geopro.dimension==3) puenktli=Geopro.punktOpt3D%10;
    radWert=new JLabel("= "+Skalar.runde(rad,1)+" px");
      radWert.setBounds(245,10,55,20);
      radWert.setFont(new Font("Arial",Font.PLAIN,11));
      add(radWert);
    JLabel bemerkung=new JLabel("(In der EPS-Datei standardmässig um 1 px kleiner!)");
      bemerkung.setBounds(25,35,270,20);
      bemerkung.setFont(new Font("Arial",Font.PLAIN,10));
      bemerkung.setForeground(Color.red);
      add(bemerkung);
    JLabel artWahl=new JLabel("Markierung des Punkt-Zentrums:");
      artWahl.setBounds(15,70,280,20);
      add(artWahl);
    // Each radio button starts selected when its code equals the decoded marking.
    keine=new JRadioButton("ohne",puenktli==0);
      keine.setBounds(15,95,70,20);
      keine.setFocusable(false);
      keine.addItemListener(this);
      add(keine);
    alle=new JRadioButton("alle",puenktli==1);
      alle.setBounds(90,95,60,20);
      alle.setFocusable(false);
      alle.addItemListener(this);
      add(alle);
    zug=new JRadioButton("nur Zugpunkte",puenktli==2);
      zug.setBounds(155,95,145,20);
      zug.setFocusable(false);
      zug.addItemListener(this);
      add(zug);
    ButtonGroup bg2=new ButtonGroup();
      bg2.add(keine);bg2.add(alle);bg2.add(zug);
    global=new JCheckBox("temporär für alle Zeichnungen",false);
      global.setBounds(10,135,280,20);
      global.setToolTipText("Der temporäre Wert wird in der Datei nicht gesichert!");
      global.setFocusable(false);
      global.addItemListener(this);
      add(global);
    standard=new JButton("Standard");
      standard.setBounds(40,170,100,24);
      standard.setFocusable(false);
      standard.addActionListener(this);
      add(standard);
    ok=new JButton("OK");
      ok.setBounds(160,170,100,24);
      ok.addActionListener(this);
      add(ok);
  }

  void aktualisieren() {
    schwebend(Geopro.schwebend);
    anpassen();
  }

  void anpassen() {  // das Untermenü anpassen
    int pOpt;
    // The option source follows the checkbox, so toggling it reloads the dialog from the other
    // number instead of carrying the current values over.
    if (global.isSelected()) { lokal=false; pOpt=Geopro.punktOpt; }
    else { lokal=true;
      if (Geopro.dimension==2) pOpt=Geopro.punktOpt2D;
      else pOpt=Geopro.punktOpt3D;
    }
    durch=pOpt/10;
    durchmesser.setValue(durch);
    rad=durch/2f;
    radWert.setText("= "+Skalar.runde(rad,1)+" px");
    puenktli=pOpt%10;
    switch (puenktli) {
      case 0: keine.setSelected(true);break;
      case 1: alle.setSelected(true);break;
      case 2: zug.setSelected(true);break;
    }
  }

  void setzen() {  // die Werte setzen
    durch=durchmesser.getValue();
    rad=durch/2f;
    radWert.setText("= "+Skalar.runde(rad,1)+" px");
    if (keine.isSelected()) puenktli=0;
    else if (alle.isSelected()) puenktli=1;
    else if (zug.isSelected()) puenktli=2;
    // Packs both values back, e.g. diameter 8 with all points marked gives 81.
    int pOpt=10*durch+puenktli;
    if (global.isSelected()) { lokal=false;
      Geopro.punktOpt=pOpt;
    }
    else { lokal=true;
      if (Geopro.dimension==2) Geopro.punktOpt2D=pOpt;
      else Geopro.punktOpt3D=pOpt;
    }
    Geopro.attribute.repaint();
    Geopro.neuZeichnen();
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object obj=e.getSource();
    if (obj==durchmesser) setzen();
  }

  void standard() {  // die Standardwerte setzen
    if (global.isSelected()) {
      // Only the scroll bar and the marking are set here; if the value really changed, the scroll
      // bar listener already calls setzen.
      if (Geopro.dimension==2) durchmesser.setValue(10);  // Standard: Radius=5
      else durchmesser.setValue(9);  // Standard: Radius=4.5
    }
    else {
      if (Geopro.dimension==2) durchmesser.setValue(6);  // Standard: Radius=3
      else durchmesser.setValue(5);  // Standard: Radius=2.5
    }
    alle.setSelected(true);
    // This explicit call stores the values even when neither setValue nor setSelected changed
    // anything, so no listener ran.
    setzen();
  }

  public void itemStateChanged(ItemEvent e) {
    Object obj=e.getSource();
    // Choosing a marking stores at once, while the checkbox only switches which option number is
    // shown.
    if (obj==global) anpassen();
    else if ((obj==keine)||(obj==alle)||(obj==zug)) setzen();
  }

  public void actionPerformed(ActionEvent e) {
    Object obj=e.getSource();
    // OK only hides the dialog, since every change is already stored.
    if (obj==standard) standard();
    else if (obj==ok) setVisible(false);
  }
}

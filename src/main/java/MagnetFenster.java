/*
 * Shows a dialog for a drawing aid whose mode and position live in static fields of Geopro. Radio
 * buttons set the mode code Geopro.hilfslinien, while buttons move, rotate or resize the aid by
 * changing Geopro.hilfe[0], Geopro.hilfeW or Geopro.hilfeR and then calling hilfeLagen, which
 * recomputes the corner points hilfe[1] to hilfe[4] from these three values. aktualisieren copies
 * the mode back into the radio buttons, and every action ends with a repaint and redraw.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

/*************** Die Klasse Magnetfenster ********************************************************/
class MagnetFenster extends Dialoge {

   private static final long serialVersionUID = 1L;

   /**
    * The three radio buttons are made mutually exclusive by the ButtonGroup below; actionPerformed
    * maps them to hilfslinien values -2, 2 and 1.
    */
   JRadioButton ohne, magnet, trans;
   JCheckBox transmag;
   JButton ok, ursprung, horizontal, vertikal, dreher1, dreher2, schieber1, schieber2, groesser,
      kleiner;
   /**
    * Holds the state of the "mit Magnetlinie" box in this dialog only, so it can be restored each
    * time Transporteur is chosen again.
    */
   boolean mitmag = false;

/*************************************************************************************************/     

   MagnetFenster(JFrame frame, String titel, boolean modal) {

      super(frame, titel, modal);

      setFont(new Font("Arial", Font.PLAIN, 12));
      setSize(300, 410);
      setLocation(465, 150);
      setResizable(false);
      setLayout(null);

      // The start selection is read from Geopro.hilfslinien: below zero means Ohne, exactly 2
      // means Magnetlinie, and a value whose remainder by 10 is 1 (such as 1 or 11) means
      // Transporteur.
      ohne = new JRadioButton("Ohne", Geopro.hilfslinien < 0);
      ohne.setBounds(15, 10, 270, 20);
      ohne.setFocusable(false);
      ohne.addActionListener(this);
      add(ohne);
          
      magnet = new JRadioButton("Magnetlinie", Geopro.hilfslinien == 2);
      magnet.setBounds(15, 35, 270, 20);
      magnet.setFocusable(false);
      magnet.setToolTipText("Punkte können an Magnetlinie gefangen werden.");
      magnet.addActionListener(this);
      add(magnet);

      trans = new JRadioButton("Transporteur", Geopro.hilfslinien%10 == 1);
      trans.setBounds(15, 60, 120, 24);
      trans.setFocusable(false);
      trans.addActionListener(this);
      add(trans);

      transmag = new JCheckBox("mit Magnetlinie", mitmag);
      transmag.setBounds(140, 60, 160, 24);
      transmag.setFocusable(false);
      transmag.addActionListener(this);
      // The extra checkbox only makes sense together with Transporteur, so it is enabled only
      // while that option is selected.
      transmag.setEnabled(trans.isSelected());
      add(transmag);

      ButtonGroup gruppe = new ButtonGroup();
      gruppe.add(ohne);
      gruppe.add(magnet);
      gruppe.add(trans);

      ursprung = new JButton("Ursprungslage"); 
      ursprung.setBounds(20, 100, 260, 24);
      ursprung.setFocusable(false);
      ursprung.addActionListener(this);
      add(ursprung);

      // The button labels join the number with the Geopro.grad text once at construction, so later
      // changes to that text do not reach these labels.
      horizontal = new JButton("Horizontallage (0"+Geopro.grad+")"); 
      horizontal.setBounds(20, 130, 260, 24);
      horizontal.setFocusable(false); 
      horizontal.addActionListener(this);
      add(horizontal);

      vertikal = new JButton("Vertikallage (90"+Geopro.grad+")");
      vertikal.setBounds(20, 160, 260, 24);
      vertikal.setFocusable(false); 
      vertikal.addActionListener(this);
      add(vertikal);

      dreher1 = new JButton("Drehen (+5"+Geopro.grad+")");
      dreher1.setBounds(20, 200, 130, 24);
      dreher1.setFocusable(false); 
      dreher1.addActionListener(this);
      add(dreher1);

      dreher2 = new JButton("Drehen (-5"+Geopro.grad+")");
      dreher2.setBounds(150, 200, 130, 24);
      dreher2.setFocusable(false); 
      dreher2.addActionListener(this);
      add(dreher2);    

      schieber1 = new JButton("Schieben (+5px)");
      schieber1.setBounds(20, 230, 130, 24);
      schieber1.setFocusable(false); 
      schieber1.addActionListener(this);
      add(schieber1);
          
      schieber2 = new JButton("Schieben (-5px)");
      schieber2.setBounds(150, 230, 130, 24);
      schieber2.setFocusable(false); 
      schieber2.addActionListener(this);
      add(schieber2);

      groesser = new JButton("Hilfsmittel grösser"); 
      groesser.setBounds(20, 270, 260, 24);
      groesser.setFocusable(false);
      groesser.addActionListener(this);
      add(groesser);

      kleiner = new JButton("Hilfsmittel normal gross");
      kleiner.setBounds(20, 300, 260, 24);
      kleiner.setFocusable(false); 
      kleiner.addActionListener(this);
      add(kleiner);

      ok = new JButton("OK"); 
      ok.setBounds(100, 340, 100, 24);
      ok.addActionListener(this);
      add(ok);
      }

/*************************************************************************************************/

   void aktualisieren() {

	// Eventuelles Hervortreten des Fensters auch bei Focusverlust:
      schwebend(Geopro.schwebend);

      // Setting the radio buttons programmatically fires no ActionEvent, so this refresh leaves
      // Geopro.hilfslinien unchanged.
      ohne.setSelected(Geopro.hilfslinien < 0);
      magnet.setSelected(Geopro.hilfslinien == 2);
      trans.setSelected(Geopro.hilfslinien == 1);
      transmag.setEnabled(trans.isSelected());
      }

/*************************************************************************************************/

   void hilfeLagen() {

      // Needs Geopro.hilfe to hold at least five entries, with hilfe[0] already set as the centre;
      // D, one sixth of the length R, is the width of the aid.
      double R = Geopro.hilfeR;
      double D = R / 6;
      double w = Geopro.hilfeW * Math.PI/180;  // hilfeW im Bogenmass.

      // hilfe[1] and hilfe[2] are the two ends of a segment of length 2R through hilfe[0], tilted
      // by w; the sine term is subtracted for hilfe[2], so a larger angle moves that end toward
      // smaller y.
      Geopro.hilfe[1] = new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w), Geopro.hilfe[0].y+R*Math.sin(w));
      Geopro.hilfe[2] = new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w), Geopro.hilfe[0].y-R*Math.sin(w));
      // hilfe[3] and hilfe[4] lie D away from hilfe[2] and hilfe[1], at right angles to the
      // segment. For example, with R = 150 (so D = 25), w = 0 and centre (x, y), the corners are
      // (x-150, y), (x+150, y), (x+150, y+25) and (x-150, y+25).
      Geopro.hilfe[3] = new Vektor2D(Geopro.hilfe[0].x+R*Math.cos(w)+D*Math.sin(w), Geopro.hilfe[0].y-R*Math.sin(w)+D*Math.cos(w));
      Geopro.hilfe[4] = new Vektor2D(Geopro.hilfe[0].x-R*Math.cos(w)+D*Math.sin(w), Geopro.hilfe[0].y+R*Math.sin(w)+D*Math.cos(w));
      }

/*************************************************************************************************/

   @Override
   public void actionPerformed(ActionEvent e) {

      Object obj = e.getSource();
      if (obj == ohne)  {
          // Any negative value stands for "Ohne" in the checks below zero, and -2 is the one
          // written here.
          Geopro.hilfslinien = -2; 
          transmag.setEnabled(false); }
      else if (obj == magnet) {
          Geopro.hilfslinien = 2; 
          transmag.setEnabled(false); }
      else if (obj == trans)   {
          Geopro.hilfslinien = 1; 
          // Reselecting Transporteur restores the remembered checkbox state before enabling the
          // box again.
          transmag.setSelected(mitmag);
          transmag.setEnabled(true); }
      else if (obj == transmag)  
          mitmag = transmag.isSelected();
      else if (obj == ursprung) {
          // hilfe[0] must already exist, since only its fields are changed; the corners are then
          // rebuilt around the screen centre.
          Geopro.hilfe[0].x = Geopro.mitteX; 
          Geopro.hilfe[0].y = Geopro.mitteY; 
          hilfeLagen(); }
      else if (obj == horizontal) {
          Geopro.hilfeW = 0;
          hilfeLagen(); }
      else if (obj == vertikal)    {
          Geopro.hilfeW = 90;
          hilfeLagen(); }
      else if (obj == dreher1) {
          // The angle is not wrapped, so repeated clicks can leave 360 or more, which sine and
          // cosine in hilfeLagen handle the same as the reduced angle.
          Geopro.hilfeW += 5;
          hilfeLagen(); }
      else if (obj == dreher2) {
          Geopro.hilfeW += -5;
          hilfeLagen(); }
      else if (obj == schieber1)  {
          // The "+5px" button lowers the centre's y by 5 and the "-5px" button raises it; both
          // move the centre only vertically.
          Geopro.hilfe[0].y -= 5;
          hilfeLagen(); }
      else if (obj == schieber2) {
          Geopro.hilfe[0].y += 5;
          hilfeLagen(); }
      else if (obj == groesser) {
          // The length grows in steps of 10 only while below 300: starting at 150, fifteen clicks
          // reach 300 and further clicks leave it there; "normal" resets it to 150.
          if (Geopro.hilfeR < 300) Geopro.hilfeR += 10;
          hilfeLagen(); }
      else if (obj == kleiner)  {
          Geopro.hilfeR = 150;
          hilfeLagen(); }
      else if (e.getSource() == ok)
          setVisible(false);

      // Runs after every event, including OK and the checkbox, so the canvas and info bar always
      // reflect the new state.
      Geopro.infoLeiste.repaint();
      Geopro.neuZeichnen();
      }
   }

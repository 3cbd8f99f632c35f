/*
 * Modal dialog holding EPS text in an editable area, with buttons to print it as PostScript or
 * export it. Printing uses Geopro.schwarzweiss to pick the mode passed to Ablage.psDrucken, while
 * export takes whatever the text area currently contains. The check box mirrors Geopro.autoEps and
 * triggers GeoFenster.neuCheck when changed.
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

//---------------------------------EPS-Fenster---------------------------

class EpsFenster extends Dialoge
{
   private static final long serialVersionUID = 1L;
   JButton druck,sichern;
   JCheckBox auto;
   JTextArea text;

   EpsFenster(JFrame f,String t,boolean m)
   {
      // The dialog is always modal; the m argument is not used.
      super(f,t,true);
      setLocation(690,430);
      setResizable(true);
      this.addWindowListener(new DialogLauscher());

      setLayout(new BorderLayout());
      JPanel pan = new JPanel();
      add("South",pan);

      text = new JTextArea("",20,80);
      text.setFont(new Font("Monospaced",Font.PLAIN,10));
      JScrollPane jpan = new JScrollPane(text);
      add("Center",jpan);

      druck = new JButton("EPS drucken");
      pan.add(druck);
      druck.addActionListener(this);
      druck.setToolTipText(
      "Die EPS-Graphik wird gedruckt, sofern ein Postscript-Drucker aktuell ist.");

      sichern = new JButton("Exportieren als...");
      pan.add(sichern);
      sichern.addActionListener(this);
      sichern.setToolTipText("Die EPS-Graphik wird exportiert.");

      auto = new JCheckBox("automatisch öffnen",Geopro.autoEps);
      pan.add(auto);
      auto.addItemListener(this);
      auto.setToolTipText("Die EPS-Graphik wird als PDF geöffnet.");

      // Sizes the window to the 20-row, 80-column text area plus the button row.
      pack();
   }

   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource()==druck)
      {
         int art = 0;
         // Mode 1 when black-and-white output is set, otherwise 0.
         if(Geopro.schwarzweiss)art = 1;
         Ablage.psDrucken(art,true);
      }
      else if(e.getSource()==sichern)
      {
         String txt = text.getText();
         // Exports the area's current text, so manual edits to the EPS code are included.
         Ablage.epsExportAls(2,txt);
      }
   }

   public void itemStateChanged(ItemEvent e)
   {
      if(e.getSource()==auto)
      {
         Geopro.autoEps = auto.isSelected();
         GeoFenster.neuCheck();
      }
   }
}

//-------------------------------EPS-Fenster-Ende--------------------------

/*
 * Builds a fixed-size dialog with a header of program name, version, year and operating system, an
 * optional "Tipps und Tricks" panel and an OK button. When tipps is true, a combo box lists the
 * tip titles from Netz.tippliste() and a read-only text area shows the chosen tip. Tip texts are
 * loaded on demand by tippZeigen into the shared Geopro.tippText array, so a tip whose text is
 * already there is not fetched again. Choosing a combo entry shows its tip, and OK hides and
 * disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Info-Fenster: Version, Jahr und System; mit tipps auch die Tipps und Tricks. Line n of
 * Netz.tippliste() names tip n, which is fetched once with Netz.tipps(n) into Geopro.tippText[n]
 * (tip 0 is fetched at start-up).
 */
class AboutFenster extends Dialoge
{
   private static final long serialVersionUID = 1L;
   JButton ok;
   JComboBox<String> tippWahl;
   JTextArea tippFeld;

   /**
    * f, t and m go to Dialoge unchanged. When tipps is false, tippWahl and tippFeld stay null, so
    * tippZeigen may only run in a dialog built with tipps.
    */
   AboutFenster(JFrame f, String t, boolean m, boolean tipps)
   {
      super(f,t,m);
      setLocation(400,130);
      setResizable(false);
      setLayout(new BorderLayout());
      addWindowListener(new DialogLauscher());

      //-------------------Version, Jahr und System------------------

      JPanel pan1=new JPanel(new GridLayout(0,1));
      pan1.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));
      JLabel titel=new JLabel("GeoPro "+Geopro.versionNummer,Geopro.gp2,JLabel.LEFT);
      titel.setFont(new Font("Arial",Font.BOLD,20));
      titel.setForeground(Color.darkGray);
      JLabel untertitel=new JLabel("Geometrie und Algebra");
      untertitel.setFont(new Font("Arial",Font.PLAIN,14));
      untertitel.setForeground(Color.orange.darker());
      JLabel jahr=new JLabel("Max Mustermann, "+Geopro.jahr);
      jahr.setFont(new Font("Arial",Font.PLAIN,11));
      jahr.setForeground(Color.gray);
      JLabel system=new JLabel(Geopro.osName);
      system.setFont(new Font("Arial",Font.PLAIN,10));
      system.setForeground(Color.gray);
      pan1.add(titel);
      pan1.add(untertitel);
      pan1.add(jahr);
      pan1.add(system);
      add("North",pan1);

      //-------------------Tipps und Tricks--------------------------

      if(tipps)
      {
         JPanel pan2=new JPanel(new BorderLayout());
         pan2.setBorder(BorderFactory.createTitledBorder("Tipps und Tricks"));
         tippWahl=new JComboBox<String>();
         String liste=Netz.tippliste(); // leer ohne Internetverbindung
         if(liste.length()>0)
         {
            String[] zeilen=liste.split(Geopro.cr);
            // The loop stops at the shorter of the title list and Geopro.tippText, so every combo
            // index is a valid array index for tippZeigen; 12 titles and an array of length 10
            // give 10 entries.
            for(int i=0; i<zeilen.length && i<Geopro.tippText.length; i++) tippWahl.addItem(zeilen[i]);
         }
         // An empty list, as without an internet connection, leaves the box empty and disabled.
         tippWahl.setEnabled(tippWahl.getItemCount()>0);
         tippWahl.setFocusable(false);
         // The listener is added after the entries, so the automatic selection of the first entry
         // fires no event.
         tippWahl.addItemListener(this);
         tippFeld=new JTextArea(12,50);
         tippFeld.setEditable(false);
         tippFeld.setLineWrap(true);
         tippFeld.setWrapStyleWord(true);
         tippFeld.setForeground(Color.darkGray);
         tippFeld.setFont(new Font("Arial",Font.PLAIN,12));
         // Tip 0 is therefore shown here explicitly.
         tippZeigen(0);
         pan2.add("North",tippWahl);
         pan2.add("Center",new JScrollPane(tippFeld));
         add("Center",pan2);
      }

      //-------------------aktionen----------------------------------

      JPanel pan3=new JPanel();
      ok=new JButton("OK");
      ok.addActionListener(this);
      pan3.add(ok);
      add("South",pan3);
      // Enter in the dialog presses OK.
      getRootPane().setDefaultButton(ok);
      pack();
   }

   /**
    * Shows tip n; it is fetched only if Geopro.tippText[n] is still empty.
    */
   void tippZeigen(int n)
   {
      // Null marks a tip that has not been fetched yet; the fetched text is kept for later
      // openings of the dialog.
      if(Geopro.tippText[n]==null) Geopro.tippText[n]=Netz.tipps(n);
      tippFeld.setText(Geopro.tippText[n]);
      // Moves the caret to the start so the scroll pane shows the beginning of the tip.
      tippFeld.select(0,0);
   }

   public void itemStateChanged(ItemEvent e)
   {
      // Changing the selection also fires DESELECTED for the old entry, which must not load a tip.
      if(e.getSource()==tippWahl && e.getStateChange()==ItemEvent.SELECTED)
         tippZeigen(tippWahl.getSelectedIndex());
   }

   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource()==ok)
      {
         setVisible(false);
         dispose();
      }
   }
}

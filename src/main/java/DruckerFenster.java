/*
 * Print-setup dialog that edits the global print settings in Geopro (orientation, scale
 * percentage, pencil lines, signature, area frame) and shows a preview of how the current output
 * sits on an A4 sheet. Every control reports to actionPerformed, which writes the new value into
 * Geopro, repaints the inner Vorschaugraphik panel and, for settings that change the main drawing,
 * asks Geopro to redraw. The preview reads those Geopro fields at paint time, so the dialog itself
 * keeps only mitGraphik and dim. With dim 1 the preview shows the algebra window's text, otherwise
 * the current construction clipped to its area. Each of the three bottom buttons validates the
 * scale, closes the dialog and then either keeps the settings, prints directly or opens a printer
 * dialog through Ablage.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

//----------------------------------------Drucker-Fenster-------------------------

class DruckerFenster extends Dialoge
{
   private static final long serialVersionUID = 1L;
   JLabel txt1,txt2,txt3;
   JButton ok,normal,abbrechen,dialog,drucken;
   JTextField skalierung,unterschrift;
   JRadioButton vertikal,horizontal;
   JCheckBox box,blei,mit,rahmen;
   Vorschaugraphik graphikVorschau = new Vorschaugraphik();
   /**
    * Preview on/off switch; it lives only in this dialog, not in Geopro, and affects nothing but
    * the preview.
    */
   boolean mitGraphik = true;
   /**
    * Captured once when the dialog is built; it selects the text or graphic preview and decides
    * which controls the constructor shows.
    */
   int dim = Geopro.dimension;

   //--------------------------Vorschaugraphik---------------------------------

   class Vorschaugraphik extends JPanel
   {
      private static final long serialVersionUID = 1L;
      int L = 50;    //Abstand links
      int O = 10;    //Abstand oben
      /**
       * The sheet is drawn at one pixel per millimetre, so B and H are simply the A4 size in
       * millimetres.
       */
      int B = 210;   //Breite des DIN A4-Blattes
      int H = 297;   //Hoehe des DIN A4-Blattes
      int R = 20;    //Rand
      int s = 2;     //Schattenbreite

      /**
       * Paints, in order, the shadow, the sheet, the white printable area inside margin R, then
       * the content clipped to that area; landscape just swaps B and H.
       */
      public void paint(Graphics gg)
      {
         super.paint(gg);
         Graphics2D g = (Graphics2D) gg;

         g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);

         //-----------Blatt Schatten-----------------------------------

         g.setColor(Color.gray);
         if(Geopro.hochformat)g.fillRect(L+s,O+s,B,H);
         else                 g.fillRect(L+s,O+s,H,B);

         //------------Blatt----------------------------------------------

         g.setColor(new Color(245,245,245));
         if(Geopro.hochformat)g.fillRect(L,O,B,H);
         else                 g.fillRect(L,O,H,B);
         g.setColor(Color.gray);
         if(Geopro.hochformat)g.drawRect(L,O,B,H);
         else                 g.drawRect(L,O,H,B);
         g.setColor(Color.white);
         if(Geopro.hochformat)
         {
            g.fillRect(L+R,O+R,B-2*R,H-2*R);
            // The clip stays in force for everything painted afterwards, so content that would
            // fall into the margin is cut off as it would be on paper.
            g.setClip(L+R,O+R,B-2*R,H-2*R);
         }
         else
         {
            g.fillRect(L+R,O+R,H-2*R,B-2*R);
            g.setClip(L+R,O+R,H-2*R,B-2*R);
         }

         //----------Vorschaugraphik------------------------------------

         double f = 0.1/Geopro.cm;   //in mm
         if(dim==1)
         {
            if(mitGraphik)
            {
               String text = Geopro.algebraFenster.algebraAusgabe.getText();

               g.setColor(Color.black);

               // This local s is the font size of the algebra text and hides the shadow-width
               // field inside this block.
               int s = Geopro.algebraFenster.htmlGross;
               g.setFont(new Font("Courier",Font.PLAIN,s));
               g.translate(L+R,O+R);
               // f times skalierung turns construction units into preview pixels: at skalierung
               // 100 the factor is 10/Geopro.cm, the same one the mm label uses, so a 150 mm
               // construction spans 150 of the sheet's 210 pixels.
               double sk = f*Geopro.skalierung;
               g.scale(sk,sk);
               // String.split treats Geopro.cr as a regular expression.
               String zeilen[] = text.split(Geopro.cr);
               // Line pitch is the font size plus a third, e.g. size 12 gives 16; y is advanced
               // before drawing, so the first baseline sits one pitch below the top.
               int y = 0,a = s+s/3;

               for(String zeile:zeilen)
               {
                  y += a;
                  g.drawString(zeile,0,y);
               }
            }
         }
         else
         {
            //Vorschau 2D/3D

            int nummer = Konstruktion.nummer;
            // Bounds of the current construction's output area, in construction coordinates.
            int l = Skalar.runde(Geopro.konstruktion[nummer].links);
            int o = Skalar.runde(Geopro.konstruktion[nummer].oben);
            int b = Skalar.runde(Geopro.konstruktion[nummer].breite);
            int h = Skalar.runde(Geopro.konstruktion[nummer].hoehe);

            if(mitGraphik)
            {
               g.translate(L+R,O+R);
               double sk = f*Geopro.skalierung;
               g.scale(sk,sk);
               // Moves the area's top-left corner onto the printable origin; the extra pixel in
               // clipRect keeps the right and bottom edge lines visible.
               g.translate(-l,-o);
               g.clipRect(l,o,b+1,h+1);
               if(dim==2)
               {
                  Geopro.plantafel.zeichnen(g,false);
                  if(Geopro.mitBereichrahmen)
                  Geopro.plantafel.bereichRahmenZeichnen(g,0.0f);
               }
               else //dim==3
               {
                  if(Geopro.riss==1)
                  {
                     Geopro.bildtafel.zeichnen(g,false);
                     if(Geopro.mitBereichrahmen)
                     Geopro.plantafel.bereichRahmenZeichnen(g,0.0f);
                  }
                  else
                  {
                     g.setFont(new Font("Arial",Font.PLAIN,24));
                     g.setColor(Color.red);
                     // Only riss 1 has a printable picture; any other 3D view shows this notice
                     // instead.
                     g.drawString("Kein Ausdruck in dieser Darstellungsart!",10,220);
                  }
               }
               // Undoes the three transforms in reverse order so the dashed rectangle below is
               // drawn in sheet pixels again.
               g.translate(l,o);
               g.scale(1/sk,1/sk);
               g.translate(-(L+R),-(O+R));
            }
            else //Masse in mm
            {
               g.setFont(new Font("Arial",Font.PLAIN,9));
               g.setColor(Color.red);
               // Area size in millimetres: a width of 15 times Geopro.cm is labelled 150mm.
               g.drawString((int)(10*b/Geopro.cm)+"mm x "+
                             (int)(10*h/Geopro.cm)+"mm",L+R+5,O+2*R);
            }
            //--------------------Ausdrucksrechteck----------------------

            if(!Geopro.mitBereichrahmen)
            {
               // Dashed stroke, with Geopro.muster3 as the dash pattern.
               g.setStroke(new BasicStroke(0.5f,
                           BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10.0f,
                           Geopro.muster3,0.0f));

               // BB times skalierung equals the scaled width used for the graphic above, so the
               // rectangle outlines exactly what will be printed.
               double BB = f*Geopro.konstruktion[Konstruktion.nummer].breite;
               double HH = f*Geopro.konstruktion[Konstruktion.nummer].hoehe;
               g.setColor(Color.red);
               g.draw(new Rectangle2D.Double(L+R,O+R,
                                             BB*Geopro.skalierung,
                                             HH*Geopro.skalierung));
            }

         }
      }
   }

   //----------------------drucker fenster-----------------

   DruckerFenster(JFrame f,String t,boolean m)
   {
      // Every control below registers this dialog as listener, so all events arrive in
      // actionPerformed.
      super(f,t,m);

      setLocation(400,130);
      setSize(400,550);
      setResizable(false);
      setLayout(new BorderLayout());

      //----------------------parameter--------------------

      JPanel pan1 = new JPanel();
      // Absolute positioning; the 150-pixel top panel and 55-pixel button panel leave the rest of
      // the 550-pixel height to the preview.
      pan1.setLayout(null);
      pan1.setPreferredSize(new Dimension(0,150));

      txt1 = new JLabel("Orientierung:");
      txt1.setBounds(20,20,100,20);
      txt2 = new JLabel("Skalierung:");
      txt2.setBounds(20,50,100,20);
      txt3 = new JLabel("%");
      txt3.setBounds(201,50,20,20);
      pan1.add(txt1);
      pan1.add(txt2);
      pan1.add(txt3);

      vertikal = new JRadioButton("Hochformat",Geopro.hochformat);
      vertikal.setBounds(140,20,120,20);
      vertikal.addActionListener(this);
      vertikal.setFocusable(false);
      horizontal = new JRadioButton("Querformat",!Geopro.hochformat);
      horizontal.setBounds(270,20,120,20);
      horizontal.addActionListener(this);
      horizontal.setFocusable(false);
      ButtonGroup bg = new ButtonGroup();
      bg.add(vertikal);
      bg.add(horizontal);
      pan1.add(vertikal);
      pan1.add(horizontal);

      skalierung = new JTextField();
      skalierung.setToolTipText("Eingabe mit [Return]-Taste!");
      skalierung.setText(""+Geopro.skalierung);
      skalierung.setBounds(146,50,53,20);
      skalierung.addActionListener(this);
      pan1.add(skalierung);

      normal = new JButton("Originalgrösse");
      normal.setToolTipText("Die Skalierung wird auf 100% gesetzt.");
      normal.setBounds(225,49,155,24);
      normal.addActionListener(this);
      normal.setFocusable(false);
      pan1.add(normal);

      String txt = "mit Vorschaugraphik";
      if(dim==1)txt = "mit Vorschautext";

      box = new JCheckBox(txt,mitGraphik);
      box.setToolTipText("mit oder ohne Vorschau");
      box.setBounds(45,80,170,20);
      box.addActionListener(this);
      box.setFocusable(false);
      pan1.add(box);

      blei = new JCheckBox("mit Bleistiftlinien",Geopro.mitBleistift);
      blei.setToolTipText("mit oder ohne 'Bleistiftlinien'");
      blei.setBounds(225,80,200,20);
      blei.addActionListener(this);
      blei.setFocusable(false);
      // Pencil lines, signature, frame and OK only apply to 2D/3D drawings and are hidden in
      // algebra mode.
      blei.setVisible(dim!=1);
      pan1.add(blei);

      mit = new JCheckBox("",Geopro.mitUnterschrift);
      mit.setToolTipText("mit oder ohne 'Unterschrift' (keine Kommas und Strichpunkte erlaubt!)");
      mit.setBounds(45,105,25,20);
      mit.addActionListener(this);
      mit.setFocusable(false);
      mit.setVisible(dim!=1);
      pan1.add(mit);

      unterschrift = new JTextField(Geopro.unterschrift);
      unterschrift.setBounds(70,105,255,20);
      unterschrift.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],
                           Font.ITALIC,10));
      unterschrift.addActionListener(this);
      unterschrift.setVisible(dim!=1);
      pan1.add(unterschrift);

      rahmen = new JCheckBox("mit Rahmen für Druck und EPS-Export",Geopro.mitBereichrahmen);
      rahmen.setToolTipText("mit oder ohne Graphikrahmen beim Druck oder EPS-Export");
      rahmen.setBounds(45,130,390,20);
      rahmen.addActionListener(this);
      rahmen.setFocusable(false);
      rahmen.setVisible(dim!=1);
      pan1.add(rahmen);

      ok = new JButton("OK");
      ok.setToolTipText("Neue Unterschrift wird definiert.");
      ok.setBounds(330,104,50,24);
      ok.addActionListener(this);
      ok.setFocusable(false);
      ok.setVisible(dim!=1);
      pan1.add(ok);

      //-----------aktionen------------------------------------

      JPanel pan3 = new JPanel(null);
      pan3.setPreferredSize(new Dimension(0,55));
      abbrechen = new JButton("Abbrechen");
      abbrechen.setToolTipText("Alle aktuellen Eingaben werden übernommen.");
      abbrechen.setBounds(20,15,100,24);
      abbrechen.addActionListener(this);
      pan3.add(abbrechen);

      dialog = new JButton("Druckerdialog...");
      dialog.setToolTipText("Der Druckerdialog wird angezeigt.");
      dialog.setBounds(125,15,150,24);
      dialog.addActionListener(this);
      pan3.add(dialog);

      drucken = new JButton("Drucken");
      drucken.setToolTipText("Die Zeichnung wird direkt gedruckt.");
      drucken.setBounds(280,15,100,24);
      drucken.addActionListener(this);
      pan3.add(drucken);

      add("North",pan1);
      add("Center",graphikVorschau);
      add("South",pan3);
   }

   /**
    * Reads the scale field; a value strictly between 1 and 1000, sign dropped, is stored via
    * Skalar.runde, e.g. "-50" becomes 50, while "1", "1000" or text Skalar.zahl rejects resets the
    * field and Geopro.skalierung to 100. Printing with direkt happens only for an accepted value.
    */
   void skalierung(boolean direkt)
   {
      String txt = skalierung.getText();
      double s = 100;
      try
      {
         s = Skalar.zahl(txt);
         if(s<0)s = Math.abs(s);
         if(s>1 && s<1000)
         {
            Geopro.skalierung = Skalar.runde(s);
            if(direkt)Ablage.geoDrucken();
         }
         else
         {
            Geopro.skalierung = 100;
            skalierung.setText("100");
            // Selecting the reset text lets the user type over it directly.
            skalierung.selectAll();
         }
      }
      catch(Exception ex)
      {
         Geopro.skalierung = 100;
         skalierung.setText("100");
         skalierung.selectAll();
      }
   }

   /**
    * Re-reads dimension and scale from Geopro; the visibility of the 2D/3D-only controls, set once
    * in the constructor, is not changed here.
    */
   void aktualisieren()
   {
      dim = Geopro.dimension;
      skalierung.setText(""+Geopro.skalierung);
   }

   void druck(boolean direkt)
   {
     // Orientation is stored before the scale check so a direct print already uses it.
     Geopro.hochformat = vertikal.isSelected();
     skalierung(direkt);
   }

   public void actionPerformed(ActionEvent e)
   {
     Object m = e.getSource();

     // Orientation changes the stored document, hence Geopro.unsauber; the scale field is re-read
     // as well so a typed value is not lost.
     if(m==vertikal || m==horizontal)
     {
       Geopro.hochformat = vertikal.isSelected();
       skalierung(false);
       graphikVorschau.repaint();
       Geopro.unsauber();
     }
     else if(m==skalierung)
     {
       skalierung(false);
       graphikVorschau.repaint();
     }
     else if(m==normal)
     {
        skalierung.setText("100");
        skalierung(false);
        skalierung.selectAll();
        graphikVorschau.repaint();
     }
     else if(m==box)
     {
        // Only the preview depends on this flag, so no redraw of the main window is needed.
        mitGraphik = box.isSelected();
        graphikVorschau.repaint();
     }
     else if(m==blei)
     {
        Geopro.mitBleistift = blei.isSelected();
        graphikVorschau.repaint();
        Geopro.neuZeichnen();
        Geopro.infoLeiste.repaint();
     }
     else if(m==mit)
     {
        // Toggling the signature also takes over the current text, cleaned the same way as in the
        // OK branch.
        Geopro.mitUnterschrift = mit.isSelected();
        String txt = unterschrift.getText();
        // Commas and semicolons become spaces, e.g. "A, B; C" becomes "A  B  C".
        txt = txt.replaceAll(",", " ");
        txt = txt.replaceAll(";", " ");
        Geopro.unterschrift = txt;
        graphikVorschau.repaint();
        Geopro.neuGraphik();
     }
     else if(m==rahmen)
     {
        Geopro.mitBereichrahmen = rahmen.isSelected();
        graphikVorschau.repaint();
        Geopro.infoLeiste.repaint();
        Geopro.neuZeichnen();
     }
     else if(m==ok||m==unterschrift)
     {
        String txt = unterschrift.getText();
        txt = txt.replaceAll(",", " ");
        txt = txt.replaceAll(";", " ");
        Geopro.unterschrift = txt;
        graphikVorschau.repaint();
        Geopro.neuGraphik();
     }
     else if(m==abbrechen)
     {
        // Despite its label this button keeps the current entries: druck stores orientation and
        // scale, just without printing.
        druck(false);
        dispose();
     }
     else if(m==dialog)
     {
        // Orientation is already stored by the radio-button branch, so only the scale needs
        // checking before the printer dialog opens.
        skalierung(false);
        dispose();
        if(dim==1)Ablage.casDruckerOeffnen();
        else      Ablage.geoDruckerOeffnen();
     }
     else if(m==drucken)
     {
        druck(true);
        dispose();
     }
   }
}

//-------------------------Drucker-Fenster-Ende-------------------------

/*
 * Dialog for text style, automatic object names, Greek letters and a freely chosen font. Italic
 * and bold are kept in Geopro.schriftTyp (0 plain, 1 italic, 2 bold, 3 both), together with
 * schriftstil in the java.awt.Font style numbering. A font chosen from Geopro.schriften is written
 * into slot 6 of Geopro.schriftart and made current with schriftArt 6. The field schriftArt
 * remembers the previous slot, so switching off 'mit Wahlschrift' can return to it. The OK button
 * puts the choice into the info bar's font list, and every action ends by repainting the info bar
 * and redrawing.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

// Auswahl der Schriftart
class SchriftFenster extends Dialoge {
  private static final long serialVersionUID = 1L;

  JCheckBox kursiv,fett,automatisch,griechen,wahlschrift;
  JComboBox schrift;
  JLabel text;
  JButton ab,ok;
  /**
   * Checkbox state within this dialog; Geopro.mitWahlschrift is set from it only when OK is
   * pressed.
   */
  boolean mitWahlschrift;
  /**
   * Index into Geopro.schriften of the chosen font, -1 while none is chosen.
   */
  int schriftNummer=-1;
  /**
   * Last font slot other than 6, restored when the chosen font is switched off.
   */
  int schriftArt=2;

  SchriftFenster(JFrame f,String t,boolean m) {
    super(f,t,m);
    setFont(new Font("Arial",Font.PLAIN,12));
    setSize(300,280);
    setLocation(465,150);
    setResizable(false);
    setLayout(null);
    JLabel lab=new JLabel("Schrifttyp:");
      lab.setBounds(15,10,70,20);
      add(lab);
    kursiv=new JCheckBox("kursiv",Geopro.schriftTyp==1||Geopro.schriftTyp==3);
      kursiv.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC,14));
      kursiv.setBounds(90,10,80,20);
      kursiv.setFocusable(false);
      kursiv.addActionListener(this);
      add(kursiv);
    fett=new JCheckBox("fett",Geopro.schriftTyp==2||Geopro.schriftTyp==3);
      fett.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,14));
      fett.setBounds(170,10,90,20);
      fett.setFocusable(false);
      fett.addActionListener(this);
      add(fett);
    automatisch=new JCheckBox("Objektnamen automatisch",Geopro.mitNamen);
      automatisch.setBounds(15,40,270,24);
      automatisch.setFocusable(false);
      automatisch.addActionListener(this);
      add(automatisch);
    griechen=new JCheckBox("mit griechischen Buchstaben",Geopro.mitGriechen);
      griechen.setBounds(15,70,270,24);
      griechen.setFocusable(false);
      griechen.addActionListener(this);
      add(griechen);
    wahlschrift=new JCheckBox("mit Wahlschrift",Geopro.mitWahlschrift);
      wahlschrift.setBounds(15,110,270,24);
      wahlschrift.setFocusable(false);
      wahlschrift.addActionListener(this);
    add(wahlschrift);
    schrift=new JComboBox();
      for (int i=0;i<Geopro.schriftZahl;i++) {
        String c="";
        // Entries whose psSchrift result has a non-empty first element are listed with a leading
        // '* '.
        if (Geopro.psSchrift(Geopro.schriften[i])[0].length()>0) c="* ";
        schrift.addItem(c+Geopro.schriften[i]);
      }
      schrift.setBounds(15,140,260,20);
      schrift.addActionListener(this);
      schrift.setFocusable(false);
      schrift.setVisible(Geopro.mitWahlschrift);
      add(schrift);
    text=new JLabel("");
      text.setBounds(30,170,270,24);
      text.setFocusable(false);
      add(text);
    ok=new JButton("OK");
      ok.setBounds(100,215,100,24);
      ok.addActionListener(this);
      ok.setToolTipText("Wenn 'mit Wahlschrift' aktiviert, im Menü hinzufügen");
      add(ok);
  }

  void aktualisieren() {
    schwebend(Geopro.schwebend);
    // Slot 6 holds the chosen font, so it never overwrites the remembered slot.
    if (Geopro.schriftArt!=6) schriftArt=Geopro.schriftArt;
    kursiv.setSelected(Geopro.schriftTyp==1||Geopro.schriftTyp==3);
    fett.setSelected(Geopro.schriftTyp==2||Geopro.schriftTyp==3);
    kursiv.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC,14));
    fett.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,14));
    automatisch.setSelected(Geopro.mitNamen);
    griechen.setSelected(Geopro.mitGriechen);
    wahlschrift.setSelected(Geopro.mitWahlschrift);
  }

  void textAnzeigen(String s) {
    // The preview is italic only for schriftTyp 1; bold and bold italic are shown plain.
    if (Geopro.schriftTyp==1) text.setFont(new Font(s,Font.ITALIC,16));
    else text.setFont(new Font(s,Font.PLAIN,16));
    String txt=s;
    text.setText(txt);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource()==kursiv||e.getSource()==fett) {
      // schriftstil uses the Font constants, where BOLD is 1 and ITALIC is 2, hence the swapped
      // numbers against schriftTyp; both selected give 3 in either scheme.
      if (kursiv.isSelected()&&fett.isSelected()) { Geopro.schriftTyp=3; Geopro.schriftstil=3; }
      else if (kursiv.isSelected()) { Geopro.schriftTyp=1; Geopro.schriftstil=2; }
      else if (fett.isSelected()) { Geopro.schriftTyp=2; Geopro.schriftstil=1; }
      else { Geopro.schriftTyp=0; Geopro.schriftstil=0; }
      // With a chosen font, the preview is redrawn in the new style and slot 6 is made current
      // again.
      if (mitWahlschrift&&schriftNummer>=0) {
        String s=Geopro.schriften[schriftNummer];
        textAnzeigen(s);
        Geopro.schriftart[6]=s; Geopro.schriftArt=6;
      }
    }
    else if (e.getSource()==automatisch) Geopro.mitNamen=automatisch.isSelected();
    else if (e.getSource()==griechen) {
      Geopro.mitGriechen=griechen.isSelected();
      // The Greek letter chooser is shown only while the name entry is visible and Greek letters
      // are on.
      Attribute.zeichenWahl.setVisible(Attribute.nameEingabe.isVisible()&&Geopro.mitGriechen);
    }
    else if (e.getSource()==wahlschrift) {
      mitWahlschrift=wahlschrift.isSelected();
      schrift.setVisible(mitWahlschrift);
      if (mitWahlschrift) {
        schriftNummer=schrift.getSelectedIndex();
        if (schriftNummer>=0) { String s=Geopro.schriften[schriftNummer];
          textAnzeigen(s);
          Geopro.schriftart[6]=s; Geopro.schriftArt=6;
        }
      }
      else {
        textAnzeigen("");
        Geopro.schriftArt=schriftArt;
      }
      // The comment title and text follow whichever font is now current, in both branches.
      Kommentar.kommentarTitel.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,12));
      Kommentar.kommentarFeld.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,12));
    }
    else if (e.getSource()==schrift) {
      // Reset first, so an event while the chosen font is off leaves no stale index.
      schriftNummer=-1;
      if (mitWahlschrift) { schriftNummer=schrift.getSelectedIndex();
        if (schriftNummer>=0) {
          String s=Geopro.schriften[schriftNummer];
          textAnzeigen(s);
          Geopro.schriftart[6]=s; Geopro.schriftArt=6;
          Kommentar.kommentarTitel.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,12));
          Kommentar.kommentarFeld.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,12));
        }
        else textAnzeigen("");
      }
    }
    else if (e.getSource()==ok) {
      // Item 6 of the info bar list holds a previously added chosen font; removing it first keeps
      // a new choice from being added after the old one.
      if (Geopro.mitWahlschrift) Infoleiste.schriftWahl.removeItemAt(6);
      if (mitWahlschrift) {
        if (schriftNummer>=0) {
          Geopro.mitWahlschrift=true;
          Geopro.schriftArt=6;
          Geopro.schriftart[6]=Geopro.schriften[schriftNummer];
          Infoleiste.schriftWahl.addItem(Geopro.schriftart[6]);
          Infoleiste.schriftWahl.setSelectedIndex(6);
        }
      }
      else {
        Geopro.mitWahlschrift=false;
        Geopro.schriftArt=schriftArt;
        Infoleiste.schriftWahl.setSelectedIndex(2);
      }
      setVisible(false);
    }
    // Runs after every branch, so each click refreshes the info bar and the drawing.
    Geopro.infoLeiste.repaint();
    Geopro.neuZeichnen();
  }
}

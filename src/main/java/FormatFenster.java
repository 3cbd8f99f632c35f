/*
 * Dialog for the print or export area of the current construction. Three check boxes mirror the
 * Geopro flags mitBereich, mitBereichrahmen and linksoben. Twelve buttons in a 6×2 grid each call
 * bereichSetzen on Geopro.konstruktion[Konstruktion.nummer] with a fixed width and height in cm,
 * using the current origin flag. Every action, including OK, ends with an info bar repaint and a
 * full redraw.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

class FormatFenster extends Dialoge {
private static final long serialVersionUID = 1L;
JCheckBox mitBereich,mitRahmen,ursprung;
JButton ok;
/**
 * Buttons indexed row by row: k=2*i+j, so even indices sit in the left column.
 */
JButton[] format=new JButton[12];

FormatFenster(JFrame f,String t,boolean m) {
super(f,t,m);
this.setFont(new Font("Arial",Font.PLAIN,12));
this.setSize(300,380);
this.setLocation(465,150);
this.setResizable(false); //verhindert Größenänderung
this.setLayout(null);

mitBereich=new JCheckBox("(Druck-) Bereich eingeschaltet",Geopro.mitBereich); 
mitBereich.setBounds(15,10,270,20);
mitBereich.setToolTipText("Zeigt den Bereich an, der beim Drucken oder Exportieren gilt.");
mitBereich.setFocusable(false);
mitBereich.addActionListener(this);
add(mitBereich);
// Kept in sync with the print dialog's own frame box in actionPerformed.
mitRahmen=new JCheckBox("(Druck-) Rahmen eingeschaltet",Geopro.mitBereichrahmen); 
mitRahmen.setBounds(15,35,270,20);
mitRahmen.setToolTipText("Zeichnet beim Drucken oder Exportieren einen Rahmen um den (Druck-)bereich."); 
mitRahmen.setFocusable(false);
mitRahmen.addActionListener(this);
add(mitRahmen);
ursprung=new JCheckBox("Ursprung links oben",Geopro.linksoben); 
ursprung.setBounds(15,65,270,24);
ursprung.setToolTipText("Legt den Ursprung des (Druck-)bereichs in die linke obere Ecke."); 
ursprung.setFocusable(false);
ursprung.addActionListener(this);
add(ursprung);

int k=0;
for (int i=0; i<6; i++) for (int j=0; j<2; j++) {
format[k]=new JButton(""); 
// Columns at x=20 and x=152, rows 35 px apart from y=95; the last row ends at y=302, above the OK
// button at y=315.
format[k].setBounds(20+j*132,95+i*35,130,32); 
format[k].setFocusable(false);
format[k].addActionListener(this);
add(format[k]);
k++;
}
format[0].setText("24cm \u00D7 16cm");
format[1].setText("16cm \u00D7 16cm");
format[2].setText("16cm \u00D7 12cm");
format[3].setText("12cm \u00D7 12cm");
format[4].setText("12cm \u00D7 8cm");
format[5].setText("8cm \u00D7 8cm");
format[6].setText("8cm \u00D7 6cm");
format[7].setText("6cm \u00D7 6cm");
format[8].setText("6cm \u00D7 4cm");
format[9].setText("4cm \u00D7 4cm"); 
format[10].setText("A4-Querformat");
format[11].setText("A4-Hochformat");

ok=new JButton("OK"); 
ok.setBounds(100,315,100,24);
ok.addActionListener(this);
add(ok);
} //Konstruktor

void aktualisieren() {
// Called when the dialog is reopened, so the boxes reflect flags possibly changed elsewhere, for
// example in the print dialog.
schwebend(Geopro.schwebend);
mitBereich.setSelected(Geopro.mitBereich);
mitRahmen.setSelected(Geopro.mitBereichrahmen);
ursprung.setSelected(Geopro.linksoben);
} //aktualisieren()

public void actionPerformed(ActionEvent e) {
// The flags only take effect on the next redraw, which runs at the end of this method for every
// source.
if (e.getSource()==mitBereich) Geopro.mitBereich=mitBereich.isSelected();
else if (e.getSource()==mitRahmen) {
Geopro.mitBereichrahmen=mitRahmen.isSelected();
// Mirrors the choice into the print dialog so both views of the frame flag agree.
Geopro.druckFenster.rahmen.setSelected(mitRahmen.isSelected());
}
else if (e.getSource()==ursprung) {
// Read only when a format button is pressed; toggling it does not move an area that is already
// set.
Geopro.linksoben=ursprung.isSelected();
}
else if (e.getSource()==ok) { setVisible(false); }
else for (int k=0; k<12; k++) if (e.getSource()==format[k]) {
// Order of the cases matches the button labels set in the constructor; the A4 cases pass 25.6 by
// 16.9 and the same values swapped.
switch (k) {
case 0: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(24.0,16.0,Geopro.linksoben); break;
case 1: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(16.0,16.0,Geopro.linksoben); break;
case 2: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(16.0,12.0,Geopro.linksoben); break;
case 3: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(12.0,12.0,Geopro.linksoben); break;
case 4: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(12.0,8.0,Geopro.linksoben); break;
case 5: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(8.0,8.0,Geopro.linksoben); break;
case 6: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(8.0,6.0,Geopro.linksoben); break;
case 7: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(6.0,6.0,Geopro.linksoben); break;
case 8: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(6.0,4.0,Geopro.linksoben); break;
case 9: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(4.0,4.0,Geopro.linksoben); break;
case 10: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(25.6,16.9,Geopro.linksoben); break;
case 11: Geopro.konstruktion[Konstruktion.nummer].bereichSetzen(16.9,25.6,Geopro.linksoben); break;
}
}
// Runs after every branch, including OK and the plain flag toggles.
Geopro.infoLeiste.repaint();
Geopro.neuZeichnen();
}
} //Fenster

/*
 * Lets the user set the custom colour, palette slot 13, with RGB or CMYK sliders on two tabs, and
 * choose the background mode. farbenSetzen loads a palette colour into the shared fields r,g,b and
 * c,m,y,k and moves the sliders. Slider events update those fields and aktWahl, which the preview
 * canvas paints. Switching tabs converts between the two models. "Übernehmen" writes r,g,b into
 * Geopro.wahl and slot 13; "Zurück" restores slot 14, which the constructor fills from slot 13
 * when the dialog is built.
 */
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FarbenFenster extends Dialoge implements ActionListener, AdjustmentListener,ChangeListener  {
private static final long serialVersionUID = 1L;
JScrollBar rSchieber,gSchieber,bSchieber,
cSchieber,mSchieber,ySchieber,kSchieber;
JCheckBox hell,dunkel,wahl;
JButton ok,ab,zu;
/**
 * Two preview canvases, one below each tab's sliders; both paint aktWahl and the palette.
 */
FarbenGraphik rgbF=new FarbenGraphik();
FarbenGraphik cmykF=new FarbenGraphik();
/**
 * Shared slider state, each 0..255; after a tab switch or slider event, the inactive model's
 * values are recomputed from the active one.
 */
int r,g,b,c,m,y,k;
Color aktWahl;
/**
 * Layout constants: labels at x=l, sliders at x=ll, rows at y=o+n*d, giving rows at 20, 50, 80 and
 * 110.
 */
int l=30,ll=80,o=20,d=30;
JPanel rgbPan,cmykPan;
JTabbedPane tab;
int joker=Geopro.ausFarbe;

FarbenFenster(JFrame f,String t,boolean m) {
super(f,t,m);
int s=1;
// s is the tab index to open with: 0 for RGB, 1 for CMYK.
if (Geopro.rgb) s=0;
setSize(390,380);
setLocation(420,150);
this.setResizable(false); //verhindert Größenänderung

// Snapshot of the custom colour taken at construction, so "Zurück" can restore it after any number
// of "Übernehmen" clicks.
Geopro.farbe[14]=Geopro.farbe[13];


tab=new JTabbedPane(1,1); //Reiter oben, Scroll-Layout
tab.setForeground(Color.black);
// The listener is attached before the tabs are added, so adding and selecting tabs below already
// runs stateChanged.
tab.addChangeListener(this);

JPanel pan=new JPanel(new BorderLayout()); //Rahmen zum Zwischenspeichern

rgbPan=new JPanel();
rgbPan.setLayout(new BorderLayout()); //Rahmen
JPanel pan21=new JPanel(null); //pan21=Rahmen für rgb-Panel
pan21.setSize(0,100);


JLabel rot=new JLabel("R:"); rot.setBounds(l,o,40,14); rot.setForeground(Color.red);
pan21.add(rot);
// Value 0, extent 1, min 0, max 256: the reachable values are 0..255, matching the colour range.
rSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
rSchieber.setBounds(ll,o,255,14); rSchieber.addAdjustmentListener(this);
pan21.add(rSchieber);
JLabel gruen=new JLabel("G:"); gruen.setBounds(l,o+d,40,14); gruen.setForeground(Color.green);
pan21.add(gruen);
gSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
gSchieber.setBounds(ll,o+d,255,14); gSchieber.addAdjustmentListener(this);
pan21.add(gSchieber);
JLabel blau=new JLabel("B:"); blau.setBounds(l,o+2*d,40,14); blau.setForeground(Color.blue);
pan21.add(blau);
bSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
bSchieber.setBounds(ll,o+2*d,255,14); bSchieber.addAdjustmentListener(this);
pan21.add(bSchieber);
JPanel pan2=new JPanel(new BorderLayout()); //pan2=Rahmen für pan21 und Farbgraphik
pan2.add("Center",pan21); rgbF.setSize(0,80); pan2.add("South",rgbF);
rgbPan.add("Center",pan2);

add("Center",rgbPan);

cmykPan=new JPanel();
cmykPan.setLayout(new BorderLayout()); //Rahmen
JPanel pan11=new JPanel(null); //pan11=Rahmen für cmyk-Panel
pan11.setSize(0,100);

JLabel cyan=new JLabel("C:"); cyan.setBounds(l,o,50,14); cyan.setForeground(Color.cyan);
pan11.add(cyan);
cSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
cSchieber.setBounds(ll,o,255,14); cSchieber.addAdjustmentListener(this);
pan11.add(cSchieber);
JLabel mag=new JLabel("M:"); mag.setBounds(l,o+d,50,14); mag.setForeground(Color.magenta);
pan11.add(mag);
mSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
mSchieber.setBounds(ll,o+d,255,14); mSchieber.addAdjustmentListener(this);
pan11.add(mSchieber);
JLabel gelb=new JLabel("Y:"); gelb.setBounds(l,o+2*d,50,14); gelb.setForeground(Color.yellow);
pan11.add(gelb);
ySchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
ySchieber.setBounds(ll,o+2*d,255,14); ySchieber.addAdjustmentListener(this);
pan11.add(ySchieber);
JLabel schw=new JLabel("K:"); schw.setBounds(l,o+3*d,50,14); schw.setForeground(Color.black);
pan11.add(schw); schw.setEnabled(false);
kSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
// K stays disabled, so in CMYK mode only the adjustment handler's k field, and never the user,
// changes it; rgbToCmyk always yields k=0.
kSchieber.setEnabled(false);
kSchieber.setToolTipText("deaktiviert");
kSchieber.setBounds(ll,o+3*d,255,14); kSchieber.addAdjustmentListener(this);
pan11.add(kSchieber);
JPanel pan1=new JPanel(new BorderLayout()); //pan1=Rahmen für pan11 und Farbgraphik
pan1.add("Center",pan11); cmykF.setSize(0,80); pan1.add("South",cmykF);
cmykPan.add("Center",pan1);

add("Center",cmykPan);

tab.add("RGB",rgbPan); tab.add("CMYK",cmykPan);
tab.setSelectedIndex(s);
JLabel hinter=new JLabel("Hintergrund: ");
// The group makes the three background boxes mutually exclusive, like radio buttons.
ButtonGroup cbg=new ButtonGroup();
hell=new JCheckBox("hell",Geopro.hellHinten==1); hell.addActionListener(this); cbg.add(hell);
dunkel=new JCheckBox("dunkel",Geopro.hellHinten==0); dunkel.addActionListener(this); cbg.add(dunkel);
wahl=new JCheckBox("wahl",Geopro.hellHinten==2); wahl.addActionListener(this); cbg.add(wahl);
ab=new JButton("Abbrechen"); ab.setFocusable(false);
ab.setToolTipText("Alte Wahlfarbe belassen und Dialog verlassen");
ab.addActionListener(this);
ok=new JButton("Übernehmen");
ok.setToolTipText("Neue Wahlfarbe übernehmen und neu zeichnen");
ok.addActionListener(this);
zu=new JButton("Zurück"); ab.setFocusable(false);
zu.setToolTipText("Alte Wahlfarbe übernehmen und neu zeichnen");
zu.addActionListener(this);

JPanel pan3=new JPanel(new BorderLayout());
JPanel pan30=new JPanel(); JPanel pan31=new JPanel(); JPanel pan32=new JPanel();
pan30.add(hinter);
pan31.add(hell); pan31.add(dunkel); pan31.add(wahl);
pan3.add("North",pan30); pan3.add("Center",pan31);
pan32.add(ab); pan32.add(ok); pan32.add(zu);
pan3.add("South",pan32);

pan.add("Center",tab); pan.add("South",pan3);
add(pan);
}

void aktualisieren() {
// Called when the dialog is shown again: reloads the sliders from slot 13 and syncs the background
// boxes with Geopro.hellHinten.
schwebend(Geopro.schwebend);
Geopro.farbenFenster.farbenSetzen(Geopro.rgb, 13); //Reaktion auf Änderung der Wahlfarbe

hell.setSelected(Geopro.hellHinten==1);
dunkel.setSelected(Geopro.hellHinten==0);
wahl.setSelected(Geopro.hellHinten==2);

} //aktualisieren()
/*--------------------------------------------------------------------------*/
void farbenSetzen(boolean rgb,int nr) {
//setzt die RGB- und CMYK-Schieber gemäß der Farbe nr
Geopro.farbmodell(rgb);
// Any slider whose value changes here fires adjustmentValueChanged, so aktWahl follows the loaded
// colour; the CMYK sliders are set last, so r,g,b end up recomputed from the new c,m,y,k.
r=Geopro.farbe[nr].getRed(); g=Geopro.farbe[nr].getGreen(); b=Geopro.farbe[nr].getBlue();
c=rgbToCmyk(r,g,b)[0]; m=rgbToCmyk(r,g,b)[1]; y=rgbToCmyk(r,g,b)[2];   k=rgbToCmyk(r,g,b)[3];

rSchieber.setValue(r); gSchieber.setValue(g); bSchieber.setValue(b);
cSchieber.setValue(c); mSchieber.setValue(m); ySchieber.setValue(y);
kSchieber.setValue(k);

if (rgb) rgbF.repaint();
else cmykF.repaint();
} //farbenSetzen
/*--------------------------------------------------------------------------*/
static int[] rgbToCmyk(int red, int green, int blue) { //Werte 0-255, Schwarzanteil stets 0
// Plain complement with no black extraction, e.g. (200,100,0) gives (55,155,255,0).
int black=0;
int cyan   =255-red;
int magenta=255-green;
int yellow =255-blue;
return new int[]{cyan,magenta,yellow,black};
} //rgbToCmyk
/*--------------------------------------------------------------------------*/
static int[] cmykToRgb(int cyan, int magenta, int yellow, int black) { //Werte 0-255
// Integer arithmetic truncates, e.g. C=55 with K=0 gives R=200, and with K=51 gives
// (200*204)/255=160.
int R=(255-cyan)*(255-black)/255;
int G=(255-magenta)*(255-black)/255;
int B=(255-yellow)*(255-black)/255;
return new int[]{R,G,B};
} //cmykToRgb
/*------------------------------FarbenGraphik--------------------------------------*/
class FarbenGraphik extends Canvas implements MouseListener {
private static final long serialVersionUID = 1L;
/***
Geopro.rgb ist bereits auf den aktuellen Wert gesetzt (s. Fenster),
das Bild wird also entsprechend gezeichnet
***/
FarbenGraphik() { addMouseListener(this); } //Konstruktor
/*--------------------*/
public void paint(Graphics g) {
// aktWahl fills the box x 30..335, y 20..70; the 13 swatches, slots 0..12, 20 px wide from x=52,
// are drawn on top of it, so the chosen colour shows as a frame around them.
Geopro.farbmodell(Geopro.rgb); //auf jeden Fall setzen
g.setColor(aktWahl);
g.fillRect(30,20,305,50);
g.setColor(Color.black);
g.setFont(new Font("Arial",Font.PLAIN,10));
for (int i=0; i<13; i++) {
g.setColor(Geopro.farbe[i]); g.fillRect(52+i*20,35,20,20);
}
} //paint
/*--------------------*/
public void mouseClicked(MouseEvent e) { }
public void mouseReleased(MouseEvent e) { }
public void mouseEntered(MouseEvent e) { }
public void mouseExited(MouseEvent e) { }
/**
 * Picks a swatch under the press; the strict bounds match the drawn row x 52..312, y 35..55.
 */
public void mousePressed(MouseEvent e) { int X,Y,f=-1;
X=e.getX(); Y=e.getY();
if (X>52 && X<312 && Y>35 && Y<55) {
// Column index by integer division, e.g. X=100 gives (100-52)/20=2, so slot 2.
f=(X-52)/20;
if (f>=0 && f<=13) {
aktWahl=Geopro.farbe[f];
// Loads the picked colour into fields and sliders; it only becomes the custom colour after
// "Übernehmen".
farbenSetzen(Geopro.rgb,f);
}
}
} //mousePressed
} //Canvas
/*----------------------------------------------------------------------*/
public void stateChanged(ChangeEvent e) {
// Converts the values of the model just left into the model now shown, then repaints that tab's
// preview.
int index=tab.getSelectedIndex();
if (index==0) { //rgb ausgewählt
Geopro.rgb=true;
r=cmykToRgb(c,m,y,k)[0];
g=cmykToRgb(c,m,y,k)[1];
b=cmykToRgb(c,m,y,k)[2];
rSchieber.setValue(r); gSchieber.setValue(g); bSchieber.setValue(b);
rSchieber.setToolTipText(""+r);
gSchieber.setToolTipText(""+g);
bSchieber.setToolTipText(""+b);
rgbF.repaint();
}
else { //cmyk ausgewählt
Geopro.rgb=false;
c=rgbToCmyk(r,g,b)[0];
m=rgbToCmyk(r,g,b)[1];
y=rgbToCmyk(r,g,b)[2];
// K is reset because rgbToCmyk puts all darkness into C, M and Y.
k=0;
cSchieber.setValue(c); mSchieber.setValue(m); ySchieber.setValue(y);
// CMYK tooltips show fractions, e.g. 51/255=0.2 passed to Skalar.runde with 2 places; RGB tooltips
// show raw 0..255 values.
cSchieber.setToolTipText(Skalar.runde(c/255.0,2));
mSchieber.setToolTipText(Skalar.runde(m/255.0,2));
ySchieber.setToolTipText(Skalar.runde(y/255.0,2));
kSchieber.setToolTipText(Skalar.runde(k/255.0,2));
cmykF.repaint();
}
} //stateChanged
/*----------------------------------------------------------------------*/
public void adjustmentValueChanged(AdjustmentEvent e) { Object obj=e.getSource();
// Only sliders of the visible tab change the fields; events from the other tab's sliders, such as
// those fired by setValue calls, just refresh the tooltips and aktWahl.
if (tab.getSelectedIndex()==0) { //RGB
if (obj==rSchieber) r=rSchieber.getValue();
else if (obj==gSchieber) g=gSchieber.getValue();
else if (obj==bSchieber) b=bSchieber.getValue();
rSchieber.setToolTipText(""+r);
gSchieber.setToolTipText(""+g);
bSchieber.setToolTipText(""+b);
// RGB fields are taken directly, so the preview colour is exact.
aktWahl=new Color(r,g,b);
}
else { //cmyk
if (obj==cSchieber) c=cSchieber.getValue();
else if (obj==mSchieber) m=mSchieber.getValue();
else if (obj==ySchieber) y=ySchieber.getValue();
else if (obj==kSchieber) k=kSchieber.getValue();
cSchieber.setToolTipText(Skalar.runde(c/255.0,2));
mSchieber.setToolTipText(Skalar.runde(m/255.0,2));
ySchieber.setToolTipText(Skalar.runde(y/255.0,2));
kSchieber.setToolTipText(Skalar.runde(k/255.0,2));
// r,g,b are always kept up to date, so "Übernehmen" can use them whichever tab is open.
r=cmykToRgb(c,m,y,k)[0];
g=cmykToRgb(c,m,y,k)[1];
b=cmykToRgb(c,m,y,k)[2];
aktWahl=new Color(r,g,b);
cmykF.repaint();
}
} //AdjustmentEvent
/*----------------------------------------------------------------------*/
public void actionPerformed(ActionEvent e) {
// Each background choice stores a mode (1 light, 0 dark, 2 custom colour), then updates grid and
// axis colours and redraws.
Object obj=e.getSource();
if (obj==hell) {
Geopro.hellHinten=1; //Einstellung hell
Infoleiste.infographik.neueGitterAchsenFarben();
Geopro.neuGraphik();
}
else if (obj==dunkel) {
Geopro.hellHinten=0; //Einstellung dunkel
Infoleiste.infographik.neueGitterAchsenFarben();
Geopro.neuGraphik();
}
else if (obj==wahl) {
Geopro.hellHinten=2; //Einstellung Wahlfarbe
Infoleiste.infographik.neueGitterAchsenFarben();
Geopro.neuGraphik();
}
else if (obj==ok) {
/*--übernehmen--*/
Geopro.wahl=new Color(r,g,b);
// Slot 13 is the custom colour shown in the main window's icon and the attribute and info panels,
// so all of them are refreshed.
Geopro.farbe[13]=new Color(r,g,b);
GeoFenster.wahl.setIcon(new JokerIkon(13));
Attribute.attributgraphik.repaint();
Infoleiste.infographik.repaint();
Geopro.infoLeiste.repaint();
// In custom-background mode the background follows the new colour at once.
if (Geopro.hellHinten==2) Geopro.hinter=Geopro.farbe[13];
Geopro.neuGraphik();
}
else if (obj==ab) { //Abbrechen - Farben belassen wie sie zuletzt waren
// Only hides the dialog; slider changes live in this dialog's fields, so nothing global is
// written.
setVisible(false);
}
else if (obj==zu) { //Zurück - alte Wahl wiederherstellen
// Restores the colour saved when the dialog was built and reloads the sliders from slot 14.
Geopro.wahl=Geopro.farbe[14];
Geopro.farbe[13]=Geopro.farbe[14];
farbenSetzen(Geopro.rgb, 14); //ändert RGB und CMYK
Attribute.attributgraphik.repaint();
Geopro.neuGraphik();
}
} //FarbenFenster -- actionPerformed
} //Farbe

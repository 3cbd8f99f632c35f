/*
 * Draws a panel of controls for the current drawing style and maps mouse positions on it back to
 * the same controls. The rows cover line colour, fill colour, line thickness, line and arrow
 * style, opacity or hatching, point style, angle style and curve fineness. A column on the right
 * holds the reset button and the layer buttons, and a bottom row holds ten mode buttons.
 * paintComponent reads the shared static values in Geopro and draws one row per method, always in
 * the same order. mousePressed turns a click position into new Geopro values and then calls
 * objektStilSetzen with a category code, so that in mode 6 the marked object takes over the
 * changed attribute. mouseMoved writes hover help through ikonText. Drawing and hit testing both
 * rely on the row offsets o1..o7 and on a 16-pixel cell pitch, so a layout change has to be made
 * in both places.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Panel built on Objektleiste, from which it inherits layout, aktiv, passiv and druckknopf. layout
 * value 1 selects square framed cells; any other value selects rounded cells filled with aktiv or
 * passiv.
 */
class Attributgraphik extends Objektleiste{
                                              // Leiste G zum Setzen von Zeichenattributen
  private static final long serialVersionUID = 1L;
  /**
   * Each row lies 19 px below the previous one. With ds = 17 the offsets are o6 = 117 and o7 =
   * 136, and the mode buttons start at o = 164. Hit tests in mouseMoved and mousePressed compare Y
   * against these same fields.
   */
  int ds = 17,
      l = 138,                                // linker Rand für Texte
      o1 = 5,                              // obere Position 1. und 2. Zeile
      o11 = 23,
      o2 = 24+ds,                             // obere Position 3..6. Zeile (41,60,79,98)
      o3 = 43+ds,
      o4 = 62+ds,
      o5 = 81+ds,
      o6 = 100+ds,
      o7 = 119+ds,
      o = 147+ds,                             // obere Position Funktionsknöpfe
      l1 = 218;

  boolean rand = false;
  Color hf = new Color(245,245,245);          // Hintergrund Funktion

  /**
   * These three values are updated by mouseMoved just before it calls ikonText, so the hover text
   * can name the colour, thickness or opacity under the pointer. Their start values are taken from
   * Geopro when the panel is created.
   */
  int lFarbe = Geopro.aktRand,                    // Farbnummer unter dem Mauszeiger
      lDicke = Geopro.aktDicke,                   // Liniendicke unter dem Mauszeiger
      dKraft = Geopro.aktVoll;                    // Flächen-Deckkraft unter dem Mauszeiger

  /**
   * linienfarben uses this pitch for its cells. The other row painters write 16 directly, and
   * paintComponent and layer declare a local s that hides this field.
   */
  int s = 16;                             // Abstand der Quadrate zueinander

  /**
   * Only the height matters here. It covers the mode buttons at o = 164 plus their 24 px size (164
   * + 24 = 188).
   */
  @Override
public Dimension getPreferredSize() {
    return new Dimension(0,193);
  }

  /**
   * Draws a 24 px button through the inherited druckknopf and places the icon Geopro.bild[i][j]
   * one pixel inside it. paintComponent passes k as true for every mode except the current one.
   */
  @Override
  void knopf(Graphics g, int s, int li, int ob, boolean k, int i, int j) {
    druckknopf(g,s,li,ob,k,true);
    g.drawImage(Geopro.bild[i][j],li+1,ob+1,this);
  }
  
  /**
   * Draws a 1x1 magenta dot, used as a corner marker on colour cell 13 and on every point-style
   * cell in the rounded layout.
   */
  void control(Graphics g, int X, int Y) {
    g.setColor(Color.magenta);
    g.fillOval(X,Y,1,1);
  }
  
  /**
   * Returns true only when every style value and every layer flag equals what the reset click in
   * mousePressed writes, and the mode is 0. anzeigen uses the result to choose between "Okay" and
   * "Reset".
   */
  boolean reset() {                             // wenn Stilattribute Standardwerte haben
    boolean okay = false;
    // The layer part only holds when exactly layer 0 is set, for example {1,0,0,0,0}.
    if(Geopro.objektModus==0 && Geopro.aktRand==10 && Geopro.aktFlaeche==0 && Geopro.aktDicke==2
                && Geopro.aktStrich==1 && Geopro.aktPfeil==0 && Geopro.aktVoll==0 && Geopro.fuellung == true
                && Geopro.aktStil==1 && Geopro.aktWinkel==0 && Geopro.aktFein==2 && Geopro.ausFarbe==-9
                && Geopro.aktLayer[0]==1 && Geopro.aktLayer[1]==0 && Geopro.aktLayer[2]==0
                && Geopro.aktLayer[3]==0 && Geopro.aktLayer[4]==0) okay = true;
    return okay;
  }

  /**
   * Draws the 32x20 reset button at x = 241, which is the same place mousePressed tests for its
   * reset click. The local l hides the field l = 138.
   */
  void anzeigen(Graphics2D g) {                   // Knopf zum Setzen der Standardwerte anzeigen
    int l = 241;
    // The background previews the current fill colour at the current opacity only when both the
    // fill colour and aktVoll are above 0. Otherwise it is a plain light gray.
    if(Geopro.aktFlaeche>0 && Geopro.aktVoll>0) {
      g.setColor(Geopro.hinter);
      g.fillRoundRect(l, o1+2,32,20,5,5);
      Color c = Geopro.farbe[Geopro.aktFlaeche];
      float tp = 0.0f;
      tp = Attribute.transparenz(Geopro.aktVoll);
      // Color's float constructor expects components between 0 and 1, so each 0..255 channel is
      // divided by 255 and the alpha comes from Attribute.transparenz.
      g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                            (float)(c.getBlue()/255.0),tp));
      g.fillRoundRect(l,o1+2,32,20,5,5);
    }
    else {
      g.setColor(new Color(235,235,235));
      g.fillRoundRect(l,o1+2,32,20,5,5);
    }
    if(reset()) {
      g.setColor(Color.darkGray);
      g.drawString("Okay",l+5,o1+15);
    }
    else {
      // Drawn in the line colour, the label would vanish on a fill of the same colour, so dark
      // gray is used when both colours coincide (fill colour 0 is excluded).
      if(Geopro.aktRand==Geopro.aktFlaeche && Geopro.aktFlaeche!=0) g.setColor(Color.darkGray);
      else g.setColor(Geopro.farbe[Geopro.aktRand]);
      g.drawString("Reset",l+4,o1+15);
    }
    g.setColor(Geopro.farbe[Geopro.aktRand]);
    // The frame is drawn only with the pencil option or a line colour above 0.
    if(Geopro.mitBleistift || Geopro.aktRand>0) g.drawRoundRect(l,o1+2,32,20,4,4);
  }

  /**
   * One 14x14 cell is drawn per colour index 0..farbenZahl, inclusive, at x = 6 + i*16; for
   * example i = 3 starts at x = 54. mousePressed recovers the index as (X-6)/16, so X = 60 gives
   * 3. A sample stroke in colour i is drawn over each cell.
   */
  void linienfarben(int nr, Graphics2D g) {      // Linienfarben
    for(int i=0;i<=Geopro.farbenZahl;i++) {
      // In the framed layout, selection is shown by a thick cross in the cell's own colour, not by
      // a fill.
      if(layout==1) {
        g.setColor(Color.gray);
        g.drawRect(6+i*s,o1,14,14);
        if(i==nr) {
          if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
          else g.setColor(Geopro.farbe[i]);
          g.drawLine(8+i*s,o1+6,18+i*s,o1+6);
          g.drawLine(8+i*s,o1+7,18+i*s,o1+7);
          g.drawLine(8+i*s,o1+8,18+i*s,o1+8);
          g.drawLine(12+i*s,o1+2,12+i*s,o1+12);
          g.drawLine(13+i*s,o1+2,13+i*s,o1+12);
          g.drawLine(14+i*s,o1+2,14+i*s,o1+12);
        }
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*s,o1,14,14,6,6);
        // Cell 13 is the colour that mousePressed lets the user edit with ctrl, and the dot marks
        // it.
        if(i==13) control(g,18+i*16,o1+12);
      }
      // In black-and-white mode the samples come from farbe1 instead of farbe.
      if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
      else g.setColor(Geopro.farbe[i]);
      if(layout==1) g.drawLine(8+i*s,o1+7,18+i*s,o1+7);
      else if(i==Math.abs(Geopro.ausFarbe)) {
        g.setFont(new Font("Arial",Font.BOLD,8));
        if(Geopro.ausFarbe>0) g.drawString("J",11+i*s,o1+10);
        else {
          g.drawLine(8+i*s,o1+7,18+i*s,o1+7);
          g.setFont(new Font("Arial",Font.PLAIN,5));
          g.drawString("J",12+i*s,o1+12);
        }
      }
      else g.drawLine(8+i*s,o1+7,18+i*s,o1+7);
    }
    // The loop may leave an 8 or 5 point font set, so the 9 point font shared by all rows is
    // restored.
    g.setFont(new Font("Arial",Font.PLAIN,9));
  }

  /**
   * Works like linienfarben on row o11, but the sample is a 6x6 square and the framed layout marks
   * the selected cell with a 10x10 fill.
   */
  void flaechenfarben(int nr, Graphics2D g) {    // Flächenfarben
    int i;
    for(i=0;i<=Geopro.farbenZahl;i++) {
      if(layout==1) {
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o11,14,14);
        if(i==nr) {
          if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
          else g.setColor(Geopro.farbe[i]);
          g.fillRect(8+i*16,o11+2,10,10);
        }
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o11,14,14,6,6);
        if(i==13) control(g,18+i*16,o11+12);
      }
      if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
      else g.setColor(Geopro.farbe[i]);
      // The ausFarbe marker appears only in the rounded layout. In the framed layout that cell
      // shows its normal square.
      if(layout!=1 && i==Math.abs(Geopro.ausFarbe)) {
        g.setFont(new Font("Arial",Font.BOLD,8));
        if(Geopro.ausFarbe>0) g.drawString("J",11+i*16,o11+10);
        else g.fillRect(10+i*16,o11+4,6,6);
      }
      else if(i==0) {
        g.setColor(Color.white);
        g.fillRect(10+i*16,o11+4,6,6);
        g.setColor(Color.gray);
        g.drawRect(10+i*16,o11+4,6,6);
        g.drawLine(11+i*16,o11+5,15+i*16,o11+9);
      }
      else g.fillRect(10+i*16,o11+4,6,6);
    }
    g.setFont(new Font("Arial",Font.PLAIN,9));
  }

  /**
   * Eight cells, where cell i stands for aktDicke = i. In the framed layout the selected cell is
   * filled with the lighter hf colour instead of light gray. The caption converts the index to
   * pixels with Attribute.dicke.
   */
  void dicken(int nr, Graphics2D g) {          // Liniendicken (1..8)
    int i;
    for(i=0;i<=7;i++) {
      if(layout==1) {
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o2,14,14);
        if(i==nr) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o2+2,10,10);
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o2,14,14,6,6);
      }
    }
    g.setColor(Color.darkGray);
    // The sample bars get heights 0.5, 1, 2 ... 7 and are centred on y = o2 + 7. The top edge is
    // o2 + 7 - h/2; for example, height 2 starts at o2 + 6.
    g.fill(new Rectangle2D.Double(9,o2+7,8,0.5));
    g.fill(new Rectangle2D.Double(25,o2+6.5,8,1));
    g.fill(new Rectangle2D.Double(41,o2+6,8,2));
    g.fill(new Rectangle2D.Double(57,o2+5.5,8,3));
    g.fill(new Rectangle2D.Double(73,o2+5,8,4));
    g.fill(new Rectangle2D.Double(89,o2+4.5,8,5));
    g.fill(new Rectangle2D.Double(105,o2+4,8,6));
    g.fill(new Rectangle2D.Double(121,o2+3.5,8,7));
    String ls = "Liniendicke";
    g.setColor(Color.black);
    // The baseline 35 + ds = 52 falls inside the thickness row (41..55).
    g.drawString(ls+": "+Attribute.dicke(Geopro.aktDicke)+"px",l,35+ds);
  }

  /**
   * Cells 0..3 of row o3. paintComponent passes aktStrich - 1, so aktStrich 1..4 highlights cells
   * 0..3. The caption written here also covers the arrow cells drawn by pfeile.
   */
  void linien(int nr, Graphics2D g) {          // Linienstile (1..4)
    for(int i=0;i<=3;i++) {
      if(layout==1) {
        if(i==nr) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o3+2,10,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o3,14,14);
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o3,14,14,6,6);
      }
    }
    String ls = "Linien- & Pfeilstil";
    g.setColor(Color.black);
    g.drawString(ls,l,54+ds);
    // The four samples are built from short segments: one solid line, two dashes, three short
    // dashes, and a dot-dash-dot pattern.
    g.drawLine(9,o3+7,17,o3+7);
    g.drawLine(25,o3+7,28,o3+7);
    g.drawLine(30,o3+7,33,o3+7);
    g.drawLine(41,o3+7,42,o3+7);
    g.drawLine(44,o3+7,45,o3+7);
    g.drawLine(47,o3+7,48,o3+7);
    g.drawLine(57,o3+7,57,o3+7);
    g.drawLine(60,o3+7,62,o3+7);
    g.drawLine(65,o3+7,65,o3+7);
  }

  /**
   * Cells 4..7 of the same row. paintComponent passes aktPfeil + 3, so aktPfeil 0 gives 3, which
   * lies outside this loop and highlights no arrow cell, while aktPfeil 1..4 highlights cells
   * 4..7.
   */
  void pfeile(int nr, Graphics2D g) {          // Pfeilstile (1..4)
    for(int i=4;i<=7;i++) {
      if(layout==1) {
        if(i==nr) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o3+2,10,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o3,14,14);
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o3,14,14,6,6);
      }
    }
    g.setColor(Color.black);
    // A head is a tip point with two 2 px wings set back from it. Here the tip is at x = 81 with
    // the wings going back to 79, so the head points right.
    g.drawLine(73,o3+7,81,o3+7);                      // Pfeilstil 1
    g.drawLine(81,o3+7,79,o3+5);
    g.drawLine(81,o3+7,79,o3+9);
    // One head at each end, both pointing outward.
    g.drawLine(89,o3+7,97,o3+7);                      // Pfeilstil 2
    g.drawLine(89,o3+7,91,o3+5);
    g.drawLine(89,o3+7,91,o3+9);
    g.drawLine(95,o3+5,97,o3+7);
    g.drawLine(95,o3+9,97,o3+7);
    // Vertical end bars instead of heads.
    g.drawLine(105,o3+7,113,o3+7);                    // Pfeilstil 3
    g.drawLine(105,o3+9,105,o3+5);
    g.drawLine(113,o3+9,113,o3+5);
    // The tips at 122 and 128 have their wings toward the ends, so both heads point inward.
    g.drawLine(122,o3+7,128,o3+7);                    // Pfeilstil 4
    g.drawLine(122,o3+7,120,o3+5);
    g.drawLine(122,o3+7,120,o3+9);
    g.drawLine(130,o3+5,128,o3+7);
    g.drawLine(130,o3+9,128,o3+7);
  }

  /**
   * The toggle exists only in 2D. mousePressed flips Geopro.fuellung for X between l+70 and l+90
   * (208..228) on row o4, so the opacity row and the hatching row share one position.
   */
  void schalter(Graphics2D g) {                       // Schalter zwischen Deckkraft und Schraffur
    if(Geopro.dimension==2) {
      g.setColor(passiv);
      g.fillRoundRect(l+72,o4,20,14,6,6);
      g.setColor(Color.darkGray);
      g.setFont(new Font("Arial",Font.PLAIN,14));
      g.drawString("\u21c4",l+75,o4+12);
      g.setFont(new Font("Arial",Font.PLAIN,9));
    }
  }

  /**
   * Hatching cells map cell i to aktVoll = i + 8 (8..15). A cell is highlighted only while
   * fuellung is false, because opacity and hatching share aktVoll.
   */
  void schraff(int nr, Graphics2D g) {                                // Schraffurstile (8..15)
    for(int i=0;i<=7;i++) {
      if(layout==1) {
        if(!Geopro.fuellung && nr==i+8) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o4+2,10,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o4,14,14);
      }
      else {
        if(!Geopro.fuellung && nr==i+8) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o4,14,14,6,6);
        g.setColor(Color.black);
        // Text.textur is called with pattern number i + 8 before the 8x8 sample square is filled.
        Text.textur(g,10,i+8,false);
        g.fillRect(9+i*16,o4+3,8,8);
        g.setColor(Color.darkGray);
        g.drawRect(8+i*16,o4+2,10,10);
      }
    }
    String vs = "Schraffur";
    String pro = "";
    // Each pair of hatching indexes shares an angle in the caption: 8/9 show 0, 10/11 show 90,
    // 12/13 show +45 and 14/15 show -45, each followed by Geopro.grad. Any other aktVoll adds no
    // suffix.
    switch(Geopro.aktVoll) {
    case 8:
      pro = ": 0"+Geopro.grad;
      break;
    case 9:
      pro = ": 0"+Geopro.grad;
      break;
    case 10:
      pro = ": 90"+Geopro.grad;
      break;
    case 11:
      pro = ": 90"+Geopro.grad;
      break;
    case 12:
      pro = ": +45"+Geopro.grad;
      break;
    case 13:
      pro = ": +45"+Geopro.grad;
      break;
    case 14:
      pro = ": -45"+Geopro.grad;
      break;
    case 15:
      pro = ": -45"+Geopro.grad;
      break;
    }
    g.setColor(Color.black);
    g.drawString(vs+pro,l,73+ds);
    // The toggle is drawn here as well as in transp, so it stays visible in both modes.
    schalter(g);
    Color c = Color.darkGray;
    g.setColor(c);
  }

  /**
   * Maps an opacity index to its percent label: 0 gives "0%" (no fill), 1 gives "100%", and 2..7
   * give 75, 50, 40, 30, 20 and 10 percent. Any other value, such as a hatching index, gives an
   * empty string.
   */
  String deckKraft(int nr) {
    String pro = "";
    switch(nr) {
    case 0:
      pro = "0%";
      break;
    case 1:
      pro = "100%";
      break;
    case 2:
      pro = "75%";
      break;
    case 3:
      pro = "50%";
      break;
    case 4:
      pro = "40%";
      break;
    case 5:
      pro = "30%";
      break;
    case 6:
      pro = "20%";
      break;
    case 7:
      pro = "10%";
      break;
    }
    return pro;
  }

  /**
   * The opacity cells run in reverse order. Cell 0 stands for aktVoll 0, and cell i stands for 8 -
   * i, so aktVoll 3 (50%) highlights cell 5 and aktVoll 1 (100%) highlights cell 7. mousePressed
   * uses the matching formula 1 + (132-X)/16.
   */
  void transp(int nr, Graphics2D g) {                                // Deckkraft (0..7)
    int i;
    for(i=0;i<=7;i++) {
      if(layout==1) {
        if(Geopro.fuellung && ((i==0 && nr==0) || nr==8-i)) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o4+2,10,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o4,14,14);
      }
      else {
        if(Geopro.fuellung && ((i==0 && nr==0) || nr==8-i)) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o4,14,14,6,6);
      }
    }
    String vs = "Deckkraft: ";
    String pro = deckKraft(Geopro.aktVoll);
    g.setColor(Color.black);
    g.drawString(vs+pro,l,73+ds);
    // Each cell gets a triangle sample. Its fill opacity grows from left to right, and its outline
    // turns black when a line colour above 0 is set.
    int[] eckX1,eckY1,eckX2,eckY2,eckX3,eckY3,eckX4,eckY4,eckX5,eckY5,eckX6,eckY6,eckX7,eckY7,eckX8,eckY8;
    float tp = 0.25f;
    Color c = Color.darkGray;
    g.setColor(c);
    // Cell 0 (no fill) gets an outline only.
    eckX1 = new int[] {9,17,13};
    eckY1 = new int[] {o4+11,o4+11,o4+3};
    Polygon drei = new Polygon(eckX1,eckY1,3);
    g.drawPolygon(drei);
    // Cells 1..6 are filled with dark gray at alpha 0.05, 0.1, 0.2, 0.4, 0.6 and 0.8.
    tp = 0.05f;
    g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                          (float)(c.getBlue()/255.0),tp));
    eckX2 = new int[] {25,33,29};
    eckY2 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX2,eckY2,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.1f;
    g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                          (float)(c.getBlue()/255.0),tp));
    eckX3 = new int[] {41,49,45};
    eckY3 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX3,eckY3,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.2f;
    g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                          (float)(c.getBlue()/255.0),tp));
    eckX4 = new int[] {57,65,61};
    eckY4 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX4,eckY4,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.4f;
    g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                          (float)(c.getBlue()/255.0),tp));
    eckX5 = new int[] {73,81,77};
    eckY5 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX5,eckY5,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.6f;
    g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                          (float)(c.getBlue()/255.0),tp));
    eckX6 = new int[] {89,97,93};
    eckY6 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX6,eckY6,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.8f;
    g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),
                          (float)(c.getBlue()/255.0),tp));
    eckX7 = new int[] {105,113,109};
    eckY7 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX7,eckY7,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    // No new colour is set before this fill, so the last cell is filled with the opaque outline
    // colour from the previous step.
    eckX8 = new int[] {121,129,125};
    eckY8 = new int[] {o4+11,o4+11,o4+3};
    drei = new Polygon(eckX8,eckY8,3);
    g.fillPolygon(drei);
    if(Geopro.aktRand>0) g.setColor(Color.black);
    else g.setColor(c);
    g.drawPolygon(drei);
    schalter(g);
   }

  /**
   * Eight point-style cells on row o5. paintComponent passes aktStil % 10, so the foot flag (+10)
   * does not affect which cell is highlighted.
   */
  void punkte(int nr, Graphics2D g) {          // Punktstile
    Color c = Color.darkGray;
    Color c1 = Color.gray;
    for(int i=0;i<=7;i++) {
      if(layout==1) {
        if(i==nr) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o5+2,10,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o5,14,14);
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o5,14,14,6,6);
        control(g,18+i*16,o5+12);
      }
    }
    g.setColor(c);
    g.fillRect(12,o5+6,2,2);     // Punktstil 1
    g.drawOval(27,o5+4,5,5);                    // Punktstil 2
    // In 3D the local size comes from punktOpt3D, otherwise from punktOpt2D. The second value
    // always comes from punktOpt.
    int pOpt0 = Geopro.punktOpt2D;
    int pOpt1 = Geopro.punktOpt;
    if(Geopro.dimension==3) pOpt0 = Geopro.punktOpt3D;
    if(Geopro.punktFenster.lokal) {
      // A last digit above 0 in the chosen option adds a centre dot to the ring sample of style 2.
      // punktFenster.lokal decides which option is tested.
      if(pOpt0%10>0) g.fillOval(29,o5+6,1,1);
    }
    else if(pOpt1%10>0) g.fillOval(29,o5+6,1,1);
	g.setColor(c1);   
    g.fillOval(43,o5+4,5,5);     // Punktstil 3
	g.setColor(c);
    g.drawOval(43,o5+4,5,5);
	g.setColor(c);
    g.drawLine(59,o5+5,63,o5+9);    // Punktstil 4
    g.drawLine(59,o5+9,63,o5+5);
    g.drawLine(77,o5+4,77,o5+10);   // Punktstil 5
    g.drawLine(74,o5+7,80,o5+7);
    g.drawRect(91,o5+5,4,4);        // Punktstil 6 (Quadrat)
    g.setColor(c1);
    g.fillRect(107,o5+5,4,4);       // Punktstil 7
    g.setColor(c);
    g.drawRect(107,o5+5,4,4);
    g.setColor(c);
    g.drawLine(122,o5+7,125,o5+4);  // Punktstil 8 (Raute)
    g.drawLine(125,o5+4,128,o5+7);
    g.drawLine(122,o5+7,125,o5+10);
    g.drawLine(125,o5+10,128,o5+7);
    String ps = "";
    // In 3D the size caption is replaced by a 7x7 check box at x = l, y = o5 + 4. A cross in the
    // line colour marks aktFuss == 1. mousePressed toggles aktFuss for clicks inside this box.
    if(Geopro.dimension==3) {
      ps = "Punkt mit Farbfuss";
      g.setColor(Color.white);
      g.fillRect(l,o5+4,7,7);
      g.setColor(Color.gray);
      g.drawRect(l,o5+4,7,7);
      if(Geopro.aktFuss==1) {
        g.setColor(Geopro.farbe[Geopro.aktRand]);
        g.drawLine(l+2,o5+6,l+5,o5+9);
        g.drawLine(l+2,o5+9,l+5,o5+6);
      }
      g.setColor(Color.black);
      g.drawString(ps,l+12,92+ds);  
    }
    else {
      // Integer division runs before the division by 2.0. For example, an option of 57 gives 57/10
      // = 5 and then 2.5 px.
      ps = "Punktstil ("+Skalar.runde(pOpt0/10/2.0,1)+"px/"+Skalar.runde(pOpt1/10/2.0,1)+"px)";
      g.setColor(Color.black);
      g.drawString(ps,l,92+ds);   
    }
  }

  /**
   * Draws angle-style samples, each a right angle with legs from (a, o6+11) to the right and
   * upward. A cell is highlighted by index, after swapping 6 and 7.
   */
  void winkel(int nr, Graphics2D g) {    // Winkelstile
    int a;
    int r = 4,
        nrNeu = nr;
    // mousePressed swaps 6 and 7 when it stores aktWinkel, so the same swap here highlights the
    // clicked cell. For example, aktWinkel 6 lights cell 7, the right-angle box sample.
    if(nr==6) nrNeu = 7;
    else if(nr==7) nrNeu = 6;
    Color c = Color.darkGray;
    Color cc = Color.gray;
    int ii = 7;
    // With Geopro.riss above 0, only cells 0..6 are drawn and the box sample at x = 121 is left
    // out.
    if(Geopro.riss>0) ii = 6;
    for(int i=0;i<=ii;i++) {
      if(layout==1) {
        if(i==nrNeu) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16,o6+2,10,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16,o6,14,14);
      }
      else {
        if(i==nrNeu) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*16,o6,14,14,6,6);
      }
    }
    String ps = "Winkelstil";
    g.setColor(Color.black);
    g.drawString(ps,l,111+ds);
    a = 9;
    // The quarter disc under the arc is filled only when a fill colour is set, so the samples
    // preview filled angles.
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-r,o6+11-r,2*r,2*r,0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    // Start 0 with extent 90 draws the upper-right quarter, which matches the two legs.
    g.drawArc(a-r,o6+11-r,2*r,2*r,0,90);
    a = 25;
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-r,o6+11-r,2*r,2*r,0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    g.drawArc(a-r,o6+11-r,2*r,2*r,0,90);
    // The extra arcs of radius r+2 and r+4 give the double and triple arc samples.
    g.drawArc(a-(r+2),o6+11-(r+2),2*(r+2),2*(r+2),0,90);
    a = 41;
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-r,o6+11-r,2*r,2*r,0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    g.drawArc(a-r,o6+11-r,2*r,2*r,0,90);
    g.drawArc(a-(r+2),o6+11-(r+2),2*(r+2),2*(r+2),0,90);
    g.drawArc(a-(r+4),o6+11-(r+4),2*(r+4),2*(r+4),0,90);
    a = 57;
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-r,o6+11-r,2*r,2*r,0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    g.drawArc(a-r,o6+11-r,2*r,2*r,0,90);
    // The short white strokes near the end of the arc set cells 3..5 apart from cells 0..2, whose
    // arcs are otherwise the same.
    g.setColor(Color.white);
    g.drawLine(a+5,o6+4,a+8,o6+7);
    g.drawLine(a+5,o6+4,a+5,o6+6);
    g.drawLine(a+5,o6+4,a+7,o6+4);
    a = 73;
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-r,o6+11-r,2*r,2*r,0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    g.drawArc(a-r,o6+11-r,2*r,2*r,0,90);
    g.drawArc(a-(r+2),o6+11-(r+2),2*(r+2),2*(r+2),0,90);
    g.setColor(Color.white);
    g.drawLine(a+5,o6+3,a+8,o6+6);
    g.drawLine(a+5,o6+3,a+5,o6+5);
    g.drawLine(a+5,o6+3,a+7,o6+3);
    a = 89;
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-r,o6+11-r,2*r,2*r,0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    g.drawArc(a-r,o6+11-r,2*r,2*r,0,90);
    g.drawArc(a-(r+2),o6+11-(r+2),2*(r+2),2*(r+2),0,90);
    g.drawArc(a-(r+4),o6+11-(r+4),2*(r+4),2*(r+4),0,90);
    g.setColor(Color.white);
    g.drawLine(a+5,o6+2,a+8,o6+5);
    g.drawLine(a+5,o6+2,a+5,o6+4);
    g.drawLine(a+5,o6+2,a+7,o6+2);
    // Cell 6 uses the larger radius r+2 and a single slash across the arc.
    a = 105;
    if(Geopro.aktFlaeche>0) {
      g.setColor(cc);
      g.fillArc(a-(r+2),o6+11-(r+2),2*(r+2),2*(r+2),0,90);
    }
    g.setColor(c);
    g.drawLine(a,o6+11,a+8,o6+11);
    g.drawLine(a,o6+11,a,o6+3);
    g.drawArc(a-(r+2),o6+11-(r+2),2*(r+2),2*(r+2),0,90);
    g.drawLine(a+3,o6+8,a+6,o6+5);
    // Cell 7 is the right-angle box, drawn only when riss is 0.
    if(Geopro.riss==0) {
      a = 121;
      g.setColor(c);
      g.drawLine(a,o6+11,a+8,o6+11);
      g.drawLine(a,o6+11,a,o6+3);
      g.drawLine(a,o6+7,a+4,o6+7);
      g.drawLine(a+4,o6+11,a+4,o6+7);
    }
  }

  /**
   * Four cells of width 30 at a 32 px pitch. mousePressed maps X with (X-6)/32, so X = 100 gives
   * 2.
   */
  void feinheit(int nr, Graphics2D g) {          // Feinheit (0..3)
    for(int i=0;i<=3;i++) {
      if(layout==1) {
        if(i==nr) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*32,o7+2,26,10);
        g.setColor(Color.gray);
        g.drawRect(6+i*32,o7,30,14);
      }
      else {
        if(i==nr) g.setColor(aktiv);
        else g.setColor(passiv);
        g.fillRoundRect(6+i*32,o7,30,14,6,6);
      }
    }
    // aktFein 0..3 maps to the step labels 0.1, 0.05, 0.01 and 0.001. Any other value leaves the
    // label empty.
    String sch = "";
    switch(Geopro.aktFein) {
    case 0:
      sch = "0.1";
      break;
    case 1:
      sch = "0.05";
      break;
    case 2:
      sch = "0.01";
      break;
    case 3:
      sch = "0.001";
      break;
    }
    String ps = "Feinheit: "+sch;
    g.setColor(Color.black);
    g.drawString(ps,l,130+ds);
    // This half-pixel stroke stays set on g for the drawing that follows in paintComponent.
    g.setStroke(new BasicStroke(0.5f));
    Color c = Color.black;
    Color cc = Color.gray;
    int a = 10;
    g.setColor(c);
    g.drawLine(a,o7+7,a+23,o7+7);
    g.setColor(cc);
    // Each sample places 2, 3, 5 or 9 circles along a 23 px line at spacings of 22, 11, 5.5 and
    // 2.75, so the dots get denser as the steps get finer.
    for(int i=0;i<2;i++) g.draw(new Ellipse2D.Double(a+i*22,o7+7-1.25,2.5,2.5));
    a = 42;
    g.setColor(c);
    g.drawLine(a,o7+7,a+23,o7+7);
    g.setColor(cc);
    for(int i=0;i<3;i++) g.draw(new Ellipse2D.Double(a+i*11,o7+7-1.25,2.5,2.5));
    a = 74;
    g.setColor(c);
    g.drawLine(a,o7+7,a+23,o7+7);
    g.setColor(cc);
    for(int i=0;i<5;i++) g.draw(new Ellipse2D.Double(a+i*5.5,o7+7-1.25,2.5,2.5));
    g.draw(new Ellipse2D.Double(a,o7+7-1,2.5,2.5));
    a = 106;
    g.setColor(c);
    g.drawLine(a,o7+7,a+23,o7+7);
    g.setColor(cc);
    for(int i=0;i<9;i++) g.draw(new Ellipse2D.Double(a+i*2.75,o7+7-1.25,2.5,2.5));
  }

  /**
   * Returns the lowest index with its flag set, or 5 when no flag is set. For example, {0,1,1,0,0}
   * gives 1.
   */
  int minLayer() {
    int m = 5;
    for(int j = 4;j>=0;j--) if(Geopro.aktLayer[j] == 1) m = j;
    return m;
  }
  
  /**
   * Returns the highest index with its flag set, or -1 when no flag is set. For example,
   * {0,1,1,0,0} gives 2.
   */
  int maxLayer() {
    int m = -1;
    for(int j = 0;j<=4;j++) if(Geopro.aktLayer[j] == 1) m = j;
    return m;
  }
  
  /**
   * The layer column is drawn only when objektArt > 0 or the mode is 0, 2, 5, 6 or 7. mouseMoved
   * and mousePressed test the same condition, so hidden buttons do not react. The locals l, o, a
   * and s, and later o1 and o2, hide the fields of the same names.
   */
  void layer(int[] nr, Graphics2D g) {        // Layer  aktuelles höchstes bzw. tiefstes
    if(Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2 || Geopro.objektModus==5
       || Geopro.objektModus==6 || Geopro.objektModus==7) {
      int l = 241, o = 40, a = 19, s = 3;
      // Row j shows layer 4 - j, so layer 4 sits at the top (y = 40) and layer 0 at y = 40 + 4*19
      // = 116. These are the Y bands that mousePressed tests.
      for(int j = 0;j<5;j++) {
        if(layout==1) {
          if(nr[4-j]==1) g.setColor(hf);
          else g.setColor(Color.lightGray);
          g.fillRect(l+2,o+j*a+2,11,11);
          g.setColor(Color.gray);
          g.drawRect(l,o+j*a,14,14);
        }
        else {
          if(nr[4-j]==1) g.setColor(aktiv);
          else g.setColor(passiv);
          g.fillRoundRect(l,o+j*a,14,14,6,6);
        }
        // The digit is drawn lighter when Geopro.aktivLayer has that layer set.
        if(Geopro.aktivLayer[4-j]==1) g.setColor(Color.lightGray);
        else g.setColor(Color.gray);
        g.setFont(new Font("Arial",Font.BOLD,11));
        g.drawString(""+(4-j),l+4,o+j*a+11);
        g.setColor(Color.gray);
      }          // Layer 4..0 von oben nach unten
      // The "all layers" button sits at y = 40 + 5*19 + 3 = 138, matching the click band 137..152.
      g.setColor(passiv);
      if(layout==1) {
        g.fillRect(l+2,o+5*a+3,11,11);    // gleich aktuell
        g.setColor(Color.gray);
        g.drawRect(l,o+5*a+3,14,14);
      }
      else g.fillRoundRect(l,o+5*a+3,14,14,6,6);
      g.setColor(Color.gray);
      g.draw(new Line2D.Double(l+3,o+5*a+8,l+11,o+5*a+8));
      g.draw(new Line2D.Double(l+3,o+5*a+12,l+11,o+5*a+12));
      g.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
      g.setColor(passiv);
      // The upper button covers y 40..73. Its triangle has its apex at o1 = 58, below the base at
      // 55, so it points down; a click on it calls layerTiefer. The lower button covers y 97..130,
      // and its apex at o2 = 112 points up; a click on it calls layerHoeher.
      int o1 = o+18;
      int o2 = o+72;
      double dl = l+25.5;
      // The down button appears only when the lowest set layer is 1..4, because layer 0 cannot
      // move lower.
      if(minLayer()>0 && minLayer()<5) {           // es gibt einen tiefsten Layer, also nicht 0 bzw.5
        g.setColor(passiv);
        g.fillRoundRect(l+19,o,14,33,6,6);
        g.setColor(Color.gray);
        g.draw(new Line2D.Double(dl,o1,dl-s,o1-s));       // Layer nach oben bzw. unten 
        g.draw(new Line2D.Double(dl,o1,dl+s,o1-s));
        g.draw(new Line2D.Double(dl-s,o1-s,dl+s,o1-s));
      }
      // The up button appears only when the highest set layer is 0..3.
      if(maxLayer()<4 && maxLayer()>-1) {
        g.setColor(passiv);
        g.fillRoundRect(l+19,o+57,14,33,6,6);
        g.setColor(Color.gray);
        g.draw(new Line2D.Double(dl,o2,dl-s,o2+s));
        g.draw(new Line2D.Double(dl,o2,dl+s,o2+s));
        g.draw(new Line2D.Double(dl-s,o2+s,dl+s,o2+s));
      }
    }
  }

  /**
   * Paints the whole panel on every repaint, reading the current values first. The locals l and s
   * hide the fields of the same names; no field is read here directly except o.
   */
  @Override
public void paintComponent(Graphics gg) {                               // Menüleiste
    // aktStil % 10 removes the foot flag, which mousePressed stores as +10.
    int r = Geopro.aktRand,
      f = Geopro.aktFlaeche,
      d = Geopro.aktDicke,
      s = Geopro.aktStrich,
      l = Geopro.aktPfeil,
      v = Geopro.aktVoll,
      p = Geopro.aktStil%10,
      w = Geopro.aktWinkel,
      a = Geopro.aktFein;
    Graphics2D g = (Graphics2D)gg;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(new Color(240,240,240));
    g.fillRect(0,0,300,300);
    g.setColor(new Color(220,220,220));
    // Two raised panels of height 141 + ds = 158. The left one holds the attribute rows, and the
    // right one, 47 px wide, starts at textBreite - 46 and holds the reset and layer buttons.
    g.fill3DRect(0,0,Geopro.textBreite-46,141+ds,true);
    g.fill3DRect(Geopro.textBreite-46,0,47,141+ds,true);
    g.setFont(new Font("Arial",Font.PLAIN,9));
    g.setStroke(new BasicStroke(0.75f));
    anzeigen(g);
    linienfarben(r,g);
    flaechenfarben(f,g);
    dicken(d,g);
    linien(s-1,g);
    pfeile(l+3,g);
	// Opacity and hatching share row o4 and aktVoll, and fuellung decides which one is shown.
	if(Geopro.fuellung) transp(v,g);
    else schraff(v,g);
    punkte(p,g);
    winkel(w,g);
    feinheit(a,g);
    layer(Geopro.aktLayer,g);
    // Buttons sit at a 28 px pitch from x = 2, with the last one at 255. From left to right they
    // select modes 4, 1, 3, 2, 5, 6, 7, 8, 9 and 10, the same order that mouseMoved and
    // mousePressed use.
    knopf(g,24,2,o,Geopro.objektModus!=4,0,15);                               // Knöpfe für alle 10 Objektmodi
    knopf(g,24,30,o,Geopro.objektModus!=1,0,11);
    knopf(g,24,58,o,Geopro.objektModus!=3,0,13);
    knopf(g,24,86,o,Geopro.objektModus!=2,0,14);
    knopf(g,24,114,o,Geopro.objektModus!=5,0,12);
    knopf(g,24,142,o,Geopro.objektModus!=6,0,10);
    knopf(g,24,170,o,Geopro.objektModus!=7,0,19);
    knopf(g,24,198,o,Geopro.objektModus!=8,0,18);
    knopf(g,24,226,o,Geopro.objektModus!=9,0,17);
    knopf(g,24,255,o,Geopro.objektModus!=10,0,16);
  }

  /**
   * Sets the hover or status text for an item number. st chooses statusZeile; otherwise the text
   * goes to infoZeile.
   */
  @Override
void ikonText(int i, boolean st) { // Information bzw. Status zu einer Ikone einsetzen
    // The current line is the starting value, so a number without a case, such as 28, leaves the
    // line unchanged. Case 0 clears it.
    String s;
    if(st) s = Infoleiste.statusZeile;
    else s = Infoleiste.infoZeile;
    switch(i) {
    case 0:
      s = "";
      break;
    case 1:
      s = "Objekte undefiniert/definiert machen: Objekt anklicken";
      break;
    case 2:
      s = "Objektnamen bzw. Marken ändern: Namen eingeben und [OK] klicken";
      break;
    case 3:
      s = "Objektfarbe entfernen ([ALT]: bei allen gleichartigen Objekten)";
      break;
    case 4:
      s = "Objektstil ändern ([ALT]: bei allen gleichartigen Objekten)";
      break;
    case 5:
      s = "Aktuelle Layer ändern ([ALT]: bei allen gleichartigen Objekten)";
      break;
    case 6:
      s = "Objektattribute bearbeiten: Objekt anklicken, ändern und [OK] klicken";
      break;
    case 7:
      s = "Objektstil aufnehmen: Objekt anklicken";
      break;
    case 8:
      s = "Parameterregler zeigen";
      break;
    case 9:
      s = "Funktionen F, G, H, I, J zeigen bzw. eingeben ([RETURN] oder OK-Button)";
      break;
    case 10:
      s = "Schrittautomat zeigen";
      break;
    case 11:
      s = "Linienfarbe: Bleistift (Farbe 0)";
      break;
    case 12:
      s = "Flächenfarbe: keine";
      break;
    case 13:
      // lFarbe, lDicke and dKraft are set by mouseMoved just before these cases run, so they
      // describe the cell under the pointer.
      s = "Linienfarbe (Nr. "+lFarbe+")";
      break;
    case 14:
      s = "Flächenfarbe (Nr. "+lFarbe+")";
      break;
    case 15:
      // Attribute.dicke turns the thickness index into pixels, and the value is rounded to three
      // places for display.
      s = "Liniendicke ("+Skalar.runde(Attribute.dicke(lDicke),3)+" px)";
      break;
    case 16:
      s = "Linienstil";
      break;
    case 17:
      // The same item number shows an opacity percent or a hatching label, depending on fuellung.
      if(Geopro.fuellung) s = "Deckkraft ("+deckKraft(dKraft)+") von Flächen";
      else s = "Schraffur von Flächen";
      break;
    case 18:
      s = "Punktstil ([CTRL]: Punktgrösse bearbeiten)";
      break;
    case 19:
      s = "Winkelstil";
      break;
    case 20:
      s = "Feinheit von Kurven";
      break;
    case 21:
      s = "Stilattribute auf Standardwerte setzen";
      break;
    case 22:
      s = "Aktuelle(n) Objektlayer setzen ([SHIFT]: nur den aktuellen setzen)";
      break;
    case 23:
      s = "Aktuelle(n) Objektlayer höher setzen";
      break;
    case 24:
      s = "Aktuelle(n) Objektlayer tiefer setzen";
      break;
    case 25:
      s = "Alle Objektlayer aktuell setzen ([SHIFT]: alle nicht aktuell)";
      break;
    case 26:
      s = "Parameter variieren";
      break;
    case 27:
      s = "Transparenz oder Schraffur wählen";
      break;
    case 30:
      s = "Wahlfarbe ([CTRL]: Wahlfarbe setzen)";
      break;
    // Case 100 is the last case and falls through to the write below. modusWahl uses it as the
    // status text when a mode is switched off.
    case 100:
      if(Geopro.dimension==2) s = "Basisobjekte mit [SHIFT]: drehen, [ALT]: zoomen ([CTRL]: Zentrum setzen)";
      else s = "Zugmodus";
    }
    // The text is written back to the same line it was read from.
    if(st) Infoleiste.statusZeile = s;
    else Infoleiste.infoZeile = s;
  }

  /**
   * Switches the object mode. Clicking the button of the mode already active returns to mode 0.
   * Either path removes markings, closes parameter input and repaints the object, operation and
   * info bars.
   */
  void modusWahl(int nr) {
    Attribute.markierungenEntfernen();
    Geopro.paletteAktiv = false;
    // Switching off resets the picture number and the parameter fields, hides names and puts the
    // default status text (100) in place.
    if(Geopro.objektModus==nr) { 
      Geopro.bildNr = Operationsleiste.bildNummer(0);
      Geopro.objektModus = 0;
      Geopro.operationsLeiste.para("","",false,false,false,false,false,false,false,false,false);
      namenZeigen(false);
      ikonText(100,true);
      Attribute.paraEingabeAbschliessen("");
      Geopro.neuZeichnen();
    }
    else {
      // A new mode clears objektArt and the snap values, and sets the anfang flag on the operation
      // bar.
      Geopro.bildNr = Operationsleiste.bildNummer(nr);
      Geopro.operationsLeiste.anfang = true;
      Geopro.objektArt = 0;
      Geopro.objektModus = nr;
      // For example, modusWahl(6) from mode 0 sets objektModus to 6 and hides names. A second
      // modusWahl(6) returns to mode 0.
      Geopro.operationsLeiste.fangZahlen(0,0,0,0,0,0,0,0,0,0);
      // Only mode 1 (names and labels) shows object names and clears the parameter fields.
      if(nr==1) {
        Attribute.paraEingabeAbschliessen("");
        namenZeigen(true);
        Geopro.operationsLeiste.para("","",false,false,false,false,false,false,false,false,false);
      }
      else {
        Attribute.paraEingabeAbschliessen("");
      	namenZeigen(false);
      }
    }
    // The protocol view is repainted only when it is enabled through mitBericht.
    Geopro.objektLeiste.repaint();
    Geopro.operationsLeiste.repaint();
    Geopro.infoLeiste.repaint();
    if(Geopro.mitBericht) Geopro.protokoll.repaint();
  }
  
  @Override
  public void mouseClicked(MouseEvent e){}

  @Override
  public void mouseReleased(MouseEvent e){}

  @Override
  public void mouseEntered(MouseEvent e){}

  @Override
  public void mouseDragged(MouseEvent e){}

  /**
   * Leaving the panel clears the hover text.
   */
  @Override
  public void mouseExited(MouseEvent e) {
    Infoleiste.infoZeile = "";
  }
  /** <kurz> Infotexte anzeigen
   * <l> --------------------
   * Bewegen sich Maus oder Mauszeiger innerhalb der Attribut-Leiste, dann werden zu allen
   * Rechteckflächen eines Symbols entsprechende Texte und Meldungen angezeigt
   * Definition der X-/Y- Koordinaten                        */
  @Override
public void mouseMoved(MouseEvent e) {
    // Hit regions are tested in order and the first match wins: reset button, layer toggles, down
    // and up buttons, the all-layers button, the fill toggle, the attribute grid and finally the
    // mode buttons. The regions mirror the drawing code.
    int X = e.getX(),
        Y = e.getY();
    Infoleiste.infoZeile = "";
    // This test accepts X up to 272, while mousePressed accepts only up to 271.
    if(X>240 && X<273 && Y>o1+2 && Y<o1+25) ikonText(21,false);                  // Stildaten setzen
    else if(X>241 && X<255 && Y>40 && Y<132 &&
           (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
           || Geopro.objektModus==5 ||
           Geopro.objektModus==6 || Geopro.objektModus==7)) ikonText(22,false);
    else if(X>260 && X<274 && Y>40 && Y<73 && minLayer()>0
           && (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
           || Geopro.objektModus==5 ||
           Geopro.objektModus==6 || Geopro.objektModus==7)) {
      ikonText(24,false);
    }
    else if(X>260 && X<274 && Y>97 && Y<130 && maxLayer()<4
           && (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
           || Geopro.objektModus==5 ||
           Geopro.objektModus==6 || Geopro.objektModus==7)) {
      ikonText(23,false);
    }
    else if(X>241 && X<255 && Y>138 && Y<152 &&
           (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
           || Geopro.objektModus==5 ||
           Geopro.objektModus==6 || Geopro.objektModus==7)) {
      ikonText(25,false);
    }
	else if(Geopro.dimension==2 && X>l+70 && X<l+90 && Y>o4 && Y<o4+14) ikonText(27,false);
    else if(X>0 && Y>0 && X<Geopro.textBreite-47 && Y<o7+14) {
      ikonText(0,false);
      // Each row band is 17 px high, starting just below the row offset.
      if(Y>o1 && Y<o1+17) {                                      // 1.Zeile
        if(X>5 && X<19) ikonText(11,false);                      // Linienfarbe Bleistift wählen 
        else if(X>21 && X<213) {                                 // Linienfarben wählen
          // For example, X = 60 gives 1 + 39/16 = 3, the same index that mousePressed computes as
          // (X-6)/16.
          lFarbe = 1+(X-21)/16;
          ikonText(13,false);
        }
        else if(X>214 && X<228) ikonText(30,false);              // Wahlfarbe wählen
      }
      else if(Y>o11 && Y<o11+17) {
        if(X>5 && X<19) ikonText(12,false);                      // Flächenfarbe wählen
        else if(X>19 && X<213) {
          // The fill colours use the same index formula as the line colours.
          lFarbe = 1+(X-21)/16;                                  // sonst Flächenfarben wählen
          ikonText(14,false);
        }
        else if(X>214 && X<228) ikonText(30,false);              // Wahlfarbe wählen
      }
      else if(Y>o2 && Y<o2+17) {
        if(X>5 && X<132) {
          // For example, X = 60 gives 54/16 = 3, the fourth thickness.
          lDicke = (X-6)/16;                                     // 8 Liniendicken wählen
          ikonText(15,false);
        }
      }
      else if(Y>o3 && Y<o3+17) {
        if(X>5 && X<132) ikonText(16,false);                     // Linien- bzw. Pfeilstil wählen
      }
      else if(Y>o4 && Y<o4+17) {
        if(X>5 && X<132) {
          // Matches the reversed opacity cells. X = 125 gives 1 + 7/16 = 1 (100%), and X = 30
          // gives 1 + 102/16 = 7 (10%).
          if(X>5 && X<22) dKraft = 0;
          else dKraft = 1+(132-X)/16;                            // 8 Deckkräfte wählen
          ikonText(17,false);
        }
      }
      else if(Y>o5 && Y<o5+17) {
        if(X>5 && X<132) ikonText(18,false);                     // Punktstil wählen
      }
      else if(Y>o6 && Y<o6+17) {
        if(X>5 && X<132) ikonText(19,false);                     // Winkelstil wählen
      }
      else if(Y>o7 && Y<o7+17) {
        if(X>5 && X<132) ikonText(20,false);                     // Feinheit wählen      
      }
    }
    else if(Y>o && Y<o+24) {                                     // Knöpfe der Objektmodi
      // The mode-button bands follow the 28 px pitch used in paintComponent.
      if(X>2 && X<26) ikonText(1,false);
      else if(X>30 && X<54) ikonText(2,false);
      else if(X>58 && X<82) ikonText(3,false);
      else if(X>86 && X<110) ikonText(4,false);
      else if(X>114 && X<138) ikonText(5,false);
      else if(X>142 && X<166) ikonText(6,false);
      else if(X>170 && X<194) ikonText(7,false);
      else if(X>198 && X<222) ikonText(8,false);  // Parameterschalter
      else if(X>226 && X<250) ikonText(9,false);  // Funktionsknopf
      else if(X>255 && X<273) ikonText(10,false);  // Schrittautomatknopf 
    }
    // The info bar is repainted so the new text appears at once.
    Geopro.infoLeiste.repaint();
  }

  /**
   * Copies the current style value of category nr to the marked object. Categories: 0 all, 1 line
   * colour, 2 fill colour, 3 thickness, 4 line/arrow style, 5 opacity/hatching, 6 point style, 7
   * angle style, 8 defined flag, 9 fineness, 10 layers, 11 list choice, 12 font options.
   */
  void objektStilSetzen(int nr) {
    // Objects change only in mode 6. Otherwise the only effect is that a layer change (10) with no
    // object type chosen switches to mode 5.
    if(Geopro.objektModus==6) {
      boolean def = Attribute.def.isSelected();
      // The marked index of each object class is checked in a fixed order, and only the first
      // class with an index of 0 or more is changed.
      if(Punkt.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.punkt[Punkt.markiert].farbe = Geopro.aktRand;
          Geopro.punkt[Punkt.markiert].stil = Geopro.aktStil%10+10*Geopro.aktFuss;
          break;
        case 1:
          Geopro.punkt[Punkt.markiert].farbe = Geopro.aktRand;
          break;
        case 6:
          Geopro.punkt[Punkt.markiert].stil = Geopro.aktStil%10+10*Geopro.aktFuss;
          break;
        case 8:
          Geopro.punkt[Punkt.markiert].def = def;
          Geopro.punkt[Punkt.markiert].farbe = Attribute.defSetzen(def,Geopro.punkt[Punkt.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.punkt[Punkt.markiert].layer[j] = Geopro.aktLayer[j];
        }
        // After the switch, the defined flag is set from the check box whatever the category was.
        Geopro.punkt[Punkt.markiert].def = def;
      }
      else if(Gerade.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.gerade[Gerade.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.gerade[Gerade.markiert].voll = Geopro.aktVoll;
          Geopro.gerade[Gerade.markiert].dicke = Geopro.aktDicke;
          // Lines store the arrow style in the tens digit. For example, style 2 with arrow 1 gives
          // 12.
          Geopro.gerade[Gerade.markiert].strich = Geopro.aktStrich + 10*Geopro.aktPfeil;
          break;
        case 1:
          Geopro.gerade[Gerade.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.gerade[Gerade.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.gerade[Gerade.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.gerade[Gerade.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.gerade[Gerade.markiert].strich = Geopro.aktStrich + 10*Geopro.aktPfeil;
          break;
        case 5:
          Geopro.gerade[Gerade.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.gerade[Gerade.markiert].def = def;
          Geopro.gerade[Gerade.markiert].farbe = Attribute.defSetzen(def,Geopro.gerade[Gerade.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.gerade[Gerade.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        case 11:
          Geopro.gerade[Gerade.markiert].ops = Attribute.regressWahl.getSelectedIndex();
          break;
        }
        Geopro.gerade[Gerade.markiert].def = def;
      }
      else if(Vieleck.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.vieleck[Vieleck.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.vieleck[Vieleck.markiert].voll = Geopro.aktVoll;
          Geopro.vieleck[Vieleck.markiert].dicke = Geopro.aktDicke;
          // Polygons, planes, solids and regions store only aktStrich, with no arrow part.
          Geopro.vieleck[Vieleck.markiert].strich = Geopro.aktStrich;
          break;
        case 1:
          Geopro.vieleck[Vieleck.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.vieleck[Vieleck.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.vieleck[Vieleck.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.vieleck[Vieleck.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.vieleck[Vieleck.markiert].strich = Geopro.aktStrich;
          break;
        case 5:
          Geopro.vieleck[Vieleck.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.vieleck[Vieleck.markiert].def = def;
          Geopro.vieleck[Vieleck.markiert].farbe = Attribute.defSetzen(def,Geopro.vieleck[Vieleck.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.vieleck[Vieleck.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        }
        Geopro.vieleck[Vieleck.markiert].def = def;
      }
      else if(Ebene.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.ebene[Ebene.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.ebene[Ebene.markiert].voll = Geopro.aktVoll;
          Geopro.ebene[Ebene.markiert].dicke = Geopro.aktDicke;
          Geopro.ebene[Ebene.markiert].strich = Geopro.aktStrich;
          break;
        case 1:
          Geopro.ebene[Ebene.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.ebene[Ebene.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.ebene[Ebene.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.ebene[Ebene.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.ebene[Ebene.markiert].strich = Geopro.aktStrich;
          break;
        case 5:
          Geopro.ebene[Ebene.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.ebene[Ebene.markiert].def = def;
          Geopro.ebene[Ebene.markiert].farbe = Attribute.defSetzen(def,Geopro.ebene[Ebene.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.ebene[Ebene.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        }
        Geopro.ebene[Ebene.markiert].def = def;
      }
      else if(Koerper.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.koerper[Koerper.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.koerper[Koerper.markiert].voll = Geopro.aktVoll;
          Geopro.koerper[Koerper.markiert].dicke = Geopro.aktDicke;
          Geopro.koerper[Koerper.markiert].strich = Geopro.aktStrich;
          break;
        case 1:
          Geopro.koerper[Koerper.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.koerper[Koerper.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.koerper[Koerper.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.koerper[Koerper.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.koerper[Koerper.markiert].strich = Geopro.aktStrich;
          break;
        case 5:
          Geopro.koerper[Koerper.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.koerper[Koerper.markiert].def = def;
          Geopro.koerper[Koerper.markiert].farbe = Attribute.defSetzen(def,Geopro.koerper[Koerper.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.koerper[Koerper.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        }
        Geopro.koerper[Koerper.markiert].def = def;
      }
      else if(Abbild.markiert>=0) {
        switch(nr) {
        case 0:
        case 1:
          // Images take only the line colour, without the fill part.
          Geopro.abbild[Abbild.markiert].farbe = Geopro.aktRand;
          break;
        case 8:
          Geopro.abbild[Abbild.markiert].def = def;
          Geopro.abbild[Abbild.markiert].farbe = Attribute.defSetzen(def,Geopro.abbild[Abbild.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.abbild[Abbild.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        }
        Geopro.abbild[Abbild.markiert].def = def;
      }
      else if(Messen.markiert>=0) {
        switch(nr) {
        case 0:
        case 1:
          // Measurements take the packed colour for categories 0 and 1 alike.
          Geopro.mass[Messen.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.mass[Messen.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.mass[Messen.markiert].voll = Geopro.aktVoll;
          break;
        case 5:
          Geopro.mass[Messen.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.mass[Messen.markiert].def = def;
          Geopro.mass[Messen.markiert].farbe = Attribute.defSetzen(def,Geopro.mass[Messen.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.mass[Messen.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        case 12:
          // Measurements use only the border flag, stored as font value 10 or 0, plus the option
          // chosen in optWahl.
          boolean rand = Attribute.rand.isSelected();
          int s = 0;
          if(rand) s = 10;
          Geopro.mass[Messen.markiert].schrift = s;
          int o = Attribute.optWahl.getSelectedIndex();
          Geopro.mass[Messen.markiert].option = o;
          break;
        }
        Geopro.mass[Messen.markiert].def = def;
      }
      else if(Marke.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.marke[Marke.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.marke[Marke.markiert].voll = Geopro.aktVoll;
          Geopro.marke[Marke.markiert].dicke = Geopro.aktDicke;
          // Labels store the angle style as their type, both in the full copy and in category 7.
          Geopro.marke[Marke.markiert].art = Geopro.aktWinkel;
          break;
        case 1:
          Geopro.marke[Marke.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.marke[Marke.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.marke[Marke.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.marke[Marke.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.marke[Marke.markiert].strich = Geopro.aktStrich;
          break;
        case 5:
          Geopro.marke[Marke.markiert].voll = Geopro.aktVoll;
          break;
        case 7:
          Geopro.marke[Marke.markiert].art = Geopro.aktWinkel;
          break;
        case 8:
          Geopro.marke[Marke.markiert].def = def;
          Geopro.marke[Marke.markiert].farbe = Attribute.defSetzen(def,Geopro.marke[Marke.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.marke[Marke.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        case 12:
          boolean kurs = Attribute.kurs.isSelected();
          boolean fett = Attribute.fett.isSelected();
          boolean rand = Attribute.rand.isSelected();
          // The font value encodes italic as 1, bold as 2, both as 3, and adds 10 for a border.
          // For example, italic, bold and border give 13.
          int s = 0;
          if(kurs && fett) s = 3;
          else {
            if(kurs) s = 1;
            else if(fett) s = 2;
          }
          // The label size comes from Operationsleiste.ops.
          if(rand) s = s+10;
          Geopro.marke[Marke.markiert].schrift = s;
          int gross = Operationsleiste.ops;
          Geopro.marke[Marke.markiert].gross = gross;
          break;
        }
        Geopro.marke[Marke.markiert].def = def;
      }
      else if(Ortslinie.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.ortslinie[Ortslinie.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.ortslinie[Ortslinie.markiert].voll = Geopro.aktVoll;
          Geopro.ortslinie[Ortslinie.markiert].dicke = Geopro.aktDicke;
          Geopro.ortslinie[Ortslinie.markiert].strich = Geopro.aktStrich + 10*Geopro.aktPfeil;
          break;
        case 1:
          Geopro.ortslinie[Ortslinie.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.ortslinie[Ortslinie.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.ortslinie[Ortslinie.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.ortslinie[Ortslinie.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.ortslinie[Ortslinie.markiert].strich = Geopro.aktStrich + 10*Geopro.aktPfeil;
          break;
        case 5:
          Geopro.ortslinie[Ortslinie.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.ortslinie[Ortslinie.markiert].def = def;
          Geopro.ortslinie[Ortslinie.markiert].farbe = Attribute.defSetzen(def,Geopro.ortslinie[Ortslinie.markiert].farbe);
          break;
        case 9:
          // neueWerte is called right after fein changes, before the auffrischen call below.
          Geopro.ortslinie[Ortslinie.markiert].fein = Geopro.aktFein;
          Geopro.ortslinie[Ortslinie.markiert].neueWerte();
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.ortslinie[Ortslinie.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        }
        Geopro.ortslinie[Ortslinie.markiert].def = def;
      }
      else if(Gebiet.markiert>=0) {
        switch(nr) {
        case 0:
          Geopro.gebiet[Gebiet.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.gebiet[Gebiet.markiert].voll = Geopro.aktVoll;
          Geopro.gebiet[Gebiet.markiert].dicke = Geopro.aktDicke;
          Geopro.gebiet[Gebiet.markiert].strich = Geopro.aktStrich;
          break;
        case 1:
          Geopro.gebiet[Gebiet.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          break;
        case 2:
          Geopro.gebiet[Gebiet.markiert].farbe = Geopro.aktRand+100*Geopro.aktFlaeche;
          Geopro.gebiet[Gebiet.markiert].voll = Geopro.aktVoll;
          break;
        case 3:
          Geopro.gebiet[Gebiet.markiert].dicke = Geopro.aktDicke;
          break;
        case 4:
          Geopro.gebiet[Gebiet.markiert].strich = Geopro.aktStrich;
          break;
        case 5:
          Geopro.gebiet[Gebiet.markiert].voll = Geopro.aktVoll;
          break;
        case 8:
          Geopro.gebiet[Gebiet.markiert].def = def;
          Geopro.gebiet[Gebiet.markiert].farbe = Attribute.defSetzen(def,Geopro.gebiet[Gebiet.markiert].farbe);
          break;
        case 10:
          for(int j = 0;j<5;j++) Geopro.gebiet[Gebiet.markiert].layer[j] = Geopro.aktLayer[j];
          break;
        case 11:
          // Regions store the list index plus 1, while lines store the index of regressWahl
          // unchanged.
          Geopro.gebiet[Gebiet.markiert].ops = Attribute.gebietWahl.getSelectedIndex()+1;
          break;
        }
        Geopro.gebiet[Gebiet.markiert].def = def;
      }
      // The current construction is refreshed after any call in mode 6, even when no object is
      // marked.
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    }
    else if(nr==10 && Geopro.objektArt==0) Geopro.objektModus = 5;
    Geopro.unsauber();
  }

  /**
   * Moves every set layer flag down by one. Going upward from j = 1 means a flag moved to j-1 is
   * not visited again. For example, {0,1,1,0,0} becomes {1,1,0,0,0}. mousePressed calls this only
   * when minLayer() > 0, so no flag falls below 0.
   */
  void layerTiefer() {
    for(int j = 1;j<=4;j++) {
      if(Geopro.aktLayer[j]==1) {
        Geopro.aktLayer[j] = 0;
        Geopro.aktLayer[j-1] = 1;
      }
    }
    Geopro.aktLayer[4] = 0;
  }
  
  /**
   * Moves every set layer flag up by one, going downward from j = 3. For example, {0,1,1,0,0}
   * becomes {0,0,1,1,0}. It is called only when maxLayer() < 4.
   */
  void layerHoeher() {
    for(int j = 3;j>=0;j--) {
      if(Geopro.aktLayer[j]==1) {
        Geopro.aktLayer[j] = 0;
        Geopro.aktLayer[j+1] = 1;
      }
    }
    Geopro.aktLayer[0] = 0;
  }
  
  /**
   * With shift all layer flags are cleared; otherwise all are set, as described by ikonText case
   * 25.
   */
  void layerGleich(boolean shift) {  // Layer aktuell bzw. alle nicht aktuell
    if(shift) {
      for(int j = 0;j<5;j++) Geopro.aktLayer[j] = 0;
    }
    else {
      for(int j = 0;j<5;j++) Geopro.aktLayer[j] = 1;
    }
  }
  @Override
  public void mousePressed(MouseEvent e){   // Mausklick, Attributwert/Funktion wählen
    // Dispatches a click by position, using the same regions and order as mouseMoved, then
    // repaints the panel.
    int X = e.getX(),
        Y = e.getY();
    // A modifier value of exactly 4096 is InputEvent.BUTTON3_DOWN_MASK, so a press with only the
    // third mouse button held also counts as ctrl.
    boolean shift = e.isShiftDown(),
        ctrl = e.isControlDown() || (e.getModifiersEx() == 4096);

    // Writes exactly the values that reset() checks.
    if(X>240 && X<272 && Y>o1+2 && Y<o1+25) {         // Standardwerte einsetzen
      Geopro.fuellung = true;
      Geopro.aktRand = 10;
      Geopro.aktFlaeche = 0;
      Geopro.aktDicke = 2;
      Geopro.aktStrich = 1;
      Geopro.aktPfeil = 0; 
      Geopro.aktVoll = 0;
      Geopro.aktStil = 1;
      Geopro.aktWinkel = 0;
      Geopro.aktFein = 2;
      Geopro.ausFarbe = -9;
      Geopro.aktLayer[0] = 1;
      // Layers 1..4 are cleared only in modes that show the layer column.
      if(Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
         || Geopro.objektModus==5 ||                               // Objekt-Modus mit Layer
         Geopro.objektModus==6 || Geopro.objektModus==7) {
        for(int i = 1;i<5;i++) Geopro.aktLayer[i] = 0;
      }    // Layer nur 0
      Geopro.punktFenster.standard();
      // In mode 6 the defaults are first copied to a marked object. Mode 0 is then set, so
      // modusWahl(0) takes its switch-off branch and restores the default status text.
      objektStilSetzen(0);
      Geopro.objektModus = 0;
      modusWahl(0);
      GeoFenster.neuCheck();
      Geopro.unsauber();
    }
    else if(Y > o1 && Y < o1 + 17 && X > 5 && X < 228) {         // Randfarbe
      // For example, X = 60 gives 54/16 = 3.
      int rand = (X-6)/16;
      // Clicking the selected colour again goes back to the default line colour 10, not to 0.
      if(rand==Geopro.aktRand) Geopro.aktRand = 10;
      else Geopro.aktRand = rand;                          // Randfarbe wählen 
      // With shift a positive colour is stored as ausFarbe and the drawing is redrawn. ausFarbe is
      // positive here, so linienfarben draws the bold "J" marker.
      if(shift && Geopro.aktRand > 0) {
        Geopro.ausFarbe = Geopro.aktRand;
        Geopro.neuZeichnen();
        GeoFenster.neuCheck();
      }     // Randfarbe ausbringen
      // Colour 13 is the editable one, marked by the dot drawn in control.
      if(ctrl && Geopro.aktRand==13) {
        Geopro.farbenFenster.aktualisieren();
        Geopro.farbenFenster.setVisible(true);
      }     // Wahlfarbe ändern
      objektStilSetzen(1);
    }
    else if(Y>o11 && Y<o11+17 && X>5 && X<228) {                 // Flächenfarbe
      // Clicking the selected fill colour again clears it to 0, meaning no fill.
      int flach = (X-6)/16;
      if(flach==Geopro.aktFlaeche) Geopro.aktFlaeche = 0;        // Flächenfarbe wählen
      else Geopro.aktFlaeche = flach;
      // In opacity mode the fill colour and opacity stay consistent: removing the fill sets
      // opacity 0, and choosing a fill while the opacity is 0 sets 1 (100%) so the fill is
      // visible.
      if(Geopro.fuellung) {
        if(Geopro.aktFlaeche==0) Geopro.aktVoll = 0;
        else if(Geopro.aktVoll==0) Geopro.aktVoll = 1;           // Deckkraft wählen
      }
      // Shift marks the chosen fill colour in the same way as the line colour above.
      if(shift && Geopro.aktFlaeche>0) {
        Geopro.ausFarbe = Geopro.aktFlaeche;
        Geopro.neuZeichnen();
        GeoFenster.neuCheck();
      }     // Flächenfarbe ausbringen
      if(ctrl && Geopro.aktFlaeche==13) {
        Geopro.farbenFenster.aktualisieren();
        Geopro.farbenFenster.setVisible(true);
      }     // Wahlfarbe ändern
      objektStilSetzen(2);
    }
    else if(Y > o2 && Y < o2 + 17 && X > 5 && X < 132) {         // Liniendicken (aus Nr. 1..8)
      // Clicking the selected thickness again goes back to the default 2.
      int dick = (X-6)/16;
      if(dick==Geopro.aktDicke) Geopro.aktDicke = 2;             // Auswahl aufheben
      else Geopro.aktDicke = dick;
      // Choosing a thickness while in mode 0 or 4 with no object type switches to mode 2.
      if(Geopro.objektArt==0 && (Geopro.objektModus==0 || Geopro.objektModus==4)) {
        Geopro.objektModus = 2;
      }
      objektStilSetzen(3);
    }
    else if(Y > o3 && Y < o3 + 17 && X > 5 && X < 132) {         // Linienart bzw. Pfeilart
      // Cells 1..4 are line styles and cells 5..8 are arrows. For example, X = 80 gives 74/16 + 1
      // = 5, which is arrow 1.
      int feld = (X-6)/16+1;
      if(feld==Geopro.aktStrich) Geopro.aktStrich = 1;           // Linienart
      else if(feld<=4) Geopro.aktStrich = feld;
      else if(feld>4) {
        // Clicking the selected arrow again sets 0, no arrow.
        feld = feld - 4;                                         // Pfeilart
        if(feld==Geopro.aktPfeil) Geopro.aktPfeil = 0;
        else Geopro.aktPfeil = feld;
      }
      objektStilSetzen(4);
    }
	else if(Geopro.dimension==2 && X>l+70 && X<l+90 && Y>o4 && Y<o4+14) Geopro.fuellung = !Geopro.fuellung;      // Flächenschalter
    else if(Y > o4 && Y < o4 + 17 && X > 5 && X < 132) {         // Schraffur bzw. Deckkraft
      // voll stays 0 when X is exactly 21, or when no branch below assigns it.
      int voll = 0;
      if(Geopro.fuellung) {
        // Reversed opacity cells: X = 30 gives 1 + 102/16 = 7 (10%).
        if(X>5 && X<21) voll = 0;
        else if(X>21 && X<132) voll = 1+(132-X)/16;
        if(voll==Geopro.aktVoll) Geopro.aktVoll = 0;
        else Geopro.aktVoll = voll;                              // Deckkraft: 100%..10% Sichtbarkeit
      }
      else {
	  	if(Geopro.dimension==2) {
			// Hatching indexes start at 8. For example, X = 60 gives 8 + 3 = 11.
			if(X>5 && X<132) voll = 8+(X-6)/16;
			if(voll==Geopro.aktVoll) Geopro.aktVoll = 0;
			else Geopro.aktVoll = voll;                          // Schraffurart
      }
      }
      // An opacity of 0 returns to opacity mode and clears the fill colour, so no hatching is left
      // without a fill.
      if(Geopro.aktVoll==0) {
        Geopro.fuellung = true;
        Geopro.aktFlaeche = 0;
      }                  // Fläche hat keine Füllung mehr
      objektStilSetzen(5);
    }
    else if(Y>o5 && Y<o5+17 && X>5 && X<132) {
      // Ctrl opens the point-size window instead of changing the style.
      if(ctrl) {                                                 // Punktgrösse bearbeiten
        Geopro.punktFenster.aktualisieren();
        Geopro.punktFenster.setVisible(true);
      }
      else {                                                     // Punktstil wählen
        // The cell index keeps the foot flag as the tens digit. Clicking the stored value again
        // sets 0.
        int stil = (X-6)/16+10*Geopro.aktFuss;
        if(stil==Geopro.aktStil) Geopro.aktStil = 0;
        else Geopro.aktStil = stil;
        objektStilSetzen(6);
      }
    }
    else if(Geopro.dimension==3 && Y>=o5+4 && Y<=o5+11 && X>=l && X<=l+7) {      // Schalter für Farbfuss
      // Toggling the foot updates both aktFuss and the tens digit of aktStil, so that aktStil % 10
      // still gives the point style.
      if(Geopro.aktFuss==0) {
        Geopro.aktFuss=1;
        Geopro.aktStil = Geopro.aktStil%10+10;
      }
      else {     
        Geopro.aktFuss=0;
        Geopro.aktStil %= 10;
      }
      objektStilSetzen(6);
    }
    else if(Y>o6 && Y<o6+17 && X>5 && X<132) {                   // Winkelstil (auch Typ z.B. bei Marken)
      // The clicked index is compared with the stored value before the swap below.
      int wink = (X-6)/16;
      if(wink==Geopro.aktWinkel) Geopro.aktWinkel = 0;
      else Geopro.aktWinkel = wink;
      // This swap matches the one in winkel, so cell 6 stores 7 and cell 7 stores 6.
      if(Geopro.aktWinkel==7) Geopro.aktWinkel = 6;              // Winkelstile 6 und 7 vertauscht
      else if(Geopro.aktWinkel==6) Geopro.aktWinkel = 7;
      objektStilSetzen(7);
    }
    else if(Geopro.riss>0 && Y>o6 && Y<o6+17 && X>5 && X<96) {
      Geopro.aktWinkel = (X-6)/16;
      objektStilSetzen(7);
    }
    else if(Y>o7 && Y<o7+17 && X>5 && X<132) {                   // Feinheitsgrad 0..3
      // For example, X = 100 gives 94/32 = 2, the step 0.01.
      Geopro.aktFein = (X-6)/32;
      objektStilSetzen(9);
    }
    else if((X > 241 && X < 255) && (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
            || Geopro.objektModus==5 ||
            Geopro.objektModus==6 || Geopro.objektModus==7)) {
      // The five 15 px bands correspond to layers 4..0 from top to bottom, as drawn in layer.
      if(Y>40 && Y<55) {
        // Shift selects only this layer; a plain click toggles it.
        if(shift) {
          for(int i = 0;i<5;i++) Geopro.aktLayer[i] = 0;
          Geopro.aktLayer[4] = 1;
        }
        else {
          if(Geopro.aktLayer[4]==0) Geopro.aktLayer[4] = 1;
          else Geopro.aktLayer[4] = 0;
        }
        objektStilSetzen(10);
      }
      else if(Y>59 && Y<74) {
        if(shift) {
          for(int i = 0;i<5;i++) Geopro.aktLayer[i] = 0;
          Geopro.aktLayer[3] = 1;
        }
        else {
          if(Geopro.aktLayer[3]==0) Geopro.aktLayer[3] = 1;
          else Geopro.aktLayer[3] = 0;
        }
        objektStilSetzen(10);
      }
      else if(Y>78 && Y<93) {
        if(shift) {
          for(int i = 0;i<5;i++) Geopro.aktLayer[i] = 0;
          Geopro.aktLayer[2] = 1;
        }
        else {
          if(Geopro.aktLayer[2]==0) Geopro.aktLayer[2] = 1;
          else Geopro.aktLayer[2] = 0;
        }
        objektStilSetzen(10);
      }
      else if(Y>97 && Y<112) {
        if(shift) {
          for(int i = 0;i<5;i++) Geopro.aktLayer[i] = 0;
          Geopro.aktLayer[1] = 1;
        }
        else {
          if(Geopro.aktLayer[1]==0) Geopro.aktLayer[1] = 1;
          else Geopro.aktLayer[1] = 0;
        }
        objektStilSetzen(10);
      }
      else if(Y>116 && Y<131) {
        if(shift) {
          for(int i = 0;i<5;i++) Geopro.aktLayer[i] = 0;
          Geopro.aktLayer[0] = 1;
        }
        else {
          if(Geopro.aktLayer[0]==0) Geopro.aktLayer[0] = 1;
          else Geopro.aktLayer[0] = 0;
        }
        objektStilSetzen(10);
      }
      else if(Y>137 && Y<152) {
        // Handles the all-layers button at y 137..152.
        layerGleich(shift);
        objektStilSetzen(10);
      }
    }
    else if(X>260 && X<274 && Y>40 && Y<73
            && (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
            || Geopro.objektModus==5 ||
            Geopro.objektModus==6 || Geopro.objektModus==7)) {
      // The guard matches the drawing of the down button, so clicks on a hidden button do nothing.
      if(minLayer()>0) {
        layerTiefer();
        objektStilSetzen(10);
      }
    }
    else if(X>260 && X<274 && Y>97 && Y<130
            && (Geopro.objektArt>0 || Geopro.objektModus==0 || Geopro.objektModus==2
            || Geopro.objektModus==5 ||
            Geopro.objektModus==6 || Geopro.objektModus==7)) {
      // Same for the up button, which shows only while maxLayer() < 4.
      if(maxLayer()<4) {
        layerHoeher();
        objektStilSetzen(10);
      } 
    }
    else if(Y>o && Y<o+24) {                                     // Basisfunktionen wählen
      // Each mode button first sets its status text and then switches the mode.
      if(X>2 && X<26) {                                          // Objekte undefiniert/definiert machen
      ikonText(1,true);
      modusWahl(4);
      }
      else if(X>30 && X<54) {                                    // Name bzw. Marke
        ikonText(2,true);
        modusWahl(1);
      }
      else if(X>58 && X<82) {                                    // Objektfarbe entfernen
      ikonText(3,true);
      modusWahl(3);
      }
      else if(X>86 && X<110) {                                   // Objektstil ändern
      ikonText(4,true);
      modusWahl(2);
      }
      else if(X>114 && X<138) {                                  // Layer ändern
        ikonText(5,true);
        modusWahl(5);
      }
      else if(X>142 && X<166) {                                  // Attributeingabe wählen
        ikonText(6,true);
        modusWahl(6); 
      }
      else if(X>170 && X<194) {                                  // Objektstil aufnehmen
        ikonText(7,true);
        modusWahl(7);
      }
      else if(X>198 && X<222) {                                  // Parameterregler (einblenden)
      ikonText(8,true);
      modusWahl(8);
      }          
      else if(X>226 && X<250) {                                  // Funktionsknopf
      ikonText(9,true);
      modusWahl(9);
      }
      else if(X>255 && X<273) {                                  // Schrittautomatknopf
      ikonText(10,true);
      modusWahl(10);
      }
    }
    // The panel is repainted after every click, including clicks that match no region.
    repaint();
  }
}

/*
 * Draws a single horizontal row of square toolbar buttons and turns mouse positions on that row
 * into tool choices, layer switching, construction-step navigation and slide-show control.
 * paintComponent recomputes the group offsets l2 to l6 from Geopro.dimension before drawing, and
 * mouseMoved and mousePressed hit-test against those same offsets, so hit-testing relies on an
 * earlier paint. Each button's look is read from static state in Geopro, Konstruktion and this
 * class; presses write back to that state (objektArt, objektModus, aktivLayer, stand) and then
 * trigger redraws. The layer cursor and the running show are held in static fields shared by the
 * static helpers diaStoppen, layerLeeren and layerSetzen.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The panel is its own mouse listener, so the x ranges tested in mouseMoved and mousePressed must
 * stay in step with the x positions used by the paint methods.
 */
class Objektleiste extends JPanel implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * layout picks one of the four button styles drawn by druckknopf. aktivLayer is the cursor
	 * used by the stepping layerSetzen: -1 means the next forward step starts at layer 0, and 5
	 * means the next backward step starts at layer 4.
	 */
	static int layout=3, aktivLayer=-1;
	/**
	 * druckknopf reassigns both colours on every call, so they hold the gray pair of the style
	 * drawn last.
	 */
	static Color passiv, aktiv; 
	/**
	 * dia is set only while show is true; diaStoppen clears both together.
	 */
	static Diashow dia;
	static boolean show;

	/**
	 * s is the button side and o the top margin, both in pixels, and a is the gap, so buttons in a
	 * group are a+s = 41 pixels apart. l0 to l6 are the left edges of the button groups: l2 to l5
	 * are recomputed on every paint and l6 is fixed there. f11/f12 are the gray levels for style 3
	 * and f21/f22 those for styles 0 to 2.
	 */
	int s=33,   l0=5,   l1=111, l2, l3, l4, l5, l6, o=5, a=8, r=2,
	f11=210, f12=250,
	f21=230, f22=190;

	Objektleiste(){
		aktuellesLayout();
		addMouseListener(this); addMouseMotionListener(this); }

	/**
	 * Height is the button side plus top and bottom margin: 33 + 2*5 = 43. Width 0 leaves the
	 * width to the layout manager.
	 */
	public Dimension getPreferredSize(){ return new Dimension(0,s+2*o); }                               
	
	/**
	 * Sets the gray pair without drawing anything. A layout outside 0 to 3 leaves passiv and aktiv
	 * as they were, which is null if they were never set.
	 */
	void aktuellesLayout(){
		switch (layout){
		case 0: case 1: case 2: passiv = new Color(f21,f21,f21); aktiv = new Color(f22,f22,f22); break; 
    case 3: passiv = new Color(f11,f11,f11); aktiv = new Color(f12,f12,f12); break; }}   

	/**
	 * k true gives a button its inactive look. Every caller passes an expression that is true when
	 * the button's tool or mode is not selected. In style 3 an inactive button is filled with the
	 * darker gray 210 and an active one with 250.
	 */
	void druckknopf(Graphics gg, int s, int li, int ob, boolean k, boolean sinn){
		Graphics2D g = (Graphics2D)gg;
		switch (layout){ 
	    case 0: 
	    	passiv = new Color(f21,f21,f21); aktiv = new Color(f22,f22,f22);
     		// Styles 0 and 3 share this drawing: a rounded square with corner arcs of 6, then a
     		// thin outline in aktiv when inactive and light gray when active.
     		if (k){ g.setColor(passiv); } else { g.setColor(aktiv); }
     		g.fillRoundRect(li,ob,s,s,6,6);
     		if (k){ g.setColor(aktiv);} else { g.setColor(Color.lightGray); }
     		g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
     		g.drawRoundRect(li,ob,s,s,6,6); break;
	    case 1:
	    	passiv = new Color(f21,f21,f21); aktiv = new Color(f22,f22,f22);
	    	if (k){ g.setColor(passiv); } else { g.setColor(aktiv); }
	    	// Style 1 fills a square one pixel larger on every side, then draws a 3D frame whose
	    	// raised flag is k, so inactive buttons appear raised.
	    	g.fillRect(li-1, ob-1, s+2, s+2);
	    	if (k) g.setColor(Color.gray);
    		g.draw3DRect(li-1, ob-1, s+2, s+2, k); break;
	    case 2: 
	    	passiv = new Color(f21,f21,f21); aktiv = new Color(f22,f22,f22);  
	    	// Both gradient points share the x value s/2, so the colour changes only vertically,
	    	// from aktiv at the top edge to passiv at the bottom; k swaps the two colours.
	    	GradientPaint gp = new GradientPaint(s/2,ob,aktiv,s/2,ob+s,passiv,true);
	    	if (k) gp = new GradientPaint(s/2,ob,passiv,s/2,ob+s,aktiv,true);
    		g.setPaint(gp); g.fillRect(li-1, ob-1, s+2, s+2);;break;
	    case 3: 
	    	passiv = new Color(f11,f11,f11); aktiv = new Color(f12,f12,f12);
     		if (k){ g.setColor(passiv); } else { g.setColor(aktiv); }
     		g.fillRoundRect(li,ob,s,s,6,6);
     		if (k){ g.setColor(aktiv);} else { g.setColor(Color.lightGray); }
     		g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
     		g.drawRoundRect(li,ob,s,s,6,6); break; };}

	/**
	 * Draws the background first, then the icon from Geopro.bild[i][j] one pixel inside the square
	 * so the outline stays visible. All toolbar buttons take their icon from row 11.
	 */
	void knopf(Graphics g, int s, int li, int ob, boolean k, int i, int j){
  	druckknopf(g,s,li,ob,k,true);
  	g.drawImage(Geopro.bild[i][j],li+1,ob+1,this);}
	
  void knopf(Graphics g, int s, int li, int ob, boolean k){
  	druckknopf(g,s,li,ob,k,true);}
	
  /**
   * Draws a red line and a circle on the background instead of an icon; the offsets keep both
   * shapes inside the 33-pixel square.
   */
  void linienKnopf(Graphics2D g, int s, int li, int ob, boolean k){
  	druckknopf(g,s,li,ob,k,true);
  	g.setColor(Color.red);
  	g.setStroke(new BasicStroke(1.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));  	
  	g.drawLine(li+6,ob+6,li+27,ob+6);
  	g.drawOval(li+7,ob+10,19,19);}
  
  void layerLinie(Graphics pg, int nr){
  	Graphics2D g = (Graphics2D)pg;
  	g.setColor(new Color(240,240,240)); 
  	Font f = new Font("Arial",Font.PLAIN,36); g.setFont(f);
    g.drawString(""+nr,l5+nr*(a+s)+6,o+s-3);
    g.setColor(Color.darkGray); 
    for (int i=0; i<=4; i++){
    	if (i==nr){
      	if (Geopro.layerfolge){ g.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND)); }
      	else { g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND)); }}
      else { g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10f,Geopro.muster3,0f)); }
      g.setColor(Color.darkGray);
      g.drawLine(l5+nr*(a+s)+3,o+s-8-4*i, l5+nr*(a+s)+s-3,o+s-8-4*i);}}
  
  /**
   * Paints "?" (art true) or "!" over five layer lines, with only the line of the stepping cursor
   * aktivLayer solid. While the cursor is -1 or 5, all five lines stay dashed.
   */
  void layerSchritt(Graphics pg, int l, boolean art){
  	Graphics2D g = (Graphics2D)pg;
  	g.setColor(Color.lightGray); 
  	Font f = new Font("Arial",Font.PLAIN,36); g.setFont(f);
  	if (art) g.drawString("?",l+6,o+s-3); 
  	else g.drawString("!",l+11,o+s-3); 
    g.setColor(Color.darkGray); 
    for (int i=0; i<=4; i++){
    	if (aktivLayer==i) g.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
    	else g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10f,Geopro.muster3, 0f));
    	g.drawLine(l+3,o+s-8-4*i, l+s-3,o+s-8-4*i); }
  }
  
  /**
   * Each tool button is active only when the palette is off and objektArt equals that button's
   * number, so among these buttons at most one looks pressed.
   */
  void ZugKnopf(Graphics g){ knopf(g,s,l0,o,Geopro.paletteAktiv||Geopro.objektArt!=    0, 11,   0); }
  
  /**
   * The palette button sits one slot left of l1 and looks pressed while paletteAktiv is set, which
   * in turn makes every tool button look inactive.
   */
  void PalettenKnopf(Graphics g ){ knopf(g,s,l1-1*(a+s), o,!Geopro.paletteAktiv, 11,22); } 
	void PunktKnopf(Graphics g ){ knopf(g,s,l1,          o,Geopro.paletteAktiv||Geopro.objektArt!=    1,                11, 1); }
	void GeradenKnopf(Graphics2D g){ knopf(g,s,l1+    (a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    2,11, 2); }
	void VieleckKnopf(Graphics g ){ knopf(g,s,l1+  2*(a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    3,                11, 3); }
	void EbenenKnopf(Graphics g ){ knopf(g,s,l1+  3*(a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    4,                11, 4); }
	void PolyKnopf(Graphics g ){ knopf(g,s,l1+  4*(a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    5,                11, 5); }
  
  /**
   * Second tool group, starting at l2. In 2D it holds five slots including the area button; in 3D
   * it holds four.
   */
  void MessKnopf(Graphics g){ knopf(g,s,l2,          o,Geopro.paletteAktiv||Geopro.objektArt!=    6,                11,  6); };
	void TransKnopf(Graphics g){ knopf(g,s,l2+  (a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    7,                11,  7); };
	void TextKnopf(Graphics g){ knopf(g,s,l2+   2*(a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    8,                11,  8); };
	void OrtsKnopf(Graphics g){ knopf(g,s,l2+   3*(a+s),o,Geopro.paletteAktiv||Geopro.objektArt!=    9,                11,  9); };
	void GebietsKnopf(Graphics g){ knopf(g,s,l2+   4*(a+s),o,Geopro.paletteAktiv||Geopro.objektArt!= 10,                11, 10); };
	
	void AnimationsKnopf(Graphics g ){ knopf(g,s,l3,o,Geopro.paletteAktiv||Geopro.objektArt!= 11,11,11); };
	/**
	 * The Anageo and Analyt buttons look pressed while their mode flag is set; the graphics button
	 * looks pressed while Geopro.anna is false.
	 */
	void AnageoKnopf(Graphics g ){ knopf(g,s,l4,o,!Geopro.anageoModus,11, 21);}
	void AnalytKnopf(Graphics g ){ knopf(g,s,l4+(a+s),o,!Geopro.analytModus,11, 12);}
	void GraphikKnopf(Graphics g){ knopf(g,s,l4+2*(a+s),o, Geopro.anna,11, 13); };
	
	/**
	 * Each layer button looks pressed while its entry in Geopro.aktivLayer equals 1 (see
	 * layerTest).
	 */
	void LayerKnopf0(Graphics g ){ knopf(g,s,l5,o, !layerTest(0),11, 23);  layerLinie(g,0); }
	void LayerKnopf1(Graphics g ){ knopf(g,s,l5+  (a+s),o, !layerTest(1),11, 23); layerLinie(g,1); }
	void LayerKnopf2(Graphics g ){ knopf(g,s,l5+2*(a+s),o, !layerTest(2),11, 23); layerLinie(g,2); }
	void LayerKnopf3(Graphics g ){ knopf(g,s,l5+3*(a+s),o, !layerTest(3),11, 23); layerLinie(g,3); }
	void LayerKnopf4(Graphics g ){ knopf(g,s,l5+4*(a+s),o, !layerTest(4),11, 23); layerLinie(g,4); }
	
	/**
	 * The stepping and film buttons sit 4 pixels further right than a sixth and seventh layer
	 * slot. The stepping button is always drawn inactive; the film button looks pressed while a
	 * show runs.
	 */
	void LayerKnopf(Graphics g ){ knopf(g,s,l5+5*(a+s)+4,o, true,11, 23); layerSchritt(g,l5+5*(a+s)+4,true); }
	void LayerFilmKnopf(Graphics g ){ knopf(g,s,l5+6*(a+s)+4,o, !show,11, 23); layerSchritt(g,l5+6*(a+s)+4,false); }
	
	/**
	 * The undo button is shifted 5 pixels left of l6 and looks inactive while the current
	 * construction's sauber flag is set.
	 */
	void WiderKnopf(Graphics g){ knopf(g,s,l6-5,o, Geopro.konstruktion[Konstruktion.nummer].sauber ,11, 20); }	
	
	/**
	 * Start and back look inactive at step 0. Forward, end and set-end look inactive when stand
	 * equals ende.
	 */
	void AnfangKnopf(Graphics g){ knopf(g,s,l6+  (a+s),o, Geopro.konstruktion[Konstruktion.nummer].stand==0 ,11, 15);}
	void RueckKnopf(Graphics g){ knopf(g,s,l6+2*(a+s),o, Geopro.konstruktion[Konstruktion.nummer].stand==0 ,11, 16);}
	void VorwaertsKnopf(Graphics g){ knopf(g,s,l6+3*(a+s),o, Geopro.konstruktion[Konstruktion.nummer].stand==Geopro.konstruktion[Konstruktion.nummer].ende,11, 17);}	
	void SchlussKnopf(Graphics g){ knopf(g,s,l6+4*(a+s),o, Geopro.konstruktion[Konstruktion.nummer].stand==Geopro.konstruktion[Konstruktion.nummer].ende,11, 18);}	
	
	/**
	 * The dia button looks active while a show runs, even at the last step.
	 */
	void DiaKnopf(Graphics g){ knopf(g,s,l6+5*(a+s),o, Geopro.konstruktion[Konstruktion.nummer].stand==Geopro.konstruktion[Konstruktion.nummer].ende&&!show,11, 14);}	
	void EndeKnopf(Graphics g){ knopf(g,s,l6+6*(a+s),o, Geopro.konstruktion[Konstruktion.nummer].stand==Geopro.konstruktion[Konstruktion.nummer].ende,11, 19);}	
      
	/**
	 * Recomputes the offsets before drawing, so a change of Geopro.dimension takes effect on the
	 * next paint; the mouse handlers then use the new offsets.
	 */
	public void paintComponent(Graphics gr){
		Graphics2D g = (Graphics2D)gr;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The background is filled only when Geopro.mitFarbe is set; otherwise only the buttons
		// are painted.
		g.setColor(Geopro.rahmen); if (Geopro.mitFarbe) g.fillRect(0,0,this.getBounds().width,this.getBounds().height);	  	      
    // Worked offsets. In 2D: l2 = 111+3*41 = 234, l3 = 234+5*41 = 439, l4 = 234+6*41+8 = 488, l5 =
    // 234+9*41+22 = 625. In 3D, with two more buttons in the first group: l2 = 316, l3 = 480, l4 =
    // 529, l5 = 666.
    if (Geopro.dimension==2){
    	l2=l1+3*(a+s);l3=l2+5*(a+s);l4=l2+6*(a+s)+1*a; l5=l2+9*(a+s)+2*a+6; }      // 2D
	  else { l2=l1+5*(a+s);l3=l2+4*(a+s);l4=l2+5*(a+s)+1*a; l5=l2+8*(a+s)+2*a+6; } // 3D
    // l6 does not depend on the panel width, so in a narrow panel the step buttons can fall
    // outside the visible area.
    l6=935;
        
	ZugKnopf(g);
	// In demo mode only the move, layer, undo and step buttons are painted; the object and mode
	// buttons are skipped.
	if (!Geopro.demo){
		PalettenKnopf(g); PunktKnopf(g); GeradenKnopf(g); VieleckKnopf(g);
		if (Geopro.dimension==3){ EbenenKnopf(g);PolyKnopf(g); }
		MessKnopf(g); TransKnopf(g); OrtsKnopf(g);
		if (Geopro.dimension==2) GebietsKnopf(g);
		AnimationsKnopf(g);
		AnageoKnopf(g); AnalytKnopf(g); TextKnopf(g); GraphikKnopf(g); }  	

	LayerKnopf0(g); LayerKnopf1(g); LayerKnopf2(g); LayerKnopf3(g); LayerKnopf4(g); 
	LayerKnopf(g); 
	if (Geopro.dimension==2) LayerFilmKnopf(g);

	WiderKnopf(g);
	AnfangKnopf(g); RueckKnopf(g); VorwaertsKnopf(g); SchlussKnopf(g); DiaKnopf(g); EndeKnopf(g); }

  /**
   * Starts from the current text of the chosen line, replaces it for the known codes and writes it
   * back. An unknown code therefore writes back the same text. Codes 100 to 127 and 130 match the
   * buttons hit-tested in mouseMoved, and 1000 matches the palette button.
   */
  void ikonText(int i, boolean status){
  	String s="";
  	if (status) s=Infoleiste.statusZeile; else s=Infoleiste.infoZeile;
  	switch (i){
  	    case 100:
  	    	// Code 100 describes the modifier keys in 2D and only names the move mode in 3D.
  	    	if (Geopro.dimension==2) s="Basisobjekte mit [SHIFT]: drehen, [ALT]: zoomen ([CTRL]: Zentrum setzen)"; 
  	    	else s="Zugmodus"; break;
  	    case 101: s = "Punkte erzeugen"; break;
  	    case 102: s = "Linien (Geraden oder Kreise) erzeugen"; break;
  	    case 103: s = "Vielecke erzeugen"; break;
  	    case 104: s = "Flächen (Ebenen oder Kugeln) erzeugen"; break;
  	    case 105: s = "Körper erzeugen"; break;
  	    case 106: s = "Längen und Winkel messen";	break;
  	    case 107: s = "Abbildungen erzeugen"; break;   
  	    case 108: s = "Markierungen anbringen"; break;
  	    case 109: s = "Kurven erzeugen"; break;
  	    case 110: s = "Gebiete erzeugen"; break;
  	    case 111: s = "Animationen erzeugen"; break; 
  	    case 112: s = "Objekte analytisch erzeugen"; break;
  	    case 113: s = "Graphik bzw. Analytik (optional in LaTeX) zeigen"; break;
  	    case 114: s = "Zum Konstruktionsanfang"; break;
  	    case 115: s = "Konstruktionsschritt zurück"; break;
  	    case 116: s = "Konstruktionsschritt vorwärts"; break;
  	    case 117: s = "Zum Konstruktionsende"; break;
  	    case 118: s = "Diashow starten bzw. stoppen"; break;
  	    case 119: s = "Konstruktionsende setzen"; break;
  	    case 120: s = "Letzte Aktion widerrufen"; break;
  	    case 121: s = "Layer 0 ein/aus ([SHIFT]: nur Layer 0 ein)"; break;
  	    case 122: s = "Layer 1 ein/aus ([SHIFT]: nur Layer 1 ein)"; break;
  	    case 123: s = "Layer 2 ein/aus ([SHIFT]: nur Layer 2 ein)"; break;
  	    case 124: s = "Layer 3 ein/aus ([SHIFT]: nur Layer 3 ein)"; break;
  	    case 125: s = "Layer 4 ein/aus ([SHIFT]: nur Layer 4 ein)"; break;
  	    case 126: s = "Layer der Reihe nach durchlaufen ([SHIFT]: rückwärts, [ALT]: neu anfangen)"; break;
  	    case 127: s = "Layer automatisch der Reihe nach durchlaufen ([SHIFT]: rückwärts)"; break;
  	    case 130: s = "Objekte aus CAS (Anageo) erzeugen"; break; 
  	    case 1000: s = "Objekt mit Operation aus Palette erzeugen ([Ctrl]: Operation entfernen)"; break;
  	    default: break;}
  	if (status) Infoleiste.statusZeile=s; else Infoleiste.infoZeile=s;}
	 
	/**
	 * An index outside 0 to 4 falls back to layer 0. A layer counts as on only when its entry is
	 * exactly 1.
	 */
	static boolean layerTest(int l){ int ll=l;
		if (ll<0 || ll>4) ll=0; if (Geopro.aktivLayer[ll]==1){ return true; } else { return false;}}
	
	/**
	 * Returns true when any of the first count entries of the seven object arrays of the current
	 * construction has layer flag nr equal to 1. The !exisiert condition ends each loop at the
	 * first hit and skips the remaining loops. An nr outside 0 to 4 returns false.
	 */
	static boolean layerInhalt(int nr){ boolean exisiert=false;
		if (nr>=0 && nr<=4){
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) exisiert = (Geopro.vieleck[i].layer[nr]==1);
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) exisiert = (Geopro.gerade[i].layer[nr]==1);
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl; i++) exisiert = (Geopro.gebiet[i].layer[nr]==1);
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) exisiert = (Geopro.marke[i].layer[nr]==1);
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) exisiert = (Geopro.ortslinie[i].layer[nr]==1);
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) exisiert = (Geopro.punkt[i].layer[nr]==1);
			for (int i=0; !exisiert && i<Geopro.konstruktion[Konstruktion.nummer].messZahl; i++) exisiert = (Geopro.mass[i].layer[nr]==1);}
		return exisiert;}
	
	/**
	 * Stops a running show first. With shift, nr becomes the only active layer. Without shift the
	 * layer is toggled, and any value other than 1 counts as off and becomes 1.
	 */
	void layerSetzen(int nr, boolean shift){
		diaStoppen();
		if (shift){ 
			for (int j=0; j<5; j++) Geopro.aktivLayer[j]=0; // Set auf Null
			Geopro.aktivLayer[nr]=1; return; }
		if (Geopro.aktivLayer[nr]==1){ Geopro.aktivLayer[nr]=0;} else {Geopro.aktivLayer[nr]=1; }	}
	
	static void layerLeeren(){ diaStoppen(); for (int j=0; j<5; j++) Geopro.aktivLayer[j]=0;	}
	
	/**
	 * Moves the static cursor to the next layer that holds objects and makes that layer the only
	 * active one; alt only resets the cursor to -1 with all layers off. Forward trace: from -1 the
	 * cursor goes to 0, or further up to 4 while layers are empty. Reaching 4 resets the cursor to
	 * -1 at once, so the next press starts again at layer 0. When no layer in the range holds
	 * objects, all layers stay off.
	 */
	static void layerSetzen(boolean shift, boolean alt){
    for (int j=0; j<5; j++) Geopro.aktivLayer[j]=0; // erst Null setzen 
		if (alt) aktivLayer=-1;
		else {
    // Backward mirrors forward: from 5 the cursor steps down, and landing on 0 sets it to 5. A
    // cursor of 0 or less jumps straight to 5 with all layers off, so from -1 the first shift
    // press only arms it and the second shows layer 4 or the next lower layer with content.
    if (shift){ if (aktivLayer>0){
    	aktivLayer--; while (!layerInhalt(aktivLayer) && aktivLayer>0) aktivLayer--; 
    	if (layerInhalt(aktivLayer)) Geopro.aktivLayer[aktivLayer]=1; 
    	if (aktivLayer==0) aktivLayer=5;} 
    	else aktivLayer=5; }
    else { if (aktivLayer<4){ 
    	aktivLayer++; while (!layerInhalt(aktivLayer) && aktivLayer<4) aktivLayer++; 
    	if (layerInhalt(aktivLayer)) Geopro.aktivLayer[aktivLayer]=1; 
    	if (aktivLayer==4) aktivLayer=-1; } 
    	else { aktivLayer=-1; }}} } // deaktiviere alle

  /**
   * With daten true, shows the data card and the name fields. Name fields are hidden only for the
   * four listed measuring modes. The character selector is hidden while measuring and otherwise
   * follows Geopro.mitGriechen.
   */
  static void namenZeigen(boolean daten){
		if (daten){
			Attribute.platte.show(Attribute.stilPanel,"Daten"); 
			boolean mitNamen=true;
			boolean messen = 
				(Geopro.objektArt==6);
			if (messen){ int typ=Geopro.messModus; 
				if (typ==606 || typ==607  || typ==613 || typ==614) mitNamen=false;
				Attribute.zeichenWahl.setVisible(false);}
			else Attribute.zeichenWahl.setVisible(Geopro.mitGriechen);
			
			Attribute.nameLabel.setVisible(mitNamen);
			Attribute.nameEingabe.setVisible(mitNamen);
			Attribute.paraLabel.setVisible(true);
			
			boolean objektMarkiert=Punkt.markiert>=0||Gerade.markiert>=0||Vieleck.markiert>=0||Ebene.markiert>=0||Ortslinie.markiert>=0,
				namenAnders= (Geopro.objektModus==1);
			int i= 
			  (Geopro.objektArt>=1 && Geopro.objektArt<=5) || Geopro.objektArt==9 ? 1:0;
		} else {
			// Modes 8, 9 and 10 each get their own card. For any other mode the palette is
			// switched off and the empty card is shown.
			if (Geopro.objektModus>=8&&Geopro.objektModus<=10){
			
		    if (Geopro.objektModus==8){ Attribute.platte.show(Attribute.stilPanel,"Schieber"); Attribute.ok.setVisible(true); }
		    else if (Geopro.objektModus==9){ Attribute.platte.show(Attribute.stilPanel,"Funktion");
		      // Loads the five function terms into the five term fields, in blue.
		      for (int i=0;i<5;i++){ 
		      	Attribute.ft[i].setForeground(Color.blue); // Farben setzen
		  			Attribute.ft[i].setText(Geopro.funkTerm[i]); }
		      Attribute.ok.setVisible(false); }	
		  	else if (Geopro.objektModus==10){
		    	// warteArt -1 hides the duration and disables all three controls; 1 and 3 leave
		    	// only stop enabled; 0 and 2 show the duration and enable all three.
		    	switch(Geopro.warteArt){
 	    		case -1: Attribute.dauer.setVisible(false); Attribute.anfang.setEnabled(false);
 	    			Attribute.weiter.setEnabled(false); Attribute.stopp.setEnabled(false); break;
	    		case 0: Attribute.dauer.setVisible(true); Attribute.anfang.setEnabled(true); 
	    			Attribute.weiter.setEnabled(true); Attribute.stopp.setEnabled(true); break;
	    		case 1: Attribute.dauer.setVisible(true); Attribute.anfang.setEnabled(false); 
	    			Attribute.weiter.setEnabled(false); Attribute.stopp.setEnabled(true); break;
	    		case 2: Attribute.dauer.setVisible(true); Attribute.anfang.setEnabled(true); 
	    			Attribute.weiter.setEnabled(true); Attribute.stopp.setEnabled(true); break;
	    		case 3: Attribute.dauer.setVisible(true); Attribute.anfang.setEnabled(false); 
	    			Attribute.weiter.setEnabled(false); Attribute.stopp.setEnabled(true); break; }
	    	// Geopro.warte() is divided by 1000 before rounding to two places, so 1500 is shown as
	    	// 1.5 seconds.
	    	Attribute.dauer.setText(Skalar.runder(Geopro.warte()/1000d, 2)+" s");
		    Attribute.platte.show(Attribute.stilPanel,"Anima"); }
		    // For modes 8 to 10 the parameter fields are hidden, the first variable is selected
		    // and the term input is cleared.
		    Attribute.paraLabel.setVisible(false);
				Attribute.paraEingabe.setVisible(false);
		    Attribute.varWahl1.setSelectedIndex(0); 
		    Attribute.termEingabe.setText("");   
			}	else { Geopro.paletteAktiv=false; Attribute.platte.show(Attribute.stilPanel,"Leere");}
		}
	}
  
  /**
   * Resets the name label and shows or hides the three variable controls together.
   */
  static void variableZeigen(boolean mit){
  	Attribute.nameLabel.setText("Name:");
  	Attribute.varLabel.setVisible(mit);
  	Attribute.varWahl.setVisible(mit);
  	Attribute.optWahl.setVisible(mit); }
  
	/**
	 * Undoes by putting altesProtokoll back in place of protokoll and interpreting it again. ende
	 * is saved in Konstruktion.altesEnde before that happens.
	 */
	void widerrufen(){
		// schreiben runs on the construction before its protocol is replaced.
		Geopro.konstruktion[Konstruktion.nummer].schreiben();
		Konstruktion.altesEnde=Geopro.konstruktion[Konstruktion.nummer].ende;
		Geopro.konstruktion[Konstruktion.nummer].protokoll=Geopro.konstruktion[Konstruktion.nummer].altesProtokoll;
		Geopro.konstruktion[Konstruktion.nummer].interpretieren();
		Geopro.neuZeichnen(); 
	  Geopro.protokoll.listeAnpassen(); repaint(); Infoleiste.infographik.repaint();
		Geopro.unsauber(); }

  /**
   * Shows the data card and sets the mode flag before the repaint, so the Anageo button is drawn
   * pressed; the palette is refreshed before it is shown.
   */
  void anageoPalette(){
  	namenZeigen(true); Geopro.anageoModus=true; repaint();
		Geopro.anaPalette.aktualisieren(); 
		Geopro.anaPalette.setVisible(true); }

  /**
   * The analytic window is refreshed with (0,0) before it becomes visible.
   */
  void analytisch(){
  	namenZeigen(false); repaint(); GeoFenster.neueLeisten(); 
		Geopro.analytFenster.aktualisieren(0,0); 
		Geopro.analytFenster.setVisible(true); }

  /**
   * While a show runs, step i counts as visible when its object has a nonzero value in farbe%100
   * or farbe/100, or when mitBleistift is set. Example: farbe 0 is hidden without the pencil
   * option, while 205 is visible. An art outside 1 to 10 counts as hidden. Without a show every
   * step is visible.
   */
  static boolean sichtbar(int i){
  	boolean sicht=false; 
  	if (show){ int nr = Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
	    switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
	    case 1: if (Geopro.punkt[nr].farbe%100>0||Geopro.punkt[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 2: if (Geopro.gerade[nr].farbe%100>0||Geopro.gerade[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 3: if (Geopro.vieleck[nr].farbe%100>0||Geopro.vieleck[nr].farbe/100>0||Geopro.vieleck[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;    
	    case 4: if (Geopro.ebene[nr].farbe%100>0||Geopro.ebene[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 5: if (Geopro.koerper[nr].farbe%100>0||Geopro.koerper[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 6: if (Geopro.mass[nr].farbe%100>0||Geopro.mass[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 7: if (Geopro.abbild[nr].farbe%100>0||Geopro.abbild[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 8: if (Geopro.marke[nr].farbe%100>0||Geopro.marke[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 9: if (Geopro.ortslinie[nr].farbe%100>0||Geopro.ortslinie[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break;
	    case 10: if (Geopro.gebiet[nr].farbe%100>0||Geopro.gebiet[nr].farbe/100>0||Geopro.mitBleistift) sicht=true; break; }
    } else sicht=true;
 	 	return sicht; }

  /**
   * t 0 to 3 move stand to the start, one step back, one step forward or the end. t 4 makes the
   * current stand the new end and saves the protocol as altesProtokoll. t 5 to 7 toggle a show
   * with direction 0, 1 or 2.
   */
  void stand(int t){
  	if (t<5) diaStoppen(); Bildtafel.eingabeLeeren(); // 5 to 7: diaShow stops a running show itself
    // altesEnde is always recorded before any change, including for t 0 to 3.
    int s=Geopro.konstruktion[Konstruktion.nummer].stand, e=Geopro.konstruktion[Konstruktion.nummer].ende; 
    Konstruktion.altesEnde=e;
  	switch(t){
		case 0: s=0; break;  
		// Back and forward skip steps that sichtbar rejects, but only while a show runs. Example
		// without a show: stand 3 with ende 6 and t=2 gives 4. Only the backward step clears the
		// snap values.
		case 1: if (s>0) s--; while (s>0 && !sichtbar(s)) s--; Geopro.operationsLeiste.fangZahlen(0,0,0,0,0,0,0,0,0,0); break;
		case 2: if (s<e) s++; while (s<e && !sichtbar(s)) s++; break;
		case 3: s=e; break;
		case 4: Geopro.konstruktion[Konstruktion.nummer].ende = s; // Ende setzen!
  		Geopro.konstruktion[Konstruktion.nummer].altesProtokoll=Geopro.konstruktion[Konstruktion.nummer].protokoll; // neues Eingabeprotokoll
  		zugModus();
			break;
		case 5: Geopro.objektLeiste.diaShow(0); break;
		case 6: Geopro.warteArt=0; Geopro.objektLeiste.diaShow(1); break;
		case 7: Geopro.objektLeiste.diaShow(2); break; }
	    // For t 5 to 7 s is unchanged, so stand is written back as it was.
	    Geopro.konstruktion[Konstruktion.nummer].stand = s; 
	  	repaint();
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
      Geopro.neuZeichnen();
      // mitSchieber is switched off only for the duration of schieberAnpassen and then turned back
      // on.
      Attribute.mitSchieber=false; Attribute.schieberAnpassen(); Attribute.mitSchieber=true;
      Geopro.protokoll.listeAnpassen(); }

  /**
   * Clears dia and sets its fertig, which tells the running show to finish; nothing happens
   * when no show runs.
   */
  static void diaStoppen(){
  	// fertig is set before dia is cleared, because after that this class no longer holds the show.
  	if (show){ show = false; dia.fertig=true; dia=null;
			Geopro.neuZeichnen(); }}

  /**
   * Switches to animation mode with warteArt 0, then toggles: if no show runs, a Diashow from
   * stand to ende with direction vor and type 0 is started; otherwise the running one is stopped.
   */
  void diaShow(int vor){ Geopro.objektModus=10; Geopro.warteArt=0;
		namenZeigen(false); Attribute.platte.show(Attribute.stilPanel,"Anima");
		if (!show){ int s = Geopro.konstruktion[Konstruktion.nummer].stand;
	    dia = new Diashow(s,Geopro.konstruktion[Konstruktion.nummer].ende,vor,0); dia.start(); show = true;  } 
		else diaStoppen(); }
  
  /**
   * zugModus calls namenZeigen while objektModus is 0, which shows the empty card; objektModus is
   * then set to 10, so the second namenZeigen call shows the animation card.
   */
  void filmShow(boolean rueck){ 
  	// [SHIFT]: rückwärts; 
  	zugModus();
  	Geopro.objektModus=10; Geopro.warteArt=1;
		namenZeigen(false); 
		if (!show){ // start
			// Turns all layers off and resets the stepping cursor to -1 before the show starts;
			// the show is started with type 1 and direction 2 when shift is held, otherwise 1.
			layerSetzen(false, true);
			int vor=1; if (rueck) vor=2; // sonst: vorwärts;
	    dia = new Diashow(s,Geopro.konstruktion[Konstruktion.nummer].ende,vor,1); 
	    dia.start(); show = true;  } 
		else diaStoppen(); }
  
  /**
   * Starts a new drawing and titles the graphics panel for drawing mode; bericht does the same for
   * the report mode, inserting the protocol before setting the title.
   */
  void zeichnung(){
  	Geopro.operationsLeiste.neuerRiss();
		TitledBorder tit2 = BorderFactory.createTitledBorder("Graphik");
		tit2.setTitleColor(Color.blue);
		tit2.setTitleFont(new Font("Arial",Font.ITALIC,12)); Geopro.graphikPanel.setBorder(tit2); }

  void bericht(){
  	Geopro.operationsLeiste.neuerRiss(); TitledBorder tit1 = BorderFactory.createTitledBorder("Analytik");  	
		tit1.setTitleColor(Color.blue);
		tit1.setTitleFont(new Font("Arial",Font.ITALIC,12)); 
		Protokoll.einsetzen();
	Geopro.graphikPanel.setBorder(tit1); }

  /**
   * Resets to move mode: no object type, operation 0, no pending wishes, snap values or
   * parameters, and no data card.
   */
  void zugModus(){
  	ikonText(100,true);
  	Geopro.objektArt=0; Geopro.objektModus=0; Bewegung.bewegt=false;
  	Geopro.operationsLeiste.namenVorschlagen(0);
  	Geopro.objektWuensche=""; Geopro.operationsLeiste.fangZahlen(0,0,0,0,0,0,0,0,0,0);
  	Geopro.operationsLeiste.para("","",false,false,false,false,false,false,false,false,false);
  	namenZeigen(false); 
  	Geopro.neuZeichnen(); }

	/**
	 * These events need no handling; hover text comes from mouseMoved and actions from
	 * mousePressed.
	 */
	public void mouseClicked(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}
	public void mouseDragged(MouseEvent e){}

	/**
	 * Clears the info line, then sets it from the button under the cursor. Both bounds are strict,
	 * so edges and the gaps between buttons leave it empty. Example in 2D: X = 250 lies between l2
	 * = 234 and l2+s = 267, so code 106 is used.
	 */
	public void mouseMoved(MouseEvent e){ int X=e.getX(), Y=e.getY();
		Infoleiste.infoZeile = "";  
		// Buttons shown only in 3D or only in 2D are guarded by Geopro.dimension, so their x range
		// can match a different button in the other dimension.
		if (!Geopro.demo&&Y>o&&Y<o+s){ // in der Knopfreihe
			if (X>l0 && X<l0+s) ikonText(100,false);
			else if (X>l1-1*(s+a) && X<l1-a) ikonText(1000,false);
	    else if (X>l1 && X<l1+s) ikonText(101,false);
	    else if (X>l1+s+a && X<l1+2*s+a) ikonText(102,false);
	    else if (X>l1+2*(s+a) && X<l1+3*s+2*a) ikonText(103,false);
	    else if (Geopro.dimension==3&&X>l1+3*(s+a) && X<l1+4*s+3*a) ikonText(104,false);
	    else if (Geopro.dimension==3&&X>l1+4*(s+a) && X<l1+5*s+4*a) ikonText(105,false);
	    else if (X>l2 && X<l2+s) ikonText(106,false);
	    else if (X>l2+1*(s+a) && X<l2+2*s+1*a) ikonText(107,false);
	    else if (X>l2+2*(s+a) && X<l2+3*s+2*a) ikonText(108,false);
	    else if (X>l2+3*(s+a) && X<l2+4*s+3*a) ikonText(109,false);
	    else if (Geopro.dimension==2&&X>l2+4*(s+a) && X<l2+5*s+4*a) ikonText(110,false);
	    else if (X>l3 && X<l3+s) ikonText(111,false);
	    else if (X>l4 && X<l4+s) ikonText(130,false);
	    else if (X>l4+1*(s+a) && X<l4+2*s+a) ikonText(112,false); 
	    else if (X>l4+2*(s+a) && X<l4+3*s+a) ikonText(113,false);
	    else if (X>l5 && X<l5+s) ikonText(121,false);
	    else if (X>l5+1*(s+a) && X<l5+2*s+1*a) ikonText(122,false);
	    else if (X>l5+2*(s+a) && X<l5+3*s+2*a) ikonText(123,false);
	    else if (X>l5+3*(s+a) && X<l5+4*s+3*a) ikonText(124,false);
	    else if (X>l5+4*(s+a) && X<l5+5*s+4*a) ikonText(125,false);
	    else if (X>4+l5+5*(s+a) && X<4+l5+6*s+5*a) ikonText(126,false);	    
	    else if (Geopro.dimension==2&&X>4+l5+6*(s+a) && X<4+l5+7*s+6*a) ikonText(127,false);
	    else if (X>l6-5 && X<l6+s-5) ikonText(120,false);
	    else if (X>l6+1*(s+a) && X<l6+2*s+1*a) ikonText(114,false);
	    else if (X>l6+2*(s+a) && X<l6+3*s+2*a) ikonText(115,false);
	    else if (X>l6+3*(s+a) && X<l6+4*s+3*a) ikonText(116,false);
	    else if (X>l6+4*(s+a) && X<l6+5*s+4*a) ikonText(117,false);
	    else if (X>l6+5*(s+a) && X<l6+6*s+5*a) ikonText(118,false);
	    else if (X>l6+6*(s+a) && X<l6+7*s+6*a) ikonText(119,false); }
  	// The info bar is repainted on every move, whether or not the text changed.
  	Geopro.infoLeiste.repaint(); }

	/**
	 * Leaving the panel clears the hover text.
	 */
	public void mouseExited(MouseEvent e){ Infoleiste.infoZeile = ""; Geopro.infoLeiste.repaint();}

	/**
	 * Any press first ends pending parameter input and hides the variable controls, even outside
	 * the button row.
	 */
	public void mousePressed(MouseEvent e){
  	boolean shift=e.isShiftDown(), alt=e.isAltDown(); 
  	int X=e.getX(), Y=e.getY();
	 	Attribute.paraEingabeAbschliessen(""); variableZeigen(false); 
  	if (Y>o&&Y<o+s){ // in den Knöpfen
    	if (X>l0 && X<l0+s){ Geopro.paletteAktiv=false; zugModus();  } 
    	else if (X>l5 && X<l5+s){ 
    		layerSetzen(0,shift); Geopro.neuZeichnen(); Geopro.unsauber(); }
    	else if (X>l5+1*(s+a) && X<l5+2*s+1*a){ 
    		layerSetzen(1,shift); Geopro.neuZeichnen(); Geopro.unsauber(); }
    	else if (X>l5+2*(s+a) && X<l5+3*s+2*a){ 
    		layerSetzen(2,shift); Geopro.neuZeichnen(); Geopro.unsauber(); }
    	else if (X>l5+3*(s+a) && X<l5+4*s+3*a){ 
    		layerSetzen(3,shift); Geopro.neuZeichnen(); Geopro.unsauber(); }
    	else if (X>l5+4*(s+a) && X<l5+5*s+4*a){ 
    		layerSetzen(4,shift); Geopro.neuZeichnen(); Geopro.unsauber(); }
    	else if (Geopro.dimension==2&&X>4+l5+5*(s+a) && X<4+l5+6*s+5*a){ // reihum
    		diaStoppen();
    		layerSetzen(shift,alt);
    		Geopro.neuZeichnen(); Geopro.unsauber(); }
    	else if (Geopro.dimension==2&&X>5+l5+6*(s+a) && X<4+l5+7*s+6*a){ // Folienkurs
    		// The film button stops a running show; otherwise it turns all layers off and starts
    		// the film, backward with shift.
    		if (show) diaStoppen();
    		else { layerLeeren(); filmShow(shift);	} 
    		}
    	else if (X>l6-5 && X<l6+s-5){ widerrufen(); }
    	
    	else if (X>l6+1*(s+a) && X<l6+2*s+1*a){ Geopro.objektModus=0; stand(0); Geopro.unsauber(); } 
    	else if (X>l6+2*(s+a) && X<l6+3*s+2*a){ Geopro.objektModus=0; stand(1); Geopro.unsauber(); }
    	else if (X>l6+3*(s+a) && X<l6+4*s+3*a){ Geopro.objektModus=0; stand(2); Geopro.unsauber(); }
    	else if (X>l6+4*(s+a) && X<l6+5*s+4*a){ Geopro.objektModus=0; stand(3); Geopro.unsauber(); }
    	else if (X>l6+5*(s+a) && X<l6+6*s+5*a){ Geopro.objektModus=10; stand(6); Geopro.unsauber(); }
      else if (X>l6+6*(s+a) && X<l6+7*s+6*a){ Geopro.objektModus=0; stand(4); Geopro.unsauber(); }
    	
	    // Runs after the fixed buttons for any press in the row outside demo mode, so even a layer
	    // or step press resets the Anageo and Analyt flags, the parameter text and fehler.
	    if (!Geopro.demo){ // Objektknöpfe nur ausserhalb des Demo-Modus
				Geopro.anageoModus=false; Geopro.analytModus=false; 
				Attribute.paraEingabe.setText(""); 
				Geopro.fehler=false;
				// When aktPalette is 0, the construction's palette is refreshed before the palette
				// operation is opened.
				if (X>l1-1*(s+a) && X<l1-a){ 
					Geopro.paletteAktiv=true;
    			if (Geopro.aktPalette==0) Geopro.konstruktion[Konstruktion.nummer].aktuellPalette();
					Geopro.operationsLeiste.operation(false,Operationsleiste.aktPalette); }
				else if (X>l1 && X<l1+s){ Geopro.paletteAktiv=false; 
					// Each tool button sets objektArt and reopens that tool's last operation; the
					// point button does so only when punktModus is above 100.
					Geopro.objektArt=1; if (Geopro.punktModus>100) Geopro.operationsLeiste.operation(false,Geopro.punktModus); }
				else if (X>l1+s+a && X<l1+2*s+a){	Geopro.paletteAktiv=false; 
					Geopro.objektArt=2; Geopro.operationsLeiste.operation(false,Geopro.geradenModus); }
				else if (X>l1+2*(s+a) && X<l1+3*s+2*a){ Geopro.paletteAktiv=false; 
					Geopro.objektArt=3; Geopro.operationsLeiste.operation(false,Geopro.vieleckModus); }				
				else if (Geopro.dimension==3&&X>l1+3*(s+a) && X<l1+4*s+3*a){ Geopro.paletteAktiv=false; 
					Geopro.objektArt=4; Geopro.operationsLeiste.operation(false,Geopro.ebenenModus); }
				else if (Geopro.dimension==3&&X>l1+4*(s+a) && X<l1+5*s+4*a){	Geopro.paletteAktiv=false;
					Geopro.objektArt=5; Geopro.operationsLeiste.operation(false,Geopro.koerperModus); }
				else if (X>l2 && X<l2+s){ Geopro.paletteAktiv=false; 
					Geopro.objektArt=6; Geopro.operationsLeiste.operation(false,Geopro.messModus); }
				else if (X>l2+(s+a) && X<l2+2*s+1*a){ Geopro.paletteAktiv=false; 
					Geopro.objektArt=7; Geopro.operationsLeiste.operation(false,Geopro.abbildModus); }
				else if (X>l2+2*(s+a) && X<l2+3*s+2*a){ Geopro.paletteAktiv=false; 
					Geopro.objektArt=8; Geopro.operationsLeiste.operation(false,Geopro.markenModus); }								
				else if (X>l2+3*(s+a) && X<l2+4*s+3*a){ Geopro.paletteAktiv=false; 
					Geopro.objektArt=9; Geopro.operationsLeiste.operation(false,Geopro.ortslinienModus); }
				else if (Geopro.dimension==2&&X>l2+4*(s+a) && X<l2+5*s+4*a){ Geopro.paletteAktiv=false; 				
					Geopro.objektArt=10; Geopro.operationsLeiste.operation(false,Geopro.gebietModus); }
				else if (X>l3 && X<l3+s){ Geopro.paletteAktiv=false; 
					// The animation tool switches to mode 10 and shows the animation card instead
					// of the data card.
					Geopro.objektArt=11; Geopro.operationsLeiste.operation(false,Geopro.animationsModus); 
		    	Geopro.objektModus=10; namenZeigen(false);}
				else if (X>l4 && X<l4+s) anageoPalette();
				else if (X>l4+1*(s+a) && X<l4+2*s+1*a){ Geopro.analytModus=true; analytisch(); }					
				else if (X>l4+2*(s+a) && X<l4+3*s+2*a){ 
					// Each press toggles between report and drawing mode.
					Geopro.anna=!Geopro.anna; if (Geopro.anna) bericht(); else zeichnung();}				
				// objektArt may remain from an earlier press, so this also runs after layer or
				// step presses while a tool is selected; the dia button is excluded so that its
				// mode 10 stays in place.
				if (Geopro.objektArt>=1&&Geopro.objektArt<=10&&!(X>l6+5*(s+a) && X<l6+6*s+5*a)){ Geopro.objektModus=0; namenZeigen(true); }}
	    // The bars are rebuilt after every press inside the button row.
	    GeoFenster.neueLeisten(); }}}

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class Bildtafel extends JPanel implements MouseListener, MouseMotionListener {
	
	/**
	 * These are static, so every Bildtafel shares the same scale and extent.
	 */
	static double faktor;		// Maßstabsfaktor
	static double kante;		// maximale Ausdehnung
	/**
	 * A positive value forces the lamp to be drawn whatever the projection level.
	 */
	static int spezialRiss=0;
	
	void lampeZeichnen(Graphics gg, int stelle) {
		Graphics2D g=(Graphics2D)gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// The lamp is drawn only up to projektionsNiveau, or whenever spezialRiss is positive.
		if (Geopro.projektionsArt<=Geopro.projektionsNiveau ||spezialRiss>0) {
			Vektor3D lampe=Geopro.lampe;
			Vektor3D lampenfuss=new Vektor3D(lampe.x, lampe.y, 0);
			Vektor3D z=new Vektor3D(0,0,0.5);
			// The orange mark sits on the post between lampenfuss and lampe and is placed by
			// Geopro.licht, so it moves when licht changes.
			Vektor3D regler=Vektor3D.und(lampenfuss,Vektor3D.mal(Geopro.licht,Vektor3D.weg(lampe,lampenfuss)));
			// stelle 11 thickens the post, 9 the orange mark, and 10 enlarges the disc by 2
			// pixels. Any other value draws all three at normal width.
			if (stelle==11) {
				g.setStroke(new BasicStroke(3)); // dick
			} else {
				g.setStroke(new BasicStroke(2));
			}
			g.setColor(Geopro.farbe[0]);
			linie3D(g,lampenfuss,lampe);
			if (stelle==9) {
				g.setStroke(new BasicStroke(4)); // dick
			} else {
				g.setStroke(new BasicStroke(2));
			}
			g.setColor(Color.orange);
			linie3D(g,Vektor3D.weg(regler,z),Vektor3D.und(regler, z));
			Vektor2D p2=bildPunkt(lampe);
			g.setColor(Color.yellow);
			// The disc radius in pixels follows licht and the scale. For example, faktor 40 and
			// licht 0.5 give (int)10.0 = 10. A radius of 0 leaves the disc invisible.
			int r2=(int)(0.5*faktor*Geopro.licht);
			if (stelle==10) {
				r2=r2+2;
			}
			g.fillOval(p2.X-r2,p2.Y-r2,2*r2, 2*r2);
			// The outline is drawn after the fill so it stays on top of the yellow disc.
			g.setStroke(new BasicStroke(0.1F)); // dünn
			g.setColor(Color.lightGray);
			g.drawOval(p2.X-r2,p2.Y-r2,2*r2, 2*r2);
		}
	} 

	void gitterZeichnen(Graphics gg) {	// Gitterlinien
		Graphics2D g=(Graphics2D)gg; // Graphics-Objekt in Graphics2D-Objekt umwandeln
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		Vektor3D o,x,y,a,b;
		// This uses Bildtafel.kante, not Geopro.kante, so it must be positive. Zero would make the
		// step infinite.
		double s=1.0/kante;
		o=new Vektor3D(0,0,0);
		x=new Vektor3D(Geopro.kante,0,0);
		y=new Vektor3D(0,Geopro.kante,0);
		a=new Vektor3D(0,0,0);
		b=new Vektor3D(0,0,0);
		// The grid reaches h steps past both ends of the axes, and t runs in steps of 1/kante
		// along x and y, which span Geopro.kante. Example: kante 6 gives h=(int)(8.01/2)=4,
		// t1=-4/6 and t2=1+4/6, so each direction gets 15 lines.
		int h=(int)((kante+2.01)/2);
		double t1=-h*s;
		double t2=1-t1;
		double eps=.01;		
		
		g.setStroke(new BasicStroke(0.25F)); // dünn
		g.setColor(Geopro.gitter);
		

		// eps keeps the line at t2. Repeatedly adding 1/kante drifts by rounding, and without the
		// margin the last line can be skipped.
		for (double i=t1; i<=t2+eps; i+=1/kante) {
			a=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(i,x),Vektor3D.mal(t1,y)));  // X Richtung
			b=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(i,x),Vektor3D.mal(t2,y)));
			linie3D(g,a,b);
		}
		
		
		for (double i=t1; i<=t2+eps; i+=1/kante) {
			a=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(t1,x),Vektor3D.mal(i,y)));  // Y Richtung
			b=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(t2,x),Vektor3D.mal(i,y)));
			linie3D(g,a,b);
		}
			
	}
	void achsenZeichnen(Graphics gg) {	
		Graphics2D g=(Graphics2D)gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(0.5F));
		Vektor3D o,x,y,z;		
		o=new Vektor3D(0,0,0);
		x=new Vektor3D(Geopro.kante,0,0);
		y=new Vektor3D(0,Geopro.kante,0);
		z=new Vektor3D(0,0,Geopro.kante);
		// Farbe
		if (Geopro.schwarzweiss)
			g.setColor(Geopro.farbe[10]);
		else
			g.setColor(Geopro.achsen);
		
		// With the cube shown, the axis lines come dashed from eckeZeichnen instead. The arrows
		// are drawn in both cases.
		if (Geopro.mitWuerfel!=true) {  // ohne Würfel
			linie3D(g,o,x);
			linie3D(g,o,y);
			linie3D(g,o,z);
		}
		
		pfeil(g,o,x);
		pfeil(g,o,y);
		pfeil(g,o,z);
		
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt] , Font.ITALIC,10));
		Vektor2D A=bildPunkt(y);  
		Vektor2D B=bildPunkt(x);
		Vektor2D C=bildPunkt(y);
		Vektor2D D=bildPunkt(z);
		// The offsets in pixels keep each label clear of its arrow tip.
		g.drawString("x",B.X-8,B.Y+6);
		g.drawString("y",C.X+4,A.Y+2);
		g.drawString("z",D.X-2,D.Y-4);
		
	}
	void eckeZeichnen(Graphics gg) {  // Dreibein mit Würfelkanten
		Graphics2D g=(Graphics2D)gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		
		Vektor3D o,x,y,z,u,v,w;		
		o=new Vektor3D(0,0,0);
		x=new Vektor3D(Geopro.kante,0,0);
		y=new Vektor3D(0,Geopro.kante,0);
		z=new Vektor3D(0,0,Geopro.kante);
		u=new Vektor3D(Geopro.kante,Geopro.kante,0);
		v=new Vektor3D(0,Geopro.kante,Geopro.kante);
		w=new Vektor3D(Geopro.kante,0,Geopro.kante);
		
		if (Geopro.schwarzweiss)
			g.setColor(Geopro.farbe[10]);
		else
			g.setColor(Geopro.achsen);
		// Only the three edges from the origin get this stroke pattern. The six edges below get a
		// thin solid stroke.
		Attribute.stilmuster(g,2,1);
		linie3D(g,o,x);
		linie3D(g,o,y);
		linie3D(g,o,z);
		g.setStroke(new BasicStroke(0.5F));
		// These close the three faces through the origin. The edges meeting at the far corner are
		// left to deckelZeichnen.
		linie3D(g,x,u);
		linie3D(g,u,y);
		linie3D(g,y,v);
		linie3D(g,v,z);
		linie3D(g,z,w);
		linie3D(g,w,x);
		
	}
	void objekteZeichnen(Graphics gg, int a) {
		Graphics2D g=(Graphics2D)gg;
		int ii=0;
		
		if (Geopro.layerfolge == true) {
			switch (Geopro.reihenfolge) {
				case 1: 
					// Layers 0 to 4 are painted in turn, so objects on a higher layer cover those
					// on a lower one. An object whose maxLayer() lies outside 0..4 is never drawn
					// here.
					for (int j=0; j<5; j++) {
						// ii counts the images drawn so far and restarts for each layer. It is
						// passed on to Abbild.zeichnen.
						ii=0;
						// Order 1 draws by kind, with points after lines and polygons so they lie
						// on top. The arrays are read only up to the counts of the current
						// construction.
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
							if (Geopro.ebene[i].maxLayer()==j) {
								Geopro.ebene[i].zeichnen(g,a,i==Ebene.nummer||i==Ebene.markiert||Geopro.ebene[i].gefangen);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++){
							if (Geopro.koerper[i].maxLayer()==j) {
								Geopro.koerper[i].zeichnen(g,a,i==Koerper.nummer||i==Koerper.markiert||Geopro.koerper[i].gefangen);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++){
							if (Geopro.vieleck[i].maxLayer()==j) {
								Geopro.vieleck[i].zeichnen(g,a,i==Vieleck.nummer||i==Vieleck.markiert||Geopro.vieleck[i].gefangen);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
							if (Geopro.gerade[i].maxLayer()==j) {
								Geopro.gerade[i].zeichnen(g,a,i==Gerade.nummer||Geopro.gerade[i].gefangen||i==Gerade.markiert, i==Gerade.nummer2||Geopro.gerade[i].gefangen||i==Gerade.markiert2);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) {
							if (Geopro.marke[i].maxLayer()==j) {
								Geopro.marke[i].zeichnen(g, a, i==Marke.nummer||i==Marke.markiert||Geopro.marke[i].gefangen);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
							if (Geopro.ortslinie[i].maxLayer()==j) {
								Geopro.ortslinie[i].zeichnen(g,a,i==Ortslinie.nummer||i==Ortslinie.markiert||Geopro.ortslinie[i].gefangen);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++){
							if (Geopro.punkt[i].maxLayer()==j) {
								Geopro.punkt[i].zeichnen(g,a,i==Punkt.nummer||i==Punkt.markiert||Geopro.punkt[i].gefangen);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].messZahl; i++){
							if (Geopro.mass[i].maxLayer()==j) {
								Geopro.mass[i].zeichnen(g,a,i==Messen.nummer||i==Messen.markiert);
							}
						}
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++){
							if (Geopro.abbild[i].maxLayer()==j) {
								Geopro.abbild[i].zeichnen(g,this,ii,i==Abbild.nummer||i==Abbild.markiert||Geopro.abbild[i].gefangen);
								ii++;
							}
						}
					}
					break;
				case 2:
					for (int j=0; j<5; j++) {
						ii=0;
						// Order 2 replays the construction steps up to stand. art picks the kind
						// and nummer the index, and unknown art values are skipped.
						for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].stand; i++) {
							int nr=Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
							switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
								case 1:
									if (Geopro.punkt[nr].maxLayer()==j) {
										Geopro.punkt[nr].zeichnen(g,a,nr==Punkt.nummer||nr==Punkt.markiert);
									}
									break;
								case 2:
									if (Geopro.gerade[nr].maxLayer()==j) {
										Geopro.gerade[nr].zeichnen(g,a,nr==Gerade.nummer||nr==Gerade.markiert||Geopro.gerade[nr].gefangen, nr==Gerade.nummer2||nr==Gerade.markiert2||Geopro.gerade[nr].gefangen);
									}
									break;
								case 3:
									if (Geopro.vieleck[nr].maxLayer()==j) {
										Geopro.vieleck[nr].zeichnen(g,a,nr==Vieleck.nummer||nr==Vieleck.markiert||Geopro.vieleck[nr].gefangen);
									}
									break;
								case 4:
									if (Geopro.ebene[nr].maxLayer()==j) {
										Geopro.ebene[nr].zeichnen(g,a,nr==Ebene.nummer||nr==Ebene.markiert);
									}
									break;
								case 5:
									if (Geopro.koerper[nr].maxLayer()==j) {
										Geopro.koerper[nr].zeichnen(g,a,nr==Koerper.nummer||nr==Koerper.markiert);
									}
									break;
								case 6:
									if (Geopro.mass[nr].maxLayer()==j) {
										Geopro.mass[nr].zeichnen(g,a,nr==Messen.nummer||nr==Messen.markiert);
									}
									break;
								case 7:
									if (Geopro.abbild[nr].maxLayer()==j) {
										Geopro.abbild[nr].zeichnen(g,this,ii,nr==Abbild.nummer||nr==Abbild.markiert||Geopro.abbild[nr].gefangen);
										ii++;
									}
									break;
								case 8:	
									if (Geopro.marke[nr].maxLayer()==j) {
										Geopro.marke[nr].zeichnen(g,a,nr==Marke.nummer||nr==Marke.markiert);
									}
									break;
								case 9:
									if (Geopro.ortslinie[nr].maxLayer()==j) {
										Geopro.ortslinie[nr].zeichnen(g,a,nr==Ortslinie.nummer||nr==Ortslinie.markiert||Geopro.ortslinie[nr].gefangen);
									}
									break;
								default:
							}
						}
					}
					break;
				// Any reihenfolge other than 1 or 2 draws no stored object, only the previews
				// below.
				default:
			}
		} else {
			switch (Geopro.reihenfolge) {
				case 1: 
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
						// Without layer order, a negative maxLayer() hides the object. Every other
						// object is drawn once.
						if (Geopro.ebene[i].maxLayer()>=0) {
							Geopro.ebene[i].zeichnen(g,a,i==Ebene.nummer||i==Ebene.markiert||Geopro.ebene[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++){
						if (Geopro.koerper[i].maxLayer()>=0) {
							Geopro.koerper[i].zeichnen(g,a,i==Koerper.nummer||i==Koerper.markiert||Geopro.koerper[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++){
						if (Geopro.vieleck[i].maxLayer()>=0) {
							Geopro.vieleck[i].zeichnen(g,a,i==Vieleck.nummer||i==Vieleck.markiert||Geopro.vieleck[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
						if (Geopro.gerade[i].maxLayer()>=0) {
							Geopro.gerade[i].zeichnen(g,a,i==Gerade.nummer||i==Gerade.markiert||Geopro.gerade[i].gefangen, i==Gerade.nummer2||i==Gerade.markiert2||Geopro.gerade[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) {
						if (Geopro.marke[i].maxLayer()>=0) {
							Geopro.marke[i].zeichnen(g, a, i==Marke.nummer||i==Marke.markiert||Geopro.marke[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
						if (Geopro.ortslinie[i].maxLayer()>=0) {
							Geopro.ortslinie[i].zeichnen(g,a,i==Ortslinie.nummer||i==Ortslinie.markiert||Geopro.ortslinie[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++){
						if (Geopro.punkt[i].maxLayer()>=0) {
							Geopro.punkt[i].zeichnen(g,a,i==Punkt.nummer||i==Punkt.markiert||Geopro.punkt[i].gefangen);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].messZahl; i++){
						if (Geopro.mass[i].maxLayer()>=0) {
							Geopro.mass[i].zeichnen(g,a,i==Messen.nummer||i==Messen.markiert);
						}
					}
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++){
						if (Geopro.abbild[i].maxLayer()>=0) {
							Geopro.abbild[i].zeichnen(g,this,ii,i==Abbild.nummer||i==Abbild.markiert||Geopro.abbild[i].gefangen);
							ii++;
						}
					}
					break;
				case 2:
					ii=0;
					for (int i=0; i<Geopro.konstruktion[Konstruktion.nummer].stand; i++) {
						int nr=Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
						switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
							case 1:
								if (Geopro.punkt[nr].maxLayer()>=0) {
									Geopro.punkt[nr].zeichnen(g,a,nr==Punkt.nummer||nr==Punkt.markiert);
								}
								break;
							case 2:
								if (Geopro.gerade[nr].maxLayer()>=0) {
									Geopro.gerade[nr].zeichnen(g,a,nr==Gerade.nummer||nr==Gerade.markiert, nr==Gerade.nummer2||nr==Gerade.markiert2);
								}
								break;
							case 3:
								if (Geopro.vieleck[nr].maxLayer()>=0) {
									Geopro.vieleck[nr].zeichnen(g,a,nr==Vieleck.nummer||nr==Vieleck.markiert);
								}
								break;
							case 4:
								if (Geopro.ebene[nr].maxLayer()>=0) {
									Geopro.ebene[nr].zeichnen(g,a,nr==Ebene.nummer||nr==Ebene.markiert);
								}
								break;
							case 5:
								if (Geopro.koerper[nr].maxLayer()>=0) {
									Geopro.koerper[nr].zeichnen(g,a,nr==Koerper.nummer||nr==Koerper.markiert);
								}
								break;
							case 6:
								if (Geopro.mass[nr].maxLayer()>=0) {
									Geopro.mass[nr].zeichnen(g,a,nr==Messen.nummer||nr==Messen.markiert);
								}
								break;
							case 7:
								if (Geopro.abbild[nr].maxLayer()>=0) {
									Geopro.abbild[nr].zeichnen(g,this,ii,nr==Abbild.nummer||nr==Abbild.markiert||Geopro.abbild[nr].gefangen);
									ii++;
								}
								break;
							case 8:	
								if (Geopro.marke[nr].maxLayer()>=0) {
									Geopro.marke[nr].zeichnen(g,a,nr==Marke.nummer||nr==Marke.markiert);
								}
								break;
							case 9:
								if (Geopro.ortslinie[nr].maxLayer()>=0) {
									Geopro.ortslinie[nr].zeichnen(g,a,nr==Ortslinie.nummer||nr==Ortslinie.markiert);
								}
								break;
							default:
						}
					}
					break;
				default:
			}
		}
		
		// Previews come after all stored objects, so they are always on top and never highlighted.
		Geopro.vorschauEbene.zeichnen(g,a,false);
		Geopro.vorschauKoerper.zeichnen(g,a,false);
		Geopro.vorschauVieleck.zeichnen(g,a,false);
		Geopro.vorschauGerade.zeichnen(g,a,false,false);
		Geopro.vorschauMarke.zeichnen(g,a,false);
		Geopro.vorschauOrtslinie.zeichnen(g,a,false);
		Geopro.vorschauPunkt.zeichnen(g,a,false);
		Geopro.vorschauMessen.zeichnen(g,a,false);
		// This runs after every redraw of the objects.
		Attribute.schieberAnpassen();
	}     
	/**
	 * These are the three edges meeting at the corner (kante, kante, kante). Together with
	 * eckeZeichnen they complete all twelve cube edges.
	 */
	void deckelZeichnen(Graphics2D g) {   // obere Würfelkanten
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);	
		g.setStroke(new BasicStroke(0.5F));
		Vektor3D u,v,w,p;
		// Farbe
		if (Geopro.schwarzweiss)
			g.setColor(Geopro.farbe[10]);
		else
			g.setColor(Geopro.achsen);
		
		u=new Vektor3D(Geopro.kante, Geopro.kante, 0);
		v=new Vektor3D(0,Geopro.kante, Geopro.kante);
		w=new Vektor3D(Geopro.kante,0,Geopro.kante);
		p=new Vektor3D(Geopro.kante, Geopro.kante, Geopro.kante);
		linie3D(g,p,u);
		linie3D(g,p,v);
		linie3D(g,p,w);
	}	
}

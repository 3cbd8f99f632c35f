import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.StringTokenizer;

import javax.swing.JPanel;

    /**
     * Drawing surface for the construction; zeichnen paints in layers, so the order of its calls
     * decides what covers what.
     */

// Die Bildtafel ist eine JPanel in dem folgende Anwendungen stattfinden:
// Es werden die übergebenen Konstruktionsdaten in Abhängigkeit von
// den Drehwinkeln und dem Zoom dargestellt, ferner werden Konstruktions- und
// Editierbefehle bearbeitet und die Maus wird gefangen.

/**
 * Drawing panel that takes mouse and mouse-motion events. The part shown builds the live preview
 * objects from the current capture state.
 */

/**
 *  Die im Haupthema definierte Zeichenfläche der Applikation,
 *  einschließlich aller dazugehörender Methoden.
 */

/** Klasse zur Darstellung und Bearbeitung von Punkten, Linien und
    sonstigen Objekten */

/**
 * A panel listening for mouse and mouse-motion events. The drag code below edits the origin points
 * in Geopro's tables in place.
 */

/**
 * Drawing panel for the mouse: hover decides what lies under the cursor, and dragging then acts on
 * that choice. The static fields are shared by all instances.
 */

/** In dieser Klasse wird der gesamte Bildschirm bearbeitet  */

class Bildtafel extends JPanel implements MouseListener,MouseMotionListener {   
	private static final long serialVersionUID = 1L;       
	boolean pfeilZeiger =true;
	boolean eckenZeiger =false;
	static int xSchriftX=3,xSchriftY=4;
	static int ySchriftX=-2,ySchriftY=-4;
	static int zSchriftX,zSchriftY;
	static int schX=400, schY=300;
	static int Li=302, Ob=252;
	static int Re,Un=17;
	boolean mit=true;
	static int X0,Y0;
	static int mausX,mausY;
	static boolean mausZentrum=false;
	static double Xneu=0,Yneu=0,Xalt=0,Yalt=0;
	static double faktor;
	static double xFaktor;
	static double yFaktor;
	static double kante;
	static double drehWinkel,kippWinkel;
	static double kurz=0.5;
	static double kippWinkel0=Math.PI/180;
	static double fak;
	static double sinDreh,cosDreh;
	static double sinKipp,cosKipp;
	static double sinSch=0.6,cosSch=0.8;
	static int spezialRiss=0;
	static int farbe=0;
	static int klickZahl=0;
	static double klickRadius=0;
	static double klickWinkel=0;
	static double winkel=0;
	static Vektor3D klickPunkt;
	static boolean magnetFang=false;
	static double radius =kante*faktor*3;
	static Vektor3D hauptPunkt=new Vektor3D(0,0,0);
	static Ebene bildebene;
	static Vektor3D augpunkt;
	static int distanz=40;
	static int zHaupt=0;
	static int yHaupt=0;
	static int xHaupt=0;
	static int perspektivArt=1;
	  
    Bildtafel (){		
		addMouseListener(this);
		addMouseMotionListener(this);				
	}
    /**
     * An nr outside 0 to 4 yields (0,0).
     */
    static Vektor2D riss(int nr,Vektor3D p){
    	Vektor2D P= new Vektor2D(0,0);
    	switch (nr){
    		case 0:P=Geopro.plantafel.bildPunkt(p);break;
    		case 1:P=Geopro.grundriss.bildPunkt(p);break;
    		case 2:P=Geopro.aufriss.bildPunkt(p);break;
    		case 3:P=Geopro.seitenriss.bildPunkt(p);break;
    		case 4:P=Geopro.bildriss.bildPunkt(p);break;
    	default:break;
    	}
    	return P;
    }  
    static Vektor2D rRiss(int nr,Vektor3D p){
    	Vektor2D P = new Vektor2D (0,0);
    	switch (nr){
			case 0:P=Geopro.plantafel.rBildPunkt(p);break;
			case 1:P=Geopro.grundriss.rBildPunkt(p);break;
			case 2:P=Geopro.aufriss.rBildPunkt(p);break;
			case 3:P=Geopro.seitenriss.rBildPunkt(p);break;
			case 4:P=Geopro.bildriss.rBildPunkt(p);break;
	    	default:break;
    	}
    	return P;
    }
    
    static Vektor3D neuerAugpunkt() {
    // aus drehWinkel, KippWinkel, distanz den neuen Augpunkt berechnen  x=hauptPunkt+distanz*n
  	double phi=Geopro.drehWinkel;
	double sphi=Math.sin(phi),cphi=Math.cos(phi);
	double psi=Geopro.kippWinkel;
	double spsi=Math.sin(psi),cpsi=Math.cos(psi);
	Vektor3D n= new Vektor3D(cphi*cpsi,sphi*cpsi,spsi);
	// With both angles 0, hauptPunkt (6,3,12) and distanz 20, the eye is at (26,3,12).
	return Vektor3D.und(hauptPunkt,Vektor3D.mal(distanz, n));
    } 
    
	Vektor2D rBildPunkt(Vektor3D p){
		Vektor2D P = new Vektor2D(0,0);
		switch (Geopro.projektionsArt){
		// Parallel view. Screen y grows downward, so z is subtracted.
		case 0:	P=new Vektor2D(X0+faktor*(-cosDreh*p.x+sinDreh*p.y),Y0+faktor*(+sinKipp*(sinDreh*p.x+cosDreh*p.y)-cosKipp*p.z));
		   break;
		// Oblique view. The x axis is drawn shortened by kurz in direction (cosSch, sinSch). With
		// 0.5, 0.8 and 0.6 a unit step in x moves -0.4 across and 0.3 down, times faktor.
		case 1:P=new Vektor2D(X0+faktor*(-kurz*cosSch*p.x+p.y),Y0+faktor*(kurz*sinSch*p.x-p.z));
		break;
		case 2:P=new Vektor2D(X0+faktor*(-cosDreh*p.x+sinDreh*p.y),Y0+faktor*(sinDreh*p.x+cosDreh*p.y-kurz*p.z));
		break;
		case 3:
			double d=distanz;
			// Rebuilt on every call from xHaupt, yHaupt and zHaupt, so the slider values always
			// win over any earlier hauptPunkt.
			hauptPunkt=new Vektor3D(xHaupt,yHaupt,zHaupt);
			double phi=Geopro.drehWinkel;
			double sphi=Math.sin(phi),cphi=Math.cos(phi);
			double psi=Geopro.kippWinkel;
			double spsi=Math.sin(psi),cpsi=Math.cos(psi);
			// n points from the main point toward the eye; e1 and e2 are both perpendicular to it,
			// so p1, p2 and p3 are coordinates in that screen frame.
			Vektor3D n= new Vektor3D(cphi*cpsi,sphi*cpsi,spsi);
			Vektor3D e1= new Vektor3D(-sphi,cphi,0);  // Einheitsvektor nach rechts
			Vektor3D e2= new Vektor3D(cphi*spsi,sphi*spsi,-cpsi);  // Einheitsvektor nach unten
			Vektor3D h=hauptPunkt;
			double p1=Vektor3D.skap(Vektor3D.weg(p,h),e1);
			double p2=Vektor3D.skap(Vektor3D.weg(p,h),e2);
			double p3=Vektor3D.skap(Vektor3D.weg(p,h),n);
			// Central projection toward an eye at distance d along n: the divisor 1-p3/d shrinks
			// to 0 as a point reaches the eye plane (p3 = d), and points with p3 > d flip sign.
			// With d = 20 and p3 = 10 the offsets p1, p2 are doubled.
			P=new Vektor2D(X0+faktor*(p1/(1-p3/d)),Y0+faktor*(p2/(1-p3/d)));
		    break;
		default:break;
		}
		return P;
	}
	
	/**
	 * Same as rBildPunkt, rounded to whole pixels.
	 */
	Vektor2D bildPunkt(Vektor3D p){
		Vektor2D Q=rBildPunkt(p);
		return new Vektor2D(Skalar.runde(Q.x),Skalar.runde(Q.y));
	}

	static void winkel(){
		// Must run after drehWinkel and kippWinkel are set. Type 3 reads the angles back from
		// Geopro, types 0 and 2 use the cached sines and cosines.
		Geopro.drehWinkel=drehWinkel;Geopro.kippWinkel=kippWinkel;
		sinDreh=Math.sin(drehWinkel);cosDreh=Math.cos(drehWinkel);
		sinKipp=Math.sin(kippWinkel);cosKipp=Math.cos(kippWinkel);
		// For type 0 this is the direction that collapses to one screen point. For type 3 it
		// equals the downward screen vector e2. Types 1 and 2 keep their own blickrichtung.
		if (Geopro.projektionsArt==0) Geopro.blickrichtung= new Vektor3D(sinDreh*cosKipp,cosDreh*cosKipp,sinKipp); 
		else if (Geopro.projektionsArt==3) Geopro.blickrichtung= new Vektor3D(cosDreh*sinKipp,sinDreh*sinKipp,-cosKipp);
	}
	
	
	void aktuell(){
		spezialRiss=0;
		switch (Geopro.zoomZentrum){
		    case 0: X0=(int) (Geopro.zoom*Geopro.mitteX);Y0=(int) (Geopro.zoom*Geopro.mitteY);
			      break;
		    case 1: X0=Geopro.mitteX;Y0=Geopro.mitteY;
	               break;
		    case 2: X0=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links+Geopro.konstruktion[Konstruktion.nummer].breite/2.0);
	                Y0=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben+Geopro.konstruktion[Konstruktion.nummer].hoehe/2.0);
	               break;
		}
		faktor=Geopro.faktor;kante=Geopro.kante;		
		switch (Geopro.projektionsArt){
		    case 0: drehWinkel=Geopro.drehWinkel;kippWinkel=Geopro.kippWinkel;
		            winkel();
		            break;
		    case 1: Geopro.blickrichtung=Geopro.schraegrichtung;
		            break;
		    case 2: drehWinkel=Geopro.drehWinkel;kippWinkel=0;
	                Geopro.blickrichtung=Geopro.schraegrichtung;
	                break;
		    case 3: drehWinkel=Geopro.drehWinkel;kippWinkel=Geopro.kippWinkel;
                    winkel();
                    break;
		}
	}
	
	void standard(){
		Geopro.zoomFix=1;
		Geopro.faktor=Geopro.cm;Geopro.kante=10;
		if (Geopro.projektionsArt==0){ Geopro.mitteX=142;Geopro.mitteY=300;
								 Geopro.drehWinkel=1.2;Geopro.kippWinkel=0.4;
        }
        else if (Geopro.projektionsArt==1||Geopro.projektionsArt==2) projektion(-Geopro.schraegriss);
		else if (Geopro.projektionsArt==3) projektion(-6);
		Geopro.lampe=new Vektor3D(8,14,15);
	    if (Geopro.riss==1) Geopro.rollGraphik1.getViewport().setViewPosition(new Point(0,0));
	    else {
	    int X=300;int Y=250;
	    Geopro.rollGraphik10.getViewport().setViewPosition(new Point(X,Y));
	    Geopro.rollGraphik11.getViewport().setViewPosition(new Point(X,Y));
	    Geopro.rollGraphik12.getViewport().setViewPosition(new Point(X,Y));
	    Geopro.rollGraphik13.getViewport().setViewPosition(new Point(X,Y));
		}
	}
			
	void projektion(int nr){
		Attribute.platte.show(Attribute.stilPanel,"Leere");
		double pi2=Math.PI/2.0;
		
		Geopro.kante=10;
		// A number of 0 or more selects a parallel view. A negative number selects an oblique or
		// perspective view and its absolute value is kept in schraegriss, which standard() uses to
		// restore it.
		if (nr>=0){
	       Geopro.projektionsArt=0; 
            switch (nr){
           case 1: Geopro.mitteX=225;Geopro.mitteY=220;
           // π/4 and atan(1/√2), the isometric view.
           drehWinkel=0.785398;kippWinkel=0.6154797;
           break;
           case 2: Geopro.mitteX=142;Geopro.mitteY=300;
           drehWinkel=1.209429;kippWinkel=0.3398369;
           break;
           case 3: Geopro.mitteX=145;Geopro.mitteY=230;
           drehWinkel=1.167526;kippWinkel=0.6337324;
           break;
           case 4: Geopro.mitteX=88;Geopro.mitteY=8;
           // This gives screen x = y and screen y = x, a view from above.
           drehWinkel=pi2;kippWinkel=pi2;
           break;
           case 5: Geopro.mitteX=88;Geopro.mitteY=378;
           // This gives screen x = y and screen y = -z, a front view.
           drehWinkel=pi2;kippWinkel=0;
           break;
           case 6: Geopro.mitteX=368;Geopro.mitteY=378;
           drehWinkel=0;kippWinkel=0;
           break;
           // aktuell() copies the angles from Geopro, so winkel() below keeps them unchanged.
           default:aktuell();break;					
	       }
           winkel();
		}
		else {Geopro.schraegriss=Math.abs(nr);
		      // Reset before each oblique case so the value set in case -4 does not carry over.
		      kurz=0.5;
		      switch (nr){
		      case -6:Geopro.projektionsArt=3;
		      // A perspektivArt other than 1 to 3 keeps the previous main point and distance.
		      switch (perspektivArt){
		      case 1:Geopro.mitteX=130;Geopro.mitteY=0;
		      drehWinkel=0;kippWinkel=0;
		      xHaupt=6;yHaupt=3;zHaupt=12;distanz=20;
		      break;
		      case 2:Geopro.mitteX=130;Geopro.mitteY=0;
		      drehWinkel=Math.PI/4;kippWinkel=0;
		      xHaupt=10;yHaupt=4;zHaupt=12;distanz=20;
		      break;
		      case 3:Geopro.mitteX=130;Geopro.mitteY=0;
		      drehWinkel=Math.PI/4;kippWinkel=Math.PI/6;
		      xHaupt=7;yHaupt=2;zHaupt=14;distanz=20;
		      break;
		      }
		      hauptPunkt=new Vektor3D(xHaupt,yHaupt,zHaupt);
		      winkel();
		      // Keeps the sliders in step with the values just set.
		      Attribute.xSchieber.setValue(xHaupt);Attribute.ySchieber.setValue(yHaupt);
		      Attribute.zSchieber.setValue(zHaupt);Attribute.distanzSchieber.setValue(distanz);
		      Attribute.platte.show(Attribute.stilPanel,"Perspektive");
		      break;
		      case -5:Geopro.mitteX=175;Geopro.mitteY=160;
		      Geopro.projektionsArt=2;
		      drehWinkel=Math.PI/3;kippWinkel=0;
		      winkel();
		      Geopro.schraegrichtung= new Vektor3D(kurz*Math.sin(drehWinkel),kurz*Math.cos(drehWinkel),1);
		      break;
		      case -4:Geopro.mitteX=155;Geopro.mitteY=350;
		      Geopro.projektionsArt=1;
		      // Then kurz*cosSch = 5/12 and kurz*sinSch = 1/4.
		      kurz=Math.sqrt(34)/12.0;sinSch=3.0/Math.sqrt(34);cosSch=5.0/Math.sqrt(34);
		      Geopro.kante=12;
		      Geopro.schraegrichtung= new Vektor3D(1,kurz*cosSch,kurz*sinSch);
		      break;
		      case -3:Geopro.mitteX=125;Geopro.mitteY=315;
		      Geopro.projektionsArt=1;
		      sinSch=0.8;cosSch=0.6;
		      Geopro.schraegrichtung= new Vektor3D(1,kurz*cosSch,kurz*sinSch);
		      break;
		      case -2:Geopro.mitteX=145;Geopro.mitteY=325;
		      Geopro.projektionsArt=1;
		      sinSch=0.6;cosSch=0.8;
		      Geopro.schraegrichtung= new Vektor3D(1,kurz*cosSch,kurz*sinSch);
		      break;
		      case -1:Geopro.mitteX=130;Geopro.mitteY=315;
		      Geopro.projektionsArt=1;
		      sinSch=Math.sqrt(2)/2;cosSch=Math.sqrt(2)/2;
		      Geopro.schraegrichtung= new Vektor3D(1,kurz*cosSch,kurz*sinSch);
		      break;
		      }
		    }
		Geopro.operationsLeiste.repaint();
	}
	
		
	void linie3D(Graphics2D g,Vektor3D p,Vektor3D q){		
		Vektor2D P=rBildPunkt(p);
		Vektor2D Q=rBildPunkt(q);
		g.draw(new Line2D.Double(P.x,P.y,Q.x,Q.y)); 
	}
	
	void pfeil(Graphics2D g,Vektor3D p,Vektor3D q){
		Vektor2D P=rBildPunkt(p);
		Vektor2D Q=rBildPunkt(q);
		// Head length u and half-width u/4. With thickness 1 the head is 8 long and 4 wide. P and
		// Q must differ on screen, or U is 0.
		double u=7+Attribute.dicke(Geopro.aktDicke),v=u*0.25;
		double Ux=P.x-Q.x,Uy=P.y-Q.y,U=Math.sqrt(Ux*Ux+Uy*Uy);
		Ux=Ux/U;Uy=Uy/U;
		double Vx=-v*Uy,Vy=v*Ux;
		Ux*= u;Uy*= u;
		double Mx=Q.x+Ux,My=Q.y+Uy;
		Vektor2D R=new Vektor2D(Mx+Vx,My+Vy);
		Vektor2D S=new Vektor2D(Mx-Vx,My-Vy);
		double eckX[]={Q.x,R.x,S.x};
		double eckY[]={Q.y,R.y,S.y};
		GeneralPath spitze=new GeneralPath();
		spitze.moveTo((float)eckX[0],(float)eckY[0]);
		spitze.lineTo((float)eckX[1],(float)eckY[1]);
		spitze.lineTo((float)eckX[2],(float)eckY[2]);
		spitze.closePath();
		g.fill(spitze);
	}
		
	/* ---------------------------------------- Bilder -----------------------------------------------*/

	 BufferedImage bildSpiegelnVertikal(BufferedImage bf,int B,int H){
	  	 BufferedImage b= new BufferedImage(B,H,BufferedImage.TYPE_INT_RGB);
	  	 // B and H must not exceed the size of bf.
	  	 for (int i=0;i<B;i++)for (int k=0;k<H;k++) b.setRGB(B-1-i,k,bf.getRGB(i,k));
	  	 return b;
	 }  
	  
	 BufferedImage bildSpiegelnHorizontal(BufferedImage bf,int B,int H){
	  	 BufferedImage b= new BufferedImage(B,H,BufferedImage.TYPE_INT_RGB);
	  	 for (int i=0;i<B;i++)for(int k=0;k<H;k++) b.setRGB(i,H-1-k,bf.getRGB(i,k));
	  	 return b;
	 }
	  
	 BufferedImage bildDrehen(BufferedImage bf,int B,int H){
	   	 BufferedImage b= new BufferedImage(H,B,BufferedImage.TYPE_INT_RGB);
	  	 // The output is H wide and B high. Pixel (i,k) goes to (k, B-1-i), so the top edge
	  	 // becomes the left edge.
	  	 for (int i=0;i<B;i++) for (int k=0;k<H;k++) b.setRGB(k,B-1-i,bf.getRGB(i,k));
	  	 return b;
	 }

	 BufferedImage bildZoomen(BufferedImage bf,int B,int H,double f){
	    	 BufferedImage b= new BufferedImage((int) (B*f),(int) (H*f),BufferedImage.TYPE_INT_RGB);
	   	 for (int i=0;i<B;i++) for (int k=0;k<H;k++) 
	   		 b.setRGB( (int) (i*f), (int) (k*f),bf.getRGB(i,k));
	 	 return b;
	 }
	 
    BufferedImage grauBild(){
    	 BufferedImage bf=Geopro.konstruktion[Konstruktion.nummer].bild;
    	 int B = (int) bf.getWidth();
		 int H = (int) bf.getHeight();
	   	 // Drawing into a byte-gray image converts to gray. Copying back to INT_RGB gives the same
	   	 // type as the other operations.
	   	 BufferedImage bb= new BufferedImage(B,H,BufferedImage.TYPE_BYTE_GRAY);
		 for (int i=0; i<B; i++)
			 for (int k=0; k<H; k++)
				 bb.setRGB(i,k,bf.getRGB(i,k));
		 BufferedImage b= new BufferedImage(B,H,BufferedImage.TYPE_INT_RGB);
		 for (int i=0; i<B; i++)
			 for (int k=0; k<H; k++)
				 b.setRGB(i,k,bb.getRGB(i,k));
		 return b;
    }  

    BufferedImage originalBild(){ return Geopro.konstruktion[Konstruktion.nummer].originalBild;
    }

 	void bildZeichnen(Graphics gg,boolean rahmen) {
 		Graphics2D g=(Graphics2D) gg;
 		// bildOperation selects a one-shot step: 0 original, 1 and 2 mirror, 3 rotate, 4 and 5
 		// scale by 5%, 10 gray.
 		if (Geopro.konstruktion[Konstruktion.nummer].hatBild) {
 			int op=Geopro.konstruktion[Konstruktion.nummer].bildOperation;
 			BufferedImage bf=null;
 			if (op==0) bf=originalBild();
 			else if (op==10) bf=grauBild();
 			else bf=Geopro.konstruktion[Konstruktion.nummer].bild;
 			if (bf!=null) {
 				double z=Geopro.zoom;double s=Geopro.konstruktion[Konstruktion.nummer].bildSkala;
 				int B=bf.getWidth();int H=bf.getHeight();
 				switch (op) {
 				case 0: Geopro.konstruktion[Konstruktion.nummer].bildWinkel=0;
 					break;
 				case 1: bf=bildSpiegelnVertikal(bf,B,H);
 					break;
 				case 2: bf=bildSpiegelnHorizontal(bf,B,H);
 					break;
 				case 3: bf=bildDrehen(bf,B,H);Geopro.konstruktion[Konstruktion.nummer].bildWinkel+=90;
 					break;
 				case 4: Geopro.konstruktion[Konstruktion.nummer].bildSkala*=0.95;
 						  s=Geopro.konstruktion[Konstruktion.nummer].bildSkala;
 					break;
 				case 5: Geopro.konstruktion[Konstruktion.nummer].bildSkala*=1.05;
						  s=Geopro.konstruktion[Konstruktion.nummer].bildSkala;
 					break;
 				}
 				Geopro.konstruktion[Konstruktion.nummer].bild=bf;
 				// The result is stored and the operation cleared, so a repaint does not repeat it.
 				Geopro.konstruktion[Konstruktion.nummer].bildOperation=-1;
 				// Screen size is pixels × zoom × skala / axis factor. For example, 400 px with
 				// zoom 1, skala 1 and xFaktor 2 gives 200.
 				B=(int) (bf.getWidth()*z*s/Geopro.xFaktor);
 				H=(int) (bf.getHeight()*z*s/Geopro.yFaktor);
 		 		int X=X0;int Y=Y0;
 		 		int dX=(int) (Geopro.konstruktion[Konstruktion.nummer].bildDx*z);
 		 		int dY=(int) (Geopro.konstruktion[Konstruktion.nummer].bildDy*z);
 		 		// The image is centred on X0, Y0, shifted by the zoomed offset.
 		 		int L=X-B/2+dX,O=Y-H/2+dY;
 		 		g.drawImage(bf,L,O,B,H,this);
 		 		if (rahmen) {
 		 			int r=5;
 		 			g.setStroke(new BasicStroke(Attribute.dicke(2),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
 		 			int R=0,U=0;
 		 			L=X-B/2+dX;O=Y-H/2+dY;
 		 			R=L+B;U=O+H;
 		 			// Stelle 15 draws a filled 10-pixel grip at the lower right with the scale in
 		 			// percent. Stelle 14 draws the grip as an outline and frames the whole image.
 		 			if (Geopro.konstruktion[Konstruktion.nummer].stelle==15){
 		 				g.setColor(Color.gray);
 		 				g.fillRect(R-2*r,U-2*r,2*r,2*r);
 		 				g.setColor(Color.black);
 		 				g.drawString(Skalar.runde(100*s,1)+"%",R+4,U-2);
 		 			}
 		 			else if (Geopro.konstruktion[Konstruktion.nummer].stelle==14) {
 		 				g.setColor(Color.gray);
 		 				g.drawRect(R-2*r,U-2*r,2*r,2*r);
 		 				g.setColor(Color.black);
 		 				g.setStroke(new BasicStroke(Attribute.dicke(3),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
 		 				g.drawRect(L,O,B,H);
 		 			}
 		 		}
 			}
 		}
 	}	 
	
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

	void bereichRahmenZeichnen(Graphics2D g,float r) {
		// Bereichrahmen einzeichnen

		if (Geopro.mitBereichrahmen) {
			g.setColor(Geopro.farbe[10]);
			g.setStroke(new BasicStroke(0.625f));
			double l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links-r);
			double o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben-r);
			double b = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite+2.0f*r);
			double h = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe+2.0f*r);
			g.draw(new Rectangle2D.Double(l,o,b,h));
		}
	}

	void unterschriftZeichnen(Graphics g) {
		if (Geopro.mitUnterschrift) {
			g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC,9));
			String unterschrift = Geopro.unterschrift;
			int l = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links);
			int o = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben);
			int h = Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe);
			g.setColor(Geopro.farbe[10]);
			g.drawString(unterschrift,l+10,o+h-5);
		}
	}

	void zeichnen(Graphics gg,boolean schirm) {
		//--------------------------------------------
		
		Graphics2D g = (Graphics2D) gg;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		aktuell();

		// Snapping is shown only while stelle lies in 0..6; the same test is repeated for
		// bereichZeichnen below.
		boolean mitFang = Geopro.konstruktion[Konstruktion.nummer].stelle >= 0
				&& Geopro.konstruktion[Konstruktion.nummer].stelle < 7;
		g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.PLAIN,Geopro.schriftgross[Geopro.schriftGross]-1));

		switch (Geopro.hellHinten) {
		case 0:
			g.setColor(new Color(35,35,35));
			break;
		case 1:
			g.setColor(new Color(250,250,250));
			break;
		case 2:
			g.setColor(Geopro.farbe[13]);
			break;
		}
		g.setColor(Geopro.hinter);
		g.fillRect(0,0,getBounds().width+1,getBounds().height+1);
		Geopro.konstruktion[Konstruktion.nummer].bereichUnterlage(g,mitFang);
		
		// Painted after the area underlay, so inside this disc around X0,Y0 the underlay is
		// covered by the background colour again.
		int d = (int) radius;
		g.setColor(Geopro.hinter);
		g.fillOval(X0-d,Y0-d,2*d,2*d);

		// With bildHinten the picture lies under grid, cube, axes and objects; otherwise it is
		// drawn after the objects further down.
		if (Geopro.mitBild && Geopro.bildHinten)
			bildZeichnen(g,schirm);
		if (mit) {
			if (Geopro.mitGitter)
				gitterZeichnen(g);
			if (Geopro.mitWuerfel)
				eckeZeichnen(g);
			if (Geopro.mitAchsen)
				achsenZeichnen(g);

			objekteZeichnen(g,4);

			if (Geopro.mitBild && !Geopro.bildHinten)
				bildZeichnen(g,schirm);
			if (Geopro.mitWuerfel)
				deckelZeichnen(g);
		}
		// The lamp and the area frame are drawn only on screen (schirm), never in other output.
		if (Geopro.mitLampe && schirm)
			lampeZeichnen(g,Geopro.konstruktion[Konstruktion.nummer].stelle);
		
		if (Kommentar.mitKommentar)
			Geopro.kommentar.zeichnen(g);
			// Runs whether or not mitKommentar is set; only its own mitUnterschrift check decides.
			unterschriftZeichnen(g);

		if (schirm)
			Geopro.konstruktion[Konstruktion.nummer].bereichZeichnen(
				g,Geopro.konstruktion[Konstruktion.nummer].stelle >= 0
						&& Geopro.konstruktion[Konstruktion.nummer].stelle < 7);
	}

	// ====================================================================

	public void paintComponent(Graphics g) {
		zeichnen(g,true);
	}

	// ==========================================================

	// Cursor Auswahl

	void cursor(int nr) {
		// pfeilZeiger is true only for 0; the default case also shows an arrow but leaves
		// pfeilZeiger false.
		if (nr == 0)
			pfeilZeiger = true;
		else
			pfeilZeiger = false;
		switch (nr) {
		case 0:
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			break;
		case 1:
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			break;
		case 2:
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			break;
		case 3:
			if (Geopro.osTyp == 0)
				setCursor(Geopro.cursor1);
			else
				setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			break;
		case 4:
			setCursor(Geopro.cursor2);
			break;
		case 10:
			setCursor(Geopro.cursor10);
			break;
		case 11:
			setCursor(Geopro.cursor11);
			break;
		default:
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	void cursorBestimmen() {
		if (Geopro.objektArt == 1 && (Geopro.punktModus <= 101 || Geopro.punktModus >= 198)
			|| Geopro.objektArt > 0 && Punkt.fangzahl > 0)
				cursor(1);
			else
				if (Geopro.vorschauGerade.bogenKlicks < klickZahl)
					cursor(1);
				else
					cursor(0);
	}

	/**
	 * A name of "_" means unnamed; the text then uses the letter and index, e.g. 'P' and 4 give
	 * "P.4".
	 */
	static void infotext(String name,boolean objekt,int nr,char z) {
		String n = "";
		if (!name.equals("_"))
			n = name;
		else
			n = z+"."+nr;
		if (objekt)
			Infoleiste.infoZeile = "Objekt '"+n+"' gefangen";
		else
			Infoleiste.infoZeile = "Beschriftung des Objekts '"+n+"' gefangen "
			+"([SHIFT]: Standardlage)";
	}

	/**
	 * Searches from the highest index down, so the image drawn last wins; the hit box is 26 by 26
	 * pixels from ort, with edges excluded. If no image qualifies, Abbild.nummer keeps its
	 * previous value.
	 */
	void abbildFangen(int X,int Y) {
		//-----------------------------

		int i = Geopro.konstruktion[Konstruktion.nummer].abbildZahl-1;
		boolean gefangen = false;

		while (i >= 0 && !gefangen)
			if (Geopro.abbild[i].exi && Geopro.abbild[i].maxLayer() >= 0
					&& (Geopro.abbild[i].farbe > 0 || Geopro.mitBleistift)) {
				double X1 = Geopro.abbild[i].ort.x;
				double Y1 = Geopro.abbild[i].ort.y;
				if (X > X1 && X < X1+26 && Y > Y1 && Y < Y1+26) {
					gefangen = true;
					Abbild.nummer = i;
					cursor(2);
					infotext(Geopro.abbild[i].name,true,i,'A');
				}
				else {
					i--;
					Abbild.nummer = -1;
				}
			}
			else
				i--;
	}

	void punktFangen(int X,int Y) {
		//----------------------------

		double fang = Geopro.punktOpt2D/10/2.0+2.0;
		boolean gefangen = false,mitName = true;
		int i = Geopro.konstruktion[Konstruktion.nummer].punktZahl-1;

		while (i >= 0 && !gefangen) {
			Punkt.schriftfang = -1;

			if (Geopro.punkt[i].exi && Geopro.punkt[i].maxLayer() >= 0
					&& (Geopro.punkt[i].farbe > 0 || Geopro.mitBleistift)) {
				mitName = Attribute.zeigeName(Geopro.punkt[i].name) > 0;
				double X1 = Geopro.punkt[i].links;
				double X2 = X1+Geopro.punkt[i].breit;
				double Y1 = Geopro.punkt[i].oben;
				double Y2 = Y1+Geopro.punkt[i].hoch;

				// A hit on a visible label takes precedence and selects the label (cursor 3); only
				// otherwise is the point itself tested.
				if ((!mitName && !Punkt.mitGleichung || !(X > X1) || !(X < X2) || !(Y > Y1) || !(Y < Y2))) {
						// The test region is a square of half-width fang around the projected
						// point, not a circle.
						if (Math.abs(X-bildPunkt(Geopro.punkt[i].tripel).X) < fang && Math.abs(Y-
								bildPunkt(Geopro.punkt[i].tripel).Y) < fang && (Geopro.objektArt == 0
								&& Geopro.objektModus == 0 && Geopro.punkt[i].basis || Geopro.objektArt
								> 0 && Geopro.objektArt <= 9 && Punkt.fangzahl > 0
								|| Geopro.objektArt == 1 && (Geopro.punktModus == 101
								|| Geopro.punktModus >= 198) && Geopro.punkt[i].typ == 101
								|| Geopro.objektArt == 1 && Geopro.punktModus == 0 && Geopro.punkt[i].typ > 100
										&& Geopro.punkt[i].typ <= 103
								|| Geopro.objektArt == 2 && Geopro.geradenModus == 0 && Geopro.punkt[i].typ > 100
										&& Geopro.punkt[i].typ <= 103
								|| Geopro.objektArt == 3 && Geopro.vieleckModus == 0
								|| Geopro.objektArt == 9 && Geopro.ortslinienModus == 901
										&& Geopro.punkt[i].typ >= 102
								|| Geopro.objektArt == 11 && Geopro.animationsModus == 1101
										&& Geopro.punkt[i].typ == 102 || Geopro.objektArt == 0
								&& (Geopro.status == 5 || Geopro.mitGleichung
								|| Geopro.punkt[i].typ > 100
										&& Geopro.punkt[i].typ <= 103)
								|| Geopro.punkt[i].typ == 129
								|| Geopro.objektModus > 0 && Geopro.objektModus <= 7
								|| Geopro.objektModus == 6 && Geopro.punkt[i].typ <= 101)) {
							gefangen = true;
							Punkt.nummer = i;
							cursor(2);
							infotext(Geopro.punkt[i].name,true,i,'P');
						}
					}
					else {
					gefangen = true;
					Punkt.schriftfang = i;
					Punkt.nummer = i;
					cursor(3);
					infotext(Geopro.punkt[i].name,false,i,'P');
				}
				// Each visible point that misses resets Punkt.nummer, so a miss on all of them
				// leaves -1.
				if (!gefangen) {
					i--;
					Punkt.nummer = -1;
				}
			}
			else
				i--;
		}
	}

	boolean willGerade() {
			boolean ist = true;
		int art = Geopro.objektArt;
		if (art == 1 && Geopro.punktModus == 116)
			ist = false;
		else
		if (art == 2 && Geopro.geradenModus == 211 && Geopro.dimension == 3)
				ist = false;
			else
			if (art == 4 && Geopro.ebenenModus == 409)
					ist = false;
				else
				if (art == 6 &&
					(Geopro.messModus == 611 || Geopro.messModus == 612))
						ist = false;
		return ist;
	}

	boolean willKreis() {
			boolean ist = true;
		int art = Geopro.objektArt;
		if (art == 1 && Geopro.punktModus == 115)
			ist = false;
		else
		if (art == 2 && Geopro.geradenModus == 207)
				ist = false;
			else
			if (art == 6 && Geopro.messModus == 601)
					ist = false;
				else
				if (art == 7 && Geopro.abbildModus == 703)
						ist = false;
		return ist;
	}

	/**
	 * Searches from the highest index down and can record two lines, Gerade.nummer and
	 * Gerade.nummer2; a label hit ends the search at once. The snap distance is 3 pixels.
	 */
	void geradeFangen(int X,int Y,boolean alt) {
		//-----------------------

		int fang = 3;
		// These defaults count as "not caught" unless a branch below computes real values.
		double d = 100.0,s = 1.0;
		boolean willGerade = willGerade(),willKreis = willKreis();
		int fangAnzahl = 0;
		boolean gefangen = false,gefangen2 = false,fertig = false,mitName = true;
		int i = Geopro.konstruktion[Konstruktion.nummer].geradenZahl-1;

		while (i >= 0 && !fertig) {
			Gerade.schriftfang = -1;
			int ar = Geopro.gerade[i].art;
			// && binds tighter than ||, so typ 220 and 234 qualify in every mode.
			boolean fall = Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.gerade[i].basis
					|| Geopro.objektArt > 0 && (Gerade.fangzahl > 0 || Punkt.fangzahl > 0)
					|| (Geopro.objektArt == 1) && Geopro.punktModus >= 111
							&& Geopro.punktModus <= 113 && ar == 2
					|| Geopro.objektArt == 2 && (Geopro.geradenModus == 203
							|| Geopro.geradenModus == 223) && ar == 2
							|| Geopro.objektArt == 4 && (Geopro.ebenenModus == 403
									|| Geopro.ebenenModus == 423) && ar == 2
									|| Geopro.objektArt == 6 && Geopro.messModus == 600 && ar == 2
									|| Geopro.objektArt == 1 && Geopro.punktModus == 101
											&& (Gerade.fangzahl == 0 || Punkt.fangzahl == 0)
											|| Geopro.objektArt == 0 && Geopro.mitGleichung
											|| Geopro.objektModus > 0 && Geopro.objektModus <= 7
											|| Geopro.objektModus == 6 && Geopro.gerade[i].typ == 219 
											|| Geopro.gerade[i].typ == 220 || Geopro.gerade[i].typ == 234;

			if (Geopro.gerade[i].exi && Geopro.gerade[i].maxLayer() >= 0
					&& (Geopro.gerade[i].farbe > 0 || Geopro.mitBleistift)) {
				mitName = Attribute.zeigeName(Geopro.gerade[i].name) > 0;
				double X1 = Geopro.gerade[i].links;
				double X2 = X1+Geopro.gerade[i].breit;
				double Y1 = Geopro.gerade[i].oben;
				double Y2 = Y1+Geopro.gerade[i].hoch;
				double phi = Geopro.gerade[i].phi;
				if (Geopro.gerade[i].typ <= 202 && !Skalar.klein(phi)) {
						// gedrehte Beschriftung: Anklickbereich = um phi gedrehtes Rechteck
					double B = Geopro.gerade[i].breit;
					double H = Geopro.gerade[i].hoch+2.0;
					Vektor3D u = Vektor3D.mal(B,
						new Vektor3D(Math.cos(phi),Math.sin(phi),0)),
							v = Vektor3D.mal(H,
								new Vektor3D(
									Math.cos(phi+Math.PI/2),
									Math.sin(phi+Math.PI/2),0)),
										w = new Vektor3D(X-X1,Y2-Y,0);
						// X1 and Y1 are reused as coordinates along and across the rotated label.
						// Since |u| = B, this is the projection of w onto u; e.g. phi 0, B 40,
						// click 10 pixels right of links gives 40*400/1600 = 10.
						X1 = B*Vektor3D.skap(u,w)/Vektor3D.skap(u,u);
						Y1 = H*Vektor3D.skap(v,w)/Vektor3D.skap(v,v);
						if (X1 > 0 && X1 < B && Y1 > 0 && Y1 < H) {
							fertig = true;
							gefangen = true;
							Gerade.nummer = i;
							Gerade.schriftfang = i;
							if (alt)
								cursor(4);
							else
								cursor(3);
								infotext(Geopro.gerade[i].name,false,i,'L');
							}
					}
				else
					if (!mitName && !Gerade.mitGleichung || !(X > X1) || !(X < X2) || !(Y > Y1) || !(Y < Y2)) {
						if (fall) {
							if (ar <= 3 && willGerade) {
								Vektor2D P = bildPunkt(Geopro.gerade[i].tripel);
								Vektor3D richt = Geopro.gerade[i].richtung;
								Vektor2D Q;
								if (ar == 2)
									Q = bildPunkt(Geopro.gerade[i].punkte[0]);
								else {
									// A second screen point 100 units along the unit direction
									// supplies the screen direction of the line.
									richt = Vektor3D.eins(richt);
									Q = bildPunkt(
										Vektor3D.und(Geopro.gerade[i].tripel,Vektor3D.mal(100,richt)));
								}
								double VX = Q.X-P.X,VY = Q.Y-P.Y;
								double WX = X-P.X,WY = Y-P.Y;
								double UX = X-Q.X,UY = Y-Q.Y;
								// Perpendicular screen distance from the click to the line through
								// P and Q; e.g. P (0,0), Q (10,0), click (5,3) gives |10*3|/10 =
								// 3.
								d = Math.abs(VX*WY-VY*WX)/Math.sqrt(VX*VX+VY*VY);
								// s must end negative: for ar 1 the click must lie on the side of
								// P toward Q, for ar 2 between P and Q, and for other values of ar
								// anywhere.
								if (ar == 1)
									s = -(VX*WX+VY*WY);
								else
									if (ar == 2)
										s = (VX*WX+VY*WY)*(VX*UX+VY*UY);
									else
										s = -1.0;
							}
							else
								if (ar >= 4 && willKreis && Geopro.projektionsArt
									<= Geopro.projektionsNiveau) {
									// Circles are tested only while projectionsArt does not exceed
									// projektionsNiveau; bogenFang is reset here for this line.
									s = -1.0;
									Geopro.gerade[i].bogenFang = -1;
									if (Geopro.dimension == 2) {
										Vektor2D M = riss(0,Geopro.gerade[i].tripel);
										double r = Geopro.gerade[i].radius*Geopro.faktor;
										double dX = (X-M.X)*Geopro.xFaktor,dY = (Y-M.Y)*Geopro.yFaktor;
										double rr = Math.sqrt(dX*dX+dY*dY);
										// Distance from the ring itself, after scaling by xFaktor
										// and yFaktor.
										d = Math.abs(r-rr);
										if (ar >= 5) {
												double w = Skalar.startWinkel(dX,dY),a = Geopro.gerade[i].von,wink =
														Geopro.gerade[i].wink,b = Geopro.gerade[i].von+wink;
												boolean zwischen = Skalar.zwischen(w,a,b);
													// With uhrzeiger 1 the arc runs the other way, so
													// typ 233 swaps its limits and an arc wider than PI
													// inverts the test.
													if (Geopro.gerade[i].uhrzeiger == 1) {
														if (Geopro.gerade[i].typ == 233)
															zwischen = Skalar.zwischen(w,b,a);
														else
														if (wink < -Math.PI)
																zwischen = !zwischen;
													}
											if (d < fang && zwischen) // Kreisbogen
												Geopro.gerade[i].bogenFang = 0;
											else
												d = 100.0;
										// For typ 234 the angles are brought into 0..2PI and a
										// click inside the circle within 3 degrees (about 0.052
										// rad) of an end ray catches end 1 or 2.
										if (Geopro.gerade[i].typ == 234) {
											double d1 = 100.0,d2 = 100.0;
											if (w < 0)
												w += 2*Math.PI;
											if (a > 2*Math.PI)
												a -= 2*Math.PI;
											if (a < 0)
												a += 2*Math.PI;
											if (b > 2*Math.PI)
												b -= 2*Math.PI;
											if (b < 0)
												b += 2*Math.PI;
											d1 = Math.abs(w-a);
											if (d1 < fang*Math.PI/180 && rr < r)
												Geopro.gerade[i].bogenFang = 1;
											else {
											d2 = Math.abs(w-b);
											if (d2 < fang*Math.PI/180 && rr < r)
												Geopro.gerade[i].bogenFang = 2;
											else
												d = 100.0;
											}
										}
									}
								}
							else {
								// Any axis not collinear with the normal n yields two
								// perpendicular vectors u and v of length radius spanning the
								// circle plane.
								Vektor3D m = Geopro.gerade[i].tripel,n = Geopro.gerade[i].richtung,x = new Vektor3D(1,0,0),y =
										new Vektor3D(0,1,0),z = new Vektor3D(0,0,1),h = new Vektor3D(1,1,1);
								if (!Vektor3D.kollinear(n,x))
									h = x;
								else
								if (!Vektor3D.kollinear(n,y))
										h = y;
									else
									if (!Vektor3D.kollinear(n,z))
											h = z;
								Vektor3D
								u = Vektor3D.mal(Geopro.gerade[i].radius,
										Vektor3D.eins(Vektor3D.vekp(h,n))),
										v = Vektor3D.mal(Geopro.gerade[i].radius,Vektor3D.eins(Vektor3D.vekp(u,n))),
										q = new Vektor3D(0,0,0);
								double w = 0.0;
								d = 100.0;
								// The circle is sampled in 0.01 rad steps (about 629 points) until
								// one projects within fang pixels of the click.
								while (w < 2.0*Math.PI && d > fang) {
									w += 0.01;
									q = Vektor3D.und(m,
										Vektor3D.und(Vektor3D.mal(Math.cos(w),u),Vektor3D.mal(Math.sin(w),v)));
									Vektor2D Q = rBildPunkt(q);
									double dX = X-Q.x,dY = Y-Q.y;
									d = Math.sqrt(dX*dX+dY*dY);
								}
							}
						}
						if ((d < fang || Geopro.gerade[i].bogenFang >= 0) && s < 0) {
							fangAnzahl++;
							if (fangAnzahl == 1) {
								// In these modes only one line is needed, so the search stops
								// after the first hit.
								if (Geopro.punktModus == 115
									|| Geopro.punktModus == 116 ||
									Geopro.ebenenModus == 409 ||
									Geopro.messModus == 611 || Geopro.messModus == 612)
										fertig = true;
								gefangen = true;
								Gerade.nummer = i;
								cursor(2);
								infotext(Geopro.gerade[i].name,true,i,'L');
							}
							// A second hit becomes nummer2 and ends the search, except for
							// punktModus 102 and 103.
							if (!fertig && fangAnzahl == 2 && Geopro.punktModus != 102
								&& Geopro.punktModus != 103) {
								fertig = true;
								gefangen2 = true;
								Gerade.nummer2 = i;
								cursor(2);
								infotext(Geopro.gerade[i].name,true,i,'L');
							}
						}
						}
					}
					else {
						fertig = true;
						gefangen = true;
						Gerade.nummer = i;
						Gerade.schriftfang = i;
						cursor(3);
						infotext(Geopro.gerade[i].name,false,i,'L');
					}
				// With both lines caught, fertig is already true, so the loop ends without
				// changing the indices.
				if (gefangen && gefangen2) {
					;
				}
				else {
					i--;
					if (!gefangen)
						Gerade.nummer = -1;
					if (!gefangen2)
						Gerade.nummer2 = -1;
				}
			}
			else
				i--;
			}
	}
	// ==========================================================

// Objekte-Fangen
// --------------

   void vieleckFangen(int X,int Y)
   // Vielecke zum Klick-Bild-Punkt (X,Y) finden
   // --------------------------------------------------
     {int i=0,j=0;
      double vx,vy,wx,wy,u,ux,uy,s;
      double X1,Y1,X2,Y2;
      int fang=5;
      boolean pol,gefangen=false,mitName=true;
      i= Geopro.konstruktion[Konstruktion.nummer].vieleckZahl-1;
      // Searches from the last index down, so the most recently added polygon wins. i is
      // decremented only on a miss, so after a catch it and Vieleck.nummer point to the caught
      // polygon.
      while(i>=0 && !gefangen)
       { Geopro.vieleck[i].aktKante=-1;
         Vieleck.schriftfang=-1;
         // In these modes the fill area is ignored and only corners and edges count.
         pol=Geopro.objektArt==1 && Geopro.punktModus==112 && Geopro.vieleck[i].typ==300;
         boolean basis=Geopro.objektArt==1 && Geopro.punktModus>=101;
         if (Geopro.vieleck[i].exi && Geopro.vieleck[i].maxLayer()>=0
             && (Geopro.vieleck[i].farbe>0 || Geopro.mitBleistift))
          { mitName=Attribute.zeigeName(Geopro.vieleck[i].name)>0;
            X1=Geopro.vieleck[i].links; X2=X1+Geopro.vieleck[i].breit;
            Y1=Geopro.vieleck[i].oben;  Y2=Y1+Geopro.vieleck[i].hoch;
           if (mitName && X>X1 && X<X2 && Y>Y1 && Y<Y2) // Name
            { gefangen=true;
              Vieleck.schriftfang=i;
              Vieleck.nummer=i;
              cursor(3); infotext(Geopro.vieleck[i].name,false,i,'V');
           }
           else
            { boolean ecke=false,eckPunkt=false,fuellung=false;
              // When this branch is skipped, ecken keep their earlier screen positions and are not
              // recomputed from punkte.
              if (Geopro.dimension==2 || Geopro.dimension==3 && Geopro.vieleck[i].art<3 )
               { // Bildecken und Fuellflaeche
                 Polygon pol1=new Polygon();
                 for(j=0;j<Geopro.vieleck[i].eck;j++)
                  { Geopro.vieleck[i].ecken[j]=rBildPunkt(Geopro.vieleck[i].punkte[j]);
                    pol1.addPoint(Geopro.vieleck[i].ecken[j].X,Geopro.vieleck[i].ecken[j].Y);
                   }
                 fuellung=pol1.contains(X,Y) &&
                         Geopro.vieleck[i].farbe/100>0 && !pol && !basis;
               }
              // Repeats the first corner at index eck so the edge loop can read ecken[j+1] for the
              // closing edge. ecken must therefore hold at least eck+1 entries.
              Geopro.vieleck[i].ecken[Geopro.vieleck[i].eck]=Geopro.vieleck[i].ecken[0];
              for (j=0;j<Geopro.vieleck[i].eck && !ecke && !eckPunkt && !fuellung;j++)
               { ecke=Math.abs(X-Geopro.vieleck[i].ecken[j].x)<fang &&
                      Math.abs(Y-Geopro.vieleck[i].ecken[j].y)<fang ;
                 if (!ecke)
                  { vx=Geopro.vieleck[i].ecken[j+1].x-Geopro.vieleck[i].ecken[j].x;
                    vy=Geopro.vieleck[i].ecken[j+1].y-Geopro.vieleck[i].ecken[j].y;
                    wx=X-Geopro.vieleck[i].ecken[j].x;
                    wy=Y-Geopro.vieleck[i].ecken[j].y;
                    ux=X-Geopro.vieleck[i].ecken[j+1].x;
                    uy=Y-Geopro.vieleck[i].ecken[j+1].y;
                    // u is the distance from the click to the infinite line through the edge:
                    // |v×w|/|v|. For a zero-length edge it becomes 0/0 = NaN, NaN<fang is false,
                    // and the edge is skipped.
                    u=Math.abs(vx*wy-vy*wx)/Math.sqrt(vx*vx+vy*vy);
                    // s<0 only if the click's foot point lies strictly between both corners,
                    // because v·w>0 and v·u<0. Example: edge (0,0)-(10,0), click (4,3): u=3,
                    // s=40*(-60)<0, so it is caught. Click (12,1): s=120*20>0, so it is missed.
                    if (u<fang) { s=(vx*wx+vy*wy)*(vx*ux+vy*uy);
                                  eckPunkt=s<0;
                                  // aktKante records which edge was hit. It is left at -1 for a
                                  // corner or fill hit.
                                  if (eckPunkt)
                                    Geopro.vieleck[i].aktKante=j;
                                }
                 }
               }
              // weitere Bedingung
              if ((pol || basis || Vieleck.fangzahl>0 || Geopro.objektModus>=1 && Geopro.objektModus<=7
                  ||  Geopro.objektArt==0 && Geopro.vieleck[i].basis)
                 && (ecke || eckPunkt || fuellung) ) 
               { gefangen=true;
                 Vieleck.nummer=i;
                 cursor(2);
                 infotext(Geopro.vieleck[i].name,true,i,'V');
               }
            }

          // A miss resets nummer so no earlier polygon stays selected after the search ends.
          if (!gefangen) { i--; Vieleck.nummer=-1;
                      }
         } else i--;
       }
     } // vieleckFangen


  /**
   * False in the listed point and line modes, where planes must not be caught by their surface.
   */
  boolean willEbene()
    { boolean ist=true;
      int art=Geopro.objektArt;
      if (art==1 && (Geopro.punktModus==109 || Geopro.punktModus==118))
        ist=false;
      if (art==2 && (Geopro.geradenModus==227 || Geopro.geradenModus==228))
        ist=false;
      return ist;
     }

 /**
  * False in the listed modes of each object type, where spheres must not be caught.
  */
 boolean willKugel()
    { boolean ist=true;
      int art=Geopro.objektArt;
      if (art==1 && (Geopro.punktModus==108 || Geopro.punktModus==117))
        ist=false;
      else
        if (art==2 && (Geopro.geradenModus==210 || Geopro.geradenModus==209))
          ist=false;
        else
      if (art==4 && (Geopro.ebenenModus==406 || Geopro.ebenenModus==407))
        ist=false;
      else
      if (art==6 && Geopro.messModus==603)
        ist=false;
      else
      if (art==7 && Geopro.abbildModus==706)
        ist=false;
      return ist;
     }

    void ebeneFangen(int X,int Y)
      {int i=0,j=0;
      double vx,vy,wx,wy,u,ux,uy,s;
        double r1,r;
        boolean willEb=willEbene();
        boolean willKugel=willKugel();
        double X1,Y1,X2,Y2;
        int fang=5;
        boolean gefangen=false;
        boolean mitName=true;
        i= Geopro.konstruktion[Konstruktion.nummer].ebenenZahl-1;
        while(i>=0 && !gefangen)
        { Ebene.schriftfang=-1;
          if (Geopro.ebene[i].exi && Geopro.ebene[i].maxLayer()>=0
              && (Geopro.ebene[i].farbe>0 || Geopro.mitBleistift))
           { mitName=Attribute.zeigeName(Geopro.ebene[i].name)>0;
             X1=Geopro.ebene[i].links; X2=X1+Geopro.ebene[i].breit;
             Y1=Geopro.ebene[i].oben;  Y2=Y1+Geopro.ebene[i].hoch;
            // The edge and fill test runs unless a shown name or equation box contains the click.
            // A click in that box catches the label instead.
            if ((!mitName && !Ebene.mitGleichung) || X<=X1 || X>=X2 || Y<=Y1 || Y>=Y2)
            { j=0;
              boolean eckE=false,eckP=false,fuellung=false;
              int fa=Geopro.ebene[i].art;
              if (fa==0 && willEb)
               { // Bildecken und Fuellflaeche
                 Polygon pol1=new Polygon();
                 for(j=0;j<Geopro.ebene[i].eck;j++)
                  { Geopro.ebene[i].ecken[j]=rBildPunkt(Geopro.ebene[i].punkte[j+1]);
                    pol1.addPoint(Geopro.ebene[i].ecken[j].X,Geopro.ebene[i].ecken[j].Y);
                   }
                 fuellung=pol1.contains(X,Y) &&
                         Geopro.ebene[i].farbe/100>0 ;
                 j=0;
                 Geopro.ebene[i].ecken[Geopro.ebene[i].eck]=rBildPunkt(Geopro.ebene[i].punkte[1]);
                 for ( ;j<Geopro.ebene[i].eck && !eckE && !eckP && !fuellung;j++)
               { eckE=Math.abs(X-Geopro.ebene[i].ecken[j].x)<fang &&
                      Math.abs(Y-Geopro.ebene[i].ecken[j].y)<fang ;
                 if (!eckE)
                  { vx=Geopro.ebene[i].ecken[j+1].x-Geopro.ebene[i].ecken[j].x;
                    vy=Geopro.ebene[i].ecken[j+1].y-Geopro.ebene[i].ecken[j].y;
                    wx=X-Geopro.ebene[i].ecken[j].x;
                    wy=Y-Geopro.ebene[i].ecken[j].y;
                    ux=X-Geopro.ebene[i].ecken[j+1].x;
                    uy=Y-Geopro.ebene[i].ecken[j+1].y;
                    u=Math.abs(vx*wy-vy*wx)/Math.sqrt(vx*vx+vy*vy);
                    if (u<fang) { s=(vx*wx+vy*wy)*(vx*ux+vy*uy);
                                  eckP=s<0;
                                }
                 }
               }
                 } 
               else if (fa==1 && willKugel)
               { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)
                  { Vektor2D P=bildPunkt(Geopro.ebene[i].tripel);
                    r=Geopro.ebene[i].radius*faktor;
                    if (Geopro.projektionsArt==0)
                     { wx=X-P.X; wy=Y-P.Y;
                        r1=Math.sqrt(wx*wx+wy*wy);
                      }
                   else
                      {  r1=neuerKugelradius(false,i,X,Y)*faktor;
                       }
                   u=Math.abs(r-r1);
                   // A sphere is caught when the click lies within fang pixels of its outline, not
                   // inside it.
                   eckE=u<fang;
                  }
               }
              // weitere Bedingung
              if ((eckE || eckP || fuellung) &
                  ( (Geopro.objektArt==0 && Geopro.status==5 &&
                     Geopro.ebene[i].art==0 ) ||
                    (Geopro.objektArt>0 &&
                    (Ebene.fangzahl>0 || Punkt.fangzahl>0)) ||
                    ( Geopro.objektArt==1 && Geopro.punktModus==101 &&
                    (Ebene.fangzahl==0 || Punkt.fangzahl==0) ) ||
                    ( Geopro.objektModus>0 && Geopro.objektModus<=7) ||
                    ( Geopro.objektArt==0 && Geopro.mitGleichung) ||
                    Geopro.ebene[i].typ==420))
                   { gefangen=true;
                     Ebene.nummer=i;
                     cursor(2);
                     infotext(Geopro.ebene[i].name,true,i,'F');
                   }
             }
            else
             {  gefangen=true; // Name angeklickt
                Ebene.nummer=i; Ebene.schriftfang=i;
               cursor(3);
                infotext(Geopro.ebene[i].name,false,i,'F');
             }
           if (!gefangen) { i--; Ebene.nummer=-1; }
          }
         else i--;
      }
    } // ebeneFangen

    /**
     * Bodies are caught only at their corners, with a wider tolerance of 10 pixels.
     */
    void koerperFangen(int X,int Y)
      {int i=0,j=0;
        int fang=10;
        boolean gefangen=false;
        boolean eckE=false;
        i= Geopro.konstruktion[Konstruktion.nummer].koerperZahl-1;
        while(i>=0 && !gefangen)
        {if (Geopro.koerper[i].exi && Geopro.koerper[i].maxLayer()>=0
             && (Geopro.koerper[i].farbe>0 || Geopro.mitBleistift))
           {
             // Reset per body so a corner hit of a body that was rejected does not carry over.
             eckE=false; j=0;
             Geopro.koerper[i].ecken[Geopro.koerper[i].eck]=Geopro.koerper[i].ecken[0];
             for ( ;j<Geopro.koerper[i].eck && !eckE;j++)
                eckE=Math.abs(X-Geopro.koerper[i].ecken[j].x)<fang &&
                      Math.abs(Y-Geopro.koerper[i].ecken[j].y)<fang;
                 if ((Koerper.fangzahl>0 || 
                          (Geopro.objektModus>=1 && Geopro.objektModus<=7))
                      &&
                      eckE  )
                   { gefangen=true;
                       Koerper.nummer=i;
                       cursor(2);
                       infotext(Geopro.koerper[i].name,true,i,'S');
                    }
                    if (!gefangen) { i--; Koerper.nummer=-1; }
          }
            else i--;
      }
     } // koerperFangen

   void massFangen(int X,int Y,boolean alt)
   // Maße zum Klick-Bild-Punkt (X,Y) finden
   // -----------------------------------------------
     {double X1,X2,Y1,Y2,a,b,p;
      Vektor3D u,v,w;
      boolean gefangen=false; int i;
      i= Geopro.konstruktion[Konstruktion.nummer].messZahl-1;
      while( (i>=0) && !gefangen)
       { Messen.schriftfang=-1;
         if ( Geopro.mass[i].exi && Geopro.mass[i].maxLayer()>=0
              && (Geopro.mass[i].farbe>0 || Geopro.mitBleistift))
          { a=Geopro.mass[i].breit;
            b=Geopro.mass[i].hoch;
            X1=Geopro.mass[i].links;  X2=X1+a;
            Y1=Geopro.mass[i].oben;   Y2=Y1+b;
            p=Geopro.mass[i].phi;
            // These types, and any angle Skalar.klein treats as zero, use the unrotated box. All
            // others are tested in rotated coordinates.
            if ((Geopro.mass[i].typ>601 && Geopro.mass[i].typ!=604&& Geopro.mass[i].typ!=615) || Skalar.klein(p) )
             { if (X>X1 && X<X2 && Y>Y1 && Y<Y2)
                { gefangen=true;
                  Messen.nummer=i;
                  Messen.schriftfang=i;
                  if (Geopro.objektModus>0) cursor(2); else cursor(3);
                  infotext(Geopro.mass[i].name,true,i,'M');
                }
             }
            else
            {
           // gedrehtes Schriftfeld: Klickpunkt in Koordinaten laengs u und v
           u=Vektor3D.mal(a,new Vektor3D(Math.cos(p),Math.sin(p),0));
           v=Vektor3D.mal(b,new Vektor3D(Math.cos(p+Math.PI/2),Math.sin(p+Math.PI/2),0));
           // The origin is the lower left corner (X1,Y2). Screen y is flipped so that v points
           // upward like the rotation angle.
           w=new Vektor3D(X-X1, Y2-Y, 0);
           // u has length a, so a*(u·w)/(u·u) is the click's distance along the rotated baseline
           // in pixels. Example: with p=0, u=(a,0,0) and X1 becomes X-X1. From here on X1 and Y1
           // hold these local coordinates, not the box corners.
           X1=(a*Vektor3D.skap(u,w))/Vektor3D.skap(u,u);
           Y1=(b*Vektor3D.skap(v,w))/Vektor3D.skap(v,v);
           if (X1>0 && X1<a && Y1>0 && Y1<b)
             { gefangen=true;
               Messen.nummer=i;
               Messen.schriftfang=i;
               // In this rotated case the info text is shown only when objektModus is 0.
               if (Geopro.objektModus>0) cursor(2);
               else
                { if (alt) cursor(4); else cursor(3);
                  infotext(Geopro.mass[i].name,true,i,'M');
                }
             }
           }// else

           if (!gefangen)
            { i--; Messen.nummer=-1; Messen.schriftfang=-1; }
          }
         else i--;
       }
     } //massFangen


    void markeFangen(int X,int Y,boolean alt)
   // Marken und Symbole zum Klick-Bild-Punkt (X,Y) finden
   // -------------------------------------------------------------
     {int i=0;
      double a,b,r,r1,x,y,p;
      double X1,Y1,X2,Y2;
      int fang=5;
      Vektor2D M,C;
      Vektor3D u1,v,w;
      boolean gefangen=false,mitName=true;
      i= Geopro.konstruktion[Konstruktion.nummer].markenZahl-1;
      while(i>=0 && !gefangen)
       {   Marke.schriftfang=-1;
           if (Geopro.marke[i].exi && Geopro.marke[i].maxLayer()>=0
               && (Geopro.marke[i].farbe>0 || Geopro.mitBleistift))
         { mitName=!Geopro.marke[i].text.equals("_");
           X1=Geopro.marke[i].links; X2=X1+Geopro.marke[i].breit;
           Y1=Geopro.marke[i].oben;  Y2=Y1+Geopro.marke[i].hoch;
           p=Geopro.marke[i].phi;
           // Only text marks with a real angle need the rotated test. b gets 2 extra pixels of
           // height.
           if ( Geopro.marke[i].typ<=801 && !Skalar.klein(p) )
              // gedrehter Text
              {a=Geopro.marke[i].breit;
               b=Geopro.marke[i].hoch+2;
               u1=Vektor3D.mal(a,new Vektor3D(Math.cos(p),Math.sin(p),0));
               v =Vektor3D.mal(b,new Vektor3D(-Math.sin(p),Math.cos(p),0));
               w=new Vektor3D(X-X1,Y2-Y,0);
               x=(a*Vektor3D.skap(u1,w))/Vektor3D.skap(u1,u1);
               y=(b*Vektor3D.skap(v,w))/Vektor3D.skap(v,v);
               if ( mitName && x>0 && x<a && y>0 && y<b)
                { gefangen=true;
                  Marke.nummer=i;
                  Marke.schriftfang=i;
                  if (Geopro.objektModus>0) cursor(2);
                  else
                   { if (alt) cursor(4); else cursor(3);
                   }
                infotext(Geopro.marke[i].text,false,i,'T');
                }
               }
           else if ( mitName && X>X1 && X<X2 && Y>Y1 && Y<Y2)
              { gefangen=true;
                Marke.nummer=i;
                Marke.schriftfang=i;
                if (Geopro.objektModus>0) cursor(2); else cursor(3);
               infotext(Geopro.marke[i].text,false,i,'T');
              }
           else if ((Geopro.objektArt==0 || Geopro.objektModus>0 || Geopro.mitGleichung)
                &&  (  Geopro.marke[i].typ==806  ))
              // Kreisbogen
           { M=rRiss(0,Geopro.marke[i].scheitel);
             x=(X-M.X)*Geopro.xFaktor;  // r = Vektor X-M
             y=(Y-M.Y)*Geopro.yFaktor;
             r1=Math.sqrt(x*x+y*y);
             // The arc is caught only within fang of its radius and between the start angle von
             // and von+wink.
             p=Skalar.startWinkel(x,y);     // Winkel zu x-Achse
             a=Geopro.marke[i].von;
             b=Geopro.marke[i].von+Geopro.marke[i].wink;
             // Uses Geopro.faktor, not the static faktor of this class.
             r=Geopro.marke[i].rad*Geopro.faktor;
             if (Math.abs(r-r1)<fang && Skalar.zwischen(p,a,b))
              { gefangen=true;
                Marke.nummer=i;
                // schriftfang stays -1 so a catch on the shape is not taken for a catch on the
                // label.
                Marke.schriftfang=-1;
                cursor(2);
                infotext(Geopro.marke[i].text,true,i,'T');
               }
          }
          else if ((Geopro.objektArt==0 || Geopro.objektModus>0)
                &&  (  Geopro.marke[i].typ==807  ))
              // Scheitelpunkt
           {  M=rRiss(0,Geopro.marke[i].scheitel);
              x=(X-M.X)*Geopro.xFaktor;  // r = Vektor X-M
              y=(Y-M.Y)*Geopro.yFaktor;
              r1=Math.sqrt(x*x+y*y);
               // The vertex is caught within a fixed radius of 10. The drag point below uses 6.
               if (r1<10)
                   { gefangen=true;
                     Marke.nummer=i;
                     Marke.schriftfang=-1;
                     cursor(2);
                     infotext(Geopro.marke[i].text,true,i,'T');
                   }
            }

             else if ((Geopro.objektArt==0 || Geopro.objektModus>0)
                &&  (  Geopro.marke[i].typ==808  ))
              // Zugort
          { C=Geopro.marke[i].zugort;
            x=(X-C.X)*Geopro.xFaktor;  // r = Vektor X-C
            y=(Y-C.Y)*Geopro.yFaktor;
            r1=Math.sqrt(x*x+y*y);
               if (r1<6)
                 { gefangen=true;
                   Marke.nummer=i;
                   Marke.schriftfang=-1;
                   cursor(2);
                   infotext(Geopro.marke[i].text,true,i,'T');
                  }
            }

           if (!gefangen) { i--; Marke.nummer=-1; }
          }
         else i--;
      }
    } // markeFangen

    void ortslinieFangen(int X, int Y) {
        // Versuche eine Ortslinie zu fangen.

        // - X,Y Fangstelle

        int
        fang = 3 ,   // Fangbereich
        anzahl   ;   // Genauigkeit des Gitters
        double
        X1,X2,Y1,Y2
        ,t1, t2, s ;
        int i, j;

        boolean
        gefangen = false, mitName = true;

        Vektor3D m,p,p1,p2;
        Vektor3D A, u, v;
        Vektor2D P, Pi, Pj;
        Ortslinie ol;

        // Ortslinien are searched from the last to the first, so the one drawn on top wins. i only
        // moves on when nothing was caught, which ends the loop on the first hit.
        i = Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl - 1; // Reihenfolge der Ortslinien umgekehrt
        while (i >= 0 && !gefangen) {
            Ortslinie.schriftfang = -1;
            ol = Geopro.ortslinie[i];
            if (ol.exi && ol.maxLayer() >= 0 && (ol.farbe > 0 || Geopro.mitBleistift)){

                mitName = (Attribute.zeigeName(ol.name) > 0);
                X1 = ol.links;
                X2 = ol.links + ol.breit;
                Y1 = ol.oben;
                Y2 = ol.oben  + ol.hoch;

                // Fang am Namen bzw. an der Gleichung

                if ((mitName || Ortslinie.mitGleichung) && (X > X1) && (X < X2) && (Y > Y1) && (Y < Y2)){
                    gefangen        = true;
                    Ortslinie.schriftfang   =       i;
                    Ortslinie.nummer            =   i;
                    cursor(3);
                    infotext(ol.name, false, i, 'K');

                } else if (ol.basis || Geopro.objektModus > 0 || Geopro.mitGleichung
                           || (Geopro.objektArt == 6
                               && (Geopro.messModus == 610 || Geopro.messModus == 616))
                           || (Geopro.objektArt == 9 && Geopro.ortslinienModus == 909)
                           || (Geopro.objektArt == 1
                               && (Geopro.punktModus == 129 || Geopro.punktModus == 101))) {
                    // Fang an der Kurve selbst

                    switch (ol.typ) {
                    case 904 :
                        // Ortslinie aus allen Kreispunkten

                        p1 = ol.punkt1;
                        p2 = ol.punkt2;
                        m  = ol.mitte ;
                        u = Vektor3D.weg(p1,m);
                        v = Vektor3D.weg(p2,m);
                        // The circle is sampled in 1000 steps of 0.36 degrees. Each point is mitte
                        // + cos(s)*u + sin(s)*v, with u and v built from punkt1, punkt2 and mitte.
                        anzahl = 1000;
                        p = new Vektor3D();

                        for (j = 0; (j < anzahl) && !gefangen; j ++) {
                            s = 2 * j * Math.PI / anzahl;       // Winkel
                            p = Vektor3D.und(m,
                                    Vektor3D.und(Vektor3D.mal(Math.cos(s),u), Vektor3D.mal(Math.sin(s),v)));

                            P = bildPunkt(p);

                            // The catch window is square: both screen offsets must be under fang =
                            // 3 px.
                            if ((Math.abs(X - P.X) < fang) && (Math.abs(Y - P.Y) < fang)) {
                                gefangen = true;
                                Ortslinie.nummer = i;
                                Ortslinie.schriftfang = -1;
                                cursor(2);
                                infotext(ol.name, true, i, 'K');
                            }
                        }

                        break;
                    // Type 901 is never caught on the curve itself.
                    case 901 :
                        break;
                    default :  // aus Punktzahl
                        // ol.anzahl must not exceed the number of entries in ol.orte, or elementAt
                        // throws.
                        anzahl = ol.anzahl ;

                        for (j = 0; (j < anzahl) && !gefangen; j ++) {
                            A = (Vektor3D)ol.orte.elementAt(j);  // Abbilden
                            P = bildPunkt(A);

                            if ((Math.abs(X - P.X) < fang) && (Math.abs(Y - P.Y) < fang)) {
                                gefangen = true;
                                Ortslinie.nummer = i;
                                Ortslinie.schriftfang = -1;
                                cursor(2);
                                infotext(ol.name, true, i, 'K');
                            }
                        }

                        break;
                    }
                } else if (Geopro.objektArt == 0 && ol.typ == 900) {
                    // Parameterintervall, Fangasche
                    t1 = ol.t1;
                    t2 = ol.t2;
                    // Interval limits are mapped as points on the x-axis, and only their screen X
                    // is compared. If both limits are within range, Pi wins and fangStelle becomes
                    // 1.
                    A  = new Vektor3D(t1, 0.0, 0.0);
                    Pi = bildPunkt(A);
                    A  = new Vektor3D(t2, 0.0, 0.0);
                    Pj = bildPunkt(A);

                    // fangStelle is 0 unless a limit is caught in this call.
                    ol.fangStelle = 0;

                    if ((Math.abs(X - Pi.X) < fang) || (Math.abs(X - Pj.X) < fang)) {
                        if (Math.abs(X - Pi.X) < fang) {
                            ol.fangStelle = 1;

                        } else {
                            ol.fangStelle = 2;
                        }

                        gefangen = true;
                        Ortslinie.nummer = i;
                        Ortslinie.schriftfang = -1;
                        cursor(2);
                        Infoleiste.infoZeile
                            = "Intervallgrenze schieben ([SHIFT]: ganzzahlig)";
                    }
                }

                // Ortslinie.nummer is cleared only for visible lines that were tested. If no line
                // is visible, it keeps its earlier value.
                if (!gefangen) {
                    i --;
                    Ortslinie.nummer = -1;
                }
            } else {
                i --;
            }
        }
    }

    /**
     * Codes 0, 2 to 5 and any unlisted code clear the info line.
     */
    static void infoText(int i) {
        // Infotext zu Bereich, Hilfslinien, Lampe, Achsennamen oder Bild ausgeben
        String s = "";
        switch(i) {
        case 0:
            s = "";
            break;
        case 1:
            s = "Druck- bzw. Kopierbereich bearbeiten";
            break;

        case 6:
            s = "Magnetlinie schieben ([SHIFT]: drehen, [ALT]: horizontal stellen)";
            break;
        case 7:
            s = "Transporteur drehen ([SHIFT]: Winkel ganzzahlig, [ALT]: horizontal stellen)";
            break;
        case 8:
            s = "Transporteur schieben ([SHIFT]: Groesse zoomen, [ALT]: in den Ursprung)";
            break;
        case 9:
            s = "Lichtregler schieben ([SHIFT]: Standardwert)";
            break;
        case 10:
            s = "z-Hoehe der Lampe verschieben";
            break;
        case 11:
            s = "x,y-Lage der Lampe verschieben";
            break;
        case 12:
            s = "Name der Abszisse verschieben ([SHIFT]: Standardlage)";
            break;
        case 13:
            s = "Name der Ordinate verschieben ([SHIFT]: Standardlage)";
            break;
        case 14:
            s = "Bild verschieben ([Ctrl]: Optionen)";
            break;
        case 15:
            s = "Bild zoomen";
            break;

        }
        Infoleiste.infoZeile = s;
        Infoleiste.infographik.repaint();

    }

    void achsenschriftFangen(int X, int Y) {
        // Fange Schrift an x- bzw. y-Achse

        int k  ;                    // Kommentarhöhe
        double l, o, b ;            // Linke obere Ecke und Breite

        if(Geopro.mitAchsen && Geopro.achsenart > 0) {
            // stelle is reset only when axes are shown.
            Geopro.konstruktion[Konstruktion.nummer].stelle = -1;
            k = Geopro.kommentar.kommentarHoehe();
            l = Geopro.konstruktion[Konstruktion.nummer].links;
            o = Geopro.konstruktion[Konstruktion.nummer].oben + k;
            b = Geopro.konstruktion[Konstruktion.nummer].breite;
            // xSchriftX, xSchriftY und ySchriftX, ySchriftY sind Steuerparameter

            if (X > l + b + xSchriftX - 12 &&
                    X < l + b + xSchriftX - 5 && Y > Y0 + xSchriftY - 10 && Y < Y0 + xSchriftY) {
                Geopro.konstruktion[Konstruktion.nummer].stelle = 12;
                cursor(2);
                infoText(12);
            } else if(X > X0 + ySchriftX && X < X0 + ySchriftX + 7 && Y > o + ySchriftY + 5 && Y < o + ySchriftY + 17) {
                Geopro.konstruktion[Konstruktion.nummer].stelle = 13;
                cursor(2);
                infoText(13);
            }
        }

    }

    void xEckeFangen(int X, int Y) {
        // Fange Ecke x-Achse des Objekts im Parallelriss

        double Xecke, Yecke;

        // This is cleared on every call, but the cursor is only touched when the
        // oblique-projection condition holds.
        eckenZeiger = false;

        if (Geopro.dimension == 3 && Geopro.mitAchsen && Geopro.projektionsArt == 1) {
            // The x-axis corner of the oblique picture lies at kante*faktor*kurz along the slant.
            // With kante = 1 and faktor = 100 it sits 40 px left of and 30 px below mitteX,
            // mitteY. Note that 0.6² + 0.8² = 1.
            Xecke = Geopro.mitteX - kante * faktor * kurz * cosSch;
            Yecke = Geopro.mitteY + kante * faktor * kurz * sinSch;

            if (Math.abs(X - Xecke) < 3 && Math.abs(Y - Yecke) < 3) {
                eckenZeiger = true;
                cursor(2);
            } else {
                cursor(0);
            }
        }

    }

    void lampeFangen(int X, int Y) {
        // Fange Lage bzw. Skala der Beleuchtung

        int r ;
        Vektor3D z, lampenfuss, regler, regler1, regler2;
        Vektor2D lampe, fuss, Regler1, Regler2;

        // spezialRiss > 0 allows the lamp to be caught regardless of the projection level.
        if (Geopro.dimension == 3 && (Geopro.projektionsArt <= Geopro.projektionsNiveau || spezialRiss > 0)
                && Geopro.mitLampe) {

            lampe = rBildPunkt(Geopro.lampe);

            lampenfuss = new Vektor3D(Geopro.lampe.x, Geopro.lampe.y, 0.0);
            fuss = rBildPunkt(lampenfuss);

            r = 5;            // Fang-radius

            // Only screen rows at or above the lamp foot are tested. A hit within radius 5 of the
            // lamp head (squared distance under 25) moves the height (stelle 10).
            if (Y <= fuss.y) {
                if ((lampe.x - X) * (lampe.x - X) + (lampe.y - Y)
                        * (lampe.y - Y) < r * r) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 10;
                    cursor(2);
                    infoText(10);
                } else {
                    if (Math.abs(lampe.x - X) < r && lampe.y < Y) {
                        z = new Vektor3D(0.0, 0.0, 0.5);
                        regler = Vektor3D.und(lampenfuss, Vektor3D.mal(Geopro.licht, Vektor3D.weg(Geopro.lampe, lampenfuss)));
                        regler1 = Vektor3D.weg(regler, z);
                        regler2 = Vektor3D.und(regler, z);
                        Regler1 = rBildPunkt(regler1);
                        Regler2 = rBildPunkt(regler2);
                        // The slider spans z ± 0.5 around the regler point. The range test assumes
                        // Regler2 lies above Regler1 on screen. Below the lamp but outside this
                        // range, the x,y position is moved (stelle 11).
                        if(Y >= Regler2.y && Y <= Regler1.y) {
                            Geopro.konstruktion[Konstruktion.nummer].stelle = 9;
                        } else {
                            Geopro.konstruktion[Konstruktion.nummer].stelle = 11;
                        }

                        cursor(2);
                        infoText(Geopro.konstruktion[Konstruktion.nummer].stelle);
                    }

                }
            }

        }

    }

    /**
     * The locals X0 and Y0 hide the static picture centre; here they hold the helper's origin, so
     * everything below measures from Geopro.hilfe[0], not from the picture centre.
     */
    void hilfslinienFangen(int X, int Y) {
        // Fange Transporteur und Magnetlinie

        double
        R, D, X0, Y0, mR, w, W ;
        Vektor2D M;

        if(Geopro.dimension == 2 && Geopro.hilfslinien > 0) {
            X0 = Geopro.hilfe[0].x;
            Y0 = Geopro.hilfe[0].y;
            W = 180 / Math.PI * Math.atan2(Y0 - Y, X - X0);
            if(W < 0) {
                W += 360;
            }
            R = Geopro.hilfeR;
            D = R / 6;
            w = (W - Geopro.hilfeW) * Math.PI / 180;
            mR = Math.sqrt((X - X0) * (X - X0) + (Y - Y0) * (Y - Y0));
            // M is the mouse in the helper's own frame, turned by hilfeW. Screen Y grows downward,
            // so the angle uses Y0 - Y and M.y is negated back. W is kept in [0, 360) degrees.
            M  = new Vektor2D(mR * Math.cos(w), - mR * Math.sin(w));
            if(Geopro.hilfslinien == 1) {
                if(mR < 0.75 * R && M.y < 0) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 7;
                    cursor(2);
                    infoText(7);
                } else if(M.x > - R && M.x < R && M.y > 0 && M.y < D) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 8;
                    cursor(2);
                    infoText(8);
                }
            }
            // Read as hilfslinien == 2 || (hilfslinien == 1 && mitmag). This test runs after the
            // protractor tests, so a hit on the magnet line overwrites stelle with 9. magnetFang
            // is only reset when this block runs.
            if(Geopro.hilfslinien == 2 || Geopro.hilfslinien == 1 && Geopro.magnetFenster.mitmag) {
                // The magnet band runs from -2R to 3R along the line and 2 px to each side. With R
                // = 120 the protractor's sliding strip is D = R / 6 = 20 px deep.
                if(M.x > - 2 * R && M.x < 3 * R && M.y > - 2 && M.y < 2) {
                    cursor(2);
                    infoText(6);
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 9;
                    magnetFang = true;
                } else {
                    magnetFang = false;
                }
            }
        }
    }

    void bildFangen(int X, int Y) {

        int W, H, L, R, O, U;
        double s, z;
        BufferedImage bf;

        // Bild verschieben oder zoomen

        if(Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.mitBild && Geopro.konstruktion[Konstruktion.nummer].hatBild) {
            bf = Geopro.konstruktion[Konstruktion.nummer].bild;
            if (bf != null) {
                W = Geopro.konstruktion[Konstruktion.nummer].bildWinkel;
                z = Geopro.zoom;
                s = Geopro.konstruktion[Konstruktion.nummer].bildSkala;
                // W first holds the picture angle and is then reused as the width. For angles that
                // aren't multiples of 180, width and height swap. Example: an 800x600 image with z
                // = s = 1, both factors 1 and angle 90 gives W = 600, H = 800.
                if(W % 180 == 0) {
                    W = (int)(bf.getWidth() * z * s / Geopro.xFaktor); // Bildbreite Pixel
                    H = (int)(bf.getHeight() * z * s / Geopro.yFaktor); // Bildhöhe
                } else {
                    W = (int)(bf.getHeight() * z * s / Geopro.xFaktor); // Bildbreite Pixel
                    H = (int)(bf.getWidth() * z * s / Geopro.yFaktor); // Bildhöhe
                }
                L = X0 - W / 2 + (int)(Geopro.konstruktion[Konstruktion.nummer].bildDx * z);
                O = Y0 - H / 2 + (int)(Geopro.konstruktion[Konstruktion.nummer].bildDy * z);
                R = L + W;
                U = O + H;
                int r = 5;
                boolean
                rechtsunten = X > R - 2 * r && X < R && Y > U - 2 * r && Y < U,
                              innen       = X > L && X < R && Y > O && Y < U;
                // The 10x10 zoom handle lies inside the picture, so it must be tested before the
                // move area.
                if (rechtsunten) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 15;
                    cursor(2);
                    infoText(15);
                } else if (innen) {
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 14;
                    cursor(2);
                    infoText(14);
                }
            }
        }
    }

    void bereichFangen(int X, int Y) {
        // Fange Druckbereich und Achse

        int s = 6;
        double l, o, b, h;

        // The info line is cleared first, so it stays empty when nothing is caught.
        infoText(0);
        if(Geopro.mitBereich) {
            l = Geopro.konstruktion[Konstruktion.nummer].links;
            o = Geopro.konstruktion[Konstruktion.nummer].oben;
            b = Geopro.konstruktion[Konstruktion.nummer].breite;
            h = Geopro.konstruktion[Konstruktion.nummer].hoehe;

            if (X >= l && X <= l + b && Y >= o && Y <= o + h) {
                // Corners come before edge midpoints, so overlapping handles resolve to a corner.
                // s / 2 is integer division (3). N and W both give stelle 0.
                if (X <= l + s && Y <= o + s) { // NW
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 1;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b - s && Y >= o + h - s) { // SO
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 2;
                    cursor(2);
                    infoText(1);
                } else if (X <= l + s && Y >= o + h - s) { // SW
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 3;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b - s && Y <= o + s) {  // NO
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 4;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b / 2. - s / 2 && X <= l + b / 2. + s / 2 &&
                           Y <= o + s   // N
                           || X < l + s && Y > o + h / 2. - s / 2 && Y < o + h / 2. + s / 2) {// W
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 0;
                    cursor(2);
                    infoText(1);
                } else if (X >= l + b / 2. - s / 2 && X <= l + b / 2. + s / 2 &&
                           Y >= o + h - s) {  // S
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 5;
                    cursor(2);
                    infoText(1);
                } else if (X > l + b - s && Y > o + h / 2. - s / 2 && Y < o + h / 2. + s / 2) {  // O
                    Geopro.konstruktion[Konstruktion.nummer].stelle = 6;
                    cursor(2);
                    infoText(1);
                } else {
                    // Axis names are only tested when the mouse is inside the area but on no
                    // handle.
                    achsenschriftFangen(X, Y);
                }
            }
        }

    }


    void auffrischen() {
        // Zeichentafel neu darstellen

        repaint();

    }

    String namenEingabe() {
        String ein;

        ein = Attribute.nameEingabe.getText();
        // An empty name becomes "_".
        if (ein.length() == 0){
            ein = "_";
        }

        return ein;
    }

    static void eingabeLeeren() {
        // In demo mode the name field is left untouched.
        if (!Geopro.demo) {
            Attribute.nameEingabe.requestFocus();
            Attribute.nameEingabe.setText("");
        }
    }

    void hilfsPunkt(int X, int Y) {
        // Punkt[max-1] erhält die Koordinaten des gefangenen Punktes bzw.
        // des Mauspunktes in der xOy-Ebene

        Vektor2D P;

        if (Punkt.nummer >= 0) {               // gefangener Punkt
            // The scratch point Punkt.max - 1 refers to the same tripel object as the caught
            // point.
            Geopro.punkt[Punkt.max - 1].tripel = Geopro.punkt[Punkt.nummer].tripel;
            Geopro.vorschauPunkt.exi = false;
        } else {        // Kein Punkt gefangen
            P = new Vektor2D(X - X0, Y - Y0);

            Geopro.punkt[Punkt.max - 1].tripel = raumPunkt(P);
            // This sets z on the same object that vorschauPunkt.tripel then refers to.
            Geopro.punkt[Punkt.max - 1].tripel.z = 0;            //  in die xOy-Ebene legen
            Geopro.vorschauPunkt.tripel = Geopro.punkt[Punkt.max - 1].tripel;
            if (Geopro.objektArt > 0) {
                Geopro.vorschauPunkt.exi = true;
            } else {
                Geopro.vorschauPunkt.exi = false;
            }
            // The preview point appears only while a construction mode (objektArt > 0) is active.
            Geopro.vorschauPunkt.typ = 99;
        }

    }

    double neuerRadius(boolean ganz, int i, double X, double Y) {
        double r = 0.;
        Vektor2D P;
        double dX, dY;

        P = rRiss(0, Geopro.punkt[i].tripel);
        dX = (X - P.X) * Geopro.xFaktor;
        dY = (Y - P.Y) * Geopro.yFaktor;

        // Screen offsets are scaled by xFaktor and yFaktor, then divided by faktor into model
        // units. For example, 30 and 40 px with factors 1 and faktor 50 give 50 / 50 = 1.0.
        r = Math.sqrt(dX * dX + dY * dY) / faktor;

        if (ganz) {
            r = Math.round(r);
        } else {
            r = Skalar.runder(r, Geopro.stellen);
        }

        return r;
    }

    double neuerKreisradius3D(boolean ganz, int i, int j, double X, double Y) {

        double r = 0.;
        Vektor2D Q;
        Vektor3D p, q, n, en;
        double d;
        Ebene e;
        Gerade g;
        Punkt s;

        // aktuell() runs before raumPunkt and blickrichtung are used.
        aktuell();

        p  = Geopro.punkt[i].tripel;
        Q = new Vektor2D(X - X0, Y - Y0);
        q = raumPunkt(Q);
        q.z = 0;
        en = Geopro.ebene[j].normale;
        d = Vektor3D.skap(en, p);
        // The plane passes through point i with the normal of plane j. The mouse point in z = 0 is
        // cast along the view direction onto it.
        e = new Ebene(en, d);
        n = Geopro.blickrichtung;
        g = new Gerade(q, n);

        s = new Punkt(e, g, 0);

        if (s.exi) {
            q = s.tripel;
            r = Vektor3D.norm(Vektor3D.weg(p, q));
            if (ganz) {
                r = Math.round(r);
            } else {
                r = Skalar.runder(r, Geopro.stellen);
            }
        } else {
            // Without an intersection, the current line's radius is kept.
            r = Geopro.gerade[Gerade.nummer].radius;
        }
        return r;
    }

    double neuerKugelradius(boolean ganz, int i, double X, double Y) {
        double r = 0.;
        Vektor2D Q;
        Vektor3D p, q, n;
        Ebene e;
        Gerade g;
        Punkt s;

        aktuell();

        p  = Geopro.punkt[i].tripel;
        Q = new Vektor2D(X - X0, Y - Y0);
        q = raumPunkt(Q);
        q.z = 0;
        n = Geopro.blickrichtung;
        // The plane through point i is normal to the view direction.
        e = new Ebene(p, n);
        g = new Gerade(q, n);

        s = new Punkt(e, g, 0);

        if (s.exi) {
            q = s.tripel;
            r = Vektor3D.norm(Vektor3D.weg(p, q));
            if (ganz) {
                r = Math.round(r);
            } else {
                r = Skalar.runder(r, Geopro.stellen);
            }
        } else {
            // Without an intersection, the current plane's radius is kept.
            r = Geopro.ebene[Ebene.nummer].radius;
        }
        return r;
    }

    double neuerWinkel(boolean ganz, int p, double X, double Y) {
        double w = 0.;
        Vektor2D P;
        double dX, dY;

        P = rRiss(0, Geopro.punkt[p].tripel);
        dX = (X - P.X) * Geopro.xFaktor;
        // dY is flipped so that angles run counterclockwise on screen. The result lies in [0, 2π);
        // a mouse straight above the point gives π/2.
        dY = (P.Y - Y) * Geopro.yFaktor;

        w = Math.atan2(dY, dX);

        if (w < 0) {
            w += 2 * Math.PI;
        }
        return w;
    }

	/**
	 * Copies the parameter field into whichever construction mode is active, selected by
	 * Geopro.objektArt and that group's mode number. Each accepted value goes into the preview
	 * object and the matching "akt" default, and Messen.fangzahl is reset to 0. Rejected input
	 * puts the last accepted value back in the field, usually selected so the next keystroke
	 * replaces it.
	 */
	void paraFangen()
	{

		switch(Geopro.objektArt)
		{

			case 1:
			if(Geopro.punktModus==123)
			{
				//langsamer Terme
				String f=Attribute.paraEingabe.getText();
				// Empty input reuses the last accepted term rather than failing.
				if(f.length()==0)f=Geopro.aktLang;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// The text is stored, not the parsed number, so the field's wording is kept as
					// typed.
					Geopro.vorschauPunkt.abTerm=f;
					Geopro.aktLang=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktLang);
					// Selecting 0..100 marks the whole restored text; select clamps the end to the
					// text length.
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.punktModus==124)
			{
				//anfaenge für schritt & winkel
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					Geopro.vorschauPunkt.anTerm=f;
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}

			else if(Geopro.punktModus==140)
			{
				//Teilverhältnis
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=""+Punkt.anzTeilpkte;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// The cast truncates toward zero, so "3.7" becomes 3.
					int anz=(int)a;
					if(anz<=50)
					{
						Punkt.anzTeilpkte=anz;
						Geopro.vorschauPunkt.teilpunkte=anz;
						Messen.fangzahl=0;
					}
					else
					{
						// Above 50 the field shows "2", but Punkt.anzTeilpkte keeps its old value.
						Attribute.paraEingabe.setText("2");
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(""+Punkt.anzTeilpkte);
					Attribute.paraEingabe.select(0,100);
				}
			}
			break;
			case 2:
			if(Geopro.geradenModus==220)
			{
				//radius
				String f=Attribute.paraEingabe.getText();
				// Unlike most modes, an empty radius field has no fallback and sets fangzahl to 1
				// instead.
				if(f.length()>0)
				{
					double a=Skalar.zahl(f);
					if(a!=Geopro.undef)
					{
						// A positive entry keeps its original text. Only a changed value is
						// rewritten, so "-2.5" becomes 2.5 and "0" becomes 1.
						if(a > 0);
						else
						{
							a = Math.abs(a);
							if(a > 0);
							else
							{
								a = 1.0;
							}

							f = Skalar.dezimalZahl(Geopro.exakt, a);
							Attribute.paraEingabe.setText(f);
						}
						Geopro.vorschauGerade.radTerm = f;
						Geopro.aktLang = f;
						Messen.fangzahl = 0;

					}
					else
					{
						Attribute.paraEingabe.setText(Geopro.aktLang);
						Attribute.paraEingabe.select(0, 100);
					}
				}
				else Messen.fangzahl = 1;

// Quotient (double positiv)
			}
			else if(Geopro.dimension==2&&Geopro.geradenModus==225)
			{
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktQuot;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// A ratio within Skalar.klein of 1 becomes 1.1. This test runs before the sign
					// flip and always rewrites the field.
					if(Skalar.klein(a-1.0))a=1.1;
					if(a<0)a=Math.abs(a);
					f=Skalar.dezimalZahl(Geopro.exakt,a);
					Attribute.paraEingabe.setText(f);
					Geopro.vorschauGerade.radTerm=f;
					Geopro.aktQuot=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktQuot);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.geradenModus==227||Geopro.geradenModus==228)
			{
				//Winkel

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// A negative angle is stored by its magnitude, so "-30" becomes 30. Other
					// values keep their typed text.
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauGerade.winkTerm=f;
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.geradenModus==232)
			{
				//Winkel

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauGerade.winkTerm=f;
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}

			else if(Geopro.geradenModus==234)
			{

// Kurve Radius

				String f=Attribute.paraEingabe.getText();
				// Same rule as the radius in mode 220, but only Geopro.aktLang is updated and no
				// preview field is set.
				if(f.length()>0)
				{
					double a=Skalar.zahl(f);
					if(a!=Geopro.undef)
					{
						if(a>0);
						else
						{
							a=Math.abs(a);
							if(a>0);else a=1;
							f=Skalar.dezimalZahl(Geopro.exakt,a);
							Attribute.paraEingabe.setText(f);
						}
						Geopro.aktLang=f;
						Messen.fangzahl=0;
					}
					else
					{
						Attribute.paraEingabe.setText(Geopro.aktLang);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else Messen.fangzahl=1;

			}

			break;
			case 3:
			if(Geopro.vieleckModus==303||Geopro.vieleckModus==306)
			{

//N-eck Eckzahl

 				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=""+Vieleck.aktEcken;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// Truncation means "0.5" gives 0, which is rejected. The field is reset
					// without being selected.
					int ea=(int)a;
					if(ea!=0)
					{
						ea=Math.abs(ea);
						// The sign is dropped and the count capped, so "-120" gives 120 and then
						// 96.
						if(ea>96)ea=96;
						Attribute.paraEingabe.setText(""+ea);
						Geopro.vorschauVieleck.eck=ea;
						Vieleck.aktEcken=ea;
						Messen.fangzahl=0;
					}
					else Attribute.paraEingabe.setText(""+Vieleck.aktEcken);
				}
				else
				{
					Attribute.paraEingabe.setText(""+Vieleck.aktEcken);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.vieleckModus==305)
			{
//Dreieck  abc;phi

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi;
				// Commas, semicolons and spaces all separate tokens, so "3,4,5;30" and "3 4 5 30"
				// read the same.
				StringTokenizer st=new StringTokenizer(f,",; ");
				if(st.countTokens()>=3)
				{
					String a1=st.nextToken();
					String a2=st.nextToken();
					String a3=st.nextToken();
					String a4="0";
					// The angle is optional and defaults to "0". Tokens after the fourth are
					// ignored.
					if(st.hasMoreTokens())a4=st.nextToken();

					double w1=Skalar.zahl(a1);
					double w2=Skalar.zahl(a2);
					double w3=Skalar.zahl(a3);
					double w4=Skalar.zahl(a4);

					if(w1!=Geopro.undef&&
					   w2!=Geopro.undef&&
					   w3!=Geopro.undef&&
					   w4!=Geopro.undef)
					{
						// The strict triangle inequality accepts 3,4,5 but rejects 1,2,3 because
						// 1+2 is not greater than 3.
						if(w1>0&&w2>0&&w3>0&&w1+w2>w3&&w2+w3>w1&&w3+w1>w2)
						{
							Geopro.vorschauVieleck.a=a1;
							Geopro.vorschauVieleck.b=a2;
							Geopro.vorschauVieleck.c=a3;
							Geopro.vorschauVieleck.phi=a4;
							Vieleck.aktAseite=a1;
							Vieleck.aktBseite=a2;
							Vieleck.aktCseite=a3;
							Vieleck.aktPhi=a4;
							Messen.fangzahl=0;
						}
						else
						{
							// A failed shape check restores the text without selecting it, unlike
							// an unparsable entry.
							Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						}
					}
					else
					{
						Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
					Attribute.paraEingabe.select(0,100);
				}
			}

			else if(Geopro.vieleckModus==308)
			{
//linsenwinkel

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi;
				StringTokenizer st=new StringTokenizer(f,",; ");
				if(st.countTokens()>=3)
				{
					String a1=st.nextToken();
					String a2=st.nextToken();
					String a3=st.nextToken();
					String a4="0";
					if(st.hasMoreTokens())a4=st.nextToken();

					double w1=Skalar.zahl(a1);
					double w2=Skalar.zahl(a2);
					double w3=Skalar.zahl(a3);
					double w4=Skalar.zahl(a4);

					if(w1!=Geopro.undef&&
					   w2!=Geopro.undef&&
					   w3!=Geopro.undef&&
					   w4!=Geopro.undef)
					{
						// Only the two lengths must be positive; psi and phi take any defined
						// value.
						if(w1>0&&w3>0)
						{
							Geopro.vorschauVieleck.a=a1;
							Geopro.vorschauVieleck.psi=a2;
							Geopro.vorschauVieleck.c=a3;
							Geopro.vorschauVieleck.phi=a4;
							Vieleck.aktAseite=a1;
							Vieleck.aktPsi=a2;
							Vieleck.aktCseite=a3;
							Vieleck.aktPhi=a4;
							Messen.fangzahl=0;
						}
						else
						{
							Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						}
					}
					else
					{
						Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi);
					Attribute.paraEingabe.select(0,100);
				}

			}

			break;
			case 4:
			if(Geopro.ebenenModus==420)
			{
				//radius
				String f=Attribute.paraEingabe.getText();
				if(f.length()>0)
				{
					double a=Skalar.zahl(f);
					if(a!=Geopro.undef)
					{
						if(a>0);
						else
						{
							a=Math.abs(a);
							if(a>0);
							else a=1;

							f=Skalar.dezimalZahl(Geopro.exakt,a);
							Attribute.paraEingabe.setText(f);
						}
						Geopro.vorschauEbene.radTerm=f;
						Geopro.aktLang=f;
						Messen.fangzahl=0;

					}
					else
					{
						Attribute.paraEingabe.setText(Geopro.aktLang);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else Messen.fangzahl=1;
			}
			break;

			case 5:

			if(Geopro.koerperModus==500)
			{
				// Quader Seite

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Koerper.aktSeite;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauKoerper.seite=f;
					Koerper.aktSeite=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Koerper.aktSeite);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.koerperModus==508||Geopro.koerperModus==509||
			        Geopro.koerperModus==510||Geopro.koerperModus==511||Geopro.koerperModus==512)
			{

				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Koerper.aktHalb;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					Geopro.vorschauKoerper.halb=f;
					Koerper.aktHalb=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Koerper.aktHalb);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.koerperModus==501)
			{
				//Quaderseiten
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite;
				StringTokenizer st=new StringTokenizer(f,",; ");
				// Exactly three tokens are required, so a fourth value rejects the whole entry.
				if(st.countTokens()==3)
				{

					String a1=st.nextToken();
					String a2=st.nextToken();
					String a3=st.nextToken();

					double w1=Skalar.zahl(a1);
					double w2=Skalar.zahl(a2);
					double w3=Skalar.zahl(a3);

					if(w1!=Geopro.undef&&
					   w2!=Geopro.undef&&
					   w3!=Geopro.undef)
					{
						if(w1>0&&w2>0&&w3>0)
						{
							Geopro.vorschauKoerper.xSeite=a1;
							Geopro.vorschauKoerper.ySeite=a2;
							Geopro.vorschauKoerper.zSeite=a3;
							Koerper.aktXseite=a1;
							Koerper.aktYseite=a2;
							Koerper.aktZseite=a3;
							Messen.fangzahl=0;
						}
						else
						{
							Attribute.paraEingabe.setText(Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite);
						}
					}
					else
					{
						Attribute.paraEingabe.setText(Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite);
						Attribute.paraEingabe.select(0,100);
					}
				}
				else
				{
					Attribute.paraEingabe.setText(Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite);
					Attribute.paraEingabe.select(0,100);
				}

			}


			break;

			case 7:
			if(Geopro.abbildModus==701)
			{
				//Drehwinkel
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Geopro.aktWink;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					// Any defined value is accepted unchanged, including negatives and zero. No
					// preview field is set.
					Geopro.aktWink=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Geopro.aktWink);
					Attribute.paraEingabe.select(0,100);
				}
			}
			else if(Geopro.abbildModus==705)
			{
				//Streckfaktor
				String f=Attribute.paraEingabe.getText();
				if(f.length()==0)f=Abbild.aktStrecker;
				double a=Skalar.zahl(f);
				if(a!=Geopro.undef)
				{
					Abbild.aktStrecker=f;
					Messen.fangzahl=0;
				}
				else
				{
					Attribute.paraEingabe.setText(Abbild.aktStrecker);
					Attribute.paraEingabe.select(0,100);
				}

			}

			break;

			case 8:
			if(Geopro.markenModus==806)
			{
				String f=Attribute.paraEingabe.getText();
				// Marke.aktRad is a number, so the empty-field default is formatted from it.
				if(f.length()==0)f=Skalar.dezimalZahl(Geopro.exakt,Marke.aktRad);
				double a=Skalar.zahl(f);
				if(a==Geopro.undef)
				{
					// On bad input the preview is reset to the stored radius, not only the text
					// field.
					Geopro.vorschauMarke.rad=Marke.aktRad;
					Attribute.paraEingabe.setText(Skalar.dezimalZahl(Geopro.exakt,Marke.aktRad));
					Attribute.paraEingabe.select(0,100);
				}
				else
				{
					if(a<0)
					{
						a=Math.abs(a);
						f=Skalar.dezimalZahl(Geopro.exakt,a);
						Attribute.paraEingabe.setText(f);
					}
					// This mode stores the parsed magnitude as a double, not the entered text.
					Geopro.vorschauMarke.rad=a;
					Marke.aktRad=a;
					Messen.fangzahl=0;
				}
			}
			break;
		}

	}

  // neue Geraden/Ebenen/... als Vorschau zeigen
  void neueObjekteZeigen(int X, int Y, boolean shift, boolean alt)
  {
    // Cleared first and set again only by a branch whose capture conditions hold. With objektArt 0
    // or below, or with no match, it stays false.
    Geopro.opAktiv = false;
    if (Geopro.objektArt > 0)
    {
      // Every branch below reads Punkt.max-1 and the capture lists and counts, so these two calls
      // come before the switch.
      hilfsPunkt(X,Y);
      paraFangen();
      
      switch (Geopro.objektArt)
      // Punkte
      {
      case 1:
        // Needs exactly one captured point and no captured line or plane. Modes up to 104, and
        // mode 139, get no preview.
        if (Geopro.punktModus>104 && Geopro.punktModus!=139 &&
                  Punkt.fangzahl==1 && Gerade.fangzahl==0 && Ebene.fangzahl==0)
          {
            Geopro.opAktiv = true;
            Geopro.vorschauPunkt.exi = true;
            Geopro.vorschauPunkt.typ = Geopro.punktModus;
            // Earlier picks sit at higher fangliste indices: her1 takes the highest, fangliste[2]
            // the slot before last, and Punkt.max-1 always the last. && binds tighter than ||, so
            // mode 124 takes three points only in 3D.
            if (Geopro.punktModus==112 || Geopro.dimension==3 && Geopro.punktModus==124)
            {
              Geopro.vorschauPunkt.her1 = Punkt.fangliste[3];
              Geopro.vorschauPunkt.her2 = Punkt.fangliste[2];
              Geopro.vorschauPunkt.her3 = Punkt.max-1;
            }
            else if (Geopro.punktModus==114)
            {
              Geopro.vorschauPunkt.her1 = Punkt.fangliste[5];
              Geopro.vorschauPunkt.her2 = Punkt.fangliste[4];
              Geopro.vorschauPunkt.her3 = Punkt.fangliste[3];
              Geopro.vorschauPunkt.her4 = Punkt.fangliste[2];
              Geopro.vorschauPunkt.her5 = Punkt.max-1;
            }
            else if (Geopro.punktModus==115 || Geopro.punktModus==122)
            {
              Geopro.vorschauPunkt.her1 = Punkt.max-1;
              Geopro.vorschauPunkt.her2 = Gerade.fangliste[1];
            }
            else if (Geopro.dimension==3 && Geopro.punktModus==117)
            {
              Geopro.vorschauPunkt.her1 = Punkt.max-1;
              Geopro.vorschauPunkt.her2 = Ebene.fangliste[1];
            }
            else if (Geopro.punktModus==126 || Geopro.dimension==2 && Geopro.punktModus==125)
              Geopro.vorschauPunkt.her1 = Punkt.max-1;
            else
            {
              // This default covers every remaining mode, including 124 and 117 in 2D and 125
              // in 3D: one earlier point plus Punkt.max-1.
              Geopro.vorschauPunkt.her1 = Punkt.fangliste[2];
              Geopro.vorschauPunkt.her2 = Punkt.max-1;
            }
            // The references must be set before neueWerte runs. Name and style are copied
            // afterwards.
            Geopro.vorschauPunkt.neueWerte();
            Geopro.vorschauPunkt.gefangen = true;
            Geopro.vorschauPunkt.name = Attribute.nameEingabe.getText();
            Geopro.vorschauPunkt.farbe = Geopro.aktRand;
            Geopro.vorschauPunkt.stil = Geopro.aktStil;
            Geopro.vorschauPunkt.layer = Geopro.aktLayer;
          }
        break;
      // Geraden
      case 2:
        Geopro.vorschauGerade.zug = false;
        // Number of points still free. For example, maxPunkte 5 with fangzahl 2 gives 3.
        Gerade.vielePunkte = Gerade.maxPunkte - Punkt.fangzahl;
        // && binds tighter than ||. Mode 238 may start with several captured points as long as
        // vielePunkte is at least 1; every other mode needs exactly one.
        if (Geopro.geradenModus>0 && Messen.fangzahl==0 &&
            (Punkt.fangzahl==1 || Geopro.geradenModus==238 && Gerade.vielePunkte>=1) &&
                Gerade.fangzahl==0 && Ebene.fangzahl==0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauGerade.typ = Geopro.geradenModus;
          // Modes 234 and 217 keep exi false, so the neueWerte call at the end is skipped for
          // them. The 234 arc is built in a later branch, which needs no captured point.
          if (Geopro.vorschauGerade.typ==234)
          {
            Geopro.vorschauGerade.wink = 0;
            Geopro.vorschauGerade.exi = false;
          }
          else if (Geopro.vorschauGerade.typ==217)
            Geopro.vorschauGerade.exi = false;
          else
            Geopro.vorschauGerade.exi = true;
          // A point plus a captured line, or a captured plane for mode 210.
          if ((Geopro.geradenModus==204 || Geopro.geradenModus==205 || Geopro.geradenModus==210))
          {
            if (Geopro.geradenModus==210)
              Geopro.vorschauGerade.her2 = Ebene.fangliste[1];
            else
              Geopro.vorschauGerade.her2 = Gerade.fangliste[1];
            Geopro.vorschauGerade.her1 = Punkt.max-1;
          }
          else if (Geopro.geradenModus<204)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her2 = Punkt.max-1;
          }
          else if (Geopro.geradenModus==206)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
            Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her3 = Punkt.max-1;
          }
          else if ((Geopro.geradenModus==214 || Geopro.geradenModus==215))
          {
            if (Geopro.dimension==2)
              Geopro.vorschauGerade.her1 = Punkt.max-1;
          }
          else if (Geopro.geradenModus == 238)
          {
            // Copies the earlier picks in reverse. With maxPunkte 5 and vielePunkte 3,
            // herliste[0..2] get fangliste[5], [4], [3] and herliste[3] gets Punkt.max-1, so
            // anzahl is 4.
            for (int i = 0; i < Gerade.vielePunkte; i++)
              Geopro.vorschauGerade.herliste[i] = Punkt.fangliste[Gerade.maxPunkte-i];
            Geopro.vorschauGerade.anzahl = Gerade.vielePunkte + 1;
            Geopro.vorschauGerade.herliste[Gerade.vielePunkte] = Punkt.max-1;
            Geopro.vorschauGerade.ops = Attribute.regressWahl.getSelectedIndex();
            Geopro.vorschauGerade.neueWerte();
          }
          else if ((Geopro.geradenModus==222 || Geopro.geradenModus==223 || Geopro.geradenModus==224 || Geopro.geradenModus==221))
          {
            // Without braces, the first else belongs to the dimension test and the second to the
            // 221 test. So 221 uses two points in 2D and three in 3D, while 222 to 224 always use
            // three.
            if (Geopro.geradenModus==221)
              if (Geopro.dimension==2)
              {
                Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
                Geopro.vorschauGerade.her2 = Punkt.max-1;
              }
              else
              {
                Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
                Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
                Geopro.vorschauGerade.her3 = Punkt.max-1;
              }
            else
            {
              Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
              Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
              Geopro.vorschauGerade.her3 = Punkt.max-1;
            }
          }
          else if (Geopro.dimension==2 && Geopro.geradenModus==225)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her2 = Punkt.max-1;
            Geopro.vorschauGerade.radTerm = Geopro.aktQuot;
          }
          else if (Geopro.geradenModus==230 || Geopro.geradenModus==231)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[3];
            Geopro.vorschauGerade.her2 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her3 = Punkt.max-1;
            // Shift sets uhrzeiger to 1, otherwise 0. It is recomputed on every call, so releasing
            // shift flips it back.
            if (shift)
              Geopro.vorschauGerade.uhrzeiger = 1;
            else
              Geopro.vorschauGerade.uhrzeiger = 0;
          }
          else if (Geopro.geradenModus>=232 || Geopro.geradenModus==233)
          {
            Geopro.vorschauGerade.her1 = Punkt.fangliste[2];
            Geopro.vorschauGerade.her2 = Punkt.max-1;
            if (shift)
              Geopro.vorschauGerade.uhrzeiger = 1;
            else
              Geopro.vorschauGerade.uhrzeiger = 0;
          }
          else if (Geopro.geradenModus==220)
          {
            // In 3D the circle also needs the captured plane. The radius comes from the aktLang
            // term.
            if (Geopro.dimension==3)
              Geopro.vorschauGerade.her2 = Ebene.fangliste[1];
            Geopro.vorschauGerade.her1 = Punkt.max-1;
            Geopro.vorschauGerade.radTerm = Geopro.aktLang;
          }
          if (Geopro.vorschauGerade.exi)
            Geopro.vorschauGerade.neueWerte();
        }
        else if (Geopro.geradenModus == 220 && Messen.fangzahl == 1 && Punkt.fangzahl==0 && Ebene.fangzahl == 0)
        {
          // Circle whose radius follows the cursor. It is taken when one measure and no point are
          // captured, with the centre at Punkt.fangliste[1]. The computed radius is stored as a
          // term string via "" + value.
          Geopro.vorschauGerade.exi = true;
          Geopro.vorschauGerade.typ = Geopro.geradenModus;
          Geopro.vorschauGerade.art = 4;
          Geopro.vorschauGerade.zug = true;
          Geopro.vorschauGerade.her1 = Punkt.fangliste[1];
          if (Geopro.dimension == 2)
            Geopro.vorschauGerade.radTerm = "" + neuerRadius(shift,Punkt.fangliste[1],X,Y);
          else
          {
            Geopro.vorschauGerade.her2 = Ebene.fangliste[1];
            Geopro.vorschauGerade.radTerm = "" + neuerKreisradius3D(shift,Punkt.fangliste[1],Ebene.fangliste[1],X,Y);
          }
          if (Geopro.vorschauGerade.exi)
            Geopro.vorschauGerade.neueWerte();
        }
        else if (Geopro.geradenModus == 234 && Punkt.fangzahl==0)
        {
          // The arc preview has two stages. With bogenKlicks 0, the centre and start angle follow
          // the cursor. With 1, radius and start angle come from klickRadius/klickWinkel and only
          // the sweep follows.
          if (Geopro.vorschauGerade.bogenKlicks == 0)
          {
            Geopro.vorschauGerade.typ = Geopro.geradenModus;
            Geopro.vorschauGerade.art = 6;
            Geopro.vorschauGerade.her1 = Punkt.fangliste[1];
            Geopro.vorschauGerade.wink = 0;
            // Holding alt, or having no measure captured, uses the aktLang term. With exactly one
            // measure captured, the radius comes from the cursor.
            if (Messen.fangzahl == 0 ||  alt)
              Geopro.vorschauGerade.radTerm = Geopro.aktLang;
            else if (Messen.fangzahl == 1)
              Geopro.vorschauGerade.radTerm = "" + neuerRadius(shift,Punkt.fangliste[1],X,Y);
            Geopro.vorschauGerade.von = neuerWinkel(false,Punkt.fangliste[1],X,Y);
          }
          else if (Geopro.vorschauGerade.bogenKlicks == 1)
          {
            Geopro.vorschauGerade.radius = klickRadius;
            Geopro.vorschauGerade.von = klickWinkel;
            bogenWinkel(X, Y);
            Geopro.vorschauGerade.wink = winkel;
          }
          Geopro.vorschauGerade.exi = true;
          Geopro.vorschauGerade.neueWerte();
        }
        // These style fields are set on every pass, even when no branch above ran.
        Geopro.vorschauGerade.name = Attribute.nameEingabe.getText();
        // Packed colour: fill times 100 plus edge. For example, aktFlaeche 3 and aktRand 7 give
        // 307. The two parts stay separable only while aktRand is below 100.
        Geopro.vorschauGerade.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
        Geopro.vorschauGerade.dicke = Geopro.aktDicke;
        // Same packing for the line style: aktStrich 2 with aktPfeil 1 gives 12.
        Geopro.vorschauGerade.strich = Geopro.aktStrich + 10*Geopro.aktPfeil;
        Geopro.vorschauGerade.voll = Geopro.aktVoll;
        Geopro.vorschauGerade.layer = Geopro.aktLayer;
        break;
      // Vielecke
      case 3:
        // Free corners. For example, maxEcken 6 with fangzahl 2 gives 4.
        Vieleck.vieleEcken = Vieleck.maxEcken - Punkt.fangzahl;
        // && binds tighter than ||, so the vieleEcken test applies to mode 307 only. Mode 302
        // passes with any point count.
        if (Geopro.vieleckModus>0 &&
            (Punkt.fangzahl==1 || Geopro.vieleckModus==302 || Geopro.vieleckModus==307 && Vieleck.vieleEcken>=1))
        {
          Geopro.opAktiv = true;
          Geopro.vorschauVieleck.exi = true;
          Geopro.vorschauVieleck.typ = Geopro.vieleckModus;
          if (Geopro.vieleckModus==305 || Geopro.vieleckModus==308)
            Geopro.vorschauVieleck.herliste[0] = Punkt.max-1;
          else if (Geopro.vieleckModus<302)
          {
            Geopro.vorschauVieleck.herliste[0] = Punkt.fangliste[3];
            Geopro.vorschauVieleck.herliste[1] = Punkt.fangliste[2];
            Geopro.vorschauVieleck.herliste[2] = Punkt.max-1;
          }
          else if (Geopro.vieleckModus==302 || Geopro.vieleckModus==307)
          {
            // Same reversed copy as for lines. eck counts the copied slots plus the final
            // Punkt.max-1.
            for (int i = 0; i < Vieleck.vieleEcken; i++)
              Geopro.vorschauVieleck.herliste[i] = Punkt.fangliste[Vieleck.maxEcken-i];
            Geopro.vorschauVieleck.eck = Vieleck.vieleEcken + 1;
            Geopro.vorschauVieleck.herliste[Vieleck.vieleEcken] = Punkt.max-1;
          }
          else if (Geopro.vieleckModus==303 || Geopro.vieleckModus==306)
          {
            if (Geopro.dimension == 2)
            {
              Geopro.vorschauVieleck.herliste[0] = Punkt.fangliste[2];
              Geopro.vorschauVieleck.herliste[1] = Punkt.max-1;
            }
            else
            {
              Geopro.vorschauVieleck.herliste[0] = Punkt.fangliste[3];
              Geopro.vorschauVieleck.herliste[1] = Punkt.fangliste[2];
              Geopro.vorschauVieleck.herliste[2] = Punkt.max-1;
            }
          }
          // Unlike lines and planes, polygon style is set only when a preview was built.
          Geopro.vorschauVieleck.neueWerte();
          Geopro.vorschauVieleck.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauVieleck.dicke = Geopro.aktDicke;
          Geopro.vorschauVieleck.strich = Geopro.aktStrich;
          Geopro.vorschauVieleck.voll = Geopro.aktVoll;
          Geopro.vorschauVieleck.layer = Geopro.aktLayer;
          Geopro.vorschauVieleck.name = Attribute.nameEingabe.getText();
        }
        break;
      // Ebenen
      case 4:
        // Plane previews need exactly one captured point and no captured measure, line or plane.
        if (Geopro.ebenenModus > 0 && Messen.fangzahl == 0
            && Punkt.fangzahl == 1 && Gerade.fangzahl == 0 && Ebene.fangzahl == 0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauEbene.exi = true;
          Geopro.vorschauEbene.typ = Geopro.ebenenModus;
          if (Geopro.ebenenModus == 400)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[3];
            Geopro.vorschauEbene.her2 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her3 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==401)
          {
            Geopro.vorschauEbene.her2 = Gerade.fangliste[1];
            Geopro.vorschauEbene.her1 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==403)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her2 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==404)
          {
            Geopro.vorschauEbene.her2 = Ebene.fangliste[1];
            Geopro.vorschauEbene.her1 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==405)
          {
            Geopro.vorschauEbene.her2 = Gerade.fangliste[1];
            Geopro.vorschauEbene.her1 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==421)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her2 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==422)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[4];
            Geopro.vorschauEbene.her2 = Punkt.fangliste[3];
            Geopro.vorschauEbene.her3 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her4 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==423 || Geopro.ebenenModus==424)
          {
            Geopro.vorschauEbene.her1 = Punkt.fangliste[3];
            Geopro.vorschauEbene.her2 = Punkt.fangliste[2];
            Geopro.vorschauEbene.her3 = Punkt.max-1;
          }
          else if (Geopro.ebenenModus==420)
          {
            Geopro.vorschauEbene.her1 = Punkt.max-1;
            // Sphere with a fixed radius, evaluated from the aktRadius term.
            Geopro.vorschauEbene.radius = Skalar.termwert(Ebene.aktRadius);
          }
          Geopro.vorschauEbene.neueWerte();
        }
        else if (Geopro.ebenenModus==420 && Messen.fangzahl == 1 && Punkt.fangzahl==0)
        {
          // Sphere whose radius follows the cursor. It is taken when one measure and no point are
          // captured, with the centre at Punkt.fangliste[1].
          Geopro.vorschauEbene.exi = true;
          Geopro.vorschauEbene.typ = Geopro.ebenenModus;
          Geopro.vorschauEbene.art = 1;
          Geopro.vorschauEbene.her1 = Punkt.fangliste[1];
          Geopro.vorschauEbene.neueWerte(neuerKugelradius(false,Punkt.fangliste[1],X,Y));
          Geopro.vorschauEbene.name = Attribute.nameEingabe.getText();
        }
        // Set on every pass, as for lines.
        Geopro.vorschauEbene.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
        Geopro.vorschauEbene.dicke = Geopro.aktDicke;
        Geopro.vorschauEbene.strich = Geopro.aktStrich;
        Geopro.vorschauEbene.voll = Geopro.aktVoll;
        Geopro.vorschauEbene.layer = Geopro.aktLayer;
        break;
      // Körper
      case 5:
        // Solids need exactly one captured point and no captured polygon.
        if (Geopro.koerperModus>0 &&
            Vieleck.fangzahl==0 && Punkt.fangzahl==1)
          {
            Geopro.opAktiv = true;
            Geopro.vorschauKoerper.exi = true;
            Geopro.vorschauKoerper.typ = Geopro.koerperModus;
            if (Geopro.koerperModus==500 || Geopro.koerperModus==508 || Geopro.koerperModus==509 || Geopro.koerperModus==510 || Geopro.koerperModus==511 || Geopro.koerperModus==512 || Geopro.koerperModus==501)
              Geopro.vorschauKoerper.herliste[0] = Punkt.max-1;
            else if (Geopro.koerperModus==502 || Geopro.koerperModus==503 || Geopro.koerperModus==504 || Geopro.koerperModus==505)
            {
              Geopro.vorschauKoerper.herliste[0] = Punkt.fangliste[4];
              Geopro.vorschauKoerper.herliste[1] = Punkt.fangliste[3];
              Geopro.vorschauKoerper.herliste[2] = Punkt.fangliste[2];
              Geopro.vorschauKoerper.herliste[3] = Punkt.max-1;
            }
            else if (Geopro.koerperModus==506 || Geopro.koerperModus==507)
            {
              // Polygon-based solids keep the polygon in slot 1 and the point in slot 0.
              Geopro.vorschauKoerper.herliste[1] = Vieleck.fangliste[1];
              Geopro.vorschauKoerper.herliste[0] = Punkt.max-1;
              }
           Geopro.vorschauKoerper.neueWerte();
           Geopro.vorschauKoerper.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
           Geopro.vorschauKoerper.dicke = Geopro.aktDicke;
           Geopro.vorschauKoerper.strich = Geopro.aktStrich;
           Geopro.vorschauKoerper.voll = Geopro.aktVoll;
           Geopro.vorschauKoerper.layer = Geopro.aktLayer;
          }
        break;
      // Messen
      case 6:
        if (Geopro.messModus > 0 && Geopro.messModus != 606
            && Punkt.fangzahl == 1 && Gerade.fangzahl == 0 && Ebene.fangzahl == 0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauMessen.exi = true;
          Geopro.vorschauMessen.typ = Geopro.messModus;
          Geopro.vorschauMessen.name = Attribute.nameEingabe.getText();
          Geopro.vorschauMessen.option = 0;
          Geopro.vorschauMessen.option = Attribute.optWahl.getSelectedIndex();
          boolean rand = Attribute.rand.isSelected();
          int s = 0;
          // The rand checkbox adds 10 to schrift, the same border offset used for marks.
          if (rand) { s = 10; }
          Geopro.vorschauMessen.schrift = s;
          if (Geopro.messModus == 600)
          {
            Geopro.vorschauMessen.her1 = Punkt.fangliste[2];
            Geopro.vorschauMessen.her2 = Punkt.max-1;
          }
          else if (Geopro.messModus == 614)
          {
            Geopro.vorschauMessen.her2 = Punkt.fangliste[2];
            // A point number of 0 or more takes precedence over Punkt.max-1 as the first
            // reference.
            if (Punkt.nummer >= 0)
              Geopro.vorschauMessen.her1 = Punkt.nummer;
            else
              Geopro.vorschauMessen.her1 = Punkt.max-1;
          }
          else if (Geopro.messModus == 601 || Geopro.messModus == 606)
          {
            Geopro.vorschauMessen.her2 = Gerade.fangliste[1];
            if (Punkt.nummer >= 0)
              Geopro.vorschauMessen.her1 = Punkt.nummer;
            else
              Geopro.vorschauMessen.her1 = Punkt.max-1;
          }
          else if (Geopro.messModus == 603)
          {
            Geopro.vorschauMessen.her2 = Ebene.fangliste[1];
            Geopro.vorschauMessen.her1 = Punkt.max-1;
          }
          else if (Geopro.messModus == 604)
          {
            Geopro.vorschauMessen.her1 = Punkt.fangliste[3];
            Geopro.vorschauMessen.her2 = Punkt.fangliste[2];
            Geopro.vorschauMessen.her3 = Punkt.max-1;
          }
          Geopro.vorschauMessen.neueWerte();
          Geopro.vorschauMessen.option("");
          Geopro.vorschauMessen.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauMessen.voll = Geopro.aktVoll;
          Geopro.vorschauMessen.layer = Geopro.aktLayer;
        }
        break;
      // Abbilden
      case 7:
        if (Geopro.abbildModus > 0 && Punkt.fangzahl == 1
            && Gerade.fangzahl == 0 && Ebene.fangzahl == 0)
        {
          Geopro.opAktiv = true;
          Geopro.vorschauAbbild.typ = Geopro.abbildModus;
          Geopro.vorschauAbbild.layer = Geopro.aktLayer;
          if (Geopro.abbildModus == 700)
          {
            Geopro.vorschauAbbild.exi = true;
            Geopro.vorschauAbbild.her1 = Punkt.fangliste[2];
            Geopro.vorschauAbbild.her2 = Punkt.max-1;
          }
          else if (Geopro.abbildModus == 718)
          {
            Geopro.vorschauAbbild.her1 = Punkt.fangliste[6];
            Geopro.vorschauAbbild.her2 = Punkt.fangliste[5];
            Geopro.vorschauAbbild.her3 = Punkt.fangliste[4];
            Geopro.vorschauAbbild.her4 = Punkt.fangliste[3];
            Geopro.vorschauAbbild.her5 = Punkt.fangliste[2];
            Geopro.vorschauAbbild.her6 = Punkt.max-1;
          }
          Geopro.vorschauAbbild.neueWerte();
          Geopro.vorschauAbbild.farbe = Geopro.aktRand;
        }
        else
          Geopro.vorschauAbbild.exi = false;
        break;
      // Marken
      case 8:
        if (Geopro.markenModus > 0 && Punkt.fangzahl == 1 && Gerade.fangzahl == 0)
        {
          boolean rand;
          Geopro.opAktiv = true;
          Geopro.vorschauMarke.exi = true;
          Geopro.vorschauMarke.typ = Geopro.markenModus;
          Geopro.vorschauMarke.phi = 0;
          if (Geopro.markenModus <= 803 || Geopro.markenModus == 807 || Geopro.markenModus == 808)
          {
            boolean kurs = Attribute.kurs.isSelected();
            boolean fett = Attribute.fett.isSelected();
            rand = Attribute.rand.isSelected();
            int s = 0;
            // Style code: kurs 1, fett 2, both 3, plus 10 with rand. For example, kurs, fett and
            // rand together give 13.
            if (kurs && fett) { s = 3; } else if (kurs) { s = 1; } else if (fett) { s = 2; }
            if (rand) { s = s + 10; }
            int g = 0;
            // The size index is read only for modes up to 801; the other marks keep size 0.
            if (Geopro.markenModus<=801) { g = Attribute.groessenWahl.getSelectedIndex(); }
            Geopro.vorschauMarke.schrift = s;
            Geopro.vorschauMarke.gross = g;
            if (Geopro.markenModus == 808)
            {
              Geopro.vorschauMarke.her1 = Punkt.fangliste[2];
              Geopro.vorschauMarke.her2 = Punkt.max-1;
              Geopro.vorschauMarke.st = 1;
            }
            else
              Geopro.vorschauMarke.her1 = Punkt.max-1;
          }
          else if (Geopro.markenModus == 804 || Geopro.markenModus == 805)
          {
            Geopro.vorschauMarke.her1 = Punkt.fangliste[2];
            Geopro.vorschauMarke.her2 = Punkt.max-1;
          }
          else if (Geopro.markenModus == 806)
          {
            Geopro.vorschauMarke.her1 = Punkt.fangliste[3];
            Geopro.vorschauMarke.her2 = Punkt.fangliste[2];
            Geopro.vorschauMarke.her3 = Punkt.max-1;
            Geopro.vorschauMarke.rad = Marke.aktRad;
          }
          Geopro.vorschauMarke.neueWerte();
          Geopro.vorschauMarke.text = Attribute.nameEingabe.getText();
          Geopro.vorschauMarke.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauMarke.dicke = Geopro.aktDicke;
          Geopro.vorschauMarke.voll = Geopro.aktVoll;
          Geopro.vorschauMarke.art = Geopro.aktWinkel;
          Geopro.vorschauMarke.layer = Geopro.aktLayer;
        }
        break;
      // Ortslinien
      case 9:
        Ortslinie.vielePunkte = Ortslinie.maxPunkte - Punkt.fangzahl;
        // Mode 905 may start with several captured points as long as vielePunkte is at least 2.
        // Other modes from 904 up need exactly one point and no captured line.
        if ((Geopro.ortslinienModus>=904 && Punkt.fangzahl == 1 && Gerade.fangzahl == 0)
            || (Geopro.ortslinienModus==905 && Ortslinie.vielePunkte >= 2))
        {
          Geopro.opAktiv = true;
          Geopro.vorschauOrtslinie.exi = true;
          Geopro.vorschauOrtslinie.typ = Geopro.ortslinienModus;
          if (Geopro.ortslinienModus==904)
          {
            Geopro.vorschauOrtslinie.her1 = Punkt.fangliste[3];
            Geopro.vorschauOrtslinie.her2 = Punkt.fangliste[2];
            Geopro.vorschauOrtslinie.her3 = Punkt.max-1;
            Geopro.vorschauOrtslinie.neueWerte();
          }
          else if (Geopro.ortslinienModus==906)
          {
            Geopro.vorschauOrtslinie.her1 = Punkt.max-1;
            Geopro.vorschauOrtslinie.her2 = Gerade.fangliste[1];
            Geopro.vorschauOrtslinie.neueWerte();
          }
          else if (Geopro.ortslinienModus==905)
          {
            // Reversed copy as for lines. Here anzahl takes the aktFein setting, and the point
            // count goes to eck instead.
            for (int i = 0; i < Ortslinie.vielePunkte; i++)
              Geopro.vorschauOrtslinie.herliste[i] = Punkt.fangliste[Ortslinie.maxPunkte-i];
            Geopro.vorschauOrtslinie.eck = Ortslinie.vielePunkte + 1;
            Geopro.vorschauOrtslinie.anzahl = Geopro.aktFein;
            Geopro.vorschauOrtslinie.herliste[Ortslinie.vielePunkte] = Punkt.max-1;
            Geopro.vorschauOrtslinie.neueWerte();
          }
          Geopro.vorschauOrtslinie.name = Attribute.nameEingabe.getText();
          Geopro.vorschauOrtslinie.farbe = 100*Geopro.aktFlaeche + Geopro.aktRand;
          Geopro.vorschauOrtslinie.dicke = Geopro.aktDicke;
          Geopro.vorschauOrtslinie.strich = Geopro.aktStrich;
          Geopro.vorschauOrtslinie.voll = Geopro.aktVoll;   
          Geopro.vorschauOrtslinie.layer = Geopro.aktLayer;
        }
        break;
      }
    }
  }

/**
 *  Setzt einen festen Punkt
 *  @param t Festpunktart
 *  @param s Eingabestring für den Namen des Punktes
 *  @param i Position des Punktes x Koordinate im Fenster
 *  @param m Position des Punktes y Koordinate im Fenster
 *  @param gr Punktrand Grauton
 */
   void festPunkt(int t,String s,int i,int m,boolean gr)
   { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)                              // wo liegt die Grenze der Projektionsart ?
     { if (kippWinkel>kippWinkel0||Geopro.projektionsArt==2)
        { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
          Vektor2D P=new Vektor2D(i-X0,m-Y0);
          Vektor3D p=raumPunkt(P);
          int f=Geopro.aktRand;
          int s1=Geopro.aktStil;
          int[] lay=new int[5];
          // The layers are copied element by element, so the new point does not share the
          // Geopro.aktLayer array.
          for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
          if (gr) f=0;                                               // Punkträndrage grau ?
          Geopro.punkt[Punkt.nummer]
          =new Punkt(100,s,""+p.x,""+p.y,"0.0",f,s1,lay,0,0);
        }
       else { Punkt.nummer=-1;
              // Punkt.nummer = -1 tells the caller that nothing was created. The outer projection
              // branch does not set it.
              Geopro.infoLeiste.fehlerMeldung("Festpunkt kann nicht gesetzt werden");
            }
     }
    else Geopro.infoLeiste.fehlerMeldung
         ("Ein Festpunkt kann in dieser Projektionsart nicht gesetzt werden");
   }
   
  void basisPunkt(int t,String s,int i,int m,boolean gr)
   { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)                          // wo liegt die Grenze der Projektionsart ?
     { if (kippWinkel>kippWinkel0||Geopro.projektionsArt==2)
        { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
          Vektor2D P=new Vektor2D(i-X0,m-Y0);
          Vektor3D p=raumPunkt(P);
          int f=Geopro.aktRand;
          int s1=Geopro.aktStil;
          int[] lay=new int[5];
          for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
          if (gr) f=0;                                               // Punkträndrage grau ?
          Geopro.punkt[Punkt.nummer]
          =new Punkt(t,s,p.x,p.y,0.0,f,s1,lay,0,0);
        }
       else { Punkt.nummer=-1;
              Geopro.infoLeiste.fehlerMeldung("Basispunkt kann nicht gesetzt werden");
            }
     }
    else Geopro.infoLeiste.fehlerMeldung
         ("Ein Basispunkt kann in dieser Projektionsart nicht gesetzt werden");
   }

 /**
  *  Setzt einen Gleitpunkt.
  *  @param t Punktart
  *  @param s Eingabestring für den Namen des Punktes
  *  @param g Nummer der Geraden
  *  @param i Position des Punktes x Koordinate im Fenster
  *  @param m Position des Punktes y Koordinate im Fenster
  *  @param gr Punktrand Grauton
  */
  void gleitPunkt(int t,String s,int g,int i,int m,boolean gr)
   { if (Geopro.projektionsArt<=Geopro.projektionsNiveau)                             // wo liegt die Grenze der Projektionsart ?
     { Boolean ex=true;
       aktuell();
       Vektor2D P=new Vektor2D(i-X0,m-Y0);
       Vektor3D p=raumPunkt(P);
       // z is cleared first so the point lies in the z=0 plane before it is projected along the
       // view direction.
       p.z=0.0;
       int art=Geopro.gerade[g].art;
       if (art>=4)
        { Vektor3D m1=Geopro.gerade[g].tripel;
          Vektor3D r=Geopro.gerade[g].richtung;
          Vektor3D b=Geopro.blickrichtung;
          Ebene e=new Ebene(m1,r);
          Gerade gb=new Gerade(p,b);
          Punkt s2=new Punkt(e,gb,0);
          if (s2.exi) p=s2.tripel; else ex=false;      // Gleitpunkt neu berechnen, in der
        }                                              // Blickrichtung durch den Bildpunkt
       // When the view line misses the plane, no point is created and no message is shown.
       if (ex)
        { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
          int f=Geopro.aktRand;
          int s1=Geopro.aktStil;
          int[] lay=new int[5];
          for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
          if (gr) f=0;                                               // Punkträndrage grau ?
          Geopro.punkt[Punkt.nummer]
          =new Punkt(t,s,g,p.x,p.y,p.z,f,s1,lay,0,0);
        }
     }
    else Geopro.infoLeiste.fehlerMeldung
         ("Ein Gleitpunkt kann in dieser Projektionsart nicht gesetzt werden.");
   }

 /**
  *  Setzt einen Kantenpunkt.
  *  @param t Punktart
  *  @param s Eingabestring für den Namen des Punktes
  *  @param v Nummer des variablen Objektes
  *  @param k Art der Variablen
  *  @param i Position des Punktes x Koordinate im Fenster
  *  @param m Position des Punktes y Koordinate im Fenster
  *  @param gr Punktrand Grauton
  */
  void kantenPunkt(int t,String s,int v,int k,int i,int m,boolean gr)
   { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
     int f=Geopro.aktRand;
     int s1=Geopro.aktStil;
     int[] lay=new int[5];
     for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
     if (gr) f=0;                                               // Punkträndrage grau ?
     Geopro.punkt[Punkt.nummer]
     =new Punkt(t,s,v,k,(i-X0)/xFaktor,(Y0-m)/yFaktor,0.0,f,s1,lay,0,0);
   }

 /**
  *  Setzt einen Schnittpunkt zweier Geraden.
  *  @param t Punkttyp
  *  @param s Eingabestring für den Punktnamen
  *  @param g1 Nummer der ersten Geraden
  *  @param g2 Nummer der zweiten Geraden
  *  @param i Position des Punktes x Koordinate im Fenster
  *  @param m Position des Punktes y Koordinate im Fenster
  *  @param gr Punktrand Grauton
  */
  void schnittPunkt(int t,String s,int g1,int g2,int i,int m,boolean gr)
   { Punkt.nummer=Geopro.konstruktion[Konstruktion.nummer].punktZahl;
     int f=Geopro.aktRand;
     int s1=Geopro.aktStil;
     int[] lay=new int[5];
     for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
     if (gr) f=0;                                               // Punkträndrage grau ?
     // Only when both lines have art 3 or less is a single intersection stored without comparing
     // candidates.
     if (Geopro.gerade[g1].art<=3&&Geopro.gerade[g2].art<=3)
          Geopro.punkt[Punkt.nummer]=new Punkt(t,s,g1,g2,f,s1,lay,0,0);
     else { Punkt p1=new Punkt(t,s,g1,g2);                       // der näher am Mausklick
            Punkt p2=new Punkt(t+1,s,g1,g2);                     // liegende Schnittpunkt wird gewählt
            Vektor2D P1=rBildPunkt(p1.tripel);
            Vektor2D P2=rBildPunkt(p2.tripel);
            double d1=Math.sqrt((i-P1.x)*(i-P1.x)+(m-P1.y)*(m-P1.y));
            double d2=Math.sqrt((i-P2.x)*(i-P2.x)+(m-P2.y)*(m-P2.y));
            // Ties go to the second candidate (art t+1); both distances are measured in window
            // pixels against the click at (i,m).
            if (d1<d2)
                 Geopro.punkt[Punkt.nummer]
                    =new Punkt(t,s,g1,g2,f,s1,lay,0,0);
            else Geopro.punkt[Punkt.nummer]
                 =new Punkt(t+1,s,g1,g2,f,s1,lay,0,0);
          }
   }

 /**
  *  Neuberechnung eines gleitbasispunktes
  *
  *  @param t Punktart
  *  @param g Nummer der Geraden
  *  @param X Position des Punktes x Koordinate im Fenster
  *  @param Y Position des Punktes y Koordinate im Fenster
  */
  void gleitBasisPunkt(int t,int g,int X,int Y)
   { aktuell();
     Vektor2D P=new Vektor2D(X-X0,Y-Y0);
     Vektor3D p=raumPunkt(P);
     // The existing point at Punkt.nummer is changed in place, and z is forced to 0.0.
     Geopro.punkt[Punkt.nummer].typ=t;
     Geopro.punkt[Punkt.nummer].her1=g;
     Geopro.punkt[Punkt.nummer].neueWerte(p.x,p.y,0.0);
    }

  /**
  *  Neuberechnung eines basisgleitpunktes
  *
  *  @param t Punktart
  *  @param X Position des Punktes x Koordinate im Fenster
  *  @param Y Position des Punktes y Koordinate im Fenster
  */
  void basisGleitPunkt(int t,int X,int Y)
   { Vektor2D P=new Vektor2D(X-X0,Y-Y0);
     Vektor3D p=raumPunkt(P);
     Geopro.punkt[Punkt.nummer].typ=t;
     Geopro.punkt[Punkt.nummer].neueWerte(p.x,p.y,0.0);
    }

 /**
  *  Setzt einen festen Punkt
  *  @param n Nummer des Punktes
  */
  void festPunkt (int n) { Geopro.punkt[n].typ=100;

   // The point is frozen as type 100, with its current coordinates stored as decimal text at
   // Geopro.exakt precision.
   Geopro.punkt[n].xs=Skalar.dezimalZahl(Geopro.exakt,Geopro.punkt[n].tripel.x);
   Geopro.punkt[n].ys=Skalar.dezimalZahl(Geopro.exakt,Geopro.punkt[n].tripel.y);
   Geopro.punkt[n].zs=Skalar.dezimalZahl(Geopro.exakt,Geopro.punkt[n].tripel.z);
   }

 /**
   *  Neuberechnung eines basiskreises mit parameterdefinierten Radius
   *
   *  @param t Kreisart
   *  @param s Kreisname
   *  @param p Zentrumspunkt-Nummer
   *  @param X Maus-x-Koordinate
   *  @param Y Maus-y-Koordinate
   *  @param ganz <code>true</code> - ganzer Kreis
   */
    void basisKreis (int t, String s,int p, int X,int Y, boolean ganz)
    { String rad=Attribute.paraEingabe.getText();
      int f=Geopro.aktRand;
      // For a filled shape, the fill colour is packed into the hundreds. For example, aktRand 3
      // and aktFlaeche 7 give 703.
      if (Geopro.aktVoll>0) f+=100*Geopro.aktFlaeche;
      int d=Geopro.aktDicke;
      int s1=Geopro.aktStrich;
      int v=Geopro.aktVoll;
      int[] lay=new int[5];
      for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
      // A radius typed into the parameter field takes precedence over the mouse position.
      if (rad.length()>0)                                        // Kreisradius gesetzt?
        { Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
          =new Gerade(t,s,p,rad,f,d,s1,v,lay,0,0);
        }
      else { Geopro.aktLang=""+neuerRadius(ganz,p,X,Y);        // Radiusparameter erzeugen
             Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
             =new Gerade(t,s,p,Geopro.aktLang,f,d,s1,v,lay,0,0);
           }
    }

 /**
   *  Neuberechnung eines basis3d-kreises mit parameterdefinierten Radius
   *
   *  @param t Kreisart
   *  @param s Kreisname
   *  @param p Zentrumspunkt-Nummer
   *  @param e Splinenummer
   *  @param X Maus-x-Koordinate
   *  @param Y Maus-y-Koordinate
   *  @param ganz <code>true</code> - ganzer Kreis
   */
    void basisKreis3D (int t, String s, int p, int e, int X,int Y, boolean ganz)
    { String rad=Attribute.paraEingabe.getText();
      int f=Geopro.aktRand;
      if (Geopro.aktVoll>0) f+=100*Geopro.aktFlaeche;
      int d=Geopro.aktDicke;
      int s1=Geopro.aktStrich;
      int v=Geopro.aktVoll;
      int[] lay=new int[5];
      for (int j=0;j<5;j++) lay[j]=Geopro.aktLayer[j];           // Liste aktuelle Layer
      if (rad.length()>0)                                        // Kreisradius gesetzt?
        { Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
          =new Gerade(t,s,p,e,rad,f,d,s1,v,lay,0,0);
        }
      else if (Geopro.projektionsArt<=Geopro.projektionsNiveau)
            { Geopro.aktLang=""+neuerKreisradius3D(ganz,p,e,X,Y);        // Radiusparameter erzeugen
              Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
              =new Gerade(t,s,p,Geopro.aktLang,f,d,s1,v,lay,0,0);
            }
       else Geopro.infoLeiste.fehlerMeldung
            ("Ein Basiskreis kann in dieser Projektionsart nicht gesetzt werden.");
    }

 /**
  *  Initialisiert den Bogen durch einen Mausklick.
  *  @param X Wert der Maus-x-Koordinate
  *  @param Y Wert der Maus-y-Koordinate
  *  @param shift Shift-Abfrage
  */
    void bogenStart (int X,int Y,boolean shift)
    { klickRadius=0.0;
      klickWinkel=0.0;
      winkel=0.0;
      // The centre is always taken from fangliste[1], even when the radius comes from the input
      // field, so that entry must be valid.
      Vektor3D m=Geopro.punkt[Punkt.fangliste[1]].tripel;      
      double dX=X-X0;                                        // Koordinatendifferenz
      double dY=Y0-Y;
      klickPunkt=new Vektor3D(dX/xFaktor,dY/yFaktor,0.0);
      // With no captured points, the radius is read from the input field. Otherwise it is the
      // rounded distance from the click to the centre.
      if (Messen.fangzahl==0)     // keine Punktfangliste ?
         { Geopro.aktLang=Attribute.paraEingabe.getText();
           klickRadius=Skalar.zahl(Geopro.aktLang);
         }
      else { Vektor3D v=Vektor3D.weg(klickPunkt,m);        // radius ergänzen
             klickRadius=Vektor3D.norm(v);
             klickRadius=Skalar.runder(klickRadius,Geopro.stellen);
             Geopro.aktLang=""+klickRadius;
           }
      // Only a positive radius moves the preview to its first arc click. A zero or empty radius
      // leaves bogenKlicks untouched and the arc not started.
      if (klickRadius>0.0)                                     //  Radius vorhanden ?
        { klickWinkel=Math.atan2(klickPunkt.y-m.y,klickPunkt.x-m.x);
          Attribute.paraEingabe.setText(Geopro.aktLang);
         Geopro.vorschauGerade.bogenKlicks=1;
          Geopro.vorschauGerade.bogenFang=2;
        }
    }


 /**
  *  Setzt den Winkel des Bogens.
  *  @param X Wert der Maus-x-Koordinate
  *  @param Y Wert der Maus-y-Koordinate
  */
    void bogenWinkel(int X,int Y)
    { Vektor3D m=Geopro.punkt[Punkt.fangliste[1]].tripel;      
      double dX=X-X0;                                        // Koordinatendifferenz
      double dY=Y0-Y;
      Vektor3D q=new Vektor3D(dX/xFaktor,dY/yFaktor,0.0);
      Vektor3D v=Vektor3D.weg(q,m);
      Vektor3D u=Vektor3D.weg(klickPunkt,m);
      // The sign of the spat value decides the direction of the arc, so dragging the other way
      // around the centre gives a negative angle.
      double s=Vektor3D.spat(u,v,new Vektor3D(0.0,0.0,1.0));
      winkel=Vektor3D.wink(u,v);                                 // Winkel setzen
      if (s<0.0) winkel=-winkel;                               // negativer Bogen möglich
      // The angle is rounded in degrees (57.29577951308232 is 180/π), then turned back into
      // radians. For example, 0.5236 rad becomes about 30.0 degrees before rounding to
      // Geopro.stellen places.
      double gradwink=57.29577951308232*winkel;
      gradwink=Skalar.runder(gradwink,Geopro.stellen);           // Runden Gradzahl
      winkel=0.017453292519943295*gradwink;
      Geopro.vorschauGerade.wink=winkel;
    }

 /**
  *  Beendet den Bogen.
  *  @param X Wert der Maus-x-Koordinate
  *  @param Y Wert der Maus-y-Koordinate
  *  @param alt zeigt den Alt-Zustand
  */
    void bogenEnde(int X,int Y,boolean alt)
    { bogenWinkel(X,Y);
      // A zero angle, such as a release at the start point, does not finish the arc.
      if (Math.abs(winkel)>0.0)
       { Geopro.vorschauGerade.bogenKlicks=2;
         cursor(0);
       }
    }

 /**
  *  Setzt eine Grundkugel mit paramatriertem Radius.
  *
  *  @param t Kugelart
  *  @param s Eingabestring für den Namen der Kugel
  *  @param p Namens-Nummer des Mittelpunktes
  *  @param X Maus-x-Koordinate
  *  @param Y Maus-y-Koordinate
  *  @param ganz ganze Kugel
  */
   void basisKugel (int t,String s,int p, int X,int Y, boolean ganz)
   { String rad=Attribute.paraEingabe.getText();
     int farbe=Geopro.aktRand;
     int[] layer=new int[5];
     for (int j=0;j<5;j++) layer[j]=Geopro.aktLayer[j];          // Liste aktuelle Layer
     if (Geopro.aktVoll>0) farbe+=100*Geopro.aktFlaeche;
     if (rad.length()>0)
               {                                                 // Kugelradius gesetzt
                Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl]
                =new Ebene(t,s,p,rad,farbe,Geopro.aktDicke,Geopro.aktStrich,Geopro.aktVoll,layer,0,0);
               }

     else if (Geopro.projektionsArt<=Geopro.projektionsNiveau)
            { Geopro.aktLang=""+neuerKugelradius(ganz,p,X,Y);  //Parameter
              Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl]
              =new Ebene(t,s,p,Geopro.aktLang,farbe,Geopro.aktDicke,Geopro.aktStrich,Geopro.aktVoll,layer,0,0);
            }
       else Geopro.infoLeiste.fehlerMeldung
            ("Eine Kugel kann in dieser Projektionsart nicht gesetzt werden.");      
    }

 /**
  *  Bewahrt eine Konstruktion im alten Protokoll auf
  */
  static void alteKonstruktion ()
  { 
    // schreiben runs before the assignment, so altesProtokoll receives the protokoll as it stands
    // after writing.
    Geopro.konstruktion[Konstruktion.nummer].schreiben();    
        
    Geopro.konstruktion[Konstruktion.nummer].altesProtokoll
    =Geopro.konstruktion[Konstruktion.nummer].protokoll;
  }

   /** Erzeugt nach abgeschlossener Auswahl das neue Objekt der aktuellen Objektart */
   void operation(boolean shift, boolean alt, String name, int X, int Y) {
      // All settings are read once into locals, so every object created by this click shares the
      // same layer, colours, thickness and style. alt asks for extra helper objects next to the
      // main one. shift flips orientation or style where a mode uses it. X and Y are the click
      // position in panel pixels. A name of "_" stands for an unnamed object throughout the
      // method.
      int[] l = Geopro.aktLayer;
      int rr = Geopro.aktRand;
      int ii = Geopro.aktFlaeche;
      int dd = Geopro.aktDicke;
      int ss = Geopro.aktStrich;
      // Line style and arrow choice are packed into one code: the style plus ten times the arrow
      // setting. Style 2 with arrow 1 gives 12. Only modes 202, 230 to 234, 239 and the helper
      // line of 808 receive this combined value; all other lines get the plain style ss.
      int sp = Geopro.aktStrich + 10 * Geopro.aktPfeil;
      int vv = Geopro.aktVoll;
      int ww = Geopro.aktWinkel;
      int ps = Geopro.aktStil;
      // Schriftstil: 1 = kursiv, 2 = fett, 3 = beides, +10 mit Rand
      int kk = 0;
      if (Attribute.kurs.isSelected() && Attribute.fett.isSelected()) {
         kk = 3;
      } else if (Attribute.kurs.isSelected()) {
         kk = 1;
      } else if (Attribute.fett.isSelected()) {
         kk = 2;
      }
      // The border flag adds ten on top of the font style. Italic and bold with a border gives 13,
      // and a border alone gives 10.
      if (Attribute.rand.isSelected()) {
         kk += 10;
      }
      // jj carries only the border flag, 10 or 0, without the italic or bold part. Measurements
      // receive jj instead of kk.
      int jj = 0;
      if (Attribute.rand.isSelected()) {
         jj = 10;
      }
      // Randfarbe, bei gefüllten Objekten mit Flächenfarbe kombiniert
      int ff = rr;
      // For filled objects the fill colour goes into the hundreds, so border colour 3 with fill
      // colour 5 gives 503. Unfilled objects keep ff equal to rr. Points and most plain lines take
      // rr directly, and the filled kinds take ff.
      if (vv > 0) {
         ff += 100 * ii;
      }
      String name1 = "";
      // name1 names the second object whenever a mode creates a pair, by appending "*" to the
      // entered name, so "g" gives "g*". An unnamed pair stays unnamed on both objects.
      if (!name.equals("_")) {
         name1 = name + "*";
      } else {
         name1 = "_";
      }
      // name2 names helper objects. It stays "_" unless one of the loops below gives it an indexed
      // name, so helpers created with alt are unnamed.
      String name2 = "_";
      // objektArt selects the object family. Each family acts only when its own mode is positive,
      // and after building it reports the finished mode to the operations bar.
      switch (Geopro.objektArt) {
         case 1:
            if (Geopro.punktModus > 0) {
               // The preview point is hidden before the real point is built.
               Geopro.vorschauPunkt.exi = false;
               switch (Geopro.punktModus) {
                  case 100:
                  case 198:
                     // A new free point is placed only when the click caught no existing point.
                     // Otherwise nothing is created here.
                     if (Punkt.nummer < 0) {
                        festPunkt(100, name, X, Y, false);
                        cursor(2);
                     }
                     break;
                  case 101:
                  case 199:
                     if (Punkt.nummer < 0) {
                        // Snapping follows a fixed priority: a caught line first, then a polygon
                        // edge, a plane, a locus, and only if none applies a free base point. Each
                        // kind counts only when its schriftfang is negative.
                        if (Gerade.nummer >= 0 && Gerade.schriftfang < 0) {
                           // Two caught lines give their intersection (type 104). A single line
                           // gives a point sliding on it (type 102).
                           if (Gerade.nummer2 >= 0) {
                              schnittPunkt(104, name, Gerade.nummer2, Gerade.nummer, X, Y, false);
                           } else {
                              gleitPunkt(102, name, Gerade.nummer, X, Y, false);
                           }
                        } else if (Vieleck.nummer >= 0 && Vieleck.schriftfang < 0) {
                           // The edge is taken from aktKante of the caught polygon at the moment
                           // of the click.
                           kantenPunkt(103, name, Vieleck.nummer, Geopro.vieleck[Vieleck.nummer].aktKante, X,
                              Y, false);
                        } else if (Ebene.nummer >= 0 && Ebene.schriftfang < 0) {
                           // Points on planes use type 103, the same number used for points on
                           // polygon edges above.
                           gleitPunkt(103, name, Ebene.nummer, X, Y, false);
                        } else if (Ortslinie.nummer >= 0 && Ortslinie.schriftfang < 0) {
                           gleitPunkt(129, name, Ortslinie.nummer, X, Y, false);
                        } else {
                           basisPunkt(101, name, X, Y, false);
                        }
                        cursor(2);
                     }
                     break;
                  case 102:
                     gleitPunkt(Geopro.punktModus, name, Gerade.fangliste[1], X, Y, false);
                     break;
                  case 103:
                     gleitPunkt(Geopro.punktModus, name, Ebene.fangliste[1], X, Y, false);
                     break;
                  case 104:
                     // Each new object is stored at the current count of its kind. The pair modes
                     // store twice at punkt[punktZahl], and later lines use punktZahl - 1 for the
                     // object just built. Both only work if every constructor advances that count;
                     // otherwise the second point of a pair would overwrite the first. Picks are
                     // passed from the highest fangliste index down to 1, and swapping them
                     // changes which object each constructor parameter receives.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     // The second intersection, mode 105 named name1, is added only when at least
                     // one of the two lines has art above 3. Two lines with art 3 or less yield
                     // just one point.
                     if (Geopro.gerade[Gerade.fangliste[1]].art <= 3
                        && Geopro.gerade[Gerade.fangliste[2]].art <= 3) {
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, name1, Gerade.fangliste[2], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 106:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[1], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     // The second intersection with the plane, mode 107 named name1, is added only
                     // when the plane's art is positive.
                     if (Geopro.ebene[Ebene.fangliste[1]].art > 0) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 1, name1, Gerade.fangliste[1], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     }
                     break;
                  case 108:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Ebene.fangliste[3], Ebene.fangliste[2], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 109:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Ebene.fangliste[3], Ebene.fangliste[2], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     // Mode 109 always produces a pair from the same three planes: 109 named name
                     // and 110 named name1.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, name1, Ebene.fangliste[3], Ebene.fangliste[2], Ebene.fangliste[1], rr, ps, l,
                        0, 0);
                     break;
                  case 111:
                  case 113:
                  case 121:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 112:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 114:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[5], Punkt.fangliste[4], Punkt.fangliste[3],
                        Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 115:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     // With alt, a type 202 line joins the picked point to the new one. punktZahl
                     // - 1 is the point created just above.
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[1],
                           Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  case 116:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 117:
                     // In the plane the new point comes from two points. In space it comes from
                     // one point and a plane.
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                        // With alt, a type 300 polygon is added through the two picked points and
                        // the new point.
                        if (alt) {
                           Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(300,
                              name2, Punkt.fangliste[2], Punkt.fangliste[1],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, ff, dd, ss, vv, l,
                              0, 0);
                        }
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 118:
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                        // In the plane this mode always yields two points, 118 and 119, with the
                        // second named name1. The alt polygon of type 301 takes fangliste[1]
                        // before fangliste[2], the reverse of the order the points use.
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 1, name1, Punkt.fangliste[2], Punkt.fangliste[1], rr, ps, l, 0, 0);
                        if (alt) {
                           Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(301,
                              name2, Punkt.fangliste[1], Punkt.fangliste[2],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, ff, dd, ss, vv, l,
                              0, 0);
                        }
                        break;
                     }
                     // In space only the plane is used, and -1 fills the two unused slots.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Ebene.fangliste[1], -1, -1, rr, ps, l, 0, 0);
                     break;
                  case 120: {
                     // Eckpunkte eines Vielecks, abhängig von seinem Typ
                     int vNr = Vieleck.fangliste[1];
                     // Which corners are created depends on the polygon type. Type 301 gets only
                     // corner 3, 303 gets corners from 1, 304 and 309 get all corners from 0, 305
                     // and 308 get corners 1 and 2, and 306 gets corners from 2. These start
                     // indices match the alt loops of the polygon modes further down. Any other
                     // type creates nothing.
                     switch (Geopro.vieleck[vNr].typ) {
                        case 301:
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                              name, vNr, 3, rr, ps, l, 0, 0);
                           break;
                        case 303:
                           // Corner i is named name_(i+1), so with name "A" corner 1 becomes
                           // "A_2". Unnamed input leaves every corner unnamed.
                           for (int i = 1; i < Geopro.vieleck[vNr].eck; i++) {
                              if (!name.equals("_")) {
                                 name2 = name + "_" + (i + 1);
                              }
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name2, vNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 304:
                        case 309:
                           for (int i = 0; i < Geopro.vieleck[vNr].eck; i++) {
                              if (!name.equals("_")) {
                                 name2 = name + "_" + (i + 1);
                              }
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name2, vNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 305:
                        case 308:
                           // Both corners receive the entered name itself, not an indexed one.
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                              name, vNr, 1, rr, ps, l, 0, 0);
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                              name, vNr, 2, rr, ps, l, 0, 0);
                           break;
                        case 306:
                           for (int i = 2; i < Geopro.vieleck[vNr].eck; i++) {
                              if (!name.equals("_")) {
                                 name2 = name + "_" + (i + 1);
                              }
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name2, vNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        default:
                           break;
                     }
                     break;
                  }
                  case 122:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 123:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktLang, ff, ps, l, 0, 0);
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name, Punkt.fangliste[2],
                           Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  case 124:
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink, ff, ps, l, 0, 0);
                        if (alt) {
                           Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(806,
                              name2, Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1,
                              Punkt.fangliste[2], Punkt.fangliste[1], Marke.aktRad, ww, ff, dd, vv, l, 0,
                              0);
                        }
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink,
                        ff, ps, l, 0, 0, true);
                     break;
                  case 125:
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[1], ff, ps, l, 0, 0);
                        if (alt) {
                           Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                              name, Punkt.fangliste[1],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0, l, 0,
                              0);
                        }
                        break;
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], ff, ps, l, 0, 0);
                     break;
                  case 126: {
                     // In the plane a single point is created. With alt, a type 202 line joins it
                     // to the picked point.
                     if (Geopro.dimension == 2) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name, Punkt.fangliste[1], ff, ps, l, 0, 0);
                        if (alt) {
                           Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                              name, Punkt.fangliste[1],
                              Geopro.konstruktion[Konstruktion.nummer].punktZahl - 1, rr, dd, ss, 0,
                              l, 0, 0);
                        }
                        break;
                     }
                     // drei Punkte, benannt nach dem Ausgangspunkt mit Strichen
                     String n1 = "1";
                     String n2 = "2";
                     String n3 = "3";
                     // These names come from the picked point's own name, not from the entered
                     // one: a point "P" yields P', P'' and P'''. If the picked point is unnamed,
                     // the new points are called 1, 2 and 3.
                     String n = Geopro.punkt[Punkt.fangliste[1]].name;
                     if (!n.equals("_")) {
                        n1 = n + "'";
                        n2 = n + "''";
                        n3 = n + "'''";
                     }
                     // The three points use modes 126, 127 and 128 on the same picked point.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        n1, Punkt.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, n2, Punkt.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 2, n3, Punkt.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  }
                  case 129:
                     gleitPunkt(Geopro.punktModus, name, Ortslinie.fangliste[1], X, Y, false);
                     break;
                  case 130: {
                     // Eckpunkte eines Körpers, abhängig von seinem Typ
                     int kNr = Koerper.fangliste[1];
                     // Body corners depend on the type. Types 500 and 501 start at corner 1, 502
                     // to 505 start at corner 4, and 508 to 512 and 519 start at corner 0. Any
                     // other type creates none. Every corner receives the entered name unchanged,
                     // unlike the indexed names of polygon corners.
                     switch (Geopro.koerper[kNr].typ) {
                        case 500:
                        case 501:
                           for (int i = 1; i < Geopro.koerper[kNr].eck; i++) {
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name, kNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 502:
                        case 503:
                        case 504:
                        case 505:
                           for (int i = 4; i < Geopro.koerper[kNr].eck; i++) {
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name, kNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        case 508:
                        case 509:
                        case 510:
                        case 511:
                        case 512:
                        case 519:
                           for (int i = 0; i < Geopro.koerper[kNr].eck; i++) {
                              Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                                 name, kNr, i, rr, ps, l, 0, 0);
                           }
                           break;
                        default:
                           break;
                     }
                     break;
                  }
                  case 131: {
                     String n1 = "1";
                     String n2 = "2";
                     String n3 = "3";
                     String n4 = "4";
                     String n5 = "5";
                     String n6 = "6";
                     String n = name;
                     // Names are the entered name with _1 to _6 appended. Unnamed input gives the
                     // plain digits 1 to 6.
                     if (!n.equals("_")) {
                        n1 = n + "_1";
                        n2 = n + "_2";
                        n3 = n + "_3";
                        n4 = n + "_4";
                        n5 = n + "_5";
                        n6 = n + "_6";
                     }
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        n1, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, n2, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 2, n3, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     // The first three points, modes 131 to 133, are always created. Modes 134 to
                     // 136 are added only when mitAchsen is set.
                     if (Geopro.mitAchsen) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 3, n4, Gerade.fangliste[1], rr, ps, l, 0, 0);
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 4, n5, Gerade.fangliste[1], rr, ps, l, 0, 0);
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                           + 5, n6, Gerade.fangliste[1], rr, ps, l, 0, 0);
                     }
                     break;
                  }
                  case 137:
                     // This is always a pair, 137 and 138, from the same line and body, with the
                     // second named name1.
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Gerade.fangliste[1], Koerper.fangliste[1], rr, ps, l, 0, 0);
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus
                        + 1, name1, Gerade.fangliste[1], Koerper.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  case 139:
                     Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                        name, Punkt.fangliste[1], Abbild.fangliste[1], rr, ps, l, 0, 0);
                     break;
                  // i runs from 1 up to and including anzTeilpkte and is passed together with the
                  // total. With 3 division points this gives 1 of 3, 2 of 3 and 3 of 3, named
                  // name_1 to name_3. A count of zero or less creates nothing.
                  case 140:
                     // Teilpunkte einer Strecke
                     for (int i = 1; i <= Punkt.anzTeilpkte; i++) {
                        if (!name.equals("_")) {
                           name2 = name + "_" + i;
                        }
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(Geopro.punktModus,
                           name2, Punkt.fangliste[2], Punkt.fangliste[1], i, Punkt.anzTeilpkte, rr, ps, l,
                           0, 0);
                     }
                     break;
                  case 150:
                     // Punkt.nummer is set to the caught point before the calls below and stays
                     // set afterwards.
                     Punkt.nummer = Punkt.fangliste[1];
                     // A point of type 101 goes through festPunkt, and a point of type 100 or
                     // above 101 goes through basisGleitPunkt. Types below 100 are left as they
                     // are. konstruktionAnpassen runs in every case.
                     if (Geopro.punkt[Punkt.nummer].typ != 100 && Geopro.punkt[Punkt.nummer].typ <= 101) {
                        if (Geopro.punkt[Punkt.nummer].typ == 101) {
                           festPunkt(Punkt.nummer);
                        }
                     } else {
                        basisGleitPunkt(101, X, Y);
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  case 151: {
                     int pNr = Punkt.fangliste[1];
                     int gNr = Gerade.fangliste[1];
                     // nur erlaubt, wenn der Punkt nach der Geraden konstruiert wurde
                     if (Schritt.schrittNummer(1, pNr) > Schritt.schrittNummer(2, gNr)) {
                        Punkt.nummer = pNr;
                        gleitBasisPunkt(102, gNr, X, Y);
                        konstruktionAnpassen(X, Y);
                        break;
                     }
                     // When the point was not constructed after the line, nothing changes and only
                     // a beep is given.
                     Geopro.beep();
                     break;
                  }
                  default:
                     break;
               }
               // This runs for every positive point mode, even when a guard above created nothing.
               Geopro.operationsLeiste.operation(false, Geopro.punktModus);
            }
            break;
         case 2:
            if (Geopro.geradenModus > 0) {
               Geopro.vorschauGerade.exi = false;
               int uhrzeiger = 0;
               // shift sets uhrzeiger to 1; without shift it is 0. Only the arc modes 230 to 233
               // pass it on.
               if (shift) {
                  uhrzeiger = 1;
               }
               switch (Geopro.geradenModus) {
                  case 200:
                  case 201:
                  case 203:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 202:
                     // Mode 202 takes the combined style with arrows, while 200, 201 and 203 take
                     // the plain style.
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, sp, 0, l, 0, 0);
                     break;
                  case 204:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     if (alt) {
                        // With alt, type 807 marks go on the new line (geradenZahl - 1) and on the
                        // entry stored just before it (geradenZahl - 2). That entry is the
                        // previous line in the array, not necessarily the picked one. Both marks
                        // get 0.5 if that earlier entry has type 202, otherwise 0.0.
                        double s = 0.0;
                        if (Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 2].typ == 202) {
                           s = 0.5;
                        }
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(807, "_",
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, s, kk, ff, dd, vv, l,
                           0, 0);
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(807, "_",
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 2, s, kk, ff, dd, vv, l,
                           0, 0);
                     }
                     break;
                  case 205:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 206:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, ss, 0, l,
                        0, 0);
                     break;
                  case 207:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     // This is always a pair, 207 and 208, from the same two lines, with the
                     // second named name1.
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                        + 1, name1, Gerade.fangliste[2], Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 209:
                  case 249:
                     if (Geopro.dimension == 2) {
                        // In the plane the mode yields a pair: the mode itself and the mode plus
                        // 40, so 209 goes with 249 and 249 goes with 289. In space a single line
                        // is built from two planes.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Gerade.fangliste[1], rr, dd, ss,
                           0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                           + 40, name1, Punkt.fangliste[2], Punkt.fangliste[1], Gerade.fangliste[1], rr,
                           dd, ss, 0, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 210:
                     if (Geopro.dimension == 2) {
                        // In the plane three lines are created: 210, 250 and 251. The third gets
                        // name2, which is still "_" here, so it is always unnamed. In space one
                        // line is built from a point and a plane.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Gerade.fangliste[2], Punkt.fangliste[1],
                           Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                           + 40, name1, Punkt.fangliste[2], Gerade.fangliste[2], Punkt.fangliste[1],
                           Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus
                           + 41, name2, Punkt.fangliste[2], Gerade.fangliste[2], Punkt.fangliste[1],
                           Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 211:
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[1], Gerade.fangliste[2], Gerade.fangliste[1], rr, dd, ss,
                           0, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Gerade.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 212: {
                     // Seiten eines Vielecks
                     int vNr = Vieleck.fangliste[1];
                     // Side i is named name_(i+1), so with "s" the first side is s_1.
                     for (int i = 0; i < Geopro.vieleck[vNr].eck; i++) {
                        if (!name.equals("_")) {
                           name2 = name + "_" + (i + 1);
                        }
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name2, vNr, i, rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  }
                  case 213: {
                     // Kanten eines Körpers
                     int kNr = Koerper.fangliste[1];
                     // Body edges loop over kant, not eck, and use ff, whereas polygon sides use
                     // rr.
                     for (int i = 0; i < Geopro.koerper[kNr].kant; i++) {
                        if (!name.equals("_")) {
                           name2 = name + "_" + (i + 1);
                        }
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name2, kNr, i, ff, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  }
                  case 214:
                  case 215:
                  case 216:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     break;
                  case 217:
                     // This mode creates nothing in space.
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  case 220:
                     if (Geopro.dimension == 2) {
                        // The circle comes from basisKreis with the click position, and shift is
                        // handed on. In space the caught plane is needed as well.
                        basisKreis(220, name, Punkt.fangliste[1], X, Y, shift);
                        break;
                     }
                     basisKreis3D(220, name, Punkt.fangliste[1], Ebene.fangliste[1], X, Y, shift);
                     break;
                  case 221:
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 222:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     if (alt) {
                        // With alt, a point of type 116 is placed on the new curve. geradenZahl -
                        // 1 is the object just built. Modes 230, 232 and 233 do the same.
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 223:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 224:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 225:
                     if (Geopro.dimension == 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktQuot, ff, dd, ss, vv, l,
                           0, 0);
                        break;
                     }
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 226:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 227:
                  case 228:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Ebene.fangliste[1], Geopro.aktWink, ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 230:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], uhrzeiger, ff, dd,
                        sp, vv, l, 0, 0);
                     if (alt) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 231:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], uhrzeiger, ff, dd,
                        sp, vv, l, 0, 0);
                     break;
                  case 232:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink, uhrzeiger, ff, dd, sp,
                        vv, l, 0, 0);
                     if (alt) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 233:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], -1, uhrzeiger, ff, dd, sp, vv, l, 0,
                        0);
                     if (alt) {
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(116, name2,
                           Geopro.konstruktion[Konstruktion.nummer].geradenZahl - 1, ff, ps, l, 0, 0);
                     }
                     break;
                  case 234:
                     if (Geopro.dimension == 2) {
                        // This works only in the plane, using klickWinkel from the first click and
                        // winkel from the drag. Nothing is created in space.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste[1], Geopro.aktLang, klickWinkel, winkel, ff, dd, sp, vv,
                           l, 0, 0);
                     }
                     break;
                  case 238: {
                     int ops = Attribute.regressWahl.getSelectedIndex();
                     // A fit needs at least two points. The chosen option and the point count are
                     // packed into one number, so option 2 with 5 points gives 205.
                     if (Gerade.vielePunkte >= 2) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                           name, Punkt.fangliste, 100 * ops + Gerade.vielePunkte, ff, dd, ss, l, 0, 0);
                     }
                     break;
                  }
                  case 239:
                     Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(Geopro.geradenModus,
                        name, Gerade.fangliste[1], Abbild.fangliste[1], -1, ff, dd, sp, vv, l, 0, 0);
                     break;
                  case 240: {
                     // Typ einer vorhandenen Linie umschalten
                     Gerade.nummer = Gerade.fangliste[1];
                     // The toggle rules are: 200 becomes 202, 201 or 202 become 200, and 222 and
                     // 230 swap. Any other type stays unchanged. neueWerte is called after every
                     // type change.
                     int tg = Geopro.gerade[Gerade.nummer].typ;
                     if (tg == 200) {
                        Geopro.gerade[Gerade.nummer].typ = 202;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     } else if (tg != 202 && tg != 201) {
                        if (tg == 222) {
                           Geopro.gerade[Gerade.nummer].typ = 230;
                           Geopro.gerade[Gerade.nummer].neueWerte();
                        } else if (tg == 230) {
                           Geopro.gerade[Gerade.nummer].typ = 222;
                           Geopro.gerade[Gerade.nummer].neueWerte();
                        }
                     } else {
                        Geopro.gerade[Gerade.nummer].typ = 200;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     }
                     // konstruktionAnpassen runs even when the type did not change.
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  case 241: {
                     Gerade.nummer = Gerade.fangliste[1];
                     int tg = Geopro.gerade[Gerade.nummer].typ;
                     // Types 201 and 202 swap; any other type stays.
                     if (tg == 201) {
                        Geopro.gerade[Gerade.nummer].typ = 202;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     } else if (tg == 202) {
                        Geopro.gerade[Gerade.nummer].typ = 201;
                        Geopro.gerade[Gerade.nummer].neueWerte();
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  case 242: {
                     // Drehsinn eines Bogens umkehren
                     Gerade.nummer = Gerade.fangliste[1];
                     int tg = Geopro.gerade[Gerade.nummer].typ;
                     // Only types 230 to 234 have uhrzeiger flipped between 0 and 1. Other lines
                     // are untouched.
                     if (tg >= 230 && tg <= 234) {
                        if (Geopro.gerade[Gerade.nummer].uhrzeiger == 0) {
                           Geopro.gerade[Gerade.nummer].uhrzeiger = 1;
                        } else {
                           Geopro.gerade[Gerade.nummer].uhrzeiger = 0;
                        }
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.geradenModus);
            }
            break;
         case 3:
            if (Geopro.vieleckModus > 0) {
               Geopro.vorschauVieleck.exi = false;
               switch (Geopro.vieleckModus) {
                  case 300:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 301:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     if (alt) {
                        // With alt, a point is placed on corner 3 of the new polygon (vieleckZahl
                        // - 1).
                        Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120, name2,
                           Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, 3, ff, ps, l, 0, 0);
                     }
                     break;
                  case 302:
                  case 307:
                     // At least three corners are needed; fewer creates nothing.
                     if (Vieleck.vieleEcken >= 3) {
                        Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                           name, Punkt.fangliste, Vieleck.vieleEcken, ff, dd, ss, vv, l, 0, 0);
                     }
                     break;
                  case 303:
                     // In the plane the polygon comes from two points and aktEcken. In space a
                     // third point is needed.
                     if (Geopro.dimension == 2) {
                        Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Vieleck.aktEcken, ff, dd, ss, vv,
                           l, 0, 0);
                     } else {
                        Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                           name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1],
                           Vieleck.aktEcken, ff, dd, ss, vv, l, 0, 0);
                     }
                     if (alt) {
                        // The alt corner points start at corner 1 and read eck of the polygon just
                        // built. They are all unnamed because name2 is still "_".
                        for (int i = 1; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 304:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Ebene.fangliste[1], Koerper.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        // All corners from 0 are created, unnamed.
                        for (int i = 0; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 305:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[1], Vieleck.aktAseite, Vieleck.aktBseite, Vieleck.aktCseite,
                        Vieleck.aktPhi, ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        for (int i = 1; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 306:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Vieleck.aktEcken, ff, dd, ss, vv, l,
                        0, 0);
                     if (alt) {
                        // Corner points start at corner 2, unnamed.
                        for (int i = 2; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 308:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Punkt.fangliste[1], Vieleck.aktAseite, Vieleck.aktPsi, Vieleck.aktCseite,
                        Vieleck.aktPhi, ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        for (int i = 1; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 309:
                     Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl] = new Vieleck(Geopro.vieleckModus,
                        name, Vieleck.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     if (alt) {
                        for (int i = 0; i
                           < Geopro.vieleck[Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].vieleckZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 310: {
                     // zwischen den Typen 302 und 307 umschalten
                     int nr = Vieleck.fangliste[1];
                     int typ = Geopro.vieleck[nr].typ;
                     // Types 302 and 307 swap by a direct type change, without the neueWerte call
                     // the line toggles make. Any other type stays.
                     if (typ == 302) {
                        Geopro.vieleck[nr].typ = 307;
                     } else if (typ == 307) {
                        Geopro.vieleck[nr].typ = 302;
                     }
                     konstruktionAnpassen(X, Y);
                     break;
                  }
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.vieleckModus);
            }
            break;
         case 4:
            if (Geopro.ebenenModus > 0) {
               Geopro.vorschauEbene.exi = false;
               switch (Geopro.ebenenModus) {
                  case 400:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 401:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 402:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 403:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 404:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 405:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 406:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Gerade.fangliste[1], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 407:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     // This is always a pair, 407 and 408, from the same two planes, with the
                     // second named name1.
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus
                        + 1, name1, Ebene.fangliste[2], Ebene.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 409:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Gerade.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 411:
                  case 412:
                  case 413:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 420:
                     // The sphere comes from basisKugel with the click position, and shift is
                     // handed on.
                     basisKugel(420, name, Punkt.fangliste[1], X, Y, shift);
                     break;
                  case 421:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 422:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[4], Punkt.fangliste[3], Punkt.fangliste[2],
                        Punkt.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 423:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 424:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  case 439:
                     Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(Geopro.ebenenModus,
                        name, Ebene.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l, 0, 0);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.ebenenModus);
            }
            break;
         case 5:
            if (Geopro.koerperModus > 0) {
               Geopro.vorschauKoerper.exi = false;
               switch (Geopro.koerperModus) {
                  case 500:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Koerper.aktSeite, ff, dd, ss, vv, l);
                     if (alt) {
                        // With alt, unnamed points are created from corner 1 of the new body
                        // (koerperZahl - 1).
                        for (int i = 1; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 501:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Koerper.aktXseite, Koerper.aktYseite, Koerper.aktZseite,
                        ff, dd, ss, vv, l);
                     if (alt) {
                        for (int i = 1; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 502:
                  case 503:
                  case 504:
                  case 505:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[4], Punkt.fangliste[3], Punkt.fangliste[2],
                        Punkt.fangliste[1], ff, dd, ss, vv, l);
                     if (alt) {
                        // For 502 to 505 the alt points start at corner 3.
                        for (int i = 3; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 506:
                  case 507:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Vieleck.fangliste[1], ff, dd, ss, vv, l);
                     break;
                  case 508:
                  case 509:
                  case 510:
                  case 511:
                  case 512:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Punkt.fangliste[1], Koerper.aktHalb, ff, dd, ss, vv, l);
                     if (alt) {
                        for (int i = 0; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  case 519:
                     Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl] = new Koerper(Geopro.koerperModus,
                        name, Koerper.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l);
                     if (alt) {
                        for (int i = 0; i
                           < Geopro.koerper[Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1].eck; i++) {
                           Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl] = new Punkt(120,
                              name2, Geopro.konstruktion[Konstruktion.nummer].koerperZahl - 1, i, ff, ps,
                              l, 0, 0);
                        }
                     }
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.koerperModus);
            }
            break;
         case 6:
            if (Geopro.messModus > 0) {
               Geopro.vorschauMessen.exi = false;
               int option = 0;
               // One measurement option is read for every mode of this family.
               option = Attribute.optWahl.getSelectedIndex();
               switch (Geopro.messModus) {
                  case 600: {
                     double phi = 0.0;
                     if (alt) {
                        // Without alt, phi stays 0. The factor 57.29577951308232 is 180/π and
                        // turns radians into degrees. The direction points from the second pick to
                        // the first. P1 at (1, 1) and P2 at (0, 0) give 45, and reversed picks
                        // give -135, so phi lies between -180 and 180.
                        double X1 = Geopro.punkt[Punkt.fangliste[1]].tripel.x;
                        double Y1 = Geopro.punkt[Punkt.fangliste[1]].tripel.y;
                        double X2 = Geopro.punkt[Punkt.fangliste[2]].tripel.x;
                        double Y2 = Geopro.punkt[Punkt.fangliste[2]].tripel.y;
                        // Richtungswinkel in Grad
                        phi = 57.29577951308232 * Math.atan2(Y1 - Y2, X1 - X2);
                     }
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[2], Punkt.fangliste[1], -1, jj, ff, vv, l, 0, 0,
                        phi);
                     break;
                  }
                  case 601:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[1], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 602:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[2], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 603:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[1], Ebene.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 604:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], jj, ff,
                        vv, l, 0, 0);
                     // With alt, a type 806 angle mark is added on the same three points, with the
                     // current aktRad and ww.
                     if (alt) {
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(806,
                           name2, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Marke.aktRad,
                           ww, ff, dd, vv, l, 0, 0);
                     }
                     break;
                  case 605:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Vieleck.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 606:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[1], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 607:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[2], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 608:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Vieleck.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 609:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Koerper.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 610:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Ortslinie.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 611:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 612:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 613:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Vieleck.fangliste[2], Vieleck.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 614:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Punkt.fangliste[2], Punkt.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 615:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Gerade.fangliste[2], Gerade.fangliste[1], -1, jj, ff, vv, l, 0, 0);
                     break;
                  case 616:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Ortslinie.fangliste[2], Ortslinie.fangliste[1], -1, jj, ff, vv, l, 0,
                        0);
                     break;
                  case 617:
                     Geopro.mass[Geopro.konstruktion[Konstruktion.nummer].messZahl] = new Messen(Geopro.messModus,
                        name, option, Koerper.fangliste[1], -1, -1, jj, ff, vv, l, 0, 0);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.messModus);
            }
            break;
         case 7:
            // This family has no preview flag to reset.
            if (Geopro.abbildModus > 0) {
               switch (Geopro.abbildModus) {
                  case 700:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], rr, l);
                     break;
                  case 701:
                     if (Geopro.dimension == 2) {
                        Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                           name, Punkt.fangliste[1], Geopro.aktWink, rr, l);
                        break;
                     }
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktWink, rr, l);
                     break;
                  case 702:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[1], rr, l);
                     break;
                  case 703:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Gerade.fangliste[1], rr, l);
                     break;
                  case 704:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, l);
                     break;
                  case 705:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[1], Abbild.aktStrecker, rr, l);
                     break;
                  case 706:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Ebene.fangliste[1], rr, l);
                     break;
                  case 707:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Abbild.fangliste[2], Abbild.fangliste[1], rr, l);
                     break;
                  case 708:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Abbild.fangliste[1], rr, l);
                     break;
                  case 709:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], rr, l);
                     break;
                  case 710:
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], Gerade.fangliste[1], rr, l);
                     break;
                  case 718:
                     // The six points are passed in the order 6, 4, 2, then 5, 3, 1: the even
                     // picks first, then the odd ones, so alternate picks form two groups of
                     // three.
                     Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl] = new Abbild(Geopro.abbildModus,
                        name, Punkt.fangliste[6], Punkt.fangliste[4], Punkt.fangliste[2],
                        Punkt.fangliste[5], Punkt.fangliste[3], Punkt.fangliste[1], rr, l);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.abbildModus);
            }
            break;
         case 8:
            if (Geopro.markenModus > 0) {
               Geopro.vorschauMarke.exi = false;
               switch (Geopro.markenModus) {
                  case 800:
                  case 801:
                     // Beschriftung nur mit Namen möglich
                     if (!name.equals("_")) {
                        // Size index 0 uses the constructor without a size. Any other index passes
                        // gg together with a trailing 0.0.
                        int gg = Attribute.groessenWahl.getSelectedIndex();
                        if (gg == 0) {
                           Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                              name, Punkt.fangliste[1], kk, ff, dd, vv, l, 0, 0);
                           break;
                        }
                        Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                           name, Punkt.fangliste[1], kk, gg, ff, dd, vv, l, 0, 0, 0.0);
                        break;
                     }
                     // Without a name nothing is created, and only a beep is given.
                     Geopro.beep();
                     break;
                  case 802:
                  case 803:
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[1], kk, ff, dd, vv, l, 0, 0);
                     break;
                  case 804:
                  case 805:
                     // With alt, the type 202 line between the two points is created before the
                     // mark.
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, ss, 0, l, 0, 0);
                     }
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], ff, dd, vv, l, 0, 0);
                     break;
                  case 806:
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Marke.aktRad, ww,
                        ff, dd, vv, l, 0, 0);
                     if (alt) {
                        // With alt, two type 202 lines run from the middle pick fangliste[2] to
                        // each outer pick.
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[2], Punkt.fangliste[3], rr, dd, ss, 0, l, 0, 0);
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           name2, Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, ss, 0, l, 0, 0);
                     }
                     break;
                  // Screen y grows downwards, hence Y0 - Y. With the origin at (300, 200) and both
                  // factors at 50, a click at (400, 100) gives (2.0, 2.0).
                  case 807:
                     // Klickposition in Koordinaten umgerechnet
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Gerade.fangliste[1], (X - X0) / xFaktor, (Y0 - Y) / yFaktor, kk, ff, dd, vv,
                        l, 0, 0);
                     break;
                  case 808:
                     if (alt) {
                        Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(202,
                           "_", Punkt.fangliste[2], Punkt.fangliste[1], rr, dd, sp, 0, l, 0, 0);
                     }
                     // Resetting ss affects only the mark below, which packs 10 * ss + dd. Style 2
                     // with thickness 3 gives 23, and with shift it gives 3. The helper line above
                     // uses sp from the start, so shift does not change it.
                     if (shift) {
                        ss = 0;
                     }
                     Geopro.marke[Geopro.konstruktion[Konstruktion.nummer].markenZahl] = new Marke(Geopro.markenModus,
                        name, Punkt.fangliste[2], Punkt.fangliste[1], 0.0, kk, ff, 10 * ss + dd, vv, l, 0,
                        0, 0.0);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.markenModus);
            }
            break;
         case 9:
            if (Geopro.ortslinienModus > 0) {
               Geopro.vorschauOrtslinie.exi = false;
               switch (Geopro.ortslinienModus) {
                  case 901:
                     // A locus is built only when the second picked point is of type 102.
                     // Otherwise nothing is created.
                     if (Geopro.punkt[Punkt.fangliste[2]].typ == 102) {
                        Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                           name, Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktFein, rr, dd, ss, l, 0,
                           0);
                     }
                     break;
                  case 904:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Punkt.fangliste[3], Punkt.fangliste[2], Punkt.fangliste[1], Geopro.aktFein,
                        ff, dd, ss, vv, l, 0, 0);
                     break;
                  case 905:
                     // At least two points are needed; fewer creates nothing.
                     if (Ortslinie.vielePunkte >= 2) {
                        Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                           name, Punkt.fangliste, Ortslinie.vielePunkte, Geopro.aktFein, ff, dd, ss, vv, l,
                           0, 0);
                     }
                     break;
                  case 906:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Punkt.fangliste[1], Gerade.fangliste[1], Geopro.aktFein, ff, dd, ss, vv, l, 0,
                        0);
                     break;
                  case 909:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Ortslinie.fangliste[1], Abbild.fangliste[1], ff, dd, ss, vv, l, 0, 0, 0);
                     break;
                  case 912:
                     Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl] = new Ortslinie(Geopro.ortslinienModus,
                        name, Gerade.fangliste[1], Abbild.fangliste[1], Geopro.aktFein, ff, dd, ss, vv, l,
                        0, 0);
                     break;
                  default:
                     break;
               }
            }
            // Unlike the other families, this report runs even when ortslinienModus is not
            // positive.
            Geopro.operationsLeiste.operation(false, Geopro.ortslinienModus);
            break;
         case 10:
            if (Geopro.gebietModus > 0) {
               Geopro.vorschauGebiet.exi = false;
               // The selection index is shifted by one, so the first entry gives ops 1.
               int ops = Attribute.gebietWahl.getSelectedIndex() + 1;
               switch (Geopro.gebietModus) {
                  case 1001:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Vieleck.fangliste[2], Vieleck.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  case 1002:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Gerade.fangliste[2], Gerade.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  case 1003:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Vieleck.fangliste[1], Gerade.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  case 1004:
                     Geopro.gebiet[Geopro.konstruktion[Konstruktion.nummer].gebietZahl] = new Gebiet(Geopro.gebietModus,
                        name, Gerade.fangliste[1], Vieleck.fangliste[1], ops, ff, dd, ss, vv, l);
                     break;
                  default:
                     break;
               }
               Geopro.operationsLeiste.operation(false, Geopro.gebietModus);
            }
            break;
         case 11:
            if (Geopro.animationsModus > 0) {
               // Names are hidden before an animation starts.
               Objektleiste.namenZeigen(false);
               switch (Geopro.animationsModus) {
                  case 1101:
                     // nur Gleitpunkte lassen sich animieren
                     if (Geopro.punkt[Punkt.fangliste[1]].typ == 102) {
                        // The animation is attached and animiert is set before start(), so the
                        // flag is already true when the animation begins.
                        cursor(0);
                        Geopro.punkt[Punkt.fangliste[1]].animation = new Animation(1101, Punkt.fangliste[1],
                           faktor);
                        Geopro.punkt[Punkt.fangliste[1]].animiert = true;
                        Geopro.punkt[Punkt.fangliste[1]].animation.start();
                     }
                     break;
                  case 1103:
                     // Only bodies with type 500 or above are animated.
                     if (Geopro.koerper[Koerper.fangliste[1]].typ >= 500) {
                        cursor(0);
                        Geopro.koerper[Koerper.fangliste[1]].animation = new Animation(1103,
                           Koerper.fangliste[1], faktor);
                        // shift sets sinn before start(), so the direction is fixed when the
                        // animation begins.
                        Geopro.koerper[Koerper.fangliste[1]].sinn = shift;
                        Geopro.koerper[Koerper.fangliste[1]].animiert = true;
                        Geopro.koerper[Koerper.fangliste[1]].animation.start();
                     }
                     break;
                  default:
                     break;
               }
            }
            // Animations report nothing to the operations bar.
            break;
         default:
            break;
      }
      // After every click the drawing is redrawn, the next name is proposed and the name field is
      // cleared. The parameter field is cleared only when zeig is not selected.
      Geopro.neuZeichnen();
      Geopro.operationsLeiste.namenVorschlagen(Geopro.objektArt);
      if (!Attribute.zeig.isSelected()) {
         Attribute.paraEingabe.setText("");
      }
      Attribute.nameEingabe.setText("");
   }

void konstruktionAnpassen(int X, int Y) {
  Geopro.konstruktion[Konstruktion.nummer].auffrischen(); auffrischen();
  Geopro.operationsLeiste.anfang=true;
}
void neuerBasisPunkt(boolean oben, int X, int Y) { //Ein Basispunkt soll X,Y entsprechend veraendert werden.
  if (Geopro.projektionsArt>Geopro.projektionsNiveau) { Geopro.infoLeiste.fehlerMeldung("Ein Basispunkt kann in dieser Projektionsart nicht gezogen werden."); return; }
  Xneu=X; Yneu=Y; //Position der Maus
  Vektor2D V=new Vektor2D(Xneu-Xalt, Yneu-Yalt);
  Vektor3D v=raumPunkt(V);
  Infoleiste.infoZeile="";
  Geopro.fehler=false;
  if (oben) {
    switch (Geopro.projektionsArt) {
    case 0:
      // The height changes only when |cosKipp| exceeds 0.02. Otherwise the drag is refused with a
      // message and z stays unchanged.
      if (Math.abs(cosKipp)>0.02) Geopro.punkt[Punkt.nummer].tripel.z-=v.z; //Gepruefte Veraenderung anderer Koordinaten bei Anwahl des Basispunktes
      else Geopro.infoLeiste.fehlerMeldung("Basispunkt kann nicht gezogen werden");
      break;
    case 1:
      Geopro.punkt[Punkt.nummer].tripel.z-=V.Y/faktor;
      break;
    case 2:
      // With kurz=0.5, a 10-pixel downward move lowers z by 20/faktor. Screen Y grows downward,
      // hence the minus.
      Geopro.punkt[Punkt.nummer].tripel.z-=V.Y/(kurz*faktor);
    }
  }
  else {
      switch (Geopro.projektionsArt) {
      case 0:
        if (Math.abs(sinKipp)>0.02) { Geopro.punkt[Punkt.nummer].tripel.x+=v.x; Geopro.punkt[Punkt.nummer].tripel.y+=v.y; } //Gepruefte Veraenderung anderer Koordinaten bei Anwahl des Basispunktes
        else Geopro.infoLeiste.fehlerMeldung("Basispunkt kann nicht gezogen werden");
        break;
      case 1:
      case 2:
        Geopro.punkt[Punkt.nummer].tripel.x+=v.x;
        Geopro.punkt[Punkt.nummer].tripel.y+=v.y;
      }
  }
  // Xalt/Yalt are updated only after the move, so each drag event applies just the step since the
  // previous event. The early return above skips this update.
  Xalt=Xneu; Yalt=Yneu;
}
void neuerGleitPunkt(int X, int Y) {
  if (Geopro.projektionsArt>Geopro.projektionsNiveau) { Geopro.infoLeiste.fehlerMeldung("Ein Gleitpunkt kann in dieser Projektionsart nicht gezogen werden."); return; }
  boolean ex=true;
  aktuell();
  Vektor2D P=new Vektor2D(X-X0, Y-Y0);
  Vektor3D p=raumPunkt(P); p.z=0;
  int nr=Geopro.punkt[Punkt.nummer].her1;
  if (nr>=0) {
    int art=Geopro.gerade[nr].art;
    // For art below 4, the point takes the mouse position with z=0. For art 4 and above, it is
    // moved to where the view line meets Ebene(m, v), and stays put if there is no intersection.
    if (art>=4) { //Bahnverschiebung
      Vektor3D m=Geopro.gerade[nr].tripel, v=Geopro.gerade[nr].richtung, b=Geopro.blickrichtung;
      Ebene e=new Ebene(m, v);
      Gerade gb=new Gerade(p,b);
      Punkt s=new Punkt(e, gb,0);
      if (s.exi) p=s.tripel;
      else ex=false;
    }
  }
  else ex=false;
  if (ex) Geopro.punkt[Punkt.nummer].neueWerte(p.x,p.y,p.z);
}
void neuerKantenPunkt(int X, int Y) {
  // The screen Y axis points down, so Y0-Y gives upward-positive y.
  Geopro.punkt[Punkt.nummer].neueWerte((X-X0)/xFaktor, (Y0-Y)/yFaktor, 0.0);
}
void neuerBasisKreis(boolean ganz, int X, int Y) {
  if (Geopro.projektionsArt>Geopro.projektionsNiveau) { Geopro.infoLeiste.fehlerMeldung("Ein Kreis kann in dieser Projektionsart nicht gezogen werden."); return; }
  double r=0.0;
  if (Geopro.dimension==2) {
    r=neuerRadius(ganz, Geopro.gerade[Gerade.nummer].her1, X, Y);
    Geopro.gerade[Gerade.nummer].zug=true;
  }
  else r=neuerKreisradius3D(ganz, Geopro.gerade[Gerade.nummer].her1,Geopro.gerade[Gerade.nummer].her2, X, Y);
  Geopro.gerade[Gerade.nummer].radTerm=""+r;
};
void neuerZirkelBogen(boolean shift, int X, int Y) {
  double r=0.0; double w=0.0;
  // bogenFang selects what the drag sets: 0 the radius, 1 the start angle, 2 the arc angle.
  if (Geopro.gerade[Gerade.nummer].bogenFang==0) {
    r=neuerRadius(shift, Geopro.gerade[Gerade.nummer].her1, X, Y);
    r=Skalar.runder(r, Geopro.stellen);
    Geopro.aktLang=""+r;
    Geopro.gerade[Gerade.nummer].radTerm=Geopro.aktLang;
  }
  else if (Geopro.gerade[Gerade.nummer].bogenFang==1) {
    Geopro.gerade[Gerade.nummer].von=neuerWinkel(shift, Geopro.gerade[Gerade.nummer].her1, X, Y);
  }
  else if (Geopro.gerade[Gerade.nummer].bogenFang==2) {
    w=neuerWinkel(shift, Geopro.gerade[Gerade.nummer].her1, X, Y);
    r=Geopro.gerade[Gerade.nummer].radius;
    double von=Geopro.gerade[Gerade.nummer].von;
    Vektor3D u=new Vektor3D(r*Math.cos(von), r*Math.sin(von), 0.0);
    Vektor3D v=new Vektor3D(r*Math.cos(w), r*Math.sin(w), 0.0);
    // The sign of the spat product gives the turning direction. A negative value makes the angle
    // negative.
    double s=Vektor3D.spat(u,v, new Vektor3D(0,0,1));
    winkel=Vektor3D.wink(u,v);
    if (s<0.0) winkel=-winkel;
    // The angle is rounded in degrees, then converted back. For example, 0.5 rad is 28.6479
    // degrees before rounding.
    double gradwink=57.29577951308232*winkel;	//Bogenmass -> Grad
    gradwink=Skalar.runder(gradwink, Geopro.stellen);
    winkel=0.017453292519943295*gradwink;	//Grad -> Bogenmass
    Geopro.gerade[Gerade.nummer].wink=winkel;
  };
}
void neueGleitMarke(int X, int Y) { //Marke gleiten lassen
  Geopro.marke[Marke.nummer].neueWerte((X-X0)/xFaktor, (Y0-Y)/yFaktor);
}
void neueKlammerMarke(boolean shift, int X, int Y) { //Marke an die Mausposition stellen
  if (shift)  {
    Geopro.marke[Marke.nummer].strich=0; //Absolutposition
  }
  Geopro.marke[Marke.nummer].neueWerte((X-X0)/xFaktor, (Y0-Y)/yFaktor);
}

  /** Verschiebt, dreht (shift) oder streckt (alt) die Herkunftspunkte
    * eines Objekts nach einer Mausbewegung.
    */
  void neuesBasisObjekt (boolean shift, boolean alt,
                         int art, int nr, int X, int Y)
  {
   // X and Y are the new mouse position in pixels, and art and nr pick the object. The origin
   // points are changed directly in Geopro's tables, not on copies.
   int griffe = 0;
   // These are identity defaults: cW = 1 and sW = 0 make the rotation step neutral, and strecker 1
   // makes scaling neutral, until a modifier sets them.
   double cW = 1.0, sW = 0.0, w1 = 0.0, w2 = 0.0, strecker = 1.0;

   Xneu = X;
   Yneu = Y;
   double dX = Xneu - Xalt, dY = Yneu - Yalt;
   // The pivot for rotation and scaling. XX and YY are its position in the same pixel units as the
   // mouse coordinates, because they are subtracted from Xalt, Yalt, Xneu and Yneu.
   Vektor3D p = Punkt.drehPunkt;
   double XX = 0.0, YY = 0.0;
   XX = rBildPunkt(p).x;
   YY = rBildPunkt(p).y;
   if ((art == 3) &&
       ((Geopro.vieleck[nr].typ == 305) || (Geopro.vieleck[nr].typ == 308)))
   {
     p = Geopro.vieleck[nr].punkte[0];
   }

   // shift takes priority over alt. When both are held, only the angle is computed and strecker
   // keeps its default.
   if (shift) {
     // Angles of the old and new mouse positions around the pivot, in model units. Dividing by the
     // factors keeps the angle true when xFaktor and yFaktor differ. The y difference is taken
     // pivot minus mouse because screen y grows downward. Example with both factors 1, pivot at
     // (100,100), old mouse (150,100) and new mouse (100,50): w1 = 0 and w2 = π/2, so the drag
     // turns the points by 90° counter-clockwise.
     w1 = Math.atan2((YY - Yalt) / yFaktor, (Xalt - XX) / xFaktor);
     w2 = Math.atan2((YY - Yneu) / yFaktor, (Xneu - XX) / xFaktor);
     cW = Math.cos(w2 - w1);
     sW = Math.sin(w2 - w1);
   }
   else if (alt) {
     // The scale factor is the ratio of the pivot distances, measured in screen pixels. For
     // example, an old distance of 50 and a new one of 100 give strecker 2. A previous position
     // exactly on the pivot would divide by zero, so the factor stays 1 there. A new position on
     // the pivot gives 0 and pulls the points onto p.
     double sNeu = (Xneu - XX)*(Xneu - XX) + (Yneu - YY)*(Yneu - YY);
     double sAlt = (Xalt - XX)*(Xalt - XX) + (Yalt - YY)*(Yalt - YY);
     if (sAlt > 0) strecker = Math.sqrt(sNeu / sAlt);
     else strecker = 1.0;
   }

   // art selects the object table: 1 punkt, 2 gerade, 3 vieleck, 9 ortslinie. Any other value
   // moves nothing, but Xalt and Yalt are still advanced at the end.
   switch (art) {
     // griff gives how many of her1 to her5 are in use. Values outside 1 to 5 leave the point's
     // origins untouched.
     case 1: griffe = Geopro.punkt[nr].griff;
             switch (griffe) {
             case 1: if (!shift && !alt) {
                        // A plain drag converts the pixel move into model units. x is added and y
                        // subtracted because screen y points down. Example: xFaktor 20 and dX 40
                        // move the point by 2. A point named by two her fields is moved twice, and
                        // the same pattern repeats in every branch below.
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                     }
                     else {
                        // This is the offset of the origin point from the pivot p. It is rotated
                        // by w2 - w1, and only x and y of tripel change. Each point reads its own
                        // current coordinates, so a point listed under two her fields is turned
                        // twice.
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        // With alt, the rotated offset is discarded and the original offset is
                        // stretched by strecker instead. Every branch below repeats this pattern.
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                     }
                     break;
             case 2: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                     }
                     break;
             case 3: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y = p.y + dyy3;
                     }
                     break;
             case 4: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y = p.y + dyy3;
                        double dx4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.x - p.x;
                        double dy4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.y - p.y;
                        double dxx4 = cW * dx4 - sW * dy4;
                        double dyy4 = sW * dx4 + cW * dy4;
                        if (alt) {dxx4 = dx4*strecker; dyy4 = dy4*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x = p.x + dxx4;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y = p.y + dyy4;
                     }
                     break;
             case 5: if (!shift && !alt) {
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.punkt[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.punkt[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.punkt[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.punkt[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.punkt[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.punkt[nr].her3].tripel.y = p.y + dyy3;
                        double dx4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.x - p.x;
                        double dy4 = Geopro.punkt[Geopro.punkt[nr].her4].tripel.y - p.y;
                        double dxx4 = cW * dx4 - sW * dy4;
                        double dyy4 = sW * dx4 + cW * dy4;
                        if (alt) {dxx4 = dx4*strecker; dyy4 = dy4*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.x = p.x + dxx4;
                        Geopro.punkt[Geopro.punkt[nr].her4].tripel.y = p.y + dyy4;
                        double dx5 = Geopro.punkt[Geopro.punkt[nr].her5].tripel.x - p.x;
                        double dy5 = Geopro.punkt[Geopro.punkt[nr].her5].tripel.y - p.y;
                        double dxx5 = cW * dx5 - sW * dy5;
                        double dyy5 = sW * dx5 + cW * dy5;
                        if (alt) {dxx5 = dx5*strecker; dyy5 = dy5*strecker;}
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.x = p.x + dxx5;
                        Geopro.punkt[Geopro.punkt[nr].her5].tripel.y = p.y + dyy5;
                     }
                     break;
            }
     break;
     // For a gerade only griff 1 to 3 are handled, and other values move nothing.
     case 2: griffe = Geopro.gerade[nr].griff;
             switch (griffe) {
             case 1: if (!shift && !alt) {
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y = p.y + dyy1;
                     }
                     break;
             case 2: if (!shift && !alt) {
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y = p.y + dyy2;
                     }
                     break;
             case 3: if (!shift && !alt) {
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y -= dY / yFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.x += dX / xFaktor;
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.y -= dY / yFaktor;
                     }
                     else {
                        double dx1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x - p.x;
                        double dy1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y - p.y;
                        double dxx1 = cW * dx1 - sW * dy1;
                        double dyy1 = sW * dx1 + cW * dy1;
                        if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.x = p.x + dxx1;
                        Geopro.punkt[Geopro.gerade[nr].her1].tripel.y = p.y + dyy1;
                        double dx2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.x - p.x;
                        double dy2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.y - p.y;
                        double dxx2 = cW * dx2 - sW * dy2;
                        double dyy2 = sW * dx2 + cW * dy2;
                        if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.x = p.x + dxx2;
                        Geopro.punkt[Geopro.gerade[nr].her2].tripel.y = p.y + dyy2;
                        double dx3 = Geopro.punkt[Geopro.gerade[nr].her3].tripel.x - p.x;
                        double dy3 = Geopro.punkt[Geopro.gerade[nr].her3].tripel.y - p.y;
                        double dxx3 = cW * dx3 - sW * dy3;
                        double dyy3 = sW * dx3 + cW * dy3;
                        if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.x = p.x + dxx3;
                        Geopro.punkt[Geopro.gerade[nr].her3].tripel.y = p.y + dyy3;
                     }
                     break;
            }
     break;
     case 3: if ((Geopro.vieleck[nr].typ == 305) || (Geopro.vieleck[nr].typ == 308)) {
               // w2 is the absolute direction of the pointer seen from the pivot, not the change
               // w2 - w1. So phi is set to where the mouse points rather than being turned by the
               // drag. 57.29577951308232 is 180/π. With alt alone, these two types take the else
               // branch and are moved, not scaled.
               if (shift) {
                 // Drehwinkel in Grad
                 Geopro.vieleck[nr].phi = "" + Skalar.runde(57.29577951308232 * w2);
               }
               else {
                 Geopro.punkt[Geopro.vieleck[nr].herliste[0]].tripel.x += dX / xFaktor;
                 Geopro.punkt[Geopro.vieleck[nr].herliste[0]].tripel.y -= dY / yFaktor;
               }
             }
             else {
               griffe = Geopro.vieleck[nr].griff;
               // Only the first griff entries of herliste are moved, so herliste must hold at
               // least griff point indices. A griff of 0 or less moves nothing.
               for (int i = 0; i < griffe; i++) {
                 if (!shift && !alt) {
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.y -= dY / yFaktor;
                 }
                 else {
                   double dx = Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.x - p.x;
                   double dy = Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.y - p.y;
                   double dxx = cW * dx - sW * dy;
                   double dyy = sW * dx + cW * dy;
                   if (alt) {dxx = dx*strecker; dyy = dy*strecker;}
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.x = p.x + dxx;
                   Geopro.punkt[Geopro.vieleck[nr].herliste[i]].tripel.y = p.y + dyy;
                 }
               }
             }
    break;
    // Only ortslinie type 904 with exactly three handles reacts to a drag; every other ortslinie
    // stays put.
    case 9: if (Geopro.ortslinie[nr].typ == 904) {
              griffe = Geopro.ortslinie[nr].griff;
              if (griffe == 3) {
                 if (!shift && !alt) {
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.y -= dY / yFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.y -= dY / yFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.x += dX / xFaktor;
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.y -= dY / yFaktor;
                 }
                 else {
                   double dx1 = Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.x - p.x;
                   double dy1 = Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.y - p.y;
                   double dxx1 = cW * dx1 - sW * dy1;
                   double dyy1 = sW * dx1 + cW * dy1;
                   if (alt) {dxx1 = dx1*strecker; dyy1 = dy1*strecker;}
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.x = p.x + dxx1;
                   Geopro.punkt[Geopro.ortslinie[nr].her1].tripel.y = p.y + dyy1;
                   double dx2 = Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.x - p.x;
                   double dy2 = Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.y - p.y;
                   double dxx2 = cW * dx2 - sW * dy2;
                   double dyy2 = sW * dx2 + cW * dy2;
                   if (alt) {dxx2 = dx2*strecker; dyy2 = dy2*strecker;}
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.x = p.x + dxx2;
                   Geopro.punkt[Geopro.ortslinie[nr].her2].tripel.y = p.y + dyy2;
                   double dx3 = Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.x - p.x;
                   double dy3 = Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.y - p.y;
                   double dxx3 = cW * dx3 - sW * dy3;
                   double dyy3 = sW * dx3 + cW * dy3;
                   if (alt) {dxx3 = dx3*strecker; dyy3 = dy3*strecker;}
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.x = p.x + dxx3;
                   Geopro.punkt[Geopro.ortslinie[nr].her3].tripel.y = p.y + dyy3;
                 }
              }
            }
     break;
   }
   // This must stay after every use above. The next event measures its delta, angle and distance
   // from this position, so rotations and scalings build up step by step across a drag.
   Xalt = Xneu;
   Yalt = Yneu;
  }//neuesBasisObjekt

	void neueBasisKugel(boolean ganz, int X, int Y)
	{
		// A sphere can be dragged only in projection modes up to projektionsNiveau.
		if (Geopro.projektionsArt <= Geopro.projektionsNiveau)
		{				
			double r = neuerKugelradius(ganz, Geopro.ebene[Ebene.nummer].her1, X,	Y);
			// The radius is stored as a text term.
			Geopro.ebene[Ebene.nummer].radTerm = "" + r;
		}
		else
			Geopro.infoLeiste.fehlerMeldung
				("Eine Kugel kann in dieser Projektionsart nicht gezogen werden.");
	}

	void neuerWinkelBogen(boolean ganz, int X, int Y)
	{
		int i = Geopro.marke[Marke.nummer].her2;
		Geopro.marke[Marke.nummer].neueWerte
			(neuerRadius(false,i,X,Y));			
	}

	void neuesIntervall(boolean ganz, int X, int Y)
	{
		// The screen x is converted to user units relative to the origin X0.
		double x = (X - X0) / xFaktor;
		x = Skalar.runder(x, Geopro.stellen);
		if (Geopro.ortslinie[Ortslinie.nummer].fangStelle == 1)
		{
			// von must stay below t2 and bis above t1, so the interval never collapses. A drag
			// past the other end is ignored.
			if (x < Geopro.ortslinie[Ortslinie.nummer].t2)
			{
				if (ganz)
					x = Skalar.runde(x);
				Geopro.ortslinie[Ortslinie.nummer].von = "" + x;
			}
		}
		else if (Geopro.ortslinie[Ortslinie.nummer].fangStelle == 2)
		{
			if (x > Geopro.ortslinie[Ortslinie.nummer].t1)
			{
				if (ganz)
					x = Skalar.runde(x);
				Geopro.ortslinie[Ortslinie.nummer].bis = "" + x;
			}
		}				
	}
	
	void drehkippen(int X, int Y)
	{
		int     dX = X - X0;
		int     dY = Y - Y0;
		int  	R2 = dX * dX + dY * dY;
		double	rf, dXn, dXa, dYn, dYa;
		double	R;
		
		switch (Geopro.projektionsArt)
		{
		case 0:	case 3:
			// Example: kante 2 and faktor 50 give rf = 100·√3 ≈ 173.2 px.
			rf = kante * faktor * Math.sqrt(3.0); 
			Xneu = X;
			Yneu = Y;
			dYn = (Y0-Yneu) / rf;
			dYa = (Y0-Yalt) / rf;
			dXn = (X0-Xneu) / rf;
			dXa = (X0-Xalt) / rf;
			// Math.acos is defined only on [-1, 1], so rotation applies only while the old and new
			// pointer offsets both stay within rf of the origin. Xalt and Yalt are still updated
			// below, so an ignored step is not replayed later.
			if (Math.abs(dYn) < 1  &&  Math.abs(dYa) < 1 
					&& Math.abs(dXn) < 1  &&  Math.abs(dXa) < 1 )
			{
				// Projections 0 and 3 turn in opposite senses for the same horizontal drag.
				if (Geopro.projektionsArt == 0)
					drehWinkel +=  Math.acos(dXn) - Math.acos(dXa);
				else
					drehWinkel -=  Math.acos(dXn) - Math.acos(dXa);
				kippWinkel += Math.acos(dYn) - Math.acos(dYa);
				winkel();	
			}
			Xalt = Xneu;        
			Yalt = Yneu; 
			break;
		case 1:
			R = Math.sqrt(R2);
			if (eckenZeiger)
			{
				// Example: a 50 px drag with kante·faktor 100 gives kurz 0.5.
				kurz = R / (kante * faktor);
				sinSch = dY / R;
				cosSch = - dX / R;
				Geopro.schraegrichtung = new Vektor3D(1, kurz * cosSch, kurz * sinSch);
			}
			else
				Geopro.projektionsArt = 0;
			break;	
		case 2:
			R = Math.sqrt(R2);
			rf = kante * faktor * Math.sqrt(3.0); 
			// R < rf bounds |dXn| and |dYn| below 1, which keeps the new values valid for acos.
			if (R2 < rf * rf)
			{				
				Xneu = X;
				Yneu = Y;
				dYn = (Y0-Yneu) / rf;
				dYa = (Y0-Yalt) / rf;
				dXn = (X0-Xneu) / rf;
				dXa = (X0-Xalt) / rf;				
				drehWinkel +=  Math.acos(dXn) - Math.acos(dXa);
				kippWinkel = 0;
				// In this projection a vertical drag changes the shortening kurz instead of
				// tilting, so kippWinkel is held at 0.
				kurz -= Math.acos(dYn) - Math.acos(dYa);
				winkel();
				Geopro.schraegrichtung = new Vektor3D(kurz * Math.sin(drehWinkel), kurz * Math.cos(drehWinkel), 1);
				Xalt = Xneu;        
				Yalt = Yneu; 
			}
			break;	
	
		}
		repaint();
	}
		
	void schriftSchieben(boolean shift, boolean alt, int art, int nr, int X, int Y)
	{		
		double dX, dY;
		Xneu = X;
    	Yneu = Y;		    	

    	// Shift without alt resets the offset, and for types 6 and 8 also the angle. Other types
    	// reset nothing.
    	if (shift && !alt)
    	{
    		switch (art)
        	{
        		case 1:	
        			Geopro.punkt[nr].sch.x = 0;
        			Geopro.punkt[nr].sch.y = 0;
        			break;
        		case 2:
        			Geopro.gerade[nr].sch.x = 0;
        			Geopro.gerade[nr].sch.y = 0;
        			break;
        		case 3:	
        			Geopro.vieleck[nr].sch.x = 0;
        			Geopro.vieleck[nr].sch.y = 0;
        			break;
        		case 4:
        			Geopro.ebene[nr].sch.x = 0;
        			Geopro.ebene[nr].sch.y = 0;
        			break;          		          
        		case 6:	
        			Geopro.mass[nr].sch.x = 0;
        			Geopro.mass[nr].sch.y = 0;
        			Geopro.mass[nr].phi = 0;
        			break;         		                
        		case 8:	
        			Geopro.marke[nr].sch.x = 0;
        			Geopro.marke[nr].sch.y = 0;
        			Geopro.marke[nr].phi = 0;
        			break;         
        		case 9:
        			Geopro.ortslinie[nr].sch.x = 0;
        			Geopro.ortslinie[nr].sch.y = 0;
        			break;         			        		
        	}
        	cursor(0);
    	}    	
    	else
    	{	    	

        	dX = Xneu - Xalt;
        	dY = Yneu - Yalt;

        	switch (art)
        	{
        		case 1:	
        			Geopro.punkt[nr].sch.x +=  dX;
        			Geopro.punkt[nr].sch.y +=  dY;
        			cursor(3);
        			break;
        		case 2:
        			if (Geopro.gerade[nr].typ <= 202  &&  alt) 
        			{
            			if (shift)
            			{
            				double X1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.x;
            				double Y1 = Geopro.punkt[Geopro.gerade[nr].her1].tripel.y;
            				double X2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.x;
            				double Y2 = Geopro.punkt[Geopro.gerade[nr].her2].tripel.y;
            				Geopro.gerade[nr].phi = 
            					Math.atan2((Y2-Y1) / yFaktor, (X2-X1) / xFaktor);
            				cursor(4);
                		}
                		else 
            			{
            				Geopro.gerade[nr].phi = 
            					Math.atan2((Geopro.gerade[nr].ort.y - Y) / yFaktor,
            					(X - Geopro.gerade[nr].ort.x) / xFaktor);
            				cursor(4);
            			}          	
        			}
        			else
        			{
        				Geopro.gerade[nr].sch.x += dX;
        				Geopro.gerade[nr].sch.y += dY;
        				cursor(3);
        			}
        			break;
        		case 3:	
        			Geopro.vieleck[nr].sch.x += dX;        
        			Geopro.vieleck[nr].sch.y += dY;
        			cursor(3);
        			break;
        		case 4:
        			Geopro.ebene[nr].sch.x += dX;        
        			Geopro.ebene[nr].sch.y += dY;
        			cursor(3);
        			break;         		          
        		case 6: 
        			if (Geopro.objektModus == 0)
        			{
        				// && binds tighter than ||, so without alt the label always moves, and
        				// types above 601 other than 604 and 615 move even with alt held.
        				if (Geopro.mass[nr].typ > 601  &&  Geopro.mass[nr].typ != 604  &&  Geopro.mass[nr].typ != 615  ||  !alt) 
        				{
        					Geopro.mass[nr].sch.x += dX;        
        	    			Geopro.mass[nr].sch.y += dY; 
        	    			cursor(3);               				
        				}
          				else if (shift)
                		{
        					double X1 = Geopro.punkt[Geopro.mass[nr].her1].tripel.x;
            				double Y1 = Geopro.punkt[Geopro.mass[nr].her1].tripel.y;
            				double X2 = Geopro.punkt[Geopro.mass[nr].her2].tripel.x;
            				double Y2 = Geopro.punkt[Geopro.mass[nr].her2].tripel.y;
            				Geopro.mass[nr].phi = 
            					Math.atan2((Y2-Y1) / yFaktor, (X2-X1) / xFaktor);
            				cursor(4);
                		}
        				else
                		{
        					Geopro.mass[nr].phi = 
                				Math.atan2((Geopro.mass[nr].ort.y - Y) / yFaktor,
                				(X - Geopro.mass[nr].ort.x) / xFaktor);
        					cursor(4);               					
                		}
        			}
        			else 
        				Geopro.beep();
        			break;
        		case 8:	
        			if (Geopro.objektModus == 0)
        			{        				
        				if (Geopro.marke[nr].typ <= 801  &&  alt)
						{
							Geopro.marke[nr].phi = 
								Math.atan2(	(Geopro.marke[nr].ort.y - Y) / yFaktor,
										(Xneu - Geopro.marke[nr].ort.x) / xFaktor);
							cursor(4);
						}
						else
						{
							double z = Geopro.zoom;
							// Marke offsets are divided by zoom, unlike the other objects, so a 10
							// px drag at zoom 2 adds 5.
							Geopro.marke[nr].sch.x += dX / z;        
							Geopro.marke[nr].sch.y += dY / z;
							cursor(3);
						}
        			}
        			else 
        				Geopro.beep();
        			break;        		          
        		case 9:
        			Geopro.ortslinie[nr].sch.x += dX;        
        			Geopro.ortslinie[nr].sch.y += dY;
        			cursor(3);
        			break;         			
        	}
    	}
		
		// Xalt and Yalt are updated in every branch, so each event applies only the delta since
		// the previous one.
		Xalt = Xneu;        
		Yalt = Yneu;

    	auffrischen();
    	Geopro.operationsLeiste.anfang = true;
	}

	void bildSchieben(boolean shift, int X, int Y)
	{
		if (Geopro.konstruktion[Konstruktion.nummer].stelle == 14)
		{
			Xneu = X;  
			Yneu = Y;
						
			if (shift)
			{
				Geopro.konstruktion[Konstruktion.nummer].bildDx = 0;
				Geopro.konstruktion[Konstruktion.nummer].bildDy = 0;
				Geopro.konstruktion[Konstruktion.nummer].bildWinkel = 0;				
			}
			else
			{
				Geopro.konstruktion[Konstruktion.nummer].bildDx 
					+= (int) ((Xneu - Xalt) / Geopro.zoom);
				Geopro.konstruktion[Konstruktion.nummer].bildDy 
					+= (int) ((Yneu - Yalt) / Geopro.zoom);
	        }   
		

			auffrischen();
	
			Xalt = Xneu;  
			Yalt = Yneu;
		}
		
		// Bild skalieren
		
		else if (Geopro.konstruktion[Konstruktion.nummer].stelle == 15)
		{
			Xneu = X;  
			Yneu = Y;
			
			int XX = X0;
			int YY = Y0;
			
			// The scaling centre is the origin shifted by the image offset.
			int Xm = XX + Geopro.konstruktion[Konstruktion.nummer].bildDx;
			int Ym = YY + Geopro.konstruktion[Konstruktion.nummer].bildDy;
						
			double dXalt = Xalt - Xm;
			double dYalt = Yalt - Ym;
			double dRalt = Math.sqrt(dXalt * dXalt + dYalt * dYalt);
			
			// Steps within 3 px of the image centre are skipped, which avoids dividing by a
			// near-zero distance. Example: a distance going from 100 to 110 scales by 1.1.
			if (dRalt > 3)
			{
				double dXneu = Xneu - Xm;
				double dYneu = Yneu - Ym;
				double dRneu = Math.sqrt(dXneu * dXneu + dYneu * dYneu);
				
				double s = dRneu / dRalt;
				
				if (shift)
					Geopro.konstruktion[Konstruktion.nummer].bildSkala = 1;
				else
					Geopro.konstruktion[Konstruktion.nummer].bildSkala *= s;
			}
		

			auffrischen();
	
			Xalt = Xneu;  
			Yalt = Yneu;
		}
		
	}

	void transporteurSchieben(boolean shift, boolean alt, double X, double Y)
	{
		Xneu = X;
		Yneu = Y;
		
		double R = Geopro.hilfeR; 
		// Example: R 180 gives D 30. D offsets hilfe[3] and hilfe[4] perpendicular to the
		// baseline.
		double D = R / 6;
		
		if (Geopro.konstruktion[Konstruktion.nummer].stelle == 9)
		{
			if (alt)
			{
				Geopro.hilfe[0].x = X0;
				Geopro.hilfe[0].y = Y0;
				Geopro.hilfeW = 0;
			}
			else
				if (shift)
				{
					Geopro.hilfeW = Skalar.runde(180/Math.PI * Math.atan2(Geopro.hilfe[0].y - Yneu, Xneu - Geopro.hilfe[0].x)); 
				}
				else
				{
					Geopro.hilfe[0].x += (Xneu-Xalt);
					Geopro.hilfe[0].y += (Yneu-Yalt);
				}				
		}
		else if (Geopro.konstruktion[Konstruktion.nummer].stelle == 7)
		{
			if (alt)
				Geopro.hilfeW = 0;
			else
			{
				// The rotation is the change of the pointer's angle, in degrees, around hilfe[0],
				// with screen y reversed.
				double W1 = 180/Math.PI * Math.atan2(Geopro.hilfe[0].y - Yalt, Xalt - Geopro.hilfe[0].x);
				double W2 = 180/Math.PI * Math.atan2(Geopro.hilfe[0].y - Yneu, Xneu - Geopro.hilfe[0].x);	
				
				
				Geopro.hilfeW = Skalar.runder( Geopro.hilfeW + W2 - W1, Geopro.stellen );
				if (shift)
					Geopro.hilfeW = Skalar.runde(Geopro.hilfeW);				
			}

		}
		else if (Geopro.konstruktion[Konstruktion.nummer].stelle == 8)
		{
			if (shift)
			{
				double x = Geopro.hilfe[0].x;
				double y = Geopro.hilfe[0].y;

				double  R2 = Math.sqrt( (Xneu - x) * (Xneu - x) + (Yneu - y) * (Yneu - y) );
				double  R1 = Math.sqrt( (Xalt - x) * (Xalt - x) + (Yalt - y) * (Yalt - y) );

				// Only pointer distances between 10 and 300 px count. The resulting radius is then
				// clamped to 150..300.
				if (R1 > 10 && R1 < 300  &&  R2 > 10 && R2 < 300)
				{
					double f = R2 / R1;
					Geopro.hilfeR *= f;

					if (Geopro.hilfeR < 150)
						Geopro.hilfeR = 150;
					else if (Geopro.hilfeR > 300)
						Geopro.hilfeR = 300;	
				}
			}
			else
			{
				Geopro.hilfe[0].x += (Xneu-Xalt);
				Geopro.hilfe[0].y += (Yneu-Yalt);
				
				// Alt overrides the move just made and snaps hilfe[0] back to the origin.
				if (alt)
				{
					Geopro.hilfe[0].x = X0;
					Geopro.hilfe[0].y = Y0;
				}
			}
		}
				
		double w = Geopro.hilfeW * Math.PI / 180; 
				
		// hilfe[1] and hilfe[2] lie R on either side of hilfe[0] at angle w. y uses the opposite
		// sign because screen y grows downward.
		Geopro.hilfe[1] = new Vektor2D( Geopro.hilfe[0].x - R * Math.cos(w), Geopro.hilfe[0].y + R * Math.sin(w) );
		Geopro.hilfe[2] = new Vektor2D( Geopro.hilfe[0].x + R * Math.cos(w), Geopro.hilfe[0].y - R * Math.sin(w) );
		
		Geopro.hilfe[3] = new Vektor2D( Geopro.hilfe[0].x + R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y - R * Math.sin(w) + D * Math.cos(w) );
		Geopro.hilfe[4] = new Vektor2D( Geopro.hilfe[0].x - R * Math.cos(w) + D * Math.sin(w), Geopro.hilfe[0].y + R * Math.sin(w) + D * Math.cos(w) );

		auffrischen();
		
		Xalt = Xneu;
		Yalt = Yneu;	
	}
	
	void lampeSchieben(boolean shift, double X, double Y)
	{
		if (Geopro.konstruktion[Konstruktion.nummer].stelle == 10)
		{
			Xneu = X;
			Yneu = Y;
			Vektor2D V = new Vektor2D(Xneu-Xalt, Yneu-Yalt);
			Vektor3D v = raumPunkt(V);
			Geopro.lampe.z -= v.z;
			// The lamp height is kept at 0 or above.
			if (Geopro.lampe.z < 0)
				Geopro.lampe.z = 0;
			Xalt = Xneu;
			Yalt = Yneu;
		}
		else if (Geopro.konstruktion[Konstruktion.nummer].stelle == 9)
		{
			Xneu = X;
			Yneu = Y;
			Vektor2D V = new Vektor2D(Xneu-Xalt, Yneu-Yalt);
			Vektor3D v = raumPunkt(V);	
			
			if (shift)
				Geopro.licht = 0.5;
			else
			{  
				Vektor3D lampenfuss = new Vektor3D(Geopro.lampe.x, Geopro.lampe.y, 0);    
				// regler is the point at fraction licht from the lamp foot towards the lamp.
				Vektor3D regler = Vektor3D.und( lampenfuss, Vektor3D.mal( Geopro.licht, Vektor3D.weg( Geopro.lampe, lampenfuss)));
				regler.z -= v.z;
				double l = Vektor3D.norm( Vektor3D.weg(regler, lampenfuss) ) / Vektor3D.norm( Vektor3D.weg(Geopro.lampe, lampenfuss) );
			
				// Only ratios strictly between 0.1 and 0.9 are accepted; otherwise licht is
				// unchanged.
				if (l > 0.1  &&  l < 0.9)
					Geopro.licht = l;
			}
			Xalt = Xneu;
			Yalt = Yneu;
		}
		else if (Geopro.konstruktion[Konstruktion.nummer].stelle == 11)
		{
			Xneu = X;
			Yneu = Y;
			double dX = Xneu - Xalt;
			double dY = Yneu - Yalt;
			Vektor2D V = new Vektor2D(dX, dY);
			Vektor3D v = raumPunkt(V);			
			// Only x and y are applied, so the lamp keeps its height.
			Geopro.lampe.x += v.x;
			Geopro.lampe.y += v.y;
			Xalt = Xneu;
			Yalt = Yneu;
		}
	}

  /**
   * Deltas are taken from the last mouse position, which is then updated, so every call moves only
   * by the step since the previous call. Width and height never stay below 30; when moving the
   * whole area, links and oben never go below 0.
   */
  void bereichSchieben(int X,int Y)
   {if(Geopro.konstruktion[Konstruktion.nummer].stelle==0)            // Bereich durch Ziehen am Rand schieben
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].links+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].oben+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].links<0) Geopro.konstruktion[Konstruktion.nummer].links=0;
      if(Geopro.konstruktion[Konstruktion.nummer].oben<0) Geopro.konstruktion[Konstruktion.nummer].oben=0;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==1)     // Bereich durch Ziehen am linken oberen Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].links+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].oben+=Yneu-Yalt;
      Geopro.konstruktion[Konstruktion.nummer].breite-=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe-=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==2)     // Bereich durch Ziehen am rechten unteren Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].breite+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==3)     // Bereich durch Ziehen am linken unteren Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].links+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].breite-=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==4)     // Bereich durch Ziehen am rechten oberen Punkt ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].oben+=Yneu-Yalt;Geopro.konstruktion[Konstruktion.nummer].breite+=Xneu-Xalt;Geopro.konstruktion[Konstruktion.nummer].hoehe-=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==5)     // Bereich durch Ziehen am unteren Rand ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].hoehe+=Yneu-Yalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;
      auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==6)     // Bereich durch Ziehen am rechten Rand ändern   
     {Xneu=X;Yneu=Y;Geopro.konstruktion[Konstruktion.nummer].breite+=Xneu-Xalt;
      if(Geopro.konstruktion[Konstruktion.nummer].breite<30) Geopro.konstruktion[Konstruktion.nummer].breite=30;
      if(Geopro.konstruktion[Konstruktion.nummer].hoehe<30) Geopro.konstruktion[Konstruktion.nummer].hoehe=30;auffrischen();Xalt=Xneu;Yalt=Yneu;
     }
   }
  void achsenschriftSchieben(boolean shift,int X,int Y)
   {if(Geopro.konstruktion[Konstruktion.nummer].stelle==12)
     {if(shift){xSchriftX=3;xSchriftY=4;}
      else {Xneu=X;Yneu=Y;xSchriftX+=Xneu-Xalt;xSchriftY+=Yneu-Yalt;auffrischen();Xalt=Xneu;Yalt=Yneu;}
     }
    else if(Geopro.konstruktion[Konstruktion.nummer].stelle==13)
     {if(shift){ySchriftX=-2;ySchriftY=-4;}
      else {Xneu=X;Yneu=Y;ySchriftX+=Xneu-Xalt;ySchriftY+=Yneu-Yalt;auffrischen();Xalt=Xneu;Yalt=Yneu;}
     }
   }
  void hexGitterPunkt(int X,int Y) // den Punkt auf den nächsten Punkt des gewählten Gitters setzen
   {double XX=0,YY=0;
    switch(Geopro.zoomZentrum)
     {case 0:X0=(int)(Geopro.zoom*Geopro.mitteX);Y0=(int)(Geopro.zoom*Geopro.mitteY);break;
      case 1:X0=Geopro.mitteX;Y0=Geopro.mitteY;break;
      case 2:{int bereichX=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].links+Geopro.konstruktion[Konstruktion.nummer].breite/2.0);
              int bereichY=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].oben+Geopro.konstruktion[Konstruktion.nummer].hoehe/2.0);
              double U=Geopro.zoom*(Geopro.mitteX-bereichX);double V=Geopro.zoom*(Geopro.mitteY-bereichY);
              X0=(int)(bereichX+U);Y0=(int)(bereichY+V);
             }
             break;
      case 3:{Vektor3D p=Punkt.drehPunkt;Vektor2D P=bildPunkt(p);
              double U=Geopro.zoom*(Geopro.mitteX-P.X);double V=Geopro.zoom*(Geopro.mitteY-P.Y);
              X0=(int)(P.X+U);Y0=(int)(P.Y+V);
             }
     }
    // dY is reversed because screen Y grows downward while the coordinate y grows upward.
    double dX=(double)(X-X0),dY=(double)(Y0-Y),fx=xFaktor,fy=yFaktor;
    int i=0,j=0;
    double h=1;
    int gitterart=Geopro.gitterart%10;
    if(gitterart==1)
     {if(Geopro.skalenart==2) h=Math.PI/2;fx=h*xFaktor;
      i=Skalar.runde(dX/fx);XX=X0+i*fx;j=Skalar.runde(dY/fy);YY=Y0+j*fy;
     }
    else // Zeilen gegeneinander um eine halbe Gitterweite versetzt
     {h=Math.sqrt(3)/2;fy=h*yFaktor;
      j=Skalar.runde(dY/fy);
      // Gitterart 4 leaves out every third point: column i%3==0 on even rows, i%3==2 on odd rows,
      // which lands at half-step positions. A click there moves to the neighbour column on the
      // click's side. If i is 3 and dX/fx is 3.05, 3 is not above it, so column 4 is taken.
      if(j%2==0) {i=Skalar.runde(dX/fx);XX=X0+i*fx;if(gitterart==4&&i%3==0) {if(i>dX/fx) XX=X0+(i-1)*fx;else XX=X0+(i+1)*fx;}}
      else {i=Skalar.runde((dX+fx/2)/fx);XX=X0+i*fx-fx/2;if(gitterart==4&&i%3==2) {if(i>(dX+fx/2)/fx) XX=X0+(i-1)*fx-fx/2;else XX=X0+(i+1)*fx-fx/2;}}
      YY=Y0+j*fy;
     }
    // Screen offsets are divided by the scale factors, so the point holds coordinates, not pixels.
    Geopro.punkt[Punkt.nummer].tripel.x=(XX-X0)/xFaktor;Geopro.punkt[Punkt.nummer].tripel.y=(YY-Y0)/yFaktor;
    Geopro.punkt[Punkt.nummer].tripel.z=0;
    // The text fields xs, ys and zs must be rewritten whenever tripel changes.
    Geopro.punkt[Punkt.nummer].xs=Geopro.punkt[Punkt.nummer].tripel.x+"";Geopro.punkt[Punkt.nummer].ys=Geopro.punkt[Punkt.nummer].tripel.y+"";Geopro.punkt[Punkt.nummer].zs=Geopro.punkt[Punkt.nummer].tripel.z+"";
   }
  void gitterPunkt() // dem Punkt gerundete Koordinaten zuweisen
   {double x=Geopro.punkt[Punkt.nummer].tripel.x,y=Geopro.punkt[Punkt.nummer].tripel.y,z=Geopro.punkt[Punkt.nummer].tripel.z,h=1;if(Geopro.skalenart==2) h=Math.PI/2;
    // Each coordinate is rounded to whole grid steps. With xFaktor 0.5 and x 1.3, 1.3/0.5 = 2.6
    // rounds to 3, giving 1.5. z is rounded to an integer.
    Geopro.punkt[Punkt.nummer].tripel.x=h*Geopro.xFaktor*Skalar.runde(x/Geopro.xFaktor/h);
    Geopro.punkt[Punkt.nummer].tripel.y=Geopro.yFaktor*Skalar.runde(y/Geopro.yFaktor);
    Geopro.punkt[Punkt.nummer].tripel.z=Skalar.runde(z);
    Geopro.punkt[Punkt.nummer].xs=Geopro.punkt[Punkt.nummer].tripel.x+"";Geopro.punkt[Punkt.nummer].ys=Geopro.punkt[Punkt.nummer].tripel.y+"";Geopro.punkt[Punkt.nummer].zs=Geopro.punkt[Punkt.nummer].tripel.z+"";
   }
  void magnetPunkt(int X,int Y) // Lotfußpunkt von (X,Y) auf die Magnetgerade berechnen und in der Nähe übernehmen
   {Vektor3D U=new Vektor3D(X-Geopro.hilfe[0].x,Y-Geopro.hilfe[0].y,0);double w=0.017453292519943295*Geopro.hilfeW,cw=Math.cos(w),sw=-Math.sin(w);
    // V is the projection of U onto the unit direction W, so Q is the foot of the perpendicular
    // from (X,Y) onto the magnet line.
    Vektor3D W=new Vektor3D(cw,sw,0),V=Vektor3D.mal(Vektor3D.skap(U,W),W),Q=Vektor3D.und(new Vektor3D(Geopro.hilfe[0].x,Geopro.hilfe[0].y,0),V);
    double d=Vektor3D.norm(Vektor3D.weg(Q,new Vektor3D(X,Y,0)));
    // The point is only taken over within 10 pixels of the line; otherwise it stays unchanged.
    if(d<=10)
     {Geopro.punkt[Punkt.nummer].tripel=new Vektor3D((Q.x-X0)/xFaktor,(Y0-Q.y)/yFaktor,0);
      Geopro.punkt[Punkt.nummer].xs=Geopro.punkt[Punkt.nummer].tripel.x+"";Geopro.punkt[Punkt.nummer].ys=Geopro.punkt[Punkt.nummer].tripel.y+"";Geopro.punkt[Punkt.nummer].zs=Geopro.punkt[Punkt.nummer].tripel.z+"";
     }
   }
  Vektor3D raumPunkt(Vektor2D dV)                // Bildschirmpunkt in Koordinaten x,y,z umrechnen
   {Vektor3D v=new Vektor3D();
    switch(Geopro.projektionsArt)
     {case 0: v=new Vektor3D((-cosDreh*dV.X+sinDreh/sinKipp*dV.Y)/faktor,(sinDreh*dV.X+cosDreh/sinKipp*dV.Y)/faktor,dV.Y/(cosKipp*faktor));
              break;
      case 1: v=new Vektor3D(dV.Y/(kurz*sinSch)/faktor,(dV.X+(cosSch/sinSch)*dV.Y)/faktor,dV.Y/faktor);
              break;
      case 2: v=new Vektor3D((-cosDreh*dV.X+sinDreh*dV.Y)/faktor,(sinDreh*dV.X+cosDreh*dV.Y)/faktor,dV.Y/(kurz*faktor));
              break;
     }
    return v;
   }
  /**
   * Art 1 tests cosKipp and art 2 tests sinKipp for being near zero; any other art gives false.
   */
  boolean speziell(int art)
   {boolean l=false;
    switch(art)
     {case 1:l=Skalar.klein(Math.abs(cosKipp));break;
      case 2:l=Skalar.klein(Math.abs(sinKipp));
     }
    return l;
   }
  void neueProjektionsebene(Vektor3D n)
   {Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
    boolean xn=Vektor3D.nullv(Vektor3D.vekp(n,x)),yn=Vektor3D.nullv(Vektor3D.vekp(n,y)),zn=Vektor3D.nullv(Vektor3D.vekp(n,z));
    // A zero cross product means n is parallel to that axis.
    if(xn||yn||zn) // wenn die Blickrichtung n mit einer Achse übereinstimmt
     {if(xn) {drehWinkel=Math.PI/2;kippWinkel=0;} // x-Blick
      else if(yn) {drehWinkel=0;kippWinkel=0;} // y-Blick
      else {drehWinkel=Math.PI/2;kippWinkel=Math.PI/2;} // z-Blick   
     }
    else 
     {if(yn) {drehWinkel=Math.PI/2;kippWinkel=Math.atan(n.z/n.x);}
      else {drehWinkel=Math.atan(n.x/n.y);kippWinkel=Math.atan(n.z/n.y*Math.cos(drehWinkel));}
     }
    winkel();
   }
  public void mouseEntered(MouseEvent e)
   {int X=e.getX(),Y=e.getY();Xalt=X;Yalt=Y;
   }
  public void mouseExited(MouseEvent e) 
   {Geopro.vorschauPunkt.exi=false;Geopro.vorschauGerade.exi=false;Geopro.vorschauVieleck.exi=false;Geopro.vorschauEbene.exi=false;Geopro.vorschauKoerper.exi=false;
    Geopro.vorschauMessen.exi=false;Geopro.vorschauMarke.exi=false;Geopro.vorschauOrtslinie.exi=false;
    // Every selection is set to -1 and no handle of the area stays active after the mouse leaves.
    Messen.nummer=-1;Punkt.nummer=-1;Gerade.nummer=-1;Vieleck.nummer=-1;Ebene.nummer=-1;Koerper.nummer=-1;Abbild.nummer=-1;Ortslinie.nummer=-1;Geopro.konstruktion[Konstruktion.nummer].stelle=-1;
    auffrischen();
   }
  public void mouseClicked(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) 
   {int X=e.getX();
    int Y=e.getY();
    boolean shift=e.isShiftDown();
    if(Geopro.status==2)
     {GeoFenster.faktorwahl();}
    if(Geopro.mitGitter) // wenn das Gitter gezeigt wird
     {int gitterart=Geopro.gitterart%10;
      // Grid snapping of a point is skipped when no point is selected, when a label is caught, or
      // when the projection is above the allowed level without a special view.
      if((Geopro.projektionsArt>Geopro.projektionsNiveau&&spezialRiss<=0)||Punkt.nummer<0||Punkt.schriftfang>=0)
       {if(shift&&Geopro.konstruktion[Konstruktion.nummer].stelle>=0) // wenn Shift gedrückt und die Maus sich auf einem aktiven Rechteckpunkt befindet
         {double fx=xFaktor,fy=yFaktor;
          // Shift snaps the rectangle to the grid, 0.4 pixels outside the grid lines on each side.
          // With X0 200, links 137 and fx 20, x is the rounded value of 3.15, so links becomes
          // 200-60-0.4 = 139.6.
          double x=Skalar.runde((X0-Geopro.konstruktion[Konstruktion.nummer].links)/fx),y=Skalar.runde((Y0-Geopro.konstruktion[Konstruktion.nummer].oben)/fy);
          double b=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].breite/fx),h=Skalar.runde(Geopro.konstruktion[Konstruktion.nummer].hoehe/fy);
          Geopro.konstruktion[Konstruktion.nummer].links=Skalar.runder(X0-x*fx-0.4,2);Geopro.konstruktion[Konstruktion.nummer].oben=Skalar.runder(Y0-y*fy-0.4,2);
          Geopro.konstruktion[Konstruktion.nummer].breite=Skalar.runder(b*fx+0.8,2);Geopro.konstruktion[Konstruktion.nummer].hoehe=Skalar.runder(h*fy+0.8,2);
         }
       }
      else
       {if(Geopro.mitGitterfang) // wenn der Fang verwendet wird
         {if(gitterart==0) {if(Geopro.punktModus<=101||Geopro.punkt[Punkt.nummer].typ==101) gitterPunkt();}
          else {if(Geopro.punktModus<=101||Geopro.punkt[Punkt.nummer].typ==101) hexGitterPunkt(X,Y);}
         }
        if((Geopro.objektModus==6||Geopro.punktModus>=198)&&(Geopro.punkt[Punkt.nummer].typ==100||Geopro.punkt[Punkt.nummer].typ==101)) // wenn es aktuelle Koordinaten gibt
         {if(Geopro.dimension==2) Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x)+","+Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y));
          else Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x)+","+Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y)+","+Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.z));
         }
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
       }
     }
    else if(Geopro.mitAchsen) // wenn Achsen gezeichnet werden
     {if(Geopro.mitGitterfang&&Punkt.nummer>=0&&Punkt.schriftfang<0&&Geopro.punkt[Punkt.nummer].typ==101)
       { int D=6;
        // The point only snaps when it was released within 6 pixels of an axis line.
        double d1=Math.abs(Y-Geopro.zoom*Geopro.mitteY),d2=Math.abs(X-Geopro.zoom*Geopro.mitteX);
        if(d1<D||d2<D) gitterPunkt();
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
       }
     }
    else if(Geopro.hilfslinien==2||(Geopro.hilfslinien==1&&Geopro.magnetFenster.mitmag)) // wenn Magnetlinien wirken
     {if(Punkt.nummer>-1&&Punkt.schriftfang<0)
       {if(Geopro.punkt[Punkt.nummer].typ<=101) magnetPunkt(X,Y);
        Geopro.konstruktion[Konstruktion.nummer].auffrischen();
       }
     }
    auffrischen();
    // A line is only caught when no point was caught.
    punktFangen(X,Y);if(Punkt.nummer<0) geradeFangen(X,Y,false);
    Geopro.neuBerichten();Geopro.objektLeiste.repaint();
   }

  public void mouseDragged(MouseEvent e)
  { int rand = 2, stelle;
    double f = 1, dX = 0, dY = 0, dX2 = 0, dY2 = 0, r1 = 0, r2 = 0;
    int X = e.getX();    // x-Bildaufbau
    int Y = e.getY();    // y-Bildaufbau
    boolean shift = e.isShiftDown();
    boolean alt = e.isAltDown();
    // The order below decides what a drag moves: outline handles first, then the tools, labels of
    // any object before the objects, then points, lines, polygons, planes, marks and loci, and the
    // view itself last. Stelle 9 means the protractor in 2D but the lamp in 3D.
    stelle = Geopro.konstruktion[Konstruktion.nummer].stelle;
    // When mit is false, nothing is dragged, but the repaint and reporting below still run. A drag
    // closer than 2 px to the border clears Punkt.nummer, so the point stops following.
    if (mit)
     { if (X > rand && Y > rand && X < getBounds().width - rand && Y < getBounds().height - rand) // innerhalb der Zeichenfläche
         { if (stelle >= 0 && stelle <= 6) // innerhalb des Umrisses
               bereichSchieben(X, Y);
           else if (Geopro.dimension == 2 && stelle >= 7 && stelle <= 9) // innerhalb des Winkeltransporteurs
               transporteurSchieben(shift, alt, X, Y);
           else if (Geopro.dimension == 2 && stelle >= 12 && stelle <= 13) // innerhalb der Koordinatenachsen-Beschriftung
               achsenschriftSchieben(shift, X, Y);
           else if (Geopro.dimension == 3 && stelle >= 9 && stelle <= 11) // innerhalb der Punktlichtquelle
               lampeSchieben(shift, X, Y);
           else if (stelle >= 14 && stelle <= 15) // innerhalb eines Bildes
               bildSchieben(shift, X, Y);
           else if (Punkt.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 1, Punkt.schriftfang, X, Y);
           else if (Gerade.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 2, Gerade.schriftfang, X, Y);
           else if (Vieleck.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 3, Vieleck.schriftfang, X, Y);
           else if (Ebene.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 4, Ebene.schriftfang, X, Y);
           else if (Messen.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 6, Messen.schriftfang, X, Y);
           else if (Marke.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 8, Marke.schriftfang, X, Y);
           else if (Ortslinie.schriftfang >= 0) // innerhalb einer Schrift
               schriftSchieben(shift, alt, 9, Ortslinie.schriftfang, X, Y);
           else if (Punkt.nummer >= 0)
            { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.punkt[Punkt.nummer].basis)
               { neuesBasisObjekt(shift, alt, 1, Punkt.nummer, X, Y); // Punktmenge
                 // After each move the construction is recomputed before the panel refreshes, and
                 // anfang marks the operation bar to start anew. The same three steps follow every
                 // moving branch.
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
              else
               switch (Geopro.punkt[Punkt.nummer].typ)
                 {
                 case 100: case 101:
                     neuerBasisPunkt(shift, X, Y); // frei bewegliche Basispunkte
                     // In mode 6, or point mode 198 and up, the dragged coordinates are written to
                     // the operation bar as "x,y" or "x,y,z".
                     if (Geopro.objektModus == 6 || Geopro.punktModus >= 198)
                      { if (Geopro.dimension == 2)
                          Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x) + ","
                                                       + Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y));
                        else
                          Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.x) + ","
                                                       + Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.y) + ","
                                                       + Skalar.doubleString(Geopro.punkt[Punkt.nummer].tripel.z));
                      }
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                 break;
                 case 102: case 129:
                     neuerGleitPunkt(X, Y); // auf Objekt bewegliche Punkte
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                 break;
                 case 103:
                     // Type 103 slides along edges in 2D but moves like a gliding point in 3D.
                     if (Geopro.dimension == 2)
                         neuerKantenPunkt(X, Y); // auf Fläche bewegliche Punkte
                     else
                         neuerGleitPunkt(X, Y); // auf Fläche bewegliche Punkte
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                 break;
                }
            }
           else if (Gerade.nummer >= 0)
            { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.gerade[Gerade.nummer].basis)
               { neuesBasisObjekt(shift, alt, 2, Gerade.nummer, X, Y); // Linienmenge
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
              else
                 if (Geopro.gerade[Gerade.nummer].typ == 220)
                   { neuerBasisKreis(shift, X, Y); // frei beweglicher Basiskreis
                     if (Geopro.objektModus == 6)
                         Geopro.operationsLeiste.para(Geopro.gerade[Gerade.nummer].radTerm); // Radiusterm als Paramter in Operationsleiste einfügen
                     Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                     auffrischen();
                     Geopro.operationsLeiste.anfang = true;
                   }
                 else if (Geopro.gerade[Gerade.nummer].typ == 230 || Geopro.gerade[Gerade.nummer].typ == 231)
                       { if (alt) // Uhrzeigersinn umkehren
                          { if (Geopro.gerade[Gerade.nummer].uhrzeiger == 0)
                               Geopro.gerade[Gerade.nummer].uhrzeiger = 1;
                            else
                               Geopro.gerade[Gerade.nummer].uhrzeiger = 0;
                          }
                         // Alt flips uhrzeiger on every drag event, so it alternates for as long
                         // as the drag lasts. The refresh runs with or without Alt.
                         Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                         auffrischen();
                         Geopro.operationsLeiste.anfang = true;
                       }
                       else // frei beweglicher Kreisbogen
                        if (Geopro.gerade[Gerade.nummer].typ == 234)
                           { neuerZirkelBogen(shift, X, Y);
                             Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                             auffrischen();
                             Geopro.operationsLeiste.anfang = true;
                           }
            }
           else if (Vieleck.nummer >= 0)
             { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.vieleck[Vieleck.nummer].basis)
               { neuesBasisObjekt(shift, alt, 3, Vieleck.nummer, X, Y); // Flächenmenge
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
             }
           else if (Ebene.nummer >= 0)
            { if (Geopro.ebene[Ebene.nummer].typ == 420) // frei bewegliche Basiskugel
               { neueBasisKugel(shift, X, Y);
                 if (Geopro.objektModus == 6) // Radiusterm als Paramter in Operationsleiste einfügen
                     Geopro.operationsLeiste.para(Geopro.ebene[Ebene.nummer].radTerm);
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
               }
            }
           else if (Marke.nummer >= 0)
            { if (Geopro.marke[Marke.nummer].typ == 806) // frei beweglicher Winkelbogen
               { neuerWinkelBogen(shift, X, Y);
                 if (Geopro.objektModus == 6) // Radiusterm als Paramter in Operationsleiste einfügen
                     Geopro.operationsLeiste.para(Skalar.doubleString(Geopro.marke[Marke.nummer].rad));
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
            else // Gleitmarken
             if (Geopro.marke[Marke.nummer].typ == 807)
              { neueGleitMarke(X, Y);
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                auffrischen();
                Geopro.operationsLeiste.anfang = true;
              }
            else // Klammermarken
             if (Geopro.marke[Marke.nummer].typ == 808)
              { neueKlammerMarke(shift, X, Y);
                Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                auffrischen();
                Geopro.operationsLeiste.anfang = true;
              }
            }
           else if (Ortslinie.nummer >= 0)
            { if (Geopro.objektArt == 0 && Geopro.objektModus == 0 && Geopro.dimension == 2 && Geopro.ortslinie[Ortslinie.nummer].basis)
               { neuesBasisObjekt(shift, alt, 9, Ortslinie.nummer, X, Y); // Leerlinienmenge
                 Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                 auffrischen();
                 Geopro.operationsLeiste.anfang = true;
              }
              else // frei beweglichen Basispunkt oder Intervall
                   if (Geopro.ortslinie[Ortslinie.nummer].typ == 900 || Geopro.ortslinie[Ortslinie.nummer].typ >= 902 && Geopro.ortslinie[Ortslinie.nummer].typ <= 909)
                    { if (Geopro.objektModus == 6) // Intervallterm als Paramter in Operationsleiste einfügen
                          Geopro.operationsLeiste.para(Geopro.ortslinie[Ortslinie.nummer].xTerm);
                      else if (Geopro.ortslinie[Ortslinie.nummer].typ == 900)
                         neuesIntervall(shift, X, Y);
                      // Only type 900 is moved; types 902 to 909 and mode 6 only refresh, with
                      // mode 6 also inserting the interval term.
                      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
                      auffrischen();
                      Geopro.operationsLeiste.anfang = true;
                    }
            }
           else // Konstruktion
                switch (Geopro.status)
                   {
                    case 1: // Verschiebung der Zeichenfläche
                         cursor(10);
                         Xneu = X;
                         Yneu = Y;
                         dX = Xneu - Xalt;
                         dY = Yneu - Yalt;
                         // The Lupe shows everything doubled (Geopro.faktor is 2 * faktor there),
                         // so the pan delta is doubled to keep pace with the view.
                         if (Geopro.riss == 4)  // Lupe
                           { dX *= 2;
                             dY *= 2;
                           }
                         if (Geopro.zoomZentrum == 1)
                          { Geopro.mitteX = (int) (Geopro.mitteX + dX);
                            Geopro.mitteY = (int) (Geopro.mitteY + dY);
                          }
                         else
                          { dX = (int) (dX / Geopro.zoom);
                            dY = (int) (dY / Geopro.zoom);
                            Geopro.mitteX = (int) (Geopro.mitteX + dX);
                            Geopro.mitteY = (int) (Geopro.mitteY + dY);
                          }
                         // The origin moves by the raw pixel delta, not by the scaled or
                         // Lupe-doubled dX and dY.
                         if (alt) // Koordinatennullpunkt verschieben
                          { Geopro.konstruktion[Konstruktion.nummer].links = Geopro.konstruktion[Konstruktion.nummer].links + (Xneu-Xalt);
                            Geopro.konstruktion[Konstruktion.nummer].oben  = Geopro.konstruktion[Konstruktion.nummer].oben  + (Yneu-Yalt);
                          }
                         // Xalt and Yalt are updated only after the Alt branch above, which needs
                         // the old values for the unscaled pixel delta.
                         Xalt = Xneu;
                         Yalt = Yneu;
                         Geopro.operationsLeiste.anfang = true;
                    break;
                    case 2: // Zoom
                         cursor(11);
                         Xneu = X;
                         Yneu = Y;
                         // The scale ratio uses distances from X0/Y0 in centre zoom, otherwise
                         // from the panel corner (0,0).
                         if (Geopro.zoomZentrum == 1)
                             { dX = Xalt - X0;  dY = Yalt - Y0;
                               dX2 = Xneu - X0;  dY2 = Yneu - Y0;
                             }
                         else
                            { dX = Xalt;  dY = Yalt;
                              dX2 = Xneu;  dY2 = Yneu;
                            }
                         // The old position is overwritten only after dX and dY have been taken
                         // from it.
                         Xalt = Xneu;  Yalt = Yneu;
                         // f is the ratio of the new to the old distance, e.g. 100 px to 120 px
                         // gives f = 1.2. When the old distance is tiny, f stays 1 to avoid
                         // dividing by zero.
                         r2 = dX2 * dX2 + dY2 * dY2;
                         r1 = dX * dX + dY * dY;
                         if (Geopro.riss <= 1) // Zoom
                          { if (!Skalar.klein(r1))
                                    f = Math.sqrt(r2/r1);
                            faktor = f * faktor;
                            // The zoom factor is kept between 0.3 and 5 times Geopro.cm. A faktor
                            // still at 0 is raised to the lower bound on the first step.
                            if (faktor < Geopro.cm * 0.3)
                                faktor = Geopro.cm * 0.3;
                            if (faktor > Geopro.cm * 5)
                                faktor = Geopro.cm * 5;
                            Geopro.faktor = faktor;
                          }
                         else // Lupe
                          if (Geopro.riss == 4)
                           { if (!Skalar.klein(r1))
                                 f = Math.sqrt(r2/r1);
                              faktor = f * faktor;
                              if (faktor < Geopro.cm * 0.15)
                                  faktor = Geopro.cm * 0.15;
                              if (faktor > Geopro.cm * 2.5)
                                  faktor = Geopro.cm * 2.5;
                              // The Lupe clamps faktor to half the normal range and then doubles
                              // it, so Geopro.faktor ends in the same 0.3 to 5 cm range.
                              Geopro.faktor = 2 * faktor;
                             }
                         // When riss is neither <= 1 nor 4, Geopro.faktor is unchanged and zoom is
                         // only recomputed from it.
                         Geopro.zoom = Geopro.faktor / Geopro.cm;
                         // Without centre zoom, X0/Y0 follow the scaled view centre.
                         if (Geopro.zoomZentrum == 0)
                          { X0 = (int) (Geopro.zoom * Geopro.mitteX);
                            Y0 = (int) (Geopro.zoom * Geopro.mitteY);
                          }
                         Geopro.operationsLeiste.anfang = true;
                    break;
                    case 3: // Drehen oder Verkippen
                         drehkippen(X, Y);
                         Geopro.operationsLeiste.anfang = true;
                    break;
                    case 4: // Kantendicke
                         Xneu = X;
                         Yneu = Y;
                         dX = Xalt - X0;
                         dY = Yalt - Y0;
                         dX2 = Xneu - X0;
                         dY2 = Yneu - Y0;
                         r2 = dX2 * dX2 + dY2 * dY2;
                         r1 = dX * dX + dY * dY;
                         if (!Skalar.klein(r1))
                             f = Math.sqrt(r2/r1);
                         // The edge width scales with the same distance ratio, is rounded, and is
                         // clamped to 1..20, e.g. width 4 dragged from 50 px to 75 px gives 6.
                         kante = Skalar.runde(f * kante);
                         if (kante < 1)
                            kante = 1;
                         else if (kante > 20)
                             kante = 20;
                         Xalt = Xneu;
                         Yalt = Yneu;
                         auffrischen();
                         Geopro.operationsLeiste.anfang = true;
                   break;
                   }
         }
         else
             Punkt.nummer = -1; // außerhalb der Zeichenfläche
     }
    // In 3D with the Lupe all four views repaint, because the change shows in each of them.
    if (Geopro.dimension == 3 && Geopro.riss == 4)
      { Geopro.bildriss.repaint();
        Geopro.grundriss.repaint();
        Geopro.aufriss.repaint();
        Geopro.seitenriss.repaint();
      }
    else
        repaint();
    // Reporting and marking the construction as changed happen on every drag event, even when
    // nothing moved.
    Geopro.neuBerichten();
    Geopro.unsauber();
  } // mouseDragged

public void mouseMoved(MouseEvent e)
 { int X = e.getX(); // x-Bildaufbau
   int Y = e.getY(); // y-Bildaufbau
   // Besides isControlDown, an extended modifier mask of exactly 4096 with no other bits set also
   // counts as CTRL.
   boolean ctrl = (e.isControlDown() || (e.getModifiersEx() == 4096)); // betriebssystemunabhängige CTRL-Abfrage
   boolean shift =  e.isShiftDown();
   boolean alt = e.isAltDown();
   // Only in plain selection mode does CTRL set the zoom centre marker; in other modes mausX/mausY
   // keep their last values.
   if (Geopro.objektArt == 0 && Geopro.objektModus == 0)
    { if (ctrl)
       { mausX = X;
         mausY = Y;
         mausZentrum = true;
       }
      else
       { mausX = -100;
         mausY = -100;
         mausZentrum = false;
       }
    }
   cursorBestimmen();
   Infoleiste.infoZeile = Geopro.objektWuensche; // Leiste löschen
   int rand = 0;
   // Unlike dragging, hover uses no border margin.
   if (X > rand && Y > rand && X < getBounds().width - rand && Y < getBounds().height - rand) // innerhalb der Zeichenfläche
    { try // Fehler beim Fangen werden ignoriert
       { Punkt.nummer = -1;
         Gerade.nummer = -1;
         Gerade.nummer2 = -1;
         Vieleck.nummer = -1;
         Ebene.nummer = -1;
         Messen.nummer = -1;
         Marke.nummer = -1;
         Abbild.nummer = -1;
         Ortslinie.nummer = -1;
         Geopro.konstruktion[Konstruktion.nummer].stelle = -1;
         if (mit)
          { bereichFangen(X, Y);
            // Stelle 0..6 means an outline handle was hit; it takes priority over every object.
            if (Geopro.konstruktion[Konstruktion.nummer].stelle < 0 || Geopro.konstruktion[Konstruktion.nummer].stelle > 6) // außerhalb des Umrisses
              { xEckeFangen(X, Y);
                // When eckenZeiger is set, no object is caught on this move.
                if (!eckenZeiger)
                 { neueObjekteZeigen(X, Y, shift, alt);
                   // Each catcher runs only if the ones before it found nothing, which gives
                   // points priority over marks, measures, lines, polygons, planes, bodies, images
                   // and loci.
                   punktFangen(X, Y);
                   if (Punkt.nummer < 0)
                    { markeFangen(X, Y, alt);
                      if (Marke.nummer < 0)
                       { massFangen(X, Y, alt);
                         if (Messen.nummer < 0)
                          { geradeFangen(X, Y, alt);
                            if (Gerade.nummer < 0)
                             { vieleckFangen(X, Y);
                               if (Vieleck.nummer < 0)
                                { ebeneFangen(X, Y);
                                  if (Ebene.nummer < 0)
                                   { koerperFangen(X, Y);
                                     if (Koerper.nummer < 0)
                                      { abbildFangen(X, Y);
                                        if (Abbild.nummer < 0)
                                         { ortslinieFangen(X, Y);
                                           if (Ortslinie.nummer < 0)
                                            { if (Geopro.dimension == 2)
                                                 hilfslinienFangen(X, Y);
                                              else
                                                 lampeFangen(X, Y);
                                              // Pictures are not caught while the protractor
                                              // (stelle 7..9) is hit, so it stays on top.
                                              if (Geopro.konstruktion[Konstruktion.nummer].stelle < 7 || Geopro.konstruktion[Konstruktion.nummer].stelle > 9) // außerhalb von Winkeltransporteur
                                                  bildFangen(X, Y);
                                              if (Geopro.konstruktion[Konstruktion.nummer].stelle < 0)
                                                  Infoleiste.infoZeile = Geopro.objektWuensche;
                                            }
                                         }
                                      }
                                   }
                                }
                             }
                          }
                       }
                    }
                 }
              }
          }
       }
      catch (Exception e1)
       { }
      auffrischen();
      Geopro.protokoll.repaint();
    }
   // The last hover position becomes the start of the next drag, so the first drag step measures
   // its delta from where the button was pressed.
   Xalt = X;
   Yalt = Y;
 } // mouseMoved

   // **************************************************************************************
   /** hier kann ein geklickter Punkt als Fangpunkt verwendet werden. Er wird dann an die Konstruktion
       angepaßt. Sind alle benötigten Objekte gefangen, wird die Operation ausgeführt. */
   public void mousePressed(MouseEvent e) {
      int X=e.getX();int Y=e.getY();                                
      // neu starts true, so branches that never ask for novelty do not beep.
      boolean klick=false,neu=true;                      // ob Mausklick neuen Inhalt zeigt bzw ob manuelle Dialogeingaben erfolgt sind
      boolean alt=e.isAltDown();                     // ob bei Objekt-Wahl das alte Objekt erneut ausgegeben wird
      boolean shift=e.isShiftDown();                       // ob eine zusätzliche Dialog-Maske erscheint
      // A modifier mask of exactly 4096 is InputEvent.BUTTON3_DOWN_MASK with no other key or
      // button held, so a plain right click counts as Ctrl.
      boolean ctrl=(e.isControlDown()||(e.getModifiersEx()==4096)); // gleichbedeutend mit der rechten Maustaste
      // This is true exactly when ctrl is true, so Ctrl with the left button behaves like a right
      // click.
      boolean rechteMaus=(ctrl||(e.getModifiersEx()==4096)); // ob es die rechte Maustaste ist
      // The toggle area is tested with strict bounds, so its border pixels do not count. A
      // toggling click captures nothing, but the info line, protocol and dirty flag below are
      // still updated.
      if (Geopro.riss==4&&X>Li&&X<Re&&Y>Ob&&Y<Un){    // Bildschirm-Dialog hat sich geändert
       mit=!mit;repaint();                             // Bildschirm-Darstellung wird geändert
      }else{
       if (mit){                                       // der Dialog ist eingeblendet
        // The old construction is restored before anything is captured while the operation bar is
        // still fresh.
        if (Geopro.operationsLeiste.anfang) alteKonstruktion();// Operationsleiste ist "frisch"
        if (Punkt.nummer>=0&&Punkt.schriftfang<0){     // Punkt getroffen
         if (Punkt.fangzahl>0){                        // Punkt eingefangen
          neu=Punkt.neuerPunkt(Punkt.nummer);          // aktuellen Punkt verwenden
          if (neu){                                    // ob neuer Inhalt
           klick=true;Geopro.operationsLeiste.anfang=false;   // Operationsleiste weglassen
           Punkt.fangliste[Punkt.fangzahl]=Punkt.nummer;// Punkt einfangen
           Geopro.punkt[Punkt.nummer].gefangen=true;   // Punkt ist gefangen
           Punkt.fangzahl--;
           // Every fangliste is filled from the top index down: with fangzahl=3, clicks land in
           // slots 3, 2, 1 and slot 0 stays unused. Example: maxEcken=5 and fangzahl=3 after two
           // captures gives vieleEcken=2.
           Vieleck.vieleEcken=Vieleck.maxEcken-Punkt.fangzahl;
          }else if (Geopro.objektArt==2&&Geopro.geradenModus==238){
           Gerade.vielePunkte=Gerade.maxPunkte-Punkt.fangzahl;Punkt.fangzahl=0;
          }else if (Geopro.objektArt==3&&(Geopro.vieleckModus==302||Geopro.vieleckModus==307)){
           Vieleck.vieleEcken=Vieleck.maxEcken-Punkt.fangzahl;Punkt.fangzahl=0;
          }else if (Geopro.objektArt==9&&Geopro.ortslinienModus==905){
           Ortslinie.vielePunkte=Ortslinie.maxPunkte-Punkt.fangzahl;Punkt.fangzahl=0;
          }else Geopro.beep();
         }else{                                        // Punkt nicht eingefangen
          // A right click only selects an object when no object type is active. Selection modes 1
          // to 7 select on a left click as well.
          if ((rechteMaus&&Geopro.objektArt==0)||(Geopro.objektModus>0&&Geopro.objektModus<=7)){
           // A right click always switches to selection mode 6.
           if (rechteMaus) Geopro.objektModus=6;        // alles andere darf nicht gewählt sein
           Geopro.operationsLeiste.anfang=true;                // Operationsleiste neu
           Geopro.protokoll.punktAnders(alt);           // Referenz auf alten Inhalt
           konstruktionAnpassen(X,Y);                   // Konstruktion wird auf alt gesetzt
          }
         }
        }else 
        if (Gerade.nummer>=0&&Gerade.schriftfang<0){    // Punkt nicht aber Gerade getroffen
           if (Geopro.objektArt==1&&Geopro.punktModus>=111&&Geopro.punktModus<=113      // Punkt in Dreieck/Viereck/Fünfeck
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==2){ // Dreh-Achse
            // An axis of typ 202 fills two point slots at once from her1 and her2. This needs
            // exactly 2 outstanding points. It completes the capture, and klick stays false, so no
            // extra point is created below.
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Geopro.objektArt==1&&Geopro.punktModus==140&&Geopro.gerade[Gerade.nummer].typ==202  // Punkt in Tetraeder
           &&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Geopro.objektArt==2&&Geopro.geradenModus==203  // Schnitt von Dreiecken
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else           
           if (Geopro.objektArt==4&&Geopro.ebenenModus==403&&Geopro.gerade[Gerade.nummer].typ==202  // Dreieck
           &&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Geopro.objektArt==2&&Geopro.geradenModus==223  // Krümmungsradius
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==3){    // Dreh-Achse
            // With 3 outstanding points, the axis fills slots 3 and 2 and leaves one point to
            // capture. klick=true keeps this click from also creating a point.
            Punkt.fangliste[3]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=1;Gerade.fangzahl=0;klick=true;
           }else if (Geopro.objektArt==4&&Geopro.ebenenModus==423  // Krümmungsradius fuer Dreiecke
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==3){    // Dreh-Achse
            Punkt.fangliste[3]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=1;Gerade.fangzahl=0;klick=true;
           }else if (Geopro.objektArt==6&&Geopro.messModus==600        // Drehwinkel einer Geraden
           &&Geopro.gerade[Gerade.nummer].typ==202&&Punkt.fangzahl==2){ // Dreh-Achse
            Punkt.fangliste[2]=Geopro.gerade[Gerade.nummer].her1;Punkt.fangliste[1]=Geopro.gerade[Gerade.nummer].her2;
            Punkt.fangzahl=0;Gerade.fangzahl=0;
           }else if (Gerade.fangzahl>0){           // Gerade eingefangen
            neu=Gerade.neueGerade(Gerade.nummer);    // aktuelle Gerade verwenden
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Gerade.fangliste[Gerade.fangzahl]=Gerade.nummer;Geopro.gerade[Gerade.nummer].gefangen=true;//  aktuelle Gerade einfangen
             Gerade.fangzahl--;
            }else Geopro.beep(); 
           }else{                                  // Gerade nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;// Fangen einer Geraden
             Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
             Geopro.protokoll.geradeAnders(alt);          // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
           }
        }else
        if (Geopro.objektArt==2&&Geopro.geradenModus==234&&Punkt.fangzahl==0){    // 3-Punkte-Bogen mit beiden Randpunkten
         // The first arc click starts the preview. The second click ends it. Completion further
         // down waits until bogenKlicks equals klickZahl.
         if (Geopro.vorschauGerade.bogenKlicks==0){        // Anfang des Kreisbogens
          cursor(1);bogenStart(X,Y,shift);Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
         }else if (Geopro.vorschauGerade.bogenKlicks==1){  // End-Punkt des Kreisbogens
          bogenEnde(X,Y,alt);
         }
        }else if (Vieleck.nummer>=0&&Vieleck.schriftfang<0){     // Punkt nicht aber Vieleck geklickt
         if (Geopro.objektArt==1&&Geopro.punktModus==112  // Lot in einem Dreieck
         &&Geopro.vieleck[Vieleck.nummer].typ==300&&Punkt.fangzahl==3){ // Eckpunkte des Dreiecks übernehmen
          // A triangle (typ 300) hands over its three corners into slots 3, 2 and 1 in herliste
          // order, which completes the point capture.
          Punkt.fangliste[3]=Geopro.vieleck[Vieleck.nummer].herliste[0];Punkt.fangliste[2]=
          Geopro.vieleck[Vieleck.nummer].herliste[1];Punkt.fangliste[1]=Geopro.vieleck[Vieleck.nummer].herliste[2];
          Punkt.fangzahl=0;Vieleck.fangzahl=0;
         }else if (Vieleck.fangzahl>0){          // kein neues Vieleck
          klick=true;Geopro.operationsLeiste.anfang=false;       // Operationsleiste weglassen
          Vieleck.fangliste[Vieleck.fangzahl]=Vieleck.nummer;
          Geopro.vieleck[Vieleck.nummer].gefangen=true;// aktuelles Vieleck zum Fangen
          Vieleck.fangzahl--;
         }else{                                  // Vieleck nicht eingefangen
          if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
           if (rechteMaus) Geopro.objektModus=6;// Fangen eines Vielecks
           Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
           Geopro.protokoll.vieleckAnders(alt);         // es soll das alte Vieleck geändert werden
           konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
          }
         }
       }else
       if (Ebene.nummer>=0&&Ebene.schriftfang<0){  // Fangen einer Ebene
          if (Ebene.fangzahl>0){           // Ebene eingefangen
            neu=Ebene.neueEbene(Ebene.nummer);     // aktuelle Ebene verwenden
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Ebene.fangliste[Ebene.fangzahl]=Ebene.nummer;Geopro.ebene[Ebene.nummer].gefangen=true;//  aktuelle Ebene einfangen
             Ebene.fangzahl--;
            }else Geopro.beep();
          }else{                           // Ebene nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;    // Fangen einer Ebene
             Geopro.operationsLeiste.anfang=true;               // Operationsleiste neu
             Geopro.protokoll.ebeneAnders(alt);               // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
          }
        }else
       if (Koerper.nummer>=0){  // Fangen eines Körpers
          if (Koerper.fangzahl>0){           // Körper eingefangen
            neu=Koerper.neuerKoerper(Koerper.nummer);     // aktuellen Körper verwenden
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Koerper.fangliste[Koerper.fangzahl]=Koerper.nummer;Geopro.koerper[Koerper.nummer].gefangen=true;//  aktuellen Körper einfangen
             Koerper.fangzahl--;
            }else Geopro.beep();
          }else{                           // Körper nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;    // Fangen eines Körpers
             Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
             Geopro.protokoll.koerperAnders(alt);         // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
          }
        }else
        if (Messen.nummer>=0){   // wirkliches Fangen einer Messung
         if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){
          if (rechteMaus) Geopro.objektModus=6;    // Fangen einer Messung
          Geopro.operationsLeiste.anfang=true;           // Operationsleiste neu
          Geopro.protokoll.massAnders(alt);              // Referenz auf Messwert
          konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
         }
        }else
        if (Abbild.nummer>=0){   // Abbild
          if (Abbild.fangzahl>0){
            neu=Abbild.neuesAbbild(Abbild.nummer);     // dies wird nun eingefangen
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Abbild.fangliste[Abbild.fangzahl]=Abbild.nummer;// aktuelles Abbild einfangen
             Geopro.abbild[Abbild.nummer].gefangen=true;
             Abbild.fangzahl--;
            }else Geopro.beep();
          }else{                           // Abbild nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;    // Fangen eines Abbilds  
             Geopro.operationsLeiste.anfang=true;               // Operationsleiste neu
             Geopro.protokoll.abbildAnders(alt);               // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
            }
          }
        }else
        if (Marke.nummer>=0&&(Marke.schriftfang<0||Geopro.marke[Marke.nummer].typ<=807)){   // Markierung
         if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){
          if (rechteMaus) Geopro.objektModus=6;    
          Geopro.operationsLeiste.anfang=true;               // Operationsleiste neu
          Geopro.protokoll.markeAnders(alt);               // es soll die alte Marke geändert werden
          konstruktionAnpassen(X,Y);              // Konstruktion wird auf alt gesetzt
         }
        }else
        if (Ortslinie.nummer>=0&&Ortslinie.schriftfang<0){   // Fangen einer Ortslinie
          if (Ortslinie.fangzahl>0){
            neu=Ortslinie.neueOrtslinie(Ortslinie.nummer);         // dies wird nun eingefangen
            if (neu){
             klick=true;Geopro.operationsLeiste.anfang=false; // Operationsleiste weglassen
             Ortslinie.fangliste[Ortslinie.fangzahl]=Ortslinie.nummer;
             Geopro.ortslinie[Ortslinie.nummer].gefangen=true;
             Ortslinie.fangzahl--;
            }else Geopro.beep();
          }else{                           // Ortslinie nicht eingefangen
            if (rechteMaus||(Geopro.objektModus>0&&Geopro.objektModus<=7)){// ob Objektart verlangt worden ist
             if (rechteMaus) Geopro.objektModus=6;
             Geopro.operationsLeiste.anfang=true;                 // Operationsleiste neu
             Geopro.protokoll.ortslinieAnders(alt);         // Referenz auf alten Inhalt
             konstruktionAnpassen(X,Y);               // Konstruktion wird auf alt gesetzt
            }
          }
        }else
        if (ctrl&&Geopro.objektArt==0){     // Drehpunkt festlegen
         if (Geopro.dimension==2){           // 2D-Geometrie
          // Screen to construction coordinates. The y axis is flipped because screen y grows
          // downward. Example: X0=400, X=480, xFaktor=40 gives x=2.0; Y0=300, Y=220, yFaktor=40
          // gives y=2.0.
          double x=Skalar.runder((X-X0)/xFaktor,Geopro.stellen);
          double y=Skalar.runder((Y0-Y)/yFaktor,Geopro.stellen);
          if (Geopro.mitGitter&&Geopro.mitGitterfang){
           x=Skalar.runde(x);y=Skalar.runde(y);     // Korrektur auf nächsten Punkt des 2D-Gitters
          }
          // Only the 2D branch sets a rotation centre. The 3D branch opens its popup without
          // changing drehPunkt.
          Punkt.drehPunkt=new Vektor3D(x,y,0);  // Dreh- bzw. Größen-Zentrum einer 2D-Konstruktion
          Popup2D pop=new Popup2D();             // Buttons zum Vergrößern/Verkleinern
          // When stelle is 14, the picture window is shown and the popup just created is never
          // displayed. Otherwise the popup opens 300 px left of the window's right edge and 100 px
          // down.
          if (Geopro.konstruktion[Konstruktion.nummer].stelle==14){
           Geopro.bildFenster.setVisible(true);
          }else{
           pop.show(Geopro.geoFenster,Geopro.geoFenster.getWidth()-300,100);
          }
         }else{                              // 3D-Geometrie
          Popup3D pop=new Popup3D();          // Buttons zum Drehen und Vergrößern/Verkleinern 
          if (Geopro.konstruktion[Konstruktion.nummer].stelle==14){
           Geopro.bildFenster.setVisible(true);
          }else{
           pop.show(Geopro.geoFenster,Geopro.geoFenster.getWidth()-300,100); // Popup-Auswahl erscheint
          }
         }
        }
        // New objects are only created automatically when an object type is active and stelle is
        // negative or 9. Otherwise the click only refreshes the display.
        if (Geopro.objektArt!=0&&(Geopro.konstruktion[Konstruktion.nummer].stelle<0              
           ||Geopro.konstruktion[Konstruktion.nummer].stelle==9)){      // Objekt nicht aber neuer Punkt geklickt
         // A new point is made only if this click captured nothing, hit no existing point, and
         // points are still needed. The order below decides what it attaches to: line, polygon,
         // locus, plane, and only then a free point. A free point is never placed on a clicked
         // label.
         if (!klick&&Punkt.nummer==-1&&Punkt.fangzahl>0){  // ob ein neuer Punkt notwendig ist
          klick=true;Geopro.operationsLeiste.anfang=false;    // Operationsleiste weglassen
          Punkt.nummer=-1;
          if (Gerade.nummer>=0&&Gerade.schriftfang<0){// es wurde eine Gerade geklickt
           if (Gerade.nummer2<0)              // Punkt auf einer Geraden
            gleitPunkt(102,"_",Gerade.nummer,X,Y,Geopro.grau);
           else if (Geopro.gerade[Gerade.nummer].art<=3        // beide Geraden sind fest
            &&Geopro.gerade[Gerade.nummer2].art<=3)
            schnittPunkt(104,"_",Gerade.nummer2,Gerade.nummer,X,Y,Geopro.grau);
           else if (Geopro.gerade[Gerade.nummer].art>3||Geopro.gerade[Gerade.nummer2].art>3) //mind. eine Ebene dabei
            schnittPunkt(104,"_",Gerade.nummer2,Gerade.nummer,X,Y,Geopro.grau);
          }else if (Vieleck.nummer>=0&&Vieleck.schriftfang<0)// es wurde ein Vieleck geklickt
            kantenPunkt(103,"_",Vieleck.nummer,Geopro.vieleck[Vieleck.nummer].aktKante,X,Y,false);
          else if(Ortslinie.nummer>=0&&Ortslinie.schriftfang<0){// eine Ortslinie
            gleitPunkt(129,"_",Ortslinie.nummer,X,Y,Geopro.grau);
          }else if (Ebene.nummer>=0&&Ebene.schriftfang<0)// es wurde eine Ebene geklickt
            gleitPunkt(103,"_",Ebene.nummer,X,Y,Geopro.grau);
          else if (Gerade.schriftfang<0&&Vieleck.schriftfang<0&&Ebene.schriftfang<0
          &&Messen.schriftfang<0&&Marke.schriftfang<0&&Ortslinie.schriftfang<0)// auch kein Text geklickt
          basisPunkt(101,"_",X,Y,Geopro.grau);// nur ein freier Punkt ist übrig
          // This holds only if a helper above left a new point number in Punkt.nummer.
          if (Punkt.nummer>=0&&Punkt.schriftfang<0){// Punkt jetzt eingefangen
           Punkt.fangliste[Punkt.fangzahl]=Punkt.nummer;         // aktuellen Punkt an die vorhergehenden anhängen
           Geopro.punkt[Punkt.nummer].gefangen=true;Punkt.fangzahl--;    // aktueller Punkt jetzt konstruktionsbestimmend
           // All three derived counts are refreshed because the capture does not know which of
           // these modes is active.
           Gerade.vielePunkte=Gerade.maxPunkte-Punkt.fangzahl;
           Vieleck.vieleEcken=Vieleck.maxEcken-Punkt.fangzahl;
           Ortslinie.vielePunkte=Ortslinie.maxPunkte-Punkt.fangzahl;
          }
         }else if (Messen.fangzahl>0&&(Geopro.geradenModus==220||Geopro.ebenenModus==420)&&!klick) Messen.fangzahl--;
         Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();
         // The operation runs only when every counter has reached zero, the arc clicks match
         // klickZahl and no label of any kind was hit. A label hit therefore postpones the
         // operation.
         if (Messen.fangzahl==0&&Punkt.fangzahl==0&&Gerade.fangzahl==0&&Vieleck.fangzahl==0          // sind alle benötigten Objekte gefangen?
           &&Ebene.fangzahl==0&&Koerper.fangzahl==0&&Abbild.fangzahl==0&&Ortslinie.fangzahl==0
           &&Geopro.vorschauGerade.bogenKlicks==klickZahl                 // und ist der Bogenfang abgeschlossen?
           &&Punkt.schriftfang<0&&Gerade.schriftfang<0&&Vieleck.schriftfang<0
           &&Ebene.schriftfang<0&&Koerper.schriftfang<0&&Vieleck.schriftfang<0
           &&Messen.schriftfang<0&&Abbild.schriftfang<0&&Marke.schriftfang<0
           &&Ortslinie.schriftfang<0){                               // dann ist alles abgehakt
          // namenEingabe runs before operation, because it is evaluated as an argument.
          operation(shift,alt,namenEingabe(),X,Y);                 // bestimmtes Ergebnis wird eingefügt
          auffrischen();Geopro.objektWuensche=Geopro.operationsLeiste.objektWunsch();   // Bildwiederholung automatisch
         }
        }else auffrischen();
       }
      }
      // These four steps run after every press, including the dialog toggle and clicks that
      // changed nothing. This means the construction is always marked as modified.
      Infoleiste.infoZeile=Geopro.objektWuensche;
      Geopro.infoLeiste.repaint();
      Geopro.neuBerichten();                // neues Protokoll
      Geopro.unsauber();                    // Konstruktion ist geändert
   }

}

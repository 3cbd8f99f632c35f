import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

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
	
}

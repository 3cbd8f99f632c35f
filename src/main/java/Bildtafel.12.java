import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class Bildtafel extends JPanel implements MouseListener,
    MouseMotionListener
{	
	boolean eckenZeiger = false;
	
	static int    X0, Y0;
	static double  Xneu = 0, Yneu = 0;  	
	static double  Xalt = 0, Yalt = 0;
	static double  faktor, xFaktor, yFaktor, kante, drehWinkel, kippWinkel;	
	static double kurz = 0.5, sinSch = 0.6, cosSch = 0.8, winkel = 0.0;
					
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
		
}

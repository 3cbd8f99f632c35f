import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

    /**
     * Drawing surface for the construction; zeichnen paints in layers, so the order of its calls
     * decides what covers what.
     */
    class Bildtafel extends JPanel implements MouseListener,MouseMotionListener {
	// ==========================================================

	boolean pfeilZeiger = true;
	// Pfeil- oder Fadenkreuzzeiger

	boolean mit = true;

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

	/**
	 * Evaluated once when the class is initialised; later changes to kante or faktor do not update
	 * it.
	 */
	static double radius = kante*faktor*3.0;
	// Radius der Ebenenhintergrund-Scheibe (3 mal Würfelkantenlänge)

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

	// ==========================================================

	static int X0,Y0;
	static int klickZahl = 0;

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
		if (art == 2 && Geopro.geradenModus == 211)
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

	

}

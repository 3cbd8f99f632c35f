import java.util.Vector;

class Gerade
{
    boolean def = true, exi = true;
    String name = "_";
    Vektor3D tripel, richtung;
	double von = 0.0, bis = 0.0, wink = 0.0; 			// Winkel des Kreisbogens
	double aAchse, bAchse, aWinkel, bWinkel, dWinkel; 	// Ellipsenparameter
	double radius = 0.0;
	Vektor3D[] punkte = new Vektor3D[3]; 				// Verschiedene Punkte
	int art, farbe, strich = 1, dicke = 1, voll = 0, anzahl;
	Vector orte; 										// Weitere Punkte

    double t;
    Vektor2D anfang, ende; // Ax,Ay,Ex,Ey
    boolean mitName; 											// Namen anzeigen
    double pfeilLaenge, pfeilHoehe; 							// fuer Pfeilspitze
    Vektor3D punkt;	
	Vektor2D ort, sch;
	double phi;
	
	String epsen(int f)
	{
		String ps = "", ks = "";
		
		// farbe packs two colours: farbe % 100 is the line colour and farbe / 100 the fill colour,
		// so 305 gives line 5 and fill 3. The object is skipped if either colour equals
		// Geopro.ausFarbe.
		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe % 100 != Geopro.ausFarbe && farbe / 100 != Geopro.ausFarbe)
		{
			String rs = "", fs = "";
			
			if (f == 1)
			{
				rs = Eps.farbe3(farbe % 100) + " ";
				fs = Eps.farbe3(farbe / 100) + " ";
			}
			else
			{
				rs = Eps.farbe2(farbe % 100) + " ";
				// Only for fill levels 2 to 7 is voll passed on to farbe2. Values above 7 select a
				// hatch pattern instead, and f == 1 ignores voll.
				if (voll > 1 && voll < 8) fs = Eps.farbe2(farbe / 100, voll) + " ";
				else fs = Eps.farbe2(farbe / 100) + " ";
			}
			
			ort.y = Geopro.hoehe - ort.y;

			if (art < 4)											// Linie
			{
				rs = rs + Eps.dicke(dicke) + " " + Eps.strich(strich, dicke) + " ";
				// The points are copied so that anfang and ende keep screen coordinates while p
				// and q are flipped to the upward EPS y axis.
				Vektor2D p = new Vektor2D(anfang.x, anfang.y);
				p.y = Geopro.hoehe - p.y;
				Vektor2D q = new Vektor2D(ende.x, ende.y);
				q.y = Geopro.hoehe - q.y;

				if (art == 2)										// Strecke
				{
					// The tens digit of strich picks the end decoration: 0 plain, 1 or 2 arrow, 3
					// ends, 4 corner.
					switch (strich / 10)
					{
						case 0:										//  o-----o
							ps = rs + Skalar.runde(p.x, Eps.stellen) + " " + Skalar.runde(p.y, Eps.stellen) + " " + Skalar.runde(q.x, Eps.stellen) + " " + Skalar.runde(q.y, Eps.stellen) + " LINIE ";
							ps = rs + Skalar.runde(p.x, Eps.stellen) + " " + Skalar.runde(p.y, Eps.stellen) + " " + Skalar.runde(q.x, Eps.stellen) + " " + Skalar.runde(q.y, Eps.stellen) + " LINIE ";
						break;										//                 Linie
						case 1: case 2: ps = rs + epsPfeil(p, q, dicke, strich); break; 			// Pfeil
						case 3: ps = rs + epsEnde(p, q, dicke); break;					// Enden
						case 4: ps = rs + epsEcke(p, q, dicke); break;					//              Ecke
					}
				}
				else
				{
					int epsStrich = strich;
					// Other line types have no end decorations, so a strich above 4 (for example
					// an arrow code 12) falls back to dash style 1.
					if (epsStrich > 4) epsStrich = 1;
					rs = rs + Eps.strich(epsStrich, dicke) + " ";
					ps = rs + Skalar.runde(p.x, Eps.stellen) + " " + Skalar.runde(p.y, Eps.stellen) + " " + Skalar.runde(q.x, Eps.stellen) + " " + Skalar.runde(q.y, Eps.stellen) + " LINIE ";
				}

				if (mitName)							// Namen an den Ort stellen
				{
					if (art == 2)
					{
						// A leading arrow or overline character is a marker. It is stripped, and
						// the rest of the name is drawn as a vector or overlined label.
						if (name.charAt(0) == '\u21FE')
							ps = ps + " " + Eps.rotation(ort.x, ort.y, phi, Eps.epsVektor(name.substring(1), ort.x, ort.y, pfeilLaenge, pfeilHoehe, Geopro.schriftTyp, 0)) + " ";
						else if (name.charAt(0) == '\u203E')
							ps = ps + " " + Eps.rotation(ort.x, ort.y, phi, Eps.epsStrich(name.substring(1), ort.x, ort.y, pfeilLaenge, pfeilHoehe, Geopro.schriftTyp, 0)) + " ";
						else
							ps = ps + Eps.rotation(ort.x, ort.y, phi, Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0)) + " ";
					}
					else
						ps = ps + Eps.rotation(ort.x, ort.y, phi, Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0)) + " ";
				}
				ps = ps + " %---Linie";
			}
			else					// Kreise und Kurven
			{
				String ss = "";
				Vektor2D m = Bildtafel.rRiss(0, tripel);	
				m.y = Geopro.hoehe - m.y;			
				// Angles are held in radians but written in degrees, so von = PI/2 becomes 90.
				final double G = 180.0 / Math.PI;		//Umrechnungsfaktor zw Gradmass und Bogenmass pstricks erwartet Grad, intrinsisch hingegen rad
				
				double rX = Bildtafel.xFaktor * radius;
				double rY = Bildtafel.yFaktor * radius;
				
				if (art == 4)			// Kreis
				{
					ss = Eps.dicke(dicke) + " " + Eps.strich(strich, dicke) + " ";
					if (Geopro.dimension == 2)
					{
						ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(rX, Eps.stellen) + " " + Skalar.runde(rY, Eps.stellen) + " 0 ";
						if (voll > 0 && farbe / 100 > 0) 	// Gefuellt
						{
							// A voll above 7 clips to the ellipse and fills it with hatch pattern
							// voll - 7, so voll 9 gives schraffur2.
							if (voll > 7) 
								ps = "gsave " + ks + "ELLIPSEclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
							else ps = fs + ks + "ELLIPSEvoll ";
						}
						if (farbe % 100 > 0 || Geopro.mitBleistift)	// Bleistiftlinie
						{ 
							ps = ps + rs + ss + ks + "ELLIPSE ";
						}
						if (mitName)		// Namen?
						{
							ps = ps + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0);
						}
					}
					else
					{						
						// Above projection type 2 the circle is written as a flat polygon through
						// the projected points in orte.
						if (Geopro.projektionsArt > 2) //falls im 3D flaechiger Kreis gewuenscht, aber nur als 2D-eps
						{
							final int nr = 4;
							Vektor2D P = Bildtafel.rRiss(nr, (Vektor3D)orte.elementAt(0));
							P.y = Geopro.hoehe - P.y;
							ks =  Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " MTO" + Geopro.cr;
							
							// The loop runs to anzahl inclusive, so orte needs anzahl + 1 points.
							// Element 0 is the moveto.
							for (int i = 1; i <= anzahl; i++) 	//Beschreibungspolygon der Flaeche
							{	
								P = Bildtafel.rRiss(nr, (Vektor3D)orte.elementAt(i));
								P.y = Geopro.hoehe - P.y;								
								ks = ks + Skalar.runde(P.x, Eps.stellen) + " " + Skalar.runde(P.y, Eps.stellen) + " LTO ";
								// A line break after every fifth point keeps the EPS lines short.
								if (i % 5 == 0) ks = ks + Geopro.cr;							
							}							
							if (voll > 0 && farbe / 100 > 0) ps = fs + ks + "fill" + Geopro.cr;
							if (farbe % 100 > 0 || Geopro.mitBleistift) ps = ps + rs + ss + ks + "stroke";
						}
						else		// 3D-EPS, nicht reduzieren
						{						
							m = Bildtafel.rRiss(4, tripel);
							m.y = Geopro.hoehe - m.y;
							// The rotation is negated because flipping the y axis reverses the
							// sense of rotation.
							ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(aAchse, Eps.stellen) + " " + Skalar.runde(bAchse, Eps.stellen) + " " + Skalar.runde(-G * dWinkel, Eps.stellen) + " ";
							if (voll > 0 && farbe / 100 > 0) ps = fs + ks + "ELLIPSEvoll ";
							if (farbe % 100 > 0 || Geopro.mitBleistift) ps = ps + rs + ss + ks + "ELLIPSE ";
							if (mitName) ps = ps + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0);
						}
					}
				}
				else				// Kurven drucken	
				{					
					ss = Eps.dicke(dicke) + " " + Eps.strich(strich, dicke) + " ";
					if (Geopro.dimension == 2) //2D-EPS-Bogen
					{
						ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(rX, Eps.stellen) + " " + Skalar.runde(rY, Eps.stellen) + " " + Skalar.runde(G * von, Eps.stellen) + " " + Skalar.runde(G * bis, Eps.stellen) + " 0 ";
						if (voll > 0 && farbe / 100 > 0)	// Gefuellte Sektor/Segment
						{
							// A positive arc angle wink uses the plain procedures. Zero or
							// negative wink uses the variants ending in 1.
							if (wink > 0.0) 
							{
								if (art == 6)
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEKTORclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEKTOR ";
								}
								else
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEGMENTclip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEGMENT ";
								}
							}
							else 
							{
								if (art == 6)
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEKTOR1clip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEKTOR1 ";
								}
								else
								{
									if (voll > 7) ps = "gsave " + ks + "ELLSEGMENT1clip " + fs + "schraffur" + (voll - 7) + " grestore" + Geopro.cr;
									else ps = fs + ks + "ELLSEGMENT1 ";
								}						
							}
						}
						if (farbe % 100 > 0 || Geopro.mitBleistift)	// Kurvenbleistiftlinie
						{
							if (wink > 0.0) ps = ps + rs + ss + ks + "ELLBOGEN ";
							else ps = ps + rs + ss + ks + "ELLBOGEN1 ";
							switch (strich / 10)				// Pfeilspitze
							{
								// "voll " is appended so the arrowheads are filled in the line
								// colour.
								case 1: case 2: rs = rs + "voll "; ps = ps + rs + epsBogenpfeil(dicke, strich); break;
								case 3: rs = rs + "voll "; ps = ps + rs + epsBogenende(dicke); break;
								case 4: rs = rs + "voll "; ps = ps + rs + epsBogenecke(dicke); break;
							}
						}					
					}
					else if (Geopro.projektionsArt <= Geopro.projektionsNiveau)
					{										
						m = Bildtafel.rRiss(4, tripel);
						m.y = Geopro.hoehe - m.y;
						ks = Skalar.runde(m.x, Eps.stellen) + " " + Skalar.runde(m.y, Eps.stellen) + " " + Skalar.runde(aAchse, Eps.stellen) + " " + Skalar.runde(bAchse, Eps.stellen) + " " + Skalar.runde(aWinkel, Eps.stellen) + " " + Skalar.runde(bWinkel, Eps.stellen) + " " + Skalar.runde(-G * dWinkel, Eps.stellen) + " ";						
						if (voll > 0 && farbe / 100 > 0)	// Gefuellte Sektor/Segment
						{
							if (art == 6) ps = ks + "ELLSEKTOR ";
							else ps = ks + "ELLSEGMENT ";						
						}
						if (farbe % 100 > 0 || Geopro.mitBleistift) ps = ps + rs + ss + ks + "ELLBOGEN ";
					}
					// The name is written only when the projection type is within
					// projektionsNiveau.
					if (mitName && Geopro.projektionsArt <= Geopro.projektionsNiveau) ps = ps + Eps.mischText(name, ort.x, ort.y, Geopro.schriftTyp, 0);				
				}
				ps = ps + " %---Kreis";
			}
			ps = ps + Geopro.cr;
		}
		return ps;
	}
	
	String tricksen(int f)
	{
		String ps = "";
		if (def && exi && (Geopro.mitBleistift || farbe > 0) && farbe != Geopro.ausFarbe)
		{
			switch(art)
			{
				case 0: ps = "\\strecke"; break;
				case 1: ps = "\\strecke"; break;
				case 2: 
					switch (strich / 10)
					{
						case 0: ps = "\\strecke"; break;
						case 1: ps = "\\pfeil"; break;	
						case 2: ps = "\\doppelpfeil"; break;
						case 3: ps = "\\doppelende"; break;	
					}
				break;
				case 3: ps = "\\strecke"; break;
				case 4: if (farbe / 100 == 0) ps = "\\kreis"; else ps = "\\kreisvoll"; break;
				case 5: if (farbe / 100 == 0) ps = "\\bogen"; else ps = "\\sektor"; break;
				case 6: if (farbe / 100 == 0) ps = "\\bogen"; else ps = "\\segment"; break;
			}
			if (mitName) ps = ps + "{" + Pstricks.name(name) + "}"; else ps = ps + "{}"; 
			// The label offset sch is shifted by 2 and 7 and divided by Geopro.cm into drawing
			// units. y is subtracted because screen y grows downward.
			ps = ps + "{(" + Skalar.runde(punkt.x + (sch.x + 2.0) / Geopro.cm, 2) + "," + Skalar.runde(punkt.y - (sch.y - 7.0) / Geopro.cm, 2) + ")}";
			final double t = 100.0;
			// richtung is normalised so that t = 100 is a length along the line.
			Vektor3D richt = Vektor3D.eins(richtung);
			// Types 0 and 3 are extended 100 units both ways from tripel. Type 1 is extended only
			// forward from tripel.
			if (art == 0 || art == 3) 
			{
				punkte[1] = Vektor3D.und(tripel, Vektor3D.mal(-t, richt));
				punkte[2] = Vektor3D.und(tripel, Vektor3D.mal(t, richt));
				ps = ps + "{(" + Skalar.runde(punkte[1].x, 2) + "," + Skalar.runde(punkte[1].y, 2) + ")(" + Skalar.runde(punkte[2].x, 2) + "," + Skalar.runde(punkte[2].y, 2) + ")}";
			}	
			else if (art == 1) 
			{
				punkte[2] = Vektor3D.und(tripel, Vektor3D.mal(t, richt));
				ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")(" + Skalar.runde(punkte[2].x, 2) + "," + Skalar.runde(punkte[2].y, 2) + ")}";
			}
			else if (art == 2) ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")(" + Skalar.runde(punkte[0].x, 2) + "," + Skalar.runde(punkte[0].y, 2) + ")}";
			else if (art == 4) ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")}{" + Skalar.runde(radius, 2) + "}";
			else if (art == 5 || art == 6) ps = ps + "{(" + Skalar.runde(tripel.x, 2) + "," + Skalar.runde(tripel.y, 2) + ")}{" + Skalar.runde(radius, 2) + "}{" + Skalar.runde(180.0 / Math.PI * von, 2) + "}{" + Skalar.runde(180.0 / Math.PI * bis, 2) + "}";
			ps = ps + "{" + Pstricks.farbe(Geopro.rgb, farbe % 100) + "}";
			// A fill colour is written only for circles and arcs (art 4 and above) that have one.
			if (art >= 4 && farbe / 100 > 0) ps = ps + "{" + Pstricks.farbe(Geopro.rgb, farbe / 100) + "}";
			ps = ps + "{" + Pstricks.dicke(dicke) + "}";
			// The length argument is present only when strich has an end decoration.
			if (strich / 10 > 0) ps = ps + "{" + Pstricks.laenge(dicke, strich) + "}"; 
			ps = ps + "{" + Pstricks.strich(strich, dicke) + "}";
			ps = ps + " %---Linie" + Geopro.cr;
		}
		return ps;
	}
}

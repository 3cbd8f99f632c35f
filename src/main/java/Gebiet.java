/*
 * Describes a region built by combining two source figures (polygons from Geopro.vieleck, circles
 * or arcs from Geopro.gerade) with a boolean area operation, and draws it with line, fill, texture
 * and transparency settings. The constructor copies the attributes, then neueWerte decides from
 * the sources' existence and kinds whether the region exists and which shape pair (art) it uses.
 * It then records a type-10 step in the current Konstruktion, described by bericht. zeichnen
 * rebuilds both Areas from the current source shapes on every call, combines them according to
 * ops, then fills and outlines the result.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;

class Gebiet {
	boolean def = true;
	boolean exi = true;
	boolean basis = false;
	int typ;
	int art;       //Gebietsart
	int ops;       //Verknüpfungsart
	String name = "";
	int her1;
	int her2;	
	Area gebiet1;  //Fläche, die zusammengesetzt wird
	Area gebiet2;  //Fläche, mit der gebiet1 verknüpft wird
	/**
	 * Example: farbe 305 gives line colour index 5 and fill colour index 3 in Geopro.farbe or
	 * Geopro.farbe1.
	 */
	int farbe;     //Linienfarbe (farbe%100) und Füllfarbe (farbe/100)
	int dicke;         //Linienstärke
	int strich;         //Strichform
	int voll;           //Gebietsfüllung (Füllkraft)
	/**
	 * Five layer flags; maxLayer treats an entry of 1 as membership in that layer.
	 */
	int[] layer = new int[5];
	boolean gefangen;
	static int max = 20;     //Höchstzahl
	static int nummer = -1;  //*** Nummer des Objekts  ***	
	static int markiert = -1;
	static int fangzahl = 0;
	static int[] fangliste = new int[5];

	Gebiet() {layer[0] = 1; gefangen = false;}
	
	Gebiet(int typ, String name, int her1, int her2, int ops, int farbe, int dicke, 
		   int strich, int voll, int[] layer) {
		this.layer[0] = 1; gefangen = false;
		this.typ = typ;
		this.name = name;
		this.her1 = her1;
		this.her2 = her2;
	    this.ops = ops;
	    // A negative stored value makes neueWerte set def to false, so the region is never drawn.
	    this.farbe = Attribute.defTest(farbe);
	    this.dicke = dicke;
	    this.strich = strich;
	    this.voll = voll;
	    for (int i = 0; i < 5; i++) this.layer[i] = layer[i];
	    // neueWerte must run after every field is set, because it reads typ, her1 and her2;
	    // bericht needs ops and the source indices as well.
	    neueWerte(); 			
		konstruktionsSchritt(bericht(typ, name), typ);
	}
	
	void neueWerte() {
  	    // exi starts false and becomes true only when both sources exist and their kinds fit typ;
  	    // an unknown typ leaves it false.
  	    exi = false;
  	    // Nothing in this class sets def back to true once it is false.
  	    if (farbe < 0) {def = false;}
   	    if (def) { 
   	    	// typ 1001 joins two polygons, 1002 two gerade figures, 1003 a polygon with a gerade
   	    	// figure, and 1004 the reverse; art 0 to 8 records the exact shape pair for zeichnen.
   	    	switch (typ) {
   	    	case 1001: 
      	     	if (Geopro.vieleck[her1].exi && Geopro.vieleck[her2].exi) {art = 0; exi = true;}
   	    	    break;
   	    	case 1002: 
   	    		if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi) {
   	    			// A gerade of art 4 is drawn with kreis() and one above 4 with bogen().
   	    			// Example: art 4 and art 6 give art 3, a circle combined with an arc. Any
   	    			// source art below 4 leaves exi false.
   	    			if (Geopro.gerade[her1].art == 4 && Geopro.gerade[her2].art == 4) {art = 1; exi = true;}
   	    			else if (Geopro.gerade[her1].art > 4 && Geopro.gerade[her2].art > 4) {art = 2; exi = true;}
   	    			else if (Geopro.gerade[her1].art == 4 && Geopro.gerade[her2].art > 4) {art = 3; exi = true;}
   	    			else if (Geopro.gerade[her1].art > 4 && Geopro.gerade[her2].art == 4) {art = 4; exi = true;}
   	    		} 
   	    	    break;
   	    	case 1003:
   	    		if (Geopro.vieleck[her1].exi && Geopro.gerade[her2].exi) {
   	    			// The two ifs exclude each other, and a gerade art below 4 matches neither.
   	    			if (Geopro.gerade[her2].art == 4) {art = 5; exi = true;}
   	    			if (Geopro.gerade[her2].art > 4) {art = 6; exi = true;}
   	    		}
   	    		break;
   	    	case 1004:
   	    		if (Geopro.gerade[her1].exi && Geopro.vieleck[her2].exi) {
   	    			if (Geopro.gerade[her1].art == 4) {art = 7; exi = true;}
   	    			if (Geopro.gerade[her1].art > 4) {art = 8; exi = true;}
   	    		} 	    		
   	    		break;
   	    	}
      	}
	}
	
	/**
	 * kind 2 reads a gerade name and kind 3 a vieleck name; the placeholder "_" becomes "L." or
	 * "V." plus the index, and any other kind yields "".
	 */
	String berichtName(int kind, int nr) {
		String nn = "";
		switch (kind) {
		case 2:
			String n = Geopro.gerade[nr].name;
	        if (n.equals("_")) {nn = "L." + nr;} else {nn = n;} break;
		case 3:
			n = Geopro.vieleck[nr].name;
	        if (n.equals("_")) {nn = "V." + nr;} else {nn = n;} break;
		}
		return nn;
	}
	
	String bericht(int t, String nn) {
		String w = ""; String is = " ist "; String of = " von "; String and = " und ";
		String o1 = ""; String o2 = ""; String s = ""; 
		switch (ops) {
		case 1: w = "Durchschnitt"; break;
		case 2: w = "Vereinigung"; break;
		case 3: w = "Differenz"; break;
		case 4: w = "Exklusion"; break;
		}
		if (t == 1001) {o1 = berichtName(3, her1); o2 = berichtName(3, her2);}
		else if (t == 1002) {o1 = berichtName(2, her1); o2 = berichtName(2, her2);}
		else if (t == 1003) {o1 = berichtName(3, her1); o2 = berichtName(2, her2);}
		else if (t == 1004) {o1 = berichtName(2, her1); o2 = berichtName(3, her2);}
		// Example: nn "G", ops 3, polygon 2 named "_" and gerade 4 named "k" give "G ist Differenz
		// von V.2 und k"; an ops outside 1 to 4 leaves the operation word empty.
		s = nn + is + w + of + o1 + and + o2;
    	return s;
	}
	
    void konstruktionsSchritt(String s, int t) {
  	    int nr = Konstruktion.nummer;
  	    // With max 20, a region is accepted while gebietZahl is at most 18. At 19 the region is
  	    // not recorded and an error is shown.
  	    if (Geopro.konstruktion[nr].gebietZahl < max - 1) {
  	    	Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
	               new Schritt(10, Geopro.konstruktion[nr].gebietZahl, t, s);
        	Geopro.konstruktion[nr].stand++;
        	// ende is set to the new stand, so the step just stored is the last one.
        	Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
        	Geopro.konstruktion[nr].gebietZahl++;
        } else {Geopro.infoLeiste.fehlerMeldung("Der Gebiets-Speicher ist voll!");}
	}
	
	/**
	 * Scans from layer 4 down to 0 and returns the highest index that is set in this region and
	 * active in Geopro.aktivLayer, or -1 if there is none.
	 */
	int maxLayer() {
   	    int m = -1;
		boolean aktiv = false;
		int j = 5;
		while ((j > 0) && !aktiv) {
			j--;
			if ((layer[j] == 1) && (Geopro.aktivLayer[j] == 1)) {
				aktiv = true;
				m = j;
			}
		}
    	return m;
	}	
	
	void zeichnen(Graphics2D g, int nr, boolean w) {
	    if (def && exi) {	
	        // Draws only in pencil mode or with a positive colour value, and only if neither the
	        // line nor the fill colour equals Geopro.ausFarbe.
	        if ((Geopro.mitBleistift || (farbe > 0)) && ((farbe%100) != Geopro.ausFarbe) 
	        	&& ((farbe/100) != Geopro.ausFarbe)) {	 
        	    // The shapes are rebuilt each time, so a moved source figure changes the region on
        	    // the next repaint.
        	    switch (art) {
        	    case 0: gebiet1 = new Area(Geopro.vieleck[her1].poly(0, true));
        	    	    gebiet2 = new Area(Geopro.vieleck[her2].poly(0, true)); 
        	    	    break;     	    	
        	    case 1: gebiet1 = new Area(Geopro.gerade[her1].kreis());
        	            gebiet2 = new Area(Geopro.gerade[her2].kreis());
        	            break;
        	    case 2: gebiet1 = new Area(Geopro.gerade[her1].bogen());
                        gebiet2 = new Area(Geopro.gerade[her2].bogen());      	    	
        	            break;
        	    case 3: gebiet1 = new Area(Geopro.gerade[her1].kreis());
        	            gebiet2 = new Area(Geopro.gerade[her2].bogen());
        	            break;
        	    case 4: gebiet1 = new Area(Geopro.gerade[her1].bogen());
        	            gebiet2 = new Area(Geopro.gerade[her2].kreis());
        	            break;        	    
        	    case 5: gebiet1 = new Area(Geopro.vieleck[her1].poly(0, true));
    	                gebiet2 = new Area(Geopro.gerade[her2].kreis());
    	                break;
        	    case 6: gebiet1 = new Area(Geopro.vieleck[her1].poly(0, true));
        	            gebiet2 = new Area(Geopro.gerade[her2].bogen());
        	            break;
        	    case 7: gebiet1 = new Area(Geopro.gerade[her1].kreis());
	                    gebiet2 = new Area(Geopro.vieleck[her2].poly(0, true));
	                    break;
        	    case 8: gebiet1 = new Area(Geopro.gerade[her1].bogen());
        	            gebiet2 = new Area(Geopro.vieleck[her2].poly(0, true));
        	            break;
        	    }
    	        // The Area operations change gebiet1 in place; for an ops outside 1 to 4, gebiet1
    	        // stays the first shape alone.
    	        switch (ops) {
    	        case 1: gebiet1.intersect(gebiet2); break;
    	        case 2: gebiet1.add(gebiet2); break;
    	        case 3: gebiet1.subtract(gebiet2); break;
    	        case 4: gebiet1.exclusiveOr(gebiet2); break;
    	        }
    			  Color rf; Color ff;
    			  if (Geopro.schwarzweiss) {rf = Geopro.farbe1[farbe%100]; ff = Geopro.farbe1[farbe/100];}
    			  else {rf = Geopro.farbe[farbe%100]; ff = Geopro.farbe[farbe/100];}
          		// Fills only when both voll and the fill colour index are positive. A voll above 7
          		// selects a texture, while lower values give transparency, with RGB scaled from
          		// 0–255 to the 0–1 range of the float Color constructor.
          		if (voll>0 && (farbe/100)>0) { 
            		if (voll > 7) {Text.textur(g, farbe, voll, true);} 
            		else {float tp = 0F; tp = Attribute.transparenz(voll);
            			 g.setColor(new Color((float)(ff.getRed()/255.0), (float)(ff.getGreen()/255.0), 
            				                  (float)(ff.getBlue()/255.0), tp));}
            		g.fill(gebiet1);
          	    }
	    		  int dickeAkt = dicke; int strichAkt = strich;
	              Attribute.stilmuster(g, strichAkt, dickeAkt);
		    	  if ((farbe%100)>0 || Geopro.mitBleistift) {g.setColor(rf); g.draw(gebiet1);}
	              // The stroke is reset after the outline; when w is set, the outline is drawn
	              // again two units thicker in the same colour.
	              g.setStroke(new BasicStroke(1F));                
	              if (w) {int dd = 2; dickeAkt = dicke+dd; Attribute.stilmuster(g, strichAkt, dickeAkt);
	              g.draw(gebiet1);}
	        }
  	    }
    }    
}

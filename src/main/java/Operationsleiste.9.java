import java.awt.event.MouseEvent;

/**
 * Hover handling for the operation palette: a grid of square icons in two columns. Each row and
 * column test below turns the mouse position into an icon code for ikonText. Every test is built
 * from the constants declared here, so changing one of them moves the hover areas of every palette
 * at once.
 */
class Operationsleiste extends Objektleiste {

    int s = 28; // Seitenlänge eines Bildchens in der Palette
    int a = 5; // Rand des Bildchens, s+a = Abstand der Bildchen untereinander bzw. nebeneinander
    int L = 5; // linker Rand der Palette
    /**
     * With s = 28, a = 5 and L = 5 this gives R = 38. The strict tests (X > L && X < L+s) then
     * accept X = 6..32 for the left column and X = 39..65 for the right one. The borders and the
     * gap between 33 and 38 show no text.
     */
    int R = L + s + a; // linker Rand der rechten Spalte

    // Zeilenpositionen:
    int O1 = 7; // Offset in der Palette 1
    /**
     * The first step uses the inherited b rather than aa, so the distance from row 1 to row 2 can
     * differ from the regular row pitch below.
     */
    int O2 = O1+s + b;
    /**
     * From here on each row starts s + aa below the previous one. A row occupies Y strictly
     * between O_n and O_n + s, so the rows never overlap. That is why every else-if chain below
     * selects at most one row.
     */
    int O3 = O2+s + aa;
    int O4 = O3+s + aa;
    int O5 = O4+s + aa;
    int O6 = O5+s + aa;
    int O7 = O6+s + aa;
    int O8 = O7+s + aa;
    int O9 = O8+s + aa;
    int O10 = O9+s + aa;
    int O11 = O10+s + aa;
    int O12 = O11+s + aa;
    int O13 = O12+s + aa;
    int O14 = O13+s + aa;
    int O15 = O14+s + aa;        
      /**
       * The rows for special functions sit at their own fixed positions. Cases 1 and 2 test them
       * without any k or kk shift.
       */
      int O20 = O16+s + aa; // Abstand für Spezialfunktionen 
    int O21 = O20+s + aa;      
    
    /**
     * Vertical shift added to the lower rows of some palettes (cases 2, 4 and 7), moving them 10
     * pixels below their plain O position. kk = 20 shifts those rows by twice that.
     */
    int k = 10; 
    int kk = k + k; // Abstand für Optionen in Konoiden bzw. Form
    
	/**
	 * Called on every mouse move over the palette. It rebuilds the info line from scratch each
	 * time, so the line never keeps the text of an icon the mouse has already left.
	 */
	@Override
	public void mouseMoved(MouseEvent e){
		
		int X = e.getX();
        int Y = e.getY();
    
		// The line is cleared before the demo check, so in demo mode hovering empties the info
		// line. The return also skips the repaint at the end, so the info bar is not redrawn.
		Infoleiste.infoZeile = "";
		if (Geopro.demo) return;

	    if (Geopro.objektArt > 0) { // Operation aus früherer Ausführung starten
    	    // This text applies only when nothing more specific follows. A hit on an icon in the
    	    // switch below replaces it through ikonText.
    	    if (fangAnzahl() > 0) {
    	    	Infoleiste.infoZeile = "Operation neu starten";   	    
    	    }   	    
		}
        
		  // When the palette is active, hover handling is handed to aktion and the icon switch is
		  // skipped completely. The repaint at the end still runs.
		  if(Geopro.paletteAktiv){
		  	aktion(X,Y, false,false,false);
		  }
		  else{
            // Each case is the hover layout of one palette, selected by objektArt. The icon codes
            // start with the palette number (case 4 uses 4xx, case 10 uses 10xx), except case 0,
            // whose icons start at 11. Inside a case, Geopro.dimension decides which icon sits at
            // a given row. The same code can therefore appear at different rows in 2D and 3D. For
            // example, 111/112 are row O4 in 2D but row O6 in 3D.
            switch (Geopro.objektArt) {
                // Palette 0 has no O1 row. In 2D only rows O2 to O4 respond, and the right icon of
                // row O3 shows nothing.
                case 0: if (Y > O2 && Y < O2+s) { // Platon
                            if (X > L && X < L+s) ikonText(11, false);
                            else if (X > R && X < R+s) ikonText(12, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(13, false);
                            else if (Geopro.dimension==3 && X > R && X < R+s) ikonText(14, false);
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(19, false);
                                else if (X > R && X < R+s) ikonText(20, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(17, false);
                                else if (X > R && X < R+s) ikonText(18, false);
                            }
                        }
                        else if (Geopro.dimension==3 && Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(19, false);
                            else if (X > R && X < R+s) ikonText(20, false);
                        }
                        else if (Geopro.dimension==3 && Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(21, false);
                            else if (X > R && X < R+s) ikonText(22, false);
                        }
                break;
                // In palette 1 the 2D layout stops at row O12. Rows O13 to O15 only respond in 3D,
                // and row O20 responds in both dimensions.
                case 1: if (Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(198, false);
                            else if (X > R && X < R+s) ikonText(199, false);
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(100, false); // Punkt
                            else if (X > R && X < R+s) ikonText(101, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(129, false); // Seite
                            else if (X > R && X < R+s) ikonText(104, false);
                        }
                        else if (Y > O4 && Y < O4+s) { // Translation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(111, false);
                                else if (X > R && X < R+s) ikonText(112, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(103, false);
                                else if (X > R && X < R+s) ikonText(106, false);
                            }
                        }
                        else if (Y > O5 && Y < O5+s) { // Spiegelung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(113, false);
                                else if (X > R && X < R+s) ikonText(114, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(108, false);
                                else if (X > R && X < R+s) ikonText(109, false);
                            }
                        }
                        else if (Y > O6 && Y < O6+s) { // Parallelverschiebung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(115, false);
                                else if (X > R && X < R+s) ikonText(116, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(111, false);
                                else if (X > R && X < R+s) ikonText(112, false);
                            }
                        }
                        else if (Y > O7 && Y < O7+s) { // Kollineation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(117, false);
                                else if (X > R && X < R+s) ikonText(118, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(113, false);
                                else if (X > R && X < R+s) ikonText(114, false);
                            }
                        }
                       else if (Y > O8 && Y < O8+s) { // Rotation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(121, false);
                                else if (X > R && X < R+s) ikonText(122, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(115, false);
                                else if (X > R && X < R+s) ikonText(116, false);
                            }
                        }
                        else if (Y > O9 && Y < O9+s) { // Stauchung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(123, false);
                                else if (X > R && X < R+s) ikonText(124, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(117, false);
                                else if (X > R && X < R+s) ikonText(118, false);
                            }
                        }
                        else if (Y > O10 && Y < O10+s) { // Drehstreckung
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(125, false);
                                else if (X > R && X < R+s) ikonText(126, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(121, false);
                                else if (X > R && X < R+s) ikonText(122, false);
                            }
                        }
                        else if (Y > O11 && Y < O11+s) { // Euklidische Transformation
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(140, false);
                                else if (X > R && X < R+s) ikonText(120, false); // Freie Achse
                            }
                            else {
                                if (X > L && X < L+s) ikonText(125, false);
                                else if (X > R && X < R+s) ikonText(126, false);
                            }
                        }
                        else if (Y > O12 && Y < O12+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(123, false);
                                else if (X > R && X < R+s) ikonText(124, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(197, false);
                                else if (X > R && X < R+s) ikonText(139, false);
                            }
                        }
                        else if (Y > O13 && Y < O13+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(131, false); // zentrische Streckung
                                else if (X > R && X < R+s) ikonText(137, false);
                            }
                        }
                        else if (Y > O14 && Y < O14+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(120, false);
                                else if (X > R && X < R+s) ikonText(130, false);
                            }
                        }
                        else if (Y > O15 && Y < O15+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(197, false);
                                else if (X > R && X < R+s) ikonText(139, false);
                            }
                        }
                        else if (Y > O20 && Y < O20+s) { // Objektzykel
                            if (X > L && X < L+s) ikonText(150, false); 
                            else if (X > R && X < R+s) ikonText(151, false);
                        }
                break;
                // In 3D row O1 of palette 2 is not tested, so Y in that band falls through the
                // chain and shows nothing.
                case 2: if (Geopro.dimension==2 && Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(218, false);
                            else if (X > R && X < R+s) ikonText(238, false);
                        }
                        else if (Y > O2 && Y < O2+s) { // Kreis
                            if (X > L && X < L+s) ikonText(200, false);
                            else if (X > R && X < R+s) ikonText(202, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(201, false);
                            else if (Geopro.dimension==2 && X > R && X < R+s) ikonText(203, false);
                            else ikonText(209, false);
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(204, false);
                            else if (X > R && X < R+s) ikonText(205, false);
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(206, false);
                            else if (X > R && X < R+s) ikonText(207, false);
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (Geopro.dimension==3) {
                                if (X > L && X < L+s) ikonText(210, false);
                                else if (X > R && X < R+s) ikonText(211, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(214, false);
                                else if (X > R && X < R+s) ikonText(215, false);
                            }
                        }
                        else if (Y > O7 && Y < O7+s) {
                            // This is a separate if, not an else-if. Because the left and right X
                            // ranges do not overlap, at most one of the two texts is still set.
                            if (X > L && X < L+s) ikonText(212, false);
                            if (Geopro.dimension==3) {
                                if (X > R && X < R+s) ikonText(213, false);
                            }
                            else if (X > R && X < R+s) ikonText(217, false);
                        }
                        else if (Y > O8+k && Y < O8+s+k) {
                            if (X > L && X < L+s) ikonText(220, false); // Kegelschnitt
                            else if (X > R && X < R+s) ikonText(221, false);
                        }
                        else if (Y > O9+k && Y < O9+s+k) {
                            if (X > L && X < L+s) ikonText(222, false); // Linie
                            else if (Geopro.dimension==2 && X > R && X < R+s) ikonText(223, false);
                            else ikonText(224, false);
                        }
                        else if (Y > O10+k && Y < O10+s+k) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(225, false);
                                else if (X > R && X < R+s) ikonText(224, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(225, false);
                                else if (X > R && X < R+s) ikonText(226, false);
                            }
                        }
                        else if (Geopro.dimension==3 && Y > O11+k && Y < O11+s+k) {
                            if (X > L && X < L+s) ikonText(227, false); // Regelfläche
                            else if (X > R && X < R+s) ikonText(228, false);
                        }
                        else if (Geopro.dimension==2 && Y > O11+kk && Y < O11+s+kk) {
                            if (X > L && X < L+s) ikonText(231, false);
                            else if (X > R && X < R+s) ikonText(230, false);
                        }
                        else if (Y > O12+kk && Y < O12+s+kk) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(234, false);
                                else if (X > R && X < R+s) ikonText(233, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(231, false);
                                else if (X > R && X < R+s) ikonText(230, false);
                            }
                        }
                        else if (Y > O13+kk && Y < O13+s+kk) {
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(232, false);
                                else if (X > R && X < R+s) ikonText(239, false);
                            }
                            else {
                                // In 3D only the right icon of this row responds.
                                if (X > R && X < R+s) ikonText(239, false); // konvexer Körper
                            }
                        }
                        else if (Y > O20 && Y < O20+s) {
                            if (X > L && X < L+s) ikonText(240, false);
                            else if (X > R && X < R+s) ikonText(241, false); // Schatten, Vision
                        }
                        else if (Y > O21 && Y < O21+s) {
                            // Only the left icon responds, and only in 2D.
                            if (Geopro.dimension==2 && X > L && X < L+s) ikonText(242, false); // Ziehen
                        }
                break;
                // Row O1 exists only in 2D. In 3D the "Abdecken" and "Faksimile" icons sit one row
                // higher than in 2D: 302/307 in row O3 instead of O4.
                case 3: if (Geopro.dimension==2 && Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(305, false); // Wahrheitstafel
                            else if (X > R && X < R+s) ikonText(308, false); // Leere Tafel
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(300, false); // Bild2D
                            else if (X > R && X < R+s) ikonText(301, false); // Szene3D
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(306, false); // Abdecken
                                }
                                else ikonText(302, false); // Abdecken
                            }   
                            else if (X > R && X < R+s){
                                if (Geopro.dimension==2) ikonText(303, false);
                                else ikonText(307, false); // Faksimile 
                            }   
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(302, false); // Abdecken
                                }
                                else ikonText(304, false); // Glas 
                            }   
                            else if (X > R && X < R+s){
                                if (Geopro.dimension==2) ikonText(307, false); // Faksimile 
                                else ikonText(303, false);
                            }   
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(310, false); // Foto
                            else if (X > R && X < R+s) { // Wiss. Bild  
                                ikonText(309, false);  
                            }   
                        }
                break;
                // In palette 4 rows O2 to O7 are plain, and rows O8 to O10 are shifted by k.
                case 4: if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(400, false); // Dok   
                            else if (X > R && X < R+s) ikonText(401, false); // Quader   
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(402, false); // Bibliothek   
                            else if (X > R && X < R+s) ikonText(403, false); // Links    
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(404, false); // Buch   
                            else if (X > R && X < R+s) ikonText(405, false); // Terminkalender   
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(406, false); // Stundenplan   
                            else if (X > R && X < R+s) ikonText(407, false); // Phones    
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(411, false); // Alarm   
                            else if (X > R && X < R+s) ikonText(412, false); // Plugin  
                        }
                        else if (Y > O7 && Y < O7+s) {
                            if (X > L && X < L+s) ikonText(413, false); // Web 
                            else if (X > R && X < R+s){
                                         ikonText(409, false); // 3D aus 2D  
                            }   
                        }
                        else if (Y > O8+k && Y < O8+s+k) {
                            if (X > L && X < L+s) ikonText(420, false); // Besprechung 
                            else if (X > R && X < R+s)ikonText(421, false); // Zitat (Quellenquader)    
                        }
                        else if (Y > O9+k && Y < O9+s+k) {
                            if (X > L && X < L+s) ikonText(422, false); // Anmerkungen 
                            else if (X > R && X < R+s)ikonText(423, false); // Text
                        }
                        else if (Y > O10+k && Y < O10+s+k) {
                            if (X > L && X < L+s) ikonText(424, false); // Zeitraum 
                            else if (X > R && X < R+s)ikonText(439, false); // Körper
                        }
                break;
                // Palette 5 has the same layout in both dimensions. Its last row is O8, with no k
                // shift.
                case 5: if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(500, false); // Equ 
                            else if (X > R && X < R+s)ikonText(501, false); // Implies 
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(502, false); // If then
                            else if (X > R && X < R+s)ikonText(504, false); // Objekt erzeugen
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(503, false); // Objekt abbilden 
                            else if (X > R && X < R+s)ikonText(505, false); // Menge
                        }
                        else if (Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(506, false); // MyChoices 
                            else if (X > R && X < R+s)ikonText(507, false); // MyChoice
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(508, false);
                            else if (X > R && X < R+s)ikonText(509, false);
                        }
                        else if (Y > O7 && Y < O7+s) {
                            if (X > L && X < L+s) ikonText(510, false); 
                            else if (X > R && X < R+s)ikonText(511, false);
                        }
                        else if (Y > O8 && Y < O8+s) {
                            if (X > L && X < L+s) ikonText(512, false);
                            else if (X > R && X < R+s)ikonText(519, false); // Bauklötze
                        }
                break;
                // Row O2 is tested with its own if, and the dimension split follows as a second
                // if. The Y ranges are disjoint, so only one of them can set a text.
                case 6: if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(600, false); // Id
                            else if (X > R && X < R+s)ikonText(601, false);
                        }
                        // The 2D layout has no 602/603/617/609 row. Every following icon therefore
                        // sits one row higher than in 3D, ending at O8 instead of O9.
                        if (Geopro.dimension==2) {
                            if (Y > O3 && Y < O3+s) {
                                if (X > L && X < L+s) ikonText(604, false); // Achse
                                else if (X > R && X < R+s) ikonText(615, false); 
                            }
                            else if (Y > O4 && Y < O4+s) {
                                if (X > L && X < L+s) ikonText(611, false); // Menge_B
                                else if (X > R && X < R+s) ikonText(612, false); // Menge_C
                            }
                            else if (Y > O5 && Y < O5+s) {
                                if (X > L && X < L+s) ikonText(605, false); // Drehachse
                                else if (X > R && X < R+s) ikonText(608, false); // neues Objekt anhaengen
                            }
                            else if (Y > O6 && Y < O6+s) {
                                if (X > L && X < L+s) ikonText(610, false); // Menge_A
                                else if (X > R && X < R+s) ikonText(616, false);
                            }
                            else if (Y > O7 && Y < O7+s) {
                                if (X > L && X < L+s) ikonText(614, false); // Symmetrie_0
                                else if (X > R && X < R+s) ikonText(606, false); // Objekt
                            }
                            else if (Y > O8 && Y < O8+s) {
                                if (X > L && X < L+s) ikonText(607, false); // Wandern_A_B_Feld
                                else if (X > R && X < R+s) ikonText(613, false); // symmetrische Differenz
                            }
                        }
                        else {
                            if (Y > O3 && Y < O3+s) {
                                if (X > L && X < L+s) ikonText(602, false); // Mitte
                                else if (X > R && X < R+s) ikonText(603, false); // ObjektMenge
                            }
                            else if (Y > O4 && Y < O4+s) {
                                if (X > L && X < L+s) ikonText(604, false); // Achse
                                else if (X > R && X < R+s) ikonText(615, false); 
                            }
                            else if (Y > O5 && Y < O5+s) {
                                if (X > L && X < L+s) ikonText(611, false); // Menge_B
                                else if (X > R && X < R+s) ikonText(612, false); // Menge_C
                            }
                            else if (Y > O6 && Y < O6+s) {
                                if (X > L && X < L+s) ikonText(605, false); // Drehachse
                                else if (X > R && X < R+s) ikonText(608, false); // neues Objekt anhaengen
                            }
                            else if (Y > O7 && Y < O7+s) {
                                if (X > L && X < L+s) ikonText(617, false); // Ebene
                                else if (X > R && X < R+s) ikonText(609, false); // Menge_(A_B_C)
                            }
                            else if (Y > O8 && Y < O8+s) {
                                if (X > L && X < L+s) ikonText(614, false); // Symmetrie_0
                                else if (X > R && X < R+s) ikonText(606, false); // Objekt
                            }
                            else if (Y > O9 && Y < O9+s) {
                                if (X > L && X < L+s) ikonText(607, false); // Wandern_A_B_Feld
                                else if (X > R && X < R+s) ikonText(613, false); // symmetrische Differenz
                            }
                        }
                break;
                // Row O1 exists only in 2D. The rest of palette 7 is shared, apart from row O5 and
                // the shifted row O7.
                case 7: if (Geopro.dimension==2 && Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) ikonText(719, false); // Menge_AB
                            else if (X > R && X < R+s) ikonText(718, false);
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(700, false); // Schlange
                            else if (X > R && X < R+s) ikonText(703, false); // Komponente
                        }
                        else if (Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(702, false); // faerbe: einfaerben
                            else if (X > R && X < R+s) ikonText(701, false); // Wandern: ueber H_kon
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(704, false); // Umriss: Bilde Linien
                            else if (X > R && X < R+s) ikonText(705, false); // Hügel: Bilde Schicht
                        }
                        else if (Y > O5 && Y < O5+s) {
                            // In row O5 the left icon is 709 in 2D and 706 in 3D. The right icon
                            // only responds in 2D.
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(709, false);
                                }
                                else ikonText(706, false); // Menge_ZwAB
                            }
                            else if (Geopro.dimension==2 && X > R && X < R+s) ikonText(710, false);
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(707, false); // Hauesser: vielte Komponenten
                            else if (X > R && X < R+s) ikonText(708, false); // Girlande: Faden um ein Macheck
                        }
                        else if (Geopro.dimension==2 && Y > O7+k && Y < O7+k+s) {
                            if (X > L && X < L+s) ikonText(720, false); // Kuendigung
                        }
                break;
                // Row O1 is matched but sets no text. The info line stays as it was set before the
                // switch.
                case 8: if (Y > O1 && Y < O1+s) {
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(800, false); // In Text1
                            else if (X > R && X < R+s) ikonText(801, false);
                        }
                        else if (Geopro.dimension==2 && Y > O3 && Y < O3+s) {
                            if (X > L && X < L+s) ikonText(802, false); // In Program1
                            else if (X > R && X < R+s) ikonText(803, false); // In Sprache2
                        }
                        else if (Y > O4 && Y < O4+s) {
                            if (X > L && X < L+s) ikonText(804, false);
                            else if (X > R && X < R+s) ikonText(805, false);
                        }
                        else if (Geopro.dimension==2 && Y > O5 && Y < O5+s) {
                            if (X > L && X < L+s) ikonText(807, false);
                            else if (X > R && X < R+s) ikonText(808, false);
                        }
                        else if (Y > O6 && Y < O6+s) {
                            if (X > L && X < L+s) ikonText(806, false);
                        }
                break;
                // In 3D the left icon of row O1 is matched but shows no text. It does not fall
                // through to the right column.
                case 9: if (Y > O1 && Y < O1+s) {
                            if (X > L && X < L+s) {
                                if (Geopro.dimension==2) {
                                    ikonText(900, false); // Infinite Summe
                                }
                            }   
                            else if (X > R && X < R+s) {
                                if (Geopro.dimension==2) ikonText(902, false); // Verkettung 2d
                                else ikonText(903, false); // Verkettung 3d
                            }
                        }
                        else if (Y > O2 && Y < O2+s) {
                            if (X > L && X < L+s) ikonText(904, false);
                            else if (X > R && X < R+s) ikonText(906, false);
                        }
                        else if (Y > O3 && Y < O3+s) {
                            // 901 is the right icon in 2D and the left icon in 3D. 909 appears in
                            // 3D at row O3 and in 2D at row O4.
                            if (Geopro.dimension==2) {
                                if (X > L && X < L+s) ikonText(905, false); // Kurve
                                else if (X > R && X < R+s) ikonText(901, false);
                            }
                            else {
                                if (X > L && X < L+s) ikonText(901, false);
                                else if (X > R && X < R+s) ikonText(909, false); // Verketten
                            }
                        }
                        else if (Geopro.dimension==2 && Y > O4 && Y < O4+s) {
                                if (X > L && X < L+s) ikonText(912, false);
                                else if (X > R && X < R+s) ikonText(909, false);
                        }
                break;
                // Palette 10 has no right-column test. Any X outside the left column within the
                // row, gaps included, shows the second code.
                case 10: if (Y > O2 && Y < O2+s) {
                             if (X > L && X < L+s) ikonText(1001, false);
                             else ikonText(1002, false);
                         }
                         else if (Y > O3 && Y < O3+s) {
                             if (X > L && X < L+s) ikonText(1003, false);
                             else ikonText(1004, false);
                         }
                 break;
                 // Row O3 of palette 11 only responds in 3D. In 2D only the left icon of row O2
                 // has a text.
                 case 11: if (Y > O2 && Y < O2+s) { // Zahl
                              if (X > L && X < L+s) ikonText(1101, false);
                          }
                          else if (Y > O3 && Y < O3+s) {
                              if (Geopro.dimension==3) {
                                  if (X > L && X < L+s) ikonText(1103, false);
                              }
                          }
                 break;
            } // switch Ende 
		  }
		// Reached for every non-demo move, hit or not. This redraws the info bar with whatever
		// text the steps above left.
		Geopro.infoLeiste.repaint();
	} // mouseMoved Ende

    /**
     * Leaving the palette restores the general hint from Geopro.objektWuensche instead of the last
     * hover text. The info bar and the palette are then both redrawn.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        Infoleiste.infoZeile = Geopro.objektWuensche;
        Geopro.infoLeiste.repaint();
        repaint();
    }

} // Operationsleiste Ende

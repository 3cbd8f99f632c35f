/*
 * Builds the side panel with a command search field and a column of icon buttons for calculator,
 * algebra, new 2D or 3D construction, open, save, EPS export and print. It also keeps a keyword
 * table indexed by operation number, filled by aktualisieren according to Geopro.dimension. finden
 * walks that table from a remembered start slot, matches the typed text against the first four
 * words of each enabled entry and activates the operation it finds. actionPerformed dispatches
 * button clicks, and the static helpers fill and open the export windows or open web pages in the
 * browser.
 */
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

class Umgebungsleiste extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Absolute layout values in pixels. Icon button k sits at y = marginTop + k*(gap+buttonSize) =
	 * 65 + k*55, so the eighth button (k = 7) spans y 450 to 500.
	 */
	int marginLeft= 6;
	int marginTop = 65;
	int buttonSize= 50;
	int gap= 5;

    /**
	 * Definition der Knöpfe
	 */
    JButton rechner, cas, neu2, neu3, oeffnen, sichern, export, drucker, finde, loesche;
	/**
	 * Static so that the static tempFokus can reach it. It stays null until buttons() has run.
	 */
	static JTextField suchen;

    /**
     * Table size. The highest slot filled is 1004, so 1005 slots cover indices 0 to 1004.
     */
    int max= 1005;
    /**
     * Slot where the next search begins. finden moves it past each slot it checks, so repeating
     * the same query steps to the next match.
     */
    int startnummer= 0;
    /**
     * Search keywords per operation number, space-separated. The hundreds digit gives the object
     * category that finden switches on (1 points, 2 lines and circles, up to 10 regions).
     */
    String liste[]= new String[max];
    /**
     * Set by finden when the current search activated an operation.
     */
    boolean treffer= false;

    /**
     * Writes the keyword entries for the current Geopro.dimension. Slots 1 to 9 go to the info
     * bar, 10 to 13 set Geopro.status, 21 to 30 set objektModus, and 100 and above select the
     * operation whose number equals the slot.
     */
    void aktualisieren() {
    	// Objektleiste
    	liste[1]= "Bleistift";
    	liste[2]= "Hintergrund";
    	liste[3]= "Gitter Koordinatengitter";
    	liste[4]= "Achsen Koordinatensystem";
    	// Slot 5 holds a different keyword depending on whether the construction is 2D or 3D.
    	if (Geopro.dimension == 2)
    	liste[5]= "Hilfslinien Transporteur";
    	else
        liste[5]= "Würfel";
    	liste[6]= "Bereich Rahmen";
    	liste[7]= "Schrift Kursiv Normal";
    	liste[8]= "Gleichung analytisch";
    	// The double space does no harm: StringTokenizer treats consecutive delimiters as one, so
    	// this entry yields three tokens.
    	liste[9]= "Lampe Licht  Beleuchtung";
        liste[10]= "Standard fixieren";
        liste[11]= "Schieben";
        liste[12]= "Zoomen";
        if (Geopro.dimension == 3)
            liste[13]= "Drehen Rotieren";

        // In finden, slot i here becomes Geopro.objektModus = i - 20. For example, 24 gives mode
        // 4.
        liste[21]= "Namen ändern";
        liste[22]= "Farbe Stilattribute setzen";
        liste[23]= "Bleistift setzen";
        liste[24]= "Radieren Radiergummi";
        liste[25]= "Layer ändern";
        liste[26]= "Attribute bearbeiten ändern Werkzeug";
        liste[27]= "Attribute aufnehmen Pipette";
        liste[28]= "Parameter ändern regeln";
        liste[29]= "Funktionen eingeben definieren";
        liste[30]= "Animationen steuern";

        // Punkte
    	liste[100]= "Festpunkt";
        liste[101]= "Basispunkt Gleitpunkt";
        if (Geopro.dimension == 3)
        	liste[103]= "Gleitpunkt";
        liste[104]= "Schnittpunkt";
        if (Geopro.dimension == 3)
        {
        	liste[106]= "Schnittpunkt";
        	liste[107]= "Schnittpunkt";
        	liste[108]= "Schnittpunkt";
        	liste[109]= "Schnittpunkt";
        	liste[110]= "Schnittpunkt";
        }
        liste[111]= "Mittelpunkt";
        liste[112]= "Schwerpunkt";
        liste[113]= "Goldener Teilpunkt Schnitt";
        liste[114]= "Teilpunkt";
        liste[115]= "Lotpunkt";
        liste[116]= "Mittelpunkt Kreiszentrum";
        if (Geopro.dimension == 2)
        {
		liste[117]= "Dreieckspunkt";
		liste[118]= "Quadratpunkt Viereck";
        }
	    else
	    {
	    liste[117]= "Lotfusspunkt";
		liste[118]= "Mittelpunkt Kugelzentrum";
	    }
        liste[120]= "Vieleckseckpunkte";
        liste[121]= "Spiegelpunkt";
        liste[122]= "Spiegelpunkt";
        liste[123]= "Abtragpunkt Abtragen";
        liste[124]= "Antragpunkt Antragen";
        if (Geopro.dimension == 2)
        {
        liste[125]= "Projektionspunkt x-Achse";
        liste[126]= "Projektionspunkt y-Achse";
        }
        else
        {
        liste[125]= "Spiegelpunkt";
        liste[126]= "Grundriss";
        liste[127]= "Aufriss";
        liste[128]= "Seitenriss";
        liste[130]= "Körperecken";
        }
        if (Geopro.dimension == 2)
        liste[129]= "Gleitpunkt Kurve";
        else
        {
        	liste[131]= "Spurpunkte";
        	liste[137]= "Durchstosspunkte";
        }
        liste[139]= "Bildpunkt";
        liste[140]= "Teilpunkte";
        // Entries appear twice when two operation numbers share the same search words. Each number
        // is still reachable on its own slot.
        liste[150]= "Punkt umdefinieren";
        liste[151]= "Punkt umdefinieren";
        liste[198]= "Festpunkt Koordinaten Komplex";
        liste[199]= "Basispunkt Koordinaten Komplex";

      	// Graden und Kreise
        liste[200]= "Gerade";
        liste[201]= "Strahl";
        liste[202]= "Strecke";
        liste[203]= "Mittelsenkrechte";
        liste[204]= "Parallele";
        liste[205]= "Senkrechte";
        liste[206]= "Winkelhalbierende";
        liste[207]= "Winkelhalbierende";
        if (Geopro.dimension == 3)
        {
        	liste[209]= "Schnittgerade";
        	liste[210]= "Normale";
        	liste[211]= "Kreisachse";
        }
        liste[212]= "Vielecksseite";
        if (Geopro.dimension == 3)
        liste[213]= "Körperseite Körperkante";
        liste[214]= "Parallele x-Achse";
        liste[215]= "Parallele y-Achse";
        if (Geopro.dimension == 3)
        liste[216]= "Parallele z-Achse";
        liste[217]= "Tangente";
        liste[218]= "Geradengleichung";
        if (Geopro.dimension == 2)
        liste[238]= "Ausgleichsgerade";
        liste[220]= "Basiskreis";
        liste[221]= "Kreis";
        liste[222]= "Kreis";
        liste[223]= "Kreis";
        liste[224]= "Apolloniuskreis";
        if (Geopro.dimension == 2)
        liste[225]= "Apolloniuskreis";
        else
        {
        liste[225]= "Schnittkreis";
        }
        if (Geopro.dimension == 3)
        {
        	liste[226]= "Schnittkreis";
        	liste[227]= "Längenkreis";
        	liste[228]= "Breitenkreis";
        }
        liste[230]= "Bogen Segment";
        liste[231]= "Bogen Sektor";
        liste[232]= "Ortsbogen Segment";
        liste[233]= "Thalesbogen Sektor";
        liste[234]= "Bogen Sektor";
        liste[239]= "Bildlinie Bildkreis";
        liste[240]= "Linie umdefinieren";
        liste[241]= "Linie umdefinieren";
        liste[242]= "Sinn umdefinieren";

        // Vielecke
        liste[300]= "Dreieck";
        liste[301]= "Parallelogramm Viereck";
        liste[302]= "Vieleck";
        liste[303]= "Vieleck regelmässig";
        if (Geopro.dimension == 3)
            liste[304]= "Schnittvieleck";
        liste[305]= "Dreieck";
        liste[306]= "Vieleck regelmässig";
        liste[307]= "Streckenzug";
        liste[308]= "Dreieck";
        liste[309]= "Bildvieleck";
        liste[310]= "Streckenzug Vieleck umdefinieren";

        // Ebenen
        if (Geopro.dimension == 3)
        {
        liste[400]= "Ebene";
        liste[401]= "Ebene";
        liste[402]= "Ebene";
        liste[403]= "Mittelnormalebene";
        liste[404]= "Parallelebene";
        liste[405]= "Normalebene";
        liste[406]= "Lotebene";
        liste[407]= "Halbierende Ebene";
        liste[409]= "Kreisebene";
        liste[411]= "1. Hauptebene";
        liste[412]= "2. Hauptebene";
        liste[413]= "3. Hauptebene";
        liste[420]= "Kugel Radius";
        liste[421]= "Kugel";
        liste[422]= "Kugel";
        liste[423]= "Kugel";
        liste[424]= "Apolloniuskugel";
        liste[439]= "Bildfläche";
        }

        // Körpere
        if (Geopro.dimension == 3)
        {
        liste[500]= "Würfel";
        liste[501]= "Quader";
        liste[502]= "dreiseitiges Prisma";
        liste[503]= "Spat vierseitiges Prisma";
        liste[504]= "dreiseitige Pyramide";
        liste[505]= "vierseitige Pyramide";
        liste[506]= "Prisma";
        liste[507]= "Pyramide";
        liste[508]= "Tetraeder";
        liste[509]= "Oktaeder";
        liste[510]= "Ikoseaeder";
        liste[511]= "Dodekaeder";
        liste[512]= "Ikoseaederstumpf";
        liste[519]= "Bildkörper";
        }

        // Messen
        liste[600]= "Abstand";
        liste[601]= "Abstand";
        liste[602]= "Abstand";
        liste[603]= "Abstand";
        liste[604]= "Winkelgrösse";
        liste[605]= "Umfang";
        liste[606]= "Lage";
        liste[607]= "Lage";
        liste[608]= "Flächeninhalt";
        if (Geopro.dimension == 3)
            liste[609]= "Rauminhalt";
        liste[610]= "Flächeninhalt";
        liste[611]= "Bogenlänge";
        liste[612]= "Flächeninhalt";
        liste[613]= "Formrelation";
        liste[614]= "Lage";
        liste[615]= "Winkelgröse";
        liste[616]= "Flächeninhalt";
        if (Geopro.dimension == 3)
            liste[617]= "Oberfläche";

        // Abbildungen
        liste[700]= "Verschiebung Translation";
        liste[701]= "Drehung Rotation";
        liste[702]= "Punktspiegelung";
        liste[703]= "Geradenspiegelung";
        liste[704]= "Gleitspiegelung";
        liste[705]= "Zentrische Streckung";
        if (Geopro.dimension == 3)
            liste[706]= "Ebenenspiegelung";
        liste[707]= "Verkettung";
        liste[708]= "Inverse";
        if (Geopro.dimension == 2)
        {
        liste[709]= "Scherung";
        liste[710]= "Parallelstreckung";
        liste[718]= "Affine Abbildung";
        liste[719]= "Affine Abbildung Matrix";
        liste[720]= "Komplexe Abbildung";
        }

        // Markierungen
        liste[800]= "Textmarke";
        liste[801]= "Textmarke";
        if (Geopro.dimension == 2)
        {
        liste[802]= "horizontale Strichmarke";
        liste[803]= "vertikale Strichmarke";
        liste[806]= "Winkelmarke";
        liste[807]= "Parallelenzeichen";
        liste[808]= "Klammer";
        }
        liste[804]= "Pfeil";
        liste[805]= "Doppelpfeil";

        // Ortslinien
        if (Geopro.dimension == 2)
        liste[900]= "Graph Funktion Kurve";
        liste[901]= "Ortslinie";
        if (Geopro.dimension == 2)
            liste[902]= "Graph Parameterdarstellung Kurve";
        else
        liste[903]= "Graph Parameterdarstellung Kurve";
        liste[904]= "Ellipse";
        if (Geopro.dimension == 3)
        	liste[905]= "Bézierkurve";
        liste[909]= "Bildkurve";
        if (Geopro.dimension == 2)
        liste[912]= "Bildkurve";

        // Bereiche
        if (Geopro.dimension == 2)
        liste[1001]= "Durchschnitt Vereinigung Differenz Exklusion";
        if (Geopro.dimension == 2)
        liste[1002]= "Durchschnitt Vereinigung Differenz Exklusion";
        if (Geopro.dimension == 2)
        liste[1003]= "Durchschnitt Vereinigung Differenz Exklusion";
        if (Geopro.dimension == 2)
        liste[1004]= "Durchschnitt Vereinigung Differenz Exklusion";
    }

    /**
     * Sets up the panel only. The buttons are created later by buttons(), which also fills the
     * static search field.
     */
    Umgebungsleiste() {

        setLayout(null);
        setBackground(Geopro.rahmen);
        ZugLauscher zl = new ZugLauscher();
        // Registers ZugLauscher as the drop handler for the whole panel.
        new DropTarget(this, zl);
        // Every slot starts as "" so that entries aktualisieren never assigns still tokenise to
        // nothing in finden. A null entry would make toLowerCase throw there.
        for(int i= 0; i < max; i++)
            liste[i]= "";
        aktualisieren();
    }

    /**
     * The panel's visibility follows the Geopro.mitAblage flag. buttons() calls this after adding
     * its components.
     */
    void zeigen() {
        setVisible(Geopro.mitAblage);
    }

    /**
     * Die Suchfunktion
     */
    void finden(String text) {
        // Cleared first so the loop below runs until it finds a new hit.
        treffer= false;
        // Queries shorter than three characters only beep and leave startnummer unchanged.
        if(text.length() >= 3) {
            int i= startnummer;
            String txt= "", txt1= "", txt2= "", txt3= "", txt4= "";
            // Stops at the first hit, at the end of the table, or when i leaves the range that
            // starts at startnummer.
            while(i >= startnummer && i < max && !treffer) {
                // "xxx" fills token slots the entry does not have, so short entries still have
                // four strings to compare.
                txt1= "xxx";
                txt2= "xxx";
                txt3= "xxx";
                txt4= "xxx";
                // Operations that Operationsleiste.opStatus reports as unavailable are skipped but
                // still advance i and startnummer.
                if(Operationsleiste.opStatus(i)) {
                    txt= liste[i].toLowerCase();
                    // Only the first four space-separated words of an entry are checked. Case is
                    // ignored because both sides are lowercased.
                    StringTokenizer st= new StringTokenizer(txt, " ");
                    if(st.hasMoreTokens())
                        txt1= st.nextToken();
                    if(st.hasMoreTokens())
                        txt2= st.nextToken();
                    if(st.hasMoreTokens())
                        txt3= st.nextToken();
                    if(st.hasMoreTokens())
                        txt4= st.nextToken();
                    // Every token is tested and a later match overwrites an earlier one, so index
                    // is the position of the last matching word. For "Lampe Licht  Beleuchtung"
                    // and query "lich", index ends as 1.
                    int index= -1;
                    if(txt1.contains(text.toLowerCase()))
                        index= 0;
                    if(txt2.contains(text.toLowerCase()))
                        index= 1;
                    if(txt3.contains(text.toLowerCase()))
                        index= 2;
                    if(txt4.contains(text.toLowerCase()))
                        index= 3;
                    if(index >= 0) {
                        treffer= true;
                        // Slots 1 to 9 are passed to Geopro.infoLeiste.klick instead of selecting
                        // a mode. The repeated treffer assignment has no further effect.
                        if(i > 0 && i < 10) {
                            treffer= true;
                            Geopro.infoLeiste.klick(i);
                        } else {
                            // Operations from slot 10 up deactivate the palette and set
                            // Geopro.objektArt from the hundreds digit: 116 gives 1 and 1003 gives
                            // 10.
                            Geopro.paletteAktiv= false;
                            Geopro.objektArt= i / 100;
                            switch (Geopro.objektArt) {
                                case 0:
                                    Geopro.objektModus= 0;
                                    // Category 0 always resets objektModus to 0. Slots 10 to 13
                                    // then set status to 0 to 3, and slots 21 to 30 set
                                    // objektModus to 1 to 10.
                                    if (i >= 10 && i <= 13)
                                    	Geopro.status= i - 10;
                                    else if(i > 20 && i <= 30)
                                    	Geopro.objektModus= i - 20;
                                    break;
                                case 1:
                                	// Each category stores the full slot number as its mode and
                                	// asks Geopro.operationsLeiste to run that operation. Case 1
                                	// with slot 116 sets punktModus 116.
                                	Geopro.punktModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.punktModus);
                                    break;
                                case 2:
                                	Geopro.geradenModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.geradenModus);
                                    break;
                                case 3:
                                	Geopro.vieleckModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.vieleckModus);
                                    break;
                                case 4:
                                	Geopro.ebenenModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.ebenenModus);
                                    break;
                                case 5:
                                	Geopro.koerperModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.koerperModus);
                                    break;
                                case 6:
                                	Geopro.messModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.messModus);
                                    break;
                                case 7:
                                	Geopro.abbildModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.abbildModus);
                                    break;
                                case 8:
                                	Geopro.markenModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.markenModus);
                                    break;
                                case 9:
                                	Geopro.ortslinienModus= i;
                                	Geopro.operationsLeiste.operation(false, Geopro.ortslinienModus);
                                    break;
                                case 10:
                                    Geopro.gebietModus= i;
                                    Geopro.operationsLeiste.operation(false, Geopro.gebietModus);
                                    // Only regions use the matched word position, to choose the
                                    // matching entry in the region selector.
                                    Attribute.gebietWahl.setSelectedIndex(index);
                                    break;
                            }
                        }
                    }
                }
                i++;
                // Runs after a hit too, so the next search resumes one past the match. A hit at
                // 116 leaves startnummer at 117.
                startnummer= i;
            }
            // Without a hit no further match was found after the starting point. The next
            // search then starts again at 0 and the user hears a beep. A hit in the last slot
            // also leaves i at max, so treffer decides rather than i.
            if (!treffer) {
                i= 0;
                startnummer= 0;
                Geopro.beep();
            } else {
                // The bars are rebuilt only after a successful search.
                GeoFenster.neueLeisten();
            }
        } else
            Geopro.beep();
    }

    /**
     * Icons 12, 13 and 14 come from dedicated Geopro fields. Every other number indexes
     * Geopro.ikon directly.
     */
    static ImageIcon knopf(int nr) {
        if (nr == 12)
            return Geopro.gp2;
        else if (nr == 13)
            return Geopro.gp3;
        else if (nr == 14)
            return Geopro.cas;
        else
            return Geopro.ikon[nr];
    }

    /**
     * Creates and places all controls with absolute bounds, since the layout is null. It must run
     * before the static helpers that use tempFokus, because those touch the search field.
     */
    void buttons() {

    	// Suchfunktion
        finde= new JButton("suchen");
        // The search button sits under the text field, both 58 px wide, inside the 64 px preferred
        // width.
        finde.setBounds(2,    30, 58, 24);
        finde.addActionListener(this);
        finde.setFont(new Font("Arial", Font.PLAIN, 9));
        finde.setToolTipText("Befehl suchen (mind. 3 Buchstaben)");
        finde.setFocusable(false);
        add(finde);
        suchen= new JTextField();
        suchen.setBounds(2,      5, 58, 20);
        // Pressing Enter in the field fires actionPerformed with the field as source, which
        // searches like the button does.
        suchen.addActionListener(this);
        suchen.setFont(new Font("Arial", Font.PLAIN, 9));
        finde.setToolTipText("Operation suchen (mind. 3 Buchstaben)");
        finde.setFocusable(false);
        suchen.setForeground(Color.red);
        add(suchen);

        // Ablages Knöpfe
        rechner= new JButton(knopf(7));
        // Stacked vertically, one slot per button: k * (gap + buttonSize) moves each button 55 px
        // down. The icon numbers passed to knopf follow their own order, not k.
        rechner.setBounds(marginLeft, marginTop+0*(gap+buttonSize), buttonSize, buttonSize);
        rechner.addActionListener(this);
        rechner.setToolTipText("Rechner-Fenster");
        rechner.setFocusable(false);
        cas= new JButton(knopf(6));
        cas.setBounds(marginLeft, marginTop+1*(gap+buttonSize), buttonSize, buttonSize);
        cas.addActionListener(this);
        cas.setToolTipText("Algebra-Fenster");
        cas.setFocusable(false);

        neu2= new JButton(knopf(0));
        neu2.setBounds(marginLeft, marginTop+2*(gap+buttonSize),  buttonSize, buttonSize);
        neu2.addActionListener(this);
        neu2.setToolTipText("Neue 2D-Konstruktion");
        neu2.setFocusable(false);
        neu3= new JButton(knopf(1));
        neu3.setBounds(marginLeft, marginTop+3*(gap+buttonSize),  buttonSize, buttonSize);
        neu3.addActionListener(this);
        neu3.setToolTipText("Neue 3D-Konstruktion");
        neu3.setFocusable(false);
        oeffnen= new JButton(knopf(3));
        oeffnen.setBounds(marginLeft, marginTop+4*(gap+buttonSize),  buttonSize, buttonSize);
        oeffnen.addActionListener(this);
        oeffnen.setToolTipText("Konstruktion öffnen");
        oeffnen.setFocusable(false);
        sichern= new JButton(knopf(2));
        sichern.setBounds(marginLeft, marginTop+5*(gap+buttonSize),  buttonSize, buttonSize);
        sichern.addActionListener(this);
        sichern.setToolTipText("Konstruktion sichern");
        sichern.setFocusable(false);
        export= new JButton(knopf(4));
        export.setBounds(marginLeft, marginTop+6*(gap+buttonSize),  buttonSize, buttonSize);
        export.addActionListener(this);
        export.setToolTipText("EPS exportieren");
        export.setFocusable(false);
        drucker= new JButton(knopf(5));
        drucker.setBounds(marginLeft, marginTop+7*(gap+buttonSize),  buttonSize, buttonSize);
        drucker.addActionListener(this);
        drucker.setToolTipText("Zeichnung drucken");
        drucker.setFocusable(false);
        add(rechner);
        add(cas);
        add(neu2);
        add(neu3);
        add(oeffnen);
        add(sichern);
        add(export);
        add(drucker);
        // Applies the mitAblage visibility once all buttons have been added.
        zeigen();
    }

    /**
     * Only the width of 64 px is fixed. A preferred height of 0 leaves the height to the parent
     * layout.
     */
    public Dimension getPreferredSize()
    { return new Dimension(64, 0); }

    /**
     * Handles every button click and Enter in the search field. The click first calls
     * Objektleiste.diaStoppen, then the branch for its source, then Geopro.neuBerichten.
     */
    public void actionPerformed(ActionEvent e) {
        final Object obj= e.getSource();
        Objektleiste.diaStoppen();

        if(obj == rechner){
        	// Eingabefeld fokussieren, sobald das Rechner-Fenster den Fokus erhält
        	Geopro.rechnerFenster.addWindowFocusListener(
                new WindowAdapter() {
                  // When the calculator window gains focus, keyboard focus moves straight to its
                  // input field. The listener is added on each click of this button.
                  public void windowGainedFocus(WindowEvent e) {
                      Geopro.rechnerFenster.eingabeFeld.requestFocusInWindow();
                  }
              }
            );
            // The calculator window is refreshed before it becomes visible.
            Geopro.rechnerFenster.aktualisieren();
            Geopro.rechnerFenster.setVisible(true);
        } else if(obj == cas) {
            // The title shows the file name of the construction selected by Konstruktion.nummer.
            Geopro.algebraFenster.setTitle("Algebra-Fenster ("+Geopro.konstruktion[Konstruktion.nummer].datei+")");
            Geopro.algebraFenster.setVisible(true);
        } else if(obj == neu2) {
           	Ablage.neueKonstruktion(2);
           	// The keyword table is refilled so that search entries match the new construction's
           	// dimension.
           	aktualisieren();
        } else if(obj == neu3) {
           	Ablage.neueKonstruktion(3);
           	aktualisieren();
        } else if(obj == oeffnen) {
        	// This condition guards only the Ablage.oeffnen call. aktualisieren on the next line
        	// runs in either case.
        	if (Konstruktion.anzahl <= Konstruktion.maximum)
        	Ablage.oeffnen();
           	aktualisieren();
        }else if(obj == export) {
            Ablage.epsExportAls(2);
        }else if(obj == sichern) {
            Ablage.sichern(0);
        }else if(obj == drucker) {
            Ablage.drucker();
        }else if((obj == finde) || (obj == suchen)) {
            // Both the button and Enter in the field search with the field's current text.
            // Repeated clicks step through successive matches.
            finden(suchen.getText());
        }else if(obj == loesche) {
            suchen.setText("");
        }
        Geopro.neuBerichten();
    }

    /**
     * Fokussierbarkeit der Kommentarfelder und des Suchfelds ein- oder ausschalten
     */
    static void tempFokus(boolean mit) {
        // Needs buttons() to have run, since the search field is created there.
        Kommentar.kommentarTitel.setFocusable(mit);
        Kommentar.kommentarFeld.setFocusable(mit);
        suchen.setFocusable(mit);
    }

    /**
     * temporäre Panels für andere Sprachen/Formate
     */
    static void scriptFenster() {
    	// schreiben runs first. The snapshot into altesProtokoll and the text put into the window
    	// are then both read from protokoll afterwards.
    	Geopro.konstruktion[Konstruktion.nummer].schreiben();
        Geopro.konstruktion[Konstruktion.nummer].altesProtokoll= Geopro.konstruktion[Konstruktion.nummer].protokoll;
        // Each window helper wraps the filling and showing of its window between tempFokus(false)
        // and tempFokus(true), so the comment fields and search field cannot take focus in
        // between.
        tempFokus(false);
        Geopro.scriptFenster.text.setText(Geopro.konstruktion[Konstruktion.nummer].protokoll);
        Geopro.scriptFenster.setVisible(true);
        tempFokus(true);
    }
    static void proFenster() {
        // Shows only the body produced by Tex.rumpf in mode 0 for the current file, with no
        // header.
        String rump=Tex.rumpf(0,Geopro.konstruktion[Konstruktion.nummer].datei,false);
        tempFokus(false);
        Geopro.proFenster.text.setText(rump);
        Geopro.proFenster.setVisible(true);
        tempFokus(true);
    }
    static void latexFenster() {
        // Here the Tex header is prepended to the body produced in mode 1.
        String kopf=Tex.kopf();
        String rump=Tex.rumpf(1,Geopro.konstruktion[Konstruktion.nummer].datei,false);
        tempFokus(false);
        Geopro.texFenster.text.setText(kopf+rump);
        Geopro.texFenster.setVisible(true);
        tempFokus(true);
    }
    static void epsFenster() {
        tempFokus(false);
        // The second argument of Eps.epsText is 1 in black-and-white mode and 2 otherwise.
        Geopro.epsFenster.text.setText(Eps.epsText(Konstruktion.nummer, Geopro.schwarzweiss ? 1 : 2));
        Geopro.epsFenster.setVisible(true);
        tempFokus(true);
    }

    static void einsetzen(PstricksFenster fenster) {
        // Colour mode for Pstricks.rumpf: 1 in black-and-white, 2 otherwise.
        int farbe= 0;
        if(Geopro.schwarzweiss)
        	farbe= 1;
        else
        	farbe= 2;
        String kopf= Pstricks.kopf("Konstruktion "+Konstruktion.nummer);
        String defi= Pstricks.definitionen();
        String rump= Pstricks.rumpf(farbe);
        String schwanz= Pstricks.schwanz();
        // With Geopro.nurTricks only the body is inserted. Otherwise header, definitions, body and
        // tail are concatenated in that order.
        if(Geopro.nurTricks)
            fenster.text.setText(rump);
        else
        	fenster.text.setText(kopf+defi+rump+schwanz);
    }

    /**
     * Pstricks-Fenster mit dem Code der aktuellen Konstruktion anzeigen
     */
    static void pstricksFenster() {
        // Fills the shared Pstricks window through einsetzen before showing it.
        tempFokus(false);
        einsetzen(Geopro.pstricksFenster);
        Geopro.pstricksFenster.setVisible(true);
        tempFokus(true);
    }

    /**
     * Webseiten im Browser öffnen
     */
    static void htmlAutor() {
        // Opens a fixed web page in the default browser. Any exception thrown while building the
        // URI or browsing is swallowed, so a failure shows nothing to the user.
        Desktop desktop= Desktop.getDesktop();
        try{
            URI uri= new URI("http://softwareseite.example/autor/");
            desktop.browse(uri);
        }catch(Exception e){}
    }
    static void htmlFeedback() {
        // Same pattern as htmlAutor, with a different fixed address.
        Desktop desktop= Desktop.getDesktop();
        try{
            URI uri= new URI("http://softwareseite.example/geopro/feedback.php");
            desktop.browse(uri);
        }catch(Exception e){}
    }
    static void htmlGeometrie() {
        // Same pattern, for another fixed page.
        Desktop desktop= Desktop.getDesktop();
        try{
            URI uri= new URI("http://softwareseite.example/buecher/");
            desktop.browse(uri);
        }catch(Exception e){}
    }
    static void htmlDatei() {
        // Same pattern, opening the program's web page.
        Desktop desktop= Desktop.getDesktop();
        try{
            URI uri= new URI("http://softwareseite.example/geopro");
            desktop.browse(uri);
        }catch(Exception e){}
    }
    static void downLoad() {
        // Same pattern, opening the download page.
        Desktop desktop= Desktop.getDesktop();
        try{
            URI uri= new URI("http://softwareseite.example/geopro/download");
            desktop.browse(uri);
        }catch(Exception e){}
    }
    static void htmlDownload() {
        // Same pattern, but the address points at a file, so what happens depends on how the
        // browser handles downloads.
        Desktop desktop= Desktop.getDesktop();
        try{
            URI uri= new URI("http://softwareseite.example/geopro/gp212.zip");
            desktop.browse(uri);
        }catch(Exception e){}
    }
}

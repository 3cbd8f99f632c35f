import java.awt.event.MouseEvent;

class Operationsleiste extends Objektleiste // Operationsleiste 
{
	/**
	 * R is the x position of the right icon column. s is the icon size, aaa the gap and O1 the top
	 * margin, all in pixels as used by aktion.
	 */
	int s = 28, aaa = 10, // Abstände und Größe
			L = 5, R = L + s + a, O1 = 7;
	// s=Größe Ikone, aaa=Abstand Ikone, O1=oben
	static int aktPalette = 0, // Aktuelle Palette (0:Operationen, i:Sonder)
			ops = 0; // Anzahl der Operationen

	/**
	 * Base setup of the parameter bar. It first hides the matrix fields, clear, komp and anaWahl,
	 * so the other overloads must call this first and show their extras afterwards.
	 */
	void para(String lab, String txt, boolean ok, // Anfangsbesetzung der Parameterleiste
			boolean para, boolean zeig, boolean gross, boolean gebiet, boolean regress,
			boolean kurs, boolean fett, boolean rand) // Parameterleiste

	{
		for (int i = 1; i <= 3; i++) {
			for (int j = 1; j <= 2; j++) {
				Attribute.mat[i][j].setVisible(false);
			}
		}
		Attribute.clear.setVisible(false);
		Attribute.ok.setVisible(ok);
		Attribute.paraLabel.setText(lab);
		Attribute.paraLabel.setVisible(true);
		Attribute.paraEingabe.setText(txt);
		Attribute.paraEingabe.setVisible(para);
		Attribute.zeig.setVisible(zeig);
		Attribute.kurs.setVisible(kurs);
		Attribute.fett.setVisible(fett);
		Attribute.rand.setVisible(rand);
		Attribute.groessenWahl.setVisible(gross);
		Attribute.komp.setVisible(false);
		Attribute.regressWahl.setVisible(regress);
		Attribute.gebietWahl.setVisible(gebiet);
		Attribute.anaWahl.setVisible(false);
		// Names are shown only for object kinds up to 10.
		namenZeigen(Geopro.objektArt <= 10);
		// The name field gets focus with its text selected, so typing replaces it.
		Attribute.nameEingabe.requestFocus();
		Attribute.nameEingabe.selectAll();
	}

	void para(String lab, String txt, boolean ok, // Parameterleiste für Matrix
			boolean neu, int art) {
		para(lab, txt, true, false, false, false, false, false, false, false, false);

		// Only art 0 shows the 3x2 matrix fields (rows 1..3, columns 1..2). When neu is set they
		// are emptied first.
		if (art == 0) {
			for (int i = 1; i <= 3; i++) {
				for (int j = 1; j <= 2; j++) {
					if (neu) Attribute.mat[i][j].setText("");
					Attribute.mat[i][j].setVisible(true);
				}
			}
			Attribute.clear.setVisible(true);
			return;
		}
	}

	/**
	 * The base call is given "" as text, so txt is filled in only after it. komp must be set after
	 * the base call because the base call hides it.
	 */
	void para(String lab, String txt, boolean ok, boolean para, boolean komp) {
		para(lab, "", true, true, false, false, false, false, false, false, false);
		Attribute.komp.setVisible(ok);
		Attribute.komp.setVisible(para);
		Attribute.komp.setVisible(komp);
		Attribute.paraLabel.setText(lab);
		Attribute.paraEingabe.setText(txt);
		Attribute.paraLabel.setVisible(true);
	}

	/**
	 * Shows the anaWahl selection box, which the base setup hides.
	 */
	void para(String lab, String txt, boolean ok) // Anfangsbesetzung Parameterleiste
	{
		para(lab, "", ok, false, false, false, false, false, false, false, false);
		Attribute.paraLabel.setText(lab);
		Attribute.paraLabel.setVisible(true);
		Attribute.anaWahl.setVisible(true);
	}

	void para(String txt) // Nur Parametertext setzen
	{
		Attribute.paraEingabe.setText(txt);
	}

	void anaPunkteEingabe() {
		String lab = "Punkte:";
		// Old entries are removed first so that repeated calls don't list points twice.
		Attribute.anaWahl.removeAllItems();
		for (int i = 0; i < Anageo.Punkt.anzahl; i++)
			Attribute.anaWahl.addItem(((Anageo.Punkt) Anageo.punkt[i]).name);
		para(lab, "", true);
	} // Auswahlbox ein

	/**
	 * The complex form takes precedence over the dimension for the input label.
	 */
	void festpunktEingabe() {
		String lab;
		if (Attribute.komp.isSelected()) lab = "x + yi =";
		else if (Geopro.dimension == 2) lab = "x,y =";
		else lab = "x,y,z =";
		para(lab, "", true, true, true);
	} // Auswahlbox aus

	void basispunktEingabe() {
		String lab;
		if (Attribute.komp.isSelected()) lab = "x + yi =";
		else if (Geopro.dimension == 2) lab = "x,y =";
		else lab = "x,y,z =";
		para(lab, "", true, true, true);
	} // Auswahlbox aus

	/**
	 * When massVorschlag is set, the last used value is suggested in the input field. The same
	 * pattern is used by the other ...Eingabe methods.
	 */
	void abtragEingabe() {
		String lab = "Distanz =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktLang, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void antragEingabe() {
		String lab = "Winkel [" + Geopro.grad + "] =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktWink, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void teilzahlEingabe() {
		String lab = "Anz. Teilpunkte =";
		if (Geopro.massVorschlag)
			para(lab, Punkt.anzTeilpkte + "", false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}// Abtragpunkte

	void geradenEingabe() {
		String lab = "y(x) = mx+q =";
		para(lab, "", true, true, false, false, false, false, false, false, false);
	}

	void radiusEingabe() {
		String lab = "Radius =";

		if (Geopro.massVorschlag)
			para(lab, Geopro.aktLang, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void radiusEingabe1() {
		String lab = "Radius =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktLang, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void quotientEingabe() {
		String lab = "Quotient =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktQuot, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void bogenEingabe() {
		String lab = "Winkel [" + Geopro.grad + "] =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktWink, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void eckenzahlEingabe() {
		String lab = "Eckenzahl =";
		if (Geopro.massVorschlag)
			para(lab, Vieleck.aktEcken + "", false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void winkelEingabe() {
		String lab = "Winkel [" + Geopro.grad + "] =";
		if (Geopro.massVorschlag)
			para(lab, Geopro.aktWink, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void streckEingabe() {
		String lab = "Faktor =";
		if (Geopro.massVorschlag)
			para(lab, Abbild.aktStrecker, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void bogradEingabe() {
		String lab = "Radius =";
		if (Geopro.massVorschlag)
			para(lab, Skalar.doubleString(Marke.aktRad), false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	} // KurvenBogen

	void dreieckEingabe() {
		String lab = "S,S,S; Winkel =";
		if (Geopro.massVorschlag) {
			// The suggestion uses the input format "a,b,c;phi", which matches the label.
			para(
					lab,
					Vieleck.aktAseite + "," + Vieleck.aktBseite + ","
							+ Vieleck.aktCseite + ";" + Vieleck.aktPhi,
					false, true, true, false, false, false, false, false, false);
		} else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void dreieckEingabe1() {
		String lab = "S,W,S; Winkel =";
		if (Geopro.massVorschlag) {
			para(
					lab,
					Vieleck.aktAseite + "," + Vieleck.aktPsi + ","
							+ Vieleck.aktCseite + ";" + Vieleck.aktPhi, false,
					true, true, false, false, false, false, false, false);
		} else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void wuerfelEingabe() {
		String lab = "Seite: s =";
		if (Geopro.massVorschlag)
			para(lab, Koerper.aktSeite, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void quaderEingabe() {
		String lab = "Seiten: a,b,c =";
		if (Geopro.massVorschlag)
			para(lab, Koerper.aktXseite + "," + Koerper.aktYseite + "," + Koerper.aktZseite, false, true, true, false,
					false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void platonEingabe() {
		String lab = "Halbmesser: r =";
		if (Geopro.massVorschlag)
			para(lab, Koerper.aktHalb, false, true, true, false, false, false, false, false, false);
		else
			para(lab, "", false, true, true, false, false, false, false, false, false);
	}

	void paraKurvenEingabe() {
		String lab = "x(t),y(t) ; t\u2081,t\u2082 =";
		if (Geopro.dimension == 3) lab = "x(t),y(t),z(t) ; t\u2081,t\u2082 =";
		para(lab, "", true, true, false, false, false, false, false, false, false);
	}

	void funktionenEingabe() {
		String lab = "y(x) ; x\u2081,x\u2082 = ";
		para(lab, "", true, true, false, false, false, false, false, false, false);
	}

	void komplexEingabe() {
		String lab = "w(z) =";
		para(lab, "", true, true, false);
	}

	void regressEingabe() {
		String lab = "Regression:";
		para(
				lab, "", false, false, false, false, false, true, false, false, false);
	}

	void matrixEingabe() {
		String lab = "Matrix, Vektor:";
		para(lab, "", false, true, 0);
	}

	void groessenEingabe() {
		String lab = "Schriftgr\u00f6ssse:";
		para(lab, "", false, false, false, true, false, false, true, true, true);
	}

	void gebietsEingabe() {
		String lab = "Operation";
		para(lab, "", false, false, false, false, true, false, false, false, false);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	void aktion(int X, int Y, // Aktionen beim Mouse-Klick oder Drag
				boolean gedrueckt, boolean shift, boolean ctrl) {
		int anzahl = 0;
		if (Geopro.dimension == 2)
			anzahl = Konstruktion.opsAnzahl2D;

		else
			anzahl = Konstruktion.opsAnzahl3D;

		// Row under the pointer. With O1=7, s=28, aaa=10 each row is 38 pixels high, so Y=50 gives
		// z=(50-7)/38=1.
		int z = (int) ((Y - O1 - 0.) / (s + aaa));
		// Dividing by 2.0 keeps a last row that holds only one icon. With anzahl=5, z=2 passes
		// because 2 < 2.5, while z=3 is rejected.
		if (z < 0 || z >= anzahl / 2.) return;
		// Clicks in the aaa gap between icons are ignored. For z=1 only Y strictly between 45 and
		// 73 counts.
		if (Y <= O1 + z * (s + aaa) || Y >= O1 + z * (s + aaa) + s) return;
		int[] ops = new int[Konstruktion.opsMax + 1];
		if (Geopro.dimension == 2) ops = Konstruktion.ops2D;
		else ops = Konstruktion.ops3D;

		// The left column holds the even entries (2z) and the right column the odd ones (2z+1).
		if (X > L && X < L + s) {
			if (gedrueckt) {
				if (shift && ctrl) // Ikone löschen
				{
					int j = 0;
					// The copy keeps length anzahl, so its last slot stays 0. Decrementing the
					// count below keeps that slot out of use.
					int[] tempOps = new int[anzahl]; // Temp-Array
					for (int i = 0; i < anzahl; i++) {
						if (i != (2 * z)) // nicht zu löschende Operation
						{
							tempOps[j] = ops[i];
							j++;
						}
					}
					if (Geopro.dimension == 2) {
						Konstruktion.opsAnzahl2D--;
						Konstruktion.ops2D = tempOps;

					} else {
						Konstruktion.opsAnzahl3D--;
						Konstruktion.ops3D = tempOps;
					}
					return;
				}
				// aktPalette is switched only when opStatus accepts the operation, and this
				// happens before operation() runs.
				if (opStatus(ops[2 * z]))
					{
						aktPalette = ops[2 * z];
					}
				operation(false, ops[2 * z]);
			} else ikonText(ops[2 * z], false);
		} else if (X > R && X < R + s && 2 * z + 1 < anzahl) {
			if (gedrueckt) {
				if (shift && ctrl) // Ikone löschen
				{

					int j = 0;

					int[] tempOps = new int[anzahl]; // Temp-Array

					for (int i = 0; i < anzahl; i++) {

						if (i != (2 * z + 1)) // nicht zu löschende Operation

						{

							tempOps[j] = ops[i];

							j++;
						}
					}

					if (Geopro.dimension == 2) {
						Konstruktion.opsAnzahl2D--;
						Konstruktion.ops2D = tempOps;
					} else {
						Konstruktion.opsAnzahl3D--;
						Konstruktion.ops3D = tempOps;
					}

					return;
				}
				if (opStatus(ops[2 * z + 1]))
					{
						aktPalette = ops[2 * z + 1];
					}
				operation(false, ops[2 * z + 1]);
			} else ikonText(ops[2 * z + 1], false);
		}
	}

}

/*
 * A modal dialog for entering geometry objects by equations and coordinates, with one tab per
 * kind: parameters a to d, function graphs and circles in two dimensions, planes and spheres in
 * three, and parametric curves, points and lines in both. Each object tab has a selector whose
 * entry 0 'Neu' creates an object and whose entries 'X.i' point at slot i of a shared Geopro
 * array. Choosing an entry copies that object into the fields; 'Ausführen' checks the fields,
 * writes a new or changed object and refreshes the construction. Parameters map onto slider
 * positions 0 to 200, and Autoschieber threads sweep them across their range.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One object listens to all of its combo boxes, check boxes, buttons, scrollbars and the tab pane.
 * Each handler therefore finds the control by comparing the event source with the fields below. A
 * new control must be added to the right handler's chain, or its events reach only the generic
 * steps such as markierungWeg.
 */
class AnalytFenster extends Dialog implements ActionListener, ItemListener, AdjustmentListener, ChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Tab positions differ between two and three dimensions, so code that needs the object kind
	 * goes through objektArt instead of using the tab index directly.
	 */
	JTabbedPane tab;
	/**
	 * pan0 holds the parameters, pan1 the function graphs, pan2 the parametric curves, pan3 the
	 * points, pan4 the lines, pan5 the circles, pan6 the planes and pan7 the spheres. The
	 * constructor builds all eight but adds pan1 and pan5 only in two dimensions and pan6 and pan7
	 * only in three.
	 */
	JPanel pan0;
	JPanel pan1;
	JPanel pan2;
	JPanel pan3;
	JPanel pan4;
	JPanel pan5;
	JPanel pan6;
	JPanel pan7;
	/**
	 * In the object selectors, index 0 is 'Neu' and every later entry is a prefix, a dot and an
	 * array index, such as 'K.4'. The Setzen methods and the Ausführen branch split that text at
	 * the dot and parse the number, so entries must keep exactly this form.
	 */
	JComboBox FObjektWahl;
	JComboBox fObjektWahl;
	JComboBox pObjektWahl;
	JComboBox gObjektWahl;
	JComboBox kObjektWahl;
	JComboBox eObjektWahl;
	JComboBox sObjektWahl;
	/**
	 * Range choices for a to d. The index is stored in Geopro.aWahl and its siblings, and the
	 * switches in actionPerformed turn it into bounds, so the list order in the constructor and
	 * those switches must stay aligned.
	 */
	JComboBox aGrenzen;
	JComboBox bGrenzen;
	JComboBox cGrenzen;
	JComboBox dGrenzen;
	/**
	 * Edge colour boxes; their index is kept in the last two decimal digits of an object's farbe.
	 */
	JComboBox FRandfarbeWahl;
	JComboBox fRandfarbeWahl;
	JComboBox pRandfarbeWahl;
	JComboBox gRandfarbeWahl;
	JComboBox kRandfarbeWahl;
	JComboBox eRandfarbeWahl;
	JComboBox sRandfarbeWahl;
	/**
	 * Fill colour boxes; their index is kept as farbe divided by 100, so farbe = 100 * fill +
	 * edge.
	 */
	JComboBox FFlachfarbeWahl;
	JComboBox kFlachfarbeWahl;
	JComboBox eFlachfarbeWahl;
	JComboBox sFlachfarbeWahl;
	/**
	 * Opacity boxes. The index is not stored as it is but converted by 8 - index, with 0 kept as 0
	 * (see vollMenue).
	 */
	JComboBox FVollWahl;
	JComboBox kVollWahl;
	JComboBox eVollWahl;
	JComboBox sVollWahl;
	/**
	 * Line width boxes; the index itself is stored as dicke.
	 */
	JComboBox FDickeWahl;
	JComboBox fDickeWahl;
	JComboBox gDickeWahl;
	JComboBox kDickeWahl;
	JComboBox eDickeWahl;
	JComboBox sDickeWahl;
	/**
	 * Line style boxes. The stored strich is the index plus one, so loading subtracts one and
	 * saving adds one.
	 */
	JComboBox FStrichWahl;
	JComboBox fStrichWahl;
	JComboBox gStrichWahl;
	JComboBox kStrichWahl;
	JComboBox eStrichWahl;
	JComboBox sStrichWahl;
	/**
	 * Point style box; the index equals the stored stil taken modulo 10.
	 */
	JComboBox pStilWahl;
	/**
	 * Each scrollbar runs from 0 to 201 with extent 1, so its reachable values are 0 to 200, the
	 * same range that schieberWert produces.
	 */
	JScrollBar aSchieber;
	JScrollBar bSchieber;
	JScrollBar cSchieber;
	JScrollBar dSchieber;
	/**
	 * When ticked, the matching parameter value passes through Skalar.runde, and an animation
	 * steps by 1 instead of 0.1.
	 */
	JCheckBox aGanz;
	JCheckBox bGanz;
	JCheckBox cGanz;
	JCheckBox dGanz;
	/**
	 * Each starts an Autoschieber thread for a, b, c or d.
	 */
	JButton aKnopf;
	JButton bKnopf;
	JButton cKnopf;
	JButton dKnopf;
	/**
	 * When ticked, a point is saved with type 100 and its coordinate texts; when unticked, with
	 * type 101 and numeric coordinates.
	 */
	JCheckBox basispunkt;
	/**
	 * Mirrors Geopro.neuObjekt. When set, the selector returns to 'Neu' and the fields are cleared
	 * after each Ausführen; otherwise the saved object stays selected.
	 */
	JCheckBox neuesobjekt;
	/**
	 * One name field per object tab, in the order functions, parametric curves, points, lines,
	 * circles, planes, spheres.
	 */
	JTextField Fn, fn, pn, gn, kn, en, sn;
	/**
	 * Ff1 takes the y(x) term, and Ff4 and Ff5 take the bounds of x; only these three are placed
	 * on the function tab.
	 */
	JTextField Ff1, Ff2, Ff3, Ff4, Ff5;
	/**
	 * ff1 to ff3 take the x, y and z terms in t, and ff4 and ff5 the bounds of t; ff3 is placed
	 * only in three dimensions.
	 */
	JTextField ff1, ff2, ff3, ff4, ff5;
	/**
	 * The x, y and z coordinates of a point; pf3 is placed only in three dimensions.
	 */
	JTextField pf1, pf2, pf3;
	/**
	 * In two dimensions gf1 to gf3 hold a, b and c of ax+by+c=0. In three, the fields alternate
	 * per row as start and direction: gf1 and gf2 for x, gf3 and gf4 for y, gf5 and gf6 for z.
	 */
	JTextField gf1, gf2, gf3, gf4, gf5, gf6;
	/**
	 * a, b and c of the circle equation x^2+y^2+ax+by+c=0.
	 */
	JTextField kf1, kf2, kf3;
	/**
	 * a to d of the plane equation ax+by+cz+d=0.
	 */
	JTextField ef1, ef2, ef3, ef4;
	/**
	 * sf1 to sf3 hold the coefficients of x, y and z, and sf4 holds the constant of
	 * x^2+y^2+z^2+ax+by+cz+d=0. This is the form the Ausführen check a^2+b^2+c^2-4d>0 uses.
	 */
	JTextField sf1, sf2, sf3, sf4;
	/**
	 * The last accepted text of each field, written when Ausführen runs. The Felder methods with
	 * false write such strings back into the fields, and the constructor starts the fields from
	 * them.
	 */
	String Fs = "";
	String fs = "";
	String ps = "";
	String gs = "";
	String ks = "";
	String es = "";
	String ss = "";
	String Fs1 = "";
	String Fs2 = "";
	String Fs3 = "";
	String Fs4 = "";
	String Fs5 = "";
	String fs1 = "";
	String fs2 = "";
	String fs3 = "";
	String fs4 = "";
	String fs5 = "";
	String ps1 = "";
	String ps2 = "";
	String ps3 = "";
	String gs1 = "";
	String gs3 = "";
	String gs4 = "";
	String gs5 = "";
	String gs6 = "";
	String gs2 = "";
	String ks1 = "";
	String ks2 = "";
	String ks3 = "";
	String es1 = "";
	String es2 = "";
	String es3 = "";
	String es4 = "";
	String ss1 = "";
	String ss2 = "";
	String ss3 = "";
	String ss4 = "";
	/**
	 * aS to dS show the current parameter values. The Info labels are created by the Aktiv methods
	 * and carry the hint line under each tab.
	 */
	JLabel aS, bS, cS, dS, vInfo, FInfo, fInfo, pInfo, gInfo, kInfo, eInfo, sInfo;
	/**
	 * ab closes the dialog, neu clears the current tab's fields, wider undoes the last step,
	 * stoppen halts every running animation and ok saves the current tab's object.
	 */
	JButton ab, neu, wider, stoppen, ok;

	/**
	 * Copied again in the constructor; it decides which tabs and fields exist.
	 */
	int dim = Geopro.dimension;
	/**
	 * The object kind from objektArt. It is set at the start of each actionPerformed and picks the
	 * branch for Loeschen and Ausführen.
	 */
	int modus = 0;
	/**
	 * Font size for the attribute boxes; the range boxes use one point more.
	 */
	int gross = 9;
	/**
	 * The Festpunkt state. It is the initial tick of basispunkt and is updated whenever a point
	 * passes the Ausführen checks.
	 */
	boolean fest = false;
	/**
	 * Superscript two, used in the equation hints and labels.
	 */
	char h2 = '\u00B2';
	/**
	 * Defaults from Geopro that the menu builders select first; the constructor afterwards selects
	 * the Geopro values again explicitly.
	 */
	int rand = Geopro.aktRand;
	int flaeche = Geopro.aktFlaeche;
	int dicke = Geopro.aktDicke;
	/**
	 * Minus one because the style boxes are zero based while stored styles start at 1.
	 */
	int strich = Geopro.aktStrich - 1;
	int stil = Geopro.aktStil % 10;
	/**
	 * The raw stored opacity. vollMenue selects it as an index, and the constructor then replaces
	 * that with the converted index voll1. Ausführen and several Setzen methods reuse this field
	 * as scratch for a stored value.
	 */
	int voll = Geopro.aktVoll;
	/**
	 * Texts of the first selector entry and of the name label. The constructor fills them in
	 * before any selector is built.
	 */
	String Neu = "";
	String Name = "";
	/**
	 * At most one animation thread per parameter. A slot is set back to null when the
	 * animation is stopped or has finished, and while a slot is non-null its "animieren" button does nothing.
	 */
	Autoschieber auto1 = null;
	Autoschieber auto2 = null;
	Autoschieber auto3 = null;
	Autoschieber auto4 = null;
	/**
	 * One stop flag is shared by all four animation threads. Stoppen sets it and ends every
	 * running sweep, and each new Autoschieber clears it in its constructor so that it can run.
	 */
	boolean gestoppt = true;
	/**
	 * Step choices for function graphs and parametric curves. Both write their index into
	 * Geopro.aktFein, which Ausführen reads for new and edited curves.
	 */
	static JComboBox FSchrittWahl, fSchrittWahl;


	/**
	 * Fills a colour box with 14 names, sets its font and a tooltip chosen by art (1 line, 2 fill,
	 * 3 point, any other value none), and selects index rand. Indices 10 and 11 swap their names
	 * with Geopro.hellHinten: with 1, index 10 reads 'schwarz', otherwise 'weiss'. A stored colour
	 * index therefore keeps its position while the name shown follows that setting.
	 */
	void farbMenue(JComboBox w, int art) {
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		switch (art) {
		case 1:
			w.setToolTipText("Linienfarbe");
			break;
		case 2:
			w.setToolTipText("Flächenfarbe");
			break;
		case 3:
			w.setToolTipText("Punktfarbe");
			break;
		default:
			break;
		}
		w.addItem("blei");
		w.addItem("hellgruen");
		w.addItem("gruen");
		w.addItem("hellblau");
		w.addItem("blau");
		w.addItem("gelb");
		w.addItem("orange");
		w.addItem("braun");
		w.addItem("magenta");
		w.addItem("rot");
		if (Geopro.hellHinten == 1) {
			w.addItem("schwarz");
			w.addItem("weiss");
		} else {
			w.addItem("weiss");
			w.addItem("schwarz");
		}
		w.addItem("grau");
		w.addItem("wahl");
		w.setSelectedIndex(rand);
	}

	/**
	 * Eight width entries whose index is stored as dicke; the preselected dicke comes from
	 * Geopro.aktDicke.
	 */
	void dickeMenue(JComboBox w) {
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Liniendicke");
		w.addItem("0.125");
		w.addItem("0.25");
		w.addItem("0.5");
		w.addItem("0.75");
		w.addItem("1.0");
		w.addItem("2.0");
		w.addItem("3.0");
		w.addItem("4.0");
		w.setSelectedIndex(dicke);
	}

	/**
	 * Four style entries; the preselected index strich is already Geopro.aktStrich - 1.
	 */
	void strichMenue(JComboBox w) {
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Linienstil");
		w.addItem("volle Linie");
		w.addItem("gestrichelt");
		w.addItem("punktiert");
		w.addItem("strichpunktiert");
		w.setSelectedIndex(strich);
	}

	/**
	 * Eight point styles. It selects the stored style modulo 10; for example, a style of 13
	 * selects index 3, 'Kreuz 1'.
	 */
	void stilMenue(JComboBox w) {
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Punktstil");
		w.addItem("Pünktlein");
		w.addItem("Ringlein leer");
		w.addItem("Ringlein voll");
		w.addItem("Kreuz 1");
		w.addItem("Kreuz 2");
		w.addItem("Quadrat leer");
		w.addItem("Quadrat voll");
		w.addItem("Raute leer");
		w.setSelectedIndex(stil % 10);
	}

	/**
	 * Eight opacity entries ordered from 0% up to 100%, while stored voll values run the other
	 * way. Callers convert with index = 8 - voll for voll > 0 and index 0 for voll 0, so voll 1
	 * shows index 7 (100%), voll 2 index 6 (75%) and voll 7 index 1 (10%). The selection made here
	 * uses the raw field voll, and the caller replaces it.
	 */
	void vollMenue(JComboBox w) {
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Deckkraft");
		w.addItem("0%");
		w.addItem("10%");
		w.addItem("20%");
		w.addItem("30%");
		w.addItem("40%");
		w.addItem("50%");
		w.addItem("75%");
		w.addItem("100%");
		w.setSelectedIndex(voll);
	}

	/**
	 * Creates the hint label of the parameter tab. It must run before the label is added to its
	 * panel, since the field is null until then.
	 */
	void vAktiv() {
		vInfo = new JLabel("Nur Parameter a, b, c, d moeglich!");
		vInfo.setForeground(Color.blue);
	}

	/**
	 * Creates the function tab's hint listing function names for the y(x) term. It then focuses Fn
	 * and selects up to its first ten characters; JTextComponent.select clamps the end to the text
	 * length.
	 */
	void FAktiv() {
		FInfo = new JLabel(
				"Funktionen: abs, rnd, rad, qua, kub, exp, ln, lg, sin, cos, tan, asin, acos, atan, sinh, cosh, tanh, asinh, acosh, atanh");
		FInfo.setForeground(Color.blue);
		Fn.requestFocus();
		Fn.select(0, 10);
	}

	/**
	 * The same hint for the parametric tab, focusing fn.
	 */
	void fAktiv() {
		fInfo = new JLabel(
				"Funktionen: abs, rnd, rad, qua, kub, exp, ln, lg, sin, cos, tan, asin, acos, atan, sinh, cosh, tanh, asinh, acosh, atanh");
		fInfo.setForeground(Color.blue);
		fn.requestFocus();
		fn.select(0, 10);
	}

	/**
	 * Hint for the point tab, noting that fixed points may use a, b, c and d; it focuses pn.
	 */
	void pAktiv() {
		pInfo = new JLabel("Festpunkte auch mit Parametern a, b, c und d!");
		pInfo.setForeground(Color.blue);
		pn.requestFocus();
		pn.select(0, 10);
	}

	/**
	 * The hint shows the implicit line equation in two dimensions and the parametric form in
	 * three, matching the field layout the constructor picks by dim.
	 */
	void gAktiv() {
		if (dim == 2) {
			gInfo = new JLabel("Gleichung: ax+by+c=0  (Parameter a, b, c, d möglich)");
		} else {
			gInfo = new JLabel("Gleichungen: x=a+tu, y=b+tv, z=c+tw");
		}
		gInfo.setForeground(Color.blue);
		gn.requestFocus();
		gn.select(0, 10);
	}

	/**
	 * Recolours the existing line hint, blue for valid and red for rejected input; gAktiv() must
	 * have created the label first.
	 */
	void gAktiv(boolean gut) {
		if (gut) {
			gInfo.setForeground(Color.blue);
		} else {
			gInfo.setForeground(Color.red);
		}
	}

	/**
	 * Circle hint stating the condition a^2+b^2-4c>0 that Ausführen checks before saving.
	 */
	void kAktiv() {
		kInfo = new JLabel("Gleichung: x" + h2 + "+y" + h2 + "+ax+by+c=0  (a" + h2 + "+b" + h2 + "-4c>0)");
		kInfo.setForeground(Color.blue);
		kn.requestFocus();
		kn.select(0, 10);
	}

	/**
	 * Turns the circle hint red when Ausführen rejects the coefficients and blue when it accepts
	 * them.
	 */
	void kAktiv(boolean gut) {
		if (gut) {
			kInfo.setForeground(Color.blue);
		} else {
			kInfo.setForeground(Color.red);
		}
	}

	/**
	 * Plane hint stating that a, b and c may not all be zero; it focuses en.
	 */
	void eAktiv() {
		eInfo = new JLabel("Gleichung: ax+by+cz+d=0  ([a,b,c]\u2260[0,0,0])");
		en.requestFocus();
		en.select(0, 10);
	}

	/**
	 * Recolours the plane hint after the |a|+|b|+|c| > 0 check in Ausführen.
	 */
	void eAktiv(boolean gut) {
		if (gut) {
			eInfo.setForeground(Color.blue);
		} else {
			eInfo.setForeground(Color.red);
		}
	}

	/**
	 * Sphere hint with its positivity condition; it focuses sn.
	 */
	void sAktiv() {
		sInfo = new JLabel("Gleichung: x" + h2 + "+y" + h2 + "+z" + h2 + "+ax+by+c=0  (a" + h2 + "+b" + h2 + "+c" + h2 + "-4d>0)");
		sn.requestFocus();
		sn.select(0, 10);
	}

	/**
	 * Recolours the sphere hint after the a^2+b^2+c^2-4d > 0 check in Ausführen.
	 */
	void sAktiv(boolean gut) {
		if (gut) {
			sInfo.setForeground(Color.blue);
		} else {
			sInfo.setForeground(Color.red);
		}
	}

	/**
	 * With true, it empties the name, the term and Ff2, and leaves the x bounds Ff4 and Ff5 as
	 * they are. With false, it writes remembered strings back into the fields.
	 */
	void FFelder(boolean l) {
		if (l) {
			Fn.setText("");
			Ff1.setText("");
			Ff2.setText("");
		} else {
			Fn.setText(fs);
			Ff1.setText(Fs1);
			Ff2.setText(Fs2);
			Ff4.setText(Fs4);
			Ff5.setText(Fs5);
		}
	}

	/**
	 * With true, it empties the name and terms but keeps the t bounds. ff3 is touched only in
	 * three dimensions, both when clearing and when restoring.
	 */
	void fFelder(boolean l) {
		if (l) {
			fn.setText("");
			ff1.setText("");
			ff2.setText("");
			if (dim == 3)
				ff3.setText("");
		} else {
			fn.setText(fs);
			ff1.setText(fs1);
			ff2.setText(fs2);
			ff4.setText(fs4);
			ff5.setText(fs5);
			if (dim == 3)
				ff3.setText(fs3);
		}
	}

	/**
	 * Clears or restores the name and coordinates, with the z field only in three dimensions. The
	 * Festpunkt box is reset separately by the callers that need it.
	 */
	void pFelder(boolean l) {
		if (l) {
			pn.setText("");
			pf1.setText("");
			pf2.setText("");
			if (dim == 3)
				pf3.setText("");
		} else {
			pn.setText(ps);
			pf1.setText(ps1);
			pf2.setText(ps2);
			if (dim == 3)
				pf3.setText(ps3);
		}
	}

	/**
	 * gf4 to gf6 appear on screen only in three dimensions, so both branches touch them only then.
	 */
	void gFelder(boolean l) {
		if (l) {
			gn.setText("");
			gf1.setText("");
			gf2.setText("");
			gf3.setText("");
			if (dim == 3) {
				gf4.setText("");
				gf5.setText("");
				gf6.setText("");
			}
		} else {
			gn.setText(gs);
			gf1.setText(gs1);
			gf2.setText(gs2);
			gf3.setText(gs3);
			if (dim == 3) {
				gf3.setText(gs3);
				gf4.setText(gs4);
				gf5.setText(gs5);
				gf6.setText(gs6);
			}
		}
	}

	/**
	 * Clears or restores the circle's name and its three coefficients.
	 */
	void kFelder(boolean l) {
		if (l) {
			kn.setText("");
			kf1.setText("");
			kf2.setText("");
			kf3.setText("");
		} else {
			kn.setText(ks);
			kf1.setText(ks1);
			kf2.setText(ks2);
			kf3.setText(ks3);
		}
	}

	/**
	 * Clears or restores the plane's name and its four coefficients.
	 */
	void eFelder(boolean l) {
		if (l) {
			en.setText("");
			ef1.setText("");
			ef2.setText("");
			ef3.setText("");
			ef4.setText("");
		} else {
			en.setText(es);
			ef1.setText(es1);
			ef2.setText(es2);
			ef3.setText(es3);
			ef4.setText(es4);
		}
	}

	/**
	 * Clears or restores the sphere's name and its four coefficients.
	 */
	void sFelder(boolean l) {
		if (l) {
			sn.setText("");
			sf1.setText("");
			sf2.setText("");
			sf3.setText("");
			sf4.setText("");
		} else {
			sn.setText(ss);
			sf1.setText(ss1);
			sf2.setText(ss2);
			sf3.setText(ss3);
			sf4.setText(ss4);
		}
	}

	/**
	 * Maps x linearly from [x1, x2] onto slider positions 0 to 200 and truncates toward zero. For
	 * [-10, 10], m = 10 and q = 100, so x = 2.5 gives 125 and x = -10 gives 0. Values outside the
	 * range give positions outside 0 to 200, which JScrollBar.setValue clamps into its range.
	 */
	int schieberWert(double x, double x1, double x2) {
		double m = 200.0 / (x2 - x1);
		double q = -m * x1;
		return (int) (m * x + q);
	}

	/**
	 * Builds every tab from the current Geopro state. tb is the tab to show, counted in the tab
	 * order of the current dimension, and the title t is replaced by setTitle below. The dialog is
	 * modal, so making it visible blocks the caller until it is hidden.
	 */
	AnalytFenster(JFrame w, String t, int tb, int objNr) {
		super(w, t, true);
		addWindowListener(new DialogLauscher());
		// The user may resize the window only when Geopro.osTyp is 0.
		if (Geopro.osTyp == 0) {
			setResizable(true);
		} else {
			setResizable(false);
		}
		// Read again here so the layout follows the dimension in force when the dialog is built.
		dim = Geopro.dimension;
		if (dim == 2) {
			setSize(800, 270);
			setLocation(400, 465);
		} else {
			setSize(880, 280);
			setLocation(400, 445);
		}
		setTitle("Gleichungen");
		Neu = "Neu";
		Name = "Name:";
		// All text fields start from the remembered strings, which are empty in a newly built
		// dialog, so the fields open blank.
		Fn = new JTextField(fs, 4);
		fn = new JTextField(fs, 4);
		pn = new JTextField(ps, 4);
		gn = new JTextField(gs, 4);
		kn = new JTextField(ks, 4);
		en = new JTextField(es, 4);
		sn = new JTextField(ss, 4);
		Ff1 = new JTextField(Fs1, 14);
		Ff2 = new JTextField(Fs2, 14);
		Ff3 = new JTextField(Fs3, 14);
		Ff4 = new JTextField(Fs4, 3);
		Ff5 = new JTextField(Fs5, 3);
		ff1 = new JTextField(fs1, 14);
		ff2 = new JTextField(fs2, 14);
		ff3 = new JTextField(fs3, 14);
		ff4 = new JTextField(fs4, 3);
		ff5 = new JTextField(fs5, 3);
		pf1 = new JTextField(ps1, 7);
		pf2 = new JTextField(ps2, 7);
		pf3 = new JTextField(ps3, 7);
		gf1 = new JTextField(gs1, 7);
		gf2 = new JTextField(gs2, 7);
		gf3 = new JTextField(gs3, 7);
		gf4 = new JTextField(gs4, 7);
		gf5 = new JTextField(gs5, 7);
		gf6 = new JTextField(gs6, 7);
		kf1 = new JTextField(ks1, 7);
		kf2 = new JTextField(ks2, 7);
		kf3 = new JTextField(ks3, 7);
		ef1 = new JTextField(es1, 7);
		ef2 = new JTextField(es2, 7);
		ef3 = new JTextField(es3, 7);
		ef4 = new JTextField(es4, 7);
		sf1 = new JTextField(ss1, 7);
		sf2 = new JTextField(ss2, 7);
		sf3 = new JTextField(ss3, 7);
		sf4 = new JTextField(ss4, 7);
		// l is a one-space spacer and ll a wider indent before the first field of a row. bu is the
		// middle dot printed as the multiplication sign in the equation labels.
		String l = " ";
		String ll = "            ";
		char bu = 0xB7;
		// The scrolling tab layout keeps a single row of tabs, and the change listener resets the
		// selectors on each tab switch.
		tab = new JTabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		tab.setForeground(Color.black);
		tab.addChangeListener(this);
		JPanel pan = new JPanel(new BorderLayout());
		// Must come before v2.add(vInfo) below, because vAktiv creates the label.
		vAktiv();
		String ganz = "ganz";
		String ani = "animieren";
// Parameter =================================================================================
		String in = "in";
		// The parameter rows use absolute positions in a null layout. Each of a, b, c and d takes
		// one row 30 pixels below the previous one, with label, value, range box, slider, 'ganz'
		// box and animate button at fixed x positions.
		pan0 = new JPanel(new BorderLayout());
		JPanel v1 = new JPanel();
		v1.setLayout(null);
		JLabel aLab = new JLabel("a = ");
		aLab.setBounds(10, 0, 30, 24);
		v1.add(aLab);
		JLabel bLab = new JLabel("b = ");
		bLab.setBounds(10, 30, 30, 24);
		v1.add(bLab);
		JLabel cLab = new JLabel("c = ");
		cLab.setBounds(10, 60, 30, 24);
		v1.add(cLab);
		JLabel dLab = new JLabel("d = ");
		dLab.setBounds(10, 90, 30, 24);
		v1.add(dLab);
		// The value labels show Geopro's current values formatted by Skalar.dezimalZahl with the
		// Geopro.exakt flag; later updates pass false instead.
		aS = new JLabel(Skalar.dezimalZahl(Geopro.exakt, Geopro.aWert));
		aS.setBounds(40, 0, 45, 24);
		v1.add(aS);
		bS = new JLabel(Skalar.dezimalZahl(Geopro.exakt, Geopro.bWert));
		bS.setBounds(40, 30, 45, 24);
		v1.add(bS);
		cS = new JLabel(Skalar.dezimalZahl(Geopro.exakt, Geopro.cWert));
		cS.setBounds(40, 60, 45, 24);
		v1.add(cS);
		dS = new JLabel(Skalar.dezimalZahl(Geopro.exakt, Geopro.dWert));
		dS.setBounds(40, 90, 45, 24);
		v1.add(dS);
		// Range list in the index order that the Grenzen switches in actionPerformed decode, from
		// 0 for [-10;10] up to 5 for [0;200].
		String[] g = { "[ -10 ; 10 ]", "[ -20 ; 20 ]", "[ 0 ; 1 ]", "[ 0 ; 10 ]", "[ 0 ; 20 ]", "[ 0 ; 200 ]" };
		aGrenzen = new JComboBox<>(g);
		aGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		aGrenzen.setBounds(115, 0, 110, 24);
		// Selecting before addActionListener keeps the initial choice from running
		// actionPerformed, which would recompute the value from the slider.
		aGrenzen.setSelectedIndex(Geopro.aWahl);
		aGrenzen.addActionListener(this);
		v1.add(aGrenzen);
		bGrenzen = new JComboBox<>(g);
		bGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		bGrenzen.setBounds(115, 30, 110, 24);
		bGrenzen.setSelectedIndex(Geopro.bWahl);
		bGrenzen.addActionListener(this);
		v1.add(bGrenzen);
		cGrenzen = new JComboBox<>(g);
		cGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		cGrenzen.setBounds(115, 60, 110, 24);
		cGrenzen.setSelectedIndex(Geopro.cWahl);
		cGrenzen.addActionListener(this);
		v1.add(cGrenzen);
		dGrenzen = new JComboBox<>(g);
		dGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		dGrenzen.setBounds(115, 90, 110, 24);
		dGrenzen.setSelectedIndex(Geopro.dWahl);
		dGrenzen.addActionListener(this);
		v1.add(dGrenzen);
		JLabel aBereich = new JLabel(in);
		aBereich.setBounds(85, 0, 30, 24);
		v1.add(aBereich);
		JLabel bBereich = new JLabel(in);
		bBereich.setBounds(85, 30, 30, 24);
		v1.add(bBereich);
		JLabel cBereich = new JLabel(in);
		cBereich.setBounds(85, 60, 30, 24);
		v1.add(cBereich);
		JLabel dBereich = new JLabel(in);
		dBereich.setBounds(85, 90, 30, 24);
		v1.add(dBereich);
		// The initial position comes from schieberWert of the stored value and range, for example
		// 125 for a = 2.5 in [-10;10].
		aSchieber = new JScrollBar(SwingConstants.HORIZONTAL, schieberWert(Geopro.aWert, Geopro.a1Wert, Geopro.a2Wert), 1, 0, 201);
		aSchieber.setBounds(240, 0, 201, 24);
		aSchieber.addAdjustmentListener(this);
		bSchieber = new JScrollBar(SwingConstants.HORIZONTAL, schieberWert(Geopro.bWert, Geopro.b1Wert, Geopro.b2Wert), 1, 0, 201);
		bSchieber.setBounds(240, 30, 201, 24);
		bSchieber.addAdjustmentListener(this);
		cSchieber = new JScrollBar(SwingConstants.HORIZONTAL, schieberWert(Geopro.cWert, Geopro.c1Wert, Geopro.c2Wert), 1, 0, 201);
		cSchieber.setBounds(240, 60, 201, 24);
		cSchieber.addAdjustmentListener(this);
		dSchieber = new JScrollBar(SwingConstants.HORIZONTAL, schieberWert(Geopro.dWert, Geopro.d1Wert, Geopro.d2Wert), 1, 0, 201);
		dSchieber.setBounds(240, 90, 201, 24);
		dSchieber.addAdjustmentListener(this);
		// The 'ganz' boxes start unticked in each new dialog. Their item events reach
		// itemStateChanged, which recomputes the value from the slider.
		aGanz = new JCheckBox(ganz);
		aGanz.setBounds(450, 0, 75, 24);
		aGanz.addItemListener(this);
		v1.add(aGanz);
		bGanz = new JCheckBox(ganz);
		bGanz.setBounds(450, 30, 75, 24);
		bGanz.addItemListener(this);
		v1.add(bGanz);
		cGanz = new JCheckBox(ganz);
		cGanz.setBounds(450, 60, 75, 24);
		cGanz.addItemListener(this);
		v1.add(cGanz);
		dGanz = new JCheckBox(ganz);
		dGanz.setBounds(450, 90, 75, 24);
		dGanz.addItemListener(this);
		v1.add(dGanz);
		// In actionPerformed, each button starts an animation only if the matching auto slot is
		// empty.
		aKnopf = new JButton(ani);
		aKnopf.setBounds(530, 0, 100, 24);
		aKnopf.addActionListener(this);
		v1.add(aKnopf);
		bKnopf = new JButton(ani);
		bKnopf.setBounds(530, 30, 100, 24);
		bKnopf.addActionListener(this);
		v1.add(bKnopf);
		cKnopf = new JButton(ani);
		cKnopf.setBounds(530, 60, 100, 24);
		cKnopf.addActionListener(this);
		v1.add(cKnopf);
		dKnopf = new JButton(ani);
		dKnopf.setBounds(530, 90, 100, 24);
		dKnopf.addActionListener(this);
		v1.add(dKnopf);
		v1.add(aSchieber);
		v1.add(bSchieber);
		v1.add(cSchieber);
		v1.add(dSchieber);
		pan0.add("Center", v1);
		JPanel v2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		v2.add(vInfo);
		pan0.add("South", v2);
// Funktionen ============================================================================
		FAktiv();
		// FAktiv has just created FInfo and focused Fn. The function tab puts the selector and
		// attributes on top, the y(x) term and x range in the middle and the hint below.
		pan1 = new JPanel(new BorderLayout());
		JPanel F1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		FObjektWahl = new JComboBox<>();
		FObjektWahl.addItem(Neu);
		// Lists each existing ortslinie of type 900, the type Ausführen gives to new function
		// graphs, as 'K.' plus its index in Geopro.ortslinie.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
			if (Geopro.ortslinie[i].typ == 900)
				FObjektWahl.addItem("K." + i);
		}
		// The item listener is attached after the entries are added, so filling the box does not
		// run itemStateChanged.
		FObjektWahl.addItemListener(this);
		FObjektWahl.setSelectedIndex(0);
		F1.add(FObjektWahl);
		F1.add(new JLabel(l));
		F1.add(new JLabel(Name));
		F1.add(Fn);
		Fn.addActionListener(this);
		F1.add(new JLabel(l));
		F1.add(new JLabel("Attribute:"));
		FRandfarbeWahl = new JComboBox<>();
		farbMenue(FRandfarbeWahl, 1);
		FRandfarbeWahl.addItemListener(this);
		FRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		F1.add(FRandfarbeWahl);
		FDickeWahl = new JComboBox<>();
		dickeMenue(FDickeWahl);
		FDickeWahl.addItemListener(this);
		FDickeWahl.setSelectedIndex(Geopro.aktDicke);
		F1.add(FDickeWahl);
		FStrichWahl = new JComboBox<>();
		strichMenue(FStrichWahl);
		FStrichWahl.addItemListener(this);
		FStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		F1.add(FStrichWahl);
		FFlachfarbeWahl = new JComboBox<>();
		farbMenue(FFlachfarbeWahl, 2);
		FFlachfarbeWahl.addItemListener(this);
		// farbMenue first set this fill box to the edge default rand; this call replaces that with
		// the fill default Geopro.aktFlaeche.
		FFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		F1.add(FFlachfarbeWahl);
		FVollWahl = new JComboBox<>();
		vollMenue(FVollWahl);
		FVollWahl.addItemListener(this);
		// Converts the stored opacity to a box index: aktVoll 2 gives 8 - 2 = 6, the '75%' entry,
		// and 0 stays 0.
		int voll1 = 0;
		if (Geopro.aktVoll > 0)
			voll1 = 8 - Geopro.aktVoll;
		FVollWahl.setSelectedIndex(voll1);
		F1.add(FVollWahl);
		JPanel F2 = new JPanel(new BorderLayout());
		JPanel F21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel F22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		F21.add(new JLabel(ll + "y(x) ="));
		F21.add(Ff1);
		// The labels use subscript one, subscript two and the increment sign for the x bounds and
		// step.
		F22.add(new JLabel(ll + "x" + (char) 0x2081 + " ="));
		F22.add(Ff4);
		F22.add(new JLabel(l + "x" + (char) 0x2082 + " ="));
		F22.add(Ff5);
		F22.add(new JLabel(l + "" + (char) (0x2206) + "x ="));
		FSchrittWahl = new JComboBox<>();
		FSchrittWahl.addItem("0.1 (grob)");
		FSchrittWahl.addItem("0.05 (mittel)");
		FSchrittWahl.addItem("0.01 (fein)");
		FSchrittWahl.addItem("0.005 (dicht)");
		FSchrittWahl.addActionListener(this);
		// Here the listener is attached before the selection, so this call already runs
		// actionPerformed, which writes the same index back into Geopro.aktFein.
		FSchrittWahl.setSelectedIndex(Geopro.aktFein);
		F22.add(FSchrittWahl);
		F2.add("North",F21);
		F2.add("Center",F22);
		JPanel F3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		F3.add(FInfo);
		pan1.add("North", F1);
		pan1.add("Center", F2);
		pan1.add("South", F3);
// TParameter ============================================================================
		fAktiv();
		// The parametric curve tab is laid out like the function tab, but with only an edge colour
		// and no fill or opacity; fAktiv has created fInfo just before.
		pan2 = new JPanel(new BorderLayout());
		JPanel f1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fObjektWahl = new JComboBox<>();
		fObjektWahl.addItem(Neu);
		// Lists curves of type 902 and 903, the types Ausführen gives to new parametric curves in
		// two and three dimensions.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
			if (Geopro.ortslinie[i].typ == 902 || Geopro.ortslinie[i].typ == 903)
				fObjektWahl.addItem("K." + i);
		}
		fObjektWahl.addItemListener(this);
		fObjektWahl.setSelectedIndex(0);
		f1.add(fObjektWahl);
		f1.add(new JLabel(l));
		f1.add(new JLabel(Name));
		f1.add(fn);
		fn.addActionListener(this);
		f1.add(new JLabel(l));
		f1.add(new JLabel("Attribute:"));
		fRandfarbeWahl = new JComboBox<>();
		farbMenue(fRandfarbeWahl, 1);
		fRandfarbeWahl.addItemListener(this);
		fRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		f1.add(fRandfarbeWahl);
		fDickeWahl = new JComboBox<>();
		dickeMenue(fDickeWahl);
		fDickeWahl.addItemListener(this);
		fDickeWahl.setSelectedIndex(Geopro.aktDicke);
		f1.add(fDickeWahl);
		fStrichWahl = new JComboBox<>();
		strichMenue(fStrichWahl);
		fStrichWahl.addItemListener(this);
		fStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		f1.add(fStrichWahl);
		JPanel f2 = new JPanel(new BorderLayout());
		JPanel f21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel f22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		f21.add(new JLabel(ll + "x(t) ="));
		f21.add(ff1);
		f21.add(new JLabel(l + "y(t) ="));
		f21.add(ff2);
		// The z(t) field joins the row only in three dimensions.
		if (dim == 3) {
			f21.add(new JLabel(l + "z(t) ="));
			f21.add(ff3);
		}
		f22.add(new JLabel(ll + "t" + (char) 0x2081 + " ="));
		f22.add(ff4);
		f22.add(new JLabel(l + "t" + (char) 0x2082 + " ="));
		f22.add(ff5);
		f22.add(new JLabel(l + "" + (char) (0x2206) + "t ="));
		fSchrittWahl = new JComboBox<>();
		fSchrittWahl.addItem("0.1 (grob)");
		fSchrittWahl.addItem("0.05 (mittel)");
		fSchrittWahl.addItem("0.01 (fein)");
		fSchrittWahl.addItem("0.005 (dicht)");
		// Unlike FSchrittWahl, this box is selected before its listener is attached, so the
		// selection does not reach actionPerformed.
		fSchrittWahl.setSelectedIndex(Geopro.aktFein);
		fSchrittWahl.addActionListener(this);
		f22.add(fSchrittWahl);
		f2.add("North",f21);
		f2.add("Center",f22);
		JPanel f3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		f3.add(fInfo);
		pan2.add("North", f1);
		pan2.add("Center", f2);
		pan2.add("South", f3);
// Punkte ================================================================================
		pAktiv();
		// Point tab; pAktiv has just created its hint.
		pan3 = new JPanel(new BorderLayout());
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pObjektWahl = new JComboBox<>();
		pObjektWahl.addItem(Neu);
		// Lists every point whose type is at most 101, which includes the types 100 and 101 that
		// Ausführen creates.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
			if (Geopro.punkt[i].typ <= 101)
				pObjektWahl.addItem("P." + i);
		}
		pObjektWahl.addItemListener(this);
		pObjektWahl.setSelectedIndex(0);
		p1.add(pObjektWahl);
		p1.add(new JLabel(l));
		p1.add(new JLabel(Name));
		p1.add(pn);
		pn.addActionListener(this);
		p1.add(new JLabel(l));
		p1.add(new JLabel("Attribute:"));
		pRandfarbeWahl = new JComboBox<>();
		pRandfarbeWahl.addItemListener(this);
		// Here the listener is attached before farbMenue, so filling this box already reaches
		// itemStateChanged, whose only effect for this source is markierungWeg.
		farbMenue(pRandfarbeWahl, 3);
		pRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		p1.add(pRandfarbeWahl);
		pStilWahl = new JComboBox<>();
		stilMenue(pStilWahl);
		pStilWahl.addItemListener(this);
		pStilWahl.setSelectedIndex(Geopro.aktStil % 10);
		p1.add(pStilWahl);
		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p2.add(new JLabel(ll + "x ="));
		p2.add(pf1);
		p2.add(new JLabel(l + "y ="));
		p2.add(pf2);
		if (dim == 3) {
			p2.add(new JLabel(l + "z ="));
			p2.add(pf3);
		}
		p2.add(new JLabel(l));
		// Starts from fest, the Festpunkt state of the last point accepted in this dialog
		// instance.
		basispunkt = new JCheckBox("Festpunkt" + l, fest);
		p2.add(basispunkt);
		basispunkt.addItemListener(this);
		JPanel p3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		p3.add(pInfo);
		pan3.add("North", p1);
		pan3.add("Center", p2);
		pan3.add("South", p3);
// Geraden ===============================================================================
		gAktiv();
		// Line tab; gAktiv has just created its hint.
		pan4 = new JPanel(new BorderLayout());
		JPanel g1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		gObjektWahl = new JComboBox<>();
		gObjektWahl.addItem(Neu);
		// Lists lines of type 218 and 219, the types Ausführen gives to lines in two and three
		// dimensions.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
			if (Geopro.gerade[i].typ == 218 || Geopro.gerade[i].typ == 219)
				gObjektWahl.addItem("L." + i);
		}
		gObjektWahl.addItemListener(this);
		gObjektWahl.setSelectedIndex(0);
		g1.add(gObjektWahl);
		g1.add(new JLabel(l));
		g1.add(new JLabel(Name));
		g1.add(gn);
		gn.addActionListener(this);
		g1.add(new JLabel(l));
		g1.add(new JLabel("Attribute:"));
		gRandfarbeWahl = new JComboBox<>();
		gRandfarbeWahl.addItemListener(this);
		farbMenue(gRandfarbeWahl, 1);
		gRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		g1.add(gRandfarbeWahl);
		gDickeWahl = new JComboBox<>();
		dickeMenue(gDickeWahl);
		gDickeWahl.addItemListener(this);
		gDickeWahl.setSelectedIndex(Geopro.aktDicke);
		g1.add(gDickeWahl);
		gStrichWahl = new JComboBox<>();
		strichMenue(gStrichWahl);
		gStrichWahl.addItemListener(this);
		gStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		g1.add(gStrichWahl);
		JPanel g2;
		// Two dimensions show one row a·x + b·y + c = 0. Three dimensions show three rows: x = gf1
		// + t·gf2, y = gf3 + t·gf4 and z = gf5 + t·gf6.
		if (dim == 2) {
			g2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			g2.add(new JLabel(ll));
			g2.add(gf1);
			g2.add(new JLabel(bu + "x +"));
			g2.add(gf2);
			g2.add(new JLabel(bu + "y +"));
			g2.add(gf3);
			g2.add(new JLabel("= 0"));
		} else {
			g2 = new JPanel(new BorderLayout());
			JPanel g21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JPanel g22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JPanel g23 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			g21.add(new JLabel(ll + "x ="));
			g21.add(gf1);
			g21.add(new JLabel("+ t " + bu));
			g21.add(gf2);
			g22.add(new JLabel(ll + "y ="));
			g22.add(gf3);
			g22.add(new JLabel("+ t " + bu));
			g22.add(gf4);
			g23.add(new JLabel(ll + "z ="));
			g23.add(gf5);
			g23.add(new JLabel("+ t " + bu));
			g23.add(gf6);
			g2.add("North",g21);
			g2.add("Center",g22);
			g2.add("South",g23);
		}
		JPanel g3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		g3.add(gInfo);
		pan4.add("North", g1);
		pan4.add("Center", g2);
		pan4.add("South", g3);
// Kreise ===============================================================================
		kAktiv();
		// Circle tab. Circles live in Geopro.gerade beside lines and are told apart only by type.
		pan5 = new JPanel(new BorderLayout());
		JPanel k1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		kObjektWahl = new JComboBox<>();
		kObjektWahl.addItem(Neu);
		// Lists type 229 entries of Geopro.gerade, the type Ausführen gives to circles. They share
		// the 'L.' prefix with lines because both index the same array.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
			if (Geopro.gerade[i].typ == 229)
				kObjektWahl.addItem("L." + i);
		}
		kObjektWahl.addItemListener(this);
		kObjektWahl.setSelectedIndex(0);
		k1.add(kObjektWahl);
		k1.add(new JLabel(l));
		k1.add(new JLabel(Name));
		k1.add(kn);
		kn.addActionListener(this);
		k1.add(new JLabel(l));
		k1.add(new JLabel("Attribute:"));
		kRandfarbeWahl = new JComboBox<>();
		kRandfarbeWahl.addItemListener(this);
		farbMenue(kRandfarbeWahl, 1);
		kRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		k1.add(kRandfarbeWahl);
		kDickeWahl = new JComboBox<>();
		dickeMenue(kDickeWahl);
		kDickeWahl.addItemListener(this);
		kDickeWahl.setSelectedIndex(Geopro.aktDicke);
		k1.add(kDickeWahl);
		kStrichWahl = new JComboBox<>();
		strichMenue(kStrichWahl);
		kStrichWahl.addItemListener(this);
		kStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		k1.add(kStrichWahl);
		kFlachfarbeWahl = new JComboBox<>();
		farbMenue(kFlachfarbeWahl, 2);
		kFlachfarbeWahl.addItemListener(this);
		kFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		k1.add(kFlachfarbeWahl);
		kVollWahl = new JComboBox<>();
		vollMenue(kVollWahl);
		kVollWahl.addItemListener(this);
		// Reuses voll1, computed for the function tab from Geopro.aktVoll.
		kVollWahl.setSelectedIndex(voll1);
		k1.add(kVollWahl);
		JPanel k2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		k2.add(new JLabel(ll + "x" + h2 + " + y" + h2 + " +"));
		k2.add(kf1);
		k2.add(new JLabel(bu + "x +"));
		k2.add(kf2);
		k2.add(new JLabel(bu + "y +"));
		k2.add(kf3);
		k2.add(new JLabel("= 0"));
		pan5.add("North", k1);
		pan5.add("Center", k2);
		JPanel k3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		k3.add(kInfo);
		pan5.add("South", k3);
// Ebenen ===============================================================================
		eAktiv();
		// Plane tab; eAktiv has just created its hint.
		pan6 = new JPanel(new BorderLayout());
		JPanel e1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		boolean eAlt = tb == 3;
		eObjektWahl = new JComboBox<>();
		eObjektWahl.addItem(Neu);
		// Lists type 419 entries of Geopro.ebene, the type Ausführen gives to planes; spheres
		// share that array and the 'F.' prefix.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
			if (Geopro.ebene[i].typ == 419)
				eObjektWahl.addItem("F." + i);
		}
		eObjektWahl.addItemListener(this);
		eObjektWahl.setSelectedIndex(0);
		e1.add(eObjektWahl);
		e1.add(new JLabel(l));
		e1.add(new JLabel(Name));
		e1.add(en);
		en.addActionListener(this);
		e1.add(new JLabel(l));
		e1.add(new JLabel("Attribute:"));
		eRandfarbeWahl = new JComboBox<>();
		eRandfarbeWahl.addItemListener(this);
		farbMenue(eRandfarbeWahl, 1);
		eRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		e1.add(eRandfarbeWahl);
		eDickeWahl = new JComboBox<>();
		dickeMenue(eDickeWahl);
		eDickeWahl.addItemListener(this);
		eDickeWahl.setSelectedIndex(Geopro.aktDicke);
		e1.add(eDickeWahl);
		eStrichWahl = new JComboBox<>();
		strichMenue(eStrichWahl);
		eStrichWahl.addItemListener(this);
		eStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		e1.add(eStrichWahl);
		eFlachfarbeWahl = new JComboBox<>();
		eFlachfarbeWahl.addItemListener(this);
		farbMenue(eFlachfarbeWahl, 2);
		eFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		e1.add(eFlachfarbeWahl);
		eVollWahl = new JComboBox<>();
		vollMenue(eVollWahl);
		eVollWahl.addItemListener(this);
		eVollWahl.setSelectedIndex(voll1);
		e1.add(eVollWahl);
		JPanel e2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		e2.add(new JLabel(l));
		e2.add(ef1);
		e2.add(new JLabel(bu + "x +"));
		e2.add(ef2);
		e2.add(new JLabel(bu + "y +"));
		e2.add(ef3);
		e2.add(new JLabel(bu + "z +"));
		e2.add(ef4);
		e2.add(new JLabel("= 0"));
		JPanel e3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		e3.add(eInfo);
		pan6.add("North", e1);
		pan6.add("Center", e2);
		pan6.add("South", e3);
// Kugeln ===============================================================================
		sAktiv();
		// Sphere tab, with the same layout as the plane tab.
		pan7 = new JPanel(new BorderLayout());
		JPanel s1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sObjektWahl = new JComboBox<>();
		sObjektWahl.addItem(Neu);
		// Lists type 429 entries of Geopro.ebene, the type Ausführen gives to spheres.
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
			if (Geopro.ebene[i].typ == 429)
				sObjektWahl.addItem("F." + i);
		}
		sObjektWahl.addItemListener(this);
		sObjektWahl.setSelectedIndex(0);
		s1.add(sObjektWahl);
		s1.add(new JLabel(l));
		s1.add(new JLabel(Name));
		s1.add(sn);
		sn.addActionListener(this);
		s1.add(new JLabel(l));
		s1.add(new JLabel("Attribute:"));
		sRandfarbeWahl = new JComboBox<>();
		sRandfarbeWahl.addItemListener(this);
		farbMenue(sRandfarbeWahl, 1);
		sRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		s1.add(sRandfarbeWahl);
		sDickeWahl = new JComboBox<>();
		dickeMenue(sDickeWahl);
		sDickeWahl.addItemListener(this);
		sDickeWahl.setSelectedIndex(Geopro.aktDicke);
		s1.add(sDickeWahl);
		sStrichWahl = new JComboBox<>();
			strichMenue(sStrichWahl);
		sStrichWahl.addItemListener(this);
		sStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		s1.add(sStrichWahl);
		sFlachfarbeWahl = new JComboBox<>();
		sFlachfarbeWahl.addItemListener(this);
		farbMenue(sFlachfarbeWahl, 2);
		sFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		s1.add(sFlachfarbeWahl);
		sVollWahl = new JComboBox<>();
		vollMenue(sVollWahl);
		sVollWahl.addItemListener(this);
		sVollWahl.setSelectedIndex(voll1);
		s1.add(sVollWahl);
		JPanel s2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		s2.add(new JLabel(ll + "x" + h2 + " + y" + h2 + " + z" + h2 + " +"));
		s2.add(sf1);
		s2.add(new JLabel(l));
		// A component added to a container a second time is moved, not copied, so sf1 ends up
		// after the spacer label. The row therefore reads x^2+y^2+z^2 + sf1·x + sf2·y + sf3·z +
		// sf4 = 0.
		s2.add(sf1);
		s2.add(new JLabel(bu + "x +"));
		s2.add(sf2);
		s2.add(new JLabel(bu + "y +"));
		s2.add(sf3);
		s2.add(new JLabel(bu + "z +"));
		s2.add(sf4);
		s2.add(new JLabel("= 0"));
		JPanel s3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		s3.add(sInfo);
		pan7.add("North", s1);
		pan7.add("Center", s2);
		pan7.add("South", s3);
// Untere Knöpfe ===============================================================================
		JPanel unten = new JPanel();
		// The bottom row is shared by all tabs; Loeschen and Ausführen act on the visible tab
		// through objektArt.
		ab = new JButton("Abbrechen");
		neu = new JButton("Loeschen");
		wider = new JButton("Widerrrufen");
		stoppen = new JButton("Stoppen");
		ok = new JButton("Ausführen");
		// Starts from Geopro.neuObjekt, and its action event writes the new state back there.
		neuesobjekt = new JCheckBox("... und 'Neu' wählen", Geopro.neuObjekt);
		unten.add(ab);
		ab.addActionListener(this);
		unten.add(neu);
		neu.addActionListener(this);
		unten.add(wider);
		wider.addActionListener(this);
		unten.add(stoppen);
		stoppen.addActionListener(this);
		unten.add(ok);
		ok.addActionListener(this);
		unten.add(neuesobjekt);
		neuesobjekt.addActionListener(this);
// All ===============================================================================
		tab.add("Parameter", pan0);
		// Two dimensions give the tab order Parameter, Funktionen, Parameterdarstellungen, Punkte,
		// Geraden, Kreise; three give Parameter, Parameterdarstellungen, Punkte, Geraden, Ebenen,
		// Kugeln. Tabs are added only now, after every selector and name field exists, because a
		// tab change runs stateChanged, which uses all of them.
		if (dim == 2)
			tab.add("Funktionen", pan1);
		tab.add("Parameterdarstellungen", pan2);
		tab.add("Punkte", pan3);
		tab.add("Geraden", pan4);
		if (dim == 2)
			tab.add("Kreise", pan5);
		if (dim == 3)
			tab.add("Ebenen", pan6);
		if (dim == 3)
			tab.add("Kugeln", pan7);
		// tb must be a valid index in the order above, 0 to 5 in either dimension.
		tab.setSelectedIndex(tb);
		pan.add("Center", tab);
		pan.add("South", unten);
		add(pan);
	}


	/**
	 * Stores a newly built dialog, with tab 0 selected, in Geopro.analytFenster. The following
	 * steps then select tab tb on this instance and move its four sliders to the stored Geopro
	 * values.
	 */
	void aktualisieren(int tb, int nr) {
		Geopro.analytFenster = new AnalytFenster(new JFrame(), "", 0, 0);
		tab.setSelectedIndex(tb);
		aSchieberSetzen();
		bSchieberSetzen();
		cSchieberSetzen();
		dSchieberSetzen();
	}


	/**
	 * Maps a width box index to a number: 0 to 6 give 0, 0.25, 0.5, 0.75, 1, 2 and 3. Any other
	 * index, 7 included, keeps the starting 0.25.
	 */
	double dickewert(int ind) {
		double dick = 0.25;
		switch (ind) {
		case 0:
			dick = 0;
			break;
		case 1:
			dick = 0.25;
			break;
		case 2:
			dick = 0.50;
			break;
		case 3:
			dick = 0.75;
			break;
		case 4:
			dick = 1;
			break;
		case 5:
			dick = 2;
			break;
		case 6:
			dick = 3;
			break;
		default:
			break;
		}
		return dick;
	}


	/**
	 * Sets markiert to -1 in every listed object class and repaints Geopro.protokoll. The item,
	 * action and tab handlers call it first, and the Setzen methods then mark the loaded object,
	 * so after loading only that object's mark is set.
	 */
	void markierungWeg() {
		Punkt.markiert = -1;
		Gerade.markiert = -1;
		Vieleck.markiert = -1;
		Messen.markiert = -1;
		Abbild.markiert = -1;
		Ebene.markiert = -1;
		Koerper.markiert = -1;
		Marke.markiert = -1;
		Ortslinie.markiert = -1;
		Geopro.protokoll.repaint();
	}


	/**
	 * Turns the visible tab into a kind number that is the same in both dimensions: 0 parameters,
	 * 1 functions, 2 parametric curves, 3 points, 4 lines, 5 circles, 6 planes, 7 spheres. In two
	 * dimensions the tab index already is the kind. In three, the missing function and circle tabs
	 * shift the rest, so Ebenen at index 4 becomes 6 and Punkte at 2 becomes 3; any other index
	 * gives 0.
	 */
	int objektArt() {
		int oArt = 0;
		int index = tab.getSelectedIndex();
		if (dim == 2) {
			oArt = index;
		} else {
			switch (index) {
			case 0:
				oArt = index;
				break;
			case 1:
			case 2:
			case 3:
				oArt = index + 1;
				break;
			case 4:
			case 5:
				oArt = index + 2;
				break;
			default:
				break;
			}
		}
		return oArt;
	}


	/**
	 * Runs on each tab switch. It clears highlights and puts every selector back to 'Neu', which
	 * empties a selector's fields through itemStateChanged if it was on an object. With
	 * Geopro.mitNamen, the point, line, circle, plane and sphere name fields then get a name from
	 * autoName of the class whose array holds them: Gerade for circles and Ebene for spheres.
	 */
	public void stateChanged(ChangeEvent e) {
		markierungWeg();
		FObjektWahl.setSelectedIndex(0);
		fObjektWahl.setSelectedIndex(0);
		pObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			pn.setText(Punkt.autoName());
		pn.requestFocus();
		gObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			gn.setText(Gerade.autoName());
		gn.requestFocus();
		kObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			kn.setText(Gerade.autoName());
		kn.requestFocus();
		eObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			en.setText(Ebene.autoName());
		en.requestFocus();
		sObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			sn.setText(Ebene.autoName());
		sn.requestFocus();
	}


	/**
	 * Loads a function graph into the tab. The entry text 'K.7' splits into 'K' and '7', so nr is
	 * 7. farbe is unpacked as edge = farbe % 100 and fill = farbe / 100, so 305 gives edge 5 and
	 * fill 3. Opacity goes through the 8 - voll conversion, and strich is lowered by one for the
	 * box.
	 */
	void ortslinieSetzen1(int item) {
		String[] name = FObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		Fn.setText(Geopro.ortslinie[nr].name);
		FRandfarbeWahl.setSelectedIndex(Geopro.ortslinie[nr].farbe % 100);
		FFlachfarbeWahl.setSelectedIndex(Geopro.ortslinie[nr].farbe / 100);
		FDickeWahl.setSelectedIndex(Geopro.ortslinie[nr].dicke);
		FStrichWahl.setSelectedIndex(Geopro.ortslinie[nr].strich - 1);
		voll = Geopro.ortslinie[nr].voll;
		int voll1 = 0;
		if (voll > 0)
			voll1 = 8 - voll;
		FVollWahl.setSelectedIndex(voll1);
		Ff1.setText(Geopro.ortslinie[nr].fTerm);
		Ff4.setText(Geopro.ortslinie[nr].von);
		Ff5.setText(Geopro.ortslinie[nr].bis);
		Ortslinie.markiert = nr;
	}


	/**
	 * Does the same for a parametric curve, with only the edge colour. ff3 is filled from zTerm
	 * even in two dimensions, where that field is not placed.
	 */
	void ortslinieSetzen2(int item) {
		String[] name = fObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		fn.setText(Geopro.ortslinie[nr].name);
		fRandfarbeWahl.setSelectedIndex(Geopro.ortslinie[nr].farbe % 100);
		fDickeWahl.setSelectedIndex(Geopro.ortslinie[nr].dicke);
		fStrichWahl.setSelectedIndex(Geopro.ortslinie[nr].strich - 1);
		ff1.setText(Geopro.ortslinie[nr].xTerm);
		ff2.setText(Geopro.ortslinie[nr].yTerm);
		ff3.setText(Geopro.ortslinie[nr].zTerm);
		ff4.setText(Geopro.ortslinie[nr].von);
		ff5.setText(Geopro.ortslinie[nr].bis);
		Ortslinie.markiert = nr;
	}


	/**
	 * Loads a point. Math.abs keeps the colour index non-negative when farbe is negative: farbe -3
	 * gives -3 % 100 = -3 and index 3. The Festpunkt box is ticked exactly for type 100.
	 */
	void punktSetzen(int item) {
		String[] name = pObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		pn.setText(Geopro.punkt[nr].name);
		pRandfarbeWahl.setSelectedIndex(Math.abs(Geopro.punkt[nr].farbe % 100));
		pStilWahl.setSelectedIndex(Geopro.punkt[nr].stil % 10);
		pf1.setText(Geopro.punkt[nr].xs);
		pf2.setText(Geopro.punkt[nr].ys);
		pf3.setText(Geopro.punkt[nr].zs);
		basispunkt.setSelected(Geopro.punkt[nr].typ == 100);
		Punkt.markiert = nr;
	}


	/**
	 * Loads a line. In three dimensions the stored parts fill the alternating field layout: as and
	 * us on the x row, bs and vs on the y row, cs and ws on the z row.
	 */
	void geradeSetzen(int item) {
		String[] name = gObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		gn.setText(Geopro.gerade[nr].name);
		gRandfarbeWahl.setSelectedIndex(Geopro.gerade[nr].farbe % 100);
		gDickeWahl.setSelectedIndex(Geopro.gerade[nr].dicke);
		gStrichWahl.setSelectedIndex(Geopro.gerade[nr].strich - 1);
		if (dim == 2) {
			gf1.setText(Geopro.gerade[nr].as);
			gf2.setText(Geopro.gerade[nr].bs);
			gf3.setText(Geopro.gerade[nr].cs);
		} else {
			gf1.setText(Geopro.gerade[nr].as);
			gf2.setText(Geopro.gerade[nr].us);
			gf3.setText(Geopro.gerade[nr].bs);
			gf4.setText(Geopro.gerade[nr].vs);
			gf5.setText(Geopro.gerade[nr].cs);
			gf6.setText(Geopro.gerade[nr].ws);
		}
		Gerade.markiert = nr;
	}


	/**
	 * Loads a circle from Geopro.gerade: three coefficients plus edge and fill colour, width,
	 * style and opacity, converted as in ortslinieSetzen1.
	 */
	void kreisSetzen(int item) {
		String[] name = kObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		kn.setText(Geopro.gerade[nr].name);
		kRandfarbeWahl.setSelectedIndex(Geopro.gerade[nr].farbe % 100);
		kDickeWahl.setSelectedIndex(Geopro.gerade[nr].dicke);
		kStrichWahl.setSelectedIndex(Geopro.gerade[nr].strich - 1);
		kFlachfarbeWahl.setSelectedIndex(Geopro.gerade[nr].farbe / 100);
		voll = Geopro.gerade[nr].voll;
		int voll1 = 0;
		if (voll > 0)
			voll1 = 8 - voll;
		kVollWahl.setSelectedIndex(voll1);
		kf1.setText(Geopro.gerade[nr].as);
		kf2.setText(Geopro.gerade[nr].bs);
		kf3.setText(Geopro.gerade[nr].cs);
		Gerade.markiert = nr;
	}


	/**
	 * Loads a plane from Geopro.ebene with its four coefficient strings.
	 */
	void ebeneSetzen(int index) {
		String[] name = eObjektWahl.getItemAt(index).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		en.setText(Geopro.ebene[nr].name);
		eRandfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe % 100);
		eDickeWahl.setSelectedIndex(Geopro.ebene[nr].dicke);
		eStrichWahl.setSelectedIndex(Geopro.ebene[nr].strich - 1);
		eFlachfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe / 100);
		voll = Geopro.ebene[nr].voll;
		int voll1 = 0;
		if (voll > 0)
			voll1 = 8 - voll;
		eVollWahl.setSelectedIndex(voll1);
		ef1.setText(Geopro.ebene[nr].as);
		ef2.setText(Geopro.ebene[nr].bs);
		ef3.setText(Geopro.ebene[nr].cs);
		ef4.setText(Geopro.ebene[nr].ds);
		Ebene.markiert = nr;
	}


	/**
	 * Loads a sphere from Geopro.ebene, with the same fields as a plane.
	 */
	void kugelSetzen(int item) {
		String[] name = sObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(name[1]);
		sn.setText(Geopro.ebene[nr].name);
		sRandfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe % 100);
		sDickeWahl.setSelectedIndex(Geopro.ebene[nr].dicke);
		sStrichWahl.setSelectedIndex(Geopro.ebene[nr].strich - 1);
		sFlachfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe / 100);
		voll = Geopro.ebene[nr].voll;
		int voll1 = 0;
		if (voll > 0)
			voll1 = 8 - voll;
		sVollWahl.setSelectedIndex(voll1);
		sf1.setText(Geopro.ebene[nr].as);
		sf2.setText(Geopro.ebene[nr].bs);
		sf3.setText(Geopro.ebene[nr].cs);
		sf4.setText(Geopro.ebene[nr].ds);
		Ebene.markiert = nr;
	}


	/**
	 * JComboBox sends a DESELECTED and a SELECTED event for one change, so this runs twice per
	 * choice; both runs read the current index, so the second repeats the first. Index 0 ('Neu')
	 * or -1 clears the tab's fields, and a higher index loads that object. The 'ganz' boxes
	 * recompute their parameter from the slider, while attribute boxes and basispunkt match no
	 * branch and only clear highlights.
	 */
	public void itemStateChanged(ItemEvent e) {
		markierungWeg();
		Object obj = e.getSource();
		int item = 0;
		if (obj == FObjektWahl) {
			item = FObjektWahl.getSelectedIndex();
			if (item > 0) {
				ortslinieSetzen1(item);
			} else {
				FFelder(true);
			}
		} else if (obj == fObjektWahl) {
			item = fObjektWahl.getSelectedIndex();
			if (item > 0) {
				ortslinieSetzen2(item);
			} else {
				fFelder(true);
			}
		} else if (obj == pObjektWahl) {
			item = pObjektWahl.getSelectedIndex();
			if (item > 0) {
				punktSetzen(item);
			} else {
				pFelder(true);
				if (Geopro.mitNamen)
					pn.setText(Punkt.autoName());
				// A new point starts as a free point.
				basispunkt.setSelected(false);
			}
		} else if (obj == gObjektWahl) {
			item = gObjektWahl.getSelectedIndex();
			if (item > 0) {
				geradeSetzen(item);
			} else {
				gFelder(true);
				if (Geopro.mitNamen)
					gn.setText(Gerade.autoName());
			}
		} else if (obj == kObjektWahl) {
			item = kObjektWahl.getSelectedIndex();
			if (item > 0) {
				kreisSetzen(item);
			} else {
				kFelder(true);
				if (Geopro.mitNamen)
					kn.setText(Gerade.autoName());
			}
		} else if (obj == eObjektWahl) {
			item = eObjektWahl.getSelectedIndex();
			if (item > 0) {
				ebeneSetzen(item);
			} else {
				eFelder(true);
				if (Geopro.mitNamen)
					en.setText(Ebene.autoName());
			}
		} else if (obj == sObjektWahl) {
			item = sObjektWahl.getSelectedIndex();
			if (item > 0) {
				kugelSetzen(item);
			} else {
				sFelder(true);
				if (Geopro.mitNamen)
					sn.setText(Ebene.autoName());
			}
		} else if (obj == aGanz) {
			aWertBestimmen();
		} else if (obj == bGanz) {
			bWertBestimmen();
		} else if (obj == cGanz) {
			cWertBestimmen();
		} else if (obj == dGanz) {
			dWertBestimmen();
		}
	}

	/**
	 * Turns the slider position into a value: a = a1 + (a2 - a1) / 200 * position, so position 125
	 * in [-10;10] gives -10 + 0.1 * 125 = 2.5. The value then passes through Skalar.runde when
	 * 'ganz' is ticked, otherwise through Skalar.runder with 2. It is shown in aS, and parameter
	 * number 1 is handed to Attribute.paraSchieberAnpassen.
	 */
	void aWertBestimmen() {
		double m = (Geopro.a2Wert - Geopro.a1Wert) / 200.0;
		Geopro.aWert = Geopro.a1Wert + m * aSchieber.getValue();
		if (aGanz.isSelected()) {
			Geopro.aWert = Skalar.runde(Geopro.aWert);
		} else {
			Geopro.aWert = Skalar.runder(Geopro.aWert, 2);
		}
		aS.setText(Skalar.dezimalZahl(false, Geopro.aWert));
		Attribute.paraSchieberAnpassen(1);
	}

	/**
	 * The same mapping for b, with parameter number 2.
	 */
	void bWertBestimmen() {
		double m = (Geopro.b2Wert - Geopro.b1Wert) / 200.0;
		Geopro.bWert = Geopro.b1Wert + m * bSchieber.getValue();
		if (bGanz.isSelected()) {
			Geopro.bWert = Skalar.runde(Geopro.bWert);
		} else {
			Geopro.bWert = Skalar.runder(Geopro.bWert, 2);
		}
		bS.setText(Skalar.dezimalZahl(false, Geopro.bWert));
		Attribute.paraSchieberAnpassen(2);
	}

	/**
	 * The same mapping for c, with parameter number 3.
	 */
	void cWertBestimmen() {
		double m = (Geopro.c2Wert - Geopro.c1Wert) / 200.0;
		Geopro.cWert = Geopro.c1Wert + m * cSchieber.getValue();
		if (cGanz.isSelected()) {
			Geopro.cWert = Skalar.runde(Geopro.cWert);
		} else {
			Geopro.cWert = Skalar.runder(Geopro.cWert, 2);
		}
		cS.setText(Skalar.dezimalZahl(false, Geopro.cWert));
		Attribute.paraSchieberAnpassen(3);
	}

	/**
	 * The same mapping for d, with parameter number 4.
	 */
	void dWertBestimmen() {
		double m = (Geopro.d2Wert - Geopro.d1Wert) / 200.0;
		Geopro.dWert = Geopro.d1Wert + m * dSchieber.getValue();
		if (dGanz.isSelected()) {
			Geopro.dWert = Skalar.runde(Geopro.dWert);
		} else {
			Geopro.dWert = Skalar.runder(Geopro.dWert, 2);
		}
		dS.setText(Skalar.dezimalZahl(false, Geopro.dWert));
		Attribute.paraSchieberAnpassen(4);
	}

	/**
	 * Turns the value into a slider position, the inverse of aWertBestimmen: a = 2.5 in [-10;10]
	 * gives 200 * 12.5 / 20 = 125. With 'ganz' ticked, the stored value itself is rounded first,
	 * so the slider and Geopro.aWert agree.
	 */
	void aSchieberSetzen() {
		if (aGanz.isSelected())
			Geopro.aWert = Skalar.runde(Geopro.aWert);
		aSchieber.setValue(Skalar.runde(200 * (Geopro.aWert - Geopro.a1Wert) / (Geopro.a2Wert - Geopro.a1Wert)));
	}

	/**
	 * b, c and d below follow the same inverse mapping as aSchieberSetzen.
	 */
	void bSchieberSetzen() {
		if (bGanz.isSelected())
			Geopro.bWert = Skalar.runde(Geopro.bWert);
		bSchieber.setValue(Skalar.runde(200 * (Geopro.bWert - Geopro.b1Wert) / (Geopro.b2Wert - Geopro.b1Wert)));
	}

	void cSchieberSetzen() {
		if (cGanz.isSelected())
			Geopro.cWert = Skalar.runde(Geopro.cWert);
		cSchieber.setValue(Skalar.runde(200 * (Geopro.cWert - Geopro.c1Wert) / (Geopro.c2Wert - Geopro.c1Wert)));
	}

	void dSchieberSetzen() {
		if (dGanz.isSelected())
			Geopro.dWert = Skalar.runde(Geopro.dWert);
		dSchieber.setValue(Skalar.runde(200 * (Geopro.dWert - Geopro.d1Wert) / (Geopro.d2Wert - Geopro.d1Wert)));
	}

	/**
	 * Recomputes the current construction and redraws it, without the object bar, report and
	 * protocol steps that auffrischen adds.
	 */
	void variableAnpassen() {
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Geopro.neuZeichnen();
	}

	/**
	 * Runs for user drags and for positions set by code, such as the Autoschieber steps. Each
	 * time, the value is rebuilt from the slider position and the drawing is recomputed.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		Object i = e.getSource();
		if (i == aSchieber) {
			aWertBestimmen();
		} else if (i == bSchieber) {
			bWertBestimmen();
		} else if (i == cSchieber) {
			cWertBestimmen();
		} else if (i == dSchieber) {
			dWertBestimmen();
		}
		variableAnpassen();
	}


	/**
	 * Full refresh after an object is created or changed. It repaints the object bar, recomputes
	 * and redraws the construction, then calls Geopro.neuBerichten, Protokoll.einsetzen and
	 * Geopro.unsauber.
	 */
	void auffrischen() {
		Geopro.objektLeiste.repaint();
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Geopro.neuZeichnen();
		Geopro.neuBerichten();
		Protokoll.einsetzen();
		Geopro.unsauber();
	}


	/**
	 * A thread that sweeps one parameter from the lower to the upper bound of its range,
	 * recomputing and redrawing at each step. As an inner class it reads the dialog's sliders,
	 * check boxes, auto slots and the shared gestoppt flag.
	 */
	class Autoschieber extends Thread {

		/**
		 * Which parameter to move: 1 to 4 for a to d.
		 */
		int nummer = 0;
		/**
		 * Range bounds copied at construction, so a range change during a sweep does not affect
		 * it.
		 */
		double e1, e2;

		/**
		 * Clears gestoppt, which an earlier Stoppen may have set, so the new loop can start.
		 */
		Autoschieber(int nr) {
			nummer = nr;
			gestoppt = false;
			autoschieben(nummer);
		}


		/**
		 * Copies the bounds of parameter nr; an nr outside 1 to 4 leaves both at 0.
		 */
		void autoschieben(int nr) {
			switch (nr) {
			case 1:
				e1 = Geopro.a1Wert;
				e2 = Geopro.a2Wert;
				break;
			case 2:
				e1 = Geopro.b1Wert;
				e2 = Geopro.b2Wert;
				break;
			case 3:
				e1 = Geopro.c1Wert;
				e2 = Geopro.c2Wert;
				break;
			case 4:
				e1 = Geopro.d1Wert;
				e2 = Geopro.d2Wert;
				break;
			default:
				break;
			}
		}


		/**
		 * Sweeps ee from e1 in steps of delta, sleeping tempo milliseconds before each step. With
		 * 'ganz' ticked, the first step switches to delta 1 and tempo 500, so [0;10] runs 11 steps
		 * instead of about 100 at 50 ms. After a full sweep the parameter returns to its starting
		 * value e; after Stoppen it stays where the sweep was. Because ee adds 0.1 in floating
		 * point, the last step can fall slightly short of e2.
		 */
		public void run() {
			double e = 0;
			switch (nummer) {
			case 1:
				e = Geopro.aWert;
				break;
			case 2:
				e = Geopro.bWert;
				break;
			case 3:
				e = Geopro.cWert;
				break;
			case 4:
				e = Geopro.dWert;
				break;
			default:
				break;
			}
			double delta = 0.1;
			int tempo = 50;
			try {
				// The loop also ends as soon as gestoppt is true, whether the Stoppen button or
				// another sweep's stop set it.
				for (double ee = e1; ee <= e2 && gestoppt == false; ee = ee + delta) {
					sleep(tempo);
					switch (nummer) {
					case 1:
						if (aGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						// setValue fires adjustmentValueChanged, which stores a value rebuilt from
						// the position; the next line then overwrites it with the exact ee.
						aSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.aWert = ee;
						break;
					case 2:
						if (bGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						bSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.bWert = ee;
						break;
					case 3:
						if (cGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						cSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.cWert = ee;
						break;
					case 4:
						if (dGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						dSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.dWert = ee;
						break;
					default:
						break;
					}
					// On a stop every slot is cleared, not only this thread's, so all four animate
					// buttons work again, and the other sweeps end too since they read the same
					// flag. e takes the current ee, so the parameter stays here.
					if (gestoppt) {
						auto1 = null;
						auto2 = null;
						auto3 = null;
						auto4 = null;
						e = ee;
					}
					// Recomputes and redraws at each step, on the sweep thread.
					Geopro.konstruktion[Konstruktion.nummer].auffrischen();
					Geopro.neuZeichnen();
				}
			} catch (Exception e1) {
			} // Schieber "in seinem Rohr" fixieren
			// Writes the final value back and moves the slider. The slot is cleared only if it
			// still points at this thread, so a newer sweep started after a stop keeps its slot.
			switch (nummer) {
			case 1:
				Geopro.aWert = e;
				aSchieber.setValue(schieberWert(e, e1, e2));
				if (auto1 == this)
					auto1 = null;
				break;
			case 2:
				Geopro.bWert = e;
				bSchieber.setValue(schieberWert(e, e1, e2));
				if (auto2 == this)
					auto2 = null;
				break;
			case 3:
				Geopro.cWert = e;
				cSchieber.setValue(schieberWert(e, e1, e2));
				if (auto3 == this)
					auto3 = null;
				break;
			case 4:
				Geopro.dWert = e;
				dSchieber.setValue(schieberWert(e, e1, e2));
				if (auto4 == this)
					auto4 = null;
				break;
			default:
				break;
			}
		}
	}


	/**
	 * Handles the range boxes, animate buttons, step boxes, the 'Neu' check box and the bottom
	 * buttons. All ok flags start true, so a check that a tab does not make, such as ok3 for a
	 * two-dimensional point, never blocks saving. modus is taken from the visible tab before any
	 * branch runs.
	 */
	public void actionPerformed(ActionEvent e) {
		markierungWeg();
		boolean ok1 = true, ok2 = true, ok3 = true, ok4 = true, ok5 = true, ok6 = true; // Test auf ok
		Object o = e.getSource();
		int item = 0, nr = 0;
		int[] layer = new int[5];
		String[] name = { "", "" };
		modus = objektArt();
		// Sets the bounds for the chosen range and recomputes a from the unchanged slider
		// position, so the slider stays put and the value moves: position 125 switched to [0;1]
		// gives 0 + 125 / 200 = 0.625 before rounding.
		if (o == (aGrenzen)) { // ==================================== Parameter a
			Geopro.aWahl = aGrenzen.getSelectedIndex();
			switch (Geopro.aWahl) {
			case 0:
				Geopro.a1Wert = -10;
				Geopro.a2Wert = 10;
				break;
			case 1:
				Geopro.a1Wert = -20;
				Geopro.a2Wert = 20;
				break;
			case 2:
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 1;
				break;
			case 3:
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 10;
				break;
			case 4:
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 20;
				break;
			case 5:
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 200;
				break;
			default:
				break;
			}
			aWertBestimmen();
			variableAnpassen();
		}
		// Starts a separate if chain; since the sources differ, at most one branch across both
		// chains runs.
		if (o == (bGrenzen)) { // ==================================== Parameter b
			Geopro.bWahl = bGrenzen.getSelectedIndex();
			switch (Geopro.bWahl) {
			case 0:
				Geopro.b1Wert = -10;
				Geopro.b2Wert = 10;
				break;
			case 1:
				Geopro.b1Wert = -20;
				Geopro.b2Wert = 20;
				break;
			case 2:
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 1;
				break;
			case 3:
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 10;
				break;
			case 4:
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 20;
				break;
			case 5:
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 200;
				break;
			default:
				break;
			}
			bWertBestimmen();
			variableAnpassen();
		} else if (o == (cGrenzen)) { // ==================================== Parameter c
			Geopro.cWahl = cGrenzen.getSelectedIndex();
			switch (Geopro.cWahl) {
			case 0:
				Geopro.c1Wert = -10;
				Geopro.c2Wert = 10;
				break;
			case 1:
				Geopro.c1Wert = -20;
				Geopro.c2Wert = 20;
				break;
			case 2:
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 1;
				break;
			case 3:
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 10;
				break;
			case 4:
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 20;
				break;
			case 5:
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 200;
				break;
			default:
				break;
			}
			cWertBestimmen();
			variableAnpassen();
		} else if (o == (dGrenzen)) { // ==================================== Parameter d
			Geopro.dWahl = dGrenzen.getSelectedIndex();
			switch (Geopro.dWahl) {
			case 0:
				Geopro.d1Wert = -10;
				Geopro.d2Wert = 10;
				break;
			case 1:
				Geopro.d1Wert = -20;
				Geopro.d2Wert = 20;
				break;
			case 2:
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 1;
				break;
			case 3:
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 10;
				break;
			case 4:
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 20;
				break;
			case 5:
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 200;
				break;
			default:
				break;
			}
			dWertBestimmen();
			variableAnpassen();
		} else if (o == (aKnopf)) { // ==================================== Parameter a
			if (auto1 == null) {
				auto1 = new Autoschieber(1);
				auto1.start();
			}
		} else if (o == bKnopf) { // ==================================== Parameter b
			if (auto2 == null) {
				auto2 = new Autoschieber(2);
				auto2.start();
			}
		} else if (o == cKnopf) { // ==================================== Parameter c
			if (auto3 == null) {
				auto3 = new Autoschieber(3);
				auto3.start();
			}
		} else if (o == dKnopf) { // ==================================== Parameter d
			if (auto4 == null) {
				auto4 = new Autoschieber(4);
				auto4.start();
			}
		} else if (o == FSchrittWahl) {
			Geopro.aktFein = FSchrittWahl.getSelectedIndex();
		} else if (o == fSchrittWahl) {
			Geopro.aktFein = fSchrittWahl.getSelectedIndex();
		} else if (o == neuesobjekt) {
			Geopro.neuObjekt = neuesobjekt.isSelected();
		} else if (o == ab) {
			Geopro.analytModus = false;
			setVisible(false);
			dispose();
		} else if (o == wider) {
			Geopro.objektLeiste.widerrufen();
			aSchieber.setValue(schieberWert(Geopro.aWert, Geopro.a1Wert, Geopro.a2Wert));
			bSchieber.setValue(schieberWert(Geopro.bWert, Geopro.b1Wert, Geopro.b2Wert));
			cSchieber.setValue(schieberWert(Geopro.cWert, Geopro.c1Wert, Geopro.c2Wert));
			dSchieber.setValue(schieberWert(Geopro.dWert, Geopro.d1Wert, Geopro.d2Wert));
			FObjektWahl.removeAllItems();
			FObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
				if (Geopro.ortslinie[i].typ == 900)
					FObjektWahl.addItem("K." + i);
			}
			fObjektWahl.removeAllItems();
			fObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
				if (Geopro.ortslinie[i].typ == 902 || Geopro.ortslinie[i].typ == 903)
					fObjektWahl.addItem("K." + i);
			}
			pObjektWahl.removeAllItems();
			pObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
				if (Geopro.punkt[i].typ <= 101)
					pObjektWahl.addItem("P." + i);
			}
			gObjektWahl.removeAllItems();
			gObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
				// Types 218 and 219 are tested separately here but select the same set as the
				// constructor's combined test.
				if (Geopro.gerade[i].typ == 218)
					gObjektWahl.addItem("L." + i);
				if (Geopro.gerade[i].typ == 219)
					gObjektWahl.addItem("L." + i);
			}
			kObjektWahl.removeAllItems();
			kObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
				if (Geopro.gerade[i].typ == 229)
					kObjektWahl.addItem("L." + i);
			}
			eObjektWahl.removeAllItems();
			eObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
				if (Geopro.ebene[i].typ == 419)
					eObjektWahl.addItem("F." + i);
			}
			sObjektWahl.removeAllItems();
			sObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
				if (Geopro.ebene[i].typ == 429)
					sObjektWahl.addItem("F." + i);
			}
		} else if (o == neu) {
			switch (modus) {
			case 1:
				FFelder(true);
				break;
			case 2:
				fFelder(true);
				break;
			case 3:
				pFelder(true);
				break;
			case 4:
				gFelder(true);
				break;
			case 5:
				kFelder(true);
				break;
			case 6:
				eFelder(true);
				break;
			case 7:
				sFelder(true);
				break;
			default:
				break;
			}
		} else if (o == stoppen) {
			gestoppt = true;
		} else if (o == ok) {
			switch (modus) {
			case 1: // ########## Funktionen einsetzen ####################################
				// When Geopro.operationsLeiste.anfang is set, Bildtafel.alteKonstruktion runs
				// before any change; each kind below starts the same way.
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				Fs = Fn.getText();
				// An empty name is saved as '_'.
				if (Fs.length() == 0)
					Fs = "_";
				Fs1 = Ff1.getText();
				// An empty term is rejected. Otherwise Funktion parses it, and a korrekt value
				// above 0 marks it invalid.
				if (Fs1.length() == 0) {
					ok1 = false;
				} else {
					Funktion f = new Funktion(Fs1);
					f.psfix = f.umwandeln();
					if (f.korrekt > 0)
						ok1 = false;
				}
				Fs4 = Ff4.getText();
				Fs5 = Ff5.getText();
				// Empty bounds default to 0 and 10, and both must pass Skalar.istZahl.
				if (Fs4.length() == 0)
					Fs4 = "0";
				if (Fs5.length() == 0)
					Fs5 = "10";
				ok4 = Skalar.istZahl(Fs4);
				ok5 = Skalar.istZahl(Fs5);
				if (ok1 && ok2 && ok3 && ok4 && ok5) {
					item = FObjektWahl.getSelectedIndex();
					int rand = FRandfarbeWahl.getSelectedIndex();
					int flach = FFlachfarbeWahl.getSelectedIndex();
					// Packs both colours into one number: fill 3 and edge 5 give 305, unpacked
					// later by / 100 and % 100.
					int farbe = 100 * flach + rand;
					int dicke = FDickeWahl.getSelectedIndex();
					int strich = FStrichWahl.getSelectedIndex() + 1;
					int voll1 = FVollWahl.getSelectedIndex();
					// The inverse of the load conversion: box index 6 (75%) gives voll 2, and
					// index 0 gives 0.
					if (voll1 > 0) {
						voll = 8 - voll1;
					} else {
						voll = 0;
					}
					layer = Geopro.aktLayer;
					int fein = Geopro.aktFein;
					if (item == 0) {
						// A new graph goes into slot ortslinienZahl, the first index after the
						// existing ones, and its entry 'K.' + nr is appended to the selector.
						nr = Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;
						Geopro.ortslinie[nr] = new Ortslinie(900, Fs, Fs1, Fs4, Fs5, fein, farbe, dicke, strich, voll, layer, 0, 0);
						FObjektWahl.addItem("K." + nr);
						if (Geopro.neuObjekt) {
							FObjektWahl.setSelectedIndex(0);
							FFelder(true);
						} else {
							// Selecting the appended entry fires itemStateChanged, which loads the
							// saved graph back into the fields.
							int z = FObjektWahl.getItemCount() - 1; // letztes Objekt
							FObjektWahl.setSelectedIndex(z);
						}
					} else {
						name = FObjektWahl.getItemAt(item).toString().split("\\."); // K.i
						nr = Integer.parseInt(name[1]);
						Geopro.ortslinie[nr].name = Fs;
						Geopro.ortslinie[nr].fein = fein;
						Geopro.ortslinie[nr].farbe = farbe;
						Geopro.ortslinie[nr].dicke = dicke;
						Geopro.ortslinie[nr].strich = strich;
						Geopro.ortslinie[nr].voll = voll;
						Geopro.ortslinie[nr].fTerm = Fs1;
						Geopro.ortslinie[nr].von = Fs4;
						Geopro.ortslinie[nr].bis = Fs5;
						// Once all fields are updated, neueWerte is called on the changed graph.
						Geopro.ortslinie[nr].neueWerte();
						if (Geopro.neuObjekt) {
							FObjektWahl.setSelectedIndex(0);
							FFelder(true);
						}
					}
					auffrischen();
				} else if (ok1 == false) {
					Ff1.requestFocus();
				} else if (ok2 == false) {
					ff2.requestFocus();
				} else if (ok3 == false) {
					ff3.requestFocus();
				} else if (ok4 == false) {
					Ff4.requestFocus();
				} else if (ok5 == false) {
					Ff5.requestFocus();
				}
				break;
			case 2: // ########## Parameter-Funktionen einsetzen ####################################
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				fs = fn.getText();
				if (fs.length() == 0)
					fs = "_";
				fs1 = ff1.getText();
				fs2 = ff2.getText();
				// Unlike a function term, empty parametric terms are replaced: x(t) by 't', and
				// y(t) and z(t) by '0'. Each term then goes through Funktion and fails only if
				// korrekt is above 0.
				if (fs1.length() == 0)
					fs1 = "t";
				if (fs2.length() == 0)
					fs2 = "0";
				Funktion f = new Funktion(fs1);
				f.psfix = f.umwandeln();
				if (f.korrekt > 0)
					ok1 = false;
				f = new Funktion(fs2);
				f.psfix = f.umwandeln();
				if (f.korrekt > 0)
					ok2 = false;
				// The z term is read and checked only in three dimensions; in two, fs3 keeps its
				// remembered text.
				if (dim == 3) {
					fs3 = ff3.getText();
					if (fs3.length() == 0)
						fs3 = "0";
					f = new Funktion(fs3);
					f.psfix = f.umwandeln();
					if (f.korrekt > 0)
						ok3 = false;
				}
				fs4 = ff4.getText();
				fs5 = ff5.getText();
				if (fs4.length() == 0)
					fs4 = "0";
				if (fs5.length() == 0)
					fs5 = "10";
				ok4 = Skalar.istZahl(fs4);
				ok5 = Skalar.istZahl(fs5);
				if (ok1 && ok2 && ok3 && ok4 && ok5) {
					item = fObjektWahl.getSelectedIndex();
					// Parametric curves carry only an edge colour, so farbe is the edge index
					// without a fill part.
					int farbe = fRandfarbeWahl.getSelectedIndex();
					int dicke = fDickeWahl.getSelectedIndex();
					int strich = fStrichWahl.getSelectedIndex() + 1;
					layer = Geopro.aktLayer;
					int fein = Geopro.aktFein;
					if (item == 0) {
						nr = Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;
						// Type 902 with two terms in two dimensions, 903 with three in three.
						if (dim == 2) {
							Geopro.ortslinie[nr] = new Ortslinie(902, fs, fs1, fs2, fs4, fs5, fein, farbe, dicke, strich, layer, 0, 0);
						} else {
							Geopro.ortslinie[nr] = new Ortslinie(903, fs, fs1, fs2, fs3, fs4, fs5, fein, farbe, dicke, strich, layer, 0, 0);
						}
						fObjektWahl.addItem("K." + nr);
						if (Geopro.neuObjekt) {
							fObjektWahl.setSelectedIndex(0);
							fFelder(true);
						} else {
							int z = fObjektWahl.getItemCount() - 1; // letztes Objekt
							fObjektWahl.setSelectedIndex(z);
						}
					} else {
						// Editing keeps the stored type and writes all three terms, zTerm
						// included, then calls neueWerte.
						name = fObjektWahl.getItemAt(item).toString().split("\\."); // K.i
						nr = Integer.parseInt(name[1]);
						Geopro.ortslinie[nr].name = fs;
						Geopro.ortslinie[nr].farbe = farbe;
						Geopro.ortslinie[nr].dicke = dicke;
						Geopro.ortslinie[nr].strich = strich;
						Geopro.ortslinie[nr].xTerm = fs1;
						Geopro.ortslinie[nr].yTerm = fs2;
						Geopro.ortslinie[nr].zTerm = fs3;
						Geopro.ortslinie[nr].von = fs4;
						Geopro.ortslinie[nr].bis = fs5;
						Geopro.ortslinie[nr].fein = fein;
						Geopro.ortslinie[nr].neueWerte();
						if (Geopro.neuObjekt) {
							fObjektWahl.setSelectedIndex(0);
							fFelder(true);
						}
					}
					auffrischen();
				} else if (ok1 == false) {
					ff1.requestFocus();
				} else if (ok2 == false) {
					ff2.requestFocus();
				} else if (ok3 == false) {
					ff3.requestFocus();
				} else if (ok4 == false) {
					ff4.requestFocus();
				} else if (ok5 == false) {
					ff5.requestFocus();
				}
				break;
			case 3: // ########## Punkte einsetzen ####################################
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				ps = pn.getText();
				if (ps.length() == 0)
					ps = "_";
				// Each empty coordinate becomes '0' and must pass Skalar.istZahl. z is read only
				// in three dimensions, so ok3 stays true in two.
				ps1 = pf1.getText();
				if (ps1.length() == 0)
					ps1 = "0";
				ok1 = Skalar.istZahl(ps1);
				ps2 = pf2.getText();
				if (ps2.length() == 0)
					ps2 = "0";
				ok2 = Skalar.istZahl(ps2);
				if (dim == 3) {
					ps3 = pf3.getText();
					if (ps3.length() == 0)
						ps3 = "0";
					ok3 = Skalar.istZahl(ps3);
				}
				if (ok1 == true && ok2 == true && ok3 == true) {
					item = pObjektWahl.getSelectedIndex();
					int farbe = pRandfarbeWahl.getSelectedIndex();
					int stil = pStilWahl.getSelectedIndex();
					fest = basispunkt.isSelected();
					layer = Geopro.aktLayer;
					// Type 100 for a Festpunkt, 101 otherwise.
					int tp = 101;
					if (fest)
						tp = 100;
					if (item == 0) {
						nr = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
						// A Festpunkt keeps its coordinate texts, which the hint allows to contain
						// a to d. A free point gets the numbers from Skalar.zahl, with z = 0 in
						// two dimensions.
						if (fest) {
							Geopro.punkt[nr] = new Punkt(100, ps, ps1, ps2, ps3, farbe, stil, layer, 0, 0);
						} else {
							double x = Skalar.zahl(ps1);
							double y = Skalar.zahl(ps2);
							double z = 0;
							if (dim == 3)
								z = Skalar.zahl(ps3);
							Geopro.punkt[nr] = new Punkt(101, ps, x, y, z, farbe, stil, layer, 0, 0);
						}
						pObjektWahl.addItem("P." + nr);
						// The fields are cleared before the neuObjekt choice; without neuObjekt,
						// selecting the new entry loads the point back.
						pFelder(true);
						if (Geopro.neuObjekt) {
							pObjektWahl.setSelectedIndex(0);
							pFelder(true);
						} else {
							int z = pObjektWahl.getItemCount() - 1; // letzter Punkt
							pObjektWahl.setSelectedIndex(z);
						}
					} else {
						name = pObjektWahl.getItemAt(item).toString().split("\\."); // P.i
						nr = Integer.parseInt(name[1]);
						Geopro.punkt[nr].name = ps;
						// Editing can switch a point between the two types. The texts are stored
						// either way, and a free point also passes its numbers to neueWerte(x, y,
						// z). In two dimensions ps3 is the remembered text, since pf3 is not read.
						Geopro.punkt[nr].typ = tp;
						Geopro.punkt[nr].farbe = farbe;
						Geopro.punkt[nr].stil = stil % 10;
						if (tp == 100) {
							Geopro.punkt[nr].xs = ps1;
							Geopro.punkt[nr].ys = ps2;
							Geopro.punkt[nr].zs = ps3;
							Geopro.punkt[nr].neueWerte();
						} else {
							Geopro.punkt[nr].xs = ps1;
							Geopro.punkt[nr].ys = ps2;
							Geopro.punkt[nr].zs = ps3;
							double x = Skalar.zahl(ps1);
							double y = Skalar.zahl(ps2);
							double z = Skalar.zahl(ps3);
							Geopro.punkt[nr].neueWerte(x, y, z);
						}
						if (Geopro.neuObjekt) {
							pObjektWahl.setSelectedIndex(0);
							pFelder(true);
						}
					}
					auffrischen();
				} else if (ok1 == false) {
					pf1.requestFocus();
				} else if (ok2 == false) {
					pf2.requestFocus();
				} else if (ok3 == false) {
					pf3.requestFocus();
				}
				break;
			case 4: // ########## Geraden einsetzen ####################################
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				gs = gn.getText();
				if (gs.length() == 0)
					gs = "_";
				// Each of the six possible fields defaults to '0' when empty and must pass
				// Skalar.istZahl. gf4 to gf6 are read only in three dimensions, so ok4 to ok6 stay
				// true in two.
				gs1 = gf1.getText();
				if (gs1.length() == 0) {
					gs1 = "0";
				}
				ok1 = Skalar.istZahl(gs1);
				gs2 = gf2.getText();
				if (gs2.length() == 0) {
					gs2 = "0";
				}
				ok2 = Skalar.istZahl(gs2);
				gs3 = gf3.getText();
				if (gs3.length() == 0) {
					gs3 = "0";
				}
				ok3 = Skalar.istZahl(gs3);
				if (dim == 3) {
					gs3 = gf3.getText();
					if (gs3.length() == 0) {
						gs3 = "0";
					}
					ok3 = Skalar.istZahl(gs3);
					gs4 = gf4.getText();
					if (gs4.length() == 0) {
						gs4 = "0";
					}
					ok4 = Skalar.istZahl(gs4);
					gs5 = gf5.getText();
					if (gs5.length() == 0) {
						gs5 = "0";
					}
					ok5 = Skalar.istZahl(gs5);
					gs6 = gf6.getText();
					if (gs6.length() == 0) {
						gs6 = "0";
					}
					ok6 = Skalar.istZahl(gs6);
				}
				if (ok1 && ok2 && ok3 && ok4 && ok5 && ok6) {
					item = gObjektWahl.getSelectedIndex();
					int farbe = gRandfarbeWahl.getSelectedIndex();
					int dicke = gDickeWahl.getSelectedIndex();
					int strich = gStrichWahl.getSelectedIndex() + 1;
					layer = Geopro.aktLayer;
					if (item == 0) { // neue Gerade
						nr = Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
						if (dim == 2) {
							// A new line goes into slot geradenZahl. In three dimensions the
							// constructor receives the start coordinates gs1, gs3, gs5 first and
							// then the directions gs2, gs4, gs6, undoing the alternating field
							// order.
							Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(218, gs, gs1, gs2, gs3,
									farbe, dicke, strich, 0, layer, 0, 0);
						} else {
							Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(219, gs, gs1, gs3, gs5, gs2,
									gs4, gs6, farbe, dicke, strich, 0, layer, 0, 0);
						}
						gObjektWahl.addItem("L." + nr);
						if (Geopro.neuObjekt) {
							gObjektWahl.setSelectedIndex(0);
							gFelder(true);
						} else {
							int z = gObjektWahl.getItemCount() - 1; // letzte Gerade
							gObjektWahl.setSelectedIndex(z);
						}
					} else {
						name = gObjektWahl.getItemAt(item).toString().split("\\."); // L.i
						nr = Integer.parseInt(name[1]);
						Geopro.gerade[nr].name = gs;
						Geopro.gerade[nr].farbe = farbe;
						Geopro.gerade[nr].dicke = dicke;
						Geopro.gerade[nr].strich = strich;
						// Editing resets the type to the current dimension's line type and stores
						// the parts under the same names geradeSetzen reads.
						if (dim == 2) {
							Geopro.gerade[nr].typ = 218;
							Geopro.gerade[nr].as = gs1;
							Geopro.gerade[nr].bs = gs2;
							Geopro.gerade[nr].cs = gs3;
						} else {
							Geopro.gerade[nr].typ = 219;
							Geopro.gerade[nr].as = gs1;
							Geopro.gerade[nr].us = gs2;
							Geopro.gerade[nr].bs = gs3;
							Geopro.gerade[nr].vs = gs4;
							Geopro.gerade[nr].cs = gs5;
							Geopro.gerade[nr].ws = gs6;
						}
						Geopro.gerade[nr].neueWerte();
						if (Geopro.neuObjekt) {
							gObjektWahl.setSelectedIndex(0);
							gFelder(true);
						}
					}
					auffrischen();
				} else if (ok1 == false) {
					gf1.requestFocus();
				} else if (ok2 == false) {
					gf2.requestFocus();
				} else if (ok3 == false) {
					gf3.requestFocus();

				} else if (ok4 == false) {
					gf4.requestFocus();
				} else if (ok5 == false) {
					gf5.requestFocus();
				} else if (ok6 == false) {
					gf6.requestFocus();
				}
				break;
			case 5: // ################ Kreis einsetzen ###################################
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				ks = kn.getText();
				if (ks.length() == 0)
					ks = "_";
				ks1 = kf1.getText();
				if (ks1.length() == 0)
					ks1 = "0";
				ok1 = Skalar.istZahl(ks1);
				ks2 = kf2.getText();
				if (ks2.length() == 0)
					ks2 = "0";
				ok2 = Skalar.istZahl(ks2);
				ks3 = kf3.getText();
				if (ks3.length() == 0)
					ks3 = "0";
				ok3 = Skalar.istZahl(ks3);
				// Completing squares turns x^2+y^2+ax+by+c=0 into (x+a/2)^2+(y+b/2)^2 =
				// (a^2+b^2-4c)/4, so d > 0 means a real circle. For example, a = b = 0 and c = -4
				// give d = 16 and radius 2, while c = 1 gives d = -4 and is rejected.
				double a = Skalar.zahl(ks1);
				double b = Skalar.zahl(ks2);
				double c = Skalar.zahl(ks3);
				double d = a * a + b * b - 4 * c;
				if (ok1 && ok2 && ok3) {
					// Accepted coefficients turn the hint blue and rejected ones (d <= 0) red;
					// number errors only move the focus.
					if (d > 0) {
						kAktiv(true);
						item = kObjektWahl.getSelectedIndex();
						int rand = kRandfarbeWahl.getSelectedIndex();
						int flach = kFlachfarbeWahl.getSelectedIndex();
						int farbe = 100 * flach + rand;
						int dicke = kDickeWahl.getSelectedIndex();
						int strich = kStrichWahl.getSelectedIndex() + 1;
						int voll1 = kVollWahl.getSelectedIndex();
						if (voll1 > 0) {
							voll = 8 - voll1;
						} else {
							voll = 0;
						}
						layer = Geopro.aktLayer;
						if (item == 0) { // neuer Kreis
							nr = Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
							// Circles are stored in Geopro.gerade at slot geradenZahl, the same
							// next slot new lines use.
							Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(229, ks, ks1, ks2, ks3, farbe,
									dicke, strich, voll, layer, 0, 0);
							kObjektWahl.addItem("L." + nr);
							if (Geopro.neuObjekt) {
								kObjektWahl.setSelectedIndex(0);
								kFelder(true);
							} else {
								int z = kObjektWahl.getItemCount() - 1; // letzter Kreis
								kObjektWahl.setSelectedIndex(z);
							}
						} else { // alte Gerade
							name = kObjektWahl.getItemAt(item).toString().split("\\."); // L.i
							nr = Integer.parseInt(name[1]);
							Geopro.gerade[nr].name = ks;
							Geopro.gerade[nr].farbe = farbe;
							Geopro.gerade[nr].dicke = dicke;
							Geopro.gerade[nr].strich = strich;
							Geopro.gerade[nr].voll = voll;
							Geopro.gerade[nr].typ = 229;
							Geopro.gerade[nr].as = ks1;
							Geopro.gerade[nr].bs = ks2;
							Geopro.gerade[nr].cs = ks3;
							if (Geopro.neuObjekt) {
								kObjektWahl.setSelectedIndex(0);
								kFelder(true);
							}
						}
						auffrischen();
					} else {
						kAktiv(false);
					}
				} else if (ok1 == false) {
					kf1.requestFocus();
				} else if (ok2 == false) {
					kf2.requestFocus();
				} else if (ok3 == false) {
					kf3.requestFocus();
				}
				break;
			case 6: // ################ Ebene einsetzen ###################################
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				es = en.getText();
				if (es.length() == 0)
					es = "_";
				es1 = ef1.getText();
				if (es1.length() == 0)
					es1 = "0";
				ok1 = Skalar.istZahl(es1);
				es2 = ef2.getText();
				if (es2.length() == 0)
					es2 = "0";
				ok2 = Skalar.istZahl(es2);
				es3 = ef3.getText();
				if (es3.length() == 0)
					es3 = "0";
				ok3 = Skalar.istZahl(es3);
				es4 = ef4.getText();
				if (es4.length() == 0)
					es4 = "0";
				ok4 = Skalar.istZahl(es4);
				a = Skalar.zahl(es1);
				b = Skalar.zahl(es2);
				c = Skalar.zahl(es3);
				Skalar.zahl(es4);
				// The plane needs a normal vector, and D is 0 only when a, b and c are all 0. For
				// example, a = b = 0 and c = 2 give D = 2, which passes; d is not part of this
				// check.
				double D = Math.abs(a) + Math.abs(b) + Math.abs(c);
				if (ok1 && ok2 && ok3 && ok4) {
					if (D > 0) {
						eAktiv(true);
						item = eObjektWahl.getSelectedIndex();
						int rand = eRandfarbeWahl.getSelectedIndex();
						int flach = eFlachfarbeWahl.getSelectedIndex();
						int farbe = 100 * flach + rand;
						int dicke = eDickeWahl.getSelectedIndex();
						int strich = eStrichWahl.getSelectedIndex() + 1;
						int voll1 = eVollWahl.getSelectedIndex();
						if (voll1 > 0) {
							voll = 8 - voll1;
						} else {
							voll = 0;
						}
						layer = Geopro.aktLayer;
						if (item == 0) { // neue Ebene
							// Planes go into Geopro.ebene at slot ebenenZahl.
							nr = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;
							Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(419, es, es1, es2, es3, es4,
									farbe, dicke, strich, voll, layer, 0, 0);
							eObjektWahl.addItem("F." + nr);
							if (Geopro.neuObjekt) {
								eObjektWahl.setSelectedIndex(0);
								eFelder(true);
							} else {
								int z = eObjektWahl.getItemCount() - 1; // letzte Ebene
								eObjektWahl.setSelectedIndex(z);
							}
						} else { // alte Ebene
							name = eObjektWahl.getItemAt(item).toString().split("\\."); // F.i
							nr = Integer.parseInt(name[1]);
							Geopro.ebene[nr].name = es;
							Geopro.ebene[nr].farbe = farbe;
							Geopro.ebene[nr].dicke = dicke;
							Geopro.ebene[nr].strich = strich;
							Geopro.ebene[nr].voll = voll;
							Geopro.ebene[nr].typ = 419;
							Geopro.ebene[nr].as = es1;
							Geopro.ebene[nr].bs = es2;
							Geopro.ebene[nr].cs = es3;
							Geopro.ebene[nr].ds = es4;
							Geopro.ebene[nr].neueWerte();
							if (Geopro.neuObjekt) {
								eObjektWahl.setSelectedIndex(0);
								eFelder(true);
							}
						}
						auffrischen();
					} else {
						eAktiv(false);
					}
				} else if (ok1 == false) {
					ef1.requestFocus();
				} else if (ok2 == false) {
					ef2.requestFocus();
				} else if (ok3 == false) {
					ef3.requestFocus();
				} else if (ok4 == false) {
					ef4.requestFocus();
				}
				break;
			case 7: // ########## Kugel einsetzen ####################################
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				ss = sn.getText();
				if (ss.length() == 0)
					ss = "_";
				ss1 = sf1.getText();
				if (ss1.length() == 0)
					ss1 = "0";
				ok1 = Skalar.istZahl(ss1);
				ss2 = sf2.getText();
				if (ss2.length() == 0)
					ss2 = "0";
				ok2 = Skalar.istZahl(ss2);
				ss3 = sf3.getText();
				if (ss3.length() == 0)
					ss3 = "0";
				ok3 = Skalar.istZahl(ss3);
				ss4 = sf4.getText();
				if (ss4.length() == 0)
					ss4 = "0";
				ok4 = Skalar.istZahl(ss4);
				a = Skalar.zahl(ss1);
				b = Skalar.zahl(ss2);
				c = Skalar.zahl(ss3);
				double d3 = Skalar.zahl(ss4);
				// The same completion of squares in space makes the squared radius D / 4. So a = b
				// = c = 0 and d = -9 give D = 36 and radius 3, while d = 1 gives D = -4 and is
				// rejected.
				D = a * a + b * b + c * c - 4 * d3;
				if (ok1 && ok2 && ok3 && ok4) {
					if (D > 0) {
						sAktiv(true);
						item = sObjektWahl.getSelectedIndex();
						int rand = sRandfarbeWahl.getSelectedIndex();
						int flach = sFlachfarbeWahl.getSelectedIndex();
						int farbe = 100 * flach + rand;
						int dicke = sDickeWahl.getSelectedIndex();
						int strich = sStrichWahl.getSelectedIndex() + 1;
						int voll1 = sVollWahl.getSelectedIndex();
						if (voll1 > 0) {
							voll = 8 - voll1;
						} else {
							voll = 0;
						}
						layer = Geopro.aktLayer;
						if (item == 0) { // neue Kugel
							nr = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;
							// Spheres share Geopro.ebene with planes, at the same next slot
							// ebenenZahl.
							Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(429, ss, ss1, ss2, ss3, ss4,
									farbe, dicke, strich, voll, layer, 0, 0);
							sObjektWahl.addItem("F." + nr);
							if (Geopro.neuObjekt) {
								sObjektWahl.setSelectedIndex(0);
								sFelder(true);
							} else {
								int z = sObjektWahl.getItemCount() - 1; // letzte Kugel
								sObjektWahl.setSelectedIndex(z);
							}
						} else { // alte Kugel
							name = sObjektWahl.getItemAt(item).toString().split("\\."); // F.i
							nr = Integer.parseInt(name[1]);
							Geopro.ebene[nr].name = ss;
							Geopro.ebene[nr].farbe = farbe;
							Geopro.ebene[nr].dicke = dicke;
							Geopro.ebene[nr].strich = strich;
							Geopro.ebene[nr].voll = voll;
							// Editing sets type 429 and the four coefficients, then calls
							// neueWerte.
							Geopro.ebene[nr].typ = 429;
							Geopro.ebene[nr].as = ss1;
							Geopro.ebene[nr].bs = ss2;
							Geopro.ebene[nr].cs = ss3;
							Geopro.ebene[nr].ds = ss4;
							Geopro.ebene[nr].neueWerte();
							if (Geopro.neuObjekt) {
								sObjektWahl.setSelectedIndex(0);
								sFelder(true);
							}
						}
						auffrischen();
					} else {
						sAktiv(false);
					}
				} else if (ok1 == false) {
					sf1.requestFocus();
				} else if (ok2 == false) {
					sf2.requestFocus();
				} else if (ok3 == false) {
					sf3.requestFocus();
				} else if (ok4 == false) {
					sf4.requestFocus();
				}
				break;
			// On the parameter tab (modus 0), Ausführen does nothing.
			default:
				break;
			}
		}
	}

}

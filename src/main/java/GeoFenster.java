/*
 * Builds the main window's menu bar and carries out every menu command for the geometry program.
 * The constructor creates the frame, builds each menu and item through itemAnlegen and
 * checkitemAnlegen, which add the shortcut and register this frame as listener, and then calls
 * menueAnpassen to set all texts and neuCheck to copy the current Geopro settings into the check
 * boxes. All items are static fields, so the static helpers menueAnpassen, neuCheck, neueParameter
 * and neu can reach them, but only after a constructor has created them. actionPerformed compares
 * the event source with each field in one if-else chain and changes Geopro, Konstruktion or
 * Objektleiste state. Every branch then ends in the same refresh of the current construction and a
 * redraw. Switching constructions and showing examples share one reset sequence that ends in
 * neueParameter.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Definition der Menüs
 */
class GeoFenster extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	// Balken
	JMenuBar balken;

	// Menüspezifikation
	static JMenu

	// Hauptmenüs
	palette, layer, kommentar, zoomen, projektion, axonometrie, kavalier, zentral, arten,

	// 1. Ebene
	datei, neu, bild, screen, epsen, texten, bearb, optionen, zahlen, protokoll, messe, anima,
			orte, format, fenster, schriftarten, schrift, layout, jfarbe, info, konstruktion, beispiele;

	// 2. Ebene
	static JMenuItem neu2, neu3, neu23, lade, oeffne, hole, letzte, schliess, pngen, sichern, sichernAls, setSichern,
			bildschirm, graphikbereich, htm, epsen1, epsen1Als, epsen2, epsen2Als, texAls, txtAls,
			bereich, drucker, drucken, beenden, sofort, wider, vorw, ruck, inter, farben, zug,
			bildoeffnen, bildsetzen, bildloeschen, kopie, analyt, fertig, schnell, langsam, umkehr,
			namen, proto, script, latex, epser, tricker, mitKommentar, untenKommentar,
			vorwaertsLayer, rueckwaertsLayer, alleLayer, keinLayer, layer0, layer1, layer2, layer3,
			layer4, syncLayer, nullLayer, naechste, vorherige;

	/**
	 * Index 0 holds the "current construction" entry created in the constructor, so the array has
	 * maximum + 1 slots to also cover construction numbers 1 to maximum; the else branch of
	 * actionPerformed maps a clicked entry back to its index.
	 */
	static JMenuItem[] konst = new JMenuItem[Konstruktion.maximum + 1];
	/**
	 * Example items use indices 1 to anzahl, matching the example numbers passed to
	 * beispielZeigen, so slot 0 is left empty and the array needs anzahl + 1 slots.
	 */
	static JMenuItem[] beisp = new JMenuItem[Beispiele.anzahl + 1];

	// Checkboxen
	static JCheckBoxMenuItem aktuell, normal, origami, minimal, leer, autoeps, autotex,
			bildstelle, cmyk, rgb, schwarz, joker, art1, art2, art, gross0, gross1, gross2, gross3,
			gross4, gross5, zeilen, opsSymbole, attSymbole, wenig, mittel, viele, sehrviele,
			unendlich, klassisch, modern, sinnvoll, metal, cool, demo, mitAblage, schwebend,
			hgruen, dgruen, hblau, dblau, gelb, oran, braun, magen, rot, schw, weiss, grau, wahl;

	// Auswahl von Dialogfenstern (auch zwecks Tastenbedienung)
	static JMenuItem blei, gitterachsen, projektionen, magnet, koordinaten, zoomer, punktOpt,
			groesser, standardgross, kleiner, uebersicht, autor, ueber, info1, feed, down,
			geometrie;

	/**
	 * Checkbox-Besetzung
	 */
	static void neuCheck() {

		// The joker colour is read here and written back unchanged after the colour items have
		// been set.
		int aus = Geopro.ausFarbe;

		// Converting to 3D is offered only while the open construction is two-dimensional.
		neu23.setEnabled(Geopro.dimension == 2);
		autoeps.setSelected(Geopro.autoEps);
		autotex.setSelected(Geopro.autoTex);
		bildstelle.setSelected(Geopro.bildHinten);
		// aktPalette codes map onto the palette items as 0 aktuell, 1 normal, 2 origami, 3
		// minimal, 4 leer; actionPerformed sets the same codes, so a click and a later neuCheck
		// agree.
		aktuell.setSelected(Geopro.aktPalette == 0);
		normal.setSelected(Geopro.aktPalette == 1);
		origami.setSelected(Geopro.aktPalette == 2);
		minimal.setSelected(Geopro.aktPalette == 3);
		leer.setSelected(Geopro.aktPalette == 4);
		demo.setSelected(Geopro.demo);
		untenKommentar.setSelected(Kommentar.kommentarUnten);
		schwarz.setSelected(Geopro.schwarzweiss);
		// The sign of ausFarbe drives the joker ("ausgeblendet") item and its absolute value picks
		// the colour. For example -5 leaves joker unchecked and checks gelb, while 5 checks both.
		joker.setSelected(Geopro.ausFarbe > 0);
		hgruen.setSelected(Math.abs(Geopro.ausFarbe) == 1);
		dgruen.setSelected(Math.abs(Geopro.ausFarbe) == 2);
		hblau.setSelected(Math.abs(Geopro.ausFarbe) == 3);
		dblau.setSelected(Math.abs(Geopro.ausFarbe) == 4);
		gelb.setSelected(Math.abs(Geopro.ausFarbe) == 5);
		oran.setSelected(Math.abs(Geopro.ausFarbe) == 6);
		braun.setSelected(Math.abs(Geopro.ausFarbe) == 7);
		magen.setSelected(Math.abs(Geopro.ausFarbe) == 8);
		rot.setSelected(Math.abs(Geopro.ausFarbe) == 9);
		schw.setSelected(Math.abs(Geopro.ausFarbe) == 10);
		weiss.setSelected(Math.abs(Geopro.ausFarbe) == 11);
		grau.setSelected(Math.abs(Geopro.ausFarbe) == 12);
		wahl.setSelected(Math.abs(Geopro.ausFarbe) == 13);
		Geopro.ausFarbe = aus;
		// reihenfolge 1 or 2 chooses between the two ordering items, which form a ButtonGroup; the
		// layer ordering item (art) is a separate flag outside that group.
		art1.setSelected(Geopro.reihenfolge == 1);
		art2.setSelected(Geopro.reihenfolge == 2);
		art.setSelected(Geopro.layerfolge);
		zeilen.setSelected(Geopro.mitZeilennummern);
		opsSymbole.setSelected(Geopro.mitOpsSymbolen);
		attSymbole.setSelected(Geopro.mitAttSymbolen);
		mitAblage.setSelected(Geopro.mitAblage);
		sinnvoll.setSelected(Geopro.sinnvoll);

		// Layout codes are 0 modern, 1 klassisch, 2 metal, 3 cool, the same values the layout
		// branches of actionPerformed store.
		modern.setSelected(Objektleiste.layout == 0);
		metal.setSelected(Objektleiste.layout == 2);
		klassisch.setSelected(Objektleiste.layout == 1);
		cool.setSelected(Objektleiste.layout == 3);
		unendlich.setSelected(Geopro.unendlich);
		// Only the choice colour item gets a new icon here; the other colour items keep the icons
		// built in the constructor.
		wahl.setIcon(new JokerIkon(13)); // Erneuerung der Joker-Farbe

		// Exactly one of the two grid dialogs is enabled, depending on the dimension;
		// actionPerformed checks the dimension again before opening either one.
		if (Geopro.dimension == 2) {
			gitterachsen.setEnabled(true);
			projektionen.setEnabled(false);
		} else {
			gitterachsen.setEnabled(false);
			projektionen.setEnabled(true);
		}
	}

	/**
	 * Neubearbeitung der aktuellen Konstruktion
	 */
	void neuerBericht() {
		// Rewrites the protocol of the current construction so display options such as line
		// numbers or symbols take effect. The protocol list is adjusted only while a report is
		// shown. The protocol check boxes and the black-and-white toggle call this.
		Geopro.konstruktion[Konstruktion.nummer].schreiben();
		if (Geopro.mitBericht)
			Geopro.protokoll.listeAnpassen();
	}

	/**
	 * Menüeintrag anlegen
	 * 
	 * @param m    Menü der Zuordnung
	 * @param i    Menüeintrag
	 * @param s    Tastaturkürzel
	 * @param u    bei zusätlichem Anklicken der Weitstellentaste
	 * @param e    Wirksamkeit des Menüeintrags
	 */
	void itemAnlegen(JMenu m, JMenuItem i, int s, boolean u, boolean e) {
		// s = -1 means no shortcut, and then u is ignored. Otherwise the platform menu modifier
		// (Ctrl, or Command on macOS) is used, plus Shift when u is set. VK_N gives Ctrl+N, and
		// with u = true Ctrl+Shift+N. The masks are distinct bits, so adding them is the same as
		// or-ing them. Submenus are passed in as JMenu, whose setAccelerator throws an Error, so
		// every submenu call here uses -1.
		if (s > -1)
			if (u)
				i.setAccelerator(KeyStroke.getKeyStroke(s, Toolkit.getDefaultToolkit()
						.getMenuShortcutKeyMaskEx() + InputEvent.SHIFT_DOWN_MASK));
			else
				i.setAccelerator(KeyStroke.getKeyStroke(s,
						Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		// Every entry, submenus included, gets this frame as its listener, so all commands arrive
		// in actionPerformed and are told apart by their source object.
		i.setEnabled(e);
		i.addActionListener(this);
		m.add(i);
	}

	/**
	 * Checkbuttoneintrag
	 */
	void checkitemAnlegen(JMenu m, JCheckBoxMenuItem i, int s, boolean u, boolean e) {
		// Same shortcut rules as itemAnlegen, for check box entries whose selection is set later
		// by neuCheck.
		if (s > -1)
			if (u)
				i.setAccelerator(KeyStroke.getKeyStroke(s, Toolkit.getDefaultToolkit()
						.getMenuShortcutKeyMaskEx() + InputEvent.SHIFT_DOWN_MASK));
			else
				i.setAccelerator(KeyStroke.getKeyStroke(s,
						Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		i.setEnabled(e);
		i.addActionListener(this);
		m.add(i);
	}

	/**
	 * Checkbutton anlegen mit Initialisierung
	 */
	void checkitemAnlegen(JMenu m, JCheckBoxMenuItem i, int s, boolean u, boolean e, boolean w) {
		// Overload that also sets the initial selection w. The constructor uses it only for the
		// floating-dialogs item, whose state neuCheck does not touch.
		if (s > -1)
			if (u)
				i.setAccelerator(KeyStroke.getKeyStroke(s, Toolkit.getDefaultToolkit()
						.getMenuShortcutKeyMaskEx() + InputEvent.SHIFT_DOWN_MASK));
			else
				i.setAccelerator(KeyStroke.getKeyStroke(s,
						Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		i.setEnabled(e);
		i.setSelected(w);
		i.addActionListener(this);
		m.add(i);
	}

	/**
	 * Menüeinträge anpassen
	 */
	static void menueAnpassen() {

		// 1. Ebene
		datei.setText("Datei");
		// Runs only after the constructor has assigned every static item, otherwise these calls
		// would hit null fields. The items are created with empty text and get their labels only
		// here.
		bearb.setText("Bearbeiten");
		konstruktion.setText("Konstruktionen");
		beispiele.setText("Beispiele");

		// 2. Ebene
		neu.setText("Neu");
		// The three entries of the "Neu" submenu: a new 2D construction, a new 3D construction and
		// the 2D-to-3D conversion, whose enabled state neuCheck sets.
		neu2.setText("2D-Konstruktion...");
		neu3.setText("3D-Konstruktion...");
		neu23.setText("2D nach 3D konvertieren");

		lade.setText("Laden...");
		oeffne.setText("Öffnen...");
		hole.setText("CAS importieren...");
		letzte.setText("Gesicherte Version");
		schliess.setText("Schliessen");

		sichern.setText("Sichern");
		sichernAls.setText("Sichern als...");
		setSichern.setText("Archiv (.gar) sichern als...");

		// The screen, epsen and texten submenus each get a heading here, while their items get the
		// labels for the individual export targets.
		screen.setText("Hardcopy (.png) sichern als");
		bildschirm.setText("GeoPro-Fenster...");
		graphikbereich.setText("GeoPro-Graphik...");

		epsen.setText("EPS-Export");
		autoeps.setText("Datei automatisch öffnen");
		epsen1.setText("schwarz");
		epsen1Als.setText("schwarz als...");
		epsen2.setText("farbig");
		epsen2Als.setText("farbig als...");
		pngen.setText("PNG-Export...");

		texten.setText("Analytik-Export...");
		autotex.setText("Datei automatisch öffnen");
		txtAls.setText("als Text-Datei (.txt)...");
		texAls.setText("als LaTeX-Datei (.tex)...");
		bereich.setText("Druckbereich setzen...");
		drucker.setText("Papierformat...");
		drucken.setText("Drucken...");
		beenden.setText("GeoPro beenden...");
		sofort.setText("Ohne Sichern beenden");

		wider.setText("Widerrufen");
		vorw.setText("Schritt vorwärts");
		ruck.setText("Schritt rückwärts");

		// Labels of the layer submenu; the matching branches in actionPerformed set the five
		// entries of Geopro.aktivLayer.
		layer.setText("Layer setzen");
		vorwaertsLayer.setText("Layer vorwärts");
		rueckwaertsLayer.setText("Layer rückwärts");
		keinLayer.setText("kein Layer aktiv");
		alleLayer.setText("alle Layer aktiv");
		layer0.setText("nur Layer 0 aktiv");
		layer1.setText("nur Layer 1 aktiv");
		layer2.setText("nur Layer 2 aktiv");
		layer3.setText("nur Layer 3 aktiv");
		layer4.setText("nur Layer 4 aktiv");
		syncLayer.setText("Layer mit Objektlayern synchronisieren");
		nullLayer.setText("Layer 0 für alle Objekte");

		inter.setText("Neu interpretieren");
		farben.setText("Wahlfarbe definieren...");

		bild.setText("PNG- oder JPG-Bild");
		bildoeffnen.setText("laden...");
		bildsetzen.setText("zurücksetzen");
		bildloeschen.setText("entfernen");
		bildstelle.setText("im Hintergrund");
		kopie.setText("Graphik als PNG-Bild kopieren");

		analyt.setText("Gleichungen");

		optionen.setText("Optionen");
		demo.setText("Demo-Modus");
		zug.setText("Zugmodus setzen");
		kommentar.setText("Kommentar");
		mitKommentar.setText("Kommentareingabe ein/aus");
		untenKommentar.setText("Kommentarbereich unten/oben");

		zoomen.setText("Zoomen");
		groesser.setText("Grösser");
		standardgross.setText("Standardgrösse");
		kleiner.setText("Kleiner");
		schwarz.setText("Graphik schwarz/weiss");

		arten.setText("Graphik geordnet nach");
		art1.setText("Objektart");
		art2.setText("Schrittfolge");
		art.setText("Layerstufe");

		protokoll.setText("Protokoll");
		mitAblage.setText("mit Dateiablage");

		layout.setText("Layout");
		sinnvoll.setText("nur mögliche Operationen aktiv");
		cool.setText("frisch");
		modern.setText("modern");
		klassisch.setText("klassisch");
		metal.setText("metall");

		// The joker item and the thirteen colour items; their order matches the ausFarbe values 1
		// to 13 that neuCheck and actionPerformed use.
		joker.setText("ausgeblendet");
		hgruen.setText("hellgrün");
		dgruen.setText("dunkelgrün");
		hblau.setText("hellblau");
		dblau.setText("dunkelblau");
		gelb.setText("gelb");
		oran.setText("orange");
		braun.setText("braun");
		magen.setText("magenta");
		rot.setText("rot");
		schw.setText("schwarz");
		weiss.setText("weiss");
		grau.setText("grau");
		wahl.setText("wahl");
		jfarbe.setText("Joker-Farbe");
		schwebend.setText("Dialoge schwebend");
		blei.setText("Bleistift-Verhalten...");
		gitterachsen.setText("2D-Gitter und -Achsen...");
		projektionen.setText("3D-Gitter, -Achsen, -Projektionen...");
		magnet.setText("Hilfslinien...");
		namen.setText("Objektbeschriftung...");
		koordinaten.setText("Koordinaten/Gleichungen...");
		zoomer.setText("Zoom-Optionen...");
		punktOpt.setText("Punkt-Optionen...");

		zeilen.setText("mit Zeilennummern");
		opsSymbole.setText("mit Operations-Symbolen");
		attSymbole.setText("mit Attribut-Symbolen");

		anima.setText("Animationen");
		fertig.setText("abbrechen");
		langsam.setText("langsamer");
		schnell.setText("schneller");
		umkehr.setText("umkehren");
		unendlich.setText("unendlich");

		palette.setText("Paletten");
		aktuell.setText("Aktuell");
		normal.setText("Standard");
		origami.setText("Origami");
		minimal.setText("Reduziert");
		leer.setText("Minimal");

		fenster.setText("Skripts");
		script.setText("GeoPro-Skript");
		proto.setText("Protokoll");
		latex.setText("LaTeX");
		epser.setText("EPS");
		tricker.setText("PSTricks");

		naechste.setText("Nächste Konstruktion");
		vorherige.setText("Vorherige Konstruktion");
		// Only entry 0 gets a fixed label here; the loop below labels the examples 1 to anzahl
		// with their number.
		konst[0].setText("Aktuelle Konstruktion");
		uebersicht.setText("Übersicht...");

		for (int i = 1; i <= Beispiele.anzahl; i++)
			beisp[i].setText("Beispiel " + i);

		info.setText("Info");
		ueber.setText("Tipps und Tricks");
		feed.setText("Feedback");
		info1.setText("Anleitung");
		// The download entry is enabled only when Netz.neueVersion() reports a newer version, and
		// its label names Netz.version() in either case.
		if (Netz.neueVersion()) {
			down.setText("Lade Version " + Netz.version());
			down.setEnabled(true);
		} else {
			down.setText("Version " + Netz.version() + " ist aktuell");
			down.setEnabled(false);
		}
		autor.setText("Autor");
		geometrie.setText("Geometrie 1 & 2");

		// Selection states are synced last, after all texts, so the check boxes match the current
		// Geopro settings when the bar first appears.
		neuCheck();
	}

	/**
	 * Menüleiste aufbauen
	 */
	GeoFenster(String titel) {
		// The frame starts at (3, 3) with size 1220 x 800.
		super(titel);
		this.setLocation(3, 3);
		this.setSize(1220, 800);
		// The close button does nothing by itself; FensterLauscher.windowClosing handles it and
		// calls Ablage.beenden for the main window.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new FensterLauscher());

		new Ablage();

		// Balken & Leiste 1. Ebene
		balken = new JMenuBar();
		// Menus and items are created without text and labelled in menueAnpassen at the end of the
		// constructor.
		datei = new JMenu();

		// Datei-Menü
		neu = new JMenu("");
		itemAnlegen(datei, neu, -1, false, true);
		neu2 = new JMenuItem();
		// Paired commands share one key, told apart by Shift: N for a new 2D construction, Shift+N
		// for 3D.
		itemAnlegen(neu, neu2, KeyEvent.VK_N, false, true);
		neu3 = new JMenuItem();
		itemAnlegen(neu, neu3, KeyEvent.VK_N, true, true);
		neu.addSeparator();
		neu23 = new JMenuItem();
		itemAnlegen(neu, neu23, -1, false, true);

		lade = new JMenuItem();
		itemAnlegen(datei, lade, -1, false, true);
		oeffne = new JMenuItem();
		itemAnlegen(datei, oeffne, KeyEvent.VK_O, false, true);
		hole = new JMenuItem();
		itemAnlegen(datei, hole, -1, false, true);
		letzte = new JMenuItem();
		// Reverting to the saved version uses Shift+O, next to plain O for opening.
		itemAnlegen(datei, letzte, KeyEvent.VK_O, true, true);
		datei.addSeparator();
		schliess = new JMenuItem();
		itemAnlegen(datei, schliess, KeyEvent.VK_W, false, true);
		datei.addSeparator();
		sichern = new JMenuItem();
		itemAnlegen(datei, sichern, KeyEvent.VK_S, false, true);
		sichernAls = new JMenuItem();
		itemAnlegen(datei, sichernAls, KeyEvent.VK_S, true, true);
		setSichern = new JMenuItem();
		itemAnlegen(datei, setSichern, -1, false, true);

		datei.addSeparator();
		screen = new JMenu();
		itemAnlegen(datei, screen, -1, false, true);
		bildschirm = new JMenuItem();
		itemAnlegen(screen, bildschirm, -1, false, true);
		graphikbereich = new JMenuItem();
		itemAnlegen(screen, graphikbereich, -1, false, true);

		datei.addSeparator();
		epsen = new JMenu();
		itemAnlegen(datei, epsen, -1, false, true);
		// The automatic-open flag sits first in the EPS submenu, above a separator, followed by
		// the black and colour exports with and without a file dialog.
		autoeps = new JCheckBoxMenuItem("");
		checkitemAnlegen(epsen, autoeps, -1, false, true);
		epsen.addSeparator();
		epsen1 = new JMenuItem();
		itemAnlegen(epsen, epsen1, KeyEvent.VK_E, false, true);
		epsen1Als = new JMenuItem();
		itemAnlegen(epsen, epsen1Als, KeyEvent.VK_E, true, true);
		epsen2 = new JMenuItem();
		itemAnlegen(epsen, epsen2, KeyEvent.VK_F, false, true);
		epsen2Als = new JMenuItem();
		itemAnlegen(epsen, epsen2Als, KeyEvent.VK_F, true, true);
		pngen = new JMenuItem();
		itemAnlegen(datei, pngen, -1, false, true);

		texten = new JMenu();
		itemAnlegen(datei, texten, -1, false, true);
		autotex = new JCheckBoxMenuItem("");
		checkitemAnlegen(texten, autotex, -1, false, true);
		texten.addSeparator();
		txtAls = new JMenuItem();
		itemAnlegen(texten, txtAls, -1, false, true);
		texAls = new JMenuItem();
		itemAnlegen(texten, texAls, -1, false, true);

		datei.addSeparator();
		bereich = new JMenuItem("");
		itemAnlegen(datei, bereich, -1, false, true);
		drucker = new JMenuItem();
		itemAnlegen(datei, drucker, KeyEvent.VK_P, true, true);
		drucken = new JMenuItem();
		itemAnlegen(datei, drucken, KeyEvent.VK_P, false, true);

		datei.addSeparator();
		sofort = new JMenuItem();
		// On systems with osTyp > 0 quitting without saving uses Q. Otherwise it uses Shift+B and
		// the normal quit item gets B. beenden is added to the menu only when osTyp is 0, but it
		// is always created so menueAnpassen can still label it.
		if (Geopro.osTyp > 0)
			itemAnlegen(datei, sofort, KeyEvent.VK_Q, false, true);
		else
			itemAnlegen(datei, sofort, KeyEvent.VK_B, true, true);
		beenden = new JMenuItem();
		if (Geopro.osTyp == 0)
			itemAnlegen(datei, beenden, KeyEvent.VK_B, false, true);
		// Each top-level menu is added to the bar right after its items, which fixes the
		// left-to-right order of the menus.
		balken.add(datei);

		// Bearbeiten-Menü
		bearb = new JMenu();

		wider = new JMenuItem("");
		itemAnlegen(bearb, wider, KeyEvent.VK_Z, false, true);
		ruck = new JMenuItem("");
		// Undo and the step commands use Z and the left and right arrow keys, together with the
		// menu modifier.
		itemAnlegen(bearb, ruck, KeyEvent.VK_LEFT, false, true);
		vorw = new JMenuItem("");
		itemAnlegen(bearb, vorw, KeyEvent.VK_RIGHT, false, true);
		bearb.addSeparator();
		inter = new JMenuItem("");
		itemAnlegen(bearb, inter, KeyEvent.VK_I, false, true);
		zug = new JMenuItem("");
		itemAnlegen(bearb, zug, KeyEvent.VK_M, false, true);
		zoomen = new JMenu("");
		itemAnlegen(bearb, zoomen, -1, false, true);
		groesser = new JMenuItem("");
		// Zoom keys: G enlarges, R resets to 1.0 and K shrinks; all three end in faktorwahl in
		// actionPerformed.
		itemAnlegen(zoomen, groesser, KeyEvent.VK_G, false, true);
		standardgross = new JMenuItem("");
		itemAnlegen(zoomen, standardgross, KeyEvent.VK_R, false, true);
		kleiner = new JMenuItem("");
		itemAnlegen(zoomen, kleiner, KeyEvent.VK_K, false, true);
		bearb.addSeparator();

		layer = new JMenu("");
		itemAnlegen(bearb, layer, -1, false, true);
		vorwaertsLayer = new JMenuItem("");
		// L moves the layer forward and Shift+L backward; the single-layer entries below have no
		// shortcut.
		itemAnlegen(layer, vorwaertsLayer, KeyEvent.VK_L, false, true);
		rueckwaertsLayer = new JMenuItem("");
		itemAnlegen(layer, rueckwaertsLayer, KeyEvent.VK_L, true, true);
		layer.addSeparator();
		keinLayer = new JMenuItem("");
		itemAnlegen(layer, keinLayer, -1, false, true);
		alleLayer = new JMenuItem("");
		itemAnlegen(layer, alleLayer, -1, true, true);
		layer.addSeparator();
		layer0 = new JMenuItem("");
		itemAnlegen(layer, layer0, -1, false, true);
		layer1 = new JMenuItem("");
		itemAnlegen(layer, layer1, -1, false, true);
		layer2 = new JMenuItem("");
		itemAnlegen(layer, layer2, -1, false, true);
		layer3 = new JMenuItem("");
		itemAnlegen(layer, layer3, -1, false, true);
		layer4 = new JMenuItem("");
		itemAnlegen(layer, layer4, -1, false, true);
		layer.addSeparator();
		syncLayer = new JMenuItem("");
		itemAnlegen(layer, syncLayer, -1, false, true);
		nullLayer = new JMenuItem("");
		itemAnlegen(layer, nullLayer, -1, false, true);
		bearb.addSeparator();

		kommentar = new JMenu("");
		itemAnlegen(bearb, kommentar, -1, false, true);
		mitKommentar = new JMenuItem("");
		itemAnlegen(kommentar, mitKommentar, KeyEvent.VK_T, false, true);
		untenKommentar = new JMenuItem("");
		// Both comment items share T, with Shift choosing the area position.
		itemAnlegen(kommentar, untenKommentar, KeyEvent.VK_T, true, true);

		bearb.addSeparator();
		bild = new JMenu("");
		itemAnlegen(bearb, bild, -1, false, true);
		bildoeffnen = new JMenuItem("");
		itemAnlegen(bild, bildoeffnen, -1, false, true);
		bildsetzen = new JMenuItem("");
		itemAnlegen(bild, bildsetzen, -1, false, true);
		bildloeschen = new JMenuItem("");
		itemAnlegen(bild, bildloeschen, -1, false, true);
		bild.addSeparator();
		bildstelle = new JCheckBoxMenuItem("");
		checkitemAnlegen(bild, bildstelle, -1, false, true);
		kopie = new JMenuItem("");
		// Copying the graphic uses Shift+C, which leaves plain C free.
		itemAnlegen(bearb, kopie, KeyEvent.VK_C, true, true);
		bearb.addSeparator();
		analyt = new JMenuItem("");
		itemAnlegen(bearb, analyt, KeyEvent.VK_Y, false, true);

		bearb.addSeparator();
		palette = new JMenu("");
		itemAnlegen(bearb, palette, -1, false, true);
		normal = new JCheckBoxMenuItem("");
		checkitemAnlegen(palette, normal, -1, false, true);
		origami = new JCheckBoxMenuItem("");
		checkitemAnlegen(palette, origami, -1, false, true);
		minimal = new JCheckBoxMenuItem("");
		checkitemAnlegen(palette, minimal, -1, false, true);
		leer = new JCheckBoxMenuItem("");
		checkitemAnlegen(palette, leer, -1, false, true);
		palette.addSeparator();
		aktuell = new JCheckBoxMenuItem("");
		checkitemAnlegen(palette, aktuell, -1, false, true);
		// The ButtonGroup makes the five palette items exclusive, so checking one unchecks the
		// others.
		ButtonGroup palettenGruppe = new ButtonGroup();
		palettenGruppe.add(aktuell);
		palettenGruppe.add(origami);
		palettenGruppe.add(normal);
		palettenGruppe.add(minimal);
		palettenGruppe.add(leer);
		bearb.addSeparator();

		fenster = new JMenu();
		itemAnlegen(bearb, fenster, -1, false, true);
		proto = new JMenuItem("");
		itemAnlegen(fenster, proto, -1, false, true);
		latex = new JMenuItem("");
		itemAnlegen(fenster, latex, -1, false, true);
		epser = new JMenuItem("");
		itemAnlegen(fenster, epser, KeyEvent.VK_ENTER, true, true);
		tricker = new JMenuItem("");
		itemAnlegen(fenster, tricker, -1, false, true);
		fenster.addSeparator();
		script = new JMenuItem("");
		itemAnlegen(fenster, script, KeyEvent.VK_ENTER, false, true);
		balken.add(bearb);

		// Optionen-Menü
		optionen = new JMenu();

		demo = new JCheckBoxMenuItem("");
		checkitemAnlegen(optionen, demo, KeyEvent.VK_D, false, true);
		layout = new JMenu("");
		itemAnlegen(optionen, layout, -1, false, true);
		mitAblage = new JCheckBoxMenuItem("");
		// mitAblage shares D with the demo item, with Shift added.
		checkitemAnlegen(layout, mitAblage, KeyEvent.VK_D, true, true);
		sinnvoll = new JCheckBoxMenuItem("");
		checkitemAnlegen(layout, sinnvoll, 222, false, true);
		layout.addSeparator();
		cool = new JCheckBoxMenuItem("");
		checkitemAnlegen(layout, cool, -1, false, true);
		modern = new JCheckBoxMenuItem("");
		checkitemAnlegen(layout, modern, -1, false, true);
		metal = new JCheckBoxMenuItem("");
		checkitemAnlegen(layout, metal, -1, false, true);
		klassisch = new JCheckBoxMenuItem("");
		checkitemAnlegen(layout, klassisch, -1, false, true);
		// The four layout styles are exclusive; sinnvoll and mitAblage in the same submenu stay
		// independent.
		ButtonGroup layoutGruppe = new ButtonGroup();
		layoutGruppe.add(cool);
		layoutGruppe.add(modern);
		layoutGruppe.add(metal);
		layoutGruppe.add(klassisch);
		schwebend = new JCheckBoxMenuItem("");
		// The floating-dialogs item is the only one initialised from a Geopro flag at creation
		// time.
		checkitemAnlegen(optionen, schwebend, KeyEvent.VK_COMMA, false, true, Geopro.schwebend);

		optionen.addSeparator();
		protokoll = new JMenu("");
		itemAnlegen(optionen, protokoll, -1, false, true);
		zeilen = new JCheckBoxMenuItem("");
		checkitemAnlegen(protokoll, zeilen, -1, false, true);
		opsSymbole = new JCheckBoxMenuItem("");
		checkitemAnlegen(protokoll, opsSymbole, -1, false, true);
		attSymbole = new JCheckBoxMenuItem("");
		checkitemAnlegen(protokoll, attSymbole, -1, false, true);
		optionen.addSeparator();

		blei = new JMenuItem("");
		itemAnlegen(optionen, blei, -1, true, true);
		farben = new JMenuItem("");
		itemAnlegen(optionen, farben, -1, false, true);

		gitterachsen = new JMenuItem("");
		// The 2D and 3D grid dialogs share the circumflex key, with Shift for 3D; neuCheck enables
		// only the one that fits the dimension.
		itemAnlegen(optionen, gitterachsen, KeyEvent.VK_CIRCUMFLEX, false, true);
		projektionen = new JMenuItem("");
		itemAnlegen(optionen, projektionen, KeyEvent.VK_CIRCUMFLEX, true, true);
		magnet = new JMenuItem("");
		itemAnlegen(optionen, magnet, -1, false, true);
		namen = new JMenuItem("");
		itemAnlegen(optionen, namen, -1, false, true);
		koordinaten = new JMenuItem("");
		itemAnlegen(optionen, koordinaten, -1, false, true);
		zoomer = new JMenuItem("");
		itemAnlegen(optionen, zoomer, -1, false, true);
		punktOpt = new JMenuItem("");
		// The point options dialog uses the period key; Shift+period stops animations further
		// down.
		itemAnlegen(optionen, punktOpt, KeyEvent.VK_PERIOD, false, true);
		optionen.addSeparator();

		schwarz = new JCheckBoxMenuItem("");
		checkitemAnlegen(optionen, schwarz, -1, false, true);
		arten = new JMenu("");
		itemAnlegen(optionen, arten, -1, false, true);
		art1 = new JCheckBoxMenuItem("");
		checkitemAnlegen(arten, art1, -1, false, true);
		art2 = new JCheckBoxMenuItem("");
		checkitemAnlegen(arten, art2, -1, false, true);
		arten.addSeparator();
		art = new JCheckBoxMenuItem("");
		checkitemAnlegen(arten, art, -1, true, true);
		// Only the two ordering items are grouped; the layer ordering item stays an independent
		// toggle.
		ButtonGroup artenGruppe = new ButtonGroup();
		artenGruppe.add(art1);
		artenGruppe.add(art2);
		optionen.addSeparator();

		jfarbe = new JMenu("");
		itemAnlegen(optionen, jfarbe, -1, false, true);
		joker = new JCheckBoxMenuItem("");
		checkitemAnlegen(jfarbe, joker, KeyEvent.VK_J, false, true);
		jfarbe.addSeparator();
		// The number passed to JokerIkon equals the ausFarbe value this item stands for, from 1 up
		// to 13.
		hgruen = new JCheckBoxMenuItem(new JokerIkon(1));
		checkitemAnlegen(jfarbe, hgruen, -1, true, true);
		dgruen = new JCheckBoxMenuItem(new JokerIkon(2));
		checkitemAnlegen(jfarbe, dgruen, -1, true, true);
		hblau = new JCheckBoxMenuItem(new JokerIkon(3));
		checkitemAnlegen(jfarbe, hblau, -1, false, true);
		dblau = new JCheckBoxMenuItem(new JokerIkon(4));
		checkitemAnlegen(jfarbe, dblau, -1, false, true);
		gelb = new JCheckBoxMenuItem(new JokerIkon(5));
		checkitemAnlegen(jfarbe, gelb, -1, false, true);
		oran = new JCheckBoxMenuItem(new JokerIkon(6));
		checkitemAnlegen(jfarbe, oran, -1, false, true);
		braun = new JCheckBoxMenuItem(new JokerIkon(7));
		checkitemAnlegen(jfarbe, braun, -1, false, true);
		magen = new JCheckBoxMenuItem(new JokerIkon(8));
		checkitemAnlegen(jfarbe, magen, -1, true, true);
		rot = new JCheckBoxMenuItem(new JokerIkon(9));
		checkitemAnlegen(jfarbe, rot, -1, true, true);
		schw = new JCheckBoxMenuItem(new JokerIkon(10));
		checkitemAnlegen(jfarbe, schw, -1, true, true);
		weiss = new JCheckBoxMenuItem(new JokerIkon(11));
		checkitemAnlegen(jfarbe, weiss, -1, false, true);
		grau = new JCheckBoxMenuItem(new JokerIkon(12));
		checkitemAnlegen(jfarbe, grau, -1, false, true);
		wahl = new JCheckBoxMenuItem(new JokerIkon(13));
		checkitemAnlegen(jfarbe, wahl, -1, false, true);
		// The joker item itself is left out of the group, because it toggles the sign of ausFarbe
		// rather than choosing a colour.
		ButtonGroup jokerGruppe = new ButtonGroup();
		jokerGruppe.add(hgruen);
		jokerGruppe.add(dgruen);
		jokerGruppe.add(hblau);
		jokerGruppe.add(dblau);
		jokerGruppe.add(gelb);
		jokerGruppe.add(oran);
		jokerGruppe.add(braun);
		jokerGruppe.add(magen);
		jokerGruppe.add(rot);
		jokerGruppe.add(schw);
		jokerGruppe.add(weiss);
		jokerGruppe.add(grau);
		jokerGruppe.add(wahl);
		optionen.addSeparator();

		anima = new JMenu("");
		itemAnlegen(optionen, anima, -1, false, true);
		langsam = new JMenuItem("");
		// Minus slows the animation and Shift+minus speeds it up.
		itemAnlegen(anima, langsam, KeyEvent.VK_MINUS, false, true);
		schnell = new JMenuItem("");
		itemAnlegen(anima, schnell, KeyEvent.VK_MINUS, true, true);
		umkehr = new JMenuItem("");
		itemAnlegen(anima, umkehr, -1, false, true);
		anima.addSeparator();
		unendlich = new JCheckBoxMenuItem("");
		checkitemAnlegen(anima, unendlich, -1, false, true);

		fertig = new JMenuItem("");
		itemAnlegen(anima, fertig, KeyEvent.VK_PERIOD, true, true);
		balken.add(optionen);

		// Konstruktionen-Menü
		konstruktion = new JMenu();
		// The current construction is reached with 0, and the next and previous constructions with
		// the down and up arrows.
		konst[0] = new JMenuItem("");
		itemAnlegen(konstruktion, konst[0], KeyEvent.VK_0, false, true);
		naechste = new JMenuItem("");
		itemAnlegen(konstruktion, naechste, KeyEvent.VK_DOWN, false, true);
		vorherige = new JMenuItem("");
		itemAnlegen(konstruktion, vorherige, KeyEvent.VK_UP, false, true);
		konstruktion.addSeparator();
		balken.add(konstruktion);

		// Beispiele-Menü
		beispiele = new JMenu();
		uebersicht = new JMenuItem("");
		itemAnlegen(beispiele, uebersicht, KeyEvent.VK_U, false, true);
		beispiele.addSeparator();
		// One item per example, numbered 1 to anzahl, which is the range menueAnpassen labels.
		for (int i = 1; i <= Beispiele.anzahl; i++) {
			beisp[i] = new JMenuItem("");
			itemAnlegen(beispiele, beisp[i], -1, false, true);
		}
		balken.add(beispiele);

		// Infoeinträge
		info = new JMenu("Info");

		down = new JMenuItem();
		itemAnlegen(info, down, -1, true, true);
		ueber = new JMenuItem();
		itemAnlegen(info, ueber, -1, false, true);
		feed = new JMenuItem();
		itemAnlegen(info, feed, -1, false, true);
		info1 = new JMenuItem();
		itemAnlegen(info, info1, -1, false, true);

		info.addSeparator();
		autor = new JMenuItem();
		itemAnlegen(info, autor, -1, false, true);
		geometrie = new JMenuItem();
		itemAnlegen(info, geometrie, -1, false, true);
		balken.add(info);

		// Menü aufbauen
		menueAnpassen();
		// The bar is attached only after menueAnpassen, so it is first shown with all labels and
		// check states in place.
		setJMenuBar(balken);
	}

	/**
	 * innere Klasse für das Hauptfenster
	 */
	class FensterLauscher extends WindowAdapter {

		/**
		 * Moves the keyboard focus to the name input field once the window first opens.
		 */
		@Override
		public void windowOpened(WindowEvent e) {
			Attribute.nameEingabe.requestFocus();
		}

		@Override
		public void windowClosing(WindowEvent e) {
			// Decides by the window: for the main window it runs Ablage.beenden. For the algebra
			// window, if this listener is also registered there, it closes only that window.
			if (e.getWindow() == Geopro.geoFenster)
				Ablage.beenden();
			else if (e.getWindow() == Geopro.algebraFenster)
				Geopro.algebraFenster.algebraSchliessen();
		}
	};

	/**
	 * Neuzeichnen der Leisten
	 */
	static void neueLeisten() {
		// The object bar layout is refreshed before the repaints so that they draw with the
		// current layout. The name suggestion is then reset for object type 0.
		Geopro.objektLeiste.aktuellesLayout();
		Geopro.objektLeiste.repaint();
		Geopro.operationsLeiste.repaint();
		Attribute.attributgraphik.repaint();
		Geopro.infoLeiste.repaint();
		Geopro.operationsLeiste.namenVorschlagen(0);
	}

	/**
	 * Neue Objektart
	 */
	void neueObjektart(int nr) {
		// A negative nr leaves objektArt unchanged and reaches the default case, so only the
		// repaints run.
		if (nr >= 0)
			Geopro.objektArt = nr;

		// Type 0 returns to drag mode. Types 1 to 9 activate the mode value stored for that type,
		// for example punktModus, which neu sets to 101.
		switch (nr) {
		case 0:
			zurueckSetzen();
			break;
		case 1:
			Geopro.operationsLeiste.operation(false, Geopro.punktModus);
			break;
		case 2:
			Geopro.operationsLeiste.operation(false, Geopro.geradenModus);
			break;
		case 3:
			Geopro.operationsLeiste.operation(false, Geopro.vieleckModus);
			break;
		case 4:
			Geopro.operationsLeiste.operation(false, Geopro.ebenenModus);
			break;
		case 5:
			Geopro.operationsLeiste.operation(false, Geopro.koerperModus);
			break;
		case 6:
			Geopro.operationsLeiste.operation(false, Geopro.messModus);
			break;
		case 7:
			Geopro.operationsLeiste.operation(false, Geopro.abbildModus);
			break;
		case 8:
			Geopro.operationsLeiste.operation(false, Geopro.markenModus);
			break;
		case 9:
			Geopro.operationsLeiste.operation(false, Geopro.ortslinienModus);
			break;
		default:
			break;
		}

		Geopro.objektLeiste.repaint();
		Geopro.operationsLeiste.namenVorschlagen(nr);
		neueLeisten();
	}

	/**
	 * Rücksetzung auf den Anfangszustand
	 */
	void zurueckSetzen() {
		// Returns to drag mode, resets the object request in the operation bar and hides the
		// preview point.
		Geopro.objektLeiste.zugModus();
		Geopro.operationsLeiste.objektWunsch();
		Geopro.vorschauPunkt.exi = false;
	}

	/**
	 * Umschalten zwischen Demo- und Arbeitsmodus
	 */
	void arbeitsModus() {
		Geopro.objektLeiste.zugModus();
		Geopro.objektLeiste.repaint();
		Geopro.operationsLeiste.repaint();
		Geopro.infoLeiste.repaint();

		// The demo mode collapses the display split to 0 and turns the comment off and hides its
		// panel. Work mode puts the divider at 296 and shows the comments again.
		if (Geopro.demo) {
			Geopro.darstellungPanel.setDividerLocation(0);
			Kommentar.mitKommentar = false;
			Geopro.kommentarPanel.setVisible(false);
		} else {
			Geopro.darstellungPanel.setDividerLocation(296);
			Geopro.kommentar.zeigen();
		}
	}

	/**
	 * Parameter bei Konstruktionswechsel
	 */
	static void neueParameter() {

		// Resets the object selection after a construction change: neuCheck resyncs the menus, all
		// ten captured numbers are set to 0, the object request is emptied, type and mode go to 0,
		// and the object bar layer to -1.
		neuCheck();
		Geopro.operationsLeiste.fangZahlen(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		Geopro.objektWuensche = "";
		Geopro.objektArt = 0;
		Geopro.objektModus = 0;
		Objektleiste.aktivLayer = -1;
		neueLeisten();
	}

	/**
	 * Parameter bei Neusetzung einer Konstruktion
	 */
	static void neueParameter(String tit) {
		// Construction 0 and saved constructions are marked clean and all others unclean; for
		// example construction 3 with gesichert false is marked unclean. neueParameter() then runs
		// neuCheck a second time.
		neuCheck();
		if (!(Konstruktion.nummer == 0 || Geopro.konstruktion[Konstruktion.nummer].gesichert))
			Geopro.unsauber();
		else
			Geopro.sauber();
		neueParameter();
	}

	/**
	 * Neuaufsetzung aller Operationsparameter auf den Anfangswert
	 */
	static void neu(String dat) {
		// Clears every number term, function term and vector, using undefined components, and
		// every temporary value with its seven term rows, so a new construction starts without
		// leftover operands.
		for (int i = 0; i < Geopro.varzahl; i++)
			Geopro.zahlterm[i] = new Zahlterm(-1, "");
		for (int i = 0; i < Geopro.funzahl; i++)
			Geopro.funkTerm[i] = "";
		for (int i = 0; i < Geopro.vekzahl; i++) {
			Geopro.vekwert[i] = new Vektor(3, Geopro.undef, Geopro.undef, Geopro.undef);
			Geopro.vekTerm[i] = "";
		}
		for (int i = 0; i < Geopro.tempmax; i++) {
			Geopro.tempZahl[i] = 0;
			for (int j = 0; j < 7; j++)
				Geopro.tempTerm[j][i] = "";
		}
		// Each mode starts at the first value of its own hundreds range, 101 for points, then 200
		// up to 800; the locus mode is set per dimension below, to 900 or 903.
		Geopro.punktModus = 101;
		Geopro.geradenModus = 200;
		Geopro.vieleckModus = 300;
		Geopro.ebenenModus = 400;
		Geopro.koerperModus = 500;
		Geopro.messModus = 600;
		Geopro.abbildModus = 700;
		Geopro.markenModus = 800;
		Geopro.aktRand = 10;
		Geopro.aktFlaeche = 0;
		Geopro.aktDicke = 2;
		Geopro.aktStrich = 1;
		Geopro.aktPfeil = 0;
		Geopro.aktVoll = 0;
		Geopro.aktStil = 1;
		Geopro.aktWinkel = 0;
		Geopro.mitBleistift = true;
		Geopro.operationsLeiste.para("", "", false, false, false, false, false, false, false, false, false);

		// dimensionsabhängige Einstellungen
		if (Geopro.dimension == 2) {
			Geopro.status = 0;
			Geopro.riss = 0;
			Geopro.plantafel.standard();
			Geopro.plantafel.aktuell();
			Geopro.tafeln.show(Geopro.graphikPanel, "Plantafel");
			gitterachsen.setEnabled(true);
			projektionen.setEnabled(false);
			magnet.setEnabled(true);
			Geopro.hilfeW = 0.0;
			Geopro.hilfeR = 150.0;
			Geopro.hilfslinien = 0;
			Geopro.zoomZentrum = 0;
			Geopro.ortslinienModus = 900;
		} else {
			Geopro.status = 3;
			Geopro.riss = 1;
			Geopro.aktStil = 11;
			Geopro.bildtafel.standard();
			Geopro.bildtafel.aktuell();
			Geopro.tafeln.show(Geopro.graphikPanel, "Bildtafel");
			gitterachsen.setEnabled(false);
			projektionen.setEnabled(true);
			magnet.setEnabled(false);
			Geopro.lampe = new Vektor3D(8.0, 14.0, 15.0);
			Geopro.zoomZentrum = 1;
			Geopro.ortslinienModus = 903;
		}

		Kommentar.kommentarTitel.setText("");
		Kommentar.kommentarFeld.setText("");
		Kommentar.mitKommentar = false;
		Kommentar.kommentarBox.setSelected(false);
		// This value of -2 replaces the 0 that the 2D branch set, for both dimensions.
		Geopro.hilfslinien = -2;
		neueParameter(dat);
		Objektleiste.namenZeigen(false);
		// Zoom returns to 1.0, and faktorwahl then recomputes the drawing factor and the selected
		// zoom index.
		Geopro.zoom = 1.0;
		Geopro.zoomFix = Geopro.zoom;
		faktorwahl();
		// Only layer 0 is left both visible and current, with layers 1 to 4 switched off.
		Geopro.aktivLayer[0] = 1;
		for (int i = 1; i <= 4; i++)
			Geopro.aktivLayer[i] = 0;
		Geopro.aktLayer[0] = 1;
		for (int i = 1; i <= 4; i++)
			Geopro.aktLayer[i] = 0;
		Objektleiste.aktivLayer = -1;
		Konstruktion.startPalette();
		neueLeisten();
	}

	/**
	 * Neue Grösse für die Zeichenfläche
	 */
	static void faktorwahl() {
		// The old index is kept so that only a real change of the zoom choice marks the
		// construction unclean.
		int ff = Infoleiste.faktorWahl.getSelectedIndex();
		double z = Geopro.zoom;
		// Zoom values above 1 are snapped to the nearest half step up to 5.0, and values up to 1.0
		// stay as they are. For example 1.3 becomes 1.5, 1.2 becomes 1.0 and 6.0 becomes 5.0. The
		// ranges overlap by 0.01, but the first matching test wins.
		if ((z > 1.0 && z < 1.25))
			Geopro.zoom = 1.0;
		else if (z > 1.24 && z < 1.75)
			Geopro.zoom = 1.5;
		else if (z > 1.74 && z < 2.25)
			Geopro.zoom = 2.0;
		else if (z > 2.24 && z < 2.75)
			Geopro.zoom = 2.5;
		else if (z > 2.74 && z < 3.25)
			Geopro.zoom = 3.0;
		else if (z > 3.24 && z < 3.75)
			Geopro.zoom = 3.5;
		else if (z > 3.74 && z < 4.25)
			Geopro.zoom = 4.0;
		else if (z > 4.24 && z < 4.75)
			Geopro.zoom = 4.5;
		else if (z > 4.74)
			Geopro.zoom = 5.0;

		Geopro.zoomFix = Geopro.zoom;
		// The drawing factor is the zoom times the centimetre scale, so zoom 2.0 draws 2 * cm per
		// unit.
		Geopro.faktor = Geopro.zoom * Geopro.cm;
		Geopro.neuZeichnen();

		// For zoom 0.1 to 1.0 the index is 10 * zoom - 1, giving 0 to 9; the 0.01 keeps a value
		// such as 6.9999 for 0.7 from truncating to 5. Above that, the half steps are mapped: 1.5
		// gives 14 and index 10, up to 5.0, which gives 49 and index 17.
		int f = (int) (10 * Geopro.zoom + 0.01) - 1;
		if (f > 9)
			switch (f) {
			case 14:
				f = 10;
				break;
			case 19:
				f = 11;
				break;
			case 24:
				f = 12;
				break;
			case 29:
				f = 13;
				break;
			case 34:
				f = 14;
				break;
			case 39:
				f = 15;
				break;
			case 44:
				f = 16;
				break;
			case 49:
				f = 17;
				break;
			default:
				f = 18;
				break;
			}
		Infoleiste.faktorWahl.setSelectedIndex(f);
		if (ff != f)
			Geopro.unsauber();
	}

	/**
	 * Anzeige der Animationsgeschwindigkeit
	 */
	static void geschwindigkeitwahl() {
		// Shows the wait time of Geopro.warte(), converted from milliseconds to seconds and
		// rounded to two places, and moves the speed slider to the current speed.
		Attribute.dauer.setText(Skalar.runder(Geopro.warte() / 1000.0, 2) + " s");
		Attribute.vSchieber.setValue(Geopro.speed);
	}

	/**
	 * Menü-Bedienung
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// Items are told apart by identity against the static fields, so each branch matches
		// exactly one menu item.
		Object m = e.getSource();

		// 1. Ebene
		if (m == neu2) {
			// The new, load and open commands stop any running slide show first and then update
			// the report once the construction has changed.
			Objektleiste.diaStoppen();
			Ablage.neueKonstruktion(2);
			Geopro.neuBerichten();
		}

		else if (m == neu3) {
			Objektleiste.diaStoppen();
			Ablage.neueKonstruktion(3);
			Geopro.neuBerichten();
		}

		else if (m == neu23) {
			Objektleiste.diaStoppen();
			Ablage.neueKonstruktion(23);
			Geopro.neuBerichten();
		}

		else if (m == lade) {
			Objektleiste.diaStoppen();
			Geopro.objektArt = 0;
			Geopro.objektModus = 0;
			Ablage.laden();
			Geopro.neuBerichten();
		}

		else if (m == oeffne) {
			Objektleiste.diaStoppen();
			// Opening and importing run only while the number of constructions has not passed the
			// maximum; otherwise nothing happens apart from stopping the slide show.
			if (Konstruktion.anzahl <= Konstruktion.maximum) {
				Geopro.objektArt = 0;
				Geopro.objektModus = 0;
				Ablage.oeffnen();
				Geopro.neuBerichten();
			}
		}

		else if (m == hole) {
			Objektleiste.diaStoppen();
			if (Konstruktion.anzahl <= Konstruktion.maximum) {
				Geopro.objektArt = 0;
				Geopro.objektModus = 0;
				Ablage.importieren();
			}
		}

		else if (m == letzte) {
			Objektleiste.diaStoppen();
			// Reverting to the saved version is done only when the current construction has been
			// saved.
			if (Geopro.konstruktion[Konstruktion.nummer].gesichert) {
				Geopro.objektArt = 0;
				Geopro.objektModus = 0;
				Ablage.letzte();
				Geopro.neuBerichten();
			}
		}

		else if (m == schliess) {
			Objektleiste.diaStoppen();
			Ablage.schliessen();
		}

		else if (m == sichern) {
			Objektleiste.diaStoppen();
			Ablage.sichern(0);
		}

		else if (m == sichernAls) {
			// The count check comes before diaStoppen here, so when the list is full the command
			// does nothing at all.
			if (Konstruktion.anzahl <= Konstruktion.maximum) {
				Objektleiste.diaStoppen();
				Ablage.sichernAls();
			}
		}

		else if (m == setSichern) {
			if (Konstruktion.anzahl <= Konstruktion.maximum) {
				Objektleiste.diaStoppen();
				Ablage.setSichern();
			}
		}

		// Bildschirmkopien und EPS-Dateien erzeugen
		else if (m == bildschirm) {
			Objektleiste.diaStoppen();
			// false saves the whole window and true only the graphic area, matching the two
			// entries of the hardcopy submenu.
			Ablage.screenSichern(false);
		}

		else if (m == graphikbereich) {
			Objektleiste.diaStoppen();
			Ablage.screenSichern(true);
		}

		else if (m == autoeps) {
			Geopro.autoEps = autoeps.getState();
		}

		else if (m == epsen1) {
			Objektleiste.diaStoppen();
			// 1 selects the black and 2 the colour EPS export, for both the direct and the "as"
			// variants.
			Ablage.epsExport(1);
		}

		else if (m == epsen1Als) {
			Objektleiste.diaStoppen();
			Ablage.epsExportAls(1);
		}

		else if (m == epsen2) {
			Objektleiste.diaStoppen();
			Ablage.epsExport(2);
		}

		else if (m == epsen2Als) {
			Objektleiste.diaStoppen();
			Ablage.epsExportAls(2);
		}

		else if (m == pngen) {
			Objektleiste.diaStoppen();
			Ablage.pngExport();
		}

		// LaTeX-Dateien erzeugen
		else if (m == autotex) {
			Geopro.autoTex = autotex.getState();
		}

		else if (m == txtAls) {
			Objektleiste.diaStoppen();
			// 0 selects the text export and 1 the LaTeX export.
			Ablage.textExportAls(0);
		}

		else if (m == texAls) {
			Objektleiste.diaStoppen();
			Ablage.textExportAls(1);
		}

		else if (m == bereich) {
			Geopro.formatFenster.aktualisieren();
			Geopro.formatFenster.setVisible(true);
		}

		else if (m == drucker) {
			Objektleiste.diaStoppen();
			Ablage.drucker();
		}

		else if (m == drucken) {
			Objektleiste.diaStoppen();
			Ablage.geoDruckerOeffnen();
		}

		else if (m == beenden) {
			Objektleiste.diaStoppen();
			Ablage.beenden();
		}

		else if (m == sofort) {
			Objektleiste.diaStoppen();
			Ablage.abschliessen(-1);
		}

		// Bearbeiten
		else if (m == wider) {
			Geopro.objektLeiste.widerrufen();

		} else if (m == vorw) {
			// The step commands leave the current object mode first; stand(2) steps forward and
			// stand(1) back.
			Geopro.objektModus = 0;
			Geopro.objektLeiste.stand(2);

		} else if (m == ruck) {
			Geopro.objektModus = 0;
			Geopro.objektLeiste.stand(1);

		} else if (m == inter) {
			// The old protocol is kept in altesProtokoll before the protocol is rewritten and
			// interpreted again.
			Geopro.konstruktion[Konstruktion.nummer].altesProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
			Geopro.konstruktion[Konstruktion.nummer].schreiben();
			Geopro.konstruktion[Konstruktion.nummer].interpretieren();
			Geopro.objektLeiste.zugModus();
			Geopro.unsauber();
		}

		else if (m == zug) {
			Geopro.objektLeiste.zugModus();
			neueLeisten();
		}

		// Zoomen
		else if (m == groesser) {
			// Below 1.0 the zoom grows in steps of 0.1, otherwise in steps of 0.5; faktorwahl then
			// snaps it, so a result just above 1.0 from tenth steps becomes exactly 1.0.
			if (Geopro.zoom < 1.0)
				Geopro.zoom += 0.1;
			else
				Geopro.zoom += 0.5;
			faktorwahl();
		}

		else if (m == standardgross) {
			Geopro.zoom = 1.0;
			faktorwahl();
		}

		else if (m == kleiner) {
			// Between 0.15 and 1.1 the zoom shrinks by 0.1 and above that by 0.5, so 1.0 becomes
			// 0.9 and 1.5 becomes 1.0. At 0.15 or below it stays as it is, which keeps it from
			// reaching zero.
			if (Geopro.zoom > 0.15 && Geopro.zoom < 1.1)
				Geopro.zoom -= 0.1;
			else if (Geopro.zoom > 1.0)
				Geopro.zoom -= 0.5;
			faktorwahl();
		}

		// Layer
		else if (m == vorwaertsLayer) {
			// The first argument of layerSetzen picks the direction: false moves forward, true
			// backward.
			Objektleiste.layerSetzen(false, false);
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == rueckwaertsLayer) {
			Objektleiste.layerSetzen(true, false);
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == alleLayer) {
			// aktivLayer holds one 0/1 visibility flag for each of the five layers, 0 to 4.
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 1;
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == keinLayer) {
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 0;
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == layer0) {
			// The single-layer entries clear all five flags and then set only the chosen one.
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 0;
			Geopro.aktivLayer[0] = 1;
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == layer1) {
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 0;
			Geopro.aktivLayer[1] = 1;
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == layer2) {
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 0;
			Geopro.aktivLayer[2] = 1;
			Geopro.neuZeichnen();
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == layer3) {
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 0;
			Geopro.aktivLayer[3] = 1;
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == layer4) {
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = 0;
			Geopro.aktivLayer[4] = 1;
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == syncLayer) {
			// Copies the current-layer flags into the visibility flags, so exactly the current
			// layers become visible.
			for (int i = 0; i < 5; i++)
				Geopro.aktivLayer[i] = Geopro.aktLayer[i];
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		else if (m == nullLayer) {
			Geopro.nullLayern();
			Geopro.objektLeiste.repaint();
			Attribute.attributgraphik.repaint();
			Geopro.unsauber();
		}

		// Kommentare
		else if (m == mitKommentar) {
			// Toggles Kommentar.mitBereich and shows the comment area in its new state.
			Kommentar.mitBereich = !Kommentar.mitBereich;
			Geopro.kommentar.zeigen();
			Geopro.unsauber();
		}

		else if (m == untenKommentar) {
			Kommentar.kommentarUnten = !Kommentar.kommentarUnten;
			Geopro.kommentar.lage();
			Geopro.unsauber();
		}

		// Bild
		else if (m == bildoeffnen) {
			Ablage.bildLaden();
			Geopro.unsauber();
			Geopro.bildFenster.aktualisieren();
		} else if (m == bildsetzen) {
			// Resets the background image offsets and its image operation to 0 without removing
			// the image.
			Geopro.konstruktion[Konstruktion.nummer].bildDx = 0;
			Geopro.konstruktion[Konstruktion.nummer].bildDy = 0;
			Geopro.konstruktion[Konstruktion.nummer].bildOperation = 0;
			Geopro.unsauber();
			Geopro.bildFenster.aktualisieren();
		} else if (m == bildloeschen) {
			Ablage.loeschen();
			Geopro.unsauber();
			Geopro.bildFenster.aktualisieren();
		} else if (m == bildstelle) {
			Geopro.bildHinten = bildstelle.getState();
			Geopro.unsauber();
			Geopro.bildFenster.aktualisieren();
		}

		// Graphik kopieren und Gleichungen
		else if (m == kopie) {
			Ablage.kopieren();
		}

		else if (m == analyt) {
			// Sets the analytic mode flag before the equations window is refreshed and shown.
			Geopro.analytModus = true;
			Geopro.analytFenster.aktualisieren(0, 0);
			Geopro.analytFenster.setVisible(true);
		}

		// Paletten
		else if (m == normal) {
			// The fixed palettes set their code 1 to 4 and rebuild through
			// Konstruktion.startPalette. The current palette, code 0, instead takes its contents
			// from the open construction through aktuellPalette. All palette branches then show
			// names and reset the object mode.
			Geopro.paletteAktiv = true;
			Geopro.aktPalette = 1;
			Konstruktion.startPalette();
			Objektleiste.namenZeigen(true);
			Geopro.objektModus = 0;
			Geopro.operationsLeiste.operation(false, Operationsleiste.aktPalette);
			neueLeisten();
			Geopro.unsauber();
		}

		else if (m == origami) {
			Geopro.paletteAktiv = true;
			Geopro.aktPalette = 2;
			Konstruktion.startPalette();
			Objektleiste.namenZeigen(true);
			Geopro.objektModus = 0;
			Geopro.operationsLeiste.operation(false, Operationsleiste.aktPalette);
			neueLeisten();
			Geopro.unsauber();
		}

		else if (m == minimal) {
			Geopro.paletteAktiv = true;
			Geopro.aktPalette = 3;
			Konstruktion.startPalette();
			Objektleiste.namenZeigen(true);
			Geopro.objektModus = 0;
			Geopro.operationsLeiste.operation(false, Operationsleiste.aktPalette);
			neueLeisten();
			Geopro.unsauber();
		}

		else if (m == leer) {
			Geopro.paletteAktiv = true;
			Geopro.aktPalette = 4;
			Konstruktion.startPalette();
			Objektleiste.namenZeigen(true);
			Geopro.objektModus = 0;
			Geopro.operationsLeiste.operation(false, Operationsleiste.aktPalette);
			neueLeisten();
			Geopro.unsauber();
		}

		else if (m == aktuell) {
			Geopro.paletteAktiv = true;
			Geopro.aktPalette = 0;
			Geopro.konstruktion[Konstruktion.nummer].aktuellPalette();
			Objektleiste.namenZeigen(true);
			Geopro.objektModus = 0;
			Geopro.operationsLeiste.operation(false, Operationsleiste.aktPalette);
			neueLeisten();
			Geopro.unsauber();
		}

		else if (m == script) {
			// Each script window opens from drag mode with the bars redrawn first.
			Geopro.objektLeiste.zugModus();
			neueLeisten();
			Umgebungsleiste.scriptFenster();
		}

		else if (m == proto) {
			Geopro.objektLeiste.zugModus();
			neueLeisten();
			Umgebungsleiste.proFenster();
		}

		else if (m == latex) {
			Geopro.objektLeiste.zugModus();
			neueLeisten();
			Umgebungsleiste.latexFenster();
		}

		else if (m == epser) {
			Geopro.objektLeiste.zugModus();
			neueLeisten();
			Umgebungsleiste.epsFenster();
		}

		else if (m == tricker) {
			Geopro.objektLeiste.zugModus();
			neueLeisten();
			Umgebungsleiste.pstricksFenster();
		}

		else if (m == demo) {
			// The check box state is copied into Geopro.demo before arbeitsModus reads it.
			Geopro.demo = demo.getState();
			arbeitsModus();
		}

		else if (m == mitAblage) {
			Geopro.mitAblage = mitAblage.getState();
			Geopro.umgebungsLeiste.zeigen();
		}

		else if (m == sinnvoll) {
			Geopro.sinnvoll = sinnvoll.getState();
			// Applies the filter for possible operations before the bars are repainted.
			Konstruktion.sinnPruefen();
			neueLeisten();
		}

		else if (m == cool) {
			Objektleiste.layout = 3;
			neueLeisten();
		}

		else if (m == modern) {
			Objektleiste.layout = 0;
			neueLeisten();
		}

		else if (m == klassisch) {
			Objektleiste.layout = 1;
			neueLeisten();
		}

		else if (m == metal) {
			Objektleiste.layout = 2;
			neueLeisten();
		}

		// Protokoll anpassen
		else if (m == zeilen) {
			Geopro.mitZeilennummern = zeilen.getState();
			neuerBericht();
		}

		else if (m == opsSymbole) {
			Geopro.mitOpsSymbolen = opsSymbole.getState();
			neuerBericht();
		}

		else if (m == attSymbole) {
			Geopro.mitAttSymbolen = attSymbole.getState();
			neuerBericht();
		}

		// schwebende Dialoge
		else if (m == schwebend) {
			// isSelected and getState return the same value for a JCheckBoxMenuItem.
			Geopro.schwebend = schwebend.isSelected();
		}

		// Dialoge
		else if (m == blei) {
			Geopro.bleistiftFenster.aktualisieren();
			Geopro.bleistiftFenster.setVisible(true);
		}

		else if (m == farben) {
			Geopro.farbenFenster.aktualisieren();
			Geopro.farbenFenster.setVisible(true);
			Geopro.unsauber();
		}

		else if (m == gitterachsen) {
			// The 2D-only dialogs open only in 2D and the projections dialog only in 3D, even if
			// the menu item is still enabled.
			if (Geopro.dimension == 2) {
				Geopro.gitterachsenFenster.aktualisieren();
				Geopro.gitterachsenFenster.setVisible(true);
			}
		}

		else if (m == projektionen) {
			if (Geopro.dimension == 3) {
				Geopro.projektionenFenster.aktualisieren();
				Geopro.projektionenFenster.setVisible(true);
			}
		}

		else if (m == magnet) {
			if (Geopro.dimension == 2) {
				Geopro.magnetFenster.aktualisieren();
				Geopro.magnetFenster.setVisible(true);
			}
		}

		else if (m == namen) {
			Geopro.schriftFenster.aktualisieren();
			Geopro.schriftFenster.setVisible(true);
		}

		else if (m == koordinaten) {
			Geopro.koordinatenFenster.aktualisieren();
			Geopro.koordinatenFenster.setVisible(true);
		}

		else if (m == zoomer) {
			Geopro.zoomFenster.aktualisieren();
			Geopro.zoomFenster.setVisible(true);
		}

		// Darstellungsregeln
		else if (m == schwarz) {
			// Flips the stored flag instead of reading the check box; neuCheck later sets the
			// check box from this flag.
			Geopro.schwarzweiss = !Geopro.schwarzweiss;
			neuerBericht();
		}

		else if (m == art1) {
			Geopro.reihenfolge = 1;
			Geopro.unsauber();
		}

		else if (m == art2) {
			Geopro.reihenfolge = 2;
			Geopro.unsauber();
		}

		else if (m == art) {
			Geopro.layerfolge = art.getState();
			neueLeisten();
			Geopro.unsauber();
		}

		else if (m == punktOpt) {
			Geopro.punktFenster.aktualisieren();
			Geopro.punktFenster.setVisible(true);
		}

		// Joker setzen
		else if (m == joker) {
			// Negating keeps the colour and flips only its sign, so 5 becomes -5 and back;
			// neuCheck checks the joker item only for positive values.
			Geopro.ausFarbe = -Geopro.ausFarbe;
			Geopro.unsauber();
		}

		else if (m == hgruen) {
			// Each colour item stores its positive number from 1 to 13, which also makes the joker
			// check box selected the next time neuCheck runs.
			Geopro.ausFarbe = 1;
			Geopro.unsauber();
		}

		else if (m == dgruen) {
			Geopro.ausFarbe = 2;
			Geopro.unsauber();
		}

		else if (m == hblau) {
			Geopro.ausFarbe = 3;
			Geopro.unsauber();
		}

		else if (m == dblau) {
			Geopro.ausFarbe = 4;
			Geopro.unsauber();
		}

		else if (m == gelb) {
			Geopro.ausFarbe = 5;
			Geopro.unsauber();
		}

		else if (m == oran) {
			Geopro.ausFarbe = 6;
			Geopro.unsauber();
		}

		else if (m == dgruen) {
			Geopro.ausFarbe = 2;
			Geopro.unsauber();
		}

		else if (m == braun) {
			Geopro.ausFarbe = 7;
			Geopro.unsauber();
		}

		else if (m == magen) {
			Geopro.ausFarbe = 8;
			Geopro.unsauber();
		}

		else if (m == rot) {
			Geopro.ausFarbe = 9;
			Geopro.unsauber();
		}

		else if (m == schw) {
			Geopro.ausFarbe = 10;
			Geopro.unsauber();
		}

		else if (m == weiss) {
			Geopro.ausFarbe = 11;
			Geopro.unsauber();
		}

		else if (m == grau) {
			Geopro.ausFarbe = 12;
			Geopro.unsauber();
		}

		else if (m == wahl) {
			Geopro.ausFarbe = 13;
			Geopro.unsauber();
		}

		// Animationsgeschwindigkeit
		else if (m == langsam) {
			// Speed changes in steps of 10 and stays within 1 to 200. For example 15 becomes 5 and
			// 8 becomes 1 when slower, while 195 becomes 200 when faster.
			if (Geopro.speed >= 11)
				Geopro.speed -= 10;
			else
				Geopro.speed = 1;
			geschwindigkeitwahl();
		}

		else if (m == schnell) {
			if (Geopro.speed <= 190)
				Geopro.speed += 10;
			else
				Geopro.speed = 200;
			geschwindigkeitwahl();
		}

		else if (m == umkehr) {
			// Reverses the animation direction flag.
			Animation.sinn = !Animation.sinn;
		}

		else if (m == fertig) {
			// Clears both the animation and the movement flag.
			Animation.animiert = false;
			Bewegung.bewegt = false;
		}

		else if (m == unendlich) {
			Geopro.unendlich = unendlich.getState();
		}

		// Sonstige Menüpunkte
		else if (m == ueber) {
			// The dialog is created with a new, separate JFrame as owner and is shown modal.
			AboutFenster about = new AboutFenster(new JFrame(), "GeoPro", true, true);
			about.setVisible(true);
		}

		else if (m == feed) {
			Umgebungsleiste.htmlFeedback();
		}

		else if (m == info1) {
			Umgebungsleiste.htmlDatei();
		}

		else if (m == down) {
			Umgebungsleiste.htmlDownload();
		}

		else if (m == autor) {
			Umgebungsleiste.htmlAutor();
		}

		else if (m == geometrie) {
			Umgebungsleiste.htmlGeometrie();
		}

		else if (m == uebersicht) {
			Geopro.uebersichtFenster.aktualisieren();
			Geopro.uebersichtFenster.setVisible(true);
		}

		else if (m == beisp[1]) {
			// Each example item calls beispielZeigen with original false, so the example
			// construction already stored is interpreted again instead of being reloaded.
			beispielZeigen(1, false);
		}

		else if (m == beisp[2]) {
			beispielZeigen(2, false);
		}

		else if (m == beisp[3]) {
			beispielZeigen(3, false);
		}

		else if (m == beisp[4]) {
			beispielZeigen(4, false);
		}

		else if (m == beisp[5]) {
			beispielZeigen(5, false);
		}

		else if (m == beisp[6]) {
			beispielZeigen(6, false);
		}

		else if (m == beisp[7]) {
			beispielZeigen(7, false);
		}

		else if (m == beisp[8]) {
			beispielZeigen(8, false);
		}

		else if (m == beisp[9]) {
			beispielZeigen(9, false);
		}

		else if (m == beisp[10]) {
			beispielZeigen(10, false);
		}

		else if (m == beisp[11]) {
			beispielZeigen(11, false);
		}

		else if (m == beisp[12]) {
			beispielZeigen(12, false);
		}
		// Konstruktionswechsel
		else {
			// Objektart-Wechsel
			neueObjektart(0);
			// Any source not matched above, namely next, previous or a construction entry, falls
			// to this branch. It first leaves the object mode, stops the slide show, clears the
			// error flag and closes any open parameter input.
			Objektleiste.diaStoppen();
			Geopro.fehler = false;
			Bildtafel.alteKonstruktion();
			Attribute.paraEingabeAbschliessen("");

			// Konstruktionswechsel
			if (m == naechste) {
				// Moving forward stops at the last construction, anzahl.
				if (Konstruktion.nummer < Konstruktion.anzahl)
					Konstruktion.nummer++;
			} else if (m == vorherige) {
				// From an example (slot 101 and up) it goes back to the list's last construction.
				if (Konstruktion.nummer > Konstruktion.maximum)
					Konstruktion.nummer = Konstruktion.anzahl;
				else if (Konstruktion.nummer > 0)
					Konstruktion.nummer--;
			} else {
				// Picks the construction whose entry was clicked; if no entry matches, the number
				// stays as it is.
				for (int i = 0; i <= Konstruktion.anzahl; i++)
					if (m == konst[i])
						Konstruktion.nummer = i;
			}

			// The clean flag is read before interpretieren runs, so the clean or unclean marking
			// uses the value the construction had before this reinterpretation.
			boolean sauber = Geopro.konstruktion[Konstruktion.nummer].sauber;
			Geopro.konstruktion[Konstruktion.nummer].interpretieren();

			if (sauber)
				Geopro.sauber();
			else
				Geopro.unsauber();

			// After the switch, the object state is reset and the report rebuilt; resetting the
			// operation start and the active palette leaves the new construction without a chosen
			// operation.
			neueParameter();
			Geopro.neuBerichten();
			Geopro.operationsLeiste.anfang = true;
			Geopro.paletteAktiv = false;
		}

		// Runs after every branch: the current construction is refreshed, the protocol list goes
		// back to its start, and the graphic is redrawn.
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Attribute.attributgraphik.repaint();
		Geopro.protokoll.listeAnfang();
		Geopro.neuZeichnen();
	}

	/**
	 * Details des Beispiel anzeigen
	 */
	void beispielZeigen(int nr, boolean original) {

		// Objektart-Wechsel
		neueObjektart(0);
		// Uses the same reset steps as the construction switch in actionPerformed.
		Objektleiste.diaStoppen();
		Geopro.fehler = false;
		Bildtafel.alteKonstruktion();
		Attribute.paraEingabeAbschliessen("");

		// Konstruktionswechsel
		Geopro.geoFenster.setTitle("Beispiel " + nr);
		// Examples are kept in slots 100 + nr, for example example 3 in slot 103, so they stay
		// apart from the user constructions numbered 0 to maximum.
		Konstruktion.nummer = 100 + nr;

		// With original set, the example's protocol is replaced by the built-in text from
		// Beispiele.beispiel before interpretation; otherwise the stored protocol, including any
		// changes, is interpreted again.
		if (original) {
			Geopro.konstruktion[Konstruktion.nummer].protokoll = Beispiele
					.beispiel(nr);
			Geopro.konstruktion[Konstruktion.nummer].interpretieren();
		} else {
			Geopro.konstruktion[Konstruktion.nummer].interpretieren();
		}

		neueParameter();
		Geopro.neuBerichten();
		Geopro.operationsLeiste.anfang = true;
		Geopro.paletteAktiv = false;

		// Anzeige auffrischen
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Attribute.attributgraphik.repaint();
		Geopro.protokoll.listeAnfang();
		Geopro.neuZeichnen();

		// Examples 11 and 12 open the algebra window with their own title and clear its output.
		// Swing clamps the out-of-range selection start of 10000 to the end of the input text. All
		// other examples hide the algebra window.
		if (nr == 11) {
			Geopro.algebraFenster.setTitle("Algebra-Fenster (Beispiel 11)");
			Geopro.algebraFenster.requestFocusInWindow();
			Geopro.algebraFenster.setVisible(true);
			Geopro.algebraFenster.algebraEingabe
					.setSelectionStart(10000);
			Geopro.algebraFenster.algebraAusgabe.setText("");
		} else if (nr == 12) {
			Geopro.algebraFenster.setTitle("Analytische Geometrie (Beispiel 12)");
			Geopro.algebraFenster.requestFocusInWindow();
			Geopro.algebraFenster.setVisible(true);
			Geopro.algebraFenster.algebraEingabe
					.setSelectionStart(10000);
			Geopro.algebraFenster.algebraAusgabe.setText("");
		} else {
			Geopro.algebraFenster.setVisible(false);
		}

		// An example is marked as saved and unchanged, so leaving it or closing the program does
		// not treat it as modified. Its pfad gets the ending, as every saved construction's does.
		Geopro.konstruktion[Konstruktion.nummer].pfad = Geopro.konstruktion[Konstruktion.nummer].ordner
				+ Geopro.konstruktion[Konstruktion.nummer].datei + (Geopro.dimension == 2 ? Ablage.endung2 : Ablage.endung3);
		Geopro.konstruktion[Konstruktion.nummer].gesichert = true;
		Geopro.konstruktion[Konstruktion.nummer].sauber = true;
	}
}
